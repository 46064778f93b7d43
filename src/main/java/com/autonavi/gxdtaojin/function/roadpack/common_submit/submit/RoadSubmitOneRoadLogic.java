/*
 * Tells the road server that a task's submission is finished by posting its task_id to
 * /daolu/finish on the main road host. shouldRun blocks the request when taskId is empty.
 * onSuccess parses the JSON reply: errno 0 gives result 4, and any other errno shows errinfo in a
 * short toast and gives result 5. An empty body or a parse error also gives result 5.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.submit;

import android.text.TextUtils;

import lorvario.task.community.base.network.BaseNetworkLogic;
import com.autonavi.gxdtaojin.application.Urls;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * @description 道路单次任务提交完成逻辑
 */
@Logic("道路.单条.提交.网络请求.完成道路提交")
public class RoadSubmitOneRoadLogic extends BaseNetworkLogic {
    private String taskId;

    @Override
    public String host() {
        return Urls.daoluBase;
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public String path() {
        return "/daolu/finish";
    }

    @Override
    public void setParams(@NotNull Map params) {
        super.setParams(params);
        // A missing key gives null, which shouldRun then rejects; a non-String value makes the
        // cast throw.
        taskId = (String) params.get("taskId");
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && !TextUtils.isEmpty(taskId);
    }

    @Override
    public Map networkParams() {
        Map<String, Object> params = new HashMap<>(2);
        params.put("task_id", taskId);
        return params;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                this.markResult(5, "服务器返回失败！");
                return;
            }
            JSONObject localObject = new JSONObject(response);
            int flag = localObject.optInt("errno");
            if (flag != 0) {
                // org.json's optString returns an empty string when errinfo is absent, so the
                // toast may show no text.
                KxToast.showShort(localObject.optString("errinfo"));
                this.markResult(5, "服务器返回失败！");
                return;
            }
            this.markResult(4, null);
        } catch (Exception e) {
            e.printStackTrace();
            this.markResult(5, null);
        }
    }
}
