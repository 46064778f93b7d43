/*
 * Reward page that lists entries for area tasks, core-user certification, task registration, help
 * pages and indoor tasks. A red dot on the certification entry shows when the core-user status
 * stored for this account differs from the current config status. The range-task, certification
 * and register entries all send the same core-user info request through requestTaskData, first
 * saving which entry was tapped in selectedId. onRequestSuccess then reads selectedId to decide
 * whether to open a screen, show a toast or store the status. Every entry except the record list
 * does nothing unless the user is logged in.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.coreuser.CPCoreUserApplyActivity;
import com.autonavi.gxdtaojin.function.coreuser.CPCoreUserNoneActivity;
import com.autonavi.gxdtaojin.function.coreuser.CPCoreUserPreviewActivity;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.IndoorRecFragment;
import com.autonavi.gxdtaojin.function.main.tasks.CPAreaDistributionFragment;
import com.autonavi.gxdtaojin.function.main.tasks.CPIndoorDistributionFragment;
import com.autonavi.gxdtaojin.function.rewardrecord.CPRewardRecFragment;

import unnamed.H5UrlConst;
import com.autonavi.gxdtaojin.data.CoreUserInfo;
import com.autonavi.gxdtaojin.model.CPGetCoreUserInfoModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.StatTracker;
import unnamed.Logger;
import unnamed.LogModules;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;

/**
 * 打赏界面
 */
public class CPRewardFragment extends NewBaseFragment
{

	/**
	 * Set from getActivity in onCreateView; used for launching activities, toasts and statistics.
	 */
	private Context context;

