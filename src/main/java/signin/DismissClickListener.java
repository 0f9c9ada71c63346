/*
 * Click listener that closes the AlertDialog given at construction whenever the view it is set on
 * is clicked.
 */
package signin;

import android.view.View;

import kotlin.reflect.KProperty;

public final class DismissClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;

  public DismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    KProperty<?>[] properties = SignInDialogFragment.delegatedProperties;
    dialog.dismiss();
  }
}
