/*
 * Holds one interstitial listener, created with the holder, and returns that same instance on
 * every call.
 */
package ads.loaders;

public final class InterstitialListenerHolder {

    public final InterstitialListener interstitialListener = new InterstitialListener();

    public final InterstitialListener getListener() {
        return interstitialListener;
    }
}
