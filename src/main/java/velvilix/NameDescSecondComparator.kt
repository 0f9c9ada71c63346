/*
 * Orders file items by descending name, comparing b to a; used for files.
 */
package velvilix

import app.helper.FileItem
import java.util.Comparator

internal class NameDescSecondComparator<T> : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(b.name, a.name)
    }
}
