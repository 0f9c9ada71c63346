// Part of the small replacement for Fetch2 (see Fetch): the listener Fetch calls as a download
// moves on, the download's state it passes, and the errors it reports.
package com.tonyodev.fetch2

/**
 * Fetch2's listener also has onAdded, onQueued, onResumed, onRemoved, onDeleted and more; none of
 * them exist here.
 */
interface FetchListener {
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onCancelled(download: Download)
    fun onStarted(download: Download, downloadBlocks: List<Any>, totalBlocks: Int) {}
    fun onPaused(download: Download) {}
}

abstract class AbstractFetchListener : FetchListener {
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    override fun onCompleted(download: Download) {}
    override fun onError(download: Download, error: Error, throwable: Throwable?) {}
    override fun onCancelled(download: Download) {}
}

/** The request's id and file, bytes written so far and the whole size (-1 while the server hasn't said it). */
interface Download {
    val id: Int
    val file: String
    val downloaded: Long
    val total: Long
}

enum class Error { HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, UNKNOWN_IO_ERROR }
