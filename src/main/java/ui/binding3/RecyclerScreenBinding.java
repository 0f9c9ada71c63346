/*
 * Holds the views of a list screen as final fields set once by the constructor: a RecyclerView, an
 * empty-state image, a progress bar and a message text inside a content layout. All of them are
 * marked non-null. getRoot returns the CoordinatorLayout passed in as rootView.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView messageText;

  public RecyclerScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView emptyImage,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerList,
      @NonNull TextView messageText
  ) {
    // The rootView parameter is stored under the name rootLayout, and getRoot returns that field
    // widened to View.
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.progressBar = progressBar;
    this.recyclerList = recyclerList;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
