/*
 * Holds the entrance offer dialog's views. inflate inflates without attaching, optionally adds the
 * root to parent, and passes the root to bind. bind looks up both required children before
 * building the binding, so a missing one fails at once instead of leaving a null field.
 */
package jk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the entrance offer dialog. Every field is non-null once bind returns.
 */
public final class DialogEntranceOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetDiscount;

  @NonNull
  public final TextView tvNoThanks;

  public DialogEntranceOfferBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnGetDiscount, @NonNull final TextView tvNoThanks) {
    this.rootView = rootView;
    this.btnGetDiscount = btnGetDiscount;
    this.tvNoThanks = tvNoThanks;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEntranceOfferBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false still takes layout params from parent. It also makes inflate
    // return the layout's own root rather than the parent, which is what bind needs.
    final View root = inflater.inflate(R.layout.dialog_entrance_offer, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of dialog_entrance_offer; the first one missing is named in the
   * error.
   */
  @NonNull
  public static DialogEntranceOfferBinding bind(@NonNull final View root) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view. Reaching
    // the return means both views were found.
    missingId: {
      id = R.id.btn_get_discount;
      final Button btnGetDiscount = ViewBindings.findChildViewById(root, id);
      if (btnGetDiscount == null) {
        break missingId;
      }
      id = R.id.tv_no_thanks;
      final TextView tvNoThanks = ViewBindings.findChildViewById(root, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root throws
      // ClassCastException here.
      return new DialogEntranceOfferBinding((ConstraintLayout) root, btnGetDiscount, tvNoThanks);
    }
    // getResourceName gives the full package:id/entry form, for example ending in id/tv_no_thanks
    // when that view is absent.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
