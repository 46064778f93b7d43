/*
 * Shows the signed-in user's profile page: name, id, level and rank, experience progress, VIP
 * badge and income, read from UserPreferences and the global user info. onCreateView looks up the
 * views, wires the entries to one MyProfileClickListener, refreshes the push badge and loads the
 * profile; onResume and refresh load it again. Three requests go through RequestDataEngine. The
 * user info answer reloads the profile, while the grade and income answers open CPMyGradeActivity
 * or CPMyIncomeActivity. Failures and engine refusals re-enable the grade and income entries.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.function.myprofile.CPMyGradeActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyIncomeActivity;

import unnamed.ArgumentKeys;
import unnamed.IncomeCancelListener;
import com.autonavi.gxdtaojin.model.CPGetIncomeModelManager;
import unnamed.LevelUtils;
import unnamed.LocationInfo;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.MyProfileClickListener;
import unnamed.NearbyTaskCancelListener;
import com.autonavi.gxdtaojin.model.CPGetGradeModelManager;
import com.autonavi.gxdtaojin.model.CPGetUserInfoModelManager;
import unnamed.UserPreferences;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * “我的”页面
 */
public class CPMyFragment extends NewBaseFragment {
	private Context context;
	/** 点击“排名”Item 跳转显示排名详情 */
	private View rankView;
	private TextView usernameView;
	private TextView userIdView;
	private TextView rankNameView;
	private ImageView rankPicView;
	/**
	 * Taken from LocationManager's last location in onCreateView; both stay 0 when no location is
	 * known.
	 */
	double longitude;
	double latitude;
	/** 推送未读数 */
	private TextView pushNumView;
	private View pendingView;

	/** 关于公众测图 */
	private View aboutViewInit = null;
	/** 意见反馈 */
	private View feedbackViewInit;
	/** 推送 */
	private View pushViewInit = null;
	/** 设置 */
	private View settingViewInit = null;
	/** 地图离线 */
	private View offlineMapView = null;

	/** 今日任务 */
	private View taskLayout;
	/** 徒弟收益 */
	private View incomeLayout;
	/** 金币记录 */
	private View goldRecordView;
	/** 等级 */
	private View gradeLayout;
	private TextView incomeView;

