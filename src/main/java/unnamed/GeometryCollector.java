/*
 * Collects the simple geometries of a JTS geometry into a list: collect creates the list,
 * Geometry.apply hands geometries to visit, and the filled list is returned.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class GeometryCollector implements GeometryVisitor {
    public List geometries;

    public GeometryCollector(List geometries) {
        this.geometries = geometries;
    }

    public static List collect(Geometry geometry) {
        List geometries = new ArrayList();
        geometry.apply(new GeometryCollector(geometries));
        return geometries;
    }

    @Override
    public void visit(Geometry geometry) {
        // Only points, line strings and polygons are kept, each wrapped with 0 and its first
        // coordinate; any other type, a collection itself included, is skipped.
        if (geometry instanceof Point
                || geometry instanceof LineString
                || geometry instanceof Polygon) {
            geometries.add(new LocatedGeometry(
                    geometry, 0, geometry.getCoordinate()));
        }
    }
}
