/*
 * Exposes the old files screen's views as fields, filled by findViewById in the constructor; bind
 * casts the root and passes it in both as root and as the view to search.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.savefromNew.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_files (the old files screen): toolbar, search row, storage bar and text, the
 * remove-duplicates button, tab strip, pager, banner container.
 */
public final class FragmentFilesBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; read it through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View clSearch;
    @NonNull
    public final ProgressBar memorySeeBar;
    @NonNull
    public final TextView memoryInfo;
    @NonNull
    public final ViewBinding btnRemoveDuplicates;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout flBannerContainer;

    /**
     * Both arguments are the same view when built through bind.
     */
    private FragmentFilesBinding(@NonNull FrameLayout rootView, @NonNull View view) {
        this.rootView = rootView;
        // findViewById checks the view itself and its descendants, unlike the findChildViewById
        // lookups of the other bindings.
        this.toolbar = view.findViewById(R.id.toolbar);
        this.clSearch = view.findViewById(R.id.cl_search);
        this.memorySeeBar = view.findViewById(R.id.memory_see_bar);
        this.memoryInfo = view.findViewById(R.id.memory_info);
        View button = view.findViewById(R.id.btn_remove_duplicates);
        // ViewBinding has the single method getRoot, so a lambda returning the found button serves
        // as its binding.
        this.btnRemoveDuplicates = () -> button;
        this.tabLayout = view.findViewById(R.id.tab_layout);
        this.viewPager = view.findViewById(R.id.view_pager);
        this.flBannerContainer = view.findViewById(R.id.fl_banner_container);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout for this cast.
        return new FragmentFilesBinding((FrameLayout) rootView, rootView);
    }
}
