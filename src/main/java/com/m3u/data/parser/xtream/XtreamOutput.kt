package com.m3u.data.parser.xtream

/**
 * What the server tells about an account before its streams are read: the categories of each
 * kind, the output formats the account may play and the protocol and port to play them from.
 */
data class XtreamOutput(
    val liveCategories: List<XtreamCategory> = emptyList(),
    val vodCategories: List<XtreamCategory> = emptyList(),
    val serialCategories: List<XtreamCategory> = emptyList(),
    val allowedOutputFormats: List<String> = emptyList(),
    val serverProtocol: String = "http",
    val port: Int? = null
)
