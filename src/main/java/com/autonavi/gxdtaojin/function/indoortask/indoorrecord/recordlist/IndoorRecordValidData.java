/*
 * Wraps one IndoorRecResultInfo with a flag that picks the row icon and the detail screen for it.
 * Every getter other than isNewFormat and getRawData reads straight from the wrapped object, so a
 * null rawData makes those getters throw NullPointerException.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;

public class IndoorRecordValidData {

    private boolean newFormat;
    private IndoorRecResultInfo rawData;

    public IndoorRecordValidData(boolean newFormat,IndoorRecResultInfo rawData){
        this.newFormat = newFormat;
        this.rawData = rawData;
    }

    public boolean isNewFormat() {
        return newFormat;
    }

    public String getBuildingName(){
        return rawData.getmName();
    }

    public String getPaidWord(){
        return rawData.getmMoneyStatus();
    }

    public double getPrice() {
        return rawData.getmMoney();
    }

    public long getSubmitTime() {
        return rawData.getmSubmitTime();
    }

    public String getTaskId() {
        return rawData.getmTaskId();
    }

    public int getValidNum() {
        return rawData.getmPassNum();
    }

    public int getSubmitTotalNum() {
        return rawData.getmSubmitNum();
    }

    public IndoorRecResultInfo getRawData(){
        return rawData;
    }
}
