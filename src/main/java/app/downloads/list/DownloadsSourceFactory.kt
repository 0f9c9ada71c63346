package app.downloads.list

import androidx.datastore.preferences.protobuf.l1_2
import download.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow

class DownloadsSourceFactory(
    private val useCase: SubscribeDownloadsUseCase
) : () -> Flow<List<DownloadEntity>> {

    override fun invoke(): Flow<List<DownloadEntity>> {
        // Each invoke wraps the DAO's getAll result in a new GroupedDownloadsFlow.
        return GroupedDownloadsFlow(l1_2.g(useCase.database.downloadsDao().getAll()))
    }

    companion object {
        fun getGroup(key: DownloadStatus, source: Map<DownloadStatus, List<DownloadEntity>>): List<DownloadEntity> {
            // A status with no entries gives an empty list, so callers can concatenate without
            // null checks.
            return source[key].orEmpty()
        }
    }
}
