package com.m3u.data.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChannelFieldComputationTest {
    @Test
    fun contentTypeFollowsTheUrlPathInOrder() {
        assertEquals("LIVE", ChannelFieldComputation.detectContentType("http://h/live/u/p/1.ts"))
        assertEquals("MOVIE", ChannelFieldComputation.detectContentType("http://h/MOVIE/u/p/2.mp4"))
        assertEquals("SERIES", ChannelFieldComputation.detectContentType("http://h/series/u/p/3.mkv"))
        assertEquals("LIVE", ChannelFieldComputation.detectContentType("http://h/live/series/4"))
        assertEquals("UNKNOWN", ChannelFieldComputation.detectContentType("http://h/stream.m3u8"))
    }

    @Test
    fun seriesKeyPrefersANumericRelationIdThenTheTitle() {
        assertEquals("xtream_42", ChannelFieldComputation.extractSeriesKey("Show S01E02", "42"))
        assertEquals(
            ChannelFieldComputation.extractSeriesKey("Show S01E02 Pilot", null),
            ChannelFieldComputation.extractSeriesKey("show 1x05", "abc")
        )
        assertNull(ChannelFieldComputation.extractSeriesKey("S01E01", null))
    }
}
