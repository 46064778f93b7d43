/*
 * Shows the detail screen for one region task. The task arrives as a serialized CPRegionTaskInfo
 * under ARGUMENT_KEY, the layout is bound, the map view is wired to a CPRegionDetailMapAssembler,
 * and a presenter is created for the task id. Each onResume asks the presenter for fresh detail;
 * its refreshRegionDetailViews callback replaces taskInfo, restores or frames the camera, redraws
 * the area and buildings, and rebuilds the summary bundle. Claim, release and complete actions
 * from RegionDetailView pass checks here before reaching the presenter, whose success and failure
 * callbacks answer with toasts, dialogs or view updates.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.contract.preview.map.IRegionMapBizContext;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.map.CPRegionDetailMapAssembler;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.model.RegionDetailBundle;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.view.RegionDetailView;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lorvario.task.region.work.view.RegionWorkActivity;

/**
 * 区域任务详情页
 */

public class CPRegionDetailFragment extends PlugBaseFragment implements IRegionDetailApply.UI, IRegionMapBizContext {

    /**
     * Failure codes compared in onApplyFailure; each gets a one-button dialog with its own title,
     * while any other code only toasts the message.
     */
    private static final int ALREADY_CLAIMED_CODE = -1002;
    private static final int CLAIM_LIMIT_EXCEEDED_CODE = -1003; // 领取次数超限

    /**
     * The caller must put a CPRegionTaskInfo under this key in the fragment arguments, or initData
     * throws.
     */
    public static final String ARGUMENT_KEY = "BUNDLE";
    /**
     * Subtracted from the target zoom in moveCameraTo when target and zoom both equal the current
     * camera, so the requested position is never identical to the current one.
     */
    public static final float MOVE_CAMERA_ZOOM_OFFSET = 0.00001f; /*相同位置时的缩放偏移量*/

    /*region Views*/
    @BindView(R.id.back_button) public ImageView mBackButton;
    @BindView(R.id.map_zoom_switch_view) public MapZoomSwitchView mMapZoomView;
    @BindView(R.id.map_locate_view) public MapGPSView mMapLocateView;

    @BindView(R.id.task_name_text_view) public TextView mTaskNameTextView;
    @BindView(R.id.task_address_text_view) public TextView mTaskAddressTextView;

    @BindView(R.id.help_image_view) public ImageView mHelpImageView;

    @BindView(R.id.progress_bar) public ProgressBar mProgressBar;
    @BindView(R.id.detail_view) public RegionDetailView regionDetailView;

    @BindView(R.id.overview_image_view) public ImageView mOverviewImageView;
    /**
     * Not bound from the layout; initViews takes it from SingleMapFragment.getMapView() before
     * initMap reads its map.
     */
    public MapView mMapView;

    /**
     * Loading dialog created lazily by showDialog and reused on later calls; dismissLoading closes
     * it only if it exists.
     */
    public CPCommonDialog mChryProgressDlg;



    @Override
    public void showToast(String toast) {
        // The toast is skipped once the lifecycle state is below STARTED.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        KxToast.showShort(toast);
    }

    @Override
    public void onLocationChange() {

    }

    @Override
    public void refresh() {

    }

    /*endregion*/

    /*region Presenter*/
    private IRegionDetailApply.Presenter presenter;

    /*endregion*/

    /*region Extra data*/
    private CPRegionTaskInfo taskInfo;
    /**
     * Drawing, camera and map callbacks go through this object; it is created in initMap during
     * onCreateView, and onPause, onResume and onDestroy forward to it.
     */
    private CPRegionDetailMapAssembler mapAssembler;

    /**
     * Linear search of taskInfo.buildings by building_id. It returns null when the task or list is
     * missing or no entry matches, so callers must handle null.
     */
    @Nullable
    private CPRegionTaskInfo.BuildingInfo findBuildingById(@NonNull String buildId) {
        if (buildId == null || taskInfo == null) return null;
        List<CPRegionTaskInfo.BuildingInfo> buildings = taskInfo.buildings;
        if (null == buildings) return null;

        for (CPRegionTaskInfo.BuildingInfo buildingInfo : buildings) {
            if (buildId.equals(buildingInfo.building_id)) return buildingInfo;
        }

        return null;
    }

