/*
 * Runs the app's home screen: a four-page ViewPager2 that only the tab views can switch, plus
 * start-up work such as a repeating config refresh, a user-info request and a one-time report of
 * the first location fix. onCreate builds the views, applies any page requested in the intent,
 * then calls initManagers. onDestroy undoes the listener, holder, timer and attachment
 * registrations made at start-up. Each tab view gets a TabClickListener that calls back into
 * selectTab, which moves the pager, marks the chosen tab view selected and clears the others. A
 * back press exits only when it comes within two seconds of the previous one; the exit resets
 * shared config values, stops location and kills the process.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseActivity;
import com.autonavi.gxdtaojin.function.attachments.main.MainAttachmentsManager;
import com.autonavi.gxdtaojin.model.CPUserInfoRequestModeManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.PositionUploadUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import unnamed.ImmersiveBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityHolder;
import unnamed.AppContextHolder;
import unnamed.ConfigDataManager;
import unnamed.DeviceInfoUtils;
import unnamed.HomeDialogManager;
import unnamed.LocationDispatcher;
import unnamed.LocationReporter2;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.NewUserGuideHelper;
import unnamed.PermissionHelper;
import unnamed.TokenManager;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.UtManager;

/*
 * 底部tab页面
 */
@Route(path = "/app/HomeRootFragmentActivity")
public class HomeRootFragmentActivity extends PlugBaseActivity implements LocationDispatcher.LocationListener2 {

    public static final String TAG = "HomeRootFragmentActivity";

	/**
	 * Holds a page index from 0 to 3; onCreate and onNewIntent ignore any value outside that
	 * range, including the default of -1 used when the extra is missing.
	 */
	public static final String EXTRA_SELECT_PAGE_INDEX = "select_page_index";

	/**
	 * startConfigTimer creates these and cancelTimers clears them, so a non-null timer means a
	 * refresh schedule is still running.
	 */
	public Timer m_timerGetConfig;
	public TimerTask m_taskGetConfig;

    /**
     * Time in milliseconds of the last press that showed the exit hint; starting at 0 makes the
     * first press always show the hint, because the gap is far above 2000.
     */
    public long lastBackPressTime = 0L;

    public ViewPager2 viewPager;
    public HomeFragmentAdapter adapter;

    public View taskButton; // 领任务 按钮
    public View taskIconLabel; // amap取点 图标+文本

    public List<View> tabViews = new ArrayList<>();

    public MainAttachmentsManager attachments = new MainAttachmentsManager();

    /**
     * Cleared by the first non-null location, so only that one fix leads to an immediate report.
     */
    public boolean firstLocationPending = true; //是否处于第一次定位过程中（等待定位结果）


    public static void switchPage(final HomeRootFragmentActivity mContext, int pageIndex) {
        mContext.selectTab(pageIndex);
    }

