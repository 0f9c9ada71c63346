/*
 * Exposes the stored dark-theme int as a flow, read through ReadDarkThemeLambda, which yields 0
 * when nothing is stored.
 */
package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractFlowBuilder
import datastore.subscribeTo

class DarkThemeUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<Int>() {

    override fun producer() = { dataStore.subscribeTo(ReadDarkThemeLambda) }
}
