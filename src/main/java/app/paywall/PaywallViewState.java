/*
 * Buffers paywall screen updates so a view that attaches or reattaches after they were issued
 * still gets them. Each interface method wraps its arguments in a command, hands it to the queue's
 * strategy, returns early if no view is attached, otherwise calls the same method on every
 * attached view and then lets the strategy finish the command. Most commands use an
 * add-to-end-single strategy, so the queue keeps only the latest of each kind and a reattached
 * view is restored to the current state; closing the agreement dialog is delivered once and then
 * discarded.
 */
package app.paywall;

import android.text.Spanned;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PaywallViewState extends MvpViewState<ConvertView> implements ConvertView {

    /**
     * Keeps the last enabled state and color resource; on replay it passes them in the view's
     * order, color first, though the constructor takes enabled first.
     */
    public final class SetButtonStateCommand extends ViewCommand {
        public final boolean enabled;
        public final int colorRes;

        public SetButtonStateCommand(boolean enabled, int colorRes) {
            super("setButtonEnabledAndColors", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.colorRes = colorRes;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).setButtonEnabledAndColors(this.colorRes, this.enabled);
        }
    }

    /**
     * Carries no arguments; replayed to any view that attaches later so the button is shown there
     * too.
     */
    public final class ShowContinueWithRegularVersionButtonCommand extends ViewCommand {
        public ShowContinueWithRegularVersionButtonCommand() {
            super("showContinueWithRegularVersionButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).showContinueWithRegularVersionButton();
        }
    }

    /**
     * Holds the latest watch-ads button visibility and text; apply swaps them into the view's
     * text-then-visibility order.
     */
    public final class setWatchAdsButtonVisibility extends ViewCommand {
        public final boolean visibility;
        public final String text;

        public setWatchAdsButtonVisibility(boolean visibility, String text) {
            super("setWatchAdsButtonVisibilityAndText", AddToEndSingleStrategy.class);
            this.visibility = visibility;
            this.text = text;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).setWatchAdsButtonVisibilityAndText(this.text, this.visibility);
        }
    }

    public final class ShowRestoreTvCommand extends ViewCommand {
        public ShowRestoreTvCommand() {
            super("showRestoreTv", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).showRestoreTv();
        }
    }

    public final class SetDefaultPaywallCommand extends ViewCommand {
        public SetDefaultPaywallCommand() {
            super("setDefaultPaywall", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).setDefaultPaywall();
        }
    }

    /**
     * Carries the HTML for the paywall; it is a different command kind from the default-paywall
     * one, so queuing one does not evict the other.
     */
    public final class SetHtmlPaywallCommand extends ViewCommand {
        public final String html;

        public SetHtmlPaywallCommand(String html) {
            super("setHtmlPaywall", AddToEndSingleStrategy.class);
            this.html = html;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).setHtmlPaywall(this.html);
        }
    }

    public final class ShowCancelAnytimeTvCommand extends ViewCommand {
        public ShowCancelAnytimeTvCommand() {
            super("showCancelAnytimeTv", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).showCancelAnytimeTv();
        }
    }

    /**
     * Stores visibility, styled text and a URL for the agreement block and replays them in the
     * same order the view method takes.
     */
    public final class setRobokassaAgreementVisibility extends ViewCommand {
        public final boolean visibility;
        public final Spanned text;
        public final String url;

        public setRobokassaAgreementVisibility(boolean visibility, Spanned text, String url) {
            super("setRobokassaAgreementVisibilityAndText", AddToEndSingleStrategy.class);
            this.visibility = visibility;
            this.text = text;
            this.url = url;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).setRobokassaAgreementVisibilityAndText(this.visibility, this.text, this.url);
        }
    }

    /**
     * Retains the rewarded group's visibility, title and text; apply reorders them to title, text,
     * visibility for the view.
     */
    public final class setRewardedGroupVisibility extends ViewCommand {
        public final boolean visibility;
        public final String title;
        public final String text;

        public setRewardedGroupVisibility(boolean visibility, String title, String text) {
            super("setRewardedGroupVisibilityAndText", AddToEndSingleStrategy.class);
            this.visibility = visibility;
            this.title = title;
            this.text = text;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).setRewardedGroupVisibilityAndText(this.title, this.text, this.visibility);
        }
    }

    public final class UpdatePricesCommand extends ViewCommand {
        public final String firstPrice;
        public final String secondPrice;

        public UpdatePricesCommand(String firstPrice, String secondPrice) {
            super("updatePrices", AddToEndSingleStrategy.class);
            this.firstPrice = firstPrice;
            this.secondPrice = secondPrice;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).updatePrices(this.firstPrice, this.secondPrice);
        }
    }

    /**
     * Two color values and two index values, replayed in constructor order; only the latest set of
     * four is kept in the queue.
     */
    public final class UpdatePricesColorCommand extends ViewCommand {
        public final int firstPriceColor;
        public final int secondPriceColor;
        public final int firstIndex;
        public final int secondIndex;

        public UpdatePricesColorCommand(int firstPriceColor, int secondPriceColor, int firstIndex, int secondIndex) {
            super("updatePricesTextViewColor", AddToEndSingleStrategy.class);
            this.firstPriceColor = firstPriceColor;
            this.secondPriceColor = secondPriceColor;
            this.firstIndex = firstIndex;
            this.secondIndex = secondIndex;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).updatePricesTextViewColor(this.firstPriceColor, this.secondPriceColor, this.firstIndex, this.secondIndex);
        }
    }

    /**
     * Uses a one-execution strategy, unlike the others here, so the dialog close is delivered once
     * and not replayed when a view reattaches.
     */
    public final class CloseRobokassaDialogCommand extends ViewCommand {
        public CloseRobokassaDialogCommand() {
            super("closeRobokassaAgreementDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((ConvertView) mvpView).closeRobokassaAgreementDialog();
        }
    }

    @Override
    public final void setButtonEnabledAndColors(int colorRes, boolean enabled) {
        // The command constructor takes enabled before colorRes, the reverse of this method's
        // parameters; keep that order when editing.
        ViewCommand<ConvertView> commands = new SetButtonStateCommand(enabled, colorRes);

        // beforeApply runs first so the command is kept even when no view is attached and the
        // early return below fires; otherwise the loop applies it directly.
        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.setButtonEnabledAndColors(colorRes, enabled);
        }

        // afterApply lets the strategy settle the command once delivered; under add-to-end-single
        // it stays queued for later reattaches.
        viewCommands.afterApply(commands);
    }

    @Override
    public final void updatePrices(String firstPrice, String secondPrice) {
        // Example: updatePrices("A", "B") then updatePrices("C", "D") leaves only the C/D command
        // queued, so a view attaching afterwards sees C and D, not A and B.
        ViewCommand<ConvertView> commands = new UpdatePricesCommand(firstPrice, secondPrice);

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.updatePrices(firstPrice, secondPrice);
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void updatePricesTextViewColor(int firstPriceColor, int secondPriceColor, int firstIndex, int secondIndex) {
        // The four ints go straight through, in the same order, to both the command and each view.
        ViewCommand<ConvertView> commands = new UpdatePricesColorCommand(firstPriceColor, secondPriceColor, firstIndex, secondIndex);

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.updatePricesTextViewColor(firstPriceColor, secondPriceColor, firstIndex, secondIndex);
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void setRewardedGroupVisibilityAndText(String title, String type, boolean chunked) {
        // The third parameter, chunked, is what the command stores as visibility, and type becomes
        // its text.
        ViewCommand<ConvertView> commands = new setRewardedGroupVisibility(chunked, title, type);

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.setRewardedGroupVisibilityAndText(title, type, chunked);
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void setDefaultPaywall() {
        ViewCommand<ConvertView> commands = new SetDefaultPaywallCommand();

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.setDefaultPaywall();
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void setHtmlPaywall(String html) {
        ViewCommand<ConvertView> commands = new SetHtmlPaywallCommand(html);

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.setHtmlPaywall(html);
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void setRobokassaAgreementVisibilityAndText(boolean visibility, Spanned text, String url) {
        // The argument order already matches the command constructor, unlike the button and
        // watch-ads methods.
        ViewCommand<ConvertView> commands = new setRobokassaAgreementVisibility(visibility, text, url);

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.setRobokassaAgreementVisibilityAndText(visibility, text, url);
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void closeRobokassaAgreementDialog() {
        // If no view is attached when this fires, the command waits in the queue and is delivered
        // once to the next view that attaches.
        ViewCommand<ConvertView> commands = new CloseRobokassaDialogCommand();

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.closeRobokassaAgreementDialog();
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void showRestoreTv() {
        // Show-only commands carry no state; the queue keeps one so a reattached view shows the
        // restore text again.
        ViewCommand<ConvertView> commands = new ShowRestoreTvCommand();

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.showRestoreTv();
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void showCancelAnytimeTv() {
        ViewCommand<ConvertView> commands = new ShowCancelAnytimeTvCommand();

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.showCancelAnytimeTv();
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void showContinueWithRegularVersionButton() {
        // There are no arguments, so each repeated call replaces the queued command with an
        // identical one.
        ViewCommand<ConvertView> commands = new ShowContinueWithRegularVersionButtonCommand();

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.showContinueWithRegularVersionButton();
        }

        viewCommands.afterApply(commands);
    }

    @Override
    public final void setWatchAdsButtonVisibilityAndText(String text, boolean visibility) {
        // The command constructor takes visibility first, reversing this method's
        // text-then-visibility order.
        ViewCommand<ConvertView> commands = new setWatchAdsButtonVisibility(visibility, text);

        viewCommands.beforeApply(commands);
        if (hasNotView()) {
            return;
        }

        for (ConvertView view : views) {
            view.setWatchAdsButtonVisibilityAndText(text, visibility);
        }

        viewCommands.afterApply(commands);
    }
}
