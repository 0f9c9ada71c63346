/*
 * Wraps a single ImageView that is both the only bound view and the root returned by getRoot().
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #image}.
 */
public final class ImageBinding2 implements ViewBindingContract {
    @NonNull
    public final ImageView image;

    /**
     * No layout lookup happens here; the caller passes the ImageView.
     */
    public ImageBinding2(@NonNull ImageView image) {
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.image;
    }
}
