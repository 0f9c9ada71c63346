/*
 * Runs a contextual action mode on an ActionBarContextView. Title, subtitle, the title-optional
 * flag and the custom view are pushed into that view, and the getters read them back from it. The
 * mode owns a MenuBuilder built on the view's context, and registers itself as that menu's
 * callback. Item clicks and menu changes therefore flow back through this object to the supplied
 * ActionMode.Callback. invalidate re-runs the callback's prepare step, and finish delivers the
 * destroy callback at most once.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionMode implements MenuBuilder.Callback {

    /**
     * Used only to resolve string resource ids for the title and subtitle; the menu and inflater
     * use the bar view's context instead.
     */
    public final Context context;

    public final ActionBarContextView actionBarView;

    public final ActionMode.Callback callback;

    public final MenuBuilder menu;

    /**
     * Set by finish and never reset, so the destroy callback fires at most once per instance.
     */
    public boolean finished;

    /**
     * Held weakly so the mode does not keep a custom view alive; getCustomView returns null once
     * the view is collected or after a null was set.
     */
    public WeakReference<View> customViewRef;

    public ContextActionMode(final Context context,
                      final ActionBarContextView actionBarView,
                      final ActionMode.Callback callback) {
        super();

        this.context = context;

        this.actionBarView = actionBarView;

        this.callback = callback;

        // Built on the bar view's context, the same one getMenuInflater uses, rather than on the
        // stored context.
        final MenuBuilder menu = new MenuBuilder(actionBarView.getContext());

        // Sets the default show-as-action flag for items added to this menu.
        menu.setDefaultShowAsAction(1);

        this.menu = menu;

        // Registering this object routes item selection and mode changes from the menu to the two
        // MenuBuilder.Callback methods below.
        menu.setCallback(this);
    }

    // A menu item was selected: forwarded to the callback.
    @Override
    public final boolean onMenuItemSelected(
        @NonNull final MenuBuilder menu,
        @NonNull final MenuItem item) {

        // The callback's result tells MenuBuilder whether the click was handled.
        return callback.onActionItemClicked(this, item);
    }

    // The menu changed: re-prepare the mode and notify the context view's presenter.
    @Override
    public final void onMenuModeChange(@NonNull final MenuBuilder menu) {

        // Re-preparing first lets the callback update items before the overflow menu is shown.
        invalidate();

        actionBarView.showOverflowMenu();
    }

    @Override
    public final void finish() {

        // A repeated call returns here, so onDestroyActionMode is not delivered twice.
        if (finished) {
            return;
        }

        finished = true;

        callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {

        return null != customViewRef ? customViewRef.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {

        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {

        // A new inflater is made on each call; inflating into getMenu adds items to the same
        // MenuBuilder the mode owns.
        return new SupportMenuInflater(actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {

        return actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {

        return actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {

        final MenuBuilder menu = this.menu;

        // The callback gets the mode's own menu, so any items it changes are the ones this mode
        // shows.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean isTitleOptional() {

        return actionBarView.isTitleOptional();
    }

    @Override
    public final void setCustomView(final View view) {

        actionBarView.setCustomView(view);

        // A null view clears the reference, so getCustomView then returns null.
        customViewRef = null != view ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(final int resId) {

        // The resource overloads resolve text through the stored context and delegate to the
        // CharSequence overloads.
        setSubtitle(context.getString(resId));
    }

    @Override
    public final void setSubtitle(final CharSequence subtitle) {

        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(final int resId) {

        setTitle(context.getString(resId));
    }

    @Override
    public final void setTitle(final CharSequence title) {

        actionBarView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(final boolean titleOptional) {

        // The hint is kept in the base class and also passed to the bar; isTitleOptional reads the
        // value back from the bar.
        super.setTitleOptionalHint(titleOptional);

        actionBarView.setTitleOptional(titleOptional);
    }
}
