/*
 * Shows an about screen with the build's version name, an update row whose state comes from the
 * application's upgrade manager, and entries for feedback and the usage agreement. onCreate
 * fetches the manager before initViews, which reads it to enable or disable the update row and
 * pick its label and colour. A tap on the enabled row shows the manager's update dialog when the
 * network is up. When the network is down, the tap sets a flag that onResume consumes to retry
 * once through checkUpgrade.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.toolbox.utils.UpgradeInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * 关于淘金地图
 */
public class CPAboutActivity extends CPBaseActivity {
    private Button backButton = null;
    private TextView versionText = null;
    private View checkUpdateView = null;
    private View agreeView = null;
    private View feedbackView = null;
    private TextView newText = null;

    private ImageView moreIcon = null;
    /**
     * Set to the activity itself in onCreate; the click handler and checkUpgrade pass it to the
     * network check and to the screens they launch.
     */
    Context context = null;

    /**
     * Taken from the application in onCreate and read by initViews, so it must be assigned before
     * initViews runs.
     */
    private UpgradeInfoManager upgradeInfoManager = null;

    /**
     * Set only by an update tap made while offline. onResume clears it and retries once.
     * checkUpgrade never sets it, so an offline retry shows the toast without queuing another
     * retry.
     */
    boolean pendingUpdateCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        context = this;
        ActivityHelper.getInstance(context).setup();

        upgradeInfoManager = CPApplication.getInstance()
                .getUpgradeInfoManager();

        initViews();
    }

    private void initViews() {
        initTitleBar();

        versionText = (TextView) findViewById(R.id.about_app_ver);
        versionText.setText("V" + BuildConfig.VERSION_NAME);

        checkUpdateView = findViewById(R.id.about_check_update);
        checkUpdateView.setOnClickListener(clickListener);

        agreeView = findViewById(R.id.about_use_agree);
        agreeView.setOnClickListener(clickListener);

        feedbackView = findViewById(R.id.about_feedback);
        feedbackView.setOnClickListener(clickListener);

        // 版本信息是否是新版本
        newText = (TextView) findViewById(R.id.about_isnew_text);
        // 是否有跳转图标
        moreIcon = (ImageView) findViewById(R.id.about_more);

        // The update row is clickable only when a newer version is known: enabled, with a blue
        // label and the arrow icon. Otherwise it is disabled and grey, and the icon is removed
        // from the layout.
        if (upgradeInfoManager.hasNewVersion()) {
            newText.setText(getResources().getString(R.string.hasNew));
            newText.setTextColor(getResources()
                    .getColor(R.color.font_blue));
            moreIcon.setVisibility(View.VISIBLE);
            checkUpdateView.setEnabled(true);
        } else {
            newText.setText(getResources().getString(R.string.beNew));
            newText.setTextColor(getResources()
                    .getColor(R.color.font_white_gray));
            moreIcon.setVisibility(View.GONE);
            checkUpdateView.setEnabled(false);
        }

    }

    private void initTitleBar() {

        View titleLayout = findViewById(R.id.about_title_layout);

        TextView titleText = (TextView) titleLayout
                .findViewById(R.id.title_mid_layout_text);
        titleText.setText(getResources().getText(R.string.about_title));

        backButton = (Button) titleLayout.findViewById(R.id.title_left_button);
        backButton.setOnClickListener(clickListener);

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CPAboutActivity.class));
    }

    /**
     * Assigned during construction, before onCreate runs, so it is already non-null when initViews
     * and initTitleBar attach it to the back button and the three rows.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_left_button:
                finish();
                break;
            case R.id.about_check_update:
                // Re-reads the application's manager instead of the cached field, then checks the
                // connection; a tap with no new version does nothing.
                if (CPApplication.getInstance().getUpgradeInfoManager()
                        .hasNewVersion()) {

                    if (NetworkUtils.isConnect(context)) {
                        upgradeInfoManager.showUpdateDialog(CPAboutActivity.this);
                    } else {
                        // Remembering the offline tap lets onResume run the check again when the
                        // screen next comes to the front.
                        pendingUpdateCheck = true;
                        showToast(getResources().getString(R.string.poi_no_netwrok));
                    }
                }
                break;
            case R.id.about_feedback:
                CPFeedBackActivity.launch(context);
                break;
            case R.id.about_use_agree:
                CPAgreeActivity.startWithType(CPAboutActivity.this,
                        CPAgreeActivity.TYPE_USE_AGREE,
                        "http://terms.example/static/app/term_service.html");
                break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag before checking keeps one offline tap from causing repeated checks on
        // later resumes.
        if (pendingUpdateCheck) {
            pendingUpdateCheck = false;
            checkUpgrade();
        }
    }

    /**
     * Makes the same decision as the update click but never sets the pending flag: with no new
     * version it does nothing, offline it shows a toast, and online it shows the dialog.
     */
    public void checkUpgrade() {
        if (CPApplication.getInstance()
                .getUpgradeInfoManager().hasNewVersion()) {
            if (NetworkUtils.isConnect(context)) {
                upgradeInfoManager.showUpdateDialog(CPAboutActivity.this);
            } else {
                showToast(getResources()
                        .getString(R.string.poi_no_netwrok));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
