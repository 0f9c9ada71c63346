/*
 * Moxy view state for FeedbackView. Each of the four calls builds a command and records it in
 * viewCommands. When at least one view is attached, it calls the same method on every attached
 * view and then marks the command applied. Queued commands are replayed through apply when a view
 * attaches. openMailApp uses AddToEndSingleStrategy, so the latest intent stays queued and is
 * replayed on each re-attach. exit, hidePurchaseDescription and displaySnackBar use
 * OneExecutionStateStrategy, so each reaches a view once and is then dropped.
 */
package ui.feedback;

import android.content.Intent;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ScreenViewState extends MvpViewState<FeedbackView> implements FeedbackView {
    /**
     * A newer openMailApp call replaces this command in the queue, so only the latest intent is
     * replayed.
     */
    public final class OpenMailAppCommand extends ViewCommand {
        public final Intent intent;

        public OpenMailAppCommand(Intent intent) {
            super("openMailApp", AddToEndSingleStrategy.class);
            this.intent = intent;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((FeedbackView) mvpView).openMailApp(this.intent);
        }
    }

    /**
     * Carries no data; replaying it simply calls exit() on the view.
     */
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((FeedbackView) mvpView).exit();
        }
    }

    public final class HidePurchaseDescriptionCommand extends ViewCommand {
        public HidePurchaseDescriptionCommand() {
            super("hidePurchaseDescription", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((FeedbackView) mvpView).hidePurchaseDescription();
        }
    }

    public final class DisplaySnackBarCommand extends ViewCommand {
        public DisplaySnackBarCommand() {
            super("displaySnackBar", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((FeedbackView) mvpView).displaySnackBar();
        }
    }

    @Override
    public final void displaySnackBar() {
        DisplaySnackBarCommand displaySnackBarCommand = new DisplaySnackBarCommand();
        // Queuing happens before the view check, so a snackbar requested while the screen is
        // detached is kept until a view attaches.
        this.viewCommands.beforeApply(displaySnackBarCommand);
        if (!this.hasNotView()) {
            for (FeedbackView displaySnackBar : this.views) {
                displaySnackBar.displaySnackBar();
            }
            // For the one-shot strategy, afterApply removes the command, so re-attaching does not
            // show the snackbar again.
            this.viewCommands.afterApply(displaySnackBarCommand);
        }
    }

    @Override
    public final void exit() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (!this.hasNotView()) {
            for (FeedbackView exit : this.views) {
                exit.exit();
            }
            // Once removed here, exit is not replayed to a view that attaches later.
            this.viewCommands.afterApply(exitCommand);
        }
    }

    @Override
    public final void hidePurchaseDescription() {
        HidePurchaseDescriptionCommand hidePurchaseDescriptionCommand = new HidePurchaseDescriptionCommand();
        this.viewCommands.beforeApply(hidePurchaseDescriptionCommand);
        if (!this.hasNotView()) {
            for (FeedbackView hidePurchaseDescription : this.views) {
                hidePurchaseDescription.hidePurchaseDescription();
            }
            // The description is hidden once, and the command then leaves the queue.
            this.viewCommands.afterApply(hidePurchaseDescriptionCommand);
        }
    }

    @Override
    public final void openMailApp(Intent intent) {
        OpenMailAppCommand openMailAppCommand = new OpenMailAppCommand(intent);
        this.viewCommands.beforeApply(openMailAppCommand);
        if (!this.hasNotView()) {
            for (FeedbackView openMailApp : this.views) {
                openMailApp.openMailApp(intent);
            }
            // With AddToEndSingleStrategy this command survives afterApply, so a re-attached view
            // receives openMailApp again with the same intent.
            this.viewCommands.afterApply(openMailAppCommand);
        }
    }
}
