/*
 * Abstracts storage roots, the saved download directory, media change observation and media
 * scanning. StorageModule binds it to StorageImpl.
 */
package app.storage

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface Storage {
    fun reset()
    fun getStoragePaths(): ArrayList<String>
    fun getDownloadPath(): String
    fun getExternalStoragePath(): String
    fun observeMediaData(vararg uris: Uri): Flow<Unit>
    fun release()
    fun observePathAvailability(path: String): Flow<*>
    fun observeDownloadsDir(): Flow<String>
    fun getDefaultDownloadPath(): String
    fun scanMediaFiles(newPath: String, oldPath: String = "")
}
