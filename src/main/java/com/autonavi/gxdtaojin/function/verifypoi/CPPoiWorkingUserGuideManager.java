/*
 * Runs the same once-per-user check for the road-info help page. Here the space-separated list of
 * user ids lives in the private SharedPreferences file SP_NAME_RECOLLECTION under a key of its
 * own. show opens the page only when the current user's id is not yet listed and the callback, if
 * there is one, allows it; the id is recorded first.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

public class CPPoiWorkingUserGuideManager implements IUserGuideManager{

	private static final String PREFS_NAME = "SP_NAME_RECOLLECTION";
	private static final String SHOW_HELP_KEY = "sp_key_show_help_flag";

	private Context context;
	private static final String SEPARATOR = " ";
	private Callback callback;
	
	public CPPoiWorkingUserGuideManager(Context mContext){
		this.context = mContext;
	}
	
	/**
	 * Appends the id, preceded by a space unless the list is empty, and saves with apply, which
	 * updates the in-memory value at once and writes to disk in the background, so an immediate
	 * haveShowHelp call already sees it.
	 */
	private void recordHelpShown() {
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String originStr = pref.getString(SHOW_HELP_KEY, "");
		originStr += originStr.length() == 0 ? "" : SEPARATOR;
		originStr += UserInfoManager.getInstance().getUserInfoId();
		pref.edit().putString(SHOW_HELP_KEY, originStr).apply();
	}
	
	/**
	 * Returns true only when the current user id exactly equals one of the space-separated
	 * entries.
	 */
	public boolean haveShowHelp() {
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String wholeStr = pref.getString(SHOW_HELP_KEY, "");
		String[] splits = wholeStr.split(SEPARATOR);
		for (String split: splits) {
			if (split.equals(UserInfoManager.getInstance().getUserInfoId())) {
				return true;
			}
		}
		return false;
	}
	

	@Override
	public void show() {
		// With no callback set, only the stored list decides whether the page opens.
		boolean extraFlag = callback == null ? true : callback.isExtraFlag();
		if (!haveShowHelp() && extraFlag) {
			recordHelpShown();
			WebViewActivity.openUrlWithTitleAndHelp(context, Urls.URL_VERIFY_ROAD_INFO , "", true);
		}
	}
	
	
	/**
	 * Returns the concrete type so that calls can be chained on it.
	 */
	@Override
	public CPPoiWorkingUserGuideManager setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}
}
