/*
 * Download states: idle, cancelled, complete with a result Uri, or progress as an integer.
 */
package download.state

import android.net.Uri

sealed class DownloadState {
    object Idle : DownloadState()
    object Cancelled : DownloadState()
    data class Complete(val uri: Uri) : DownloadState()
    data class Progress(val progress: Int) : DownloadState()
}
