/*
 * Asks the server to delete one yard point order and reports the parsed reply. setParams copies
 * "taskID" into taskId, networkParams sends it as order_id with product_type "yard" to the
 * order/delete path, and onSuccess turns the JSON body into a DeleteYardPoiResponse.
 */
package lorvario.task.community.single.record.list.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.single.record.list.model.entity.DeleteYardPoiResponse;

/**
 * 院内单点.记录.网络请求.删除院内单点
 * <p>
 * order/delete
 */
@Logic("院内任务.院内单点.记录.网络请求.删除院内单点服务请求")
public class DeleteYardPoiTaskFromServerLogic extends BaseNetworkLogic {


    // Logic data
    public String taskId;

    @Override
    public void setParams(@NonNull Map data) {
        super.setParams(data);
        taskId = stringOf(data, "taskID");
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }


    @Override
    public String path() {
        return "order/delete";
    }

    @Override
    public Map networkParams() {
        Map<String, String> params = new HashMap<>();
        params.put("product_type", "yard");
        params.put("order_id", taskId);
        return params;
    }


    @Override
    public void onSuccess(String content) {
        DeleteYardPoiResponse response = modelFromJson(content, DeleteYardPoiResponse.class);
        // A body that fails to parse, or whose inherited code is anything but 200, ends with
        // result 5; only a 200 reply is handed on whole as the result.
        if (response == null || response.code != 200) {
            markResult(5, "数据异常");
            return;
        }

        markResult(4, response);
    }

}
