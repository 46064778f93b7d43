/*
 * Service-terms screen: openServiceTerm opens the terms web page and registers onTermsConfirmed as
 * the agreement callback. That callback saves acceptance in shared preferences, initializes
 * application services, routes the user on by login state, and closes this screen.
 * isTermsConfirmed reads the same preference key, so the key string must stay identical in both
 * places.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.j2c.enhance.SoLoad1409950772;

import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.UserInfoManager;

/**
 * 服务条款
 */
public class CPAgreenmentActivity extends AppCompatActivity {

	public CPSharedPreferences prefs;

	static {
		SoLoad1409950772.loadJ2CSo("com.autonavi.gxdtaojin_rcp_alijtca_plus", CPAgreenmentActivity.class);
	}

	// 由上面加载的本地库实现
	@Override
	public native void onCreate(@Nullable Bundle bundle);
	/**
	 * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, because Android
	 * needs a new task to start an activity from a context such as the application.
	 */
	public static void start(@NonNull Context context) {
		Intent intent = new Intent(context, CPAgreenmentActivity.class);
		if (context instanceof Activity == false) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}


	public final boolean isTermsConfirmed() {
		return prefs.getBooleanValue("lorvario_service_term_confirm_flag_N74", false);
	}

	public final void openServiceTerm(boolean isFirstTime) {
		GTServiceTermWebActivity.start(this, Urls.AGREE_GAOXIAODE_ABOUT, getString(R.string.gd_service_help));
		GTServiceTermWebActivity.setAgreementListener(this::onTermsConfirmed);
	}

	/**
	 * The flag is written before initialization and navigation, so isTermsConfirmed returns true
	 * from then on. navigateNext runs before finish, so the next screen is started from this
	 * still-live activity.
	 */
	private void onTermsConfirmed() {
		prefs.putBooleanValue("lorvario_service_term_confirm_flag_N74", true);
		CPApplication.getInstance().initCP();
		CPApplication.getInstance().initRetrofitNetwork();
		navigateNext();
		finish();
	}



	/**
	 * A stored user id goes straight to the home screen; without one, the user is sent to login
	 * selection.
	 */
	public final void navigateNext() {
		if (UserInfoManager.getInstance().hasUserId()) {
			HomeRootFragmentActivity.start(this);
		} else {
			startActivity(new Intent(this, CPLoginSelectActivity.class));
		}
	}
}
