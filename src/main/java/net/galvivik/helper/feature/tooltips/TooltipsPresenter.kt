/*
 * Shows the player tooltip only when the screen's "tooltip_id" argument is "player", and on a tap
 * runs the tracker's flow in the presenter scope, closing the view once that flow ends. Any other
 * id leaves the view untouched.
 */
package net.galvivik.helper.feature.tooltips

import android.os.Bundle
import app.tooltips.SetShowedTooltipUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.MvpPresenter
import moxy.presenterScope
import tooltips.TooltipsView

class TooltipsPresenter(
    bundle: Bundle,
    private val tracker: SetShowedTooltipUseCase
) : MvpPresenter<TooltipsView>() {
    private val tooltipId = bundle.getString("tooltip_id", "")

    override fun onFirstViewAttach() {
        when (tooltipId) {
            PRO_TOOLTIP -> viewState.showPlayerTooltip()
            else -> {}
        }
    }

    /**
     * A tap remembers the tooltip as shown, so it is not offered again, and closes the dialog.
     */
    fun onPlayerTooltipClick() {
        // onCompletion runs after normal completion and after failure alike, so the view closes
        // even if tracking throws.
        tracker(tooltipId)
            .onCompletion { viewState.close() }
            .launchIn(presenterScope)
    }

    private companion object {
        private const val PRO_TOOLTIP = "player"
    }
}
