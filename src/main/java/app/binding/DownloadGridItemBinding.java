/*
 * Holds typed references to the views of one grid download item built from the
 * item_files_download_grid_new layout. The static inflate method creates the view tree and may add
 * it to a parent. It then looks up each required child by id in a fixed order. The first lookup
 * that returns null ends the search and becomes a NullPointerException naming that id. When every
 * child is found, the constructor stores them in public final fields, and getRoot hands back the
 * top-level ConstraintLayout wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.savefromNew.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadGridItemBinding implements ViewBinding {
  /**
   * The inflated layout's root itself: it is cast from the inflater's result rather than looked up
   * by id, so the layout must have a ConstraintLayout at the top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundShading;

  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final FrameLayout thumbnail;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Bound to the view with id iv_bg, as thumbnail is bound to fl_thumbnail; field names do not
   * match the ids, so search the layout by these ids when renaming.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final TextView description;

  /**
   * Bound to tv_new.
   */
  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView title;

  /**
   * Stores each view exactly as passed, with no null or type checks, so nothing ties them to one
   * tree unless the caller, as inflate does, takes them all from the same root.
   */
  public DownloadGridItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout backgroundShading,
      @NonNull final ConstraintLayout bottomInfo, @NonNull final FrameLayout thumbnail,
      @NonNull final ImageView actionIcon, @NonNull final ImageView background,
      @NonNull final ImageView menuIcon, @NonNull final ImageView typeIcon,
      @NonNull final CircularProgressIndicator downloadProgress,
      @NonNull final TextView description, @NonNull final TextView newLabel,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.backgroundShading = backgroundShading;
    this.bottomInfo = bottomInfo;
    this.thumbnail = thumbnail;
    this.actionIcon = actionIcon;
    this.background = background;
    this.menuIcon = menuIcon;
    this.typeIcon = typeIcon;
    this.downloadProgress = downloadProgress;
    this.description = description;
    this.newLabel = newLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root, the same object inflate cast from the inflated layout, on every
    // call.
    return rootView;
  }

  /**
   * Returns a binding only when every required id is present, so all fields are non-null.
   * Otherwise it throws, and because addView runs before the lookups, a parent may already hold
   * the new view when that happens.
   */
  @NonNull
  public static DownloadGridItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so the addView below is the only attach step.
    final View root = inflater.inflate(R.layout.item_files_download_grid_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break always leaves id naming the view being
    // sought; keep that assignment first when adding or moving a lookup.
    missingId: {
      id = R.id.cl_background_shading;
      // ViewBindings.findChildViewById searches only the descendants of root and returns null when
      // root is not a ViewGroup; the cast throws ClassCastException if the view under that id has
      // another type.
      final ConstraintLayout backgroundShading = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (backgroundShading == null) {
        break missingId;
      }
      id = R.id.cl_bottom_info;
      final ConstraintLayout bottomInfo = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (bottomInfo == null) {
        break missingId;
      }
      id = R.id.fl_thumbnail;
      final FrameLayout thumbnail = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.iv_action;
      final ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      final ImageView background = (ImageView) ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.iv_menu;
      final ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (menuIcon == null) {
        break missingId;
      }
      id = R.id.iv_type;
      final ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (typeIcon == null) {
        break missingId;
      }
      id = R.id.pb_download;
      final CircularProgressIndicator downloadProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (downloadProgress == null) {
        break missingId;
      }
      id = R.id.tv_description;
      final TextView description = (TextView) ViewBindings.findChildViewById(root, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.tv_new;
      final TextView newLabel = (TextView) ViewBindings.findChildViewById(root, id);
      if (newLabel == null) {
        break missingId;
      }
      id = R.id.tv_title;
      final TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown here after every child has been found.
      return new DownloadGridItemBinding((ConstraintLayout) root, backgroundShading,
          bottomInfo, thumbnail, actionIcon, background, menuIcon, typeIcon, downloadProgress,
          description, newLabel, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing tv_title gives a message like "Missing required view with ID:
    // <package>:id/tv_title".
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
