/*
 * On the first view attach, logs that the entrance offer was shown and switches the timer-banner
 * state on. The skip action closes the view.
 */
package net.galvivik.helper.feature.subscription.presentation.experiments.entrance

import analytics.Analytics
import kotlinx.coroutines.flow.launchIn
import moxy.MvpPresenter
import moxy.presenterScope
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import ui.entranceoffer.EntranceOfferView

class EntranceOfferPresenter(
    private val offerEnabledFlow: SetTimerBannerStateUseCase,
    val analytics: Analytics
) : MvpPresenter<EntranceOfferView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        analytics.logEvent("entrance_offer_showed", emptyMap())
        // Calling the use case with true returns a flow. launchIn collects it in presenterScope,
        // so the collection is cancelled when the presenter is destroyed.
        offerEnabledFlow(true).launchIn(presenterScope)
    }

    fun onSkipClick() {
        viewState.close()
    }
}
