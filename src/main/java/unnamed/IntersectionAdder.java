/*
 * Examines segment pairs fed in through copy, asks the LineIntersector where the two segments
 * meet, and records counts and flags about the result. Intersections between neighbouring segments
 * of one string are counted but not added to the strings. Other intersections are added to both
 * strings and set hasIntersection. The same intersector is reused for every pair, so its state
 * after a call describes only the last pair examined.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

public class IntersectionAdder implements CopyOperation {
    public boolean hasIntersection = false;
    public boolean hasIntersectionFlag;
    public boolean hasInteriorIntersectionFlag;
    public boolean hasProperIntersection = false;
    public boolean hasProperIntersectionFlag = false;
    public Coordinate intersectionPoint = null;
    public LineIntersector lineIntersector;
    public int interiorIntersectionCount = 0;
    public int intersectionCount = 0;
    public int properIntersectionCount = 0;
    public int segmentPairCount = 0;

    public IntersectionAdder(LineIntersector li) {
        this.hasInteriorIntersectionFlag = false;
        this.lineIntersector = li;
    }

    public static boolean isAdjacent(int i, int j) {
        return Math.abs(i - j) == 1;
    }

    @Override
    public void copy(CoordinateSequence ss0, int i, CoordinateSequence ss1, int j) {
        // Skips pairing a segment with itself; because segments read points i and i+1, i and j
        // must each be below the sequence size minus one.
        if (ss0 != ss1 || i != j) {
            this.segmentPairCount++;
            Coordinate p00 = ss0.getCoordinates()[i];
            Coordinate p01 = ss0.getCoordinates()[i + 1];
            Coordinate p10 = ss1.getCoordinates()[j];
            Coordinate p11 = ss1.getCoordinates()[j + 1];
            this.lineIntersector.computeIntersection(p00, p01, p10, p11);
            if (this.lineIntersector.hasIntersection()) {
                this.intersectionCount++;
                // Proper intersections are counted even when the segments turn out to be adjacent
                // below.
                if (this.lineIntersector.isProper()) {
                    this.properIntersectionCount++;
                    this.hasProperIntersection = true;
                }
                if (!isAdjacentEdge(ss0, i, ss1, j)) {
                    // Both inputs must be SegmentString instances or the casts throw
                    // ClassCastException; the trailing 0 and 1 match the order in which the
                    // segments were given to computeIntersection.
                    this.hasIntersection = true;
                    ((SegmentString) ss0).addIntersections(this.lineIntersector, i, 0);
                    ((SegmentString) ss1).addIntersections(this.lineIntersector, j, 1);
                    if (this.lineIntersector.isInteriorIntersection()) {
                        this.interiorIntersectionCount++;
                        this.hasProperIntersectionFlag = true;
                        this.hasInteriorIntersectionFlag = true;
                    }
                }
            }
        }
    }

    public LineIntersector getLineIntersector() {
        return this.lineIntersector;
    }

    public Coordinate getIntersectionPoint() {
        return this.intersectionPoint;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    public boolean hasProperIntersection() {
        return this.hasProperIntersection;
    }

    public boolean hasIntersection() {
        return this.hasIntersection;
    }

    public boolean hasInteriorIntersection() {
        return this.hasInteriorIntersectionFlag;
    }

    public boolean hasProperIntersectionFlag() {
        return this.hasProperIntersectionFlag;
    }

    // A single intersection between neighbouring segments of the same string (including the closing pair) is trivial
    public final boolean isAdjacentEdge(CoordinateSequence ss0, int segIndex0, CoordinateSequence ss1, int segIndex1) {
        // Only a single meeting point counts as trivial; two points, as with overlapping collinear
        // segments, are never treated as adjacent. Example: a closed ring of 5 coordinates has
        // segments 0 to 3 and maxSegIndex 5 - 2 = 3, so segments 0 and 3, which share the closing
        // point, count as adjacent, as do 1 and 2.
        if (ss0 == ss1 && this.lineIntersector.getIntersectionNum() == 1) {
            if (isAdjacent(segIndex0, segIndex1)) {
                return true;
            }
            if (ss0.isClosed()) {
                int maxSegIndex = ss0.size() - 2;
                if ((segIndex0 == 0 && segIndex1 == maxSegIndex) || (segIndex1 == 0 && segIndex0 == maxSegIndex)) {
                    return true;
                }
            }
        }
        return false;
    }
}
