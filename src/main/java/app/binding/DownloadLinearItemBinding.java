/*
 * Binds the views of one list-style download item from the item_files_download_linear_new layout
 * into public final fields. inflate creates the tree, optionally adds it to parent, then checks
 * the required child ids one after another. The first id that yields no view is turned into its
 * resource name and thrown as a NullPointerException, while success passes the found views to the
 * constructor. getRoot returns the top-level ConstraintLayout stored there.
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

public final class DownloadLinearItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The FrameLayout found under fl_progress, which is separate from downloadProgress, the
   * indicator found under pb_download.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final TextView description;

  /**
   * Bound to tv_new; field names here differ from their ids.
   */
  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView title;

  /**
   * Assigns each argument to its field with no null or type checks; inflate is the path that takes
   * every view from one inflated tree.
   */
  public DownloadLinearItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout progress, @NonNull final ImageView actionIcon,
      @NonNull final ImageView menuIcon, @NonNull final ImageView typeIcon,
      @NonNull final CircularProgressIndicator downloadProgress,
      @NonNull final TextView description, @NonNull final TextView newLabel,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.progress = progress;
    this.actionIcon = actionIcon;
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
    // Returns the root stored by the constructor, the ConstraintLayout cast from the inflated
    // layout.
    return rootView;
  }

  /**
   * Throws instead of returning when a required child is absent; addView has already run by then,
   * so with attachToParent true the parent keeps the incomplete view.
   */
  @NonNull
  public static DownloadLinearItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params while false keeps the inflater from attaching; the check below
    // alone decides attachment.
    final View root = inflater.inflate(R.layout.item_files_download_linear_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Because id is set before each search, a break leaves id naming the failed lookup; keep that
    // order when adding or moving a view.
    missingId: {
      id = R.id.fl_progress;
      // A null result, or a root that is not a ViewGroup, sends control out of the block; a view
      // of the wrong class fails the cast with ClassCastException instead.
      final FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.iv_action;
      final ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (actionIcon == null) {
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
      id = R.id.tv_artist_name;
      final TextView artistName = (TextView) ViewBindings.findChildViewById(root, id);
      if (artistName == null) {
        break missingId;
      }
      id = R.id.tv_description;
      final TextView description = (TextView) ViewBindings.findChildViewById(root, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.tv_description_size;
      final TextView descriptionSize = (TextView) ViewBindings.findChildViewById(root, id);
      if (descriptionSize == null) {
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

      // The cast needs a ConstraintLayout at the layout's top, otherwise ClassCastException is
      // thrown here.
      return new DownloadLinearItemBinding((ConstraintLayout) root, progress, actionIcon,
          menuIcon, typeIcon, downloadProgress, description, newLabel, title);
    }
    // getResourceName maps the id to a name such as "<package>:id/fl_progress", so the message
    // points at the missing view; an id with no resource entry would raise
    // Resources.NotFoundException instead.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
