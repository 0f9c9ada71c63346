package main

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import app.storage.Storage
import app.usecases.FirstLaunchUseCase
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The main screen's presenter, created by MainActivity through the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun start(intent: Intent = Intent(context, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun MainActivity.checkedItem() =
        findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId

    private fun samples() = File(GlobalContext.get().get<Storage>().getDownloadPath(), "Sample Files")

    @Test
    fun startMarksTheFirstLaunchDoneCopiesSamplesAndSetsTheReminders() {
        ShadowEnvironment.setIsExternalStorageManager(true)
        val activity = start()

        waitUntil { runBlocking { !GlobalContext.get().get<FirstLaunchUseCase>().build().first() } }
        waitUntil { samples().list()?.toSet() == context.assets.list("samples")!!.toSet() }
        assertEquals(R.id.navigation_browser, activity.checkedItem())
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(3, alarms.size)
    }

    @Test
    fun sharedTextOpensTheBrowserAndOpenFilesTheFilesTab() {
        ShadowEnvironment.setIsExternalStorageManager(true)
        val activity = start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://example.com/v"))
        waitUntil { FirebaseAnalytics.getInstance(context).getLoggedEvents().any { it.name == "app_link_shared" } }
        assertEquals(R.id.navigation_browser, activity.checkedItem())

        shadowOf(activity).callOnNewIntent(Intent().putExtra("extra_open_files", true))
        waitUntil { activity.checkedItem() == R.id.navigation_files }
    }

    @Test
    fun withoutStorageAccessItAsksFirstAndCopiesOnceGranted() {
        ShadowEnvironment.setIsExternalStorageManager(false)
        val activity = start()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertFalse(samples().exists())

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        waitUntil { samples().list()?.size == context.assets.list("samples")!!.size }
    }
}
