package ads.loader;

import request.LoadListener;

/**
 * Listener passed to rewarded loads; it adds no behaviour of its own.
 */
public final class RewardedLoadCallback implements LoadListener {
}
