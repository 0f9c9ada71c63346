package app.download

import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.Func
import download.DownloadStatus
import net.galvivik.helper.lib.downloads.service.DownloadGateway

class ErrorListener(private val gateway: DownloadGateway) : Func<Error> {
    override fun call(result: Error) {
        // Any enqueue error marks the download ERROR, whatever the error carries.
        gateway.setStatus(DownloadStatus.ERROR)
    }
}
