package com.m3u.data.parser.epg

import android.util.Xml
import app.epg2.EpgProgramme
import app.epg2.XmlHelper
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector
import org.xmlpull.v1.XmlPullParser

class EpgParserImpl : EpgParser {
    /**
     * Sends one EpgProgramme per programme element directly under the root element and skips all other
     * children.
     */
    override suspend fun parse(
        stream: InputStream,
        collector: FlowCollector<EpgProgramme>
    ) {
        val e = Xml.newPullParser()
        e.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        e.setInput(stream, null)

        // Advance to the root <tv> element
        while (e.name != "tv") {
            if (e.next() == XmlPullParser.END_DOCUMENT) return
        }

        // Stops at the first END_TAG, which is the close of the root, since each child is consumed
        // fully in the loop body.
        while (e.next() != XmlPullParser.END_TAG) {
            if (e.eventType != XmlPullParser.START_TAG) continue
            if (e.name != "programme") {
                XmlHelper.skipTag(e)
                continue
            }

            e.require(XmlPullParser.START_TAG, null, "programme")
            var desc: String? = null
            var icon: String? = null
            var title: String? = null

            val start = e.getAttributeValue(null, "start")
            val stop = e.getAttributeValue(null, "stop")
            val channel = e.getAttributeValue(null, "channel")
            val categories = arrayListOf<String>()

            // Reads the children of a programme until its own END_TAG.
            while (e.next() != XmlPullParser.END_TAG) {
                if (e.eventType != XmlPullParser.START_TAG) continue
                val name = e.name
                if (name == null) {
                    XmlHelper.skipTag(e)
                    continue
                }

                when(name) {
                    "desc" -> {
                        // A malformed desc becomes null instead of failing the whole feed.
                        desc = try {
                            e.require(XmlPullParser.START_TAG, null, "desc")
                            XmlHelper.readText(e).also { e.require(XmlPullParser.END_TAG, null, "desc") }
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    "category" -> {
                        // Unlike desc, title and icon, a malformed category is not caught and ends
                        // parsing.
                        e.require(XmlPullParser.START_TAG, null, "category")
                        val cat = XmlHelper.readText(e)
                        e.require(XmlPullParser.END_TAG, null, "category")
                        categories.add(cat)
                    }
                    "icon" -> {
                        icon = try {
                            e.require(XmlPullParser.START_TAG, null, "icon")
                            // The src attribute must be read before nextTag moves past the start tag.
                            e.getAttributeValue(null, "src")
                                .also {
                                    // Icon is expected to be empty, so the next tag must be its
                                    // END_TAG.
                                    e.nextTag()
                                    e.require(XmlPullParser.END_TAG, null, "icon")
                                }
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    "title" -> {
                        title = try {
                            e.require(XmlPullParser.START_TAG, null, "title")
                            XmlHelper.readText(e).also { e.require(XmlPullParser.END_TAG, null, "title") }
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    else -> {
                        XmlHelper.skipTag(e)
                    }
                }
            }
            // Confirms the inner loop ended on this programme's close and not a nested one.
            e.require(XmlPullParser.END_TAG, null, "programme")

            val programme = EpgProgramme(
                channel, start, stop, title, desc, icon,
                categories = categories
            )
            // Suspends until the collector has taken it, so parsing keeps pace with the consumer.
            collector.emit(programme)
        }
    }
}
