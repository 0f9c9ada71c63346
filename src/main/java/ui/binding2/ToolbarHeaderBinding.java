/*
 * Holds a ConstraintLayout root with a second, header ConstraintLayout, an image, a toolbar and a
 * title text, all supplied by the caller; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingContract;

public final class ToolbarHeaderBinding implements ViewBindingContract {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * rootView and headerLayout share a type, so swapping them compiles but makes getRoot return the
   * header layout.
   */
  public ToolbarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageView,
      @NonNull Toolbar toolbar, @NonNull TextView titleView) {
    this.rootLayout = rootView;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
