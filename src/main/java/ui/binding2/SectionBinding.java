/*
 * Bundles a LinearLayout root with two ConstraintLayout panels, a primary and a secondary text,
 * and a separator View, all supplied through the constructor.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class SectionBinding implements ViewBindingContract {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ConstraintLayout firstPanel;

    @NonNull
    public final ConstraintLayout secondPanel;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final View separator;

    /**
     * Every view is stored exactly as passed; no layout is inflated and nothing is checked.
     */
    public SectionBinding(@NonNull LinearLayout root,
            @NonNull ConstraintLayout firstPanel,
            @NonNull ConstraintLayout secondPanel,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull View separator) {
        this.root = root;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.separator = separator;
    }

    /**
     * Returns the LinearLayout root, not either of the inner panels.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
