/*
 * Moxy view state for FilesView that records each call as a command and forwards it to attached
 * views. Each method wraps its arguments in a nested command, passes it to beforeApply so the
 * command's strategy can queue it or drop older ones, then, only if a view is attached, calls the
 * same method on every attached view and finishes with afterApply. Moxy replays the queued
 * commands through apply when a view attaches or re-attaches, so each apply must call the same
 * FilesView method with the arguments its creator received. Display state uses
 * AddToEndSingleStrategy, one-off dialogs, menus, viewer openings and events use
 * OneExecutionStateStrategy, and fragment-result listeners use AddToEndStrategy.
 */
package app.files.view;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import app.convert.di.ConvertProgressFlow;
import app.layoutsort.LayoutType;
import app.toolbar.ToolbarData;
import kotlin.jvm.functions.Function2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

public final class FilesViewState extends MvpViewState<FilesView> implements FilesView {
    @Override
    public final void showMessage(ConvertProgressFlow.ConvertData convertData) {
        // The command goes to beforeApply before any check for views, so the call is recorded even
        // when nothing is attached; a newer ConvertData replaces an older queued one, and a view
        // attaching later receives only the latest.
        UpdateConvertProgressInfoCommand updateConvertProgressInfoCommand = new UpdateConvertProgressInfoCommand(convertData);
        this.viewCommands.beforeApply(updateConvertProgressInfoCommand);
        // hasNotView is true when no view is attached; the call then only waits in the queue, and
        // afterApply is skipped because nothing was applied.
        if (!hasNotView()) {
            for (FilesView showMessage : this.views) {
                showMessage.showMessage(convertData);
            }
            // afterApply comes after every attached view got the call, so the strategy can remove
            // commands that must not be replayed, such as one-shot ones.
            this.viewCommands.afterApply(updateConvertProgressInfoCommand);
        }
    }

    @Override
    public final void setLoading(boolean z) {
        // setLoading records its flag in a SendResultVisibleBannerCommand whose apply calls
        // setLoading again, so a replay reaches the same view method with the same value.
        SendResultVisibleBannerCommand sendResultVisibleBannerCommand = new SendResultVisibleBannerCommand(z);
        this.viewCommands.beforeApply(sendResultVisibleBannerCommand);
        if (!hasNotView()) {
            for (FilesView loading : this.views) {
                loading.setLoading(z);
            }
            this.viewCommands.afterApply(sendResultVisibleBannerCommand);
        }
    }

    @Override
    public final void updateItem(int i, Object obj) {
        // The command constructor takes the item before the position, the reverse of this method,
        // and apply swaps them back. Only the latest updateItem stays queued: calls for position 3
        // and then position 5 made with no view attached replay only the one for 5.
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(obj, i);
        this.viewCommands.beforeApply(updateItemCommand);
        if (!hasNotView()) {
            for (FilesView updateItem : this.views) {
                updateItem.updateItem(i, obj);
            }
            this.viewCommands.afterApply(updateItemCommand);
        }
    }

    @Override
    public final void setToolbarData(ToolbarData toolbarData) {
        UpdateToolbarCommand updateToolbarCommand = new UpdateToolbarCommand(toolbarData);
        this.viewCommands.beforeApply(updateToolbarCommand);
        if (!hasNotView()) {
            for (FilesView toolbarData2 : this.views) {
                toolbarData2.setToolbarData(toolbarData);
            }
            this.viewCommands.afterApply(updateToolbarCommand);
        }
    }

    @Override
    public final void showPathsDialog(String str, List<String> list) {
        // showPathsDialog is stored as a ShowDeleteDialogCommand under OneExecutionStateStrategy,
        // so a dialog requested while detached is shown once on the next attach and is not shown
        // again after that.
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(str, list);
        this.viewCommands.beforeApply(showDeleteDialogCommand);
        if (!hasNotView()) {
            for (FilesView showPathsDialog : this.views) {
                showPathsDialog.showPathsDialog(str, list);
            }
            this.viewCommands.afterApply(showDeleteDialogCommand);
        }
    }

