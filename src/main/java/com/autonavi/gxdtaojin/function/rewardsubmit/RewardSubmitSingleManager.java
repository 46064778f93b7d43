/*
 * Drives one reward task's upload as a state machine on the main thread: a road check, then one
 * picture request at a time, then a finish request. Every server reply arrives in the single
 * Handler, which chooses the next step. Progress lives in the shared RewardSubmitRequest
 * (progressState 0, 1 and 2 for the three phases, detailList, failedList and the counters), so
 * submitTask can resume at the recorded phase. Each step first requires submitState 1 and
 * permission for mobile data. finishSubmit and each stop branch clear request.singleManager and
 * call onSingleSubmitEnd.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaCheckModelManager;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.alsavio.basic.utils.ActivityStackUtils;

import java.io.File;

/**
 * 单个悬赏任务的提交流程：道路检查、逐张提交图片、提交完成信息
 * 
 */

public class RewardSubmitSingleManager {

	private static final int CONSUMER_ID = -100;// consumerId
	private RewardSubmitRequest request;
	private Handler handler;

	/**
	 * Errno values from the area check model that isServerGotData treats as the server already
	 * holding the pack data.
	 */
	public final static int ERRNO_5116 = -5116;
	public final static int ERRNO_5203 = -5203;
	public final static int ERRNO_5204 = -5204;
	public final static int ERRNO_5205 = -5205;
	public final static int ERRNO_5206 = -5206;

