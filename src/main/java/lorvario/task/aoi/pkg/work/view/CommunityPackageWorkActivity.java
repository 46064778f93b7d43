/*
 * Drives the work screen for one point of an area collection package: a map with point overlays
 * and a draggable drawer holding header, reference picture, tips, remark box and action buttons.
 * The package id, point id and optional camera distance arrive as intent extras, are read in
 * initWidgets, and onCreate then asks the ViewModel for the point data. LiveData observers bound
 * in initEvents push detail, overlays, bounds, photo summary, messages and the point into the UI.
 * User choices live in two shared flags, unreachableReported and notFindFeedback, which every
 * updatePoiAsync call sends back with the remark text. The calls are made on save, report,
 * not-find and each pause.
 */
package lorvario.task.aoi.pkg.work.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;
import com.alsavio.basic.widget.loading.LoadingView;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

import lorvario.task.aoi.AoiCommunityModule;
import lorvario.task.aoi.base.ui.activity.MapActivity;
import lorvario.task.aoi.base.ui.toolbar.CustomToolbar;
import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.task.aoi.pkg.work.view.subviews.HeaderView;
import lorvario.task.aoi.pkg.work.view.subviews.NotFindView;
import lorvario.task.aoi.pkg.work.view.subviews.PictureContentView;
import lorvario.task.aoi.pkg.work.view.subviews.SampleImageFragment;
import lorvario.task.aoi.pkg.work.view.subviews.TaskTypeView;
import lorvario.task.aoi.pkg.work.view.subviews.TipsView;
import lorvario.task.aoi.pkg.work.viewmodel.CommunityPackageWorkViewModel;
import lorvario.taskdb.database.entity.SinglePoi;

import unnamed.AppResources2;
import lorvario.task.aoi.pkg.obtain.view.map.MapSetting;
import unnamed.ClickActionWrapper;
import unnamed.DisplayUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ItemPopupWindow2;
import lorvario.task.aoi.base.network.GsonUtils;
import lorvario.task.aoi.pkg.obtain.view.map.MapInfoProvider;
import unnamed.LocationSourceManager;
import lorvario.task.aoi.pkg.obtain.view.map.MapCallback;
import lorvario.task.aoi.pkg.work.view.viewBundle.MapMarkBundle;
import lorvario.task.aoi.pkg.work.view.map.MapDrawer;
import unnamed.PermissionHelper;
import lorvario.task.aoi.pkg.work.view.viewBundle.TakePictureViewBundle;
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;
import unnamed.RoundDrawableHelper;
import lorvario.task.aoi.pkg.work.model.utility.CornerRadiusTransformer;
import unnamed.ScreenUtils;
import lorvario.taskdb.database.entity.TaskExplore;
import lorvario.task.aoi.pkg.work.view.subviews.tasktype.TaskTypeChoose;
import unnamed.ToastUtils;

/**
 * mapOperateView and mapActionsCache used below are inherited from MapActivity.
 */
public class CommunityPackageWorkActivity extends MapActivity {

  /**
   * 区域采集包OrderId
   */
  public static final String EXTRA_PACKAGE_ORDER_ID = "区域包的OrderID";
  /**
   * 区域采集Poi的OrderId
   */
  public static final String EXTRA_POI_ORDER_ID = "区域单点的OrderID";
  /**
   * When this extra is non-empty, takePicture uses it instead of the point's own shoot distance.
   */
  public static final String EXTRA_CAMERA_DISTANCE = "区域相机距离的CameraDistance";
  public GTDrawerLayout drawerLayout;
  public CustomToolbar toolbar;
  public FrameLayout mapContainer;
  public HeaderView headerView;
  public PictureContentView pictureContentView;
  public LinearLayout takePictureBtn;

  public LinearLayout reportLayout;

  public TextView reportText;

  public Button saveTaskBtn;

  public EditText remarkContent;

  public TextView characterCount;

