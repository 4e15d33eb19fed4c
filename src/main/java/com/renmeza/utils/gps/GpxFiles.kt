/*
 * Saves a Track as GPX 1.1 XML and loads one back. GpxWriter streams segments and points through
 * Android's XmlSerializer, writing ele and time only when set. GpxReader walks the file with a
 * pull parser, building each point and segment on its start tag and attaching it to its parent
 * only on the matching end tag. Each call opens the file at the path and closes it before
 * returning.
 */
package com.renmeza.utils.gps

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Writes a track to a GPX 1.1 file: one trkseg per segment, one trkpt (lat, lon, optional ele and time) per point.
 */
class GpxWriter(private val path: String) {
    fun writeData(track: Track) {
        // FileOutputStream truncates an existing file, and use closes the stream even when
        // serialization throws, which leaves a partial file.
        FileOutputStream(File(path)).use { out ->
            val serializer = Xml.newSerializer()
            serializer.setOutput(out, "UTF-8")
            serializer.startDocument("UTF-8", true)
            serializer.startTag(null, "gpx")
            serializer.attribute(null, "version", "1.1")
            serializer.attribute(null, "xmlns", "http://www.topografix.com/GPX/1/1")
            serializer.startTag(null, "trk")
            for (segment in track.getSegments()) {
                serializer.startTag(null, "trkseg")
                for (point in segment.points) {
                    serializer.startTag(null, "trkpt")
                    serializer.attribute(null, "lat", point.latitude.toString())
                    serializer.attribute(null, "lon", point.longitude.toString())
                    // A null elevation or time omits the whole element, so reading the file back
                    // leaves that field null.
                    point.elevation?.let {
                        serializer.startTag(null, "ele").text(it.toString()).endTag(null, "ele")
                    }
                    point.time?.let {
                        serializer.startTag(null, "time").text(it).endTag(null, "time")
                    }
                    serializer.endTag(null, "trkpt")
                }
                serializer.endTag(null, "trkseg")
            }
            serializer.endTag(null, "trk")
            serializer.endTag(null, "gpx")
            serializer.endDocument()
        }
    }
}

/**
 * Reads the track of a GPX file written by [GpxWriter] (or any GPX with trkseg/trkpt).
 */
class GpxReader(private val path: String) {
    fun readData(): Track {
        val track = Track()
        FileInputStream(File(path)).use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            var segment: TrackSegment? = null
            var point: TrackPoint? = null
            // Name of the innermost open element, used to route TEXT events; it is cleared at
            // every end tag, so text after an ele or time end tag is not taken as their value.
            var tag: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        // A missing or unparsable lat or lon becomes 0.0 rather than failing the
                        // read.
                        when (parser.name) {
                            "trkseg" -> segment = TrackSegment()
                            "trkpt" -> point = TrackPoint(
                                parser.getAttributeValue(null, "lat")?.toDoubleOrNull() ?: 0.0,
                                parser.getAttributeValue(null, "lon")?.toDoubleOrNull() ?: 0.0
                            )
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "ele" -> point?.elevation = parser.text.trim().toDoubleOrNull()
                        "time" -> point?.time = parser.text.trim()
                    }
                    XmlPullParser.END_TAG -> {
                        tag = null
                        // A point reaches its segment, and a segment the track, only at its end
                        // tag, so a trkseg still open when the file ends is dropped; a trkpt
                        // outside any trkseg is dropped too, because segment is null then.
                        when (parser.name) {
                            "trkpt" -> point?.let { segment?.addTrackPoint(it) }.also { point = null }
                            "trkseg" -> segment?.let { track.addTrackSegment(it) }.also { segment = null }
                        }
                    }
                }
            }
        }
        return track
    }
}
