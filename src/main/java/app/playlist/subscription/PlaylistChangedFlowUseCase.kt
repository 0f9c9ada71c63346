/*
 * Turns the player's queue into playlist rows as a flow. The current list is sent at once and
 * again after every batch of player events, and the listener is removed when collection stops. The
 * producer runs on Main through flowOn.
 */
package app.playlist.subscription

import app.helper.FileListStore
import app.media.getExtension
import app.playlist.PlayListViewObject
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/**
 * The player's queue as playlist rows, again whenever the queue, the current item or playing
 * changes. Size and duration come from the files queue where the path is in it.
 */
class PlaylistChangedFlowUseCase(
    private val player: ExoPlayer,
    private val fileStore: FileListStore
) {

    operator fun invoke(): Flow<List<PlayListViewObject>> = callbackFlow {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // onEvents fires for any event batch, so the full list is rebuilt even when
                // nothing in it changed.
                trySend(items())
            }
        }
        trySend(items())
        player.addListener(listener)
        awaitClose { player.removeListener(listener) }
    }.flowOn(Dispatchers.Main)

    private fun items(): List<PlayListViewObject> = (0 until player.mediaItemCount).map { index ->
        val path = player.getMediaItemAt(index).localConfiguration?.uri?.path.orEmpty()
        // The store is searched linearly for each row.
        val file = fileStore.files.firstOrNull { it.path == path }
        PlayListViewObject(
            name = File(path).name,
            path = path,
            extension = path.getExtension(),
            size = file?.size ?: File(path).length(),
            duration = file?.duration ?: 0L,
            currentlyPlaying = index == player.currentMediaItemIndex,
            stateIsPlaying = index == player.currentMediaItemIndex && player.isPlaying
        )
    }
}