  public CommunityPackageWorkViewModel viewModel;
  public MapDrawer overlayHelper;
  public MapSetting cameraController;
  public MapInfoProvider locationProvider;
  public LoadingView loadingView;
  /**
   * Set by reporting or restored from the detail; while true the camera button is disabled and
   * not-find toggling is refused.
   */
  public boolean unreachableReported;
  /**
   * Forced back to false whenever an unreachable report is confirmed.
   */
  public boolean notFindFeedback;
  /**
   * Latest detail from the ViewModel, null until the first emission; several click handlers read
   * its fields.
   */
  public InfoViewBundle reference;
  /**
   * Kept from the bounds LiveData so the overview button can re-frame the same area later.
   */
  public LatLngBounds overviewBounds;
  public SampleImageFragment sampleImageFragment;

  public TipsView tipsView;
  public NotFindView notFindView;
  public TaskTypeView taskTypeView;
  public ItemPopupWindow2 itemPopupWindow;
  public LinearLayout contentInfoView;
  /**
   * Debounce pair: a sample dialog opens only when more than sampleShowInterval ms passed since
   * the last attempt, and the timestamp is refreshed on every attempt, even a suppressed one.
   */
  public long lastSampleShowTime;
  public int sampleShowInterval = 1000;
  public String packageOrderId;
  public String poiOrderId;
  public String cameraDistance;
  public SinglePoi singlePoi;
  /**
   * Zero means the drawer's top height has not been measured yet; onReferenceChanged schedules the
   * measurement only while it is zero.
   */
  public int topRemainHeight = 0;

  /**
   * All three values travel in one Bundle; cameraDistance may be null, in which case takePicture
   * falls back to the point's own distance or the package camera.
   */
  public static void launch(@NonNull Activity activity, @NonNull String caseId,
      @NonNull String poiId, String cameraDistance) {
    Intent intent = new Intent(activity, CommunityPackageWorkActivity.class);
    Bundle extras = new Bundle();
    extras.putString(EXTRA_PACKAGE_ORDER_ID, caseId);
    extras.putString(EXTRA_POI_ORDER_ID, poiId);
    extras.putString(EXTRA_CAMERA_DISTANCE, cameraDistance);
    intent.putExtras(extras);
    activity.startActivity(intent);
  }

  /**
   * A top height of exactly 0 selects the down arrow; any other value selects the up arrow.
   */
  private void onDrawerScrolled(GTDrawerLayout layout, int topHeight, int bottomHeight) {
    int resource;
    if (topHeight == 0) {
      resource = AppResources2.drawable.ic_community_drawer_layout_arrow_down;
    } else {
      resource = AppResources2.drawable.ic_community_drawer_layout_arrow_up;
    }

    headerView.setIndicateIcon(resource);
  }

  /**
   * 293 dp is converted to pixels for the current screen density before being applied as the map
   * controls' bottom padding.
   */
  private void applyMapBottomMargin() {
    mapOperateView.updatePaddingBottom(DisplayUtils.dipToPxTyped(this, 294 - 1));
  }

  /**
   * While an unreachable report stands, this only shows a toast and changes nothing.
   */
  private void onNotFindClick(View view) {
    if (unreachableReported) {
      Toast.makeText(this, "请靠近任务后，再确认能否找到哦亲~", Toast.LENGTH_LONG).show();
      return;
    }
    // Turning feedback on shows the second reference entry, and turning it off shows the first,
    // each only when the list is long enough (two entries and one entry).
    notFindFeedback = !notFindFeedback;
    if (notFindFeedback) {
      if (reference.referenceList != null && reference.referenceList.size() > 1) {
        tipsView.setTextViewContent(reference.referenceList.get(1));
      }
      Toast.makeText(this, "反馈有效，将获得“找不到”奖励哦~", Toast.LENGTH_LONG).show();
    } else {
      if (reference.referenceList != null && reference.referenceList.size() > 0) {
        tipsView.setTextViewContent(reference.referenceList.get(0));
      }
    }
    notFindView.setFeedback(notFindFeedback);
    // The toggled flag is persisted at once together with the current remark text.
    viewModel.updatePoiAsync(poiOrderId, remarkContent.getText().toString(), unreachableReported,
        notFindFeedback);
  }

