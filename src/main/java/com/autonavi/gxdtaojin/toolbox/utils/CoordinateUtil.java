/*
 * Geometry helpers: the spherical distance in meters between two map coordinates, a radius test
 * built on it, and the distance from a point to a line segment in the points' own units. All
 * methods are static and share no state, so the singleton instance holds no fields.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class CoordinateUtil {
	/**
	 * Created eagerly; every member is static, so the instance carries no state.
	 */
	private static CoordinateUtil _instance = new CoordinateUtil();

	public static CoordinateUtil getInstance() {
		return _instance;
	}
	
	/**
	 * True only when strictly farther than range meters, so a point exactly at range counts as
	 * inside.
	 */
	public static boolean isOutRange(float range, LatLng dataCenter, LatLng pos) {
		if(calculateDistance(dataCenter, pos) > range) {
			return true;
		} else {
			return false;
		}
	}
	
	// Great-circle distance in meters, computed from the chord between the two points on a unit sphere
	public static double calculateDistance(LatLng firstPosition, LatLng otherPosition) {   
		double lon1 = firstPosition.longitude;
		double lat1 = firstPosition.latitude;
		double lon2 = otherPosition.longitude;
		double lat2 = otherPosition.latitude;
		// Degrees to radians (π/180), as the trigonometric functions need.
		lon1 = lon1 * 0.01745329251994329;   
		lat1 = lat1 * 0.01745329251994329;   
		lon2 = lon2 * 0.01745329251994329;   
		lat2 = lat2 * 0.01745329251994329;   
		double[] position1 = new double[3]; 
		// Each point becomes a unit vector: x = cos(lon)·cos(lat), y = sin(lon)·cos(lat), z =
		// sin(lat).
		position1[0] = Math.cos(lon1) * Math.cos(lat1);   
		position1[1] = Math.sin(lon1) * Math.cos(lat1);   
		position1[2] = Math.sin(lat1); 
		double[] position2 = new double[3];
		position2[0] = Math.cos(lon2) * Math.cos(lat2);   
		position2[1] = Math.sin(lon2) * Math.cos(lat2);   
		position2[2] = Math.sin(lat2);  
		// The chord c between two unit vectors equals 2·sin(θ/2) for central angle θ, so asin(c/2)
		// is θ/2, and multiplying by the constant, twice the radius, gives radius·θ. Example:
		// points 90° apart give c = √2 and asin(0.7071) = π/4.
		return Math.asin(Math.sqrt((position1[0] - position2[0]) * (position1[0] - position2[0])   
				+ (position1[1] - position2[1]) * (position1[1] - position2[1])   
				+ (position1[2] - position2[2]) * (position1[2] - position2[2])) / 2)   
			   * 12742001.5798544;  
	}

	// Distance from point to the segment point1-point2, or -1 if any point is null
	public static double getDistance(Point point1, Point point2, Point point) {
		if (point1 == null || point2 == null || point == null)
			return -1;
		// cross is the dot product of the segment vector with the vector from point1 to point; a
		// value of 0 or less puts the projection at or before point1, so point1 is the nearest
		// spot.
		double cross = (double) (point2.x - point1.x) * (point.x - point1.x)
				+ (double) (point2.y - point1.y) * (point.y - point1.y);
		if (cross <= 0)
			return Math.sqrt((double) (point.x - point1.x) * (point.x - point1.x)
					+ (double) (point.y - point1.y) * (point.y - point1.y));

		// d2 is the squared segment length, and cross >= d2 puts the projection at or past point2.
		// A zero-length segment makes cross 0 and returns above, so the division below never sees
		// d2 = 0.
		double d2 = (double) (point2.x - point1.x) * (point2.x - point1.x)
				+ (double) (point2.y - point1.y) * (point2.y - point1.y);
		if (cross >= d2)
			return Math.sqrt((point.x - point2.x) * (point.x - point2.x)
					+ (point.y - point2.y) * (point.y - point2.y));

		// r lies strictly between 0 and 1 and places the foot of the perpendicular on the segment.
		// Example: point1 (0,0), point2 (10,0), point (4,3) give cross 40, d2 100, r 0.4, foot
		// (4,0) and distance 3.
		double r = cross / d2;
		double px = point1.x + (point2.x - point1.x) * r;
		double py = point1.y + (point2.y - point1.y) * r;
		return Math.sqrt((point.x - px) * (point.x - px) + (py - point.y)
				* (py - point.y));
	}
}
