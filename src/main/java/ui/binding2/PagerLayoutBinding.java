/*
 * Holds the views of a pager layout: a root ConstraintLayout with an included header binding, a
 * toolbar, tabs, a seek bar and a ViewPager2, all passed to the constructor. getRoot returns the
 * root.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import includes.IncludedHeaderBinding;
import viewbinding.ViewBindingContract;

public final class PagerLayoutBinding implements ViewBindingContract {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * An IncludedHeaderBinding object rather than a View, so the header's own views are reached
   * through it.
   */
  @NonNull
  public final IncludedHeaderBinding header;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The two ConstraintLayout parameters share a type, so passing contentLayout first would compile
   * and make getRoot return the wrong layout. Nulls are not checked at run time.
   */
  public PagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedHeaderBinding header, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull TextView titleView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.header = header;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.titleView = titleView;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
