/*
 * DeleteTaskNetworkLogic sends a delete request for one package order to the community server at
 * "order/delete". It tags the request with product_type "yard_package". The order id comes from
 * the "taskID" parameter. onSuccess parses the reply and reports either the parsed response or an
 * error message through markResult.
 */
package lorvario.task.community.pkg.record.list.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.pkg.record.list.model.entity.DeleteTaskResponse;

/**
 * 功能说明:删除任务包网络逻辑
 */
@Logic("院内任务.院内包.记录.网络请求.删除任务包服务请求")
public class DeleteTaskNetworkLogic extends BaseNetworkLogic {
    /**
     * 包id
     */
    public String orderId;


    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        orderId = stringOf(params, "taskID");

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
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        Map<String, String> map = new HashMap<>();
        map.put("product_type", "yard_package");
        // When "taskID" was absent, orderId is null and is put into the map as null.
        map.put("order_id", orderId);
        return map;
    }

    @Override
    public void onSuccess(String response) {
        DeleteTaskResponse deleteTaskResponse = modelFromJson(response, DeleteTaskResponse.class);
        // A parse that returns null and a code other than 200 are reported the same way, with code
        // 5 and a fixed message.
        if (deleteTaskResponse == null || deleteTaskResponse.code != 200) {
            markResult(5, "数据异常");
            return;
        }
        markResult(4, deleteTaskResponse);
    }

}
