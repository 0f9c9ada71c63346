/*
 * Wraps the sort dialog's root and its six sort options: name, date and size, each ascending and
 * descending. Each option has both a row and a radio button. The private constructor, reached only
 * through bind, casts the root and looks up all twelve views once. Any link between a row and its
 * radio button is left to the code that uses the binding.
 */
package net.galvivik.helper.feature.sort.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the sort dialog (layout dialog_sort).
 */
public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout llSortNameAsc;
  @NonNull public final LinearLayout llSortNameDesc;
  @NonNull public final LinearLayout llSortDateAsc;
  @NonNull public final LinearLayout llSortDateDesc;
  @NonNull public final LinearLayout llSortSizeAsc;
  @NonNull public final LinearLayout llSortSizeDesc;
  @NonNull public final RadioButton rbSortNameAsc;
  @NonNull public final RadioButton rbSortNameDesc;
  @NonNull public final RadioButton rbSortDateAsc;
  @NonNull public final RadioButton rbSortDateDesc;
  @NonNull public final RadioButton rbSortSizeAsc;
  @NonNull public final RadioButton rbSortSizeDesc;

  private DialogSortBinding(@NonNull View root) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.rootView = (LinearLayout) root;
    this.llSortNameAsc = root.findViewById(R.id.ll_sort_name_asc);
    this.llSortNameDesc = root.findViewById(R.id.ll_sort_name_desc);
    this.llSortDateAsc = root.findViewById(R.id.ll_sort_date_asc);
    this.llSortDateDesc = root.findViewById(R.id.ll_sort_date_desc);
    this.llSortSizeAsc = root.findViewById(R.id.ll_sort_size_asc);
    this.llSortSizeDesc = root.findViewById(R.id.ll_sort_size_desc);
    // The radio buttons are found by their own ids, separately from the rows that contain them.
    this.rbSortNameAsc = root.findViewById(R.id.rb_sort_name_asc);
    this.rbSortNameDesc = root.findViewById(R.id.rb_sort_name_desc);
    this.rbSortDateAsc = root.findViewById(R.id.rb_sort_date_asc);
    this.rbSortDateDesc = root.findViewById(R.id.rb_sort_date_desc);
    this.rbSortSizeAsc = root.findViewById(R.id.rb_sort_size_asc);
    this.rbSortSizeDesc = root.findViewById(R.id.rb_sort_size_desc);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    return new DialogSortBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
