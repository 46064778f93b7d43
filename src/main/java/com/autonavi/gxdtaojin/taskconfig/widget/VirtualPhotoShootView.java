/*
 * Acts as an invisible form input that stands for the photos saved in CommunityDatabase under the
 * task id and this view's widgetUuid tag. Configuration keys set limits and flags, and the
 * "takePhoto" key starts a camera permission check that opens the camera activity with those
 * limits. The photo count is refreshed on a concurrent queue. After that, the configured update
 * event is run through TaskRouter and a "ValidChange" FormChangeEvent is posted. Uploading sends
 * only the field key, while the photos stay in the database under it.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.FormChangeEvent;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.widget.CommonAlertDialog;
import com.alsavio.basic.utils.KxToast;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lorvario.taskdb.database.CommunityDatabase;

public class VirtualPhotoShootView extends VirtualView {

    private String taskId;
    private String pageToken;

    @Nullable
    private LatLng positionLatLng;
    @Nullable
    private String updateEventName = null;

    private boolean needUpdateCount;

    private int photoCount = 0; // 照片数量
    private int minPhoto = 0; // 最少允许个数
    private int maxPhoto = Integer.MAX_VALUE; // 最多允许个数
    private float maxDistance = Float.MAX_VALUE; // 拍照最大允许距离

    private boolean required = true; // 是否为必填项 默认必填

    public VirtualPhotoShootView(Context context) {
        super(context);
    }

    private boolean uploadEmpty = false;

    private String getFieldName() {
        // The key is the widgetUuid tag set on this view; until that tag is present,
        // updatePhotoData does nothing.
        return (String)getTag(R.id.widgetUuid);
    }

    @Override
    public boolean isInputWidget() {
        return true;
    }

    @WorkerThread
    @Nullable
    @Override
    public FieldUploadData<String> getFieldData() {
        // With no photos and "upload_empty" not set to true, the field is left out of the upload.
        if (getPhotoCount() == 0 && !uploadEmpty) {
            return null;
        }
        FieldUploadData<String> uploadData = new FieldUploadData<>();
        // The value is the field key itself; no photo data is put in the upload object.
        uploadData.setValue(getFieldName());
        return uploadData;
    }

    @Override
    public void handlerAttribute(@NonNull String key, @NonNull String value) {
        // Integer.parseInt and Float.parseFloat throw NumberFormatException on malformed numbers,
        // Boolean.parseBoolean reads any text other than a case-insensitive "true" as false, and
        // unknown keys are ignored.
        switch (key) {
            case "takePhoto":
                // This key is not a stored setting: receiving it triggers the permission check and
                // camera launch right away.
                checkCameraPermission();
                break;
            case "max_photo":
                setMaxPhoto(Integer.parseInt(value));
                break;
            case "max_distance":
                setMaxDistance(Float.parseFloat(value));
                break;
            case "min_photo":
                setMinPhoto(Integer.parseInt(value));
                break;
            case "updateEvent":
                updateEventName = value;
                break;
            case "taskId":
                setTaskId(value);
                break;
            case "required":
                required = Boolean.parseBoolean(value);
                break;
            case "upload_empty":
                uploadEmpty = Boolean.parseBoolean(value);
                break;
            case "update_count":
                needUpdateCount = Boolean.parseBoolean(value);
                break;
        }
    }

    @Override
    public boolean isInputEmpty() {
        // Reads the cached count, which changes only when refreshPhotoCount runs.
        return photoCount == 0;
    }

    @Override
    public boolean isInputValid() {
        if (!required) {
            return true;
        }
        // A required field with no minimum demands at least one photo, and the raised minimum
        // stays in the field. For example, with min 0 and max unset, 0 photos is invalid and 1 or
        // more is valid, while min 2 and max 4 reject 5 photos.
        if (minPhoto == 0) {
            minPhoto = 1;
        }
        int photoCount = getPhotoCount();
        return photoCount >= minPhoto && photoCount <= maxPhoto;
    }

    private void checkCameraPermission() {
        // The camera opens at once only when checkCameraAndApply returns true. Otherwise the
        // callback handles the outcome, and a full grant calls back into this method so the check
        // runs again.
        if (PermissionCheckUtil.Companion.checkCameraAndApply(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    onCameraPermissionGranted(VirtualPhotoShootView.this);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When the user has denied for good, the app's permission settings screen is
                // opened.
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(getContext(), permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        })) {
            openCameraActivity();
        }
    }

    private void openCameraActivity() {
        // Passes the task, page, field key, flags and limits held by this view; the camera point
        // is added only when positionLatLng is set.
        Postcard postcard = ARouter.getInstance().build("/app/TaskConfigCameraActivity")
                .withString("taskId", taskId)
                .withString("pageToken", pageToken)
                .withBoolean("needUpdateCount", needUpdateCount)
                .withString("fieldName", getFieldName())
                .withString("from_tag", "tag_task_config")
                .withInt("shootedAccuracy", -1)
                .withInt("maxPhoto", maxPhoto)
                .withBoolean("touchTakeOpen", false)
                .withFloat("maxDistance", maxDistance);

        if (positionLatLng != null) {
            postcard.withDouble("cameraPointLat", positionLatLng.latitude);
            postcard.withDouble("cameraPointLng", positionLatLng.longitude);
        }

        postcard.navigation();
    }

    public static void onCameraPermissionGranted(VirtualPhotoShootView view) {
        view.checkCameraPermission();
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }


    private void setMinPhoto(int minPhoto) {
        this.minPhoto = minPhoto;
        // Posts "ValidChange" so listeners learn that a validation limit changed; setMaxPhoto does
        // the same.
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    private void setMaxPhoto(int maxPhoto) {
        this.maxPhoto = maxPhoto;
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    private void showDeleteConfirm() {
        CommonAlertDialog.Companion
                .builder(getContext())
                .setMsg("确认删除吗？")
                .setLeftButton("取消", null)
                .setRightButton("确定", this::onDeleteConfirmed)
                .show();
    }

    private void onDeleteConfirmed(View view) {
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(this::deletePhotos);
    }


    private void deletePhotos() {
        // The cached photoCount is not changed here; the two posted events signal that photos and
        // validity changed.
        CommunityDatabase.getInstance().getConfigPhotoDao().deletePhotoByFieldName(taskId, getFieldName());
        EventBus.getDefault().post(new FormChangeEvent("PhotoChange"));
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        // Setting the task id reloads the count at once, so the widgetUuid tag must already be set
        // for the load to run.
        updatePhotoData();
    }

    public void setPageToken(String token) {
        pageToken = token;
    }

    public void setPositionLatLng(@Nullable LatLng latLng) {
        positionLatLng = latLng;
    }

    public void updatePhotoData() {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(getFieldName())) {
            return;
        }
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> refreshPhotoCount());
    }

    private void refreshPhotoCount() {
        // Runs on the worker queue. The event named by the "updateEvent" key runs after the count
        // is stored, and a "ValidChange" event follows.
        photoCount = CommunityDatabase.getInstance().getConfigPhotoDao().selectPhotosByFieldName(taskId, getFieldName()).size();
        TaskRouter.getInstance().run(updateEventName);
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    public int getPhotoCount() {
        return photoCount;
    }
}
