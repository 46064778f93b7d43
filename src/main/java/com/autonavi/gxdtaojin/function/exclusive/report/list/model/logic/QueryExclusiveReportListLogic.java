/*
 * Fetches the report list over the network: setParams captures report_type, networkParams sends it
 * to user/exclusive/report on the community server host, and onSuccess hands the whole parsed
 * QueryListResponse to markSuccess.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.model.logic;

import androidx.annotation.NonNull;

import lorvario.task.community.base.network.BaseNetworkLogic;
import com.autonavi.collection.realname.network.CommunityUrls;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.exclusive.report.list.model.entity.QueryListResponse;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

@Logic("发现.专属战报.网络请求.请求战报列表")
public class QueryExclusiveReportListLogic extends BaseNetworkLogic {

    private String reportType;

    @Override
    public String path() {
        return "user/exclusive/report";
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
    public Map<String, Object> networkParams() {
        return MapCreator.mapOf("report_type", reportType);
    }

    @Override
    public void onSuccess(String response) {
        QueryListResponse model = modelFromJson(response, QueryListResponse.class);

        // A parse failure and a success false reply both report the same fixed message, so the
        // server's desc is not passed on.
        if (model == null || !model.success) {
            markFailure("服务异常");
            return;
        }

        markSuccess(model);
    }

    @Override
    public void setParams(@NonNull Map params) {
        // The base class runs first, then report_type is read; until this runs, reportType is
        // null.
        super.setParams(params);
        reportType = stringOf(params, "report_type");
    }
}
