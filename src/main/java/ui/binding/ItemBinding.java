/*
 * Holds direct references to the views of one list item layout: a ConstraintLayout root with an
 * icon ImageView and two TextViews. getRoot returns the root, which satisfies ViewBindingContract.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingContract;

public final class ItemBinding implements ViewBindingContract {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order matters: the first TextView becomes title and the second subtitle, so
     * swapping them at a call site swaps the texts shown on screen.
     */
    public ItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
