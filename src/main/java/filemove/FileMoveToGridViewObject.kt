/*
 * Grid cell model; isVideoOrImage decides between a thumbnail loaded from path and the placeholder
 * icon resource.
 */
package filemove

data class FileMoveToGridViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean
)
