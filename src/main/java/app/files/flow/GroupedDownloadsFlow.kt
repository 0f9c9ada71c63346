/*
 * Reorders each upstream list of download records by status: running, converting, preparing,
 * pending, paused, then error. Every emission is bucketed into a new map, so no state carries
 * between lists. Pending and paused are sorted by rowId, and the other groups keep their upstream
 * order.
 */
package app.files.flow

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import download.DownloadStatus

internal class GroupedDownloadsFlow(
    private val upstream: Flow<List<DownloadEntity>>,
) : Flow<List<DownloadEntity>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadEntity>>) {
        upstream.collect(GroupingCollector(collector))
    }

    companion object {
        private fun getGroupOrEmpty(
            status: DownloadStatus,
            map: LinkedHashMap<DownloadStatus, MutableList<DownloadEntity>>
        ): List<DownloadEntity> {
            // A status with no records gives an empty list, so the concatenation needs no null
            // checks.
            return map[status] ?: emptyList()
        }
    }

    private class GroupingCollector(
        private val downstream: FlowCollector<List<DownloadEntity>>,
    ) : FlowCollector<List<DownloadEntity>> {
        override suspend fun emit(value: List<DownloadEntity>) {
            val map = LinkedHashMap<DownloadStatus, MutableList<DownloadEntity>>()
            for (element in value) {
                val key = element.status
                // getOrPut keeps the records of one status in arrival order.
                val group = map.getOrPut(key) {
                    mutableListOf()
                }
                group.add(element)
            }

            val running = getGroupOrEmpty(DownloadStatus.RUNNING, map)
            val converting = getGroupOrEmpty(DownloadStatus.CONVERTING, map)
            val preparing = getGroupOrEmpty(DownloadStatus.PREPARING, map)
            val pending = getGroupOrEmpty(DownloadStatus.PENDING, map)
                .sortedWith(ItemOrderComparator())
            val paused = getGroupOrEmpty(DownloadStatus.PAUSED, map)
                .sortedWith(ItemOrderComparatorSecondary())
            val errors = getGroupOrEmpty(DownloadStatus.ERROR, map)

            // Active downloads first, failed ones last
            val result =
                running + converting + preparing + pending + paused + errors
            // A status outside the six above is left out; for example, [PAUSED rowId 5, RUNNING
            // rowId 9, PAUSED rowId 2] emits [RUNNING 9, PAUSED 2, PAUSED 5].
            downstream.emit(result)
        }
    }
}
