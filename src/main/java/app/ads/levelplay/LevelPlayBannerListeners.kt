/*
 * Declares one top-level handler per banner ad event, each taking a nullable banner listener and
 * the ad info; every body is Unit, so none of them uses its arguments.
 */
package app.ads.levelplay

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

fun handleAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) = Unit
fun handleAdDisplayed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) = Unit
/**
 * Load failure alone also receives a LevelPlayAdError.
 */
fun handleAdLoadFailed(
    listener: LevelPlayBannerAdViewListener?,
    adInfo: LevelPlayAdInfo,
    error: LevelPlayAdError,
) = Unit
fun handleAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) = Unit
fun handleAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) = Unit
fun handleAdCollapsed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) = Unit
