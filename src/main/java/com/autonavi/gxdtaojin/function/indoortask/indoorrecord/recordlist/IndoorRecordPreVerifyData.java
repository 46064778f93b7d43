/*
 * Holds the data for one under-review indoor task row: format flag, building name, submit time,
 * edited count, amount, picture count, and the estimated minimum and maximum amounts as strings.
 * The constructor sets every field, and picNum is the only field with a setter.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

/**
 * 室内任务审核中轨迹Item数据
 */
public class IndoorRecordPreVerifyData {
    private boolean newFormat;
    private String buildName;
    private long submitTime;
    private int editedNum;
    private double money;
    private int picNum;
    private String moneyMin; //预估最低
    private String moneyMax; //预估最高

    public IndoorRecordPreVerifyData(boolean newFormat, String buildName, int
            submitTime, int editedNum, double money, int picNum, String moneyMin, String moneyMax) {
        super();
        this.newFormat = newFormat;
        this.buildName = buildName;
        this.submitTime = submitTime;
        this.editedNum = editedNum;
        this.money = money;
        this.picNum = picNum;
        this.moneyMin = moneyMin;
        this.moneyMax = moneyMax;
    }

    public String getBuildName() {
        return buildName;
    }

    public int getEditedNum() {
        return editedNum;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Returns the minimum estimate; getMoney_y returns the maximum.
     */
    public String getMoney_x() {
        return moneyMin;
    }

    public String getMoney_y() {
        return moneyMax;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }


    public long getSubmitTime() {
        return submitTime;
    }

    public boolean isNewFormat() {
        return newFormat;
    }

}
