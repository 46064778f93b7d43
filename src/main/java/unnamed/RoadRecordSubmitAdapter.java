/*
 * Binds road-task submit records to list rows. For each row it derives whether the row can be
 * marked in batch mode, whether its submit button is enabled, and which failure reason to show.
 * These come from an optional audit model and optional task info on each item. The batchState
 * field, changed through setBatchState, drives mark visibility and hides the per-row submit
 * controls whenever it is non-zero. countSubmittable, selectAll and selectItem repeat the expiry
 * and pass-flag tests that getView uses, so a change to those tests belongs in all of them.
 * Clicking a row's button resets its failure state and queues its task id with the road submit
 * manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordFragment;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitModel;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RoadRecordSubmitAdapter extends ListAdapterBase<RoadSubmitModel> {

    /**
     * Caches a row's child views. getView stores the holder as the row's tag so a recycled row
     * reuses these references instead of looking them up again.
     */
    public class ViewHolder {
        /**
         * 进度布局
         */
        public SubmitAllProgressLayout progressLayout;

        /**
         * 批量提交选中标记
         */
        public ImageView markView;

        /**
         * 任务名称
         */
        public TextView nameView;

        /**
         * 任务收益
         */
        public TextView incomeView;

        /**
         * 拍摄或审核公里
         */
        public TextView mileView;

        /**
         * 完成率
         */
        public TextView finishRateView;

        /**
         * 悬赏任务标记
         */
        public ImageView rewardFlag;

        /**
         * 临街门标记
         */
        public ImageView doorFlag;

        /**
         * 审核通过标记
         */
        public ImageView checkPassFlag;

        /**
         * 失效时间
         */
        public TextView timeView;

        /**
         * 提交按钮
         */
        public Button submitButton;

        /**
         * 单个提交状态
         */
        public TextView submitStateView;

        /**
         * 失败信息布局
         */
        public RelativeLayout failedLayout;

        /**
         * 失败信息
         */
        public TextView failedView;

        /**
         * 周边建筑标记
         */
        public ImageView buildFlag;
    }

    /**
     * 批量模式
     */
    @RoadRecordFragment.BatchState
    public int batchState;

    /**
     * 提交对话框
     */
    public CPCommonDialog submitDialog;

    public RoadRecordSubmitAdapter(Context context, List<RoadSubmitModel> items) {
        super(context, items);
    }

    /**
     * Rebuilds every visible state of the row on each call, because a recycled row still carries
     * the previous item's state. It also writes back into the model the enabled flag and, when
     * none is set yet, a failure reason.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflating with a null root leaves the layout's root attributes unapplied; the list
            // attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.road_record_item_submit, null);
            holder.progressLayout = convertView.findViewById(R.id.sapl_progress_layout);
            holder.markView = convertView.findViewById(R.id.iv_record_mark);
            holder.nameView = convertView.findViewById(R.id.tv_record_name);
            holder.incomeView = convertView.findViewById(R.id.tv_record_income);
            holder.mileView = convertView.findViewById(R.id.tv_record_mile);
            holder.finishRateView = convertView.findViewById(R.id.tv_record_finish_rate);
            holder.rewardFlag = convertView.findViewById(R.id.iv_record_reward_flag);
            holder.doorFlag = convertView.findViewById(R.id.iv_record_door_flag);
            holder.checkPassFlag = convertView.findViewById(R.id.iv_record_check_pass);
            holder.timeView = convertView.findViewById(R.id.tv_record_time);
            holder.submitButton = convertView.findViewById(R.id.btn_record_submit);
            holder.submitStateView = convertView.findViewById(R.id.tv_record_submit_state);
            holder.failedLayout = convertView.findViewById(R.id.rl_record_faild);
            holder.failedView = convertView.findViewById(R.id.tv_record_faild);
            holder.buildFlag = convertView.findViewById(R.id.iv_record_build_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An item may carry an audit model, task info, or both. When the audit model is present it
        // takes precedence for road id, expiry time and task type.
        RoadSubmitModel submitItem = items.get(position);
        RoadAuditModel taskInfo = submitItem.getRoadAuditModel();
        PoiRoadTaskInfo poiInfo = submitItem.getRoadTaskInfo();

        String roadId;
        if (null != taskInfo) {
            roadId = taskInfo.getmRoadId();
        } else {
            roadId = poiInfo.getmRoadId();
        }

        long expiredCTime;
        if (null != taskInfo) {
            expiredCTime = taskInfo.getmFinishTime();
        } else {
            expiredCTime = poiInfo.getmExpiredCTime();
        }

        holder.submitButton.setEnabled((null != poiInfo));
        // Any state other than DEFAULT, such as WAITING or SUBMITTING, counts as already
        // submitted.
        boolean isSubmit = !submitItem.getSubmitState().equals(GTRoadpackSubmitStatus.DEFAULT);
        boolean isCheckPass = ((null != poiInfo) && poiInfo.isCheckedPass());
        boolean isExceedSubmit = (null != taskInfo) && (taskInfo.getmPassFlag() == 4);
        // expiredCTime is multiplied by 1000 before comparing with currentTimeMillis, so it is
        // held in seconds. A value of 0 always counts as expired. Pass flag 5 also sets isExpired,
        // flag 4 sets isExceedSubmit and flag 6 sets isSuccess.
        boolean isExpired = (expiredCTime * 1000) < System.currentTimeMillis() || ((null != taskInfo) &&
                (taskInfo.getmPassFlag() == 5));
        boolean isSuccess = (null != taskInfo) && (taskInfo.getmPassFlag() == 6);

        // The mark reflects the model's checked flag but starts hidden; only batch states 2 and 3
        // show it again below.
        holder.markView.setSelected(submitItem.isChecked());
        holder.markView.setVisibility(View.GONE);

        //列表类型
        convertView.setBackgroundColor(Color.WHITE);
        // Resetting to white first is needed because a recycled row may still hold the Color_J
        // background that state 2 gave an earlier, unmarkable item.
        convertView.setBackgroundResource(R.color.white);
        // States 0, 2 and 3 have their own branches, and any other value falls to default, where
        // the mark stays hidden but enabled. In state 2 a row is markable only when it is not
        // submitted, isCheckPass holds, and none of isExceedSubmit, isExpired or isSuccess does.
        // Unmarkable rows there get the Color_J background. State 3 allows marking any row that is
        // not submitted.
        switch(batchState) {
            case 2:
                //批量提交
                holder.markView.setVisibility(View.VISIBLE);
                boolean isMarkEnable = !isSubmit && isCheckPass && !isExceedSubmit && !isExpired && !isSuccess;
                holder.markView.setEnabled(isMarkEnable);
                convertView.setBackgroundResource(isMarkEnable ? R.color.white : R.color.Color_J);
                break;
            default:
                //自由
                holder.markView.setEnabled(true);
                break;
            case 0:
                //普通提交状态
                holder.markView.setEnabled(false);
                submitItem.setEnable(false);
                break;
            case 3:
                //删除
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setEnabled(!isSubmit);
                break;
        }

        // The model's enable flag always ends up mirroring the mark's final enabled state,
        // replacing whatever the switch set, so code reading the model sees what the row shows.
        submitItem.setEnable(holder.markView.isEnabled());

        // In state 0 a row shows either the submit button (not yet submitted) or the state text
        // (submitted), never both. In any batch state both are hidden.
        holder.submitButton.setVisibility((!isBatchMode() && !isSubmit) ? View.VISIBLE : View.GONE);
        holder.submitStateView.setVisibility(!isBatchMode() && isSubmit ? View.VISIBLE : View.GONE);
        // Only WAITING and SUBMITTING get a label; other states clear the text so a recycled row
        // does not keep an old label.
        switch (submitItem.getSubmitState()) {
            case WAITING:
                holder.submitStateView.setText("等待");
                break;
            case SUBMITTING:
                holder.submitStateView.setText("提交中");
                break;
            default:
                holder.submitStateView.setText("");
                break;
        }

        String spaceType = "";
        if (null != poiInfo) {
            spaceType = poiInfo.getSpaceType();
        } 

        // equals is called on the literals, so a null space type, an unknown one, or a row without
        // task info all fall through to the plain road label.
        if ("inner".equals(spaceType)) {
            holder.nameView.setText("院内" + roadId);
        } else if("street".equals(spaceType)) {
            holder.nameView.setText("街边" + roadId);
        } else {
            holder.nameView.setText("道路" + roadId);
        }

        int taskType;
        if (null != taskInfo) {
            taskType = taskInfo.getTaskType();
        } else {
            taskType = poiInfo.getmTaskType();
        }
        // The reward flag follows the task type, which comes from the audit model when present,
        // else from task info.
        holder.rewardFlag.setVisibility(taskType == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD
                ? View.VISIBLE : View.GONE);

        holder.checkPassFlag.setVisibility(((null != poiInfo) && poiInfo.isCheckedPass()) ? View.VISIBLE : View.GONE);
        holder.doorFlag.setVisibility(((null != poiInfo) && poiInfo.mStreetGate == 1) ? View.VISIBLE : View.GONE);
        // The deadline is shown only when task info exists. It uses expiredCTime, which comes from
        // the audit model when one is present.
        holder.timeView.setText(poiInfo == null ? "" : ("请于" + dateFormat.format(expiredCTime * 1000) +
                "前完成"));
        holder.buildFlag.setVisibility(((null != poiInfo) && poiInfo.isBuildAround()) ? View.VISIBLE : View.GONE);

        // Cleared first because only price mode 1 fills these two views below.
        holder.mileView.setText("");
        holder.finishRateView.setText("");
        if (null != poiInfo) {
            // In price mode 1 the finish rate comes from the audit model when present. 0.856
            // formats as 86%, and a negative rate shows as --. A report rate above 0 appends a
            // second percentage, so 0.856 with a report rate of 0.1 renders 86% and then 10%
            // inside the parentheses.
            if (poiInfo.getPriceMode() == 1) {
                holder.mileView.setText(poiInfo.getmPassMiles());
                float taskRate;
                if (null != taskInfo) {
                    taskRate = taskInfo.getFinishRate();
                }else{
                    taskRate = poiInfo.getFinishRate();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("(拍摄")
                        .append(taskRate < 0 ? "--" : String.format("%.0f%s", taskRate * 100, "%"))
                        .append((null != taskInfo && !(taskInfo.getReportRate() <= 0))
                                ? String.format("%s%.0f%s", "+上报", taskInfo.getReportRate() * 100, "%") : "")
                        .append(")");
                holder.finishRateView.setText(sb.toString());

                // Income keeps the placeholder unless an audit model with a non-negative price
                // exists; a price of 12.5 is formatted with two decimals as 12.50.
                String totalPrice = "预计--元";
                if (null != taskInfo && taskInfo.getPrice() >= 0) {
                    totalPrice = String.format("%s%.2f%s", "预计", taskInfo.getPrice(), "元");
                }
                SpannableString ss = new SpannableString(totalPrice);
                int resId = context.getResources().getColor(R.color.suggest_item_find);

                ForegroundColorSpan span = new ForegroundColorSpan(resId);
                // The span starts after the two-character prefix and ends before the one-character
                // suffix, so only the amount is colored. For 12.50 the string has 8 characters and
                // the span covers indices 2 through 6, exactly the amount.
                ss.setSpan(span, "预计".length(), ss.length() - "元".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.incomeView.setText(ss);
            } else {
                // Here the price arrives as text. Empty text or the literal string null becomes
                // --, then it is wrapped and colored the same way.
                String totalPrice = poiInfo.getmTotalPrice();
                if (TextUtils.isEmpty(totalPrice) || totalPrice.equals("null")) {
                    totalPrice = "--";
                }
                totalPrice = "预计" + totalPrice + "元";
                SpannableString ss = new SpannableString(totalPrice);
                int resId = context.getResources().getColor(R.color.suggest_item_find);
                ForegroundColorSpan span = new ForegroundColorSpan(resId);
                ss.setSpan(span, "预计".length(), ss.length() - "元".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.incomeView.setText(ss);
            }
        }

        // The button's final state uses the same tests as batch marking except the submit state,
        // since a submitted row hides the button anyway. The reason block below can only disable
        // it further.
        holder.submitButton.setEnabled(isCheckPass && !isExceedSubmit && !isExpired && !isSuccess);
        // A reason is derived only when the model holds none, so a stored reason persists across
        // rebinds until the click handler clears it. Checks run in priority order: missing task
        // info or pass flag 4, then flag 6, then expiry, then failed-state codes 1, 2 and 3. Code
        // 3 yields a reason only while the item is neither WAITING nor SUBMITTING.
        if (TextUtils.isEmpty(submitItem.getReason())) {
            if (null == poiInfo || isExceedSubmit) {
                //任务失效
                submitItem.setReason(context.getResources().getString(R.string.reward_record_task_invalid));
                holder.submitButton.setEnabled(false);
            } else if (isSuccess) {
                //任务已完成
                submitItem.setReason(context.getResources().getString(R.string.reward_record_task_finished));
                holder.submitButton.setEnabled(false);
            } else if (isExpired) {
                //任务过期
                submitItem.setReason(context.getResources().getString(R.string.reward_record_area_expired));
                holder.submitButton.setEnabled(false);
            } else {
                /**
                 * 图片缺失、检测未通过等提交失败状态
                 * */
                if (1 == poiInfo.getmSubmitFailedState()) {
                    submitItem.setReason("提交失败：图片丢失");
                }else if (2 == poiInfo.getmSubmitFailedState()) {
                    submitItem.setReason("提交失败：检测未通过");
                }else if (3 == poiInfo.getmSubmitFailedState() &&
                        submitItem.getSubmitState() != GTRoadpackSubmitStatus.WAITING && submitItem.getSubmitState() != GTRoadpackSubmitStatus.SUBMITTING) {
                    submitItem.setReason("提交失败，请重新提交");
                } else {
                    //未审核通过
                    if (!poiInfo.isCheckedPass()) {
                        holder.submitButton.setEnabled(false);
                    }
                }
            }
        }
        holder.failedView.setText(submitItem.getReason());
        // The failure area is visible whenever the model holds a reason, whether derived above or
        // stored on an earlier bind.
        holder.failedLayout.setVisibility((TextUtils.isEmpty(submitItem.getReason())) ? View.GONE : View.VISIBLE);
        // Progress is a fraction scaled to 0–100 and truncated by the cast, so 0.425 shows as 42.
        holder.progressLayout.setProgress((int) (submitItem.getProgress() * 100), 100);

        // A new listener is set on every bind so the captured submitItem matches the row's current
        // item after recycling. getRoadTaskInfo is non-null inside it, because the button can only
        // be enabled when isCheckPass holds, which requires task info.
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Road submission is refused with a toast while the road-pack manager reports that
                // it is submitting.
                if (GTRoadpackSubmitManager.instance().isSubmitting()) {
                    Toast.makeText(context, "请将道路包任务提交完成后再提交道路任务", Toast.LENGTH_SHORT).show();
                    return;
                }
                final boolean isWifi = DeviceHelper.isWifiConnected(context);
                final boolean isNetOrWifi = NetworkTypeUtils.isNetworkConnected(context);
                // There are three paths. On Wi-Fi the task is queued at once with !isNetOrWifi as
                // the flag. When connected without Wi-Fi, the dialog's positive button queues it
                // with true. With no connection it is queued at once with true.
                if (!isWifi) {
                    if (isNetOrWifi) {
                        // The dialog is created once and shared by every row; each click
                        // re-prepares it with a listener bound to that row's item.
                        if (null == submitDialog) {
                            submitDialog = new CPCommonDialog(context);
                        }
                        submitDialog.prepareCustomTwoBtnDialog(null,
                                context
                                        .getResources()
                                        .getString(R.string.packdata_check_wifi_text),
                                context.getResources().getString(R.string.reward_submit_ok),
                                context
                                        .getResources()
                                        .getString(R.string.reward_submit_cancel),
                                new CPCommonDialog.OnDialogButtonsPressedListener() {
                                    @Override
                                    public void onNegativeButtonPressed() {
                                        submitDialog.dismiss();
                                    }

                                    @Override
                                    public void onPositiveButtonPressed() {
                                        // The reason is cleared and the failed state reset to 0
                                        // before notifyDataSetChanged, so the rebind finds no
                                        // stored reason and no failure code, and the old failure
                                        // message does not return.
                                        submitItem.setReason("");
                                        submitItem.getRoadTaskInfo().setmSubmitFailedState(0);
                                        RoadRecordSubmitAdapter.this.notifyDataSetChanged();
                                        GTRoadSubmitManager.instance().pushRoadToSubmitQueue(submitItem.getTaskId(), true);
                                        BusinessTrackLogger.logRoadTaskSubmit(submitItem.getRoadTaskInfo().getmRoadId(), false);
                                        submitDialog.dismiss();
                                    }
                                }).showDelay();
                    } else
                    {
                        submitItem.setReason("");
                        submitItem.getRoadTaskInfo().setmSubmitFailedState(0);
                        RoadRecordSubmitAdapter.this.notifyDataSetChanged();
                        GTRoadSubmitManager.instance().pushRoadToSubmitQueue(submitItem.getTaskId(), true);
                    }
                } else {
                    submitItem.setReason("");
                    submitItem.getRoadTaskInfo().setmSubmitFailedState(0);
                    RoadRecordSubmitAdapter.this.notifyDataSetChanged();
                    GTRoadSubmitManager.instance().pushRoadToSubmitQueue(submitItem.getTaskId(), !isNetOrWifi);
                }
            }
        });
        return convertView;
    }

    /**
     * Counts items that batch submission could accept: DEFAULT state plus the same pass, limit,
     * expiry and success tests as getView's state-2 mark rule. Expiry falls back to task info when
     * no audit model exists.
     */
    public int countSubmittable() {
        int result = 0;

        for (RoadSubmitModel item : items) {
            PoiRoadTaskInfo poiInfo = item.getRoadTaskInfo();
            RoadAuditModel taskInfo = item.getRoadAuditModel();

            long expiredCTime;
            if (null != taskInfo) {
                expiredCTime = taskInfo.getmFinishTime();
            } else {
                expiredCTime = poiInfo.getmExpiredCTime();
            }
            boolean isCheckPass = ((null != poiInfo) && poiInfo.isCheckedPass());
            boolean isExceedSubmit = (null != taskInfo) && (taskInfo.getmPassFlag() == 4);
            boolean isExpired = (expiredCTime * 1000) < System.currentTimeMillis() || ((null != taskInfo) &&
                    (taskInfo.getmPassFlag() == 5));
            boolean isSuccess = (null != taskInfo) && (taskInfo.getmPassFlag() == 6);

            if (item.getSubmitState() == GTRoadpackSubmitStatus.DEFAULT && isCheckPass && !isExceedSubmit && !isExpired
                    && !isSuccess) {
                ++result;
            }
        }

        return result;
    }

    public @RoadRecordFragment.BatchState
    int getBatchState() {
        return batchState;
    }

    /**
     * Counts items whose submit state is still DEFAULT; an empty list gives 0.
     */
    public int countDefaultStatus() {
        int result = 0;

        for (RoadSubmitModel item : items) {
            if (item.getSubmitState() == GTRoadpackSubmitStatus.DEFAULT) {
                ++result;
            }
        }

        return result;
    }

    /**
     * Returns a new list of the checked items in list order, empty when none are checked.
     */
    public List<RoadSubmitModel> getSelectedItems() {
        List<RoadSubmitModel> result = new ArrayList<>();

        for (RoadSubmitModel item : items) {
            if (item.isChecked()) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * 批量模式
     *
     * @return 是否处于批量模式
     */
    public boolean isBatchMode() {
        // Any non-zero state counts, including 3 and the values handled by getView's default
        // branch.
        return batchState != 0;
    }

    /**
     * 移除任务
     * <p>
     * 根据任务ID从列表中移除任务数据
     *
     * @param id 任务ID
     */
    public void removeTask(String id) {
        // Removes only the first item whose id matches, and id must be non-null because equals is
        // called on it. Breaking right after remove ends the for-each before its iterator would
        // throw ConcurrentModificationException.
        for (RoadSubmitModel item : items) {
            if (id.equals(item.getTaskId())) {
                items.remove(item);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void removeTasks(Set<String> ids) {
        // Matches are collected first and removed afterwards with removeAll, since removing inside
        // the for-each would fail. Every item whose id is in the set is removed, including items
        // that share an id.
        List<RoadSubmitModel> removedItems = new ArrayList<>();

        for (RoadSubmitModel item : items) {
            if (ids.contains(item.getTaskId())) {
                removedItems.add(item);
            }
        }

        items.removeAll(removedItems);
        notifyDataSetChanged();
    }

    /**
     * 设置批量模式
     *
     * @param mode 批量模式
     */
    public void setBatchState(@RoadRecordFragment.BatchState int mode) {
        // Rebinding all rows recomputes mark visibility, enable flags and the submit controls for
        // the new state; checked flags are left as they are.
        batchState = mode;
        notifyDataSetChanged();
    }

    /**
     * 选择或取消所有的任务
     *
     * @param flag true选中，false取消
     */
    public void selectAll(boolean flag) {
        for (RoadSubmitModel item : items) {
            PoiRoadTaskInfo poiInfo = item.getRoadTaskInfo();
            RoadAuditModel taskInfo = item.getRoadAuditModel();

            long expiredCTime;
            if (null != taskInfo) {
                expiredCTime = taskInfo.getmFinishTime();
            } else {
                expiredCTime = poiInfo.getmExpiredCTime();
            }
            boolean isCheckPass = ((null != poiInfo) && poiInfo.isCheckedPass());
            boolean isExceedSubmit = (null != taskInfo) && (taskInfo.getmPassFlag() == 4);
            boolean isExpired = (expiredCTime * 1000) < System.currentTimeMillis() || ((null != taskInfo) &&
                    (taskInfo.getmPassFlag() == 5));
            boolean isSuccess = (null != taskInfo) && (taskInfo.getmPassFlag() == 6);
            // In state 2, items that would not be counted by countSubmittable are skipped, so
            // selectAll(false) leaves them checked if they were. In every other state each item
            // gets the flag.
            if (2 == batchState && !(item.getSubmitState() == GTRoadpackSubmitStatus.DEFAULT && isCheckPass
                    && !isExceedSubmit && !isExpired && !isSuccess)) {
                continue;
            }
            
            item.setChecked(flag);
        }

        notifyDataSetChanged();
    }

    /**
     * 选择某个列表项
     *
     * @param position 列表下标
     */
    public void selectItem(int position) {
        // Only ever checks, never unchecks, and a position outside the list changes nothing. In
        // state 2 the item is skipped unless the pass, limit, expiry and success tests allow it.
        // Unlike selectAll, the submit state is not tested here.
        for (int index = 0; index < items.size(); index++) {
            if (position == index) {
                RoadSubmitModel item = items.get(index);
                PoiRoadTaskInfo poiInfo = item.getRoadTaskInfo();
                RoadAuditModel taskInfo = item.getRoadAuditModel();
                long expiredCTime;
                if (null != taskInfo) {
                    expiredCTime = taskInfo.getmFinishTime();
                } else {
                    expiredCTime = poiInfo.getmExpiredCTime();
                }
                boolean isCheckPass = ((null != poiInfo) && poiInfo.isCheckedPass());
                boolean isExceedSubmit = (null != taskInfo) && (taskInfo.getmPassFlag() == 4);
                boolean isExpired = (expiredCTime * 1000) < System.currentTimeMillis() || ((null != taskInfo) &&
                        (taskInfo.getmPassFlag() == 5));
                boolean isSuccess = (null != taskInfo) && (taskInfo.getmPassFlag() == 6);
                if (2 == batchState && !(isCheckPass && !isExceedSubmit && !isExpired && !isSuccess)) {
                    continue;
                }
                item.setChecked(true);
            }
        }

        notifyDataSetChanged();
    }
}
