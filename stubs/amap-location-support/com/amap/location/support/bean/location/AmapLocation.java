// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a fix; fromSetting() makes the one that the standin.location setting gives (see com.loc.d).
package com.amap.location.support.bean.location;

import java.util.HashMap;
import java.util.Map;

public class AmapLocation {
    public static final int TYPE_GPS = 1;

    protected String provider = "gps";
    protected double latitude, longitude, altitude;
    protected float accuracy, bearing, speed, bearingAccuracyDegrees, speedAccuracyMetersPerSecond, verticalAccuracyMeters;
    protected long locationTickTime, locationUtcTime;
    protected int type = TYPE_GPS, subType, diagnosisType;
    protected short iod, floor;
    protected int iodConfidence;
    protected final Map<String, Object> optAttrs = new HashMap<>();

    /** The position of the standin.location setting, stamped now. */
    public static AmapLocation fromSetting() {
        AmapLocation location = new AmapLocation();
        com.amap.api.location.AMapLocation fix = com.loc.d.fix();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.accuracy = fix.getAccuracy();
        location.locationUtcTime = fix.getTime();
        location.locationTickTime = android.os.SystemClock.elapsedRealtime();
        return location;
    }

    public String getProvider() { return provider; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public double getAltitude() { return altitude; }
    public float getAccuracy() { return accuracy; }
    public float getBearing() { return bearing; }
    public float getSpeed() { return speed; }
    public float getBearingAccuracyDegrees() { return bearingAccuracyDegrees; }
    public float getSpeedAccuracyMetersPerSecond() { return speedAccuracyMetersPerSecond; }
    public float getVerticalAccuracyMeters() { return verticalAccuracyMeters; }
    public long getLocationTickTime() { return locationTickTime; }
    public long getLocationUtcTime() { return locationUtcTime; }
    public int getType() { return type; }
    public int getSubType() { return subType; }
    public int getDiagnosisType() { return diagnosisType; }
    public short getIod() { return iod; }
    public int getIodConfidence() { return iodConfidence; }
    public short getFloor() { return floor; }

    public Object getOptAttr(String key) {
        return optAttrs.get(key);
    }

    public int getOptAttrInt(String key, int defaultValue) {
        Object value = optAttrs.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public double getOptAttrDouble(String key, double defaultValue) {
        Object value = optAttrs.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }
}