	/**
	 * A null context is ignored. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android
	 * requires when starting an activity outside an activity task. If a running instance receives
	 * this intent, onNewIntent applies the page.
	 */
	public static void startWithPage(Context context, int selectPage) {
		if (context == null) {
			return;
		}
		
		Intent intent = new Intent(context, HomeRootFragmentActivity.class);
		intent.putExtra(EXTRA_SELECT_PAGE_INDEX, selectPage);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
    
    /**
     * Sets no page extra, so the activity opens on tab 0. Unlike startWithPage it adds no
     * FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeRootFragmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 重载此方法，是否开启滑动返回
     */
    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Nulls each field after cancelling it, so the method can run more than once, for example from
     * onDestroy after an earlier cancel.
     */
    public final void cancelTimers() {
        if(m_timerGetConfig != null) {
            m_timerGetConfig.cancel();
            m_timerGetConfig = null;
        }
        if(m_taskGetConfig != null) {
            m_taskGetConfig.cancel();
            m_taskGetConfig = null;
        }
    }

    /**
     * Runs on the Timer's own background thread, not the main thread. Each tick does nothing until
     * a user id exists and the SDK reports ready, so early ticks are skipped and the check repeats
     * on the next period.
     */
    public class ConfigRefreshTask extends TimerTask {

        @Override
        public void run() {

            if( !UserInfoManager.getInstance().hasUserId()) {
                //尚未登录时不做处理
            } else {
                //已登录
                if(DeviceInfoUtils.isSdkReady()) {
                    Logger6.debug(TAG, "CPApplication getconfig.........");

                    // The static manager may not be set yet; in that case this tick is skipped.
                    if (null != CPApplication.mConfigDataManager) {
                        CPApplication.mConfigDataManager.fetchDefaultConfig();
                    }
                }
            }
        }
    }

    /**
     * 获取任务栏的height
     */
    public int getTaskTabHeight() {
        // Measures the first tab view (tj); it returns 0 if called before layout has given that
        // view a size.
        return findViewById(R.id.tj).getHeight();
    }

    /**
     * Each registration made here has a matching undo in onDestroy: the location listener,
     * ActivityHolder.add and the config timer.
     */
    public final void initManagers() {

        LocationDispatcher.getInstance().addListener(this);

        TokenManager.getInstance(this).init();

        // 状态栏设置为白底黑字
        ImmersiveBarHelper.setLightStatusBar(this);

        //初始化自定义dialog队列
        CPCommonDialog.resumeQueue();
        //设置全局上下文环境
        AppContextHolder.init();
        ActivityHolder.add(this);

        // ConfigDataManager.modifyTimeout is used as the period in milliseconds, and the first
        // refresh runs at once.
        startConfigTimer(ConfigDataManager.modifyTimeout);// 启动定时器

        //检查UT上报状态
        PositionUploadUtil.getInstance().start();

        //启动应用事件上报逻辑
        UtManager.skipPage(this);

        initConfigData();

        // 请求用户信息
        requestUserInfo();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.view_pager);

        // The order in which views are added sets the page index: tj is 0, reward 1, find 2, my 3.
        // selectTab's cases and each TabClickListener's index depend on this order.
        tabViews.clear();
        tabViews.add(findViewById(R.id.tj));
        tabViews.add(findViewById(R.id.reward));
        tabViews.add(findViewById(R.id.find));
        tabViews.add(findViewById(R.id.my));

        for (int i = 0; i < tabViews.size(); ++i) {
            View tabView = tabViews.get(i);
            tabView.setOnClickListener(new TabClickListener(this, i));
        }

        adapter = new HomeFragmentAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(false); // 禁用滑动切换页面的功能
        // With four pages, a limit of 3 keeps every page alive whichever one is current, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3); // 保持viewPager内部的fragment不被销毁
        // 禁用 FragmentStateAdapter 中的 save and restore fragment
        viewPager.setSaveEnabled(false);

        // Starts on tab 0; onCreate may then switch to the page named in the intent.
        selectTab(0);
    }

    /**
     * 请求用户信息。
     */
    public void requestUserInfo() {
        CPUserInfoRequestModeManager.UserInfoRequestTask getData = new CPUserInfoRequestModeManager.UserInfoRequestTask(CPModelTypeDefine.AUTONAVI_GET_USER_INFO, 1, 20, -1L, null, 1,
            UserInfoManager.getInstance().getUserInfoId());
        RequestDataEngine.getInstance().RequestData(getData);
    }

