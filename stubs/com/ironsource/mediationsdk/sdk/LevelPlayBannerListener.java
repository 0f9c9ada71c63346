// Stand-in for the IronSource ad SDK's banner listener (see IronSource.java).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayBannerListener {
    void onAdLoaded(AdInfo adInfo);
    void onAdLoadFailed(IronSourceError error);
    void onAdClicked(AdInfo adInfo);
    void onAdScreenPresented(AdInfo adInfo);
    void onAdScreenDismissed(AdInfo adInfo);
    void onAdLeftApplication(AdInfo adInfo);
}
