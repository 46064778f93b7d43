/*
 * Drives the main work screen for one indoor collection task, keyed by the zhudian id passed in
 * the launch intent. On each resume it reloads the task detail from the server. It then merges
 * that detail on a worker thread with the floors, shops and photos stored in FineIndoorDatabase to
 * build the rows shown by FloorInfoAdapter, and separately recomputes from the same local data
 * whether submit may be enabled. Row callbacks open the shop, floor edit and delete flows, and
 * EventBus messages naming this task close the screen. floorList and detailInfo are the state
 * shared between these paths.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.fineindoor.adapter.FloorInfoAdapter;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.function.fineindoor.model.FloorEditBundle;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailLogic;
import unnamed.BusinessTrackLogger;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.UserProfilePrefs;
import unnamed.ThreadDispatcher2;
import com.autonavi.gxdtaojin.function.fineindoor.model.FloorInfoBundle;
import unnamed.IndoorTaskTracker;
import unnamed.EventMessage;
import org.greenrobot.eventbus.EventBus;
/**
 * Registers with EventBus and adds the camera view as a lifecycle observer in onCreate; the
 * EventBus registration and the tracking started there are undone in onDestroy.
 */
public class FineIndoorWorkMainActivity extends CPBaseActivity { // 精细化室内 - 工作 - 主界面
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView titleTv;
    @BindView(R.id.fine_indoor_camera_view)
    FineIndoorCameraView fineIndoorCameraView;
    @BindView(R.id.add_floor_button)
    TextView addFloorBtn;
    @BindView(R.id.submit_button)
    TextView submitButton;
    @BindView(R.id.floor_hint_tv)
    TextView floorHintTv;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    /**
     * Created lazily by fetchDetail and then reused on every later resume.
     */
    private FineIndoorDetailLogic detailLoader;

    /**
     * Last successful server detail, null until the first load succeeds; refreshFloorViews removes
     * entries from its floorInfos list as it matches local floors.
     */
    private FineIndoorDetailResponse.DetailInfo detailInfo;
    /**
     * Task key read from the intent; every database query, log call and event match in this screen
     * uses it.
     */
    private String zhudianId;

    private FloorInfoAdapter floorAdapter;
    /**
     * Rows currently shown; refreshFloorViews replaces the whole list and the delete flow shrinks
     * it, so positions from adapter callbacks index into it.
     */
    private List<FloorInfoBundle> floorList;

    /**
     * A null context is ignored; a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android
     * needs to start an activity from outside an activity task.
     */
    public static void start(Context context, String zhudianId) { // 打开 当前 Activity 的方法
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FineIndoorWorkMainActivity.class);
        intent.putExtra("ZHUDIAN_ID", zhudianId);
        //判断是否添加FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Collects the lowercased names of rows that have a non-empty name and skips nameless rows;
     * rows named B1 and 1F yield b1 and 1f. Returns an empty list, never null, when there are no
     * rows.
     */
    public List<String> getLowerCaseFloorNames(){
        List<String> lowerFloorNameList = new ArrayList<>();
        if (floorList != null && !floorList.isEmpty()){
            for (FloorInfoBundle floorItem : floorList) {
                if (!TextUtils.isEmpty(floorItem.floorName)) {
                    lowerFloorNameList.add(floorItem.floorName.toLowerCase()); // 转小写
                }
            }
        }
        return lowerFloorNameList;
    }

