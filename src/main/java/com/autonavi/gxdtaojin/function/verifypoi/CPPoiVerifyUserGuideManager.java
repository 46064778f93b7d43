/*
 * Shows the POI-verification help page once per user. The ids of users who have already seen it
 * are kept as one space-separated string in CPSharedPreferences. show opens the page only when the
 * current user id is absent and the optional callback agrees, and it records the id before
 * opening.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.content.Context;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;

public class CPPoiVerifyUserGuideManager implements IUserGuideManager{

	private Context context;
	private static final String SEPARATOR = " ";
	private CPSharedPreferences preferences;
	private static final String SHOW_HELP_KEY = "sp_key_show_help_flag_verify_poi";

	private Callback callback;

	public CPPoiVerifyUserGuideManager(Context mContext){
		this.context = mContext;
		this.preferences = new CPSharedPreferences(mContext);
	}


	/**
	 * Appends the current user id, adding a space only when the stored string is not empty: ""
	 * becomes "12", then "12" becomes "12 34".
	 */
	private void recordHelpShown() {
		CPSharedPreferences pref = preferences;
		String originStr = pref.getStringValue(SHOW_HELP_KEY, "");
		originStr += originStr.length() == 0 ? "" : SEPARATOR;
		originStr += UserInfoManager.getInstance().getUserInfoId();
		pref.putStringValue(SHOW_HELP_KEY, originStr);
	}

	/**
	 * Splits on single spaces and matches whole ids only, so with "12 34" stored, id "3" is not
	 * found.
	 */
	public boolean haveShowHelp() {
		CPSharedPreferences pref = preferences;
		String wholeStr = pref.getStringValue(SHOW_HELP_KEY, "");
		String[] splits = wholeStr.split(SEPARATOR);
		for (String split : splits) {
			if (split.equals(UserInfoManager.getInstance().getUserInfoId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IUserGuideManager setCallback(Callback callback) {
		this.callback = callback;
		return this;

	}
	@Override
	public void show() {
		// With no callback set, the extra flag counts as true.
		boolean extraFlag = callback == null ? true : callback.isExtraFlag();
		if (!haveShowHelp() && extraFlag) {
			recordHelpShown();
			WebViewActivity.openUrlWithTitleAndHelp(context, Urls.URL_VERIFY_POI_INFO, "", true);
		}
	}
}
