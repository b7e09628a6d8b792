/*
 * Hilt module in the singleton component that maps each parser interface to its implementation, so
 * injecting M3UParser, XtreamParser or EpgParser yields M3UParserImpl, XtreamParserImpl or
 * EpgParserImpl.
 */
package com.m3u.data.parser

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.m3u.data.parser.epg.EpgParser
import com.m3u.data.parser.epg.EpgParserImpl
import com.m3u.data.parser.m3u.M3UParser
import com.m3u.data.parser.m3u.M3UParserImpl
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.parser.xtream.XtreamParserImpl

@Module
@InstallIn(SingletonComponent::class)
interface ParserModule {
    /**
     * Unscoped binding: unless M3UParserImpl carries a scope itself, each injection gets a new
     * instance.
     */
    @Binds
    fun bindM3UParser(parser: M3UParserImpl): M3UParser

    @Binds
    fun bindXtreamParser(parser: XtreamParserImpl): XtreamParser

    /**
     * EpgParserImpl is supplied wherever an EpgParser is injected.
     */
    @Binds
    fun bindEpgParser(parser: EpgParserImpl): EpgParser
}
