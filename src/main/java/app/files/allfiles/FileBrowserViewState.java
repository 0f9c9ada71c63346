/*
 * Records each call the presenter makes on the files screen's view as a Moxy command object, so
 * the call reaches the views attached now and can be replayed to views that attach later. Each
 * interface method builds a command, passes it to the shared viewCommands queue through
 * beforeApply, forwards the call to every attached view, then reports it through afterApply. Each
 * nested command class holds the call's arguments and repeats the same interface method in apply.
 * The strategy class given to each command decides what stays queued: AddToEndSingleStrategy keeps
 * the newest command of that kind as lasting state, while OneExecutionStateStrategy commands are
 * delivered once and then dropped.
 */
package app.files.allfiles;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.breadcrumbs.BreadCrumbsViewObject;
import ui.model.ToolbarData;
import ui.model.EmptyData;

/**
 * MvpViewState owns the views collection and the viewCommands queue that every method below uses.
 * Each override follows the same four steps, so a new FilesView method needs its own command class
 * and an override built the same way, or the call will not be replayed after recreation.
 */
public final class FileBrowserViewState extends MvpViewState<FilesView> implements FilesView {
    /**
     * The call is recorded as a SetLinearLayoutCommand, which replays showEmptyState; being
     * keep-latest, a repeated call replaces the queued one instead of stacking a second copy.
     */
    @Override
    public final void showEmptyState() {
        ViewCommand viewCommand = new SetLinearLayoutCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached, and a view that attaches later receives it from the queue.
        this.viewCommands.beforeApply(viewCommand);
        // Returning here skips both the direct call and afterApply, which leaves the command
        // waiting in the queue until a view attaches.
        if (hasNotView()) return;
        // Every attached view gets the same call, in the iteration order of the views collection.
        for (FilesView view : this.views) view.showEmptyState();
        // afterApply lets the strategy act after delivery; for this keep-latest command nothing is
        // removed, so it is replayed on every later attach.
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * The arguments go to UpdateAdapterItemsCommand in its constructor order (items, oldPos,
     * selectionEnabled), and its apply restores the interface order. Only the list reference is
     * stored, so changes the caller makes to that list afterwards show up when the command is
     * replayed.
     */
    @Override
    public final void showMultipleSelection(int oldPos, List selectableItems, boolean selectionEnabled) {
        ViewCommand viewCommand = new UpdateAdapterItemsCommand(selectableItems, oldPos, selectionEnabled);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showMultipleSelection(oldPos, selectableItems, selectionEnabled);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void hideLoading() {
        // Recorded as SetGridLayoutCommand, whose apply calls hideLoading, so after recreation the
        // view gets hideLoading again once.
        ViewCommand viewCommand = new SetGridLayoutCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.hideLoading();
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * ShowMoveToCommand is one-shot. If no view is attached, it waits in the queue; the first view
     * to attach receives it, after which it is removed, so a later attach does not see it again.
     */
    @Override
    public final void showRemovedPaths(List<String> removedPaths) {
        ViewCommand viewCommand = new ShowMoveToCommand(removedPaths);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showRemovedPaths(removedPaths);
        // For this one-shot command afterApply takes it out of the queue, so the removed paths are
        // not shown again to a recreated view.
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * Only the newest UpdateBreadCrumbsCommand stays queued, so a recreated view is given the most
     * recent list and none of the earlier ones.
     */
    @Override
    public final void showFiles(List<BreadCrumbsViewObject> viewObjects) {
        ViewCommand viewCommand = new UpdateBreadCrumbsCommand(viewObjects);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showFiles(viewObjects);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * UpdateAdapterItemCommand takes item before pos; its apply puts pos first again when calling
     * showSingleSelection.
     */
    @Override
    public final void showSingleSelection(int pos, Object item, boolean isStartingSelection) {
        ViewCommand viewCommand = new UpdateAdapterItemCommand(item, pos, isStartingSelection);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showSingleSelection(pos, item, isStartingSelection);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * Example: openFile(uri, mimeType) called while detached leaves one OpenFileCommand in the
     * queue; when a view attaches it is applied with the same uri and mimeType, then dropped, so
     * the file is opened once.
     */
    @Override
    public final void openFile(Uri fileUri, String mimeType) {
        ViewCommand viewCommand = new OpenFileCommand(fileUri, mimeType);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.openFile(fileUri, mimeType);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * Recorded as a one-shot OpenPdfCommand tagged "openPdf", whose apply calls showRenameDialog
     * with the two strings in the same order.
     */
    @Override
    public final void showRenameDialog(String selectedFileName, String fullSelectedFilePath) {
        ViewCommand viewCommand = new OpenPdfCommand(selectedFileName, fullSelectedFilePath);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showRenameDialog(selectedFileName, fullSelectedFilePath);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * ShowBreadCrumbsCommand is keep-latest: calling with true and then false leaves only the
     * false command queued, so a recreated view is given false.
     */
    @Override
    public final void setSelectionEnabled(boolean selectionEnabled) {
        ViewCommand viewCommand = new ShowBreadCrumbsCommand(selectionEnabled);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.setSelectionEnabled(selectionEnabled);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * ShowCreateFolderDialogCommand is one-shot and carries both strings unchanged to
     * showErrorMessage on replay.
     */
    @Override
    public final void showErrorMessage(String currentPath, String randomFileName) {
        ViewCommand viewCommand = new ShowCreateFolderDialogCommand(currentPath, randomFileName);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showErrorMessage(currentPath, randomFileName);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * A one-shot OpenImageCommand holds the position and is delivered once.
     */
    @Override
    public final void showItemSelected(int imagePosition) {
        ViewCommand viewCommand = new OpenImageCommand(imagePosition);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showItemSelected(imagePosition);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * The keys set and listener sit in a keep-latest command, so each view that attaches later is
     * registered again with the newest pair; a second call replaces the queued pair rather than
     * adding to it.
     */
    @Override
    public final void listenFragmentResults(Set<String> keys, Function2<? super String, ? super Bundle, Unit> listener) {
        ViewCommand viewCommand = new SetFragmentResultListenerCommand(keys, listener);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.listenFragmentResults(keys, listener);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * ShowSharingDialogCommand takes the names before the path; apply swaps them back into the
     * interface order.
     */
    @Override
    public final void showShareDialog(String filePath, List selectedFileNames) {
        ViewCommand viewCommand = new ShowSharingDialogCommand(selectedFileNames, filePath);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showShareDialog(filePath, selectedFileNames);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showSortDialog(ToolbarData toolbarState) {
        // UpdateToolbarCommand keeps only the newest ToolbarData, whose apply calls
        // showSortDialog.
        ViewCommand viewCommand = new UpdateToolbarCommand(toolbarState);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showSortDialog(toolbarState);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showFilterDialog(EmptyData emptyData) {
        // ShowEmptyDataMessageCommand keeps the newest EmptyData as lasting state for replay.
        ViewCommand viewCommand = new ShowEmptyDataMessageCommand(emptyData);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showFilterDialog(emptyData);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showDeleteDialog(String currentPath, List selectedFileNames) {
        // The constructor takes selectedFileNames first and currentPath second, the reverse of
        // this method; its apply calls showDeleteDialog in the method's order.
        ViewCommand viewCommand = new ShowDeleteDialogCommand(selectedFileNames, currentPath);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showDeleteDialog(currentPath, selectedFileNames);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showFileInfo(String fullFilePath, String displayName, String mimeType, int x, int y) {
        // All five values, including x and y, are stored and passed back unchanged; the command is
        // one-shot.
        ViewCommand viewCommand = new ShowFileMenuCommand(fullFilePath, displayName, mimeType, x, y);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showFileInfo(fullFilePath, displayName, mimeType, x, y);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showRenamedItem(int itemLocationOnScreen, String displayName) {
        // OpenMediaCommand is one-shot and keeps the int and name in the same order as this
        // method.
        ViewCommand viewCommand = new OpenMediaCommand(itemLocationOnScreen, displayName);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.showRenamedItem(itemLocationOnScreen, displayName);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void setSearchVisible(boolean searchInProgress) {
        // UpdateProgressCommand is keep-latest, so only the last searchInProgress value is
        // replayed.
        ViewCommand viewCommand = new UpdateProgressCommand(searchInProgress);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (FilesView view : this.views) view.setSearchVisible(searchInProgress);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * A non-static inner class, so each instance also holds a reference to the enclosing view
     * state. The string passed to super is the command's tag, and the strategy class decides how
     * the queue treats it.
     */
    public final class ShowFileMenuCommand extends ViewCommand {
        public final String fullFilePath;
        
        public final String displayName;
        
        public final String mimeType;
        
        public final int x;
        
        public final int y;
        
        public ShowFileMenuCommand(String fullFilePath, String displayName, String mimeType, int x, int y) {
            // OneExecutionStateStrategy drops the command from the queue after its first delivery.
            super("showFileMenu", OneExecutionStateStrategy.class);
            this.fullFilePath = fullFilePath;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.x = x;
            this.y = y;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showFileInfo(fullFilePath, displayName, mimeType, x, y);
        }
    }
    
    /**
     * Holds the names list by reference along with the path, for one delivery of showDeleteDialog.
     */
    public final class ShowDeleteDialogCommand extends ViewCommand {
        public final List<String> selectedFileNames;
        
        public final String currentPath;
        
        public ShowDeleteDialogCommand(List<String> selectedFileNames, String currentPath) {super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.selectedFileNames = selectedFileNames;
            this.currentPath = currentPath;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showDeleteDialog(currentPath, selectedFileNames);
        }
    }
    
    /**
     * Stores the names list reference and the path; apply passes the path first.
     */
    public final class ShowSharingDialogCommand extends ViewCommand {
        public final List<String> selectedFileNames;
        
        public final String filePath;
        
        public ShowSharingDialogCommand(List<String> selectedFileNames, String filePath) {super("showSharingDialog", OneExecutionStateStrategy.class);
            this.selectedFileNames = selectedFileNames;
            this.filePath = filePath;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showShareDialog(filePath, selectedFileNames);
        }
    }
    
    /**
     * Carries only the removed paths list, which apply hands to showRemovedPaths.
     */
    public final class ShowMoveToCommand extends ViewCommand {
        public final List<String> removedPaths;
        
        public ShowMoveToCommand(List<String> removedPaths) {super("showMoveTo", OneExecutionStateStrategy.class);
            this.removedPaths = removedPaths;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showRemovedPaths(removedPaths);
        }
    }
    
    /**
     * Its two strings reach showErrorMessage in the same order they were stored.
     */
    public final class ShowCreateFolderDialogCommand extends ViewCommand {
        public final String currentPath;
        
        public final String randomFileName;
        
        public ShowCreateFolderDialogCommand(String currentPath, String randomFileName) {super("showCreateFolderDialog", OneExecutionStateStrategy.class);
            this.currentPath = currentPath;
            this.randomFileName = randomFileName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showErrorMessage(currentPath, randomFileName);
        }
    }
    
    /**
     * One-shot command for showRenamedItem holding an int and a display name.
     */
    public final class OpenMediaCommand extends ViewCommand {
        public final int itemLocationOnScreen;
        
        public final String displayName;
        
        public OpenMediaCommand(int itemLocationOnScreen, String displayName) {super("openMedia", OneExecutionStateStrategy.class);
            this.itemLocationOnScreen = itemLocationOnScreen;
            this.displayName = displayName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showRenamedItem(itemLocationOnScreen, displayName);
        }
    }
    
    public final class OpenImageCommand extends ViewCommand {
        public final int imagePosition;
        
        public OpenImageCommand(int imagePosition) {super("openImage", OneExecutionStateStrategy.class);
            this.imagePosition = imagePosition;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showItemSelected(imagePosition);
        }
    }
    
    /**
     * Despite its tag, apply calls showRenameDialog with the stored name and path.
     */
    public final class OpenPdfCommand extends ViewCommand {
        public final String selectedFileName;
        
        public final String fullSelectedFilePath;
        
        public OpenPdfCommand(String selectedFileName, String fullSelectedFilePath) {super("openPdf", OneExecutionStateStrategy.class);
            this.selectedFileName = selectedFileName;
            this.fullSelectedFilePath = fullSelectedFilePath;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showRenameDialog(selectedFileName, fullSelectedFilePath);
        }
    }
    
    public final class OpenFileCommand extends ViewCommand {
        public final Uri fileUri;
        
        public final String mimeType;
        
        public OpenFileCommand(Uri fileUri, String mimeType) {super("openFile", OneExecutionStateStrategy.class);
            this.fileUri = fileUri;
            this.mimeType = mimeType;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).openFile(fileUri, mimeType);
        }
    }
    
    /**
     * Has no arguments, so every instance replays the same way, and keeping one queued copy is
     * enough.
     */
    public final class SetLinearLayoutCommand extends ViewCommand {
        public SetLinearLayoutCommand() {super("setLinearLayout", AddToEndSingleStrategy.class);
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showEmptyState();
        }
    }
    
    /**
     * Argument-free keep-latest command whose apply calls hideLoading.
     */
    public final class SetGridLayoutCommand extends ViewCommand {
        public SetGridLayoutCommand() {super("setGridLayout", AddToEndSingleStrategy.class);
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).hideLoading();
        }
    }
    
    /**
     * The field is declared as List<?> while the constructor takes a raw List; apply passes the
     * same reference back.
     */
    public final class UpdateAdapterItemsCommand extends ViewCommand {
        public final List<?> selectableItems;
        
        public final int oldPos;
        
        public final boolean selectionEnabled;
        
        public UpdateAdapterItemsCommand(List selectableItems, int oldPos, boolean selectionEnabled) {super("updateAdapterItems", AddToEndSingleStrategy.class);
            this.selectableItems = selectableItems;
            this.oldPos = oldPos;
            this.selectionEnabled = selectionEnabled;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showMultipleSelection(oldPos, selectableItems, selectionEnabled);
        }
    }
    
    /**
     * Stores item as Object, so any element type can be replayed without a cast.
     */
    public final class UpdateAdapterItemCommand extends ViewCommand {
        public final Object item;
        
        public final int pos;
        
        public final boolean isStartingSelection;
        
        public UpdateAdapterItemCommand(Object item, int pos, boolean isStartingSelection) {super("updateAdapterItem", AddToEndSingleStrategy.class);
            this.item = item;
            this.pos = pos;
            this.isStartingSelection = isStartingSelection;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showSingleSelection(pos, item, isStartingSelection);
        }
    }
    
    /**
     * Keep-latest holder for the toolbar state handed to showSortDialog.
     */
    public final class UpdateToolbarCommand extends ViewCommand {
        public final ToolbarData toolbarState;
        
        public UpdateToolbarCommand(ToolbarData toolbarState) {super("updateToolbar", AddToEndSingleStrategy.class);
            this.toolbarState = toolbarState;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showSortDialog(toolbarState);
        }
    }
    
    public final class UpdateProgressCommand extends ViewCommand {
        public final boolean searchInProgress;
        
        public UpdateProgressCommand(boolean searchInProgress) {super("updateProgress", AddToEndSingleStrategy.class);
            this.searchInProgress = searchInProgress;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).setSearchVisible(searchInProgress);
        }
    }
    
    /**
     * Holds the breadcrumb list reference; replay gives the view that same list.
     */
    public final class UpdateBreadCrumbsCommand extends ViewCommand {
        public final List<BreadCrumbsViewObject> viewObjects;
        
        public UpdateBreadCrumbsCommand(List<BreadCrumbsViewObject> viewObjects) {super("updateBreadCrumbs", AddToEndSingleStrategy.class);
            this.viewObjects = viewObjects;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showFiles(viewObjects);
        }
    }
    
    /**
     * Keeps the last selectionEnabled flag for setSelectionEnabled.
     */
    public final class ShowBreadCrumbsCommand extends ViewCommand {
        public final boolean selectionEnabled;
        
        public ShowBreadCrumbsCommand(boolean selectionEnabled) {super("showBreadCrumbs", AddToEndSingleStrategy.class);
            this.selectionEnabled = selectionEnabled;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).setSelectionEnabled(selectionEnabled);
        }
    }
    
    /**
     * Stores the listener function itself, so the replayed registration calls the same function
     * object the presenter passed in.
     */
    public final class SetFragmentResultListenerCommand extends ViewCommand {
        public final Set<String> keys;
        
        public final Function2<? super String, ? super Bundle, Unit> listener;
        
        public SetFragmentResultListenerCommand(Set<String> keys, Function2<? super String, ? super Bundle, Unit> listener) {super("setFragmentResultListener", AddToEndSingleStrategy.class);
            this.keys = keys;
            this.listener = listener;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).listenFragmentResults(keys, listener);
        }
    }
    
    /**
     * The field is named emptyState, but apply passes it as the EmptyData argument of
     * showFilterDialog.
     */
    public final class ShowEmptyDataMessageCommand extends ViewCommand {
        public final EmptyData emptyState;
        
        public ShowEmptyDataMessageCommand(EmptyData emptyState) {super("showEmptyDataMessage", AddToEndSingleStrategy.class);
            this.emptyState = emptyState;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((FilesView) mvpView).showFilterDialog(emptyState);
        }
    }
}
