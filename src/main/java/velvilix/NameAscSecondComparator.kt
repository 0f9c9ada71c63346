/*
 * Orders file items by ascending name; sortPinnedFirst uses it for non-folder files.
 */
package velvilix

import app.helper.FileItem
import java.util.Comparator

internal class NameAscSecondComparator<T> : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(a.name, b.name)
    }
}
