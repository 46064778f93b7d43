/*
 * Presents a paged list of the user's tasks of one list type. It loads pages of 20 through
 * CPMyTaskNetworkUtil and pushes results to the attached view through submitAction. refreshData
 * and loadMoreData send list requests whose results all arrive in the shared
 * networkResultCallback. That callback appends the parsed entries to taskList, counts item entries
 * in loadedCount and records the server total. getTask and getReward send a claim request and, on
 * success, clear the list and reload page one through the same callback with a different
 * loadState. The latest request is kept in currentRequest so that cancelLoading can cancel it.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.present;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.CPHistoryTaskListContract;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPMyTaskGetNetworkResultParser;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPMyTaskNetworkUtil;
import com.alsavio.basic.log.KXLog;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class CPRecentTaskListPresent extends CPMVPPresent<CPHistoryTaskListContract.IView> implements CPHistoryTaskListContract.IPresent {

    /**
     * Page numbers start at 1, and the failure handler never lowers pageIndex below this.
     */
    private static final int INITIAL_PAGE_INDEX = 1;

    private int pageIndex = INITIAL_PAGE_INDEX;
    private int totalCount = 0;
    /**
     * Counts only CPMyTaskItemInfo entries, not the other entries in taskList, and is compared
     * with totalCount to decide whether more pages exist.
     */
    private int loadedCount = 0;
    private List<CPMyTaskBaseInfo> taskList = new LinkedList();
    private AnyRequestId currentRequest = null;
    /**
     * Handed to the view with each list: 0 after refresh and load-more, 1 after a successful
     * getTask and 2 after a successful getReward.
     */
    private int loadState = 0;
    /**
     * Chooses the parser in onSuccess: "recent" or "history"; any other value yields an empty
     * page.
     */
    private String taskListType;


    public CPRecentTaskListPresent(String taskListType) {
        super();
        this.taskListType = taskListType;
    }

    /**
     * These static accessors take the instance as an argument; each setter returns the value it
     * stored, and addLoadedCount returns the new sum.
     */
    public static int getPageIndex(CPRecentTaskListPresent present) {
        return present.pageIndex;
    }

    public static int setPageIndex(CPRecentTaskListPresent present, int pageIndex) {
        present.pageIndex = pageIndex;
        return pageIndex;
    }

    public static List<CPMyTaskBaseInfo> getTaskList(CPRecentTaskListPresent present) {
        return present.taskList;
    }

    public static int setLoadedCount(CPRecentTaskListPresent present, int loadedCount) {
        present.loadedCount = loadedCount;
        return loadedCount;
    }

    public static int addLoadedCount(CPRecentTaskListPresent present, int count) {
        return present.loadedCount += count;
    }

    public static int getLoadState(CPRecentTaskListPresent present) {
        return present.loadState;
    }

    public static int setLoadState(CPRecentTaskListPresent present, int loadState) {
        present.loadState = loadState;
        return loadState;
    }

    public static AnyRequestId setCurrentRequest(CPRecentTaskListPresent present, AnyRequestId currentRequest) {
        present.currentRequest = currentRequest;
        return currentRequest;
    }

    public static String getTaskListType(CPRecentTaskListPresent present) {
        return present.taskListType;
    }

    public static CPMyTaskNetworkUtil.NetworkResult getNetworkResultCallback(CPRecentTaskListPresent present) {
        return present.networkResultCallback;
    }

    public static int setTotalCount(CPRecentTaskListPresent present, int totalCount) {
        present.totalCount = totalCount;
        return totalCount;
    }

    /**
     * Shared by refreshData, loadMoreData and the reloads in getTask and getReward, so every list
     * page passes through here.
     */
    private CPMyTaskNetworkUtil.NetworkResult networkResultCallback = new CPMyTaskNetworkUtil.NetworkResult() {
        @Override
        public void onFail(int errorCode, String errorMessage) {
            KXLog.d(logTag, "getTaskList failed");
            // Undoes the increment made by loadMoreData so the next load asks for the same page
            // again; for example, a failure on page 3 leaves pageIndex at 2, while a failed page 1
            // stays at 1.
            if (pageIndex > INITIAL_PAGE_INDEX) {
                pageIndex--;
            }
            submitAction(view -> view.showError(-1004));
        }

        @Override
        public void onSuccess(JSONObject networkResult) {
            KXLog.d(logTag, "getTaskList success");
            // optInt yields 0 when "total" is missing, so isPullLoadEnable then returns false.
            int total = networkResult.optInt("total");
            totalCount = total;

            List newTaskList;
            switch (getTaskListType(CPRecentTaskListPresent.this)) {
                case "recent":
                    newTaskList = CPMyTaskNetworkUtil.transNetworkResultToDataForRecent(networkResult);
                    break;
                case "history":
                    newTaskList = CPMyTaskNetworkUtil.transNetworkResultToDataForHistory(networkResult);
                    break;
                default:
                    newTaskList = new LinkedList<>();
                    break;
            }

            // Drop a duplicated section title, or a trailing non-item entry, where the pages meet
            if (CPRecentTaskListPresent.this.getTaskList(CPRecentTaskListPresent.this).size() > 0 && newTaskList.size() > 0) {
                // Only the last entry already held is compared with the first entry of the new
                // page.
                CPMyTaskBaseInfo lastBaseInfo = CPRecentTaskListPresent.this.getTaskList(CPRecentTaskListPresent.this).get(CPRecentTaskListPresent.this.getTaskList(CPRecentTaskListPresent.this).size() - 1);
                if (lastBaseInfo instanceof CPMyTaskItemInfo) {
                    CPMyTaskItemInfo lastItemInfo = (CPMyTaskItemInfo) lastBaseInfo;
                    CPMyTaskBaseInfo firstBaseInfo = (CPMyTaskBaseInfo) newTaskList.get(0);
                    // If the new page's first titleWord equals the last item's finishTime, that
                    // heading would appear twice, so the new page's first entry is dropped.
                    if (lastItemInfo.finishTime.equals(firstBaseInfo.titleWord())) {
                        newTaskList.remove(0);
                    }
                } else {
                    // When the held list ends in a non-item entry, that entry is removed before
                    // the new page is appended.
                    CPRecentTaskListPresent.this.getTaskList(CPRecentTaskListPresent.this).remove(lastBaseInfo);
                }
            }

            Iterator iterator = newTaskList.iterator();
            while (iterator.hasNext()) {
                CPMyTaskBaseInfo baseInfo = (CPMyTaskBaseInfo) iterator.next();
                // Only item entries raise loadedCount, and each appended entry gets this presenter
                // set on it.
                CPRecentTaskListPresent.this.addLoadedCount(CPRecentTaskListPresent.this, baseInfo instanceof CPMyTaskItemInfo ? 1 : 0);
                CPRecentTaskListPresent.this.getTaskList(CPRecentTaskListPresent.this).add(baseInfo);
                baseInfo.setPresent(CPRecentTaskListPresent.this);
            }
            // The view receives the whole accumulated list, not just the new page, together with
            // the current loadState.
            submitAction(view -> showTaskInfo(view));

        }

        private void showTaskInfo(CPHistoryTaskListContract.IView view) {
            view.showInfo(getTaskList(CPRecentTaskListPresent.this), getLoadState(CPRecentTaskListPresent.this));
        }
    };

    @Override
    public void cancelLoading() {
        KXLog.d(logTag, "cancelLoading");
        // Only the request stored last can be cancelled, and clearing the field makes a second
        // call do nothing.
        if (currentRequest != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(currentRequest);
            currentRequest = null;
        }
    }

    @Override
    public void getReward(String taskId) {
        KXLog.d(logTag, "getReward");

        submitAction(view -> view.showLoading("正在领取…"));

        // The reward request carries a one-element id list, and isTaskSuccess judges the response
        // for this taskId only; a response without success for it shows error -1002.
        currentRequest = CPMyTaskNetworkUtil.requestGetReward(Collections.singletonList(taskId), new CPMyTaskNetworkUtil.NetworkResult() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                submitAction(view -> view.showError(-1002));
            }

            @Override
            public void onSuccess(JSONObject networkResult) {
                boolean result = new CPMyTaskGetNetworkResultParser(networkResult).isTaskSuccess(taskId);
                if (result) {
                    // Resets paging and reloads page 1. The reload replaces currentRequest, and
                    // its result reaches the view through networkResultCallback with loadState 2.
                    loadState = 2;
                    getTaskList(CPRecentTaskListPresent.this).clear();
                    loadedCount = 0;
                    pageIndex = INITIAL_PAGE_INDEX;
                    currentRequest = CPMyTaskNetworkUtil.requestTaskList(getTaskListType(CPRecentTaskListPresent.this), 20, pageIndex, getNetworkResultCallback(CPRecentTaskListPresent.this));
                } else {
                    submitAction(view -> view.showError(-1002));
                }
            }
        });
    }

    @Override
    public void getTask(String taskId) {
        KXLog.d(logTag, "getTask");

        submitAction(view -> view.showLoading("正在领取…"));

        // Follows getReward but uses the task request, error code -1003 and loadState 1.
        currentRequest = CPMyTaskNetworkUtil.requestGetTask(Collections.singletonList(taskId), new CPMyTaskNetworkUtil.NetworkResult() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                submitAction(view -> view.showError(-1003));
            }

            @Override
            public void onSuccess(JSONObject networkResult) {
                boolean result = new CPMyTaskGetNetworkResultParser(networkResult).isTaskSuccess(taskId);
                if (result) {
                    loadState = 1;
                    getTaskList(CPRecentTaskListPresent.this).clear();
                    loadedCount = 0;
                    pageIndex = INITIAL_PAGE_INDEX;
                    currentRequest = CPMyTaskNetworkUtil.requestTaskList(getTaskListType(CPRecentTaskListPresent.this), 20, pageIndex, getNetworkResultCallback(CPRecentTaskListPresent.this));
                } else {
                    submitAction(view -> view.showError(-1003));
                }
            }
        });
    }

    @Override
    public boolean isPullLoadEnable() {
        // For example, with total 45, two pages of 20 items give a loadedCount of 40 and loading
        // stays on; the third page adds 5 and turns it off.
        return loadedCount < totalCount;
    }

    @Override
    public boolean isPushRefreshEnable() {
        return true;
    }

    @Override
    public void jumpToPushPage(String url) {
        submitAction(view -> view.openPushPage(url));
    }

    @Override
    public void loadMoreData() {
        KXLog.d(logTag, "loadMoreData");
        loadState = 0;
        // Incremented before the request is sent; onFail steps it back if the request fails.
        pageIndex++;
        currentRequest = CPMyTaskNetworkUtil.requestTaskList(taskListType, 20, pageIndex, networkResultCallback);
    }

    @Override
    public void refreshData() {
        KXLog.d(logTag, "refreshData:" + taskListType);
        submitAction(view -> view.showLoading("加载中…"));
        // State is reset before the request so that the callback appends to an empty list and
        // counts from zero.
        pageIndex = INITIAL_PAGE_INDEX;
        taskList.clear();
        loadedCount = 0;
        loadState = 0;
        currentRequest = CPMyTaskNetworkUtil.requestTaskList(taskListType, 20, pageIndex, networkResultCallback);
    }
}
