/*
 * Sends every touch on a view through a gesture detector backed by DoubleTapListener, then reports
 * a click on the touched view.
 */
package app.player

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView

class GestureTouchListener(
    view: View,
    fadeView: ImageView,
    playerView: PlayerView,
    onDoubleTapAction: () -> Unit,
) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(view.context, DoubleTapListener(fadeView, onDoubleTapAction, playerView))

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        view?.performClick()
        // Returning true consumes each event, so the view's own onTouchEvent does not run.
        return true
    }

}
