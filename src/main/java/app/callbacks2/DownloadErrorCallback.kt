package app.callbacks2

import download.DownloadStatus
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class DownloadErrorCallback(
    private val download: mc.b_2,
    private val service: DownloadGateway
) : n6.t_2.a_2<n4.b_2>, wc.k_2<mc.b_2?> {
    override fun a(value: mc.b_2?) {
        value?.let {
            // Only events for this callback's own download are acted on; null values and other ids
            // are ignored.
            if (it.id == download.id) {
                // The listener is told the download went idle before the status is switched to
                // ERROR.
                service.stateListener?.invoke(DownloadsManager.DownloadEvent.Idle)
                service.updateStatus(DownloadStatus.ERROR)
            }
        }
    }

    override fun invoke(p1: n4.b_2) {
        p1.q0()
    }
}
