/*
 * Writes the given value into the rewarded-shown entry; RewardedFlag passes one to updateValues
 * for each build.
 */
package ads.ironsource

import androidx.datastore.preferences.core.MutablePreferences

internal class SetRewardedFlagAction(val value: Boolean) : (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        preferences[RewardedFlag.REWARDED_SHOWED_KEY] = value
    }
}
