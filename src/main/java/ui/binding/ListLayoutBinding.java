/*
 * Holds direct references to the views of a list layout: a ConstraintLayout root, a RecyclerView
 * list and a TextView for empty text. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

public final class ListLayoutBinding implements ViewBindingContract {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The parameters go root, list, then the text view; passing them in another order would not
     * compile, since each has a distinct type.
     */
    public ListLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.list = recyclerView;
        this.emptyText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
