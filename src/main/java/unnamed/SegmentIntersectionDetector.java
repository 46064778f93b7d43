/*
 * Tests pairs of segments for proper intersections and records the hits; each segment is given as
 * a start index into a coordinate sequence. copy is the callback for each pair. It skips a segment
 * compared with itself and can limit tests to pairs that touch a sequence end. On a hit it stores
 * the four endpoints and the intersection point, raises the count, and adds the point to a list
 * when collecting. When not started, the first hit ends the work: copy returns early and isDone
 * reports true.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class SegmentIntersectionDetector implements CopyOperation {
    /**
     * false means stop after the first intersection; createStarted and createStartedNotCollecting
     * set it to true so that every hit is found.
     */
    public boolean started = false;
    public LineIntersector lineIntersector;
    /**
     * When true, a pair is tested only if at least one of its two segments lies at an end of its
     * sequence.
     */
    public boolean restricted = false;
    public Coordinate lastPoint = null;
    public Coordinate[] lastSegment = null;
    public List points = new ArrayList();
    public int count = 0;
    public boolean collectPoints = true;

    public static SegmentIntersectionDetector createStarted(LineIntersector lineIntersector) {
        SegmentIntersectionDetector segmentIntersectionDetector = new SegmentIntersectionDetector(lineIntersector);
        segmentIntersectionDetector.setStarted(true);
        return segmentIntersectionDetector;
    }

    public static SegmentIntersectionDetector create(LineIntersector lineIntersector) {
        return new SegmentIntersectionDetector(lineIntersector);
    }

    public static SegmentIntersectionDetector createStartedNotCollecting(LineIntersector lineIntersector) {
        SegmentIntersectionDetector segmentIntersectionDetector = new SegmentIntersectionDetector(lineIntersector);
        segmentIntersectionDetector.setStarted(true);
        segmentIntersectionDetector.setCollectPoints(false);
        return segmentIntersectionDetector;
    }

    public SegmentIntersectionDetector(LineIntersector lineIntersector) {
        this.lastPoint = null;
        this.lineIntersector = lineIntersector;
    }

    @Override
    public void copy(CoordinateSequence coordinateSequence, int index, CoordinateSequence otherSequence, int otherIndex) {
        // In not-started mode one recorded hit is enough, so later calls do nothing.
        if (!this.started && hasIntersection()) {
            return;
        }
        // Skips comparing a segment with itself; two segments of the same sequence at different
        // indexes are still tested.
        if (coordinateSequence != otherSequence || index != otherIndex) {
            // when restricted, only segments at a sequence end are tested
            if (!this.restricted || isEndpoint(coordinateSequence, index) || isEndpoint(otherSequence, otherIndex)) {
                // index + 1 must be a valid position, so each index may be at most size - 2.
                Coordinate start = coordinateSequence.getCoordinates()[index];
                Coordinate end = coordinateSequence.getCoordinates()[index + 1];
                Coordinate otherStart = otherSequence.getCoordinates()[otherIndex];
                Coordinate otherEnd = otherSequence.getCoordinates()[otherIndex + 1];
                this.lineIntersector.computeIntersection(start, end, otherStart, otherEnd);
                // A hit is recorded only when it is both an intersection and proper; only
                // intersection point 0 is kept.
                if (this.lineIntersector.hasIntersection() && this.lineIntersector.isProper()) {
                    this.lastSegment = new Coordinate[]{start, end, otherStart, otherEnd};
                    this.lastPoint = this.lineIntersector.getIntersection(0);
                    if (this.collectPoints) {
                        this.points.add(this.lastPoint);
                    }
                    this.count++;
                }
            }
        }
    }

    public int getCount() {
        return this.count;
    }

    public Coordinate getLastPoint() {
        return this.lastPoint;
    }

    public Coordinate[] getLastSegment() {
        return this.lastSegment;
    }

    public List getPoints() {
        return this.points;
    }

    @Override
    public boolean isDone() {
        // True only in not-started mode after a hit; a started detector never reports done, so
        // every pair keeps being visited.
        return !this.started && this.lastPoint != null;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    /**
     * For a sequence of size 5, with segments starting at 0 to 3, indexes 0 and 3 count as ends (3
     * >= 5 - 2), while 1 and 2 do not.
     */
    public final boolean isEndpoint(CoordinateSequence coordinateSequence, int index) {
        if (index == 0) {
            return true;
        }
        return index >= coordinateSequence.size() - 2;
    }

    public boolean hasIntersection() {
        return this.lastPoint != null;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setCollectPoints(boolean collectPoints) {
        this.collectPoints = collectPoints;
    }
}
