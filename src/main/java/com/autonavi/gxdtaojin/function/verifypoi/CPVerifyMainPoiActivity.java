/*
 * Shows one POI passed in by intent and lets the user mark it as correct or as wrongly recorded,
 * with the reward text switching to match the choice. On "next", an asynchronous LogicRouter check
 * runs first and the flow continues only when its result is successful and its data is false. For
 * the correct choice, a once-per-key help page may open, and then the matching verify screen
 * starts. For the wrong choice, network, location and distance are checked, the POI is stamped
 * with coordinates and submitted through RequestDataEngine. A successful submit, or an OK result
 * from request code 81 or 82, finishes this screen with RESULT_OK.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 确认主poi
 */
public class CPVerifyMainPoiActivity extends CPBaseActivity implements
		LocationSourceObserver.ILocationSourceObserver {
	
	/**
	 * Both are set to this in onCreate and are used by the anonymous listeners and helper methods.
	 */
	private Context context;
	private Activity activity;
	
	private FrameLayout titleLayout;
	
	private RelativeLayout rightPoiView;
	private CheckBox rightPoiCheckBox;
	
	private RelativeLayout wrongPoiView;
	private CheckBox wrongPoiCheckBox;
	
	private Button nextButton;
	
	private TextView moneyTextView;
	
	private TextView worryTipTextView;
	
	private ProgressBar worryLoadingBar;
	
	/**
	 * Deserialized from the intent extra; a null value finishes the activity at once.
	 * prepareSubmitPoi stamps this same instance in place, and it is the object that gets
	 * submitted.
	 */
	private GoldInfo2 poiInfo;
	
	/**
	 * Parsed from poiInfo.mOriginalInfo; it supplies the displayed name, address and phone and the
	 * reference coordinates used by checkDistance.
	 */
	private OriginalInfo originalInfo;
	
	/**
	 * Holds the reward text shown most recently; both buildPriceText and the wrong-choice click
	 * overwrite it.
	 */
	private String priceText;
	
	private String poiName;
	private String poiAddress;
	private String poiPhone;
    /**
     * Cached position: checkDistance fills these from the best location, and prepareSubmitPoi
     * reuses them, treating values of zero or below as missing.
     */
    private double latitude;
    private double longitude;
    private float accuracy;
   
    /**
     * Generated once per activity instance in onCreate and copied into the submitted POI.
     */
    private String sqlId;
    
    /**
     * Refreshed from LocationSourceManager at several points and also by onLocationChanged when a
     * fix succeeds.
     */
    private PersonLocation currentLocation = null;
    
    /**
     * Intent extra keys and request codes; onActivityResult handles codes 81 and 82, and 81 is
     * also passed to CPVerifyChargeActivity.
     */
    public interface VERIFY_POI_CODE {
    	String VERIFY_POI_OBJECT = "verify_poi_object";
    	
    	String VERIFY_POI_SQLID = "verify_poi_sql_id";
    	
    	String VERIFY_POI_NAME = "verify_poi_name";
    	
    	String VERIFY_POI_ADDRESS = "verify_poi_address";
    	String VERIFY_POI_PRICE = "verify_poi_price";
    	
		int VERIFY_CAMERA_ACTIVITY = 83;
		int VERIFY_RIGHT_ACTIVITY = 81;
		int VERIFY_WORRY_ACTIVITY = 82;
		int SUBMIT_UPDATE_ACTIVITY = 84;

		public static final String VERIFY_CAMERA_PHOTO_DOOR = "streetDoor";
		public static final String VERIFY_CAMERA_PHOTO_PHONE = "streetPhone";
		public static final String VERIFY_CAMERA_PHOTO_ADDRESS = "streetAddress";
		public static final String VERIFY_CAMERA_PHOTO_DOOR_NUM = "currentpage"; 
		public static final String VERIFY_CAMERA_PHOTO_PHONE_NUM = "phoneCurrent"; 
		public static final String VERIFY_CAMERA_PHOTO_ADDRESS_NUM = "addressCurrent"; 
    }
    
	/**
	 * Starts this screen for a result with the POI as a serializable extra; a null POI only shows
	 * a failure toast and starts nothing.
	 */
	public static void show(Activity activity, GoldInfo2 poiInfo, final int requestCode) {
		if (null != poiInfo) {
			Intent intent = new Intent(activity, CPVerifyMainPoiActivity.class);
			intent.putExtra(VERIFY_POI_CODE.VERIFY_POI_OBJECT, poiInfo);
			activity.startActivityForResult(intent, requestCode);
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.poi_request_failed), Toast.LENGTH_SHORT).show();
		}		
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		// poiName, poiAddress and poiPhone must already be set, because their values are copied
		// into the text views here.
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		
		rightPoiView = (RelativeLayout) findViewById(R.id.verify_main_right_poi_view);
		rightPoiCheckBox = (CheckBox) findViewById(R.id.verify_main_right_poi_chk);
		
		wrongPoiView = (RelativeLayout) findViewById(R.id.verify_main_wrong_poi_view);
		wrongPoiCheckBox = (CheckBox) findViewById(R.id.verify_main_wrong_poi_chk);
		
		nextButton = (Button) findViewById(R.id.verify_main_next_btn);
		
		TextView nameTextView = (TextView) findViewById(R.id.verify_main_name_textView);
		TextView addressTextView = (TextView) findViewById(R.id.verify_main_address_textView);
		moneyTextView = (TextView) findViewById(R.id.verify_main_money_textView);
		TextView phoneTextView = (TextView) findViewById(R.id.verify_main_phone_textView);
		
		worryTipTextView = (TextView) findViewById(R.id.verify_main_worry_tip);
		
		worryLoadingBar = (ProgressBar) findViewById(R.id.verify_main_worry_loading_layout);
		worryLoadingBar.setVisibility(View.GONE);
		
		// The default state is the correct choice checked, with the button enabled and the loading
		// bar hidden.
		nextButton.setEnabled(true);
		rightPoiCheckBox.setChecked(true);
		
		nameTextView.setText(poiName);
		addressTextView.setText(poiAddress);
		
		priceText = buildPriceText();
		moneyTextView.setText(priceText);
		
		// The phone row is hidden when the phone is null or empty.
		if (!TextUtils.isEmpty(poiPhone)) {
			phoneTextView.setText(poiPhone);
		} else {
			phoneTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the text and also stores it in priceText as a side effect. Examples: min 5 and max 8
	 * give "5~8元"; min 5 and max 5 give "5元"; a max of 0 or below prints only the max, such as
	 * "0元".
	 */
	private String buildPriceText() {
		if (poiInfo.mMax_price > 0) {
			if (poiInfo.mMin_price == poiInfo.mMax_price) {
				priceText = String.valueOf(poiInfo.mMin_price) + "元";
			} else {
				priceText = String.valueOf(poiInfo.mMin_price) + "~" + String.valueOf(poiInfo.mMax_price) + "元";
			}
		} else {
			priceText = String.valueOf(poiInfo.mMax_price) + "元";
		}
		return priceText;
	}
	
	/**
	 * The POI sent by the latest submit; updateSuccessData uses its id to remove it from the map
	 * POI manager.
	 */
	private GoldInfo2 submitPoi = null;
	
	/**
	 * 提交后更新界面
	 */
	@Override
	public boolean updateSuccessData(int nType, Object object) {
		
		// Only a task from the submit model triggers the success handling; other task types fall
		// through and return true.
		ModelManagerBase.ReqInfoTaskBase reqInfoTaskBase = (ModelManagerBase.ReqInfoTaskBase) object;
		if (reqInfoTaskBase.getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
			dismissDialog();
			
			showCustomToast(getResources().getString(R.string.submit_success));
			
			// finish only schedules teardown, so the map cleanup below still runs afterwards.
			setResult(Activity.RESULT_OK);
			finish();
			
			// Looks up the manager registered under id 8100; when it and submitPoi both exist, the
			// submitted POI is removed from it by id.
			CPGetMapPoiModelManager mapPoiMgr = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
			if (mapPoiMgr != null && submitPoi != null) {
				mapPoiMgr.deletePoi(submitPoi.mPoiId);
			}
		}
		
		return true;
	}
	
	/**
	 * 提交poi
	 */
	private void submitPoi() {
		// The progress dialog opens first. It is closed here on early failure, or later by
		// updateSuccessData or networkFailed.
		showDialog(context.getResources().getString(R.string.cpphotographactivity_submit));
		submitPoi = prepareSubmitPoi();
		if (submitPoi != null) {
			CPSubmitPOIModelManager mgr = (CPSubmitPOIModelManager) RequestDataEngine
					.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
			// The POI is queued on the manager's input before the task is created; the task
			// carries the submit model type, the handler and this activity's id.
			mgr.mInput.put(submitPoi);

			CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask task = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(
					CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL,
					1,
					20, -1L, mHandler,
					getActivityId());

			int result = RequestDataEngine.getInstance().RequestData(task);
			// These return codes mean no request was sent, so the dialog is closed here and the
			// code is shown in a toast.
			if (result == -1
					|| result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
					|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
					|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
				dismissDialog();
				showToast("数据提交请求失败: " + result);
			}
		} else {
			showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
		}

		// Runs on every path, including after a request has started, so the button is usable again
		// at once.
		nextButton.setEnabled(true);

	}

	/**
	 * 准备提交poi
	 * 
	 * @return
	 */
	private GoldInfo2 prepareSubmitPoi() {

		// Fetches the best location only when the cached coordinates are zero or below or the
		// accuracy is exactly 0. Example: lat 30.2, lng 120.1 and accuracy 0 still trigger a
		// fetch.
		if (this.latitude <= 0 || this.longitude <= 0 || this.accuracy == 0) {
			currentLocation = LocationSourceManager.getInstance()
					.getBestLocation();

			if (null == currentLocation) {
				showCustomToast(getResources().getString(
						R.string.verify_nolatlnt_exist_tip));
				return null;
			}

			this.latitude = currentLocation.mLat;
			this.longitude = currentLocation.mLng;
			this.accuracy = currentLocation.mAcr;
		}

		// Checked again after a fetch, because the fetched location may itself carry coordinates
		// of zero or below.
		if (this.latitude <= 0 || this.longitude <= 0) {
			showCustomToast(getResources().getString(
					R.string.verify_nolatlnt_exist_tip));
			return null;
		}

		// Fixed values for this flow, shoot type 2 and mode 0, are written together with the
		// position and sqlId.
		poiInfo.mShootType = 2;
		poiInfo.mLat = this.latitude;
		poiInfo.mLng = this.longitude;
		poiInfo.mAccuracy = this.accuracy;
		poiInfo.mSqlID = this.sqlId;
		poiInfo.mMode = 0;

		return poiInfo;

	}

	/**
	 * 按特殊类型显示帮助，再进入对应页面
	 */
	private void showSpecialTypeHelp() {

		// ui显示特殊类型帮助
		if (poiInfo.mSpecialType == 1) {
			// Each special type maps to its own preference key, help URL and title. A type outside
			// 1 to 6, 10 and 16 matches no branch, so pressing next does nothing further.
			showHelpOnce("SHOW_HELP_VERIFY", Urls.VERIFY_HELP_URL, getResources().getString(R.string.door_help));

		} else if (poiInfo.mSpecialType == 2) {
			showHelpOnce("SHOW_HELP_FLOOR", Urls.FLOOR_HELP_URL, getResources().getString(R.string.floor_help));

		} else if (poiInfo.mSpecialType == 3) {
			showHelpOnce("SHOW_HELP_SCENIC", Urls.NAV_HELP_URL, getResources().getString(R.string.nav_help));

		} else if (poiInfo.mSpecialType == 4){
			showHelpOnce("SHOW_HELP_OIL", Urls.OIL_HELP_URL, getResources().getString(R.string.oil_station_help));
			
		} else if (poiInfo.mSpecialType == 5){
			showHelpOnce("SHOW_HELP_BRANCK_BANK", Urls.BRANCK_BANK_HELP_URL, getResources().getString(R.string.bank_help));
			
		} else if (poiInfo.mSpecialType == 6) {
			showHelpOnce("SHOW_HELP_CHARGE", Urls.VERIFY_CHARGE_HELP_URL, getResources().getString(R.string.charger_help));

		} else if (poiInfo.mSpecialType == 10) {
			// 停车场
			showHelpOnce("SHOW_HELP_CHARGE", Urls.PARK_HELP_URL, getResources().getString(R.string.parking));

		} else if (poiInfo.mSpecialType == 16) {
			// 电影院
			showHelpOnce("SHOW_HELP_CHARGE", Urls.URL_VERIFY_HELP_CINEMA,
					getResources().getString(R.string.cinema));

		}
	}

	/**
	 * 第一次点击显示帮助
	 */
	private void showHelpOnce(String poiType, String url, String titleName) {

        // The first call for a key opens the help web page, registers helpClickListener to
        // continue the flow when it closes, and saves the key as shown. Later calls skip straight
        // to the verify screen.
        CPSharedPreferences poiSharePreference = new CPSharedPreferences(this);
        
        boolean isShow = poiSharePreference.getBooleanValue(poiType, false);
        
        if (!isShow) {
			
			
			WebViewActivity.openUrlWithTitleAndHelp(context, url, titleName, true);
			WebViewActivity.setFinishListener(helpClickListener);

			//保存提示
			poiSharePreference.putBooleanValue(poiType, true);

		} else {
			// Type 6 opens CPVerifyChargeActivity with request code 81, so its OK result finishes
			// this screen; every other type opens CPVerifyRightPoiActivity.
			if (poiInfo.mSpecialType == 6) {
				CPVerifyChargeActivity.show(activity, poiInfo, false,
						VERIFY_POI_CODE.VERIFY_RIGHT_ACTIVITY);
				
			} else {
				CPVerifyRightPoiActivity.show(activity, poiInfo);
			}
		}
	}
	
	/**
	 * 点击帮助
	 */
	private WebViewActivity.FinishListener helpClickListener = new WebViewActivity.FinishListener() {

		@Override
		public void onCloseRequested() {
			// Runs when the help page closes and continues to the same destination that
			// showHelpOnce picks once help has already been seen.
			if (poiInfo.mSpecialType == 6) {
				CPVerifyChargeActivity.show(activity, poiInfo, false,
						VERIFY_POI_CODE.VERIFY_RIGHT_ACTIVITY);

			} else {
				CPVerifyRightPoiActivity.show(activity, poiInfo);
			}
		}
	};

	

	/**
	 * 初始化标题栏
	 */
	private void initTitleLayout() {
		// The left title action finishes the activity without setting a result.
		BaseTitleLayout titleLayoutInfo = new BaseTitleLayout(context,
				titleLayout);
		TextView titleTextView = titleLayoutInfo.getTitleMiddle();
		titleLayoutInfo.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
		titleTextView.setText(getResources().getText(R.string.verify_main_title));
	}
	
	/**
	 * 设置点击事件
	 */
	private void viewClick() {
		// Each row and its checkbox share one listener, so tapping either one selects that choice.
		rightPoiView.setOnClickListener(clickListener);
		wrongPoiView.setOnClickListener(clickListener);
		rightPoiCheckBox.setOnClickListener(clickListener);
		wrongPoiCheckBox.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Restores the range price from buildPriceText and hides the wrong-choice tip and the
			// loading bar.
			if (v == rightPoiView || v == rightPoiCheckBox) {
				//选中主poi
				rightPoiCheckBox.setChecked(true);
				wrongPoiCheckBox.setChecked(false);
				moneyTextView.setText(buildPriceText());
				worryTipTextView.setVisibility(View.GONE);
				worryLoadingBar.setVisibility(View.GONE);
				nextButton.setText(getResources().getString(R.string.verify_next));
				
			} else if (v == wrongPoiView || v == wrongPoiCheckBox) {
				//选中错录poi
				
				rightPoiCheckBox.setChecked(false);
				wrongPoiCheckBox.setChecked(true);
				// Shows the deletion reward instead; for example, an mDelete_price of 3 gives
				// "3元".
				priceText = String.valueOf(poiInfo.mDelete_price) + "元";
				moneyTextView.setText(priceText);
				worryTipTextView.setVisibility(View.VISIBLE);
				nextButton.setText(getResources().getString(R.string.save_to_submit));

			} else if (v == nextButton) {
				//下一步
				//判断实名认证及协议
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				// Passes this activity and task type 1 to the router; the callback proceeds only
				// on success with a false data value.
				hashMap.put("activity", CPVerifyMainPoiActivity.this);
				hashMap.put("taskType", 1);
				// Runs asynchronously, so the checkbox state is read when the response arrives,
				// not at tap time.
				LogicRouter.asynExecute("\u652f\u4ed8\u5b9d.\u5b9e\u540d\u8ba4\u8bc1&\u4f69\u4ec1\u534f\u8bae.\u5224\u65ad",
						hashMap, new ILogicHandler() {
							@Override
							public void onResponse(@NonNull LogicResult result) {
								if (result.isSuccess() && !((Boolean) result.data)) {
									if (rightPoiCheckBox.isChecked()) {
										MobclickAgent.onEvent(context, "TJ20_MINING_CZ_NEXT");
										//点击进入特殊说明
										showSpecialTypeHelp();

									} else if (wrongPoiCheckBox.isChecked()) {
										MobclickAgent.onEvent(context, "TJ20_MINING_BCZ_SUBMIT");
										// 提交poi
										if (NetworkUtils.isConnect(context)) {
											// Returns early depending on the base class checks
											// isOPenLocation and isOPenGPS; nothing is submitted
											// in that case.
											if (isOPenLocation(context) || !isOPenGPS(context)) {
												return;
											}

											// The limit comes from
											// ConfigDataManager.wrong_distance; the check also
											// refreshes the cached latitude, longitude and
											// accuracy used by prepareSubmitPoi.
											if (!checkDistance(ConfigDataManager.wrong_distance)) {
												return;
											}

											// Disabled to block repeated taps while submitting;
											// submitPoi enables it again.
											nextButton.setEnabled(false);

											currentLocation = LocationSourceManager.getInstance().getBestLocation();

											// With no fix, a locating dialog is shown and the
											// method returns; onLocationChanged closes that dialog
											// when any fix arrives.
											if (null == currentLocation) {
												// 没有位置时提示定位中
												showDialog(context.getResources()
														.getString(R.string.cpphotographactivity_location));
												return;
											}

											// 提交poi
											submitPoi();

										} else {
											// 无网络提示
											showCustomToast(getResources().getString(R.string.poi_no_netwrok));
										}
									}
								}
							}
						});
			}
		}
	};
	
	/**
	 * 检测当前位置与poi的距离是否在允许范围内
	 * 
	 * @param distance
	 * 
	 * @return boolean
	 */
	private boolean checkDistance(int distance) {
		// Compares the best current location with the POI's original coordinates. Example: with a
		// limit of 500 and a computed distance of 620, it returns false and shows the "too far"
		// toast. A null location also returns false, with a location-failed toast.
		currentLocation = LocationSourceManager.getInstance().getBestLocation();
		//判断GPS是否为空
		boolean isOk = true;
		if (null != currentLocation) {
			latitude = currentLocation.mLat;
			longitude = currentLocation.mLng;
			accuracy = currentLocation.mAcr;
			//当前位置与poi的距离
			double aPoiDistance = CoordinateUtil.calculateDistance(new LatLng(latitude, longitude), new LatLng(originalInfo.getLat(), originalInfo.getLng()));
			if (aPoiDistance > distance) {
				isOk = false;
				showCustomToast("距离太远啦！");
				
			} else {
				isOk = true;
			}
		} else {
			isOk = false;
			showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
		}
		return isOk;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_main_activity_layout);
		context = this;
		activity  = this;
		
		// A fresh id for each screen instance, so each submit from it carries the same sqlId.
		this.sqlId = UUIDUtil.getUUID();
		
		// When the extra is missing, no views are set up and the activity finishes after a toast.
		poiInfo = (GoldInfo2) getIntent().getSerializableExtra(VERIFY_POI_CODE.VERIFY_POI_OBJECT);
		if (null != poiInfo) {
			this.originalInfo = new OriginalInfo(poiInfo.mOriginalInfo);
			
			poiName = originalInfo.getName();
			poiAddress = originalInfo.getAddr();
			poiPhone = originalInfo.getPhone();
			// initView reads the name, address and phone set just above, and viewClick needs the
			// views that initView finds, so this order is required.
			initView();
			initTitleLayout();
			viewClick();
			//统计
			MobclickAgent.onEvent(context, "TJ20_MINING_YZ_SHOW");
			
		} else {
			showCustomToast(getResources().getString(R.string.poi_request_failed));
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Detaches this activity from the LocationSourceObserver singleton so no location
		// callbacks reach it after destruction.
		unregisterLocationObserver();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The dialog is closed even when the fix fails; only a location with error code 0 replaces
		// currentLocation.
		dismissDialog();
		
		if (location != null && location.getErrorCode() == 0){
			PersonLocation mylocation = new PersonLocation();
			mylocation.mAcr = location.getAccuracy();
			mylocation.mLat = location.getLatitude();
			mylocation.mLng = location.getLongitude();
			mylocation.mMode = location.getProvider();
			currentLocation = mylocation;
		}
	}

	@Override
	public void onLocationTimeOut() {
	}
	
	/**
	 * Closes any progress dialog and shows the generic update-failed toast.
	 */
	@Override
	public void networkFailed(int nType, Object object) {
		
		dismissDialog();
		showCustomToast(getResources().getString(R.string.cpphotographactivity_update_failed));
		
	}
	
	@Override
	public void onNetworkFailure(int taskType, Object object) {

		super.onNetworkFailure(taskType, object);

		// Task type -5054 shows a one-button dialog with the abandon text from UserInfoManager;
		// every other type falls back to networkFailed.
		switch (taskType) {
		case -5054:
			dismissDialog();
			final String abandonText = UserInfoManager.getInstance().getAbandonText();

			final CPCommonDialog dialog = new CPCommonDialog(context);
			CPCommonDialog mDialog = dialog.prepareCustomOneBtnDialog(null, abandonText, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {
				
				@Override
				public void onPressed() {
					dialog.dismiss();
				}
			});

			mDialog.showDelay();

			break;
		default:
			networkFailed(taskType, object);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. The real-name notice result finishes this screen only
		// when isClose is true, and codes 81 and 82 pass RESULT_OK upward and finish.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		
		if (requestCode == RealNameNoticeActivity.REQUEST_CODE_NOTICE) {
			boolean isClose = data.getBooleanExtra("isClose", false);
			if(isClose) {
				finish();
			}
			return;
		}
		switch (requestCode) {
		case VERIFY_POI_CODE.VERIFY_RIGHT_ACTIVITY:
			setResult(RESULT_OK);
			finish();
			break;
		case VERIFY_POI_CODE.VERIFY_WORRY_ACTIVITY:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
	
	/**
	 * 反注册定位服务观察者
	 */
    private void unregisterLocationObserver() {
        LocationSourceObserver.getInstance().unRegistorObserver(this);
    }
    
}
