/*
 * Relays download-menu visibility calls from a presenter to every attached DownloadsMenuView and
 * records each call as a Moxy command for views that attach later. Each method queues its command,
 * calls the same method on each attached view, then lets the queue finish the command. Closing
 * runs once. The six state calls stay queued, one per kind, and are replayed in order whenever a
 * view attaches.
 */
package app.files.menu2;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class VisibilityViewState extends MvpViewState<DownloadsMenuView>
        implements DownloadsMenuView {

    /**
     * OneExecutionStateStrategy drops this command from the queue once it has reached a view, so a
     * recreated view is not closed again.
     */
    public final class ExitCommand extends ViewCommand<DownloadsMenuView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.closeMenu();
        }
    }

    @Override
    public void closeMenu() {
        ExitCommand command = new ExitCommand();
        // The command is registered before the attached check, so a call made with no view still
        // sits in the queue and reaches the next view that attaches.
        this.viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the one-shot command pending rather than
        // discarded.
        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.closeMenu();
        }

        // afterApply lets the strategy drop the command now that the attached views have run it.
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class and moves it to the queue
     * end. The different visibility command classes don't replace each other, so the order of
     * their last use decides the state a new view ends in. Example: showPauseState,
     * showResumeState, then showPauseState leaves [PauseCommand, RunningCommand] in the queue, so
     * a reattached view runs showResumeState and then showPauseState and ends paused.
     */
    public final class PreparingCommand extends ViewCommand<DownloadsMenuView> {
        public PreparingCommand() {
            super("setVisiblePreparing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.hideAllActions();
        }
    }

    @Override
    public void hideAllActions() {
        PreparingCommand command = new PreparingCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.hideAllActions();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Tagged setVisiblePending but applies showPauseStateCompact. The strategy matches on the
     * command class, not the tag.
     */
    public final class PendingCommand extends ViewCommand<DownloadsMenuView> {
        public PendingCommand() {
            super("setVisiblePending", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.showPauseStateCompact();
        }
    }

    @Override
    public void showPauseStateCompact() {
        PendingCommand command = new PendingCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.showPauseStateCompact();
        }

        this.viewCommands.afterApply(command);
    }

    public final class RunningCommand extends ViewCommand<DownloadsMenuView> {
        public RunningCommand() {
            super("setVisibleRunning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.showPauseState();
        }
    }

    @Override
    public void showPauseState() {
        RunningCommand command = new RunningCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.showPauseState();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Applies showResumeState. Its queue position relative to RunningCommand decides which of the
     * two a reattached view shows last.
     */
    public final class PauseCommand extends ViewCommand<DownloadsMenuView> {
        public PauseCommand() {
            super("setVisiblePause", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.showResumeState();
        }
    }

    @Override
    public void showResumeState() {
        PauseCommand command = new PauseCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.showResumeState();
        }

        this.viewCommands.afterApply(command);
    }

    public final class ConvertingCommand extends ViewCommand<DownloadsMenuView> {
        public ConvertingCommand() {
            super("setVisibleConverting", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.hideAllWithFirstDivider();
        }
    }

    @Override
    public void hideAllWithFirstDivider() {
        ConvertingCommand command = new ConvertingCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.hideAllWithFirstDivider();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Applies showRetryState. With no view attached it waits in the queue and is replayed on
     * attach.
     */
    public final class ErrorCommand extends ViewCommand<DownloadsMenuView> {
        public ErrorCommand() {
            super("setVisibleError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull DownloadsMenuView view) {
            view.showRetryState();
        }
    }

    @Override
    public void showRetryState() {
        ErrorCommand command = new ErrorCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final DownloadsMenuView view : views) {
            view.showRetryState();
        }

        this.viewCommands.afterApply(command);
    }
}
