/*
 * Reads the last paywall time in ms; 0 when unset, so the paywall counts as due.
 */
package app.usecases

import androidx.datastore.preferences.core.Preferences

internal object ReadPaywallLastShownLambda : (Preferences) -> Long {
    override fun invoke(p: Preferences) = p[StartShowUseCase.paywallLastShownKey] ?: 0L
}
