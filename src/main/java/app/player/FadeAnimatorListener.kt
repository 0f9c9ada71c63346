/*
 * Shows a view while an animation runs and hides it when the animation ends; DoubleTapListener
 * attaches it to its fade.
 */
package app.player

import android.animation.Animator
import android.view.View

class FadeAnimatorListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    /**
     * Resetting alpha to 1 while hiding the view leaves it ready for the next run.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

}
