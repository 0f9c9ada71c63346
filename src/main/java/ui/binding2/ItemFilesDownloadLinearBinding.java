/*
 * Holds the views of one download-list row: an outer ConstraintLayout, an inner FrameLayout, two
 * images, a circular progress indicator and status and title texts.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class ItemFilesDownloadLinearBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A FrameLayout nested inside the row, distinct from the ConstraintLayout returned by
     * getRoot().
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView titleView;

    /**
     * Each view is stored as given; nothing here inflates a layout or looks up IDs.
     */
    public ItemFilesDownloadLinearBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull TextView statusView,
            @NonNull TextView titleView) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.progressIndicator = progressIndicator;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    /**
     * Returns the outer ConstraintLayout, not the inner rootLayout FrameLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
