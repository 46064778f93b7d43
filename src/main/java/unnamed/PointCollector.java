package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extracts Points from a Geometry, returning them in a List.
 * Points can be extracted either from an atomic Point,
 * or from a GeometryCollection.
 *
 */
public class PointCollector  implements GeometryVisitor {

    /**
     * @param geom
     *          either a Point from which to extract or
     *          a GeometryCollection which contains Points
     * @return List of Points
     */
    public static List extractPoints(Geometry geom) {

        // A lone Point comes back in an immutable one-element list, so callers must not add to the
        // result.
        if (geom instanceof Point) {
            return Collections.singletonList(geom);
        } else {
            return collectPoints(geom, new ArrayList());
        }

    }
    public List points;           // Reference to the List of points

    public PointCollector(List points) {
        // Save a reference to a List we can populate
        this.points = points;
    }


    /**
     * Appends to the given list and returns that same list. Geometries that are neither a Point
     * nor a collection add nothing.
     */
    public static List collectPoints(Geometry geom, List list) {

        if (geom instanceof Point) {
            list.add(geom);                 // Add the Point to the List

        } else if (geom instanceof GeometryCollection) {
            // Recurse down through the GeometryCollection, adding points as we go
            geom.apply(new PointCollector(list));
        }
        return list;
    }

    /**
     * Called once for each component the collection applies this visitor to; non-Point components
     * are skipped.
     */
    @Override
    public void visit(Geometry geom) {
        if (geom instanceof Point) {
            // Collect the Points - don't copy list because it is a reference
            points.add(geom);
        }
    }
}
