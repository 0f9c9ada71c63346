/*
 * Declares the commands a presenter sends to the player screen through Moxy's view state.
 * AddToEndSingle commands are kept in the state and replayed to a view that attaches again, and
 * only the latest call of each method is kept. OneExecution commands run once and are then
 * dropped, so errors, buffering, the media path, reset and finish are not repeated after the view
 * is recreated.
 */
package app.player

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MediaPlayerView : MvpView {

    @AddToEndSingle
    fun setControlsState(controlsVisible: Boolean, isVideo: Boolean)

    @AddToEndSingle
    fun updateQueue()

    @OneExecution
    fun showError(message: String)

    @AddToEndSingle
    fun bindPlayer(player: com.google.android.exoplayer2.ExoPlayer)

    @AddToEndSingle
    fun clearSelection()

    @AddToEndSingle
    fun setControlsVisible(visible: Boolean, immediate: Boolean)

    @OneExecution
    fun showBuffering()

    @OneExecution
    fun hideLoader()

    @AddToEndSingle
    fun setPlaybackFlags(
        controlsVisible: Boolean,
        playListVisible: Boolean,
        isPortrait: Boolean
    )

    @AddToEndSingle
    fun setSeekEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setNavigationEnabled(activateNavigation: Boolean, smoothScroll: Boolean)

    @AddToEndSingle
    fun setPreviousEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setNextEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setShuffleEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setLoopEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setMuted(muted: Boolean)

    @AddToEndSingle
    fun showPlaying()

    @AddToEndSingle
    fun showPaused()

    @OneExecution
    fun showMediaPath(path: String)

    @AddToEndSingle
    fun setTitle(title: String)

    @AddToEndSingle
    fun setPlaybackSpeedText(text: String)

    @AddToEndSingle
    fun setSpeedEnabled(isEnabled: Boolean, waitForStop: Boolean)

    /**
     * Because resetPlayback and finishPlayback are one-shot, a recreated screen does not reset or
     * close a second time.
     */
    @OneExecution
    fun resetPlayback()

    @AddToEndSingle
    fun setFavoriteState(isFavorite: Boolean)

    @AddToEndSingle
    fun showMessage(title: String, message: String)

    @OneExecution
    fun finishPlayback()

    @AddToEndSingle
    fun setRepeatMode(repeatMode: Int, enabled: Boolean, visible: Boolean)

    @AddToEndSingle
    fun hideMenu()

    @AddToEndSingle
    fun showTrackInfo(title: String, info: String)

}
