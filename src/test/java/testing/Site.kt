/*
 * Serves a folder through the JDK's HttpServer on the loopback address, with optional headers per
 * file; the server is already started when it is returned.
 */
package testing

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection

/**
 * Serves the files of [dir] at http://localhost:[port]/, each at its path in the folder (the start's
 * -Dstart.site), a folder's by its index.html; a file's FILE.headers, beside it, holds headers sent
 * with it (`Set-Cookie: ...`), one a line; with a `Location` it answers 302, a redirect there.
 */
fun serveFolder(dir: File, port: Int): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
    createContext("/") { exchange ->
        val file = File(dir, exchange.requestURI.path).let { if (it.isDirectory) File(it, "index.html") else it }
            .takeIf { it.isFile && it.canonicalPath.startsWith(dir.canonicalPath) }
        // Each headers line is split at its first colon; lines without a colon are ignored.
        file?.resolveSibling(file.name + ".headers")?.takeIf { it.isFile }?.readLines()?.filter { ':' in it }
            ?.forEach { exchange.responseHeaders.add(it.substringBefore(':').trim(), it.substringAfter(':').trim()) }
        val bytes = file?.readBytes() ?: ByteArray(0)
        exchange.responseHeaders.set("Content-Type", URLConnection.guessContentTypeFromName(file?.name.orEmpty()) ?: "application/octet-stream")
        // A 404 has length -1 and no body; a file whose headers hold a Location answers 302, still
        // sending its bytes as the body.
        exchange.sendResponseHeaders(if (file == null) 404 else if (exchange.responseHeaders.containsKey("Location")) 302 else 200, if (file == null) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    start()
}
