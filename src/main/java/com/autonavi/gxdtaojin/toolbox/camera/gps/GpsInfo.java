/*
 * Holds one snapshot of GPS readings for the camera: a Location plus satellite count, status,
 * HDOP, a timestamp string and a PRN/SNR string, with -1 or an empty string marking a value not
 * yet set. Speed and bearing are filled from the Location whenever a non-null one is set, and can
 * also be set on their own. toString formats every reading except the Location into one line.
 */
package com.autonavi.gxdtaojin.toolbox.camera.gps;

import android.location.Location;

import java.io.Serializable;
import java.util.Locale;

/**
 * bean of gps information
 */
public class GpsInfo implements Serializable {

    private static final long serialVersionUID = -1952216111352985573L;

    private Location mGpsLocation = null;

    private float mSpeed = -1.0F;

    private float mMotionBearing = -1.0F;

    private int mSatelitesNum = -1;

    private int mGpsStatus = -1;

    private float mHdop = -1.0F;

    private String mGpsTimestamp = "";

    private String mPrnSnrs = "";

    /**
     * Builds the new instance through the setters. Speed and bearing are not copied from this
     * object; they are read again from the shared Location. With a null location the copy keeps -1
     * for both, and with a location any values set by setSpeed or setMotionBearing are replaced by
     * the location's.
     */
    public GpsInfo copy() {
        GpsInfo newGpsInfo = new GpsInfo();
        newGpsInfo.setGpsLocation(mGpsLocation);
        newGpsInfo.setSatelitesNum(mSatelitesNum);
        newGpsInfo.setGpsStatus(mGpsStatus);
        newGpsInfo.setHdop(mHdop);
        newGpsInfo.setGpsTimestamp(mGpsTimestamp);
        newGpsInfo.setPrnSnrs(mPrnSnrs);
        return newGpsInfo;
    }

    public int getGpsStatus() {
        return mGpsStatus;
    }

    public String getGpsTimestamp() {
        return mGpsTimestamp;
    }

    public float getHdop() {
        return mHdop;
    }

    /**
     * get GPS motion bearing
     *
     * @return GPS motion bearing
     */
    public float getMotionBearing() {
        return mMotionBearing;
    }

    public String getPrnSnrs() {
        return mPrnSnrs;
    }

    public int getSatelitesNum() {
        return mSatelitesNum;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /**
     * Stores the reference as given, not a copy. A null location leaves speed and bearing
     * unchanged.
     */
    public void setGpsLocation(Location gpsLocation) {
        mGpsLocation = gpsLocation;
        if (mGpsLocation != null) {
            mSpeed = mGpsLocation.getSpeed();
            mMotionBearing = mGpsLocation.getBearing();
        }
    }

    public void setGpsStatus(int gpsStatus) {
        mGpsStatus = gpsStatus;
    }

    public void setGpsTimestamp(String gpsTimestamp) {
        mGpsTimestamp = gpsTimestamp;
    }

    public void setHdop(float hdop) {
        mHdop = hdop;
    }

    /**
     * set GPS motion bearing
     *
     * @param mMotionBearing GPS motion bearing
     */
    public void setMotionBearing(float mMotionBearing) {
        this.mMotionBearing = mMotionBearing;
    }

    public void setPrnSnrs(String prnSnrs) {
        mPrnSnrs = prnSnrs;
    }

    public void setSatelitesNum(int satelitesNum) {
        this.mSatelitesNum = satelitesNum;
    }

    public void setSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    @Override
    public String toString() {
        // Each %f prints six decimals, so a speed of 1.5 appears as 1.500000, and the fixed locale
        // keeps the decimal separator a dot.
        return String.format(Locale.CHINA, "speed:%f, bearing:%f, satelitesNum:%d, "
                        + "gpsStatus:%d, hdop:%f, time:%s, prnSnr:%s",
                mSpeed, mMotionBearing, mSatelitesNum, mGpsStatus, mHdop, mGpsTimestamp, mPrnSnrs);
    }

}
