/*
 * Applies MarkFirstLaunchDoneEditor through updateValues. The write starts only when the producer
 * lambda is invoked.
 */
package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractFlowBuilder
import datastore.updateValues

class MarkFirstLaunchUseCase(
    private val dataStore: DataStore<Preferences>,
) : AbstractFlowBuilder<Unit>() {

    override fun producer() = { dataStore.updateValues(MarkFirstLaunchDoneEditor) }
}
