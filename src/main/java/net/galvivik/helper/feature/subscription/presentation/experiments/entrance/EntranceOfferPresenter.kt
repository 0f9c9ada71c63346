package net.galvivik.helper.feature.subscription.presentation.experiments.entrance

import androidx.datastore.preferences.protobuf.l1_2
import kh.Analytics
import moxy.MvpPresenter
import moxy.presenterScope
import entrance.SetTimerBannerStateUseCase
import ui.entranceoffer.EntranceOfferView
import app.collections.AnalyticsParams

class EntranceOfferPresenter(
    private val offerEnabledFlow: SetTimerBannerStateUseCase,
    private val analytics: Analytics
) : MvpPresenter<EntranceOfferView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Logged once per presenter, since onFirstViewAttach does not run again on reattach.
        analytics.logEvent("entrance_offer_showed", AnalyticsParams)
        // Collection is bound to presenterScope and is cancelled when the presenter is destroyed.
        l1_2.n(offerEnabledFlow.observe(true), presenterScope)
    }
}
