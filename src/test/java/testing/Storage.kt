package testing

import android.app.AppOpsManager
import android.os.Environment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Sets the app's "manage external storage" access, which the files screens read, to [mode]. */
fun setStorageAccess(mode: Int) {
    val context = RuntimeEnvironment.getApplication()
    shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, mode,
    )
}

/** Adds the shared storage the screens list (the platform's user environment logs access to it), emptied; returns its root. */
fun emptySharedStorage(): File {
    ShadowEnvironment.addExternalDir("emulated")
    return Environment.getExternalStorageDirectory().apply { listFiles()?.forEach { it.deleteRecursively() } }
}
