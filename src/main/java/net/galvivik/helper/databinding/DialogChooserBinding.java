/*
 * Binds the chooser dialog's layout to typed fields: inflate builds the view tree from
 * dialog_chooser and hands its root to bind. bind looks up the select-all checkbox and label, the
 * downloads list and the download button, in that order. It either returns a binding whose fields
 * all hold views or throws naming the first absent child, so callers never see a half-filled
 * binding.
 */
package net.galvivik.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Holds the views of dialog_chooser (hand-written in the style of the generated bindings).
 */
public final class DialogChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final RecyclerView rvDownloads;

  @NonNull
  public final Button btnDownload;

  private DialogChooserBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll, @NonNull TextView tvSelectAll, @NonNull RecyclerView rvDownloads, @NonNull Button btnDownload) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.tvSelectAll = tvSelectAll;
    this.rvDownloads = rvDownloads;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent, if given, only supplies layout params. Because the root is added by hand afterwards,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooserBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed;
    // e.g. if cb_select_all is found but tv_select_all is not, the message names tv_select_all.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }
      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }
      id = R.id.rv_downloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
        break missingId;
      }
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      // The cast assumes dialog_chooser's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new DialogChooserBinding((LinearLayout) rootView, cbSelectAll, tvSelectAll, rvDownloads, btnDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
