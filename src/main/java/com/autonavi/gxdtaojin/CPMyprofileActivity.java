/*
 * Shows the signed-in user's profile: name, level, rank title and experience bar, taken from
 * UserPreferences and the global user info. It also offers entry points to grade, income, offline
 * maps, several settings pages and logout. onCreate submits a user-info request through
 * RequestDataEngine and fills the views from cached values at once. onRequestSuccess dispatches on
 * the task's model type: after user info it reloads the profile and checks the completed-task tip,
 * and after grade or income it opens that screen. The views wired in initListeners share one
 * clickListener that routes by view id. Each request shows a loading indicator that is dismissed
 * on success, on failure or when the submit is rejected.
 */
package com.autonavi.gxdtaojin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.autonavi.gxdtaojin.function.feedback.CPFeedBackActivity;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPAboutActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyGradeActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyIncomeActivity;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.toolbox.share.CPShareActivity;
import unnamed.PathManager;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.log.Logger;
import unnamed.ArgumentKeys;
import unnamed.LevelUtils;
import unnamed.UserPreferences;
import com.autonavi.gxdtaojin.model.UserTaskKey;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.CPGetGradeModelManager;
import com.autonavi.gxdtaojin.model.CPGetIncomeModelManager;
import com.autonavi.gxdtaojin.model.CPGetUserInfoModelManager;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.AppStatus;
import com.autonavi.gxdtaojin.utils.CompletedTaskStore;
import com.autonavi.gxdtaojin.utils.ImageUtils;
import com.autonavi.gxdtaojin.utils.NetworkUtils;
import com.autonavi.gxdtaojin.utils.NumberUtils;
import com.autonavi.gxdtaojin.utils.Preferences;
import com.autonavi.gxdtaojin.view.ExitDialog;
import com.autonavi.gxdtaojin.view.TipDialog;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CPMyprofileActivity extends CPBaseActivity {
	private FrameLayout titleLayout;
	TextView nameText, offlineMapText;
	LinearLayout gradeLayout, incomeLayout;
	Button exitButton, offlineMapCloseButton;
	RelativeLayout rankLayout, offlineMapTipLayout;


	//离线地图tip
	RelativeLayout offlineMapLayout;
	TipDialog offlineMapTipDialog;

	Preferences preferences;

	/**
	 * Preference key for the offline-map tip. An unset value counts as true (show the tip), and
	 * the close button stores false.
	 */
	private final String offlineTipKey = "myprofile_offline_map_tip";

	AlertDialog.Builder dialogBuilder = null;

	// 中心点
	double myLng;
	double myLat;

	// 用户信息
	String userName, userPhone, userMail, userRank, userTitle, userCity;
	int userExp, expTotal;

	/**
	 * A single listener for the views wired in initListeners, dispatched on view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.offline_map_close_btn:
				offlineMapTipLayout.setVisibility(View.GONE);
				preferences.putBoolean(offlineTipKey, false);
				break;

			case R.id.offline_map:
				//使用离线地图中转页
				startActivity(new Intent(CPMyprofileActivity.this, OfflineMapActivity.class));
				break;
			// 离线地图
			case R.id.myprofile_offline_map_view:
				//使用离线地图中转页
				startActivity(new Intent(CPMyprofileActivity.this, OfflineMapActivity.class));
				break;
				// rank左边布局
			case R.id.myprofile_rank:
				break;

			case R.id.info_content_mygrade:
				// Grade and income requests start only if isClickAllowed passes. Otherwise the
				// click is dropped.
				if (!isClickAllowed(v)) {
					return;
				}

				requestNearbyGrade();
				break;

			case R.id.info_content_myincome:
				if (!isClickAllowed(v)) {
					return;
				}

				requestNearbyIncome();
				break;

			// 退出登录
			case R.id.account_exit:

				if (!isClickAllowed(v)) {
					return;
				}
				// Disabled before the dialog opens; showExitDialog enables it again.
				v.setEnabled(false);

				showExitDialog();
				break;
			// 采集策略
			case R.id.myprofile_collect_strategy:
				CPCollectStrategyActivity.launch(context);
				break;
			// 故障报修
			case R.id.myprofile_faq:
				CPFeedBackActivity.startFeedBack(context);
				break;
			// 关于
			case R.id.myprofile_about:
				CPAboutActivity.startAboutActivity(context);
				break;
			// 分享
			case R.id.myprofile_share:
				CPShareActivity.start(context);
				break;
			// 推送设置
			case R.id.myprofile_push:
				CPMyPushActivity.start(context);
				break;
			// 任务列表
			case R.id.myprofile_task_num:
				CPMyTaskActivity.launch(context);
				break;
			default:
				break;
			}
		}
	};
	
	RelativeLayout progressLayout; 
    TextView rankText;
    TextView titleText;
    TextView expValueText;
    TextView pushNumText;
    ImageView rankImage;
    ImageView expImage;
    
    /**全局上下文*/ 
	Context context;
	private Activity activity;
	private TitleBar titleBar;

	View collectStrategyView =null;
	View faqView =null;
	View aboutView =null;
	View shareView =null;
	View pushView =null;
	View taskNumView =null;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.myprofile_activity);
		context = this;
		activity = this;

		ActivityHelper.getInstance(context).onActivityCreated();

		// startActivity stores these extras. Both fall back to 0 when the activity is started
		// without them.
		myLat = getIntent().getDoubleExtra("my_location_lat", 0d);
		myLng = getIntent().getDoubleExtra("my_location_lng", 0d);

		preferences = new Preferences(context);

		initViews();
		initTitleBar();
		initListeners();

		// loadProfile fills the views from cache straight away, and onRequestSuccess calls it
		// again when user info arrives.
		requestProfile();
		loadProfile();
	}

	private void initViews() {
		offlineMapTipLayout = (RelativeLayout)findViewById(R.id.myprofile_offline_map_tip_view);
		offlineMapText = (TextView)findViewById(R.id.offline_map);
		offlineMapCloseButton = (Button)findViewById(R.id.offline_map_close_btn);
		offlineMapLayout = (RelativeLayout)findViewById(R.id.myprofile_offline_map_view);
		rankLayout = (RelativeLayout) findViewById(R.id.myprofile_rank);
		
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		rankText = (TextView) findViewById(R.id.myprifile_rank);
		titleText = (TextView) findViewById(R.id.myprifile_title);
		expValueText = (TextView) findViewById(R.id.myprofile_exp_value);
		 rankImage= (ImageView) findViewById(R.id.rang_pic);
		 expImage= (ImageView) findViewById(R.id.myprofile_exp_total);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		
		pushNumText = (TextView) findViewById(R.id.myprofile_push_num);
		
		gradeLayout = (LinearLayout) findViewById(R.id.info_content_mygrade);
		incomeLayout = (LinearLayout) findViewById(R.id.info_content_myincome);
		exitButton = (Button) findViewById(R.id.account_exit);

		collectStrategyView = findViewById(R.id.myprofile_collect_strategy);
		faqView = findViewById(R.id.myprofile_faq);
		aboutView = findViewById(R.id.myprofile_about);
		shareView = findViewById(R.id.myprofile_share);
		pushView = findViewById(R.id.myprofile_push);
		taskNumView = findViewById(R.id.myprofile_task_num);
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		nameText=titleBar.getTitleText();
		titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes this screen and also opens the map activity.
				finish();
				CPMapActivity.launch(context);
			}
		});

		titleBar.showRightButton(true);
		titleBar.setRightButtonStyle(11);
		titleBar.setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GTProfileInfoActivity.start(context);
			}
		});
	}

	private void loadProfile() {
		// Clears any loading indicator before the views are filled.
		dismissLoading();
		
		userName = UserPreferences.getInstance().getUserName();
		userPhone = GlobalCacheKt.getUserInfo().mMobile;
		userMail = GlobalCacheKt.getUserInfo().mEmail;
		userRank = UserPreferences.getInstance().getLevel();
		userExp = UserPreferences.getInstance().getExperience();
		userTitle = UserPreferences.getInstance().getRankName();
		Logger.d("cck", "usermore:"+userExp);
		// An empty rank becomes the last entry of LevelUtils.getLevels() and is written back to
		// AppStatus.
		if (userRank.equals(""))
		{
			int[] rank = LevelUtils.getLevels();
			userRank = String.valueOf(rank[rank.length-1]);
			UserPreferences.getInstance().saveLevel(userRank);
		}
		if (userTitle.equals(""))
		{
			userTitle = LevelUtils.getDefaultRankName();
		}
		// The total is current experience plus experience still needed. If both are 0, the total
		// is derived from the level as r + 6r³ + r², so level 2 gives 2 + 48 + 4 = 54.
		expTotal = (UserPreferences.getInstance().getExperienceToUpgrade() + userExp);
		if (expTotal == 0)
		{
			int userRank_int = Integer.valueOf(userRank);
			expTotal = userRank_int
					+ (userRank_int * 6 * userRank_int * userRank_int)
					+ (userRank_int * userRank_int);
		}
		refreshProfileViews();
	}

	
	private void refreshProfileViews() {
		nameText.setText(userName);
		rankText.setText(userRank);
		titleText.setText(userTitle);
		// Falls back to 1 for the rank icon when userRank is not a number.
		int rankNum = 1;
		try {
		rankNum = Integer.valueOf(userRank);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		rankImage. setBackgroundResource(LevelUtils.getRankIcon(rankNum));
		TextView el_progress_value = (TextView) findViewById(R.id.myprofile_exp_value);
		ImageView el_progress = (ImageView) findViewById(R.id.myprofile_exp_progress);
		Logger.d("cck", "usermore:"+userExp);
		if (userExp != 0) {
			el_progress.setVisibility(View.VISIBLE);
			// When NumberUtils.percent(userExp, expTotal) is above 20, the bar image gets layout
			// params from ImageUtils.getProgressParams; otherwise it keeps its current size. In
			// every branch the text reads "userExp/expTotal".
			int experience = NumberUtils.percent(userExp, expTotal);
			if (experience > 20) {
				el_progress.setLayoutParams(ImageUtils.getProgressParams(this, el_progress,
						R.drawable.progress_exp_value, userExp, expTotal, expImage));
				el_progress_value.setVisibility(View.VISIBLE);
				el_progress_value.setText(userExp + "/" + expTotal);
				
			}else {
				el_progress_value.setVisibility(View.GONE);
				el_progress_value.setVisibility(View.VISIBLE);
				el_progress_value.setText(userExp + "/" + expTotal);
			}
		} else {
			// With zero experience the bar is INVISIBLE, so it still takes its layout space, and
			// the text shows "0/expTotal".
			el_progress.setVisibility(View.INVISIBLE);
			el_progress_value.setVisibility(View.VISIBLE);
			el_progress_value.setText(userExp + "/" + expTotal);
		}

		//离线地图提示
		if(preferences.getBoolean(offlineTipKey, true)){
			offlineMapTipLayout.setVisibility(View.VISIBLE);
		}else{
			offlineMapTipLayout.setVisibility(View.GONE);
		}
	}

	private void initMapSdcard() {
		MapsInitializer.sdcardDir = PathManager.getInstance().getSdcardDir();
	}

	private void initListeners() {
		offlineMapText.setOnClickListener(clickListener);
		offlineMapCloseButton.setOnClickListener(clickListener);
		offlineMapLayout.setOnClickListener(clickListener);

		rankLayout.setOnClickListener(clickListener);
		gradeLayout.setOnClickListener(clickListener);
		incomeLayout.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		collectStrategyView.setOnClickListener(clickListener);
		faqView.setOnClickListener(clickListener);
		aboutView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
		pushView.setOnClickListener(clickListener);
		taskNumView.setOnClickListener(clickListener);
	}

	/**
	 * These result codes count as a failed submit. Both entries are re-enabled and the indicator
	 * is dismissed here, because onRequestSuccess will not do it.
	 */
	final void requestNearbyGrade() {
		showLoading(getResources().getString(R.string.poi_get_nearby_task));
		CPGetGradeModelManager.GradeInfoReqInfoTask taskRequest = new CPGetGradeModelManager.GradeInfoReqInfoTask(
				8019, 1, -1L, 20, taskHandler, getRequestTag());
		int result = RequestDataEngine.getInstance().RequestData(taskRequest);
		if (result == -1
				|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			gradeLayout.setEnabled(true);
			incomeLayout.setEnabled(true);
			dismissLoading();
		}
	}

	final void requestNearbyIncome() {
		showLoading(getResources().getString(R.string.poi_get_nearby_task));
		CPGetIncomeModelManager.IncomeInfoReqInfoTask taskRequest = new CPGetIncomeModelManager.IncomeInfoReqInfoTask(
				CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL, 1, 20L, -1, taskHandler, getRequestTag());
		int result = RequestDataEngine.getInstance().RequestData(taskRequest);
		if (result == -1
				|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			gradeLayout.setEnabled(true);
			incomeLayout.setEnabled(true);
			dismissLoading();
		}
	}

	private Dialog dialog =null;

	private void showExitDialog() {
		// A new ExitDialog is built only when none is showing, so repeated taps cannot stack
		// dialogs.
		if (dialog==null || !dialog.isShowing()) {
			dialog  =new ExitDialog(this);
			dialog.show();
		}
		exitButton.setEnabled(true);
	}

	/**
	 * 展示提示框
	 */
	final void showLoadingDialog() {
		new ExitDialog(activity).show();

	}

	/**
	 * Returns early when no user is signed in. It compares the string form of each stored
	 * completed id with the account name. The TipDialog is shown only when nothing matches, the
	 * task tip flag is non-zero and no tip is already open; the account is then saved through
	 * CompletedTaskStore.
	 */
	private void checkCompletedTask() {
		String userName = "";
		if (AppStatus.getInstance().isLoggedIn()) {
			userName = AppStatus.getInstance().getAccount();
		} else {
			return;
		}
		ArrayList<Integer> userCompletedIds = CompletedTaskStore.getCompletedIds(context);
		boolean contain = false;
		
		for (int i = 0; i < userCompletedIds.size(); i++) {
			if (String.valueOf(userCompletedIds.get(i)).equals(userName)) {
				contain = true;
			}
		}
		if (offlineMapTipDialog ==null || !offlineMapTipDialog.isShowing()) {
			if (!contain && AppStatus.getInstance().getTaskTipFlag() != 0) {
				offlineMapTipDialog = new TipDialog(this);
				offlineMapTipDialog.show();
				CompletedTaskStore.saveUser(activity, AppStatus.getInstance().getAccount());
				new CompletedTaskStore(activity).saveIds(UserTaskKey.build(AppStatus.getInstance().getAccount()));
				return;
			}
		}
		
	}

	final void requestProfile() {

		// Without a connection only a toast appears: no loading indicator and no request.
		if (com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils.isConnect(context)) {
			// The unread-push badge is hidden at zero and otherwise shows the count.
			if (ArgumentKeys.getUnreadPushCount(context) == 0) {
				pushNumText.setVisibility(View.GONE);
			} else {
				pushNumText.setText(String.valueOf(ArgumentKeys.getUnreadPushCount(context)));
				pushNumText.setVisibility(View.VISIBLE);
			}
			showLoading(getResources().getText(R.string.poi_get_nearby_task)
					.toString());
			CPGetUserInfoModelManager.UserInfoReqInfoTask request = new CPGetUserInfoModelManager.UserInfoReqInfoTask(
					CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL, 1, 20L, -1, taskHandler, getRequestTag());
			int result = RequestDataEngine.getInstance().RequestData(request);

			// If the user-info request cannot be submitted, the whole screen closes.
			if (result == -1
					|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
					|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
					|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
				finish();
			}
		} else {
			showToast(getResources().getString(
					R.string.poi_no_netwrok));
		}
	}

	@Override
	protected boolean onRequestSuccess(int requestType, Object obj) {

		// The callback object must be a ReqInfoTaskBase; its model type picks the branch.
		ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) obj;
		int modelType = task.getModelManagerType();

		switch (modelType) {
		case CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL:
			loadProfile();
			checkCompletedTask();
			break;
		case 8019:
			CPMyGradeActivity.start(context);
			dismissLoading();
			gradeLayout.setEnabled(true);
			break;
		case CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL:
			CPMyIncomeActivity.start(context);
			dismissLoading();
			incomeLayout.setEnabled(true);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the cached profile values each time the screen returns to the foreground.
		loadProfile();
	}

	/**
	 * The click is ignored while NetworkUtils reports busy, and the view stays enabled. Grade and income are re-enabled by
	 * onTaskResult, onTaskError or a failed submit; the exit button by showExitDialog.
	 */
	private boolean isClickAllowed(View v) {
		if (!NetworkUtils.isBusy()) {
			v.setEnabled(true);
			return true;
		}
		v.setEnabled(true);
		return false;
	}

	/**
	 * x is stored as latitude and y as longitude, matching the keys onCreate reads.
	 */
	public static void startActivity(Context context, double x, double y) {
		Intent intent = new Intent(context, CPMyprofileActivity.class);

		intent.putExtra("my_location_lat", x);
		intent.putExtra("my_location_lng", y);
		context.startActivity(intent);
	}

	@Override
	protected void onRequestFailed(int requestType, Object obj) {
		// Every failed request re-enables both entries, dismisses loading and shows the no-server
		// toast.
		gradeLayout.setEnabled(true);
		incomeLayout.setEnabled(true);
		dismissLoading();
		showToast(getResources().getString(R.string.poi_no_server));
	}
	
}
