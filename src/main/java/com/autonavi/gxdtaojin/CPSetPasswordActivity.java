/*
 * Sets the password for a newly verified mobile number during registration. onCreate follows the
 * same order as the new-password screen: views with a disabled submit button, then the title bar,
 * then listeners, then the number, code and mode from the Intent extras written by start. Three
 * methods each add one request to this activity's RequestQueue: registerUser, loginUser and
 * loginSystem. Each request has its own success and error listener built with this activity, and
 * this class does not chain the three itself. The keyboard Timer is kept in a field so that
 * onDestroy can cancel it. The activity sits on the login stack between onCreate and onDestroy.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.callback.ClientConfigCallback;
import com.autonavi.gxdtaojin.network.RequestQueue;
import com.autonavi.gxdtaojin.toolbox.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.Timer;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

/** 
 * 注册设置密码界面
 * 
 */
public class CPSetPasswordActivity extends CPBaseActivity {

	Context context;

	public static final int MIN_PASSWORD_LENGTH = 4;
	public static final int MAX_PASSWORD_LENGTH = 20;

	private TitleBar titleBar;
	private FrameLayout titleLayout;

	EditText passwordEdit;
	ImageView clearIcon;
	Button registerButton;

	private RequestQueue requestQueue;

	/**
	 * Kept as a field so that onDestroy can cancel it; it is null until initViews schedules the
	 * keyboard task.
	 */
	private Timer timer;

	// 启动模式：注册或忘记密码
	private int mode;
	String mobileNum, vcodeNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		ActivityHelper.get(context).init();
		
		requestQueue = RequestQueueFactory.newRequestQueue(this);

		setContentView(R.layout.setting_password_activity);

		ActivityStackUtils.pushLoginStack(this);

		initViews();// 初始化控件
		initTitleBar();// 导航栏
		bindClickListeners();//事件
		// Runs last, so mobileNum, vcodeNum and mode are null or 0 while the views and listeners
		// are being set up.
		loadIntentExtras();// 加载intent

	}

	/**
	 * 启动该Activity
	 * 
	 * @param context
	 *            上下文
	 */
	public static void start(Context context, int mode, String mobileNum,
			String vcodeNum) {
		Intent intent = new Intent(context, CPSetPasswordActivity.class);
		intent.putExtra("register_or_forgot", mode);
		intent.putExtra("mobile_num", mobileNum);
		intent.putExtra("vcode_num", vcodeNum);
		context.startActivity(intent);
	}

	private void loadIntentExtras() {
		mobileNum = getIntent().getStringExtra("mobile_num");
		vcodeNum = getIntent().getStringExtra("vcode_num");
		// When the extra is missing, mode falls back to 0.
		mode = getIntent().getIntExtra("register_or_forgot", 0);
	}

	private void initViews() {
		// 标题
		titleLayout = (FrameLayout) this.findViewById(R.id.title_layout);
		// 密码编辑
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		// 清除图标
		clearIcon = (ImageView) findViewById(R.id.password_del_icon);
		// 注册按钮
		registerButton = (Button) findViewById(R.id.register_btn);
		registerButton.setBackgroundResource(R.drawable.login_btn_disabled);
		registerButton.setTextColor(Color.GRAY);
		registerButton.setEnabled(false);
		// 密码编辑框文字变化监听
		passwordEdit.addTextChangedListener(passwordWatcher);
		scheduleKeyboardShow();
	}
	
	// 延时500毫秒执行任务
	private void scheduleKeyboardShow() {
		timer = new Timer();
		// The task runs once, after 500 ms, on the Timer thread; the timer is not cancelled after
		// it runs, so that thread lives until onDestroy cancels it.
		timer.schedule(new SetPasswordKeyboardTask(this), 500);
	}

	// 文字监听
	TextWatcher passwordWatcher = new SetPasswordTextWatcher(this);
    //  添加点击事件
	private void bindClickListeners() {

/*清除密码*/
        clearIcon.setOnClickListener(new SetPasswordClearListener(this));

		registerButton.setOnClickListener(new SetPasswordSubmitListener(this));
	}

	/**
	 * Uses passwordEdit's window token, so it must be called after initViews, while the field is
	 * attached to a window.
	 */
	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(
				passwordEdit.getWindowToken(), 0);
	}

	private void initTitleBar() {
		// 标题
		titleBar = new TitleBar(context, titleLayout);
		TextView midView = titleBar.getMidTextView();
		Button leftButton = titleBar.getLeftButton();
		leftButton.setOnClickListener(new SetPasswordBackListener(this));
		midView.setText("设置密码");
	}

	/**
	 * 用户注册
	 */
	public void registerUser(final String mobile_num,
			final String password, final String vcode) {


		// The success listener is given both the mobile number and the password, while the error
		// listener gets only the activity.
		UserRegisterRequest request = new UserRegisterRequest(this, 1,
				"https://accounts.example/ws/auth/user-register",
				new UserRegisterListener(this, mobile_num, password),
				new UserRegisterErrorListener(this), mobile_num, password, vcode);
		requestQueue.add(request);
	}

	/**
	 * 用户登录
	 */
	public void loginUser(final String mobile_num, final String password) {
		UserLoginRequest request = new UserLoginRequest(this, 1,
				"https://accounts.example/ws/auth/user-login",
				new UserLoginListener(this, mobile_num),
				new UserLoginErrorListener(this), mobile_num, password);
		requestQueue.add(request);
	}

	/**
	 * 登录系统
	 */
	public void loginSystem(final ClientConfigCallback callback) {
		// The ClientConfigCallback is handed to the request itself rather than to either listener.
		LoginSystemRequest request = new LoginSystemRequest(this, 1, "http://tasks.example/login_system",
				new LoginSystemListener(this), new LoginSystemErrorListener(this), callback);
		requestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		ActivityStackUtils.popLoginStack(this);
		// Guards the case where onCreate stopped before scheduleKeyboardShow created the timer.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the login stack and opens CPSelectLoginActivity, and super still handles the
		// key, which by default finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStackUtils.clearLoginStack();
			CPSelectLoginActivity.launch(context);
		}

		return super.onKeyDown(keyCode, event);
	}
}
