/*
 * Downloads one EPG source over HTTP with the repository's client, parses it and sends each
 * programme into a producer channel, recording any failure as a readable message in the shared
 * state map keyed by URL. load first clears this URL's old message, then runs the request and
 * turns network exceptions or non-2xx statuses into messages. After that it unpacks a .gz body
 * when needed and streams the parsed programmes. Every failure path calls postError and returns,
 * so the channel only gets programmes from a source that opened and parsed.
 */
package app.epg3

import app.epg2.EpgProgramme
import com.m3u.data.repository.programme.ProgrammeRepositoryImpl
import java.io.BufferedInputStream
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.ZipException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request
import org.xmlpull.v1.XmlPullParserException

class EpgDownloadCoroutine(
    private val loadContext: ProgrammeRepositoryImpl,
    private val url: String,
) {
    suspend fun load(scope: ProducerScope<EpgProgramme>) {
        with(loadContext) {
            val cur = state.value
            // A copy without this URL's entry is assigned back to state, so an old error for it is
            // cleared before this attempt.
            val newErr = cur.toMutableMap()
            newErr.remove(url)
            state.value = newErr

            val request = Request.Builder()
                .url(url)
                .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .build()

            val response =
                try {
                    // The specific catches must come before IOException, since all of them
                    // subclass it and the first matching catch wins.
                    client.newCall(request).execute()
                } catch (e: UnknownHostException) {
                    postError(url, "Cannot reach server — check internet connection or URL")
                    return
                } catch (e: ConnectException) {
                    postError(url, "Connection refused — server may be down")
                    return
                } catch (e: SocketTimeoutException) {
                    postError(url, "Connection timed out — server not responding")
                    return
                } catch (e: SSLException) {
                    postError(url, "SSL/TLS error — try using http:// instead of https://")
                    return
                } catch (e: IOException) {
                    postError(url, "Network error — ${e.message ?: "check your connection"}")
                    return
                }

            // A missing header becomes empty, so the gzip check below treats it as not encoded.
            val contentEncoding = response.header("Content-Encoding") ?: ""
            val statusCode = response.code

            if (!response.isSuccessful) {
                // The first matching branch wins, so 404 gets its own text, 418 falls to the
                // 400..499 branch and a 304 ends in "HTTP error 304".
                val message = when (statusCode) {
                    401 -> "Authentication required (401) — credentials needed"
                    403 -> "Access denied (403) — check if the URL is correct"
                    404 -> "Not found (404) — the EPG source may have moved or been removed"
                    429 -> "Too many requests (429) — try again later"
                    400 -> "Bad request (400) — the URL may be malformed"
                    500 -> "Server error (500) — the EPG provider is having issues"
                    502 -> "Bad gateway (502) — the EPG provider is temporarily unavailable"
                    503 -> "Service unavailable (503) — the EPG provider is temporarily down"
                    in 400..499 -> "Client error ($statusCode) — check the EPG URL"
                    in 500..599 -> "Server error ($statusCode) — the EPG provider is having issues"
                    else -> "HTTP error $statusCode"
                }
                postError(url, message)
                // The body is never read on this path, so it is closed here.
                response.close()
                return
            }

            // A *.gz file that the server did not send gzip-encoded is decompressed here.
            val isGzip =
                (response.request.url.pathSegments.lastOrNull()?.endsWith(".gz") == true) &&
                    !(contentEncoding.contains("gzip"))

            try {
                response.use {
                    var raw =
                        response.body?.byteStream() ?: run {
                            postError(
                                url,
                                "Empty response — server returned no data",
                            )
                            // This return leaves load itself, and response.use still closes the
                            // response.
                            return
                        }
                    if (isGzip) {
                        raw = BufferedInputStream(GZIPInputStream(raw))
                    }

                    raw.use { input ->
                        // Parsed on the IO dispatcher; every programme is counted and sent on.
                        var count = 0
                        // parse emits into this flow on the IO dispatcher, while send runs in the
                        // caller's context and suspends while the channel is full.
                        flow { parser.parse(input, this) }
                            .flowOn(Dispatchers.IO)
                            .collect { programme ->
                                count++
                                scope.send(programme)
                            }
                        // Catches sources that parse without error but yield nothing.
                        if (count == 0) {
                            postError(
                                url,
                                "No programmes found — the file may be empty or in an unsupported format",
                            )
                        }
                    }
                }
            } catch (e: ZipException) {
                // ZipException subclasses IOException, so it must be caught first; it can come
                // from a bad gzip header or from data during parsing.
                postError(url, "Invalid gzip file — the file may be corrupted")
            } catch (e: XmlPullParserException) {
                postError(url, "Invalid XML format — not a valid XMLTV file")
            } catch (e: IOException) {
                postError(url, "Error reading EPG data — ${e.message ?: "connection interrupted"}")
            }
        }
    }

    /**
     * Replaces any earlier message for the URL, again by assigning a new map.
     */
    private fun postError(
        url: String,
        errorMsg: String,
    ) {
        with(loadContext) {
            val newErr = state.value.toMutableMap()
            newErr[url] = errorMsg
            state.value = newErr
        }
    }
}
