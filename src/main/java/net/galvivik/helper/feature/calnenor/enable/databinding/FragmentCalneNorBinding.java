/*
 * Wraps the two collection blocks of its layout as fields: a header and list for personal items,
 * and another pair for popular ones. inflate builds the layout and calls bind, which only runs the
 * constructor's findViewById lookups.
 */
package net.galvivik.helper.feature.calnenor.enable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the video collections block (layout fragment_video_collections).
 */
public final class FragmentCalneNorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderPersonal;

  @NonNull
  public final RecyclerView rvPersonalCollection;

  @NonNull
  public final TextView tvHeaderPopular;

  @NonNull
  public final RecyclerView rvPopularCollection;

  private FragmentCalneNorBinding(@NonNull View root) {
    // The root must be a LinearLayout or this cast throws; the lookups after it keep whatever
    // findViewById returns, so bind never reports a missing view.
    this.rootView = (LinearLayout) root;
    this.tvHeaderPersonal = root.findViewById(R.id.tv_header_personal);
    this.rvPersonalCollection = root.findViewById(R.id.rv_personal_collection);
    this.tvHeaderPopular = root.findViewById(R.id.tv_header_popular);
    this.rvPopularCollection = root.findViewById(R.id.rv_popular_collection);
  }

  @NonNull
  public static FragmentCalneNorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalneNorBinding bind(@NonNull View rootView) {
    return new FragmentCalneNorBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
