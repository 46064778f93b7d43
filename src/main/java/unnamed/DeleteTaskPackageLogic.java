/*
 * Network request that deletes a task package. The incoming taskID parameter is sent as order_id,
 * with product_type fixed to yard_package, to the order/delete path under UrlConfig's base URL,
 * and the JSON reply is reported back.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;

@Logic("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u5220\u9664\u4efb\u52a1\u5305\u670d\u52a1\u8bf7\u6c42")
public class DeleteTaskPackageLogic extends BaseNetworkLogic {

    public String orderId;

    @Override
    public void onSuccess(String body) {
        DeleteTaskResponse response = parseJson(body, DeleteTaskResponse.class);
        // An unparsable body (null) and any status other than 200 both report code 5 with a
        // data-error message. Only status 200 reports code 4 with the parsed response.
        if (response == null || response.status != 200) {
            report(5, "数据异常");
            return;
        }
        report(4, response);
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public void parseParams(@NonNull Map params) {
        super.parseParams(params);

        orderId = getParamValue(params, "taskID");
    }

    @Override
    public Map getParams() {
        Map params = new HashMap<>();

        params.put("product_type", "yard_package");

        params.put("order_id", orderId);

        return params;
    }

    @Override
    public String getPath() {
        return "order/delete";
    }

    @Override
    public String getBaseUrl() {
        return UrlConfig.getBaseUrl();
    }
}
