/*
 * Pairs a FrameLayout root with a WebView, both supplied by the caller. getRoot returns the
 * FrameLayout, not the WebView.
 */
package ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBindingContract;

public final class WebViewBinding implements ViewBindingContract {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
