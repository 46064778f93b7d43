/*
 * Answers location questions about a geometry by classifying each of its vertices with a point
 * locator taken from the index at construction; intersectsCoordinates instead builds a fresh
 * locator over its argument. Only vertices are tested, so edges crossing between them are not
 * examined. Each check returns at the first vertex that decides it. With no vertices, the
 * all-vertex checks return true and the any-vertex checks return false.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Location;

import java.util.List;

public abstract class GeometryLocationChecker {
    public GeometryIndex index;
    public CoordinateLocator locator;

    public GeometryLocationChecker(GeometryIndex index) {
        this.index = index;
        locator = index.getPointLocator();
    }

    /**
     * Boundary vertices count as covered; only an EXTERIOR vertex makes this false.
     */
    public boolean isCovered(Geometry geom) {
        for (Coordinate coord : (List<Coordinate>) CoordinateUtils.getCoordinates(geom)) {
            if (locator.locate(coord) == Location.EXTERIOR) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stricter than isCovered: a vertex on the boundary also makes this false.
     */
    public boolean isInterior(Geometry geom) {
        for (Coordinate coord : (List<Coordinate>) CoordinateUtils.getCoordinates(geom)) {
            if (locator.locate(coord) != Location.INTERIOR) {
                return false;
            }
        }
        return true;
    }

    public boolean intersectsCoordinates(Geometry geom, List coords) {
        CoordinateLocator pointLocator = new AreaCoordinateLocator(geom);
        for (Coordinate coord : (List<Coordinate>) coords) {
            if (pointLocator.locate(coord) != Location.EXTERIOR) {
                return true;
            }
        }
        return false;
    }

    public boolean intersects(Geometry geom) {
        for (Coordinate coord : (List<Coordinate>) CoordinateUtils.getCoordinates(geom)) {
            if (locator.locate(coord) != Location.EXTERIOR) {
                return true;
            }
        }
        return false;
    }

    public boolean hasInterior(Geometry geom) {
        for (Coordinate coord : (List<Coordinate>) CoordinateUtils.getCoordinates(geom)) {
            if (locator.locate(coord) == Location.INTERIOR) {
                return true;
            }
        }
        return false;
    }

}
