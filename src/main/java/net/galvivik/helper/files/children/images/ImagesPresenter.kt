/*
 * Turns image files into list or grid row objects for the images tab, on top of
 * BaseMediaPresenter. The base class reads the media type, empty text, sources, settings and
 * analytics from the overridden properties. createItem maps one FileItem and the current layout
 * type to a row. A row's look depends on selectionMode and on whether the file's path is in
 * selectedIds, both kept by the base class. isFileItem recognises the two row types that
 * createItem can return.
 */
package net.galvivik.helper.files.children.images

import android.content.Context
import ads.ironsource.AdvertisingApi
import app.convert.di.ConvertProgressFlow
import app.files.flow.DownloadsByTypeProvider
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import app.helper.FileItem
import app.helper.FileListStore
import app.layoutsort.LayoutType
import analytics.Analytics
import com.example.savefromNew.R
import util.AppUtils
import net.galvivik.helper.files.common.BaseMediaPresenter
import ui.files.list.ImageGridViewObject
import ui.files.list.ImageLinearViewObject
import ui.model.MediaType
import app.toolbar.ViewModeUtils as ToolbarStateUtils
import app.dialog.ContentRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImagesPresenter(
    override val context: Context,
    private val fileRepository: FileListStore,
    private val settings: LayoutAndSortUseCase,
    convertProgressFlow: ConvertProgressFlow,
    private val imageSource: MediaFilesUseCase,
    private val storageInfo: DownloadsByTypeProvider,
    private val layoutState: Analytics,
    private val resources: ContentRepository,
    private val dispatcher: AdvertisingApi,
) : BaseMediaPresenter() {

    override val mediaType: MediaType = MediaType.IMAGE

    override val emptyTextRes: Int = R.string.there_s_nothing_here_yet

    override val fileOpener: FileListStore get() = fileRepository

    override val stateProvider: MediaFilesUseCase get() = imageSource

    override val filesFlow: DownloadsByTypeProvider get() = storageInfo

    override val settingsFlow: LayoutAndSortUseCase get() = settings

    override val analytics: Analytics get() = layoutState

    /**
     * True only for the two row classes that createItem builds, so any other object in the list is
     * not treated as a file.
     */
    override fun Any.isFileItem() = this is ImageGridViewObject || this is ImageLinearViewObject

    override fun createItem(it: FileItem, layoutType: LayoutType, themeColor: Boolean): Any {
        // The date is read as milliseconds since the epoch and shown as two-digit day and month
        // and a four-digit year, separated by dots; the formatter is created again on every call.
        val locale = Locale.getDefault()
        val dateFormatter = SimpleDateFormat("dd.MM.yyyy", locale)
        val date = dateFormatter.format(Date(it.date))
        val size = AppUtils.formatSize(it.size)
        // Selection is keyed by file path, so two items with the same path share one selected
        // state.
        val selected = selectedIds.contains(it.path)
        val notSelectedDrawable =
            Triple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
        val notSelectedDrawableGrid =
            Triple(
                R.drawable.ic_app_overflow_horizontal,
                R.color.files_grid_text,
                R.color.background_cards
            )
        val selectItemUnselected =
            Triple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
        val selectItemSelected = Triple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)
        // Outside list mode the checkbox icon shows selection, while in list mode the overflow
        // icon depends on the layout. Example: list mode with a grid layout gives
        // ic_app_overflow_horizontal and files_grid_text; selection mode with a selected file
        // gives ic_files_item_selected, primary and background_selected.
        val drawable =
            if (!ToolbarStateUtils.isListMode(selectionMode))
                if (selected) selectItemSelected else selectItemUnselected
            else {
                // Any layout other than LINEAR gets the horizontal grid overflow icon.
                if (layoutType != LayoutType.LINEAR) notSelectedDrawableGrid else notSelectedDrawable
            }

        // Each Triple is unpacked as icon, tint colour and background colour. Only the grid row
        // gets an extra description colour: files_grid_description_selected when selected,
        // otherwise background_dimmer.
        return if (layoutType == LayoutType.LINEAR) {
            ImageLinearViewObject(
                it.path,
                it.name,
                date,
                size,
                drawable.first,
                drawable.second,
                drawable.third,
                themeColor
            )
        } else
            ImageGridViewObject(
                it.path,
                it.name,
                date,
                size,
                drawable.first,
                drawable.second,
                drawable.third,
                if (selected) R.color.files_grid_description_selected else R.color.background_dimmer,
                themeColor
            )
    }

    override val themeColor: Int get() = 3
}
