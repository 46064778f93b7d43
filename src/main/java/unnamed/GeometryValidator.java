/*
 * Decides whether a JTS geometry is simple: line work may not cross itself except where endpoints
 * meet as allowed, a multipoint may not repeat a point, each polygon ring must pass the line check
 * alone, and a collection passes only if every member does. Line work is noded into a PlanarGraph
 * whose SegmentIntersectionTracker reports crossings; the helper checks then inspect edge
 * intersections and endpoint counts. On failure the offending point is left in invalidCoordinate,
 * which each checkGeometry call resets first.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class GeometryValidator {
    /**
     * When true, checkLineWork also runs checkEndpointConsistency; the context constructor turns
     * it off when flag 2 is set.
     */
    public boolean checkRingEndpoints = true;
    public Geometry geometry;
    public Coordinate invalidCoordinate = null;

    public Coordinate getInvalidCoordinate() {
        return this.invalidCoordinate;
    }

    public GeometryValidator() {
    }

    /**
     * Returns true, the failing sense, at the first edge intersection for which
     * matchesSegment(maxSegIndex) is false, storing its point; matching intersections are skipped
     * and an edge with none moves the loop on.
     */
    public final boolean checkNodeDegrees(PlanarGraph graph) {
        Iterator nodeIt = graph.edgeIterator();

        Edge e;
        edgeLoop:
        while (nodeIt.hasNext()) {
            e = (Edge) nodeIt.next();
            int maxSegIndex = e.getMaxIndex();
            Iterator eiIt = e.getEdgeIntersectionList().iterator();

            SegmentPosition ei;
            do {
                if (!eiIt.hasNext()) {
                    continue edgeLoop;
                }

                ei = (SegmentPosition) eiIt.next();
            } while (ei.matchesSegment(maxSegIndex));

            this.invalidCoordinate = ei.getCoordinate();
            return true;
        }

        return false;
    }

    /**
     * Counts both ends of every edge in a TreeMap keyed by coordinate, so equal points share one
     * node, and fails at the first node in coordinate order touched by a closed edge whose count
     * is not 2. Example: a ring adds its start/end point twice, degree 2, passing; a line also
     * ending there makes 3 and fails.
     */
    public final boolean checkEndpointConsistency(PlanarGraph graph) {
        Map endMap = new TreeMap();
        Iterator nodeIt = graph.edgeIterator();

        while (nodeIt.hasNext()) {
            Edge e = (Edge) nodeIt.next();
            int maxSegIndex = e.getMaxIndex();
            boolean isClosed = e.isRing();
            this.addEndpoint(endMap, e.getCoordinate(0), isClosed);
            this.addEndpoint(endMap, e.getCoordinate(e.getNumPoints() - 1), isClosed);
        }

        Iterator nodeValueIt = endMap.values().iterator();

        while (nodeValueIt.hasNext()) {
            EndpointNode eiList = (EndpointNode) nodeValueIt.next();
            if (eiList.boundary && eiList.degree != 2) {
                this.invalidCoordinate = eiList.getCoordinate();
                return true;
            }
        }

        return false;
    }

    public final void addEndpoint(Map<Coordinate, GeometryValidator.EndpointNode> endMap, Coordinate pt, boolean isClosed) {
        GeometryValidator.EndpointNode node = endMap.get(pt);
        if (node == null) {
            node = new GeometryValidator.EndpointNode(pt);
            endMap.put(pt, node);
        }

        node.markEndpoint(isClosed);
    }

    public GeometryValidator(Geometry geometry) {
        this.geometry = geometry;
    }

    public GeometryValidator(Geometry geometry, GraphContext opContext) {
        this.geometry = geometry;
        this.checkRingEndpoints = !opContext.hasFlag(2);
    }

    public boolean validate() {
        this.invalidCoordinate = null;
        return this.checkGeometry(this.geometry);
    }

    /**
     * Empty geometry is valid. MultiLineString and MultiPoint are collections in JTS, so they are
     * tested before the generic collection branch; types matching no branch return true.
     */
    public final boolean checkGeometry(Geometry g) {
        this.invalidCoordinate = null;
        if (g.isEmpty()) {
            return true;
        } else if (g instanceof LineString) {
            return this.checkLineWork(g);
        } else if (g instanceof MultiLineString) {
            return this.checkLineWork(g);
        } else if (g instanceof MultiPoint) {
            return this.checkDuplicatePoints((MultiPoint) g);
        } else if (g instanceof PolygonalGeometry) {
            return this.checkPolygon(g);
        } else {
            return g instanceof GeometryCollection ? this.checkCollection(g) : true;
        }
    }

    public boolean isValidLineString(LineString line) {
        return this.checkLineWork(line);
    }

    public boolean isValidMultiLineString(MultiLineString mline) {
        return this.checkLineWork(mline);
    }

    public boolean isValidMultiPoint(MultiPoint points) {
        return this.checkDuplicatePoints(points);
    }

    /**
     * Stops at the first failing member, whose point is what invalidCoordinate then holds.
     */
    public final boolean checkCollection(Geometry gc) {
        for (int i = 0; i < gc.getNumGeometries(); ++i) {
            Geometry comp = gc.getGeometryN(i);
            if (!this.checkGeometry(comp)) {
                return false;
            }
        }

        return true;
    }

    /**
     * No intersection means valid; a proper crossing inside segments fails at once with its point;
     * then the edge-intersection check, then endpoint counts only when checkRingEndpoints is on.
     */
    public final boolean checkLineWork(Geometry g) {
        if (g.isEmpty()) {
            return true;
        } else {
            PlanarGraph graph = new PlanarGraph(0, g);
            SegmentIntersectionTracker inputIM = graph.computeIntersections(new IndexBuilder(), true);
            if (!inputIM.getIntersectionFound()) {
                return true;
            } else if (inputIM.getProperIntersectionFound()) {
                this.invalidCoordinate = inputIM.getIntersectionPoint();
                return false;
            } else if (this.checkNodeDegrees(graph)) {
                return false;
            } else {
                return !this.checkRingEndpoints || !this.checkEndpointConsistency(graph);
            }
        }
    }

    /**
     * Relies on Coordinate ordering in the TreeSet: points (1,1), (2,2), (1,1) fail at the third,
     * reported as (1,1).
     */
    public final boolean checkDuplicatePoints(MultiPoint g) {
        if (g.isEmpty()) {
            return true;
        } else {
            Set points = new TreeSet();

            for (int i = 0; i < g.getNumGeometries(); ++i) {
                Point point = (Point) g.getGeometryN(i);
                Coordinate p = point.getCoordinate();
                if (points.contains(p)) {
                    this.invalidCoordinate = p;
                    return false;
                }

                points.add(p);
            }

            return true;
        }
    }

    /**
     * Each ring is checked on its own, so where two different rings touch is not tested here.
     */
    public final boolean checkPolygon(Geometry g) {
        Iterator ringIt = LineStringCollector.extractLines(g).iterator();

        while (ringIt.hasNext()) {
            LinearRing ring = (LinearRing) ringIt.next();
            if (!this.checkLineWork(ring)) {
                return false;
            }
        }

        return true;
    }

    /**
     * degree counts the edge ends landing on this coordinate; boundary becomes true once any of
     * them belongs to a closed edge.
     */
    public static class EndpointNode {
        public boolean boundary;
        public int degree;
        public Coordinate coordinate;

        public EndpointNode(Coordinate pt) {
            this.coordinate = pt;
            this.boundary = false;
            this.degree = 0;
        }

        public void markEndpoint(boolean isClosed) {
            ++this.degree;
            this.boundary |= isClosed;
        }

        public Coordinate getCoordinate() {
            return this.coordinate;
        }
    }
}
