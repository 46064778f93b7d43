/*
 * Runs a username and password sign-in form whose request goes out on a queue the activity creates
 * in onCreate and stops in onDestroy. onCreate registers the activity on a login stack, then binds
 * views, listeners, an optional pre-filled mobile number and the title bar, in that order, because
 * each later step uses fields the earlier ones set. The login button trims and validates both
 * fields, shows a progress dialog and queues the request, whose response and error listeners
 * receive this activity. Text watchers and touch listeners show each field's clear icon only while
 * that field has text, and a successful result from a child screen opens the map and empties the
 * login stack.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.model.ClientConfigCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.request.RequestManager;
import com.autonavi.gxdtaojin.network.RequestQueue;
import com.autonavi.gxdtaojin.network.RetryPolicy;
import com.autonavi.gxdtaojin.toolbox.ApiRequest;
import com.autonavi.gxdtaojin.toolbox.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPAmapLoginActivity extends CPBaseActivity {

    Context context;

    private FrameLayout titleLayout;
    private TitleBar titleBar;

    EditText usernameEdit, passwordEdit;
    ImageView usernameDelIcon, passwordDelIcon;
    private TextView registerButton, forgotPasswordButton;
    private Button loginButton;

    private RequestQueue requestQueue;
    /**
     * Holds the phone number passed by startWithMobile; it stays null when the screen is opened
     * through startLogin, which adds no extra.
     */
    private String mobileNum;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.amaplogin_activity);
        context = this;
        requestQueue = RequestQueueFactory.newRequestQueue(this);
        // Registered here and removed in onDestroy; onActivityResult clears the whole stack on
        // success.
        ActivityStackUtils.pushLoginStack(this);

        ActivityHelper.getInstance(context).setup();

        // bindViews must come first, because the listener, pre-fill and title steps all
        // dereference fields it assigns.
        bindViews();
        bindListeners();
        initMobileNum();
        initTitleBar();
    }

    private void initMobileNum() {
        mobileNum = getIntent().getStringExtra("mobile_num");
        // bindViews has already attached UsernameWatcher, so a non-empty number here also makes
        // the username clear icon visible.
        usernameEdit.setText(mobileNum);
    }

    public static void startWithMobile(Context context, String mobile) {
        Intent i = new Intent(context, CPAmapLoginActivity.class);
        i.putExtra("mobile_num", mobile);
        context.startActivity(i);
    }

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, CPAmapLoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtils.popLoginStack(this);
        // Stops the queue created in onCreate before the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }

    public void bindViews() {
        usernameEdit = (EditText) findViewById(R.id.userName_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);

        usernameDelIcon = (ImageView) findViewById(R.id.username_del_icon);
        passwordDelIcon = (ImageView) findViewById(R.id.password_del_icon);

        registerButton = (TextView) findViewById(R.id.register_amap_btn);
        forgotPasswordButton = (TextView) findViewById(R.id.forgot_password_btn);
        loginButton = (Button) findViewById(R.id.amap_login_btn);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);

        // The watchers toggle the clear icons on every text change, including programmatic ones
        // such as the clear icons' setText("") and initMobileNum.
        usernameEdit.addTextChangedListener(new UsernameWatcher());
        passwordEdit.addTextChangedListener(new PasswordWatcher());
    }

    private void initTitleBar() {
        titleBar = new TitleBar(context, titleLayout);
        titleBar.getTitleText().setText("高德账户登录");
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void bindListeners() {
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPFindPasswordActivity.startForPwd(context);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPStep1Activity.startRegister(CPAmapLoginActivity.this);
            }
        });

        usernameDelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usernameEdit.setText("");
            }
        });

        passwordDelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordEdit.setText("");
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before checking, so surrounding spaces never reach
                // validation or the request. The checks stop at the first failure with a toast,
                // and the progress dialog appears only once all four pass.
                String username = usernameEdit.getText().toString().trim();

                if (username.equalsIgnoreCase("")) {
                    showToast("用户名为空");
                    return;
                }
                if (!isValidUsername(username)) {
                    showToast("用户名不合法");
                    return;
                }

                String pwd = passwordEdit.getText().toString().trim();
                if (pwd.equalsIgnoreCase("")) {
                    showToast("密码为空");
                    return;
                }
                if (!isValidPassword(pwd)) {
                    showToast("密码不合法");
                    return;
                }

                showProgressDialog("正在登陆");
                login(username, pwd);
            }
        });

        // Touching a field shows its own clear icon when it has text and hides the other field's
        // icon. Returning false lets the EditText still handle the touch for focus and cursor
        // placement.
        usernameEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    usernameDelIcon.setVisibility(View.GONE);
                } else {
                    usernameDelIcon.setVisibility(View.VISIBLE);
                }

                passwordDelIcon.setVisibility(View.GONE);
                return false;
            }
        });

        passwordEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                usernameDelIcon.setVisibility(View.GONE);

                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    passwordDelIcon.setVisibility(View.GONE);
                } else {
                    passwordDelIcon.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Any view in the window supplies the token the input manager needs; the password field is
     * used here.
     */
    final void hideKeyboard() {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
    }

    /**
     * matches() requires the whole string to fit: one or more letters, then one or more letters,
     * digits, underscores, slashes or dots, then a final letter or digit, so at least three
     * characters. Example: ab1 passes as a, b, 1; a1 fails as too short; ab_ fails because it ends
     * in an underscore.
     */
    public boolean isValidUsername(String name) {
        String nameRegex = "^[a-zA-Z]+[A-Za-z0-9_/.]+[A-Za-z0-9]";
        Pattern p = Pattern.compile(nameRegex);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    public boolean isValidPassword(String passwd) {
        // Accepts six to twenty ASCII letters or digits and nothing else: abc123 passes, abc12
        // fails at five characters, and abc 123 fails on the inner space that trimming leaves in
        // place.
        String passwdRegex = "^[A-Za-z0-9]{6,20}$";
        Pattern p = Pattern.compile(passwdRegex);
        Matcher m = p.matcher(passwd);
        return m.matches();
    }

    /**
     * Only onTextChanged acts, reading the field's current text to show or hide the password clear
     * icon; the other two callbacks are empty.
     */
    class PasswordWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                passwordDelIcon.setVisibility(View.GONE);
            } else {
                passwordDelIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of PasswordWatcher for the username field and its clear icon.
     */
    class UsernameWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                usernameDelIcon.setVisibility(View.GONE);
            } else {
                usernameDelIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The button handler has already trimmed and validated both values. The response listener gets
     * the username along with this activity, while the error listener gets only the activity.
     */
    public void login(final String username, final String password) {

        // POST request carrying the account credentials
        ApiRequest request = new LoginRequest(this, 1,
                "https://account.example/ws/auth/user-login",
                new LoginResponseListener(this, username),
                new LoginErrorListener(this), username, password);

        request.setRetryPolicy(new RetryPolicy(5000, 1, 1.0f));

        requestQueue.add(request);
    }

    /**
     * LoginDataManager interprets the response using this activity's handler. A code of -1 or a
     * network, server or data error dismisses the progress dialog and logs the code here; any
     * other code leaves the dialog as it is.
     */
    public void handleLoginError(ClientConfigCallback response) {
        int retcode = LoginDataManager.getInstance().handleResponse(response,
                handler, getCurrentActivity());
        if (retcode == -1 ||
                retcode == RequestManager.ERROR_NETWORK ||
                retcode == RequestManager.ERROR_SERVER ||
                retcode == RequestManager.ERROR_DATA) {
            dismissProgressDialog();
            log("CPLoginSystemModelManager数据请求失败: " + retcode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK acts: it opens the map and then clears the login stack, while any other
        // result leaves this screen showing.
        if (resultCode == RESULT_OK) {
            CPMapActivity.start(context);
            ActivityStackUtils.clearLoginStack();
        }
    }

}
