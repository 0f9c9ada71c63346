package signin;

import android.view.View;

import reflect.ReflectProperty;

/**
 * Dismisses the dialog given at construction each time the attached view is clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.b_2 dialog;

  public DismissClickListener(androidx.appcompat.app.b_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    ReflectProperty<Object>[] properties = SignInDialogFragment.delegatedProperties;
    dialog.dismiss();
  }
}