    /**
     * Linear search of server floors by exact, case-sensitive floorNo; returns the first matching
     * index, or -1 when the name is empty, the list is null or nothing matches.
     */
    private int indexOfFloorName(String floorName, List<FineIndoorDetailResponse.FloorInfo> floorList) {
        if (!TextUtils.isEmpty(floorName) && floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                if (floorList.get(i).floorNo.equals(floorName)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Counts only rows flagged isNewAdd, which the add-floor button compares against the
     * configured maximum; gives 0 when the list is null or empty.
     */
    private int countNewFloors() {
        int count = 0;
        if (floorList != null && !floorList.isEmpty()) {
            for (FloorInfoBundle floorItem : floorList) {
                if (floorItem.isNewAdd) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Uses the toolbar as the action bar with an up arrow and no built-in title, because the title
     * goes into titleTv; tapping the arrow behaves like the back button.
     */
    void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Called once from onCreate after ButterKnife binding, since it uses the bound views; the
     * adapter starts empty and receives rows later from refreshFloorViews.
     */
    private void initFloorList(){
        initToolbar();
        // 楼层列表
        fineIndoorCameraView.setupForBuilding(zhudianId, 1, 5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        floorAdapter = new FloorInfoAdapter(this);
        recyclerView.setAdapter(floorAdapter);
        floorAdapter.setListener(new FloorInfoAdapter.OnFloorActionListener() {
            @Override
            public void onShopClick(int position) {
                // floorList is assigned only in refreshFloorViews, which runs after detailInfo is
                // set, so a non-null list means detailInfo is available here; the bounds check
                // rejects a position left stale by a delete.
                if (zhudianId == null || floorList == null
                        || position < 0 || position >= floorList.size()){
                    return;
                }
                FineIndoorWorkShopActivity.start(FineIndoorWorkMainActivity.this,
                        zhudianId, detailInfo.poiId, floorList.get(position).floorName);
                BusinessTrackLogger.logFineIndoorFloorShopWorkClick(detailInfo.zhudianId,
                        floorList.get(position).floorName, floorList.get(position).workShopCount);
            }

            @Override
            public void onDeleteClick(int position) {
                // The position is not checked here; the background delete step checks its bounds.
                showDeleteFloorDialog(position);
            }

            @Override
            public void onNavigationClick(int position) {
                // Opens the floor editor for an existing row and keeps that row's isNewAdd flag.
                // It passes every current lowercased name plus the task fields from detailInfo,
                // and is silently skipped before the first detail load.
                if (floorList != null
                        && position >= 0 && position < floorList.size()
                        && detailInfo != null) {
                    FloorEditBundle bundle = new FloorEditBundle();
                    bundle.floorName = floorList.get(position).floorName;
                    bundle.lowerCaseFloorNameList = getLowerCaseFloorNames();
                    bundle.isNewAdd = floorList.get(position).isNewAdd;
                    bundle.guidePrice = detailInfo.guidePrice;
                    bundle.zhudianId = detailInfo.zhudianId;
                    bundle.taskName = detailInfo.name;
                    bundle.taskId = detailInfo.taskId;
                    FineIndoorEditFloorActivity.launch(FineIndoorWorkMainActivity.this, bundle);

                    BusinessTrackLogger.logFineIndoorFloorInfoEdit(detailInfo.zhudianId,
                            floorList.get(position).floorName, floorList.get(position).imagesCount);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fine_indoor_work_main);
        Intent intent = getIntent();
        // May be null if the screen was started without the extra; every later query then runs
        // with a null key.
        zhudianId = intent.getStringExtra("ZHUDIAN_ID");

        BusinessTrackLogger.logFineIndoorWorkMainExposure(zhudianId);

        // Must run before the lifecycle observer and initFloorList, because both use bound view
        // fields that stay null until binding.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this registration onEventReceived would
        // never be called.
        EventBus.getDefault().register(this);

        getLifecycle().addObserver(fineIndoorCameraView);
        // 楼层列表
        initFloorList();

        // 跟踪
        IndoorTaskTracker.startTracking(zhudianId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // 取消跟踪
        IndoorTaskTracker.stopTracking();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Any of the three success
     * events closes the screen only when its data equals this screen's zhudianId; an event
     * carrying another task's id leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        switch (event.getType()) {
            case "event_fine_indoor_submit_success":
            case "event_fine_indoor_release_success":
            case "event_fine_indoor_feedback_task_success": {
                // 关闭页面
                String zhudianId = (String) event.getData();
                if (!TextUtils.isEmpty(zhudianId) && !TextUtils.isEmpty(this.zhudianId) && zhudianId.equals(this.zhudianId)){
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Both steps run on every return to the screen, so changes made in the shop, floor edit or
        // record screens show up. They are independent: the submit state reads only the local
        // database, not the server detail.
        super.onResume();
        fetchDetail(); // 请求网络数据
        computeSubmitEnabled(); // 判断提交按钮的状态
    }

    @OnClick({R.id.map_iv, R.id.add_floor_button, R.id.submit_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                // Opens the record screen with the current user's id rather than this task's id.
                FineIndoorRecordActivity.Companion.start(this, UserInfoManager.getInstance().getUserInfoId());
                BusinessTrackLogger.logFineIndoorWorkMainSubmit(zhudianId);
                break;

            case R.id.add_floor_button: { // 新增楼层
                if (detailInfo == null) {
                    ToastUtils.show("网络错误");
                    return;
                }

                // Only locally added floors count toward the limit; with a maximum of 3 and three
                // new rows present, the next tap shows the limit toast instead of opening the
                // editor.
                int floorCount = countNewFloors();
                if (floorCount < UserProfilePrefs.getIndoorMaxAddFloorNum()) {
                    FloorEditBundle bundle = new FloorEditBundle();
                    // Unlike the row navigation path, no floor name is passed and isNewAdd is
                    // forced to true.
                    bundle.floorName = null;
                    bundle.lowerCaseFloorNameList = getLowerCaseFloorNames();
                    bundle.isNewAdd = true;
                    bundle.guidePrice = detailInfo.guidePrice;
                    bundle.zhudianId = detailInfo.zhudianId;
                    bundle.taskName = detailInfo.name;
                    bundle.taskId = detailInfo.taskId;

                    FineIndoorEditFloorActivity.launch(this, bundle);
                } else {
                    ToastUtils.show("最多允许新增" + UserProfilePrefs.getIndoorMaxAddFloorNum() + "层");
                }
                break;
            }
            case R.id.map_iv: // 点击了定位
                // Coordinates come from the server detail, so the map cannot open before a
                // successful load.
                if (detailInfo == null) {
                    ToastUtils.show( "网络错误");
                    return;
                }
                FineIndoorMapActivity.start(this, detailInfo.lat, detailInfo.lng);
                BusinessTrackLogger.logFineIndoorLocateClick(zhudianId);
                break;
        }
    }

    /**
     * Runs on a worker thread and reads only the local database, then posts the outcome through
     * updateSubmitState. The first failed check disables the button and returns at once, and a
     * missing task record also disables it.
     */
    private void computeSubmitEnabled() {

        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                FineIndoorTask task = FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID(zhudianId);
                if (task != null) {
                    // For local task type 2, submit needs at least one floor, at least 3 type 1
                    // photos for the task and at least one type 3 photo on every floor; shops are
                    // not checked on this path.
                    if (task.getLocalTaskType() == 2) {
                        List<FineIndoorFloorInfo> floorInfoList = FineIndoorDatabase.getInstance().getFloorDao().queryAllFloorWithZhudianID(zhudianId);
                        if (floorInfoList == null || floorInfoList.isEmpty()) {
                            updateSubmitState(false);
                            return;
                        }
                        // 导览图
                        int navigationPhotoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithZhudianID(zhudianId, 1);
                        if (navigationPhotoCount < 3) { // 没有3张导览图
                            updateSubmitState(false);
                            return;
                        }
                        // Floors 1F and 2F with type 3 photo counts 2 and 0 fail on 2F, which
                        // disables submit.
                        for (FineIndoorFloorInfo floorInfo : floorInfoList) {
                            int photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithFloorName(zhudianId, floorInfo.getFloorName(), 3);
                            if (photoCount < 1) {
                                updateSubmitState(false);
                                return;
                            }
                        }
                        updateSubmitState(true);
                    } else {
                        // 楼层
                        List<FineIndoorFloorInfo> floorInfoList = FineIndoorDatabase.getInstance().getFloorDao().queryAllFloorWithZhudianID(zhudianId);
                        if (floorInfoList == null || floorInfoList.isEmpty()
                                || FineIndoorDatabase.getInstance().getShopDao().queryShopCountWithZhudianID(zhudianId) <= 0) {
                            updateSubmitState(false);
                            return;
                        }
                        // 导览图
                        int navigationPhotoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithZhudianID(zhudianId, 1);
                        if (navigationPhotoCount < 3) { // 没有3张导览图
                            updateSubmitState(false);
                            return;
                        }
                        for (FineIndoorFloorInfo floorInfo : floorInfoList) {
                            // A newly added floor needs one type 3 photo. An existing floor whose
                            // floorStatus is 1 is skipped. Any other floor needs every shop to
                            // have work status 2 and at least 3 photos.
                            if (floorInfo.isNewAdd()) {
                                // 新增的楼层
                                int photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithFloorName(zhudianId, floorInfo.getFloorName(), 3);
                                if (photoCount < 1) {
                                    updateSubmitState(false);
                                    return;
                                }
                            } else if (floorInfo.getFloorStatus() != 1) {
                                List<FineIndoorShopInfo> shopInfoList = FineIndoorDatabase.getInstance().getShopDao().queryAllShopWithZhudianIDAndFloorName(
                                        zhudianId,
                                        floorInfo.getFloorName());

                                boolean allStorePhotoComplete = true;

                                // Stops at the first incomplete shop; a floor with an empty shop
                                // list passes because the flag starts true.
                                for (FineIndoorShopInfo shopInfo_ : shopInfoList) {
                                    // 门店状态不为2或照片不足3张
                                    if (shopInfo_.getShopWorkStatus() != 2
                                            || FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithShopId(shopInfo_.getShopId()) < 3) {
                                        allStorePhotoComplete = false;
                                        break;
                                    }
                                }
                                if (!allStorePhotoComplete) {
                                    updateSubmitState(false);
                                    return;
                                }
                            }
                        }
                        updateSubmitState(true);
                        return;
                    }
                } else {
                    updateSubmitState(false);
                    return;
                }
            }
        });
    }

    /**
     * Always posts to the UI thread, because callers run on worker threads. true sets the
     * highlighted background and enables the button, and false sets the grey one and disables it.
     */
    private void updateSubmitState(boolean a) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (a) {
                    submitButton.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_40px));
                    submitButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows a loading dialog and queries the detail for zhudianId; a successful response with a
     * non-null detail replaces detailInfo and rebuilds the rows.
     */
    private void fetchDetail(){
        if (detailLoader == null) {
            detailLoader = new FineIndoorDetailLogic();
        }
        showLoading("数据加载中...");
        detailLoader.queryFineIndoorDetail(null, false, zhudianId,
                new FineIndoorDetailLogic.ISuccess() {
                    @Override
                    public void onResult(@NonNull FineIndoorDetailResponse result) {
                        dismissDialog();
                        // A failed or empty response only closes the dialog, leaving the previous
                        // detailInfo and rows in place.
                        if (result.isSuccess()) {
                            FineIndoorDetailResponse.DetailInfo info = result.detailInfo;
                            if (info != null) {
                                detailInfo = info;
                                refreshFloorViews();
                            }
                        }
                    }
                }, new FineIndoorDetailLogic.INetworkError() {
                    @Override
                    public void onResult(int errno, String errstr) {
                        // A network error shows the server's message and closes the dialog without
                        // touching the current rows.
                        ToastUtils.show(errstr);
                        dismissDialog();
                    }
                });
    }

    /**
     * Confirm runs the delete on a worker thread; cancel only dismisses the dialog.
     */
    private void showDeleteFloorDialog(final int position){
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showTwoButtonDialog(null, "确认删除吗？",
                "确认", "取消", new DeleteFloorDialogListener(this, dialog, position));
        dialog.show();
    }

    /**
     * Static nested class holding explicit references to the activity, dialog and row position,
     * which the runnables below reach through it.
     */
    private static class DeleteFloorDialogListener implements CPCommonDialog.ConfirmCallback {
        private final FineIndoorWorkMainActivity activity;
        private final CPCommonDialog dialog;
        private final int position;

        private DeleteFloorDialogListener(FineIndoorWorkMainActivity activity, CPCommonDialog dialog, int position) {
            this.activity = activity;
            this.dialog = dialog;
            this.position = position;
        }

        @Override
        public void onLeftClick() {
            dialog.dismiss();
        }

        @Override
        public void onRightClick() {
            dialog.dismiss();

            DeleteFloorRunnable runnable = new DeleteFloorRunnable(this);
            ThreadDispatcher2.getInstance().executeConcurrent(runnable);
        }

        /**
         * Does the database delete off the UI thread, then hands the list refresh back to it.
         */
        private static class DeleteFloorRunnable implements Runnable {
            private final DeleteFloorDialogListener dialogListener;

            private DeleteFloorRunnable(DeleteFloorDialogListener dialogListener) {
                this.dialogListener = dialogListener;
            }

            @Override
            public void run() {
                // Re-checks the position against the list as it is when the runnable runs.
                if (dialogListener.activity.floorList != null
                        && dialogListener.position >= 0 && dialogListener.position < dialogListener.activity.floorList.size()) {
                    // Both deletes read the floor name by position, so they must run before remove
                    // shifts the list; they drop the floor record and its type 3 photos.
                    FineIndoorDatabase.getInstance().getFloorDao().deleteByFloorName(
                            dialogListener.activity.zhudianId,
                            dialogListener.activity.floorList.get(dialogListener.position).floorName);
                    FineIndoorDatabase.getInstance().getPhotoDao().deleteFloorPhotos(dialogListener.activity.zhudianId,
                            dialogListener.activity.floorList.get(dialogListener.position).floorName,
                            3);
                    dialogListener.activity.floorList.remove(dialogListener.position);
                    // Recomputed after the database rows are gone, so the button reflects the
                    // removed floor.
                    dialogListener.activity.computeSubmitEnabled();
                    dialogListener.activity.runOnUiThread(new RefreshFloorListRunnable(this));
                }
            }

            /**
             * Hands the already-shrunk list to the adapter; adapter updates must happen on the UI
             * thread.
             */
            private static class RefreshFloorListRunnable implements Runnable {
                private final DeleteFloorRunnable deleteRunnable;

                private RefreshFloorListRunnable(DeleteFloorRunnable deleteRunnable) {
                    this.deleteRunnable = deleteRunnable;
                }

                @Override
                public void run() {
                    deleteRunnable.dialogListener.activity.floorAdapter.setFloorItems(deleteRunnable.dialogListener.activity.floorList);
                }
            }
        }
    }

    /**
     * Requires detailInfo to be set. It first sets the title and hint views on the calling thread
     * for task types 1 to 3, leaving them unchanged for other types. A worker thread then builds
     * the rows: all local floors first, then the server floors that have no local record.
     */
    private void refreshFloorViews(){

        titleTv.setText(detailInfo.name);

        switch (detailInfo.taskType) {
            case 1:
                floorHintTv.setText("请提交各楼层的导览图及门店信息，楼层如有遗漏，可添加。");
                addFloorBtn.setVisibility(View.VISIBLE);
                noticeTv.setVisibility(View.GONE);
                break;
            case 2:
                floorHintTv.setText("请添加楼层，并拍摄各楼层导览图。");
                addFloorBtn.setVisibility(View.VISIBLE);
                noticeTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                floorHintTv.setText("请分别提交各楼层的导览图及门店信息。");
                addFloorBtn.setVisibility(View.GONE);
                noticeTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                final List<FloorInfoBundle> builtFloorList = new ArrayList<>();
                List<FineIndoorFloorInfo> floorInfoList = FineIndoorDatabase.getInstance().getFloorDao().queryAllFloorWithZhudianID(zhudianId);
                if (floorInfoList != null) {
                    for (FineIndoorFloorInfo floorInfo_ : floorInfoList) {
                        FloorInfoBundle floorItem = new FloorInfoBundle();

                        floorItem.floorName = floorInfo_.getFloorName();
                        floorItem.isNewAdd = floorInfo_.isNewAdd();
                        int completeShopCount = 0;
                        // New floors get status 2 with at least one type 3 photo, else 0. Existing
                        // floors with floorStatus 1 get 1. Others start at 2 and drop to 0 if any
                        // shop lacks status 2 or 3 photos. Shops (status 2, 4 photos) and (status
                        // 2, 1 photo) give completeShopCount 1 and status 0.
                        if (floorInfo_.isNewAdd()) {
                            // 新增的楼层
                            int photoCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithFloorName(zhudianId, floorInfo_.getFloorName(), 3);
                            if (photoCount < 1) {
                                floorItem.status = 0;
                            } else {
                                floorItem.status = 2;
                            }
                        } else {
                            if (floorInfo_.getFloorStatus() == 1) {
                                floorItem.status = 1;
                            } else {
                                List<FineIndoorShopInfo> shopInfoList = FineIndoorDatabase.getInstance().getShopDao().queryAllShopWithZhudianIDAndFloorName(zhudianId, floorInfo_.getFloorName());
                                boolean allStorePhotoComplete = true;
                                floorItem.status = 2;
                                for (FineIndoorShopInfo shopInfo_ : shopInfoList) {
                                    if (shopInfo_.getShopWorkStatus() == 2
                                            && FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithShopId(shopInfo_.getShopId()) >= 3) {
                                        completeShopCount++;
                                    } else {
                                        allStorePhotoComplete = false;
                                    }
                                }
                                if (!allStorePhotoComplete) {
                                    floorItem.status = 0;
                                }
                            }
                        }

                        // Counts type 3 photos for every local floor, independently of the status
                        // chosen above.
                        floorItem.imagesCount = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithFloorName(zhudianId, floorInfo_.getFloorName(), 3);
                        // 已完成店铺数
                        floorItem.workShopCount = completeShopCount;
                        // New floors show the task's guide price; others show their locally stored
                        // predicted shop income.
                        floorItem.predictIncome = floorInfo_.isNewAdd() ? detailInfo.guidePrice : floorInfo_.getPredictShopIncome();
                        floorItem.totalShopCount = floorInfo_.getFloorShopNum();

                        builtFloorList.add(floorItem);

                        // Removes the server floor with the same name from detailInfo.floorInfos.
                        // That way the server-only floors added below are exactly the ones with no
                        // local record. This changes detailInfo itself.
                        int pos = indexOfFloorName(floorInfo_.getFloorName(), detailInfo.floorInfos);
                        if (pos > -1 && pos < detailInfo.floorInfos.size()){
                            detailInfo.floorInfos.remove(pos);
                        }
                    }
                }
                // Server-only floors are appended for every task type except 2, with zero progress
                // and the server's price and shop count. Because matched names were removed above,
                // a floor known both locally and to the server appears once.
                if (detailInfo.taskType != 2 && detailInfo.floorInfos != null && !detailInfo.floorInfos.isEmpty()) {
                    for (FineIndoorDetailResponse.FloorInfo floorInfo_: detailInfo.floorInfos){
                        FloorInfoBundle floorItem = new FloorInfoBundle();

                        floorItem.floorName = floorInfo_.floorNo;
                        floorItem.isNewAdd = false;
                        floorItem.status = 0;
                        floorItem.imagesCount = 0;
                        floorItem.workShopCount = 0; // 已完成数量
                        floorItem.predictIncome = floorInfo_.shopPrice;
                        floorItem.totalShopCount = floorInfo_.shopNum;

                        builtFloorList.add(floorItem);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // floorList is replaced only here, on the UI thread, which is also the
                        // thread that delivers row callbacks.
                        floorList = builtFloorList;
                        floorAdapter.setFloorItems(floorList);
                    }
                });
            }
        });
    }
}
