/*
 * Computes the convex hull of a JTS geometry's coordinates with a Graham scan. For zero, one or
 * two points, getConvexHull returns an empty collection, a point or a line. Otherwise it first
 * thins any input of more than 50 points down to a ring of up to eight extreme points, plus the
 * points LineDistance.isPointInRing does not place in that ring. It then moves the lowest point
 * first, sorts the rest by angle around it and builds the hull on a stack. The closed vertex list
 * becomes a polygon, or a two-point line when collinear vertices leave only two.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;
import java.util.TreeSet;

public class ConvexHull {
    /**
     * These are the coordinates after CoordinateExtractor.filterCoordinates. When there are 50 or
     * fewer, getConvexHull passes this array itself to sortByAngle, so its order changes in place.
     */
    public Coordinate[] points;
    public GeometryFactory factory;

    /**
     * The factory is taken from the source geometry, so the hull is built with the same factory as
     * its input.
     */
    public ConvexHull(Geometry geometry) {
        this(toCoordinates(geometry), geometry.getFactory());
    }

    /**
     * Visits every coordinate of the geometry with a CoordinateExtractor filter and returns what
     * the filter collected.
     */
    public static Coordinate[] toCoordinates(Geometry geometry) {
        CoordinateExtractor collector = new CoordinateExtractor();
        geometry.apply(collector);
        return collector.getCoordinates();
    }

    /**
     * Expects a closed ring, with first equal to last as the assertion checks. It drops a vertex
     * that equals the next one, or that lies on the segment from the last kept vertex to the next
     * one, and it always appends the closing point. Example: A(0,0), B(1,0), C(2,0), A gives [A,
     * C, A]. B lies between A and C, while C is kept because isOnSegment(A, C, A) finds no axis on
     * which A and A differ.
     */
    public final Coordinate[] removeRepeated(Coordinate[] coords) {
        Assertions.assertEquals(coords[0], coords[coords.length - 1]);
        ArrayList<Coordinate> noRepeated = new ArrayList<>();
        Coordinate prevC = null;
        for (int i = 0; i <= coords.length - 2; i++) {
            if (coords[i].equals(coords[i + 1])) continue;

            // prevC advances only on kept vertices, so a run of points on one segment collapses to
            // its two ends.
            if (prevC != null && isOnSegment(prevC, coords[i], coords[i + 1])) continue;

            noRepeated.add(coords[i]);
            prevC = coords[i];
        }
        noRepeated.add(coords[coords.length - 1]);
        return noRepeated.toArray(new Coordinate[noRepeated.size()]);
    }

    /**
     * Picks eight extreme points in this order: least x, least x-y, greatest y, greatest x+y,
     * greatest x, greatest x-y, least y, least x+y. Every comparison is strict, so on ties the
     * earliest input point wins. One point can fill several slots, and a single-point input fills
     * all eight.
     */
    public final Coordinate[] extremePoints(Coordinate[] inputPts) {
        Coordinate[] extremePts = new Coordinate[8];
        // Seeding every slot with the first point means inputPts must not be empty.
        for (int i = 0; i < 8; i++) extremePts[i] = inputPts[0];

        for (int i = 1; i < inputPts.length; i++) {
            if (inputPts[i].x < extremePts[0].x) extremePts[0] = inputPts[i];
            if (inputPts[i].x - inputPts[i].y < extremePts[1].x - extremePts[1].y) extremePts[1] = inputPts[i];
            if (inputPts[i].y > extremePts[2].y) extremePts[2] = inputPts[i];
            if (inputPts[i].x + inputPts[i].y > extremePts[3].x + extremePts[3].y) extremePts[3] = inputPts[i];
            if (inputPts[i].x > extremePts[4].x) extremePts[4] = inputPts[i];
            if (inputPts[i].x - inputPts[i].y > extremePts[5].x - extremePts[5].y) extremePts[5] = inputPts[i];
            if (inputPts[i].y < extremePts[6].y) extremePts[6] = inputPts[i];
            if (inputPts[i].x + inputPts[i].y < extremePts[7].x + extremePts[7].y) extremePts[7] = inputPts[i];
        }

        return extremePts;
    }

    /**
     * Returns the extreme points as a closed ring, or null when fewer than three remain after
     * adjacent duplicates are dropped.
     */
    public final Coordinate[] reduce(Coordinate[] inputPts) {
        Coordinate[] extremePts = extremePoints(inputPts);

        CoordinateList reducedSet = new CoordinateList();
        // Passing false makes CoordinateList skip a coordinate equal to the one before it, so a
        // point filling consecutive slots is kept once.
        reducedSet.add(extremePts, false);
        if (reducedSet.size() < 3) return null;

        // Appends the first coordinate at the end unless it is already there, giving the closed
        // ring that isPointInRing receives.
        reducedSet.closeRing();
        return reducedSet.toCoordinateArray();
    }

    /**
     * Zero, one and two points are answered before any sorting, because buildHullStack reads three
     * entries unconditionally.
     */
    public Geometry getConvexHull() {
        if (points.length == 0) return factory.createGeometryCollection(null);
        if (points.length == 1) return factory.createPoint(points[0]);
        if (points.length == 2) return factory.createLineString(points);

        Coordinate[] reducedPts = points;
        // Only inputs of more than 50 points are thinned; smaller arrays reach sortByAngle as the
        // points field itself.
        if (points.length > 50) reducedPts = reduceInterior(points);
        Coordinate[] sortedPts = sortByAngle(reducedPts);
        Stack<Coordinate> cHS = buildHullStack(sortedPts);
        Coordinate[] cHVertices = toArray(cHS);

        return toPolygon(cHVertices);
    }

    /**
     * Scans the angle-sorted points while keeping candidate hull vertices on a stack. For each new
     * point the top is popped, and further entries are popped while orientationIndex(next below,
     * popped, new) is positive. The last popped point is then pushed back, followed by the new
     * point. This needs at least three points, and pts[0] is pushed again at the end so the
     * vertices form a closed ring.
     */
    public final Stack buildHullStack(Coordinate[] pts) {
        Stack<Coordinate> hull = new Stack<>();

        hull.push(pts[0]);
        hull.push(pts[1]);
        hull.push(pts[2]);
        for (int i = 3; i < pts.length; i++) {
            Coordinate p = hull.pop();
            while (!hull.empty() && LineDistance.orientationIndex(hull.peek(), p, pts[i]) > 0) {
                p = hull.pop();
            }
            hull.push(p);
            hull.push(pts[i]);
        }
        hull.push(pts[0]);

        return hull;
    }

    /**
     * Returns true only when orientationIndex gives 0 and s0 lies between p and s1 on x, or on y,
     * in either direction. Each axis is tested only where p and s1 differ. Example: p(0,0),
     * s0(1,1), s1(2,2) has 0 <= 1 <= 2 on x, so the result is true.
     */
    public final boolean isOnSegment(Coordinate p, Coordinate s0, Coordinate s1) {
        if (LineDistance.orientationIndex(p, s0, s1) != 0) return false;

        if (p.x != s1.x) {
            if (p.x <= s0.x && s0.x <= s1.x) return true;
            if (s1.x <= s0.x && s0.x <= p.x) return true;

        }
        if (p.y != s1.y) {
            if (p.y <= s0.y && s0.y <= s1.y) return true;
            if (s1.y <= s0.y && s0.y <= p.y) return true;
        }

        return false;
    }

    /**
     * Tidies the closed vertex list before a ring is built from it.
     */
    public final Geometry toPolygon(Coordinate[] pts) {
        pts = removeRepeated(pts);

        // Three entries here means two distinct vertices plus the closing copy, so a two-point
        // line string is returned instead of a ring.
        if (pts.length == 3) return factory.createLineString(new Coordinate[]{pts[0], pts[1]});

        LinearRing cell = factory.createLinearRing(pts);
        Polygon hull = factory.createPolygon(cell, null);

        return hull;
    }

    /**
     * Returns exactly three coordinates, copying those pts has and filling the rest with pts[0];
     * pts must hold at least one.
     */
    public final Coordinate[] padToTriangle(Coordinate[] pts) {
        Coordinate[] triangle = new Coordinate[3];
        for (int i = 0; i < 3; i++) {
            if (i < pts.length)
                triangle[i] = pts[i];
            else
                triangle[i] = pts[0];
        }
        return triangle;
    }

    /**
     * Swaps the lowest point (least y, then least x) into index 0, then sorts indices 1 onward by
     * angle around it. It works on the given array and returns that same array.
     */
    public final Coordinate[] sortByAngle(Coordinate[] pts) {
        for (int i = 1; i < pts.length; i++) {
            Coordinate c = pts[i];
            if (c.y < pts[0].y || (c.y == pts[0].y && c.x < pts[0].x)) {
                Coordinate t = pts[0];
                pts[0] = c;
                pts[i] = t;
            }
        }

        Arrays.sort(pts, 1, pts.length, new AngleComparator(pts[0]));

        return pts;
    }

    /**
     * Keeps the vertices of the extreme-point ring plus every input point that isPointInRing does
     * not place in that ring. When no ring can be formed, the input is returned unchanged. The
     * TreeSet drops equal coordinates and orders them by Coordinate.compareTo, x then y; the
     * angular order comes later from sortByAngle.
     */
    public final Coordinate[] reduceInterior(Coordinate[] points) {
        Coordinate[] extremePts = reduce(points);

        if (extremePts == null) return points;

        TreeSet<Coordinate> filteredSet = new TreeSet<>();
        for (int i = 0; i < extremePts.length; i++) filteredSet.add(extremePts[i]);

        for (int i = 0; i < points.length; i++) {
            if (!LineDistance.isPointInRing(points[i], extremePts)) filteredSet.add(points[i]);
        }

        Coordinate[] extremePtsArrayByAngle = ArrayUtil.toCoordinateArray(filteredSet);
        // Fewer than three survivors are padded by repeating the first, so the hull builder still
        // has three entries to read.
        if (extremePtsArrayByAngle.length < 3) extremePtsArrayByAngle = padToTriangle(extremePtsArrayByAngle);

        return extremePtsArrayByAngle;
    }

    /**
     * Copies the stack from bottom to top, so the array starts with pts[0] and ends with its
     * closing copy.
     */
    public Coordinate[] toArray(Stack<Coordinate> pointStack) {
        Coordinate[] coordinates = new Coordinate[pointStack.size()];
        for (int i = 0; i < pointStack.size(); ++i) {
            coordinates[i] = (Coordinate) pointStack.get(i);
        }
        return coordinates;
    }

    public ConvexHull(Coordinate[] pts, GeometryFactory geomFactory) {
        points = CoordinateExtractor.filterCoordinates(pts);
        factory = geomFactory;
    }

    /**
     * Orders points by angle around a fixed origin, which sortByAngle sets to the lowest point.
     */
    public static class AngleComparator implements Comparator {
        public Coordinate origin;

        public AngleComparator(Coordinate p0) {
            origin = p0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            Coordinate p1 = (Coordinate) o1;
            Coordinate p2 = (Coordinate) o2;
            return compareAngle(origin, p1, p2);
        }

        /**
         * Orientation decides first: an index of 1 sorts p1 after p2, and -1 sorts it before. When
         * the index is 0, the point nearer p0 by squared distance comes first. For example,
         * p0(0,0), p1(1,1), p2(2,2) give squared distances 2 and 8, so the result is -1.
         */
        public static int compareAngle(Coordinate p0, Coordinate p1, Coordinate p2) {
            double dx1 = p1.x - p0.x;
            double dy1 = p1.y - p0.y;
            double dx2 = p2.x - p0.x;
            double dy2 = p2.y - p0.y;

            int side = LineDistance.orientationIndex(p0, p1, p2);
            if (side == 1) return 1;
            if (side == -1) return -1;

            double dist1 = dx1 * dx1 + dy1 * dy1;
            double dist2 = dx2 * dx2 + dy2 * dy2;
            if (dist1 < dist2) return -1;
            if (dist1 > dist2) return 1;
            return 0;
        }
    }


}
