/*
 * Holds a linear layout root and one text view, handed to the constructor, so callers reach the
 * title without looking it up by id.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerTimerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;

    public BannerTimerBinding(@NonNull LinearLayout root, @NonNull TextView title) {
        rootLayout = root;
        titleView = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // ViewBinding requires the root for adding the tree to a parent.
        return rootLayout;
    }
}
