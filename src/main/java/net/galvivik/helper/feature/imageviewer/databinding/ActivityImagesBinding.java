/*
 * Binds the image viewer screen: a FrameLayout root with a toolbar and a ViewPager2 for the
 * images. The inflate overloads create the layout and feed its root to bind. bind requires both
 * children and throws, naming the first one that is missing.
 */
package net.galvivik.helper.feature.imageviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.example.savefromNew.R;

/**
 * Holds the views of activity_images (hand-written in the style of the generated bindings).
 */
public final class ActivityImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerImages;

  private ActivityImagesBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPagerImages) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPagerImages = viewPagerImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the returned root is detached and has no layout
   * params taken from a container.
   */
  @NonNull
  public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. With attaching it would be the
    // parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbar is checked before view_pager_images, so it is the one named when both are missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.view_pager_images;
      ViewPager2 viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }
      return new ActivityImagesBinding((FrameLayout) rootView, toolbar, viewPagerImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
