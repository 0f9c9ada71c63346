/*
 * Holds views that were already found: it does no lookup or inflation itself. Whoever builds it
 * must pass views from one inflated layout, and getRoot hands back the LinearLayout given as
 * rootView.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

/**
 * Holds the views of the download folder dialog; ChangeDownloadPathDialog's own binder looks them up.
 */
public final class DialogChangeDownloadPathBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clSdcard;

  @NonNull
  public final TextView tvPhoneDescription;

  @NonNull
  public final TextView tvSdcardDescription;

  @NonNull
  public final View vSeparator;

  public DialogChangeDownloadPathBinding(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout clPhone,
      @NonNull final ConstraintLayout clSdcard,
      @NonNull final TextView tvPhoneDescription,
      @NonNull final TextView tvSdcardDescription,
      @NonNull final View vSeparator) {
    this.rootView = rootView;
    this.clPhone = clPhone;
    this.clSdcard = clSdcard;
    this.tvPhoneDescription = tvPhoneDescription;
    this.tvSdcardDescription = tvSdcardDescription;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
