/*
 * Renders road tasks as list rows and controls which rows can be selected in batch mode or
 * submitted one at a time. A row is eligible when its task info has passed the check, its audit
 * pass flag is not 4, 5 or 6, and its end time has not passed. The same four-part test is repeated
 * in getAvailableForSubmitCount, getView, setSelectAll and setSelectItem, so these must change
 * together. batchState is shared by all rows: 0 hides the selection marks, and setBatchState and
 * the selection methods change the shared model list and then call notifyDataSetChanged to redraw
 * it. The submit button first checks that reward and road-pack submissions are idle, may confirm
 * when WiFi is off, clears the row's failure reason, and then queues the task with
 * GTRoadSubmitManager.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordFragment;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitModel;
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
import java.util.Set;

public class RoadSubmitAdapter extends
		RecordAbstractAdapter<RoadSubmitModel> {

	/**
	 * Created on the first click made without WiFi while the reminder is on, then reused for later
	 * clicks.
	 */
	private CPCommonDialog	wifiDialog;

	/**
	 * 0 means not in batch mode (see isInBatchState). In getView, 2 allows only fully eligible
	 * rows to be marked, 3 allows any row that is not queued or submitting, and other non-zero
	 * values enable every mark.
	 */
	@RoadRecordFragment.BatchState
	private int				batchState;

	public RoadSubmitAdapter(Context context,
			List<RoadSubmitModel> list) {
		super(context, list);
	}

	/**
	 * Counts rows that are idle (DEFAULT) and eligible. A row with no audit model must have task
	 * info, because its expiry time is then read from the task info.
	 */
	public int getAvailableForSubmitCount() {
		int count = 0;
		for (RoadSubmitModel model : mList) {
			PoiRoadTaskInfo roadTaskInfo = model.getRoadTaskInfo();
			RoadAuditModel roadAuditModel = model.getRoadAuditModel();
			long roadEndTime = roadAuditModel != null ? roadAuditModel
					.getmFinishTime() : roadTaskInfo.getmExpiredCTime();

			boolean isPassedCheck = roadTaskInfo != null
					&& roadTaskInfo.isCheckedPass();
			boolean isReported = roadAuditModel != null
					&& roadAuditModel.getmPassFlag() == 4;
			// End times are in seconds and are scaled to milliseconds before being compared with
			// the clock. For example, 1,700,000,000 becomes 1,700,000,000,000 ms. Pass flag 5
			// marks a row as overdue whatever its time.
			boolean isOverdue = roadEndTime * 1000 < System
					.currentTimeMillis()
					|| (roadAuditModel != null && roadAuditModel.getmPassFlag() == 5);
			boolean isCompleted  = roadAuditModel != null && roadAuditModel.getmPassFlag() == 6;
			// Rows that are WAITING or SUBMITTING are already in the queue, so they are left out
			// of the count.
			if (model.getSubmitState() == GTRoadpackSubmitStatus.DEFAULT) {
				if (isPassedCheck && !isReported && !isOverdue &&  !isCompleted) {
					count++;
				}
			}
		}
		return count;
	}
	
	@RoadRecordFragment.BatchState
	public int getBatchState() {
		return batchState;
	}
	
	/**
	 * Counts every idle row without applying the eligibility test, so the result can be larger
	 * than getAvailableForSubmitCount.
	 */
	public int getBatchableCount() {
		int count = 0;
		for (RoadSubmitModel model : mList) {
			if (model.getSubmitState() == GTRoadpackSubmitStatus.DEFAULT) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Returns a new list, but it holds the same model objects as the adapter, so changing them
	 * changes the rows.
	 */
	public List<RoadSubmitModel> getSelectItems() {
		List<RoadSubmitModel> list = new ArrayList<RoadSubmitModel>();
		for (RoadSubmitModel model : mList) {
			if (model.isChecked()) {
				list.add(model);
			}
		}
		return list;
	}
	
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// 缓存item中所有view
		ViewHolder viewHolder = null;
		// The row is inflated only when there is no recycled view. The holder is stored with
		// setTag so that later binds skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.road_record_item_submit, null);

			viewHolder.progressLayout = (SubmitAllProgressLayout)convertView.findViewById(R.id.sapl_progress_layout);
			viewHolder.markImage = (ImageView) convertView
					.findViewById(R.id.iv_record_mark);
			// 任务名称
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_record_name);
			// 任务收益
			viewHolder.incomeText = (TextView) convertView
					.findViewById(R.id.tv_record_income);
			// 提交里程
			viewHolder.mileText = (TextView) convertView
					.findViewById(R.id.tv_record_mile);
			// 完成率
			viewHolder.finishRateText = (TextView) convertView
					.findViewById(R.id.tv_record_finish_rate);
			// 是否悬赏
			viewHolder.rewardFlag = (ImageView) convertView
					.findViewById(R.id.iv_record_reward_flag);
			// 是否有门
			viewHolder.doorFlag = (ImageView) convertView
					.findViewById(R.id.iv_record_door_flag);
			// 是否检测通过
			viewHolder.checkPassFlag = (ImageView) convertView
					.findViewById(R.id.iv_record_check_pass);
			// 完成任务时间
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_record_time);
			// 提交按钮
			viewHolder.submitButton = (Button) convertView
					.findViewById(R.id.btn_record_submit);
			// 提交状态Text
			viewHolder.submitStateText = (TextView) convertView
					.findViewById(R.id.tv_record_submit_state);
			// 失败原因的父布局
			viewHolder.failedLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_record_faild);
			// 失败原因
			viewHolder.failedText = (TextView) convertView
					.findViewById(R.id.tv_record_faild);
			// 是否建筑周边
			viewHolder.buildFlag = (ImageView) convertView
					.findViewById(R.id.iv_record_build_flag);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// When an audit model exists, the id and end time come from it. Otherwise they come from
		// the task info.
		final RoadSubmitModel model = mList.get(position);
		final RoadAuditModel roadAuditModel = model.getRoadAuditModel();
		final PoiRoadTaskInfo roadTaskInfo = model.getRoadTaskInfo();
		String roadId = roadAuditModel != null ? roadAuditModel
				.getmRoadId() : roadTaskInfo.getmRoadId();
		long roadEndTime = roadAuditModel != null ? roadAuditModel
				.getmFinishTime() : roadTaskInfo.getmExpiredCTime();

		// This is set again after the flags are computed, and the reason logic below can still
		// disable it.
		viewHolder.submitButton.setEnabled(roadTaskInfo != null);
		final boolean isSubmiting = !model.getSubmitState().equals(
				GTRoadpackSubmitStatus.DEFAULT);
		final boolean isPassedCheck = roadTaskInfo != null
				&& roadTaskInfo.isCheckedPass();
		final boolean isReported = roadAuditModel != null
				&& roadAuditModel.getmPassFlag() == 4;
		final boolean isOverdue = roadEndTime * 1000 < System
				.currentTimeMillis()
				|| (roadAuditModel != null && roadAuditModel.getmPassFlag() == 5);
		boolean isCompleted  = roadAuditModel != null && roadAuditModel.getmPassFlag() == 6;
		
		// 显示选择项
		viewHolder.markImage.setSelected(model.isChecked());
		// The mark and background are reset on every bind because recycled views keep the state of
		// their previous row.
		viewHolder.markImage.setVisibility(View.GONE);
		convertView.setBackgroundColor(Color.WHITE);
		convertView.setBackgroundResource(R.color.white);
		// In mode 0 the mark stays hidden and disabled. In 3 it is shown and enabled unless the
		// row is queued. In 2 it is shown only for eligible idle rows, and other rows get the grey
		// background. Any other mode leaves the mark hidden but enabled.
		switch (batchState) {
		case 0:
			viewHolder.markImage.setEnabled(false);
			model.setEnable(false);
			break;
		case 3:
			viewHolder.markImage.setVisibility(View.VISIBLE);
			viewHolder.markImage.setEnabled(!isSubmiting);
			break;
		case 2:
			viewHolder.markImage.setVisibility(View.VISIBLE);
			boolean enableForSubmit = !isSubmiting && isPassedCheck
					&& !isReported && !isOverdue && !isCompleted;
			viewHolder.markImage.setEnabled(enableForSubmit);
			convertView
					.setBackgroundResource(enableForSubmit ? R.color.white
							: R.color.Color_J);
			break;
		default:
			viewHolder.markImage.setEnabled(true);
			break;
		}
		// The mark's final enabled state is copied onto the model so other code can read it
		// without the view.
		model.setEnable(viewHolder.markImage.isEnabled());


		// 是否显示提交按钮
		viewHolder.submitButton
				.setVisibility(!isInBatchState() && !isSubmiting ? View.VISIBLE
						: View.GONE);
		// 是否显示提交状态
		viewHolder.submitStateText
				.setVisibility(!isInBatchState() && isSubmiting ? View.VISIBLE
						: View.GONE);
		// 当前提交状态
		String submitStateText = "";
		// Outside batch mode, idle rows show the submit button, while queued rows show this status
		// text in its place.
		switch (model.getSubmitState()) {
		case WAITING:
			submitStateText = "等待";
			break;
		case SUBMITTING:
			submitStateText = "提交中";
			break;
		case DEFAULT:
		default:
			break;
		}
		viewHolder.submitStateText.setText(submitStateText);

		// 获取类型
		String type = "";
		if(roadTaskInfo != null ){
			type = roadTaskInfo.getSpaceType();
		}
		// A missing task info, or an unknown or null space type, falls back to the road prefix.
		if ("inner".equals(type)) {
			viewHolder.nameText.setText("院内" + roadId);
		} else if ("street".equals(type)) {
			viewHolder.nameText.setText("街边" + roadId);
		} else {
			viewHolder.nameText.setText("道路" + roadId);
		}

		// 是否悬赏
		int typeInt = roadAuditModel != null ? roadAuditModel.getTaskType()
				: roadTaskInfo.getmTaskType();
		// Task type comes from the audit model when there is one. Otherwise it comes from the task
		// info.
		viewHolder.rewardFlag
				.setVisibility(typeInt == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD ? View.VISIBLE
						: View.GONE);
		// 是否检测通过
		viewHolder.checkPassFlag
				.setVisibility(roadTaskInfo != null
						&& roadTaskInfo.isCheckedPass() ? View.VISIBLE
						: View.GONE);
		// 是否有门
		viewHolder.doorFlag.setVisibility(roadTaskInfo != null
				&& roadTaskInfo.mStreetGate == 1 ? View.VISIBLE : View.GONE);
		// 完成截止时间
		viewHolder.timeText
				.setText(roadTaskInfo == null ? ""
						: ("请于"
								+ mDateFormat2.format(roadEndTime * 1000L) + "前完成"));
		// 是否在建筑周边
		viewHolder.buildFlag.setVisibility(roadTaskInfo != null
				&& roadTaskInfo.isBuildAround() ? View.VISIBLE : View.GONE);

		// Recycled row views keep text from earlier rows. Clear these fields here because they
		// are only filled in for some rows.
		viewHolder.incomeText.setText("");
		viewHolder.mileText.setText("");
		viewHolder.finishRateText.setText("");
		if (roadTaskInfo != null) {
			// Price mode 1 shows mileage, finish rate and the audited price. Any other mode shows
			// only the task's total price.
			if (roadTaskInfo.getPriceMode() == 1) { // 按里程
				viewHolder.mileText.setText(roadTaskInfo.getmPassMiles());

				// 完成率
				float finishRate = roadAuditModel != null ? roadAuditModel
						.getFinishRate() : roadTaskInfo.getFinishRate();

				// 拍摄率与上报率
				StringBuilder finishRateText = new StringBuilder();
				// A finish rate of 0.853 with a report rate of 0.2 gives "(拍摄85%+上报20%)". A
				// negative finish rate shows "--", and a report rate of zero or less adds nothing.
				finishRateText
						.append("(")
						.append("拍摄")
						.append(finishRate < 0 ? "--" : String.format("%.0f%s",
								finishRate * 100, "%"))
						.append(roadAuditModel == null
								|| roadAuditModel.getReportRate() <= 0 ? ""
								: String.format("%s%.0f%s", "+上报",
										roadAuditModel.getReportRate() * 100,
										"%")).append(")");
				viewHolder.finishRateText.setText(finishRateText.toString());

				// 设置预计收益
				String income = roadAuditModel != null
						&& roadAuditModel.getPrice() >= 0
						? "预计"
								+ String.format("%.2f",
										roadAuditModel.getPrice()) + "元"
						: "预计--元";
				// The colour span runs from index 2 to length-1 so that only the amount is
				// coloured. For "预计12.50元" (length 8), the span [2,7) covers "12.50".
				SpannableString ss = new SpannableString(income);
				int spanStartPos = 2;
				int spanEndPos = ss.length() - 1;
				int color = mContext.getResources().getColor(
						R.color.suggest_item_find);
				ss.setSpan(new ForegroundColorSpan(color), spanStartPos,
						spanEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.incomeText.setText(ss);
			} else {// 按任务
				String income = roadTaskInfo.getmTotalPrice();
				// The price string may be empty or the literal text "null". Both show "--".
				if (TextUtils.isEmpty(income) || "null".equals(income)) {
					income = "--";
				}
				SpannableString ss = new SpannableString("预计" + income + "元");
				int spanStartPos = 2;
				int spanEndPos = ss.length() - 1;
				int color = mContext.getResources().getColor(
						R.color.suggest_item_find);
				ss.setSpan(new ForegroundColorSpan(color), spanStartPos,
						spanEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.incomeText.setText(ss);
			}
		}

		// This sets the base enabled state for the submit button. The reason checks below can only
		// disable it further.
		viewHolder.submitButton.setEnabled(isPassedCheck && !isReported
				&& !isOverdue &&  !isCompleted);

		// A reason is worked out only while the model has none. Once set, it is kept across
		// redraws until a submit click clears it. The checks run in order: invalid (no task info
		// or flag 4), finished (flag 6), expired, then submit-failure codes.
		if (TextUtils.isEmpty(model.getReason())) {
			if (roadTaskInfo == null
					|| (roadAuditModel != null && roadAuditModel.getmPassFlag() == 4)) {
				model.setReason(mContext.getResources().getString(
						R.string.reward_record_task_invalid));
				viewHolder.submitButton.setEnabled(false);
			}// 已完成状态 
			else if (roadAuditModel != null
					&& roadAuditModel.getmPassFlag() == 6) {
				model.setReason(mContext.getResources().getString(
						R.string.reward_record_task_finished));
				viewHolder.submitButton.setEnabled(false);
			}
			// 已过期
			else if (roadEndTime * 1000 < System.currentTimeMillis()
					|| (roadAuditModel != null && roadAuditModel.getmPassFlag() == 5)) {
				model.setReason(mContext.getResources().getString(
						R.string.reward_record_area_expired));
				viewHolder.submitButton.setEnabled(false);
			} else {
				// Task info is non-null here because the first branch caught null. Failure codes 1
				// to 3 set a reason but leave the button enabled, so the user can submit again.
				if(1 == roadTaskInfo.getmSubmitFailedState()){
					model.setReason("提交失败：图片丢失");
				}
				else if(2 == roadTaskInfo.getmSubmitFailedState()){
					model.setReason("提交失败：检测未通过");
				}
				else if(3 == roadTaskInfo.getmSubmitFailedState()
						&& model.getSubmitState() != GTRoadpackSubmitStatus.WAITING &&  model.getSubmitState() != GTRoadpackSubmitStatus.SUBMITTING ){
					model.setReason("提交失败，请重新提交");
				}
				else if(!roadTaskInfo.isCheckedPass()){
					viewHolder.submitButton.setEnabled(false);
				}
			}
		}
		viewHolder.failedText.setText(model.getReason());
		viewHolder.failedLayout.setVisibility(TextUtils.isEmpty(model
				.getReason()) ? View.GONE : View.VISIBLE);
		
		// Progress is a fraction scaled to the range 0–100. For example, 0.42 becomes 42 out of
		// 100.
		viewHolder.progressLayout.setProgress((int)(model.getProgress() * 100) , 100);

		// A new listener is attached on every bind. It captures this position's model, so a
		// recycled button always acts on the row it currently shows.
		viewHolder.submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only one kind of submission may run at a time. Road tasks wait while reward or
				// road-pack submissions are still running.
				if (RewardSubmitAllManager.getInstance().isSubmitting()) {
					Toast.makeText(mContext, "请将悬赏任务提交完成后再提交道路任务", Toast.LENGTH_SHORT).show();
					return;
				}
				if(GTRoadpackSubmitManager.instance().isSubmitting()){
					Toast.makeText(mContext, "请将道路包任务提交完成后再提交道路任务", Toast.LENGTH_SHORT).show();
					return;
				}
				boolean isSystemWifiOpen = OtherUtil
						.isWiFiConnected(mContext);
				boolean isWifiRemindOpen = SettingPreferenceHelper
						.isWifiRemindOpen(mContext);
				// The dialog appears only when WiFi is off and the reminder setting is on.
				// Otherwise the task is queued at once, with the second argument set to the
				// inverse of the reminder setting.
				if (!isSystemWifiOpen && isWifiRemindOpen) {
					if (wifiDialog == null) {
						wifiDialog = new CPCommonDialog(mContext);
					}
					wifiDialog
							.prepareCustomTwoBtnDialog(
									null,
									mContext.getResources()
											.getString(
													R.string.packdata_check_wifi_text),
									mContext.getResources()
											.getString(
													R.string.reward_submit_ok),
									mContext.getResources()
											.getString(
													R.string.reward_submit_cancel),
									new CPCommonDialog.OnDialogButtonsPressedListener() {

										@Override
										public void onNegativeButtonPressed() {
											// Cancelling logs the same event as confirming, but it
											// only closes the dialog and does not queue anything.
											MobclickAgent
													.onEvent(
															mContext,
															"TJ30_ROADTASK_TASK_SUBMIT_WIFICONFIRM",
															"1");
											wifiDialog.dismiss();
										}

										@Override
										public void onPositiveButtonPressed() {
											MobclickAgent
													.onEvent(
															mContext,
															"TJ30_ROADTASK_TASK_SUBMIT_WIFICONFIRM",
															"1");
											// The reason and failure state are cleared before the
											// redraw, so getView works out a fresh reason. The
											// task is queued only after that.
											model.setReason("");
											model.getRoadTaskInfo()
													.setmSubmitFailedState(0);
											notifyDataSetChanged();
											GTRoadSubmitManager
													.instance()
													.pushRoadToSubmitQueue(
															model.getTaskId(),
															true);
											wifiDialog.dismiss();

										}
									}).showDelay();
				} else {
					// The click can only happen with task info present, since the button is
					// disabled when task info is null.
					model.setReason("");
					model.getRoadTaskInfo()
							.setmSubmitFailedState(0);
					notifyDataSetChanged();
					GTRoadSubmitManager.instance()
							.pushRoadToSubmitQueue(model.getTaskId(),
									!isWifiRemindOpen);

				}

			}
		});

		return convertView;
	}
	
	

	public boolean isInBatchState() {
		return batchState != 0;
	}
	
	/**
	 * Only the first row with this id is removed. Leaving the loop right after remove avoids a
	 * ConcurrentModificationException from the iterator. roadTaskId must not be null.
	 */
	public void removeItem(String roadTaskId) {
		for (RoadSubmitModel model : mList) {
			if (roadTaskId.equals(model.getTaskId())) {
				mList.remove(model);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Matching rows are collected first and removed afterwards, so the list is not changed while
	 * it is being iterated. Every row whose id is in the set is removed.
	 */
	public void removeItems(Set<String> items) {
		List<RoadSubmitModel> removed = new ArrayList<RoadSubmitModel>();
		for (RoadSubmitModel model : mList) {
			if (items.contains(model.getTaskId())) {
				removed.add(model);
			}
		}
		mList.removeAll(removed);
		notifyDataSetChanged();
	}
	
	/**
	 * The redraw makes getView apply the new mode to every visible row's mark and buttons.
	 */
	public void setBatchState(@RoadRecordFragment.BatchState int state) {
		batchState = state;
		notifyDataSetChanged();
	}
	
	/**
	 * true selects rows and false clears them. In mode 2, ineligible rows are skipped and keep
	 * their current checked value. In all other modes every row is set, including queued ones.
	 */
	public void setSelectAll(boolean isBatch) {
		for (RoadSubmitModel model : mList) {
			PoiRoadTaskInfo roadTaskInfo = model.getRoadTaskInfo();
			RoadAuditModel roadAuditModel = model.getRoadAuditModel();
			long roadEndTime = roadAuditModel != null ? roadAuditModel
					.getmFinishTime() : roadTaskInfo.getmExpiredCTime();

			boolean isPassedCheck = roadTaskInfo != null
					&& roadTaskInfo.isCheckedPass();
			boolean isReported = roadAuditModel != null
					&& roadAuditModel.getmPassFlag() == 4;
			boolean isOverdue = roadEndTime * 1000 < System
					.currentTimeMillis()
					|| (roadAuditModel != null && roadAuditModel.getmPassFlag() == 5);
			boolean isCompleted  = roadAuditModel != null && roadAuditModel.getmPassFlag() == 6;
			
			if (2 == batchState
					&& (!isPassedCheck || isReported || isOverdue || isCompleted)) {
				continue;
			}
			model.setChecked(isBatch);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Only the row at index position is affected, and a position outside the list changes nothing.
	 * The row is only ever checked, never unchecked, and mode 2 ignores ineligible rows.
	 */
	public void setSelectItem(int position) {
		for (int i = 0; i < mList.size(); ++i) {
			if (position == i) {
				RoadSubmitModel model = mList.get(i);
				PoiRoadTaskInfo roadTaskInfo = model.getRoadTaskInfo();
				RoadAuditModel roadAuditModel = model.getRoadAuditModel();
				long roadEndTime = roadAuditModel != null ? roadAuditModel
						.getmFinishTime() : roadTaskInfo.getmExpiredCTime();

				boolean isPassedCheck = roadTaskInfo != null
						&& roadTaskInfo.isCheckedPass();
				boolean isReported = roadAuditModel != null
						&& roadAuditModel.getmPassFlag() == 4;
				boolean isOverdue = roadEndTime * 1000 < System
						.currentTimeMillis()
						|| (roadAuditModel != null && roadAuditModel.getmPassFlag() == 5);
				boolean isCompleted  = roadAuditModel != null && roadAuditModel.getmPassFlag() == 6;
				
				if (2 == batchState
						&& (!isPassedCheck || isReported || isOverdue || isCompleted)) {
					continue;
				}
				model.setChecked(true);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated and reused on each
	 * rebind.
	 */
	public class ViewHolder {
		// 提交进度
		public SubmitAllProgressLayout  progressLayout;
		// 标记
		public ImageView				markImage;
		// 悬赏Flag
		public ImageView				rewardFlag;
		// 门
		public ImageView				doorFlag;
		// 检测通过
		public ImageView				checkPassFlag;
		// 是否在建筑周边
		public ImageView				buildFlag;
		// 提交状态
		public TextView					submitStateText;
		// 道路名称
		public TextView					nameText;
		// 任务收益
		public TextView					incomeText;
		// 提交里程
		public TextView					mileText;
		// 完成率
		public TextView					finishRateText;
		// 完成任务时限
		public TextView					timeText;
		// 提交按钮
		public Button					submitButton;
		// 失败原因的背景
		public RelativeLayout			failedLayout;
		// 失败原因
		public TextView					failedText;
	}
}
