/*
 * Shows a photo or video answer field for one question of a configured task and keeps a count of
 * the media already captured for it. Configuration arrives as string key/value pairs through
 * setProperty. Once both taskId and the field name (read from the view tag) are known,
 * loadPhotosIfReady queries the stored records on a worker thread. It then updates photoCount, the
 * second card and the click bindings on the main thread. Taps check camera permission and route
 * through ARouter to a camera, video or editor screen. Deletes run on a worker thread and post
 * PhotoChange and ValidChange events, and the dirty flag makes getFieldData return null while a
 * clear is in progress.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;
import unnamed.ConfigPhotoDaoImpl;

import unnamed.ChangeEvent;
import unnamed.TaskConfigWidgetHelper;
import unnamed.ToastUtils;
import unnamed.AppContext;
import unnamed.CommunityEntity;
import unnamed.ResIds;
import com.prinefen.router.logic.LogicRouter;
import unnamed.DisplayUtils;
import unnamed.ConfigWidget;
import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadDispatcher2;
import unnamed.DialogBuilder;
import unnamed.PermissionHelper;
import unnamed.ImagePreviewer;

/**
 * 拍照拍视频答案组件
 */

public class PhotoShootGroup extends GGCView implements ConfigWidget {

    //默认视频帧率
    private static final int MAX_VIDEO_FRAME_RATE = 30;

    //题目类型
    private static final String PHOTO_TYPE = "photo";
    /**
     * mediaType is compared only against this value, so any other string, including an unknown
     * one, is treated as photo.
     */
    private static final String VIDEO_TYPE = "video";

    /**
     * The first card shows the sample preview, the second shows the latest captured item with the
     * count, and the third acts as an extra shoot button.
     */
    public PhotoItemCard firstCard;
    public PhotoItemCard secondCard;
    public PhotoItemCard thirdCard;
    public TextView tipsView;

    //订单编号
    public String taskId;
    //事件名称
    @Nullable
    public String updateEventName = null;
    //当前已拍张数
    public int photoCount = 0;
    /**
     * When null, getRequired falls back to the parent container's required state; setRequired
     * fixes it to an explicit value.
     */
    public Boolean requiredFlag = null;
    //最小拍摄张数
    public int minPhoto = 0;
    //最大拍摄张数
    public int maxPhoto = Integer.MAX_VALUE;
    //允许偏离位置的最大距离
    public float maxDistance = Float.MAX_VALUE;
    //视频拍摄最大分辨率
    public String maxQuality = "480p";
    //定位采样点
    @Nullable
    public LatLng positionLatLng;
    //是否可编辑
    public boolean editable = true;
    //禁止编辑Toast文案
    public String disableTips = "";
    // 关闭自动拍摄 默认false
    public boolean closeAutoCapture = false;
    //视频拍摄最大时长
    public int maxDuration = 1;
    //是否录制Gps
    public boolean collectGps = false;
    //是否收集手机姿态传感器数据
    public boolean collectImu = false;
    //媒体类型(photo/video)
    public String mediaType = PHOTO_TYPE;
    //正在清理照片记录时为true
    public volatile boolean dirty = false;
    //是否需要广角镜头
    public boolean requiredWideAngle = false;
    //视频帧率
    public int videoFps = MAX_VIDEO_FRAME_RATE;
    //是否关键帧首帧模型检测
    public boolean modelCheck = false;

    public PhotoShootGroup(Context context) {
        super(context);
    }

    public PhotoShootGroup(Context context, AttributeSet set) {
        super(context, set);
    }

    public PhotoShootGroup(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.group_photo_shoot;
    }

    @Override
    public void onBeforeInit() {
        firstCard = findViewById(ResIds.ViewIds.card_photo_item_1);
        secondCard = findViewById(ResIds.ViewIds.card_photo_item_2);
        thirdCard = findViewById(ResIds.ViewIds.card_photo_item_3);
        tipsView = findViewById(ResIds.ViewIds.tv_tips);
        // Only the second card gets the delete callback, and it always passes through
        // confirmDelete.
        secondCard.setCallBack(this::confirmDelete);
    }


