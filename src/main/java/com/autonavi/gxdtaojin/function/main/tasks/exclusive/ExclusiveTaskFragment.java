/*
 * Shows the exclusive-task map tab and hands data and map work to an ExclusiveTaskPresenter, which
 * it creates and reaches through currentPresent(). The presenter's requestData reloads tasks when
 * a local "map_need_refresh" broadcast arrives, when the refresh button is tapped, when a road
 * detail page returns a successful report, and when a yard task is obtained. A second local
 * broadcast carries a yard POI's product id and position into an activity-scoped
 * ObtainYardPoiViewModel. That model's LiveData results come back as a toast or as the start of
 * the community work screen. Both receivers are registered in onCreateView and removed in
 * onDestroyView, and visibility changes are forwarded to the presenter.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.floor.android.ui.widget.loading.LoadingView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.fragment.MVPViewPagerFragment;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskFragment;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.community.single.obtain.ObtainYardPoiViewModel;
import lorvario.task.community.single.work.view.CommunitySingleWorkActivity;

public class ExclusiveTaskFragment extends MVPViewPagerFragment<IExclusiveTaskContract.IView, IExclusiveTaskContract.IPresenter> implements IExclusiveTaskContract.IView {
    private Unbinder unbinder;
    /**
     * Created and registered in onCreateView and unregistered in onDestroyView; it stays null if
     * the fragment had no activity at that point.
     */
    private MapRefreshReceiver mapRefreshReceiver;
    /**
     * Reward filter button; updateFilterVipTask sets its selected state from the presenter.
     */
    @BindView(R.id.main_task_btn_reward)
    public ImageView mFilterVipTaskView;
    /**
     * The zoom, GPS and scale views are passed to the presenter's initMapAssembler each time the
     * page becomes visible.
     */
    @BindView(R.id.main_task_btn_zoom_switch)
    public View mViewZoom;
    @BindView(R.id.main_task_btn_gps)
    public View mViewGps;
    @BindView(R.id.main_task_msv_scale)
    public View mViewScale;

    /**
     * Boolean extra in the road detail result bundle; the task list is reloaded only when it is
     * true.
     */
    private static final String KEY_ROAD_REPORT_SUCC = "road_report_succ";

    /**
     * Request code for the road detail fragment, matched again in onFragmentResult.
     */
    private static final int REQUEST_ROAD_DETAIL = 1004;


    /**
     * 注册地图刷新的广播
     */
    private void registerMapRefreshReceiver() {
        // Without an activity there is no context for LocalBroadcastManager, so the receiver is
        // neither created nor registered.
        if(getActivity() == null){
            return;
        }
        mapRefreshReceiver = new MapRefreshReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mapRefreshReceiver, new IntentFilter("map_need_refresh"));
    }

    /**
     * Opens the package-obtain screen for an AOI package with the current user id, the product id
     * as text, and a fixed title label.
     */
    @Override
    public void accessAoiPackagePage(RequestModelAoiPackagePoint.AoiPackagePointInfo pointInfo) {
        if(getActivity() == null){
            return;
        }
        AoiObtainTaskActivity.Companion.launch(getActivity(), GlobalCacheKt.getUserInfo().mUserId, pointInfo.productID + "", "区域包");
    }

    /**
     * Yard package points open the same package-obtain screen with the same label, keyed by their
     * own product id.
     */
    @Override
    public void accessCommunityPackagePage(RequestModelYardPackagePoint.YardPackagePointInfo pointInfo) {
        if(getActivity() == null){
            return;
        }
        AoiObtainTaskActivity.Companion.launch(getActivity(), GlobalCacheKt.getUserInfo().mUserId, pointInfo.productID + "", "区域包");
    }

    /**
     * Opens road detail with the task as a serializable argument; its result returns to
     * onFragmentResult under REQUEST_ROAD_DETAIL.
     */
    @Override
    public void accessRoadDetailPage(PoiRoadTaskInfo taskInfo) {
        Bundle data = new Bundle();
        data.putSerializable("PoiRoadTaskDataInfo", taskInfo);
        CPPOIRoadDetailFragment fragment = new CPPOIRoadDetailFragment();
        fragment.setArguments(data);

        startFragmentForResult(fragment, REQUEST_ROAD_DETAIL);
    }

    @Override
    public void accessRoadPackageDetailPage(String taskId, String isNeedDays) {
        RoadpackGetTaskFragment.start(this, taskId, isNeedDays);
    }


    /**
     * Any broadcast that matches its filter reloads data, and the intent's content is not read.
     */
    public class MapRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentPresent().requestData();
        }
    }

    /**
     * The base class updates its own state before the presenter reacts to the page being hidden.
     */
    @Override
    public void afterInVisible() {
        super.afterInVisible();
        currentPresent().afterInVisible();
    }

    /**
     * The map control views go to the presenter before its afterVisible runs, so they are in place
     * by then; this repeats on every time the page becomes visible.
     */
    @Override
    public void afterVisible() {
        super.afterVisible();
        currentPresent().initMapAssembler(mViewGps, mViewScale, mViewZoom);
        currentPresent().afterVisible();
    }

    /**
     * The view model is set up here, before the view exists, so its observers follow the
     * fragment's lifecycle from creation onward.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    private ObtainYardPoiViewModel yardPoiViewModel;
    private YardPoiReceiver yardPoiReceiver;

    /**
     * The view model is scoped to the activity, so it is shared with other fragments of that
     * activity. Observers registered with the activity as owner are removed first. Then this
     * fragment observes the success and failure events and binds a loading view to the showLoading
     * value.
     */
    private void initViewModel() {
        if (getActivity() == null) {
            return;
        }
        yardPoiViewModel = ViewModelProviders.of(getActivity()).get(ObtainYardPoiViewModel.class);
        yardPoiViewModel.getOnQueryDetailSuccess().removeObservers(getActivity());
        yardPoiViewModel.getOnQueryDetailSuccess().observe(this, this::onObtainTaskSucceeded);
        yardPoiViewModel.getOnQueryDetailFailed().removeObservers(getActivity());
        yardPoiViewModel.getOnQueryDetailFailed().observe(this, this::showFailureToast);
        new LoadingView(getContext()).setContent("正在加载数据...")
                .observe(this, yardPoiViewModel.getShowLoading());
    }

    private void showFailureToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The task list is reloaded even after the activity is gone, but the toast and the work screen
     * need one. A null or empty id shows only the toast; any other id opens the community work
     * screen.
     */
    private void onObtainTaskSucceeded(String id) {
        currentPresent().requestData();
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), "领取任务成功", Toast.LENGTH_SHORT).show();
        if (id == null || id.isEmpty()) return;
        CommunitySingleWorkActivity.Companion.start(getActivity(), id);
    }

    /** The info window's buy button of a yard POI (ExclusiveTaskMapInfoWindow) sends productId, lat and lng. */
    public class YardPoiReceiver extends BroadcastReceiver {
        /**
         * Copies the current user id and the broadcast extras into the view model, then starts the
         * detail request; a missing extra is passed as null.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            yardPoiViewModel.init(GlobalCacheKt.getUserInfo().mUserId, intent.getStringExtra("productId"),
                    intent.getStringExtra("lat"), intent.getStringExtra("lng"));
            yardPoiViewModel.requestIndividualPoiDetail();
        }
    }

    /**
     * The layout is inflated through a context wrapped in the AppCompat theme, and views are bound
     * before both receivers are registered.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final LayoutInflater mInflater = LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat));
        View v = mInflater.inflate(R.layout.fragment_task_nearby, container, false);
        unbinder = ButterKnife.bind(this, v);

        registerMapRefreshReceiver();
        if (getActivity() != null) {
            yardPoiReceiver = new YardPoiReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(yardPoiReceiver, new IntentFilter("obtain_yard_poi_exclusive"));
        }
        return v;
    }

    /**
     * View bindings are released first. The receivers are unregistered only while an activity is
     * still attached, and each only if it was created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if(getActivity() == null){
            return;
        }
        if (mapRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mapRefreshReceiver);
        }
        if (yardPoiReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(yardPoiReceiver);
        }
    }

    /**
     * Supplies the presenter, built with the fragment's context and this fragment as its view.
     */
    @Override
    public IExclusiveTaskContract.IPresenter createPresent() {
        return new ExclusiveTaskPresenter(getContext(), this);
    }

    /**
     * Only a successful road-detail result with the report flag set triggers a reload; other
     * request codes are left to the base class call above.
     */
    @Override
    public void onFragmentResult(int requestCode, boolean isSucc, Bundle ext) {
        super.onFragmentResult(requestCode, isSucc, ext);

        if (requestCode == REQUEST_ROAD_DETAIL) {
            if (isSucc && ext.getBoolean(KEY_ROAD_REPORT_SUCC, false)) {
                currentPresent().requestData();
            }
        }
    }

    /**
     * The reward button asks the presenter for the VIP-task data and the refresh button reloads;
     * no other ids are bound to this handler.
     */
    @OnClick({R.id.main_task_btn_refresh, R.id.main_task_btn_reward})
    public void onViewClick(View v) {
        switch (v.getId()) {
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
    public void updateFilterVipTask(boolean isFilterVipTask) {
        mFilterVipTaskView.setSelected(isFilterVipTask);
    }

    /**
     * A location check runs on every resume, but only when location permissions are granted; the
     * presenter's onResume runs in either case.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (PermissionCheckUtil.Companion.checkLocationPermissions(getContext())) {
            LocationSourceManager.getInstance().checkLocation();
        }
        currentPresent().onResume();
    }
}
