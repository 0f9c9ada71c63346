/*
 * Binds the browser screen's layout to typed fields. bind looks up the back and refresh images,
 * the address field, the progress bar, two WebViews, the download button and the banner container,
 * in that order, and throws naming the first one it cannot find. The root is cast to
 * ConstraintLayout and stored twice, as the private root and as clBrowserContent. No inflate
 * method is offered; bind takes a root built elsewhere.
 */
package net.galvivik.helper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

import net.galvivik.helper.browser.home.DownloadButton;

/**
 * Holds the views of the in-app browser (fragment_browser). Every field is non-null once bind returns.
 */
public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root itself here, so clBrowserContent and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clBrowserContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvContent;

  @NonNull
  public final WebView wvDownloading;

  @NonNull
  public final DownloadButton fab;

  @NonNull
  public final FrameLayout flBannerContainer;

  private FragmentBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBrowserContent, @NonNull ImageView ivBack, @NonNull EditText etUrl, @NonNull ImageView ivRefresh, @NonNull ProgressBar progressBar, @NonNull WebView wvContent, @NonNull WebView wvDownloading, @NonNull DownloadButton fab, @NonNull FrameLayout flBannerContainer) {
    this.rootView = rootView;
    this.clBrowserContent = clBrowserContent;
    this.ivBack = ivBack;
    this.etUrl = etUrl;
    this.ivRefresh = ivRefresh;
    this.progressBar = progressBar;
    this.wvContent = wvContent;
    this.wvDownloading = wvDownloading;
    this.fab = fab;
    this.flBannerContainer = flBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Looks up every required child of fragment_browser; the first one missing is named in the error. */
  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so a root that is not a ViewGroup fails
      // here on iv_back, the first check.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }
      id = R.id.wv_downloading;
      WebView wvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (wvDownloading == null) {
        break missingId;
      }
      id = R.id.fab;
      // findChildViewById's generic result is cast to DownloadButton on assignment, so a view with
      // id fab of another type throws ClassCastException here instead of the missing-view error.
      DownloadButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      // The banner container is checked last; its absence is reported only if all seven earlier
      // views were found.
      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }
      return new FragmentBrowserBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivBack, etUrl, ivRefresh, progressBar, wvContent, wvDownloading, fab, flBannerContainer);
    }
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
