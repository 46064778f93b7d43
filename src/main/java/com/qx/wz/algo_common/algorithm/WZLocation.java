/*
 * Extends the platform Location with extra per-fix data: an algorithm status code, the location
 * before processing, a list of NMEA sentences, fix quality, satellite count, heading, several
 * timestamps and a set of flags. clone builds a separate copy field by field, rebuilding the
 * original location and the NMEA list so the two objects do not share them. writeToParcel flattens
 * only part of this state into a Parcel, in a fixed order that CREATOR has to read back the same
 * way. Most members are plain getters and setters with no checks, so any value, including null, is
 * accepted.
 */
package com.qx.wz.algo_common.algorithm;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationParcelCreator;

public class WZLocation extends Location {

    /* 定位算法返回值*/
    private int algorithmCode;

    /* 三方位置信息时间戳*/
    private long totalElapsedMillis;

    /* 三方算法参数信息*/
    private String debugInfo;

    /* 原始经纬高 */
    private Location originalLocation;

    /* 位置加密时间戳*/
    private long serverElapsedMillis;

    /* 存储GGA，GSA，GSV，ACC 信息 */
    private List<String> nmeaList;

    /* 记录获取nmeaList时间戳*/
    private long timeGetNmea;

    // 质量标识符 取自GGA
    private int fixQuality;

    // filter信息
    private int filter;

    // 使用的星
    private int usedSatellites;

    // pos_flag
    private int posFlag;

    // 地理航向
    private double heading;

    // 位置解算时间戳
    private long nmeaTime;

    // 获取系统时间
    private long systemTime;

    // 取自GGA
    private String ggaTime;

    // 该条定位是否是模拟位置
    private boolean isMockGps;

    // 卫星无定位
    private boolean isNoGps;

    // 该条定位是否是PDR
    private boolean isPdr;

    // 该条定位是否是可信
    private boolean isGpsTrust;


    /**
     * Copies the standard Location fields from the given fix through the platform copy
     * constructor; all added fields keep their defaults of zero, false or null.
     */
    public WZLocation(Location location) {
        super(location);
    }

    /**
     * Copies only time, latitude, longitude, altitude, speed, bearing, accuracy and extras from
     * rhs into lhs, in that order. Other Location state is not carried over. Any exception is
     * swallowed, so lhs can be left partly filled.
     */
    private void copyLocation(Location lhs, Location rhs) {
        try {
            lhs.setTime(rhs.getTime());
            lhs.setLatitude(rhs.getLatitude());
            lhs.setLongitude(rhs.getLongitude());
            lhs.setAltitude(rhs.getAltitude());
            lhs.setSpeed(rhs.getSpeed());
            lhs.setBearing(rhs.getBearing());
            lhs.setAccuracy(rhs.getAccuracy());
            lhs.setExtras(rhs.getExtras());
        } catch (Exception localException) {
        }
    }

    /**
     * Same as the single-argument constructor, and also keeps a reference to the unprocessed fix
     * as originalLocation.
     */
    public WZLocation(Location location, Location originalLocation) {
        super(location);
        this.originalLocation = originalLocation;
    }

    /**
     * Starts an empty location for the given provider; clone uses this and then fills the fields
     * in itself.
     */
    public WZLocation(String provider) {
        super(provider);
    }

    /**
     * Builds the copy from the provider and copyLocation instead of Object.clone, so only the
     * fields copyLocation handles and the ones set below reach the copy. originalLocation becomes
     * a new plain Location and nmeaList a new ArrayList, so changing either on the copy leaves
     * this object untouched. The strings inside the list are shared, which is harmless because
     * strings are immutable.
     */
    @Override
    public Object clone() {
        try {
            WZLocation location = new WZLocation(this.getProvider());
            copyLocation(location, this);
            location.setTotalElapsedMillis(this.totalElapsedMillis);
            location.setDebugInfo(this.debugInfo);
            // A null original stays null on the copy; the same holds for a null nmeaList below.
            if (this.originalLocation != null) {
                Location ori = new Location(this.originalLocation.getProvider());
                copyLocation(ori, this.originalLocation);
                location.setOriginalLocation(ori);
            }
            location.setServerElapsedMillis(this.serverElapsedMillis);
            if (this.nmeaList != null) {
                List<String> list = new ArrayList<String>(this.nmeaList);
                location.setNmeaList(list);
            }
            location.setTimeGetNmea(this.timeGetNmea);
            location.setFixQuality(this.fixQuality);
            location.setFilter(this.filter);
            location.setAlgorithmCode(this.algorithmCode);
            location.setPosFlag(this.posFlag);
            location.setHeading(this.heading);
            location.setNmeaTime(this.nmeaTime);
            location.setUsedSatellites(this.usedSatellites);
            location.setSystemTime(this.systemTime);
            location.setIsGpsTrust(this.isGpsTrust);
            location.setIsMockGps(this.isMockGps);
            location.setIsNoGps(this.isNoGps);
            location.setIsPdr(this.isPdr);
            location.setGgaTime(this.ggaTime);
            return location;
        } catch (Exception localException) {
        }
        // Reached only when an exception inside the try was swallowed, so callers of clone must
        // allow for null.
        return null;
    }

