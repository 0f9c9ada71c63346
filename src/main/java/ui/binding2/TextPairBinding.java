/*
 * Holds two TextViews, label and value, with no separate container.
 */
package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #label}.
 */
public final class TextPairBinding implements ViewBindingContract {
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    public TextPairBinding(@NonNull TextView label,
            @NonNull TextView value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Because there is no container view, the label itself acts as the root, so any code that
     * attaches or measures getRoot() works on the label alone.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.label;
    }
}
