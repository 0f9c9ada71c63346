/*
 * Holds references to the views of a scrollable results screen: a scroll-view root, two recycler
 * lists and two text views. All are assigned once and marked non-null. getRoot exposes the scroll
 * view as the one view that represents the whole layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

public final class ResultsBinding implements ViewBindingContract {

    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final RecyclerView filesList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;

    public ResultsBinding(
            @NonNull ScrollView rootView,
            @NonNull RecyclerView resultsList,
            @NonNull RecyclerView filesList,
            @NonNull TextView titleText,
            @NonNull TextView statusText) {

        this.rootView = rootView;
        this.resultsList = resultsList;
        this.filesList = filesList;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
