/*
 * Runs a password sign-in screen with two text fields, clear icons, a show/hide-password toggle,
 * and links to the mobile-number screen for registration (code 0) or a forgotten password (code
 * 1). Each field's watcher records whether that field is empty, and the login button is enabled
 * only while both hold text. A login click checks the network and the field lengths, then login()
 * passes the credentials to LoginHelper. On success, handleLoginResult passes the returned info to
 * LoginApi.login. Only when that second step succeeds does onLoginSuccess open the home screen and
 * call ActivityHolder.finishAll. onCreate must find the views before it binds listeners or fills
 * the name, because those steps read the view fields.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AbandonUserInfo;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.base.TitleBar;
import unnamed.SpmTracker;
import unnamed.ActivityHolder;
import unnamed.LoginApi;
import unnamed.NetworkUtil2;
import unnamed.IndoorTaskTracker;
import unnamed.LoginHelper;

public class CPAmapLoginActivity extends CPBaseActivity{
	/**
	 * Tracks whether the password is currently shown as plain text. It starts false (masked), and
	 * each click on the toggle reads it and then flips it.
	 */
	public boolean passwordVisible = false;
	public EditText userNameEdit;
	public EditText passwordEdit;
	public ImageView userNameDelIcon;
	public ImageView passwordDelIcon;
	public ImageView showPasswordIcon;//显示密码
	public TextView registerBtn;
	public TextView forgotPasswordBtn;
	public Button loginBtn;
	public FrameLayout titleLayout;

	/**
	 * Kept in step with the text by the two watchers. Both start true, which matches loginBtn
	 * being disabled in findViews.
	 */
	public boolean userNameEmpty = true;
	public boolean passwordEmpty = true;
	/**
	 * Key under which startWithPermission stores its boolean extra.
	 */
	public static final String SHOW_PERMISSION_EXTRA = "is_show_permission";

    public static void start(Context context) {
        Intent intent = new Intent(context, CPAmapLoginActivity.class);
        context.startActivity(intent);
    }

	/**
	 * The number is stored under "mobile_num", which fillUserNameFromIntent later copies into the
	 * name field.
	 */
	public static void startWithMobile(Context context,String mobile){
		Intent intent = new Intent(context, CPAmapLoginActivity.class);
		intent.putExtra("mobile_num", mobile);
		context.startActivity(intent);
	}

	public static void startWithPermission(Context context,boolean isShowPermission){
		Intent intent = new Intent(context, CPAmapLoginActivity.class);
		intent.putExtra(SHOW_PERMISSION_EXTRA, isShowPermission);
		context.startActivity(intent);
	}

	public Context context;
	@Override
	public boolean isPermissionRequired() {
		return false;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts here. It ends the same way as onLoginSuccess, opening home and then
        // calling finishAll. Any other result leaves this screen open.
        if(resultCode==RESULT_OK){
            HomeRootFragmentActivity.start(context);
            ActivityHolder.finishAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amaplogin_activity);
        // Set before the setup calls because setupTitleBar builds the TitleBar from it and the
        // click handlers read it through getActivityContext.
        context = this;
        ActivityHolder.addActivity(this);
        // Must run before bindListeners and fillUserNameFromIntent, which dereference the view
        // fields assigned here.
        findViews();
        bindListeners();

        // The setText inside triggers UserNameWatcher, so a passed-in number shows the clear icon
        // and marks the name as non-empty. Without the extra, the field stays empty.
        fillUserNameFromIntent();

        setupTitleBar();
    }

    @Override
	public void onDestroy() {
		ActivityHolder.removeActivity(this);
		// From here on, getActivityContext returns null for this instance.
		context=null;
		super.onDestroy();
	}

    @Override
    public void onResume() {
        super.onResume();
    }
	
	/**
	 * Needs a letter first, at least one character from the middle set, and a letter or digit
	 * last, so a match is at least three characters long. For example, "ab1" matches, while "1ab"
	 * and "ab_" do not.
	 */
	public boolean isValidUserName(String value) {
		Pattern p = Pattern.compile("^[a-zA-Z]+[A-Za-z0-9_/.]+[A-Za-z0-9]");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/**
	 * Accepts 6 to 20 letters or digits and nothing else. For example, "abc123" passes, but
	 * "abc12" (too short) and "abc 123" (contains a space) fail.
	 */
	public boolean isValidPassword(String value) {
		Pattern p = Pattern.compile("^[A-Za-z0-9]{6,20}$");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	public final void hideKeyboard(){
		// Uses the password field's window token. Both fields sit in this activity's window, so
		// the keyboard is hidden whichever field has focus.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	}

	public final void fillUserNameFromIntent(){
		Intent intent = getIntent();
		String mobileNum = intent.getStringExtra("mobile_num");
		userNameEdit.setText(mobileNum);
	}

	public final void setupTitleBar(){
		TitleBar titleBarManager = new TitleBar(context,titleLayout);
		TextView title = titleBarManager.getTitleView();
		title.setText("高德账号登录");

		titleBarManager.setOnBackListener(new TitleBar.OnBackListener() {
			@Override
			public void onBack() {
				finish();
				hideKeyboard();

			}
		});
	}

	public void findViews(){
		userNameEdit = (EditText)findViewById(R.id.userName_edit);
		// The watchers are attached as the fields are found, so any later setText on these fields
		// (clear icons, fillUserNameFromIntent) already updates the icons and the button.
		userNameEdit.addTextChangedListener(new UserNameWatcher());
		passwordEdit = (EditText)findViewById(R.id.password_edit);
		passwordEdit.addTextChangedListener(new PasswordWatcher());
		userNameDelIcon = (ImageView)findViewById(R.id.username_del_icon);
		passwordDelIcon = (ImageView)findViewById(R.id.password_del_icon);
		this.showPasswordIcon=(ImageView)findViewById(R.id.iv_amaplogin_showpassword);
		registerBtn = (TextView)findViewById(R.id.register_amap_btn);
		forgotPasswordBtn = (TextView)findViewById(R.id.forgot_password_btn);
		loginBtn = (Button)findViewById(R.id.amap_login_btn);
		// Starts disabled; only the two watchers enable it, once both empty flags are false.
		loginBtn.setEnabled(false);
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
	}

	public void bindListeners(){
		// 1: 忘记密码
		forgotPasswordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Code 1 makes CPInputMobileActivity show the "验证手机号码" title and go straight to
				// the code screen without a server check.
				CPInputMobileActivity.start(getActivityContext(CPAmapLoginActivity.this), 1);
			}
		});

		// 0: 注册
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Code 0 makes CPInputMobileActivity check the number with the server before
				// moving on.
				CPInputMobileActivity.start(getActivityContext(CPAmapLoginActivity.this), 0);
			}
		});
		userNameDelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Setting the text to "" triggers the watcher, which hides this icon and disables
				// the login button.
				getUserNameEdit(CPAmapLoginActivity.this).setText("");
			}
		});
		passwordDelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getPasswordEdit(CPAmapLoginActivity.this).setText("");
			}
		});

		//显示/隐藏  密码
		this.showPasswordIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The flag holds the state from before this click. False means the text is masked
				// now, so this branch unmasks it.
				if(!passwordVisible){//隐藏密码

					getPasswordEdit(CPAmapLoginActivity.this).setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
					getShowPasswordIcon(CPAmapLoginActivity.this).setImageResource(R.drawable.icon_password_show_press);

				}
				else{
					getPasswordEdit(CPAmapLoginActivity.this).setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
					getShowPasswordIcon(CPAmapLoginActivity.this).setImageResource(R.drawable.icon_password_show_default);

				}
				getPasswordEdit(CPAmapLoginActivity.this).setSelection(getPasswordEdit(CPAmapLoginActivity.this).getText().toString().length());//把光标设置到末尾
				// Flipped after either branch runs, so the next click takes the other branch.
				passwordVisible=!passwordVisible;//反转标记
				getPasswordEdit(CPAmapLoginActivity.this).postInvalidate();//刷新界面

			}
		});

		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both values are trimmed here. Input made only of spaces enables the button
				// through the watchers but is rejected below as empty.
				String userName = getUserNameEdit(CPAmapLoginActivity.this).getText().toString().trim();
				String password = getPasswordEdit(CPAmapLoginActivity.this).getText().toString().trim();
				// The checks run in order: network, empty name, empty password, name under 3
				// characters, password under 3, password over 16. The first failure shows a toast
				// and returns. For example, name "ab" with password "secret" stops at the
				// name-length toast.
				if(!NetworkUtil2.isNetworkAvailable(getActivityContext(CPAmapLoginActivity.this))){
					ToastUtils.show(getResources().getText(R.string.poi_no_netwrok).toString());
					return;
				}
				if(TextUtils.isEmpty(userName)){
					ToastUtils.show("账号不能为空");
					return;
				}
				if(TextUtils.isEmpty(password)){
					ToastUtils.show("密码不能为空");
					return;
				}
				if(userName.length()<3){
					ToastUtils.show("用户名或密码无效");
					return;
				}
				if(password.length()<3){
					ToastUtils.show("密码不能小于3位数");
					return;
				}
				if(password.length()>16){
					ToastUtils.show("密码不能大于16位数");
					return;
				}
				// login only starts the asynchronous request; the keyboard is hidden straight away
				// without waiting for a result.
				login(userName,password);
				hideKeyboard();

			}
		});

		// On ACTION_DOWN, this shows the touched field's clear icon if that field has text and
		// hides the other field's icon. Returning false lets the EditText still handle the touch
		// itself.
		userNameEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(!TextUtils.isEmpty(getUserNameEdit(CPAmapLoginActivity.this).getText().toString())){
						getUserNameDelIcon(CPAmapLoginActivity.this).setVisibility(View.VISIBLE);
					}
					getPasswordDelIcon(CPAmapLoginActivity.this).setVisibility(View.GONE);
				}
				return false;
			}
		});

		passwordEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(!TextUtils.isEmpty(getPasswordEdit(CPAmapLoginActivity.this).getText().toString())){
						getPasswordDelIcon(CPAmapLoginActivity.this).setVisibility(View.VISIBLE);
					}
					getUserNameDelIcon(CPAmapLoginActivity.this).setVisibility(View.GONE);
				}
				return false;
			}
		});

	}

	/**
	 * initServices runs before every attempt. The loading dialog shown here stays up until a
	 * callback dismisses it. The first callback receives the user info, and the second receives a
	 * status code and a message.
	 */
	public void login(String userName, String passWord) {
		LoginHelper.initServices(context);
		showLoading("正在登录高德淘金");
		final CPAmapLoginActivity activity = this;
		LoginHelper.loginWithPassword(this, userName, passWord,
				info -> activity.handleLoginResult(info),
				(statusCode, message) -> activity.showLoginError(statusCode, message));
	}

	private void handleLoginResult(AbandonUserInfo info) {
		// An empty userId ends the flow at this point, so the dialog must be dismissed here
		// because LoginApi.login is never reached.
		if (TextUtils.isEmpty(info.userId)) {
			dismissDialog();
			ToastUtils.show("用户登录异常，请联系客服");
			return;
		}
		SpmTracker.reportLoginSucceeded(info.userId);

		final CPAmapLoginActivity activity = this;

		// Second step of the sign-in: success goes to onLoginSuccess and failure to
		// handleAmapLoginFailure, and both of them dismiss the dialog.
		LoginApi.login(info,
				() -> activity.onLoginSuccess(),
				(statusCode, message) -> activity.handleAmapLoginFailure(statusCode, message),
				null);
	}

	private void onLoginSuccess() {
		// Clears LoginHelper's loginInProgress flag before opening home. IndoorTaskTracker.onLogin
		// receives this activity after finishAll has been called.
		LoginHelper.loginInProgress = false;
		dismissDialog();
		HomeRootFragmentActivity.start(this);
		ActivityHolder.finishAll();
		IndoorTaskTracker.onLogin(this);
	}

	private void handleAmapLoginFailure(int statusCode, String message) {
		dismissDialog();
		// Runs initServices again with the same context that login() uses, then shows the server's
		// message.
		LoginHelper.initServices(context);

		ToastUtils.show(message);
	}

	private void showLoginError(int reasonCode, String message) {
		dismissDialog();
		// If the message is empty, the dialog is dismissed without any toast.
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(message);
		}
	}

    /**
     * On every text change, it sets the clear icon and userNameEmpty from the current text, then
     * enables login only when both empty flags are false. PasswordWatcher applies the same rule,
     * so a change in either field re-evaluates the button.
     */
    public class UserNameWatcher implements TextWatcher{
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			if(TextUtils.isEmpty(getUserNameEdit(CPAmapLoginActivity.this).getText().toString())){
				getUserNameDelIcon(CPAmapLoginActivity.this).setVisibility(View.GONE);
				setUserNameEmpty(CPAmapLoginActivity.this, true);
			}
			else{
				getUserNameDelIcon(CPAmapLoginActivity.this).setVisibility(View.VISIBLE);
				setUserNameEmpty(CPAmapLoginActivity.this, false);
			}
			if(!isUserNameEmpty(CPAmapLoginActivity.this) && !isPasswordEmpty(CPAmapLoginActivity.this)){
				getLoginButton(CPAmapLoginActivity.this).setEnabled(true);
			}
			else{
				getLoginButton(CPAmapLoginActivity.this).setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {			
		}}

    /**
     * Mirrors UserNameWatcher for the password field, using passwordEmpty and passwordDelIcon.
     */
    public class PasswordWatcher implements TextWatcher{
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			if(TextUtils.isEmpty(getPasswordEdit(CPAmapLoginActivity.this).getText().toString())){
				getPasswordDelIcon(CPAmapLoginActivity.this).setVisibility(View.GONE);
				setPasswordEmpty(CPAmapLoginActivity.this, true);
			}
			else{
				getPasswordDelIcon(CPAmapLoginActivity.this).setVisibility(View.VISIBLE);
				setPasswordEmpty(CPAmapLoginActivity.this, false);
			}
			if(!isUserNameEmpty(CPAmapLoginActivity.this) && !isPasswordEmpty(CPAmapLoginActivity.this)){
				getLoginButton(CPAmapLoginActivity.this).setEnabled(true);
			}
			else{
				getLoginButton(CPAmapLoginActivity.this).setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}}

    /**
     * These static accessors read and write the activity's fields directly, and the inner watchers
     * and listeners reach the fields through them.
     */
    public static Context getActivityContext(CPAmapLoginActivity act){
		return act.context;
	}

    public static Button getLoginButton(CPAmapLoginActivity act){
		return act.loginBtn;
	}

    public static EditText getUserNameEdit(CPAmapLoginActivity act){
		return act.userNameEdit;
	}

    public static EditText getPasswordEdit(CPAmapLoginActivity act){
		return act.passwordEdit;
	}

    public static boolean isPasswordVisible(CPAmapLoginActivity act){
		return  act.passwordVisible;
	}

    /**
     * Returns the value it has just assigned.
     */
    public static boolean setPasswordVisible(CPAmapLoginActivity act, boolean visible){
		return act.passwordVisible=visible;
	}

    public static ImageView getShowPasswordIcon(CPAmapLoginActivity act){
		return act.showPasswordIcon;
	}

    public static ImageView getUserNameDelIcon(CPAmapLoginActivity act){
		return act.userNameDelIcon;
	}

    public static ImageView getPasswordDelIcon(CPAmapLoginActivity act){
		return act.passwordDelIcon;
	}

    public static boolean isUserNameEmpty(CPAmapLoginActivity act){
		return  act.userNameEmpty;
	}

    public static boolean setUserNameEmpty(CPAmapLoginActivity act, boolean userNameEmpty){
		return  act.userNameEmpty=userNameEmpty;
	}

    public static boolean isPasswordEmpty(CPAmapLoginActivity act){
		return  act.passwordEmpty;
	}

    public static boolean setPasswordEmpty(CPAmapLoginActivity act, boolean passwordEmpty){
		return  act.passwordEmpty=passwordEmpty;
	}

    public static void hideKeyboardOf(CPAmapLoginActivity act){
		act.hideKeyboard();
	}

}
