package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;

/**
 * Computes {@link Geometry} shapes from a given {@link Envelope}.
 * Example shapes are rectangles, rounded rectangles (superellipses), ellipses or arcs.
 * The created shapes lie within the base envelope.
 * <p>
 * It provides default parameters for all relevant values describing the shapes (such as the coordinate values of the base
 * box, number of segments used for approximating curves, and the rotation).
 * These values can be provided via a set of setXXX methods.
 * The typical workflow is to instantiate the desired type of <tt>{@link GeometryShapeFactory}</tt>
 * and call the provided <tt>createXXX</tt> to create the desired shape.
 */
public class GeometryShapeFactory {
    public GeometryFactory geometryFactory;
    /**
     * Taken from the geometry factory by the constructor; newPoint rounds every vertex with it, so
     * it must not stay null.
     */
    public PrecisionModel precisionModel = null;
    /** Envelope information of the shape. */
    public Extent extent = new Extent();
    /** Number of segments making up the shape. */
    public int segments = 100;
    /** Shape rotation angle, applied about the centre of the extent. */
    public double rotation = 0.0;

    public GeometryShapeFactory() {
        this(new GeometryFactory());
    }

    public GeometryShapeFactory(GeometryFactory geometryFactory) {
        this.geometryFactory = geometryFactory;
        precisionModel = geometryFactory.getPrecisionModel();
    }

    /**
     * Creates a new {@link Coordinate} using {@link GeometryShapeFactory}'s precision model.
     *
     * @param x x-value
     * @param y y-value
     * @return a new point
     */
    public Coordinate newPoint(double x, double y) {
        Coordinate pt = new Coordinate(x, y);
        // Rounds the coordinate in place to the precision model's grid before it is used.
        precisionModel.makePrecise(pt);
        return pt;
    }

    /**
     * Creates a new {@link Coordinate} at (x, y) translated by the given offset point
     * using {@link GeometryShapeFactory}'s precision model.
     *
     * @param x        x-value
     * @param y        y-value
     * @param offsetPt point whose x and y are added as offsets
     * @return a new point
     */
    public Coordinate offsetPoint(double x, double y, Coordinate offsetPt) {
        return newPoint(x + offsetPt.x, y + offsetPt.y);
    }

    /**
     * Creates a circular or elliptical arc as a {@link LineString}.
     * <p>
     * Uses extent to provide the full circle height and circle center points.
     * Uses segments property to determine the number of points in the arc.
     *
     * @param startAng start angle (radians)
     * @param angSpan  span angle (radians)
     * @return a LineString representing the arc
     */
    public LineString createArc(double startAng, double angSpan) {
        // The envelope gives both radii and the centre; e.g. a 10 by 4 envelope at (0,0) gives
        // radii 5 and 2 around (5,2).
        Envelope env = extent.getEnvelope();
        double xRadius = env.getWidth() / 2.0;
        double yRadius = env.getHeight() / 2.0;

        double centreX = env.getMinX() + xRadius;
        double centreY = env.getMinY() + yRadius;

        // a non-positive or too large span gives the full circle
        if (angSpan <= 0.0 || angSpan > 2 * Math.PI) {
            angSpan = 2 * Math.PI;
        }
        int totSegs = this.segments;
        // Dividing by segments minus one puts the last point exactly on startAng plus angSpan;
        // e.g. a span of pi with 5 segments steps by pi/4. Needs segments of at least 2.
        double incAng = angSpan / (totSegs - 1);

        // Exactly segments points and no closing point, since an arc is an open line.
        Coordinate[] pts = new Coordinate[totSegs];

        int iPt = 0;
        int iShell = 0;
        for (int i = 0; i < this.segments; i++) {
            double ang = startAng + i * incAng;
            double x = xRadius * Math.cos(ang) + centreX;
            double y = yRadius * Math.sin(ang) + centreY;
            pts[iShell + iPt++] = newPoint(x, y);
        }
        LineString ring = geometryFactory.createLineString(pts);

        // Rotation is applied after the points are built, about the extent's centre.
        return (LineString) applyRotation(ring);
    }

