/*
 * Tests parts wired by mainPartsModule together with the data store and app modules. The reminder
 * test adds the notification module and a home intent aimed at OnboardingActivity, broadcasts to
 * RemindAlarmReceiver and inspects the one posted notification. The permission test flips the
 * all-files app-op from default to allowed and asks PermissionChecker each time. The theme test
 * stores theme values and polls the default night mode that SettingsRepository applies.
 */
package mainparts

import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import app.di.appModule
import app.usecases.SetDarkThemeUseCase
import datastore.DataStoreModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.notifications.RemindAlarmReceiver
import net.galvivik.helper.main.mainPartsModule
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import notification.inject.DiModule
import notification.inject.NotificationIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionChecker
import settings.SettingsRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainPartsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A field initializer runs for each test instance JUnit creates, so every test gets its own
     * graph, and tearDown stops it.
     */
    private val koin = startKoin {
        androidContext(app)
        modules(DataStoreModules.dataStoreModule, appModule, mainPartsModule)
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun reminderAlarmPostsANotificationThatOpensTheApp() {
        val home = Intent(app, OnboardingActivity::class.java)
        // Loaded after start, because only this test needs notification bindings.
        koin.loadModules(listOf(DiModule.appModule, module {
            single<NotificationIntents> {
                object : NotificationIntents {
                    override fun createHomeIntent() = home
                    override fun createUrlIntent(url: String) = Intent()
                    override fun createSettingsIntent() = Intent()
                    override fun createShareIntent() = Intent()
                    override fun createDeepLinkIntent(params: Map<String, String>) = Intent()
                }
            }
        }))
        // Delivered through the receiver the manifest declares, as the alarm delivers it.
        app.sendBroadcast(Intent(app, RemindAlarmReceiver::class.java))
        // Idling the main looper delivers the broadcast so the receiver runs before the checks.
        shadowOf(app.mainLooper).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if no notification or more than one was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("channel_id_remind", posted.channelId)
        // The notification's content intent must carry the home intent given above.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(OnboardingActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun storageAccessIsMissingUntilAllFilesAccessIsAllowed() {
        // Android looks the app up by its uid for the all-files access.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_DEFAULT is the state before the user has allowed access.
        appOps.setMode(ALL_FILES_ACCESS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        val checker = koin.get<PermissionChecker>()
        assertFalse(checker.hasPermissions(app))

        // What the switch on the system's all-files access screen does.
        appOps.setMode(ALL_FILES_ACCESS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

        assertTrue(checker.hasPermissions(app))
    }

    @Test
    fun initializeAppliesTheStoredThemeAndFollowsItsChanges() = runBlocking {
        // A stored 1 is expected to become MODE_NIGHT_YES once initialize runs.
        koin.get<SetDarkThemeUseCase>()(1).first()

        // initialize is called after the value is stored so it reads it, and it keeps following
        // later changes without being called again.
        koin.get<SettingsRepository>().initialize()
        awaitNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // A stored 2 is expected to switch the mode to follow-system.
        koin.get<SetDarkThemeUseCase>()(2).first()
        awaitNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Polls for up to 5000 ms, idling the main looper every 10 ms because the mode is applied
     * asynchronously. The final assert reports the mismatch once time runs out.
     */
    private fun awaitNightMode(mode: Int) {
        val end = System.currentTimeMillis() + 5000
        while (AppCompatDelegate.getDefaultNightMode() != mode && System.currentTimeMillis() < end) {
            shadowOf(app.mainLooper).idle()
            Thread.sleep(10)
        }
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
    }

    private companion object {
        const val ALL_FILES_ACCESS = "android:manage_external_storage"
    }
}
