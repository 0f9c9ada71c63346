/*
 * Reports whether the stored geo code is "RU" by wrapping the store's geo-code flow in GeoRuFlow.
 */
package subscription2

import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import storage.SnapshotStore

class IsGeoRuUseCase(
    private val repository: SnapshotStore
) : AbstractFlowBuilder<Boolean>() {

    /**
     * Calls getGeoCode on every invocation, not at construction.
     */
    private val ruFlow = {
        GeoRuFlow(
            upstream = repository.getGeoCode()
        )
    }

    override fun producer(): () -> Flow<Boolean> {
        return ruFlow
    }
}
