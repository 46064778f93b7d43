/*
 * Binds road-package records awaiting submission to list rows and starts their submission from
 * each row's button. getView takes name, price, road count and expiry from the audit model when
 * one is present, otherwise from the task info. From these it decides whether the submit button is
 * enabled and which failure reason is cached on the model. The selection helpers read and write
 * checked flags on the shared mList models and refresh the list after each change. The submit
 * click refuses while the reward or road submit managers are busy. Otherwise it queues the package
 * with GTRoadpackSubmitManager, sometimes after a Wi-Fi confirmation dialog.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit;

import android.content.Context;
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
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackSubmitModel;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter
 *   待提交
 */

public class RoadpackSubmitAdapter extends RecordAbstractAdapter<RoadpackSubmitModel> {

  /** 删除状态 */
  private boolean deleteState = false;

  /**
   * 构造方法
   * @param context
   * @param list
   */
  public RoadpackSubmitAdapter(Context context, List<RoadpackSubmitModel> list) {
    super(context, list);
  }

  /**
   * 获取可选的个数
   * @return int
   */
  public int getDeletableCount() {

    // Only DEFAULT-state models are counted, because getView hides the mark icon of any waiting or
    // submitting row, so those rows cannot be picked in delete mode.
    int count = 0;

    for (RoadpackSubmitModel model : mList) {

      if (model.getSubmitState() == GTRoadpackSubmitStatus.DEFAULT) {
        count++;
      }
    }

    return count;
  }

  /** 删除id在idMap中的条目 */
  public void removeItems(Map<String, String> idMap) {
    // Matches are collected first and removed afterwards, since removing from mList inside the
    // for-each loop would throw ConcurrentModificationException; only idMap's keys are checked,
    // and ids not present in the list are skipped.
    List<RoadpackSubmitModel> removeList = new ArrayList<>();
    for (RoadpackSubmitModel submitModel : mList) {
      String id = submitModel.getPackageId();
      if (idMap.containsKey(id)) {
        removeList.add(submitModel);
      }
    }

    mList.removeAll(removeList);
    this.notifyDataSetChanged();
  }

  /** 设置删除状态 */
  public void setDeleteState(boolean state) {
    // The refresh is required because getView reads deleteState to choose between the mark icon,
    // the submit button and the state text.
    deleteState = state;
    this.notifyDataSetChanged();
  }

  /** 是否为删除状态 */
  public boolean isInDeleteState() {
    return deleteState;
  }

  /** 设置选择/清空 */
  public void setSelectAll(boolean flag) {
    // Every model is changed, including rows in submission whose mark icon is hidden.
    for (RoadpackSubmitModel model : mList) {
      model.setChecked(flag);
    }

    this.notifyDataSetChanged();
  }

  /** 设置item选择 */
  public void setSelectItem(int index) {
    // Only the item at index is checked and no other item is unchecked; an index outside 0..size-1
    // checks nothing but still refreshes.
    for (int i = 0; i < mList.size(); ++i) {
      if (index == i) {
        mList.get(i).setChecked(true);
        break;
      }
    }

    this.notifyDataSetChanged();
  }

  /**
   * 获取选中的对象
   *
   * @return List
   */
  public List<RoadpackSubmitModel> getSelectItems() {
    // Returns a new list in list order, empty when nothing is checked.
    List<RoadpackSubmitModel> selectModels = new ArrayList<RoadpackSubmitModel>();
    for (RoadpackSubmitModel model : mList) {
      if (model.isChecked()) {
        selectModels.add(model);
      }
    }

    return selectModels;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // The holder is stored in the row's tag so recycled rows reuse the looked-up views instead of
    // calling findViewById again.
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();

      convertView = LayoutInflater.from(mContext).inflate(R.layout.roadpack_record_item_submit, null);

      holder.progressLayout = (SubmitAllProgressLayout) convertView.findViewById(R.id.sapl_progress_layout);
      holder.markIcon = (ImageView) convertView.findViewById(R.id.iv_record_mark);
      holder.nameText = (TextView) convertView.findViewById(R.id.tv_record_name);
      holder.incomeText = (TextView) convertView.findViewById(R.id.tv_record_income);
      holder.numberText = (TextView) convertView.findViewById(R.id.tv_record_number);
      holder.timeText = (TextView) convertView.findViewById(R.id.tv_record_time);
      holder.submitButton = (Button) convertView.findViewById(R.id.btn_record_submit);
      holder.submitStateText = (TextView) convertView.findViewById(R.id.tv_record_submit_state);
      holder.failedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_record_faild);
      holder.failedText = (TextView) convertView.findViewById(R.id.tv_record_faild);
      holder.clusterTag = convertView.findViewById(R.id.tv_record_is_cluster_task);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    RoadpackSubmitModel model = mList.get(position);
    RoadpackTaskInfo taskInfo = model.getRoadpackTaskInfo();
    RoadpackAuditModel auditModel = model.getRoadpackAuditModel();

