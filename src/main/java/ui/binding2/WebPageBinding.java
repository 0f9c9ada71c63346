/*
 * Holds a LinearLayout root together with a MaterialButton, a RecyclerView and a WebView, all
 * handed in already resolved.
 */
package ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class WebPageBinding implements ViewBindingContract {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final WebView webView;

    /**
     * Each view is assigned as given, with no inflation or lookup.
     */
    public WebPageBinding(@NonNull LinearLayout root,
            @NonNull MaterialButton button,
            @NonNull RecyclerView list,
            @NonNull WebView webView) {
        this.root = root;
        this.button = button;
        this.list = list;
        this.webView = webView;
    }

    /**
     * Returns the LinearLayout root that contains the other views.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
