/*
 * Builds a plain-text diagnostic report and shows it in one TextView. The report covers
 * environment and login settings, channel, user, build version, push keys, values held in
 * ConfigDataManager, and the distance, compression and precision limits for each photo type from a
 * fresh CheckConfig. It ends with the location passed in the launching intent. onCreate must find
 * titleLayout before initTitleBar uses it, and then builds the text in one pass.
 */
package com.autonavi.gxdtaojin.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import unnamed.AppConfig;
import unnamed.ServerConfig;
import unnamed.CheckConfig;
import unnamed.TitleBarHelper;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.BuildConfig;

public class CPCheckConfigActivity extends CPBaseActivity {
	/**
	 * Set to this when the object is built; it serves only as the TitleBarHelper context.
	 */
	private Context context = this;
	private FrameLayout titleLayout;
	private TextView contentText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_config);

		// Must come before initTitleBar, which passes titleLayout into TitleBarHelper.
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		initTitleBar();

		Intent intent = getIntent();
		// If the extras are missing, both values default to 0, so the location line reads "0.0 |
		// 0.0".
		double my_location_lat = intent.getDoubleExtra("my_location_lat", 0);
		double my_location_lng = intent.getDoubleExtra("my_location_lng", 0);

		contentText = (TextView) findViewById(R.id.tv_check_config_content);
		// Longitude is passed first to match buildConfigText's parameter order; swapping the
		// arguments would swap the displayed pair.
		contentText.setText(buildConfigText(my_location_lng, my_location_lat));
	}

	private void initTitleBar() {
		TitleBarHelper titleBar = new TitleBarHelper(context, titleLayout);
		TextView middle = titleBar.getTitleView();

		View backbt = titleBar.getLeftButton();
		backbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The back button finishes this activity, and the right button is hidden, so back is the
		// only title action.
		middle.setText(getResources().getString(R.string.check_config));

		titleBar.setRightButtonVisible(false);
	}
	
	/**
	 * Appends three CRLF-terminated lines for one photo type, each being a label followed by the
	 * item's value. For example, if distance were 50, the first line would read "拍门脸距离：50".
	 */
	private void appendCheckItem(StringBuffer sb, String name2wide, String name2minratio, String name2precision, CheckConfig.ShootItem item) {
		sb.append(name2wide + item.distance + "\r\n");
		sb.append(name2minratio + item.compressRatio + "\r\n");
		sb.append(name2precision + item.precisionLimit + "\r\n");
	}
	
	private String buildConfigText(double longitude, double latitude) {
		// A new CheckConfig is made on each call, and its ten ShootItem fields feed the
		// appendCheckItem calls below.
		CheckConfig config = new CheckConfig();

		// Every line ends in \r\n. Each %s prints its argument through String.valueOf, so a null
		// field shows as "null".
		StringBuffer sb = new StringBuffer();
		sb.append(String.format("服务器环境：%s\r\n", ServerConfig.environment));
		sb.append(String.format("AMAP账户环境：%s\r\n", AppConfig.amapAccountEnv));
		sb.append(String.format("淘宝登陆环境：%s\r\n", AppConfig.taobaoLoginEnv));
		sb.append(String.format("渠道：%s--%s\r\n", DeviceInfoUtils.getChannel(),
				DeviceInfoUtils.getChannelName()));
		sb.append(String.format("用户名：%s\r\n", GlobalCacheKt.getUserInfo().mUserName));
		sb.append(String.format("版本号：%s\r\n", BuildConfig.VERSION_NAME));
		sb.append(String.format("VCode：%s\r\n", BuildConfig.VERSION_CODE));
		sb.append(String.format("AGOO_APPKey：%s\r\n", Urls.TAOBAO_AGOO_APPKEY));
		sb.append(String.format("AGOO_APPSecret：%s\r\n", Urls.TAOBAO_AGOO_APPSECRET));
		sb.append(String.format("客户端建议请求半径：%s\r\n", ConfigDataManager.suggest_radius));
		sb.append(String.format("相机连拍开关：%s\r\n", ConfigDataManager.mShootSwitch));
		sb.append(String.format("SDK开关：%s\r\n", ConfigDataManager.mSDKSwitch));
		sb.append(String.format("验证不存在距离：%s\r\n", ConfigDataManager.wrong_distance));
		// Each call adds three lines, so these ten calls add thirty lines in the order listed.
		appendCheckItem(sb, "拍门脸距离：", "拍门脸压缩比：", "拍门脸精度限制：", config.storefront);
		appendCheckItem(sb, "拍电话距离：", "拍电话压缩比：", "拍电话精度限制：", config.phone);
		appendCheckItem(sb, "拍地址距离：", "拍地址压缩比：", "拍地址精度限制：", config.address);
		appendCheckItem(sb, "拍营业时间距离：", "拍营业时间压缩比：", "拍营业时间精度限制：", config.businessHours);
		appendCheckItem(sb, "拍银行距离：", "拍银行压缩比：", "拍银行精度限制：", config.bank);
		appendCheckItem(sb, "拍油号距离：", "拍油号压缩比：", "拍油号精度限制：", config.oilNumber);
		appendCheckItem(sb, "拍水牌距离：", "拍水牌压缩比：", "拍水牌精度限制：", config.waterSign);
		appendCheckItem(sb, "拍景区距离：", "拍景区压缩比：", "拍景区精度限制：", config.scenicArea);
		appendCheckItem(sb, "拍停车场入口距离：", "拍停车场入口压缩比：", "拍停车场入口精度限制：", config.parkingEntrance);
		appendCheckItem(sb, "拍停车场收费信息牌距离：", "拍停车场收费信息牌压缩比：", "拍停车场收费信息牌精度限制：", config.parkingFeeSign);
		// Longitude is printed before latitude, separated by " | ".
		sb.append(String.format("当前经纬度：%s | %s\r\n", longitude, latitude));
		sb.append(String.format("客户端建议请求数：%s\r\n", ConfigDataManager.suggest_num));
		return sb.toString();

	}
}
