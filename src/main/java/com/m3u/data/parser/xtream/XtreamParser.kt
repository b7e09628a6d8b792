package com.m3u.data.parser.xtream

import kotlinx.coroutines.flow.Flow

interface XtreamParser {
    suspend fun fetchServerInfo(config: XtreamInput): XtreamInfo

    suspend fun getXtreamOutput(config: XtreamInput): XtreamOutput

    fun parseStreams(config: XtreamInput): Flow<XtreamData>
}