	// 当前点击的条目
	private int selectedId;
	// 红点
	private ImageView coreUserDot, rangeTaskDot, recordDot, helpDot;
	// 本地存储
	private CPSharedPreferences preferences;
	// 发送消息后的回包
	private CoreUserInfo coreUserInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_reward, null);
		context = getActivity();

		findView(R.id.reward_user_centified).setOnClickListener(clickListener);
		findView(R.id.reward_get_range_task).setOnClickListener(clickListener);
		findView(R.id.reward_task_record).setOnClickListener(clickListener);
		findView(R.id.reward_help).setOnClickListener(clickListener);
		findView(R.id.reward_task_register).setOnClickListener(clickListener);
		findView(R.id.indoor_get_range_task).setOnClickListener(clickListener);
		findView(R.id.indoor_map_help).setOnClickListener(clickListener);
		findView(R.id.indoor_nomap_help).setOnClickListener(clickListener);
		findView(R.id.indoor_task_record).setOnClickListener(clickListener);
		coreUserDot = (ImageView) findView(R.id.reward_user_centified_dot);
		rangeTaskDot = (ImageView) findView(R.id.reward_get_range_task_dot);
		recordDot = (ImageView) findView(R.id.reward_task_record_dot);
		helpDot = (ImageView) findView(R.id.reward_help_dot);

		// Each stored key appends the logged-in user's id, so every account keeps its own value.
		// For example, a stored 2 against a current status of 4 shows the dot. A missing value
		// (-1) never shows it, even when the status differs.
		preferences = new CPSharedPreferences(context);
		// 获取本地存储的CoreUser的值，未存储过时获取到的是默认值-1，其他则是上一次本地存储的值
		int localValue = preferences.getIntValue(
				"reward_red_value_" + GlobalCacheKt.getUserInfo().mUserId, -1);
		// 如果两次值不相等，则显示打点；否则不显示
		if (localValue != -1 && localValue != ConfigDataManager.mCoreUserStatus)
			setDotVisible(true, coreUserDot);
		// 其余红点不显示
		setDotVisible(false, rangeTaskDot);
		// Only the certification dot can become visible; the other three are always hidden when
		// the view is created.
		setDotVisible(false, recordDot);
		setDotVisible(false, helpDot);

		return rootView;
	}

	/** 设置红点是否显示 */
	private void setDotVisible(boolean isVisible, ImageView dot) {
		// GONE is used rather than INVISIBLE, so a hidden dot takes no layout space.
		if (isVisible)
			dot.setVisibility(View.VISIBLE);
		else
			dot.setVisibility(View.GONE);
	}

	/**
	 * One listener is shared by all nine clickable entries; it branches on the view id.
	 */
	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			// The record entry opens without a login check. Every other entry is ignored when
			// isLoggedIn returns false.
			if (viewId == R.id.reward_task_record || isLoggedIn())
			{
				switch (viewId) 
				{
				// 获取区域打赏任务
				case R.id.reward_get_range_task:
					// Storing selectedId before the request is what lets onRequestSuccess tell
					// this entry apart from the others that share requestTaskData.
					selectedId = R.id.reward_get_range_task;
					requestTaskData();
					StatTracker.onEvent(context, "TJ30_REGIONTASK_AREA_GET");
					break;

				case R.id.reward_task_record:
					// No request is sent here. However, changing selectedId also changes how a
					// response to an earlier request that is still pending is handled: it takes
					// the record branch in onRequestSuccess.
					selectedId = R.id.reward_task_record;
					showFragment(new CPRewardRecFragment());
					StatTracker.onEvent(context, "TJ30_REGIONTASK_RECORD_CLICK");
					break;

				case R.id.reward_user_centified:
					selectedId = R.id.reward_user_centified;
					requestTaskData();
					StatTracker.onEvent(context, "TJ30_REGIONTASK_COREUSER_CERTIFICATE");
					break;

				case R.id.reward_help:
					CPPageH5ShowActivity.startWithTitle(context, H5UrlConst.REWARD_HELP_URL,
							getResources().getString(R.string.reward_help_title));
					StatTracker.onEvent(context, "TJ30_REGIONTASK_HELP");
					break;

				case R.id.indoor_get_range_task:
					// The indoor task list opens only when the config flag is on; otherwise only a
					// toast is shown.
					if (ConfigDataManager.mIndoorStatus) {
						selectedId = R.id.indoor_get_range_task;
						showFragment(new CPIndoorDistributionFragment());
					} else {
						showToast("室内任务准备中，敬请期待~");
					}
					break;

				case R.id.indoor_task_record:
					// selectedId is left unchanged here, unlike the other entries.
					showFragment(new IndoorRecFragment());
					break;

				case R.id.indoor_map_help:
					selectedId = R.id.indoor_map_help;
					// The random query value, such as "?n=0.4821", gives the page a different URL
					// on each open.
					CPPageH5ShowActivity
							.startWithTitle(context, H5UrlConst.INDOOR_MAP_HELP_URL + "?n="
											+ Math.random(),
									getString(R.string.indoor_map_working_h5_title));
					break;

				case R.id.indoor_nomap_help:
					selectedId = R.id.indoor_nomap_help;
					CPPageH5ShowActivity
							.startWithTitle(context, H5UrlConst.INDOOR_NOMAP_HELP_URL + "?n="
											+ Math.random(),
									getString(R.string.indoor_map_working_h5_title));
					break;
					
				case R.id.reward_task_register:
					StatTracker.onEvent(context, "TJ30_REGIONTASK_TASK_SIGNUP_SIGNUPCLICK");
					selectedId = R.id.reward_task_register;
					requestTaskData();
					break;

				default:
					break;
				}
			}
		}
	};
	
	
	private void requestTaskData() {
		
		// The manager registered under 8049 is the same one whose response onRequestSuccess later
		// reads, matched by the same type number.
		CPGetCoreUserInfoModelManager regionRewardManager = (CPGetCoreUserInfoModelManager) RequestDataEngine.getInstance().findByInfo(
				8049);
		regionRewardManager.mCoreUserInputParam.put("");
		
		final ModelManagerBase.ReqInfoTaskBase message = new CPGetCoreUserInfoModelManager.GetCoreUserInfoReqInfoTask(
				8049, 1, 20L,
				-1, handler, getRequestTag());

		// Cancelling the loading dialog cancels the request message. This is why message is final:
		// the anonymous callback captures it.
		showLoading(
				getResources().getString(R.string.poi_get_nearby_task),
				new NewBaseFragment.CancelCallback() {

					@Override
					public void onCancel() {
						message.cancel();
					}
				});

		// The listed codes mean the request was not sent, so no callback will arrive to close the
		// dialog. Any other result leaves it open until onRequestSuccess or onRequestError
		// dismisses it.
		int result = RequestDataEngine.getInstance().RequestData(message);
		// 请求未能发出时关闭进度框
		if (result == -1
				|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissLoading();
		}
	}

	@Override
	protected boolean onRequestSuccess(int requestId, Object result) {

		// Only the core-user info type is handled. Other types skip straight to dismissing the
		// dialog.
		ModelManagerBase.ReqInfoTaskBase message = (ModelManagerBase.ReqInfoTaskBase) result;
		switch (message.getModelManagerType()) {
		case 8049: // 打赏区域
			// The response data is read from the shared model manager, not from the message
			// itself.
			coreUserInfo = ((CPGetCoreUserInfoModelManager) RequestDataEngine.getInstance()
					.findByInfo(8049)).mCoreUserInfo;
			if (null == coreUserInfo) {
				showToast(getResources().getString(R.string.poi_request_failed));
				return false;
			}
			if (selectedId == R.id.reward_get_range_task) {
				// Only statuses 3 and 6 may get area tasks. For example, status 1 shows the
				// no-permission toast.
				if (coreUserInfo.mUserStatus != 3 && coreUserInfo.mUserStatus != 6) {
					showToast(getResources().getString(R.string.reward_none_core_right));
				} else {
					showFragment(new CPAreaDistributionFragment());
				}
			} else if (selectedId == R.id.reward_task_register) {
				// Registration uses the same 3-or-6 status rule as the range-task entry.
				if (coreUserInfo.mUserStatus != 3 && coreUserInfo.mUserStatus != 6) {
					showToast(context.getString(R.string.reward_none_core_register));
				} else {
					Intent intent = new Intent();
					intent.setClass(context, CPRewardRegisterActivity.class);
					context.startActivity(intent);
				}
			} else if (selectedId == R.id.reward_user_centified) {
				Logger logger = LogModules.getInstance().getLogger("gtag_module_coreuser");
				if (logger != null)
					logger.debug("reward page for request core user: " + "deviced_id = " + DeviceInfoUtils.getDeviceIdMd5()
							+ "; imei = " + DeviceInfoUtils.getDeviceId());
				// Status -1 shows a tip, 0 opens the none screen and 1 opens the apply screen. Any
				// other value, for example 3, opens the preview screen with the full info.
				if (coreUserInfo.mUserStatus == -1)
					showToast(context.getResources().getString(
							R.string.reward_user_centified_status_tip));
				else if (coreUserInfo.mUserStatus == 0)
					CPCoreUserNoneActivity.show(context, coreUserInfo);
				else if (coreUserInfo.mUserStatus == 1)
					CPCoreUserApplyActivity.show(context);
				else
					CPCoreUserPreviewActivity.show(context, coreUserInfo);
				// 将当前核心用户状态存储到本地，与账户的userid关联
				preferences.putIntValue(
						"reward_red_value_" + GlobalCacheKt.getUserInfo().mUserId,
						ConfigDataManager.mCoreUserStatus);
				// 本地判断之后，去掉小红点
				setDotVisible(false, coreUserDot);
			} else if (selectedId == R.id.reward_task_record) {
				// The record branch stores the returned status under a separate key. It is reached
				// only when selectedId names the record entry at the time a response arrives.
				preferences.putIntValue(
						"reward_submit_core_user_0" + GlobalCacheKt.getUserInfo().mUserId,
						coreUserInfo.mUserStatus);
			}
			break;

		default:
			break;
		}

		// Reached for every handled case except a null response, which returns earlier.
		dismissLoading();

		return true;
	}

	@Override
	protected void onRequestError(int requestId, Object result) {
		// The dialog is closed and a no-server toast is shown before the base class handles the
		// error.
		dismissLoading();
		showToast(getResources().getString(R.string.poi_no_server));
		super.onRequestError(requestId, result);
	}
}
