/*
 * Receives Firebase Cloud Messaging pushes and routes each one by its push_id data value to a
 * NotificationChannelManager method, passing the data map with the notification's title and body.
 */
package net.galvivik.helper.lib.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notification.inject.NotificationChannelManager
import org.koin.android.ext.android.get

class FcmService : FirebaseMessagingService() {

    /**
     * Resolved from Koin on first use.
     */
    private val notifications: NotificationChannelManager by lazy {
        get<NotificationChannelManager>()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A missing push_id, or any value other than "0" or "1", shows nothing. A missing title or
        // body is passed as an empty string.
        if (message.data.getOrDefault("push_id", null) == "0") {
            notifications.newNews(
                message.data,
                message.notification?.title ?: "",
                message.notification?.body ?: ""
            )
            return
        }
        if (message.data.getOrDefault("push_id", null) == "1") {
            notifications.browser(
                message.data,
                message.notification?.title ?: "",
                message.notification?.body ?: "",
            )
        }
    }

    override fun onNewToken(token: String) {
        notifications.showFinishNotification()
    }
}
