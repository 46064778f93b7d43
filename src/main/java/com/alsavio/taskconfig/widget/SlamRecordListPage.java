/*
 * A task-config page that hosts a SlamRecordListFragment. The page takes its settings by name
 * through setProperty, and it reports whether videos exist, whether a route is unclosed and
 * whether the result is valid to a UiChangeCallback, under keys that earlier properties supply.
 * onBeforeInit must run before setProperty or any fragment call, since it binds the fragment and
 * links it back to the page. The field name comes from the widgetUuid tag. It names both the
 * uploaded value and the project folder under root/slam/taskId. Records are loaded through the
 * fragment when restoreState or saveFieldData runs.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;

import java.io.File;
import java.util.List;

import unnamed.ChangeEvent;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils2;
import unnamed.ResIds;
import unnamed.StorageUtils;
import unnamed.TaskConfigWidgetHelper;
import unnamed.TipsBannerData;
import unnamed.ShootTipsBanner;

public class SlamRecordListPage extends GGCView implements ConfigWidget {

    public TextView titleView;
    public SlamRecordListFragment fragment;
    /**
     * indoorMode defaults to true; it also decides which banner list setTipsBanner picks, so
     * "indoor_mode" must be set before "tips_banner" to take effect there.
     */
    public boolean indoorMode = true;
    public String taskId;
    public String updateValue;

    @Nullable
    public UiChangeCallback uiChangeCallback;
    @Nullable
    public String onExistVideoFlag = null;
    @Nullable
    public String onExistNotCircleFlag = null;
    @Nullable
    public String onExistCircleFlag = null;
    /**
     * Stored as fractions: a property value of "35" becomes 0.35.
     */
    public float keyEnvTxtRatio;
    public float keyTxtRatio;
    /**
     * Read by isValid; false until setValidFlag is called.
     */
    public boolean validFlag = false;

    private void setTipsBanner(String tipsBanner) {
        // If the JSON does not parse into data, the fragment receives a null tip list.
        TipsBannerData tipsBannerData = JsonUtils2.fromJson(tipsBanner, TipsBannerData.class);
        List<ShootTipsBanner.Item> tips = null;
        if (tipsBannerData != null) {
            tips = indoorMode ? tipsBannerData.getIndoorTips() : tipsBannerData.getOutdoorTips();
        }
        fragment.setTipsBannerData(tips);
    }

    public boolean isRouteUnclosed() {
        return fragment.isRouteUnclosed();
    }
    public boolean isIndoorMode(){
        return indoorMode;
    }

    @Override
    public int getLayoutId() {
        return ResIds.layout.page_video_record_list;
    }

    public SlamRecordListPage(Context context) {
        super(context);
    }

    public SlamRecordListPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlamRecordListPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBeforeInit() {
        titleView = findViewById(ResIds.id.tv_title);
        fragment = findViewById(ResIds.id.fragment_record);

        fragment.setParentPage(this);
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = DisplayUtils.dipToPx(12);
        layoutParams.bottomMargin = DisplayUtils.dipToPx(0);

        setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    @Override
    public void setUiChangeCallBack(@NonNull UiChangeCallback uiChangeCallback) {
        // Registration depends on the "onPageExistVideoChange" property arriving first; otherwise
        // the callback is dropped and the not-circle and circle-success reports are lost too.
        if (onExistVideoFlag == null) {
            return;
        }
        this.uiChangeCallback = uiChangeCallback;
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        switch (name) {
            case "title": {
                setTitle(value);
                // Strips the "当前楼层：" prefix, so "当前楼层：F2" gives the fragment "F2" while the title
                // keeps the full text.
                fragment.setCurrentFloorName(value.replace("当前楼层：", ""));
                break;
            }
            case "indoor_mode": {
                indoorMode = Boolean.parseBoolean(value);
                fragment.setIndoorMode(indoorMode);
                break;
            }
            case "tips_banner": {
                setTipsBanner(value);
                break;
            }
            case "onPageExistVideoChange":
                this.onExistVideoFlag = value;
                break;
            case "onExistNotCircleChange":
                this.onExistNotCircleFlag = value;
                break;
            case "onExistCircleSuccessChange":
                this.onExistCircleFlag = value;
                break;
            case "key_txt_ratio": {
                // Float.parseFloat throws NumberFormatException for non-numeric values, and that
                // propagates out of setProperty.
                keyTxtRatio = Float.parseFloat(value) / 100;
                break;
            }
            case "key_env_txt_ratio": {
                keyEnvTxtRatio = Float.parseFloat(value) / 100;
                break;
            }
            case "close_detection_ratio": {
                setDetectionRatio(Double.parseDouble(value));
                break;
            }
            // The value is ignored; receiving this property immediately starts asset download or
            // the permission request in the fragment.
            case "startVideo": {
                startVideo();
                break;
            }
            case "feature_track_num": {
                setFeatureTrackNum(Integer.parseInt(value));
                break;
            }
            case "taskId": {
                setTaskId(value);
                break;
            }
            case "updateEvent": {
                // Kept only to pass to fragment.loadSlamRecords in saveFieldData.
                updateValue = value;
                break;
            }
            default:
                break;
        }
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    public final void startVideo() {
        fragment.downloadAssetsOrPermission();
    }

    /**
     * Reports "true" when the fragment holds one or more videos, e.g. count 0 → "false", count 3 →
     * "true".
     */
    public void notifyVideoExist() {
        int videoCount = getVideoCount();
        if (uiChangeCallback != null && onExistVideoFlag != null) {
            uiChangeCallback.onValueChanged(onExistVideoFlag, String.valueOf(videoCount >= 1));
        }
    }

    public void notifyNotCircle(boolean existFlag) {
        if (uiChangeCallback != null && onExistNotCircleFlag != null) {
            uiChangeCallback.onValueChanged(onExistNotCircleFlag, String.valueOf(existFlag));
        }
    }

    /**
     * The flag is stored even when nothing is reported, so isValid reflects it either way.
     */
    public void setValidFlag(boolean validFlag) {
        this.validFlag = validFlag;
        if (uiChangeCallback != null && onExistCircleFlag != null) {
            uiChangeCallback.onValueChanged(onExistCircleFlag, String.valueOf(validFlag));
        }
    }

    public int getVideoCount() {
        return fragment.getVideoCount();
    }

    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        // Returns null if no flag key was set; otherwise it gives the same key and "true"/"false"
        // value as notifyVideoExist.
        if (onExistVideoFlag == null) {
            return null;
        }
        int videoCount = getVideoCount();
        return new Pair<>(onExistVideoFlag, String.valueOf(videoCount >= 1));
    }

    /**
     * 更新楼层图
     *
     * @param buildingId 建筑物 id
     * @param floorId    楼层 id
     * @param floorOrder 楼层序号
     * @param bufferSize 缓存数
     */
    public void updateFloorPlan(String buildingId, int floorId, int floorOrder, int bufferSize) {
        fragment.setBuildingParams(buildingId, floorId, floorOrder, bufferSize);
    }

    @Nullable
    @WorkerThread
    @Override
    public FieldUploadData<String> getFieldData() {
        // The uploaded value is the field name taken from the widget tag, which may be null, not
        // any video content.
        FieldUploadData<String> data = new FieldUploadData<>();
        data.setValue(getFieldName());
        return data;
    }

    @Override
    public void restoreState(String key) {
        // The key is ignored; restoring reloads the records from the fragment using taskId, field
        // name and updateValue.
        saveFieldData();
    }

    public void saveFieldData() {
        fragment.loadSlamRecords(taskId, getFieldName(), updateValue);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Nullable
    public File getProjectPath() {
        // For a tag "a:b:c" and taskId "t1" this gives root/slam/t1/b; it returns null when the
        // field name cannot be derived.
        File projectsDir = new File(StorageUtils.getRootDir(), "slam/" + taskId);
        String fieldName = getFieldName();
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }
        return new File(projectsDir, fieldName);
    }

    @Nullable
    public String getFieldName() {
        // The widgetUuid tag must be set as a String; a tag that does not split into exactly three
        // colon-separated parts yields null.
        String[] parts = ((String) getTag(ResIds.id.widgetUuid)).split(":");
        if (parts.length != 3) {
            return null;
        }
        return parts[1];
    }

    public float getKeyEnvTxtRatio() {
        return keyEnvTxtRatio;
    }

    public float getKeyTxtRatio() {
        return keyTxtRatio;
    }

    @Override
    public boolean isValid() {
        return validFlag;
    }

    /**
     * The argument does not change any state; it only posts a ValidChange event, and isRequired
     * stays true.
     */
    public void setRequired(boolean required) {
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Empty means the fragment holds zero videos.
        return getVideoCount() == 0;
    }

    @Override
    public boolean isConfigured() {
        TaskConfigWidgetHelper helper = TaskConfigWidgetHelper.INSTANCE;
        return helper.hasUuidAndDescription(this);
    }

    public void setDetectionRatio(double ratio) {
        fragment.setDetectionRatio(ratio);
    }

    public void setFeatureTrackNum(int num) {
        fragment.setFeatureTrackNum(num);
    }
}
