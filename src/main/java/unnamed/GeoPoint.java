/*
 * Mutable location value holding longitude, latitude and accuracy, where an unset coordinate holds
 * the sentinel INVALID_COORDINATE.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

public final class GeoPoint {
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so a real
     * coordinate of 0 still counts as valid.
     */
    public static final double INVALID_COORDINATE = Double.MIN_VALUE;
    public float accuracy = 0;
    public double latitude = INVALID_COORDINATE;
    public double longitude = INVALID_COORDINATE;

    public static GeoPoint create() {
        return new GeoPoint();
    }

    /**
     * Takes longitude before latitude, the reverse of the LatLng(latitude, longitude) order used
     * by toLatLng.
     */
    public static GeoPoint of(double longitude, double latitude, float accuracy) {
        GeoPoint geoPoint = GeoPoint.create();
        geoPoint.longitude = longitude;
        geoPoint.latitude = latitude;
        geoPoint.accuracy = accuracy;
        return geoPoint;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * False while either coordinate still holds the sentinel, for example after create() with no
     * values set.
     */
    public boolean isValid() {
        return latitude != INVALID_COORDINATE && longitude != INVALID_COORDINATE;
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
