/*
 * Login choice screen that offers Taobao login and AMap account login. A user who is already
 * logged in is sent straight to the map screen. Otherwise each button starts its login flow, and a
 * RESULT_OK coming back to onActivityResult opens the map and clears the login activity stack. The
 * screen adds itself to that stack in onCreate and removes itself in onDestroy, so clearing the
 * stack covers it too.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;
import com.autonavi.gxdtaojin.network.RequestQueue;
import com.autonavi.gxdtaojin.toolbox.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.AppStatus;
import com.umeng.analytics.MobclickAgent;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPSelectLoginActivity extends CPBaseActivity {

	Context context ;
	private Button taoLoginButton ;
	private Button amapLoginButton ;
	private FrameLayout titleContainer ;
	private TitleBar loginPanel ;

	private RequestQueue loginManager;
	private String loginTitle ;

	/**
	 * Shared key names, flag values and server response codes for the registration and
	 * forgotten-password steps of login.
	 */
	public interface LoginConstants {
		static final String REGISTER_OR_FORGOT = "register_or_forgot";
		static final String MOBILE_NUM = "mobile_num";
		static final String VCODE_NUM = "vcode_num";
		static final String GET_VCODE = "get_vcode";
		static final int REGISTER = 0;
		static final int FORGOT = 1;
		static final String REGISTER_TYPE = "1";
		static final String FORGOT_TYPE = "2";

		static final int FLAG_FALSE = 0;
		static final int FLAG_TRUE = 1;
		static final String CODE_SUCCESS = "0";

		static final String ERROR_CODE_20014 = "20014";

		static final String ERROR_CODE_40010 = "40010";
	}

	public static void launch(Context context) {
		context.startActivity(new Intent(context , CPSelectLoginActivity.class)) ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectlogin_activity) ;
		context = this ;
		ActivityHelper.getInstance(context).init();

		loginManager = RequestQueueFactory.newRequestQueue(this);
		// Joined before the logged-in check, so the stack and onDestroy's pop stay paired even
		// when the screen finishes at once.
		ActivityStackUtils.pushLoginStack(this);
		// After finish, onCreate still runs to the end, so the views, listeners and title bar are
		// set up all the same.
		if (AppStatus.getInstance().isLoggedIn()) {
			CPMapActivity.launch(context);
			finish();
		}

		initViews() ;
		setListeners() ; 
		initState(); 
		initLoginPanel() ;
	}
	
	private void initState() {

	}

	@Override
	protected void onDestroy() {
		ActivityStackUtils.popLoginStack(this);
		super.onDestroy();
	}


	
	public void initViews() {
		taoLoginButton = (Button) findViewById(R.id.tao_login_btn) ;
		amapLoginButton = (Button) findViewById(R.id.amap_login_btn) ;
		titleContainer = (FrameLayout) findViewById(R.id.title_layout) ;
	}
	
	private void initLoginPanel() {
		loginPanel = new TitleBar(context, titleContainer);
		loginPanel.getTitleView().setText("高小德淘金");
		// This is the entry screen of the login flow, so its title bar hides the back button.
		loginPanel.setBackButtonVisible(false) ;
	}
	
	public void setListeners() {
		taoLoginButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CPTaoBaoLoginActivity.start(CPSelectLoginActivity.this) ;
			}
		});
		
		amapLoginButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CPAmapLoginActivity.class) ;
				// Started for a result with request code 0, so a successful AMap login returns to
				// onActivityResult.
				startActivityForResult(intent,  0) ;
				MobclickAgent.onEvent(context, "GXD_ID_CP_LOGIN_GAODE");
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so RESULT_OK from any request opens the map. Any other
		// result leaves this screen open for another try.
		if(resultCode == Activity.RESULT_OK) {
			CPMapActivity.launch(context) ;
			ActivityStackUtils.clearLoginStack();
		}
	}
}
