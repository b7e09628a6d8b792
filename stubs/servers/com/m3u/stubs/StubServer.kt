// Stand-in: one local HTTP server (the JDK's HttpServer on 127.0.0.1, a free port) for the tests
// and the start command. The device-service, TMDB and Xtream stand-ins and the plain file server
// register their paths on it. The app reaches the device service and TMDB through the setting
// `m3u.services.url` (a system property), which keeps each base URL's path and replaces its host
// with this server's.
package com.m3u.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object StubServer {
    private var server: HttpServer? = null
    private val paths = mutableSetOf<String>()

    /** Starts the server once and points the app's setting at it. */
    @Synchronized
    fun start(): StubServer {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                executor = Executors.newCachedThreadPool()
                start()
            }
            System.setProperty("m3u.services.url", baseUrl)
        }
        return this
    }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Registers [handler] for every request under [path], once. */
    @Synchronized
    fun context(path: String, handler: (HttpExchange) -> Unit) {
        start()
        if (paths.add(path)) server!!.createContext(path) { ex ->
            try {
                handler(ex)
            } catch (e: Exception) {
                respond(ex, 500, "{\"error\":\"${e.message}\"}")
            } finally {
                ex.close()
            }
        }
    }

    fun respond(ex: HttpExchange, code: Int, body: String, type: String = "application/json") =
        respond(ex, code, body.toByteArray(), type)

    fun respond(ex: HttpExchange, code: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    /** Query parameters of a request, decoded. */
    fun query(ex: HttpExchange): Map<String, String> =
        ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
        }
}
