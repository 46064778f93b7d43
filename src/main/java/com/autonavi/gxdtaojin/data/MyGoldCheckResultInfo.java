/*
 * Holds the review outcome of one collected point of interest: for each of nine checked items
 * (door picture, coordinate, phone, address, category, comment, delete, nav, watery) it keeps
 * whether the item is present, whether it was judged valid, its price and a reason text. Instances
 * are filled through setters and read through plain getters; no checks or derived values are
 * added, so consistency between flags, prices and reasons is up to the code that fills it. Most
 * setters return this so calls can be chained, but the delete, nav and watery setters return
 * nothing and end a chain. Being Serializable, its fields can go through Java serialization.
 */
package com.autonavi.gxdtaojin.data;

import java.io.Serializable;

/**
 *
 * @Description: 我的金币采集任务的审核结果
 *
 */
public class MyGoldCheckResultInfo implements Serializable{

    /**
     * Fixed so that serialized instances stay readable while the field layout remains compatible.
     */
    private static final long serialVersionUID = 622169458623423096L;
    // Poi名称
    private String mPoiName = null;
    // 是否有水杯，是否有导航
    private boolean mHasWatery, mHasNav;
    // 有效性
    private String mWateryValids;
    /**
     * Nav validity is a boolean, while the watery validity above is kept as a string and returned
     * as given.
     */
    private boolean mIsNavValid;
    // 价格
    private double mWateryPrice, mNavPrice;
    // 无效原因
    private String mWateryReason, mNavReason, mCommentReason;
    /**
     * Reason fields stay null until set; getters return null for any reason not filled.
     */
    private String mDoorPicReason = null, mPhoneReason = null, mAddrReason = null, mCategoryReason = null,
            mCoordinateReason = null, mDeleteReason = null;


    /**
     * Validity flags default to false, so an item reads as invalid until its valid setter is
     * called with true.
     */
    private boolean mIsAddrValid, mIsCategoryValid, mIsCoordinateValid, mIsPhoneValid, mIsDoorPicValid,
            mIsCommentValid, mIsDeleteValid, mHasDelete = false;
    /**
     * Presence flags also start false; a caller can test the matching has getter before reading a
     * price or reason.
     */
    private boolean mHasDoorPic = false, mHasCoordinate = false, mHasPhone = false, mHasAddr = false, mHasComment = false,
            mHasCategory = false;
    /**
     * Prices start at 0 rather than NaN, so an unset price cannot be told apart from a real zero.
     */
    private double mDoorPicPrice = 0, mCoordinatePrice = 0, mPhonePrice = 0, mAddrPrice = 0, mCommentPrice = 0,
            mCategoryPrice = 0, mDeletePrice = 0;

    /**
     * Plain getters follow: each returns its field as last set, with no fallback or check.
     */
    public double getAddrPrice() {
        return mAddrPrice;
    }

    public String getAddrReason() {
        return mAddrReason;
    }

    public double getCategoryPrice() {
        return mCategoryPrice;
    }

    public String getCategoryReason() {
        return mCategoryReason;
    }

    public double getCommentPrice() {
        return mCommentPrice;
    }

    public String getCommentReason() {
        return mCommentReason;
    }

    public double getCoordinatePrice() {
        return mCoordinatePrice;
    }

    public String getCoordinateReason() {
        return mCoordinateReason;
    }

    public double getDeletePrice() {
        return mDeletePrice;
    }

    public String getDeleteReason() {
        return mDeleteReason;
    }

    public double getDoorPicPrice() {
        return mDoorPicPrice;
    }

    public String getDoorPicReason() {
        return mDoorPicReason;
    }

    public double getNavPrice() {
        return mNavPrice;
    }

    public String getNavReason() {
        return mNavReason;
    }

    public double getPhonePrice() {
        return mPhonePrice;
    }

