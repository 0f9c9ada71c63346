/*
 * Three equal-width bars in a horizontal LinearLayout, turned by 180 degrees. The animator fields
 * are only held here, and this class never starts them.
 */
package app.playlist

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * The playing row's equalizer: three bars side by side that the playlist row scales; it keeps the
 * row's animators so a rebind resumes them instead of starting new ones.
 */
class EqualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val bars: List<View> = List(3) {
        View(context).also { bar ->
            bar.pivotY = 0f
            // Weight 1 with width 0 splits the width evenly, and the margin of 2 is in pixels.
            addView(bar, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = 2 })
        }
    }

    var animatorList: List<Animator> = emptyList()
    var firstAnimatorSet: AnimatorSet? = null
    var secondAnimatorSet: AnimatorSet? = null

    init {
        gravity = Gravity.BOTTOM
        // Each bar's pivotY is 0, so scaling grows a bar from its top edge, which after this
        // rotation sits at the bottom.
        rotation = 180f
    }

    fun setBarColor(color: Int) = bars.forEach { it.setBackgroundColor(color) }
}
