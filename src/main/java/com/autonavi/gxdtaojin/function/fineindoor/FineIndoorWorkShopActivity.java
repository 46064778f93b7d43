/*
 * Runs the screen where a worker handles the shops on one floor of an indoor task: a map with shop
 * markers, a question panel and a photo panel for the selected shop, and a save flow into the
 * local database. onCreate reads the task id, POI id and floor name from the intent, sets up the
 * map, toolbar, question list and camera view, then asks the view model for data, which comes back
 * through onBundleLoaded. Tapping a marker sets currentShopInfo and fills the panel. That needs
 * detail and questionBundle, which only onBundleLoaded sets. Saving copies up to three answers
 * into a request and then, on a worker thread, writes a work status of 2 or 1 to the local shop
 * row. The status depends on whether all questions are answered and at least 3 photos exist.
 * currentShopInfo is shared by back handling, the photo event handler, the save flow and the
 * panel, and null means no shop is open.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.fineindoor.adapter.ShopQuestionAdapter;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorMapOperateView;
import com.autonavi.gxdtaojin.function.fineindoor.viewmodel.FineIndoorWorkShopViewModel;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorvario.task.region.base.ui.map.MapLifecycleHandler;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

import com.autonavi.gxdtaojin.function.fineindoor.logic.QuestionConfigResponse;
import unnamed.ColorUtil;
import com.autonavi.gxdtaojin.function.fineindoor.model.TaskDetailAndQuestionBundle;
import unnamed.DisplayUtils;
import unnamed.BusinessTrackLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.LocationSourceManager;
import com.autonavi.gxdtaojin.function.fineindoor.model.QuestionInfoBundle;
import com.autonavi.gxdtaojin.function.fineindoor.map.FineIndoorShopMapDrawer;
import com.autonavi.gxdtaojin.function.fineindoor.map.FineIndoorShopMapSetting;
import com.autonavi.gxdtaojin.function.fineindoor.model.QuestionAnswerBundle;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * Holds the state for one task id and floor pair for the life of the screen; most callbacks read
 * the public fields below rather than parameters.
 */
public class FineIndoorWorkShopActivity extends CPBaseActivity {
    /**
     * Intent extra keys; start writes all three and onCreate reads them back, so both sides must
     * use these constants.
     */
    public static final String EXTRA_ZHUDIAN_ID = "ZHUDIAN_ID";
    public static final String EXTRA_POI_ID = "POI_ID";
    public static final String EXTRA_FLOOR_NAME = "FLOOR_NAME";

    /**
     * Created in initViewModel; loadData calls it, so it must exist before loadData runs.
     */
    public FineIndoorWorkShopViewModel viewModel;

    public String zhudianId;

    public String poiId;

    public String floorName;

    /**
     * Set only in onBundleLoaded, and only when the result carries both a task detail and a
     * question config; the price text and the post-save shop loop read it.
     */
    public FineIndoorDetailResponse.DetailInfo detail;

    /**
     * Supplies the question list and the photo count limit and labels handed to the adapter and
     * camera view on each marker selection.
     */
    public QuestionConfigResponse.QuestionConfig questionBundle;

    /**
     * The shop whose panel is open; null means none, and applyPanelVisibility(false) resets it to
     * null.
     */
    public FineIndoorDetailResponse.ShopInfo currentShopInfo;

    /**
     * Draws the floor and the markers and reports marker taps; its working shop decides whether
     * updateSaveButtonState does anything.
     */
    public FineIndoorShopMapDrawer mapController;

    public FineIndoorShopMapSetting mapOverlay;

    public ShopQuestionAdapter questionAdapter;

