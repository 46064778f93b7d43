package unnamed;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import java.util.List;

/**
 * Geometry on longitude/latitude shapes: widening an outline by some metres, the bounds of a
 * shape, and the point of a line nearest to a position.
 */
public class GeoUtils2 {
    /** Metres in one degree of latitude. */
    public static final double METERS_PER_DEGREE = 111320.0;

    private static final GeometryFactory FACTORY = new GeometryFactory();

    /**
     * The shape (its coordinates as text, longitude first; a closed ring is a polygon, other
     * points are taken by their hull) widened by meters, as WKT; null when the text holds no point.
     */
    @Nullable
    public static String buffer(String shape, double meters) {
        List<LatLng> points = CPCoodrsParser.parse(shape == null ? "" : shape);
        if (points.isEmpty()) {
            return null;
        }
        Coordinate[] coordinates = new Coordinate[points.size()];
        for (int i = 0; i < points.size(); i++) {
            coordinates[i] = new Coordinate(points.get(i).longitude, points.get(i).latitude);
        }
        Geometry geometry;
        if (coordinates.length >= 4 && coordinates[0].equals2D(coordinates[coordinates.length - 1])) {
            geometry = FACTORY.createPolygon(FACTORY.createLinearRing(coordinates), null);
        } else if (coordinates.length == 1) {
            geometry = FACTORY.createPoint(coordinates[0]);
        } else {
            geometry = FACTORY.createLineString(coordinates).convexHull();
        }
        return geometry.buffer(meters / METERS_PER_DEGREE).toText();
    }

    /** The smallest bounds around the shape's points. */
    public static LatLngBounds boundsOf(String shape) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : CPCoodrsParser.parse(shape == null ? "" : shape)) {
            builder.include(point);
        }
        return builder.build();
    }

    /** The point of the geometry nearest to point. */
    public static Point nearestPointOnLine(Point point, Geometry line) {
        Coordinate[] nearest = DistanceOp.nearestPoints(line, point);
        return FACTORY.createPoint(nearest[0]);
    }

    public static Point projectToLine(Point point, LineString line) {
        return nearestPointOnLine(point, line);
    }

    @Nullable
    public static Point projectPointOnLine(Point point, @Nullable LineString line) {
        return line == null ? null : nearestPointOnLine(point, line);
    }

    public static Point snapToLine(Point point, Geometry line) {
        return nearestPointOnLine(point, line);
    }
}
