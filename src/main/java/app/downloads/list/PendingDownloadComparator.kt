package app.downloads.list

import app.download.store.DownloadEntity

/**
 * Orders by ascending rowId and is used to sort the pending section of the grouped list.
 */
class PendingDownloadComparator : Comparator<DownloadEntity> {

    override fun compare(left: DownloadEntity, right: DownloadEntity): Int {
        return compareValues(left.rowId, right.rowId)
    }
}
