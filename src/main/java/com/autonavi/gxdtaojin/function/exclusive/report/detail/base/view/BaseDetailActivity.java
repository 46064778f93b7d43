/*
 * Base screen for a report detail. The static start method picks the captain or member screen and
 * packs the task id, city name and task type into the Intent, and the getters read them back.
 * onCreate inflates the subclass layout, styles the status bar, then calls the toolbar, views,
 * content and view-model hooks in that fixed order.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view.CaptainDetailActivity;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.member.view.MemberDetailActivity;
import com.alsavio.basic.utils.StatusBarUtils;

public abstract class BaseDetailActivity extends AppCompatActivity {

    /**
     * These are the Intent extra keys. start writes with them and the getters read with them, so
     * changing one key breaks both sides.
     */
    public static final String TASK_ID_EXTRA = "taskID";

    public static final String CITY_NAME_EXTRA = "城市名称";

    public static final String TASK_TYPE_EXTRA = "任务类型";
    //============================= Public API ====================================================

    public static void start(Activity activity, String taskID, boolean isCaptain, String cityName, String taskType) {
        Intent proxyIntent;
        // The flag alone picks the screen class, and both classes receive the same three extras.
        if (isCaptain) {
            proxyIntent = new Intent(activity, CaptainDetailActivity.class);
        } else {
            proxyIntent = new Intent(activity, MemberDetailActivity.class);
        }
        proxyIntent.putExtra(TASK_ID_EXTRA, taskID);
        proxyIntent.putExtra(CITY_NAME_EXTRA, cityName);
        proxyIntent.putExtra(TASK_TYPE_EXTRA, taskType);
        activity.startActivity(proxyIntent);
    }

    public String getReportTaskId(){
        // Returns null when the screen was started without this extra, for example when it was not
        // opened through start.
        return getIntent().getStringExtra(TASK_ID_EXTRA);
    }

    public String getCityName(){
        return getIntent().getStringExtra(CITY_NAME_EXTRA);
    }

    public String getTaskType(){
        return getIntent().getStringExtra(TASK_TYPE_EXTRA);
    }

    //============================= View Life Cycle Handlers ======================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and initViews, because both look up views by
        // id in it.
        setContentView(getLayoutId());
        StatusBarUtils.setStatusBarBackground(this);
        initToolbar();
        // Subclasses rely on this order: their views and content are set up before initViewModel,
        // which may request data whose callback touches them.
        initViews();
        initContent();
        initViewModel();
    }

    //============================= Inner Logic ===================================================

    public void initToolbar() {
        // The toolbar id must exist in the layout, or the listener line below throws.
        Toolbar toolbar = findViewById(getToolbarId());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getToolbarTitle());
        // The up arrow acts like the back key.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view){
        onBackPressed();
    }

    /** 初始化 ViewModel */
    public abstract void initViewModel();

    /** 初始化 Views */
    public abstract void initViews();

    /** 初始化内容 */
    public abstract void initContent();

    /** 获取 ToolBar 的 ResId */
    public abstract int getToolbarId();

    /** 获取 ToolBar 的 Title */
    public abstract String getToolbarTitle();

    /** 获取 xml 的 ResId */
    public abstract int getLayoutId();
}
