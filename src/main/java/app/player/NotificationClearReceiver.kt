/*
 * Handles a broadcast that carries the notification_action_clear extra by shutting down the player
 * through the presenter it was built with. If the extra is missing or the intent is null, it does
 * nothing.
 */
package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import net.galvivik.helper.feature.player.MediaPlayerPresenter

class NotificationClearReceiver(private val presenter: MediaPlayerPresenter) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val isClearPressed = intent?.getBooleanExtra("notification_action_clear", false) ?: false
        if (isClearPressed) {

            // From Android O (API 26) on, the presenter closes the player and the view shows
            // buffering. On older versions the player is released directly and detached from the
            // presenter's notification, if there is one.
            if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                presenter.closePlayer()
                presenter.viewState.showBuffering()
            } else {
                presenter.player.release()
                presenter.notification?.setPlayer(null)
            }

        }

    }

    override fun peekService(myContext: Context?, service: Intent?): IBinder {
        return super.peekService(myContext, service)
    }
}
