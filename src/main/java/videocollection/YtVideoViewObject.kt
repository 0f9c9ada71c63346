/*
 * Immutable display data for one video row; its generated equality decides DiffUtil's content
 * check.
 */
package videocollection

data class YtVideoViewObject(
    val title: String,
    val subtitle: String,
    val url: String,
    val duration: String,
    val category: String,
    val channelIconUrl: String,
    val backgroundImageUrl: String,
)
