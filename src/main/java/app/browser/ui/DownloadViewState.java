/*
 * Records each BrowserView call as a Moxy command and forwards it to every attached view, so a
 * view that attaches later still receives calls made while none was present. Every method follows
 * the same sequence: build the command, give it to viewCommands.beforeApply so the strategy queues
 * it, return early when no view is attached, and otherwise call the method on each view and then
 * afterApply. All commands here use OneExecutionStateStrategy, so a pending call is delivered once
 * and then dropped from the queue.
 */
package app.browser.ui;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import net.galvivik.helper.browser.home.DownloadButton;
import net.galvivik.helper.lib.content.entities.Content;

public final class DownloadViewState extends MvpViewState<BrowserView> implements BrowserView {

    @Override
    public final void showQualityDialog(List<Content> list) {
        ShowQualityDialogCommand command = new ShowQualityDialogCommand(list);
        // beforeApply has to run before the view check: with no view attached the command must
        // already sit in the queue, or the quality list would be lost.
        viewCommands.beforeApply(command);
        // hasNotView() is true when the views set is empty; returning here leaves the command
        // queued and skips afterApply, so the call is delivered when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.showQualityDialog(list);
        }
        // afterApply removes the one-shot command once the attached views have received it, so a
        // view that attaches later does not reopen the dialog.
        viewCommands.afterApply(command);
    }

    @Override
    public final void setDownloadButtonState(DownloadButton.State state) {
        // A button state is one-shot as well, so a view created after delivery gets no replay of
        // it and starts without this state.
        SetDownloadButtonStateCommand command = new SetDownloadButtonStateCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.setDownloadButtonState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void loadDownloadingWebView() {
        LoadDownloadingWebViewCommand command = new LoadDownloadingWebViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.loadDownloadingWebView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showYtFeedNoticeDialog() {
        ShowYtFeedNoticeDialogCommand command = new ShowYtFeedNoticeDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.showYtFeedNoticeDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void loadPage(String page) {
        LoadPageCommand command = new LoadPageCommand(page);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.loadPage(page);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void toastError() {
        ToastErrorCommand command = new ToastErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.toastError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showYtVideoNoticeDialog() {
        ShowYtVideoNoticeDialogCommand command = new ShowYtVideoNoticeDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView view : views) {
            view.showYtVideoNoticeDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command keeps the state captured at call time; if state A and then state B are set
     * while no view is attached, both commands queue and replay in call order, so B is applied
     * last.
     */
    public final class SetDownloadButtonStateCommand extends ViewCommand<BrowserView> {
        public final DownloadButton.State buttonState;

        public SetDownloadButtonStateCommand(DownloadButton.State state) {
            // The string is the command's tag; the strategy class decides how the command is
            // queued and when it is removed.
            super("setDownloadButtonState", OneExecutionStateStrategy.class);
            this.buttonState = state;
        }

        @Override
        public final void apply(BrowserView it) {
            it.setDownloadButtonState(this.buttonState);
        }
    }

    public final class ToastErrorCommand extends ViewCommand<BrowserView> {
        public ToastErrorCommand() {
            super("toastError", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView browserView) {
            browserView.toastError();
        }
    }

    public final class ShowYtFeedNoticeDialogCommand extends ViewCommand<BrowserView> {
        public ShowYtFeedNoticeDialogCommand() {
            super("showYtFeedNoticeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView it) {
            it.showYtFeedNoticeDialog();
        }
    }

    public final class ShowQualityDialogCommand extends ViewCommand<BrowserView> {
        public final List<Content> contents;

        /**
         * The list reference is stored as given and passed unchanged to the view in apply, so
         * changes made to that list before a queued replay are what the view receives.
         */
        public ShowQualityDialogCommand(List list) {
            super("showQualityDialog", OneExecutionStateStrategy.class);
            this.contents = list;
        }

        @Override
        public final void apply(BrowserView it) {
            it.showQualityDialog(this.contents);
        }
    }

    public final class LoadDownloadingWebViewCommand extends ViewCommand<BrowserView> {
        public LoadDownloadingWebViewCommand() {
            super("loadDownloadingWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView it) {
            it.loadDownloadingWebView();
        }
    }

    public final class ShowYtVideoNoticeDialogCommand extends ViewCommand<BrowserView> {
        public ShowYtVideoNoticeDialogCommand() {
            super("showYtVideoNoticeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView it) {
            it.showYtVideoNoticeDialog();
        }
    }

    /**
     * Each loadPage call while detached queues its own command with its page string, and on attach
     * they all run in call order.
     */
    public final class LoadPageCommand extends ViewCommand<BrowserView> {
        public final String page;

        public LoadPageCommand(String page) {
            super("loadPage", OneExecutionStateStrategy.class);
            this.page = page;
        }

        @Override
        public final void apply(BrowserView it) {
            it.loadPage(this.page);
        }
    }


}
