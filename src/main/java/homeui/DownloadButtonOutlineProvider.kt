/*
 * The oval follows the view's width and height when queried, so a non-square button gets an
 * ellipse rather than a circle.
 */
package homeui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A round outline over the view's bounds, so the download button clips its progress ring to a circle. */
class DownloadButtonOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
