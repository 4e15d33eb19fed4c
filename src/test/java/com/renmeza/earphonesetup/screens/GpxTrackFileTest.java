/*
 * Writes a two-segment track to a GPX file with GpxWriter, reads it back with GpxReader, and
 * checks that the segment break, point counts, coordinates, elevation and time survive the round
 * trip. It also checks that a point written without elevation or time comes back with a null
 * elevation.
 */
package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renmeza.utils.gps.GpxReader;
import com.renmeza.utils.gps.GpxWriter;
import com.renmeza.utils.gps.Track;
import com.renmeza.utils.gps.TrackPoint;
import com.renmeza.utils.gps.TrackSegment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A workout's route is kept as a GPX file and read back point for point when its record is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GpxTrackFileTest {

    /**
     * TemporaryFolder gives each test run a fresh directory and deletes it afterwards, so the
     * written file never outlives the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void routeWrittenToGpxReadsBackSegmentsAndPoints() throws Exception {
        Track track = new Track();
        TrackSegment first = new TrackSegment(new ArrayList<>());
        first.addTrackPoint(new TrackPoint(22.5431, 114.0579, 12.5, "2025-04-11T16:30:00Z"));
        // This point has neither elevation nor time, so the reader must treat the missing field as
        // absent (null), not as zero.
        first.addTrackPoint(new TrackPoint(22.5440, 114.0590, null, null));
        // The second segment checks that segment breaks are kept: a reader merging them would give
        // one segment of three points and fail the first size check.
        TrackSegment second = new TrackSegment(new ArrayList<>());
        second.addTrackPoint(new TrackPoint(22.5450, 114.0600, 13.0, "2025-04-11T16:35:00Z"));
        track.addTrackSegment(first);
        track.addTrackSegment(second);
        File file = new File(folder.getRoot(), "202504111630.gpx");

        new GpxWriter(file.getPath()).writeData(track);
        List<TrackSegment> segments = new GpxReader(file.getPath()).readData().getSegments();

        assertEquals(2, segments.size());
        assertEquals(2, segments.get(0).getPoints().size());
        TrackPoint start = segments.get(0).getPoints().get(0);
        // Coordinates pass through the file as text, so they are compared within 1e-9 rather than
        // exactly.
        assertEquals(22.5431, start.getLatitude(), 1e-9);
        assertEquals(114.0579, start.getLongitude(), 1e-9);
        assertEquals(12.5, start.getElevation(), 1e-9);
        assertEquals("2025-04-11T16:30:00Z", start.getTime());
        assertNull(segments.get(0).getPoints().get(1).getElevation());
        // This longitude differs from both points of the first segment, so it shows that the
        // second segment kept its own point.
        assertEquals(114.0600, segments.get(1).getPoints().get(0).getLongitude(), 1e-9);
    }
}
