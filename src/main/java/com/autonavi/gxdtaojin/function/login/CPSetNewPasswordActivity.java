/*
 * Handles the last step of a password reset: the user enters a new password for the mobile number
 * and SMS code passed in by start. A TextWatcher trims input to 16 characters and enables the
 * submit button from 8 characters upward. On click, isPasswordValid checks the password's
 * character classes, and submitNewPassword posts it to the reset endpoint. Success opens the
 * account login screen filled in with the mobile number. The back key and the title bar's left
 * button both close all registered activities and reopen that login screen.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity.LoginConstants;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ActivityHolder;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.RequestUtils;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.ApiResponses;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

/**
 * 设置新密码界面
 */
public class CPSetNewPasswordActivity extends CPBaseActivity {

	/**
	 * Set to this activity in onCreate; the title bar helper, the back handling and the request
	 * callback use it.
	 */
	public Context context;

	public FrameLayout titleLayout;
	public EditText passwordEdit;
	public ImageView clearIcon;
	public Button registerButton;

	/**
	 * Filled from intent extras by readIntentExtras and sent unchanged by submitNewPassword.
	 */
	public String mobile;
	public String vcode;

	/**
	 * The watcher enforces the maximum while the user types and enables submit at the minimum;
	 * isPasswordValid checks both bounds again.
	 */
	public static final int MIN_PASSWORD_LENGTH = 8;
	public static final int MAX_PASSWORD_LENGTH = 16;

	/**
	 * pageCode is stored under REGISTER_OR_FORGOT_KEY, while readIntentExtras reads only the
	 * mobile and code extras.
	 */
	public static void start(Context context, int pageCode, String mobile, String vcode) {
		Intent intent = new Intent(context, CPSetNewPasswordActivity.class);
		intent.putExtra(LoginConstants.REGISTER_OR_FORGOT_KEY, pageCode);
		intent.putExtra(LoginConstants.MOBILE_NUM_KEY, mobile);
		intent.putExtra(LoginConstants.VCODE_NUM_KEY, vcode);
		context.startActivity(intent);
	}