    /**
     * Creates a circular or elliptical pie slice as a {@link Polygon}, using the same
     * <tt>startAng</tt> and <tt>angSpan</tt> parameters as {@link #createArc}.
     * The ring starts and ends at the centre of the extent.
     *
     * @return a Polygon representing a circular or elliptical pie slice
     */
    public Polygon createArcPolygon(double startAng, double angSpan) {
        Envelope env = extent.getEnvelope();
        double xRadius = env.getWidth() / 2.0;
        double yRadius = env.getHeight() / 2.0;

        double centreX = env.getMinX() + xRadius;
        double centreY = env.getMinY() + yRadius;

        // a non-positive or too large span gives the full circle
        if (angSpan <= 0.0 || angSpan > 2 * Math.PI) {
            angSpan = 2 * Math.PI;
        }
        int totSegs = this.segments;
        double incAng = angSpan / (totSegs - 1);

        // Two extra slots hold the centre at both ends, which closes the ring; e.g. 100 segments
        // give 102 coordinates.
        Coordinate[] pts = new Coordinate[totSegs + 2];

        int iPt = 0;
        int iShell = 0;
        pts[iShell + iPt++] = newPoint(centreX, centreY);
        for (int i = 0; i < this.segments; i++) {
            double ang = startAng + i * incAng;
            double x = xRadius * Math.cos(ang) + centreX;
            double y = yRadius * Math.sin(ang) + centreY;
            pts[iShell + iPt++] = newPoint(x, y);
        }
        pts[iShell + iPt++] = newPoint(centreX, centreY);
        LinearRing ring = geometryFactory.createLinearRing(pts);

        return (Polygon) applyRotation(geometryFactory.createPolygon(ring, null));
    }

    /**
     * Creates the standard circular {@link Polygon}.
     *
     * @return a circular or elliptical Polygon
     * @see #createCirclePolygon
     */
    public Polygon createCircle() {
        return createCirclePolygon();
    }

    /**
     * Creates the standard circular or elliptical {@link Polygon}.
     *
     * @return a circular or elliptical Polygon
     */
    public Polygon createCirclePolygon() {
        Envelope env = extent.getEnvelope();
        double xRadius = env.getWidth() / 2.0;
        double yRadius = env.getHeight() / 2.0;

        double centreX = env.getMinX() + xRadius;
        double centreY = env.getMinY() + yRadius;

        Coordinate[] pts = new Coordinate[this.segments + 1];

        int iPt = 0;
        int iShell = 0;
        for (int i = 0; i < this.segments; i++) {
            // The step divides by segments, not segments minus one, because the closing point
            // repeats angle 0; e.g. 4 segments give angles 0, pi/2, pi and 3pi/2 plus the closing
            // copy.
            double ang = i * (Math.PI * 2.0 / this.segments);
            double x = xRadius * Math.cos(ang) + centreX;
            double y = yRadius * Math.sin(ang) + centreY;
            pts[iShell + iPt++] = newPoint(x, y);
        }
        // Closes the ring with a separate Coordinate equal to the first point.
        pts[iShell + iPt] = new Coordinate(pts[0]);

        LinearRing ring = geometryFactory.createLinearRing(pts);
        return (Polygon) applyRotation(geometryFactory.createPolygon(ring, null));
    }

    /**
     * Creates a rectangular {@link Polygon}.  The rectangle is parallel to the coordinate axes.
     *
     * @return the rectangle polygon
     */
    public Polygon createRectangle() {
        int totPts = 0;
        // The segment count is split over four sides with at least one point each; e.g. 100
        // segments give 25 per side and 101 coordinates.
        int nSide = this.segments / 4;
        if (nSide < 1) nSide = 1;
        double XsegLen = extent.getEnvelope().getWidth() / nSide;
        double YsegLen = extent.getEnvelope().getHeight() / nSide;
        Coordinate[] pts = new Coordinate[4 * nSide + 1];

        Envelope env = extent.getEnvelope();

        // Each side emits its starting corner but not its end corner, which the next side starts
        // with. The ring runs counter-clockwise: bottom, right, top, then left side.
        for (int i = 0; i < nSide; i++) {
            double x = env.getMinX() + i * XsegLen;
            double y = env.getMinY();
            pts[totPts++] = newPoint(x, y);
        }
        for (int i = 0; i < nSide; i++) {
            double x = env.getMaxX();
            double y = env.getMinY() + i * YsegLen;
            pts[totPts++] = newPoint(x, y);
        }
        for (int i = 0; i < nSide; i++) {
            double x = env.getMaxX() - i * XsegLen;
            double y = env.getMaxY();
            pts[totPts++] = newPoint(x, y);
        }
        for (int i = 0; i < nSide; i++) {
            double x = env.getMinX();
            double y = env.getMaxY() - i * YsegLen;
            pts[totPts++] = newPoint(x, y);
        }
        pts[totPts++] = new Coordinate(pts[0]);

        LinearRing ring = geometryFactory.createLinearRing(pts);
        return (Polygon) applyRotation(geometryFactory.createPolygon(ring, null));
    }

