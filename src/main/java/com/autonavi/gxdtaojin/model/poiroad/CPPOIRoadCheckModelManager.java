/*
 * Sends a road check request for a task and road, then parses the server's verdict into state that
 * callers read through getters. A caller fills mInput with InputParam.put, calling
 * setPicSerialNumMapCache first if picture numbers are needed. requestData then builds a POST,
 * either to the normal check URL with a JSON picture list or to the empty-check URL when
 * isForceCheck is set. Every parseJSON stores errno, bad points, rates and finished roads, and a
 * nonzero errno also stores the per-road error list and the first camera-relevant code.
 * ParserSuccess forwards the task to its handler, and resetData restores the defaults between
 * checks.
 */
package com.autonavi.gxdtaojin.model.poiroad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.tab.ArrayMapWrapper;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内点检测
 */
public class CPPOIRoadCheckModelManager extends ModelManagerBase {
    private static final String TAG = "CPAreaCheckModelManager";

    private static final String KEY_PIC_ID = "pic_id";
    private static final String KEY_OPER = "oper";
    private static final String KEY_LNG = "lng";
    private static final String KEY_LAT = "lat";
    private static final String KEY_SHOOT_ORIENT = "shoot_orient";
    private static final String KEY_ACCURACY = "accuracy";
    private static final String KEY_MODE = "mode";
    private static final String KEY_SHOOT_TIME = "shoot_time";
    private static final String KEY_ROAD_EVENT = "road_event";
    private static final String KEY_PIC_NO = "pic_no";

    /**
     * Values that resetData restores; because DEFAULT_ERRNO is nonzero, getErrno after a reset is
     * nonzero until a response is parsed.
     */
    public static final String DEFAULT_ERRINFO = "";
    public static final int DEFAULT_ERRNO = 10000;
    public static final int DEFAULT_TOTAL = 0;

    public InputParam mInput = new InputParam();

    private int errno;
    private String errinfo;
    private int serverCheckStatus;
    private int total;

    /**
     * Holds the first of codes 101, 103 or 106 found in a road_list, or -1. parseJSON only sets it
     * while it is negative, so it keeps its value, together with roadIdToCamera, across responses
     * until resetData.
     */
    private int errnoToCamera = -1;
    public String roadIdToCamera;

    public static final int CHECK_RETURN_CODE_100 = 100, CHECK_RETURN_CODE_101 = 101, CHECK_RETURN_CODE_102 = 102,
            CHECK_RETURN_CODE_103 = 103, CHECK_RETURN_CODE_104 = 104, CHECK_RETURN_CODE_105 = 105,
            CHECK_RETURN_CODE_106 = 106, CHECK_RETURN_CODE_107 = 107, CHECK_RETURN_CODE_108 = 108;

    private String finishRate;
    private String reportRate;
    // 检测返回列表
    private List<AreaRoadCheckInfo> checkReturnList = new ArrayList<>();

    /**
     * Picture ids from the last response's bad_point array; as a set, duplicate ids collapse into
     * one.
     */
    private HashSet<String> badPoint = new HashSet<>();

    /**
     * Roads from road_finish_list, rebuilt on every parse.
     */
    private ArrayList<CPPolyline> finishedRoad = new ArrayList<>();

    /**
     * Request task for this check; the constructor passes sCtime before nCount to the base
     * constructor, the reverse of its own parameter order.
     */
    public static class POIRoadCheckReqInfoTask extends ReqInfoTaskBase {
        public POIRoadCheckReqInfoTask(int modelType, int nReqType, int nCount,
                                       long sCtime, Handler handle, int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
            KXLog.w(TAG, "TaskNumReqInfoTask...");
        }