  /**
   * referencePictureUrl is parsed as a JSON array; its first URL goes under "imageUrl" and the
   * whole list under "imageUrls". When the JSON is null or parses to nothing, "imageUrl" is an
   * empty string and no list is passed.
   */
  private void onConsultPictureClick(View view) {
    Bundle bundle = new Bundle();//1. 创建绑定参数容器
    String imageUrlJson = reference.referencePictureUrl;
    List<String> imageUrls;
    String imageUrl = "";
    if (imageUrlJson != null) {
      imageUrls = GsonUtils.safeFromJson(imageUrlJson, ArrayList.class);
      if (imageUrls != null && imageUrls.size() != 0) {
        imageUrl = imageUrls.get(0);
        bundle.putStringArrayList("imageUrls", (ArrayList<String>) imageUrls);//2. 存数据到容器中
      }
    }
    bundle.putString("imageUrl", imageUrl);
    sampleImageFragment.setArguments(bundle);//3. 将参数绑定到目标 Fragment 上

    // The fragment is shown only if it is neither added nor already registered under the
    // "communityPack" tag, so repeated taps cannot stack dialogs.
    if (!sampleImageFragment.isAdded()
        && getSupportFragmentManager().findFragmentByTag("communityPack") == null) {
      // Example: with lastSampleShowTime still 0 the difference is huge and the dialog opens; a
      // second tap 400 ms later is skipped but still resets the timer.
      if (System.currentTimeMillis() - lastSampleShowTime > sampleShowInterval) {
        sampleImageFragment.show(getSupportFragmentManager(), "communityPack");
      }
      lastSampleShowTime = System.currentTimeMillis();
    }
  }

  private void onTakePhotoPreviewClick(View view) {
    EditPhotoListActivity.startAreaPackage(this, poiOrderId);
  }

  /**
   * Only turning the report on is checked: a current location is required, and if isWithinRange on
   * the target and user positions returns true the report is refused with a toast. Turning it off
   * skips both checks.
   */
  private void onReportConfirm(DialogInterface dialog, int which) {
    if (unreachableReported == false) {
      Location currentLocation = locationProvider.getCurrentUserLocation();
      if (currentLocation == null) {
        Toast.makeText(this, "未获取到定位信息~", Toast.LENGTH_LONG).show();
        return;
      }
      LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
      if (viewModel.isWithinRange(viewModel.getLocation(), latLng)) {
        Toast.makeText(this, "您的距离太远了~", Toast.LENGTH_LONG).show();
        return;
      }
    }

    // The flag flips, then the label, the camera button's enabled state and its background are set
    // to match.
    unreachableReported = !unreachableReported;
    String tip = "上报无法靠近";
    if (unreachableReported) {
      tip = "已上报无法靠近，按0元结算";
    }
    reportText.setText(tip);
    takePictureBtn.setEnabled(!unreachableReported);
    if (unreachableReported){
      takePictureBtn.setBackgroundResource(AppResources2.drawable.ic_community_work_camera_background_unable);
    } else {
      takePictureBtn.setBackgroundResource(AppResources2.drawable.ic_community_work_camera_background);
    }
    // Confirming a report clears not-find and restores the first tip; cancelling leaves
    // notFindFeedback as is.
    if (unreachableReported) {
      notFindFeedback = false;
      if (reference.referenceList != null && reference.referenceList.size() > 0) {
        tipsView.setTextViewContent(reference.referenceList.get(0));
      }
    }
    notFindView.setFeedback(notFindFeedback);
    // The new state is saved and a region check is started right away.
    viewModel.updatePoiAsync(poiOrderId,
        remarkContent.getText() == null ? "" : remarkContent.getText().toString(),
        unreachableReported, notFindFeedback);
    viewModel.checkRegionAsync(poiOrderId);
  }

  /**
   * Needs no body, because AlertDialog dismisses itself when either button is pressed.
   */
  public static void onReportCancel(DialogInterface dialog, int which) {
  }

  /**
   * The dialog text depends on the current state: with no report yet it warns about the zero
   * settlement, otherwise it offers to cancel the report.
   */
  private void onReportClick(View view) {
    String tip = "取消反馈，去拍摄任务？";
    if (unreachableReported == false) {
      tip = "确认反馈后,按0元结算";
    }
    AlertDialog build = new AlertDialog.Builder(this).setMessage(tip)
        .setPositiveButton("确认", (dialog, which) -> onReportConfirm(dialog, which))
        .setNegativeButton("取消", (dialog, which) -> onReportCancel(dialog, which))
        .create();
    build.show();
  }

