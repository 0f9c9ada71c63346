/*
 * Opens the media player as a fragment inside the hosting activity's player container, passing the
 * download id as the playlist index with an empty path and uri.
 */
package app.mediaplayer

import android.view.View
import androidx.fragment.app.Fragment
import app.player.MediaPlayerFragment
import com.example.savefromNew.R

fun Fragment.showMediaPlayer(downloadId: Int) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.let {
        val playerFragment = MediaPlayerFragment.newInstance(
            path = "",
            index = downloadId,
            displayPlayList = true,
            uri = ""
        )
        it.findViewById<View>(R.id.fc_media_player_container)?.visibility= View.VISIBLE
        val transaction = it.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fc_media_player_container, playerFragment, "MediaPlayerFragment")
        transaction.setReorderingAllowed(true)
        // Adding the transaction to the back stack lets the back button pop the player again.
        transaction.addToBackStack("MediaPlayerFragment")
        transaction.commit()
    }
}
