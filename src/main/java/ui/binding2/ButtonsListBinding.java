/*
 * Bundles typed references to a layout's buttons, list and texts, all supplied through the
 * constructor, and returns the outer ConstraintLayout as the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

public final class ButtonsListBinding implements ViewBindingContract {
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * A second ConstraintLayout besides rootLayout; getRoot returns rootLayout, never this one.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * AppCompatButton extends Button, so a primary button could also be passed as secondaryButton.
   * The two ConstraintLayout and three TextView parameters can likewise be swapped without a
   * compile error, so the argument order must match the layout.
   */
  public ButtonsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull Button secondaryButton,
      @NonNull LinearLayout buttonContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView list, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView footerView) {
    this.rootLayout = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonContainer = buttonContainer;
    this.contentLayout = contentLayout;
    this.list = list;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