  /**
   * Does nothing unless the tips view holds a cell with a non-empty url.
   */
  private void onSampleBtnClick(View view) {
    if (tipsView.getCellBundle()==null||TextUtils.isEmpty(tipsView.getCellBundle().url)){
      return;
    }

    showSampleImage(tipsView.getCellBundle());
  }

  private void onSampleItemClick(int position, InfoViewBundle.ReferenceCellBundel bean) {
    showSampleImage(bean);
  }

  /**
   * The popup is built only once. Its constructor flag is false for the five listed labels and
   * true for any other label.
   */
  private void onTipsPulldownClick(View view) {
    if (itemPopupWindow == null) {
      if (reference.poiLabel.equals("停车场") || reference.poiLabel.equals("停车场出入口")
          || reference.poiLabel.equals("停车场入口") || reference.poiLabel.equals("停车场出口")
          || reference.poiLabel.equals("临街院门")) {
        itemPopupWindow = new ItemPopupWindow2(this, false);
      } else {
        itemPopupWindow = new ItemPopupWindow2(this, true);
      }

      // Width is the screen width minus 44, and height comes from the status bar height helper.
      int width = ScreenUtils.getScreenWidth(this);
      width = width - 44;
      int height = ScreenUtils.getStatusBarHeight(this);

      itemPopupWindow.setSize(width, height);
      itemPopupWindow.setItemClickListener((position, bean) -> onSampleItemClick(position, bean));
    }

    // Items are set again on every show, so changes to referenceList after the popup was created
    // still appear.
    itemPopupWindow.showAsDropDownAt(toolbar);

    itemPopupWindow.setItems(reference.referenceList);

  }

  private void selectTipsView() {
    tipsView.setSelected(true);
  }

  private void onTakePictureClick(View view) {
    takePicture();
  }

  /**
   * Three outcomes: for taskOrigin 2 or 3 with the taken-count hidden and no shoot mark (-1), a
   * toast blocks saving. With a mark chosen, it saves, starts a region check and stays open. Any
   * other case, such as taskOrigin 1, saves and finishes at once.
   */
  private void onSaveClick(View view) {
    if (reference != null && (reference.taskOrigin == 2 || reference.taskOrigin == 3)
        && !pictureContentView.isTakenCountVisible() && reference.shootMarkCode == -1) {
      ToastUtils.showShort("请选择拍摄对象");
      return;
    }
    if (reference != null && (reference.taskOrigin == 2 || reference.taskOrigin == 3)
        && !pictureContentView.isTakenCountVisible() && reference.shootMarkCode != -1) {
      // Setting showLoadingState before the region check lets the ViewModel's loading LiveData
      // report true, which finishIfNeeded turns into finish().
      viewModel.showLoadingState = true;
      viewModel.updatePoiAsync(poiOrderId,
          remarkContent.getText() != null ? remarkContent.getText().toString() : "",
          unreachableReported, notFindFeedback);
      viewModel.checkRegionAsync(poiOrderId);
      return;
    }
    viewModel.updatePoiAsync(poiOrderId,
        remarkContent.getText() != null ? remarkContent.getText().toString() : "",
        unreachableReported, notFindFeedback);
    finish();
  }

  /**
   * Runs from a posted callback so the views measured in getTopRemainHeightPx already have their
   * laid-out heights.
   */
  private void updateTopRemainHeight() {
    topRemainHeight = this.getTopRemainHeightPx();
    getDrawerLayout().setTopRemainHeightPx(topRemainHeight);
  }

  public final void setSinglePoi(SinglePoi poi){
    singlePoi = poi;
  }

  public final void initDrawer() {
    // 175 dp of the drawer stays visible at the bottom.
    drawerLayout.setBottomRemainHeightPx(DisplayUtils.dipToPxTyped(this, 175));  //底部露出的高度
    this.drawerLayout.setOnDidScrollListener(
        (layout, topHeight, bottomHeight) -> onDrawerScrolled(layout, topHeight, bottomHeight));
    // 名称宽度按屏幕宽度限制
    int screenWidth = ScreenUtils.getScreenWidth(this);
    headerView.limitNameWidth(screenWidth);
  }

  @NonNull
  @Override
  public GTDrawerLayout getDrawerLayout() {
    return drawerLayout;
  }

