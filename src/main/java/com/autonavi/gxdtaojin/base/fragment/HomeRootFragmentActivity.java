/*
 * Hosts the app's main screen: onCreate starts push, device, Wi-Fi picture and position-upload
 * services, puts the home tab fragment on the back stack, registers for location updates and
 * starts a repeating timer that refetches configuration. routeAF encodes a fragment class name, a
 * cache flag and an optional bundle into an intent; when that intent reaches onNewIntent,
 * showTargetFragment builds or reuses the fragment. With only the home entry left, back needs a
 * second press within two seconds, then resets shared category settings, stops location and
 * position upload and exits the process. onDestroy undoes the observer, stack, timer and cache
 * setup.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils;
import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.SendSns;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.DeviceInfo;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.function.main.tasks.GTMainTaskBizLogic;
import com.autonavi.gxdtaojin.function.main.tasks.road.data.model.PathRouteInfoModel;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.PositionUploadUtil;
import com.autonavi.gxdtaojin.ut.UtManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.ActivityStackUtils;
import com.alsavio.basic.utils.KxToast;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.ActivityLifecycleLogger;

/**
 * <p>Title: HomeRootFragmentActivity.java</p>
 * <p>Description: Plug in Fragment空间主页</p>
 */
@Route(path = "/app/HomeRootFragmentActivity")
public class HomeRootFragmentActivity extends PlugBaseActivity implements LocationSourceObserver.ILocationSourceObserver {
    public static final String TAG = "HomeRootFragmentActivity";

    /**
     * Static so fragments can claim back presses directly; when non-null it is asked before the
     * current fragment or the default pop.
     */
    public static PlugBaseFragment backPressFragment; // 供Fragment使用，供点击back时更新上次Fragment,无需给activity不断设值

    // 动态配置控制Fragment切换
    public static final String AF_ROUTER_KEY_TARGET_FRAGMENT = "target_fragment";
    public static final String AF_ROUTER_KEY_DATA_KEY = "data_key";
    /**
     * When this boolean extra is true, showTargetFragment builds a new fragment and does not cache
     * it.
     */
    public static final String AF_ROUTER_KEY_DONT_USE_CACHE = "不使用FragmentCache";

    /**
     * Keyed by fully qualified fragment class name; cleared and set to null in onDestroy.
     */
    private HashMap<String, PlugBaseFragment> fragmentCache = new HashMap<>(); // 缓存框架

    private Toast toast;

    /**
     * Kept so onDestroy can cancel the config refresh; each startTimerTask call overwrites it.
     */
    private Timer mConfigTimer;

    /**
     * Time of the last back press that showed the exit hint; starts at 0, so the first press
     * always shows the hint.
     */
    public long mFirstTime;

