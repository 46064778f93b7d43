/*
 * Shows the about screen: the app version, whether an upgrade is available, and buttons that open
 * terms and privacy pages in WebViewActivity or the permission settings. The buttons share
 * clickListener, which switches on the view id. The update check can run twice, once on the click
 * and once on the next onResume, driven by the needCheckUpdate flag. A double tap on the app
 * picture opens an ARouter route through a GestureDetector, which initGesture builds before
 * attaching the touch listener.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import unnamed.DeviceInfoUtils;
import unnamed.NetworkUtil2;
import unnamed.PermissionHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.toolbox.utils.UpgradeInfoManager;

/**
 * 关于界面
 *
 */
public class CPAboutActivity extends CPBaseActivity {
    /**
     * Set to the activity in onCreate. clickListener and checkUpgrade read it, so they rely on
     * onCreate having run.
     */
    public Context context = null;
    public GestureDetector gestureDetector;

    public UpgradeInfoManager upgradeInfo = null;

    /**
     * Set by the update button so that onResume repeats checkUpgrade once and then clears it.
     */
    public boolean needCheckUpdate = false;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_button: // 返回
                    onBackPressed();
                    break;
                case R.id.about_check_update: // 检查更新
                    // Clears the show_new_version preference before checking. The flag makes the
                    // next onResume check again.
                    CPSharedPreferences prefHelper = new CPSharedPreferences(context);
                    prefHelper.putBooleanValue("show_new_version", false);
                    needCheckUpdate = true;
                    checkUpgrade();
                    break;
                case R.id.about_use_agree: // 服务协议
                {
                    WebViewActivity.openUrlWithTitle(context, "https://terms.example/gold/user-terms-1-index.html", getResources().getString(R.string.gd_service_help));
                    break;
                }
                case R.id.about_use_privacy: // 用户隐私
                {
                    WebViewActivity.openUrlWithTitle(context, "https://terms.example/gold/user-terms-3-index.html", getResources().getString(R.string.gd_user_privacy));
                    break;
                }
                case R.id.about_set_permission: // 权限管理
                    PermissionHelper.Companion.openPermissionSettings(CPAboutActivity.this);
                    break;
                case R.id.personal_information_btn: // 个人信息收集清单
                {
                    WebViewActivity.openUrlWithTitle(context, "https://cache.example/activity/lowcode/h5/CgPU7BqU/index.html",
                                                     getResources().getString(R.string.personal_information));
                    break;
                }
                case R.id.third_information_btn: // 第三方信息分享清单
                {
                    WebViewActivity.openUrlWithTitle(context, "https://terms.example/gold/user-terms-5-index.html",
                                                     getResources().getString(R.string.third_information));
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Returns the detector's result as the touch listener's consumed flag.
     */
    private boolean onPicTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public static void startAboutActivity(Context context) {
        Intent localIntent = new Intent(context, CPAboutActivity.class);
        context.startActivity(localIntent);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.about_activity);
        context = this;

        upgradeInfo = CPApplication.getInstance().getUpgradeInfoManager();

        initViews();
        initGesture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs at most once per click, since the flag is reset before checking.
        if (needCheckUpdate) {
            needCheckUpdate = false;
            checkUpgrade();
        }
    }

    /**
     * Does nothing when no new version exists. When one exists, it shows the upgrade dialog if the
     * network is up and a toast otherwise. The dialog goes through the upgradeInfo field, so
     * onCreate must have set it.
     */
    public void checkUpgrade() {
        // 检测更新
        if (CPApplication.getInstance().getUpgradeInfoManager().hasNewVersion()) {
            if (NetworkUtil2.isNetworkAvailable(context)) {
                upgradeInfo.showUpdateDialog(this);
            }
            else {
                ToastUtils.showToast(getResources().getString(R.string.poi_no_netwrok));
            }
        } 
    }

    /**
     * 初始化标题 TitleBar
     */
    public final void initTitleBar() {
        FrameLayout layoutTitleBar = (FrameLayout) findViewById(R.id.about_title_layout);
        TitleBarHelper titleBarHelper = new TitleBarHelper(context, layoutTitleBar);
        titleBarHelper.getTitleView().setText(getResources().getText(R.string.about_title));
        // 左侧返回按钮的点击事件响应
        titleBarHelper.setOnLeftClickListener(new TitleBarHelper.OnLeftClickListener() {

            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    public final void initViews() {
        initTitleBar();

        // The version label is the letter V followed by the version name.
        TextView textView1 = (TextView) findViewById(R.id.about_app_ver);
        textView1.setText("V" + DeviceInfoUtils.getSdkVersionName());

        View button1 = findViewById(R.id.about_check_update);
        button1.setOnClickListener(clickListener);

        View button2 = findViewById(R.id.about_use_agree);
        button2.setOnClickListener(clickListener);
        
        View button3 = findViewById(R.id.about_use_privacy);
        button3.setOnClickListener(clickListener);

        View button5 = findViewById(R.id.about_set_permission);
        button5.setOnClickListener(clickListener);

        View button6 = findViewById(R.id.personal_information_btn);
        button6.setOnClickListener(clickListener);

        View button7 = findViewById(R.id.third_information_btn);
        button7.setOnClickListener(clickListener);

        TextView textView = (TextView) findViewById(R.id.about_isnew_text);
        // The upgrade state needs a manager, a new version and a download item flag other than 2.
        // Otherwise the label reads as up to date and the update button is disabled, so a click
        // can start checkUpgrade only while an upgrade is shown.
        if (upgradeInfo != null && upgradeInfo.hasNewVersion() && (upgradeInfo.getUpgradeDownloadItem().getFlag() != 2)) {
            textView.setText(getResources().getString(R.string.hasNew));
            textView.setTextColor(getResources().getColor(R.color.font_blue));
            Drawable right = getResources().getDrawable(R.drawable.common_item_right_arrow);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first. A null drawable leaves the right slot empty.
            if (right != null) {
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, right, null);

            button1.setEnabled(true);
        } else {
            textView.setText(getResources().getString(R.string.beNew));
            textView.setTextColor(getResources().getColor(R.color.font_white_gray));
            textView.setCompoundDrawables(null, null, null, null);

            button1.setEnabled(false);
        }

        TextView textView2= (TextView) findViewById(R.id.check_up_image);
    }

    public final void initGesture() {
        // Only double taps act here: the route opens and the default result is returned.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ARouter.getInstance().build("/slam/SlamSettingActivity").navigation();
                return super.onDoubleTap(e);
            }
        });

        // Touches on the picture are fed to the detector so that it can recognise the double tap.
        findViewById(R.id.about_app_pic).setOnTouchListener((view, motionEvent) -> onPicTouch(view, motionEvent));
    }
}
