/*
 * Moxy view state for the sign-in screen. Every SignInView call becomes a tagged command that is
 * recorded, passed to all attached views and replayed to later views according to its strategy.
 * Loading visibility and the error message use AddToEndSingleStrategy, so only the latest of each
 * is restored on reattach. The paywall, subscription dialog, sign-in launch and close commands run
 * once and are dropped after delivery.
 */
package signin;

import android.content.Intent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class SignInViewState extends MvpViewState<SignInView> implements SignInView {

    public final class SetLoadingVisibilityCommand extends ViewCommand<SignInView> {

        public final boolean visible;

        public SetLoadingVisibilityCommand(boolean visible) {
            super("setLoadingVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Tagged showSignInWithEmailDialog yet applied through showPaywall, so the tag and the view
     * method differ in name.
     */
    public final class ShowSignInWithEmailDialogCommand extends ViewCommand<SignInView> {

        public ShowSignInWithEmailDialogCommand() {
            super("showSignInWithEmailDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showPaywall();
        }
    }

    public final class ShowSubscriptionActivatedDialogCommand extends ViewCommand<SignInView> {

        public final String message;
        public final int success;

        /**
         * Constructor takes message first, while apply and showSubscriptionActivated pass success
         * first; success is an int, not a boolean.
         */
        public ShowSubscriptionActivatedDialogCommand(String message, int success) {
            super("showSubscriptionActivatedDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.success = success;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showSubscriptionActivated(success, message);
        }
    }

    /**
     * Runs once, so a delivered sign-in intent is not launched again when the view is recreated.
     */
    public final class StartGoogleSignInCommand extends ViewCommand<SignInView> {

        public final Intent intent;

        public StartGoogleSignInCommand(Intent intent) {
            super("startGoogleSignInActivity", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.launchSignIn(intent);
        }
    }

    /**
     * Tagged showMessage and applied through showError. Under AddToEndSingle, the last error is
     * shown again to a reattached view.
     */
    public final class ShowMessageCommand extends ViewCommand<SignInView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView signInView) {
            signInView.showError(message);
        }
    }

    /**
     * One-shot close request, queued until a view attaches if none is present.
     */
    public final class ExitCommand extends ViewCommand<SignInView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void close() {
        var command = new ExitCommand();

        // Recorded before the view check, so a close issued with no attached view is kept for the
        // next view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (var view : views) {
            view.close();
        }

        // Completes delivery, letting the one-shot strategy remove the exit command.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (var view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // Replaces any earlier loading command, so only the latest true or false survives.
        SetLoadingVisibilityCommand command = new SetLoadingVisibilityCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (var view : views) {
            view.setLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void launchSignIn(Intent intent) {
        StartGoogleSignInCommand command = new StartGoogleSignInCommand(intent);

        viewCommands.beforeApply(command);

        // Without a view, the launch intent stays queued and is started when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (var view : views) {
            view.launchSignIn(intent);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubscriptionActivated(int success, String message) {
        // Arguments are swapped back to the constructor's message-first order.
        ShowSubscriptionActivatedDialogCommand command = new ShowSubscriptionActivatedDialogCommand(message, success);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (var view : views) {
            view.showSubscriptionActivated(success, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaywall() {
        ShowSignInWithEmailDialogCommand command = new ShowSignInWithEmailDialogCommand();

        viewCommands.beforeApply(command);

        // Early return skips afterApply, keeping the paywall request queued.
        if (hasNotView()) {
            return;
        }

        for (var view : views) {
            view.showPaywall();
        }

        viewCommands.afterApply(command);
    }
}
