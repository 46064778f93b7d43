/*
 * Holds one POI record result as Java-serializable state: name, original edit name, picture URL,
 * reason, edit-invalid reason and money. Its private string fields start at null and change only
 * through their setters, while mSTime and mSubmitTime are public and can be assigned directly.
 */
package com.autonavi.gxdtaojin.data.poiroadrecord.poi;

import java.io.Serializable;

public class PoiRoadRecPoiResultInfo implements Serializable {
    /**
     * Must stay unchanged for instances serialized earlier to deserialize.
     */
    private static final long serialVersionUID = -1330331160088408524L;

    /*** 原因 */
    private String mReason = null;
    /*** 金额 */
    private String mMoney = null;

    /**
     * Has a getter but no setter, so writers assign the field directly.
     */
    public String mSTime;
    /**
     * Has no accessor at all and reads 0 until assigned.
     */
    public int mSubmitTime;
    private String mName = null;
    private String mOrigEditName = null;
    private String mPicUrl = null;
    private String mEditInvalidReason = null;

    public String getmEditInvalidReason() {
        return mEditInvalidReason;
    }

    public String getmMoney() {
        return mMoney;
    }

    public String getmName() {
        return mName;
    }

    public String getmOrigEditName() {
        return mOrigEditName;
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public String getmReason() {
        return mReason;
    }

    public String getmSTime() {
        return mSTime;
    }

    public void setmEditInvalidReason(String mEditInvalidReason) {
        this.mEditInvalidReason = mEditInvalidReason;
    }

    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmOrigEditName(String mOrigEditName) {
        this.mOrigEditName = mOrigEditName;
    }

    public void setmPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public void setmReason(String mReason) {
        this.mReason = mReason;
    }
}
