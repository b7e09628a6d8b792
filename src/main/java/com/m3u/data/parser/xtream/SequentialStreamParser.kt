/*
 * Sends Xtream catalogue items to one collector, with one HTTP request per content kind in the
 * fixed order live, VOD, series. collectStreams picks the kinds from config.type, fetchStreamFlow
 * builds each API URL, and parseGenericStream opens the request and turns the body into a lazily
 * decoded Flow. Each kind's flow is collected to the end, and its response closed, before the next
 * request starts. The HTTP client and Json instance come from the holder of the XtreamParserImpl
 * passed in.
 */
package com.m3u.data.parser.xtream

import android.util.Log
import com.m3u.data.parser.GeoRestrictedException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.decodeToSequence
import network.LazyFlowHolder
import okhttp3.Request
import xtream.XtreamUrlBuilder

/**
 * Parses Xtream streams sequentially.
 *
 * Live, VOD and series streams are fetched one category after another and every
 * decoded item is forwarded to the collector as soon as it is read.
 */
class SequentialStreamParser(
    private val config: XtreamInput,
    private val parser: XtreamParserImpl
) {

    private fun <T> fetchStreamFlow(
        action: String,
        logMessage: String,
        serializer: DeserializationStrategy<T>
    ): Flow<T> {
        val domain = XtreamUrlBuilder.buildApiUrl(config.basicUrl, config.username, config.password, action)
        Log.d("XtreamParser", logMessage)
        return parseGenericStream(domain, serializer)
    }

    private fun <T> parseGenericStream(
        domain: String,
        serializer: DeserializationStrategy<T>
    ): Flow<T> {
        // The request runs synchronously here, when the flow is built rather than when it is
        // collected, so this needs to run off the main thread; parseStreams does that with
        // flowOn(Dispatchers.IO).
        val holder: LazyFlowHolder = parser.getClient
        val request = Request.Builder()
            .url(domain)
            .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
            .build()
        val response = holder.client.newCall(request).execute()
        val code = response.code
        // HTTP 451 is the only status that aborts the whole parse; the response is closed first
        // because no flow will exist to close it.
        if (code == 451) {
            Log.e("ParserUtils", "API call failed: 451 Unavailable For Legal Reasons")
            response.close()
            throw GeoRestrictedException("This content is not available in your region (HTTP 451)")
        }
        // Any other failure status is only logged; the caller gets an empty flow and the remaining
        // kinds still run.
        if (!response.isSuccessful) {
            Log.e("ParserUtils", "Xtream API call failed: HTTP $code for ${domain.substringBefore('?')}")
        }
        val body = if (response.isSuccessful) response.body else null
        // Items are decoded lazily from the response stream
        val items = if (body != null) {
            val stream: InputStream = body.byteStream()
            // AUTO_DETECT accepts either a top-level JSON array or whitespace-separated objects,
            // and items are decoded from the stream as the flow is collected, so the full list is
            // never built first.
            holder.json.decodeToSequence(stream, serializer, DecodeSequenceMode.AUTO_DETECT)
        } else {
            emptySequence()
        }
        // onCompletion runs on normal end, error or cancellation, so the response is closed in
        // each case, including the empty path where the body was never read.
        return items.asFlow().onCompletion { response.close() }
    }

    suspend fun collectStreams(collector: FlowCollector<XtreamData>) {
        val parseLive = config.type == null || config.type == "live"
        val parseMovies = config.type == null || config.type == "vod"
        val parseSeries = config.type == null || config.type == "series"

        Log.d("XtreamParser", "🔄 Starting SEQUENTIAL stream parsing (OOM-safe)")

        if (parseLive) {
            // Live streams are forwarded item by item
            fetchStreamFlow("get_live_streams", "📺 Fetching live streams...", XtreamLive.serializer())
                .collect { collector.emit(it) }  // Forward to terminal collector
            Log.d("XtreamParser", "✅ Live streams complete")
        }

        if (parseMovies) {
            // VOD streams are forwarded item by item
            fetchStreamFlow("get_vod_streams", "🎬 Fetching VOD streams...", XtreamVod.serializer())
                .collect { collector.emit(it) }  // Forward to terminal collector
            Log.d("XtreamParser", "✅ VOD streams complete")
        }

        if (parseSeries) {
            // Series streams are forwarded item by item
            fetchStreamFlow("get_series", "📺 Fetching series streams...", XtreamSerial.serializer())
                .collect { collector.emit(it) }  // Forward to terminal collector
            Log.d("XtreamParser", "✅ Series streams complete")
        }

        Log.d("XtreamParser", "🎉 All streams parsed successfully")
    }
}
