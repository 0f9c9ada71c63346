/*
 * Queries one MediaStore collection and emits its rows as one list of FileItem. collectTo picks
 * the collection URI from fileType and runs the query with the given projection and filter. It
 * resolves the column names to indexes once, maps each row to a FileItem, and emits the finished
 * list once to the collector.
 */
package app.files.subscribe

import android.provider.MediaStore
import app.helper.FileItem
import app.media.MediaTypeMapping
import app.media.toList
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector

class FileItemsByTypeFlowCollector(
    private val useCase: SubscribeFileItemsUseCase,
    private val fileType: Int,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val pathColumn: String,
    private val displayNameColumn: String,
    private val dateColumn: String,
    private val sizeColumn: String,
    private val durationColumn: String,
) {
    suspend fun collectTo(collector: FlowCollector<List<FileItem>>) {
        // Only indexes 0, 1 and 2 map to a collection; any other index throws before the query
        // runs.
        val uri = when (MediaTypeMapping.typeIndex(fileType)) {
            0 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            1 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else -> throw NoWhenBranchMatchedException()
        }
        // use closes the cursor after reading, even if reading throws; a null cursor yields an
        // empty list, which is still emitted.
        val emit: List<FileItem> = (useCase
            .contentResolver
            .query(uri, projection, selection, selectionArgs, null as String?)
            ?.use { cursor ->
                val pathIndex: Int = cursor.getColumnIndexOrThrow(pathColumn)
                val nameIndex: Int = cursor.getColumnIndexOrThrow(displayNameColumn)
                val dateIndex: Int = cursor.getColumnIndexOrThrow(dateColumn)
                val sizeIndex: Int = cursor.getColumnIndexOrThrow(sizeColumn)
                // getColumnIndexOrThrow throws for a column missing from the result, so when
                // fileType is 3 the duration column is never looked up and duration is 0.
                val durationIndex = if (fileType == 3) -1 else cursor.getColumnIndexOrThrow(durationColumn)
                cursor.toList {
                    val path: String = getString(pathIndex)
                    FileItem(
                        name = getString(nameIndex).orEmpty(),
                        path = path,
                        extension = path.substringAfterLast("."),
                        date = getLong(dateIndex)
                            .toDuration(DurationUnit.SECONDS)
                            .inWholeMilliseconds,
                        size = getLong(sizeIndex),
                        duration = if (fileType == 3) 0L else getLong(durationIndex),
                    )
                }
            }.orEmpty())
        return collector.emit(emit)
    }
}
