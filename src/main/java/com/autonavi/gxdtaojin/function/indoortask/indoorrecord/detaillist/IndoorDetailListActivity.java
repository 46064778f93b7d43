/*
 * Shows the photos of one indoor task floor by floor, in one of two modes picked from the
 * launching intent: an editable shot list in a grid, or a read-only detail list for a record
 * result. onCreate reads the extras, inflates the matching layout, then builds a matching adapter
 * and presenter; the presenter supplies floors and per-floor data and calls back into refreshView,
 * showLoading and showNetworkError. In edit mode the floor info strip collapses into a bottom bar
 * with select-all, move and delete. When the target floor needs a floor-number photo, a move goes
 * through the camera and finishes in onActivityResult.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.IndoorFloorWheels;
import com.autonavi.gxdtaojin.base.view.ScrollFloorTitleLayout;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 室内作业拍照列表页面
 *
 */
public class IndoorDetailListActivity extends CPBaseActivity implements IndoorDetailListContract.DetailListView,
        View.OnClickListener, IndoorListBaseAdapter.SelectChangeListener {

    /**
     * Values of the activity-type extra; readIntentExtras falls back to SHOT_LIST_ACTIVITY when
     * the extra is absent.
     */
    public static final int SHOT_LIST_ACTIVITY = 1;
    public static final int DETAIL_LIST_ACTIVITY = 2;
    public static final int MAX_NUM_ITEM_NUM_EACH = 50;

    /**
     * Intent extra keys shared by the two static launchers and readIntentExtras; the serialized
     * record result uses its own literal key.
     */
    private static final String EXTRA_TASK_INDEX = "shot_list_intent_key_task_index";
    private static final String EXTRA_FLOOR_INDEX = "shot_list_intent_key_floor_index";
    private static final String EXTRA_ACTIVITY_TYPE = "intent_key_activity_type";

    /**
     * 跳转到拍照页面的Requestcode
     */
    private static final int REQUEST_CODE_CAMERA = 1001;

    /**
     * 默认楼层Index
     */
    public static final String FLOOR_DEFAULT_INDEX = "F1";

    /**
     * 当前页面类型-拍照列表/详情列表
     */
    private int activityType;

    /**
     * 列表Adapter-根据页面类型，对应不同的Adapter
     */
    private IndoorListBaseAdapter photoAdapter;

    /**
     * 列表Presenter-根据页面类型，对应不同的Presenter
     */
    private IndoorDetailListContract.DetailListPresenter<?> presenter;

    /**
     * 楼层Title-支持左右滑动选择
     */
    private ScrollFloorTitleLayout floorTitleLayout;

    /**
     * 列表控件，gridView, listView
     */
    private GridView photoGridView;
    /**
     * List view used in detail mode; setPhotoListVisibility falls back to it when the grid view is
     * null.
     */
    private XListView photoListView1;


    /**
     * Title文本
     */
    private TextView titleTextView;
    /**
     * 右上角编辑按钮
     */
    private TextView rightTitleTextView;
    /**
     * 照片数量/状态提示文本
     */
    private TextView infoTextView;
    /**
     * 编辑状态的的全选提示文本
     */
    private TextView selectAllTextView;
    /**
     * 全选按钮
     */
    private ImageView selectAllCheckImage;
    /**
     * 仅显示失效的文本
     */
    private TextView justInvalidTextView;
    /**
     * 仅显示失效的CheckBox
     */
    private CheckBox justInvalidCheckBox;
    /**
     * 楼层Info的父布局
     */
    private LinearLayout floorInfoLayout;
    /**
     * 无数据的layout
     */
    private View noShotLayout;
    /**
     * 列表内容的父布局
     */
    private View listContentLayout;
    /**
     * 底部编辑框
     */
    private View editBarView;
    /**
     * 切换楼层按钮
     */
    private Button changeFloorButton;
    /**
     * 删除按钮
     */
    private Button deleteButton;

    /**
     * 选择目标楼层的弹窗
     */
    private IndoorFloorWheels floorWheels;

    /**
     * 删除确认与切换楼层的弹窗
     */
    private CPCommonDialog deleteDialog, changeFloorDialog;

    /**
     * 当前是普通模式（非编辑状态）
     */
    private boolean normalMode = true;

    /**
     * 当前楼层的Index, 在详情列表需要用到
     */
    private String floorIndex;

    /**
     * 当前的task的index
     */
    private String taskId;

    /**
     * 要移动到的目标楼层
     */
    private String newFloorIndex;

    /**
     * 图片列表Adapter中, 是否全部已经选中
     */
    private boolean allSelected = false;

    /**
     * Position of floorIndex within presenter.getFloors(), passed to floorTitleLayout.select; it
     * keeps its old value when floorIndex is not found in that list.
     */
    private int currentFloorPosition;
    // 页面刚出现时, 底部编辑框的高度和Info的高度
    private int floorInfoHeight = -1, barHeight = -1;
    /**
     * Record result used in detail mode only; it supplies the task id and the state text shown by
     * showStateTip.
     */
    private IndoorRecResultInfo recResultInfo;

    // 跳转到详情列表接口
    public static void showPhotoDetailAcitivity(Context context, IndoorRecResultInfo recInfo, String floorIndex) {
        // Packs the serialized record, floor and detail type into a Bundle; putExtras merges them
        // into the same extras that readIntentExtras reads back.
        Intent intent = new Intent(context, IndoorDetailListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IndoorRecResultInfo", recInfo);
        bundle.putString(EXTRA_FLOOR_INDEX, floorIndex);
        bundle.putInt(EXTRA_ACTIVITY_TYPE, DETAIL_LIST_ACTIVITY);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转到列表接口
    public static void showShotListActivity(Context context, String taskIndex, String floorIndex) {
        // Shot-list mode needs only the task index and floor; the presenter loads the rest from
        // that task index.
        Intent intent = new Intent(context, IndoorDetailListActivity.class);
        intent.putExtra(EXTRA_TASK_INDEX, taskIndex);
        intent.putExtra(EXTRA_FLOOR_INDEX, floorIndex);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, SHOT_LIST_ACTIVITY);
        context.startActivity(intent);
    }

    /**
     * The order is required: the extras decide the layout, the adapter and the presenter, and
     * initView needs both the adapter and the presenter before it can bind the list and the floor
     * tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据传入参数，解析Intent
        readIntentExtras();
        //根据类型，解析布局
        if (activityType == SHOT_LIST_ACTIVITY)
            setContentView(R.layout.activity_indoor_shot_list);
        else {
            // Detail-mode layout; the shot-list layout is the one used when the extra says
            // SHOT_LIST_ACTIVITY or is missing.
            setContentView(R.layout.activity_indoor_shot_list1);
        }
        //创建Adapter
        createAdapter();
        //创建Presenter
        createPresenter();
        //初始化页面
        initView();
    }

    /**
     * Runs on first show and on every return, including from the camera, so floors and the current
     * floor's photos are reloaded each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新楼层数据
        if (presenter != null) {
            // The floor tabs are rebuilt from presenter.getFloors() between the two presenter
            // calls, and the data for the selected floor is requested last.
            presenter.updateFloorsInfo();
            refreshFloorTabs();
            presenter.updateFloorsInfo(floorIndex);
        }
        // Switches the collect-time flag back off; openCameraForShoot turns it on just before
        // leaving for the camera.
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    //根据页面类型，创建对应的Adapter
    private void createAdapter() {
        // Only the shot-list adapter reports select-all changes back through onAllSelectedChange;
        // the detail adapter registers no such listener.
        switch (activityType) {
            case SHOT_LIST_ACTIVITY:
                photoAdapter = new IndoorShotPhotoAdapter1(this);
                ((IndoorShotPhotoAdapter1) photoAdapter).setAllSElectChangeListener(this);
                break;
            case DETAIL_LIST_ACTIVITY:
                photoAdapter = new IndoorDetailPhotoAdapter(this);
                break;
        }
    }

    //创建对应Presenter
    private void createPresenter() {
        // Both presenters get this activity as context and as view; the shot-list one is keyed by
        // task id, the detail one by the whole record result.
        switch (activityType) {
            case SHOT_LIST_ACTIVITY:
                presenter = new IndoorShotListPresent(this, taskId, this);
                break;
            case DETAIL_LIST_ACTIVITY:
                presenter = new IndoorDetailListPresent(this, recResultInfo, this);
                break;
        }
    }

    //解析传递参数
    private void readIntentExtras() {
        // Defaults to 1, so an intent without a type opens the shot list.
        activityType = getIntent().getIntExtra(EXTRA_ACTIVITY_TYPE, 1);
        String tempIndex = getIntent().getStringExtra(EXTRA_FLOOR_INDEX);
        // An empty floor extra falls back to "F1".
        floorIndex = tempIndex.isEmpty() ? FLOOR_DEFAULT_INDEX : tempIndex;
        if (activityType == SHOT_LIST_ACTIVITY) {
            taskId = getIntent().getStringExtra(EXTRA_TASK_INDEX);
        } else {
            // Detail mode takes its task id from the record instead of a separate extra.
            recResultInfo = (IndoorRecResultInfo) getIntent().getSerializableExtra("IndoorRecResultInfo");
            taskId = recResultInfo.getmTaskId();
        }
    }

    // 以动画形式展示底部编辑框
    private void showEditBarAnimated() {
        // Collapses the floor info strip from its current measured height to 0 while the edit bar
        // grows by the same fraction.
        ValueAnimator animator = ValueAnimator.ofInt(floorInfoLayout.getMeasuredHeight(), 0);
        // The -1 sentinel keeps the first measured height, so later runs still scale against the
        // full height even if the strip was left smaller.
        if (floorInfoHeight == -1)
            floorInfoHeight = floorInfoLayout.getMeasuredHeight();
        if (barHeight == -1)
            barHeight = DisplayUtils.dp2Px(this, 51);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the strip height to value, slides it up by floorInfoHeight minus
                // value and fades it by value/floorInfoHeight; the bar gets barHeight*(1-alpha).
                // Example: floorInfoHeight 120 and value 30 give translation -90, alpha 0.25, and
                // 75% of barHeight for the bar.
                Integer value = (Integer) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) floorInfoLayout.getLayoutParams();
                params.height = value;
                floorInfoLayout.setLayoutParams(params);
                floorInfoLayout.setTranslationY(value - floorInfoHeight);
                float alpha = (float) value / floorInfoHeight;
                floorInfoLayout.setAlpha(alpha);
                params = (LinearLayout.LayoutParams) editBarView.getLayoutParams();
                params.height = (int) (barHeight * (1.0f - alpha));
                editBarView.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The right title now reads cancel, and the bar is made visible at the start so
                // its growing height can be seen.
                rightTitleTextView.setText(R.string.cancel);
                editBarView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    // 以动画形式关闭底部编辑框
    private void hideEditBarAnimated() {
        // Reverse of showEditBarAnimated; it relies on that method having stored floorInfoHeight
        // and barHeight first, which holds because hiding happens only when normalMode is false.
        ValueAnimator animator = ValueAnimator.ofInt(0, floorInfoHeight);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same per-frame formula as the show animation, run from 0 back up to
                // floorInfoHeight, so the bar shrinks to 0 as alpha reaches 1.
                Integer value = (Integer) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) floorInfoLayout.getLayoutParams();
                params.height = value;
                floorInfoLayout.setLayoutParams(params);
                floorInfoLayout.setTranslationY(value - floorInfoHeight);
                float alpha = (float) value / floorInfoHeight;
                floorInfoLayout.setAlpha(alpha);
                params = (LinearLayout.LayoutParams) editBarView.getLayoutParams();
                params.height = (int) (barHeight * (1.0f - alpha));
                editBarView.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rightTitleTextView.setText(R.string.edit);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the bar is gone, the list or the empty view is shown from the adapter
                // count, and every selection is cleared along with the select-all check.
                editBarView.setVisibility(View.GONE);
                if (photoAdapter != null && photoAdapter.getCount() > 0) {
                    setPhotoListVisibility(View.VISIBLE);
                    noShotLayout.setVisibility(View.GONE);
                } else {
                    setPhotoListVisibility(View.GONE);
                    noShotLayout.setVisibility(View.VISIBLE);
                }
                if (photoAdapter != null) {
                    photoAdapter.selectAllItem(false);
                    selectAllCheckImage.setSelected(false);
                    allSelected = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * 设置列表可见性
     */
    private void setPhotoListVisibility(int visible) {
        // Uses the grid when the inflated layout has it and the list view otherwise; findViewById
        // returns null for an id missing from the layout.
        if (photoGridView != null) {
            photoGridView.setVisibility(visible);
        } else {
            photoListView1.setVisibility(visible);
        }
    }

    /**
     * 显示照片数量提示
     *
     * @param allNum   现在已打图的总数
     * @param thisFloor 该层楼的图片数
     */
    private void showPhotoCountTip(int allNum, int thisFloor) {
        // The string resource is HTML, so Html.fromHtml styles the total and per-floor counts.
        infoTextView.setText(Html.fromHtml(getString(R.string.indoor_shot_list_tip_word_with_all, allNum, thisFloor)));
    }

    /**
     * 显示数量、预计收益以及状态
     */
    private void showInvalidCountTip(int selectedNum, int totalNum, double fixProfit, String floorInfo) {
        // A profit of exactly zero prints as "0"; any other value goes through DoubleArith.round
        // to two places, and then the currency unit is appended.
        StringBuilder profitBuilder = new StringBuilder(fixProfit == 0 ? "0" : String.valueOf(DoubleArith.round(fixProfit, 2)));
        profitBuilder.append(getResources().getString(R.string.indoor_record_yuan));

        infoTextView.setText(Html.fromHtml(getString(R.string.indoor_shot_list_tip_word_just_invalid, selectedNum, totalNum, profitBuilder, floorInfo)));
    }

    // 显示维护状态
    private void showStateTip(String info) {
        // An empty or null state leaves the info text as it was.
        if (!TextUtils.isEmpty(info)) {
            infoTextView.setText(Html.fromHtml(getString(R.string.indoor_double_state, info)));
        }
    }

    //调用相机拍照
    private void openCameraForShoot() {
        // When the camera permission is missing, the request is made and the method returns;
        // permissionCallback calls this method again once every permission is granted.
        if (!PermissionCheckUtil.Companion.checkCameraAndApply(this, this.permissionCallback)) {
            return;
        }
        //首先确认变更数据采集的时间
        LocationSourceManager.getInstance().changeCollectTime(true);
        // This check stops the shot when it returns true, while the GPS check below stops it when
        // it returns false.
        if (isOPenLocation(this)) {
            return;
        }
        if (!isOPenGPS(this)) {
            return;
        }
        //强制打开wifi拍照
        if (!OtherUtil.isWiFiOpen(IndoorDetailListActivity.this)) {

            // Wi-Fi must be on because the camera is asked for Wi-Fi signals, which
            // onActivityResult stores with the floor photo.
            showToast("开启wifi才能拍照");
            return;
        }
        Intent intent = new Intent(IndoorDetailListActivity.this, CameraActivity.class);
        // The camera gets the task location plus distance and accuracy limits, parsed as integers
        // from the floor config of a fresh ConfigInfo.
        intent.putExtra("my_poilocation_lat", presenter.getTaskInfo().getLat());
        intent.putExtra("my_poilocation_lng", presenter.getTaskInfo().getLng());
        intent.putExtra("isNeedGetWifiSignal", true);
        intent.putExtra("isNeedLocation", true);
        ConfigInfo mConfig = new ConfigInfo();
        intent.putExtra("shootedDistance", Integer.parseInt(mConfig.mFloorConfig.mDistance));
        intent.putExtra("shootedAccuracy", Integer.parseInt(mConfig.mFloorConfig.mAccuracyLimit));
        // The task id is appended straight to the indoor image root with no separator added here.
        intent.putExtra("takePicPath", GlobalValue.getInstance().getIndoorRootPathImage() + presenter.getTaskInfo().getmTaskId());
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //刷新楼层Tabs
    private void refreshFloorTabs() {
        // The tab callback updates floorIndex and currentFloorPosition before it asks for that
        // floor's data, so later batch moves and deletes act on the tab the user picked.
        floorTitleLayout.setData(presenter.getFloors(), new ScrollFloorTitleLayout.Callback() {
            @Override
            public void onItemSelected(int index) {
                if (presenter != null) {
                    floorIndex = presenter.getFloors().get(index);
                    currentFloorPosition = index;
                    presenter.updateFloorsInfo(floorIndex);
                }
            }
        });
        // Linear search for the current floor. Example: floors [B1, F1, F2] with floorIndex F2
        // give position 2; when there is no match the previous position is kept.
        int index = 0;
        for (String key :
                presenter.getFloors()) {
            if (key.equals(floorIndex)) {
                currentFloorPosition = index;
                break;
            }
            index++;
        }
        floorTitleLayout.select(currentFloorPosition);
    }

    /**
     * Visibility of the edit, help and just-invalid controls comes from the presenter, so each
     * mode shows only the controls its presenter allows.
     */
    private void initView() {
        rightTitleTextView = (TextView) findViewById(R.id.title_right_textview);
        rightTitleTextView.setOnClickListener(this);
        rightTitleTextView.setVisibility(presenter != null && presenter.isDataEditable() ? View.VISIBLE : View.GONE);
        Button helpButton = (Button) findViewById(R.id.title_right_help);
        helpButton.setVisibility(presenter != null && presenter.showJustInvalidCheckbox() ? View.VISIBLE : View.GONE);
        helpButton.setOnClickListener(this);
        // 左上角返回钮
        findViewById(R.id.title_left_frame).setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.title_mid_layout_text);
        floorTitleLayout = (ScrollFloorTitleLayout) findViewById(R.id.indoor_shot_list_floors);
        floorTitleLayout.setVerPadding(0);
        infoTextView = (TextView) findViewById(R.id.indoor_shot_list_info);
        photoListView1 = (XListView) findViewById(R.id.indoor_shot_list_photos);
        photoGridView = (GridView) findViewById(R.id.indoor_shot_grid_photos);
        //初始化Adapter
        if (activityType == SHOT_LIST_ACTIVITY) {
            // Shot-list mode binds the grid and detail mode binds the list view; the unbound one
            // is left without an adapter.
            photoGridView.setAdapter(photoAdapter);
        } else {
            photoListView1.setAdapter(photoAdapter);
        }
        noShotLayout = findViewById(R.id.indoor_no_shot_layout);
        //编辑区域
        editBarView = findViewById(R.id.indoor_shot_list_edit_bar);
        // The edit bar starts hidden; showEditBarAnimated reveals it.
        editBarView.setVisibility(View.GONE);
        //全选
        selectAllCheckImage = (ImageView) findViewById(R.id.indoor_shot_list_select_all_check);
        selectAllTextView = (TextView) findViewById(R.id.indoor_shot_list_select_all_text);
        findViewById(R.id.indoor_shot_list_select_layout).setOnClickListener(this);
        //切换楼层和删除
        changeFloorButton = (Button) findViewById(R.id.indoor_shot_list_change_floor_btn);
        changeFloorButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.indoor_shot_list_delete_btn);
        deleteButton.setOnClickListener(this);
        //仅显示失效的CheckBox, Text
        justInvalidTextView = (TextView) findViewById(R.id.indoor_shot_list_just_invalid_text);
        justInvalidTextView.setVisibility(presenter != null && presenter.showJustInvalidCheckbox() ? View.VISIBLE : View.GONE);
        justInvalidTextView.setOnClickListener(this);
        justInvalidCheckBox = (CheckBox) findViewById(R.id.indoor_shot_list_just_invalid_check);
        justInvalidCheckBox.setVisibility(presenter != null && presenter.showJustInvalidCheckbox() ? View.VISIBLE : View.GONE);
        justInvalidCheckBox.setOnClickListener(this);
        //Info的父布局
        floorInfoLayout = (LinearLayout) findViewById(R.id.indoor_shot_list_floor_info_layout);
        //列表内容的父局布
        listContentLayout = findViewById(R.id.indoor_list_content_layout);
        //无数据中无内容视图
        noShotLayout = findViewById(R.id.indoor_no_shot_layout);
        noShotLayout.setVisibility(View.GONE);
        //弹窗均初始化
        floorWheels = new IndoorFloorWheels(this);
        changeFloorDialog = new CPCommonDialog(IndoorDetailListActivity.this);
        deleteDialog = new CPCommonDialog(IndoorDetailListActivity.this);
        //设置标题和楼层Tabs
        if (presenter != null) {
            // The title and tabs are set last, because refreshFloorTabs needs floorTitleLayout to
            // be already looked up.
            titleTextView.setText(presenter.getTaskName());
            refreshFloorTabs();
        }
    }

    /**
     * Handles only the camera return started from the change-floor dialog; a cancelled shot does
     * nothing, so the pending move is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (presenter != null) {
                // A new floor record is stored in the task's floor map under the target floor
                // chosen in the wheel, then filled from the camera result.
                IndoorTaskInfo.BuildingFloorInfo floorInfo = new IndoorTaskInfo.BuildingFloorInfo();
                presenter.getTaskInfo().mFloorsMap.put(newFloorIndex, floorInfo);

                String path = data.getData().toString();
                path = path.substring(path.indexOf("///") + 2);
                double lat = data.getDoubleExtra("my_poilocation_lat", 0);
                double lng = data.getDoubleExtra("my_poilocation_lng", 0);
                int Orientation = data.getIntExtra("xDirection", 0);
                floorInfo.mLat = lat;
                floorInfo.mLng = lng;
                floorInfo.mShootOrient = String.valueOf(Orientation);
                floorInfo.mFloorPicPath.add(path);
                // The tabs are rebuilt so the floor just added to the map can appear before the
                // move is made.
                refreshFloorTabs();
                HashMap<String, WifiInfo> mWifiDatas;
                mWifiDatas = CPWifiSignalModelManager.getInstance().getWifiInfo();
                // With no Wi-Fi readings the user is told to reshoot, but the photo and location
                // stay on the floor record; otherwise the floor's Wi-Fi list is replaced by the
                // fresh readings.
                if (mWifiDatas == null || mWifiDatas.size() <= 0) {
                    showToast("Wifi信号获取失败，请重拍门脸");
                } else {
                    floorInfo.mWifiInfo.clear();
                    Set<Map.Entry<String, WifiInfo>> entries = mWifiDatas.entrySet();
                    for (Map.Entry<String, WifiInfo> entry : entries) {
                        floorInfo.addWifiInfo(new IndoorPoiShootInfo.WifiInfo(entry.getKey(), entry.getValue().getSignal(),
                                entry.getValue().getSsid()));
                    }
                }
                // The manager's readings are released, the task with its new floor is saved, and
                // only then are the selected photos moved from the current floor to the target.
                CPWifiSignalModelManager.getInstance().recycleWifiInfo();
                IndoorTaskDataManager.getInstance().updateIndoorTaskData(presenter.getTaskInfo());
                presenter.changeFloorInBatch(floorIndex, newFloorIndex);
            }
        }
    }

    /**
     * Called by the shot-list adapter when selections change, so the select-all image and flag
     * match the adapter's own state.
     */
    @Override
    public void onAllSelectedChange(boolean selected) {
        selectAllCheckImage.setSelected(selected);
        allSelected = selected;
    }

    @Override
    public void onBackPressed() {
        // An open floor wheel handles Back first; after that, Back leaves edit mode instead of
        // closing the page.
        if (floorWheels.checkBackPressed())
            return;
        if (!normalMode) {
            normalMode = true;
            dismissDialog();
            hideEditBarAnimated();
            photoAdapter.changeToNormal();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_frame:
                onBackPressed();
                break;
            // An empty list cannot enter edit mode. Otherwise the mode toggles, and normalMode is
            // flipped after the animation and adapter switch have started.
            case R.id.title_right_textview:
                if (photoAdapter != null && photoAdapter.getCount() == 0) {
                    showToast(getString(R.string.no_data_for_edit));
                    return;
                }
                if (presenter != null && !normalMode && photoAdapter != null) {
                    hideEditBarAnimated();
                    photoAdapter.changeToNormal();
                } else {
                    showEditBarAnimated();
                    photoAdapter.changeToEditable();
                }
                normalMode = !normalMode;
                break;
            case R.id.title_right_help:
                WebViewActivity.openUrlWithTitle(this, Urls.URL_INDOOR_VALID_INVALID_HELP,
                        getResources().getString(R.string.indoor_map_working_h5_title));
                break;
            case R.id.indoor_shot_list_select_layout:
                // The adapter gets the negated flag first; the image and the flag are then flipped
                // to match.
                if (photoAdapter != null) {
                    photoAdapter.selectAllItem(!allSelected);
                    applySelectAll(!allSelected);
                    selectAllCheckImage.setSelected(!allSelected);
                    allSelected = !allSelected;
                }
                break;
            case R.id.indoor_shot_list_change_floor_btn:
                // A move is refused once the task's building floors are uploaded, and it needs at
                // least one selected photo.
                if (presenter != null && presenter.getTaskInfo().buildFloorsUploaded()) {
                    showToast(getString(R.string.indoor_build_floor_uploaded_switch));
                    return;
                }
                if (presenter != null && photoAdapter != null && photoAdapter.getSelectNum() > 0) {
                    floorWheels.show(presenter.getFloors(), floorIndex, new IndoorFloorWheels.OnSeletedListener() {
                        @Override
                        public void onSelected(String select) {
                            newFloorIndex = select;
                            // Choosing the current floor is rejected. A floor the presenter
                            // accepts is moved at once; otherwise a dialog asks for a photo of the
                            // target floor's number, and the move is finished in onActivityResult.
                            if (newFloorIndex.equals(floorIndex)) {
                                showToast(getString(R.string.same_floor_tip));
                            } else {
                                if (presenter.canChangeFloorTo(newFloorIndex))
                                    presenter.changeFloorInBatch(floorIndex, newFloorIndex);
                                else {
                                    changeFloorDialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.take_floor_image_title), "拍" + newFloorIndex + "层号",
                                            getResources().getString(R.string.abandon_switch), new CPCommonDialog.OnDialogButtonsPressedListener() {
                                                @Override
                                                public void onPositiveButtonPressed() {
                                                    // The analytics event records the choice: "1" for
                                                    // shooting the floor number, "2" for giving up the
                                                    // switch.
                                                    MobclickAgent.onEvent(getBaseContext(), "TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_SWITCHFLOOR", "1");
                                                    changeFloorDialog.dismiss();
                                                    openCameraForShoot();
                                                }

                                                @Override
                                                public void onNegativeButtonPressed() {
                                                    MobclickAgent.onEvent(getBaseContext(), "TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_SWITCHFLOOR", "2");
                                                    changeFloorDialog.dismiss();
                                                }
                                            }).showDelay();
                                }
                            }
                        }
                    });
                } else if (photoAdapter != null && photoAdapter.getSelectNum() == 0) {
                    showToast("请先选择需要移动的照片");
                }
                break;
            case R.id.indoor_shot_list_delete_btn:
                // Delete asks for confirmation first, then the presenter deletes the selected
                // photos of the current floor.
                if (presenter != null && photoAdapter != null && photoAdapter.getSelectNum() > 0) {
                    deleteDialog.prepareCustomTwoBtnDialog(null, getString(R.string.indoor_confirm_delete_record),
                            getString(R.string.indoor_delete_confirm_word), getString(R.string.indoor_cancel_delete_word), new CPCommonDialog.OnDialogButtonsPressedListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    deleteDialog.dismiss();
                                    presenter.deleteInBatch(floorIndex);
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    deleteDialog.dismiss();
                                }
                            }).showDelay();
                } else if (photoAdapter != null && photoAdapter.getSelectNum() == 0) {
                    showToast("请先选择需要删除的照片");
                }
                break;
            case R.id.indoor_shot_list_just_invalid_text:
            case R.id.indoor_shot_list_just_invalid_check:
                // Toggles the just-invalid control's selected state and reloads, so the presenter
                // filters the current floor's photos again.
                MobclickAgent.onEvent(getApplicationContext(), "TJ30_INDOORPOINTTASK_TASK_TASKLIST_VALIDLIST_ONLYINVALID_CICK");
                if (presenter != null) {
                    justInvalidCheckBox.setSelected(!justInvalidCheckBox.isSelected());
                    refreshView();
                }
                break;
        }
    }

    private void applySelectAll(boolean allselect) {
    }

    /**
     * Called by the presenter when data is ready; it reloads the adapter for floorIndex with the
     * just-invalid filter, and when getData returns null the adapter is left unchanged.
     */
    @Override
    public void refreshView() {
        if (presenter != null) {
            if (activityType == SHOT_LIST_ACTIVITY) {
                // Shot list: the count tip shows the task-wide total from the presenter next to
                // this floor's photo count.
                IndoorShotFloorInfo floorInfo = (IndoorShotFloorInfo) presenter.getData(floorIndex, justInvalidCheckBox.isChecked());
                if (floorInfo != null) {
                    dismissDialog();
                    photoAdapter.reloadData(floorInfo);
                    allSelected = photoAdapter.isAllSelected();
                    selectAllCheckImage.setSelected(allSelected);
                    showPhotoCountTip(presenter.getAllNum(), floorInfo.getData().size());
                }
            } else {
                IndoorDetailFloorInfo floorInfo = (IndoorDetailFloorInfo) presenter.getData(floorIndex, justInvalidCheckBox.isSelected());
                if (floorInfo != null) {
                    dismissDialog();
                    // Detail mode chooses between the list and the empty view from the floor's own
                    // data count, and it always shows the record's state.
                    if (floorInfo.getDataNum() > 0) {
                        setPhotoListVisibility(View.VISIBLE);
                        noShotLayout.setVisibility(View.GONE);
                        photoAdapter.reloadData(floorInfo);
                        allSelected = photoAdapter.isAllSelected();
                        selectAllCheckImage.setSelected(allSelected);
                    } else {
                        photoAdapter.reloadData(floorInfo);
                        setPhotoListVisibility(View.GONE);
                        noShotLayout.setVisibility(View.VISIBLE);
                    }
                    showStateTip(recResultInfo.getState());
                }
            }
            // A reload during edit mode forces normal mode; the hide animation's end handler then
            // sets the list and empty-view visibility, so it is set here only in normal mode.
            if (!normalMode) {
                normalMode = true;
                hideEditBarAnimated();
                photoAdapter.changeToNormal();
            } else {
                if (photoAdapter != null && photoAdapter.getCount() > 0) {
                    setPhotoListVisibility(View.VISIBLE);
                    noShotLayout.setVisibility(View.GONE);
                } else {
                    setPhotoListVisibility(View.GONE);
                    noShotLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showDialog(getString(R.string.loading_tip));
    }

    @Override
    public void showNetworkError() {
        dismissDialog();

        // Tells a missing connection apart from a server failure so each gets its own toast.
        if (NetworkUtils.isConnect(IndoorDetailListActivity.this) == false) {
            CPToastManager.toast(getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            CPToastManager.toast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        }
    }

    /**
     * Used by openCameraForShoot's permission request. Full grant restarts the camera flow; a
     * permanent denial opens the permission settings page; any other result only shows a toast.
     */
    private OnPermissionCallback permissionCallback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean allGranted) {
            if (allGranted) {
                openCameraForShoot();
            } else {
                KxToast.showLong("申请相机权限失败");
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
            if (doNotAskAgain) {
                KxToast.showLong("请授予相机权限！");
                XXPermissions.startPermissionActivity(IndoorDetailListActivity.this, permissions);
            } else {
                KxToast.showLong("申请相机权限失败");
            }
        }
    };
}
