/*
 * Wraps the file info dialog's type icon and its description texts as fields: type, download path,
 * created, weight, duration and size, with titles for duration and size. All of them are found
 * when bind constructs the binding.
 */
package net.galvivik.helper.feature.fileinfo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the file info dialog (layout dialog_file_info).
 */
public final class DialogFileInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvTypeDesc;

  @NonNull
  public final TextView tvDownloadPathDesc;

  @NonNull
  public final TextView tvCreatedDesc;

  @NonNull
  public final TextView tvWeightDesc;

  /**
   * Duration and size each have a title field as well as a description, while the other entries
   * expose only the description.
   */
  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvDurationDesc;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final TextView tvSizeDesc;

  private DialogFileInfoBinding(@NonNull View root) {
    // The cast requires a LinearLayout root; the nine lookups after it store findViewById results
    // unchecked, so bind throws only on the cast.
    this.rootView = (LinearLayout) root;
    this.ivType = root.findViewById(R.id.iv_type);
    this.tvTypeDesc = root.findViewById(R.id.tv_type_desc);
    this.tvDownloadPathDesc = root.findViewById(R.id.tv_download_path_desc);
    this.tvCreatedDesc = root.findViewById(R.id.tv_created_desc);
    this.tvWeightDesc = root.findViewById(R.id.tv_weight_desc);
    this.tvDurationTitle = root.findViewById(R.id.tv_duration_title);
    this.tvDurationDesc = root.findViewById(R.id.tv_duration_desc);
    this.tvSizeTitle = root.findViewById(R.id.tv_size_title);
    this.tvSizeDesc = root.findViewById(R.id.tv_size_desc);
  }

  @NonNull
  public static DialogFileInfoBinding bind(@NonNull View rootView) {
    return new DialogFileInfoBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
