package com.autonavi.gxdtaojin.toolbox.map;

import com.amap.api.maps.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import java.util.List;

import lorvario.task.region.work.view.map.CPServerCoordsParser;

/**
 * Geometry on the map's coordinates: x is longitude, y latitude.
 */
public class SpatialMathUtils {

	/** Metres per degree of latitude. */
	private static final double METERS_PER_DEGREE = 111320d;

	private static final GeometryFactory FACTORY = new GeometryFactory();

	/**
	 * The point of the line nearest to p.
	 */
	public static Point getNearestPointInLine(Point p, LineString line) {
		Coordinate[] nearest = DistanceOp.nearestPoints(line, p);
		return FACTORY.createPoint(nearest[0]);
	}

	/**
	 * The outline of the server polygon (lng,lat pairs) grown by meters, in the same
	 * "lng,lat;lng,lat" form; the input unchanged when it has fewer than three points.
	 */
	public static String getBuffer(String coords, double meters) {
		List<LatLng> points = CPServerCoordsParser.getCoordList(coords);
		if (points.size() < 3) {
			return coords;
		}
		// Work in local metres around the first point, so the buffer is as wide east-west as
		// north-south.
		double lat0 = points.get(0).latitude;
		double xScale = METERS_PER_DEGREE * Math.cos(Math.toRadians(lat0));
		Coordinate[] ring = new Coordinate[points.size() + 1];
		for (int i = 0; i < points.size(); i++) {
			ring[i] = new Coordinate(points.get(i).longitude * xScale, points.get(i).latitude * METERS_PER_DEGREE);
		}
		ring[points.size()] = ring[0];
		Geometry buffered = FACTORY.createPolygon(FACTORY.createLinearRing(ring), null).buffer(meters);
		StringBuilder sb = new StringBuilder();
		for (Coordinate c : buffered.getCoordinates()) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(c.x / xScale).append(',').append(c.y / METERS_PER_DEGREE);
		}
		return sb.toString();
	}
}
