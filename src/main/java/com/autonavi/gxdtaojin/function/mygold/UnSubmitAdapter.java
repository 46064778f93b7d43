/*
 * Binds each TaskRecordData row of the unsubmitted task list, choosing which buttons, tips and
 * labels show from the task's expiry, local data, submit state and the list's task type. Three
 * pieces of state shape a row beyond its data. uploadProgress holds each task's upload rate while
 * a submit runs, submittedTasks holds ids that finished successfully since the last
 * setNewInstance, and submitFailTasks mirrors a map persisted in ConfigStore of ids whose last
 * submit failed. Callers feed progress through updateTaskProgress or updateTaskProgresses and end
 * each upload with onSubmitFinished. That call moves the id out of uploadProgress into one of the
 * other two and redraws the list.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.graphics.Color;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lorvario.task.region.record.view.views.ProgressView;

import unnamed.ColorUtil;
import unnamed.ConfigStore;
import unnamed.StringNumberUtils;

public class UnSubmitAdapter extends BaseQuickAdapter<TaskRecordData, BaseViewHolder> {
    private final String taskType;
    /**
     * Loaded from ConfigStore on first use and written back after every change, so failure marks
     * outlive the adapter; keys are task ids.
     */
    private Map<String, String> submitFailTasks;
    /**
     * Maps a task id to its upload rate from 0 to 1; the id's presence, not its value, marks the
     * task as uploading.
     */
    private Map<String, Float> uploadProgress = new HashMap<>();

    public UnSubmitAdapter(@NonNull String taskType) {
        super(R.layout.item_task_detail);
        this.taskType = taskType;
    }

    /**
     * Ids submitted successfully; cleared in setNewInstance when a new list arrives.
     */
    private Set<String> submittedTasks = new HashSet<>();


    private boolean isIndoorTask() {
        return taskType.equals("indoor");
    }

    /**
     * Each of the three failure helpers loads the map on its first call, so whichever runs first
     * still sees the persisted entries.
     */
    private boolean isSubmitFailed(String taskId) {
        if (submitFailTasks == null) {
            submitFailTasks = ConfigStore.getMap("BIZ", "submitFailTaskSet");
        }

        return submitFailTasks.containsKey(taskId);
    }

    private void recordSubmitFailure(String taskId) {
        if (submitFailTasks == null) {
            submitFailTasks = ConfigStore.getMap("BIZ", "submitFailTaskSet");
        }

        // The stored value is always "NET"; only the key matters to isSubmitFailed.
        submitFailTasks.put(taskId, "NET");
        ConfigStore.putMap("BIZ", "submitFailTaskSet", submitFailTasks);
    }

    private void clearSubmitFailure(String taskId) {
        if (submitFailTasks == null) {
            submitFailTasks = ConfigStore.getMap("BIZ", "submitFailTaskSet");
        }

        submitFailTasks.remove(taskId);
        ConfigStore.putMap("BIZ", "submitFailTaskSet", submitFailTasks);
    }

    /**
     * True while an upload runs for the id, or after it finished successfully since the list was
     * last replaced; a failed upload counts as not pending.
     */
    public boolean isTaskPending(@NonNull String taskId) {
        if (uploadProgress.containsKey(taskId)) {
            return true;
        }

        if (submittedTasks.contains(taskId)) {
            return true;
        }

        return false;
    }

    /**
     * Only new_area_building rows change colours here; other types keep the layout's defaults.
     */
    private void applyItemStyle(BaseViewHolder baseViewHolder) {
        if (taskType.equals("new_area_building")) {
            baseViewHolder.setBackgroundColor(R.id.view_root, ColorUtil.parseColor("#fff8f8f8"));
            View viewById = baseViewHolder.findView(R.id.view_bg);
            if (viewById instanceof CardView) {
                CardView cardView = (CardView) viewById;
                cardView.setCardBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull TaskRecordData taskRecordData) {
        applyItemStyle(baseViewHolder);
        baseViewHolder.setText(R.id.tv_poi_name, taskRecordData.getPoiName());
        // A null address is replaced in the record itself so Html.fromHtml always gets a string.
        if (taskRecordData.getAddressName() == null) {
            taskRecordData.setAddressName("");
        }
        baseViewHolder.setText(R.id.tv_poi_address, Html.fromHtml(taskRecordData.getAddressName()));

        if (taskType.equals("localization_road")) {
            // localization_road prices are floored to whole units, so 12.7 shows as 12; other
            // types show two decimals through StringNumberUtils.
            baseViewHolder.setText(R.id.tv_price, Html.fromHtml(String.format(Locale.CHINA, "预计<font color='#FD9800'>%d</font>元宝", (int) Math.floor(taskRecordData.getPrice()))));
        } else {
            baseViewHolder.setText(R.id.tv_price, "预计 " + StringNumberUtils.formatTwoDecimals(taskRecordData.getPrice()) + " 元");
        }

        // A null selected flag means selection is not offered, so the select button is removed
        // from the layout.
        Boolean selected = taskRecordData.getSelected();
        if (selected == null) {
            baseViewHolder.setGone(R.id.btn_select, true);
        } else {
            baseViewHolder.setVisible(R.id.btn_select, true);
            baseViewHolder.getView(R.id.btn_select).setSelected(selected);
        }

        String expireTime = taskRecordData.getsTime();

        // 重置按钮状态
        baseViewHolder.setGone(R.id.btn_delete, true);
        baseViewHolder.setGone(R.id.btn_do_task, true);
        baseViewHolder.setGone(R.id.btn_submit_task, true);
        baseViewHolder.setGone(R.id.tv_submit_task, true);
        baseViewHolder.setBackgroundResource(R.id.btn_do_task, R.drawable.shape_solid_ffcac6c6_12dp);
        baseViewHolder.findView(R.id.btn_do_task).setClickable(false);
        baseViewHolder.setBackgroundResource(R.id.btn_submit_task, R.drawable.shape_solid_ffcac6c6_12dp);
        baseViewHolder.findView(R.id.btn_submit_task).setClickable(false);
        baseViewHolder.setText(R.id.btn_submit_task, "提交");
        baseViewHolder.findView(R.id.btn_submit_task).setAlpha(1f);

        // An expired task keeps both action buttons grey and unclickable from the reset;
        // isCanSubmit only decides which of them is visible.
        if (taskRecordData.isExpired()) {
            baseViewHolder.setTextColor(R.id.tv_expire_time, ColorUtil.parseColor("#fffe5c02"));
            baseViewHolder.setText(R.id.tv_expire_time, expireTime + " 已过期");
            baseViewHolder.setVisible(R.id.icon_task_item_tips, true);
            baseViewHolder.setVisible(R.id.tv_task_item_tips, true);
            baseViewHolder.setText(R.id.tv_task_item_tips, "过期任务无法提交");
            // 过期但可提交的任务
            if (taskRecordData.isCanSubmit()) {
                baseViewHolder.setVisible(R.id.btn_submit_task, true);
            }
            // 过期且不可提交的任务
            else {
                baseViewHolder.setVisible(R.id.btn_do_task, true);
            }
        }
        // 本地数据丢失
        else if (taskRecordData.isLocalDataLoss()) {
            baseViewHolder.setVisible(R.id.icon_task_item_tips, true);
            baseViewHolder.setVisible(R.id.tv_task_item_tips, true);
            baseViewHolder.setText(R.id.tv_task_item_tips, "本地数据丢失");
            baseViewHolder.setVisible(R.id.btn_do_task, true);
            baseViewHolder.setTextColor(R.id.tv_expire_time, ColorUtil.parseColor("#ff6a6a6a"));
            baseViewHolder.setText(R.id.tv_expire_time, "过期时间：" + expireTime);
            baseViewHolder.setVisible(R.id.btn_delete, true);
        } else {
            baseViewHolder.setTextColor(R.id.tv_expire_time, ColorUtil.parseColor("#ff6a6a6a"));
            baseViewHolder.setText(R.id.tv_expire_time, "过期时间：" + expireTime);
            baseViewHolder.setGone(R.id.icon_task_item_tips, true);
            baseViewHolder.setGone(R.id.tv_task_item_tips, true);
            // 未过期且可提交的任务
            if (taskRecordData.isCanSubmit()) {
                baseViewHolder.setVisible(R.id.btn_submit_task, true);
                baseViewHolder.setBackgroundResource(R.id.btn_submit_task, R.drawable.shape_solid_fffea413_12dp);
                baseViewHolder.findView(R.id.btn_submit_task).setClickable(true);
            }
            // 未过期且不可提交的任务
            else {
                // Indoor tasks never show the delete button in this state.
                if (!isIndoorTask()) {
                    baseViewHolder.setVisible(R.id.btn_delete, true);
                }
                baseViewHolder.setVisible(R.id.btn_do_task, true);
                baseViewHolder.setBackgroundResource(R.id.btn_do_task, R.drawable.shape_solid_fffea413_12dp);
                baseViewHolder.findView(R.id.btn_do_task).setClickable(true);
            }
        }

        // 显示已拍图片数据
        if (taskRecordData.getPhotoCount() != null) {
            baseViewHolder.setVisible(R.id.tv_photo_count, true);
            baseViewHolder.setText(R.id.tv_photo_count, "已拍图片张数：" + taskRecordData.getPhotoCount() + "张");
        } else {
            baseViewHolder.setGone(R.id.tv_photo_count, true);
        }

        // Checked after the state branches so that a recorded network failure replaces their tip
        // text.
        if (isSubmitFailed(taskRecordData.getTaskId())) {
            baseViewHolder.setVisible(R.id.icon_task_item_tips, true);
            baseViewHolder.setVisible(R.id.tv_task_item_tips, true);
            baseViewHolder.setText(R.id.tv_task_item_tips, "提交异常，请重新检查网络连接后再次提交");
        }

        // 处理上传进度
        ProgressView progressView = baseViewHolder.findView(R.id.progress_upload);
        progressView.setProgress(0);

        // Example: a rate of 0.42 sets the bar to 42 and the button text to " 42% "; the cast
        // truncates, so 0.999 shows 99. A null rate counts as 0. The submit button is dimmed and
        // made unclickable for the length of the upload.
        if (uploadProgress.containsKey(taskRecordData.getTaskId())) {
            Float uploadRate = uploadProgress.get(taskRecordData.getTaskId());
            if (uploadRate == null) {
                uploadRate = 0f;
            }
            progressView.setProgress((int) (uploadRate * 100));
            progressView.setVisibility(View.VISIBLE);

            baseViewHolder.findView(R.id.btn_submit_task).setClickable(false);
            baseViewHolder.findView(R.id.btn_submit_task).setAlpha(0.6f);
            baseViewHolder.setText(R.id.btn_submit_task, " " + ((int) (uploadRate * 100)) + "% ");
            baseViewHolder.setVisible(R.id.icon_task_item_tips, true);
            baseViewHolder.setVisible(R.id.tv_task_item_tips, true);
            baseViewHolder.setText(R.id.tv_task_item_tips, "请保持屏幕点亮，不要锁屏或切换后台");
            baseViewHolder.setVisible(R.id.tv_submit_task, true);
            baseViewHolder.setGone(R.id.tv_photo_count, true);
        } else {
            progressView.setVisibility(View.INVISIBLE);
        }

        // 获取楼块建筑物数据
        if (taskType.equals("new_area_building")) {
            baseViewHolder.setVisible(R.id.tv_building_progress, true);
            baseViewHolder.setText(R.id.tv_building_progress, "已拍楼块：" +
                    taskRecordData.getWorkedBuildingCount() + "/" +
                    taskRecordData.getTotalBuildingCount());
        } else {
            baseViewHolder.setGone(R.id.tv_building_progress, true);
        }
    }

    /**
     * Always drops the id from uploadProgress. Success records it as submitted and clears any
     * stored failure; failure stores one. notifyDataSetChanged then rebinds every row.
     */
    public void onSubmitFinished(@NonNull String taskId, boolean success) {
        if (success) {
            submittedTasks.add(taskId);
        }

        uploadProgress.remove(taskId);
        if (success) {
            clearSubmitFailure(taskId);
        } else {
            recordSubmitFailure(taskId);
        }
        notifyDataSetChanged();
    }

    /**
     * Merges the rates into uploadProgress; ids already present are overwritten and all others are
     * kept.
     */
    public void updateTaskProgresses(@NonNull Map<String, Float> submitData) {
        uploadProgress.putAll(submitData);
        notifyDataSetChanged();
    }

    public void updateTaskProgress(@NonNull String taskId, float rate) {
        uploadProgress.put(taskId, rate);
        notifyDataSetChanged();
    }

    /**
     * Only submittedTasks is reset; upload progress and stored failures carry over to the new list
     * by task id.
     */
    @Override
    public void setNewInstance(@Nullable List<TaskRecordData> data) {
        super.setNewInstance(data);
        submittedTasks.clear();
    }
}
