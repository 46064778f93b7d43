/*
 * Plain holder of one integer and two string fields for a city.
 */
package com.autonavi.gxdtaojin.data;

public class CityInfo {

    public int mPNum;
    public String mDCode;
    public String mDName;

}
