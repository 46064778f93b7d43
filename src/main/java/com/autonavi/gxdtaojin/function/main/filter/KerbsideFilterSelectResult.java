/*
 * Mutable pair of the kerbside filter's chosen main type name and numeric subtype.
 * KerbsideFilterDataSource uses the subtype only when the main type is road, and reset sets it to
 * -1, which means "all".
 */
package com.autonavi.gxdtaojin.function.main.filter;

public class KerbsideFilterSelectResult {
    public String mainType;
    public int subType;

    public KerbsideFilterSelectResult(String mainType, int subType) {
        this.mainType = mainType;
        this.subType = subType;
    }

    public String getMainType() {
        return mainType;
    }

    public int getSubType() {
        return subType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
