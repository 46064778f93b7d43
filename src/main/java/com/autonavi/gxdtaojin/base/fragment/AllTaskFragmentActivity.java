/*
 * Hosts the all-task screen: onCreate stacks a map fragment under a task-list fragment picked by
 * the tab_name and kerbside_type extras, and intents delivered to onNewIntent can swap in any
 * PlugBaseFragment subclass named by class name. Fragments built by name are cached per class name
 * unless the intent opts out, so repeat requests reuse one instance. The activity enters
 * ActivityStackUtils on create and leaves it on destroy, and the back handler reads that stack to
 * choose between home, the agreement screen and the normal back.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.CPAllTaskFragment;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.alsavio.basic.utils.ActivityStackUtils;

import java.util.HashMap;

/**
 *
 * @name 支持Fragment插拔式布局，页面复用内存缓存必备
 */
public class AllTaskFragmentActivity extends PlugBaseActivity {

    /**
     * Static so any fragment can make itself the back handler without a reference to this
     * activity; when non-null it gets every back press first.
     */
    public static PlugBaseFragment backPressFragment; // 供Fragment使用，供点击back时更新上次Fragment,无需给activity不断设值

    // 动态配置控制Fragment切换
    public static final String AF_ROUTER_KEY_TARGET_FRAGMENT = "target_fragment";
    public static final String AF_ROUTER_KEY_DATA_KEY = "data_key";
    /**
     * When this boolean extra is true, showTargetFragment builds a fresh instance and leaves the
     * cache untouched.
     */
    public static final String AF_ROUTER_KEY_DONT_USE_CACHE = "不使用FragmentCache";

    /**
     * Keyed by fully qualified fragment class name; set to null in onDestroy, so it must not be
     * used after destruction.
     */
    private HashMap<String, PlugBaseFragment> fragmentCache = new HashMap<>(); // 缓存框架

    private String tabName;//tab标识


    /**
     * An intent without a class name, or whose class cannot be loaded, instantiated or cast, is
     * ignored after the stack trace is printed.
     */
    private void showTargetFragment(Intent intent) {
        if(intent == null) {
            return;
        }
        String targetCls = intent.getStringExtra(AF_ROUTER_KEY_TARGET_FRAGMENT);
        if(TextUtils.isEmpty(targetCls)) {
            return;
        }

        PlugBaseFragment fragment = null;
        boolean isUserCache = !intent.getBooleanExtra(AF_ROUTER_KEY_DONT_USE_CACHE, false);
        if (isUserCache) {
            fragment = fragmentCache.get(targetCls);
        }
        if(fragment == null) {
            try {
                // Needs a public no-argument constructor; any failure leaves fragment null, which
                // the check below catches.
                fragment = (PlugBaseFragment)Class.forName(targetCls).newInstance();
                if (isUserCache) {
                    fragmentCache.put(targetCls, fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(fragment == null) {
            return;
        }

        // Arguments change only when a bundle is supplied, so a cached fragment otherwise keeps
        // the bundle from its earlier request.
        Bundle data = intent.getBundleExtra(AF_ROUTER_KEY_DATA_KEY);
        if(data != null) {
            fragment.setArguments(data);
        }
        startFragment(fragment);
    }


    public static void launch(Context context, String tabName) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AllTaskFragmentActivity.class);
        intent.putExtra("tab_name",tabName);
        // A context that is not an Activity, such as the application, needs the new-task flag to
        // start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String tabName,String kerbsideType) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AllTaskFragmentActivity.class);
        intent.putExtra("tab_name",tabName);
        intent.putExtra("kerbside_type",kerbsideType);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void show(Context context) {
        context.startActivity(new Intent(context, AllTaskFragmentActivity.class));
    }

    @Override
    public void onBackPressed() {
        if(backPressFragment != null) {
            backPressFragment.onBackPressed();
        } else if (PlugBaseFragment.mCurrShowFragment != null && PlugBaseFragment.mCurrShowFragment.customBackPressed()) {
            PlugBaseFragment.mCurrShowFragment.onBackPressed();
        } else {
            // With nobody intercepting back, a logged-in user goes to the home screen only when no
            // home, login or agreement screen is on the app stack; otherwise the normal back runs,
            // with its exceptions printed rather than thrown.
            if (UserInfoManager.getInstance().checkLogin()) {
                if (!ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class) && !ActivityStackUtils.hasLoginPushedStack()
                        && !ActivityStackUtils.hasActivityPushedStack(CPAgreenmentActivity.class)) { // 整个app栈里无这个type页面时，才跳这个
                    startActivity(new Intent(this, HomeRootFragmentActivity.class));
                    finish();
                } else { // 否则走底层的回退，保证能兼容所有回退
                    try {
                        super.onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Logged-out users get the agreement screen instead, under the same rule that no
                // login or agreement screen is already stacked.
                if (!ActivityStackUtils.hasLoginPushedStack() && !ActivityStackUtils.hasActivityPushedStack(CPAgreenmentActivity.class)) { // 整个app栈里无这个type页面时，才跳这个
                    startActivity(new Intent(this, CPAgreenmentActivity.class));
                    finish();
                } else { // 否则走底层的回退，保证能兼容所有回退
                    try {
                        super.onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed so the fragment manager restores no fragments from saved state; the
        // transaction below rebuilds both layers.
        super.onCreate(null);
        tabName = getIntent().getStringExtra("tab_name");

         String kerbsideType=getIntent().getStringExtra("kerbside_type");

        if(savedInstanceState != null) {
            getSupportFragmentManager().popBackStack(null, 0);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_layer2, new SingleMapFragment(), null);
        // A missing or empty tab name falls back to the default tab label.
        transaction.replace(R.id.fl_layer, CPAllTaskFragment.newInstance(TextUtils.isEmpty(tabName)?"附近":tabName,kerbsideType), null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        ActivityStackUtils.pushStack(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackUtils.popStack(this);
        if(fragmentCache != null) {
            fragmentCache.clear();
            fragmentCache = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTargetFragment(intent);
    }
}
