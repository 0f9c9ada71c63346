// Stand-in for the LevelPlay (Unity mediation) SDK, not served: the banner view's listener type,
// which the app's banner-listener functions take. No member is called.
package com.unity3d.mediation.banner;

public interface LevelPlayBannerAdViewListener {
}
