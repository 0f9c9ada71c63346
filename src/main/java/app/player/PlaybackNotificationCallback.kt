/*
 * Links the playback notification to a service. Posting a notification starts the service from
 * playerIntent and, on API 26 and up, stores the notification in the presenter's
 * notificationFactory. Any cancellation stops the service.
 */
package app.player

import android.app.Notification
import android.content.Intent
import android.os.Build
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class PlaybackNotificationCallback(private val presenter: MediaPlayerPresenter, private val playerIntent: Intent) : PlayerNotificationManager.NotificationListener {
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        when (notificationId) {
            20220121 -> {
                // The player is stopped only when the user dismissed notification 20220121; the
                // service is stopped after every cancellation.
                if (dismissedByUser) {
                    presenter.player.stop()
                }
            }
        }

        presenter.context.stopService(playerIntent)
    }

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            presenter.notificationFactory.notification = notification
        }

        presenter.context.startService(playerIntent)
    }
}
