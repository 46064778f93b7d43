package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The road tasks of the region a map shows (type 8092). Near in, the answer is the single road
 * tasks ("task") or the tasks with the lines of their roads ("line"); far out, clusters of tasks
 * ("cluster"). A refused request keeps its code and message: -1 means the server's message is for
 * the user.
 */
public class RoadModel extends ModelManagerBase {

    private static final String MODE_LINE = "line";
    private static final String MODE_TASK = "task";
    private static final String MODE_CLUSTER = "cluster";

    /** A request for the road tasks; two are the same request when their types match. */
    public static class RoadRequestTask extends ReqInfoTaskBase {

        public RoadRequestTask(int modelType, int reqType, long ctime, long count, Handler handler,
                int consumerId) {
            super(modelType, reqType, ctime, (int) count, handler, consumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase reqTask) {
            return reqTask.getReqType() == getReqType()
                    && reqTask.getModelManagerType() == getModelManagerType();
        }
    }

    /** The region asked for: its top-left and bottom-right corners and the map's zoom. */
    public static class Params {
        public double leftTopLng;
        public double leftTopLat;
        public double rightBottomLng;
        public double rightBottomLat;
        public float zoom;

        /** Longitude before latitude for each corner. */
        public void setRegion(double leftTopLng, double leftTopLat, double rightBottomLng,
                double rightBottomLat, float zoom) {
            this.leftTopLng = leftTopLng;
            this.leftTopLat = leftTopLat;
            this.rightBottomLng = rightBottomLng;
            this.rightBottomLat = rightBottomLat;
            this.zoom = zoom;
        }
    }

    public final Params params = new Params();

    private final List<RoadTaskInfo> roadTasks = Collections.synchronizedList(new ArrayList<RoadTaskInfo>());
    private final List<AreaClusterInfo> roadClusters = new ArrayList<>();
    /** The points of each task's road, by task id; only a "line" answer has them. */
    private final Map<String, List<LatLng>> roadLines = new LinkedHashMap<>();
    private String mode;
    private int errorCode;
    private String errorMessage;

    public List<RoadTaskInfo> getRoadTasks() {
        return roadTasks;
    }

    public List<AreaClusterInfo> getRoadClusters() {
        return roadClusters;
    }

    public Map<String, List<LatLng>> getRoadLines() {
        return roadLines;
    }

    public boolean isLineMode() {
        return MODE_LINE.equals(mode);
    }

    public boolean isTaskMode() {
        return MODE_TASK.equals(mode);
    }

    public boolean isClusterMode() {
        return MODE_CLUSTER.equals(mode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {
        super.requestData(reqTask);
        reqTask.mHttpType = ApiConstants.HTTP_METHOD_GET;
        reqTask.mUrl = ApiConstants.MAP_ROAD_TASKS;
        reqTask.mParams = new RequestParams();
        reqTask.mParams.put("top_lng", String.valueOf(params.leftTopLng));
        reqTask.mParams.put("top_lat", String.valueOf(params.leftTopLat));
        reqTask.mParams.put("bottom_lng", String.valueOf(params.rightBottomLng));
        reqTask.mParams.put("bottom_lat", String.valueOf(params.rightBottomLat));
        reqTask.mParams.put("zoom", String.valueOf((int) params.zoom));
        setCommonParam(reqTask);
        return reqTask;
    }

    /**
     * The lists are emptied first, so a refused or broken answer leaves no old tasks on the map.
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase reqTask) {
        roadTasks.clear();
        roadClusters.clear();
        roadLines.clear();
        mode = null;
        errorCode = 0;
        errorMessage = null;
        if (reqTask == null || reqTask.mRespStr == null) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(reqTask.mRespStr);
            if (root.optInt("ret") != 0) {
                errorCode = root.optInt("errno", -1);
                errorMessage = root.optString("errinfo", root.optString("msg"));
                return false;
            }
            mode = root.optString("type");
            JSONArray list = root.optJSONArray("list");
            if (list == null) {
                return true;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                if (isClusterMode()) {
                    AreaClusterInfo cluster = new AreaClusterInfo();
                    cluster.latitude = item.optDouble("lat");
                    cluster.longitude = item.optDouble("lng");
                    cluster.count = item.optInt("num");
                    cluster.price = item.optDouble("price");
                    roadClusters.add(cluster);
                } else {
                    RoadTaskInfo task = new RoadTaskInfo(item.optString("task_id"), item.optString("road_name"),
                            item.optDouble("price"), item.optInt("mile"), item.optInt("is_reward") == 1,
                            item.optInt("check_valid") == 1, item.optDouble("base_price", item.optDouble("price")));
                    task.latitude = item.optDouble("lat");
                    task.longitude = item.optDouble("lng");
                    roadTasks.add(task);
                    if (isLineMode()) {
                        List<LatLng> points = parseShape(item.optString("shape"));
                        if (points.size() > 1) {
                            roadLines.put(task.getId(), points);
                        }
                    }
                }
            }
            return true;
        } catch (JSONException e) {
            errorCode = -2;
            return false;
        }
    }

    /** A road's shape is its points as "lng,lat;lng,lat;…". */
    private static List<LatLng> parseShape(String shape) {
        List<LatLng> points = new ArrayList<>();
        if (TextUtils.isEmpty(shape)) {
            return points;
        }
        for (String point : shape.split(";")) {
            String[] lngLat = point.split(",");
            if (lngLat.length < 2) {
                continue;
            }
            try {
                points.add(new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
            } catch (NumberFormatException ignored) {
                // A broken point is left out of the line.
            }
        }
        return points;
    }
}
