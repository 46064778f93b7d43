/*
 * Holds one road supplement collection item (type "road_obj") with a price, the current user's
 * shot flag, the count of others' shots and material URLs, plus picture parameters kept next to
 * the inherited picture lists. It follows the pattern of RoadDriveCapacityInfo but has no camera
 * or coordinate fields. Empty construction reads the picture limit from ConfigDataManager.door.
 * JSON construction reads price, shooted, shooted_num and material_urls after the superclass
 * parses the common fields. Three serializers write save, full and submit forms.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * 采集道路补充信息
 *
 */
public class RoadMakeUpInfo extends GTBasePoiInfo {

    private static final long serialVersionUID = 1234567891101L;
    private double mPrice;
    private int mOtherShootedNum;
    /**
     * Holds JSON array text, which is emitted as a real array under material_urls when it is
     * non-empty.
     */
    public String mMaterialUrls;

    public RoadMakeUpInfo() {
        type = "road_obj";
        mPrice = 0;
        mPics = null;
        mPicFps = null;
        mMyShooted = 0;
        mCameraZoom = null;

        mOtherShootedNum = 0;

        // Taken from the config now; it also sets the initial capacity of the parameter list
        // created in addOnePic.
        mMaxPicNum = getMaxPicNum();
    }

    @Override
    public void addOnePic(int header, String filepath, String zoom, String lat,
                          String lng, String oritation, String acr, long pictime) {
        // The superclass overload stores the path and zoom first. Parameters in an occupied slot
        // are removed before the insert, so the new entry replaces them.
        addOnePic(header, filepath, zoom);
        if (mPicParamList == null) {
            mPicParamList = new ArrayList<PicParamInfo>(mMaxPicNum);
        }

        if (header < mPicParamList.size()) {
            mPicParamList.remove(header);
        }

        // Null values default to "0" so they parse as 0.0; non-numeric text throws
        // NumberFormatException.
        if (lat == null) {
            lat = "0";
        }
        if (lng == null) {
            lng = "0";
        }
        if (oritation == null) {
            oritation = "0";
        }
        if (acr == null) {
            acr = "0";
        }
        // Ids use the same pic_door_ prefix as the road-pass type, with header as the index.
        String id = "pic_door_" + header;
        PicParamInfo picparam = new PicParamInfo(id, Double.parseDouble(lat),
                Double.parseDouble(lng),
                Double.parseDouble(acr), Double.parseDouble(oritation),
                pictime);

        // Inserts at header when that index is inside the list or at its end, and otherwise
        // appends, since ArrayList.add(index, e) throws for an index past size. For example, size
        // 1 with header 3 appends at position 1.
        if (mPicParamList.size() >= header) {
            mPicParamList.add(header, picparam);
        } else {
            mPicParamList.add(picparam);
        }
    }

    public String getAllPics() {
        return mPics;
    }

    /**
     * Returns shoot_num from the door config, or 0 if that key is absent; returns 3 when the
     * config is null or cannot be parsed.
     */
    public int getMaxPicNum() {
        if (ConfigDataManager.door != null) {
            try {
                JSONObject json = new JSONObject(ConfigDataManager.door);
                return json.optInt("shoot_num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 3;
    }

    public int getMyShooted() {
        return mMyShooted;
    }

    /**
     * Throws IndexOutOfBoundsException when header is outside the picture list.
     */
    public String getOnePic(int header) {
        if (mPicFps == null) {
            return null;
        }
        return mPicFps.get(header);
    }

    public int getOtherShootedNum() {
        return mOtherShootedNum;
    }

    public ArrayList<String> getPicFps() {
        return mPicFps;
    }

    public double getPrice() {
        return mPrice;
    }

    public boolean hasShootedByMe() {
        return mMyShooted != 0;
    }

    @Override
    public void removeOnePicList(ArrayList<Integer> indexList) {
        // A null or empty selection does nothing.
        if (indexList == null || indexList.size() == 0) {
            return;
        }

        if (mPicFps != null) {
            // Values are gathered before removal so that index shifts don't change which entries
            // are chosen; indices past the end are skipped.
            ArrayList<String> removeList = new ArrayList<String>();

            for (Integer item : indexList) {
                if (item < mPicFps.size()) {
                    removeList.add(mPicFps.get(item));
                }
            }
            mPicFps.removeAll(removeList);
        }

        if (mZooms != null) {
            // Keeps the zooms whose index is not selected, in their original order.
            ArrayList<String> keptZoomList = new ArrayList<String>();
            for (int i = 0; i < mZooms.size(); i++) {
                if (!indexList.contains(i)) {
                    keptZoomList.add(mZooms.get(i));
                }
            }
            mZooms.clear();
            mZooms.addAll(keptZoomList);
        }

        if (mPicParamList != null) {
            ArrayList<PicParamInfo> removeParamsList = new ArrayList<PicParamInfo>();
            for (Integer item : indexList) {
                if (item < mPicParamList.size()) {
                    removeParamsList.add(mPicParamList.get(item));
                }
            }
            mPicParamList.removeAll(removeParamsList);

            // Ids are renumbered to match their positions after removal. For example, three params
            // with index 0 removed leave pic_door_0 and pic_door_1.
            for (int i = 0; i < mPicParamList.size(); i++) {
                PicParamInfo picparam = mPicParamList.get(i);
                picparam.setmPicId("pic_door_" + i);
            }
        }
    }

    public void setAllPics(String pics) {
        mPics = pics;
    }

    public void setMyShooted(boolean shooted) {
        if (shooted) {
            mMyShooted = 1;
        } else {
            mMyShooted = 0;
        }
    }

    public void setOtherShootedNum(int shootedNum) {
        mOtherShootedNum = shootedNum;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    @Override
    public String toJSaveString() {
        JSONObject json = new JSONObject();
        try {
            json.put("shooted", mMyShooted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toJString() {
        // Adds price, the shooted flag and shooted_num to the common fields. Invalid material_urls
        // text is caught, so the result keeps the earlier keys without that array.
        JSONObject json = super.packCommonJsonOBJ();
        try {
            json.put("price", mPrice);
            json.put("shooted", mMyShooted);
            json.put("shooted_num", mOtherShootedNum);
            if (!TextUtils.isEmpty(mMaterialUrls)) {
                JSONArray jsonArray = new JSONArray(mMaterialUrls);
                json.put("material_urls", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toJSubmitString() {
        // The submit form adds only material_urls to the common submit fields.
        JSONObject json = super.packCommonSubmitOBJ();
        try {
            if (!TextUtils.isEmpty(mMaterialUrls)) {
                JSONArray jsonArray = new JSONArray(mMaterialUrls);
                json.put("material_urls", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public RoadMakeUpInfo(String jStrInfo) {
        // The superclass parses the common fields first. Parse failures here, including a null
        // string, are caught and leave the fields below unassigned.
        super(jStrInfo);
        type = "road_obj";
        JSONObject json;
        try {
            json = new JSONObject(jStrInfo);

            mPrice = json.optDouble("price", 0);
            mMyShooted = json.optInt("shooted");
            mOtherShootedNum = json.optInt("shooted_num");
            // optString returns an empty string for a missing key, and the serializers then skip
            // it.
            mMaterialUrls = json.optString("material_urls");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
