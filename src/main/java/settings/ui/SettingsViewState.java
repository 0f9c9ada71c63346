/*
 * Moxy view state for the settings screen: every call is queued as a command that holds its
 * arguments, delivered to all attached views, and then kept or dropped by its strategy.
 * Navigation, dialogs and the child-fragment-manager action run once, and reach the next view to
 * attach when none is present. Fragment-result listening, the remove-ads flag and the download
 * path use add-to-end-single, so the latest of each is replayed to every view that attaches, such
 * as after recreation.
 */
package settings.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the settings screen: each call is kept as a command and replayed by its strategy.
 */
public final class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public final void showSupport() {
        ShowSupportCommand command = new ShowSupportCommand();
        // Queued before the view check, so a call made with no view attached still reaches the
        // next one.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.showSupport();
            }
            // The one-execution strategy drops the command here once all attached views have run
            // it; afterApply is skipped when no view was present.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void navigateBack() {
        NavigateBackCommand command = new NavigateBackCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.navigateBack();
            }
            // Skipped when there is no view, so a pending back navigation stays queued until a
            // view attaches.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void listenFragmentResults(Set<String> keys, Function2<? super String, ? super Bundle, Unit> listener) {
        // This command is replayed to each new view, so a recreated view registers the same keys
        // and listener again.
        ListenFragmentResultsCommand command = new ListenFragmentResultsCommand(keys, listener);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.listenFragmentResults(keys, listener);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void runWithChildFragmentManager(Function1<? super FragmentManager, Unit> launcher) {
        // Hands the action to each attached view once; when no view is attached, the next view to
        // attach runs it.
        RunWithChildFragmentManagerCommand command = new RunWithChildFragmentManagerCommand(launcher);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.runWithChildFragmentManager(launcher);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showInfoDialog() {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.showInfoDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showDialog() {
        ShowDialogCommand command = new ShowDialogCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.showDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void setRemoveAdsVisible(boolean visible) {
        // Example: setRemoveAdsVisible(true) followed by setRemoveAdsVisible(false) leaves only
        // the false command queued, so a view attaching later receives only false.
        SetRemoveAdsVisibleCommand command = new SetRemoveAdsVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.setRemoveAdsVisible(visible);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void setDownloadPath(int iconRes, String path) {
        // Only the latest icon and path pair is replayed to later views.
        SetDownloadPathCommand command = new SetDownloadPathCommand(iconRes, path);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SettingsView view : this.views) {
                view.setDownloadPath(iconRes, path);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowSupportCommand extends ViewCommand<SettingsView> {
        ShowSupportCommand() {
            // Support runs once and is not shown again to views that attach later.
            super("showSupport", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SettingsView view) {
            view.showSupport();
        }
    }

    public final class NavigateBackCommand extends ViewCommand<SettingsView> {
        NavigateBackCommand() {
            // Back navigation is not replayed, so a recreated view does not navigate again.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SettingsView view) {
            view.navigateBack();
        }
    }

    public final class ListenFragmentResultsCommand extends ViewCommand<SettingsView> {
        public final Set<String> keys;
        /**
         * The command holds the listener, so the listener stays referenced while the command is
         * queued.
         */
        public final Function2<? super String, ? super Bundle, Unit> listener;
        ListenFragmentResultsCommand(Set<String> keys, Function2<? super String, ? super Bundle, Unit> listener) {
            // Add-to-end-single keeps only the last listenFragmentResults call, so a call with
            // other keys replaces the earlier keys in the replay rather than adding to them.
            super("listenFragmentResults", AddToEndSingleStrategy.class);
            this.keys = keys;
            this.listener = listener;
        }

        @Override
        public final void apply(SettingsView view) {
            view.listenFragmentResults(this.keys, this.listener);
        }
    }

    public final class RunWithChildFragmentManagerCommand extends ViewCommand<SettingsView> {
        public final Function1<? super FragmentManager, Unit> launcher;
        RunWithChildFragmentManagerCommand(Function1<? super FragmentManager, Unit> launcher) {
            // One-execution means the launcher is not run again when a view is recreated.
            super("runWithChildFragmentManager", OneExecutionStateStrategy.class);
            this.launcher = launcher;
        }

        @Override
        public final void apply(SettingsView view) {
            view.runWithChildFragmentManager(this.launcher);
        }
    }

    public final class ShowInfoDialogCommand extends ViewCommand<SettingsView> {
        ShowInfoDialogCommand() {
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SettingsView view) {
            view.showInfoDialog();
        }
    }

    public final class ShowDialogCommand extends ViewCommand<SettingsView> {
        ShowDialogCommand() {
            // Like the other dialogs, shown once; a recreated view does not show it again.
            super("showDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SettingsView view) {
            view.showDialog();
        }
    }

    public final class SetRemoveAdsVisibleCommand extends ViewCommand<SettingsView> {
        public final boolean visible;
        SetRemoveAdsVisibleCommand(boolean visible) {
            // Add-to-end-single means a later call replaces this one in the queue.
            super("setRemoveAdsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(SettingsView view) {
            view.setRemoveAdsVisible(this.visible);
        }
    }

    public final class SetDownloadPathCommand extends ViewCommand<SettingsView> {
        public final int iconRes;
        public final String path;
        SetDownloadPathCommand(int iconRes, String path) {
            // Replayed with both stored values, so a new view gets the icon and the path together.
            super("setDownloadPath", AddToEndSingleStrategy.class);
            this.iconRes = iconRes;
            this.path = path;
        }

        @Override
        public final void apply(SettingsView view) {
            view.setDownloadPath(this.iconRes, this.path);
        }
    }
}
