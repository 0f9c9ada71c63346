/*
 * Holds the views of a checkable list item as final fields set once by the constructor: a check
 * box, a container, and title and subtitle text views. getRoot returns the layout that was passed
 * as rootView.
 */
package ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout; // This will be our root view

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Only stores the five views it is given and neither inflates nor looks them up, so the caller
   * must pass views that are already created.
   */
  public CheckableItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox,
      @NonNull LinearLayout container,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView
  ) {
    this.rootLayout = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
