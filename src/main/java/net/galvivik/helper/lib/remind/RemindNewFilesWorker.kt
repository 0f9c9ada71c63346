/*
 * Background work that reminds the user of a downloaded file. It reads the current downloads list,
 * picks one entry at random, and builds a high-priority notification with artwork and a tap action
 * that opens the file's path. It then posts the notification and logs an analytics event. Its
 * dependencies come from Koin rather than from the worker constructor.
 */
package net.galvivik.helper.lib.remind

import android.app.PendingIntent
import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.Analytics
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import kotlinx.coroutines.flow.first
import app.media.isAudioExtension
import net.galvivik.helper.lib.downloads.database.Database
import notification.inject.NotificationChannelManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemindNewFilesWorker(
	context: Context,
	workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

	private val database by inject<Database>()
	private val notifier by inject<NotificationChannelManager>()
	private val analytics by inject<Analytics>()

	override suspend fun doWork(): Result {
		// The downloads table is read once: one pick, one notification, then the result.
		database.downloadDao().getAll().first().let { files ->
			if (files.isNotEmpty()) {
				// random() is reached only for a non-empty list, so it cannot throw here.
				val file = files.random()

				// Audio files get a fixed app icon scaled to 256x256, or null if the drawable is
				// missing, which leaves no large icon. Other files are decoded by Glide from the
				// path, blocking until the bitmap loads, and a failed load throws out of doWork.
				val art = if (file.extension.isAudioExtension()) {
					AppCompatResources.getDrawable(notifier.context, R.drawable.ic_app_music)?.toBitmap(256, 256)
				} else {
					Glide.with(notifier.context)
						.asBitmap()
						.load(file.filePath)
						.submit()
						.get()
				}

				// Only the latest reminder is kept visible
				notifier.notifier.cancelAll()

				// On API 26 and later, a channel with this id must already exist or the
				// notification is not shown.
				val notification = NotificationCompat.Builder(notifier.context, "channel_id_remind")
					.setContentTitle(notifier.context.getString(R.string.notifications_remind_open_file))
					.setContentText(file.name)
					.setSmallIcon(R.drawable.ic_notification)
					.setColor(ContextCompat.getColor(notifier.context, R.color.primary))
					.setLargeIcon(art)
					.setContentIntent(
						PendingIntent.getActivity(
							/* context = */ notifier.context,
							/* requestCode = */ 1,
							/* intent = */ notifier.intentFactory.createUrlIntent(file.filePath),
							/* flags = */ NotificationChannelManager.PendingIntentFlags.pendingIntentFlags()
						)
					)
					.setAutoCancel(true)
					.setPriority(NotificationCompat.PRIORITY_HIGH)
					.build()

				// The fixed id 1 means a later reminder replaces this one.
				notifier.notifier.notify(
					/* id = */ 1,
					/* notification = */ notification
				)

				analytics.logEvent("notifications_remind_open_file", emptyMap())
			}
		}

		// Success is reported even when the list was empty and nothing was posted.
		return Result.success()
	}
}
