/*
 * Loads and shows a rewarded ad. The ad object is bound to the config's ad unit id at
 * construction, loads use the holder's load callback, and showing passes the holder's show
 * callback together with the activity.
 */
package ads.loaders;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;

import adapter.AdMetadata;

public final class RewardedAdLoader extends BaseAdLoader {

    public final RewardedAd rewardedAd;
    public final RewardedListenerHolder callbacks;

    public RewardedAdLoader(Context context, QueryInfo queryInfo, AdMetadata config, d_2 listener) {
        super(context, config, queryInfo, listener);

        rewardedAd = new RewardedAd(context, config.getAdUnitId());
        callbacks = new RewardedListenerHolder();

    }

    @Override
    public final void show(Activity activity) {
        RewardedAd ad = this.rewardedAd;
        // If no load has completed, nothing is shown and an error built from the config is handed
        // to the listener.
        if (ad.isLoaded()) {
            ad.show(activity, callbacks.getShowCallback());
        } else {
            b_2 error = b_2.a(adConfig);
            listener.handleError(error);
        }
    }

    @Override
    public final void sendRequest(AdRequest request) {
        RewardedLoadListener callback = callbacks.getLoadCallback();
        rewardedAd.loadAd(request, callback);
    }

}
