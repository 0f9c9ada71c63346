/*
 * Holds the two views of a photo screen, a root FrameLayout and a PhotoView, as non-null fields
 * set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import viewbinding.ViewBindingContract;

public final class PhotoScreenBinding implements ViewBindingContract {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PhotoView photoView;

  public PhotoScreenBinding(@NonNull FrameLayout rootLayout, @NonNull PhotoView photoView) {
    this.rootLayout = rootLayout;
    this.photoView = photoView;
  }

  /**
   * Returns the FrameLayout as the screen's root view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
