package com.autonavi.gxdtaojin.function.verifypoi;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.GTImageWithTagUnitView;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyAreasLayout;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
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
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyRightLayout;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.HashSet;
import java.util.List;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.FloorWateryInfo;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewStub;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyPOIAdapterItemClickListener;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import android.widget.ArrayAdapter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import androidx.annotation.NonNull;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.HashMap;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.UCTTaskMapPreviewActivity;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.Collections;
import java.util.Iterator;
import android.text.InputType;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FlagUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;

/**
 * Registered as a location observer in onCreate and unregistered in onDestroy, so
 * onLocationChanged and onLocationTimeOut are only wired up for the life of the screen.
 */
public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {
    // intent中附带的拍摄信息Key
    public final static String INPUT_DATA_KEY_PICINFO = "input_data_key_picinfo";

    /**
     * Compared with the failing request id in networkFailed, where a match shows its own fixed
     * toast instead of the no-server message; the constructor also copies it into presetValue and
     * mConstValue.
     */
    private final static int UNSET_VALUE = -5999;

    /**
     * Static, so it is shared by every call to show(): a call made less than 800 ms after the last
     * accepted one returns without opening anything.
     */
    private static long lastClickTime;
    private static boolean sharedFlag;

    private static final int ITEM_SIZE = 48;

    private double poiLat;
    private float locationAccuracy;// 删除上一张照片

    // WiFi检测
    private Activity activity;
    private Context context;

    private Button submitBtn;
    private EditText inputEditText;

    /** 父layout */
    private FrameLayout photoContainer;
    private ImageView previewImageView;// 当前的index
    private RelativeLayout contentLayout;
    private RelativeLayout titleLayout;
    private PhotoView photoView;
    private GTImageWithTagUnitView takePhotoImageView;
    private VerifyAreasLayout areasLayout;
    private VerifyFloorsLayout floorsLayout;
    private VerifyPoiLayout nameLayout;
    private WheelView wheelView;// 营业时间
	private AddrInfo addrInfo;// 地址门牌
    private BankTimeInfo bankTimeInfo;// 配置
    private BranchBankInfo branchBankInfo;

    //配置信息
    private ConfigInfo configInfo;// 支行
    /**
     * Parsed from goldInfo.mDoor. Its price is reused by bindPoiData as the price of the three
     * road objects, and it is shown by the type 20, 21 and 22 layouts when the task is not yet
     * verified; resetTempData marks it as not shot.
     */
    private DoorInfo doorInfo;

    /*请求过来的门，油，停车的信息*/
    private GoldInfo2 goldInfo;
    private NavInfo navInfo;
    private OilInfo oilInfo;
    /**
     * Parsed from goldInfo.mOriginalInfo. It is the only source of poiName, of the point
     * checkLocation measures against when there is no door point, and of the my_poilocation_lat
     * and my_poilocation_lng extras given to the camera.
     */
    private OriginalInfo originalInfo;
    private ParkChargeInfo parkChargeInfo;// 大门
	private ParkEntranceInfo parkEntranceInfo;// 银行信息
	private PhoneInfo phoneInfo;
    /**
     * Photo handed in with the intent under "input_data_key_picinfo"; when it is present,
     * returnFromCamera adds it as the first type 13 photo.
     */
    private PicParamInfo picParamInfo;//路侧抽稀信息
	private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private RoadMakeUpInfo roadMakeUpInfo;
    private ScenicGateInfo.GateRecord scenicGateData;
    private ScenicGateInfo scenicGateInfo;

    /**
     * Result parameters for poi info
     */
    private WateryInfo wateryInfo;
    /**
     * Guide shown at the end of onCreate: CPPoiVerifyUserGuideManager for special type 22,
     * CPPoiWorkingUserGuideManager otherwise. The guide action branch of clickListener can show it
     * again.
     */
    private IUserGuideManager userGuideManager;
    /**
     * The whole content of special type 22 tasks. It holds the type 14 photos, which are added,
     * replaced and removed by slot through addOrUpdateBitmap and deleteBitmap.
     */
    private IVerifyRightLayout rightLayout;// 当前要做的项目
    /**
     * Shared BitmapManager instance. It decodes paths into thumbnails, and it is asked to release
     * a replaced or removed bitmap unless PhotoManager marks that path as an origin photo.
     */
    private BitmapManager bitmapManager;

    // ======start photo=========
    private PhotoManager photoManager;// 图片管理
	/**
	 * Per-path store of zoom, coordinates, accuracy, orientation and shoot time. It is filled when
	 * a photo arrives, read back by fillPicInfo, and saved and restored with the instance state
	 * together with photoManager.
	 */
	private ZoomManager zoomManager;

    private String poiId;
    private double poiLng;
    private float locationBearing;
    private long startTime;
    private Button cancelBtn;
    private LinearLayout bottomLayout;
    private RelativeLayout photoLayout;
    private VerifyFloorsLayout underFloorsLayout;
    private VerifyPoiLayout addressLayout;
    private RoadMakeUpInfo originalRoadMakeUpInfo;

    /** POI的真实名和展示名 **/
    private String	poiName;
    private double personLat;
    private float photoBearing;// 结果数据信息
	/**
	 * Distance limit of the photo type last tapped, parsed from that type's config mDistance. Tap
	 * handlers set it, and it reaches checkLocation as the allowed distance, compared there with
	 * CoordinateUtil.calculateDistance.
	 */
	private int currentIndex;
    private RelativeLayout guideLayout;// 右类页面的布局
	/**
	 * Phone row, photo type 2. It is null unless the task carries a phone string and is not one of
	 * special types 20, 21 or 22.
	 */
	private VerifyPoiLayout phoneLayout;
    private String poiAddress;
	/**
	 * Holds the data of the last successful answer from the route started in requestRealNameCheck.
	 * It stays false until an answer arrives, and while it is true save and submit open
	 * RealNameNoticeActivity instead of working.
	 */
	private boolean isSubmitting = false;
    private double personLng;
    private float zoomScale;
    private int photoCount;
    private Button backBtn;
    /**
     * Door row, photo type 1, built by addDoorLayout only for ordinary tasks; it stays null for
     * special types 20, 21 and 22.
     */
    private VerifyPoiLayout doorLayout;
    private String poiPhone;
    private double photoLat;
    private int maxPhotoCount;
    private VerifyPoiLayout navLayout;
    private String poiType;
    private double photoLng;
    private int minPhotoCount;
    private VerifyPoiLayout parkLayout;
    private String taskId;
    private double originalLat;
    private int screenWidth;
    private VerifyPoiLayout oilLayout;
    private String photoPath;
    private double originalLng;
    private int screenHeight;
    private VerifyPoiLayout bankLayout;
    private String remark;
    private int pageType;
    private VerifyPoiLayout scenicLayout;
    private String cityCode;
    private int verifyType;
    private VerifyPoiLayout roadLayout;
    private String submitTime;
    private int selectedFloor;
    private String extraInfo;

    /**
     * Location parameters
     */
    private PersonLocation personLocation = null;

    private CPCommonDialog confirmDialog = null;
    private CPCommonDialog cancelDialog = null;
    private CPCommonDialog deleteDialog = null;

    /**
     * Adds the attribute rows to the content container. It stays null for special type 22, whose
     * content is the single rightLayout, so nothing on that path may call it.
     */
    private CustomLoadLayoutUtils layoutUtils = null;
    private double currentLat = 0.0;
    private double currentLng = 0.0;
    /**
     * Nothing assigns these three yet, so they stay 0.
     */
    private int tipRootPadding;
    private int tipImageWidth;
    private int itemSizePx;
    private String[] floorNames;
    private String[] areaNames;
    private HashSet<String> selectedTags;
	private List<String> photoPaths = new ArrayList<String>();
    private static boolean driveGuideShown = false;

	/**
	 * One listener shared by the image list of every VerifyPoiLayout. It finds the row that owns
	 * the tapped list by identity, testing the rows in the order written, and each branch stores
	 * the photo type code, the slot and that row's config limits before handing over to
	 * showPhotoForClick.
	 */
	private ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {
		@Override
		public void onImageClick(int index, boolean hasImage,
								 ImageListView imageListView) {
			// Every branch keeps the same order. The type code goes first, because
			// showPhotoForClick, savePhotoAndZoom and deleteSelectedPhoto all read it from count;
			// then the floor picker closes; then the type's distance, compression and accuracy
			// limits are stored for the camera check; then the best location is taken.
			CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
			setCurrClickIndex(activity, index);
			if ((getDoorSubLayout(activity) != null)
					&& (imageListView == getDoorSubLayout(activity).imageListView)) {
				// The door sub and door extra lists reuse mDoorConfig with their own type codes 13
				// and 12. Unlike the main door list, they log no analytics event.
				setSelectedType(activity, 13);
				refreshPanels(activity);
				// Integer.parseInt throws NumberFormatException when a config mDistance or
				// mAccuracyLimit is not a plain integer, so every configured type needs numeric
				// strings there.
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mDoorConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getDoorExtraLayout(activity) != null)
					&& (imageListView == getDoorExtraLayout(activity).imageListView)) {
				setSelectedType(activity, 12);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mDoorConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getDoorLayout(activity) != null)
					&& (imageListView == getDoorLayout(activity).imageListView)) {
				// Type 1 is the ordinary door row; here index is the tapped slot, also stored in
				// currClickIndex.
				setSelectedType(activity, 1);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mDoorConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				// Label "1" marks a tap on the first slot and "2" a tap on any later slot; the
				// address, phone and navigation branches below log their own events the same way.
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ML_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ML_PHOTO", "2");
				}
			} else if ((getAddrLayout(activity) != null)
					&& (imageListView == getAddrLayout(activity).imageListView)) {
				// Address row, type 3, limited by mAddrConfig.
				setSelectedType(activity, 3);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mAddrConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mAddrConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mAddrConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ADDR_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ADDR_PHOTO", "2");
				}
			} else if ((getPhoneLayout(activity) != null)
					&& (imageListView == getPhoneLayout(activity).imageListView)) {
				setSelectedType(activity, 2);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mPhoneConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mPhoneConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mPhoneConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_TEL_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_TEL_PHOTO", "2");
				}
			} else if ((getNaviLayout(activity) != null)
					&& (imageListView == getNaviLayout(activity).imageListView)) {
				// Navigation row, type 4, limited by mNaviConfig.
				setSelectedType(activity, 4);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mNaviConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mNaviConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mNaviConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CX_DL_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CX_DL_PHOTO", "2");
				}
			} else if ((getBtLayout(activity) != null)
					&& (imageListView == getBtLayout(activity).imageListView)) {
				// getBtLayout returns bankTimeLayout and takes type 7 with mBTConfig. The next
				// branch, getBankLayout, is branchBankLayout with type 6 and mBankConfig, which
				// are the same codes savePhotoAndZoom and fillPicInfo use for these two rows.
				setSelectedType(activity, 7);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer.parseInt(getConfig(activity).mBTConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mBTConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mBTConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getBankLayout(activity) != null)
					&& (imageListView == getBankLayout(activity).imageListView)) {
				// Neither bank branch nor the two parking branches below logs an analytics event.
				setSelectedType(activity, 6);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer.parseInt(getConfig(activity).mBankConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mBankConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mBankConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getParkEntranceLayout(activity) != null)
					&& (imageListView == getParkEntranceLayout(activity).imageListView)) {
				// Parking rows: type 9 with mParkEntranceConfig, then type 10 with
				// mParkFeesConfig.
				setSelectedType(activity, 9);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mParkEntranceConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mParkEntranceConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mParkEntranceConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getParkFeesLayout(activity) != null)
					&& (imageListView == getParkFeesLayout(activity).imageListView)) {
				setSelectedType(activity, 10);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mParkFeesConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mParkFeesConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mParkFeesConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			}

		}
	};

	/**
	 * One listener for the buttons, rows and inputs. It compares the clicked view with each getter
	 * in turn, so a view only does something if it is registered with this listener and is
	 * reachable through one of the getters; the first matching branch wins.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
			// Save: unless the real-name answer still demands action, photos are validated and
			// goldDetail is built, then saveGoldInfo sends it. The save event is logged even when
			// validation stops the save.
			if (v == getSaveButton(activity)) {
				if (!isRealNameRequired(activity)) {
					if ((isReadyToSubmit(activity))
							&& (isDataComplete(activity))) {
						// isReadyToSubmit runs first, so checkDataComplete, which shows toasts and
						// rebuilds goldDetail, only runs when some photo is recorded.
						applyGoldInfo(activity, getPendingGoldInfo(activity));
					}
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_SAVE");
				} else {
					RealNameNoticeActivity.startNotice(activity);
				}
			} else if (v == getSubmitButton(activity)) {
				// Submit: the checks must stay in this order, because isDataComplete is what
				// builds the goldDetail that getPendingGoldInfo hands to every submit path below.
				if (!isRealNameRequired(activity)) {
					if (isReadyToSubmit(activity)) {
						if (isDataComplete(activity)) {
							// 设置中提交资料开关
							SharedPreferences pref_submit = getContext(activity)
									.getSharedPreferences("submit_switch_remind",
											Context.MODE_PRIVATE);
							// The preference is read on each tap. The value "close" sends at once
							// on any network; any other value, including the empty default, first
							// goes through a confirmation or the Wi-Fi dialog.
							String submit_switch = pref_submit.getString(
									"submit_switch", "");

							// When getCheckNetWork returns anything but 1 and isWifiRemindOpen is
							// true, CheckIsWifiDialog asks first; when it returns 1, or the
							// reminder is off, showSubmitDialog asks instead.
							int netState = OtherUtil.getCheckNetWork(getContext(activity));
							if (1 != netState) {
								if (!SettingPreferenceHelper
										.isWifiRemindOpen(getContext(activity))) {
									if (submit_switch.equals("close")) {
										submitGoldInfo(activity, getPendingGoldInfo(activity));
									} else {
										updateGoldAllInfo(activity);
									}
								} else {
									if (submit_switch.equals("close")) {
										submitGoldInfo(activity, getPendingGoldInfo(activity));
									} else {
										openWifiCheck(activity);
									}
								}
							} else {
								if (submit_switch.equals("close")) {
									submitGoldInfo(activity, getPendingGoldInfo(activity));
								} else {
									updateGoldAllInfo(activity);
								}
							}
						}
					}
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_SUBMIT");
				} else {
					RealNameNoticeActivity.startNotice(activity);
				}
			} else if (v == getContentLayout(activity)) {
				performTakePhoto(activity);
			} else if (v == getActionButton(activity)) {
				// The previewed photo is deleted, then the preview closes.
				parsePoiTagNameList(activity);
				performTakePhoto(activity);
			} else if (v == getShootButton(activity)) {
				// The preview's retake button shoots again with the limits stored by the last tap.
				// count and currClickIndex are left as they were, so the new photo replaces the
				// same type and slot.
				shoot(activity, getAntennaIndexes(activity), getCompressValue(activity),
						getLocationInfo(activity));
			} else if (v == getPreviewImage(activity)) {
				performTakePhoto(activity);
			}  else if (getDoorLayout(activity) != null
					&& v == getDoorLayout(activity)) {
				// A tap on a row itself, outside its images, inputs and help icon, only closes the
				// floor picker.
				refreshPanels(activity);
			}  else if (getDoorSubLayout(activity) != null
					&& v == getDoorSubLayout(activity)) {
				refreshPanels(activity);
			}  else if (getDoorExtraLayout(activity) != null
					&& v == getDoorExtraLayout(activity)) {
				refreshPanels(activity);
			}  else if (getAddrLayout(activity) != null
					&& v == getAddrLayout(activity)) {
				refreshPanels(activity);
			}  else if (getPhoneLayout(activity) != null
					&& v == getPhoneLayout(activity)) {
				refreshPanels(activity);
			}  else if (getNaviLayout(activity) != null
					&& v == getNaviLayout(activity)) {
				refreshPanels(activity);
			}  else if (getBtLayout(activity) != null
					&& v == getBtLayout(activity)) {
				refreshPanels(activity);
			}  else if (getBankLayout(activity) != null
					&& v == getBankLayout(activity)) {
				refreshPanels(activity);
			}  else if (getNaviLayout(activity) != null
					&& v == getNaviLayout(activity)) {
				refreshPanels(activity);
			}  else if (getParkEntranceLayout(activity) != null
					&& v == getParkEntranceLayout(activity)) {
				refreshPanels(activity);
			}  else if (getParkFeesLayout(activity) != null
					&& v == getParkFeesLayout(activity)) {
				refreshPanels(activity);
			} else if (v == getEditView(activity)) {
				refreshPanels(activity);
				reloadLayouts(activity);
			} else if ((getAddrLayout(activity) != null)
					&& (v == getAddrLayout(activity).tvInput)) {
				// tvInput's text is compared with the resource strings add_input_phone and
				// preview_verify, the only two texts updateInputHint gives it. Text matching
				// neither marks the row as shot; otherwise the field opens for typing.
				if ((!getAddrLayout(activity).tvInput.getText().equals(getResources().getString(R.string.add_input_phone)))
						&& (!getAddrLayout(activity).tvInput.getText().equals(getResources().getString(R.string.preview_verify)))) {
					confirmAddrInput(activity);
				} else {
					editAddrInput(activity);
				} 
			} else if ((getPhoneLayout(activity) != null)
					&& (v == getPhoneLayout(activity).tvInput)) {
				if ((!getPhoneLayout(activity).tvInput.getText().equals(getResources().getString(R.string.add_input_phone)))
						&& (!getPhoneLayout(activity).tvInput.getText().equals(getResources().getString(R.string.preview_verify)))) {
					confirmPhoneInput(activity);
				} else {
					editPhoneInput(activity);
				} 
			} else if ((getBankLayout(activity) != null)
					&& (v == getBankLayout(activity).tvInput)) {
				if ((!getBankLayout(activity).tvInput.getText().equals(getResources().getString(R.string.add_input_phone)))
						&& (!getBankLayout(activity).tvInput.getText().equals(getResources().getString(R.string.preview_verify)))) {
					confirmBankInput(activity);
				} else {
					editBankInput(activity);
				} 
			} else if ((getAddrLayout(activity) != null)
					&& (v == getAddrLayout(activity).etInput)) {
				editAddrInput(activity);
			} else if ((getPhoneLayout(activity) != null)
					&& (v == getPhoneLayout(activity).etInput)) {
				editPhoneInput(activity);
			} else if ((getBankLayout(activity) != null)
					&& (v == getBankLayout(activity).etInput)) {
				editBankInput(activity);
			} else if (getUserGuideLayout(activity) != null
					&& v == getUserGuideLayout(activity)) {
				showNextGuideStep(activity);
			} else if (getUserGuideAction(activity) != null
					&& v == getUserGuideAction(activity)) {
				// The guide action shows the guide created in onCreate, or, when there is none, a
				// new CPPoiWorkingUserGuideManager.
				if (getGuideData(activity) != null) {
					openGuideItem(activity, getGuideDataItem(activity));
				} else {
					openGuideItem(activity, getDefaultGuideItem(activity));
				}
			} else if ((getNaviLayout(activity) != null)
					&& (v == getNaviLayout(activity).ivHelp)) {
				// Each help icon closes the picker and opens its help page; the two bank rows
				// share one page and the two parking rows share another.
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.NAV_HELP_URL,
						getResources().getString(R.string.nav_help));
			} else if ((getBtLayout(activity) != null)
					&& (v == getBtLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.BRANCK_BANK_HELP_URL,
						getResources().getString(R.string.bank_help));
			} else if ((getBankLayout(activity) != null)
					&& (v == getBankLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.BRANCK_BANK_HELP_URL,
						getResources().getString(R.string.bank_help));
			} else if ((getParkEntranceLayout(activity) != null)
					&& (v == getParkEntranceLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.PARK_HELP_URL,
						getResources().getString(R.string.park_help));
			} else if ((getParkFeesLayout(activity) != null)
					&& (v == getParkFeesLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.PARK_HELP_URL,
						getResources().getString(R.string.park_help));
			}
		}
	};
    private GoldInfo2 submitGoldInfo;
	/**
	 * Set on the remark and on the three text rows. Any of the listed actions closes the floor
	 * picker and returns true, which marks the action as handled; any other action falls through
	 * to the editor's own handling.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			if ((actionId == EditorInfo.IME_ACTION_DONE)
					|| (actionId == EditorInfo.IME_ACTION_GO)
					|| (actionId == EditorInfo.IME_ACTION_NEXT)
					|| (actionId == EditorInfo.IME_ACTION_NONE)
					|| (actionId == EditorInfo.IME_NULL)) {
				refreshPanels(CPVerifyRightPoiActivity.this);
				return true;
			}
			return false;
		}

	};
	/**
	 * The three buttons of CheckIsWifiDialog arrive by name. "TopBtn" submits the goldDetail
	 * already built; "CenterBtn" validates again, which rebuilds goldDetail, and saves instead;
	 * "BottomBtn" only logs. All three log the same event, with labels 1, 2 and 3.
	 */
	private CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener = new CheckIsWifiDialog.CheckIsWifiResultListener() {
		@Override
		public void onClickListener(String string) {
			CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
			if (string.equals("TopBtn")) {
				submitGoldInfo(activity, getPendingGoldInfo(activity));
				MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_DATANOT", "1");
			} else if (string.equals("CenterBtn")) {
				if ((isReadyToSubmit(activity))
						&& (isDataComplete(activity))) {
					applyGoldInfo(activity, getPendingGoldInfo(activity));
				}
				MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_DATANOT", "2");
			} else if (string.equals("BottomBtn")) {
				// 取消操作
				MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_DATANOT", "3");
			}
		}
	};
    public DisplayImageOptions displayOptions;

    // 启动这个ACtivity的地方传递数据
    public static void show(Activity activity, GoldInfo2 item) {
        // Debounce: calls at t=0 and t=500 ms open one screen, because 500 < 800 and the rejected
        // call leaves lastClickTime at 0; a third at t=900 ms passes, since 900 - 0 >= 800.
        if ( System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        Intent intent = new Intent(activity.getApplicationContext(), CPVerifyRightPoiActivity.class);
        // onCreate reads the object back from "verify_poi_object"; the result comes back to the
        // calling activity under request code 81.
        intent.putExtra("verify_poi_object", item);
        activity.startActivityForResult(intent, 81);
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only fixes with error code 0 replace personLocation. A failed fix keeps the previous
        // value, which is still null if no fix has succeeded yet.
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            PersonLocation location = new PersonLocation();
            location.mAcr = aLocation.getAccuracy();
            location.mLat = aLocation.getLatitude();
            location.mLng = aLocation.getLongitude();
            location.mMode = aLocation.getProvider();
            personLocation = location;
        }
    }

    @Override
    public void onLocationTimeOut() {
        // A location timeout only removes the progress dialog; personLocation keeps whatever it
        // held.
        dismissDialog();
    }

    @Override
    public boolean isExtraFlag() {
        // True for special types 20 and 22; type 21 and ordinary tasks answer false.
        if (goldInfo.mSpecialType == 20 || goldInfo.mSpecialType == 22) {
            return true;
        }
        return false;
    }
	private final int GRID_GRID_COLUMNS = 0x65;
	private final int GRID_GRID_ROWS = 0x66;
	private final int GRID_GRID_SPACING = 0x67;

	/**
	 * Accuracy limit of the type last tapped, written by setAccuracyLevel and setAccuracyLimit
	 * from the config mAccuracyLimit. checkLocation refuses a fix whose accuracy is greater than
	 * this limit.
	 */
	private int accuracyLevel;
	/**
	 * Which text field was opened last: 101 phone, 102 address, 103 branch bank.
	 * refreshLayoutsByStep resets only that field, and any other value resets all three.
	 */
	private int currentStep;

    // 楼层数组
    private String[] allFloors;
	/**
	 * Labels shown by floorWheel. markShotPhotos rebuilds them from allFloors and adds the "  已拍"
	 * suffix to names already in checkedNames; onFloorItemSelected recognises a taken entry by
	 * that suffix.
	 */
	private String[] displayNames = FloorWateryInfo.getAllFloorNum();
	/**
	 * Names of the floors or oil grades already added as rows. It is created by loadFloorBitmaps
	 * or bindOilLayout, so it is null until one of them runs, and markShotPhotos returns early
	 * while it is null.
	 */
	private HashSet<String> checkedNames = null;

	/**
	 * The GoldInfo2 built by the last successful checkNetworkAndBuildGold. It is the same object
	 * as goldInfo, since buildGoldInfo fills and returns goldInfo; save and submit send it, and
	 * updateSuccessData stores it after a save.
	 */
	private GoldInfo2 goldDetail = null;
	/**
	 * Options for every full-screen preview in showPhotoForClick: a failed load shows
	 * image_missed, images are cached in memory and on disk, and EXIF orientation is applied.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.image_missed).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.resetViewBeforeLoading(false).build();
    private GTImageWithTagUnitView sketchMapView;// 点击事件索引
	/**
	 * Slot of the tapped photo within its row, floor or gate. Together with count it is the key
	 * for PhotoManager getPath, addOrUpdate and delete; together with floorIndex or areaIndex it
	 * is the key for the floor calls.
	 */
	private int currClickIndex;

    /**
     * Set through setSubmitting. True after a tap on an existing floor's chooser, so the next
     * wheel choice renumbers that floor; false after the add button, so the choice adds a new
     * floor.
     */
    private boolean isEditable;
    /**
     * UI parameters
     */
    private RelativeLayout driveLayout;
    /**
     * The preview's delete button (photograph_del_btn), returned by getActionButton.
     */
    private Button submitButton;
    private Button cancelButton;
    /**
     * Accuracy of the last shot or location check, sent as goldInfo.mAccuracy. On the door-point
     * path a value of 0 or less makes buildGoldInfo ask LocationSourceManager again.
     */
    private float accuracy;
    /**
     * Compression string from the tapped type's config, passed unchanged to CameraActivity as
     * "compress_value".
     */
    private String compressValue;
    // ========end photo=========

    // 已选择的楼层
    private int floorIndex;
    private int accuracyLimit;
    private VerifyFloorsLayout secondFloorsLayout;//路侧抽稀车道数
	/**
	 * Parsed from goldInfo.mVerifyPOI. Its photos are type 14, and fillPicInfo writes them back
	 * into mVerifyPOI.
	 */
	private RoadMakeUpInfo verifyPoiInfo;// 门头
    /**
     * Overlay holding floorWheel and its two buttons. showHintLayout shows it; dismissOverlay and
     * the back key hide it.
     */
    private RelativeLayout floorPickLayout;// 选择楼层
    private WheelView floorWheel;
    private ImageView previewImage;
    private Button confirmButton;
    private Button bottomButton;
    /**
     * The remark input below the rows. Its text becomes goldInfo.mComment, and the watcher added
     * in setupDiscussInput cuts it to 120 characters.
     */
    private EditText addressEditText;
    /**
     * Latitude the camera reported for the first door photo (type 1, slot 0), paired with doorLng.
     * buildGoldInfo sends the pair as the POI position when that photo file exists and both values
     * are non-zero, and the instance state saves it under "mDoorLat".
     */
    private double distance;


    /**
     * Save control (save_btn inside verify_right_submit_view), returned by getSaveButton and
     * getTopPanel.
     */
    private LinearLayout bottomBar;
    /**
     * Submit control (submit_btn), returned by getSubmitButton and getListLayout.
     */
    private LinearLayout bottomPanel;
    private final int presetValue;

    public static void refreshLayout(CPVerifyRightPoiActivity activity) {
        activity.resetRearLayout();
    }

    /**
     * Forwards its four arguments, in order, to the four-argument startCamera. The permission
     * callback uses it to retry the launch with the same distance, compression value, accuracy
     * limit and hint.
     */
    public static void setSubmitFields(CPVerifyRightPoiActivity activity, int type, String typeName, int data, String photoName) {
        activity.startCamera(type, typeName, data, photoName);
    }


    @SuppressLint("StringFormatInvalid")
    private void setupPoiSpecialView() {
        // The local name is what GoldInfo2.parseNameFrom extracts from the poiName field, and it
        // shadows that field from here to the end of the method.
        String poiName = GoldInfo2.parseNameFrom(this.poiName);
        rightLayout.setPOIName(poiName);
        // Every tap in the special layout uses type 14 with the door config's limits, so special
        // type 22 photos are held to mDoorConfig.
        rightLayout.setOnViewListener(new IVerifyPOIAdapterItemClickListener() {
            @Override
            public void onItemClick(int index) {
                setCurrClickIndex(CPVerifyRightPoiActivity.this, index);
                setSelectedType(CPVerifyRightPoiActivity.this, 14);
                setCurrentIndex(CPVerifyRightPoiActivity.this, Integer.parseInt(getConfigInfo(CPVerifyRightPoiActivity.this).mDoorConfig.mDistance));
                setCompressValue(CPVerifyRightPoiActivity.this, getConfigInfo(CPVerifyRightPoiActivity.this).mDoorConfig.mCompressValue);
                setAccuracyLimit(CPVerifyRightPoiActivity.this, Integer.parseInt(getConfigInfo(CPVerifyRightPoiActivity.this).mDoorConfig.mAccuracyLimit));
                //设置点作业的参考位置
                setPersonLocation(CPVerifyRightPoiActivity.this, LocationSourceManager.getInstance().getBestLocation());
                handleClickType(CPVerifyRightPoiActivity.this, 14);
            }
        });

        // A task whose finish type equals POI_Has_Verified shows a zero price. Otherwise the door
        // price is rounded to two places, e.g. 1.5 becomes "1.50元", and doorInfo must exist.
        if (goldInfo.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
            double reward = doorInfo.getPrice();
            rightLayout.setPOIPrice(String.format(Locale.getDefault(), "%.2f%s", DoubleArith.round(reward, 2), "元"));
        } else {
            rightLayout.setPOIPrice("0.00元");
        }

        // Data source 3 selects its own tip text. Both tips take the POI name as the format
        // argument and are rendered from HTML.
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
     * Stores the floor number that keys the floor photos of types 5 and 8, and returns it.
     */
    public static int setCurrentState(CPVerifyRightPoiActivity activity, int state) {
        activity.floorIndex = state;
        return activity.floorIndex;
    }

    public static CPCommonDialog getConfirmDialog(CPVerifyRightPoiActivity activity) {
        return activity.confirmDialog;
    }

    /**
     * Builds the whole page from the intent's GoldInfo2. It must run before setupTitleBar and
     * bindClickListeners, which use poiName, photoContainer and the buttons found here. Only the
     * setAllPoiProperty call checks goldInfo for null; every later line reads it, so the intent
     * must carry the object.
     */
    private void bindPoiData(GoldInfo2 goldInfo) {
        this.goldInfo = goldInfo;
        if (goldInfo != null) {
            this.goldInfo.setAllPoiProperty();
        }
        // The key matches INPUT_DATA_KEY_PICINFO; returnFromCamera adds this photo once the rows
        // exist.
        picParamInfo = (PicParamInfo) getIntent().getSerializableExtra(
                "input_data_key_picinfo");
        // A new ConfigInfo supplies the per-type mDistance, mCompressValue, mAccuracyLimit and
        // mShootNum that the tap handlers and row builders read.
        configInfo = new ConfigInfo();

        // Each info object below is created only when its string in goldInfo is non-empty, so a
        // null field later means the task has no such part and gets no row. The door price held in
        // money becomes the price of the three road objects, and stays 0.0 without a door string.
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

        // poiName comes only from originalInfo and stays null when the task has none.
        if (originalInfo != null) {
            poiName = originalInfo.getName();
        }

        // photoContainer is the title frame that setupTitleBar builds into. The add stub is
        // inflated here, before the content container is looked up.
        photoContainer = (FrameLayout) findViewById(R.id.title_layout);
        ((ViewStub) findViewById(R.id.layout_add))
                .inflate();
        LinearLayout container = (LinearLayout) findViewById(R.id.linearlayout_view);

        // Special type 22 gets one VerifyPOILinearLayout as its whole content and no layoutUtils;
        // every other type gets its rows through layoutUtils.
        if (this.goldInfo.mSpecialType == 22) {
            rightLayout = new VerifyPOILinearLayout(context);
            container.addView((VerifyPOILinearLayout) rightLayout);
        } else {
            layoutUtils = new CustomLoadLayoutUtils(context, container);
        }

        // Row building by special type: 21 builds only the type 13 row, 20 only the type 12 row,
        // 22 the special layout. Any other value calls every ordinary builder, and each builder
        // returns at once when its info object is null.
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

        // Runs after the rows exist, since the incoming photo is loaded into cameraPoiLayout.
        returnFromCamera();

        int driveSpecial = this.goldInfo.mSpecialType;
        // For special types 20, 21 and 22 the drive overlay shows only while the "flag" preference
        // is false; the first showing sets it to true. dispatchTouchEvent hides the overlay again
        // on any touch.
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
        // A tap on the zoomable preview image closes the preview.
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
        // Save and submit are LinearLayouts found inside verify_right_submit_view; clickListener
        // tells them apart by identity.
        bottomBar = (LinearLayout) submitLayout.findViewById(R.id.save_btn);
        bottomPanel = (LinearLayout) submitLayout.findViewById(R.id.submit_btn);
        // setupSketchMap reads roadMakeUpInfo and verifyPoiInfo and setupDiscussInput reads
        // goldInfo, so both run after everything above.
        setupSketchMap();
        setupDiscussInput();
    }

    /**
     * Writes isEditable: true makes the next wheel choice renumber the tapped floor, false makes
     * it add a floor.
     */
    public static boolean setSubmitting(CPVerifyRightPoiActivity activity, boolean data) {
        activity.isEditable = data;
        return activity.isEditable;
    }

    public static String getCompressValue(CPVerifyRightPoiActivity activity) {
        return activity.compressValue;
    }

    /**
     * Shows and wires the remark field: Done closes the picker through editorActionListener, text
     * over 120 characters is cut back, and gaining or losing focus opens or closes the soft
     * keyboard.
     */
    private void setupDiscussInput() {
        LinearLayout addressLayout = (LinearLayout) findViewById(R.id.verify_right_discuss_view);
        addressEditText = (EditText) findViewById(R.id.verify_right_discuss_editText);
        addressEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressEditText.setOnEditorActionListener(this.editorActionListener);
        addressLayout.setVisibility(View.VISIBLE);
        if (goldInfo.mSpecialType == 22) {
            addressEditText.setHint(R.string.discuss_poi_desc_verify_poi_hint);
        }
        addressEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Cutting the text inside onTextChanged re-enters the watcher with exactly 120
                // characters, which passes the check, so it does not loop. E.g. pasting 130
                // characters keeps the first 120, puts the cursor at the end and shows one toast.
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

        // The keyboard follows the focus: focus opens it for this field, losing focus closes it.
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
        // The example strip shows the road object's material images when setImageList accepts
        // them, else the verify-POI object's, else the strip is hidden; setImageList's return
        // value decides each step.
        sketchMapView = (GTImageWithTagUnitView) findViewById(R.id.job_location_sketch_map);
        if (roadMakeUpInfo != null && sketchMapView.setImageList(this.roadMakeUpInfo.mMaterialUrls)) {
            sketchMapView.setVisibility(View.VISIBLE);
        } else if (verifyPoiInfo != null && sketchMapView.setImageList(this.verifyPoiInfo.mMaterialUrls)) {
            sketchMapView.setVisibility(View.VISIBLE);
        } else {
            sketchMapView.setVisibility(View.GONE);
        }
        // A tap on an example image only logs an event through onExamplePicClick.
        sketchMapView.setImageClick((pos, phoneNum) -> onImageClick(pos, phoneNum));

        // Special type 22 replaces the strip's caption, with its own text for data source 3.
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
        return activity.floorsLayout;
    }

    public static String setCompressValue(CPVerifyRightPoiActivity activity, String data) {
        activity.compressValue = data;
        return activity.compressValue;
    }

    // 加载所有的楼层图片
    private void loadFloorBitmaps() {
        // Redraws the floor rows from photoManager's floor map, e.g. after a restore. It needs
        // wateryInfo, whose floor names replace allFloors, and it starts checkedNames over empty.
        if (wateryInfo == null) {
            return;
        }
        String[] array = wateryInfo.getAllFloor2Array();
        allFloors = array;
        checkedNames = new HashSet<String>();

        // For each floor, paths that BitmapManager cannot decode are dropped from that floor's
        // list, and the floor gets a row only when at least one bitmap decoded. E.g. a floor with
        // paths a and b where b no longer decodes keeps a and shows one thumbnail.
        Map<Integer, List<String>> map = photoManager.getFloorMap();
        if (map != null && map.size() > 0) {
            Set<Integer> floorSet = map.keySet();
            for (Integer floorItem : floorSet) {
                List<String> floorList = map.get(floorItem);
                if (floorList != null && floorList.size() > 0) {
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

                    for (int i = 0; i < removeList.size(); ++i) {
                        floorList.remove(removeList.get(i));
                    }

                    // addFloor also puts the floor's name into checkedNames, so the picker marks
                    // it as taken.
                    if (bitmapList.size() > 0) {
                        addFloor(floorItem);
                        secondFloorsLayout.setAllBitmaps(floorItem, bitmapList);
                    }
                }
            }
            secondFloorsLayout.removeEmptyFirstFloor();
        }
    }

    public static void showToast4(CPVerifyRightPoiActivity activity, String data) {
        activity.showCustomToast(data);
    }

    public static float setPhotoScale(CPVerifyRightPoiActivity activity, float data) {
        activity.accuracy = data;
        return activity.accuracy;
    }

    /**
     * Each slot of arr stands for one part: 0 type 12, 1 type 13, 2 door, 3 address and
     * navigation, 4 phone, 5 type 7, 6 type 6, 7 the floor map, 8 type 9, 9 type 10, 10 type 14. A
     * slot is cleared when its info object exists and at least one path is recorded.
     */
    private boolean allPhotosTaken() {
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

        // Water floors and oil grades share photoManager's floor map, so either object being
        // present makes the map count.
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
        // One cleared slot is enough to stop the scan; checkPhotosBeforeSubmit treats a true
        // result as "nothing shot" and stops with the take-photo tip.
        for (int i = 0; i < arr.length; ++i) {
            if (!arr[i]) {
                completed = false;
                break;
            }
        }
        return completed;
    }

    public static int getFloorNumber(CPVerifyRightPoiActivity activity) {
        return activity.currClickIndex;
    }

    public static double setDistance(CPVerifyRightPoiActivity activity, double distance) {
        activity.distance = distance;
        return activity.distance;
    }
    private String addressDetail;// 银行信息
	/**
	 * The rows by photo type: secondPoiLayout 3, counterLayout 4, eighthPoiLayout 9, backPoiLayout
	 * 10, bankTimeLayout 7, branchBankLayout 6, driveGuideLayout 12 and cameraPoiLayout 13. Each
	 * stays null unless its builder ran.
	 */
	private VerifyPoiLayout secondPoiLayout;
    private VerifyPoiLayout counterLayout;// 支行
    private VerifyPoiLayout eighthPoiLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout bankTimeLayout;// 营业时间
    private VerifyPoiLayout branchBankLayout;// 地址
	private VerifyPoiLayout driveGuideLayout;

    // 父view
    private VerifyPoiLayout cameraPoiLayout;// 照片的索引
	/**
	 * Position of the last shot or location check, sent by buildGoldInfo unless the first door
	 * point applies; saved as "mark_location_lat" and "mark_location_lng".
	 */
	private double latitude;
    private double longitude;

    // Location at which the door photo was taken
    private double doorLat;

    /**
     * Longitude paired with distance for the first door photo, saved as "mDoorLng".
     */
    private double doorLng;// 当前点击的VerifyPoiLayout的index
    /**
     * Photo type code of the last tap, written by setSelectedType. savePhotoAndZoom,
     * deleteSelectedPhoto and the photoManager keys all read it, and it is saved as
     * "currClickType".
     */
    private int count;

    /**
     * Second half of checkDataComplete. Without a connection it shows a toast and fails before
     * anything is built; otherwise goldDetail is replaced by buildGoldInfo's result, and a null
     * result, meaning no usable position, fails.
     */
    private boolean checkNetworkAndBuildGold() {
        if (!NetworkUtils.isConnect(context)) {
            showCustomToast(getResources().getString(R.string.poi_no_netwrok));
            return false;
        }
        goldDetail = buildGoldInfo();
        return goldDetail != null;
    }

    public static double setDoorLng(CPVerifyRightPoiActivity activity, double lng) {
        activity.doorLng = lng;
        return lng;
    }

    /**
     * Gate run before the camera opens. The parameter distance shadows the field of the same name,
     * so inside this method it is the allowed distance, not the stored door latitude. It also
     * overwrites latitude, longitude and accuracy with the best location, which buildGoldInfo
     * reads later unless a camera result replaces them.
     */
    private boolean checkLocation(int distance, int accr, String distanceLimitHint) {
        // With no best location at all the check fails with the location-failed toast, and the
        // fields keep their old values.
        personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation == null) {
            showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
            return false;
        }
        latitude = personLocation.mLat;
        longitude = personLocation.mLng;
        accuracy = personLocation.mAcr;

        // The distance is measured to the door point or to originalInfo's coordinates, whichever
        // condition holds first; with neither it stays 0.0 and passes.
        double currentDistance = 0.0;
        if (PhotoUtil.isFileExist(photoManager.getPath(0, 1)) && doorLat != 0.0 && doorLng != 0.0) {
            currentDistance = CoordinateUtil.calculateDistance(new LatLng(latitude, longitude), new LatLng(doorLat, doorLng));
        } else if (originalInfo != null) {
            currentDistance = CoordinateUtil.calculateDistance(new LatLng(personLocation.mLat, personLocation.mLng),
                    new LatLng(originalInfo.getLat(), originalInfo.getLng()));
        }
        // E.g. a limit of 200 and a measured 250 shows distanceLimitHint and returns false before
        // the accuracy check.
        if (currentDistance > distance) {
            showToast(distanceLimitHint);
            return false;
        }
        // Accuracy is tested only after the distance passed. The toast text depends on
        // getCheckNetWork: accr_wifi_tip when it returns 1, accr_tip otherwise.
        if (accuracy > accr) {
            if (1 == OtherUtil.getCheckNetWork(context)) {
                showToast(getResources().getString(R.string.accr_wifi_tip));
            } else {
                showToast(getResources().getString(R.string.accr_tip));
            }
            return false;
        }
        return true;
    }

    public static int setCurrClickIndex(CPVerifyRightPoiActivity activity, int index) {
        activity.currClickIndex = index;
        return index;
    }

    public static String setAddressDetail(CPVerifyRightPoiActivity activity, String detail) {
        activity.addressDetail = detail;
        return detail;
    }

    /**
     * First half of checkDataComplete. It stops at once with a toast when nothing is shot or a
     * two-photo type has only one photo. Otherwise it walks every present part, drops records
     * whose files left the disk and refreshes their thumbnails, and returns false if anything was
     * dropped, so the user reshoots before saving.
     */
    private boolean checkPhotosBeforeSubmit() {

        // allPhotosTaken answers true here only when no part has a recorded photo; the verify-POI
        // wording is used when the task has verifyPoiInfo.
        if (allPhotosTaken()) {
            String tipString = verifyPoiInfo == null ? getResources().getString(R.string.take_photo_tip) : getResources().getString(R.string.take_photo_tip_verify_poi);
            showCustomToast(tipString);
            return false;
        }

        // isbtn starts true and only ever turns false; every later check folds into it.
        boolean isbtn = true;

        if (roadMakeUpInfo != null) {
            List<String> arrPath = photoManager.getPathList(12);
            if (arrPath != null && arrPath.size() > 0) {
                // Type 12 needs at least two photos, and both of the first two slots of
                // driveGuideLayout must show a thumbnail.
                if (arrPath.size() < 2) {
                    showCustomToast(getResources().getString(R.string.take_photo_tip_road));
                    return false;
                }

                if (!driveGuideLayout.imageListView.haveImage(0) || !driveGuideLayout.imageListView.haveImage(1)) {
                    showCustomToast("请将远景和近景都拍摄后再保存或提交");
                    return false;
                }

                // If the first file still exists, only a vanished second file of a two-photo set
                // is cleared. If the first file is gone, the whole set is cleared with one
                // delete(0, 12) per recorded path, and resetTempData marks the door as not shot.
                if (photoManager.fileExist(photoManager.getPath(0, 12))) {
                    if (arrPath.size() == 2 && !TextUtils.isEmpty(photoManager.getPath(1, 12))) {
                        if (!PhotoUtil.isFileExist(photoManager.getPath(1, 12))) {
                            driveGuideLayout.imageListView.clearBitmap(1);
                            photoManager.delete(1, 12);
                            isbtn = false;
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        }
                    }
                } else {
                    // All thumbnails go first, then the records, then the shared temporary values.
                    driveGuideLayout.imageListView.clearAllBitmaps();
                    List<String> arrRoad = photoManager.getPathList(12);
                    if (arrRoad != null) {
                        int roadSize = arrRoad.size();
                        for (int i = 0; i < roadSize; i++) {
                            photoManager.delete(0, 12);
                        }
                    }

                    resetTempData();
                    isbtn = false;
                }
            }

        }

        // Type 14 only needs at least two photos; its files are not checked here.
        if (verifyPoiInfo != null) {
            List<String> arrPath = photoManager.getPathList(14);
            if (arrPath != null && arrPath.size() > 0) {
                if (arrPath.size() < 2) {
                    showCustomToast(getResources().getString(R.string.take_photo_tip_verify_poi));
                    return false;
                }
            }

        }

        // Type 13 follows the same rules as type 12, without the two-slot thumbnail test.
        if (roadDriveCapacityInfo != null) {
            List<String> arrPath = photoManager.getPathList(13);
            if (arrPath != null && arrPath.size() > 0) {
                if (arrPath.size() < 2) {
                    showCustomToast(getResources().getString(R.string.take_photo_tip_road));
                    return false;
                }
                if (photoManager.fileExist(photoManager.getPath(0, 13))) {
                    if (arrPath.size() == 2 && !TextUtils.isEmpty(photoManager.getPath(1, 13))) {
                        if (!PhotoUtil.isFileExist(photoManager.getPath(1, 13))) {
                            cameraPoiLayout.imageListView.clearBitmap(1);
                            photoManager.delete(1, 13);
                            isbtn = false;
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        }
                    }
                } else {
                    cameraPoiLayout.imageListView.clearAllBitmaps();
                    List<String> arrRoad = photoManager.getPathList(13);
                    if (arrRoad != null) {
                        int roadSize = arrRoad.size();
                        for (int i = 0; i < roadSize; i++) {
                            photoManager.delete(0, 13);
                        }
                    }
                    resetTempData();
                    isbtn = false;
                }
            }

        }

        // Door photos follow the same first-file and second-file rule, with no minimum count.
        if (doorInfo != null) {
            List<String> arrPath = photoManager.getPathList(1);
            if (arrPath != null && arrPath.size() > 0) {
                if (photoManager.fileExist(photoManager.getPath(0, 1))) {
                    if (arrPath.size() == 2 && !TextUtils.isEmpty(photoManager.getPath(1, 1))) {
                        if (!PhotoUtil.isFileExist(photoManager.getPath(1, 1))) {
                            doorLayout.imageListView.clearBitmap(1);
                            photoManager.delete(1, 1);
                            isbtn = false;
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        }
                    }
                } else {
                    doorLayout.imageListView.clearAllBitmaps();
                    List<String> arrRoad = photoManager.getPathList(1);
                    if (arrRoad != null) {
                        int roadSize = arrRoad.size();
                        for (int i = 0; i < roadSize; i++) {
                            photoManager.delete(0, 1);
                        }
                    }
                    resetTempData();
                    isbtn = false;
                }
            }
        }

        // The text rows and the bank rows go through checkPoiPhotos, which keeps isbtn false once
        // any earlier row lost a file.
        if (phoneInfo != null) {
            isbtn = checkPoiPhotos(phoneLayout, 2, isbtn);
        }

        if (addrInfo != null) {
            isbtn = checkPoiPhotos(secondPoiLayout, 3, isbtn);
        }

        if (bankTimeInfo != null) {
            isbtn = checkPoiPhotos(bankTimeLayout, 7, isbtn);
        }

        if (branchBankInfo != null) {
            isbtn = checkPoiPhotos(branchBankLayout, 6, isbtn);
        }

        // Floor photos: missing files are dropped per floor and the floor's thumbnails redrawn
        // from the survivors. The navigation and parking rows in the else-if chain below are only
        // checked when the task has neither water floors nor oil grades.
        if (wateryInfo != null || oilInfo != null) {

            Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
            if (floorMap != null && floorMap.size() > 0) {
                Set<Integer> keySet = floorMap.keySet();
                for (Integer key : keySet) {
                    List<String> arrPath = floorMap.get(key);
                    if (arrPath != null && arrPath.size() > 0) {

                        List<Bitmap> arrBitmap = new ArrayList<>();
                        boolean isContain = true;
                        List<String> arrDelFile = new ArrayList<>();
                        for (int i = 0; i < arrPath.size(); i++) {
                            if (!photoManager.fileExist(arrPath.get(i))) {
                                arrDelFile.add(arrPath.get(i));
                                isContain = false;
                                isbtn = false;
                            } else {
                                arrBitmap.add(bitmapManager.getBitmap(arrPath.get(i)));
                            }
                        }
                        for (int i = 0; i < arrDelFile.size(); i++) {
                            arrPath.remove(arrDelFile.get(i));
                        }
                        // A floor is redrawn only when something was missing; a floor with no
                        // survivors is emptied, a floor with some keeps them.
                        if (!isContain) {
                            VerifyFloorsLayout floorLayout;
                            if (wateryInfo != null) {
                                floorLayout = secondFloorsLayout;
                            } else {
                                floorLayout = floorsLayout;
                            }
                            if (arrBitmap.size() > 0) {
                                floorLayout.setAllBitmaps(key, arrBitmap);
                            } else {
                                floorLayout.clearAllBitmaps(key);
                            }
                        }
                    }
                }
            }
        } else if (navInfo != null) {
            isbtn = checkPoiPhotos(counterLayout, 4, isbtn);
        } else if (parkEntranceInfo != null) {
            isbtn = checkPoiPhotos(eighthPoiLayout, 9, isbtn);
        } else if (parkChargeInfo != null) {
            isbtn = checkPoiPhotos(backPoiLayout, 10, isbtn);
        }

        if (!isbtn) {
            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
        }
        return isbtn;
    }

    public static void callShowCustomToast(CPVerifyRightPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    public static void callResetTempData(CPVerifyRightPoiActivity activity) {
        activity.resetTempData();
    }

    /**
     * A tap on the first-time drive overlay opens the map preview and hides the overlay.
     */
    private void onDriveGuideCloseClick(View v) {
        openMapPreview();
        driveLayout.setVisibility(View.GONE);
    }

    public static void callRefreshViews(CPVerifyRightPoiActivity activity) {
        activity.refreshViews();
    }

    public static void callHandleLocationResult(CPVerifyRightPoiActivity activity) {
        activity.handleLocationResult();
    }

    public static void callInitViews(CPVerifyRightPoiActivity activity) {
        activity.initViews();
    }

    public static CPCommonDialog getDeleteDialog(CPVerifyRightPoiActivity activity) {
        return activity.deleteDialog;
    }

    /**
     * Only logs an analytics event.
     */
    private void onExamplePicClick(int exampleId, String exampleUrl) {
        MobclickAgent.onEvent(this, "TJ51_MINING_EXAMPLEPIC_CLICK");

    }

    public static GoldInfo2 getGoldInfo(CPVerifyRightPoiActivity activity) {
        return activity.goldInfo;
    }

    public static int getCount(CPVerifyRightPoiActivity activity) {
        return activity.count;
    }

    public static void callOpenMapPreview(CPVerifyRightPoiActivity activity) {
        activity.openMapPreview();
    }

    public static int setCount(CPVerifyRightPoiActivity activity, int value) {
        activity.count = value;
        return value;
    }

    /**
     * Opens the address input for typing: the text over it is hidden, the hint cleared, the cursor
     * moved to the end, focusability turned back on (the builders and disableEditInput turn it
     * off), focus requested and the keyboard opened. currentStep 102 lets refreshLayoutsByStep
     * undo exactly this field.
     */
    private void focusSecondPoiInput() {
        if (secondPoiLayout == null) {
            return;
        }
        currentStep = 102;
        secondPoiLayout.tvInput.setVisibility(View.GONE);
        secondPoiLayout.etInput.setHint("");
        secondPoiLayout.etInput.setSelection(secondPoiLayout.etInput.length());
        secondPoiLayout.etInput.setFocusableInTouchMode(true);
        secondPoiLayout.etInput.setFocusable(true);
        secondPoiLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(secondPoiLayout.etInput, context);
    }

    public static VerifyPoiLayout getDriveGuideLayout(CPVerifyRightPoiActivity activity) {
        return activity.driveGuideLayout;
    }

    public static PersonLocation setPersonLocation(CPVerifyRightPoiActivity activity, PersonLocation location) {
        activity.personLocation = location;
        return location;
    }

    /**
     * Same steps for the branch-bank input, with currentStep 103.
     */
    private void focusBranchBankInput() {
        if (branchBankLayout == null) {
            return;
        }
        currentStep = 103;
        branchBankLayout.tvInput.setVisibility(View.GONE);
        branchBankLayout.etInput.setHint("");
        branchBankLayout.etInput.setSelection(branchBankLayout.etInput.length());
        branchBankLayout.etInput.setFocusableInTouchMode(true);
        branchBankLayout.etInput.setFocusable(true);
        branchBankLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(branchBankLayout.etInput, context);
    }

    public static VerifyPoiLayout getCameraPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.cameraPoiLayout;
    }

    /**
     * Adds a floor row and marks it taken. With wateryInfo the row and the mark use the number,
     * e.g. floor 3 → "3层"; otherwise the oil name allFloors[floor] is used and oilInfo must exist.
     * The picker closes at the end.
     */
    private void addFloorItem(int floor) {
        if (wateryInfo != null) {
            secondFloorsLayout.addFloor(floor, wateryInfo.getPrice(), floor + "层");
        } else {
            String floorName = allFloors[floor];
            floorsLayout.addFloor(floor, oilInfo.getPrice(), floorName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allFloors);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (wateryInfo != null) {
            checkedNames.add(floor + "层");
        } else {
            checkedNames.add(allFloors[floor]);
        }
        // Closing the picker here ends the add flow that onAddFloorClick started.
        dismissOverlay();
    }

    /**
     * Opens the remark for typing; lockInputField closes it again.
     */
    private void focusAddressInput() {
        if (addressEditText == null) {
            return;
        }
        addressEditText.setSelection(addressEditText.length());
        addressEditText.setFocusableInTouchMode(true);
        addressEditText.setFocusable(true);
        addressEditText.requestFocus();
        OtherUtil.openSoftByView(addressEditText, context);
    }

    public static VerifyPoiLayout getDoorLayout(CPVerifyRightPoiActivity activity) {
        return activity.doorLayout;
    }

    /**
     * Handles the wheel's confirm. The text field opened last is reset first, then the label under
     * the wheel is read.
     */
    private void onFloorItemSelected(VerifyFloorsLayout floorsLayout) {
        refreshLayoutsByStep();
        String str = floorWheel.getViewAdapter().getItemText(floorWheel.getCurrentItem()).toString();
        // A label with the "已拍" marker belongs to a floor that is already a row; the dialog names
        // it with the suffix stripped and nothing changes.
        if (str.contains("已拍")) {
            showFloorSelectedDialog(str.replace("  已拍", ""));
        } else {
            // For water floors the number comes from the label, e.g. "5层" → "5" → 5; for oil
            // grades it is the wheel position, which indexes allFloors.
            int floor = 0;
            if (wateryInfo != null) {
                floor = Integer.parseInt(str.replace("层", ""));
            } else {
                floor = floorWheel.getCurrentItem();
            }
            // In edit mode the tapped floor is renumbered both in the layout and in photoManager,
            // so its photos follow it; otherwise a new row is added.
            if (isEditable) {
                int currClickFloorNumber = floorsLayout.getCurrClickFloorNumber();

                if (wateryInfo != null) {
                    checkedNames.remove(currClickFloorNumber + "层");
                } else {
                    checkedNames.remove(allFloors[currClickFloorNumber]);
                }
                floorsLayout.updateFloorNumber(currClickFloorNumber, floor, str);
                photoManager.updateFloorNumber(currClickFloorNumber, floor);
                checkedNames.add(allFloors[floorWheel.getCurrentItem()]);

                dismissOverlay();
            } else {
                addFloorItem(floor);
            }
        }
    }

    /**
     * Same steps as the address input, but with currentStep 101 and a typing hint; bindPhoneLayout
     * already gave this field the phone input type.
     */
    private void focusPhoneInput() {
        if (phoneLayout == null) {
            return;
        }
        currentStep = 101;

        phoneLayout.tvInput.setVisibility(View.GONE);
        phoneLayout.etInput.setHint(getResources().getString(R.string.input_text_tip));
        phoneLayout.etInput.setSelection(phoneLayout.etInput.length());
        phoneLayout.etInput.setFocusableInTouchMode(true);
        phoneLayout.etInput.setFocusable(true);
        phoneLayout.etInput.requestFocus();

        OtherUtil.openSoftByView(phoneLayout.etInput, context);
    }

    public static VerifyPoiLayout getSecondPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.secondPoiLayout;
    }

    // ASCII characters count as half a character, all others as one
    private long countChars(CharSequence chars) {
        double count = 0;
        for (int i = 0; i < chars.length(); i++) {
            char input = chars.charAt(i);
            count += input > 0 && input < 127 ?
                    0.5 :
                    1;
        }
        return Math.round(count);
    }

    /**
     * Built once and reused: a later call only shows it again when it is not already showing, so
     * the listener set at creation stays.
     */
    private void showGiveUpGoldDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CPCommonDialog(context);
            confirmDialog.prepareCustomTwoBtnDialog(
                    null, "要放弃金矿吗？",
                    getResources().getString(R.string.submitscreen_ok),
                    getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                @Override
                public void onPositiveButtonPressed() {
                    MobclickAgent.onEvent(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this), "TJ20_MINING_CZ_CANCEL_CONFIRM");

                    getConfirmDialog(CPVerifyRightPoiActivity.this).dismiss();

                    // Confirming drops every recorded photo through PhotoManager.cancel and
                    // finishes without setting a result.
                    CPVerifyRightPoiActivity.getPhotoManager(CPVerifyRightPoiActivity.this).cancel();

                    finish();
                }

                @Override
                public void onNegativeButtonPressed() {
                    getConfirmDialog(CPVerifyRightPoiActivity.this).dismiss();
                }
            }).showDelay();
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.showDelay();
            }
        }
    }

    public static int getCurrentIndex(CPVerifyRightPoiActivity activity) {
        return activity.currentIndex;
    }

    /**
     * Checks one row's photo list against the disk. Missing paths are removed from the list and
     * make the result false. E.g. paths a and b with b gone leave a, redraw one thumbnail and
     * return false; an unchanged list returns the incoming isbtn, so a false from an earlier row
     * is kept.
     */
    private boolean checkPoiPhotos(VerifyPoiLayout poiLayout, int type, boolean isbtn) {
        List<String> arrPhone = photoManager.getPathList(type);
        if (arrPhone != null && arrPhone.size() > 0) {
            boolean isContain = true;
            List<String> arrDeletePhone = new ArrayList<>();
            List<Bitmap> arrBmpsPhone = new ArrayList<>();
            for (int i = 0; i < arrPhone.size(); i++) {
                if (!photoManager.fileExist(arrPhone.get(i))) {
                    arrDeletePhone.add(arrPhone.get(i));
                    isContain = false;
                    isbtn = false;
                } else {
                    arrBmpsPhone.add(bitmapManager.getBitmap(arrPhone.get(i)));
                }
            }
            for (int i = 0; i < arrDeletePhone.size(); i++) {
                arrPhone.remove(arrDeletePhone.get(i));
            }
            // Thumbnails are redrawn only when something was missing; when nothing survives, the
            // row's input text is also cleared and hidden.
            if (!isContain) {
                if (arrBmpsPhone.size() > 0) {
                    poiLayout.imageListView.setAllBitmaps(arrBmpsPhone);
                } else {
                    poiLayout.imageListView.clearAllBitmaps();
                    poiLayout.layoutInput.setVisibility(View.GONE);
                    poiLayout.etInput.setText("");
                }
            }
        }
        return isbtn;
    }

    private String contentText;
    private double lastLatitude2 = 0;
    private double lastLongitude2 = 0;
    private float lastAccuracy;

    private int lastOrientation;
    private String lastZoom;

    private void showNumberPickerDialog() {
        // 标记已拍的项，并选中下一个未拍的项
        displayNames = new String[allFloors.length];
        int firstUncheckedIndex = 0;

        for (int i = 0; i < allFloors.length; i++) {
            if (!checkedNames.contains(allFloors[i])) {
                displayNames[i] = allFloors[i];
            } else {
                displayNames[i] = allFloors[i] + "  已拍";
                firstUncheckedIndex = i + 1;
                if (firstUncheckedIndex >= allFloors.length) {
                    for (int j = 0; j < allFloors.length; j++) {
                        if (!displayNames[j].contains("  已拍")) {
                            firstUncheckedIndex = j;
                            break;
                        }
                    }
                }
            }
        }

        setupNumberWheel(firstUncheckedIndex);
    }

    /**
     * Starts the save request. A progress dialog whose cancel action cancels the task is shown,
     * the info is put into the save model's mInput, and the request is started.
     */
    private void saveGoldInfo(GoldInfo2 info2) {
        CPSavePoiModelManager.SavePoiManagerReqInfoTask task = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022,
                1, 20, -1L, mHandler, getActivityId());
        // Success arrives in updateSuccessData under model type 8022, failure in onNetworkFailure.
        showDialog(context.getResources().getString(R.string.cpphotographactivity_save), () -> task.cancel());

        CPSavePoiModelManager model = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
        model.mInput.put(info2);
        int reqDataFlag = RequestDataEngine.getInstance().RequestData(task);

        // When RequestData itself refuses (-1, the same request already pending, or a model
        // failure) the dialog closes and the code is shown in a toast.
        if (reqDataFlag == -1
                || reqDataFlag == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                || reqDataFlag == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                || reqDataFlag == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
            showToast("数据保存请求失败: " + reqDataFlag);
        }
    }// 当前点击的层面的索引
	/**
	 * Row index of the tapped scenic gate, set by setImageIndex; it keys that gate's photos in
	 * photoManager's floor calls.
	 */
	private int areaIndex;

    /**
     * Must run after bindPoiData, which finds every view wired here; the save and submit controls,
     * the preview's buttons and the remark all go to clickListener.
     */
    private void bindClickListeners() {
        bottomBar.setOnClickListener(clickListener);
        bottomPanel.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        bottomButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        previewImage.setOnClickListener(clickListener);
        addressEditText.setOnClickListener(clickListener);
        refreshUi();
    }

    /**
     * Asks the logic router, asynchronously, whether the real-name and agreement step still
     * applies for task type 1.
     */
    private void requestRealNameCheck() {
        // 检查实名认证和佩仁协议
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", this);
        params.put("taskType", 1);
        LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult result) {
                // Only a successful answer changes isSubmitting, so a failed or missing answer
                // leaves save and submit enabled.
                if (result.isSuccess()) {
                    isSubmitting = (Boolean) result.data;
                }
            }
        });
    }


    /**
     * Closes the phone input: its prompt and hint come back, the remark is locked, and the phone
     * field loses focus and the keyboard. It does nothing when the task has no phone row.
     */
    private void resetEntranceLayout() {
        if (phoneLayout == null) {
            return;
        }
        refreshInputHint(phoneLayout);
        lockInputField();

        disableEditInput(phoneLayout.etInput);
    }

    /**
     * Returns true only when it actually hid the floor picker.
     */
    private boolean dismissOverlay() {
        if (floorPickLayout != null && floorPickLayout.getVisibility() == View.VISIBLE) {
            floorPickLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Called on the back key, on pause and resume, on the wheel confirm and by the oil callbacks,
     * so whatever field the user was typing in is closed before the next action.
     */
    private void refreshLayoutsByStep() {
        switch (currentStep) {
            case 101:
                resetEntranceLayout();
                break;
            case 102:
                resetDoorLayout();
                break;
            case 103:
                resetRearLayout();
                break;
            default:
                resetEntranceLayout();
                resetDoorLayout();
                resetRearLayout();
                break;
        }
    }

    /**
     * Closes the address input (secondPoiLayout) in the same way; onInputFocusLost calls it when
     * that field loses focus.
     */
    private void resetDoorLayout() {
        if (secondPoiLayout == null) {
            return;
        }
        refreshInputHint(secondPoiLayout);
        disableEditInput(secondPoiLayout.etInput);
        lockInputField();
    }

    /**
     * Focusability is turned off before clearFocus, so the field cannot take focus back by touch
     * until one of the focus methods turns it on again.
     */
    private void disableEditInput(EditText et) {
        et.setFocusableInTouchMode(false);
        et.setFocusable(false);
        et.clearFocus();
        OtherUtil.closeSoft(et, context);
    }

    /**
     * Closes the branch-bank input; refreshLayout calls it when that field loses focus.
     */
    private void resetRearLayout() {
        if (branchBankLayout == null) {
            return;
        }
        refreshInputHint(branchBankLayout);
        disableEditInput(branchBankLayout.etInput);
        lockInputField();
    }
	private double lastLongitude = 0.0;

    /**
     * Zoom string from the last camera result's "cameraZoom" extra.
     */
    private String currentZoom;
    private double lastLatitude;
    /**
     * Path of the photo just returned, set by onActivityResult, by returnFromCamera or from the
     * saved state; savePhotoAndZoom and the load helpers record it for the tapped slot.
     */
    private String filePath;
    /**
     * Zoom that savePhotoAndZoom writes into zoomManager; every camera result copies currentZoom
     * here.
     */
    private String cameraZoom;

    public static VerifyPoiLayout getEntranceLayout(CPVerifyRightPoiActivity activity) {
        return activity.phoneLayout;
    }


    /**
     * Redraws the rows from photoManager after a restore or a delete-all: the list types 1, 2, 3,
     * 4, 9 and 10 first, then the floor map.
     */
    private void refreshAllPoiLayouts() {
        loadPhotosForType(1);
        loadPhotosForType(2);
        loadPhotosForType(3);
        loadPhotosForType(4);
        loadPhotosForType(9);
        loadPhotosForType(10);
        loadFloorBitmaps();
        refreshUi();
    }

    public static VerifyPoiLayout getCounterLayout(CPVerifyRightPoiActivity activity) {
        return activity.counterLayout;
    }

    /**
     * Raw extras of the last camera result, kept apart from latitude and longitude.
     * savePhotoAndZoom writes them into zoomManager under the new path, and the type 9 branch
     * copies them into the last* fields.
     */
    private double intentLng;
    private double intentLat;
    private float intentAccuracy;
    private int orientation;


    /**
     * Runs when a whole photo set was cleared. It clears the temporary values and marks the door
     * as not shot, so doorInfo must exist.
     */
    private void resetTempData() {
        contentText = "";
        lastLatitude2 = 0;
        lastLongitude2 = 0;
        doorInfo.setMyShooted(false);
    }


    /**
     * Removes the photo at currClickIndex of type count: the thumbnail first, then the cached
     * bitmap unless the path is an origin photo, then the record.
     */
    private void removePoiPhoto(VerifyPoiLayout layout) {
        layout.imageListView.clearBitmap(currClickIndex);
        String fileName = photoManager.getPath(currClickIndex, count);
        // The path is read before delete, since delete drops it.
        if (!photoManager.isOriginPhoto(fileName)) {
                bitmapManager.releaseBitmap(fileName);
        }
        photoManager.delete(currClickIndex, count);
        // The row's text input hides once its last thumbnail is gone.
        if (layout.imageListView.getBitmapList().size() <= 0 && layout.layoutInput.getVisibility() == View.VISIBLE) {
            layout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void loadPhotoIntoLayout(String photoPath) {
        try {
            Bitmap bitmap = bitmapManager.getBitmap(photoPath);
            if (bitmap == null) {
                showToast(getResources().getString(R.string.invalid_photo_tip));
                return;
            }
            cameraPoiLayout.imageListView.setBitmap(currClickIndex, bitmap);
            photoManager.addOrUpdate(photoPath, currClickIndex, count);
        } catch (Exception e) {
            KXLog.d("StreetShopFront", "e = " + e.toString());
        }
    }

    public static VerifyPoiLayout getSidePoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.bankTimeLayout;
    }

    public static VerifyPoiLayout getRearPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.branchBankLayout;
    }

    public static VerifyPoiLayout getStairPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.eighthPoiLayout;
    }

    public static VerifyPoiLayout getBackPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.backPoiLayout;
    }

    public static LinearLayout getTopPanel(CPVerifyRightPoiActivity activity) {
        return activity.bottomBar;
    }

    /**
     * Decides, after a tap, between previewing and shooting. An existing file is shown full
     * screen. A recorded path whose file is gone is cleared from the thumbnails, the bitmap cache
     * and photoManager, with a toast, before the camera opens. An empty slot opens the camera
     * directly.
     */
    private void showPhotoForClick(int clickType) {
        String filePath;

        switch (clickType) {
            case 8:
            case 5:
                // Types 5 and 8 are keyed by floorIndex, type 11 by areaIndex, and every other
                // type by count.
                filePath = photoManager.getFloorPath(currClickIndex, floorIndex);
                if (!photoManager.fileExist(filePath)) {
                    if (!TextUtils.isEmpty(filePath)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        secondFloorsLayout.clearBitmap(floorIndex, currClickIndex);
                        if (!photoManager.isOriginPhoto(filePath)) {
                            bitmapManager.releaseBitmap(filePath);
                        }
                        photoManager.deleteFloor(currClickIndex, floorIndex);
                    }
                    // The camera opens with the limits the tap stored in currentIndex,
                    // compressValue and accuracyLevel.
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                filePath = photoManager.getFloorPath(currClickIndex, areaIndex);
                if (!photoManager.fileExist(filePath)) {
                    if (!TextUtils.isEmpty(filePath)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        areasLayout.clearBitmap(areaIndex, currClickIndex);
                        if (!photoManager.isOriginPhoto(filePath)) {
                            bitmapManager.releaseBitmap(filePath);
                        }
                        photoManager.deleteFloor(currClickIndex, areaIndex);
                    }
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Type 14 skips the cleanup and goes straight to the camera, with the verify-POI
            // distance hint, when the file does not exist.
            case 14:
                filePath = photoManager.getPath(currClickIndex, count);
                if (!photoManager.fileExist(filePath)) {
                    startCamera(currentIndex, compressValue, accuracyLevel, getResources().getString(R.string.cpphotographactivity_too_far_verify_poi_hint));
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Type 12 previews only when driveGuideLayout also shows a thumbnail in that slot; a
            // file without a thumbnail opens the camera.
            case 12:
                filePath = photoManager.getPath(currClickIndex, count);
                if (driveGuideLayout.imageListView.haveImage(currClickIndex) && photoManager.fileExist(filePath)) {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                }
                break;
            // Every other type is keyed by count. The chain below only clears a thumbnail for
            // types 1 to 4, 6, 7, 9, 10 and 13; any other code only loses its record.
            default:
                filePath = photoManager.getPath(currClickIndex, count);
                if (!photoManager.fileExist(filePath)) {
                    if (!TextUtils.isEmpty(filePath)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        if (clickType == 1) {
                            doorLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 2) {
                            phoneLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 3) {
                            secondPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 4) {
                            counterLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 7) {
                            bankTimeLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 6) {
                            branchBankLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 9) {
                            eighthPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 10) {
                            backPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 13) {
                            cameraPoiLayout.imageListView.clearBitmap(currClickIndex);
                        }
                        // Origin photos keep their cached bitmap.
                        if (!photoManager.isOriginPhoto(filePath)) {
                            bitmapManager.releaseBitmap(filePath);
                        }
                        photoManager.delete(currClickIndex, count);
                    }
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Besides the list types, count takes 5 and 8 for water-floor and oil-grade photos, 11 for
     * scenic gate photos and 14 for the special layout's photos.
     */
    public static int setSelectedType(CPVerifyRightPoiActivity activity, int type) {
        activity.count = type;
        return type;
    }

    public static boolean isRealNameVerified(CPVerifyRightPoiActivity activity) {
        return activity.isSubmitting;
    }

    public static boolean setRealNameVerified(CPVerifyRightPoiActivity activity, boolean verified) {
        activity.isSubmitting = verified;
        return verified;
    }

    /**
     * Same order as removeFloorPhoto, keyed by areaIndex.
     */
    private void removeAreaPhoto(VerifyAreasLayout areaLayout) {
        areaLayout.clearBitmap(areaIndex, currClickIndex);
        String fileName = photoManager.getFloorPath(currClickIndex, areaIndex);
        if (!photoManager.isOriginPhoto(fileName)) {
            bitmapManager.releaseBitmap(fileName);
        }
        photoManager.deleteFloor(currClickIndex, areaIndex);
    }

    /**
     * Stores the photo just returned from the camera into the slot chosen by the last tap (count
     * and currClickIndex), then records its camera metadata. In each case the slot's previous path
     * is read before the update, so its cached bitmap can be released once the new one decodes; a
     * path marked as an origin photo is never released.
     */
    private void savePhotoAndZoom() {
        String fileName;
        switch (count) {
            case 1:
                {
                    // A new photo that fails to decode is removed again, and the invalid-photo
                    // toast shows.
                    fileName = photoManager.getPath(currClickIndex, count);
                    photoManager.addOrUpdate(filePath, currClickIndex, count);
                    Bitmap bitmap = bitmapManager.getBitmap(filePath);
                    if (bitmap != null) {
                        doorLayout.imageListView.setBitmap(currClickIndex, bitmap);
                        if (!photoManager.isOriginPhoto(fileName)) {
                            bitmapManager.releaseBitmap(fileName);
                        }
                    } else {
                        removePoiPhoto(doorLayout);
                        showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                }
                break;
            case 2:
                // For the list rows, loadPoiPhoto's second argument says whether the text input
                // shows after a photo arrives: the phone, address and branch-bank rows take text,
                // the others do not.
                loadPoiPhoto(phoneLayout, true, null);
                break;
            case 3:
                loadPoiPhoto(secondPoiLayout, true, null);
                break;
            case 4:
                loadPoiPhoto(counterLayout, false, null);
                break;
            case 5:
                loadFloorPhoto(secondFloorsLayout);
                break;
            case 6:
                loadPoiPhoto(branchBankLayout, true, null);
                break;
            case 7:
                loadPoiPhoto(bankTimeLayout, false, null);
                break;
            case 8:
                loadFloorPhoto(floorsLayout);
                break;
            case 9:
                // Park entrance photos also copy the shot values into the last* fields, which
                // fillPicInfo writes into parkEntranceInfo.
                lastLatitude = intentLat;
                lastLongitude = intentLng;
                lastAccuracy = intentAccuracy;
                lastOrientation = orientation;
                String zoom = lastZoom = currentZoom;
                loadPoiPhoto(eighthPoiLayout, false, zoom);
                break;
            case 10:
                loadPoiPhoto(backPoiLayout, false, null);
                break;
            case 11:
                loadAreaPhoto(areasLayout);
                break;
            case 12:
                fileName = photoManager.getPath(currClickIndex, count);
                photoManager.addOrUpdate(filePath, currClickIndex, count);
                Bitmap bitmap = bitmapManager.getBitmap(filePath);
                if (bitmap != null) {
                    driveGuideLayout.imageListView.setBitmap(currClickIndex, bitmap);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }
                } else {
                    removePoiPhoto(driveGuideLayout);
                    showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                }
                break;
            case 13:
                fileName = photoManager.getPath(currClickIndex, count);
                photoManager.addOrUpdate(filePath, currClickIndex, count);
                Bitmap photoBitmap = bitmapManager.getBitmap(filePath);
                if (photoBitmap != null) {
                    cameraPoiLayout.imageListView.setBitmap(currClickIndex, photoBitmap);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }
                } else {
                    removePoiPhoto(cameraPoiLayout);
                    showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                }
                break;
            case 14:
                fileName = photoManager.getPath(currClickIndex, count);
                photoManager.addOrUpdate(filePath, currClickIndex, count);
                Bitmap right = bitmapManager.getBitmap(filePath);
                if (right != null) {
                    rightLayout.addOrUpdateBitmap(currClickIndex, right);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }
                } else {
                    // Type 14 has no thumbnail list here, so a failed decode deletes the slot from
                    // rightLayout and photoManager directly.
                    rightLayout.deleteBitmap(currClickIndex);
                    fileName = photoManager.getPath(currClickIndex, count);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }

                    photoManager.delete(currClickIndex, count);
                    showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                }
        }

        // Runs for every type after the branch above, keyed by the new path: zoom, raw
        // coordinates, accuracy and orientation from the camera extras. These writes come after
        // loadPoiPhoto's own writes for the same path.
        zoomManager.addZoom(filePath, cameraZoom);
        zoomManager.addLat(filePath, String.valueOf(intentLat));
        zoomManager.addLng(filePath, String.valueOf(intentLng));
        zoomManager.addAcr(filePath, String.valueOf(intentAccuracy));
        zoomManager.addOritation(filePath, String.valueOf(orientation));
        // The shoot time is kept in whole seconds through the int cast, e.g. 123456789 ms →
        // 123456.
        zoomManager.addShootTime(filePath, String.valueOf((int) (System.currentTimeMillis() / 1000L)));
    }

    /**
     * Deletes the previewed photo of type count. The door row and type 13 refuse to delete their
     * only photo, type 12 refuses when only one of its first three slots holds an image, and the
     * other types delete freely.
     */
    private void deleteSelectedPhoto() {
        switch (count) {
            case 1:
                if (photoManager.getPathList(1).size() == 1) {
                    showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                } else {
                    removePoiPhoto(doorLayout);
                    showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                }
                break;
            case 2:
                removePoiPhoto(phoneLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 3:
                removePoiPhoto(secondPoiLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 4:
                removePoiPhoto(counterLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 5:
                removeFloorPhoto(secondFloorsLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 6:
                removePoiPhoto(branchBankLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 7:
                removePoiPhoto(bankTimeLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 8:
                removeFloorPhoto(floorsLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 9:
                removePoiPhoto(eighthPoiLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 10:
                removePoiPhoto(backPoiLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 11:
                removeAreaPhoto(areasLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 12:
                {
                    int imageCount = 0;

                    // Counts the filled slots 0 to 2 of driveGuideLayout; e.g. slots 0 and 1
                    // filled gives 2, so the delete goes ahead.
                    for (int i = 0; i < 3; ++i) {
                        imageCount += driveGuideLayout.imageListView.haveImage(i) ? 1 : 0;
                    }
                    if (imageCount == 1) {
                        showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                    } else {
                        removeLayoutPhoto(driveGuideLayout);
                        showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                    }
                }
                break;
            case 13:
                if (photoManager.getPathList(13).size() == 1) {
                    showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                } else {
                    removePoiPhoto(cameraPoiLayout);
                    showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                }
                break;
            case 14:
                {
                    // Type 14 releases the bitmap, then deletes the record and the layout slot,
                    // with no toast.
                    String filePath = photoManager.getPath(currClickIndex, count);
                    if (!photoManager.isOriginPhoto(filePath)) {
                        bitmapManager.releaseBitmap(filePath);
                    }

                    photoManager.delete(currClickIndex, count);
                    rightLayout.deleteBitmap(currClickIndex);
                }
                break;
            default:
                break;
        }
        refreshUi();
    }

    /**
     * Removes a type 12 photo while keeping the slot's placeholder through
     * deleteBitmapWithViewShow.
     */
    private void removeLayoutPhoto(VerifyPoiLayout poiLayout) {
        poiLayout.imageListView.deleteBitmapWithViewShow(currClickIndex);
        String fileName = photoManager.getPath(currClickIndex, count);
        if (!photoManager.isOriginPhoto(fileName)) {
            bitmapManager.releaseBitmap(fileName);
        }

        // The record is deleted only for slot 2 or above; slots 0 and 1 keep their path record
        // after the thumbnail is gone.
        if (currClickIndex >= 2) {
            photoManager.delete(currClickIndex, count);
        }

        if (poiLayout.imageListView.getBitmapList().size() <= 0 && poiLayout.layoutInput.getVisibility() == View.VISIBLE) {
            poiLayout.layoutInput.setVisibility(View.GONE);
        }
    }

    /**
     * Keyed by floorIndex and currClickIndex; the path is read before deleteFloor drops it.
     */
    private void removeFloorPhoto(VerifyFloorsLayout floorsLayout) {
        floorsLayout.clearBitmap(floorIndex, currClickIndex);
        String fileName = photoManager.getFloorPath(currClickIndex, floorIndex);
        if (!photoManager.isOriginPhoto(fileName)) {
            bitmapManager.releaseBitmap(fileName);
        }

        photoManager.deleteFloor(currClickIndex, floorIndex);
    }
	/**
	 * Orientation of the last shot as a string. loadPoiPhoto writes it into zoomManager, and
	 * buildGoldInfo sends it as goldInfo.mShootOrient.
	 */
	private String direction;
	/**
	 * UUID created in onCreate, handed to PictureWifiManager and sent as goldInfo.mSqlID, so both
	 * carry the same id.
	 */
	private String sourceText;
	private double heading;

	/**
	 * True as soon as hasAnyPhoto finds any recorded photo.
	 */
	public static boolean isReadyToSubmit(CPVerifyRightPoiActivity thiz){
		return thiz.hasAnyPhoto();
	}

	public static int setCurrentIndex(CPVerifyRightPoiActivity thiz, int index){
		thiz.currentIndex = index;
		return index;
	}

	/**
	 * Logs one add event per floor or grade written; the argument does not change the event.
	 */
	private void trackAddEvent(String floorNum){
		MobclickAgent.onEvent(context, "TJ20_MINING_CZ_SP_ADD");
	}

	/**
	 * Has side effects (toasts, removed records, a rebuilt goldDetail), so each tap runs it once
	 * before it reads getPendingGoldInfo.
	 */
	public static boolean isDataComplete(CPVerifyRightPoiActivity thiz){
		return thiz.checkDataComplete();
	}

	/**
	 * Only meaningful after isDataComplete succeeded on the same tap; before that it is null or
	 * the previous build.
	 */
	public static GoldInfo2 getPendingGoldInfo(CPVerifyRightPoiActivity thiz){
		return thiz.goldDetail;
	}


	/**
	 * Writes each recorded photo back into its info object and serializes that object into the
	 * matching goldInfo string, so the request carries paths and per-photo metadata. An object
	 * whose list holds no existing file is marked not shot but is still serialized.
	 */
	private void fillPicInfo() {//照片的Tag写入
		// Types 12, 13 and 14 take the shoot time recorded in zoomManager, and Long.parseLong
		// throws if a path has none; the other rows below stamp the current time in seconds
		// instead.
		if(roadMakeUpInfo != null){
			String allPath = joinValidPaths(photoManager.getPathList(12));
			if (TextUtils.isEmpty(allPath)) {
				roadMakeUpInfo.setMyShooted(false);
			}else {
				List<String> pathLists = photoManager.getPathList(12);
				List<String> editPath = new ArrayList<String>();
				for (int k = 0; k <pathLists.size(); k++) {
					// Only slots that driveGuideLayout shows as filled are added, each under its
					// own index k.
					if (driveGuideLayout.imageListView.haveImage(k)) {
						String newZoomString = zoomManager.getZoom(pathLists.get(k));
						String newLat = zoomManager.getLat(pathLists.get(k));
						String newLng = zoomManager.getLng(pathLists.get(k));
						String newAcr = zoomManager.getAcr(pathLists.get(k));
						String newOrientation = zoomManager.getOritation(pathLists.get(k));
						String newTime = zoomManager.getShootTime(pathLists.get(k));
						roadMakeUpInfo.addOnePic(k,
								pathLists.get(k),
								newZoomString,
								newLat,
								newLng,
								newOrientation,
								newAcr,
								Long.parseLong(newTime));
					}

				}
				roadMakeUpInfo.setMyShooted(true);
			}
			goldInfo.mDriveGuideLine = roadMakeUpInfo.toJString();
		}
		if (verifyPoiInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(14));
			if (TextUtils.isEmpty(allPath)) {
				verifyPoiInfo.setMyShooted(false);
			}else {
				List<String> pathLists = photoManager.getPathList(14);
				List<String> editPath = new ArrayList<String>();
				for (int k = 0; k <pathLists.size(); k++) {
					// Only the first getPicCurrentContent() paths of type 14 are added.
					if (k < rightLayout.getPicCurrentContent()) {
						String newZoomString = zoomManager.getZoom(pathLists.get(k));
						String newLat = zoomManager.getLat(pathLists.get(k));
						String newLng = zoomManager.getLng(pathLists.get(k));
						String newAcr = zoomManager.getAcr(pathLists.get(k));
						String newOrientation = zoomManager.getOritation(pathLists.get(k));
						String newTime = zoomManager.getShootTime(pathLists.get(k));
						verifyPoiInfo.addOnePic(k,
								pathLists.get(k),
								newZoomString,
								newLat,
								newLng,
								newOrientation,
								newAcr,
								Long.parseLong(newTime));
					}

				}
				verifyPoiInfo.setMyShooted(true);
			}
			goldInfo.mVerifyPOI = verifyPoiInfo.toJString();
		}
		if(roadDriveCapacityInfo != null){
			String allPath = joinValidPaths(photoManager.getPathList(13));
			if (TextUtils.isEmpty(allPath)) {
				roadDriveCapacityInfo.setMyShooted(false);
			}else {
				List<String> pathLists = photoManager.getPathList(13);
				List<String> editPath = new ArrayList<String>();
				// Type 13 adds every recorded path.
				for (int k = 0; k <pathLists.size(); k++) {
					String newZoomString = zoomManager.getZoom(pathLists.get(k));
					String newLat = zoomManager.getLat(pathLists.get(k));
					String newLng = zoomManager.getLng(pathLists.get(k));
					String newAcr = zoomManager.getAcr(pathLists.get(k));
					String newOrientation = zoomManager.getOritation(pathLists.get(k));
					String newTime = zoomManager.getShootTime(pathLists.get(k));
					roadDriveCapacityInfo.addOnePic(k,
							pathLists.get(k),
							newZoomString,
							newLat,
							newLng,
							newOrientation,
							newAcr,
							Long.parseLong(newTime));
				}
				roadDriveCapacityInfo.setMyShooted(true);
			}
			goldInfo.mRoadDriveCapacity = roadDriveCapacityInfo.toJString();
		}
		// 大门照片的Tag写入
		if (doorInfo != null) {
			// joinValidPaths decides shot or not shot, but the loop then walks the full recorded
			// list, including paths whose files are gone.
			String allPath = joinValidPaths(photoManager.getPathList(1));
			if (TextUtils.isEmpty(allPath))
				doorInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(1);
				for (int k = 0; k < pathList.size(); k++) {

					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					// The door, address, phone, navigation, bank and parking rows use the current
					// time in seconds as each photo's shoot time.
					doorInfo.addOnePic(k, pathList.get(k), newZoomString,
							newLat, newLng, newOrientation, newAcr,
							System.currentTimeMillis()/1000);

				}
				doorInfo.setMyShooted(true);
			}
			goldInfo.mDoor = doorInfo.toJString();
		}
		// 地址照片Tag写入
		if (addrInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(3));
			if (TextUtils.isEmpty(allPath))
				addrInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(3);
				for (int k = 0; k < pathList.size(); k++) {

					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					addrInfo.addOnePic(k, pathList.get(k), newZoomString,
							newLat, newLng, newOrientation, newAcr,
							System.currentTimeMillis()/1000);
				}
				addrInfo.setMyShooted(true);
				// The address text typed in the row goes along with the photos; the phone and
				// branch-bank rows do the same.
				addrInfo.setModifyText(secondPoiLayout.etInput.getText()
						.toString());
			}
			goldInfo.mAddr = addrInfo.toJString();
		}
		// 电话照片Tag写入
		if (phoneInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(2));
			if (TextUtils.isEmpty(allPath))
				phoneInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(2);
				for (int k = 0; k < pathList.size(); k++) {

					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					phoneInfo
							.addOnePic(k, pathList.get(k), newZoomString,
									newLat, newLng, newOrientation, newAcr, System.currentTimeMillis()/1000);
				}
				phoneInfo.setMyShooted(true);
				phoneInfo.setModifyText(phoneLayout.etInput.getText()
						.toString());
			}
			goldInfo.mPhone = phoneInfo.toJString();
		}
		// 入口照片Tag写入
		if (navInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(4));
			if (TextUtils.isEmpty(allPath))
				navInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(4);
				for (int k = 0; k < pathList.size(); k++) {

					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					navInfo.addOnePic(k, pathList.get(k), newZoomString,
							newLat, newLng, newOrientation, newAcr,System.currentTimeMillis()/1000);
				}
				navInfo.setMyShooted(true);
			}
			goldInfo.mNav = navInfo.toJString();
		}
		// 所有楼层
		if (wateryInfo != null) {
			// Each floor with at least one existing file adds its joined paths and logs one add
			// event; floors whose files are all gone are left out.
			Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
			if (floorMap != null && floorMap.size() > 0) {
				for (Integer key : floorMap.keySet()) {
					String newFPS = joinValidPaths(floorMap.get(key));

					if (!TextUtils.isEmpty(newFPS)) {
						wateryInfo.addOneFloorFps(key, newFPS);
						trackAddEvent(String.valueOf(key));
					}
				}
			}
			goldInfo.mWateryFloor = wateryInfo.toJString();
		} else if (oilInfo != null) {
			Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
			if (floorMap != null && floorMap.size() > 0) {
				for (Integer key : floorMap.keySet()) {
					String newFPS = joinValidPaths(floorMap.get(key));

					// Oil grades are written with key + 1, e.g. map key 0 → 1, key 2 → 3; water
					// floors keep their key.
					Integer oilKey = key + 1;
					if (!TextUtils.isEmpty(newFPS)) {
						oilInfo.addOneOilFps(oilKey, newFPS);
						trackAddEvent(String.valueOf(oilKey));
					}
				}
			}
			goldInfo.mOil = oilInfo.toJString();
		}

		if (bankTimeInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(7));
			if (TextUtils.isEmpty(allPath))
				bankTimeInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(7);
				for (int k = 0; k < pathList.size(); k++) {

					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					bankTimeInfo
							.addOnePic(k, pathList.get(k), newZoomString,
									newLat, newLng, newOrientation, newAcr,System.currentTimeMillis()/1000);
				}
				bankTimeInfo.setMyShooted(true);
			}
			goldInfo.mBankTime = bankTimeInfo.toJString();
		}
		if (branchBankInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(6));
			if (TextUtils.isEmpty(allPath))
				branchBankInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(6);
				for (int k = 0; k < pathList.size(); k++) {
					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					branchBankInfo.addOnePic(k, pathList.get(k),
							newZoomString, newLat, newLng, newOrientation,
							newAcr, System.currentTimeMillis()/1000);
				}
				branchBankInfo.setMyShooted(true);
				branchBankInfo.setModifyText(branchBankLayout.etInput.getText()
						.toString());
			}
			goldInfo.mBranchBank = branchBankInfo.toJString();
		}
		// 入口照片
		if (parkEntranceInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(9));
			if (TextUtils.isEmpty(allPath))
				parkEntranceInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(9);
				for (int k = 0; k < pathList.size(); k++) {
					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					parkEntranceInfo.addOnePic(k, pathList.get(k),
							newZoomString, newLat, newLng, newOrientation,
							newAcr, System.currentTimeMillis()/1000);
				}
				// The park entrance location comes from the last* fields set by savePhotoAndZoom
				// for type 9, not from the per-photo metadata.
				parkEntranceInfo.setmLat(lastLatitude);
				parkEntranceInfo.setmLng(heading);
				parkEntranceInfo.setmAccuracy(lastAccuracy);
				parkEntranceInfo.setmShootedOrientation(String
						.valueOf(lastOrientation));
				parkEntranceInfo.setMyShooted(true);
			}
			goldInfo.mParkEntrance = parkEntranceInfo.toJString();
		}
		if (parkChargeInfo != null) {
			String allPath = joinValidPaths(photoManager.getPathList(10));
			if (TextUtils.isEmpty(allPath))
				parkChargeInfo.setMyShooted(false);
			else {
				List<String> pathList = photoManager
						.getPathList(10);
				for (int k = 0; k < pathList.size(); k++) {
					String newZoomString = zoomManager.getZoom(pathList.get(k));
					String newLat = zoomManager.getLat(pathList.get(k));
					String newLng = zoomManager.getLng(pathList.get(k));
					String newAcr = zoomManager.getAcr(pathList.get(k));
					String newOrientation = zoomManager.getOritation(pathList
							.get(k));
					parkChargeInfo.addOnePic(k, pathList.get(k),
							newZoomString, newLat, newLng, newOrientation,
							newAcr, System.currentTimeMillis()/1000);
				}
				parkChargeInfo.setMyShooted(true);
			}
			goldInfo.mParkFees = parkChargeInfo.toJString();
		}
		// 景点照片
		if (scenicGateInfo != null) {
			int sz = areasLayout.singleItems.size();
			for (int i = 0; i < sz; i++) {
				List<String> pathList = photoManager.getFloorPathList(i);
				if (pathList == null) {
					continue;
				}
				ScenicGateInfo.GateRecord scenicdata = scenicGateInfo
						.getScenicGateData();
				scenicdata.name = areasLayout.singleItems.get(i).etInput
						.getText().toString();
				for (int k = 0; k < pathList.size(); k++) {
					scenicdata.picPaths[k] = pathList.get(k);
				}
				scenicdata.lat = 12.234;
				scenicdata.lng = 123.23;
				scenicdata.pics = scenicdata.joinPics();
				scenicGateInfo.addOneScenicGate(scenicdata);
			}

			goldInfo.mScenicGate = scenicGateInfo.toJString();
		}
	}

	/**
	 * 拼接多个图片路径为一个字符串
	 */
	private String joinValidPaths(List<String> pathList) {
		// Keeps the paths whose files exist and joins them with "|". E.g. [a, b, c] with b missing
		// gives "a|c", a single survivor comes back alone, and no survivors or a null or empty
		// list give null, which TextUtils.isEmpty treats as empty.
		if (pathList != null && pathList.size() > 0) {
			String allPath = "";
			List<String> vaildPathList = new ArrayList<String>();
			for (int i = 0; i < pathList.size(); i++) {
				if (photoManager.fileExist(pathList.get(i))) {
					vaildPathList.add(pathList.get(i));
				}
			}
			// The separator goes after every survivor but the last, so there is no trailing "|".
			if (vaildPathList.size() > 0) {
				if (vaildPathList.size() == 1) {
					return vaildPathList.get(0);
				} else {
					for (int k = 0; k < vaildPathList.size() - 1; k++) {
						allPath = allPath + vaildPathList.get(k) + "|";
					}
					allPath = allPath
							+ vaildPathList.get(vaildPathList.size() - 1);
				}
				return allPath;
			}
			return null;
		} else {
			return null;
		}

	}

	/**
	 * 根据POI类别更新输入栏的提示语
	 */
	private void updateInputHint(String tag, double price, TextView etInput,
								 TextView tvInput) {
		// The text over the field is always shown. With an empty field it shows the
		// add_input_phone prompt and the field gets a hint.
		tvInput.setVisibility(View.VISIBLE);
		if (etInput.getText().length() == 0) {
			tvInput.setText(getResources().getString(R.string.add_input_phone));
			// A price above 0 gives an HTML hint with the price in its own colour, e.g. 0.5 shows
			// "0.5"; a price of 0 or less gives a plain hint.
			if (price > 0) {
				etInput.setHint(Html.fromHtml("<font color=#000000>录入"
						+ tag
						+ "，有额外的</font><font color=#fe9b00>"
						+ String.valueOf(price)
						+ "</font><font color=#000000>元收入哦</font>"));
			} else {
				etInput.setHint("录入"
						+ tag
						+ "，"
						+ getResources().getString(R.string.inputtext_text_tip));
			}
		} else {
			// With text already typed, the prompt switches to preview_verify, which clickListener
			// treats as "open for typing".
			tvInput.setText(getResources().getString(R.string.preview_verify));
		}
	}

	/**
	 * 根据POI类别更新输入栏的提示语
	 */
	private void refreshInputHint(VerifyPoiLayout layout) {
		// Picks the tag and the text price by comparing the layout with the three text rows. The
		// matched row's info object must exist, which holds because each row is only built with
		// its object.
		if (layout == null) {
			return;
		}
		// A layout that matches none of the three keeps the empty tag and price 0.
		String tag = "";
		double price = 0.0;
		if (layout == phoneLayout) {
			price = phoneInfo.getTextPrice();
			tag = getResources().getString(R.string.photo_phone);
		} else if (layout == secondPoiLayout) {
			price = addrInfo.getTextPrice();
			tag = getResources().getString(R.string.photo_address);
		} else if (layout == branchBankLayout) {
			price = branchBankInfo.getTextPrice();
			tag = getResources().getString(R.string.photo_brank_bank);
		}

		// The prompt and hint are rebuilt from the current input text, so a typed value keeps its
		// preview_verify prompt.
		updateInputHint(tag, price, layout.etInput, layout.tvInput);
	}

	/**
	 * 添加 Goldinfo 2 结果
	 */
	private GoldInfo2 buildGoldInfo() {
		// Fills goldInfo for sending and returns it, or returns null with a toast when no position
		// is usable. fillPicInfo runs first, so the photo strings are current even when the
		// position check fails.
		fillPicInfo();
		// 准备拍摄地理位置信息
		if (!PhotoUtil.isFileExist(photoManager.getPath(0, 1)) || distance == 0 || doorLng == 0) {
			// This branch runs when the first door photo file is missing or the door point is 0:
			// the last shot's latitude and longitude are used, falling back to the best location
			// when either is 0 or less.
			if (latitude <= 0 || longitude <= 0) {
				personLocation = LocationSourceManager.getInstance().getBestLocation();
				if (personLocation == null) {
					showCustomToast(getResources().getString(
							R.string.verify_nolatlnt_exist_tip));
					return null;
				} else {
					latitude = personLocation.mLat;
					longitude = personLocation.mLng;
					accuracy = personLocation.mAcr;
				}
			}
		} else {
			// The first door point wins here, e.g. a first door photo at (1.5, 2.5) is sent even
			// if a later phone photo was taken elsewhere; accuracy falls back to the best location
			// only when it is 0 or less.
			latitude = distance;
			longitude = doorLng;
			if (accuracy <= 0) {
				personLocation = LocationSourceManager.getInstance().getBestLocation();
				if (personLocation != null) {
					accuracy = personLocation.mAcr;
				}
			}
		}
		// Any coordinate of 0 or less is refused with the no-location toast.
		if (latitude <= 0 || longitude <= 0) {
			showCustomToast(getResources().getString(
					R.string.verify_nolatlnt_exist_tip));
			return null;
		}

		goldInfo.mShootType = 1;
		// 经纬度赋值
		goldInfo.mLat = latitude;
		goldInfo.mLng = longitude;
		// mUserLng and mUserLat come from lastLongitude and lastLatitude2, separate from the
		// position above.
		goldInfo.mUserLng=lastLongitude;
		goldInfo.mUserLat=lastLatitude2;

		goldInfo.mAccuracy = accuracy;
		// The UUID created in onCreate identifies this record.
		goldInfo.mSqlID = sourceText;
		goldInfo.mMode = 0;

		goldInfo.setPoiShootedInfo();
		// The remark goes out as mComment and the last shot's orientation as mShootOrient.
		goldInfo.mComment = addressEditText.getText().toString();
		goldInfo.mShootOrient = direction;
		return goldInfo;
	}

	/**
	 * Hides the preview, clears its image and releases the preview bitmap, in that order.
	 */
	private void hidePreview() {
		// Does nothing while the preview is already hidden, so onResume and onActivityResult can
		// call it freely.
		if (contentLayout.getVisibility() == View.VISIBLE) {
			contentLayout.setVisibility(View.GONE);
			photoView.setImageBitmap(null);
			bitmapManager.releasePreviewBitmap();
		}
	}

	/**
	 * 把当前拍摄的照片放入分区布局，图片无效时清除该照片并提示
	 */
	private void setAreaPhoto(VerifyAreasLayout layout) {
		String path = photoManager.getPath(currClickIndex, count);
		photoManager.addOrUpdateFloor(filePath, currClickIndex, areaIndex);
		Bitmap bitmap = bitmapManager.getBitmap(filePath);
		if (bitmap != null) {
			layout.setBitmap(areaIndex, currClickIndex, bitmap);
			if (!photoManager.isOriginPhoto(path)) {
				bitmapManager.releaseBitmap(path);
			}
		} else {
			clearAreaPhoto(layout);
			showCustomToast(getResources().getString(R.string.invalid_photo_tip));
		}
	}// 选择楼层
    private final int gridColumns;
    private final int gridRows;
    private final int gridSpacing;
    /**
     * Shoot time in seconds of the last camera result or incoming photo; loadPoiPhoto writes it,
     * or the current time when it is 0.
     */
    private long shootTime;

    // 跳转到地图浏览
    private void openMapPreview() {
        // 埋点
        MobclickAgent.onEvent(this, "TJ50_MINING_LOCATEINMAP_CLICK");
        // The whole goldInfo goes to the map preview as the "data" extra.
        Intent intent = new Intent(this, UCTTaskMapPreviewActivity.class);
        intent.putExtra("data", goldInfo);
        startActivity(intent);
    }

    // 加载楼层中的照片
    private void loadFloorPhoto(VerifyFloorsLayout layout) {
        // 检查是否已添加过，如果添加过则为更新操作，否则为添加操作
        String lastPath = photoManager.getFloorPath(currClickIndex, floorIndex);
        // Keyed by floorIndex; the old path is read before the update so its cached bitmap can be
        // released.
        photoManager.addOrUpdateFloor(filePath, currClickIndex, floorIndex);

        // 回显拍摄的图片
        Bitmap bitmap = bitmapManager.getBitmap(filePath);
        if (bitmap != null) {
            layout.setBitmap(floorIndex, currClickIndex, bitmap);
            // 判断是否是重新拍摄的
            if (!photoManager.isOriginPhoto(lastPath)) {
                bitmapManager.releaseBitmap(lastPath);
            }
        } else {
            // 移除layout中的照片
            removeFloorPhoto(layout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    // 锁定之前点击的输入框，使其不能再继续获得焦点
    private void lockInputField() {
        // Locks the remark. It does nothing before setupDiscussInput has found the field.
        if (addressEditText == null) {
            return;
        }
        addressEditText.setFocusableInTouchMode(false);
        addressEditText.setFocusable(false);
        addressEditText.clearFocus();
        disableEditInput(addressEditText);
    }

    /**
     * Callers pass getPendingGoldInfo right after isDataComplete built it.
     */
    public static void applyGoldInfo(CPVerifyRightPoiActivity activity, GoldInfo2 info) {
        activity.saveGoldInfo(info);
    }

    // 判断是否已拍摄过照片
    private boolean hasAnyPhoto() {
        // Checks the list types 12, 13, 1, 2, 3, 4, 7, 6, 9 and 10 and the floor map; one
        // non-empty list is enough.
        boolean bPhoto = false;
        if (photoManager.getPathList(12) != null && photoManager.getPathList(12).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(13) != null && photoManager.getPathList(13).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(1) != null && photoManager.getPathList(1).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(2) != null && photoManager.getPathList(2).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(3) != null && photoManager.getPathList(3).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(4) != null && photoManager.getPathList(4).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getFloorMap() != null && photoManager.getFloorMap().size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(7) != null && photoManager.getPathList(7).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(6) != null && photoManager.getPathList(6).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(9) != null && photoManager.getPathList(9).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(10) != null && photoManager.getPathList(10).size() > 0) {
            bPhoto = true;
        }

        return bPhoto;
    }

    // 加载照片
    private void loadPoiPhoto(VerifyPoiLayout layout, boolean showInputTxt, String mZoom) {
        // 检查是否已添加过
        String lastPath = photoManager.getPath(currClickIndex, count);
        // Records filePath for the tapped slot, then writes its metadata under that path.
        photoManager.addOrUpdate(filePath, currClickIndex, count);

        // The zoom is written only when given. A zero latitude, longitude or accuracy and a null
        // direction are not written at all, so no empty value is stored for them.
        if (mZoom != null) {
            zoomManager.addZoom(filePath, mZoom);
        }
        if (latitude != 0) {
            zoomManager.addLat(filePath, String.valueOf(latitude));
        }
        if (longitude != 0) {
            zoomManager.addLng(filePath, String.valueOf(longitude));
        }
        if (accuracy != 0) {
            zoomManager.addAcr(filePath, String.valueOf(accuracy));
        }
        if (direction != null) {
            zoomManager.addOritation(filePath, direction);
        }
        // E.g. a shootTime of 0 falls back to the current time in seconds.
        if (shootTime != 0) {
            zoomManager.addShootTime(filePath, String.valueOf(shootTime));
        } else {
            zoomManager.addShootTime(filePath, String.valueOf((int) (System.currentTimeMillis() / 1000)));
        }
        // 回显拍摄的图片
        Bitmap bitmap = bitmapManager.getBitmap(filePath);
        if (bitmap != null) {
            layout.imageListView.setBitmap(currClickIndex, bitmap);
            // 判断是否是重新拍摄的
            if (!photoManager.isOriginPhoto(lastPath)) {
                bitmapManager.releaseBitmap(lastPath);
            }
            // Rows that take text show their input once a photo arrives.
            if (showInputTxt && layout.layoutInput.getVisibility() == View.GONE) {
                layout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            // 移除layout中的照片
            removePoiPhoto(layout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    public static void triggerRefresh(CPVerifyRightPoiActivity activity) {
        activity.hidePreview();
    }

    public static LinearLayout getListLayout(CPVerifyRightPoiActivity activity) {
        return activity.bottomPanel;
    }

    // 添加地址布局
    private void addAddressLayout() {
        // Builds the address row (type 3): the slot count from mAddrConfig.mShootNum, the input
        // locked until a tap opens it. currentStep starts at 102, so a reset before any field was
        // opened targets this one.
        if (addrInfo == null) {
            return;
        }

        secondPoiLayout = layoutUtils.addVerifyPoiLayout(true);
        currentStep = 102;
        secondPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // Integer.valueOf throws on a non-numeric mShootNum, which would stop the page build in
        // onCreate.
        secondPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mAddrConfig.mShootNum));
        secondPoiLayout.imageListView.setOnImageClickListener(imageClickListener);
        secondPoiLayout.tvName.setText(getResources().getString(R.string.photo_address));
        secondPoiLayout.tvPrice.setText(String.valueOf(addrInfo.getPrice()) + "元");
        // A non-zero count of other shooters greys the price and shows "verified" with the count;
        // otherwise the price is only greyed when it is 0 or less. The other row builders follow
        // the same rule.
        if (addrInfo.getOtherShootedNum() != 0) {
            secondPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            secondPoiLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(addrInfo
                    .getOtherShootedNum()) + "人抢拍");
            secondPoiLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (addrInfo.getPrice() <= 0) {
                secondPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }
        secondPoiLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        // The field starts unfocusable, so a tap reaches clickListener instead of opening the
        // keyboard.
        secondPoiLayout.etInput.setFocusable(false);
        secondPoiLayout.etInput.setFocusableInTouchMode(false);
        updateInputHint(getResources().getString(R.string.photo_address), addrInfo.getTextPrice(),
                secondPoiLayout.etInput, secondPoiLayout.tvInput);
        secondPoiLayout.etInput.setOnEditorActionListener(editorActionListener);
        // Gaining focus opens the field for typing; losing it restores the prompt and locks the
        // field.
        secondPoiLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onInputFocusGained(CPVerifyRightPoiActivity.this);
                } else {
                    onInputFocusLost(CPVerifyRightPoiActivity.this);
                }
            }
        });
        secondPoiLayout.setOnClickListener(clickListener);
        secondPoiLayout.tvInput.setOnClickListener(clickListener);
        secondPoiLayout.etInput.setOnClickListener(clickListener);
    }

    /**
     * 显示WiFi检查弹出框
     */
    private void showWifiDialog() {
        // Built on the activity; its buttons report to wifiResultListener.
        CheckIsWifiDialog checkIsWifiDialog = new CheckIsWifiDialog(activity, wifiResultListener);
        checkIsWifiDialog.show();
    }

    // 获取输入框
    public static EditText getInputEdit(CPVerifyRightPoiActivity activity) {
        return activity.addressEditText;
    }

    /**
     * Submits info and returns RequestData's code.
     */
    public static int getPhotoCount(CPVerifyRightPoiActivity activity, GoldInfo2 info) {
        return activity.submitPoi(info);
    }

    // 添加营业时间布局
    private void addBankTimeLayout() {
        // Type 7 row with mBTConfig's slot count and a help icon; its text input is not wired.
        if (bankTimeInfo == null) {
            return;
        }
        bankTimeLayout = layoutUtils.addVerifyPoiLayout(true);
        bankTimeLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        bankTimeLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBTConfig.mShootNum));
        bankTimeLayout.imageListView.setOnImageClickListener(imageClickListener);
        bankTimeLayout.tvName.setText(getString(R.string.photo_bank_time));
        bankTimeLayout.tvPrice.setText(String.valueOf(bankTimeInfo.getPrice()) + "元");
        if (bankTimeInfo.getOtherShootedNum() != 0) {
            bankTimeLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            bankTimeLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(bankTimeInfo
                    .getOtherShootedNum()) + "人抢拍");
            bankTimeLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (bankTimeInfo.getPrice() <= 0) {
                bankTimeLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }

        // The help icon opens the shared bank help page through clickListener.
        bankTimeLayout.ivHelp.setVisibility(View.VISIBLE);
        bankTimeLayout.ivHelp.setOnClickListener(clickListener);
        bankTimeLayout.setOnClickListener(clickListener);
        bankTimeLayout.ivHelp.setOnClickListener(clickListener);
    }

    private void showDeleteLastDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(context);
            deleteDialog.prepareCustomTwoBtnDialog(null,
                    getResources().getString(R.string.verify_drop_last_photo), "确定删除", "取消删除", new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {

                            getPhotoManager(CPVerifyRightPoiActivity.this).cancel();
                            setPhotoScale(CPVerifyRightPoiActivity.this, 0);
                            setDistance(CPVerifyRightPoiActivity.this, 0);
                            setAltitude(CPVerifyRightPoiActivity.this, 0);
                            setAddressDetail(CPVerifyRightPoiActivity.this, "");
                            resetPhotoState(CPVerifyRightPoiActivity.this);
                            resetInputState(CPVerifyRightPoiActivity.this);
                            getDeleteDialog(CPVerifyRightPoiActivity.this).dismiss();
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            getDeleteDialog(CPVerifyRightPoiActivity.this).dismiss();
                        }
                    }).showDelay();
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.showDelay();
            }
        }
    }

    /**
     * Entry point every tap handler calls once count, the slot and the limits are stored.
     */
    public static void handleClickType(CPVerifyRightPoiActivity activity, int clickType) {
        activity.showPhotoForClick(clickType);
    }

    /**
     * Shows the submit confirmation.
     */
    public static void triggerLayoutUpdate(CPVerifyRightPoiActivity activity) {
        activity.showSubmitDialog();
    }

    // 添加支行布局
    private void addBranchBankLayout() {
        // Type 6 row with mBankConfig's slot count, a help icon and a text input for the branch
        // name. The input starts locked with its prompt.
        if (branchBankInfo == null) {
            return;
        }
        branchBankLayout = layoutUtils.addVerifyPoiLayout(true);
        branchBankLayout.ivHelp.setVisibility(View.VISIBLE);
        branchBankLayout.ivHelp.setOnClickListener(clickListener);
        branchBankLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        branchBankLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBankConfig.mShootNum));
        branchBankLayout.imageListView.setOnImageClickListener(imageClickListener);
        branchBankLayout.tvName.setText(getResources().getString(R.string.photo_brank_bank));
        branchBankLayout.tvPrice.setText(String.valueOf(branchBankInfo.getPrice()) + "元");
        branchBankLayout.ivHelp.setVisibility(View.VISIBLE);
        if (branchBankInfo.getOtherShootedNum() != 0) {
            branchBankLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            branchBankLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(branchBankInfo
                    .getOtherShootedNum()) + "人抢拍");
            branchBankLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (branchBankInfo.getPrice() <= 0) {
                branchBankLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }

        branchBankLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));

        branchBankLayout.etInput.setFocusable(false);
        branchBankLayout.etInput.setFocusableInTouchMode(false);
        branchBankLayout.etInput.setOnEditorActionListener(editorActionListener);
        updateInputHint(getResources().getString(R.string.photo_brank_bank), branchBankInfo.getTextPrice(),
                branchBankLayout.etInput, branchBankLayout.tvInput);
        // Focus gained opens the field for typing through submitVerify; focus lost restores the
        // prompt and locks it through refreshLayout.
        branchBankLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                if (hasFocus) {
                    submitVerify(CPVerifyRightPoiActivity.this);
                } else {
                    refreshLayout(CPVerifyRightPoiActivity.this);
                }
            }
        });

        branchBankLayout.setOnClickListener(clickListener);
        branchBankLayout.etInput.setOnClickListener(clickListener);
        branchBankLayout.tvInput.setOnClickListener(clickListener);
        branchBankLayout.ivHelp.setOnClickListener(clickListener);
    }

    // 显示“选择楼层”布局
    private void showHintLayout() {
        // The wheel labels are refreshed before the picker shows, so floors added since the last
        // opening carry the marker.
        markShotPhotos();
        if (floorPickLayout != null && floorPickLayout.getVisibility() != View.VISIBLE) {
            floorPickLayout.setVisibility(View.VISIBLE);
        }
    }

    // 输入框获得焦点
    public static void onInputFocusGained(CPVerifyRightPoiActivity activity) {
        activity.handleInputFocusGained();
    }

    // 打开wifi检查
    public static void openWifiCheck(CPVerifyRightPoiActivity activity) {
        activity.showWifiDialog();
    }

    // 加载照片
    private void loadPhotosForType(int type) {
        // Redraws one row from photoManager. Undecodable paths are removed from the list, and when
        // any bitmap decodes the row shows them all; the phone and address rows also show their
        // input.
        List<String> list = photoManager.getPathList(type);
        List<String> deletePathList = new ArrayList<String>();
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        VerifyPoiLayout tempLayout = null;
        switch (type) {
        case 1:
            tempLayout = doorLayout;
            break;
        case 2:
            tempLayout = phoneLayout;
            break;
        case 3:
            tempLayout = secondPoiLayout;
            break;
        case 4:
            tempLayout = counterLayout;
            break;
        case 9:
            tempLayout = eighthPoiLayout;
            break;
        case 10:
            tempLayout = backPoiLayout;
            break;
        case 12:
            tempLayout = cameraPoiLayout;
            break;
        case 13:
            tempLayout = driveGuideLayout;
            break;
        default:
            break;
        }
        // A type without photos returns before tempLayout is touched.
        if (list == null || list.size() <= 0) {
            // 返回空数据
            return;
        }

        // Only decoded bitmaps go to the row; the others are collected for removal.
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = bitmapManager.getBitmap(list.get(i));
            if (bitmap == null) {
                deletePathList.add(list.get(i));
            } else {
                bitmapList.add(bitmap);
            }
        }
        // 如果图片无法获取，则从列表中删除。
        for (int i = 0; i < deletePathList.size(); i++) {
            list.remove(deletePathList.get(i));
        }

        // 设置回显的图片
        if (bitmapList.size() <= 0) {
            return;
        }
        tempLayout.imageListView.setAllBitmaps(bitmapList);
        // Only the phone and address rows show their input here.
        if (type == 2 || type == 3) {
            tempLayout.layoutInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the back key and the title's back button: it locks the remark, then either leaves
     * at once when nothing is shot or asks before discarding the photos.
     */
    private void onBackPressedCheck() {
        // 锁定之前点击的输入框
        lockInputField();
        // 判断用户是否已拍摄照片，如果未拍摄照片则直接返回，有则给出提示信息
        if (contentLayout.getVisibility() == View.GONE) {
            // While the preview is open nothing happens here.
            if (hasAnyPhoto()) {
                showExitConfirm();
            } else {
                finish();
            }
        }
    }

    /**
     * 输入框失去焦点
     */
    public static void onInputFocusLost(CPVerifyRightPoiActivity activity) {
        activity.resetDoorLayout();
    }

    public static RelativeLayout getContentLayout(CPVerifyRightPoiActivity activity) {
        return activity.contentLayout;
    }

    // 添加门头布局
    private void addDoorLayout() {
        // Type 1 row: the slot count from mDoorConfig and the door tip shown.
        if (doorInfo == null) {
            return;
        }

        doorLayout = layoutUtils.addVerifyPoiLayout(false);
        doorLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        doorLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mDoorConfig.mShootNum));
        doorLayout.imageListView.setOnImageClickListener(imageClickListener);
        doorLayout.tvName.setText(getResources().getString(R.string.photo_door));
        doorLayout.tvPrice.setText(String.valueOf(doorInfo.getPrice()) + "元");
        doorLayout.tvDoorTip.setVisibility(View.VISIBLE);

        // Same price rule as the other rows.
        if (doorInfo.getOtherShootedNum() != 0) {
            doorLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            doorLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(doorInfo
                    .getOtherShootedNum()) + "人抢拍");
            doorLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (doorInfo.getPrice() <= 0) {
                doorLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }

        // 影院类任务
        if (goldInfo.mSpecialType == 16) {
            // Special type 16 gets its own tip and five slots, replacing the config count.
            doorLayout.tvDoorTip.setText(R.string.verify_cinema_take_tip);
            doorLayout.imageListView.setMaxCount(5);
        }
        doorLayout.setOnClickListener(clickListener);
    }

    // 显示已选择楼层
    private void showFloorSelectedDialog(String floor) {
        // Created once and refilled on each call that finds it hidden. The message names the taken
        // floor, with a water wording when wateryInfo exists and an oil wording otherwise.
        if (cancelDialog == null) {
            cancelDialog = new CPCommonDialog(context);
        }

        // A call while the dialog is showing does nothing.
        if (!cancelDialog.isShowing()) {
            String message = "";
            if (wateryInfo != null) {
                message = floor + " 已被选择,请选择其他楼层";
            } else {
                message = floor + " 已被选择,请选择其他油品号";
            }
            cancelDialog.prepareCustomOneBtnDialog(null, message, getResources().getString(R.string.submitscreen_ok),
                    new CPCommonDialog.OnDialogButtonPressedListener() {

                        @Override
                        public void onPressed() {
                            getCancelDialog(CPVerifyRightPoiActivity.this).dismiss();
                        }
                    }).showDelay();
        }
    }

    /**
     * 刷新右侧布局
     */
    public static void refreshRightState(CPVerifyRightPoiActivity activity) {
        activity.refreshRightPanel();
    }

    // 提交按钮
    public static Button getActionButton(CPVerifyRightPoiActivity activity) {
        return activity.submitButton;
    }

    // 初始化数字选择滚轮
    private void setupNumberWheel(int currentItem) {
        // Rebinds the wheel to whatever displayNames holds and moves it to currentItem; nothing
        // happens when the wheel was not found.
        if (floorWheel != null) {
            floorWheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
            floorWheel.setViewAdapter(new NumberPickAdapter(this, R.layout.widget_numberpick_text_layout, R.id.number_pick_tv,
                    displayNames));
            floorWheel.setCurrentItem(currentItem);
        }
    }

    private double mLat;
    private float mAccuracy;
    /**
     * 景区门
     */
    private VerifyAreasLayout mVerifyAreasLayout;
    private double mLng;
    /**
     * 左上角关闭按钮
     */
    private Button mCloseButton;
    private RelativeLayout mPopupLayout;
    private VerifyFloorsLayout mVerifySecondFloorsLayout;
    private String mGateName;
    private PersonLocation mPersonLocation = null;
    private final int mConstValue;
    private String[] mFloorNums;
    private HashSet<String> mPendingFloors;
    private List<String> mShootedGateKeys;

    /**
     * 提交单个POI确认对话框
     */
    private void showSubmitDialog() {
        // A new dialog each time; confirming submits, through getPhotoCount, the goldDetail that
        // was built before the dialog opened.
        CPCommonDialog dialog = new CPCommonDialog(context);
        dialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.submit_single_poi_content),
                getResources().getString(R.string.submit_single_poi_ok),
                getResources().getString(R.string.submit_single_poi_cancle),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveButtonPressed() {
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                // The returned request code is dropped; the result arrives in updateSuccessData or
                // onNetworkFailure.
                CPVerifyRightPoiActivity.getPhotoCount(activity, CPVerifyRightPoiActivity.getPendingGoldInfo(activity));
                dialog.dismiss();
            }
        }).show();
    }

    public static void accessResetEntranceLayout(CPVerifyRightPoiActivity activity) {
        activity.resetEntranceLayout();
    }

    public static void accessDeleteSelectedPhoto(CPVerifyRightPoiActivity activity) {
        activity.deleteSelectedPhoto();
    }

    /**
     * 显示添加水牌的楼层视图
     */
    private void showAddWaterLayout() {
        // Builds the water-floor rows (type 5) when wateryInfo exists, with the slot count per
        // floor from mWateryConfig, and wires their callbacks.
        if (wateryInfo == null) {
            return;
        }
        (mVerifySecondFloorsLayout = layoutUtils.addVerifyFloorsLayout(true))
                .setImgCountPerFloor(Integer.valueOf(configInfo.mWateryConfig.mShootNum));
        mVerifySecondFloorsLayout.tvName.setText(Html.fromHtml("<font color=#000000>\u6c34\u724c</font>\u3000<font color=#fe8b07>\u6bcf\u5c42"
                + wateryInfo.getPrice() + "\u5143</font>"));
        mVerifySecondFloorsLayout.ivHelp.setVisibility(View.VISIBLE);
        // mFloorNums and mPendingFloors are set here; the picker itself reads allFloors and
        // checkedNames.
        mFloorNums = wateryInfo.getAllFloor2Array();
        mPendingFloors = new HashSet<>();
        initFloor(1);
        // Add checks that every floor already has photos, then opens the picker in add mode;
        // choose opens it in edit mode; an image tap sets type 5 with that floor number and the
        // water config's limits.
        mVerifySecondFloorsLayout.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {
            @Override
            public void onAddFloorClick() {
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                // Worked through: floor numbers {1, 2}, where 1 has photos and 2 has none, read 1
                // (non-null, continue) then 2 (null, stop) with allShot still 0, so the toast
                // shows. When both have photos the iterator runs out, allShot becomes 1 and the
                // picker opens; an empty set opens it at once.
                int allShot = 0;
                // Add mode is set before the check, so an opened picker adds a floor.
                CPVerifyRightPoiActivity.setSubmitting(activity, false);
                Iterator<Integer> iterator = CPVerifyRightPoiActivity.getFloorsLayout(CPVerifyRightPoiActivity.this).getFloorNumbers()
                        .iterator();
                int floorNumber;
                // 所有已添加的楼层都拍过照片才允许继续添加
                do {
                    if (!iterator.hasNext()) {
                        allShot = 1;
                        break;
                    }
                    floorNumber = iterator.next().intValue();
                } while (CPVerifyRightPoiActivity.getPhotoManager(CPVerifyRightPoiActivity.this).getFloorPathList(floorNumber) != null);
                if (allShot != 0) {
                    CPVerifyRightPoiActivity.refreshPoiState(CPVerifyRightPoiActivity.this);
                } else {
                    CPVerifyRightPoiActivity.showToast4(CPVerifyRightPoiActivity.this,
                            "\u8fd8\u6709\u672a\u62cd\u7684\u697c\u53f7\uff0c\u8bf7\u62cd\u5b8c\u540e\u518d\u6dfb\u52a0");
                }
            }

            @Override
            public void onChooseFloorClick(int floorNumber) {
                // Edit mode is set before the picker opens, so the next choice renumbers the
                // tapped floor.
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                CPVerifyRightPoiActivity.setSubmitting(CPVerifyRightPoiActivity.this, true);
                CPVerifyRightPoiActivity.refreshPoiState(CPVerifyRightPoiActivity.this);
            }

            @Override
            public void onHelpClick() {
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                WebViewActivity.show(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this), Urls.FLOOR_HELP_URL,
                        CPVerifyRightPoiActivity.this.getResources().getString(R.string.floor_help));
            }

            @Override
            public void onImageClick(int floorNumber, int imgIndex, boolean hasBitmap) {
                // The image index, type 5 and the floor number go in before the limits, because
                // handleClickType reads all three.
                CPVerifyRightPoiActivity.setPhotoIndex(CPVerifyRightPoiActivity.this, imgIndex);
                CPVerifyRightPoiActivity.setSelectedType(CPVerifyRightPoiActivity.this, 5);
                CPVerifyRightPoiActivity.setCurrentState(CPVerifyRightPoiActivity.this, floorNumber);
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.setCurrentIndex(activity,
                        Integer.valueOf(CPVerifyRightPoiActivity.getConfigInfo(activity).mWateryConfig.mDistance));
                CPVerifyRightPoiActivity.setCompressValue(activity,
                        CPVerifyRightPoiActivity.getConfigInfo(activity).mWateryConfig.mCompressValue);
                CPVerifyRightPoiActivity.setAccuracyLimit(activity,
                        Integer.valueOf(CPVerifyRightPoiActivity.getConfigInfo(activity).mWateryConfig.mAccuracyLimit));
                CPVerifyRightPoiActivity.handleClickType(activity, CPVerifyRightPoiActivity.getClickType(activity));
                // getFloorNumber returns the slot just stored by setPhotoIndex, so label "1" means
                // the first image of the floor.
                if (CPVerifyRightPoiActivity.getFloorNumber(CPVerifyRightPoiActivity.this) == 0) {
                    MobclickAgent.onEvent(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this),
                            "TJ20_MINING_CZ_SP_PHOTO", "1");
                } else {
                    MobclickAgent.onEvent(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this),
                            "TJ20_MINING_CZ_SP_PHOTO", "2");
                }
            }
        });
        // Floors shot by others show only when the string is non-empty; otherwise that line is
        // hidden.
        if (!TextUtils.isEmpty(wateryInfo.getOtherShootedFloor())) {
            mVerifySecondFloorsLayout.tvShootedFloors.setText(wateryInfo.getOtherShootedFloor().replace("_", "\u5c42,") + "\u5c42\u5df2\u62cd");
        } else {
            mVerifySecondFloorsLayout.tvShootedFloors.setVisibility(View.GONE);
        }
        MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SP");
    }

    /**
     * 提交拍摄数据，返回请求结果码
     */
    private int submitGoldInfo(GoldInfo2 info) {
        // Same sequence as saveGoldInfo, using the submit model; success reaches updateSuccessData
        // under AUTONAVI_SUBMITPOI_MODEL.
        ModelManagerBase.ReqInfoTaskBase base = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, 1, 20, -1L,
                mHandler, getActivityId());
        showDialog(context.getResources().getString(R.string.cpphotographactivity_submit), base::cancel);
        ((CPSubmitPOIModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL)).mInput.put(info);
        // The code is returned whether or not the request was refused; a refusal has already
        // closed the dialog and shown a toast.
        int result = RequestDataEngine.getInstance().RequestData(base);
        if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                || result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                || result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
            showToast("\u6570\u636e\u63d0\u4ea4\u8bf7\u6c42\u5931\u8d25: " + result);
        }
        return result;
    }

    public static String setGateName(CPVerifyRightPoiActivity activity, String gateName) {
        activity.mGateName = gateName;
        return gateName;
    }

    public static Button getCloseButton(CPVerifyRightPoiActivity activity) {
        return activity.mCloseButton;
    }

    /**
     * 显示景区门视图
     */
    private void showScenicGateLayout() {
        if (this.scenicGateInfo == null) {
            return;
        }
        (mVerifyAreasLayout = layoutUtils.addVerifyAreaLayout(true)).tvName.setText("\u666f\u533a\u95e8");
        mVerifyAreasLayout.tvAdd.setText("\u6dfb\u52a0\u666f\u533a\u95e8");
        mVerifyAreasLayout.tvPrice.setText("\u6bcf\u5c42 0.5\u5143");
        ScenicGateInfo scenicGateInfo = this.scenicGateInfo;
        if (scenicGateInfo != null) {
            String[] ss = scenicGateInfo.getmOtherShootedKey();
            if (ss != null) {
                Collections.addAll(mShootedGateKeys, ss);
            }
        }
        mVerifyAreasLayout.setOnClickCallBack(new VerifyAreasLayout.OnClickCallBack() {
            @Override
            public void onAddClick() {
                int size = CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this).singleItems.size();
                // 已有的每一行都填写名字并拍照后才允许添加新行
                for (int i = 0; i < size; i++) {
                    if (TextUtils.isEmpty(CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this).singleItems.get(i).etInput
                            .getText())) {
                        CPVerifyRightPoiActivity.showToast2(CPVerifyRightPoiActivity.this,
                                "\u8bf7\u6dfb\u52a0\u666f\u533a\u95e8\u540d\u5b57");
                        return;
                    }
                    // Here the row index i is the key into the photo manager, so scenic gate rows
                    // and their photos must keep the same order.
                    if (CPVerifyRightPoiActivity.getPhotoManager(CPVerifyRightPoiActivity.this).getFloorPathList(i) == null) {
                        CPVerifyRightPoiActivity.showHintToast(CPVerifyRightPoiActivity.this,
                                "\u8bf7\u62cd\u6444\u666f\u533a\u95e8");
                        return;
                    }
                }
                CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this).addLayoutItem();
            }

            @Override
            public void onImageClick(int layoutIndex, int imageIndex, boolean hasBitmap) {
                CPVerifyRightPoiActivity.setPhotoIndex(CPVerifyRightPoiActivity.this, imageIndex);
                CPVerifyRightPoiActivity.setSelectedType(CPVerifyRightPoiActivity.this, 11);
                CPVerifyRightPoiActivity.setImageIndex(CPVerifyRightPoiActivity.this, layoutIndex);
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.setCurrentIndex(activity,
                        Integer.parseInt(CPVerifyRightPoiActivity.getConfigInfo(activity).mScenicGateConfig.mDistance));
                CPVerifyRightPoiActivity.setCompressValue(activity,
                        CPVerifyRightPoiActivity.getConfigInfo(activity).mScenicGateConfig.mCompressValue);
                CPVerifyRightPoiActivity.setAccuracyLimit(activity,
                        Integer.parseInt(CPVerifyRightPoiActivity.getConfigInfo(activity).mScenicGateConfig.mAccuracyLimit));
                CPVerifyRightPoiActivity.handleClickType(activity, CPVerifyRightPoiActivity.getClickType(activity));
            }

            @Override
            public void onTextChanged(int layoutIndex, String text) {
                CPVerifyRightPoiActivity.setGateName(CPVerifyRightPoiActivity.this, text);
                CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this)
                        .showPopup(layoutIndex, CPVerifyRightPoiActivity.getShootedGateKeys(CPVerifyRightPoiActivity.this), text);
            }

            @Override
            public void onHelpClick() {}
        });
    }

    /**
     * Camera launch with the general too-far hint; the four-argument version lets the caller
     * choose the hint.
     */
    private void startCamera(int distance, String compressValue, int accr) {
        checkPermissionAndStartCamera(distance, compressValue, accr, getResources().getString(R.string.cpphotographactivity_too_far));
    }

    public static List getShootedGateKeys(CPVerifyRightPoiActivity activity) {
        return activity.mShootedGateKeys;
    }

    public static ConfigInfo getConfigInfo(CPVerifyRightPoiActivity activity) {
        return activity.configInfo;
    }

    /**
     * 刷新当前位置
     */
    private void updateLocation() {
        // Refreshes mLat, mLng and mAccuracy from the best location when online; offline it only
        // shows a toast.
        if (!NetworkUtils.isConnect(this)) {
            showCustomToast(getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            // A null best location leaves the three values as they were but still sets
            // mPersonLocation to null.
            PersonLocation bestLocation = LocationSourceManager.getInstance().getBestLocation();
            mPersonLocation = bestLocation;
            if (bestLocation != null) {
                mLat = bestLocation.mLat;
                mLng = bestLocation.mLng;
                mAccuracy = bestLocation.mAcr;
            }
        }
    }

    /**
     * 申请相机权限，已授权时检查距离和精度后打开相机
     */
    private void checkPermissionAndStartCamera(int distance, String compressValue, int accr, String distanceLimitHint) {
        // Opens CameraActivity for request code 83 only when checkCameraAndApply returns true and
        // the location checks pass.
        if (PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial sends the user to the permission settings; any other denial
                // only shows a toast.
                if (never) {
                    KxToast.showLong("\u8bf7\u6388\u4e88\u76f8\u673a\u6743\u9650\uff01");
                    XXPermissions.startPermissionActivity(CPVerifyRightPoiActivity.this, permissions);
                } else {
                    KxToast.showLong("\u7533\u8bf7\u76f8\u673a\u6743\u9650\u5931\u8d25");
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A full grant retries through setSubmitFields, which calls back into this method
                // with the same arguments.
                if (all) {
                    CPVerifyRightPoiActivity.setSubmitFields(CPVerifyRightPoiActivity.this, distance, compressValue, accr, distanceLimitHint);
                } else {
                    KxToast.showLong("\u7533\u8bf7\u76f8\u673a\u6743\u9650\u5931\u8d25");
                }
            }
        })) {
            // changeCollectTime(true) here is undone by changeCollectTime(false) in onResume after
            // the camera returns.
            LocationSourceManager.getInstance().changeCollectTime(true);
            RelativeLayout popupLayout = this.mPopupLayout;
            if (popupLayout != null) {
                popupLayout.setVisibility(View.GONE);
            }
            // 关闭距离检查时使用一个足够大的距离
            int checkedDistance = !CPEnvironmentActivity.EnvironmentPrefs.isDistanceCheckEnabled(this) ? 1000000 : distance;
            // isOPenLocation must return false and isOPenGPS true; then checkLocation applies the
            // distance and accuracy limits and shows its own toast when one fails.
            if (!isOPenLocation(context) && isOPenGPS(context) && checkDistanceAndAccuracy(checkedDistance, accr, distanceLimitHint)) {
                Intent intent = new Intent(this, CameraActivity.class);
                // Only the first door photo asks the camera for extra_need_wifi.
                if (count == 1 && currClickIndex == 0) {
                    intent.putExtra("extra_need_wifi", true);
                }
                // The POI name and, when originalInfo exists, its coordinates go to the camera.
                intent.putExtra("namesearch", poiName);
                OriginalInfo poiOriginalInfo = this.originalInfo;
                if (poiOriginalInfo != null) {
                    intent.putExtra("my_poilocation_lat", poiOriginalInfo.getLat());
                    intent.putExtra("my_poilocation_lng", this.originalInfo.getLng());
                }
                intent.putExtra("isNeedLocation", true);
                // The camera gets a fixed shootedDistance of 100000 together with the accuracy
                // limit, since the distance limit was already applied by checkLocation.
                intent.putExtra("shootedDistance", 100000);
                intent.putExtra("compress_value", compressValue);
                intent.putExtra("shootedAccuracy", accr);
                intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
                // The result comes back to onActivityResult under request code 83, where count and
                // currClickIndex still describe this tap.
                startActivityForResult(intent, 83);
            }
        }
    }

    public static VerifyAreasLayout getAreasLayout(CPVerifyRightPoiActivity activity) {
        return activity.mVerifyAreasLayout;
    }

    public static void accessStartCamera(CPVerifyRightPoiActivity activity, int distance, String compressValue, int accr) {
        activity.startCamera(distance, compressValue, accr);
    }

    /** 点油条目 **/
    private void bindOilLayout() {
        // Builds the oil-grade rows (type 8) from oilInfo with the slot count per grade from
        // mOilConfig.
        if (oilInfo == null) {
            // 油量数据为空
            return;
        }

        floorsLayout = layoutUtils.addVerifyFloorsLayout(true);
        floorsLayout.changeToOil();
        floorsLayout.setImgCountPerFloor(Integer.valueOf(configInfo.mOilConfig.mShootNum));

        floorsLayout.ivHelp.setVisibility(View.VISIBLE);

        floorsLayout.tvName.setText(Html.fromHtml(
                "<font color=#000000>油品</font>　<font color=#fe8b07>每号" + oilInfo.getPrice() + "元</font>"));

        // Grades shot by others show only when the string is non-empty; otherwise that line is
        // hidden.
        if (!TextUtils.isEmpty(oilInfo.getOtherShootedNum())) {

            // Grades arrive as numbers joined by "_"; e.g. "1_3" becomes getOilName(1) + "," +
            // getOilName(3) + " 已拍". Integer.valueOf throws on a part that is not a number.
            String[] temp = oilInfo.getOtherShootedNum().split("_");
            String text = "";

            for (int i = 0; i < temp.length; i++) {
                if (i == temp.length - 1) {
                    text = text + configInfo.getOilName(Integer.valueOf(temp[i]));
                    break;
                }
                text = text + configInfo.getOilName(Integer.valueOf(temp[i])) + ",";
            }

            floorsLayout.tvShootedFloors.setText(text + " 已拍");
        } else {
            floorsLayout.tvShootedFloors.setVisibility(View.GONE);
        }

        // allFloors becomes the config's oil names and checkedNames starts empty, so the wheel
        // first shows every grade as untaken.
        allFloors = configInfo.getOilConfigNameList();
        checkedNames = new HashSet<String>();

        selectFloor(0);

        floorsLayout.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {

            @Override
            public void onImageClick(int floorNumber, int imgIndex, boolean hasBitmap) {
                // An oil image tap stores the slot, type 8 and the grade number first, then closes
                // the open text field, then stores mOilConfig's limits and previews or shoots.
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                setClickedImageIndex(activity, imgIndex);
                setSelectedType(activity, 8);
                setCurrentState(activity, floorNumber);
                refreshLayoutsByStep();

                setCurrentIndex(activity, Integer.parseInt(getConfigInfo(activity).mOilConfig.mDistance));
                setCompressValue(activity, getConfigInfo(activity).mOilConfig.mCompressValue);
                setAccuracyLimit(activity, Integer.parseInt(getConfigInfo(activity).mOilConfig.mAccuracyLimit));
                handleClickType(activity, getClickType(activity));
                MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SP_CLICK");
            }

            @Override
            public void onHelpClick() {
                refreshLayoutsByStep();
                WebViewActivity.show(context, Urls.OIL_HELP_URL,
                        getResources().getString(R.string.oil_station_help));
            }

            @Override
            public void onChooseFloorClick(int index) {
                // Edit mode: the next wheel choice renumbers the tapped grade.
                refreshLayoutsByStep();
                setSubmitting(CPVerifyRightPoiActivity.this, true);
                refreshPoiState(CPVerifyRightPoiActivity.this);
            }

            @Override
            public void onAddFloorClick() {
                // Add mode is set before the check, so an opened picker adds a grade.
                setSubmitting(CPVerifyRightPoiActivity.this, false);
                // 所有油号都已拍照时才允许添加
                boolean canAdd = true;
                // One grade without photos is enough to refuse the add with a toast; an empty list
                // allows it.
                for (int index : getFloorsLayout(CPVerifyRightPoiActivity.this).getFloorNumbers()) {
                    if (getPhotoManager(CPVerifyRightPoiActivity.this).getFloorPathList(index) == null) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    refreshPoiState(CPVerifyRightPoiActivity.this);
                } else {
                    showHint(CPVerifyRightPoiActivity.this, "还有未拍的油号，请拍完后再添加");
                }
            }
        });
    }

    /**
     * Stores the scenic gate row index that keys that gate's photos, and returns it.
     */
    public static int setImageIndex(CPVerifyRightPoiActivity activity, int index) {
        activity.areaIndex = index;
        return activity.areaIndex;
    }
    //获取imageView
    public static ImageView getPreviewImage(CPVerifyRightPoiActivity activity) {
        return activity.previewImage;
    }

    /**
     * Type 10 row with mParkFeesConfig's slot count and a help icon; the price follows the same
     * rule as the other rows.
     */
    private void bindParkChargeLayout() {
        if (parkChargeInfo == null) {
            return;
        }
        backPoiLayout = layoutUtils.addVerifyPoiLayout(true);
        backPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        backPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mParkFeesConfig.mShootNum));
        backPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        backPoiLayout.tvName.setText(getString(R.string.chargeinfo));
        if (null != parkChargeInfo) {
            backPoiLayout.tvPrice.setText(String.valueOf(parkChargeInfo.getPrice()) + "元");

            if (0 != parkChargeInfo.getOtherShootedNum()) {
                backPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
                backPoiLayout.tvVerified.setText(getResources().getString(R.string.verified)
                        + String.valueOf(parkChargeInfo.getOtherShootedNum()) + "人抢拍");
                backPoiLayout.tvVerified.setVisibility(View.VISIBLE);

            } else if (parkChargeInfo.getPrice() <= 0) {
                backPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }
        backPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        backPoiLayout.ivHelp.setOnClickListener(clickListener);

        backPoiLayout.setOnClickListener(clickListener);
        backPoiLayout.ivHelp.setOnClickListener(clickListener);
    }

    public static void requestLayoutsRefresh(CPVerifyRightPoiActivity activity) {
        activity.refreshLayoutsByStep();
    }

    public static void requestButtonsUpdate(CPVerifyRightPoiActivity activity) {
        activity.updateButtons();
    }

    /**
     * Type 9 row with mParkEntranceConfig's slot count and a help icon.
     */
    private void bindParkEntranceLayout() {
        if (parkEntranceInfo == null) {
            return;
        }

        eighthPoiLayout = layoutUtils.addVerifyPoiLayout(true);
        eighthPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        eighthPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mParkEntranceConfig.mShootNum));
        eighthPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        eighthPoiLayout.tvName.setText(getString(R.string.entrance));

        if (null != parkEntranceInfo) {
            eighthPoiLayout.tvPrice.setText(String.valueOf(parkEntranceInfo.getPrice()) + "元");
            if (0 != parkEntranceInfo.getOtherShootedNum()) {
                eighthPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
                eighthPoiLayout.tvVerified.setText(getResources().getString(R.string.verified)
                        + String.valueOf(parkEntranceInfo.getOtherShootedNum()) + "人抢拍");
                eighthPoiLayout.tvVerified.setVisibility(View.VISIBLE);
            } else if (parkEntranceInfo.getPrice() <= 0) {
                eighthPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }
        eighthPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        eighthPoiLayout.ivHelp.setOnClickListener(clickListener);

        eighthPoiLayout.setOnClickListener(clickListener);
        eighthPoiLayout.ivHelp.setOnClickListener(clickListener);
    }

    public static Context getActivityContext(CPVerifyRightPoiActivity activity) {
        return activity.context;
    }

    public static Button getBottomButton(CPVerifyRightPoiActivity activity) {
        return activity.bottomButton;
    }

    /** 电话条目 **/
    private void bindPhoneLayout() {
        // Type 2 row with mPhoneConfig's slot count.
        if ( phoneInfo == null) {
            // 电话数据为空
            return;
        }

        phoneLayout = layoutUtils.addVerifyPoiLayout(true);
        phoneLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        phoneLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mPhoneConfig.mShootNum));
        phoneLayout.imageListView.setOnImageClickListener(imageClickListener);

        phoneLayout.tvName.setText(getResources().getString(R.string.photo_phone));
        phoneLayout.tvPrice.setText(String.valueOf(phoneInfo.getPrice()) + "元");
        if (0 != phoneInfo.getOtherShootedNum()) {
            phoneLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            phoneLayout.tvVerified.setText(getResources().getString(R.string.verified)
                    + String.valueOf(phoneInfo.getOtherShootedNum()) + "人抢拍");
            phoneLayout.tvVerified.setVisibility(View.VISIBLE);
        } else if (phoneInfo.getPrice() <= 0) {
            phoneLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }

        // 电话输入功能
        phoneLayout.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The field starts unfocusable with its prompt; a tap on the row text or the field goes to
        // clickListener.
        phoneLayout.etInput.setFocusable(false);
        phoneLayout.etInput.setFocusableInTouchMode(false);

        phoneLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        String oldString = getResources().getString(R.string.photo_phone);
        double price = phoneInfo.getTextPrice();
        updateInputHint(oldString, price, phoneLayout.etInput, phoneLayout.tvInput);
        phoneLayout.etInput.setOnEditorActionListener(editorActionListener);
        // Focus gained opens the field for typing; focus lost restores the prompt and locks the
        // field.
        phoneLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    refreshRightState(CPVerifyRightPoiActivity.this);
                } else {
                    reloadPoiData(CPVerifyRightPoiActivity.this);
                }
            }
        });

        phoneLayout.setOnClickListener(clickListener);
        phoneLayout.tvInput.setOnClickListener(clickListener);
        phoneLayout.etInput.setOnClickListener(clickListener);
    }

    public static void showToast(CPVerifyRightPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    public static boolean requestDismissOverlay(CPVerifyRightPoiActivity activity) {
        return activity.dismissOverlay();
    }

    /** 门引导线模式，添加子项 **/
    private void bindDoorLayout() {

        // The only row of special type 21 (type 13), named from poiName. It is priced from
        // doorInfo unless already verified, so doorInfo must exist on the unverified path.
        cameraPoiLayout = layoutUtils.addVerifyPoiLayout(false);
        cameraPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        cameraPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mDoorConfig.mShootNum));
        cameraPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        // A photo handed in through picParamInfo is loaded into this row by returnFromCamera.
        cameraPoiLayout.tvName.setText(GoldInfo2.parseNameFrom(poiName));

        if (goldInfo.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
            cameraPoiLayout.tvPrice.setText(String.valueOf(doorInfo.getPrice()) + "元");
        } else {
            cameraPoiLayout.tvPrice.setText("0.0元");
        }

        cameraPoiLayout.tvDoorTip.setVisibility(View.VISIBLE);
        cameraPoiLayout.tvDoorTip.setText(R.string.verify_road_traffic_tip);

        cameraPoiLayout.setOnClickListener(clickListener);
    }

    public static PhotoManager getPhotoManager(CPVerifyRightPoiActivity activity) {
        return activity.photoManager;
    }

    public static Button getConfirmButton(CPVerifyRightPoiActivity activity) {
        return activity.confirmButton;
    }

    //行车引导线
    /** 电子地图，行车引导线和 下方文字 **/
    @SuppressLint("StringFormatInvalid")
    private void bindDriveGuideLayout() {
        // The only row of special type 20 (type 12): at most six photos, two empty slots shown at
        // the start, and three background images for the first slots.
        String tvAroundNameStr = GoldInfo2.parseNameFrom(poiName);

        driveGuideLayout = layoutUtils.addVerifyPoiLayout(false);
        driveGuideLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // The fixed count of six replaces any config value for this row.
        driveGuideLayout.imageListView.setMaxCount(6); // 照片最大数目
        driveGuideLayout.imageListView.setOnImageClickListener(imageClickListener);
        driveGuideLayout.imageListView.setInitImageSize(2); // 初始化时 需要几张默认的照片
        // 实现电子地图的行车引导添加三张固定的图片
        driveGuideLayout.imageListView
                .setImagesBackground(new int[] {R.drawable.background_poi_yuanjin,R.drawable.background_poi_drive_guide_texie,R.drawable.btn_next_pic_selector});

        driveGuideLayout.tvName.setText(tvAroundNameStr);

        // The price is formatted with one decimal in the default locale, e.g. 2.5 → "2.5元" where
        // the locale uses a point; verified tasks show "0.0元".
        if (goldInfo.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
            driveGuideLayout.tvPrice.setText(String.format(Locale.getDefault(),
                    "%.1f%s", doorInfo.getPrice(), "元"));
        } else {
            driveGuideLayout.tvPrice.setText("0.0元");
        }
        driveGuideLayout.tvDoorTip.setVisibility(View.VISIBLE);
        //电子地图的行车引导
        if (poiName.contains("行车引导线")) {
            // The tip is chosen by what poiName contains; the last branch puts the name into the
            // text.
            driveGuideLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_one_guide_tip)));
        }else if(poiName.contains("方向信息")){
            driveGuideLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_other_guide_tip)));
        }
        else {
            driveGuideLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_guide_tip, tvAroundNameStr)));
        }

        driveGuideLayout.setOnClickListener(clickListener);
    }

    public static void showToastMessage(CPVerifyRightPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    public static WateryInfo getWateryInfo(CPVerifyRightPoiActivity activity) {
        return activity.wateryInfo;
    }

    //navLayout
    private void bindNavLayout() {
        // Type 4 row with mNaviConfig's slot count and a help icon; it logs an event when built.
        if (navInfo == null) {
            // 导航数据为空
            return;
        }

        counterLayout = layoutUtils.addVerifyPoiLayout(true);
        counterLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        counterLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mNaviConfig.mShootNum));
        counterLayout.imageListView.setOnImageClickListener(imageClickListener);

        counterLayout.tvName.setText(getString(R.string.photo_secnic));
        counterLayout.tvPrice.setText(String.valueOf(navInfo.getPrice()) + "元");
        counterLayout.ivHelp.setVisibility(View.VISIBLE);
        // Same price rule as the other rows.
        if (0 != navInfo.getOtherShootedNum()) {
            counterLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            counterLayout.tvVerified.setText(getResources().getString(R.string.verified)
                    + String.valueOf(navInfo.getOtherShootedNum()) + "人抢拍");
            counterLayout.tvVerified.setVisibility(View.VISIBLE);
        } else if (navInfo.getPrice() <= 0) {
            counterLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }

        counterLayout.ivHelp.setVisibility(View.VISIBLE);
        counterLayout.ivHelp.setOnClickListener(clickListener);

        counterLayout.setOnClickListener(clickListener);
        counterLayout.ivHelp.setOnClickListener(clickListener);

        MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_DL");
    }

    public static void requestPageUpdate(CPVerifyRightPoiActivity activity) {
        activity.updatePage();
    }

    public static void requestBindFloors(CPVerifyRightPoiActivity activity, VerifyFloorsLayout layout) {
        activity.bindFloorsLayout(layout);
    }

    /**
     * Builds the title bar into photoContainer: back goes through onBackPressedCheck, and the
     * function button opens a help page.
     */
    private void setupTitleBar() {
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, photoContainer);

        TextView titleMiddle = baseTitleLayout.getTitleMiddle();
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                handleBackClick(CPVerifyRightPoiActivity.this);
            }
        });

        titleMiddle.setText(poiName);
        baseTitleLayout.setTitleRightLayoutVisible(true);

        baseTitleLayout.setTitleFunctionButtonBackground(21);
        // Both title buttons lock the remark before they act.
        baseTitleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                prepareTitleClick(CPVerifyRightPoiActivity.this);

                // The help page follows the special type: 16, 20, 21 and 22 each have their own,
                // any other type gets the general page.
                String helpUrl = Urls.VERIFY_HELP_URL;
                if (getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 16) {
                    // 电影票务 ：电影票务查看帮助
                    helpUrl = Urls.URL_VERIFY_HELP_CINEMA;
                } else if (getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 20) {
                    // 电子地图 ：行车引导线查看帮助
                    helpUrl = Urls.URL_VERIFY_LINE_ROAD_INFO;
                } else if(getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 21){
                    helpUrl = Urls.URL_VERIFY_ROAD_DRIVE;
                }else if(getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 22){
                    helpUrl = Urls.URL_VERIFY_POI_INFO;
                }

                WebViewActivity.show(context, helpUrl, getResources().getString(R.string.verify_help));
                MobclickAgent.onEvent(context, "TJ20_MINING_CZ_HELP");
            }
        });
        int mSpecialType = goldInfo.mSpecialType;//获取当前POI类型
        // Special types 20, 21 and 22 also get a road button that opens the map preview.
        if (mSpecialType == 21 || mSpecialType == 20 || mSpecialType == 22){
            final Button button = (Button) findViewById(R.id.title_right_button_road);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prepareTitleClick(CPVerifyRightPoiActivity.this);

                    handleRoadButtonClick(CPVerifyRightPoiActivity.this);
                }
            });
        }
    }

    /**
     * Accuracy the camera gave for the first door photo, or the best location's accuracy when that
     * was 0.
     */
    private float poiAcr;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // driveLayout is only found for special types 20, 21 and 22, so it is null otherwise.
        if (null != driveLayout) {
            driveLayout.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void networkFailed(int requestId, Object data) {
        // Any failure closes the progress dialog first.
        dismissDialog();
        // The -5999 id gets its own fixed message; every other id gets the no-server text.
        if (requestId == UNSET_VALUE) {
            showCustomToast("任务已经被抢走了");
        } else {
            showCustomToast(getResources().getString(R.string.poi_no_server));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles the real-name notice and the camera result.
        super.onActivityResult(requestCode, resultCode, intent);

        // A null intent returns before either, so the notice's close request is only seen when the
        // notice returns data.
        if (intent == null) {
            return;
        }

        // The notice asks for this screen to close through "isClose".
        if (requestCode == RealNameNoticeActivity.REQUEST_CODE_NOTICE) {
            if (intent.getBooleanExtra("isClose", false)) {
                finish();
            }
            return;
        }

        // A canceled camera (result code 0) leaves the slot as it was.
        if (resultCode == 0) {
            return;
        }

        // Request code 83 is the camera started by checkPermissionAndStartCamera.
        if (requestCode == 83) {
            Uri uri = intent.getData();
            filePath = uri.toString().substring(uri.toString().indexOf("///") + 2);

            hidePreview();

            // The raw extras are kept for savePhotoAndZoom, whatever branch below runs.
            this.intentLat = intent.getDoubleExtra("my_poilocation_lat", 0);
            this.intentLng = intent.getDoubleExtra("my_poilocation_lng", 0);
            this.intentAccuracy = intent.getFloatExtra("my_poilocation_acr", 0);
            this.orientation = intent.getIntExtra("xDirection", 0);
            this.currentZoom = intent.getStringExtra("cameraZoom");

            // The first door photo stores the camera point in distance and doorLng and, when both
            // are non-zero, also in latitude and longitude.
            if (count == 1 && currClickIndex == 0) {
                this.distance = this.intentLat;
                this.doorLng = this.intentLng;

                this.poiAcr = this.intentAccuracy;
                this.cameraZoom = this.currentZoom;
                if (this.distance != 0 && this.doorLng != 0) {
                    this.latitude = this.distance;
                    this.longitude = this.doorLng;

                    if (this.poiAcr == 0) {
                        personLocation = LocationSourceManager.getInstance().getBestLocation();
                        if (null != personLocation) {
                            poiAcr = personLocation.mAcr;
                        }
                    }
                }

                // The direction and shoot time are set for the first door photo in any case.
                this.direction = String.valueOf(this.orientation);
                this.shootTime = System.currentTimeMillis() / 1000;
            } else {
                // Every other photo stores the camera point straight in latitude and longitude,
                // with its accuracy and direction.
                this.cameraZoom = this.currentZoom;
                latitude = intent.getDoubleExtra("my_poilocation_lat", 0);
                longitude = intent.getDoubleExtra("my_poilocation_lng", 0);

                accuracy = intent.getFloatExtra("my_poilocation_acr", 0);
                direction = String.valueOf(intent.getIntExtra("xDirection", 0));
                shootTime = System.currentTimeMillis() / 1000;
            }

            // personLocation is refreshed first; then savePhotoAndZoom places the photo using
            // count and currClickIndex, which still hold the tap that opened the camera.
            personLocation = LocationSourceManager.getInstance().getBestLocation();
            savePhotoAndZoom();
            refreshUi();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindPoiData looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_right_poi_activity_layout);
        
        context = this;
        activity = this;
        // Bitmaps go through the shared BitmapManager instance; photoManager and zoomManager are
        // per screen and are replaced by the saved ones in onRestoreInstanceState.
        bitmapManager = BitmapManager.getInstance();
        photoManager = PhotoManager.newInstance();
        zoomManager = ZoomManager.newInstance();
        
        // Location fixes reach onLocationChanged from here until onDestroy.
        LocationSourceObserver.getInstance().registorObserver(this);

        // The same UUID goes to PictureWifiManager and, through buildGoldInfo, into mSqlID.
        sourceText = UUIDUtil.getUUID();
        // 下面是给PictureWifiManager赋值
        PictureWifiManager.getInstance().setCurrUUID(sourceText, false);

        // Page building comes first: the title needs poiName and photoContainer, and
        // bindClickListeners needs the buttons found by bindPoiData.
        this.bindPoiData((GoldInfo2) this.getIntent().getSerializableExtra("verify_poi_object"));
        this.setupTitleBar();
        this.bindClickListeners();
        this.updateLocation();

        // Special type 22 gets its own guide; the guide calls back into this activity, e.g.
        // through isExtraFlag.
        if (goldInfo.mSpecialType == 22) {
            userGuideManager = new CPPoiVerifyUserGuideManager(this);
        } else {
            userGuideManager = new CPPoiWorkingUserGuideManager(this);
        }

        userGuideManager.setCallback(this).show();

        MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_ZX");

        // Runs last; until its answer arrives, isSubmitting stays false.
        requestRealNameCheck();
    }

    @Override
    public void onDestroy() {
        // Location updates stop, then every row that exists drops its thumbnails.
        super.onDestroy();
        LocationSourceObserver.getInstance().unRegistorObserver(this);

        if (doorLayout != null) {
            doorLayout.imageListView.clearAllBitmaps();
        }
        if (secondPoiLayout != null) {
            secondPoiLayout.imageListView.clearAllBitmaps();
        }
        if (phoneLayout != null) {
            phoneLayout.imageListView.clearAllBitmaps();
        }
        if (bankTimeLayout != null) {
            bankTimeLayout.imageListView.clearAllBitmaps();
        }
        if (branchBankLayout != null) {
            branchBankLayout.imageListView.clearAllBitmaps();
        }
        if (counterLayout != null) {
            counterLayout.imageListView.clearAllBitmaps();
        }
        if (secondFloorsLayout != null) {
            secondFloorsLayout.clearAllBitmap();
        }
        if (floorsLayout != null) {
            floorsLayout.clearAllBitmap();
        }
        if (eighthPoiLayout != null) {
            eighthPoiLayout.imageListView.clearAllBitmaps();
        }
        if (backPoiLayout != null) {
            backPoiLayout.imageListView.clearAllBitmaps();
        }
        if (driveGuideLayout != null) {
            driveGuideLayout.imageListView.clearAllBitmaps();
        }
        if (cameraPoiLayout != null) {
            cameraPoiLayout.imageListView.clearAllBitmaps();
        }

        // Releases every bitmap BitmapManager holds, after the rows stopped showing them.
        bitmapManager.releaseAll();

        // Drops the built record so a later save cannot reuse it.
        this.goldDetail = null;
    }

    //处理硬件上的"back"按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes, in order, the text field last opened, the preview and the floor picker;
        // only when neither the preview nor the picker is open does it go to onBackPressedCheck.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshLayoutsByStep();
            if (contentLayout.getVisibility() == View.VISIBLE) {
                hidePreview();
                return false;
            }

            // floorPickLayout must have been found by bindPoiData, since it is read here without a
            // null check.
            if (floorPickLayout.getVisibility() == View.VISIBLE) {
                floorPickLayout.setVisibility(View.GONE);
                return false;
            }
            onBackPressedCheck();
            return true;
        }
        // Any key other than back goes to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetworkFailure(int requestId, Object data) {
        super.onNetworkFailure(requestId, data);
        dismissDialog();
        // -5054 shows, in a one-button dialog, the text that UserInfoManager.getAbandonText
        // returns; every other id goes to networkFailed.
        if (requestId == -5054) {
            String msgString = UserInfoManager.getInstance().getAbandonText();
            CPCommonDialog dialog = new CPCommonDialog(context);
            dialog.prepareCustomOneBtnDialog(null, msgString, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {

                @Override
                public void onPressed() {
                    dialog.dismiss();
                }
            }).showDelay();
        } else {
            CPVerifyRightPoiActivity.this.networkFailed(requestId, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the field being typed in when the screen leaves the foreground.
        refreshLayoutsByStep();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the same keys onSaveInstanceState writes; "mDoorLat" carries distance.
        filePath = savedInstanceState.getString("file_path");
        latitude = savedInstanceState.getDouble("mark_location_lat", 0);
        longitude = savedInstanceState.getDouble("mark_location_lng", 0);
        accuracy = savedInstanceState.getFloat("my_location_acr");
        distance = savedInstanceState.getDouble("mDoorLat");
        doorLng = savedInstanceState.getDouble("mDoorLng");
        direction = savedInstanceState.getString("mDirection");
        lastLatitude = savedInstanceState.getDouble("mParkEntranceLat");
        heading = savedInstanceState.getDouble("mParkEntranceLng");
        currClickIndex = savedInstanceState.getInt("currClickIndex");
        count = savedInstanceState.getInt("currClickType");
        floorIndex = savedInstanceState.getInt("currFloorNumber");

        // The saved photoManager and zoomManager replace the fresh ones only when present.
        PhotoManager photoManager = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        if (photoManager != null) {
            this.photoManager = photoManager;
        }

        ZoomManager zoomManager = (ZoomManager) savedInstanceState.getSerializable("zoomManager");
        if (zoomManager != null) {
            this.zoomManager = zoomManager;
        }

        // The rows are redrawn from the restored records.
        this.refreshAllPoiLayouts();
    }

    /**
     * Adds a photo that came with the intent through picParamInfo, and does nothing without one.
     */
    public void returnFromCamera() {
        if (picParamInfo == null) {
            return;
        }
        // An empty path shows the storage toast, and the photo is then skipped.
        filePath = picParamInfo.getPicFilePath();
        if (TextUtils.isEmpty(filePath)) {
            showCustomToast(getResources().getString(R.string.cpphototransitactivity_sdcard));
        }
        // The orientation is turned into Double's string form, e.g. 90 becomes "90.0".
        direction = String.valueOf(Double.valueOf(picParamInfo.getmOritation()));
        latitude = picParamInfo.getmLat();
        longitude = picParamInfo.getmLng();
        accuracy = (float) picParamInfo.getmAcr();
        String zoom = picParamInfo.getmZoom();
        shootTime = picParamInfo.getShootTime();

        // The path is recorded as the first type 13 photo and loaded into cameraPoiLayout, with
        // the zoom and shoot time from picParamInfo.
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            photoManager.addOrUpdate(filePath, 0, 13);
            loadPoiPhoto(cameraPoiLayout, false, zoom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the collect-time change made before the camera opened.
        LocationSourceManager.getInstance().changeCollectTime(false);
        this.refreshLayoutsByStep();
        // Any preview left open is closed when the screen comes back.
        this.hidePreview();

        if (!isOPenLocation(context)) {
            if (isOPenGPS(context)) {
            }
        }
    }

    /**
     * Saves the tap state (count, slot, floor), the shot position and the two managers, so a
     * camera result that arrives after the activity was recreated still lands in the right slot.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", filePath);
        outState.putDouble("mark_location_lat", latitude);
        outState.putDouble("mark_location_lng", longitude);
        outState.putFloat("my_location_acr", accuracy);
        // distance is saved under "mDoorLat"; onRestoreInstanceState reads it back under the same
        // key.
        outState.putDouble("mDoorLat", distance);
        outState.putDouble("mDoorLng", doorLng);
        outState.putDouble("mParkEntranceLat", lastLatitude);
        outState.putDouble("mParkEntranceLng", heading);
        outState.putString("mDirection", direction);
        outState.putInt("currClickIndex", currClickIndex);
        outState.putInt("currClickType", count);
        outState.putInt("currFloorNumber", floorIndex);
        // Both managers are stored as Serializable; onRestoreInstanceState puts them back.
        outState.putSerializable("photoManager", photoManager);
        outState.putSerializable("zoomManager", zoomManager);
    }

    public void setScenicGateDataBase(String scenicGateName, double lngScenic, double latScenic, List<String> zoomList) {
        scenicGateData.name = scenicGateName;
        scenicGateData.lng = lngScenic;
        scenicGateData.lat = latScenic;
        List<String> list = photoManager.getFloorPathList(areaIndex);

        for (int i = 0; i < list.size(); i++) {
            scenicGateData.picPaths[i] = list.get(i);
        }

        scenicGateData.pics = scenicGateData.joinPics();
        scenicGateInfo.addOneScenicGate(scenicGateData);
    }

    /**
     * Both request kinds finish the screen with RESULT_OK and post the refresh event.
     */
    @Override
    public boolean updateSuccessData(int requestId, Object data) {
        // The data is the request task, which names the model that answered.
        int modelType = ((ModelManagerBase.ReqInfoTaskBase) data).getModelManagerType();
        switch (modelType) {
        case 8022: {
            CPSavePoiModelManager model = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);

            // A save also stores goldDetail locally with the model's expiry time.
            if (goldDetail != null) {
                // Long.parseLong throws on an empty or non-numeric mExpireTime.
                goldDetail.mExpireTime = Long.parseLong(model.mExpireTime);
                GoldDataManager.getInstance().insertGoldData(goldDetail);
            }

            showCustomToast(getResources().getString(R.string.save_success));
            FlagUtil.isSaveFlag = true;
            // FlagUtil.isSaveFlag is set and the result is RESULT_OK before the screen finishes.
            setResult(Activity.RESULT_OK);
            finish();
            dismissDialog();
            GTEventBusHandler.getInstance()
                    .post(new MsgEvent<>("com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh"));
            MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SAVED");
        }
            break;
        case CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL: {
            GTEventBusHandler.getInstance()
                    .post(new MsgEvent<>("com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh"));
            // A submit drops the local photo records through PhotoManager.cancel; a save keeps
            // them.
            photoManager.cancel();
            showCustomToast(getResources().getString(R.string.submit_success));
            FlagUtil.isSaveFlag = true;
            setResult(Activity.RESULT_OK);
            finish();
            dismissDialog();
        }
            break;
        default:
            break;
        }
        // Whatever model answered, the POI is then removed from the map models 8100 and 8109 when
        // they exist.
        CPGetMapPoiModelManager manager = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);

        if (manager != null) {
            manager.deletePoi(goldInfo.mPoiId);
        }

        CPGetMapPoiZoomModelManager manager2 = (CPGetMapPoiZoomModelManager) RequestDataEngine.getInstance().findByInfo(
                8109);

        if (manager2 != null) {
            manager2.deletePoi(goldInfo.mPoiId);
        }

        return true;
    }

    private void refreshUi() {

    }

    /** The final fields that the parts declare get their values here; nothing reads the last two yet. */
    public CPVerifyRightPoiActivity() {
        gridColumns = GRID_GRID_COLUMNS;
        gridRows = GRID_GRID_ROWS;
        gridSpacing = GRID_GRID_SPACING;
        presetValue = UNSET_VALUE;
        mConstValue = UNSET_VALUE;
    }

    // The members below are called by the parts above under these names, but no part holds them.
    // Each does what its callers ask of it, on the fields and methods above.

    public static ConfigInfo getConfig(CPVerifyRightPoiActivity activity) {
        return activity.configInfo;
    }

    public static Context getContext(CPVerifyRightPoiActivity activity) {
        return activity.context;
    }

    // the photo lists by type: 1 door (doorLayout), 2 phone, 3 address, 4 navigation, 9 park
    // entrance, 10 park fees, 12 door extra (bindDriveGuideLayout), 13 door side (bindDoorLayout),
    // and the bank's business time and branch name
    public static VerifyPoiLayout getDoorSubLayout(CPVerifyRightPoiActivity activity) {
        return activity.cameraPoiLayout;
    }

    public static VerifyPoiLayout getDoorExtraLayout(CPVerifyRightPoiActivity activity) {
        return activity.driveGuideLayout;
    }

    public static VerifyPoiLayout getAddrLayout(CPVerifyRightPoiActivity activity) {
        return activity.secondPoiLayout;
    }

    public static VerifyPoiLayout getPhoneLayout(CPVerifyRightPoiActivity activity) {
        return activity.phoneLayout;
    }

    public static VerifyPoiLayout getNaviLayout(CPVerifyRightPoiActivity activity) {
        return activity.counterLayout;
    }

    public static VerifyPoiLayout getBtLayout(CPVerifyRightPoiActivity activity) {
        return activity.bankTimeLayout;
    }

    public static VerifyPoiLayout getBankLayout(CPVerifyRightPoiActivity activity) {
        return activity.branchBankLayout;
    }

    public static VerifyPoiLayout getParkEntranceLayout(CPVerifyRightPoiActivity activity) {
        return activity.eighthPoiLayout;
    }

    public static VerifyPoiLayout getParkFeesLayout(CPVerifyRightPoiActivity activity) {
        return activity.backPoiLayout;
    }

    /** A tap elsewhere first closes what lies over the page (preview, floor picker, input). */
    public static void refreshPanels(CPVerifyRightPoiActivity activity) {
        // Returns nothing, so callers cannot tell whether the picker was open.
        activity.dismissOverlay();
    }

    public static PersonLocation setLocationInfo(CPVerifyRightPoiActivity activity, PersonLocation location) {
        // Used by the tap handlers to store the best location right before showPhotoForClick.
        activity.personLocation = location;
        return location;
    }

    public static PersonLocation getLocationInfo(CPVerifyRightPoiActivity activity) {
        return activity.personLocation;
    }

    /** The photo type of the last tap, which setSelectedType keeps in count. */
    public static int getSelectedType(CPVerifyRightPoiActivity activity) {
        return activity.count;
    }

    public static int getClickType(CPVerifyRightPoiActivity activity) {
        // Same field as getSelectedType; both return count.
        return activity.count;
    }

    /** The tapped photo's index within its floor or gate row; the row goes to floorIndex or areaIndex. */
    public static int setPhotoIndex(CPVerifyRightPoiActivity activity, int index) {
        activity.currClickIndex = index;
        return index;
    }

    public static int setClickedImageIndex(CPVerifyRightPoiActivity activity, int index) {
        // Same field as setPhotoIndex; the oil callback uses this name.
        activity.currClickIndex = index;
        return index;
    }

    public static int setAccuracyLimit(CPVerifyRightPoiActivity activity, int accuracyLimit) {
        // Same field as setAccuracyLevel; both names write accuracyLevel.
        activity.accuracyLevel = accuracyLimit;
        return accuracyLimit;
    }

    public static int setAltitude(CPVerifyRightPoiActivity activity, int altitude) {
        // Writes heading, the value saved as "mParkEntranceLng".
        activity.heading = altitude;
        return altitude;
    }

    public static LinearLayout getSaveButton(CPVerifyRightPoiActivity activity) {
        return activity.bottomBar;
    }

    public static LinearLayout getSubmitButton(CPVerifyRightPoiActivity activity) {
        return activity.bottomPanel;
    }

    /** The preview's retake button. */
    public static Button getShootButton(CPVerifyRightPoiActivity activity) {
        return activity.cancelButton;
    }

    public static EditText getEditView(CPVerifyRightPoiActivity activity) {
        return activity.addressEditText;
    }

    public static RelativeLayout getUserGuideLayout(CPVerifyRightPoiActivity activity) {
        return activity.guideLayout;
    }

    /** The answer of the real-name and agreement check: true while the user still has to pass it. */
    public static boolean isRealNameRequired(CPVerifyRightPoiActivity activity) {
        // The value comes from requestRealNameCheck's answer.
        return activity.isSubmitting;
    }

    /** Asks before the gold info built by isDataComplete is sent. */
    public static void updateGoldAllInfo(CPVerifyRightPoiActivity activity) {
        activity.showSubmitDialog();
    }

    public static int submitGoldInfo(CPVerifyRightPoiActivity activity, GoldInfo2 info) {
        // Returns RequestData's code; a refused request has already shown its toast.
        return activity.submitGoldInfo(info);
    }

    /** A tap on the preview, its close button or, after the delete, its delete button closes the preview. */
    public static void performTakePhoto(CPVerifyRightPoiActivity activity) {
        activity.hidePreview();
    }

    /** A tap on the remark opens it for typing. */
    public static void reloadLayouts(CPVerifyRightPoiActivity activity) {
        activity.focusAddressInput();
    }

    public static void resetPhotoState(CPVerifyRightPoiActivity activity) {
        // Closes the preview, then redraws every row from photoManager.
        activity.hidePreview();
        activity.refreshAllPoiLayouts();
    }

    public static void resetInputState(CPVerifyRightPoiActivity activity) {
        // Locks the remark.
        activity.lockInputField();
    }

    public static void handleBackClick(CPVerifyRightPoiActivity activity) {
        activity.onBackPressedCheck();
    }

    public static void showToast2(CPVerifyRightPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    public static void showHintToast(CPVerifyRightPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    public static void showHint(CPVerifyRightPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    /** The photos are checked, then the gold info that save and submit send is built. */
    private boolean checkDataComplete() {
        // checkNetworkAndBuildGold runs only when the photo checks passed, because of the
        // short-circuit &&.
        return checkPhotosBeforeSubmit() && checkNetworkAndBuildGold();
    }

    private boolean checkDistanceAndAccuracy(int distance, int accr, String distanceLimitHint) {
        // Runs the distance and accuracy checks with the given limits.
        return checkLocation(distance, accr, distanceLimitHint);
    }

    /** Opens the camera once the user stands close enough, with the limits of the tapped type. */
    private void checkDistanceAndShoot(int distance, String compressValue, int accr) {
        // The verify-POI too-far hint is used for every type that reaches this path.
        startCamera(distance, compressValue, accr, getResources().getString(R.string.cpphotographactivity_too_far_verify_poi_hint));
    }

    private void startCamera(int distance, String compressValue, int accr, String distanceLimitHint) {
        // Same as the three-argument version, but with the caller's hint.
        checkPermissionAndStartCamera(distance, compressValue, accr, distanceLimitHint);
    }

    private void addFloor(Integer floor) {
        // Adds one floor row and marks it taken.
        addFloorItem(floor);
    }

    private void showExitConfirm() {
        // Asks before the gold is given up.
        showGiveUpGoldDialog();
    }

    private void refreshViews() {
        refreshAllPoiLayouts();
    }

    private void updatePage() {
        refreshAllPoiLayouts();
    }

    public static int setAccuracyLevel(CPVerifyRightPoiActivity activity, int accuracyLevel) {
        activity.accuracyLevel = accuracyLevel;
        return accuracyLevel;
    }

    /** Before the help page opens, the open input is closed. */
    public static void prepareTitleClick(CPVerifyRightPoiActivity activity) {
        activity.lockInputField();
    }

    public static GTImageWithTagUnitView getUserGuideAction(CPVerifyRightPoiActivity activity) {
        return activity.takePhotoImageView;
    }

    public static void showNextGuideStep(CPVerifyRightPoiActivity activity) {
        // guideLayout must exist when this runs.
        activity.guideLayout.setVisibility(View.GONE);
    }

    public static IUserGuideManager getGuideData(CPVerifyRightPoiActivity activity) {
        return activity.userGuideManager;
    }

    public static IUserGuideManager getGuideDataItem(CPVerifyRightPoiActivity activity) {
        return activity.userGuideManager;
    }

    /** Without a guide of its own the page falls back to the working guide. */
    public static IUserGuideManager getDefaultGuideItem(CPVerifyRightPoiActivity activity) {
        return new CPPoiWorkingUserGuideManager(activity).setCallback(activity);
    }

    public static void openGuideItem(CPVerifyRightPoiActivity activity, IUserGuideManager guide) {
        // Shows whichever guide it is given.
        guide.show();
    }

    // the text inputs of the address, phone and bank rows: a tap on the shown text takes it as it
    // is, a tap on a prompt opens the field for typing
    public static void editAddrInput(CPVerifyRightPoiActivity activity) {
        activity.focusSecondPoiInput();
    }

    public static void editPhoneInput(CPVerifyRightPoiActivity activity) {
        activity.focusPhoneInput();
    }

    public static void editBankInput(CPVerifyRightPoiActivity activity) {
        activity.focusBranchBankInput();
    }

    public static void confirmAddrInput(CPVerifyRightPoiActivity activity) {
        // Marks the address object as shot without opening the field; addrInfo exists whenever its
        // row does.
        activity.addrInfo.setMyShooted(true);
    }

    public static void confirmPhoneInput(CPVerifyRightPoiActivity activity) {
        // Marks the phone object as shot; phoneInfo exists whenever its row does.
        activity.phoneInfo.setMyShooted(true);
    }

    public static void confirmBankInput(CPVerifyRightPoiActivity activity) {
        // Marks the branch-bank object as shot; branchBankInfo exists whenever its row does.
        activity.branchBankInfo.setMyShooted(true);
    }

    /** The branch-bank input, focused, opens for typing. */
    public static void submitVerify(CPVerifyRightPoiActivity activity) {
        activity.focusBranchBankInput();
    }

    /** The phone input, left, shows its hint again and locks. */
    public static void reloadPoiData(CPVerifyRightPoiActivity activity) {
        activity.resetEntranceLayout();
    }

    /** The preview's delete button deletes the previewed photo. */
    public static void parsePoiTagNameList(CPVerifyRightPoiActivity activity) {
        activity.deleteSelectedPhoto();
    }

    public static void handleRoadButtonClick(CPVerifyRightPoiActivity activity) {
        activity.openMapPreview();
    }

    /** The allowed distance of the last tapped type. */
    public static int getAntennaIndexes(CPVerifyRightPoiActivity activity) {
        return activity.currentIndex;
    }

    /** The camera button shoots with the limits and the location of the last tap. */
    public static void shoot(CPVerifyRightPoiActivity activity, int distance, String compressValue, PersonLocation location) {
        activity.personLocation = location;
        // The accuracy limit is taken from the stored accuracyLevel, and the given location
        // replaces personLocation before the check runs.
        activity.checkDistanceAndShoot(distance, compressValue, activity.accuracyLevel);
    }

    private int submitPoi(GoldInfo2 info) {
        // Returns the submit request code.
        return submitGoldInfo(info);
    }

    private void setupWaterFloors() {
        // Builds the water-floor rows.
        showAddWaterLayout();
    }

    private void onImageClick(int position, String url) {
        onExamplePicClick(position, url);
    }

    private void onDriveLayoutClick(View v) {
        onDriveGuideCloseClick(v);
    }

    private void initFloor(int currentItem) {
        // Moves the water wheel to the given position with the current labels.
        setupNumberWheel(currentItem);
    }

    private void selectFloor(int currentItem) {
        // Moves the oil wheel to the given position with the current labels.
        setupNumberWheel(currentItem);
    }

    /** The floor picker's names, with the floors already shot marked. */
    private void markShotPhotos() {
        if (allFloors == null || checkedNames == null) {
            return;
        }
        // E.g. allFloors [A, B, C] with checkedNames {B} gives [A, "B  已拍", C]; the wheel then
        // returns to position 0.
        displayNames = new String[allFloors.length];
        for (int i = 0; i < allFloors.length; i++) {
            displayNames[i] = checkedNames.contains(allFloors[i]) ? allFloors[i] + "  已拍" : allFloors[i];
        }
        setupNumberWheel(0);
    }

    /** The address input, focused, opens for typing. */
    private void handleInputFocusGained() {
        focusSecondPoiInput();
    }

    /** The phone input, focused, opens for typing. */
    private void refreshRightPanel() {
        focusPhoneInput();
    }

    private void updateButtons() {
        refreshLayoutsByStep();
    }

    private void initViews() {
        refreshAllPoiLayouts();
    }

    private void handleLocationResult() {
        // Replaces personLocation with the best location, which may be null.
        personLocation = LocationSourceManager.getInstance().getBestLocation();
    }

    private void bindFloorsLayout(VerifyFloorsLayout layout) {
        // Handles the wheel's confirm for the given layout.
        onFloorItemSelected(layout);
    }

    private void loadAreaPhoto(VerifyAreasLayout layout) {
        // Places the new scenic gate photo.
        setAreaPhoto(layout);
    }

    private void clearAreaPhoto(VerifyAreasLayout layout) {
        // Removes the tapped scenic gate photo.
        removeAreaPhoto(layout);
    }
}
