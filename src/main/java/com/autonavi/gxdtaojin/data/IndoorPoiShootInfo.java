/*
 * Models one indoor POI shoot: position and accuracy fields, a list of WiFi readings, and a map
 * from property id to captured content, each content carrying a value plus main and side photo
 * path lists. The record has two JSON forms. getJSonIndoorPoiShootInfo and
 * parseJsonIndoorPoiShootInfo round-trip the whole record, with the WiFi list, the content map and
 * the path lists stored as nested JSON text strings. getJsonEnvInfoSubmit and
 * getJsonShootContentMapSubmit build request bodies instead. The second of these also puts each
 * accepted photo file on the given RequestParams under a generated name and lists the names in
 * place of paths. Parsing appends to the existing list and map, so parse into a fresh instance or
 * call clearShootContent first.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import unnamed.UserInfoManager;
import unnamed.CryptoUtils;
import unnamed.AssetCopier;
import unnamed.IdGenerator;

/**
 * Both nested classes are Serializable too, so the whole record, including the WiFi list and
 * content map, can go through Java serialization.
 */
public class IndoorPoiShootInfo implements Serializable {

    /**
     * These key names belong to the round-trip form. The submit methods use their own literal
     * keys, some of them different, such as shoot_orient and rotate.
     */
    private static final String INDOOR_POI_SHOOT_UUID = "uuid";
    private static final String INDOOR_POI_SHOOT_MARK_NAME = "mark_name";
    private static final String INDOOR_POI_SHOOT_TYPE = "type";
    private static final String INDOOR_POI_SHOOT_TIME = "time";
    private static final String INDOOR_POI_SHOOT_MODE = "mode";
    private static final String INDOOR_POI_SHOOT_ACCURACY = "accuracy";
    private static final String INDOOR_POI_SHOOT_LNG = "lng";
    private static final String INDOOR_POI_SHOOT_LAT = "lat";
    private static final String INDOOR_POI_SHOOT_ROTATE = "pic_rotate";
    private static final String INDOOR_POI_SHOOT_WIFIINFO = "wifi_info";
    private static final String INDOOR_POI_SHOOT_CONTENT = "content";
    private static final String INDOOR_POI_SHOOT_AUTO = "auto";
    private static final String INDOOR_POI_SHOOT_ORIENT = "orient";

    private String mUuid;
    private String mMarkerName;
    private int mShootType;
    private int mShootTime;
    private int mMode;
    private double mAccuracy;
    private double mLng;
    private double mLat;
    /**
     * Grows through addWifiInfo and parsing; clearShootContent(false) is the only method here that
     * empties it.
     */
    private ArrayList<WifiInfo> mWifiInfo = new ArrayList<WifiInfo>();
    /**
     * Keyed by each content's prop, so a second content with the same prop replaces the first.
     */
    private HashMap<String, IndoorShootContent> mShootContentMap = new HashMap<String, IndoorPoiShootInfo.IndoorShootContent>();
    public int mRotate;
    public int mShootAuto;
    public String mShootOrient;

    public String getmUuid() {
        return mUuid;
    }

    public String getmMarkerName() {
        return mMarkerName;
    }

    public int getmShootType() {
        return mShootType;
    }

    public int getmShootTime() {
        return mShootTime;
    }

    public int getmMode() {
        return mMode;
    }

    public double getmAccuracy() {
        return mAccuracy;
    }

    public double getmLng() {
        return mLng;
    }

    public double getmLat() {
        return mLat;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller change this record.
     */
    public ArrayList<WifiInfo> getmWifiInfo() {
        return mWifiInfo;
    }

    public HashMap<String, IndoorShootContent> getmShootContentMap() {
        return mShootContentMap;
    }

    public void setmUuid(String uuid) {
        mUuid = uuid;
    }

    public void setmMarkerName(String markerName) {
        mMarkerName = markerName;
    }

    public void setmShootType(int shootType) {
        mShootType = shootType;
    }

    public void setmShootTime(int shootTime) {
        mShootTime = shootTime;
    }

    public void setmMode(int mode) {
        mMode = mode;
    }

    public void setmAccuracy(double accuracy) {
        mAccuracy = accuracy;
    }

    public void setmLng(double lng) {
        mLng = lng;
    }

    public void setmLat(double lat) {
        mLat = lat;
    }

    /**
     * Null is ignored. The key is taken from the content's prop at the moment of the call, so
     * changing the prop later does not re-key the entry.
     */
    public void addShootContent(IndoorShootContent indoorShootContent) {
        if (indoorShootContent == null) {
            return;
        }
        String prop = indoorShootContent.getmShootProp();
        mShootContentMap.put(prop, indoorShootContent);
    }

    public void addWifiInfo(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return;
        }
        mWifiInfo.add(wifiInfo);
    }

