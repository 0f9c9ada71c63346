package app.download

import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import net.galvivik.helper.lib.downloads.service.DownloadGateway

class ProgressListener(private val isMerge: Boolean, private val gateway: DownloadGateway) : Func<Request> {
    override fun call(result: Request) {
        // The second file of a merge records its id as mergeDownloadId, any other as downloadId;
        // the enqueued request's id is passed on unchanged.
        if (isMerge) {
            gateway.mergeDownloadId = result.id
        } else {
            gateway.downloadId = result.id
        }
    }
}
