/*
 * Runs one download command handed to WorkManager as input data and turns download events into
 * notifications. doWork reads the command, an optional id and an optional JSON list of
 * DownloadRequest, installs a callback on the gateway of the injected DownloadsManager, then
 * starts the DownloadsManager flow that matches the command. Those flows are launched in scopes
 * that are not children of doWork, so the worker reports success as soon as they are started,
 * while collection and notifications go on afterwards.
 */
package net.galvivik.helper.lib.downloads.service

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.savefromNew.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import downloads.DownloadRequest
import net.galvivik.helper.lib.downloads.service.DownloadsManager.DownloadEvent
import notification.inject.NotificationChannelManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadsWorker(
        context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    val downloadManager: DownloadsManager by inject()

    val notificationHelper: NotificationChannelManager by inject()

    val gson = Gson()

    val scope = CoroutineScope(Dispatchers.Default)

    override suspend fun doWork(): Result = coroutineScope {
        // A missing command fails the work at once, before the gateway callback is replaced.
        val command = inputData.getString("extra_command") ?: return@coroutineScope Result.failure()
        // Defaults to -1 when absent; the id-based commands below skip their flow for any id of -1
        // or lower but still report success.
        val id = inputData.getLong("extra_id", -1L)
        val json = inputData.getString("extra_download")
        val download = if (json != null) {
            // The TypeToken keeps the element type, so Gson builds DownloadRequest objects rather
            // than untyped maps.
            gson.fromJson<List<DownloadRequest>>(json, object : TypeToken<List<DownloadRequest>>() {}.type)
        } else null

        // Assigned on every run that gets past the command check, replacing the callback set by an
        // earlier run, so the gateway reports to one callback at a time.
        downloadManager.gateway.listener = { event ->
            when (event) {
                is DownloadEvent.Idle -> {
                    // An idle gateway clears every notification posted through this notifier.
                    notificationHelper.notifier.cancelAll()
                }
                is DownloadEvent.Named -> {
                    val title = event.name
                    // The title is treated as a path; for example "/storage/Download/clip_7.mp4"
                    // is shown as "clip_7.mp4", while the full title goes to the URL intent.
                    val name = title.substringAfterLast("/")
                    notificationHelper.notifier.cancelAll()
                    val context = notificationHelper.context
                    // Progress 0 of 0, not indeterminate, removes the progress bar, and
                    // auto-cancel dismisses the notification once it is tapped.
                    val notification = NotificationCompat.Builder(context, "channel_id_finish_download")
                        .setContentText(context.getString(R.string.notifications_download_complete))
                        .setContentTitle(name)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setProgress(0, 0, false)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                context,
                                202209151,
                                notificationHelper.intentFactory.createUrlIntent(title),
                                NotificationChannelManager.PendingIntentFlags.pendingIntentFlags()
                            )
                        )
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build()
                    notificationHelper.notifier.notify(2355, notification)
                }
                is DownloadEvent.Tagged -> {
                    val name = event.name
                    val context = notificationHelper.context
                    val notification = NotificationCompat.Builder(context, "channel_id_downloads")
                        .setContentTitle(name)
                        .setContentText(context.getString(R.string.notifications_download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .build()
                    // Posted under id 2355, the id the progress and completion updates reuse; the
                    // download starts after doWork has returned, too late to promote the worker.
                    notificationHelper.notifier.notify(2355, notification)
                }
                is DownloadEvent.NamedCounted -> {
                    val context = notificationHelper.context
                    // Its request code differs from the completion notification's, so the two
                    // PendingIntents stay separate instead of one replacing the other.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        20220915,
                        notificationHelper.intentFactory.createSettingsIntent(),
                        NotificationChannelManager.PendingIntentFlags.pendingIntentFlags()
                    )
                    // The count is drawn against a maximum of 100, so it acts as a percentage: a
                    // count of 45 fills 45% of the bar, and tapping opens the settings intent.
                    val notification = NotificationCompat.Builder(context, "channel_id_downloads")
                        .setContentTitle(event.name)
                        .setContentText(context.getString(R.string.notifications_download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setProgress(100, event.count, false)
                        .setContentIntent(pendingIntent)
                        .build()
                    notificationHelper.notifier.notify(2355, notification)
                }
            }
        }

        when (command) {
            "command_add" -> {
                // A null or absent JSON list leaves nothing to add, yet the work still succeeds.
                if (download != null) downloadManager.addEntries(download).launchIn(scope)
                Result.success()
            }
            "command_remove" -> {
                if (id > -1) downloadManager.observeSize(id).launchIn(scope)
                Result.success()
            }
            "command_pause" -> {
                if (id > -1) downloadManager.observeStatus(id).launchIn(scope)
                Result.success()
            }
            "command_resume" -> {
                // Unlike the other commands, this flow runs in a new scope made for the call
                // instead of the worker's scope field.
                if (id > -1) downloadManager.observeCompletion(id).launchIn(CoroutineScope(Dispatchers.Default))
                Result.success()
            }
            else -> Result.failure()
        }
    }
}
