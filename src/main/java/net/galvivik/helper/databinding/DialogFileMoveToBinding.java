/*
 * Wraps the folder-picker layout's toolbar, destination list and move-here button as fields,
 * looked up once when bind constructs the binding.
 */
package net.galvivik.helper.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the folder browser (layout dialog_file_move_to).
 */
public final class DialogFileMoveToBinding implements ViewBinding {
  /**
   * Any View type is accepted as root; no cast is made.
   */
  @NonNull private final View rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final RecyclerView rvMoveTo;
  @NonNull public final Button btnMoveHere;

  /**
   * findViewById searches the root and its descendants, and each result is stored without a check,
   * so bind never throws for an absent child.
   */
  private DialogFileMoveToBinding(@NonNull View root) {
    this.rootView = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.rvMoveTo = root.findViewById(R.id.rv_move_to);
    this.btnMoveHere = root.findViewById(R.id.btn_move_here);
  }

  @NonNull
  public static DialogFileMoveToBinding bind(@NonNull View rootView) {
    return new DialogFileMoveToBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
