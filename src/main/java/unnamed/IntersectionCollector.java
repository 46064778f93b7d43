/*
 * Takes pairs of segments, each given as a coordinate sequence and a start index, and tests them
 * with a line intersector. It keeps proper intersection points in a list and also records them on
 * both sequences, which must be SegmentStrings.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class IntersectionCollector implements CopyOperation {
    public LineIntersector li;
    public final List intersections;

    public IntersectionCollector(LineIntersector li) {
        this.li = li;
        intersections = new ArrayList();
    }

    @Override
    public void copy(CoordinateSequence sourceSeq, int srcStart, CoordinateSequence destSeq, int destStart) {
        // skip a segment paired with itself
        if (sourceSeq == destSeq && srcStart == destStart) return;
        // A segment runs from coordinate index i to i+1, so each start index must be below the
        // sequence's last index.
        Coordinate a0 = sourceSeq.getCoordinates()[srcStart];
        Coordinate a1 = sourceSeq.getCoordinates()[srcStart + 1];
        Coordinate b0 = destSeq.getCoordinates()[destStart];
        Coordinate b1 = destSeq.getCoordinates()[destStart + 1];
        li.computeIntersection(a0, a1, b0, b1);
        if (li.hasIntersection() && li.isProper()) {
            for (int i = 0; i < li.getIntersectionNum(); i++) {
                intersections.add(li.getIntersection(i));
            }
            ((SegmentString) sourceSeq).addIntersections(li, srcStart, 0);
            ((SegmentString) destSeq).addIntersections(li, destStart, 1);
        }
    }

    public List getIntersections() {
        return intersections;
    }

    @Override
    public boolean isDone() {
        // Returning false means the collector never reports itself as done.
        return false;
    }
}
