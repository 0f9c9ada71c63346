/*
 * Holds one download grid cell's views: a frame, two image views, a circular progress indicator,
 * and status and title texts. Nothing here inflates or checks. The constructor stores the seven
 * views, and getRoot returns rootLayout, the cell's outer ConstraintLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of item_files_download_grid; the grid holder's own inflater looks them up and
 * builds it (hand-written in the style of the generated bindings).
 */
public final class ItemFilesDownloadGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  /**
   * The arguments are positional and several share a type. Swapping firstImage and secondImage, or
   * statusView and titleView, compiles but binds the wrong views.
   */
  public ItemFilesDownloadGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView statusView,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressIndicator = progressIndicator;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
