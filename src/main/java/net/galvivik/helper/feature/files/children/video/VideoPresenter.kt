/*
 * Presents the videos tab on BaseMediaPresenter and adds conversion. A fragment result puts the
 * list into selection mode 2, and each true subscription status converts the selected paths.
 * Progress events then switch the view between loading and progress. reset reruns the base reset
 * on every SelectionMode emission and shows loading first when leaving ACTIVE in mode 2. Row
 * models follow the images tab but use duration and size as subtitles.
 */
package net.galvivik.helper.feature.files.children.video

import android.content.Context

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import kotlin.Triple as ResourceTriple
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import app.convert.di.ConvertProgressFlow
import app.convert.di.StartConvertUseCase
import downloads.PositionEvent
import app.files.subscribe.SubscribeFileItemsUseCase
import app.helper.FileItem
import app.helper.FileListStore
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutType
import app.toolbar.ViewModeUtils
import fileutils.formatSize
import files2.GridFileItem as VideoGridItem
import files2.LinearFileItem as VideoLinearViewObject

import com.example.savefromNew.R

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.presenterScope

import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import ui.model.MediaType
import fileutils.formatDuration

import ui.fragments.listenForResults as handleFragmentResults

class VideoPresenter(
    context: Context,
    repository: FileListStore,
    settings: LayoutSortProvider,
    mediaSource: SubscribeFileItemsUseCase,
    analytics: Analytics,
    private val dataSource: ConvertProgressFlow,
    val converter: StartConvertUseCase,
    private val selectionController: ContentRepository,
    private val settings2: AdvertisingApi,
) : BaseMediaPresenter(context, repository, settings, mediaSource, analytics) {
    override val title = R.string.files_no_videos_on_phone
    override val mediaType = MediaType.VIDEO

    /**
     * Each call starts another collector in presenterScope. If reset runs more than once, every
     * live collector calls super.reset on each emission.
     */
    override fun reset() {
        // The base reset runs on every selection mode change
        selectionController.selectionMode()
            .onEach { mode: SelectionMode ->
                if (mode != SelectionMode.ACTIVE && this.mode == 2) {
                    viewState.setLoading(true)
                }

                super.reset()
            }
            .launchIn(presenterScope)
    }

    override val menuId = 1

    override fun onAction(position: Int) {
        // Unlike the images tab, the action goes to the view as a PositionEvent instead of opening
        // a viewer here.
        viewState.sendEvent(PositionEvent(position))
    }

    override fun Any.isItemSelectable() = this is VideoGridItem || this is VideoLinearViewObject

    override fun createItemModel(item: FileItem, layoutType: LayoutType, isNew: Boolean): Any {
        // Videos show duration as the first subtitle and size as the second, where images show a
        // date and size.
        val firstSubtitle = formatDuration(item.duration)
        val secondSubtitle = formatSize(item.size)

        val isSelected = item.path in selectedKeys

        val menuResources = ResourceTriple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
        val horizontalMenuResources = ResourceTriple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, R.color.background_cards)
        val inactiveResources = ResourceTriple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
        val activeResources = ResourceTriple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)

        // Same choice as the images tab: checkboxes outside list mode, and overflow icons in list
        // mode with the horizontal one for non-LINEAR layouts.
        val (iconRes, iconTint, backgroundTint) = when {
            !ViewModeUtils.isListMode(mode) -> {
                if (isSelected) activeResources
                else inactiveResources
            }
            layoutType != LayoutType.LINEAR -> horizontalMenuResources
            else -> menuResources
        }

        return if (layoutType == LayoutType.LINEAR) {
            VideoLinearViewObject(
                item.path, item.name, firstSubtitle, secondSubtitle,
                actionIcon = iconRes, actionColor = iconTint,
                backgroundColor = backgroundTint, isNew = isNew
            )
        } else {
            VideoGridItem(
                item.path, item.name, firstSubtitle, secondSubtitle,
                actionIcon = iconRes, actionColor = iconTint,
                backgroundColor = backgroundTint,
                infoBackgroundColor = if (isSelected) R.color.files_grid_description_selected else R.color.background_dimmer,
                isNew = isNew
            )
        }
    }

    override fun onFirstViewAttach() {
        // The base setup runs first, so its state exists before the subscriptions below use
        // selectedKeys or mode.
        super.onFirstViewAttach()

        // Only true statuses pass the filter. Each one converts the current selection in its own
        // coroutine if it is not empty, then calls reset, which adds another SelectionMode
        // collector.
        settings2.getSubscriptionStatus()
            .filter { it }
            .onEach {
                if (selectedKeys.isNotEmpty()) {
                    converter.start(
                        selectedKeys
                    ).launchIn(presenterScope)
                }

                reset()
            }
            .launchIn(presenterScope)

        // ConvertData clears loading, shows the progress view and passes the data to showMessage.
        // Loading hides the progress view and shows the loading state instead.
        dataSource.observeProgress()
            .onEach {
                when (it) {
                    is ConvertProgressFlow.ConvertData -> {
                        viewState.setProgressVisible(true)
                        viewState.setLoading(false)
                        viewState.showMessage(it)
                    }
                    is ConvertProgressFlow.Loading -> {
                        viewState.setProgressVisible(false)
                        viewState.setLoading(true)
                    }
                }
            }
            .launchIn(presenterScope)

        // Registers VideoPositionResultHandler for the convert-mode request key. The registrar
        // forwards the key set and listener to the view through listenFragmentResults.
        handleFragmentResults {
            addListener("request_key_video_enable_convert_mode", VideoPositionResultHandler(this@VideoPresenter))
            registrar = FragmentResultAdapter(viewState)
        }
    }

}
