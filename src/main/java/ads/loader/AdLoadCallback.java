package ads.loader;

import request.LoadListener;

/**
 * Listener passed to interstitial loads; it adds no behaviour of its own.
 */
public final class AdLoadCallback implements LoadListener {
}
