/*
 * Bundles a constraint layout root with three buttons, a progress bar and a divider view. The
 * connect, disconnect and connection status arguments become the first, second and third button in
 * that order, so callers must pass them in the same order.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonsProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final View divider;

    public ButtonsProgressBinding(@NonNull ConstraintLayout root, @NonNull Button connectButton, @NonNull Button disconnectButton, @NonNull Button connectionStatusButton, @NonNull ProgressBar progress, @NonNull View divider) {
        rootLayout = root;
        firstButton = connectButton;
        secondButton = disconnectButton;
        thirdButton = connectionStatusButton;
        loadingProgressBar = progress;
        // this is needed here because the parameter shadows the field of the same name.
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root given to the constructor.
        return rootLayout;
    }
}
