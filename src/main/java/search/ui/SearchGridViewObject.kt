/*
 * Display data for one search result shown as a grid cell; placeholder is a resource id.
 */
package search.ui

data class SearchGridViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean,
)
