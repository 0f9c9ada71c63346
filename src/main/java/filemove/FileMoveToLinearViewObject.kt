/*
 * Linear row model with the same fields as the grid model, kept as a separate class so the adapter
 * can register a different holder for it.
 */
package filemove

data class FileMoveToLinearViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean
)
