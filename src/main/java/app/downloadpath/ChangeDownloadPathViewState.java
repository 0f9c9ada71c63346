/*
 * Each of the four view calls builds a command, passes it to viewCommands.beforeApply, forwards
 * the call to every attached view when there is one, then calls afterApply. The size, SD card and
 * picker commands use AddToEndSingleStrategy, so the queue holds only the latest of each.
 * closeDialog uses OneExecutionStateStrategy and leaves the queue after running once.
 */
package app.downloadpath;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the download folder dialog: each call is kept as a command and replayed by its strategy.
 */
public final class ChangeDownloadPathViewState extends MvpViewState<ChangeDownloadPathView> implements ChangeDownloadPathView {

    @Override
    public final void updatePhoneSize(String size) {
        // Recorded first, so a view attaching later still receives the newest size.
        UpdatePhoneSizeCommand command = new UpdatePhoneSizeCommand(size);
        this.viewCommands.beforeApply(command);
        // With no view the whole block is skipped, afterApply included; only a one-shot command
        // depends on that.
        if (!hasNotView()) {
            for (ChangeDownloadPathView view : this.views) {
                view.updatePhoneSize(size);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void updateSdCardState(String size, boolean sdCardPathExist) {
        // Size and flag travel in one command, so a replay restores both together and never one
        // without the other.
        UpdateSdCardStateCommand command = new UpdateSdCardStateCommand(size, sdCardPathExist);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ChangeDownloadPathView view : this.views) {
                view.updateSdCardState(size, sdCardPathExist);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showFolderPicker(List<String> paths) {
        // A later call replaces the queued picker list, so a replay shows the picker with the
        // latest paths.
        ShowFolderPickerCommand command = new ShowFolderPickerCommand(paths);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ChangeDownloadPathView view : this.views) {
                view.showFolderPicker(paths);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void closeDialog() {
        // If no dialog view is attached, the close waits in the queue and runs on the next attach.
        CloseDialogCommand command = new CloseDialogCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ChangeDownloadPathView view : this.views) {
                view.closeDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The tag "updatePhoneSize" is what AddToEndSingleStrategy compares, so an earlier command
     * with that tag is removed.
     */
    public final class UpdatePhoneSizeCommand extends ViewCommand<ChangeDownloadPathView> {
        public final String size;
        UpdatePhoneSizeCommand(String size) {
            super("updatePhoneSize", AddToEndSingleStrategy.class);
            this.size = size;
        }

        @Override
        public final void apply(ChangeDownloadPathView view) {
            view.updatePhoneSize(this.size);
        }
    }

    public final class UpdateSdCardStateCommand extends ViewCommand<ChangeDownloadPathView> {
        public final String size;
        public final boolean sdCardPathExist;
        UpdateSdCardStateCommand(String size, boolean sdCardPathExist) {
            super("updateSdCardState", AddToEndSingleStrategy.class);
            this.size = size;
            this.sdCardPathExist = sdCardPathExist;
        }

        @Override
        public final void apply(ChangeDownloadPathView view) {
            view.updateSdCardState(this.size, this.sdCardPathExist);
        }
    }

    public final class ShowFolderPickerCommand extends ViewCommand<ChangeDownloadPathView> {
        public final List<String> paths;
        ShowFolderPickerCommand(List<String> paths) {
            super("showFolderPicker", AddToEndSingleStrategy.class);
            this.paths = paths;
        }

        @Override
        public final void apply(ChangeDownloadPathView view) {
            view.showFolderPicker(this.paths);
        }
    }

    /**
     * Has no fields, since closing needs no arguments; the one-shot strategy drops it after it
     * runs.
     */
    public final class CloseDialogCommand extends ViewCommand<ChangeDownloadPathView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ChangeDownloadPathView view) {
            view.closeDialog();
        }
    }
}
