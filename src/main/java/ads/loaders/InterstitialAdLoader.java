/*
 * Loads and shows a full-screen interstitial. The ad object gets the config's ad unit id once, in
 * the constructor, and each request routed here by the base loader loads into it with a fixed
 * listener.
 */
package ads.loaders;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;

import adapter.AdMetadata;

public final class InterstitialAdLoader extends BaseAdLoader {

    public final InterstitialAd interstitial;
    public final InterstitialListenerHolder listenerHolder;

    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdMetadata config, d_2 listener) {
        super(context, config, queryInfo, listener);

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(config.getAdUnitId());
        listenerHolder = new InterstitialListenerHolder();
    }

    @Override
    public final void show(Activity activity) {
        InterstitialAd ad = this.interstitial;
        // If no request has finished loading, the ad is not shown and an error built from the
        // config goes to the listener.
        if (ad.isLoaded()) {
            ad.show();
        } else {
            b_2 error = b_2.a(adConfig);
            listener.handleError(error);
        }
    }

    @Override
    public final void sendRequest(AdRequest request) {
        InterstitialListener listener = listenerHolder.getListener();
        InterstitialAd ad = interstitial;
        // The listener is set before loadAd so that the load's callbacks reach it; the same
        // instance is set on every request.
        ad.setAdListener(listener);
        ad.loadAd(request);
    }
}
