/*
 * Parses the JSON response of a road-check request into map model objects. sparseRoadCheckArray
 * turns road_list into AreaRoadCheckInfo entries, and sparseRoadFinishList turns road_finish_list
 * into CPPolyline segments; both build geometry through parseRoadPolyline. Each method catches any
 * exception, prints it and returns null, so null means either nothing to show or input that failed
 * to parse.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadCheckModelManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerSubmitCheckUtils {
    /**
     * Keeps only the first two "lon,lat" points as start and end. Example:
     * "116.1,39.9;116.2,39.8;116.3,39.7" gives a start at lat 39.9, lon 116.1 and an end at lat
     * 39.8, lon 116.2; the third point is dropped. An empty string, fewer than two points, or a
     * pair that fails to split or parse gives null.
     */
    @Nullable
    private static CPPolyline parseRoadPolyline(String coor, String roadId, int finishType) {
        try {
            if (TextUtils.isEmpty(coor)) {
                return null;
            }
            String[] lineCoors = coor.split(";");
            if (lineCoors.length < 2) {
                return null;
            }
            // 坐标格式为"经度,纬度"，取前两个点作为起点和终点
            double latD = Double.parseDouble(lineCoors[0].split(",")[1]);
            double lonD = Double.parseDouble(lineCoors[0].split(",")[0]);
            CPPolyline.LatLng p1 = new CPPolyline.LatLng(latD, lonD);

            latD = Double.parseDouble(lineCoors[1].split(",")[1]);
            lonD = Double.parseDouble(lineCoors[1].split(",")[0]);
            CPPolyline.LatLng p2 = new CPPolyline.LatLng(latD, lonD);

            CPPolyline line = new CPPolyline();
            line.setStartPoint(p1);
            line.setEndPoint(p2);
            line.setRoadId(roadId);
            line.setFinishType(finishType);
            return line;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析jsonArray，获取拣错列表
     *
     * @param reqTaskInfo 请求输出
     *
     * @return 拣错结果解析, 可能为null
     */
    @Nullable
    public static List<AreaRoadCheckInfo> sparseRoadCheckArray(CPPOIRoadCheckModelManager.POIRoadCheckReqInfoTask reqTaskInfo) {
        // A null or empty response returns null. errno 0 also returns null, meaning no check
        // errors. A nonzero errno with an empty road_list returns an empty list. A null
        // reqTaskInfo throws inside the try and also ends as null.
        try {
            List<AreaRoadCheckInfo> arrCheckInfo = new LinkedList<>();
            String strResult = reqTaskInfo.mRespStr;

            if (TextUtils.isEmpty(strResult)) {
                return null;
            }

            JSONObject object = new JSONObject(strResult);
            int errno = object.optInt("errno");
            if (errno == 0) {
                // 请求正常，无拣错
                return null;
            }

            JSONArray jsonRoadListArray = object.optJSONArray("road_list");
            if (jsonRoadListArray == null) {
                return null;
            }

            for (int i = 0; i < jsonRoadListArray.length(); i++) {
                // optJSONObject gives null for a non-object element; the next line then throws,
                // and the whole parse returns null.
                JSONObject road_list_item = jsonRoadListArray.optJSONObject(i);
                AreaRoadCheckInfo checkInfo = new AreaRoadCheckInfo();

                // Check entries always get their road field; it is set to null when the
                // coordinates cannot be parsed, and the entry is still kept.
                checkInfo.setmRoad(parseRoadPolyline(road_list_item.optString("road"),
                        road_list_item.optString("id"), 0));
                checkInfo.setmCode(road_list_item.optInt("code"));
                checkInfo.setmInfo(road_list_item.optString("info"));

                JSONArray jsonPicIds = road_list_item.optJSONArray("pic_ids");
                if (jsonPicIds != null) {
                    for (int k = 0; k < jsonPicIds.length(); k++) {
                        checkInfo.getmPicIds().add(jsonPicIds.optString(k));
                    }
                }

                String operation = road_list_item.optString("oper");
                // A missing oper reads as "", so it falls through to 1, as does any value other
                // than "0" or "2".
                if ("0".equals(operation)) {
                    checkInfo.setmOper(0);
                } else if ("2".equals(operation)) {
                    checkInfo.setmOper(2);
                } else {
                    checkInfo.setmOper(1);
                }

                checkInfo.setmMarkCoor(road_list_item.optString("mark_coor"));
                checkInfo.parseTodoEndPoints(road_list_item.optString("todo_endpoint"));

                // 解析展示用的点
                JSONArray jsonShowPoints = road_list_item.optJSONArray("show_points");
                if (jsonShowPoints != null) {
                    for (int k = 0; k < jsonShowPoints.length(); k++) {
                        checkInfo.getmShowPoints().add(jsonShowPoints.optString(k));
                    }
                }

                arrCheckInfo.add(checkInfo);
            }

            return arrCheckInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析jsonArray，获取打点数据
     *
     * @param reqTaskInfo 返回结果
     *
     * @return 打点数据, 可能为null
     */
    @Nullable
    public static List<CPPolyline> sparseRoadFinishList(CPPOIRoadCheckModelManager.POIRoadCheckReqInfoTask reqTaskInfo) {
        List<CPPolyline> arrPolyline = new LinkedList<>();
        try {
            String strResult = reqTaskInfo.mRespStr;
            // Unlike sparseRoadCheckArray, there is no empty or errno check. A null or empty
            // response makes JSONObject throw, and the method returns null.
            JSONObject object = new JSONObject(strResult);
            JSONArray jsonArray = object.optJSONArray("road_finish_list");
            if (jsonArray == null) {
                return null;
            }

            int arrayCount = jsonArray.length();
            for (int i = 0; i < arrayCount; i++) {
                // getJSONObject throws for a non-object element, so one bad element makes the
                // whole list null.
                JSONObject jsonLine = jsonArray.getJSONObject(i);

                CPPolyline polyLine = parseRoadPolyline(jsonLine.optString("coord"),
                        jsonLine.optString("id"), jsonLine.optInt("type"));
                // Segments whose coordinates cannot be parsed are skipped, and the rest of the
                // list is kept.
                if (polyLine == null) {
                    continue;
                }

                JSONArray jsonShowPoints = jsonLine.optJSONArray("show_points");
                if (jsonShowPoints != null) {
                    for (int k = 0; k < jsonShowPoints.length(); k++) {
                        polyLine.getRelevantPoints().add(jsonShowPoints.optString(k));
                    }
                }
                polyLine.setMarkerCoor(jsonLine.optString("mark_coor"));
                // A missing sub_status defaults to 0.
                polyLine.setRoadCheckStatus(jsonLine.optInt("sub_status", 0));
                arrPolyline.add(polyLine);
            }

            return arrPolyline;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
