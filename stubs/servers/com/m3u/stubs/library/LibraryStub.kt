// Stand-in: a small library for the browse screens, served under /library/ on StubServer from
// stubs/servers/data/library/: an M3U playlist (live channels, movies in two categories and a
// series with two seasons) and its XMLTV guide. "${BASE}" becomes the server's base URL and
// "${H<n>}" the start of the current hour plus n hours in XMLTV time, so the guide covers now.
package com.m3u.stubs.library

import com.m3u.stubs.StubServer
import com.m3u.stubs.files.FileStub
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object LibraryStub {
    val dir = File(System.getProperty("m3u.stubs.data", "stubs/servers/data"), "library")
    private val xmltvTime = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC)

    /** Registers /library/ (and the file stand-in its channels play from); returns the URL of [name]. */
    fun url(name: String): String {
        FileStub.register()
        StubServer.context("/library/") { ex ->
            val file = File(dir, ex.requestURI.path.removePrefix("/library/"))
            if (!file.isFile || file.parentFile != dir) {
                StubServer.respond(ex, 404, "not found", "text/plain")
                return@context
            }
            val hour = Instant.now().truncatedTo(ChronoUnit.HOURS)
            val body = file.readText()
                .replace("\${BASE}", StubServer.baseUrl)
                .replace(Regex("""\$\{H(-?\d+)}""")) { xmltvTime.format(hour.plus(it.groupValues[1].toLong(), ChronoUnit.HOURS)) }
            StubServer.respond(ex, 200, body, if (file.extension == "xml") "application/xml" else "audio/x-mpegurl")
        }
        return "${StubServer.baseUrl}library/$name"
    }
}
