/*
 * Holds references to a layout with a circular progress indicator, two images and two texts under
 * a ConstraintLayout root, all supplied by the caller; getRoot returns that root.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import viewbinding.ViewBindingContract;

public final class ProgressBinding implements ViewBindingContract {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  public ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView titleView,
      @NonNull TextView statusView) {
    this.rootLayout = rootView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressIndicator = progressIndicator;
    this.titleView = titleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
