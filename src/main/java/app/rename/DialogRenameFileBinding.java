/*
 * Keeps the rename dialog's root FrameLayout and its TextInputLayout, and bind just wraps the
 * given root.
 */
package app.rename;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the rename dialog (layout dialog_rename_file).
 */
public final class DialogRenameFileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  private DialogRenameFileBinding(@NonNull View root) {
    // The root must be a FrameLayout, or this cast throws a ClassCastException.
    this.rootView = (FrameLayout) root;
    // findViewById searches the root and its descendants.
    this.textInputLayout = root.findViewById(R.id.text_input_layout);
  }

  @NonNull
  public static DialogRenameFileBinding bind(@NonNull View rootView) {
    return new DialogRenameFileBinding(rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
