/*
 * Downloads an update APK with Fetch and exposes the results as Flows through FileSource. findItem
 * turns Fetch callbacks into a callbackFlow of DownloadState: Progress percentages, Complete with
 * an installable Uri, or Idle on any failure. The download lives only while that flow is
 * collected, because closing it cancels every Fetch download. getItems cancels downloads on
 * demand, findFolder parses UpdateData from JSON, and getSettings reports the installed version
 * code.
 */
package app.update.download

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.helper.AppInfo
import app.files.data.FileSource
import download.state.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.Json
import net.galvivik.helper.feature.update.domain.entities.UpdateData
import java.io.File
import app.media.getProviderUri
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request

class UpdateRepositoryImpl(
    private val context: Context,
    private val downloadManager: Fetch,
    private val json: Json,
    private val config: AppInfo
) : FileSource {


    companion object {
        // Read on each use: the storage directory is the running app's, not the one of whichever
        // app first loaded this class (under Robolectric each test has its own).
        val downloadDirectory get() = Environment.getExternalStorageDirectory()
            .toString() + "/DownloadHelper"
    }


    override fun findItem(url: String): Flow<DownloadState> = callbackFlow {
        // The target name is fixed, so repeated downloads aim at the same path.
        val downloadFile = File(downloadDirectory, "downloadHelper.apk")
        val request =
            Request(url, downloadFile.path).apply {
                priority = Priority.HIGH
                networkType = NetworkType.WIFI_ONLY
                // If the file already exists, Fetch picks an incremented name, which is why
                // onCompleted reads download.file instead of downloadFile.
                enqueueAction = EnqueueAction.INCREMENT_FILE_NAME
            }

        // drop listeners left over from earlier downloads
        downloadManager.getListenerSet().forEach {
            downloadManager.removeListener(it)
        }

        val listener = object : AbstractFetchListener() {
            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                // Integer percent from bytes: 512 of 2048 gives 25, and 999 of 1000 truncates to
                // 99.
                val progress = (download.downloaded * 100 / download.total).toInt()
                trySend(DownloadState.Progress(progress))

            }
            override fun onCompleted(download: Download) {
                val apkFile = File(download.file)

                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkFile.getProviderUri(context, config.packageName)
                } else {
                    Uri.fromFile(apkFile)
                }



                trySend(DownloadState.Complete(uri))

            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                // An error emits Idle and leaves the flow open, so collectors see a failure as a
                // return to idle.
                trySend(DownloadState.Idle)


            }
        }

        downloadManager.addListener(listener)

        downloadManager.enqueue(request, {}) {
            // A failed enqueue is reported the same way as a download error.
            trySend(DownloadState.Idle)
        }

        // Closing the flow removes this listener and cancels all Fetch downloads, not just this
        // one.
        awaitClose {
            downloadManager.removeListener(listener)
            downloadManager.cancelAll()
        }
    }

    override fun getItems(): Flow<Unit> = flow {
        // This also stops any download that a running findItem flow started.
        downloadManager.cancelAll()
        return@flow emit(Unit)
    }

    override fun findFolder(data: String): Flow<UpdateData> = flow {
        // Malformed JSON makes decodeFromString throw, which fails the flow instead of emitting.
        val updateData = json.decodeFromString(UpdateData.serializer(), data)
        return@flow emit(updateData)
    }

    override fun getSettings(): Flow<Int> {
        return flowOf(config.versionCode)
    }
}
