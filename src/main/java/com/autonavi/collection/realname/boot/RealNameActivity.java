/*
 * Lets the user bind an Alipay account for real-name verification or, if already verified, hands
 * off to the unbind screen. onCreate reads the RealNameModel extra, derives isSigned from it, then
 * initViews wires the buttons and initViewState picks bind or unbind mode. In bind mode the submit
 * button chains three asynchronous steps: requestVerifyId asks LogicRouter for a verify id,
 * startAlipayAuth runs the Alipay OpenAuthTask with it, and requestAlipayVerify sends the returned
 * auth code together with the stored verifyId. loadingView is shown at the first step and stays up
 * across the chain until a success or failure branch dismisses it.
 */
package com.autonavi.collection.realname.boot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.auth.OpenAuthTask;
import com.autonavi.collection.realname.RealNameModule;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.widget.loading.LoadingView;
import com.prinefen.router.logic.ILogicHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.autonavi.collection.realname.logic.RealNameResponse;
import unnamed.ToastUtils;
import unnamed.UserProfilePrefs;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import unnamed.R;
import unnamed.ValidationResult;

public class RealNameActivity extends AppCompatActivity {
    /**
     * Key under which start stores the parcelable RealNameModel and onCreate reads it back.
     */
    public static final String EXTRA_REAL_NAME_MODEL = "real_name_model";

    public EditText alipayEditText;
    public TextView submitButton;
    public TextView nameErrorText;
    public TextView idErrorText;
    public ImageView backImageView;
    public TextView alipayErrorHint;
    public ImageView spareImageView;
    public ImageView alipayClearIcon;
    public ImageView spareImageView2;
    public RealNameModel realNameModel;
    public LoadingView loadingView;
    /**
     * Filled by a successful requestVerifyId response and sent again by requestAlipayVerify, so it
     * must be set before the auth code arrives.
     */
    public String verifyId = "";
    /**
     * Chooses the screen mode: true shows the bound account read-only with an unbind button, false
     * shows the editable bind form.
     */
    public boolean isSigned = false;
    public TextView submitTipsText;
    public TextView titleTextView;

    /**
     * Launches the screen with the model as an extra; a null model is accepted and simply yields
     * isSigned false.
     */
    public static void start(Context context, RealNameModel realNameModel) {
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra(EXTRA_REAL_NAME_MODEL, realNameModel);
        context.startActivity(intent);
    }

    public static void dismissDialog(CPCommonDialog cPCommonDialog) {
        cPCommonDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);

        realNameModel = getIntent().getParcelableExtra(EXTRA_REAL_NAME_MODEL);
        // Signed only when the model exists, its status is 1 and name, id number and Alipay
        // account are all non-empty; for example status 1 with an empty account still gives false
        // and the bind form.
        isSigned = (realNameModel != null && realNameModel.getRealnameStatus() == 1
                && !TextUtils.isEmpty(realNameModel.getRealName())
                && !TextUtils.isEmpty(realNameModel.getDentifierNumber())
                && !TextUtils.isEmpty(realNameModel.getAlipayAccount()));

