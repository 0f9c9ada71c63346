/*
 * Builds the list and grid rows for audio files on top of BaseMediaPresenter, reading the
 * inherited selectedIds and selectionMode. For each file, createItem formats duration and size,
 * picks an action icon and colors from the selection mode and layout, and wraps them in a linear
 * or grid view object. isFileItem recognizes exactly those two types.
 */
package net.galvivik.helper.files.children.audio

import android.content.Context
import com.example.savefromNew.R
import ui.model.MediaType
import app.toolbar.ViewModeUtils as ToolbarStateUtils
import app.files.flow.DownloadsByTypeProvider
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import app.layoutsort.LayoutType
import analytics.Analytics
import app.helper.FileItem
import app.helper.FileListStore
import util.AppUtils
import net.galvivik.helper.files.common.BaseMediaPresenter
import ads.ironsource.AdvertisingApi
import kotlin.Triple as ResourceTriple
import app.files.adapter.AudioLinearViewObject
import app.files.adapter.FileGridItem
import app.convert.di.ConvertProgressFlow
import app.dialog.ContentRepository

class AudioPresenter(
    override val context: Context,
    override val fileOpener: FileListStore,
    override val settingsFlow: LayoutAndSortUseCase,
    convertProgressFlow: ConvertProgressFlow,
    override val stateProvider: MediaFilesUseCase,
    override val filesFlow: DownloadsByTypeProvider,
    override val analytics: Analytics,
    private val fileStorage: ContentRepository,
    private val dateFormatter: AdvertisingApi
) : BaseMediaPresenter() {

    override val mediaType = MediaType.AUDIO
    override fun Any.isFileItem() = this is AudioLinearViewObject || this is FileGridItem

    override val emptyTextRes = R.string.there_s_nothing_here_yet

    override fun createItem(
        file: FileItem,
        layoutType: LayoutType,
        inProgress: Boolean
    ): Any {
        val duration = AppUtils.formatDuration(file.duration)
        val size = AppUtils.formatSize(file.size)
        // Selection is keyed by file path, so two items with the same path share one selected
        // state.
        val selected = file.path in selectedIds
        // When isListMode is false, the icon is a checkbox: a selected file gets
        // ic_files_item_selected with primary and background_selected, and any other file gets the
        // unselected box. Otherwise, grid rows get the horizontal overflow icon and linear rows
        // get the plain overflow icon.
        val resTriple = when {
            !ToolbarStateUtils.isListMode(selectionMode) -> if (selected) ResourceTriple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected) else ResourceTriple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
            layoutType != LayoutType.LINEAR -> ResourceTriple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, R.color.background_cards)
            else -> ResourceTriple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
        }
        val icon = resTriple.component1()
        val textColor = resTriple.component2()
        val bgColor = resTriple.component3()

        // Only the layout type picks the view object, and inProgress sets isNew in both.
        return if (layoutType == LayoutType.LINEAR) {
            AudioLinearViewObject(
                title = file.name,
                firstSubtitle = duration,
                secondSubtitle = size,
                isNew = inProgress,
                actionIcon = icon,
                actionColor = textColor,
                backgroundColor = bgColor
            )
        } else {
            FileGridItem(
                title = file.name,
                firstSubtitle = duration,
                secondSubtitle = size,
                actionIcon = icon,
                actionColor = textColor,
                backgroundColor = bgColor,
                bottomBackgroundColor = if (selected) R.color.files_grid_description_selected else R.color.background_dimmer,
                isNew = inProgress
            )
        }
    }

    /**
     * The audio tab's position (2), which the toolbar data carries as its tab index.
     */
    override val themeColor: Int
        get() = 2
}
