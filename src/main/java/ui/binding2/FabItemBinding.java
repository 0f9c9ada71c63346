/*
 * Holds the views of a layout rooted at a LinearLayout: a check box, a floating action button, an
 * image and two texts, all passed in by the caller.
 */
package ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import viewbinding.ViewBindingContract;

public final class FabItemBinding implements ViewBindingContract {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * titleView comes before subtitleView, and both are TextView, so a swap is not caught by the
   * compiler. getRoot returns the LinearLayout given first.
   */
  public FabItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FloatingActionButton fab, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootLayout = rootView;
    this.checkBox = checkBox;
    this.fab = fab;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
