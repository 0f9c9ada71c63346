package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class RootLayoutBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    public RootLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    /**
     * The binding holds no child views; root is all it exposes.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
