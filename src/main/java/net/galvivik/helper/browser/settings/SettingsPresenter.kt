/*
 * Drives the settings screen. On first attach it shows the stored download path, with an icon
 * chosen by where the path lives. It registers a fragment-result listener, so a path chosen
 * elsewhere comes back through refreshDownloadPath into showDownloadPath. It keeps the remove-ads
 * entry in step with the repository's selection mode and logs an open event.
 */
package net.galvivik.helper.browser.settings

import settings.ui.SettingsView
import com.example.savefromNew.R
import analytics.Analytics
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import ui.fragments.listenForResults as handleFragmentResults
import app.storage.Storage
import app.dialog.ContentRepository
import app.dialog.SelectionMode

class SettingsPresenter(
    val analytics: Analytics,
    val stateRepository: ContentRepository,
    private val preferences: Storage,
) : MvpPresenter<SettingsView>() {

    override fun onFirstViewAttach() {
        showDownloadPath(preferences.getDownloadPath())
        handleFragmentResults {
            addListener(DOWNLOAD_PATH_CHANGED_REQUEST) { bundle ->
                refreshDownloadPath(bundle.getString(DOWNLOAD_PATH_CHANGED_RESULT).orEmpty())
            }
            // Registration is routed through the view state's listenFragmentResults, so the
            // listener added above is attached by the view rather than by the presenter.
            registrar = viewState::listenFragmentResults
        }

        // Null modes are dropped, so visibility only changes on real values. Remove-ads shows only
        // for INACTIVE. Collection lives in presenterScope and stops with the presenter.
        stateRepository
            .selectionMode()
            .filterNotNull()
            .onEach { selectionMode ->
                viewState.setRemoveAdsVisible(selectionMode == SelectionMode.INACTIVE)
            }
            .launchIn(presenterScope)

        analytics.logEvent(ANALYTICS_EVENT, emptyMap())
    }

    private fun refreshDownloadPath(downloadPath: String) {
        // An empty result falls back to the default download path; the storage root is shown as stored
        val downloadPathSafe = downloadPath
            .takeUnless { it.isEmpty() }
            ?: preferences.getDefaultDownloadPath()
        showDownloadPath(downloadPathSafe)
    }

    private fun showDownloadPath(downloadPath: String) {
        // A prefix test picks the icon. If the external path is "/a", then "/a/b" gets the phone
        // icon and "/c/b" gets the sdcard icon.
        val iconResId = if (downloadPath.startsWith(preferences.getExternalStoragePath())) {
            R.drawable.ic_download_path_phone
        } else {
            R.drawable.ic_download_path_sdcard
        }
        viewState.setDownloadPath(iconResId, downloadPath)
    }

    private companion object {
        const val ANALYTICS_EVENT = "settings_open"
        const val DOWNLOAD_PATH_CHANGED_REQUEST = "request_key_download_path_changed"
        const val DOWNLOAD_PATH_CHANGED_RESULT = "result_key_download_path"
    }
}
