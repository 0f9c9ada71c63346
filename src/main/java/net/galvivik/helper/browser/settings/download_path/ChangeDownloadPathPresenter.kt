/*
 * Fills the download-location dialog with free-space figures. At construction it takes the first
 * storage path as the phone location, falling back to the external storage path, and the last one
 * as the sd card location. On first attach it formats each volume's free space into the shared
 * string resource and pushes it to the view. It then logs an open event.
 */
package net.galvivik.helper.browser.settings.download_path

import android.annotation.SuppressLint
import android.content.Context
import app.downloadpath.ChangeDownloadPathView
import com.example.savefromNew.R
import java.io.File
import analytics.Analytics
import android.text.format.Formatter
import moxy.MvpPresenter
import app.storage.Storage

/**
 *Presenter for changing download path
 */

class ChangeDownloadPathPresenter(
    private val context: Context,
    val analytics: Analytics,
    private val preferences: Storage
) : MvpPresenter<ChangeDownloadPathView>() {

    /**
     * Both paths are read once at construction.
     */
    val phoneDownloadPath = preferences.getStoragePaths().firstOrNull() ?: preferences.getExternalStoragePath()
    /**
     * With paths [A, B] the phone is A and the sd card is B. With [A] this also resolves to A. An
     * empty list gives "".
     */
    val sdcardDownloadPath = preferences.getStoragePaths().lastOrNull().orEmpty()

    override fun onFirstViewAttach() {
        // File.freeSpace gives bytes, or 0 for a path that names no partition. Formatter turns
        // that into a locale-aware size text.
        val phoneDirSize =
            Formatter.formatFileSize(context, File(phoneDownloadPath).freeSpace)

        // The free-space text is formatted by Formatter before being put into the string resource.
        @SuppressLint("StringFormatMatches") val freeSpace =
            context.getString(R.string.download_path_free_size, phoneDirSize)

        viewState.updatePhoneSize(freeSpace)

        // The size check matters because a single path would make the sd card row repeat the phone
        // volume. The row is enabled only with two or more paths and a non-empty sd path;
        // otherwise it is disabled with empty text.
        if (preferences.getStoragePaths().size > 1) {
            if (sdcardDownloadPath.isNotEmpty()) {
                val sdcardDirSize = Formatter
                    .formatFileSize(context, File(sdcardDownloadPath).freeSpace)
                @SuppressLint("StringFormatMatches") val freeSpaceSdcard =
                    context.getString(R.string.download_path_free_size, sdcardDirSize)
                viewState.updateSdCardState(freeSpaceSdcard, true)
            } else {
                viewState.updateSdCardState("", false)
            }
        } else {
            viewState.updateSdCardState("", false)
        }
        analytics.logEvent(ANALYTICS_ACTION_EVENT, emptyMap())
    }

    private companion object {
        const val ANALYTICS_ACTION_EVENT = "settings_download_path_option"
    }
}
