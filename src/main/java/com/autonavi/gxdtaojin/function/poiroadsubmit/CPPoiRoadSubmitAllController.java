/*
 * Runs a batch submission of road tasks one at a time, with confirmation, wifi, interruption and
 * result dialogs around it. submitAllTaskData checks the network and resets the counters, then the
 * confirm dialog leads to submitAllData, with a wifi reminder first when that setting is on.
 * submitData hands the head of taskInfos to a new PoiRoadSubmitMultiSingleController along with
 * this object. The submitCur* overrides count each outcome, drop the head and submit the next task
 * until finishedCount reaches totalCount, and then show the summary. Every dialog callback shares
 * submitCanceled, the counters and taskInfos, so resuming after a net change or an interrupt
 * resubmits whichever task is still at the head.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.dialog.CPRewardSubmitAllDialog;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.tasksubmit.ICurrentTaskSubmitState;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitCommonController;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CPPoiRoadSubmitAllController extends TaskSubmitCommonController implements ICurrentTaskSubmitState, CPRewardSubmitAllDialog.OnCanceledListener {
    /**
     * Called once the user closes the result dialog, so the owning screen can refresh.
     */
    public static interface ISubmitStateListener {
        void onSubmitState();
    }

    // common
    private ArrayList<PoiRoadTaskInfo> taskInfos = new ArrayList<PoiRoadTaskInfo>();
    /**
     * Results in the order the tasks finished. The list is cleared for each batch and completed
     * with placeholders before the summary dialog is built.
     */
    private ArrayList<TaskSubmitResult> submitResults = new ArrayList<TaskSubmitResult>();
    private int successCount;
    private int failCount;
    
    /**
     * Set by a cancel and by the interrupt dialog. submitData checks it first, so a set flag stops
     * the chain of next-task submissions.
     */
    private boolean submitCanceled;
    /**
     * Set to the queue size when a batch starts. finishedCount counts outcomes, and the batch ends
     * when the two are equal.
     */
    private int totalCount;
    private int finishedCount;
    
    // dialog
    private CPCommonDialog breakOffDialog;
    private TaskSubmitResult interruptResult;
    private CPCommonDialog allConfirmDialog;
    private CPSubmitResultDialog submitResultDialog;
    private CPCommonDialog wifiChangeDialog;

    // submit status change listener
    private ISubmitStateListener submitStateListener;

    // 子线程与主线程通信
    private Handler handler;
    /**
     * Passed unchanged to each sub controller.
     */
    private int consumerId;
    private CPRewardSubmitAllDialog rewardSubmitDialog;

    // sub controller
    public PoiRoadSubmitMultiSingleController submitController;
    
    /**
     * Any exception from dismiss is printed and swallowed. The dialog object is kept so
     * showSubmitProgressDialog can show it again.
     */
    public void dismissSubmittingAllDialog() {
        try {
            if (rewardSubmitDialog != null) {
                rewardSubmitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only when a new batch starts. The caller clears submitResults separately.
     */
    private void resetNum() {
        successCount = 0;
        failCount = 0;

        totalCount = 0;
        finishedCount = 0;
    }

    /**
     * Builds the coloured summary from the counters; 3 successes and 1 failure give 任务提交成功3个,失败1个.
     * Tasks that got only a placeholder result are counted in neither number.
     */
    private Spanned buildResultSummary() {
        return Html.fromHtml("<font color=#666666>任务提交成功</font>"
                + "<font color=#fe8b07>" + successCount + "</font>"
                + "<font color=#666666>个,失败</font>"
                + "<font color=#ff3b60>" + failCount + "</font>"
                + "<font color=#666666>个</font>");
    }
    
    /**
     * Shows the position of the task being submitted, one ahead of the finished count. With
     * finishedCount 2 and totalCount 5 it reads 3/5, followed by the road id in parentheses.
     */
    private Spanned buildProgressText(String taskId) {
        return Html.fromHtml("<font color=#70d544>" + (finishedCount+1) + "</font>"
                + "<font color=#666666>/</font>"
                + "<font color=#666666>" + totalCount + "</font>"
                + "<font color=#999999> (道路" + taskId + ")</font>");
    }
    
    /**
     * Linear scan on taskName. Callers pass a road id, so a result counts as present only when its
     * taskName equals that id.
     */
    private boolean hasResult(String taskId) {
        for (TaskSubmitResult submitResult : submitResults) {
            if (submitResult.taskName.equals(taskId)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Called by the progress dialog through its OnCanceledListener. It is handled the same way as
     * a back-key cancel.
     */
    @Override
	public void onCanceled() {
		cancelSubmit();
	}

	/**
	 * Acts only while the wifi-change dialog is up. It closes that dialog, clears the cancel flag
	 * and resubmits the task still at the head of the queue, as the dialog's positive button does.
	 */
	@Override
	public void onWifiStateConnected() {
		if(wifiChangeDialog!=null){
			 wifiChangeDialog.dismiss();
             mWifiState=0;
             wifiChangeDialog=null;
             submitCanceled = false;
            
             if(taskInfos !=null && taskInfos.size()>0){
                 showSubmitProgressDialog(taskInfos.get(0).getmRoadId());
                 submitData();
             }
		}
	}

    /**
     * The list is kept by reference and submitted tasks are removed from it, so the caller's list
     * shrinks as the batch goes on.
     */
    public CPPoiRoadSubmitAllController(Context attachContext, Handler handler,
            int consumerId, ArrayList<PoiRoadTaskInfo> arrInfo, ISubmitStateListener submitListener) {
        this.mContext = attachContext;

        this.handler = handler;
        this.consumerId = consumerId;

        taskInfos = arrInfo;

        submitStateListener = submitListener;
    }

    /**
     * Replaces the queue. totalCount is recalculated only when submitAllData runs.
     */
    public void setmArrInfo(ArrayList<PoiRoadTaskInfo> arrInfo) {
        taskInfos = arrInfo;
    }

    /**
     * Without a connection, only a toast is shown. Otherwise the counters and results are cleared
     * before the confirm dialog, so a second batch starts from zero.
     */
    public void submitAllTaskData() {

        if (!NetworkUtils.isConnect(mContext)) {
            CPPoiRoadSubmitConst.showToast(mContext,
                    mContext.getResources().getText(R.string.poi_no_netwrok)
                            .toString());
        } else {
            mWifiState = 0;

            // reset 数值
            resetNum();
            submitResults.clear();

            showSubmitAllConfirmDialog();
        }
    }

    // 取消提交
    private void cancelSubmit() {
        // flag set
        submitCanceled = true;

        // The flag is set first, so a result that arrives later still updates the counters, but
        // submitData returns without starting the next task.
        dismissSubmittingAllDialog();
        // submitController is assigned only in submitData, so this needs a submission to have
        // started.
        submitController.mHasCanceled = true;
    }

    // 提交 & 进度控制 dialog
    private void showSubmitProgressDialog(String taskId) {
        // The dialog and its cancel listener are created once and reused across tasks and resumes.
        if (rewardSubmitDialog == null) {
            rewardSubmitDialog = new CPRewardSubmitAllDialog(mContext);
            rewardSubmitDialog.setCanceledListener(this);
        }
        
        // show dialog
        if (!rewardSubmitDialog.isShowing()) {
            rewardSubmitDialog.show(); 
            // Progress restarts at 0 only when the dialog was hidden. If it is already showing, it
            // keeps the text last set by submitCurProgress.
            rewardSubmitDialog.setProgress(0.0d, buildProgressText(taskId));
            rewardSubmitDialog.setCanceledOnTouchOutside(false);
            
            rewardSubmitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface arg0) {
					// 返回键取消
					cancelSubmit();
				}
			});
        }
    }

    // 提交两次确认
    private void showSubmitAllConfirmDialog() {
    	// The event is logged each time the confirm step is reached, including when the existing
    	// dialog is only shown again.
    	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_NAMEEDIT_CONFIRM");
    	
        // Built once. Its listener reads fields when pressed, so later batches act on the current
        // queue.
        if (this.allConfirmDialog == null) {
            this.allConfirmDialog = new CPCommonDialog(mContext);
            allConfirmDialog.prepareCustomTwoBtnDialog(null, mContext.getResources().getString(R.string.reward_rec_submit_all_alert), 
                                mContext.getResources().getString(R.string.reward_submit_ok), mContext.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                
                @Override
                public void onPositiveButtonPressed() {
                    allConfirmDialog.dismiss();
                    
                    // When OtherUtil.getCheckNetWork returns anything but 1 and the wifi reminder
                    // setting is on, the user is asked again before submitting. Otherwise
                    // submission starts at once.
                    if (1 != OtherUtil.getCheckNetWork(mContext)) {
					    if (SettingPreferenceHelper.isWifiRemindOpen(mContext)) {
					        showWifiConfirmDialog();
				        } else {
				            submitAllData();
				        }
                    } else {
                        submitAllData();
                    }
                }
                
                @Override
                public void onNegativeButtonPressed() {
                    allConfirmDialog.dismiss();
                }
            });
            
            // 弹出
            this.allConfirmDialog.show();
        } else {
            if (!this.allConfirmDialog.isShowing()) {
                this.allConfirmDialog.show();
            }
        }
    }
    
    // wifi提醒
    private void showWifiConfirmDialog() {
        
        // A new dialog is built on each call. Both buttons log the choice, and only the positive
        // one starts the batch.
        final CPCommonDialog confirmDialog = new CPCommonDialog(mContext);
        confirmDialog.prepareCustomTwoBtnDialog(null, mContext.getResources().getString(R.string.packdata_check_wifi_text),
                mContext.getResources().getString(R.string.reward_submit_ok), mContext.getResources().getString(
                        R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {

            @Override
            public void onPositiveButtonPressed() {
            	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_WIFICONFIRM", "1"); 
                confirmDialog.dismiss();
                
                submitAllData();
            }   

            @Override
            public void onNegativeButtonPressed() {
            	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_WIFICONFIRM", "2"); 
                confirmDialog.dismiss();
            }
        });

        confirmDialog.showDelay();
    }
    
    /**
     * A null or empty queue does nothing and opens no dialog. totalCount is taken from the current
     * queue size, so 4 queued tasks give totalCount 4.
     */
    private void submitAllData() {
        if (taskInfos != null && taskInfos.size() > 0) {
            // 总数
            totalCount = taskInfos.size();
            
            // 是否取消提交
            submitCanceled = false;
            
            // 显示对话框
            showSubmitProgressDialog(taskInfos.get(0).getmRoadId());
            
            submitData();
        }
    }
    
    // submit
    private void submitData() {
        // Stops the chain of next-task calls that the result overrides make after a cancel.
        if (submitCanceled) {
            return;
        }
        
        if (taskInfos != null && taskInfos.size() > 0) { 
            // A fresh sub controller is made for each task and receives this object. Its
            // mHasCanceled flag is what the cancel and interrupt paths toggle.
            submitController = new PoiRoadSubmitMultiSingleController(mContext, 
                    handler, consumerId, taskInfos.get(0), this);
            submitController.trySubmitTaskData();
        }
    }
    
    // 提交成功 && 取消操作时的dialog
    private void showSubmitResultDialog() {
        // If the dialog already exists it is only shown again, and its list and counts are not
        // rebuilt.
        if (submitResultDialog == null) {
        	// 不是成功失败当然就是被打断了
            for (PoiRoadTaskInfo info : taskInfos) {
	            // A task left in the queue with no recorded result gets a placeholder built from
	            // its road id, so the dialog lists every task.
	            if (!hasResult(info.getmRoadId())) {
	                TaskSubmitResult submitResult = new TaskSubmitResult(info.getmRoadId(), 1, 0, 0, 0);
	                submitResults.add(submitResult);
	            }
            }
            
            submitResultDialog = new CPSubmitResultDialog(mContext, mContext.getResources().getString(R.string.poi_road_rec_road), buildResultSummary(), submitResults);
            submitResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
                
                @Override
                public void onPressed() {
                    submitResultDialog.dismiss();
                    // Clearing the reference lets the next batch build a dialog with fresh counts
                    // and results.
                    submitResultDialog = null;
                    
                    // 刷新父界面
                    if (submitStateListener != null) {
                    	submitStateListener.onSubmitState();
                    }
                }
            });
            
            // The dialog cannot be cancelled, so the parent refresh runs only through its button.
            submitResultDialog.setCancelable(false);
            submitResultDialog.show();
        } else if (!submitResultDialog.isShowing()) {
            submitResultDialog.show();
        }
    }
    
    private void showInterruptDialog(final TaskSubmitResult submitResult) {
    	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF");
        // Stored before the reuse check because the listener below is created only once and reads
        // this field, so it always adds the latest result.
        interruptResult = submitResult;
        if (breakOffDialog == null) {
            this.breakOffDialog = new CPCommonDialog(mContext);
            this.breakOffDialog.setCanceledOnTouchOutside(false);
            this.breakOffDialog.setCancelable(false);
            this.breakOffDialog.prepareCustomTwoBtnDialog(
                    null,
                    mContext.getResources().getString(
                            R.string.reward_rec_interrupt_all),
                    mContext.getResources().getString(
                            R.string.reward_submit_ok),
                    mContext.getResources().getString(
                            R.string.reward_submit_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {
                        	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM", "1");
                        	
                            // Confirming ends the batch. Both cancel flags are set, the
                            // interrupted result is recorded, and then the summary shows.
                            submitCanceled = true;

                            // 中断提交
                            submitController.mHasCanceled = true;

                            breakOffDialog.dismiss();

                            submitResults.add(interruptResult);

                            showSubmitResultDialog();
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                        	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM", "2"); 
                            // Declining resumes by resubmitting the task still at the head of the
                            // queue, since an interrupt does not remove it.
                            submitCanceled = false;
                            
                            // 本地选择取消
                            submitController.mHasCanceled = false;

                            breakOffDialog.dismiss();

                            // 提交下一个(假如存在)
                            if (taskInfos != null && 0 < taskInfos.size()) {
                                // 显示对话框
                            	showSubmitProgressDialog(taskInfos.get(0).getmRoadId());

                                submitData();
                            }
                        }
                    });

            this.breakOffDialog.showDelay();
        } else if (!breakOffDialog.isShowing()) {
            breakOffDialog.showDelay();
        }
    }
    
    private void showWifiChangeDialog(final TaskSubmitResult submitResult) {
        if (wifiChangeDialog == null) {
            this.wifiChangeDialog = new CPCommonDialog(mContext);
            this.wifiChangeDialog.setCanceledOnTouchOutside(false);
            this.wifiChangeDialog.setCancelable(false);
            this.wifiChangeDialog.prepareCustomTwoBtnDialog(
                    null,
                    mContext.getResources().getString(
                            R.string.task_submit_wifi_change),
                    mContext.getResources().getString(
                            R.string.reward_submit_ok),
                    mContext.getResources().getString(
                            R.string.reward_submit_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {
                        	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM", "1");
                            wifiChangeDialog.dismiss();

                            // state
                            mWifiState = 0;
                            
                            // gone
                            wifiChangeDialog = null;

                            // The dialog reference was cleared above, so the next net change
                            // builds a new dialog around its own result.
                            submitCanceled = false;
                            
                            // 提交下一个
                            if (taskInfos!=null && taskInfos.size()>0) {
                                showSubmitProgressDialog(taskInfos.get(0).getmRoadId());
                                submitData();
                            }
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                        	MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM", "2"); 
                            mWifiState = 0;

                            // dialog hide
                            wifiChangeDialog.dismiss();
                            
                            // gone
                            wifiChangeDialog = null;

                            // 记录失败数目
                            ++failCount;
                            // Declining counts the current task as failed and ends the batch. The
                            // remaining tasks get placeholder results in the summary.
                            ++finishedCount;
                            submitResults.add(submitResult);
                            
                            showSubmitResultDialog();
                        }

                    });

            this.wifiChangeDialog.showDelay();
        } else if (!wifiChangeDialog.isShowing()) {
            this.wifiChangeDialog.showDelay();
        }
    }
    
    @Override
    public void submitCurProgress(double percent, String taskId) {
        // showSubmitProgressDialog creates the progress dialog before the first submitData of a
        // batch. The text shows finishedCount + 1 of totalCount.
        rewardSubmitDialog.setProgress(percent, buildProgressText(taskId));
    }

    @Override
    public void submitCurStateSuccess(TaskSubmitResult submitResult) {
        ++successCount;
        ++finishedCount;
        submitResults.add(submitResult);
        
        // When every task has an outcome, the progress dialog closes and the summary shows, and
        // the last task stays in the queue. With totalCount 3, the third outcome makes
        // finishedCount 3 and the chain stops.
        if (totalCount == finishedCount) {
        	dismissSubmittingAllDialog();
            showSubmitResultDialog();
            return;
        }

        // 移除上传成功的 方便之后继续上传
        taskInfos.remove(0);
        
        // 提交下一个任务
        submitData();
    }

    @Override
    public void submitCurStateFailed(TaskSubmitResult submitResult) {
        // 记录失败数目
        ++failCount;
        ++finishedCount;
        submitResults.add(submitResult);
        
        // Same flow as a success: the failure is counted and the queue still advances, so one
        // failed task does not stop the batch.
        if (totalCount == finishedCount) {
            dismissSubmittingAllDialog();
            showSubmitResultDialog();
            return;
        }
        
        // 移除已处理的 方便之后继续上传
        taskInfos.remove(0);
        
        // 提交下一个任务
        submitData();
    }

    @Override
    public void submitCurStateNetChange(TaskSubmitResult submitResult) {
        // The task stays at the head of the queue. The wifi-change dialog then either resubmits it
        // or ends the batch with it counted as failed.
        dismissSubmittingAllDialog();
        
        // 网络切换后询问是否继续提交
        showWifiChangeDialog(submitResult);
    }
    
    @Override
    public void submitCurStateInterrupt(TaskSubmitResult submitResult) {
        // Counters and queue are left unchanged. The interrupt dialog decides whether to stop or
        // to resubmit the head task.
        showInterruptDialog(submitResult);
    }
}
