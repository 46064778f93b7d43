package com.autonavi.gxdtaojin.function.verifypoi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.view.VerifyAreasLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyRightLayout;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 校验右类POI页面
 */
public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {

	private IVerifyRightLayout rightLayout;// 右类页面的布局
	private VerifyPoiLayout phoneLayout;// 电话
	private VerifyPoiLayout branchBankLayout;// 银行信息
	private VerifyPoiLayout secondPoiLayout;// 地址
	private VerifyPoiLayout driveGuideLayout;//路侧停车设施
	private BitmapManager bitmapManager;// 图片管理
	private ZoomManager zoomManager;// 图片管理的附属类
	private PhotoManager photoManager;// 图片管理的附属类
	private GoldInfo2 goldInfo;// 结果数据信息
	private int currentIndex;// 点击事件索引
	private int currClickIndex;// 当前点击的层面的索引
	private int areaIndex;// 点击的分区的索引
	private int count;// 照片的索引
	private double latitude;
	private double longitude;
	private float accuracy;
	private RelativeLayout contentLayout;
	private PhotoView photoView;
	private String direction;
	private String sourceText;
	private Context context;
	private EditText addressEditText;

	private RoadMakeUpInfo roadMakeUpInfo;//路侧抽稀信息
	private RoadDriveCapacityInfo roadDriveCapacityInfo;//路侧抽稀车道数
	private RoadMakeUpInfo verifyPoiInfo;//校验poi
	private WateryInfo wateryInfo;
	private OilInfo oilInfo;
	private NavInfo navInfo;

	private BranchBankInfo branchBankInfo;// 银行信息
	private PhoneInfo phoneInfo;// 电话
	private BankTimeInfo bankTimeInfo;// 营业时间
	private AddrInfo addrInfo;// 地址
	private DoorInfo doorInfo;// 大门
	private ParkEntranceInfo parkEntranceInfo;
	private ParkChargeInfo parkChargeInfo;
	private ScenicGateInfo scenicGateInfo;

	private double distance;
	private double doorLng;
	private double lastLatitude;
	private float lastAccuracy;
	private int lastOrientation;
	private double heading;

	private PersonLocation personLocation = null;
	private VerifyAreasLayout areasLayout;
	private double lastLatitude2 = 0.0;
	private double lastLongitude = 0.0;
	private String filePath;
	private GoldInfo2 goldDetail;

	public static boolean isReadyToSubmit(CPVerifyRightPoiActivity thiz){
		return thiz.hasAnyPhoto();
	}

	/**
	 * Returns the index it was given, so the call can be used inline.
	 */
	public static int setCurrentIndex(CPVerifyRightPoiActivity thiz, int index){
		thiz.currentIndex = index;
		return index;
	}

	private void trackAddEvent(String floorNum){
		MobclickAgent.onEvent(context, "TJ20_MINING_CZ_SP_ADD");
	}

	public static int getCurrentIndex(CPVerifyRightPoiActivity thiz){
		return thiz.currentIndex;
	}

	public static boolean isDataComplete(CPVerifyRightPoiActivity thiz){
		return thiz.checkDataComplete();
	}

	public static GoldInfo2 getPendingGoldInfo(CPVerifyRightPoiActivity thiz){
		return thiz.goldDetail;
	}


	private void fillPicInfo() {//照片的Tag写入
		if(roadMakeUpInfo != null){
			// joinValidPaths returns null for a null or empty list, or when none of the files
			// exist. TextUtils.isEmpty treats that null as empty, so the section is marked as not
			// shot.
			String allPath = joinValidPaths(photoManager.getPathList(12));
			if (TextUtils.isEmpty(allPath)) {
				roadMakeUpInfo.setMyShooted(false);
			}else {
				List<String> pathLists = photoManager.getPathList(12);
				List<String> editPath = new ArrayList<String>();
				for (int k = 0; k <pathLists.size(); k++) {
					// Only slots that the drive-guide list shows as holding an image are recorded.
					// k stays the slot index, so empty slots leave gaps instead of shifting later
					// pictures down.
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
					// Only the first getPicCurrentContent() paths are recorded. Extra paths in
					// slot 14 are ignored.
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
					// Unlike slots 12 to 14, these pictures get the current time in seconds rather
					// than their stored shoot time. All pictures in one fill share that time, for
					// example 12,345 ms becomes 12 s.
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
				// The typed text is saved only when at least one picture exists. Without a picture
				// it is not sent.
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
			Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
			if (floorMap != null && floorMap.size() > 0) {
				// Each floor with at least one existing file adds one entry and logs one analytics
				// event. Floors with no existing file are skipped silently.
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

					// Oil entries are keyed one above the floor key, so floor 0 is stored as 1 and
					// floor 2 as 3. The analytics event uses the shifted key as well.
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
				// Location and orientation fields are set only when at least one entrance picture
				// exists.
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
			// One gate entry is added per area row, and its name is taken from that row's input.
			// Rows whose path list is null add no entry.
			int sz = areasLayout.singleItems.size();
			for (int i = 0; i < sz; i++) {
				List<String> pathList = photoManager.getFloorPathList(i);
				if (pathList == null) {
					continue;
				}
				ScenicGateInfo.ScenicGateData scenicdata = scenicGateInfo
						.getScenicGateData();
				scenicdata.mScenicGateName = areasLayout.singleItems.get(i).etInput
						.getText().toString();
				for (int k = 0; k < pathList.size(); k++) {
					// mPicArray has a fixed length. A path list longer than that array throws
					// ArrayIndexOutOfBoundsException.
					scenicdata.mPicArray[k] = pathList.get(k);
				}
				scenicdata.mlatScenic = 12.234;
				scenicdata.mlngScenic = 123.23;
				scenicdata.mPicFps = scenicdata.getAllGateFpToString();
				scenicGateInfo.addOneScenicGate(scenicdata);
			}

			goldInfo.mScenicGate = scenicGateInfo.toJString();
		}
	}

	/**
	 * 拼接多个图片路径为一个字符串
	 */
	private String joinValidPaths(List<String> pathList) {
		// Keeps only paths whose file exists and joins them with "|". For example, existing a, b
		// and c give "a|b|c", a single existing path comes back unchanged, and no existing path
		// gives null.
		if (pathList != null && pathList.size() > 0) {
			String allPath = "";
			List<String> vaildPathList = new ArrayList<String>();
			for (int i = 0; i < pathList.size(); i++) {
				if (photoManager.fileExist(pathList.get(i))) {
					vaildPathList.add(pathList.get(i));
				}
			}
			// No separator is added after the last path, so n valid paths yield n-1 bars.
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
		tvInput.setVisibility(View.VISIBLE);
		// The earnings hint appears only while the input is empty. Once text exists, the label
		// switches to the preview text and the hint is left as it was.
		if (etInput.getText().length() == 0) {
			tvInput.setText(getResources().getString(R.string.add_input_phone));
			// A positive price is shown inside the hint through String.valueOf, so 2 appears as
			// "2.0". A price of 0 or less shows the generic tip instead.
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
			tvInput.setText(getResources().getString(R.string.preview_verify));
		}
	}

	/**
	 * 根据POI类别更新输入栏的提示语
	 */
	private void refreshInputHint(VerifyPoiLayout layout) {
		// A layout other than the three known ones gets an empty tag and price 0. For a matching
		// layout, its info object must be non-null or getTextPrice throws.
		if (layout == null) {
			return;
		}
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

		updateInputHint(tag, price, layout.etInput, layout.tvInput);
	}

	/**
	 * 添加 Goldinfo 2 结果
	 */
	private GoldInfo2 buildGoldInfo() {
		// Pictures are written into goldInfo first, so its fields are already changed even when
		// this method later returns null.
		fillPicInfo();
		// 准备拍摄地理位置信息
		if (!PhotoUtil.isFileExist(photoManager.getPath(0, 1)) || distance == 0 || doorLng == 0) {
			// Any coordinate at or below zero counts as missing.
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
			latitude = distance;
			longitude = doorLng;
			// Accuracy is refreshed only when not yet set. If no best location is available, the
			// old value stays.
			if (accuracy <= 0) {
				personLocation = LocationSourceManager.getInstance().getBestLocation();
				if (personLocation != null) {
					accuracy = personLocation.mAcr;
				}
			}
		}
		// This check also covers the stored-coordinate branch, where a value can still be
		// negative.
		if (latitude <= 0 || longitude <= 0) {
			showCustomToast(getResources().getString(
					R.string.verify_nolatlnt_exist_tip));
			return null;
		}

		goldInfo.mShootType = 1;
		// 经纬度赋值
		goldInfo.mLat = latitude;
		goldInfo.mLng = longitude;
		// The user position is stored separately from the shot coordinates and comes from the last
		// tracked values.
		goldInfo.mUserLng=lastLongitude;
		goldInfo.mUserLat=lastLatitude2;

		goldInfo.mAccuracy = accuracy;
		goldInfo.mSqlID = sourceText;
		goldInfo.mMode = 0;

		goldInfo.setPoiShootedInfo();
		goldInfo.mComment = addressEditText.getText().toString();
		goldInfo.mShootOrient = direction;
		return goldInfo;
	}

	private void hidePreview() {
		// Runs only while the preview is shown, so repeated calls do nothing. The view drops its
		// image before the manager releases the preview bitmap.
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
		// The slot path is read here, but the bitmap is decoded from filePath. Afterwards that
		// slot path's bitmap is released unless it is an original photo.
		String path = photoManager.getPath(currClickIndex, count);
		photoManager.addOrUpdateFloor(filePath, currClickIndex, areaIndex);
		Bitmap bitmap = bitmapManager.getBitmap(filePath);
		if (bitmap != null) {
			layout.setBitmap(areaIndex, currClickIndex, bitmap);
			if (!photoManager.isOriginPhoto(path)) {
				bitmapManager.releaseBitmap(path);
			}
		} else {
			// A photo that cannot be decoded is removed from the area and the user is told.
			// Nothing is left half-set in the layout.
			clearAreaPhoto(layout);
			showCustomToast(getResources().getString(R.string.invalid_photo_tip));
		}
	}

}
