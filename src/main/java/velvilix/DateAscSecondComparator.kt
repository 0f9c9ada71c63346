/*
 * Orders file items by ascending date; sortPinnedFirst uses it for non-folder files.
 */
package velvilix

import app.helper.FileItem
import java.util.Comparator

internal class DateAscSecondComparator<T> : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(a.date, b.date)
    }
}
