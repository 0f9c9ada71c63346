/*
 * Binds the downloads screen layout: a FrameLayout root holding an empty-state block with a
 * download button, and the downloads list. The one-argument inflate delegates with no parent and
 * no attaching. The three-argument form inflates and hands the root to bind, and bind checks all
 * three children before building the holder.
 */
package net.galvivik.helper.feature.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Holds the views of fragment_downloads_new (hand-written in the style of the generated bindings).
 */
public final class FragmentDownloadsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clEmptyData;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final RecyclerView rvDownloads;

  private FragmentDownloadsNewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clEmptyData, @NonNull Button btnDownload, @NonNull RecyclerView rvDownloads) {
    this.rootView = rootView;
    this.clEmptyData = clEmptyData;
    this.btnDownload = btnDownload;
    this.rvDownloads = rvDownloads;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the result is detached and its root gets no layout
   * params derived from a container.
   */
  @NonNull
  public static FragmentDownloadsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's own FrameLayout and
    // not the parent. Attaching happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_downloads_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names
      // cl_empty_data first, then btn_download, then rv_downloads.
      id = R.id.cl_empty_data;
      LinearLayout clEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyData == null) {
        break missingId;
      }
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.rv_downloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
        break missingId;
      }
      return new FragmentDownloadsNewBinding((FrameLayout) rootView, clEmptyData, btnDownload, rvDownloads);
    }
    // Reached only through a break, with id set to the last id tried; nothing is returned on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
