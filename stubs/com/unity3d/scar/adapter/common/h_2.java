// Stand-in for Unity Ads' SCAR adapter (not served), under the obfuscated name the app's code uses: the adapter's base, holding its signals collector (a) and error handler (d); a() loads an
// interstitial, b() a rewarded ad.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import adapter.AdMetadata;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import signals.QueryCollector;

public abstract class h_2 {

    protected QueryCollector a;
    protected final d_2<i_2> d;

    public h_2(d_2<i_2> d) {
        this.d = d;
    }

    public abstract void a(Context context, AdMetadata metadata, ScarInterstitialAdHandler handler);

    public abstract void b(Context context, AdMetadata metadata, ScarRewardedAdHandler handler);
}
