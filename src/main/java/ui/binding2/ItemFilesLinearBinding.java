/*
 * Inflates the item_files_linear layout and resolves its required child views by ID into final
 * fields for a list row. inflate looks up the children in a nested chain and constructs the
 * binding only when none of the lookups returned null. Otherwise it throws NullPointerException
 * naming the first missing ID.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.savefromNew.R;

import viewbinding.ViewBindingContract;
import viewbinding.ViewFinder;

/**
 * View binding of the item_files_linear layout; {@link #getRoot()} returns {@link #root}.
 */
public final class ItemFilesLinearBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final ImageView type;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionSize;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView title;

    public ItemFilesLinearBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView menu,
            @NonNull ImageView type,
            @NonNull TextView description,
            @NonNull TextView descriptionSize,
            @NonNull TextView badge,
            @NonNull TextView title) {
        this.root = root;
        this.menu = menu;
        this.type = type;
        this.description = description;
        this.descriptionSize = descriptionSize;
        this.badge = badge;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemFilesLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachParent) {
        // The layout is inflated without attaching, so the parent still provides layout params;
        // attaching is then done by hand when attachParent is set.
        final View root = inflater.inflate(R.layout.item_files_linear, parent, false);
        // A true attachParent together with a null parent throws NullPointerException from
        // addView.
        if (attachParent) parent.addView(root);
        // i is updated before every lookup, so at the throw it holds the ID that returned null.
        // For example, if iv_menu and iv_type exist but tv_artist_name does not, the message names
        // tv_artist_name.
        int i = R.id.iv_menu;
        ImageView menu = (ImageView) ViewFinder.findChildViewById(
                R.id.iv_menu, root);
        if (menu != null) {
            i = R.id.iv_type;
            ImageView type = (ImageView) ViewFinder.findChildViewById(R.id.iv_type, root);
            if (type != null) {
                // Like every other step in the chain, this lookup must return a view, or the
                // binding is not built.
                i = R.id.tv_artist_name;
                TextView name = (TextView) ViewFinder.findChildViewById(R.id.tv_artist_name, root);
                if (name != null) {
                    i = R.id.tv_description;
                    TextView description = (TextView) ViewFinder.findChildViewById(R.id.tv_description, root);
                    if (description != null) {
                        i = R.id.tv_description_size;
                        TextView descriptionSize = (TextView) ViewFinder.findChildViewById(R.id.tv_description_size, root);
                        if (descriptionSize != null) {
                            i = R.id.tv_new;
                            TextView badge = (TextView) ViewFinder.findChildViewById(R.id.tv_new, root);
                            if (badge != null) {
                                i = R.id.tv_title;
                                TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_title, root);
                                if (title != null) {
                                    // Requires the inflated root to be a ConstraintLayout, or the
                                    // cast throws ClassCastException.
                                    return new ItemFilesLinearBinding((ConstraintLayout) root, menu, type,
                                            description, descriptionSize, badge, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the error readable
        // instead of showing a raw integer ID.
        String s = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
