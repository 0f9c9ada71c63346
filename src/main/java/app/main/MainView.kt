/*
 * Moxy view contract for the main screen. The presenter drives navigation, dialogs, permissions
 * and the player through these commands.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment as o_2
import app.helper.ScanResult
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MainView : MvpView {

    /**
     * OneExecution commands run once and are not replayed when the view reattaches, so navigation
     * and dialogs do not repeat after the view is recreated.
     */
    @OneExecution
    fun setTab(tabId: Int)

    @OneExecution
    fun showFragment(bundle: Bundle, tag: String, clearStack: Boolean)

    @OneExecution
    fun requestPermission(useServer: Boolean)

    /**
     * AddToEndSingle keeps only the latest call of this method in the view state and replays it on
     * reattach, so the badge shows the most recent scan result.
     */
    @AddToEndSingle
    fun setFilesBadge(scanResult: ScanResult)

    @AddToEndSingle
    fun initIronSource()

    @OneExecution
    fun showPermissionDialog(useServer: Boolean)

    @OneExecution
    fun openPlayerFromFiles(phase: Int)

    @OneExecution
    fun openPlayerIfExists()

    @OneExecution
    fun openPlayer(url: String, url2: String)

    @OneExecution
    fun setFragmentResult(result: Bundle, key: String)

    @OneExecution
    fun animateNavigationBar(animate: Boolean)

    @OneExecution
    fun checkNavigationItem(itemId: Int)

    @OneExecution
    fun exit()

    @OneExecution
    fun openUpdate(updateIntent: Intent)

    @OneExecution
    fun showDisableAdsDialog(callback: (fm: FragmentManager) -> Unit)

    @OneExecution
    fun selectFirstTab()

    @OneExecution
    fun showSubscriptionDialog(callback: (fm: FragmentManager) -> Unit)

    @OneExecution
    fun showDialog(dialog: o_2)
}
