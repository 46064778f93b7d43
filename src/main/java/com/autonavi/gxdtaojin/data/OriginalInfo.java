/*
 * Holds a POI's original name, address, phone, category and coordinates, loaded from a JSON string
 * in the constructor and written back by toJString. The name, address and phone keys are the
 * shared IndoorDataInterface constants; the rest are literal keys.
 */
package com.autonavi.gxdtaojin.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginalInfo implements Serializable {

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getAddr() {
        return mAddr;
    }

    public void setAddr(String mAddr) {
        this.mAddr = mAddr;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getCategoryCode() {
        return mCategoryCode;
    }

    public void setCategoryCode(String mCategoryCode) {
        this.mCategoryCode = mCategoryCode;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double mLat) {
        this.mLat = mLat;
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(double mLng) {
        this.mLng = mLng;
    }

    private String mName;
    private String mAddr;
    private String mPhone;
    private String mCategory;
    private String mCategoryCode;
    private double mLat;
    private double mLng;

    /**
     * A null string leaves every field at its default: null text and 0.0 coordinates. Malformed
     * JSON is printed and likewise leaves the fields unset. Missing text keys become empty
     * strings, and a missing lat or lng becomes NaN.
     */
    public OriginalInfo(final String jsonStr) {
        if (null != jsonStr) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                mName = jsonObj.optString(IndoorDataInterface.INDOOR_INFO_TYPE_DOOR);
                mAddr = jsonObj.optString(IndoorDataInterface.INDOOR_INFO_TYPE_ADDR);
                mPhone = jsonObj.optString(IndoorDataInterface.INDOOR_INFO_TYPE_PHONE);
                mCategory = jsonObj.optString("orig_category");
                mCategoryCode = jsonObj.optString("orig_category_code");
                mLat = jsonObj.optDouble("lat");
                mLng = jsonObj.optDouble("lng");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Keys are put in the order name, addr, phone, category, code, lat, lng. A NaN lat throws at
     * its put, so the output then lacks both lat and lng. Null text fields are omitted and read
     * back as empty strings.
     */
    public String toJString() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(IndoorDataInterface.INDOOR_INFO_TYPE_DOOR, mName);
            jsonObj.put(IndoorDataInterface.INDOOR_INFO_TYPE_ADDR, mAddr);
            jsonObj.put(IndoorDataInterface.INDOOR_INFO_TYPE_PHONE, mPhone);
            jsonObj.put("orig_category", mCategory);
            jsonObj.put("orig_category_code", mCategoryCode);
            jsonObj.put("lat", mLat);
            jsonObj.put("lng", mLng);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }
}
