/*
 * Network logic that asks the server for the shoot distance of one order, sending the id taken
 * from the "taskId" param as order_id to the order/shootDistance path on the CommunityUrls host.
 * onSuccess parses the reply into CameraDistanceResponse and reports either code 4 with its data
 * or code 5 with a message.
 */
package lorvario.task.aoi.pkg.overview.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.pkg.overview.model.entity.CameraDistanceResponse;

@Logic("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u76f8\u673a\u8ddd\u79bb.\u7f51\u7edc\u8bf7\u6c42")
public class QueryCamreaDistanceLogic extends BaseNetworkLogic {
    /**
     * Starts empty and is replaced by setParams, which stores null if the params have no "taskId".
     */
    private String taskId = "";

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "order/shootDistance";
    }

    @Override
    public int requestType() {
        return 0;
    }

    @Override
    public Map networkParams() {
        return MapCreator.mapOf("order_id", taskId);
    }

    @Override
    public void onSuccess(String json) {
        // Checks run in order: a failed parse gives 5, code -1 gives 5 with the server's desc, any
        // other code but 200 (for example 500) gives 5 with a fixed message, and 200 gives 4 with
        // data, which may itself be null. The success field is never consulted.
        CameraDistanceResponse response = modelFromJson(json, CameraDistanceResponse.class);
        if (response == null) {
            markResult(5, "数据解析异常");
        } else if (response.code == -1) {
            markResult(5, response.desc);
        } else if (response.code != 200) {
            markResult(5, "数据异常");
        } else {
            markResult(4, response.data);
        }
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // The cast throws ClassCastException if "taskId" holds something other than a String.
        taskId = (String) params.get("taskId");
    }
}
