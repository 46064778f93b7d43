package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;

/**
 * Densifies a {@link Geometry} by inserting extra vertices along the Geometry
 * boundary.
 * <p>
 * Created vertices are computed using linear interpolation between existing vertices
 * and are rounded to the PrecisionModel of the geometry.
 * <p>
 * Polygonal results are buffered by zero to obtain a valid result.
 */
public class Densifier {

    /**
     * Densifies a geometry using a given distance tolerance, and respecting
     * the input geometry's PrecisionModel.
     *
     * @param geom the geometry to densify
     * @param distanceTolerance the distance tolerance to densify in
     * @return the densified geometry
     */
    public static Geometry densify(Geometry geom, double distanceTolerance) {
        Densifier densifier = new Densifier(geom);
        densifier.setTolerance(distanceTolerance);
        return densifier.getResult();
    }

    private Geometry inputGeometry;
    private double tolerance;

    public Densifier(Geometry inputGeom) {
        this.inputGeometry = inputGeom;
    }

    /**
     * Sets the distance tolerance for the densification.  Vertices will be
     * added as necessary so that the length of any segment
     * is no greater than the tolerance.
     *
     * @param distanceTolerance the distance tolerance to use
     */
    public void setTolerance(double distanceTolerance) {
        // The segment count below divides by the tolerance, so it must be positive. The field
        // starts at 0, so set it before getResult.
        if (distanceTolerance <= 0.0) {
            throw new IllegalArgumentException("Tolerance must be positive");
        }
        tolerance = distanceTolerance;
    }

    /**
     * Computes the densified geometry.
     *
     * @return the densified geometry
     */
    public Geometry getResult() {
        return new DensifyTransformer().transform(inputGeometry);
    }

    private class DensifyTransformer extends GeometryTransformer {

        public DensifyTransformer() {
        }

        @Override
        public CoordinateSequence2 transformCoordinateSequence(CoordinateSequence2 coords,
                                                               Geometry parent) {
            Coordinate[] inputPts = coords.toCoordinateArray();
            // Repeated points are dropped while densifying. A line whose points all coincide
            // therefore comes back with one point, which the next step empties.
            Coordinate[] newPts = densifySegments(inputPts, tolerance, parent.getPrecisionModel());
            // return empty coord array for degenerate lines have no length and can't be densified
            if (parent instanceof LineString && newPts.length == 1) {
                newPts = new Coordinate[0];
            }
            return factory.getCoordinateSequenceFactory().create(newPts);
        }

        /**
         * Transforms a MultiPolygon and buffers the result by zero.
         */
        @Override
        public Geometry transformMultiPolygon(MultiPolygon geom, Geometry parent) {
            Geometry roughGeom = super.transformMultiPolygon(geom, parent);
            return bufferToValid(roughGeom);
        }

        /**
         * Transforms a Polygon and buffers the result by zero,
         * unless the polygon is part of a MultiPolygon.
         */
        @Override
        public Geometry transformPolygon(Polygon geom, Geometry parent) {
            Geometry roughGeom = super.transformPolygon(geom, parent);
            // Members of a MultiPolygon stay rough here; the whole MultiPolygon is buffered once
            // in transformMultiPolygon.
            if (parent instanceof MultiPolygon) {
                return roughGeom;
            }
            return bufferToValid(roughGeom);
        }

        private Geometry bufferToValid(Geometry roughGeom) {
            // Rounding the new vertices to the precision model can make rings invalid; a zero
            // buffer rebuilds a valid polygon.
            return roughGeom.buffer(0.0);
        }
    }

    /**
     * Requires at least one point. Each segment is cut into (int)(len / tolerance) + 1 equal
     * pieces. For example, len 10 and tolerance 3 give 4 pieces of 2.5 and 3 new points.
     */
    private static Coordinate[] densifySegments(
            Coordinate[] pts, double tolerance, PrecisionModel precModel) {
        LineSegment seg = new LineSegment();
        CoordinateList coordList = new CoordinateList();
        for (int i = 0; i < pts.length - 1; i++) {
            seg.p0 = pts[i];
            seg.p1 = pts[i + 1];
            coordList.add(seg.p0, false);
            final double len = seg.getLength();
            final int densifiedSegCount = (int) (len / tolerance) + 1;
            if (densifiedSegCount > 1) {
                final double densifiedSegLen = len / densifiedSegCount;
                for (int j = 1; j < densifiedSegCount; j++) {
                    // Equals j / densifiedSegCount, so the new points sit evenly between p0 and
                    // p1, excluding both ends.
                    final double segFract = (j * densifiedSegLen) / len;
                    Coordinate p = seg.pointAlong(segFract);
                    precModel.makePrecise(p);
                    coordList.add(p, false);
                }
            }
        }
        // The loop adds only segment starts, so the final endpoint is appended here.
        coordList.add(pts[pts.length - 1], false);
        return coordList.toCoordinateArray();
    }
}
