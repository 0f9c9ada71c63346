/*
 * Moxy view state for the sharing dialog: each call is queued as a command with its arguments,
 * sent to all attached views, and kept according to its strategy. The list setup, the items and
 * the amount text use add-to-end-single, so a view attaching later rebuilds the latest list and
 * text. Sharing and closing run once and are never replayed after delivery.
 */
package sharing;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each sharing dialog command so it can be replayed to views that attach later.
 */
public final class SharingViewState extends MvpViewState<SharingView> implements SharingView {

    @Override
    public final void showItems(java.util.List<SharingFileViewObject> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        // Queued before the view check, so a call made with no view attached is delivered when one
        // attaches.
        viewCommands.beforeApply(command);
        // afterApply is skipped here, so the command stays queued for the next view.
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            view.showItems(items);
        }
        // For add-to-end-single commands this keeps the command; for the one-execution commands
        // below it removes it.
        viewCommands.afterApply(command);
    }

    @Override
    public final void setupList() {
        SetupListCommand command = new SetupListCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            view.setupList();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void setAmountText(String amount) {
        SetAmountTextCommand command = new SetAmountTextCommand(amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            view.setAmountText(amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void shareFiles(String requestKey, java.util.List<? extends android.net.Uri> uris) {
        ShareFilesCommand command = new ShareFilesCommand(requestKey, uris);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            view.shareFiles(requestKey, uris);
        }
        // Here the one-execution strategy removes the command, so sharing is not repeated for
        // later views.
        viewCommands.afterApply(command);
    }

    @Override
    public final void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            view.close();
        }
        // Removed after delivery, so a later view is not closed again.
        viewCommands.afterApply(command);
    }

    public final class ShowItemsCommand extends ViewCommand<SharingView> {
        public final java.util.List<SharingFileViewObject> items;

        ShowItemsCommand(java.util.List<SharingFileViewObject> items) {
            // Each new showItems replaces the previous one and moves to the end of the queue.
            // After showItems, setupList and showItems again, a new view gets setupList first and
            // then the second items.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(SharingView view) {
            view.showItems(items);
        }
    }

    public final class SetupListCommand extends ViewCommand<SharingView> {

        SetupListCommand() {
            // Replayed so that every new view sets up its list; repeated calls keep a single copy.
            super("setupList", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SharingView view) {
            view.setupList();
        }
    }

    public final class SetAmountTextCommand extends ViewCommand<SharingView> {
        public final String amount;

        SetAmountTextCommand(String amount) {
            // Only the latest amount text stays in the queue.
            super("setAmountText", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public final void apply(SharingView view) {
            view.setAmountText(amount);
        }
    }

    public final class ShareFilesCommand extends ViewCommand<SharingView> {
        public final String requestKey;
        public final java.util.List<? extends android.net.Uri> uris;

        ShareFilesCommand(String requestKey, java.util.List<? extends android.net.Uri> uris) {
            // One-execution means a share made with no view attached waits for the next view and
            // is then dropped.
            super("shareFiles", OneExecutionStateStrategy.class);
            this.requestKey = requestKey;
            this.uris = uris;
        }

        @Override
        public final void apply(SharingView view) {
            view.shareFiles(requestKey, uris);
        }
    }

    public final class CloseCommand extends ViewCommand<SharingView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SharingView view) {
            view.close();
        }
    }
}
