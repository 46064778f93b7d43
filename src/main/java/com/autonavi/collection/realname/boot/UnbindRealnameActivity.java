/*
 * Runs a four-digit SMS check before unbinding an Alipay real-name binding, using a
 * UnbindRealNameModel passed in the launching Intent. The send-code button validates the phone
 * number and posts it to the send_message endpoint; on success a 60-second ButtonCountDownTimer
 * takes over the button text, and on failure the button is restored. When all four blanks of the
 * PasswordView are filled, the entered code is posted to verify_message, and the result enables or
 * disables the unbind button. The unbind button sends the model's identity fields through
 * LogicRouter; on success it resets the local real-name and Alipay sign flags and shows a dialog
 * that closes the page.
 */
package com.autonavi.collection.realname.boot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.widget.PasswordView;
import com.alsavio.basic.widget.loading.LoadingView;
import com.prinefen.router.logic.ILogicHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHostConfig;
import unnamed.ClickUtil;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.prinefen.router.logic.LogicRouter;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.Logger6;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.prinefen.router.logic.LogicResult;
import unnamed.ToastUtils;
import unnamed.UserProfilePrefs;
import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;
import unnamed.R;

public class UnbindRealnameActivity extends AppCompatActivity {
    public static final String EXTRA_MODEL = "unbind_realname_model";
    /**
     * The total countdown is 60 * 1000 = 60000 ms, ticking every 1000 ms, so the button shows
     * values from 59 down toward 0.
     */
    public static final long COUNTDOWN_MILLIS = 60 * 1000L;
    public static final long COUNTDOWN_INTERVAL_MILLIS = 1000L;
    public static final String TAG = "UnbindRealnameActivity";

    public TextView sendVerifyCodeButton;
    public ImageView backImageView;
    public PasswordView passwordView;
    public TextView errorView;
    public TextView phoneNumNoticeView;
    public TextView unbindButton;

    public LoadingView loadingView;
    /**
     * Read from the Intent in onCreate and may be null if the extra was absent; the click handlers
     * check for null before using it.
     */
    public UnbindRealNameModel model;
    /**
     * Holds at most one running countdown; showCodeSent, resetSendButton and onDestroy cancel it
     * before replacing it or leaving.
     */
    public CountDownTimer countDownTimer;

    /**
     * Both requests are built once in initRequests and reused for every send or verify, so their
     * parameter maps persist between calls.
     */
    public AnyRequest sendMessageRequest;
    public AnyRequest verifyMessageRequest;

