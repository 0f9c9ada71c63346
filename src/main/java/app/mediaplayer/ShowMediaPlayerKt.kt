package app.mediaplayer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.b_2
import app.player.MediaPlayerFragment
import com.example.savefromNew.R

/**
 * Makes the player container visible, then places the player fragment in it and adds the
 * transaction to the back stack under the tag "MediaPlayerFragment".
 */
fun Fragment.showMediaPlayer(downloadId: Int) {
    // Nothing happens when the fragment is not attached to an activity.
    activity?.let {
        val playerFragment = MediaPlayerFragment.newInstance(
            url = "",
            downloadId = downloadId,
            isLicensed = true,
            from = ""
        )
        it.findViewById<View>(R.id.fc_media_player_container).visibility= View.VISIBLE
        val transaction = b_2(it.supportFragmentManager)
        transaction.e(R.id.fc_media_player_container, playerFragment, "MediaPlayerFragment")
        transaction.p = true
        transaction.c("MediaPlayerFragment")
        transaction.g()
    }
}
