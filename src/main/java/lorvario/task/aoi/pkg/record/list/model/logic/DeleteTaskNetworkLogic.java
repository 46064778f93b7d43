/*
 * Asks the server to delete a task package. setParams takes the order id from the same "taskID"
 * key that DeleteTaskDatabaseLogic reads, and networkParams sends it as order_id with product_type
 * "yard_package" to "order/delete" on the host from CommunityUrls. onSuccess marks 4 with the
 * parsed reply only when code is 200; a reply that fails to parse or has another code is marked 5
 * with a message.
 */
package lorvario.task.aoi.pkg.record.list.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.pkg.record.list.model.entity.DeleteTaskResponse;

@Logic("区域任务.区域包.记录.网络请求.删除任务包服务请求")
public class DeleteTaskNetworkLogic extends BaseNetworkLogic
{

    public String orderId;

    @Override
    public int requestType ()
    {
        return 1;
    }

    @Override
    public String path ()
    {
        return "order/delete";
    }

    @Override
    public Map networkParams ()
    {
        HashMap map = new HashMap();
        map.put("product_type","yard_package");
        map.put("order_id",orderId);
        return map;
    }

    @Override
    public void setParams (@NonNull Map params)
    {
        super.setParams(params);

        orderId = stringOf(params, "taskID");
    }

    @Override
    public String host ()
    {
        return CommunityUrls.getServerHost();
    }

    @Override
    public void onSuccess (String body)
    {
        DeleteTaskResponse model = modelFromJson(body, DeleteTaskResponse.class);

        // A body that parses to null and a non-200 code take the same failure path.
        if (model == null || model.code != 200)
        {
            // 数据异常
            markResult(5, "数据异常");
            return;
        }

        markResult(4, model);


    }
}
