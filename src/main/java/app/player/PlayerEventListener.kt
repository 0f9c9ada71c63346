package app.player

import m4.h3_2
import m4.j3_2
import m4.n1_2
import m4.n2_2
import m4.q2_2
import m4.s2
import m4.t1_2
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import utils.FileHelper

/**
 * Reacts to player callbacks by pushing state to the presenter's view; most callbacks are left
 * empty.
 */
class PlayerEventListener(private val presenter: MediaPlayerPresenter) : s2.c_2 {

    override fun onAudioAttributesChanged(audioAttributes: o4.e_2) {}
    override fun onDeviceInfoChanged(deviceInfo: m4.o_2) {}
    override fun onEvents(player: s2, events: s2.b_2) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMediaItemTransition(mediaItem: n1_2?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: t1_2) {}
    override fun onMetadata(metadata: f5.a_2) {}
    override fun onPlaybackSuppressionReasonChanged(suppressionReason: Int) {}
    override fun onPlayerError(error: n2_2) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: h3_2, reason: Int) {}
    override fun onVideoSizeChanged(videoSize: o6.y_2) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onAvailableCommandsChanged(availableCommands: s2.a_2) {}
    override fun onCues(cueGroup: a6.e_2) {}
    override fun onPlaybackParametersChanged(playbackParameters: q2_2) {
        // Shows the speed multiplier, for example a speed of 1.5 gives "1.5x".
        presenter.viewState.setPlaybackSpeedText("${playbackParameters.a}x")
    }
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // State 1 closes the player and shows the loader.
            1 -> {
                presenter.closePlayer()
                presenter.viewState.showBuffering()
            }
        }

        // State 3 reports the path of the current item, or an empty string if it has none.
        if (state == 3) {
            // Показать текущий файл
            val media = presenter.player.d()
            val path = media?.b?.a?.path.orEmpty()
            presenter.viewState.showMediaPath(path)
        }
    }
    override fun onPlayerErrorChanged(error: n2_2?) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Play and pause icons change only while the presenter is collapsed, but the analytics
        // event is always logged.
        if (presenter.collapsed) {
            if (playWhenReady) {
                presenter.viewState.showPlaying()
            } else {
                presenter.viewState.showPaused()
            }
        }

        presenter.analytics.logEvent("player_play_pause", emptyMap())
    }
    override fun onPositionDiscontinuity(
        oldPosition: s2.d_2,
        newPosition: s2.d_2,
        reason: Int
    ) {
    }
    override fun onTracksChanged(tracks: j3_2) {
        // An empty track list is logged as a next or previous switch, and the UI is not updated.
        if (tracks.a.isEmpty()) {
            presenter.analytics.logEvent("player_next_previous", emptyMap())
            return
        }

        presenter.updateFileInfo()

        // Проверить края плейлиста для переключения кнопок
        val currentPath = presenter.getCurrentPath()
        // The first item disables Previous. A path missing from the list gives -1, so both buttons
        // stay enabled.
        presenter.viewState.setPreviousEnabled(presenter.playlistPaths.indexOf(currentPath) != 0)
        // The last item disables Next; with an empty playlist, size - 1 and indexOf are both -1,
        // so Next is disabled.
        presenter.viewState.setNextEnabled(presenter.playlistPaths.size - 1 != presenter.playlistPaths.indexOf(currentPath))
        presenter.viewState.updateQueue()

        // Адаптивный интерфейс
        val isAudio = !presenter.isVideo()
        // Shuffle is offered only for audio, not video.
        presenter.viewState.setShuffleEnabled(isAudio)

        // Определить текущий файл.
        val index = presenter.player.B()
        // An out-of-range index gives an empty title instead of a lookup.
        val isValidTitle = index < presenter.player.p()

        val title = if (isValidTitle) {
            val currentMediaItem = presenter.player.v(presenter.player.p())
            currentMediaItem.b?.a?.path?.let { path ->
                FileHelper.getFileName(path)
            } ?: ""
        } else {
            ""
        }

        presenter.viewState.setTitle(title)
    }
}
