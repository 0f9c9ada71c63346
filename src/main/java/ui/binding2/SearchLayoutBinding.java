/*
 * Holds the views of a search layout and can build itself from an inflated root in bind. bind
 * looks up each child by resource ID in a fixed order and throws at the first one not found. The
 * constructor can also be called directly with views already in hand.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.savefromNew.R;

import viewbinding.ViewBindingContract;
import viewbinding.ViewFinder;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Binds the views of fragment_files_search; throws naming the first missing one.
   */
  @NonNull
  public static SearchLayoutBinding bind(@NonNull View root) {
    // id is reassigned before each lookup, so when a lookup fails it still holds that view's ID
    // for the error message.
    int id = R.id.et_search;
    // A non-null result of the wrong type throws ClassCastException here instead of the
    // missing-view error.
    AppCompatEditText searchInput = (AppCompatEditText) ViewFinder.findChildViewById(id, root);
    if (searchInput != null) {
      id = R.id.ll_searching;
      LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (container != null) {
        id = R.id.rv_search;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
        if (recyclerView != null) {
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, root);
          if (toolbar != null) {
            id = R.id.tv_notice;
            TextView emptyText = (TextView) ViewFinder.findChildViewById(id, root);
            if (emptyText != null) {
              // root itself is cast to ConstraintLayout, so a root of another type throws
              // ClassCastException even when every child was found.
              return new SearchLayoutBinding((ConstraintLayout) root, searchInput, container,
                  recyclerView, toolbar, emptyText);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if et_search and ll_searching are
    // found but rv_search is missing, id is left at R.id.rv_search and the message ends with that
    // ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
