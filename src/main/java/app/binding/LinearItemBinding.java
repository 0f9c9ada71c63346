/*
 * Binds the views of a file list row from the item_files_linear layout. inflate creates the tree,
 * optionally adds it to parent, and checks each required child id through ViewFinder in a fixed
 * order. The first null result is reported as a NullPointerException naming that id. Otherwise the
 * found views go to the constructor, and getRoot returns the root ConstraintLayout for
 * ViewBindingContract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.savefromNew.R;

import viewbinding.ViewBindingContract;
import viewbinding.ViewFinder;

public final class LinearItemBinding implements ViewBindingContract {
  /**
   * Obtained by casting the inflated root, so the layout must start with a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionSize;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView title;

  /**
   * Stores the arguments unchecked; inflate is the path that takes them all from the same inflated
   * root.
   */
  public LinearItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView menuIcon, @NonNull final ImageView typeIcon,
      @NonNull final TextView description, @NonNull final TextView descriptionSize,
      @NonNull final TextView newLabel, @NonNull final TextView title) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.typeIcon = typeIcon;
    this.description = description;
    this.descriptionSize = descriptionSize;
    this.newLabel = newLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws when a required child is missing, after addView has already run, so an attached parent
   * keeps the incomplete row.
   */
  @NonNull
  public static LinearItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout params; false defers attaching to the explicit check below.
    final View root = inflater.inflate(R.layout.item_files_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Setting id before each search keeps it naming the view that was not found when a break
    // occurs.
    missingId: {
      id = R.id.iv_menu;
      // A null from ViewFinder counts as missing; a view of a different class fails the cast with
      // ClassCastException.
      final ImageView menuIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (menuIcon == null) {
        break missingId;
      }
      id = R.id.iv_type;
      final ImageView typeIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (typeIcon == null) {
        break missingId;
      }
      id = R.id.tv_artist_name;
      final TextView artistName = (TextView) ViewFinder.findChildViewById(id, root);
      if (artistName == null) {
        break missingId;
      }
      id = R.id.tv_description;
      final TextView description = (TextView) ViewFinder.findChildViewById(id, root);
      if (description == null) {
        break missingId;
      }
      id = R.id.tv_description_size;
      final TextView descriptionSize = (TextView) ViewFinder.findChildViewById(id, root);
      if (descriptionSize == null) {
        break missingId;
      }
      id = R.id.tv_new;
      final TextView newLabel = (TextView) ViewFinder.findChildViewById(id, root);
      if (newLabel == null) {
        break missingId;
      }
      id = R.id.tv_title;
      final TextView title = (TextView) ViewFinder.findChildViewById(id, root);
      if (title == null) {
        break missingId;
      }

      // Casting root throws ClassCastException if the layout's top view is another type.
      return new LinearItemBinding((ConstraintLayout) root, menuIcon, typeIcon, description,
          descriptionSize, newLabel, title);
    }
    // Converts the id to a name like "<package>:id/tv_title" so the message names the absent view.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
