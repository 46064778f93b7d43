package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.io.PrintStream;

/**
 * Represents a point where two segments of a SegmentString intersect.
 *
 */
public class SegmentPoint
    implements Comparable
{
    public final SegmentString segment;
    public final int segmentIndex;
    public final int depth;
    public final Coordinate coordinate;
    public final boolean interior;

    public SegmentPoint(SegmentString segment, Coordinate coordinate, int segmentIndex, int depth)
    {
        this.segment = segment;
        // The coordinate is copied, so later changes to the caller's Coordinate do not move this
        // point.
        this.coordinate = new Coordinate(coordinate);
        this.segmentIndex = segmentIndex;
        this.depth = depth;
        // interior is true when the point differs from the start vertex at segmentIndex.
        interior = !coordinate.equals2D(segment.getCoordinate(segmentIndex));
    }

    public Coordinate getCoordinate(){ return coordinate;  }
    /**
     * A non-interior point at vertex 0 counts as lying on every segment index.
     */
    public boolean isOnSegment(int segmentIndex)
    {
        // the coord is interior if not on an existing vertex
        if (this.segmentIndex == 0 && ! interior)
            return true;
        return this.segmentIndex == segmentIndex;
    }

    public boolean isInterior() { return interior; }

    /**
     * The compare method encodes the ordering of IntersectionPoints along
     * a SegmentString.
     * <p>
     * Preconditions:
     * <ul>
     * <li>The argument is not null
     * <li>The other intersection point is on the same segment
     * </ul>
     *
     */
    public int compareTo(Object obj)
    {
        // Throws ClassCastException for anything other than a SegmentPoint.
        SegmentPoint other = (SegmentPoint) obj;

        if (segmentIndex < other.segmentIndex) return -1;
        if (segmentIndex > other.segmentIndex) return 1;
        // same segment: equal points compare equal, otherwise order along the segment
        if (coordinate.equals2D(other.coordinate)) return 0;

        // Same segment and different points: depth and the two coordinates decide the order along
        // the segment.
        return SegmentOrder.compare(
            depth, coordinate,
            other.coordinate);
    }

    public void print(PrintStream out)
    {
        out.print(coordinate);
        out.print(" seg # = " + segmentIndex);
    }
}
