package com.renmeza.utils.gps

/**
 * A GPX track: the workout's route as segments of track points.
 */
class Track {
    private val segments: MutableList<TrackSegment> = mutableListOf()

    fun addTrackSegment(segment: TrackSegment) {
        segments.add(segment)
    }

    fun getSegments(): List<TrackSegment> = segments
}
