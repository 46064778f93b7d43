/*
 * Drives the submission of one road task through three stages on the main thread: loading its
 * photos from the database, a pre-submit road check through CPPOIRoadCheckController, and an
 * asynchronous submit dispatched by LogicRouter. submitTask is both the entry point and the
 * re-entry point, choosing the stage from the shared PoiRoadSubmitRequest: detailList null means
 * load photos, progressState 0 means check, and anything else means submit. The check answer
 * arrives as a Message on the main-looper Handler and is sorted into pass, invalid, retry or
 * exception. Upload and finish events come in through UploadListener and are forwarded to
 * SubmitCallback, and each notify method ends in finishSubmit, which records the result state and
 * fires onTaskFinished.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.HashMap;
import java.util.List;

import unnamed.ActivityHolder;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.CatchWindTracker;
import com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadCheckModelManager;
import unnamed.DeviceHelper;
import com.prinefen.router.logic.LogicRouter;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import unnamed.Logger7;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import unnamed.PoiRoadDetailManager;
import com.prinefen.router.logic.ILogicController;
import com.prinefen.router.logic.LogicResult;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.UploadListener;
import unnamed.UserInfoManager;

/**
 * 内部道路提交控制器
 */

public class InnerSubmitControllerForOneRoad implements UploadListener
{
	public static final String TAG = "道路包提交-每条道路";

	/**
	 * This class itself passes 100, 101, 104 and 106 to onSubmitFailed. After a failed submit, the
	 * integer carried by the router result is passed on as the reason instead.
	 */
	public static final int RESULT_ROAD_INVALID = 100;// 道路有效性检测失败
	public static final int RESULT_CHECK_PENDING = 101;// 检测失败：被动暂停的，下次提交，需要继续提交上来（处于waiting、再次提交状态）

	public static final int RESULT_CHECK_SERVER_ERROR = 102;// 检测失败：未登录或者服务器内部错误
	public static final int RESULT_CHECK_BLOCKED = 103;// 检测失败：检测时，被其他道路任务或者采集任务阻隔
	public static final int RESULT_NO_PHOTO= 104;// 检测失败：完全没有照片
	public static final int RESULT_ALL_PHOTO_INVALID = 105;// 检测失败：所有照片异常（与104的区别是：完全没有照片，和照片不合格，提示用户的文案应该是不同的）
	public static final int RESULT_FINISH_EXCEPTION = 106;// 检测失败：Finish时失败

	public static final int RESULT_SUBMIT_SERVER_ERROR = 107;// 提交失败：未登录或者服务器内部错误
	public static final int RESULT_SUBMIT_BLOCKED = 108;// 提交失败：检测时，被其他道路任务或者采集任务阻隔
	public static final int RESULT_SUBMIT_NETWORK_ERROR = 109;// 提交失败：提交照片，或者结束，遇到网络错误

	/**
	 * Has no members, retention or target. It only marks the int reason parameter of
	 * onSubmitFailed, so the compiler enforces nothing about which values are passed.
	 */
	public @interface SubmitFailedReason {

	}

	/**
	 * isNetworkErrorCode compares the check model manager's errno against these five codes; a
	 * match turns a failed check into an invalid road instead of a retry.
	 */
	public static final int ERROR_NETWORK_A = -5116;
	public static final int ERROR_NETWORK_B = -5203;
	public static final int ERROR_NETWORK_C = -5204;
	public static final int ERROR_NETWORK_D = -5205;
	public static final int ERROR_NETWORK_E = -5206;

	/**
	 * 检测任务的优先级
	 */
	public static final int CHECK_PRIORITY = -100;
	/**
	 * 提交回调
	 */
	public SubmitCallback callback;
	/**
	 * 提交请求状态
	 */
	public PoiRoadSubmitRequest state;

	/**
	 * 提交请求
	 */
	public ILogicController pendingRequest;

	/**
	 * Bound to the main looper by createHandler. It receives the road-check response Message and
	 * runs the delayed check retries and the thread hop in submitTask.
	 */
	public Handler handler;


	/**
	 * 提交回调接口
	 */
	public interface SubmitCallback
	{
		/**
		 * 任务开始提交之前的准备工作
		 *
		 * @param state 当前任务的状态
		 */
		void onSubmitPrepared(PoiRoadSubmitRequest state);

