package com.renmeza.utils.gps

class TrackSegment {
    var points: MutableList<TrackPoint> = mutableListOf()

    /**
     * Constructor to initialize the track segment with an optional list of track points.
     * @param points The list of track points in the segment.
     */
    constructor(points: MutableList<TrackPoint> = mutableListOf()) {
        // The given list is kept as is, not copied, so later changes made through the caller's
        // reference show up here.
        this.points = points
    }

    fun addTrackPoint(point: TrackPoint) {
        points.add(point)
    }

    /**
     * removeAt throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    fun removeTrackPoint(index: Int) {
        points.removeAt(index)
    }

    fun clearTrackPoints() {
        points.clear()
    }
}
