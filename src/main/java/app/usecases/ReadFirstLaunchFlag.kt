/*
 * Reads the first-launch flag, which is true while no value is stored.
 */
package app.usecases

import androidx.datastore.preferences.core.Preferences

internal object ReadFirstLaunchFlag : (Preferences) -> Boolean {
    override fun invoke(p: Preferences) = p[FirstLaunchUseCase.firstLaunchKey] ?: true
}
