/*
 * Each FilesView call builds a command, passes it to viewCommands.beforeApply so the strategy can
 * update the queue, calls every attached view, then calls afterApply; with no view it returns
 * before afterApply. The command classes hold the arguments, so a queued call can be replayed
 * unchanged.
 */
package app.files;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Set;

import app.helper.ScanResult;
import app.toolbar.ToolbarData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for FilesView (the new files screen): tab selection, the sort dialog and results
 * sent to the children are one-shot, the rest is replayed to a view that attaches later.
 */
public final class NewFilesViewState extends MvpViewState<FilesView> implements FilesView {

    /**
     * Tag "showBadge": a newer badge command replaces the queued one, so a reattached view sees
     * only the latest scan result.
     */
    public final class ShowBadgeCommand extends ViewCommand<FilesView> {
        public final ScanResult badgeState;

        ShowBadgeCommand(ScanResult badgeState) {
            super("showBadge", AddToEndSingleStrategy.class);
            this.badgeState = badgeState;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.showBadge(this.badgeState);
        }
    }

    @Override
    public void showBadge(ScanResult badgeState) {
        ShowBadgeCommand command = new ShowBadgeCommand(badgeState);
        // Queued before delivery, so the badge is recorded even while no view is attached.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the same ScanResult object; nothing is copied.
        for (final FilesView view : views) {
            view.showBadge(badgeState);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replay restores only the most recent toolbar data; each new call drops the earlier one.
     */
    public final class ShowToolbarCommand extends ViewCommand<FilesView> {
        public final ToolbarData toolbarData;

        ShowToolbarCommand(ToolbarData toolbarData) {
            super("showToolbar", AddToEndSingleStrategy.class);
            this.toolbarData = toolbarData;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.showToolbar(this.toolbarData);
        }
    }

    @Override
    public void showToolbar(ToolbarData toolbarData) {
        ShowToolbarCommand command = new ShowToolbarCommand(toolbarData);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.showToolbar(toolbarData);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Example: setBannerVisible(true) then false while detached leaves only false queued, so the
     * banner stays hidden on attach.
     */
    public final class SetBannerVisibleCommand extends ViewCommand<FilesView> {
        public final boolean visible;

        SetBannerVisibleCommand(boolean visible) {
            super("setBannerVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.setBannerVisible(this.visible);
        }
    }

    @Override
    public void setBannerVisible(boolean visible) {
        SetBannerVisibleCommand command = new SetBannerVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.setBannerVisible(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses a different tag from the display-type icon, so each keeps its own latest drawable in
     * the queue.
     */
    public final class SetSortIconCommand extends ViewCommand<FilesView> {
        public final Drawable drawable;

        SetSortIconCommand(Drawable drawable) {
            super("setSortIcon", AddToEndSingleStrategy.class);
            // The command holds the Drawable for as long as the command stays queued.
            this.drawable = drawable;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.setSortIcon(this.drawable);
        }
    }

    @Override
    public void setSortIcon(Drawable drawable) {
        SetSortIconCommand command = new SetSortIconCommand(drawable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.setSortIcon(drawable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed like the sort icon, under its own tag "setDisplayTypeIcon".
     */
    public final class SetDisplayTypeIconCommand extends ViewCommand<FilesView> {
        public final Drawable drawable;

        SetDisplayTypeIconCommand(Drawable drawable) {
            super("setDisplayTypeIcon", AddToEndSingleStrategy.class);
            this.drawable = drawable;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.setDisplayTypeIcon(this.drawable);
        }
    }

    @Override
    public void setDisplayTypeIcon(Drawable drawable) {
        SetDisplayTypeIconCommand command = new SetDisplayTypeIconCommand(drawable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.setDisplayTypeIcon(drawable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Kept in the queue, so every view that attaches later registers the listener again for the
     * same request keys.
     */
    public final class ListenFragmentResultsCommand extends ViewCommand<FilesView> {
        public final Set<String> requestKeys;
        /**
         * The callback stays in the queue until a newer listenFragmentResults call replaces it.
         */
        public final Function2<? super String, ? super Bundle, Unit> onResult;

        ListenFragmentResultsCommand(Set<String> requestKeys, Function2<? super String, ? super Bundle, Unit> onResult) {
            super("listenFragmentResults", AddToEndSingleStrategy.class);
            this.requestKeys = requestKeys;
            this.onResult = onResult;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.listenFragmentResults(this.requestKeys, this.onResult);
        }
    }

    @Override
    public void listenFragmentResults(Set<String> requestKeys, Function2<? super String, ? super Bundle, Unit> onResult) {
        ListenFragmentResultsCommand command = new ListenFragmentResultsCommand(requestKeys, onResult);
        this.viewCommands.beforeApply(command);
        // With no view, no listener is registered now; the queued command registers it on attach.
        if (hasNotView()) {
            return;
        }
        // Each attached view registers its own listener with the same keys and callback.
        for (final FilesView view : views) {
            view.listenFragmentResults(requestKeys, onResult);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: a tab chosen while detached is selected once on the next attach, then removed.
     */
    public final class SelectTabCommand extends ViewCommand<FilesView> {
        public final int index;

        SelectTabCommand(int index) {
            super("selectTab", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.selectTab(this.index);
        }
    }

    @Override
    public void selectTab(int index) {
        // Example: selectTab(2) with two views attached calls selectTab(2) on both, then
        // afterApply drops the command.
        SelectTabCommand command = new SelectTabCommand(index);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.selectTab(index);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments; the dialog opens at most once per call, not again on reattach.
     */
    public final class ShowSortDialogCommand extends ViewCommand<FilesView> {
        ShowSortDialogCommand() {
            super("showSortDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.showSortDialog();
        }
    }

    @Override
    public void showSortDialog() {
        // Each call queues its own command, so two calls made while detached open the dialog twice
        // on attach.
        ShowSortDialogCommand command = new ShowSortDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.showSortDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the bundle and key, so a result sent while detached is still delivered once.
     */
    public final class SendFragmentResultCommand extends ViewCommand<FilesView> {
        public final Bundle bundle;
        public final String requestKey;

        /**
         * The bundle comes first, then the key, matching sendFragmentResult; swapping them would
         * not compile.
         */
        SendFragmentResultCommand(Bundle bundle, String requestKey) {
            super("sendFragmentResult", OneExecutionStateStrategy.class);
            this.bundle = bundle;
            this.requestKey = requestKey;
        }

        @Override
        public void apply(@NonNull FilesView view) {
            view.sendFragmentResult(this.bundle, this.requestKey);
        }
    }

    @Override
    public void sendFragmentResult(Bundle bundle, String requestKey) {
        SendFragmentResultCommand command = new SendFragmentResultCommand(bundle, requestKey);
        this.viewCommands.beforeApply(command);
        // Returning here keeps the one-shot result queued, since afterApply is what removes it.
        if (hasNotView()) {
            return;
        }
        for (final FilesView view : views) {
            view.sendFragmentResult(bundle, requestKey);
        }
        // Once every attached view has the result, afterApply removes it, so a reattach does not
        // resend it.
        this.viewCommands.afterApply(command);
    }
}
