/*
 * Presents the images tab on top of BaseMediaPresenter. It supplies the empty-list title, media
 * type and menu id, and opens the image viewer when an item's action fires. It also turns each
 * FileItem into a linear or grid row model. The mode and selectedKeys from the base class decide
 * each row's icon, tints and backgrounds, and layoutType picks the model class.
 */
package net.galvivik.helper.feature.files.children.images

import android.content.Context

import analytics.Analytics
import kotlin.Triple as ResourceTriple
import app.files.subscribe.SubscribeFileItemsUseCase
import app.helper.FileItem
import app.helper.FileListStore
import files2.GridFileItem
import files2.LinearFileItem
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import app.toolbar.ViewModeUtils
import fileutils.formatSize

import com.example.savefromNew.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import ui.model.MediaType

class ImagesPresenter(
    context: Context,
    repository: FileListStore,
    settings: LayoutSortProvider,
    mediaSource: SubscribeFileItemsUseCase,
    analytics: Analytics
) : BaseMediaPresenter(context, repository, settings, mediaSource, analytics) {

    override val title = R.string.files_no_images_on_phone
    override val mediaType = MediaType.IMAGE

    override val menuId = 2

    override fun onAction(position: Int) {
        // The position is passed straight to the view, so it must index the list the view is
        // showing.
        viewState.openImageViewer(position)
    }

    /**
     * Only the two row model classes count as selectable; any other object in the list returns
     * false.
     */
    override fun Any.isItemSelectable() = this is GridFileItem || this is LinearFileItem

    override fun createItemModel(item: FileItem, layoutType: LayoutType, isNew: Boolean): Any {
        // A new day.month.year formatter in the device locale is built on each call, and item.date
        // is read as epoch milliseconds.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val firstSubtitle = dateFormat.format(Date(item.date))

        val size = formatSize(item.size)

        // Selection is keyed by path, so items that share a path also share selected state.
        val isSelected = item.path in selectedKeys

        val menuResources = ResourceTriple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
        val horizontalMenuResources = ResourceTriple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, R.color.background_cards)
        val inactiveResources = ResourceTriple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
        val activeResources = ResourceTriple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)

        // Outside list mode each row shows a checkbox, filled only when the path is selected. In
        // list mode the overflow icon shows instead, whatever the selection. For example, list
        // mode with any layout other than LINEAR gets the horizontal overflow icon with the
        // files_grid_text tint.
        val (iconRes, iconTint, backgroundTint) = when {
            !ViewModeUtils.isListMode(mode) -> {
                if (isSelected) activeResources
                else inactiveResources
            }
            layoutType != LayoutType.LINEAR -> horizontalMenuResources
            else -> menuResources
        }

        // Only LINEAR yields a linear row; every other layout type falls through to a grid item.
        return if (layoutType == LayoutType.LINEAR) {
            LinearFileItem(
                item.path, item.name, firstSubtitle, size,
                actionIcon = iconRes, actionColor = iconTint,
                backgroundColor = backgroundTint, isNew = isNew
            )
        } else {
            // Grid items also tint their info strip, with the selected colour only when the path
            // is in selectedKeys.
            GridFileItem(
                item.path, item.name, firstSubtitle, size,
                actionIcon = iconRes, actionColor = iconTint,
                backgroundColor = backgroundTint,
                infoBackgroundColor = if (isSelected) R.color.files_grid_description_selected else R.color.background_dimmer,
                isNew = isNew
            )
        }
    }
}
