/*
 * Shared view model for report details. requestDetail sends the task id and the subclass's getType
 * to a LogicRouter route. onDetailResponse checks the result and passes the response data to
 * onDetailLoaded, which subclasses implement. The toCellModel and toSummaryModel helpers turn
 * nullable numbers into display strings and flag codes into ArrowTypeDef values, so subclasses can
 * build screen models from the response.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.exclusive.report.Double2StringUtils;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.ArrowTypeDef;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResponse6;
import unnamed.CellData;
import com.prinefen.router.logic.LogicRouter;
import unnamed.Logger6;
import com.prinefen.router.logic.LogicResult;
import unnamed.SummaryData;
import unnamed.ThreadDispatcher2;

public abstract class ExclusiveReportDetailViewModel extends BaseViewModel {

    public @interface TypeDef{
    }

    public static final String FLAG_ON = "1";

    public static final String FLAG_OFF = "0";
    //============================= Construct Functions ===========================================

    public ExclusiveReportDetailViewModel(@NonNull Application application) {
        super(application);
    }

    //============================= Public API ====================================================

    public static String formatDouble(Double number){
        return Double2StringUtils.d2s(number);
    }

    //============================= Inner Logic ===================================================

    public CellData toCellModel(ApiResponse6.ResponseData.TeamMember proxy){
        // Maps one team member row. Counts and ranks go through toDisplayText, so a missing number
        // shows as "-". Rates go through formatDouble, and three flags go through toArrowType.
        CellData bundle = new CellData();
        bundle.userName = proxy.userId;
        bundle.yesterdayTaskCount = toDisplayText(proxy.yesterdayTaskRecycleNum);
        bundle.sumTaskCount = toDisplayText(proxy.taskRecycleNum);
        bundle.yesterdayQualify = formatDouble(proxy.yesterdayShentuPassRate);
        bundle.sumQualify = formatDouble(proxy.shentuPassRate);
        bundle.teamRank = toDisplayText(proxy.shentuPassRateRankTeam);
        bundle.teamUserCount = toDisplayText(proxy.teamUserNum);
        bundle.allRank = toDisplayText(proxy.shentuPassRateRankAll);
        bundle.allUserCount = toDisplayText(proxy.allUserNum);

        // Only these three flags are converted; the other fields in the cell get no arrow code.
        bundle.yesterdayQualifyFlag = toArrowType(proxy.yesterdayShentuPassRateFlagTeam);
        bundle.teamRankFlag = toArrowType(proxy.shentuPassRateRankTeamFlag);
        bundle.allRankFlag = toArrowType(proxy.shentuPassRateRankAllFlag);
        return bundle;
    }

    /**
     * Maps the top-level summary the same way, with two arrow flags: one for the rank and one for
     * yesterday's quality.
     */
    public SummaryData.SummaryItem toSummaryModel(ApiResponse6.ResponseData proxy){
        SummaryData.SummaryItem bundle = new SummaryData.SummaryItem();
        bundle.taskCount = toDisplayText(proxy.taskTotalNum);
        bundle.finishRate = formatDouble(proxy.taskRecycleRate);
        bundle.quality = formatDouble(proxy.shentuPassRate);
        bundle.rank = toDisplayText(proxy.shentuPassRateRank);
        bundle.rankTotal = toDisplayText(proxy.exclusiveCityNum);
        bundle.yesterdayQuality = formatDouble(proxy.yesterdayShentuPassRate);
        bundle.rankFlag = toArrowType(proxy.shentuPassRateRankFlag);
        bundle.yesterdayQualityFlag = toArrowType(proxy.yesterdayShentuPassRateFlag);
        return bundle;
    }

    public void onDetailResponse(LogicResult result) {
        // On failure, the toast is posted through ThreadDispatcher2 to the main thread, and
        // onDetailLoaded is not called.
        if (result.isFailure()) {
            ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplication(), "获取战报详情失败 T_T", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (result.data instanceof ApiResponse6.ResponseData) {
            // Reached only when data is a ResponseData. Any other type falls through to the log
            // branch, and subclasses receive nothing.
            onDetailLoaded((ApiResponse6.ResponseData) result.getData());
        } else {
            Logger6.e("战报详情", "Logic 返回的 data 类型与预期不符。");
        }
    }

    public abstract void onDetailLoaded(ApiResponse6.ResponseData data);

    @TypeDef
    public abstract String getType();

    public String toDisplayText(@Nullable Integer value) {
        // For example, 12 becomes "12" and null becomes "-".
        return (value == null) ? "-" : value.toString();
    }

    @ArrowTypeDef
    public int toArrowType(@Nullable Integer value) {
        // 1 maps to up and 2 to down. Null or any other value, such as 0 or 3, maps to no arrow.
        if (value == null)
            return ArrowTypeDef.ARROW_NONE;
        else if (value == 1)
            return ArrowTypeDef.ARROW_UP;
        else if (value == 2)
            return ArrowTypeDef.ARROW_DOWN;
        else
            return ArrowTypeDef.ARROW_NONE;
    }

    /**
     * 加载数据
     */
    public void requestDetail(String taskId){
        // Two parameters are sent: type, taken from the subclass, and task_id. A null task id is
        // stored in the HashMap as is.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", getType());
        parameters.put("task_id", taskId);
        // The call is asynchronous; the result comes back through onDetailResponse.
        LogicRouter.asynExecute("发现.专属战报.网络请求.请求战报详情", parameters, this::onDetailResponse);
    }
}
