package xtream

import com.m3u.data.parser.xtream.XtreamInput
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Builds the player_api.php URLs of an Xtream account, and reads an account back from the URL a
 * playlist is stored under ({basic}/player_api.php?username=&password=[&type=]).
 */
object XtreamUrlBuilder {
    fun buildInfoUrl(basicUrl: String, username: String, password: String): String =
        apiUrl(basicUrl, username, password).build().toString()

    fun buildApiUrl(basicUrl: String, username: String, password: String, action: String): String =
        apiUrl(basicUrl, username, password)
            .addQueryParameter("action", action)
            .build()
            .toString()

    fun xmlUrl(basicUrl: String, username: String, password: String): String =
        requireNotNull(basicUrl.toHttpUrlOrNull()) { "Invalid server url: $basicUrl" }
            .newBuilder()
            .addPathSegment("xmltv.php")
            .addQueryParameter("username", username)
            .addQueryParameter("password", password)
            .build()
            .toString()

    /**
     * The URL a playlist of this account is stored under. A port, when given, replaces the one of
     * the basic URL together with the protocol.
     */
    fun playlistUrl(input: XtreamInput, serverProtocol: String, port: Int?): String {
        val builder = apiUrl(input.basicUrl, input.username, input.password)
        if (port != null) {
            builder.scheme(serverProtocol).port(port)
        }
        input.type?.let { builder.addQueryParameter("type", it) }
        return builder.build().toString()
    }

    /**
     * Null when the URL is no HTTP URL or lacks the username or password parameter.
     */
    fun parse(url: String): XtreamInput? {
        val httpUrl = url.toHttpUrlOrNull() ?: return null
        val username = httpUrl.queryParameter("username") ?: return null
        val password = httpUrl.queryParameter("password") ?: return null
        val segments = httpUrl.pathSegments
            .filter { it.isNotEmpty() }
            .let { if (it.lastOrNull() == "player_api.php" || it.lastOrNull() == "get.php") it.dropLast(1) else it }
        val basicUrl = httpUrl.newBuilder()
            .query(null)
            .encodedPath("/")
            .apply { segments.forEach { addPathSegment(it) } }
            .build()
            .toString()
            .removeSuffix("/")
        return XtreamInput(basicUrl, username, password, httpUrl.queryParameter("type"))
    }

    fun parseCredentials(url: String): XtreamInput? = parse(url)

    fun parseAndStripCredentials(url: String): XtreamInput? = parse(url)

    private fun apiUrl(basicUrl: String, username: String, password: String) =
        requireNotNull(basicUrl.toHttpUrlOrNull()) { "Invalid server url: $basicUrl" }
            .newBuilder()
            .addPathSegment("player_api.php")
            .addQueryParameter("username", username)
            .addQueryParameter("password", password)
}
