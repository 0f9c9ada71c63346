package util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object AppUtils {
    /** The screen's intent extras (an empty Bundle when it has none) as the presenter's parameter. */
    fun getScreenArgs(activity: Activity): ParametersHolder =
        parametersOf(activity.intent.extras ?: Bundle())

    /** The fragment's arguments (an empty Bundle when it has none) as the presenter's parameter. */
    fun fragmentParameters(fragment: Fragment): ParametersHolder =
        parametersOf(fragment.arguments ?: Bundle())

    /** The link's host without a leading "www." (empty when the link has none). */
    fun getDomain(url: String): String =
        Uri.parse(url).host.orEmpty().removePrefix("www.")

    /** Hides the soft keyboard from the activity's focused view. */
    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * ContextCompat.getColor resolves the resource against this context's theme and throws
     * Resources.NotFoundException for an unknown id.
     */
    fun colorOf(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun formatDuration(durationMs: Long): String = fileutils.formatDuration(durationMs)

    fun formatSize(size: Long): String = fileutils.formatSize(size)

    fun setToolbarColor(colorRes: Int, toolbar: Toolbar) {
        toolbar.setBackgroundColor(colorOf(toolbar.context, colorRes))
    }

    /**
     * ImageView.setColorFilter(int) uses SRC_ATOP, so the image's opaque pixels take the colour
     * and transparent ones stay clear.
     */
    fun android.widget.ImageView.applyTint(colorRes: Int) = setColorFilter(colorOf(context, colorRes))

    fun setBackgroundColorRes(colorRes: Int, view: View) {
        view.setBackgroundColor(colorOf(view.context, colorRes))
    }

    fun resolveColor(context: Context, colorRes: Int): Int = colorOf(context, colorRes)

    fun setTint(view: android.widget.ImageView, colorRes: Int) = view.applyTint(colorRes)

    fun setBackgroundTint(colorRes: Int, view: View) {
        // valueOf gives one colour for every state, so pressed and disabled backgrounds get the
        // same tint.
        view.backgroundTintList = android.content.res.ColorStateList.valueOf(colorOf(view.context, colorRes))
    }
}
