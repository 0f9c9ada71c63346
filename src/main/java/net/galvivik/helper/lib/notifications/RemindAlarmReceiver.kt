/*
 * On each broadcast it receives, it asks the Koin-provided NotificationChannelManager to post the
 * reminder, ignoring the context and intent.
 */
package net.galvivik.helper.lib.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.inject.NotificationChannelManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RemindAlarmReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        get<NotificationChannelManager>().reminder()
    }
}
