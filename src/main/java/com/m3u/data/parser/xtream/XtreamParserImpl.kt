/*
 * Implements the Xtream client. fetchServerInfo and getXtreamOutput make one-shot requests for
 * account info and category lists, and parseStreams hands the item download to
 * SequentialStreamParser. All of them share one lazily created LazyFlowHolder built from the
 * injected OkHttpClient, which SequentialStreamParser reads through getClient. getXtreamOutput
 * works in a fixed order: server info, credential check, then up to three category requests, each
 * on Dispatchers.IO.
 */
package com.m3u.data.parser.xtream

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import network.LazyFlowHolder
import okhttp3.OkHttpClient
import xtream.XtreamUrlBuilder

class XtreamParserImpl(client: OkHttpClient) :
    XtreamParser {

    /**
     * Created on first use only, then reused by every request this instance makes.
     */
    private val clientLazy by lazy { LazyFlowHolder(client) }
    val getClient: LazyFlowHolder get() = clientLazy

    override suspend fun fetchServerInfo(
        config: XtreamInput
    ): XtreamInfo {
        val basicUrl = config.basicUrl
        val username = config.username
        val password = config.password

        // Precompute the URL
        val infoUrl = XtreamUrlBuilder.buildInfoUrl(basicUrl, username, password)
        val infoResponse: XtreamInfo? = withContext(Dispatchers.IO) {
            XtreamInfoBlock(
                url = infoUrl,
                client = getClient,
                type = XtreamInfo::class
            )
        }

        // A null result ends in IllegalStateException here, unlike getXtreamOutput, which throws a
        // message meant for the user.
        return checkNotNull(infoResponse)
    }

    override suspend fun getXtreamOutput(
        config: XtreamInput
    ): XtreamOutput {
        val basicUrl = config.basicUrl
        val username = config.username
        val password = config.password
        val type = config.type

        Log.d(
            "XtreamParserImpl",
            "getXtreamOutput called with basicUrl: $basicUrl, username: $username, type: $type"
        )

        // A null type selects all three kinds; "live", "vod" or "series" selects just one, and any
        // other value selects none, so every category list comes back empty.
        val isLivesRequired = type == null || type == "live"
        val isVODsRequired = type == null || type == "vod"
        val isSeriesRequired = type == null || type == "series"

        Log.d(
            "XtreamParserImpl",
            "Required types - Lives: $isLivesRequired, VODs: $isVODsRequired, Series: $isSeriesRequired"
        )

        // Precompute URLs with detailed logging
        val infoUrl = XtreamUrlBuilder.buildInfoUrl(basicUrl, username, password)
        Log.d("XtreamParserImpl", "Info URL built for: $basicUrl")
        
        val liveCategoriesUrl = XtreamUrlBuilder.buildApiUrl(basicUrl, username, password, "get_live_categories")
        Log.d("XtreamParserImpl", "Live categories URL built for: $basicUrl")
        
        val vodCategoriesUrl = XtreamUrlBuilder.buildApiUrl(basicUrl, username, password, "get_vod_categories")
        Log.d("XtreamParserImpl", "VOD categories URL built for: $basicUrl")
        
        val seriesCategoriesUrl = XtreamUrlBuilder.buildApiUrl(basicUrl, username, password, "get_series_categories")
        Log.d("XtreamParserImpl", "Series categories URL built for: $basicUrl")

        // Fetch server info - critical for determining if connection works
        Log.d("XtreamParserImpl", "Fetching info from: $basicUrl")
        val infoResponse: XtreamInfo? = withContext(Dispatchers.IO) {
            XtreamInfoBlock(
                url = infoUrl,
                client = getClient,
                type = XtreamInfo::class
            )
        }

        // Info is fetched before any category, so an unreachable server fails after one request
        // instead of after several.
        if (infoResponse == null) {
            Log.e("XtreamParserImpl", "Failed to fetch Xtream server info from: $basicUrl")
            throw Exception(
                "Cannot connect to Xtream server. Please check the server URL and your internet connection."
            )
        }
        
        Log.d("XtreamParserImpl", "Info fetched successfully: ${infoResponse.userInfo}")

        // Verify server authentication is valid
        val auth = infoResponse.userInfo.auth
        // Only the value 0 counts as rejected; any other value lets the method go on to the
        // categories.
        if (auth == 0) {
            Log.e("XtreamParserImpl", "Xtream auth failed: auth=${auth}, status=${infoResponse.userInfo.status}")
            throw Exception(
                "Invalid credentials. Your username or password is incorrect, or your subscription has expired."
            )
        }

        val allowedTypes = infoResponse.userInfo.allowedOutputFormats
        // A missing protocol falls back to "http", which also decides which port is returned
        // below.
        val protocol = infoResponse.serverInfo.serverProtocol ?: "http"
        // toIntOrNull turns a missing or non-numeric port, such as "abc", into null rather than
        // throwing.
        val timeShiftOnly = infoResponse.serverInfo.port?.toIntOrNull()
        val serverTimeShiftOnly = infoResponse.serverInfo.httpsPort?.toIntOrNull()

        // Safely fetch category fields (tolerate nulls from partial responses)
        Log.d("XtreamParserImpl", "Fetching live categories...")
        val liveCategories = if (isLivesRequired) {
            val fetched = withContext(Dispatchers.IO) {
                XtreamCategoryBlock(
                    url = liveCategoriesUrl,
                    client = getClient
                )
            } ?: emptyList()
            Log.d("XtreamParserImpl", "Live categories fetched: ${fetched.size}")
            fetched
        } else {
            Log.d("XtreamParserImpl", "Live categories not required, skipping")
            emptyList()
        }

        Log.d("XtreamParserImpl", "Fetching VOD categories...")
        val vodCategories = if (isVODsRequired) {
            val fetched = withContext(Dispatchers.IO) {
                XtreamCategoryBlock(
                    url = vodCategoriesUrl,
                    client = getClient
                )
            } ?: emptyList()
            Log.d("XtreamParserImpl", "VOD categories fetched: ${fetched.size}")
            fetched
        } else {
            Log.d("XtreamParserImpl", "VOD categories not required, skipping")
            emptyList()
        }

        Log.d("XtreamParserImpl", "Fetching series categories...")
        val seriesCategories = if (isSeriesRequired) {
            val fetched = withContext(Dispatchers.IO) {
                XtreamCategoryBlock(
                    url = seriesCategoriesUrl,
                    client = getClient
                )
            } ?: emptyList()
            Log.d("XtreamParserImpl", "Series categories fetched: ${fetched.size}")
            fetched
        } else {
            Log.d("XtreamParserImpl", "Series categories not required, skipping")
            emptyList()
        }

        Log.d("XtreamParserImpl", "Returning XtreamOutput with ${liveCategories.size} live, ${vodCategories.size} VOD, ${seriesCategories.size} series categories")
        
        return XtreamOutput(
            liveCategories = liveCategories,
            vodCategories = vodCategories,
            serialCategories = seriesCategories,
            allowedOutputFormats = allowedTypes,
            serverProtocol = protocol,
            port = if (protocol == "http") timeShiftOnly else serverTimeShiftOnly
        )
    }

    /**
     * Each collection builds a new SequentialStreamParser and downloads everything again; the flow
     * builder's collector is passed straight through, and flowOn moves the blocking network calls
     * and decoding to the IO dispatcher while values still reach the downstream collector in its
     * own context.
     */
    override fun parseStreams(config: XtreamInput): Flow<XtreamData> =
        flow { SequentialStreamParser(config, this@XtreamParserImpl).collectStreams(this) }
            .flowOn(Dispatchers.IO)
}
