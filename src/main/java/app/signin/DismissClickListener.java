package app.signin;

import android.view.View;

/**
 * Dismisses the given dialog on click.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;

    public DismissClickListener(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only read so that the fragment class gets initialized here.
        ng.h_2<Object>[] properties = SignInEmailFragment.properties;
        // The dialog is held for the listener's lifetime; dismiss runs on every click.
        this.dialog.dismiss();
    }

}