		/**
		 * 当前是移动网络，但当前任务不能使用移动网络
		 */
		void onSubmitStarted();

		/**
		 * 提交完成
		 *
		 * @param roadInfo 道路
		 */
		void onSubmitFinished(PoiRoadTaskInfo roadInfo);

		/**
		 * 提交成功
		 *
		 * @param roadInfo 道路
		 */
		void onSubmitSucceeded(PoiRoadTaskInfo roadInfo);

		/**
		 * 道路检测结束，且不合格：notified by step:1
		 *
		 * @param roadInfo 道路
		 */
		void onRoadCheckInvalid(PoiRoadTaskInfo roadInfo);

		/**
		 * 道路检测结束：notified by step:1
		 *
		 * @param roadInfo 道路
		 */
		void onRoadCheckValid(PoiRoadTaskInfo roadInfo);

		/**
		 * 发送道路照片的信息
		 *
		 * @param cpPolyline     合格的
		 * @param areaRoadChecks 不合格
		 */
		void onRoadFinishedList(PoiRoadTaskInfo road, @Nullable List<CPPolyline> cpPolyline, @Nullable List<AreaRoadCheckInfo> areaRoadChecks);

		/**
		 * 检测照片过程：notified by step:2
		 *
		 * @param roadInfo 道路
		 * @param photo    照片
		 */
		void onPhotoChecked(PoiRoadTaskInfo roadInfo, PoiRoadDetailInfo photo);

		/**
		 * 上传照片成功：notified by step:2
		 *
		 * @param roadInfo 道路
		 * @param photo    照片
		 * @param wetherHasTagId 是否包含道路tag
		 */
		void onPhotoUploadSucceeded(PoiRoadTaskInfo roadInfo, PoiRoadDetailInfo photo,boolean wetherHasTagId);

		/**
		 * 准备重试照片上传：notified by step:2
		 *
		 * @param roadInfo 道路
		 * @param photo    照片
		 * @param wetherRestartStroad 是否需要重新创建道路tag
		 */
		void onPhotoRetryNeeded(PoiRoadTaskInfo roadInfo, PoiRoadDetailInfo photo,boolean wetherRestartStroad);

		/**
		 * 道路提交结束
		 *
		 * @param roadInfo 道路
		 */
		void onTaskFinished(PoiRoadTaskInfo roadInfo);

		/**
		 * 失败
		 *
		 * @param roadInfo 道路
		 */
		void onSubmitFailed(PoiRoadTaskInfo roadInfo, @SubmitFailedReason int errorReason);
	}

	/**
	 * retryTimes is reset before any other work, so each new controller gets the full retry budget
	 * even when the request object is reused. The null check on callback runs only after the
	 * fields are assigned.
	 */
	public InnerSubmitControllerForOneRoad(@NonNull SubmitCallback callback, PoiRoadSubmitRequest request)
	{
		Logger7.d(TAG, "构造方法", "创建新的对象了");
		request.retryTimes = 0;
		this.state = request;
		this.handler = this.createHandler();
		this.callback = callback;
		if (callback == null)
		{
			throw new IllegalArgumentException("回调不能为null");
		}
	}

	/**
	 * Passed to CPLoginAndLogoutUtils.logOut as the follow-up action. It opens the login selection
	 * over the current top activity, but only while the application instance exists.
	 */
	public static void goToLogin()
	{
		if (CPApplication.getInstance() != null)
		{
			CPLoginSelectActivity.start(ActivityHolder.getTopActivity(), true);
		}
	}

	/**
	 * Ignores the road argument and always reports against state.taskInfo.
	 */
	@Override
	public void onPhotoUploaded(PoiRoadTaskInfo road, PoiRoadDetailInfo photo,boolean wetherHasTagId)
	{
		Logger7.log(TAG, "上传一张照片成功回调了,picId:" + photo.mPicTrueId);
		Logger7.log("test111", "OneRoad Callback 上传一张照片成功回调了,picId:" + photo.mPicTrueId);
		this.callback.onPhotoUploadSucceeded(this.state.taskInfo, photo,wetherHasTagId);
	}

