/*
 * Asks user/exclusive/status whether the user is an exclusive user, sending no parameters and
 * reporting the boolean in data.exclusive_status.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.model.logic;

import lorvario.task.community.base.network.BaseNetworkLogic;
import com.autonavi.collection.realname.network.CommunityUrls;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import org.json.JSONObject;

@Logic("发现.专属战报.网络请求.查询用户是否是专属用户")
public class QueryWhetherExclusiveReportEnableLogic extends BaseNetworkLogic {

    @Override
    public String path() {
        return "user/exclusive/status";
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
    public Map networkParams() {
        return null;
    }

    /**
     * @param response    返回体中 data.exclusive_status 表示是否为专属用户
     */
    @Override
    public void onSuccess(String response) {
        try {
            // A missing exclusive_status gives false. A missing data object makes optJSONObject
            // return null, so the call throws, and the catch turns that into a failure, the same
            // as malformed JSON.
            boolean exclusiveStatus = new JSONObject(response).optJSONObject("data").optBoolean("exclusive_status", false);
            markSuccess(exclusiveStatus);
        } catch (Exception e) {
            e.printStackTrace();
            markFailure("解析异常");
        }
    }
}
