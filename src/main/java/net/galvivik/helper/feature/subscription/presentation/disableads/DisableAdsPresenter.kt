/*
 * Presenter for DisableAdsView that holds an Analytics instance and adds nothing beyond
 * MvpPresenter's default behavior.
 */
package net.galvivik.helper.feature.subscription.presentation.disableads

import analytics.Analytics
import moxy.MvpPresenter
import disableads.DisableAdsView

class DisableAdsPresenter(
    val analytics: Analytics
) : MvpPresenter<DisableAdsView>() {

}