    /**
     * Creates a superellipse as a {@link Polygon} with a rounding power of 4.
     * <p>
     * The superellipse is the set of points <tt>(x, y)</tt> which satisfy the equation
     * <pre>
     *      |x| ^ N  +  |y| ^ N   =  r ^ N
     * </pre>
     * This is a "rounded rectangle".
     * <tt>N</tt> is the "rounding power".
     * <p>
     * The base of the superellipse is a square, with size given by either the envelope height or width
     * (the smaller is used).
     *
     * @return the Polygon representing the superellipse
     * @see #createSuperellipseOf
     */
    public Polygon createSuperellipse() {
        // use a standard power which produces a rounded rectangle
        return createSuperellipseOf(4);
    }

    /**
     * Creates a superellipse as a {@link Polygon} with a specified power.
     * <p>
     * The superellipse is the set of points <tt>(x, y)</tt> which satisfy the equation
     * <pre>
     *      |x| ^ N  +  |y| ^ N   =  r ^ N
     * </pre>
     * This is a "rounded rectangle".
     * <tt>N</tt> is the "rounding power".
     * As <tt>N</tt> approaches infinity the superellipse becomes a rectangle.
     * <p>
     * The base of the superellipse is a square, with size given by either the envelope height or width
     * (the smaller is used).
     * <p>
     * The rendering strategy is to create one eighth of the curve and then symmetrically reflect it
     * into the other seven octants.
     *
     * @return the Polygon representing the superellipse
     * @see #createSuperellipse
     */
    public Polygon createSuperellipseOf(double power) {
        double recipPower = 1.0 / power;
        // Half the smaller side of the extent; used as the radius r of the curve.
        double centreX = extent.getMinSize() / 2.0;

        Coordinate centre = extent.getCenter();
        double sizeToPowN = Math.pow(centreX, power);

        // compute size in cartesian coordinates
        double size = Math.pow(sizeToPowN / 2, 1 / power);

        // Points per octant; e.g. 100 segments give 12, so the ring has 8 * 12 + 1 = 97
        // coordinates. Needs segments of at least 8.
        int nSegsInQuadrant = this.segments / 8;

        // allocate space for 8 octants plus 1 to close polygon
        Coordinate[] pts = new Coordinate[8 * nSegsInQuadrant + 1];

        // x steps from 0 to size, where x equals y and the octant ends; e.g. N = 4, r = 2 gives
        // size 8^(1/4), about 1.68.
        double incX = size / nSegsInQuadrant;

        int iPt = 0;
        int iShell = 0;
        for (int i = 0; i <= nSegsInQuadrant; i++) {
            double xoff = 0.0;
            double x = 0.0;

            // At i = 0 the point is the top of the curve, y = r, without calling pow.
            double y = centreX;
            if (i != 0) {
                xoff = i * incX;
                double yPow = sizeToPowN - Math.pow(xoff, power);
                y = Math.pow(yPow, recipPower);
            }
            x = xoff;

            pts[iShell + iPt++] = offsetPoint(x, y, centre);
            // Each octant point is written into all eight mirrored slots. With n =
            // nSegsInQuadrant, the ring runs clockwise from the top (0, r) through the right,
            // bottom and left extremes at indices 2n, 4n and 6n.
            pts[iShell + nSegsInQuadrant * 2 - i] = offsetPoint(y, x, centre);
            pts[iShell + nSegsInQuadrant * 2 + i] = offsetPoint(y, -x, centre);
            pts[iShell + nSegsInQuadrant * 4 - i] = offsetPoint(x, -y, centre);
            pts[iShell + nSegsInQuadrant * 4 + i] = offsetPoint(-x, -y, centre);
            pts[iShell + nSegsInQuadrant * 6 - i] = offsetPoint(-y, -x, centre);
            pts[iShell + nSegsInQuadrant * 6 + i] = offsetPoint(-y, x, centre);
            // At i = nSegsInQuadrant paired writes meet in one slot, e.g. index n from the first
            // two; x and y are then equal up to rounding, so either value fits.
            pts[iShell + nSegsInQuadrant * 8 - i] = offsetPoint(-x, y, centre);
        }
        // close the ring with a copy of the first point
        pts[iShell + nSegsInQuadrant * 8] = new Coordinate(pts[0]);

        LinearRing ring = geometryFactory.createLinearRing(pts);
        return (Polygon) applyRotation(geometryFactory.createPolygon(ring, null));
    }