	public RewardSubmitSingleManager(RewardSubmitRequest request) {
		// retryTimes is one budget shared by the road check, the picture rounds and the finish
		// request, and it is reset only here.
		request.retryTimes = 0;
		this.request = request;
		// The handler is bound to the main looper, so all replies and the state changes they cause
		// run one at a time on the UI thread.
		this.handler = new Handler( Looper.getMainLooper() ) {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj is the request info object that issued the call, and its model type
				// selects which phase the reply belongs to.
				ModelManagerBase.ReqInfoTaskBase reqInfo = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
				if (reqInfo == null) {
					return;
				}
				if (reqInfo
						.getModelManagerType() == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
					// The controller's background flag and check state are cleared before any
					// result is handled, whether the check passed or failed.
					CPRoadCheckController.getInstance()
							.setBackgroundSubmit(false);
					CPRoadCheckController.getInstance().resetRoadCheckState();
					switch (msg.what) {
					case CPConst.PARSER_SUCCESS: {
						// Records that the road check passed, so a later submitTask resumes at the
						// picture phase instead of checking again.
						request.progressState = 1;
						submitNextPicture();
						break;
					}
					case CPConst.PARSER_FAILURE:
					case CPConst.NETWORK_FAILURE:
					// If msg.arg1 is not -9999, a failed check ends with finishSubmit(1) when
					// isServerGotData matches; otherwise it is retried until MAX_RETRY_TIMES and
					// then ends with finishSubmit(0). An arg1 of -9999 instead logs the user out
					// and opens the login selection screen, and this request is not finished here.
					case -3:
						// 道路检查失败
						if (msg.arg1 != -9999) {
							// 自动退出的情况另作处理
							// 判断是否是服务器端收到了pack_data
							if (isServerGotData()) {
								// 收到，则直接上传完成
								finishSubmit(1);
							} else {
								// 没有收到，则重试
								if (request.retryTimes < RewardSubmitRequest.MAX_RETRY_TIMES) {
									request.retryTimes++;
									startRoadCheck();
								} else {
									// 重试仍然失败
									finishSubmit(0);
								}
							}

						} else {
							// 自动退出的情况在loginActivity中结束
							if (UserInfoManager.getInstance().checkLogin()
									&& CPApplication.getInstance() != null
									&& ActivityStackUtils.getTopActivity() != null) {
								// The login screen is opened from the logout completion callback,
								// using whatever activity is on top at that moment.
								CPLoginAndLogoutUtils.logOut(ActivityStackUtils.getTopActivity(), () -> {
									if(CPApplication.getInstance() != null){
										CPLoginSelectActivity.start(ActivityStackUtils.getTopActivity(), true);
									}
								}, null);
							}
						}
						break;
					default:
						break;
					}
				} else if (reqInfo
						.getModelManagerType() == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL) {
					// With a missing or empty list there is no picture to match the reply against,
					// so the reply is dropped.
					if (request.detailList == null
							|| request.detailList.size() == 0) {
						return;
					}
					// Relies on the in-flight picture still being at index 0, since
					// submitNextPicture always sends detailList.get(0).
					PackTaskDataInfo taskData = request.detailList.get(0);
					switch (msg.what) {
					case CPConst.PARSER_SUCCESS: {
						// A picture the server accepted is removed from the database and from disk
						// before the counters move.
						Pack_TaskDataManager.getInstance()
								.deleteTaskDataByPictureId(taskData.mTaskId,
										taskData.mPicTrueId);
						// 删除图片文件
						try {
							FileUtil.getInstance().deleteFile(
									taskData.mPictruePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						request.progress++;
						request.successSize++;

						request.detailList.remove(taskData);

						notifyProgress();
						submitNextPicture();
						break;
					}
					case CPConst.PARSER_FAILURE:
					case CPConst.NETWORK_FAILURE:
					case -3:
						// A failed picture still advances progress, so that once progress reaches
						// dataSize, submitNextPicture can start a retry round from failedList.
						request.progress++;
						notifyProgress();
						request.detailList.remove(taskData);
						request.failedList.add(taskData);
						submitNextPicture();
						break;
					default:
						break;
					}
				} else if (reqInfo
						.getModelManagerType() == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL) {
					// 处理提交完成
					switch (msg.what) {
					case CPConst.PARSER_SUCCESS: {
						// 删除数据库
						AreaGetTaskDataManager.getInstance()
								.delAreaGetTaskDataById(
										request.taskInfo.getmTaskId());

						// 删除掉文件夹
						FileUtil.delFolder(GlobalValue
								.getInstance()
								.getXuanshangRootPathImage()
								+ request.taskInfo.getmTaskId()
								+ File.separator);

						// After the finish request succeeds, the task's row and its image folder
						// under the reward image root are deleted, and the result is 3, the only
						// value that gives the success toast.
						finishSubmit(3);
					}
						break;
					case CPConst.PARSER_FAILURE:
					case CPConst.NETWORK_FAILURE:
					case -3:
						// 重试
						if (request.retryTimes < RewardSubmitRequest.MAX_RETRY_TIMES) {
							request.retryTimes++;
							uploadFinishInfo();
						} else {
							// 重试仍然失败
							finishSubmit(0);
						}
						break;
					default:
						break;
					}
				}
			}
		};
	}

	/**
	 * 启动道路检查
	 */
	private void startRoadCheck() {
		
		// Any submitState other than 1 ends this run without a request: the manager detaches
		// itself and reports the end. On mobile data without permission, nothing is sent, and
		// singleManager and progressState stay unchanged.
		if (request.submitState == 1) {
			// ///////////////////联网或网络异常///////////////////////////////
			if (OtherUtil.isMobileNetwork()
					&& !this.request.useMobileNetwork) {
				// 数据流量提交，并且 用户没允许使用数据流量
				RewardSubmitAllManager.getInstance().onMobileNetworkNotAllowed();
			} else {
				// The background flag set here is cleared again in the handler when the check
				// reply arrives.
				CPRoadCheckController.getInstance().setBackgroundSubmit(true);
				CPRoadCheckController.getInstance()
						.roadCheckBeforeSubmit(request.taskInfo.getmAreaId(),
								request.taskInfo.getmTaskId(), handler,
								CONSUMER_ID);
			}
		} else {
			this.request.singleManager = null;
			RewardSubmitAllManager.getInstance().onSingleSubmitEnd();
		}
	}

	// 当道路检查通过后，可以通过直接调用submitNextPicture启动提交

	private void uploadFinishInfo() {
		if (request.submitState == 1) {
			// ///////////////////联网或网络异常///////////////////////////////
			if (OtherUtil.isMobileNetwork()
					&& !this.request.useMobileNetwork) {
				// 数据流量提交，并且 用户没允许使用数据流量
				RewardSubmitAllManager.getInstance().onMobileNetworkNotAllowed();
			} else {
				// The finish request is only sent once the database holds no pictures for the
				// task; if any are left, the run ends with result 0 instead.
				int taskLeft = Pack_TaskDataManager.getInstance()
						.getPictureNumByTaskId(request.taskInfo.getmTaskId());
				if (taskLeft != 0) {
				    //数据库仍有图片，不提交finish
					finishSubmit(0);
					return;

				}

				// The local task record is updated first, and the task id is queued in the finish
				// model's mInput before the request is issued.
				AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(
				        request.taskInfo, false);

				((CPRewardAreaSubmitFinishedModelManager) RequestDataEngine
						.getInstance()
						.findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL)).mInput
						.put(request.taskInfo.getmTaskId());
				CPRewardAreaSubmitFinishedModelManager.RewardAreaSubmitFinishedReqInfoTask reqInfo = new CPRewardAreaSubmitFinishedModelManager.RewardAreaSubmitFinishedReqInfoTask(
						CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL,
						2, 20,
						-1L, handler, CONSUMER_ID);
				RequestDataEngine.getInstance().RequestData(reqInfo);
			}
		} else {
			request.singleManager = null;
			RewardSubmitAllManager.getInstance().onSingleSubmitEnd();
		}

	}

