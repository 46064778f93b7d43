/*
 * Network logic for the order submit call, sent to the community server host at the /order/submit
 * path. setParams copies values from the caller's map into fields, networkParams turns them back
 * into request parameters, and onSuccess reads the JSON reply and reports through markResult,
 * passing 4 when the code field equals 200 and 5 for an empty body, any other code or a parse
 * error.
 */
package lorvario.task.aoi.pkg.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lorvario.task.aoi.AoiCommunityModule;
import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.base.utils.AoiSharedPrefrenceUtils;

/**
 * 区域包任务.提交操作.区域包或院内点任务提交。
 */
@Logic("区域包任务.提交操作.区域包或院内点任务提交")
public class SubmitCommunityPoiLogic extends BaseNetworkLogic {
    /**
     * 产品类型
     */
    private String productType;

    /**
     * 任务ID
     */
    private String orderId;

    /**
     * 记录当前任务的状态
     */
    private String eventStatus;

    /**
     * 上传备注信息
     */
    private String remark;

    /**
     * 未完成的任务ID
     */
    private String undoOrderList;

    /**
     * 标记码
     */
    private String shootMarkCode = "";


    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "/order/submit";
    }

    @Override
    public Map networkParams() {
        // The capacity of 5 is only a sizing hint; the map still grows when a sixth key,
        // shoot_mark_code, is added.
        Map params = new HashMap(5);
        params.put("product_type", productType);
        params.put("order_id", orderId);
        params.put("event_status", eventStatus);
        params.put("remark", remark);
        params.put("undo_order_list", undoOrderList);
        // shoot_mark_code is sent only when non-empty, so with the default empty string the key is
        // left out.
        if (!TextUtils.isEmpty(shootMarkCode)) {
            params.put("shoot_mark_code", shootMarkCode);
        }
        return params;
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public void onFailure(Throwable failedThrowable) {
        super.onFailure(failedThrowable);
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                markResult(5, "服务端返回失败！");
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);
            if (code != 200) {
                // getString throws when desc is absent, so such a reply ends in the catch block
                // with a null message instead of the text below.
                String desc = jsonObject.getString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    // The server's description is saved through AoiSharedPrefrenceUtils before the
                    // failure is marked.
                    AoiSharedPrefrenceUtils.setFailureMessessage(AoiCommunityModule.getApplicationContext(), desc);
                }
                markResult(5, "服务端返回失败！");
                return;
            }
            markResult(4, null);

        } catch (Exception e) {
            e.printStackTrace();
            markResult(5, null);
        }
    }

    @Override
    public void setParams(@NonNull Map infoSource) {
        super.setParams(infoSource);
        // String.valueOf turns a missing or null entry into the text "null", which is then sent as
        // that parameter's value.
        productType = String.valueOf(infoSource.get("product_type"));
        orderId = String.valueOf(infoSource.get("order_id"));
        eventStatus = String.valueOf(infoSource.get("event_status"));
        remark = String.valueOf(infoSource.get("remark"));
        undoOrderList = String.valueOf(infoSource.get("undo_order_list"));
        // Without the key, shootMarkCode keeps its previous value, the empty string on a fresh
        // instance.
        if (null != infoSource.get("shoot_mark_code")) {
            shootMarkCode = String.valueOf(infoSource.get("shoot_mark_code"));
        }
    }
}
