package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsavio.taskconfig.model.PageData;
import com.autonavi.gxdtaojin.data.TaskConfigDetailData;
import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.data.TaskTakeResultData;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.taskconfig.TaskContainerActivity;
import com.autonavi.gxdtaojin.taskconfig.TaskLoadingManager;
import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens configurable task forms: claiming a task (through the device check page), loading a
 * task's form config and showing a page of it in TaskContainerActivity, and feedback forms.
 * Params become the page's local params, with "task_id" added.
 */
public class TaskDialogHelper {

    public interface Listener {
        void onTakeSuccess(@NonNull String taskId, @NonNull String taskType);

        void onTakeFailed(int code, @NonNull String message);
    }

    public interface Callback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Opens the main page of a claimed task from its record; the record gives the position.
     */
    public static void openTask(@NonNull Context context, @NonNull String taskId, String taskType, @NonNull TaskRecordData data, @Nullable ActivityResultLauncher<Intent> launcher) {
        openTask(context, taskId, taskType, positionParams(data.getPoiName(), data.getAddressName(), data.getLng(), data.getLat()), launcher);
    }

    /**
     * Opens the main page of a claimed task from its map marker.
     */
    public static void openTask(@NonNull Activity activity, @NonNull String taskId, String taskType, @NonNull TaskMapSearchData data) {
        openTask(activity, taskId, taskType, positionParams(data.getPositionName(), data.getAddress(), data.getLng(), data.getLat()), null);
    }

    /**
     * The "position" entry of the task config, when present, overrides the record's coordinates.
     */
    private static void openTask(Context context, String taskId, String taskType, Map<String, String> params, @Nullable ActivityResultLauncher<Intent> launcher) {
        loadTask(context, taskId, null, taskData -> {
            Map<String, String> configPos = taskData.getConfigData() == null ? null : taskData.getConfigData().get("position");
            if (configPos != null) {
                if (configPos.get("lng") != null) {
                    params.put("position_longitude", configPos.get("lng"));
                }
                if (configPos.get("lat") != null) {
                    params.put("position_latitude", configPos.get("lat"));
                }
            }
            show(context, launcher, buildPage(taskData, taskType, "main", params));
        });
    }

    public static void openTaskDetail(@NonNull Context context, @NonNull String taskId, String taskType, @NonNull Map<String, String> params) {
        openTaskForm(context, taskId, taskType, "main", params, null);
    }

    public static void openTaskForm(@NonNull Context context, @NonNull String taskId, String taskType, @NonNull String pageName, @NonNull Map<String, String> params, @Nullable ActivityResultLauncher<Intent> launcher) {
        loadTask(context, taskId, null, taskData -> show(context, launcher, buildPage(taskData, taskType, pageName, params)));
    }

