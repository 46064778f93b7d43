/*
 * Claims tasks from the server and opens task pages built from downloaded configuration. The
 * taskTask overloads all funnel into the six-argument version, which defaults the page to "main"
 * and the listener to null. It shows a "takeTask" dialog and calls takeTask. On success it either
 * opens an exam web page, or refreshes the map for two task types, tells the listener and offers
 * to start the task. starTask, cdTaskFormActivity and feedBackTask show a "loadingTask" dialog,
 * load configuration through TaskLoadingManager and dismiss the dialog on either outcome. They
 * fill a PageData before launching TaskContainerActivity. Dialogs are dismissed by tag, so each
 * show must pair with the same tag.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.data.TaskConfigDetailData;
import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.data.TaskTakeResultData;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.alsavio.taskconfig.model.PageData;
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;
import com.autonavi.gxdtaojin.widget.CommonAlertDialog;
import com.autonavi.gxdtaojin.widget.CommonLoadingDialog;
import com.alsavio.basic.utils.KxToast;

import java.util.HashMap;
import java.util.Map;

public class TaskTakeHelper {
    public interface  TaskTakeListener{
         void takeSuccess();
    }
    /**
     * Loads the task config and launches the container through the caller's launcher, so the
     * result returns to that launcher. Local params come from the record's POI name, address and
     * coordinates.
     */
    public static void cdTaskFormActivity( @NonNull Context context, @NonNull String taskId, String taskType, @NonNull TaskRecordData data, @NonNull ActivityResultLauncher<Intent> launcher) {
        CommonLoadingDialog.Companion.builder(context, "loadingTask").setMsg("任务加载中").show();
        TaskLoadingManager.loadingTask(context, taskId, new TaskLoadingManager.TaskLoadingCallBack() {
            @Override
            public void loadFailed(@NonNull String failReason) {
                CommonLoadingDialog.Companion.dismissDialog("loadingTask");
                KxToast.showLong(failReason);
            }


            @Override
            public void loadSuccess(@NonNull TaskConfigDetailData taskData) {
                CommonLoadingDialog.Companion.dismissDialog("loadingTask");
                PageData pageData = new PageData(taskData.getTaskId());
                pageData.setTaskUiPath(taskData.getLocalUiSavePath());
                pageData.setPriceMap(taskData.getPriceDetailMap());
                pageData.setServiceParams(taskData.getConfigData());
                // POI名称，POI地址，POI位置 ，
                Map<String, String> map = new HashMap<>();
                map.put("task_id", taskId);
                map.put("position_name", data.getPoiName());
                map.put("position_address", data.getAddressName());
                // The record's coordinates are only defaults; the config's "position" entry
                // overrides them key by key. For example, a record lng of 116.3 and a config lng
                // of "116.4" give "116.4". If the config has only "lng", the latitude stays the
                // record's value.
                map.put("position_longitude", String.valueOf(data.getLng()));
                map.put("position_latitude", String.valueOf(data.getLat()));
                //获取配置中的经纬度
                Map<String, String> configPos = taskData.getConfigData().get("position");
                if (configPos != null) {
                    String lng = configPos.get("lng");
                    String lat = configPos.get("lat");
                    if (lng != null) {
                        map.put("position_longitude", lng);
                    }
                    if (lat != null) {
                        map.put("position_latitude", lat);
                    }
                }
                pageData.setLocalParams(map);
                pageData.setPageName("main");
                pageData.setTaskType(taskType);
                TaskContainerActivity.launchForResult(context, launcher, pageData);
            }
        });
    }

    /**
     * Skips the detail request and downloads the given feedback URL directly, using a fresh data
     * object that holds only the task id and that URL. Price map and service params therefore come
     * from that fresh object, not from the server.
     */
    public static void feedBackTask(@NonNull Context context, @NonNull String taskId, String taskType,  Map<String, String> taskRecord, String feedBackUrl, String pageName){
        CommonLoadingDialog.Companion.builder(context, "loadingTask").setMsg("任务加载中").show();
        TaskConfigDetailData taskConfigDetailData = new TaskConfigDetailData();
        taskConfigDetailData.setTaskId(taskId);
        taskConfigDetailData.setConfigFilePath(feedBackUrl);
        TaskLoadingManager.downloadConfigFile(context, taskConfigDetailData, new TaskLoadingManager.TaskLoadingCallBack() {
            @Override
            public void loadSuccess(@NonNull TaskConfigDetailData data) {
                CommonLoadingDialog.Companion.dismissDialog("loadingTask");
                PageData pageData = new PageData(data.getTaskId());
                pageData.setTaskUiPath(data.getLocalUiSavePath());
                pageData.setPriceMap(data.getPriceDetailMap());
                pageData.setServiceParams(data.getConfigData());
                // taskRecord is changed in place, so the caller must pass a mutable map, and it
                // keeps the added "task_id" entry.
                taskRecord.put("task_id", data.getTaskId());
                pageData.setLocalParams(taskRecord);
                pageData.setPageName(pageName);
                // Only this path sets the zhudian id, and it sets it to the task id.
                pageData.setZhudianId(taskId);
                pageData.setTaskType(taskType);
                TaskContainerActivity.start(context, pageData);

            }

            @Override
            public void loadFailed(@NonNull String failReason) {
                CommonLoadingDialog.Companion.dismissDialog("loadingTask");
                KxToast.showLong(failReason);
            }
        });

    }


    /**
     * Opens the task's "main" page.
     */
    public static void starTask(Context context, @NonNull String taskId, String taskType, Map<String, String> upLoadData){
        starTask(context,taskId,taskType,"main",upLoadData);

    }

    public static void taskTask(@NonNull Context context, @NonNull String zhudianId, @NonNull String taskType, Map<String, String> data) {
        taskTask(context, zhudianId, taskType, data, "main", null);
    }

    /**
     * Like the other loaders, this builds PageData from the loaded config, but takes the page name
     * from the caller.
     */
    public static void starTask(Context context,@NonNull String taskId, String taskType, @NonNull String pageName, Map<String, String> upLoadData){
        CommonLoadingDialog.Companion.builder(context, "loadingTask").setMsg("任务加载中").show();
        TaskLoadingManager.loadingTask(context, taskId, new TaskLoadingManager.TaskLoadingCallBack() {
            @Override
            public void loadFailed(@NonNull String failReason) {
                CommonLoadingDialog.Companion.dismissDialog("loadingTask");
                KxToast.showLong(failReason);
            }

            @Override
            public void loadSuccess(@NonNull TaskConfigDetailData taskData) {
                CommonLoadingDialog.Companion.dismissDialog("loadingTask");
                PageData pageData = new PageData(taskData.getTaskId());
                pageData.setTaskUiPath(taskData.getLocalUiSavePath());
                pageData.setPriceMap(taskData.getPriceDetailMap());
                pageData.setServiceParams(taskData.getConfigData());
                // upLoadData is mutated in place and gets the id that loadingTask stamped on the
                // response, which is the requested taskId.
                upLoadData.put("task_id", taskData.getTaskId());
                pageData.setLocalParams(upLoadData);
                pageData.setPageName(pageName);
                pageData.setTaskType(taskType);
                TaskContainerActivity.start(context, pageData);
            }
        });
    }

    public static void taskTask(@NonNull Context context, @NonNull String zhudianId, @NonNull String taskType, Map<String, String> data, String pageName) {
        taskTask(context, zhudianId, taskType, data, pageName, null);
    }

    public static void taskTask(@NonNull Context context, @NonNull String zhudianId, @NonNull String taskType, Map<String, String> data, @Nullable TaskTakeListener takeListener) {
        taskTask(context,  zhudianId, taskType,  data,"main", takeListener);
    }

    /**
     * 领取任务
     * @param zhudianId  主点id
     * @param taskType   任务类型
     * @param pageName   父容器页面名称(用来区分打开哪个页面)
     * */
    public static  void taskTask(@NonNull Context context,@NonNull String zhudianId,@NonNull String taskType,  Map<String, String> params, String pageName, @Nullable TaskTakeListener takeListener){
        // The dialog tag differs from "loadingTask", so starting the task later shows and
        // dismisses its own dialog independently.
        CommonLoadingDialog.Companion.builder(context, "takeTask").setMsg("任务领取中").show();
        RetrofitManager.getInstance().apiService().takeTask(zhudianId,taskType).enqueue(new CommonCallBack<TaskTakeResultData>() {
            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                CommonLoadingDialog.Companion.dismissDialog("takeTask");
                //领取任务之前，需要做实名认证
                if(errCode==-10){
                    RealNameNoticeActivity.startNoticeWithClose(context,"4");
                    return;
                }
                CommonAlertDialog.Companion.builder(context)
                        .setMsg(errMsg)
                        .setRightButton("确定",null)
                        .show();
            }

            @Override
            public void onRequestSuccess(TaskTakeResultData respData) {
                CommonLoadingDialog.Companion.dismissDialog("takeTask");
                //去答题
                if(!TextUtils.isEmpty(respData.getExamUrl())){
                    Map<String, String> stringObjectMap = new HashMap<>(1);
                    stringObjectMap.put("product_type",taskType);
                    String targetUrl = GlobalJumpUtils.getUserInfoParams(respData.getExamUrl(),  stringObjectMap);
                    H5WebViewActivity.start(context,targetUrl,  false, false);
                    return;
                }
                // A success response without a task id is treated as a failed claim.
                if(TextUtils.isEmpty(respData.getTaskId())){
                    KxToast.show("领取失败");
                    return;
                }


                // Only these two task types broadcast a map refresh after a successful claim.
                if (taskType.equals("verify_poi")|| taskType.equals("charge_station") ){
                    //验证POI 领取任务成功后地图刷新
                    //充电桩领取任务成功后 地图刷新
                    Intent intent = new Intent();
                    intent.setAction("map_need_refresh"); // 设置Action
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                // The listener fires before the dialog is shown, whichever button the user later
                // picks.
                if(takeListener!=null){
                    takeListener.takeSuccess();
                }
                CommonAlertDialog.Companion
                        .builder(context).setMsg("任务领取成功") .setLeftButton("稍后再做", view -> {
                            KxToast.show("稍后您可在任务记录页面继续完成任务");
                        }).setRightButton("开始任务", view -> {
                            //开始任务
                            starTask(context,respData.getTaskId(),taskType, pageName,params);
                        })
                        .show();
            }
        });
    }
}
