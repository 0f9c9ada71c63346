/*
 * Orders download entities by ascending rowId, so sorting puts lower ids first.
 */
package app.download

import app.download.store.DownloadEntity

class IdComparator : Comparator<DownloadEntity> {
    override fun compare(
        first: DownloadEntity,
        second: DownloadEntity
    ): Int {
        return compareValues(first.rowId, second.rowId)
    }
}