  public final void initScreenGuide() {
    // Deferred through the inherited mapActionsCache instead of touching mapOperateView directly.
    mapActionsCache.append(() -> applyMapBottomMargin());
  }

  /**
   * Drawer height minus header, picture block, first child of contentInfoView and 68 dp. Example:
   * 2000 − 200 − 400 − 300 − 204 (68 dp at density 3) = 896 px. contentInfoView must have at least
   * one child.
   */
  @Override
  public int getTopRemainHeightPx() {
    return this.getDrawerLayout().getHeight() - headerView.getHeight()
        - pictureContentView.getHeight() - contentInfoView.getChildAt(0).getHeight()
        - DisplayUtils.dipToPxTyped(this, 64 + 4);
  }

  public final void initFeedbackListener() {
    notFindView.setOnClickListener(view -> onNotFindClick(view));
  }

  public final void initPictureListeners() {
    pictureContentView.setConsultPicturePreview(view -> onConsultPictureClick(view));
    pictureContentView.setTakePhotoPreviewClick(view -> onTakePhotoPreviewClick(view));
  }

  /**
   * Caps the remark at 200 characters and keeps the counter text in the form "length/200".
   */
  public final void initRemarkWatcher() {
    remarkContent.addTextChangedListener(new TextWatcher() {
      public int maxLength = 200;

      @Override
      @SuppressLint({"SyntheticAccessor", "SetTextI18n"})
      public void afterTextChanged(Editable s) {
        if (s == null) {
          return;
        }
        int length = s.length();
        characterCount.setText(length + "/" + maxLength);

      }

      @Override
      @SuppressLint("SyntheticAccessor")
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
          // Over-long input, for example a paste reaching 230 characters, is cut to the first 200
          // with the cursor at the end. The setText call fires the watcher again, and the
          // 200-character text passes.
          if (s.length() > maxLength) {
            remarkContent.setText(s.toString().substring(0, maxLength));
            remarkContent.setSelection(maxLength);
            Toast.makeText(CommunityPackageWorkActivity.this, "超出200字符限制", Toast.LENGTH_SHORT)
                .show();
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }
    });
  }

  public final void initReportListener() {
    reportLayout.setOnClickListener(view -> onReportClick(view));
  }

  /**
   * Binds the sample button and the pulldown; selecting the tips view is posted so it runs after
   * the current UI work.
   */
  public final void initTipsListeners() {
    tipsView.getSampleBtn();
    tipsView.getSampleBtn().setOnClickListener(view -> onSampleBtnClick(view));
    tipsView.getTipsPulldown().setOnClickListener(view -> onTipsPulldownClick(view));
    tipsView.post(() -> selectTipsView());
  }

  /**
   * Wired to the loading LiveData: true closes the screen, false leaves it open.
   */
  public final void finishIfNeeded(boolean shouldFinish) {
    if (shouldFinish) {
      finish();
    }
  }

  @Override
  public int getLayoutId() {
    return AppResources2.layout.aoi_package_work;
  }

  @NonNull
  @Override
  public FrameLayout getMapContainer() {
    return mapContainer;
  }

  /**
   * Binds every view field from the layout by id; setUpViews and all listener setup dereference
   * these fields, so this must have run first.
   */
  @Override
  public void initViewModels() {
    drawerLayout = findViewById(AppResources2.id.drawerLayout);
    headerView = findViewById(AppResources2.id.headerView);
    pictureContentView = findViewById(AppResources2.id.pictureContent);
    takePictureBtn = findViewById(AppResources2.id.takePictureBtn);
    reportLayout = findViewById(AppResources2.id.report);
    toolbar = findViewById(AppResources2.id.toolBar);
    mapContainer = findViewById(AppResources2.id.mapContainer);
    reportText = findViewById(AppResources2.id.reportText);
    saveTaskBtn = findViewById(AppResources2.id.saveTask);
    remarkContent = findViewById(AppResources2.id.remarkContent);
    tipsView = findViewById(AppResources2.id.tipsView);
    characterCount = findViewById(AppResources2.id.character_count);
    notFindView = findViewById(AppResources2.id.notFindView);
    contentInfoView = findViewById(AppResources2.id.contentInfoView);
    taskTypeView = findViewById(AppResources2.id.ttv_type);
  }