        /**
         * Two tasks count as the same request when request type and manager type match; counts,
         * times, handlers and consumer ids are not compared.
         */
        @Override
        public boolean isEqure(ReqInfoTaskBase a) {

            if (a.getReqType() == this.getReqType()
                    && a.getModelManagerType() == this.getModelManagerType()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Request inputs kept between calls; non-static so that put can call the outer
     * buildPoiInfoJson, which reads the serial-number map back through mInput.
     */
    public class InputParam {
        public String taskId;
        public String roadId;
        public String list;
        public ArrayMapWrapper<String, String> map;
        public boolean isForceCheck;

        public InputParam setPicSerialNumMapCache(ArrayMapWrapper<String, String> mapWrapper) {
            map = mapWrapper;
            return this;
        }

        /**
         * Returns an empty string when no map is set, otherwise the map lookup with an
         * empty-string default.
         */
        public String obtainPicSerialNumberByPicId(String picId) {
            if (map == null) {
                return "";
            }

            return map.get(picId, "");
        }

        /**
         * Builds the picture JSON only when isForceCheck is false. With it true the earlier list
         * stays in place, and requestData does not send it. setPicSerialNumMapCache must be called
         * first, because each pic_no is looked up while the list is built.
         */
        public InputParam put(String taskId, String roadId, List<PoiRoadCheckInfo> picList, boolean isForceCheck) {
            KXLog.d(TAG, "put");
            this.taskId = taskId;
            this.roadId = roadId;
            this.isForceCheck = isForceCheck;
            if (!isForceCheck) {
                this.list = buildPoiInfoJson(picList);
            }

            return this;
        }

        /**
         * Clears only the serial-number map; taskId, roadId, list and the flag keep their values.
         */
        public void clear() {
            if (null != map) {
                map.clear();
            }
        }
    }

    /**
     * Turns one road object into a CPPolyline; a null object or empty coordinates give an empty
     * polyline. For check results the coordinates come from "road" and the finish type is fixed at
     * 0; otherwise they come from "coord" with "type". Only the first two ';'-separated points are
     * used, each as 'a,b' with b passed first to LatLng. For example, "116.3,39.9;116.4,39.8"
     * gives a start built from 39.9, 116.3 and an end built from 39.8, 116.4. Fewer than two
     * points or non-numeric parts throw, and parseJSON's catch turns that into false.
     */
    private CPPolyline parsePolyline(JSONObject obj, boolean isCheckResult) {
        CPPolyline polyline = new CPPolyline();

        if (obj == null) {
            return polyline;
        }

        String coord = obj.optString(isCheckResult ? "road" : "coord");
        int finishType = isCheckResult ? 0 : obj.optInt("type");
        String roadId = obj.optString("id");

        if (TextUtils.isEmpty(coord)) {
            return polyline;
        }

        String[] points = coord.split(";");
        CPPolyline.LatLng startPoint = new CPPolyline.LatLng(
                Double.parseDouble(points[0].split(",")[1]),
                Double.parseDouble(points[0].split(",")[0]));
        CPPolyline.LatLng endPoint = new CPPolyline.LatLng(
                Double.parseDouble(points[1].split(",")[1]),
                Double.parseDouble(points[1].split(",")[0]));

        polyline.setStartPoint(startPoint);
        polyline.setEndPoint(endPoint);
        polyline.setRoadId(roadId);
        polyline.setFinishType(finishType);

        JSONArray arr = obj.optJSONArray("show_points");
        if (arr != null) {
            for (int j = 0; j < arr.length(); ++j) {
                polyline.getRelevantPoints().add(arr.optString(j));
            }
        }

        polyline.setMarkerCoor(obj.optString("mark_coor"));
        polyline.setRoadCheckStatus(obj.optInt("sub_status", 0));

        return polyline;
    }

    /**
     * Returns true only when errno is 0. bad_point, status (-1 if absent), the rates and
     * road_finish_list are stored before errno is checked, so a failed check still updates them. A
     * nonzero errno also stores errinfo, total and the road_list details and then returns false.
     * Any exception also yields false, leaving the fields filled only as far as parsing got.
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase a) {
        String json = a.mRespStr;
        KXLog.d(TAG, "json:" + json);
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray;

            CPPOIRoadCheckController.getInstance().writeLog("检测返回数据内容(model)：" + jsonObj.toString());

            errno = jsonObj.optInt("errno");
            // Cleared first so that ids from an earlier response do not mix in.
            badPoint.clear();
            jsonArray = jsonObj.optJSONArray("bad_point");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    badPoint.add(jsonArray.optString(i));
                }
            }

            serverCheckStatus = jsonObj.optInt("status", -1);
            finishRate = jsonObj.optString("finish_rate");
            reportRate = jsonObj.optString("event_rate");

            finishedRoad.clear();
            jsonArray = jsonObj.optJSONArray("road_finish_list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject obj = jsonArray.optJSONObject(i);

                    CPPolyline polyline = parsePolyline(obj, false);

                    finishedRoad.add(polyline);
                }
            }

            if (errno != 0) {
                // 错误描述
                errinfo = jsonObj.optString("errinfo");
                // 错误的道路总数
                total = jsonObj.optInt("total");
                // 道路细节
                checkReturnList.clear();
                jsonArray = jsonObj.optJSONArray("road_list");
                if (jsonArray == null) {
                    // errno != 0的前提下，返回道路细节才有意义
                    return false;
                }
                // Entries are added in server order, so index i of checkReturnList matches
                // road_list[i].
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    JSONArray arr;
                    AreaRoadCheckInfo info = new AreaRoadCheckInfo();

                    CPPolyline polyline = parsePolyline(obj, true);

                    info.setmRoad(polyline);
                    // 检测错误码
                    int code = obj.optInt("code");
                    info.setmCode(code);

                    // 记录用于直接拍摄的检测错误码（当有多个时，优先第一个）以及及对应道路id
                    if (errnoToCamera < 0) {
                        if (code == CHECK_RETURN_CODE_101
                                || code == CHECK_RETURN_CODE_103
                                || code == CHECK_RETURN_CODE_106) {
                            errnoToCamera = code;
                            roadIdToCamera = obj.optString("id");
                        }
                    }

                    // 其他错误信息
                    info.setmInfo(obj.optString("info"));
                    // 上传图片id
                    arr = obj.optJSONArray("pic_ids");
                    if (arr != null) {
                        for (int j = 0; j < arr.length(); ++j) {
                            info.getmPicIds().add(arr.optString(j));
                        }
                    }
                    // An oper of "0" or "2" keeps its value; anything else, including a missing
                    // key (read as an empty string), becomes 1.
                    String oper = obj.optString("oper");
                    if ("0".equals(oper)) {
                        info.setmOper(0);
                    } else if ("2".equals(oper)) {
                        info.setmOper(2);
                    } else {
                        info.setmOper(1);
                    }

                    info.setmMarkCoor(obj.optString("mark_coor"));

                    info.parseTodoEndPoints(obj.optString("todo_endpoint"));

                    arr = obj.optJSONArray("show_points");
                    if (arr != null) {
                        for (int j = 0; j < arr.length(); ++j) {
                            info.getmShowPoints().add(arr.optString(j));
                        }
                    }

                    checkReturnList.add(info);
                }

                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Only logs before delegating; the result and behaviour are those of the base ParserData.
     */
    @Override
    public boolean ParserData(ReqInfoTaskBase a, boolean isOK) {
        KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...");

        if (a == null || a.mRespStr != null) {
            KXLog.w(TAG, "ParserData...");
        }

        if (a != null && a.mRespStr != null && a.getHandle() != null) {
            KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...have data");
            if (a.getReqType() != 1) {
                a.getReqType();
            }
        }

        return super.ParserData(a, isOK);
    }

    /**
     * Posts a Message with what=106, arg1 set to the request type and obj set to the task, on the
     * task's own handler; nothing is sent when the task or the handler is null.
     */
    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(TAG, "CPAreaDistributionModelManager ParserSuccess()...");

        if (obj != null && obj.getHandle() != null) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getReqType();
            msg.obj = obj;
            obj.getHandle().sendMessage(msg);
            KXLog.d(TAG, "sendMessage");
        }
    }

