/*
 * Declares no members of its own; AdLoadRunnable creates a new one for each interstitial load.
 */
package ads.loader;

import adapter.LoadCallback;

public final class AdLoadCallback implements LoadCallback {
}
