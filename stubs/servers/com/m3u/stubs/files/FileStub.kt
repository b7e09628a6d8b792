// Stand-in: playlists, XMLTV guides and a short media file served as plain files under /files/ on
// StubServer, read from stubs/servers/data/files/. In text files (.m3u, .xml) "${BASE}" becomes
// the server's base URL, so their links point back at this machine.
package com.m3u.stubs.files

import com.m3u.stubs.StubServer
import java.io.File

object FileStub {
    val dir = File(System.getProperty("m3u.stubs.data", "stubs/servers/data"), "files")

    /** Registers /files/ and returns the URL of [name] under it. */
    fun url(name: String): String {
        register()
        return "${StubServer.baseUrl}files/$name"
    }

    fun register() {
        StubServer.context("/files/") { ex ->
            val name = ex.requestURI.path.removePrefix("/files/")
            val file = File(dir, name)
            if (name.contains("..") || !file.isFile) {
                StubServer.respond(ex, 404, "not found", "text/plain")
                return@context
            }
            val type = when (file.extension) {
                "m3u", "m3u8" -> "audio/x-mpegurl"
                "xml" -> "application/xml"
                "ts" -> "video/mp2t"
                "mp4" -> "video/mp4"
                else -> "application/octet-stream"
            }
            val body = if (file.extension in setOf("m3u", "m3u8", "xml")) {
                file.readText().replace("\${BASE}", StubServer.baseUrl).toByteArray()
            } else {
                file.readBytes()
            }
            StubServer.respond(ex, 200, body, type)
        }
    }
}
