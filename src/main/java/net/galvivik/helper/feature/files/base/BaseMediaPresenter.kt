package net.galvivik.helper.feature.files.base

import android.content.Context
import analytics.Analytics
import com.example.savefromNew.R
import fragments.handleFragmentResults
import app.helper.FileItem
import app.helper.FileListStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import moxy.MvpPresenter
import moxy.presenterScope
import sorting.sortList
import app.files.subscribe.SubscribeFileItemsUseCase
import app.toolbar.ToolbarData
import app.toolbar.ViewModeUtils
import app.files.view.FilesView

private const val BUNDLE_KEY_POSITION = "bundle_key_position"
private const val BUNDLE_KEY_ITEM_ID = "bundle_key_item_id"

// Toolbar modes: plain file list and selection
private const val MODE_LIST = 3
private const val MODE_SELECT = 1

/**
 * Shared presenter for the video, audio and image lists. It keeps the current items, the layout
 * type, the list or selection mode and the set of selected paths, and redraws the toolbar and list
 * from them.
 */
abstract class BaseMediaPresenter(
    private val context: Context,
    private val repository: FileListStore,
    private val settings: LayoutSortProvider,
    private val mediaSource: SubscribeFileItemsUseCase,
    private val analytics: Analytics
) : MvpPresenter<FilesView>() {

    abstract val title: Int
    abstract fun isItemSelectable(item: Any): Boolean
    protected abstract fun createItemModel(
        item: FileItem,
        displayType: LayoutType,
        isNew: Boolean
    ): Any
    protected abstract val mediaType: MediaType
    protected abstract val menuId: Int
    protected abstract fun onAction(type: Int)

    protected var items: List<FileItem> = emptyList()
    private var newPaths: Set<String> = emptySet()
    private var displayType = LayoutType.LINEAR
    private var currentMode = MODE_LIST
    private val selectedPaths = mutableSetOf<String>()

    override fun onFirstViewAttach() {
        viewState.setTitleRes(title)

        when (mediaType) {
            MediaType.VIDEO -> SubscribeFileItemsUseCase.Section.Videos
            MediaType.AUDIO -> SubscribeFileItemsUseCase.Section.Audio
            MediaType.IMAGES -> SubscribeFileItemsUseCase.Section.Images
        }.let { section ->
            mediaSource.subscribe(section).onEach {
                displayType = it.layoutType
                newPaths = it.newPaths
                items = it.items

                // The toolbar is rebuilt after items is replaced, so the selected count is taken
                // against the new list.
                updateToolbar()
                viewState.setLayoutType(displayType)
                updateItems()

                viewState.setEmptyVisible(items.isEmpty())
            }.launchIn(presenterScope)
        }

        settings.observe().filterNotNull().onEach { (type, sort) ->
            displayType = type
            // A settings change re-sorts the list already held. Items from a new source emission
            // replace it as delivered, without this sort.
            items = items.sortList(sort)

            viewState.setLayoutType(displayType)
            updateItems()
        }.launchIn(presenterScope)

        handleFragmentResults {
            val disableSelectMode = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_disable_select_mode"
                MediaType.AUDIO -> "request_key_audio_disable_select_mode"
                MediaType.IMAGES -> "request_key_images_disable_select_mode"
            }
            addListener(disableSelectMode) {
                reset()
            }

            val selectMode = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_enable_select_mode"
                MediaType.AUDIO -> "request_key_audio_enable_select_mode"
                MediaType.IMAGES -> "request_key_images_enable_select_mode"
            }
            addListener(selectMode) { bundle ->
                bundle.getInt(BUNDLE_KEY_POSITION).let { position ->
                    val path = items[position].path
                    // Empty paths are never added, so an item with an empty path does not count as
                    // selected when entering select mode.
                    if (path.isNotEmpty()) {
                        selectedPaths.add(path)
                    }
                }

                currentMode = MODE_SELECT
                updateToolbar()
                updateItems()

                analytics.logEvent("files_select", emptyMap())
            }

            val action = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_click_tool_bar_menu"
                MediaType.AUDIO -> "request_key_audio_click_tool_bar_menu"
                MediaType.IMAGES -> "request_key_images_click_tool_bar_menu"
            }
            addListener(action) { bundle ->
                when(bundle.getInt(BUNDLE_KEY_ITEM_ID)) {
                    // The disable-select-mode key is passed along so the sheet or dialog can post
                    // that result, which runs reset().
                    R.id.action_share -> viewState.showPathsSheet(
                        disableSelectMode,
                        selectedPaths.toList()
                    )
                    R.id.action_delete -> viewState.showPathsDialog(
                        disableSelectMode,
                        selectedPaths.toList()
                    )
                    R.id.action_select_all -> {
                        selectedPaths.run {
                            clear()
                            // Replaces the selection with every current path, including empty
                            // ones, unlike the single-item select above.
                            addAll(items.map { it.path })
                        }

                        updateToolbar()
                        updateItems()
                    }
                    R.id.action_unselect_all -> {
                        selectedPaths.clear()
                        updateToolbar()
                        updateItems()
                    }
                }
            }

            // Assigned after all listeners are added, so every request key is registered with the
            // view.
            register = viewState::setFragmentResultListener
        }
    }

    protected fun updateItems() {
        items.map { item ->
            createItemModel(item, displayType, item.path in newPaths)
        }.let {
            viewState.showFiles(it)
        }
    }

    private fun updateToolbar() {
        val toolbarData = if (ViewModeUtils.isListMode(currentMode)) {
            ToolbarData(
                navigationIcon = null,
                titleString = context.getString(R.string.files_title),
                actions = listOf(R.id.action_sort, R.id.action_display_type),
                menuId = menuId
            )
        } else {
            // Only selected paths still present in items are counted. Paths left over from an
            // earlier emission do not raise the count or the title.
            val count = items.count { it.path in selectedPaths }
            // Sets the toggle: 5 of 5 selected shows "unselect all", and 3 of 5 shows "select
            // all". With no items, 0 equals 0, so "unselect all" is shown.
            val selectAllItemId = if (count == items.size) {
                R.id.action_unselect_all
            } else R.id.action_select_all

            val actionItems = when(currentMode) {
                MODE_SELECT -> listOf(R.id.action_share, R.id.action_delete)
                else -> emptyList()
            }

            ToolbarData(
                navigationIcon = R.drawable.ic_app_arrow_left,
                titleString = "${context.getString(R.string.files_selected)}$count",
                actions = actionItems + selectAllItemId,
                menuId = menuId
            )
        }

        viewState.setToolbarData(toolbarData)
    }

    /**
     * Returns to list mode and drops the selection. Subclasses may extend this.
     */
    open fun reset() {
        currentMode = MODE_LIST
        selectedPaths.clear()

        updateToolbar()
        updateItems()

        // Selection state is cleared on the view without broadcasting it further.
        viewState.setSelectionState(hasSelected = false, broadcast = false)
    }
}
