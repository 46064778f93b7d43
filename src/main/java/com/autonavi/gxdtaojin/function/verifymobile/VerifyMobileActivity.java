/*
 * Runs the screen where the user enters a mobile number, requests an SMS verification code, types
 * a 4-digit code and then saves the verified number to the server profile. onCreate first reads
 * the last send time and number from VerifyMobilePrefs, and either resumes a running 60-second
 * countdown on that number or shows the editable number row. The get-code button calls
 * sendVerifyCode, which goes through verifyPresenter to sendCodeCallback. A completed code goes
 * through submitVerifyCode to saveCallback and then saveMobile, which posts the profile, sets the
 * result and finishes. mobileNumText holds the number that is verified, saved and returned.
 */
package com.autonavi.gxdtaojin.function.verifymobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;
import com.autonavi.gxdtaojin.function.verifymobile.view.GTVerifyCodeInputView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.function.profile.utils.TextWatcherListener;
import unnamed.UserProfilePrefs;
import com.autonavi.gxdtaojin.function.profile.utils.SingleLineTextWatcher;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.VerifyMobilePrefs;
import unnamed.Logger6;
import unnamed.DeviceHelper;
import unnamed.MobileVerifier;
import unnamed.VerifyPresenter;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

/**
 * Verify mobile Activity
 * 
 */
public class VerifyMobileActivity extends CPBaseActivity implements View.OnClickListener, GTVerifyCodeInputView.VerifyCodeListener{
	public static final String TAG4 = "VerifyMobileActivity";	// log的标记
	public static final boolean DEBUG = false;
	/**
	 * 60 000 ms, used both as the countdown length and as the window after a send during which
	 * reopening or editing resumes the countdown instead of allowing a new request.
	 */
	public static final long COUNTDOWN_MILLIS = 1000 * 60;
	public static final long COUNTDOWN_INTERVAL = 1000;
	public static final String EXTRA_MOBILE = "mobile";
	public static final String EXTRA_CHECKED = "checked";
	/**
	 * Each warning shown by showWarning is hidden 1 second after it is posted.
	 */
	public static final long WARN_HIDE_DELAY = 1000;
	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCELED = 1;

	public GTUserProfileInfo userProfileInfo;
	public GTVerifyCodeInputView codeInputView;	// 验证码
	public TextView warnText;						// 错误提示
	public View mobileSeparateLayout;
	public TextView getCodeButton;					// 获取验证码
	public TextView mobileNumText;					// 手机号
	public EditText mobileInput;					// 手机号输入框

