/*
 * A started, non-bindable service that promotes itself to the foreground with the notification
 * held by the injected channel manager.
 */
package net.galvivik.helper.feature.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import notification.inject.NotificationChannelManager
import org.koin.android.ext.android.inject

/**
 * Keeps playback alive in the background: the player notification's listener starts it when the
 * notification is posted and stops it when the notification goes; it runs in the foreground with
 * that notification.
 */
class MediaPlayerNotificationService : Service() {

    private val notifications: NotificationChannelManager by inject()

    /**
     * Runs on every start. When the manager holds no notification, the service stays a plain
     * background service. START_NOT_STICKY keeps the system from recreating it after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notifications.notification?.let { startForeground(NOTIFICATION_ID, it) }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private companion object {
        // The id the player notification is posted under.
        const val NOTIFICATION_ID = 20220121
    }
}
