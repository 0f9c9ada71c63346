/*
 * Sets up the device storage the files screens need under Robolectric: the storage access mode in
 * app ops, and an emulated external volume with a StorageMediaStore registered as the media
 * provider.
 */
package testing

import android.app.AppOpsManager
import android.os.Environment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Sets the app's "manage external storage" access, which the files screens read, to [mode]. */
fun setStorageAccess(mode: Int) {
    val context = RuntimeEnvironment.getApplication()
    shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, mode,
    )
}

/**
 * Gives the device what a phone has and Robolectric lacks: its shared storage volume (the platform's
 * user environment logs access to it) and a media store over the files on it; returns its root.
 */
fun sharedStorage(): File {
    // Each call registers a new StorageMediaStore, which becomes the latest and so stops the
    // previous store's watcher.
    ShadowEnvironment.addExternalDir("emulated")
    ShadowContentResolver.registerProviderInternal("media", StorageMediaStore())
    // Made on disk so that tests can write into the root at once.
    return Environment.getExternalStorageDirectory().apply { mkdirs() }
}

/** The device's shared storage and media store, with the storage emptied; returns its root. */
fun emptySharedStorage(): File = sharedStorage().apply { listFiles()?.forEach { it.deleteRecursively() } }
