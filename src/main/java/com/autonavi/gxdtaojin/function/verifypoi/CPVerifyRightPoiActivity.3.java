package com.autonavi.gxdtaojin.function.verifypoi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.GTImageWithTagUnitView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyPOIAdapterItemClickListener;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyRightLayout;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {
    /**
     * Static, so it is shared by every instance for the life of the process. It is only ever set
     * to true, when the guide overlay is first shown.
     */
    private static boolean driveGuideShown = false;

    private IVerifyRightLayout rightLayout;
    private ConfigInfo configInfo;
    private OriginalInfo originalInfo;
    private String poiName;
    private GTImageWithTagUnitView sketchMapView;
    private int currClickIndex;

    private boolean isEditable;
    private RelativeLayout driveLayout;
    private Button submitButton;
    private Button cancelButton;
    private float accuracy;
    private String compressValue;
    private Context context;
    private int floorIndex;
    private int currentIndex;
    private int accuracyLimit;
    private PhotoManager photoManager;
    private BitmapManager bitmapManager;
    private CustomLoadLayoutUtils layoutUtils = null;
    private VerifyFloorsLayout secondFloorsLayout;

    private GoldInfo2 goldInfo;
    private RoadMakeUpInfo roadMakeUpInfo;
    private RoadMakeUpInfo verifyPoiInfo;
    private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private DoorInfo doorInfo;
    private AddrInfo addrInfo;
    private PhoneInfo phoneInfo;
    private WateryInfo wateryInfo;
    private NavInfo navInfo;
    private OilInfo oilInfo;
    private ParkChargeInfo parkChargeInfo;
    private BankTimeInfo bankTimeInfo;
    private PicParamInfo picParamInfo;
    private BranchBankInfo branchBankInfo;
    private ParkEntranceInfo parkEntranceInfo;
    private ScenicGateInfo scenicGateInfo;
    private RelativeLayout floorPickLayout;
    private RelativeLayout contentLayout;
    private WheelView floorWheel;
    private FrameLayout photoContainer;
    private ImageView previewImage;
    private Button confirmButton;
    private Button bottomButton;
    private EditText addressEditText;
    private double distance;


    private LinearLayout bottomBar;
    private LinearLayout bottomPanel;
    private PhotoView photoView;
    private CPCommonDialog confirmDialog = null;
    private CPCommonDialog cancelDialog = null;
    private final int presetValue;
    private String[] allFloors;
    private HashSet<String> checkedNames;
    private TextView.OnEditorActionListener editorActionListener;

    public static void refreshLayout(CPVerifyRightPoiActivity activity) {
        activity.resetRearLayout();
    }

    /**
     * Forwards straight to startCamera with the same arguments.
     */
    public static void setSubmitFields(CPVerifyRightPoiActivity activity, int type, String typeName, int data, String photoName) {
        activity.startCamera(type, typeName, data, photoName);
    }


    @SuppressLint("StringFormatInvalid")
    private void setupPoiSpecialView() {
        // This local name shadows the field, and the parsed form is what goes into the tip text.
        String poiName = GoldInfo2.parseNameFrom(this.poiName);
        rightLayout.setPOIName(poiName);
        // Type 14 here is the same photo type that allPhotosTaken reads for verifyPoiInfo. The
        // index, type, distance, compression, accuracy limit and location are all stored before
        // handleClickType runs, so it sees the current values.
        rightLayout.setOnViewListener(new IVerifyPOIAdapterItemClickListener() {
            @Override
            public void onItemClick(int index) {
                setCurrClickIndex(CPVerifyRightPoiActivity.this, index);
                setSelectedType(CPVerifyRightPoiActivity.this, 14);
                // Integer.parseInt throws NumberFormatException if the configured string is null
                // or not a whole number. The same applies to the accuracy limit below.
                setCurrentIndex(CPVerifyRightPoiActivity.this, Integer.parseInt(getConfigInfo(CPVerifyRightPoiActivity.this).mDoorConfig.mDistance));
                setCompressValue(CPVerifyRightPoiActivity.this, getConfigInfo(CPVerifyRightPoiActivity.this).mDoorConfig.mCompressValue);
                setAccuracyLimit(CPVerifyRightPoiActivity.this, Integer.parseInt(getConfigInfo(CPVerifyRightPoiActivity.this).mDoorConfig.mAccuracyLimit));
                //设置点作业的参考位置
                setPersonLocation(CPVerifyRightPoiActivity.this, LocationSourceManager.getInstance().getBestLocation());
                handleClickType(CPVerifyRightPoiActivity.this, 14);
            }
        });

        // A reward is shown only while the POI is not yet verified, and verified POIs show 0.00元.
        // A reward of 3.456 prints as "3.46元". The decimal separator follows the default locale.
        if (goldInfo.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
            double reward = doorInfo.getPrice();
            rightLayout.setPOIPrice(String.format(Locale.getDefault(), "%.2f%s", DoubleArith.round(reward, 2), "元"));
        } else {
            rightLayout.setPOIPrice("0.00元");
        }

        int desId;
        // 数据来源为 3 时使用单独的提示文案
        if (goldInfo.mDataSource == 3) {
            desId = R.string.verify_poi_location_tip_data_source_3;
        } else {
            desId = R.string.verify_poi_location_tip;
        }
        rightLayout.setPOITips(Html.fromHtml(context.getString(desId, poiName)));
        rightLayout.setPlaceholdCountAndSize(1, 6);

    }


    /**
     * Writes floorIndex and returns the stored value.
     */
    public static int setCurrentState(CPVerifyRightPoiActivity activity, int state) {
        activity.floorIndex = state;
        return activity.floorIndex;
    }

    public static CPCommonDialog getConfirmDialog(CPVerifyRightPoiActivity activity) {
        return activity.confirmDialog;
    }

    /**
     * Each sub-info object is built only when its source string is non-empty. Otherwise the field
     * keeps its previous value, which is null on first bind.
     */
    private void bindPoiData(GoldInfo2 goldInfo) {
        this.goldInfo = goldInfo;
        if (goldInfo != null) {
            this.goldInfo.setAllPoiProperty();
        }
        picParamInfo = (PicParamInfo) getIntent().getSerializableExtra(
                "input_data_key_picinfo");
        configInfo = new ConfigInfo();

        // The door price is the reward for the road make-up, verify-POI and drive-capacity infos.
        // It stays 0.0 when mDoor is empty. The door must therefore be parsed before those three
        // below.
        double money = 0.0;
        if (!TextUtils.isEmpty(this.goldInfo.mDoor)) {

            doorInfo = new DoorInfo(this.goldInfo.mDoor);
            money = doorInfo.getPrice();
        }

        if (!TextUtils.isEmpty(this.goldInfo.mAddr)) {
            addrInfo = new AddrInfo(this.goldInfo.mAddr);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mPhone)) {
            phoneInfo = new PhoneInfo(this.goldInfo.mPhone);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mWateryFloor)) {
            wateryInfo = new WateryInfo(this.goldInfo.mWateryFloor);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mNav)) {
            navInfo = new NavInfo(this.goldInfo.mNav);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mOil)) {
            oilInfo = new OilInfo(this.goldInfo.mOil);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mBankTime)) {
            bankTimeInfo = new BankTimeInfo(this.goldInfo.mBankTime);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mBranchBank)) {
            branchBankInfo = new BranchBankInfo(this.goldInfo.mBranchBank);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mOriginalInfo)) {
            originalInfo = new OriginalInfo(this.goldInfo.mOriginalInfo);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mParkEntrance)) {
            parkEntranceInfo = new ParkEntranceInfo(this.goldInfo.mParkEntrance);
        }

        if (!TextUtils.isEmpty(this.goldInfo.mParkFees)) {
            parkChargeInfo = new ParkChargeInfo(this.goldInfo.mParkFees);
        }
        if (!TextUtils.isEmpty(this.goldInfo.mDriveGuideLine)) {
            roadMakeUpInfo = new RoadMakeUpInfo(this.goldInfo.mDriveGuideLine);
            roadMakeUpInfo.setPrice(money);
        }
        if (!TextUtils.isEmpty(this.goldInfo.mVerifyPOI)) {
            verifyPoiInfo = new RoadMakeUpInfo(this.goldInfo.mVerifyPOI);
            verifyPoiInfo.setPrice(money);
        }
        if (!TextUtils.isEmpty(this.goldInfo.mRoadDriveCapacity)) {
            roadDriveCapacityInfo = new RoadDriveCapacityInfo(this.goldInfo.mRoadDriveCapacity);
            roadDriveCapacityInfo.setPrice(money);
        }
        if (!TextUtils.isEmpty(this.goldInfo.mScenicGate)) {
            scenicGateInfo = new ScenicGateInfo(this.goldInfo.mScenicGate);
        }

        // The name from originalInfo replaces poiName only when original info exists.
        if (originalInfo != null) {
            poiName = originalInfo.getName();
        }

        photoContainer = (FrameLayout) findViewById(R.id.title_layout);
        ((ViewStub) findViewById(R.id.layout_add))
                .inflate();
        LinearLayout container = (LinearLayout) findViewById(R.id.linearlayout_view);

        // Only type 22 builds rightLayout. Every other type leaves it null and uses layoutUtils
        // instead, so setupPoiSpecialView must stay limited to type 22.
        if (this.goldInfo.mSpecialType == 22) {
            rightLayout = new VerifyPOILinearLayout(context);
            container.addView((VerifyPOILinearLayout) rightLayout);
        } else {
            layoutUtils = new CustomLoadLayoutUtils(context, container);
        }

        // 21 binds the door layout, 20 the drive guide, and 22 the POI view. Any other value gets
        // the full set of generic layouts, each of which depends on its own info object.
        int specialType = this.goldInfo.mSpecialType;
        if (specialType == 21) {
            bindDoorLayout();
        } else if (specialType == 20) {
            bindDriveGuideLayout();
        } else if (specialType == 22) {
            setupPoiSpecialView();
        } else {
            addDoorLayout();
            bindPhoneLayout();
            addAddressLayout();
            bindNavLayout();
            addBranchBankLayout();
            addBankTimeLayout();
            setupWaterFloors();
            bindOilLayout();
            bindParkEntranceLayout();
            bindParkChargeLayout();
        }

        // Runs after the layouts above exist, so camera results can be placed into them.
        returnFromCamera();

        int driveSpecial = this.goldInfo.mSpecialType;
        // The guide overlay appears only on the first launch of types 20, 21 or 22. The shared
        // "flag" preference is written true at that point, so every later launch hides it,
        // whichever type it is.
        if (driveSpecial == 20
                || driveSpecial == 21
                || driveSpecial == 22) {
            driveLayout = (RelativeLayout) findViewById(R.id.verify_right_drive_layout);
            CPSharedPreferences sp = new CPSharedPreferences(context);
            boolean flag = sp.getBooleanValue("flag", false);
            if (!flag) {
                driveGuideShown = true;
                sp.putBooleanValue("flag", true);
                driveLayout.setVisibility(View.VISIBLE);
            } else {
                driveLayout.setVisibility(View.GONE);
            }
            driveLayout.setOnClickListener(v -> onDriveLayoutClick(v));
        }
        contentLayout = (RelativeLayout) findViewById(R.id.verify_right_preview_layout);
        submitButton = (Button) contentLayout.findViewById(R.id.photograph_del_btn);
        cancelButton = (Button) contentLayout.findViewById(R.id.photograph_retake_btn);
        photoView = (PhotoView) contentLayout.findViewById(R.id.preview_image);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                triggerRefresh(CPVerifyRightPoiActivity.this);
            }
        });
        previewImage = (ImageView) contentLayout.findViewById(R.id.preview_close);
        floorPickLayout = (RelativeLayout) findViewById(R.id.floor_number_pick_layout);
        confirmButton = (Button) findViewById(R.id.number_pick_left_btn);
        bottomButton = (Button) findViewById(R.id.number_pick_right_btn);
        floorWheel = (WheelView) findViewById(R.id.number_pick_wheel);
        LinearLayout submitLayout = (LinearLayout) findViewById(R.id.verify_right_submit_view);
        bottomBar = (LinearLayout) submitLayout.findViewById(R.id.save_btn);
        bottomPanel = (LinearLayout) submitLayout.findViewById(R.id.submit_btn);
        // Must run after roadMakeUpInfo and verifyPoiInfo are parsed, since it reads their
        // material URLs.
        setupSketchMap();
        setupDiscussInput();
    }

    /**
     * Writes isEditable and returns the stored value.
     */
    public static boolean setSubmitting(CPVerifyRightPoiActivity activity, boolean data) {
        activity.isEditable = data;
        return activity.isEditable;
    }

    public static String getCompressValue(CPVerifyRightPoiActivity activity) {
        return activity.compressValue;
    }

    private void setupDiscussInput() {
        LinearLayout addressLayout = (LinearLayout) findViewById(R.id.verify_right_discuss_view);
        addressEditText = (EditText) findViewById(R.id.verify_right_discuss_editText);
        // The Done action is routed to editorActionListener, which must already be assigned before
        // this runs.
        addressEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressEditText.setOnEditorActionListener(this.editorActionListener);
        addressLayout.setVisibility(View.VISIBLE);
        // The alternate hint applies only to type 22. Other types keep the layout's hint.
        if (goldInfo.mSpecialType == 22) {
            addressEditText.setHint(R.string.discuss_poi_desc_verify_poi_hint);
        }
        addressEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Input is capped at 120 characters. The setText call fires this callback again
                // with length 120, which fails the check, so it does not loop. The cursor is moved
                // to the end and a toast is shown on every truncation.
                if (s.length() > 120) {
                    getInputEdit(CPVerifyRightPoiActivity.this).setText(s.subSequence(0,
                            120));
                    getInputEdit(CPVerifyRightPoiActivity.this).setSelection(120);
                    CPToastManager.toast("已达到最大字数限制");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        addressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 键盘的自动弹出和下线
                if (hasFocus) {
                    OtherUtil.openSoftByView(getInputEdit(CPVerifyRightPoiActivity.this), getContext(CPVerifyRightPoiActivity.this));
                } else {
                    OtherUtil.closeSoft(
                            getInputEdit(CPVerifyRightPoiActivity.this), getContext(CPVerifyRightPoiActivity.this));
                }

            }
        });
    }

    public static void refreshPoiState(CPVerifyRightPoiActivity activity) {
        activity.showHintLayout();
    }

    public static CPCommonDialog getCancelDialog(CPVerifyRightPoiActivity activity) {
        return activity.cancelDialog;
    }

    private void setupSketchMap() {
        sketchMapView = (GTImageWithTagUnitView) findViewById(R.id.job_location_sketch_map);
        // The road make-up images take priority. If that info is missing or setImageList returns
        // false, the verify-POI images are tried. With neither, the sketch map is hidden.
        if (roadMakeUpInfo != null && sketchMapView.setImageList(this.roadMakeUpInfo.mMaterialUrls)) {
            sketchMapView.setVisibility(View.VISIBLE);
        } else if (verifyPoiInfo != null && sketchMapView.setImageList(this.verifyPoiInfo.mMaterialUrls)) {
            sketchMapView.setVisibility(View.VISIBLE);
        } else {
            sketchMapView.setVisibility(View.GONE);
        }
        sketchMapView.setImageClick((pos, phoneNum) -> onImageClick(pos, phoneNum));

        // The content text is set only for type 22. Other types keep whatever the view holds by
        // default.
        if (goldInfo.mSpecialType == 22) {
            // 数据来源为 3 时使用单独的说明文案
            if (goldInfo.mDataSource == 3) {
                sketchMapView.setContent(Html.fromHtml(getResources().getString(R.string.image_with_tag_content_verify_poi_specify_data_source_3)));
            } else {
                sketchMapView.setContent(Html.fromHtml(getResources().getString(R.string.image_with_tag_content_verify_poi_specify)));
            }
        }
    }

    public static VerifyFloorsLayout getFloorsLayout(CPVerifyRightPoiActivity activity) {
        return activity.secondFloorsLayout;
    }

    public static String setCompressValue(CPVerifyRightPoiActivity activity, String data) {
        activity.compressValue = data;
        return activity.compressValue;
    }

    // 加载所有的楼层图片
    private void loadFloorBitmaps() {
        if (wateryInfo == null) {
            return;
        }
        String[] array = wateryInfo.getAllFloor2Array();
        allFloors = array;
        checkedNames = new HashSet<String>();

        Map<Integer, List<String>> map = photoManager.getFloorMap();
        if (map != null && map.size() > 0) {
            Set<Integer> floorSet = map.keySet();
            for (Integer floorItem : floorSet) {
                List<String> floorList = map.get(floorItem);
                if (floorList != null && floorList.size() > 0) {
                    // Failed paths are collected first and removed afterwards. Removing inside the
                    // index loop would shift the list and skip the next path.
                    List<String> removeList = new ArrayList<String>();
                    List<Bitmap> bitmapList = new ArrayList<Bitmap>();
                    for (int i = 0; i < floorList.size(); ++i) {
                        Bitmap bitmap = bitmapManager.getBitmap(floorList.get(i));
                        if (bitmap == null) {
                            removeList.add(floorList.get(i));
                        } else {
                            bitmapList.add(bitmap);
                        }
                    }

                    // remove(Object) drops the first equal entry per call. A path listed twice
                    // with no bitmap appears twice in removeList, so both copies go.
                    for (int i = 0; i < removeList.size(); ++i) {
                        floorList.remove(removeList.get(i));
                    }

                    // A floor is added to the layout only if at least one of its bitmaps loaded. A
                    // floor whose files are all unreadable ends up with an empty list and no view.
                    if (bitmapList.size() > 0) {
                        addFloor(floorItem);
                        secondFloorsLayout.setAllBitmaps(floorItem, bitmapList);
                    }
                }
            }
            // Runs only after every floor has been added, and only when the map had entries.
            secondFloorsLayout.removeEmptyFirstFloor();
        }
    }

    public static void showToast4(CPVerifyRightPoiActivity activity, String data) {
        activity.showCustomToast(data);
    }

    /**
     * Writes accuracy and returns the stored value.
     */
    public static float setPhotoScale(CPVerifyRightPoiActivity activity, float data) {
        activity.accuracy = data;
        return activity.accuracy;
    }

    /**
     * Returns true only when none of the checked types already has a photo. A type whose info
     * object is null is never checked, so with no info objects at all the result is true.
     */
    private boolean allPhotosTaken() {
        // One flag per slot, all starting true. A slot flips to false only when its info object
        // exists and its photo list is non-empty.
        boolean[] arr = new boolean[11];
        for (int i = 0; i < arr.length; ++i) {
            arr[i] = true;
        }

        if (roadMakeUpInfo != null) {
            List<String> picList = photoManager.getPathList(12);
            if (picList != null && picList.size() > 0) {
                arr[0] = false;
            }
        }

        if (verifyPoiInfo != null) {
            List<String> picList = photoManager.getPathList(14);
            if (picList != null && picList.size() > 0) {
                arr[10] = false;
            }
        }

        if (roadDriveCapacityInfo != null) {
            List<String> picList = photoManager.getPathList(13);
            if (picList != null && picList.size() > 0) {
                arr[1] = false;
            }
        }


        if (doorInfo != null) {
            List<String> picList = photoManager.getPathList(1);
            if (picList != null && picList.size() > 0) {
                arr[2] = false;
            }
        }

        if (addrInfo != null) {
            List<String> picList = photoManager.getPathList(3);
            if (picList != null && picList.size() > 0) {
                arr[3] = false;
            }
        }


        if (phoneInfo != null) {
            List<String> picList = photoManager.getPathList(2);
            if (picList != null && picList.size() > 0) {
                arr[4] = false;
            }
        }


        // Navigation writes slot 3, the same slot as address, so either one having photos clears
        // it.
        if (navInfo != null) {
            List<String> picList = photoManager.getPathList(4);
            if (picList != null && picList.size() > 0) {
                arr[3] = false;
            }
        }


        if (bankTimeInfo != null) {
            List<String> picList = photoManager.getPathList(7);
            if (picList != null && picList.size() > 0) {
                arr[5] = false;
            }
        }


        if (branchBankInfo != null) {
            List<String> picList = photoManager.getPathList(6);
            if (picList != null && picList.size() > 0) {
                arr[6] = false;
            }
        }

        // Water floor and oil share the floor map. Any key in the map counts, even when the list
        // under it is empty.
        if (wateryInfo != null || oilInfo != null) {
            Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
            if (floorMap != null && floorMap.size() > 0) {
                arr[7] = false;
            }
        }

        if (parkEntranceInfo != null || parkEntranceInfo != null) {
            List<String> picList = photoManager.getPathList(9);
            if (picList != null && picList.size() > 0) {
                arr[8] = false;
            }
        }

        if (parkChargeInfo != null || parkChargeInfo != null) {
            List<String> picList = photoManager.getPathList(10);
            if (picList != null && picList.size() > 0) {
                arr[9] = false;
            }
        }

        // 任一类型已有照片时返回 false
        boolean completed = true;
        for (int i = 0; i < arr.length; ++i) {
            if (!arr[i]) {
                completed = false;
                break;
            }
        }
        return completed;
    }

    /**
     * Returns currClickIndex.
     */
    public static int getFloorNumber(CPVerifyRightPoiActivity activity) {
        return activity.currClickIndex;
    }

    public static double setDistance(CPVerifyRightPoiActivity activity, double distance) {
        activity.distance = distance;
        return activity.distance;
    }

}
