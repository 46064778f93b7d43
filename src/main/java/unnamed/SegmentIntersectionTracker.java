/*
 * Called for pairs of edge segments, it passes the four endpoints to lineIntersector.f and, when
 * lineIntersector.n() is then true, updates counters and flags and may call o on both edges.
 * Results accumulate across calls in public fields: intersectionCount, the three found flags and
 * intersectionPoint. This class never resets them, so reusing an instance carries earlier results
 * forward. setEdgeSets should be called first; while edgeSets is null the edge-set check returns
 * false and each t() hit sets interiorIntersectionFound.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Collection;
import java.util.Iterator;

/**
 * 跟踪线段相交位置
 */
public class SegmentIntersectionTracker {
    /**
     * the {@link LineIntersector} to use
     */
    public LineIntersector lineIntersector;

    /**
     * When false, edges get o calls only for hits where lineIntersector.t() is false.
     */
    public boolean includeProper;

    /**
     * When true, each hit calls F(false) on both edges, adjacent segments included.
     */
    public boolean recordIsolated;

    /**
     * 相交标识
     */
    public boolean intersectionFound = false;
    /**
     * 真相交标识
     */
    public boolean properIntersectionFound = false;
    /**
     * 内部相交标识
     */
    public boolean interiorIntersectionFound = false;
    /**
     * 相交点
     */
    public Coordinate intersectionPoint = null;

    public int intersectionCount = 0;

    // statistics information
    public int pairsTested = 0;


    public SegmentIntersectionTracker(LineIntersector li, boolean includeProper, boolean recordIsolated) {
        this.lineIntersector = li;
        this.includeProper = includeProper;
        this.recordIsolated = recordIsolated;
    }

    /**
     * True only when the indices differ by exactly one, e.g. (3,4) or (4,3); wrap-around pairs are
     * handled in isAdjacentInRing.
     */
    public static boolean isAdjacent(int i, int j)  {
        if (Math.abs(i - j) == 1) return true;
        return false;
    }

    /**
     * Processes the intersection of two segments of the {@link Edge}s being checked.
     */
    public void processIntersection(Edge e0, int segIndex0, Edge e1, int segIndex1) {
        // don't bother intersecting a segment with itself
        if (e0 == e1 && segIndex0 == segIndex1) return;
        // Counts every pair passed in except a segment paired with itself.
        pairsTested++;

        // segIndex + 1 is read too, so each index must be at most the coordinate array length
        // minus two.
        Coordinate p00 = e0.r()[segIndex0];
        Coordinate p01 = e0.r()[segIndex0 + 1];
        Coordinate p10 = e1.r()[segIndex1];
        Coordinate p11 = e1.r()[segIndex1 + 1];
        lineIntersector.f(p00, p01, p10, p11);

        if (lineIntersector.n()) {
            if (recordIsolated) {
                e0.F(false);
                e1.F(false);
            }

            // This count includes pairs that isAdjacentInRing later excludes from
            // intersectionFound.
            intersectionCount++;

            // adjacent segments of the same edge are not recorded as intersections
            if (! isAdjacentInRing(e0, segIndex0, e1, segIndex1)) {
                intersectionFound = true;
                if (includeProper || ! lineIntersector.t()) {
                    e0.o(lineIntersector, segIndex0, 0);
                    e1.o(lineIntersector, segIndex1, 1);
                }
                if (lineIntersector.t()) {
                    // Only the most recent t() hit is kept; cloning keeps the stored point
                    // separate from the Coordinate that j(0) returns.
                    intersectionPoint = (Coordinate) lineIntersector.j(0).clone();
                    properIntersectionFound = true;
                    // test whether the point lies on an element of the edge sets
                    if (! intersectsEitherSet(lineIntersector, edgeSets)) {
                        interiorIntersectionFound = true;
                    }
                }
            }
        }
    }

    public Coordinate getIntersectionPoint() {
        return intersectionPoint;
    }

    public boolean getIntersectionFound() {
        return intersectionFound;
    }

    public boolean getInteriorIntersectionFound() {
        return interiorIntersectionFound;
    }

    public boolean getProperIntersectionFound() {
        return properIntersectionFound;
    }

    @SuppressWarnings("unchecked")
    public final boolean intersectsAny(
            LineIntersector li,
            Collection set)
    {
        // Elements are cast to EdgeLabel, so any other element type throws ClassCastException; the
        // loop stops at the first element for which li.s(edgeLabel.b()) is true.
        for (Iterator<EdgeLabel> i = set.iterator(); i.hasNext(); ) {
            EdgeLabel edgeLabel = i.next();
            if (li.s(edgeLabel.b())) {
                return true;
            }
        }
        return false;
    }

    public final boolean intersectsEitherSet(LineIntersector li, Collection[] edgeSets)
    {
        // Once edge sets are assigned, both entries must be non-null, because intersectsAny
        // iterates each one.
        if (edgeSets == null) return false;
        if (intersectsAny(li, edgeSets[0])) return true;
        if (intersectsAny(li, edgeSets[1])) return true;
        return false;
    }

    public final boolean isAdjacentInRing(Edge e0, int segIndex0,
                                     Edge e1, int segIndex1) {
        // Only segments of the same edge can be adjacent, and only when lineIntersector.l() is 1.
        // On an edge where e0.z() is true and e0.y() is 5, pairs (0,4) and (2,3) count as adjacent
        // but (1,3) does not.
        if (e0 != e1) return false;
        if (lineIntersector.l() == 1) {
            if (isAdjacent(segIndex0, segIndex1))
                return true;
            if (e0.z()) {
                if (segIndex0 == 0 && segIndex1 == e0.y() - 1) return true;
                if (segIndex1 == 0 && segIndex0 == e0.y() - 1) return true;
            }
        }
        return false;
    }

    public void setEdgeSets(Collection edgeSet0, Collection edgeSet1) {
        // Each call replaces any earlier pair of sets.
        edgeSets = new Collection[2];
        edgeSets[0] = edgeSet0;
        edgeSets[1] = edgeSet1;
    }

    public Collection[] edgeSets;
    public boolean hasEdgeSets;
}
