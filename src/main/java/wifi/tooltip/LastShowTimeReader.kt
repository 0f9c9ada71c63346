/*
 * Reads the last show time, or 0 when unset, so the first check finds the interval passed.
 */
package wifi.tooltip

import androidx.datastore.preferences.core.Preferences

object LastShowTimeReader : (Preferences) -> Long {

    override fun invoke(pref: Preferences) = pref[IsNeedWifiTooltipUseCase.LAST_SHOW_TIME_KEY] ?: 0L
}
