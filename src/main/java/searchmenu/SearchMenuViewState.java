/*
 * Moxy view state for the search menu: each call becomes a command that carries its arguments, is
 * queued, and is then delivered to every attached view. All four commands use the one-execution
 * strategy, so a call made with no view waits in the queue for the next view to attach and is
 * removed once delivered. None is replayed after a view is recreated.
 */
package searchmenu;

import app.search.menu.SearchMenuView;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SearchMenuView (hand-written like its siblings): every command runs once.
 */
public final class SearchMenuViewState extends MvpViewState<SearchMenuView> implements SearchMenuView {

    @Override
    public final void showFileListDialog(String requestKey, List<String> paths) {
        ShowFileListDialogCommand command = new ShowFileListDialogCommand(requestKey, paths);
        // Queued first, so the command is not lost when no view is attached.
        this.viewCommands.beforeApply(command);
        // With no view, the command waits in the queue, and afterApply is skipped so it is not
        // removed.
        if (!hasNotView()) {
            for (SearchMenuView view : this.views) {
                view.showFileListDialog(requestKey, paths);
            }
            // The one-execution strategy removes the command here, after every attached view has
            // received it.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showFileInFiles(String itemPath) {
        ShowFileInFilesCommand command = new ShowFileInFilesCommand(itemPath);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchMenuView view : this.views) {
                view.showFileInFiles(itemPath);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void shareFiles(List<String> paths) {
        ShareFilesCommand command = new ShareFilesCommand(paths);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchMenuView view : this.views) {
                view.shareFiles(paths);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void close() {
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (SearchMenuView view : this.views) {
                view.close();
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowFileListDialogCommand extends ViewCommand<SearchMenuView> {
        /**
         * The fields keep the call's arguments, so a deferred command replays with the same
         * request key and paths.
         */
        public final String requestKey;
        public final List<String> paths;

        ShowFileListDialogCommand(String requestKey, List<String> paths) {
            super("showFileListDialog", OneExecutionStateStrategy.class);
            this.requestKey = requestKey;
            this.paths = paths;
        }

        @Override
        public final void apply(SearchMenuView view) {
            view.showFileListDialog(requestKey, paths);
        }
    }

    public final class ShowFileInFilesCommand extends ViewCommand<SearchMenuView> {
        /**
         * Held for replay when the command is delivered to a view that attaches later.
         */
        public final String itemPath;

        ShowFileInFilesCommand(String itemPath) {
            super("showFileInFiles", OneExecutionStateStrategy.class);
            this.itemPath = itemPath;
        }

        @Override
        public final void apply(SearchMenuView view) {
            view.showFileInFiles(itemPath);
        }
    }

    public final class ShareFilesCommand extends ViewCommand<SearchMenuView> {
        /**
         * The same list reference that shareFiles received, passed on to the view.
         */
        public final List<String> paths;

        ShareFilesCommand(List<String> paths) {
            super("shareFiles", OneExecutionStateStrategy.class);
            this.paths = paths;
        }

        @Override
        public final void apply(SearchMenuView view) {
            view.shareFiles(paths);
        }
    }

    public final class CloseCommand extends ViewCommand<SearchMenuView> {
        CloseCommand() {
            // A close issued with no view attached closes the next view to attach, and no view
            // after it.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(SearchMenuView view) {
            view.close();
        }
    }
}