    /**
     * Packs the model as a Parcelable extra under EXTRA_MODEL, the key onCreate reads it back
     * from.
     */
    public static void start(Context context, UnbindRealNameModel model) {
        Intent intent = new Intent(context, UnbindRealnameActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_realname);

        Intent intent = getIntent();
        model = intent.getParcelableExtra(EXTRA_MODEL);

        // Requests must exist before any view listener can fire, so they are built before
        // initViews wires the buttons.
        initRequests();
        initViews();
        onPostInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onTick and onFinish no longer update views after the page is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Both endpoints are the configured API host plus a fixed path, and both use POST.
     */
    public final void initRequests() {
        sendMessageRequest = new AnyRequest();
        sendMessageRequest.setRequestType(AnyRequest.Method.POST);
        sendMessageRequest.setUrl(ApiHostConfig.getApiHost() + "/huodong/send_message");

        verifyMessageRequest = new AnyRequest();
        verifyMessageRequest.setUrl(ApiHostConfig.getApiHost() + "/huodong/verify_message");
        verifyMessageRequest.setRequestType(AnyRequest.Method.POST);
    }

    public final void initViews() {
        loadingView = new LoadingView(this);
        backImageView = (ImageView) findViewById(R.id.back_image_view);
        errorView = (TextView) findViewById(R.id.error_view_tv);
        passwordView = (PasswordView) findViewById(R.id.password_view);
        sendVerifyCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
        phoneNumNoticeView = (TextView) findViewById(R.id.phone_num_notice_tv);
        unbindButton = (TextView) findViewById(R.id.unbind_button);

        // Four blanks means the completion listener fires once four characters have been entered.
        passwordView.setBlankNum(4);
        passwordView.setOnClickListener(view -> showKeyboard(passwordView));

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestIdentifyingCodeIfValid();
            }
        });

        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap within ClickUtil's double-click window is dropped, so the unbind
                // call is not submitted twice.
                if (ClickUtil.isFastDoubleClick()) return;
                submitAlipayRealname();
            }
        });

        // A complete entry is sent for verification only if the model is present; clearing the
        // entry back to empty hides the previous verification message.
        passwordView.setTextCompleteListener(new PasswordView.TextCompleteListener() {
            @Override
            public void onTextComplete(boolean isComplete, boolean isShowError, String enteredText) {
                if (isComplete) {
                    if (model != null) {
                        verifyIdentifyingCode(model.getPhoneNum(), enteredText);
                    }
                } else if (enteredText == null || TextUtils.isEmpty(enteredText)) {
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public final void onPostInit() {
    }

    /**
     * Tapping this button results in exactly one outcome: an empty or missing phone number shows
     * one toast, a number failing RegexUtil.isMobilePhone shows another and re-enables the button,
     * and only a valid number reaches requestIdentifyingCode.
     */
    public final void requestIdentifyingCodeIfValid() {
        if (ClickUtil.isFastDoubleClick()) return;
        if (model != null && !TextUtils.isEmpty(model.getPhoneNum())) {
            if (RegexUtil.isMobilePhone(model.getPhoneNum())) {
                requestIdentifyingCode(model.getPhoneNum());
            } else {
                sendVerifyCodeButton.setEnabled(true);
                ToastUtils.showText("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
            }
        } else {
            ToastUtils.showText("\u624b\u673a\u53f7\u4e3a\u7a7a");
        }
    }

    /**
     * The parameter map is cleared first so only this call's telephone value is posted. Any reply
     * whose errno is 0 counts as sent; a non-zero errno, unparsable JSON or a network failure all
     * go to resetSendButton.
     */
    public void requestIdentifyingCode(String phoneNum) {
        sendMessageRequest.getParamMap().clear();
        Logger6.log(TAG, "getIdentifyingCode");
        sendMessageRequest.addParam("telephone", phoneNum);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(sendMessageRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse itemHolder) {
                try {
                    JSONObject root = new JSONObject(itemHolder.getData().toString());
                    // optInt returns 0 when the key is missing, so a JSON reply without errno is
                    // treated as success.
                    int errno = root.optInt("errno");
                    if (errno == 0) {
                        showCodeSent();
                    } else {
                        resetSendButton();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resetSendButton();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                resetSendButton();
            }
        });
    }

    /**
     * Adds telephone and code to the shared verify request and posts it. errno 0 enables unbinding
     * through onVerifySuccess; any other errno, a parse error or a network failure show the same
     * message through showVerifyError.
     */
    public void verifyIdentifyingCode(String phoneNum, String code) {
        Logger6.log(TAG, "verifyIdentifyingCode");
        verifyMessageRequest.addParam("telephone", phoneNum);
        verifyMessageRequest.addParam("code", code);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(verifyMessageRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse itemHolder) {
                try {
                    JSONObject root = new JSONObject(itemHolder.getData().toString());
                    int errno = root.optInt("errno");
                    if (errno == 0) {
                        onVerifySuccess();
                    } else {
                        showVerifyError("\u9a8c\u8bc1\u7801\u9519\u8bef");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showVerifyError("\u9a8c\u8bc1\u7801\u9519\u8bef");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                showVerifyError("\u9a8c\u8bc1\u7801\u9519\u8bef");
            }
        });
    }

    /**
     * Does nothing without a model. Otherwise it shows the loading view, builds the identity
     * parameters with empty auth_code and verify_id and type "1", and runs the named logic route
     * asynchronously. Both branches dismiss the loading view; failure shows the result data as a
     * toast.
     */
    public final void submitAlipayRealname() {
        if (model == null) return;

        loadingView.showInActivity(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id_card_name", model.getIdCardName());
        params.put("id_card_no", model.getIdcardNo());
        params.put("alipay_account_no", model.getAlipayAccountNum());
        params.put("auth_code", "");
        params.put("verify_id", "");
        params.put("type", "1");

        LogicRouter.asynExecute("\u5b9e\u540d\u8ba4\u8bc1.\u652f\u4ed8\u5b9d\u5b9e\u540d\u9a8c\u8bc1", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult resultState) {
                if (resultState.isSuccess()) {
                    loadingView.dismiss();
                    // On success both stored flags are set to 0 before the dialog appears.
                    UserProfilePrefs.setRealNameAuth(0);
                    UserProfilePrefs.setAlipaySignStatus(0);
                    showUnbindSuccessDialog();
                } else {
                    loadingView.dismiss();
                    ToastUtils.show((CharSequence) resultState.getData());
                }
            }
        });
    }

    /**
     * 展示解绑成功弹窗
     */
    public final void showUnbindSuccessDialog() {
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showOneButtonDialog("\u89e3\u7ed1\u6210\u529f",
                "\u89e3\u7ed1\u6210\u529f\uff0c\u4e3a\u4fdd\u8bc1\u53ef\u6b63\u5e38\u63d0\u73b0\uff0c\u8bf7\u7ed1\u5b9a\u65b0\u5b9e\u540d\u4fe1\u606f",
                "\u6211\u77e5\u9053\u4e86",
                new CPCommonDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        // 关闭当前页面
                        finish();
                    }
                });
        // The dialog is queued rather than shown directly; the page only finishes when its single
        // button is tapped.
        dialog.showInQueue();
    }

    /**
     * Disables and greys the send button, shows which number the code went to, then replaces any
     * previous timer with a fresh 60-second one that writes its countdown into the same button.
     */
    public final void showCodeSent() {
        sendVerifyCodeButton.setEnabled(false);
        sendVerifyCodeButton.setTextColor(getResources().getColor(R.color.color_66000000));
        phoneNumNoticeView.setText(String.format("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u81f3%s", model.getPhoneNum()));
        phoneNumNoticeView.setVisibility(View.VISIBLE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ButtonCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS,
                sendVerifyCodeButton, "\u91cd\u65b0\u83b7\u53d6");
        countDownTimer.start();
    }

    /**
     * Restores the send button to an enabled, blue, retry state, hides the sent-to notice and
     * cancels any running countdown.
     */
    public final void resetSendButton() {
        sendVerifyCodeButton.setEnabled(true);
        sendVerifyCodeButton.setText("\u91cd\u65b0\u53d1\u9001");
        ToastUtils.show("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25");
        sendVerifyCodeButton.setTextColor(getResources().getColor(R.color.color_1A66FF));
        phoneNumNoticeView.setVisibility(View.INVISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A failed verification disables the unbind button, so unbinding needs a fresh successful
     * verification.
     */
    public final void showVerifyError(String message) {
        unbindButton.setEnabled(false);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    /**
     * The unbind button is enabled only here, after the server accepts the code.
     */
    public final void onVerifySuccess() {
        unbindButton.setEnabled(true);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText("\u9a8c\u8bc1\u7801\u9a8c\u8bc1\u901a\u8fc7\uff0c\u53ef\u4ee5\u89e3\u7ed1\u4e86");
    }

    /**
     * Hides the soft keyboard only while the input method manager reports itself active.
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, then asks the input method
     * to show the keyboard for it.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
    }

    /**
     * Holds the target view through a WeakReference, so the timer does not keep the view alive;
     * every update checks that the view still exists.
     */
    public class ButtonCountDownTimer extends CountDownTimer {
        public WeakReference<TextView> viewRef;
        public String label;
        public long intervalMillis;

        public ButtonCountDownTimer(long millisInFuture, long countDownInterval, TextView targetView, String label) {
            super(millisInFuture, countDownInterval);
            this.intervalMillis = countDownInterval;
            this.viewRef = new WeakReference<>(targetView);
            this.label = label;
        }

        @Override
        public void onFinish() {
            // Re-enables the activity's send button directly, then resets the text and enabled
            // state of the referenced view if it is still alive.
            sendVerifyCodeButton.setEnabled(true);
            if (viewRef.get() != null) {
                viewRef.get().setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
                viewRef.get().setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (viewRef.get() != null) {
                // The seconds value is millisUntilFinished divided by the interval with integer
                // division, so 59400 ms left with a 1000 ms interval shows label(59s).
                viewRef.get().setText(String.format(Locale.getDefault(),
                        "%s(%ds)", label, millisUntilFinished / intervalMillis));
            }
        }
    }
}
