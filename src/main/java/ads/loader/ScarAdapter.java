/*
 * Starts ad loads for two handler kinds, interstitial through a() and rewarded through b(). Each
 * method looks up the QueryInfo stored under the request's queryId and builds a loader from it,
 * the context, the metadata and the inherited event handler d. It then posts a runnable to the
 * main looper, so the load runs on the main thread. The constructor hands the same queryStore to
 * the QueryCollector it assigns to inherited field a, so that collector and both load paths share
 * one store.
 */
package ads.loader;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.loaders.InterstitialAdLoader;
import ads.loaders.RewardedAdLoader;

import adapter.AdMetadata;

import signals.QueryCollector;

import store.KeyedStore;

public final class ScarAdapter extends h_2 {

    public final KeyedStore<QueryInfo> queryStore = new KeyedStore<>();

    public ScarAdapter(d_2<i_2> eventHandler) {
        super(eventHandler);
        // Sharing queryStore here means the collector and the lookups in a() and b() work on the
        // same instance.
        this.a = new QueryCollector(queryStore);
    }

    @Override
    public final void a(Context context, AdMetadata config, ScarInterstitialAdHandler handler) {
        String str = config.queryId;
        QueryInfo queryInfo = queryStore.get(str);
        d_2<i_2> eventHandler = this.d;
        InterstitialAdLoader loader = new InterstitialAdLoader(context, queryInfo, config, eventHandler);
        // Posting means a() returns before the load begins, and the load runs on the main thread
        // whichever thread called a().
        new Handler(Looper.getMainLooper()).post(new AdLoadRunnable(loader));
    }

    @Override
    public final void b(Context context, AdMetadata config, ScarRewardedAdHandler handler) {
        String str = config.queryId;
        QueryInfo queryInfo = queryStore.get(str);
        d_2<i_2> eventHandler = this.d;
        RewardedAdLoader loader = new RewardedAdLoader(context, queryInfo, config, eventHandler);
        // Same hand-off as in a(), with the rewarded loader and runnable.
        new Handler(Looper.getMainLooper()).post(new RewardedLoadRunnable(loader));
    }

}
