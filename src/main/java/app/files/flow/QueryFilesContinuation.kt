/*
 * Prepares a MediaStore projection for one media type and returns a cold flow in which
 * MediaFilesLoader loads into the collector. The projection has path, display name, modification
 * date and size, plus duration for video and audio.
 */
package app.files.flow

import android.provider.MediaStore
import app.helper.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.model.MediaType

internal fun MediaFilesUseCase.queryFilesContinuation(
    fileType: MediaType,
): Flow<List<FileItem>> {
    // The release runs when this function is called, not when the returned flow is collected.
    storage.release()

    // Images have no duration column
    val duration = when (fileType) {
        MediaType.VIDEO,
        MediaType.AUDIO -> MediaStore.MediaColumns.DURATION

        // The empty name stays out of the projection but is still passed to the loader.
        MediaType.IMAGE -> ""
    }
    val projection = arrayOf(
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.SIZE,
    ) + (if (fileType != MediaType.IMAGE) arrayOf(duration) else arrayOf())

    return flow {
        MediaFilesLoader(
            this@queryFilesContinuation,
            fileType,
            projection,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE,
            duration,
        ).load(this)
    }
}
