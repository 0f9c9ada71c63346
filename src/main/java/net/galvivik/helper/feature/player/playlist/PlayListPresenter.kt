/*
 * Shows the rows emitted by the playlist subscription and acts on row taps. Each emission hides
 * the progress indicator and passes the rows, the index of the playing row and the name of the row
 * after it to the view. A tap's bundle decides between opening the track menu and playing. To
 * play, the row's adapter position is used directly as the player's queue index, so the rows and
 * the queue must be in the same order.
 */
package net.galvivik.helper.feature.player.playlist

import analytics.Analytics
import android.os.Bundle
import app.player.playlist.PlayListView
import app.playlist.PlayListViewObject
import app.playlist.subscription.PlaylistChangedFlowUseCase
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * The player's playlist: its rows follow the shared player's queue; a row plays its track, its
 * menu button or a long press opens the track's menu.
 */
class PlayListPresenter(
    private val player: ExoPlayer,
    private val playlistChanged: PlaylistChangedFlowUseCase,
    private val analytics: Analytics
) : MvpPresenter<PlayListView>() {

    override fun onFirstViewAttach() {
        viewState.showProgress(true)
        playlistChanged()
            .onEach { items ->
                val current = items.indexOfFirst { it.currentlyPlaying }
                viewState.showProgress(false)
                // With no playing row, indexOfFirst gives -1, which is raised to 0 here so the
                // view gets a valid position.
                viewState.showItems(current.coerceAtLeast(0), items)
                // Example: rows A, B (playing), C give current 1 and next "C". If C is playing,
                // getOrNull(3) is null and the name is empty. If nothing is playing, getOrNull(0)
                // names the first row.
                viewState.showNextTrack(items.getOrNull(current + 1)?.name.orEmpty())
            }
            .launchIn(presenterScope)
    }

    fun onItemClick(item: Any, bundle: Bundle) {
        // Any item that is not a PlayListViewObject throws ClassCastException here.
        item as PlayListViewObject
        // getInt gives 0 when the key is absent, which would play the first row.
        val position = bundle.getInt("item_position")
        // Either flag opens the menu. getBoolean defaults to false, so a bundle without them
        // counts as a plain tap.
        if (bundle.getBoolean("action_show_menu") || bundle.getBoolean("action_long_click")) {
            viewState.showTrackMenu(position, item.path, item.currentlyPlaying)
        } else {
            analytics.logEvent("player_playlist_item_click", emptyMap())
            // The player jumps to the start of that queue item and then resumes from wherever it
            // was paused.
            player.seekToDefaultPosition(position)
            player.play()
        }
    }

    /** The collapsed playlist gives the player back its orientation and dragging, and closes. */
    fun resetPanels() {
        viewState.sendResult("request_key_update_orientation")
        viewState.sendResult("request_key_update_behavior_draggable")
        viewState.close()
    }
}
