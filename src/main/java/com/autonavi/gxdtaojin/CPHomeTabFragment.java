/*
 * Hosts a four-tab home screen: each bottom tab view is paired by position with one child
 * fragment, and selectPage swaps that fragment into the content area, clears the tab's red dot and
 * logs analytics. The running instance is kept in a static field so static helpers can reach its
 * views: the red-dot setters and the user-info or phone-verification prompt. On creation it also
 * requests the user's info, and onResult uses the reply to decide whether to queue that prompt.
 * The selected index survives recreation through the saved-instance bundle.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.TaskRecord.Controller.GTTaskRecordFragment;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity;
import com.autonavi.gxdtaojin.function.verifymobile.utils.VerifyMobileHelper;
import com.autonavi.gxdtaojin.model.CPUserInfoRequestModeManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CPHomeTabFragment extends NewBaseFragment {

    private static final String PAGE_INDEX_KEY = "pageIndex";

    /**
     * Set in onCreateView and cleared in onDestroy; static callers check it for null before
     * touching views.
     */
    public static CPHomeTabFragment mInstance = null;

    /**
     * Same order as tabViews, so the view at index i opens the fragment at index i: 0 map, 1
     * record, 2 find, 3 profile.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    private int currentIndex = 0;

    public Fragment mapFragment = new CPMainFragment();
    private Fragment findFragment = new CPFindFragment();
    private Fragment recordFragment = new GTTaskRecordFragment();
    private Fragment profileFragment = new CPMyProfileFragment();

    /**
     * Gives a click listener the tab index it was built for, so one listener class can serve every
     * tab.
     */
    public abstract class IndexedClickListener implements View.OnClickListener {

        public int tabIndex;

        public IndexedClickListener(int index) {
            tabIndex = index;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params come from the container.
        mContentView = inflater.inflate(R.layout.activity_home_tab, null);

        mInstance = this;

        initTabs(savedInstanceState);

        // The reply arrives through onResult, which may queue the prompt dialog.
        requireUserInfo();

        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mInstance = null;
        mContentView = null;

        if (mapFragment != null) {
            mapFragment = null;
        }
        if (recordFragment != null) {
            recordFragment = null;
        }
        if (findFragment != null) {
            findFragment = null;
        }
        if (profileFragment != null) {
            profileFragment = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (tabViews != null) {
            tabViews.clear();
            tabViews = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PAGE_INDEX_KEY, currentIndex);
    }

    /**
     * Clearing both lists first keeps them at four entries each if the view is built again for the
     * same fragment.
     */
    private void initTabs(Bundle savedInstanceState) {
        tabViews.clear();
        fragments.clear();

        tabViews.add(findViewById(R.id.tj));
        tabViews.add(findViewById(R.id.reward));
        tabViews.add(findViewById(R.id.find));
        tabViews.add(findViewById(R.id.my));

        fragments.add(mapFragment);
        fragments.add(recordFragment);
        fragments.add(findFragment);
        fragments.add(profileFragment);

        // Restores the index written by onSaveInstanceState; on first creation currentIndex stays
        // 0, the map tab.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(PAGE_INDEX_KEY);
        }
        // Runs before listeners are attached, so the initial selection is not logged as a tab
        // click.
        selectPage(currentIndex);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(new TabClickListener(this, i));
        }
    }

    public void selectPage(int toIndex) {
        selectPage(toIndex, null);
    }

    /**
     * Red-dot clearing and analytics run even when the tab is already selected; only the fragment
     * swap is skipped in that case. Index 3 takes the default branch, so it logs nothing here and
     * keeps its red dot. Indexes outside 0 to 3 throw when tabViews is read.
     */
    public void selectPage(int toIndex, Bundle bundle) {
        currentIndex = toIndex;
        switch (toIndex) {
            case 0:
                showMapRedDot(false);
                break;
            case 1:
                MobclickAgent.onEvent(getContext(), "TJ44_RECORD_CLICK");
                showRewardRedDot(false);
                break;
            case 2:
                MobclickAgent.onEvent(getContext(), "TJ64_DISCOVERY");
                showFindRedDot(false);
                break;
            default:
                break;
        }
        // Tapping the current tab again returns here, so its fragment is not replaced or reset.
        if (tabViews.get(toIndex).isSelected()) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == toIndex) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
        Fragment fragment = fragments.get(toIndex);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Arguments are set only when a bundle is given, so a plain selectPage keeps whatever
        // arguments the fragment already has.
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        fragmentTransaction.replace(R.id.fragment, fragment);
        // A fragment not yet added has no settled state, so the commit may drop state. Once added,
        // commitNow applies the swap at once; if it throws IllegalStateException, for example
        // after state has been saved, the same transaction is committed allowing state loss.
        if (!isAdded()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            try {
                fragmentTransaction.commitNow();
            }
            catch (IllegalStateException e) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    public class TabClickListener extends IndexedClickListener {

        private final CPHomeTabFragment owner;

        public TabClickListener(CPHomeTabFragment owner, int index) {
            super(index);

            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.selectPage(tabIndex);

            // Reports the tab as 1 to 4 rather than its zero-based index.
            MobclickAgent.onEvent(owner.getActivity(),
                    "TJ20_NAVI_CLICK",
                    String.valueOf(tabIndex + 1));
        }
    }

    public static void showMapRedDot(boolean isShow) {
        setRedDotVisible(isShow, R.id.mIvMapDot);
    }

    public static void showRewardRedDot(boolean isShow) {
        setRedDotVisible(isShow, R.id.mIvRewardDot);
    }

    public static void showFindRedDot(boolean isShow) {
        setRedDotVisible(isShow, R.id.mIvFindDot);
    }

    public static void showMyRedDot(boolean isShow) {
        setRedDotVisible(isShow, R.id.mIvMyDot);
    }

    /**
     * Callers on any thread may use this. Off the main thread the change is posted to the main
     * looper, and mInstance is checked again inside the Runnable because onDestroy may clear it
     * before the post runs.
     */
    private static void setRedDotVisible(final boolean isShow, final int resId) {
        if (null == mInstance) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            mInstance.findViewById(resId).setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (null == mInstance) {
                        return;
                    }
                    mInstance.findViewById(resId).setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public void requireUserInfo() {
        // Passes the fragment's handler and a fresh id from nextId, tying the reply to this
        // fragment.
        CPUserInfoRequestModeManager.UserInfoRequestTask task = new CPUserInfoRequestModeManager.UserInfoRequestTask(CPModelTypeDefine.AUTONAVI_GET_USER_INFO,
                1,
                20,
                -1L,
                handler,
                nextId(),
                GlobalCacheKt.getUserInfo().mUserId);
        RequestDataEngine.getInstance().RequestData(task);
    }

    @Override
    public boolean onResult(int nType, Object result) {
        ModelManagerBase.ReqInfoTaskBase reqInfoTaskBase = (ModelManagerBase.ReqInfoTaskBase) result;

        if (reqInfoTaskBase.getModelManagerType() == CPModelTypeDefine.AUTONAVI_GET_USER_INFO) {
            // Set before the check below, so the data condition there always holds on this path.
            UserInfoPrefHelper.sHasData = true;

            // The prompt is considered only when the remote config flag equals 1. sHasShown then
            // limits it to one showing until something resets it.
            if (GTClientConfigModel.globalConfigModel().info_hint_flag == 1) {
                // 如果开关打开 & 还没显示过弹窗 & 有Data & Resumed，就显示弹窗
                if (!UserInfoPrefHelper.sHasShown && UserInfoPrefHelper.sHasData
                        && UserInfoPrefHelper.sOnResumed) {
                    tryShowDialog(getActivity());
                    UserInfoPrefHelper.sHasShown = true;
                }
            }
        }
        return true;
    }

    /**
     * Shows nothing unless the cached user id matches the stored one. If info is verified and the
     * phone is either checked or not required, it returns. Otherwise shouldShowUserInfoDialog
     * decides. For example, info verified, phone unchecked and the phone check required leads to
     * that call; if it returns true, the phone-verification dialog is queued.
     */
    public static void tryShowDialog(final Activity activity)
    {
        if (!UserInfoManager.getInstance().getUserInfoId().equals(UserInfoPrefHelper.getUserId()))
            return;

        boolean isVerifyInfo = UserInfoPrefHelper.isInfoVerify();
        boolean hasVerifyMobile = UserInfoPrefHelper.hasPhoneNumChecked();

        if (!(isVerifyInfo && (hasVerifyMobile || !VerifyMobileHelper.shouldShowPhoneVerifyDialog())))
        {
            if (!UserInfoPrefHelper.shouldShowUserInfoDialog())
            {
                return;
            }
        }
        else
        {
            return;
        }

        final CPCommonDialog dialog = new CPCommonDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.prepareCustomTwoBtnDialog(
                "",
                UserInfoPrefHelper.isInfoVerify() ? "快来验证手机号~高阶任务及时推送":"奖励到啦~速去\"我的\"页面填写资料",
                !isVerifyInfo ? "去填写":"去校验",
                "晚点再说",
                new CPCommonDialog.OnDialogButtonsPressedListener()
                {
                    @Override
                    public void onNegativeButtonPressed()
                    {
                        MobclickAgent.onEvent(activity, !UserInfoPrefHelper.isInfoVerify() ? "":"TJ30_MINING_FILLINFO_PHONENUMBERVERIFY_CLICK");
                        //取消
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveButtonPressed()
                    {
                        //填写个人信息，跳转到我的信息界面
                        if (UserInfoPrefHelper.isInfoVerify())
                        {
                            MobclickAgent.onEvent(activity, "TJ30_MINING_FILLINFO_PHONENUMBERVERIFY_CLICK", String.valueOf(1));
                            VerifyMobileActivity.launch(activity, UserInfoPrefHelper.getMobileNum(),
                                    UserInfoPrefHelper.hasPhoneNumChecked(), -1);
                        }
                        else
                        {
                            MobclickAgent.onEvent(activity, "TJ30_MINING_FILLINFO_CLICK", String.valueOf(1));
                            GTProfileInfoActivity.start(activity);
                            // Also switches the home screen to tab 3, the profile tab, if the host
                            // fragment still exists.
                            if (CPHomeTabFragment.mInstance != null)
                                CPHomeTabFragment.mInstance.selectPage(3);
                            MobclickAgent.onEvent(activity, "TJ30_MINING_FILLINFO_CLICK");
                        }
                        dialog.dismiss();
                    }
                });

        // The dialog is queued under a key naming its kind rather than shown directly, so showing
        // it is left to CPCommonDialog's queue.
        if (UserInfoPrefHelper.isInfoVerify())
        {
            CPCommonDialog.addToDialogQueue(dialog, "PhoneConfirmation");
        }
        else
        {
            CPCommonDialog.addToDialogQueue(dialog, "UserInfoEdit");
        }
    }
}
