// Stand-in for the TMDB API v3: answers `/3/search/movie`, `/3/search/tv`, `/3/movie/{id}` and
// `/3/tv/{id}` on StubServer from the titles in stubs/servers/data/tmdb.json. A search matches
// titles containing the query (ignoring case, and the year when one is given); an unknown title
// gives an empty result, an unknown id a 404. The api_key is not checked.
package com.m3u.stubs

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object TmdbStub {
    /** Requests answered so far. */
    val requests = AtomicInteger()

    private val data: JsonObject by lazy {
        val file = File(System.getProperty("user.dir"), "stubs/servers/data/tmdb.json")
        Json.parseToJsonElement(file.readText()).jsonObject
    }

    fun start(): TmdbStub {
        for (type in listOf("movie", "tv")) {
            StubServer.context("/3/search/$type") { ex ->
                requests.incrementAndGet()
                val q = StubServer.query(ex)
                val results = search(type, q["query"].orEmpty(), q["year"]?.toIntOrNull())
                StubServer.respond(ex, 200, buildJsonObject {
                    put("page", 1)
                    put("results", JsonArray(results))
                    put("total_pages", 1)
                    put("total_results", results.size)
                }.toString())
            }
            StubServer.context("/3/$type/") { ex ->
                requests.incrementAndGet()
                val id = ex.requestURI.path.substringAfterLast('/').toIntOrNull()
                val item = titles(type).firstOrNull { it["id"]!!.jsonPrimitive.int == id }
                if (item == null) {
                    StubServer.respond(ex, 404, """{"status_code":34,"status_message":"The resource you requested could not be found."}""")
                } else {
                    StubServer.respond(ex, 200, item.toString())
                }
            }
        }
        return this
    }

    private fun titles(type: String) = data[type]!!.jsonArray.map { it.jsonObject }

    private fun search(type: String, query: String, year: Int?): List<JsonObject> {
        val nameKey = if (type == "movie") "title" else "name"
        val dateKey = if (type == "movie") "release_date" else "first_air_date"
        if (query.isBlank()) return emptyList()
        return titles(type)
            .filter { it[nameKey]!!.jsonPrimitive.content.contains(query.trim(), ignoreCase = true) }
            .filter { year == null || it[dateKey]!!.jsonPrimitive.content.startsWith("$year") }
            // Search results carry genre ids, not genres.
            .map { JsonObject(it - "genres") }
    }
}
