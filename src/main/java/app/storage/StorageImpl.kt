/*
 * Implements Storage on Android. It lists the primary storage root plus removable volume roots,
 * keeps the download directory in a preferences DataStore under downloadPathKey, and turns content
 * observer callbacks into a flow. Both the blocking getter and the observing flow fall back to
 * DownloadHelper under external storage when the saved path's volume reports removed, unmounted,
 * unknown or ejecting. reset and release do nothing.
 */
package app.storage

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.mapFlow
import datastore.updateValues
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

class StorageImpl(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val preferences: DataStore<Preferences>
) : Storage {

    override fun reset() {
    }

    override fun getStoragePaths(): ArrayList<String> {
        // The primary external storage path is always first; removable volume roots are appended
        // after it in the order the system returns them.
        val mItemList: ArrayList<String> = arrayListOf(getExternalStoragePath())
        val mStorageList = ContextCompat.getExternalFilesDirs(context, null)
        // Null entries are skipped, and each path is cut before "/Android", so
        // "/storage/sdcard1/Android/data/app/files" yields "/storage/sdcard1".
        mStorageList.forEach { file ->
            file
                ?.path
                ?.split("/Android")
                ?.firstOrNull()
                ?.also { mCardPath ->
                    if (Environment.isExternalStorageRemovable(file) && SDK_INT > 28) {
                        // A root is added only when its volume is removable and the API level is
                        // above 28.
                        mItemList.add(mCardPath)
                    }
                }
        }
        return mItemList
    }

    /**
     * Blocks the calling thread until the DataStore yields its current value, which is read on the
     * IO dispatcher.
     */
    override fun getDownloadPath() = runBlocking(Dispatchers.IO) {
        val value = preferences
            .mapFlow { preferences -> preferences[downloadPathKey] ?: "" }
            .first()

        val isUnavailable = Environment.getExternalStorageState(File(value)) in listOf(
            Environment.MEDIA_REMOVED,
            Environment.MEDIA_UNMOUNTED,
            Environment.MEDIA_UNKNOWN,
            Environment.MEDIA_EJECTING
        )
        // A missing key or an empty saved path gives the default path, and so does a path whose
        // volume is unavailable.
        when (value.isEmpty() || isUnavailable) {
            false -> value
            else -> getDefaultDownloadPath()
        }
    }

    override fun getExternalStoragePath(): String = Environment.getExternalStorageDirectory().toString()

    override fun observeMediaData(vararg uris: Uri): Flow<Unit> = callbackFlow {
        // Emits once right away, so collectors load data before any change is reported.
        trySend(Unit)
        val handler = Handler(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                trySend(Unit)
            }
        }
        uris.forEach {
            // The true argument also watches descendant URIs. One observer serves every uri, so
            // the single unregister in awaitClose removes all registrations when collection stops.
            contentResolver
                .registerContentObserver(
                    it,
                    true,
                    observer
                )
        }
        awaitClose { contentResolver.unregisterContentObserver(observer) }
    }

    override fun release() {

    }

    /**
     * Stores path as the saved download directory; the returned flow comes from updateValues.
     */
    override fun observePathAvailability(path: String) = preferences.updateValues { preferences ->
        preferences[downloadPathKey] = path
    }

    /**
     * Unlike getDownloadPath, only a missing key maps to the default path here. flatMapLatest
     * cancels the check for an older value when a newer one arrives.
     */
    override fun observeDownloadsDir(): Flow<String> = preferences
        .mapFlow { preferences ->
            preferences[downloadPathKey] ?: getDefaultDownloadPath()
        }
        .flatMapLatest { value ->
            flow {
                val downloadsPath = when (Environment.getExternalStorageState(File(value)) in listOf(
                    Environment.MEDIA_REMOVED,
                    Environment.MEDIA_UNMOUNTED,
                    Environment.MEDIA_UNKNOWN,
                    Environment.MEDIA_EJECTING
                )) {
                    false -> value
                    else -> getDefaultDownloadPath()
                }
                emit(downloadsPath)
            }
        }

    override fun getDefaultDownloadPath(): String = getExternalStoragePath() + "/DownloadHelper"

    /**
     * Scans the new path and the old path in one request, with no MIME types and no completion
     * callback.
     */
    override fun scanMediaFiles(newPath: String, oldPath: String) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(
                newPath,
                oldPath,
            ),
            null,
            null
        )
    }

    companion object {
       /**
        * The key for the saved download directory, read by getDownloadPath and observeDownloadsDir
        * and written by observePathAvailability.
        */
       val downloadPathKey = stringPreferencesKey("key_download_path")
    }
}
