/*
 * Turns each download state into one view-state command on the presenter. Cancellation shows
 * progress, progress forwards its value, completion builds an install intent, and idle shows an
 * error.
 */
package update.di

import android.content.Intent
import download.state.DownloadState
import download.state.DownloadState.Cancelled
import download.state.DownloadState.Complete
import download.state.DownloadState.Idle
import download.state.DownloadState.Progress
import net.galvivik.helper.feature.update.presentation.UpdatePresenter

class DownloadEventCollector(private val presenter: UpdatePresenter) {
    fun collect(event: DownloadState) = with(event) {
        when (this) {
            is Cancelled -> presenter.viewState.showProgress()
            is Progress -> progress.also { presenter.viewState.updateProgress(it) }
            is Complete -> {
                // Hands the downloaded APK to the package installer
                Intent(Intent.ACTION_VIEW, uri).let {
                    it.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    it.setDataAndType(uri,
                        "application/vnd.android.package-archive")
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Any app that handles the intent gets read access to uri, so it can open the
                    // archive.
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    presenter.viewState.installApp(it)
                }
            }
            is Idle -> presenter.viewState.showError()
        }
        // Makes collect return Unit; without it the when result, an Int on Progress, would be its
        // value.
        return@with
    }
}
