package app.download

import app.download.model.DownloadStatus
import app.events.ErrorEvent
import app.listeners.Listener
import net.galvivik.helper.lib.downloads.service.DownloadGateway

class ErrorListener(private val manager: DownloadGateway) : Listener<ErrorEvent> {
    override fun onEvent(event: ErrorEvent) {
        // Any error event marks the download ERROR, whatever the event carries.
        manager.updateStatus(DownloadStatus.ERROR)
    }
}
