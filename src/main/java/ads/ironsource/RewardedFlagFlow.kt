/*
 * As its producer it supplies a function that returns a Flow of the rewarded-shown flag from
 * DataStore, read via subscribeTo and ReadRewardedFlagAction, with absent values read as false.
 */
package ads.ironsource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractFlowBuilder
import datastore.subscribeTo
import kotlinx.coroutines.flow.Flow

internal class RewardedFlagFlow(private val storage: DataStore<Preferences>) :
    AbstractFlowBuilder<Boolean>() {

    private val flowProvider = { storage.subscribeTo(ReadRewardedFlagAction) }

    override fun producer(): () -> Flow<Boolean> = flowProvider
}
