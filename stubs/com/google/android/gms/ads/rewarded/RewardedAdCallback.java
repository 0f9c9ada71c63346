// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: told when a shown rewarded ad opened and closed.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }
}
