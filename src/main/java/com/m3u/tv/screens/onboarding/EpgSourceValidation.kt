/*
 * Downloads an EPG document on the IO dispatcher, unzips it when it appears to be gzip, and
 * stream-parses it, counting channel and programme start tags while posting progress text. It
 * returns a status string: "error:" with a message for rejected HTTP codes, otherwise
 * "ok:channels:programmes". A parse failure keeps the counts gathered so far, while errors raised
 * while connecting are not caught here.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.runtime.MutableState
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

// ── Inline EPG validation (download + stream parse) ─────────────────────────────

internal suspend fun validateEpgSource(url: String, validationProgress: MutableState<String>): String {
    return withContext(Dispatchers.IO) {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = true
        conn.connectTimeout = 15000
        conn.readTimeout = 60000
        conn.setRequestProperty("Accept-Encoding", "gzip")
        conn.setRequestProperty("User-Agent", "Mozilla/5.0")
        conn.connect()
        val code = conn.responseCode
        // Only codes 200 through 399 pass; a 404, for example, returns "error:Server returned
        // 404".
        if (code !in 200..399) {
            conn.disconnect()
            return@withContext "error:Server returned $code"
        }

        // Download: check for gzip
        validationProgress.value = "Downloading EPG..."
        var epgInput = conn.inputStream
        // The stream is treated as gzip when the server declares gzip encoding or the URL ends in
        // .gz. If the gzip stream cannot be opened, the raw stream is read instead.
        val isGzip = conn.contentEncoding?.equals("gzip", ignoreCase = true) == true ||
            url.endsWith(".gz", ignoreCase = true)
        if (isGzip) {
            epgInput = try { GZIPInputStream(epgInput) } catch (_: Exception) { epgInput }
        }

        var channelCount = 0
        var programmeCount = 0
        try {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = false
            val parser = factory.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(BufferedReader(InputStreamReader(epgInput, Charsets.UTF_8)))

            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val tag = parser.name
                    if (tag == "channel") {
                        channelCount++
                    } else if (tag == "programme") {
                        programmeCount++
                        // Update progress every 5000 programmes
                        if (programmeCount % 5000 == 0) {
                            validationProgress.value = "Parsing... $programmeCount programs"
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (_: Exception) {
            // Partial parse is OK — the counts gathered so far are kept.
        }

        // Closing errors are ignored so that the counts are still returned, for example
        // "ok:120:35000".
        try { epgInput.close() } catch (_: Exception) {}
        conn.disconnect()
        "ok:$channelCount:$programmeCount"
    }
}
