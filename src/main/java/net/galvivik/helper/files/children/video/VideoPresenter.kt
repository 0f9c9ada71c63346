/*
 * Shows video files as list or grid rows and drives a multi-selection flow that passes the
 * selected paths to StartConvertUseCase. The overrides give BaseMediaPresenter its dependencies
 * from the constructor, and createItem turns each FileItem into a linear or grid model whose icon
 * and colours depend on selectionMode and on whether the path is in selectedIds. After the first
 * view attach, a fragment result enters selection mode with the tapped file preselected. A true
 * emission from getSubscriptionStatus then starts conversion of the selection and leaves selection
 * mode, while ConvertProgressFlow emissions switch the loading and progress views. selectedIds and
 * selectionMode come from the base class and are read by both item building and these flows.
 */
package net.galvivik.helper.files.children.video

import android.content.Context
import com.example.savefromNew.R
import app.convert.di.ConvertProgressFlow
import app.convert.di.StartConvertUseCase
import app.files.flow.DownloadsByTypeProvider
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import files2.GridFileItem as GridItem
import files2.LinearFileItem as LinearItem
import app.grid.MediaFilesView
import app.helper.FileItem
import app.helper.FileListStore
import ads.ironsource.AdvertisingApi
import app.layoutsort.LayoutType
import analytics.Analytics
import util.AppUtils
import moxy.InjectViewState
import moxy.presenterScope
import net.galvivik.helper.files.common.BaseMediaPresenter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.fragments.listenForResults as handleFragmentResults
import ui.model.MediaType
import app.toolbar.ViewModeUtils as ToolbarStateUtils
import app.dialog.ContentRepository
import app.dialog.SelectionMode

@InjectViewState
class VideoPresenter(
    override val context: Context,
    private val fileSource: FileListStore,
    private val settingsStore: LayoutAndSortUseCase,
    private val selectionSource: ConvertProgressFlow,
    private val itemSource: MediaFilesUseCase,
    private val layoutSource: DownloadsByTypeProvider,
    private val filesRepository: Analytics,
    val selectModeRepository: ContentRepository,
    val selectionInteractor: StartConvertUseCase,
    val convertModeSource: AdvertisingApi
) : BaseMediaPresenter() {

    /**
     * Each override is a getter that gives BaseMediaPresenter a constructor dependency under the
     * name it expects.
     */
    override val analytics: Analytics get() = filesRepository
    override val emptyTextRes: Int get() = R.string.there_s_nothing_here_yet
    override val fileOpener: FileListStore get() = fileSource
    override val filesFlow: DownloadsByTypeProvider get() = layoutSource
    override val stateProvider: MediaFilesUseCase get() = itemSource
    override val settingsFlow: LayoutAndSortUseCase get() = settingsStore
    override val mediaType: MediaType get() = MediaType.VIDEO
    override val themeColor: Int get() = 1

    /**
     * Matches both model types createItem can return, so rows in either layout count as file
     * items.
     */
    override fun Any.isFileItem(): Boolean = this is GridItem || this is LinearItem

    override fun createItem(item: FileItem, layoutType: LayoutType, isNew: Boolean): Any {
        val duration = AppUtils.formatDuration(item.duration)
        val size = AppUtils.formatSize(item.size)
        // Selection is keyed by path, so items with equal paths share one selected state.
        val isSelected = selectedIds.contains(item.path)

        // Each triple is icon, tint colour and background colour, read below as first, second and
        // third.
        val btnMore = Triple(
            R.drawable.ic_app_overflow,
            R.color.text_primary,
            R.color.background_cards
        )
        val btnContext = Triple(
            R.drawable.ic_app_overflow_horizontal,
            R.color.files_grid_text,
            R.color.background_cards
        )

        val btnOnMultiselect = Triple(
            R.drawable.ic_files_item_unselected,
            R.color.files_checkbox_disable,
            R.color.background_cards
        )
        val btnSelected = Triple(
            R.drawable.ic_files_item_selected,
            R.color.primary,
            R.color.background_selected
        )

        // Order matters: outside list mode the checkbox triples apply in any layout, so a selected
        // grid item gets btnSelected, while in list mode a grid item gets the horizontal overflow
        // button.
        val resources = when {
            !ToolbarStateUtils.isListMode(selectionMode) -> if (isSelected) {
                btnSelected
            } else btnOnMultiselect
            layoutType == LayoutType.LINEAR -> btnMore
            else -> btnContext
        }

        return if (layoutType == LayoutType.LINEAR) {
            LinearItem(
                path = item.path,
                title = item.name,
                firstSubtitle = duration,
                secondSubtitle = size,
                actionIcon = resources.first,
                actionColor = resources.second,
                backgroundColor = resources.third,
                isNew = isNew
            )
        } else {
            GridItem(
                path = item.path,
                title = item.name,
                firstSubtitle = duration,
                secondSubtitle = size,
                actionIcon = resources.first,
                actionColor = resources.second,
                backgroundColor = resources.third,
                infoBackgroundColor = if (isSelected) {
                    // Only grid rows tint their info area to show selection, while linear rows
                    // show it through the action triple alone.
                    R.color.files_grid_description_selected
                } else R.color.background_dimmer,
                isNew = isNew
            )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only true values pass, and each one starts conversion when anything is selected, then
        // leaves selection mode even if nothing was.
        convertModeSource
            .getSubscriptionStatus()
            .filter { it }
            .onEach {
                if (selectedIds.isNotEmpty()) {
                    // The conversion flow is launched in presenterScope, so its lifetime is tied
                    // to the presenter, not to this collector.
                    selectionInteractor.start(selectedIds)
                        .launchIn(presenterScope)
                }
                disableSelectMode()
            }
            .launchIn(presenterScope)

        selectionSource
            .observeProgress()
            .onEach {
                val view = viewState as MediaFilesView
                // Other progress states leave the view unchanged, and Idle reverses the loading
                // and progress flags set while ConvertData arrives.
                if (it is ConvertProgressFlow.ConvertData) {
                    view.setLoading(true)
                    view.setProgressVisible(false)
                    view.showProgress(it)
                } else if (it is ConvertProgressFlow.Idle) {
                    view.setLoading(false)
                    view.setProgressVisible(true)
                }
            }
            .launchIn(presenterScope)

        handleFragmentResults {
            // Bundle.getInt returns 0 when the key is absent, so a result without a position
            // preselects the first file.
            addListener("request_key_video_enable_convert_mode") { bundle ->
                val initialPosition = bundle.getInt("bundle_key_position")
                // enter multi-selection with the tapped item preselected
                selectionMode = 2
                selectedIds.add(files[initialPosition].path)
                // The mode and selection must be set before pushItems so createItem renders
                // checkbox triples with the tapped item marked.
                pushItems()
                updateToolbar()
                viewState.setButtonsEnabled(buttonsEnabled = true, magicEnabled = true)
                viewState.setProgressVisible(false)
            }
            // The listener is attached through the view's listenFragmentResults.
            registrar = (viewState as MediaFilesView)::listenFragmentResults
        }
    }

    override fun disableSelectMode() {
        // Each call starts a new collector, and the base exit logic runs once for every emission
        // of selectionMode(), not once per call.
        selectModeRepository.selectionMode()
            .onEach {
                // Progress is shown again only when the repository reports a mode other than
                // ACTIVE while selectionMode still holds the value set by the fragment-result
                // listener, and this check runs before super.
                if (it != SelectionMode.ACTIVE
                    && selectionMode == 2
                ) {
                    viewState.setProgressVisible(true)
                }
                super.disableSelectMode()
            }
            .launchIn(presenterScope)
    }
}
