/*
 * Keeps a root ConstraintLayout together with a Button, a LinearLayout and a RecyclerView. All of
 * them are passed to the constructor because no inflate method exists, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

public final class PageListBinding implements ViewBindingContract {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the four views as given, with no lookup or null checks.
   */
  public PageListBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button button,
      @NonNull final LinearLayout linearLayout, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
