/*
 * Groups a frame layout root with a material button, an icon image and a label text view. The
 * argument named buttonActive becomes actionButton.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ImageButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    public ImageButtonBinding(@NonNull FrameLayout root, @NonNull MaterialButton buttonActive, @NonNull ImageView image, @NonNull TextView text) {
        rootLayout = root;
        actionButton = buttonActive;
        iconView = image;
        labelView = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the frame layout root, typed as View for the ViewBinding contract.
        return rootLayout;
    }
}
