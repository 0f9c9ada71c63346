/*
 * search returns a cold flow. Each collection walks the whole external storage tree on the IO
 * dispatcher and emits a single list once the walk has finished.
 */
package filesearch

import app.helper.FileItem
import app.media.getExtension
import app.storage.Storage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Written from its caller (SearchPresenter.search): the files under the storage that the all files
// tab lists whose name contains the text, ignoring case.
class FileSearcher(private val storage: Storage) {
    fun search(name: String): Flow<List<FileItem>> = flow {
        // An empty name matches every file, since every string contains "". Folders are walked but
        // are never listed themselves.
        emit(File(storage.getExternalStoragePath()).walk()
            .filter { it.isFile && it.name.contains(name, ignoreCase = true) }
            .map { FileItem(it.name, it.path, it.name.getExtension(), it.lastModified(), it.length(), 0L) }
            .toList())
    }.flowOn(Dispatchers.IO)
}
