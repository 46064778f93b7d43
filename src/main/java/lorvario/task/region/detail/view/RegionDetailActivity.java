/*
 * Shows one region task on a map screen with a detail panel, loading it by the task id taken from
 * the launching intent. initData reads the id and builds a RegionTaskLoader presenter, and
 * onResume asks it to load the task on every resume. The presenter answers through the TaskView
 * callbacks, which fill the map overlays and the detail panel. Clicks in the panel come back
 * through the DetailCallback set in bindDetailCallbacks, which route to claim, release or submit
 * on the presenter. Dialogs are built on the main thread via ThreadDispatcher2, and one loading
 * dialog is reused.
 */
package lorvario.task.region.detail.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.prinefen.router.logic.ILogicHandler;

import java.util.HashMap;

import lorvario.task.region.base.ui.activity.MapActivity;
import lorvario.task.region.base.ui.toolbar.CustomToolbar;
import lorvario.task.region.detail.model.CPRegionTaskInfo;

import unnamed.AppResources3;
import unnamed.BusinessTrackLogger;
import unnamed.DateUtils;
import unnamed.DisplayUtils;
import com.prinefen.router.logic.LogicRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.LocationDispatcher;
import unnamed.LocationMarkerController;
import unnamed.RegionTaskContract;
import unnamed.RegionTaskLoader;
import unnamed.RegionTaskOverlay;
import unnamed.RefreshEvent;
import com.prinefen.router.logic.LogicResult;
import unnamed.SavedState;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

