/*
 * Shows a core user's submitted profile and rank page, with a submit button whose job depends on
 * the user's status. show() passes a CoreUserInfo in the intent. onCreate either builds the screen
 * from it or, when it is absent, requests it from the engine's model manager of type 8049. The
 * engine answers through mHandler into updateSuccessData or onNetworkFailure. updateSuccessData
 * stores userInfo and then either calls initView or, after a submit click has set pendingAction to
 * 1, closes this screen and opens another. Each request shows a progress dialog, which is closed
 * when the submit fails, when a response or network failure arrives, or when a web page finishes.
 */
package com.autonavi.gxdtaojin.function.coreuser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.base.view.RankCoreDialog;
import com.autonavi.gxdtaojin.data.CoreUserInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPGetCoreUserInfoModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * 核心用户预览
 */
public class CPCoreUserPreviewActivity extends CPBaseActivity {

    /**
     * Always the activity itself; it is passed as the owner of the rank dialog.
     */
    private Activity hostActivity;

    /**
     * Intent extra set to true when a user with status 3 or 6 taps the button and is sent to
     * HomeRootFragmentActivity.
     */
    public static final String CORE_USER_GET_REWARD_TO_ACT = "core_user_get_reward";

    private TextView tipsText;
    private TextView submitButton;
    /**
     * Stays null until it comes from the intent or from the 8049 manager; the submit listener does
     * nothing while it is null.
     */
    private CoreUserInfo userInfo = null;
    private Context appContext;
    private CPCommonDialog commonDialog;
    private TextView rankText;
    private TextView nameText;
    private TextView phoneText;
    private TextView idNumText;
    private CustomLoadLayoutUtils loadLayoutUtils = null;
    /**
     * 0 means a fetched profile only builds the view. A submit click for status 4 or 5 sets it to
     * 1, so the next response navigates away instead. Nothing here resets it.
     */
    private int pendingAction = 0;
    /**
     * Assigned only in initView, so it stays null if no profile ever arrived; onDestroy checks for
     * that before tearing it down.
     */
    private WebView rankWebView = null;
    private boolean hasUserInfo = false;
    private ImageView rankImage;

    private boolean isRequestPending = false;
    private boolean hasPendingUpdate = false;

    /**
     * The extra key must match the one read in onCreate. A null userInfo is allowed and makes the
     * new screen fetch the profile itself.
     */
    public static void show(Context ctx, CoreUserInfo userInfo) {
        Intent intent = new Intent(ctx, CPCoreUserPreviewActivity.class);
        intent.putExtra("to_core_user_info_page", userInfo);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_core_user_preview);
        // Set to the activity, not the application, so the startActivity calls made through it
        // need no new-task flag.
        appContext = this;
        hostActivity = this;
        initTitleBar();

        userInfo = (CoreUserInfo) getIntent().getSerializableExtra("to_core_user_info_page");
        if (null == userInfo) {
            // 获取信息
            requestCoreUserInfo("");
        } else {
            hasUserInfo = true;
            // initView dereferences userInfo throughout, so it runs only once userInfo is
            // non-null.
            initView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clients are detached first so no late callback, such as onPageFinished calling
        // dismissDialog, reaches the destroyed activity. The view is removed from its parent
        // before destroy() is called.
        if (rankWebView != null) {
            rankWebView.setWebViewClient(null);
            rankWebView.setWebChromeClient(null);
            ViewGroup parent = (ViewGroup) rankWebView.getParent();
            parent.removeView(rankWebView);
            rankWebView.destroy();
        }
    }

