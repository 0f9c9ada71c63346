/*
 * Holds the views of a layout with a toolbar, a TabLayout, a ViewPager2 and a content frame under
 * one ConstraintLayout root. There is no factory method, so the constructor receives views found
 * elsewhere, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBindingContract;

public final class MainTabsBinding implements ViewBindingContract {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores arguments unchecked, so the non-null annotations hold only if the caller passes views
   * it actually found.
   */
  public MainTabsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout contentFrame, @NonNull final TabLayout tabLayout,
      @NonNull final Toolbar toolbar, @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