    /**
     * A building counts as completed when it is marked canNotWork or has at least one picture. For
     * example, buildings with (canNotWork false, picCount 0), (true, 0) and (false, 3) give 2.
     * Returns 0 when there is no task or no list. drawBuildingMarkers uses the same rule for
     * polygon style and marker state.
     */
    private int countCompletedBuildings() {
        int completedCount = 0;
        if (null == taskInfo) return completedCount;
        List<CPRegionTaskInfo.BuildingInfo> buildings = taskInfo.buildings;
        if (null == buildings) return completedCount;
        for (CPRegionTaskInfo.BuildingInfo buildingInfo : buildings) {
            if (buildingInfo.canNotWork || buildingInfo.picCount > 0) completedCount++;
        }
        return completedCount;
    }

    /*endregion*/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_region_detail, container, false);
        // Binding must come before initViews, which attaches listeners to the bound views.
        ButterKnife.bind(this, v);
        // Order matters: initData sets taskInfo, which initViews and initPresenter read; wrong
        // arguments throw here.
        initData();
        initViews();
        initPresenter();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map assembler is released after the fragment's own teardown.
        this.mapAssembler.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapAssembler.onPause();
        mapAssembler.getMapCallback().resetLastCameraPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detail is reloaded on every resume, so results of work done elsewhere reach the counts
        // and drawing through refreshRegionDetailViews.
        presenter.getRegionDetail();
        mapAssembler.onResume();
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        Serializable serializable = getArguments().getSerializable(ARGUMENT_KEY);
        if (null == serializable || !(serializable instanceof CPRegionTaskInfo))
            throw new IllegalArgumentException("ARGUMENT_KEY 对应的值必须是 CPRegionTaskInfo 类型！");

        // This first copy is replaced by the presenter's copy in refreshRegionDetailViews.
        taskInfo = (CPRegionTaskInfo) serializable;
    }

    /**
     * 初始化视图整体内容
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Must run before initMap, which calls getMap() on this view.
        mMapView = SingleMapFragment.getMapView();

        mBackButton.setOnClickListener(this::onBackClick);
        regionDetailView.setCallBack(new RegionDetailView.RegionDetailCallBack() {
            @Override
            public void onCompleteTask() {
                // The cast to double avoids integer division; for example, 7 of 10 buildings gives
                // 70.0, which passes a submit_threshold of 70 but not 80.
                double percent = (double)getCompletedBuildingCount() / getTaskInfo().num_building * 100.0;
                // Only at or above the threshold does a confirm dialog appear; its positive button
                // calls finishRegionTask, whose result comes back through onFinishSuccess or
                // onFinishFailure.
                if (percent >= getTaskInfo().submit_threshold){
                    CPCommonDialog dialog = new CPCommonDialog(getContext());
                    dialog.prepareCustomTwoBtnDialog("确认提交", "提交上报后，该任务将自动完成，无法继续进行拍摄", "继续上报", "取消上报", new CPCommonDialog.OnDialogButtonsPressedListener() {
                        @Override
                        public void onNegativeButtonPressed() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveButtonPressed() {
                            getPresenter().finishRegionTask();
                            dialog.dismiss();
                        }
                    }).showDelay();
                }else {
                    // %d%% prints the threshold followed by a percent sign, e.g. 80 becomes "80%".
                    showMessageDialog("完成数量不足",String.format("您需要完成该区域%d%%以上的任务才可完成任务并提交",getTaskInfo().submit_threshold));
                }
            }

            @Override
            public void onGetTask() {
                //实名认证
                HashMap<String, Object> hashMap = new HashMap<>();
                // The routed handler receives the host activity and task type 5 as inputs.
                hashMap.put("activity", getActivity());
                hashMap.put("taskType", 5);
                LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", hashMap, new ILogicHandler() {
                    @Override
                    public void onResponse(@NonNull LogicResult logicResult) {
                        // The claim continues only when the call succeeds and its data is false; a
                        // true value or a failed result does nothing here.
                        if (logicResult.isSuccess()) {
                            boolean information = (boolean) logicResult.data;
                            if (!information) {
                                // time_can_lingqu is compared in seconds against now. While it is
                                // in the future, a dialog shows the wait; otherwise the claim goes
                                // to the presenter, which reports through onApplySuccess or
                                // onApplyFailure.
                                if (getTaskInfo().time_can_lingqu > System.currentTimeMillis() / 1000 ){
                                    //未到时间
                                    showMessageDialog("任务领取失败", String.format("任务暂未到领取时间，您需要等待%s后，方可领取",TimeUtil.getRegionExpireTime(getTaskInfo().time_can_lingqu)));
                                }else {
                                    getPresenter().onClickApply();
                                }
                            }

                        }
                    }
                });



            }

            @Override
            public void onReleaseTask() {
                // The result comes back through onReleaseSuccess or onReleaseFailure.
                getPresenter().onClickRelease();
            }
        });
        mHelpImageView.setOnClickListener(this::onHelpClick);

        // The tag holds the overview state read and cast to boolean by toggleOverView, so it has
        // to start as a Boolean.
        mOverviewImageView.setTag(false);
        mOverviewImageView.setOnClickListener(this::toggleOverView);

        initMap();
    }

    /**
     * 初始化 Presenter
     */
    private void initPresenter() {
        // The presenter is keyed only by the task id taken from the arguments.
        presenter = new CPRegionDetailPresenter(this, taskInfo.task_id);
    }

    /**
     * 高德地图初始化
     */
    private void initMap() {
        // 144 dp converted to pixels for the current screen density is passed to the assembler as
        // padding.
        int padding = DisplayUtils.dp2Px(getContext(), 144);
        mapAssembler = new CPRegionDetailMapAssembler(this, padding);
        // The map is set before the zoom and GPS views are proxied and before init. Clearing
        // leaves the map empty until refreshRegionDetailViews draws.
        mapAssembler.setMap(mMapView.getMap());
        mapAssembler.getMapCallback().proxyZoomSwitchView(mMapZoomView);
        mapAssembler.getMapCallback().proxyGPSView(mMapLocateView);
        mapAssembler.init();
        mapAssembler.getMapDrawer().clear();
    }



    /*region onClick*/

    /**
     * 点击返回
     */
    private void onBackClick(View v) {
        onBackPressed();
    }


    /**
     * 点击帮助
     */
    private void onHelpClick(View v) {
        openHelpPage();
    }

    /**
     * Single-button action of the finish-success dialog: closes the dialog, then leaves the
     * screen.
     */
    private void onFinishConfirmed(CPCommonDialog dialog) { //保存成功
        dialog.dismiss();
        onBackPressed();
    }

    /*endregion*/


    /*region Map*/

    /**
     * 绘制区域和楼块
     */
    private void drawBuildings(List<CPRegionTaskInfo.BuildingInfo> buildingList) {
        if (mapAssembler == null) return;

        // Everything is cleared first, so each refresh redraws from scratch instead of stacking
        // overlays.
        mapAssembler.getMapDrawer().clear();

        // 绘制区域
        ContractPolygonInfo areaPolygon = new ContractPolygonInfo();
        areaPolygon.setCoordinateData(taskInfo.area_shape);
        // The area uses style 2, separate from styles 3 and 4 used for buildings.
        areaPolygon.setPolygonStyle(2);
        mapAssembler.getMapDrawer().drawTaskPolygon(areaPolygon);


        // 绘制楼块定位Marker 和 可作业楼块
        List<ContractPolygonInfo> polygonInfoList = new ArrayList<>();
        // The area is drawn directly, but building polygons and markers are drawn inside a job
        // handed to the drawer's worker manager under the key worker_id_drawer.
        mapAssembler.getMapDrawer().getWorkerManager().handle("worker_id_drawer", () -> {
            drawBuildingMarkers(buildingList, polygonInfoList);
        });
    }

    /**
     * 绘制楼块Polygon和定位的Marker
     */
    private void drawBuildingMarkers(List<CPRegionTaskInfo.BuildingInfo> buildingList, List<ContractPolygonInfo> polygonInfoList) {
        // Marker numbers start at 1 and advance only for buildings with coordinates. For example,
        // if the second of three buildings has an empty building_coord, the other two are numbered
        // 1 and 2.
        int index = 1;
        ContractPolygonInfo polygonInfo = null;
        CPRegionMarkerInfo markerInfo = null;
        for (CPRegionTaskInfo.BuildingInfo building : buildingList) {
            if (TextUtils.isEmpty(building.building_coord)) continue;

            // 绘制楼块Polygon
            polygonInfo = new ContractPolygonInfo();
            polygonInfo.setCoordinateData(building.building_coord);
            int polygonStyle;
            // Completed buildings get style 4 and the rest style 3, by the same rule as
            // countCompletedBuildings.
            if (building.canNotWork || building.picCount > 0)
                polygonStyle = 4;
            else
                polygonStyle = 3;
            polygonInfo.setPolygonStyle(polygonStyle);

            mapAssembler.getMapDrawer().drawTaskPolygon(polygonInfo);
            polygonInfoList.add(polygonInfo);

            // 绘制楼块定位Marker
            markerInfo = new CPRegionMarkerInfo();
            // The coordinate string is longitude, then latitude, joined by a comma. myTask is true
            // only when the task status is 1, the same status onClickMarker requires. The building
            // id stored as task id is what onClickMarker looks up.
            markerInfo.setCoordinateData(building.lng + "," + building.lat)
                    .setMyTask(taskInfo.status == 1)
                    .setCompleted(building.canNotWork || building.picCount > 0)
                    .setNumber(String.valueOf(index))
                    .setShowBubble(false)
                    .setTaskId(building.building_id);
            mapAssembler.getMapDrawer().drawMarker(markerInfo);
            index++;
        }
    }

    /**
     * 移动Camera
     */
    private void moveCameraTo(LatLng targetLatlng, float targetZoom) {

        /*offset*/
        boolean isSamePosition =
                targetLatlng.equals(mapAssembler.getMapCamera().getCameraPosition().target) &&
                        mapAssembler.getMapCamera().getCameraPosition().zoom == targetZoom;
        // For example, a target zoom of 15 that equals the current zoom becomes 14.99999.
        if (isSamePosition) targetZoom -= MOVE_CAMERA_ZOOM_OFFSET;

        mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(targetLatlng, targetZoom), false);

    }

    /**
     * 打开帮助页面
     */
    private void openHelpPage() {
        WebViewActivity.openUrl(getActivity(), "https://help-page.example/02d5a?title=绕楼");
    }

    /**
     * 切换任务全貌和恢复原状 按钮触发
     */
    private void toggleOverView(View view) {
        // The tag holds true while the overview is shown; each click flips the icon, the map state
        // and the tag together.
        boolean isOverView = (boolean) view.getTag();
        if (isOverView) { //还原
            mOverviewImageView.setImageResource(R.drawable.btn_wholearea_selector);
            mapAssembler.exitOverView();
            view.setTag(false);
        } else { //全景
            mOverviewImageView.setImageResource(R.drawable.btn_wholearea_quit_selector);
            // The area shape is framed with true here, while restoreCamera frames it with false on
            // first entry.
            mapAssembler.overView(getContext(), taskInfo.area_shape, true);
            view.setTag(true);
        }

    }

    /**
     * 加载地图，恢复上次位置
     */
    private void restoreCamera() {

        // A stored camera position takes priority. It is reset before the move so the same
        // position is not restored twice. Without one, the whole area shape is framed.
        CameraPosition lastCameraPosition = this.mapAssembler.getMapCamera().getLastCameraPosition();

        if (lastCameraPosition != null) {
            mapAssembler.getMapCamera().resetLastCameraPosition();
            moveCameraTo(lastCameraPosition.target, lastCameraPosition.zoom);
        } else {
            if (null != taskInfo && null != taskInfo.area_shape) //初次进入：绘制全局viewport
                mapAssembler.overView(getContext(), taskInfo.area_shape, false);
        }
    }

    /*endregion*/


    /*region UI Apply*/

    @Override
    public void loading() {
        // The dialog is shown through the main-thread dispatcher, whatever thread the presenter
        // calls from.
        ThreadDispatcher.defaultDispatcher().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showDialog("正在加载数据...");

            }
        });
    }

    @Override
    public void dismissLoading() {
        // Any exception from dismissing is printed and swallowed.
        try {
            if (mChryProgressDlg != null) {
                mChryProgressDlg.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void refreshRegionDetailViews(CPRegionTaskInfo info) {
        // The whole task is replaced before anything reads it; the lines below read taskInfo.
        this.taskInfo = info;
        mTaskNameTextView.setText(info.task_id);
        mTaskAddressTextView.setText(taskInfo.area_addr);

        // Camera first, then the drawing, then the summary view.
        restoreCamera();
        drawBuildings(taskInfo.buildings);
        updateDetailView();
    }

    private void updateDetailView() {
        // Status 1 maps to display state 2 and any other status to 1. onReleaseSuccess builds the
        // same bundle, but with expire time 0.
        RegionDetailBundle bundle = new RegionDetailBundle(
                taskInfo.task_price,
                taskInfo.num_building,
                countCompletedBuildings(),
                taskInfo.distance,
                taskInfo.expire_time,
                (taskInfo.status == 1) ? 2 : 1,
                taskInfo.time_yps_wtj
        );

        regionDetailView.updateUIWithBundle(bundle);
    }

    @Override
    public void refreshRegionDetailFailure(int errCode, String errMsg) {
        KxToast.show(errMsg);
    }


    @Override
    public void onClickMarker(CPRegionMarkerInfo markerInfo) {

        CPRegionTaskInfo.BuildingInfo buildingInfo = findBuildingById(markerInfo.getTaskId());
        if (buildingInfo != null) {
            // A work screen opens only for a claimed task (status 1) that has not expired, and
            // only for a building not marked canNotWork. Each failed check shows its own toast.
            if (taskInfo.status == 1) {
                // expire_time is compared in seconds, like time_can_lingqu in onGetTask.
                if (taskInfo.expire_time > System.currentTimeMillis() / 1000) { // 未过期
                    if (buildingInfo.canNotWork) {
                        KxToast.show("任务已完成/反馈上报，不可以继续操作了");
                    } else {
                        FragmentActivity activity = getActivity();
                        RegionWorkActivity.start(
                                activity, taskInfo.task_id, buildingInfo.building_id,taskInfo.bizType);
                    }
                } else {
                    KxToast.show("任务已过期，无法继续作业！");
                }
            } else {
                KxToast.show("请先领取任务");
            }
        } else {
            KxToast.show("找不到该楼块信息");
        }
    }

    /*endregion*/

    /*region Apply*/

    @Override
    public void onApplySuccess(long expireTimestamp) {
        KxToast.show("领取成功！");
    }

    @Override
    public void onApplyFailure(int code, String errMsg) {
        // Codes -1002 and -1003 get one-button dialogs titled with the failure; any other code
        // only toasts.
        if (code == ALREADY_CLAIMED_CODE) {
            showOneButtonDialog("已领取", errMsg);
        } else if (code == CLAIM_LIMIT_EXCEEDED_CODE) {
            showOneButtonDialog("领取次数超限", errMsg);
        } else {
            KxToast.show(errMsg);
        }
    }


    @Override
    public void onReleaseSuccess() {
        KxToast.show("释放任务成功！");
        // Status is set to 0 locally, so the bundle below and later marker taps treat the task as
        // unclaimed without a reload.
        taskInfo.status = 0;

        RegionDetailBundle bundle = new RegionDetailBundle(
                taskInfo.task_price,
                taskInfo.num_building,
                countCompletedBuildings(),
                taskInfo.distance,
                0L,
                (taskInfo.status == 1) ? 2 : 1,
                taskInfo.time_yps_wtj

        );

        regionDetailView.updateUIWithBundle(bundle);
    }

    @Override
    public void onReleaseFailure(int code, String errMsg) {
        KxToast.show(errMsg);
    }

    @Override
    public void onFinishSuccess() {
        // The dialog's only button runs onFinishConfirmed, which closes the screen.
        CPCommonDialog dialog = new CPCommonDialog(getContext());
        dialog.prepareCustomOneBtnDialog("保存完成", "您的任务已经保存完成，请尽快在任务列表中进行提交", getResources().getString(R.string.region_detail_confirm), () -> onFinishConfirmed(dialog)).showDelay();
    }

    @Override
    public void onFinishFailure(int code, String errMsg) {
        KxToast.show(errMsg);
        // Code -1001 also closes the screen after the toast; other codes only toast.
        if (code == -1001) {
            onBackPressed();
        }
    }
    /**
     * Package-private accessors used by the anonymous RegionDetailView callback in initViews.
     */
    int getCompletedBuildingCount(){
        return countCompletedBuildings();
    }

    IRegionDetailApply.Presenter getPresenter(){
        return presenter;
    }
    void showMessageDialog(String title,String message){
        showOneButtonDialog(title,message);
    }
    CPRegionTaskInfo getTaskInfo(){
        return taskInfo;
    }

    /*endregion*/

    public void showDialog(@NonNull String text) {
        // Created once with a custom style and size arguments, then reused.
        if (mChryProgressDlg == null) {
            mChryProgressDlg = new CPCommonDialog(getActivity(), R.style.custom_chry_dlg, -2, 70);
        }
        // A dialog already showing is dismissed and re-prepared with the new text, so repeated
        // loading() calls still use one dialog.
        if (mChryProgressDlg.isShowing()) mChryProgressDlg.dismiss();
        mChryProgressDlg.prepareLoadingDialog(text, null);
        mChryProgressDlg.setCanceledOnTouchOutside(false);
        mChryProgressDlg.show();
    }


    private void showOneButtonDialog(String title, String msg) {
        // Work is posted through the main-thread dispatcher; each call makes a new dialog whose
        // only button dismisses it.
        ThreadDispatcher.defaultDispatcher().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                CPCommonDialog dialog = new CPCommonDialog(getContext());
                dialog.prepareCustomOneBtnDialog(title, msg, getResources().getString(R.string.region_detail_confirm), () -> dialog.dismiss()).showDelay();

            }
        });

    }



}
