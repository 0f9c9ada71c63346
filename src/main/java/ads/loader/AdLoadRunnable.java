/*
 * Defers an interstitial load: when run, it gives the stored loader a new AdLoadCallback, which
 * lets ScarAdapter post the load to the main thread.
 */
package ads.loader;

import ads.loaders.InterstitialAdLoader;

public final class AdLoadRunnable implements Runnable {

    public final InterstitialAdLoader loader;

    public AdLoadRunnable(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoadCallback callback = new AdLoadCallback();
        loader.loadAd(callback);
    }

}
