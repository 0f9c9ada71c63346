/*
 * Builds, per media type, a flow of listed files merged with download information. A change signal
 * from the type's MediaStore collection triggers a new query, and its items pass through
 * SubscribeItemsFlow. The latest items are combined with the download file paths for the type's
 * extensions, and DownloadsMapper turns each combined value into the emitted Result. combine waits
 * until both sides have emitted and then reruns on any change. flatMapLatest cancels the older
 * inner flow when a newer value arrives.
 */
package app.files.flow

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.FileItem
import app.helper.AbstractParamFlowBuilder
import app.media.AUDIO_EXTENSIONS
import app.media.IMAGE_EXTENSIONS
import app.media.VIDEO_EXTENSIONS
import filelisting.GetFilesByConstraintsUseCase as DocumentsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import app.layoutsort.LayoutType
import app.storage.Storage
import net.galvivik.helper.lib.downloads.database.Database
import ui.model.MediaType

class MediaFilesUseCase(
    val database: Database,
    val datastore: DataStore<Preferences>,
    val contentResolver: ContentResolver,
    syncRepository: DocumentsSource,
    val storage: Storage,
) : AbstractParamFlowBuilder<MediaType, MediaFilesUseCase.Result>() {

    /**
     * Each file type gets its own pipeline. It reloads when the MediaStore URI reports a change
     * and merges the result with download records whose extensions match the type. Each step hands
     * on a flow, so the steps are flat-mapped to the latest.
     */
    val flowFactory: (MediaType) -> Flow<Result> = { fileType ->
        val storageFlow = storage.observeMediaData(getContentUri(fileType))
        val filesFlow = storageFlow
            .flatMapLatest { queryFilesContinuation(fileType) }
            .flatMapLatest { SubscribeItemsFlow(this, fileType)(it) }
        val downloadDao = database.downloadDao()
        val extensions: List<String> = when (fileType) {
            // Download paths are selected by this type's extension list, and distinctUntilChanged
            // stops identical path lists from rerunning combine.
            MediaType.VIDEO -> VIDEO_EXTENSIONS
            MediaType.AUDIO -> AUDIO_EXTENSIONS
            MediaType.IMAGE -> IMAGE_EXTENSIONS
        }
        val mediaDataFlow = downloadDao.getFilePathsByExtensions(extensions).distinctUntilChanged()
        combine(filesFlow, mediaDataFlow) { items, paths -> combineItemsLists(items, paths) }
            .flatMapLatest { DownloadsMapper(this).map(it) }
    }

    /**
     * Maps each media type to the external MediaStore collection whose change signals start the
     * query pipeline.
     */
    fun getContentUri(fileType: MediaType): Uri {
        return when (fileType) {
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    override fun producer() = flowFactory

    /**
     * Holds the items, their layout type and a set of paths, the same shape
     * deleteNonexistentContinuation accepts.
     */
    data class Result(
        val items: List<FileItem>,
        val layoutType: LayoutType,
        val newPaths: Set<String>,
    )
}
