/*
 * Shows one region building-package task on a map and lets the user claim, release, give feedback
 * on and submit it. initData reads the task id from the launch intent and builds a
 * RegionDetailPresenterImpl, and onResume asks it to refresh on every return. Each loaded response
 * arrives in onTaskInfoLoaded, which stores capture settings in ParameterStore and then binds the
 * toolbar, map, detail panel, guide text and tap animation. The detail panel's callbacks start the
 * claim, release, feedback and submit flows, whose results come back through the activity-result
 * launchers and the TaskUploader and TaskSubmitPresenter callbacks. The shared fields taskInfo,
 * guideShown and progressDialog link these flows.
 */
package com.autonavi.gxdtaojin.function.newregion.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.taskconfig.TaskSubmitPresenter;
import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckResultCallback;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.widget.CommonProgressDialog;
import com.alsavio.slam.data.ParamCollectData;
import com.alsavio.slam.widgets.CollectParamDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import lorvario.task.region.base.ui.activity.MapActivity;
import lorvario.task.region.base.ui.toolbar.CustomToolbar;
import lorvario.task.region.detail.model.CPRegionTaskInfo;
import lorvario.task.region.detail.model.ParamCollectDetailData;

import unnamed.BuildingTask;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LocationDispatcher;
import unnamed.MapCameraController;
import unnamed.NetworkUtil2;
import unnamed.ParameterStore;
import unnamed.RefreshEvent;
import unnamed.RegionDetailContract;
import unnamed.RegionDetailPresenterImpl;
import unnamed.RegionMapController;
import unnamed.PriceBundle;
import unnamed.ScreenUtils;
import unnamed.SpmTracker;
import unnamed.StringNumberUtils;
import unnamed.TaskConfigWidgetHelper;
import unnamed.TaskDialogHelper;
import unnamed.TaskUploader;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

public class NewRegionDetailActivity extends MapActivity implements LocationDispatcher.LocationListener2, RegionDetailContract.RegionDetailCallback, TaskUploader.TaskView, TaskSubmitPresenter.TaskSubmitListener {

    /**
     * Intent extra key that launch writes the task id under and initData reads it back from.
     */
    public static final String ZHUDIAN_ID_FLAG = "FLAG_ZHUDIAN_ID";
    public CustomToolbar toolbar;
    public FrameLayout mapContainer;
    public RegionMapController mapController;
    public MapCameraController cameraController;
    /**
     * Set on the first bound response so the camera is centred and zoomed only once, not on every
     * refresh.
     */
    public boolean cameraCentered = false;
    public NewRegionDetailView regionDetailView;
    public TextView guideText;
    public NewRegionActivityView activityView;
    /**
     * Used only for the release flow: its task type is set and submit is called with the order id
     * from showReleaseConfirmDialog.
     */
    public final TaskUploader actionPresenter = new TaskUploader(this);
    /**
     * Id passed in at launch, used for claiming, tracking and URL-based feedback; the order id in
     * taskInfo is a separate value.
     */
    public String taskId;
    /**
     * Replaced only by responses whose internalExternalParameter map is non-empty, so it stays
     * null until the first such response.
     */
    public CPRegionTaskInfo taskInfo;
    public LottieAnimationView tapGuideAnimation = null;
    public RegionDetailContract.RegionDetailPresenter presenter;
    /**
     * Submit progress dialog: created lazily by the first onProgress call and set back to null on
     * failure, so the next attempt opens a fresh one.
     */
    public CommonProgressDialog progressDialog;
    /**
     * Loading dialog, built once and reused by showLoadingDialog and dismissLoading.
     */
    public CPCommonDialog dialog;

    public CollectParamDialog collectParamDialog;

