/*
 * Creates one load callback and one show callback per holder and returns the same two instances
 * every time, so repeated loads or shows on one loader share them.
 */
package ads.loaders;

public final class RewardedListenerHolder {

    public final RewardedShowListener showCallback;
    public final RewardedLoadListener loadCallback;

    public RewardedListenerHolder() {
        this.loadCallback = new RewardedLoadListener();
        this.showCallback = new RewardedShowListener();
    }

    public final RewardedShowListener getShowCallback() {
        return showCallback;
    }

    public final RewardedLoadListener getLoadCallback() {
        return loadCallback;
    }
}