    /**
     * With true, only the contents are dropped and the WiFi readings are kept; with false, both
     * are cleared.
     */
    public void clearShootContent(boolean isRetainWifi) {
        if (!isRetainWifi) {
            mWifiInfo.clear();
        }
        mShootContentMap.clear();
    }

    /**
     * 获取JSON格式
     * 
     * @return
     */
    public String getJSonIndoorPoiShootInfo() {
        // wifi_info and content are stored as JSON text strings, not nested objects, because their
        // helpers return strings. parseJsonIndoorPoiShootInfo reads them back with optString and
        // parses them again.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(INDOOR_POI_SHOOT_UUID, mUuid);
            jsonObject.put(INDOOR_POI_SHOOT_MARK_NAME, mMarkerName);
            jsonObject.put(INDOOR_POI_SHOOT_TYPE, mShootType);
            jsonObject.put(INDOOR_POI_SHOOT_TIME, mShootTime);
            jsonObject.put(INDOOR_POI_SHOOT_MODE, mMode);
            // JSONObject rejects NaN and infinite doubles with a JSONException. A NaN accuracy,
            // lng or lat, which optDouble gives for a missing key, therefore stops the puts at
            // that key; the catch only logs, and the keys added so far are returned.
            jsonObject.put(INDOOR_POI_SHOOT_ACCURACY, mAccuracy);
            jsonObject.put(INDOOR_POI_SHOOT_LNG, mLng);
            jsonObject.put(INDOOR_POI_SHOOT_LAT, mLat);
            jsonObject.put(INDOOR_POI_SHOOT_ROTATE, mRotate);
            jsonObject.put(INDOOR_POI_SHOOT_AUTO, mShootAuto);
            jsonObject.put(INDOOR_POI_SHOOT_ORIENT, mShootOrient);
            jsonObject.put(INDOOR_POI_SHOOT_WIFIINFO, getJSonWifiInfo());
            jsonObject.put(INDOOR_POI_SHOOT_CONTENT, getJSonShootContentMap());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 转成JSON格式对象
     * 
     * @param indoorPoiShootJson
     *            JSON格式对象
     * @return 转换成功返回true
     */
    public boolean parseJsonIndoorPoiShootInfo(String indoorPoiShootJson) {
        // Null input counts as success and changes nothing.
        boolean isSucc = true;
        if (indoorPoiShootJson != null) {
            try {
                // Missing keys take the opt defaults: "" for strings, 0 for ints and NaN for
                // doubles.
                JSONObject jsonObject = new JSONObject(indoorPoiShootJson);
                mUuid = jsonObject.optString(INDOOR_POI_SHOOT_UUID);
                mMarkerName = jsonObject.optString(INDOOR_POI_SHOOT_MARK_NAME);
                mShootType = jsonObject.optInt(INDOOR_POI_SHOOT_TYPE);
                mShootTime = jsonObject.optInt(INDOOR_POI_SHOOT_TIME);
                mMode = jsonObject.optInt(INDOOR_POI_SHOOT_MODE);
                mAccuracy = jsonObject.optDouble(INDOOR_POI_SHOOT_ACCURACY);
                mLng = jsonObject.optDouble(INDOOR_POI_SHOOT_LNG);
                mLat = jsonObject.optDouble(INDOOR_POI_SHOOT_LAT);
                mRotate = jsonObject.optInt(INDOOR_POI_SHOOT_ROTATE);
                mShootAuto = jsonObject.optInt(INDOOR_POI_SHOOT_AUTO);
                mShootOrient = jsonObject.optString(INDOOR_POI_SHOOT_ORIENT);
                // Both helpers catch their own parse errors, so a bad WiFi or content part does
                // not make this method return false; only unparseable outer JSON does.
                parseJsonWifiInfo(jsonObject.optString(INDOOR_POI_SHOOT_WIFIINFO));
                parseJSonShootContentMap(jsonObject
                        .optString(INDOOR_POI_SHOOT_CONTENT));
            } catch (JSONException e) {
                e.printStackTrace();
                isSucc = false;
            }
        }
        return isSucc;
    }

    /**
     * 获取传递的wifiinfo
     * 
     * @return
     */
    private String getJSonWifiInfo() {
        // Each element is an object whose wifi_info value is the reading's JSON text as a string,
        // which is exactly the shape parseJsonWifiInfo expects.
        JSONArray wifiArray = new JSONArray();
        try {
            for (WifiInfo wifiInfo : mWifiInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(INDOOR_POI_SHOOT_WIFIINFO, wifiInfo.getJSonWifiInfo());
                wifiArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wifiArray.toString();
    }

    /**
     * 解析wifiinfo
     * 
     * @param indoorPoiShootJson
     *            JSON格式
     * @return 总是返回true
     */
    private boolean parseJsonWifiInfo(String indoorPoiShootJson) {
        // Appends to mWifiInfo without clearing it. A missing key arrives as "", which fails to
        // parse and leaves the list unchanged.
        boolean isSucc = true;
        if (indoorPoiShootJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(indoorPoiShootJson);
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    // getJSONObject throws on a non-object element, which ends the loop; readings
                    // added before that element stay in the list.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    WifiInfo wifiInfo = new WifiInfo(
                            jsonObject.optString(INDOOR_POI_SHOOT_WIFIINFO));
                    mWifiInfo.add(wifiInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSucc;
    }

    /**
     * 发送到服务器端的环境信息
     * 
     * @return
     */
    public String getJsonEnvInfoSubmit() {
        // Unlike the round-trip form, each WiFi reading is a nested object here, orient goes under
        // shoot_orient, and rotate is sent as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jlist = new JSONArray();
            for (WifiInfo wifiinfo : mWifiInfo) {
                JSONObject jsonObject2 = new JSONObject(wifiinfo.getJSonWifiInfo());
                jlist.put(jsonObject2);
            }

            jsonObject.put("wifi_info", jlist);
            // As in the round-trip form, a NaN or infinite accuracy, lng or lat makes put throw;
            // the error is only logged and the keys added so far are sent.
            jsonObject.put("accuracy", mAccuracy);
            jsonObject.put("mode", mMode);
            jsonObject.put("lng", mLng);
            jsonObject.put("lat", mLat);
            jsonObject.put("shoot_orient", mShootOrient);
            jsonObject.put("rotate", String.valueOf(mRotate));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 发送到服务器端的拍摄内容
     * 
     * @return
     */
    public String getJsonShootContentMapSubmit(RequestParams builder) {
        // Each content becomes one array object, and HashMap iteration gives no fixed order.
        // Through generatePicSeq, this call also puts the photo files on builder.
        JSONArray jsonArray = new JSONArray();

        try {
            for (Map.Entry<String, IndoorShootContent> entry : mShootContentMap.entrySet()) {
                JSONObject jsonObject = new JSONObject(
                        entry.getValue().getJsonShootContentSubmit(builder));
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * 获取内外拍摄的属性信息
     * 
     * @return JSON字符串
     */
    private String getJSonShootContentMap() {

        // Keys are the map keys, and each value is that content's JSON text stored as a string.
        JSONObject jsonObjectAll = new JSONObject();
        try {
            Iterator<Map.Entry<String, IndoorShootContent>> iterator = mShootContentMap
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IndoorShootContent> nextItem = iterator.next();
                jsonObjectAll.put(nextItem.getKey(), nextItem.getValue()
                        .getJSonShootContent());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectAll.toString();
    }

    /**
     * 获取属性信息
     * 
     * @param contentJson
     *            属性信息的JSON格式
     * @return
     */
    private boolean parseJSonShootContentMap(String contentJson) {
        // The outer key becomes the map key, not the prop read inside the content, and entries are
        // added to the existing map. Returns false only when the outer JSON fails to parse.
        if (contentJson != null) {
            try {
                JSONObject jsonObjectAll = new JSONObject(contentJson);
                Iterator<String> iterator = jsonObjectAll.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    IndoorShootContent shootContent = new IndoorShootContent(
                            jsonObjectAll.optString(key));
                    mShootContentMap.put(key, shootContent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * wifi属性信息
     * 
     * 
     */
    public static class WifiInfo implements Serializable {

        private static final String WIFI_INFO_MAC = "mac";
        private static final String WIFI_INFO_SIGNAL = "signal";
        private static final String WIFI_INFO_SSID = "ssid";

        private String mMacAddr;
        private int mSignal;
        private String mSsid;

        public WifiInfo(String macAddr, int signal, String ssid) {
            mMacAddr = macAddr;
            mSignal = signal;
            mSsid = ssid;
        }

        /**
         * 根据JSON结构进行初始化
         * 
         * @param wifiInfoJson
         */
        public WifiInfo(String wifiInfoJson) {
            // Parse failures are only logged, which leaves the fields at their defaults: null
            // strings and a signal of 0.
            parseJsonWifiInfo(wifiInfoJson);
        }

        /**
         * 解析WifiInfo属性
         * 
         * @param wifiInfoJson
         * @return
         */
        public boolean parseJsonWifiInfo(String wifiInfoJson) {
            // Returns false only when the text is not a JSON object. Missing keys give "" for MAC
            // and SSID and 0 for signal.
            boolean isSucc = true;
            try {
                JSONObject jsonObject = new JSONObject(wifiInfoJson);
                mMacAddr = jsonObject.optString(WIFI_INFO_MAC);
                mSignal = jsonObject.optInt(WIFI_INFO_SIGNAL);
                mSsid = jsonObject.optString(WIFI_INFO_SSID);
            } catch (JSONException e) {
                e.printStackTrace();
                isSucc = false;
            }
            return isSucc;
        }

        public String getJSonWifiInfo() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(WIFI_INFO_MAC, mMacAddr);
                jsonObject.put(WIFI_INFO_SIGNAL, mSignal);
                // A null SSID is left out of the output. Any "&" in the SSID becomes a space, so
                // "a&b" is written as "a b".
                if(mSsid != null){
                    jsonObject.put(WIFI_INFO_SSID, mSsid.replaceAll("&"," "));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

    }

    /**
     * 内外拍摄的属性信息
     * 
     * 
     */
    public static class IndoorShootContent implements Serializable {

        public static final String INDOOR_SHOOT_CONTENT_PROP = "prop";
        public static final String INDOOR_SHOOT_CONTENT_VALUE = "value";
        public static final String INDOOR_SHOOT_CONTENT_PATH = "path";
        public static final String INDOOR_SHOOT_CONTENT_PATH_MAIN = "path_main";
        public static final String INDOOR_SHOOT_CONTENT_PATH_SIDE = "path_side";

        private String mShootProp;

        private String mValue;
        /**
         * The setters replace these lists outright, and parsing appends to whichever lists are
         * current.
         */
        public ArrayList<String> mMainPath = new ArrayList<String>();
        public ArrayList<String> mSidePath = new ArrayList<String>();

        public IndoorShootContent() {

        }
        
        /**
         * 根据JSON结构进行初始化
         * 
         * @param shootContentJson
         */
        public IndoorShootContent(String shootContentJson) {
            parseJsonShootContent(shootContentJson);
        }

        public String getmShootProp() {
            return mShootProp;
        }

        public void setmShootProp(String propId) {
            this.mShootProp = propId;
        }

        public void setmValue(String value) {
            mValue = value;
        }

        public void setmMainPath(ArrayList<String> filePath) {
            this.mMainPath = filePath;
        }

        public ArrayList<String> getmMainPath() {
            return mMainPath;
        }

        public void setmSidePath(ArrayList<String> filePath) {
            this.mSidePath = filePath;
        }

        public ArrayList<String> getmSidePath() {
            return mSidePath;
        }

        /**
         * 生成 文件请求序列
         */
        private String generatePicSeq(List<String> filePaths,
                RequestParams builder) {
           
            // Each non-empty path that AssetCopier accepts gets a generated name. The name goes
            // into the sequence, and the file is put on builder under that name. Example: two
            // accepted files named A and B give "A#B" once the trailing "#" is removed; a null or
            // empty list gives "".
            StringBuilder picSeq = new StringBuilder();
            String picName = null;
            File file = null;
            
            if (filePaths != null && filePaths.size() > 0) {
                for (int i = 0; i < filePaths.size(); i++) {
                    String fileName = filePaths.get(i);
                    if (!TextUtils.isEmpty(fileName)) {
                        file = new File(filePaths.get(i));
                       if(AssetCopier.getInstance().isValidFile(fileName)){
                        // The name is hashed from IdGenerator.getId(), the user info id and the
                        // file's name.
                        picName = CryptoUtils.hash(IdGenerator.getId() + UserInfoManager.getInstance().getUserInfoId()
                        + file.getName());
                        picSeq.append(picName);
                        picSeq.append("#");
                        // The name is appended before put runs, so it stays in the sequence even
                        // when put throws FileNotFoundException, which is only logged.
                        try {
                            builder.put(picName, file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                       }
                    }
                }
                // Removes the "#" left after the last name; skipped when no file was accepted.
                if (picSeq.length() > 0) {
                    picSeq.deleteCharAt(picSeq.length() - 1);
                }
            }
            return picSeq.toString();
        }

        /**
         * Main paths come first, then side paths, in a new list, so changing the returned list
         * does not touch this content.
         */
        public ArrayList<String> getAllPaths() {
            ArrayList<String> pathList = new ArrayList<String>();
            pathList.addAll(mMainPath);
            pathList.addAll(mSidePath);
            return pathList;
        }

        /**
         * 将图片路径进行JSON结构化
         * 
         * @return
         */
        public String getJSonShootContent() {
            // path_main and path_side hold JSON text strings of arrays of objects with a path key,
            // which matches what parseJsonShootContent reads back.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(INDOOR_SHOOT_CONTENT_PROP, mShootProp);
                jsonObject.put(INDOOR_SHOOT_CONTENT_VALUE, mValue);
                jsonObject.put(INDOOR_SHOOT_CONTENT_PATH_MAIN,
                        getJSonPathList(mMainPath));
                jsonObject.put(INDOOR_SHOOT_CONTENT_PATH_SIDE,
                        getJSonPathList(mSidePath));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * 发送到服务器端的属性信息
         * 
         * @return
         */
        public String getJsonShootContentSubmit(RequestParams builder) {
            // pic_id and side_pic_id carry generated names rather than paths, and the files
            // themselves are put on builder.
            JSONObject obj = new JSONObject();

            try {
                obj.put("type", mShootProp);
                obj.put("value", mValue);
                obj.put("pic_id", generatePicSeq(mMainPath, builder));
                obj.put("side_pic_id", generatePicSeq(mSidePath, builder));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj.toString();
        }

        /**
         * 将图片路径列表进行JSON结构化
         * 
         * @param pathList
         * @return
         */
        private String getJSonPathList(ArrayList<String> pathList) {
            JSONArray jsonArray = new JSONArray();

            try {
                for (String path : pathList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(INDOOR_SHOOT_CONTENT_PATH, path);
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonArray.toString();
        }

        /**
         * 解析属性信息
         * 
         * @param contentJson contentJson
         * @return 成功解析true
         */
        public boolean parseJsonShootContent(String contentJson) {

            try {
                // Returns false only when the outer text is not a JSON object. The path lists are
                // appended to, so an instance built with the JSON constructor starts from empty
                // lists.
                JSONObject jsonObjectAll = new JSONObject(contentJson);
                mShootProp = jsonObjectAll
                        .optString(INDOOR_SHOOT_CONTENT_PROP);
                mValue = jsonObjectAll.optString(INDOOR_SHOOT_CONTENT_VALUE);
                parseJsonPathList(
                        jsonObjectAll.optString(INDOOR_SHOOT_CONTENT_PATH_MAIN),
                        mMainPath);
                parseJsonPathList(
                        jsonObjectAll.optString(INDOOR_SHOOT_CONTENT_PATH_SIDE),
                        mSidePath);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * 解析JSON结构的图片路径列表
         * 
         * @param picsPath
         *            JSON结构的picPath
         * @param pathList
         *            图片路径列表
         * @return 总是返回true
         */
        private boolean parseJsonPathList(String picsPath,
                ArrayList<String> pathList) {
            if (picsPath != null) {
                try {
                    JSONArray jsonArray = new JSONArray(picsPath);
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        // A non-object element throws here and ends the loop. Paths read before it
                        // stay in the list, and the method still returns true.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        pathList.add(jsonObject
                                .optString(INDOOR_SHOOT_CONTENT_PATH));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }
}
