/*
 * Records every HomeView call as a Moxy ViewCommand, so the home screen's state outlives the view
 * being detached and re-attached. Each override first passes its new command to
 * viewCommands.beforeApply, which queues it according to the command's strategy. If no view is
 * attached it stops there and leaves the command for replay. Otherwise it calls the same method on
 * every attached view and then calls afterApply. OneExecutionStateStrategy commands are one-shot
 * events dropped once delivered, while AddToEndSingleStrategy commands keep the latest call of
 * their kind for any view that attaches later.
 */
package app.home.presenter;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the HomeView the presenter calls. The real views sit in the inherited views collection,
 * and every method below shares the inherited viewCommands queue, so replay follows the queue
 * order that beforeApply builds.
 */
public final class MainViewState extends MvpViewState<HomeView> implements HomeView {

    /**
     * Under AddToEndSingleStrategy a newer call replaces any queued visibility command. After true
     * and then false, a view attaching later sees only false.
     */
    @Override
    public final void setProVersionButtonVisibility(boolean z) {
        SetProVersionButtonVisibilityCommand setProVersionButtonVisibilityCommand = new SetProVersionButtonVisibilityCommand(z);
        // beforeApply has to run before the no-view check, so the command is queued even when
        // nothing is attached.
        this.viewCommands.beforeApply(setProVersionButtonVisibilityCommand);
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.setProVersionButtonVisibility(z);
        }
        // Reached only after every attached view got the call. For a one-shot command this is
        // where it leaves the queue, so it is not delivered twice.
        this.viewCommands.afterApply(setProVersionButtonVisibilityCommand);
    }

    /**
     * One-shot: once delivered the command is dropped, so a re-attached view does not open the
     * tutorial again.
     */
    @Override
    public final void showTutorial() {
        ShowTutorialCommand showTutorialCommand = new ShowTutorialCommand();
        this.viewCommands.beforeApply(showTutorialCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showTutorial();
        }
        this.viewCommands.afterApply(showTutorialCommand);
    }

    /**
     * The text and the flag travel in one command, so a replay restores both from the same call,
     * and a newer call supersedes the queued one.
     */
    @Override
    public final void updateProVersionButton(String str, boolean z) {
        UpdateProVersionButtonCommand updateProVersionButtonCommand = new UpdateProVersionButtonCommand(str, z);
        this.viewCommands.beforeApply(updateProVersionButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.updateProVersionButton(str, z);
        }
        this.viewCommands.afterApply(updateProVersionButtonCommand);
    }

    /**
     * The url is passed to each view unchanged and kept in the command in case delivery is
     * delayed.
     */
    @Override
    public final void showSettings(String str) {
        ShowSettingsCommand showSettingsCommand = new ShowSettingsCommand(str);
        this.viewCommands.beforeApply(showSettingsCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showSettings(str);
        }
        this.viewCommands.afterApply(showSettingsCommand);
    }

    /**
     * One-shot, so the toast appears once, either now or on the next attach if no view is present.
     */
    @Override
    public final void showInvalidLinkToast() {
        ShowInvalidLinkToastCommand showInvalidLinkToastCommand = new ShowInvalidLinkToastCommand();
        this.viewCommands.beforeApply(showInvalidLinkToastCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showInvalidLinkToast();
        }
        this.viewCommands.afterApply(showInvalidLinkToastCommand);
    }

    /**
     * Kept as state: the last flag passed is replayed to any view that attaches later.
     */
    @Override
    public final void initTimerBanner(boolean z) {
        InitTimerBannerCommand initTimerBannerCommand = new InitTimerBannerCommand(z);
        this.viewCommands.beforeApply(initTimerBannerCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.initTimerBanner(z);
        }
        this.viewCommands.afterApply(initTimerBannerCommand);
    }

    /**
     * One-shot, like the other tutorial and toast calls.
     */
    @Override
    public final void openRemoveDuplicatesTutorial() {
        OpenRemoveDuplicatesTutorialCommand openRemoveDuplicatesTutorialCommand = new OpenRemoveDuplicatesTutorialCommand();
        this.viewCommands.beforeApply(openRemoveDuplicatesTutorialCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.openRemoveDuplicatesTutorial();
        }
        this.viewCommands.afterApply(openRemoveDuplicatesTutorialCommand);
    }

    /**
     * The function is stored and forwarded, never invoked here. A queued command keeps the
     * reference until a view receives it.
     */
    @Override
    public final void showSubscriptionDialog(Function1<? super FragmentManager, Unit> function1) {
        ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand(function1);
        this.viewCommands.beforeApply(showSubscriptionDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showSubscriptionDialog(function1);
        }
        this.viewCommands.afterApply(showSubscriptionDialogCommand);
    }

    /**
     * Unlike most show calls this uses AddToEndSingleStrategy, so the tip stays queued and is
     * replayed to each view that attaches later, not just once.
     */
    @Override
    public final void showTipHowToRemoveDuplicates() {
        ShowTipHowToRemoveDuplicatesCommand showTipHowToRemoveDuplicatesCommand = new ShowTipHowToRemoveDuplicatesCommand();
        this.viewCommands.beforeApply(showTipHowToRemoveDuplicatesCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showTipHowToRemoveDuplicates();
        }
        this.viewCommands.afterApply(showTipHowToRemoveDuplicatesCommand);
    }

    /**
     * One-shot: clearing happens once and is not repeated on re-attach.
     */
    @Override
    public final void clearEditText() {
        ClearEditTextCommand clearEditTextCommand = new ClearEditTextCommand();
        this.viewCommands.beforeApply(clearEditTextCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.clearEditText();
        }
        this.viewCommands.afterApply(clearEditTextCommand);
    }

    /**
     * Replayed on attach like showTipHowToRemoveDuplicates, because it also uses
     * AddToEndSingleStrategy.
     */
    @Override
    public final void showTipHowToUse() {
        ShowTipHowToUseCommand showTipHowToUseCommand = new ShowTipHowToUseCommand();
        this.viewCommands.beforeApply(showTipHowToUseCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showTipHowToUse();
        }
        this.viewCommands.afterApply(showTipHowToUseCommand);
    }

    /**
     * One-shot, so re-attaching does not hide the keyboard again.
     */
    @Override
    public final void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.hideKeyboard();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * One-shot although it carries a changing value. Ticks queued while no view is attached are
     * kept separately and replayed in order, rather than only the newest.
     */
    @Override
    public final void updateTimer(String str) {
        UpdateTimerCommand updateTimerCommand = new UpdateTimerCommand(str);
        this.viewCommands.beforeApply(updateTimerCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.updateTimer(str);
        }
        this.viewCommands.afterApply(updateTimerCommand);
    }

    /**
     * The string is forwarded as given. If no view is attached the one-shot command waits for the
     * next attach.
     */
    @Override
    public final void openLogin(String str) {
        OpenLoginCommand openLoginCommand = new OpenLoginCommand(str);
        this.viewCommands.beforeApply(openLoginCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.openLogin(str);
        }
        this.viewCommands.afterApply(openLoginCommand);
    }

    /**
     * The url is forwarded to each view. A pending open survives until a view attaches, then is
     * dropped.
     */
    @Override
    public final void openBrowser(String str) {
        OpenBrowserCommand openBrowserCommand = new OpenBrowserCommand(str);
        this.viewCommands.beforeApply(openBrowserCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.openBrowser(str);
        }
        this.viewCommands.afterApply(openBrowserCommand);
    }

    /**
     * One-shot close event. No state is kept after delivery.
     */
    @Override
    public final void closeSupport() {
        CloseSupportCommand closeSupportCommand = new CloseSupportCommand();
        this.viewCommands.beforeApply(closeSupportCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.closeSupport();
        }
        this.viewCommands.afterApply(closeSupportCommand);
    }

    /**
     * One-shot close event, delivered at most once.
     */
    @Override
    public final void closeSettings() {
        CloseSettingsCommand closeSettingsCommand = new CloseSettingsCommand();
        this.viewCommands.beforeApply(closeSettingsCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.closeSettings();
        }
        this.viewCommands.afterApply(closeSettingsCommand);
    }

    /**
     * One-shot: closing is not replayed to views that attach later.
     */
    @Override
    public final void closeBrowser() {
        CloseBrowserCommand closeBrowserCommand = new CloseBrowserCommand();
        this.viewCommands.beforeApply(closeBrowserCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.closeBrowser();
        }
        this.viewCommands.afterApply(closeBrowserCommand);
    }

    /**
     * Each nested command pairs a tag with a strategy in its constructor and re-issues its call in
     * apply when Moxy replays the queue.
     */
    public final class HideKeyboardCommand extends ViewCommand {
        public HideKeyboardCommand() {
            // The tag matches the HomeView method name, and the strategy class decides how
            // beforeApply and afterApply treat this command.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        /**
         * apply is used when a queued command is delivered later. The cast holds because this view
         * state only serves HomeView.
         */
        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).hideKeyboard();
        }
    }

    public final class ClearEditTextCommand extends ViewCommand {
        public ClearEditTextCommand() {
            super("clearEditText", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).clearEditText();
        }
    }

    public final class ShowTutorialCommand extends ViewCommand {
        public ShowTutorialCommand() {
            super("showTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).showTutorial();
        }
    }

    public final class ShowSettingsCommand extends ViewCommand {
        /**
         * Captured at creation, so a delayed delivery uses the url from the original call.
         */
        public final String url;

        public ShowSettingsCommand(String str) {
            super("showSettings", OneExecutionStateStrategy.class);
            this.url = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).showSettings(this.url);
        }
    }

    public final class ShowInvalidLinkToastCommand extends ViewCommand {
        public ShowInvalidLinkToastCommand() {
            super("showInvalidLinkToast", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).showInvalidLinkToast();
        }
    }

    public final class ShowSubscriptionDialogCommand extends ViewCommand {
        /**
         * Held only to be handed to the view. This class never runs it.
         */
        public final Function1<? super FragmentManager, Unit> dialogAction;

        public ShowSubscriptionDialogCommand(Function1 function1) {
            super("showSubscriptionDialog", OneExecutionStateStrategy.class);
            this.dialogAction = function1;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).showSubscriptionDialog(this.dialogAction);
        }
    }

    public final class OpenBrowserCommand extends ViewCommand {
        public final String url;

        public OpenBrowserCommand(String str) {
            super("openBrowser", OneExecutionStateStrategy.class);
            this.url = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).openBrowser(this.url);
        }
    }

    public final class CloseBrowserCommand extends ViewCommand {
        public CloseBrowserCommand() {
            super("closeBrowser", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).closeBrowser();
        }
    }

    public final class CloseSupportCommand extends ViewCommand {
        public CloseSupportCommand() {
            super("closeSupport", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).closeSupport();
        }
    }

    public final class CloseSettingsCommand extends ViewCommand {
        public CloseSettingsCommand() {
            super("closeSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).closeSettings();
        }
    }

    /**
     * One of the commands that keep state through AddToEndSingleStrategy. Only the most recent
     * instance stays queued.
     */
    public final class SetProVersionButtonVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetProVersionButtonVisibilityCommand(boolean z) {
            super("setProVersionButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).setProVersionButtonVisibility(this.visible);
        }
    }

    public final class UpdateProVersionButtonCommand extends ViewCommand {
        /**
         * Button text and flag from the same call, replayed together so they never mix values from
         * different calls.
         */
        public final String proversiontext;
        public final boolean isPoprovalid;

        public UpdateProVersionButtonCommand(String str, boolean z) {
            super("updateProVersionButton", AddToEndSingleStrategy.class);
            this.proversiontext = str;
            this.isPoprovalid = z;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).updateProVersionButton(this.proversiontext, this.isPoprovalid);
        }
    }

    public final class OpenRemoveDuplicatesTutorialCommand extends ViewCommand {
        public OpenRemoveDuplicatesTutorialCommand() {
            super("openRemoveDuplicatesTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).openRemoveDuplicatesTutorial();
        }
    }

    public final class ShowTipHowToRemoveDuplicatesCommand extends ViewCommand {
        public ShowTipHowToRemoveDuplicatesCommand() {
            super("showTipHowToRemoveDuplicates", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).showTipHowToRemoveDuplicates();
        }
    }

    public final class ShowTipHowToUseCommand extends ViewCommand {
        public ShowTipHowToUseCommand() {
            super("showTipHowToUse", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).showTipHowToUse();
        }
    }

    public final class OpenLoginCommand extends ViewCommand {
        public final String loginState;

        public OpenLoginCommand(String str) {
            super("openLogin", OneExecutionStateStrategy.class);
            this.loginState = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).openLogin(this.loginState);
        }
    }

    public final class InitTimerBannerCommand extends ViewCommand {
        /**
         * The last value passed, replayed to later views because this command uses
         * AddToEndSingleStrategy.
         */
        public final boolean proversion;

        public InitTimerBannerCommand(boolean z) {
            super("initTimerBanner", AddToEndSingleStrategy.class);
            this.proversion = z;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).initTimerBanner(this.proversion);
        }
    }

    public final class UpdateTimerCommand extends ViewCommand {
        /**
         * Each queued instance keeps its own string, because one-shot commands are not merged with
         * earlier ones.
         */
        public final String timerProversionAction;

        public UpdateTimerCommand(String str) {
            super("updateTimer", OneExecutionStateStrategy.class);
            this.timerProversionAction = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((HomeView) mvpView).updateTimer(this.timerProversionAction);
        }
    }
}
