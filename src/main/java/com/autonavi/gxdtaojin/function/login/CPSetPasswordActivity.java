/*
 * Collects a password after the phone number and SMS code were verified, registers the account
 * with them, and then logs in with the same credentials. The button click sends a POST through the
 * shared network to the register endpoint. RegisterCallback handles the reply and, on success,
 * schedules RedirectTask, which calls back into loginWithPassword here. Login runs in two stages,
 * LoginHelper first and LoginApi second, and each stage has its own failure path that closes the
 * loading dialog. The activity joins ActivityHolder on create and leaves it on destroy, and both
 * back paths clear every held activity and reopen the login screen.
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

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AbandonUserInfo;
import unnamed.ActivityHolder;
import unnamed.IndoorTaskTracker;
import unnamed.LoginApi;
import unnamed.LoginHelper;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.RequestUtils;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

/**
 * 设置密码
 */
public class CPSetPasswordActivity extends CPBaseActivity {
    // 密码长度最大值设置
    public static final int MAX_PASSWORD_LENGTH = 20;
    // 密码长度最小值设置
    public static final int MIN_PASSWORD_LENGTH = 4;
    public FrameLayout mTitleLayout;
    public EditText mPasswordEdit;
    public ImageView mDelIcon;
    public Button mNextBtn;
    public Context mContext;
    /**
     * Filled by initBundle from the start extras and read when the next button is clicked, where
     * they become the register request's mobile and code.
     */
    public String phoneNum;
    public String vcode;

    /**
     * Packs the values under the keys mobile_num and vcode_num, which initBundle reads back, so a
     * key change must be made in both places.
     */
    public static void start(Context context, int registerOrForgot,
                             String phoneNum, String vcode) {
        Intent intent = new Intent(context, CPSetPasswordActivity.class);
        intent.putExtra("register_or_forgot", registerOrForgot);
        intent.putExtra("mobile_num", phoneNum);
        intent.putExtra("vcode_num", vcode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.setting_password_activity);
        // Registers with ActivityHolder so finishAll can close this screen together with the
        // earlier login steps; onDestroy removes it again.
        ActivityHolder.add(this);
        // Views must be found first, because the title bar and the listeners use mTitleLayout,
        // mDelIcon and mNextBtn.
        initViews();
        initTitleView();

        bindListeners();

        initBundle();
    }

    @Override
    public void onDestroy() {
        ActivityHolder.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closes every activity held by ActivityHolder, including this one, and opens the
            // login screen; the key event still goes on to the default handling below.
            ActivityHolder.finishAll();
            CPAmapLoginActivity.start(mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param tel    phone
     * @param psw    password
     * @param vcode
     */
    public void registerUser(final String tel, String psw, String vcode) {
        // The sign value is computed from phone and password, so it must be built from the same
        // values that are sent. The reply goes to RegisterCallback, which keeps this activity and
        // the credentials for the follow-up login.
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.AUTONAVI_LOGIN_URL + "/user-register");
        params.setRequestType(AnyRequest.Method.POST);
        params.addParam("mobile", tel);
        params.addParam("password", psw);
        params.addParam("output", "json");
        params.addParam("mode", "1");
        params.addParam("code", vcode);
        params.addParam("channel", "amap_lorvario");
        params.addParam("dip", "12040");
        params.addParam("sign", RequestUtils.buildSignature(tel, psw));
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new RegisterCallback(this, tel, psw));
    }

    public void loginWithPassword(final String userName, final String passWord) {
        // First login stage: a successful result goes to handleProfile, and a failure goes to
        // onLoginFailed with a fixed message from resources.
        LoginHelper.loginWithPassword(this,
                userName, passWord,
                userInfo -> handleProfile(userInfo),
                (code, msg) -> onLoginFailed(code, msg));
    }

    private void handleProfile(AbandonUserInfo userInfo) {
        // A result without a user id stops here with a toast and is not passed on to the second
        // stage.
        if (TextUtils.isEmpty(userInfo.userId)) {
            dismissDialog();
            ToastUtils.show("用户登录异常，请联系客服");
            return;
        }

        // Second stage: success leads to onLoginSuccess, and failure leads to onLoginFailure,
        // which shows the server's message after reinitializing the login services.
        LoginApi.login(userInfo,
                () -> onLoginSuccess(),
                (code, msg) -> onLoginFailure(code, msg),
                null);
    }