    @Override
    public final void setLayoutType(LayoutType layoutType) {
        // The layout type is kept as state, so each newly attached view is given the most recent
        // one.
        SetLayoutManagerCommand setLayoutManagerCommand = new SetLayoutManagerCommand(layoutType);
        this.viewCommands.beforeApply(setLayoutManagerCommand);
        if (!hasNotView()) {
            for (FilesView layoutType2 : this.views) {
                layoutType2.setLayoutType(layoutType);
            }
            this.viewCommands.afterApply(setLayoutManagerCommand);
        }
    }

    @Override
    public final void setSelectionState(boolean z, boolean z2) {
        // The flags keep their order: z is stored as enabled and z2 as visible, and apply passes
        // them back in that same order.
        UpdateConvertButtonCommand updateConvertButtonCommand = new UpdateConvertButtonCommand(z, z2);
        this.viewCommands.beforeApply(updateConvertButtonCommand);
        if (!hasNotView()) {
            for (FilesView selectionState : this.views) {
                selectionState.setSelectionState(z, z2);
            }
            this.viewCommands.afterApply(updateConvertButtonCommand);
        }
    }

    @Override
    public final void openImageViewer(int i) {
        // Opening the viewer is one-shot: a position sent with no view attached is applied once on
        // the next attach and then dropped.
        OpenImageViewerCommand openImageViewerCommand = new OpenImageViewerCommand(i);
        this.viewCommands.beforeApply(openImageViewerCommand);
        if (!hasNotView()) {
            for (FilesView openImageViewer : this.views) {
                openImageViewer.openImageViewer(i);
            }
            this.viewCommands.afterApply(openImageViewerCommand);
        }
    }

    @Override
    public final void listenFragmentResults(Set<String> set, Function2<? super String, ? super Bundle, Unit> binaryLambda) {
        // Unlike every other command here, this one uses AddToEndStrategy, which keeps each call
        // in the queue: after three calls, a newly attached view runs listenFragmentResults three
        // times, once per stored key set and listener.
        SetFragmentResultListenerCommand setFragmentResultListenerCommand = new SetFragmentResultListenerCommand(set, binaryLambda);
        this.viewCommands.beforeApply(setFragmentResultListenerCommand);
        if (!hasNotView()) {
            for (FilesView listenFragmentResults : this.views) {
                listenFragmentResults.listenFragmentResults(set, binaryLambda);
            }
            this.viewCommands.afterApply(setFragmentResultListenerCommand);
        }
    }

    @Override
    public final void showFileDetails(String str, String str2, String str3, int i, int i2) {
        // The three strings and two ints are kept in call order as path, name, mimeType, left and
        // top, and the one-shot strategy shows the result once per request.
        ShowFileMenuCommand showFileMenuCommand = new ShowFileMenuCommand(str, str2, str3, i, i2);
        this.viewCommands.beforeApply(showFileMenuCommand);
        if (!hasNotView()) {
            for (FilesView showFileDetails : this.views) {
                showFileDetails.showFileDetails(str, str2, str3, i, i2);
            }
            this.viewCommands.afterApply(showFileMenuCommand);
        }
    }

    @Override
    public final void setTitleRes(int i) {
        // setTitleRes is stored as a SetEmptyTextCommand, and its apply calls setTitleRes with the
        // same resource id.
        SetEmptyTextCommand setEmptyTextCommand = new SetEmptyTextCommand(i);
        this.viewCommands.beforeApply(setEmptyTextCommand);
        if (!hasNotView()) {
            for (FilesView titleRes : this.views) {
                titleRes.setTitleRes(i);
            }
            this.viewCommands.afterApply(setEmptyTextCommand);
        }
    }

    @Override
    public final void setEmptyVisible(boolean z) {
        SetVisibleEmptyCommand setVisibleEmptyCommand = new SetVisibleEmptyCommand(z);
        this.viewCommands.beforeApply(setVisibleEmptyCommand);
        if (!hasNotView()) {
            for (FilesView emptyVisible : this.views) {
                emptyVisible.setEmptyVisible(z);
            }
            this.viewCommands.afterApply(setVisibleEmptyCommand);
        }
    }

    @Override
    public final void sendEvent(Object obj) {
        // Events are one-shot: an event sent while no view is attached waits, is delivered once to
        // the next attached view, and is then removed.
        SendEventCommand sendEventCommand = new SendEventCommand(obj);
        this.viewCommands.beforeApply(sendEventCommand);
        if (!hasNotView()) {
            for (FilesView sendEvent : this.views) {
                sendEvent.sendEvent(obj);
            }
            this.viewCommands.afterApply(sendEventCommand);
        }
    }

