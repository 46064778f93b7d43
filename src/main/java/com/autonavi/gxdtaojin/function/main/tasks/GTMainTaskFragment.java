/*
 * Main task map page: a view-pager fragment that passes map widgets and user actions to its
 * presenter and opens the detail or task-taking screens the presenter asks for. onCreateView binds
 * the views and registers two local broadcast receivers, and onDestroyView releases both. onCreate
 * wires up an activity-scoped ObtainYardPoiViewModel: YardPoiReceiver feeds it a product and
 * location, and its success and failure results come back here as a list reload, a toast and a
 * work-screen launch. The presenter's requestData reloads the list after the refresh button, a
 * map_need_refresh broadcast, a successful road report or a taken yard task.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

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

import androidx.annotation.NonNull;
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
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskFragment;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyRightPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.UCTLaneMarkerFragment;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.community.single.obtain.ObtainYardPoiViewModel;
import lorvario.task.community.single.work.view.CommunitySingleWorkActivity;

public class GTMainTaskFragment extends MVPViewPagerFragment<IGTMainTaskContract.IView, IGTMainTaskContract.IPresenter>
        implements IGTMainTaskContract.IView {

    /**
     * Matched in onFragmentResult to recognise the return from the road detail screen opened by
     * accessRoadDetailPage.
     */
    private static final int REQUEST_CODE_ROAD_DETAIL = 1004;
    private static final String ROAD_REPORT_SUCC_KEY = "road_report_succ";// 道路任务详情返回key

    /**
     * Set during onCreateView binding and nulled by unbind in onDestroyView, so these are valid
     * only while the view exists; afterVisible passes the first three to the presenter's map
     * assembler.
     */
    @BindView(R.id.main_task_btn_gps)
    public View mViewGps;
    @BindView(R.id.main_task_msv_scale)
    public View mViewScale;
    @BindView(R.id.main_task_btn_zoom_switch)
    public View mViewZoom;
    @BindView(R.id.main_task_btn_reward)
    public ImageView mFilterVipTaskView;

    private Unbinder unbinder;

    @Override
    public IGTMainTaskContract.IPresenter createPresent() {
        // The presenter receives both the context and this fragment as its view.
        return new GTMainTaskPresenter(getContext(), this);
    }

    @Override
    public void afterVisible() {
        super.afterVisible();
        // Runs on each visibility change, so the bound map controls reach the presenter before it
        // starts its visible-state work.
        currentPresent().initMapAssembler(mViewGps, mViewScale, mViewZoom);
        currentPresent().afterVisible();
    }

    @Override
    public void afterInVisible() {
        super.afterInVisible();
        currentPresent().afterInVisible();
    }

    @Override
    public void updateFilterVipTask(boolean isSelected) {
        mFilterVipTaskView.setSelected(isSelected);
    }

    @Override
    public void takeTaskSuccess(@NonNull GoldInfo2 goldInfo2) {
        Toast.makeText(getActivity(), "领取任务成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeTaskFail(@NonNull GoldInfo2 goldInfo2, @Nullable String errMsg) {
        // Appends the server message only when one is given, so the text "null" never appears.
        Toast.makeText(getActivity(), "领取任务失败" + (errMsg == null ? "" : errMsg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Activity-scoped, so other fragments in the same activity share this instance; it stays null
     * if no activity was attached in onCreate.
     */
    private ObtainYardPoiViewModel yardPoiViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the view exists, because the observers are tied to the
        // fragment, not its view.
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating through a wrapper with the AppCompat theme gives the layout AppCompat styling
        // whatever theme the host context carries.
        View root = LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat))
                .inflate(R.layout.fragment_main_tasks, container, false);

        unbinder = ButterKnife.bind(this, root);

        // Registered on each view creation and unregistered in onDestroyView, so broadcasts are
        // handled only while the view exists.
        registerMapRefreshReceiver();
        registerYardPoiReceiver();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; calling unbind again without a new
        // bind throws.
        unbinder.unbind();

        // LocalBroadcastManager is obtained through the activity, so the receivers can be
        // unregistered only while one is attached.
        if (getActivity() == null) {
            return;
        }

        if (mapRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mapRefreshReceiver);
        }

        if (yardPoiReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(yardPoiReceiver);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, boolean resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Reloads only when the detail screen returned success and set road_report_succ; data is
        // read only after resultCode is true.
        if (requestCode == REQUEST_CODE_ROAD_DETAIL) {
            if (resultCode && data.getBoolean(ROAD_REPORT_SUCC_KEY, false)) {
                // 报告成功刷新数据
                currentPresent().requestData();
            }
        }
    }


    @OnClick({R.id.main_task_btn_reward, R.id.main_task_btn_refresh})
    public void onViewClick(View view) {
        // Both buttons share this handler and are told apart by view id: reward loads the VIP task
        // set, and refresh reloads the regular data.
        switch (view.getId()) {
            case R.id.main_task_btn_refresh: {
                currentPresent().requestData();
                break;
            }
            case R.id.main_task_btn_reward: {
                currentPresent().requestDataForVipTask();
                break;
            }
        }
    }

    public void accessUnitCollectLinePage(GoldInfo2 item) {
        UCTLaneMarkerFragment fragment = new UCTLaneMarkerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    /**
     * Both verify screens receive the task under the same extra key, verify_poi_object.
     */
    public void accessVerifyMainPage(GoldInfo2 item) {
        Intent intent = new Intent(getContext(), CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", item);
        startActivity(intent);
    }

    public void accessVerifyRightPage(GoldInfo2 item) {
        Intent intent = new Intent(getContext(), CPVerifyRightPoiActivity.class);
        intent.putExtra("verify_poi_object", item);
        startActivity(intent);
    }

    public void accessVerifyCellPage(GoldInfo2 item) {
        CPVerifyCellActivity.show(getActivity(), item);
    }

    @Override
    public void accessAoiPackagePage(RequestModelAoiPackagePoint.AoiPackagePointInfo item) {
        // productID becomes a string through concatenation; the community package path below
        // launches the same activity with the same 区域包 label.
        AoiObtainTaskActivity.Companion.launch(getActivity(),
                GlobalCacheKt.getUserInfo().mUserId, item.productID + "", "区域包");
    }

    /**
     * 进入 社区领取页面
     *
     * @param yardInfo
     */
    @Override
    public void accessCommunityPackagePage(RequestModelYardPackagePoint.YardPackagePointInfo yardInfo) {
        // Returns without navigating when the fragment is detached, because the launch needs the
        // activity.
        if (getActivity() == null) return;

        AoiObtainTaskActivity.Companion.launch(getActivity(),
            GlobalCacheKt.getUserInfo().mUserId, yardInfo.productID+"", "区域包");
    }


    @Override
    public void accessRoadDetailPage(PoiRoadTaskInfo item) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("PoiRoadTaskDataInfo", item);
        CPPOIRoadDetailFragment fragment = new CPPOIRoadDetailFragment();
        fragment.setArguments(bundle);

        // The result comes back to onFragmentResult with REQUEST_CODE_ROAD_DETAIL, where a
        // successful report triggers a reload.
        startFragmentForResult(fragment, REQUEST_CODE_ROAD_DETAIL);
    }

    /**
     * 进入 道路包详情
     *
     * @param packageName
     * @param spaceType
     */
    @Override
    public void accessRoadPackageDetailPage(String packageName, String spaceType) {
        // 打开道路包详情
        RoadpackGetTaskFragment.start(this, packageName, spaceType);
    }


    /**
     * With no activity attached the receiver is not created and the field stays null, which
     * onDestroyView checks before unregistering.
     */
    private void registerMapRefreshReceiver() {
        if (getActivity() == null) {
            return;
        }
        mapRefreshReceiver = new MapRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter("map_need_refresh");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mapRefreshReceiver, intentFilter);
    }

    private void registerYardPoiReceiver() {
        if (getActivity() == null) {
            return;
        }
        yardPoiReceiver = new YardPoiReceiver();
        // YardPoiReceiver reads the productId, lat and lng extras of this broadcast.
        IntentFilter intentFilter = new IntentFilter("obtain_yard_poi_main");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(yardPoiReceiver, intentFilter);
    }

    private MapRefreshReceiver mapRefreshReceiver;
    private YardPoiReceiver yardPoiReceiver;

    private void initViewModel() {
        if (getActivity() == null) {
            return;
        }
        // Scoping to the activity returns the same ViewModel to every fragment of that activity,
        // including a recreated instance of this one.
        yardPoiViewModel = ViewModelProviders.of(getActivity()).get(ObtainYardPoiViewModel.class);
        // The observers are owned by this fragment, so they end with it. Removing the
        // activity-owned observers also drops any other observer registered with the activity as
        // owner.
        yardPoiViewModel.getOnQueryDetailSuccess().removeObservers(getActivity());
        yardPoiViewModel.getOnQueryDetailSuccess().observe(this, this::onObtainTaskSucceeded);
        yardPoiViewModel.getOnQueryDetailFailed().removeObservers(getActivity());
        yardPoiViewModel.getOnQueryDetailFailed().observe(this, this::showFailureToast);
        // The loading view is tied to this fragment and follows the ViewModel's showLoading data.
        new LoadingView(getContext()).setContent("正在加载数据...")
                .observe(this, yardPoiViewModel.getShowLoading());
    }

    private void showFailureToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void onObtainTaskSucceeded(String id) {
        // The list reload comes before the attachment check, so the presenter refreshes even when
        // there is no activity to show the toast.
        currentPresent().requestData();
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), "领取任务成功", Toast.LENGTH_SHORT).show();
        // A null or empty id still counts as success but skips opening the community work screen.
        if (id == null || id.isEmpty()) return;
        CommunitySingleWorkActivity.Companion.start(getActivity(), id);
    }

    public class MapRefreshReceiver extends BroadcastReceiver {

        /**
         * Private, so only the enclosing fragment creates it, in registerMapRefreshReceiver.
         */
        private MapRefreshReceiver() {}

        /**
         * Every map_need_refresh broadcast reloads the task data through the enclosing fragment's
         * presenter.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ((IGTMainTaskContract.IPresenter) presentOf(GTMainTaskFragment.this)).requestData();
        }
    }

    public class YardPoiReceiver extends BroadcastReceiver {

        private YardPoiReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String userId = GlobalCacheKt.getUserInfo().mUserId;
            // Missing extras come back as null and are passed on unchanged.
            String productID = intent.getStringExtra("productId");
            String lat = intent.getStringExtra("lat");
            String lng = intent.getStringExtra("lng");
            // init must run before requestIndividualPoiDetail so the request uses this broadcast's
            // user, product and location; the outcome arrives through the observers set in
            // initViewModel.
            yardPoiViewModelOf(GTMainTaskFragment.this).init(userId, productID, lat, lng);
            yardPoiViewModelOf(GTMainTaskFragment.this).requestIndividualPoiDetail();
        }
    }

    /**
     * Static accessors let the inner receivers reach a fragment's presenter and ViewModel;
     * presentOf returns the base IMVPPresent type, so callers cast it to the contract presenter.
     */
    public static IMVPPresent presentOf(GTMainTaskFragment fragment) {
        return fragment.currentPresent();
    }

    public static ObtainYardPoiViewModel yardPoiViewModelOf(GTMainTaskFragment fragment) {
        return fragment.yardPoiViewModel;
    }
}
