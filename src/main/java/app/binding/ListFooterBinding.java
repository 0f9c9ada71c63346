/*
 * Groups references to the views of a footer layout: two buttons, a LinearLayout, a nested
 * ConstraintLayout, a RecyclerView and three text views under a ConstraintLayout root. There is no
 * inflate method, so whoever creates it must find these views and pass them to the constructor,
 * which stores them without checks. getRoot returns the root ConstraintLayout required by
 * ViewBindingContract.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

public final class ListFooterBinding implements ViewBindingContract {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, while secondaryButton is declared as a plain Button, so only this
   * field exposes the AppCompat type directly.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * The only way to build this binding; arguments are stored as given, and nothing here checks
   * that they share one view tree or are non-null.
   */
  public ListFooterBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final Button secondaryButton,
      @NonNull final LinearLayout linearLayout, @NonNull final ConstraintLayout infoLayout,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.linearLayout = linearLayout;
    this.infoLayout = infoLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed to the constructor.
    return rootView;
  }
}
