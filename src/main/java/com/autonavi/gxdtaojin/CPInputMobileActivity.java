/*
 * First step of registering or recovering a password: the user types a phone number, and
 * checkMobileRegistered asks the server about it. The register_or_forgot extra (0 register, 1
 * forgot password) picks the title. The activity is pushed onto the login stack in onCreate and
 * popped in onDestroy, and a Timer shows the keyboard 500 ms after the views are built.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.net.RequestQueue;
import com.autonavi.gxdtaojin.toolbox.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.Timer;
import java.util.TimerTask;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPInputMobileActivity extends CPBaseActivity {
    
	public static final int REQUEST_CODE = 11;

	private TitleBar titleBar;

	private FrameLayout titleLayout;
	
	// 0:注册，1：忘记密码
	int mode;
	
	EditText mobileEdit;
	ImageView mobileDelIcon;
	Button getVcodeButton;
	
	Context context;
	
	private RequestQueue requestQueue;
	
	private Timer keyboardTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		// One queue per activity, used by checkMobileRegistered.
		this.requestQueue = RequestQueueFactory.create(this);
		
		setContentView(R.layout.inputmobile_activity);
		// Paired with popLoginStack in onDestroy.
		ActivityStackUtils.pushLoginStack(context);
		
		ActivityHelper.getInstance(context).init();
		
		// readMode must run before initTitleBar, which picks the title from mode.
		readMode();
		initViews();

		initTitleBar();
		bindListeners();
	}
	
	private void readMode() {
		Intent intent = this.getIntent();
		mode = intent.getIntExtra("register_or_forgot", 0);
	}
	
	boolean canSendCode = true;
	
	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		mobileEdit = (EditText) findViewById(R.id.mobile_edit);
		mobileDelIcon = (ImageView) findViewById(R.id.mobile_del_icon);
		getVcodeButton = (Button) findViewById(R.id.get_vcode_btn);
		
		// The button starts disabled and grey; the text watcher added below is the only hook on
		// text changes in this class.
		getVcodeButton.setBackgroundResource(R.drawable.login_btn_disabled);
		getVcodeButton.setTextColor(Color.GRAY);
		getVcodeButton.setEnabled(false);
		
		// mobileWatcher is a field initializer, so it is already set when onCreate runs.
		mobileEdit.addTextChangedListener(mobileWatcher);
		
		scheduleKeyboardShow();
	}
	
	private void bindListeners() {
		mobileDelIcon.setOnClickListener(new MobileClearClickListener(this));
		getVcodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling prevents ShowKeyboardTask from running if the page is destroyed within the
		// 500 ms delay.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		ActivityStackUtils.popLoginStack(context);
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	TextWatcher mobileWatcher = new MobileTextWatcher(this);
	
	/**
	 * Timer runs the task on its own background thread after 500 ms, giving the window time to
	 * attach.
	 */
	private void scheduleKeyboardShow() {
		TimerTask task = new ShowKeyboardTask(this);
		keyboardTimer = new Timer();
		keyboardTimer.schedule(task, 500);
	}
	
	private void hideKeyboard() {
		InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(this, titleLayout);
		TextView textView = titleBar.getTitleView();
		ImageView backImageView = titleBar.getBackButton();
		
		backImageView.setOnClickListener(new InputMobileBackClickListener(this));
		// Any other mode value keeps the title bar's default text.
		if (mode == 0) {
			textView.setText("输入手机号码");
		} else if (mode == 1) {
			textView.setText("验证手机号码");
		}
	}
	
	public static void start(Context context, int mode) {
		Intent intent = new Intent(context, CPInputMobileActivity.class);
		intent.putExtra("register_or_forgot", mode);
		context.startActivity(intent);
	}
	
	/**
	 * The result arrives asynchronously in CheckMobileResponseListener or
	 * CheckMobileErrorListener, both built on this activity, with the mobile number passed in the
	 * request.
	 */
	public void checkMobileRegistered(final String mobile) {
		String url = "https://sns.backend.example/ws/auth/check-mobile-email";
		
		CheckMobileRequest request = new CheckMobileRequest(this, 1, 
				url, new CheckMobileResponseListener(this), new CheckMobileErrorListener(this), mobile);
		
		requestQueue.add(request);
	}
}
