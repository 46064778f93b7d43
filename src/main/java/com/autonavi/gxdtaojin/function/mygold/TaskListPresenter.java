/*
 * Drives one task list screen: it picks a loader by taskType, fetches records through ApiClient,
 * maps them to TaskRecordData and reports them to the optional view with an append flag.
 * Localization-road lists page by a server cursor, while the gold list and all other types page by
 * number. Releasing tasks goes through uploadTaskQueue, which deletes queued ids one round trip at
 * a time, or hands the whole queue to deleteTasks for localization-road. Record mapping for the
 * cursor and common paths runs via executeConcurrent, and their view callbacks are posted back
 * through runOnMainThread. setTaskType must be called before loadPage or uploadTaskQueue, since
 * both call taskType.equals.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.function.commonRecord.CommonRecordResponse;
import com.autonavi.gxdtaojin.function.commonRecord.RecordListResponse;
import com.autonavi.gxdtaojin.taskconfig.TaskSubmitPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import unnamed.ApiClient;
import unnamed.BaseResponseCallback;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import unnamed.RoadSubmitListFragment;
import unnamed.StringNumberUtils;
import unnamed.TaskConfigWidgetHelper;
import unnamed.TaskDataCleaner;
import unnamed.ThreadDispatcher2;
import unnamed.DateUtils;

/**
 * 任务列表的监督者
 * 请求数据
 * 处理数据
 * 上报结果给View
 */
public class TaskListPresenter {
    /**
     * Page number of the last request, 0 until refresh sets it to 1. loadNextPage pre-increments
     * it, so calling it before any refresh requests page 1 with append false.
     */
    public int currentPage = 0;
    public String taskType;
    /**
     * Server cursor for localization-road lists. Empty means the first batch, and it is replaced
     * with the response's db id after each accepted batch.
     */
    public String cursor = "";

    /**
     * append is true when results extend the current list and false when they replace it.
     */
    public interface TaskListView {
        void onTasksLoaded(@NonNull List<TaskRecordData> taskList, boolean append);
        void onLoadError(@NonNull String error, boolean append);
        void showError(@NonNull String error);
        void onUploadFinished();
    }

    /**
     * May stay null. Every callback site checks it, so results that arrive with no view attached
     * are dropped.
     */
    @Nullable public TaskListView view;

    public TaskListPresenter() {
    }

    public TaskListPresenter(@NonNull TaskListView view) {
        this.view = view;
    }

    /**
     * Resets both page and cursor so either paging scheme restarts from its first batch, which
     * loads with append false.
     */
    public void refresh() {
        currentPage = 1;
        cursor = "";
        loadPage(currentPage);
    }

    public void loadNextPage() {
        loadPage(++currentPage);
    }

    public final boolean isIndoor() {
        return "indoor".equals(taskType);
    }

    public final boolean isNewAreaBuilding() {
        return "new_area_building".equals(taskType);
    }

    // 检查任务是否可提交
    public final boolean canSubmit(RecordListResponse.RecordTask item) {
        // For new_area_building, the worked share of buildings must reach submitThreshold, read as
        // a percent. Threshold 80 needs 0.8, so 3 of 4 buildings (0.75) fails and 4 of 4 passes. A
        // null threshold blocks submission. Other types depend only on the main page being
        // finished.
        if (isNewAreaBuilding()) {
            Pair<Integer, Integer> info = countBuildings(item);
            Integer threshold = item.getSubmitThreshold();
            if (threshold == null) {
                return false;
            }
            float rate = 1.0f * threshold.intValue() / 100;
            float currentRate = 1.0f * info.first / info.second;
            return currentRate >= rate;
        } else {
            return TaskConfigWidgetHelper.INSTANCE.isMainFinished(item.getTaskId());
        }
    }

    /**
     * True when PoiRoadTaskManager holds no local record for the id.
     */
    public final boolean hasNoLocalData(String taskId) {
        PoiRoadTaskInfo localTask = PoiRoadTaskManager.getInstance().getDataByTaskId(taskId);
        return localTask == null;
    }

