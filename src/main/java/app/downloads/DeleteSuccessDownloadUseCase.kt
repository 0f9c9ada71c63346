package app.downloads

import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.database.Database

/**
 * Each collection of the produced flow runs the delete again for the given file paths.
 */
class DeleteSuccessDownloadUseCase(
    val database: Database
) : AbstractParamFlowBuilder<Set<String>, Unit>() {

    /**
     * The flow is cold: nothing is deleted until it is collected.
     */
    override fun producer(): (Set<String>) -> Flow<Unit> =
        { ids -> flow<Unit> { DeleteSuccessFlowFunction(this@DeleteSuccessDownloadUseCase, ids).emitTo(this) } }
}