	@Override
	public boolean isPermissionRequired() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.setting_new_password_activity);
		ActivityHolder.add(this);

		// initViews has to run first, because setupTitleBar uses titleLayout and bindListeners
		// uses the button and clear icon that it looks up.
		initViews();
		setupTitleBar();
		bindListeners();
		readIntentExtras();

	}

	@Override
	public void onDestroy() {
		ActivityHolder.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After closing all registered activities and opening the login screen, the key event
		// still goes to super, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回登录界面
			ActivityHolder.finishAll();
			CPAmapLoginActivity.start(context);
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void readIntentExtras() {
		mobile = getIntent().getStringExtra(LoginConstants.MOBILE_NUM_KEY);
		vcode = getIntent().getStringExtra(LoginConstants.VCODE_NUM_KEY);

	}

	public final void setupTitleBar() {
		TitleBarHelper titleBar = new TitleBarHelper(context, titleLayout);
		TextView titleTv = titleBar.getTitleView();
		titleBar.setCallback(new TitleBarHelper.Callback() {

			@Override
			public void onLeftClick() {
				// 返回登录界面
				ActivityHolder.finishAll();
				CPAmapLoginActivity.start(context);
			}
		});
		titleTv.setText("设置新密码");

	}

	public final void initViews() {
		titleLayout = findViewById(R.id.title_layout);
		passwordEdit = findViewById(R.id.password_edit);
		clearIcon = findViewById(R.id.password_del_icon);
		registerButton = findViewById(R.id.register_btn);
		// Starts disabled; only afterTextChanged enables it, once the text reaches
		// MIN_PASSWORD_LENGTH.
		registerButton.setEnabled(false);
		passwordEdit.addTextChangedListener(passwordWatcher);

		// 显示键盘
		showKeyboardDelayed();

	}
	
	/**
	 * Keeps the clear icon, the length cap and the submit button in step with the password field.
	 */
	public TextWatcher passwordWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 获输入框中的密码，判断该字符串是否为空
			String password = passwordEdit.getText().toString();
			// The clear icon shows only while the field holds at least one character.
			if (TextUtils.isEmpty(password)) {
				clearIcon.setVisibility(View.GONE);
			} else {
				clearIcon.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		
		@Override
		public void afterTextChanged(Editable s) {
			editStart = passwordEdit.getSelectionStart();
			editEnd = passwordEdit.getSelectionEnd();

			// The watcher removes itself so that its own deletes and setSelection do not call it
			// again; it is added back at the end.
			passwordEdit.removeTextChangedListener(passwordWatcher);
			// 超出最大长度时删除光标前多余的字符
			while (s.length() > MAX_PASSWORD_LENGTH) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}

			if (s.length() >= MIN_PASSWORD_LENGTH) {
				registerButton.setEnabled(true);
			} else {
				registerButton.setEnabled(false);
			}
	
			// 恢复之前的光标位置
			passwordEdit.setSelection(editStart);

			// 恢复监听器
			passwordEdit.addTextChangedListener(passwordWatcher);
		}
	};


	/**
	 * Valid means at least two of digits, letters and symbols, plus a length from 8 to 16.
	 * "abcd1234" passes; "abcdefgh" fails with letters only. For a character that is neither digit
	 * nor letter, hasSymbol is set when the whole input contains any character from the bracketed
	 * class.
	 */
	public boolean isPasswordValid(String loginPassword) {
		boolean isValid = false;
		boolean hasDigit = false;
		boolean hasLetter = false;
		boolean hasSymbol = false;
		String symbolStr = "[~`#$%^&*!@.,()\\\\{}|:;\\?<>]";
		String input = loginPassword;
		for (int i = 0; i < input.length(); i++) {
			Pattern pattern = Pattern.compile(symbolStr);
			Matcher matcher = pattern.matcher(input);
			if (Character.isDigit(input.charAt(i))) {
				hasDigit = true;
				continue;
			}

			if (Character.isLetter(input.charAt(i))) {
				hasLetter = true;
				continue;
			}
			if (matcher.find()) {
				hasSymbol = true;
			}
		}

		if (((hasDigit && hasLetter) || (hasDigit && hasSymbol) || (hasLetter && hasSymbol))
				&& loginPassword.length() >= MIN_PASSWORD_LENGTH && loginPassword.length() <= MAX_PASSWORD_LENGTH) {
			isValid = true;
		}

		return isValid;
	}

	public final void bindListeners() {

		clearIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				passwordEdit.setText("");
			}
		});

		// 校验并提交新密码
		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The loading dialog opens before validation, so the invalid branch has to dismiss
				// it.
				showLoading("请稍候");
				if (!isPasswordValid(passwordEdit.getText().toString())) {
					ToastUtils.showToast("请按正确的密码规则输入");
					dismissDialog();
					return;
				}
				submitNewPassword(mobile, passwordEdit.getText().toString(), vcode);
			}
		});

	}

	/**
	 * One-shot Timer that toggles the soft keyboard after 500 ms and then cancels itself, which
	 * ends its thread.
	 */
	public final void showKeyboardDelayed() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}

		}, 500);
	}
	
	/**
	 * 提交新密码
	 * @param mobile    手机号码
	 * @param password  新密码
	 * @param vcode     短信验证码
	 */
	public void submitNewPassword(final String mobile, final String password, final String vcode) {
		// The request signature is built from the SMS code and the mobile number, which are also
		// sent as parameters.
		AnyRequest params = new AnyRequest();
		params.setRequestType(AnyRequest.Method.POST);
		params.setUrl(Urls.AUTONAVI_LOGIN_URL + "/verify-reset-password");
		params.addParam("relater", mobile);
		params.addParam("password", password);
		params.addParam("output", "json");
		params.addParam("code", vcode);
		params.addParam("channel", "amap_lorvario");
		params.addParam("dip", "12040");
		params.addParam("sign", RequestUtils.buildSignature(vcode, mobile));

		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {

			@Override
			public void onSuccess(AnyResponse itemHolder) {
				dismissDialog();
				try {
					// Parses the response body as JSON. When checkResponse fails, only the dialog
					// is closed and the user sees no message; parse errors are caught and printed.
					JSONObject jsonObject = new JSONObject(itemHolder.getData().toString());
					if (ApiResponses.checkResponse(jsonObject)) {
						ToastUtils.showToast("修改成功");
						ActivityHolder.setLoginState(1);
						// Opens account login with the mobile number filled in, after setting
						// ActivityHolder's login state to 1.
						CPAmapLoginActivity.startWithMobile(context, mobile);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				dismissDialog();
				// Any transport failure shows the same generic network error toast.
				ToastUtils.showToast("网络连接失败，请稍后再试");
			}
		});
	}
}
