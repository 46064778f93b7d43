/*
 * Collects a name, a map position, at least three photos and optional feedback text for a new
 * point of interest, then uploads the photos and submits everything in one request. The static
 * starters open the screen only when the account check passes; onCreate then runs a routed
 * real-name check, and only a false result leads to setupPage, which reads the extras, starts a
 * two-second location trace and wires the views. Submitting runs validateInput, then
 * uploadAllPictures and one uploadPicture per photo; onPictureUploaded counts down uploadRemaining
 * and calls submitPoi at zero. The submit callback picks a dialog or toast from the server's
 * showType, and onSubmitSuccess reports the collected tracking events, empties the draft photo
 * table and resets the form.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.model.LatLng;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.discovernew.view.CameraView;
import com.autonavi.gxdtaojin.function.discovernew.view.FeedBackView;
import com.autonavi.gxdtaojin.function.discovernew.view.NewPoiInfoView;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.prinefen.router.logic.ILogicHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorvario.taskdb.database.addnewpoi.AddNewPoiDatabase;

import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;
import com.autonavi.gxdtaojin.function.discovernew.bundle.PhotoMteeModel;
import unnamed.CatchWindTracker;
import unnamed.AddNewPoiHelper;
import unnamed.EventMessage;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ClickUtil;
import unnamed.JsonUtils2;
import unnamed.LocationInfo;
import unnamed.LocationManager;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import unnamed.Logger;
import com.autonavi.gxdtaojin.function.discovernew.logic.SubmitAddNewPoiLogic;
import com.autonavi.gxdtaojin.function.discovernew.logic.SubmitAddNewPoiResponse;
import com.autonavi.gxdtaojin.function.discovernew.bundle.SelectedPoiBundle;
import unnamed.StatisticsUtils;
import com.autonavi.gxdtaojin.function.timelimittask.dialog.TimeLimitTaskRewardDialog;
import com.autonavi.gxdtaojin.function.timelimittask.dialog.TimeLimitTaskDialog;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

import java.io.File;

public class AddNewPoiActivity extends CPBaseActivity {

    public static final String FROM_AREA_EXPLORE = "area_explore";
    public static final String FROM_GRAPH_NEWSHOP = "graph_newshop";
    public static final String LOG_TAG = "AddNewPoiActivity";
    public static final String EXTRA_SIGNAL_FLAG = "signal_flag";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_FROM_TYPE = "from_type";
    public static final String EXTRA_TIME_LIMIT_TASK_ID = "time_limit_task_id";
    public static final String EXTRA_INC_PRICE_TASK_ID = "inc_price_task_id";
    public static final String EXTRA_AREA_ID = "area_id";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used only as the trace timer's total run, so tracing
     * lasts up to a day.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Trace sampling period; over the one-day run this allows up to 43,200 ticks.
     */
    public static final long TRACE_INTERVAL_MILLIS = 2 * 1000L;
    /**
     * validateInput rejects fewer photos than this, so one or two photos get the incomplete
     * message rather than the no-photo one.
     */
    public static final int MIN_PHOTO_COUNT = 3;
    /**
     * submitPoi sends only the newest this-many trace points; at one per two seconds that covers
     * about the last 100 seconds.
     */
    public static final int MAX_TRACE_POINTS = 50;
    /**
     * Status from the submit logic that opens a confirm dialog instead of a plain error toast;
     * confirming resubmits with submitConfirmed set.
     */
    public static final int ERROR_CODE_SUBMIT_RETRY = -6666;
    public static final String FROM_HOME_TASKSQUARE_LIST = "home_tasksquare_list";
    public static final String FROM_NEWSHOP_TASKLIST = "newshop_tasklist";
    public static final String FROM_NEWSHOP_ADD = "newshop_add";
    /**
     * True when the page was opened with a signal task; it becomes the "1"/"0" shoot type, and
     * submitPoi sends taskId only when it is true.
     */
    public boolean signalFlag;
    public LocationInfo currentLocation;
    public String taskId;
    public String fromType;
    public String timeLimitTaskId;
    public String incPriceTaskId;
    /**
     * Grows by one point on each timer tick that has a known location; submitPoi sends only its
     * tail.
     */
    public List<LatLng> tracePoints = new ArrayList<LatLng>();
    /**
     * Tracking events appended when a photo is taken; reportPoiEvents sends them once a submit
     * returns a POI id, and resetViews clears them.
     */
    public List<PhotoMteeModel> photoEvents = new ArrayList<PhotoMteeModel>();
    public String areaId;
    /**
     * Number of photo uploads still pending in the current submit round; uploadAllPictures sets it
     * to the photo count and onPictureUploaded decrements it.
     */
    public int uploadRemaining;
    public ImageView helpImageView;
    public NewPoiInfoView poiInfoView;
    public CameraView cameraView;
    public FeedBackView feedBackView;
    public TextView submitButton;
    public CountDownTimer traceTimer;
    public SubmitAddNewPoiLogic poiSubmitter;
    /**
     * Set when the user accepts the retry dialog; once true it stays true for later submits from
     * this page, making submitPoi's first argument true even with an areaId.
     */
    public boolean submitConfirmed;

    /**
     * Opens the screen for a time-limit task, passing only that id; when isAllClear is false it
     * shows a risk toast and starts nothing.
     */
    public static void startForTimeLimitTask(Context context, String timeLimitTaskId) {
        if (NewPoiExcitationBundle.isAllClear()) {
            Intent intent = new Intent(context, AddNewPoiActivity.class);
            intent.putExtra(EXTRA_TIME_LIMIT_TASK_ID, timeLimitTaskId);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an application or service context.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            ToastUtils.show("您当前账号存在风险，请前往首页按操作引导解除风险。");
        }
    }

    /**
     * Same gate as the other starters, carrying the signal flag and task id but no source type.
     */
    public static void startForSignal(Context context, boolean signalFlag, String taskId) {
        if (NewPoiExcitationBundle.isAllClear()) {
            final Intent intent = new Intent(context, AddNewPoiActivity.class);
            intent.putExtra(EXTRA_SIGNAL_FLAG, signalFlag);
            intent.putExtra(EXTRA_TASK_ID, taskId);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            ToastUtils.show("您当前账号存在风险，请前往首页按操作引导解除风险。");
        }
    }

    /**
     * Like startForSignal, plus a source type that readIntentExtras later reports as a page-enter
     * statistic when it is non-empty.
     */
    public static void startForSignalWithFromType(
            Context context, boolean signalFlag, String taskId, String fromType) {
        if (NewPoiExcitationBundle.isAllClear()) {
            final Intent intent = new Intent(context, AddNewPoiActivity.class);
            intent.putExtra(EXTRA_SIGNAL_FLAG, signalFlag);
            intent.putExtra(EXTRA_TASK_ID, taskId);
            intent.putExtra(EXTRA_FROM_TYPE, fromType);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            ToastUtils.show("您当前账号存在风险，请前往首页按操作引导解除风险。");
        }
    }

    /**
     * Area-explore entry: sets areaId, which makes submitPoi pass false as its first argument
     * until the user accepts the retry dialog, and marks the source as area_explore.
     */
    public static void startForAreaExplore(Context context, String areaId, String incPriceTaskId) {
        if (NewPoiExcitationBundle.isAllClear()) {
            final Intent intent = new Intent(context, AddNewPoiActivity.class);
            intent.putExtra(EXTRA_INC_PRICE_TASK_ID, incPriceTaskId);
            intent.putExtra(EXTRA_AREA_ID, areaId);
            intent.putExtra(EXTRA_FROM_TYPE, FROM_AREA_EXPLORE);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            ToastUtils.show("您当前账号存在风险，请前往首页按操作引导解除风险。");
        }
    }

    /**
     * Called from onSubmitSuccess on a worker thread, so the view resets are posted to the main
     * thread; clearing photoEvents stops already reported events from being sent again on the next
     * submit.
     */
    public final void resetViews() {
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                poiInfoView.reset();
                feedBackView.clearFeedback();
                cameraView.loadAllPhotos();
                photoEvents.clear();
            }
        });
    }

    /**
     * Single-button notice opened from the time-limit dialog's list button; pressing the button
     * only dismisses it and the page stays open.
     */
    public final void showAddMorePoiDialog() {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomOneBtnDialog(
                "区域内还有更多新店",
                getString(R.string.time_limit_task_continue_work),
                "收到，继续拍新店",
                new CPCommonDialog.OnDialogButtonPressedListener() {
                    @Override
                    public void onPressed() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Shows the server message (parsed as HTML) with a question appended; confirming reruns the
     * whole photo upload through onConfirmSubmit, and the negative button just closes the dialog.
     */
    public final void showErrorConfirmDialog(final String msg) {
        DialogBuilder.Companion.with(this)
                .setMessage(Html.fromHtml(msg + "<br><br>是否要继续提交?"))
                .setPositiveButton("确认继续提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirmSubmit(v);
                    }
                })
                .setNegativeButton("返回检查位置", null)
                .show();
    }

    /**
     * Empty or null messages are not shown, but the loading dialog is still dismissed, so a
     * failure always ends the spinner.
     */
    public final void showErrorToast(final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        dismissLoadingDialog();
    }

    /**
     * Marks the submit as confirmed before uploading again, so the next submitPoi passes true as
     * its first argument.
     */
    private void onConfirmSubmit(View v) {
        submitConfirmed = true;
        uploadAllPictures();
    }

    public final void onPageReady() {
    }

    /**
     * Samples the last known location every two seconds into tracePoints; the timer runs until
     * cancelled in onDestroy or until its one-day length ends.
     */
    public final void startTrace() {
        Logger.debug("ontick", "startTrace");
        // 每隔两秒记录一次当前位置作为轨迹
        traceTimer = new CountDownTimer(ONE_DAY_MILLIS, TRACE_INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentLocation = LocationManager.getInstance().getLastLocation();
                // No location yet means the tick adds nothing, so the trace can be shorter than
                // the elapsed time suggests.
                if (currentLocation != null) {
                    tracePoints.add(new LatLng(currentLocation.latitude, currentLocation.longitude));
                }
                Logger.debug("ontick", "" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Reads the photo map on a worker thread and starts one routed upload per entry; the counter
     * is set before the first upload starts so that every decrement in onPictureUploaded counts
     * against it.
     */
    public final void uploadAllPictures() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                final Map<Integer, AddNewPoiPhoto> pictureBundleMap = cameraView.getPictureMap();
                uploadRemaining = pictureBundleMap.size();
                Logger.debug(LOG_TAG, "pictureBundleMap.size(): " + uploadRemaining);
                for (final AddNewPoiPhoto pictureBundle : pictureBundleMap.values()) {
                    uploadPicture(pictureBundle);
                }
            }
        });
    }

    /**
     * Sends each stored photo event in insertion order, then one final submit event, all keyed by
     * the returned POI id; an empty id sends nothing.
     */
    public final void reportPoiEvents(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        final int size = photoEvents.size();
        for (int i = 0; i < size; i++) {
            final PhotoMteeModel event = photoEvents.get(i);
            CatchWindTracker.uploadNodeInfo(null, poiId, "new_poi", event.nodeType, event.miniMsg);
        }
        CatchWindTracker.uploadNodeInfo(null, poiId, "new_poi", "submit", null);
    }

    /**
     * Uploads one photo through the router using its local path; the remote file name is the user
     * id followed by the local file name, e.g. user 42 and a.jpg give 42a.jpg.
     */
    public final void uploadPicture(final AddNewPoiPhoto photo) {
        Logger.debug(LOG_TAG, "start: " + photo.getId());
        final Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("file_path", photo.getFilePath());
        params.put("file_name", UserInfoPrefHelper.getUserId() + new File(photo.getFilePath()).getName());
        LogicRouter.asynExecute(
                "区域包任务.提交操作.图片OOS上传",
                params,
                new ILogicHandler() {
                    @Override
                    public void onResponse(final LogicResult response) {
                        Logger.debug(LOG_TAG, "onResponse: " + response.code + " " + response.data);
                        // Success needs both a success result and a non-empty data string, which
                        // becomes the photo's remote URL; any other result toasts an error, and
                        // because the counter is not decremented this round never reaches
                        // submitPoi.
                        if (response.isSuccess() && !TextUtils.isEmpty((CharSequence) response.getData())) {
                            Logger.debug("uploadPicture", "success: " + photo.getId());
                            onPictureUploaded(photo, (String) response.getData());
                        } else {
                            showErrorToast("图片上传失败");
                            Logger.debug(LOG_TAG, "fail: " + photo.getId());
                        }
                    }
                });
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false: empty name, no
     * location, no photos, then fewer than three photos.
     */
    public final boolean validateInput() {
        if (TextUtils.isEmpty(poiInfoView.getNewPoiName())) {
            ToastUtils.show("请先输入店铺名称");
            return false;
        }
        if (poiInfoView.getNewPoiLatlng() == null) {
            ToastUtils.show("请选择店铺所在位置");
            return false;
        }
        if (cameraView.getTakePictureCount() <= 0) {
            ToastUtils.show("请先拍摄店铺门脸");
            return false;
        }
        if (cameraView.getTakePictureCount() < MIN_PHOTO_COUNT) {
            ToastUtils.show("店铺门脸拍摄不完整");
            return false;
        }
        return true;
    }

    /**
     * Deletes every draft photo row off the main thread; called on page entry, on confirmed exit,
     * and after a successful submit.
     */
    public final void clearDraftDatabase() {
        ThreadDispatcher2.getInstance().executeConcurrent(
                new Runnable() {
                    @Override
                    public void run() {
                        AddNewPoiDatabase.getInstance().getPhotoDao().deletAll();
                    }
                });
    }

    /**
     * Must run after setContentView and before anything reads the view fields; onBackPressed falls
     * back to a plain back press while they are still null.
     */
    public final void initViews() {
        this.poiInfoView = findViewById(R.id.info_cl);
        this.cameraView = findViewById(R.id.camera_view);
        this.feedBackView = findViewById(R.id.feedback_cl);
        this.submitButton = findViewById(R.id.submit_btn);

        // Registering the camera view as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        getLifecycle().addObserver(this.cameraView);
        this.submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation runs before the fast-click check, so an invalid form still
                        // shows its toast on a rapid second tap.
                        if (validateInput()) {
                            if (ClickUtil.isFastClick()) {
                                return;
                            }
                            showLoadingDialog("提交中，请稍后...");
                            uploadAllPictures();
                        }
                    }
                });

        // Both handlers open a picker screen whose result comes back as an EventBus event handled
        // in onEventReceived, and record the same set of task ids for tracking.
        this.poiInfoView.setPoiInfoClick(
                new NewPoiInfoView.PoiInfoClickListener() {

                    @Override
                    public void onNameClick() {
                        PoiSugActivity.start(AddNewPoiActivity.this);
                        StatisticsUtils.onClickEvent("店铺名称");

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("zhudianId", taskId);
                        params.put("shoot_type", signalFlag ? "1" : "0");
                        params.put("timeLimitTaskId", timeLimitTaskId);
                        params.put("incPriceTaskId", incPriceTaskId);
                        params.put("areaId", areaId);
                        AddNewPoiHelper.trackNameClick(params);
                    }

                    @Override
                    public void onMapCutClick() {
                        SelectPoiMapActivity.start(AddNewPoiActivity.this);
                        StatisticsUtils.onClickEvent("店铺位置");

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("zhudianId", taskId);
                        params.put("shoot_type", signalFlag ? "1" : "0");
                        params.put("timeLimitTaskId", timeLimitTaskId);
                        params.put("incPriceTaskId", incPriceTaskId);
                        params.put("areaId", areaId);
                        AddNewPoiHelper.trackLocationClick(params);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the real-name notice result is handled; the page closes if the returned data
        // reports either a close or a go-to-real-name choice.
        if (RealNameNoticeActivity.REQUEST_CODE_NOTICE == requestCode && data != null) {
            if (data.getBooleanExtra("isClose", false)
                    || data.getBooleanExtra("goRealName", false)) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The views are assigned only in setupPage, which runs after the asynchronous real-name
        // check, so a back press before that finishes at once.
        if (this.poiInfoView == null || this.cameraView == null || this.feedBackView == null) {
            super.onBackPressed();
            return;
        }
        // Leaves with no prompt only when all four inputs are empty; any entered name, location,
        // photo or feedback text brings up the discard dialog.
        if (TextUtils.isEmpty(this.poiInfoView.getNewPoiName())
                && this.poiInfoView.getNewPoiLatlng() == null
                && this.cameraView.getTakePictureCount() <= 0
                && TextUtils.isEmpty(this.feedBackView.getFeedBackString())) {
            super.onBackPressed();
        } else {
            final CPCommonDialog dialog = new CPCommonDialog(this);
            dialog.prepareCustomTwoBtnDialog(
                    "确定退出？",
                    "您的资料还未提交，退出会导致内容丢失。确定要退出吗？",
                    "确认退出",
                    "取消",
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                        @Override
                        public void onNegativeButtonPressed() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveButtonPressed() {
                            // Confirming exit leaves the page and deletes the draft photos, so
                            // they are not found on a later visit.
                            AddNewPoiActivity.super.onBackPressed();
                            clearDraftDatabase();
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_poi);
        // Registered before the asynchronous check, so picker events can be received as soon as
        // the views exist; onDestroy unregisters.
        EventBus.getDefault().register(this);

        Map<String, Object> params = new HashMap<>();
        params.put("activity", this);
        params.put("taskType", 4);
        // Routed real-name check with task type 4; the page is built only when the result succeeds
        // with false, and a failed check closes the activity.
        LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult result) {

                if (result.isSuccess()) {
                    // The result data is cast straight to boolean, so the handler expects a
                    // Boolean here on every successful result.
                    boolean isRealName = (boolean) result.data;
                    if (!isRealName) {
                        setupPage();
                    }
                } else {
                    finish();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks from adding to tracePoints after the page is gone.
        if (traceTimer != null) {
            traceTimer.cancel();
            traceTimer = null;
        }
    }

    /**
     * Events are delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        switch (event.getType()) {
            case "event_select_poi_map_bitmap": {
                // The map picker's result carries both the chosen coordinates and a screenshot for
                // the info view.
                final SelectedPoiBundle screenShotResult = (SelectedPoiBundle) event.getData();
                this.poiInfoView.setSelectedLatlngAndImage(screenShotResult);
                break;
            }
            case "event_sug_add_poi_name": {
                final String poiName = (String) event.getData();
                this.poiInfoView.setNewPoiName(poiName);
                break;
            }
            // Each photo taken queues a start and an end tracking event, built when the event
            // arrives; they are sent only after a successful submit.
            case "event_add_poi_take_picture": {
                this.photoEvents.add(new PhotoMteeModel("PhotoStart", CatchWindTracker.getMiniMessage("new_poi", "PhotoStart")));
                this.photoEvents.add(new PhotoMteeModel("PhotoEnd", CatchWindTracker.getMiniMessage("new_poi", "PhotoEnd")));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates are active only while the page is in the foreground; onResume turns
        // them back on.
        LocationManager.getInstance().setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationManager.getInstance().setActive(true);
    }

    /**
     * Posted to the UI thread because it is called from the router callback; extras are read first
     * so the later click handlers find the task ids filled in.
     */
    public final void setupPage() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        readIntentExtras();
                        startTrace();
                        initToolbar();
                        initViews();
                        onPageReady();
                    }
                });
    }

    /**
     * Missing extras leave the strings null and signalFlag false, and those values go into the
     * page-enter tracking map as they are.
     */
    public final void readIntentExtras() {
        this.fromType = getIntent().getStringExtra(EXTRA_FROM_TYPE);
        this.signalFlag = getIntent().getBooleanExtra(EXTRA_SIGNAL_FLAG, false);
        this.taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        timeLimitTaskId = getIntent().getStringExtra(EXTRA_TIME_LIMIT_TASK_ID);
        incPriceTaskId = getIntent().getStringExtra(EXTRA_INC_PRICE_TASK_ID);
        areaId = getIntent().getStringExtra(EXTRA_AREA_ID);

        Map<String, String> params = new HashMap<String, String>();
        params.put("zhudianId", taskId);
        params.put("shoot_type", signalFlag ? "1" : "0");
        params.put("timeLimitTaskId", timeLimitTaskId);
        params.put("incPriceTaskId", incPriceTaskId);
        params.put("areaId", areaId);
        // Draft photos left from an earlier session are then deleted, so every visit starts with
        // an empty photo table.
        AddNewPoiHelper.trackPageEnter(params);

        // 清除草稿地库
        clearDraftDatabase();

        // Only callers that passed a source type report a page-enter statistic.
        if (!TextUtils.isEmpty(fromType)) {
            StatisticsUtils.onPageEnter(fromType, areaId);
        }
    }

    /**
     * The toolbar's navigation arrow goes through onBackPressed, so leaving with unsaved input
     * still asks for confirmation.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        View helpImageView = findViewById(R.id.help_image_view);
        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(
                view -> onNavigationClick(view));
        // The help icon opens a fixed web page in the in-app web view.
        helpImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.openUrl(AddNewPoiActivity.this,
                                "https://cache.newpoi.example/activity/lowcode/h5/ZG0eMJOp/index.html?t=1660270003491");
                    }
                });
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Called once every photo has uploaded; the submitter is created on the first call and reused
     * for later attempts.
     */
    public final void submitPoi() {
        Logger.debug(LOG_TAG, "onAllTaskComplete: " + uploadRemaining);

        if (poiSubmitter == null) {
            poiSubmitter = new SubmitAddNewPoiLogic();
        }

        // Only the newest points are kept: for example 80 points gives subList(30, 80), the last
        // 50, while 50 or fewer are sent whole.
        final int pointCount = tracePoints.size();
        final List<LatLng> validTracePoints =
                pointCount <= MAX_TRACE_POINTS
                        ? tracePoints
                        : tracePoints.subList(pointCount - MAX_TRACE_POINTS, tracePoints.size());
        // The first argument is true when no areaId is set or the user has already confirmed; the
        // task id is sent only for signal submissions and is empty otherwise.
        poiSubmitter.submitNewPoi(
                TextUtils.isEmpty(areaId) || submitConfirmed,
                areaId,
                incPriceTaskId,
                timeLimitTaskId,
                poiInfoView.getNewPoiLatlng(),
                poiInfoView.getNewPoiName(),
                cameraView.getPictureMap(),
                feedBackView.getFeedBackString(),
                JsonUtils2.toJson(validTracePoints),
                signalFlag ? "1" : "0",
                signalFlag ? this.taskId : "",
                new SubmitAddNewPoiLogic.ISubmitSuccess() {
                    @Override
                    public void onResult(@NonNull SubmitAddNewPoiResponse data) {
                        // The loading dialog ends on every successful network response, even when
                        // data.isSuccess() is false and nothing else is shown.
                        dismissLoadingDialog();

                        if (data.isSuccess()) {
                            // onSubmitSuccess runs before the showType switch, so the tracking
                            // upload, draft cleanup and form reset start for every showType.
                            if (data.dataInfo != null) {
                                onSubmitSuccess(data.dataInfo.taskId);

                                // 1 opens a time-limit dialog that stays on the page; 4 and 3 open
                                // reward dialogs (amount 0 in mode 2, or the reward amount in mode
                                // 1) that close the page on click; 2 toasts and closes; 0 toasts
                                // and stays with a reset form; any other value toasts a default
                                // message and closes.
                                switch (data.dataInfo.showType) {
                                    case 1:
                                        TimeLimitTaskDialog fixDialog = new TimeLimitTaskDialog(AddNewPoiActivity.this, data.dataInfo.startMoney, 0);
                                        fixDialog.setOnButtonClick(new TimeLimitTaskDialog.OnButtonClick() {
                                            @Override
                                            public void goTimeLimitList() {
                                                showAddMorePoiDialog();
                                            }
                                        });
                                        fixDialog.show();
                                        break;
                                    case 4:
                                        TimeLimitTaskRewardDialog noticeDialog = new TimeLimitTaskRewardDialog(AddNewPoiActivity.this, 0d, 2);
                                        noticeDialog.setOnButtonClick(new TimeLimitTaskRewardDialog.OnButtonClick() {
                                            @Override
                                            public void onButtonClick() {
                                                finish();
                                            }
                                        });
                                        noticeDialog.show();
                                        break;
                                    case 3:
                                        TimeLimitTaskRewardDialog noticeDialog2 = new TimeLimitTaskRewardDialog(AddNewPoiActivity.this, data.dataInfo.rewardMoney, 1);
                                        noticeDialog2.setOnButtonClick(new TimeLimitTaskRewardDialog.OnButtonClick() {
                                            @Override
                                            public void onButtonClick() {
                                                finish();
                                            }
                                        });
                                        noticeDialog2.show();
                                        break;
                                    case 2:
                                        ToastUtils.show(data.dataInfo.toastMessage);
                                        finish();
                                        break;
                                    case 0:
                                        ToastUtils.show(data.dataInfo.toastMessage);
                                        break;
                                    default:
                                        ToastUtils.show("任务提交成功");
                                        finish();
                                        break;
                                }
                            }

                        }
                    }
                },
                new SubmitAddNewPoiLogic.INetworkError() {
                    @Override
                    public void onResult(int status, String msg) {
                        // Only the retry status gets a confirm dialog; every other error goes to
                        // showErrorToast, which also dismisses the loading dialog.
                        if (status == ERROR_CODE_SUBMIT_RETRY) {
                            dismissLoadingDialog();
                            showErrorConfirmDialog(msg);
                        } else {
                            showErrorToast(msg);
                        }
                    }
                });
    }

    /**
     * Runs off the main thread: it reports events first so photoEvents is still full, then deletes
     * the draft photos, and then posts the view reset; an empty id skips all three.
     */
    public final void onSubmitSuccess(final String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        ThreadDispatcher2.getInstance().executeConcurrent(
                new Runnable() {
                    @Override
                    public void run() {
                        reportPoiEvents(poiId);

                        final AddNewPoiDatabase database = AddNewPoiDatabase.getInstance();
                        database.getPhotoDao().deletAll();
                        resetViews();
                    }
                });
    }

    /**
     * Upload callbacks may arrive on different threads, so the decrement and check are
     * synchronized; with three photos the count goes 3, 2, 1, 0 and only the call that reaches 0
     * submits.
     */
    public final synchronized void onPictureUploaded(final AddNewPoiPhoto addNewPoiPhoto, String url) {
        uploadRemaining--;
        addNewPoiPhoto.setOssUrl(url);
        Logger.debug(LOG_TAG, "RemainCount: " + uploadRemaining);
        // The submit starts once every photo has its remote URL, because submitPoi reads the same
        // photo map.
        if (uploadRemaining == 0) {
            // 全部上传完毕，开始提交接口
            submitPoi();
        }
    }
}