	/**
	 * Number passed in through EXTRA_MOBILE. Together with checked, it decides whether requesting
	 * a code is allowed for the typed number.
	 */
	public String originalMobile;
	public boolean checked;
	/**
	 * Holds the timer that drives the button label. onDestroy cancels it so that ticks stop
	 * touching views after teardown.
	 */
	public CountDownTimer countDownTimer;
	public VerifyPresenter verifyPresenter;
	/**
	 * Called by the presenter after a code request. On success it moves to code entry, records the
	 * number and time in prefs and starts the 60-second countdown. On error the button is enabled
	 * again.
	 */
	public VerifyPresenter.SendCodeCallback sendCodeCallback = new VerifyPresenter.SendCodeCallback() {
		@Override
		public void onError(int errorCode, String remindWord) {
			getCodeButton.setEnabled(true);
			if (remindWord != null && !"".equals(remindWord)) {
				showWarning(remindWord);
				getCodeButton.setEnabled(true);
			}

		}

		@Override
		public void onSuccess(String remindWord) {
			ToastUtils.show("验证码已发送");

			// Strips spaces the same way sendVerifyCode does, so the stored and displayed number
			// match the one that was sent.
			final String mobile = mobileInput.getText().toString().replace(" ", "");
			showMobileNum(mobile);							// 显示手机号
			getCodeButton.setEnabled(false);
			// onCreate and onTextChanging read this saved number and its time back to resume the
			// countdown after the screen is reopened.
			VerifyMobilePrefs.saveMobile(mobile);			// 存储验证码发送信息和时间

			countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL, getCodeButton, "重新获取");
			countDownTimer.start();
		}
	};

	/**
	 * Called by the presenter after the code is checked. On success it clears the code boxes and
	 * passes the server's message to saveMobile, which shows it as a toast once the save succeeds.
	 */
	public VerifyPresenter.SaveCallback saveCallback = new VerifyPresenter.SaveCallback() {
		@Override
		public void onError(int errorCode, String remindWord) {
			if (remindWord != null && !remindWord.isEmpty()) {
				showWarning(remindWord);
			}
		}

		@Override
		public void onSuccess(String remindWord) {
			codeInputView.reset();

			ToastUtils.show("手机号码正在保存");
			saveMobile(remindWord);
		}
	};

	/**
	 * A requestCode above 0 starts the screen for a result, which finishWithResult supplies. Zero
	 * or a negative value starts it without one.
	 */
	public static void launch(Activity origAct, String mobile, boolean checked,
			int requestCode) {
		Intent intent = new Intent(origAct, VerifyMobileActivity.class);
		intent.putExtra(EXTRA_MOBILE, mobile);
		intent.putExtra(EXTRA_CHECKED, checked);
		if (requestCode > 0) {
			origAct.startActivityForResult(intent, requestCode);
		} else {
			origAct.startActivity(intent);
		}
	}

	/**
	 * show mobile num input
	 * 
	 * @param mobileNum
	 * @param checked
	 */
	public final void showMobileInputState(String mobileNum, boolean checked) {
		// Shows the editable number row and hides the code input. The button is enabled only for a
		// non-empty number that is not already verified. For example, checked=true with
		// "13800138000" leaves it disabled.
		mobileSeparateLayout.setVisibility(View.VISIBLE);
		mobileNumText.setVisibility(View.GONE);
		codeInputView.setVisibility(View.GONE);
		if (!mobileNum.isEmpty()) {
			mobileInput.setText(mobileNum);
			mobileInput.setSelection(mobileNum.length());
		}
		getCodeButton.setEnabled(!checked && !mobileNum.isEmpty());
	}

	/**
	 * show mobile num
	 * 
	 * @param mobileNum
	 */
	public final void showMobileNum(String mobileNum) {
		// Switches to code entry. The text set here is what submitVerifyCode verifies and
		// saveMobile stores.
		mobileNumText.setText(mobileNum);
		mobileSeparateLayout.setVisibility(View.GONE);
		mobileNumText.setVisibility(View.VISIBLE);
		codeInputView.setVisibility(View.VISIBLE);
		getCodeButton.setEnabled(true);
	}

	/**
	 * hide soft keyboard
	 */
	public final void hideKeyboard() {
		DeviceHelper.hideKeyboard(mobileInput, this);
	}

	/**
	 * 展示警告提示
	 */
	public final void showWarning(String str) {
		// messageHandler comes from the base activity. The hide runnable runs WARN_HIDE_DELAY ms
		// later on it.
		warnText.setText(str);
		warnText.setVisibility(View.VISIBLE);
		messageHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				warnText.setVisibility(View.GONE);
			}
		}, WARN_HIDE_DELAY);
	}

	/**
	 * activity result
	 */
	public final void finishWithResult(boolean saved) {
		// Only sets the result, with the displayed number. Callers still have to finish the
		// activity themselves.
		Intent data = new Intent();
		data.putExtra(EXTRA_MOBILE, mobileNumText.getText().toString());
		setResult(saved ? RESULT_OK : RESULT_CANCELED, data);
	}

	/**
	 * 保存手机号
	 */
	public final void saveMobile(final String toastText) {
		// Marks the in-memory profile as verified with the displayed number and posts the whole
		// profile. Invalid JSON or a non-zero errno falls through to the generic warning at the
		// end.
		userProfileInfo.mobile = mobileNumText.getText().toString();
		userProfileInfo.mobileChecked = true;
		AnyRequest params = new AnyRequest();
		params.setRequestType(AnyRequest.Method.POST);
		params.setUrl(Urls.consummateUserInfo);
		userProfileInfo.fillRequest(params);
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse res) {
				try {
					final JSONObject jobj = new JSONObject(res.getData().toString());
					// optInt returns 0 when "errno" is absent, so a response without it is treated
					// as success.
					final int errno = jobj.optInt("errno");
					if (errno == 0) {
						if (toastText != null && !toastText.isEmpty()) {
							ToastUtils.show(toastText);
						}

						// A missing "user_info" gives "", which makes the JSONObject constructor
						// throw. The catch then leads to the save-error warning.
						final JSONObject userInfoObj = new JSONObject(jobj.optString("user_info"));
						UserProfilePrefs.saveBasicInfo(
								userInfoObj.optString("name"),
								userInfoObj.optString("province"),
								userInfoObj.optString("city"),
								userInfoObj.optString("mobile"),
								userInfoObj.optString("qqnum"),
								userInfoObj.optString("email"));
						finishWithResult(true);
						finish();
						// Returns so that the fallback warning below is shown only on failure.
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				showWarning("手机号码保存错误");
			}

			@Override
			public void onFailure(Throwable error) {
				showWarning("网络出错，无法保存");
			}
		});
	}

	/**
	 * 发送验证码
	 */
	public final void sendVerifyCode() {
		// The button is disabled first so a repeated tap cannot send twice. An empty number leaves
		// it disabled and sends nothing. A malformed one re-enables it and warns. For example,
		// "138 0013 8000" is checked as "13800138000".
		getCodeButton.setEnabled(false);
		final String mobileNum = mobileInput.getText().toString().replace(" ", "");
		final boolean isValid = RegexUtil.isMobilePhone(mobileNum);
		if (!mobileNum.isEmpty() && !isValid) {
			getCodeButton.setEnabled(true);
			showWarning("手机号格式错误");
			return;
		} else if (isValid) {
			getCodeButton.setEnabled(false);
			verifyPresenter.sendCode(mobileNum);
			hideKeyboard();
		}
	}

	/**
	 * 提交验证码
	 */
	public final void submitVerifyCode() {
		// Verifies against the number shown in mobileNumText, not the edit field, so later edits
		// to the hidden input have no effect.
		verifyPresenter.verifyCode(mobileNumText.getText().toString(), codeInputView.getVerifyCode());
	}
	
	@Override
	public boolean isPermissionRequired() {
		return false;
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed finishes the activity.
		finishWithResult(false);
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.get_code_btn:
			sendVerifyCode();
			break;

		case R.id.title_left_frame:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_mobile);
		// 验证码输入框
		codeInputView = (GTVerifyCodeInputView) findViewById(R.id.input_code);
		// The code input view reports completion through onCodeComplete, which submits the code.
		codeInputView.setCodeNum(4);
		codeInputView.setVerifyCodeWatcher(this);
		// 显示错误信息
		warnText =(TextView) findViewById(R.id.warn_text);
		mobileSeparateLayout = findViewById(R.id.mobile_separate_layout);
		// 获取验证码按钮
		getCodeButton = (TextView) findViewById(R.id.get_code_btn);
		getCodeButton.setOnClickListener(this);
		// 手机号
		mobileNumText = (TextView) findViewById(R.id.mobile_num);
		mobileInput = (EditText) findViewById(R.id.input_mobile_num);

		// mobileInput watcher
		mobileInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// One watcher object serves as editor-action, focus and text-change listener; it is
		// registered below.
		final SingleLineTextWatcher fieldWatcher = new SingleLineTextWatcher(
				new TextWatcherListener() {
					@Override
					public void onEditorAction(int actionId) {
						// Only the Done action sends, and only while the button is enabled, so
						// pressing Done during a countdown does nothing.
						if (actionId != EditorInfo.IME_ACTION_DONE) {
							return;
						}
						if (getCodeButton.isEnabled()) {
							sendVerifyCode();
						}
					}

					@Override
					public void onFinishEdit(String str) {
						Logger6.debug(TAG4, "phone num : " + str);
					}

					@Override
					public void onTextChanging() {
						// If the user is re-verifying the original verified number, or 60 s have
						// passed since the last send, the countdown stops and the button is
						// enabled for any non-empty number that is not that verified original.
						// Otherwise the countdown restarts with the time left.
						String mobileStr = mobileInput.getText().toString();
						// 上次保存的时间
						long lastSavedTime = VerifyMobilePrefs.getSavedTime();
						
						long currTime = System.currentTimeMillis();
						// 再次验证或上次保存时间超过60s
						if ((checked && mobileStr.equals(originalMobile))
							|| ((currTime - lastSavedTime) >= COUNTDOWN_MILLIS)) {
							// 更新按键状态和文字
							if (countDownTimer != null) {
								countDownTimer.cancel();
							}
							getCodeButton.setText(R.string.profile_get_code_btn_text);
							// 手机号码不为空且与原始不相同
							getCodeButton.setEnabled(!mobileStr.isEmpty()
									&& !(mobileStr.equals(originalMobile) && checked));
						} else {
							// CountDownTimer
							getCodeButton.setEnabled(false);
							if (countDownTimer != null) {
								countDownTimer.cancel();
							}
							// Time left of the 60 s window. For example, a send 20 000 ms ago
							// gives 40 000 ms, shown as "等待验证码(40s)" and counting down.
							countDownTimer = new CodeCountDownTimer(
									lastSavedTime + COUNTDOWN_MILLIS - currTime,
									COUNTDOWN_INTERVAL, getCodeButton, "等待验证码");
							countDownTimer.start();
						}
					}

					@Override
					public void onStartEdit() {}
				}
		);

		mobileInput.setOnEditorActionListener(fieldWatcher);
		mobileInput.setOnFocusChangeListener(fieldWatcher);
		mobileInput.addTextChangedListener(fieldWatcher);

		// The presenter reports back only through the two callbacks above.
		verifyPresenter = new MobileVerifier(this, sendCodeCallback, saveCallback);
		// The profile is built from the stored fields, so saveMobile sends every existing field
		// together with the new number.
		userProfileInfo = new GTUserProfileInfo(
				UserProfilePrefs.getName(),
				UserProfilePrefs.getProvince(),
				UserProfilePrefs.getCity(),
				UserProfilePrefs.getMobile(),
				UserProfilePrefs.isPhoneVerified(),
				UserProfilePrefs.getQqNum(),
				UserProfilePrefs.getEmail(),
				UserProfilePrefs.getRealNameAuth(),
				UserProfilePrefs.getAlipaySignStatus(),
				UserProfilePrefs.getIdCardName(),
				UserProfilePrefs.getIdCardNo(),
				UserProfilePrefs.getAlipayAccount());

		originalMobile = getIntent().getStringExtra(EXTRA_MOBILE);
		// true means originalMobile was already verified. That blocks the resume path and disables
		// the button for that number.
		checked = getIntent().getBooleanExtra(EXTRA_CHECKED, false);

		// 上次发送的手机号及时间
		final String sentMobile = VerifyMobilePrefs.getSavedMobile();
		long lastSaveTime = VerifyMobilePrefs.getSavedTime();
		long currTime = System.currentTimeMillis();
		// Resumes only for an unverified start within 60 s of the last send. For example, a send
		// 15 000 ms ago restarts the countdown at 45 000 ms.
		if (!sentMobile.isEmpty() && !checked
				&& (currTime - lastSaveTime) < COUNTDOWN_MILLIS) {
			mobileInput.setText(sentMobile);
			showMobileNum(sentMobile);
			// CountDownTimer
			getCodeButton.setEnabled(false);
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new CodeCountDownTimer(
					lastSaveTime + COUNTDOWN_MILLIS - currTime,
					COUNTDOWN_INTERVAL,
					getCodeButton, "重新获取");
			countDownTimer.start();
		} else {
			// Otherwise it starts in the editable state prefilled with the passed-in number.
			showMobileInputState(originalMobile, checked);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 手机号倒计时对象
	 */
	public class CodeCountDownTimer extends CountDownTimer {
		/**
		 * Weak reference to the countdown button, so a pending timer does not hold the view
		 * itself.
		 */
		public WeakReference<TextView> countBtnRef;
		public long interval;
		public String hintText;

		/**
		 * @param millisInFuture
		 * @param countDownInterval
		 * @param countBtn : 倒计时按钮
		 * @param hintTextStr : 倒计时显示字符串
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView countBtn, String hintTextStr) {
			super(millisInFuture, countDownInterval);
			interval = countDownInterval;
			countBtnRef = new WeakReference<TextView>(countBtn);
			hintText = hintTextStr;
		}

		@Override
		public void onFinish() {
			// Goes through the outer field as well as the weak reference. Both refer to the same
			// button in every construction above.
			getCodeButton.setEnabled(true);
			if (countBtnRef.get() != null) {
				countBtnRef.get().setText(R.string.profile_get_code_btn_text);
				countBtnRef.get().setEnabled(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (countBtnRef.get() != null) {
				countBtnRef.get().setText(
					String.format(
						Locale.getDefault(),
						"%s(%ds)",
						hintText, millisUntilFinished / interval));
			}
		}
	}

	@Override
	public void onCodeComplete() {
		submitVerifyCode();
	}

	@Override
	public void onEditorDone() {

	}
}
