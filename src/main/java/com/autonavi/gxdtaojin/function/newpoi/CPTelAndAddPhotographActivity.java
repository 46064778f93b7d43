package com.autonavi.gxdtaojin.function.newpoi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.FloorWateryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.FlagUtil;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍摄电话或地址Activity
 */
public class CPTelAndAddPhotographActivity extends CPBaseActivity
        implements LocationSourceObserver.ILocationSourceObserver, LocationSource
{
    /**
     * Intent extra keys shared with the caller and with CameraActivity. onCreate reads the search
     * key, category, title text, door info, price JSON, type list, directions and location mode;
     * MSG_COMPRESS_VALUE is written into the camera Intent, and MSG_XDirection is also read back
     * from each camera result.
     */
    public static final String MSG_POI_SEARCHKEY = "searchKey";

    public static final String MSG_ISNEED_LOCATION = "isNeedLocation";

    public static final String MSG_ISNEEDTRACE_POINT = "isNeedTracePoint";

    public static final String MSG_MODIFY_TEXT = "modified_text";

    public static final String MSG_ADDRNUM = "addressCurrent";

    public static final String MSG_COMPRESS_VALUE = "compress_value";

    public static final String MSG_PHONENUM = "phoneCurrent";

    public static final String MSG_SHOOTEDADDR = "streetAddr";

    public static final String MSG_SHOOTEDPHONE = "streetPhone";

    public static final String MSG_SHOOTED_DOOR = "shooted_door";

    public static final String MSG_DOOR_PATH1 = "door_path1";

    public static final String MSG_DOOR_PATH2 = "door_path2";

    public static final String MSG_PATH_LIST = "doorPathList";

    public static final String MSG_POI_NAME = "streetpoiname";

    public static final String MSG_POI_CATOGRYCODE = "streetpoicatdgrycode";

    public static final String MSG_POI_CATOGRY = "streetpoicatdgry";

    public static final String MSG_SHOOTED_TYPE = "mShootedTypeFlag";

    public static final String MSG_DOOR_INFO = "doorInfo";

    public static final String MSG_SEARCH_TEXT_RESULT_PHONE_PRICE = "search_text_result_phone_price";

    public static final String MSG_SEARCH_TEXT_RESULT_ADDR_PRICE = "search_text_result_addr_price";

    public static final String MSG_SEARCH_RESULT_PHONE_PRICE = "search_result_phone_price";

    public static final String MSG_SEARCH_RESULT_ADDR_PRICE = "search_result_addr_price";

    public static final String MSG_SEARCH_RESULT_DOOR_PRICE = "search_result_door_price";

    /**
     * Key of a JSON object string holding per-section prices as strings. onCreate parses each of
     * them with Double.parseDouble, so every key it reads must carry a number.
     */
    public static final String MSG_SEARCH_RESULT_LIST_PRICE = "search_result_list_price";

    public static final String MSG_XDirection = "xDirection";

    public static final String MSG_YDirection = "yDirection";

    public static final String MSG_ZDirection = "zDirection";

    public static final String MSG_LOCATION_MODE = "locationMode";

    /**
     * Key of the section type list. Each section is enabled by a substring test on this string.
     * When the extra is missing, onCreate substitutes "[door,addr,phone,]", which enables only the
     * phone and address sections.
     */
    public static final String MSG_ADDJSONARRAY_NUM = "JoAddJsonArray";

    /**
     * Extra name under which startCamera passes the maximum shooting distance to CameraActivity,
     * parsed to int from the section's distance string.
     */
    public static final String GET_SHOOTED_DISTANCE = "shootedDistance";

    /**
     * Milliseconds that showToastDelayed waits on mHandler before showing its text.
     */
    public static final int DELAY_TOAST = 300;

    public static final int LOCATION_TIME_OUT = 20 * 1000;

    /**
     * Request code for CameraActivity; onActivityResult handles a result only when it carries this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_CAMERA = 1;

    /** 最大距离（电话，地址） */
    private String phoneDistance;
    /**
     * Section limits are kept as the strings delivered by ConfigInfo. loadConfigValues replaces a
     * null or empty shoot count with "3", a distance with "300" and a compression value with "0",
     * while the accuracy limit is kept as delivered. The same pattern repeats for every section
     * below.
     */
    private String phoneShootNum;
    private String phoneCompressValue;
    // 定位最小精度
    private String phoneAccuracyLimit;

    private String addrDistance;
    private String addrShootNum;
    private String addrCompressValue;
    // 定位最小精度
    private String addrAccuracyLimit;

    private String navDistance;
    private String navShootNum;
    private String navCompressValue;
    // 定位最小精度
    private String navAccuracyLimit;

    private String branchBankDistance;
    private String branchBankShootNum;
    private String branchBankCompressValue;
    // 定位最小精度
    private String branchBankAccuracyLimit;

    private String oilDistance;
    private String oilShootNum;
    private String oilCompressValue;
    /**
     * Raw oil grade list read in loadConfigValues. getAllOilNum turns it into an array by dropping
     * its first and last characters, removing double quotes and splitting on commas.
     */
    private String oilNumConfig;
    // 定位最小精度
    private String oilAccuracyLimit;

    private String parkEntranceDistance;
    private String parkEntranceShootNum;
    private String parkEntranceCompressValue;
    // 定位最小精度
    private String parkEntranceAccuracyLimit;

    private String parkFeesDistance;
    private String parkFeesShootNum;
    private String parkFeesCompressValue;
    // 定位最小精度
    private String parkFeesAccuracyLimit;

    private String openTimeDistance;
    private String openTimeShootNum;
    private String openTimeCompressValue;
    // 定位最小精度
    private String openTimeAccuracyLimit;

    /**
     * Limits of the section whose slot was tapped last, copied in by imageClickListener or
     * previewOilPhoto. triggerPhotoClick passes photoDistance to startCamera and the retake button
     * reuses all three, so they must be assigned before either runs.
     */
    private String photoDistance;
    private String photoAccuracyLimit;
    private String photoCompressValue;
    /**
     * Zoom of the latest parking entrance camera result. onActivityResult copies photoZoom here
     * for section code 9, and applyPhotoToLayout records this field instead of photoZoom for that
     * section.
     */
    private String parkEntranceZoom;

    // 拍摄配置
    private ConfigInfo configInfo;
    private Activity activity;

    public int mExpireTime;

    /**
     * poi 坐标
     */
    private double poiLat;
    private double poiLng;

    /**
     * POI location accuracy from the Intent, later copied to goldInfo.mAccuracy; a value of 0
     * makes both save and submit stop with a toast.
     */
    private float accuracy;

    /**
     * Shooting direction from MSG_XDirection, written to goldInfo.mShootOrient as a decimal
     * string. yDirection and zDirection are read from the Intent as well and saved with the
     * instance state.
     */
    private int shootOrientation;
    private int yDirection;
    private int zDirection;
    private int locationMode;
    private String searchKey;
    private String doorPath1;
    private String doorPath2;
    private String poiCategory;
    public String pendingText;
    public String pendingNote;
    private DoorInfo doorInfo;
    private double phonePrice;
    private double addrPrice;
    /**
     * Section type list. Every section decision in initView, fillGoldInfo and onDestroy is a
     * String.contains test on it, so a token matches anywhere in the string; for example "addr"
     * matches inside "[door,addr,phone,]".
     */
    private String addressTypes;
    /**
     * Facade photo paths handed in by the caller. checkDoorPhotos checks each one on disk before a
     * save or a submit, so the list must be non-null when either runs.
     */
    private List<String> doorPathList;
    private double addrTextPrice;
    private double phoneTextPrice;
    /**
     * Sum of the prices of the enabled sections, accumulated in initView and shown in the header
     * text.
     */
    private double totalPrice = 0.0;
    private double branchBankPrice;
    private double oilPrice;
    private double navPrice;
    private double reservedPrice;
    private double parkEntrancePrice;
    private double parkFeesPrice;

    private double openTimePrice;

    /**
     * Location, accuracy, direction and zoom returned with the most recent camera result.
     * applyPhotoToLayout stores them in zoomManager under the new photo path, so each photo keeps
     * its own values after later shots overwrite these fields.
     */
    private double photoLat;
    private double photoLng;
    private float photoAccuracy;
    private int photoOrientation;
    private String photoZoom;

    /**
     * Location and direction of the latest parking entrance shot. They are kept apart from the
     * shared photo fields because buildParkEntranceInfo writes them as the entrance's own
     * coordinates.
     */
    private double parkEntranceLat;
    private double parkEntranceLng;
    private float parkEntranceAccuracy;
    private int parkEntranceOrientation;

    /**
     * Back confirmation dialog, built on first use in showBackDialog and reused afterwards.
     */
    private CPCommonDialog backDialogDefault = null;

    private CPCommonDialog oilSelectedDialog = null;

    /**
     * Random id generated when the activity object is created. fillGoldInfo uses it as the POI id
     * whenever PictureWifiManager reports no current UUID, so repeated saves from one screen keep
     * the same id.
     */
    private String poiIdDefault = UUIDUtil.getUUID();

    /**
     * Oil grade names from ConfigInfo, loaded in addOilLayout. Throughout the oil code a wheel
     * position, a floor number and an index into this array are the same number.
     */
    private String[] oilConfigNames = null;

    /**
     * Names of grades that already have a floor. refreshOilNumItems marks them in the wheel, the
     * picker's right button keeps them unique, and buildOilInfo iterates them to collect oil
     * photos; as a HashSet it fixes no iteration order.
     */
    private HashSet<String> selectedOilNames = null;

    /**
     * Wheel labels. This initializer runs during construction, before loadConfigValues sets
     * oilNumConfig, so getAllOilNum returns null here. refreshOilNumItems rebuilds the array from
     * oilConfigNames each time the picker opens.
     */
    private String[] oilNumItems = getAllOilNum();

    public WateryInfo wateryInfo = null;

    /**
     * Section code of the slot being edited, carried from the tap through startCamera to
     * onActivityResult: 2 phone, 3 address, 4 navigation, 6 bank branch, 7 opening time, 8 oil, 9
     * parking entrance, 10 parking fees. currClickIndex is the slot position inside that section.
     */
    private int currClickType;
    private int currClickIndex;
    private String photoPath;
    /**
     * Tag chosen in triggerPhotoClick or previewOilPhoto, such as "strPhoneType". The delete
     * button dispatches on it, and startCamera adds a marker extra only for the phone and address
     * tags.
     */
    private String photoType;
    private BitmapManager bitmapManager;
    private PhotoManager photoManager;
    private ZoomManager zoomManager;
    // 用来标识是否拍照成功
    private String phonePhotoTaken = "0";
    /**
     * Each taken flag becomes "1" once a camera result arrives for its section or a restore finds
     * photos for it, and isNeedShowBackDialog tests them. Only the phone, address and bank branch
     * flags go back to "0", and only when a delete removes the last photo of that section.
     */
    private String addrPhotoTaken = "0";
    private String navPhotoTaken = "0";
    private String oilPhotoTaken = "0";
    private String branchBankPhotoTaken = "0";
    private String openTimePhotoTaken = "0";
    private String parkEntrancePhotoTaken = "0";
    private String parkFeesPhotoTaken = "0";

    /**
     * Floor number of the tapped oil slot. photoManager and oilFloorsLayout index oil photos by
     * this floor number together with currClickIndex.
     */
    private int currOilIndex;

    /**
     * Submit request task, created anew on every tap of the submit button before any dialog opens.
     * submitPoiRequest and its cancel listener can therefore use it whichever path leads there.
     */
    private ModelManagerBase.ReqInfoTaskBase submitTask;

    private Context context;

    /**
     * Container for the section views; each add*Layout method inserts at the position given by
     * initView.
     */
    private LinearLayout dynamicLayout;
    private VerifyPoiLayout phoneLayout;
    private VerifyPoiLayout branchBankLayout;
    private VerifyPoiLayout addrLayout;
    private VerifyFloorsLayout oilFloorsLayout;
    private VerifyPoiLayout navLayout;
    private VerifyPoiLayout openTimeLayout;
    private VerifyPoiLayout parkEntranceLayout;
    private VerifyPoiLayout parkFeesLayout;

    private EditText commentEditText;
    private RelativeLayout floorPickerLayout;
    private Button numberPickRightButton;

    /**
     * Screen density captured when the activity object is built. The section methods multiply it
     * by 10 for their margins; for example, a density of 3.0 gives 30 pixels.
     */
    public float density = SystemUtil.getDensity(CPApplication.mContext);

    private Button numberPickLeftButton;

    private RelativeLayout previewLayout;

    private LinearLayout submitLayout;

    private LinearLayout saveLayout;

    /**
     * True when the picker was opened from a floor's own chooser to change its grade, and false
     * when it was opened to add a floor; the picker's right button branches on it.
     */
    private boolean chooseFloorMode;

    private WheelView numberPickWheel;
    private FrameLayout titleLayout;
    private PhotoView previewImage;
    private Button deleteButton;
    private Button retakeButton;

    /**
     * 最佳定位结果
     */
    private PersonLocation bestLocation = null;

    /**
     * 标题文字
     */
    private String modifiedText;

    /**
     * Handles the button chosen in CheckIsWifiDialog by comparing nBtnStyle as an exact string.
     * Each known choice logs the same event id with value 1, 2 or 3, and an unknown style does
     * nothing.
     */
    public CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener = new CheckIsWifiDialog.CheckIsWifiResultListener() {

        @Override
        public void onClickListener(String nBtnStyle) {
            if (nBtnStyle.equals("TopBtn")) { // 仍然上传
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_DATANOT", "1");
                submitPoiRequest();
            } else if (nBtnStyle.equals("CenterBtn")) { // 保存
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_DATANOT", "2");
                requestSavePoi();
            } else if (nBtnStyle.equals("BottomBtn")) { // 取消
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_DATANOT", "3");
            }
        }
    };

    /**
     * Routes a tap on any section's image list. The section is recognized by reference equality
     * with that layout's imageListView. The matching branch copies the section's limits into
     * photoDistance and photoAccuracyLimit, then calls triggerPhotoClick with the section code,
     * which becomes currClickType.
     */
    private ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {

        @Override
        public void onImageClick(int index, boolean hasImage, ImageListView imageListView) {
            // Focus is cleared and the keyboard hidden before a preview or the camera can appear.
            // The index is stored first because triggerPhotoClick looks up the path by
            // currClickIndex.
            clearInputFocus();
            currClickIndex = index;

            if (imageListView == phoneLayout.imageListView) { // 电话
                photoDistance = phoneDistance;
                photoAccuracyLimit = phoneAccuracyLimit;
                triggerPhotoClick(2, phoneCompressValue, phoneDistance, phoneAccuracyLimit);
                // Only the first two phone slots log an analytics value; other slots log nothing.
                if (index == 0) {
                    MobclickAgent.onEvent(context, "TJ20_MINING_XZ_TEL_PHOTO", "1");
                } else if (index == 1) {
                    MobclickAgent.onEvent(context, "TJ20_MINING_XZ_TEL_PHOTO", "2");
                }
            }

            if (imageListView == addrLayout.imageListView) { // 门址
                photoDistance = addrDistance;
                photoAccuracyLimit = addrAccuracyLimit;
                triggerPhotoClick(3, addrCompressValue, addrDistance, addrAccuracyLimit);
                if (index == 0) {
                    MobclickAgent.onEvent(context, "TJ20_MINING_XZ_ADDR_PHOTO", "1");
                } else if (index == 1) {
                    MobclickAgent.onEvent(context, "TJ20_MINING_XZ_ADDR_PHOTO", "2");
                }
            }

            // The remaining sections exist only when their type token is listed, so their layouts
            // are null-checked before the comparison.
            if (branchBankLayout != null && imageListView == branchBankLayout.imageListView) { // 银行
                photoDistance = branchBankDistance;
                photoAccuracyLimit = branchBankAccuracyLimit;
                triggerPhotoClick(6, branchBankCompressValue, branchBankDistance, branchBankAccuracyLimit);
            }

            if (openTimeLayout != null && imageListView == openTimeLayout.imageListView) { // 营业时间
                photoDistance = openTimeDistance;
                photoAccuracyLimit = openTimeAccuracyLimit;
                triggerPhotoClick(7, openTimeCompressValue, openTimeDistance, openTimeAccuracyLimit);
            }

            if (navLayout != null && imageListView == navLayout.imageListView) { // 导航
                photoDistance = navDistance;
                photoAccuracyLimit = navAccuracyLimit;
                triggerPhotoClick(4, navCompressValue, navDistance, navAccuracyLimit);
            }

            if (parkEntranceLayout != null && imageListView == parkEntranceLayout.imageListView) { // 停车场入口
                photoDistance = parkEntranceDistance;
                photoAccuracyLimit = parkEntranceAccuracyLimit;
                triggerPhotoClick(9, parkEntranceCompressValue, parkEntranceDistance, parkEntranceAccuracyLimit);
            }

            if (parkFeesLayout != null && imageListView == parkFeesLayout.imageListView) { // 停车收费
                photoDistance = parkFeesDistance;
                photoAccuracyLimit = parkFeesAccuracyLimit;
                triggerPhotoClick(10, parkFeesCompressValue, parkFeesDistance, parkFeesAccuracyLimit);
            }

        }
    };

    /**
     * Record filled by fillGoldInfo and shared by save and submit; after a successful save,
     * updateSuccessData also stores it in the local database.
     */
    private GoldInfo2 goldInfo = new GoldInfo2();

    /**
     * Builds the screen from the launching Intent. loadConfigValues must run before initView
     * because the section builders parse the shoot counts it sets. initView must run before
     * viewClick because viewClick attaches listeners to views found there. The location observer
     * registered here is removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telandadd_activity);

        activity = this;

        bitmapManager = BitmapManager.getInstance();
        photoManager = PhotoManager.newInstance();
        zoomManager = ZoomManager.newInstance();
        context = this;
        configInfo = new ConfigInfo();

        // Door info and the POI position arrive as extras. The coordinates default to 0; a zero
        // latitude later disables the checks in checkLocationDistance, and a zero coordinate
        // blocks save and submit.
        doorInfo = (DoorInfo) getIntent().getSerializableExtra(MSG_DOOR_INFO);
        poiLat = getIntent().getDoubleExtra("my_poilocation_lat", 0);
        poiLng = getIntent().getDoubleExtra("my_poilocation_lng", 0);
        accuracy = getIntent().getFloatExtra("my_poilocation_acr", 0);
        searchKey = getIntent().getStringExtra(MSG_POI_SEARCHKEY);
        poiCategory = getIntent().getStringExtra(MSG_POI_CATOGRY);
        modifiedText = getIntent().getStringExtra(MSG_MODIFY_TEXT);
        String searchResultListPrice = getIntent().getStringExtra(MSG_SEARCH_RESULT_LIST_PRICE);

        // optString returns an empty string for a missing key, and Double.parseDouble throws
        // NumberFormatException on it, which this catch does not handle. So every key read here
        // must hold a number. For example, "phone_price":"1.5" gives phonePrice 1.5.
        try {
            if (searchResultListPrice != null) {
                JSONObject jsonObject = new JSONObject(searchResultListPrice);

                phonePrice = Double.parseDouble(jsonObject.optString("phone_price"));
                addrPrice = Double.parseDouble(jsonObject.optString("addr_price"));
                addrTextPrice = Double.parseDouble(jsonObject.optString("addr_text_price"));
                phoneTextPrice = Double.parseDouble(jsonObject.optString("phone_text_price"));
                branchBankPrice = Double.parseDouble(jsonObject.optString("bank_branch_name_price"));
                openTimePrice = Double.parseDouble(jsonObject.optString("bank_open_time_price"));
                parkEntrancePrice = Double.parseDouble(jsonObject.optString("park_entrance_price"));
                parkFeesPrice = Double.parseDouble(jsonObject.optString("park_fees_price"));
                oilPrice = Double.parseDouble(jsonObject.optString("oil_price"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without this extra only the phone and address sections are built.
        addressTypes = getIntent().getStringExtra(MSG_ADDJSONARRAY_NUM);
        if (addressTypes == null) {
            addressTypes = "[door,addr,phone,]";
        }
        shootOrientation = getIntent().getIntExtra(MSG_XDirection, 0);
        yDirection = getIntent().getIntExtra(MSG_YDirection, 0);
        zDirection = getIntent().getIntExtra(MSG_ZDirection, 0);
        locationMode = getIntent().getIntExtra(MSG_LOCATION_MODE, 0);
        // Unchecked cast of the serialized facade path list; it stays null when the extra is
        // absent.
        doorPathList = (List<String>) getIntent().getSerializableExtra(MSG_PATH_LIST);

        loadConfigValues();

        LocationSourceObserver.getInstance().registorObserver(this);
        initView();
        initTitleLayout();
        viewClick();
    }

    private void startFlyHandler() {
    }

    /**
     * Adds sections in a fixed order: phone, address, bank branch, opening time, navigation, oil,
     * parking entrance, parking fees. Each is inserted at top, which then grows by one, so the
     * sections keep that order ahead of any children the container already holds. Worked total:
     * phone 1.0 + phone text 0.5 + address 1.0 + address text 0.5 gives 3.0. For oil, oilPrice is
     * multiplied by the number of configured grades, so 0.2 with four grades adds 0.8.
     */
    private void initView() {
        dynamicLayout = (LinearLayout) findViewById(R.id.layoutDynamic);

        int top = 0;

        if (addressTypes.contains("phone")) {
            addPhoneLayout(top);
            totalPrice = DoubleArith.add(totalPrice, DoubleArith.add(phonePrice, phoneTextPrice));
            top++;
        }
        if (addressTypes.contains("addr")) {
            addAddrLayout(top);
            totalPrice = DoubleArith.add(totalPrice, DoubleArith.add(addrPrice, addrTextPrice));
            top++;
        }

        if (addressTypes.contains("branch_name")) {
            addBranchBankLayout(top);
            totalPrice = DoubleArith.add(totalPrice, branchBankPrice);
            top++;
        }

        if (addressTypes.contains("open_time")) {
            addOpenTimeLayout(top);
            totalPrice = DoubleArith.add(totalPrice, openTimePrice);
            top++;
        }

        if (addressTypes.contains("nav")) {
            addNavLayout(top);
            totalPrice = DoubleArith.add(totalPrice, navPrice);
            top++;
        }

        if (addressTypes.contains("oil")) {
            addOilLayout(top);
            totalPrice = DoubleArith.add(totalPrice, oilPrice * configInfo.mOilConfig.mOilNumList.length);
            top++;
        }

        if (addressTypes.contains("park_entrance")) {
            addParkEntranceLayout(top);
            totalPrice = DoubleArith.add(totalPrice, parkEntrancePrice);
            top++;
        }

        if (addressTypes.contains("park_fees")) {
            addParkFeesLayout(top);
            totalPrice = DoubleArith.add(totalPrice, parkFeesPrice);
        }

        floorPickerLayout = (RelativeLayout) findViewById(R.id.floor_number_pick_layout);
        numberPickLeftButton = (Button) findViewById(R.id.number_pick_left_btn);
        numberPickRightButton = (Button) findViewById(R.id.number_pick_right_btn);
        numberPickWheel = (WheelView) findViewById(R.id.number_pick_wheel);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        ((TextView) findViewById(R.id.tv_pre_note)).setText(Html.fromHtml("<font color=#000000>完成以下任务，最多可获得</font>" +
                "<font color=#ff0000>" + String.valueOf(totalPrice) + "元</font>"));
        commentEditText = (EditText) findViewById(R.id.verify_worry_editText);
        // Caps the remark at 120 characters: longer input is cut back and the cursor is moved to
        // the end. The setText call fires this listener again with exactly 120 characters, which
        // passes the check, so it does not loop.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 120) {
                    commentEditText.setText(s.subSequence(0, 120));
                    commentEditText.setSelection(120);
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
        previewLayout = (RelativeLayout) findViewById(R.id.priview_layout);
        previewImage = (PhotoView) previewLayout.findViewById(R.id.preview_image);
        // Tapping the preview closes it and frees the preview bitmap held by BitmapManager;
        // onResume does the same on return from the camera.
        previewImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                previewLayout.setVisibility(View.GONE);
                previewImage.setImageBitmap(null);
                bitmapManager.releasePreviewBitmap();
            }
        });
        // Delete and retake sit on the preview overlay, so they act on the slot whose preview was
        // opened last.
        deleteButton = (Button) previewLayout.findViewById(R.id.photograph_del_btn);
        retakeButton = (Button) previewLayout.findViewById(R.id.photograph_retake_btn);
        submitLayout = (LinearLayout) findViewById(R.id.submit_btn);
        saveLayout = (LinearLayout) findViewById(R.id.save_btn);
    }

    private void initTitleLayout() {
        BaseTitleLayout titleLayout = new BaseTitleLayout(context, this.titleLayout);

        TextView titleTextView = titleLayout.getTitleMiddle();
        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

            @Override
            public void onLeftClickListener() {
                // The back arrow asks for confirmation only once some section has a photo;
                // otherwise it finishes at once.
                if (isNeedShowBackDialog()) {
                    showBackDialog();
                } else {
                    finish();
                }
            }
        });
        titleLayout.setTitleRightLayoutVisible(true);
        titleLayout.setTitleFunctionButtonBackground(21);
        // The function button opens the help page for phone and address shooting in
        // WebViewActivity.
        titleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 门址帮助
                WebViewActivity.show(context, Urls.ADD_PHONE_ADDRESS_HELP_URL,
                        getResources().getString(R.string.door_help));
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_HELP");

            }
        });
        // The title text comes from MSG_MODIFY_TEXT; when that extra is missing, the TextView
        // shows nothing.
        titleTextView.setText(modifiedText);
    }

    private void viewClick() {
        // Delete removes the previewed photo. photoType is assigned by triggerPhotoClick or
        // previewOilPhoto before the overlay becomes visible, so it names the right section here.
        // For phone, address and bank branch, remaining photos leave the text input unfocusable,
        // while removing the last photo hides the input row, clears its text and resets the taken
        // flag. The other sections only drop the photo and its thumbnail.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoType.equals("strPhoneType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    phoneLayout.imageListView.clearBitmap(currClickIndex);
                    if (photoManager.getPathList(currClickType).size() > 0) {
                        phoneLayout.etInput.setFocusableInTouchMode(false);
                        phoneLayout.etInput.setFocusable(false);
                    } else {
                        phoneLayout.layoutInput.setVisibility(View.GONE);
                        phoneLayout.etInput.setText("");
                        phonePhotoTaken = "0";
                    }
                } else if (photoType.equals("strAddType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    addrLayout.imageListView.clearBitmap(currClickIndex);
                    if (photoManager.getPathList(currClickType).size() > 0) {
                        addrLayout.etInput.setFocusableInTouchMode(false);
                        addrLayout.etInput.setFocusable(false);
                    } else {
                        addrPhotoTaken = "0";
                        addrLayout.layoutInput.setVisibility(View.GONE);
                        addrLayout.etInput.setText("");
                    }
                } else if (photoType.equals("strBankType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    branchBankLayout.imageListView.clearBitmap(currClickIndex);
                    if (photoManager.getPathList(currClickType).size() > 0) {
                        branchBankLayout.etInput.setFocusableInTouchMode(false);
                        branchBankLayout.etInput.setFocusable(false);
                    } else {
                        branchBankPhotoTaken = "0";
                        branchBankLayout.layoutInput.setVisibility(View.GONE);
                        branchBankLayout.etInput.setText("");
                    }
                } else if (photoType.equals("strBankTimeType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    openTimeLayout.imageListView.clearBitmap(currClickIndex);
                } else if (photoType.equals("strOilType")) {
                    // For oil, the path is fetched before deleteOil because it is needed to
                    // release the cached bitmap; a path that isOriginPhoto accepts keeps its
                    // bitmap.
                    oilFloorsLayout.clearBitmap(currOilIndex, currClickIndex);
                    String floorPath = photoManager.getFloorPath(currClickIndex, currOilIndex);
                    if (!photoManager.isOriginPhoto(floorPath)) {
                        bitmapManager.releaseBitmap(floorPath);
                    }
                    photoManager.deleteOil(currClickIndex, currOilIndex);
                } else if (photoType.equals("strNavType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    navLayout.imageListView.clearBitmap(currClickIndex);
                } else if (photoType.equals("strParkEntranceType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    parkEntranceLayout.imageListView.clearBitmap(currClickIndex);
                } else if (photoType.equals("strParkChargeType")) {
                    photoManager.delete(currClickIndex, currClickType);
                    parkFeesLayout.imageListView.clearBitmap(currClickIndex);
                }
                showToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                previewLayout.setVisibility(View.GONE);
            }
        });
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake reuses the tag and limits stored on the last tap rather than recomputing
                // them.
                startCamera(photoType, photoCompressValue, photoDistance, photoAccuracyLimit);
            }
        });
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is created before any branch so that every route to submitPoiRequest
                // finds it. When the submit_switch preference is "close", every branch sends at
                // once. Otherwise, a getCheckNetWork result other than 1 with the Wi-Fi reminder
                // on opens CheckIsWifiDialog, and every other case asks through showSubmitConfirm.
                // Example: result 0, reminder on and an empty preference lead to the Wi-Fi dialog.
                submitTask = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, 1, 20, -1L, mHandler,
                        getActivityId());
                String submitSwitch = context.getSharedPreferences("submit_switch_remind", 0)
                        .getString("submit_switch", "");
                if (1 != OtherUtil.getCheckNetWork(context)) {
                    if (!SettingPreferenceHelper.isWifiRemindOpen(context)) {
                        if (submitSwitch.equals("close")) {
                            submitPoiRequest();
                        } else {
                            showSubmitConfirm();
                        }
                    } else if (submitSwitch.equals("close")) {
                        submitPoiRequest();
                    } else {
                        showWifiCheckDialog();
                    }
                } else if (submitSwitch.equals("close")) {
                    submitPoiRequest();
                } else {
                    showSubmitConfirm();
                }
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_SUBMIT");
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSavePoi();
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_SAVE");
            }
        });
        numberPickLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloorPicker();
            }
        });
        numberPickRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the highlighted label. A label carrying the "  已添加" suffix belongs to a
                // grade that already has a floor, so the dialog names that grade without the
                // suffix and nothing else changes.
                String itemText = numberPickWheel.getViewAdapter()
                        .getItemText(numberPickWheel.getCurrentItem()).toString();
                // 已添加的油品号不能重复选择
                if (itemText.contains("  " + "已添加")) {
                    showOilChosenDialog(itemText.replace("  " + "已添加", ""));
                    return;
                }
                int currentItem = numberPickWheel.getCurrentItem();
                // In chooseFloorMode the floor being edited changes grade: its old name leaves
                // selectedOilNames, the layout and photoManager move it to the new index, and the
                // new name joins the set. Example: switching floor 2 to wheel item 3 removes name
                // 2 and adds name 3. Outside that mode, a new floor is added for the chosen grade.
                if (chooseFloorMode) {
                    int currClickFloorNumber = oilFloorsLayout.getCurrClickFloorNumber();
                    selectedOilNames.remove(oilConfigNames[currClickFloorNumber]);
                    oilFloorsLayout.updateFloorNumber(currClickFloorNumber, currentItem, itemText);
                    photoManager.updateOilNumber(currClickFloorNumber, currentItem);
                    selectedOilNames.add(oilConfigNames[numberPickWheel.getCurrentItem()]);
                    hideFloorPicker();
                } else {
                    addOilFloor(currentItem);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (RESULT_OK == resultCode && REQUEST_CAMERA == requestCode) {
            Uri resultUri = data.getData();
            photoPath = resultUri.toString().substring(resultUri.toString().indexOf("///") + 2);
            photoLat = data.getDoubleExtra("my_poilocation_lat", 0);
            photoLng = data.getDoubleExtra("my_poilocation_lng", 0);
            photoAccuracy = data.getFloatExtra("my_poilocation_acr", 0);
            photoOrientation = data.getIntExtra(MSG_XDirection, 0);
            photoZoom = data.getStringExtra("cameraZoom");

            // Flags are set and input rows revealed before the file check below, so a result whose
            // file is missing still counts as taken. The entrance case also copies this shot's
            // values into the entrance fields.
            switch (currClickType) {
                case 2:
                    phoneLayout.layoutInput.setVisibility(View.VISIBLE);
                    phoneLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
                    phonePhotoTaken = "1";
                    break;
                case 3:
                    addrLayout.layoutInput.setVisibility(View.VISIBLE);
                    addrLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
                    addrPhotoTaken = "1";
                    break;
                case 4:
                    navPhotoTaken = "1";
                    break;
                case 8:
                    oilPhotoTaken = "1";
                    KXLog.d("kx_dbg", "currClickType" + currClickType);
                    break;
                case 9:
                    parkEntrancePhotoTaken = "1";
                    parkEntranceLat = photoLat;
                    parkEntranceLng = photoLng;
                    parkEntranceAccuracy = photoAccuracy;
                    parkEntranceOrientation = photoOrientation;
                    parkEntranceZoom = photoZoom;
                    break;
                case 10:
                    parkFeesPhotoTaken = "1";
                    break;
                case 7:
                    openTimePhotoTaken = "1";
                    break;
                case 6:
                    branchBankLayout.layoutInput.setVisibility(View.VISIBLE);
                    branchBankLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
                    branchBankPhotoTaken = "1";
                    break;
                default:
                    break;
            }

            // Only an existing file is shown and recorded; otherwise the slot stays as it was.
            if (photoManager.fileExist(photoPath)) {
                applyPhotoToLayout(photoPath);
            }
        }
    }

    /**
     * 显示已拍摄图片到UI层
     * 
     * @param path
     */
    private void applyPhotoToLayout(final String path) {
        // Puts the photo at currClickIndex of the current section and records it. For each non-oil
        // section the bitmap is loaded first; if it is null, only a toast appears and nothing is
        // recorded. Otherwise the path goes into photoManager, and the zoom, location, accuracy,
        // direction and shoot time go into zoomManager keyed by that path, which is what the
        // build*Info methods read later. Any exception is printed and swallowed.
        try {
            switch (currClickType) {
                case 2:
                    Bitmap tempBitmap1 = bitmapManager.getBitmap(path);
                    if (tempBitmap1 != null) {
                        phoneLayout.imageListView.setBitmap(currClickIndex, tempBitmap1);
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);

                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));

                        // Shoot time is kept in whole seconds: 1700000000123 ms becomes
                        // "1700000000".
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 3:
                    Bitmap tempBitmap2 = bitmapManager.getBitmap(path);
                    if (tempBitmap2 != null) {
                        addrLayout.imageListView.setBitmap(currClickIndex, tempBitmap2);
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);

                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));

                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 4:
                    Bitmap tempBitmap3 = bitmapManager.getBitmap(path);
                    if (tempBitmap3 != null) {
                        navLayout.imageListView.setBitmap(currClickIndex, tempBitmap3);
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);
                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 8:
                    // Oil records the new path before loading the bitmap and first remembers the
                    // slot's previous path. This lets the replaced bitmap be released once the new
                    // one is shown, unless isOriginPhoto accepts that path. A null bitmap here
                    // still leaves the new path recorded.
                    String currpath = photoManager.getOilPath(currClickIndex, currOilIndex);
                    photoManager.addOrUpdateOil(photoPath, currClickIndex, currOilIndex);
                    Bitmap preBitmap = bitmapManager.getBitmap(photoPath);
                    if (preBitmap != null) {
                        oilFloorsLayout.setBitmap(currOilIndex, currClickIndex, preBitmap);
                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                        if (!photoManager.isOriginPhoto(currpath))
                            bitmapManager.releaseBitmap(currpath);
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 6:
                    Bitmap preBitmap1 = bitmapManager.getBitmap(path);
                    if (preBitmap1 != null) {
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);
                        branchBankLayout.imageListView.setBitmap(currClickIndex, preBitmap1);
                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 7:
                    Bitmap preBitmap2 = bitmapManager.getBitmap(path);
                    if (preBitmap2 != null) {
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);
                        openTimeLayout.imageListView.setBitmap(currClickIndex, preBitmap2);
                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 9:
                    Bitmap preBitmap3 = bitmapManager.getBitmap(path);
                    if (preBitmap3 != null) {
                        parkEntranceLayout.imageListView.setBitmap(currClickIndex, preBitmap3);
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);
                        // Uses parkEntranceZoom, which onActivityResult set from this same camera
                        // result.
                        zoomManager.addZoom(path, parkEntranceZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                case 10:

                    Bitmap preBitmap4 = bitmapManager.getBitmap(path);
                    if (preBitmap4 != null) {
                        parkFeesLayout.imageListView.setBitmap(currClickIndex, preBitmap4);
                        photoManager.addOrUpdate(path, currClickIndex, currClickType);
                        zoomManager.addZoom(path, photoZoom);
                        zoomManager.addLat(photoPath, String.valueOf(photoLat));
                        zoomManager.addLng(photoPath, String.valueOf(photoLng));
                        zoomManager.addAcr(photoPath, String.valueOf(photoAccuracy));
                        zoomManager.addOritation(photoPath, String.valueOf(photoOrientation));
                        zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000L));
                    } else {
                        showToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击拍摄项：已有照片则预览，否则启动相机
     */
    private void triggerPhotoClick(int clickType, String compressValue, String takeDistance, String takeAccuracy) {
        // Records the section code, then looks up the slot's stored path. Tags are assigned only
        // for codes 2, 3, 4, 6, 7, 9 and 10, the codes imageClickListener passes. If the file
        // exists, the preview overlay opens; otherwise a stale record is removed and the camera
        // starts with photoDistance, which the caller assigned just before, and with takeAccuracy.
        currClickType = clickType;
        String path = photoManager.getPath(currClickIndex, clickType);
        if (currClickType == 2) {
            photoType = "strPhoneType";
        } else if (currClickType == 3) {
            photoType = "strAddType";
        } else if (currClickType == 6) {
            photoType = "strBankType";
        } else if (currClickType == 7) {
            photoType = "strBankTimeType";
        } else if (currClickType == 4) {
            photoType = "strNavType";
        } else if (currClickType == 9) {
            photoType = "strParkEntranceType";
        } else if (currClickType == 10) {
            photoType = "strParkChargeType";
        }
        if (photoManager.fileExist(path)) {
            photoCompressValue = compressValue;
            try {
                Bitmap previewBitmap = bitmapManager.getPreviewBitmap(path);
                previewImage.setImageBitmap(previewBitmap);
                previewLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            removeMissingPhoto(currClickType, path);
            photoCompressValue = compressValue;
            startCamera(photoType, compressValue, photoDistance, takeAccuracy);
        }
    }

    /**
     * 照片文件已丢失时，清除对应的缩略图和记录
     */
    private void removeMissingPhoto(int clickType, String filePath) {
        // An empty path means the slot was never filled, so there is nothing to clear and no
        // toast. The clickType argument equals currClickType at the one call site, and the field
        // is what gets tested.
        if (!TextUtils.isEmpty(filePath)) {
            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
            if (currClickType == 2) {
                phoneLayout.imageListView.clearBitmap(currClickIndex);
            } else if (currClickType == 3) {
                addrLayout.imageListView.clearBitmap(currClickIndex);
            } else if (currClickType == 4) {
                navLayout.imageListView.clearBitmap(currClickIndex);
            } else if (currClickType == 7) {
                openTimeLayout.imageListView.clearBitmap(currClickIndex);
            } else if (currClickType == 6) {
                branchBankLayout.imageListView.clearBitmap(currClickIndex);
            } else if (currClickType == 9) {
                parkEntranceLayout.imageListView.clearBitmap(currClickIndex);
            } else if (currClickType == 10) {
                parkFeesLayout.imageListView.clearBitmap(currClickIndex);
            }
            photoManager.delete(currClickIndex, currClickType);
        }
    }

    private void showToastDelayed(final String text) {
        // networkFailed uses this to show the timeout text 300 ms after dismissing its dialog.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCustomToast(text);
            }
        }, DELAY_TOAST);
    }

    private void setupOilFloorListener() {
        // Callbacks of the oil section. A floor can be added only when every existing floor
        // already has a photo list; a floor whose getOilPathList returns null blocks it with a
        // toast. Example: with floors 0 and 2, where floor 2 has no photo yet, the toast appears.
        oilFloorsLayout.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {

            @Override
            public void onAddFloorClick() {
                chooseFloorMode = false;
                int length = oilFloorsLayout.getFloorNumbers().size();
                boolean hasOneNone = false;
                for (int i = 0; i < length; i++) {
                    List<String> floorPath = photoManager.getOilPathList(
                            oilFloorsLayout.getFloorNumbers().get(i));
                    if (floorPath == null) {
                        hasOneNone = true;
                    }
                }
                if (!hasOneNone) {
                    openFloorPicker();
                } else {
                    showCustomToast(getResources().getString(R.string.inputoilnone_tip));
                }
            }

            @Override
            public void onHelpClick() {
                WebViewActivity.show(context, Urls.OIL_HELP_URL,
                        getResources().getString(R.string.oil_station_help));
            }

            // A tap on an oil slot sets section code 8 and both indices before previewOilPhoto
            // reads them.
            @Override
            public void onImageClick(int floorNumber, int index, boolean hasImage) {
                currClickIndex = index;
                currClickType = 8;
                currOilIndex = floorNumber;
                previewOilPhoto();
            }

            @Override
            public void onChooseFloorClick(int floorNumber) {
                chooseFloorMode = true;
                openFloorPicker();
            }
        });

    }

    /**
     * Oil counterpart of triggerPhotoClick. It sets the oil tag and limits and previews an
     * existing photo. Otherwise it drops a stale record, releasing its bitmap unless isOriginPhoto
     * accepts the path, and starts the camera with the "oil" tag, which adds no phone or address
     * marker extra.
     */
    private void previewOilPhoto() {

        if (currClickType == 8) {
            photoType = "strOilType";
            photoDistance = oilDistance;
            photoAccuracyLimit = oilAccuracyLimit;
            photoCompressValue = oilCompressValue;
            String path = photoManager.getOilPath(currClickIndex, currOilIndex);
            if (photoManager.fileExist(path)) {
                Bitmap tempBitmap1 = bitmapManager.getPreviewBitmap(path);
                previewImage.setImageBitmap(tempBitmap1);
                previewLayout.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(path)) {
                    showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                    oilFloorsLayout.clearBitmap(currOilIndex, currClickIndex);
                    if (!photoManager.isOriginPhoto(path))
                        bitmapManager.releaseBitmap(path);
                    photoManager.deleteOil(currClickIndex, currOilIndex);
                }
                startCamera("oil", oilCompressValue, oilDistance, oilAccuracyLimit);
            }
        }

    }

    private void openFloorPicker() {
        // Labels are rebuilt on every opening so the already-added marks match selectedOilNames.
        refreshOilNumItems();
        if (floorPickerLayout != null) {
            if (floorPickerLayout.getVisibility() != View.VISIBLE) {
                floorPickerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns whether the picker was visible and got hidden.
     */
    private boolean hideFloorPicker() {
        if (floorPickerLayout != null) {
            if (floorPickerLayout.getVisibility() == View.VISIBLE) {
                floorPickerLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the labels and picks the start position: the slot after the last marked name, or
     * the first unmarked slot when that runs past the end. With names A, B, C, D and A and C
     * marked, the start is 3 (D). With A and D marked, i = 3 gives 4, so the scan picks 1 (B). The
     * scan runs only at the last index, when every label is already filled. With nothing marked,
     * the start is 0.
     */
    private void refreshOilNumItems() {
        oilNumItems = new String[oilConfigNames.length];
        int pos = 0;
        for (int i = 0; i < oilConfigNames.length; i++) {
            if (!selectedOilNames.contains(oilConfigNames[i])) {
                oilNumItems[i] = oilConfigNames[i];
            } else {
                oilNumItems[i] = oilConfigNames[i] + "  " + "已添加";
                pos = i + 1;
                if (!(pos < oilConfigNames.length)) {
                    for (int j = 0; j < oilConfigNames.length; j++) {
                        if (!oilNumItems[j].contains("  " + "已添加")) {
                            pos = j;
                            break;
                        }
                    }
                }
            }
        }
        setupNumberPicker(pos);
    }

    /**
     * Installs the labels in the wheel with a white shadow fading through two alpha levels, then
     * selects pos.
     */
    private void setupNumberPicker(int pos) {
        if (numberPickWheel != null) {
            numberPickWheel.setShadowColor(Color.WHITE, 0x88ffffff, 0x00ffffff);
            NumberPickAdapter arrayAdapter = new NumberPickAdapter(this, R.layout.widget_numberpick_text_layout,
                    R.id.number_pick_tv, oilNumItems);
            numberPickWheel.setViewAdapter(arrayAdapter);
            numberPickWheel.setCurrentItem(pos);
        }
    }

    /**
     * Adds a floor for grade number, showing oilPrice and that grade's name, marks the name
     * selected and closes the picker. number must be a valid index into oilConfigNames.
     */
    private void addOilFloor(int number) {
        oilFloorsLayout.addFloor(number, oilPrice, oilConfigNames[number]);
        FloorWateryInfo currentFloorWateryInfo = new FloorWateryInfo();
        currentFloorWateryInfo.mFloorCode = String.valueOf(number);
        currentFloorWateryInfo.mFloorFirstPhotoIndex = number * 10 + 0;
        currentFloorWateryInfo.mFloorSecondPhotoIndex = number * 10 + 1;
        currentFloorWateryInfo.mFloorThirdPhotoIndex = number * 10 + 2;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                oilConfigNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectedOilNames.add(oilConfigNames[number]);

        hideFloorPicker();
    }

    /**
     * Builds the phone section: a phone keyboard, an image limit from phoneShootNum via
     * Integer.parseInt, a title with the photo price, and a hint that mentions the text price only
     * when it is not zero. This section gets 10 dp above and below; the other sections get it only
     * below.
     */
    private void addPhoneLayout(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneLayout = new VerifyPoiLayout(this);
        phoneLayout.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        phoneLayout.imageListView.setOnImageClickListener(imageClickListener);
        phoneLayout.tvName.setText(Html.fromHtml("<font color=#000000>"
                + getResources().getString(R.string.photo_phone) + "    </font>"
                + "<font color=#f09300>" + String.valueOf(phonePrice)
                + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        if (phoneTextPrice != 0) {
            phoneLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                    + getResources().getString(R.string.inputtel_other) + "</font><font color=#fe9b00>"
                    + String.valueOf(phoneTextPrice) + "</font><font color=#000000>"
                    + getResources().getString(R.string.input_yuantxt) + "</font>"));
        } else {
            phoneLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                    + getResources().getString(R.string.inputphone_tip) + "</font><font color=#333333>"
                    + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        }

        phoneLayout.tvPrice.setVisibility(View.GONE);

        params.topMargin = (int) (density * 10);
        params.bottomMargin = (int) (density * 10);
        dynamicLayout.addView(phoneLayout, top, params);

        phoneLayout.imageListView.setMaxCount(Integer.parseInt(phoneShootNum));
        // On focus, if at least one phone photo exists, the hint becomes a plain prompt and the
        // label clears; with a null or empty photo list nothing changes. On losing focus the price
        // hint returns, and the label reads add or preview depending on whether text was entered.
        phoneLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    List PhotoList = photoManager.getPathList(2);
                    if (PhotoList == null) {
                        return;
                    }
                    if (photoManager.getPathList(2).size() == 0) {

                        return;
                    }

                    phoneLayout.etInput.setHint(getResources().getString(R.string.input_text_tip));
                    phoneLayout.tvInput.setText("");

                } else {
                    if (phoneTextPrice != 0) {
                        phoneLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                                + getResources().getString(R.string.inputtel_other) + "</font><font color=#fe9b00>"
                                + String.valueOf(phoneTextPrice) + "</font><font color=#000000>"
                                + getResources().getString(R.string.input_yuantxt) + "</font>"));
                    } else {
                        phoneLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                                + getResources().getString(R.string.inputphone_tip) + "</font><font color=#999999>"
                                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
                    }
                    if (phoneLayout.etInput.getText().length() == 0) {
                        phoneLayout.tvInput.setText(getResources().getString(R.string.add_input_phone));
                    } else {
                        phoneLayout.tvInput.setText(getResources().getString(R.string.preview_verify));
                    }
                }
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearInputFocus();
            }
        });

    }

    /**
     * Same structure as the phone section, for the address, with the default keyboard and no top
     * margin. The editor action on the label clears focus and reports the action as handled.
     */
    private void addAddrLayout(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addrLayout = new VerifyPoiLayout(this);
        addrLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        addrLayout.imageListView.setOnImageClickListener(imageClickListener);
        params.bottomMargin = (int) (10 * density);
        addrLayout.tvName.setText(Html.fromHtml("<font color=#000000>"
                + getResources().getString(R.string.photo_address) + "     </font><font color=#f09300>"
                + String.valueOf(addrPrice) + getResources().getString(R.string.task_str_yuan)
                + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        if (addrTextPrice != 0) {
            addrLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                    + getResources().getString(R.string.inputaddr_other) + "</font><font color=#fe9b00>"
                    + String.valueOf(addrTextPrice) + "</font><font color=#000000>"
                    + getResources().getString(R.string.input_yuantxt) + "</font>"));
        } else {
            addrLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                    + getResources().getString(R.string.inputaddr_tip) + "</font><font color=#333333>"
                    + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        }
        addrLayout.tvPrice.setVisibility(View.GONE);
        dynamicLayout.addView(addrLayout, top, params);
        addrLayout.imageListView.setMaxCount(Integer.parseInt(addrShootNum));

        addrLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    List PhotoList = photoManager.getPathList(3);
                    if (PhotoList == null) {
                        return;
                    }
                    if (photoManager.getPathList(3).size() == 0) {

                        return;
                    }
                    addrLayout.etInput.setHint("");
                    addrLayout.tvInput.setText("");

                } else {
                    if (addrTextPrice != 0) {
                        addrLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                                + getResources().getString(R.string.inputaddr_other) + "</font><font color=#fe9b00>"
                                + String.valueOf(addrTextPrice) + "</font><font color=#000000>"
                                + getResources().getString(R.string.input_yuantxt) + "</font>"));
                    } else {
                        addrLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                                + getResources().getString(R.string.inputaddr_tip) + "</font><font color=#999999>"
                                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
                    }
                    if (addrLayout.etInput.getText().length() == 0) {
                        addrLayout.tvInput.setText(getResources().getString(R.string.add_input_phone));
                    } else {
                        addrLayout.tvInput.setText(getResources().getString(R.string.preview_verify));
                    }
                }

            }
        });

        addrLayout.tvInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                clearInputFocus();
                return true;
            }
        });

        addrLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearInputFocus();
            }
        });

    }

    /**
     * Bank branch section: the image limit is set before insertion, a help icon opens the bank
     * help page, and the hint is built from three resource strings. The focus listener below hides
     * the hint once a photo exists.
     */
    private void addBranchBankLayout(int top) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        branchBankLayout = new VerifyPoiLayout(this);
        branchBankLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        branchBankLayout.imageListView.setOnImageClickListener(imageClickListener);
        branchBankLayout.imageListView.setMaxCount(Integer.parseInt(branchBankShootNum));
        params.bottomMargin = (int) (10 * density);
        branchBankLayout.tvName.setText(Html.fromHtml("<font color=#000000>"
                + getResources().getString(R.string.photo_brank_bank) + "     </font><font color=#f09300>"
                + String.valueOf(branchBankPrice) + getResources().getString(R.string.task_str_yuan)
                + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        branchBankLayout.etInput.setHint(Html.fromHtml("<font color=#000000>"
                + getResources().getString(R.string.add_input_phone)
                + getResources().getString(R.string.photo_brank_bank) + ","
                + getResources().getString(R.string.inputtext_text_tip) + "</font>"
                + "<font color=#333333></font>"));
        branchBankLayout.tvPrice.setVisibility(View.GONE);
        branchBankLayout.ivHelp.setVisibility(View.VISIBLE);
        branchBankLayout.ivHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, Urls.BRANCK_BANK_HELP_URL,
                        getResources().getString(R.string.bank_help));
            }
        });

        dynamicLayout.addView(branchBankLayout, top, params);
        branchBankLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    List PhotoList = photoManager.getPathList(6);
                    if (PhotoList == null) {
                        return;
                    }
                    if (photoManager.getPathList(6).size() == 0) {

                        return;
                    }
                    branchBankLayout.etInput.setHint("");
                    branchBankLayout.tvInput.setText("");
                    // On focus with bank photos, focus moves on to the opening-time input. This
                    // step is skipped without openTimeLayout, which is created only when
                    // addressTypes contains "open_time".
                    if (openTimeLayout != null) {
                        openTimeLayout.etInput.requestFocus();
                        openTimeLayout.etInput.setFocusable(true);
                        openTimeLayout.etInput.setFocusableInTouchMode(true);
                    }

                } else {
                    branchBankLayout
                            .etInput.setHint(Html.fromHtml("<font color=#000000>"
                                    + getResources().getString(R.string.add_input_phone)
                                    + getResources().getString(R.string.photo_brank_bank) + ","
                                    + getResources().getString(R.string.inputtext_text_tip) + "</font>"
                                    + "<font color=#999999></font>"));
                    if (branchBankLayout.etInput.getText().length() == 0) {
                        branchBankLayout.tvInput.setText(getResources().getString(R.string.add_input_phone));
                    } else {
                        branchBankLayout.tvInput.setText(getResources().getString(R.string.preview_verify));
                    }
                }

            }
        });

        // A tap on the section background clears focus and restores the hint and label, the same
        // way losing focus does.
        branchBankLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearInputFocus();
                branchBankLayout
                        .etInput.setHint(Html.fromHtml("<font color=#000000>"
                                + getResources().getString(R.string.add_input_phone)
                                + getResources().getString(R.string.photo_brank_bank) + ","
                                + getResources().getString(R.string.inputtext_text_tip) + "</font>"
                                + "<font color=#999999></font>"));
                if (branchBankLayout.etInput.getText().length() == 0) {
                    branchBankLayout.tvInput.setText(getResources().getString(R.string.add_input_phone));
                } else {
                    branchBankLayout.tvInput.setText(getResources().getString(R.string.preview_verify));
                }

            }
        });

    }

    /**
     * Opening-time section: photos only, no label row, and the same bank help page. The bank
     * branch focus listener makes its input focusable, while clearInputFocus turns touch focus off
     * for it.
     */
    private void addOpenTimeLayout(int top) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        openTimeLayout = new VerifyPoiLayout(this);
        openTimeLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        openTimeLayout.imageListView.setOnImageClickListener(imageClickListener);
        if (openTimeShootNum != null) {
            openTimeLayout.imageListView.setMaxCount(Integer.parseInt(openTimeShootNum));
        }
        params.bottomMargin = (int) (10 * density);
        openTimeLayout.tvName.setText(Html.fromHtml("<font color=#000000>"
                + getResources().getString(R.string.pbusinesshours) + "     </font><font color=#f09300>"
                + String.valueOf(openTimePrice) + getResources().getString(R.string.task_str_yuan)
                + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        openTimeLayout.tvPrice.setVisibility(View.GONE);
        openTimeLayout.tvInput.setVisibility(View.GONE);
        openTimeLayout.ivHelp.setVisibility(View.VISIBLE);
        openTimeLayout.ivHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, Urls.BRANCK_BANK_HELP_URL,
                        getResources().getString(R.string.bank_help));
            }
        });

        dynamicLayout.addView(openTimeLayout, top, params);
        openTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearInputFocus();
            }
        });

    }

    /**
     * Navigation section: navPrice appears in its title, and no input listeners are attached.
     */
    private void addNavLayout(int top) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        navLayout = new VerifyPoiLayout(this);
        navLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        navLayout.imageListView.setMaxCount(Integer.parseInt(navShootNum));
        navLayout.imageListView.setOnImageClickListener(imageClickListener);
        params.bottomMargin = (int) (10 * density);
        navLayout.tvName.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.pnav)
                + "     </font><font color=#f09300>" + String.valueOf(navPrice)
                + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        navLayout.tvPrice.setVisibility(View.GONE);
        dynamicLayout.addView(navLayout, top, params);
    }

    /**
     * Parking entrance section with the parking help page; its title text is a literal rather than
     * a resource, and its label row is hidden.
     */
    private void addParkEntranceLayout(int top) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        parkEntranceLayout = new VerifyPoiLayout(this);
        parkEntranceLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        parkEntranceLayout.imageListView.setOnImageClickListener(imageClickListener);
        if (parkEntranceShootNum != null) {
            parkEntranceLayout.imageListView.setMaxCount(Integer.parseInt(parkEntranceShootNum));
        }
        params.bottomMargin = (int) (10 * density);
        parkEntranceLayout.tvName.setText(Html.fromHtml("<font color=#000000>" + "入口" + "     </font>"
                + "<font color=#f09300>" + String.valueOf(parkEntrancePrice)
                + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        parkEntranceLayout.tvPrice.setVisibility(View.GONE);
        parkEntranceLayout.tvInput.setVisibility(View.GONE);
        parkEntranceLayout.ivHelp.setVisibility(View.GONE);
        parkEntranceLayout.ivHelp.setVisibility(View.VISIBLE);
        parkEntranceLayout.ivHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, Urls.PARK_HELP_URL,
                        getResources().getString(R.string.park_help));
            }
        });

        dynamicLayout.addView(parkEntranceLayout, top, params);
        parkEntranceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearInputFocus();
            }
        });

    }

    /**
     * Parking fee section, built like the entrance section.
     */
    private void addParkFeesLayout(int top) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        parkFeesLayout = new VerifyPoiLayout(this);
        parkFeesLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        parkFeesLayout.imageListView.setOnImageClickListener(imageClickListener);
        if (parkFeesShootNum != null) {
            parkFeesLayout.imageListView.setMaxCount(Integer.parseInt(parkFeesShootNum));
        }
        params.bottomMargin = (int) (10 * density);
        parkFeesLayout.tvName.setText(Html.fromHtml("<font color=#000000>" + "收费信息牌" + "     </font>"
                + "<font color=#f09300>" + String.valueOf(parkFeesPrice)
                + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>"
                + getResources().getString(R.string.verify_floor_name_input) + "</font>"));
        parkFeesLayout.tvPrice.setVisibility(View.GONE);
        parkFeesLayout.tvInput.setVisibility(View.GONE);
        parkFeesLayout.ivHelp.setVisibility(View.GONE);
        parkFeesLayout.ivHelp.setVisibility(View.VISIBLE);
        parkFeesLayout.ivHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, Urls.PARK_HELP_URL,
                        getResources().getString(R.string.park_help));
            }
        });
        dynamicLayout.addView(parkFeesLayout, top, params);
        parkFeesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearInputFocus();
            }
        });

    }

    /**
     * Oil section: the floors view is inserted, switched to oil mode and given its per-floor photo
     * count. Then the grade names load and floor 0 is added by default, which marks the first
     * grade selected, so oilConfigNames must not be empty. Listeners are attached after that first
     * floor exists.
     */
    private void addOilLayout(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        oilFloorsLayout = new VerifyFloorsLayout(this);
        params.bottomMargin = (int) (10 * density);
        dynamicLayout.addView(oilFloorsLayout, top, params);
        oilFloorsLayout.changeToOil();
        oilFloorsLayout.setImgCountPerFloor(Integer.parseInt(oilShootNum));
        oilFloorsLayout.tvShootedFloors.setVisibility(View.GONE);
        oilConfigNames = configInfo.getOilConfigNameList(); // 获取油品类型
        selectedOilNames = new HashSet<String>();
        addOilFloor(0); // 默认添加
        setupOilFloorListener();

    }

    /**
     * Save path: needs a connection and intact facade photos. It then creates the save task, shows
     * a progress dialog whose cancel cancels that task, and hands over to sendSavePoiRequest.
     * Without a connection only a toast appears.
     */
    private void requestSavePoi() {
        if (NetworkUtils.isConnect(context)) {
            if (!checkDoorPhotos()) {
                return;
            }

            final CPSavePoiModelManager.SavePoiManagerReqInfoTask savePoiTask = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(
                    8022, 1, 20, -1L, mHandler, getActivityId());

            showDialog(getResources().getString(R.string.poi_request_loading),
                    new NewBaseFragment.OnClickCancleDialogListener() {

                        @Override
                        public void onclickCancleDialogListener() {
                            savePoiTask.cancel();
                        }
                    });
            sendSavePoiRequest(savePoiTask);

        } else {
            showCustomToast(getResources().getText(R.string.poi_no_netwrok).toString());
        }
        if (SystemUtil.isFastDoubleClick()) {
            return;
        }

    }

    /**
     * Fills goldInfo, then stops if the door JSON is empty. The progress dialog is dismissed here,
     * before the accuracy and coordinate checks, so failing them leaves only a toast. goldInfo is
     * put into the save model's input before RequestData.
     */
    private void sendSavePoiRequest(CPSavePoiModelManager.SavePoiManagerReqInfoTask savePoiTask) {
        fillGoldInfo();
        if (TextUtils.isEmpty(doorInfo.toJString())) {
            return;
        }
        dismissDialog();
        bestLocation = LocationSourceManager.getInstance().getBestLocation();
        CPSavePoiModelManager savePoiModelManager = (CPSavePoiModelManager) RequestDataEngine
                .getInstance().findByInfo(8022);
        savePoiModelManager.mInput.put(goldInfo);
        if (goldInfo.mAccuracy == 0.0) {
            showCustomToast(getResources().getString(R.string.no_location_acc));
            return;
        }
        if (goldInfo.mLng == 0.0 || goldInfo.mLat == 0) {
            showCustomToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
            return;
        }
        RequestDataEngine.getInstance().RequestData(savePoiTask);
    }

    /**
     * Returns true only when the list is non-empty and every path exists. The first path, if it
     * exists, sets true and later existing paths keep the value; a missing path sets false for
     * good and shows a toast. Example: [a, b] with both present gives true; a missing a gives
     * false with one toast even though b exists. An empty list returns false.
     */
    private boolean checkDoorPhotos() {
        KXLog.d("kx_debug", "mDoorPathList" + doorPathList);
        boolean isTure = false;
        for (int i = 0; i < doorPathList.size(); i++) {
            if ((photoManager.fileExist(doorPathList.get(i)))) {
                isTure = (i == 0) || isTure;
            } else {
                showCustomToast("门脸照片已丢失");
                isTure = false;
            }
        }
        return isTure;

    }

    /**
     * Fills goldInfo for both save and submit. The special type comes from comparing poiCategory
     * with resource strings, so poiCategory must be non-null, and a category that matches none
     * leaves mSpecialType untouched. Each listed section is then serialized, followed by the
     * remark, the id, the POI position and the door data.
     */
    private void fillGoldInfo() {
        if (poiCategory.equals(getResources().getString(R.string.category_hotel))
                || poiCategory.equals(getResources().getString(R.string.category_food2))
                || poiCategory.equals(getResources().getString(R.string.category_tour))
                || poiCategory.equals(getResources().getString(R.string.category_stay))
                || poiCategory.equals(getResources().getString(R.string.category_entertain))) {
            goldInfo.mSpecialType = 1;
        } else if (poiCategory.equals(getResources().getString(R.string.oil_station))) {
            goldInfo.mSpecialType = 4;
        } else if (poiCategory.equals(getResources().getString(R.string.bank))) {
            goldInfo.mSpecialType = 5;
        } else if (poiCategory.equals(getResources().getString(R.string.charger))) {
            goldInfo.mSpecialType = 6;
        } else if (poiCategory.equals(getResources().getString(R.string.parking))) {
            goldInfo.mSpecialType = 10;
        }

        if (addressTypes.contains("phone")) {
            buildPhoneInfo();
        }
        if (addressTypes.contains("addr")) {
            buildAddrInfo();
        }
        if (addressTypes.contains("open_time")) {
            buildBankTimeInfo();
        }
        if (addressTypes.contains("branch_name")) {
            buildBranchBankInfo();
        }
        if (addressTypes.contains("nav")) {
            buildNavInfo();
        }
        if (addressTypes.contains("oil")) {
            buildOilInfo();
        }

        if (addressTypes.contains("park_entrance")) {
            buildParkEntranceInfo();
        }
        if (addressTypes.contains("park_fees")) {
            buildParkFeesInfo();
        }

        goldInfo.mShootType = 0;

        goldInfo.mComment = commentEditText.getText().toString();

        // The POI id is the current UUID from PictureWifiManager, or poiIdDefault when that is
        // empty; mSqlID mirrors it.
        String uuid = PictureWifiManager.getInstance().getCurrUUID();
        if (TextUtils.isEmpty(uuid)) {
            goldInfo.mPoiId = poiIdDefault;
        } else {
            goldInfo.mPoiId = uuid;
        }
        goldInfo.mDataSource = 2;
        goldInfo.mLat = poiLat;
        goldInfo.mLng = poiLng;
        goldInfo.mAccuracy = accuracy;
        goldInfo.mMode = locationMode;
        goldInfo.mSqlID = goldInfo.mPoiId;
        goldInfo.mShootOrient = String.valueOf(shootOrientation);
        goldInfo.mSearchKey = searchKey;
        goldInfo.mType = -2;
        goldInfo.mModifyCategory = poiCategory;

        // Empty door data ends the filling here with a toast, before setPoiShootedInfo; the
        // callers then check doorInfo again and stop. An empty shooted info only shows a toast,
        // and the filling still completes.
        String str = doorInfo.toJString();
        if (TextUtils.isEmpty(str)) {
            dismissDialog();
            showToast("门脸数据丢失");
            return;
        }
        goldInfo.mDoor = str;

        goldInfo.setPoiShootedInfo();
        if (TextUtils.isEmpty(goldInfo.getShootedInfo())) {
            dismissDialog();
            showToast("数据丢失");
        }

    }

    /**
     * Serializes the phone photos. Each path's values come from zoomManager, and Long.parseLong
     * needs the shoot time recorded by applyPhotoToLayout. Each photo also adds a PicParamInfo to
     * goldInfo.picParamInfos. The 0.0 fallback for a missing direction applies only to that entry,
     * since addOnePic above received the raw value. Typed text is attached only when the section
     * has a photo list.
     */
    private void buildPhoneInfo() {
        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.setPrice(phonePrice);
        phoneInfo.setTextPrice(phoneTextPrice);
        List<String> phoneList = photoManager.getPathList(2);
        if (phoneList != null) {
            String zoom;
            String lat;
            String lng;
            String acr; // 精度
            String direction;// 方向
            String shootTime;// 拍摄时间
            for (int i = 0; i < phoneList.size(); i++) {
                zoom = zoomManager.getZoom(phoneList.get(i));
                lat = zoomManager.getLat(phoneList.get(i));
                lng = zoomManager.getLng(phoneList.get(i));
                acr = zoomManager.getAcr(phoneList.get(i));
                direction = zoomManager.getOritation(phoneList.get(i));
                shootTime = zoomManager.getShootTime(phoneList.get(i));

                phoneInfo.addOnePic(i, phoneList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
                if (direction == null) {
                    direction = "0.0";
                }
                PicParamInfo picParamInfo = new PicParamInfo("picroad_obji",
                        Double.parseDouble(lat), Double.parseDouble(lng),
                        Double.parseDouble(acr), Double.parseDouble(direction),
                        Long.parseLong(shootTime));
                goldInfo.picParamInfos.add(picParamInfo);
            }
            phoneInfo.setMyShooted(true);
            phoneInfo.setModifyText(phoneLayout.etInput.getText().toString());
        } else {
            phoneInfo.setMyShooted(false);
        }
        goldInfo.mPhone = phoneInfo.toJString();
    }

    /**
     * Opening-time photos, with the same per-photo values as the phone section but no typed text.
     */
    private void buildBankTimeInfo() {
        BankTimeInfo phoneInfo = new BankTimeInfo();
        phoneInfo.setPrice(openTimePrice);
        List<String> phoneList = photoManager.getPathList(7);
        if (phoneList != null) {
            String zoom;
            String lat;
            String lng;
            String acr; // 精度
            String direction;// 方向
            String shootTime;// 拍摄时间
            for (int i = 0; i < phoneList.size(); i++) {
                zoom = zoomManager.getZoom(phoneList.get(i));
                lat = zoomManager.getLat(phoneList.get(i));
                lng = zoomManager.getLng(phoneList.get(i));
                acr = zoomManager.getAcr(phoneList.get(i));
                direction = zoomManager.getOritation(phoneList.get(i));
                shootTime = zoomManager.getShootTime(phoneList.get(i));

                phoneInfo.addOnePic(i, phoneList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
            }
            phoneInfo.setMyShooted(true);
        } else {
            phoneInfo.setMyShooted(false);
        }
        goldInfo.mBankTime = phoneInfo.toJString();
    }

    /**
     * Navigation photos; NavInfo receives the pictures and the shot flag.
     */
    private void buildNavInfo() {
        NavInfo navInfo = new NavInfo();

        List<String> phoneList = photoManager.getPathList(4);
        if (phoneList != null) {
            String zoom;
            String lat;
            String lng;
            String acr; // 精度
            String direction;// 方向
            String shootTime;// 拍摄时间
            for (int i = 0; i < phoneList.size(); i++) {
                zoom = zoomManager.getZoom(phoneList.get(i));
                lat = zoomManager.getLat(phoneList.get(i));
                lng = zoomManager.getLng(phoneList.get(i));
                acr = zoomManager.getAcr(phoneList.get(i));
                direction = zoomManager.getOritation(phoneList.get(i));
                shootTime = zoomManager.getShootTime(phoneList.get(i));

                navInfo.addOnePic(i, phoneList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
            }
            navInfo.setMyShooted(true);
        } else {
            navInfo.setMyShooted(false);
        }
        goldInfo.mNav = navInfo.toJString();
    }

    /**
     * Walks the selected grade names. The value from getOilIndex is lowered by one to address
     * photoManager's floor lists, while the unshifted value is passed with each picture. Example:
     * an index of 3 reads floor list 2 and records its pictures under 3. Grades without photos add
     * nothing, and the order follows the HashSet.
     */
    private void buildOilInfo() {
        OilInfo phoneInfo = new OilInfo();
        phoneInfo.setPrice(oilPrice);
        List<String> oilFloorList;
        for (String oilName : selectedOilNames) {
            int index = configInfo.getOilIndex(oilName) - 1;
            oilFloorList = photoManager.getOilPathList(index);
            if (oilFloorList != null) {
                for (int i = 0; i < oilFloorList.size(); i++) {
                    phoneInfo.addOnePicFP(configInfo.getOilIndex(oilName), oilFloorList.get(i));
                }
            }
        }

        goldInfo.mOil = phoneInfo.toJString();
    }

    /**
     * Entrance photos. The entrance coordinates, accuracy and direction are written on every loop
     * pass, each time from the same fields set by the latest entrance shot. The price is set
     * whether or not photos exist.
     */
    private void buildParkEntranceInfo() {
        ParkEntranceInfo phoneInfo = new ParkEntranceInfo();
        List<String> phoneList = photoManager.getPathList(9);
        if (phoneList != null) {
            String zoom;
            String lat;
            String lng;
            String acr; // 精度
            String direction;// 方向
            String shootTime;// 拍摄时间
            for (int i = 0; i < phoneList.size(); i++) {
                zoomManager.getZoom(phoneList.get(i));
                zoom = zoomManager.getZoom(phoneList.get(i));
                lat = zoomManager.getLat(phoneList.get(i));
                lng = zoomManager.getLng(phoneList.get(i));
                acr = zoomManager.getAcr(phoneList.get(i));
                direction = zoomManager.getOritation(phoneList.get(i));
                shootTime = zoomManager.getShootTime(phoneList.get(i));

                phoneInfo.addOnePic(i, phoneList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
                phoneInfo.setMyShooted(true);
                phoneInfo.setmLat(parkEntranceLat);
                phoneInfo.setmLng(parkEntranceLng);
                phoneInfo.setmAccuracy(parkEntranceAccuracy);
                phoneInfo.setmShootedOrientation(String.valueOf(parkEntranceOrientation));
            }
        } else {
            phoneInfo.setMyShooted(false);
        }
        phoneInfo.setPrice(parkEntrancePrice);
        goldInfo.mParkEntrance = phoneInfo.toJString();
    }

    /**
     * Parking fee photos, built like the navigation section but with a price.
     */
    private void buildParkFeesInfo() {
        ParkChargeInfo phoneInfo = new ParkChargeInfo();
        List<String> phoneList = photoManager.getPathList(10);
        if (phoneList != null) {
            String zoom;
            String lat;
            String lng;
            String acr; // 精度
            String direction;// 方向
            String shootTime;// 拍摄时间
            for (int i = 0; i < phoneList.size(); i++) {
                zoom = zoomManager.getZoom(phoneList.get(i));
                lat = zoomManager.getLat(phoneList.get(i));
                lng = zoomManager.getLng(phoneList.get(i));
                acr = zoomManager.getAcr(phoneList.get(i));
                direction = zoomManager.getOritation(phoneList.get(i));
                shootTime = zoomManager.getShootTime(phoneList.get(i));

                phoneInfo.addOnePic(i, phoneList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
            }
            phoneInfo.setMyShooted(true);
        } else {
            phoneInfo.setMyShooted(false);
        }
        phoneInfo.setPrice(parkFeesPrice);
        goldInfo.mParkFees = phoneInfo.toJString();
    }

    /**
     * Bank branch photos, with the typed branch name attached when photos exist.
     */
    private void buildBranchBankInfo() {
        BranchBankInfo phoneInfo = new BranchBankInfo();
        phoneInfo.setPrice(branchBankPrice);
        List<String> phoneList = photoManager.getPathList(6);
        if (phoneList != null) {
            String zoom;
            String lat;
            String lng;
            String acr; // 精度
            String direction;// 方向
            String shootTime;// 拍摄时间
            for (int i = 0; i < phoneList.size(); i++) {
                zoom = zoomManager.getZoom(phoneList.get(i));
                lat = zoomManager.getLat(phoneList.get(i));
                lng = zoomManager.getLng(phoneList.get(i));
                acr = zoomManager.getAcr(phoneList.get(i));
                direction = zoomManager.getOritation(phoneList.get(i));
                shootTime = zoomManager.getShootTime(phoneList.get(i));

                phoneInfo.addOnePic(i, phoneList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
            }
            phoneInfo.setMyShooted(true);
            phoneInfo.setModifyText(branchBankLayout.etInput.getText().toString());
        } else {
            phoneInfo.setMyShooted(false);
        }
        goldInfo.mBranchBank = phoneInfo.toJString();
    }

    /**
     * Address photos, with the typed address attached when photos exist; null from getPathList
     * marks the section as not shot.
     */
    private void buildAddrInfo() {
        AddrInfo addrInfo = new AddrInfo();
        addrInfo.setPrice(addrPrice);
        addrInfo.setTextPrice(addrTextPrice);
        List<String> addrPathList = photoManager.getPathList(3);
        if (addrPathList != null) {
            String zoom;
            String lat;
            String lng;
            String acr;// 精度
            String direction; // 方向
            String shootTime; // 拍摄时间

            for (int i = 0; i < addrPathList.size(); i++) {
                zoom = zoomManager.getZoom(addrPathList.get(i));
                lat = zoomManager.getLat(addrPathList.get(i));
                lng = zoomManager.getLng(addrPathList.get(i));
                acr = zoomManager.getAcr(addrPathList.get(i));
                direction = zoomManager.getOritation(addrPathList.get(i));
                shootTime = zoomManager.getShootTime(addrPathList.get(i));
                addrInfo.addOnePic(i, addrPathList.get(i), zoom, lat, lng, direction, acr,
                        Long.parseLong(shootTime));
            }
            addrInfo.setMyShooted(true);

            addrInfo.setModifyText(addrLayout.etInput.getText().toString());
        } else {
            addrInfo.setMyShooted(false);
        }
        goldInfo.mAddr = addrInfo.toJString();
    }

    /**
     * 显示提交确认
     */
    private void showSubmitConfirm() {

        // Two-button dialog with no title; confirming submits and then closes the dialog.
        final CPCommonDialog dialog = new CPCommonDialog(context);

        dialog.prepareCustomTwoBtnDialog(null,
                getResources().getString(R.string.submit_single_poi_content),
                getResources().getString(R.string.submit_single_poi_ok),
                getResources().getString(R.string.submit_single_poi_cancle),
                new CPCommonDialog.OnDialogButtonsPressedListener() {

                    @Override
                    public void onPositiveButtonPressed() {
                        submitPoiRequest();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showWifiCheckDialog() {
        // A new CheckIsWifiDialog is built on each call, with wifiResultListener handling its
        // buttons.
        CheckIsWifiDialog wifiCheckDialog = new CheckIsWifiDialog(activity, wifiResultListener);
        wifiCheckDialog.show();
    }

    /**
     * Opens CameraActivity only when all of these hold: the camera permission check returns true,
     * isOPenLocation(context) returns false, isOPenGPS(context) returns true, and
     * checkLocationDistance passes. When the permission callback later reports every permission
     * granted, it calls startCamera again with the same arguments. distance and accuracy must be
     * numeric strings, because both are parsed here.
     */
    private void startCamera(final String strType, final String compress_value, final String distance, final String accuracy) {
        boolean isSucess = PermissionCheckUtil.Companion.checkCameraAndApply(CPTelAndAddPhotographActivity.this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean b) {
                if (b) {
                    startCamera(strType, compress_value, distance, accuracy);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean b) {
                if (b) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPTelAndAddPhotographActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        });

        if (isSucess && !isOPenLocation(context) && isOPenGPS(context)) {
            if (!checkLocationDistance(Long.parseLong(distance), accuracy)) {
                return;
            }

            // Trace collection is switched on before the camera opens, and onResume switches it
            // off on return.
            LocationSourceManager.getInstance().changeCollectTime(true); // 启用轨迹定位

            Intent intent = new Intent();
            intent.putExtra("namesearch", searchKey);
            if (strType.equals("strPhoneType")) {
                intent.putExtra("streetPhone", "streetPhone");
            } else if (strType.equals("strAddType")) {
                intent.putExtra("streetAddr", "streetAddr");
            }
            intent.putExtra("namesearch", searchKey);
            intent.putExtra("my_poilocation_lat", poiLat);
            intent.putExtra("my_poilocation_lng", poiLng);
            intent.putExtra(GET_SHOOTED_DISTANCE, Integer.parseInt(distance));
            intent.putExtra("shootedAccuracy", Integer.parseInt(accuracy));
            intent.putExtra("isNeedLocation", false);
            // The camera receives the POI position, the limits as ints and the image root folder;
            // compression is passed only when it is not null.
            intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());

            if (compress_value != null) {
                intent.putExtra(MSG_COMPRESS_VALUE, compress_value);
            }
            intent.setClass(this, CameraActivity.class);

            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * 判断与POI的距离和定位精度是否满足拍摄要求
     */
    private boolean checkLocationDistance(long distance, String mTakeAccr) {
        // Returns false with a toast when there is no best location. When poiLat is 0, no distance
        // or accuracy check is made and the result is true. Otherwise the distance from the POI
        // must not exceed distance, and the fix accuracy must not exceed mTakeAccr. Examples: with
        // a limit of 300, 350 fails as too far; with an accuracy limit of 30, an mAcr of 45 fails
        // with a tip chosen by getCheckNetWork.
        bestLocation = LocationSourceManager.getInstance().getBestLocation();
        if (bestLocation == null) {
            showToast("未取到定位，请重试");
            return false;
        }

        if (poiLat != 0) {
            double l = CoordinateUtil.calculateDistance(new LatLng(poiLat, poiLng), new LatLng(bestLocation.mLat,
                    bestLocation.mLng));
            if (l > distance) {
                showToast(getResources().getString(R.string.cpphotographactivity_too_far));
                return false;
            } else {
                float acr = bestLocation.mAcr;
                if (acr > Integer.parseInt(mTakeAccr)) {
                    int nWritePIC = 1;

                    nWritePIC = OtherUtil.getCheckNetWork(context);
                    if (1 == nWritePIC) {
                        showToast(getResources().getString(R.string.accr_wifi_tip));
                    } else {
                        showToast(getResources().getString(R.string.accr_tip));
                    }
                    return false;
                }
            }
        }
        return true;

    }

    @Override
    public boolean updateSuccessData(int nType, Object obj) {
        dismissDialog();
        ModelManagerBase.ReqInfoTaskBase req = (ModelManagerBase.ReqInfoTaskBase) obj;
        int nCode = req.getModelManagerType();
        if (nCode == 8022) {
            // 先保存金币地图本地数据
            CPSavePoiModelManager savePoiModelManager =
                    (CPSavePoiModelManager) RequestDataEngine.getInstance().
                            findByInfo(8022);
            goldInfo.mExpireTime = Long.valueOf(savePoiModelManager.mExpireTime);
            KXLog.printAllFields(goldInfo, "New_Add_Activity");
            long lResult = GoldDataManager.getInstance().insertGoldData(goldInfo);
            if (lResult > 0) {
                dismissDialog();
                FlagUtil.isSaveFlag = true;
                setResult(21);
                finish();
                showCustomToast(getResources().getString(R.string.save_success));

            } else {
                showCustomToast(getResources().getString(R.string.poi_no_server));
            }

        } else if (nCode == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
            showCustomToast(getResources().getString(R.string.submit_success));
            dismissDialog();
            photoManager.cancel();
            FlagUtil.isSaveFlag = true;
            setResult(21);
            finish();

        }
        return true;
    }

    /**
     * Starts a photo upload with request type 1.
     */
    public int uploadPhoto() {
        return requestData(1);
    }

    /**
     * Types 1, 2 and 4 show a progress dialog and build a submit task; any other type passes null
     * to RequestData. A failure code dismisses the dialog and shows a server toast. The engine's
     * code is returned either way.
     */
    public int requestData(int nType) {
        CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask photoReq = null;
        if (nType == 1 || nType == 2 || nType == 4) {
            showDialog(context.getResources().getString(
                    R.string.cpphotographactivity_updata_photo));
            photoReq = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(
                    CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, nType, 20, -1L, mHandler, getActivityId());
        }
        int nPicRet = RequestDataEngine.getInstance().RequestData(photoReq);
        if (nPicRet == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            uploadFailedNoPhoto();
        }
        return nPicRet;
    }

    public void uploadFailedNoPhoto() {
        dismissDialog();

        showToast(getResources().getString(R.string.poi_no_server));
    }

    @Override
    public void onNetworkFailure(int nType, Object obj) {
        KXLog.d(CPBaseActivity.TAG, "onNetworkFailure .........");
        super.onNetworkFailure(nType, obj);

        // Code -5054 opens a one-button dialog with the abandon text from UserInfoManager; any
        // other code appears as a toast with its number.
        if (nType != -5054) {
            showToast("错误代码：" + String.valueOf(nType));
        } else {
            String remind = UserInfoManager.getInstance().getAbandonText();
            final CPCommonDialog dialog = new CPCommonDialog(context);
            dialog.prepareCustomOneBtnDialog(null, remind, "好的",
                    new CPCommonDialog.OnDialogButtonPressedListener() {

                        @Override
                        public void onPressed() {
                            dialog.dismiss();
                        }
                    }).showDelay();
        }

    }

    @Override
    public void networkFailed(int nType, Object obj) {
        // Dismisses the dialog, then shows the timeout text after DELAY_TOAST.
        dismissDialog();
        showToastDelayed(getResources().getText(R.string.checkpoi_client_timeout).toString());
    }

    /**
     * Submit path, reached from the submit button, the confirm dialog or the Wi-Fi dialog, all
     * after submitTask was created. After fillGoldInfo it stops, each time with a toast, on empty
     * door data, missing facade photos, zero accuracy or a zero coordinate, and it then requires a
     * connection. The progress dialog's cancel cancels submitTask.
     */
    public void submitPoiRequest() {
        fillGoldInfo();
        if (TextUtils.isEmpty(doorInfo.toJString())) {
            return;
        }
        if (!checkDoorPhotos()) {
            showCustomToast("门脸照片已丢失");
            return;
        }
        if (goldInfo.mAccuracy == 0.0) {
            showCustomToast("未取到定位精度");
            return;
        }
        if (goldInfo.mLng == 0.0 || goldInfo.mLat == 0) {
            showCustomToast("未取到定位坐标,请重拍门脸");
            return;
        }
        if (!NetworkUtils.isConnect(context)) {
            showCustomToast(getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            showDialog(context.getResources().getString(
                    R.string.cpphotographactivity_submit),
                    new NewBaseFragment.OnClickCancleDialogListener() {

                        @Override
                        public void onclickCancleDialogListener() {
                            submitTask.cancel();
                        }
                    });
            CPSubmitPOIModelManager submitPoiModelManager;
            submitPoiModelManager = (CPSubmitPOIModelManager) RequestDataEngine.getInstance()
                    .findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
            submitPoiModelManager.mInput.put(goldInfo);

            // The four listed codes dismiss the dialog and append the code to the failure toast,
            // for example ending in -1. Any other code leaves the dialog up until a success or
            // failure callback arrives.
            int nCode = RequestDataEngine.getInstance().RequestData(submitTask);
            if (nCode == -1 || nCode == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                    || nCode == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                    || nCode == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
                dismissDialog();
                showToast(getResources().getString(R.string.poi_request_failed) + nCode);
            }

        }
    }

    /**
     * One dialog object is reused; it is prepared with the grade name only when it is not already
     * showing.
     */
    private void showOilChosenDialog(String index) {
        if (oilSelectedDialog == null) {
            oilSelectedDialog = new CPCommonDialog(context);
        }

        if (!oilSelectedDialog.isShowing()) {
            oilSelectedDialog.prepareCustomOneBtnDialog(null, index + "已被选择,请选择其他油品号",
                    getResources().getString(R.string.submitscreen_ok),
                    new CPCommonDialog.OnDialogButtonPressedListener() {

                        @Override
                        public void onPressed() {
                            oilSelectedDialog.dismiss();

                        }
                    }).showDelay();
        }
    }

    /**
     * The back dialog is built and shown on first use and only re-shown after that. Confirming
     * finishes the activity, closes the dialog, cancels photoManager and logs an event.
     */
    private void showBackDialog() {
        if (backDialogDefault == null) {
            backDialogDefault = new CPCommonDialog(context);
            backDialogDefault.prepareCustomTwoBtnDialog(null,
                    getResources().getString(R.string.add_back_tip),
                    getResources().getString(R.string.submitscreen_ok),
                    getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {
                            CPTelAndAddPhotographActivity.this.finish();
                            backDialogDefault.dismiss();
                            photoManager.cancel();
                            MobclickAgent.onEvent(context, "TJ20_MINING_XZ_CANCEL_CONFIRM");
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            backDialogDefault.dismiss();
                        }
                    }).showDelay();
        } else {
            if (!backDialogDefault.isShowing()) {
                backDialogDefault.showDelay();
            }
        }
    }

    /**
     * True when any section's taken flag is "1".
     */
    private boolean isNeedShowBackDialog() {
        if (phonePhotoTaken.equals("1") || addrPhotoTaken.equals("1") || branchBankPhotoTaken.equals("1")
                || openTimePhotoTaken.equals("1") || navPhotoTaken.equals("1") || oilPhotoTaken.equals("1") ||
                parkEntrancePhotoTaken.equals("1") || parkFeesPhotoTaken.equals("1")
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Back first closes an open preview, returning false without calling super. If photos exist,
     * it then shows the confirmation and consumes the key. Other keys, and a back press with
     * nothing taken, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (previewLayout.getVisibility() == View.VISIBLE) {
                previewLayout.setVisibility(View.GONE);
                return false;
            }

            if (isNeedShowBackDialog()) {
                showBackDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the slot being edited, the POI values, the phone and address prices, the directions
     * and the mode. photoManager and zoomManager go in as Serializable, so recorded photos and
     * their values survive recreation. Other prices and the type list are not saved here, because
     * onCreate reads them from the Intent again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currClickIndex", currClickIndex);
        outState.putInt("currClickType", currClickType);
        outState.putDouble("mPoiLat", poiLat);
        outState.putDouble("mPoiLng", poiLng);
        outState.putFloat("mPoiAcr", accuracy);
        outState.putString("mStreetPoiName", searchKey);
        outState.putString("mDoorPath1", doorPath1);
        outState.putString("mDoorPath2", doorPath2);
        outState.putString("mStreetPoiCatogry", poiCategory);
        outState.putDouble("mPhonePrice", phonePrice);
        outState.putDouble("mAddressPrice", addrPrice);
        outState.putDouble("mTextPhonePrice", phoneTextPrice);
        outState.putDouble("mTextAddressPrice", addrTextPrice);
        outState.putInt("mXdirection", shootOrientation);
        outState.putInt("mYdirection", yDirection);
        outState.putInt("mZdirection", zDirection);
        outState.putInt("mLocationMode", locationMode);

        outState.putSerializable("photoManager", photoManager);
        outState.putSerializable("zoomManager", zoomManager);
    }

    /**
     * Android calls this after onCreate on recreation, so the section layouts already exist when
     * the managers are replaced and the thumbnails restored.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currClickIndex = savedInstanceState.getInt("currClickIndex");
        currClickType = savedInstanceState.getInt("currClickType");
        poiLat = savedInstanceState.getDouble("mPoiLat");
        poiLng = savedInstanceState.getDouble("mPoiLng");
        accuracy = savedInstanceState.getFloat("mPoiAcr");
        searchKey = savedInstanceState.getString("mStreetPoiName");
        doorPath1 = savedInstanceState.getString("mDoorPath1");
        doorPath2 = savedInstanceState.getString("mDoorPath2");
        poiCategory = savedInstanceState.getString("mStreetPoiCatogry");
        phonePrice = savedInstanceState.getDouble("mPhonePrice");
        addrPrice = savedInstanceState.getDouble("mAddressPrice");
        phoneTextPrice = savedInstanceState.getDouble("mTextPhonePrice");
        addrTextPrice = savedInstanceState.getDouble("mTextAddressPrice");
        shootOrientation = savedInstanceState.getInt("mXdirection");
        yDirection = savedInstanceState.getInt("mYdirection");
        zDirection = savedInstanceState.getInt("mZdirection");
        locationMode = savedInstanceState.getInt("mLocationMode");

        // A saved manager replaces the fresh one only when it is present.
        PhotoManager manager = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        if (manager != null) {
            photoManager = manager;
        }
        ZoomManager zoom = (ZoomManager) savedInstanceState.getSerializable("zoomManager");
        if (zoom != null) {
            zoomManager = zoom;
        }

        // The codes restored here are the ones imageClickListener uses; oil floors are not rebuilt
        // from the saved managers.
        restorePhotoLayout(2);
        restorePhotoLayout(3);
        restorePhotoLayout(4);
        restorePhotoLayout(6);
        restorePhotoLayout(7);
        restorePhotoLayout(9);
        restorePhotoLayout(10);

    }

    /**
     * Restores one section's thumbnails from photoManager. Paths whose bitmap cannot be loaded are
     * removed from the list getPathList returned. The rest fill the image list in one call, show
     * the input row and set the taken flag, so the section's layout must exist whenever it has
     * loadable photos.
     */
    private void restorePhotoLayout(int Type) {
        List<String> temp = photoManager.getPathList(Type); // 取未编辑的照片
        List<String> tempPathList = new ArrayList<String>();
        List<Bitmap> tempBitMap = new ArrayList<Bitmap>();
        VerifyPoiLayout currVerifyPoiLayout = null;
        switch (Type) {
            case 2:
                currVerifyPoiLayout = phoneLayout;
                break;

            case 4:
                currVerifyPoiLayout = navLayout;
                break;

            case 7:
                currVerifyPoiLayout = openTimeLayout;
                break;

            case 6:
                currVerifyPoiLayout = branchBankLayout;
                break;

            case 3:
                currVerifyPoiLayout = addrLayout;
                break;

            case 9:
                currVerifyPoiLayout = parkEntranceLayout;
                break;

            case 10:
                currVerifyPoiLayout = parkFeesLayout;
                break;

        }
        if (temp != null) {
            if (temp.size() > 0) {
                for (int i = 0; i < temp.size(); i++) {
                    Bitmap bitmap = bitmapManager.getBitmap(temp.get(i));
                    if (bitmap == null) {
                        tempPathList.add(temp.get(i));
                    } else {
                        tempBitMap.add(bitmap);
                    }
                }
                if (tempPathList.size() > 0) {
                    for (int i = 0; i < tempPathList.size(); i++) {
                        temp.remove(tempPathList.get(i));
                    }
                }
                if (tempBitMap.size() > 0) {
                    currVerifyPoiLayout.imageListView.setAllBitmaps(tempBitMap);
                    currVerifyPoiLayout.layoutInput.setVisibility(View.VISIBLE);
                    if (Type == 2) {
                        phonePhotoTaken = "1";
                    } else if (Type == 3) {
                        addrPhotoTaken = "1";
                    } else if (Type == 6) {
                        branchBankPhotoTaken = "1";
                    } else if (Type == 7) {
                        openTimePhotoTaken = "1";
                    } else if (Type == 4) {
                        navPhotoTaken = "1";
                    } else if (Type == 8) {
                        oilPhotoTaken = "1";
                    } else if (Type == 9) {
                        parkEntrancePhotoTaken = "1";
                    } else if (Type == 10) {
                        parkFeesPhotoTaken = "1";
                    }
                }

            }
        }
    }

    /**
     * Runs again when the camera returns: closes any preview, frees its bitmap and pauses the
     * trace collection that startCamera started.
     */
    @Override
    public void onResume() {
        super.onResume();
        previewLayout.setVisibility(View.GONE);
        previewImage.setImageBitmap(null);
        bitmapManager.releasePreviewBitmap();
        LocationSourceManager.getInstance().changeCollectTime(false); // 暂停轨迹定位
    }

    /**
     * These LocationSource and observer callbacks do nothing; the screen reads location on demand
     * through LocationSourceManager.getBestLocation instead.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    @Override
    public void onLocationTimeOut() {
    }

    /**
     * Unregisters from the location observer and frees the thumbnails of the listed photo sections
     * and the oil floors.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        if (addressTypes.contains("phone")) {

            phoneLayout.imageListView.clearAllBitmaps();
        }
        if (addressTypes.contains("addr")) {

            addrLayout.imageListView.clearAllBitmaps();
        }
        if (addressTypes.contains("open_time")) {

            openTimeLayout.imageListView.clearAllBitmaps();
        }
        if (addressTypes.contains("branch_name")) {

            branchBankLayout.imageListView.clearAllBitmaps();
        }
        if (addressTypes.contains("nav")) {

            navLayout.imageListView.clearAllBitmaps();
        }
        if (addressTypes.contains("oil")) {

            oilFloorsLayout.clearAllBitmap();
        }

    }

    /**
     * 读取各拍摄项的配置，缺省时使用默认值
     */
    private void loadConfigValues() {

        // Must run before initView, which parses the counts set here. oilNumConfig is also read
        // here, after the oilNumItems initializer has already run. Example: an empty mDistance in
        // the phone config becomes "300".
        ConfigInfo.PoiConfig phoneConfig = configInfo.mPhoneConfig;

        phoneShootNum = phoneConfig.mShootNum;
        phoneDistance = phoneConfig.mDistance;
        phoneCompressValue = phoneConfig.mCompressValue;
        phoneAccuracyLimit = phoneConfig.mAccuracyLimit;

        if (phoneShootNum == null || phoneShootNum.equals("")) {
            phoneShootNum = "3";
        }
        if (phoneDistance == null || phoneDistance.equals("")) {
            phoneDistance = "300";
        }
        if (phoneCompressValue == null || phoneCompressValue.equals("")) {
            phoneCompressValue = "0";
        }

        ConfigInfo.PoiConfig addrConfig = configInfo.mAddrConfig;
        addrShootNum = addrConfig.mShootNum;
        addrDistance = addrConfig.mDistance;
        addrCompressValue = addrConfig.mCompressValue;
        addrAccuracyLimit = addrConfig.mAccuracyLimit;

        if (addrShootNum == null || addrShootNum.equals("")) {
            addrShootNum = "3";
        }
        if (addrDistance == null || addrDistance.equals("")) {
            addrDistance = "300";
        }
        if (addrCompressValue == null || addrCompressValue.equals("")) {
            addrCompressValue = "0";
        }

        ConfigInfo.PoiConfig openTimeConfig = configInfo.mBTConfig;
        openTimeShootNum = openTimeConfig.mShootNum;
        openTimeDistance = openTimeConfig.mDistance;
        openTimeCompressValue = openTimeConfig.mCompressValue;
        openTimeAccuracyLimit = openTimeConfig.mAccuracyLimit;

        if (openTimeShootNum == null || openTimeShootNum.equals("")) {
            openTimeShootNum = "3";
        }
        if (openTimeDistance == null || openTimeDistance.equals("")) {
            openTimeDistance = "300";
        }
        if (openTimeCompressValue == null || openTimeCompressValue.equals("")) {
            openTimeCompressValue = "0";
        }

        ConfigInfo.PoiConfig branchBankConfig = configInfo.mBankConfig;
        branchBankShootNum = branchBankConfig.mShootNum;
        branchBankDistance = branchBankConfig.mDistance;
        branchBankCompressValue = branchBankConfig.mCompressValue;
        branchBankAccuracyLimit = branchBankConfig.mAccuracyLimit;

        if (branchBankShootNum == null || branchBankShootNum.equals("")) {
            branchBankShootNum = "3";
        }
        if (branchBankDistance == null || branchBankDistance.equals("")) {
            branchBankDistance = "300";
        }
        if (branchBankCompressValue == null || branchBankCompressValue.equals("")) {
            branchBankCompressValue = "0";
        }

        ConfigInfo.PoiConfig oilConfig = configInfo.mOilConfig;
        oilShootNum = oilConfig.mShootNum;
        oilDistance = oilConfig.mDistance;
        oilCompressValue = oilConfig.mCompressValue;
        oilNumConfig = oilConfig.mOilNum;
        oilAccuracyLimit = oilConfig.mAccuracyLimit;

        if (oilShootNum == null || oilShootNum.equals("")) {
            oilShootNum = "3";
        }
        if (oilDistance == null || oilDistance.equals("")) {
            oilDistance = "300";
        }
        if (oilCompressValue == null || oilCompressValue.equals("")) {
            oilCompressValue = "0";
        }

        ConfigInfo.PoiConfig navConfig = configInfo.mNaviConfig;
        navShootNum = navConfig.mShootNum;
        navDistance = navConfig.mDistance;
        navCompressValue = navConfig.mCompressValue;
        navAccuracyLimit = navConfig.mAccuracyLimit;

        if (navShootNum == null || navShootNum.equals("")) {
            navShootNum = "3";
        }
        if (navDistance == null || navDistance.equals("")) {
            navDistance = "300";
        }
        if (navCompressValue == null || navCompressValue.equals("")) {
            navCompressValue = "0";
        }

        ConfigInfo.PoiConfig parkEntranceConfig = configInfo.mParkEntranceConfig;
        parkEntranceShootNum = parkEntranceConfig.mShootNum;
        parkEntranceDistance = parkEntranceConfig.mDistance;
        parkEntranceCompressValue = parkEntranceConfig.mCompressValue;
        parkEntranceAccuracyLimit = parkEntranceConfig.mAccuracyLimit;

        if (parkEntranceShootNum == null || parkEntranceShootNum.equals("")) {
            parkEntranceShootNum = "3";
        }
        if (parkEntranceDistance == null || parkEntranceDistance.equals("")) {
            parkEntranceDistance = "300";
        }
        if (parkEntranceCompressValue == null || parkEntranceCompressValue.equals("")) {
            parkEntranceCompressValue = "0";
        }

        ConfigInfo.PoiConfig parkFeesConfig = configInfo.mParkFeesConfig;
        parkFeesShootNum = parkFeesConfig.mShootNum;
        parkFeesDistance = parkFeesConfig.mDistance;
        parkFeesCompressValue = parkFeesConfig.mCompressValue;
        parkFeesAccuracyLimit = parkFeesConfig.mAccuracyLimit;

        if (parkFeesShootNum == null || parkFeesShootNum.equals("")) {
            parkFeesShootNum = "3";
        }
        if (parkFeesDistance == null || parkFeesDistance.equals("")) {
            parkFeesDistance = "300";
        }
        if (parkFeesCompressValue == null || parkFeesCompressValue.equals("")) {
            parkFeesCompressValue = "0";
        }

    }

    public interface REQUEST_CODE {
        int REQUEST_CODE_TAKE_PHOTO = 0x0000;
    }

    /**
     * Hides the keyboard through commentEditText's window token and drops focus from every input.
     * For phone, address and bank branch, setFocusableInTouchMode(true) after setFocusable(false)
     * makes the view focusable again, so a touch can still focus it. The opening-time input ends
     * with both set to false and cannot take touch focus until the bank branch listener turns it
     * back on.
     */
    private void clearInputFocus() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEditText.getApplicationWindowToken(), 0);

        if (phoneLayout != null) {
            phoneLayout.etInput.clearFocus();
            phoneLayout.etInput.setFocusable(false);
            phoneLayout.etInput.setFocusableInTouchMode(true);
        }

        if (addrLayout != null) {
            addrLayout.etInput.clearFocus();
            addrLayout.etInput.setFocusable(false);
            addrLayout.etInput.setFocusableInTouchMode(true);
        }

        if (branchBankLayout != null) {
            branchBankLayout.etInput.clearFocus();
            branchBankLayout.etInput.setFocusable(false);
            branchBankLayout.etInput.setFocusableInTouchMode(true);
        }

        if (openTimeLayout != null) {
            openTimeLayout.etInput.clearFocus();
            openTimeLayout.etInput.setFocusable(false);
            openTimeLayout.etInput.setFocusableInTouchMode(false);
        }

        commentEditText.clearFocus();
    }

    /**
     * 初始化oilNum
     */
    public String[] getAllOilNum() {
        // Converts oilNumConfig to an array. For example, a config of ["92","95"] loses its outer
        // brackets, then its quotes, giving 92,95, which splits into two names. A null or empty
        // config returns null, and a one-character config throws in substring.
        String oilNum = null;

        if (! TextUtils.isEmpty(oilNumConfig)) {
            oilNum = oilNumConfig.substring(1, oilNumConfig.length() - 1);
            oilNum = oilNum.replace("\"","");
            return oilNum.split(",");
        }
        return null;
    }

    /**
     * 判断gps是否打开
     *
     * @param context
     * @return
     */
    public boolean isOPen(final Context context) {
        // Reports only whether the GPS provider is enabled in LocationManager.
        LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
