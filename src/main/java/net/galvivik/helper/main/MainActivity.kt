/*
 * Hosts the tab fragments and the media player and carries out the commands of a Moxy presenter
 * that Koin builds with the activity's launch intent. onCreate sets up a badge inside the files
 * navigation item and routes taps: a reselected tab is not rebuilt, and browser taps also send a
 * fragment result. Events on the shared MainViewModel go to an EventsHandler wrapping the
 * presenter. New intents are stored on the presenter before it handles them, and the ad SDK
 * follows onResume and onPause.
 */
package net.galvivik.helper.main

import ads.ironsource.AdvertisingApi
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.helper.MainViewModel
import app.helper.ScanResult
import app.main.DialogClickListener
import app.main.MainView
import app.player.MediaPlayerFragment
import android.view.View
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.lib.navbar.NavigationBar
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: the bottom navigation with the browser and files tabs, and the view of
 * MainPresenter, which handles the launch intent, the startup dialogs and the reminders.
 */
class MainActivity : MvpAppCompatActivity(), MainView {

    /**
     * The factory runs only when Moxy creates the presenter. Moxy keeps that presenter across
     * configuration changes, so a recreated activity gets the same instance and the intent it was
     * built with.
     */
    val presenter by moxyPresenter {
        get<MainPresenter> { IntentProvider(this).invoke() }
    }

    private val viewModel: MainViewModel by viewModel()

    private val advertising: AdvertisingApi by inject()

    private lateinit var navigation: NavigationBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The !! makes a missing navigation view fail here, at creation.
        navigation = findViewById<NavigationBar>(R.id.navigation)!!
        // The files item carries the scan badge that NavigationBar.setBadgeState looks up.
        val filesItem = (navigation.getChildAt(0) as BottomNavigationMenuView).findViewById<android.view.ViewGroup>(R.id.navigation_files)
        // With attachToRoot true, the badge is added as a child of the files item view itself.
        layoutInflater.inflate(R.layout.navigation_badge, filesItem, true)
        navigation.setListener { item, reselected ->
            // The home page closes the screens it opened on top of itself when its tab is tapped.
            if (item.itemId == R.id.navigation_browser) {
                // key_already_selected tells the listener whether the browser tab was already
                // showing when it was tapped.
                supportFragmentManager.setFragmentResult("request_key_home_bottom_navigation_click_browser", bundleOf("key_already_selected" to reselected))
            }
            // A change of tab swaps the fragment; a reselection leaves the current one in place.
            if (!reselected) setTab(item.itemId)
        }
        // Events the screens send through the shared view model are handled by the presenter.
        viewModel.observeEvents(this) {
            onEvent = EventsHandler(presenter)
            observers.add { it }
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad SDK is resumed after the activity and paused before it, so it runs only between
        // these two callbacks.
        advertising.onResume(this)
    }

    override fun onPause() {
        advertising.onPause(this)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent. The presenter gets the same intent
        // before handleIntent runs.
        setIntent(intent)
        presenter.intent = intent
        presenter.handleIntent()
    }

    /** Selects a tab as if its navigation item were tapped. */
    fun openTab(tabId: Int) {
        navigation.selectedItemId = tabId
    }

    override fun setTab(tabId: Int) {
        checkNavigationItem(tabId)
        // Any id other than the files item opens the browser tag.
        val tag = if (tabId == R.id.navigation_files) "files_tag" else "browser_tag"
        showFragment(Bundle(), tag, false)
    }

    override fun showFragment(bundle: Bundle, tag: String, clearStack: Boolean) {
        // A fragment already registered under the tag is reused. Otherwise the files tab builds
        // one of two FilesFragment classes, chosen by presenter.hasNewFiles, and any other tag
        // builds the home fragment.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
            ?: (if (tag == "files_tag") (if (presenter.hasNewFiles) app.files.FilesFragment() else files.FilesFragment()) else app.home.presenter.HomeFragment())
            ?: return
        fragment.arguments = bundle
        // replace removes whatever occupies the container, so one tab fragment is attached at a
        // time. This transaction is not added to the back stack.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit()
    }

