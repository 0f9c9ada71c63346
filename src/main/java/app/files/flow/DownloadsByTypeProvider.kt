/*
 * Builds, per media type, a flow of download records limited to that type's extensions and
 * reordered by status. Each request reads the whole download table, keeps the entries that pass
 * the type's predicate, drops repeated equal lists and then groups by status.
 */
package app.files.flow

import app.download.store.DownloadEntity
import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import net.galvivik.helper.lib.downloads.database.Database
import ui.model.MediaType

class DownloadsByTypeProvider(private val database: Database) :
    AbstractParamFlowBuilder<MediaType, List<DownloadEntity>>() {

    private val mapper = DownloadsByTypeMapper()

    override fun producer(): (MediaType) -> Flow<List<DownloadEntity>> = mapper

    inner class DownloadsByTypeMapper :
        (MediaType) -> Flow<List<DownloadEntity>> {
        override fun invoke(fileType: MediaType): Flow<List<DownloadEntity>> {
            // The when covers every MediaType, so adding a constant forces a filter choice here.
            val filterPredicate = when (fileType) {
                MediaType.VIDEO -> VideoFilter
                MediaType.AUDIO -> AudioFilter
                MediaType.IMAGE -> ImageFilter
            }
            val allFlow = database.downloadDao().getAll()
            // distinctUntilChanged sits before grouping, so a table change that leaves this type's
            // filtered list equal emits nothing.
            val filteredFlow = FilteringFlow(allFlow, filterPredicate).distinctUntilChanged()
            return GroupedDownloadsFlow(filteredFlow)
        }
    }
}
