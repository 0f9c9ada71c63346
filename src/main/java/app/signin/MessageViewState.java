/*
 * Queues and forwards the sign-in email screen's view calls as Moxy commands, delivering them to
 * every attached SignInEmailView or holding them until one attaches. Each method builds its
 * command, passes it to beforeApply before checking for views, and calls afterApply only after
 * delivering. Dialog, exit and keyboard calls are one-shot. Loading visibility and messages use
 * AddToEndSingleStrategy, which keeps only the most recent command of that class and leaves it
 * queued, so it is replayed whenever a view attaches again.
 */
package app.signin;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MessageViewState extends MvpViewState<SignInEmailView> implements SignInEmailView {

    @Override
    public final void showSubscriptionActivatedDialog(int code, String text) {
        // The command constructor takes text before code, the reverse of this method, and apply
        // swaps them back. Example: showSubscriptionActivatedDialog(2, "ok") builds the command
        // with ("ok", 2), and apply calls the view with (2, "ok").
        ShowSubscriptionActivatedDialogCommand command = new ShowSubscriptionActivatedDialogCommand(text, code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInEmailView view : views) {
            view.showSubscriptionActivatedDialog(code, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void exit() {
        // Exit is one-shot: with no view attached it waits in the queue, runs on the next attach
        // and is then removed, so a view recreated afterwards does not exit again.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInEmailView view : views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInEmailView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showMessage(String message) {
        // Only the newest message stays in the queue: a pending message is dropped when another
        // arrives, and the kept one is shown again on each reattach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInEmailView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void setLoadingVisibility(boolean visible) {
        // Calling this with true and then false while no view is attached leaves only the false
        // command queued, so the view sees the final value once it attaches.
        SetLoadingVisibilityCommand command = new SetLoadingVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInEmailView view : views) {
            view.setLoadingVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    public final class HideKeyboardCommand extends ViewCommand<SignInEmailView> {
        public HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SignInEmailView it) {
            it.hideKeyboard();
        }
    }

    public final class ExitCommand extends ViewCommand<SignInEmailView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SignInEmailView it) {
            it.exit();
        }
    }

    public final class SetLoadingVisibilityCommand extends ViewCommand<SignInEmailView> {
        public final boolean visible;

        public SetLoadingVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy matches on the command class, so every visibility call
            // replaces the previous one whatever its value.
            super("setLoadingVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(SignInEmailView it) {
            it.setLoadingVisibility(this.visible);
        }
    }

    public final class ShowMessageCommand extends ViewCommand<SignInEmailView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(SignInEmailView it) {
            it.showMessage(this.message);
        }
    }

    public final class ShowSubscriptionActivatedDialogCommand extends ViewCommand<SignInEmailView> {
        public final String text;
        public final int code;

        public ShowSubscriptionActivatedDialogCommand(String text, int code) {
            // Parameter order here is text, code; apply passes them to the view as code, text.
            super("showSubscriptionActivatedDialog", OneExecutionStateStrategy.class);
            this.text = text;
            this.code = code;
        }

        @Override
        public final void apply(SignInEmailView signInEmailView) {
            String text = this.text;
            signInEmailView.showSubscriptionActivatedDialog(this.code, text);
        }
    }


}
