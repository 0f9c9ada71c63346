/*
 * Turns gestures on the player into actions: a double tap fades out the given image over one
 * second and runs the supplied callback, and a confirmed single tap is passed on as a click on the
 * player view.
 */
package app.player

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView

class DoubleTapListener(private val fadeView: ImageView, private val onDoubleTapAction: () -> Unit, private val playerView: PlayerView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        fadeView.animate()
            .setListener(FadeAnimatorListener(fadeView))
            .alpha(0F)
            .setDuration(1000)
            .start()

        onDoubleTapAction.invoke()

        // Returning true marks the double tap as consumed.
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerView.performClick()
        return super.onSingleTapConfirmed(e)
    }

}
