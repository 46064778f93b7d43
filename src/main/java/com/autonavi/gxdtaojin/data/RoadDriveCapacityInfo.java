/*
 * Holds one road-pass collection item (type "road_pass"): its price, whether the current user shot
 * it, how many others shot it, camera position strings, a coordinate string and material URLs.
 * Alongside the picture lists from GTBasePoiInfo it keeps per-picture parameters. It is built
 * either empty, with the picture limit read from ConfigDataManager.door, or from a JSON string
 * whose common part the superclass parses. Pictures are added one slot at a time and removed in
 * batches, and both paths keep mPicParamList ids in the form "pic_door_<index>". Three serializers
 * write the state back in a save form, a full form and a submit form.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * 采集道路车通能力信息
 *
 */
public class RoadDriveCapacityInfo extends GTBasePoiInfo implements
        Serializable {

    private static final long serialVersionUID = 1234567891101L;
    private double mPrice;

    /**
     * These camera fields are plain strings that the JSON constructor fills from camera_lat,
     * camera_lng, camera_acr and camera_oritation; a missing key becomes an empty string.
     */
    public String mLat;
    public String mLng;
    public String mAcr;
    private int mOtherShootedNum;
    public String mOritation;
    /**
     * Written as coord_str whenever it is non-null. The JSON constructor sets it to an empty
     * string when the key is absent, so in that case an empty value is written back.
     */
    public String mCoordStr;
    /**
     * Holds the text of a JSON array. The full and submit serializers parse it and embed it as a
     * real array under material_urls, and skip it when it is null or empty.
     */
    public String mMaterialUrls;

    public RoadDriveCapacityInfo() {
        type = "road_pass";
        mPrice = 0;
        mPics = null;
        mPicFps = null;
        mMyShooted = 0;
        mCameraZoom = null;

        mLat = null;
        mLng = null;
        mAcr = null;

        mOtherShootedNum = 0;

        // Read from the config at this moment; the value is also the initial capacity of the
        // parameter list that addOnePic creates.
        mMaxPicNum = getMaxPicNum();
    }

    /**
     * Keeps mPicParamList aligned with picture slots. An entry already at header is replaced;
     * otherwise the new one is inserted at header. A header beyond the list size appends instead,
     * because ArrayList.add(index, element) rejects gaps.
     */
    @Override
    public void addOnePic(int header, String filepath, String zoom, String lat,
                          String lng, String oritation, String acr, long pictime) {
        // The three-argument overload records the file path and zoom; this method then adds the
        // location parameters for the same slot.
        addOnePic(header, filepath, zoom);
        if (mPicParamList == null) {
            mPicParamList = new ArrayList<PicParamInfo>(mMaxPicNum);
        }

        // Removing first and then inserting at the same index is what turns an insert into a
        // replacement for an occupied slot.
        if (header < mPicParamList.size()) {
            mPicParamList.remove(header);
        }

        // Missing values become "0" so parseDouble yields 0.0; a non-numeric string throws
        // NumberFormatException out of this method.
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
        // The id encodes the slot index, so header 2 gives pic_door_2; removeOnePicList renumbers
        // ids the same way after deletions.
        String id = "pic_door_"+header;
        // PicParamInfo takes accuracy before orientation, which is the reverse of this method's
        // parameter order.
        PicParamInfo picparam = new PicParamInfo(id, Double.parseDouble(lat),
                Double.parseDouble(lng),
                Double.parseDouble(acr), Double.parseDouble(oritation),
                pictime);

        if (header > mPicParamList.size()) {
            mPicParamList.add(picparam);
        } else {
            mPicParamList.add(header, picparam);
        }
    }

    public String getAllPics() {
        return mPics;
    }

    /**
     * Returns shoot_num from the door config JSON. optInt yields 0 when that key is missing or not
     * numeric; 3 is used only when the config is null or is not valid JSON.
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
     * Throws IndexOutOfBoundsException for a header outside the current picture list.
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
        // A null or empty selection changes nothing.
        if (indexList == null || indexList.size() == 0) {
            return;
        }

        if (mPicFps != null) {
            // Paths are collected first and removed afterwards, because removing by index inside
            // the loop would shift the later indices; out-of-range indices are ignored. removeAll
            // matches by equality, so every copy of a selected path is removed.
            ArrayList<String> removeList = new ArrayList<String>();

            for (Integer item : indexList) {
                if (item < mPicFps.size()) {
                    removeList.add(mPicFps.get(item));
                }
            }
            mPicFps.removeAll(removeList);
        }

        if (mZooms != null) {
            // Zooms are rebuilt from the indices that are not selected: zooms [a,b,c] with
            // indexList [1] become [a,c].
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

            // Renumbers ids to match the new positions. For example, params at 0, 1 and 2 with
            // index 1 removed leave ids pic_door_0 and pic_door_1.
            for (int i = 0; i < mPicParamList.size(); i++) {
                PicParamInfo picparam = mPicParamList.get(i);
                picparam.setmPicId("pic_door_"+i);
            }
        }
    }

    public void setAllPics(String pics) {
        mPics = pics;
    }

    /**
     * Stored as 1 or 0 so the flag serializes as an int under shooted.
     */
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
            // The save form carries only the shooted flag.
            json.put("shooted", mMyShooted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toJString() {
        // Starts from the superclass's common fields. The puts run in order, so if mMaterialUrls
        // is not valid JSON array text, the caught JSONException keeps the earlier keys and leaves
        // out material_urls.
        JSONObject json = super.packCommonJsonOBJ();
        try {
            json.put("price", mPrice);
            json.put("shooted", mMyShooted);
            json.put("shooted_num", mOtherShootedNum);
            if (mCoordStr != null) {
                json.put("coord_str", mCoordStr);

            }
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
        // The submit form adds only coord_str and material_urls to the common submit object, with
        // no price or shot counts.
        JSONObject json = super.packCommonSubmitOBJ();
        try {
            if (mCoordStr != null) {
                json.put("coord_str", mCoordStr);
            }
            if (!TextUtils.isEmpty(mMaterialUrls)) {
                JSONArray jsonArray = new JSONArray(mMaterialUrls);
                json.put("material_urls", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public RoadDriveCapacityInfo(String jStrInfo) {
        // The superclass parses the common fields from the same string first, and this constructor
        // then parses it again for the road-pass keys. A null or malformed string is caught here,
        // and the fields below are then not assigned.
        super(jStrInfo);
        type = "road_pass";
        JSONObject json;
        try {
            json = new JSONObject(jStrInfo);
            mMyShooted = json.optInt("shooted");
            // optInt gives 0 when shooted is absent, which reads as not shot by me; price defaults
            // to 0.
            mPrice = json.optDouble("price", 0);

            mLat = json.optString("camera_lat");
            mLng = json.optString("camera_lng");
            mAcr = json.optString("camera_acr");
            mOritation = json.optString("camera_oritation");
            mOtherShootedNum = json.optInt("shooted_num");
            mCoordStr = json.optString("coord_str");
            mMaterialUrls = json.optString("material_urls");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
