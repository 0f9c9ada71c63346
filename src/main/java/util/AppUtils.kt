package util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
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

    fun colorOf(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun setToolbarColor(colorRes: Int, toolbar: Toolbar) {
        toolbar.setBackgroundColor(colorOf(toolbar.context, colorRes))
    }

    fun setBackgroundColorRes(colorRes: Int, view: View) {
        view.setBackgroundColor(colorOf(view.context, colorRes))
    }
}
