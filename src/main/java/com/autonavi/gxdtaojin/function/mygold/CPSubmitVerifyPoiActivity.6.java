package com.autonavi.gxdtaojin.function.mygold;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.ImageListView;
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
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import java.util.Iterator;

/**
 * Screen for checking and submitting a POI, split into sections parsed from a GoldInfo2. It also
 * listens for location updates.
 */
public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {
	private RelativeLayout layoutPreview;
	private GoldInfo2 goldInfo;
	private OriginalInfo originalInfo;
	private DoorInfo doorInfo;
	private AddrInfo addrInfo;
	private PhoneInfo phoneInfo;
	private NavInfo navInfo;
	private ParkEntranceInfo parkEntranceInfo;
	private ParkChargeInfo parkChargeInfo;
	private BankTimeInfo bankTimeInfo;
	private BranchBankInfo branchBankInfo;
	private OilInfo oilInfo;
	private WateryInfo wateryInfo;
	private RoadMakeUpInfo roadMakeUpInfo;
	private RoadDriveCapacityInfo roadDriveCapacityInfo;
	private VerifyPOIInfo verifyPoiInfo;
	private ConfigInfo configInfo;
	private int shootType;
	private String comment;
	private String modifyCategory;
	private double mLat;
	private double mLng;
	private String words;
	private PersonLocation mBestLocation = null;
	private double locationLat;
	private double locationLng;
	private float locationAccuracy;
	private Context context;
	private PhotoManager photoManager;
	private CustomLoadLayoutUtils layoutLoader;
	private VerifyPoiLayout parkFeeLayout;
	private VerifyPoiLayout entranceLayout;

	private Button confirmButton;
	private Button confirmButton2;
	private Button cancelButton;

	/**
	 * 楼层
	 */
	private RelativeLayout floorPickLayout;
	private WheelView floorWheel;
	private VerifyFloorsLayout oilFloorsLayout;
	private final int floorTypeCode;
	private final int minPhotoCount;
	private final int entranceTypeCode;

	private String compressValue;
	private boolean enabled;

	private double entranceLat;
	private double entranceLng;
	private double entranceAccuracy;

	private final ImageListView.OnImageClickListener imageClickListener;
	private final View.OnClickListener clickListener;

	private GoldInfo2 submitGoldInfo;
	private CPCommonDialog discardDialog = null;
	private CPCommonDialog floorSelectedDialog = null;
	private boolean hasModifications = false;

	/**
	 * Each detail object is parsed only when its source string is non-empty. Otherwise the field
	 * stays null, and the matching setup method returns early without adding a layout.
	 */
	private void parseGoldInfoFields() {
		shootType = goldInfo.mShootType;
		comment = goldInfo.mComment;
		words = goldInfo.mWords;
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
			// Entrance coordinates are copied out of the parsed entrance info and are only set
			// when mParkEntrance is non-empty.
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
		if (shootType == 0) {
			mLat = goldInfo.mLat;
			mLng = goldInfo.mLng;
		} else {
			// A non-zero shootType takes its coordinates from originalInfo, which is only built
			// when mOriginalInfo is non-empty, so that string must be present for those shoot
			// types.
			mLat = originalInfo.getLat();
			mLng = originalInfo.getLng();
		}
		if (!TextUtils.isEmpty(goldInfo.mModifyCategory)) {
			modifyCategory = goldInfo.mModifyCategory;
		}

		// photoManager must already exist here, since it is loaded from the same goldInfo.
		photoManager.loadData(goldInfo);
	}

	/**
	 * Floor names are rebuilt each time before the picker is shown. Visibility is only changed
	 * when it differs.
	 */
	private void showNumberPickLayout() {
		buildFloorDisplayNames();

		if (floorPickLayout != null) {
			if (floorPickLayout.getVisibility() != View.VISIBLE) {
				floorPickLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Static accessors like this let the listener objects below reach private members of a given
	 * activity.
	 */
	public static void accessFocusAddrInput(CPSubmitVerifyPoiActivity activity) {
		activity.focusAddrInput();
	}

	public static void accessClearPoiState(CPSubmitVerifyPoiActivity activity) {
		activity.clearPoiState();
	}

	private void fetchBestLocation() {
		if (!NetworkUtils.isConnect(this)) {
			showCustomToast(getResources()
					.getText(R.string.poi_no_netwrok).toString());
		} else {
			// The first call only caches the best location. The lat, lng and accuracy fields are
			// filled from it on a later call, and they are never refreshed once the cache is set.
			// Without a network nothing changes.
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
		// hasModifications is recomputed first so the decision reflects the current input. While
		// the preview layout is not GONE, this method does nothing.
		checkModified();
		if (layoutPreview.getVisibility() == View.GONE) {
			if (hasModifications) {
				// The discard dialog is built once and then reused. Later calls only show it again
				// when it is not already showing.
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
											// Pending photo work is cancelled before the activity
											// finishes.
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
		if (oilInfo == null) {
			return;
		}

		oilFloorsLayout = layoutLoader.addVerifyFloorsLayout(true);
		oilFloorsLayout.setImgCountPerFloor(Integer.valueOf(configInfo.mOilConfig.mShootNum));
		oilFloorsLayout.changeToOil();
		oilFloorsLayout.ivHelp.setVisibility(View.VISIBLE);

		// The floor picker views are only looked up when oil info exists. Otherwise
		// floorPickLayout stays null, and showNumberPickLayout skips it.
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
						CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
						// Type, image index and floor are set before the limits and the refresh,
						// so that both act on the tapped image. The 8 here matches the value
						// passed to loadFloorBitmaps.
						setCurrentPoiType(activity, 8);
						setSelectedIndex(activity, imgIndex);
						setCurrentFloor(activity, floor);

						resetInputState(activity);

						// Distance, compression and accuracy limits are taken from the oil config
						// on every tap, replacing any limits left by another section.
						setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mOilConfig.mDistance));
						setCompressValue(activity, getConfigInfo(activity).mOilConfig.mCompressValue);
						setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mOilConfig.mAccuracyLimit));

						refreshFloor(activity, floor);

						triggerClick(activity, getFloorSelectValue(activity));
					}

					@Override
					public void onAddFloorClick() {
						setTipShown(CPSubmitVerifyPoiActivity.this, false);
						// A floor may be added only when every existing floor has a photo path
						// list. One floor with a null list blocks the picker. With no floors at
						// all, adding is allowed.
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
						// Choosing an existing floor shows the tip, while adding a floor hides it.
						// Both open the same picker.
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
		if (floorSelectedDialog == null) {
			floorSelectedDialog = new CPCommonDialog(context);
		}

		// The dialog is built once and is not re-prepared while showing. The text names floors
		// when wateryInfo is set and oil numbers otherwise.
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

	public static void accessFocusBranchInput(CPSubmitVerifyPoiActivity activity) {
		activity.focusBranchInput();
	}

	public static void accessShowCustomToast(CPSubmitVerifyPoiActivity activity, String message) {
		activity.showCustomToast(message);
	}

	private void setupParkFeeLayout() {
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
		// When others have already shot this item, the price is greyed and their count is shown.
		// With no other shooters, the price is greyed only when it is zero or less.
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

	/**
	 * A new dialog is built on every call, so repeated calls can stack dialogs.
	 */
	private void showSubmitSinglePoiDialog() {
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

	public static Button getConfirmButton(CPSubmitVerifyPoiActivity activity) {
		return activity.confirmButton;
	}

	private void setupEntranceLayout() {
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
		// The help icon and the whole row share clickListener, which tells the two apart by view.
		entranceLayout.ivHelp.setVisibility(View.VISIBLE);
		entranceLayout.ivHelp.setOnClickListener(clickListener);
		entranceLayout.setOnClickListener(clickListener);
		addPoiLayout(9, entranceLayout);
	}

	private void submitPhotoPoi(GoldInfo2 goldInfo) {
		submitGoldInfo = goldInfo;

		// Checks run in this order so that no progress dialog is shown for a submission that
		// cannot be sent. A zero accuracy, or a latitude or longitude of exactly 0, counts as "no
		// fix".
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

		// The same id is used to look up the model manager and to build the request task, so the
		// two must stay equal.
		int requestId = 8002;
		showDialog(context.getResources().getString(
				R.string.cpphotographactivity_submit));

		CPSubmitPOIModelManager submitModelManager = (CPSubmitPOIModelManager) RequestDataEngine
				.getInstance().findByInfo(requestId);
		// The payload has to be queued on the model manager before RequestData starts the task
		// that reads it.
		submitModelManager.mInput.put(submitGoldInfo);

		CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask requestTask = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(
				requestId, 1, 20, -1L, mHandler, this.getActivityId());

		int nResultCode = RequestDataEngine.getInstance().RequestData(
				requestTask);
		// Only these result codes are treated as immediate failures. They close the progress
		// dialog and show the code, e.g. "-1" appended to the failure text. Any other code leaves
		// the dialog up for the reply on mHandler.
		if (nResultCode == -1
				|| nResultCode == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| nResultCode == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| nResultCode == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissDialog();

			showToast(getResources().getString(R.string.poi_request_failed)
					+ nResultCode);
		}
	}

	public static Context obtainContext(CPSubmitVerifyPoiActivity activity) {
		return activity.context;
	}

	public static String getCompressValue(CPSubmitVerifyPoiActivity activity) {
		return activity.compressValue;
	}
}
