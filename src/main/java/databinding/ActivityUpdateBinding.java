/*
 * Binds the update screen: inflate builds activity_update and bind collects the update button, the
 * info and progress rows, the progress bar and its text into final fields. Any missing child
 * aborts binding with the id of the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the update screen. Every field is non-null once bind returns.
 */
public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final TextView tvProgress;

  /**
   * Public, so code that already holds these views can build the binding without any lookup.
   */
  public ActivityUpdateBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button btnUpdate, @NonNull final LinearLayout llInfo,
      @NonNull final LinearLayout llProgress, @NonNull final ProgressBar pbDownloading,
      @NonNull final TextView tvProgress) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.llInfo = llInfo;
    this.llProgress = llProgress;
    this.pbDownloading = pbDownloading;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true the view is added
    // afterwards, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of activity_update; the first one missing is named in the
   * error.
   */
  @NonNull
  public static ActivityUpdateBinding bind(@NonNull final View root) {
    int id;
    // On a break, id still holds the last id tried: if ll_progress is absent, btn_update and
    // ll_info were found and the message names ll_progress.
    missingId: {
      id = R.id.btn_update;
      final Button btnUpdate = ViewBindings.findChildViewById(root, id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.ll_info;
      final LinearLayout llInfo = ViewBindings.findChildViewById(root, id);
      if (llInfo == null) {
        break missingId;
      }
      id = R.id.ll_progress;
      final LinearLayout llProgress = ViewBindings.findChildViewById(root, id);
      if (llProgress == null) {
        break missingId;
      }
      id = R.id.pb_downloading;
      final ProgressBar pbDownloading = ViewBindings.findChildViewById(root, id);
      if (pbDownloading == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      final TextView tvProgress = ViewBindings.findChildViewById(root, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout for this cast.
      return new ActivityUpdateBinding((LinearLayout) root, btnUpdate, llInfo, llProgress,
          pbDownloading, tvProgress);
    }
    // Only reached by a break, so id is always the missing view's id.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
