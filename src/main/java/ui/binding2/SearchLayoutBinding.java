package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingContract;

/**
 * Holds the views of the search layout; all references are final and fixed at construction.
 */
public final class SearchLayoutBinding implements ViewBindingContract {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The search input comes second and the empty text last; two views of the same type are not
   * swapped here only if callers keep this order.
   */
  public SearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.rootLayout = rootView;
    this.searchInput = searchInput;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  /**
   * Returns the outer constraint layout that holds every other view in this binding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
