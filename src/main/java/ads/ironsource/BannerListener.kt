/*
 * Receives banner events from the IronSource SDK for the layout made in Advertising.showBanner;
 * every callback is empty, so loads, failures and clicks cause no action in the app.
 */
package ads.ironsource

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

internal class BannerListener(private val advertising: Advertising) : LevelPlayBannerListener {

    override fun onAdLoaded(adInfo: AdInfo) {}

    override fun onAdLoadFailed(ironSourceError: IronSourceError) {}

    override fun onAdClicked(adInfo: AdInfo) {}

    override fun onAdScreenPresented(adInfo: AdInfo) {}

    override fun onAdScreenDismissed(adInfo: AdInfo) {}
    override fun onAdLeftApplication(adInfo: AdInfo) {}
}
