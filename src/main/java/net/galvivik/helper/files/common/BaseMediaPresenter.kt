/*
 * Drives a media-files screen for one media type by merging three flows into the view: the file
 * list from stateProvider, the download list from filesFlow and the layout-and-sort setting from
 * settingsFlow. Each flow stores its part in a field and then calls pushItems, which rebuilds both
 * lists from files, downloadItems, displayType and newFileNames, so a change to those fields shows
 * only after pushItems runs. Selection lives in selectionMode and selectedIds. Item clicks and the
 * fragment-result listeners registered in onFirstViewAttach change them, then refresh the toolbar
 * through updateToolbar. Subclasses supply the item models, the media type and the collaborators.
 */
package net.galvivik.helper.files.common

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import toolbar.ClickAction as ClickActions
import com.example.savefromNew.R
import app.download.store.DownloadEntity
import app.download.enqueue
import download.DownloadStatus
import app.helper.FileItem
import app.helper.FileListStore
import ui.fragments.listenForResults as handleFragmentResults
import kotlin.math.max
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.layoutsort.LayoutType
import ui.model.MediaType
import ui.model.ToolbarData
import app.toolbar.ViewModeUtils as ToolbarStateUtils
import app.files.flow.DownloadsByTypeProvider
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import app.grid.MediaFilesView
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import velvilix.SortUtils
import app.download.list.DownloadGridViewObject as DownloadViewObject
import app.media.isAudioExtension
import viewobject.HeaderViewObject
import app.download.list.DownloadLinearViewObject as LinearDownloadViewObjectHolder
import app.download.list.DownloadLinearViewObject.ProgressState

abstract class BaseMediaPresenter : MvpPresenter<MediaFilesView>() {

    abstract val emptyTextRes: Int
    abstract val mediaType: MediaType
    abstract val context: Context
    abstract val analytics: Analytics
    abstract val stateProvider: MediaFilesUseCase
    abstract val filesFlow: DownloadsByTypeProvider
    abstract val settingsFlow: LayoutAndSortUseCase
    abstract val fileOpener: FileListStore
    abstract val themeColor: Int

    /** Create a list-item model from a [FileItem]. */
    abstract fun createItem(file: FileItem, layoutType: LayoutType, isNew: Boolean): Any

    /** Whether the clicked item in the list corresponds to a file item. */
    abstract fun Any.isFileItem(): Boolean

    /**
     * Latest downloads from filesFlow; download clicks index this list directly by the position in
     * the click bundle.
     */
    var downloadItems: List<DownloadEntity> = emptyList()
    /**
     * Files from stateProvider minus removed paths, re-sorted when the sort setting changes;
     * selection counts and select-all work on this whole list, not on finishedFiles.
     */
    var files: List<FileItem> = emptyList()
    /**
     * Paths flagged as new. An item is built as new, and its open is logged as
     * files_file_open_new, when its path is here.
     */
    var newFileNames: Set<String> = emptySet()
    /**
     * Set on the first download emission, so pause commands for already paused downloads go out
     * once per presenter, not on every update.
     */
    var pausesApplied = false

    /** IDs of selected items. */
    val selectedIds: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Written by both the state flow and the settings flow; whichever emitted last decides the
     * layout pushItems uses.
     */
    var displayType: LayoutType = LayoutType.LINEAR

    /**
     * Selection modes:
     * 3 - no selection, 1 - selection with share and delete actions,
     * 2 - selection that reports the button state to the view.
     */
    var selectionMode = 3

