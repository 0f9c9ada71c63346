/*
 * Builds activity-result launchers whose callbacks receive a Boolean saying whether storage access
 * is now held. Below Android 11 the runtime permission request gives that answer directly. From
 * Android 11 the app's all-files access screen is opened, and PermissionChecker is asked again
 * after it closes, because the screen returns no usable result.
 */
package settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult
import permissions.PermissionChecker

/**
 * The launchers that get the storage access a download needs. Each calls its action with whether
 * the access is given; both must be made before the activity starts.
 */
class AppSettings {

    /** Asks for the storage permission; from Android 11 that is the all-files access screen. */
    fun createPermissionLauncher(activity: ComponentActivity, action: (Boolean) -> Unit): ActivityResultLauncher<Unit> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the same settings launcher serves both entry points.
            createSettingsLauncher(activity, action)
        } else {
            activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) { action(it) }
        }

    /** Opens the system screen that gives the access and reports it on return. */
    fun createSettingsLauncher(activity: ComponentActivity, action: (Boolean) -> Unit): ActivityResultLauncher<Unit> =
        activity.registerForActivityResult(SettingsContract(), Unit) {
            // The screen's result is ignored; access is read from the system again after return.
            action(PermissionChecker().hasPermissions(activity))
        }

    // Answers at once, without opening the screen, when the access is already given.
    private class SettingsContract : ActivityResultContract<Unit, Unit>() {
        override fun createIntent(context: Context, input: Unit) = Intent(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            } else {
                // Below Android 11 the app's details page is opened instead, with the same package
                // URI.
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            },
            Uri.fromParts("package", context.packageName, null)
        )

        /**
         * Returning a result here calls the callback at once with true and never starts the
         * screen.
         */
        override fun getSynchronousResult(context: Context, input: Unit) =
            if (PermissionChecker().hasPermissions(context)) SynchronousResult(Unit) else null

        override fun parseResult(resultCode: Int, intent: Intent?) = Unit
    }
}
