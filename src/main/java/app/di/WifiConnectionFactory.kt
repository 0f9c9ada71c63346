package app.di

import android.net.wifi.WifiManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import store.AuthStore
import wifi.tooltip.WifiTooltipStore

/**
 * Builds a WifiTooltipStore from the scope's auth store and WifiManager; parameters are ignored.
 */
class WifiConnectionFactory : Function2<Scope, ParametersHolder, WifiTooltipStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WifiTooltipStore {
        return WifiTooltipStore(
            authStore = p1.get<AuthStore>(),
            wifiManager = p1.get<WifiManager>()
        )
    }
}