    override fun requestPermission(useServer: Boolean) {
        // The request code carries the useServer flag: 1 for true, 0 for false.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), if (useServer) 1 else 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission must be granted. An empty result, which Android gives for an
        // interrupted request, counts as denied.
        presenter.refreshFiles(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    override fun setFilesBadge(scanResult: ScanResult) {
        navigation.setBadgeState(scanResult)
    }

    override fun initIronSource() {
        advertising.init(this, lifecycleScope)
    }

    override fun showPermissionDialog(useServer: Boolean) {
        // Only a positive button is set, and DialogClickListener receives the useServer flag.
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_title)
            .setMessage(R.string.permission_message)
            .setPositiveButton(R.string.permission_allow, DialogClickListener(this, useServer))
            .show()
    }

    // The player plays the files queue from the given position.
    override fun openPlayerFromFiles(phase: Int) {
        // Path and uri are empty here, so the index alone picks where the player starts.
        showPlayer(MediaPlayerFragment.newInstance(path = "", index = phase, displayPlayList = true, uri = ""))
    }

    // The player's notification reopens the app: the player still open is brought back expanded.
    override fun openPlayerIfExists() {
        (supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as? MediaPlayerFragment)?.let {
            // Does nothing unless a player fragment with this tag is still in the FragmentManager.
            findViewById<View>(R.id.fc_media_player_container)?.isVisible = true
            it.presenter.expand()
        }
    }

    // A media file given by a content or file uri, or by its path.
    override fun openPlayer(url: String, url2: String) {
        // url goes in as the uri and url2 as the path; the playlist panel is turned off.
        showPlayer(MediaPlayerFragment.newInstance(path = url2, index = 0, displayPlayList = false, uri = url))
    }

    private fun showPlayer(player: MediaPlayerFragment) {
        // The container is shown before the transaction. The tag is the one openPlayerIfExists
        // looks up, and the back-stack entry lets Back pop the player off.
        findViewById<View>(R.id.fc_media_player_container)?.isVisible = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.fc_media_player_container, player, "MediaPlayerFragment")
            .setReorderingAllowed(true)
            .addToBackStack("MediaPlayerFragment")
            .commit()
    }

    override fun setFragmentResult(result: Bundle, key: String) {
        // Delivered to the listener registered for this key in this FragmentManager.
        supportFragmentManager.setFragmentResult(key, result)
    }

    override fun animateNavigationBar(animate: Boolean) {
        // true shows the bar and false hides it; only the visibility changes here.
        navigation.isVisible = animate
    }

    override fun checkNavigationItem(itemId: Int) {
        // An id missing from the menu finds no item, and nothing changes.
        navigation.menu.findItem(itemId)?.isChecked = true
    }

    override fun exit() {
        finish()
    }

    override fun openUpdate(updateIntent: Intent) {
        startActivity(updateIntent)
    }

    override fun showDisableAdsDialog(callback: (fm: FragmentManager) -> Unit) {
        // The callback receives the activity's FragmentManager to show its dialog with.
        callback(supportFragmentManager)
    }

    override fun selectFirstTab() {
        // The first tab starts out checked, so selecting it would count as a reselection.
        setTab(navigation.menu.getItem(NavigationBar.INITIAL_INDEX).itemId)
    }

    override fun showSubscriptionDialog(callback: (fm: FragmentManager) -> Unit) {
        // Same hand-off as the disable-ads dialog: the caller shows its dialog through this
        // FragmentManager.
        callback(supportFragmentManager)
    }

    override fun showDialog(dialog: DialogFragment) {
        // The dialog's class name serves as its tag, so two dialogs of the same class share one
        // tag.
        dialog.show(supportFragmentManager, dialog.javaClass.name)
    }
}
