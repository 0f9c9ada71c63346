package app.download.list

/**
 * A download cell of the grid layout: the linear row's fields plus the backing colour of its action
 * icon (colours and icons are resource ids).
 */
data class DownloadGridViewObject(
    val title: String,
    val path: String,
    val isAudio: Boolean,
    val description: String,
    val progressState: DownloadLinearViewObject.ProgressState,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val actionIcon: Int,
    val titleColor: Int,
    val iconBackground: Int,
)
