package app.files.flow

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.FileItem
import app.helper.AbstractParamFlowBuilder
import app.helper.FileHelper
import documents.DocumentsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import layout.LayoutType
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
     * and merges the result with download records whose extensions match the type.
     */
    val flowFactory: (MediaType) -> Flow<Result> = { fileType ->
        val storageFlow = storage.observeMediaData(getContentUri(fileType))
        val filesFlow = storageFlow
            .mapLatest { queryFilesContinuation(fileType) }
            .mapLatest(MediaFilesMapper(this, fileType, null))
        val downloadDao = database.downloadDao()
        val extensions: List<String> = when (fileType) {
            MediaType.VIDEO -> FileHelper.videoExtensions
            MediaType.AUDIO -> FileHelper.audioExtensions
            MediaType.IMAGE -> FileHelper.imageExtensions
        }
        val mediaDataFlow = downloadDao.getMediaData(extensions).distinctUntilChanged()
        combine(filesFlow, mediaDataFlow, MediaFilesCombiner(null))
            .mapLatest(MediaResultMapper(this, null))
    }

    /**
     * Gives the external-volume MediaStore collection for each type, which is the URI watched for
     * changes.
     */
    fun getContentUri(fileType: MediaType): Uri {
        return when (fileType) {
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    override fun producer() = flowFactory

    data class Result(
        val items: List<FileItem>,
        val layoutType: LayoutType,
        val newPaths: Set<String>,
    )
}
