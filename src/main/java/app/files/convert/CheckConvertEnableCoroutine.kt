/*
 * Extension on VideoPresenter that reacts to a selection-mode change. If the new mode is INACTIVE
 * and convertModeSource reports isRewardedAvailable, it opens the paywall; otherwise it starts the
 * selection interactor with the selected ids and leaves select mode.
 */
package app.files.convert

import app.dialog.SelectionMode
import kotlinx.coroutines.flow.launchIn
import moxy.presenterScope
import net.galvivik.helper.files.children.video.VideoPresenter

fun VideoPresenter.checkConvertEnable(it: SelectionMode) {

    val canTryConversion = convertModeSource.isRewardedAvailable()

    // get selected ids
    val ids = selectedIds

    if (it == SelectionMode.INACTIVE && canTryConversion) {
        viewState.withFragmentManager { fm ->
            selectModeRepository.showPaywall(
                fm,
                presenterScope,
                "subscription_try_conversion_click"
            )
        }
    }else{
        // An empty selection starts nothing, but select mode is still disabled.
        if(ids.isNotEmpty()){
            selectionInteractor.start(ids).launchIn(presenterScope)
        }
        disableSelectMode()
    }
}
