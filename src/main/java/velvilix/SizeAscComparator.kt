/*
 * Orders file items by ascending size; sortPinnedFirst uses it for folders.
 */
package velvilix

import app.helper.FileItem
import java.util.Comparator

internal class SizeAscComparator<T> : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(a.size, b.size)
    }
}
