/*
 * Bundles a ConstraintLayout root with a NavigationBar and a plain divider View, all passed in
 * through the constructor.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.galvivik.helper.lib.navbar.NavigationBar;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class NavigationBarBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NavigationBar navigationBar;

    @NonNull
    public final View divider;

    /**
     * The views are stored unchanged; nothing here resolves them from a layout.
     */
    public NavigationBarBinding(@NonNull ConstraintLayout root,
            @NonNull NavigationBar navigationBar,
            @NonNull View divider) {
        this.root = root;
        this.navigationBar = navigationBar;
        this.divider = divider;
    }

    /**
     * Returns the ConstraintLayout root rather than the NavigationBar itself.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
