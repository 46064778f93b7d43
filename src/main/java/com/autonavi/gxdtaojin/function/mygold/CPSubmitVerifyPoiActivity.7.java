package com.autonavi.gxdtaojin.function.mygold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyPOIAdapterItemClickListener;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {

    private BitmapManager bitmapManager;
    private PhotoManager photoManager;
    private CustomLoadLayoutUtils layoutLoader;

    public LinearLayout contentLayout; // 中间布局
    private PhotoView photoPreview; // 预览图片
    private ImageView imageView; // 预览关闭按钮
	private Button actionButton; // 删除
	private Button confirmButton;
    private EditText discussEditText;
    private EditText etWords;
    private VerifyFloorsLayout floorsLayout;
    private VerifyPoiLayout poiLayout;
    private VerifyPoiLayout phoneLayout;
    private VerifyPoiLayout navLayout;
    private VerifyPoiLayout driveLayout;
    private VerifyPoiLayout roadDriveLayout;
    private VerifyPOILinearLayout verifyPoiLinearLayout;
    private VerifyFloorsLayout basementFloorsLayout;

    private FrameLayout photoContainer;
    private FrameLayout bottomContainer;
	private RelativeLayout layoutPreview;
	private LinearLayout remarkLayout;
	private LinearLayout floorLayout;
	private LinearLayout bottomLayout;
	private Button cancelButton;
	private LinearLayout discussLayout;
	private Button confirmButton2;

	private ConfigInfo configInfo;
    private OriginalInfo originalInfo;
    private GoldInfo2 goldInfo;

    private NavInfo navInfo;
    private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private PhoneInfo phoneInfo;
    private DoorInfo doorInfo;
    private RoadMakeUpInfo roadMakeUpInfo;
    private WateryInfo wateryInfo;
    private VerifyPOIInfo verifyPoiInfo;

    private int currClickIndex; // 当前类型，拍摄的类型
    private int selectedIndex;
    private int cameraMode;
    private int layoutIndex;
    private int currFloorNumber;
    private int lastPosition;
    private String compressValue;

    private double goldLat;
    private double goldLng;
    private String[] floorNames = null;
    private HashSet<String> floorSet = null;
    private boolean enabled;
    private boolean isUploading; // 是否展示提示

    private Context context;

    private static long lastShowTime;

    private final ImageListView.OnImageClickListener imageClickListener;
    private final View.OnClickListener clickListener;
    private final TextView.OnEditorActionListener editorActionListener;

    // 进入提交页面
    public static void show(Activity activity, GoldInfo2 info) {
        // Debounces double taps across all instances, because lastShowTime is static. A call
        // within 800 ms of the last accepted one is dropped. For example, a call at 1000 ms is
        // accepted, one at 1500 ms is ignored and one at 1900 ms goes through (900 ≥ 800).
        if (System.currentTimeMillis() - lastShowTime < 800L) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(activity.getApplicationContext(), CPSubmitVerifyPoiActivity.class);
        intent.putExtra("verify_poi_object", info);
        activity.startActivityForResult(intent, 84);
    }

    private void initPoiLinearLayout() {
        if (verifyPoiInfo == null) {
            return;
        }
        verifyPoiLinearLayout = new VerifyPOILinearLayout((context));
        verifyPoiLinearLayout.setOnViewListener(new IVerifyPOIAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CPSubmitVerifyPoiActivity.setCurrClickIndex(CPSubmitVerifyPoiActivity.this, position);
                // 14 is the slot key also passed to triggerClick and to photoManager.getPathList.
                // All three must stay equal.
                CPSubmitVerifyPoiActivity.setFloorSelectValue(CPSubmitVerifyPoiActivity.this, 14);
                CPSubmitVerifyPoiActivity.setPendingType(CPSubmitVerifyPoiActivity.this,
                        Integer.parseInt(CPSubmitVerifyPoiActivity.getConfigInfo(CPSubmitVerifyPoiActivity.this).mDoorConfig.mDistance));
                CPSubmitVerifyPoiActivity.setCompressValue(CPSubmitVerifyPoiActivity.this,
                        CPSubmitVerifyPoiActivity.getConfigInfo(CPSubmitVerifyPoiActivity.this).mDoorConfig.mCompressValue);
                CPSubmitVerifyPoiActivity.setCurrentIndex(CPSubmitVerifyPoiActivity.this,
                        Integer.parseInt(CPSubmitVerifyPoiActivity.getConfigInfo(CPSubmitVerifyPoiActivity.this).mDoorConfig.mAccuracyLimit));
                CPSubmitVerifyPoiActivity.setBestLocation(CPSubmitVerifyPoiActivity.this,
                        LocationSourceManager.getInstance().getBestLocation());
                CPSubmitVerifyPoiActivity.triggerClick(CPSubmitVerifyPoiActivity.this, 14);
            }
        });
        verifyPoiLinearLayout.setPlaceholdCountAndSize(1,6);
        contentLayout.addView(verifyPoiLinearLayout);
        // A null or empty list leaves the view with only its placeholders. Otherwise bitmaps are
        // added in stored path order.
        List<String> imagePaths = photoManager.getPathList(14);
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (String path : imagePaths) {
                Bitmap bitmap = bitmapManager.getBitmap(path);
                verifyPoiLinearLayout.addBitmap(bitmap);
            }
        }
        double price = doorInfo.getPrice();
        // Java's double-to-string is used, so a price of 2 shows as "2.0" followed by the yuan
        // string.
        StringBuilder pricePoiBuilder = new StringBuilder("" + price);
        pricePoiBuilder.append(context.getResources().getString(R.string.task_str_yuan));
        verifyPoiLinearLayout.setPOIName(GoldInfo2.parseNameFrom(originalInfo.getName()));
        verifyPoiLinearLayout.setPOIPrice(pricePoiBuilder);
        verifyPoiLinearLayout.setPOITips(Html.fromHtml(context.getString(R.string.verify_poi_location_tip)));
    }

    private void initViews(GoldInfo2 info2) {
        photoContainer = findViewById(R.id.title_layout);
        bottomContainer = findViewById(R.id.verify_right_main_layout);

        ViewStub stub = findViewById(R.id.layout_add);
        // A ViewStub can be inflated only once, so initViews must run once per activity.
        // linearlayout_view exists only after this inflation, so the lookup must come after it.
        stub.inflate();
        contentLayout = findViewById(R.id.linearlayout_view);
        // The loader is bound to contentLayout, so the section setup in initSections has to run
        // after initViews.
        layoutLoader = new CustomLoadLayoutUtils(context, contentLayout);

        layoutPreview = findViewById(R.id.verify_right_preview_layout);   //预览布局

        actionButton = layoutPreview.findViewById(R.id.photograph_del_btn);
        confirmButton = layoutPreview.findViewById(R.id.photograph_retake_btn);

        photoPreview = layoutPreview.findViewById(R.id.preview_image);
        photoPreview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                CPSubmitVerifyPoiActivity.closePreview(CPSubmitVerifyPoiActivity.this);
            }
        });

        imageView = layoutPreview.findViewById(R.id.preview_close);  // 关闭预览

        findViewById(R.id.job_location_sketch_map).setVisibility(View.GONE);

        LinearLayout bottomlayout = findViewById(R.id.verify_right_submit_view);
        floorLayout = bottomlayout.findViewById(R.id.save_btn);

        bottomLayout = bottomlayout.findViewById(R.id.submit_btn);

        discussLayout = findViewById(R.id.verify_right_discuss_view);

        discussEditText = findViewById(R.id.verify_right_discuss_editText);

        remarkLayout = findViewById(R.id.verify_right_remark_view);  // 备注布局

        etWords = findViewById(R.id.verify_right_remark_editText);  // 备注输入框

        discussEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the discuss text at 120 characters. For example, pasting 130 characters
                // keeps the first 120. The setText call fires this listener again with length 120,
                // which does not re-enter the branch. setSelection keeps the cursor at the end.
                if (s.length() > 120) {
                    CPSubmitVerifyPoiActivity.getDiscussEditText(CPSubmitVerifyPoiActivity.this).setText(s.subSequence(0, 120));
                    CPSubmitVerifyPoiActivity.getDiscussEditText(CPSubmitVerifyPoiActivity.this).setSelection(120);

                    CPToastManager.toast("已达到最大字数限制");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitleLayout() {
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, photoContainer);
        TextView textView = baseTitleLayout.getTitleMiddle();
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPSubmitVerifyPoiActivity.handleBack(CPSubmitVerifyPoiActivity.this);
            }
        });
        textView.setText(getResources().getText(R.string.preview_verify));
        baseTitleLayout.setTitleRightLayoutVisible(false);
    }

    // 加载各楼层已拍摄的图片
    private void loadFloorBitmaps(int layoutType) {
        VerifyFloorsLayout layoutFloors;

        // Type 5 pairs floorsLayout with the watery floor names. Any other type pairs
        // basementFloorsLayout with the oil config names.
        if (layoutType == 5) {
            layoutFloors = floorsLayout;
            floorNames = wateryInfo.getAllFloor2Array();
        } else {
            layoutFloors = basementFloorsLayout;
            floorNames = configInfo.getOilConfigNameList();
        }

        // The set is rebuilt on every call, so entries from an earlier load never carry over.
        floorSet = new HashSet<>();
        Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
        if (floorMap != null && floorMap.size() > 0) {
            for (Integer integer : floorMap.keySet()) {
                List<String> paths = floorMap.get(integer);
                if (paths != null && paths.size() > 0) {
                    List<String> temps = new ArrayList<>();
                    List<Bitmap> bitmaps = new ArrayList<>();
                    // Bitmaps that fail to load are collected first and removed afterwards.
                    // Removing inside this indexed loop would shift the remaining indices.
                    for (int i = 0; i < paths.size(); i++) {
                        Bitmap b = bitmapManager.getBitmap(paths.get(i));
                        if (b == null) {
                            temps.add(paths.get(i));
                        } else {
                            bitmaps.add(b);
                        }
                    }
                    for (int i = 0; i < temps.size(); i++) {
                        // This removes failed paths from the list the floor map returned, so later
                        // reads of that list skip them. A duplicated failing path appears in temps
                        // once per occurrence, so every copy is removed.
                        paths.remove(temps.get(i));
                    }
                    if (bitmaps.size() > 0) {
                        addFloorEntry(integer);
                        layoutFloors.setAllBitmaps(integer, bitmaps);
                    } else {
                        layoutFloors.clearAllBitmaps(integer);
                        // add default one
                        addFloorEntry(1);
                    }
                } else {
                    layoutFloors.clearAllBitmaps(integer);
                }
            }
        } else {
            // With no stored floors, type 5 starts at entry 1. Otherwise the control is disabled
            // and entry 0 is added.
            if (layoutType == 5) {
                addFloorEntry(1);
            } else {
                enabled = false;
                addFloorEntry(0);
            }
        }
    }

	private void initPhoneLayout() {   // 电话的布局显示
        if (phoneInfo == null) {
            return;
        }

        // poiLayout must already be non-null here, so its setup has to run before this method.
        boolean needDivider = poiLayout.getVisibility() != View.GONE;
        phoneLayout = layoutLoader.addVerifyPoiLayout(needDivider);
        phoneLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // Integer.valueOf throws NumberFormatException if mShootNum is not numeric.
        phoneLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mPhoneConfig.mShootNum));
        phoneLayout.imageListView.setOnImageClickListener(imageClickListener);

        phoneLayout.tvName.setText(getResources().getString(R.string.photo_phone));
        phoneLayout.tvPrice.setText(phoneInfo.getPrice() + "元");
        // A price of zero or less is shown greyed out.
        if (phoneInfo.getPrice() <= 0) {
            phoneLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        phoneLayout.layoutInput.setVisibility(View.GONE);
        phoneLayout.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneLayout.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The field cannot take focus by touch, so editing starts from the click listeners
        // attached below.
        phoneLayout.etInput.setFocusable(false);
        phoneLayout.etInput.setFocusableInTouchMode(false);
        phoneLayout.etInput.setText(phoneInfo.getModifyText());
        phoneLayout.etInput.setOnEditorActionListener(editorActionListener);
        phoneLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        setupInputField(getResources().getString(R.string.photo_phone), phoneInfo.getTextPrice(), phoneLayout.etInput, phoneLayout.tvInput);

        phoneLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    CPSubmitVerifyPoiActivity.onInputFocused(CPSubmitVerifyPoiActivity.this);
                } else {
                    CPSubmitVerifyPoiActivity.onInputUnfocused(CPSubmitVerifyPoiActivity.this);
                }
            }
        });
        phoneLayout.setOnClickListener(clickListener);
        phoneLayout.tvInput.setOnClickListener(clickListener);
        phoneLayout.etInput.setOnClickListener(clickListener);
        // 2 is this section's key. Each section uses its own key: 2 phone, 4 nav, 12 drive guide,
        // 13 road.
        addPoiLayout(2, phoneLayout);
    }

	@SuppressLint("StringFormatInvalid")
	private void initDriveGuideLayout() {  // 行车引导标的布局显示
        if (roadMakeUpInfo == null) {
            return;
        }
        String name = GoldInfo2.parseNameFrom(originalInfo.getName());
        driveLayout = layoutLoader.addVerifyPoiLayout(false);
        driveLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // Unlike the other sections, the limit here is fixed at 6 and does not come from config.
        // Two initial slots are shown, with three backgrounds supplied.
        driveLayout.imageListView.setMaxCount(6);
        driveLayout.imageListView.setOnImageClickListener(imageClickListener);
        driveLayout.imageListView.setInitImageSize(2);
        driveLayout.imageListView.setImagesBackground(new int[] {
                R.drawable.background_poi_yuanjin,
                R.drawable.background_poi_drive_guide_texie,
                R.drawable.btn_next_pic_selector });

        driveLayout.tvName.setText(name);
        // Formatted to one decimal in the default locale. For example, 3.46 becomes "3.5元", and
        // some locales use a comma as the decimal separator.
        driveLayout.tvPrice.setText(String.format(Locale.getDefault(), "%.1f%s", doorInfo.getPrice(), "元"));

        driveLayout.tvDoorTip.setVisibility(View.VISIBLE);
        // The two name checks run in this order, so a name containing both substrings gets the
        // first tip. Any other name is passed into the generic tip as its format argument.
        if(originalInfo.getName().contains("行车引导线")){
            driveLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_one_guide_tip)));
        } else if(originalInfo.getName().contains("方向信息")){
            driveLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_other_guide_tip)));
        }else {
            driveLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_guide_tip, name)));
        }

        driveLayout.setOnClickListener(clickListener);

        addPoiLayout(12, driveLayout);

    }

    private void initRoadDriveLayout() {  // 道路拍摄的布局显示

        if (roadDriveCapacityInfo == null) {
            return;
        }
        roadDriveLayout = layoutLoader.addVerifyPoiLayout(false);
        roadDriveLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // The photo limit is read from the door config, not a road-specific one.
        roadDriveLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mDoorConfig.mShootNum));
        roadDriveLayout.imageListView.setOnImageClickListener(imageClickListener);

        roadDriveLayout.tvName.setText(GoldInfo2.parseNameFrom(originalInfo.getName()));
        roadDriveLayout.tvPrice.setText(roadDriveCapacityInfo.getPrice() + "元");

        roadDriveLayout.tvDoorTip.setVisibility(View.VISIBLE);
        roadDriveLayout.tvDoorTip.setText(R.string.verify_road_traffic_tip);

        roadDriveLayout.setOnClickListener(clickListener);
        addPoiLayout(13, roadDriveLayout);
    }

    // 导航拍摄的布局显示
    private void initNavLayout() {
        if (navInfo == null) {
            return;
        }
        navLayout = layoutLoader.addVerifyPoiLayout(true);
        navLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        navLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mNaviConfig.mShootNum));
        navLayout.imageListView.setOnImageClickListener(imageClickListener);
        navLayout.tvName.setText(getString(R.string.photo_secnic));
        // The two price checks and the greyed colour follow the same rules as the phone section.
        navLayout.setVisibility(View.VISIBLE);
        navLayout.tvPrice.setText(navInfo.getPrice() + "元");
        if (navInfo.getPrice() <= 0) {
            navLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        navLayout.ivHelp.setVisibility(View.VISIBLE);
        // The help icon shares the section's click listener.
        navLayout.ivHelp.setOnClickListener(clickListener);
        navLayout.setOnClickListener(clickListener);
        addPoiLayout(4, navLayout);
    }

    // 按任务类型添加各拍摄布局
    private void initSections() {
        // Types 21, 20 and 22 each show exactly one section. Every other type gets all the general
        // sections in this order, which is also their top-to-bottom order. Each init method
        // returns early when its info object is null.
        int goldType = goldInfo.mSpecialType;

        if (goldType == 21) { // 道路拍摄
            initRoadDriveLayout();
        } else if (goldType == 20) { // 行车引导标
            initDriveGuideLayout();
        }else if (goldType == 22){ // 补拍poi层
            initPoiLinearLayout();
        }else {
            setupCameraLayout();

            initPhoneLayout();

            addAddressLayout(); // 地址
            initNavLayout(); // 导航拍摄
            setupDiscussLayout();
            addBankTimeLayout(); // 营业时间
            setupFacilityLayout(); // 设施
            setupOilFloors(); // 楼层
            setupEntranceLayout(); // 出入口
            setupParkFeeLayout();
            initDriveGuideLayout(); // 引导标拍摄
            initRoadDriveLayout(); // 道路拍摄
        }
    }

    private void startCamera(int shootDistance, String compressValue, int accuracyLimit) {
        // If the check returns false, the method stops here. The callback re-enters this method
        // through startCameraForActivity once every permission is granted, so the checks below run
        // again on that second pass.
        if (!PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant counts as a failure and the camera is not opened.
                if (!all) {
                    KxToast.showLong("申请相机权限失败");
                    return;
                }
                CPSubmitVerifyPoiActivity.startCameraForActivity(CPSubmitVerifyPoiActivity.this, shootDistance, compressValue, accuracyLimit);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On a permanent denial the system settings page is opened, since the runtime
                // dialog will no longer appear.
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(CPSubmitVerifyPoiActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

        })) {
            return;
        }
        if (isOPenLocation(context) || !isOPenGPS(context)) {
            return;
        }
        if (!isLocationAcceptable(shootDistance, accuracyLimit)) {
            return;
        }
        // Location is only requested from the camera when cameraMode is 1.
        boolean needLocation = false;
        if (cameraMode == 1) {
            needLocation = true;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // 包含需要wifi图片的处理
        if (cameraMode == 1 && currClickIndex == 0) {
            intent.putExtra("extra_need_wifi", true);
        }
        intent.putExtra("my_poilocation_lat", goldLat);
        intent.putExtra("my_poilocation_lng", goldLng);
        intent.putExtra("shootedDistance", shootDistance);
        intent.putExtra("isNeedLocation", needLocation);
        intent.putExtra("compress_value", compressValue);
        intent.putExtra("shootedAccuracy", accuracyLimit);
        intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
        // Request code 83 must stay distinct from the 84 used by show(), so results can be told
        // apart.
        startActivityForResult(intent, 83);
    }

    /**
     * These static helpers let the anonymous listeners read and set private state. Each setter
     * returns the value it stored.
     */
    public static PhotoManager getPhotoManager(CPSubmitVerifyPoiActivity activity) {
        return activity.photoManager;
    }

    public static VerifyFloorsLayout getFloorsLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.floorsLayout;
    }

    public static int setCurrFloorNumber(CPSubmitVerifyPoiActivity activity, int floorNumber) {
        activity.currFloorNumber = floorNumber;
        return floorNumber;
    }

    public static Button getSubmitButton(CPSubmitVerifyPoiActivity activity) {
        return activity.cancelButton;
    }

    public static boolean callHideFloorPanel(CPSubmitVerifyPoiActivity activity) {
        return activity.hideFloorPanel();
    }

    public static ImageView getPreviewCloseView(CPSubmitVerifyPoiActivity activity) {
        return activity.imageView;
    }

    public static boolean setTipShown(CPSubmitVerifyPoiActivity activity, boolean shown) {
        activity.isUploading = shown;
        return shown;
    }

    public static WateryInfo getWateryInfo(CPSubmitVerifyPoiActivity activity) {
        return activity.wateryInfo;
    }

    public static int setCurrClickIndex(CPSubmitVerifyPoiActivity activity, int index) {
        activity.currClickIndex = index;
        return index;
    }

    public static void showToast(CPSubmitVerifyPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    public static void startCameraForActivity(CPSubmitVerifyPoiActivity activity, int shootDistance, String compressValue, int accuracyLimit) {
        activity.startCamera(shootDistance, compressValue, accuracyLimit);
    }

    public static Button getConfirmButton(CPSubmitVerifyPoiActivity activity) {
        return activity.confirmButton2;
    }

    public static void requestMainInputFocus(CPSubmitVerifyPoiActivity activity) {
        activity.focusMainInput();
    }

    public static void requestSubmitStep(CPSubmitVerifyPoiActivity activity) {
        activity.dispatchSubmitStep();
    }

    public static void showNumberPick(CPSubmitVerifyPoiActivity activity) {
        activity.showNumberPickLayout();
    }

    public static String setCompressValue(CPSubmitVerifyPoiActivity activity, String compressValue) {
        activity.compressValue = compressValue;
        return compressValue;
    }

}
