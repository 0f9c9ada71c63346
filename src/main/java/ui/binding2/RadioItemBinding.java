/*
 * Holds the views of one selectable row: a LinearLayout root, two icons, a RadioButton and two
 * description texts, all passed in ready-made.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class RadioItemBinding implements ViewBindingContract {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionSize;

    /**
     * The fields are filled from the parameters one to one; the caller must pass the views of the
     * matching row layout.
     */
    public RadioItemBinding(@NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull ImageView typeIcon,
            @NonNull RadioButton radioButton,
            @NonNull TextView description,
            @NonNull TextView descriptionSize) {
        this.root = root;
        this.icon = icon;
        this.typeIcon = typeIcon;
        this.radioButton = radioButton;
        this.description = description;
        this.descriptionSize = descriptionSize;
    }

    /**
     * Returns the LinearLayout root, which is the view to add to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