    @Override
    public void initListeners() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dipToPx(9);
        params.topMargin = DisplayUtils.dipToPx(12);
        params.rightMargin = DisplayUtils.dipToPx(9);
        params.bottomMargin = DisplayUtils.dipToPx(0);
        setLayoutParams(params);
        // Also called from setTaskId, so loading starts from whichever call comes last once both
        // taskId and the field name are present; earlier calls return without doing anything.
        loadPhotosIfReady();
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attributeSet) {

    }

    @Override
    public void clearValue(String value) {
        // Set before the background job starts, so getFieldData reports no data until
        // clearAndNotify finishes deleting and resets the flag.
        dirty = true;
        ThreadDispatcher2.getInstance().executeConcurrent(this::clearAndNotify);
    }

    private void setMaxPhoto(int maxPhoto) {
        this.maxPhoto = maxPhoto;
        // Listeners re-run isValid on ValidChange, so every change to a limit posts it.
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    private void setMinPhoto(int minPhoto) {
        this.minPhoto = minPhoto;
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMaxQuality(String maxQuality) {
        this.maxQuality = maxQuality;
    }

    /**
     * Relabels all three cards; anything other than "video" gets the photo label, matching the
     * branch in onShootClick.
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
        if (VIDEO_TYPE.equals(mediaType)) {
            firstCard.setTvOperateText("拍摄视频");
            secondCard.setTvOperateText("拍摄视频");
            thirdCard.setTvOperateText("拍摄视频");
        } else {
            firstCard.setTvOperateText("拍摄图片");
            secondCard.setTvOperateText("拍摄图片");
            thirdCard.setTvOperateText("拍摄图片");
        }
    }

    public void setPositionLatLng(@Nullable LatLng latLng) {
        this.positionLatLng = latLng;
    }

    public void setRequired(boolean required) {
        requiredFlag = required;
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        loadPhotosIfReady();
    }

    public void setPreviewPhoto(@NonNull String resName) {
        firstCard.setPreviewPhoto(resName);
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // Unknown keys are ignored. The integer and float keys are parsed without a catch, so a
        // malformed number throws NumberFormatException to the caller.
        switch (key) {
            case "sample_photo":
                setPreviewPhoto(value);
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            case "tips":
                setTips(value);
                break;
            case "min_count":
            // Two key spellings feed the same setter; the same holds for max_photo and max_count
            // below.
            case "min_photo":
                setMinPhoto(Integer.parseInt(value));
                break;
            case "max_photo":
            case "max_count":
                setMaxPhoto(Integer.parseInt(value));
                break;
            case "max_distance":
                setMaxDistance(Float.parseFloat(value));
                break;
            case "resolution_settings":
                setMaxQuality(value);
                break;
            case "sample_click":
                setPreviewClick(value);
                break;
            case "taskId":
                setTaskId(value);
                break;
            case "disable_tips":
                disableTips = value;
                break;
            case "editable":
                editable = Boolean.parseBoolean(value);
                break;
            case "updateEvent":
                updateEventName = value;
                break;
            case "collect_gps":
                collectGps = Boolean.parseBoolean(value);
                break;
            case "collect_imu":
                collectImu = Boolean.parseBoolean(value);
                break;
            case "required_wide_angle":
                requiredWideAngle = Boolean.parseBoolean(value);
                break;
            case "max_duration":
                maxDuration = Integer.parseInt(value);
                break;
            case "video_fps":
                videoFps = Integer.parseInt(value);
                break;
            case "model_check":
                modelCheck = Boolean.parseBoolean(value);
                break;
            case "close_auto_capture":
                this.closeAutoCapture = Boolean.parseBoolean(value);
                break;
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    /**
     * The uploaded value is only the field name; the media stay in the local database keyed by
     * taskId and field name.
     */
    @Nullable
    @Override
    @WorkerThread
    public FieldUploadData<String> getFieldData() {
        //正在清理照片记录
        if (dirty) {
            return null;
        }
        // photoCount changes only in loadPhotos, so it reflects the last completed load rather
        // than a fresh query.
        if (getPhotoCount() == 0) {
            return null;
        }

        FieldUploadData<String> data = new FieldUploadData<>();
        String key = getFieldName();
        data.setValue(key);
        return data;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    /**
     * Example: when required with no configured minimum and maxPhoto unlimited, 0 items is invalid
     * and 1 is valid. With min 2 and max 3, a count of 4 is invalid.
     */
    @Override
    public boolean isValid() {
        if (!getRequired()) {
            return true;
        }
        // The field itself is overwritten, so after the first check it stays 1 for later calls and
        // for nothing else that reads minPhoto.
        if (minPhoto == 0) {
            minPhoto = 1;  //未设置最小张数时至少要求1张
        }
        int photoCount = getPhotoCount();

        return !(photoCount < minPhoto || photoCount > maxPhoto);
    }

    @Override
    public boolean isEmpty() {
        return photoCount == 0;
    }

    @Override
    public boolean isConfigured() {
        return TaskConfigWidgetHelper.INSTANCE.hasUuidAndDescription(this);
    }

    public void loadPhotosIfReady() {
        // Both values are needed because the database query keys on the pair.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(getFieldName())) {
            return;
        }
        ThreadDispatcher2.getInstance().executeConcurrent(this::loadPhotos);


    }

    private void loadPhotos() {
        // Runs on a worker thread from executeConcurrent, so only the database work happens here.
        List<CommunityEntity> photos = new ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, getFieldName());

        CommunityEntity lastPhoto;

        // With no records, a placeholder with an empty path is used, so the second card receives
        // "" and a count of 0.
        if (photos.isEmpty()) {
            lastPhoto = new CommunityEntity("");
            lastPhoto.setPath("");
        } else {
            lastPhoto = photos.get(photos.size() - 1);
        }

        CommunityEntity finalLastPhoto = lastPhoto;

        // photoCount and all view changes are made on the main thread.
        ThreadDispatcher2.getInstance().runOnMainThread(() -> {
            photoCount = photos.size();
            secondCard.setPhotoInfo(finalLastPhoto.getPath(), photos.size());
            EventBus.getDefault().post(new ChangeEvent("ValidChange"));
            // Must follow setPhotoInfo, because bindClickListeners chooses handlers from the
            // display mode the card has just taken on.
            bindClickListeners();
            //直接发个更新事件
            ImagePreviewer.getInstance().run(updateEventName);
        });


    }

    /**
     * An empty string hides the tips row; otherwise the text is rendered through NoLineUrlSpan.
     */
    public void setTips(@NonNull String tips) {
        if (TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(GONE);
        } else {
            NoLineUrlSpan.apply(tipsView, tips);
            tipsView.setVisibility(VISIBLE);
        }
    }

    /**
     * The sample_click value is passed to ImagePreviewer when the first card is tapped.
     */
    public void setPreviewClick(@NonNull String previewClick) {
        firstCard.setOnClickListener(view -> openPreview(previewClick, view));
    }

    /**
     * In display mode 3, tapping the second card starts shooting and the third card is hidden. In
     * any other mode, the second card opens the editor and the third card becomes the shoot
     * button.
     */
    public final void bindClickListeners() {
        int state = secondCard.getDisplayMode();
        if (state == 3) {
            secondCard.setOnClickListener(this::onAddClick);
            thirdCard.setVisibility(INVISIBLE);
        } else {
            secondCard.setOnClickListener(this::onEditClick);
            thirdCard.setVisibility(VISIBLE);
            thirdCard.setOnClickListener(this::onCameraClick);
        }

        // Applied after the branch above, so a non-editable widget never shows the third card or
        // the delete button, whatever the mode.
        if (!editable) {
            thirdCard.setVisibility(INVISIBLE);
            secondCard.hideDeleteButton();
        }
    }

    static public void openPreview(String previewPath, View ignored) {
        ImagePreviewer.getInstance().run(previewPath);

    }

    private void onAddClick(View view) {
        //拍摄
        onShootClick();
    }

    private void onEditClick(View view) {
        //打开编辑页
        openPhotoEditor();
    }

    private void onCameraClick(View view) {
        //拍摄
        onShootClick();
    }

    /**
     * Shows disableTips when editing is off. It continues only when the permission helper returns
     * true; otherwise the callback re-enters this method once every requested permission is
     * granted.
     */
    public final void onShootClick() {
        if (!editable) {
            ToastUtils.show(disableTips);
            return;
        }
        if (PermissionHelper.Companion.requestCameraPermission(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    onShootClick();
                }
            }
        })) {
            // Hides the soft keyboard before leaving the screen; any failure is printed and does
            // not stop the launch.
            try {
                InputMethodManager imm = (InputMethodManager) AppContext.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (VIDEO_TYPE.equals(mediaType)) {
                openVideoRecorder();
            } else {
                openCamera();
            }
        }

    }

    /**
     * Sends the capture limit, the allowed distance and the auto-capture switch to the camera
     * screen; shootedAccuracy is fixed at -1.
     */
    public final void openCamera() {
        //打开相机
        Postcard postcard = ARouter.getInstance().build("/app/TaskConfigCameraActivity")
                .withString("taskId", taskId)
                .withString("fieldName", getFieldName())
                .withString("from_tag", "tag_task_config")
                .withInt("shootedAccuracy", -1)
                .withInt("maxPhoto", maxPhoto)
                .withBoolean("touchTakeOpen", false)
                .withBoolean("close_auto_capture", closeAutoCapture)
                .withFloat("maxDistance", maxDistance);

        // The target coordinates are added only when a position was set; otherwise the screen gets
        // no point.
        if (positionLatLng != null) {
            postcard.withDouble("cameraPointLat", positionLatLng.latitude);
            postcard.withDouble("cameraPointLng", positionLatLng.longitude);
        }
        postcard.navigation();
    }

    /**
     * 打开视频录制
     */
    public final void openVideoRecorder() {
        // maxPhoto doubles as the video count limit, and the resolution, fps, duration and sensor
        // flags come from setProperty.
        Postcard postcard = ARouter.getInstance().build("/app/TaskConfigCaptureVideoActivity")
                .withString("taskId", taskId)
                .withString("fieldName", getFieldName())
                .withString("resolution_settings", maxQuality)
                .withInt("maxVideo", maxPhoto)
                .withBoolean("collect_imu", collectImu)
                .withBoolean("collect_gps", collectGps)
                .withBoolean("required_wide_angle", requiredWideAngle)
                .withInt("video_fps", videoFps)
                .withInt("max_duration", maxDuration)
                .withFloat("maxDistance", maxDistance)
                .withBoolean("modelCheck", modelCheck);
        if (positionLatLng != null) {
            postcard.withDouble("cameraPointLat", positionLatLng.latitude);
            postcard.withDouble("cameraPointLng", positionLatLng.longitude);
        }
        postcard.navigation();
    }

    /**
     * taskId is sent as pkgOrderID and the field name as orderID, so the editor can address the
     * same records that loadPhotos queries.
     */
    public final void openPhotoEditor() {
        ARouter.getInstance().build("/AoiTask/EditPhotoListActivity")
                .withString("pkgOrderID", taskId)
                .withString("orderID", getFieldName())
                .withBoolean("editable", editable)
                .withString("type","配置任务")
                .navigation();
    }

    /**
     * Shows disableTips when editing is off; otherwise it asks for confirmation, and only the
     * positive button deletes.
     */
    public final void confirmDelete() {
        if (!editable) {
            ToastUtils.show(disableTips);
            return;
        }

        DialogBuilder.Companion.with(getContext())
                .setMessage("确认删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this::deleteAndNotify)
                .show();
    }

    /**
     * Moves the delete and the event posting off the main thread.
     */
    private void deleteAndNotify(View ignored) {
        ThreadDispatcher2.getInstance().executeConcurrent(this::notifyPhotoChanged);
    }

    /**
     * dirty is reset only after the records are deleted and both events are posted.
     */
    private void clearAndNotify() {
        deletePhotoRecords();
        EventBus.getDefault().post(new ChangeEvent("PhotoChange"));
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
        dirty = false;
    }

    /**
     * Same steps as clearAndNotify but leaves dirty alone, since a user delete never set it.
     */
    private void notifyPhotoChanged() {
        deletePhotoRecords();
        EventBus.getDefault().post(new ChangeEvent("PhotoChange"));
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    /**
     * Returns null when the widgetUuid tag is unset, which makes loadPhotosIfReady skip loading.
     */
    private String getFieldName() {
        return (String) getTag(ResIds.ViewIds.widgetUuid);
    }

    /**
     * Assumes the parent is a LinearLayoutWidget whenever no explicit flag is set.
     */
    private boolean getRequired() {
        return requiredFlag == null ? ((LinearLayoutWidget) getParent()).isRequired() : requiredFlag;
    }

    /**
     * Collects the ids of every record for this task and field and hands them to LogicRouter
     * asynchronously under photoIDs; an empty list is still dispatched.
     */
    public final void deletePhotoRecords() {
        List<CommunityEntity> imageList = new ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, getFieldName());
        List<Long> photoIds = new ArrayList<>();
        for (CommunityEntity files : imageList) {
            photoIds.add(files.getId());

        }
        Map<String, Object> params = new HashMap<>();
        params.put("photoIDs", photoIds);
        LogicRouter.asynExecute("配置任务.删除指定照片", params);
    }
}
