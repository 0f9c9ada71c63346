// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: a rewarded ad that loads at once on a request with ad info, and on show opens and closes at
// once through the show callback; it fetches and draws nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) return;
        loaded = false;
        // Never reports a reward, where Google's RewardedAd calls onUserEarnedReward when one is
        // earned.
        callback.onRewardedAdOpened();
        callback.onRewardedAdClosed();
    }
}