    // Audit values win; when auditModel is null, taskInfo is dereferenced on these lines, so such
    // a model must carry a task info.
    String roadpackName = auditModel != null ? auditModel.getPackageName() : taskInfo.getRoadpackName();
    double price = auditModel != null ? auditModel.getTotalPrice() : taskInfo.getTotalPrice();
    int roadCount = auditModel != null ? auditModel.getTaskNumber() : taskInfo.getTotalRoadsNum();
    long expiredTime = auditModel != null ? auditModel.getExpiredTime() : taskInfo.getmExpiredCTime();

    // expiredTime is in seconds and is scaled to milliseconds, e.g. 1700000000 becomes
    // 1700000000000, before comparing with the clock; audited types 4, 5 and 6 match the invalid,
    // expired and finished reasons set below.
    boolean reachLimitCount = model.getTaskCheckedNumber() >= roadCount;
    boolean isUnAuditCheckFailed = auditModel != null && auditModel.getAuditedType() == 4;
    boolean isExpired = expiredTime * 1000 < System.currentTimeMillis() || (auditModel != null && auditModel.getAuditedType() == 5);
    boolean isFinished = auditModel != null && auditModel.getAuditedType() == 6;

    /* 设置提交按钮 */
    if (taskInfo == null || !(reachLimitCount && !isUnAuditCheckFailed && !isExpired && !isFinished)) {
      holder.submitButton.setEnabled(false);
    } else {
      holder.submitButton.setEnabled(true);
    }

    // 设置失败原因
    if (TextUtils.isEmpty(model.getReason())) {

      if (taskInfo == null || (auditModel != null && auditModel.getAuditedType() == 4)) {
        model.setReason(mContext.getResources().getString(R.string.reward_record_task_invalid));
        holder.submitButton.setEnabled(false);
      } else if (expiredTime * 1000 < System.currentTimeMillis() || (auditModel != null && auditModel.getAuditedType() == 5)) {
        model.setReason(mContext.getResources().getString(R.string.reward_record_area_expired));
        holder.submitButton.setEnabled(false);
      } else if (auditModel != null && auditModel.getAuditedType() == 6) {
        model.setReason(mContext.getResources().getString(R.string.reward_record_task_finished));
        holder.submitButton.setEnabled(false);
      } else if (taskInfo.getSubmitFailureCode() == 1) {
        model.setReason("提交失败：图片丢失");
      } else if (taskInfo.getSubmitFailureCode() == 2) {
        model.setReason("提交失败：检测未通过");
      } else if (taskInfo.getSubmitFailureCode() == 3
          && model.getSubmitState() != GTRoadpackSubmitStatus.WAITING
          && model.getSubmitState() != GTRoadpackSubmitStatus.SUBMITTING) {
        model.setReason("提交失败，请重新提交");
      } else if (model.getTaskCheckedNumber() < roadCount) {
        holder.submitButton.setEnabled(false);
      }

    }


    // True for any state other than DEFAULT. In delete mode, idle rows show the mark icon; outside
    // it, idle rows show the button and busy rows the state text. A busy row in delete mode shows
    // none of the three.
    boolean inSubmitting = !model.getSubmitState().equals(GTRoadpackSubmitStatus.DEFAULT);

    /* 选中图标 */
    holder.markIcon.setSelected(model.isChecked());

    /* 状态 - 删除 */
    holder.markIcon.setVisibility(deleteState && !inSubmitting ? View.VISIBLE : View.GONE);

    /* 状态 - 提交 */
    holder.submitButton.setVisibility(!deleteState && !inSubmitting ? View.VISIBLE : View.GONE);

        /* 状态 - 等待，提交中 */
    holder.submitStateText.setVisibility(!deleteState && inSubmitting ? View.VISIBLE : View.GONE);

    String sState = "";
    // Only WAITING and SUBMITTING get a label; any other state leaves the text empty.
    switch (model.getSubmitState()) {
      case WAITING:
        sState = "等待";
        break;
      case SUBMITTING:
        sState = "提交中";
        break;
    }

    // 设置状态
    holder.submitStateText.setText(sState);

    // 道路包名称
    holder.nameText.setText("道路包" + roadpackName);

