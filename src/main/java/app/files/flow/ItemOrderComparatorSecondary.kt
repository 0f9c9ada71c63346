/*
 * Orders download records by ascending rowId, like ItemOrderComparator, and is used to sort the
 * paused group.
 */
package app.files.flow

import app.download.store.DownloadEntity

class ItemOrderComparatorSecondary : Comparator<DownloadEntity> {
    override fun compare(a: DownloadEntity, b: DownloadEntity): Int {
        return compareValues(a.rowId, b.rowId)
    }
}
