/*
 * Writes the theme int passed to the producer lambda into DataStore under darkThemeKey.
 * DarkThemeUseCase reads it back through ReadDarkThemeLambda.
 */
package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.helper.AbstractParamFlowBuilder
import datastore.updateValues

class SetDarkThemeUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractParamFlowBuilder<Int, Unit>() {

    override fun producer() = { theme: Int ->
        dataStore.updateValues { pref ->
            pref[darkThemeKey] = theme
        }
    }


    companion object {

        /**
         * An Int preference key, so both the writer and ReadDarkThemeLambda must use Int values.
         */
        val darkThemeKey = intPreferencesKey("is_dark_theme")
    }
}
