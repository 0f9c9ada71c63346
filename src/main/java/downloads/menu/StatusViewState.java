/*
 * Queues and relays menu-state commands for a downloads menu view, so that a view attaching later
 * is restored to the latest state. Each of the seven view methods builds its command and registers
 * it with beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method on each attached view before afterApply. Six commands use the add-to-end-single strategy,
 * each under its own tag. The dismiss command uses the one-execution strategy and is delivered
 * only once.
 */
package downloads.menu;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class StatusViewState extends MvpViewState<DownloadsMenuView> implements DownloadsMenuView {

    @Override
    public final void showPauseOptionOnly() {
        // The command class and tag names here differ from the view method names:
        // showPauseOptionOnly is recorded as ShowPendingCommand with the tag setVisiblePending.
        // Match commands by their apply bodies, not by their names.
        ShowPendingCommand showPendingCommand = new ShowPendingCommand();

        viewCommands.beforeApply(showPendingCommand);

        // With no view attached, the command stays queued from beforeApply and is replayed when a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.showPauseOptionOnly();
        }

        // afterApply runs only after every attached view has received the call, letting the
        // strategy adjust the queue.
        viewCommands.afterApply(showPendingCommand);
    }

    @Override
    public final void showPauseOption() {
        // showPauseOption is recorded under the tag setVisibleRunning.
        ShowRunningCommand showRunningCommand = new ShowRunningCommand();

        viewCommands.beforeApply(showRunningCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.showPauseOption();
        }

        viewCommands.afterApply(showRunningCommand);
    }

    @Override
    public final void showResumeOption() {
        // showResumeOption is recorded as ShowPauseCommand under the tag setVisiblePause.
        ShowPauseCommand showPauseCommand = new ShowPauseCommand();

        viewCommands.beforeApply(showPauseCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.showResumeOption();
        }

        viewCommands.afterApply(showPauseCommand);
    }

    @Override
    public final void showRetryOption() {
        // showRetryOption is recorded under the tag setVisibleError.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();

        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.showRetryOption();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void hideOptions() {
        // hideOptions is recorded as ShowPreparingCommand under the tag setVisiblePreparing.
        ShowPreparingCommand showPreparingCommand = new ShowPreparingCommand();

        viewCommands.beforeApply(showPreparingCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.hideOptions();
        }

        viewCommands.afterApply(showPreparingCommand);
    }

    @Override
    public final void hideAllOptions() {
        // hideAllOptions is recorded as ShowConvertingCommand under the tag setVisibleConverting.
        ShowConvertingCommand showConvertingCommand = new ShowConvertingCommand();

        viewCommands.beforeApply(showConvertingCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.hideAllOptions();
        }

        viewCommands.afterApply(showConvertingCommand);
    }

    @Override
    public final void dismissMenu() {
        ExitCommand exitCommand = new ExitCommand();

        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsMenuView view : views) {
            view.dismissMenu();
        }

        viewCommands.afterApply(exitCommand);
    }

    public final class ShowPreparingCommand extends ViewCommand<DownloadsMenuView> {

        public ShowPreparingCommand() {
            // Because all six tags differ, a repeated call replaces only its own earlier command.
            // The other five can stay queued beside it and are replayed in the order of their
            // latest calls.
            super("setVisiblePreparing", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.hideOptions();
        }
    }

    public final class ShowPendingCommand extends ViewCommand<DownloadsMenuView> {

        public ShowPendingCommand() {
            super("setVisiblePending", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.showPauseOptionOnly();
        }
    }

    public final class ShowRunningCommand extends ViewCommand<DownloadsMenuView> {

        public ShowRunningCommand() {
            super("setVisibleRunning", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.showPauseOption();
        }
    }

    public final class ShowPauseCommand extends ViewCommand<DownloadsMenuView> {

        public ShowPauseCommand() {
            super("setVisiblePause", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.showResumeOption();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<DownloadsMenuView> {

        public ShowErrorCommand() {
            super("setVisibleError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.showRetryOption();
        }
    }

    public final class ShowConvertingCommand extends ViewCommand<DownloadsMenuView> {

        public ShowConvertingCommand() {
            super("setVisibleConverting", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.hideAllOptions();
        }
    }

    public final class ExitCommand extends ViewCommand<DownloadsMenuView> {

        public ExitCommand() {
            // Dismissal is one-execution: it closes the menu once and is not replayed to a view
            // that attaches later.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(DownloadsMenuView view) {
            view.dismissMenu();
        }
    }
}
