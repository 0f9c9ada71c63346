/*
 * Background work that counts the items in the downloads folder. When there are any, it posts a
 * reminder notification and logs an analytics event; otherwise it asks the WorkScheduler to
 * schedule the next run. All dependencies are resolved lazily from Koin.
 */
package net.galvivik.helper.lib.remind

import analytics.Analytics
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.first
import notification.inject.NotificationChannelManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.storage.Storage
import work.WorkScheduler
import java.io.File

class RemindDeleteOldFilesWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), KoinComponent {

    private val storage: Storage by lazy {
        get()
    }

    private val notifier: NotificationChannelManager by lazy {
        get()
    }

    private val scheduler: WorkScheduler by lazy {
        get()
    }

    private val analytics: Analytics by lazy {
        get()
    }

    override suspend fun doWork(): Result {
        // Reads only the first value of the observed downloads directory, falling back to the
        // default path when that value is null.
        val downloadsDir = storage.observeDownloadsDir().first() ?: storage.getDefaultDownloadPath()
        // A plain file counts once, a folder counts by its entries
        val downloadCount = File(downloadsDir).listFiles()
            ?.filterNot {
                // The entry named exactly "Sample Files" is excluded from the count.
                it.name == "Sample Files"
            }
            ?.sumOf {
                if (it.isDirectory.not()) return@sumOf 1
                // A folder that cannot be listed counts as zero. For example, two files plus a
                // folder with three entries give 5.
                return@sumOf it.listFiles()?.count() ?: 0
            } ?: 0
        if (downloadCount > 0) {
            notifier.downloadsReminder(downloadCount)
            analytics.logEvent("notifications_remind_delete_old_files", emptyMap())
        } else {
            scheduler.scheduleNext()
        }
        return Result.success()
    }
}
