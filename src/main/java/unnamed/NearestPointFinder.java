/*
 * Finds the smallest positive distance within one geometry, between any vertex and any other
 * vertex or segment of it, along with the pair of points that realises it. compute runs once,
 * lazily: every coordinate visited by CoordinateVisitor starts a SegmentVisitor pass over the
 * geometry's coordinate sequences, so the work grows with the square of the vertex count. The
 * visitors report candidates through the static forwarding helpers to updateNearest and
 * updateNearestSegment, which keep the best result so far in minDistance and nearestPoints.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;

public class NearestPointFinder {

    public Coordinate[] nearestPoints;
    public double minDistance;
    public Geometry geometry;

    public static double distance(Geometry g) {
        return new NearestPointFinder(g).getMinDistance();
    }

    /**
     * Gets a LineString of two points joining the closest pair of distinct
     * points found between the vertices and segments of the geometry.
     */
    public static Geometry nearestLine(Geometry g) {
        return new NearestPointFinder(g).toLineString();
    }

    public NearestPointFinder(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * nearestPoints doubles as the computed flag; if no positive distance is found, minDistance
     * stays Double.MAX_VALUE and both slots stay null.
     */
    public final void compute() {
        if (nearestPoints != null) {
            return;
        }
        nearestPoints = new Coordinate[2];
        minDistance = java.lang.Double.MAX_VALUE;
        geometry.apply(new CoordinateVisitor());
    }

    public double getMinDistance() {
        compute();
        return minDistance;
    }

    /**
     * Gets a LineString of two points joining the closest pair found.
     */
    public LineString toLineString() {
        compute();
        // A null first slot means no pair was found, for example when all vertices of the geometry
        // coincide.
        if (nearestPoints[0] == null) {
            return geometry.getFactory().createLineString(new Coordinate[0]);
        }
        return geometry.getFactory().createLineString(nearestPoints);
    }

    public final void updateNearest(double newDistance, Coordinate point0, Coordinate point1) {
        // The strict comparison keeps the first pair found when later pairs tie; the points are
        // copied, not shared with the geometry.
        if (newDistance < minDistance) {
            minDistance = newDistance;
            nearestPoints[0] = new Coordinate(point0);
            nearestPoints[1] = new Coordinate(point1);
        }
    }

    public final void updateNearestSegment(double newDistance, Coordinate point, Coordinate seg0, Coordinate seg1) {
        if (newDistance < minDistance) {
            minDistance = newDistance;
            nearestPoints[0] = new Coordinate(point);
            LineSegment seg = new LineSegment(seg0, seg1);
            // The second point is the spot on the segment closest to point, so the resulting line
            // either meets the segment at a right angle or ends at one of its endpoints.
            nearestPoints[1] = new Coordinate(seg.closestPoint(point));
        }
    }

    public class CoordinateVisitor implements CoordinateAction {
        @Override
        public void visit(Coordinate c) {
            getGeometry(NearestPointFinder.this).apply(new SegmentVisitor(c));
        }
    }

    public class SegmentVisitor implements SequenceFilter {
        public Coordinate c;

        public SegmentVisitor(Coordinate c) {
            this.c = c;
        }

        @Override
        public void visit(CoordinateSequence2 seq, int i) {
            // Each index checks vertex i, and for i above 0 also the segment from i-1 to i, so
            // each segment of a sequence is seen once per visited coordinate.
            updatePoint(seq.getCoordinate(i));
            if (i > 0) {
                updateSegment(seq.getCoordinate(i - 1), seq.getCoordinate(i));
            }
        }

        @Override
        public boolean isDone() {
            // Never stops early, so every sequence is scanned.
            return false;
        }

        @Override
        public boolean isGeometryChanged() {
            return false;
        }

        public final void updateSegment(Coordinate seg0, Coordinate seg1) {
            // Segments that end at c are skipped; their other vertices are still compared with c
            // through updatePoint.
            if (c.equals2D(seg0) || c.equals2D(seg1)) {
                return;
            }
            double dist = new LineSegment(seg0, seg1).distance(c);
            // Only a positive distance is recorded; zero means c lies on the segment.
            if (dist > 0) {
                updateFromSegment(NearestPointFinder.this, dist, c, seg0, seg1);
            }
        }

        public final void updatePoint(Coordinate c2) {
            double dist = c2.distance(c);
            // A zero distance means the same vertex or a duplicate of it, which is not counted.
            if (dist > 0) {
                updateFromPair(NearestPointFinder.this, dist, c, c2);
            }
        }
    }

    public static Geometry getGeometry(NearestPointFinder g) {
        return g.geometry;
    }

    public static void updateFromSegment(NearestPointFinder g, double dist, Coordinate c, Coordinate seg0, Coordinate seg1) {
        g.updateNearestSegment(dist, c, seg0, seg1);
    }

    public static void updateFromPair(NearestPointFinder g, double dist, Coordinate c, Coordinate c2) {
        g.updateNearest(dist, c, c2);
    }
}
