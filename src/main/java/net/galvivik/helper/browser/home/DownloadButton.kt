/*
 * A FrameLayout that inflates the download-button layout into itself and keeps its progress
 * indicator and icon for later use. It clips itself to the outline from
 * DownloadButtonOutlineProvider.
 */
package net.galvivik.helper.browser.home

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator

import homeui.DownloadButtonOutlineProvider

class DownloadButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Interpolates ARGB values from the disabled colour to the primary colour.
     */
    internal val colorAnimator = ValueAnimator.ofObject(
        ArgbEvaluator(),
        resources.getColor(R.color.controls_disabled),
        resources.getColor(R.color.primary)
    )

    internal var progressIndicator: CircularProgressIndicator
    internal var buttonIcon: ImageView

    init {
        val v = inflate(context, R.layout.view_download_button, this)

        // The !! makes construction fail at once if the inflated layout lacks these ids.
        progressIndicator = v.findViewById<CircularProgressIndicator>(R.id.progress)!!
        buttonIcon = v.findViewById<ImageView>(R.id.button)!!

        /**
         *  Чтобы обрезать рамку у [CircularProgressIndicator]
         */
        v.clipToOutline = true
        v.outlineProvider = DownloadButtonOutlineProvider()
    }

    enum class State {
        ENABLE, LOADING, DISABLE, PAUSE
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
