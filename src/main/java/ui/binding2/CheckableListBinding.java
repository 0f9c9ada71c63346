/*
 * Bundles the views of a list screen: a button, a checkbox, a RecyclerView and a text shown
 * alongside it, all under one ConstraintLayout root that getRoot() returns.
 */
package ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class CheckableListBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    /**
     * The views are stored as given; nothing here resolves them from a layout or checks them for
     * null.
     */
    public CheckableListBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull CheckBox checkBox,
            @NonNull RecyclerView list,
            @NonNull TextView emptyText) {
        this.root = root;
        this.button = button;
        this.checkBox = checkBox;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
