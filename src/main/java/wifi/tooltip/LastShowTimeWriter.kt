/*
 * Stores the current epoch milliseconds as the last show time, which restarts the one-day
 * interval.
 */
package wifi.tooltip

import androidx.datastore.preferences.core.MutablePreferences

object LastShowTimeWriter : (MutablePreferences) -> Unit {

    override fun invoke(pref: MutablePreferences) {
        pref[IsNeedWifiTooltipUseCase.LAST_SHOW_TIME_KEY] = System.currentTimeMillis()
    }
}
