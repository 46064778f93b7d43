/*
 * Fetches one report's detail over the network: setParams copies type and task_id from the
 * caller's map, networkParams sends them to user/exclusive/detail on the community server host,
 * and onSuccess parses the reply and marks the request succeeded with its data or failed.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.model.logic;

import androidx.annotation.NonNull;

import lorvario.task.community.base.network.BaseNetworkLogic;
import com.autonavi.collection.realname.network.CommunityUrls;
import com.autonavi.collection.realname.network.GsonUtils;
import unnamed.ApiResponse6;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

@Logic("发现.专属战报.网络请求.请求战报详情")
public class QueryExclusiveReportDetailLogic extends BaseNetworkLogic {

    public String type;
    public String taskId;

    @Override
    public String path() {
        return "user/exclusive/detail";
    }

    @Override
    public int requestType() {
        return 0;
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public Map<String, String> networkParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are null until setParams has run, so setParams must be called first.
        params.put("type", type);
        params.put("task_id", taskId);
        return params;
    }

    @Override
    public void onSuccess(String response) {
        KXLog.i("ZHP_TEST", "json = " + response);
        ApiResponse6 model = GsonUtils.safeFromJson(response, ApiResponse6.class);
        // A reply that fails to parse, or one that reports success false, goes to markFailure
        // along with the model, which may be null.
        if (model == null || !model.success) {
            markFailure(model);
            return;
        }

        markSuccess(model.data);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        type = stringOf(params, "type");
        taskId = stringOf(params, "task_id");
    }
}
