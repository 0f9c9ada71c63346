/*
 * Binds the views of a file grid item from the item_files_grid layout. inflate creates the tree
 * and may add it to parent, then asks ViewFinder for each required child id in turn. A null answer
 * stops the search, and that child's id becomes a NullPointerException message. When all are found
 * they go to the constructor, and getRoot, declared by ViewBindingContract, returns the root
 * ConstraintLayout.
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

public final class GridItemBinding implements ViewBindingContract {
  /**
   * Cast from the inflater's result rather than looked up, so the layout's top view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomInfo;

  /**
   * Bound to iv_bg; newLabel likewise maps to tv_new, so field names are not the ids.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView description;

  /**
   * Bound to tv_description_size, kept apart from description under tv_description.
   */
  @NonNull
  public final TextView descriptionSize;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given with no checks; only inflate guarantees they come from one tree.
   */
  public GridItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout bottomInfo, @NonNull final ImageView background,
      @NonNull final ImageView menuIcon, @NonNull final ImageView typeIcon,
      @NonNull final TextView description, @NonNull final TextView descriptionSize,
      @NonNull final TextView newLabel, @NonNull final TextView title) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.background = background;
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
   * Returns only when every required id yields a view; addView runs first, so on a throw an
   * attached parent already contains the new root.
   */
  @NonNull
  public static GridItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachment happens only in the branch below.
    final View root = inflater.inflate(R.layout.item_files_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the failed view; new
    // lookups must follow the same order.
    missingId: {
      id = R.id.cl_bottom_info;
      // ViewFinder.findChildViewById takes the id first and the root second; only its null result
      // is used here, as the sign of a missing view, and a view of another class fails the cast.
      final ConstraintLayout bottomInfo = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (bottomInfo == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      final ImageView background = (ImageView) ViewFinder.findChildViewById(id, root);
      if (background == null) {
        break missingId;
      }
      id = R.id.iv_menu;
      final ImageView menuIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (menuIcon == null) {
        break missingId;
      }
      id = R.id.iv_type;
      final ImageView typeIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (typeIcon == null) {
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

      // Fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new GridItemBinding((ConstraintLayout) root, bottomInfo, background, menuIcon,
          typeIcon, description, descriptionSize, newLabel, title);
    }
    // Turns the id into a resource name such as "<package>:id/iv_menu" for the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
