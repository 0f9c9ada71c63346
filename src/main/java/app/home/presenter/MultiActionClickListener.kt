package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import net.galvivik.helper.feature.update.presentation.UpdateActivity

internal object MultiActionClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            fragment.mvpPresenter.viewState.showTimeoutError()
        }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.mvpPresenter
            presenter.player.play()
            // Play is always requested; the resumed state reaches the view only when the presenter
            // reports the media as prepared.
            if (presenter.isPrepared) {
                presenter.viewState.onPlaybackResumed()
            }
        }

    fun from(fragment: UpdateActivity): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.mvpPresenter
            // The event is logged before the connectivity check, so it counts taps even when no
            // download starts.
            presenter.analytics.logEvent("app_outdated_update", emptyMap())
            if (presenter.connectivity.isAvailable(presenter.context)) {
                // Each tap with a connection launches another collection in presenterScope; those
                // collections end when that scope is cancelled.
                presenter.updateLoader.load(presenter.updateInfo)
                    .onEach { state -> presenter.onDownloadStateChanged(state) }
                    .launchIn(presenter.presenterScope)
            } else {
                // Offline, nothing is loaded; the connection error is shown instead.
                presenter.viewState.showConnectionError(true)
            }
        }
}
