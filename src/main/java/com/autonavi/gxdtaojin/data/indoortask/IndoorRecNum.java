/*
 * Mutable holder for three integer counts: audit, valid and invalid. All start at zero, clear()
 * puts them back to zero, and each has a plain getter and setter with no range checks.
 */
package com.autonavi.gxdtaojin.data.indoortask;

public final class IndoorRecNum {

    private int mAuditNum = 0;
    private int mValidNum = 0;
    private int mInValidNum = 0;

    public void clear(){
        mAuditNum = 0;
        mValidNum = 0;
        mInValidNum = 0;
    }

    public int getmAuditNum() {
        return mAuditNum;
    }

    public int getmInValidNum() {
        return mInValidNum;
    }

    public int getmValidNum() {
        return mValidNum;
    }

    public void setmAuditNum(int mAuditNum) {
        this.mAuditNum = mAuditNum;
    }

    public void setmInValidNum(int mInValidNum) {
        this.mInValidNum = mInValidNum;
    }

    public void setmValidNum(int mValidNum) {
        this.mValidNum = mValidNum;
    }
}
