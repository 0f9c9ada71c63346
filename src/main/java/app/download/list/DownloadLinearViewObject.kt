/*
 * Holds what one list-layout download row displays; progressState chooses a determinate bar with
 * its progress, an indeterminate bar, or no bar.
 */
package app.download.list

data class DownloadLinearViewObject(
    val title: String,
    val path: String,
    val isAudio: Boolean,
    val description: String,
    val progressState: ProgressState,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val actionIcon: Int,
    val titleColor: Int
) {

    sealed class ProgressState {

        data class Determinate(val progress: Int) : ProgressState()

        object Indeterminate : ProgressState()

        object Hidden : ProgressState()
    }
}
