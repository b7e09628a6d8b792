package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of player_api.php without an action: the account and the server.
 */
@Serializable
data class XtreamInfo(
    @SerialName("user_info")
    val userInfo: UserInfo = UserInfo(),
    @SerialName("server_info")
    val serverInfo: ServerInfo = ServerInfo()
) {
    @Serializable
    data class UserInfo(
        val username: String? = null,
        val auth: Int? = null,
        val status: String? = null,
        @SerialName("exp_date")
        val expDate: String? = null,
        @SerialName("max_connections")
        val maxConnections: String? = null,
        @SerialName("allowed_output_formats")
        val allowedOutputFormats: List<String> = emptyList()
    )

    // Ports stay strings, as servers send them quoted or not.
    @Serializable
    data class ServerInfo(
        @SerialName("https_port")
        val httpsPort: String? = null,
        val port: String? = null,
        @SerialName("server_protocol")
        val serverProtocol: String? = null
    )
}
