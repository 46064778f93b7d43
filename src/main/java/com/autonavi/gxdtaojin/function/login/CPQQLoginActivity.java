/*
 * Runs the QQ login screen. onCreate sets the layout, creates the request queue and the title bar,
 * then starts the login through QQLoginManager with a callback bound to this activity's handler.
 * Activity results are passed to the manager's client, and requestQqLogin posts the resulting
 * token to the server with response and error listeners bound to this activity.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import unnamed.HttpRequestQueue;
import unnamed.QQLoginBackListener;
import unnamed.QQLoginCallback;
import unnamed.QQLoginErrorListener;
import unnamed.QQLoginHandler;
import unnamed.QQLoginManager;
import unnamed.QQLoginRequest;
import unnamed.QQLoginResponseListener;
import unnamed.RequestQueueFactory;
import unnamed.ServerConfig;
import unnamed.TitleBarHelper;

public class CPQQLoginActivity extends CPBaseActivity {

	private FrameLayout titleLayout;
	private Context context;
	private HttpRequestQueue requestQueue;

	/**
	 * A field initializer, so the handler already exists when onCreate passes it to the login
	 * callback.
	 */
	Handler handler = new QQLoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qqlogin_activity);
		context = this;
		requestQueue = RequestQueueFactory.create(this);

		// Must run before setupTitle, which reads titleLayout.
		initViews();
		setupTitle();
		QQLoginManager.getInstance().login(this, new QQLoginCallback(handler));
	}

	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
	}

	private void setupTitle() {
		TitleBarHelper helper = new TitleBarHelper(context, titleLayout);
		TextView titleView = helper.getTitleView();
		helper.setBackListener(new QQLoginBackListener(this));
		titleView.setText("QQ登陆");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the login client; super is not called, so the base class
		// does not receive these results.
		QQLoginManager.getInstance().getClient().onActivityResult(requestCode, resultCode, data);
	}

	public void requestQqLogin(String qqToken) {
		// 1: POST
		QQLoginRequest request = new QQLoginRequest(this, 1,
				ServerConfig.baseUrl + "/qq-login", new QQLoginResponseListener(this),
				new QQLoginErrorListener(this), qqToken);
		// requestQueue is created in onCreate, so this method must not be called before onCreate
		// has run.
		requestQueue.add(request);
	}
}
