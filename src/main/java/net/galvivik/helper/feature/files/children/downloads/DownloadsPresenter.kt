/*
 * Merges two streams, stored files and download records, into two lists of row models for the
 * downloads screen, and turns taps on those rows into actions. onFirstViewAttach starts three
 * collectors on presenterScope for files, downloads, and layout with sort. Each emission replaces
 * its share of the state in fileItems, downloadItems, layoutType and selectedIds, then rebuilds
 * both lists through updateViewState. onItemClick indexes into those same lists by the tapped
 * position, so positions only match rows built from the current state. Audio, video and image
 * files open together with the other files of the same kind through selectSimilarFiles.
 */
package net.galvivik.helper.feature.files.children.downloads

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import com.example.savefromNew.R
import app.download.list.DownloadGridViewObject
import app.download.list.DownloadLinearViewObject
import app.download.enqueue
import download.DownloadStatus
import app.download.store.DownloadEntity
import app.downloads.list.SubscribeDownloadsUseCase
import downloads.ui.DownloadsView
import downloads.ui.StoreFilesAndOpenSuspend1
import downloads.ui.StoreFilesAndOpenSuspend2
import app.helper.FileItem
import app.helper.FileListStore
import app.files.subscribe.SubscribeFileItemsUseCase
import fileutils.isAudio
import fileutils.isImage
import fileutils.isVideo
import fileutils.formatDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import moxy.MvpPresenter
import moxy.presenterScope
import velvilix.SortUtils.sortList
import toolbar.ClickAction
import ui.FileGridItem
import ui.FileLinearItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DownloadsPresenter(
    val context: Context,
    val repository: FileListStore,
    val settings: SubscribeFileItemsUseCase,
    val fileSystem: SubscribeDownloadsUseCase,
    val fileFilter: LayoutSortProvider,
    val analytics: Analytics
) : MvpPresenter<DownloadsView>() {

    /**
     * Replaced on each file emission and re-sorted on each layout and sort emission; onItemClick
     * indexes into it by file row position.
     */
    private var fileItems: List<FileItem> = emptyList()

    /**
     * Download row positions index into this list, in the order the subscription emitted it.
     */
    private var downloadItems: List<DownloadEntity> = emptyList()

    /**
     * Rows are built as grid until the first layout emission arrives.
     */
    private var layoutType: LayoutType = LayoutType.GRID

    /**
     * Filled from the file subscription's newPaths; it decides isNew, the linear selected
     * background and which open event is logged.
     */
    private var selectedIds: Set<String> = emptySet()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Items are stored in the order emitted; sortList runs only in the layout and sort
        // collector below.
        settings(SubscribeFileItemsUseCase.Section.All)
            .onEach { result ->
                selectedIds = result.newPaths
                fileItems = result.items
                updateViewState()

                // The empty flag counts both lists but is recomputed only here, using whatever
                // downloads were last received.
                viewState.setEmptyVisible(downloadItems.size + fileItems.size == 0)
            }
            .launchIn(presenterScope)

        fileSystem()
            .onEach { items ->
                downloadItems = items
                // A download emission rebuilds the file rows as well, since showItems always takes
                // both lists.
                updateViewState()
            }
            .launchIn(presenterScope)

        fileFilter()
            .onEach { (layout, sort) ->
                layoutType = layout
                // The layout goes to the view before the rows are rebuilt with the same type.
                viewState.setLayoutType(layoutType)

                // Sorting applies to the files held at this moment; downloads keep their emitted
                // order.
                fileItems = sortList(fileItems, sort)
                updateViewState()
            }
            .launchIn(presenterScope)
    }

    /**
     * Rebuilds every row from the four state fields and sends both lists in a single showItems
     * call. Output order mirrors fileItems and downloadItems, which is what lets onItemClick map a
     * position back to its entity.
     */
    private fun updateViewState() {
        val fileLinearItems = fileItems.map { file ->
            val layoutType = layoutType
            val isSelected = file.path in selectedIds
            val isAudio = isAudio(file.extension)
            val isImage = isImage(file.extension)

            // Images show their date as day.month.year in the default locale; every other file
            // shows its formatted duration.
            val info = if (isImage) {
                val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                dateFormat.format(Date(file.date))
            } else {
                formatDuration(file.duration)
            }

            // Only non-audio files in grid get the primary background color for their info text;
            // audio files, and every linear row, use secondary text.
            val infoColor = if (layoutType == LayoutType.GRID && !isAudio) {
                R.color.background_primary
            } else {
                R.color.text_secondary
            }
            // The first matching branch wins. Example: a selected audio file in grid gets the card
            // background, because the selected branch needs the linear layout.
            val background = when{
                isSelected && layoutType == LayoutType.LINEAR -> {
                    R.color.background_selected
                }
                isAudio -> {
                    R.color.background_cards
                }
                else -> {
                    if (layoutType == LayoutType.GRID) {
                        android.R.color.transparent
                    } else {
                        R.color.background_cards
                    }
                }
            }
            // Only audio files differ; images and all other files share the same title color.
            val titleColor = when{
                isAudio -> {
                    R.color.text_primary
                }
                isImage -> {
                    R.color.background_primary
                }
                else -> {
                    R.color.background_primary
                }
            }
            // The gradient reaches only grid items, as their infoColor; linear rows ignore it.
            val gradient = when{
                isAudio -> {
                    android.R.color.transparent
                }
                isImage -> {
                    R.color.background_dimmer
                }
                else -> {
                    R.color.background_dimmer
                }
            }

            if (layoutType == LayoutType.LINEAR) {
                FileLinearItem(
                    title = file.name,
                    path = file.path,
                    isAudio = isAudio,
                    isNew = isSelected,
                    description = info,
                    descriptionColor = infoColor,
                    backgroundColor = background,
                    titleColor = titleColor,
                )
            } else {
                FileGridItem(
                    title = file.name,
                    path = file.path,
                    isAudio = isAudio,
                    isNew =  isSelected,
                    description = info,
                    descriptionColor = infoColor,
                    backgroundColor = background,
                    titleColor = titleColor,
                    infoColor = gradient,
                )
            }
        }
        // Built for both layouts; its name does not limit it to grid objects.
        val downloadGridItems = downloadItems.map { download ->
            val layoutType = layoutType
            val isAudio = isAudio(download.extension)

            val status = download.status
            val title = download.name
            val filePath = download.filePath

            val progressState: DownloadLinearViewObject.ProgressState
            val description: String
            val statusColor: Int
            val backgroundStatusColor: Int
            val statusIcon: Int
            val totalFileSize = download.totalSize
            val downloadedFileSize = download.downloadedSize
            // Running downloads show byte progress instead of a status label. Negative sizes are
            // formatted as zero, and a total of zero or less leaves only the downloaded amount,
            // with no " / total" part.
            if (status == DownloadStatus.RUNNING) {
                val context = context

                val totalSizeText = Formatter.formatFileSize(context, if (totalFileSize < 0) 0 else totalFileSize)
                val downloadedSizeText = Formatter.formatFileSize(context, if (downloadedFileSize < 0) 0 else downloadedFileSize)

                val progressText = if (totalFileSize > 0) "$downloadedSizeText / $totalSizeText" else downloadedSizeText

                description = progressText
            } else {
                // Maps every status to its label string so the expression covers the whole enum.
                description = context.getString(
                    when (status) {
                        DownloadStatus.PENDING -> R.string.downloads_status_pending
                        DownloadStatus.PREPARING -> R.string.downloads_status_preparing
                        DownloadStatus.RUNNING -> R.string.downloads_status_running
                        DownloadStatus.PAUSED -> R.string.downloads_status_paused
                        DownloadStatus.CONVERTING -> R.string.downloads_status_converting
                        DownloadStatus.SUCCESS -> R.string.downloads_status_success
                        DownloadStatus.ERROR -> R.string.downloads_status_error
                    }
                )
            }
            // Integer percent of downloaded over total, zero when the total is unknown. Example: 3
            // of 8 bytes gives 300 / 8 = 37. Downloaded above total is not clamped.
            val progress = if (totalFileSize <= 0) 0 else (downloadedFileSize * 100 / totalFileSize).toInt()

            // In linear every status uses secondary text; in grid only ERROR switches to the error
            // color.
            statusColor = when (status) {
                DownloadStatus.PENDING,
                DownloadStatus.PREPARING,
                DownloadStatus.RUNNING,
                DownloadStatus.PAUSED,
                DownloadStatus.SUCCESS,
                DownloadStatus.CONVERTING,
                -> if (layoutType == LayoutType.LINEAR) R.color.text_secondary else R.color.primary
                DownloadStatus.ERROR -> if (layoutType == LayoutType.LINEAR) R.color.text_secondary else R.color.background_error
            }
            // Grid always uses the dimmer background; linear gives ERROR the error background and
            // every other status the card background.
            backgroundStatusColor = when (status) {
                DownloadStatus.PENDING,
                DownloadStatus.PREPARING,
                DownloadStatus.RUNNING,
                DownloadStatus.PAUSED,
                DownloadStatus.SUCCESS,
                DownloadStatus.CONVERTING,
                -> if (layoutType == LayoutType.GRID) R.color.background_dimmer else R.color.background_cards
                DownloadStatus.ERROR -> if (layoutType == LayoutType.GRID) R.color.background_dimmer else R.color.background_error
            }
            // Only RUNNING, PAUSED and ERROR show an icon (pause, play, retry), the same statuses
            // a tap acts on in onItemClick; the rest pass a transparent color as an empty icon.
            statusIcon = when (status) {
                DownloadStatus.PENDING,
                DownloadStatus.PREPARING,
                DownloadStatus.SUCCESS,
                DownloadStatus.CONVERTING,
                -> android.R.color.transparent

                DownloadStatus.RUNNING -> R.drawable.ic_app_pause
                DownloadStatus.PAUSED -> R.drawable.ic_downloads_item_play
                DownloadStatus.ERROR -> R.drawable.ic_downloads_retry
            }
            // RUNNING and PAUSED show a percentage bar, so a paused download keeps its last
            // percent; ERROR hides the bar and the rest show an indeterminate one.
            progressState = when (status) {
                DownloadStatus.PENDING,
                DownloadStatus.PREPARING,
                DownloadStatus.SUCCESS,
                DownloadStatus.CONVERTING,
                -> DownloadLinearViewObject.ProgressState.Indeterminate

                DownloadStatus.ERROR -> DownloadLinearViewObject.ProgressState.Hidden

                DownloadStatus.RUNNING,
                DownloadStatus.PAUSED,
                -> DownloadLinearViewObject.ProgressState.Determinate(progress)
            }
            // Passed on as titleColor: errors always use primary text, and other statuses use it
            // only in linear.
            val iconTint = when (status) {
                DownloadStatus.ERROR -> R.color.text_primary
                DownloadStatus.PENDING,
                DownloadStatus.PREPARING,
                DownloadStatus.RUNNING,
                DownloadStatus.PAUSED,
                DownloadStatus.SUCCESS,
                DownloadStatus.CONVERTING,
                -> if (layoutType != LayoutType.LINEAR) R.color.background_primary else R.color.text_primary
            }

            // Passed only to grid objects. Errors get the error background in both branches, and
            // only a finished non-audio download gets the dimmer one.
            val iconBackground = when(isAudio){
                true -> when(status){
                    DownloadStatus.PENDING,
                    DownloadStatus.PREPARING,
                    DownloadStatus.RUNNING,
                    DownloadStatus.PAUSED,
                    DownloadStatus.SUCCESS,
                    DownloadStatus.CONVERTING,
                            -> android.R.color.transparent
                    DownloadStatus.ERROR -> R.color.background_error
                }
                false -> when(status){
                    DownloadStatus.PENDING,
                    DownloadStatus.PREPARING,
                    DownloadStatus.RUNNING,
                    DownloadStatus.PAUSED,
                    DownloadStatus.CONVERTING,
                            -> android.R.color.transparent
                    DownloadStatus.ERROR -> R.color.background_error
                    DownloadStatus.SUCCESS -> R.color.background_dimmer
                }
            }

            if (layoutType == LayoutType.LINEAR) {
                DownloadLinearViewObject(
                    title = title,
                    path = filePath,
                    isAudio = isAudio,
                    description = description,
                    progressState = progressState,
                    descriptionColor = statusColor,
                    backgroundColor = backgroundStatusColor,
                    actionIcon = statusIcon,
                    titleColor = iconTint,
                )
            } else {
                DownloadGridViewObject(
                    title = title,
                    path = filePath,
                    isAudio = isAudio,
                    description = description,
                    progressState = progressState,
                    descriptionColor = statusColor,
                    backgroundColor = backgroundStatusColor,
                    actionIcon = statusIcon,
                    titleColor = iconTint,
                    iconBackground = iconBackground,
                )
            }
        }

        // Both lists come from the same snapshot of state, so the view never gets files and
        // downloads from different emissions.
        viewState.showItems(fileLinearItems, downloadGridItems)
    }

    fun onItemClick(item: Any, payload: Bundle) {
        // A missing or null click_action counts as a plain click.
        val action = payload.getString("click_action")?.let {
            ClickAction.toAction(it)
        } ?: ClickAction.CLICK

        // A missing position reads as 0; a position outside the matching list makes the lookup
        // below throw.
        val itemPosition = payload.getInt("item_position", 0)

        // Download rows index downloadItems and file rows index fileItems, so each position counts
        // within its own list.
        if (item is DownloadGridViewObject || item is DownloadLinearViewObject){
            val downloadEntity = downloadItems[itemPosition]

            when(action){
                ClickAction.MENU -> {
                    // The menu dialog gets the row id and status, not the position.
                    viewState.showDownloadDialog(downloadEntity.rowId, downloadEntity.status)
                }
                ClickAction.CLICK -> {
                    // A tap toggles the transfer: RUNNING is paused, PAUSED and ERROR are resumed
                    // through context.enqueue, and the other statuses ignore it.
                    when(downloadEntity.status){
                        DownloadStatus.ERROR -> context.enqueue("command_resume", downloadEntity.rowId)
                        DownloadStatus.RUNNING -> context.enqueue("command_pause", downloadEntity.rowId)
                        DownloadStatus.PAUSED -> context.enqueue("command_resume", downloadEntity.rowId)
                        else -> Unit
                    }
                }
                else -> Unit
            }

            return
        }

        // Any other item type is ignored.
        if (item !is FileGridItem && item !is FileLinearItem) return

        val fileEntity = fileItems[itemPosition]

        when(action){
            ClickAction.MENU -> {
                // The menu action on a file opens the rename dialog with its position and path
                // data.
                viewState.showRenameDialog(
                    position = itemPosition,
                    name = fileEntity.name,
                    path = fileEntity.path,
                    extension = fileEntity.extension
                )
            }
            ClickAction.CLICK -> {
                val format = fileEntity.extension

                // Audio is checked first, then video, then image, and the first match decides. A
                // file of no known kind opens nothing here but is still logged below.
                if (isAudio(fileEntity.extension)) {
                    // The files of the same kind are copied in their current sorted order and
                    // passed along with the tapped file.
                    val audioFiles = ArrayList<FileItem>(fileItems.filter { isAudio(it.extension)})
                    selectSimilarFiles(fileEntity, audioFiles)
                } else if (isVideo(format)) {
                    val videoFiles = ArrayList<FileItem>(fileItems.filter { isVideo(it.extension)})
                    selectSimilarFiles(fileEntity, videoFiles)
                } else if (isImage(format)) {
                    val imageFiles = ArrayList<FileItem>(fileItems.filter { isImage(it.extension)})
                    selectSimilarFiles(fileEntity, imageFiles)
                }

                // The event name depends on whether the path is among the new paths from the file
                // subscription.
                val event = if (fileEntity.path in selectedIds) "files_file_open_new" else "files_file_open"
                analytics.logEvent(event, mapOf("file_format" to format))

            }
            else -> Unit
        }
    }

    private fun selectSimilarFiles(sender: FileItem, items: ArrayList<FileItem>) {
        // StoreFilesAndOpenSuspend1 runs on Dispatchers.Default through flowOn. Each value it
        // emits goes to StoreFilesAndOpenSuspend2 in presenterScope's context, and the collection
        // ends when that scope does. Each click starts its own collection; an earlier one is not
        // cancelled.
        flow { StoreFilesAndOpenSuspend1(this@DownloadsPresenter, items)(this) }
            .flowOn(Dispatchers.Default)
            .onEach {
                StoreFilesAndOpenSuspend2(items, sender, this@DownloadsPresenter)(it)
            }
            .launchIn(presenterScope)
    }
}
