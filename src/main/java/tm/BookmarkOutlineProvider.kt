/*
 * The oval spans the view's full bounds, so it is a circle only when width equals height.
 */
package tm

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a bookmark's icon to a circle.
 */
class BookmarkOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
