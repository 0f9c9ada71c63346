/*
 * A DataStore edit that sets firstLaunchKey to false, so ReadFirstLaunchFlag reads false
 * afterwards.
 */
package app.usecases

import androidx.datastore.preferences.core.MutablePreferences

internal object MarkFirstLaunchDoneEditor : (MutablePreferences) -> Unit {
    override fun invoke(p: MutablePreferences) {
        p[FirstLaunchUseCase.firstLaunchKey] = false
    }
}
