/*
 * Wraps one invalid audit result together with a flag that picks the adapter's row icon. The name
 * and reason getters read straight through to the wrapped result, so they need it to be non-null.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;

public class IndoorRecordInvalidData {
    private boolean newFormat;
    private IndoorRecResultInfo rawInfo;

    public IndoorRecordInvalidData(boolean isNewFormat, IndoorRecResultInfo resultInfo) {
        newFormat = isNewFormat;
        rawInfo = resultInfo;
    }

    public String getBuildingName() {
        return rawInfo.getmName();
    }

    public String getInvalidReason() {
        return rawInfo.getmReason();
    }

    public IndoorRecResultInfo getRawData() {
        return rawInfo;
    }

    public boolean isNewFormat() {
        return newFormat;
    }
}