	@Override
	public void onPhotoUploadFailed(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, boolean wetherRestartStroad)
	{
		Logger7.log(TAG, "上传一张照片失败回调了");

		this.callback.onPhotoRetryNeeded(this.state.taskInfo, photo,wetherRestartStroad);
	}

	/**
	 * A failed finish request ends the road with RESULT_FINISH_EXCEPTION and result state 0.
	 */
	@Override
	public void onFinishFailed(String taskId)
	{
		Logger7.log(TAG, "taskId发起的finish请求返回失败:" + taskId);

		notifyRequestFinishException();
	}

	/**
	 * Only records completion in the task database and the tracker. The success callback to
	 * SubmitCallback comes from handleSubmitResult, not from here.
	 */
	@Override
	public void onFinishSucceeded(String taskId)
	{
		Logger7.log(TAG, "taskId发起的finish请求返回成功:" + taskId);
		PoiRoadTaskManager.getInstance().updateSubmitFinish(state.taskInfo.getmTaskId());
		CatchWindTracker.uploadNodeInfo(state.taskInfo.getmRoadId(), state.taskInfo.getmTaskId(),
				"road", "submit", null);
	}

	/**
	 * 取消任务
	 */
	public void cancelSubmit()
	{
		// pendingRequest is set only in startSubmit, so during photo loading or the road check
		// nothing is stopped here.
		if (pendingRequest != null)
		{
			pendingRequest.tryStop();
		}
	}

	/**
	 * 启动提交任务
	 */
	@MainThread
	public void submitTask()
	{
		// onSubmitPrepared fires on every entry, so a run that first loads photos reports it
		// twice.
		Logger7.d(TAG, "submitTask", this.getTaskId());

		// 检测是否在主线程
		if (Thread.currentThread() != Looper.getMainLooper().getThread())
		{
			Logger7.d(TAG, "submitTask", "在非主线程执行了submitTask, 即将自动Post到主线程去执行。");
			this.handler.post(this::submitTask);
			return;
		}

		// 通知提交即将开始
		this.callback.onSubmitPrepared(this.state);

		// 从数据库加载道路信息
		if (this.state.detailList == null)
		{
			Logger7.d(TAG, "submitTask", "即将从数据库中读取所有照片");
			// PhotoLoadTask.onPostExecute calls submitTask again; by then detailList is non-null,
			// so the flow moves on to the check or the submit.
			new PhotoLoadTask().execute(0);
			return;
		}

		// 进行检测流程
		if (this.state.progressState == 0)
		{
			Logger7.d(TAG, "submitTask", "即将进入检测流程");
			this.checkRoadProcess();
			return;
		}


		// 前面两步已完成，开始启动提交流程
		this.startSubmit();
	}

	/**
	 * Never returns null: the fallback strings "error1" to "error3" mark which link of state,
	 * taskInfo or task id was missing. It is used only for logging.
	 */
	public final String getTaskId()
	{
		if (this.state == null)
		{
			return "error1";
		}
		if (this.state.taskInfo == null)
		{
			return "error2";
		}
		if (this.state.taskInfo.getmTaskId() == null)
		{
			return "error3";
		}

		return this.state.taskInfo.getmTaskId();
	}

