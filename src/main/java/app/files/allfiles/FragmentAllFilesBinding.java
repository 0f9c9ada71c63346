/*
 * Holds the views of the all-files layout as fields, so callers reach the crumb list, the file
 * list, the loading bar and the empty state's texts and download button without looking them up.
 * The constructor only stores what it is given and finds, checks and casts nothing. Each argument
 * must already be the matching view of one inflated layout, and getRoot returns that layout's
 * ConstraintLayout root.
 */
package app.files.allfiles;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_all_files (the all files and documents tabs): the folder crumbs, the file
 * list, the loading bar and the empty state with its download button.
 */
public final class FragmentAllFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnDownload;
    @NonNull
    public final LinearLayout clEmptyData;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView rvAllFiles;
    @NonNull
    public final RecyclerView rvBreadCrumbs;
    @NonNull
    public final TextView tvEmptyDescription;
    @NonNull
    public final TextView tvEmptyTitle;

    public FragmentAllFilesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
            @NonNull LinearLayout clEmptyData, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvAllFiles, @NonNull RecyclerView rvBreadCrumbs,
            @NonNull TextView tvEmptyDescription, @NonNull TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.clEmptyData = clEmptyData;
        this.pbLoading = pbLoading;
        this.rvAllFiles = rvAllFiles;
        this.rvBreadCrumbs = rvBreadCrumbs;
        this.tvEmptyDescription = tvEmptyDescription;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
