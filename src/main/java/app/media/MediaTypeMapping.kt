/*
 * Shifts 1-based file types to 0-based collection indexes.
 */
package app.media

/**
 * The media lists' file types (1 video, 2 audio, 3 images, as SubscribeFileItemsUseCase numbers its
 * queries) as the index of their media-store collection (written from FileItemsByTypeFlowCollector's call).
 */
object MediaTypeMapping {
    /**
     * For example, audio 2 gives 1, and 0 would give -1.
     */
    fun typeIndex(fileType: Int): Int = fileType - 1
}
