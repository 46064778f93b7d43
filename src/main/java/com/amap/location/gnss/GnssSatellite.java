/*
 * Holds the status of one satellite from a GNSS report: its constellation code, satellite number,
 * signal strength (mCn0), whether it was used in the fix, its elevation and azimuth, whether
 * ephemeris and almanac data are present, and an optional carrier frequency. Every field is a
 * plain mutable value with a getter and setter, and nothing is validated.
 */
package com.amap.location.gnss;

import java.io.Serializable;

public class GnssSatellite implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These are integer codes 0 to 7 meant for mSystemType, but no setter or constructor checks
     * that a stored value is one of them.
     */
    public static final int CONSTELLATION_UNKNOWN = 0;
    public static final int CONSTELLATION_GPS = 1;
    public static final int CONSTELLATION_SBAS = 2;
    public static final int CONSTELLATION_GLONASS = 3;
    public static final int CONSTELLATION_QZSS = 4;
    public static final int CONSTELLATION_BEIDOU = 5;
    public static final int CONSTELLATION_GALILEO = 6;
    public static final int CONSTELLATION_IRNSS = 7;

    /**
     * The default of -1 lies outside the 0 to 7 codes, so an unset satellite matches none of the
     * constants, not even CONSTELLATION_UNKNOWN.
     */
    protected int mSystemType = -1;
    protected int mSvid;
    protected float mCn0 = -1f;
    protected boolean mUsedInFix;

    /**
     * elevation of satellite
     */
    protected float mElevation = 9999f;

    /**
     * azimuth of satellite
     */
    protected float mAzimuth = 9999f;

    protected boolean mHasEphemeris;
    protected boolean mHasAlmanac;

    /**
     * The flag tells whether mCarrierFrequencyHz is meaningful. The two setters are independent,
     * so set both together.
     */
    protected boolean mHasCarrierFrequencyHz;
    protected float mCarrierFrequencyHz = -1f;

    /**
     * Leaves the field defaults unchanged: -1 for system type, signal strength and carrier
     * frequency, and 9999 for elevation and azimuth.
     */
    public GnssSatellite() {

    }

    /**
     * Overwrites every default, so those defaults remain only if the caller passes them in.
     */
    public GnssSatellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation,
                         float azimuth, boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequencyHz, float carrierFrequencyHz) {
        this.mSystemType = systemType;
        this.mSvid = svid;
        this.mCn0 = cn0;
        this.mUsedInFix = usedInFix;
        this.mElevation = elevation;
        this.mAzimuth = azimuth;
        this.mHasEphemeris = hasEphemeris;
        this.mHasAlmanac = hasAlmanac;
        this.mHasCarrierFrequencyHz = hasCarrierFrequencyHz;
        this.mCarrierFrequencyHz = carrierFrequencyHz;
    }

    public float getAzimuth() {
        return mAzimuth;
    }

    public float getCarrierFrequencyHz() {
        return mCarrierFrequencyHz;
    }

    public float getCn0() {
        return mCn0;
    }

    public float getElevation() {
        return mElevation;
    }

    public int getSvid() {
        return mSvid;
    }

    public int getSystemType() {
        return mSystemType;
    }

    public boolean isHasAlmanac() {
        return mHasAlmanac;
    }

    public boolean isHasCarrierFrequencyHz() {
        return mHasCarrierFrequencyHz;
    }

    public boolean isHasEphemeris() {
        return mHasEphemeris;
    }

    public boolean isUsedInFix() {
        return mUsedInFix;
    }

    public void setAzimuth(float az) {
        this.mAzimuth = az;
    }

    public void setCarrierFrequencyHz(float carrierFrequencyHz) {
        this.mCarrierFrequencyHz = carrierFrequencyHz;
    }

    public void setCn0(float cn0) {
        this.mCn0 = cn0;
    }

    public void setElevation(float el) {
        this.mElevation = el;
    }

    public void setHasAlmanac(boolean hasAlmanac) {
        this.mHasAlmanac = hasAlmanac;
    }

    public void setHasCarrierFrequencyHz(boolean hasCarrierFrequencyHz) {
        this.mHasCarrierFrequencyHz = hasCarrierFrequencyHz;
    }

    public void setHasEphemeris(boolean hasEphemeris) {
        this.mHasEphemeris = hasEphemeris;
    }

    public void setSvid(int svid) {
        this.mSvid = svid;
    }

    public void setSystemType(int systemType) {
        this.mSystemType = systemType;
    }

    public void setUsedInFix(boolean usedInFix) {
        this.mUsedInFix = usedInFix;
    }
}
