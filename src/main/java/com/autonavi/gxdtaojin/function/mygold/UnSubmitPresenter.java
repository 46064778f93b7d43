/*
 * Loads and deletes the unsubmitted task records shown by an IUnSubmitView. requestNewData and
 * requestMoreData move the shared currentPage counter and call loadPage, which picks the
 * gold-record endpoint or the task-list endpoint from taskType. Task-list results are turned into
 * TaskRecordData on a background queue and handed to the view on the main thread. Deletions go
 * through a queue one id at a time, and each request is sent only after the previous one succeeds.
 * setTaskType must be called before any load or delete, because loadPage calls equals on taskType.
 */
package com.autonavi.gxdtaojin.function.mygold;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.function.commonRecord.RecordListResponse;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.autonavi.gxdtaojin.taskconfig.TaskDeleteHelper;
import com.autonavi.gxdtaojin.taskconfig.TaskSubmitPresenter;
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.alsavio.basic.utils.TimeUtils;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class UnSubmitPresenter {

    /**
     * Last page requested, starting from 1; 0 means nothing has been loaded yet, so the first
     * requestMoreData asks for page 1.
     */
    private int currentPage = 0;

    private String taskType;

    @Nullable
    private IUnSubmitView view;

    private UnSubmitPresenter() {}
    public UnSubmitPresenter(@NonNull IUnSubmitView view) {
        this.view = view;
    }

    private void loadTaskList(int page) {
        // Page 1 is a fresh list and later pages are appended, so the view gets this flag back
        // with both success and failure.
        boolean isMorePage = page > 1;
        RetrofitManager.getInstance().apiService().getTaskList(4, taskType, page, 10).
                enqueue(new CommonCallBack<RecordListResponse>() {
                    @Override
                    public void onRequestSuccess(RecordListResponse response) {
                        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> {
                            List<RecordListResponse.RecordTask> localRecordData = response.getTaskList() == null ? new ArrayList<>(): response.getTaskList();
                            List<TaskRecordData> taskData = new ArrayList<>(localRecordData.size());
                            for (RecordListResponse.RecordTask d : localRecordData) {
                                TaskRecordData data = new TaskRecordData();
                                data.setAddressName(d.getAddress());
                                data.setPoiName(d.getPoiName());
                                data.setTaskId(d.getTaskId());
                                data.setPrice(d.getEstimateMoney());
                                // The server sends expireTime in seconds, so it is multiplied by
                                // 1000 to get the milliseconds that timeStamp2Date takes.
                                data.setsTime(TimeUtils.timeStamp2Date(d.getExpireTime() * 1000L));
                                data.setExpired(d.isStatusInvalid());
                                data.setZhudianId(d.getZhudianId());
                                final TaskConfigHelper helper = TaskConfigHelper.INSTANCE;
                                data.setCanSubmit(helper.judgeTaskSubmit(d.getTaskId()));
                                // Only indoor tasks carry a local photo count; other types set
                                // null rather than zero.
                                if (isIndoorTask()) {
                                    data.setPhotoCount(helper.countPhotoCount(d.getTaskId()));
                                } else {
                                    data.setPhotoCount(null);
                                }
                                taskData.add(data);
                            }
                            ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                                if (view != null) {
                                    view.loadTaskListSuccess(taskData, isMorePage);
                                }
                            });
                        });
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errStr) {
                        // A failed extra page rolls the counter back so the next requestMoreData
                        // retries it. For example, currentPage 2 becomes 3, the request fails, and
                        // it returns to 2. The equality check keeps a late failure from undoing a
                        // requestNewData reset that ran in the meantime.
                        if (isMorePage && currentPage == page) {
                            currentPage--;
                        }
                        if (view != null) {
                            view.loadTaskListFailed(errStr, isMorePage);
                        }
                    }
                });
    }

    private void loadGoldList(int page) {
        boolean isMorePage = page > 1;
        // The gold list uses pages of 50 and passes the server's TaskRecordData straight to the
        // view. The task list uses pages of 10.
        RetrofitManager.getInstance().apiService().getPoiDetail(3, 4, page, 50)
                .enqueue(new CommonCallBack<List<TaskRecordData>>() {
                    @Override
                    public void onRequestSuccess(List<TaskRecordData> response) {
                        if (view != null) {
                            view.loadTaskListSuccess(response, isMorePage);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errStr) {
                        if (isMorePage && currentPage == page) {
                            currentPage--;
                        }
                        if (view != null) {
                            view.loadTaskListFailed(errStr, isMorePage);
                        }
                    }
                });
    }

    private void loadPage(int page) {
        // Every type other than GOLD, including "indoor", goes through the task-list endpoint.
        if (!taskType.equals(UnSubmitFragment.TaskType.GOLD.getType())) {
            loadTaskList(page);
        } else {
            loadGoldList(page);
        }
    }

    public void deleteTasks(String taskId) {
        // Wraps one id in a new queue, so a single delete uses the same sequential path as a
        // batch.
        Queue<String> taskIds = new LinkedList<>();
        taskIds.add(taskId);
        deleteTasks(taskIds);
    }

    public void requestMoreData() {
        currentPage++;
        loadPage(currentPage);
    }

    public void requestNewData() {
        currentPage = 1;
        loadPage(currentPage);
    }

    public void deleteTasks(Queue<String> taskIds) {
        // peek leaves the id in the queue until the server confirms the delete. An empty queue
        // returns without calling the view.
        String taskId = taskIds.peek();
        if (taskId == null) {
            return;
        }
        // A task still being uploaded stops the whole batch, and every id from this one on stays
        // in the queue.
        boolean isUploading = TaskSubmitPresenter.INSTANCE.isSubmitting(taskId);
        if (isUploading) {
            if (view != null) {
                view.deleteTaskFailed("任务上传中, 无法释放");
            }
            return;
        }
        RetrofitManager.getInstance().apiService().deleteTask(taskId, taskType).enqueue(new CommonCallBack<String>() {
            @Override
            public void onRequestSuccess(String response) {
                ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> {
                    // Local project data is removed only after the server delete succeeds, and
                    // that work runs off the main thread.
                    TaskDeleteHelper.INSTANCE.deleteProjectLocalData(taskId);
                    // Only now is the confirmed id dropped, so deleteTaskSuccess fires once, after
                    // the last id.
                    taskIds.poll();
                    if (taskIds.isEmpty()) {
                        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                            if (view != null) {
                                view.deleteTaskSuccess();
                            }
                        });
                    } else {
                        // The next request starts from the main thread, so a later uploading
                        // failure reaches the view on the main thread.
                        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> deleteTasks(taskIds));
                    }
                });
            }

            @Override
            public void onRequestFailure(int errCode, String errStr) {
                // A server failure also stops the batch, and the failed id stays at the head of
                // the queue.
                if (view != null) {
                    view.deleteTaskFailed(errStr);
                }
            }
        });
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    private boolean isIndoorTask() {
        // Written this way so a null taskType returns false instead of throwing.
        return "indoor".equals(taskType);
    }

    /**
     * Callbacks from the presenter. Load results arrive on the main thread, and the flag tells a
     * first page apart from an appended one.
     */
    public interface IUnSubmitView {
        void loadTaskListSuccess(@NonNull List<TaskRecordData> data, boolean isMorePage);
        void loadTaskListFailed(@NonNull String errMsg, boolean isMorePage);
        void deleteTaskSuccess();
        void deleteTaskFailed(@NonNull String errStr);
    }
}
