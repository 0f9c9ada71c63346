/*
 * Emits one Cancelled state into the collector that it extends.
 */
package app.update.flow

import download.state.DownloadState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DownloadState>.startDownloading() {
    emit(DownloadState.Cancelled)
}
