package wifi.tooltip

import datastore.updateValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class NeedWifiTooltipFlow(private val repository: IsNeedWifiTooltipUseCase) {

    // With Wi-Fi off and the interval passed, stores the new show time and emits true for each update
    operator fun invoke(lastShowTime: Long): Flow<Boolean> {
        // Strictly greater, so a stored time of zero passes on any clock past the epoch plus one
        // day.
        val isIntervalPassed = System.currentTimeMillis() > lastShowTime + IsNeedWifiTooltipUseCase.SHOW_INTERVAL
        return if (repository.wifiManager.isWifiEnabled || !isIntervalPassed) {
            flowOf(false)
        } else {
            // Writing the show time makes the reader emit a later value, which closes the interval
            // on the next check.
            repository.dataStore.updateValues(LastShowTimeWriter).map { true }
        }
    }
}