        initViews();
        initViewState();
    }

    /**
     * Returns a result whose error fields stay null when the input passes. An empty name or empty
     * id stops early with only that one error set; otherwise both are checked. Example: a
     * two-character name with an 18-character id of 17 digits ending in 'X' passes; a
     * one-character name sets nameError; a 16-character id sets idNumberError.
     */
    public ValidationResult validateInput(String realName, String idNumber) {
        ValidationResult validationResult = new ValidationResult();

        if (TextUtils.isEmpty(realName)) {
            validationResult.nameError = "请输入您的真实姓名";
            return validationResult;
        }

        if (TextUtils.isEmpty(idNumber)) {
            validationResult.idNumberError = "请输入正确的身份证信息";
            return validationResult;
        }

        if (realName.length() < 2) {
            validationResult.nameError = "请输入您的真实姓名";
        }

        if (idNumber.length() != 15 && idNumber.length() != 18) {
            validationResult.idNumberError = "请输入正确的身份证信息";
        } else {
            // All characters except the last must be digits; the last is checked separately so 'x'
            // or 'X' is also accepted there.
            if (!TextUtils.isDigitsOnly(idNumber.substring(0, idNumber.length() - 1))) {
                validationResult.idNumberError = "请输入正确的身份证信息";
            }

            if (!isIdCharValid(idNumber.charAt(idNumber.length() - 1))) {
                validationResult.idNumberError = "请输入正确的身份证信息";
            }
        }

        return validationResult;
    }

    /**
     * Sends the typed Alipay account plus the stored id-card name and number. On errno 0 with a
     * non-empty verify_id it keeps the loading view up and continues straight into
     * startAlipayAuth; every other outcome dismisses it and shows the server's errinfo, the
     * failure text from the result, or a generic network message.
     */
    public final void requestVerifyId() {
        loadingView.showInActivity(this);
        Map<String, String> params = new HashMap<>();
        params.put("alipay_account_no", alipayEditText.getText().toString());
        params.put("id_card_name", UserProfilePrefs.getIdCardName());
        params.put("id_card_no", UserProfilePrefs.getIdCardNo());
        LogicRouter.asynExecute("实名认证.获取verifyId", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult result) {
                if (result.isSuccess()) {
                    RealNameResponse mApiResponse = (RealNameResponse) result.getData();
                    if (mApiResponse != null && mApiResponse.errno == 0 && !TextUtils.isEmpty(mApiResponse.verify_id)) {
                        verifyId = mApiResponse.verify_id;
                        startAlipayAuth(mApiResponse.verify_id);
                    } else {
                        if (mApiResponse != null && !TextUtils.isEmpty(mApiResponse.errinfo)) {
                            showMessageDialog("认证失败", mApiResponse.errinfo);
                        } else {
                            ToastUtils.show("网络错误");
                        }
                        loadingView.dismiss();
                    }
                } else {
                    loadingView.dismiss();
                    // On a failed result the data is read as a message and shown as a toast when
                    // non-empty.
                    if (!TextUtils.isEmpty((CharSequence) result.getData())) {
                        ToastUtils.show((CharSequence) result.getData());
                    } else {
                        ToastUtils.show("网络错误");
                    }
                }
            }
        });
    }

    public final void initViews() {
        alipayEditText = findViewById(R.id.alipay_edit_text);
        alipayErrorHint = findViewById(R.id.hint_when_alipay_error_text_view);
        submitButton = findViewById(R.id.submit_button);
        alipayClearIcon = findViewById(R.id.alipay_clear_iv);
        // Created once here and shared by both requests and the auth callback, which show and
        // dismiss it.
        loadingView = new LoadingView(this);

        submitTipsText = findViewById(R.id.submit_tips);

        titleTextView = findViewById(R.id.title_text_view);

        backImageView = findViewById(R.id.back_image_view);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // Unsigned users go through the bind chain, guarded by the Alipay install check; signed
        // users go to handleUnbindClick.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSigned) {
                    if (isAlipayInstalled()) requestVerifyId(); else showInstallAlipayDialog();
                    return;
                }
                handleUnbindClick();
            }
        });
    }

    /**
     * Accepts a digit or 'x'/'X', used only for the last character of the id number.
     */
    public final boolean isIdCharValid(char c) {
        return c == 'x' || c == 'X' || (c >= '0' && c <= '9');
    }

    /**
     * Asks the package manager whether any activity can handle an alipays: scheme view intent;
     * null means nothing can, so the install dialog is shown instead.
     */
    public final boolean isAlipayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(getPackageManager()) != null;
    }

    /**
     * A signed user leaves at once; otherwise a confirm dialog is shown where onLeftClick closes
     * the dialog and finishes, and onRightClick only closes the dialog.
     */
    public final void showExitDialog() {
        if (isSigned) {
            finish();
        } else {
            CPCommonDialog dialog = new CPCommonDialog(this);
            dialog.showTwoButtonDialog(null, "完成【实名认证】及【协议签署】后方可提现哦，确认退出吗？", "继续填写", "退出", new CPCommonDialog.ConfirmCallback() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onRightClick() {
                    dialog.dismiss();
                }
            });
            dialog.showInQueue();
        }
    }

    /**
     * Acts only in signed mode. Without a phone number it shows the bind-phone dialog; otherwise
     * it passes name, id number, account and phone to UnbindRealnameActivity and finishes this
     * screen.
     */
    public final void handleUnbindClick() {
        if (isSigned) {
            if (TextUtils.isEmpty(realNameModel.getPhoneNum())) {
                showPhoneMissingDialog();
            } else {
                UnbindRealnameActivity.start(this, new UnbindRealNameModel(
                        realNameModel.getRealName(),
                        realNameModel.getDentifierNumber(),
                        realNameModel.getAlipayAccount(),
                        realNameModel.getPhoneNum()
                ));
                finish();
            }
        }
    }

    /**
     * Builds the auth URL from RealNameModule.appId and the verify id and runs OpenAuthTask. The
     * callback only acts while the weak reference still returns the activity. Result code 9000
     * with an auth_code in the bundle continues to requestAlipayVerify with type 0; any other code
     * or a missing code, and any exception while reading the bundle, dismisses loading and shows a
     * failure dialog.
     */
    public void startAlipayAuth(String str) {
        Map<String, String> map = new HashMap<>();
        String oauthInfo = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + RealNameModule.appId + "&scope=id_verify&state=init&verify_id=" + str;
        map.put("url", oauthInfo);
        WeakReference<Context> contextWeakReference = new WeakReference<>(this);
        OpenAuthTask task = new OpenAuthTask(this);
        task.execute("gdtj", OpenAuthTask.BizType.AccountAuth, map, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String resultStr, Bundle bundle) {
                if (contextWeakReference.get() != null) {
                    try {
                        if (resultCode == 9000 && bundle != null && bundle.get("auth_code") != null) {
                            String authCode = (String) bundle.get("auth_code");
                            requestAlipayVerify(authCode, 0);
                        } else {
                            loadingView.dismiss();
                            showMessageDialog("绑定失败", "获取auth_code失败！");
                        }
                    } catch (Exception e) {
                        loadingView.dismiss();
                        showMessageDialog("绑定失败", "解析bundle失败！");
                    }
                }
            }
        }, true);
    }

    /**
     * Posts to the UI thread so the LogicRouter and OpenAuthTask callbacks can call it whatever
     * thread they run on.
     */
    public final void showMessageDialog(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CPCommonDialog dialog = new CPCommonDialog(RealNameActivity.this);
                dialog.showOneButtonDialog(title, message, "确定", () -> dismissDialog(dialog));
                dialog.showInQueue();
            }

            private void dismissDialog(CPCommonDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog's callback uses the static dismissDialog to close itself.
     */
    public final void showPhoneMissingDialog() {
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showBindPhoneDialog(() -> dismissDialog(dialog));
        dialog.showInQueue();
    }

    /**
     * Like showMessageDialog, but confirming also opens the real-name center through the module
     * listener and finishes this screen.
     */
    public final void showSuccessAndExit(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CPCommonDialog dialog = new CPCommonDialog(RealNameActivity.this);
                dialog.showOneButtonDialog(title, message, "确定", () -> dismissAndExit(dialog));
                dialog.showInQueue();
            }

            private void dismissAndExit(final CPCommonDialog dialog) {
                dialog.dismiss();
                RealNameModule.getRealNameListener().openRealNameCenter(RealNameActivity.this);
                finish();
            }
        });
    }

    public final void showInstallAlipayDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CPCommonDialog dialog = new CPCommonDialog(RealNameActivity.this);
                dialog.showOneButtonDialog(null, "实名认证需要安装手机支付宝，并登录您的支付宝账号", "好的", () -> dismissDialog(dialog));
                dialog.showInQueue();
            }

            private void dismissDialog(CPCommonDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Signed mode fills the account field from the model, locks it, hides the clear icon and turns
     * the button into an always-enabled unbind action. Unsigned mode leaves the field editable and
     * keeps the button disabled until the watcher sees text.
     */
    public final void initViewState() {
        if (isSigned) {
            titleTextView.setText("修改实名信息");
            alipayEditText.setText(realNameModel.getAlipayAccount());
            alipayEditText.setEnabled(false);
            alipayClearIcon.setVisibility(View.GONE);
            submitButton.setBackgroundResource(R.drawable.real_name_signed_btn_bg);
            submitButton.setText("解除绑定");
            submitButton.setEnabled(true);
            submitTipsText.setText("将用于支付宝提现，请谨慎修改，年度可解绑两次");
        } else {
            new RealNameModel(UserProfilePrefs.getIdCardName(),
                    UserProfilePrefs.getIdCardNo(),
                    UserProfilePrefs.getAlipayAccount(),
                    UserProfilePrefs.getRealNameAuth(),
                    UserProfilePrefs.getMobile());
            titleTextView.setText("绑定实名信息");
            alipayEditText.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.real_name_btn_bg);
            submitButton.setText("绑定实名信息");
            submitButton.setEnabled(false);
            submitTipsText.setText("将用于支付宝提现，请填写真实信息，年度可修改两次，用户权益发放服务将由第三方提供");
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluates the button and clear icon after every edit.
                    updateSubmitState();
                }
            };
            alipayEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * A null error field hides its label; a non-null one shows that text.
     */
    public final void showValidationErrors(ValidationResult validationResult) {
        if (validationResult.nameError != null) {
            nameErrorText.setText(validationResult.nameError);
            nameErrorText.setVisibility(View.VISIBLE);
        } else {
            nameErrorText.setVisibility(View.GONE);
        }

        if (validationResult.idNumberError != null) {
            idErrorText.setText(validationResult.idNumberError);
            idErrorText.setVisibility(View.VISIBLE);
        } else {
            idErrorText.setVisibility(View.GONE);
        }
    }


    /**
     * The button is enabled and the clear icon visible exactly when the account field is
     * non-empty; clearing the field disables submit again.
     */
    public final void updateSubmitState() {
        boolean aliEmpty = alipayEditText.getText() == null || alipayEditText.getText().toString().isEmpty();
        submitButton.setEnabled(!aliEmpty);

        alipayClearIcon.setVisibility(alipayEditText.getText() == null || alipayEditText.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Final step of the bind chain, called with the Alipay auth code and type 0 from
     * startAlipayAuth. Success dismisses loading, shows the success dialog that exits to the
     * real-name center, and records realNameAuth as 1 in the profile prefs; failure shows the
     * result data as the dialog message.
     */
    public final void requestAlipayVerify(String str, int i) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("alipay_account_no", alipayEditText.getText().toString());
        hashMap.put("auth_code", str);
        hashMap.put("verify_id", verifyId);
        hashMap.put("type", i + "");
        hashMap.put("id_card_name", UserProfilePrefs.getIdCardName());
        hashMap.put("id_card_no", UserProfilePrefs.getIdCardNo());
        LogicRouter.asynExecute("实名认证.支付宝实名验证", hashMap, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult resultState) {
                if (resultState.isSuccess()) {
                    loadingView.dismiss();
                    showSuccessAndExit("认证成功", "实名认证成功,请继续进行佩仁协议签署");
                    UserProfilePrefs.setRealNameAuth(1);
                    return;
                }
                loadingView.dismiss();
                showMessageDialog("认证失败", (String) resultState.getData());
            }
        });
    }
}
