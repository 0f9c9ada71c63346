/*
 * Records every UpdateView call as a Moxy view command and forwards it to the attached views. Each
 * interface method wraps its arguments in a matching inner ViewCommand, tagged with a name and a
 * strategy. It queues that command through viewCommands.beforeApply, calls the same method
 * directly on each attached view, then lets the strategy clean up in afterApply. The strategy
 * decides what a view attaching later is given. Most commands are one-execution, meaning they are
 * delivered once and dropped, while showError is kept so it can be replayed.
 */
package update.di;

import android.content.Intent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class InstallViewState extends MvpViewState<UpdateView> implements UpdateView {

    /**
     * Replays requestPermission with its stored flag; OneExecutionStateStrategy lets it reach a
     * view once and then removes it, so it is not replayed on a later reattach.
     */
    public final class RequestPermissionCommand extends ViewCommand<UpdateView> {

        public final boolean granted;

        public RequestPermissionCommand(final boolean granted) {

            super("requestPermission", OneExecutionStateStrategy.class);

            this.granted = granted;
        }

        @Override
        public final void apply(final UpdateView view) {

            view.requestPermission(granted);
        }
    }

    @Override
    public final void requestPermission(final boolean enabled) {

        final ViewCommand<UpdateView>
            command =
            new RequestPermissionCommand(enabled);

        // Queuing happens before any live view is touched, so a view that attaches later can still
        // receive the command.
        this.viewCommands.beforeApply(command);

        // With no view attached the method stops after queuing. afterApply is skipped, and the
        // command stays queued until a view attaches.
        if (this.hasNotView()) {
            return;
        }

        // Attached views get the call directly rather than through the command's apply.
        for (final UpdateView use : this.views) {

            use.requestPermission(enabled);
        }

        // Lets the strategy drop the command now that it was delivered; a one-execution command is
        // removed from the queue here.
        this.viewCommands.afterApply(command);
    }

    public final class ShowPermissionDialogCommand extends ViewCommand<UpdateView> {

        public final boolean show;

        public ShowPermissionDialogCommand(final boolean show) {

            super("showPermissionDialog", OneExecutionStateStrategy.class);

            this.show = show;
        }

        @Override
        public final void apply(final UpdateView view) {

            view.showPermissionDialog(show);
        }
    }

    @Override
    public final void showPermissionDialog(final boolean visible) {

        final ViewCommand<UpdateView> command = new ShowPermissionDialogCommand(visible);

        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (final UpdateView use : this.views) {

            use.showPermissionDialog(visible);
        }

        this.viewCommands.afterApply(command);
    }

    public final class InstallAppCommand extends ViewCommand<UpdateView> {

        public final Intent intent;

        public InstallAppCommand(final Intent intent) {

            super("installApp", OneExecutionStateStrategy.class);

            this.intent = intent;
        }

        @Override
        public final void apply(final UpdateView view) {

            view.installApp(intent);
        }
    }

    @Override
    public final void installApp(final Intent intent) {

        final ViewCommand<UpdateView> command = new InstallAppCommand(intent);

        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (final UpdateView use : this.views) {

            use.installApp(intent);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showError command in the queue, so a view that
     * attaches or reattaches later is shown the error again.
     */
    public final class ShowErrorCommand extends ViewCommand<UpdateView> {

        public ShowErrorCommand() {

            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(final UpdateView view) {

            view.showError();
        }
    }

    @Override
    public final void showError() {

        final ViewCommand<UpdateView> command = new ShowErrorCommand();

        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (final UpdateView use : this.views) {

            use.showError();
        }

        this.viewCommands.afterApply(command);
    }

    public final class UpdateProgressCommand extends ViewCommand<UpdateView> {

        /**
         * Passed through unchanged; no range is enforced here.
         */
        public final int progress;

        public UpdateProgressCommand(final int progress) {

            super("updateProgress", OneExecutionStateStrategy.class);

            this.progress = progress;
        }

        @Override
        public final void apply(final UpdateView view) {

            view.updateProgress(progress);
        }
    }

    @Override
    public final void updateProgress(final int progress) {

        // Each progress update is its own one-execution command. For example, updates of 10 and
        // then 20 made while no view is attached both stay queued and are applied in that order
        // when a view attaches.
        final ViewCommand<UpdateView> command = new UpdateProgressCommand(progress);

        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (final UpdateView use : this.views) {

            use.updateProgress(progress);
        }

        this.viewCommands.afterApply(command);
    }

    public final class ShowProgressCommand extends ViewCommand<UpdateView> {

        public ShowProgressCommand() {

            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(final UpdateView view) {

            view.showProgress();
        }
    }

    @Override
    public final void showProgress() {

        // Carries no arguments, so each call queues a fresh command with the same name and
        // strategy.
        final ViewCommand<UpdateView> command = new ShowProgressCommand();

        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (final UpdateView use : this.views) {

            use.showProgress();
        }

        this.viewCommands.afterApply(command);
    }

    public final class ShowConnectionErrorCommand extends ViewCommand<UpdateView> {

        public final boolean isVisible;

        public ShowConnectionErrorCommand(final boolean isVisible) {

            super("showConnectionError", OneExecutionStateStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public final void apply(final UpdateView view) {

            view.showConnectionError(isVisible);
        }
    }

    @Override
    public final void showConnectionError(final boolean isVisible) {

        // Like the other one-execution commands, a visible or hidden state sent while no view is
        // attached is delivered once on attach and is not kept after that.
        final ViewCommand<UpdateView> command = new ShowConnectionErrorCommand(isVisible);

        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (final UpdateView use : this.views) {

            use.showConnectionError(isVisible);
        }

        this.viewCommands.afterApply(command);
    }
}
