// Small replacement for the Fetch2 download library (com.tonyodev.fetch2), which is not served
// here. It downloads for real: each enqueued request is fetched with HttpURLConnection, in turn on
// one background thread, into the request's file (its folders made, an existing file written
// over). The listeners hear onProgress (on the first bytes, then at most every 500 ms),
// onCompleted, onError (HTTP_NOT_FOUND for 404, REQUEST_NOT_SUCCESSFUL for another non-2xx
// answer, UNKNOWN_IO_ERROR when the connection or the file fails) and onCancelled (cancelAll), on
// that thread. Only the members the app calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch
    fun getListenerSet(): Set<FetchListener>
    fun cancelAll(): Fetch

    companion object Impl {
        private val instance: Fetch by lazy { HttpFetch() }

        fun getDefaultInstance(): Fetch = instance
    }
}

private class HttpFetch : Fetch {
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val executor = Executors.newSingleThreadExecutor()

    // Raised by cancelAll; a download started under an older value stops.
    @Volatile
    private var generation = 0

    private class State(override var downloaded: Long = 0, override var total: Long = -1) : Download

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val started = generation
        executor.execute { download(request, started) }
        func?.call(request)
        return this
    }

    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    override fun removeListener(listener: FetchListener) = apply { listeners.remove(listener) }

    override fun getListenerSet(): Set<FetchListener> = listeners.toSet()

    override fun cancelAll() = apply { generation++ }

    private fun download(request: Request, started: Int) {
        val state = State()
        try {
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
            listeners.forEach { it.onCompleted(state) }
        } catch (e: IOException) {
            listeners.forEach { it.onError(state, Error.UNKNOWN_IO_ERROR, e) }
        }
    }
}
