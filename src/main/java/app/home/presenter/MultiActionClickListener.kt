/*
 * Builds click listeners for two screens. On the media player a click resumes playback. On the
 * update screen a click logs an analytics event, then either starts a download or reports that
 * there is no connection. Presenters are read from the fragment on each click, not when the
 * listener is built.
 */
package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import net.galvivik.helper.feature.update.presentation.UpdateActivity
import update.di.DownloadEventCollector

internal object MultiActionClickListener {
    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.presenter
            presenter.player.play()
            // Play is always requested; the resumed state reaches the view only while the player is
            // collapsed, where the mini player shows it.
            if (presenter.collapsed) {
                presenter.viewState.showPlaying()
            }
        }

    fun from(fragment: UpdateActivity): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.presenter
            // The event is logged before the connectivity check, so clicks made while offline are
            // counted too.
            presenter.analyticsTracker.logEvent("app_outdated_update", emptyMap())
            if (presenter.connectivity.isAvailable(presenter.context)) {
                // Download events are collected in the presenter scope, and each one is passed to
                // DownloadEventCollector.
                presenter.updateSource.build(presenter.downloadUrl)
                    .onEach(DownloadEventCollector(presenter)::collect)
                    .launchIn(presenter.presenterScope)
            } else {
                presenter.viewState.showConnectionError(true)
            }
        }
}
