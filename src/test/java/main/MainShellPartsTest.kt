/*
 * Tests two shell pieces apart from MainActivity, using a bare Application so the manifest's app
 * graph is not started. The first test starts Koin by hand with a Context, a stub
 * NotificationIntents whose methods all return empty intents, and the notification module. It then
 * checks which channels exist after one finish notification. The second test builds a
 * NavigationBar directly and records the listener's (itemId, reselected) pairs.
 */
package main

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import com.example.savefromNew.R
import net.galvivik.helper.lib.navbar.NavigationBar
import notification.inject.DiModule
import notification.inject.NotificationChannelManager
import notification.inject.NotificationIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainShellPartsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun notificationModuleCreatesTheAppChannels() {
        val app = RuntimeEnvironment.getApplication()
        val intents = object : NotificationIntents {
            override fun createHomeIntent() = Intent()
            override fun createUrlIntent(url: String) = Intent()
            override fun createSettingsIntent() = Intent()
            override fun createShareIntent() = Intent()
            override fun createDeepLinkIntent(params: Map<String, String>) = Intent()
        }
        // startKoin sets the global context that tearDown's stopKoin clears.
        val koin = startKoin {
            modules(module { single<Context> { app }; single<NotificationIntents> { intents } }, DiModule.appModule)
        }.koin

        // One finish notification is expected to leave all four app channels created, not only the
        // finish channel.
        koin.get<NotificationChannelManager>().showFinishNotification()

        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(
            listOf("channel_id_downloads", "channel_id_finish_download", "channel_id_news", "channel_id_remind"),
            manager.notificationChannels.map { it.id }.sorted()
        )
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("channel_id_remind").importance)
    }

    @Test
    fun tabListenerTellsWhetherTheTabWasAlreadySelected() {
        // Material navigation views need a MaterialComponents theme, so the application is wrapped
        // in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val bar = NavigationBar(context, Robolectric.buildAttributeSet().build())
        bar.menu.add(0, R.id.navigation_browser, 0, "browser")
        bar.menu.add(0, R.id.navigation_files, 1, "files")
        val calls = ArrayList<Pair<Int, Boolean>>()
        bar.setListener { item, reselected -> calls.add(item.itemId to reselected) }

        bar.selectedItemId = R.id.navigation_files
        // Setting the already selected id a second time should be reported as a reselection.
        bar.selectedItemId = R.id.navigation_files

        assertEquals(listOf(R.id.navigation_files to false, R.id.navigation_files to true), calls)
        assertEquals(R.id.navigation_files, bar.selectedItemId)
    }
}
