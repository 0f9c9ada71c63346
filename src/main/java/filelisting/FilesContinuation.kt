/*
 * Lists the direct children of one folder, without recursion, as FileItems and emits them once,
 * ordered by SortUtils.sortPinnedFirst for the given SortType. Folders get the extension "folder",
 * and every item's duration is 0.
 */
package filelisting

import app.files.FileUtils
import app.helper.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvilix.SortType
import velvilix.SortUtils
import java.io.File

class FilesContinuation(private val pinnedPath: String, private val scope: SortType) {

    fun run(): Flow<List<FileItem>> {
        return flow {
            val sortList = arrayListOf<FileItem>()
            // A missing or unreadable path makes listFiles return null, so an empty list is
            // emitted.
            File(pinnedPath).listFiles()?.let { listOfFiles ->
                listOfFiles.forEach { file ->
                    sortList.add(
                        FileItem(
                            name = file.name,
                            path = file.path,
                            extension = if (!file.isDirectory) FileUtils.getFileType(file) else "folder",
                            date = file.lastModified(),
                            size = file.length(),
                            duration = 0
                        )
                    )
                }
            }
            emit(SortUtils.sortPinnedFirst(sortList, scope))
        }

    }

}
