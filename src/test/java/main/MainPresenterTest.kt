/*
 * Exercises the main screen's presenter end to end by launching MainActivity with different
 * intents and watching for side effects. These are the stored first-launch flag, scheduled alarms
 * and unique work, the selected tab, logged analytics events, dialogs, started activities and
 * attached fragments. Each test sets storage access through app-ops before launch, because what
 * the presenter does on start depends on it. Most effects arrive asynchronously, so checks wait
 * with waitUntil instead of asserting right after setup. tearDown destroys activities before
 * stopping Koin and clearing the WorkManager delegate.
 */
package main

import android.Manifest
import android.app.AlarmManager
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.storage.Storage
import app.usecases.FirstLaunchUseCase
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import feature.FeatureFlag
import feature.HasFeatureUseCase
import net.galvivik.helper.feature.update.presentation.UpdateActivity
import ui.entranceoffer.EntranceOfferDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.remind.RemindDeleteOldFilesWorker
import net.galvivik.helper.lib.remind.RemindNewFilesWorker
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.shownDialog
import testing.shows
import java.io.File
import testing.destroyActivities
import testing.tracked
import testing.waitUntil
import testing.setStorageAccess

/** The main screen's presenter, created by MainActivity through the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    // All-files access (Android 11+), the storage access PermissionChecker asks for.
    private fun allowStorage(allowed: Boolean) =
        setStorageAccess(if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)

    /**
     * A plain launch by default; tracked() lets tearDown destroy the activity afterwards.
     */
    private fun start(intent: Intent = Intent(context, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).tracked().setup()

    private fun MainActivity.checkedItem() =
        findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId

    /**
     * Resolved through the Koin graph on every call, so it follows whatever download path Storage
     * reports at that moment.
     */
    private fun samples() = File(GlobalContext.get().get<Storage>().getDownloadPath(), "Sample Files")

    @Test
    fun startMarksTheFirstLaunchDoneAndSetsTheReminders() {
        allowStorage(true)
        val activity = start().get()

        // The first-launch flow emitting false means the presenter has recorded that the first
        // launch is done.
        waitUntil { runBlocking { !GlobalContext.get().get<FirstLaunchUseCase>().build().first() } }
        assertEquals(R.id.navigation_browser, activity.checkedItem())
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Exactly three alarms are expected, so scheduling one more or one fewer reminder fails
        // here.
        assertEquals(3, alarms.size)
        for (worker in listOf(RemindNewFilesWorker::class.java, RemindDeleteOldFilesWorker::class.java)) {
            // Unique work is named after the worker class.
            val queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork(worker.name).get()
            // Exactly one ENQUEUED entry per worker, so enqueueing a duplicate or letting the work
            // finish would fail.
            assertEquals(listOf(WorkInfo.State.ENQUEUED), queued.map { it.state })
        }
    }

    @Test
    fun sharedTextOpensTheBrowserAndOpenFilesTheFilesTab() {
        allowStorage(true)
        val controller = start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://example.com/v"))
        val activity = controller.get()
        // Waits for the shared-link event, which shows the ACTION_SEND text reached the presenter.
        waitUntil { FirebaseAnalytics.getInstance(context).getLoggedEvents().any { it.name == "app_link_shared" } }
        assertEquals(R.id.navigation_browser, activity.checkedItem())

        // newIntent delivers the extra to the already running activity, and the tab switch happens
        // asynchronously.
        controller.newIntent(Intent().putExtra("extra_open_files", true))
        waitUntil { activity.checkedItem() == R.id.navigation_files }
    }

    @Test
    fun aVideoOrAudioFileAnotherAppViewsOpensInThePlayer() {
        allowStorage(true)
        // Copies the bundled sample video into the cache so the file URI points at real media.
        val clip = File(context.cacheDir, "clip.mp4").apply { writeBytes(context.assets.open("samples/sample_video.mp4").readBytes()) }
        val view = { type: String -> Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(clip), type) }
        // The manifest gives the main screen a video or audio file to view, as Android picks it.
        for (type in listOf("video/mp4", "audio/mpeg")) {
            // Both types must resolve to MainActivity through the manifest, not to some other
            // component.
            assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(view(type), 0)?.activityInfo?.name)
        }
        val activity = start(view("video/mp4")).get()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment")?.isAdded == true }
    }

    @Test
    fun withoutStorageAccessItAsksFirstAndCopiesOnceGranted() {
        allowStorage(false)
        Environment.getExternalStorageDirectory().mkdirs() // there on a device
        val activity = start().get()
        val asks = activity.getString(R.string.permission_message)
        val dialog = shownDialog<AlertDialog>("the permission dialog") { it.shows(asks) }
        assertFalse(samples().exists())

        // Idling the main looper lets the click's permission request run before it is read back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())

        // A result of 0 is PERMISSION_GRANTED, which should start copying the sample assets.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        // list() returns null while the folder is missing, so the wait continues until every asset
        // name has been copied.
        waitUntil { samples().list()?.toSet() == context.assets.list("samples")!!.toSet() }
    }

    @Test
    fun aNewerVersionInTheConfigOpensTheUpdateScreenInstead() {
        // A newer version code in update_data should make the activity start UpdateActivity and
        // finish itself.
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("update_data" to """{"versionCode":99999,"url":"https://example.com/app.apk"}""")
        )
        val activity = start().get()
        waitUntil { activity.isFinishing }
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, update.component?.className)
        // Clears the remote values so that later tests do not see a pending update.
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
    }

    @Test
    fun anUnpaidUserWithTheOfferFlagsGetsTheEntranceOfferOnStart() {
        allowStorage(true)
        runBlocking {
            // The feature keys are written before launch so the presenter reads them on start.
            GlobalContext.get().get<DataStore<Preferences>>().edit {
                it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.SUBSCRIPTION, FeatureFlag.REMOVE_START_INTERSTITIAL, FeatureFlag.ENTRANCE_OFFER).map { f -> f.key }.toSet()
            }
        }
        val activity = start().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is EntranceOfferDialog } }
    }
}