	/**
	 * 检测后的创建句柄
	 *
	 * @return handler
	 */
	public final Handler createHandler()
	{
		// A msg.obj that is not a ReqInfoTaskBase throws ClassCastException here. A null obj is
		// dropped silently, and responses from other model types are only logged.
		return new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				final ModelManagerBase.ReqInfoTaskBase slot = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
				if (slot == null)
				{
					return;
				}

				if (slot.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL)
				{
					handleCheckResponse(msg);
				}
				else
				{
					Logger7.d(TAG, "createHandler", "其他未处理的情况, taskID = " + getTaskId());
				}
			}
		};
	}

	/**
	 * 处理检测结果回调
	 */
	public final void handleCheckResponse(Message message)
	{
		// Background-submit mode and the check controller's state are reset before the result is
		// examined, so every outcome below, including the retry, starts from a released
		// controller.
		Logger7.d(TAG, "handleCheckResponse", this.getTaskId());

		// 通知停止后台提交
		CPPOIRoadCheckController.getInstance().setBackgroundSubmit(false);

		// 检测结束，资源回收
		CPPOIRoadCheckController.getInstance().resetRoadCheckState();

		boolean p_IsARoadPassed = message.what == CPConst.PARSER_SUCCESS;

		// 解析返回结果内容
		this.parseCheckResult(message);

		if (p_IsARoadPassed)
		{
			Logger7.d(TAG, "handleCheckResponse", "检测有效");

			// Setting progressState to 1 makes a later submitTask on this state skip the check and
			// go straight to startSubmit.
			this.state.progressState = 1;
			this.notifyRoadCheckValid();
			this.startSubmit();
		}
		else if (message.what != CPConst.PARSER_FAILURE &&
				 message.what != CPConst.NETWORK_FAILURE &&
				 message.what != -3)
		{
			Logger7.d(TAG, "handleCheckResponse", "检测时网络异常");

			this.notifyRoadCheckInvalid();
		}
		else if (message.arg1 != -9999)
		{
			if (isNetworkErrorCode())
			{
				this.notifyRoadCheckInvalid();
			}
			else
			{
				// Each failed check retries while retryTimes is below MAX_RETRY_TIMES. For
				// example, with a limit of 2, retryTimes goes 0→1→2, and the third failed check
				// calls notifyCheckException, so there are three checks in total.
				int p_retryCount = this.state.retryTimes;
				if (p_retryCount < PoiRoadSubmitRequest.MAX_RETRY_TIMES)
				{
					// 安排重试
					this.state.retryTimes = p_retryCount + 1;
					this.checkRoadProcess();
				}
				else
				{
					this.notifyCheckException();
				}
			}
		}
		else
		{
			// When arg1 is -9999, the user is logged out and sent to login, but only if a user id
			// exists, the application instance exists and there is a top activity. The road still
			// ends with RESULT_CHECK_PENDING in every case.
			boolean p_isLogined = UserInfoManager.getInstance().hasUserId();
			boolean p_isAppAlive = CPApplication.getInstance() != null;
			boolean p_isTopActivityAlive = ActivityHolder.getTopActivity() != null;

			if (p_isLogined && p_isAppAlive && p_isTopActivityAlive)
			{
				CPLoginAndLogoutUtils.logOut(ActivityHolder.getTopActivity(),
							   InnerSubmitControllerForOneRoad::goToLogin, null);
			}

			Logger7.d(TAG, "handleCheckResponse", "检测时其他异常");

			this.notifyCheckException();
		}
	}

	public final void parseCheckResult(Message msg)
	{
		try
		{
			// Only POIRoadCheckReqInfoTask results carry segment lists. Any exception while
			// extracting them is swallowed, so handleCheckResponse still runs its branch logic.
			if (msg.obj == null || !(msg.obj instanceof CPPOIRoadCheckModelManager.POIRoadCheckReqInfoTask))
			{
				return;
			}

			CPPOIRoadCheckModelManager.POIRoadCheckReqInfoTask result = (CPPOIRoadCheckModelManager.POIRoadCheckReqInfoTask) msg.obj;
			List<CPPolyline> polyLines = InnerSubmitCheckUtils.sparseRoadFinishList(result);
			List<AreaRoadCheckInfo> checkInfoList = InnerSubmitCheckUtils.sparseRoadCheckArray(result);

			// The callback fires when at least one list is present. Either argument may still be
			// null.
			if (polyLines != null || checkInfoList != null)
			{
				this.notifyRoadFinishedList(polyLines, checkInfoList);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 提交照片
	 */
	public final void startSubmit()
	{
		// 开始启动提交
		HashMap<String, Object> map = new HashMap<>();
		map.put("taskId", this.state.taskInfo.getmTaskId());
		// Passing this as photoListener is how the router's upload and finish events reach the
		// UploadListener methods above.
		map.put("photoListener", this);
		map.put("roadPoi", this.state.taskInfo);
		map.put("uid", UserInfoManager.getInstance().getUserInfoId());

		Logger7.log(TAG, "道路.开始提交一个道路");
		// The returned controller is kept so that cancelSubmit can stop this request. The result
		// lambda runs handleSubmitResult, which ends the road either way.
		this.pendingRequest = LogicRouter.asynExecute("道路.开始提交一个道路", map,
				result -> this.handleSubmitResult("startSubmitPhotos", result));
	}

	/***
	 * 从数据库加载照片
	 */
	@SuppressLint("StaticFieldLeak")
	public class PhotoLoadTask extends AsyncTask<Integer, Integer, Boolean>
	{
		public PhotoLoadTask()
		{
		}

		@Override
		public Boolean doInBackground(Integer... params)
		{
			// Returns true even on failure. A null detailList is the only failure signal that
			// onPostExecute checks.
			try
			{
				// Runs on a background thread and writes state.detailList; onPostExecute reads it
				// on the main thread.
				state.detailList = PoiRoadDetailManager.getInstance()
						.getPhotosByTask(state.taskInfo.getmTaskId(), false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				state.detailList = null;
			}
			return true;
		}

		@Override
		public void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			if (state.detailList == null)
			{
				// 内部错误，通知异常的结束
				notifyNoPhotoFound();
			}
			else
			{
				// dataSize is set only when it is not already positive, so a total recorded
				// earlier for this request is kept.
				if (state.dataSize <= 0)
				{
					state.dataSize = state.detailList.size();
				}
				submitTask();
			}
		}
	}

	/**
	 * 提交完毕
	 *
	 * @param taskState 最终状态
	 */
	public final void finishSubmit(int taskState)
	{
		Logger7.d(TAG, "submitOver", "taskID = " + this.getTaskId() + ", resultState = " + taskState);

		// submitState 3 makes any later checkRoadProcess on this state report onTaskFinished at
		// once instead of checking. resultState is 3 on success, 1 for an invalid road and 0 for
		// the other failures.
		this.state.submitState = 3;
		this.state.resultState = taskState;

		// 此时不用保存数据，所有中间过程都需要被清空
		this.state.failedList.clear();
		// detailList is emptied rather than set to null, so a later submitTask with the same state
		// skips the database load and works with an empty list.
		if (this.state.detailList != null)
		{
			this.state.detailList.clear();
		}

		this.callback.onTaskFinished(this.state.taskInfo);
	}

	@MainThread
	public final void checkRoadProcess()
	{
		Logger7.d(TAG, "checkProcess", "开始检测" + this.getTaskId());

		// 首先检查当前的提交状态，1为提交中
		if (this.state.submitState != 1)
		{
			Logger7.d(TAG, "checkProcess", "当前道路不在提交中，通知结束！");
			this.callback.onTaskFinished(this.state.taskInfo);
			return;
		}

		// 判断当前网络
		if (DeviceHelper.isNetworkConnected() && (!this.state.useMobileNetwork))
		{
			Logger7.d(TAG, "checkProcess", "当前是移动网络，但当前任务不能使用移动网络");

			// 发送回调
			this.callback.onSubmitStarted();
			return;
		}

		// 获取检测控制器
		CPPOIRoadCheckController controller = CPPOIRoadCheckController.getInstance();

		// 通知开始后台提交
		controller.setBackgroundSubmit(true);

		// 开始本次预提交检测
		boolean isStarted = controller.roadCheckBeforeSubmit(this.state.taskInfo.getmTaskId(),
				this.state.taskInfo.getmRoadId(), this.handler,
				CHECK_PRIORITY);

		// A refused check is retried every 2000 ms with no limit, re-entering this method and
		// therefore its submitState and network guards.
		if (!isStarted)
		{
			Logger7.d(TAG, "checkProcess", "检测时，被其他高优先级的检测阻隔了，2秒后再次尝试");
			// 检测被当前有优先级的检测阻隔了，在2秒后再尝试
			this.handler.postDelayed(this::checkRoadProcess, 2000);
		}
	}

	/**
	 * 通知点一个道路的参考线
	 *
	 * @param cpPolyline     合格的
	 * @param areaRoadChecks 不合格
	 */
	public final void notifyRoadFinishedList(@Nullable List<CPPolyline> cpPolyline, @Nullable List<AreaRoadCheckInfo> areaRoadChecks)
	{
		Logger7.d(TAG, "notifyRoadFinishedList", this.getTaskId());

		// 回调
		this.callback.onRoadFinishedList(this.state.taskInfo, cpPolyline, areaRoadChecks);
	}

	/**
	 * 通知道路检测有效
	 */
	public final void notifyRoadCheckValid()
	{
		Logger7.d(TAG, "notifyRoadCheckValid", this.getTaskId());

		this.callback.onRoadCheckValid(this.state.taskInfo);
	}

	/**
	 * 通知道路检测无效
	 */
	public final void notifyRoadCheckInvalid()
	{
		Logger7.d(TAG, "notifyRoadCheckInvalid", this.getTaskId());

		// 通知无效
		this.callback.onRoadCheckInvalid(this.state.taskInfo);
		this.callback.onSubmitFailed(this.state.taskInfo, InnerSubmitControllerForOneRoad.RESULT_ROAD_INVALID);

		// Result state 1 marks this road as invalid, separate from the 0 used by the exception and
		// failure paths.
		this.finishSubmit(1);
	}

	/**
	 * 通知点一个道路检测异常
	 */
	public final void notifyCheckException()
	{
		Logger7.d(TAG, "notifyCheckException", this.getTaskId());

		// RESULT_CHECK_PENDING is reported for both an exhausted retry budget and the arg1 -9999
		// path in handleCheckResponse.
		this.callback.onSubmitFailed(this.state.taskInfo, InnerSubmitControllerForOneRoad.RESULT_CHECK_PENDING);

		this.finishSubmit(0);
	}

	/**
	 * 通知失败
	 *
	 * @param errorStage 失败的原因
	 */
	public final void notifySubmitFailure(int errorStage)
	{
		Logger7.d(TAG, "notifySubmitFailure", this.getTaskId());

		// 通知单条提交失败
		this.callback.onSubmitFailed(this.state.taskInfo, errorStage);

		// 结束提交
		this.finishSubmit(0);
	}

	/**
	 * 通知道路结束检测异常
	 */
	public final void notifyRequestFinishException()
	{
		Logger7.d(TAG, "notifyRequestFinishException", this.getTaskId());

		this.callback.onSubmitFailed(this.state.taskInfo, InnerSubmitControllerForOneRoad.RESULT_FINISH_EXCEPTION);

		this.finishSubmit(0);
	}

	/**
	 * 道路中没有有效的照片
	 */
	public final void notifyNoPhotoFound()
	{
		Logger7.d(TAG, "notifyNoPhotoFound", this.getTaskId());

		// 通知单条提交失败
		this.callback.onSubmitFailed(this.state.taskInfo, InnerSubmitControllerForOneRoad.RESULT_NO_PHOTO);

		// 结束提交
		this.finishSubmit(0);
	}

	/**
	 * 通知点一个道路提交成功
	 */
	public final void notifySubmitSuccess()
	{
		Logger7.d(TAG, "notifySubmitSuccess", this.getTaskId());

		this.callback.onSubmitSucceeded(this.state.taskInfo);

		this.finishSubmit(3);
	}


	/**
	 * 回调处理
	 *
	 * @param message     流程阶段
	 * @param resultState 网络请求结果装态
	 */
	private void handleSubmitResult(String message, LogicResult resultState)
	{
		// On failure the router result's data must be an Integer. It becomes the reason passed to
		// onSubmitFailed, and any other type throws ClassCastException.
		if (resultState.isFailure())
		{
			Logger7.d(TAG, message, "提交道路失败了");
			this.notifySubmitFailure((Integer) resultState.getDataNonnull());
		}
		else
		{
			this.notifySubmitSuccess();
		}
	}

	/**
	 * 是否是网络异常
	 *
	 * @return true 网络异常
	 */
	public final boolean isNetworkErrorCode()
	{
		// Reads the errno of the shared road-check model manager through RequestDataEngine, not
		// anything carried in the current Message, so it reflects whatever that manager last
		// recorded.
		CPPOIRoadCheckModelManager store = (CPPOIRoadCheckModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL);
		int errorCode = store.getErrno();

		return (errorCode == ERROR_NETWORK_A ||
				errorCode == ERROR_NETWORK_B ||
				errorCode == ERROR_NETWORK_C ||
				errorCode == ERROR_NETWORK_D ||
				errorCode == ERROR_NETWORK_E);
	}
}
