/*
 * Relaunches the app through the package manager's launch intent for this package.
 */
package mh

import android.app.Activity
import android.content.Intent

/** Starts the app over from its launcher activity, in a new task. */
fun restartApp(activity: Activity) {
    // Without a launch intent for the package, the call returns and nothing happens.
    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
    // CLEAR_TASK with NEW_TASK ends the current task's activities first, so the launcher activity
    // starts on an empty back stack.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(intent)
}
