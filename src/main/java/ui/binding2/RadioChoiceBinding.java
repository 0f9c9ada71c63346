/*
 * Holds the views of a single-choice panel: three RadioButtons, the RadioGroup that contains them,
 * and an AppCompatButton, all under a LinearLayout root.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class RadioChoiceBinding implements ViewBindingContract {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final RadioButton firstOption;

    @NonNull
    public final RadioButton secondOption;

    @NonNull
    public final RadioButton thirdOption;

    /**
     * The group is stored separately from its buttons, so the choice can be read from the group
     * while each option stays reachable on its own.
     */
    @NonNull
    public final RadioGroup group;

    /**
     * Each argument is assigned to its field as given, with no lookup or null check.
     */
    public RadioChoiceBinding(@NonNull LinearLayout root,
            @NonNull AppCompatButton button,
            @NonNull RadioButton firstOption,
            @NonNull RadioButton secondOption,
            @NonNull RadioButton thirdOption,
            @NonNull RadioGroup group) {
        this.root = root;
        this.button = button;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.group = group;
    }

    /**
     * Returns the LinearLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
