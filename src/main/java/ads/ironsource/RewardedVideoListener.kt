/*
 * Handles rewarded-video events registered in Advertising.init. Only a close does anything: it
 * pulses the stored rewarded flag and logs a view event. All other callbacks are empty.
 */
package ads.ironsource

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RewardedVideoListener(
    private val advertising: Advertising,
    private val scope: CoroutineScope
) : LevelPlayRewardedVideoListener {

    override fun onAdOpened(adInfo: AdInfo) {}

    override fun onAdClosed(adInfo: AdInfo) {
        // Sets the flag, then clears it again after a second.
        advertising.rewardedFlag.build(true)
            .onEach { delay(1000) }
            .flatMapLatest { advertising.rewardedFlag.build(false) }
            .launchIn(scope)

        advertising.analytics.logEvent("ads_rewarded_viewed", emptyMap())
    }

    override fun onAdShowFailed(ironSourceError: IronSourceError, adInfo: AdInfo) {}

    override fun onAdClicked(placement: Placement, adInfo: AdInfo) {}

    override fun onAdAvailable(adInfo: AdInfo) {}

    override fun onAdUnavailable() {}

    override fun onAdRewarded(placement: Placement, adInfo: AdInfo) {}
}
