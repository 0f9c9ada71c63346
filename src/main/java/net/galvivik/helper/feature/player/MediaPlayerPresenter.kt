/*
 * Drives one ExoPlayer for the player screen: it builds the playlist from launch arguments or the
 * shared recent-file list, loads it into the player, and posts a media notification whose title,
 * icon and tap action come from the inner NotificationBridge. onFirstViewAttach is the entry
 * point: it starts the playlist load, whose single emission triggers initializePlayback, and
 * subscribes to selection mode, preferences, the "player" flag and removed-file lists, all tied to
 * presenterScope. Expand and collapse switch the view between its two layouts, and the collapsed
 * flag they set decides how track info is shown and whether seeking is allowed. closePlayer stops
 * playback and detaches the notification and listener, while onDestroy unregisters the broadcast
 * receiver registered on first attach.
 */
package net.galvivik.helper.feature.player

import analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.net.toUri
import app.player.MediaPlayerView
import app.player.getAlbumArtUri
import app.player.getArtistName
import app.player.getDisplayName
import app.player.getItemPaths
import app.player.NotificationClearReceiver
import app.player.PlaybackNotificationCallback
import app.player.PlayerEventListener
import app.player.SeekForwardFunction
import app.player.SeekRewindFunction
import app.tooltips.IsNeedShowTooltipUseCase
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import obsatia.ObsaTiaFlow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.media.getExtension
import app.media.isVideoExtension
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.example.savefromNew.R
import app.helper.FileListStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import notification.inject.NotificationChannelManager
import notification.inject.NotificationIntents
import java.io.File
import java.io.FileNotFoundException

/**
 * The Bundle is read only in field initializers, so its keys must be set before construction; a
 * missing string becomes empty and a missing index becomes 0.
 */
