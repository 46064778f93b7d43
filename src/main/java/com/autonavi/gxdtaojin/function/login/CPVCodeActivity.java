/*
 * Asks the server to text a verification code to the given phone number, lets the user type the
 * code or receive it through mHandler, checks it with the server, and then opens the password
 * screen. registerOrForgot chooses the code type sent to the server ("1" for 0, "2" for 1). It
 * also chooses the next screen: CPSetPasswordActivity for registration and
 * CPSetNewPasswordActivity for a reset. A code is requested once on create and again on each
 * resend click. The text watcher limits the field to four characters and keeps codeComplete and
 * the next button in step with it.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ActivityHolder;
import unnamed.ApiResponses;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.RequestUtils;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import unnamed.VCodeMonitor;

public class CPVCodeActivity extends CPBaseActivity {
    /**
     * Exact code length: the field is trimmed to this length, and the next button is enabled only
     * when the length is reached.
     */
    public static final int VCODE_LENGTH = 4;
    public FrameLayout mTitleLayout;
    public Button mNextBtn;
    public Button mSendVcodeBtn;
    public EditText mVcodeEdit;
    public TextView mTextHint;
    public Context mContext;
    public String phoneNum;
    /**
     * 0 means register and 1 means forgot password. It is read from the start extra in initData
     * and used by every request and button.
     */
    public int registerOrForgot;
    /**
     * Kept as a field so onDestroy can cancel the delayed keyboard task if the screen closes
     * within the 500 ms delay.
     */
    public Timer keyboardTimer;

    /**
     * @param registerOrForgot 0为注册，1为忘记密码,其他无效
     */
    public static void start(Context context, int registerOrForgot, String phoneNum,
                             boolean isGoGetVcode) {
        // The values travel under register_or_forgot and mobile_num, the keys initData reads back.
        Intent intent = new Intent(context, CPVCodeActivity.class);
        intent.putExtra("register_or_forgot", registerOrForgot);
        intent.putExtra("mobile_num", phoneNum);
        intent.putExtra("get_vcode", isGoGetVcode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.vcode_activity);
        ActivityHolder.add(this);
        // Views are looked up first because the title, the listeners and initData all use them.
        // initData runs last because it starts a request whose callback writes to mTextHint.
        findViews();
        initTitleView();

        bindListeners();

        initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the keyboard timer so its pending task does not run after the screen is gone.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        ActivityHolder.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    public void checkVcode(final String phoneNum, final String vcode,
                           final String vcodeType) {
        // The sign is built from the code with an empty second part. The shared network is
        // initialized again before each request in this class.
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.AUTONAVI_LOGIN_URL + "/check-verifycode");
        params.setRequestType(AnyRequest.Method.POST);
        params.addParam("type", vcodeType);
        params.addParam("code", vcode);
        params.addParam("mobile", phoneNum);
        params.addParam("channel", "amap_lorvario");
        params.addParam("dip", "12040");
        params.addParam("sign", RequestUtils.buildSignature(vcode, ""));
        params.addParam("output", "json");
        CPApplication.instance.initRetrofitNetwork();
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(final AnyResponse baseInfo) {
                // The loading dialog is closed for every reply, whatever its content.
                dismissDialog();
                try {
                    JSONObject json = new JSONObject(baseInfo.getData().toString());
                    boolean authresult = ApiResponses.checkResponse(json);
                    // Only an accepted code moves on; a rejected code or an unparsable reply
                    // leaves the user here with the dialog closed. The code handed on is read from
                    // the field again rather than taken from the vcode parameter, and the password
                    // screen later sends it as the register request's code.
                    if(authresult){
                        ToastUtils.show("验证码成功");
                        if (registerOrForgot == 0) {
                            CPSetPasswordActivity.start(mContext,
                                    registerOrForgot, CPVCodeActivity.this.phoneNum,
                                    mVcodeEdit.getText().toString());
                        } else if (registerOrForgot == 1) {
                            CPSetNewPasswordActivity.start(mContext,
                                    registerOrForgot, CPVCodeActivity.this.phoneNum,
                                    mVcodeEdit.getText().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                dismissDialog();
                ToastUtils.show("网络连接失败，请稍后再试");
            }
        });
    }

    public void requestVcode(final String mobileNum,final String vcodeType) {
        // delivery is fixed at "2", and the sign is built from the type, that same "2" and the
        // number joined together, so type "1" gives "12" followed by the phone number.
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.AUTONAVI_LOGIN_URL + "/request-verifycode");
        params.setRequestType(AnyRequest.Method.POST);
        params.addParam("type", vcodeType);
        params.addParam("delivery", "2");
        params.addParam("relater", mobileNum);
        params.addParam("channel", "amap_lorvario");
        params.addParam("dip", "12040");
        params.addParam("sign", RequestUtils.buildSignature(vcodeType + "2" + mobileNum, ""));
        params.addParam("output", "json");
        CPApplication.instance.initRetrofitNetwork();
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {

            @Override
            public void onSuccess(final AnyResponse baseInfo) {
                dismissDialog();
                try {
                    JSONObject json = new JSONObject(baseInfo.getData().toString());
                    boolean authresult = ApiResponses.checkResponse(json);
                    // On acceptance, the hint names the number the text was sent to and is made
                    // visible, and mHandler is registered with VCodeMonitor again.
                    if(authresult){
                        ToastUtils.show("获取验证码成功");
                        mTextHint.setText("验证短信已发送到您" + phoneNum + "的手机");
                        mTextHint.setVisibility(View.VISIBLE);
                        VCodeMonitor.getInstance().setHandler(mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                dismissDialog();
                ToastUtils.show("网络连接失败，请稍后再试");
            }
        });
    }

    public final void initData() {
        phoneNum = getIntent().getStringExtra("mobile_num");
        // A missing extra defaults to 0, so the screen then acts as registration.
        registerOrForgot = getIntent().getIntExtra("register_or_forgot", 0);
        showLoading("获取验证码");
        // For a value other than 0 or 1, neither branch runs and no code is requested.
        if (registerOrForgot == 0) {
            requestVcode(phoneNum, "1");
        } else if (registerOrForgot == 1) {
            requestVcode(phoneNum, "2");
        }
        VCodeMonitor.getInstance().setHandler(mHandler);       //注册回调函数接收验证码。
        showKeyboardDelayed();
    }

    public final void initTitleView() {
        TitleBarHelper titleViewController = new TitleBarHelper(mContext, mTitleLayout);
        TextView txtTitle = titleViewController.getTitleView();
        titleViewController.setOnBackClickListener(
                new TitleBarHelper.OnBackClickListener() {

                    @Override
                    public void onBackClick() {
                        // The title back button finishes only this screen, unlike the password
                        // screen, which clears every held activity.
                        finish();
                    }
                });
        txtTitle.setText("输入验证码");
    }

    public final void findViews() {
        mTitleLayout = (FrameLayout) findViewById(R.id.title_layout);
        mVcodeEdit = (EditText) findViewById(R.id.vcode_edit);
        mSendVcodeBtn = (Button) findViewById(R.id.send_vcode_btn);
        mNextBtn = (Button) findViewById(R.id.vcode_next_btn);
        mTextHint = (TextView) findViewById(R.id.vcode_text);
        // The hint stays hidden but keeps its layout space until a code request succeeds.
        mTextHint.setVisibility(View.INVISIBLE);
        mNextBtn.setEnabled(false);
        mVcodeEdit.addTextChangedListener(watcher);
    }

    public final void showKeyboardDelayed() {
        // Unlike the password screen, this task does not cancel its timer; onDestroy does that
        // through the field.
        keyboardTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        keyboardTimer.schedule(task, 500);
    }

    public final void bindListeners() {
        mNextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading("验证验证码");
                if (registerOrForgot == 0) {
                    checkVcode(phoneNum, mVcodeEdit.getText().toString(), "1");
                } else if (registerOrForgot == 1) {
                    checkVcode(phoneNum, mVcodeEdit.getText().toString(), "2");
                }
            }
        });
        mSendVcodeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading("获取验证码");
                if (registerOrForgot == 0) {
                    requestVcode(phoneNum, "1");
                } else if (registerOrForgot == 1) {
                    requestVcode(phoneNum, "2");
                }
            }
        });
    }

    /**
     * Both known modes apply the same rule: the button is enabled exactly when codeComplete is
     * set. For any other registerOrForgot value the button keeps its current state, which
     * findViews sets to disabled.
     */
    public final void refreshNextButton() {
        if (registerOrForgot == 0) {
            if (codeComplete) {
                mNextBtn.setEnabled(true);
            } else {
                mNextBtn.setEnabled(false);
            }
        } else if (registerOrForgot == 1) {
            if (codeComplete) {
                mNextBtn.setEnabled(true);
            } else {
                mNextBtn.setEnabled(false);
            }
        }
    }

    // 验证码输入框监听
    public TextWatcher watcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = mVcodeEdit.getSelectionStart();
            selectionEnd = mVcodeEdit.getSelectionEnd();
            // Removed during the edit because s.delete would re-enter this method, and added back
            // after the cursor is set.
            mVcodeEdit.removeTextChangedListener(watcher);
            // Cuts characters before the cursor until four remain. Example: a 5th digit typed at
            // the end puts the cursor at 5, so delete(4, 5) removes it and leaves the cursor at 4.
            for (; s.length() > VCODE_LENGTH; ) {// 判断验证码长度，不能超过规定长度
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            // After the trim loop the length is at most four, so codeComplete is true at exactly
            // four and false below it.
            if (s.length() == VCODE_LENGTH) {
                codeComplete = true;
            } else if (s.length() < VCODE_LENGTH) {
                codeComplete = false;
            }
            refreshNextButton();
            mVcodeEdit.setSelection(selectionStart);
            mVcodeEdit.addTextChangedListener(watcher);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Written only by the watcher and read by refreshNextButton.
     */
    public boolean codeComplete = false;

    // 处理定时倒计时
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:		//正常返回手机短信中的验证码
                    String vcode = msg.obj.toString();
                    // Setting the text runs the watcher, which trims the code to four characters
                    // and updates the next button.
                    mVcodeEdit.setText(vcode);
                    break;
                case 1:
                    int second = (Integer) msg.obj;
                    // Positive seconds show the countdown and block resending, zero enables the
                    // resend button again, and a negative value changes nothing.
                    if (second > 0) {
                        mSendVcodeBtn.setText(second + "秒后重发");
                        mSendVcodeBtn.setEnabled(false);
                    } else if (second == 0) {
                        mSendVcodeBtn.setText("重新发送");
                        mSendVcodeBtn.setEnabled(true);
                    }
                    break;
            }
        }

    };
}
