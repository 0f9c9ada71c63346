/*
 * Turns stored query info into an ad request and hands it to a subclass, which decides which ad
 * object loads it. loadAd is the only entry point. It either builds the request or, when there is
 * no query info, reports an error through the listener instead of loading.
 */
package ads.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;

import adapter.AdMetadata;
import adapter.FullScreenAd;
import adapter.LoadCallback;

public abstract class BaseAdLoader implements FullScreenAd {

    public final AdMetadata adConfig;
    public final QueryInfo queryInfo;
    public final d_2 listener;

    public BaseAdLoader(Context context, AdMetadata config, QueryInfo queryInfo, d_2 listener) {
        this.adConfig = config;
        this.queryInfo = queryInfo;
        this.listener = listener;
    }

    public final void loadAd(LoadCallback callback) {
        AdMetadata config = adConfig;
        QueryInfo queryInfo = this.queryInfo;
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, config.getAdString());
            sendRequest(new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            b_2 error = b_2.b(config);
            listener.handleError(error);
        }
    }

    /**
     * Called only from loadAd after the AdInfo is attached, so implementations receive a request
     * already tied to this loader's query.
     */
    public abstract void sendRequest(AdRequest request);
}
