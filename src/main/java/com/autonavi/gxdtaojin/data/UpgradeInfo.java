/*
 * Holds one upgrade entry: version name and code, download URL, flag, size, release note and MD5.
 * parserJsonArray turns the "upgrade_info" array of a JSON object into a list of entries, filling
 * defaults for missing keys. The getters and setters expose each field. clear resets an entry in
 * place.
 */
package com.autonavi.gxdtaojin.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 升级信息
 */
public class UpgradeInfo implements Serializable {

    /**
     * JSON keys used by parserJsonArray; UPGRADE_INFO names the array and the others name fields
     * inside each element.
     */
    private static final String UPGRADE_INFO = "upgrade_info";
    private static final String UPGRADE_INFO_VERSION = "version";
    private static final String UPGRADE_INFO_VCODE = "vcode";
    private static final String UPGRADE_INFO_URL = "url";
    private static final String UPGRADE_INFO_FLAG = "flag";
    private static final String UPGRADE_INFO_SIZE = "size";
    private static final String UPGRADE_INFO_NOTE = "note";
    private static final String UPGRADE_INFO_MD5 = "md5";

    private String mVersion;

    private int mVcode;

    private String mUrl;

    private int mFlag;

    private long mSize;

    private String mNote;

    private String mMd5;

    public UpgradeInfo() {
        mMd5 = null;
    }

    /**
     * Never returns null: a null object or a missing array gives an empty list, and elements that
     * are not JSON objects are skipped, so list positions can differ from array indices.
     */
    public static ArrayList<UpgradeInfo> parserJsonArray(JSONObject json) {

        ArrayList<UpgradeInfo> vArray = new ArrayList<UpgradeInfo>();

        if (json == null) {
            return vArray;
        }

        JSONArray jsonArray = json.optJSONArray(UPGRADE_INFO);

        if (jsonArray == null) {
            return vArray;
        }

        UpgradeInfo v = null;

        JSONObject jsonElement = null;

        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            jsonElement = jsonArray.optJSONObject(i);

            if (jsonElement == null) {
                continue;
            }

            v = new UpgradeInfo();

            // Missing string keys become "" and missing numeric keys 0 through the opt defaults.
            v.setVersion(jsonElement.optString(UPGRADE_INFO_VERSION));
            v.setVcode(jsonElement.optInt(UPGRADE_INFO_VCODE));
            v.setUrl(jsonElement.optString(UPGRADE_INFO_URL));
            v.setFlag(jsonElement.optInt(UPGRADE_INFO_FLAG));
            // Size is read as an int and widened to long by setSize.
            v.setSize(jsonElement.optInt(UPGRADE_INFO_SIZE));
            v.setNote(jsonElement.optString(UPGRADE_INFO_NOTE));
            v.setMd5(jsonElement.optString(UPGRADE_INFO_MD5));

            vArray.add(v);
        }

        return vArray;
    }

    /**
     * 清除升级信息
     */
    public void clear() {
        // Resets every field except mMd5; the flag becomes -1, which differs from the 0 that
        // parsing gives a missing flag.
        mVersion = "";
        mVcode = 0;
        mUrl = null;
        mSize = 0;
        mFlag = -1;
        mNote = null;
    }

    /**
     * @return the mFlag
     */
    public int getFlag() {
        return mFlag;
    }

    /**
     * @return the mMd5
     */
    public String getMd5() {
        return mMd5;
    }

    /**
     * @return the mNote
     */
    public String getNote() {
        return mNote;
    }

    /**
     * @return the mSize
     */
    public long getSize() {
        return mSize;
    }

    /**
     * @return the mUrl
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return the mVcode
     */
    public int getVcode() {
        return mVcode;
    }

    /**
     * @return the mVersion
     */
    public String getVersion() {
        return mVersion;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    public void setNote(String mNote) {
        this.mNote = mNote;
    }

    public void setSize(long mSize) {
        this.mSize = mSize;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setVcode(int mVcode) {
        this.mVcode = mVcode;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

}
