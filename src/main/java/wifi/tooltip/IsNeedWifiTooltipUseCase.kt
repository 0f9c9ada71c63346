/*
 * Emits whether the Wi-Fi tooltip should show. Each stored last show time goes to
 * NeedWifiTooltipFlow. It gives false while Wi-Fi is on or a day hasn't passed. Otherwise it
 * stores the current time.
 */
package wifi.tooltip

import android.net.wifi.WifiManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import datastore.mapFlow
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlin.time.Duration.Companion.days

class IsNeedWifiTooltipUseCase(
    val dataStore: DataStore<Preferences>,
    val wifiManager: WifiManager
) : AbstractFlowBuilder<Boolean>() {

    private val flow = {
        dataStore.mapFlow(LastShowTimeReader)
            .flatMapLatest { lastShowTime: Long -> NeedWifiTooltipFlow(this@IsNeedWifiTooltipUseCase).invoke(lastShowTime) }
    }

    override fun producer(): () -> Flow<Boolean> = flow

    companion object {
        val LAST_SHOW_TIME_KEY = longPreferencesKey("wifi_tooltip_last_show_time")
        /**
         * One day is 86,400,000 ms, compared against epoch milliseconds.
         */
        val SHOW_INTERVAL = 1.days.inWholeMilliseconds
    }
}
