/*
 * Declares download operations, each returning a PendingResult instead of a direct value, plus the
 * current listener set.
 */
package app.download2

import core.Callback
import core.Priority
import results.PendingResult

interface DownloadManager {

  fun addListener(listener: DownloadListener): PendingResult

  fun pause(id: Int): PendingResult

  fun resume(id: Int): PendingResult

  fun enqueue(
    request: ProgressEvent,
    fileUniquenessResolver: Callback,
    duplicateUrlResolver: Callback
  ): PendingResult

  fun remove(id: Int): PendingResult

  fun setPriority(id: Int, priority: Priority): PendingResult

  fun getDownloads(): PendingResult

  /**
   * Takes a DownloadListenerAdapter, while addListener accepts any DownloadListener.
   */
  fun removeListener(listener: DownloadListenerAdapter): PendingResult

  val listeners: Set<DownloadListener>

}
