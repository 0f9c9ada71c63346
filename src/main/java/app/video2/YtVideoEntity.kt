/*
 * Immutable record of one saved video; duration is text and dateAdded a Long.
 */
package app.video2

data class YtVideoEntity(
    val videoId: String,
    val title: String,
    val channelName: String,
    val duration: String,
    val category: String,
    val viewCount: Int,
    val channelIconUrl: String,
    val backgroundImageUrl: String,
    val dateAdded: Long,
)
