// Stand-in for Google Mobile Ads (play-services-ads, not served), as Unity's SCAR adapter calls it: an interstitial that loads at once on a request with ad info, and on show opens and closes
// at once through its listener; it fetches and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad unit id goes unchecked, where Google's InterstitialAd throws if loadAd comes before
     * setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        loaded = request.adInfo != null;
        if (loaded && listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
