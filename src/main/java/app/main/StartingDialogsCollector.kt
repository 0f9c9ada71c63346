/*
 * Acts on the one startup type chosen at app launch: it loads an interstitial, shows the paywall,
 * or shows the entrance offer dialog.
 */
package app.main

import ui.entranceoffer.EntranceOfferDialog
import moxy.presenterScope
import net.galvivik.helper.main.MainPresenter
import app.usecases.StartShowType

class StartingDialogsCollector(private val presenter: MainPresenter) : suspend (StartShowType) -> Unit {

    override suspend fun invoke(startShowType: StartShowType) {
        when (startShowType) {

            // Loads the start interstitial in the presenter scope instead of showing a dialog directly.
            StartShowType.INTERSTITIAL -> presenter.eventBus.loadInterstitial(presenter.presenterScope)

            // The paywall opens only after the view supplies a FragmentManager through the
            // callback. It uses the presenter scope and a fixed placement tag.
            StartShowType.PAYWALL -> presenter.viewState.showSubscriptionDialog { fm ->

                presenter.updatesRepository.showPaywall(fm, presenter.presenterScope, "subscription_paywall_on_start_app")
            }

            StartShowType.ENTRANCE_OFFER -> presenter.viewState.showDialog(EntranceOfferDialog())
        }
    }
}
