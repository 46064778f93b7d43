/*
 * Finds a point inside polygonal geometry for use as a center. For each polygon, recursing through
 * collections, it draws a horizontal scan line at a Y chosen by PolygonSweep and intersects the
 * line with the polygon. It takes the midpoint of the widest resulting piece. The polygon whose
 * widest piece is longest supplies center and maxWidth. All work runs inside the constructor, and
 * getCenter only reads the stored result.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

public class WidestLineCenter {
    /**
     * Stays null when the input holds no non-empty polygon, because collectPolygons ignores points
     * and lines.
     */
    public Coordinate center = null;
    public double maxWidth = 0.0D;

    public GeometryFactory geometryFactory;
    public WidestLineCenter(Geometry p) {
        this.geometryFactory = p.getFactory();
        // The factory must be set before collecting, because createScanLine uses it to build each
        // scan line.
        collectPolygons(p);
    }

    public static double midpoint(double _x, double x) {
        return average(_x, x);
    }

    public static double average(double _x, double x) {
        return (_x + x) / 2.0D;
    }

    public static Coordinate envelopeCenter(Envelope env) {
        return new Coordinate(average(env.getMinX(), env.getMaxX()), average(env.getMinY(), env.getMaxY()));
    }

    /**
     * Multi-polygons and nested collections are GeometryCollections in JTS, so they recurse down
     * to their polygons. Any other geometry type is ignored.
     */
    public final void collectPolygons(Geometry geom) {
        if (geom instanceof Polygon) {
            processPolygon(geom);
        } else if (geom instanceof GeometryCollection) {
            GeometryCollection geomc = (GeometryCollection) geom;
            for (int i = 0; i < geomc.getNumGeometries(); i++) {
                collectPolygons(geomc.getGeometryN(i));
            }
        }
    }

    public final void processPolygon(Geometry poly) {
        if (poly.isEmpty()) {
            return;
        }
        LineString scanLine = createScanLine(poly);
        double xWidth = 0.0D;
        Coordinate xCenter;
        // A zero-length line means the envelope has no width. The line's first coordinate becomes
        // the candidate, with width 0.
        if (scanLine.getLength() == 0.0D) {
            xCenter = scanLine.getCoordinate();
        } else {
            // The intersection can split into several segments where the line crosses holes or
            // concave parts.
            Geometry scanWithinPoly = scanLine.intersection(poly);

            Geometry widestLine = widestPart(scanWithinPoly);


            // For a horizontal segment, the envelope width equals its length in x.
            xWidth = widestLine.getEnvelopeInternal().getWidth();
            xCenter = envelopeCenter(widestLine.getEnvelopeInternal());
        }

        // The first polygon always sets center, even with width 0. Later polygons replace it only
        // when strictly wider, so ties keep the earlier one.
        if ((center == null) || (xWidth > maxWidth)) {
            center = xCenter;
            maxWidth = xWidth;
        }
    }

    public Coordinate getCenter() {
        return center;
    }

    public LineString createScanLine(Geometry poly) {
        Envelope env = poly.getEnvelopeInternal();
        // The cast holds because this is only reached from processPolygon, which receives
        // Polygons.
        double centerY = PolygonSweep.findCenterY((Polygon) poly);
        // can't guarantee this point is inside polygon boundary, though
        return geometryFactory.createLineString(new Coordinate[]{
                new Coordinate(env.getMinX(), centerY),
                new Coordinate(env.getMaxX(), centerY)
        });
    }

    public final Geometry widestPart(Geometry geom) {
        // A single line, point or empty geometry is returned as it is.
        if (!(geom instanceof GeometryCollection)) {
            return geom;
        }
        return widestGeometry((GeometryCollection) geom);
    }

    public final Geometry widestGeometry(GeometryCollection gc) {
        if (gc.isEmpty()) {
            return gc;
        }
        // A piece replaces the current widest only when strictly wider, so equal widths keep the
        // earlier piece.
        Geometry widestGeom = gc.getGeometryN(0);
        for (int i = 1; i < gc.getNumGeometries(); i++) {
            if (gc.getGeometryN(i).getEnvelopeInternal().getWidth() > widestGeom.getEnvelopeInternal().getWidth()) {
                widestGeom = gc.getGeometryN(i);
            }
        }
        return widestGeom;
    }

    /**
     * Picks the scan Y halfway between the nearest vertex heights above and at-or-below the
     * envelope's middle, so the scan line does not pass through a vertex.
     */
    public static class PolygonSweep {
        public Polygon polygon;
        public double upperY = Double.MAX_VALUE;
        public double lowerY = -1.7976931348623157E+308D;
        public double centerY;

        public PolygonSweep(Polygon polygon) {
            this.polygon = polygon;
            this.upperY = polygon.getEnvelopeInternal().getMaxY();
            this.lowerY = polygon.getEnvelopeInternal().getMinY();
            // The middle of the envelope's Y range. It is the fixed reference that decides whether
            // each vertex counts as above or below.
            this.centerY = WidestLineCenter.midpoint(this.lowerY, this.upperY);
        }

        public static double findCenterY(Polygon polygon) {
            PolygonSweep sweep = new PolygonSweep(polygon);
            return sweep.computeCenterY();
        }

        public double computeCenterY() {
            scanRing(this.polygon.getExteriorRing());
            for (int i = 0; i < this.polygon.getNumInteriorRing(); i++) {
                scanRing(this.polygon.getInteriorRingN(i));
            }
            // Example: Y range 0 to 10 gives centerY 5. Vertices at 0, 3, 8 and 10 leave lowerY 3
            // and upperY 8, so the result is 5.5. A rectangle with vertices only at 0 and 10 gives
            // 5.
            return WidestLineCenter.midpoint(this.upperY, this.lowerY);
        }

        public final void scanRing(LineString ring) {
            CoordinateSequence seq = ring.getCoordinateSequence();
            for (int i = 0; i < seq.size(); i++) {
                considerY(seq.getY(i));
            }
        }

        /**
         * Above the middle, upperY shrinks to the closest higher vertex. At or below it, lowerY
         * grows to the closest lower vertex. A vertex exactly at centerY becomes lowerY, which
         * moves the result above it.
         */
        public final void considerY(double y) {
            if (y > this.centerY) {
                if ((y > this.centerY) && (y < this.upperY)) {
                    this.upperY = y;
                }
            } else if (y > this.lowerY) {
                this.lowerY = y;
            }
        }
    }
}
