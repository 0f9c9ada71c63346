/*
 * Records and relays commands for a delete-files view, so that a view attached later still
 * receives what it missed. Each view method creates a command object and passes it to the command
 * queue's beforeApply. If no view is attached it stops there; otherwise it calls the same method
 * on every attached view and then reports afterApply. Message and progress commands use the
 * add-to-end-single strategy, which keeps the latest one of each for replay. The deleted-folder
 * result, close and error commands use the one-execution strategy, so each is delivered once.
 */
package delete;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DeleteFileViewState extends MvpViewState<DeleteFileView> implements DeleteFileView {

    @Override
    public final void showMessage(String message) {
        SetMessageCommand setMessageCommand = new SetMessageCommand(message);

        viewCommands.beforeApply(setMessageCommand);

        // With no view attached, the command stays in the queue where beforeApply put it, and
        // afterApply is skipped. It is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (DeleteFileView view : views) {
            view.showMessage(message);
        }

        // afterApply lets the command's strategy update the queue after delivery, for example
        // dropping a one-execution command once it has been shown.
        viewCommands.afterApply(setMessageCommand);
    }

    @Override
    public final void showDeletedFolder(String outputDir, List<String> deletedFiles) {
        // The argument order differs here: the command constructor takes the file list first and
        // the directory second, and its apply passes them back in the view's order.
        SendResultFileDeletedCommand sendResultFileDeletedCommand = new SendResultFileDeletedCommand(deletedFiles, outputDir);

        viewCommands.beforeApply(sendResultFileDeletedCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteFileView view : views) {
            view.showDeletedFolder(outputDir, deletedFiles);
        }

        viewCommands.afterApply(sendResultFileDeletedCommand);
    }

    @Override
    public final void closeDialog() {
        ExitCommand exitCommand = new ExitCommand();

        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteFileView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public final void showDeleteError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();

        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteFileView view : views) {
            view.showDeleteError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        UpdateProgressVisibilityCommand updateProgressVisibilityCommand = new UpdateProgressVisibilityCommand(visible);

        viewCommands.beforeApply(updateProgressVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteFileView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(updateProgressVisibilityCommand);
    }

    public final class SetMessageCommand extends ViewCommand<DeleteFileView> {

        public final String message;

        public SetMessageCommand(String message) {
            // Commands share the tag setMessage, so under add-to-end-single a new message replaces
            // any earlier queued one instead of piling up.
            super("setMessage", AddToEndSingleStrategy.class);

            this.message = message;
        }

        @Override
        public final void apply(DeleteFileView view) {
            view.showMessage(message);
        }
    }

    public final class SendResultFileDeletedCommand extends ViewCommand<DeleteFileView> {

        public final List<String> fileNames;
        /**
         * Holds the outputDir argument of showDeletedFolder, while fileNames holds the list of
         * deleted files.
         */
        public final String fileName;

        public SendResultFileDeletedCommand(List<String> fileNames, String fileName) {
            super("sendResultFileDeleted", OneExecutionStateStrategy.class);

            this.fileNames = fileNames;
            this.fileName = fileName;
        }

        @Override
        public final void apply(DeleteFileView view) {
            view.showDeletedFolder(fileName, fileNames);
        }
    }

    public final class ExitCommand extends ViewCommand<DeleteFileView> {

        public ExitCommand() {
            // A one-execution close request reaches a view once and is not replayed when a view
            // attaches again.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(DeleteFileView view) {
            view.closeDialog();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<DeleteFileView> {

        public ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(DeleteFileView view) {
            view.showDeleteError();
        }
    }

    public final class UpdateProgressVisibilityCommand extends ViewCommand<DeleteFileView> {

        public final boolean visible;

        public UpdateProgressVisibilityCommand(boolean visible) {
            // Only the latest visibility under the tag updateProgressVisibility stays queued, so a
            // reattached view gets the current progress state.
            super("updateProgressVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public final void apply(DeleteFileView view) {
            view.setProgressVisible(visible);
        }
    }
}
