package downloads

import net.galvivik.helper.lib.content.entities.Content

/**
 * One file to download as the download commands carry it (written to the work data as JSON);
 * secondUrl is the audio of a MERGE, empty otherwise.
 */
data class DownloadRequest(
    val title: String,
    val domain: String,
    val extension: String,
    val firstUrl: String,
    val secondUrl: String,
    val actionAfter: Content.ActionAfter,
)
