/*
 * Holds direct references to the views of one browser screen, all of them already resolved and
 * passed in through the constructor. Callers reach the address field, the download button, the
 * progress bar and the two WebViews through these fields without looking them up again.
 */
package ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.galvivik.helper.browser.home.DownloadButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class BrowserHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText addressField;

    @NonNull
    public final DownloadButton downloadButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * One of the two WebView fields; webView and secondWebView are separate instances and are set
     * from separate constructor arguments.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final WebView secondWebView;

    public BrowserHomeBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull EditText addressField,
            @NonNull DownloadButton downloadButton,
            @NonNull FrameLayout frame,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView,
            @NonNull WebView secondWebView) {
        this.root = root;
        this.container = container;
        this.addressField = addressField;
        this.downloadButton = downloadButton;
        this.frame = frame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.webView = webView;
        this.secondWebView = secondWebView;
    }

    /**
     * Returns the same outer ConstraintLayout that was passed in as root, not a copy.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
