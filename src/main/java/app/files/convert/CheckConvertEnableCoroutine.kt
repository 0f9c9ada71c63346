package app.files.convert

import app.selection.SelectionMode
import kotlinx.coroutines.flow.launchIn
import moxy.presenterScope
import net.galvivik.helper.files.children.video.VideoPresenter

fun VideoPresenter.checkConvertEnable(it: SelectionMode) {

    val canTryConversion = subscriptionRepository.canTryConversion()

    // get selected ids
    val ids = selectedIds

    if (it == SelectionMode.INACTIVE && canTryConversion) {
        viewState.withFragmentManager { fm ->
            selectModeRepository.show(
                fm,
                presenterScope,
                "subscription_try_conversion_click"
            )
        }
    }else{
        if(ids.isNotEmpty()){
            convertRepository.convert(ids).launchIn(presenterScope)
        }
        resetSelection()
    }
}
