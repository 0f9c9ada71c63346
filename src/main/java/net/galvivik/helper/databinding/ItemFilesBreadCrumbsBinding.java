/*
 * Wraps one breadcrumb entry's arrow image and title text; inflate builds item_files_bread_crumbs,
 * and the constructor looks both views up with findViewById.
 */
package net.galvivik.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of one bread crumb (layout item_files_bread_crumbs).
 */
public final class ItemFilesBreadCrumbsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivArrow;
  @NonNull public final TextView tvTitle;

  private ItemFilesBreadCrumbsBinding(@NonNull View root) {
    // The cast requires the layout root to be a LinearLayout; the lookups after it store their
    // results unchecked.
    this.rootView = (LinearLayout) root;
    this.ivArrow = root.findViewById(R.id.iv_arrow);
    this.tvTitle = root.findViewById(R.id.tv_title);
  }

  @NonNull
  public static ItemFilesBreadCrumbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root by hand and needs a non-null parent; there is no bind, so
    // inflate is the only way to get a binding.
    View root = inflater.inflate(R.layout.item_files_bread_crumbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemFilesBreadCrumbsBinding(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
