package app.subscription2

import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import storage.SnapshotStore

class GetAndSaveGeoUseCase(
    private val useCase: SnapshotStore
): AbstractFlowBuilder<Unit>() {

    /**
     * Source errors are swallowed, so the flow just completes without failing; each mapped value
     * restarts saveGeoCode, cancelling the previous key's observation.
     */
    override fun producer(): () -> Flow<Unit> = {
        useCase
            .getGeoFromNetwork()
            // Errors of the source are ignored
            .catch { }
            .let(::MappedGeoFlow)
            .flatMapLatest { useCase.saveGeoCode(it) }
    }

}
