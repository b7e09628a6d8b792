package com.m3u.data.parser

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.epg2.XmlReadable
import app.epg2.XmlHelper
import m3u.M3UParser
import m3u.M3UParserImpl
import xtream.XtreamParser
import xtream.XtreamParserImpl

/**
 * Hilt binding module that maps each parser interface to its implementation for the whole
 * application scope.
 */
@Module
@InstallIn(SingletonComponent::class)
interface ParserModule {
    /**
     * Requests for M3UParser receive M3UParserImpl.
     */
    @Binds
    fun bindM3UParser(parser: M3UParserImpl): M3UParser

    @Binds
    fun bindXtreamParser(parser: XtreamParserImpl): XtreamParser

    /**
     * XmlHelper is supplied wherever an XmlReadable is injected.
     */
    @Binds
    fun bindEpgParser(parser: XmlHelper): XmlReadable
}
