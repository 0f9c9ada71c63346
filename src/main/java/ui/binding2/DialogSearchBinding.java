/*
 * Finds and holds the search dialog's three text actions. inflate builds dialog_search unattached
 * and hands its root to bind, which checks share, show-in-files and delete in that order and
 * throws for the first one absent.
 */
package ui.binding2;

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
 * Holds the views of dialog_search (hand-written in the style of the generated bindings).
 */
public final class DialogSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShowInFiles;

  @NonNull
  public final TextView tvDelete;

  private DialogSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShare, @NonNull TextView tvShowInFiles, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvShare = tvShare;
    this.tvShowInFiles = tvShowInFiles;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers pass a parent, or null with false.
   */
  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make inflate return parent
    // instead of the dialog's root.
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view. A layout
    // lacking both tv_share and tv_delete reports tv_share.
    missingId: {
      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.tv_show_in_files;
      TextView tvShowInFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInFiles == null) {
        break missingId;
      }
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }
      return new DialogSearchBinding((LinearLayout) rootView, tvShare, tvShowInFiles, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