    /**
     * Rotates the geometry in place about the extent's centre and returns the same object; a
     * rotation of exactly 0 leaves it untouched.
     */
    public Geometry applyRotation(Geometry g) {
        if (rotation != 0.0) {
            double rotCenterX = extent.getCenter().x;
            double rotCenterY = extent.getCenter().y;
            g.apply(AffineTransforms.rotationInstance(rotation, rotCenterX, rotCenterY));
        }
        return g;
    }

    /**
     * Sets the total number of points in the created figure.
     *
     * @param n the total number of points to create
     */
    public void setSegments(int n) {
        // Used per shape: an arc gets exactly n points, a circle n + 1, a rectangle 4 * (n / 4) +
        // 1 and a superellipse 8 * (n / 8) + 1.
        this.segments = n;
    }

    /**
     * Uses the provided {@link Coordinate} rather than the
     * default <tt>(0,0)</tt> origin for the lower-left corner of the envelope
     * surrounding the generated polygon.
     *
     * @param origin the Coordinate to use for the shape's lower-left corner
     */
    public void setOrigin(Coordinate origin) {
        // getEnvelope places the shape from the origin whenever one is set, ahead of any centre.
        this.extent.setOrigin(origin);
    }

    /**
     * Uses the provided <tt>{@link Coordinate}</tt> as the center of the envelope
     * surrounding the generated polygon.
     *
     * @param centre the Coordinate to use for the shape's center
     */
    public void setCenter(Coordinate centre) {
        // Positions the envelope only while no origin is set; getCenter returns it as given.
        this.extent.setCenter(centre);
    }

    /**
     * Sets the rectangular envelope which encloses the created {@link Geometry}.
     *
     * @param Extent the envelope enclosing the shape
     */
    public void setEnvelope(Envelope Extent) {
        // Sets width, height, origin and centre together, so all shapes and the rotation agree on
        // the placement.
        this.extent.setEnvelope(Extent);
    }

    /**
     * Sets the desired height of the created {@link Geometry}.
     *
     * @param height the height of the shape
     */
    public void setHeight(double height) {
        extent.setHeight(height);
    }

    /**
     * Sets the shape rotation.
     *
     * @param rotation the shape rotation, applied about the centre of the extent
     */
    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    /**
     * Sets the size of the created {@link Geometry}.
     *
     * @param size the size of the shape
     */
    public void setSize(double size) {
        this.extent.setSize(size);
    }

    /**
     * Sets the desired width of the created {@link Geometry}.
     *
     * @param width WIDTH of the shape.
     */
    public void setWidth(double width) {
        extent.setWidth(width);
    }

    /**
     * Contains the information about a shape's envelope.
     */
    public class Extent {
        public double width;
        public double height;
        public Coordinate origin;
        public Coordinate center;

        public Coordinate getCenter() {
            // Derived from the current envelope on every call; a centre set without an origin is
            // returned as given.
            if (origin == null && center != null) return center;
            return getEnvelope().centre();
        }

        public Envelope getEnvelope() {
            // Placement order: origin first, then centre, else anchored at (0,0); e.g. width 10,
            // height 4, centre (5,5) gives x 0..10, y 3..7.
            if (origin != null)
                return new Envelope(origin.x, origin.x + width, origin.y, origin.y + height);
            else if (center != null)
                return new Envelope(center.x - width / 2, center.x + width / 2,
                        center.y - height / 2, center.y + height / 2);
            else return new Envelope(0, width, 0, height);
        }

        public double getHeight2() {
            return height;
        }

        public double getMinSize() {
            return Math.min(width, height);
        }

        public Coordinate getOrigin() {
            return origin;
        }

        public double getWidth2() {
            return width;
        }

        public void setCenter(Coordinate centre) {
            this.center = centre;
        }

        public void setEnvelope(Envelope Extent) {
            this.width = Extent.getWidth();
            this.height = Extent.getHeight();
            this.origin = new Coordinate(Extent.getMinX(), Extent.getMinY());
            this.center = new Coordinate(Extent.centre());
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setOrigin(Coordinate origin) {
            this.origin = origin;
        }

        public void setSize(double size) {
            this.width = size;
            this.height = size;
        }
        public void setWidth(double width) {
            this.width = width;
        }
    }
}
