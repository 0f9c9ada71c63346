/*
 * Holds the display values for one download grid cell: texts, progress state, resource-based
 * colors and icon.
 */
package app.downloads2

import app.download.list.DownloadLinearViewObject as BrowserFragment

data class DownloadGridViewObject(
    val title: String,
    val description: String?,
    val progressState: BrowserFragment.ProgressState,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val actionIcon: Int,
)
