/*
 * Base fragment for screens inside a PlugBaseActivity. It forwards start, finish and host-close
 * requests to that activity and does nothing under any other host. It also delivers results
 * between fragments. startFragmentForResult creates a Bundle with the request code and a random
 * resultKey, and gives that same object to the launched fragment as returnForResult. setResultData
 * writes into it, and when the launcher resumes it reads the Bundle, calls onFragmentResult once
 * and clears it. The static mCurrShowFragment and restoredResults are shared by all instances.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.AsyncTaskManager;
import unnamed.MapManager;
import unnamed.UtManager;

/**
 * 插件版本的Fragment超类
 *
 */
public class PlugBaseFragment extends Fragment {
    /**
     * Created lazily by getTaskController; use that method rather than this field.
     */
    public MapManager taskController;
    public Bundle returnForResult;
    public Bundle outForResult;
    /**
     * The fragment last resumed, i.e. the one the user sees; hosts ask it first about back presses.
     */
    public static PlugBaseFragment mCurrShowFragment;
    /**
     * A result bundle restored by one side of a launch, until the other side's copy is restored too.
     */
    private static final Map<String, Bundle> restoredResults = new HashMap<>();
    /**
     * The view a subclass returns from onCreateView, searched by findViewById.
     */
    public View mContentView;

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Returns null until a subclass sets mContentView.
     */
    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /**
     * Subclasses return true to handle back presses themselves in onBackPressed.
     */
    public boolean customBackPressed() {
        return false;
    }

    public void onBackPressed() {
        finishFragment();
    }

    /**
     * 结束当前Fragment，回到上一个Fragment
     */
    public void finishFragment() {
        // Does nothing when the host is not a PlugBaseActivity or is null.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof PlugBaseActivity) {
            ((PlugBaseActivity) fragmentActivity).finishFragment();
        }
    }

    public void startFragment(PlugBaseFragment fragment) {
        launchFragment(fragment);
    }

    public void startFragment(PlugBaseFragment fragment, int requestCode) {
        startFragmentForResult(fragment, requestCode);
    }

    public void showFragment(PlugBaseFragment fragment) {
        launchFragment(fragment);
    }

    /**
     * 结束承载当前Fragment的PlugBaseActivity，以返回上一界面
     */
    public void finishHost() {
        // Exceptions from closing the host are printed and swallowed.
        try {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof PlugBaseActivity) {
                ((PlugBaseActivity) fragmentActivity).closeHost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean interceptBackPressed() {
        return false;
    }

    /********
     * 启动Fragment相关的功能
     ********/

    /**
     * 需要结果的方式启动其它Fragment。
     *
     * @param launchFragment 需要显示的fragment
     * @param requestCode    请求Code
     */
    public void startFragmentForResult(PlugBaseFragment launchFragment, int requestCode) {
        // Each call replaces any pending outForResult, so only the latest request's result is
        // delivered.
        this.outForResult = new Bundle();
        outForResult.putInt("requestCode", requestCode);
        outForResult.putString("resultKey", UUID.randomUUID().toString());
        // Shared by reference: what the launched fragment writes is what this fragment reads in
        // onResume.
        launchFragment.returnForResult = this.outForResult;
        launchFragment(launchFragment);
    }

    /**
     * 需由Fragment的子可继承实现，收到另一个Fragment的回调结果
     *
     * @param requestCode    请求返回Code
     * @param isResultOK     是否返回正常
     * @param data           需返回的数据
     */
    protected void onFragmentResult(int requestCode, boolean isResultOK, Bundle data) {

    }

    /********
     * 设置和获取返回结果的相关功能
     ********/

    /**
     * 当前是由其他Fragment中通过
     * {@link #startFragmentForResult(PlugBaseFragment, int)}方式启动，可以使用当前方法
     * 设置结果数据
     *
     * @param isResultOK 是否返回正常
     * @param data       需返回的数据
     */
    public void setResultData(boolean isResultOK, Bundle data) {
        // Does nothing when this fragment was not started for a result. Repeated calls overwrite
        // the earlier values.
        if (returnForResult != null) {
            returnForResult.putBoolean("result", isResultOK);
            returnForResult.putBundle("data", data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both result bundles are restored so a pending result survives recreation. The launcher's
        // and the launched fragment's restored copies are made one object again by their key.
        if (savedInstanceState != null) {
            outForResult = sharedResult(savedInstanceState.getBundle("outForResult"));
            returnForResult = sharedResult(savedInstanceState.getBundle("returnForResult"));
        }
    }

    private static Bundle sharedResult(Bundle restored) {
        if (restored == null) {
            return null;
        }
        // Worked case: the launcher restores key K first and finds nothing, so its Bundle is
        // stored under K. The launched fragment then restores K, removes the stored Bundle and
        // uses it, so both sides hold one object again.
        Bundle first = restoredResults.remove(restored.getString("resultKey"));
        if (first == null) {
            restoredResults.put(restored.getString("resultKey"), restored);
            return restored;
        }
        return first;
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can rebuild the result link after recreation.
        outState.putBundle("outForResult", outForResult);
        outState.putBundle("returnForResult", returnForResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if no other fragment has become current since.
        if (mCurrShowFragment == this) {
            mCurrShowFragment = null;
        }
        // getTaskController makes a new manager if none exists, so destroy always has a target.
        getTaskController().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        UtManager.pageDisAppearFragment(this);
    }

    @Override
    public void onResume() {
        // Worked case: when the launched fragment never called setResultData, getBoolean yields
        // false and data is null. The result is delivered before super.onResume, and clearing it
        // prevents a second delivery.
        if (outForResult != null) {
            onFragmentResult(outForResult.getInt("requestCode"), outForResult.getBoolean("result"),
                    outForResult.getBundle("data"));
            outForResult = null;
        }
        super.onResume();
        mCurrShowFragment = this;
        UtManager.updateFragmentPage(this, getClass().getSimpleName());
    }

    public MapManager getTaskController() {
        // A destroyed manager is replaced, so the controller works again after onDestroy.
        if (taskController == null || taskController.isDestroyed()) {
            taskController = new AsyncTaskManager();
        }
        return taskController;
    }

    public void goBack() {
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // Goes through the activity's back handling rather than finishFragment.
            fragmentActivity.onBackPressed();
        }
    }

    /**
     * 启动下一个Fragment
     *
     * @param fragment
     */
    public void launchFragment(PlugBaseFragment fragment) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof PlugBaseActivity) {
            ((PlugBaseActivity) fragmentActivity).showFragment(fragment);
        }
    }

}
