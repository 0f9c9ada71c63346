/*
 * Holds a linear layout root with one material button and one text view, all passed in ready-made.
 * Nothing here inflates or finds views.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView messageView;

    public ButtonTextBinding(@NonNull LinearLayout root, @NonNull MaterialButton button, @NonNull TextView message) {
        rootLayout = root;
        actionButton = button;
        messageView = message;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root given to the constructor, as ViewBinding requires.
        return rootLayout;
    }
}
