/*
 * Maps each upstream country code to true only when it equals "RU" exactly.
 */
package subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GeoRuFlow(
    private val upstream: Flow<String>
) : Flow<Boolean> by upstream.map({
        it == "RU"
    })