    /**
     * Sets title and headers, then starts the three flows in presenterScope so they are collected
     * while that scope lives, and last registers the selection and toolbar listeners.
     */
    override fun onFirstViewAttach() {
        viewState.setTitleText(emptyTextRes)
        viewState.updateHeaders(
            listOf(HeaderViewObject(R.string.files_header_downloads)),
            listOf(HeaderViewObject(R.string.files_header_files))
        )

        stateProvider(mediaType).onEach { container ->
            displayType = container.layoutType
            newFileNames = container.newPaths

            // A path listed in DownloadsManager.removedPaths stays hidden even while the state
            // flow still reports it.
            files = container.items.filter { it.path !in DownloadsManager.removedPaths }
            // The toolbar is refreshed because its selected count and select-all state depend on
            // the new files list.
            updateToolbar()
            viewState.setLayoutType(displayType)
            pushItems()
            // The empty view shows only when both files and downloads are empty; the sum uses
            // files, not finishedFiles.
            viewState.setEmptyViewVisible(files.size + downloadItems.size == 0)
        }.launchIn(presenterScope)

        filesFlow(mediaType).onEach { list ->
            downloadItems = list
            // Only on the first list: each download already PAUSED gets a command_pause, so two
            // paused entries send two commands; later lists send none.
            if (!pausesApplied) {
                pausesApplied = true
                downloadItems.forEach { item ->
                    if (item.status == DownloadStatus.PAUSED) {
                        context.enqueue("command_pause", item.rowId)
                    }
                }
            }
            pushItems()
            viewState.setEmptyViewVisible(files.size + downloadItems.size == 0)
        }.launchIn(presenterScope)

        // distinctUntilChanged skips a repeated (layout, comparator) pair, so the same setting
        // does not re-sort and push the list again.
        settingsFlow().distinctUntilChanged().onEach { (type, comparator) ->
            displayType = type
            // Sorts the files held at this moment; files stored by a later state emission keep the
            // order of that emission.
            files = SortUtils.sortList(files, comparator)
            viewState.setLayoutType(displayType)
            pushItems()
        }.launchIn(presenterScope)

        // Each request key is chosen per media type; the disable key is also handed to
        // ToolbarMenuListener as the key its dialogs answer with.
        handleFragmentResults {
            val disableSelectModeKey = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_disable_select_mode"
                MediaType.AUDIO -> "request_key_audio_disable_select_mode"
                MediaType.IMAGE -> "request_key_images_disable_select_mode"
            }
            addListener(
                disableSelectModeKey, ResetSelectionListener(this@BaseMediaPresenter)
            )

            addListener(
                when (mediaType) {
                    MediaType.VIDEO -> "request_key_video_enable_select_mode"
                    MediaType.AUDIO -> "request_key_audio_enable_select_mode"
                    MediaType.IMAGE -> "request_key_images_enable_select_mode"
                }, SelectItemListener(this@BaseMediaPresenter)
            )

            addListener(
                when (mediaType) {
                    MediaType.VIDEO -> "request_key_video_click_tool_bar_menu"
                    MediaType.AUDIO -> "request_key_audio_click_tool_bar_menu"
                    MediaType.IMAGE -> "request_key_images_click_tool_bar_menu"
                }, ToolbarMenuListener(this@BaseMediaPresenter, disableSelectModeKey)
            )

            // The registrar receives a function that forwards keys and a listener to the view's
            // listenFragmentResults.
            registrar = SetFragmentResultListenerRef(viewState)
        }
    }

    /** Reset selection to default state. */
    open fun disableSelectMode() {
        // Returns to mode 3 with an empty set, rebuilds toolbar and items from that state, then
        // turns both view buttons off.
        selectionMode = 3
        selectedIds.clear()
        updateToolbar()
        pushItems()
        viewState.setButtonsEnabled(false, false)
    }

    /**
     * Handle click on item.
     *
     * @param data Bundle with click action and position in list.
     * @param clickedItem Item that was clicked.
     */
    fun onItemClick(clickedItem: Any, data: Bundle) {
        // Downloads and files are told apart by class; any other item that is not a file item is
        // ignored.
        when (clickedItem) {
            is DownloadViewObject, is LinearDownloadViewObjectHolder -> {
                // A missing click_action, or one that toAction maps to null, counts as CLICK.
                val action = data.getString("click_action")?.let {
                    ClickActions.toAction(it)
                } ?: ClickActions.CLICK

                // Position defaults to 0 and indexes downloadItems directly, so the view's
                // download rows must be in the same order.
                val position = data.getInt("item_position", 0)
                val downloadItem = downloadItems[position]

                when (action) {
                    // A click toggles the download: ERROR and PAUSED resume it, RUNNING pauses it,
                    // and other states do nothing.
                    ClickActions.CLICK -> when (downloadItem.status) {
                        DownloadStatus.ERROR -> context.enqueue("command_resume", downloadItem.rowId)
                        DownloadStatus.RUNNING -> context.enqueue("command_pause", downloadItem.rowId)
                        DownloadStatus.PAUSED -> context.enqueue("command_resume", downloadItem.rowId)
                        else -> {}
                    }
                    ClickActions.MENU -> viewState.showConvertDialog(
                        downloadItem.rowId,
                        downloadItem.status
                    )
                    else -> {}
                }
            }
            else -> {
                if (!clickedItem.isFileItem()) return

                val action = data.getString("click_action")?.let {
                    ClickActions.toAction(it)
                } ?: ClickActions.CLICK

                // Position indexes finishedFiles, the same list pushItems shows as files, not
                // files itself.
                val position = data.getInt("item_position", 0)
                val shownFiles = finishedFiles()
                val clickedFile = shownFiles[position]

                // Outside selection a click opens the file, menu shows its info and a long click
                // starts selection; in selection every click toggles the file.
                if (ToolbarStateUtils.isListMode(selectionMode)) {
                    when (action) {
                        ClickActions.CLICK -> {
                            // The whole shown list goes to fileOpener before the position is sent,
                            // so the position refers to that list.
                            fileOpener.setFiles(shownFiles)
                            // The view's showErrorMessage is its view state's openFile.
                            viewState.showErrorMessage(position)
                            analytics.logEvent(
                                if (clickedFile.path in newFileNames) {
                                    "files_file_open_new"
                                } else {
                                    "files_file_open"
                                }, mapOf("file_format" to clickedFile.extension)
                            )
                        }
                        ClickActions.MENU -> {
                            // The last argument is 1, 2 or 3, chosen by media type.
                            viewState.showFileInfoDialog(
                                clickedFile.name,
                                clickedFile.path,
                                clickedFile.extension,
                                position,
                                when (mediaType) {
                                    MediaType.VIDEO -> 1
                                    MediaType.AUDIO -> 2
                                    MediaType.IMAGE -> 3
                                }
                            )
                        }
                        ClickActions.LONG_CLICK -> {
                            // An empty path is not added, but selection mode 1 still starts.
                            if (clickedFile.path.isNotEmpty()) {
                                selectedIds.add(clickedFile.path)
                            }
                            selectionMode = 1
                            updateToolbar()
                            pushItems()
                            analytics.logEvent("files_select", mapOf())
                        }
                    }
                } else {
                    // Toggle: remove returns false when the path was absent, and the path is then
                    // added.
                    if (!selectedIds.remove(clickedFile.path)) selectedIds.add(clickedFile.path)
                    // Only the clicked row is replaced instead of pushing the whole list.
                    viewState.updateItem(
                        position, createItem(
                            clickedFile, displayType,
                            clickedFile.path in newFileNames
                        )
                    )
                    updateToolbar()
                    if (selectionMode == 2) {
                        // Mode 2 always enables the first button and enables the second only when
                        // at least one path in files is selected.
                        val count = files.count { it.path in selectedIds }
                        viewState.setButtonsEnabled(true, count > 0)
                    }
                }
            }
        }
    }

    /**
     * The files listed as files: one whose path is a download's filePath is listed only as a
     * download, never twice.
     */
    private fun finishedFiles(): List<FileItem> {
        val downloadPaths = downloadItems.map { it.filePath }
        return files.filterNot { it.path in downloadPaths }
    }

    /** Update list of items in view and apply selection status. */
    fun pushItems() {
        // File rows are createItem models; download rows are built below from each entity's status
        // and sizes.
        val finishedFiles = finishedFiles()
        val finishedViewItems = finishedFiles.map { file ->
            createItem(file, displayType, file.path in newFileNames)
        }
        val downloadViewItems = downloadItems.map { item ->
            val layoutType = displayType
            val status = item.status
            val current = item.downloadedSize
            val total = item.totalSize

            // While running, the text reads downloaded over total with both clamped at 0; with a
            // total of 0 or less only the downloaded size is shown.
            val sizeText = if (status == DownloadStatus.RUNNING) {
                val t = Formatter.formatFileSize(context, max(total, 0L))
                val c = Formatter.formatFileSize(context, max(current, 0L))
                if (total > 0L) "$c / $t" else c
            } else {
                // Other statuses show a status label; any status not listed falls back to the
                // running label.
                context.getString(
                    when (status) {
                        DownloadStatus.ERROR -> R.string.downloads_status_error
                        DownloadStatus.PENDING -> R.string.downloads_status_pending
                        DownloadStatus.PREPARING -> R.string.downloads_status_preparing
                        DownloadStatus.PAUSED -> R.string.downloads_status_paused
                        DownloadStatus.CONVERTING -> R.string.downloads_status_converting
                        DownloadStatus.SUCCESS -> R.string.downloads_status_success
                        else -> R.string.downloads_status_running
                    }
                )
            }
            val primaryColor = if (item.status == DownloadStatus.RUNNING) {
                R.color.primary
            } else {
                R.color.text_primary
            }
            val bgCards = if (item.status == DownloadStatus.ERROR) {
                R.color.background_error
            } else {
                R.color.background_cards
            }
            val icon = when (item.status) {
                DownloadStatus.ERROR -> R.drawable.ic_downloads_retry
                DownloadStatus.PAUSED -> R.drawable.ic_downloads_item_play
                DownloadStatus.RUNNING -> R.drawable.ic_app_pause
                else -> android.R.color.transparent
            }

            // Percent by integer division: 250 of 1000 bytes gives 25; a total of 0 or less gives
            // 0 instead of dividing by zero.
            val progress = (if (total <= 0L) 0 else (current * 100 / total).toInt())

            // Errors hide the bar, paused and running show that percent, and all other statuses
            // get an indeterminate bar.
            val progressState: ProgressState = when (status) {
                DownloadStatus.ERROR -> ProgressState.Hidden
                DownloadStatus.PAUSED, DownloadStatus.RUNNING -> ProgressState.Determinate(progress)
                else -> ProgressState.Indeterminate
            }

            // LINEAR builds the linear holder; every other layout builds the grid object, which
            // also uses the card color as icon background.
            when (layoutType) {
                LayoutType.LINEAR -> LinearDownloadViewObjectHolder(
                    title = item.name,
                    path = item.filePath,
                    isAudio = item.extension.isAudioExtension(),
                    description = sizeText,
                    progressState = progressState,
                    descriptionColor = primaryColor,
                    backgroundColor = bgCards,
                    actionIcon = icon,
                    titleColor = R.color.text_primary,
                )
                else -> DownloadViewObject(
                    title = item.name,
                    path = item.filePath,
                    isAudio = item.extension.isAudioExtension(),
                    description = sizeText,
                    progressState = progressState,
                    descriptionColor = primaryColor,
                    backgroundColor = bgCards,
                    actionIcon = icon,
                    titleColor = R.color.text_primary,
                    iconBackground = bgCards,
                )
            }
        }
        viewState.showItems(finishedViewItems, downloadViewItems)
    }

    /** Update toolbar to reflect current selection state. */
    fun updateToolbar() {
        // The true branch of isListMode gives the default toolbar, and the false branch gives
        // the selection toolbar.
        val data = if (!ToolbarStateUtils.isListMode(selectionMode)) {
            // Counts only selected paths still in files, so ids no longer listed do not add to the
            // title. With 3 of 3 files selected isAll is true and unselect-all is offered; an
            // empty files list also counts as all.
            val selectedCount = files.count { it.path in selectedIds }
            val isAll = selectedCount == files.size
            // The count is appended directly after the string resource, with nothing added
            // between.
            val title = context.getString(R.string.files_selected) + selectedCount
            // Mode 1 adds share and delete before the select-all or unselect-all entry; other
            // selection modes get only that entry.
            val secondaryItems = if (selectionMode == 1) {
                listOf(R.id.action_share, R.id.action_delete)
            } else {
                emptyList()
            }
            val allItemsLabel = if (isAll) R.id.action_unselect_all else R.id.action_select_all
            val labels = secondaryItems + allItemsLabel
            ToolbarData(R.drawable.ic_app_arrow_left, title, labels, themeColor)
        } else {
            // Default toolbar: no navigation icon, the files title, and pro, sort and display-type
            // actions.
            ToolbarData(
                null,
                context.getString(R.string.navigation_files),
                listOf(
                    R.id.action_pro_version,
                    R.id.action_sort,
                    R.id.action_display_type
                ),
                themeColor
            )
        }
        viewState.sendToolbarData(data)
    }
}
