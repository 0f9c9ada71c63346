/*
 * Returns the same six ids in the same order on every call, and each of them has a site in
 * BookmarkClickListener.
 */
package sm

import com.example.savefromNew.R

/**
 * The home page's bookmarks: the ids of the bookmark views to show, in their order.
 */
class BookmarksApi {

    fun get(): List<Int> = listOf(
        R.id.bookmark_youtube,
        R.id.bookmark_instagram,
        R.id.bookmark_facebook,
        R.id.bookmark_tiktok,
        R.id.bookmark_vimeo,
        R.id.bookmark_dailymotion,
    )
}
