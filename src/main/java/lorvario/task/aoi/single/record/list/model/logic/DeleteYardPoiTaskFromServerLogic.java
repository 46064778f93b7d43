/*
 * Asks the server to delete one yard order with a type-1 request to order/delete on the community
 * host. The request carries product_type "yard" and the order ID taken from the "taskID"
 * parameter. The reply is parsed as DeleteYardPoiResponse. A code of 200 finishes as code 4
 * carrying the parsed object; anything else finishes as code 5 with a fixed message.
 */
package lorvario.task.aoi.single.record.list.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.single.record.list.model.entity.DeleteYardPoiResponse;

@Logic("区域任务.区域单点.记录.网络请求.删除区域单点服务请求")
public class DeleteYardPoiTaskFromServerLogic extends BaseNetworkLogic {
    public String orderId;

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
        Map<String, String> params = new HashMap<>();
        params.put("product_type", "yard");
        params.put("order_id", orderId);
        return params;
    }

    @Override
    public void onSuccess(String response) {
        DeleteYardPoiResponse yardPoiResponse = modelFromJson(response, DeleteYardPoiResponse.class);
        // A failed parse and any code other than 200 end the same way, as code 5 with the same
        // message.
        if (yardPoiResponse != null && yardPoiResponse.code == 200) {
            markResult(4, yardPoiResponse);
        } else {
            markResult(5, "数据异常");
        }
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        orderId = stringOf(params, "taskID");
    }
}
