/*
 * Answers the storage-access question and holds no state, so callers may create one whenever they
 * check.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/**
 * Tells whether the app may write its downloads and read the user's files in shared storage:
 * from Android 11 that is the all-files access granted in the system settings, before it the
 * storage permission.
 */
class PermissionChecker {

    fun hasPermissions(context: Context): Boolean {
        // From Android 11 the runtime permission is not consulted; only all-files access for the
        // external storage root counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
