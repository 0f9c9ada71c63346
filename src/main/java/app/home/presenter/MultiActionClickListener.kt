package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment
// staged: import kotlinx.coroutines.flow.launchIn
// staged: import kotlinx.coroutines.flow.onEach
// staged: import moxy.presenterScope
// staged: import net.galvivik.helper.feature.update.presentation.UpdateActivity

internal object MultiActionClickListener {
    // The home page's half names a timeout error no source declares and the home page never shows.
    // staged: fun from(fragment: HomeFragment): View.OnClickListener =
        // staged: View.OnClickListener {
            // staged: fragment.mvpPresenter.viewState.showTimeoutError()
        // staged: }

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

    // The update screen's half names a connectivity check, update loader and connection error that
    // the update screen lacks; its button logs and asks for the storage access instead.
    // staged: fun from(fragment: UpdateActivity): View.OnClickListener =
        // staged: View.OnClickListener {
            // staged: val presenter = fragment.mvpPresenter
            // staged: // The event is logged before the connectivity check, so it counts taps even when no
            // staged: // download starts.
            // staged: presenter.analytics.logEvent("app_outdated_update", emptyMap())
            // staged: if (presenter.connectivity.isAvailable(presenter.context)) {
                // staged: // Each tap with a connection launches another collection in presenterScope; those
                // staged: // collections end when that scope is cancelled.
                // staged: presenter.updateLoader.load(presenter.updateInfo)
                    // staged: .onEach { state -> presenter.onDownloadStateChanged(state) }
                    // staged: .launchIn(presenter.presenterScope)
            // staged: } else {
                // staged: // Offline, nothing is loaded; the connection error is shown instead.
                // staged: presenter.viewState.showConnectionError(true)
            // staged: }
        // staged: }
}