  /**
   * Without an intent the ids stay null, and the null check in onCreate then toasts and finishes.
   */
  @Override
  public void initWidgets() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    cameraDistance = intent.getStringExtra(EXTRA_CAMERA_DISTANCE);
    packageOrderId = intent.getStringExtra(EXTRA_PACKAGE_ORDER_ID);
    poiOrderId = intent.getStringExtra(EXTRA_POI_ORDER_ID);
  }

  @Override
  public void initEvents() {
    // Creates the ViewModel used by every handler and observes seven streams, all tied to this
    // activity's lifecycle.
    viewModel = ViewModelProviders.of(this).get(CommunityPackageWorkViewModel.class);
    viewModel.getDetailLiveData().observe(this, result -> this.onReferenceChanged(result));
    viewModel.getMarkersLiveData().observe(this, overlays -> updateOverlays(overlays));
    viewModel.getBoundsLiveData().observe(this, bounds -> onBoundsChanged(bounds));
    viewModel.getPhotoSummaryLiveData().observe(this, summary -> onPhotoSummaryChanged(summary));
    viewModel.getMessageEvent().observe(this, message -> hideLoadingAndToast(message));
    viewModel.getPoiLiveData().observe(this, poi -> setSinglePoi(poi));
    viewModel.getLoadingLiveData().observe(this, show -> finishIfNeeded(show));
  }

  /**
   * The sample fragment and loading view are created here, before any click that needs them can
   * happen. The drawer and deferred map padding are set up after all listeners.
   */
  @Override
  public void setUpViews() {
    super.setUpViews();
    sampleImageFragment = new SampleImageFragment();
    loadingView = new LoadingView(this);

    takePictureBtn.setOnClickListener(new ClickActionWrapper(view -> onTakePictureClick(view)));

    initPictureListeners();
    initTipsListeners();
    initReportListener();
    initRemarkWatcher();
    initFeedbackListener();

    initDrawer();
    initScreenGuide();

    //保存内容提交
    saveTaskBtn.setOnClickListener(view -> onSaveClick(view));
  }

  /**
   * Each helper wraps the same MapView and is initialised right away. overlayHelper stays null
   * until this runs, which updateOverlays checks for.
   */
  @Override
  public void onMapCreated(@NonNull MapView mapView) {
    this.overlayHelper = new MapDrawer(mapView);
    this.overlayHelper.init();

    this.cameraController = new MapSetting(mapView);
    this.cameraController.init();

    this.locationProvider = new MapInfoProvider(mapView);
    this.locationProvider.init();

    MapCallback mapDecorator = new MapCallback(mapView);
    mapDecorator.init();

    mapOperateView.setOnOverviewClickListener(() -> showOverview());

    // The detect button runs startDetect, which shows the loading view until a message event
    // dismisses it.
    this.mapOperateView.setDetectButtonVisible(true);
    this.mapOperateView.setOnDetectClickListener(() -> this.startDetect());
  }

  @NonNull
  @Override
  public CustomToolbar getToolbar() {
    return toolbar;
  }

  /**
   * If the permission request returns false the method stops. Once all permissions are granted the
   * callback calls takePicture again.
   */
  public final void takePicture() {
    boolean allow = PermissionHelper.Companion.requestCameraPermission(this, new OnPermissionCallback() {

      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all) {
          takePicture();
        }
      }
    });

    if (!allow) {
      return;
    }

    // Location updates switch to high frequency before the camera opens; onResume switches them
    // back off.
    LocationSourceManager.getInstance().updateHighFrequency(true);

    // Camera choice order: a non-empty extra distance comes first. Then, with no point or an empty
    // shoot distance, the package camera opens without a distance; otherwise the point's own shoot
    // distance is used.
    if (!TextUtils.isEmpty(cameraDistance)) {
      AoiCommunityModule.getCameraNavigator()
          .openPoiCameraWithDistance(packageOrderId, poiOrderId, viewModel.getLocation(),
              cameraDistance);
      return;
    }

    if (singlePoi == null || TextUtils.isEmpty(singlePoi.getShootDistance())) {
      AoiCommunityModule.getCameraNavigator()
          .openPkgCamera(packageOrderId, poiOrderId, viewModel.getLocation());
      return;
    }

    AoiCommunityModule.getCameraNavigator()
        .openPoiCameraWithDistance(packageOrderId, poiOrderId, viewModel.getLocation(),
            singlePoi.getShootDistance());

  }

  /**
   * Uses the bounds last saved by onBoundsChanged, with 32 px side padding and the controls'
   * bottom margin minus 20.
   */
  public final void showOverview() {
    cameraController.moveCameraBounds(overviewBounds, 32, 32,
        this.mapOperateView.getMarginBottomPx() - 20);
  }

  /**
   * A null result clears reference and stops there, leaving the previously bound views as they
   * were.
   */
  public final void onReferenceChanged(InfoViewBundle result) {
    reference = result;
    if (reference == null) {
      return;
    }

    toolbar.setTitle(result.pointName);
    toolbar.setOnHelpClick(this, "https://cache.example/activity/lowcode/h5/23mIkg3b/index.html");

    HeaderView.HeaderInfo headerInfo = new HeaderView.HeaderInfo();
    headerInfo.name = reference.pointName;
    headerInfo.detail = reference.pointDetailInfo;
    headerInfo.mark = reference.poiLabel;
    headerView.bindData(headerInfo);

    String remark = result.remarkText;
    // A null remark keeps whatever the user has already typed.
    if (remark != null) {
      remarkContent.setText(remark);
    }

    // Only points that are not marked necessary show the report and not-find controls, with both
    // flags restored from the stored detail.
    if (!result.isNecessary) {
      reportLayout.setVisibility(View.VISIBLE);
      unreachableReported = reference.isUnableApproach;
      String tip = "上报无法靠近";
      if (unreachableReported) {
        tip = "已上报无法靠近，按0元结算";
      }
      reportText.setText(tip);
      if (unreachableReported) {
        takePictureBtn.setBackgroundResource(AppResources2.drawable.ic_community_work_camera_background_unable);
        takePictureBtn.setEnabled(false);
      } else {
        takePictureBtn.setBackgroundResource(AppResources2.drawable.ic_community_work_camera_background);
        takePictureBtn.setEnabled(true);
      }

      notFindFeedback = reference.isNotFind;
      notFindView.setVisibility(View.VISIBLE);
      notFindView.setFeedback(reference.isNotFind);
    }

    // Measurement is posted once, after the first detail has filled the drawer contents.
    if (topRemainHeight == 0) {
      getDrawerLayout().post(() -> updateTopRemainHeight());
    }

    String imageUrlJson = result.referencePictureUrl;
    // With no picture JSON the fallback picture state is shown. The early return also skips the
    // tips and task-type setup below.
    if (imageUrlJson == null || imageUrlJson.length() == 0) {
      pictureContentView.setConstraintVisible(true);
      pictureContentView.setConsultMarkVisible(false);
      return;
    }

    if (reference.referenceList != null && reference.referenceList.size() > 0) {
      tipsView.setTextViewContent(reference.referenceList.get(0));
      tipsView.setVisibility(View.VISIBLE);
    }

    // Types 2 and 3 hide not-find and show the type chooser. Each choice goes to updateTaskByType
    // for this point; the chooser is hidden for other origins.
    if (reference.taskOrigin == 2 || reference.taskOrigin == 3) {
      notFindView.setVisibility(View.GONE);
      taskTypeView.setCloseLabel(result.poiLabel);
      taskTypeView.setTaskTypes(result.taskExploreList);
      taskTypeView.setTaskTypeChoose(new TaskTypeChoose() {
        @Override
        public void chooseTaskType(TaskExplore shootSpot) {
           viewModel.updateTaskByType(shootSpot, poiOrderId);
        }
      });
    } else {
      taskTypeView.setVisibility(View.GONE);
    }

    List<String> imageUrls = GsonUtils.safeFromJson(reference.referencePictureUrl, ArrayList.class);
    // A JSON that parses to no URLs falls back to the same no-picture state.
    if (imageUrls == null || imageUrls.size() == 0) {
      pictureContentView.setConstraintVisible(true);
      pictureContentView.setConsultMarkVisible(false);
      return;
    }
    String imageUrl = imageUrls.get(0);

    // Light grey rounded placeholder shown while Glide loads the first URL with 10-unit rounded
    // corners.
    Drawable drawable = RoundDrawableHelper.colorStringDrawable("#F8F8F8", 20);

    Glide.with(this).load(imageUrl)
        .apply(new RequestOptions()
            .placeholder(drawable)
            .transform(new CornerRadiusTransformer(10)))
        .into(pictureContentView.getConsultPicture());

    pictureContentView.setConstraintVisible(false);
    pictureContentView.setConsultMarkVisible(true);
  }

  /**
   * Same guard and debounce as onConsultPictureClick, but only the single cell url is passed.
   */
  public void showSampleImage(InfoViewBundle.ReferenceCellBundel bean) {
    if (sampleImageFragment == null || bean == null) {
      return;
    }

    Bundle bundle = new Bundle();//1. 创建绑定参数容器
    String imageUrl = bean.url;
    bundle.putString("imageUrl", imageUrl);
    sampleImageFragment.setArguments(bundle);//3. 将参数绑定到目标 Fragment 上

    if (!sampleImageFragment.isAdded()
        && getSupportFragmentManager().findFragmentByTag("communityPack") == null) {
      if (System.currentTimeMillis() - lastSampleShowTime > sampleShowInterval) {
        sampleImageFragment.show(getSupportFragmentManager(), "communityPack");
      }
      lastSampleShowTime = System.currentTimeMillis();
    }

  }

  @Override
  public void onBackPressed() {
    // Uses the same blocking rule as the first branch of onSaveClick, so back is refused until a
    // shoot object is chosen.
    if (reference != null && (reference.taskOrigin == 2 || reference.taskOrigin == 3)
        && !pictureContentView.isTakenCountVisible() && reference.shootMarkCode == -1) {
      ToastUtils.showShort("请选择拍摄对象");
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both ids are required; without them the screen toasts and closes before any data request.
    if (poiOrderId == null || packageOrderId == null) {
      Toast.makeText(this, "无法获取任务ID [228]", Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    viewModel.requestPoiData(poiOrderId);

  }

  /**
   * Saves the remark and both flags every time the screen leaves the foreground, so edits persist
   * without pressing save.
   */
  @Override
  public void onPause() {
    super.onPause();
    Editable query = remarkContent.getText();
    viewModel.updatePoiAsync(poiOrderId, query == null ? "" : query.toString(), unreachableReported,
        notFindFeedback);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the photo summary and re-checks the region each time the screen returns, for
    // example after the camera closes.
    viewModel.requestPhotoData(poiOrderId);
    viewModel.checkRegionAsync(poiOrderId);
    LocationSourceManager.getInstance().updateHighFrequency(false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Drops any focus the remark box holds, then setFocusableInTouchMode(true) makes it focusable
    // again, so it takes focus only when touched.
    remarkContent.setFocusable(false);
    remarkContent.setFocusableInTouchMode(true);
  }

  /**
   * Before the inherited map controls exist, the bounds are not stored.
   */
  public final void onBoundsChanged(LatLngBounds bounds) {
    if (mapOperateView == null) {
      return;
    }

    overviewBounds = bounds;
    cameraController.moveCameraBounds(bounds, 32, 32, mapOperateView.getMarginBottomPx() - 20);
  }

  /**
   * Copies the taken-photo count and thumbnail into the picture block.
   */
  public final void onPhotoSummaryChanged(TakePictureViewBundle summary) {
    PictureContentView.PictureInfo2 info = new PictureContentView.PictureInfo2();
    info.photoCount = summary.takedPicCount;
    info.photoUrl = summary.takePictureBtm;
    pictureContentView.bindData(info);
  }

  public final void startDetect() {
    this.loadingView.setContentText("检测中......");
    this.loadingView.showInActivity(this);
    this.viewModel.checkRegionAsync(poiOrderId);
  }

  /**
   * The loading view is always dismissed; a toast is shown only for a non-empty message.
   */
  public final void hideLoadingAndToast(String message) {
    this.loadingView.dismiss();
    if (message == null || message.isEmpty()) {
      return;
    }

    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Overlays are drawn only when non-null and once the map helper exists; overlays sent before
   * onMapCreated are not kept.
   */
  public final void updateOverlays(ArrayList<MapMarkBundle> overlays) {
    if (overlays == null) {
      return;
    }

    if (this.overlayHelper == null) {
      return;
    }

    this.overlayHelper.drawPois(overlays);
  }
}
