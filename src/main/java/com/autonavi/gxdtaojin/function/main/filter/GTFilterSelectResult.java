/*
 * Mutable pair of a main type label and an integer sub type recording the current task-list filter
 * choice; GTFilterDataSourceMainTask keeps one instance and updates it in place.
 */
package com.autonavi.gxdtaojin.function.main.filter;

public class GTFilterSelectResult {
    public String mainType;// 主类型 如：全部 金矿 道路 区域包
    public int subType;


    public GTFilterSelectResult(String mainType, int subType) {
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
