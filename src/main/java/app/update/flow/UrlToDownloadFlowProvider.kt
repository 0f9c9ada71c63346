/*
 * Builds, for each URL, the repository's matching item state flow, with startDownloading emitting
 * first.
 */
package app.update.flow

import download.state.DownloadState
import app.files.data.FileSource
import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class UrlToDownloadFlowProvider(private val repository: FileSource) :
    AbstractParamFlowBuilder<String, DownloadState>() {

    private val flowFactory: (String) -> Flow<DownloadState> = { url ->
        repository.findItem(url)
            .onStart {
                // onStart runs before upstream is collected, so every collector receives Cancelled
                // before any repository state.
                startDownloading()
            }
    }

    override fun producer(): (String) -> Flow<DownloadState> = flowFactory
}
