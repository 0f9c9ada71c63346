package app.player

import android.app.Notification
import android.content.Intent
import android.os.Build
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import notification.PlaybackNotificationManager

class PlaybackNotificationCallback(private val presenter: MediaPlayerPresenter, private val playerIntent: Intent) : PlaybackNotificationManager.NotificationCallback {
    override fun onStop(notificationId: Int, dismissedByUser: Boolean) {
        when (notificationId) {
            // Playback stops only when the user dismisses this notification id; the service is
            // stopped for every id.
            20220121 -> {
                if (dismissedByUser) {
                    presenter.player.stop()
                }
            }
        }

        presenter.context.stopService(playerIntent)
    }

    override fun onShow(notification: Notification) {
        // On O and later the notification is stored on the factory before the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            presenter.notificationFactory.notification = notification
        }

        presenter.context.startService(playerIntent)
    }
}
