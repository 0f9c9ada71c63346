/*
 * Moxy view state for MediaFilesView. Each interface method wraps its arguments in a matching
 * ViewCommand and queues it in viewCommands. It then calls the same method on every attached view
 * and reports the command as applied. Queued commands are replayed through their apply methods
 * when a view attaches, so a view recreated after a configuration change gets back the latest
 * list, headers, toolbar, layout and button state. The strategy in each command's constructor
 * decides what stays queued. AddToEndSingleStrategy keeps only the newest command of each class,
 * OneExecutionStateStrategy keeps a command until it has reached a view, and AddToEndStrategy
 * keeps every call.
 */
package app.grid;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.convert.di.ConvertProgressFlow;

import kotlin.Unit;

import download.DownloadStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

import app.layoutsort.LayoutType;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ui.model.ToolbarData;

public final class ListViewState extends MvpViewState<MediaFilesView> implements MediaFilesView {
    /**
     * Queued by showPathsDialog and replayed to showPathsDialog with the same title and paths.
     * Because it is one-shot, a dialog requested while no view is attached appears on the next
     * attach and is then dropped.
     */
    public final class ShowDeleteDialogCommand extends ViewCommand {
        public final List<String> paths;
        public final String title;

        public ShowDeleteDialogCommand(String title, List<String> paths) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.paths = paths;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showPathsDialog(this.title, this.paths);
        }
    }

    /**
     * Keeps the last setButtonsEnabled pair, so a re-attached view gets the newest flags. The
     * argument order is enabled first, then convertEnabled.
     */
    public final class UpdateConvertButtonCommand extends ViewCommand {
        public final boolean convertEnabled;
        public final boolean enabled;

        public UpdateConvertButtonCommand(boolean enabled, boolean convertEnabled) {
            super("updateConvertButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.convertEnabled = convertEnabled;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).setButtonsEnabled(this.enabled, this.convertEnabled);
        }
    }

    /**
     * Carries a function that is run with the view's FragmentManager through withFragmentManager.
     * Once it has reached a view it is dropped, so re-attaching does not run the function again.
     */
    public final class ShowSubscriptionDialogCommand extends ViewCommand {
        public final Function1<? super FragmentManager, Unit> action;

        public ShowSubscriptionDialogCommand(Function1 function1) {
            super("showSubscriptionDialog", OneExecutionStateStrategy.class);
            this.action = function1;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).withFragmentManager(this.action);
        }
    }

    /**
     * Uses AddToEndStrategy, so every listenFragmentResults call stays queued and every
     * registration is replayed, in call order, on each attach. Calling it twice with the same keys
     * therefore replays both listeners.
     */
    public final class SetFragmentResultListenerCommand extends ViewCommand {
        public final Set<String> keys;
        public final Function2<? super String, ? super Bundle, Unit> listener;

        public SetFragmentResultListenerCommand(Set<String> keys, Function2<? super String, ? super Bundle, Unit> listener) {
            super("setFragmentResultListener", AddToEndStrategy.class);
            this.keys = keys;
            this.listener = listener;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).listenFragmentResults(this.keys, this.listener);
        }
    }

    /**
     * Replays updateHeaders with both lists in the order given; a newer call replaces this one in
     * the queue.
     */
    public final class SetHeadersCommand extends ViewCommand {
        public final List<?> first;
        public final List<?> second;

        public SetHeadersCommand(List<?> list, List<?> list2) {
            super("setHeaders", AddToEndSingleStrategy.class);
            this.first = list;
            this.second = list2;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).updateHeaders(this.first, this.second);
        }
    }

    /**
     * Replays setLoading with the last flag passed, so a recreated view shows or hides the
     * conversion spinner as it was.
     */
    public final class SetConvertProgressVisibilityCommand extends ViewCommand {
        public final boolean loading;

        public SetConvertProgressVisibilityCommand(boolean loading) {
            super("setConvertProgressVisibility", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).setLoading(this.loading);
        }
    }

    /**
     * Replays showProgress with the newest ConvertData. Earlier progress values are removed from
     * the queue, so a re-attached view jumps straight to the latest progress instead of stepping
     * through old ones.
     */
    public final class UpdateConvertProgressInfoCommand extends ViewCommand {
        public final ConvertProgressFlow.ConvertData data;

        public UpdateConvertProgressInfoCommand(ConvertProgressFlow.ConvertData data) {
            super("updateConvertProgressInfo", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showProgress(this.data);
        }
    }

    /**
     * Replays showItems with both lists in the order they were given.
     */
    public final class UpdateItemsCommand extends ViewCommand {
        public final List<?> first;
        public final List<?> second;

        public UpdateItemsCommand(List<?> list, List<?> list2) {
            // Only the latest item update is kept and replayed to a re-attached view.
            super("updateItems", AddToEndSingleStrategy.class);
            this.first = list;
            this.second = list2;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showItems(this.first, this.second);
        }
    }

    /**
     * Keeps only the newest single-item update, whatever its position. For example, after
     * updateItem(2, a) and then updateItem(5, b) with no view attached, only the position-5 update
     * is replayed. The constructor takes the item first, while apply passes the position first to
     * updateItem.
     */
    public final class UpdateItemCommand extends ViewCommand {
        public final Object item;
        public final int position;

        public UpdateItemCommand(Object obj, int i) {
            super("updateItem", AddToEndSingleStrategy.class);
            this.item = obj;
            this.position = i;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).updateItem(this.position, this.item);
        }
    }

    /**
     * Replays setEmptyViewVisible with the last flag passed.
     */
    public final class SetVisibleEmptyCommand extends ViewCommand {
        public final boolean empty;

        public SetVisibleEmptyCommand(boolean empty) {
            super("setVisibleEmpty", AddToEndSingleStrategy.class);
            this.empty = empty;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).setEmptyViewVisible(this.empty);
        }
    }

    /**
     * Queued by showDeleteDialog and replayed to showDeleteDialog with the same title and paths;
     * like the other dialog commands, it is delivered once.
     */
    public final class ShowSharingDialogCommand extends ViewCommand {
        public final List<String> paths;
        public final String title;

        public ShowSharingDialogCommand(String str, List<String> list) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.title = str;
            this.paths = list;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showDeleteDialog(this.title, this.paths);
        }
    }

    /**
     * Queued by showConvertDialog and replays it with the download id and its DownloadStatus; it
     * is dropped once a view has received it.
     */
    public final class ShowDownloadMenuCommand extends ViewCommand {
        public final long downloadId;
        public final DownloadStatus status;

        public ShowDownloadMenuCommand(long downloadId, DownloadStatus status) {
            super("showDownloadMenu", OneExecutionStateStrategy.class);
            this.downloadId = downloadId;
            this.status = status;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showConvertDialog(this.downloadId, this.status);
        }
    }

    /**
     * Keeps the last LayoutType, so a recreated view restores the layout that was chosen.
     */
    public final class SetLayoutManagerCommand extends ViewCommand {
        public final LayoutType layoutType;

        public SetLayoutManagerCommand(LayoutType layoutType2) {
            super("setLayoutManager", AddToEndSingleStrategy.class);
            this.layoutType = layoutType2;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).setLayoutType(this.layoutType);
        }
    }

    /**
     * Queued by setProgressVisible and replays it with the last flag passed.
     */
    public final class SendResultVisibleBannerCommand extends ViewCommand {
        public final boolean visible;

        public SendResultVisibleBannerCommand(boolean z) {
            super("sendResultVisibleBanner", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).setProgressVisible(this.visible);
        }
    }

    /**
     * Queued by setTitleText; the int is passed unchanged back to setTitleText, and only the
     * latest value is kept.
     */
    public final class SetEmptyTextCommand extends ViewCommand {
        public final int textRes;

        public SetEmptyTextCommand(int textRes) {
            super("setEmptyText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).setTitleText(this.textRes);
        }
    }

    /**
     * Keeps the latest ToolbarData and replays it through sendToolbarData.
     */
    public final class UpdateToolbarCommand extends ViewCommand {
        public final ToolbarData data;

        public UpdateToolbarCommand(ToolbarData toolbarData) {
            super("updateToolbar", AddToEndSingleStrategy.class);
            this.data = toolbarData;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).sendToolbarData(this.data);
        }
    }

    /**
     * Queued by showFileInfoDialog. The fields are stored in the order name, path, mimeType,
     * width, height and passed back in that same order, so the constructor's argument order must
     * match the method's.
     */
    public final class ShowFileMenuCommand extends ViewCommand {
        public final int height;
        public final String name;
        public final String path;
        public final int width;
        public final String mimeType;

        public ShowFileMenuCommand(String str, String str2, String str3, int i, int i2) {
            super("showFileMenu", OneExecutionStateStrategy.class);
            this.name = str;
            this.path = str2;
            this.mimeType = str3;
            this.width = i;
            this.height = i2;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showFileInfoDialog(this.name, this.path, this.mimeType, this.width, this.height);
        }
    }

    /**
     * Queued by showErrorMessage with an int message id. Because it is one-shot, an error raised
     * while no view is attached is shown once on the next attach.
     */
    public final class OpenFileCommand extends ViewCommand {
        public final int messageId;

        public OpenFileCommand(int i) {
            super("openFile", OneExecutionStateStrategy.class);
            this.messageId = i;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((MediaFilesView) mvpView).showErrorMessage(this.messageId);
        }
    }

    @Override
    public final void showProgress(ConvertProgressFlow.ConvertData convertData) {
        UpdateConvertProgressInfoCommand updateConvertProgressInfoCommand = new UpdateConvertProgressInfoCommand(convertData);
        // beforeApply runs first and whether or not any view is attached, so the command is queued
        // in every case; for this strategy it also removes the previous progress command.
        this.viewCommands.beforeApply(updateConvertProgressInfoCommand);
        // With no view attached, the method stops here and only the queued command remains, to be
        // applied through apply when a view attaches.
        if (!this.hasNotView()) {
            // Attached views get the direct method call; a command's apply is used only when the
            // queue is replayed.
            for (MediaFilesView showProgress : this.views) {
                showProgress.showProgress(convertData);
            }
            // afterApply runs only after every attached view has been updated; for
            // AddToEndSingleStrategy it leaves the command queued for later re-attaches.
            this.viewCommands.afterApply(updateConvertProgressInfoCommand);
        }
    }

    @Override
    public final void setProgressVisible(boolean z) {
        SendResultVisibleBannerCommand sendResultVisibleBannerCommand = new SendResultVisibleBannerCommand(z);
        this.viewCommands.beforeApply(sendResultVisibleBannerCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView progressVisible : this.views) {
                progressVisible.setProgressVisible(z);
            }
            this.viewCommands.afterApply(sendResultVisibleBannerCommand);
        }
    }

    @Override
    public final void showItems(List<?> list, List<?> list2) {
        UpdateItemsCommand updateItemsCommand = new UpdateItemsCommand(list, list2);
        this.viewCommands.beforeApply(updateItemsCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView showItems : this.views) {
                showItems.showItems(list, list2);
            }
            // The item list command stays queued after this, so the next attached view is sent
            // these lists.
            this.viewCommands.afterApply(updateItemsCommand);
        }
    }

    @Override
    public final void showConvertDialog(long j, DownloadStatus downloadStatus) {
        ShowDownloadMenuCommand showDownloadMenuCommand = new ShowDownloadMenuCommand(j, downloadStatus);
        this.viewCommands.beforeApply(showDownloadMenuCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView showConvertDialog : this.views) {
                showConvertDialog.showConvertDialog(j, downloadStatus);
            }
            this.viewCommands.afterApply(showDownloadMenuCommand);
        }
    }

    @Override
    public final void updateItem(int i, Object obj) {
        // The command is built as (item, position) while this method and the view take (position,
        // item); keep the two orders in step when editing.
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(obj, i);
        this.viewCommands.beforeApply(updateItemCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView updateItem : this.views) {
                updateItem.updateItem(i, obj);
            }
            this.viewCommands.afterApply(updateItemCommand);
        }
    }

    @Override
    public final void showErrorMessage(int i) {
        OpenFileCommand openFileCommand = new OpenFileCommand(i);
        this.viewCommands.beforeApply(openFileCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView showErrorMessage : this.views) {
                showErrorMessage.showErrorMessage(i);
            }
            // For the one-shot strategy, afterApply removes the command, so the message is not
            // shown again on re-attach. This line is skipped when no view exists, which keeps the
            // command queued until one attaches.
            this.viewCommands.afterApply(openFileCommand);
        }
    }

    @Override
    public final void showPathsDialog(String str, List<String> list) {
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(str, list);
        this.viewCommands.beforeApply(showDeleteDialogCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView showPathsDialog : this.views) {
                showPathsDialog.showPathsDialog(str, list);
            }
            // Removing the command here means the paths dialog is not reopened when the view is
            // recreated.
            this.viewCommands.afterApply(showDeleteDialogCommand);
        }
    }

    @Override
    public final void setButtonsEnabled(boolean z, boolean z2) {
        UpdateConvertButtonCommand updateConvertButtonCommand = new UpdateConvertButtonCommand(z, z2);
        this.viewCommands.beforeApply(updateConvertButtonCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView buttonsEnabled : this.views) {
                buttonsEnabled.setButtonsEnabled(z, z2);
            }
            this.viewCommands.afterApply(updateConvertButtonCommand);
        }
    }

    @Override
    public final void listenFragmentResults(Set<String> set, Function2<? super String, ? super Bundle, Unit> binaryLambda) {
        SetFragmentResultListenerCommand setFragmentResultListenerCommand = new SetFragmentResultListenerCommand(set, binaryLambda);
        this.viewCommands.beforeApply(setFragmentResultListenerCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView listenFragmentResults : this.views) {
                // Each attached view registers the listener directly, and the appended command
                // makes any later view register it as well.
                listenFragmentResults.listenFragmentResults(set, binaryLambda);
            }
            this.viewCommands.afterApply(setFragmentResultListenerCommand);
        }
    }

    @Override
    public final void updateHeaders(List<?> list, List<?> list2) {
        SetHeadersCommand setHeadersCommand = new SetHeadersCommand(list, list2);
        this.viewCommands.beforeApply(setHeadersCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView updateHeaders : this.views) {
                updateHeaders.updateHeaders(list, list2);
            }
            this.viewCommands.afterApply(setHeadersCommand);
        }
    }

    @Override
    public final void withFragmentManager(Function1<? super FragmentManager, Unit> function1) {
        ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand(function1);
        this.viewCommands.beforeApply(showSubscriptionDialogCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView withFragmentManager : this.views) {
                withFragmentManager.withFragmentManager(function1);
            }
            // After this, the function is not run again for views that attach later.
            this.viewCommands.afterApply(showSubscriptionDialogCommand);
        }
    }

    @Override
    public final void sendToolbarData(ToolbarData toolbarData) {
        UpdateToolbarCommand updateToolbarCommand = new UpdateToolbarCommand(toolbarData);
        this.viewCommands.beforeApply(updateToolbarCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView sendToolbarData : this.views) {
                sendToolbarData.sendToolbarData(toolbarData);
            }
            // The toolbar command stays queued, so a recreated view gets the latest ToolbarData.
            this.viewCommands.afterApply(updateToolbarCommand);
        }
    }

    @Override
    public final void showFileInfoDialog(String str, String str2, String str3, int i, int i2) {
        ShowFileMenuCommand showFileMenuCommand = new ShowFileMenuCommand(str, str2, str3, i, i2);
        this.viewCommands.beforeApply(showFileMenuCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView showFileInfoDialog : this.views) {
                showFileInfoDialog.showFileInfoDialog(str, str2, str3, i, i2);
            }
            // The file info dialog is removed from the queue once shown, so re-attaching does not
            // reopen it.
            this.viewCommands.afterApply(showFileMenuCommand);
        }
    }

    @Override
    public final void setTitleText(int i) {
        SetEmptyTextCommand setEmptyTextCommand = new SetEmptyTextCommand(i);
        this.viewCommands.beforeApply(setEmptyTextCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView titleText : this.views) {
                titleText.setTitleText(i);
            }
            this.viewCommands.afterApply(setEmptyTextCommand);
        }
    }

    @Override
    public final void setLayoutType(LayoutType layoutType) {
        SetLayoutManagerCommand setLayoutManagerCommand = new SetLayoutManagerCommand(layoutType);
        this.viewCommands.beforeApply(setLayoutManagerCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView layoutType2 : this.views) {
                // Each attached view switches to the new layout at once, and the queued command
                // covers views that attach later.
                layoutType2.setLayoutType(layoutType);
            }
            this.viewCommands.afterApply(setLayoutManagerCommand);
        }
    }

    @Override
    public final void setEmptyViewVisible(boolean z) {
        SetVisibleEmptyCommand setVisibleEmptyCommand = new SetVisibleEmptyCommand(z);
        this.viewCommands.beforeApply(setVisibleEmptyCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView emptyViewVisible : this.views) {
                emptyViewVisible.setEmptyViewVisible(z);
            }
            this.viewCommands.afterApply(setVisibleEmptyCommand);
        }
    }

    @Override
    public final void setLoading(boolean z) {
        SetConvertProgressVisibilityCommand setConvertProgressVisibilityCommand = new SetConvertProgressVisibilityCommand(z);
        this.viewCommands.beforeApply(setConvertProgressVisibilityCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView loading : this.views) {
                loading.setLoading(z);
            }
            this.viewCommands.afterApply(setConvertProgressVisibilityCommand);
        }
    }

    @Override
    public final void showDeleteDialog(String str, List<String> list) {
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(str, list);
        this.viewCommands.beforeApply(showSharingDialogCommand);
        if (!this.hasNotView()) {
            for (MediaFilesView showDeleteDialog : this.views) {
                showDeleteDialog.showDeleteDialog(str, list);
            }
            // One-shot like showPathsDialog: once delivered, this dialog is not shown again on
            // re-attach.
            this.viewCommands.afterApply(showSharingDialogCommand);
        }
    }
}
