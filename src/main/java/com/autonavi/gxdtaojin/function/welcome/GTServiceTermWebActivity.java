/*
 * Shows the service-terms page in the inherited web view with an added bottom bar of disagree and
 * agree buttons, and reports agreement to a static OnAgreeListener that callers set through
 * setAgreementListener. Agreement only counts once the web view can no longer scroll down;
 * otherwise a non-cancelable notice dialog is shown instead. Both buttons log the same click
 * event, with "1" for agree and "2" for disagree.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.ToastUtils;

public class GTServiceTermWebActivity extends WebViewActivity {
    /**
     * Passed to showTermsDialog to pick its message and reset to false in onDestroy.
     */
    public boolean termsRead = false;
    /**
     * Static, so it is shared by every instance; it is cleared after agreeing and when the page
     * finishes, so onAgree fires at most once per listener set and survives a recreation.
     */
    public static OnAgreeListener agreementListener;

    public static void setAgreementListener(OnAgreeListener agreementListener) {
        GTServiceTermWebActivity.agreementListener = agreementListener;
    }

    /**
     * Closes the page without calling the listener; onDestroy clears the listener once the
     * activity is finishing.
     */
    private void onDisagreedClick(View view) {
        finish();
        MobclickAgent.onEvent(GTServiceTermWebActivity.this, "TJ51_MINING_SERVICESTERMS_CLICK", "2");
    }

    /**
     * With no listener set, a tap is only logged. canScrollVertically(1) is false at the bottom of
     * the page or when the content does not scroll at all, so a short page can be agreed to at
     * once. The listener is nulled before finish, so a second tap cannot call onAgree again.
     */
    private void onAgreedClick(View view) {
        MobclickAgent.onEvent(GTServiceTermWebActivity.this, "TJ51_MINING_SERVICESTERMS_CLICK", "1");
        if (agreementListener != null) {
            // Agreement is only accepted once the terms page has been read through
            if (!webViewFragment.getWebView().canScrollVertically(1)) {
                agreementListener.onAgree();
                agreementListener = null;
                ToastUtils.showToast("服务条款与隐私权政策详情可在关于页查看");
                finish();
            } else {
                showTermsDialog(termsRead);
            }
        }
    }

    public boolean isHelpEnabled() {
        return false;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, GTServiceTermWebActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("help_button", false);
        intent.putExtra("gif_entrance", false);
        intent.putExtra("show_title_left_button", false);
        intent.putExtra("is_show_close_btn", false);
        context.startActivity(intent);
    }

    public final void initButtons() {
        // Inflated without a parent, so the root layout params of verify_agreed_item are not
        // applied here.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.verify_agreed_item, null);
        LinearLayout goDisagreedBtn = (LinearLayout) bottomView.findViewById(R.id.disagreed_btn);
        LinearLayout goAgreedBtn = (LinearLayout) bottomView.findViewById(R.id.agreed_btn);
        goDisagreedBtn.setOnClickListener(v -> onDisagreedClick(v));
        goAgreedBtn.setOnClickListener(v -> onAgreedClick(v));

        addChildView(bottomView, null);
    }

    /**
     * isFinished true selects the longer text saying agreement is required, and false selects a
     * short reminder to read first. The single button only dismisses, and setCancelable(false)
     * blocks dismissing by back press or outside tap.
     */
    public final void showTermsDialog(boolean isFinished) {
        String text;
        if (isFinished) {
            text = "云帆采集仅会将您的信息用于提供服务或改善服务体验，我们将保护您的信息安全。同意条款为使用软件的必要前提，请理解";
        } else {
            text = "请耐心查看条款后再操作哦~";
        }
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomOneBtnDialog("温馨提示", text, "我知道了", new CPCommonDialog.OnDialogButtonPressedListener() {

            @Override
            public void onPressed() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        termsRead = false;
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // listener is kept in that case.
        if (isFinishing()) {
            agreementListener = null;
        }
    }
}
