package com.m3u.data.parser.epg

import app.epg2.EpgProgramme
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads an XMLTV document and hands each programme to the collector as it is read.
 */
interface EpgParser {
    suspend fun parse(stream: InputStream, collector: FlowCollector<EpgProgramme>)
}
