/*
 * Maps each upstream code to whether it appears in IsGeoTierOneUseCase.TIER_ONE_COUNTRIES, matched
 * case-sensitively.
 */
package subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GeoTierOneFlow(
    private val upstream: Flow<String>
) : Flow<Boolean> by upstream.map({
        it in IsGeoTierOneUseCase.TIER_ONE_COUNTRIES
    })
