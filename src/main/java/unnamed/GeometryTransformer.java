/*
 * Rebuilds a JTS geometry by applying a pluggable GeometryTransformation at each level of its
 * structure. transform is the entry point: transformGeometry sends collections and polygons to
 * methods that transform the whole first and then recurse into members or rings through transform
 * again, while points and line strings go straight to the transformation. The factory is shared
 * state: when no constructor supplies it, it is taken from the first geometry transformed and kept
 * for later calls. Parts that come back null or empty are dropped, and three nested
 * transformations cover sequence-based, array-based and identity rewriting.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class GeometryTransformer {

    /**
     * Stays null until a constructor sets it or transformGeometry adopts the first input's
     * factory; after that every result, including those for later inputs built by other factories,
     * is created with this one.
     */
    public GeometryFactory geometryFactory = null;
    public boolean copyUserData = false;

    public GeometryTransformer() {
    }

    public Geometry transform(final Geometry g, final GeometryTransformation transformation) {
        if (g == null) {
            return null;
        }
        Geometry geometry = transformGeometry(g, transformation);

        // Collection members and polygon rings also pass through this method, so when enabled,
        // user data is copied onto each nested result as well as the top-level one.
        if (copyUserData){
            geometry.setUserData(g.getUserData());
        }

        return geometry;
    }

    public final GeometryCollection transformGeometryCollection(GeometryCollection geomCollection,
                                                                GeometryTransformation transformation) {

        // The transformation sees the collection as a whole before its members; both coordinate
        // transformers return a collection unchanged, so with them only the per-member pass below
        // changes coordinates.
        geomCollection = (GeometryCollection) transformation.transform(geomCollection, geometryFactory);

        List transGeomList = new ArrayList();
        for (int i = 0; i < geomCollection.getNumGeometries(); i++) {
            Geometry geometry = geomCollection.getGeometryN(i);
            Geometry transformGeometry = transform(geometry, transformation);
            // Dropped members shrink the result: a three-point MultiPoint whose second point
            // transforms to an empty point comes back with two points.
            if (transformGeometry == null || transformGeometry.isEmpty()) {
                continue;
            }
            transGeomList.add(transformGeometry);
        }
        // handle empty GeometryCollections
        if (geomCollection.getClass() == MultiPoint.class)
            return geometryFactory.createMultiPoint((Point[]) transGeomList.toArray(new Point[] {}));
        // Members of a Multi type must still transform into its element type, because toArray
        // stores them into a typed array such as LineString[].
        if (geomCollection.getClass() == MultiLineString.class)
            return geometryFactory.createMultiLineString((LineString[]) transGeomList.toArray(new LineString[] {}));
        if (geomCollection.getClass() == MultiPolygon.class)
            return geometryFactory.createMultiPolygon((Polygon[]) transGeomList.toArray(new Polygon[] {}));
        // Reached by plain GeometryCollections and by any class not matched exactly above,
        // including subclasses of the Multi types; because of the exact-class checks, a
        // MultiPolygon whose members were all dropped still returns as an empty MultiPolygon.
        return geometryFactory.createGeometryCollection((Geometry[]) transGeomList.toArray(new Geometry[] {}));

    }

    public final Geometry transformGeometry(Geometry geometry,
                                            GeometryTransformation transformation) {
        if (geometryFactory == null) {
            geometryFactory = geometry.getFactory();
        }

        // GeometryCollection is tested first so the Multi types recurse member by member; a
        // LinearRing, being a LineString, reaches the last branch and is handed whole to the
        // transformation.
        if (geometry instanceof GeometryCollection) {
            return transformGeometryCollection((GeometryCollection) geometry, transformation);
        }
        else if (geometry instanceof Polygon) {
            return transformPolygon((Polygon) geometry, transformation);
        }
        else if (geometry instanceof Point) {
            return transformation.transform(geometry, geometryFactory);
        }
        else if (geometry instanceof LineString) {
            return transformation.transform(geometry, geometryFactory);
        }
        // unsupported geometry type
        Assertions.fail("Unsupported Geometry class: " + geometry.getClass().getName());
        return null;
    }

    public final Polygon transformPolygon(Polygon geom, GeometryTransformation transformation) {
        // The polygon goes through the transformation as a whole first; the coordinate
        // transformers return it unchanged, so its rings are rewritten below, and a null result is
        // turned into an empty polygon.
        Polygon transPoly = (Polygon) transformation.transform(geom, geometryFactory);
        if (transPoly == null) {
            transPoly = geometryFactory.createPolygon((CoordinateSequence) null);
        }
        if (transPoly.isEmpty()) {
            // empty input produces empty output
            return transPoly;
        }
        // The shell is cast to LinearRing, so the transformation must return a ring for ring
        // input; the coordinate transformers do so by checking LinearRing before LineString.
        LinearRing shell = (LinearRing) transform(transPoly.getExteriorRing(), transformation);
        if (shell == null || shell.isEmpty()) {
            // flatten to empty polygon
            return geometryFactory.createPolygon(null, null);
        }
        List holes = new ArrayList();
        // Holes that become null or empty are left out: a polygon with three holes, one of which
        // empties, is rebuilt with two.
        for (int i = 0; i < transPoly.getNumInteriorRing(); i++) {
            LinearRing hole = (LinearRing) transform(transPoly.getInteriorRingN(i), transformation);
            if (hole == null || hole.isEmpty()) {
                // omit this element
                continue;
            }
            holes.add(hole);
        }
        return geometryFactory.createPolygon(shell, (LinearRing[]) holes.toArray(new LinearRing[] {}));
    }


    public void setCopyUserData(boolean copyUserData) {
        this.copyUserData = copyUserData;
    }

    /**
     * Fixes the output factory up front, so results are built with it rather than with the input's
     * factory.
     */
    public GeometryTransformer(GeometryFactory geometryFactory) {
        this.geometryFactory = geometryFactory;
    }

    /**
     * Called at every level: once on a collection or polygon as a whole and again on each member
     * or ring, with the returned geometry replacing the input.
     */
    public static interface GeometryTransformation {
        Geometry transform(Geometry geometry, GeometryFactory geometryFactory);
    }

    /**
     * Rebuilds points, line strings and rings from a transformed CoordinateSequence; polygons,
     * collections and anything else are returned unchanged, leaving GeometryTransformer to recurse
     * into their parts.
     */
    public static abstract class CoordinateSequenceTransformer implements GeometryTransformation {
        @Override
        public final Geometry transform(Geometry geometry, GeometryFactory geometryFactory) {
            // LinearRing must be tested before LineString because it is a subclass; in the other
            // order rings would become plain line strings and the LinearRing casts in
            // transformPolygon would fail.
            if (geometry instanceof LinearRing) {
                return geometryFactory.createLinearRing(transformCoordinateSequence(((LinearRing) geometry).getCoordinateSequence(), geometry));
            }
            else if (geometry instanceof LineString) {
                return geometryFactory.createLineString(transformCoordinateSequence(((LineString) geometry).getCoordinateSequence(), geometry));
            }
            else if (geometry instanceof Point) {
                return geometryFactory.createPoint(transformCoordinateSequence(((Point) geometry).getCoordinateSequence(), geometry));
            }
            return geometry;
        }
        public abstract CoordinateSequence transformCoordinateSequence(CoordinateSequence seq, Geometry parent);
    }

    public static abstract class CoordinateArrayTransformer implements GeometryTransformation {
        @Override
        public final Geometry transform(Geometry geometry, GeometryFactory geometryFactory) {
            if (geometry instanceof LinearRing) {
                return geometryFactory.createLinearRing(transformCoordinates(geometry.getCoordinates(), geometry));
            }
            else if (geometry instanceof LineString) {
                return geometryFactory.createLineString(transformCoordinates(geometry.getCoordinates(), geometry));
            }
            else if (geometry instanceof Point) {
                Coordinate[] coord = transformCoordinates(geometry.getCoordinates(), geometry);
                // A zero-length result becomes an empty point via a null coordinate, which the
                // collection path then drops.
                return geometryFactory.createPoint(coord.length > 0 ? coord[0] : null);
            }
            return geometry;
        }
        public abstract Coordinate[] transformCoordinates(Coordinate[] coord, Geometry parent);
    }

    /**
     * With this transformation, points and lines come back as the very same objects, while
     * collections and polygons are still rebuilt through the factory.
     */
    public static class IdentityTransformation implements GeometryTransformation {
        @Override
        public Geometry transform(Geometry geometry, GeometryFactory geometryFactory) {
            return geometry;
        }
    }

}