    /**
     * Non-null once initMap has run; initMap returns early when it is set, and the pause, resume
     * and destroy handlers forward to mapView only then.
     */
    public AMap mapAMap;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.map_operate_view)
    FineIndoorMapOperateView mapOperateView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTv;

    @BindView(R.id.nestscroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.operate_btn_ll)
    LinearLayout operateBtnLl;

    @BindView(R.id.cancel_button)
    TextView cancelBtn;

    @BindView(R.id.save_button)
    TextView saveBtn;

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;

    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;

    @BindView(R.id.camera_view)
    FineIndoorCameraView cameraView;

    @BindView(R.id.close_iv)
    ImageView closeIv;

    /**
     * Does nothing for a null context; a context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, because Android requires a new task to start an activity from such a
     * context.
     */
    public static void start(Context context, String zhudianId, String poiId, String floorName) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, FineIndoorWorkShopActivity.class);
        intent.putExtra(EXTRA_ZHUDIAN_ID, zhudianId);
        intent.putExtra(EXTRA_POI_ID, poiId);
        intent.putExtra(EXTRA_FLOOR_NAME, floorName);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Shows or hides the question area and the button row together; hiding also clears
     * currentShopInfo, so back and save then behave as if no shop were selected.
     */
    public final void applyPanelVisibility(boolean visible) {
        nestedScrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
        operateBtnLl.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            currentShopInfo = null;
        }
    }

    /**
     * onLeftClick closes the screen without saving; onRightClick saves the open shop with
     * isFinishedWhenSaved true, so the screen closes after the database write.
     */
    public final void showUnsavedDialog() {
        final CPCommonDialog dialog = new CPCommonDialog(mapView.getContext());
        dialog.showTwoButtonDialog(null, getString(R.string.fine_indoor_back_edit_notice), "保存", "残忍离开", new CPCommonDialog.ConfirmCallback() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
                FineIndoorWorkShopActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                saveShopInfo(currentShopInfo, true);
            }
        });

        dialog.show();
    }

    /**
     * Posted to the main thread because saveShopInfo calls it from a worker thread; it hides the
     * panel, which clears currentShopInfo, and drops the marker highlight.
     */
    public final void resetShopSelection() {
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                applyPanelVisibility(false);
                mapController.removeSelectedMarker();
            }
        });
    }

    /**
     * Plain concatenation, e.g. "Mall" and "F1" give "Mall(F1)"; a null floor name shows as "null"
     * in the brackets.
     */
    public final String formatTitle(String taskName, String floorName) {
        return taskName + "(" + floorName + ")" ;
    }

    /**
     * With no shop open, back behaves normally; with a shop open, the dialog appears only when the
     * adapter reports edits, otherwise back proceeds straight away.
     */
    @Override
    public void onBackPressed() {
        if (currentShopInfo == null) {
            super.onBackPressed();
            return;
        }

        if (questionAdapter != null && questionAdapter.hasChanged()) {
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: the layout must exist before ButterKnife binds views, the extras are read
     * before initViews because initMap passes floorName and poiId to the map setting, and
     * initViewModel must run before loadData uses the view model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_fine_indoor_work_shop);

        zhudianId = getIntent().getStringExtra(EXTRA_ZHUDIAN_ID);
        poiId = getIntent().getStringExtra(EXTRA_POI_ID);
        floorName = getIntent().getStringExtra(EXTRA_FLOOR_NAME);

        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; needed for onEventReceived to receive photo and
        // release events.
        EventBus.getDefault().register(this);
        getLifecycle().addObserver(cameraView);

        // The MapView must get onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);

        this.initViews();
        this.initViewModel();

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only forwards destroy if initMap created the map, which mirrors the checks in onPause
        // and onResume.
        if (mapAMap != null) {
            mapView.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on a background thread, so the photo-count database queries can block here; each branch
     * copies currentShopInfo into a local variable and then works only with that copy.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventReceived(EventMessage event) {
        switch (event.getType()) {
            // Marks the shop worked only when every question is answered and at least 3 photos are
            // stored, e.g. a third photo on a fully answered shop sets the flag and a second photo
            // leaves it unchanged.
            case "event_fine_indoor_add_shop_picture_success": {
                FineIndoorDetailResponse.ShopInfo shop = currentShopInfo;
                if (shop == null) {
                    break;
                }

                int count = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithShopId(shop.shopId);

                if (questionAdapter != null && questionAdapter.isAllAnswered() && count >= 3) {
                    shop.isWorked = true;
                }
                break;
            }

            // Dropping below 3 photos clears the worked flag whatever the answers are; at 3 or
            // more the flag is left as it was.
            case "event_fine_indoor_delete_shop_picture_success": {
                FineIndoorDetailResponse.ShopInfo shop = currentShopInfo;
                if (shop == null) {
                    break;
                }

                int count = FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithShopId(shop.shopId);

                if (count < 3) {
                    shop.isWorked = false;
                }
                break;
            }

            // The payload is a task id; the screen closes only when it equals this screen's id,
            // and an empty id on either side ignores the event.
            case "event_fine_indoor_release_success": {
                String zhudianId = (String) event.getPayload();
                if (TextUtils.isEmpty(zhudianId)) {
                    break;
                }
                if (TextUtils.isEmpty(this.zhudianId)) {
                    break;
                }

                if (zhudianId.equals(this.zhudianId)) {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mapAMap != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turns the location source's high-frequency mode off on every resume.
        LocationSourceManager.getInstance().updateHighFrequency(false);

        if (mapAMap != null) {
            mapView.onResume();
        }

        // Rechecks the save button on each resume, so it follows the photo count stored in the
        // database while the screen was in the background.
        updateSaveButtonState();
    }

    /**
     * Cancel goes through onBackPressed so the unsaved-edit dialog applies; save passes
     * isFinishedWhenSaved false, which keeps the screen open and clears the selection afterwards.
     */
    @OnClick({R.id.task_record_tv, R.id.close_iv, R.id.cancel_button, R.id.save_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.task_record_tv:
                FineIndoorRecordActivity.Companion.start(this, UserInfoManager.getInstance().getUserInfoId());
                break;

            case R.id.close_iv:
                resetShopSelection();
                break;

            case R.id.cancel_button:
                onBackPressed();
                break;

            case R.id.save_button:
                saveShopInfo(currentShopInfo, false);
                break;
        }
    }

    /**
     * Idempotent through mapAMap; the lifecycle handler is registered once here, and both map
     * helpers are built from the MapView and the floor and POI ids read in onCreate.
     */
    public final void initMap() {
        if (mapAMap != null) {
            return;
        }

        MapLifecycleHandler mapLifecycleHandler = new MapLifecycleHandler(mapView);
        getLifecycle().addObserver(mapLifecycleHandler);

        mapAMap = mapView.getMap();
        mapController = new FineIndoorShopMapDrawer(mapView, this);
        mapController.init();
        mapOverlay = new FineIndoorShopMapSetting(mapView, mapOperateView, floorName, poiId);
        mapOverlay.init();

        // The filter toggle only tells the drawer whether to show all shops; selection state is
        // untouched.
        mapOperateView.setOnShopFilter(new FineIndoorMapOperateView.ShopFilterListener() {
            @Override
            public void onShopFilterChanged(boolean checked) {
                mapController.changeShowAllShops(checked);
            }
        });

        mapController.setOnMarkerClick(new FineIndoorShopMapDrawer.OnMarkerClick() {
            @Override
            public void onMarkSelected(FineIndoorDetailResponse.ShopInfo shopInfo, boolean needSave) {
                if (shopInfo == null) {
                    return;
                }

                // needSave saves the previous shop before currentShopInfo is replaced; reversing
                // these steps would save the new shop's id with the answers still held by the
                // adapter.
                if (needSave) {
                    saveShopInfo(currentShopInfo, false);
                }

                currentShopInfo = shopInfo;
                FineIndoorWorkShopActivity.this.updateSaveButtonState();
                FineIndoorWorkShopActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A shop with either coordinate equal to 0 gets no camera move; posting
                        // with delay 0 runs the move after the current UI pass, with a 150 dp
                        // offset passed to moveCameraCenter.
                        if (currentShopInfo.shopLat != 0 && currentShopInfo.shopLng != 0) {
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mapOverlay.moveCameraCenter(new LatLng(currentShopInfo.shopLat, currentShopInfo.shopLng), 0, 0, DisplayUtils.dipToPxTyped(FineIndoorWorkShopActivity.this, 150));
                                }
                            }, 0);
                        }

                        applyPanelVisibility(true);
                        shopNameTv.setText(currentShopInfo.shopName);
                        // basePrice is printed with two decimals, e.g. 12.5 shows as "12.50";
                        // Locale.CHINA pins a dot as the decimal separator, and the three parts
                        // differ only in color, style and size.
                        shopPriceTv.setText(new ColorfulString(
                                new ColorfulString.Part("预估收益 ", ColorUtil.parseColor("#e6000000"), Typeface.NORMAL, DisplayUtils.dipToPxTyped(FineIndoorWorkShopActivity.this, 14)),
                                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", detail.basePrice), ColorUtil.parseColor("#FF5E33"), Typeface.BOLD, DisplayUtils.dipToPxTyped(FineIndoorWorkShopActivity.this, 18)),
                                new ColorfulString.Part("元", ColorUtil.parseColor("#FF5E33"), Typeface.NORMAL, DisplayUtils.dipToPxTyped(FineIndoorWorkShopActivity.this, 14))
                        ).getSpannable());
                        // Both detail and questionBundle must already be set by onBundleLoaded;
                        // the adapter receives the question list, the shop and the task id so it
                        // can show that shop's answers.
                        questionAdapter.loadData(questionBundle.question, currentShopInfo, zhudianId);
                        cameraView.setVisibility(View.VISIBLE);
                        // The camera view is keyed by task id, shop id and floor and limited to
                        // the configured maximum photo count.
                        cameraView.setupForShop(zhudianId, currentShopInfo.shopId,
                                floorName, FineIndoorWorkShopActivity.this.questionBundle.maxPhotoNum,
                                FineIndoorWorkShopActivity.this.questionBundle.photoMainLabel,
                                FineIndoorWorkShopActivity.this.questionBundle.photoSubLabel
                        );
                    }
                });
            }
        });
    }

    /**
     * The built-in title is hidden because toolbarTitleTv shows the task title; the navigation
     * icon goes through onBackPressed so unsaved-edit checks apply.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    /**
     * ViewModelProviders keeps the same view model across configuration changes; the observer is
     * tied to this activity's lifecycle and sends every result to onBundleLoaded.
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FineIndoorWorkShopViewModel.class);
        viewModel.getResultObservable().observe(this, detailAndQuestionBundle -> onBundleLoaded(detailAndQuestionBundle));
    }

    /**
     * initMap must run before the adapter and camera callbacks are set, because those callbacks
     * reach mapController through updateSaveButtonState.
     */
    public final void initViews() {
        initMap();
        initToolbar();

        questionAdapter = new ShopQuestionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionAdapter);

        // Whenever the adapter reports a change in completion, the save button is recomputed from
        // answers and photo count.
        questionAdapter.setOnShopInfoRefreshListener(new ShopQuestionAdapter.OnShopInfoRefreshListener() {
            @Override
            public void onCompletionChanged(boolean isCompleted) {
                FineIndoorWorkShopActivity.this.updateSaveButtonState();
            }
        });
        cameraView.setCameraViewCallBack(new FineIndoorCameraView.CameraViewCallBack() {
            @Override
            public void onAddImage() {
                //没做这个操作
            }

            // After a photo is deleted the open shop loses its worked flag, but only once task
            // data with at least one floor has loaded.
            @Override
            public void onDeleted() {
                if (currentShopInfo != null &&
                        detail != null &&
                        detail.floorInfos != null &&
                        !detail.floorInfos.isEmpty()) {
                    currentShopInfo.isWorked = false;
                    FineIndoorWorkShopActivity.this.updateSaveButtonState();
                }
            }

            @Override
            public void onOpenImageList() {
            }


        });
    }

    /**
     * Delegates to the adapter, so it needs initViews to have created questionAdapter.
     */
    public boolean hasPendingChanges() {
        return questionAdapter.hasChanged();
    }

    /**
     * The photo count is read on a worker thread and the button is changed on the main thread;
     * nothing happens when the drawer has no working shop. It is enabled only with at least 3
     * photos and every question answered, e.g. 4 photos with one blank answer leaves it disabled.
     */
    public final void updateSaveButtonState() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                if (mapController != null && mapController.getWorkingShopInfo() != null) {
                    FineIndoorDatabase lorvarioDatabase = FineIndoorDatabase.getInstance();
                    int count = lorvarioDatabase.getPhotoDao().queryTotalPicCountWithShopId(zhudianId, mapController.getWorkingShopInfo().shopId);

                    FineIndoorWorkShopActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (count >= 3 && questionAdapter.isAllAnswered()) {
                                saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                                saveBtn.setEnabled(true);
                            } else {
                                saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_40px));
                                saveBtn.setEnabled(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The loading dialog is dismissed first, so a null result still clears it.
     */
    public final void onBundleLoaded(TaskDetailAndQuestionBundle result) {
        dismissDialog();

        if (result == null) {
            return;
        }

        // Panel visibility here follows the shop open before this result is applied;
        // currentShopInfo is replaced on the next line.
        applyPanelVisibility(currentShopInfo != null);

        // A result without a working shop centers the map on the task's own coordinates.
        currentShopInfo = result.workingShopInfo;
        if (currentShopInfo == null && result.taskDetailInfo != null) {
            mapOverlay.moveToCenterLocation(new LatLng(result.taskDetailInfo.lat, result.taskDetailInfo.lng));
        }

        if (result.taskDetailInfo != null) {
            toolbarTitleTv.setText(formatTitle(result.taskDetailInfo.name, floorName));
        }

        // detail and questionBundle are only stored together; only the first floor in the list is
        // drawn.
        if (result.questionConfig != null && result.taskDetailInfo != null) {
            this.detail = result.taskDetailInfo;
            this.questionBundle = result.questionConfig;

            if (this.detail.floorInfos != null && this.detail.floorInfos.size() > 0) {
                mapController.drawBuildingMap(this.detail.floorInfos.get(0));
            }
        }

        // The exposure log always carries the task id and floor name, and the shop id only when
        // the result selected a shop.
        Map<String, String> params = new HashMap<>();
        params.put("zhudianId", zhudianId);
        if(currentShopInfo !=null){
            params.put("shopId", currentShopInfo.shopId);
        }
        params.put("floor_name", floorName);

        BusinessTrackLogger.logFineIndoorWorkShopExposure(params);
    }

    /**
     * The loading dialog opened here is closed in onBundleLoaded.
     */
    public final void loadData() {
        showLoading("数据加载中...");
        viewModel.loadShopData(zhudianId, floorName);
    }

    /**
     * A null shop is ignored. Adapter questions map by position to request slots 1 to 3, and any
     * further questions are dropped by the break.
     */
    public final void saveShopInfo(FineIndoorDetailResponse.ShopInfo shopInfoSaved, boolean isFinishedWhenSaved) {
        if (shopInfoSaved == null) {
            return;
        }

        QuestionAnswerBundle request = new QuestionAnswerBundle();
        request.setShopId( shopInfoSaved.shopId);
        // The worked flag here depends only on answers; the photo threshold is checked later
        // against the database.
        if (questionAdapter != null && questionAdapter.isAllAnswered()) {
            request.setWorked(true);
        }

        List<QuestionInfoBundle> questionList = questionAdapter.getQuestionList();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionInfoBundle question = questionList.get(i);
            if (i == 0) {
                // For a choice question the stored text is set only for an index inside the answer
                // list, e.g. index -1 or an index equal to the list size stores null.
                if (question.questionType.equals("choose")) {
                    request.setQuestion1(question.questionName);
                    request.setAnswer1Index(question.selectedIndex);
                    if (question.selectedIndex > -1 && question.selectedIndex < question.answerList.size()) {
                        request.setAnswer1String(question.answerList.get(question.selectedIndex));
                    } else {
                        request.setAnswer1String(null);
                    }
                } else if (question.questionType.equals("comment")) {
                    request.setQuestion1(question.questionName);
                    request.setAnswer1Index(-1);
                    request.setAnswer1String(question.commentAnswer);
                    request.setCommentRequired(question.isRequired);
                }
            } else if (i == 1) {
                if (question.questionType.equals("choose")) {
                    request.setQuestion2(question.questionName);
                    request.setAnswer2Index(question.selectedIndex);
                    if (question.selectedIndex > -1 && question.selectedIndex < question.answerList.size()) {
                        request.setAnswer2String(question.answerList.get(question.selectedIndex));
                    } else {
                        request.setAnswer2String(null);
                    }
                } else if (question.questionType.equals("comment")) {
                    request.setQuestion2(question.questionName);
                    request.setAnswer2Index(-1);
                    request.setAnswer2String(question.commentAnswer);
                    request.setCommentRequired(question.isRequired);
                }
            } else if (i == 2) {
                if (question.questionType.equals("choose")) {
                    request.setQuestion3(question.questionName);
                    request.setAnswer3Index(question.selectedIndex);
                    if (question.selectedIndex > -1 && question.selectedIndex < question.answerList.size()) {
                        request.setAnswer3String(question.answerList.get(question.selectedIndex));
                    } else {
                        request.setAnswer3String(null);
                    }
                } else if (question.questionType.equals("comment")) {
                    request.setQuestion3(question.questionName);
                    request.setAnswer3Index(-1);
                    request.setAnswer3String(question.commentAnswer);
                    request.setCommentRequired(question.isRequired);
                }
            } else {
                break;
            }
        }

        // The lookup, status write and logging run off the main thread; toasts and panel changes
        // are posted back to it.
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                FineIndoorDatabase lorvarioDatabase = FineIndoorDatabase.getInstance();
                FineIndoorShopInfo info = lorvarioDatabase.getShopDao().querySingleShopInfo(zhudianId, request.getShopId());

                // With no local row for this task and shop, the screen reports that local data was
                // discarded and closes, and nothing is written.
                if (info == null) {
                    FineIndoorWorkShopActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getString(R.string.fine_indoor_local_data_discard));
                            finish();
                        }
                    });
                    return;
                }

                // 2: shop worked, 1: shop still workable
                if (request.isWorked()) {
                    // An all-answered shop with only 2 photos still gets status 1, so both answers
                    // and at least 3 photos are needed for 2.
                    int count = lorvarioDatabase.getPhotoDao().queryTotalPicCountWithShopId(request.getShopId());

                    if (count >= 3) {
                        info.setShopWorkStatus(2);
                    } else {
                        info.setShopWorkStatus(1);
                    }
                } else {
                    info.setShopWorkStatus(1);
                }

                info.setQuestion1(request.getQuestion1());
                info.setAnswer1Index(request.getAnswer1Index());
                info.setAnswer1String(request.getAnswer1String());
                info.setQuestion2(request.getQuestion2());
                info.setAnswer2Index(request.getAnswer2Index());
                info.setAnswer2String(request.getAnswer2String());
                info.setQuestion3(request.getQuestion3());
                info.setAnswer3Index(request.getAnswer3Index());
                info.setAnswer3String(request.getAnswer3String());
                info.setCommentRequired(request.isCommentRequired());

                // The row is rewritten in full with the status and all three question slots copied
                // from the request.
                lorvarioDatabase.getShopDao().updateShopInfo(info);

                // The save log repeats the stored fields; index values are logged as text, e.g. an
                // unanswered choice logs "-1".
                Map<String, String> params = new HashMap<>();
                params.put("zhudianId", zhudianId);
                params.put("shopId", request.getShopId());
                params.put("floor_name", floorName);
                params.put("question1", request.getQuestion1());
                params.put("answer1Index", String.valueOf(request.getAnswer1Index()));
                params.put("answer1String", request.getAnswer1String());
                params.put("question2", request.getQuestion2());
                params.put("answer2Index", String.valueOf(request.getAnswer2Index()));
                params.put("answer2String", request.getAnswer2String());
                params.put("question3", request.getQuestion3());
                params.put("answer3Index", String.valueOf(request.getAnswer3Index()));
                params.put("answer3String", request.getAnswer3String());
                params.put("isCommentRequired", String.valueOf(request.isCommentRequired()));

                BusinessTrackLogger.logFineIndoorWorkShopSave(params, isFinishedWhenSaved);

                FineIndoorWorkShopActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("保存成功！");
                    }
                });
                // When the save should close the screen, it finishes here. Otherwise the in-memory
                // shops of the first floor are brought in line with the stored status, and the
                // selection is cleared.
                if (isFinishedWhenSaved) {
                    finish();
                } else {
                    // Only the matching shop's worked flag follows the stored status, but every
                    // shop on the floor has its working flag cleared.
                    for (int i = 0; i < detail.floorInfos.get(0).shopInfos.size(); i++) {

                        FineIndoorDetailResponse.ShopInfo shopInfo = detail.floorInfos.get(0).shopInfos.get(i);
                        if (shopInfo.shopId.equals(request.getShopId())) {
                            if (info.getShopWorkStatus() == 2) {
                                shopInfo.isWorked = true;
                            } else {
                                shopInfo.isWorked = false;
                            }
                        }
                        shopInfo.isWorking=false;

                    }
                    // Hides the panel and marker highlight on the main thread, which also leaves
                    // currentShopInfo null.
                    resetShopSelection();
                }


            }
        });
    }

}
