/*
 * Handles interstitial events registered in Advertising.init. A ready ad is shown at once. Opening
 * and closing are logged to analytics, a close runs the close callbacks, and a load failure runs
 * the fail callbacks.
 */
package ads.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

internal class InterstitialListener(private val advertising: Advertising) : LevelPlayInterstitialListener {

    override fun onAdOpened(adInfo: AdInfo) {
        advertising.analytics.logEvent("ads_interstitial_show", emptyMap())
    }

    override fun onAdClosed(adInfo: AdInfo) {
        // Callbacks run before the close event is logged, in the order they were added.
        advertising.onCloseCallbacks.forEach { it.invoke() }
        advertising.analytics.logEvent("ads_interstitial_close", emptyMap())
    }

    override fun onAdShowFailed(ironSourceError: IronSourceError, adInfo: AdInfo) {}

    override fun onAdClicked(adInfo: AdInfo) {}

    /**
     * Showing the ad as soon as it is ready means each loadInterstitial call leads straight to a
     * display.
     */
    override fun onAdReady(adInfo: AdInfo) = IronSource.showInterstitial()

    override fun onAdLoadFailed(ironSourceError: IronSourceError) {
        advertising.onFailCallbacks.forEach { it.invoke() }
    }

    override fun onAdShowSucceeded(adInfo: AdInfo) {}
}
