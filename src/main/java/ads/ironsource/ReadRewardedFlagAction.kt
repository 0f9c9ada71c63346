/*
 * Reads the rewarded-shown flag from preferences; an absent key reads as false.
 */
package ads.ironsource

import androidx.datastore.preferences.core.Preferences

internal object ReadRewardedFlagAction : (Preferences) -> Boolean {
    override fun invoke(preferences: Preferences): Boolean =
        preferences[RewardedFlag.REWARDED_SHOWED_KEY] ?: false
}
