package com.autonavi.gxdtaojin.function.exclusive.report.list.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.function.exclusive.report.list.view.Cell;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.LinkedList;
import java.util.List;

import com.prinefen.router.logic.LogicRouter;
import unnamed.NumberFormatter;
import unnamed.ReportList;
import com.prinefen.router.logic.LogicResult;

/**
 * 专属战报列表的viewmodel
 */
public class ExclusiveReportListViewModel extends BaseViewModel {

    public MutableLiveData<List<Cell.Item>> reports = new MutableLiveData<>();

    public ExclusiveReportListViewModel(@NonNull Application application) {
        super(application);
    }

    private void handleResult(LogicResult resultState) {
        // On failure reports is left unchanged, so the view keeps its last list.
        if (!resultState.isSuccess()) {
            showMessage("出现异常啦~");
        } else {
            // postValue may be called from any thread; only the last value posted before delivery
            // reaches observers.
            reports.postValue(buildCells((ReportList) resultState.getData()));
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
    public final List<Cell.Item> buildCells(@Nullable ReportList models) {
        List<Cell.Item> cells = new LinkedList<>();
        // Null or empty input gives an empty list, never null.
        if (models == null) return cells;
        if (models.entries == null) return cells;
        if (models.entries.isEmpty()) return cells;
        for (ReportList.Entry entry : models.entries) { // 既不是 leader 也不是 member 的 entry 忽略
            Cell.Item item;
            // Leader is checked first, so an entry that is both leader and member becomes a leader
            // cell.
            if (entry.isLeader()) {
                Cell.LeaderItem leaderItem = new Cell.LeaderItem();
                leaderItem.finishRate = NumberFormatter.format(entry.finishRate);
                leaderItem.quality = NumberFormatter.format(entry.quality);
                item = leaderItem;
            } else if (entry.isMember()) {
                Cell.MemberItem memberItem = new Cell.MemberItem();
                if (entry.yesterdayQuality == null) {
                    memberItem.quality = NumberFormatter.format(entry.quality);
                } else {
                    // When a yesterday value exists, the text is the formatted yesterday quality,
                    // a slash, then the formatted total quality; otherwise it is the total alone.
                    memberItem.quality = NumberFormatter.format(entry.yesterdayQuality) + "/" + NumberFormatter.format(entry.quality);
                }
                // The pair's first value is totalFinish and its second is yesterdayFinish, so read
                // it in that order.
                memberItem.yesterdayAndTotalFinish = new Pair<>(entry.totalFinish, entry.yesterdayFinish);
                item = memberItem;
            } else {
                continue;
            }
            // Only leader and member entries reach here; the shared fields are filled once for
            // both kinds.
            item.id = entry.id;
            item.title = entry.getTitle();
            item.subtitle = entry.subtitle;
            item.timestamp = entry.timestamp;
            cells.add(item);
        }
        return cells;
    }

    /**
     * 拉取报告列表
     */
    public void loadReportList(String type) {
        LogicRouter.asynExecute("发现.专属战报.网络请求.请求战报列表",
                MapCreator.create("report_type", type),
                this::handleResult);
    }

}