    /**
     * Each id must be two parts joined by one underscore. "12_34" becomes the pair ("12", "34"),
     * while "12" or "1_2_3" stops the whole batch with an error before anything is sent. The full
     * list goes out in one submitRoads call, and the queue itself is not consumed.
     */
    public void deleteTasks(Queue<String> taskQueue) {
        List<Pair<String, String>> uploadList = new ArrayList<>();
        for (String taskId : taskQueue) {
            String[] ids = taskId.split("_");
            if (ids.length != 2) {
                if (view != null) {
                    view.showError("删除任务ID错误");
                }
                return;
            }
            uploadList.add(new Pair<>(ids[0], ids[1]));
        }
        RoadSubmitListFragment.submitRoads(uploadList, new RoadSubmitListFragment.RoadSubmitCallback() {
            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }

            @Override
            public void onSuccess() {
                if (view != null) {
                    view.onUploadFinished();
                }
            }
        });

    }

    /**
     * Wraps one id in a queue so single and batch releases share one path.
     */
    public void uploadTask(String taskID) {
        Queue<String> queue = new LinkedList<>();
        queue.add(taskID);
        uploadTaskQueue(queue);
    }

    public void uploadTaskQueue(Queue<String> taskQueue) {
        // Localization-road tasks go through deleteTasks in a single request instead of the
        // per-task delete below.
        if (taskType.equals("localization_road")) {
            deleteTasks(taskQueue);
            return;
        }

        // Only the head is handled here. It stays in the queue until its delete succeeds, so an
        // error leaves the failed id and all later ones queued.
        String taskId = taskQueue.peek();
        if (taskId == null) {
            return;
        }

        // A task still being submitted is refused, and the rest of the queue is left untouched.
        if (TaskSubmitPresenter.INSTANCE.isSubmitting(taskId)) {
            if (view != null) {
                view.showError("任务上传中, 无法释放");
            }
            return;
        }

        ApiClient.getInstance().getService().deleteTask(taskId, taskType)
        .enqueue(new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ThreadDispatcher2.getInstance().executeConcurrent(() -> handleUploadSuccess(taskId, taskQueue));
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }

            // Local data is cleared before the head is polled, then the next id starts on the main
            // thread, so deletes run strictly one after another. With three ids, onUploadFinished
            // fires once, after the third success.
            private void handleUploadSuccess(String taskId, Queue<String> taskQueue) {
                TaskDataCleaner.INSTANCE.clearTaskData(taskId);
                taskQueue.poll();
                if (taskQueue.isEmpty()) {
                    ThreadDispatcher2.getInstance().runOnMainThread(() -> notifyUploadFinished());
                } else {
                    // 继续上传下一个任务
                    ThreadDispatcher2.getInstance().runOnMainThread(() -> uploadTaskQueue(taskQueue));
                }
            }

            private void notifyUploadFinished() {
                if (view != null) {
                    view.onUploadFinished();
                }
            }
        });
    }

    /**
     * Localization-road always loads by cursor and ignores page. The gold type and every other
     * type use page.
     */
    public final void loadPage(int page) {
        if (taskType.equals("localization_road")) {
            loadRecords();
        } else if (taskType.equals(UnSubmitFragment.TaskType.GOLD.getType())) {
            // 积分数据
            loadGoldPage(page);
        } else {
            loadCommonPage(page);
        }
    }

    /**
     * Requests 50 items per page and stamps each with the current taskType. The view is called
     * directly from the response callback, with no thread hop.
     */
    private void loadGoldPage(int page) {
        boolean append = page > 1;
        // 调网络
        ApiClient.getInstance().getService().getPoiDetail(3,4, page, 50)
                .enqueue(new BaseResponseCallback<List<TaskRecordData>>() {
                    @Override
                    public void onSuccess(List<TaskRecordData> taskList) {
                        // 刷新界面
                        for (TaskRecordData data : taskList) {
                            data.setTaskType(taskType);
                        }
                        if (view != null) {
                            view.onTasksLoaded(taskList, append);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onLoadError(msg, append);
                        }
                    }
                });
    }

    /**
     * A non-empty cursor means a later batch, so results append. The cursor at request time is
     * kept to detect responses that a refresh has made stale.
     */
    public final void loadRecords() {
        boolean append = !cursor.isEmpty();
        String requestCursor = cursor;
        // 调网络
        ApiClient.getInstance().getService().getLocalizationRoadDetail(4, cursor, 10)
                .enqueue(new BaseResponseCallback<CommonRecordResponse>() {
                    @Override
                    public void onSuccess(CommonRecordResponse response) {
                        ThreadDispatcher2.getInstance().executeConcurrent(() -> handleLoadedRecords(response, append));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onLoadError(msg, append);
                        }
                    }

                    // Builds rows from server items joined with local task state from one map
                    // snapshot. Length uses the pattern "#.##", so 1234.567 shows as "1234.57". A
                    // local finishRate of 0.456 shows as 拍摄46%, and a missing local task shows
                    // 拍摄--. A row can be submitted only when a local task exists and passed its
                    // check.
                    private void handleLoadedRecords(CommonRecordResponse response, boolean append) {
                        String timeFormat = "#.##";
                        Map<String, PoiRoadTaskInfo> map = PoiRoadTaskManager.getInstance().getDatasMap();

                        List<CommonRecordResponse.CommonRecordItem> recordItems = response.getItems();
                        // A null item list is treated as empty, so the view still gets an empty
                        // batch and the cursor still advances.
                        if (recordItems == null) {
                            recordItems = new ArrayList<>();
                        }
                        List<TaskRecordData> taskList = new ArrayList<>(recordItems.size());
                        for (CommonRecordResponse.CommonRecordItem item : recordItems) {
                            TaskRecordData data = new TaskRecordData();
                            data.setTaskId(item.getTaskId());
                            data.setZhudianId(item.getRoadId());
                            data.setPoiName(item.getRoadName());
                            data.setPrice(item.getMoney());
                            PoiRoadTaskInfo localTask = map.get(item.getTaskId());
                            float finishRate = localTask != null ? localTask.getFinishRate() : -1.0f;
                            String length = new DecimalFormat(timeFormat).format(item.getTotalLength());
                            if (finishRate < 0) {
                                data.setAddressName(String.format(Locale.CHINA, "%s米<font color='#00AD32'>(拍摄--)</font>", length));
                            } else {
                                data.setAddressName(
                                        String.format(Locale.CHINA, "%s米<font color='#00AD32'>(拍摄%.0f%%)</font>", length, finishRate * 100)
                                );
                            }
                            if (item.getExpireTime() != null) {
                                // The expiry is in seconds and DateUtils.formatDate takes milliseconds.
                                // 1000L keeps the product in long arithmetic.
                                data.setsTime(DateUtils.formatDate("yyyy-MM-dd HH:mm", item.getExpireTime()*1000L));
                            }
                            data.setExpired(item.isCancelled());

                            // 检查是否可提交
                            boolean canSubmit = localTask != null && localTask.isCheckedPass();
                            data.setCanSubmit(canSubmit);
                            // 检查是否丢失本地数据
                            data.setLocalDataLoss(hasNoLocalData(item.getTaskId()));
                            taskList.add(data);
                        }
                        // The cursor is advanced on the main thread before the view is notified,
                        // so the next loadRecords continues after this batch. A response whose
                        // request cursor no longer matches the current cursor is dropped.
                        ThreadDispatcher2.getInstance().runOnMainThread(() -> {
                            if (!requestCursor.equals(cursor)) {
                                return;
                            }
                            cursor = response.getDbId();
                            notifyTasksLoaded(taskList, append);
                        });
                    }

                    private void notifyTasksLoaded(List<TaskRecordData> taskList, boolean append) {
                        if (view != null) {
                            view.onTasksLoaded(taskList, append);
                        }
                    }
                });
    }

    /**
     * Requests 10 items per page for taskType. Any page above 1 appends.
     */
    public final void loadCommonPage(int page) {
        boolean append = page > 1;
        // 调网络
        ApiClient.getInstance().getService().getTaskList(4, taskType, page, 10)
                .enqueue(new BaseResponseCallback<RecordListResponse>() {
                    @Override
                    public void onSuccess(RecordListResponse response) {
                        ThreadDispatcher2.getInstance().executeConcurrent(() -> handleLoadedRecordList(response, append));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onLoadError(msg, append);
                        }
                    }

                    // Each row takes server fields plus locally derived ones: canSubmit, a photo
                    // count only for indoor tasks, and worked/total building counts only for
                    // new_area_building. Other types get null for those fields.
                    private void handleLoadedRecordList(RecordListResponse response, boolean append) {
                        List<RecordListResponse.RecordTask> recordTasks = response.getTaskList();
                        if (recordTasks == null) {
                            recordTasks = new ArrayList<>();
                        }

                        List<TaskRecordData> taskList = new ArrayList<>(recordTasks.size());
                        for (RecordListResponse.RecordTask item : recordTasks) {
                            TaskRecordData data = new TaskRecordData();
                            data.setAddressName(item.getAddress());
                            data.setPoiName(item.getPoiName());
                            data.setTaskId(item.getTaskId());
                            data.setPrice(item.getEstimateMoney());
                            data.setsTime(DateUtils.formatDate("yyyy-MM-dd HH:mm", item.getExpireTime()*1000L));
                            data.setExpired(item.isStatusInvalid());
                            data.setZhudianId(item.getZhudianId());
                            data.setBuildingList(StringNumberUtils.splitCommaToList(item.getBuildingIds()));
                            data.setSubmitThreshold(item.getSubmitThreshold());
                            data.setCanSubmit(canSubmit(item));

                            if (isIndoor()) {
                                data.setPhotoCount(TaskConfigWidgetHelper.INSTANCE.getTotalPhotoCount(item.getTaskId()));
                            } else {
                                data.setPhotoCount(null);
                            }

                            if (isNewAreaBuilding()) {
                                Pair<Integer, Integer> info = countBuildings(item);
                                data.setWorkedBuildingCount(info.first);
                                data.setTotalBuildingCount(info.second);
                            } else {
                                data.setWorkedBuildingCount(null);
                                data.setTotalBuildingCount(null);
                            }

                            taskList.add(data);
                        }
                        ThreadDispatcher2.getInstance().runOnMainThread(() -> notifyTasksLoaded(taskList, append));
                    }

                    private void notifyTasksLoaded(List<TaskRecordData> taskList, boolean append) {
                        if (view != null) {
                            view.onTasksLoaded(taskList, append);
                        }
                    }
                });
    }

    /**
     * Returns (buildings whose "main_<id>" page is flagged by isPageFinished, total ids). Example:
     * "7,9" with only main_9 flagged gives (1, 2). An empty string still splits into one id.
     */
    public final Pair<Integer, Integer> countBuildings(RecordListResponse.RecordTask item) {
        // A null id string counts as zero of zero.
        String buildingIds = item.getBuildingIds();
        if (buildingIds == null) {
            return new Pair<>(0, 0);
        }

        String[] ids = buildingIds.split(",");
        int checkedCount = 0;
        for (String id : ids) {
            if (TaskConfigWidgetHelper.INSTANCE.isPageFinished(item.getTaskId(), "main_" + id)) {
                checkedCount++;
            }
        }
        return new Pair<>(checkedCount, ids.length);
    }

    /**
     * Must be set before any load or upload call. The value selects both the loader and the
     * release path.
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
