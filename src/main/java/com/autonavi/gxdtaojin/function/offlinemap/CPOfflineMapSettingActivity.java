/*
 * Offers the offline map settings: an image switch that shows and flips the boolean preference
 * "offline_is_wifi_download", and a help row that opens an H5 page at the offline map help URL.
 * onCreate creates the CPSharedPreferences wrapper before initSwitch, because initSwitch reads it.
 * One click listener serves both views and tells them apart by view id.
 */
package com.autonavi.gxdtaojin.function.offlinemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;

import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;

/**
 * 离线地图设置Activity
 * 
 * 
 */
public class CPOfflineMapSettingActivity extends CPBaseActivity {

	private CPSharedPreferences settings;
	private ImageView switchImage;

	/**
	 * The Intent is built with the application context and started by the given activity; as a
	 * protected method it can only be called from the same package or a subclass.
	 */
	protected static void start(Activity activity) {
		activity.startActivity(new Intent(activity.getApplicationContext(), CPOfflineMapSettingActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_map_setting);
		settings = new CPSharedPreferences(this);
		initTitleBar();
		initSwitch();
	}

	/**
	 * titlebar
	 */
	private void initTitleBar() {
		final FrameLayout titleLayout = (FrameLayout) findViewById(R.id.offline_map_setting_title);
		TitleBarHelper textView = new TitleBarHelper(this, titleLayout);
		textView.getTitleView().setText(getResources().getText(R.string.other));
		textView.setOnTitleClickListener(new TitleBarHelper.OnTitleClickListener() {

			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
	}

	/**
	 * 网络开关
	 */
	private void initSwitch() {
		switchImage = (ImageView) findViewById(R.id.offline_map_setting_switch);
		
		// A preference that was never written counts as true, so on first use the switch starts in
		// the open state.
		if (settings.getBooleanValue("offline_is_wifi_download", true)) {
			switchImage.setBackgroundResource(R.drawable.open_checkwifi__icon);
		} else {
			switchImage.setBackgroundResource(R.drawable.close_check_wifi_icon);
		}
		switchImage.setOnClickListener(clickListener);
		RelativeLayout helpLayout = (RelativeLayout) findViewById(R.id.offline_map_setting_help);
		helpLayout.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.offline_map_setting_switch:

				// The stored value is read again on each click instead of being kept in a field,
				// and the image and the preference change together: stored false becomes true with
				// the open icon, and true becomes false with the closed icon.
				if (settings.getBooleanValue("offline_is_wifi_download", true) == false) {
					switchImage.setBackgroundResource(R.drawable.open_checkwifi__icon);
					settings.putBooleanValue("offline_is_wifi_download", true);
				} else {
					switchImage.setBackgroundResource(R.drawable.close_check_wifi_icon);
					settings.putBooleanValue("offline_is_wifi_download", false);
				}
				break;
			case R.id.offline_map_setting_help:
				// The help page title comes from the answer_help string resource.
				CPPageH5ShowActivity.startWithTitle(CPOfflineMapSettingActivity.this, Urls.URL_OFFLINE_MAP_HELP,
						getResources().getString(R.string.answer_help));
				break;
			}

		}
	};

}
