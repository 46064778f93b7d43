/*
 * Fetches a report list through an asynchronous LogicRouter call and turns the reply into view
 * cells. loadReportList starts the request and hands handleResult to the router as its callback.
 * On success, buildCells maps each entry to a leader or member cell, and the list is posted to
 * reports. On failure only a toast is shown, and reports keeps its previous value.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.exclusive.report.Double2StringUtils;
import com.autonavi.gxdtaojin.function.exclusive.report.list.model.entity.QueryListResponse;
import com.autonavi.gxdtaojin.function.exclusive.report.list.view.Cell;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.LinkedList;
import java.util.List;

import com.prinefen.router.logic.LogicRouter;
import com.prinefen.router.logic.LogicResult;

/**
 * 专属战报列表的viewmodel
 */
public class ExclusiveReportListViewModel extends BaseViewModel {

    /**
     * Stays unset until the first successful load; later failures do not clear it.
     */
    public MutableLiveData<List<Cell.Item>> reports = new MutableLiveData<>();

    public ExclusiveReportListViewModel(@NonNull Application application) {
        super(application);
    }

    private void handleResult(LogicResult resultState) {
        if (!resultState.isSuccess()) {
            showToast("出现异常啦~");
        } else {
            // postValue may be called from any thread, so this works on whichever thread the
            // router calls back on. The cast expects the result data to be a QueryListResponse or
            // null; null yields an empty list.
            reports.postValue(buildCells((QueryListResponse) resultState.getData()));
        }
    }

    // ========================================================================================
    // LiveDatas that the view observes:
    // 页面会观察的 LiveDatas
    // ========================================================================================

    public LiveData<List<Cell.Item>> getReports() {
        return reports;
    }

    /**
     * 根据数据models返回布局的单元格类型集合
     */
    public final List<Cell.Item> buildCells(@Nullable QueryListResponse models) {
        List<Cell.Item> cells = new LinkedList<>();
        // A null response, null data and an empty data list each produce an empty list, which
        // clears the view.
        if (models == null) return cells;
        if (models.data == null) return cells;
        if (models.data.isEmpty()) return cells;
        for (QueryListResponse.Item entry : models.data) { // 既不是 leader 也不是 member 的 entry 忽略
            Cell.Item item;
            // Captain is tested first, so an entry that is both captain and member becomes a
            // leader cell.
            if (entry.isCaptain()) {
                Cell.LeaderItem leaderItem = new Cell.LeaderItem();
                leaderItem.finishRate = Double2StringUtils.d2s(entry.task_recycle_rate);
                leaderItem.quality = Double2StringUtils.d2s(entry.shentu_pass_rate);
                item = leaderItem;
            } else if (entry.isMember()) {
                Cell.MemberItem memberItem = new Cell.MemberItem();
                // Without a rate for yesterday, only the overall rate is shown; with one, the text
                // is yesterday's rate, a slash, then the overall rate.
                if (entry.yesterday_shentu_pass_rate == null) {
                    memberItem.quality = Double2StringUtils.d2s(entry.shentu_pass_rate);
                } else {
                    memberItem.quality = Double2StringUtils.d2s(entry.yesterday_shentu_pass_rate) + "/" + Double2StringUtils.d2s(entry.shentu_pass_rate);
                }
                // The pair holds yesterday's count first and the total second, the order the cell
                // shows them in.
                memberItem.yesterdayAndTotalFinish = new Pair<>(entry.yesterday_task_recycle_num, entry.task_recycle_num);
                item = memberItem;
            } else {
                continue;
            }
            // These shared fields are filled after the type-specific ones, for both cell kinds.
            item.id = entry.task_id;
            item.title = entry.taskTypeDesc();
            item.subtitle = entry.city;
            item.timestamp = entry.stat_date;
            cells.add(item);
        }
        return cells;
    }

    /**
     * 拉取报告列表
     */
    public void loadReportList(String type) {
        // The type is sent as the report_type parameter. Each call starts an independent request,
        // so with overlapping calls the last reply to arrive decides what reports holds.
        LogicRouter.asynExecute("发现.专属战报.网络请求.请求战报列表",
                MapCreator.mapOf("report_type", type),
                this::handleResult);
    }

}
