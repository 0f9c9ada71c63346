/*
 * Records calls on the file-info view so that a view attaching later gets the same state. Each
 * interface method wraps its arguments in a command and hands it to viewCommands.beforeApply. It
 * then forwards the call to every attached view and finishes with afterApply. When no view is
 * attached, the method returns right after beforeApply, so the command sits only in the stored
 * state and its apply method replays the call once a view attaches. All four commands use
 * AddToEndSingleStrategy, so the state keeps only the newest command of each kind, for example the
 * last size visibility flag.
 */
package fileinfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class FileInfoViewState extends MvpViewState<FileInfoView> implements FileInfoView {
    @Override
    public void setSizeVisible(boolean visible) {
        SetSizeVisibilityCommand command = new SetSizeVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        // With no attached view, beforeApply has already stored the command, so returning here
        // loses nothing; afterApply is simply not reached.
        if (hasNotView()) {
            return;
        }

        for (FileInfoView view : views) {
            view.setSizeVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDurationVisible(boolean visible) {
        SetDurationVisibilityCommand command = new SetDurationVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileInfoView view : views) {
            view.setDurationVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadPath(String path) {
        ShowDownloadPathDialogCommand command = new ShowDownloadPathDialogCommand(path);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileInfoView view : views) {
            view.showDownloadPath(path);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All seven values pass through unchanged; the command keeps the title in its field named
     * command and hands it back as the second argument on replay.
     */
    @Override
    public void showFileInfo(String id, String title, String size, String duration, String date, String resolution, int iconRes) {
        SetFileInfoCommand command = new SetFileInfoCommand(id, title, size, duration, date, resolution, iconRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileInfoView view : views) {
            view.showFileInfo(id, title, size, duration, date, resolution, iconRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply calls showFileInfo with the stored values in the original argument order, so a view
     * attached later shows the most recent file info.
     */
    public final class SetFileInfoCommand extends ViewCommand<FileInfoView> {
        public final String command;
        public final String id;
        public final String size;
        public final String duration;
        public final String date;
        public final String resolution;
        public final int iconRes;

        public SetFileInfoCommand(String id, String title, String size, String duration, String date, String resolution, int iconRes) {
            super("setFileInfo", AddToEndSingleStrategy.class);
            this.id = id;
            this.command = title;
            this.size = size;
            this.duration = duration;
            this.date = date;
            this.resolution = resolution;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(FileInfoView fileInfoView) {
            fileInfoView.showFileInfo(id, command, size, duration, date, resolution, iconRes);
        }
    }

    public final class SetDurationVisibilityCommand extends ViewCommand<FileInfoView> {
        public final boolean command;

        public SetDurationVisibilityCommand(boolean command) {
            super("setDurationVisibility", AddToEndSingleStrategy.class);
            this.command = command;
        }

        @Override
        public void apply(FileInfoView fileInfoView) {
            fileInfoView.setDurationVisible(command);
        }
    }

    /**
     * Holds a single flag; a later setSizeVisible call replaces this command in the state, so only
     * the newest visibility is replayed.
     */
    public final class SetSizeVisibilityCommand extends ViewCommand<FileInfoView> {
        public final boolean command;

        public SetSizeVisibilityCommand(boolean command) {
            super("setSizeVisibility", AddToEndSingleStrategy.class);
            this.command = command;
        }

        @Override
        public void apply(FileInfoView fileInfoView) {
            fileInfoView.setSizeVisible(command);
        }
    }

    /**
     * The path is held in the field named id and passed back to showDownloadPath when the command
     * is replayed to a view that attaches later.
     */
    public final class ShowDownloadPathDialogCommand extends ViewCommand<FileInfoView> {
        public final String id;

        public ShowDownloadPathDialogCommand(String path) {
            super("showDownloadPathDialog", AddToEndSingleStrategy.class);
            id = path;
        }

        @Override
        public void apply(FileInfoView fileInfoView) {
            fileInfoView.showDownloadPath(id);
        }
    }
}
