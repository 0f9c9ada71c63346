/*
 * Builds, for each tooltip name, a Boolean flow that reads the stored shown-tooltips string
 * through mapFlow and KeyStringReader. The flow is true while that name is absent from the
 * comma-separated value. The factory holds the DataStore and creates a new IsNeedShowTooltipFlow
 * on each call, so every name gets its own flow over the same key.
 */
package app.tooltips

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.helper.AbstractParamFlowBuilder
import datastore.mapFlow
import kotlinx.coroutines.flow.Flow

class IsNeedShowTooltipUseCase(
    private val prefs: DataStore<Preferences>
) : AbstractParamFlowBuilder<String, Boolean>() {

    override fun producer(): (String) -> Flow<Boolean> = IsNeedShowTooltipFactory(prefs)

    companion object {
        // Comma-separated names of the tooltips that have already been shown.
        val SHOWED_TOOLTIPS_KEY = stringPreferencesKey("key_tooltips_have_been_showed")
    }

    private class IsNeedShowTooltipFactory(
        private val prefs: DataStore<Preferences>
    ) : (String) -> Flow<Boolean> {

        override fun invoke(tooltipName: String): Flow<Boolean> {
            return IsNeedShowTooltipFlow(
                prefs.mapFlow(KeyStringReader),
                tooltipName
            )
        }

    }

}
