package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.io.PrintStream;

/**
 * Models the end of an edge: its start and end points, the direction vector
 * between them and the quadrant of that vector.
 */
public class EdgeEndpoint implements Comparable {
    public EdgeLabel label;
    /**
     * The parent edge
     */
    public Edge node;
    public double dx, dy; // the direction vector of this edge end
    public int quadrant;
    public Coordinate startPoint, endPoint;

    public EdgeData edgeData;

    /**
     * Leaves points, vector and quadrant unset until setCoordinates is called.
     */
    public EdgeEndpoint(Edge node) {
        this.node = node;
    }

    public EdgeEndpoint(Edge node, Coordinate start, Coordinate end) {
        this(node, start, end, null);
    }

    public EdgeEndpoint(Edge node, Coordinate start, Coordinate end, EdgeData edgeData) {
        this(node);
        // Coordinates are set before edgeData, so a failing assertion leaves edgeData unset.
        setCoordinates(start, end);
        this.edgeData = edgeData;
    }

    /**
     * Hook with an empty default.
     */
    public void onReady(GraphContext graphContext) { }

    public Coordinate getStartPoint() {
        return startPoint;
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException for anything that is not an EdgeEndpoint.
        EdgeEndpoint e = (EdgeEndpoint) obj;
        return compareDirection(e);
    }

    /**
     * Orders edge ends by the angle of their direction vectors: quadrant first, then orientation
     * within the quadrant. Equal vectors compare as 0 even when start points differ.
     */
    public int compareDirection(EdgeEndpoint e) {
        // include a quick check for exact equality, which is a common case
        if (dx == e.dx && dy == e.dy) return 0;
        // if the rays are in different quadrants, determining the ordering is trivial
        if (quadrant > e.quadrant) return 1;
        if (quadrant < e.quadrant) return -1;
        // vectors are in the same quadrant - check relative orientation of direction vectors
        return Orientation.computeOrientation(e.startPoint, e.endPoint, endPoint);
    }

    public Coordinate getEndPoint() {
        return endPoint;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }

    public Edge getNode() {
        return node;
    }

    public EdgeData getEdgeData() {
        return edgeData;
    }

    /**
     * @return a reference to the label associated with this edge endpoint.
     */
    public EdgeLabel getLabel() {
        return label;
    }

    public int getQuadrant() {
        return quadrant;
    }

    public void setCoordinates(Coordinate start, Coordinate end) {
        startPoint = start;
        endPoint = end;
        // Vector is end minus start: start (1,1), end (4,5) gives (3,4).
        dx = end.x - start.x;
        dy = end.y - start.y;
        quadrant = MathUtil2.quadrant(dx, dy);
        // The check runs after the fields are assigned, so a failing call leaves the degenerate
        // values stored.
        Assertions.isTrue(!(dx == 0.0 && dy == 0.0), "EdgeEnd with identical endpoints found");
    }

    public void setLabel(EdgeLabel label) {
        this.label = label;
    }

    public void print(PrintStream out) {
        // atan2 gives radians in [-pi, pi]; vector (0,1) yields pi/2.
        double angle = Math.atan2(dy, dx);
        String className = this.getClass().getName();
        // With no dot, lastIndexOf gives -1 and substring(0) keeps the full name.
        int lastDotPos = className.lastIndexOf('.');
        String name = className.substring(lastDotPos + 1);
        out.print("  " + name + ": " + startPoint + " - " + endPoint + " " + quadrant + ":" + angle + "   " + edgeData);
    }

    @Override
    public String toString() {
        double angle = Math.atan2(dy, dx);
        String className = this.getClass().getName();
        int lastDotPos = className.lastIndexOf('.');
        String name = className.substring(lastDotPos + 1);
        return "  " + name + ": " + startPoint + " - " + endPoint + " " + quadrant + ":" + angle + "   " + edgeData;
    }
}
