/*
 * A listener is made for each bookmark view. All listeners of one row read and write the row's
 * timestamp, so the one-second guard covers every bookmark in it, and the chosen address is handed
 * to onBookmarkClick.
 */
package tm

import android.view.View
import com.example.savefromNew.R
import net.galvivik.helper.lib.bookmarks.view.BookmarkView
import net.galvivik.helper.lib.bookmarks.view.BookmarksFlowView

/**
 * Opens the site of the tapped bookmark; a second tap on the row within a second is ignored.
 */
class BookmarkClickListener(
    private val parent: BookmarksFlowView,
    private val view: BookmarkView,
    private val onBookmarkClick: (url: String) -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // A tap 999 ms after the last accepted one is dropped, while one at 1000 ms goes through,
        // and dropped taps leave the timestamp unchanged.
        if (now - parent.timestamp < 1000) return
        // The timestamp is set before the id check, so even a tap on an unmapped id opens a new
        // one-second window.
        parent.timestamp = now
        val url = when (view.id) {
            R.id.bookmark_youtube -> "https://m.youtube.com"
            R.id.bookmark_instagram -> "https://www.instagram.com"
            R.id.bookmark_facebook -> "https://m.facebook.com"
            R.id.bookmark_tiktok -> "https://www.tiktok.com"
            R.id.bookmark_vimeo -> "https://vimeo.com"
            R.id.bookmark_dailymotion -> "https://www.dailymotion.com"
            else -> return
        }
        onBookmarkClick(url)
    }
}
