/*
 * Holds a frame layout root with an inner linear layout, a progress bar, a toolbar and a web view,
 * each given by the constructor and exposed as a final field.
 */
package viewbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull FrameLayout root, @NonNull LinearLayout content, @NonNull ProgressBar progress, @NonNull Toolbar bar, @NonNull WebView view) {
        rootLayout = root;
        contentLayout = content;
        progressBar = progress;
        toolbar = bar;
        webView = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer frame layout, not the inner content layout.
        return rootLayout;
    }
}
