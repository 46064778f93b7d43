/*
 * Runs the login choice screen, where a user must tick the agreement box before either login
 * button acts. onCreate registers the activity with ActivityHolder, sends an already logged-in
 * user to the home screen, and wires the buttons, the checkbox and the agreement links. The OAuth
 * path runs from startTaobaoOauth through TaobaoOauthCallback, onTaobaoAuthSuccess and
 * loginWithAuthCode to handleLoginResult. LoginApi.login then ends in goToHomeAfterLogin,
 * onLoginFailed or showTaobaoLogoutDialog. A loading dialog opened on auth success stays up until
 * one of those endings, or onAuthCodeError, dismisses it.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.oauth.OauthCallback;
import com.ali.user.open.oauth.OauthService;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.AbandonUserInfo;
import unnamed.ActivityHolder;
import unnamed.IndoorTaskTracker;
import unnamed.LinkSpan;
import unnamed.LocationSourceManager;
import unnamed.LoginApi;
import unnamed.LoginHelper;
import unnamed.Logger6;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

public class CPLoginSelectActivity extends CPBaseActivity {

    /**
     * Boolean extra that onCreate reads; when true, the screen opens with the dialog saying
     * another device has logged in to the account.
     */
    public static final String NEED_SHOW_DIALOG_KEY = "need_show_dialog";
    /**
     * Written only by startWithPermission; onCreate does not read it.
     */
    public static final String IS_SHOW_PERMISSION_KEY = "is_show_permission";

    /**
     * Intent keys, page codes and result codes for the login flow; CPSetNewPasswordActivity reads
     * the key constants from here.
     */
    public interface LoginConstants {
        String REGISTER_OR_FORGOT_KEY = "register_or_forgot";

        String MOBILE_NUM_KEY = "mobile_num";
        String VCODE_NUM_KEY = "vcode_num";

        String GET_VCODE_ACTION = "get_vcode";

        int PAGE_REGISTER = 0;
        int PAGE_FORGOT = 1;

        String TYPE_REGISTER = "1";
        String TYPE_FORGOT = "2";

        int STATUS_SUCCESS = 0;
        int STATUS_FAIL = 1;

        String RESULT_CANCEL = "0";

        String ERROR_CODE_ACCOUNT_LOCKED = "20014";
        String ERROR_CODE_TOO_MANY_TRIES = "40010";
    }

    /**
     * Set to this activity in onCreate and null before then; the launchers and link spans use it
     * as their Context.
     */
    public Context context;
    public TextView agreementText;
    public TextView guideText;

    /**
     * Updated by onAgreementChecked from the checkbox and false at start, so both login buttons
     * only show a toast until the box is ticked.
     */
    public boolean agreementChecked = false;
    public CPSharedPreferences preferences;
    /**
     * Forwarded unchanged to CPAmapLoginActivity; false unless something assigns it.
     */
    public boolean showPermission;

    /**
     * Static accessor that the anonymous link spans in setupAgreementText use to reach this
     * activity's context.
     */
    public static Context getActivityContext(CPLoginSelectActivity activity) {
        return activity.context;
    }

    /**
     * A null context makes this a no-op and throws nothing; the same holds for the other two
     * launchers.
     */
    public static void start(@Nullable Context context, boolean showDialog) {
        if (context != null) {
            Intent i = new Intent(context, CPLoginSelectActivity.class);
            i.putExtra(NEED_SHOW_DIALOG_KEY, showDialog);
            context.startActivity(i);
        }
    }

    public static void startWithPermission(@Nullable Context context, boolean showDialog, boolean isShowPermission) {
        if (context != null) {
            Intent i = new Intent(context, CPLoginSelectActivity.class);
            i.putExtra(NEED_SHOW_DIALOG_KEY, showDialog);
            i.putExtra(IS_SHOW_PERMISSION_KEY, isShowPermission);
            context.startActivity(i);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK drops the current task's activities and makes this screen
     * the root of a fresh task.
     */
    public static void startNewTask(@Nullable Context context, boolean showDialog) {
        if (context != null) {
            Intent i = new Intent(context, CPLoginSelectActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra(NEED_SHOW_DIALOG_KEY, showDialog);
            context.startActivity(i);
        }
    }

    /**
     * The dialog cannot be closed by touching outside it, so the user has to press its single
     * button, which dismisses it.
     */
    public final void showExistingDeviceDialog() {
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showOneButtonDialog(
                "",
                "已有其他设备登录当前账号，如需要请重新登录",
                "好的",
                dialog::dismiss).show();
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    private void onTaobaoLoginClick(View view) {
        if (!agreementChecked) {
            // Uses the application context for the toast, so it does not depend on this activity's
            // window.
            Toast.makeText(CPApplication.mContext, "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        startTaobaoOauth();
    }

    private void onAmapLoginClick(View view) {
        if (!agreementChecked) {
            Toast.makeText(CPApplication.mContext, "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        CPAmapLoginActivity.startWithPermission(context, showPermission);
    }

    private void onAgreementChecked(CompoundButton compoundButton, boolean isChecked) {
        agreementChecked = isChecked;
    }

    /**
     * Pulls the "authCode" entry from the OAuth result map and shows a loading dialog before
     * starting the server login with that code.
     */
    public void onTaobaoAuthSuccess(String oauthSite, Map map) {
        String authCode = (String) map.get("authCode");
        Logger6.info("logInTaobao", "success: " + authCode);
        showLoading("正在登录星图助手");
        loginWithAuthCode(authCode);
    }

    /**
     * Every OAuth failure is reported as a cancellation, whatever errCode and message the SDK
     * passed.
     */
    public void onTaobaoAuthFail(String site, int errCode, String message) {
        ToastUtils.showToast("您已取消淘宝登录授权");
        Logger6.info("logInTaobao", "fail: ");
    }

    /**
     * Always closes the loading dialog; it shows a toast only when the server sent a non-empty
     * message.
     */
    private void onAuthCodeError(int code, String message) {
        dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    /**
     * Resets LoginHelper's services so a new attempt starts fresh, then shows the server message.
     */
    private void onLoginFailed(int code, String message) {
        dismissDialog();
        LoginHelper.initServices(context);
        ToastUtils.showToast(message);
    }

    public static void closeLogoutDialog(CPCommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Third outcome of LoginApi.login: does the same reset as a failed login, then shows a
     * one-button notice that cannot be closed by touching outside it. Back presses on the dialog
     * go to DialogBackPressListener.
     */
    private void showTaobaoLogoutDialog() {
        dismissDialog();
        LoginHelper.initServices(context);

        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showOneButtonDialog(
                "淘宝账号登录入口,即将下线",
                "为方便您提现\n请退出使用手机号进行登录",
                "确认",
                () -> closeLogoutDialog(dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBackPressedListener(new DialogBackPressListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Location updates are stopped after the base class has handled back.
        LocationSourceManager.getInstance().stopLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        context = this;
        ActivityHolder.add(this);
        preferences = new CPSharedPreferences(context);

        // A stored user id skips this screen: home opens and this activity finishes. Execution
        // still goes on to bind listeners and check the dialog extra.
        if (UserInfoManager.getInstance().hasUserId()) {
            HomeRootFragmentActivity.start(context);
            finish();
        } else {
            // With no user id, the "show_abandon_time" preference is reset to 0.
            preferences.putLongValue("show_abandon_time", 0L);
        }

        bindClickListeners();

        Intent intent = getIntent();
        // False when the extra is absent, for example when started by startWithPermission with
        // showDialog false.
        boolean showDialog = intent.getBooleanExtra(NEED_SHOW_DIALOG_KEY, false);
        if (showDialog) {
            showExistingDeviceDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Removed from ActivityHolder before super so that a later finishAll does not reach a
        // destroyed activity.
        ActivityHolder.remove(this);
        super.onDestroy();
    }

    public final void startTaobaoOauth() {
        // The callback keeps only a weak reference to this activity, so a callback held by the SDK
        // does not keep the screen in memory.
        AliMemberSDK.getService(OauthService.class).oauth(this, "taobao", new TaobaoOauthCallback(this));
    }

    public final void loginWithAuthCode(final String authCode) {
        // LoginHelper swaps the auth code for account info; success goes to handleLoginResult, and
        // an error goes to onAuthCodeError with the server's code and message.
        LoginHelper.loginWithAuthCode(this, authCode,
                abandonUserInfo -> handleLoginResult(abandonUserInfo),
                (code, message) -> onAuthCodeError(code, message));
    }

    public final void handleLoginResult(AbandonUserInfo info) {
        // An empty or null userId stops the flow here: the loading dialog is closed and a
        // contact-support toast is shown.
        if (TextUtils.isEmpty(info.userId)) {
            // 无用户ID -> 用户异常
            dismissDialog();
            ToastUtils.showToast("用户登录异常，请联系客服");
            return;
        }

        // 继续登录流程
        LoginApi.login(
                info,
                this::goToHomeAfterLogin,
                (code, msg) -> onLoginFailed(code, msg),
                this::showTaobaoLogoutDialog);
    }

    private void goToHomeAfterLogin() {
        // The in-progress flag is cleared before navigating. finishAll then closes every
        // registered activity, this one included, and the indoor tracker starts after that.
        LoginHelper.loginInProgress = false;
        HomeRootFragmentActivity.start(context);
        ActivityHolder.finishAll();
        IndoorTaskTracker.init(context);
    }

    public final void bindClickListeners() {
        // Called first so that both link TextViews are filled before the click listeners are
        // attached.
        setupAgreementText();

        // 淘宝登录
        findViewById(R.id.tv_taobaologin).setOnClickListener(this::onTaobaoLoginClick);
        // 账号登录
        findViewById(R.id.btn_login_toamaplogin).setOnClickListener(this::onAmapLoginClick);
        // 同意协议复选框
        ((CheckBox) findViewById(R.id.cb_agreement)).setOnCheckedChangeListener(this::onAgreementChecked);
    }

    public final void setupAgreementText() {
        agreementText = findViewById(R.id.tv_agreement);
        // The spans below are placed by searching this string for fixed phrases, so the string
        // resource must keep those phrases word for word.
        String agreementString = getApplicationContext().getString(R.string.login_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreementString);

        LinkSpan termsLink = new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.openUrlWithTitle(getActivityContext(CPLoginSelectActivity.this),
                        "https://terms.example/user-terms-1-index.html",
                        getResources().getString(R.string.gd_service_help));
            }
        };
        termsLink.setLinkColor(getResources().getColor(R.color.categary_selected_color));

        LinkSpan cloudTermsLink = new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.openUrlWithTitle(getActivityContext(CPLoginSelectActivity.this),
                        "https://terms.example/user-terms-4-index.html",
                        getResources().getString(R.string.gdyx_service_help));
            }
        };
        cloudTermsLink.setLinkColor(getResources().getColor(R.color.categary_selected_color));

        LinkSpan privacyLink = new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.openUrlWithTitle(getActivityContext(CPLoginSelectActivity.this),
                        "https://terms.example/user-terms-3-index.html",
                        getResources().getString(R.string.gd_user_privacy));
            }
        };
        privacyLink.setLinkColor(getResources().getColor(R.color.categary_selected_color));

        // Each span's end is pos plus the phrase's character count, and the end is exclusive. If
        // "淘金服务条款" (6 chars) starts at index 10, the span covers indexes 10 to 15. Changing a
        // phrase means changing its length constant too.
        int pos = agreementString.indexOf("淘金服务条款");
        builder.setSpan(termsLink, pos, pos + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        pos = agreementString.indexOf("高德云信服务条款");
        builder.setSpan(cloudTermsLink, pos, pos + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        pos = agreementString.indexOf("隐私协议");
        builder.setSpan(privacyLink, pos, pos + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(builder);
        // LinkMovementMethod is what passes taps on the text to the spans' onClick; without it the
        // links would only be colored.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // 操作指南链接
        guideText = findViewById(R.id.tv_login_guide);
        String guideString = getApplicationContext().getString(R.string.login_guide);
        builder = new SpannableStringBuilder();
        builder.append(guideString);
        LinkSpan guideLink = new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.openUrlWithTitle(getActivityContext(CPLoginSelectActivity.this),
                        "https://guide.example/activity/lowcode/h5/cBO7123T/index.html?t=1643179563203",
                        getResources().getString(R.string.gd_service_help));
            }
        };
        // The guide link uses a different color resource from the three agreement links.
        guideLink.setLinkColor(getResources().getColor(R.color.categary_selected_color_027AFF));

        // Same rule as above: "查看操作指引" is 6 characters, so the span runs from pos to pos + 6.
        pos = guideString.indexOf("查看操作指引");
        builder.setSpan(guideLink, pos, pos + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        guideText.setText(builder);
        guideText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Static nested callback handed to the OAuth SDK. It forwards both outcomes to the activity
     * through the weak reference created in its constructor.
     */
    public static class TaobaoOauthCallback implements OauthCallback {
        public WeakReference<CPLoginSelectActivity> activityRef;

        public TaobaoOauthCallback(CPLoginSelectActivity oauthActivity) {
            if (oauthActivity != null) {
                activityRef = new WeakReference<>(oauthActivity);
            }
        }

        @Override
        public void onFail(String oauthSite, int errCode, String errMsg) {
            activityRef.get().onTaobaoAuthFail(oauthSite, errCode, errMsg);
        }

        @Override
        public void onSuccess(String oauthSite, Map map) {
            activityRef.get().onTaobaoAuthSuccess(oauthSite, map);
        }
    }
}
