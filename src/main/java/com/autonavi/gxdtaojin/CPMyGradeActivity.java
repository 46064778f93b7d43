package com.autonavi.gxdtaojin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.support.ShareHelper;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.GradeInfo;

import java.security.SecureRandom;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;

/**
 * 用户等级页面 
 */
public class CPMyGradeActivity extends CPBaseActivity {
	
	Context context;
	TextView rankPercentView;
	TextView rankText;
	TextView visibleNumView;
	TextView addVisibleNumView;
	TextView cityNumView;
	TextView dayCountView;
	TextView totalExpView;
	
	ImageView titleImage;
	ImageView titleNoneImage;
	Activity activity;
	private FrameLayout titleLayout;
	private TitleBar titleBar;
	
	String rankPercent;
	int cityNum;
	int dayCount;
	int visibleNum;
	int totalExp;
	int addVisibleNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_grade_activity);
		context = this;
		
		ActivityHelper.getInstance(context).attach();

		checkNetwork();

		this.activity = this;
		bindViews();
		initTitleBar();
		updateViews();

		String clientVersion = CPApplication.mClientVersion;
		String verify = GDNetworkUtil.getVerify(GlobalCacheKt.getUserInfo().mUserId, new SecureRandom().nextInt(), DeviceInfoUtils.getDeviceIdMd5());
		String sign = GlobalCacheKt.getSign();
		sign = sign.substring(0, sign.length() - 5);
		String fromFrom = GlobalCacheKt.getFrom();

		String url = "http://app.service.example/static/app/share_record.html?version="+clientVersion
				+"&verify="+ verify
				+"&sign="+sign
				+"&phone="+android.os.Build.MANUFACTURER
				+"&gxd_from="+fromFrom
				+"&n="+Math.random();
		ShareHelper.prepare(activity);
		ShareHelper.setShareContent(activity, url, "快来看看我在高小德淘金的战绩，你有我这么牛么？");
	}

	private void checkNetwork(){
		if (!NetworkUtils.isConnect(context)){
			showToast("网络连接失败，请重新连接网络");
			finish();
		}
	}

	private void bindViews(){
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		rankPercentView = (TextView) findViewById(R.id.mygrade_rank_percent);
		rankText = (TextView) findViewById(R.id.grade_paiming_txt3);
		titleImage = (ImageView) findViewById(R.id.mygrade_title);
		titleNoneImage = (ImageView) findViewById(R.id.mygrade_title_none);
		visibleNumView = (TextView) findViewById(R.id.grade_visible_num);
		addVisibleNumView = (TextView) findViewById(R.id.grade_add_visible_num);
		cityNumView = (TextView) findViewById(R.id.grade_city_num);
		dayCountView = (TextView) findViewById(R.id.grade_days_num);
		totalExpView = (TextView) findViewById(R.id.grade_totalexp_num);
		
		rankPercent = GradeInfo.getInstance().getRankPercent(); 
		cityNum = GradeInfo.getInstance().getCityCount();
		dayCount = GradeInfo.getInstance().getDayCount();
		visibleNum = GradeInfo.getInstance().getVisibleCount();
		totalExp = GradeInfo.getInstance().getTotalExp();
		addVisibleNum = GradeInfo.getInstance().getAddVisibleCount();
	}
	
	//设置标题栏
	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText(getResources().getText(R.string.myprofile_mygrade));
		titleBar.getBackView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setRightButtonVisible(true);
		titleBar.setRightButtonType(23);
		titleBar.setRightButtonListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
	}

	@SuppressLint("NewApi")
	private void updateViews(){
		if(rankPercent.equals("0%") && TextUtils.equals(rankPercent, "0%")){
			titleImage.setVisibility(View.GONE);
			titleNoneImage.setVisibility(View.VISIBLE);
			rankText.setVisibility(View.VISIBLE);
		}else{
			titleImage.setVisibility(View.VISIBLE);
			titleNoneImage.setVisibility(View.GONE);
			rankText.setVisibility(View.GONE);
			rankPercentView.setText(rankPercent);
		}

		visibleNumView.setText(String.valueOf(visibleNum));
		addVisibleNumView.setText(String.valueOf(addVisibleNum));
		cityNumView.setText(String.valueOf(cityNum));
		dayCountView.setText(String.valueOf(dayCount));
		totalExpView.setText(String.valueOf(totalExp));
	}

	@Override
	protected void onRequestError(int method, Object object) {
		dismissLoading();
		showMessage(getResources().getString(R.string.poi_no_server));
	}

	public static void start(Context context){
		Intent intent = new Intent(context, CPMyGradeActivity.class);
		context.startActivity(intent);
	}
}