    public ActivityResultLauncher<Intent> feedbackLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleExitResult);

    /**
     * Receives the claim form's result. The success steps are deferred through
     * presenter.runAfterCheck, so they run only when the presenter invokes them.
     */
    public final ActivityResultLauncher<Intent> takeTaskLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskTakeCheckResultCallback() {
                @Override
                public void onTaskResult(@NotNull String taskID, @NotNull String taskType, @NotNull HashMap<String, String> extra) {
                    presenter.runAfterCheck(() -> handleClaimSuccess());
                }

                private void handleClaimSuccess() {
                    ToastUtils.showToast("任务领取成功");
                    showShootMainBodyDialog();
                    SpmTracker.reportRegionDetailClaimSuccess(taskId);
                }
            });

    public final Handler handler = new Handler();
    public boolean guideShown = false;


    /**
     * Reacts only to RESULT_OK with data; a cancelled form or a missing exitProject extra leaves
     * the page open.
     */
    private void handleExitResult(ActivityResult result) {
        Intent data = result.getData();
        // Posts RefreshEvent before finishing, so other listeners hear of the exit.
        if (result.getResultCode() == RESULT_OK && data != null) {
            boolean exitProject = data.getBooleanExtra("exitProject", false);
            if (exitProject) {
                EventBus.getDefault().post(new RefreshEvent(true, true));
                finish();
            }
        }
    }

    /**
     * A null context returns without doing anything. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK because Android rejects startActivity from outside an Activity
     * without it.
     */
    public static void launch(Context context, String taskId) {
        if (context == null) return;
        Intent intent = new Intent(context, NewRegionDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ZHUDIAN_ID_FLAG, taskId);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Hops to the main thread because the presenter may call this from a worker thread.
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog("正在加载数据...");
            }
        });
    }

    /**
     * Copies taskInfo into a BuildingTask for the panel. status == 1 becomes a boolean, and the
     * value named isTaskReleased is actually the result of isSubmitThresholdReached.
     */
    public final void bindRegionView() {

        boolean isTaskReleased = isSubmitThresholdReached(taskInfo.gxdTaskOrderId, taskInfo.buildings);
        regionDetailView.bindRegion(new BuildingTask(taskInfo.gxdTaskOrderId,taskId,taskInfo.areaName,taskInfo.area_addr,taskInfo.task_price,taskInfo.predictPhotoDistance,taskInfo.num_building,
                taskInfo.basePrice,taskInfo.lat,taskInfo.lng,taskInfo.status == 1,taskInfo.submit_threshold,isTaskReleased,taskInfo.existSubmitTask,taskInfo.feedbackPrice,taskInfo.isDeviceValid()));
    }


    public final void showReleaseConfirmDialog() {
        CPCommonDialog confirmDialog = new CPCommonDialog(this);
        confirmDialog.showTwoButtonDialog(null, "是否确认释放该任务", "确认", "取消", new CPCommonDialog.ConfirmCallback() {
            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
                actionPresenter.setTaskType("new_area_building");
                // Success is reported back through onFinished, which shows the release toast and
                // refreshes.
                actionPresenter.submit(taskInfo.gxdTaskOrderId);
            }

            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

        });
        confirmDialog.showInQueue();
    }

    /**
     * Returns early if the activity is destroyed, and checks again just before show(), since the
     * dialog can't be shown on a dead window. A dialog that is already open is dismissed first so
     * the new text starts from a clean show.
     */
    public void showLoadingDialog(@NonNull String s) {
        if (ScreenUtils.isActivityDestroyed(this)) {
            return;
        }
        if (dialog == null) {
            dialog = new CPCommonDialog(this, R.style.custom_chry_dlg, -2, 70);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog.showLoadingDialog(s, null);
        dialog.setCanceledOnTouchOutside(false);
        if (!ScreenUtils.isActivityDestroyed(this)) {
            dialog.show();
        }

    }

    /**
     * The guide appears at most once until guideShown is reset, which happens when map capture
     * starts or when areaMain no longer passes isPageFinished. It is shown only when areaMain
     * passes, no building is counted yet, and no submitted task exists.
     */
    public final void showTapGuideIfNeeded() {
        String str = taskInfo.gxdTaskOrderId;
        boolean cond1 = false;
        if (!TextUtils.isEmpty(str)) {
            cond1 = TaskConfigWidgetHelper.INSTANCE.isPageFinished(str, "areaMain");
        }

        if (!cond1) {
            guideShown = false;
            hideTapGuide();
            return;
        }

        // 已展示过一次，不再显示
        if (guideShown) return;
        // The flag is set before the building and submitted-task checks. A load where those checks
        // fail still uses up the single chance until guideShown is reset.
        guideShown = true;

        Pair<Integer, Integer> pair = countShootBuildings(taskInfo.gxdTaskOrderId, taskInfo.buildings);
        int shootCount = pair.first;

        boolean cond2 = (shootCount < 1);
        boolean cond3 = !taskInfo.existSubmitTask;

        boolean shouldShow = cond1 && cond2 && cond3;
        if (!shouldShow) return;

        // The view is looked up only when the guide is about to show, so hideTapGuide does nothing
        // while tapGuideAnimation is still null.
        tapGuideAnimation = findViewById(R.id.lottie_tap_map);
        mapController.bindTapMapAnimation(tapGuideAnimation);
        tapGuideAnimation.setVisibility(View.VISIBLE);
        tapGuideAnimation.playAnimation();
    }

    public final void showShootMainBodyDialog() {
        CPCommonDialog confirmDialog = new CPCommonDialog(this);
        confirmDialog.showTwoButtonDialog(null, "请先完成商圈主体拍摄", "去拍摄", "取消", new CPCommonDialog.ConfirmCallback() {
            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
                navigateToMainBodyShoot();
            }

            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.showInQueue();
    }

    /**
     * Opens the "areaMain" page of the order's indoor form. Completing that page is what
     * isPageFinished checks before building capture and submit are allowed.
     */
    public final void navigateToMainBodyShoot() {
        Map<String, String> formParams = buildTrackingParams();
        formParams.put("position_name", taskInfo.areaName);
        TaskDialogHelper.openTaskForm(this, taskInfo.gxdTaskOrderId, "indoor", "areaMain", formParams,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_region_detail;
    }

    @NonNull
    @Override
    public FrameLayout getMapContainer() {
        return mapContainer;
    }

    @Override
    public void initViews() {
        toolbar = findViewById(R.id.toolBar);
        mapContainer = findViewById(R.id.mapContainer);
        regionDetailView = findViewById(R.id.regionInfoView);
        guideText = findViewById(R.id.guide_tv);
        activityView = findViewById(R.id.activity_view);

        // Must run after regionDetailView is found above, because it installs the panel's callback
        // on that view.
        bindRegionCallbacks();

    }

    @Override
    public void initData() {
        taskId = getIntent().getStringExtra(ZHUDIAN_ID_FLAG);

        // With an empty id no presenter is created, so onResume never refreshes and no task data
        // is ever loaded.
        if (TextUtils.isEmpty(taskId)) {
            ToastUtils.showToast("taskId 为空");
        } else {
            createPresenter(taskId);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onMapViewCreated(@NonNull MapView mapView) {
        this.mapController = new RegionMapController(mapView, this);
        this.mapController.init();

        // Touching the map hides the guide. Starting a capture clears guideShown so the next load
        // can show the guide again.
        mapController.setMapClickListener(new RegionMapController.MapTouchListener() {
            @Override
            public void onMapTouched() {
                hideTapGuide();
            }

            @Override
            public void onCaptureStarted() {
                guideShown = false;
            }
        });

        this.cameraController = new MapCameraController(mapView);
        this.cameraController.init();
        mapOperateView.setMarginBottomPx(DisplayUtils.dipToPxRounded(this, 20));
        mapOperateView.setClickCallback(this::onGuideClicked);
    }

    @Override
    public void onSubmitSuccess(@NonNull String orderId) {
        this.progressDialog.setTips("任务提交成功");
        this.progressDialog.dismissDelayed(this::finish);


        ToastUtils.showLongToast("提交成功");
    }

    @NonNull
    @Override
    public CustomToolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    public void onProgress(@NonNull String orderId, float progress) {
        if (this.progressDialog == null) {
            // Created on the first progress report of a submission, and again after onSubmitFailed
            // clears the field.
            this.progressDialog = CommonProgressDialog.newInstance("任务提交中\n\n请保持屏幕点亮，不要锁屏或切换后台");
            this.progressDialog.show(this);
        }
        // progress is a fraction shown as a rounded-up percent: for example, 0.423 becomes
        // ceil(42.3) = 43, shown as "43%".
        this.progressDialog.setText(((int) Math.ceil(progress * 100)) + "%");
        this.progressDialog.setProgress(progress);

    }

    @Override
    public void showError(@NonNull String message) {
        ToastUtils.showToast("失败:" + message);
    }

    @Override
    public void onSubmitFailed(@NonNull String orderId, @NonNull String reason) {
        // The dialog stays open with a red error, tip and acknowledge button. Only the field is
        // cleared, so a retry builds a new dialog instead of reusing this one.
        this.progressDialog.setText("提交异常！");
        this.progressDialog.setTextColor(Color.RED);
        this.progressDialog.setTips("任务提交异常\n\n异常原因：网络中断，请调整网络连接后再次提交");
        this.progressDialog.setOperateButton("我知道了");
        this.progressDialog = null;
    }

    @Override
    public void dismissLoading() {
        // Exceptions from dismiss are caught and printed so a dismiss during teardown cannot crash
        // the page.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a plain RefreshEvent on every destroy, unlike the exit path, which posts
        // RefreshEvent(true, true) first.
        EventBus.getDefault().post(new RefreshEvent());
        // Clears any pending handler work so nothing runs against a destroyed activity. onPause
        // does the same.
        handler.removeCallbacksAndMessages(null);
        if (tapGuideAnimation != null) {
            tapGuideAnimation.setVisibility(View.GONE);
            tapGuideAnimation.cancelAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面都刷新任务信息
        if (presenter != null) {
            presenter.refreshTaskInfo();
        }
    }


    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showToastMessage(String msg) {
        // Drops the message unless the activity is at least STARTED, so a background refresh stays
        // silent.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // 页面不在前台时不弹出提示
            return;
        }
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * Reads taskInfo's own order id and buildings, not its parameters. Example: 3 of 5 buildings
     * counted gives 0.6, and submit_threshold 60 gives 0.6, so 0.6 >= 0.6 is true. An empty order
     * id gives 0/1 = 0, true only for a threshold of 0 or below. A non-empty id with no buildings
     * gives 0/0 = NaN, which makes the comparison false.
     */
    public final boolean isSubmitThresholdReached(String zhudianId, List<CPRegionTaskInfo.BuildingInfo> buildings) {
        Pair<Integer, Integer> pair = countShootBuildings(taskInfo.gxdTaskOrderId, taskInfo.buildings);

        int shootCount = pair.first;
        int buildingCount = pair.second;
        float a = shootCount * 1.0f / buildingCount;
        float b = taskInfo.submit_threshold / 100.0f;
        return a >= b;
    }


    private void onGuideClicked(View v) {
        // 点击后隐藏引导动画
        hideTapGuide();
    }

    public final void hideTapGuide() {
        if (tapGuideAnimation != null && tapGuideAnimation.getVisibility() == View.VISIBLE) {
            tapGuideAnimation.setVisibility(View.GONE);
            tapGuideAnimation.cancelAnimation();
        }
    }

    public final HashMap<String, String> buildTrackingParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("position_name", taskInfo.areaName);
        params.put("position_address", taskInfo.area_addr == null ? "" : taskInfo.area_addr);
        params.put("position_longitude", String.valueOf(taskInfo.lng));
        params.put("position_latitude", String.valueOf(taskInfo.lat));
        params.put("zhudian_id", String.valueOf(taskInfo.task_id));
        params.put("newer_guide", String.valueOf(taskInfo.isNewUser));
        return params;
    }

    @Override
    public void onTaskInfoLoaded(CPRegionTaskInfo response) {

        // With no reward tiers the activity panel is hidden and the map controls sit 20dp from the
        // bottom. With tiers they move to 130dp to clear the panel.
        if (response.rewardInfoList == null || response.rewardInfoList.isEmpty()) {
            activityView.setVisibility(View.GONE);
            mapOperateView.setMarginBottomPx(DisplayUtils.dipToPxRounded(this, 20));
        } else {
            activityView.setVisibility(View.VISIBLE);
            List<PriceBundle> list = new ArrayList<>();
            for (int i = 0; i < response.rewardInfoList.size(); i++) {
                PriceBundle rewardItem = new PriceBundle();
                // Each tier keeps validLength as its distance, and its rewardRatio becomes the
                // price text with the "倍收益" suffix.
                rewardItem.distance = (response.rewardInfoList.get(i).validLength);
                rewardItem.price = (StringNumberUtils.trimTrailingZeros(String.valueOf(response.rewardInfoList.get(i).rewardRatio)) + "倍收益");
                list.add(rewardItem);
            }
            activityView.setPriceBundles(list);
            mapOperateView.setMarginBottomPx(DisplayUtils.dipToPxRounded(this, 130));
        }

        ParamCollectDetailData paramCollectDataEntity = response.slamParticipateInfo;
        Map<String, String> internalExternalParameter = response.internalExternalParameter;

        // These ParameterStore writes happen on every response, before the early return below, so
        // capture settings update even when the page is not rebound.
        ParameterStore.setSlamModel(response.slamModelOssPath, response.slamModelMD5);
        ParameterStore.setInternalExternalParameter(internalExternalParameter);

        ParameterStore.setRelocateSkipTimes(response.relocateSkipTimes);
        // relocateSkipTips arrives Base64-encoded and is stored decoded, as a string built with
        // the platform's default charset.
        ParameterStore.setRelocateSkipTips(new String(Base64.decode(response.relocateSkipTips, Base64.DEFAULT)));


        String shootTips = response.shootTips;
        // Fallback capture tips, three entries joined by "||", used when the server sends an empty
        // shootTips.
        String s = "请勿长时间拍摄白墙、空地||行至拐角处请缓慢移动||请勿遮挡镜头";

        String result = TextUtils.isEmpty(shootTips) ? s : shootTips;

        ParameterStore.setShootTips(result);

        // Any earlier parameter dialog is dismissed on each load, so a refresh never stacks two. A
        // new one is built only when the server asks for it.
        if (collectParamDialog != null) collectParamDialog.dismiss();

        if (paramCollectDataEntity != null) {
            boolean showDialog = paramCollectDataEntity.isShowDialog();
            if (showDialog) {
                boolean isCanMark = paramCollectDataEntity.isCanMark();
                // Once internal/external parameters already exist, marking is turned off
                // regardless of the server's canMark value.
                if (internalExternalParameter != null && !internalExternalParameter.isEmpty()) {
                    isCanMark = false;
                }
                ParamCollectData paramCollectData = new ParamCollectData();
                paramCollectData.setAuditTime(paramCollectDataEntity.getAuditTime());
                paramCollectData.setFailReason(paramCollectDataEntity.getFailReason());
                paramCollectData.setCanMark(isCanMark);
                paramCollectData.setParticipate(paramCollectDataEntity.isParticipate());
                paramCollectData.setStatus(paramCollectDataEntity.getStatus());
                paramCollectData.setRewardMoney(paramCollectDataEntity.getRewardMoney());
                paramCollectData.setSubmitTime(paramCollectDataEntity.getSubmitTime());
                paramCollectData.setId(paramCollectDataEntity.getId());
                collectParamDialog = CollectParamDialog.createForCollectData(this, paramCollectData, true);
            }
        }

        // Without internal/external parameters the page is not rebound: taskInfo, toolbar, map and
        // panel keep their previous state.
        if (internalExternalParameter == null || internalExternalParameter.isEmpty()) {
            return;
        }

        taskInfo = response;
        // A missing task type defaults to "new_area_building", the same type used for claim and
        // release.
        if (taskInfo.taskType == null) {
            taskInfo.taskType = "new_area_building";
        }

        toolbar.setTitle("商厦包任务");
        toolbar.setOnHelpClick(this, "https://help.example/activity/lowcode/h5/YrSyJSaH/index.html");

        mapController.setRegionTaskInfo(taskInfo);
        bindRegionView();
        if (!cameraCentered) {
            cameraCentered = true;
            cameraController.moveToLatLng(new LatLng(taskInfo.lat, taskInfo.lng));
            mapOperateView.zoomTo(18f);
        }

        // The guide text shows only for status 1 with a valid device. It moves from "finish main
        // body" to "tap a building" to "submit" as areaMain, and then the threshold, are met.
        if (taskInfo.status == 1 && taskInfo.isDeviceValid()) {
            guideText.setVisibility(View.VISIBLE);
            // 根据商圈主体与楼块的拍摄进度设置引导文案
            if (TaskConfigWidgetHelper.INSTANCE.isPageFinished(taskInfo.gxdTaskOrderId, "areaMain")) {
                if (isSubmitThresholdReached(taskInfo.gxdTaskOrderId, taskInfo.buildings)) {
                    guideText.setText("已完成，请于当前页面/任务记录页提交");
                } else {
                    guideText.setText("请点击相应楼块，进行楼块拍摄");
                }
            } else {
                guideText.setText("请先完成商圈主体拍摄");
            }
        } else {
            guideText.setVisibility(View.GONE);
        }
        // 根据完成度显示提示动画
        showTapGuideIfNeeded();
    }

    /**
     * Returns (counted, total). A building counts when isPageFinished is true for its "main_" +
     * building_id page. An empty order id yields (0, 1), so the ratio divides by 1 and is 0.
     */
    public final Pair<Integer, Integer> countShootBuildings(String zhudianId, List<CPRegionTaskInfo.BuildingInfo> buildings) {
        // Returns (0, 1) rather than (0, 0) so callers dividing by the total get 0, not NaN.
        if (TextUtils.isEmpty(zhudianId))
            return new Pair<>(0, 1);
        int shootCount = 0;
        for (CPRegionTaskInfo.BuildingInfo b : buildings) {
            // A building counts when its page, named "main_" plus building_id, is finished. For
            // example, building_id 7 checks page "main_7" under this order id.
            if (TaskConfigWidgetHelper.INSTANCE.isPageFinished(zhudianId, "main_" + b.building_id))
                shootCount++;
        }
        int buildingCount = buildings.size();
        return new Pair<>(shootCount, buildingCount);
    }

    public final void createPresenter(String zhudianId) {
        // The presenter gets this activity as its callback and the launch task id, and reports
        // loads back through onTaskInfoLoaded.
        this.presenter = new RegionDetailPresenterImpl(this, zhudianId);
    }

    @Override
    public void onFinished() {
        ToastUtils.showToast("释放成功");
        // Refreshes so the panel and map show the task's state after release.
        presenter.refreshTaskInfo();
        SpmTracker.reportRegionDetailReleaseSuccess(taskId, taskInfo.gxdTaskOrderId);
    }

    @SuppressLint("SetTextI18n")
    public final void bindRegionCallbacks() {
        regionDetailView.setCallBack(new NewRegionDetailView.Callback2() {

            @Override
            public void onClaimTask() {
                HashMap<String, String> formParams = buildTrackingParams();
                // Claims by the launch task id, not by an order id. The result goes to
                // takeTaskLauncher, whose success path prompts for the main-body shoot.
                TaskDialogHelper.openTaskFormForResult(NewRegionDetailActivity.this, taskId, "new_area_building", formParams, "", false, takeTaskLauncher);
            }


            @Override
            public void onLeftButtonClick() {
                // 释放任务
                showReleaseConfirmDialog();
            }

            @Override
            public void onFeedbackClick() {
                String orderId = taskInfo.gxdTaskOrderId;
                HashMap<String, String> formParams = buildTrackingParams();
                // An empty order id opens the feedback form from a fixed form URL keyed by taskId.
                // Otherwise the order's indoor form opens at its "feedbackArea" page. Both report
                // back through feedbackLauncher to handleExitResult.
                if (TextUtils.isEmpty(orderId)) {
                    TaskDialogHelper.openFeedbackFormByUrl(NewRegionDetailActivity.this,
                            feedbackLauncher,
                            taskId,
                            "new_area_building",
                            formParams,
                            "https://taskforms.example/taskform/daily/new_area_building/20241010_feedback.xml",
                            "feedbackArea");
                } else {
                    TaskDialogHelper.openFeedbackForm(NewRegionDetailActivity.this, feedbackLauncher, orderId, "indoor", "feedbackArea", formParams, null);
                }
            }

            @Override
            public void onSubmit() {
                // 1. 判断商圈主体是否已完成
                if (!TaskConfigWidgetHelper.INSTANCE.isPageFinished(taskInfo.gxdTaskOrderId, "areaMain")) {
                    ToastUtils.showToast("请先完成商厦主体拍摄");
                    return;
                }
                // 2. 判断提交阈值是否达成
                if (!isSubmitThresholdReached(taskInfo.gxdTaskOrderId, taskInfo.buildings)) {
                    // The toast quotes the raw threshold. For example, submit_threshold 80 gives
                    // "请完成区域内80%楼块的拍摄".
                    ToastUtils.showToast("请完成区域内" + taskInfo.submit_threshold + "%楼块的拍摄");
                    return;
                }
                // 判断网络
                if (!NetworkUtil2.isNetworkAvailable(NewRegionDetailActivity.this)) {
                    ToastUtils.showToast("当前网络已断开，请连接网络后再试~");
                    return;
                }
                // 3. 通过Wi-Fi判断，是否需要提示用户切换到Wi-Fi
                if (!NetworkUtil2.isWifiConnected(NewRegionDetailActivity.this)) {
                    // Off Wi-Fi, nothing is submitted. The dialog sends the user to the task
                    // record page to submit there instead.
                    DialogBuilder.Companion.with(NewRegionDetailActivity.this)
                            .message("非Wi-Fi状态下提交流量消耗过大，请于Wi-Fi状态下在任务记录页进行提交").positiveButton("确认", null)
                            .show();
                } else {
                    // Registers this activity as the view callback before starting the submit, so
                    // the submit's progress and result callbacks are routed here.
                    TaskSubmitPresenter.INSTANCE.setViewCallback(NewRegionDetailActivity.this);
                    TaskSubmitPresenter.INSTANCE.submitWithNetworkCheck(NewRegionDetailActivity.this, taskInfo.gxdTaskOrderId, taskInfo.taskType, false,true);
                }
            }

            @Override
            public void onAreaClick() {
                navigateToMainBodyShoot();
            }
        });
    }

}
