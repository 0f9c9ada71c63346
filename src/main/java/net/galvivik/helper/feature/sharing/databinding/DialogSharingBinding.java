/*
 * Inflates or binds the sharing dialog layout and checks that the file count text and the share
 * list exist. inflate always inflates without attaching and adds the root to the parent itself
 * when asked, then passes the root to bind. bind looks up each required child in turn. On the
 * first one missing it throws, naming it by its resource name.
 */
package net.galvivik.helper.feature.sharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Holds the views of dialog_sharing (hand-written in the style of the generated bindings).
 */
public final class DialogSharingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilesAmount;

  @NonNull
  public final RecyclerView rvShare;

  private DialogSharingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilesAmount, @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.tvFilesAmount = tvFilesAmount;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the id that was
    // not found, so a single throw at the end reports it.
    missingId: {
      id = R.id.tv_files_amount;
      TextView tvFilesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesAmount == null) {
        break missingId;
      }
      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogSharingBinding((LinearLayout) rootView, tvFilesAmount, rvShare);
    }
    // getResourceName gives the full package:type/entry form, ending in id/tv_files_amount or
    // id/rv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