    @Override
    public final void setProgressVisible(boolean z) {
        SetConvertProgressVisibilityCommand setConvertProgressVisibilityCommand = new SetConvertProgressVisibilityCommand(z);
        this.viewCommands.beforeApply(setConvertProgressVisibilityCommand);
        if (!hasNotView()) {
            for (FilesView progressVisible : this.views) {
                progressVisible.setProgressVisible(z);
            }
            this.viewCommands.afterApply(setConvertProgressVisibilityCommand);
        }
    }

    @Override
    public final void showFiles(List<? extends Object> list) {
        // The list object itself is stored in the command, not a copy, and is the one handed to
        // showFiles on replay.
        UpdateItemsCommand updateItemsCommand = new UpdateItemsCommand(list);
        this.viewCommands.beforeApply(updateItemsCommand);
        if (!hasNotView()) {
            for (FilesView showFiles : this.views) {
                showFiles.showFiles(list);
            }
            this.viewCommands.afterApply(updateItemsCommand);
        }
    }

    @Override
    public final void showPathsSheet(String str, List<String> list) {
        // showPathsSheet is stored as a ShowSharingDialogCommand, a one-shot command whose apply
        // calls showPathsSheet with the same title and list.
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(str, list);
        this.viewCommands.beforeApply(showSharingDialogCommand);
        if (!hasNotView()) {
            for (FilesView showPathsSheet : this.views) {
                showPathsSheet.showPathsSheet(str, list);
            }
            this.viewCommands.afterApply(showSharingDialogCommand);
        }
    }

    /**
     * Holds the list given to showFiles for replay; AddToEndSingleStrategy keeps only the latest.
     */
    public final class UpdateItemsCommand extends ViewCommand<FilesView> {
        /**
         * Same list reference that showFiles received; apply hands it back to showFiles unchanged.
         */
        public final List<? extends Object> items;

        public UpdateItemsCommand(List<? extends Object> list) {
            super("updateItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.showFiles(this.items);
        }
    }

    /**
     * Keeps the ConvertData given to showMessage; being single-kept, only the newest progress info
     * reaches a re-attached view.
     */
    public final class UpdateConvertProgressInfoCommand extends ViewCommand<FilesView> {
        public final ConvertProgressFlow.ConvertData info;

        public UpdateConvertProgressInfoCommand(ConvertProgressFlow.ConvertData convertData) {
            super("updateConvertProgressInfo", AddToEndSingleStrategy.class);
            this.info = convertData;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.showMessage(this.info);
        }
    }

    /**
     * Pairs an item with its position for one-row updates; the first argument is the item and the
     * second the position.
     */
    public final class UpdateItemCommand extends ViewCommand<FilesView> {
        public final Object item;
        public final int position;

        public UpdateItemCommand(Object obj, int i) {
            super("updateItem", AddToEndSingleStrategy.class);
            this.item = obj;
            this.position = i;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.updateItem(this.position, this.item);
        }
    }

    public final class UpdateConvertButtonCommand extends ViewCommand<FilesView> {
        public final boolean enabled;
        public final boolean visible;

        public UpdateConvertButtonCommand(boolean z, boolean z2) {
            super("updateConvertButton", AddToEndSingleStrategy.class);
            this.enabled = z;
            this.visible = z2;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setSelectionState(this.enabled, this.visible);
        }
    }

    /**
     * One-shot command for showPathsSheet: it holds the title and the list of names, and it leaves
     * the queue after one execution.
     */
    public final class ShowSharingDialogCommand extends ViewCommand<FilesView> {
        public final List<String> names;
        public final String title;

        public ShowSharingDialogCommand(String str, List<String> list) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.title = str;
            this.names = list;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.showPathsSheet(this.title, this.names);
        }
    }

    public final class ShowDeleteDialogCommand extends ViewCommand<FilesView> {
        public final List<String> names;
        public final String title;