    /**
     * Ignores a null intent, a missing class name, or a class that cannot be loaded, instantiated
     * or cast to PlugBaseFragment.
     */
    private void showTargetFragment(Intent intent) {
        if (intent == null) {
            return;
        }
        String targetCls = intent.getStringExtra(AF_ROUTER_KEY_TARGET_FRAGMENT);
        if (TextUtils.isEmpty(targetCls)) {
            return;
        }

        PlugBaseFragment fragment = null;
        boolean isUserCache = !intent.getBooleanExtra(AF_ROUTER_KEY_DONT_USE_CACHE, false);
        if (isUserCache) {
            fragment = fragmentCache.get(targetCls);
        }
        if (fragment == null) {
            try {
                // Requires a public no-argument constructor; a failure leaves fragment null and
                // the method returns below.
                fragment = (PlugBaseFragment) Class.forName(targetCls).newInstance();
                if (isUserCache) {
                    fragmentCache.put(targetCls, fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fragment == null) {
            return;
        }


        // A cached fragment keeps its earlier arguments when this request carries no bundle.
        Bundle data = intent.getBundleExtra(AF_ROUTER_KEY_DATA_KEY);
        if (data != null) {
            fragment.setArguments(data);
        }
        startFragment(fragment);
    }

    /**
     * 开启空间主页面
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeRootFragmentActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Cache-using form of routeAF; extra bundles after the first are dropped there.
     */
    public static void routeAF(Context context, String targetFragmentName, Bundle... data) {
        routeAF(context, targetFragmentName, true, data);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, HomeRootFragmentActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A close result from the real-name notice screen pops the top fragment; other results or
        // a null intent change nothing.
        if (requestCode == RealNameNoticeActivity.REQUEST_CODE_NOTICE) {
            if (data != null) {
                boolean isClose = data.getBooleanExtra("isClose", false);
                if (isClose) {
                    getSupportFragmentManager().popBackStack();
                }
            }

        }


    }

    @Override
    public void onBackPressed() {
        // One entry means only the home tab added in onCreate is left. Example: presses at 10000
        // and 11500 ms differ by 1500, not over 2000, so the second exits; at 10000 and 12500 they
        // differ by 2500, so the hint shows again and 12500 becomes the new base.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - mFirstTime > 2000) {
                KxToast.show("再按一次返回键退出程序");
                mFirstTime = secondTime;
                return;
            } else {
                ActivityStackUtils.clearStack();
                // Category and preview settings held statically in ConfigDataManager are reset
                // before the process ends.
                ConfigDataManager.mCategory = ConstDefine.CategoryEnum.CATEGORY_1;
                ConfigDataManager.mCategoryHasCheck = true;
                ConfigDataManager.mCategoryNoCheck = true;
                ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;

                LocationSourceManager.getInstance().stopLocation();
                PositionUploadUtil.getInstance().stop();

                // Ends the whole process, so the return below is never reached.
                System.exit(0);
                return;
            }
        }

        // With more than one entry, a registered back handler wins, then a current fragment that
        // claims custom handling, then the default back-stack pop.
        if (backPressFragment != null) {
            backPressFragment.onBackPressed();
        } else if (PlugBaseFragment.mCurrShowFragment != null && PlugBaseFragment.mCurrShowFragment.customBackPressed()) {
            PlugBaseFragment.mCurrShowFragment.onBackPressed();
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed so no fragments are restored from saved state; the home tab is re-added
        // below.
        super.onCreate(null);
        // Paired with unRegistorObserver in onDestroy; between the two, location callbacks reach
        // onLocationChanged.
        LocationSourceObserver.getInstance().registorObserver(this);

        // 推送设置userId
        PushInfo.setPushUserID(UserInfoManager.getInstance().getUserInfoId(), this);
        DeviceInfo.getInstance(this).setStartTime();
        GlobalCacheKt.getUserInfo().mMemberId = UserInfoManager.getInstance().getTaoBaoTbid();
        StatusBarUtils.setTranslucentStatusBar(this);

        CPCommonDialog.clearDialogQueue();

        PictureWifiManager.getInstance().start();

        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStack(null, 0);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_layer, new CPHomeTabFragment(), null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        ActivityStackUtils.pushStack(this);

        // The timer fires immediately and then every configTime milliseconds.
        startTimerTask(ConfigDataManager.configTime);
        PositionUploadUtil.getInstance().start();

        UtManager.skipPage(this);
        requestOpenTasks();
    }

    private void requestOpenTasks() {
        ConfigDataManager.requestDiscoverOpenTask(new GTMainTaskBizLogic.OnRequestAllTaskBack<PathRouteInfoModel>() {
            @Override
            public void onSuccess(PathRouteInfoModel model) {
            }

            @Override
            public void onFailed(String errMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate set up: location observer, stack entry, timer and fragment cache.
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        ActivityStackUtils.popStack(this);
        if (mConfigTimer != null) {
            mConfigTimer.cancel();
            mConfigTimer = null;
        }
        if (fragmentCache != null) {
            fragmentCache.clear();
            fragmentCache = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTargetFragment(intent);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Sets the shared background flag from ActivityLifecycleLogger at the moment this activity
        // stops.
        if (!ActivityLifecycleLogger.isForeground()) {
            CPConst.mIsBackground = true;
        } else {
            CPConst.mIsBackground = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reuses one Toast, changing its text and duration, instead of creating a new one on each
     * call.
     */
    public void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 开启定时器
     *
     * @param time 任务执行间隔时间
     */
    public void startTimerTask(int time) {
        // A daemon timer, so its thread does not keep the JVM alive on its own.
        Timer timer = new Timer(true);
        mConfigTimer = timer;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // 定时获取配置
                if (UserInfoManager.getInstance().checkLogin() && DeviceInfoUtils.canGetPrivacyData()) {
                    KXLog.d(TAG, "CPApplication getconfig.........");
                    unnamed.ConfigDataManager configDataManager = CPApplication.mConfigDataManager;
                    if (configDataManager != null) {
                        configDataManager.fetchDefaultConfig();
                    }
                }
            }
        };

        // Zero delay makes the first fetch immediate; Timer.schedule throws
        // IllegalArgumentException unless time is positive.
        timer.schedule(timerTask, 0, time);
    }


    /**
     * Only a false isUseCache writes the don't-use-cache extra; data[0] becomes the fragment's
     * arguments and later bundles are dropped.
     */
    public static void routeAF(Context context, String targetFragmentName, boolean isUseCache, Bundle... data) {
        Intent intent = new Intent(context, HomeRootFragmentActivity.class);
        intent.putExtra(AF_ROUTER_KEY_TARGET_FRAGMENT, targetFragmentName);
        if (!isUseCache) {
            intent.putExtra(AF_ROUTER_KEY_DONT_USE_CACHE, true);
        }
        if (data != null && data.length > 0) {
            intent.putExtra(AF_ROUTER_KEY_DATA_KEY, data[0]);
        }
        context.startActivity(intent);
    }

    /**
     * Cleared by the first non-null location, so only that fix is considered for sending device
     * data, and only if location permissions are granted at that moment.
     */
    private boolean locationPending = true;

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (aLocation == null)
            return;
        if (locationPending) {
            locationPending = false;
            if (PermissionCheckUtil.Companion.checkLocationPermissions(this)) {
                SendSns.sendDeviceDataToSNS(CPApplication.getmContext(), aLocation);
            }
        }


    }

    @Override
    public void onLocationTimeOut() {

    }

    @Override
    public boolean checkIllegal() {
        return false;
    }

    @Override
    public boolean shouldCheckLocationPermission() {
        return false;
    }
}
