/*
 * Runs the "my profile" screen: it shows cached user data, reloads it from the server, and opens
 * income, profile, feedback, settings, help and other pages. onCreateView inflates the layout,
 * finds the views and attaches one shared click listener. onResume submits a user-info request and
 * at once redraws from UserInfoManager. Results come back through onResult on success,
 * onDataUpdated with a server error payload, or showErrorToast. The rank and income rows are
 * disabled while their request is pending. Each of those callbacks, a dialog cancel or a failed
 * submit re-enables the rows and dismisses the loading dialog. The about row takes single taps,
 * double taps, and long presses in debug mode only.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.function.feedback.CPFeedBackDetailsActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPAboutActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyIncomeActivity;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.function.settings.SettingActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.utils.CPNewOrHotSignalUtils;
import com.alsavio.slam.widgets.CollectParamTipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.DebugUtils;
import com.autonavi.gxdtaojin.model.CPGetIncomeModelManager;
import unnamed.ImageLoader;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.NetworkUtil2;
import com.autonavi.gxdtaojin.model.CPUserInfoRequestModeManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.SkipRouter;
import unnamed.SpmTracker;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import com.autonavi.gxdtaojin.model.CPGetUserInfoModelManager;
import unnamed.UserProfilePrefs;
import com.autonavi.gxdtaojin.application.Urls;

public class CPMyProfileFragment extends NewBaseFragment {

	/**
	 * The enabled state of this row and incomeLayout doubles as a pending-request flag for their
	 * detail requests.
	 */
	public View rankLayout;
	public TextView usernameTv;
	public TextView useridTv;
	public ImageView rankPicIv;
	public View incomeLayout;
	public TextView incomeTv;
	public View aboutLayout = null;
	public String userName;
	/**
	 * Host activity captured in onCreateView; null before the view is created, so click and result
	 * handlers that use it assume that has happened.
	 */
	public Context context;
	public View feedbackLayout;
	public View settingLayout = null;
	public View commonProblemLayout;
	public View contactUsLayout;
	public View offlineMapLayout = null;
	public View goldCoinExchangeLayout;
	public View commonProblemIcon;
	/**
	 * Created in initGestureDetector and fed only by touch events on aboutLayout.
	 */
	public GestureDetector gestureDetector;

	/**
	 * Matches the clicked view by identity against the fields; a view not listed here, including
	 * aboutLayout, does nothing.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == rankLayout) {
				// Disabling before the request blocks a second tap until onResult, onDataUpdated,
				// showErrorToast, a dialog cancel or a failed submit re-enables the row.
				rankLayout.setEnabled(false);
				requestProfileInfo();
			} else if (v == incomeLayout) {
				incomeLayout.setEnabled(false);
				//请求收益明细
				requestIncomeDetail();
				SpmTracker.reportMineRevenueClick();
			} else if (v == feedbackLayout) {
				CPFeedBackDetailsActivity.start(context);
				SpmTracker.reportMineProductRecommendationsClick();

			} else if (v == settingLayout) {
				SettingActivity.start(getHostActivity());
				SpmTracker.reportMineSettingsClick();
			} else if (v == offlineMapLayout) {
				startActivity(new Intent(getHostActivity(), OfflineMapActivity.class));
			} else if (v == contactUsLayout) {
				WebViewActivity.openUrlWithTitle(context, Urls.CONTACT_URL, getResources().getString(R.string.feedback));
			} else if (v == commonProblemLayout) {
				//更新常见问题上次查看的时间戳
				CPNewOrHotSignalUtils.clearSignal(context, 2);
				// onResume checks the same signal key 2 to choose between the new-content and
				// plain icons.
				WebViewActivity.openUrlWithTitle(getHostActivity(), Urls.FQA_URL,
						getString(R.string.answer_help));
			} else if (v == goldCoinExchangeLayout) {
				SkipRouter.openH5Page(context, Urls.GOLD_COIN_EXCHANGE_H5, false);
				SpmTracker.reportMineGoldCoinExchangeClick();
			}
		}
	};

	@Override
	public boolean onResult(int messageId, Object data) {
		// Casts every payload to a request task without a type check and branches on the model
		// type it carries; any type returns true.
		ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) data;
		switch (task.getModelManagerType()) {
		// This is the background request from onResume, so there is no row to re-enable;
		// refreshProfile redraws from the updated UserInfoManager data.
		case CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL:
			refreshProfile();
			break;
		case CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL:
			CPMyIncomeActivity.start(context);
			dismissLoadingDialog();
			incomeLayout.setEnabled(true);
			break;
			case CPModelTypeDefine.AUTONAVI_GET_USER_INFO:
				GTProfileInfoActivity.start(context);
				dismissLoadingDialog();
				rankLayout.setEnabled(true);
				break;
		}
		return true;
	}

	private void initViews() {
		rankLayout = findView(R.id.myprofile_rank);
		usernameTv = (TextView) findView(R.id.myprifile_username);
		useridTv = (TextView) findView(R.id.myprifile_userid);
		incomeLayout = findView(R.id.mLayoutIncome);
		rankPicIv = (ImageView) findView(R.id.rang_pic);
		commonProblemIcon = findView(R.id.common_problem_icon);
		incomeTv = (TextView) findView(R.id.mTvIncome);
		aboutLayout = findView(R.id.myprofile_about);
		feedbackLayout = findView(R.id.mLayoutFeedback);
		settingLayout = findView(R.id.setting_img_layout);
		commonProblemLayout = findView(R.id.mLayoutCommonProblem);
		contactUsLayout = findView(R.id.myprofile_contact_us);
		goldCoinExchangeLayout = findView(R.id.gold_coin_exchange);
		offlineMapLayout = findView(R.id.myprofile_offline_map);
		final View taskIconLabelView = findView(R.id.taskIconLabel);
		// Waits for the first layout pass, hands the label view to the host activity, then removes
		// itself so it runs only once. It assumes the host is a HomeRootFragmentActivity.
		taskIconLabelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				HomeRootFragmentActivity homeRootFragmentActivity = (HomeRootFragmentActivity) offlineMapLayout.getContext();
				if (homeRootFragmentActivity != null) {
					homeRootFragmentActivity.setTaskViews(null, taskIconLabelView);
				}
				taskIconLabelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	/**
	 * Fire-and-forget: every submit status is ignored because onResume has already drawn the
	 * cached profile; without network only a toast is shown.
	 */
	public void requestUserProfile() {
		if (NetworkUtil2.isNetworkAvailable(context)) {
			ModelManagerBase.ReqInfoTaskBase checktask = new CPGetUserInfoModelManager.UserInfoReqInfoTask(CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL, 1,
					20L, -1, handler, nextId());
			int status = RequestDataEngine.getInstance().RequestData(checktask);
			// 提交失败的各状态均不做处理
			if (status == -1) {
			}
			else if (status == RequestDataEngine.ENGINE_HAVE_THE_REQUEST) {
			} else if (status == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) {
			} else if (status == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			}
		} else {
			showToast(getResources().getString(R.string.poi_no_netwrok));
		}

	}

	/**
	 * Display name is re-read from UserInfoManager each time, so this reflects whatever the latest
	 * user-info response stored.
	 */
	private void refreshProfile() {
		dismissLoadingDialog();
		userName = UserInfoManager.getDisplayName();
		bindProfileData();
	}

	private void bindProfileData() {
		ImageView vipView = (ImageView) findView(R.id.myprofile_vip_img);
		// Core status 3, 6 and 0 each pick a badge drawable; any other value leaves the previous
		// image in place, yet the view is still made visible below.
		switch (UserInfoManager.getInstance().getCoreStatus()) {
			case 3:
				vipView.setImageResource(R.drawable.myprofile_vip);
				break;
			case 6:
				vipView.setImageResource(R.drawable.myprofile_v_vip);
				break;
			case 0:
				vipView.setImageResource(R.drawable.none_vip);
				break;
		}

		vipView.setVisibility(View.VISIBLE);
		usernameTv.setText(userName);
		useridTv.setText(getString(R.string.my_profile_user_id, UserInfoManager.getInstance().getUserInfoId()));

		LinearLayout mLayoutIncome = (LinearLayout) findView(R.id.my_income_layout);

		// An empty withdraw string hides the income block with INVISIBLE, which keeps its space in
		// the layout.
		if (!TextUtils.isEmpty(UserInfoManager.getInstance().getNoNewWithdraw())) {
			mLayoutIncome.setVisibility(View.VISIBLE);
			incomeTv.setText(UserInfoManager.getInstance().getNoNewWithdraw());
		}else {
			mLayoutIncome.setVisibility(View.INVISIBLE);
		}

		// The avatar goes into rankPicIv, with the drawable argument used when the image cannot be
		// loaded.
		ImageLoader.loadSafeTransform(getContext(), UserInfoManager.getInstance().getAvatar(), rankPicIv,R.drawable.myrank_1_xiaobai);
		goldCoinExchangeLayout.setVisibility(UserProfilePrefs.isGoldCoinExchangeOpen() ? View.VISIBLE : View.GONE);

	}

	/**
	 * The task is built before the dialog so the cancel callback can cancel it. Statuses -1,
	 * ENGINE_HAVE_THE_REQUEST, ENGINE_CREATE_MODEL_FAILURE and ENGINE_MODEL_REQEUESTDATA_FAILURE
	 * mean the submit failed. They fall through to re-enable the row and close the dialog. Any
	 * other status returns early and leaves both until onResult or an error callback. For example,
	 * ENGINE_HAVE_THE_REQUEST closes the dialog at once.
	 */
	private void requestIncomeDetail() {
		setDialogCancelable(false);
        CPGetIncomeModelManager.IncomeInfoReqInfoTask checktask = new CPGetIncomeModelManager.IncomeInfoReqInfoTask(CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL, 1,
				20L, -1, handler, nextId());
        // Cancelling the dialog cancels the task and re-enables the row, so a cancelled request
        // never leaves the income row stuck disabled.
        showLoadingDialog(getResources().getString(R.string.poi_get_nearby_task), new CancelCallback() {
			@Override
			public void onCancel() {
				checktask.cancel();
				incomeLayout.setEnabled(true);
			}
		});
		int status = RequestDataEngine.getInstance().RequestData(checktask);
		// 提交失败时恢复按钮并关闭加载框
		if (status == -1) {
		} else if (status == RequestDataEngine.ENGINE_HAVE_THE_REQUEST) {
		} else if (status == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) {

		} else if (status == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {

		} else {
			return ;
		}
		incomeLayout.setEnabled(true);
		dismissLoadingDialog();
	}

	/**
	 * Same submit and failure handling as requestIncomeDetail, but for the profile detail request
	 * keyed by the current user id and guarding rankLayout.
	 */
	private void requestProfileInfo() {
		setDialogCancelable(false);
		CPUserInfoRequestModeManager.UserInfoRequestTask checktask = new CPUserInfoRequestModeManager.UserInfoRequestTask(CPModelTypeDefine.AUTONAVI_GET_USER_INFO, 1,
				20, -1L, handler, nextId(), UserInfoManager.getInstance().getUserInfoId());
		showLoadingDialog(getResources().getString(R.string.poi_get_nearby_task), new CancelCallback() {
			@Override
			public void onCancel() {
				checktask.cancel();
				rankLayout.setEnabled(true);
			}
		});
		int status = RequestDataEngine.getInstance().RequestData(checktask);
		// 提交失败时恢复按钮并关闭加载框
		if (status == -1) {
		} else if (status == RequestDataEngine.ENGINE_HAVE_THE_REQUEST) {
		} else if (status == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) {
		} else if (status == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
		} else {
			return ;
		}
		rankLayout.setEnabled(true);
		dismissLoadingDialog();

	}

	/**
	 * GestureDetector delays onSingleTapConfirmed until the double-tap window passes, so one tap
	 * opens About and a double tap opens only the tips dialog.
	 */
	private void initGestureDetector() {
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// 打开参数指令弹框
				CollectParamTipsDialog tipsDialog = new CollectParamTipsDialog();
				tipsDialog.setDismissOnAction(true);
				tipsDialog.show(getHostActivity().getSupportFragmentManager());
				return super.onDoubleTap(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Logger6.debug("CPMyProfileFragment", "单击");
				CPAboutActivity.startAboutActivity(context);
				return super.onSingleTapConfirmed(e);
			}
		});
		// The touch listener returns the detector's result, so touches the detector handles are
		// reported as consumed to the about row.
		aboutLayout.setOnTouchListener((v, event) -> onTouchGesture(v, event));
	}

	private boolean onTouchGesture(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Must run after initViews, since every field used here is null until then.
	 */
	private void bindClickListeners() {
		rankLayout.setOnClickListener(clickListener);
		incomeLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
		contactUsLayout.setOnClickListener(clickListener);
		goldCoinExchangeLayout.setOnClickListener(clickListener);
		offlineMapLayout.setOnClickListener(clickListener);
		commonProblemLayout.setOnClickListener(clickListener);
		initGestureDetector();
		//仅调试模式下开放debug入口
		if(DebugUtils.isDebugMode(getContext())){
			aboutLayout.setOnLongClickListener(view -> openDebugActivity(view));
		}
	}

	/**
	 * Returns true to mark the long press as handled.
	 */
	private static boolean openDebugActivity(View view){
		ARouter.getInstance().build("/lib_debug/DebugActivity").navigation();
		return true;
	}

	/**
	 * Resets both rows and the dialog whatever request this is. For a user-info task, it parses
	 * mRespStr, reads "data" as a string and parses that again. An empty response returns with no
	 * toast. For example, {"data":{"errno":-9999,"errinfo":"x"}} gives the object's text from
	 * optString, so parsing works. That example calls notifyPrivacyChanged(true) and toasts "x".
	 * errno -200001 passes false; any other errno only toasts errinfo. Bad JSON or another task
	 * type shows the generic server error.
	 */
	@Override
	public void onDataUpdated(int messageId, Object data) {
		incomeLayout.setEnabled(true);
		rankLayout.setEnabled(true);
		dismissLoadingDialog();
		if (data instanceof CPGetUserInfoModelManager.UserInfoReqInfoTask) {

			try {
				CPGetUserInfoModelManager.UserInfoReqInfoTask responseParser = (CPGetUserInfoModelManager.UserInfoReqInfoTask) data;
				if (TextUtils.isEmpty(responseParser.mRespStr)) {
					return;
				}
				JSONObject cmdObject = new JSONObject(responseParser.mRespStr);
				String resultObj = cmdObject.optString("data");
				JSONObject jsonObject = new JSONObject(resultObj);
				int errno = jsonObject.optInt("errno");
				String errinfo = jsonObject.optString("errinfo");
				if (-200001 == errno) {
					AppContext.notifyPrivacyChanged(false);
				}else if (-9999 == errno) {
					AppContext.notifyPrivacyChanged(true);
				}

				showToast(errinfo);
			} catch (JSONException t) {
				showToast(getResources().getString(R.string.poi_no_server));
			}
		} else {
			showToast(getResources().getString(R.string.poi_no_server));
		}

	}

	@Override
	public void showErrorToast(String msg) {
		incomeLayout.setEnabled(true);
		rankLayout.setEnabled(true);
		dismissLoadingDialog();
		ToastUtils.show(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so the layout root's own layout params are not applied here;
		// the result is kept in the inherited rootView field.
		rootView = inflater.inflate(R.layout.fragment_my, null);
		// context is set before initViews and bindClickListeners because handlers installed there
		// use it.
		this.context = getHostActivity();

		initViews();
		bindClickListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The request result arrives later through onResult and redraws again. refreshProfile
		// shows the cached data in the meantime.
		requestUserProfile();
		refreshProfile();
		LocationSourceManager.getInstance().stopLocation();
		if (CPNewOrHotSignalUtils.hasSignal(context, 2)) {
			commonProblemIcon.setBackgroundResource(R.drawable.common_new);
		} else {
			commonProblemIcon.setBackgroundResource(R.drawable.soquestion);
		}
		SpmTracker.reportMyProfileExposure();
	}
}
