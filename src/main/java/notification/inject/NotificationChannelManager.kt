/*
 * Registers the app's notification channels when constructed, then builds and posts notifications
 * on them. Each poster builds a NotificationCompat with a title, text, small icon and a tap
 * PendingIntent from the injected NotificationIntents, and posts it through
 * NotificationManagerCompat under a fixed id. Both reminders use the remind channel and one shared
 * id. News and browser pushes go through one private helper on the news channel, each kind with
 * its own id. Every PendingIntent takes its flags from the nested helper, so all of them get the
 * same version-dependent flags.
 */
package notification.inject

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.savefromNew.R

import androidx.core.app.NotificationManagerCompat as NotificationHelper

/**
 * Управление каналами уведомлений.
 */
class NotificationChannelManager(
    val context: Context,
    val notifier: NotificationHelper,
    val intentFactory: NotificationIntents
) {

    var notification: Notification? = null

    /**
     * Channels exist only from API 26. Below that, NotificationCompat ignores channel ids and the
     * builder priority decides prominence. Creating a channel whose id is already registered does
     * not duplicate it.
     */
    init {
        if (Build.VERSION.SDK_INT >= 26) {
            // LOW importance shows download notifications without sound. The HIGH channels below
            // may appear as heads-up notifications.
            val downloads = NotificationChannel(
                "channel_id_downloads",
                "Download notification",
                NotificationManager.IMPORTANCE_LOW
            )
            val remind = NotificationChannel(
                "channel_id_remind",
                "Remind notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            val news = NotificationChannel(
                "channel_id_news",
                "News notification",
                NotificationManager.IMPORTANCE_HIGH
            )

            with(notifier) {
                if (Build.VERSION.SDK_INT >= 26) {
                    createNotificationChannel(downloads)
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    createNotificationChannel(remind)
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    createNotificationChannel(news)
                }
            }
        }
    }

    /**
     * Создаёт канал для уведомлений о завершении загрузки.
     */
    fun showFinishNotification() {
        // This method only registers the finish-download channel and posts no notification.
        if (Build.VERSION.SDK_INT >= 26) {
            val finishNotification = NotificationChannel(
                "channel_id_finish_download",
                "Download notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            if (Build.VERSION.SDK_INT >= 26) {
                notifier.createNotificationChannel(finishNotification)
            } else {
                notifier.javaClass
            }
        }
    }

    /**
     * Показывает напоминание, открывающее главный экран.
     */
    fun reminder() {
        // The channel id must match one registered in init, because on API 26+ a notification
        // posted to an unregistered channel is not shown. REMIND_NOTIFICATION_ID also serves as
        // the PendingIntent request code.
        val notification = NotificationCompat.Builder(context, "channel_id_remind")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notifications_remind_text))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    REMIND_NOTIFICATION_ID,
                    intentFactory.createHomeIntent(),
                    PendingIntentFlags.pendingIntentFlags()
                )
            )
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        notifier.notify(REMIND_NOTIFICATION_ID, notification)
    }

    /**
     * Shows a news push; tapped, it opens the splash screen with the push's data as extras.
     */
    fun newNews(data: Map<String, String>, title: String, body: String) = push(NEWS_NOTIFICATION_ID, data, title, body)

    /**
     * Shows a browser push; tapped, the splash screen opens the push's url.
     */
    fun browser(data: Map<String, String>, title: String, body: String) = push(BROWSER_NOTIFICATION_ID, data, title, body)

    /**
     * The id is both the notification id and the PendingIntent request code. The push data reaches
     * the tapped activity only through createDeepLinkIntent. Extras are not part of PendingIntent
     * identity, so with FLAG_UPDATE_CURRENT a later push of the same kind overwrites the extras of
     * the earlier PendingIntent when the intents otherwise match.
     */
    private fun push(id: Int, data: Map<String, String>, title: String, body: String) {
        val notification = NotificationCompat.Builder(context, "channel_id_news")
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(
                PendingIntent.getActivity(context, id, intentFactory.createDeepLinkIntent(data), PendingIntentFlags.pendingIntentFlags())
            )
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        // Posting under the same id replaces the earlier push of that kind, so two news pushes in
        // a row leave one visible.
        notifier.notify(id, notification)
    }

    /**
     * Reminds that the download folder holds [count] files; tapped, it opens the files tab.
     */
    fun downloadsReminder(count: Int) {
        // The count is the format argument of the string; for example, a count of 5 fills its
        // placeholder with 5. The tap intent comes from createSettingsIntent.
        val notification = NotificationCompat.Builder(context, "channel_id_remind")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notifications_remind_delete_old_files, count))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    REMIND_NOTIFICATION_ID,
                    intentFactory.createSettingsIntent(),
                    PendingIntentFlags.pendingIntentFlags()
                )
            )
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        notifier.notify(REMIND_NOTIFICATION_ID, notification)
    }

    /**
     * Удобная обёртка для получения PendingIntent-флагов в зависимости от версии Android.
     */
    object PendingIntentFlags {

        /** Возвращает нужные флаги PendingIntent. */
        fun pendingIntentFlags(): Int {
                // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with
                // the new intent's.
                var flags = PendingIntent.FLAG_UPDATE_CURRENT
                // FLAG_IMMUTABLE exists from API 23, and from API 31 getActivity requires a
                // mutability flag. So API 22 returns FLAG_UPDATE_CURRENT alone, while API 33
                // returns both flags.
                if (Build.VERSION.SDK_INT >= 23) {
                    flags = flags or PendingIntent.FLAG_IMMUTABLE
                }
                return flags
            }
    }
}

// The id the file reminders use too, so a reminder of either kind replaces the one before.
private const val REMIND_NOTIFICATION_ID = 1
/**
 * News and browser pushes use ids distinct from the reminder id and from each other, so neither
 * kind replaces the other.
 */
private const val NEWS_NOTIFICATION_ID = 10
private const val BROWSER_NOTIFICATION_ID = 11
