/*
 * Reports whether the stored geo code is in TIER_ONE_COUNTRIES, via GeoTierOneFlow over the
 * store's geo-code flow.
 */
package subscription2

import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import storage.SnapshotStore

class IsGeoTierOneUseCase(
    private val repository: SnapshotStore
) : AbstractFlowBuilder<Boolean>() {

    companion object {

        /**
         * Read by GeoTierOneFlow; any code not listed, such as "US", maps to false.
         */
        val TIER_ONE_COUNTRIES = listOf("CN", "NL", "DE", "FR")
    }

    private val tierOneFlow = {
        GeoTierOneFlow(
            upstream = repository.getGeoCode()
        )
    }

    override fun producer(): () -> Flow<Boolean> {
        return tierOneFlow
    }
}
