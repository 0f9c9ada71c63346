/*
 * Holds a LinearLayout root and three TextViews for title, subtitle and detail text, all passed in
 * ready-made through the constructor.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class InfoBinding implements ViewBindingContract {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    /**
     * The fields are assigned in the same order as the parameters, with no checks.
     */
    public InfoBinding(@NonNull LinearLayout root,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root.
        return this.root;
    }
}
