/*
 * Immutable row data for one shared file: name, path, extension and size in bytes.
 */
package sharing

data class SharingFileViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
)
