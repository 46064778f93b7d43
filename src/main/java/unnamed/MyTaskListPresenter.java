/*
 * Presenter for a paged task list of type "recent" or "history". It requests 20 rows per page
 * through TaskRequests, merges each page into items and pushes the whole list to the view. The one
 * shared callback handles every list response. refreshData, loadMoreData and a successful
 * getReward or getTask reset or advance page before reusing it. actionType marks what triggered
 * the load (0 plain, 1 task claimed, 2 reward claimed) and is handed to showTaskList. request
 * keeps the latest request so cancelLoading can cancel it.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;

/**
 * 任务列表总控制器
 */
public class MyTaskListPresenter extends CPMVPPresent<TaskListMvp.TaskListView>
        implements TaskListMvp.TaskListContract {
    public static final int FIRST_PAGE = 1;

    public String taskListType;

    /**
     * Page last requested, 1-based; loadMoreData raises it before the request and onError lowers
     * it again.
     */
    public int page = FIRST_PAGE;
    public int total = 0;
    /**
     * Counts only SortItem rows, and canLoadMore compares this count against total.
     */
    public int loadedCount = 0;
    public List<ListRow> items = new LinkedList<>();
    public AnyRequestId request = null;
    public int actionType = 0;

    public MyTaskListPresenter(String type) {
        super();
        taskListType = type;
    }

    public TaskRequests.TaskCallback callback = new TaskRequests.TaskCallback() {
        @Override
        public void onSuccess(JSONObject response) {
            Logger6.log(logTag, "getTaskList success");
            // Overwritten on every page; a missing "total" gives 0, which makes canLoadMore false.
            total = response.optInt("total");
            List<ListRow> newItems = new LinkedList<>();
            // Any other list type leaves newItems empty, so nothing is appended, but the view is
            // still refreshed.
            switch (taskListType) {
                case "recent":
                    newItems = TaskRequests.buildOrderedList(response);
                    break;
                case "history":
                    newItems = TaskRequests.buildFlatList(response);
                    break;
                default:
                    break;
            }

            // Joins the seam between the previous page and this one before appending.
            if (items.size() > 0 && newItems.size() > 0) {
                ListRow lastOldOne = items.get(items.size() - 1);
                // 上一页最后一个分组项与新数据首项相同时，剔除重复的这一项
                if (lastOldOne instanceof SortItem) {
                    // Example: the old list ends with group "A" and the new page starts with "A",
                    // so the new copy is dropped and "A" shows once.
                    if (((SortItem) lastOldOne).title.equals(newItems.get(0).getTitle())) {
                        newItems.remove(0);
                    }
                } else {
                    // 移除上一页最后一个非分组条目
                    items.remove(lastOldOne);
                }
            }

            for (ListRow item : newItems) {
                // A dropped duplicate header never reaches this loop, so it is not counted twice
                // toward total.
                loadedCount += (item instanceof SortItem) ? 1 : 0;
                items.add(item);
                item.setPresenter(MyTaskListPresenter.this);
            }

            // The view gets the full accumulated list, not just this page.
            doOnView(view -> view.showTaskList(items, actionType));
        }

        /**
         * 加载列表失败
         */
        @Override
        public void onError(int errId, String errMsg) {
            Logger6.log(logTag, "getTaskList failed");
            // A failed load-more gives its page back, so the next attempt asks for it again.
            if (page > FIRST_PAGE) {
                --page;
            }
            doOnView(view -> view.showError(-1004));
        }
    };

    /**
     * 刷新下页面数据
     */
    @Override
    public void refreshData() {
        Logger6.log(logTag, "refreshData:" + taskListType);
        doOnView(view -> view.showLoading("加载中…"));

        // Paging state is reset before the request, because the callback appends to items and old
        // rows would otherwise remain.
        page = FIRST_PAGE;
        items.clear();
        loadedCount = 0;
        actionType = 0;
        request = TaskRequests.fetchTaskList(taskListType, 20, page, callback);
    }

    /**
     * 是否还能加载更多
     */
    @Override
    public boolean canLoadMore() {
        // Example: total 45 with 40 SortItem rows loaded gives true; 45 loaded gives false.
        return loadedCount < total;
    }

    /**
     * 取消加载
     */
    @Override
    public void cancelLoading() {
        Logger6.log(logTag, "cancelLoading");
        if (request != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(request);
            // Cleared after cancelling, so a second call does nothing.
            request = null;
        }
    }

    /**
     * 开始加载
     */
    @Override
    public boolean loadOnStart() {
        return true;
    }


    /**
     * 领取单个任务的勾选奖励
     */
    @Override
    public void getReward(final String taskId) {
        Logger6.log(logTag, "getReward");
        doOnView(v -> v.showLoading("正在领取…"));
        List<String> taskIds = Collections.singletonList(taskId);
        // request now holds the claim request and is later replaced by the list reload, so
        // cancelLoading cancels whichever ran last.
        request = TaskRequests.fetchTasksByIds(taskIds, new TaskRequests.TaskCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                TaskClaimChecker checker = new TaskClaimChecker(response);
                boolean good = checker.isSuccess(taskId);
                if (good) {
                    // A successful claim reloads from the first page with actionType 2; on failure
                    // the list stays as it was and only an error is shown.
                    page = FIRST_PAGE;
                    items.clear();
                    loadedCount = 0;
                    actionType = 2;
                    request = TaskRequests.fetchTaskList(taskListType, 20, page, callback);
                } else {
                    // 显示错误界面
                    doOnView(view -> view.showError(-1002));
                }
            }

            /**
             * 领取任务失败
             */
            @Override
            public void onError(int errId, String errMsg) {
                doOnView(view -> view.showError(-1002));
            }
        });
    }

    /**
     * 获取单个任务
     */
    @Override
    public void getTask(final String taskId) {
        Logger6.log(logTag, "getTask");
        doOnView(v -> v.showLoading("正在领取…"));
        // Same flow as getReward but through fetchTaskStatus, with actionType 1 on success and
        // error -1003 on failure.
        request = TaskRequests.fetchTaskStatus(Collections.singletonList(taskId),
                new TaskRequests.TaskCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        TaskClaimChecker checker = new TaskClaimChecker(response);
                        boolean good = checker.isSuccess(taskId);
                        if (good) {
                            page = FIRST_PAGE;
                            items.clear();
                            loadedCount = 0;
                            actionType = 1;
                            request = TaskRequests.fetchTaskList(taskListType, 20, page, callback);
                        } else {
                            doOnView(view -> view.showError(-1003));
                        }
                    }

                    @Override
                    public void onError(int errId, String errMsg) {
                        doOnView(view -> view.showError(-1003));
                    }
                });
    }

    /**
     * 加载更多内容
     */
    @Override
    public void loadMoreData() {
        Logger6.log(logTag, "loadMoreData");
        // A plain page load; clears any claim marker left by an earlier reload.
        actionType = 0;
        ++page;
        request = TaskRequests.fetchTaskList(taskListType, 20, page, callback);
    }

    @Override
    public void openPage(String url) {
        doOnView(v -> v.openUrl(url));
    }

}
