// Stand-in for the app maker's device service (a licence server), on StubServer under
// `/api/v1/devices/`: register, hello, pairing token, list / add / confirm playlist URLs. Devices
// and their playlist URLs are kept in memory, so a URL added for a device is what that device's
// polling receives. Its entitlement answer always refuses (NO_ENTITLEMENT), whatever the request
// says; nothing configures it. Version info comes from this stand-in's own configuration:
// `forceUpdate` / `softUpdate` below, first read from the system property `m3u.stub.update`
// (`force` or `soft`). The X-Device-Register-Secret header is not checked.
package com.m3u.stubs

import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object DeviceServiceStub {
    class PlaylistUrl(
        val id: String,
        val playlistUrl: String,
        val playlistName: String,
        val format: String,
        val epgUrl: String?,
        val metadata: Map<String, String>?,
        val addedAt: String = Instant.now().toString(),
        @Volatile var confirmed: Boolean = false
    )

    class Device(
        val deviceId: String,
        val supportCode: String,
        val platformDeviceId: String,
        val appInstanceId: String,
        val playlistUrls: MutableList<PlaylistUrl> = java.util.Collections.synchronizedList(mutableListOf())
    )

    /** How many hellos have come in. */
    val hellos = java.util.concurrent.atomic.AtomicInteger()

    /** The refusal every hello carries. */
    const val ENTITLEMENT_STATUS = "NO_ENTITLEMENT"

    @Volatile var forceUpdate = System.getProperty("m3u.stub.update") == "force"
    @Volatile var softUpdate = System.getProperty("m3u.stub.update") == "soft"
    @Volatile var latestVersion = "99.0.0"
    @Volatile var updateUrl = "https://tvportal.example"

    val devices = ConcurrentHashMap<String, Device>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val ids = AtomicInteger()

    fun start(): DeviceServiceStub {
        StubServer.context("/api/v1/devices/") { ex -> handle(ex) }
        return this
    }

    /** Adds a playlist URL for [deviceId], as the pairing page does. */
    fun addPlaylistUrl(
        deviceId: String,
        playlistUrl: String,
        playlistName: String,
        format: String,
        epgUrl: String? = null,
        metadata: Map<String, String>? = null
    ): PlaylistUrl {
        val url = PlaylistUrl("url-${ids.incrementAndGet()}", playlistUrl, playlistName, format, epgUrl, metadata)
        devices.getValue(deviceId).playlistUrls += url
        return url
    }

    private fun handle(ex: HttpExchange) {
        val parts = ex.requestURI.path.removePrefix("/api/v1/devices/").trim('/').split('/')
        val post = ex.requestMethod == "POST"
        when {
            post && parts == listOf("register") -> register(ex, body(ex))
            post && parts == listOf("hello") -> hello(ex, body(ex))
            else -> {
                val device = devices[parts[0]] ?: return fail(ex, 404, "DEVICE_NOT_FOUND", "Unknown device")
                when {
                    post && parts.drop(1) == listOf("pairing-token") -> {
                        val token = UUID.randomUUID().toString()
                        tokens[token] = device.deviceId
                        ok(ex, buildJsonObject {
                            put("token", token)
                            put("expiresIn", 600)
                            put("webUrl", "${StubServer.baseUrl}pair?token=$token")
                        })
                    }
                    parts.drop(1) == listOf("playlist-urls") && post -> {
                        val b = body(ex)
                        val url = addPlaylistUrl(
                            device.deviceId, b.string("playlistUrl")!!, b.string("playlistName")!!,
                            b.string("format")!!, null,
                            (b["metadata"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content }
                        )
                        ok(ex, buildJsonObject { put("id", url.id); put("isNew", true) })
                    }
                    parts.drop(1) == listOf("playlist-urls") -> ok(ex, buildJsonObject {
                        put("deviceId", device.deviceId)
                        put("playlists", buildJsonArray {
                            synchronized(device.playlistUrls) { device.playlistUrls.toList() }.forEach { add(it.toJson()) }
                        })
                    })
                    post && parts.size == 4 && parts[1] == "playlist-urls" && parts[3] == "confirm" -> {
                        val url = device.playlistUrls.firstOrNull { it.id == parts[2] }
                            ?: return fail(ex, 404, "URL_NOT_FOUND", "Unknown playlist URL")
                        url.confirmed = true
                        ok(ex, null)
                    }
                    else -> fail(ex, 404, "NOT_FOUND", "No such endpoint")
                }
            }
        }
    }

    private fun register(ex: HttpExchange, b: JsonObject) {
        val platformDeviceId = b.string("platformDeviceId").orEmpty()
        val appInstanceId = b.string("appInstanceId").orEmpty()
        var isNew = false
        val device = synchronized(devices) {
            devices.values.firstOrNull { it.platformDeviceId == platformDeviceId && it.appInstanceId == appInstanceId }
                ?: Device(
                    deviceId = "dev-${ids.incrementAndGet()}",
                    supportCode = "SC-%04d".format(ids.incrementAndGet()),
                    platformDeviceId = platformDeviceId,
                    appInstanceId = appInstanceId
                ).also { devices[it.deviceId] = it; isNew = true }
        }
        ok(ex, buildJsonObject {
            put("deviceId", device.deviceId)
            put("supportCode", device.supportCode)
            put("status", "ACTIVE")
            put("isNew", isNew)
            put("versionInfo", versionInfo(b.string("appVersion")))
        })
    }

    private fun hello(ex: HttpExchange, b: JsonObject) {
        hellos.incrementAndGet()
        val device = devices[b.string("deviceId").orEmpty()]
            ?: devices.values.firstOrNull { it.platformDeviceId == b.string("platformDeviceId") }
            ?: return fail(ex, 404, "DEVICE_NOT_FOUND", "Unknown device")
        ok(ex, buildJsonObject {
            put("deviceId", device.deviceId)
            put("supportCode", device.supportCode)
            put("status", "ACTIVE")
            put("versionInfo", versionInfo(b.string("appVersion")))
            put("entitlement", buildJsonObject {
                put("status", ENTITLEMENT_STATUS)
                put("paywallUrl", "https://portal.example/manage-device-smart.html?device_id=${device.deviceId}")
            })
        })
    }

    private fun versionInfo(appVersion: String?): JsonObject {
        val current = appVersion ?: "0"
        val needsUpdate = forceUpdate || softUpdate
        return buildJsonObject {
            put("currentVersion", current)
            put("latestVersion", if (needsUpdate) latestVersion else current)
            put("minimumVersion", if (forceUpdate) latestVersion else current)
            put("needsUpdate", needsUpdate)
            put("forceUpdate", forceUpdate)
            put("updateUrl", updateUrl)
        }
    }

    private fun PlaylistUrl.toJson() = buildJsonObject {
        put("id", id)
        put("playlistUrl", playlistUrl)
        put("playlistName", playlistName)
        put("format", format)
        epgUrl?.let { put("epgUrl", it) }
        put("addedAt", addedAt)
        metadata?.let { m -> put("metadata", buildJsonObject { m.forEach { (k, v) -> put(k, v) } }) }
    }

    private fun body(ex: HttpExchange): JsonObject =
        Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString().ifBlank { "{}" }).jsonObject

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonElement)?.takeIf { it != JsonNull }?.jsonPrimitive?.contentOrNull

    private fun ok(ex: HttpExchange, data: JsonObject?) =
        StubServer.respond(ex, 200, buildJsonObject {
            put("success", true)
            if (data != null) put("data", data)
        }.toString())

    private fun fail(ex: HttpExchange, code: Int, errorCode: String, message: String) =
        StubServer.respond(ex, code, buildJsonObject {
            put("success", false)
            put("error", buildJsonObject { put("code", errorCode); put("message", message) })
        }.toString())
}