    /**
     * Opens page pageName of a claimed task under its own page token, so it keeps its own saved
     * values (one page per building, say).
     */
    public static void startCapture(@NonNull Activity activity, @Nullable ActivityResultLauncher<Intent> launcher, @NonNull String taskId, String taskType, @NonNull String pageName, @NonNull String pageToken, @NonNull Map<String, String> params, @Nullable Callback callback) {
        loadTask(activity, taskId, callback, taskData -> {
            PageData pageData = buildPage(taskData, taskType, pageName, params);
            pageData.setPageToken(pageToken);
            show(activity, launcher, pageData);
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public static void startTask(@NonNull Context context, @NonNull String taskId, String taskType, @NonNull String pageName, @NonNull Map<String, String> params, @Nullable Callback callback) {
        loadTask(context, taskId, callback, taskData -> {
            show(context, null, buildPage(taskData, taskType, pageName, params));
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Opens the feedback page pageName of a claimed task.
     */
    public static void openFeedbackForm(@NonNull Context context, @Nullable ActivityResultLauncher<Intent> launcher, @NonNull String taskId, String taskType, @NonNull String pageName, @NonNull Map<String, String> params, @Nullable Callback callback) {
        loadTask(context, taskId, callback, taskData -> {
            show(context, launcher, buildPage(taskData, taskType, pageName, params));
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Opens a feedback form whose config file is at url, for a task not claimed yet: there is no
     * task detail, so the form has no prices or service values, and the task id also serves as
     * the zhudian id.
     */
    public static void openFeedbackFormByUrl(@NonNull Context context, @Nullable ActivityResultLauncher<Intent> launcher, @NonNull String taskId, String taskType, @NonNull Map<String, String> params, @NonNull String url, @NonNull String pageName) {
        CommonLoadingDialog loading = CommonLoadingDialog.Companion.getOrCreate(context, "loadingTask").setMessage("任务加载中");
        loading.show();
        TaskConfigDetailData taskData = new TaskConfigDetailData();
        taskData.setTaskId(taskId);
        taskData.setConfigFilePath(url);
        TaskLoadingManager.downloadConfigFile(context, taskData, new TaskLoadingManager.TaskLoadingCallBack() {
            @Override
            public void loadSuccess(@NonNull TaskConfigDetailData data) {
                loading.dismiss();
                PageData pageData = buildPage(data, taskType, pageName, params);
                pageData.setZhudianId(taskId);
                show(context, launcher, pageData);
            }

            @Override
            public void loadFailed(@NonNull String failReason) {
                loading.dismiss();
                ToastUtils.show(failReason);
            }
        });
    }

    /**
     * Claims the task through the device check page, which returns the claimed task as its
     * result. With showTaskDialog the page offers to start the task at once.
     */
    public static void openTaskFormForResult(@NonNull Activity activity, @NonNull String taskId, String taskType, @NonNull HashMap<String, String> params, @NonNull String pageName, boolean showTaskDialog, @Nullable ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, TaskTakeCheckActivity.class);
        intent.putExtra("arg_task_id", taskId);
        intent.putExtra("arg_task_type", taskType);
        intent.putExtra("arg_task_param", params);
        intent.putExtra("arg_page_name", pageName);
        intent.putExtra("arg_show_task_dialog", showTaskDialog);
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openTaskCheck(@NonNull Activity activity, @NonNull String taskId, String taskType, @NonNull HashMap<String, String> params, @Nullable ActivityResultLauncher<Intent> launcher) {
        openTaskFormForResult(activity, taskId, taskType, params, "main", true, launcher);
    }

    public static void showTaskDialog(@NonNull Activity activity, @NonNull String taskId, String taskType, @NonNull HashMap<String, String> extras) {
        openTaskFormForResult(activity, taskId, taskType, extras, "main", true, null);
    }

    /**
     * Claims the task. An exam link in the answer opens the exam instead, and an answer without a
     * task id is a failed claim. A claimed verify_poi or charge_station task asks the map to
     * refresh.
     */
    public static void takeTask(@NonNull Context context, @NonNull String taskId, @NonNull String taskType, @Nullable HashMap<String, String> params, @NonNull String pageName, boolean showTaskDialog, @NonNull Listener listener) {
        CommonLoadingDialog loading = CommonLoadingDialog.Companion.getOrCreate(context, "takeTask").setMessage("任务领取中");
        loading.show();
        RetrofitManager.getInstance().apiService().takeTask(taskId, taskType).enqueue(new CommonCallBack<TaskTakeResultData>() {
            @Override
            public void onRequestFailure(int errno, String errinfo) {
                loading.dismiss();
                listener.onTakeFailed(errno, errinfo == null ? "" : errinfo);
            }

            @Override
            public void onRequestSuccess(TaskTakeResultData respData) {
                loading.dismiss();
                if (!TextUtils.isEmpty(respData.getExamUrl())) {
                    Map<String, String> examParams = new HashMap<>(1);
                    examParams.put("product_type", taskType);
                    H5WebViewActivity.openUrlWithTitleBar(context, GlobalJumpUtils.getUserInfoParams(respData.getExamUrl(), examParams), false);
                    return;
                }
                if (TextUtils.isEmpty(respData.getTaskId())) {
                    listener.onTakeFailed(0, "领取失败");
                    return;
                }
                if (taskType.equals("verify_poi") || taskType.equals("charge_station")) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("map_need_refresh"));
                }
                listener.onTakeSuccess(respData.getTaskId(), taskType);
            }
        });
    }

    private interface LoadedCallback {
        void onLoaded(@NonNull TaskConfigDetailData taskData);
    }

    /**
     * Loads the task detail and its form config behind a loading dialog; a failure is shown as a
     * toast and reported to callback.
     */
    private static void loadTask(Context context, String taskId, @Nullable Callback callback, LoadedCallback loaded) {
        CommonLoadingDialog loading = CommonLoadingDialog.Companion.getOrCreate(context, "loadingTask").setMessage("任务加载中");
        loading.show();
        TaskLoadingManager.loadingTask(context, taskId, new TaskLoadingManager.TaskLoadingCallBack() {
            @Override
            public void loadSuccess(@NonNull TaskConfigDetailData taskData) {
                loading.dismiss();
                loaded.onLoaded(taskData);
            }

            @Override
            public void loadFailed(@NonNull String failReason) {
                loading.dismiss();
                ToastUtils.show(failReason);
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    private static PageData buildPage(TaskConfigDetailData taskData, String taskType, String pageName, Map<String, String> params) {
        PageData pageData = new PageData(taskData.getTaskId());
        pageData.setTaskUiPath(taskData.getLocalUiSavePath());
        pageData.setPriceMap(taskData.getPriceDetailMap());
        pageData.setServiceParams(taskData.getConfigData());
        params.put("task_id", taskData.getTaskId());
        pageData.setLocalParams(params);
        pageData.setPageName(pageName);
        pageData.setTaskType(taskType);
        return pageData;
    }

    private static void show(Context context, @Nullable ActivityResultLauncher<Intent> launcher, PageData pageData) {
        if (launcher != null) {
            TaskContainerActivity.launchForResult(context, launcher, pageData);
        } else {
            TaskContainerActivity.start(context, pageData);
        }
    }

    private static Map<String, String> positionParams(String name, String address, Object lng, Object lat) {
        Map<String, String> params = new HashMap<>();
        params.put("position_name", name);
        params.put("position_address", address);
        params.put("position_longitude", String.valueOf(lng));
        params.put("position_latitude", String.valueOf(lat));
        return params;
    }
}