    public String getPhoneReason() {
        return mPhoneReason;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public double getWateryPrice() {
        return mWateryPrice;
    }

    public String getWateryReason() {
        return mWateryReason;
    }

    /**
     * Returns the watery validity string unchanged, possibly null; no conversion to a boolean is
     * done.
     */
    public String getWateryValid() {
        return mWateryValids;
    }

    /**
     * The has getters report whether the item is marked as present and default to false.
     */
    public boolean hasAddr() {
        return mHasAddr;
    }

    public boolean hasCategory() {
        return mHasCategory;
    }

    public boolean hasComment() {
        return mHasComment;
    }

    public boolean hasCoordinate() {
        return mHasCoordinate;
    }

    public boolean hasDelete() {
        return mHasDelete;
    }

    public boolean hasDoorPic() {
        return mHasDoorPic;
    }

    public boolean hasNav() {
        return mHasNav;
    }

    public boolean hasPhone() {
        return mHasPhone;
    }

    public boolean hasWatery() {
        return mHasWatery;
    }

    /**
     * The valid getters read only their own flag; nothing ties them to the matching has flag, so
     * an item can read valid without being marked present.
     */
    public boolean isAddrValid() {
        return mIsAddrValid;
    }

    public boolean isCategoryValid() {
        return mIsCategoryValid;
    }

    public boolean isCommentValid() {
        return mIsCommentValid;
    }

    public boolean isCoordinateValid() {
        return mIsCoordinateValid;
    }

    public boolean isDeleteValid() {
        return mIsDeleteValid;
    }

    public boolean isDoorPicValid() {
        return mIsDoorPicValid;
    }

    public boolean isNavValid() {
        return mIsNavValid;
    }

    public boolean isPhoneValid() {
        return mIsPhoneValid;
    }

    /**
     * Chainable setters such as this one return this, so e.g. new
     * MyGoldCheckResultInfo().setPoiName(n).setHasAddr(true).setAddrPrice(0.5) fills three fields
     * in one expression.
     */
    public MyGoldCheckResultInfo setAddrPrice(double mAddrPrice) {
        this.mAddrPrice = mAddrPrice;
        return this;
    }

    public MyGoldCheckResultInfo setAddrReason(String value) {
        this.mAddrReason = value;
        return this;
    }

    public MyGoldCheckResultInfo setAddrValid(boolean isValid) {
        this.mIsAddrValid = isValid;
        return this;
    }

    public MyGoldCheckResultInfo setCategoryPrice(double mCategoryPrice) {
        this.mCategoryPrice = mCategoryPrice;
        return this;
    }

    public MyGoldCheckResultInfo setCategoryReason(String value) {
        this.mCategoryReason = value;
        return this;
    }

    public MyGoldCheckResultInfo setCategoryValid(boolean isValid) {
        this.mIsCategoryValid = isValid;
        return this;
    }

    public MyGoldCheckResultInfo setCommentPrice(double mCommentPrice) {
        this.mCommentPrice = mCommentPrice;
        return this;
    }

    public MyGoldCheckResultInfo setCommentReason(String value) {
        this.mCommentReason = value;
        return this;
    }

    public MyGoldCheckResultInfo setCommentValid(boolean isValid) {
        this.mIsCommentValid = isValid;
        return this;
    }

    public MyGoldCheckResultInfo setCoordinatePrice(double mCoordinatePrice) {
        this.mCoordinatePrice = mCoordinatePrice;
        return this;
    }

    public MyGoldCheckResultInfo setCoordinateReason(String value) {
        this.mCoordinateReason = value;
        return this;
    }

    public MyGoldCheckResultInfo setCoordinateValid(boolean isValid) {
        this.mIsCoordinateValid = isValid;
        return this;
    }

    /**
     * The delete setters return void, so they must be called as separate statements rather than
     * inside a chain.
     */
    public void setDeletePrice(double mDeletePrice) {
        this.mDeletePrice = mDeletePrice;
    }

    public void setDeleteReason(String value) {
        this.mDeleteReason = value;
    }

    public void setDeleteValid(boolean isValid) {
        this.mIsDeleteValid = isValid;
    }

    public MyGoldCheckResultInfo setDoorPicPrice(double mDoorPicPrice) {
        this.mDoorPicPrice = mDoorPicPrice;
        return this;
    }

    /**
     * Sets the door picture reason; it is the only setter spelled with the extra m, so callers
     * must use it as named.
     */
    public MyGoldCheckResultInfo setmDoorPicReason(String value) {
        this.mDoorPicReason = value;
        return this;
    }

    public MyGoldCheckResultInfo setDoorPicValid(boolean isValid) {
        this.mIsDoorPicValid = isValid;
        return this;
    }

    public MyGoldCheckResultInfo setHasAddr(boolean hasAddr) {
        this.mHasAddr = hasAddr;
        return this;
    }

    public MyGoldCheckResultInfo setHasCategory(boolean hasCategory) {
        this.mHasCategory = hasCategory;
        return this;
    }

    public MyGoldCheckResultInfo setHasComment(boolean hasComment) {
        this.mHasComment = hasComment;
        return this;
    }

    public MyGoldCheckResultInfo setHasCoordinate(boolean hasCoordinate) {
        this.mHasCoordinate = hasCoordinate;
        return this;
    }

    public void setHasDelete(boolean hasDelete) {
        this.mHasDelete = hasDelete;
    }

    public MyGoldCheckResultInfo setHasDoorPic(boolean hasDoorPic) {
        this.mHasDoorPic = hasDoorPic;
        return this;
    }

    /**
     * Like the delete and watery setters, the nav setters return void.
     */
    public void setHasNav(boolean hasNav) {
        this.mHasNav = hasNav;
    }

    public MyGoldCheckResultInfo setHasPhone(boolean hasPhone) {
        this.mHasPhone = hasPhone;
        return this;
    }

    public void setHasWatery(boolean hasWatery) {
        this.mHasWatery = hasWatery;
    }

    public void setNavPrice(double navPrice) {
        this.mNavPrice = navPrice;
    }

    public void setNavReason(String value) {
        this.mNavReason = value;
    }

    public void setNavValid(boolean isValid) {
        this.mIsNavValid = isValid;
    }

    public MyGoldCheckResultInfo setPhonePrice(double mPhonePrice) {
        this.mPhonePrice = mPhonePrice;
        return this;
    }

    public MyGoldCheckResultInfo setPhoneReason(String value) {
        this.mPhoneReason = value;
        return this;
    }

    public MyGoldCheckResultInfo setPhoneValid(boolean isValid) {
        this.mIsPhoneValid = isValid;
        return this;
    }

    /**
     * Returns this, so it can start a chain that fills the rest of the record.
     */
    public MyGoldCheckResultInfo setPoiName(String poiName) {
        this.mPoiName = poiName;
        return this;
    }

    public void setWateryPrice(double wateryPrice) {
        this.mWateryPrice = wateryPrice;
    }

    public void setWateryReason(String value) {
        this.mWateryReason = value;
    }

    /**
     * Stores the watery validity as the given string, with no parsing or check of its value.
     */
    public void setWateryValid(String isValid) {
        this.mWateryValids = isValid;
    }
}
