/*
 * Edits one saved record of photo items: its item fields are parsed into info objects, a photo
 * section is built for each item present, and the user shoots, previews and deletes photos and
 * types text before the record is saved (model 8022) or submitted. PhotoManager holds photo paths
 * under integer keys, the key of the active slot sitting in cameraMode, and ZoomManager keeps by
 * path the metadata of photos shot in this session. A slot tap sets the key, slot and shot limits,
 * then showCurrentPhoto previews or opens the camera, whose result reaches restorePhotoLayout.
 * Listeners reach private state through static accessors.
 */
package com.autonavi.gxdtaojin.function.mygold;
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
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.FloorWateryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.HashSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.umeng.analytics.MobclickAgent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import java.util.List;
import com.autonavi.gxdtaojin.data.GTBasePoiInfo;
import java.util.ArrayList;
import java.util.Map;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import java.util.Iterator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewStub;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyPOIAdapterItemClickListener;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.Locale;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

/**
 * Registers with LocationSourceObserver in onCreate and unregisters in onDestroy, so
 * onLocationChanged and onLocationTimeOut arrive only while the page lives. The network callbacks
 * answer the save and submit requests this page queues through RequestDataEngine with mHandler.
 */
public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {

    /**
     * Server code for an expired record; onNetworkFailure shows its own toast for it.
     */
    private static final int ERROR_DATA_EXPIRED = -5025;
    /**
     * Time of the last accepted show call. It is static, so the 800 ms debounce in show spans
     * every caller and every instance.
     */
    private static long lastShowTime;
    /**
     * Holds -5999, the code onNetworkFailure reports as a task already taken.
     */
    private static final int submitResultCode = -5999;
    /**
     * Latitude of the last fix, written by the camera result and by onLocationChanged, and saved
     * across recreation.
     */
    private double latitude;
    private float scale; // 是否展示提示

    /**
     * The activity itself, set first in onCreate; dialogs, toasts and keyboard calls all use it,
     * so nothing may run before that assignment.
     */
    private Context context; // 预览关闭按钮
	/**
	 * Preview delete button. showCurrentPhoto makes it visible, then hides it when the photo is
	 * the last one the door, road, guide or re-shot POI section must keep.
	 */
	private Button actionButton;
    /**
     * Remark input. For mPoiType 2, checkModified compares it with mOriginalBranchText.
     */
    private EditText etWords;
    /**
     * Page body; a tap on it closes the keyboard and puts the text rows back in read-only form.
     */
    private FrameLayout bottomContainer; // 预览图片
    /**
     * Preview close button.
     */
    private ImageView imageView;
    /**
     * Container that receives the sections, from layoutLoader and from initPoiLinearLayout.
     */
    public LinearLayout contentLayout;

    // 预览相关

    private RelativeLayout layoutPreview; // 中间布局
    private PhotoView photoPreview;
    /**
     * Water-sign floor section, key 5.
     */
    private VerifyFloorsLayout floorsLayout;
    // poi布局
    private VerifyPoiLayout poiLayout;
    /**
     * Floor picker wheel, shared by the water-sign and oil sections; its adapter shows
     * allFloorNumbers.
     */
    private WheelView floorWheel; // 营业时间
    /**
     * Each info object below is parsed from a JSON string field of goldInfo in parseGoldInfoFields
     * and stays null when that field is empty. A null info means its section is not built and its
     * save method returns at once.
     */
    private AddrInfo addrInfo;
    private BankTimeInfo bankTimeInfo;// 地址信息
    private BranchBankInfo branchBankInfo;
    private ConfigInfo configInfo;
    private DoorInfo doorInfo; // 电话信息
    private GoldInfo2 goldInfo; // 水源信息
    private NavInfo navInfo; // 电话相关
    private OilInfo oilInfo;
    private OriginalInfo originalInfo; // 停车场出口入口信息
    private ParkChargeInfo parkChargeInfo; // 加油站类型info

    private ParkEntranceInfo parkEntranceInfo;

    // POI
    private PhoneInfo phoneInfo; // 停车场收费
    private RoadDriveCapacityInfo roadDriveCapacityInfo; // 停车场收费

    private RoadMakeUpInfo roadMakeUpInfo; // 道路补点信息
    private VerifyPOIInfo verifyPoiInfo; // 门信息
    private WateryInfo wateryInfo;
    /**
     * Re-shot POI list, key 14, built only for special type 22.
     */
    private VerifyPOILinearLayout verifyPoiLinearLayout;

    // 图片加载 管理类

    private BitmapManager bitmapManager;
    /**
     * Field never read in the shown code; sections are added through layoutLoader.
     */
    private CustomLoadLayoutUtils customLoadLayoutUtils;

    // 管理类
    private PhotoManager photoManager;
    /**
     * Metadata (zoom, latitude, longitude, accuracy, direction, time) of photos shot in this
     * session, keyed by file path. The save methods treat a path found here as a new shot and any
     * other path as a stored photo.
     */
    private ZoomManager zoomManager;

    // 显示地图zoom等级
    private String cameraZoom;
    private double longitude;
    /**
     * Floor picker's left button; clickListener closes the picker on it.
     */
    private Button cancelButton;
    /**
     * Comment box, capped at 120 characters by its text watcher.
     */
    private EditText discussEditText;
    /**
     * Host view of the title bar.
     */
    private FrameLayout photoContainer;
    /**
     * Save button (save_btn); getBottomLayout returns it.
     */
    private LinearLayout floorLayout;

	/**
	 * 楼层
	 */
	private RelativeLayout floorPickLayout; // 停车场收费
    /**
     * Oil floor section, key 8; setupOilFloors points it at oilFloorsLayout.
     */
    private VerifyFloorsLayout basementFloorsLayout;
    /**
     * Address section, key 3.
     */
    private VerifyPoiLayout backPoiLayout;
    /**
     * Compress value for the next shot, copied from the tapped section's config; getCompressValue
     * and getCachedFloorId both return it.
     */
    private String compressValue;
    /**
     * Entrance latitude written by saveParkEntranceInfo: the parsed item's value at load, replaced
     * after each entrance shot.
     */
    private double entranceLat;
    /**
     * Record type checked by checkModified and the delete button: 2 compares the remark, 0 also
     * compares the category.
     */
    private int mPoiType; // 删除
	/**
	 * Preview retake button; clickListener reaches it through getNextButton.
	 */
	private Button confirmButton;
    private LinearLayout discussLayout; // 电话
    /**
     * Business-hours section, key 7.
     */
    private VerifyPoiLayout fifthPoiLayout;

    /**
     * Comma-separated floor ids added so far, for example "2,4"; addFloorEntry appends and the
     * wheel confirms replace entries in place.
     */
    private String errorMessage;
    /**
     * Entrance longitude, filled the same way as entranceLat.
     */
    private double entranceLng;
    /**
     * Slot index of the photo last tapped; the preview, delete and restore paths all use it, and
     * it is saved across recreation.
     */
    private int currClickIndex;
    /**
     * Floor picker's right button; confirms the wheel.
     */
    private Button confirmButton2;
    private LinearLayout remarkLayout;// 营业时间
    /**
     * Branch bank section, key 6.
     */
    private VerifyPoiLayout bottomPoiLayout;
    /**
     * Remark text at load, or "" when absent; the reference for the type-2 change check.
     */
    private String mOriginalBranchText;
    private double distance;
    /**
     * Accuracy limit for the next shot; setAccuracyLimit and setCurrentIndex write it, and
     * startCamera receives it.
     */
    private int mCurrentIndex;

    /* 布局 */
    // 外层布局
    private LinearLayout bottomLayout;
    private VerifyPoiLayout verifyPoiLayout;
    // 拍照文件路径
    private String cityName;
	
	/**
	 * Decides how addFloorEntry reads its argument: true for water signs, which pass floor numbers
	 * and have one subtracted; false for oil, which pass wheel indexes used as ids.
	 */
	private boolean enabled = true;
    /**
     * Accuracy of the last entrance shot, copied from acr in restorePhotoLayout and written by
     * saveParkEntranceInfo.
     */
    private double bearing;
    /**
     * Last floor id added; a wheel confirm in change mode renumbers it when its floor is the one
     * changed.
     */
    private int layoutIndex; // 楼层
    /**
     * Parking entrance section, key 9.
     */
    private VerifyPoiLayout eighthPoiLayout;
    private String address;
    // 经度
    private double accuracy;
    /**
     * Photo key of the slot last tapped: 1 door, 2 phone, 3 address, 4 navigation, 5 water-sign
     * floors, 6 branch bank, 7 business hours, 8 oil floors, 9 parking entrance, 10 parking fees,
     * 12 guide, 13 road, 14 re-shot POI.
     */
    private int cameraMode;
    /**
     * Phone section, key 2.
     */
    private VerifyPoiLayout phoneLayout;
    /**
     * Comment at load, made "" when absent; checkModified compares the comment box with it.
     */
    private String comment;
    // 方向
    private int pageIndex;
    /**
     * Navigation section, key 4 (initNavLayout files navLayout here through addPoiLayout).
     */
    private VerifyPoiLayout doorLayout;
    /**
     * Text row last opened for typing: 101 phone, 102 address, 103 branch bank. dispatchSubmitStep
     * restores only that row; any other value restores all three.
     */
    private int lastPosition; // 楼层
    /**
     * Guide section, key 12.
     */
    private VerifyPoiLayout driveLayout; // 停车场出入口信息
    /**
     * Parking fee section, key 10.
     */
    private VerifyPoiLayout insidePoiLayout;

    /** 当前楼层序号 */
    private int currFloorNumber;
    /**
     * Field never read in the shown code.
     */
    private int floorCount;
    private AMapLocation aMapLocation = null;
    /**
     * Best location read before a shot, refreshed by isLocationAcceptable and onLocationChanged.
     */
    private PersonLocation personLocation = null;
    /**
     * Discard dialog, built on first use by confirmDiscardOrExit and reused.
     */
    private CPCommonDialog discardDialog = null;
    private CPCommonDialog errorDialog = null;
    private CPCommonDialog mSecondDialog = null;
    /**
     * Change flag read by save, submit and back. Every assignment in this class sets it to true,
     * so once raised it stays raised.
     */
    private boolean hasModifications = false;
    /**
     * True until the first address slot tap logs its analytics event.
     */
    private boolean isVerified = true;

    /**
     * 是否是可提交状态
     */
    private boolean canSubmit = true;
    /**
     * Plain floor labels of the active floor section, from the water-sign item or from the oil
     * config (see loadFloorBitmaps).
     */
    private String[] floorNames = null;
    /**
     * Wheel labels: floorNames with the shot suffix on floors held in floorSet, rebuilt by
     * buildFloorDisplayNames.
     */
    private String[] allFloorNumbers = FloorWateryInfo.getAllFloorNum();
    /**
     * 已经有照片的楼层
     */
    private HashSet<String> floorSet = null;
    /**
     * Clicked floor ×10; set before a floor shot through refreshFloor and again by the change-mode
     * confirm.
     */
    private int floorSequence = 10;
    /**
     * Blank final, assigned once in the constructor.
     */
    private final int floorTypeCode;
	private final int minPhotoCount = 102;
	private final int entranceTypeCode = 103;
    /**
     * Floor wheel mode: true when the confirm changes an existing floor, false when it adds one;
     * set through setTipShown.
     */
    private boolean isUploading;
	
	/**
	 * Maps a tap on a section's photo list to that section's key and limits. Branches are tried in
	 * order and the first list identical to the tapped view wins. Each sets cameraMode, closes the
	 * keyboard, copies the distance into offsetX, the compress value, and the accuracy limit into
	 * mCurrentIndex from the section's config, then calls startCamera(activity, key), which
	 * previews or shoots. Config values pass through Integer.parseInt or valueOf, so a non-numeric
	 * config string throws NumberFormatException out of the listener.
	 */
	private final ImageListView.OnImageClickListener imageClickListener =
			new ImageListView.OnImageClickListener() {
		@Override
		public void onImageClick(int selectIndex, boolean isLast, ImageListView v) {
			final CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
			// setSelectedIndex stores the slot in currClickIndex, which showCurrentPhoto, the
			// delete paths and restorePhotoLayout read.
			setSelectedIndex(activity, selectIndex);
			setBestLocation(activity, LocationSourceManager.getInstance().getBestLocation());
			
			// Door section, key 1. startCamera(activity, int) works from cameraMode, so the key
			// must be set before that call.
			if (null != getPoiLayout(activity) && v == getPoiLayout(activity).imageListView) {
				setFloorSelectValue(activity, 1);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mGateConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mGateConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mGateConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
				// The first slot and later slots log different analytics events.
				if (selectIndex == 0) {
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_XZ_ML2");
				} else {
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_XZ_ML_AGAIN2");
				}
			} else if (null != getBankLayout(activity)
					&& v == getBankLayout(activity).imageListView) {
				// getBankLayout returns driveLayout, the guide section, so this branch is key 12.
				setFloorSelectValue(activity, 12);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mGateConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mGateConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mGateConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getOilLayout(activity)
					&& v == getOilLayout(activity).imageListView) {
				// getOilLayout returns currentLayout, the road section, so this branch is key 13.
				setFloorSelectValue(activity, 13);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mGateConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mGateConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mGateConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getAddrLayout(activity)
					&& v == getAddrLayout(activity).imageListView) {
				// getAddrLayout returns backPoiLayout, the address section, key 3, with limits
				// from the address config.
				setFloorSelectValue(activity, 3);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mAddrConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mAddrConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mAddrConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
				// isVerified starts true and is cleared after the first address tap, so this
				// analytics event fires once per page instance.
				if (isEnabled(activity)) {
					getPoiType(activity);
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_JK_XG_DZ");
					setEnabled(activity, false);
				}
			} else if (null != getPhoneLayout(activity)
					&& v == getPhoneLayout(activity).imageListView) {
				// Phone section, key 2, with limits from the phone config.
				setFloorSelectValue(activity, 2);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mPhoneConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mPhoneConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mPhoneConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
				// canSubmit plays the same once-only role for the phone event.
				if (getCanSubmit(activity)) {
					getPoiType(activity);
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_JK_XG_DH");
					setCanSubmit(activity, false);
				}
			} else if (null != getDoorLayout(activity)
					&& v == getDoorLayout(activity).imageListView) {
				// getDoorLayout returns doorLayout, which holds the navigation section (key 4),
				// hence the navigation config.
				setFloorSelectValue(activity, 4);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mNaviConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mNaviConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mNaviConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getBankTimeLayout(activity)
					&& v == getBankTimeLayout(activity).imageListView) {
				// getBankTimeLayout returns fifthPoiLayout, the business-hours section, key 7.
				setFloorSelectValue(activity, 7);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mBTConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mBTConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mBTConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getBankLayout2(activity)
					&& v == getBankLayout2(activity).imageListView) {
				// getBankLayout2 returns bottomPoiLayout, the branch bank section, key 6.
				setFloorSelectValue(activity, 6);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mBankConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mBankConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mBankConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getParkEntranceLayout(activity)
					&& v == getParkEntranceLayout(activity).imageListView) {
				// getParkEntranceLayout returns eighthPoiLayout, the parking entrance section, key
				// 9.
				setFloorSelectValue(activity, 9);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mParkEntranceConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mParkEntranceConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mParkEntranceConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getWateryLayout(activity)
					&& v == getWateryLayout(activity).imageListView) {
				// getWateryLayout returns insidePoiLayout, the parking fee section, key 10, hence
				// the parking fee config.
				setFloorSelectValue(activity, 10);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mParkFeesConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mParkFeesConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mParkFeesConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			}
		}
	};
	
	/**
	 * One listener for every button and section of the page, dispatching on view identity with ==.
	 * A branch fires only while its accessor returns the same instance the listener was set on,
	 * and an earlier branch takes precedence over a later one for the same view.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
			// getBottomLayout returns floorLayout, the save button. isInputValid is true when no
			// item has a photo, which stops the save with a tip.
			if (view == getBottomLayout(activity)) {
				if (isInputValid(activity)) {
					showToastMessage(activity, activity.getResources().getString(R.string.take_photo_tip));
					return;
				}
				// prepareSave shows the wait dialog and fills submitGoldInfo through
				// collectGoldInfo, so the record holds the typed text before the change check and
				// the save request.
				prepareSave(activity);
				// hasUnsavedChanges closes the wait dialog and shows a tip when nothing changed;
				// otherwise doSubmitGoldInfo queues the save request (model 8022).
				if (hasUnsavedChanges(activity)) {
					doSubmitGoldInfo(activity, getGoldInfoToSave(activity));
				}
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_SAVE");
			} else if (view == getSubmitButtonLayout(activity)) {
				// The submit button (bottomLayout, returned by getSubmitButtonLayout) also needs
				// at least one photo and a change.
				if (isInputValid(activity)) {
					showTipMessage(activity, activity.getResources().getString(R.string.take_photo_tip));
					return;
				}
				if (!hasUnsavedChanges(activity)) {
					return;
				}

				// A stored switch value of "close" sends the record at once in every network case;
				// any other value asks first.
				String submitSwitch = obtainContext(activity)
						.getSharedPreferences("submit_switch_remind", 0).getString("submit_switch", "");
				// Decision table: getCheckNetWork returning 1 leads to the single-record dialog;
				// any other value leads to the three-button wifi dialog when the wifi reminder
				// setting is on, and to the single-record dialog when it is off.
				if (1 != OtherUtil.getCheckNetWork(obtainContext(activity))) {
					if (!SettingPreferenceHelper.isWifiRemindOpen(obtainContext(activity))) {
						if (submitSwitch.equals("close")) {
							// getCheckIsWifiDialog is evaluated first as the argument, so
							// collectGoldInfo writes every input into the record before
							// submitPhotoPoi sends it.
							showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
						} else {
							showNetworkRemindDialog(activity);
						}
					} else if (submitSwitch.equals("close")) {
						showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
					} else {
						showWifiRemindDialog(activity);
					}
				} else if (submitSwitch.equals("close")) {
					showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
				} else {
					showNetworkRemindDialog(activity);
				}
				
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_SUBMIT");
			} else if (view == getPreviewBackView(activity)) {
				// A tap on the preview background closes the preview.
				hidePreview(activity);
			} else if (view == getDeleteView(activity)) {
				// For type 2 the door list may not be emptied one photo at a time: with one photo
				// or fewer left, a confirm dialog takes over from the plain delete.
				if (getPoiType(activity) == 2
						&& getPoiLayout(activity).imageListView.getBitmapList().size() <= 1) {
					handleDeleteLastImage(activity);
				} else {
					deleteCurrentImage(activity);
					showToastOnActivity(activity,
							activity.getResources().getString(R.string.cpphotographactivity_has_delete));
				}
				// The preview closes after either path so the deleted photo is no longer shown.
				hidePreview(activity);
			} else if (view == getNextButton(activity)) {
				// Retake reuses the limits of the last tapped slot: offsetX as distance,
				// compressValue through getCachedFloorId, and mCurrentIndex as accuracy.
				startCameraForActivity(activity, getOffsetX(activity), getCachedFloorId(activity),
						getCurrentIndex(activity));
			} else if (view == getPreviewCloseView(activity)) {
				hidePreview(activity);
			} else if (null != getPoiLayout(activity) && view == getPoiLayout(activity)) {
				// A tap on a section's background only closes the keyboard.
				hideSoftInput(activity);
			} else if (null != getBankLayout(activity) && view == getBankLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getBankLayout(activity) && view == getBankLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getAddrLayout(activity) && view == getAddrLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getPhoneLayout(activity) && view == getPhoneLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getDoorLayout(activity) && view == getDoorLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getBankTimeLayout(activity) && view == getBankTimeLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity)) {
				hideSoftInput(activity);
			} else if (null != getDoorLayout(activity) && view == getDoorLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getParkEntranceLayout(activity) && view == getParkEntranceLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getWateryLayout(activity) && view == getWateryLayout(activity)) {
				hideSoftInput(activity);
			}
			else if (view == getCurrentLayoutView(activity)) {
				// getCurrentLayoutView returns bottomContainer, the page body; the tap also
				// restores the text rows through dispatchSubmitStep.
				hideSoftInput(activity);
				showShootSelector(activity);
			} else if (null != getAddrLayout(activity) && view == getAddrLayout(activity).tvInput) {
				// Both branches open the same address input, since editAddress and inputAddress
				// both call focusAddrInput; the label text only decides which accessor runs.
				if (!getAddrLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.add_input_phone))
						&& !getAddrLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.preview_verify))) {
					editAddress(activity);
				} else {
					inputAddress(activity);
				}
			} else if (null != getPhoneLayout(activity) && view == getPhoneLayout(activity).tvInput) {
				if (!getPhoneLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.add_input_phone))
						&& !getPhoneLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.preview_verify))) {
					editPhone(activity);
				} else {
					inputPhone(activity);
				}
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity).tvInput) {
				if (!getBankLayout2(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.add_input_phone))
						&& !getBankLayout2(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.preview_verify))) {
					editBankInfo(activity);
				} else {
					inputBankInfo(activity);
				}
			} else if (null != getAddrLayout(activity) && view == getAddrLayout(activity).etInput) {
				inputAddress(activity);
			} else if (null != getPhoneLayout(activity) && view == getPhoneLayout(activity).etInput) {
				inputPhone(activity);
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity).etInput) {
				inputBankInfo(activity);
			} else if (null != getSubmitButton(activity) && view == getSubmitButton(activity)) {
				// getSubmitButton returns cancelButton, the floor picker's left button, and
				// handleSubmitButton closes the picker.
				handleSubmitButton(activity);
			} else if (null != getConfirmButton(activity) && view == getConfirmButton(activity)) {
				// getConfirmButton returns confirmButton2, the picker's right button. A record
				// with water-sign floors confirms on that wheel, any other on the oil wheel.
				if (getWateryInfo(activity) != null) {
					reloadPois(activity);
				} else {
					callConfirmOilFloor(activity);
				}
			} else if (null != getFloorsLayout(activity) && view == getFloorsLayout(activity).ivHelp) {
				// Help icons open a web page with the matching help address; the floor and
				// navigation ones also log which help was opened.
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_HELP", "2");
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.FLOOR_HELP_URL,
						activity.getResources().getString(R.string.nav_help));
			} else if (null != getDoorLayout(activity) && view == getDoorLayout(activity).ivHelp) {
				hideSoftInput(activity);
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_HELP", "1");
				WebViewActivity.show(obtainContext(activity), Urls.NAV_HELP_URL,
						activity.getResources().getString(R.string.nav_help));
			} else if (null != getBankTimeLayout(activity) && view == getBankTimeLayout(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.BRANCK_BANK_HELP_URL,
						activity.getResources().getString(R.string.bank_help));
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.BRANCK_BANK_HELP_URL,
						activity.getResources().getString(R.string.bank_help));
			} else if (null != getParkEntranceLayout(activity) && view == getParkEntranceLayout(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.PARK_HELP_URL,
						activity.getResources().getString(R.string.park_help));
			} else if (null != getWateryLayout(activity) && view == getWateryLayout(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.PARK_HELP_URL,
						activity.getResources().getString(R.string.park_help));
			}
		}
	};
    private GoldInfo2 submitGoldInfo;
	
	private final TextView.OnEditorActionListener editorActionListener =
			new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Done, Go, Next, None and Unspecified close the keyboard and are consumed; any other
			// action returns false so the editor handles it itself.
			if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO
					&& actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_NONE
					&& actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
				return false;
			}
			hideSoftInput(CPSubmitVerifyPoiActivity.this);
			return true;
		}
	};
	
	private final CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener =
			new CheckIsWifiDialog.CheckIsWifiResultListener() {

				@Override
				public void onClickListener(String isResult) {
					final CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
					// Result of the three-button wifi dialog: "TopBtn" submits now, "CenterBtn"
					// saves instead, anything else only logs. Each choice logs its own analytics
					// value, 1 to 3.
					if (isResult.equals("TopBtn")) {
						MobclickAgent.onEvent(obtainContext(activity),
								"TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "1");
						showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
					} else if (isResult.equals("CenterBtn")) {
						MobclickAgent.onEvent(obtainContext(activity),
								"TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "2");
						// The save queues the submitGoldInfo field as it was last set by
						// prepareSave or submitPhotoPoi; no new record is collected on this path.
						if (hasUnsavedChanges(activity)) {
							doSubmitGoldInfo(activity, getGoldInfoToSave(activity));
						}
					} else {
						MobclickAgent.onEvent(obtainContext(activity),
								"TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "3");
					}
				}
			};
	
	/**
	 * Options for previewing a photo file: a placeholder drawable on failure, memory and disk
	 * caching, EXIF orientation applied, and the view not reset before loading.
	 */
	public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.image_missed).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(false).build();
	/**
	 * Road section, key 13, also held in current.
	 */
	private VerifyPoiLayout currentLayout;
    /**
     * Record point used by isLocationAcceptable and passed to the camera, set in
     * parseGoldInfoFields.
     */
    private double goldLng;
    private double goldLat;

    /**
     * Returns basementFloorsLayout, which setupOilFloors points at the oil floor section (key 8).
     */
    public static VerifyFloorsLayout getOilFloorsLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.basementFloorsLayout;
    }



    /**
     * Confirm on the floor picker for a record without water-sign floors.
     */
    public static void callConfirmOilFloor(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        cpSubmitVerifyPoiActivity.onOilWheelConfirmed();
    }

    /**
     * Gates a shot on the user's best location, overwriting personLocation with it. It fails with
     * a toast when no location is known, when the straight-line distance to goldLat and goldLng
     * exceeds distance, or when the location's accuracy value exceeds accr. Example: distance 100
     * and a computed distance of 150 return false before accuracy is looked at.
     */
    private boolean isLocationAcceptable(int distance, int accr) {
        personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation != null) {
        double calculateDistance = CoordinateUtil.calculateDistance(new LatLng(personLocation.mLat,
                personLocation.mLng), new LatLng(goldLat, goldLng));
            if (calculateDistance > distance ) {
                showCustomToast(getResources().getString(R.string.cpphotographactivity_modify_too_far));
                return false;
            }

            if (personLocation.mAcr > accr) {
                // The accuracy tip has two wordings, chosen by whether getCheckNetWork returns 1.
                if (1 == OtherUtil.getCheckNetWork(context)) {
                    showToast(getResources().getString(R.string.accr_wifi_tip));
                } else {
                    showToast(getResources().getString(R.string.accr_tip));
                }
                return false;
            }

        } else {
            showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
            return false;
        }
        return true;
    }

    /**
     * Shows a toast from a listener.
     */
    public static void showActivityToast(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, String toastMsg) {
        cpSubmitVerifyPoiActivity.showCustomToast(toastMsg);
    }

    /**
     * Returns discardDialog.
     */
    public static   CPCommonDialog getFirstDialog(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.discardDialog;
    }

    private void focusAddrInput() {
        // Switches the address row into typing. lastPosition 102 makes dispatchSubmitStep restore
        // only this row later; the label hides, the hint clears, the caret goes to the end, and
        // the input, created non-focusable, is made focusable before requestFocus so the request
        // can take effect.
        if (backPoiLayout == null) {
            return;
        }
        lastPosition = 102;
        backPoiLayout.tvInput.setVisibility(View.GONE);
        backPoiLayout.etInput.setHint("");
        backPoiLayout.etInput.setSelection(backPoiLayout.etInput.length());
        backPoiLayout.etInput.setFocusableInTouchMode(true);
        backPoiLayout.etInput.setFocusable(true);
        backPoiLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(backPoiLayout.etInput, context);

    }

    public static void callConfirmDiscardOrExit(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        cpSubmitVerifyPoiActivity.confirmDiscardOrExit();
    }

    /**
     * Returns mCurrentIndex, the accuracy limit of the next shot.
     */
    public static int getCurrentIndex(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.mCurrentIndex;
    }

    private void focusBranchInput() {
        // Branch bank version of focusAddrInput (lastPosition 103). prepareInputLayout first drops
        // the comment box focus and makes the input row visible.
        if (bottomPoiLayout == null) {
            return;
        }
        prepareInputLayout(bottomPoiLayout);
        lastPosition = 103;
        bottomPoiLayout.tvInput.setVisibility(View.GONE);
        bottomPoiLayout.etInput.setHint("");
        bottomPoiLayout.etInput.setSelection(bottomPoiLayout.etInput.length());
        bottomPoiLayout.etInput.setFocusableInTouchMode(true);
        bottomPoiLayout.etInput.setFocusable(true);
        bottomPoiLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(bottomPoiLayout.etInput, context);
    }


    /**
     * Returns the door section, key 1.
     */
    public static VerifyPoiLayout getPoiLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.poiLayout;
    }

    public static  CPCommonDialog getThirdDialog(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.errorDialog;
    }

    private void focusMainInput() {
        // Puts the caret at the end of the comment box and opens the keyboard on it; does nothing
        // before initViews has found the box.
        if (discussEditText == null) {
            return;
        }
        discussEditText.setSelection(discussEditText.length());
        discussEditText.setFocusableInTouchMode(true);
        discussEditText.setFocusable(true);
        discussEditText.requestFocus();
        OtherUtil.openSoftByView(discussEditText, context);
    }

    /**
     * Returns driveLayout, the guide section, key 12.
     */
    public static VerifyPoiLayout getBankLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.driveLayout;
    }

    /**
     * Writes mCurrentIndex, the accuracy limit; initPoiLinearLayout passes the door config's limit
     * through here.
     */
    public static int setCurrentIndex(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, int currentIndex) {
        cpSubmitVerifyPoiActivity.mCurrentIndex = currentIndex;
        return currentIndex;
    }

    private void focusPhoneInput() {
        // Phone version of focusAddrInput, with lastPosition 101 and the typing hint instead of an
        // empty one.
        if (phoneLayout == null) {
            return;
        }
        lastPosition = 101;
        phoneLayout.tvInput.setVisibility(View.GONE);
        phoneLayout.etInput.setHint(getResources().getString(R.string.input_text_tip));
        phoneLayout.etInput.setSelection(phoneLayout.etInput.length());
        phoneLayout.etInput.setFocusableInTouchMode(true);
        phoneLayout.etInput.setFocusable(true);
        phoneLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(phoneLayout.etInput, context);
    }

    /**
     * Returns cameraMode, the key of the slot last tapped.
     */
    public static int getFloorSelectValue(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.cameraMode;
    }

    public static  CPCommonDialog getSecondDialog(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.mSecondDialog;
    }

    private void checkModified() {

        // Raises hasModifications when typed text differs from what the record held. Type 2
        // compares the remark with mOriginalBranchText; other types compare the comment box with
        // comment, and type 0 also compares address with the record's category.
        if (mPoiType == 2) {
            if (!mOriginalBranchText.equals(etWords.getText().toString())) {
                hasModifications = true;
            }
        } else if (!discussEditText.getText().toString().equals(comment)) {
            hasModifications = true;
        }
        if (mPoiType == 0) {
            if (!TextUtils.equals(this.address, this.goldInfo.mModifyCategory)) {
                hasModifications = true;
            }
        }
        // An empty stored text counts as changed only when the input now holds text; otherwise the
        // texts must be equal. Example: stored "" with input "" is unchanged, stored "A" with
        // input "" is changed.
        if (addrInfo != null && null != backPoiLayout) {
            if (TextUtils.isEmpty(addrInfo.getModifyText())) {
                if (!TextUtils.isEmpty(backPoiLayout.etInput.getText().toString())) {
                    hasModifications = true;
                }
            } else if (!addrInfo.getModifyText().equals(backPoiLayout.etInput.getText().toString())) {
                hasModifications = true;
            }
        }
        // phoneLayout is only built in initPhoneLayout after phoneInfo was found, so phoneInfo is
        // non-null inside this block.
        if (phoneLayout != null) {
            if (phoneLayout != null) {
                if (TextUtils.isEmpty(phoneInfo.getModifyText())) {
                    if (!TextUtils.isEmpty(phoneLayout.etInput.getText().toString())) {
                        hasModifications = true;
                    }
                } else if (!phoneInfo.getModifyText().equals(
                        phoneLayout.etInput.getText().toString())) {
                    hasModifications = true;
                }
            }
        }
        // Same empty-or-equal rule for the branch bank name typed in bottomPoiLayout.
        if (null != branchBankInfo) {
            if (TextUtils.isEmpty(branchBankInfo.getModifyText())) {
                if (!TextUtils.isEmpty(bottomPoiLayout.etInput.getText().toString())) {
                    hasModifications = true;
                }
            } else if (!branchBankInfo.getModifyText().equals(
                    bottomPoiLayout.etInput.getText().toString())) {
                hasModifications = true;
            }

        }

    }

    /**
     * Returns currentLayout, the road section, key 13.
     */
    public static VerifyPoiLayout getOilLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.currentLayout;
    }

    /**
     * Stores the given location in personLocation and returns it.
     */
    public static PersonLocation setBestLocation(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, PersonLocation personLocation2) {
        cpSubmitVerifyPoiActivity.personLocation = personLocation2;
        return personLocation2;
    }

    private void buildFloorDisplayNames() {
        // Rebuilds the wheel labels: each name gets the shot suffix when floorSet holds it, and
        // the wheel moves to the floor after the last shot one. Example: names [1层, 2层, 3层] with
        // 1层 in floorSet give [1层  已拍, 2层, 3层] and item 1. When the last name is shot, the first
        // unshot index is used instead; with every floor shot the index stays at the list length.
        allFloorNumbers = new String[floorNames.length];
        int potential = 0;
        for (int i = 0; i < floorNames.length; i++) {
            if (!floorSet.contains(floorNames[i])) {
                allFloorNumbers[i] = floorNames[i];
            } else {
                allFloorNumbers[i] = floorNames[i] + "  已拍";
                potential = i + 1;
                if (potential >= floorNames.length) {
                    // past the end: fall back to the first floor not yet shot
                    for (int j = 0; j < floorNames.length; j++) {
                        if (!allFloorNumbers[j].contains("  已拍")) {
                            potential = j;
                            break;
                        }

                    }
                }
            }
        }
        updateFloorWheel(potential);
    }

    /**
     * Sets cameraMode, the key that showCurrentPhoto and the delete and restore paths switch on.
     */
    public static int setFloorSelectValue(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, int floorSelect) {
        cpSubmitVerifyPoiActivity.cameraMode = floorSelect;
        return floorSelect;
    }

    /**
     * showCurrentPhoto decides by cameraMode, currClickIndex and currFloorNumber, so callers set
     * those before this call.
     */
    public static void triggerClick(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, int verifyRequired) {
        cpSubmitVerifyPoiActivity.showCurrentPhoto(verifyRequired);
    }

    //隐藏楼层 选择wheel帅选
    private boolean hideFloorPanel() {
        // Returns whether the panel was open, so a back press can be consumed just to close it.
        if (floorPickLayout != null && View.VISIBLE == floorPickLayout.getVisibility()) {
            floorPickLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Returns backPoiLayout, the address section, key 3.
     */
    public static VerifyPoiLayout getAddrLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.backPoiLayout;
    }
    private void addFloorEntry(int elementValue) {
        // Adds one floor to the active floor section and marks it shot. With enabled true the id
        // is elementValue - 1, else elementValue; the id is appended to errorMessage and kept in
        // layoutIndex. Example: enabled true and floors 3 then 5 give errorMessage "2,4" and
        // layoutIndex 4.
        int id = enabled ? (elementValue - 1) : elementValue;
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = String.valueOf(id);
        } else {
            errorMessage = errorMessage + "," + id;
        }
        layoutIndex = id;
        // Water-sign floors are labelled by number. Oil entries take their label from
        // floorNames[id] and, with enabled false, floor number id + 1, so oil floor N shows
        // floorNames[N - 1].
        if (wateryInfo != null) {
            floorsLayout.addFloor(elementValue, wateryInfo.getPrice(), (elementValue) + "层");
        } else {
            String currentFloorName = floorNames[id];
            if (!enabled) {
                basementFloorsLayout.addFloor(elementValue + 1, oilInfo.getPrice(), currentFloorName);
            } else {
                basementFloorsLayout.addFloor(elementValue, oilInfo.getPrice(), currentFloorName);
            }
        }
        //刷新已拍的信息，置灰已拍的楼层
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                this.floorNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // floorSet must hold the same text that floorNames holds for that floor, or
        // buildFloorDisplayNames will not mark it shot.
        if (wateryInfo != null) {
            floorSet.add(elementValue + "层");
        } else {
            floorSet.add(floorNames[id]);
        }
        // Rebuilding the labels also moves the wheel to the next free floor; the picker then
        // closes.
        buildFloorDisplayNames();
        //选完楼层，隐藏楼层选择面板
        hideFloorPanel();

    }

    private void saveAddrInfo() {
        // Writes the address photos (key 3) and typed text into addrInfo and serialises it into
        // goldInfo.mAddr. A path found in zoomManager was shot in this session and takes its
        // metadata from there; any other path is a stored photo, whose zoom comes from addrInfo by
        // path and whose other values come from addrInfo by list index.
        if (null == addrInfo) {
            return;
        }

        List<String> list = null;
        list = photoManager.getPathList(3);

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String picZoom = zoomManager.getZoom(list.get(i));
                String lat = null;
                String lng = null;
                String accra = null;
                String orataion = null;
                String shootTime = null;
                if (picZoom == null) {
                    picZoom = addrInfo.getPathToZoom(list.get(i));
                    //用待编辑的获取数据
                    PicParamInfo param = addrInfo.getParamInfo(i);
                    if (param != null) {
                        lat = String.valueOf(param.getmLat());
                        lng = String.valueOf(param.getmLng());
                        accra = String.valueOf(param.getmAcr());
                        orataion = String.valueOf(param.getmOritation());
                        shootTime = String.valueOf(param.getShootTime());
                        if (null == picZoom) {
                            picZoom = param.getmZoom();
                        }
                    }

                    // A stored photo without parameters gets shoot time "1" so Long.parseLong has
                    // a number; this session's shots carry seconds since the epoch, written in
                    // onActivityResult.
                    if (null == shootTime) {
                        shootTime = "1";
                    }
                } else {
                    lat = zoomManager.getLat(list.get(i));
                    lng = zoomManager.getLng(list.get(i));
                    accra = zoomManager.getAcr(list.get(i));
                    orataion = zoomManager.getOritation(list.get(i));
                    shootTime = zoomManager.getShootTime(list.get(i));
                }

                addrInfo.addOnePic(i, list.get(i), picZoom,
                        lat, lng, orataion, accra,
                        Long.parseLong(shootTime));
            }
            // The typed text is stored only while the section has photos; with none, addrInfo
            // keeps its previous text.
            addrInfo.setMyShooted(true);
            addrInfo.setModifyText(backPoiLayout.etInput.getText().toString());
        } else {
            addrInfo.setMyShooted(false);
        }

        // Drops pictures addrInfo still lists that are no longer among the paths; a null list
        // leaves them all.
        removeUnusedPics(list, addrInfo);

        addrInfo.setPrice(addrInfo.getPrice());
        addrInfo.setOtherShootedNum(addrInfo.getOtherShootedNum());
        addrInfo.setTextPrice(addrInfo.getTextPrice());

        goldInfo.mAddr = addrInfo.toJString();
    }

    /**
     * Returns isVerified, the once-only flag of the address analytics event.
     */
    public static boolean isEnabled(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.isVerified;
    }

    private void onWateryWheelConfirmed() {
        // Confirm on the water-sign wheel. Text rows are restored first, then the wheel item is
        // read; an item already shot only shows a dialog. In add mode (isUploading false) the
        // number becomes a new floor; in change mode the clicked floor is renumbered in the
        // layout, photoManager, floorSet and errorMessage.
        dispatchSubmitStep();
        String selectedItem =
                floorWheel.getViewAdapter().getItemText(floorWheel.getCurrentItem()).toString();
        if (selectedItem.contains("已拍")) {
            showFloorSelectedDialog(selectedItem.replace("  已拍", ""));
            return;
        }
        // Labels are a number plus the floor suffix, so "3层" parses to 3; any other text throws
        // NumberFormatException.
        int floorNumber = Integer.parseInt(selectedItem.replace("层", ""));
        if (isUploading) {
            // Floors are compared ×10 here. Example: clicked floor 2 changed to "5层" gives
            // floorSequence 20 and newFloorValue 50; layoutIndex 2 becomes 5, and errorMessage
            // "1,2,3" becomes "1,5,3".
            floorSequence = floorsLayout.getCurrClickFloorNumber() * 10;
            String[] floorParts = floorNames[floorWheel.getCurrentItem()].split("层");
            int newFloorValue = Integer.valueOf(floorParts[0]) * 10;

            if (layoutIndex * 10 == floorSequence) {
                layoutIndex = newFloorValue / 10;
            }

            // Rebuilds the comma list with the old entry replaced: each element but the last is
            // followed by a comma, the last is appended bare.
            String[] split = errorMessage.split(",");
            errorMessage = null;
            for (int index = 0; index < split.length; index++) {
                if (Integer.valueOf(split[index]) == floorSequence / 10) {
                    split[index] = String.valueOf(newFloorValue / 10);
                }

                if (index == split.length - 1) {
                    if (null == errorMessage) {
                        errorMessage = split[index];
                    } else {
                        errorMessage = errorMessage + split[index];
                    }
                } else {
                    errorMessage = (null == errorMessage ? "" : errorMessage) + split[index] + ",";
                }
            }

            // The old floor's label leaves floorSet before the new one enters, so the next label
            // rebuild marks the new floor shot and frees the old one.
            int currClickFloorNumber = floorsLayout.getCurrClickFloorNumber();
            if (wateryInfo != null) {
                floorSet.remove(currClickFloorNumber + "层");
            } else {
                floorSet.remove(floorNames[currClickFloorNumber]);
            }
            hasModifications = true;
            floorsLayout.updateFloorNumber(currClickFloorNumber, floorNumber, selectedItem);
            photoManager.updateFloorNumber(currClickFloorNumber, floorNumber);
            floorSet.add(floorNames[floorWheel.getCurrentItem()]);
            //选完楼层，隐藏楼层选择面板
            hideFloorPanel();
        } else {
            addFloorEntry(floorNumber);
        }
    }

    /**
     * Sets isVerified and returns the value.
     */
    public static boolean setEnabledFrom(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, boolean verified) {
        cpSubmitVerifyPoiActivity.isVerified = verified;
        return verified;
    }

    private void applyTypeSpecificFields() {

        //设置相关布局
        if (goldInfo.mSpecialType == 21) {
            initRoadDriveLayout();
        } else if (goldInfo.mSpecialType == 20) {
            initDriveGuideLayout();
        } else if (goldInfo.mSpecialType == 22) {
            initPoiLinearLayout();
        } else {
            setupCameraLayout();
            initNavLayout();
            initPhoneLayout();
            addAddressLayout();
            setupDiscussLayout();
            setupFacilityLayout();
            addBankTimeLayout();
            setupOilFloors();
            setupEntranceLayout();
            setupParkFeeLayout();
            initToiletLayout();
        }
    }

    private void saveBranchBankInfo() {
        // Same merge as saveAddrInfo for the branch bank photos (key 6) and typed name, written to
        // goldInfo.mBranchBank.
        if (null == branchBankInfo) {
            return;
        }
        List<String> list = null;
        list = photoManager.getPathList(6);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String picZoom = zoomManager.getZoom(list.get(i));
                String lat = null;
                String lng = null;
                String accra = null;
                String orataion = null;
                String shootTime = null;
                if (picZoom == null) {
                    picZoom = branchBankInfo.getPathToZoom(list.get(i));

                    PicParamInfo param = branchBankInfo.getParamInfo(i);
                    if (param != null) {
                        lat = String.valueOf(param.getmLat());
                        lng = String.valueOf(param.getmLng());
                        accra = String.valueOf(param.getmAcr());
                        orataion = String.valueOf(param.getmOritation());
                        shootTime = String.valueOf(param.getShootTime());
                        if (null == picZoom) {
                            picZoom = param.getmZoom();
                        }
                    }

                    if (null == shootTime) {
                        shootTime = "1";
                    }
                } else {
                    lat = zoomManager.getLat(list.get(i));
                    lng = zoomManager.getLng(list.get(i));
                    accra = zoomManager.getAcr(list.get(i));
                    orataion = zoomManager.getOritation(list.get(i));
                    shootTime = zoomManager.getShootTime(list.get(i));
                }
                branchBankInfo.addOnePic(i, list.get(i), picZoom,
                        lat, lng, orataion, accra,
                       Long.parseLong(shootTime));
            }
            branchBankInfo.setMyShooted(true);
            branchBankInfo.setModifyText(bottomPoiLayout.etInput.getText().toString());
        } else {
            branchBankInfo.setMyShooted(false);
        }

        removeUnusedPics(list, branchBankInfo);

        branchBankInfo.setPrice(branchBankInfo.getPrice());
        branchBankInfo.setOtherShootedNum(branchBankInfo.getOtherShootedNum());

        goldInfo.mBranchBank = branchBankInfo.toJString();
    }


    /**
     * Returns mPoiType.
     */
    public static  int getPoiType(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.mPoiType;
    }

    private void onOilWheelConfirmed() {
        // Oil version of onWateryWheelConfirmed. In add mode the wheel index goes to
        // addFloorEntry, which with enabled false uses it as the id. In change mode the clicked
        // floor number is one-based, so its old label is floorNames[i - 1], and the replacement
        // value comes from configInfo.getOilIndex for the chosen label.
        dispatchSubmitStep();
        String selectedItem =
                floorWheel.getViewAdapter().getItemText(floorWheel.getCurrentItem()).toString();
        if (selectedItem.contains("已拍")) {
            selectedItem = selectedItem.replace("  已拍", "");
            showFloorSelectedDialog(selectedItem);
            return;
        }
        if (!isUploading) {
            addFloorEntry(floorWheel.getCurrentItem());
        } else {
            floorSequence = basementFloorsLayout.getCurrClickFloorNumber() * 10;
            int clickIndex = floorWheel.getCurrentItem();
            String floorNum = floorNames[clickIndex];
            // Example: clicked floor 2 gives floorSequence 20; if getOilIndex returns 40, a
            // layoutIndex of 2 becomes 4 and the entry 2 in errorMessage becomes 4, while the
            // layout and photoManager receive 40.
            int totalPrice = configInfo.getOilIndex(floorNum);

            if (layoutIndex * 10 == floorSequence) {
                layoutIndex = totalPrice / 10;
            }

            String[] split = errorMessage.split(",");
            errorMessage = null;
            for (int index = 0; index < split.length; index++) {
                if (Integer.valueOf(split[index]) == floorSequence / 10) {
                    split[index] = String.valueOf((totalPrice) / 10);
                }

                if (index == split.length - 1) {
                    if (null == errorMessage) {
                        errorMessage = split[index];
                    } else {
                        errorMessage = errorMessage + split[index];
                    }
                } else {
                    errorMessage = (null == errorMessage ? "" : errorMessage) + split[index] + ",";
                }
            }

            int i = basementFloorsLayout.getCurrClickFloorNumber();
            floorSet.remove(floorNames[i - 1]);
            hasModifications = true;
            basementFloorsLayout.updateFloorNumber(i, totalPrice,
                    selectedItem);
            photoManager.updateFloorNumber(i, totalPrice);
            floorSet.add(floorNames[floorWheel.getCurrentItem()]);
            //选完楼层，隐藏楼层选择面板
            hideFloorPanel();
        }
    }

    private void saveBankTimeInfo() {
        // Same merge for business-hours photos (key 7), written to goldInfo.mBankTime; this item
        // has no text.
        if (null == bankTimeInfo) {
            return;
        }
        List<String> list = null;
        list = photoManager.getPathList(7);

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String picZoom = zoomManager.getZoom(list.get(i));
                String lat = null;
                String lng = null;
                String accra = null;
                String orataion = null;
                String shootTime = null;
                if (picZoom == null) {
                    picZoom = bankTimeInfo.getPathToZoom(list.get(i));
                    //用待编辑的获取数据
                    PicParamInfo param = bankTimeInfo.getParamInfo(i);
                    if (param != null) {
                        lat = String.valueOf(param.getmLat());
                        lng = String.valueOf(param.getmLng());
                        accra = String.valueOf(param.getmAcr());
                        orataion = String.valueOf(param.getmOritation());
                        shootTime = String.valueOf(param.getShootTime());
                        if (null == picZoom) {
                            picZoom = param.getmZoom();
                        }
                    }

                    if (null == shootTime) {
                        shootTime = "1";
                    }
                } else {
                    lat = zoomManager.getLat(list.get(i));
                    lng = zoomManager.getLng(list.get(i));
                    accra = zoomManager.getAcr(list.get(i));
                    orataion = zoomManager.getOritation(list.get(i));
                    shootTime = zoomManager.getShootTime(list.get(i));
                }

                bankTimeInfo.addOnePic(i, list.get(i), picZoom,
                        lat, lng, orataion, accra,
                        Long.parseLong(shootTime));
            }
            bankTimeInfo.setMyShooted(true);
        } else {
            bankTimeInfo.setMyShooted(false);
        }

        removeUnusedPics(list, bankTimeInfo);

        bankTimeInfo.setPrice(bankTimeInfo.getPrice());
        bankTimeInfo.setOtherShootedNum(bankTimeInfo.getOtherShootedNum());

        goldInfo.mBankTime = bankTimeInfo.toJString();
    }

    /**
     * saveAllInfo skips the per-item writes when this is 2.
     */
    private int pageType;

    /**
     * Distance limit for the next shot, set by setDistanceLimit and passed to startCamera.
     */
    private int offsetX;

    private void saveDoorPics() {

        // Door photos are key 1, read from photoManager and written to goldInfo.mDoor; doorLayout
        // holds the navigation section and is not read here.
        if (doorInfo != null) {
            List<String> pathList = photoManager.getPathList(1);

            if (pathList != null && pathList.size() > 0) { // 有有效拍照/上传fp
                for (int i = 0; i < pathList.size(); i++) {
                    String fp = pathList.get(i);
                    String pZoom = zoomManager.getZoom(fp);

                    if (pZoom == null) { // 上传fp
                        pZoom = doorInfo.getPathToZoom(fp);
                        String pLat;
                        String pLng;
                        String pAcr;
                        String orientation;
                        String pShootedTime = null;
                        PicParamInfo paramInfo = doorInfo.getParamInfo(i);

                        if (paramInfo != null) {
                            pLat = String.valueOf(paramInfo.getmLat());
                            pLng = String.valueOf(paramInfo.getmLng());
                            pAcr = String.valueOf(paramInfo.getmAcr());
                            orientation = String.valueOf(paramInfo.getmOritation());
                            pShootedTime = String.valueOf(paramInfo.getShootTime());

                            if (pZoom == null) {
                                pZoom = paramInfo.getmZoom();
                            }
                        } else {

                            pLat = null;
                            pLng = null;
                            pAcr = null;
                            orientation = null;
                        }

                        if (pShootedTime == null) { // 拍摄时间为空时用"1"
                            pShootedTime = "1";
                        }
                        doorInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    } else { // 拍照fp
                        String pLat = zoomManager.getLat(fp);
                        String pLng = zoomManager.getLng(fp);
                        String pAcr = zoomManager.getAcr(fp);
                        String orientation = zoomManager.getOritation(fp);
                        String pShootedTime = zoomManager.getShootTime(fp);
                        doorInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    }
                }
                doorInfo.setMyShooted(true);
            } else {
                doorInfo.setMyShooted(false);
            }
            // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
            removeUnusedPics(pathList, doorInfo);

            doorInfo.setPrice(doorInfo.getPrice());
            doorInfo.setOtherShootedNum(doorInfo.getOtherShootedNum());
            goldInfo.mDoor = doorInfo.toJString();
        }
    }

    /**
     * Returns the phone section, key 2.
     */
    public static VerifyPoiLayout getPhoneLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.phoneLayout;
    }

    private boolean isPhotoReady() {

        // Extra save check for the guide (12) and road (13) keys: at least two photos, and for 12
        // both slots 0 and 1 filled. It tests cameraMode, the key of the slot last tapped, not the
        // record type.
        if (cameraMode == 13 || cameraMode == 12) {
            if (photoManager.getPathList(cameraMode).size() < 2) {
                showCustomToast(getResources().getString(R.string.take_photo_tip_road));
                return false;
            }
        }

        if (cameraMode == 12) {
            if (!driveLayout.imageListView.haveImage(0) || !driveLayout.imageListView.haveImage(1)) {
                showCustomToast("请将远景和近景都拍摄后再保存或提交");
                return false;
            }
        }

        return true;
    }

    private void saveAllInfo() {
        // photoManager.save() runs before the item writes, which then read their path lists from
        // it. Each write returns at once when its info object is null.
        photoManager.save();
        // pageType 为 2 时只保存拍照记录, 不逐项保存
        if (pageType != 2) {
            saveDoorPics();
            saveAddrInfo();
            savePhoneInfo();
            saveNavInfo();
            saveBankTimeInfo();
            saveBranchBankInfo();
            saveWateryInfo();
            saveOilInfo();
            saveParkEntranceInfo();
            saveParkChargeInfo();
            saveRoadMakeUpInfo();
            syncRoadDriveInfo();
            syncVerifyPoiInfo();
        }
    }

    /**
     * Returns canSubmit.
     */
    public static boolean getCanSubmit(CPSubmitVerifyPoiActivity activity) {
        return activity.canSubmit;
    }

    private void removeUnusedPics(List<String> pathList, GTBasePoiInfo info) {
        // Removes from info every stored picture whose path is not in pathList, compared ignoring
        // case, by passing their indexes to removeOnePicList in one call. A null pathList removes
        // nothing, an empty one removes all.
        if (pathList == null || info == null || info.mPicFps == null)
            return;

        // Example: stored [a, b, c] and pathList [a, c] collect index 1 only.
        ArrayList<Integer> deleteList = new ArrayList<>();
        for (int i = 0; i < info.mPicFps.size(); i++) {
            String fp = info.mPicFps.get(i);
            boolean exists = false;
            // 先找到已经用的path
            for (int j = 0; j < pathList.size(); j++) {
                if (pathList.get(j).equalsIgnoreCase(fp)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                deleteList.add(i);
            }
        }
        // 从已保存的fp中删除没有用的fp
        info.removeOnePicList(deleteList);
    }

    private void saveWateryInfo() {
        // Rebuilds the water-sign item instead of editing the parsed one: each floor of the floor
        // map gets the '|'-joined paths whose files still exist, floors with none are left out,
        // and the full floor list, price and other users' floors come from the parsed wateryInfo.
        if (wateryInfo == null) {
            return;
        }
        WateryInfo wateryInfo_ = new WateryInfo();
        // The floor map is the same one saveOilInfo reads; only the item whose info object exists
        // is written.
        Map<Integer, List<String>> wateryFloorMap = photoManager.getFloorMap();

        if (wateryFloorMap != null && wateryFloorMap.size() > 0) {
            for (Integer floor : wateryFloorMap.keySet()) {
                String fps = joinExistingPaths(wateryFloorMap.get(floor));

                if (!TextUtils.isEmpty(fps)) {
                    wateryInfo_.addOneFloorFps(floor, fps);
                }
            }
        }
        // 设置所有楼层
        org.json.JSONArray allFloor = wateryInfo.getAllFloor();
        wateryInfo_.setAllFloor(allFloor);

        wateryInfo_.setPrice(wateryInfo.getPrice());
        // 设置其他人添加楼层
        wateryInfo_.setOtherShootedFloor(wateryInfo.getOtherShootedFloor());

        goldInfo.mWateryFloor = wateryInfo_.toJString();
    }

    /**
     * Sets canSubmit and returns it.
     */
    public static boolean setCanSubmit(CPSubmitVerifyPoiActivity activity, boolean canSubmit) {
        activity.canSubmit = canSubmit;
        return activity.canSubmit;
    }

    private void bindClickListeners() {
        // Wires the page-level views to clickListener. It runs in onCreate before initLayouts
        // builds the sections, so updateInputVisibility here only re-enables save and submit and
        // returns, the address and phone rows not existing yet.
        bottomContainer.setOnClickListener(clickListener);
        floorLayout.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);
        layoutPreview.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        updateInputVisibility();
    }

    private void saveNavInfo() {
        // Same merge for navigation photos (key 4), written to goldInfo.mNav.
        if (navInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(4);

        if (pathList != null && pathList.size() > 0) { // 已保存或拍照fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);

                if (pZoom == null) { // 上传fp
                    pZoom = navInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String pShootedTime = null;
                    String orientation;
                    PicParamInfo paramInfo = navInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    navInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    navInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            navInfo.setMyShooted(true);
        } else { // 没有拍摄过
            navInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, navInfo);

        navInfo.setPrice(navInfo.getPrice());
        navInfo.setOtherShootedNum(navInfo.getOtherShootedNum());
        goldInfo.mNav = navInfo.toJString();
    }

    /**
     * Returns doorLayout, the navigation section, key 4.
     */
    public static VerifyPoiLayout getDoorLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.doorLayout;
    }

    private void disableEditFocus(EditText editText) {
        // Makes an input unfocusable and closes the keyboard over it; focusAddrInput and its
        // siblings undo this before typing.
        if (editText == null) {
            return;
        }
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        OtherUtil.closeSoft(editText, context);
    }

    private void saveOilInfo() {
        // Rebuilds the oil item from the floor map the way saveWateryInfo does, keeping only the
        // parsed item's price and other-shot count.
        if (oilInfo == null) {
            return;
        }
        OilInfo oilInfo_ = new OilInfo();

        Map<Integer, List<String>> floorMap = photoManager.getFloorMap();

        if (floorMap != null && floorMap.size() > 0) {
            for (Integer floor : floorMap.keySet()) {
                String fps = joinExistingPaths(floorMap.get(floor));

                if (!TextUtils.isEmpty(fps)) {
                    oilInfo_.addOneOilFps(floor, fps);
                }
            }
        }

        oilInfo_.setPrice(oilInfo.getPrice());
        oilInfo_.setOtherShootedNum(oilInfo.getOtherShootedNum());

        goldInfo.mOil = oilInfo_.toJString();
    }

    /**
     * Returns insidePoiLayout, the parking fee section, key 10.
     */
    public static VerifyPoiLayout getWateryLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.insidePoiLayout;
    }

    private void dispatchSubmitStep() {
        // Puts text rows back into read-only form. Called on pause, resume, configuration change,
        // a page-body tap and before each floor wheel confirm.
        switch (lastPosition) {
            case 101:
                handlePhoneLayout();
                break;
            case 102:
                handleTextLayout();
                break;
            case 103:
                handleNavLayout();
                break;
            default:
                handlePhoneLayout();
                handleTextLayout();
                handleNavLayout();
                break;
        }
    }

    private void saveParkChargeInfo() {
        // Same merge for parking fee photos (key 10), written to goldInfo.mParkFees.
        if (parkChargeInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(10);
        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);
                if (pZoom == null) { // 上传fp
                    pZoom = parkChargeInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String orientation;
                    String pShootedTime = null;
                    PicParamInfo paramInfo = parkChargeInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    parkChargeInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    parkChargeInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            parkChargeInfo.setAllPics(parkChargeInfo.getAllPics());
            parkChargeInfo.setMyShooted(true);
        } else {
            parkChargeInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, parkChargeInfo);

        parkChargeInfo.setPrice(parkChargeInfo.getPrice());
        parkChargeInfo.setOtherShootedNum(parkChargeInfo.getOtherShootedNum());
        goldInfo.mParkFees = parkChargeInfo.toJString();
    }

    /**
     * Returns the branch bank section, key 6.
     */
    public static VerifyPoiLayout getBottomPoiLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.bottomPoiLayout;
    }

    private void handleTextLayout(){
        // Restores the address row: the comment box loses focus, the label and hint are reset and
        // the input turns read-only.
        if (backPoiLayout == null) return;
        clearInputFocus();
        showPoiLayout(backPoiLayout);
        disableEditFocus(backPoiLayout.etInput);
    }

    private void saveParkEntranceInfo() {
        // Same merge for entrance photos (key 9) into goldInfo.mParkEntrance, plus the entrance
        // position: entranceLat and entranceLng, bearing (the acr of the last entrance shot) as
        // accuracy, and pageIndex, the camera's direction, as orientation.
        if (parkEntranceInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(9);
        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);
                if (pZoom == null) { // 上传fp
                    pZoom = parkEntranceInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String orientation;
                    String pShootedTime = null;
                    PicParamInfo paramInfo = parkEntranceInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    parkEntranceInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    parkEntranceInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            parkEntranceInfo.setMyShooted(true);
        } else {
            parkEntranceInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, parkEntranceInfo);

        parkEntranceInfo.setmLat(entranceLat);
        parkEntranceInfo.setmLng(entranceLng);
        parkEntranceInfo.setmAccuracy(bearing);
        parkEntranceInfo.setmShootedOrientation(String.valueOf(pageIndex));
        parkEntranceInfo.setPrice(parkEntranceInfo.getPrice());
        parkEntranceInfo.setOtherShootedNum(parkEntranceInfo.getOtherShootedNum());
        goldInfo.mParkEntrance = parkEntranceInfo.toJString();
    }

    /**
     * Returns eighthPoiLayout, the parking entrance section, key 9.
     */
    public static VerifyPoiLayout getParkEntranceLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.eighthPoiLayout;
    }

    private void handleNavLayout(){
        // Restores the branch bank row, bottomPoiLayout, like handleTextLayout.
        if (bottomPoiLayout == null) return;
        clearInputFocus();
        showPoiLayout(bottomPoiLayout);
        disableEditFocus(bottomPoiLayout.etInput);
    }

    private void savePhoneInfo()
    {
        // Same merge for phone photos (key 2) into goldInfo.mPhone; the typed number is stored
        // only while photos exist.
        if (phoneInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(2);

        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);
                if (pZoom == null) { // 上传fp
                    pZoom = phoneInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String pShootedTime = null;
                    String orientation;
                    PicParamInfo paramInfo = phoneInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    phoneInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    phoneInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            phoneInfo.setMyShooted(true);

            phoneInfo.setModifyText(phoneLayout.etInput.getText().toString());
        } else {
            phoneInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, phoneInfo);

        phoneInfo.setPrice(phoneInfo.getPrice());
        phoneInfo.setOtherShootedNum(phoneInfo.getOtherShootedNum());
        phoneInfo.setTextPrice(phoneInfo.getTextPrice());
        goldInfo.mPhone = phoneInfo.toJString();
    }

    /**
     * Returns offsetX, the distance limit of the next shot.
     */
    public static int getOffsetX(CPSubmitVerifyPoiActivity activity) {
        return activity.offsetX;
    }

    /**
     * 清除输入框的焦点 (强行清除)
     */
    private void clearInputFocus() {
        if (discussEditText == null) { // 找不到输入框，返回
            return;
        }
        discussEditText.setFocusableInTouchMode(false);
        discussEditText.setFocusable(false);
        discussEditText.clearFocus();
        disableEditFocus(discussEditText);
    }

    private void saveRoadMakeUpInfo() {

        // Same merge for guide photos (key 12) into goldInfo.mDriveGuideLine, except that only
        // slots driveLayout shows an image in are written, path i paired with slot i.
        if (roadMakeUpInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(12);
        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                if (driveLayout.imageListView.haveImage(i)) {
                    String fp = pathList.get(i);
                    String pZoom = zoomManager.getZoom(fp);
                    if (pZoom == null) { // 上传fp
                        pZoom = roadMakeUpInfo.getPathToZoom(fp);
                        String pLat;
                        String pLng;
                        String pAcr;
                        String orientation;
                        String pShootedTime = null;
                        PicParamInfo paramInfo = roadMakeUpInfo.getParamInfo(i);

                        if (paramInfo != null) {
                            pLat = String.valueOf(paramInfo.getmLat());
                            pLng = String.valueOf(paramInfo.getmLng());
                            pAcr = String.valueOf(paramInfo.getmAcr());
                            orientation = String.valueOf(paramInfo.getmOritation());
                            pShootedTime = String.valueOf(paramInfo.getShootTime());

                            if (pZoom == null) {
                                pZoom = paramInfo.getmZoom();
                            }
                        } else {

                            pLat = null;
                            pLng = null;
                            pAcr = null;
                            orientation = null;
                        }

                        if (pShootedTime == null) { // 拍摄时间为空时用"1"
                            pShootedTime = "1";
                        }
                        roadMakeUpInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    } else { // 拍照fp
                        String pLat = zoomManager.getLat(fp);
                        String pLng = zoomManager.getLng(fp);
                        String pAcr = zoomManager.getAcr(fp);
                        String orientation = zoomManager.getOritation(fp);
                        String pShootedTime = zoomManager.getShootTime(fp);
                        roadMakeUpInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    }
                }
            }
            roadMakeUpInfo.setMyShooted(true);
        } else {
            roadMakeUpInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, roadMakeUpInfo);

        roadMakeUpInfo.setPrice(roadMakeUpInfo.getPrice());
        roadMakeUpInfo.setOtherShootedNum(roadMakeUpInfo.getOtherShootedNum());
        goldInfo.mDriveGuideLine = roadMakeUpInfo.toJString();
    }

    /**
     * Returns fifthPoiLayout, the business-hours section, key 7.
     */
    public static VerifyPoiLayout getBankTimeLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.fifthPoiLayout;
    }

    private void handlePhoneLayout(){
        // Restores the phone row like handleTextLayout.
        if (phoneLayout == null) return;
        clearInputFocus();
        showPoiLayout(phoneLayout);
        disableEditFocus(phoneLayout.etInput);
    }
    private double accuracy2;
    /**
     * Road section as read by the delete, restore and preview paths; addPoiLayout sets it together
     * with currentLayout.
     */
    private VerifyPoiLayout current;
    /**
     * Adds section views to contentLayout; created in initViews(GoldInfo2), so sections are built
     * after it.
     */
    private CustomLoadLayoutUtils layoutLoader;

    /**
     * 有修改时发起保存请求
     */
    private void submitGoldInfo(GoldInfo2 info) {
        // Without a change only a tip shows. With one, isPhotoReady may still stop the save with
        // its own toast.
        if (hasModifications) {
            if (isPhotoReady()) {
                showDialog(context.getResources().getString(R.string.cpphotographactivity_save));
                ((CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022)).mInput.put(submitGoldInfo);
                // The save model reads its input from mInput, so the record goes there before the
                // model-8022 task is queued with this page's handler; the answer arrives in
                // updateSuccessData or onNetworkFailure. What is queued is the submitGoldInfo
                // field.
                CPSavePoiModelManager.SavePoiManagerReqInfoTask task = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022,
                        1, 20, -1L, mHandler, getActivityId());
                int result = RequestDataEngine.getInstance().RequestData(task);
                // These engine codes mean the request never started, so the dialog closes here and
                // a toast shows the code.
                if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                        || result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                        || result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
                    dismissDialog();
                    showToast("\u6570\u636e\u4fdd\u5b58\u8bf7\u6c42\u5931\u8d25: " + result);
                }
            }
        } else {
            showCustomToast(getResources().getString(R.string.verify_save_no_tip));
        }
    }

    /**
     * Sets offsetX, the distance limit.
     */
    public static int setOffsetX(CPSubmitVerifyPoiActivity activity, int offsetX) {
        activity.offsetX = offsetX;
        return offsetX;
    }

    private void refreshViews() {
        // Reloads every section's stored photos.
        initViews();
    }

    /**
     * 同步状态 后续需求若有问题则改下面其中几个状态的逻辑会相互影响
     */
    private void syncRoadDriveInfo() {
        // Same merge for road photos (key 13) into goldInfo.mRoadDriveCapacity.
        if (roadDriveCapacityInfo != null) {
            List<String> existPathList = photoManager.getPathList(13);
            if (existPathList != null && existPathList.size() > 0) {
                for (int i = 0; i < existPathList.size(); i++) {
                    // 优先从ZoomManager中获取数据
                    String zoom = zoomManager.getZoom(existPathList.get(i));
                    String lat = null;
                    String lng = null;
                    String acr = null;
                    String oritation = null;
                    String time = null;
                    if (zoom == null) {
                        zoom = roadDriveCapacityInfo.getPathToZoom(existPathList.get(i));
                        PicParamInfo pi = roadDriveCapacityInfo.getParamInfo(i);
                        if (pi != null) {
                            lat = String.valueOf(pi.getmLat());
                            lng = String.valueOf(pi.getmLng());
                            acr = String.valueOf(pi.getmAcr());
                            oritation = String.valueOf(pi.getmOritation());
                            time = String.valueOf(pi.getShootTime());
                            if (zoom == null) {
                                zoom = pi.getmZoom();
                            }
                        }
                        if (time == null) {
                            time = "1";
                        }
                    } else {
                        lat = zoomManager.getLat(existPathList.get(i));
                        lng = zoomManager.getLng(existPathList.get(i));
                        acr = zoomManager.getAcr(existPathList.get(i));
                        oritation = zoomManager.getOritation(existPathList.get(i));
                        time = zoomManager.getShootTime(existPathList.get(i));
                    }
                    roadDriveCapacityInfo.addOnePic(i, existPathList.get(i), zoom, lat, lng, oritation, acr, Long.parseLong(time));
                }
                roadDriveCapacityInfo.setMyShooted(true);
            } else {
                roadDriveCapacityInfo.setMyShooted(false);
            }
            removeUnusedPics(existPathList, roadDriveCapacityInfo);
            roadDriveCapacityInfo.setPrice(roadDriveCapacityInfo.getPrice());
            roadDriveCapacityInfo.setOtherShootedNum(roadDriveCapacityInfo.getOtherShootedNum());
            goldInfo.mRoadDriveCapacity = roadDriveCapacityInfo.toJString();
        }
    }

    /**
     * Returns floorLayout, the save button.
     */
    public static LinearLayout getBottomLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.floorLayout;
    }

    private void deleteLayoutPhotoShown(VerifyPoiLayout layout) {
        // Delete for the guide section (key 12): the slot view is cleared and the bitmap released
        // unless photoManager marks the path as an origin photo. The path entry is removed only
        // from index 2 on, so slots 0 and 1 keep theirs; the text row hides once no bitmap
        // remains.
        layout.imageListView.deleteBitmapWithViewShow(currClickIndex);
        String path = photoManager.getPath(currClickIndex, cameraMode);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        if (currClickIndex >= 2) {
            photoManager.delete(currClickIndex, cameraMode);
        }
        int size = layout.imageListView.getBitmapList().size();
        if (size <= 0 && layout.layoutInput.getVisibility() == View.VISIBLE) {
            layout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void syncVerifyPoiInfo() {
        // Same merge for the re-shot POI photos (key 14) into goldInfo.mVerifyPOI, writing only
        // indexes below the list's getPicMaxSize.
        if (verifyPoiInfo != null) {
            List<String> existPathList = photoManager.getPathList(14);
            // 将布局控件数据同步到verifyPoiInfo中
            if (existPathList != null && existPathList.size() > 0) {
                for (int i = 0; i < existPathList.size(); i++) {
                    if (verifyPoiLinearLayout.getPicMaxSize() > i) {
                        // 优先从ZoomManager中获取数据
                        String zoom = zoomManager.getZoom(existPathList.get(i));
                        String lat = null;
                        String lng = null;
                        String acr = null;
                        String oritation = null;
                        String time = null;
                        if (zoom == null) {
                            zoom = verifyPoiInfo.getPathToZoom(existPathList.get(i));
                            PicParamInfo pi = verifyPoiInfo.getParamInfo(i);
                            if (pi != null) {
                                lat = String.valueOf(pi.getmLat());
                                lng = String.valueOf(pi.getmLng());
                                acr = String.valueOf(pi.getmAcr());
                                oritation = String.valueOf(pi.getmOritation());
                                time = String.valueOf(pi.getShootTime());
                                if (zoom == null) {
                                    zoom = pi.getmZoom();
                                }
                            }
                            if (time == null) {
                                time = "1";
                            }
                        } else {
                            lat = zoomManager.getLat(existPathList.get(i));
                            lng = zoomManager.getLng(existPathList.get(i));
                            acr = zoomManager.getAcr(existPathList.get(i));
                            oritation = zoomManager.getOritation(existPathList.get(i));
                            time = zoomManager.getShootTime(existPathList.get(i));
                        }
                        verifyPoiInfo.addOnePic(i, existPathList.get(i), zoom, lat, lng,
                                oritation, acr, Long.parseLong(time));
                    }
                }
                verifyPoiInfo.setMyShooted(true);
            } else {
                verifyPoiInfo.setMyShooted(false);
            }
            removeUnusedPics(existPathList, verifyPoiInfo);
            verifyPoiInfo.setPrice(verifyPoiInfo.getPrice());
            verifyPoiInfo.setOtherShootedNum(verifyPoiInfo.getOtherShootedNum());
            goldInfo.mVerifyPOI = verifyPoiInfo.toJString();
        }
    }

    /**
     * Runs the guide and road photo-count check.
     */
    public static boolean checkPhotoReady(CPSubmitVerifyPoiActivity activity) {
        return activity.isPhotoReady();
    }

    private void deleteFloorPhoto(VerifyFloorsLayout layout) {
        // Deletes the floor photo at currClickIndex on currFloorNumber: the view, the bitmap
        // unless it is an origin photo, and the path entry.
        layout.clearBitmap(currFloorNumber, currClickIndex);
        String path = photoManager.getFloorPath(currClickIndex, currFloorNumber);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        photoManager.deleteFloor(currClickIndex, currFloorNumber);
    }

    private void updateInputVisibility() {
        // Re-enables save and submit, then syncs the address and phone text rows with their
        // photos: a row appears once its list has a bitmap, and when the list empties it hides and
        // loses its typed text. Both rows must exist for the sync to run.
        floorLayout.setEnabled(true);

        bottomLayout.setEnabled(true);

        if (backPoiLayout == null || phoneLayout == null) {
            return;
        }

        if (backPoiLayout.imageListView.getBitmapList().size() > 0) {
            if (backPoiLayout.layoutInput.getVisibility() == View.GONE) {
                backPoiLayout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            if (backPoiLayout.layoutInput.getVisibility() == View.VISIBLE) {
                backPoiLayout.layoutInput.setVisibility(View.GONE);
                backPoiLayout.etInput.setText("");
            }
        }

        if (phoneLayout.imageListView.getBitmapList().size() > 0) {
            if (phoneLayout.layoutInput.getVisibility() == View.GONE) {
                phoneLayout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            if (phoneLayout.layoutInput.getVisibility() == View.VISIBLE) {
                phoneLayout.layoutInput.setVisibility(View.GONE);
                phoneLayout.etInput.setText("");
            }
        }
    }

    /**
     * Shows a toast from a listener.
     */
    public static void showToastMessage(CPSubmitVerifyPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    private void deletePoiLayoutPhoto(VerifyPoiLayout layout) {
        // Deletes the slot at currClickIndex under cameraMode: the view, the bitmap unless it is
        // an origin photo, and the path entry; the text row hides when the list is empty.
        layout.imageListView.clearBitmap(currClickIndex);

        String path = photoManager.getPath(currClickIndex, cameraMode);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        photoManager.delete(currClickIndex, cameraMode);

        int size = layout.imageListView.getBitmapList().size();
        if (size <= 0 && layout.layoutInput.getVisibility() == View.VISIBLE) {
            layout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void setFloorSequence(int num) {
        // Example: floor 3 gives 30; the change-mode confirms divide by 10 to compare with
        // errorMessage entries.
        floorSequence = num * 10;
    }

    /**
     * Re-reads the inputs into hasModifications.
     */
    public static void refreshAllState(CPSubmitVerifyPoiActivity activity) {
        activity.checkModified();
    }

    private void deleteVerifyPoiPhoto(VerifyPOILinearLayout layout) {
        // Deletes the slot at currClickIndex from the re-shot POI list, its bitmap unless it is an
        // origin photo, and its path entry.
        layout.deleteBitmap(currClickIndex);
        String path = photoManager.getPath(currClickIndex, cameraMode);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        photoManager.delete(currClickIndex, cameraMode);
    }

    /**
     * 显示当前照片的大图，文件不存在时重新拍摄
     */
    private void showCurrentPhoto(int index) {
        // Tells the location source a shot may follow; onResume switches it back.
        LocationSourceManager.getInstance().changeCollectTime(true);
        // The delete button starts visible; the cases below hide it where a section must keep its
        // last photo.
        actionButton.setVisibility(View.VISIBLE);
        switch (cameraMode) {
            case 5:
            case 8: { // 楼层照片
                // Floor keys find their path by slot and floor number.
                String path = photoManager.getFloorPath(currClickIndex, currFloorNumber);
                if (photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                } else {
                    // A path whose file is gone is cleaned out of the view, the bitmap cache and
                    // photoManager before the camera opens for a retake; an empty path means the
                    // slot was never shot.
                    if (!TextUtils.isEmpty(path)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        if (wateryInfo != null) {
                            floorsLayout.clearBitmap(currFloorNumber, currClickIndex);
                        } else {
                            basementFloorsLayout.clearBitmap(currFloorNumber, currClickIndex);
                        }
                        if (!photoManager.isOriginPhoto(path)) {
                            bitmapManager.releaseBitmap(path);
                        }
                        photoManager.deleteFloor(currClickIndex, currFloorNumber);
                    }
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }
            case 14: {
                String path = photoManager.getPath(currClickIndex, cameraMode);
                if (photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                    // 只剩一张时不能删除
                    actionButton.setVisibility(photoManager.getPathList(cameraMode).size() == 1 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }
            case 12: {
                String path = photoManager.getPath(currClickIndex, cameraMode);
                if (driveLayout.imageListView.haveImage(currClickIndex) && photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                    // Counts filled slots among the first three of the guide list; with only one,
                    // the delete button is hidden.
                    int count = 0;
                    for (int i = 0; i < 3; i++) {
                        count += driveLayout.imageListView.haveImage(i) ? 1 : 0;
                    }
                    actionButton.setVisibility(count == 1 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }
            default: {
                String path = photoManager.getPath(currClickIndex, cameraMode);
                if (photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                    // Door and road photos also keep at least one: with a single path left the
                    // delete button is hidden.
                    if (cameraMode == 13 || cameraMode == 1) {
                        actionButton.setVisibility(photoManager.getPathList(cameraMode).size() == 1 ? View.INVISIBLE : View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(path)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        // The layout to clear is chosen by key, the same mapping addPoiLayout
                        // files sections under.
                        if (cameraMode == 2) {
                            phoneLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 3) {
                            backPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 4) {
                            doorLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 7) {
                            fifthPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 6) {
                            bottomPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 9) {
                            eighthPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 10) {
                            insidePoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 13) {
                            current.imageListView.clearBitmap(currClickIndex);
                        }
                        if (!photoManager.isOriginPhoto(path)) {
                            bitmapManager.releaseBitmap(path);
                        }
                        photoManager.delete(currClickIndex, cameraMode);
                    }
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }

        }
    }

    /**
     * True when no item has any photo, the same test as isInputValid.
     */
    public static boolean isModifyInputValid(CPSubmitVerifyPoiActivity activity) {
        return activity.isPhotoListEmpty();
    }

    private GoldInfo2 collectGoldInfo() {
        // saveAllInfo runs first; the comment and words fields below then overwrite whatever it set
        // for them.
        saveAllInfo();

        // 备注信息
        goldInfo.mComment = discussEditText.getText().toString();

        goldInfo.mWords = etWords.getText().toString();

        // setPoiShootedInfo runs after every item is written. The method returns the page's own
        // goldInfo, so after prepareSave submitGoldInfo and goldInfo are the same object.
        goldInfo.setPoiShootedInfo();

        return goldInfo;
    }

    private void deleteCurrentPhoto() {
        // Deletes the previewed photo of the key in cameraMode; floor keys 5 and 8 use the floor
        // delete, 12 keeps its first two path entries, and 14 uses the re-shot POI list. Any
        // delete counts as a change.
        hasModifications = true;

        switch (cameraMode) {
            case 1:
                deletePoiLayoutPhoto(poiLayout);
                break;

            case 2:
                deletePoiLayoutPhoto(phoneLayout);
                break;

            case 3:
                deletePoiLayoutPhoto(backPoiLayout);
                break;

            case 4:
                deletePoiLayoutPhoto(doorLayout);
                break;

            case 5:
                deleteFloorPhoto(floorsLayout);
                break;

            case 6:
                deletePoiLayoutPhoto(bottomPoiLayout);
                break;

            case 7:
                deletePoiLayoutPhoto(fifthPoiLayout);
                break;

            case 8:
                deleteFloorPhoto(basementFloorsLayout);
                break;

            case 9:
                deletePoiLayoutPhoto(eighthPoiLayout);
                break;

            case 10:
                deletePoiLayoutPhoto(insidePoiLayout);
                break;

            case 12:
                deleteLayoutPhotoShown(driveLayout);
                break;

            case 13:
                deletePoiLayoutPhoto(current);
                break;
            case 14:
                deleteVerifyPoiPhoto(verifyPoiLinearLayout);
                break;

            default:
                break;
        }

        // Resyncs the address and phone text rows with the photos left.
        updateInputVisibility();
    }

    /**
     * Returns submitGoldInfo, the record as last collected.
     */
    public static GoldInfo2 getGoldInfoToSave(CPSubmitVerifyPoiActivity activity) {
        return activity.submitGoldInfo;
    }

    /**
     * 得到存在的照片，返回以“|”分隔的路径字符串
     *
     * @param pathList
     * @return
     */
    private String joinExistingPaths(List<String> pathList) {
        if (pathList == null || pathList.size() <= 0) {
            return null;
        }

        // Example: [a, b, c] with b's file gone gives "a|c"; a single survivor is returned bare;
        // none, like a null or empty list, gives null.
        List<String> existPathList = new ArrayList<String>();
        for (int i = 0; i < pathList.size(); i++) {
            if (photoManager.fileExist(pathList.get(i))) {
                existPathList.add(pathList.get(i));
            }
        }

        if (existPathList.size() <= 0) {
            return null;
        }

        if (existPathList.size() == 1) {
            return existPathList.get(0);
        }

        String pathString = "";
        for (int i = 0; i < existPathList.size() - 1; i++) {
            pathString += existPathList.get(i) + "|";
        }
        pathString += existPathList.get(existPathList.size() - 1);

        return pathString;
    }

    private void restorePhotoLayout() {
        // Places the photo just returned by the camera (path in cityName) into the section of
        // cameraMode. Keys 2, 3 and 6 also open their text row, floors go through hideFloorLayout
        // and 14 through loadPhotoLayout. Any return counts as a change.
        hasModifications = true;

        switch (cameraMode) {
            case 1:
                showPoiLayoutInput(poiLayout, false);
                break;

            case 2:
                showPoiLayoutInput(phoneLayout, true);
                break;

            case 3:
                showPoiLayoutInput(backPoiLayout, true);
                break;

            case 4:
                showPoiLayoutInput(doorLayout, false);
                break;

            case 5:
                hideFloorLayout(floorsLayout);
                break;

            case 6:
                showPoiLayoutInput(bottomPoiLayout, true);
                break;

            case 7:
                showPoiLayoutInput(fifthPoiLayout, false);
                break;

            case 8:
                hideFloorLayout(basementFloorsLayout);
                break;

            case 9:
                showPoiLayoutInput(eighthPoiLayout, false);
                // Copies latitude, the longitude held in accuracy, and acr into the entrance
                // fields at the moment this photo is restored.
                entranceLat = latitude;
                entranceLng = accuracy;
                bearing = acr;
                break;

            case 10:
                showPoiLayoutInput(insidePoiLayout, false);
                break;

            case 12:
                showPoiLayoutInput(driveLayout, false);
                break;

            case 13:
                showPoiLayoutInput(current, false);
                break;

            case 14:
                loadPhotoLayout();
                break;

            default:
                break;
        }

        updateInputVisibility();
    }

    /**
     * Sends the save request; the info argument reaches submitGoldInfo, which queues the
     * submitGoldInfo field.
     */
    public static void doSubmitGoldInfo(CPSubmitVerifyPoiActivity activity, GoldInfo2 goldInfo) {
        activity.submitGoldInfo(goldInfo);
    }

    private void addAddressLayout() {
        // Builds the address section (key 3): photo count from the address config, price grey at 0
        // or less, and a text row that starts hidden and read-only with the stored text.
        // lastPosition 102 means the first dispatchSubmitStep restores only this row.
        if (addrInfo == null) {
            return;
        }

        lastPosition = 102;

        backPoiLayout = layoutLoader.addVerifyPoiLayout(true);
        backPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        backPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mAddrConfig.mShootNum));
        backPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        backPoiLayout.tvName.setText(getResources().getString(R.string.photo_address));
        backPoiLayout.tvPrice.setText(String.valueOf(addrInfo.getPrice()) + "元");

        if (addrInfo.getPrice() <= 0.0) {
            backPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }

        backPoiLayout.layoutInput.setVisibility(View.GONE);
        backPoiLayout.etInput.setFocusable(false);
        backPoiLayout.etInput.setFocusableInTouchMode(false);
        backPoiLayout.etInput.setText(addrInfo.getModifyText());
        backPoiLayout.etInput.setOnEditorActionListener(editorActionListener);
        backPoiLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        setupInputLayout(
                getResources().getString(R.string.photo_address),
                addrInfo.getTextPrice(),
                backPoiLayout.etInput,
                backPoiLayout.tvInput);

        // Focus opens and closes the keyboard; the input takes focus only after focusAddrInput
        // makes it focusable.
        backPoiLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    CPSubmitVerifyPoiActivity.showSoftInput(CPSubmitVerifyPoiActivity.this);
                } else {
                    CPSubmitVerifyPoiActivity.hideSoftInput(CPSubmitVerifyPoiActivity.this);
                }
            }

        });

        backPoiLayout.setOnClickListener(clickListener);
        backPoiLayout.tvInput.setOnClickListener(clickListener);
        backPoiLayout.etInput.setOnClickListener(clickListener);

        addPoiLayout(3, backPoiLayout);
    }

    private void hidePreview() {
        // Only acts while the preview shows; the image is detached from the view before the
        // preview bitmap is released.
        if (layoutPreview.getVisibility() != View.VISIBLE) {
            return;
        }

        layoutPreview.setVisibility(View.GONE);
        photoPreview.setImageBitmap(null);
        bitmapManager.releasePreviewBitmap();
    }

    /**
     * Returns bottomLayout, the submit button.
     */
    public static LinearLayout getSubmitButtonLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * 银行营业时间
     */
    private void addBankTimeLayout() {
        // Business-hours section, key 7, filed in fifthPoiLayout, with its photo count from the
        // bank-time config and a help icon.
        if (bankTimeInfo == null) {
            return;
        }
        fifthPoiLayout = layoutLoader.addVerifyPoiLayout(true);
        fifthPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        fifthPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBTConfig.mShootNum));
        fifthPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        fifthPoiLayout.tvName.setText(getString(R.string.photo_bank_time));
        fifthPoiLayout.setVisibility(View.VISIBLE);

        fifthPoiLayout.tvPrice.setText(String.valueOf(bankTimeInfo.getPrice()) + "元");
        if (bankTimeInfo.getPrice() <= 0.0) {
            fifthPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        fifthPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        fifthPoiLayout.ivHelp.setOnClickListener(clickListener);

        fifthPoiLayout.setOnClickListener(clickListener);
        fifthPoiLayout.ivHelp.setOnClickListener(clickListener);

        addPoiLayout(7, fifthPoiLayout);
    }
	private int shootType;
	private String modifyCategory;
	private double mLat;
	private double mLng;
	private String words;
	/**
	 * Cached by fetchBestLocation and cleared by clearPoiState.
	 */
	private PersonLocation mBestLocation = null;
	private double locationLat;
	private double locationLng;
	private float locationAccuracy;
	private VerifyPoiLayout parkFeeLayout;
	private VerifyPoiLayout entranceLayout;
	/**
	 * Oil section as built; the same object as basementFloorsLayout.
	 */
	private VerifyFloorsLayout oilFloorsLayout;
	/**
	 * Parsed entrance accuracy; saveParkEntranceInfo writes bearing instead.
	 */
	private double entranceAccuracy;
	private CPCommonDialog floorSelectedDialog = null;

	private void parseGoldInfoFields() {
		// Unpacks the record: each non-empty JSON string field becomes its info object, and an
		// empty one leaves it null, which hides that section and skips its save. photoManager must
		// exist before this runs, since loadData fills it from the record.
		shootType = goldInfo.mShootType;
		comment = goldInfo.mComment;
		words = goldInfo.mWords;
		// configInfo is created fresh here; every section reads its photo count, distance,
		// compress value and accuracy limit from it.
		configInfo = new ConfigInfo();
		if (!TextUtils.isEmpty(goldInfo.mOriginalInfo)) {
			originalInfo = new OriginalInfo(goldInfo.mOriginalInfo);
		}
		if (!TextUtils.isEmpty(goldInfo.mDoor)) {
			doorInfo = new DoorInfo(goldInfo.mDoor);
		}
		if (!TextUtils.isEmpty(goldInfo.mAddr)) {
			addrInfo = new AddrInfo(goldInfo.mAddr);
		}
		if (!TextUtils.isEmpty(goldInfo.mPhone)) {
			phoneInfo = new PhoneInfo(goldInfo.mPhone);
		}
		if (!TextUtils.isEmpty(goldInfo.mNav)) {
			navInfo = new NavInfo(goldInfo.mNav);
		}
		if (!TextUtils.isEmpty(goldInfo.mParkEntrance)) {
			parkEntranceInfo = new ParkEntranceInfo(goldInfo.mParkEntrance);
			entranceLat = parkEntranceInfo.getmLat();
			entranceLng = parkEntranceInfo.getmLng();
			entranceAccuracy = parkEntranceInfo.getmAccuracy();
		}
		if (!TextUtils.isEmpty(goldInfo.mParkFees)) {
			parkChargeInfo = new ParkChargeInfo(goldInfo.mParkFees);
		}
		if (!TextUtils.isEmpty(goldInfo.mBankTime)) {
			bankTimeInfo = new BankTimeInfo(goldInfo.mBankTime);
		}
		if (!TextUtils.isEmpty(goldInfo.mBranchBank)) {
			branchBankInfo = new BranchBankInfo(goldInfo.mBranchBank);
		}
		if (!TextUtils.isEmpty(goldInfo.mOil)) {
			oilInfo = new OilInfo(goldInfo.mOil);
		}
		if (!TextUtils.isEmpty(goldInfo.mWateryFloor)) {
			wateryInfo = new WateryInfo(goldInfo.mWateryFloor);
		}
		if (!TextUtils.isEmpty(goldInfo.mDriveGuideLine)) {
			roadMakeUpInfo = new RoadMakeUpInfo(goldInfo.mDriveGuideLine);
		}
		if (!TextUtils.isEmpty(goldInfo.mRoadDriveCapacity)) {
			roadDriveCapacityInfo = new RoadDriveCapacityInfo(
					goldInfo.mRoadDriveCapacity);
		}
		if (!TextUtils.isEmpty(goldInfo.mVerifyPOI)) {
			verifyPoiInfo = new VerifyPOIInfo(goldInfo.mVerifyPOI);
		}
		// shootType 0 takes the point from the record itself, any other value from originalInfo,
		// which must then be present. goldLat and goldLng feed the distance check and the camera
		// extras.
		if (shootType == 0) {
			mLat = goldInfo.mLat;
			mLng = goldInfo.mLng;
		} else {
			mLat = originalInfo.getLat();
			mLng = originalInfo.getLng();
		}
		goldLat = mLat;
		goldLng = mLng;
		address = goldInfo.mModifyCategory;
		if (!TextUtils.isEmpty(goldInfo.mModifyCategory)) {
			modifyCategory = goldInfo.mModifyCategory;
		}

		photoManager.loadData(goldInfo);
	}

	private void showNumberPickLayout() {
		// Refreshes the labels and the wheel position before the picker shows.
		buildFloorDisplayNames();

		if (floorPickLayout != null) {
			if (floorPickLayout.getVisibility() != View.VISIBLE) {
				floorPickLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Opens the address input from a listener.
	 */
	public static void accessFocusAddrInput(CPSubmitVerifyPoiActivity activity) {
		activity.focusAddrInput();
	}

	public static void accessClearPoiState(CPSubmitVerifyPoiActivity activity) {
		activity.clearPoiState();
	}

	private void fetchBestLocation() {
		// Without a network only a toast shows. The first call caches the best location in
		// mBestLocation; only a later call, with one cached, copies its coordinates and accuracy
		// into the location fields.
		if (!NetworkUtils.isConnect(this)) {
			showCustomToast(getResources()
					.getText(R.string.poi_no_netwrok).toString());
		} else {
			if (mBestLocation == null) {
				mBestLocation = LocationSourceManager.getInstance()
						.getBestLocation();
			} else {
				double lat = mBestLocation.mLat;
				double lng = mBestLocation.mLng;
				locationLat = lat;
				locationLng = lng;
				locationAccuracy = mBestLocation.mAcr;
			}

		}
	}

	private void confirmDiscardOrExit() {
		// With the preview hidden, changes bring up a discard dialog and no changes finish the
		// page; with the preview visible nothing happens. The dialog is built once and reshown
		// when not showing; confirming calls photoManager.cancel() and finishes.
		checkModified();
		if (layoutPreview.getVisibility() == View.GONE) {
			if (hasModifications) {
				if (discardDialog == null) {
					discardDialog = new CPCommonDialog(context);
					discardDialog
							.prepareCustomTwoBtnDialog(
									null,
									"要放弃修改吗？",
									getResources().getString(
											R.string.submitscreen_ok),
									getResources().getString(
											R.string.submitscreen_cancel),
									new CPCommonDialog.OnDialogButtonsPressedListener() {

										@Override
										public void onNegativeButtonPressed() {
											getDiscardDialog(CPSubmitVerifyPoiActivity.this).dismiss();
										}

										@Override
										public void onPositiveButtonPressed() {
											getPhotoManager(CPSubmitVerifyPoiActivity.this).cancel();
											finish();
											getDiscardDialog(CPSubmitVerifyPoiActivity.this).dismiss();
										}
									});
					discardDialog.showDelay();
				} else if (discardDialog.isShowing() == false) {
					discardDialog.showDelay();
				}

			} else {
				finish();
			}
		}
	}

	public static void accessHandleTextLayout(CPSubmitVerifyPoiActivity activity) {
		activity.handleTextLayout();
	}

	public static void accessDeleteCurrentPhoto(CPSubmitVerifyPoiActivity activity) {
		activity.deleteCurrentPhoto();
	}

	private void setupOilFloors() {
		// Builds the oil section (key 8), reuses the picker views, loads stored floors and then
		// sets enabled false so later addFloorEntry calls treat wheel indexes as ids.
		// loadFloorBitmaps runs before that assignment; only its empty-map branch clears enabled
		// itself.
		if (oilInfo == null) {
			return;
		}

		oilFloorsLayout = layoutLoader.addVerifyFloorsLayout(true);
		// Key 8 (cameraMode) names this layout basementFloorsLayout in the delete and restore paths.
		basementFloorsLayout = oilFloorsLayout;
		oilFloorsLayout.setImgCountPerFloor(Integer.valueOf(configInfo.mOilConfig.mShootNum));
		oilFloorsLayout.changeToOil();
		oilFloorsLayout.ivHelp.setVisibility(View.VISIBLE);

		// The picker views are looked up here even if the water-sign section already did, and the
		// listeners are bound again at the end.
		floorPickLayout = (RelativeLayout) findViewById(R.id.floor_number_pick_layout);
		cancelButton = (Button) floorPickLayout.findViewById(R.id.number_pick_left_btn);
		confirmButton2 = (Button) floorPickLayout.findViewById(R.id.number_pick_right_btn);
		floorWheel = (WheelView) floorPickLayout.findViewById(R.id.number_pick_wheel);

		oilFloorsLayout.tvShootedFloors.setVisibility(View.GONE);

		loadFloorBitmaps(8);

		enabled = false;
		oilFloorsLayout
				.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {
					@Override
					public void onImageClick(int floor, int imgIndex,
							boolean hasBitmap) {
						// A floor slot tap: key 8, slot and floor are set before the limits from
						// the oil config, then refreshFloor and the preview or camera.
						CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
						setCurrentPoiType(activity, 8);
						setSelectedIndex(activity, imgIndex);
						setCurrentFloor(activity, floor);

						resetInputState(activity);

						setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mOilConfig.mDistance));
						setCompressValue(activity, getConfigInfo(activity).mOilConfig.mCompressValue);
						setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mOilConfig.mAccuracyLimit));

						refreshFloor(activity, floor);

						triggerClick(activity, getFloorSelectValue(activity));
					}

					@Override
					public void onAddFloorClick() {
						setTipShown(CPSubmitVerifyPoiActivity.this, false);
						// Adding needs every listed floor to have stored paths; isUploading false
						// puts the wheel confirm in add mode.
						boolean enable = true;
						VerifyFloorsLayout layout = getOilFloorsLayout(CPSubmitVerifyPoiActivity.this);
						Iterator<Integer> iterator = layout
								.getFloorNumbers().iterator();
						while (iterator.hasNext()) {
							int floor = iterator.next().intValue();
							if (getPhotoManager(CPSubmitVerifyPoiActivity.this).getFloorPathList(floor) == null) {
								enable = false;
								break;
							}
						}

						if (enable) {
							openNumberPicker(CPSubmitVerifyPoiActivity.this);
						} else {
							showActivityToast(CPSubmitVerifyPoiActivity.this, "还有未拍的油号，请拍完后再添加");
						}
					}

					@Override
					public void onChooseFloorClick(int floor) {
						// Change mode: the wheel confirm renumbers the floor the layout reports as
						// clicked.
						resetInputState(CPSubmitVerifyPoiActivity.this);
						setTipShown(CPSubmitVerifyPoiActivity.this, true);
						openNumberPicker(CPSubmitVerifyPoiActivity.this);
					}

					@Override
					public void onHelpClick() {
						resetInputState(CPSubmitVerifyPoiActivity.this);
						WebViewActivity.show(obtainContext(CPSubmitVerifyPoiActivity.this), Urls.OIL_HELP_URL, getResources().getString(
								R.string.oil_station_help));
					}
				});

		floorPickLayout.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		confirmButton2.setOnClickListener(clickListener);
	}

	private void showFloorSelectedDialog(String s) {
		// Shown when the chosen wheel item is already shot. The dialog is reused and its text
		// rebuilt each time it is not showing, with floor wording for water signs and oil wording
		// otherwise.
		if (floorSelectedDialog == null) {
			floorSelectedDialog = new CPCommonDialog(context);
		}

		if (!floorSelectedDialog.isShowing()) {
			String content;
			if (wateryInfo != null) {
				content = s + " 已被选择,请选择其他楼层";
			} else {
				content = s + " 已被选择,请选择其他油品号";
			}
			floorSelectedDialog
					.prepareCustomOneBtnDialog(
							null,
							content,
							getResources().getString(R.string.submitscreen_ok),
							new CPCommonDialog.OnDialogButtonPressedListener() {

								@Override
								public void onPressed() {
									getFloorSelectedDialog(CPSubmitVerifyPoiActivity.this).dismiss();
								}
							});

			floorSelectedDialog.showDelay();
		}
	}

	/**
	 * Opens the branch bank input from a listener.
	 */
	public static void accessFocusBranchInput(CPSubmitVerifyPoiActivity activity) {
		activity.focusBranchInput();
	}

	public static void accessShowCustomToast(CPSubmitVerifyPoiActivity activity, String message) {
		activity.showCustomToast(message);
	}

	private void setupParkFeeLayout() {
		// Parking fee section, key 10. The price turns grey when others have shot it, with their
		// count shown, or when it is 0 or less.
		if (parkChargeInfo == null) {
			return;
		}

		parkFeeLayout = layoutLoader.addVerifyPoiLayout(true);
		parkFeeLayout.imageListView
				.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
		parkFeeLayout.imageListView
				.setMaxCount(Integer.valueOf(configInfo.mParkFeesConfig.mShootNum));
		parkFeeLayout.imageListView
				.setOnImageClickListener(imageClickListener);
		parkFeeLayout.tvName.setText(getString(R.string.chargeinfo));
		parkFeeLayout.tvPrice.setText(String.valueOf(parkChargeInfo.getPrice())+"元");
		parkFeeLayout.layoutInput.setVisibility(View.GONE);
		if (parkChargeInfo.getOtherShootedNum() != 0) {
			parkFeeLayout.tvPrice.setTextColor(getResources().getColor(
					R.color.gray_task));
			parkFeeLayout.tvVerified.setText(
					getResources().getString(R.string.verified)
					+ String.valueOf(parkChargeInfo.getOtherShootedNum())
					+ "人抢拍");
			parkFeeLayout.tvVerified.setVisibility(View.VISIBLE);
		} else if (parkChargeInfo.getPrice() <= 0) {
			parkFeeLayout.tvPrice.setTextColor(getResources().getColor(
					R.color.gray_task));
		}
		parkFeeLayout.ivHelp.setVisibility(View.VISIBLE);
		parkFeeLayout.ivHelp.setOnClickListener(clickListener);
		parkFeeLayout.setOnClickListener(clickListener);
		addPoiLayout(10, parkFeeLayout);
	}

	private void showSubmitSinglePoiDialog() {
		// A new dialog each time; confirming collects every input into the record and submits it.
		final CPCommonDialog submitSinglePoiDialog = new CPCommonDialog(context);
		submitSinglePoiDialog
				.prepareCustomTwoBtnDialog(
						null,
						getResources().getString(
								R.string.submit_single_poi_content),
						getResources().getString(
								R.string.submit_single_poi_ok),
						getResources().getString(
								R.string.submit_single_poi_cancle),
						new CPCommonDialog.OnDialogButtonsPressedListener() {

							@Override
							public void onNegativeButtonPressed() {
								submitSinglePoiDialog.dismiss();
							}

							@Override
							public void onPositiveButtonPressed() {
								CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
								setGoldInfo(activity, getGoldInfo(activity));
								submitSinglePoiDialog.dismiss();
							}
						});

		submitSinglePoiDialog.show();
	}

	public static void accessHandleNavLayout(CPSubmitVerifyPoiActivity activity) {
		activity.handleNavLayout();
	}

    /**
     * Returns confirmButton2, the floor picker's right button.
     */
    public static Button getConfirmButton(CPSubmitVerifyPoiActivity activity) {
        return activity.confirmButton2;
    }

	private void setupEntranceLayout() {
		// Parking entrance section, key 9, with the same price colouring as the fee section.
		if (parkEntranceInfo == null) {
			return;
		}

		entranceLayout = layoutLoader.addVerifyPoiLayout(true);
		entranceLayout.imageListView
				.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
		entranceLayout.imageListView
				.setMaxCount(Integer.valueOf(configInfo.mParkEntranceConfig.mShootNum));
		entranceLayout.imageListView
				.setOnImageClickListener(imageClickListener);
		entranceLayout.tvName.setText(getString(R.string.entrance));
		entranceLayout.tvPrice.setText(String.valueOf(parkEntranceInfo.getPrice())+"元");
		entranceLayout.layoutInput.setVisibility(View.GONE);
		if (parkEntranceInfo.getOtherShootedNum() != 0) {
			entranceLayout.tvPrice.setTextColor(getResources().getColor(
					R.color.gray_task));
			entranceLayout.tvVerified.setText(
					getResources().getString(R.string.verified)
					+ String.valueOf(parkEntranceInfo.getOtherShootedNum())
					+ "人抢拍");
			entranceLayout.tvVerified.setVisibility(View.VISIBLE);
		} else if (parkEntranceInfo.getPrice() <= 0) {
			entranceLayout.tvPrice.setTextColor(getResources().getColor(
					R.color.gray_task));
		}
		entranceLayout.ivHelp.setVisibility(View.VISIBLE);
		entranceLayout.ivHelp.setOnClickListener(clickListener);
		entranceLayout.setOnClickListener(clickListener);
		addPoiLayout(9, entranceLayout);
	}

	private void submitPhotoPoi(GoldInfo2 goldInfo) {
		// Sends the record with the submit model. An accuracy of exactly 0, a latitude or
		// longitude of exactly 0, or no network stops with a toast; otherwise the record goes into
		// the model's input queue and the task is queued with this page's handler. Success lands
		// in updateSuccessData.
		submitGoldInfo = goldInfo;

		if (submitGoldInfo.mAccuracy == 0) {
			showCustomToast("未取到定位精度");
			return;
		}

		if (submitGoldInfo.mLat == 0 || submitGoldInfo.mLng == 0) {
			showCustomToast("未取到定位坐标,请重拍门脸");
			return;
		}

		if (!NetworkUtils.isConnect(context)) {
			showCustomToast(getResources()
					.getText(R.string.poi_no_netwrok).toString());
			return;
		}

		int requestId = CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL;
		showDialog(context.getResources().getString(
				R.string.cpphotographactivity_submit));

		CPSubmitPOIModelManager submitModelManager = (CPSubmitPOIModelManager) RequestDataEngine
				.getInstance().findByInfo(requestId);
		submitModelManager.mInput.put(submitGoldInfo);

		CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask requestTask = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(
				requestId, 1, 20, -1L, mHandler, this.getActivityId());

		int nResultCode = RequestDataEngine.getInstance().RequestData(
				requestTask);
		// Same start-failure codes as the save path.
		if (nResultCode == -1
				|| nResultCode == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| nResultCode == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| nResultCode == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissDialog();

			showToast(getResources().getString(R.string.poi_request_failed)
					+ nResultCode);
		}
	}

	/**
	 * Returns context, the activity itself.
	 */
	public static Context obtainContext(CPSubmitVerifyPoiActivity activity) {
		return activity.context;
	}

	public static String getCompressValue(CPSubmitVerifyPoiActivity activity) {
		return activity.compressValue;
	}
    private VerifyPoiLayout navLayout;
    private VerifyPoiLayout roadDriveLayout; // 当前类型，拍摄的类型
    /**
     * Last slot index set by setSelectedIndex.
     */
    private int selectedIndex;

    // 进入提交页面
    public static void show(Activity activity, GoldInfo2 info) {
        // Debounce: lastShowTime is static, so a call within 800 ms of the last accepted one, for
        // example at 1000 and then 1500 ms, is ignored.
        if (System.currentTimeMillis() - lastShowTime < 800L) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(activity.getApplicationContext(), CPSubmitVerifyPoiActivity.class);
        intent.putExtra("verify_poi_object", info);
        // onCreate reads the record from this extra; the result comes back with request code 84.
        activity.startActivityForResult(intent, 84);
    }

    private void initPoiLinearLayout() {
        // Builds the re-shot POI list (key 14) for special type 22 and shows its stored photos. It
        // reads doorInfo for the price and originalInfo for the name, so such a record needs both
        // items.
        if (verifyPoiInfo == null) {
            return;
        }
        verifyPoiLinearLayout = new VerifyPOILinearLayout((context));
        verifyPoiLinearLayout.setOnViewListener(new IVerifyPOIAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CPSubmitVerifyPoiActivity.setCurrClickIndex(CPSubmitVerifyPoiActivity.this, position);
                // The door config supplies the limits: distance into offsetX through
                // setPendingType, accuracy into mCurrentIndex through setCurrentIndex.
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
        List<String> imagePaths = photoManager.getPathList(14);
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (String path : imagePaths) {
                Bitmap bitmap = bitmapManager.getBitmap(path);
                verifyPoiLinearLayout.addBitmap(bitmap);
            }
        }
        double price = doorInfo.getPrice();
        StringBuilder pricePoiBuilder = new StringBuilder("" + price);
        pricePoiBuilder.append(context.getResources().getString(R.string.task_str_yuan));
        verifyPoiLinearLayout.setPOIName(GoldInfo2.parseNameFrom(originalInfo.getName()));
        verifyPoiLinearLayout.setPOIPrice(pricePoiBuilder);
        verifyPoiLinearLayout.setPOITips(Html.fromHtml(context.getString(R.string.verify_poi_location_tip)));
    }

    private void initViews(GoldInfo2 info2) {
        // Finds the fixed views and inflates the section container from its stub. A ViewStub can
        // be inflated only once, so this method runs once per page.
        photoContainer = findViewById(R.id.title_layout);
        bottomContainer = findViewById(R.id.verify_right_main_layout);

        ViewStub stub = findViewById(R.id.layout_add);
        stub.inflate();
        contentLayout = findViewById(R.id.linearlayout_view);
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
        // floorLayout is the save button and bottomLayout, just below, the submit button.
        floorLayout = bottomlayout.findViewById(R.id.save_btn);

        bottomLayout = bottomlayout.findViewById(R.id.submit_btn);

        discussLayout = findViewById(R.id.verify_right_discuss_view);

        discussEditText = findViewById(R.id.verify_right_discuss_editText);

        remarkLayout = findViewById(R.id.verify_right_remark_view);  // 备注布局

        etWords = findViewById(R.id.verify_right_remark_editText);  // 备注输入框

        discussEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the comment at 120 characters: longer text is cut to its first 120 and the
                // caret moved to the end. The setText call fires this method again with exactly
                // 120, which is not over the cap, so it stops.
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
        // Title bar: the left button runs the same steps as the back key through handleBack.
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
        // Fills a floor section (5 water signs, anything else oil) from the floor map: labels come
        // from the item or config and floorSet starts empty. Each floor with a readable bitmap is
        // added and filled; unreadable paths are removed from the list the map returned. A floor
        // whose bitmaps all fail is cleared and floor 1 added instead.
        VerifyFloorsLayout layoutFloors;

        if (layoutType == 5) {
            layoutFloors = floorsLayout;
            floorNames = wateryInfo.getAllFloor2Array();
        } else {
            layoutFloors = basementFloorsLayout;
            floorNames = configInfo.getOilConfigNameList();
        }

        floorSet = new HashSet<>();
        Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
        if (floorMap != null && floorMap.size() > 0) {
            for (Integer integer : floorMap.keySet()) {
                List<String> paths = floorMap.get(integer);
                if (paths != null && paths.size() > 0) {
                    List<String> temps = new ArrayList<>();
                    List<Bitmap> bitmaps = new ArrayList<>();
                    for (int i = 0; i < paths.size(); i++) {
                        Bitmap b = bitmapManager.getBitmap(paths.get(i));
                        if (b == null) {
                            temps.add(paths.get(i));
                        } else {
                            bitmaps.add(b);
                        }
                    }
                    for (int i = 0; i < temps.size(); i++) {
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
            // With no floors stored, water signs start with floor 1; oil sets enabled false and
            // adds id 0, shown as floor 1 with floorNames[0].
            if (layoutType == 5) {
                addFloorEntry(1);
            } else {
                enabled = false;
                addFloorEntry(0);
            }
        }
    }

	private void initPhoneLayout() {   // 电话的布局显示
        // Phone section (key 2) with a phone keyboard and Done action on its text row.
        if (phoneInfo == null) {
            return;
        }

        // The divider depends on the door section's visibility, so setupCameraLayout, which always
        // builds poiLayout in the general branch, must run first.
        boolean needDivider = poiLayout.getVisibility() != View.GONE;
        phoneLayout = layoutLoader.addVerifyPoiLayout(needDivider);
        phoneLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        phoneLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mPhoneConfig.mShootNum));
        phoneLayout.imageListView.setOnImageClickListener(imageClickListener);

        phoneLayout.tvName.setText(getResources().getString(R.string.photo_phone));
        phoneLayout.tvPrice.setText(phoneInfo.getPrice() + "元");
        if (phoneInfo.getPrice() <= 0) {
            phoneLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        phoneLayout.layoutInput.setVisibility(View.GONE);
        phoneLayout.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneLayout.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneLayout.etInput.setFocusable(false);
        phoneLayout.etInput.setFocusableInTouchMode(false);
        phoneLayout.etInput.setText(phoneInfo.getModifyText());
        phoneLayout.etInput.setOnEditorActionListener(editorActionListener);
        phoneLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        setupInputLayout(getResources().getString(R.string.photo_phone), phoneInfo.getTextPrice(), phoneLayout.etInput, phoneLayout.tvInput);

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
        addPoiLayout(2, phoneLayout);
    }

	/**
	 * Guide section (key 12): up to 6 photos, 2 slots at start, three slot backgrounds, and a tip
	 * chosen by the item's name.
	 */
	@SuppressLint("StringFormatInvalid")
	private void initDriveGuideLayout() {  // 行车引导标的布局显示
        if (roadMakeUpInfo == null) {
            return;
        }
        String name = GoldInfo2.parseNameFrom(originalInfo.getName());
        driveLayout = layoutLoader.addVerifyPoiLayout(false);
        driveLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        driveLayout.imageListView.setMaxCount(6);
        driveLayout.imageListView.setOnImageClickListener(imageClickListener);
        driveLayout.imageListView.setInitImageSize(2);
        driveLayout.imageListView.setImagesBackground(new int[] {
                R.drawable.background_poi_yuanjin,
                R.drawable.background_poi_drive_guide_texie,
                R.drawable.btn_next_pic_selector });

        driveLayout.tvName.setText(name);
        // The price shown is the door item's, with one decimal.
        driveLayout.tvPrice.setText(String.format(Locale.getDefault(), "%.1f%s", doorInfo.getPrice(), "元"));

        driveLayout.tvDoorTip.setVisibility(View.VISIBLE);
        // One tip for names containing 行车引导线, another for 方向信息, and a third with the name filled
        // in for any other.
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

    /**
     * Road section (key 13), photo count from the door config.
     */
    private void initRoadDriveLayout() {  // 道路拍摄的布局显示

        if (roadDriveCapacityInfo == null) {
            return;
        }
        roadDriveLayout = layoutLoader.addVerifyPoiLayout(false);
        roadDriveLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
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
        // Navigation section, filed as key 4 in doorLayout, with a help icon.
        if (navInfo == null) {
            return;
        }
        navLayout = layoutLoader.addVerifyPoiLayout(true);
        navLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        navLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mNaviConfig.mShootNum));
        navLayout.imageListView.setOnImageClickListener(imageClickListener);
        navLayout.tvName.setText(getString(R.string.photo_secnic));
        navLayout.setVisibility(View.VISIBLE);
        navLayout.tvPrice.setText(navInfo.getPrice() + "元");
        if (navInfo.getPrice() <= 0) {
            navLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        navLayout.ivHelp.setVisibility(View.VISIBLE);
        navLayout.ivHelp.setOnClickListener(clickListener);
        navLayout.setOnClickListener(clickListener);
        addPoiLayout(4, navLayout);
    }

    // 按任务类型添加各拍摄布局
    private void initSections() {
        // Each builder returns early when its item is absent; the general branch also tries the
        // guide and road sections, which appear only when those items exist.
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

    /**
     * Opens CameraActivity for the slot in cameraMode after three gates: camera permission (when
     * it must be asked for, the grant callback calls this method again), location settings, and
     * isLocationAcceptable. The result returns with request code 83.
     */
    private void startCamera(int shootDistance, String compressValue, int accuracyLimit) {
        if (!PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    KxToast.showLong("申请相机权限失败");
                    return;
                }
                CPSubmitVerifyPoiActivity.startCameraForActivity(CPSubmitVerifyPoiActivity.this, shootDistance, compressValue, accuracyLimit);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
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
        // Returns when isOPenLocation reports true or isOPenGPS reports false; both come from the
        // base class.
        if (isOPenLocation(context) || !isOPenGPS(context)) {
            return;
        }
        if (!isLocationAcceptable(shootDistance, accuracyLimit)) {
            return;
        }
        // Only key 1 asks the camera for a located shot, and only its first slot adds the wifi
        // extra.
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
        startActivityForResult(intent, 83);
    }

    /**
     * Returns photoManager.
     */
    public static PhotoManager getPhotoManager(CPSubmitVerifyPoiActivity activity) {
        return activity.photoManager;
    }

    /**
     * Returns the water-sign floor section.
     */
    public static VerifyFloorsLayout getFloorsLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.floorsLayout;
    }

    /**
     * Sets currFloorNumber.
     */
    public static int setCurrFloorNumber(CPSubmitVerifyPoiActivity activity, int floorNumber) {
        activity.currFloorNumber = floorNumber;
        return floorNumber;
    }

    /**
     * Returns cancelButton, the floor picker's left button.
     */
    public static Button getSubmitButton(CPSubmitVerifyPoiActivity activity) {
        return activity.cancelButton;
    }

    /**
     * Closes the floor picker if open.
     */
    public static boolean callHideFloorPanel(CPSubmitVerifyPoiActivity activity) {
        return activity.hideFloorPanel();
    }

    /**
     * Returns the preview close button.
     */
    public static ImageView getPreviewCloseView(CPSubmitVerifyPoiActivity activity) {
        return activity.imageView;
    }

    /**
     * Sets isUploading: true puts the floor wheel confirms in change mode, false in add mode.
     */
    public static boolean setTipShown(CPSubmitVerifyPoiActivity activity, boolean shown) {
        activity.isUploading = shown;
        return shown;
    }

    /**
     * Returns wateryInfo; null when the record has no water-sign item.
     */
    public static WateryInfo getWateryInfo(CPSubmitVerifyPoiActivity activity) {
        return activity.wateryInfo;
    }

    /**
     * Sets currClickIndex only; setSelectedIndex sets selectedIndex too.
     */
    public static int setCurrClickIndex(CPSubmitVerifyPoiActivity activity, int index) {
        activity.currClickIndex = index;
        return index;
    }

    public static void showToast(CPSubmitVerifyPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    /**
     * Starts the camera with the given limits.
     */
    public static void startCameraForActivity(CPSubmitVerifyPoiActivity activity, int shootDistance, String compressValue, int accuracyLimit) {
        activity.startCamera(shootDistance, compressValue, accuracyLimit);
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

    /**
     * Sets compressValue for the next shot.
     */
    public static String setCompressValue(CPSubmitVerifyPoiActivity activity, String compressValue) {
        activity.compressValue = compressValue;
        return compressValue;
    }

    private boolean isUpdate = false;
    // 精度
    private float acr;

    /**
     * 所有类型都没有拍摄照片时返回true
     */
    private boolean isPhotoListEmpty()
    {
        // One flag per item, twelve in all; water-sign and oil floors share one flag through the
        // floor map. A flag clears when its item exists and its key has a path, whether or not the
        // file still exists.
        boolean[] emptyFlags = {true, true, true, true, true, true, true, true, true, true, true, true};
        boolean allEmpty = true;
        if (doorInfo != null)
        {
            List<String> pathList = photoManager.getPathList(1);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[0] = false;
            }
        }
        if (addrInfo != null)
        {
            List<String> pathList = photoManager.getPathList(3);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[1] = false;
            }
        }
        if (phoneInfo != null)
        {
            List<String> pathList = photoManager.getPathList(2);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[2] = false;
            }
        }
        if (navInfo != null)
        {
            List<String> pathList = photoManager.getPathList(4);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[3] = false;
            }
        }
        if (bankTimeInfo != null)
        {
            List<String> pathList = photoManager.getPathList(7);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[4] = false;
            }
        }
        if (branchBankInfo != null)
        {
            List<String> pathList = photoManager.getPathList(6);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[5] = false;
            }
        }
        if (wateryInfo != null || oilInfo != null)
        {
            Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
            if (floorMap != null && floorMap.size() > 0)
            {
                emptyFlags[6] = false;
            }
        }
        if (parkEntranceInfo != null || parkEntranceInfo != null)
        {
            List<String> pathList = photoManager.getPathList(9);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[7] = false;
            }
        }
        if (parkChargeInfo != null || parkChargeInfo != null)
        {
            List<String> pathList = photoManager.getPathList(10);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[8] = false;
            }
        }
        if (roadMakeUpInfo != null)
        {
            List<String> pathList = photoManager.getPathList(12);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[9] = false;
            }
        }
        if (roadDriveCapacityInfo != null)
        {
            List<String> pathList = photoManager.getPathList(13);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[10] = false;
            }
        }
        if (verifyPoiInfo != null)
        {
            List<String> pathList = photoManager.getPathList(14);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[11] = false;
            }
        }
        for (int i = 0; i < 12; i++)
        {
            if (!emptyFlags[i])
            {
                allEmpty = false;
                break;
            }
        }
        return allEmpty;
    }

    /**
     * Order matters: context comes before anything that shows a dialog, the managers before
     * parseGoldInfoFields (which loads photoManager), the fixed views before the click wiring, and
     * the sections last. The record must arrive in the "verify_poi_object" extra, as show puts it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_right_poi_activity_layout);

        context = this;
        LocationSourceObserver.getInstance().registorObserver(this);
        bitmapManager = BitmapManager.getInstance();
        zoomManager = ZoomManager.newInstance();
        photoManager = PhotoManager.newInstance();

        goldInfo = (GoldInfo2) getIntent().getSerializableExtra("verify_poi_object");
        // Tells the wifi picture manager which record is being edited and whether it is a
        // shootType 0 record.
        PictureWifiManager.getInstance().setCurrUUID(goldInfo.mSqlID, goldInfo.mShootType == 0);
        parseGoldInfoFields();
        initViews(goldInfo);
        initTitleLayout();
        bindClickListeners();
        initLayouts();
        fetchBestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves every slot as it was.
        if (resultCode == RESULT_CANCELED)
        {
            return;
        }
        if (requestCode == 83)
        {
            Uri uri = data.getData();
            cityName = uri.toString().substring(uri.toString().indexOf("///") + 2);
            latitude = data.getDoubleExtra("my_poilocation_lat", 0.0);
            accuracy = data.getDoubleExtra("my_poilocation_lng", 0.0);
            acr = data.getFloatExtra("my_poilocation_acr", 0.0F);
            pageIndex = data.getIntExtra("xDirection", 0);
            cameraZoom = data.getStringExtra("cameraZoom");
            zoomManager.addZoom(cityName, cameraZoom);
            zoomManager.addLat(cityName, String.valueOf(latitude));
            zoomManager.addLng(cityName, String.valueOf(accuracy));
            zoomManager.addAcr(cityName, String.valueOf(acr));
            zoomManager.addOritation(cityName, String.valueOf(pageIndex));
            zoomManager.addShootTime(cityName, String.valueOf(System.currentTimeMillis() / 1000L));
            hidePreview();
            restorePhotoLayout();
        }
    }

    /**
     * Restores the text rows on a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        dispatchSubmitStep();
    }

    /**
     * Stops location callbacks, clears the bitmaps of the photo sections and drops the record
     * reference.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        if (poiLayout != null)
        {
            poiLayout.imageListView.clearAllBitmaps();
        }
        if (backPoiLayout != null)
        {
            backPoiLayout.imageListView.clearAllBitmaps();
        }
        if (phoneLayout != null)
        {
            phoneLayout.imageListView.clearAllBitmaps();
        }
        if (fifthPoiLayout != null)
        {
            fifthPoiLayout.imageListView.clearAllBitmaps();
        }
        if (bottomPoiLayout != null)
        {
            bottomPoiLayout.imageListView.clearAllBitmaps();
        }
        if (doorLayout != null)
        {
            doorLayout.imageListView.clearAllBitmaps();
        }

        if (floorsLayout != null)
        {
            floorsLayout.clearAllBitmap();
        }
        if (basementFloorsLayout != null)
        {
            basementFloorsLayout.clearAllBitmap();
        }
        if (eighthPoiLayout != null)
        {
            eighthPoiLayout.imageListView.clearAllBitmaps();
        }
        if (insidePoiLayout != null)
        {
            insidePoiLayout.imageListView.clearAllBitmaps();
        }
        if (driveLayout != null)
        {
            driveLayout.imageListView.clearAllBitmaps();
        }
        if (currentLayout != null)
        {
            currentLayout.imageListView.clearAllBitmaps();
        }
        goldInfo = null;
    }

    /**
     * Back closes the preview first, then the floor picker, and only then asks to leave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (layoutPreview.getVisibility() == View.VISIBLE)
            {
                hidePreview();
                return false;
            }
            if (hideFloorPanel())
            {
                return true;
            }
            // The confirm step decides whether to leave, so the key is consumed here.
            confirmDiscardOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Location collection returns to its normal mode, which showCurrentPhoto switched before a
     * shot, and text rows and the preview are reset after returning from the camera.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        LocationSourceManager.getInstance().changeCollectTime(false);
        dispatchSubmitStep();
        hidePreview();
        if (!isOPenLocation(context))
        {
            if (isOPenGPS(context))
            {
            }
        }
    }

    /**
     * Restores the text rows when the page goes to the background.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        dispatchSubmitStep();
    }

    /**
     * Saves what a camera round trip needs if the page is recreated: the last photo path,
     * position, slot, key and floor, and both managers, which are Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", cityName);
        outState.putDouble("mark_location_lat", latitude);
        outState.putDouble("mark_location_lng", accuracy);
        outState.putBoolean("isUpdate", isUpdate);
        outState.putInt("currClickIndex", currClickIndex);
        outState.putInt("currClickType", cameraMode);
        outState.putInt("currFloorNumber", currFloorNumber);
        outState.putSerializable("photoManager", photoManager);
        outState.putSerializable("zoomManager", zoomManager);
    }

    /**
     * Restores those fields, swaps in the saved managers, then shows each section's photos again.
     * Floor sections reload through loadFloorBitmaps, and an empty first water-sign floor is then
     * removed.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        cityName = savedInstanceState.getString("file_path");
        latitude = savedInstanceState.getDouble("mark_location_lat", 0);
        accuracy = savedInstanceState.getDouble("mark_location_lng", 0);
        isUpdate = savedInstanceState.getBoolean("isUpdate");
        currClickIndex = savedInstanceState.getInt("currClickIndex");
        cameraMode = savedInstanceState.getInt("currClickType");
        currFloorNumber = savedInstanceState.getInt("currFloorNumber");

        PhotoManager savePhotoManager = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        if (savePhotoManager != null)
        {
            photoManager = savePhotoManager;
        }
        ZoomManager saveZoomManager = (ZoomManager) savedInstanceState.getSerializable("zoomManager");
        if (saveZoomManager != null)
        {
            zoomManager = saveZoomManager;
        }

        if (poiLayout != null)
        {
            attachPoiLayout(1, poiLayout);
        }
        if (phoneLayout != null)
        {
            attachPoiLayout(2, phoneLayout);
        }
        if (backPoiLayout != null)
        {
            attachPoiLayout(3, backPoiLayout);
        }
        if (doorLayout != null)
        {
            attachPoiLayout(4, doorLayout);
        }
        if (fifthPoiLayout != null)
        {
            attachPoiLayout(7, fifthPoiLayout);
        }
        if (bottomPoiLayout != null)
        {
            attachPoiLayout(6, bottomPoiLayout);
        }
        if (eighthPoiLayout != null)
        {
            attachPoiLayout(9, eighthPoiLayout);
        }
        if (insidePoiLayout != null)
        {
            attachPoiLayout(10, insidePoiLayout);
        }

        if (floorsLayout != null)
        {
            loadFloorBitmaps(5);
        }

        if (basementFloorsLayout != null)
        {
            loadFloorBitmaps(8);
        }
        if (floorsLayout != null)
        {
            floorsLayout.removeEmptyFirstFloor();
        }
        if (driveLayout != null)
        {
            attachPoiLayout(12, driveLayout);
        }
        if (currentLayout != null)
        {
            attachPoiLayout(13, currentLayout);
        }
    }

    /**
     * Shows the wait dialog and collects the record into submitGoldInfo; a null result re-enables
     * submit and returns false.
     */
    private boolean prepareSave()
    {
        showDialog(context.getResources().getString(R.string.cpphotographactivity_save));
        submitGoldInfo = collectGoldInfo();
        if (submitGoldInfo == null)
        {
            // 保存失败，允许再次操作
            bottomLayout.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * Every callback closes the wait dialog; a fix with error code 0 updates latitude, accuracy
     * (the longitude), acr and personLocation.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation)
    {
        dismissDialog();
        if (aLocation != null && aLocation.getErrorCode() == 0)
        {
            aMapLocation = aLocation;
            latitude = aMapLocation.getLatitude();
            accuracy = aMapLocation.getLongitude();
            acr = aMapLocation.getAccuracy();
            PersonLocation location = new PersonLocation();
            location.mAcr = aMapLocation.getAccuracy();
            location.mLat = aMapLocation.getLatitude();
            location.mLng = aMapLocation.getLongitude();
            location.mMode = aMapLocation.getProvider();
            personLocation = location;
        }
    }

    @Override
    public void onLocationTimeOut()
    {
        dismissDialog();
    }

    /**
     * Closes the wait dialog and shows the no-server toast.
     */
    @Override
    public void networkFailed(int nType, Object obj)
    {
        dismissDialog();
        showCustomToast(getResources().getString(R.string.poi_no_server));
    }

    /**
     * Both requests end the page with RESULT_OK and the record: operation 2 after submit, 1 after
     * save. After submit photoManager.cancel() runs; a save also stores the server's expiry time
     * in the record and updates it through GoldDataManager.
     */
    @Override
    public boolean updateSuccessData(int nType, Object obj)
    {
        int modelType = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
        if (modelType == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL)
        {
            showCustomToast(getResources().getString(R.string.submit_success));
            dismissDialog();
            photoManager.cancel();
            Intent intent = new Intent();
            intent.putExtra("operation", 2);
            intent.putExtra("verify_poi_object", submitGoldInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
        // 更新服务器数据上传过期时间到本地
        else if (modelType == 8022)
        {
            CPSavePoiModelManager catchTaskModel = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
            submitGoldInfo.mExpireTime = Long.valueOf(catchTaskModel.mExpireTime);
            GoldDataManager.getInstance().updateMessage(submitGoldInfo.getSqlInfo());
            dismissDialog();
            showCustomToast(getResources().getString(R.string.update_success));
            Intent intent = new Intent();
            intent.putExtra("verify_poi_object", submitGoldInfo);
            intent.putExtra("operation", 1);
            setResult(RESULT_OK, intent);
            finish();
        }

        return true;
    }

    public static void refreshFloor(CPSubmitVerifyPoiActivity activity, int nIndex)
    {
        activity.setFloorSequence(nIndex);
    }

    public static void reloadPois(CPSubmitVerifyPoiActivity activity)
    {
        activity.onWateryWheelConfirmed();
    }

    /**
     * -5054 shows the abandon text from UserInfoManager in a dialog plus the code,
     * ERROR_DATA_EXPIRED and -5999 show their own toasts, and any other code goes through
     * networkFailed and also shows the code.
     */
    @Override
    public void onNetworkFailure(int nType, Object obj) {
    	super.onNetworkFailure(nType, obj);
        dismissDialog();

        if (nType == -5054) //废片
		{
            String abandonText = UserInfoManager.getInstance().getAbandonText();
            CPCommonDialog dialog = new CPCommonDialog(context);
            dialog.prepareCustomOneBtnDialog(null, abandonText, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {
                @Override
                public void onPressed() {
                    dialog.dismiss();
                }
            }).showDelay();

            showToast("错误代码：" + String.valueOf(nType));
        }
        else if (ERROR_DATA_EXPIRED == nType)
        {
            dismissDialog();
            showCustomToast("数据已过期,提交失败");
        }
        else if (nType == -5999) {
            showCustomToast("任务已经被抢走了");
        }
		else
        {
            networkFailed(nType, obj);
            showToast("错误代码：" + String.valueOf(nType));
        }
    }

    /*
     * Members the parts above call. The page is the gold-mine edit page of a saved record; these
     * follow the same page in function/verifypoi (CPVerifyRightPoiActivity): section builders, the
     * photo return path, the save and submit path, and the accessors the listeners use.
     */

    /**
     * The blank final declared with its neighbours 102 and 103 takes the first of the three input
     * codes (101 phone, 102 address, 103 branch bank, see lastPosition); nothing reads it yet.
     */
    public CPSubmitVerifyPoiActivity() {
        // floorTypeCode is a blank final, so the constructor must assign it exactly once.
        floorTypeCode = 101;
    }

    // ---- accessors used by the listeners ----

    public static ConfigInfo getConfigInfo(CPSubmitVerifyPoiActivity activity) {
        // Source of every section's limits; the Integer conversions of its values assume decimal
        // strings.
        return activity.configInfo;
    }

    /** Closes the soft keyboard over whatever view holds the focus. */
    public static void hideSoftInput(CPSubmitVerifyPoiActivity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            OtherUtil.closeSoft(focused, activity.context);
        } else {
            OtherUtil.closeSoft(activity.context);
        }
    }

    /** Opens the soft keyboard for the view that has just taken the focus. */
    public static void showSoftInput(CPSubmitVerifyPoiActivity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            OtherUtil.openSoftByView(focused, activity.context);
        }
    }

    public static void onInputFocused(CPSubmitVerifyPoiActivity activity) {
        showSoftInput(activity);
    }

    public static void onInputUnfocused(CPSubmitVerifyPoiActivity activity) {
        hideSoftInput(activity);
    }

    /** Distance limit for the next shot; offsetX is what the retake button passes on. */
    public static int setDistanceLimit(CPSubmitVerifyPoiActivity activity, int distance) {
        activity.offsetX = distance;
        return distance;
    }

    /**
     * Same as setDistanceLimit; the re-shot POI list passes the door distance through here.
     */
    public static int setPendingType(CPSubmitVerifyPoiActivity activity, int distance) {
        return setDistanceLimit(activity, distance);
    }

    /** Accuracy limit for the next shot, kept in mCurrentIndex (see getCurrentIndex). */
    public static int setAccuracyLimit(CPSubmitVerifyPoiActivity activity, int accuracyLimit) {
        activity.mCurrentIndex = accuracyLimit;
        return accuracyLimit;
    }

    /**
     * Returns compressValue, which the retake button passes on as the compress value.
     */
    public static String getCachedFloorId(CPSubmitVerifyPoiActivity activity) {
        return activity.compressValue;
    }

    /**
     * Sets both selectedIndex and currClickIndex; the photo paths read currClickIndex.
     */
    public static int setSelectedIndex(CPSubmitVerifyPoiActivity activity, int index) {
        activity.selectedIndex = index;
        activity.currClickIndex = index;
        return index;
    }

    /**
     * Sets cameraMode, the key of the slot being tapped.
     */
    public static int setCurrentPoiType(CPSubmitVerifyPoiActivity activity, int type) {
        activity.cameraMode = type;
        return type;
    }

    /**
     * Sets currFloorNumber, the floor of the floor slot being tapped.
     */
    public static int setCurrentFloor(CPSubmitVerifyPoiActivity activity, int floor) {
        activity.currFloorNumber = floor;
        return floor;
    }

    /**
     * Sets isVerified, the address event flag.
     */
    public static boolean setEnabled(CPSubmitVerifyPoiActivity activity, boolean enabled) {
        return setEnabledFrom(activity, enabled);
    }

    /** Locks the comment input again, as before a new shot. */
    public static void resetInputState(CPSubmitVerifyPoiActivity activity) {
        activity.clearInputFocus();
    }

    /**
     * Rebuilds the wheel labels and shows the floor picker.
     */
    public static void openNumberPicker(CPSubmitVerifyPoiActivity activity) {
        activity.showNumberPickLayout();
    }

    public static CPCommonDialog getFloorSelectedDialog(CPSubmitVerifyPoiActivity activity) {
        return activity.floorSelectedDialog;
    }

    public static CPCommonDialog getDiscardDialog(CPSubmitVerifyPoiActivity activity) {
        return activity.discardDialog;
    }

    public static EditText getDiscussEditText(CPSubmitVerifyPoiActivity activity) {
        return activity.discussEditText;
    }

    /** The branch bank section (key 6), the one with a text input for the branch name. */
    public static VerifyPoiLayout getBankLayout2(CPSubmitVerifyPoiActivity activity) {
        return activity.bottomPoiLayout;
    }

    /** The preview's background; a tap on it closes the preview. */
    public static View getPreviewBackView(CPSubmitVerifyPoiActivity activity) {
        return activity.layoutPreview;
    }

    /**
     * Returns actionButton, the preview's delete button.
     */
    public static Button getDeleteView(CPSubmitVerifyPoiActivity activity) {
        return activity.actionButton;
    }

    /**
     * Returns confirmButton, the preview's retake button.
     */
    public static Button getNextButton(CPSubmitVerifyPoiActivity activity) {
        return activity.confirmButton;
    }

    /**
     * Returns bottomContainer, the page body.
     */
    public static View getCurrentLayoutView(CPSubmitVerifyPoiActivity activity) {
        return activity.bottomContainer;
    }

    public static void hidePreview(CPSubmitVerifyPoiActivity activity) {
        activity.hidePreview();
    }

    public static void closePreview(CPSubmitVerifyPoiActivity activity) {
        activity.hidePreview();
    }

    /**
     * Deletes the photo shown in the preview.
     */
    public static void deleteCurrentImage(CPSubmitVerifyPoiActivity activity) {
        activity.deleteCurrentPhoto();
    }

    public static void showToastOnActivity(CPSubmitVerifyPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    public static void showTipMessage(CPSubmitVerifyPoiActivity activity, String message) {
        activity.showTipMessage(message);
    }

    /** A tap on the page outside the inputs puts every text row back to its read-only form. */
    public static void showShootSelector(CPSubmitVerifyPoiActivity activity) {
        activity.dispatchSubmitStep();
    }

    /** The left button of the floor picker: closes it without choosing. */
    public static void handleSubmitButton(CPSubmitVerifyPoiActivity activity) {
        activity.hideFloorPanel();
    }

    /** Title-bar back: the same steps as the back key. */
    public static void handleBack(CPSubmitVerifyPoiActivity activity) {
        if (activity.layoutPreview != null && activity.layoutPreview.getVisibility() == View.VISIBLE) {
            activity.hidePreview();
            return;
        }
        if (activity.hideFloorPanel()) {
            return;
        }
        activity.confirmDiscardOrExit();
    }

    // Address, phone and branch bank inputs: editing a value already there and typing a new one
    // both open the row's input for typing.
    public static void editAddress(CPSubmitVerifyPoiActivity activity) {
        activity.focusAddrInput();
    }

    public static void inputAddress(CPSubmitVerifyPoiActivity activity) {
        activity.focusAddrInput();
    }

    public static void editPhone(CPSubmitVerifyPoiActivity activity) {
        activity.focusPhoneInput();
    }

    public static void inputPhone(CPSubmitVerifyPoiActivity activity) {
        activity.focusPhoneInput();
    }

    public static void editBankInfo(CPSubmitVerifyPoiActivity activity) {
        activity.focusBranchInput();
    }

    public static void inputBankInfo(CPSubmitVerifyPoiActivity activity) {
        activity.focusBranchInput();
    }

    /**
     * The door photo of a type-2 record may not be removed one by one down to none: the last one
     * asks first, and confirming drops the record's new photos and reloads the stored ones.
     */
    public static void handleDeleteLastImage(CPSubmitVerifyPoiActivity activity) {
        activity.showDeleteLastDialog();
    }

    private CPCommonDialog deleteLastDialog;

    private void showDeleteLastDialog() {
        // Built on first use and reshown later while not showing. Confirming calls
        // photoManager.cancel(), then closes the preview, reloads every section's stored photos
        // through initViews() and locks the comment box.
        if (deleteLastDialog == null) {
            deleteLastDialog = new CPCommonDialog(context);
            deleteLastDialog.prepareCustomTwoBtnDialog(null,
                    getResources().getString(R.string.verify_drop_last_photo), "确定删除", "取消删除",
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {
                            photoManager.cancel();
                            hidePreview();
                            initViews();
                            clearInputFocus();
                            deleteLastDialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            deleteLastDialog.dismiss();
                        }
                    }).showDelay();
        } else if (!deleteLastDialog.isShowing()) {
            deleteLastDialog.showDelay();
        }
    }

    // ---- taking a photo ----

    /**
     * A tap on a photo slot, with the section's key: the photo is previewed when its file exists,
     * otherwise the camera starts with the limits just set (see showCurrentPhoto).
     */
    public static void startCamera(CPSubmitVerifyPoiActivity activity, int clickType) {
        activity.showCurrentPhoto(clickType);
    }

    private void showPoiLayoutInput(VerifyPoiLayout layout, boolean showInputTxt) {
        // Files the photo at cityName under the current slot and key and shows it; without a
        // camera path nothing happens. A photo that cannot be decoded is deleted again with a
        // toast, and showInputTxt opens the text row for phone, address and branch bank.
        if (layout == null || TextUtils.isEmpty(cityName)) {
            return;
        }
        // The old path is read before addOrUpdate overwrites it, so the replaced bitmap can still
        // be released.
        String lastPath = photoManager.getPath(currClickIndex, cameraMode);
        photoManager.addOrUpdate(cityName, currClickIndex, cameraMode);
        Bitmap bitmap = bitmapManager.getBitmap(cityName);
        if (bitmap != null) {
            layout.imageListView.setBitmap(currClickIndex, bitmap);
            // A retaken photo releases the bitmap of the one it replaces.
            if (lastPath != null && !lastPath.equals(cityName) && !photoManager.isOriginPhoto(lastPath)) {
                bitmapManager.releaseBitmap(lastPath);
            }
            if (showInputTxt && layout.layoutInput.getVisibility() == View.GONE) {
                layout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            deletePoiLayoutPhoto(layout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    /** Camera result for a floor section (water signs or oil numbers). */
    private void hideFloorLayout(VerifyFloorsLayout layout) {
        // Floor version of showPoiLayoutInput: the path is filed by slot and floor, the bitmap
        // shown and the replaced one released; the picker closes whether or not the photo could be
        // decoded.
        if (layout == null || TextUtils.isEmpty(cityName)) {
            return;
        }
        String lastPath = photoManager.getFloorPath(currClickIndex, currFloorNumber);
        photoManager.addOrUpdateFloor(cityName, currClickIndex, currFloorNumber);
        Bitmap bitmap = bitmapManager.getBitmap(cityName);
        if (bitmap != null) {
            layout.setBitmap(currFloorNumber, currClickIndex, bitmap);
            if (lastPath != null && !lastPath.equals(cityName) && !photoManager.isOriginPhoto(lastPath)) {
                bitmapManager.releaseBitmap(lastPath);
            }
        } else {
            deleteFloorPhoto(layout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
        hideFloorPanel();
    }

    /** Camera result for the re-shot POI section (key 14). */
    private void loadPhotoLayout() {
        // Files the path under key 14 and adds or replaces the slot's bitmap; a photo that cannot
        // be decoded is removed again with a toast.
        if (verifyPoiLinearLayout == null || TextUtils.isEmpty(cityName)) {
            return;
        }
        photoManager.addOrUpdate(cityName, currClickIndex, 14);
        Bitmap bitmap = bitmapManager.getBitmap(cityName);
        if (bitmap == null) {
            deleteVerifyPoiPhoto(verifyPoiLinearLayout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
            return;
        }
        verifyPoiLinearLayout.addOrUpdateBitmap(currClickIndex, bitmap);
    }

    // ---- sections ----

    /** Builds the sections of the record's type, then fills the comment and remark inputs. */
    private void initLayouts() {
        initSections();
        if (discussEditText != null) {
            discussEditText.setText(comment);
        }
        if (etWords != null) {
            etWords.setText(words);
        }
        // checkModified compares the remark of a type-2 record with this text.
        mOriginalBranchText = words == null ? "" : words;
        // comment becomes "" when absent, so checkModified, comparing the comment box with it,
        // sees no change for an untouched empty box.
        if (comment == null) {
            comment = "";
        }
    }

    /** Reloads the stored photos of every section. */
    private void initViews() {
        // attachPoiLayout returns at once for a null layout, so sections the record lacks are
        // passed safely here.
        attachPoiLayout(1, poiLayout);
        attachPoiLayout(2, phoneLayout);
        attachPoiLayout(3, backPoiLayout);
        attachPoiLayout(4, doorLayout);
        attachPoiLayout(6, bottomPoiLayout);
        attachPoiLayout(7, fifthPoiLayout);
        attachPoiLayout(9, eighthPoiLayout);
        attachPoiLayout(10, insidePoiLayout);
        attachPoiLayout(12, driveLayout);
        attachPoiLayout(13, currentLayout);
        updateInputVisibility();
    }

    /**
     * Door (shop front) photos, key 1. poiLayout is always built, hidden when the record has no
     * door item, because the phone section reads its visibility.
     */
    private void setupCameraLayout() {
        // poiLayout is created before the door check so it exists, hidden, for initPhoneLayout to
        // read.
        poiLayout = layoutLoader.addVerifyPoiLayout(false);
        if (doorInfo == null) {
            poiLayout.setVisibility(View.GONE);
            return;
        }
        poiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        poiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mDoorConfig.mShootNum));
        poiLayout.imageListView.setOnImageClickListener(imageClickListener);
        poiLayout.tvName.setText(getResources().getString(R.string.photo_door));
        poiLayout.tvPrice.setText(String.valueOf(doorInfo.getPrice()) + "元");
        // The price is grey when others have shot the door, with their count shown, or when it is
        // 0 or less.
        if (doorInfo.getOtherShootedNum() != 0) {
            poiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            poiLayout.tvVerified.setText(getResources().getString(R.string.verified)
                    + String.valueOf(doorInfo.getOtherShootedNum()) + "人抢拍");
            poiLayout.tvVerified.setVisibility(View.VISIBLE);
        } else if (doorInfo.getPrice() <= 0) {
            poiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        poiLayout.layoutInput.setVisibility(View.GONE);
        poiLayout.setOnClickListener(clickListener);
        addPoiLayout(1, poiLayout);
    }

    /** Branch bank photos and name, key 6. */
    private void setupDiscussLayout() {
        if (branchBankInfo == null) {
            // Branch bank section (key 6) with a read-only text row holding the stored name and a
            // help icon.
            return;
        }
        bottomPoiLayout = layoutLoader.addVerifyPoiLayout(true);
        bottomPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        bottomPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBankConfig.mShootNum));
        bottomPoiLayout.imageListView.setOnImageClickListener(imageClickListener);
        bottomPoiLayout.tvName.setText(getResources().getString(R.string.photo_brank_bank));
        bottomPoiLayout.tvPrice.setText(String.valueOf(branchBankInfo.getPrice()) + "元");
        if (branchBankInfo.getOtherShootedNum() != 0) {
            bottomPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            bottomPoiLayout.tvVerified.setText(getResources().getString(R.string.verified)
                    + String.valueOf(branchBankInfo.getOtherShootedNum()) + "人抢拍");
            bottomPoiLayout.tvVerified.setVisibility(View.VISIBLE);
        } else if (branchBankInfo.getPrice() <= 0) {
            bottomPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        bottomPoiLayout.layoutInput.setVisibility(View.GONE);
        bottomPoiLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        bottomPoiLayout.etInput.setFocusable(false);
        bottomPoiLayout.etInput.setFocusableInTouchMode(false);
        bottomPoiLayout.etInput.setText(branchBankInfo.getModifyText());
        bottomPoiLayout.etInput.setOnEditorActionListener(editorActionListener);
        setupInputLayout(getResources().getString(R.string.photo_brank_bank), branchBankInfo.getTextPrice(),
                bottomPoiLayout.etInput, bottomPoiLayout.tvInput);
        bottomPoiLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onInputFocused(CPSubmitVerifyPoiActivity.this);
                } else {
                    onInputUnfocused(CPSubmitVerifyPoiActivity.this);
                }
            }
        });
        bottomPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        bottomPoiLayout.ivHelp.setOnClickListener(clickListener);
        bottomPoiLayout.setOnClickListener(clickListener);
        bottomPoiLayout.tvInput.setOnClickListener(clickListener);
        bottomPoiLayout.etInput.setOnClickListener(clickListener);
        addPoiLayout(6, bottomPoiLayout);
    }

    /** Water-sign floors (key 5), one group of photos per floor, chosen on the floor wheel. */
    private void setupFacilityLayout() {
        if (wateryInfo == null) {
            return;
        }
        floorsLayout = layoutLoader.addVerifyFloorsLayout(true);
        floorsLayout.setImgCountPerFloor(Integer.valueOf(configInfo.mWateryConfig.mShootNum));
        floorsLayout.tvName.setText(Html.fromHtml("<font color=#000000>水牌</font>　<font color=#fe8b07>每层"
                + wateryInfo.getPrice() + "元</font>"));
        floorsLayout.ivHelp.setVisibility(View.VISIBLE);
        // Other users' floors arrive joined by "_": each one becomes the floor suffix and a comma,
        // and the shot suffix closes the text.
        if (!TextUtils.isEmpty(wateryInfo.getOtherShootedFloor())) {
            floorsLayout.tvShootedFloors.setText(wateryInfo.getOtherShootedFloor().replace("_", "层,") + "层已拍");
        } else {
            floorsLayout.tvShootedFloors.setVisibility(View.GONE);
        }
        // The picker views are looked up and bound only when no floor section has done it yet.
        if (floorPickLayout == null) {
            floorPickLayout = (RelativeLayout) findViewById(R.id.floor_number_pick_layout);
            cancelButton = (Button) floorPickLayout.findViewById(R.id.number_pick_left_btn);
            confirmButton2 = (Button) floorPickLayout.findViewById(R.id.number_pick_right_btn);
            floorWheel = (WheelView) floorPickLayout.findViewById(R.id.number_pick_wheel);
            floorPickLayout.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            confirmButton2.setOnClickListener(clickListener);
        }
        loadFloorBitmaps(5);
        floorsLayout.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {
            @Override
            public void onImageClick(int floor, int imgIndex, boolean hasBitmap) {
                CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
                // A water-sign slot tap sets key 5, slot and floor before the limits from the
                // water-sign config.
                setCurrentPoiType(activity, 5);
                setSelectedIndex(activity, imgIndex);
                setCurrentFloor(activity, floor);
                resetInputState(activity);
                setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mWateryConfig.mDistance));
                setCompressValue(activity, getConfigInfo(activity).mWateryConfig.mCompressValue);
                setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mWateryConfig.mAccuracyLimit));
                refreshFloor(activity, floor);
                startCamera(activity, 5);
            }

            @Override
            public void onAddFloorClick() {
                // A floor may be added only when every floor already added has photos.
                CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
                // isUploading false puts the wheel confirm in add mode before the empty-floor
                // check.
                setTipShown(activity, false);
                Iterator<Integer> iterator = getFloorsLayout(activity).getFloorNumbers().iterator();
                while (iterator.hasNext()) {
                    if (getPhotoManager(activity).getFloorPathList(iterator.next().intValue()) == null) {
                        showActivityToast(activity, "还有未拍的楼号，请拍完后再添加");
                        return;
                    }
                }
                openNumberPicker(activity);
            }

            @Override
            public void onChooseFloorClick(int floor) {
                resetInputState(CPSubmitVerifyPoiActivity.this);
                setTipShown(CPSubmitVerifyPoiActivity.this, true);
                openNumberPicker(CPSubmitVerifyPoiActivity.this);
            }

            @Override
            public void onHelpClick() {
                resetInputState(CPSubmitVerifyPoiActivity.this);
                WebViewActivity.show(obtainContext(CPSubmitVerifyPoiActivity.this), Urls.FLOOR_HELP_URL,
                        getResources().getString(R.string.floor_help));
            }
        });
    }

    /**
     * Tries the guide and road sections; each returns early unless its item exists.
     */
    private void initToiletLayout() {
        initDriveGuideLayout();
        initRoadDriveLayout();
    }

    /**
     * Files a section under its photo key (the cameraMode values listed at that field), so the
     * delete, restore and save paths find it, and shows the photos stored for that key.
     */
    private void addPoiLayout(int type, VerifyPoiLayout layout) {
        switch (type) {
            case 1: poiLayout = layout; break;
            case 2: phoneLayout = layout; break;
            case 3: backPoiLayout = layout; break;
            case 4: doorLayout = layout; break;
            case 6: bottomPoiLayout = layout; break;
            case 7: fifthPoiLayout = layout; break;
            case 9: eighthPoiLayout = layout; break;
            case 10: insidePoiLayout = layout; break;
            case 12: driveLayout = layout; break;
            // Key 13 fills both current and currentLayout: the delete, restore and preview paths
            // read current, while onDestroy, initViews and the restore path read currentLayout.
            case 13: current = layout; currentLayout = layout; break;
            default: break;
        }
        attachPoiLayout(type, layout);
    }

    /** Shows the photos stored under a key; paths whose image cannot be read are dropped. */
    private void attachPoiLayout(int type, VerifyPoiLayout layout) {
        if (layout == null) {
            return;
        }
        List<String> list = photoManager.getPathList(type);
        if (list == null || list.size() <= 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();
        // Unreadable paths are collected and removed after the loop, so the loop's indexes stay
        // valid.
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = bitmapManager.getBitmap(list.get(i));
            if (bitmap == null) {
                missing.add(list.get(i));
            } else {
                bitmaps.add(bitmap);
            }
        }
        for (int i = 0; i < missing.size(); i++) {
            list.remove(missing.get(i));
        }
        if (bitmaps.size() <= 0) {
            return;
        }
        layout.imageListView.setAllBitmaps(bitmaps);
        // Phone, address and branch bank have a text row, shown once photos exist.
        if (type == 2 || type == 3 || type == 6) {
            layout.layoutInput.setVisibility(View.VISIBLE);
        }
    }

    // ---- text rows ----

    /** Puts a text row back into its read-only form with the hint for its item. */
    private void showPoiLayout(VerifyPoiLayout layout) {
        if (layout == null) {
            return;
        }
        String tag = "";
        double price = 0.0;
        // A layout that matches none of the three rows gets an empty tag and price 0.
        if (layout == phoneLayout && phoneInfo != null) {
            price = phoneInfo.getTextPrice();
            tag = getResources().getString(R.string.photo_phone);
        } else if (layout == backPoiLayout && addrInfo != null) {
            price = addrInfo.getTextPrice();
            tag = getResources().getString(R.string.photo_address);
        } else if (layout == bottomPoiLayout && branchBankInfo != null) {
            price = branchBankInfo.getTextPrice();
            tag = getResources().getString(R.string.photo_brank_bank);
        }
        setupInputLayout(tag, price, layout.etInput, layout.tvInput);
    }

    /** Before typing into a row, the other inputs give up the focus and the row is shown. */
    private void prepareInputLayout(VerifyPoiLayout layout) {
        clearInputFocus();
        if (layout.layoutInput.getVisibility() != View.VISIBLE) {
            layout.layoutInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty input shows the hint, with the extra income of the text when it has a price; a
     * filled one shows the "modify" label.
     */
    private void setupInputLayout(String tag, double price, EditText etInput, TextView tvInput) {
        tvInput.setVisibility(View.VISIBLE);
        // Example: an empty phone input with text price 2.0 shows a hint naming the extra 2.0;
        // with price 0 the generic tip follows the tag.
        if (etInput.getText().length() == 0) {
            tvInput.setText(getResources().getString(R.string.add_input_phone));
            if (price > 0) {
                etInput.setHint(Html.fromHtml("<font color=#000000>录入" + tag
                        + "，有额外的</font><font color=#fe9b00>" + String.valueOf(price)
                        + "</font><font color=#000000>元收入哦</font>"));
            } else {
                etInput.setHint("录入" + tag + "，" + getResources().getString(R.string.inputtext_text_tip));
            }
        } else {
            tvInput.setText(getResources().getString(R.string.preview_verify));
        }
    }

    // ---- floors ----

    /** Fills the floor wheel with the current floor labels and moves it to the given one. */
    private void updateFloorWheel(int currentItem) {
        if (floorWheel == null) {
            return;
        }
        floorWheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        // The adapter shows allFloorNumbers, the suffixed labels, so the confirms read the suffix
        // back from the wheel text.
        floorWheel.setViewAdapter(new NumberPickAdapter(this, R.layout.widget_numberpick_text_layout,
                R.id.number_pick_tv, allFloorNumbers));
        floorWheel.setCurrentItem(currentItem);
    }

    /** Forgets the location cached for the next shot, so the next tap reads a fresh one. */
    private void clearPoiState() {
        mBestLocation = null;
        personLocation = null;
    }

    // ---- save and submit ----

    public static boolean isInputValid(CPSubmitVerifyPoiActivity activity) {
        // True when no item has a photo; save and submit stop with a tip in that case.
        return activity.isPhotoListEmpty();
    }

    /**
     * Collects the record into submitGoldInfo behind the wait dialog.
     */
    public static boolean prepareSave(CPSubmitVerifyPoiActivity activity) {
        return activity.prepareSave();
    }

    /** Re-reads the inputs; without a change the wait dialog closes and the tip is shown. */
    public static boolean hasUnsavedChanges(CPSubmitVerifyPoiActivity activity) {
        activity.checkModified();
        if (!activity.hasModifications) {
            activity.dismissDialog();
            activity.showCustomToast(activity.getResources().getString(R.string.verify_save_no_tip));
        }
        return activity.hasModifications;
    }

    /** The record with every input written into it, ready to send. */
    public static GoldInfo2 getCheckIsWifiDialog(CPSubmitVerifyPoiActivity activity) {
        return activity.collectGoldInfo();
    }

    /** Sends the record to the server (the submit of the network check and of the wifi dialog). */
    public static void showCheckIsWifiDialog(CPSubmitVerifyPoiActivity activity, GoldInfo2 info) {
        activity.submitPhotoPoi(info);
    }

    /** Asks once more before sending this one record. */
    public static void showNetworkRemindDialog(CPSubmitVerifyPoiActivity activity) {
        activity.showSubmitSinglePoiDialog();
    }

    /** Off wifi with the reminder on: submit, save to my records, or cancel. */
    public static void showWifiRemindDialog(CPSubmitVerifyPoiActivity activity) {
        new CheckIsWifiDialog(activity, activity.wifiResultListener).show();
    }

    /**
     * Collects every input into the record, the same as getCheckIsWifiDialog.
     */
    public static GoldInfo2 getGoldInfo(CPSubmitVerifyPoiActivity activity) {
        return activity.collectGoldInfo();
    }

    /**
     * Submits the given record; the single-record dialog uses it.
     */
    public static void setGoldInfo(CPSubmitVerifyPoiActivity activity, GoldInfo2 info) {
        activity.submitPhotoPoi(info);
    }
}
