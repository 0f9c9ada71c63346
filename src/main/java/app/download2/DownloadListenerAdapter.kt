/*
 * Gives empty bodies for the download listener callbacks so subclasses override only what they
 * need. The added, cancelled, paused, queued, resumed, deleted and block-updated callbacks are
 * final, so among these, start, error, completion, progress and removal are the only ones a
 * subclass can override.
 */
package app.download2

import core.DownloadBlock
import database.DownloadInfo

abstract class DownloadListenerAdapter : DownloadListener {

  final override fun onAdded(download: Download) {}

  final override fun onCancelled(download: Download) {}

  final override fun onPaused(download: Download) {}

  final override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

  final override fun onResumed(download: Download) {}

  override fun onStarted(download: Download, downloadBlocks: List<Any>, totalBlocks: Int) {}

  override fun onError(download: Download, error: ErrorEvent, throwable: Throwable?) {}

  override fun onCompleted(download: Download) {}

  override fun onProgress(
    download: Download, etaInMilliseconds: Long, downloadedBytesPerSecond: Long
  ) {}

  override fun onRemoved(download: Download) {}

  final override fun onDeleted(download: Download) {}

  /**
   * Receives DownloadInfo rather than the Download interface.
   */
  final override fun onDownloadBlockUpdated(
    download: DownloadInfo, downloadBlock: DownloadBlock, totalBlocks: Int
  ) {}

}
