package net.galvivik.helper.feature.subscription.presentation.disableads

import kh.Analytics
import moxy.MvpPresenter
import tk.DisableAdsView

/**
 * Holds an Analytics instance but defines no behaviour of its own.
 */
class DisableAdsPresenter(
    private val purchaseManager: Analytics
) : MvpPresenter<DisableAdsView>() {

}
