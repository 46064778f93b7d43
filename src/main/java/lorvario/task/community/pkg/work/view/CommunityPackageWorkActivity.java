/*
 * Runs the screen for working on one point of a community package task: it shows the point's
 * details and reference pictures, draws map marks, opens the camera, and records a remark plus two
 * flags, "unable to approach" and "not found". The start method passes the package and point order
 * IDs, onInitData reads them back, and the view model is driven with the point order ID. Its
 * results come back through the LiveData observed in onInitViewModel and go to bindInfoView,
 * drawMapMarks, updateCameraBounds, updatePictureInfo and showDetectResult. The two flags and the
 * remark are the shared state. They are loaded from the info bundle, toggled by the user, and
 * written back through viewModel.saveData on every toggle, on save and on pause.
 */
package lorvario.task.community.pkg.work.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.floor.android.ui.shape.DrawableCreator;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.floor.android.ui.utils.DisplayUtils;
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;
import com.autonavi.floor.android.ui.widget.loading.LoadingView;
import com.autonavi.floor.android.ui.wrapper.GGCOnClickListener;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import lorvario.task.community.CommunityModule;
import lorvario.task.community.R;
import lorvario.task.community.base.network.GsonUtils;
import lorvario.task.community.base.ui.activity.MapActivity;
import lorvario.task.community.base.ui.toolbar.CustomToolbar;
import lorvario.task.community.pkg.album.view.EditPhotoListActivity;
import lorvario.task.community.pkg.obtain.view.map.MapCallback;
import lorvario.task.community.pkg.obtain.view.map.MapInfoProvider;
import lorvario.task.community.pkg.obtain.view.map.MapSetting;
import lorvario.task.aoi.pkg.work.model.utility.CornerRadiusTransformer;
import lorvario.task.community.pkg.work.view.map.MapDrawer;
import lorvario.task.community.pkg.work.view.subviews.HeaderView;
import lorvario.task.community.pkg.work.view.subviews.NotFindView;
import lorvario.task.community.pkg.work.view.subviews.PictureContentView;
import lorvario.task.community.pkg.work.view.subviews.SampleImageFragment;
import lorvario.task.community.pkg.work.view.subviews.TipsPopupWindow;
import lorvario.task.community.pkg.work.view.subviews.TipsView;
import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;
import lorvario.task.community.pkg.work.view.viewBundle.MapMarkBundle;
import lorvario.task.community.pkg.work.view.viewBundle.TakePictureViewBundle;
import lorvario.task.community.pkg.work.viewmodel.CommunityPackageWorkViewModel;

/**
 * Map-based screen whose layout, toolbar, map container and drawer are handed to the base class
 * through the overridden accessor methods.
 */
public class CommunityPackageWorkActivity extends MapActivity {
    /**
     * Intent extra keys used by start to write the IDs and by onInitData to read them, so both
     * sides must use these constants.
     */
    public static final String INTENT_KEY_PKG_ORDER_ID = "院内包的OrderID";
    public static final String INTENT_KEY_POI_ORDER_ID = "院内单点的OrderID";

    /**
     * Both IDs stay null until onInitData copies them from the intent, and onCreate closes the
     * screen if either is still null.
     */
    private String pkgOrderId;
    private String poiOrderId;


    private FrameLayout mapContainerLayout;
    private GTDrawerLayout drawerLayoutView;
    private HeaderView headerView;
    private PictureContentView pictureContentView;
    private LinearLayout takePictureButton;
    private LinearLayout reportButton; // 上报
    private TextView reportText; // 上报文字
    public CustomToolbar toolbarView;
    private Button saveButton;
    private EditText remarkEditText;
    public TipsView tipsView;
    public TipsPopupWindow tipsPopupWindow;
    private TextView characterCountText;
    private NotFindView notFindView;
    public LinearLayout contentInfoView;
    public LoadingView loadingView;
    //----------------------------------------------------------------------------------------------

    private boolean unableApproach; // 无法靠近
    /**
     * True when the user has marked the point as not found; it is forced back to false whenever
     * unableApproach becomes true in confirmFeedback.
     */
    private boolean notFind;

    /** 上次显示sampleImage的时间戳（毫秒），用于限流 */
    private long lastShowTime;
    /** 样图显示最小间隔（毫秒） */
    private int minShowIntervalMs = 1000;