public class RegionDetailActivity extends MapActivity implements
        LocationDispatcher.LocationListener2, RegionTaskContract.TaskView
{
    /**
     * Intent extra key that start writes and initData reads; both sides must use this constant.
     */
    public static final String EXTRA_TASK_ID = "FLAG_TASK_ID";
    public static final float EPSILON  = 1e-5f;

    /**
     * Failure code that onClaimFailed answers with a "claim limit" dialog; that method compares
     * against the same literal value.
     */
    public static final int ERR_CLAIM_LIMIT_REACHED = -1003;

    /**
     * Failure code that onClaimFailed answers with an "already claimed" dialog.
     */
    public static final int ERR_ALREADY_CLAIMED = -1002;

    public String taskId;
    /**
     * Set by onTaskLoaded; null until the first load, and the click handlers read it through
     * getTaskInfo.
     */
    public CPRegionTaskInfo taskInfo;

    public CustomToolbar toolbar;
    public RegionDetailView detailView;
    public FrameLayout mapContainer;

    /**
     * Stays null when the intent has no task id, which is why onResume checks it.
     */
    public RegionTaskContract.TaskPresenter presenter;

    /**
     * Created lazily by showLoadingDialog and reused for every later load.
     */
    public CPCommonDialog loadingDialog;

    public RegionTaskOverlay overlayController;
    public LocationMarkerController locationMarkerController;

    public static void start(Context context, String taskId)
    {
        if (context == null)
        {
            return;
        }

        Intent intent = new Intent(context, RegionDetailActivity.class);

        // A non-activity context has no task to start into, so the new-task flag is required
        // there.
        if (!(context instanceof Activity))
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(EXTRA_TASK_ID, taskId);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return AppResources3.layout.activity_region_detail;
    }

    @Override
    public void initViews()
    {
        // 顶部导航
        toolbar = findViewById(AppResources3.id.toolBar);

        detailView = findViewById(AppResources3.id.detail_view);

        // 地图容器
        mapContainer = findViewById(AppResources3.id.mapContainer);

        // 给 detailView 绑定回调
        bindDetailCallbacks();
    }

    /**
     * Logs the exposure before validating, so an empty id is still tracked; on an empty id the
     * presenter is never created and the screen stays empty.
     */
    @Override
    public void initData()
    {
        // 获取任务ID
        taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        // 埋点
        BusinessTrackLogger.logRegionDetailExposure(taskId);
        // 校验
        if (TextUtils.isEmpty(taskId))
        {

            ToastUtils.show("taskId 为空");
            return;
        }

        // 初始化Presenter
        initPresenter(taskId);
    }

    @Override
    public void initListeners()
    {
        // 当前页面暂无额外监听
    }

    @NonNull
    @Override
    public FrameLayout getMapContainer()
    {
        return mapContainer;
    }

    /**
     * Builds the task overlay and the location marker on the new map view; onTaskLoaded uses both,
     * so they must exist before the first task arrives.
     */
    @Override
    public void onMapViewCreated(@NonNull MapView mapView)
    {
        // 初始化标记控制器
        overlayController = new RegionTaskOverlay(mapView, this);
        overlayController.init();

        locationMarkerController = new LocationMarkerController(mapView);
        locationMarkerController.init();

        mapOperateView.setMarginBottomPx(
                DisplayUtils.dipToPxRounded(this, 20)
        );
    }

    @NonNull
    @Override
    public CustomToolbar getToolbar()
    {
        return toolbar;
    }

    public final void initPresenter(String taskId)
    {
        presenter = new RegionTaskLoader(this, taskId);
    }

    @Override
    public void showLoading()
    {
        // The presenter may call this from a worker thread, so the dialog work is posted to the
        // main thread.
        ThreadDispatcher2.getInstance().runOnMain(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showLoadingDialog("正在加载数据...");
                    }
                }
        );
    }

    @Override
    public void dismissLoading()
    {
        // Posted to the main thread like showLoading, so it runs after a pending show. Any
        // exception from dismiss is swallowed, so a late dismiss never crashes the caller.
        ThreadDispatcher2.getInstance().runOnMain(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            if (loadingDialog != null)
                            {
                                loadingDialog.dismiss();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void onTaskLoaded(CPRegionTaskInfo region)
    {
        // Stored first because refreshDetailView and countCompletedBuildings read the field rather
        // than the argument.
        this.taskInfo = region;

        // 标题
        toolbar.setTitle("区域包任务");
        toolbar.setOnHelpClick(this,
                "https://cache.example/activity/lowcode/h5/help/index.html");

        overlayController.setRegionTask(taskInfo);

        // 刷新详情
        refreshDetailView();

        locationMarkerController.setPosition(
                new LatLng(taskInfo.lat, taskInfo.lng)
        );
    }

    @Override
    public void onClaimSuccess(long endTime)
    {
        ToastUtils.show("领取成功！");

        // Both flags of the refresh event are true; other screens subscribed on the default bus
        // receive it.
        EventBus.getDefault().post(
                new RefreshEvent(true, true)
        );
    }

    @Override
    public void onClaimFailed(int code, String msg)
    {
        if (code == -1002)
        {
            showDialog("已领取", msg);
        }
        else if (code == -1003)
        {
            showDialog("领取次数超限", msg);
        }
        else
        {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onReleaseSuccess()
    {
        ToastUtils.show("释放任务成功！");
        // Status 0 is not 1, so the mapping below gives claim status 1 and the panel switches back
        // to the "claim" button; expire time is passed as 0, so the tips line shows the work-hours
        // hint.
        taskInfo.status = 0;
        detailView.bindData(new SavedState(taskInfo.areaName, taskInfo.task_price,
                taskInfo.num_building, countCompletedBuildings(), taskInfo.distance,
                0, taskInfo.status == 1 ? 2 : 1,
                taskInfo.time_yps_wtj, taskInfo.area_addr, taskInfo.lat, taskInfo.lng,
    taskInfo.newShopPrice, taskInfo.updateShopPrice, taskInfo.predictPoiNum,taskId));
    }

    @Override
    public void onLocationChanged(AMapLocation location)
    {
        // 此页面不需要额外处理
    }

    @Override
    public void onMessage(int code, String msg)
    {
        ToastUtils.show(msg);
    }

    @Override
    public void onError(int code, String msg)
    {
        ToastUtils.show(msg);
    }

    @Override
    public void onTimeout()
    {
        // 暂不处理
    }

    @Override
    public void onFatalError(int code, String msg)
    {
        ToastUtils.show(msg);

        // Only this code closes the screen; any other fatal error just shows its message.
        if (code == -1001)
        {
            onBackPressed();
        }
    }

    @Override
    public void showToast(String msg)
    {
        // Skips the toast once the page is below STARTED, for example when a late callback arrives
        // after the user has left.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
        {
            return;
        }

        ToastUtils.showMessage(msg);
    }

    @SuppressLint("SetTextI18n")
    public final void bindDetailCallbacks()
    {
        // 设置详情点击事件
        detailView.setCallBack(new RegionDetailView.DetailCallback()
        {

            @Override
            public void onClaim()
            {
                // The router gets this activity and task type 5 as parameters.
                HashMap<String, Object> params = new HashMap<>();
                params.put("activity", RegionDetailActivity.this);
                params.put("taskType", 5);
                ILogicHandler handler = new ILogicHandler()
                {
                    @Override
                    public void onResponse(@NonNull LogicResult state)
                    {
                        // Only a successful response whose data is false goes on to claim; a
                        // failed response, or data true, ends here without feedback.
                        if (state.isSuccess())
                        {
                            if (!(boolean) state.data)
                            {
                                // time_can_lingqu is compared with the current time in seconds.
                                // For example, 1000 against a current 900 means claiming opens in
                                // 100 seconds, so an alert with the remaining time is shown.
                                if (getTaskInfo(RegionDetailActivity.this).time_can_lingqu > System.currentTimeMillis() / 1000)
                                {
                                    showAlert(RegionDetailActivity.this, "任务领取失败", String.format("任务暂未到领取时间，您需要等待%s后，方可领取", DateUtils.formatRemaining(getTaskInfo(RegionDetailActivity.this).time_can_lingqu)));

                                }
                                else
                                {
                                    getPresenter(RegionDetailActivity.this).claimTask();
                                }


                            }

                        }


                    }
                };
                LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, handler);


            }

            @Override
            public void onRelease()
            {
                getPresenter(RegionDetailActivity.this).releaseTask();
            }

            @Override
            public void onSubmit()
            {

                // Percentage of completed buildings against the threshold, computed in double. For
                // example, 7 of 10 buildings gives 70.0, which passes a threshold of 60. With
                // num_building 0 and nothing completed the result is NaN, which fails the
                // comparison and leads to the alert.
                if ((double) 100 * (double) getCompletedCount(RegionDetailActivity.this) / (double) getTaskInfo(RegionDetailActivity.this).num_building >= getTaskInfo(RegionDetailActivity.this).submit_threshold) {
                    final CPCommonDialog confirmDialog = new CPCommonDialog(RegionDetailActivity.this);

                    confirmDialog.showTwoButtonDialog("确认提交", "提交上报后，该任务将自动完成，无法继续进行拍摄", "继续上报", "取消上报", new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onRightClick() {
                            // Submits first, then dismisses; the left button only closes the
                            // dialog.
                            getPresenter(RegionDetailActivity.this).submitTask();
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onLeftClick() {
                            confirmDialog.dismiss();
                        }
                    }).showInQueue();
                } else {
                    showAlert(RegionDetailActivity.this, "完成数量不足", String.format("您需要完成该区域%d%%以上的任务才可完成任务并提交", getTaskInfo(RegionDetailActivity.this).submit_threshold));
                }
            }


        });



    }

    /**
     * A building counts as done when it is marked as not workable or has at least one picture. For
     * example, buildings with picCount 2, 0 and 0 plus canNotWork give 2. A null task or building
     * list gives 0.
     */
    public final int countCompletedBuildings()
    {
        if (taskInfo == null || taskInfo.buildings == null)
            return 0;

        int count = 0;

        for (CPRegionTaskInfo.BuildingInfo b : taskInfo.buildings)
        {
            if (b.canNotWork || b.picCount > 0)
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Rebuilds the panel state from taskInfo, so taskInfo must already be set. Status 1 maps to
     * claim status 2 (claimed), and any other status maps to 1 (unclaimed), the values
     * RegionDetailView tests.
     */
    public final void refreshDetailView()
    {
        detailView.bindData(
               new SavedState(
                       taskInfo.areaName,
                        taskInfo.task_price,
                       taskInfo.num_building,
                       countCompletedBuildings(),
                       taskInfo.distance,
                       taskInfo.expire_time,
                       taskInfo.status == 1 ? 2 : 1,
                        taskInfo.time_yps_wtj,
                    taskInfo.area_addr,
                    taskInfo.lat,
                        taskInfo.lng,
                        taskInfo.newShopPrice,
                        taskInfo.updateShopPrice,
                        taskInfo.predictPoiNum,
                       taskId
               )
        );

    }

    /**
     * Closes the dialog and then leaves the page, so the list is shown once the save is confirmed.
     */
    private void dismissAndExit(CPCommonDialog dialog)
    {
        dialog.dismiss();
        onBackPressed();
    }

    @Override
    public void showSaveCompleteDialog()
    {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showOneButtonDialog(
                "保存完成",
                "您的任务已经保存完成，请尽快在任务列表中进行提交",
                getResources().getString(AppResources3.string.region_detail_confirm),
                () -> dismissAndExit(dialog)
        ).showInQueue();
    }

    public static void showAlert(RegionDetailActivity activity, String title, String message) {
        activity.showDialog(title, message);
    }

    /**
     * Posted to the main thread so presenter callbacks can call it from any thread; each call
     * builds a fresh single-button dialog queued behind any other shown dialog.
     */
    public final void showDialog(final String title, final String message) {
        ThreadDispatcher2.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                final CPCommonDialog dialog = new CPCommonDialog(RegionDetailActivity.this);
                dialog.showOneButtonDialog(title, message, getResources().getString(AppResources3.string.region_detail_confirm), () -> dialog.dismiss()).showInQueue();
            }
        });
    }

    public void showLoadingDialog(@NonNull String content) {
        if (loadingDialog == null) {
            loadingDialog = new CPCommonDialog(this, AppResources3.style.custom_chry_dlg, -2, 70);
        }
        // Dismisses a dialog that is already showing before showing it again, so repeated loads
        // reuse the one dialog instead of stacking new ones.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.showLoadingDialog(content, null);
        // Touching outside the dialog does not cancel it, so it stays up until dismissLoading
        // runs.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Static accessors used by the anonymous callback classes to reach this activity's state.
     */
    public static CPRegionTaskInfo getTaskInfo(RegionDetailActivity activity) {
        return activity.taskInfo;
    }

    public static RegionTaskContract.TaskPresenter getPresenter(RegionDetailActivity activity) {
        return activity.presenter;
    }

    public static int getCompletedCount(RegionDetailActivity activity) {
        return activity.countCompletedBuildings();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Reloads on every resume, so the panel reflects changes made on other screens, such as
        // photos taken for buildings.
        super.onResume();

        // taskId 为空时没有 Presenter
        if (presenter != null)
        {
            presenter.loadTask();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
