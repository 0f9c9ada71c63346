/*
 * Buffers and forwards file-menu commands using Moxy. Each view method wraps its arguments in a
 * command and registers it with the command queue. Only when at least one view is attached does it
 * call the same method on every attached view and then mark the command applied. Commands queued
 * while no view is attached stay in the queue and reach views that attach later. The nested
 * command classes carry each call's arguments and replay them through apply, and the strategy
 * chosen in each constructor decides whether a command survives after it runs.
 */
package app.menu;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FileViewState extends MvpViewState<FilesMenuView> implements FilesMenuView {

    @Override
    public final void hideSelectButton() {
        HideSelectButtonCommand hideSelectButtonCommand = new HideSelectButtonCommand();
        // Registered before the views are called, whether or not any view is attached.
        this.viewCommands.beforeApply(hideSelectButtonCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.hideSelectButton();
            }

            // Reached only when views were called; with no view attached, the command is left
            // queued for later replay.
            this.viewCommands.afterApply(hideSelectButtonCommand);
        }
    }

    @Override
    public final void hideShareButton() {
        // Uses a one-shot command, so once it has reached the attached views it is not replayed to
        // views that attach later.
        HideSharingCommand hideSharingCommand = new HideSharingCommand();
        this.viewCommands.beforeApply(hideSharingCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.hideShareButton();
            }

            this.viewCommands.afterApply(hideSharingCommand);
        }
    }

    @Override
    public final void showFileInfoDialog(String str, String str2, String str3, String str4, String str5, String str6, int i) {
        // The seven values are stored in the command in the same order, so a view that attaches
        // later receives the same dialog contents.
        ShowFileInfoDialogCommand showFileInfoDialogCommand = new ShowFileInfoDialogCommand(str, str2, str3, str4, str5, str6, i);
        this.viewCommands.beforeApply(showFileInfoDialogCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.showFileInfoDialog(str, str2, str3, str4, str5, str6, i);
            }

            this.viewCommands.afterApply(showFileInfoDialogCommand);
        }
    }

    @Override
    public final void setConvertVisible(boolean z) {
        // Only the latest visibility command stays in the queue, so a view that attaches later
        // sees the final visibility rather than every change.
        DisplayConvertButtonCommand displayConvertButtonCommand = new DisplayConvertButtonCommand(z);
        this.viewCommands.beforeApply(displayConvertButtonCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.setConvertVisible(z);
            }

            this.viewCommands.afterApply(displayConvertButtonCommand);
        }
    }

    @Override
    public final void sendPositionResult(int i, String str) {
        // The position and path stay queued after delivery, so views that attach later receive
        // this result again; a newer call replaces the older one.
        ConvertCommand convertCommand = new ConvertCommand(i, str);
        this.viewCommands.beforeApply(convertCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.sendPositionResult(i, str);
            }

            this.viewCommands.afterApply(convertCommand);
        }
    }

    @Override
    public final void close() {
        // Closing is queued as one-shot: with no view attached it waits and runs once on the next
        // view.
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.close();
            }

            this.viewCommands.afterApply(exitCommand);
        }
    }

    @Override
    public final void sendPositionRequest(int requestCode, String path) {
        // As with sendPositionResult, the request code and path stay queued after delivery and are
        // replaced by the next call.
        SendResultSelectCommand sendResultSelectCommand = new SendResultSelectCommand(requestCode, path);
        this.viewCommands.beforeApply(sendResultSelectCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.sendPositionRequest(requestCode, path);
            }

            this.viewCommands.afterApply(sendResultSelectCommand);
        }
    }

    @Override
    public final void showPathsDialog(String str, List<String> list) {
        // The command's constructor takes the list before the title, the reverse of this method's
        // parameters.
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(list, str);
        this.viewCommands.beforeApply(showDeleteDialogCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.showPathsDialog(str, list);
            }

            this.viewCommands.afterApply(showDeleteDialogCommand);
        }
    }

    @Override
    public final void showPathListDialog(String str, List<String> list) {
        // Same argument swap as showPathsDialog; the command is one-shot, so the sharing dialog is
        // not shown again to later views.
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(list, str);
        this.viewCommands.beforeApply(showSharingDialogCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.showPathListDialog(str, list);
            }

            this.viewCommands.afterApply(showSharingDialogCommand);
        }
    }

    @Override
    public final void showFileOptions(int i, String str, String str2, String str3) {
        // The command constructor expects the two names, then the position, then the path; apply
        // restores this method's order.
        ShowRenameDialogCommand showRenameDialogCommand = new ShowRenameDialogCommand(str, str2, i, str3);
        this.viewCommands.beforeApply(showRenameDialogCommand);

        if (!hasNotView()) {

            for (FilesMenuView filesMenuView : this.views) {
                filesMenuView.showFileOptions(i, str, str2, str3);
            }

            this.viewCommands.afterApply(showRenameDialogCommand);
        }
    }

    /**
     * One-shot command: it is dropped from the queue once applied, so it runs on the views present
     * at that moment or on the next one to attach.
     */
    public final class HideSharingCommand extends ViewCommand<FilesMenuView> {
        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.hideShareButton();
        }

        public HideSharingCommand() {
            super("hideSharing", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Stays in the queue after it runs, and a new command of this class removes the earlier one,
     * so only the last request code and path are replayed.
     */
    public final class SendResultSelectCommand extends ViewCommand<FilesMenuView> {
        public final int requestCode;
        public final String path;

        public SendResultSelectCommand(int i, String str) {
            super("sendResultSelect", AddToEndSingleStrategy.class);
            this.requestCode = i;
            this.path = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendPositionRequest(requestCode, path);
        }
    }

    /**
     * Holds the list and title for the sharing dialog; apply passes them back in the view method's
     * title-then-list order.
     */
    public final class ShowSharingDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> items;
        public final String title;

        public ShowSharingDialogCommand(List<String> list, String str) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.items = list;
            this.title = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showPathListDialog(title, items);
        }
    }

    /**
     * Stores the arguments under the names shown; apply calls showFileOptions with the position
     * first, then the two names, then the path.
     */
    public final class ShowRenameDialogCommand extends ViewCommand<FilesMenuView> {
        public final String oldName;
        public final String newName;
        public final int position;
        public final String path;

        public ShowRenameDialogCommand(String oldName, String newName, int position, String path) {
            super("showRenameDialog", OneExecutionStateStrategy.class);
            this.oldName = oldName;
            this.newName = newName;
            this.position = position;
            this.path = path;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showFileOptions(position, oldName, newName, path);
        }
    }

    /**
     * Backs showPathsDialog and is one-shot, so the dialog reaches views only once; apply restores
     * the title and list to the view's order.
     */
    public final class ShowDeleteDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> items;
        public final String title;

        public ShowDeleteDialogCommand(List<String> list, String str) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.items = list;
            this.title = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showPathsDialog(title, items);
        }
    }

    /**
     * Only the newest visibility flag stays queued, and it is reapplied whenever a view attaches.
     */
    public final class DisplayConvertButtonCommand extends ViewCommand<FilesMenuView> {
        public final boolean isVisible;

        public DisplayConvertButtonCommand(boolean z) {
            super("displayConvertButton", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.setConvertVisible(isVisible);
        }
    }

    /**
     * Backs sendPositionResult and is kept after delivery, so the last position and path are
     * reapplied to a newly attached view.
     */
    public final class ConvertCommand extends ViewCommand<FilesMenuView> {
        public final int position;
        public final String path;

        public ConvertCommand(int position, String path) {
            super("convert", AddToEndSingleStrategy.class);
            this.position = position;
            this.path = path;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendPositionResult(position, path);
        }
    }

    /**
     * Unlike HideSharingCommand, this one stays in the queue, so the select button is hidden again
     * on every view that attaches later.
     */
    public final class HideSelectButtonCommand extends ViewCommand<FilesMenuView> {
        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.hideSelectButton();
        }

        public HideSelectButtonCommand() {
            super("hideSelectButton", AddToEndSingleStrategy.class);
        }
    }

    /**
     * The fields take the constructor arguments in order, whatever the parameter names; apply
     * passes them to showFileInfoDialog in that same order.
     */
    public final class ShowFileInfoDialogCommand extends ViewCommand<FilesMenuView> {
        public final String fileName;
        public final String filePath;
        public final String mimeType;
        public final String dateModified;
        public final String fileSize;
        public final String owner;
        public final int permissions;

        public ShowFileInfoDialogCommand(String fileName, String fullName, String language, String lastModified, String size, String owner, int permissions) {
            super("showFileInfoDialog", OneExecutionStateStrategy.class);
            this.fileName = fileName;
            this.filePath = fullName;
            this.mimeType = language;
            this.dateModified = lastModified;
            this.fileSize = size;
            this.owner = owner;
            this.permissions = permissions;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showFileInfoDialog(fileName, filePath, mimeType, dateModified, fileSize, owner, permissions);
        }
    }

    /**
     * One-shot: applied to the views attached at that moment, or to the next one to attach, and
     * then dropped from the queue.
     */
    public final class ExitCommand extends ViewCommand<FilesMenuView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.close();
        }
    }

}
