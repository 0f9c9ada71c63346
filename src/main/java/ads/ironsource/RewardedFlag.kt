/*
 * Writes the rewarded-shown flag. As its producer it supplies a function that turns a Boolean into
 * a Flow from updateValues, applying SetRewardedFlagAction to the DataStore.
 */
package ads.ironsource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.helper.AbstractParamFlowBuilder
import datastore.updateValues
import kotlinx.coroutines.flow.Flow

internal class RewardedFlag(private val storage: DataStore<Preferences>) :
    AbstractParamFlowBuilder<Boolean, Unit>() {

    private val flagFlowProvider =
        { param: Boolean ->
            storage.updateValues(SetRewardedFlagAction(param))
        }

    override fun producer(): (Boolean) -> Flow<Unit> = flagFlowProvider

    companion object {
        /**
         * The read and write actions share this key, so both touch the same stored entry.
         */
        val REWARDED_SHOWED_KEY = booleanPreferencesKey("key_rewarded_video_showed")
    }
}
