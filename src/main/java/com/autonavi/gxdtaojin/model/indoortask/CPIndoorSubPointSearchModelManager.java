/*
 * Builds and parses the request that fetches the markers belonging to one zhudian_id. Callers set
 * op and zhudian_id through mInput.put, and requestData turns them into a GET to
 * Urls.indoorSearch. On a successful response parseJSON rebuilds the marker list, the price map
 * and the floor list, and the getters return these as live collections. ParserSuccess posts the
 * task to its handler. A rejected response returns false before any collection is touched.
 */
package com.autonavi.gxdtaojin.model.indoortask;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPIndoorSubPointSearchModelManager extends ModelManagerBase {

    private static final String logTag = "CPIndoorSubPointSearchModelManager";

    /**
     * 请求参数Model
     */
    public class InputParam {
        public String op;
        public String zhudian_id;

        public InputParam() {}

        /**
         * 设置请求参数
         *
         * @param op
         * @param zhudian_id
         */
        public void put(String op, String zhudian_id) {
            KXLog.d(logTag, "put");
            this.op = op;
            this.zhudian_id = zhudian_id;
        }

        public void clear() {
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase obj, boolean bParseCompletely) {
        return super.ParserData(obj, bParseCompletely);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(logTag, "CPIndoorSubPointSearchModelManager ParserSuccess()...");
        if (obj == null || obj.getHandle() == null) {
            return;
        }

        Message msg = Message.obtain();
        // Same message shape as the claim request: what is 106, arg1 is the request type and obj
        // is the task.
        msg.what = 106;
        msg.arg1 = obj.getReqType();
        msg.obj = obj;
        obj.getHandle().sendMessage(msg);
        KXLog.d(logTag, "sendMessage");
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        // Request type 4 skips building the request and leaves the task as the base class set it.
        if (obj.getReqType() != 4) {
            KXLog.w(logTag, "make protocol");
            obj.mHttpType = "GET";
            obj.mUrl = Urls.indoorSearch;
            obj.mParams = new RequestParams();
            obj.mParams.put("op", mInput.op);
            obj.mParams.put("zhudian_id", mInput.zhudian_id);
            setCommonParam(obj);
        } else {
            KXLog.d(logTag, "============get cache file , skip from requestData!!!");
        }

        return obj;
    }


    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        String json = obj.mRespStr;

        KXLog.d(logTag, "json:" + json);

        try {
            JSONObject root = new JSONObject(json);
            int errno = root.optInt("errno");
            // optInt returns 0 when errno is absent, so only a non-zero value counts as failure.
            // On failure the collections keep their previous contents.
            if (errno != 0) {
                KXLog.d(logTag, "errno=" + errno + " ,获取各种任务数目失败");
                root.optString("errinfo");

                return false;
            } else {
                JSONArray marker_list = root.optJSONArray("marker_list");
                // Without marker_list the previous markers, price map and floors stay as they
                // were.
                if (marker_list == null) {
                    return false;
                }

                // Both collections are cleared before rebuilding, so each parse that gets this far
                // replaces them rather than extending them.
                infoList.clear(); // 清空数据
                doorPriceMap.clear();

              for(int i = 0; i < marker_list.length(); i++){
                  JSONObject subPoint = marker_list.optJSONObject(i);
                  // One IndoorTaskDataInfo is made per array element, in response order. The name
                  // goes both to the record and to its mPoiShootInfo.
                  IndoorTaskDataInfo dataInfo = new IndoorTaskDataInfo();
                  dataInfo.setmMainPoiId(subPoint.optString("zhudian_id"));
                  dataInfo.setmMarkerId(subPoint.optString("marker_id"));
                  String markerName = subPoint.optString("name");
                  dataInfo.setmMarkerName(markerName);
                  dataInfo.mPoiShootInfo.setmMarkerName(markerName);

                  // Coordinates arrive as strings and are converted with Double.parseDouble.
                  dataInfo.mPoiCommonInfo.setmLat(Double.parseDouble(subPoint.optString("lat")));
                  dataInfo.mPoiCommonInfo.setmLng(Double.parseDouble(subPoint.optString("lng")));

                  dataInfo.mPoiCommonInfo.setmAddr(subPoint.optString("addr"));
                  dataInfo.setmFloorNum(subPoint.optString("floor_no_int"));

                  infoList.add(dataInfo);
              }

                // getJSONObject throws when price is absent. The method then returns false, with
                // infoList already rebuilt and doorPriceMap cleared.
                JSONObject priceJsonObject = root.getJSONObject("price");

                // S 获取底价
                double priceName = priceJsonObject.optDouble("name");
                // optDouble gives NaN when name is missing, and that NaN is stored.
                doorPriceMap.put("name", priceName);
                // E 获取底价

                totalNum = root.optInt("total_num");

                JSONArray floorArray = root.optJSONArray("floors");
                // floorList is cleared even when floors is missing, which leaves it empty.
                floorList.clear();
                for (int i=0; floorArray != null && i<floorArray.length(); i++){
                    floorList.add(floorArray.getString(i));
                }

                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clear(int nConsumerId) {
    }

    public List<IndoorTaskDataInfo> getInfoList() {
        // Returns the live synchronized list. Iterating it needs a synchronized block on the list,
        // as Collections.synchronizedList requires.
        return infoList;
    }

    public ArrayList<String> getFloorList() {
        // Returns the live list, which the next successful parse clears and refills.
        return floorList;
    }


    public HashMap<String, Double> getDoorPriceMap() {
        return doorPriceMap;
    }

    public static class IndoorSSearchReqInfoTask extends ReqInfoTaskBase {

        public IndoorSSearchReqInfoTask(int nManagerType, int nReqType, int nResultCount, long sCTime,
                                      Handler handler, int nConsumerId) {
            super(nManagerType, nReqType, sCTime, nResultCount, handler, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            if (obj.getReqType() == this.getReqType()
                    && obj.getModelManagerType() == this.getModelManagerType()
                    && obj.getConsumerId() == this.getConsumerId()) {
                return true;
            }
            return false;
        }
    }

    public InputParam mInput = new InputParam();

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Wrapped with Collections.synchronizedList, so single calls are synchronized; floorList and
     * doorPriceMap are not wrapped.
     */
    private List<IndoorTaskDataInfo> infoList = Collections.synchronizedList(new ArrayList<>());

    // 用于存放楼层的数组
    private ArrayList<String> floorList = new ArrayList<>();

    private HashMap<String, Double> doorPriceMap = new HashMap<>();

    /**
     * Set from total_num, or 0 when that field is missing.
     */
    private int totalNum;

}
