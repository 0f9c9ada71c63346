/*
 * Orders file items by descending date, comparing b to a; used for files.
 */
package velvilix

import app.helper.FileItem
import java.util.Comparator

internal class DateDescSecondComparator<T> : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(b.date, a.date)
    }
}
