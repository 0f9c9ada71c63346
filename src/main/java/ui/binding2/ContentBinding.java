/*
 * Bundles already-resolved views for a content screen: a button, a LinearLayout container, a
 * progress bar, two separate RecyclerViews and a title/subtitle text pair, all under one
 * ConstraintLayout root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class ContentBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView list;

    /**
     * A second, independent RecyclerView; list and secondList come from separate constructor
     * arguments.
     */
    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each argument unchanged; the caller is responsible for passing views from the
     * matching layout.
     */
    public ContentBinding(@NonNull ConstraintLayout root,
            @NonNull Button button,
            @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView list,
            @NonNull RecyclerView secondList,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.progressBar = progressBar;
        this.list = list;
        this.secondList = secondList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the ConstraintLayout given as root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
