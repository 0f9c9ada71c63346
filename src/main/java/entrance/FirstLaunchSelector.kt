/*
 * Reads the first-launch flag and treats an absent key as true, so a fresh store counts as a first
 * launch.
 */
package entrance

import androidx.datastore.preferences.core.Preferences

internal object FirstLaunchSelector : Function1<Preferences, Boolean> {
    override fun invoke(preferences: Preferences): Boolean {
        return preferences[IsFirstLaunchTimerBannerUseCase.firstLaunchKey] ?: true
    }
}
