/*
 * Hosts SettingsFragment in a bare FragmentActivity, under the container id the home page uses,
 * and drives its rows. Field initializers run top to bottom for each test instance: build the
 * host, set the content view, commit the fragment at once and idle. Storage is then taken from
 * Koin. waitFor lets asynchronous results from Koin-provided use cases reach the view. The tests
 * cover the rows shown, the remove-ads row and its analytics, storing and applying the dark theme,
 * the folder dialog, and the support mail.
 */
package settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.downloadpath.ChangeDownloadPathDialog
import app.storage.Storage
import app.usecases.DarkThemeUseCase
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.ui.SettingsFragment
import ui.feedback.SupportFragment
import ui.theme.ThemeDialogFragment

/** The settings screen under the manifest's App, hosted where the home page puts it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    // The activity is destroyed first: a later night-mode change would re-create it.
    @After
    fun tearDown() {
        host.pause().stop().destroy()
        // The default night mode is static, so it is reset here to keep later tests from
        // inheriting dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Must come before activity and settings, which use it during their own initialization.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = host.get().apply {
        setContentView(FrameLayout(this).apply { id = R.id.child_fragment_container })
    }
    private val settings = SettingsFragment().also {
        // commitNow makes the fragment's view exist before idle runs any work it posted.
        activity.supportFragmentManager.beginTransaction().add(R.id.child_fragment_container, it).commitNow()
        idle()
    }
    private val storage: Storage = GlobalContext.get().get()

    /** Turns the subscription feature on: the remove-ads row shows while unpaid, support's subject names the features. */
    private fun subscriptionFeatureOn() = runBlocking {
        // Replaces the stored feature set with just the subscription flag.
        GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.SUBSCRIPTION.key) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        // Up to 100 rounds of idling, checking and sleeping 50 ms, so about 5 s; the final
        // assertTrue fails with the check's last result.
        repeat(100) { idle(); if (check()) return; Thread.sleep(50) }
        assertTrue(check())
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsItsRowsWithTheDownloadPath() {
        val view = settings.requireView()
        assertEquals(storage.getDownloadPath(), text(view, R.id.tv_download_path_description))
        assertEquals(listOf("Download folder", "Theme", "Write to us"),
            listOf(text(view, R.id.tv_download_path_title), text(view, R.id.tv_theme), text(view, R.id.tv_write_message)))
    }

    @Test
    fun removeAdsRowShowsForUnpaidAndAsksForThePaywall() {
        val row = settings.requireView().findViewById<View>(R.id.tv_remove_ads)!!
        // The row is hidden while the subscription flag is off.
        assertEquals(View.GONE, row.visibility)
        subscriptionFeatureOn()
        waitFor { row.visibility == View.VISIBLE }
        val before = FirebaseAnalytics.getInstance(activity).getLoggedEvents().size
        row.performClick()
        // The click is logged, and the paywall it asks for opens (and logs its own opening).
        val logged = { FirebaseAnalytics.getInstance(activity).getLoggedEvents().drop(before).map { it.name } }
        // containsAll ignores the order of the two events and any others logged after before.
        waitFor { logged().containsAll(listOf("subscription_remove_ads_settings_click", "subscription_trial_open")) }
    }

    @Test
    fun choosingDarkThemeStoresItAndTheRepositoryAppliesIt() {
        settings.requireView().findViewById<View>(R.id.tv_theme)!!.performClick()
        idle()
        // single() requires the theme dialog to be the only child fragment.
        val dialog = settings.childFragmentManager.fragments.single() as ThemeDialogFragment
        dialog.requireView().findViewById<View>(R.id.rb_dark)!!.performClick()
        waitFor { !dialog.isAdded }

        // Invoking the use case gives a flow; the dark choice is stored as 1.
        assertEquals(1, runBlocking { GlobalContext.get().get<DarkThemeUseCase>()().first() })
        // initialize turns the stored value into the global night mode, which becomes
        // MODE_NIGHT_YES.
        GlobalContext.get().get<SettingsRepository>().initialize()
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
    }

    @Test
    @Config(qualifiers = "night")
    fun inTheDarkThemeTheScreenIsDarkAndItsTextsLight() {
        val view = settings.requireView()
        // With the night qualifier, the background's luminance must be below 0.1 and the theme
        // text's above 0.6.
        assertTrue(Color.luminance((view.background as ColorDrawable).color) < 0.1f)
        assertTrue(Color.luminance(view.findViewById<TextView>(R.id.tv_theme)!!.currentTextColor) > 0.6f)
    }

    @Test
    fun downloadFolderDialogShowsFreeSpaceAndAChangedFolderIsShownAndKept() {
        settings.requireView().findViewById<View>(R.id.ll_download_path)!!.performClick()
        idle()
        val dialog = settings.childFragmentManager.fragments.single() as ChangeDownloadPathDialog
        // Free space is shown as a line starting with "Free: ".
        assertTrue(text(dialog.requireView(), R.id.tv_phone_description).startsWith("Free: "))

        // What the folder picker does on "move here": store the folder, then send it back.
        val folder = storage.getExternalStoragePath() + "/Movies"
        // runBlocking makes the availability lookup for the folder complete before the result is
        // sent.
        runBlocking { storage.observePathAvailability(folder).first() }
        // Sent on the activity's fragment manager with the key the settings screen listens to; the
        // row and storage must both show the new folder.
        activity.supportFragmentManager.setFragmentResult(
            "request_key_download_path_changed", bundleOf("result_key_download_path" to folder))
        idle()
        assertEquals(folder, text(settings.requireView(), R.id.tv_download_path_description))
        assertEquals(folder, storage.getDownloadPath())
    }

    @Test
    fun supportOpensAMailToTheSupportAddressWithTheAppDeviceAndFeatures() {
        subscriptionFeatureOn()
        settings.requireView().findViewById<View>(R.id.tv_write_message)!!.performClick()
        idle()
        val support = activity.supportFragmentManager.findFragmentByTag("support_tag") as SupportFragment
        // The mail is built from the presenter's support info, so the click waits until that text
        // is ready.
        waitFor { support.presenter.supportInfoText.isNotEmpty() }
        support.requireView().findViewById<View>(R.id.tv_mail)!!.performClick()
        idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // SENDTO with a bare mailto: and the recipient in EXTRA_EMAIL.
        assertEquals("mailto:", intent.dataString)
        assertEquals(listOf("support@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT)!!
        // The subject is passed as the failure message, so a mismatch shows it. It starts with the
        // app name, version and build type followed by Android, and ends with the enabled features
        // in brackets.
        assertTrue(subject, subject.startsWith("Media Helper 2.3.53 sfWeb, Android "))
        assertTrue(subject, subject.endsWith(", [feature_subscription]"))
    }
}
