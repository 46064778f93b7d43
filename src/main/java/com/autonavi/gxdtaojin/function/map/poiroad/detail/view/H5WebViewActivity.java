/*
 * Shows an H5 page inside the shared WebViewActivity and connects it to native JavaScript
 * handlers. The static start methods pack the url and display flags into an Intent. onCreate then
 * reads the task id, registers handler objects by name on the JsHandlerCenter singleton, builds
 * the title bar and reads the exit-dialog flag. The title bar's left button and the system back
 * key both go through handleBack, whose choice rests on the type and shouldShowDialog values taken
 * from the Intent.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.webview.CommonJsHandler;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.AoiExamineJsHandler;
import com.autonavi.gxdtaojin.webview.JsHandlerCenter;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.RealNameJsHandler;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.ExamineJsHandler;

public class H5WebViewActivity extends WebViewActivity {

    /**
     * onCreate reads this extra into taskId, and it is pushed to JsHandlerCenter only when
     * non-empty.
     */
    public static final String TASK_ID_KEY = "TASK_ID";
    /**
     * onCreate defaults this to true when the extra is absent, while startWithUrl and start both
     * put false. The exit-dialog path therefore needs an Intent that sets true or leaves the extra
     * out.
     */
    public static final String INTENT_KEY_SHOULD_SHOW_DIALOG = "intent_key_should_show_dialog";

    public static final String TYPE_KEY = "TYPE";
    /**
     * When the TYPE extra equals this value, the title bar gets a refresh icon and handleBack
     * finishes at once.
     */
    public static final int REFRESH_TYPE = 1;

    public static final String TITLE_NAME_KEY = "TITLE_NAME";
    public String urlOverride = null;

    public boolean shouldShowDialog;

    public boolean enableBack = true;

    /**
     * Created with the activity so that registerGuides, called from onCreate, has instances to
     * register.
     */
    public ExamineJsHandler newbieGuideCallback = new ExamineJsHandler();
    public AoiExamineJsHandler aoiGuideCallback = new AoiExamineJsHandler();
    public RealNameJsHandler mainPageCallback = new RealNameJsHandler();
    public CommonJsHandler commonCallback = new CommonJsHandler();

    public String taskId = "";

    public int type = 0;

    /**
     * 打开普通网页
     *
     * @param context
     * @param url
     */
    public static void startWithUrl(Activity context, String url) {
        if (context != null) {
            Intent intent = new Intent(context, H5WebViewActivity.class);
            intent.putExtra("key_url", url);
            intent.putExtra(INTENT_KEY_SHOULD_SHOW_DIALOG, false);
            context.startActivity(intent);
        }
    }

    /**
     * 打开网页，可选是否显示标题栏
     *
     * @param context
     * @param url
     * @param isShowTitleBar
     */
    public static void openUrlWithTitleBar(@NonNull Context context, @NonNull String url, boolean isShowTitleBar) {
        // Same as start with the transparent status bar turned off.
        start(context, url, isShowTitleBar, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before registerGuides, which checks it. A missing extra leaves it null,
        // which TextUtils.isEmpty treats as empty.
        taskId = getIntent().getStringExtra(TASK_ID_KEY);
        registerGuides();

        initTitleBar2();

        shouldShowDialog = getIntent().getBooleanExtra(INTENT_KEY_SHOULD_SHOW_DIALOG, true);
    }

    public final void initTitleBar2() {
        String titleName = getIntent().getStringExtra(TITLE_NAME_KEY);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        // A null or empty title falls back to the fixed default text.
        if (TextUtils.isEmpty(titleName)) {
            titleText.setText("新手教程");
        } else {
            titleText.setText(titleName);
        }
        titleLeftButton.setVisibility(View.VISIBLE);
        titleLeftButton.setOnClickListener(this::onCloseClicked);

        // For any other type the right image is not touched here.
        if (type == REFRESH_TYPE) {
            titleRightImage.setImageResource(R.drawable.web_refresh1);
            titleRightImage.setVisibility(View.VISIBLE);
            titleRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5WebViewActivity.refreshPage(H5WebViewActivity.this);
                }
            });
        }
    }

    public static void refreshPage(H5WebViewActivity activity) {
        activity.reloadWebView();
    }

    private void onCloseClicked(View v) {
        handleBack();
    }

    public final void registerGuides() {
        if (!TextUtils.isEmpty(taskId)) {
            //注册需要的BridgeHandler
            JsHandlerCenter.getInstance().setTaskID(taskId);
        }
        // The three guide names share one ExamineJsHandler instance, and "main" and "personal"
        // share mainPageCallback.
        JsHandlerCenter.getInstance().registerObject("NewbieGuide", newbieGuideCallback);
        JsHandlerCenter.getInstance().registerObject("InnerRoadGuide", newbieGuideCallback);
        JsHandlerCenter.getInstance().registerObject("InnerPointGuide", newbieGuideCallback);

        JsHandlerCenter.getInstance().registerObject("AoiGuide", aoiGuideCallback);
        JsHandlerCenter.getInstance().registerObject("main", mainPageCallback);

        JsHandlerCenter.getInstance().registerObject("personal", mainPageCallback);

        JsHandlerCenter.getInstance().registerObject("common",commonCallback);
    }

    /**
     * 打开网页，可选是否显示标题栏及透明状态栏
     *
     * @param context
     * @param url
     */
    public static void start(@NonNull Context context, @NonNull String url, boolean isShowTitleBar, boolean isTransparentStatusBar) {
        Intent it = new Intent(context, H5WebViewActivity.class);
        it.putExtra("key_url", url);
        it.putExtra("show_title_bar", isShowTitleBar);
        it.putExtra("show_transparent_status_bar", isTransparentStatusBar);
        it.putExtra(INTENT_KEY_SHOULD_SHOW_DIALOG, false);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. An
        // Activity context opens the new screen in its own task.
        if (!(context instanceof Activity)) {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }


    /**
     * 弹出确认退出WebView的对话框
     */
    public final void showExitConfirmDialog() {
        CPCommonDialog dialog = new CPCommonDialog(this);
        // onLeftClick only closes the dialog. onRightClick also sets result code 201 for the
        // caller and finishes this activity.
        dialog.showTwoButtonDialog(null, getResources().getString(R.string.alert_dialog_title),
                getResources().getString(R.string.alert_dialog_ok), getResources().getString(R.string.alert_dialog_cancel),
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        H5WebViewActivity.this.setResult(201);
                        H5WebViewActivity.this.finish();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for the real-name notice request with non-null data closes this screen. It
        // hands isClose=true back and reuses REQUEST_CODE_NOTICE as the result code; null data
        // leaves the screen open.
        if (requestCode == RealNameNoticeActivity.REQUEST_CODE_NOTICE) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("isClose", true);
                setResult(RealNameNoticeActivity.REQUEST_CODE_NOTICE, intent);

                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public final void  handleBack() {
        // Checks run in this order: refresh pages finish at once even with web history, then the
        // exit dialog if it is enabled, then one step back in web history, otherwise finish.
        // Example: with type 0, the dialog off and two pages visited, back returns to the first
        // page.
        if (type == REFRESH_TYPE) {
            finish();
        } else if (shouldShowDialog) {
            showExitConfirmDialog();
        } else if (webViewFragment.getWebView().canGoBack()) {
            webViewFragment.getWebView().goBack();
        } else {
            finish();
        }
    }
}
