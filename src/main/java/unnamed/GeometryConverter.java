/*
 * Turns a java.awt Shape into a JTS Geometry. shapeToGeometry gets a flattened, y-mirrored path
 * iterator and passes it to pathToGeometry, which creates a converter around the factory.
 * readRings cuts the path into coordinate rings, and buildPolygons groups them: each ring that
 * starts a group is an exterior, and the following rings that isHole accepts become its holes. The
 * factory then merges all polygons into one Geometry.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts the path of a {@link java.awt.Shape} into polygons built with the given
 * <code>factory</code>. Each ring becomes an exterior ring; the rings after it that are
 * holes become its holes.
 */
public class GeometryConverter {

    /**
     * Scales y by -1, so a path point (3, 4) comes out as coordinate (3, -4).
     */
    public static final AffineTransform FLIP_Y = AffineTransform.getScaleInstance(1.0, -1.0);

    public GeometryFactory factory;

    public static Geometry shapeToGeometry(Shape shape, double flatness, GeometryFactory factory) {
        // With a flatness argument, AWT returns a flattening iterator that yields only MOVETO,
        // LINETO and CLOSE segments, so readRing's rejection of curve segments is not hit.
        PathIterator pathIterator = shape.getPathIterator(FLIP_Y, flatness);
        return pathToGeometry(pathIterator, factory);
    }

    public static Geometry pathToGeometry(PathIterator pathIterator, GeometryFactory factory) {
        GeometryConverter converter = new GeometryConverter(factory);
        return converter.buildPolygons(pathIterator);
    }

    public GeometryConverter(GeometryFactory factory) {
        this.factory = factory;
    }

    /**
     * isDone is checked before each readRing call, so readRing always starts on an existing
     * segment.
     */
    public static List readRings(final PathIterator pathIterator) {
        ArrayList rings = new ArrayList();
        while (!pathIterator.isDone()) {
            Coordinate[] ring = readRing(pathIterator);
            if (ring == null)
                break;
            rings.add(ring);
        }
        return rings;
    }

    /**
     * Consumes one ring from the iterator's current position, which must be a MOVETO because
     * LINETO and CLOSE append to the list that MOVETO creates. A second MOVETO ends the ring
     * without calling next(), so the following call starts the next ring on it.
     */
    public static Coordinate[] readRing(final PathIterator pathIterator) {

        // Six slots, because currentSegment can write up to three x,y pairs for a cubic segment.
        double[] coords = new double[6];
        CoordinateList list = null;
        boolean complete = false;
        for (; !complete; ) {

            if (pathIterator.isDone()) {
                break;
            }
            int type = pathIterator.currentSegment(coords);
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    if (list == null) {
                        list = new CoordinateList();
                        list.add(new Coordinate(coords[0], coords[1]));
                        pathIterator.next();
                    } else {
                        // this is a new ring, i.e. return to build out current geometry component
                        complete = true;
                    }
                    break;
                case PathIterator.SEG_LINETO:
                    list.add(new Coordinate(coords[0], coords[1]));
                    pathIterator.next();
                    break;
                case PathIterator.SEG_CLOSE:
                    // JTS closeRing appends a copy of the first coordinate if the ring is not
                    // already closed, so a square given as MOVETO and three LINETO gives five
                    // coordinates.
                    list.closeRing();
                    pathIterator.next();
                    complete = true;
                    break;
                case PathIterator.SEG_QUADTO:
                case PathIterator.SEG_CUBICTO:
                default:
                    throw new IllegalArgumentException("unhandled (non-linear) segment type encountered");
            }
        }
        return list.toCoordinateArray();
    }

    public final boolean isHole(Coordinate[] coordinates) {
        return Orientation.isCounterClockwise(coordinates);
    }

    /**
     * Rings [A, B, C, D] where isHole accepts B and C but not D give two polygons: A with holes B
     * and C, and D with none. The first ring of each group is used as an exterior whether or not
     * isHole would accept it.
     */
    public Geometry buildPolygons(PathIterator pathIterator) {
        List rings = readRings(pathIterator);

        List polygons = new ArrayList();
        int i = 0;
        while (i < rings.size()) {
            Coordinate[] coordinates = (Coordinate[]) rings.get(i);
            LinearRing exterior = factory.createLinearRing(coordinates);
            i += 1;

            List holes = new ArrayList();
            while (i < rings.size() && isHole((Coordinate[]) rings.get(i))) {
                holes.add(factory.createLinearRing((Coordinate[]) rings.get(i)));
                i += 1;
            }
            LinearRing[] ringArray = GeometryFactory.toLinearRingArray(holes);
            polygons.add(factory.createPolygon(exterior, ringArray));
        }

        return factory.buildGeometry(polygons);
    }
}
