/*
 * Keeps a constraint layout root and three material buttons. The submit, cancel and help arguments
 * become the first, second and third button, in that order.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ThreeButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final MaterialButton thirdButton;

    public ThreeButtonBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton submit, @NonNull MaterialButton cancel, @NonNull MaterialButton help) {
        rootLayout = root;
        firstButton = submit;
        secondButton = cancel;
        thirdButton = help;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root given to the constructor.
        return rootLayout;
    }
}
