/*
 * Wraps a layout whose root is a single ImageView, so imageView and getRoot return the same
 * object.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import viewbinding.ViewBindingContract;

public final class ImageBinding implements ViewBindingContract {
  @NonNull
  public final ImageView imageView;

  public ImageBinding(@NonNull ImageView rootView) {
    this.imageView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return imageView;
  }
}
