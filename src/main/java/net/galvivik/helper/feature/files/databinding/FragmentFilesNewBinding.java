/*
 * Holds the four views of the files screen under a LinearLayout root. There is no inflate here:
 * the caller inflates the layout and passes its root to bind, which casts the root and looks up
 * each child by id.
 */
package net.galvivik.helper.feature.files.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.savefromNew.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_files_new: toolbar, tab strip, pager of the file tabs and the banner
 * container.
 */
public final class FragmentFilesNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout flBannerContainer;

    private FragmentFilesNewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull FrameLayout flBannerContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.flBannerContainer = flBannerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesNewBinding bind(@NonNull View rootView) {
        // Each findViewById searches the whole tree under the root, and its result goes straight
        // to the constructor. The generic return type is inferred from each parameter, so a view
        // of another class fails with ClassCastException on this call.
        return new FragmentFilesNewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.view_pager),
                rootView.findViewById(R.id.fl_banner_container));
    }
}
