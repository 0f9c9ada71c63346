/*
 * Wraps a root view and its close icon. bind passes the root to the private constructor, which
 * looks the icon up once, keeps the root for getRoot and exposes the icon as a field.
 */
package net.galvivik.helper.feature.removeduplicates.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the in-development duplicates screen (layout fragment_duplicates_in_development).
 */
public final class FragmentDuplicatesInDevelopmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  private FragmentDuplicatesInDevelopmentBinding(@NonNull View root) {
    this.rootView = root;
    // Looked up once, at construction; the field keeps this reference even if the view tree
    // changes later.
    this.ivClose = root.findViewById(R.id.iv_close);
  }

  @NonNull
  public static FragmentDuplicatesInDevelopmentBinding bind(@NonNull View rootView) {
    return new FragmentDuplicatesInDevelopmentBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
