/*
 * Lets a user whose mobile number was verified set a new password. onCreate builds the views with
 * the submit button disabled, then sets up the title bar and binds listeners. Only after that does
 * it read the mobile number, the verification code and the mode from the Intent extras written by
 * start. Text, clear, submit, back and keyboard behaviour live in separate classes built with this
 * activity, and those classes reach its package-visible fields. verifyResetPassword sends the
 * number, the password and the code as one request through this activity's RequestQueue. The
 * activity is pushed onto the login stack in onCreate and popped in onDestroy.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.network.RequestQueue;
import com.autonavi.gxdtaojin.toolbox.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.Timer;
import java.util.TimerTask;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

/**
 * 忘记密码后重新设置密码
 */
public class CPSetNewPasswordActivity extends CPBaseActivity {

    Context context;

    public static final int MIN_PASSWORD_LENGTH = 4;
    public static final int MAX_PASSWORD_LENGTH = 20;

    private TitleBar titleBar;
    private FrameLayout titleLayout;

    EditText passwordEdit;
    ImageView clearIcon;
    Button registerButton;

    private RequestQueue requestQueue;

    private int mode;
    String mobileNum, vcodeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        ActivityHelper.get(context).init();

        requestQueue = RequestQueueFactory.newRequestQueue(this);

        setContentView(R.layout.setting_new_password_activity);

        ActivityStackUtils.pushLoginStack(this);

        initViews();// 初始化控件
        initTitleBar();// 导航栏
        bindClickListeners();//事件
        // Extras are loaded last, so mobileNum, vcodeNum and mode stay null or 0 during the
        // earlier setup calls; only code that runs later, such as a click handler, sees the real
        // values.
        loadIntentExtras();// 加载intent

    }

    /**
     * 启动该Activity
     *
     * @param context 上下文
     */
    public static void start(Context context, int mode, String mobileNum,
                             String vcodeNum) {
        Intent intent = new Intent(context, CPSetNewPasswordActivity.class);
        // These keys must match the ones read in loadIntentExtras; a mismatch would give null
        // strings and mode 0.
        intent.putExtra("register_or_forgot", mode);
        intent.putExtra("mobile_num", mobileNum);
        intent.putExtra("vcode_num", vcodeNum);
        context.startActivity(intent);
    }

    private void loadIntentExtras() {
        mobileNum = getIntent().getStringExtra("mobile_num");
        vcodeNum = getIntent().getStringExtra("vcode_num");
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
        // The button starts disabled and grey; nothing in this class changes that state again.
        registerButton.setBackgroundResource(R.drawable.login_btn_disabled);
        registerButton.setTextColor(Color.GRAY);
        registerButton.setEnabled(false);
        // 密码编辑框文字变化监听
        passwordEdit.addTextChangedListener(passwordWatcher);
        // Scheduled after the text watcher is attached.
        scheduleKeyboardShow();
    }

    // 延时500毫秒执行任务
    private void scheduleKeyboardShow() {
        // The Timer exists only inside this method, so the finally block is what cancels it once
        // its single task has run, which stops the timer thread even if the task throws.
        final Timer timer = new Timer();
        final TimerTask keyboardTask = new NewPasswordKeyboardTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    keyboardTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 500);
    }

    // 文字监听
    TextWatcher passwordWatcher = new NewPasswordTextWatcher(this);

    // 添加点击事件
    private void bindClickListeners() {

/*清除密码*/
        clearIcon.setOnClickListener(new NewPasswordClearListener(this));

        registerButton.setOnClickListener(new NewPasswordSubmitListener(this));
    }

    private void initTitleBar() {
        // 标题
        titleBar = new TitleBar(context, titleLayout);
        TextView midView = titleBar.getMidTextView();
        Button leftButton = titleBar.getLeftButton();
        leftButton.setOnClickListener(new NewPasswordBackListener(this));
        midView.setText("设置新密码");
    }

    public void verifyResetPassword(final String mobile_num,
                                    final String password, final String vcode) {
        // The success listener receives the mobile number as well as the activity, while the error
        // listener receives only the activity.
        VerifyResetPasswordRequest request = new VerifyResetPasswordRequest(this, 1,
                "https://accounts.example/ws/auth/verify-reset-password",
                new VerifyResetPasswordListener(this, mobile_num),
                new VerifyResetPasswordErrorListener(this), mobile_num, password, vcode);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Pops before super.onDestroy, balancing the push in onCreate.
        ActivityStackUtils.popLoginStack(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the whole login stack and opens CPSelectLoginActivity, and the key is still
        // passed to super, which by default finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackUtils.clearLoginStack();
            CPSelectLoginActivity.launch(context);
        }

        return super.onKeyDown(keyCode, event);
    }

}