        public ShowDeleteDialogCommand(String str, List<String> list) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.title = str;
            this.names = list;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.showPathsDialog(this.title, this.names);
        }
    }

    public final class SetFragmentResultListenerCommand extends ViewCommand<FilesView> {
        public final Set<String> keys;
        public final Function2<? super String, ? super Bundle, Unit> listener;

        public SetFragmentResultListenerCommand(Set<String> set, Function2<? super String, ? super Bundle, Unit> binaryLambda) {
            // AddToEndStrategy keeps every instance, so listener registrations accumulate and are
            // all replayed in the order they were made.
            super("setFragmentResultListener", AddToEndStrategy.class);
            this.keys = set;
            this.listener = binaryLambda;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.listenFragmentResults(this.keys, this.listener);
        }
    }

    public final class SendEventCommand extends ViewCommand<FilesView> {
        public final Object event;

        public SendEventCommand(Object obj) {
            super("sendEvent", OneExecutionStateStrategy.class);
            this.event = obj;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.sendEvent(this.event);
        }
    }

    /**
     * Holds the LayoutType for setLayoutType; a newer one replaces any earlier queued command of
     * this kind.
     */
    public final class SetLayoutManagerCommand extends ViewCommand<FilesView> {
        public final LayoutType layoutManager;

        public SetLayoutManagerCommand(LayoutType layoutType) {
            super("setLayoutManager", AddToEndSingleStrategy.class);
            this.layoutManager = layoutType;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setLayoutType(this.layoutManager);
        }
    }

    public final class SetConvertProgressVisibilityCommand extends ViewCommand<FilesView> {
        public final boolean visible;

        public SetConvertProgressVisibilityCommand(boolean z) {
            super("setConvertProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setProgressVisible(this.visible);
        }
    }

    /**
     * Carries the setLoading flag; apply forwards it to setLoading, not to any other view method.
     */
    public final class SendResultVisibleBannerCommand extends ViewCommand<FilesView> {
        public final boolean visible;

        public SendResultVisibleBannerCommand(boolean z) {
            super("sendResultVisibleBanner", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setLoading(this.visible);
        }
    }

    public final class OpenImageViewerCommand extends ViewCommand<FilesView> {
        public final int position;

        public OpenImageViewerCommand(int i) {
            super("openImageViewer", OneExecutionStateStrategy.class);
            this.position = i;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.openImageViewer(this.position);
        }
    }

    /**
     * Carries the arguments of showFileDetails; the constructor order (path, name, mimeType, left,
     * top) must match the order in which showFileDetails passes them.
     */
    public final class ShowFileMenuCommand extends ViewCommand<FilesView> {
        public final int left;
        public final String mimeType;
        public final String name;
        public final String path;
        public final int top;

        public ShowFileMenuCommand(String str, String str2, String str3, int i, int i2) {
            super("showFileMenu", OneExecutionStateStrategy.class);
            this.path = str;
            this.name = str2;
            this.mimeType = str3;
            this.left = i;
            this.top = i2;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.showFileDetails(this.path, this.name, this.mimeType, this.left, this.top);
        }
    }

    /**
     * Holds the resource id for setTitleRes and replays it through that method.
     */
    public final class SetEmptyTextCommand extends ViewCommand<FilesView> {
        public final int textResId;

        public SetEmptyTextCommand(int i) {
            super("setEmptyText", AddToEndSingleStrategy.class);
            this.textResId = i;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setTitleRes(this.textResId);
        }
    }

    /**
     * Holds the flag for setEmptyVisible; only the latest value is replayed.
     */
    public final class SetVisibleEmptyCommand extends ViewCommand<FilesView> {
        public final boolean visible;

        public SetVisibleEmptyCommand(boolean z) {
            super("setVisibleEmpty", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setEmptyVisible(this.visible);
        }
    }

    /**
     * Keeps the ToolbarData for setToolbarData so a re-attached view gets the newest toolbar.
     */
    public final class UpdateToolbarCommand extends ViewCommand<FilesView> {
        public final ToolbarData toolbar;

        public UpdateToolbarCommand(ToolbarData toolbarData) {
            super("updateToolbar", AddToEndSingleStrategy.class);
            this.toolbar = toolbarData;
        }

        @Override
        public final void apply(FilesView filesView) {
            filesView.setToolbarData(this.toolbar);
        }
    }
}