    private void onLoginSuccess() {
        // Clears the shared in-progress flag, then opens the home screen before finishing every
        // held activity, including this one.
        LoginHelper.loginInProgress = false;

        HomeRootFragmentActivity.start(mContext);
        ActivityHolder.finishAll();
        IndoorTaskTracker.onLogin(mContext);
    }

    private void onLoginFailure(int errCode, String errMsg) {
        dismissDialog();
        LoginHelper.initServices(mContext);

        ToastUtils.show(errMsg);
    }

    private void onLoginFailed(int errCode, String errMsg) {
        dismissDialog();
        ToastUtils.show(this.getResources().getString(R.string.login_user_failed));
    }

    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mPasswordEdit.getWindowToken(), 0);
    }

    public final void initBundle() {
        phoneNum = getIntent().getStringExtra("mobile_num");
        vcode = getIntent().getStringExtra("vcode_num");
    }

    public final void initTitleView() {
        TitleBarHelper titleViewController = new TitleBarHelper(mContext, mTitleLayout);
        TextView txtTitle = titleViewController.getTitleView();
        titleViewController.setOnBackClickListener(
                new TitleBarHelper.OnBackClickListener() {

                    @Override
                    public void onBackClick() {
                        ActivityHolder.finishAll();
                        CPAmapLoginActivity.start(mContext);
                    }
                });
        txtTitle.setText("设置密码");
    }

    public final void initViews() {
        mTitleLayout = (FrameLayout) findViewById(R.id.title_layout);
        mPasswordEdit = (EditText) findViewById(R.id.password_edit);
        mDelIcon = (ImageView) findViewById(R.id.password_del_icon);
        mNextBtn = ((Button) findViewById(R.id.register_btn));
        mNextBtn.setEnabled(false);
        mPasswordEdit.addTextChangedListener(mPassWorldWatcher);
        showKeyboardDelayed();
    }

    public final void showKeyboardDelayed() {
        // The task runs once, 500 ms later, on the Timer's own background thread and then cancels
        // the timer. toggleSoftInput flips the keyboard state, so it opens the keyboard only if it
        // is closed at that moment.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        };
        timer.schedule(task, 500);
    }

    public final void bindListeners() {
        mDelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordEdit.setText("");
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The dialog opened here is closed by RegisterCallback if registration fails, or
                // by the login failure callbacks later.
                showLoading("请稍候");
                String passWorld = mPasswordEdit.getText().toString();
                registerUser(phoneNum, passWorld, vcode);
            }
        });
    }

    // 密码输入框监听
    public TextWatcher mPassWorldWatcher = new TextWatcher() {

        // Cursor positions captured at the start of each change and moved back as characters are
        // cut.
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = mPasswordEdit.getSelectionStart();
            selectionEnd = mPasswordEdit.getSelectionEnd();
            // The listener is removed while the text is edited here, because s.delete would
            // otherwise call afterTextChanged again from inside itself; it is added back at the
            // end.
            mPasswordEdit.removeTextChangedListener(mPassWorldWatcher);
            // Cuts the character just before the cursor until at most 20 remain. Example: typing a
            // 21st character at the end leaves the cursor at 21, so delete(20, 21) removes it and
            // the cursor moves to 20. A paste in the middle loses its last pasted characters
            // instead.
            for (; s.length() > MAX_PASSWORD_LENGTH; ) {// 判断密码长度，不能超过规定长度
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            // The next button is enabled for 4 to 20 characters, and shorter input disables it.
            if (s.length() >= MIN_PASSWORD_LENGTH) {
                mNextBtn.setEnabled(true);
            } else {
                mNextBtn.setEnabled(false);
            }
            // Puts the cursor where the trimming left it, because each deletion shifts it back by
            // one.
            mPasswordEdit.setSelection(selectionStart);
            mPasswordEdit.addTextChangedListener(mPassWorldWatcher);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear icon only while the field has text; clicking the icon empties the
            // field, which hides the icon again.
            if (TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
                mDelIcon.setVisibility(View.GONE);
            } else {
                mDelIcon.setVisibility(View.VISIBLE);
            }
        }

    };
}
