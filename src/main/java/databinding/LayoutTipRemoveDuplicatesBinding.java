/*
 * The layout's only view is its root TextView, so the binding holds just that view and bind needs
 * no id lookups.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the home page's remove-duplicates tip (layout_tip_remove_duplicates).
 */
public final class LayoutTipRemoveDuplicatesBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LayoutTipRemoveDuplicatesBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipRemoveDuplicatesBinding bind(@NonNull final View root) {
    // A root that is not a TextView throws ClassCastException from this cast.
    return new LayoutTipRemoveDuplicatesBinding((TextView) root);
  }
}
