/*
 * Picks a GeometryPredicate implementation from the runtime type of a geometry: polygonal, linear
 * and point geometries get specialised wrappers, and anything else, including null (for which
 * every instanceof test is false), gets the generic JTS wrapper. The checks run in order, so a
 * geometry matching several types takes the first match.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;

public class GeometryWrapperFactory {
    
    public static GeometryPredicate wrap(Geometry geometry) {
        return new GeometryWrapperFactory().createWrapper(geometry);
    }
    
    public GeometryPredicate createWrapper(Geometry geometry) {
        GeometryPredicate geometryWrapper;
        if(geometry instanceof PolygonalGeometry) {
            geometryWrapper = new GeometryIndex((PolygonalGeometry) geometry);
        } else if(geometry instanceof LinearGeometry) {
            geometryWrapper = new LinearGeometryWrapper((LinearGeometry) geometry);
        } else if(geometry instanceof PointGeometry) {
            geometryWrapper = new PointGeometryWrapper((PointGeometry) geometry);
        } else {
            geometryWrapper = new JtsGeometryWrapper(geometry);
        }
        return geometryWrapper;
    }
}
