/*
 * Wraps one JTS Geometry and answers spatial predicates between it and another geometry, mostly by
 * handing off to the matching Geometry method. The vertex list is taken once in the constructor
 * and reused by anyCoordinateInside. It also offers bounding-box-only checks and a strict
 * containment test that rejects a geometry touching the wrapped one's boundary.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

import java.util.Iterator;
import java.util.List;

public class JtsGeometryWrapper implements GeometryPredicate {
    public final Geometry geometry;
    public final List coordinates;

    public JtsGeometryWrapper(Geometry geometry) {
        this.geometry = geometry;
        coordinates = CoordinateUtils.extractCoordinates(geometry);
    }

    @Override
    public boolean within(Geometry g) {
        return geometry.within(g);
    }

    @Override
    public boolean overlaps(Geometry g) {
        return geometry.overlaps(g);
    }

    @Override
    public boolean intersects2(Geometry g) {
        return geometry.intersects(g);
    }

    @Override
    public boolean covers2(Geometry g) {
        return geometry.covers(g);
    }

    @Override
    public boolean crosses(Geometry g) {
        return geometry.crosses(g);
    }

    @Override
    public boolean coveredBy(Geometry g) {
        return geometry.coveredBy(g);
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    @Override
    public boolean disjoint(Geometry g) {
        return !intersects2(g);
    }

    // Envelope check first, then the DE-9IM pattern for strict containment
    @Override
    public boolean containsStrict(Geometry g) {
        if (!geometry.getEnvelopeInternal().contains(g.getEnvelopeInternal())) {
            return false;
        }

        // The pattern requires that the interiors meet, that no part of g reaches this exterior,
        // and that this boundary meets neither part of g; a square inside a bigger square sharing
        // one edge passes contains() but fails here.
        return geometry.relate(g, "T**FF*FF*");
    }

    @Override
    public boolean contains3(Geometry g) {
        return geometry.contains(g);
    }

    @Override
    public boolean touches(Geometry g) {
        return geometry.touches(g);
    }

    /**
     * Compares bounding boxes only, so true does not prove the shapes themselves cover.
     */
    public boolean envelopeCovers(Geometry g) {
        if (!geometry.getEnvelopeInternal().covers(g.getEnvelopeInternal())) {
            return false;
        }

        return true;
    }

    public boolean envelopeIntersects(Geometry g) {
        if (!geometry.getEnvelopeInternal().intersects(g.getEnvelopeInternal())) {
            return false;
        }

        return true;
    }

    public List getCoordinates() {
        return coordinates;
    }

    /**
     * The parameter hides the field: the wrapped geometry's stored vertices are tested against the
     * argument, stopping at the first hit, and an empty vertex list gives false.
     */
    public boolean anyCoordinateInside(Geometry geometry) {
        CoordinateLocator pointLocator = new CoordinateLocator();
        for (Iterator i = coordinates.iterator(); i.hasNext(); ) {
            Coordinate p = (Coordinate) i.next();
            if (pointLocator.isInside(p, geometry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return geometry.toString();
    }
}
