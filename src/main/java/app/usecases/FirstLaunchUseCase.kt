/*
 * Gives the first-launch flag as a flow read by ReadFirstLaunchFlag, which stays true until
 * MarkFirstLaunchDoneEditor stores false under firstLaunchKey.
 */
package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.helper.AbstractFlowBuilder
import datastore.mapFlow

class FirstLaunchUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<Boolean>() {

    override fun producer() = { dataStore.mapFlow(ReadFirstLaunchFlag) }


    companion object {

        val firstLaunchKey = booleanPreferencesKey("key_is_first_launch")
    }
}