    /**
     * Opens the progress dialog, writes the request flag into the shared 8049 manager, then
     * submits a task bound to mHandler and this activity's id. onCreate passes "", which writes
     * ""; the submit click passes "True", which writes "True". Any non-empty argument maps to
     * "True".
     */
    private void requestCoreUserInfo(String authority) {
        showDialog(getResources().getString(R.string.poi_get_nearby_task));

        CPGetCoreUserInfoModelManager cpGetCoreUserInfoModelManager = (CPGetCoreUserInfoModelManager) RequestDataEngine.getInstance().findByInfo(
                8049);
        if (!TextUtils.isEmpty(authority)) {
            // The input parameter lives on the engine's shared manager, so it has to be written
            // before every request.
            cpGetCoreUserInfoModelManager.mCoreUserInputParam.put("True");
        } else {
            cpGetCoreUserInfoModelManager.mCoreUserInputParam.put("");
        }

        CPGetCoreUserInfoModelManager.GetCoreUserInfoReqInfoTask reqInfoTask = new CPGetCoreUserInfoModelManager.GetCoreUserInfoReqInfoTask(
                8049, 1,
                20L, -1, mHandler, getActivityId());

        int nRet = RequestDataEngine.getInstance().RequestData(reqInfoTask);

        // For -1 or any of these engine codes no callback is expected, so the dialog is closed
        // here. For any other return value it stays open until the response arrives.
        if (nRet == -1 ||
                nRet == RequestDataEngine.ENGINE_HAVE_THE_REQUEST || nRet == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE ||
                nRet == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {

            dismissDialog();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        tipsText = (TextView) findViewById(R.id.preview_core_tips_tv);
        submitButton = (TextView) findViewById(R.id.preview_core_submit_btn);
        submitButton.setOnClickListener(submitClickListener);
        nameText = (TextView) findViewById(R.id.core_user_name);
        rankText = (TextView) findViewById(R.id.core_user_rank);
        phoneText = (TextView) findViewById(R.id.core_phone_num);
        idNumText = (TextView) findViewById(R.id.core_user_id_num);
        rankWebView = (WebView) findViewById(R.id.core_rank_webview);
        rankImage = (ImageView) findViewById(R.id.rank_img_type);

        TextView rankTypeText = (TextView) findViewById(R.id.core_user_rank_text);
        TextView coreName = (TextView) findViewById(R.id.core_user_name_txt);
        TextView coreTel = (TextView) findViewById(R.id.core_phone_num_txt);
        TextView coreId = (TextView) findViewById(R.id.core_user_id_num_txt);

        final View rankLayout = findViewById(R.id.reward_rank_layout);
        final View rankDisplay = findViewById(R.id.rank_diaplay);
        final View qqLayout = findViewById(R.id.core_qq_layout);

        final View addressLayout = findViewById(R.id.core_user_address_layout);
        TextView failedReasonText = (TextView) findViewById(R.id.preview_core_failed_tv);
        TextView rewardRankText = (TextView) findViewById(R.id.reward_rank_text);
        TextView addressText = (TextView) findViewById(R.id.core_user_address_txt);
        TextView qqNumText = (TextView) findViewById(R.id.core_qq_num_txt);

        rankWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, together with the removal of searchBoxJavaBridge_
                // during setup, so these bridge names are removed from the JavaScript-enabled view
                // before each page.
                rankWebView.removeJavascriptInterface("accessibility");
                rankWebView.removeJavascriptInterface("accessibilityTraversal");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened by a link click.
                dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view. The dialog has a 5-second fallback close in
                // case onPageFinished never arrives.
                showDialog("正在加载...");
                dismissDialogDelayed();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });

        rankWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });

        rankWebView.getSettings().setJavaScriptEnabled(true);
        rankWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // No cache combined with a random n query, for example "?n=0.4172", makes each load fetch
        // the rank page fresh. Math.random() gives a value in [0, 1).
        rankWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        rankWebView.getSettings().setAllowFileAccess(false);
        rankWebView.setVerticalScrollBarEnabled(false);
        // When there is no connection nothing is loaded and the view stays blank.
        if (isConnected()) {
            String url = Urls.CORE_USER_RANK + "?n=" + Math.random();
            rankWebView.loadUrl(url);
        }

        // Status 2 hides the rank block and shows the submitted region and qq number. The button
        // ends up hidden, because the later GONE overrides the earlier VISIBLE.
        if (userInfo.mUserStatus == 2) {
            Drawable euelTips = getResources().getDrawable(R.drawable.user_approve_warn);
            rankLayout.setVisibility(View.GONE);
            tipsText.setText("您已经提交了申请,请耐心等待审核结果...");
            qqLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(userInfo.mProvince + userInfo.mCity);
            qqNumText.setText(userInfo.mQQNum);
            submitButton.setVisibility(View.VISIBLE);
            rankDisplay.setVisibility(View.GONE);
            rewardRankText.setText("您提交的资料");
            submitButton.setVisibility(View.GONE);
        }

        // Statuses 3 and 6 hide the tips, qq and address rows and show the button with the
        // take-tasks text. Clicking it opens the home screen.
        if (userInfo.mUserStatus == 3 || userInfo.mUserStatus == 6) {
            Drawable euelTips = getResources().getDrawable(R.drawable.user_approve_suc);
            if (euelTips != null) {
                euelTips.setBounds(0, 0, euelTips.getMinimumWidth(), euelTips.getMinimumHeight());
            }

            tipsText.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("去领任务");
        }

        // Status 4 shows the submitted data with the re-verify button. Clicking it re-requests the
        // profile with "True".
        if (userInfo.mUserStatus == 4) {
            Drawable euelTips = getResources().getDrawable(R.drawable.user_approve_warn);
            rankLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(userInfo.mProvince + userInfo.mCity);
            qqNumText.setText(userInfo.mQQNum);
            tipsText.setText("您的申请未通过审核，请重新认证");
            submitButton.setVisibility(View.VISIBLE);
            rankDisplay.setVisibility(View.GONE);
            rewardRankText.setText("您提交的资料");
            qqLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("重新认证");
        }

        // Status 5 uses the same layout as 4 with its own tip and button text, and its click path
        // is the same.
        if (userInfo.mUserStatus == 5) {
            Drawable euelTips = getResources().getDrawable(R.drawable.user_approve_warn);
            rankLayout.setVisibility(View.GONE);
            tipsText.setText("您已被取消核心用户资格，请重新提交认证");
            submitButton.setVisibility(View.VISIBLE);
            rankDisplay.setVisibility(View.GONE);
            rewardRankText.setText("您提交的资料");
            qqLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(userInfo.mProvince + userInfo.mCity);
            qqNumText.setText(userInfo.mQQNum);
            submitButton.setText("去认证");
        }

        // Only 3 and 6 get a rank label, level text and icon: junior for 3, senior for 6.
        if (userInfo.mUserStatus == 3) {
            rankText.setText(appContext.getResources().getString(R.string.core_user_rank));
            rankTypeText.setText(appContext.getResources().getString(R.string.junior));
            rankImage.setBackgroundResource(R.drawable.myprofile_vip);
        } else if (userInfo.mUserStatus == 6) {
            rankText.setText(appContext.getResources().getString(R.string.core_user_rank));
            rankTypeText.setText(appContext.getResources().getString(R.string.senior));
            rankImage.setBackgroundResource(R.drawable.myprofile_v_vip);
        }

        nameText.setText(appContext.getResources().getString(R.string.reward_apply_user_name));
        coreName.setText(userInfo.mName);
        phoneText.setText(appContext.getResources().getString(R.string.reward_apply_user_tel_num));
        coreTel.setText(userInfo.mTelephone);
        idNumText.setText(appContext.getResources().getString(R.string.reward_apply_user_id_num));
        coreId.setText(userInfo.mIdentityNum);
        TextView failedResonText = (TextView) findViewById(R.id.preview_core_failed_reson);

        // The label and the reason text are shown or hidden together, so an empty reason never
        // leaves a bare label on screen.
        if (!TextUtils.isEmpty(userInfo.mUnpassReason)) {
            failedReasonText.setVisibility(View.VISIBLE);
            failedResonText.setVisibility(View.VISIBLE);
            failedResonText.setText(userInfo.mUnpassReason);
        } else {
            failedReasonText.setVisibility(View.GONE);
            failedResonText.setVisibility(View.GONE);
        }
    }

    /**
     * Status 3 or 6 opens the home screen with the reward extra. Status 4 or 5 sets pendingAction
     * and fetches again, with the navigation deferred to updateSuccessData. Any other status does
     * nothing.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null == userInfo) {
                return;
            }

            switch (userInfo.mUserStatus) {
                case 6:
                case 3:
                    //认证通过 获取任务
                    Intent intentGetRewardHome = new Intent(appContext, HomeRootFragmentActivity.class);
                    intentGetRewardHome.putExtra(CORE_USER_GET_REWARD_TO_ACT, true);
                    appContext.startActivity(intentGetRewardHome);
                    // Finishing removes this screen from the back stack, so back does not return
                    // here.
                    finish();
                    break;
                case 4:
                case 5:
                    //跳转到申请
                    pendingAction = 1;
                    requestCoreUserInfo("True");
                    break;
            }
        }
    };

    /**
     * The left button closes the screen. The right function button opens the H5 page in
     * WebViewActivity under the same title string as this screen.
     */
    private void initTitleBar() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(this, layout);
        baseTitleLayout.getTitleMiddle().setText(getResources().getString(R.string.reward_user_centified));
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

            @Override
            public void onLeftClickListener() {
                finish();
            }
        });

        baseTitleLayout.setTitleRightLayoutVisible(true);
        baseTitleLayout.setTitleFunctionButtonBackground(21);
        baseTitleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.show(appContext, Urls.CORE_USER_H5, getResources().getString(R.string.reward_user_centified));
            }
        });
    }

    /**
     * Dispatches on the returned task's manager type and handles only 8049. The profile is read
     * from the shared manager, not from param. Returns true for every type.
     */
    @Override
    public boolean updateSuccessData(int type, Object param) {
        switch (((ModelManagerBase.ReqInfoTaskBase) param).getModelManagerType()) {
            case 8049: {
                CPGetCoreUserInfoModelManager cpGetCoreUserInfoModelManager = (CPGetCoreUserInfoModelManager) RequestDataEngine
                        .getInstance().findByInfo(
                                8049);
                userInfo = cpGetCoreUserInfoModelManager.mCoreUserInfo;
                // With pendingAction 1: a null profile shows a toast and stays here, status 1
                // opens the apply screen, and any other status opens the none screen with the
                // profile. Both navigating branches finish this screen.
                if (pendingAction != 0) {
                    if (pendingAction == 1) {
                        if (null == userInfo) {
                            showCustomToast(getResources().getString(R.string.poi_request_failed));
                        } else if (cpGetCoreUserInfoModelManager.mCoreUserInfo.mUserStatus == 1) {
                            finish();
                            CPCoreUserApplyActivity.show(appContext);
                        } else {
                            finish(); //进入未申请页面
                            CPCoreUserNoneActivity.show(appContext, userInfo);
                        }
                    }
                } else {
                    // With pendingAction 0 this is the initial fetch from onCreate, so the view is
                    // built now.
                    if (null == userInfo) {
                        showCustomToast(getResources().getString(R.string.poi_request_failed));
                    } else {
                        initView();
                    }
                }
                // Runs after both paths, closing the dialog opened by requestCoreUserInfo.
                dismissDialog();
            }
            break;
            default: {
            }
        }
        return true;
    }

    @Override
    public void onNetworkFailure(int type, Object param) {
        // Closes the dialog and shows the no-server toast before the base class handles the
        // failure.
        dismissDialog();
        showCustomToast(getResources().getString(R.string.poi_no_server));
        super.onNetworkFailure(type, param);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void clearState() {

    }

    /**
     * Posts the close on mHandler after 5000 ms, whether or not the page has already finished.
     */
    private void dismissDialogDelayed() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissDialog();
            }

        }, 5 * 1000);
    }

    /**
     * Builds a RankCoreDialog owned by hostActivity, passing okListener and the given content and
     * type.
     */
    private void showRankDialog(String content, final int type) {
        RankCoreDialog dialog = new RankCoreDialog(hostActivity, okListener, content, type);
        dialog.show();
    }

    /**
     * Its click body is empty, so confirming the rank dialog runs no code here.
     */
    public RankCoreDialog.OkListener okListener = new RankCoreDialog.OkListener() {

        @Override
        public void onClickListener() {
        }
    };
}
