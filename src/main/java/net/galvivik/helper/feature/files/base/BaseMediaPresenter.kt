/*
 * Drives one media tab (video, audio or images), keeping the file list, the new-file paths, the
 * layout, the toolbar mode and the selected paths, and pushing row models and toolbar data to the
 * view. Two flows feed this state: file emissions from the media source and layout/sort settings.
 * Fragment results, keyed per media type, switch selection on or off and carry toolbar menu taps.
 * Subclasses supply the row model factory, selectability, the tap action and the menu id.
 * updateToolbar and updateItems only read the shared state, so each handler changes the state
 * first and then calls them.
 */
package net.galvivik.helper.feature.files.base

import android.content.Context
import android.os.Bundle
import toolbar.ClickAction
import analytics.Analytics
import com.example.savefromNew.R
import ui.fragments.listenForResults as handleFragmentResults
import app.helper.FileItem
import app.helper.FileListStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import moxy.MvpPresenter
import moxy.presenterScope
import velvilix.SortUtils.sortList
import ui.model.MediaType
import app.files.subscribe.SubscribeFileItemsUseCase
import app.toolbar.ToolbarData
import app.toolbar.ViewModeUtils
import app.files.view.FilesView

/**
 * Row index sent with the enable-selection fragment result; it must be a valid index into items.
 */
private const val BUNDLE_KEY_POSITION = "bundle_key_position"
/**
 * Menu item id sent with the toolbar-click fragment result.
 */
private const val BUNDLE_KEY_ITEM_ID = "bundle_key_item_id"

// Toolbar modes: plain file list and selection
private const val MODE_LIST = 3
private const val MODE_SELECT = 1

