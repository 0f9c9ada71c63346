/*
 * Builds the audio section's row models on top of BaseMediaPresenter, which provides the inherited
 * mode, selectedKeys and viewState used here. createItemModel picks an action icon, tint and
 * background from the display mode and the item's selection, then wraps the file's name, formatted
 * duration and size in a linear or grid view object. onAction forwards a tapped position to the
 * view as an event, and isItemSelectable accepts only the two audio view object types.
 */
package net.galvivik.helper.feature.files.children.audio

import analytics.Analytics
import android.content.Context
import files.adapter.GridViewObject as AudioGridViewObject
import files.adapter.AudioLinearViewObject
import com.example.savefromNew.R
import downloads.PositionEvent
import app.helper.FileItem
import app.helper.FileListStore
import app.files.subscribe.SubscribeFileItemsUseCase
import fileutils.formatDuration
import fileutils.formatSize
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import ui.model.MediaType
import app.toolbar.ViewModeUtils

class AudioPresenter(
    context: Context,
    repository: FileListStore,
    fileFilter: LayoutSortProvider,
    fileSystem: SubscribeFileItemsUseCase,
    analytics: Analytics,
) : BaseMediaPresenter(
    context,
    repository,
    fileFilter,
    fileSystem,
    analytics,
) {

    override val title: Int = R.string.files_no_audios_on_phone

    override val mediaType = MediaType.AUDIO

    override val menuId: Int
        get() = 3

    override fun onAction(position: Int) {
        // The position is not resolved to a file here; the view receives it as a PositionEvent.
        viewState.sendEvent(PositionEvent(position))
    }

    override fun Any.isItemSelectable(): Boolean {
        // Any other object, including the download or file items of other screens, returns false.
        return this is AudioLinearViewObject
                || this is AudioGridViewObject
    }

    override fun createItemModel(
        item: FileItem,
        layoutType: LayoutType,
        isNew: Boolean,
    ): Any {
        val duration = formatDuration(item.duration)
        val size = formatSize(item.size)
        // Selection is matched by path, so every item sharing a path shares its selected state.
        val isActive = item.path in selectedKeys

        // These defaults are kept only for a linear row in list mode, where neither branch below
        // overrides them.
        var background = R.color.background_cards

        var iconRes = R.drawable.ic_app_overflow
        var iconTint = R.color.text_primary

        // gridTriple reads background before any reassignment, so its third value is always the
        // card background.
        val gridTriple = Triple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, background)
        val checkboxTriple = Triple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, background)
        // Only the selected case swaps the background, to the selected color.
        val activeTriple = Triple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)

        // In list mode, linear rows keep the overflow icon and grid cells get the horizontal
        // overflow icon; otherwise every row shows a checkbox icon, filled only when the path is
        // selected.
        if (ViewModeUtils.isListMode(mode)) {
            if (layoutType != LayoutType.LINEAR) {
                iconRes = gridTriple.first
                iconTint = gridTriple.second
                background = gridTriple.third
            }
        } else {
            if (isActive) {
                iconRes = activeTriple.first
                iconTint = activeTriple.second
                background = activeTriple.third
            } else {
                iconRes = checkboxTriple.first
                iconTint = checkboxTriple.second
                background = checkboxTriple.third
            }
        }

        return if (layoutType == LayoutType.LINEAR) {
            AudioLinearViewObject(
                title = item.name,
                firstSubtitle = duration,
                secondSubtitle = size,
                isNew = isNew,
                actionIcon = iconRes,
                actionColor = iconTint,
                backgroundColor = background,
            )
        } else {
            // isActive does not depend on the mode, so a selected path gets the selected
            // description color even in list mode. Example: list mode, grid layout, selected path
            // gives the horizontal overflow icon, grid text tint, card background and
            // files_grid_description_selected.
            val colorDescription = if (isActive) R.color.files_grid_description_selected else R.color.background_dimmer

            AudioGridViewObject(
                title = item.name,
                description = duration,
                descriptionSize = size,
                menuIcon = iconRes,
                menuColor = iconTint,
                background = background,
                bottomInfo = colorDescription,
                isNew = isNew,
            )
        }
    }
}
