/*
 * Passes ExoPlayer callbacks to a MediaPlayerPresenter. It reads the presenter's player, flags and
 * playlist and pushes the results to its view state. Only four callbacks act. Speed changes update
 * the speed label, and playback-state changes close the player or show the current path.
 * Play/pause changes update the play button only while the presenter is collapsed and always log
 * analytics. Track changes refresh file info, edge buttons, shuffle and title. Every other
 * override, including both onPositionDiscontinuity forms, is empty.
 */
package app.player

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import java.io.File

class PlayerEventListener(private val presenter: MediaPlayerPresenter) : Player.Listener {

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlaybackSuppressionReasonChanged(suppressionReason: Int) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Speed is a Float, so normal speed is shown as "1.0x" and half speed as "0.5x".
        presenter.viewState.setPlaybackSpeedText("${playbackParameters.speed}x")
    }
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // State 1 is Player.STATE_IDLE: the presenter closes the player and the view is told
            // to show buffering.
            1 -> {
                presenter.closePlayer()
                presenter.viewState.showBuffering()
            }
        }

        // State 3 is Player.STATE_READY. A missing item, URI or path gives an empty string, which
        // is still sent to showMediaPath.
        if (state == 3) {
            // Показать текущий файл
            val media = presenter.player.currentMediaItem
            val path = media?.localConfiguration?.uri?.path.orEmpty()
            presenter.viewState.showMediaPath(path)
        }
    }
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The play/pause button changes only while collapsed is true; the analytics event below is
        // logged every time, whether playback starts or stops.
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
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }
    override fun onTracksChanged(tracks: Tracks) {
        // An empty track list logs the next/previous event and skips every UI update below.
        if (tracks.groups.isEmpty()) {
            presenter.analytics.logEvent("player_next_previous", emptyMap())
            return
        }

        presenter.updateFileInfo()

        // Проверить края плейлиста для переключения кнопок
        val currentPath = presenter.getCurrentPath()
        // indexOf returns -1 for a path that is not in the playlist, which enables both buttons.
        // With paths [a, b, c], current a disables previous and enables next, and current c does
        // the reverse. A one-item playlist disables both.
        presenter.viewState.setPreviousEnabled(presenter.playlistPaths.indexOf(currentPath) != 0)
        presenter.viewState.setNextEnabled(presenter.playlistPaths.size - 1 != presenter.playlistPaths.indexOf(currentPath))
        presenter.viewState.updateQueue()

        // Адаптивный интерфейс
        val isAudio = !presenter.isVideo()
        // Shuffle is enabled only for audio, that is, when isVideo() returns false.
        presenter.viewState.setShuffleEnabled(isAudio)

        // Определить текущий файл.
        val index = presenter.player.currentMediaItemIndex
        // The title is taken from the item at nextMediaItemIndex, not the current one. When the
        // next index is not greater than the current one, as with C.INDEX_UNSET (-1) at the end of
        // a non-repeating list or a wrap back to an earlier item, the title is empty. For example,
        // at index 2 the next index is 3, and item 3's file name is shown.
        val isValidTitle = index < presenter.player.nextMediaItemIndex

        val title = if (isValidTitle) {
            val currentMediaItem = presenter.player.getMediaItemAt(presenter.player.nextMediaItemIndex)
            // Only the last path segment is kept, so /storage/Music/song.mp3 becomes song.mp3; an
            // item without a local URI or path gives an empty title.
            currentMediaItem.localConfiguration?.uri?.path?.let { path ->
                File(path).name
            } ?: ""
        } else {
            ""
        }

        presenter.viewState.setTitle(title)
    }
}
