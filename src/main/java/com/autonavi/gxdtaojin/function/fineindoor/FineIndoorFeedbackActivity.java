/*
 * Lets the user report a problem with a whole task ("task") or with one floor ("floor"), backed by
 * photos, a chosen reason and an optional comment. The feedType in the FeedbackBundle intent extra
 * picks the branch in most methods. Task feedback uploads every stored photo, counts results in
 * remainingPhotoCount, sends one feedback request, then deletes the local task data. Floor
 * feedback only writes the reason, comment and status 1 into the local floor record. Database work
 * runs on ThreadDispatcher2 workers, and view changes are posted back with runOnUiThread.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.fineindoor.adapter.FineIndoorFeedbackAdapter;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FeedbackRequestInfo;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorFeedbackLogic;
import com.autonavi.gxdtaojin.function.fineindoor.model.FeedbackBundle;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.prinefen.router.logic.ILogicHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.AssetCopier;
import unnamed.BusinessTrackLogger;
import unnamed.EventBus;
import unnamed.EventMessage;
import com.autonavi.gxdtaojin.function.fineindoor.logic.DeleteFineIndoorPhotoLogic;
import com.prinefen.router.logic.LogicRouter;
import unnamed.Logger6;
import com.prinefen.router.logic.LogicResult;
import unnamed.StringNumberUtils;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

public class FineIndoorFeedbackActivity extends CPBaseActivity {

    public static final String TAG2 = "FineIndoorFeedbackActivity";
    public static final String FEEDBACK_BUNDLE_EXTRA = "feedback_bundle";
    /**
     * Number of photos still waiting for an upload result during task submission. It is set to the
     * list size before any upload starts and is decremented in onPhotoUploaded; the request is
     * sent when it reaches 0.
     */
    public int remainingPhotoCount;
    /**
     * Set only for floor feedback, when the stored floor record has status 1. When true, the
     * reason grid and comment box are locked and the button becomes a cancel action. It stays
     * false for task feedback.
     */
    public boolean feedbackSubmitted;
    /**
     * Read from the intent extra in loadFeedBundle. Its feedType, "task" or "floor", selects the
     * behaviour of most methods below.
     */
    public FeedbackBundle feedBundle;
    /**
     * Local floor record, loaded only for floor feedback with a non-empty floor name. When it is
     * null, submitting or cancelling shows the discard notice and closes the page.
     */
    public FineIndoorFloorInfo floorInfo;
    /**
     * Task photos queried in loadAndUploadPhotos. The same list is read again in
     * submitFeedbackRequest after every upload has reported success.
     */
    public List<FineIndoorPhoto> photoList;
    public FineIndoorFeedbackAdapter adapter;
    /**
     * Created on the first request and reused for later ones.
     */
    public FineIndoorFeedbackLogic feedbackRequest;

    @BindView(R.id.floor_name_tv) public TextView floorNameTv;
    @BindView(R.id.toolbar_title) public TextView toolbarTitleTv;

    @BindView(R.id.notice_tips_tv) public TextView noticeTipsTv;
    @BindView(R.id.feedback_button) public TextView feedbackBtn;
    @BindView(R.id.reason_tv) public TextView reasonTv;

    @BindView(R.id.camera_view) public FineIndoorCameraView cameraView;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.comment_et)
    public EditText commentEt;


    /**
     * Does nothing when context is null. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
     * because Android requires a new task when starting an activity from outside an activity.
     */
    public static void start(Context context, FeedbackBundle feedBundle) {
        if (context == null) return;

        Intent intent = new Intent(context, FineIndoorFeedbackActivity.class);
        intent.putExtra(FEEDBACK_BUNDLE_EXTRA, feedBundle);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_indoor_feedback);
        // Must come before the exposure log and setupContent, because it fills feedBundle,
        // floorInfo and feedbackSubmitted, which both of them read.
        loadFeedBundle();
        BusinessTrackLogger.logFineIndoorFeedbackExposure(feedBundle.zhudianId, feedBundle.floorName, feedBundle.feedType,
                feedBundle.isMyTask);
        // Binding has to happen before the camera view is registered as a lifecycle observer and
        // before setupToolbar and setupContent touch the bound views.
        ButterKnife.bind(this);
        getLifecycle().addObserver(cameraView);

        setupToolbar();
        setupContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photo counts are read again on every resume, because photos can be added or deleted
        // while the user is away from this page, for example on the camera screen.
        refreshSubmitButton();
        refreshFloorStatus();
    }

    /**
     * The floor query runs on a worker, but the latch makes this call wait for it. This keeps the
     * load synchronous for onCreate. The countDown in finally releases the wait even if the query
     * throws.
     */
    public final void loadFeedBundle() {
        feedBundle = getIntent().getParcelableExtra(FEEDBACK_BUNDLE_EXTRA);

        // 检查是否已提交楼层反馈
        final CountDownLatch floorLoaded = new CountDownLatch(1);
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                try {
                    if (feedBundle != null && feedBundle.feedType.equals("floor") &&
                            !TextUtils.isEmpty(feedBundle.floorName)) {
                        floorInfo = FineIndoorDatabase.getInstance().getFloorDao()
                                .querySingleFloorInfo(feedBundle.zhudianId, feedBundle.floorName);
                        // Example: a stored floor with status 1 gives true, which opens the page
                        // in the locked, cancel-only state. A missing record or status 0 gives
                        // false.
                        feedbackSubmitted = floorInfo != null && floorInfo.getFloorStatus() == 1;
                    }
                } finally {
                    floorLoaded.countDown();
                }
            }
        });
        try {
            floorLoaded.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the flag is restored and the method returns, possibly
            // before floorInfo and feedbackSubmitted have been set.
            Thread.currentThread().interrupt();
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(this::onToolbarBackClick);
    }

    /**
     * Configures the texts and the camera view for the feed type, binds the photo and reason
     * callbacks, then restores any saved floor answers. The camera gets 2 for task and 4 for
     * floor, the same values that branch passes to its photo-count queries. A feedType other than
     * task or floor sets neither branch's texts.
     */
    public final void setupContent() {

        if (feedBundle.feedType.equals("task")) {
            toolbarTitleTv.setText("商厦反馈");
            reasonTv.setText("该商厦存在以下哪些问题？");
            floorNameTv.setText("反馈商厦：" + feedBundle.taskName);
            noticeTipsTv.setText("如商厦存在问题无法拍摄，提交反馈后会释放该商厦且不结算");
            commentEt.setHint("如：商厦正在装修中，无法拍摄");
            cameraView.setupForFloor(feedBundle.zhudianId, null,
                    2, 5, null,
                    true, 3);
        } else if (feedBundle.feedType.equals("floor")) {
            toolbarTitleTv.setText("楼层反馈");
            reasonTv.setText("该楼层存在以下哪些问题？");
            commentEt.setHint("如：商厦只有1-5层，没有第6层");
            noticeTipsTv.setText("提交楼层反馈后，商厦任务额外奖励可能会受到影响，请慎重选择！！");
            cameraView.setupForFloor(feedBundle.zhudianId, feedBundle.floorName,
                    4, 5, null,
                    true, 3);

            // The shop counts come from the database, so they are read off the UI thread. Only the
            // final title text is posted back to the UI thread.
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    int workedShopCount = FineIndoorDatabase.getInstance().getShopDao()
                            .queryShopCountForFloor(feedBundle.zhudianId, feedBundle.floorName,
                                    2);

                    int totalShopCount = FineIndoorDatabase.getInstance().getShopDao()
                            .queryTotalShopCountForFloor(feedBundle.zhudianId, feedBundle.floorName);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 3 worked shops out of 10 produce a title ending in
                            // "(3/10)", built by buildFloorTitle.
                            floorNameTv.setText(buildFloorTitle(workedShopCount, totalShopCount));
                        }
                    });
                }
            });
        }

        // 监听照片变化
        cameraView.bindCallBack(new FineIndoorCameraView.CameraViewCallBack() {
            @Override
            public void onAddImage() {

            }

            @Override
            public void onOpenImageList() {

            }

            // A deletion can drop the count below three. So the button state is recomputed, and
            // for submitted floor feedback refreshFloorStatus may cancel the feedback and close
            // the page.
            @Override
            public void onDeleted() {
                refreshSubmitButton();
                refreshFloorStatus();
            }
        }, !feedbackSubmitted);

        // 初始化RecyclerView
        adapter = new FineIndoorFeedbackAdapter(this, feedBundle.feedType);
        // The reason options are shown as a grid with two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Each reason tap re-evaluates the submit button, since a selected reason is one of the
        // two conditions for enabling it. The second argument passes the submitted state to the
        // adapter.
        adapter.setFeedbackState(new FineIndoorFeedbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                refreshSubmitButton();
            }
        }, feedbackSubmitted);

        // 初始化备注输入框
        if (feedbackSubmitted) {
            // A submitted floor's comment is read-only, so no text watcher is attached here.
            commentEt.setEnabled(false);
        } else {
            commentEt.setEnabled(true);
            commentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit of the comment re-evaluates the submit button.
                    refreshSubmitButton();
                }
            });
        }

        // Runs last because it selects the saved reason in the adapter, which must already exist.
        restoreFloorState();
    }
    /**
     * floorInfo was already loaded synchronously, so the worker task only posts back to the UI
     * thread. There it selects the saved reason and fills the saved comment. If no comment was
     * saved but the floor is submitted, the hint is changed to say that editing requires
     * cancelling first.
     */
    public final void restoreFloorState() {
        if (feedBundle == null) {
            return;
        }

        if (feedBundle.feedType.equals("floor")) {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (floorInfo != null) {
                                if (!TextUtils.isEmpty(floorInfo.getFeedbackReason()) && adapter != null) {
                                    adapter.selectItem(floorInfo.getFeedbackReason());
                                }
                                if (commentEt == null) return;


                                if (!TextUtils.isEmpty(floorInfo.getFeedbackComplement())) {
                                    commentEt.setText(floorInfo.getFeedbackComplement());
                                } else if (feedbackSubmitted) {
                                    commentEt.setHint("若需修改反馈内容请取消反馈后重新提交");
                                }
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Called on a worker from onFeedbackButtonClick. Needs at least three photos for the feed
     * type. shotCount stays -1 for any other feedType, which fails the check. The user's own task
     * asks to confirm the release before uploading, and other tasks upload at once. Floors always
     * ask to confirm. The attempt is tracked whether or not it passed.
     */
    public final void checkAndSubmit() {
        int shotCount = -1;
        switch (feedBundle.feedType) {
            case "task":
                shotCount = FineIndoorDatabase.getInstance().getPhotoDao()
                        .queryTotalPicCountWithZhudianID(feedBundle.zhudianId, 2);
                break;
            case "floor":
                shotCount = FineIndoorDatabase.getInstance().getPhotoDao()
                        .queryTotalPicCountWithFloorName(feedBundle.zhudianId, feedBundle.floorName, 4);
                break;
        }

        if (shotCount >= 3) {
            if (feedBundle.feedType.equals("task")) {
                if (feedBundle.isMyTask) {
                    showReleaseDialog();
                } else {
                    loadAndUploadPhotos();
                }
            } else if (feedBundle.feedType.equals("floor")) {
                showFloorDialog();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("至少拍摄3张图片");
                }
            });
        }
        trackSubmit(shotCount);

    }
    /**
     * Records the attempt with its context, the selected reason, the trimmed comment and the photo
     * count. A count of -1 means the feed type matched neither query.
     */
    public final void trackSubmit(int shotCount) {
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("zhudianId", feedBundle.zhudianId);
        trackMap.put("floor_name", feedBundle.floorName);
        trackMap.put("feedbackType", feedBundle.feedType);
        trackMap.put("isMyTask", String.valueOf(feedBundle.isMyTask));
        trackMap.put("reason", adapter.getSelectedItem());
        trackMap.put("complement", commentEt.getText().toString().trim());
        trackMap.put("photoCount", String.valueOf(shotCount));
        BusinessTrackLogger.logFineIndoorFeedbackSubmit(trackMap);
    }

    /**
     * Called from onPhotoUploaded when the last pending upload succeeds, on whichever thread
     * delivered that callback. Builds one FeedbackRequestInfo per photo and sends them with the
     * reason and trimmed comment. On success it deletes local data, posts the task-success event
     * with zhudianId and closes. On error it shows the server message.
     */
    public final void submitFeedbackRequest() {
        if (photoList == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    ToastUtils.show("图片数据为空");
                }
            });
        }
        List<FeedbackRequestInfo> photoInfoList = new ArrayList<>();
        for (FineIndoorPhoto Photo : photoList) {
            FeedbackRequestInfo photoInfo = new FeedbackRequestInfo();
            // The photo's file name is used as its id in the request.
            photoInfo.pic_id = Photo.getFileName();
            photoInfo.accuracy = Photo.getAccuracy();
            photoInfo.shoot_orient = Photo.getOrientation();
            photoInfo.lat = Photo.getLat();
            photoInfo.lng = Photo.getLng();
            photoInfo.pic_no = Photo.getNumber();
            photoInfo.shoot_time = Photo.getTimestamp();
            photoInfoList.add(photoInfo);
        }
        if (feedbackRequest == null) {
            feedbackRequest = new FineIndoorFeedbackLogic();
        }
        feedbackRequest.feedbackTask(feedBundle.zhudianId, feedBundle.taskId,
                adapter.getSelectedItem(), commentEt.getText().toString().trim(),
                photoInfoList, new FineIndoorFeedbackLogic.ISuccess() {
                    @Override
                    public void onResult(@NonNull RequestModel data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ToastUtils.show("提交成功");
                                discardLocalDataAfterSubmit();
                                EventBus.getInstance().post(new EventMessage<>(
                                        "event_fine_indoor_feedback_task_success",
                                        feedBundle.zhudianId));
                                finish();

                            }
                        });
                    }
                }, new FineIndoorFeedbackLogic.INetworkError() {
                    @Override
                    public void onResult(int errorCode, String errorMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ToastUtils.show(errorMessage);
                            }
                        });
                    }
                });
    }
    /**
     * Shows the loading dialog on the UI thread, then queries the task photos and starts every
     * upload on a worker without waiting between them. If the query returns nothing, no upload is
     * started.
     */
    public final void loadAndUploadPhotos() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("提交中，请稍后...");
            }
        });
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                photoList = FineIndoorDatabase.getInstance().getPhotoDao()
                        .queryWithZhudianID(feedBundle.zhudianId, 2);
                if (photoList != null && !photoList.isEmpty()) {
                    // Set before the first upload starts, so the callbacks count down from the
                    // full size.
                    remainingPhotoCount = photoList.size();
                    Logger6.debug(TAG2, "photoList.size(): " + remainingPhotoCount);
                    for (FineIndoorPhoto photo : photoList) {
                        uploadPhoto(photo);
                    }
                }
            }
        });
    }
    /**
     * Synchronized so that upload callbacks arriving on different threads decrement one at a time.
     * Only the callback that reaches zero submits. Example: with 3 photos the count goes 2, 1, 0,
     * and the third success calls submitFeedbackRequest exactly once.
     */
    public final synchronized void onPhotoUploaded(FineIndoorPhoto photo,
                                              String ossUrl) {
        this.remainingPhotoCount--;
        photo.setOssUrl(ossUrl);
        Logger6.debug(TAG2, "RemainCount: " + remainingPhotoCount);
        if (this.remainingPhotoCount == 0) {
            submitFeedbackRequest();
        }
    }
    /**
     * Uploads one photo through the logic router. The remote name is the user id followed by the
     * photo's pic id. A successful result whose data is a non-empty string is treated as the
     * photo's OSS URL. A failure leaves remainingPhotoCount above zero, so submitFeedbackRequest
     * is not reached for this attempt.
     */
    public final void uploadPhoto(FineIndoorPhoto photo) {
        Logger6.debug(TAG2, "start: " + photo.getNumber());
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("file_path", photo.getFilePath());
        param.put("file_name", UserInfoManager.getInstance().getUserInfoId() + photo.getPicID());
        LogicRouter.asynExecute("区域包任务.提交操作.图片OOS上传", param, new ILogicHandler() {
            @Override
            public void onResponse(LogicResult result) {
                Logger6.debug(TAG2, "onResponse: " + result.code + " " + result.data);
                if (result.isSuccess() && !TextUtils.isEmpty((CharSequence) result.getData())) {
                    Logger6.debug("uploadPicture", "success: " + photo.getNumber());
                    onPhotoUploaded(photo, (String) result.getData());
                } else {
                    showUploadError("图片上传失败");
                    Logger6.debug(TAG2, "fail: " + photo.getNumber());
                }
            }
        });
    }
    /**
     * Posts to the UI thread. An empty message only closes the loading dialog, without a toast.
     */
    public final void showUploadError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                dismissDialog();
            }
        });
    }
    /**
     * Acts only on floor feedback whose record has a saved reason. It recomputes the stored status
     * from the current photo count and writes it back. Example: a submitted floor with 3 photos
     * loses one; the count becomes 2, the status becomes 0, and the page toasts and closes, which
     * cancels the feedback.
     */
    public final void refreshFloorStatus() {
        if (feedBundle == null || !feedBundle.feedType.equals("floor")) {
            return;
        }

        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                if (floorInfo != null &&
                        !TextUtils.isEmpty(floorInfo.getFeedbackReason())) {

                    int shotCount = FineIndoorDatabase.getInstance().getPhotoDao()
                            .queryTotalPicCountWithFloorName(feedBundle.zhudianId, feedBundle.floorName, 4);

                    if (shotCount >= 3) {
                        floorInfo.setFloorStatus(1);
                    } else {
                        floorInfo.setFloorStatus(0);
                    }
                    FineIndoorDatabase.getInstance().getFloorDao().updateFloorInfo(floorInfo);

                    if (shotCount < 3 && feedbackSubmitted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLong("照片删除成功，已取消反馈");
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Counts photos on a worker and updates the button on the UI thread. Task feedback and
     * unsubmitted floor feedback enable "提交反馈" only with at least three photos and a selected
     * reason (position above -1). A submitted floor always shows an enabled "取消反馈". These labels
     * are what onFeedbackButtonClick compares against.
     */
    public final void refreshSubmitButton() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                int shotCount;

                if (feedBundle.feedType.equals("task")) {
                    shotCount = FineIndoorDatabase.getInstance().getPhotoDao()
                            .queryTotalPicCountWithZhudianID(feedBundle.zhudianId, 2);
                } else {
                    shotCount = FineIndoorDatabase.getInstance().getPhotoDao()
                            .queryTotalPicCountWithFloorName(feedBundle.zhudianId, feedBundle.floorName, 4);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (feedBundle.feedType.equals("task")) {
                            feedbackBtn.setText("提交反馈");
                            if (shotCount >= 3 && adapter.getSelectedPosition() > -1) {
                                feedbackBtn.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                                feedbackBtn.setEnabled(true);
                            } else {
                                feedbackBtn.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_40px));
                                feedbackBtn.setEnabled(false);
                            }
                        } else {
                            if (feedbackSubmitted) {
                                feedbackBtn.setText("取消反馈");
                                feedbackBtn.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                                feedbackBtn.setEnabled(true);
                            } else {
                                feedbackBtn.setText("提交反馈");
                                if (shotCount >= 3 && adapter.getSelectedPosition() > -1) {
                                    feedbackBtn.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                                    feedbackBtn.setEnabled(true);
                                } else {
                                    feedbackBtn.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_40px));
                                    feedbackBtn.setEnabled(false);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Floor feedback is stored locally only: the reason, trimmed comment and status 1 are written
     * to the floor record, then the floor-success event is posted and the page closes. Without a
     * floor record it shows the discard notice and closes.
     */
    public final void submitFloorFeedback() {
        if (floorInfo != null) {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    floorInfo.setFeedbackReason(adapter.getSelectedItem());
                    floorInfo.setFeedbackComplement(
                            commentEt.getText().toString().trim());
                    floorInfo.setFloorStatus(1);

                    FineIndoorDatabase.getInstance().getFloorDao().updateFloorInfo(floorInfo);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getInstance().post(new EventMessage<>("event_fine_indoor_feedback_floor_success", feedBundle.zhudianId));
                            ToastUtils.show("反馈成功");
                            finish();
                        }
                    });
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getString(R.string.fine_indoor_local_data_discard));
                    finish();
                }
            });
        }
    }
    /**
     * The bound click handler only reacts to the feedback button.
     */
    @OnClick({R.id.feedback_button})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.feedback_button) {
            onFeedbackButtonClick();
        }
    }
    /**
     * Picks the action from the current button label set by refreshSubmitButton. Both strings must
     * match those labels exactly, or the click does nothing. The work is dispatched to a worker
     * because checkAndSubmit queries the database.
     */
    public final void onFeedbackButtonClick() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                if (feedbackBtn.getText().equals("提交反馈")) {
                    checkAndSubmit();
                } else if (feedbackBtn.getText().equals("取消反馈")) {
                    showCancelDialog();
                }
            }
        });
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }
    /**
     * onRightClick cancels the feedback; onLeftClick only dismisses the dialog.
     */
    public final void showCancelDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CPCommonDialog dialog = new CPCommonDialog(FineIndoorFeedbackActivity.this);
                dialog.showTwoButtonDialog(null,
                        "当前页面内容将被清空，是否确认取消反馈？",
                        "确认", "取消",
                        new CPCommonDialog.ConfirmCallback() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                dialog.dismiss();
                                cancelFeedback();
                            }
                        });
                dialog.show();
            }
        });
    }
    /**
     * Clears the saved reason and comment, sets status 0, deletes this floor's photos with the
     * same 4 used by the floor queries, then closes. Without a floor record it shows the discard
     * notice and closes.
     */
    public final void cancelFeedback() {
        if (floorInfo != null) {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    floorInfo.setFeedbackReason(null);
                    floorInfo.setFeedbackComplement(null);
                    floorInfo.setFloorStatus(0);
                    FineIndoorDatabase.getInstance().getFloorDao().updateFloorInfo(floorInfo);
                    DeleteFineIndoorPhotoLogic.deletePhotos(floorInfo.getZhudianId(), floorInfo.getFloorName(), null, 4);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("取消反馈成功");
                            finish();
                        }
                    });
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getString(R.string.fine_indoor_local_data_discard));
                    finish();
                }
            });
        }
    }
    /**
     * Example: floor "F3" with 2 of 10 shops gives "反馈楼层：F3(2/10)".
     */
    public final String buildFloorTitle(int workedShopCount, int totalShopCount) {
        return "反馈楼层：" + feedBundle.floorName + "(" + workedShopCount + "/" + totalShopCount + ")";
    }
    /**
     * This helper and the two below call super.onBackPressed directly. Calling the overridden
     * onBackPressed would run the unsaved-changes check again.
     */
    private void finishWithoutSaving() {
        super.onBackPressed();
    }
    private void finishBack() {
        super.onBackPressed();
    }
    private void finishUnchanged() {
        super.onBackPressed();
    }
    /**
     * The check runs on a worker because the task branch reads the photo count. A task page closes
     * at once when it has no photos, no selected reason and an empty comment; otherwise it asks to
     * confirm. A floor page closes at once when the reason and comment equal the saved ones, or
     * when there is no floor record or adapter.
     */
    @Override
    public void onBackPressed() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                if (feedBundle.feedType.equals("task")) {
                    int taskPhotoCount = FineIndoorDatabase.getInstance()
                            .getPhotoDao()
                            .queryTotalPicCountWithZhudianID(feedBundle.zhudianId, 2);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (taskPhotoCount <= 0 && adapter.getSelectedPosition() <= -1
                                    && TextUtils.isEmpty(commentEt.getText().toString().trim())) {
                                finishWithoutSaving();
                            } else {
                                showBackConfirmDialog();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (floorInfo == null || adapter == null) {
                                finishBack();
                                return;
                            }
                            // Saved values pass through StringNumberUtils.toStringOrEmpty, so a
                            // null reason or comment is compared as a string rather than passed as
                            // null to equals.
                            boolean isReasonUnchanged = adapter.getSelectedItem()
                                    .equals(StringNumberUtils.toStringOrEmpty(floorInfo.getFeedbackReason()));
                            boolean isCommentUnchanged = commentEt.getText().toString().trim()
                                    .equals(StringNumberUtils.toStringOrEmpty(floorInfo.getFeedbackComplement()));

                            if (isReasonUnchanged && isCommentUnchanged) {
                                finishUnchanged();
                            } else {
                                showBackConfirmDialog();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Reached from the UI thread in onBackPressed. Confirming leaves through finishBack, so the
     * check is not repeated.
     */
    public final void showBackConfirmDialog() {
        CPCommonDialog dialog = new CPCommonDialog(FineIndoorFeedbackActivity.this);
        dialog.showTwoButtonDialog(null,
                getString(R.string.fine_indoor_back_edit_notice),
                "确认", "取消",
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        finishBack();
                    }
                });
        dialog.show();
    }
    /**
     * Removes the task rows, the task photos and the zhudianId folder under the app's private
     * FineIndoor directory. The path is given with a trailing separator.
     */
    public final void discardLocalDataAfterSubmit() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                FineIndoorDatabase.getInstance().getTaskDao().deleteWithZhudianId(feedBundle.zhudianId);
                FineIndoorDatabase.getInstance().getPhotoDao().deleteTaskPhotosByZhudianId(feedBundle.zhudianId);
                File rootPath = new File(getDir("FineIndoor", MODE_PRIVATE), feedBundle.zhudianId);
                AssetCopier.deleteDirectory(rootPath.getAbsolutePath()+File.separator);
                finish();
            }
        });
    }
    /**
     * Shown only for the user's own task, because submitting releases it. Confirming starts the
     * photo upload.
     */
    public final void showReleaseDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CPCommonDialog dialog = new CPCommonDialog(FineIndoorFeedbackActivity.this);
                dialog.showTwoButtonDialog(
                        null,
                        "提交反馈会释放该任务，确定要释放？",
                        "确定", "取消",
                        new CPCommonDialog.ConfirmCallback() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                dialog.dismiss();
                                loadAndUploadPhotos();
                            }
                        });
                dialog.show();
            }
        });
    }
    /**
     * Confirming stores the floor feedback locally through submitFloorFeedback; declining only
     * dismisses the dialog.
     */
    public final void showFloorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CPCommonDialog dialog = new CPCommonDialog(FineIndoorFeedbackActivity.this);
                dialog.showTwoButtonDialog(
                        null,
                        "反馈后当前楼层不进行结算，是否确认反馈？",
                        "确认", "取消",
                        new CPCommonDialog.ConfirmCallback() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                dialog.dismiss();
                                submitFloorFeedback();
                            }
                        });
                dialog.show();
            }
        });
    }
}
