/*
 * Declares no members of its own; RewardedLoadRunnable creates a new one for each rewarded load.
 */
package ads.loader;

import adapter.LoadCallback;

public final class RewardedLoadCallback implements LoadCallback {
}
