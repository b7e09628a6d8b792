package com.m3u.data.parser.xtream

import android.util.Log
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import network.LazyFlowHolder
import okhttp3.Request

/**
 * Reads one JSON answer of the Xtream API; a failed request or an answer that does not decode
 * gives null.
 */
internal inline fun <reified T : Any> XtreamInfoBlock(
    url: String,
    client: LazyFlowHolder,
    @Suppress("UNUSED_PARAMETER") type: KClass<T>
): T? = readBody(url, client)?.let { body ->
    runCatching { client.json.decodeFromString(serializer<T>(), body) }
        .onFailure { Log.e("XtreamParser", "Cannot decode ${url.substringBefore('?')}", it) }
        .getOrNull()
}

/**
 * Reads a category list; a failed request or an answer that does not decode gives null.
 */
internal fun XtreamCategoryBlock(
    url: String,
    client: LazyFlowHolder
): List<XtreamCategory>? = readBody(url, client)?.let { body ->
    runCatching { client.json.decodeFromString(ListSerializer(XtreamCategory.serializer()), body) }
        .onFailure { Log.e("XtreamParser", "Cannot decode ${url.substringBefore('?')}", it) }
        .getOrNull()
}

@PublishedApi
internal fun readBody(url: String, client: LazyFlowHolder): String? = try {
    val request = Request.Builder()
        .url(url)
        .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
        .build()
    client.client.newCall(request).execute().use { response ->
        if (response.isSuccessful) response.body?.string() else {
            Log.e("XtreamParser", "HTTP ${response.code} for ${url.substringBefore('?')}")
            null
        }
    }
} catch (e: Exception) {
    Log.e("XtreamParser", "Request failed for ${url.substringBefore('?')}", e)
    null
}
