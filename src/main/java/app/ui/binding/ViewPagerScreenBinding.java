/*
 * Holds the views of a pager screen, a root FrameLayout, a Toolbar and a ViewPager2, as final
 * non-null references set by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import viewbinding.ViewBindingContract;

public final class ViewPagerScreenBinding implements ViewBindingContract {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ViewPagerScreenBinding(@NonNull FrameLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The FrameLayout is reported as the root; the toolbar and the pager are reached through their
   * own fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
