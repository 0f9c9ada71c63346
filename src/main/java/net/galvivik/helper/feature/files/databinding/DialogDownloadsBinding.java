/*
 * Binds the downloads dialog to fields: open, share, pause and remove texts, plus two plain View
 * dividers. inflate builds dialog_downloads and hands its root to bind. bind checks the six
 * children in the order open, share, first divider, pause, second divider, remove, and either
 * returns a full binding or throws naming the first absent one.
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
 * Holds the views of dialog_downloads (hand-written in the style of the generated bindings).
 */
public final class DialogDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvShare;

  /**
   * The dividers are typed as plain View, so a view of any type with these ids passes; they are
   * still required by bind.
   */
  @NonNull
  public final View vDividerFirst;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final View vDividerSecond;

  @NonNull
  public final TextView tvRemove;

  private DialogDownloadsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpen, @NonNull TextView tvShare, @NonNull View vDividerFirst, @NonNull TextView tvPause, @NonNull View vDividerSecond, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.tvOpen = tvOpen;
    this.tvShare = tvShare;
    this.vDividerFirst = vDividerFirst;
    this.tvPause = tvPause;
    this.vDividerSecond = vDividerSecond;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog_downloads root for bind; attachToParent
    // true adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }
      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      // Even a divider's absence throws, and it is reported before pause if both are missing.
      id = R.id.v_divider_first;
      View vDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFirst == null) {
        break missingId;
      }
      id = R.id.tv_pause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }
      id = R.id.v_divider_second;
      View vDividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSecond == null) {
        break missingId;
      }
      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }
      // A root of any type other than LinearLayout throws ClassCastException here, after all six
      // lookups have passed.
      return new DialogDownloadsBinding((LinearLayout) rootView, tvOpen, tvShare, vDividerFirst, tvPause, vDividerSecond, tvRemove);
    }
    // id names the lookup that returned null; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
