/*
 * Inflates the item_files_grid layout and resolves each required child view by ID into final
 * fields, so a grid row can be filled without repeated lookups. inflate is the entry point: it
 * looks up the children one after another in a nested chain and builds the binding only when every
 * lookup has returned a view. If any lookup returns null, it throws NullPointerException with the
 * resource name of the first missing ID.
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
 * View binding of the item_files_grid layout; {@link #getRoot()} returns {@link #root}.
 */
public final class ItemFilesGridBinding implements ViewBindingContract {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout bottomInfo;

    @NonNull
    public final ImageView background;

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

    public ItemFilesGridBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout bottomInfo,
            @NonNull ImageView background,
            @NonNull ImageView menu,
            @NonNull ImageView type,
            @NonNull TextView description,
            @NonNull TextView descriptionSize,
            @NonNull TextView badge,
            @NonNull TextView title) {
        this.root = root;
        this.bottomInfo = bottomInfo;
        this.background = background;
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
    public static ItemFilesGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachParent) {
        // Inflating with attachToRoot false still lets the parent supply the layout params.
        // Attaching, when wanted, is done explicitly on the next line.
        final View root = inflater.inflate(R.layout.item_files_grid, parent, false);
        // When attachParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachParent) parent.addView(root);
        // i always holds the ID currently being searched, so when the chain falls through, the
        // error names the failing lookup. For example, if iv_bg and all earlier views exist but
        // iv_menu does not, i is R.id.iv_menu at the throw and the message names that ID.
        int i = R.id.cl_bottom_info;
        ConstraintLayout bottomInfo = (ConstraintLayout) ViewFinder.findChildViewById(
                R.id.cl_bottom_info, root);
        if (bottomInfo != null) {
            i = R.id.iv_bg;
            // Each lookup runs only after the previous one succeeded, so the lookups stop at the
            // first missing view.
            ImageView background = (ImageView) ViewFinder.findChildViewById(R.id.iv_bg, root);
            if (background != null) {
                i = R.id.iv_menu;
                ImageView menu = (ImageView) ViewFinder.findChildViewById(R.id.iv_menu, root);
                if (menu != null) {
                    i = R.id.iv_type;
                    ImageView type = (ImageView) ViewFinder.findChildViewById(R.id.iv_type, root);
                    if (type != null) {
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
                                        // The inflated root must be a ConstraintLayout for this
                                        // cast to succeed.
                                        return new ItemFilesGridBinding((ConstraintLayout) root, bottomInfo,
                                                background, menu, type, description, descriptionSize, badge, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the message. It
        // is reached only when one of the lookups above returned null.
        String s = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