    // 预计收益
    String myRevenue = "预计" + String.format("%.2f", price) + "元";
    SpannableString MyRevenueSS = new SpannableString(myRevenue);
    int color = mContext.getResources().getColor(R.color.suggest_item_find);
    // The span covers index 2 to length-1, skipping the two-character prefix and the final unit
    // character, e.g. price 12.5 gives a string where "12.50" alone is coloured.
    MyRevenueSS.setSpan(new ForegroundColorSpan(color), 2, MyRevenueSS.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.incomeText.setText(MyRevenueSS);

    // 数量
    String taskString = model.getTaskCheckedNumber() + "/" + roadCount + "条";
    SpannableString taskStringSS = new SpannableString(taskString);
    int taskTextColor = mContext.getResources().getColor(R.color.area_shape_stroke);
    // Only the checked count is coloured, e.g. in "3/10条" just "3".
    taskStringSS.setSpan(new ForegroundColorSpan(taskTextColor), 0, String.valueOf(model.getTaskCheckedNumber()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.numberText.setText(taskStringSS);

    // 截止时间
    String endTime = taskInfo != null ? "请于" + mDateFormat2.format(expiredTime * 1000) + "前完成" : "";
    holder.timeText.setText(endTime);

    // 失败原因
    holder.failedText.setText(model.getReason());
    holder.failedLayout.setVisibility(TextUtils.isEmpty(model.getReason()) ? View.GONE : View.VISIBLE);

    // 进度
    holder.progressLayout.setProgress((int) (model.getProgress() * 100), 100);
    holder.clusterTag.setVisibility(model.isClusterTask() ? View.VISIBLE : View.INVISIBLE);
    // A new listener is bound on every getView so it captures this row's model.
    holder.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_SUBMIT");

        // Submission is refused while reward or road submissions are running, with a toast naming
        // which one must finish.
        if (RewardSubmitAllManager.getInstance().isSubmitting()) {
          Toast.makeText(mContext, "请将悬赏任务提交完成后再提交道路包任务", Toast.LENGTH_SHORT).show();
          return;
        }

        if (GTRoadSubmitManager.instance().isSubmitting()) {
          Toast.makeText(mContext, "请将道路任务提交完成后再提交道路包任务", Toast.LENGTH_SHORT).show();
          return;
        }

        final boolean isWIFIConnect = OtherUtil.isWiFiConnected(mContext);

        //判断是否开启了wifi提示
        boolean isOpen = SettingPreferenceHelper.isWifiRemindOpen(mContext);
        // On Wi-Fi the package is queued at once, passing the inverse of the reminder setting,
        // while the other two paths pass true.
        if (isWIFIConnect) {
          // Reason and failure code are cleared before the refresh so the rebind recomputes the
          // reason from scratch, with code 0 matching none of the failure branches.
          model.setReason("");
          model.getRoadpackTaskInfo().setSubmitFailureCode(0);
          notifyDataSetChanged();
          GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(model.getPackageId(), !isOpen);
          return;
        }

        //如果提示开了，弹出提示框
        if (isOpen) {
          // One dialog is created lazily and reused for every row of this adapter.
          if (dialog == null) {
            dialog = new CPCommonDialog(mContext);
          }
          dialog.prepareCustomTwoBtnDialog(null, mContext.getResources().getString(R.string.packdata_check_wifi_text),
              mContext.getResources().getString(R.string.reward_submit_ok), mContext.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onNegativeButtonPressed() {
              // Cancelling only logs and dismisses, so nothing is queued; both buttons log the
              // same event value.
              MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASKTASK_SUBMIT_WIFICONFIRM", "1");
              dialog.dismiss();
            }

            @Override
            public void onPositiveButtonPressed() {
              MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASKTASK_SUBMIT_WIFICONFIRM", "1");
              model.setReason("");
              model.getRoadpackTaskInfo().setSubmitFailureCode(0);
              notifyDataSetChanged();
              GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(model.getPackageId(), true);
              dialog.dismiss();
            }
          }).showDelay();
        }
        else{//否则直接提交
          model.setReason("");
          model.getRoadpackTaskInfo().setSubmitFailureCode(0);
          notifyDataSetChanged();
          GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(model.getPackageId(), true);
        }
      }
    });
    return convertView;
  }

  /**
   * Holds one row's looked-up views, kept in the row tag by getView.
   */
  private class ViewHolder {

    public ImageView markIcon;

    public TextView nameText;

    public TextView incomeText;

    public TextView numberText;

    public TextView timeText;

    public SubmitAllProgressLayout progressLayout;

    public Button submitButton;

    public TextView submitStateText;

    public RelativeLayout failedLayout;

    public TextView failedText;

    public View clusterTag;
  }

  /**
   * Shared across rows by the submit click handler and created there on first use.
   */
  private CPCommonDialog dialog;

}
