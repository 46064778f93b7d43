/*
 * An invisible widget that tracks how many photos exist for one field of a task and opens the
 * camera to take more. The field key is the widgetUuid tag on this view, and the count is read
 * from ConfigPhotoDaoImpl on a worker thread. isValid checks that count against minPhoto and
 * maxPhoto. Setting limits, refreshing the count and deleting photos each post a ChangeEvent on
 * the EventBus so listeners re-check validity. The "takePhoto" property asks for camera permission
 * and then opens TaskConfigCameraActivity through ARouter with this widget's settings.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import unnamed.ConfigPhotoDaoImpl;

import unnamed.ChangeEvent;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImagePreviewer;
import unnamed.PermissionHelper;
import unnamed.ResIds;
import unnamed.ThreadDispatcher2;

/**
 * <p>
 * Description: 虚拟的拍照view
 * </p>
 */
public class VirtualPhotoShootView extends VirtualView {

    /**
     * 更新控件的事件名
     */
    @Nullable
    public String updateEvent = null;

    /**
     * 照片总数
     */
    public int photoCount = 0;

    /**
     * 最小照片数，不填默认是0
     */
    public int minPhoto = 0;

    /**
     * 最多拍的张数，默认为无限制
     */
    public int maxPhoto = Integer.MAX_VALUE;

    /**
     * 指定任务id
     */
    public String taskId;

    /**
     * 拍摄范围
     */
    public float maxDistance = Float.MAX_VALUE;

    /**
     * 必填
     */
    public boolean required = true;

    /**
     * 当前业务形态的控件token
     */
    public String pageToken = "";

    /**
     * 是否为任务数量新增的照片
     */
    public boolean updateCount = false;

    /**
     * 上传空数据
     */
    public boolean uploadEmpty = false;

    /**
     * 指定拍摄点
     */
    @Nullable
    public LatLng positionLatLng;


    /**
     * 关闭自动拍摄
     */
    public boolean closeAutoCapture = false;

    public VirtualPhotoShootView(Context context) {
        super(context);
    }

    private String getFieldName() {
        // The widgetUuid tag is the key under which this field's photos are stored and queried,
        // and it is also the uploaded value.
        return (String) getTag(ResIds.ViewIds.widgetUuid);
    }

    @Override
    public boolean isValid() {
        // 不是必填，一直是合法的
        if (!required) return true;
        if (minPhoto == 0) minPhoto = 1;
        int takeNum = getPhotoCount();
        boolean valid = takeNum >= minPhoto && takeNum <= maxPhoto;
        return valid;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    @WorkerThread
    @Nullable
    public FieldUploadData<String> getFieldData() {
        // 特殊处理，不上传数据
        if (getPhotoCount() == 0 && !uploadEmpty) {
            return null;
        }
        FieldUploadData<String> data = new FieldUploadData<>();
        data.setValue(getFieldName());
        return data;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    @Override
    public boolean isEmpty() {
        return photoCount == 0;
    }

    private void setMinPhoto(int minPhoto) {
        // Validity depends on the limits, so each change posts ValidChange.
        this.minPhoto = minPhoto;
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    private void setMaxPhoto(int maxPhoto) {
        this.maxPhoto = maxPhoto;
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    public void refreshPhotoCountAsync() {
        // Only runs when both taskId and the field key are non-empty. The database read happens
        // off the calling thread.
        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(getFieldName()))
            ThreadDispatcher2.getInstance().executeConcurrent(this::refreshPhotoCount);
    }

    private void refreshPhotoCount() {
        // Replaces photoCount with the number of stored records for this task and field. It then
        // runs updateEvent through ImagePreviewer and posts ValidChange.
        photoCount = new ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, getFieldName()).size();
        ImagePreviewer.getInstance().run(updateEvent);
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        switch (name) {
            case "taskId":
                setTaskId(value);
                break;
            case "max_distance":
                setMaxDistance(Float.parseFloat(value));
                break;
            case "takePhoto":
                requestCameraPermission();
                break;
            case "max_photo":
                setMaxPhoto(Integer.parseInt(value));
                break;
            case "min_photo":
                setMinPhoto(Integer.parseInt(value));
                break;
            case "upload_empty":
                uploadEmpty = Boolean.parseBoolean(value);
                break;
            case "required":
                required = Boolean.parseBoolean(value);
                break;
            case "updateEvent":
                updateEvent = value;
                break;
            case "update_count":
                updateCount = Boolean.parseBoolean(value);
                break;
            case "close_auto_capture":
                closeAutoCapture = Boolean.parseBoolean(value);
                break;
        }
    }

    public final void showDeleteDialog() {
        // The confirm button deletes this field's photos on a worker thread.
        DialogBuilder.Companion.with(getContext())
                .setMessage("确认删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this::onDeleteConfirmed)
                .show();
    }

    private void onDeleteConfirmed(View v) {
        ThreadDispatcher2.getInstance().executeConcurrent(this::deleteFieldPhotos);
    }

    private void deleteFieldPhotos() {
        // Deletes every record for this task and field key, then posts PhotoChange before
        // ValidChange.
        new ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).deleteByTaskIdAndFieldName(taskId, getFieldName());
        EventBus.getDefault().post(new ChangeEvent("PhotoChange"));
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        // Setting the task reloads the photo count for it.
        refreshPhotoCountAsync();
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public final void navigateToCamera() {
        // shootedAccuracy and touchTakeOpen are fixed values. Every other extra comes from this
        // widget's fields and field key.
        Postcard postcard = ARouter.getInstance()
                .build("/app/TaskConfigCameraActivity")
                .withString("taskId", taskId)
                .withString("pageToken", pageToken)
                .withBoolean("needUpdateCount", updateCount)
                .withString("fieldName", getFieldName())
                .withString("from_tag", "tag_task_config")
                .withInt("shootedAccuracy", -1)
                .withInt("maxPhoto", maxPhoto)
                .withBoolean("touchTakeOpen", false)
                .withFloat("maxDistance", maxDistance)
                .withBoolean("close_auto_capture", closeAutoCapture);

        // The camera point is sent only when a position was set, so the camera screen gets no
        // target point otherwise.
        if (positionLatLng != null) {
            postcard.withDouble("cameraPointLat", positionLatLng.latitude);
            postcard.withDouble("cameraPointLng", positionLatLng.longitude);
        }

        postcard.navigation();
    }

    public final void requestCameraPermission() {
        // When the helper returns true, the camera opens right away. Otherwise the callback runs
        // this method again once all permissions are granted, and the check decides again. A
        // partial grant does nothing.
        if (PermissionHelper.Companion.requestCameraPermission(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    VirtualPhotoShootView.this.requestCameraPermission();
                }
            }
        })) {
            navigateToCamera();
        }
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setPositionLatLng(@Nullable LatLng positionLatLng) {
        this.positionLatLng = positionLatLng;
    }
}
