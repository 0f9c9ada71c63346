// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: an interstitial's listener, told when it loaded, opened and closed.
package com.google.android.gms.ads;

/**
 * Google's AdListener also has onAdFailedToLoad, onAdClicked and onAdImpression.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
