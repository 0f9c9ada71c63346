/*
 * Inflates item_quality_divider and wraps its root. No child views are looked up, so there is no
 * bind step and nothing can be reported missing.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Holds the view of item_quality_divider, a plain line (hand-written in the style of the generated
 * bindings).
 */
public final class ItemQualityDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemQualityDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quality_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the inflated layout's own view rather than parent, because inflate ran with
    // attachToRoot false.
    return new ItemQualityDividerBinding(root);
  }
}
