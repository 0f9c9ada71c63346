/*
 * Moxy view state for the subscription success screen. Each method wraps its call in a command,
 * queues the command through viewCommands, forwards the call to every attached view, and then lets
 * the command's strategy settle the queue. All three commands use OneExecutionStateStrategy. A
 * call made while no view is attached waits in the queue and runs once a view attaches, and a call
 * that has reached the views is dropped afterwards.
 */
package successdialog;

import android.content.Intent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records SuccessSubscribedView calls as commands; all run once and are not replayed.
 */
public final class SuccessSubscribedViewState extends MvpViewState<SuccessSubscribedView> implements SuccessSubscribedView {

    public final class OpenIntentCommand extends ViewCommand<SuccessSubscribedView> {
        /**
         * Kept on the command so that a view attaching later gets the same intent the caller
         * passed.
         */
        public final Intent intent;

        OpenIntentCommand(Intent intent) {
            // The name identifies the command in the queue, and the strategy class decides how
            // long it stays there.
            super("openIntent", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(SuccessSubscribedView view) {
            view.openIntent(intent);
        }
    }

    public final class CloseDialogCommand extends ViewCommand<SuccessSubscribedView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessSubscribedView view) {
            view.closeDialog();
        }
    }

    public final class NotifyDismissedCommand extends ViewCommand<SuccessSubscribedView> {
        NotifyDismissedCommand() {
            super("notifyDismissed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessSubscribedView view) {
            view.notifyDismissed();
        }
    }

    @Override
    public void openIntent(Intent intent) {
        OpenIntentCommand command = new OpenIntentCommand(intent);
        // Queued before the view check, so a call made with no view attached is not lost.
        viewCommands.beforeApply(command);
        // With no view, the method returns without afterApply, which leaves the command queued for
        // the next attach.
        if (hasNotView()) {
            return;
        }
        for (SuccessSubscribedView view : views) {
            view.openIntent(intent);
        }
        // afterApply lets the one-execution strategy remove the command now that the views have
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeDialog() {
        // Follows the same queue, check and forward order as openIntent, and the order matters for
        // the same reasons.
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SuccessSubscribedView view : views) {
            view.closeDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void notifyDismissed() {
        NotifyDismissedCommand command = new NotifyDismissedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SuccessSubscribedView view : views) {
            view.notifyDismissed();
        }
        viewCommands.afterApply(command);
    }
}
