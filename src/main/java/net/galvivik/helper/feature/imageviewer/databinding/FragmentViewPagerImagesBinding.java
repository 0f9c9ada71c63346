/*
 * Binds the image page layout, whose root is itself a PhotoView, the zoomable image view of that
 * library. Both fields end up as the same object, so imageViewImage and getRoot are
 * interchangeable.
 */
package net.galvivik.helper.feature.imageviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the views of fragment_view_pager_images (hand-written in the style of the generated bindings).
 */
public final class FragmentViewPagerImagesBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView imageViewImage;

  private FragmentViewPagerImagesBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageViewImage) {
    this.rootView = rootView;
    this.imageViewImage = imageViewImage;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the PhotoView itself, which bind
    // casts. Attaching happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_pager_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerImagesBinding bind(@NonNull View rootView) {
    {
      // No child lookup and no missing-id check are done, because the root is the image view. A
      // root of another type therefore fails with ClassCastException rather than
      // NullPointerException.
      PhotoView imageViewImage = (PhotoView) rootView;
      return new FragmentViewPagerImagesBinding((PhotoView) rootView, imageViewImage);
    }
  }
}
