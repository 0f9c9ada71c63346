package util

import android.app.Activity
import android.os.Bundle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object AppUtils {
    /** The screen's intent extras (an empty Bundle when it has none) as the presenter's parameter. */
    fun getScreenArgs(activity: Activity): ParametersHolder =
        parametersOf(activity.intent.extras ?: Bundle())
}
