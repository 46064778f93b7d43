/*
 * Shows a photo-capture field in a task form: a sample photo card, a card showing the latest saved
 * photo, an extra shoot card and a tips line. Photos are stored in the local database under the
 * task id and the field name, which is read from the view's tag. Reads and deletes run on a
 * background queue. Loaded results are posted back to the main thread, which updates `photoCount`
 * and the cards and posts `FormChangeEvent`s. Those events, together with `photoCount`, drive the
 * validity checks and the upload value.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.FormChangeEvent;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.autonavi.gxdtaojin.widget.CommonAlertDialog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.ConfigPhoto;

import unnamed.TaskWidgetDelegate;

public class PhotoShootGroup extends GGCView implements ITaskConfigWidget {
    private PhotoItemCard previewCard; // 示例图卡
    private PhotoItemCard userPhotoCard; // 编辑卡
    private PhotoItemCard extraPhotoCard; // 拍摄卡
    private TextView tipsView; // Tips

    private String taskId;
    /**
     * Cached size of the list from the last database load. It is written only in `onPhotosLoaded`,
     * so it stays 0 until a load finishes, and it is the count used by emptiness, validity and
     * upload checks.
     */
    private int photoCount = 0;

    /**
     * Null means no explicit "required" attribute was given, so `getRequired` falls back to the
     * parent layout's setting.
     */
    private Boolean required = null;
    /**
     * Passed to the camera screen and used as the upper bound in `isInputValid`; it stays
     * unbounded unless "max_photo" is set.
     */
    private int maxPhoto = Integer.MAX_VALUE;
    private int minPhoto = 0;
    /**
     * Only forwarded to the camera screen as an extra; nothing in this class checks distance
     * itself.
     */
    private float maxDistance = Float.MAX_VALUE;
    // 位置
    @Nullable
    private LatLng positionLatLng = null;

    /**
     * Route string run through `TaskRouter` after every completed photo load; it is set by the
     * "updateEvent" attribute.
     */
    @Nullable
    private String updateEventName = null;

    /**
     * Called from the permission callback once every camera permission is granted; it re-enters
     * the permission check, which now passes and opens the camera.
     */
    public static void shootAfterGrant(PhotoShootGroup group) {
        group.requestCameraPermission();
    }

    public PhotoShootGroup(Context context) {
        super(context);
    }

    public PhotoShootGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoShootGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.group_photo_shoot;
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindViewId() {
        previewCard = findViewById(R.id.card_photo_item_1);
        userPhotoCard = findViewById(R.id.card_photo_item_2);
        extraPhotoCard = findViewById(R.id.card_photo_item_3);
        tipsView = findViewById(R.id.tv_tips);
        // The user-photo card's callback asks for confirmation, then deletes every photo stored
        // for this field.
        userPhotoCard.setCallBack(() -> PhotoShootGroup.this.showDeleteConfirm());
    }

    @Override
    public void onInitSelf() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dp2Px(9);
        params.topMargin = DisplayUtils.dp2Px(12);
        params.rightMargin = DisplayUtils.dp2Px(9);
        params.bottomMargin = DisplayUtils.dp2Px(0);
        this.setLayoutParams(params);
        // If the task id or field name is not set yet, this returns at once; `setTaskId` triggers
        // the load again later.
        updatePhotoData();
    }

    @Override
    public boolean runCheck() {
        return TaskConfigHelper.INSTANCE.checkFieldAndDescription(this);
    }

    /*
     * 外部接口
     */

    public void setPreviewClick(@NonNull String action) {
        // The action string is run through `TaskRouter` on each tap of the sample card.
        previewCard.setOnClickListener(v -> TaskRouter.getInstance().run(action));
    }

    public void setPreviewPhoto(@NonNull String photoUrl) {
        previewCard.setPreviewPhoto(photoUrl);
    }

    public void setTips(@NonNull String tipsText) {
        // Empty text hides the tips line entirely, so it takes no layout space.
        if (TextUtils.isEmpty(tipsText)) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setText(tipsText);
            tipsView.setVisibility(VISIBLE);
        }
    }

    private boolean getRequired() {
        if (required == null) {
            // Assumes the direct parent is a `LinearLayoutWidget` whenever no explicit value was
            // set; any other parent throws `ClassCastException` here.
            return ((LinearLayoutWidget) getParent()).isRequired();
        }
        return required;
    }

    private void deleteAllPhotos() {
        // Runs on a background queue. Nothing reloads the photos directly here; the posted
        // "PhotoChange" event is what others react to, and "ValidChange" asks for validity to be
        // re-evaluated.
        CommunityDatabase.getInstance().getConfigPhotoDao().deletePhotoByFieldName(taskId, getFieldName());
        EventBus.getDefault().post(new FormChangeEvent("PhotoChange"));
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    private void loadPhotos() {
        CommunityDatabase database = CommunityDatabase.getInstance();
        String fieldName = getFieldName();
        List<ConfigPhoto> photos = database.getConfigPhotoDao().selectPhotosByFieldName(taskId, fieldName);

        // Only the newest record (the last in the list) is shown on the card. With no records, a
        // placeholder with an empty file path is used, so the card gets "" and a count of 0.
        ConfigPhoto photo = photos.isEmpty() ? new ConfigPhoto("") : photos.get(photos.size() - 1);
        if (photos.isEmpty()) {
            photo.setFilePath("");
        }
        // 线程切换：获取到数据之后，切换主线程更新界面
        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> onPhotosLoaded(photos, photo));
    }

    public void updatePhotoData() {
        // Both keys are required because the DAO query is scoped by task id and field name;
        // without them no load is started.
        if (TextUtils.isEmpty(taskId) ||
                TextUtils.isEmpty(getFieldName())) {
            return;
        }
        // 后台线程从数据库获取图片列表
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(this::loadPhotos);
    }

    // 按编辑卡的显示模式切换点击行为
    private void refreshPhotoItems() {
        // Display mode 3 makes a tap on the user card start shooting and hides the extra card. Any
        // other mode makes a tap open the edit list and shows the extra card as a second way to
        // shoot.
        if (userPhotoCard.getDisplayMode() == 3) {
            // 拍照
            userPhotoCard.setOnClickListener(v2 -> PhotoShootGroup.this.onShootClick(v2));
            // 底下隐藏，再加一张拍照
            extraPhotoCard.setVisibility(View.INVISIBLE);
        } else {
            // 编辑
            userPhotoCard.setOnClickListener(v2 -> PhotoShootGroup.this.onEditClick(v2));
            // 底下显示，再加一张拍照
            extraPhotoCard.setVisibility(View.VISIBLE);
            extraPhotoCard.setOnClickListener(v2 -> PhotoShootGroup.this.onCameraClick(v2));
        }
    }

    private void onPhotosLoaded(List<ConfigPhoto> photos, ConfigPhoto lastPhoto) {
        // Runs on the main thread. The count is stored before "ValidChange" is posted, so
        // listeners that re-check validity see the new count.
        photoCount = photos.size();
        userPhotoCard.setUserPhoto(lastPhoto.getFilePath(), photos.size());
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
        refreshPhotoItems();
        // The configured update route runs after every load, including one that finds no photos.
        TaskRouter.getInstance().run(updateEventName);
    }

    /**
     * Does the same deletion and event posting as `deleteAllPhotos`; it runs on a background queue
     * through `deleteValue`.
     */
    private void clearPhotoRecords() {
        // 耗时操作
        CommunityDatabase.getInstance().getConfigPhotoDao().deletePhotoByFieldName(taskId, getFieldName());
        // 抛出事件-更新照片列表
        EventBus.getDefault().post(new FormChangeEvent("PhotoChange"));
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    private void onDeleteConfirmed(View v) {
        // The dialog button view is ignored; the database delete is moved off the main thread.
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(this::deleteAllPhotos);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        // Setting the task id is what normally starts the first load, because `onInitSelf` usually
        // runs before it is known.
        updatePhotoData();
    }

    public void setRequired(boolean required) {
        this.required = required;
        // An explicit value here overrides the parent's required state from then on.
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    /**
     * Reachable only through the "max_photo" attribute. The event makes listeners re-check the
     * count against the new bound.
     */
    private void setMaxPhoto(int maxPhoto) {
        this.maxPhoto = maxPhoto;
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    private void setMinPhoto(int minPhoto) {
        this.minPhoto = minPhoto;
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setPositionLatLng(@Nullable LatLng latLng) {
        this.positionLatLng = latLng;
    }

    private void openCameraActivity() {
        // Opens the camera screen with the storage keys (task id, field name) so captured photos
        // land under the same keys that `loadPhotos` queries.
        Postcard card = ARouter.getInstance().build("/app/TaskConfigCameraActivity")
                .withString("taskId", taskId)
                .withString("fieldName", getFieldName())
                .withString("from_tag", "tag_task_config")
                .withInt("shootedAccuracy", -1)
                .withInt("maxPhoto", maxPhoto)
                .withBoolean("touchTakeOpen", false)
                .withFloat("maxDistance", maxDistance);
        // Camera point coordinates are added only when a position was set; otherwise the extras
        // are left out.
        if (positionLatLng != null) {
            card.withDouble("cameraPointLat", positionLatLng.latitude);
            card.withDouble("cameraPointLng", positionLatLng.longitude);
        }
        card.navigation();
    }

    private void requestCameraPermission() {
        // 已有权限时直接打开相机，否则在授权回调中重新检查
        if (PermissionCheckUtil.Companion.checkCameraAndApply(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // `all` is true only if every requested permission was granted; partial grants
                // just show a failure toast.
                if (all) {
                    PhotoShootGroup.shootAfterGrant(PhotoShootGroup.this);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // `never` means the user chose not to be asked again, so the app settings
                // permission page is opened instead of asking again.
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(PhotoShootGroup.this.getContext(), permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        })) {
            openCameraActivity();
        }
    }

    private void onShootClick(View v) {
        requestCameraPermission();
    }

    private void onCameraClick(View v) {
        requestCameraPermission();
    }

    private void onEditClick(View v) {
        // 进入照片编辑界面
        openEditPhotoList();
    }

    /**
     * The task id and field name are passed under the keys "pkgOrderID" and "orderID" so the edit
     * screen can find the same records.
     */
    private void openEditPhotoList() {
        ARouter.getInstance().build("/AoiTask/EditPhotoListActivity")
                .withString("pkgOrderID", taskId)
                .withString("orderID", getFieldName())
                .withString("type", "配置任务")
                .navigation();
    }

    public int getPhotoCount() {
        return photoCount;
    }

    private void showDeleteConfirm() {
        // The cancel button has no listener, so it only closes the dialog.
        CommonAlertDialog.Companion.builder(getContext())
                .setMsg("确认删除吗？")
                .setLeftButton("取消", null)
                .setRightButton("确定", v -> {
                    onDeleteConfirmed(v);
                })
                .show();
    }

    private String getFieldName() {
        // The field name is the view tag stored under `widgetUuid`. It is null until that tag is
        // set, which makes `updatePhotoData` skip loading.
        return (String) getTag(R.id.widgetUuid);
    }

    @Override
    public void deleteValue(@Nullable String cacheKey) {
        // The cache key is ignored; every photo for this task and field is removed from the
        // database instead.
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(this::clearPhotoRecords);
    }

    // 工作线程调用，无照片时返回null，否则以字段名作为上传值
    @Override
    @Nullable
    @WorkerThread
    public FieldUploadData<String> getFieldData() {
        if (getPhotoCount() == 0) {
            return null;
        }
        // The upload value is the field name, not file paths; the photos themselves stay keyed by
        // that name in the database.
        FieldUploadData<String> data = new FieldUploadData<>();
        data.setValue(getFieldName());
        return data;
    }

    // ---------------------------------------
    // - section ITaskConfigWidget impl --------
    // ---------------------------------------

    @Override
    public void setUiChangeCallBack(UiChangeCallBack uiChangeCallBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, uiChangeCallBack);
    }

    @Override
    public boolean isInputWidget() {
        return true;
    }

    @Override
    public void loadValue(@Nullable String cacheKey) {
        TaskWidgetDelegate.loadValue(this, cacheKey);
    }

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {
        // Each case calls a setter, so "taskId" reloads photos and "required", "max_photo" and
        // "min_photo" post "ValidChange".
        switch (name) {
            case "taskId": {
                setTaskId(value);
                break;
            }
            case "updateEvent": {
                this.updateEventName = value;
                break;
            }
            case "required": {
                // `Boolean.parseBoolean` gives true only for "true" in any letter case; any other
                // text means not required.
                setRequired(Boolean.parseBoolean(value));
                break;
            }
            case "max_photo": {
                // `Integer.parseInt` throws `NumberFormatException` for non-numeric text, and the
                // exception escapes this method.
                setMaxPhoto(Integer.parseInt(value));
                break;
            }
            case "min_photo": {
                setMinPhoto(Integer.parseInt(value));
                break;
            }
            case "tips": {
                setTips(value);
                break;
            }
            case "sample_photo": {
                setPreviewPhoto(value);
                break;
            }
            case "sample_click": {
                setPreviewClick(value);
                break;
            }
            case "max_distance": {
                setMaxDistance(Float.parseFloat(value));
                break;
            }
            // Unknown attribute names are silently ignored.
            default:
        }
    }

    @Override
    public boolean isInputEmpty() {
        // Uses the cached count, so it reports empty until the first background load completes.
        return photoCount == 0;
    }

    @Override
    public boolean isInputValid() {
        // When not required, any count passes, including zero.
        if (!getRequired()) {
            return true;
        }
        if (minPhoto == 0) {
            // A minimum of 0 is stored back as 1, so a required field needs at least one photo.
            // For example, with defaults, 0 photos fail and 2 photos pass; with min_photo 2 and
            // max_photo 3, 4 photos fail.
            minPhoto = 1;
        }
        int count = getPhotoCount();
        return count >= minPhoto && count <= maxPhoto;
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    @Override
    public void saveValue(String cacheKey) {
        TaskWidgetDelegate.saveValue(this, cacheKey);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
    // ---------------------------------------
    // - section ITaskConfigWidget impl END ---
    // ---------------------------------------
}
