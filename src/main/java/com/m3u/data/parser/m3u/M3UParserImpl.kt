package com.m3u.data.parser.m3u

import java.io.InputStream

/**
 * Reads #EXTM3U playlists: an #EXTINF line (duration, key="value" attributes, title after the
 * first comma outside quotes), optional #EXTGRP and #KODIPROP lines, then the URL line.
 */
class M3UParserImpl : M3UParser {
    override fun parse(input: InputStream): Sequence<M3UData> = sequence {
        val reader = input.bufferedReader()
        var current: M3UData? = null
        while (true) {
            val line = reader.readLine()?.trim() ?: break
            when {
                line.isEmpty() -> continue
                line.startsWith(EXT_M3U) -> continue
                line.startsWith(EXT_INF) -> current = parseExtInf(line.substring(EXT_INF.length))
                line.startsWith(EXT_GRP) -> {
                    val entry = current ?: M3UData()
                    current = if (entry.group.isEmpty()) entry.copy(group = line.substring(EXT_GRP.length).trim()) else entry
                }
                line.startsWith(KODI_PROP) -> {
                    val entry = current ?: M3UData()
                    val property = line.substring(KODI_PROP.length)
                    val key = property.substringBefore('=').trim()
                    val value = property.substringAfter('=', "").trim()
                    current = when (key) {
                        LICENSE_TYPE -> entry.copy(licenseType = value)
                        LICENSE_KEY -> entry.copy(licenseKey = value)
                        else -> entry
                    }
                }
                line.startsWith("#") -> continue
                else -> {
                    // A URL without an #EXTINF line before it is kept, titled by its URL.
                    val entry = current ?: M3UData(title = line)
                    yield(entry.copy(url = line))
                    current = null
                }
            }
        }
    }

    private fun parseExtInf(content: String): M3UData {
        val titleStart = firstCommaOutsideQuotes(content)
        val head = if (titleStart >= 0) content.substring(0, titleStart) else content
        val title = if (titleStart >= 0) content.substring(titleStart + 1).trim() else ""
        val duration = head.trim().substringBefore(' ').toDoubleOrNull() ?: -1.0
        val attributes = ATTRIBUTE.findAll(head).associate { it.groupValues[1].lowercase() to it.groupValues[2].trim() }
        return M3UData(
            id = attributes["tvg-id"].orEmpty(),
            name = attributes["tvg-name"].orEmpty(),
            cover = attributes["tvg-logo"].orEmpty(),
            group = attributes["group-title"].orEmpty(),
            title = title.ifEmpty { attributes["tvg-name"].orEmpty() },
            duration = duration
        )
    }

    private fun firstCommaOutsideQuotes(content: String): Int {
        var quoted = false
        content.forEachIndexed { index, char ->
            when {
                char == '"' -> quoted = !quoted
                char == ',' && !quoted -> return index
            }
        }
        return -1
    }

    private companion object {
        const val EXT_M3U = "#EXTM3U"
        const val EXT_INF = "#EXTINF:"
        const val EXT_GRP = "#EXTGRP:"
        const val KODI_PROP = "#KODIPROP:"
        const val LICENSE_TYPE = "inputstream.adaptive.license_type"
        const val LICENSE_KEY = "inputstream.adaptive.license_key"
        val ATTRIBUTE = Regex("""([\w-]+)="([^"]*)"""")
    }
}
