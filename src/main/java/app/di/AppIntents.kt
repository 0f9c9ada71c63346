/*
 * Builds the Intents that notification code asks for through NotificationIntents. Each one targets
 * an app activity and uses the Context that the held scope resolves at call time. Home, settings
 * and share all open MainActivity and differ only in the extra they carry. Deep links enter
 * through SplashActivity, and a URL is routed by its extension.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.koin.core.scope.Scope
import app.media.isAudioExtension
import app.media.isVideoExtension
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.main.MainActivity
import net.galvivik.helper.splash.SplashActivity
import notification.inject.NotificationIntents

class AppIntents(
    private val scope: Scope
) : NotificationIntents {

    override fun createHomeIntent(): Intent =
        Intent(scope.get<Context>(), MainActivity::class.java)

    override fun createDeepLinkIntent(extras: Map<String, String>): Intent {
        // Each map entry becomes a String extra under the same key. An empty map still attaches an
        // empty extras bundle.
        return Intent(scope.get<Context>(), SplashActivity::class.java).apply {
            val bundle = Bundle()
            for ((key, value) in extras) {
                bundle.putString(key, value)
            }
            putExtras(bundle)
        }
    }

    override fun createSettingsIntent(): Intent =
        Intent(scope.get<Context>(), MainActivity::class.java).putExtra("extra_open_files", true)

    override fun createUrlIntent(url: String): Intent {
        // This keeps the text after the last dot, so "a/b.mp4" gives "mp4". A URL with no dot
        // comes back whole, which then fails both checks and opens the image viewer.
        val extension = url.substringAfterLast(".")
        // Audio or video extensions open the main screen (the player) with the path; anything else
        // goes to the image viewer showing this one URL, with no download button.
        return if (extension.isAudioExtension() || extension.isVideoExtension())
            Intent(scope.get<Context>(), MainActivity::class.java).putExtra("extra_media_file_path", url)
        else ImageViewerActivity.createIntent(
            scope.get<Context>(),
            images = arrayListOf(url),
            firstCheckedIndex = 0,
            isDownloadButtonVisible = false
        )
    }

    /**
     * This matches the home intent except for the flag that asks MainActivity to open the player.
     */
    override fun createShareIntent(): Intent =
        Intent(scope.get<Context>(), MainActivity::class.java).putExtra("extra_open_player", true)
}
