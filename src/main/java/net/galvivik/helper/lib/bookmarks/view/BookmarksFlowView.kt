/*
 * Hosts the BookmarkView children of an inflated inner ConstraintLayout together with a Flow
 * helper, and at construction asks an injected BookmarksApi which view ids to show. Views whose id
 * is in that list stay visible, and the same ids become the Flow's referenced ids, so the Flow
 * arranges them in list order; the rest are hidden. setListener later wires each BookmarkView's
 * click to a BookmarkClickListener carrying the caller's callback.
 */
package net.galvivik.helper.lib.bookmarks.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.savefromNew.R
import sm.BookmarksApi
import tm.BookmarkClickListener

class BookmarksFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Recomputed on each read and assumes child 0 is a ConstraintLayout, otherwise the cast
     * throws.
     */
    private val bookmarks: Sequence<View> get() = (getChildAt(0) as ConstraintLayout).children

    private val flowBookmarks: Flow?
    private val bookmarksApi by inject<BookmarksApi>()

    var timestamp: Long = DEFAULT_VALUE.toLong()

    init {
        inflate(context, R.layout.layout_bookmarks, this)
        flowBookmarks = findViewById(R.id.flow_bookmarks)
        // The inject delegate is lazy, so this first access performs the Koin lookup.
        setBookmarks(bookmarksApi.get())
    }

    // Shows only the listed bookmarks and lets the flow lay them out
    private fun setBookmarks(bookmarks: List<Int>) {
        this.bookmarks.forEach {
            if (it is BookmarkView) {
                it.visibility = if (it.id in bookmarks) View.VISIBLE else View.GONE
            }
        }

        val newBookmarks = bookmarks.toIntArray()
        flowBookmarks?.referencedIds = newBookmarks
    }

    fun setListener(listener: (id: String) -> Unit) {
        // Only BookmarkView children get a listener, and calling again replaces the listener set
        // earlier.
        bookmarks.forEach {
            if (it is BookmarkView) {
                it.setOnClickListener(BookmarkClickListener(
                    parent = this,
                    view = it,
                    onBookmarkClick = listener
                ))
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
