/*
 * Holds the settings screen's root, toolbar, download-path row with its icon and description, and
 * the remove-ads, theme and write-message texts. It has no bind or inflate of its own:
 * construction is public and takes views already found, and getRoot returns the LinearLayout root.
 */
package net.galvivik.helper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

/**
 * Holds the views of the settings screen; SettingsFragment's own binder looks them up.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * rootView is public here, so callers can read it directly as well as through getRoot, whose
   * declared type widens it to View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownloadPath;

  @NonNull
  public final ConstraintLayout llDownloadPath;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDownloadPathDescription;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvWriteMessage;

  /**
   * Arguments are stored as given and none is checked here, so the caller must pass the views it
   * found.
   */
  public FragmentSettingsBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivDownloadPath,
      @NonNull final ConstraintLayout llDownloadPath,
      @NonNull final Toolbar toolbar,
      @NonNull final TextView tvDownloadPathDescription,
      @NonNull final TextView tvRemoveAds,
      @NonNull final TextView tvTheme,
      @NonNull final TextView tvWriteMessage) {
    this.rootView = rootView;
    this.ivDownloadPath = ivDownloadPath;
    this.llDownloadPath = llDownloadPath;
    this.toolbar = toolbar;
    this.tvDownloadPathDescription = tvDownloadPathDescription;
    this.tvRemoveAds = tvRemoveAds;
    this.tvTheme = tvTheme;
    this.tvWriteMessage = tvWriteMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