	/**
	 * 提交下一张图片，全部提交后上传完成信息
	 * 
	 */
	private void submitNextPicture() {
		// Both lists being empty means every picture was sent or skipped. Missing pictures without
		// a road event (missedSize) end the run with result 2; otherwise the phase moves to 2 and
		// the finish info is uploaded.
		if (request.detailList.size() == 0
				&& request.failedList.size() == 0) {
			// 提交结束
			// 判断是否是漏图的情况，如果是，则直接finish
			if (request.missedSize > 0) {
				finishSubmit(2);
			} else {
				request.progressState = 2;
				uploadFinishInfo();
			}

		} else {
			// progress equal to dataSize ends a round. Example: with dataSize 10 and 3 failed,
			// progress becomes 7, the 3 failed pictures move to detailList, and a retry round
			// starts if the shared budget allows.
			if (request.progress == request.dataSize) {
				// 计算新的progress
				request.progress = request.dataSize
						- request.failedList.size();
				request.detailList.clear();
				request.detailList.addAll(request.failedList);
				request.failedList.clear();
				// 只有这种情况，才考虑进行重试
				if (request.retryTimes < RewardSubmitRequest.MAX_RETRY_TIMES) {
					request.retryTimes++;
					submitNextPicture();
				} else {
					// 重试仍然失败
					finishSubmit(0);
				}
				return;
			}

			PackTaskDataInfo taskData = request.detailList
					.get(0);
			// 是否存在图片
			File f = new File(taskData.mPictruePath);
			// A missing file is skipped without a request. If it carries a road event, its record
			// and file are deleted and it counts as a success; otherwise it counts in missedSize.
			if (!f.exists()) {
				// 跳到下个图片
				request.progress++;
				request.detailList.remove(taskData);

				if (taskData.mRoadEvent != 0) {
					Pack_TaskDataManager.getInstance()
							.deleteTaskDataByPictureId(taskData.mTaskId,
									taskData.mPicTrueId);
					// 删除图片文件
					try {
						FileUtil.getInstance().deleteFile(taskData.mPictruePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
					request.successSize++;
				} else {
					request.missedSize++;
				}

				notifyProgress();
				// Recursion moves to the next picture; each call removes one entry, so the depth
				// grows with the number of consecutive missing files.
				submitNextPicture();
			} else {
				// 提交下一张图片信息
				// ///////////////////联网或网络异常///////////////////////////////
				if (request.submitState == 1) {
					if (OtherUtil.isMobileNetwork()
							&& !this.request.useMobileNetwork) {
						// 数据流量提交，并且 用户没允许使用数据流量
						RewardSubmitAllManager.getInstance().onMobileNetworkNotAllowed();
					} else {
						((CPRewardAreaSubmitModelManager) RequestDataEngine
								.getInstance()
								.findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL)).mInput
								.put(taskData);
						// The picture is queued in the submit model's mInput, and the reply
						// returns to this handler, where detailList's head is taken as the picture
						// that was sent.
						CPRewardAreaSubmitModelManager.SubmitRewardAreaReqInfoTask reqInfo = new CPRewardAreaSubmitModelManager.SubmitRewardAreaReqInfoTask(
								CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL,
								2, 20,
								-1L, handler, CONSUMER_ID);
						RequestDataEngine.getInstance().RequestData(reqInfo);
					}
				} else {
					this.request.singleManager = null;
					RewardSubmitAllManager.getInstance().onSingleSubmitEnd();
				}
			}
		}
	}

	private void notifyProgress() {
		// The UI listener is optional; with none attached, progress is not reported.
		IRewardSubmitAllUIListener listener = RewardSubmitAllManager
				.getInstance().getUIListener();
		if (listener != null) {
			listener.onProgressUpdate(request.taskInfo.getmTaskId(), request);
		}
	}

	/**
	 * Result codes set by callers: 0 when retries run out or loading fails, 1 when the server
	 * already has the data, 2 for missed pictures, and 3 after the finish request succeeds. Both
	 * lists are cleared, and the outcome goes to the listener, or to a toast when no listener is
	 * set.
	 */
	private void finishSubmit(int state) {
		request.submitState = 3;
		request.resultState = state;
		request.failedList.clear();
		if (request.detailList != null) {
			request.detailList.clear();
		}
		IRewardSubmitAllUIListener listener = RewardSubmitAllManager
				.getInstance().getUIListener();
		if (listener != null) {
			listener.onSubmitOneOver(request.taskInfo.getmTaskId(), request);
		} else {
			String content = "区域" + request.taskInfo.getmAreaId();
			if (request.resultState == 3) {
				content += "提交成功!";
			} else {
				content += "提交失败!";
			}
			// The failed count is derived. Example: dataSize 10 and successSize 7 show 7 succeeded
			// and 3 failed, with missed pictures counted as failures.
			content += "\n成功" + request.successSize + "张,失败" + (request.dataSize - request.successSize) + "张";
			Toast.makeText(CPApplication.getInstance(), content, Toast.LENGTH_SHORT)
					.show();
		}
		request.singleManager = null;
		RewardSubmitAllManager.getInstance().onSingleSubmitEnd();
	}
	
	/**
	 * Reads the errno stored by the shared area check model manager, so the answer reflects that
	 * model's latest reply.
	 */
	public boolean isServerGotData(){
		// 判断是否是服务器端收到了pack_data
		CPAreaCheckModelManager manager = (CPAreaCheckModelManager) RequestDataEngine
				.getInstance()
				.findByInfo(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL);
		if ((manager.getErrno() == ERRNO_5116)
				|| (manager.getErrno() == ERRNO_5203)
				|| (manager.getErrno() == ERRNO_5204)
				|| (manager.getErrno() == ERRNO_5205)
				|| (manager.getErrno() == ERRNO_5206)) {
			// 收到，则提交
			return true;
		}
		return false;
	}

	public void submitTask() {

		// 清空其他任务的提交数据
		RewardSubmitAllManager.getInstance().removeAllDetailDataExcept(request);

		// A null list means nothing is loaded yet. The task loads it off the main thread and then
		// calls submitTask again, which resumes at progressState.
		if (request.detailList == null) {
			// 读取数据库中的图片
			new LoadDetailListTask().execute(0);
		} else {
			if (request.progressState == 0) {
				startRoadCheck();
			} else if (request.progressState == 1) {
				submitNextPicture();
			} else {
				uploadFinishInfo();
			}
		}
	}

	public class LoadDetailListTask extends
			AsyncTask<Integer, Integer, Boolean> {
		private LoadDetailListTask() {
		}

		@Override
		public Boolean doInBackground(Integer... params) {
			try {
				// Loads the task's pictures from the database on a worker thread. Any exception
				// leaves detailList null, which onPostExecute turns into finishSubmit(0).
				request.detailList = Pack_TaskDataManager
						.getInstance().getTaskDataByTaskId(
								request.taskInfo.getmTaskId(),
								true,
								0);
			} catch (Exception e) {
				e.printStackTrace();
				request.detailList = null;
			}
			return true;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (request.detailList == null) {
				finishSubmit(0);
			} else {
				// dataSize is only set when it is not yet positive, so a reload keeps the original
				// total that progress is measured against.
				if (request.dataSize <= 0) {
					request.dataSize = request.detailList.size();
				}
				submitTask();
			}
		}
	}
}
