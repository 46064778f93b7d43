/*
 * Shows the user's grade page: experience, city count, active days, a circular progress ring with
 * a "beat N% of users" line, and per-task summaries built from HTML string templates. init copies
 * every figure from GradeInfoHelper and binds the views, and initView then writes those fields
 * out, so init must run first. A normal launch fills the page at once. A launch carrying the push
 * flag, or any new intent, first sends a grade request under a loading dialog, and the views are
 * filled only when handleCustomMessage runs.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CircleProgressView;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.model.CPGetGradeModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.GradeInfoHelper;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.alsavio.basic.utils.KxToast;

public class CPMyGradeActivity extends CPBaseActivity {

	private CircleProgressView circleProgress;
	private TextView percentInfo;
	private TextView empiricValue;
	private TextView track;
	private TextView activeDays;
	private TextView normalTaskWord;
	private TextView roadTaskWord;
	private TextView areaTaskWord;
	private FrameLayout titleLayout;
	private Context context;
	private Activity activity;
	private String percent;
	private int cityNum;
	private int daysNum;
	private int totalExp;
	private View areaInfoLayout;

	/**
	 * Starts the page with a plain intent, so onCreate takes the non-push path and shows the
	 * stored figures immediately; start below does the same.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, CPMyGradeActivity.class));
	}

	@Override
	public void handleResponse(int what, Object resultObj) {
		// Whatever what code arrives, this closes the loading dialog and shows the no-server
		// string without touching the views.
		dismissDialog();
		showCustomToast(getResources().getString(
				R.string.poi_no_server));
	}
	
	@Override
	public boolean handleCustomMessage(int what, Object resultObj) {
		// Fills the views from GradeInfoHelper, closes the loading dialog, then passes the message
		// on to the base class.
		init();
		initView();
		dismissDialog();
		return super.handleCustomMessage(what, resultObj);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, CPMyGradeActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_grade);
		context = this;
		activity = this;
		checkNetwork();
		initTitle();
		Intent intent = getIntent();
		boolean isComeFromPush = intent.getBooleanExtra(PushInfo.PUSH_MSG_FLAG, false);
		// A push-opened page fetches fresh figures first; its views stay unfilled until
		// handleCustomMessage runs init and initView.
		if (isComeFromPush) {
			requestGradeInfo();
		} else {
			init();
			initView();
		}
		
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A page already on top sends a new grade request on every new intent, whatever extras
		// that intent carries.
		requestGradeInfo();
	}

	/**
	 * Binds the view fields and copies the cached figures; percent stays a string and is parsed
	 * only in initView.
	 */
	private void init() {
		circleProgress = (CircleProgressView) findViewById(R.id.grade_circle);
		percentInfo = (TextView) findViewById(R.id.grade_percent_info);
		empiricValue = (TextView) findViewById(R.id.grade_empiric_value);
		track = (TextView) findViewById(R.id.grade_track);
		activeDays = (TextView) findViewById(R.id.grade_active_days);
		normalTaskWord = (TextView) findViewById(R.id.grade_normal_task_word);
		roadTaskWord = (TextView) findViewById(R.id.grade_road_task_word);
		areaTaskWord = (TextView) findViewById(R.id.grade_area_task_word);
		areaInfoLayout = findViewById(R.id.grade_area_info_layout);


		percent = GradeInfoHelper.getGradePercent();
		cityNum = GradeInfoHelper.getGradeCityNum();
		daysNum = GradeInfoHelper.getGradeDaysNum();
		totalExp = GradeInfoHelper.getGradeTotalExpNum();
		percent = GradeInfoHelper.getGradePercent();
	}

	@SuppressLint("NewApi")
	private void initView() {
		empiricValue.setText(totalExp + "");
		track.setText(cityNum + "");
		activeDays.setText(daysNum + "");
		normalTaskWord.setText(buildNormalTaskInfo());
		roadTaskWord.setText(buildRoadTaskInfo());
		boolean haveAreaInfo = GradeInfoHelper.haveAreaInfo();
		if (haveAreaInfo) {
			areaTaskWord.setText(buildAreaTaskInfo());
		}
		// Without area data the whole area block is hidden, and buildAreaTaskInfo and its helper
		// getters are never called.
		areaInfoLayout.setVisibility(haveAreaInfo? View.VISIBLE: View.GONE);

		// 打败全国.0%的用户
		float percentFloat = Float.valueOf(percent);
		// The ring takes a 0 to 1 fraction and the text takes an integer: a percent of "85.6"
		// gives progress 0.856 and the number 85 in the message.
		circleProgress.setProgress(percentFloat / 100);
		String tempStr = getString(R.string.grade_defeat_percent_info,
				(int)percentFloat);
		SpannableString msp = new SpannableString(tempStr);
		// Sets a 48-pixel size on every character before the first '%', so the number stands out
		// from the rest of the sentence.
		msp.setSpan(new AbsoluteSizeSpan(48), 0, tempStr.indexOf("%"),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		percentInfo.setText(msp);
	}

	private Spanned buildAreaTaskInfo() {
		// Fills the area template with seven values; only the shoot and valid rates go through
		// wrapRate to get colored markup, which is why the result is parsed with Html.fromHtml.
		return Html.fromHtml(getString(R.string.grade_area_task_info,
				GradeInfoHelper.getGradeAreaRank(),
				GradeInfoHelper.getGradeAreaUserType(), GradeInfoHelper.getGradeAreaDone(),
				GradeInfoHelper.getGradeAreaDay(),
				wrapRate(GradeInfoHelper.getGradeAreaShootRate()),
				wrapRate(GradeInfoHelper.getGradeAreaValidRate()),
				GradeInfoHelper.getGradeAreaRightRate()));
	}

	private Spanned buildRoadTaskInfo() {
		return Html.fromHtml(getString(R.string.grade_road_task_info,
				GradeInfoHelper.getGradeRoadDone(),
				GradeInfoHelper.getGradeRoadDay(),
				wrapRate(GradeInfoHelper.getGradeRoadShootRate()),
				wrapRate(GradeInfoHelper.getGradeRoadValidRate()),
				GradeInfoHelper.getGradeRoadRightRate()));
	}

	private Spanned buildNormalTaskInfo() {
		return Html.fromHtml(getString(R.string.grade_normal_task_info,
				GradeInfoHelper.getGradeSandianValid(),
				GradeInfoHelper.getGradeSandianAdd()));
	}

	private void initTitle() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context,
				titleLayout);

		baseTitleLayout.getTitleMiddle().setText(R.string.myprofile_mygrade);

		// 设置标题左边监听器
		baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
	}

	private void checkNetwork() {
		// With no connection it shows a network-failure toast and finishes the page.
		boolean isNetOk = NetworkUtils.isConnect(context);
		if (!isNetOk) {
			KxToast.show("网络连接失败，请重新连接网络");
			finish();
		}
	}

	/**
	 * Turns a rate word into a font tag for Html.fromHtml: 低, 中 and 高 each get their own color,
	 * and any other text is wrapped in the same color as 中.
	 */
	private String wrapRate(String viewText) {
		String result = "";
		if (viewText.equals("低")) {
			result = "<font color=\"#ff713d\">低</font>";
		} else if (viewText.equals("中")) {
			result = "<font color=\"#15b01a\">中</font>";
		} else if (viewText.equals("高")) {
			result = "<font color=\"#0091ff\">高</font>";
		} else {
			result = "<font color=\"#15b01a\">" + viewText + "</font>";
		}
		return result;
	}

	/**
	 * 请求等级信息
	 */
	private void requestGradeInfo() {
		showDialog(getResources().getString(R.string.poi_get_nearby_task));

		CPGetGradeModelManager.GradeInfoReqInfoTask mLoginTask = new CPGetGradeModelManager.GradeInfoReqInfoTask(
				8019, 1, -1l, 20, this.mHandler, this.getActivityId());
		int nId = RequestDataEngine.getInstance().RequestData(mLoginTask);
		// A result of -1 or any of the three engine error codes means no request was started, so
		// the dialog is closed here; otherwise it stays up until a callback closes it.
		if (nId == -1
				|| nId == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| nId == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| nId == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissDialog();
		}

	}

}
