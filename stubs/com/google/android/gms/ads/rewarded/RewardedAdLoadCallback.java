// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: told when a rewarded ad loaded.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }
}
