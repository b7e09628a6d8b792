// Stand-in: an Xtream Codes provider on StubServer. /player_api.php answers the account info (no
// action), the category and stream lists and get_series_info from the JSON files in
// stubs/servers/data/xtream/; /xmltv.php answers the guide there; /live/, /movie/ and /series/
// stream URLs answer the short media file of the file stand-in. Wrong credentials get auth 0.
package com.m3u.stubs.xtream

import com.m3u.stubs.StubServer
import com.m3u.stubs.files.FileStub
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object XtreamStub {
    val dir = File(System.getProperty("m3u.stubs.data", "stubs/servers/data"), "xtream")

    /** Registers the provider's paths and returns its basic URL (no trailing slash). */
    fun start(): String {
        StubServer.context("/player_api.php") { ex ->
            val query = StubServer.query(ex)
            if (!authorized(query)) {
                StubServer.respond(ex, 200, """{"user_info":{"auth":0}}""")
                return@context
            }
            val body = when (val action = query["action"]) {
                null -> read("account.json")
                "get_series_info" -> {
                    val all = Json.parseToJsonElement(read("get_series_info.json")).jsonObject
                    all[query["series_id"]]?.toString() ?: "[]"
                }
                else -> File(dir, "$action.json").takeIf { it.isFile }?.let { read(it.name) } ?: "[]"
            }
            StubServer.respond(ex, 200, body)
        }
        StubServer.context("/xmltv.php") { ex ->
            if (!authorized(StubServer.query(ex))) StubServer.respond(ex, 401, "", "text/plain")
            else StubServer.respond(ex, 200, read("xmltv.xml"), "application/xml")
        }
        listOf("/live/", "/movie/", "/series/").forEach { path ->
            StubServer.context(path) { ex ->
                StubServer.respond(ex, 200, File(FileStub.dir, "sample.ts").readBytes(), "video/mp2t")
            }
        }
        return StubServer.baseUrl.removeSuffix("/")
    }

    private fun authorized(query: Map<String, String>): Boolean {
        val user = Json.parseToJsonElement(read("account.json")).jsonObject["user_info"]!!.jsonObject
        return query["username"] == user["username"]?.jsonPrimitive?.content &&
            query["password"] == user["password"]?.jsonPrimitive?.content
    }

    private fun read(name: String): String =
        File(dir, name).readText().replace("\${PORT}", StubServer.baseUrl.substringAfterLast(':').removeSuffix("/"))
}
