/*
 * Acts as a function object that, when given a fragment manager, asks the presenter's subscription
 * manager to show the paywall in the presenter's coroutine scope, tagged with the entrance offer
 * banner click source.
 */
package app.home.presenter

import androidx.fragment.app.FragmentManager
import moxy.presenterScope
import net.galvivik.helper.browser.home.HomePresenter

class EntranceOfferBannerHandler(
    private val presenter: HomePresenter,
) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        presenter.subscriptionManager.showPaywall(fragmentManager, presenter.presenterScope, "entrance_offer_banner_click")
    }
}
