package com.m3u.data.parser.m3u

import java.io.InputStream

interface M3UParser {
    /**
     * Reads the entries of an M3U playlist one by one as the sequence is iterated.
     */
    fun parse(input: InputStream): Sequence<M3UData>
}
