/*
 * Defers a rewarded ad load: when run, it gives the stored loader a new RewardedLoadCallback,
 * which lets ScarAdapter post the load to the main thread.
 */
package ads.loader;

import ads.loaders.RewardedAdLoader;

public final class RewardedLoadRunnable implements Runnable {

    public final RewardedAdLoader loader;

    public RewardedLoadRunnable(RewardedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        RewardedLoadCallback callback = new RewardedLoadCallback();
        loader.loadAd(callback);
    }

}
