/*
 * Wraps the root of a two-page tutorial screen. bind hands the root to the private constructor,
 * which does every lookup once. Plain views are found directly under the root. Each of the four
 * sample rows is an included layout wrapped in Item, and Item looks up its selection icon inside
 * that row only. Code using the binding reaches a row's icon as layoutItemOne.ivItemSelect and so
 * on.
 */
package net.galvivik.helper.feature.removeduplicates.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the remove-duplicates tutorial (layout fragment_remove_duplicates).
 */
public final class FragmentRemoveDuplicatesBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final BottomNavigationView navigationBar;
  @NonNull public final ImageView ivClose;
  @NonNull public final ImageView ivFirstDot;
  @NonNull public final ImageView ivSecondDot;
  @NonNull public final Button btnNext;
  @NonNull public final Button btnRemoveDuplicatesBottom;
  @NonNull public final Group groupFirstPage;
  @NonNull public final Group groupSecondPage;
  @NonNull public final Item layoutItemOne;
  @NonNull public final Item layoutItemTwo;
  @NonNull public final Item layoutItemThree;
  @NonNull public final Item layoutItemFour;

  /** One sample file row of the tutorial (layout item_remove_duplicates). */
  public static final class Item {
    @NonNull public final View root;
    @NonNull public final ImageView ivItemSelect;

    Item(@NonNull View root) {
      this.root = root;
      // The search starts at this row's root, so each of the four rows gets its own icon even
      // though all of them use the id iv_item_select.
      this.ivItemSelect = root.findViewById(R.id.iv_item_select);
    }
  }

  /**
   * Only bind calls this, so every instance is built from one root view.
   */
  private FragmentRemoveDuplicatesBinding(@NonNull View root) {
    this.rootView = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.navigationBar = root.findViewById(R.id.navigation_bar);
    this.ivClose = root.findViewById(R.id.iv_close);
    this.ivFirstDot = root.findViewById(R.id.iv_first_dot);
    this.ivSecondDot = root.findViewById(R.id.iv_second_dot);
    this.btnNext = root.findViewById(R.id.btn_next);
    this.btnRemoveDuplicatesBottom = root.findViewById(R.id.btn_remove_duplicates_bottom);
    // ConstraintLayout Groups: setting a group's visibility applies it to every view the group
    // references.
    this.groupFirstPage = root.findViewById(R.id.group_first_page);
    this.groupSecondPage = root.findViewById(R.id.group_second_page);
    // Each row is found by its include id under the screen root and then wrapped, so its inner
    // views are reached through its Item.
    this.layoutItemOne = new Item(root.findViewById(R.id.layout_item_one));
    this.layoutItemTwo = new Item(root.findViewById(R.id.layout_item_two));
    this.layoutItemThree = new Item(root.findViewById(R.id.layout_item_three));
    this.layoutItemFour = new Item(root.findViewById(R.id.layout_item_four));
  }

  @NonNull
  public static FragmentRemoveDuplicatesBinding bind(@NonNull View rootView) {
    return new FragmentRemoveDuplicatesBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