    /**
     * The map helpers are created in onMapCreated, so they are null until the map view exists;
     * drawMapMarks checks mapDrawer for that reason.
     */
    private MapInfoProvider mapInfoProvider;
    private MapSetting mapSetting;
    private MapDrawer mapDrawer;


    //----------------------------------------------------------------------------------------------

    private CommunityPackageWorkViewModel viewModel;

    //界面需要展示的数据
    public InfoViewBundle infoBundle;
    /**
     * A single fragment instance is reused for every sample image, and it is always shown under
     * the tag "communityPack" so a second show can be detected and skipped.
     */
    private SampleImageFragment sampleImageFragment;

    //范围参数
    private LatLngBounds cameraBounds;


    //========================================= Public ---- =======================================
    public static void start(@NonNull Activity context, @NonNull String pkgOrderID, @NonNull String poiOrderID) {
        // Both IDs travel as string extras inside one Bundle, under the keys that onInitData
        // reads.
        Intent intent = new Intent(context, CommunityPackageWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_PKG_ORDER_ID, pkgOrderID);
        bundle.putString(INTENT_KEY_POI_ORDER_ID, poiOrderID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //========================================= Override ---- =====================================
    @Override
    public int layoutID() {
        return R.layout.community_package_work;
    }

    @NonNull
    @Override
    public CustomToolbar toolBar() {
        return toolbarView;
    }

    @NonNull
    @Override
    public FrameLayout mapContainer() {
        return mapContainerLayout;
    }

    @Override
    public int drawerLayoutTopRemainHeightPx() {
        // The space left above the drawer's content is the drawer height minus the header, the
        // picture block, the first child of the info area and a 68dp margin. For example, with a
        // drawer of 1800px, a header of 200px, pictures of 400px, a first child of 300px and 68dp
        // equal to 204px at density 3, the result is 696px. It is only valid after layout, which
        // is why updateDrawerTopHeight runs it through drawerLayout().post.
        return drawerLayout().getHeight() - headerView.getHeight() - pictureContentView.getHeight() -
                contentInfoView.getChildAt(0).getHeight() - DisplayUtils.dp2Px(this, 68);
    }

    @NonNull
    @Override
    public GTDrawerLayout drawerLayout() {
        return drawerLayoutView;
    }


    //========================================= Lifecycle ---- ====================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IDs and viewModel are assigned only in onInitData and onInitViewModel, so this check
        // depends on those having run inside super.onCreate. If both IDs are present, loading the
        // point info starts here.
        if (poiOrderId != null && pkgOrderId != null) {
            viewModel.refreshInfoView(poiOrderId);
            return;
        }
        // With a missing ID nothing can be loaded or saved, so the user is told and the activity
        // is closed.
        Toast.makeText(this, "无法获取任务ID [228]", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onInitData() {

        // Without an intent both IDs stay null, and onCreate then shows the error toast and
        // finishes.
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        pkgOrderId = intent.getStringExtra(INTENT_KEY_PKG_ORDER_ID);
        poiOrderId = intent.getStringExtra(INTENT_KEY_POI_ORDER_ID);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // The fragment and the loading view are built here once and reused by the sample-image and
        // detection flows for the life of the screen.
        sampleImageFragment = new SampleImageFragment();
        loadingView = new LoadingView(this);

        // The take-picture button goes through GGCOnClickListener instead of a plain lambda,
        // unlike the other buttons.
        takePictureButton.setOnClickListener(new GGCOnClickListener(this::onTakePictureClick));
        pictureContentView.setConsultPicturePreview(this::showReferenceImage);
        pictureContentView.setTakePhotoPreviewClick(this::openEditPhotoList);
        tipsView.getSampleBtn().setOnClickListener(this::showCellSample);
        tipsView.getTipsPulldown().setOnClickListener(this::showTipsPopup);
        // Posting the selection defers it until tipsView has been attached and laid out.
        tipsView.post(this::selectTipsView);
        reportButton.setOnClickListener(this::showFeedbackDialog);
        // The watcher enforces the 200-character remark limit and keeps the counter text in sync.
        remarkEditText.addTextChangedListener(new TextWatcher() {
            private int maxLength = 200;

            @SuppressLint({"SyntheticAccessor", "SetTextI18n"})
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; for example, 37 typed characters
                // give "37/200".
                if (s == null) {
                    return;
                }
                getCharacterCountText(CommunityPackageWorkActivity.this).setText(s.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SyntheticAccessor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When a paste or typing goes past 200 characters, the text is cut to its first
                // 200 and the cursor is put at the end. Setting the text fires this watcher again
                // with exactly 200 characters, which no longer passes the check, so there is no
                // loop.
                if (s != null && s.length() > maxLength) {
                    CommunityPackageWorkActivity.getRemarkEditText(CommunityPackageWorkActivity.this)
                            .setText(s.toString().substring(0, maxLength));
                    CommunityPackageWorkActivity.getRemarkEditText(CommunityPackageWorkActivity.this)
                            .setSelection(maxLength);

                    Toast.makeText(CommunityPackageWorkActivity.this,
                            "超出200字符限制", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The views get their listeners here, before setupDrawer and scheduleMapPadding configure
        // the drawer and the map padding.
        notFindView.setOnClickListener(this::onNotFindClick);
        setupDrawer();
        // Map padding is queued on the inherited map action cache instead of being applied
        // directly.
        scheduleMapPadding();
        saveButton.setOnClickListener(this::onSaveClick);
    }


    @Override
    public void onInitViewModel() {
        // All view model output reaches the screen only through these observers, which are bound
        // to this activity's lifecycle.
        viewModel = ViewModelProviders.of(this).get(CommunityPackageWorkViewModel.class);
        viewModel.getInfoLiveData().observe(this, this::bindInfoView);
        viewModel.getMapLiveData().observe(this, this::drawMapMarks);
        // Each camera-bounds emission is stored in cameraBounds, which the overview button later
        // reuses.
        viewModel.getMapCameraUpdateData().observe(this, this::updateCameraBounds);
        viewModel.getUpdateTakedPicInfoData().observe(this, this::updatePictureInfo);
        // The detect result also dismisses the loading view that startDetect showed.
        viewModel.getDetecteToastEvent().observe(this, this::showDetectResult);

    }

    @Override
    public void onFindViews() {
        drawerLayoutView = findViewById(R.id.drawerLayout);
        headerView = findViewById(R.id.headerView);
        pictureContentView = findViewById(R.id.pictureContent);
        takePictureButton = findViewById(R.id.takePictureBtn);
        reportButton = findViewById(R.id.report);
        toolbarView = findViewById(R.id.toolBar);
        mapContainerLayout = findViewById(R.id.mapContainer);
        reportText = findViewById(R.id.reportText);
        saveButton = findViewById(R.id.saveTask);
        remarkEditText = findViewById(R.id.remarkContent);
        tipsView = findViewById(R.id.tipsView);
        characterCountText = findViewById(R.id.character_count);
        notFindView = findViewById(R.id.notFindView);
        contentInfoView = findViewById(R.id.contentInfoView);
    }


    @Override
    public void onMapCreated(@NonNull MapView mapView) {
        // Each map helper is built on the same MapView and initialised immediately; mapDrawer must
        // exist before drawMapMarks can draw anything.
        mapDrawer = new MapDrawer(mapView);
        mapDrawer.init();

        mapSetting = new MapSetting(mapView);
        mapSetting.init();

        mapInfoProvider = new MapInfoProvider(mapView);
        mapInfoProvider.init();

        // The callback object is kept only as a local variable after init.
        final MapCallback mapCallback = new MapCallback(mapView);
        mapCallback.init();

        // The overview button refits the camera to the last bounds from the view model, and the
        // detect button shows a loading view before asking for detection again.
        mapOperateView.setOnOverviewClickListener(this::fitMapToBounds);
        mapOperateView.setDetectButtonVisible(true);
        mapOperateView.setOnDetectClickListener(this::startDetect);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Both calls are repeated on every resume, so photo counts and the map point are refreshed
        // after returning from the camera or the photo list.
        viewModel.updatePicInfoView(poiOrderId);
        viewModel.detecteMapPoint(poiOrderId);

        // 进入此界面 关闭采集
        LocationSourceManager.getInstance().changeCollectTime(false);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Remark and flags are saved whenever the screen pauses, including when the camera or the
        // photo editor opens; a null Editable is saved as an empty string.
        viewModel.saveData(poiOrderId, remarkEditText.getText() == null ?
                        "" : remarkEditText.getText().toString(),
                unableApproach, notFind);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Turning focusability off and then touch-focus back on clears any current focus in the
        // remark field, while still letting a tap focus it.
        remarkEditText.setFocusable(false);
        remarkEditText.setFocusableInTouchMode(true);
    }

    private void openCamera() {
        // The helper returns whether the camera permission is already held. If it is not, the
        // result arrives later in this callback, and a full grant reopens the camera through
        // openCameraAfterGrant.
        boolean havePermission = PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    openCameraAfterGrant(CommunityPackageWorkActivity.this);

                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial sends the user to the system permission settings, because no
                // request dialog can be shown again.
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(CommunityPackageWorkActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        });
        // Without permission right now the camera is not opened; the callback above handles the
        // retry.
        if (!havePermission) {
            return;
        }

        // 打开相机 关闭采集
        LocationSourceManager.getInstance().changeCollectTime(true);

        // The camera is opened with both order IDs and the view model's mark point.
        CommunityModule.getCameraOperator().openCameraAsCommunityPkg(pkgOrderId, poiOrderId, viewModel.getMarkPoint());
    }

    private void fitMapToBounds() {
        // Uses the same 32/32 paddings and bottom margin minus 20 as updateCameraBounds, so the
        // overview returns to the view that was last fitted.
        mapSetting.moveCameraBounds(cameraBounds, 32, 32, mapOperateView.getMarginBottomPx() - 20);
    }

    private void bindInfoView(InfoViewBundle infoBundle) {
        // The bundle is stored before the null check, so a null emission also clears infoBundle
        // for the click handlers that read it.
        this.infoBundle = infoBundle;

        if (infoBundle == null) {
            return;
        }

        // header 设置toolbar title
        toolbarView.setTitle(infoBundle.pointName);
        toolbarView.setHelpUrl(this, "https://activity.example/static/app/yuannei_package/index.html?tab=psyq");

        //header 任务信息
        HeaderView.Bundle headerBundle = new HeaderView.Bundle();
        headerBundle.poiName = this.infoBundle.pointName;
        headerBundle.poiDeatailInfo = this.infoBundle.pointDetailInfo;
        headerBundle.poiLabel = this.infoBundle.poiLabel;
        headerView.updateWithBundle(headerBundle);

        //footer 底部栏展示
        String tempStr = infoBundle.remarkText;
        // A null remark leaves whatever is already in the field.
        if (tempStr != null) {
            remarkEditText.setText(tempStr);
        }
        // 正常任务底部栏显示
        if (!infoBundle.isNecessary) {
            // Report and not-found controls are shown only for points whose bundle has isNecessary
            // false, and only then are both flags loaded from the bundle.
            reportButton.setVisibility(View.VISIBLE);
            unableApproach = this.infoBundle.isUnableApproach;
            tempStr = unableApproach ? "已上报无法靠近，提0元结算" : "上报无法靠近";
            reportText.setText(tempStr);

            // 如果无法靠近的上报是不可以去拍照片的 所以设置成不可选 且添加图片变灰
            if (unableApproach) {
                // A point already reported as unable to approach gets a greyed-out, disabled
                // camera button; confirmFeedback keeps these same two states in step.
                takePictureButton.setBackgroundResource(R.drawable.ic_community_work_camera_background_unable);
                takePictureButton.setEnabled(false);
            } else {
                //如果没有确认拍摄 此处 按钮改成可用状态
                takePictureButton.setBackgroundResource(R.drawable.ic_community_work_camera_background);
                takePictureButton.setEnabled(true);
            }

            notFind = this.infoBundle.isNotFind;
            notFindView.setVisibility(View.VISIBLE);
            notFindView.setFeedback(this.infoBundle.isNotFind);


        }
        // Posted so the top height is computed after the new header and picture content have been
        // laid out.
        drawerLayout().post(this::updateDrawerTopHeight);

        // 参考说明
        if (infoBundle.referencePictureUrl == null || infoBundle.referencePictureUrl.length() == 0) {
            // With no reference URL string, the text hint is shown instead of the reference mark.
            pictureContentView.isShowConsulText(true);
            pictureContentView.isShowConsulMark(false);
        } else {
            // The first reference entry is the default tip; onNotFindClick switches to the second
            // entry while notFind is set.
            if (this.infoBundle.referenceList != null && this.infoBundle.referenceList.size() > 0) {
                tipsView.setTextViewContent(this.infoBundle.referenceList.get(0));
                tipsView.setVisibility(View.VISIBLE);
            }
            // referencePictureUrl holds a JSON array of URL strings. It is parsed leniently, and a
            // null or empty result falls back to the same text hint as a missing string.
            ArrayList<String> imageUrls = GsonUtils.safeFromJson(this.infoBundle.referencePictureUrl, ArrayList.class);
            if (imageUrls == null || imageUrls.size() == 0) {
                pictureContentView.isShowConsulText(true);
                pictureContentView.isShowConsulMark(false);
            } else {
                // Only the first URL is loaded into the preview, with a light grey placeholder and
                // corner radius 10; showReferenceImage passes the full list on to the fragment.
                final String bigImageUrl = imageUrls.get(0);
                Drawable placeHolder = DrawableCreator.create("#F8F8F8", 20);
                RequestOptions options = new RequestOptions()
                        .placeholder(placeHolder)
                        .transform(new CornerRadiusTransformer(10));

                Glide.with(this)
                        .load(bigImageUrl)
                        .apply(options)
                        .into(this.pictureContentView.getConsultPicture());
                // consul title
                pictureContentView.isShowConsulText(false);
                pictureContentView.isShowConsulMark(true);
            }
        }
    }

    private void updateCameraBounds(LatLngBounds bounds) {
        // The bounds are cached before moving, so fitMapToBounds can repeat the move later.
        cameraBounds = bounds;
        int widthMin = 32;
        mapSetting.moveCameraBounds(bounds, widthMin, widthMin,
                mapOperateView.getMarginBottomPx() - 20);
    }

    public static void openCameraAfterGrant(CommunityPackageWorkActivity activity) {
        // Static bridge so the anonymous permission callback can reach the private openCamera.
        activity.openCamera();
    }

    private void updatePictureInfo(TakePictureViewBundle bundle) {

        PictureContentView.Bundle pictureBundle = new PictureContentView.Bundle();
        // Copies the photo count and the taken-picture value from the view model bundle into the
        // picture view's own bundle type.
        pictureBundle.pictureCount = bundle.takedPicCount;
        pictureBundle.takedPic = bundle.takePictureBtm;
        pictureContentView.updateWithBundle(pictureBundle);
    }

    private void startDetect() {
        // The loading view stays up until showDetectResult receives the view model's toast event.
        loadingView.setContent("检测中......");
        loadingView.show(this);
        viewModel.detecteMapPoint(poiOrderId);
    }

    private void showDetectResult(String msg) {
        loadingView.dismiss();

        // The dialog is always dismissed, but a toast appears only for a non-empty message.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void drawMapMarks(ArrayList<MapMarkBundle> bundles) {
        // Marks that arrive before onMapCreated are dropped.
        if (bundles == null || mapDrawer == null) {
            return;
        }

        mapDrawer.drawPois(bundles);
    }

    private void setupDrawer() {
        // The collapsed drawer keeps 175dp visible, and drawer scrolling swaps the header's arrow
        // icon.
        drawerLayoutView.setBottomRemainHeightPx(DisplayUtils.dp2Px(this, 175));
        drawerLayoutView.setOnDidScrollListener(this::onDrawerScroll);

        int screenWidth = SystemUtil.getScreenWidth(this);
        // The header title's maximum width is derived from the screen width.
        headerView.calculateTitleMaxWith(screenWidth);
    }

    private void updateDrawerTopHeight() {
        // Called through post so that drawerLayoutTopRemainHeightPx reads measured heights.
        drawerLayout().setTopRemainHeightPx(drawerLayoutTopRemainHeightPx());
    }

    private void scheduleMapPadding() {
        // Deferred through the inherited cache; the 293dp bottom padding is applied by
        // updateMapPadding.
        mMapActionsCache.append(this::updateMapPadding);
    }

    //========================================= Pravite ---- ======================================
    private void onSaveClick(View view) {
        // Saves the same values as onPause and then closes; onPause runs during finishing and
        // saves them a second time.
        viewModel.saveData(poiOrderId, remarkEditText.getText() == null ?
                        "" : remarkEditText.getText().toString(),
                unableApproach, notFind);
        finish();

    }

    private void onTakePictureClick(View view) {
        openCamera();
    }

    private void onTipsItemClick(int pos, InfoViewBundle.ReferenceCellBundel bean) {

        // The popup's list position is not used; only the chosen cell's image is shown.
        showReferenceSample(bean);
    }


    private void selectTipsView() {
        tipsView.setSelected(true);

    }

    private void showReferenceImage(View view) {
        // Unlike showReferenceSample, this passes the whole URL list next to the first URL. It
        // needs infoBundle to have been bound, and it sends an empty imageUrl when there are no
        // pictures.
        final Bundle arguments = new Bundle();
        String bigImageUrl = "";
        String referencePictureUrl = infoBundle.referencePictureUrl;
        if (referencePictureUrl != null) {
            ArrayList<String> imageUrls = GsonUtils.safeFromJson(referencePictureUrl, ArrayList.class);
            if (imageUrls != null && imageUrls.size() != 0) {
                bigImageUrl = imageUrls.get(0);

                arguments.putStringArrayList("imageUrls", imageUrls);
            }
        }
        arguments.putString("imageUrl", bigImageUrl);
        sampleImageFragment.setArguments(arguments);
        // 防抖
        FragmentManager childFragmentManager = getSupportFragmentManager();
        // If the fragment is already added or a fragment with the tag exists, the tap is ignored
        // to avoid a duplicate dialog.
        if (sampleImageFragment.isAdded() ||  childFragmentManager.findFragmentByTag("communityPack") != null) {
            return;
        }
        // 时间限流
        if (System.currentTimeMillis() - lastShowTime > minShowIntervalMs) {
            // A show happens only if more than 1000 ms have passed since lastShowTime.
            // lastShowTime is updated even when the show is skipped, so taps at 4500 ms and 5000
            // ms show nothing the second time and push the window on to 6000 ms.
            sampleImageFragment.show(childFragmentManager, "communityPack");
        }
        lastShowTime = System.currentTimeMillis();
    }

    private void onDrawerScroll(GTDrawerLayout layout, int offset, int x) {
        // Offset 0 selects the down-arrow drawable and any other offset the up-arrow; the value is
        // a drawable resource ID, not a distance.
        int offsetX = (offset == 0) ? R.drawable.ic_community_drawer_layout_arrow_down
                : R.drawable.ic_community_drawer_layout_arrow_up;
        headerView.setIndicateIcon(offsetX);
    }

    private void updateMapPadding() {

        // The 293dp bottom padding keeps map content clear of the drawer's collapsed area.
        mapOperateView.updatePaddingBottom(DisplayUtils.dp2Px(this, 293));

    }

    private void onNotFindClick(View view) {
        // Not-found cannot be toggled while the point is reported as unable to approach.
        if (unableApproach) {
            Toast.makeText(this, "请靠近任务后，再确认能否找到哦亲~", Toast.LENGTH_LONG).show();
            return;
        }
        // Each tap flips the flag. Setting it shows the second reference tip if there are at least
        // two, and clearing it returns to the first tip.
        notFind = !notFind;
        if (notFind) {
            if (this.infoBundle.referenceList != null && this.infoBundle.referenceList.size() > 1) {
                tipsView.setTextViewContent(this.infoBundle.referenceList.get(1));
            }
            Toast.makeText(this, "反馈有效，将获得“找不到”奖励哦~", Toast.LENGTH_LONG).show();
        } else {
            if (this.infoBundle.referenceList != null && this.infoBundle.referenceList.size() > 0) {
                tipsView.setTextViewContent(this.infoBundle.referenceList.get(0));
            }
        }
        notFindView.setFeedback(notFind);

        // Saved right away, so the toggle is kept even if the screen is killed before onPause.
        viewModel.saveData(poiOrderId, remarkEditText.getText().toString(), unableApproach, notFind);
    }

    private void showFeedbackDialog(View view) {
        // 弹窗提示
        String message = unableApproach ? "取消反馈，去拍摄任务？"
                : "确认反馈后,提0元结算";

        // The message depends on the current state: cancelling an existing report, or confirming a
        // new one that settles at zero.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        // Only the positive button acts; the negative button just closes the dialog.
        dialog.setMessage(message)
                .setPositiveButton("确认", (dialog1, which) -> confirmFeedback(dialog1, which))
                .setNegativeButton("取消", (dialog1, which) -> {});

        dialog.create().show();
    }

    private void confirmFeedback(DialogInterface dialog, int which) {
        // The location and distance checks apply only when a report is being made; cancelling a
        // report needs neither.
        if (!unableApproach) {
            Location location = mapInfoProvider.getCurrentUserLocation();
            if (location == null) {
                Toast.makeText(this, "未获取到定位信息~", Toast.LENGTH_LONG).show();
                return;
            }

            LatLng mapLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            // The view model decides whether the user's position is too far from the mark point;
            // if it is, the report is refused and nothing changes.
            if (viewModel.isOutRange(viewModel.getMarkPoint(), mapLatlng)) {
                Toast.makeText(this, "您的距离太远了~", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // From here the flag is flipped, the report text and camera button follow it, and the
        // state is saved.
        unableApproach = !unableApproach;
        String tempStr = unableApproach ? "已上报无法靠近，提0元结算" : "上报无法靠近";
        reportText.setText(tempStr);

        // 如果无法靠近的上报是不可以去拍照片的 所以设置成不可选 且添加图片变灰
        takePictureButton.setEnabled(!unableApproach);
        // Same background pair as bindInfoView, so the button looks the same whether the state was
        // loaded or toggled here.
        if (unableApproach) {
            takePictureButton.setBackgroundResource(R.drawable.ic_community_work_camera_background_unable);
        } else {
            //如果没有确认拍摄 此处 按钮改成可用状态
            takePictureButton.setBackgroundResource(R.drawable.ic_community_work_camera_background);
        }
        // Reporting unable to approach clears not-found and restores the first reference tip, so
        // the two flags are never both true after this step.
        if (unableApproach) {
            notFind = false;
            if (this.infoBundle.referenceList != null && this.infoBundle.referenceList.size() > 0) {
                tipsView.setTextViewContent(this.infoBundle.referenceList.get(0));
            }
        }


        // The not-found view is refreshed even when notFind did not change, so it always matches
        // the flag that is about to be saved.
        notFindView.setFeedback(notFind);
        // 保存
        viewModel.saveData(poiOrderId, remarkEditText.getText() == null ?
                        "" : remarkEditText.getText().toString(),
                unableApproach, notFind);

        // 刷新地址
        viewModel.detecteMapPoint(poiOrderId);
    }

    private void showTipsPopup(View view) {
        // The popup is built once, with a height of screen height minus 44 and the full screen
        // width; later taps reuse it.
        if (tipsPopupWindow == null) {
            tipsPopupWindow = new TipsPopupWindow(this);
            int height = SystemUtil.getScreenHeight(this) - 44;
            int width = SystemUtil.getScreenWidth(this);
            tipsPopupWindow.setContentViewLayout(height, width);
            tipsPopupWindow.setTipsClick(this::onTipsItemClick);
        }
        tipsPopupWindow.showPopupWindow(toolbarView);
        // The list is reloaded on every show, so it reflects the latest bound referenceList.
        tipsPopupWindow.refreshListView(infoBundle.referenceList);

    }

    private void showCellSample(View view) {
        // Does nothing if the tips view holds no selected cell.
        if (tipsView.getCellBundle() != null) {
            showReferenceSample(tipsView.getCellBundle());
        }
    }

    public void showReferenceSample(InfoViewBundle.ReferenceCellBundel bean) {
        // Returns early before onInitViews has created the fragment, or when there is no cell.
        if (sampleImageFragment == null || bean == null) {
            return;
        }
        // Only the single cell URL is passed, without the imageUrls list that showReferenceImage
        // adds.
        final Bundle arguments = new Bundle();
        arguments.putString("imageUrl", bean.url);
        sampleImageFragment.setArguments(arguments);
        // 防抖
        FragmentManager childFragmentManager = getSupportFragmentManager();

        // Uses the same tag check and the same shared lastShowTime throttle as showReferenceImage,
        // so a tap on either path limits the other.
        if (sampleImageFragment.isAdded() ||  childFragmentManager.findFragmentByTag("communityPack") != null) {
            return;
        }
        // 时间限流
        if (System.currentTimeMillis() - lastShowTime > minShowIntervalMs) {
            sampleImageFragment.show(childFragmentManager, "communityPack");
        }
        lastShowTime = System.currentTimeMillis();
    }

    private void openEditPhotoList(View view) {
        // Opens the photo list for this point only; onResume refreshes the picture info when the
        // user returns.
        EditPhotoListActivity.startAsCommunityPkg(this, poiOrderId);
    }

    //========================================= Setter Getter ---- ================================

    public static EditText getRemarkEditText(CommunityPackageWorkActivity activity) {
        // Static accessor used by the anonymous TextWatcher to reach the private remark field.
        return activity.remarkEditText;
    }

    public static TextView getCharacterCountText(CommunityPackageWorkActivity activity) {
        // Static accessor the TextWatcher uses to update the character counter.
        return activity.characterCountText;
    }

}
