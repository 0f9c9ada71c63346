/*
 * Finds and holds one quality row: an icon, title and label texts, the ivPro image and a radio
 * button. inflate builds item_quality unattached and passes its root to bind. bind looks up the
 * five views in order and stops at the first absent one with an exception that names it.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Holds the views of item_quality (hand-written in the style of the generated bindings).
 */
public final class ItemQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final RadioButton radioButton;

  private ItemQualityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvLabel, @NonNull ImageView ivPro, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvLabel = tvLabel;
    this.ivPro = ivPro;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself. When attachToParent is
    // true, the row is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.item_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so the throw below reports the view that
    // stopped the chain. For example, if only iv_pro is missing, the message names iv_pro.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      // rootView must be the LinearLayout the layout has as its root, or this cast throws
      // ClassCastException even after every child was found.
      return new ItemQualityBinding((LinearLayout) rootView, ivIcon, tvTitle, tvLabel, ivPro, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
