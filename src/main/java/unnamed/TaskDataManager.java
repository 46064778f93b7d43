package unnamed;

import android.os.Handler;

import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.GsonUtil;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPoint;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The road tasks of a map region (model 8092, Urls.dlSearch): the road tab's map asks for the
 * visible box at its zoom and task type. The answer is either the roads themselves (type "point")
 * or, zoomed out, clusters of them drawn as areas (type "cluster").
 */
public class TaskDataManager extends ModelManagerBase {
    private static final String logTag = "TaskDataManager";

    private static final String TYPE_POINT = "point";
    private static final String TYPE_CLUSTER = "cluster";

    /**
     * The region of the next request; set before RequestData.
     */
    public final Params params = new Params();

    private final List<PoiRoadTaskInfo> roadTasks = new ArrayList<>();
    private final List<RequestModelRoadCluster.RoadClusterInfo> areaTasks = new ArrayList<>();
    private String resultType;
    private int nextZoom;
    private float requestedZoom;
    private int errorCode;
    private String errorMessage;

    public class Params {
        private double leftLng;
        private double topLat;
        private double rightLng;
        private double bottomLat;
        private float zoom;
        private int taskType;

        /**
         * The box runs from the top-left corner (leftLng, topLat) to the bottom-right corner
         * (rightLng, bottomLat).
         */
        public void setRegion(double leftLng, double topLat, double rightLng, double bottomLat, float zoom, int taskType) {
            this.leftLng = leftLng;
            this.topLat = topLat;
            this.rightLng = rightLng;
            this.bottomLat = bottomLat;
            this.zoom = zoom;
            this.taskType = taskType;
        }
    }

    public static class TaskRequest extends ReqInfoTaskBase {

        public TaskRequest(int modelManagerType, int reqType, int nReTryCnts, long sCtime, Handler handle, int nConsumerId) {
            super(modelManagerType, reqType, sCtime, nReTryCnts, handle, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            return obj.getReqType() == getReqType()
                    && obj.getModelManagerType() == getModelManagerType()
                    && obj.getConsumerId() == getConsumerId();
        }
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        obj.mHttpType = "GET";
        obj.mUrl = Urls.dlSearch;

        RequestParams requestParams = new RequestParams();
        requestParams.put("lng_left_top", String.valueOf(params.leftLng));
        requestParams.put("lat_left_top", String.valueOf(params.topLat));
        requestParams.put("lng_right_bottom", String.valueOf(params.rightLng));
        requestParams.put("lat_right_bottom", String.valueOf(params.bottomLat));
        requestParams.put("zoom", String.valueOf(params.zoom));
        requestParams.put("task_type", String.valueOf(params.taskType));
        obj.mParams = requestParams;
        requestedZoom = params.zoom;

        setCommonParam(obj);
        return obj;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        String json = obj.mRespStr;
        KXLog.d(logTag, "json:" + json);
        try {
            JSONObject object = new JSONObject(json);
            errorCode = object.optInt("errno");
            errorMessage = object.optString("errinfo");
            if (errorCode != 0) {
                return false;
            }
            // The lists hold only the latest answer.
            roadTasks.clear();
            areaTasks.clear();
            resultType = object.optString("type");
            nextZoom = object.optInt("next_zoom");
            if (TYPE_CLUSTER.equals(resultType)) {
                RequestModelRoadCluster cluster = GsonUtil.getGson().fromJson(json, RequestModelRoadCluster.class);
                if (cluster != null && cluster.list != null) {
                    areaTasks.addAll(cluster.list);
                }
            } else if (TYPE_POINT.equals(resultType)) {
                RequestModelRoadPoint point = RequestModelRoadPoint.parseJson(json);
                if (point.list != null) {
                    roadTasks.addAll(point.list);
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clear(int nConsumerId) {
        roadTasks.clear();
        areaTasks.clear();
    }

    public List<PoiRoadTaskInfo> getRoadTasks() {
        return roadTasks;
    }

    public List<RequestModelRoadCluster.RoadClusterInfo> getAreaTasks() {
        return areaTasks;
    }

    /**
     * The box holds too many roads to list at this zoom: the answer carries neither roads nor
     * areas and asks for a closer zoom.
     */
    public boolean isOverLimitState() {
        return !TYPE_POINT.equals(resultType) && areaTasks.isEmpty() && nextZoom > requestedZoom;
    }

    public boolean isNoTaskState() {
        return TYPE_POINT.equals(resultType) && roadTasks.isEmpty();
    }

    public boolean isAreaState() {
        return TYPE_CLUSTER.equals(resultType) && !areaTasks.isEmpty();
    }

    /**
     * errno of the last answer (0 before any, or after a successful one).
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
