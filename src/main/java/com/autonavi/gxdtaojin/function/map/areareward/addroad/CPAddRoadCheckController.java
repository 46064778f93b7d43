/*
 * Runs the add-road check as a single shared controller, from sending the check request to
 * handling its result. Button checks and background checks both enter through tryChangeState,
 * where a button check can take over a running background check by cancelling its task, but a
 * background check cannot displace a button check. startCheckRequest records how many records it
 * sends in checkCount, fills the model input and sends a task tied to the fragment's handler. The
 * result methods updateSuccessData and networkFailed trim those sent records from the temporary
 * check list when needed, redraw the roads and return the state to idle. setFragment has to come
 * before a check, because the request and the redraw both use the fragment.
 */
package com.autonavi.gxdtaojin.function.map.areareward.addroad;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPAreaAddRoadCheckModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CPAddRoadCheckController {

	/**
	 * Created lazily by getInstance and kept for the process; destroy resets its fields but keeps
	 * the instance.
	 */
	private static CPAddRoadCheckController instance;

	private CPAreaAddRoadCheckModelManager model;
	
	private CPAreaAddRoadFragment fragment;
	
	// 当前检测的状态
	private int checkState;
	
	// 当前检测中的请求对象
	private ModelManagerBase.ReqInfoTaskBase checkTask;
	
	// 当前检测中的请求的数据条数
	private int checkCount;
	
	// 当前待检测的数据
	private List<UserCaptureTrackInfo> trackList;
	
	// 状态机的合法状态定义
	/** 空闲状态 */
	private static final int STATE_IDLE = 0;
	/** 后台检测状态 */
	private static final int STATE_BACKGROUND = 8801;
	/** 按钮检测状态 */
	private static final int STATE_BUTTON = 8811;
	
	// 请求的错误码定义
	public static final String TAG = "CPAddRoadCheckController";
	/**
	 * 5116 is handled as task overtime and shows a dialog, and 5203 to 5206 are handled as a
	 * finished check; all five also drop the sent records.
	 */
	public static final int ERRNO_5116 = -5116;
	public static final int ERRNO_5203 = -5203;
	public static final int ERRNO_5204 = -5204;
	public static final int ERRNO_5205 = -5205;
	public static final int ERRNO_5206 = -5206;
	
	/**
	 * The method is synchronized so that two first calls at the same time cannot build two
	 * instances.
	 */
	public static synchronized CPAddRoadCheckController getInstance() {
		if (instance == null) {
			instance = new CPAddRoadCheckController();
		}
		return instance;
	}

	private CPAddRoadCheckController() {
		checkState = STATE_IDLE;
	}
	
	/**
	 * Only the reference to the caller's list was stored, so clearing trackList empties the list
	 * object passed to the last check. Setting model to null makes getModel look it up again
	 * later.
	 */
	public void destroy() {
		if (checkTask != null) {
			checkTask.cancel();
			checkTask = null;
		}
		
		if (trackList != null) {
			trackList.clear();
		}
		
		model = null;
		checkState = STATE_IDLE;
	}
	
	public void destroyView() {
		this.fragment = null;
	}
	
	/**
	 * 获取当前控制器的数据模型
	 */
	public CPAreaAddRoadCheckModelManager getModel() {		
		if (model == null) {
			// The model is looked up once from the request engine by type and cached until
			// destroy.
			model = (CPAreaAddRoadCheckModelManager) RequestDataEngine.getInstance().findByInfo(
					CPModelTypeDefine.AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL);
		}
		
		return model;
	}
	
	public void setFragment(CPAreaAddRoadFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 是否需要显示dialog，根据当时的状态来判断
	 */
	public synchronized boolean needShowDialog() {
        // Only a check started from the button shows progress UI; background checks run silently.
        boolean show = false;
        if (checkState == STATE_BUTTON) {
        	show = true;
        } 
        
        return show;
	}

	/**
	 * 手动点击检查后，需要提示用户检测完成
	 */
	public synchronized boolean needShowToast() {
		boolean show = false;
		if (checkState == STATE_BUTTON) {
            show = true;
        } 
        
        return show;
	}
	
	/**
	 * 检测请求后网络失败的处理
	 */
	public void networkFailed() {
		if (fragment == null) {
			return;
		}
		
		fragment.dismissLoadingDialog();
		
		// Toast text: errno 5203 to 5206 gives the check-done message, otherwise the server's
		// error text if there is any, otherwise the generic no-server message.
		if (needShowToast()) {
			// 根据model判断失败原因
			if (isCheckFinishedErrno()) {
				fragment.showToast(fragment.getResources().getString(R.string.reward_area_check_done));
			} else if (!TextUtils.isEmpty(getModel().getErrinfo())) {
				fragment.showToast(getModel().getErrinfo());
			} else {
				fragment.showToast(fragment.getResources().getString(R.string.poi_no_server));
			}
		}
		
		writeLog("检测返回进入networkFailed，错误码：" + getModel().getErrno());
		
		// 任务超时
		if (getModel().getErrno() == ERRNO_5116) {
			showTaskOverTimeDialog();
		}
		
		// For the five listed codes the first checkCount queued records are dropped, because they
		// were already sent. Any other failure leaves them in the queue.
		if (needDeleteCheckData()) {
			writeLog("删除检测数据");
			CPAddRoadTempDataController.getInstance().deleteTopNCheckData(checkCount);
		}
		
		// 渲染地图
		reDrawRoadsCheckFailed();
		
		// The state goes back to idle last, so the next button or background call passes
		// tryChangeState.
		resetRoadCheckState();
	}
	
	/**
	 * 检测完成后出问题，根据错误码处理绘制时的点和路数据
	 */
	public void reDrawRoadsCheckFailed() {
		// Bad points are copied into a new set for the fragment. The returned check list replaces
		// the fragment's list only when errno is not 5206 and the list is non-empty. Otherwise the
		// old list stays and refreshRoads is told the road is self-intersecting.
		HashSet<String> badPointSet = new HashSet<String>();
		badPointSet.addAll(getModel().getBadPoint());
		fragment.badPointSet = badPointSet;
		
		boolean isSelfIntersect = false;
		
		if (getModel().getErrno() != ERRNO_5206
				&& getModel().getCheckReturnList() != null
				&& getModel().getCheckReturnList().size() > 0) {
			fragment.checkInfoList.clear();
			fragment.checkInfoList.addAll(getModel().getCheckReturnList());
		} else {
			isSelfIntersect = true;
		}
		
		fragment.refreshRoads(true, isSelfIntersect);
	}
	
	/**
	 * 检测完成后没问题，根据错误码处理绘制时的点和路数据
	 */
	public void reDrawRoadsCheckSucceed() {
		HashSet<String> badPointSet = new HashSet<String>();
		badPointSet.addAll(getModel().getBadPoint());
		fragment.badPointSet = badPointSet;
		
		// A single empty AreaRoadCheckInfo is added so the list holds one entry to draw when
		// nothing was flagged.
		fragment.checkInfoList.clear();
		// 当全部数据正常时，手动添加待绘制的数据
		fragment.checkInfoList.add(new AreaRoadCheckInfo());
		
		fragment.refreshRoads(false, false);
	}
	
	/**
	 * 收到检测成功的返回
	 */
	public int updateSuccessData() {
		if (fragment == null) {
			return 0;
		}
		
		fragment.dismissLoadingDialog();
		
		// 手动检测需要提示用户
		if (needShowToast()) {
			fragment.showToastWithTime(
					fragment.getResources().getString(R.string.reward_area_check_perfect),
					2000);
		}
		
		// After any success, every one of the checkCount sent records is removed from the head of
		// the temporary queue. The method always returns 0.
		writeLog("检测返回进入updateSuccessData");
		// 本次检测数据全部正常
		CPAddRoadTempDataController.getInstance().deleteTopNCheckData(checkCount);
		
		// 渲染地图
		reDrawRoadsCheckSucceed();
		
		resetRoadCheckState();
		return 0;
	}
	
	/**
	 * 发起检测请求
	 * 
	 * @return 请求结果；无数据且不要求空检测时返回0
	 */
	private int startCheckRequest(final String areaId, final String taskId,
									final String roadId, boolean ifCheckWithoutData) {
		// checkCount is a snapshot of the sent size. For example, 3 records sent means
		// deleteTopNCheckData(3) later. Records appended to that queue in the meantime sit after
		// index 2 and survive the trim.
		checkCount = trackList.size();
		// The background path may pass false, so an empty list goes straight back to idle and
		// returns 0 without a request. The button path always passes true, so it sends even an
		// empty list.
		if (checkCount == 0 && !ifCheckWithoutData) {
			resetRoadCheckState();
			return 0;
		}
		
		if (needShowDialog()) {
			fragment.showLoadingDialogAsync(fragment.getResources().getString(R.string.reward_area_checking));
		}
		
		getModel().mInput.put(areaId, taskId, roadId, trackList);
		getModel().resetData();
		
		// The task is kept in checkTask so that a later tryChangeState or destroy can cancel it.
		// Results are posted to the fragment's handler.
		checkTask = new CPAreaAddRoadCheckModelManager.AddRoadCheckReqInfoTask(
				CPModelTypeDefine.AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL, 1, 20, -1L, fragment.handler, 
				NewBaseFragment.mConsumerId);
		
		writeLog("发起检测请求，taskid：" + taskId + "，数据条数：" + checkCount
				+ "，检测数据：" + getModel().mInput.mList);
		return RequestDataEngine.getInstance().RequestData(checkTask);
	}
	
	/**
	 * 切换检测状态，成功切换返回true
	 */
	private synchronized boolean tryChangeState(int newState) {
		// Idle accepts any state. From background (8801), a button check (8811) or another
		// background check wins and cancels the running task. From button (8811), a background
		// check (8801) is refused and returns false, so no request is sent.
		if (checkState == STATE_IDLE) {
			checkState = newState;
			return true;
		} else {
			if (newState >= checkState) {
				checkState = newState;
				if (checkTask != null) {
					checkTask.cancel();
				}
				return true;
			} else {
				// 当前状态比目标状态高，不切换
				return false;
			}
		}
	}
	
	/**
	 * 重置检测状态为空闲
	 */
	public synchronized void resetRoadCheckState() {
		checkState = STATE_IDLE;
	}
	
	/**
	 * 点击检测按钮后的进入检测总接口
	 */
	public void roadCheckBtnClicked(ArrayList<UserCaptureTrackInfo> trackList, 
									String areaId, String taskId, String roadId) {
		if (tryChangeState(STATE_BUTTON) && trackList != null) {
			this.trackList = trackList;
			writeLog("进入点击按钮后的检测");
			startCheckRequest(areaId, taskId, roadId, true);
		}
	}
	
	/**
	 * 进入后台检测的总请求检测函数
	 * 
	 * @param areaId
	 * @param taskId
	 * @param roadId
	 */
	public void roadCheckBackground(ArrayList<UserCaptureTrackInfo> trackList, 
			String areaId, String taskId, String roadId, boolean ifCheckWithoutData) {
		if (tryChangeState(STATE_BACKGROUND) && trackList != null) {
			this.trackList = trackList;
			
			writeLog("进入后台检测");
			startCheckRequest(areaId, taskId, roadId, ifCheckWithoutData);
		}
	}
	
	/**
	 * Differs from isCheckFinishedErrno only by also accepting 5116.
	 */
	private boolean needDeleteCheckData() {
		return getModel().getErrno() == ERRNO_5116 
				|| getModel().getErrno() == ERRNO_5203
				|| getModel().getErrno() == ERRNO_5204
				|| getModel().getErrno() == ERRNO_5205
				|| getModel().getErrno() == ERRNO_5206;
	}
	
	private boolean isCheckFinishedErrno() {
		return getModel().getErrno() == ERRNO_5203 
				|| getModel().getErrno() == ERRNO_5204
				|| getModel().getErrno() == ERRNO_5205
				|| getModel().getErrno() == ERRNO_5206;
	}
	
	/**
	 * 提示任务超时的对话框
	 */
	public void showTaskOverTimeDialog() {
		// A one-button dialog whose button only dismisses it, shown through showDelay.
		CPCommonDialog dialog = new CPCommonDialog(fragment.getActivity() );
		dialog.prepareCustomOneBtnDialog(null,
				fragment.getResources().getString(R.string.reward_area_task_overtime), 
				fragment.getResources().getString(R.string.security_btn_next), 
				dialog::dismiss
		).showDelay();
	}
	
	public void writeLog(String cString) {
		// Null messages are skipped, and every entry is tagged "(add_road)".
		if (null != cString) {
			KXLog.d(TAG, "(add_road)" + cString);
		}
	}
}
