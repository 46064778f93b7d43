/*
 * Fetches the pending task list through the shared ApiClient service and hands the outcome to a
 * TaskListView, which gets an error message on failure and otherwise the list of tasks.
 */
package com.autonavi.gxdtaojin.taskmap;

import com.amap.api.maps.AMap;

import java.util.Collections;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseResponseCallback;

public class TaskListPresenter {
    public final TaskListView view;
    public float zoom;

    public TaskListPresenter(TaskListView view) {
        this.view = view;
    }

    // 请求任务列表
    public void loadTasks() {
        // The request is enqueued, so loadTasks returns at once and the view hears back only
        // through the callback below.
        ApiClient
                .getInstance()
                .getService()
                .getPendingTaskList()
                .enqueue(new BaseResponseCallback<List<TaskMapSearchData>>() {
                    @Override
                    public void onError(int errNo, String errMsg) {
                        if (null != view) {
                            view.showError(errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<TaskMapSearchData> data) {
                        // A null or empty response is turned into an empty list, so showTasks
                        // always receives a non-null list.
                        if (data != null && !data.isEmpty()) {
                            view.showTasks(data);
                        } else {
                            view.showTasks(Collections.emptyList());
                        }
                    }
                });
    }

    public interface TaskListView {
        void showError(String error);

        void showTasks(List<TaskMapSearchData> task);

        AMap getMap();
    }
}
