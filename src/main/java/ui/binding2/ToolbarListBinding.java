/*
 * Bundles a ConstraintLayout root with a Toolbar, a RecyclerView and an AppCompatButton, all
 * passed in through the constructor.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class ToolbarListBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The arguments are stored unchanged; the caller must pass the views of the matching layout.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatButton button,
            @NonNull RecyclerView list,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
