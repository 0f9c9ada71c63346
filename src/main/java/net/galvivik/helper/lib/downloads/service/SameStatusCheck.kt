/*
 * Treats two statuses as equal when id and status match, ignoring sizes and remaining time.
 */
package net.galvivik.helper.lib.downloads.service

object SameStatusCheck : (DownloadsManager.DownloadStatus, DownloadsManager.DownloadStatus) -> Boolean {
    override fun invoke(old: DownloadsManager.DownloadStatus, new: DownloadsManager.DownloadStatus) =
        old.status == new.status && old.id == new.id
}
