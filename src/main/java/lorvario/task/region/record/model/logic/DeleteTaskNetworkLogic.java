/*
 * Sends a request to release a task package on the server and is registered under the logic name
 * in its annotation. setParams reads the task id and coordinates from the caller's map, and
 * networkParams puts them back under the server's field names. The reply becomes a result mark:
 * code 4 with the parsed response when errno is 0. A reply that fails to parse or has a nonzero
 * errno gets code 5 with an error text and a toast.
 */
package lorvario.task.region.record.model.logic;

import androidx.annotation.NonNull;

import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.region.base.network.BaseNetworkLogic;
import lorvario.task.region.base.network.RegionUrls;
import lorvario.task.region.record.model.entity.DeleteTaskResponse;

@Logic("区域包任务.记录.网络请求.删除任务包服务请求")
public class DeleteTaskNetworkLogic extends BaseNetworkLogic {
    public String taskId;
    public String latitude;
    public String longitude;

    @Override
    public String host() {
        return RegionUrls.getServerHost();
    }

    @Override
    public String path() {
        return "/area/release";
    }

    @Override
    public int requestType() {
        return 0;
    }

    @Override
    public Map networkParams() {
        HashMap params = new HashMap();
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("task_id", taskId);
        return params;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        if (error != null && error.getMessage() != null) {
            KxToast.showShort(error.getMessage());
        }
    }

    @Override
    public void onSuccess(String data) {
        DeleteTaskResponse response = modelFromJson(data, DeleteTaskResponse.class);
        if (response != null && response.errno == 0) {
            markResult(4, response);
        } else {
            markResult(5, "数据异常");
            KxToast.showShort("数据异常，任务包删除失败");
        }
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // The incoming key is "taskID" while the server field is "task_id", and both spellings
        // must be kept in their own maps.
        this.taskId = stringOf(params, "taskID");
        this.latitude = stringOf(params, "lat");
        this.longitude = stringOf(params, "lng");
    }
}
