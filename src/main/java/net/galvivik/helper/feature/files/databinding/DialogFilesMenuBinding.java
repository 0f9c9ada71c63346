/*
 * Gives typed access to the six text views of the files menu dialog, whose root is a LinearLayout.
 * Callers either use inflate, which creates the layout and then calls bind, or pass an already
 * inflated view to bind. Either way, bind resolves every child id in a fixed order and builds an
 * immutable holder, or it throws and names the first id it could not find.
 */
package net.galvivik.helper.feature.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Holds the views of dialog_files_menu (hand-written in the style of the generated bindings).
 */
public final class DialogFilesMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout only after all lookups succeed,
   * so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvInfo;

  private DialogFilesMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShare, @NonNull TextView tvSelect, @NonNull TextView tvRename, @NonNull TextView tvDelete, @NonNull TextView tvConvert, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvShare = tvShare;
    this.tvSelect = tvSelect;
    this.tvRename = tvRename;
    this.tvDelete = tvDelete;
    this.tvConvert = tvConvert;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching because, with attaching, the inflater returns the parent instead
    // of the layout root, and bind would then search and cast the wrong view. Attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_files_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilesMenuBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any lookup that returns null breaks out with id still holding the failing id
    // and skips the return. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }
      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }
      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }
      return new DialogFilesMenuBinding((LinearLayout) rootView, tvShare, tvSelect, tvRename, tvDelete, tvConvert, tvInfo);
    }
    // Turns the numeric id into its resource name, so the message ends in something like
    // :id/tv_rename rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
