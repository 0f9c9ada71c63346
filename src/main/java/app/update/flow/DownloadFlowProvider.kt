/*
 * Parameterless flow builder whose producer returns the repository's getItems flow on each call.
 */
package app.update.flow

import app.files.data.FileSource
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow

class DownloadFlowProvider(private val repository: FileSource) :
    AbstractFlowBuilder<Unit>() {

    private val flowFactory: () -> Flow<Unit> = {
        repository.getItems()
    }

    override fun producer() = flowFactory
}
