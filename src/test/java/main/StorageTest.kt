/*
 * Checks how StorageImpl picks the download path. It uses the DownloadHelper folder under external
 * storage until a stored path is mounted. The card folder is stored by collecting
 * observePathAvailability, and ShadowEnvironment then switches that folder's storage state.
 */
package main

import android.app.Application
import android.os.Environment
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.storage.StorageImpl
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun downloadPathFallsBackToDefaultUntilAMountedPathIsStored() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceDataStoreFactory.create(produceFile = { File(tmp.root, "prefs.preferences_pb") })
        val storage = StorageImpl(app, app.contentResolver, store)
        val default = Environment.getExternalStorageDirectory().toString() + "/DownloadHelper"
        assertEquals(default, storage.getDownloadPath())

        val card = tmp.newFolder("card")
        // Collecting stores the card's path as the download location.
        storage.observePathAvailability(card.path).collect()
        // While the card is removed, both the direct getter and the downloads-dir flow fall back
        // to the default.
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_REMOVED)
        assertEquals(default, storage.getDownloadPath())
        assertEquals(default, storage.observeDownloadsDir().first())

        // Once the card is mounted again its path is returned without storing it again, so the
        // stored value survived the removed state.
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED)
        assertEquals(card.path, storage.getDownloadPath())
    }
}
