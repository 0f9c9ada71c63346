// Stand-in for the IronSource ad SDK, which is not served here. Only the calls the app makes: after
// init, ads load, show and close at once through the app's own listeners; nothing is fetched.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }

    private static boolean initialized;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    private IronSource() {}

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
        // Reports availability before init returns, on the caller's thread, whereas the real SDK
        // reports it later, once an ad has loaded.
        if (rewardedVideoListener != null) rewardedVideoListener.onAdAvailable(new AdInfo());
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
        if (initialized && listener != null) listener.onAdAvailable(new AdInfo());
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void loadInterstitial() {
        if (interstitialListener == null) return;
        if (initialized) interstitialListener.onAdReady(new AdInfo());
        else interstitialListener.onAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, "not initialized"));
    }

    public static void showInterstitial() {
        if (interstitialListener == null) return;
        // Plays the whole show without checking init or a prior load, whereas the real SDK calls
        // onAdShowFailed when no ad is ready.
        AdInfo info = new AdInfo();
        interstitialListener.onAdOpened(info);
        interstitialListener.onAdShowSucceeded(info);
        interstitialListener.onAdClosed(info);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner == null || banner.getLevelPlayBannerListener() == null) return;
        if (initialized) banner.getLevelPlayBannerListener().onAdLoaded(new AdInfo());
        else banner.getLevelPlayBannerListener().onAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, "not initialized"));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void onPause(Activity activity) {}

    public static void onResume(Activity activity) {}
}