    /**
     * After base setup, builds a POST unless the request type is 4, in which case the task is
     * returned unchanged. Forced checks go to Urls.dlCheckEmpty with no list, and other checks go
     * to Urls.dlCheck with mInput.list. task_id and road_id are sent in both cases, then
     * setCommonParam adds the shared parameters.
     */
    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);

        if (obj.getReqType() != 4) {
            KXLog.w(TAG, "make protocol");

            KXLog.d(TAG, "============after protocol : need to use network!!!");

            obj.mHttpType = "POST";
            obj.mParams = new RequestParams();

            if (mInput.isForceCheck) {
                obj.mUrl = Urls.dlCheckEmpty;
            } else {
                obj.mUrl = Urls.dlCheck;
                obj.mParams.put("list", mInput.list);
            }
            obj.mParams.put("task_id", mInput.taskId);
            obj.mParams.put("road_id", mInput.roadId);

            setCommonParam(obj);
        } else {
            KXLog.d(TAG, "============get cache file , skip from requestData!!!");
        }

        return obj;
    }

    @Override
    public void clear(int nConsumerId) {

    }

    /**
     * Serialises each picture into an object under the KEY_* names, adding pic_no from the
     * serial-number map. A picture whose put throws is left out, and a null list returns null
     * rather than "[]".
     */
    private String buildPoiInfoJson(List<PoiRoadCheckInfo> appList) {
        if (null == appList) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();

        for (PoiRoadCheckInfo poiRoadCheckInfo : appList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_PIC_ID, poiRoadCheckInfo.mPictureId);
                jsonObject.put(KEY_OPER, poiRoadCheckInfo.mOper);
                jsonObject.put(KEY_LNG, poiRoadCheckInfo.mLng);
                jsonObject.put(KEY_LAT, poiRoadCheckInfo.mLat);
                jsonObject.put(KEY_SHOOT_ORIENT, poiRoadCheckInfo.mShootOrient);
                jsonObject.put(KEY_ACCURACY, poiRoadCheckInfo.mAccuracy);
                jsonObject.put(KEY_MODE, poiRoadCheckInfo.mMode);
                jsonObject.put(KEY_SHOOT_TIME, poiRoadCheckInfo.mShootTime);
                jsonObject.put(KEY_PIC_NO, mInput.obtainPicSerialNumberByPicId(poiRoadCheckInfo.mPictureId));

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray.toString();
    }

    public int getTotal() {
        return total;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public String getReportRate() {
        return reportRate;
    }

    /**
     * Returns the live set; the next parse or resetData empties it in place.
     */
    public HashSet<String> getBadPoint() {
        return badPoint;
    }

    public List<AreaRoadCheckInfo> getCheckReturnList() {
        return checkReturnList;
    }

    public int getErrnoToCamera() {
        return errnoToCamera;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrinfo() {
        return errinfo;
    }

    /**
     * Restores the defaults before a new check, including errnoToCamera, which parseJSON never
     * resets; finishedRoad, the rates and serverCheckStatus are left as they were.
     */
    public void resetData() {
        errno = DEFAULT_ERRNO;
        errinfo = DEFAULT_ERRINFO;
        total = DEFAULT_TOTAL;
        errnoToCamera = -1;
        roadIdToCamera = null;
        if (badPoint != null) {
            badPoint.clear();
        }
        if (checkReturnList != null) {
            checkReturnList.clear();
        }
    }

    public int getServerCheckStatus() {
        return serverCheckStatus;
    }

    public ArrayList<CPPolyline> getFinishedRoad() {
        return finishedRoad;
    }
}
