// Small replacement for the Fetch2 download library (com.tonyodev.fetch2), which is not served
// here. It downloads for real: each enqueued request is fetched with HttpURLConnection, in turn on
// one background thread, into the request's file (its folders made, an existing file written
// over). The listeners hear onProgress (on the first bytes, then at most every 500 ms),
// onCompleted, onError (HTTP_NOT_FOUND for 404, REQUEST_NOT_SUCCESSFUL for another non-2xx
// answer, UNKNOWN_IO_ERROR when the connection or the file fails) and onCancelled (cancelAll), on
// that thread; onStarted before the first bytes. pause(id) stops a download (onPaused), delete(id)
// stops it and deletes its file, remove(id) forgets it; getDownload answers the state of one not
// yet removed. Only the members the app calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch
    fun getListenerSet(): Set<FetchListener>
    fun cancelAll(): Fetch
    fun pause(id: Int): Fetch
    fun remove(id: Int): Fetch
    fun delete(id: Int): Fetch
    fun getDownload(id: Int, func2: Func2<Download?>): Fetch

    companion object Impl {
        private val instances = ConcurrentHashMap<String, Fetch>()

        /**
         * Fetch2's getDefaultInstance throws unless setDefaultInstanceConfiguration was called
         * first; here the first call simply makes the instance.
         */
        fun getDefaultInstance(): Fetch = instances.getOrPut("LibGlobalFetchLib") { HttpFetch() }

        fun getInstance(configuration: FetchConfiguration): Fetch =
            instances.getOrPut(configuration.namespace) { HttpFetch() }
    }
}

private class HttpFetch : Fetch {
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val executor = Executors.newSingleThreadExecutor()

    // Raised by cancelAll; a download started under an older value stops.
    @Volatile
    private var generation = 0

    private val downloads = ConcurrentHashMap<Int, State>()

    private class State(override val id: Int, override val file: String, override var downloaded: Long = 0, override var total: Long = -1) : Download {
        // Set by pause (1) or delete (2) to stop the download.
        @Volatile
        var stop = 0
    }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val started = generation
        val state = State(request.id, request.file)
        downloads[request.id] = state
        // func runs at once on the caller's thread and func2 never runs; Fetch2 calls one of them,
        // on the main thread, after saving the request.
        func?.call(request)
        executor.execute { download(request, state, started) }
        return this
    }

    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    override fun removeListener(listener: FetchListener) = apply { listeners.remove(listener) }

    override fun getListenerSet(): Set<FetchListener> = listeners.toSet()

    override fun cancelAll() = apply { generation++ }

    override fun pause(id: Int) = apply { downloads[id]?.stop = 1 }

    override fun remove(id: Int) = apply { downloads.remove(id) }

    /**
     * A download that has already finished or not yet started keeps its file here, and no listener
     * hears of the delete; Fetch2's delete removes the file and calls onDeleted.
     */
    override fun delete(id: Int) = apply { downloads.remove(id)?.stop = 2 }

    /**
     * Answers at once on the calling thread; Fetch2 answers later, on the main thread.
     */
    override fun getDownload(id: Int, func2: Func2<Download?>) = apply { func2.call(downloads[id]) }

    private fun download(request: Request, state: State, started: Int) {
        try {
            if (state.stop == 1) return listeners.forEach { it.onPaused(state) }
            if (state.stop == 2) return
            val connection = URL(request.url).openConnection() as HttpURLConnection
            try {
                val code = connection.responseCode
                if (code !in 200..299) {
                    val error = if (code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL
                    listeners.forEach { it.onError(state, error, null) }
                    return
                }
                state.total = connection.contentLengthLong
                val file = File(request.file)
                file.parentFile?.mkdirs()
                listeners.forEach { it.onStarted(state, emptyList(), 1) }
                val start = System.currentTimeMillis()
                var reported = 0L
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            if (started != generation) {
                                listeners.forEach { it.onCancelled(state) }
                                return
                            }
                            if (state.stop == 1) return listeners.forEach { it.onPaused(state) }
                            if (state.stop == 2) break
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            state.downloaded += read
                            val now = System.currentTimeMillis()
                            if (reported == 0L || now - reported >= 500) {
                                reported = now
                                val perSecond = state.downloaded * 1000 / maxOf(now - start, 1)
                                val eta = if (state.total > 0) (state.total - state.downloaded) * 1000 / maxOf(perSecond, 1) else -1
                                listeners.forEach { it.onProgress(state, eta, perSecond) }
                            }
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            if (state.stop == 2) return run { File(request.file).delete() }
            listeners.forEach { it.onCompleted(state) }
        } catch (e: IOException) {
            listeners.forEach { it.onError(state, Error.UNKNOWN_IO_ERROR, e) }
        }
    }
}
