/*
 * Pages through task records of one type and status, turns each server record into a
 * CommonRecordData and hands the list to a view. requestNewData restarts at page 1 and clears the
 * cursor, while requestMoreData moves to the next page. Each response stores the server's last id,
 * and the next request sends it with the page number and a page size of 10. Success and failure
 * both reach the view with a flag saying whether the page was a load-more.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class CommonRecordListPresenter {

    @Nullable
    private ICommonRecordListView view;
    private String taskType;
    /**
     * This starts at 0, so calling requestMoreData before any requestNewData fetches page 1 and
     * reports it as a fresh load.
     */
    private int pageIndex = 0;
    private int taskStatus;

    @Nullable
    private String lastTaskId = null;

    private CommonRecordListPresenter() {
        super();
    }

    public CommonRecordListPresenter(String pTaskType, int pTaskStatus, @NonNull ICommonRecordListView pView) {
        taskType = pTaskType;
        this.view = pView;
        taskStatus = pTaskStatus;
    }

    private void loadTaskList(int pPageIndex) {
        // Page 1 is a fresh load and later pages are appends. For example, requestNewData followed
        // by two requestMoreData calls sends pages 1, 2 and 3 with isLoadMore false, true and
        // true.
        boolean isLoadMore = pPageIndex > 1;

        String requestLastTaskId = lastTaskId == null ? "" : lastTaskId;

        RetrofitManager.getInstance().apiService().getTaskList(taskStatus, taskType, pPageIndex, requestLastTaskId, 10).enqueue(new CommonCallBack<RecordListResponse>() {
            @Override
            public void onRequestSuccess(RecordListResponse response) {
                List<RecordListResponse.RecordTask> responseTaskList = response.getTaskList();
                // A missing list is treated as empty, so the view still gets a success with zero
                // items.
                if (responseTaskList == null) {
                    responseTaskList = new ArrayList<RecordListResponse.RecordTask>();
                }

                ArrayList<CommonRecordData> taskList = new ArrayList<CommonRecordData>(responseTaskList.size());
                for (RecordListResponse.RecordTask info : responseTaskList) {
                    CommonRecordData cData = new CommonRecordData();

                    cData.setTaskAddress(info.getAddress());
                    cData.setTaskName(info.getPoiName());
                    cData.setTaskId(info.getTaskId());

                    cData.setSubmitNum(info.getSubmitNum());
                    cData.setExpectMoney(info.getEstimateMoney());
                    cData.setActualMoney(info.getMoney());

                    cData.setExpireTime(info.getExpireTime());
                    cData.setSubmitTime(info.getSubmitTime());
                    cData.setFailNum(info.getFailNum());
                    cData.setPassNum(info.getPassNum());
                    cData.setSubmitFloorCount(info.getFloorNum());
                    cData.setSubmitPhotoCount(info.getPicNum());

                    // A task counts as valid unless the record reports status six.
                    cData.setTaskValid(!info.isStatusSix());
                    cData.setInValidReason(info.getFailReason());

                    cData.setUnitPrice(info.getBasePrice());
                    cData.setRewardMoney(info.getRewardMoney());
                    cData.setValidFloor(info.getValidFloorNum());
                    cData.setValidShop(info.getValidShopNum());

                    taskList.add(cData);
                }

                if (view != null) view.loadTaskListSuccess(taskList, isLoadMore);

                // The cursor is saved whether or not a view is attached, so the next page request
                // continues after this one.
                lastTaskId = response.getLastId();
            }

            @Override
            public void onRequestFailure(int code, String errorMsg) {
                if (view != null) view.loadTaskListFailed(errorMsg, isLoadMore);
            }
        });
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    /**
     * The counter goes up before loading, so it advances even when the request fails.
     */
    public void requestMoreData() {
        pageIndex += 1;
        loadTaskList(pageIndex);
    }


    public void requestNewData() {
        pageIndex = 1;
        lastTaskId = null;
        loadTaskList(pageIndex);
    }

    public interface ICommonRecordListView {
        void loadTaskListSuccess(@NonNull List<CommonRecordData> taskList, boolean isLoadMore);

        void loadTaskListFailed(@NonNull String errorMsg, boolean isLoadMore);
    }
}
