/*
 * Drives the tabbed files screen. When the view first attaches, it selects the starting tab and
 * collects the layout-and-sort flow to set the toolbar icons. It also collects the selection mode
 * to show or hide the banner, and registers fragment-result listeners for badges, banner
 * visibility and toolbar changes. Toolbar menu clicks either change the layout or sort here, or go
 * as fragment results to the child of the selected tab. layoutType, isSubscribed and tabIndex are
 * shared between the flows, the listeners and the menu handling.
 */
package net.galvivik.helper.feature.files

import analytics.Analytics
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.helper.ScanResult as BadgeState
import com.example.savefromNew.R
import androidx.core.content.ContextCompat as DrawableLoader
import app.files.FilesView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.files.subscribe.LayoutTypeFlowMapper
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import moxy.MvpPresenter
import moxy.presenterScope
import ui.fragments.listenForResults as handleFragmentResults
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import app.toolbar.ToolbarData

class NewFilesPresenter(
    private val context: Context,
    private val layoutPrefs: LayoutTypeFlowMapper,
    private val sortSettings: LayoutSortProvider,
    private val analytics: Analytics,
    private val subscriptionRepo: ContentRepository,
    arguments: Bundle,
) : MvpPresenter<FilesView>() {

    /**
     * True only while the selection mode is ACTIVE. While it is true the banner stays hidden and
     * banner-visibility results are ignored.
     */
    private var isSubscribed = false
    /**
     * LINEAR until the first emission from sortSettings. The display-type toggle flips whatever
     * value is current.
     */
    private var layoutType = LayoutType.LINEAR
    private val initialTabIndex = arguments.getInt("argument_tab_index", 0)
    /**
     * The selected tab (set by onTabSelected); toolbar results and menu forwarding depend on it.
     */
    var tabIndex = initialTabIndex
        private set

    override fun onFirstViewAttach() {
        val selectedTabIndex = initialTabIndex
        viewState.selectTab(selectedTabIndex)

        sortSettings.build().onEach { (layoutType, sort) ->
            this@NewFilesPresenter.layoutType = layoutType
            // Relies on the sort enum's declaration order: ordinals 0 to 2 are ascending name,
            // date and size, and 3 to 5 are the descending ones. Any further ordinal throws.
            val sortIconResId = when (sort.ordinal) {
                0 -> R.drawable.ic_sort_name_asc
                1 -> R.drawable.ic_sort_date_asc
                2 -> R.drawable.ic_sort_size_asc
                3 -> R.drawable.ic_sort_name_desc
                4 -> R.drawable.ic_sort_date_desc
                5 -> R.drawable.ic_sort_size_desc
                else -> throw NoWhenBranchMatchedException()
            }
            viewState.setSortIcon(DrawableLoader.getDrawable(context, sortIconResId))

            // The icon shows the layout a tap would switch to, so a linear list shows the grid
            // icon.
            val typeIconResId = if (this@NewFilesPresenter.layoutType == LayoutType.LINEAR) {
                R.drawable.ic_files_action_grid
            } else {
                R.drawable.ic_files_action_list
            }
            viewState.setDisplayTypeIcon(DrawableLoader.getDrawable(context, typeIconResId))
        }.launchIn(presenterScope)

        subscriptionRepo.selectionMode()
            .onEach {
                isSubscribed = it == SelectionMode.ACTIVE
                viewState.setBannerVisible(!isSubscribed)
            }
            .launchIn(presenterScope)

        handleFragmentResults {
            addListener("request_key_files_update_badges") { arguments ->
                val videoBadgeState = arguments.getParcelable<BadgeState>(
                    "bundle_key_badge_state_video"
                ) ?: BadgeState.Empty
                val audioBadgeState = arguments.getParcelable<BadgeState>("bundle_key_badge_state_audio")
                    ?: BadgeState.Empty
                val imageBadgeState = arguments.getParcelable<BadgeState>("bundle_key_badge_state_image")
                    ?: BadgeState.Empty
                // A missing badge counts as Empty. The three are merged video first, then audio,
                // then image.
                val totalBadgeState = videoBadgeState.merge(audioBadgeState)
                    .merge(imageBadgeState)
                viewState.showBadge(totalBadgeState)
            }
            addListener("request_key_files_banner_visibility") { arguments ->
                val isVisible = arguments.getBoolean("bundle_key_banner_is_visible")
                if (!isSubscribed) {
                    viewState.setBannerVisible(isVisible)
                }
            }
            addListener("request_key_files_change_toolbar") { arguments ->
                val toolbarData = if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("bundle_key_file_toolbar_data", ToolbarData::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("bundle_key_file_toolbar_data") as? ToolbarData
                } ?: error("ToolbarData should be exist")
                // Toolbars sent for a tab other than the selected one are dropped.
                if (toolbarData.tabIndex == tabIndex) {
                    viewState.showToolbar(toolbarData)
                }
            }
            registrar = viewState::listenFragmentResults
        }
    }

    fun onTabSelected(index: Int) {
        tabIndex = index
    }

    fun onToolbarMenuItemClick(itemId: Int) {
        when (itemId) {
            R.id.action_sort -> viewState.showSortDialog()
            R.id.action_display_type -> {
                layoutType = if (layoutType == LayoutType.LINEAR) {
                    LayoutType.GRID
                } else {
                    LayoutType.LINEAR
                }
                // Saves the new layout in a flow launched in presenterScope, while the icon below
                // is updated at once. The event logs the new name, for example "GRID".
                layoutPrefs.build(layoutType).launchIn(presenterScope)

                viewState.setDisplayTypeIcon(
                    DrawableLoader.getDrawable(
                        context,
                        if (layoutType == LayoutType.LINEAR) {
                            R.drawable.ic_files_action_grid
                        } else {
                            R.drawable.ic_files_action_list
                        }
                    )
                )
                analytics.logEvent(
                    key = "files_layout",
                    params = mapOf("layout_type" to layoutType.name),
                )
            }
            R.id.action_share,
            R.id.action_delete,
            R.id.action_select_all,
            R.id.action_unselect_all -> {
                val bundle = bundleOf("bundle_key_item_id" to itemId)
                // Tabs 1 to 3 map to video, images and audio. On tab 0 or any other index the
                // click is ignored and nothing is sent.
                val requestKey = when (tabIndex) {
                    1 -> "request_key_video_click_tool_bar_menu"
                    2 -> "request_key_images_click_tool_bar_menu"
                    3 -> "request_key_audio_click_tool_bar_menu"
                    else -> return
                }
                viewState.sendFragmentResult(bundle, requestKey)
            }
        }
    }
}
