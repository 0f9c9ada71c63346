/*
 * Turns MediaStore change notifications into Unit signals on a ProducerScope, for one media
 * section or for all three. observe sends a signal at once, so a first load does not wait for a
 * change. It then registers one shared ContentObserver on each matching collection URI and
 * suspends in awaitClose until the scope closes.
 */
package app.files.subscribe

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.files.subscribe.SubscribeFileItemsUseCase.Section
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ObserveChangesFlowCollector(
    private val mediaType: Section,
    private val useCase: SubscribeFileItemsUseCase,
) {
    suspend fun observe(producerScope: ProducerScope<Unit>) {
        producerScope.trySend(Unit)

        // The observer's callbacks are delivered on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // trySend never suspends, so the callback does not block; a value the channel
                // cannot accept is dropped.
                producerScope.trySend(Unit)
            }
        }

        val contentUris: List<Uri> = when (mediaType) {
            Section.Audio -> listOf(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
            Section.Images -> listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            Section.Videos -> listOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            Section.All -> listOf(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            )
        }

        // notifyForDescendants is true, so changes to item URIs under each collection also fire.
        contentUris.forEach { uri ->
            useCase.contentResolver
                .registerContentObserver(uri, true, observer)
        }
        // Clean up on close
        producerScope.awaitClose {
            // A single unregister call detaches the observer from every URI it was registered on.
            useCase.contentResolver
                .unregisterContentObserver(observer)
        }
    }
}
