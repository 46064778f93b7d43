/*
 * Runs the upload of one area reward task, from the first confirmation to the final result dialog.
 * The chain goes: confirmation dialog, background check of pending data, optional lost-picture
 * scan, server check, and then either hand-off to RewardSubmitAllManager's queue or an upload of
 * one picture at a time. submitData sends the element at index 0 of mSubmitData through the
 * area-submit model and mNetModule. The net success and failure callbacks update the counters and
 * progress, then call submitData again until mUploadingNum equals mAllNum. The inherited flags
 * mHasCanceled, mCheckCanceled and mWifiState let dialogs pause, resume or stop that loop, and
 * results reach the caller as SubmitSuccessListener state codes.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPRewardSubmitProcessDialog;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitSingleProcessState;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitConfirmModule;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class RewardSubmitSingleController extends RewardSubmitCommonController
		implements CPRewardSubmitProcessDialog.OnCanceledListener, ITaskSubmitSingleProcessState {
	private TaskSubmitScanModule scanModule;
	private TaskSubmitConfirmModule confirmModule;
	/**
	 * These values match the ConfirmNO cases handled in submitConfirmState: 1 for the submit-all
	 * dialog, 2 for the lost-picture dialog and 3 for the Wi-Fi confirmation.
	 */
	public static final int SUBMIT_CONFIRM_ALERT_ALL = 1;
	public static final int SUBMIT_CONFIRM_SCAN_LOST = 2;
	public static final int SUBMIT_CONFIRM_CHECK_WIFI = 3;
	private CPRewardSubmitProcessDialog processDialog;
	private CPCommonDialog wifiDialog;
	private CPCommonDialog interruptDialog;
	private CPCommonDialog interruptResultDialog;
	private CPCommonDialog successDialog;
	private CPCommonDialog failDialog;
	private CPCommonDialog roadFailedDialog;
	/**
	 * Filled by scanModule.scanLostPic during the check task. Its size feeds the lost-picture
	 * dialog, and updateLostPicToDB reads it once the user confirms.
	 */
	private ArrayList<PackTaskDataInfo> lostPicList = new ArrayList<PackTaskDataInfo>();
	private SubmitSuccessListener submitListener;

	public interface SubmitSuccessListener {
		/**
		 * 提交完成
		 * 
		 * @param state
		 *            :提交状态 0 提交成功 1 提交失败 2 提交中断 3不执行提交，产生新任务
		 */
		public void onSubmitState(int state);
	}

	/**
	 * Runs checkSubmitData off the UI thread. The Integer parameter picks what follows a false
	 * result: 0 starts the lost-picture scan and 1 goes straight to the server check.
	 */
	public class SubmitCheckTask extends AsyncTask<Integer, Integer, Boolean> {
		private int opType;

		@Override
		protected Boolean doInBackground(Integer... params) {
			opType = params[0];
			return checkSubmitData();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// mCheckCanceled is set when the user cancels the checking dialog opened in
			// onPreExecute, so a late result then only closes the dialog.
			if (mCheckCanceled) {
				CPRewardSubmitConst.dismissDialog();
			} else {
				// A true result stops the flow with the reward_submit_no_data toast, and no scan
				// or check request is made.
				if (result) {
					CPRewardSubmitConst.dismissDialog();
					CPRewardSubmitConst.showToast(mContext,
							mContext.getResources().getString(
									R.string.reward_submit_no_data));
				} else {
					if (opType == 0) {
						scanModule.scanLostPic(lostPicList, mSubmitData);
					} else if (opType == 1) {
						mCheckModule.checkRequest();
					}
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reset on every run so a cancel from an earlier check does not hide this run's
			// result.
			mCheckCanceled = false;
			CPRewardSubmitConst.showDialog(mContext.getResources().getString(
					R.string.reward_area_checking), mContext,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							mCheckCanceled = true;
						}
					});
		}
	}

	public RewardSubmitSingleController(Context context, Handler handler,
			int handleBase, AreaGetTaskInfo loadTaskInfo,
			SubmitSuccessListener listener) {
		// The modules are built after super because they read mContext and mAreaInfo, which this
		// constructor never assigns itself.
		super(context, loadTaskInfo);
		submitListener = listener;
		mNetModule = new TaskSubmitNetModule(handler, handleBase,
				mAreaInfo.getmTaskId(), this);
		mCheckModule = new TaskSubmitCheckModule(mContext, handler, handleBase,
				mAreaInfo, this);
		scanModule = new TaskSubmitScanModule(this);
		confirmModule = new TaskSubmitConfirmModule(mContext, this);
	}

	/**
	 * Reports the counts for a finished run and sends state 1. If every failure was a road-event
	 * picture, it then offers a full retry. For example, 5 failures with mRoadFailedNum 5 open the
	 * retry dialog, while 5 failures with 3 road failures do not.
	 */
	private void showFailureDialog() {
		failDialog = new CPCommonDialog(mContext);
		failDialog.setCanceledOnTouchOutside(false);
		failDialog.prepareCustomOneBtnDialog(
				"提交任务失败",
				"此次成功提交" + mSuccessNum + "张  失败" + mFailedNum + "张",
				"好的", new CPCommonDialog.OnDialogButtonPressedListener() {

					@Override
					public void onPressed() {
						failDialog.dismiss();
						if (submitListener != null) {
							submitListener.onSubmitState(1);
						}
						// The mFailedNum > 0 guard stops the retry dialog when there were no
						// failures, since 0 == 0 would otherwise match.
						if (mFailedNum > 0 && mFailedNum == mRoadFailedNum) {
							showRoadDataFailedDialog();
						}
					}
				}).showDelay();
	}

	private void showRoadDataFailedDialog() {
		roadFailedDialog = new CPCommonDialog(mContext);
		roadFailedDialog.setCanceledOnTouchOutside(false);
		roadFailedDialog
				.prepareCustomTwoBtnDialog(
						null,
						mContext.getResources().getString(
								R.string.reward_submit_road_data_failed),
						mContext.getResources().getString(
								R.string.reward_submit_ok), mContext
								.getResources().getString(
										R.string.reward_submit_cancel),
						new CPCommonDialog.OnDialogButtonsPressedListener() {

							@Override
							public void onPositiveButtonPressed() {
								roadFailedDialog.dismiss();
								// Restarts from the submit-all confirmation, which resets
								// mWifiState, instead of resuming the current loop.
								trySubmitTaskData();
							}

							@Override
							public void onNegativeButtonPressed() {
								roadFailedDialog.dismiss();
							}
						}).showDelay();
	}

	/**
	 * Reached from submitData when mHasCanceled is set, so it appears after the in-flight
	 * request's callback. The dialog is built once and shown again later if it exists but is
	 * hidden.
	 */
	private void showBreakoffDialog() {
		MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF");
		if (interruptDialog == null) {
			interruptDialog = new CPCommonDialog(mContext);
			interruptDialog.setCanceledOnTouchOutside(false);
			interruptDialog.setCancelable(false);
			interruptDialog.prepareCustomTwoBtnDialog(
					null,
					mContext.getResources().getString(
							R.string.reward_rec_interrupt),
					mContext.getResources().getString(
							R.string.reward_submit_ok),
					mContext.getResources().getString(
							R.string.reward_submit_cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {

						@Override
						public void onPositiveButtonPressed() {
							MobclickAgent
									.onEvent(
											mContext,
											"TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF_CONFIRM",
											"1");
							// Leaving mHasCanceled true keeps any later submitData call from
							// sending more data.
							mHasCanceled = true;
							interruptDialog.dismiss();
							interruptDialog = null;
							if (submitListener != null) {
								submitListener.onSubmitState(2);
							}
							interruptResultDialog = new CPCommonDialog(mContext);
							interruptResultDialog
									.setCanceledOnTouchOutside(false);
							// Items never sent count as failed here. With 10 items, 4 successes
							// and 1 failure, the dialog shows 6 failed.
							interruptResultDialog
									.prepareCustomOneBtnDialog(
											"提交中断",
											"此次成功提交" + mSuccessNum + "张  失败"
													+ (mAllNum - mSuccessNum)
													+ "张", "好的",
											new CPCommonDialog.OnDialogButtonPressedListener() {

												@Override
												public void onPressed() {
													interruptResultDialog
															.dismiss();
												}
											}).showDelay();
						}

						@Override
						public void onNegativeButtonPressed() {
							MobclickAgent
									.onEvent(
											mContext,
											"TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF_CONFIRM",
											"2");
							// Progress is a percentage of processed items passed to
							// DoubleArith.div with scale 1. With 3 of 8 done it is 300 / 8 = 37.5.
							double progress = DoubleArith.div(
									mUploadingNum * 100, mAllNum, 1);
							showSubmittingDialog(mAllNum, progress);
							// The flag must be cleared before submitData, or submitData would
							// reopen this dialog at once.
							mHasCanceled = false;
							submitData();
							interruptDialog.dismiss();
							interruptDialog = null;
						}
					}).showDelay();
		} else if (!interruptDialog.isShowing()) {
			interruptDialog.showDelay();
		}
	}

	private void showSuccessDialog() {
		successDialog = new CPCommonDialog(mContext);
		successDialog.setCanceledOnTouchOutside(false);
		successDialog.setCancelable(false);
		successDialog.prepareCustomOneBtnDialog("提交成功",
				"此次成功提交" + mSuccessNum + "张  失败" + mFailedNum + "张", "好的",
				new CPCommonDialog.OnDialogButtonPressedListener() {

					@Override
					public void onPressed() {
						successDialog.dismiss();
						if (submitListener != null) {
							submitListener.onSubmitState(0);
						}
					}
				}).showDelay();
	}

	/**
	 * Shown when submitData sees mWifiState == 2 while connected. Both buttons reset mWifiState to
	 * 0 so the next submitData call does not land here again.
	 */
	private void showWifiChangeDialog() {
		if (wifiDialog == null) {
			wifiDialog = new CPCommonDialog(mContext);
			wifiDialog.setCanceledOnTouchOutside(false);
			wifiDialog.setCancelable(false);
			wifiDialog.prepareCustomTwoBtnDialog(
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
							wifiDialog.dismiss();
							mWifiState = 0;
							wifiDialog = null;
							mHasCanceled = false;
							double progress = DoubleArith.div(
									mUploadingNum * 100, mAllNum, 1);
							showSubmittingDialog(mAllNum, progress);
							// Resumes with the next item: the counters are not reset, so progress
							// continues from mUploadingNum.
							submitData();
						}

						@Override
						public void onNegativeButtonPressed() {
							mWifiState = 0;
							wifiDialog.dismiss();
							wifiDialog = null;
							if (submitListener != null) {
								submitListener.onSubmitState(2);
							}
							interruptResultDialog = new CPCommonDialog(mContext);
							interruptResultDialog
									.setCanceledOnTouchOutside(false);
							interruptResultDialog
									.prepareCustomOneBtnDialog(
											"提交中断",
											"此次成功提交" + mSuccessNum + "张  失败"
													+ (mAllNum - mSuccessNum)
													+ "张", "好的",
											new CPCommonDialog.OnDialogButtonPressedListener() {

												@Override
												public void onPressed() {
													interruptResultDialog
															.dismiss();
												}
											}).showDelay();
						}
					}).showDelay();
		} else if (!wifiDialog.isShowing()) {
			wifiDialog.showDelay();
		}
	}

	/**
	 * Only raises the flag and hides progress. The upload in flight still completes, and the next
	 * submitData call turns into the break-off dialog.
	 */
	public void cancelSubmit() {
		mHasCanceled = true;
		dismissSubmittingDialog();
	}

	public void dismissSubmittingDialog() {
		if (processDialog != null) {
			processDialog.dismiss();
		}
	}

	@Override
	public void loadSubmitData() {
		// Replaces the list with this task's stored data. A null result becomes an empty list so
		// later size() and get(0) calls stay valid.
		mSubmitData.clear();
		if (mAreaInfo != null) {
			mSubmitData = Pack_TaskDataManager.getInstance()
					.getTaskDataByTaskId(mAreaInfo.getmTaskId(), true, 1);
			if (mSubmitData == null) {
				mSubmitData = new ArrayList<PackTaskDataInfo>();
			}
		} else {
			// With no area info there is nothing to load, so only the checking dialog is closed
			// and the list stays empty.
			CPRewardSubmitConst.dismissDialog();
		}
	}

	@Override
	public void onCanceled() {
		mHasCanceled = true;
		dismissSubmittingDialog();
	}

	@Override
	public void onWifiStateConnected() {
		if (wifiDialog != null) {
			wifiDialog.dismiss();
			mWifiState = 0;
			wifiDialog = null;
			mHasCanceled = false;
			double progress = DoubleArith.div(mUploadingNum * 100, mAllNum, 1);
			showSubmittingDialog(mAllNum, progress);
			submitData();
		}
	}

	/**
	 * A total of zero returns early, so an empty task never opens a progress dialog. The dialog is
	 * created once and reused, and it is set up again only when it is not already showing.
	 */
	public void showSubmittingDialog(int totalNumber, double progress) {
		if (totalNumber == 0) {
			return;
		}
		if (processDialog == null) {
			processDialog = new CPRewardSubmitProcessDialog(mContext);
			processDialog.setCanceledListener(this);
		}
		if (!processDialog.isShowing()) {
			processDialog.show();
			processDialog.setProgress(progress);
			processDialog.setCanceledOnTouchOutside(false);
			processDialog.setMax();
			processDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					cancelSubmit();
				}
			});
		}
	}

	@Override
	public void submitAllData() {
		mAreaInfo.setmSubmitState(1);
		AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo,
				false);
		resetNum();
		mAllNum = mSubmitData.size();
		mHasCanceled = false;
		double progress = DoubleArith.div(mUploadingNum * 100, mAllNum, 1);
		showSubmittingDialog(mAllNum, progress);
		submitData();
	}

	/**
	 * Callback of the server check. On success it needs a network connection. On mobile data it
	 * asks for Wi-Fi confirmation (ConfirmNO 3); otherwise it queues the area with false and
	 * reports state 0. On failure it shows the server message, a generic no-server toast for errno
	 * 0, or the error code.
	 */
	@Override
	public void submitCheckState(boolean success, String errinfo, int errno) {
		if (success) {
			if (!mCheckCanceled) {
				if (!NetworkUtils.isConnect(mContext)) {
					CPRewardSubmitConst.showToast(mContext, mContext
							.getResources().getText(R.string.poi_no_netwrok)
							.toString());
				} else {
					if (OtherUtil.isMobileNetwork()) {
						confirmModule.showCheckWifiDialog();
					} else {
						RewardSubmitAllManager.getInstance().sendToSubmitQueue(
								mAreaInfo, false);
						submitListener.onSubmitState(0);
					}
				}
			}
		} else {
			if (!mCheckCanceled) {
				if (!TextUtils.isEmpty(errinfo)) {
					CPRewardSubmitConst.showToast(mContext, errinfo);
				} else {
					if (errno == 0) {
						CPRewardSubmitConst.showToast(
								mContext,
								mContext.getResources().getString(
										R.string.poi_no_server));
					} else {
						CPRewardSubmitConst.showToast(mContext, "错误码:" + errno);
					}
				}
			}
		}
	}

	@Override
	public void submitCheckTimeOut() {
		CPRewardSubmitConst.showToast(
				mContext,
				mContext.getResources()
						.getString(R.string.poi_no_server));
	}

	@Override
	public void submitConfirmState(boolean OK, int ConfirmNO) {
		if (ConfirmNO == 1) {
			if (!NetworkUtils.isConnect(mContext)) {
				CPRewardSubmitConst.showToast(
						mContext,
						mContext.getResources()
								.getString(R.string.poi_no_netwrok));
			} else if (!CPRewardSubmitConst.checkCoreUser(mContext)) {
				CPRewardSubmitConst.showToast(
						mContext,
						mContext.getResources().getString(
								R.string.reward_submit_no_permission));
			} else {
				new SubmitCheckTask().execute(0);
			}
		} else if (ConfirmNO == 2) {
			if (OK) {
				// Lost pictures are saved first and state 3 is sent before the check task reruns
				// with opType 1, which skips a second scan.
				scanModule.updateLostPicToDB(lostPicList);
				if (submitListener != null) {
					submitListener.onSubmitState(3);
				}
				new SubmitCheckTask().execute(1);
			} else {
				CPRewardSubmitConst.showToast(mContext,
						"可在已拍照片列表中筛选'图片丢失'查看详情");
			}
		} else if (ConfirmNO == 3) {
			if (OK) {
				MobclickAgent.onEvent(mContext,
						"TJ30_REGIONTASK_TASK_SUBMIT_WIFICONFIRM", "1");
				// The true flag, unlike the false passed in submitCheckState, is the only
				// difference from the path where the user was not on mobile data.
				RewardSubmitAllManager.getInstance().sendToSubmitQueue(
						mAreaInfo, true);
				submitListener.onSubmitState(0);
			} else {
				MobclickAgent.onEvent(mContext,
						"TJ30_REGIONTASK_TASK_SUBMIT_WIFICONFIRM", "2");
			}
		}
	}

	/**
	 * Order matters: a pending cancel wins over a Wi-Fi change, and only then is the next item
	 * sent. Each request ends in submitNetStateSuccess or submitNetStateFailed, which call this
	 * method again, so at most one upload is in flight at a time.
	 */
	@Override
	public synchronized void submitData() {
		if (mHasCanceled) {
			showBreakoffDialog();
			return;
		}
		if (NetworkUtils.isConnect(mContext)
				&& mWifiState == 2) {
			dismissSubmittingDialog();
			showWifiChangeDialog();
			return;
		}
		if (mSubmitData.size() > 0) {
			PackTaskDataInfo packTaskDataInfo = mSubmitData.get(0);
			CPRewardAreaSubmitModelManager taskModelManager = (CPRewardAreaSubmitModelManager) RequestDataEngine
					.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL);
			// The model's input carries the item being sent. The net callbacks read it back from
			// mInput instead of from mSubmitData.
			taskModelManager.mInput.put(packTaskDataInfo);
			mNetModule.requestData(2);
		}
	}

	@Override
	public void submitFinishStateFailed() {
		CPRewardAreaSubmitFinishedModelManager modelManager = (CPRewardAreaSubmitFinishedModelManager) RequestDataEngine
				.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL);
		int errno = modelManager.mError;
		if (errno == 0) {
			CPRewardSubmitConst.showToast(
					mContext,
					mContext.getResources()
							.getString(R.string.poi_no_server));
		} else {
			CPRewardSubmitConst.showToast(mContext, "错误码:" + errno);
		}
	}

	@Override
	public void submitFinishStateSuccess() {
		// After a finished submit, the local area task record and its image folder under the
		// reward image root are removed by task id before the success dialog appears.
		AreaGetTaskDataManager.getInstance().delAreaGetTaskDataById(
				mAreaInfo.getmTaskId());
		// 删除文件夹
		FileUtil.delFolder(GlobalValue.getInstance().getXuanshangRootPathImage() + mAreaInfo.getmTaskId()
				+ File.separator);
		showSuccessDialog();
	}

	@Override
	public void submitNetStateFailed() {
		CPRewardAreaSubmitModelManager modelManager = (CPRewardAreaSubmitModelManager) RequestDataEngine
				.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL);
		// The item read here is the one submitData put into the model input.
		PackTaskDataInfo taskDataInfo = modelManager.mInput
				.getmPackTaskDataInfo();
		int errno = modelManager.getErrno();
		if (errno == 0) {
			CPRewardSubmitConst.showToast(
					mContext,
					mContext.getResources()
							.getString(R.string.poi_no_server));
		} else {
			CPRewardSubmitConst.showToast(mContext, "错误码:" + errno);
		}
		// 删除图片,标记为失败
		delDataByPicId(taskDataInfo, false, false);
		// Road-event items also increase mRoadFailedNum, which showFailureDialog compares with
		// mFailedNum to decide on the retry offer.
		if (taskDataInfo.mRoadEvent != 0) {
			mRoadFailedNum++;
			mUploadingNum++;
			mFailedNum++;
			double progress = DoubleArith.div(mUploadingNum * 100, mAllNum, 1);
			processDialog.setProgress(progress);
			// The run ends when every item has a result. If the user cancelled at that point, no
			// result dialog is shown here. If the task has no pictures left, the area moves to
			// state 2 and submitFinished runs; otherwise the failure dialog shows the counts.
			if (mAllNum == mUploadingNum) {
				if (!mHasCanceled) {
					dismissSubmittingDialog();
					if (Pack_TaskDataManager.getInstance()
							.getPictureNumByTaskId(mAreaInfo.getmTaskId()) == 0) {
						mAreaInfo
								.setmSubmitState(2);
						AreaGetTaskDataManager.getInstance()
								.updateAreaGetTaskData(mAreaInfo, false);
						submitFinished();
					} else {
						showFailureDialog();
					}
				}
			} else {
				submitData();
			}
		} else {
			mUploadingNum++;
			mFailedNum++;
			double progress = DoubleArith.div(mUploadingNum * 100, mAllNum, 1);
			processDialog.setProgress(progress);
			if (mAllNum == mUploadingNum) {
				if (!mHasCanceled) {
					dismissSubmittingDialog();
					if (Pack_TaskDataManager.getInstance()
							.getPictureNumByTaskId(mAreaInfo.getmTaskId()) == 0) {
						mAreaInfo
								.setmSubmitState(2);
						AreaGetTaskDataManager.getInstance()
								.updateAreaGetTaskData(mAreaInfo, false);
						submitFinished();
					} else {
						showFailureDialog();
					}
				}
			} else {
				submitData();
			}
		}
	}

	@Override
	public void submitNetStateSuccess() {
		try {
			CPRewardAreaSubmitModelManager modelManager = (CPRewardAreaSubmitModelManager) RequestDataEngine
					.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL);
			PackTaskDataInfo taskDataInfo = modelManager.mInput
					.getmPackTaskDataInfo();

			// 删除图片,标记为成功
			delDataByPicId(taskDataInfo, true, true);

			mUploadingNum++;
			mSuccessNum++;
			double progress = DoubleArith.div(mUploadingNum * 100, mAllNum, 1);
			processDialog.setProgress(progress);
			// Unlike the failure path, completion here does not look at mHasCanceled. With 4 items
			// where the last succeeds, 4 == 4 ends the loop, and leftover pictures for the task
			// lead to the failure dialog.
			if (mAllNum == mUploadingNum) {
				dismissSubmittingDialog();
				if (Pack_TaskDataManager.getInstance().getPictureNumByTaskId(
						mAreaInfo.getmTaskId()) == 0) {
					mAreaInfo
							.setmSubmitState(2);
					AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(
							mAreaInfo, false);
					submitFinished();
				} else {
					showFailureDialog();
				}
			} else {
				submitData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void submitScanState(boolean lost) {
		if (lost) {
			CPRewardSubmitConst.dismissDialog();
			MobclickAgent.onEvent(mContext,
					"TJ30_REGIONTASK_TASK_SUBMIT_PICMISSING_CONFIRM");
			confirmModule.showDelLostPicDialog(lostPicList.size());
		} else {
			mCheckModule.checkRequest();
		}
	}

	@Override
	public void submitTaskData() {
		if (!NetworkUtils.isConnect(mContext)) {
			CPRewardSubmitConst.showToast(mContext, mContext.getResources()
					.getText(R.string.poi_no_netwrok).toString());
		} else if (mSubmitData.size() > 0) {
			if (1 != OtherUtil.getCheckNetWork(mContext)) {
				confirmModule.showCheckWifiDialog();
			} else {
				submitAllData();
			}
		} else {
			submitFinished();
		}
	}

	@Override
	public void trySubmitTaskData() {
		mWifiState = 0;
		MobclickAgent.onEvent(mContext,
				"TJ30_REGIONTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM");// 任务提交-任务名编辑确认
		confirmModule.showSubmitAllDialog();
	}
}
