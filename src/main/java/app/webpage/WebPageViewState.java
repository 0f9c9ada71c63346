/*
 * Relays payment-screen calls from a presenter to every attached PaymentView and records each call
 * as a Moxy command, so views attached later still receive them. Each public method builds its
 * command, registers it with beforeApply, returns early when no view is attached, calls the same
 * method on every view, then calls afterApply. Loading, purchase-button and price calls use
 * AddToEndSingleStrategy and are replayed with their latest value on each attach. Closing,
 * messages, hiding the dialog and the calendar event run once. Several command class names and
 * tags differ from the view methods they invoke, so identify a command by what its apply calls.
 */
package app.webpage;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class WebPageViewState extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * Tagged exit and applies closeScreen. It is one-shot, so a recreated view is not closed
     * again, but a call made while detached closes the next view that attaches.
     */
    public final class ExitCommand extends ViewCommand<PaymentView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        ExitCommand command = new ExitCommand();
        // Registering first keeps a detached call in the queue for the next attached view.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    public final class SetPaymentCompletingVisibilityCommand extends ViewCommand<PaymentView> {

        public final boolean visible;

        /**
         * Fixes AddToEndSingleStrategy, so only the latest loading flag stays queued:
         * setLoading(true) then setLoading(false) leaves just false for a view that attaches.
         */
        public SetPaymentCompletingVisibilityCommand(boolean visible) {
            super("setPaymentCompletingVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.setLoading(this.visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        SetPaymentCompletingVisibilityCommand command =
                new SetPaymentCompletingVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        // The early return leaves the command queued; under this strategy afterApply would not
        // remove it anyway.
        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.setLoading(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The message is delivered once. Two error calls made while detached queue two commands, and
     * the attaching view shows both in order.
     */
    public final class ShowErrorDialogCommand extends ViewCommand<PaymentView> {

        public final String message;

        public ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.showErrorMessage(this.message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        this.viewCommands.beforeApply(command);

        // Without a view, afterApply is skipped, so the one-shot message stays pending.
        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.showErrorMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    public final class SetProgressVisibilityCommand extends ViewCommand<PaymentView> {

        public final boolean visible;

        /**
         * Despite the tag, apply calls setPurchaseButtonEnabled. The visible flag is passed as the
         * enabled value, and only the newest one is kept for replay.
         */
        public SetProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.setPurchaseButtonEnabled(visible);
        }
    }

    @Override
    public void setPurchaseButtonEnabled(boolean visible) {
        SetProgressVisibilityCommand command =
                new SetProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.setPurchaseButtonEnabled(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The success message is shown once and is not replayed to a view recreated after showing it.
     */
    public final class ShowSuccessDialogCommand extends ViewCommand<PaymentView> {

        public final String message;

        public ShowSuccessDialogCommand(String message) {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.showSuccessMessage(this.message);
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        ShowSuccessDialogCommand command = new ShowSuccessDialogCommand(message);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.showSuccessMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Applies hideDialog with no arguments and is delivered once.
     */
    public final class HideWebPageCommand extends ViewCommand<PaymentView> {

        public HideWebPageCommand() {
            super("hideWebPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.hideDialog();
        }
    }

    @Override
    public void hideDialog() {
        HideWebPageCommand command = new HideWebPageCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.hideDialog();
        }

        this.viewCommands.afterApply(command);
    }

    public final class LoadUrlCommand extends ViewCommand<PaymentView> {

        public final String url;

        /**
         * apply passes the stored url string to showPrice. AddToEndSingleStrategy keeps only the
         * latest value and replays it on each attach.
         */
        public LoadUrlCommand(String url) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.showPrice(this.url);
        }
    }

    @Override
    public void showPrice(String url) {
        // Calling showPrice twice replaces the queued LoadUrlCommand rather than adding a second
        // one.
        LoadUrlCommand command = new LoadUrlCommand(url);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.showPrice(url);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Applies openCalendarEvent with no arguments. It is one-shot, so a recreated view does not
     * open the event again.
     */
    public final class ShowSuccessDialogWithCalendarCommand extends ViewCommand<PaymentView> {

        public ShowSuccessDialogWithCalendarCommand() {
            super("showSuccessDialogWithCalendar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PaymentView view) {
            view.openCalendarEvent();
        }
    }

    @Override
    public void openCalendarEvent() {
        ShowSuccessDialogWithCalendarCommand command = new ShowSuccessDialogWithCalendarCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final PaymentView view : views) {
            view.openCalendarEvent();
        }

        this.viewCommands.afterApply(command);
    }
}