abstract class BaseMediaPresenter(
    private val context: Context,
    private val repository: FileListStore,
    private val settings: LayoutSortProvider,
    private val mediaSource: SubscribeFileItemsUseCase,
    private val analytics: Analytics
) : MvpPresenter<FilesView>() {

    abstract val title: Int
    /**
     * onItemClick ignores a row whose model returns false here.
     */
    abstract fun Any.isItemSelectable(): Boolean
    /**
     * isNew is true when the item's path is among the paths flagged new by the latest file
     * emission.
     */
    protected abstract fun createItemModel(
        item: FileItem,
        displayType: LayoutType,
        isNew: Boolean
    ): Any
    protected abstract val mediaType: MediaType
    protected abstract val menuId: Int
    /**
     * Receives the tapped row's position in list mode, after the repository has been given the
     * current items.
     */
    protected abstract fun onAction(type: Int)

    /**
     * Rows in the order shown; every position from the view or a bundle indexes this list.
     */
    var items: List<FileItem> = emptyList()
    private var newPaths: Set<String> = emptySet()
    private var displayType = LayoutType.LINEAR
    var mode = MODE_LIST
    /**
     * Selection is tracked by path, so two items sharing a path are selected or cleared together.
     */
    val selectedKeys = mutableSetOf<String>()

    override fun onFirstViewAttach() {
        viewState.setTitleRes(title)

        when (mediaType) {
            MediaType.VIDEO -> SubscribeFileItemsUseCase.Section.Videos
            MediaType.AUDIO -> SubscribeFileItemsUseCase.Section.Audio
            MediaType.IMAGE -> SubscribeFileItemsUseCase.Section.Images
        }.let { section ->
            mediaSource(section).onEach {
                displayType = it.layoutType
                newPaths = it.newPaths
                items = it.items

                updateToolbar()
                viewState.setLayoutType(displayType)
                updateItems()

                viewState.setEmptyVisible(items.isEmpty())
            }.launchIn(presenterScope)
        }

        // Null settings are dropped; each pair gives a layout type and a sort that re-sorts the
        // current items into a new list.
        settings().filterNotNull().onEach { (type, sort) ->
            displayType = type
            items = sortList(items, sort)

            viewState.setLayoutType(displayType)
            updateItems()
        }.launchIn(presenterScope)

        handleFragmentResults {
            val disableSelectMode = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_disable_select_mode"
                MediaType.AUDIO -> "request_key_audio_disable_select_mode"
                MediaType.IMAGE -> "request_key_images_disable_select_mode"
            }
            // The same key goes to the share sheet and the delete dialog below, so a result sent
            // under it from there ends selection through reset.
            addListener(disableSelectMode) {
                reset()
            }

            val selectMode = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_enable_select_mode"
                MediaType.AUDIO -> "request_key_audio_enable_select_mode"
                MediaType.IMAGE -> "request_key_images_enable_select_mode"
            }
            // An empty path is not added, but the mode still switches to selecting.
            addListener(selectMode) { bundle ->
                bundle.getInt(BUNDLE_KEY_POSITION).let { position ->
                    val path = items[position].path
                    if (path.isNotEmpty()) {
                        selectedKeys.add(path)
                    }
                }

                mode = MODE_SELECT
                updateToolbar()
                updateItems()

                analytics.logEvent("files_select", emptyMap())
            }

            val action = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_click_tool_bar_menu"
                MediaType.AUDIO -> "request_key_audio_click_tool_bar_menu"
                MediaType.IMAGE -> "request_key_images_click_tool_bar_menu"
            }
            addListener(action) { bundle ->
                when(bundle.getInt(BUNDLE_KEY_ITEM_ID)) {
                    R.id.action_share -> viewState.showPathsSheet(
                        disableSelectMode,
                        selectedKeys.toList()
                    )
                    R.id.action_delete -> viewState.showPathsDialog(
                        disableSelectMode,
                        selectedKeys.toList()
                    )
                    R.id.action_select_all -> {
                        // Select all first clears, then adds every item's path, so the set ends up
                        // holding exactly the current paths.
                        selectedKeys.run {
                            clear()
                            addAll(items.map { it.path })
                        }

                        updateToolbar()
                        updateItems()
                    }
                    R.id.action_unselect_all -> {
                        selectedKeys.clear()
                        updateToolbar()
                        updateItems()
                    }
                }
            }

            // Set after all listeners are added, handing registration to the view.
            registrar = viewState::listenFragmentResults
        }
    }

    /**
     * A row's tap, long press or menu tap ("click_action", at "item_position"): in the plain list a
     * tap opens the file (with the list stored for the viewer), a long press selects it and the
     * menu shows its details; while selecting, a tap or long press toggles the row.
     */
    fun onItemClick(item: Any, payload: Bundle) {
        if (!item.isItemSelectable()) return
        // A missing position falls back to the first row.
        val position = payload.getInt("item_position", 0)
        // A missing click action counts as a plain tap.
        val action = payload.getString("click_action")?.let { ClickAction.toAction(it) } ?: ClickAction.CLICK
        val file = items[position]

        if (!ViewModeUtils.isListMode(mode)) {
            // Toggles the row: remove returns false when the path was absent, and then the path is
            // added. With {a} selected, tapping a leaves {}; tapping b gives {a, b}.
            if (!selectedKeys.remove(file.path)) selectedKeys.add(file.path)
            updateToolbar()
            updateItems()
            return
        }
        when (action) {
            ClickAction.CLICK -> {
                // Stores the whole list first so the screen opened by onAction can reach the other
                // files.
                repository.setFiles(items)
                onAction(position)
            }
            ClickAction.LONG_CLICK -> {
                selectedKeys.add(file.path)
                mode = MODE_SELECT
                updateToolbar()
                updateItems()
                analytics.logEvent("files_select", emptyMap())
            }
            ClickAction.MENU -> viewState.showFileDetails(file.name, file.path, file.extension, position, menuId)
        }
    }

    fun updateItems() {
        // Rebuilds every row model on each call and sends the full list.
        items.map { item ->
            createItemModel(item, displayType, item.path in newPaths)
        }.let {
            viewState.showFiles(it)
        }
    }

    fun updateToolbar() {
        val toolbarData = if (ViewModeUtils.isListMode(mode)) {
            ToolbarData(
                navigationIcon = null,
                title = context.getString(R.string.files_title),
                visibleIcons = listOf(R.id.action_sort, R.id.action_display_type),
                tabIndex = menuId
            )
        } else {
            // Counts items whose path is selected. With 5 items and 5 selected, unselect-all is
            // shown; with 4 selected, select-all is shown.
            val count = items.count { it.path in selectedKeys }
            // An empty list gives 0 == 0 and shows unselect-all.
            val selectAllItemId = if (count == items.size) {
                R.id.action_unselect_all
            } else R.id.action_select_all

            // Share and delete appear only in MODE_SELECT; any other mode outside list mode gets
            // only the select-all toggle.
            val actionItems = when(mode) {
                MODE_SELECT -> listOf(R.id.action_share, R.id.action_delete)
                else -> emptyList()
            }

            ToolbarData(
                navigationIcon = R.drawable.ic_app_arrow_left,
                title = "${context.getString(R.string.files_selected)}$count",
                visibleIcons = actionItems + selectAllItemId,
                tabIndex = menuId
            )
        }

        viewState.setToolbarData(toolbarData)
    }

    /**
     * Returns to the plain list with nothing selected and tells the view that selection is off.
     */
    open fun reset() {
        mode = MODE_LIST
        selectedKeys.clear()

        updateToolbar()
        updateItems()

        viewState.setSelectionState(false, false)
    }
}
