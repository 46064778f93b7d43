/*
 * Sends one order-submit request to the community server at /order/submit with five form values
 * copied in by setParams. It then reduces the reply to a result code through markResult: 4 when
 * the JSON body carries code 200, 5 otherwise.
 */
package lorvario.task.community.pkg.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;

/**
 * <p>Description: 提交院落任务;</p>
 */
@Logic(value = "院内包任务.提交操作.院内包或院内点任务提交")
public class SubmitCommunityPoiLogic extends BaseNetworkLogic {
    private String orderId;
    private String productType;
    private String eventStatus;
    private String remark;
    private String undoOrderList;

    @Override
    public Map networkParams() {
        // Keys match those read in setParams, so a map passed there comes back out unchanged apart
        // from the string conversion.
        Map params = new HashMap(5);
        params.put("product_type", productType);
        params.put("order_id", orderId);
        params.put("event_status", eventStatus);
        params.put("remark", remark);
        params.put("undo_order_list", undoOrderList);
        return params;
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public String path() {
        return "/order/submit";
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // String.valueOf turns a missing or null entry into the text "null", which is then sent as
        // that parameter's value.
        this.productType = String.valueOf(params.get("product_type"));
        this.orderId = String.valueOf(params.get("order_id"));
        this.eventStatus = String.valueOf(params.get("event_status"));
        this.remark = String.valueOf(params.get("remark"));
        this.undoOrderList = String.valueOf(params.get("undo_order_list"));
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                markResult(5, "服务端返回失败！");
                return;
            }
            JSONObject res = new JSONObject(response);
            // optInt falls back to -1, so a body without a numeric code is treated like any
            // non-200 code.
            if (res.optInt("code", -1) != 200) {
                markResult(5, "服务端返回失败！");
                return;
            }
            markResult(4, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors end here and also give 5, but without the message that the empty and
            // non-200 branches pass.
            markResult(5, null);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }
}
