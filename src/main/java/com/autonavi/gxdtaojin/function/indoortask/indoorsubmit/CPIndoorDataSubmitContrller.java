/*
 * Drives the submission of one indoor task in three stages: optional pre-checks and a building
 * submission, a one-at-a-time upload of every pending photo record, and a single finishing
 * request. trySubmitIndoorTaskData is the entry point. For a "nomap" task still in submit state 0,
 * it runs CPIndoorDataSubmitCheck checks and sends the building first (request 8112); success
 * there runs SubmitCheckTask to reload the pending records from the database. submitData sends the
 * head of pendingDataList through request 8076. updateSuccessData and networkFailed then remove
 * that record, update the shared counters and call submitData again until processedCount reaches
 * totalCount; if no record is left in the database for the task, request 8077 is sent.
 * submitCancelled and the inherited mWifiState are read before each upload, so a cancel or a Wi-Fi
 * change pauses the chain at the next record and a dialog decides whether to resume.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorsubmit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPIndoorSubmitProcessDialog;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitCommonController;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorBuildSubmitModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 室内任务提交管理类
 */
public class CPIndoorDataSubmitContrller extends TaskSubmitCommonController
		implements CPIndoorSubmitProcessDialog.OnCancledListener, ITaskIndoorSubmitCheckState {
	/**
	 * 接口
	 */
	public interface SubmitSuccessListener {
		/**
		 * 室内任务提交状态回调
		 * 
		 * @param state
		 *            回调取值{0:成功；1:失败；2:中断；3:已确认删除丢失图片记录}
		 */
		void onSubmitState(int state);

		/**
		 * 室内任务提交之前状态检查回调
		 * 
		 * @param state
		 *            回调取值{1:建筑物检查未通过,2:楼层图片丢失}
		 * @param list
		 *            图片丢失的楼层列表
		 */
		void onSubmitCheckState(int state, ArrayList<String> list);
	}

	// 中断确认对话框
	private CPCommonDialog breakOffDialog;
	// 中断结果提示框
	private CPCommonDialog breakOffResultDialog;
	// 图片丢失提示对话框
	private CPCommonDialog lostPicDialog;
	// 提交失败对话框
	private CPCommonDialog submitFailDialog;
	// WiFi变化对话框
	private CPCommonDialog wifiChangeDialog;
	// 提交成功对话框
	private CPCommonDialog submitSuccessDialog;
	// 加载对话框
	private CPCommonDialog loadingDialog;
	// 进度条对话框
	private CPIndoorSubmitProcessDialog progressDialog;
	// 提交成功数量
	private int successCount;
	// 提交失败数量
	private int failCount;
	// 提交总数量
	private int totalCount;
	// 提交处理数量
	private int processedCount;
	/**
	 * Handler and consumer id are handed unchanged to every request task built in requestData and
	 * requestSubmitBuilding.
	 */
	private Handler handler;
	private int consumerId;
	// 中断提交
	private boolean submitCancelled;
	// 取消加载
	private boolean loadingCancelled;
	// 室内任务信息
	private IndoorTaskInfo taskInfo;
	// 室内数据检测类
	private CPIndoorDataSubmitCheck submitCheck;
	// 提交成功监听
	private SubmitSuccessListener successListener;
	// 待提交室内数据列表
	private ArrayList<IndoorTaskDataInfo> pendingDataList = new ArrayList<IndoorTaskDataInfo>();
	// 缺失图片的室内数据列表
	private ArrayList<IndoorTaskDataInfo> lostDataList = new ArrayList<IndoorTaskDataInfo>();

	/**
	 * Keeps the context in the inherited mContext and builds the pre-submit checker with this
	 * controller as its state callback, so the checker's results come back through
	 * submitCheckState.
	 */
	public CPIndoorDataSubmitContrller(Context context, Handler handler, int consumerId, IndoorTaskInfo infoTask,
			SubmitSuccessListener listener) {
		mContext = context;
		this.handler = handler;
		this.consumerId = consumerId;
		this.taskInfo = infoTask;
		this.successListener = listener;
		submitCheck = new CPIndoorDataSubmitCheck(infoTask, context, this);
	}

	/**
	 * Handle lost data
	 */
	private void handleLostData() {
		// 缺失图片列表(当前不做检测)
		lostDataList.clear();
		// 缺失图片提示
		if (lostDataList.size() > 0) {
			// 有丢失图片
			dismissDialog();
			showLostPicDialog(lostDataList.size());
		} else {
			// 没有丢失图片,执行提交流程
			dismissDialog();
			// Mode 1 runs submitCheck.checkRequest off the main thread, and only a true result
			// leads on to startSubmitFlow. dismissDialog comes first because the task's
			// onPreExecute opens a fresh loading dialog.
			new SubmitCheckTask().execute(1);
		}
	}

	/**
	 * 显示WiFi提醒提交确认对话框(提交创建的任务)
	 */
	private void showWifiConfirmForBuilding() {
		final CPCommonDialog wifiDialog = new CPCommonDialog(mContext);
		wifiDialog.prepareCustomTwoBtnDialog(
				null, mContext
				.getResources()
				.getString(R.string.packdata_check_wifi_text),
				mContext.getResources().getString(R.string.reward_submit_ok),
				mContext.getResources()
						.getString(R.string.reward_submit_cancel),
				new CPCommonDialog.OnDialogButtonsPressedListener() {
					@Override
					public void onPositiveButtonPressed() {
						// Confirming sends the building record (request 8112) behind a loading
						// dialog; cancelling only logs the analytics choice and ends the flow.
						startBuildingSubmit();
						wifiDialog.dismiss();
					}

					@Override
					public void onNegativeButtonPressed() {
						MobclickAgent
								.onEvent(
										mContext,
										"TJ30_MINING_INDOOR_TASK_SUBMIT_WIFI_CONFIRM",
										"2");
						wifiDialog.dismiss();
					}
				}).showDelay();
	}

	/**
	 * 显示WiFi提醒提交确认对话框(提交数据)
	 */
	private void showWifiConfirmForSubmit() {
		final CPCommonDialog wifiDialog = new CPCommonDialog(mContext);
		wifiDialog.prepareCustomTwoBtnDialog(
				null, mContext
				.getResources()
				.getString(R.string.packdata_check_wifi_text),
				mContext.getResources().getString(R.string.reward_submit_ok),
				mContext.getResources()
						.getString(R.string.reward_submit_cancel),
				new CPCommonDialog.OnDialogButtonsPressedListener() {
					@Override
					public void onPositiveButtonPressed() {
						// Confirming starts the sequential upload of pendingDataList; cancelling
						// leaves the pending records untouched in the list and the database.
						submitAllData();
						wifiDialog.dismiss();
					}

					@Override
					public void onNegativeButtonPressed() {
						MobclickAgent
								.onEvent(
										mContext,
										"TJ30_MINING_INDOOR_TASK_SUBMIT_WIFI_CONFIRM",
										"2");
						wifiDialog.dismiss();
					}
				}).showDelay();
	}

	/**
	 * 丢失图片确认
	 *
	 * @param number
	 *            丢失图片的数量
	 */
	private void showLostPicDialog(final int number) {
		lostPicDialog = new CPCommonDialog(mContext);
		lostPicDialog.prepareCustomTwoBtnDialog(
				null, "图片丢失" + number + "张,无法提交，"
				+ "是否删除相应拍摄记录后继续提交？",
				mContext.getResources().getString(R.string.reward_submit_ok),
				mContext.getResources()
						.getString(R.string.reward_submit_cancel),
				new CPCommonDialog.OnDialogButtonsPressedListener() {
					@Override
					public void onPositiveButtonPressed() {
						lostPicDialog.dismiss();
						if (successListener != null) {
							// State 3 reports that the user agreed to drop the records whose
							// pictures are lost; the check task then reruns in mode 1.
							successListener.onSubmitState(3);
						}
						// 检查提交前室内数据情况
						new SubmitCheckTask().execute(1);
					}

					@Override
					public void onNegativeButtonPressed() {
						lostPicDialog.dismiss();
						CPIndoorDataSubmitConst.showToast(mContext,
								"可在已拍照片列表中筛选'图片丢失'查看详情");
					}
				}).showDelay();
	}

	/**
	 * 显示加载对话框
	 *
	 * @param text
	 *            提示文本
	 */
	private void showLoadingDialog(String text) {
		// Reset before showing, because SubmitCheckTask.onPostExecute reads this flag to drop its
		// result when the user cancels this dialog; touches outside it are ignored.
		loadingCancelled = false;
		loadingDialog = new CPCommonDialog(mContext, R.style.custom_chry_dlg,
				ViewGroup.LayoutParams.WRAP_CONTENT, 70);
		loadingDialog.prepareLoadingDialog(text, null);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.showDelay();
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				// 取消加载
				loadingCancelled = true;
			}
		});
	}

	/**
	 * 显示提交失败对话框
	 */
	private void showSubmitFailDialog() {
		submitFailDialog = new CPCommonDialog(mContext);
		submitFailDialog.setCanceledOnTouchOutside(false);
		// The counts come from the current run, e.g. 8 successes and 2 failures out of 10 read 8
		// and 2; pressing the button reports state 1 to the listener.
		submitFailDialog
				.prepareCustomOneBtnDialog(
						"提交任务失败",
						"此次成功提交"
								+ successCount
								+ "张  失败"
								+ failCount
								+ "张",
						"好的",
						new CPCommonDialog.OnDialogButtonPressedListener() {
							@Override
							public void onPressed() {
								submitFailDialog.dismiss();
								if (successListener != null) {
									// 提交失败
									successListener.onSubmitState(1);
								}
							}
						}).showDelay();
	}

	/**
	 * 显示提交中断对话框
	 */
	private void showBreakOffDialog() {
		// Built once and kept while open: a second cancel only re-shows it if hidden, so a single
		// set of button handlers decides between stopping and resuming.
		if (breakOffDialog == null) {
			breakOffDialog = new CPCommonDialog(mContext);
			breakOffDialog.setCanceledOnTouchOutside(false);
			breakOffDialog.setCancelable(false);
			breakOffDialog.prepareCustomTwoBtnDialog(
					null, "确认要中断任务提交吗？",
					mContext.getResources().getString(
							R.string.reward_submit_ok), mContext
							.getResources().getString(
									R.string.reward_submit_cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						@Override
						public void onPositiveButtonPressed() {
							if (taskInfo.mTaskType.equals("nomap")) {
								MobclickAgent
										.onEvent(
												mContext,
												"TJ30_INDOORPOINTTASK_TASK_SUBMIT_BREAKUPSUBMIT",
												"1");
							} else {
								MobclickAgent
										.onEvent(
												mContext,
												"TJ30_MINING_INDOOR_TASK_SUBMIT_BREAKOFF_CONFIRM",
												"1");
							}
							// With the flag left set no further record is sent; the unsent records
							// stay in pendingDataList and in the database.
							submitCancelled = true;
							// 取消提交
							breakOffDialog.dismiss();
							breakOffDialog = null;
							if (successListener != null) {
								// 中断提交
								successListener.onSubmitState(2);
							}
							breakOffResultDialog = new CPCommonDialog(mContext);
							breakOffResultDialog
									.setCanceledOnTouchOutside(false);
							// Every record not confirmed as uploaded counts as failed here,
							// including ones never sent: with totalCount 10 and successCount 4 the
							// dialog shows 6 failures.
							breakOffResultDialog
									.prepareCustomOneBtnDialog(
											"提交中断",
											"此次成功提交"
													+ successCount
													+ "张  失败"
													+ (totalCount - successCount)
													+ "张",
											"好的",
											new CPCommonDialog.OnDialogButtonPressedListener() {
												@Override
												public void onPressed() {
													breakOffResultDialog
															.dismiss();
												}
											}).showDelay();
						}

						@Override
						public void onNegativeButtonPressed() {
							if (taskInfo.mTaskType.equals("nomap")) {
								MobclickAgent
										.onEvent(
												mContext,
												"TJ30_INDOORPOINTTASK_TASK_SUBMIT_BREAKUPSUBMIT",
												"2");
							} else {
								MobclickAgent
										.onEvent(
												mContext,
												"TJ30_MINING_INDOOR_TASK_SUBMIT_BREAKOFF_CONFIRM",
												"2");
							}
							// 关闭对话框,继续提交
							showSubmittingDialog(totalCount);
							progressDialog.setProgress(processedCount * 100
									/ totalCount);
							submitCancelled = false;
							submitData();
							breakOffDialog.dismiss();
							breakOffDialog = null;
						}
					}).showDelay();
		} else {
			if (!breakOffDialog.isShowing()) {
				breakOffDialog.showDelay();
			}
		}
	}

	/**
	 * 显示提交成功对话框
	 */
	private void showSubmitSuccessDialog() {
		submitSuccessDialog = new CPCommonDialog(mContext);
		submitSuccessDialog.setCanceledOnTouchOutside(false);
		submitSuccessDialog.setCancelable(false);
		submitSuccessDialog
				.prepareCustomOneBtnDialog(
						"提交成功",
						"此次成功提交" + successCount + "条  失败"
								+ failCount + "条",
						"好的",
						new CPCommonDialog.OnDialogButtonPressedListener() {
							@Override
							public void onPressed() {
								submitSuccessDialog.dismiss();
								if (successListener != null) {
									// 成功提交
									successListener.onSubmitState(0);
								}
							}
						}).showDelay();
	}

	/**
	 * 显示Wifi变化对话框
	 */
	private void showWifiChangeDialog() {
		// Created lazily and kept like the break-off dialog; both buttons reset mWifiState to 0 so
		// submitData stops pausing for the same change.
		if (wifiChangeDialog == null) {
			wifiChangeDialog = new CPCommonDialog(mContext);
			wifiChangeDialog.setCanceledOnTouchOutside(false);
			wifiChangeDialog.setCancelable(false);
			wifiChangeDialog.prepareCustomTwoBtnDialog(
					null,
					mContext
							.getResources()
							.getString(
									R.string.task_submit_wifi_change),
					mContext.getResources().getString(R.string.reward_submit_ok),
					mContext.getResources()
							.getString(R.string.reward_submit_cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						@Override
						public void onPositiveButtonPressed() {
							wifiChangeDialog.dismiss();
							mWifiState = 0;
							wifiChangeDialog = null;
							// Resumes the same way the break-off dialog does: cancel flag cleared,
							// progress dialog reopened, next pending record sent.
							submitCancelled = false;
							showSubmittingDialog(totalCount);
							submitData();
						}

						@Override
						public void onNegativeButtonPressed() {
							mWifiState = 0;
							wifiChangeDialog.dismiss();
							wifiChangeDialog = null;
							if (successListener != null) {
								// 中断提交
								successListener.onSubmitState(2);
							}
							// The negative path reports state 2 and shows the same interrupted
							// summary, counting unsent records as failures.
							breakOffResultDialog = new CPCommonDialog(mContext);
							breakOffResultDialog
									.setCanceledOnTouchOutside(false);
							breakOffResultDialog
									.prepareCustomOneBtnDialog(
											"提交中断",
											"此次成功提交"
													+ successCount
													+ "张  失败"
													+ (totalCount - successCount)
													+ "张",
											"好的",
											new CPCommonDialog.OnDialogButtonPressedListener() {
												@Override
												public void onPressed() {
													breakOffResultDialog
															.dismiss();
												}
											}).showDelay();
						}
					}).showDelay();
		} else {
			if (!wifiChangeDialog.isShowing()) {
				wifiChangeDialog.showDelay();
			}
		}
	}

	/**
	 * 开始提交创建的任务
	 */
	private void startBuildingSubmit() {
		// The loading dialog stays up until the 8112 response, where updateSuccessData or
		// networkFailed closes it.
		showLoadingDialog(mContext.getResources().getString(
				R.string.indoor_submit_building));
		requestSubmitBuilding();
	}

	/**
	 * 室内数据检查请求
	 * 
	 * @return ture:没有数据
	 */
	private boolean checkSubmitData() {
		// Runs on the SubmitCheckTask worker thread. Returns true only when the task is still in
		// submit state 0 and nothing is pending. A task with a non-zero state and an empty list
		// returns false, so the flow still reaches submitFinshed and sends the finishing request.
		loadSubmitData();
		if (taskInfo.getmSubmitState() == 0
				&& pendingDataList.size() == 0) {
			// 没有待提交数据
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 开始提交流程
	 */
	private void startSubmitFlow() {
		// The network is checked again here, after the asynchronous checks have run.
		if (!NetworkUtils.isConnect(mContext)) {
			// 网络中断,不执行提交
			CPIndoorDataSubmitConst.showToast(mContext, mContext.getResources()
					.getText(R.string.poi_no_netwrok).toString());
			return;
		}
		// 有待提交数据
		if (pendingDataList.size() > 0) {
			// Asks for confirmation only when OtherUtil.getCheckNetWork does not return 1 and the
			// Wi-Fi reminder setting is on; any other case uploads straight away. An empty list
			// goes directly to the finishing request.
			if (1 != OtherUtil.getCheckNetWork(mContext)) {
				if (!SettingPreferenceHelper.isWifiRemindOpen(mContext)) {
					// 开始上传数据
					submitAllData();
				} else {
					// 显示Wifi提醒对话框
					showWifiConfirmForSubmit();
				}
			} else {
				// 开始上传数据
				submitAllData();
			}
		} else {
			// 没有提交数据
			submitFinshed();
		}
	}

	/**
	 * 加载室内提交数据
	 */
	private void loadSubmitData() {
		// The database result replaces the list object, so nothing from an earlier run survives; a
		// null result becomes an empty list so callers can use size() without a check.
		pendingDataList.clear();
		if (taskInfo != null) {
			pendingDataList = IndoorTaskPackDataManager.getInstance()
					.getAllIndoorTaskPackData(taskInfo.getmTaskId());
			// 为null时,为了避免空指针,初始化为空对象
			if (pendingDataList == null) {
				pendingDataList = new ArrayList<IndoorTaskDataInfo>();
			}
		} else {
			// Without a task there is nothing to load, and only the loading dialog is closed.
			dismissDialog();
		}
	}

	/**
	 * 清空数量
	 */
	private void resetNum() {
		successCount = 0;
		failCount = 0;
		totalCount = 0;
		processedCount = 0;
	}

	/**
	 * 顺序上传多条数据
	 */
	private void submitAllData() {
		// Marks the task as submitting and persists it before the first upload. A later
		// checkSubmitData with an empty list then returns false, so the finishing request can
		// still be sent.
		taskInfo.setmSubmitState(1);
		IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
		resetNum();
		// totalCount is fixed from the list size and is the end mark for processedCount. This path
		// is only reached from startSubmitFlow with a non-empty list, so the divisions by
		// totalCount have a non-zero divisor.
		totalCount = pendingDataList.size();
		showSubmittingDialog(totalCount);
		progressDialog.setProgress(processedCount * 100 / totalCount);
		submitCancelled = false;
		// 开始提交
		submitData();
		// 上传单个任务的总图片数量
		HashMap submitCountMap = new HashMap();
		// Analytics event carrying the user id and the number of records in this run.
		submitCountMap.put("user_id", UserInfoManager.getInstance().getUserInfoId());
		submitCountMap.put("allPicNum", totalCount);
		MobclickAgent.onEvent(CPApplication.mContext, "TJ56_INDOOR_UN_SUBMIT_IMAGE_COUNT", submitCountMap);
	}

	/**
	 * 提交室内任务数据
	 */
	private synchronized void submitData() {
		// Checked before each record, so a cancel takes effect only when the in-flight response
		// has been handled and this method runs for the next record; the break-off dialog then
		// decides whether to go on.
		if (submitCancelled)
			// 任务取消
		{
			showBreakOffDialog();
			return;
		}
		// 检测网络
		if (NetworkUtils.isConnect(mContext)) {
			// The inherited mWifiState of 2 is acted on only while the network is connected: the
			// upload pauses and the Wi-Fi change dialog asks whether to continue.
			if (mWifiState == 2) {
				// WiFi状态变化
				dismissSubmitingDialog();
				showWifiChangeDialog();
				return;
			}
		}
		// 判断流程是否结束
		if (pendingDataList.size() > 0) {
			// Always the head of the list, because the response handlers remove the record just
			// sent. The record and task type go into the shared 8076 model manager input, which
			// the handlers read back to find which record a response belongs to.
			IndoorTaskDataInfo dataInfo = pendingDataList.get(0);
			CPIndoorSubmitModelManager modelManager = (CPIndoorSubmitModelManager) RequestDataEngine
					.getInstance().findByInfo(8076);
			// 设置提交数据
			modelManager.mInput.put(dataInfo, this.taskInfo.mTaskType);
			// 开始上传数据
			requestData(2);
		}
	}

	/**
	 * 取消提交
	 */
	public void cancelSubmit() {
		// Does not stop a request already sent; it only makes the next submitData call show the
		// break-off dialog instead of sending.
		submitCancelled = true;
		dismissSubmitingDialog();
	}

	/**
	 * 根据数据id删除数据
	 *
	 * @param dataInfo
	 *            单个室内数据信息类
	 * @param isDelInSdCard
	 *            删除文件
	 * @param isDelInSQL
	 *            删除对应数据库(true:删除)
	 */
	public void delDataByMakerId(IndoorTaskDataInfo dataInfo, boolean isDelInSdCard, boolean isDelInSQL) {
		// Uploaded records are deleted from the database, while failure paths pass false for both
		// flags so the record stays for a retry. The last line still drops it from
		// pendingDataList, so the upload chain moves on either way.
		if (isDelInSQL) {// 删除数据库
			IndoorTaskPackDataManager.getInstance().delIndoorTaskDataById(
					dataInfo.getmTaskId(), dataInfo.getmMarkerId(), true);
		}
		if (isDelInSdCard) {// 删除sdcard拍摄记录和图片
			try {
				// A "nomap" record owns a single picture file; other task types keep a folder per
				// marker under task and floor, removed as a whole. File errors are printed so the
				// list removal below still happens.
				if (taskInfo.mTaskType.equals("nomap")) {
					FileUtil.getInstance().deleteSingleFile(dataInfo.mPicturePath);
				} else {
					FileUtil.delAllFile(GlobalValue.getInstance().getIndoorTaskPoiPath(
							dataInfo.getmTaskId(),
							dataInfo.getmFloorNum(),
							dataInfo.getmMarkerId()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		pendingDataList.remove(dataInfo);
	}

	/**
	 * 关闭加载对话框
	 */
	public void dismissDialog() {
		// Nulling the field makes repeated calls do nothing; exceptions from dismissing are
		// printed and ignored.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭数据上传对话框
	 */
	public void dismissSubmitingDialog() {
		try {
			// The progress dialog object is kept so showSubmittingDialog can reuse it when the
			// upload resumes.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通信失败处理接口
	 */
	public void networkFailed(int requestType, Object resultObj) {
		// The result object's model manager type says which request failed: 8076 a single record,
		// 8077 the finishing request, 8112 the building.
		try {
			int modelManagerType = ((ModelManagerBase.ReqInfoTaskBase) resultObj)
					.getModelManagerType();
			if (modelManagerType == 8076) {
				// 室内数据提交请求
				CPIndoorSubmitModelManager modelManager = (CPIndoorSubmitModelManager) RequestDataEngine
						.getInstance().findByInfo(8076);
				// The failed record is read back from the shared 8076 input set in submitData.
				IndoorTaskDataInfo mInput = modelManager.mInput.getmIndoorTaskDataInfo();
				int errorP = modelManager.getErrno();
				String errorStr = modelManager.getmErrInfo();
				// Error number 0 shows the generic no-server text; otherwise the server's message
				// is shown.
				if (errorP == 0) {
					CPIndoorDataSubmitConst.showToast(mContext, mContext
							.getResources().getString(R.string.poi_no_server));
				} else {
					CPIndoorDataSubmitConst.showToast(mContext, errorStr);
				}
				// Removed only from pendingDataList, not from the database or disk, so it counts
				// as a failure now and is loaded again on the next attempt.
				delDataByMakerId(mInput, false, false);
				{
					processedCount++;
					failCount++;
					progressDialog.setProgress(processedCount * 100
							/ totalCount);
					// After the last record, and only if the user has not cancelled, the task's
					// stored record count decides the outcome. A count of 0 means finishing (state
					// 2 plus the finishing request); otherwise the failure summary is shown.
					if (totalCount == processedCount) {
						// 流程结束,弹出对话框
						if (submitCancelled == false) {
							dismissSubmitingDialog();
							if (IndoorTaskPackDataManager
									.getInstance()
									.queryIndoorTaskPackDataCount(
											mInput.getmTaskId()) == 0) {
								// 没有失败数据
								// 修改提交状态
								taskInfo.setmSubmitState(2);
								IndoorTaskDataManager.getInstance()
										.updateIndoorTaskData(taskInfo);
								// 提交全部数据结束
								submitFinshed();
							} else {
								showSubmitFailDialog();
							}
						}
					} else {
						// 开始上传
						submitData();
					}
				}
			} else if (8077 == modelManagerType) {
				// 显示提交结果
				showSubmitSuccessDialog();
			} else if (modelManagerType == 8112) {
				// 提交新建的室内任务失败
				dismissDialog();
				// Building submission failed: the loading dialog is closed and the error shown,
				// and the task's submit state is left unchanged.
				CPIndoorBuildSubmitModelManager modelManager = (CPIndoorBuildSubmitModelManager) RequestDataEngine
						.getInstance().findByInfo(8112);
				int errorP = modelManager.getErrno();
				String errorStr = modelManager.getmErrInfo();
				if (errorP == 0) {
					CPIndoorDataSubmitConst.showToast(mContext, mContext
							.getResources().getString(R.string.poi_no_server));
				} else {
					CPIndoorDataSubmitConst.showToast(mContext, errorStr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 对话框取消
	 */
	@Override
	public void onCancled() {
		// Called through the progress dialog's own cancel listener interface, with the same effect
		// as cancelSubmit.
		submitCancelled = true;
		dismissSubmitingDialog();
	}

	/**
	 * WiFi状态变为连接
	 */
	@Override
	public void onWifiStateConnected() {
		// Acts only while the Wi-Fi change dialog is open: the dialog is closed and the upload
		// resumes from the next pending record without waiting for the user.
		if (wifiChangeDialog != null) {
			wifiChangeDialog.dismiss();
			mWifiState = 0;
			wifiChangeDialog = null;
			submitCancelled = false;
			showSubmittingDialog(totalCount);
			submitData();
		}
	}

	/**
	 * Type 2 sends the current record (8076), and types 1 and 4 fall through to the finishing
	 * request (8077) at the end. Any other type returns 0 without sending.
	 */
	public synchronized int requestData(int type) {
		int ret = 0;
		if (type != 1) {
			if (type == 2) {
				// 室内数据提交请求
				CPIndoorSubmitModelManager.SubmitIndoorReqInfoTask serverEngineTask = new CPIndoorSubmitModelManager.SubmitIndoorReqInfoTask(
						8076, type, 20, -1L, handler, consumerId);
				ret = RequestDataEngine.getInstance().RequestData(serverEngineTask);
				// Any result other than the three engine failure codes means the engine accepted
				// the request, and the code is returned.
				if (ret != RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE
						&& ret != RequestDataEngine.ENGINE_HAVE_THE_REQUEST
						&& ret != RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) {
					return ret;
				}
				// 请求未能发出,按提交失败处理当前数据
				CPApplication.mHandler.post(new Runnable() {
					@Override
					public void run() {
						CPIndoorSubmitModelManager modelManager = (CPIndoorSubmitModelManager) RequestDataEngine
								.getInstance().findByInfo(8076);
						IndoorTaskDataInfo mInput = modelManager.mInput.getmIndoorTaskDataInfo();
						delDataByMakerId(mInput, false, false);
						{
							failCount++;
							processedCount++;
							progressDialog.setProgress(processedCount * 100
									/ totalCount);
							if (totalCount == processedCount) {
								// 流程结束,弹出对话框
								if (submitCancelled == false) {
									dismissSubmitingDialog();
									if (IndoorTaskPackDataManager.getInstance()
											.queryIndoorTaskPackDataCount(
													mInput.getmTaskId()) == 0) {
										// 没有失败数据
										// 修改提交状态
										taskInfo.setmSubmitState(2);
										IndoorTaskDataManager.getInstance()
												.updateIndoorTaskData(taskInfo);
										// 提交全部数据结束
										submitFinshed();
									} else {
										showSubmitFailDialog();
									}
								}
							} else {
								// 开始上传
								submitData();
							}
						}
					}
				});
				// Returns the engine's failure code; submitData does not read it.
				return ret;
			}
			if (type != 4) {
				return ret;
			}
		}
		// 提交结束请求
		CPIndoorSubmitFinishedModelManager modelManager = (CPIndoorSubmitFinishedModelManager) RequestDataEngine
				.getInstance().findByInfo(8077);
		// The finishing request carries only the task id and task type; ret stays 0 whatever the
		// engine returns.
		modelManager.mInput.put(this.taskInfo.getmTaskId(), this.taskInfo.mTaskType);
		CPIndoorSubmitFinishedModelManager.IndoorSubmitFinishedReqInfoTask serverEngineTask = new CPIndoorSubmitFinishedModelManager.IndoorSubmitFinishedReqInfoTask(
				8077, type, 20, -1L, handler, consumerId);
		RequestDataEngine.getInstance().RequestData(serverEngineTask);
		return ret;
	}

	/**
	 * 提交新建的室内任务
	 *
	 * @return 请求结果
	 */
	public synchronized int requestSubmitBuilding() {
		// Uses request type 2 like the data upload, with the whole task info as input, and returns
		// the engine's result code.
		CPIndoorBuildSubmitModelManager.SubmitIndoorBuildReqInfoTask serverEngineTask = new CPIndoorBuildSubmitModelManager.SubmitIndoorBuildReqInfoTask(
				8112, 2, 20, -1L, handler, consumerId);
		CPIndoorBuildSubmitModelManager modelManager = (CPIndoorBuildSubmitModelManager) RequestDataEngine
				.getInstance().findByInfo(8112);
		modelManager.mInput.put(this.taskInfo);
		return RequestDataEngine.getInstance().RequestData(serverEngineTask);
	}

	/**
	 * 显示数据提交对话框
	 */
	public void showSubmittingDialog(int maxValue) {
		// A zero maximum creates and shows nothing, so progressDialog can still be null after this
		// call.
		if (maxValue == 0) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new CPIndoorSubmitProcessDialog(mContext);
			progressDialog.setCancledListener(this);
		}
		// The max (total record count) and the cancel listener are set again each time the dialog
		// is reshown.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMax(maxValue);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					cancelSubmit();
				}
			});
		}
	}

	@Override
	public void submitCheckState(boolean isCheck, int checkState, ArrayList<String> list) {
		// State 1 (building check failed) and 2 (floor pictures lost) are forwarded with the floor
		// list, and 4 and 5 start the building submission. Other states are ignored.
		switch (checkState) {
			case 1:
				// 建筑物检查未通过
				if (successListener != null) {
					successListener.onSubmitCheckState(1, list);
				}
				break;
			case 2:
				// 楼层缺失图片
				successListener.onSubmitCheckState(2, list);
				break;
			case 4:
			case 5:
				// 提交新建的室内任务
				if (1 != OtherUtil.getCheckNetWork(mContext)) {
					if (!SettingPreferenceHelper.isWifiRemindOpen(mContext)) {
						// 开始提交新建的室内任务
						startBuildingSubmit();
					} else {
						// 显示Wifi提醒对话框
						showWifiConfirmForBuilding();
					}
				} else {
					// 开始提交新建的室内任务
					startBuildingSubmit();
				}
				break;
		}
	}

	/**
	 * 任务完全提交后执行此函数
	 */
	public void submitFinshed() {
		// Type 1 falls through in requestData to the 8077 finishing request.
		requestData(1);
	}

	/**
	 * 开始执行室内室内数据提交流程
	 */
	public void trySubmitIndoorTaskData() {
		// WiFi状态初始化
		mWifiState = 0;
		// With mWifiState just cleared, a change seen in an earlier run does not pause this one;
		// without a network nothing starts.
		if (!NetworkUtils.isConnect(mContext)) {
			// 网络中断,不执行提交
			CPIndoorDataSubmitConst.showToast(mContext, mContext.getResources()
					.getString(R.string.poi_no_netwrok));
			return;
		}
		// Only a "nomap" task still in submit state 0 goes through the building checks and
		// submission. Every other case reloads pending data in SubmitCheckTask mode 0.
		if (taskInfo.mTaskType.equals("nomap")) {
			if (taskInfo.getmSubmitState() == 0) {
				// 提交新建任务数据之前检测
				int picType = submitCheck.checkNotShootPics();
				// 0 means everything is shot and checks continue; 1 stops with a building dialog,
				// 2 and 3 stop with a toast, and any other value ends the flow silently.
				switch (picType) {
					case 0:
						// 全部已拍摄
						break;
					case 1:
						// 建筑物未拍摄,弹出对话框
						submitCheck
								.showOneBtnAlertDialog(
										1,
										mContext.getResources().getString(
												R.string.indoor_building_pic_not),
										null);
						return;
					case 2:
					case 3:
						// 没有拍摄记录
						// 提示文本
						CPIndoorDataSubmitConst.showToast(mContext, mContext
								.getResources().getString(
										R.string.indoor_poi_pic_not));
						return;
					default:
						// 未知错误,结束流程
						return;
				}
				if (submitCheck.checkBuildingLostPics()) {
					MobclickAgent.onEvent(mContext,
							"TJ30_INDOORPOINTTASK_TASK_SUBMIT_PHOTOMISSING", "1");
					// 图片丢失
					submitCheck
							.showOneBtnAlertDialog(
									1,
									mContext.getResources().getString(
											R.string.indoor_building_pic_lost),
									null);
					return;
				}
				// Floors with lost pictures are joined with "、" and the trailing separator is
				// removed, e.g. [1F, 2F] gives "1F、2F". The list itself is passed to the dialog
				// with state 2.
				ArrayList<String> array = submitCheck.checkFloorLostPics();
				String floorText = null;
				if (array != null && array.size() > 0) {
					StringBuilder lostFloors = new StringBuilder();
					for (String floor : array) {
						lostFloors.append(floor);
						lostFloors.append("、");
					}
					if (lostFloors.length() > 0) {
						lostFloors.deleteCharAt(lostFloors.length() - 1);
					}
					floorText = lostFloors.toString();
				}
				if (floorText != null) {
					MobclickAgent.onEvent(mContext,
							"TJ30_INDOORPOINTTASK_TASK_SUBMIT_PHOTOMISSING", "2");
					// 图片丢失
					submitCheck
							.showOneBtnAlertDialog(
									2,
									floorText
											+ mContext.getResources().getString(
													R.string.indoor_floor_pic_lost),
									array);
					return;
				}
				// 不存在图片丢失
				// 未创建楼层,需要创建
				floorText = submitCheck.checkNotCaptureFloors();
				// Uncaptured floors produce a dialog with state 4. When every check passes, state
				// 5 is either confirmed in a dialog or, with the indoor reminder off, handled at
				// once through submitCheckState.
				if (floorText != null) {
					// 提示创建楼层对话框
					submitCheck
							.showAlertDialog(
									4,
									floorText);
					return;
				}
				// 所有检测都通过,弹出确认提交对话框
				if (SettingPreferenceHelper.isIndoorRemindOpen(mContext)) {
					// 显示提交确认对话框
					submitCheck
							.showAlertDialog(
									5,
									mContext.getResources().getString(
											R.string.indoor_submit_alert));
				} else {
					submitCheckState(true,
							5,
							null);
				}
			} else {
				// 提交流程
				new SubmitCheckTask().execute(0);
			}
		} else {
			// 提交流程
			new SubmitCheckTask().execute(0);
		}
	}

	/**
	 * Success handler for the three request types; it returns true in every case.
	 */
	public boolean updateSuccessData(int requestType, Object resultObj) {
		int modelManagerType = ((ModelManagerBase.ReqInfoTaskBase) resultObj)
				.getModelManagerType();
		if (modelManagerType == 8076) {
			// 单个任务数据提交成功
			try {
				// 删除已提交数据
				CPIndoorSubmitModelManager modelManager = (CPIndoorSubmitModelManager) RequestDataEngine
						.getInstance().findByInfo(8076);
				IndoorTaskDataInfo indoorTaskDataInfo = modelManager.mInput.getmIndoorTaskDataInfo();
				// An uploaded record leaves the database, its files and pendingDataList before
				// counting, so a zero database count after the last record means none of this
				// run's records failed.
				delDataByMakerId(indoorTaskDataInfo, true, true);
				processedCount++;
				successCount++;
				progressDialog.setProgress(processedCount * 100 / totalCount);
				if (totalCount == processedCount) {
					// 流程结束,弹出对话框
					dismissSubmitingDialog();
					if (IndoorTaskPackDataManager.getInstance()
							.queryIndoorTaskPackDataCount(indoorTaskDataInfo.getmTaskId()) == 0) {
						// 没有失败数据
						// 修改提交状态
						taskInfo.setmSubmitState(2);
						IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
						// 提交全部数据结束
						submitFinshed();
					} else {
						showSubmitFailDialog();
					}
				} else {
					// 开始上传
					submitData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (8077 == modelManagerType) {
			// 所有任务成功提交
			// 删除数据库
			IndoorTaskDataManager.getInstance().delIndoorTaskDataById(taskInfo.getmTaskId());
			FileUtil.delFolder(GlobalValue.getInstance()
					.getIndoorRootPathImage()
					+ taskInfo.getmTaskId()
					+ File.separator);
			showSubmitSuccessDialog();
		} else if (8112 == modelManagerType) {
			// 提交新建的任务成功,更新数据库
			taskInfo.setmSubmitState(3);
			IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
			// 关闭加载对话框
			dismissDialog();
			new SubmitCheckTask().execute(0);
		}
		return true;
	}

	/**
	 * 检查提交前置条件
	 */
	public class SubmitCheckTask extends AsyncTask<Integer, Integer, Boolean> {
		// 执行流程
		private int mode;

		/**
		 * Only this controller creates it; the mode comes from the execute argument.
		 */
		private SubmitCheckTask() {}

		@Override
		public Boolean doInBackground(Integer... params) {
			// 0 reloads pending data through checkSubmitData, which is true when nothing is to
			// submit. Any other value runs submitCheck.checkRequest, whose true result lets
			// onPostExecute start the submit flow.
			mode = params[0];
			if (mode == 0) {
				// 进行数据检查
				return checkSubmitData();
			} else {
				return submitCheck.checkRequest();
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			// If the user cancelled the loading dialog, the result is dropped. Mode 0 either
			// reports no data or goes on to handleLostData, which starts mode 1; mode 1 either
			// starts startSubmitFlow or reports unfinished shooting.
			super.onPostExecute(result);
			// 取消加载
			if (!loadingCancelled) {
				{
					if (mode == 0) {
						if (result) {
							// 没有待提交数据
							dismissDialog();
							CPIndoorDataSubmitConst.showToast(mContext,
									mContext.getResources().getString(
											R.string.indoor_submit_no_data));
						} else {
							// 有待提交数据
							handleLostData();
						}
					} else if (mode == 1) {
						// 关闭加载对话框
						dismissDialog();
						if (result) {
							// 开始提交流程
							startSubmitFlow();
						} else {
							CPIndoorDataSubmitConst.showToast(mContext, "未全部拍完,无法提交");
						}
					}
				}
			} else {
				// 取消加载,初始化参数
				dismissDialog();
			}
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Each run opens its own loading dialog and clears loadingCancelled before
			// doInBackground starts.
			showLoadingDialog(mContext.getResources().getString(
					R.string.reward_area_checking));
		}
	}
}
