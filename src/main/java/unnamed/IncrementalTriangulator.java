/*
 * Triangulates point sites over a quad-edge structure, starting from a large super triangle around
 * the given envelope. insertSite finds an edge through the locator and skips a site within
 * tolerance of that edge's endpoints; otherwise it links the site to every corner of the enclosing
 * face. Read-out methods walk from startEdge with a stack and a visited set and hand faces or
 * edges to collectors. These build lines, triangle polygons, vertex arrays, or, after
 * circumcentres are stored on the dual edges, one polygon per site. Anything touching a super
 * vertex is left out unless returnSuper is true.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.triangulate.quadedge.LocateFailureException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class IncrementalTriangulator {
    /**
     * Divisor from tolerance to epsilon: a tolerance of 0.01 gives an epsilon of 0.00001.
     */
    public static final double TOLERANCE_FACTOR = 1000;

    /**
     * Snap distance: a site this close to an endpoint of the located edge is not inserted, and
     * isNearEdge uses the same bound.
     */
    public double tolerance;
    /**
     * A much smaller bound, used only by isWithinTolerance for the distance to a segment.
     */
    public double epsilon;

    /**
     * Incremented by visit and getPrimaryEdges on each traversal.
     */
    public int modCount = 0;

    /**
     * Starting edge for every traversal, set in the constructor from createInitialEdges.
     */
    public QuadEdge startEdge;

    /**
     * The three corners of the super triangle, in the order top, bottom left, bottom right;
     * isSuperVertex compares against these.
     */
    public Vertex[] superVertices;


    /**
     * Finds an edge near a vertex for insertSite, locateEdge and findEdge; it is null only while
     * the constructor runs.
     */
    public EdgeLocator locator;

    /**
     * Despite its name, this list holds quad edges. createEdge and connectEdges add to it and
     * deleteEdge removes from it, and its size caps the steps of walkToVertex.
     */
    public List triangles;
    /**
     * Reused by isWithinTolerance instead of allocating a new segment on each call.
     */
    public LineSegment segment;

    /**
     * Bounds of the super triangle, set by initSuperVertices.
     */
    public Envelope initialEnvelope;

    /**
     * Fills the three slots by following lNext twice from edge. Throws IllegalArgumentException
     * when a third lNext doesn't lead back to edge, meaning the face isn't three-sided.
     */
    public static void setTriangleEdges(QuadEdge edge, QuadEdge[] triangleEdge) {
        triangleEdge[0] = edge;
        triangleEdge[1] = triangleEdge[0].lNext();
        triangleEdge[2] = triangleEdge[1].lNext();

        if (triangleEdge[2].lNext() != triangleEdge[0])
            throw new IllegalArgumentException("Edges do not form a triangle");
    }

    /**
     * The order matters: tolerance and epsilon come first, then the super vertices, then the
     * initial edges that are built from them. The locator is created last, once startEdge exists.
     */
    public IncrementalTriangulator(Envelope envelope, double tolerance) {
        this.triangles = new ArrayList();
        this.superVertices = new Vertex[3];
        this.locator = null;
        this.segment = new LineSegment();
        this.triangleBuffer = new QuadEdge[3];
        this.tolerance = tolerance;

        this.epsilon = tolerance / TOLERANCE_FACTOR;

        initSuperVertices(envelope);
        this.startEdge = createInitialEdges();
        this.locator = new LastFoundEdgeLocator(this);
    }

    /**
     * Both overloads delegate to the locator; the coordinate form wraps the point in a new Vertex.
     */
    public QuadEdge locateEdge(Vertex vertex) {
        return this.locator.locate(vertex);
    }

    public QuadEdge locateEdge(Coordinate coordinate) {
        return this.locator.locate(new Vertex(coordinate));
    }

    /**
     * Returns the edge from source to target, or null when the locator finds nothing or when no
     * edge around the located origin ends at target.
     */
    public QuadEdge findEdge(Coordinate source, Coordinate target) {
        QuadEdge startEdge = this.locator.locate(new Vertex(source));

        if (startEdge == null) return null;

        // The locator may return the edge that points into source; sym flips it so source becomes
        // the origin before the rotation.
        if (startEdge.dest().getCoordinate().equals2D(source)) {
            startEdge = startEdge.sym();
        }

        // Rotates through oNext, checking each destination, until it is back at startEdge.
        QuadEdge currentEdge = startEdge;
        do {
            if (currentEdge.dest().getCoordinate().equals2D(target)) {
                return currentEdge;
            }
            currentEdge = currentEdge.oNext();
        } while (currentEdge != startEdge);

        return null;
    }

    /**
     * Returns once vertex is an endpoint of the current edge, or lies right of both oNext and
     * dPrev. If that hasn't happened after triangles.size() steps, it throws
     * LocateFailureException with the last edge's segment.
     */
    public QuadEdge walkToVertex(Vertex vertex, QuadEdge startEdge) {
        int maxIteration = this.triangles.size();
        QuadEdge currentEdge = startEdge;

        int iteration = 0;
        while (++iteration <= maxIteration) {
            if (vertex.isSameAs(currentEdge.orig())) {
                return currentEdge;
            }

            if (vertex.isSameAs(currentEdge.dest())) {
                return currentEdge;
            }

            // A vertex right of the current edge lies across it, so the walk crosses to the other
            // side through sym.
            if (vertex.isRightOf(currentEdge)) {
                currentEdge = currentEdge.sym();
                continue;
            }
            // If vertex is right of both oNext and dPrev, the current edge is returned. If it is
            // right of oNext only, the walk moves to dPrev; otherwise it turns to oNext.
            if (vertex.isRightOf(currentEdge.oNext())) {
                if (vertex.isRightOf(currentEdge.dPrev())) {
                    return currentEdge;
                }
                currentEdge = currentEdge.dPrev();
                continue;
            }

            currentEdge = currentEdge.oNext();
        }

        throw new LocateFailureException(currentEdge.toLineSegment());
    }

    /**
     * Every new edge is recorded in triangles, so getVertices and getVertexEdges can see it.
     */
    public QuadEdge createEdge(Vertex source, Vertex target) {
        QuadEdge edge = QuadEdge.makeEdge(source, target);

        this.triangles.add(edge);

        return edge;
    }

    public void setLocator(EdgeLocator locator) {
        this.locator = locator;
    }

    /**
     * Depth-first walk over faces from startEdge. triangleAt marks each face's edges visited and
     * pushes their unvisited neighbours, so each face reaches the callback at most once. The array
     * passed to the callback is the shared triangleBuffer, which the next face overwrites, so
     * callbacks must copy whatever they keep.
     */
    public void visit(ArrayCallback callback, boolean returnSuper) {
        this.modCount++;

        Stack stack = new Stack();
        stack.push(this.startEdge);

        Set visited = new HashSet();
        while (!stack.empty()) {
            QuadEdge edge = (QuadEdge)stack.pop();

            if (visited.contains(edge)) {
                continue;
            }

            // Null means the face touches a super vertex while returnSuper is false. Its
            // neighbours were still pushed, so the walk continues past it.
            QuadEdge[] triangle = triangleAt(edge, stack, returnSuper, visited);
            if (triangle == null) {
                continue;
            }

            callback.onArrayReady(triangle);
        }
    }

    /**
     * As with createEdge, the joined edge is recorded in triangles.
     */
    public QuadEdge connectEdges(QuadEdge edgeA, QuadEdge edgeB) {
        QuadEdge newEdge = QuadEdge.connect(edgeA, edgeB);

        this.triangles.add(newEdge);

        return newEdge;
    }

    // builds a triangle far enough outside the envelope to contain every inserted site
    public final void initSuperVertices(Envelope envelope) {
        // delta is ten times the larger side. For an envelope from (0,0) to (10,4), delta is 100
        // and the corners are (5,104), (-100,-100) and (110,-100). A zero-size envelope gives a
        // delta of 0, so all three corners coincide.
        double deltaX = envelope.getWidth();
        double deltaY = envelope.getHeight();

        double delta;
        if (deltaX > deltaY) {
            delta = 10.0D * deltaX;
        } else {
            delta = 10.0D * deltaY;
        }

        Vertex topVertex =
                new Vertex((envelope.getMaxX() + envelope.getMinX()) / 2.0D, envelope.getMaxY() + delta);

        Vertex bottomLeftVertex =
                new Vertex(envelope.getMinX() - delta, envelope.getMinY() - delta);

        Vertex bottomRightVertex =
                new Vertex(envelope.getMaxX() + delta, envelope.getMinY() - delta);


        this.superVertices[0] = topVertex;
        this.superVertices[1] = bottomLeftVertex;
        this.superVertices[2] = bottomRightVertex;

        // initialEnvelope spans the three corners; in the example above, x runs from -100 to 110
        // and y from -100 to 104.
        this.initialEnvelope = new Envelope(this.superVertices[0].getCoordinate(), this.superVertices[1].getCoordinate());
        this.initialEnvelope.expandToInclude(this.superVertices[2].getCoordinate());
    }

    /**
     * Both ends are spliced out of their rings first. Then all four rotations are dropped from
     * triangles and deleted; removing an absent entry has no effect.
     */
    public void deleteEdge(QuadEdge edge) {
        QuadEdge.splice(edge, edge.oPrev());
        QuadEdge.splice(edge.sym(), edge.sym().oPrev());

        QuadEdge eSym = edge.sym();
        QuadEdge eRot = edge.rot();
        QuadEdge eRotSym = edge.rot().sym();

        this.triangles.remove(edge);
        this.triangles.remove(eSym);
        this.triangles.remove(eRot);
        this.triangles.remove(eRotSym);

        edge.delete();
        eSym.delete();
        eRot.delete();
        eRotSym.delete();
    }

    /**
     * Reused by triangleAt for every face, so it holds only the latest face; a face with more than
     * three edges would overrun its three slots.
     */
    public QuadEdge[] triangleBuffer;
    /**
     * Copies the face's edges into triangleBuffer in lNext order, pushing each edge's unvisited
     * sym so adjacent faces get reached. Returns null instead of the buffer when the face touches
     * a super vertex and returnSuper is false.
     */
    public final QuadEdge[] triangleAt(QuadEdge startEdge, Stack stack, boolean returnSuper, Set visited) {
        QuadEdge currentEdge = startEdge;
        boolean isSuper = false;

        int edgeIndex = 0;
        do {
            this.triangleBuffer[edgeIndex] = currentEdge;
            if (touchesSuper(currentEdge)) {
                isSuper = true;
            }

            QuadEdge sym = currentEdge.sym();
            if (!visited.contains(sym)) {
                stack.push(sym);
            }

            visited.add(currentEdge);
            edgeIndex++;
        } while ((currentEdge = currentEdge.lNext()) != startEdge);

        if ((!isSuper || returnSuper)) {
            return this.triangleBuffer;
        } else {
            return null;
        }
    }


    /**
     * Stores each face's circumcentre as the origin of the rot of all three of its edges;
     * toPolygon later reads these points back to outline the region around each site.
     */
    public static
    class CircumcentreInserter implements ArrayCallback {
        @Override
        public void onArrayReady(QuadEdge[] edges) {
            Coordinate a = edges[0].orig().getCoordinate();
            Coordinate b = edges[1].orig().getCoordinate();
            Coordinate c = edges[2].orig().getCoordinate();

            Coordinate circumcentre = Triangle.computeCircumcentre(a, b, c);
            Vertex vertex = new Vertex(circumcentre);

            for (int i = 0; i < 3; i++) {
                QuadEdge edge = edges[i];
                QuadEdge rot = edge.rot();
                rot.setOrig(vertex);
            }
        }
    }

    /**
     * Builds one two-point LineString per primary edge, leaving out edges that touch the super
     * triangle.
     */
    public Geometry toLines(GeometryFactory factory) {
        List edges = getPrimaryEdges(false);

        LineString[] lines = new LineString[edges.size()];

        int i = 0;
        Iterator iterator = edges.iterator();
        while (iterator.hasNext()) {
            QuadEdge edge = (QuadEdge)iterator.next();

            Coordinate[] coordinates = new Coordinate[2];
            coordinates[0] = edge.orig().getCoordinate();
            coordinates[1] = edge.dest().getCoordinate();
            LineString lineSegment = factory.createLineString(coordinates);

            lines[i++] = lineSegment;
        }

        return factory.createMultiLineString(lines);
    }

    public Collection getEdges() {
        return this.triangles;
    }

    /**
     * Returns a copy, so changes by the caller don't alter initialEnvelope.
     */
    public Envelope getEnvelope() {
        return new Envelope(this.initialEnvelope);
    }

    /**
     * Collects each undirected edge once. Marking both the edge and its sym as visited keeps the
     * reverse direction from being added again, and pushing both oNext neighbours spreads the
     * walk.
     */
    public List getPrimaryEdges(boolean returnSuper) {
        this.modCount++;

        List edges = new ArrayList();

        Stack stack = new Stack();
        stack.push(this.startEdge);

        Set visited = new HashSet();
        while (!stack.empty()) {
            QuadEdge edge = (QuadEdge)stack.pop();

            if (visited.contains(edge)) {
                continue;
            }

            QuadEdge initialEdge = edge.getPrimary();

            if (returnSuper || !touchesSuper(initialEdge)) {
                edges.add(initialEdge);
            }

            stack.push(edge.oNext());

            stack.push(edge.sym().oNext());

            visited.add(edge);

            visited.add(edge.sym());
        }
        return edges;
    }

    public double getTolerance() {
        return this.tolerance;
    }

    /**
     * Clones each array because visit hands over the same triangleBuffer for every face.
     */
    public static
    class TriangleCopyCollector implements ArrayCallback {
        public List triangles = new ArrayList();

        @Override
        public void onArrayReady(QuadEdge[] triangle) {
            this.triangles.add(triangle.clone());
        }

        public List getTriangles() {
            return this.triangles;
        }
    }

    /**
     * Triangle outlines as closed four-point coordinate arrays.
     */
    public List getTriangleRings(boolean returnSuper) {
        IncrementalTriangulator.CoordinateCollector collector = new IncrementalTriangulator.CoordinateCollector();
        visit(collector, returnSuper);
        return collector.getRings();
    }

    public List getTriangleEdges(boolean returnSuper) {
        IncrementalTriangulator.TriangleCopyCollector collector = new IncrementalTriangulator.TriangleCopyCollector();
        visit(collector, returnSuper);
        return collector.getTriangles();
    }

    public List getTriangleVertices(boolean returnSuper) {
        IncrementalTriangulator.VertexArrayCollector collector = new IncrementalTriangulator.VertexArrayCollector();
        visit(collector, returnSuper);
        return collector.getTriangles();
    }



    public static
    class CoordinateCollector implements ArrayCallback {
        /**
         * Cleared and refilled for each face. toCoordinateArray returns a new array, so the reuse
         * doesn't affect rings already stored.
         */
        public CoordinateList coords = new CoordinateList();
        public List rings = new ArrayList();

        @Override
        public void onArrayReady(QuadEdge[] edges) {
            this.coords.clear();

            for (int i = 0; i < 3; i++) {
                QuadEdge edge = edges[i];
                Vertex vertex = edge.orig();

                this.coords.add(vertex.getCoordinate());
            }

            // closeRing repeats the first corner, so a proper triangle comes out as four points; a
            // ring with any other count is dropped.
            if (this.coords.size() > 0) {
                this.coords.closeRing();

                Coordinate[] ringCoordinates = this.coords.toCoordinateArray();
                if (ringCoordinates.length != 4) {

                    return;
                }

                this.rings.add(ringCoordinates);
            }
        }

        // formats the leading coordinates as WKT; the result is not used
        public final void logCoordinates(Coordinate[] coordinates) {
            if (coordinates.length >= 2) {
                WktFormatter.toLineString(coordinates[0], coordinates[1]);
            } else if (coordinates.length >= 1) {
                WktFormatter.toPoint(coordinates[0]);
            }
        }

        public List getRings() {
            return this.rings;
        }
    }

    /**
     * Builds one polygon per triangle that doesn't touch the super triangle and wraps them in a
     * GeometryCollection.
     */
    public Geometry toGeometry(GeometryFactory factory) {
        List rings = getTriangleRings(false);

        Polygon[] polygons = new Polygon[rings.size()];

        int i = 0;
        Iterator iterator = rings.iterator();
        while (iterator.hasNext()) {
            Coordinate[] ringCoordinates = (Coordinate[])iterator.next();

            LinearRing ring = factory.createLinearRing(ringCoordinates);

            Polygon polygon = factory.createPolygon(ring, null);

            polygons[i++] = polygon;
        }

        return factory.createGeometryCollection(polygons);
    }


    /**
     * Needs no clone, since it builds a fresh Vertex array for each face.
     */
    public static
    class VertexArrayCollector implements ArrayCallback {
        public List triangles = new ArrayList();

        @Override
        public void onArrayReady(QuadEdge[] edges) {
            Vertex[] trianglArray = new Vertex[3];
            trianglArray[0] = edges[0].orig();
            trianglArray[1] = edges[1].orig();
            trianglArray[2] = edges[2].orig();

            this.triangles.add(trianglArray);
        }

        public List getTriangles() {
            return this.triangles;
        }
    }

    /**
     * Picks one outgoing edge per distinct vertex. While scanning triangles, the first edge that
     * has a vertex as origin is kept, or its sym when the vertex is the destination. toPolygons
     * uses these edges as starting points.
     */
    public List getVertexEdges(boolean returnSuper) {
        List vertexEdges = new ArrayList();

        Set visitedVertices = new HashSet();
        Iterator iterator = this.triangles.iterator();

        while (iterator.hasNext()) {
            QuadEdge edge = (QuadEdge)iterator.next();

            Vertex origin = edge.orig();
            if (!visitedVertices.contains(origin)) {
                visitedVertices.add(origin);

                if (returnSuper || !isSuperVertex(origin)) {
                    vertexEdges.add(edge);
                }
            }

            QuadEdge sym = edge.sym();

            Vertex destination = sym.orig();

            if (!visitedVertices.contains(destination)) {
                visitedVertices.add(destination);

                if (returnSuper || !isSuperVertex(destination)) {
                    vertexEdges.add(sym);
                }
            }
        }

        return vertexEdges;
    }

    /**
     * Returns the distinct endpoints of all recorded edges, leaving out super vertices unless
     * returnSuper is true.
     */
    public Collection getVertices(boolean returnSuper) {
        Set vertices = new HashSet();

        for (int i = 0; i < this.triangles.size(); i++) {
            QuadEdge edge = (QuadEdge)this.triangles.get(i);

            Vertex origin = edge.orig();
            if (returnSuper || !isSuperVertex(origin)) {
                vertices.add(origin);
            }

            Vertex destination = edge.dest();

            if (!returnSuper && isSuperVertex(destination)) {
                continue;
            }
            vertices.add(destination);
        }

        return vertices;
    }

    /**
     * Rotates around startEdge's origin with oPrev and collects the rot origin of each edge. These
     * are the circumcentres stored by CircumcentreInserter, so that pass must run first. The
     * site's own coordinate is kept as user data.
     */
    public Polygon toPolygon(QuadEdge startEdge, GeometryFactory factory) {
        List coordinates = new ArrayList();

        QuadEdge edge = startEdge;
        do {
            QuadEdge rot = edge.rot();
            Vertex vertex = rot.orig();

            coordinates.add(vertex.getCoordinate());
        } while ((edge = edge.oPrev()) != startEdge);

        CoordinateList coordinatesList = new CoordinateList();

        coordinatesList.addAll(coordinates, false);
        coordinatesList.closeRing();

        // createLinearRing needs at least four points, so a shorter closed ring gets its last
        // point repeated. For example, two distinct centres closed into three points become four.
        if (coordinatesList.size() < 4) {
            System.out.println(coordinatesList);
            coordinatesList.add(coordinatesList.get(coordinatesList.size() - 1), true);
        }

        Coordinate[] ringCoordinates = coordinatesList.toCoordinateArray();
        LinearRing ring = factory.createLinearRing(ringCoordinates);


        Polygon polygon = factory.createPolygon(ring, null);

        polygon.setUserData(startEdge.orig().getCoordinate());

        return polygon;
    }

    /**
     * First runs CircumcentreInserter over all faces, including those on the super triangle, so
     * every face around a site has its circumcentre set. Then builds one polygon per non-super
     * vertex.
     */
    public List toPolygons(GeometryFactory factory) {
        visit(new CircumcentreInserter(), true);

        List polygons = new ArrayList();

        List vertexEdges = getVertexEdges(false);
        Iterator iterator = vertexEdges.iterator();

        while (iterator.hasNext()) {
            QuadEdge edge = (QuadEdge)iterator.next();

            Polygon polygon = toPolygon(edge, factory);
            polygons.add(polygon);
        }

        return polygons;
    }

    public Geometry toGeometryCollection(GeometryFactory factory) {
        List polygons = toPolygons(factory);

        return factory.createGeometryCollection(GeometryFactory.toGeometryArray(polygons));
    }

    /**
     * Creates three edges around the super triangle and splices each sym to the next edge, so the
     * three form one closed loop; edge1 becomes startEdge.
     */
    public final QuadEdge createInitialEdges() {

        QuadEdge edge1 = createEdge(this.superVertices[0], this.superVertices[1]);
        QuadEdge edge2 = createEdge(this.superVertices[1], this.superVertices[2]);
        QuadEdge.splice(edge1.sym(), edge2);
        QuadEdge edge3 = createEdge(this.superVertices[2], this.superVertices[0]);
        QuadEdge.splice(edge2.sym(), edge3);
        QuadEdge.splice(edge3.sym(), edge1);

        return edge1;
    }

    /**
     * Returns the existing edge when the vertex is within tolerance of either end of the located
     * edge, so near-duplicates are not added. Otherwise it returns the new edge, whose origin is
     * the located edge's origin and whose destination is the vertex.
     */
    public QuadEdge insertSite(Vertex vertex) {
        QuadEdge edge = locateEdge(vertex);

        if (vertex.isNear(edge.orig(), this.tolerance) || vertex.isNear(edge.dest(), this.tolerance)) {
            return edge;
        }

        QuadEdge startEdge = createEdge(edge.orig(), vertex);
        QuadEdge.splice(startEdge, edge);

        // connect the new site to every vertex of the enclosing face
        QuadEdge baseEdge = startEdge;
        // Each pass joins the next face corner to the new vertex and steps on to the following
        // edge; the loop stops once the face edge leads back to startEdge.
        do {
            baseEdge = connectEdges(edge, baseEdge.sym());
            edge = baseEdge.oPrev();
        } while (edge.lNext() != startEdge);

        return startEdge;
    }

    /**
     * Both setTriangleEdges calls throw if either side of edge is not a triangle. The edge counts
     * as a border when the far corner of either adjacent triangle is a super vertex.
     */
    public boolean isBorderEdge(QuadEdge edge) {
        QuadEdge[] triangleEdges = new QuadEdge[3];
        setTriangleEdges(edge, triangleEdges);

        QuadEdge[] sym_edges = new QuadEdge[3];
        setTriangleEdges(edge.sym(), sym_edges);

        if (isSuperVertex(edge.lNext().dest()))
            return true;

        if (isSuperVertex(edge.sym().lNext().dest()))
            return true;

        return false;
    }

    /**
     * True when either end of the edge is one of the super corners.
     */
    public boolean touchesSuper(QuadEdge edge) {
        if (isSuperVertex(edge.orig()))
            return true;

        if (isSuperVertex(edge.dest())) {
            return true;
        }

        return false;
    }

    /**
     * Compares the vertex with isSameAs against each of the three super corners.
     */
    public boolean isSuperVertex(Vertex vertex) {
        if (vertex.isSameAs(this.superVertices[0])) {
            return true;
        }

        if (vertex.isSameAs(this.superVertices[1])) {
            return true;
        }

        if (vertex.isSameAs(this.superVertices[2])) {
            return true;
        }

        return false;
    }

    /**
     * Checks the distance from coordinate to the edge's segment, which must be strictly under
     * epsilon (tolerance / 1000).
     */
    public boolean isWithinTolerance(QuadEdge edge, Coordinate coordinate) {
        this.segment.setCoordinates(edge.orig().getCoordinate(), edge.dest().getCoordinate());
        double distance = this.segment.distance(coordinate);

        return distance < this.epsilon;
    }

    /**
     * Checks only the two endpoints against tolerance, not the segment between them.
     */
    public boolean isNearEdge(QuadEdge edge, Vertex vertex) {

        if (vertex.isNear(edge.orig(), this.tolerance))
            return true;

        if (vertex.isNear(edge.dest(), this.tolerance)) {
            return true;
        }

        return false;
    }

}
