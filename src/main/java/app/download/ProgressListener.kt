package app.download

import app.events.ProgressEvent
import app.listeners.Listener
import net.galvivik.helper.lib.downloads.service.DownloadGateway

class ProgressListener(private val isPrimary: Boolean, private val manager: DownloadGateway) : Listener<ProgressEvent> {
    override fun onEvent(event: ProgressEvent) {
        // Primary listeners write to setProgressRemote, all others to setProgress; the event's
        // progress is passed on unchanged.
        if (isPrimary) {
            manager.setProgressRemote = event.progress
        } else {
            manager.setProgress = event.progress
        }
    }
}
