/*
 * Empty subclass of RewardedAdLoadCallback that inherits the base class's callback behaviour.
 */
package ads.loaders;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadListener extends RewardedAdLoadCallback {
}
