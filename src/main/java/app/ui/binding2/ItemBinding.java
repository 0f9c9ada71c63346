/*
 * Holds direct references to the views of one list-item layout: a constraint-layout root, two
 * image views and three text views. Every field is assigned once in the constructor and marked
 * non-null. getRoot returns the root layout as the single view that stands for the whole item.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingContract;

public final class ItemBinding implements ViewBindingContract {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;

    public ItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView,
            @NonNull ImageView arrowView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView timeText) {

        this.rootView = rootView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the constraint layout itself, not one of its child views.
        return rootView;
    }
}
