/*
 * Stores the current wall-clock time in milliseconds under paywallLastShownKey, the value that
 * StartShowUseCase compares against.
 */
package app.usecases

import androidx.datastore.preferences.core.MutablePreferences

internal object SavePaywallTimeEditor : (MutablePreferences) -> Unit {
    override fun invoke(p: MutablePreferences) {
        p[StartShowUseCase.paywallLastShownKey] = System.currentTimeMillis()
    }
}
