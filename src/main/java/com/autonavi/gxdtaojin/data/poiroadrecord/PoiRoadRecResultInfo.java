/*
 * Carries one road's record result as plain Java-serializable state: task and road ids, mileage,
 * completion rate, price model, discount, money, audit text and pass flag, each behind a getter
 * and setter. Finish time and pass flag start at -1, and the string fields start at null, until a
 * setter runs. mCaijiType is a public bit set read by the two flag methods, and mStrFinishTime
 * sits beside it as a public field with no accessor.
 */
package com.autonavi.gxdtaojin.data.poiroadrecord;

import java.io.Serializable;

public class PoiRoadRecResultInfo implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized before the change fail to
     * read back with InvalidClassException.
     */
    private static final long serialVersionUID = -1330331160088408524L;
    /**
     * No initializer, so it reads 0 until setPriceModel is called.
     */
    private int mPriceModel;
    /**
     * 每个子任务的完成率
     */
    private float mFinishRate;
    /**
     * 任务id
     */
    private String mTaskId;
    /**
     * 完成里程
     */
    private float mDoneMiles;
    /**
     * 道路总里程
     */
    private float mTotalMiles;
    /**
     * 道路id
     */
    private String mRoadId = null;
    /**
     * 道路完成时间
     */
    private int mFinishTime = -1;
    /*** 折扣 */
    private String mDiscount = null;
    /*** 折扣理由 */
    private String mDiscountReason = null;
    /**
     * Reached only through setmAuditInfo and getmAuditInfo; null until set.
     */
    private String mAuditInfo = null;
    /*** 道路金额 */
    private String mMoney = null;

    /*** 道路审核结果 */
    private int mPassFlag = -1;

    public void setFinishRate(float mFinishRate) {
        this.mFinishRate = mFinishRate;
    }

    public void setPriceModel(int mPriceModel) {
        this.mPriceModel = mPriceModel;
    }

    public int getPriceModel() {
        return mPriceModel;
    }

    public float getFinishRate() {
        return mFinishRate;
    }

    public void setTotalMiles(float mTotalMiles) {
        this.mTotalMiles = mTotalMiles;
    }

    public float getTotalMiles() {
        return mTotalMiles;
    }

    // get set
    public void setDoneMiles(float mDoneMiles) {
        this.mDoneMiles = mDoneMiles;
    }

    public void setmDiscount(String mDiscount) {
        this.mDiscount = mDiscount;
    }

    public void setmDiscountReason(String mDiscountReason) {
        this.mDiscountReason = mDiscountReason;
    }

    public void setmFinishTime(int mFinishTime) {
        this.mFinishTime = mFinishTime;
    }

    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    public void setmPassFlag(int mPassFlag) {
        this.mPassFlag = mPassFlag;
    }

    public void setmRoadId(String mRoadId) {
        this.mRoadId = mRoadId;
    }

    public void setmTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    public float getDoneMiles() {
        return mDoneMiles;
    }

    public String getmDiscount() {
        return mDiscount;
    }

    public String getmDiscountReason() {
        return mDiscountReason;
    }

    public int getmFinishTime() {
        return mFinishTime;
    }

    public String getmMoney() {
        return mMoney;
    }

    public int getmPassFlag() {
        return mPassFlag;
    }

    public String getmRoadId() {
        return mRoadId;
    }

    public String getmTaskId() {
        return mTaskId;
    }

    public void setmAuditInfo(String auditInfo) {
        this.mAuditInfo = auditInfo;
    }

    public String getmAuditInfo() {
        return mAuditInfo;
    }

    public int mCaijiType = 0; //  0 未标记信息 ；&0x01 = 门牌、&0x02 = 编辑
    /**
     * Tests bit 0 alone: mCaijiType = 3 gives true here and in isEditFlag, 2 gives false here but
     * true there, and 0 leaves both false.
     */
    public boolean isDoorFlag(){ return (mCaijiType & 0x01) == 0x01;}
    /**
     * Shifts bit 1 down to bit 0 before masking, so this tests the same bit as mCaijiType & 0x02.
     */
    public boolean isEditFlag(){ return ((mCaijiType >> 1)& 0x01) == 0x01;}
    /**
     * Public string with no getter or setter, kept separately from the int mFinishTime; callers
     * read and assign it directly.
     */
    public String mStrFinishTime;
}
