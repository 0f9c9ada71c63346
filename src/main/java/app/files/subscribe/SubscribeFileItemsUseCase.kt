/*
 * Builds a flow of sorted file lists for one media section, drawn from the media store under the
 * downloads directory, with the layout setting and the files the download database knows.
 * Media-store changes and download-path changes restart the queries through flatMapLatest, so each
 * new trigger cancels the work still running for the previous one. For All, database rows whose
 * paths are missing from the query results are deleted before the items pass on. The latest items
 * are then joined with the download paths and with the stored layout and sort to form each Result.
 */
package app.files.subscribe

import android.content.ContentResolver
import android.database.ContentObserver
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.layoutsort.LayoutTypeReader
import app.layoutsort.SortKeyReader
import app.layoutsort.mapSortType
import app.media.AUDIO_EXTENSIONS
import app.media.IMAGE_EXTENSIONS
import app.media.VIDEO_EXTENSIONS
import app.helper.AbstractParamFlowBuilder
import app.helper.FileItem
import app.layoutsort.LayoutType
import app.storage.Storage
import datastore.subscribeTo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import net.galvivik.helper.lib.downloads.database.Database
import velvilix.SortType
import velvilix.SortUtils.sortList
import java.io.File

class SubscribeFileItemsUseCase(
    private val database: Database,
    private val dataStore: DataStore<Preferences>,
    private val fileRepository: Storage,
    val contentResolver: ContentResolver
) : AbstractParamFlowBuilder<SubscribeFileItemsUseCase.Section, SubscribeFileItemsUseCase.Result>() {

    /**
     * items are already sorted by the stored sort type, and newPaths holds only the item paths
     * that also appear among the download database's paths for the section.
     */
    data class Result(
        val items: List<FileItem>,
        val layoutType: LayoutType,
        val newPaths: Set<String>
    )

    sealed class Section {
        object Audio : Section()
        object All : Section()
        object Images : Section()
        object Videos : Section()
    }

    override fun producer(): (Section) -> Flow<Result> = { screen ->
        // Emits once on start and again whenever the media store changes
        val changesFlow = callbackFlow {
            // trySend does not suspend, so it can be called from onChange, and its result is
            // ignored.
            val observer = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    trySend(Unit)
                }
            }
            // Passing true also reports changes to URIs below this files URI.
            contentResolver.registerContentObserver(MediaStore.Files.getContentUri("external"), true, observer)
            send(Unit)
            // When the collector cancels, the observer is unregistered, so it does not outlive the
            // flow.
            awaitClose { contentResolver.unregisterContentObserver(observer) }
        }

        val pathFlow = dataStore
            .subscribeTo { it[KEY_DOWNLOAD_PATH] }

        val itemsFlow = changesFlow
            .combine(pathFlow) { _, _ -> }
            .flatMapLatest {
                // Both combined values are discarded, so a media change or a path emission only
                // restarts observing the downloads directory, and flatMapLatest cancels the
                // previous observation.
                fileRepository.observeDownloadsDir()
            }

        val sectionFlow = itemsFlow.flatMapLatest { path ->
            val images = getContentFiles(1, path)
            // Type 1 queries the video collection, 2 audio and 3 images, so images, apps and files
            // hold video, audio and image items here.
            val apps = getContentFiles(2, path)
            val files = getContentFiles(3, path)

            // For All, zip waits for one list from each query and concatenates them in video,
            // audio, image order. Each query emits once, so one combined list results.
            when (screen) {
                is Section.All -> images
                    .zip(apps) { first, second -> first to second }
                    .zip(files) { (first, second), third -> first + second + third }
                is Section.Audio -> apps
                is Section.Images -> files
                is Section.Videos -> images
            }
        }.flatMapLatest { items ->
            val nonRemovedFlow = when (screen) {
                is Section.All -> {
                    // Example: database paths {a.mp4, b.jpg} with items [a.mp4] pass {b.jpg} to
                    // the delete.
                    database.downloadDao().getFilePathsByExtensions(
                        VIDEO_EXTENSIONS
                            .plus(AUDIO_EXTENSIONS)
                            .plus(IMAGE_EXTENSIONS)
                    )
                        .filterNotNull()
                        .flatMapLatest { paths ->
                            val existingPaths = items.map { it.path }
                            // Every new emission of database paths recomputes the set and runs the
                            // delete again, even when the set is empty.
                            deleteNonexistentDownloads(paths.filterNot { it in existingPaths }.toSet())
                        }
                }
                else -> flowOf(Unit)
            }

            // Items go on once per emission of nonRemovedFlow, so sections other than All forward
            // each list exactly once through flowOf(Unit).
            nonRemovedFlow.map { items }
        }

        val downloadsFlow = database
            .downloadDao()
            .getFilePathsByExtensions(
                when (screen) {
                    is Section.All -> {
                        // Each section's extensions mean newPaths compares against downloads of
                        // the same kind, and distinctUntilChanged drops an equal repeated list so
                        // the join does not rerun for it.
                        VIDEO_EXTENSIONS
                            .plus(AUDIO_EXTENSIONS)
                            .plus(IMAGE_EXTENSIONS)
                    }

                    is Section.Audio -> {
                        AUDIO_EXTENSIONS
                    }
                    is Section.Images -> {
                        IMAGE_EXTENSIONS
                    }
                    is Section.Videos -> {
                        VIDEO_EXTENSIONS
                    }
                }
            )
            .distinctUntilChanged()

        sectionFlow
            .combine(downloadsFlow) { items, paths -> items to paths }
            .flatMapLatest { (items, paths) ->
                val newPaths = items
                    .map { it.path }
                    .filter { it in paths }
                    .toSet()

                // The stored layout and sort as the files screen reads them (LINEAR and DATE_DESC
                // when none is stored yet).
                val layoutTypeFlow = dataStore.subscribeTo(LayoutTypeReader)

                val sortTypeFlow = dataStore.subscribeTo(SortKeyReader).mapSortType()

                // combine pairs the latest layout with the latest sort, so a change to only one
                // of them produces a new Result at once.
                layoutTypeFlow
                    .combine(sortTypeFlow) { layoutType, sortType ->
                        val sortedItems = sortList(items, sortType)

                        // newPaths is computed once per items and paths pair, and only the sorting
                        // repeats on a layout or sort change. Example: items [a.mp4, b.mp3] with
                        // paths [b.mp3, c.jpg] give {b.mp3}.
                        Result(sortedItems, layoutType, newPaths)
                    }
            }
    }

    /**
     * The delete runs each time this flow is collected, not when the method is called, and Unit is
     * emitted only after it returns. An exception from the DAO ends the flow with that error.
     */
    fun deleteNonexistentDownloads(paths: Set<String>): Flow<Unit> = flow {
        database
            .downloadDao()
            .deleteSuccessfulByFilePaths(paths)
        emit(Unit)
    }

    // Types 1 and 2 also read the duration column, type 3 reads the plain file columns only
    fun getContentFiles(type: Int, path: String): Flow<List<FileItem>> {
        // Any type other than 1, 2 or 3 throws here, when the method is called, not when its flow
        // is collected.
        val mediaFileSource = when (type) {
            1, 2 -> {
                "duration"
            }

            3 -> {
                ""
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Type 3 adds no column, so its empty name never enters the projection.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        ) + (if (type == 3) emptyArray() else arrayOf(mediaFileSource))
        // LIKE with path/% matches files at any depth under the directory, e.g. /d/a.mp4 and
        // /d/sub/b.mp4, but not /d2/c.mp4.
        val selection = "${MediaStore.Files.FileColumns.DATA} like ?"
        val selectionArgs = arrayOf("$path/%")
        // Each type asks its own media-store collection, as FileItemsByTypeFlowCollector does.
        val uri = when (type) {
            1 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        return flow {
            val items = ArrayList<FileItem>()
            // A null cursor skips the loop and an empty list is emitted. use closes the cursor
            // even if a read throws.
            contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                // -1 marks the column that type 3 lacks, which later gives duration 0.
                val durationIndex = if (type == 3) -1 else cursor.getColumnIndexOrThrow(mediaFileSource)
                while (cursor.moveToNext()) {
                    // For example, DATE_MODIFIED 60 becomes date 60000. The extension comes from
                    // the file name in the DATA path and is empty when the name has none.
                    items.add(
                        FileItem(
                            path = cursor.getString(dataIndex),
                            name = cursor.getString(nameIndex),
                            extension = File(cursor.getString(dataIndex)).extension,
                            // The media store gives seconds; the pages format milliseconds.
                            date = cursor.getLong(dateIndex) * 1000,
                            size = cursor.getLong(sizeIndex),
                            duration = if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L
                        )
                    )
                }
            }
            // The whole list is emitted once, after the cursor is closed.
            emit(items)
        }
    }

    companion object {
        /**
         * pathFlow reads this key, so any change of the stored download path reruns the queries.
         */
        val KEY_DOWNLOAD_PATH = stringPreferencesKey("key_download_path")
    }
}
