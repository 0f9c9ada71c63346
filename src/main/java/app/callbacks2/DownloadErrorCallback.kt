/*
 * Handles a download-failure result: when the reported download has the same id as the one this
 * callback was built for, it tells the gateway's listener that downloads are idle and sets the
 * gateway's status to ERROR.
 */
package app.callbacks2

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func2
import download.DownloadStatus
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class DownloadErrorCallback(
    private val download: Download,
    private val service: DownloadGateway
) : Func2<Download?> {
    override fun call(result: Download?) {
        result?.let {
            // Null results and results for other downloads are ignored.
            if (it.id == download.id) {
                service.listener?.invoke(DownloadsManager.DownloadEvent.Idle)
                service.setStatus(DownloadStatus.ERROR)
            }
        }
    }
}
