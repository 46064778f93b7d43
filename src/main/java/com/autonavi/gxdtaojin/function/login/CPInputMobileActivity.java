/*
 * Collects a mobile number for registration (page code 0) or a forgotten password (code 1) and
 * then hands it to CPVCodeActivity. The watcher caps input at MOBILE_LENGTH characters and enables
 * the button only at exactly that length. A click then checks the number with
 * RegexUtil.isMobilePhone. In registration mode, the number is first POSTed to the check endpoint,
 * and CPVCodeActivity opens only if ApiResponses.checkResponse accepts the reply; forgot mode goes
 * straight on. onCreate reads the page code before setupTitleBar uses it, and findViews starts a
 * 500 ms keyboard timer that onDestroy cancels.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.RequestUtils;
import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;
import unnamed.ToastUtils;
import unnamed.ApiResponses;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.base.TitleBar;
import unnamed.ActivityHolder;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

public class CPInputMobileActivity extends CPBaseActivity {
	
	/**
	 * Intent key for the page code. A missing extra reads as 0, which is registration mode.
	 */
	private static final String PARAM_CODE = "register_or_forgot";
	public EditText mobileEdit;
	public ImageView mobileDelIcon;
	public Button getVcodeBtn;
	public FrameLayout titleLayout;
	public static final int MOBILE_LENGTH = 11;
	public int pageCode;
	public Context context;
	/**
	 * Starts true and is not changed in this class. It is passed to CPVCodeActivity on both paths.
	 */
	public boolean permissionFlag = true;
	/**
	 * Kept in a field so onDestroy can cancel the pending keyboard toggle if the activity ends
	 * before it runs.
	 */
	public Timer keyboardTimer;

	public static void start(Context context, int code) {
		Intent intent = new Intent(context, CPInputMobileActivity.class);
		intent.putExtra(PARAM_CODE, code);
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
		setContentView(R.layout.inputmobile_activity);
		ActivityHolder.addActivity(this);
		readPageCode();
		findViews();
		setupTitleBar();
		bindListeners();
	}

	@Override
	public void onDestroy() {
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		ActivityHolder.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sends the number as "value" along with a signature from RequestUtils.sign.
	 * initRetrofitNetwork runs before the request is sent. Both callbacks dismiss the loading
	 * dialog shown by the click handler.
	 */
	public void checkMobileRegistered(final String mobileNum){//提交服务器检测
		AnyRequest params = new AnyRequest();
		params.setRequestType(AnyRequest.Method.POST);
		params.setUrl(Urls.AUTONAVI_LOGIN_URL+"/check-mobile-email");
		params.addParam("value", mobileNum);
		params.addParam("output", "json");
		params.addParam("dip", "12040");
		params.addParam("channel", "amap_lorvario");
		params.addParam("sign", RequestUtils.sign(mobileNum, ""));

		CPApplication.instance.initRetrofitNetwork();
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse response) {
				try{
					dismissDialog();
					// Only a success payload moves on. A non-success payload leaves the user on
					// this screen without a message, while a parse error shows one.
					if(ApiResponses.checkResponse(new JSONObject(response.getData().toString()))){
						CPVCodeActivity.start(getActivityContext(CPInputMobileActivity.this), getPageCode(CPInputMobileActivity.this), getMobileEdit(CPInputMobileActivity.this).getText().toString(), getPermissionFlag(CPInputMobileActivity.this));
					}
				}catch (Exception e){
					// Reached when building or reading the JSON reply throws. dismissDialog has
					// already run by this point.
					ToastUtils.show("网络连接失败，请稍后再试");
				}
			}

			@Override
			public void onFailure(Throwable e) {
				dismissDialog();
				ToastUtils.show("网络连接失败，请稍后再试");
			}
		});
	}

	public final void readPageCode(){
		Intent intent = getIntent();
		// Defaults to 0 (registration) when the extra is missing.
		pageCode = intent.getIntExtra(PARAM_CODE, 0);
	}

	public final void setupTitleBar(){
		TitleBar titleBarManager = new TitleBar(context,titleLayout);
		TextView title = titleBarManager.getTitleView();
		titleBarManager.setOnBackListener(new TitleBar.OnBackListener() {
			@Override
			public void onBack() {
				finish();
			}
		});
		// Any code other than 0 or 1 leaves the title text unset.
		if(pageCode == 0){
			title.setText("请输入手机号");
		}else if(pageCode == 1){
			title.setText("验证手机号码");
		}
	}

	public final void findViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		mobileEdit = (EditText)findViewById(R.id.mobile_edit);
		// mobileWatcher is a field initializer, so it already exists when onCreate reaches this
		// line.
		mobileEdit.addTextChangedListener(mobileWatcher);
		mobileDelIcon = (ImageView)findViewById(R.id.mobile_del_icon);
		getVcodeBtn = (Button)findViewById(R.id.get_vcode_btn);
		// Stays disabled until afterTextChanged sees exactly MOBILE_LENGTH characters.
		getVcodeBtn.setEnabled(false);

		showKeyboardDelayed();
	}

	/**
	 * 延迟500毫秒显示软键盘
	 */
	public final void showKeyboardDelayed() {
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(CPInputMobileActivity.this.INPUT_METHOD_SERVICE);
				// Runs on the Timer's own thread 500 ms after scheduling. toggleSoftInput flips
				// the keyboard's current state rather than setting a fixed one.
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 500);
	}

	public final void bindListeners(){
		mobileDelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getMobileEdit(CPInputMobileActivity.this).setText("");
			}
		});
		getVcodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String mobileNum = getMobileEdit(CPInputMobileActivity.this).getText().toString();
				// The length alone is not enough; RegexUtil.isMobilePhone decides. A rejected
				// number shows a toast, and nothing else happens.
				if(RegexUtil.isMobilePhone(mobileNum)){
					// 0: 注册
					if(getPageCode(CPInputMobileActivity.this) == 0){
						// The dialog is dismissed inside checkMobileRegistered's callbacks.
						showLoading("正在检测手机号");
						checkMobileRegistered(mobileNum);
					}else{
						// Forgot-password mode skips the server check and moves on directly.
						CPVCodeActivity.start(getActivityContext(CPInputMobileActivity.this), getPageCode(CPInputMobileActivity.this), getMobileEdit(CPInputMobileActivity.this).getText().toString(), getPermissionFlag(CPInputMobileActivity.this));
					}
				}
				else{
					ToastUtils.show("请输入正确手机号");
				}

			}
		});
	}
	public static EditText getMobileEdit(CPInputMobileActivity act){
		return act.mobileEdit;
	}
	public static int getPageCode(CPInputMobileActivity act){
		return act.pageCode;
	}
	public static Context getActivityContext(CPInputMobileActivity act){
		return act.context;
	}

	public static boolean getPermissionFlag(CPInputMobileActivity act){
		return act.permissionFlag;
	}

	/**
	 * Trims overlong input in afterTextChanged, keeping the cursor where it was, and sets the
	 * button state from the resulting length.
	 */
	public TextWatcher mobileWatcher = new TextWatcher() {
        private int selStart ;
        private int selEnd;
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(TextUtils.isEmpty(getMobileEdit(CPInputMobileActivity.this).getText().toString())){
				mobileDelIcon.setVisibility(View.GONE);
			}
			else{
				mobileDelIcon.setVisibility(View.VISIBLE);
			}

		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			selStart = getMobileEdit(CPInputMobileActivity.this).getSelectionStart();
			selEnd = getMobileEdit(CPInputMobileActivity.this).getSelectionEnd();
			// Detached while editing so that its own s.delete calls do not re-enter this watcher;
			// it is re-attached at the end.
			getMobileEdit(CPInputMobileActivity.this).removeTextChangedListener(mobileWatcher);
			// 超出长度时删除光标前多余的字符
			while(s.length()>MOBILE_LENGTH){
				if(selStart>0&&selEnd>selStart-1){
					s.delete(selStart-1, selEnd);
					selStart--;
					selEnd--;
				}else{
					s.delete(MOBILE_LENGTH, s.length());
				}
			}
			// The loop leaves at most MOBILE_LENGTH characters, so this covers every case: an
			// exact fit enables the button and anything shorter disables it.
			if(s.length() == MOBILE_LENGTH){
				getVcodeButton(CPInputMobileActivity.this).setEnabled(true);
			}else if(s.length()<MOBILE_LENGTH){
				getVcodeButton(CPInputMobileActivity.this).setEnabled(false);
			}
			// Puts the cursor back at the position adjusted by the deletions.
			getMobileEdit(CPInputMobileActivity.this).setSelection(selStart);
			getMobileEdit(CPInputMobileActivity.this).addTextChangedListener(mobileWatcher);
		}
	};

	public static TextWatcher getMobileWatcher(CPInputMobileActivity act){
		return act.mobileWatcher;
	}

	public static Button getVcodeButton(CPInputMobileActivity act){
		return act.getVcodeBtn;
	}

	public static ImageView getDelIcon(CPInputMobileActivity act){
		return act.mobileDelIcon;
	}

}
