/*
 * Computes intersection-over-union of two JTS geometries. For example, two unit squares
 * overlapping by half give 0.5 / 1.5 ≈ 0.333.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;

public class GeometryIouCalculator implements IouCalculator {
    @Override
    public double computeIou(Geometry groundTruthRect, Geometry currentRect) {
        double userRectInterx = groundTruthRect.intersection(currentRect).getArea();
        double userRectUnion = groundTruthRect.union(currentRect).getArea();
        return userRectInterx / userRectUnion;
    }
}