	private TextView expValueView;
	/**
	 * Together with totalExp, these feed the experience progress text.
	 */
	int level;
	int totalExp;
	RelativeLayout myProfileLayout;
	private String cachedName;
	private String levelText;
	private String rankName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my, null);
		context = getActivity();
		LocationInfo locInfo = LocationManager.getInstance().getLastLocation();
		if (locInfo != null) {
			longitude = locInfo.longitude;
			latitude = locInfo.latitude;
		}
		// Views are bound before the click wiring and loadProfile, which both use them.
		bindViews();
		setTitle();
		bindClicks();
		refreshPushNum();
		loadProfile();
		return rootView;
	}

	private void bindViews() {
		rankView = findView(R.id.myprofile_rank);
		usernameView = (TextView) findView(R.id.myprifile_username);
		userIdView = (TextView) findView(R.id.myprifile_userid);
		rankNameView = (TextView) findView(R.id.myprifile_rank_name);
		rankPicView = (ImageView) findView(R.id.rang_pic);
		pushNumView = (TextView) findView(R.id.myprofile_push_num);
		gradeLayout = findView(R.id.mLayoutGrade);
		taskLayout = findView(R.id.mLayoutTask);
		incomeLayout = findView(R.id.mLayoutIncome);
		incomeView = (TextView) findView(R.id.mTvIncome);
		goldRecordView = findView(R.id.mLayoutGoldRecord);

		aboutViewInit = findView(R.id.myprofile_about);
		feedbackViewInit = findView(R.id.mLayoutFeedback);
		pushViewInit = findView(R.id.myprofile_push);
		settingViewInit = findView(R.id.myprofile_setting);
		// 离线地图
		offlineMapView = findView(R.id.myprofile_offline_map);
	}

	private void setTitle() {
		((TextView) (findView(R.id.title_mid_layout_text)))
				.setText(getResources().getString(R.string.home_tab_my));
	}

	/**
	 * 加载个人基础信息
	 */
	private void loadProfile() {
		refreshState();
		cachedName = UserPreferences.getInstance().getUserName();
		levelText = UserPreferences.getInstance().getLevel();
		// level takes the experience value, not the level number, which lives in levelText.
		level = UserPreferences.getInstance().getExperience();
		rankName = UserPreferences.getInstance().getRankName();
		expValueView = (TextView) findView(R.id.myprofile_exp_value);

		// With no stored level, the last entry of LevelUtils.getLevels() is used and saved back,
		// so later loads find it.
		if (levelText.equals("")) {
			int[] num = LevelUtils.getLevels();
			levelText = String.valueOf(num[num.length - 1]);
			UserPreferences.getInstance().saveLevel(levelText);
		}
		if (rankName.equals("")) {
			rankName = LevelUtils.getDefaultRankName();
		}
		// The target is current experience plus what is still needed. When both are 0, a value is
		// derived from the level instead; for example, level 2 gives 2 + 6*8 + 4 = 54.
		totalExp = UserPreferences.getInstance().getExperienceToUpgrade() + level;
		// 升级所需经验值
		if (totalExp == 0) {
			int currentLevel = Integer.valueOf(levelText); // 当前等级
			int levelExp = currentLevel + (6 * currentLevel * currentLevel * currentLevel) + (currentLevel * currentLevel); // 等级所需经验
			totalExp = levelExp;
		}
		updateProfile();
	}

	private void updateProfile() {
		ImageView vipImageView = (ImageView) findView(R.id.myprofile_vip_img);
		// The rank text reads like L5(name), built from levelText and rankName.
		rankNameView.setText("L" + levelText + "(" + rankName + ")");
		// Only VIP types 0, 3 and 6 set a badge. Any other value leaves the image's previous
		// background, yet it is still made visible.
		switch (UserPreferences.getInstance().getVipType()) {
		case 0:
			vipImageView.setBackgroundResource(R.drawable.none_vip);
			break;
		case 3:
			vipImageView.setBackgroundResource(R.drawable.myprofile_vip);
			break;
		case 6:
			vipImageView.setBackgroundResource(R.drawable.myprofile_v_vip);
			break;
		}
		vipImageView.setVisibility(View.VISIBLE);
		if (ConfigDataManager.mInsideUserStatus == true) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.inside_amap_bg);
			// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
			// its minimum size first.
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
			}
			rankNameView.setCompoundDrawables(null, null, drawable, null);
		}

		String currentUserName = cachedName;
		// The name is cut with a trailing ellipsis to fit 200 pixels measured with the view's text
		// paint.
		CharSequence ellipsizeString = TextUtils.ellipsize(currentUserName,
				usernameView.getPaint(), 200,
				TextUtils.TruncateAt.END);
		usernameView.setText(ellipsizeString);
		userIdView.setText(getString(R.string.my_profile_user_id,
				GlobalCacheKt.getUserInfo().mUserId));
		// 当前经验值
		expValueView.setText(Html.fromHtml(level + "<font color=\"#333333\">"
				+ "/" + totalExp + "</font>"));

		LinearLayout incomeRootLayout = (LinearLayout) findView(R.id.my_income_layout);
		// An empty income hides the row with INVISIBLE, which keeps its space in the layout.
		if (!TextUtils.isEmpty(UserPreferences.getInstance().getIncome())) {
			incomeRootLayout.setVisibility(View.VISIBLE);
			incomeView.setText(UserPreferences.getInstance().getIncome());
		} else {
			incomeRootLayout.setVisibility(View.INVISIBLE);
		}
		// Falls back to rank 1 when levelText is not a number.
		int rankCode = 1;
		try {
			rankCode = Integer.valueOf(levelText);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		rankPicView.setImageResource(LevelUtils.getRankIcon(rankCode));
	}

	private void bindClicks() {
		// All ten entries share the single MyProfileClickListener.
		rankView.setOnClickListener(clickListener);
		gradeLayout.setOnClickListener(clickListener);
		taskLayout.setOnClickListener(clickListener);
		incomeLayout.setOnClickListener(clickListener);
		goldRecordView.setOnClickListener(clickListener);
		aboutViewInit.setOnClickListener(clickListener);
		feedbackViewInit.setOnClickListener(clickListener);
		pushViewInit.setOnClickListener(clickListener);
		settingViewInit.setOnClickListener(clickListener);
		offlineMapView.setOnClickListener(clickListener);
	}

	/**
	 * 处理点击事件
	 */
	View.OnClickListener clickListener = new MyProfileClickListener(this);

	/**
	 * 请求每日任务
	 */
	public void requestNearbyTask() {
		setLoading(false);
		// Model type 8019 is the case that onRequestSuccess answers by opening CPMyGradeActivity.
		final CPGetGradeModelManager.GradeInfoReqInfoTask taskRequest = new CPGetGradeModelManager.GradeInfoReqInfoTask(
				8019,
				1, -1L, 20,
				handler, getRequestOwner());
		showLoading(getResources().getString(R.string.poi_get_nearby_task),
				new NearbyTaskCancelListener(this, taskRequest));
		int result = RequestDataEngine.getInstance()
				.RequestData(taskRequest);
		// On these refusal codes the grade and income entries are re-enabled and the state is
		// refreshed here, as onRequestSuccess and onRequestError do after an answer.
		if (result == -1
				|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			gradeLayout.setEnabled(true);
			incomeLayout.setEnabled(true);
			refreshState();

		}
	}

	public void requestIncomeData() {
		setLoading(false);
		// This request's success opens CPMyIncomeActivity.
		final CPGetIncomeModelManager.IncomeInfoReqInfoTask incomeRequest = new CPGetIncomeModelManager.IncomeInfoReqInfoTask(
				CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL,
				1, 20L, -1,
				handler, getRequestOwner());
		showLoading(getResources().getString(R.string.poi_get_nearby_task),
				new IncomeCancelListener(this, incomeRequest));
		int result = RequestDataEngine.getInstance()
				.RequestData(incomeRequest);
		// Same refusal handling as requestNearbyTask.
		if (result == -1
				|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			gradeLayout.setEnabled(true);
			incomeLayout.setEnabled(true);
			refreshState();

		}
	}

	/**
	 * 获取推送未读数
	 */
	public void refreshPushNum() {
		// When offline, only a no-network message is shown: the badge keeps its old state and no
		// request is sent.
		if (NetworkUtils.isConnect(context)) {
			int tmp = ArgumentKeys.getUnreadPushCount(context);
			// A count of 0 hides the badge instead of showing 0.
			if (tmp == 0) {
				pushNumView.setVisibility(View.GONE);
			} else {
				pushNumView.setText(String.valueOf(tmp));
				pushNumView.setVisibility(View.VISIBLE);
			}
			// This request's success runs loadProfile again.
			CPGetUserInfoModelManager.UserInfoReqInfoTask getNumRequest = new CPGetUserInfoModelManager.UserInfoReqInfoTask(
					CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL,
					1, 20L,
					-1, handler, getRequestOwner());
			int result = RequestDataEngine.getInstance()
					.RequestData(getNumRequest);
			if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
					|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) {

			} else if (result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {

			} else {

			}
		} else {
			showMessage(getResources().getString(R.string.poi_no_netwrok));
		}
	}

	@Override
	protected boolean onRequestSuccess(int modetype, Object object) {
		switch (((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType()) {
		case CPModelTypeDefine.AUTONAVI_GET_USERINFO_MODEL:
			loadProfile();
			break;
		// Each answer re-enables the entry that started it and refreshes the state.
		case CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL:
			/** 跳转到收益列表 */
			CPMyIncomeActivity
					.start(context);
			refreshState();
			incomeLayout.setEnabled(true);
			break;
		case 8019:
			/** 跳转到等级页面 */
			CPMyGradeActivity
					.start(context);
			refreshState();
			gradeLayout.setEnabled(true);
			break;
		}
		return true;
	}

	/** Loads the profile again, as the home screen's my tab asks when it is picked. */
	public void refresh() {
		loadProfile();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the fragment, so UserPreferences are reread. On first show this
		// follows the load in onCreateView.
		loadProfile();
	}

	@Override
	protected void onRequestError(int modetype, Object object) {
		// Any failure re-enables both entries, whichever request failed.
		gradeLayout.setEnabled(true);
		incomeLayout.setEnabled(true);
		refreshState();

		// A modetype of -8007 gets an income-specific toast; every other failure shows the generic
		// server message.
		if (modetype == -8007) {
			showToast("收入数据获取失败");
		} else {
			showMessage(getResources().getString(
					R.string.poi_no_server));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
