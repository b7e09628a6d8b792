package network

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The HTTP client and the lenient JSON reader one Xtream parser shares across its requests.
 */
class LazyFlowHolder(val client: OkHttpClient) {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }
}
