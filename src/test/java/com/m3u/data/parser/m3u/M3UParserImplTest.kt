package com.m3u.data.parser.m3u

import org.junit.Assert.assertEquals
import org.junit.Test

class M3UParserImplTest {
    private fun parse(text: String) = M3UParserImpl().parse(text.byteInputStream()).toList()

    @Test
    fun extinfAttributesTitleAndPropertiesGoToTheFollowingUrl() {
        val entries = parse(
            """
            #EXTM3U x-tvg-url="http://h/guide.xml"
            #EXTINF:-1 tvg-id="a.id" tvg-name="A" tvg-logo="http://h/a.png" group-title="News, World",A, the channel
            #KODIPROP:inputstream.adaptive.license_type=clearkey
            #KODIPROP:inputstream.adaptive.license_key=k1:k2
            http://h/a.m3u8

            #EXTINF:120.5,Film
            #EXTGRP:Movies
            http://h/film.mp4
            http://h/bare.ts
            """.trimIndent()
        )
        assertEquals(3, entries.size)
        val a = entries[0]
        assertEquals(listOf("a.id", "A", "http://h/a.png", "News, World", "A, the channel", "http://h/a.m3u8"),
            listOf(a.id, a.name, a.cover, a.group, a.title, a.url))
        assertEquals(-1.0, a.duration, 0.0)
        assertEquals("clearkey" to "k1:k2", a.licenseType to a.licenseKey)
        assertEquals(listOf(120.5, "Movies", "Film"), listOf(entries[1].duration, entries[1].group, entries[1].title))
        assertEquals("http://h/bare.ts" to "http://h/bare.ts", entries[2].title to entries[2].url)
    }
}
