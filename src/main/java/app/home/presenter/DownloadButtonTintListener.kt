/*
 * Applies each frame of a colour animation as the background tint of the download button's icon.
 */
package app.home.presenter

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.view.ViewCompat
import net.galvivik.helper.browser.home.DownloadButton

internal class DownloadButtonTintListener(
    private val downloadButton: DownloadButton
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must yield Int colour values, or this cast fails.
        ViewCompat.setBackgroundTintList(
            downloadButton.buttonIcon,
            ColorStateList.valueOf(animation.animatedValue as Int)
        )
    }
}
