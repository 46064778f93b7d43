/*
 * Mutable holder for the indoor filter's chosen main type name, which IndoorFilterDataSource
 * compares with its item names.
 */
package com.autonavi.gxdtaojin.function.main.filter;

public class IndoorFilterSelectResult {
    public String mainType;

    public IndoorFilterSelectResult(String mainType) {
        this.mainType = mainType;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }
}
