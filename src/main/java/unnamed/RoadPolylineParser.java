/*
 * Builds road geometry and road-check records from server responses. parsePolyline turns a
 * semicolon-separated coordinate string into a CPPolyline from its first two points;
 * parseCheckList and parseFinishList read the JSON held in a CheckResult, call parsePolyline for
 * each entry's road, and collect AreaRoadCheckInfo or CPPolyline objects. Each of the three
 * catches any exception, prints it and returns null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadPolylineParser {

    /**
     * 将描述道路位置的经纬度字符串转化为一个道路对象
     */
    @Nullable
    public static CPPolyline parsePolyline(String roadCoord, String roadId,int type) {
        try {
            if (TextUtils.isEmpty(roadCoord)) {
                return null;
            }
            // Only the first two points are read; extra points are ignored and fewer than two give
            // null.
            String locations[] = roadCoord.split(";");
            if(locations.length < 2) {
                return null;
            }
            // Each point is lng,lat: for "116.3,39.9;116.4,40.0" the start is latitude 39.9,
            // longitude 116.3. A point without a comma throws and is caught below as null.
            double latitude = Double.parseDouble(locations[0].split(",")[1]);
            double longitude = Double.parseDouble(locations[0].split(",")[0]);
            CPPolyline.LatLng startPoint = new CPPolyline.LatLng(latitude, longitude);

            latitude = Double.parseDouble(locations[1].split(",")[1]);
            longitude = Double.parseDouble(locations[1].split(",")[0]);
            CPPolyline.LatLng endPoint = new CPPolyline.LatLng(latitude, longitude);

            CPPolyline mPolyline = new CPPolyline();
            mPolyline.setStartPoint(startPoint);
            mPolyline.setEndPoint(endPoint);
            mPolyline.setRoadId(roadId);
            mPolyline.setFinishType(type);

            return mPolyline;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析路段核查服务端响应的核查数据
     */
    @Nullable
    public static List<AreaRoadCheckInfo> parseCheckList(CheckDataStore.CheckResult response) {
        try {
            List<AreaRoadCheckInfo> retList = new LinkedList<>();
            String content = response.json;
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            JSONObject object = new JSONObject(content);
            int errno = object.optInt("errno");
            // errno 0, which optInt also returns when the field is absent, yields null, so a list
            // is built only for a nonzero errno.
            if (errno == 0) {
                return null;
            }

            JSONArray jsonArray = object.optJSONArray("road_list");
            if (jsonArray == null) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); ++i) {
                // optJSONObject gives null for a non-object element; the optString call below then
                // throws, and the whole result becomes null.
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                String roadCoord = jsonObject.optString("road");
                String roadId = jsonObject.optString("id");
                AreaRoadCheckInfo mAreaRoadCheckInfo = new AreaRoadCheckInfo();
                // A road that fails to parse leaves a null road in the record, which is still
                // added; finish type is always 0 here.
                mAreaRoadCheckInfo.setmRoad(RoadPolylineParser.parsePolyline(roadCoord, roadId, 0));

                int code = jsonObject.optInt("code");
                mAreaRoadCheckInfo.setmCode(code);

                String info = jsonObject.optString("info");
                mAreaRoadCheckInfo.setmInfo(info);

                JSONArray picArray = jsonObject.optJSONArray("pic_ids");
                if (picArray != null) {
                    for (int j = 0; j < picArray.length(); ++j) {
                        String picId = picArray.optString(j);
                        // Ids are appended to the list getmPicIds returns, so a new record must
                        // already hold a non-null list.
                        mAreaRoadCheckInfo.getmPicIds().add(picId);
                    }
                }

                String oper = jsonObject.optString("oper");
                // "0" and "2" map to those values; anything else, including a missing field for
                // which optString gives "", becomes 1.
                if ("0".equals(oper)) {
                    mAreaRoadCheckInfo.setmOper(0);
                } else if("2".equals(oper)){
                    mAreaRoadCheckInfo.setmOper(2);
                } else {
                    mAreaRoadCheckInfo.setmOper(1);
                }

                mAreaRoadCheckInfo.setmMarkCoor(jsonObject.optString("mark_coor"));
                mAreaRoadCheckInfo.parseTodoEndPoints(jsonObject.optString("todo_endpoint"));

                JSONArray pointArray = jsonObject.optJSONArray("show_points");
                if (pointArray != null) {
                    for (int j = 0; j < pointArray.length(); ++j) {
                        String pointName = pointArray.optString(j);
                        mAreaRoadCheckInfo.getmShowPoints().add(pointName);
                    }
                }

                retList.add(mAreaRoadCheckInfo);
            }

            return retList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析路段核查服务端响应的已完成数据
     */
    @Nullable
    public static List<CPPolyline> parseFinishList(CheckDataStore.CheckResult response) {
        // An entry whose coordinates do not parse is skipped; the other entries are kept.
        List<CPPolyline> retList = new LinkedList<>();
        try {
            String content = response.json;
            // There is no empty or errno check here; empty text makes the constructor throw, and
            // the catch returns null.
            JSONObject jsonObject = new JSONObject(content);
            JSONArray finishArray = jsonObject.optJSONArray("road_finish_list");
            if (finishArray == null) {
                return null;
            }
            int length = finishArray.length();
            for (int i = 0; i < length; ++i) {
                // getJSONObject throws on a non-object element, discarding the whole list rather
                // than skipping that entry.
                jsonObject = finishArray.getJSONObject(i);
                CPPolyline polyline = RoadPolylineParser.parsePolyline(jsonObject.optString("coord"),
                        jsonObject.optString("id"),
                        jsonObject.optInt("type"));
                if (polyline == null) {
                    continue;
                }

                JSONArray pointArray = jsonObject.optJSONArray("show_points");
                if (pointArray != null) {
                    for (int j = 0; j < pointArray.length(); ++j) {
                        polyline.getRelevantPoints().add(pointArray.optString(j));
                    }
                }
                polyline.setMarkerCoor(jsonObject.optString("mark_coor"));
                // sub_status defaults to 0 when absent, as does type above through optInt.
                polyline.setRoadCheckStatus(jsonObject.optInt("sub_status", 0));

                retList.add(polyline);
            }

            return retList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
