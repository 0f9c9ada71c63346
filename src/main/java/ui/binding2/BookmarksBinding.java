/*
 * Bundles typed references to one layout's views, all supplied by the caller through the
 * constructor, and exposes the top ConstraintLayout as the root through getRoot.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BannerTimerBinding;
import includes.IncludedItemBinding;
import net.galvivik.helper.common.ui.MonitoringEditText;
import net.galvivik.helper.lib.bookmarks.view.BookmarksFlowView;
import viewbinding.ViewBindingContract;

public final class BookmarksBinding implements ViewBindingContract {
  @NonNull
  public final BookmarksFlowView bookmarksView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final IncludedItemBinding headerView;

  @NonNull
  public final MonitoringEditText searchEdit;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView hintView;

  /**
   * Held as a BannerTimerBinding object, not a View, so the views inside it are reached through
   * that object. headerView works the same way.
   */
  @NonNull
  public final BannerTimerBinding searchBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public BookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerTimerBinding searchBar, @NonNull BookmarksFlowView bookmarksView,
      @NonNull MonitoringEditText searchEdit, @NonNull ImageView iconView,
      @NonNull IncludedItemBinding headerView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView hintView) {
    this.rootLayout = rootView;
    this.searchBar = searchBar;
    this.bookmarksView = bookmarksView;
    this.searchEdit = searchEdit;
    this.iconView = iconView;
    this.headerView = headerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
