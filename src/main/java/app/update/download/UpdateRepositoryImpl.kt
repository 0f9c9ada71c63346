package app.update.download

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.helper.AppInfo
import app.files.data.FileSource
import download.state.DownloadState
import app.util.FileHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.Json
import net.galvivik.helper.feature.update.domain.entities.UpdateData
import java.io.File
import mc.a_2
import mc.b_2
import mc.c_2
import mc.d_2
import mc.p_2

class UpdateRepositoryImpl(
    private val context: Context,
    private val downloadManager: d_2,
    private val json: Json,
    private val config: AppInfo
) : FileSource {


    companion object {
        val downloadDirectory = Environment.getExternalStorageDirectory()
            .toString() + "/DownloadHelper"
    }


    override fun findItem(url: String): Flow<DownloadState> = callbackFlow {
        val downloadFile = File(downloadDirectory, "downloadHelper.apk")
        val request =
            p_2(url, downloadFile.path).apply {
                d = 2
                e = 2
                g = 1
            }

        // drop listeners left over from earlier downloads
        downloadManager.k().forEach {
            downloadManager.l(it)
        }

        val listener = object : a_2() {
            override fun w(download: b_2, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                val progress = (download.D0() * 100 / download.total).toInt()
                trySend(DownloadState.Progress(progress))

            }
            override fun s(download: b_2) {
                val apkFile = File("$downloadDirectory/downloadHelper.apk")

                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileHelper.getUri(context, config.packageName, apkFile)
                } else {
                    Uri.fromFile(downloadFile)
                }



                trySend(DownloadState.Complete(uri))

            }

            override fun r(download: b_2, error: c_2, throwable: Throwable?) {
                trySend(DownloadState.Idle)


            }
        }

        downloadManager.p(listener)

        downloadManager.o(request, {}) {
            trySend(DownloadState.Idle)
        }

        awaitClose {
            downloadManager.l(listener)
            downloadManager.f()
        }
    }

    override fun getItems(): Flow<Unit> = flow {
        downloadManager.f()
        return@flow emit(Unit)
    }

    override fun findFolder(data: String): Flow<UpdateData> = flow {
        val updateData = json.decodeFromString(UpdateData.serializer(), data)
        return@flow emit(updateData)
    }

    override fun getSettings(): Flow<Int> {
        return flowOf(config.versionCode)
    }
}