    /**
     * Callers must pass 0 to 3. Any other value falls to the default case, leaves the pager alone,
     * and then tabViews.get throws IndexOutOfBoundsException; that is why onCreate and onNewIntent
     * check the range first. The pager jumps with no scroll animation.
     */
    public final void selectTab(int selectPage) {
        switch (selectPage) {
            case 0: //任务
                viewPager.setCurrentItem(0, false);
                break;
            case 1: //奖励
                viewPager.setCurrentItem(1, false);
                break;
            case 2: //发现
                viewPager.setCurrentItem(2, false);
                break;
            case 3: //我的
                viewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }

        View selectedTabView = tabViews.get(selectPage);
        // The pager has already moved by this point; the early return only skips marking the tab
        // views again.
        if (selectedTabView.isSelected()) {
            return; //已经选中了
        }
        for (int i = 0; i < tabViews.size(); ++i) {
            if (i == selectPage) { //选中到
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * 设置新手引导中，关联的2个view
     */
    public void setTaskViews(View taskButton, View taskIconLabel) {
        // A null argument keeps the view stored earlier, so the two views may arrive in separate
        // calls. For example, a call with (button, null) stores only the button, and a later call
        // with (null, label) completes the pair and shows the guide. Every call after that also
        // reaches showNewUserGuide, because both fields stay set.
        if (taskButton != null) {
            this.taskButton = taskButton;
        }
        if (taskIconLabel != null) {
            this.taskIconLabel = taskIconLabel;
        }

        if (this.taskIconLabel != null && this.taskButton != null) {
            NewUserGuideHelper.showNewUserGuide(
                    this,
                    viewPager,
                    this.taskButton,
                    findViewById(R.id.tvReward),
                    this.taskIconLabel,
                    findViewById(R.id.tvMy));
        }
    }

    public void startConfigTimer(int modifyTimeout) {
        // true makes the Timer thread a daemon, so it does not keep the process alive.
        // Timer.schedule throws IllegalArgumentException if the period is 0 or less. Call
        // cancelTimers before calling this again, because the fields are overwritten.
        m_timerGetConfig = new Timer(true);
        m_taskGetConfig = new ConfigRefreshTask();
        m_timerGetConfig.schedule(m_taskGetConfig, 0, modifyTimeout);
    }

    /**
     *功能描述:读取配置信息
     *
     */
    public final void initConfigData() {
        ConfigDataManager.requestConfig(null);
    }

    @Override
    public void onBackPressed() {
        // Example: the first press at 10000 ms differs from 0 by more than 2000, so it shows the
        // hint and stores 10000. A press at 11500 is only 1500 later and exits. A press at 13000
        // instead would show the hint again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次返回键退出程序");
            lastBackPressTime = currentTime;
            return;
        }

        // 清除之前打开的所有页面
        ActivityHolder.finishAll();

        ConfigDataManager.mineCategory = ConstDefine.CategoryEnum.CATEGORY_1; // 恢复默认值
        ConfigDataManager.showPoiPreview = true; // 恢复默认值
        ConfigDataManager.showTips = true; // 恢复默认值
        ConfigDataManager.poiPreviewShowType = ConstDefine.PoiPreviewShowType.NUMBER; // 恢复默认值

        // 停止定位
        LocationSourceManager.getInstance().stopLocation();
        PositionUploadUtil.getInstance().stop();

        System.exit(0);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes null to super instead of the saved bundle, so no saved state is handed to the
		// superclass on recreation.
		super.onCreate(null);
		Logger6.debug(TAG, "onCreate");

        setContentView(R.layout.activity_home_tab);
        // initViews must run before selectTab, because it sets viewPager and fills tabViews.
        initViews();
        // -1 means no page was requested; the range check keeps selectTab within 0 to 3.
        int selectPage = getIntent().getIntExtra(EXTRA_SELECT_PAGE_INDEX, -1);
        if (selectPage > -1 && selectPage < 4) {
            selectTab(selectPage);
        }
        initManagers();
        // This is the toolbox location manager, a separate class from the
        // unnamed.LocationSourceManager that onBackPressed stops.
        com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager.getInstance().checkLocation();
        // The attachment registered here is removed in onDestroy.
        attachments.add(this);
        attachments.fire();
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        Logger6.debug(TAG, "onDestroy");
        // Undoes the registrations made in initManagers and onCreate.
        LocationDispatcher.getInstance().removeListener(this);
        ActivityHolder.remove(this);
        cancelTimers();
        attachments.remove(this);
    }

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

        Logger6.debug(TAG, "onNewIntent");
		// A null intent, or a page outside 0 to 3, leaves the current tab as it is.
		if (intent == null) {
			return;
		}
		
		int selectPage = intent.getIntExtra(EXTRA_SELECT_PAGE_INDEX, -1);
        Logger6.debug(TAG, "onNewIntent selectPage:" + selectPage);
		if (selectPage <= -1 || selectPage >= 4) {
			return;
		}
		
		selectTab(selectPage);
	}

	@Override
	public void onResume() {
		super.onResume();
        Logger6.debug(TAG, "onResume");
    }
	
	@Override
	public void onStop() {
		super.onStop();
        Logger6.debug(TAG, "onStop");

        // Called on every stop, including when another activity covers this one.
        HomeDialogManager.getInstance().detachMainPage();
	}

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location leaves firstLocationPending set, so the next non-null fix still counts
        // as the first one.
        if (aMapLocation == null) return;

        if (firstLocationPending) {
            //第一次定位成功后，立即进行一次上传
            firstLocationPending = false;
            if (PermissionHelper.Companion.isLocationGranted(this)) {
                LocationReporter2.reportLocation(this, aMapLocation);
            }
        }
    }

    /**
     * Timeouts from LocationDispatcher are received but not acted on here.
     */
    @Override public void onTimeout() {

    }

    /*================== tab栏 点击事件 ==================*/
    public abstract class TabClickListenerBase implements View.OnClickListener {
        public int tabIndex;

        public TabClickListenerBase(int tabIndex) {
            this.tabIndex = tabIndex;
        }
    }

}
