/*
 * Binds the media files tab layout. The FrameLayout root holds the media list, an empty state with
 * its title and download button, and a converter progress block with a title, a subtitle and a
 * convert button. Only bind is offered, so the caller inflates the layout itself. bind resolves
 * all eight children before the holder exists, so a holder is never built with only some of its
 * views.
 */
package net.galvivik.helper.feature.files.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Immutable after bind: every field is final and set once in the private constructor.
 */
public final class FragmentMediaFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final LinearLayout clEmptyData;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final LinearLayout llConverterProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final Button btnConvert;

  private FragmentMediaFilesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvVideo,
      @NonNull LinearLayout clEmptyData, @NonNull TextView tvEmptyTitle, @NonNull Button btnDownload,
      @NonNull LinearLayout llConverterProgress, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      @NonNull Button btnConvert) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
    this.clEmptyData = clEmptyData;
    this.tvEmptyTitle = tvEmptyTitle;
    this.btnDownload = btnDownload;
    this.llConverterProgress = llConverterProgress;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnConvert = btnConvert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaFilesBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and the first missing view ends the block with id set to it.
    // Example: if tv_empty_title is absent, rv_video and cl_empty_data are found, then the break
    // skips btn_download onward and the message names tv_empty_title.
    missingId: {
      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }
      id = R.id.cl_empty_data;
      LinearLayout clEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyData == null) {
        break missingId;
      }
      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.ll_converter_progress;
      LinearLayout llConverterProgress = ViewBindings.findChildViewById(rootView, id);
      if (llConverterProgress == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.btn_convert;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }
      // The cast comes after all lookups, so a wrong root type shows up as ClassCastException only
      // when every child exists.
      return new FragmentMediaFilesBinding((FrameLayout) rootView, rvVideo, clEmptyData, tvEmptyTitle,
          btnDownload, llConverterProgress, tvTitle, tvSubtitle, btnConvert);
    }
    // The NullPointerException carries the resource name of the failing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
