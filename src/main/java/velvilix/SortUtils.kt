/*
 * Sorts file lists by a SortType, either as one list or with folders placed ahead of files, and
 * maps throwables to failure results. sortPinnedFirst splits the input by extension and sorts each
 * group with its own comparator class. sortList sorts the whole list with an inline comparator for
 * the same key and direction. Both build new lists through sortedWith and leave the input
 * unchanged.
 */
package velvilix

import app.helper.FileItem
import app.media.isFolderType
import java.util.Comparator

object SortUtils {

    /**
     * Turns a failure (its throwable) into its failure result; any other value is returned as is.
     */
    fun unwrapValue(value: Any?): Any? {
        // Example: an IOException becomes Result.failure holding it, whose isFailure is true; null
        // takes the else branch and comes back as null.
        return when (value) {
            is Throwable -> Result.failure<Any?>(value)
            else -> value
        }
    }

    /**
     * Joins the sorted folder list with the sorted file list, so folders precede files for every
     * sort type; an empty input gives an empty list.
     */
    fun sortPinnedFirst(list: ArrayList<FileItem>, sortType: SortType): List<FileItem> {
        // Separate into folders and files
        val folders = ArrayList<FileItem>()
        val files = ArrayList<FileItem>()

        for (item in list) {
            // Each item goes into exactly one group, so no item is lost or repeated; the extension
            // alone decides which group.
            if (item.extension.isFolderType()) {
                folders.add(item)
            } else {
                files.add(item)
            }
        }

        // Folders come first; each group is sorted on its own
        return when (sortType) {
            // Example for NAME with folders b, a and files d.txt, c.txt: the result is a, b,
            // c.txt, d.txt. Descending types reverse each group but still list folders first.
            SortType.NAME      -> folders.sortedWith(NameAscComparator<FileItem>())      + files.sortedWith(NameAscSecondComparator<FileItem>())
            SortType.DATE      -> folders.sortedWith(DateAscComparator<FileItem>())      + files.sortedWith(DateAscSecondComparator<FileItem>())
            SortType.SIZE      -> folders.sortedWith(SizeAscComparator<FileItem>())      + files.sortedWith(SizeAscSecondComparator<FileItem>())
            SortType.NAME_DESC -> folders.sortedWith(NameDescComparator<FileItem>())     + files.sortedWith(NameDescSecondComparator<FileItem>())
            SortType.DATE_DESC -> folders.sortedWith(DateDescComparator<FileItem>())     + files.sortedWith(DateDescSecondComparator<FileItem>())
            SortType.SIZE_DESC -> folders.sortedWith(SizeDescComparator<FileItem>())     + files.sortedWith(SizeDescSecondComparator<FileItem>())
        }
    }

    /**
     * Unlike sortPinnedFirst, folders and files are mixed here and ordered by the key alone;
     * sortedWith is stable, so items with equal keys keep their input order.
     */
    fun sortList(list: List<FileItem>, sortType: SortType): List<FileItem> {
        return when (sortType) {
            SortType.NAME -> {
                list.sortedWith(
                    object : Comparator<FileItem> {
                        override fun compare(a: FileItem, b: FileItem): Int {
                            return compareValues(a.name, b.name)
                        }
                    }
                )
            }
            SortType.DATE -> {
                list.sortedWith(
                    object : Comparator<FileItem> {
                        override fun compare(a: FileItem, b: FileItem): Int {
                            return compareValues(a.date, b.date)
                        }
                    }
                )
            }
            SortType.SIZE -> {
                list.sortedWith(
                    object : Comparator<FileItem> {
                        override fun compare(a: FileItem, b: FileItem): Int {
                            return compareValues(a.size, b.size)
                        }
                    }
                )
            }
            // The descending branches swap a and b in compareValues instead of negating the
            // result.
            SortType.NAME_DESC -> {
                list.sortedWith(
                    object : Comparator<FileItem> {
                        override fun compare(a: FileItem, b: FileItem): Int {
                            return compareValues(b.name, a.name)
                        }
                    }
                )
            }
            SortType.DATE_DESC -> {
                list.sortedWith(
                    object : Comparator<FileItem> {
                        override fun compare(a: FileItem, b: FileItem): Int {
                            return compareValues(b.date, a.date)
                        }
                    }
                )
            }
            SortType.SIZE_DESC -> {
                list.sortedWith(
                    object : Comparator<FileItem> {
                        override fun compare(a: FileItem, b: FileItem): Int {
                            return compareValues(b.size, a.size)
                        }
                    }
                )
            }
        }
    }
}