class MediaPlayerPresenter(
    val context: Context,
    private val recentFiles: FileListStore,
    val player: ExoPlayer,
    private val preferences: ObsaTiaFlow,
    private val featureFlags: IsNeedShowTooltipUseCase,
    val analytics: Analytics,
    private val lifecycleState: ContentRepository,
    val notificationFactory: NotificationChannelManager,
    private val intentFactory: NotificationIntents,
    arguments: Bundle
) : MvpPresenter<MediaPlayerView>() {

    /**
     * An empty value means the argument was not passed; fetchPlaylistData and updateFileInfo test
     * emptiness rather than null.
     */
    private val fileUri = arguments.getString(ARG_FILE_URI) ?: ""
    private val filePath = arguments.getString(ARG_FILE_PATH) ?: ""
    /**
     * Used only when below the playlist size; otherwise the player stays on its default item and
     * isVideo and updateTitle fall back to the first entry.
     */
    private val startIndex = arguments.getInt(ARG_ITEM_INDEX, 0)
    private val showPlaylist = arguments.getBoolean(ARG_DISPLAY_PLAYLIST, false)

    /**
     * Mirrors the player's queue as strings: file paths for the queue and single-path cases, but a
     * display name for a URI launch. Indices must stay aligned with the player's media items
     * because removals use the same index on both.
     */
    var playlistPaths: MutableList<String> = mutableListOf()
    private var mediaItems: List<MediaItem> = emptyList()

    /**
     * Last value emitted by preferences(); it is true until the first emission arrives.
     */
    var enabled = true
    /**
     * True while the selection mode reported by lifecycleState is ACTIVE, which disables seeking.
     */
    var appActive = false
    /**
     * Read by updateFileInfo and the selection-mode handler, so expand and collapse set it before
     * calling either.
     */
    var collapsed = false
    private var closed = false

    var notification: PlayerNotificationManager? = null
    var playerListener: PlayerEventListener? = null
    private var notificationClearReceiver: NotificationClearReceiver? = null

    override fun onFirstViewAttach() {
        // The file and resolver work runs on the IO dispatcher, and the one Unit it emits starts
        // initializePlayback in presenterScope after playlistPaths and mediaItems are filled.
        fetchPlaylistData()
            .flowOn(Dispatchers.IO)
            .onEach { initializePlayback() }
            .launchIn(presenterScope)

        lifecycleState.selectionMode()
            .onEach { state ->
                val activateNavigation =
                    !collapsed && context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                appActive = state == SelectionMode.ACTIVE
                viewState.setSeekEnabled(activateNavigation && !appActive)
            }
            .launchIn(presenterScope)

        preferences()
            .onEach { enabledNow ->
                enabled = enabledNow
            }
            .launchIn(presenterScope)

        // A true emission for the "player" key ends playback through the view; false emissions are
        // ignored.
        featureFlags("player")
            .onEach { isBlocked ->
                if (isBlocked) {
                    viewState.finishPlayback()
                }
            }
            .launchIn(presenterScope)

        // Removes the emitted paths from the player queue, highest index first
        recentFiles.filesFlow
            .filterIsInstance<List<String>>()
            .filter { it.isNotEmpty() }
            .onEach { removedPaths ->
                val playerPaths = mutableListOf<String?>().apply {
                    // Snapshot of the player's URI paths, with null for items lacking a local
                    // configuration, so its indices match the player's queue.
                    repeat(player.mediaItemCount) {
                        add(player.getMediaItemAt(it).localConfiguration?.uri?.path)
                    }
                }
                // Each removed path maps to the index of its first match in the player; paths not
                // in the player are dropped.
                val positions = removedPaths.mapNotNull { path ->
                    playerPaths.firstOrNull { it == path }
                        ?.let { playerPaths.indexOf(it) }
                }
                if (positions.isNotEmpty()) {
                    // For player [a,b,c,d] and removed [b,d], positions [1,3] are removed as 3
                    // then 1, leaving [a,c]; ascending order would shift d to index 2 after b
                    // went.
                    positions.sortedWith(reverseOrder()).forEach {
                        // playlistPaths is rebuilt from the player before each removal, so both
                        // lists hold the same items at the same indices when removeAt runs.
                        playlistPaths.apply {
                            clear()
                            addAll(player.getItemPaths())
                        }
                        player.removeMediaItem(it)
                        playlistPaths.removeAt(it)
                    }
                }
            }
            .launchIn(presenterScope)

        // The receiver gets this presenter and is kept so onDestroy can unregister it; it is
        // registered for ACTION_PLAYER_NOTIFICATION broadcasts.
        context.registerReceiver(
            NotificationClearReceiver(this).also { notificationClearReceiver = it },
            IntentFilter(ACTION_PLAYER_NOTIFICATION)
        )

        analytics.logEvent("player_open", emptyMap())
    }

    private fun initializePlayback() {
        // An empty playlist means nothing to play, so the player, notification and listener are
        // left unset.
        playlistPaths.firstOrNull() ?: return
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Items are set and prepared before seeking, so the seek targets an existing queue; an
        // out-of-range startIndex leaves the player on its default first item.
        player.setMediaItems(mediaItems)
        player.prepare()
        if (startIndex < mediaItems.size) player.seekToDefaultPosition(startIndex)
        // Passing false leaves ExoPlayer's own audio focus handling off.
        player.setAudioAttributes(audioAttributes, false)
        player.setPlayWhenReady(true)

        viewState.bindPlayer(player)
        viewState.hideMenu()
        viewState.setMuted(player.isPlaying)
        // Speed is shown as the float value with an x suffix, so 1.0 becomes 1.0x.
        viewState.setPlaybackSpeedText(player.playbackParameters.speed.toString() + "x")

        updateFileInfo()

        // Shuffle is offered only for audio, as judged by isVideo's extension check.
        viewState.setShuffleEnabled(!isVideo())
        viewState.setControlsState(
            controlsVisible = (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT),
            isVideo = isVideo()
        )

        notification = run {
            // The intent targets MediaPlayerNotificationService and is handed to the notification
            // callback together with this presenter.
            val intent = Intent(context, MediaPlayerNotificationService::class.java)
            val channelName = context.getString(R.string.app_player_channel_name)
            val callback = NotificationBridge()
            val playbackCallback = PlaybackNotificationCallback(this, intent)
            // The same channelName string is the channel id here and in the builder below, so the
            // manager's notifications land in this channel.
            NotificationUtil.createNotificationChannel(
                context,
                channelName,
                R.string.app_player_channel_name,
                R.string.app_channel_description,
                2
            )
            // NotificationBridge supplies title, icon and tap intent, while
            // PlaybackNotificationCallback receives the manager's posted and cancelled events.
            PlayerNotificationManager.Builder(context, NOTIFICATION_ID, channelName)
                .setMediaDescriptionAdapter(callback)
                .setNotificationListener(playbackCallback)
                .setSmallIconResourceId(R.drawable.ic_player_placeholder_audio)
                .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                .setNextActionIconResourceId(R.drawable.exo_notification_next)
                .build()
        }

        // Switches two notification actions off and one on; each setter re-posts a shown
        // notification only when its flag changes.
        notification?.let { manager ->
            manager.setUseRewindAction(false)
            manager.setUseFastForwardAction(false)
            manager.setUseStopAction(true)
            // The player is attached after the action flags are set, so the first notification
            // already uses them.
            manager.setPlayer(player)
        }

        // The listener is kept so closePlayer can remove it from the player.
        playerListener = PlayerEventListener(this).also {
            player.addListener(it)
        }

        // Starts in the expanded layout, which also refreshes the track info.
        expand()
    }

    fun updateFileInfo() {
        // The name is the last path segment, so /sdcard/Music/song.mp3 gives song.mp3, and no
        // current item gives an empty name. A URI launch uses the resolver's display name instead
        // of the URI path.
        val fileName = File(
            if (fileUri.isNotEmpty()) {
                player.currentMediaItem?.localConfiguration?.uri?.let { getDisplayName(context, it) }
                    ?: ""
            } else {
                player.currentMediaItem?.localConfiguration?.uri?.path ?: ""
            }
        ).name
        // The artist is looked up from the current item's path, which is empty when nothing is
        // current.
        val artistName = getArtistName(
            file = File(getCurrentPath()),
            context = context
        )
        // Collapsed shows the info as a message and expanded shows it as track info, so the flag
        // must already be updated.
        if (collapsed) {
            viewState.showMessage(fileName, artistName)
        } else {
            viewState.showTrackInfo(fileName, artistName)
        }
    }

    /**
     * Expanded layout: navigation only in portrait without smooth scroll, speed control off,
     * controls visible, loop for video and shuffle for audio.
     */
    fun expand() {
        collapsed = false
        viewState.setNavigationEnabled(
            activateNavigation = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
            smoothScroll = false
        )
        viewState.setSpeedEnabled(
            isEnabled = false,
            waitForStop = player.isPlaying
        )
        viewState.setPlaybackFlags(
            controlsVisible = true,
            playListVisible = showPlaylist,
            isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        )
        viewState.setLoopEnabled(isVideo())
        updateFileInfo()
        viewState.setMuted(player.isPlaying)
        viewState.setShuffleEnabled(!isVideo())
    }

    /**
     * Mirrors expand: navigation always on with smooth scroll, speed control on, controls hidden,
     * selection cleared and queue refreshed. The flag is set first so updateFileInfo takes the
     * message path.
     */
    fun collapse() {
        collapsed = true
        viewState.setNavigationEnabled(
            activateNavigation = true,
            smoothScroll = true
        )
        viewState.setSpeedEnabled(
            isEnabled = true,
            waitForStop = player.isPlaying
        )
        viewState.setPlaybackFlags(
            controlsVisible = false,
            playListVisible = showPlaylist,
            isPortrait = (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        )
        viewState.clearSelection()
        updateFileInfo()
        viewState.updateQueue()
        // The format is the current path's extension, taken from an empty path when nothing is
        // current.
        analytics.logEvent(
            "player_collapse_click",
            mapOf("file_format" to getCurrentPath().getExtension())
        )
    }

    /**
     * Playback stops, the notification manager is detached from the player before its reference is
     * dropped, and the listener is removed, so the player no longer drives either.
     */
    fun closePlayer() {
        player.stop()
        notification?.setPlayer(null)
        notification = null
        playerListener?.let(player::removeListener)
        playerListener = null
        closed = true
        viewState.setNavigationEnabled(
            activateNavigation = true,
            smoothScroll = true
        )
        // Empties the shared recent-file list that argument-less launches read their queue from.
        recentFiles.files.clear()
        analytics.logEvent("player_close", emptyMap())
    }

    override fun onDestroy() {
        // Unregisters the receiver registered in onFirstViewAttach; the null check covers a
        // presenter destroyed before registration.
        notificationClearReceiver?.let(context::unregisterReceiver)
        notificationClearReceiver = null
        super.onDestroy()
    }

    fun onNextClicked() = player.seekToNextMediaItem()

    /**
     * Both seek actions are delegated to function objects built around this presenter and invoked
     * immediately.
     */
    fun onRewind() = SeekRewindFunction(this)()

    fun onFastForward() = SeekForwardFunction(this)()

    /**
     * For video the current path is the Glide model and for audio the album-art URI; either is
     * center-cropped, then rounded to the app_corner_radius_xs dimension, with a type icon as
     * placeholder.
     */
    fun loadArtwork(view: ImageView) {
        val options = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
            )
        )
        val model: Any?
        val placeholder: Int
        if (isVideo()) {
            model = getCurrentPath()
            placeholder = R.drawable.ic_app_type_video
        } else {
            model = getAlbumArtUri(File(getCurrentPath()), context)
            placeholder = R.drawable.ic_app_type_audio
        }
        Glide.with(view)
            .load(model)
            .placeholder(placeholder)
            .apply(options)
            .into(view)
    }

    fun updateTitle() {
        // Shows the entry at startIndex, falls back to the first entry, and shows nothing for an
        // empty list.
        if (startIndex < playlistPaths.size) {
            viewState.showError(playlistPaths[startIndex])
        } else {
            playlistPaths.firstOrNull()?.let(viewState::showError)
        }
    }

    /**
     * Empty when no item is current or it has no local URI; for a content URI this is the URI's
     * path component, not a file path.
     */
    fun getCurrentPath(): String =
        player.currentMediaItem
            ?.localConfiguration
            ?.uri
            ?.path
            ?: ""

    /**
     * Judged by the launch item, not the current one: entry startIndex, or the first entry when
     * startIndex is past the end, so index 5 with 3 paths uses the first; an empty list gives
     * false.
     */
    fun isVideo(): Boolean =
        if (startIndex < playlistPaths.size) {
            playlistPaths[startIndex].getExtension().isVideoExtension()
        } else {
            playlistPaths.firstOrNull()?.let { it.getExtension().isVideoExtension() }
                ?: false
        }

    fun isPortrait() =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private fun fetchPlaylistData() = flow {
        // Either single-file argument replaces the shared list, so the list is cleared before the
        // branches run.
        val commandProvided = filePath.isNotEmpty()
        val singleFileRequested = commandProvided || fileUri.isNotEmpty()

        if (singleFileRequested) {
            recentFiles.files.clear()
        }

        when {
            // Use all files from the application's queue
            filePath.isEmpty() && fileUri.isEmpty() -> {
                // Queue case: the paths come from recentFiles.files in order, and each becomes a
                // file URI item.
                playlistPaths = recentFiles.files
                    .map { it.path }
                    .toMutableList()

                mediaItems = playlistPaths
                    .map { path ->
                        MediaItem.Builder().setUri(File(path).toUri()).build()
                    }
            }

            // Use only one file with specified path
            filePath.isNotEmpty() -> {
                // filePath wins when both arguments are set, because this branch is checked before
                // the URI one.
                playlistPaths = listOf(filePath).toMutableList()

                val mediaItem = MediaItem.Builder().setUri(File(filePath).toUri()).build()
                mediaItems = listOf(mediaItem)
            }

            // Use only one file with specified Uri
            fileUri.isNotEmpty() -> {
                val sourceUri = fileUri.toUri()
                // A display name, not a path, goes into playlistPaths, so isVideo's extension
                // check depends on that name carrying an extension.
                val fileName = getDisplayName(context, sourceUri)

                playlistPaths = listOf(fileName).toMutableList()

                val mediaItem = MediaItem.Builder().setUri(Uri.parse(fileUri)).build()
                mediaItems = listOf(mediaItem)
            }
        }
        // The single emission signals that playlistPaths and mediaItems are ready for
        // initializePlayback.
        emit(Unit)
    }

    /**
     * Feeds the notification from presenter state: the title is the current path's file name,
     * there is no text line, and the icon is album art or a placeholder bitmap.
     */
    private inner class NotificationBridge : PlayerNotificationManager.MediaDescriptionAdapter {

        override fun getCurrentContentTitle(player: Player): CharSequence =
            File(getCurrentPath()).name

        override fun getCurrentContentText(player: Player): CharSequence? = null

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            // An empty playlist skips the album-art lookup and goes straight to the placeholder.
            val uri = if (playlistPaths.isNotEmpty()) {
                getAlbumArtUri(File(getCurrentPath()), context)
            } else {
                Uri.EMPTY
            }
            if (uri != Uri.EMPTY) {
                try {
                    // A missing artwork file is caught, so the method falls through to the
                    // placeholder instead of failing.
                    return MediaStore.Images.Media.getBitmap(
                        context.contentResolver,
                        uri
                    )
                } catch (e: FileNotFoundException) {
                }
            }
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_player_placeholder_audio)
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // Non-bitmap drawables are drawn into a new bitmap; sizes stay at least 1 because
            // createBitmap rejects zero or negative sizes, and drawables without an intrinsic size
            // report -1.
            val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent {
            // Tapping the notification opens intentFactory's share intent with SINGLE_TOP, which
            // reuses that activity if it is already on top.
            val intent = intentFactory.createShareIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return PendingIntent.getActivity(
                context,
                NOTIFICATION_ID_APP,
                intent,
                NotificationChannelManager.PendingIntentFlags.pendingIntentFlags()
            )
        }
    }

    /**
     * Bundle keys read by the constructor, the broadcast action the receiver is registered for,
     * and the ids of the notification and its tap PendingIntent.
     */
    private companion object {
        const val ARG_FILE_URI = "player_argument_file_uri"
        const val ARG_FILE_PATH = "player_argument_file_path"
        const val ARG_ITEM_INDEX = "player_argument_item_index"
        const val ARG_DISPLAY_PLAYLIST = "argument_display_play_list"
        const val ACTION_PLAYER_NOTIFICATION = "media_player_notification_broadcast_action"
        const val NOTIFICATION_ID = 20220121
        const val NOTIFICATION_ID_APP = -20220915
    }
}
