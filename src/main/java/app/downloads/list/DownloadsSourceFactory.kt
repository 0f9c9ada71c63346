/*
 * Builds the downloads list stream: invoking the factory reads all rows from the download DAO,
 * drops consecutive identical lists, and wraps the result in GroupedDownloadsFlow, which uses
 * getGroup to pull out each status bucket.
 */
package app.downloads.list

import download.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class DownloadsSourceFactory(
    private val useCase: SubscribeDownloadsUseCase
) : () -> Flow<List<DownloadEntity>> {

    override fun invoke(): Flow<List<DownloadEntity>> {
        return GroupedDownloadsFlow(useCase.database.downloadDao().getAll().distinctUntilChanged())
    }

    companion object {
        fun getGroup(key: DownloadStatus, source: Map<DownloadStatus, List<DownloadEntity>>): List<DownloadEntity> {
            // A status with no entries gives an empty list rather than null, so callers can
            // concatenate buckets directly.
            return source[key].orEmpty()
        }
    }
}
