/*
 * Exposes the database to DownloadsSourceFactory and hands that single factory to
 * AbstractFlowBuilder as the producer of the grouped downloads stream.
 */
package app.downloads.list

import app.download.store.DownloadEntity
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.lib.downloads.database.Database

class SubscribeDownloadsUseCase(val database: Database) : AbstractFlowBuilder<List<DownloadEntity>>() {

    private val flowFactory = DownloadsSourceFactory(this)

    override fun producer(): () -> Flow<List<DownloadEntity>> = flowFactory
}
