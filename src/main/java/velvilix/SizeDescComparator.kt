/*
 * Orders file items by descending size, comparing b to a; used for folders.
 */
package velvilix

import app.helper.FileItem
import java.util.Comparator

internal class SizeDescComparator<T> : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(b.size, a.size)
    }
}
