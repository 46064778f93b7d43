/*
 * Shows nearby tasks on a map page and forwards user actions to a presenter built by
 * createPresent. onCreate reads a kerbside type argument and seeds the shared
 * KerbsideFilterDataSource selection with it. While the view exists, widgets are bound and a local
 * receiver for "map_need_refresh" is registered. That broadcast, the refresh button, a filter
 * choice and a successful road report each call the presenter's requestData. Presenter callbacks
 * come back through the IView methods, which open road, road-package or area-package pages and
 * show toasts.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.fragment.MVPViewPagerFragment;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.filter.GTFilterItem;
import com.autonavi.gxdtaojin.function.main.filter.GTFilterWindow;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterDataSource;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskFragment;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.drew.lang.annotations.Nullable;
import com.alsavio.basic.utils.KxToast;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;

public class NearbyTaskFragment extends MVPViewPagerFragment<IGTMainTaskContract.IView, IGTMainTaskContract.IPresenter>
        implements IGTMainTaskContract.IView  {

    private static final String logTag = "GTMainTaskFragment";
    private Unbinder unbinder;

    // 道路任务，报告成功的key，如果在详情页报告成功退出返回，需要刷新地图
    private static final String roadReportSuccKey = "road_report_succ";
    /**
     * Passed to startFragmentForResult in accessRoadDetailPage and matched again in
     * onFragmentResult to recognise the road detail page returning.
     */
    private static final int requestCodeRoadDetail = 1004;

    /**
     * These three map controls are handed to the presenter's initMapAssembler each time the page
     * becomes visible.
     */
    @BindView(R.id.main_task_btn_gps) public View mViewGps;
    @BindView(R.id.main_task_msv_scale) public View mViewScale;
    @BindView(R.id.main_task_btn_zoom_switch) public View mViewZoom;

    @BindView(R.id.main_task_btn_reward)
    public ImageView mFilterVipTaskView;

    @BindView(R.id.header_view)
    public View headView;

    @BindView(R.id.main_tasks_fl)
    public ConstraintLayout filterWindowContainer;

    /**
     * Built lazily on the first showFilterDialog call and then reused; onPause dismisses it if it
     * exists.
     */
    private GTFilterWindow filterWindow;
    /**
     * Filled from the "kerbside_type" argument in onCreate; stays null when there are no
     * arguments, and picks the filter window's starting tab.
     */
    private String kerbsideType;
    /**
     * Set only when registration runs with an attached activity; onDestroyView unregisters it only
     * when non-null.
     */
    private MapRefreshReceiver mapRefreshReceiver;


    /**
     * The private constructor lets only this fragment create it; every broadcast matching its
     * filter reloads data through the fragment's current presenter.
     */
    public class MapRefreshReceiver extends BroadcastReceiver {
        private MapRefreshReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            ((IGTMainTaskContract.IPresenter) presentFromReceiver(NearbyTaskFragment.this)).requestData();
        }
    }

    /**
     * Returns the same presenter as presentFromReceiver; callers cast the IMVPPresent result to
     * IPresenter to reach requestData.
     */
    public static IMVPPresent presentFromFragment(NearbyTaskFragment fragment) {
        return fragment.currentPresent();
    }

    public static IMVPPresent presentFromReceiver(NearbyTaskFragment fragment) {
        return fragment.currentPresent();
    }


    // 地图操作变化广播
    private void registerMapRefreshReceiver() {
        // LocalBroadcastManager needs the activity as context, so with no activity attached the
        // receiver is not registered at all.
        if (getActivity() == null) {
            return;
        }

        // A new receiver is made on every onCreateView and unregistered in onDestroyView, so
        // registrations follow the view's lifetime.
        mapRefreshReceiver = new MapRefreshReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mapRefreshReceiver ,
                new IntentFilter("map_need_refresh"));
    }


    /**
     * Stores the type under "kerbside_type", the key onCreate reads back.
     */
    public static NearbyTaskFragment newInstance(String kerbsideType) {
        Bundle args = new Bundle();
        args.putString("kerbside_type", kerbsideType);

        NearbyTaskFragment fragment = new NearbyTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void afterInVisible() {
        super.afterInVisible();

        currentPresent().afterInVisible();
    }

    @Override
    public void afterVisible() {
        super.afterVisible();

        // The map controls are passed before afterVisible is forwarded, so the presenter has them
        // when it reacts to becoming visible.
        currentPresent()
                .initMapAssembler(this.mViewGps,
                        this.mViewScale ,
                        this.mViewZoom);

        currentPresent().afterVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // kerbsideType is assigned inside the condition; a missing or empty type returns early and
        // leaves the shared filter selection unchanged.
        if (getArguments() == null || TextUtils.isEmpty(kerbsideType = getArguments().getString("kerbside_type"))) {
            return;
        }

        // If this type has a stored filter item, its name is recorded, together with the
        // sub-item's type when a sub-item is selected; with no stored item, the raw kerbsideType
        // becomes the current result.
        GTFilterItem kerbsideFilterItem = KerbsideFilterDataSource.getInstance().getSelectedGTFilterItem(kerbsideType);
        if (kerbsideFilterItem != null) {
            GTFilterItem.SubItem subItem = kerbsideFilterItem.getSelectedSubItem();
            if (subItem == null) {
                KerbsideFilterDataSource.getInstance().updateCurrentResult(kerbsideFilterItem.getItemName());
            } else {
                KerbsideFilterDataSource.getInstance().updateCurrentResult(kerbsideFilterItem.getItemName(), subItem.getType());
            }
        } else {
            KerbsideFilterDataSource.getInstance().updateCurrentResult(kerbsideType);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        KxLog.d(logTag, "onCreateView");

        // Inflates through an AppCompat-themed context so the layout gets AppCompat theme
        // attributes.
        LayoutInflater layoutInflater= LayoutInflater.from(
                new ContextThemeWrapper(
                        getContext(),
                        R.style.Theme_AppCompat));
        View view = layoutInflater.inflate(R.layout.fragment_task_nearby ,
                container , false);

        // butterknife
        unbinder = ButterKnife.bind(this, view);

        registerMapRefreshReceiver();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        KxLog.d(logTag, "onDestroyView");

        // Clears the bound view fields and click listeners; it runs before the activity check so
        // it happens even when the fragment is detached.
        unbinder.unbind();

        if (getActivity() == null) {
            return;
        }

        if (mapRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mapRefreshReceiver);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, boolean result, Bundle data) {
        super.onFragmentResult(requestCode, result, data);

        // 页面返回处理
        if (requestCode == requestCodeRoadDetail && result) {
            // The flag defaults to false when the detail page did not set it, so no reload
            // happens.
            boolean reportRoadSucc = data.getBoolean(roadReportSuccKey, false);
            // 如果道路任务报告成功了，刷新一下
            if (reportRoadSucc) {
                currentPresent().requestData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes an open filter popup so it does not stay on screen above a paused page.
        if (filterWindow != null) {
            filterWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 有定位权限时检查定位
        if (PermissionCheckUtil.Companion.checkLocationPermissions(getContext())) {
            // checkLocation is called only when location permission is already granted.
            LocationSourceManager.getInstance().checkLocation();
        }

        currentPresent().onResume();
    }


    @OnClick({R.id.main_task_btn_reward  , R.id.main_task_btn_refresh})
    public void onViewClick(View view) {
        // Both buttons arrive here through the generated binding; reward loads VIP tasks, refresh
        // reloads the normal task data.
        switch (view.getId()) {
            case R.id.main_task_btn_reward:
                currentPresent().requestDataForVipTask();

                break;
            case R.id.main_task_btn_refresh:
                currentPresent().requestData();

                break;
            default:
                break;
        }
    }

    @Override
    public IGTMainTaskContract.IPresenter createPresent() {
        return new GTMainTaskPresenter(getContext(), this);
    }

    @Override
    public void accessRoadDetailPage(PoiRoadTaskInfo roadTaskInfo) {
        Bundle args = new Bundle();
        // The task travels as a Serializable argument; opening the page for a result with
        // requestCodeRoadDetail lets onFragmentResult catch a successful report.
        args.putSerializable("PoiRoadTaskDataInfo", roadTaskInfo);

        CPPOIRoadDetailFragment roadFragment = new CPPOIRoadDetailFragment();
        roadFragment.setArguments(args);

        startFragmentForResult(roadFragment, requestCodeRoadDetail);
    }

    @Override
    public void accessRoadPackageDetailPage(String id, String poiType) {
        RoadpackGetTaskFragment.start(this, id, poiType);
    }

    @Override
    public void accessCommunityPackagePage(RequestModelYardPackagePoint.YardPackagePointInfo yardPackagePointInfo) {
        if (getActivity() == null) {
            return;
        }

        // The product ID is turned into its string form before launching the area-package page.
        String packageID = "" + yardPackagePointInfo.productID;
        AoiObtainTaskActivity.Companion.launch(getActivity(), GlobalCacheKt.getUserInfo().mUserId, packageID, "区域包");
    }

    @Override
    public void accessAoiPackagePage(RequestModelAoiPackagePoint.AoiPackagePointInfo aoiPackagePointInfo) {
        // Same launch as the community package page, using the AOI point's product ID.
        AoiObtainTaskActivity.Companion.launch(getActivity(), GlobalCacheKt.getUserInfo().mUserId, "" + aoiPackagePointInfo.productID, "区域包");
    }


    public void showFilterDialog() {
        // Setup runs only on the first call, so the starting tab comes from kerbsideType only
        // once; later calls just show the same window again.
        if (filterWindow == null) {
            filterWindow = new GTFilterWindow(getActivity());
            if (!TextUtils.isEmpty(kerbsideType)) {
                // Maps the type label to a tab index from 0 to 4, e.g. "金矿" selects 2; a label
                // matching no case keeps the window's default position.
                switch (kerbsideType) {
                    case "全部": {
                        filterWindow.setCurrentPosition(0);
                        break;
                    }
                    case "道路": {
                        filterWindow.setCurrentPosition(1);
                        break;
                    }
                    case "金矿": {
                        filterWindow.setCurrentPosition(2);
                        break;
                    }
                    case "区域":{
                        filterWindow.setCurrentPosition(3);
                        break;
                    }
                    case "充电桩": {
                        filterWindow.setCurrentPosition(4);
                        break;
                    }
                }
            }
            filterWindow.setDataSource(KerbsideFilterDataSource.getInstance().obtainDataSource());
            // A null result is ignored; otherwise the choice is recorded the same way as in
            // onCreate, and then the map data is reloaded.
            filterWindow.setOnFilterWindowFinish(new GTFilterWindow.OnFilterWindowFinishListener() {
                @Override
                public void onFinish(GTFilterItem resultModel) {
                    if (resultModel == null) {
                        return;
                    }
                    GTFilterItem.SubItem subItem = resultModel.getSelectedSubItem();
                    if (subItem == null) {
                        KerbsideFilterDataSource.getInstance().updateCurrentResult(resultModel.getItemName());
                    } else {
                        KerbsideFilterDataSource.getInstance().updateCurrentResult(resultModel.getItemName(), subItem.getType());
                    }

                    ((IGTMainTaskContract.IPresenter) presentFromFragment(NearbyTaskFragment.this)).requestData();
                }
            });
        }

        // Shows the popup anchored to the header inside the task container.
        filterWindow.show(headView, filterWindowContainer);
    }

    /**
      * 更新过滤后的Vip任务
     *
     **/
    @Override
    public void updateFilterVipTask(boolean isReward) {
        // The button's selected state mirrors whether the VIP reward filter is on.
        this.mFilterVipTaskView.setSelected(isReward);
    }

    @Override
    public void takeTaskFail(@NonNull GoldInfo2 goldInfo, @Nullable String failReason) {
        // When present, the failure reason is appended straight after the fixed message.
        KxToast.showShort("领取任务失败" + (failReason == null ? "" : failReason));
    }

    @Override
    public void takeTaskSuccess(@NonNull GoldInfo2 goldInfo) {
        KxToast.showShort("领取任务成功");
    }
}
