package ads.loaders;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Adds no overrides, so show events get the default handling, like its load sibling.
 */
public final class RewardedShowListener extends RewardedAdCallback {
}
