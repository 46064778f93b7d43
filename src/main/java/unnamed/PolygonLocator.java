/*
 * Locates 3D points against a polygon by reducing the test to 2D. The constructor fits a plane to
 * the exterior ring, using its centroid and a Newell normal, and keeps the plane's dominant-axis
 * code. Every later test projects the ring and the point onto the pair of ordinates that code
 * selects and passes them to PointLocator2. containsPoint rejects a point when the exterior ring
 * gives result 2 or any hole gives result 0.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

public class PolygonLocator {
    public Polygon polygon;
    public PlaneDistance plane;
    public int projectionAxis = -1;

    public PolygonLocator(Polygon polygon) {
        this.polygon = polygon;
        this.plane = buildPlane(polygon);
        projectionAxis = plane.getDominantAxis();
    }

    public boolean isOffLine(Coordinate p, LineString lineString) {
        CoordinateSequence2 projected = projectSequence(lineString.getCoordinateSequence(), projectionAxis);
        return 2 != PointLocator2.locatePointInRing(projectCoordinate(p, projectionAxis), projected);
    }

    // axis 1 projects onto x/y, axis 3 onto x/z, any other onto y/z
    public static CoordinateSequence2 projectSequence(CoordinateSequence2 cs, int axis) {
        switch (axis) {
            case 1:
                return CoordinateSubsequence.xyView(cs);
            case 3:
                return CoordinateSubsequence.xzView(cs);
            default:
                return CoordinateSubsequence.yzView(cs);
        }
    }

    public static Coordinate projectCoordinate(Coordinate c, int axis) {
        switch (axis) {
            case 1:
                return new Coordinate(c.x, c.y);
            case 3:
                return new Coordinate(c.x, c.z);
            default:
                return new Coordinate(c.y, c.z);
        }
    }

    /**
     * Sums Newell's cross terms over consecutive coordinate pairs, so a closed ring covers every
     * edge; dividing by the count only scales the vector before it is normalized. For the ring
     * (0,0,0),(1,0,0),(0,1,0),(0,0,0), only the middle pair adds to z, giving (0,0,1).
     */
    public final Vector3 computeNormal(CoordinateSequence2 cs) {
        int ptCount = cs.size();
        Coordinate sum = new Coordinate(0, 0, 0);
        Coordinate p1 = new Coordinate(0, 0, 0);
        Coordinate p2 = new Coordinate(0, 0, 0);
        for (int i = 0; i< ptCount - 1; ++i) {
            cs.getCoordinate(i, p1);
            cs.getCoordinate(i + 1, p2);

            sum.x += (p1.y - p2.y) * (p1.z + p2.z);
            sum.y += (p1.z - p2.z) * (p1.x + p2.x);
            sum.z += (p1.x - p2.x) * (p1.y + p2.y);
        }

        sum.x = sum.x / ptCount;
        sum.y  = sum.y / ptCount;
        sum.z = sum.z / ptCount;
        return Vector3.fromCoordinate(sum).normalize();
    }

    /**
     * Averages every coordinate of the sequence, including a ring's closing point, so for
     * (0,0,0),(3,0,0),(0,3,0),(0,0,0) x is 3/4 = 0.75; an empty sequence divides by zero and
     * yields NaN.
     */
    public final Coordinate computeCentroid(CoordinateSequence2 cs) {
        Coordinate sum = new Coordinate(0, 0, 0);
        int ptCount = cs.size();
        for (int i = 0; i< ptCount; ++i) {
            sum.x += cs.getOrdinate(i, 0);
            sum.y += cs.getOrdinate(i, 1);
            sum.z += cs.getOrdinate(i, 2);
        }

        sum.x = sum.x / ptCount;
        sum.y  = sum.y / ptCount;
        sum.z = sum.z / ptCount;
        return sum;
    }

    public final PlaneDistance buildPlane(Polygon polygon) {
        CoordinateSequence2 cs = polygon.getExteriorRing().getCoordinateSequence();
        Coordinate centroid = computeCentroid(cs);
        Vector3 normal = computeNormal(cs);
        return new PlaneDistance(normal, centroid);
    }

    public PlaneDistance getPlane() {
        return plane;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public boolean containsPoint(Coordinate cp) {
        int positionInExtRing = locateInRing(cp, (LineString) polygon.getExteriorRing());
        if (2 == positionInExtRing) {
            return false;
        }

        // A point inside the outer ring is still rejected when any hole reports 0 for it; holes
        // are checked in index order and the first such hit returns.
        for (int i = 0; i < polygon.getNumInteriorRing(); ++i) {
            LineString ring = (LineString) polygon.getInteriorRingN(i);
            int positionInIntRing = locateInRing(cp, ring);
            if (0 == positionInIntRing) {
                return false;
            }
        }

        return true;
    }

    public final int locateInRing(Coordinate cp, LineString ring) {
        CoordinateSequence2 projected = projectSequence(ring.getCoordinateSequence(), projectionAxis);
        return PointLocator2.locatePointInRing(projectCoordinate(cp, projectionAxis), projected);
    }
}