    public int getAlgorithmCode() {
        return algorithmCode;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public int getFilter() {
        return filter;
    }

    public int getFixQuality() {
        return fixQuality;
    }

    public String getGgaTime() {
        return ggaTime;
    }

    public double getHeading() {
        return heading;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this location.
     */
    public List<String> getNmeaList() {
        return nmeaList;
    }

    public long getNmeaTime() {
        return nmeaTime;
    }

    public Location getOriginalLocation() {
        return originalLocation;
    }

    public int getPosFlag() {
        return posFlag;
    }

    public long getServerElapsedMillis() {
        return serverElapsedMillis;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public long getTimeGetNmea() {
        return timeGetNmea;
    }

    public long getTotalElapsedMillis() {
        return totalElapsedMillis;
    }

    public int getUsedSatellites() {
        return usedSatellites;
    }

    public boolean isGpsTrust() {
        return isGpsTrust;
    }

    public boolean isMockGps() {
        return isMockGps;
    }

    public boolean isNoGps() {
        return isNoGps;
    }

    public boolean isPdr() {
        return isPdr;
    }

    public void setAlgorithmCode(int algorithmCode) {
        this.algorithmCode = algorithmCode;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setFixQuality(int fixQuality) {
        this.fixQuality = fixQuality;
    }

    public void setGgaTime(String ggaTime) {
        this.ggaTime = ggaTime;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setIsGpsTrust(boolean isGpsTrust) {
        this.isGpsTrust = isGpsTrust;
    }

    public void setIsMockGps(boolean isMockGps) {
        this.isMockGps = isMockGps;
    }

    public void setIsNoGps(boolean isNoGps) {
        this.isNoGps = isNoGps;
    }

    public void setIsPdr(boolean isPdr) {
        this.isPdr = isPdr;
    }

    /**
     * Stores the caller's list by reference; later changes to that list show through getNmeaList.
     */
    public void setNmeaList(List<String> nmeaList) {
        this.nmeaList = nmeaList;
    }

    public void setNmeaTime(long nmeaTime) {
        this.nmeaTime = nmeaTime;
    }

    public void setOriginalLocation(Location originalLocation) {
        this.originalLocation = originalLocation;
    }

    public void setPosFlag(int posFlag) {
        this.posFlag = posFlag;
    }

    public void setServerElapsedMillis(long serverElapsedMillis) {
        this.serverElapsedMillis = serverElapsedMillis;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTimeGetNmea(long timeGetNmea) {
        this.timeGetNmea = timeGetNmea;
    }

    public void setTotalElapsedMillis(long totalElapsedMillis) {
        this.totalElapsedMillis = totalElapsedMillis;
    }

    public void setUsedSatellites(int usedSatellites) {
        this.usedSatellites = usedSatellites;
    }

    /**
     * Prints only the added fields. The inherited position, time and accuracy appear only inside
     * originalLocation's own text, and not at all for this fix.
     */
    @Override
    public String toString() {
        return "WZLocation{" +
                "algorithmCode=" + algorithmCode +
                ", totalElapsedMillis=" + totalElapsedMillis +
                ", debugInfo='" + debugInfo + '\'' +
                ", originalLocation=" + originalLocation +
                ", serverElapsedMillis=" + serverElapsedMillis +
                ", nmeaList=" + nmeaList +
                ", timeGetNmea=" + timeGetNmea +
                ", fixQuality=" + fixQuality +
                ", filter=" + filter +
                ", usedSatellites=" + usedSatellites +
                ", posFlag=" + posFlag +
                ", heading=" + heading +
                ", nmeaTime=" + nmeaTime +
                ", systemTime=" + systemTime +
                ", ggaTime='" + ggaTime + '\'' +
                ", isMockGps=" + isMockGps +
                ", isNoGps=" + isNoGps +
                ", isPdr=" + isPdr +
                ", isGpsTrust=" + isGpsTrust +
                '}';
    }

    /**
     * Writes time, latitude, longitude, altitude, speed, bearing, accuracy and extras in that
     * fixed order. A failure partway is swallowed and leaves a partial record in the parcel.
     */
    private void writeLocation(Parcel dest, Location localLocation) {
        try {
            dest.writeLong(localLocation.getTime());
            dest.writeDouble(localLocation.getLatitude());
            dest.writeDouble(localLocation.getLongitude());
            dest.writeDouble(localLocation.getAltitude());
            dest.writeFloat(localLocation.getSpeed());
            dest.writeFloat(localLocation.getBearing());
            dest.writeFloat(localLocation.getAccuracy());
            dest.writeBundle(localLocation.getExtras());
        } catch (Exception localException) {
        }
    }

    /**
     * Writes the provider, this fix's core fields, totalElapsedMillis, debugInfo, the original
     * fix, serverElapsedMillis, the NMEA list, timeGetNmea and then fixQuality. A reader must
     * consume them in exactly this order. The algorithm code, filter, satellites, posFlag,
     * heading, nmeaTime, systemTime, ggaTime and the four flags are not written, so they are
     * absent after a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(getProvider());
            writeLocation(dest, this);
            dest.writeLong(this.totalElapsedMillis);
            dest.writeString(this.debugInfo);
            // A missing original is written as an empty Location for the same provider. This keeps
            // the layout fixed, but after reading, an absent original looks the same as an
            // all-default one.
            writeLocation(dest, this.originalLocation != null
                    ? this.originalLocation : new Location(getProvider()));
            dest.writeLong(this.serverElapsedMillis);
            // A null list is written as an empty list to keep the layout fixed; once read back,
            // null and empty cannot be told apart.
            if (this.nmeaList != null) {
                dest.writeStringList(this.nmeaList);
            } else {
                List<String> list = new ArrayList<String>();
                dest.writeStringList(list);
            }
            dest.writeLong(this.timeGetNmea);
            dest.writeInt(this.fixQuality);
        } catch (Exception localException) {
        }
    }

    /**
     * Rebuilds instances from a Parcel; it has to read fields in the order writeToParcel writes
     * them.
     */
    public static final Parcelable.Creator<WZLocation> CREATOR = new LocationParcelCreator();
}
