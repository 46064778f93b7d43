/*
 * Submits a batch of area task records one area at a time, with progress, interruption,
 * network-change and result dialogs along the way. submitAllTaskData is the entry point: it checks
 * connectivity, resets state and asks for confirmation, and it adds a second confirmation when
 * OtherUtil.getCheckNetWork returns anything but 1. submitData starts a
 * RewardSubmitMultiSingleController for the head of areaInfoList, and that controller reports back
 * through the ICurrentTaskSubmitState callbacks here. Each callback updates the shared counters,
 * then removes the head and continues or shows the final result dialog. Cancel and interrupt paths
 * set submitCanceled to stop the chain, and the resume paths restart it from the current head.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.dialog.CPRewardSubmitAllDialog;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.ICurrentTaskSubmitState;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitCommonController;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CPRewardSubmitAllController  extends TaskSubmitCommonController implements ICurrentTaskSubmitState, CPRewardSubmitAllDialog.OnCanceledListener{
	/**
	 * Queue of areas still to submit, and its head is the area in progress. The constructor stores
	 * the caller's list itself, so each remove(0) here also changes that list.
	 */
	private ArrayList<AreaGetTaskInfo> areaInfoList = new ArrayList<AreaGetTaskInfo>();
	private Handler handler;
	private int consumerId;
	private CPRewardSubmitAllDialog submittingAllDialog;
	/**
	 * Fixed to the queue size when a batch starts. The completion checks compare doneCount against
	 * it.
	 */
	private int totalCount;  //总共需要提交的记录总数
	private int doneCount;   //已经提交的记录数
	private int successCount;
	private int failCount;
	/**
	 * A new instance is made for each area in submitData. The cancel and resume paths write
	 * mHasCanceled on whichever instance is current.
	 */
	public RewardSubmitMultiSingleController submitController;//允许外部停止
	/**
	 * Checked at the top of submitData, so once this is true no further area is started until a
	 * resume path clears it.
	 */
	private boolean submitCanceled;//是否无需提交
	private CPSubmitResultDialog submitResultDialog;
	/**
	 * Holds one entry per finished or interrupted area, plus the placeholders that
	 * showSubmitResultDialog adds.
	 */
	private ArrayList<TaskSubmitResult> submitResults = new ArrayList<TaskSubmitResult>();
	
	private CPCommonDialog confirmSubmitDialog;
	private CPCommonDialog breakOffDialog;
	/**
	 * The interrupt dialog and its listener are built only once, so the listener reads this field
	 * rather than a captured parameter and always sees the latest interruption.
	 */
	private TaskSubmitResult breakOffSubmitResult;
	private CPCommonDialog wifiChangeDialog;
	public static interface ISubmitStateListener
	{
		public void onSubmitState();
	}
	private ISubmitStateListener submitStateListener;
	public CPRewardSubmitAllController(Context context, Handler myHandler, int in_consumerId, ArrayList<AreaGetTaskInfo> arrInfo, ISubmitStateListener submitStateListener)
	{
		this.mContext = context;
		this.handler = myHandler;
		this.consumerId = in_consumerId;
		this.areaInfoList = arrInfo;
		this.submitStateListener = submitStateListener;
	}
	
	public void dismissSubmittingAllDialog()
	{
		try{
			if(submittingAllDialog != null)
			{
				submittingAllDialog.dismiss();
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Counts the area in progress, not the finished ones. For example, doneCount 2 and totalCount
	 * 5 gives "3/5 (区域id)".
	 */
	private Spanned buildProgressText(String areaId)
	{
		return Html.fromHtml("<font color=#70d544>" + (doneCount + 1) + "</font>" + "<font color=#666666>/</font><font color=#666666>"
				+ totalCount + "</font><font color=#999999> (区域" + areaId + ")</font>");
	}

	@Override
	public void submitCurStateSuccess(TaskSubmitResult submitResult) {
		successCount++;
		doneCount++;
		submitResults.add(submitResult);
		if(totalCount == doneCount)
		{
			dismissSubmittingAllDialog();
			showSubmitResultDialog();
		}else
		{
			areaInfoList.remove(0);
			submitData();
		}
	}

	@Override
	public void submitCurStateFailed(TaskSubmitResult submitResult) {
		failCount++;
		doneCount++;
		submitResults.add(submitResult);
		if(totalCount == doneCount)
		{
			dismissSubmittingAllDialog();
			showSubmitResultDialog();
		}else
		{
			areaInfoList.remove(0);
			submitData();
		}
	}
	
	/**
	 * Replaces the queue but leaves totalCount as it is, so it does not change the size of a batch
	 * already running.
	 */
	public void setmArrInfo(ArrayList<AreaGetTaskInfo> mArrInfo) {
		this.areaInfoList = mArrInfo;
	}

	@Override
	public void submitCurProgress(double value, String areaId) {
		submittingAllDialog.setProgress(value, buildProgressText(areaId));
	}
	
	/**
	 * A new dialog is built on each call. Only the positive button starts the batch.
	 */
	private void showWifiConfirmDialog()
	{
		CPCommonDialog dialog = new CPCommonDialog(mContext);
		dialog.prepareCustomTwoBtnDialog(null, mContext.getResources().getString(R.string.packdata_check_wifi_text), 
				mContext.getResources().getString(R.string.reward_submit_ok),
				mContext.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
					
					@Override
					public void onPositiveButtonPressed() {
						MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_WIFICONFIRM", "1");
						dialog.dismiss();
						submitAllData();
					}
					
					@Override
					public void onNegativeButtonPressed() {
						MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_WIFICONFIRM", "2");
						dialog.dismiss();
					}
				}).showDelay();
	}
	
	/**
	 * Matches on the result's taskName field. showSubmitResultDialog passes area ids here.
	 */
	private boolean hasSubmitResult(String taskName)
	{
		for(TaskSubmitResult result: submitResults)
		{
			if(result.taskName.equals(taskName))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Built once and then only re-shown while it exists. Its button clears the field and notifies
	 * submitStateListener.
	 */
	public void showSubmitResultDialog()
	{
		if(submitResultDialog == null)
		{
			// After a cancel, areas that were never reached are still queued. Each one without a
			// result gets a placeholder, so the dialog lists every area of the batch.
			for(AreaGetTaskInfo info: areaInfoList)
			{
				if(!hasSubmitResult(info.getmAreaId()))
				{
					TaskSubmitResult result = new TaskSubmitResult(info.getmAreaId(),1,0,0,0);
					submitResults.add(result);
				}
			}
			submitResultDialog = new CPSubmitResultDialog(mContext, mContext.getResources().getString(R.string.reward_record_area), buildResultText() , submitResults);
			submitResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
				
				@Override
				public void onPressed() {
					submitResultDialog.dismiss();
					submitResultDialog = null;
					if(submitStateListener != null)
					{
						submitStateListener.onSubmitState();
					}
				}
			});
			submitResultDialog.setCancelable(false);
			submitResultDialog.show();
		}else if(!submitResultDialog.isShowing())
		{
			submitResultDialog.show();
		}
	}
	
	private Spanned buildResultText()
	{
		return Html.fromHtml("<font color=#666666>任务提交成功"
				+ "</font><font color=#fe8b07>" +
				successCount + "</font><font color=#666666>个,失败</font>" + "<font color=#ff3b60>" +
				failCount + "</font><font color=#666666>个</font>");
	}
	
	/**
	 * The positive button ends the batch and records the interrupted result without touching the
	 * counters. The negative button clears the cancel flags and resubmits the current head, which
	 * is the interrupted area because only the completion callbacks remove it.
	 */
	private void showBreakOffDialog(final TaskSubmitResult submitResult)
	{
		MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF");
		breakOffSubmitResult = submitResult;
		if(breakOffDialog == null)
		{
			breakOffDialog = new CPCommonDialog(mContext);
			breakOffDialog.setCanceledOnTouchOutside(false);
			breakOffDialog.setCancelable(false);
			breakOffDialog.prepareCustomTwoBtnDialog(null, mContext.getResources().getString(R.string.reward_rec_interrupt_all), mContext.getResources().getString(R.string.reward_submit_ok),
					mContext.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
						
						@Override
						public void onPositiveButtonPressed() {
							MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM", "1");
							submitCanceled = true;
							submitController.mHasCanceled = true;
							breakOffDialog.dismiss();
							submitResults.add(breakOffSubmitResult);
							showSubmitResultDialog();
						}
						
						@Override
						public void onNegativeButtonPressed() {
							MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM", "2");
							submitCanceled = false;
							submitController.mHasCanceled = false;
							breakOffDialog.dismiss();
							if(areaInfoList != null && areaInfoList.size() > 0)
							{
								showSubmittingAllDialog(areaInfoList.get(0).getmAreaId());
								submitData();
							}
						}
					});
			breakOffDialog.showDelay();
		}else if(!breakOffDialog.isShowing())
		{
			breakOffDialog.showDelay();
		}
	}
	
	private void resetNum()
	{
		successCount = 0;
		failCount = 0;
		totalCount = 0;
		doneCount = 0;
	}
	
	/**
	 * Does nothing on a null or empty queue. Otherwise it fixes totalCount before the first area
	 * starts.
	 */
	private void submitAllData()
	{
		if(areaInfoList != null && areaInfoList.size() > 0)
		{
			totalCount = areaInfoList.size();
			submitCanceled = false;
			showSubmittingAllDialog(areaInfoList.get(0).getmAreaId());
			submitData();
		}
	}
	
	/**
	 * The dialog is created once and reused on later calls.
	 */
	private void showSubmitConfirmDialog()
	{
		MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_NAMEEDIT_CONFIRM");
		if(confirmSubmitDialog == null)
		{
			confirmSubmitDialog = new CPCommonDialog(mContext);
			confirmSubmitDialog.prepareCustomTwoBtnDialog(null, mContext.getResources().getString(R.string.reward_rec_submit_all_alert),mContext.getResources().getString(R.string.reward_submit_ok),
					mContext.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
						
						@Override
						public void onPositiveButtonPressed() {
							confirmSubmitDialog.dismiss();
							if(1 != OtherUtil.getCheckNetWork(mContext))
							{
								showWifiConfirmDialog();
							}else
							{
								submitAllData();
							}
						}
						
						@Override
						public void onNegativeButtonPressed() {
							confirmSubmitDialog.dismiss();
						}
					});
			confirmSubmitDialog.show();
		}else if(!confirmSubmitDialog.isShowing())
		{
			confirmSubmitDialog.show();
		}
	}
	
	/**
	 * Without a connection only a toast is shown. Otherwise mWifiState, the counters and the
	 * results are cleared before the confirm dialog, so a new batch starts from zero.
	 */
	public void submitAllTaskData()
	{
		if(!NetworkUtils.isConnect(mContext))
		{
			CPRewardSubmitConst.showToast(mContext, mContext.getResources().getText(R.string.poi_no_netwrok).toString());
		}else
		{
			this.mWifiState = 0;
			resetNum();
			submitResults.clear();
			showSubmitConfirmDialog();
		}
		
	}
	
	/**
	 * Stops the chain by flagging both this controller and the current per-area controller, and
	 * hides the progress dialog.
	 */
	private void cancelSubmit()
	{
		submitCanceled = true;
		submitController.mHasCanceled = true;
		dismissSubmittingAllDialog();
	}
	
	/**
	 * Returns silently when the batch is canceled or the queue is empty. Otherwise the head area
	 * is handed to a new per-area controller.
	 */
	private void submitData()
	{
		if(submitCanceled)
		{
			return;
		}
		if(areaInfoList != null && areaInfoList.size() > 0)
		{
			submitController = new RewardSubmitMultiSingleController(mContext, handler, consumerId, areaInfoList.get(0), this);
			submitController.trySubmitTaskData();
		}
	}

	@Override
	public void submitCurStateInterrupt(TaskSubmitResult submitResult) {
		showBreakOffDialog(submitResult);
	}

	/**
	 * Hides the progress dialog first so the network-change prompt is the only dialog showing.
	 */
	@Override
	public void submitCurStateNetChange(TaskSubmitResult submitResult) {
		dismissSubmittingAllDialog();
		showNetChangeDialog(submitResult);
	}
	private void showNetChangeDialog(final TaskSubmitResult submitResult)
	{
		// The listener captures this call's submitResult, so both buttons set the field to null. A
		// later network change then builds a new dialog with its own result.
		if(wifiChangeDialog == null)
		{
			wifiChangeDialog = new CPCommonDialog(mContext);
			wifiChangeDialog.setCanceledOnTouchOutside(false);
			wifiChangeDialog.setCancelable(false);
			wifiChangeDialog.prepareCustomTwoBtnDialog(null,mContext.getResources().getString(R.string.task_submit_wifi_change), mContext.getResources().getString(R.string.reward_submit_ok),
					mContext.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
						
						@Override
						public void onPositiveButtonPressed() {
							// Resumes from the current head, which is the area that was cut off.
							MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM", "1");
							wifiChangeDialog.dismiss();
							mWifiState = 0;
							wifiChangeDialog = null;
							submitCanceled = false;
							if(areaInfoList != null && areaInfoList.size() > 0)
							{
								showSubmittingAllDialog(areaInfoList.get(0).getmAreaId());
								submitData();
							}
						}
						
						@Override
						public void onNegativeButtonPressed() {
							// Counts the cut-off area as failed and ends the batch. Areas that
							// were never reached get placeholders in showSubmitResultDialog.
							MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM", "2");
							mWifiState = 0;
							wifiChangeDialog.dismiss();
							wifiChangeDialog = null;
							failCount++;
							doneCount++;
							submitResults.add(submitResult);
							showSubmitResultDialog();
						}
					});
			wifiChangeDialog.showDelay();
		}else if(!wifiChangeDialog.isShowing())
		{
			wifiChangeDialog.showDelay();
		}
	}
	
	/**
	 * Acts only while a network-change prompt is pending. It closes the prompt and resumes from
	 * the head, as the positive button does.
	 */
	@Override
	public void onWifiStateConnected(){
		if(wifiChangeDialog != null)
		{
			wifiChangeDialog.dismiss();
			mWifiState = 0;
			wifiChangeDialog = null;
			submitCanceled = false;
			if(areaInfoList != null && areaInfoList.size() > 0)
			{
				showSubmittingAllDialog(areaInfoList.get(0).getmAreaId());
				submitData();
			}
		}
	}
	
	/**
	 * The dialog instance is kept and reused. The progress is reset to 0 and the cancel listener
	 * is set only when it is not already showing, and a system cancel such as back stops the
	 * batch.
	 */
	private void showSubmittingAllDialog(String areaId)
	{
		if(submittingAllDialog == null)
		{
			submittingAllDialog = new CPRewardSubmitAllDialog(mContext);
			submittingAllDialog.setCanceledListener(this);
		}
		if(!submittingAllDialog.isShowing())
		{
			submittingAllDialog.show();
			submittingAllDialog.setProgress(0, buildProgressText(areaId));
			submittingAllDialog.setCanceledOnTouchOutside(false);
			submittingAllDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelSubmit();
				}
			});
		}
		
	}

	@Override
	public void onCanceled() {
		cancelSubmit();
	}
}
