/*
 * Drives the files screen's toolbar, title and empty state through a Moxy view state.
 * onFirstViewAttach starts three flows in presenterScope and declares the fragment-result
 * listeners. After that, handleToolbarAction routes menu clicks. The layout/sort flow keeps
 * layoutType, which the display-type action later flips and hands to layoutStorage. The
 * selection-mode flow keeps isSubscriptionActive, which the banner listener checks. currentTab is
 * set from outside and chooses which request key receives item actions such as select all or
 * delete.
 */
package net.galvivik.helper.files

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import app.helper.ScanResult as BadgeState
import com.example.savefromNew.R
import feature.FeatureFlag
import feature.HasFeatureUseCase
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import ui.fragments.listenForResults as handleFragmentResults
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.layoutsort.LayoutType
import app.files.subscribe.LayoutTypeFlowMapper as LayoutTypeKeys
import moxy.MvpPresenter
import moxy.presenterScope
import velvilix.SortType
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import ui.model.ToolbarData

class FilesPresenter(
    private val context: Context,
    private val layoutStorage: LayoutTypeKeys,
    private val sortRepository: LayoutAndSortUseCase,
    private val duplicatesSettings: HasFeatureUseCase,
    val analytics: Analytics,
    val subscriptionRepository: ContentRepository,
    bundle: Bundle,
) : MvpPresenter<FilesView>() {

    /**
     * Defaults to 0 when the bundle has no "argument_tab_index". It also seeds the title and
     * currentTab.
     */
    private val initialTabIndex = bundle.getInt("argument_tab_index", 0)
    /**
     * Only the selection-mode flow writes this. While it is true, banner-visibility results are
     * ignored.
     */
    private var isSubscriptionActive = false
    /**
     * Stays LINEAR until the layout/sort flow emits. Both the navigation icon and the display-type
     * toggle read it.
     */
    private var layoutType = LayoutType.LINEAR
    /**
     * The selected tab, set by the fragment's tab listener; toolbar requests route to it.
     */
    var currentTab = initialTabIndex

    /**
     * All three collectors run in presenterScope, so they stop when that scope is cancelled.
     */
    override fun onFirstViewAttach() {
        viewState.setTitleRes(initialTabIndex)
        sortRepository.build()
            .onEach { (layout, sort) ->
                layoutType = layout
                // Each sort type maps to its own icon. For example, NAME_DESC shows
                // ic_sort_name_desc.
                val sortIcon = when (sort) {
                    SortType.DATE -> R.drawable.ic_sort_date_asc
                    SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                    SortType.NAME -> R.drawable.ic_sort_name_asc
                    SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
                    SortType.SIZE -> R.drawable.ic_sort_size_asc
                    SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
                }
                viewState.setToolbarIcon(AppCompatResources.getDrawable(context, sortIcon))
                // The icon shows the layout a tap switches to: the grid icon while linear, the
                // list icon while grid.
                viewState.setNavigationIcon(
                    AppCompatResources.getDrawable(
                        context,
                        if (layoutType == LayoutType.LINEAR) {
                            R.drawable.ic_files_action_grid
                        } else {
                            R.drawable.ic_files_action_list
                        },
                    ),
                )
            }
            .launchIn(presenterScope)
        // NONE: refreshing off, branch skipped, empty view shown. ACTIVE: refreshing on, the
        // subscription prefix opened without back stack, empty view hidden. Any other mode:
        // refreshing on, showEmptyMessage called, the remove-ads text opened with back stack,
        // empty view shown.
        subscriptionRepository.selectionMode()
            .onEach { selectionMode ->
                val isSelectionEnabled = selectionMode != SelectionMode.NONE
                // Must be set before the branch below, which reads it, and before the banner
                // listener runs.
                isSubscriptionActive = selectionMode == SelectionMode.ACTIVE
                viewState.setRefreshing(isSelectionEnabled)
                if (isSelectionEnabled) {
                    val prefix = if (isSubscriptionActive) {
                        context.getString(R.string.subscription_prefix)
                    } else {
                        context.getString(R.string.paywall_remove_ads)
                    }
                    if (!isSubscriptionActive) {
                        viewState.showEmptyMessage()
                    }
                    viewState.openFolder(path = prefix, addToBackStack = !isSubscriptionActive)
                }
                viewState.setEmptyVisible(!isSubscriptionActive)
            }
            .launchIn(presenterScope)
        // Only true emissions act; false leaves the view unchanged.
        duplicatesSettings.build(FeatureFlag.REMOVE_DUPLICATES)
            .onEach { isDupEnabled -> if (isDupEnabled) viewState.hideProgress() }
            .launchIn(presenterScope)
        // Five listeners are declared, each keyed by its request key. Then the view's
        // listenFragmentResults is assigned as registrar.
        handleFragmentResults {
            addListener("request_key_files_update_badges") { extras ->
                val videoBadge = extras.getParcelable<BadgeState>("bundle_key_badge_state_video")
                    ?: BadgeState.Empty
                val audioBadge = extras.getParcelable<BadgeState>("bundle_key_badge_state_audio")
                    ?: BadgeState.Empty
                val imageBadge = extras.getParcelable<BadgeState>("bundle_key_badge_state_image")
                    ?: BadgeState.Empty
                viewState.showBreadcrumb(
                    videoBadge = videoBadge,
                    audioBadge = audioBadge,
                    imageBadge = imageBadge,
                )
            }
            addListener("request_key_files_open_all_files") {
                // Sets the title to index 0, the same value used when the tab argument is absent.
                viewState.setTitleRes(0)
            }
            addListener("request_key_files_bottom_navigation_changed") {
                viewState.clearList()
            }
            addListener("request_key_files_banner_visibility") { extras ->
                val isBannerVisible =
                    extras.getBoolean("bundle_key_banner_is_visible")
                // A missing key reads as false. The result is dropped in ACTIVE mode so that the
                // hidden empty view stays hidden.
                if (!isSubscriptionActive) viewState.setEmptyVisible(isBannerVisible)
            }
            addListener("request_key_files_change_toolbar") { extras ->
                val toolbarData = extras.getParcelable<ToolbarData>(
                    "bundle_key_file_toolbar_data",
                )
                // A missing toolbar payload is ignored. Otherwise the toolbar is shown for the tab
                // selected at this moment.
                if (toolbarData != null) viewState.showToolbar(toolbarData, currentTab)
            }
            registrar = viewState::listenFragmentResults
        }
    }

    /** The remove-duplicates button opens the duplicates screen (the view's showProgress). */
    fun removeDuplicatesInFilesCLick() = viewState.showProgress()

    /**
     * Ids not listed below match no branch and do nothing.
     */
    fun handleToolbarAction(actionId: Int) {
        when (actionId) {
            R.id.action_sort -> viewState.showLoading()
            R.id.action_new_folder -> viewState.disableSelectMode("request_key_create_folder_all_files")
            R.id.action_move_to -> viewState.disableSelectMode("request_key_file_move_to_all_files")
            R.id.action_display_type -> {
                // The layout is flipped in memory first, and the layoutStorage flow is launched
                // with the new value. The icon and the analytics event then use it. For example,
                // LINEAR becomes GRID, the list icon is shown and "files_layout" logs GRID.
                layoutType = when (layoutType) {
                    LayoutType.LINEAR -> LayoutType.GRID
                    LayoutType.GRID -> LayoutType.LINEAR
                }
                layoutStorage
                    .build(layoutType)
                    .launchIn(presenterScope)
                viewState.setNavigationIcon(
                    AppCompatResources.getDrawable(
                        context,
                        if (layoutType == LayoutType.LINEAR) {
                            R.drawable.ic_files_action_grid
                        } else {
                            R.drawable.ic_files_action_list
                        },
                    ),
                )
                analytics.logEvent(
                    "files_layout",
                    mapOf("layout_type" to layoutType.name),
                )
            }
            R.id.action_select_all,
            R.id.action_share,
            R.id.action_unselect_all,
            R.id.action_delete,
            -> {
                // The clicked menu id is sent to the current tab's screen under
                // bundle_key_item_id.
                val extra = bundleOf(
                    "bundle_key_item_id" to actionId,
                )
                // For example, currentTab 4 sends to the documents key. An index outside 0..5
                // gives an empty key, so the click is dropped.
                val requestKey = when (currentTab) {
                    0 -> "request_key_handle_click_toolbar_menu_all_files"
                    5 -> "request_key_handle_click_toolbar_menu_downloads"
                    4 -> "request_key_handle_click_toolbar_menu_documents"
                    3 -> "request_key_images_click_tool_bar_menu"
                    1 -> "request_key_video_click_tool_bar_menu"
                    2 -> "request_key_audio_click_tool_bar_menu"
                    else -> ""
                }
                if (requestKey.isNotEmpty()) {
                    viewState.setFragmentResult(extra, requestKey)
                }
            }
        }
    }
}
