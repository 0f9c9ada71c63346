/*
 * Queries the content resolver for one media type, turns each cursor row into a FileItem and emits
 * the whole list once to the given collector. Column names and the projection come from the
 * constructor, so callers must pass columns the query returns.
 */
package app.files.flow

import app.helper.FileItem
import app.media.toList
import app.files.flow.MediaFilesUseCase as SubscribeFileItemsWithDownloadsUseCase
import kotlinx.coroutines.flow.FlowCollector
import ui.model.MediaType
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class MediaFilesLoader(
  private val useCase: SubscribeFileItemsWithDownloadsUseCase,
  private val mediaType: MediaType,
  private val projection: Array<out String>,
  private val pathColumn: String,
  private val nameColumn: String,
  private val dateColumn: String,
  private val sizeColumn: String,
  private val durationColumn: String,
) {
  suspend fun load(collector: FlowCollector<List<FileItem>>) {
    // Selection, arguments and sort order are all null, so every row of the content URI comes back
    // in the provider's order; getColumnIndexOrThrow throws when a named column is missing, and a
    // null cursor leads to an empty list.
    val items = useCase.contentResolver.query(
        useCase.getContentUri(mediaType),
        projection,
        null,
        null,
        null
    )?.use { cursor ->
      val pathIndex = cursor.getColumnIndexOrThrow(pathColumn)
      val nameIndex = cursor.getColumnIndexOrThrow(nameColumn)
      val dateIndex = cursor.getColumnIndexOrThrow(dateColumn)
      val sizeIndex = cursor.getColumnIndexOrThrow(sizeColumn)
      // Images have no duration column
      val durationIndex = if (mediaType == MediaType.IMAGE) -1 else cursor.getColumnIndexOrThrow(durationColumn)
      cursor.toList {
        val path = getString(pathIndex)
        val name = getString(nameIndex) ?: ""
        FileItem(
            name,
            path,
            path.substringAfterLast("."),
            // The date column holds seconds
            getLong(dateIndex).toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            getLong(sizeIndex),
            if (mediaType == MediaType.IMAGE) 0L else getLong(durationIndex)
        )
      }
    }
    // Emits exactly once per load, even when the query yields nothing.
    collector.emit(items ?: emptyList())
  }
}
