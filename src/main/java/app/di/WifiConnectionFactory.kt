/*
 * Builds the Wi-Fi tooltip use case, imported as WifiTooltipStore, from the Preferences DataStore
 * and the WifiManager. Both must already be defined in the scope, or resolution fails.
 */
package app.di

import android.net.wifi.WifiManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.datastore.core.DataStore as AuthStore
import androidx.datastore.preferences.core.Preferences
import wifi.tooltip.IsNeedWifiTooltipUseCase as WifiTooltipStore

class WifiConnectionFactory : Function2<Scope, ParametersHolder, WifiTooltipStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WifiTooltipStore {
        return WifiTooltipStore(
            dataStore = p1.get<AuthStore<Preferences>>(),
            wifiManager = p1.get<WifiManager>()
        )
    }
}
