package app.downloads.list

import app.download.store.DownloadEntity

/**
 * Orders by ascending rowId and is used to sort the paused section of the grouped list.
 */
class PausedDownloadComparator : Comparator<DownloadEntity> {

    override fun compare(left: DownloadEntity, right: DownloadEntity): Int {
        return compareValues(left.rowId, right.rowId)
    }
}
