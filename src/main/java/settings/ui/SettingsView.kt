/*
 * Commands the settings presenter sends to its view. With Moxy, OneExecution calls run once and
 * are not replayed, while AddToEndSingle keeps only the latest call of each method and replays it
 * when a view attaches.
 */
package settings.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SettingsView : MvpView {

    @OneExecution
    fun showSupport()

    @OneExecution
    fun navigateBack()

    @AddToEndSingle
    fun listenFragmentResults(keys: Set<String>, listener: (String, Bundle) -> Unit)

    @OneExecution
    fun runWithChildFragmentManager(launcher: (FragmentManager) -> Unit)

    @OneExecution
    fun showInfoDialog()

    @OneExecution
    fun showDialog()

    @AddToEndSingle
    fun setRemoveAdsVisible(visible: Boolean)

    @AddToEndSingle
    fun setDownloadPath(iconRes: Int, path: String)
}
