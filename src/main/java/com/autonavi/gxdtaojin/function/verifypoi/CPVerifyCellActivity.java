/*
 * Records door information for the POI handed in through the intent: the user checks up to three
 * of four door types, may shoot door photos, adds a remark, then saves locally or submits. The
 * static show method opens a help page the first time for each non-zero shoot type, then starts
 * the screen; onCreate reads the POI and builds either a photo-taking layout or a location-only
 * layout. Camera results arrive in onActivityResult, which stores the photo in PhotoManager and
 * the shot's coordinates in fields. On save or submit, checkPhotos and then prepareGoldInfo
 * validate and write everything into poiInfo, kept as pendingPoi, which requestSavePoi or
 * requestSubmitPoi hand to RequestDataEngine; updateSuccessData closes the screen once the engine
 * reports success.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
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
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.FlagUtil;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CPVerifyCellActivity extends CPBaseActivity {
	
	// 照片操作
	private ImageListView imageList;
	/**
	 * The preview views and imageList are looked up only when initView inflates the photo stub;
	 * for a POI with shoot type 0 and data source 2 they stay null, which handleExit and onKeyDown
	 * test through previewLayout.
	 */
	private RelativeLayout previewLayout;
	private PhotoView previewImage;
	private Button deleteButton;
	private Button retakeButton;
	
	// 保存提交操作
	private LinearLayout saveBtn;
	private LinearLayout submitBtn;
	
	// 门的类型:人流门、车行门、安全门、独立门
	private TextView humanTab;
	private TextView carTab;
	private TextView emergencyTab;
	private TextView exclusiveTab;
	
	private EditText commentEdit;

	private GoldInfo2 poiInfo;
	private CellDoorInfo cellDoorInfo;
	private PhotoManager photoManager;
	private BitmapManager bitmapManager;
	private ZoomManager zoomManager;
	private String cameraZoom;
	private ConfigInfo configInfo;
	private String title;

	private OriginalInfo originalInfo;
	/**
	 * Kept within 0..3 by toggleDoorTab; checkPhotos rejects 0, and handleExit and onKeyDown treat
	 * any non-zero value as unsaved input.
	 */
	private int photoCount = 0; // 已勾选的门类型个数
	private boolean humanDoor;
	private boolean carDoor;
	private boolean emergencyDoor;
	private boolean exclusiveDoor;
	/**
	 * Scratch value: each tab click copies that door's flag in, toggleDoorTab flips it, and the
	 * result is copied back to the door's flag.
	 */
	private boolean photoModeOn;  // 当前切换的门类型是否选中
	/**
	 * Slot the user last tapped in the image list; retake, delete and the camera result all act on
	 * this slot, and openCamera adds the Wi-Fi extra only when it is 0.
	 */
	private int currentPhotoIndex;
    /**
     * Position of the last camera shot, or the POI's own position in the location-only layout;
     * fillPoiLocation prefers these over the current best location when the first photo file
     * exists and both coordinates are non-zero.
     */
    private double latitude;
    private double longitude;
    private float accuracy;
	/**
	 * Heading from the last camera result as text, e.g. an xDirection of 90 becomes "90.0";
	 * saveShotDataToPoi copies it onto the POI.
	 */
	private String shootOrientation;
	/**
	 * Created on first use by showCancelConfirm and reused afterwards, so repeated back presses
	 * show the same dialog instead of stacking new ones.
	 */
	private CPCommonDialog confirmDialog = null;
	private Context context;

	/**
	 * Passed as taskType to the routed check that runs before every save and every submit.
	 */
	private final int defaultMode = 1;
	/**
	 * Static, so the 800 ms guard in show covers every caller in the process, not just one screen
	 * instance.
	 */
	private static long lastShowTime = 0L;

	/**
	 * Buttons of the network-check dialog: TopBtn submits, CenterBtn saves, BottomBtn only logs;
	 * each logs value 1, 2 or 3 under an event name picked by shoot type. Both requests send
	 * pendingPoi, which prepareGoldInfo set before the dialog was opened.
	 */
	private final CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener = new CheckIsWifiDialog.CheckIsWifiResultListener() {

		@Override
		public void onClickListener(String typeStyle) {
			if (typeStyle.equals("TopBtn")) {
				requestSubmitPoi();
				if(poiInfo.mShootType == 1){
					MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_CZ_DATANOT", "1");
				}else {
					MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_XZ_DATANOT", "1");
				}
			} else if (typeStyle.equals("CenterBtn")) {
				requestSavePoi();
				if(poiInfo.mShootType == 1){
					MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_CZ_DATANOT", "2");
				}else {
					MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_XZ_DATANOT", "2");
				}
			} else if (typeStyle.equals("BottomBtn")) {
				if(poiInfo.mShootType == 1){
					MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_CZ_DATANOT", "3");
				}else {
					MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_XZ_DATANOT", "3");
				}
			}
		}
	};
	/**
	 * The tapped slot becomes currentPhotoIndex first, so the preview's delete and retake buttons
	 * and retakePhoto act on it; an existing file opens full-screen in the preview, a missing one
	 * goes straight to the camera.
	 */
	private final ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {
		@Override
		public void onImageClick(int index, boolean isEdit, ImageListView imageListView) {
			String path = photoManager.getPath(index, 1);
			currentPhotoIndex = index;
			if (photoManager.fileExist(path)) {
				Bitmap bitmap = bitmapManager.getBitmap(path, true);
				previewImage.setImageBitmap(bitmap);
				previewLayout.setVisibility(View.VISIBLE);
			} else {
				retakePhoto(path, imageListView);
			}
		}
	};

	/**
	 * Entry point for other screens; starts this activity with request code 81 unless the help
	 * page has to be shown first.
	 */
	public static void show(Activity activity, GoldInfo2 poi) {

		// A second call within 800 ms of the last one returns without effect, e.g. a call 500 ms
		// later is ignored, so a double tap opens one screen.
		long time = System.currentTimeMillis() - lastShowTime;
		if(time < 800 ){
			return;
		}
		lastShowTime = System.currentTimeMillis();

		// A fresh UUID is registered for this session; fillPoiLocation reads it back as the POI's
		// SQL id.
		boolean isModify = poi.mShootType == 0;
		PictureWifiManager.getInstance().setCurrUUID(UUIDUtil.getUUID(), isModify);

		CPSharedPreferences prefer = new CPSharedPreferences(activity.getApplicationContext());
		// The key is the shoot type followed by "cell_door", e.g. "1cell_door", so each non-zero
		// shoot type shows the help page once and shoot type 0 never does. The flag is written as
		// soon as the page opens, not when it closes.
		if (!prefer.getBooleanValue(poi.mShootType + "cell_door", false) && poi.mShootType != 0) {
            //诱导弹层
			String helpUrl = Urls.URL_VERIFY_CELL_DOOR_URL;
			String zqText = activity.getResources().getString(R.string.cell_door_help);
			WebViewActivity.openUrlWithTitleAndHelp(activity, helpUrl, zqText, true);
			WebViewActivity.setFinishListener(new CellDoorHelpListener(activity, poi));
			prefer.putBooleanValue(poi.mShootType + "cell_door", true);
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), CPVerifyCellActivity.class);
			intent.putExtra("verify_poi_object", poi);
			activity.startActivityForResult(intent, 81);
		}
	}

	/**
	 * Keeps the caller and the POI so the screen can be started once the help page closes; with a
	 * null POI it only shows a failure toast.
	 */
	public static class CellDoorHelpListener implements WebViewActivity.FinishListener{
		public final Activity activity;
		public final GoldInfo2 poi;

		public CellDoorHelpListener(Activity activity, GoldInfo2 poi) {
			this.activity = activity;
			this.poi = poi;
		}

		@Override
		public void onCloseRequested() {
			if(poi != null){
				Intent intent = new Intent(activity.getApplicationContext(), CPVerifyCellActivity.class);
				intent.putExtra("verify_poi_object", poi);
				activity.startActivityForResult(intent, 81);
			} else {
				Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.poi_request_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Finishes at once with a toast when the intent carries no POI. The title comes from the
	 * original info name for shoot type 1 and from the modify text for shoot type 0, and stays
	 * null for any other type; initTitleBar reads it, so it must be set first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_cell_door_layout);
		context = this;

		poiInfo = (GoldInfo2) getIntent().getSerializableExtra("verify_poi_object");
		if(poiInfo == null){
			showCustomToast("POI数据获取失败");
			finish();
			return;
		}
		// 为旧版本数据重新设置类型\shoottype\数据源
		poiInfo.setAllPoiProperty();

		// Both helpers are parsed from strings stored on the POI; cellDoorInfo collects photos and
		// door types until saveShotDataToPoi writes it back to the POI.
		cellDoorInfo = new CellDoorInfo(poiInfo.mCellDoor);
		originalInfo = new OriginalInfo(poiInfo.mOriginalInfo);
		photoManager = PhotoManager.newInstance();
		bitmapManager = BitmapManager.getInstance();
		zoomManager = ZoomManager.newInstance();
		configInfo = new ConfigInfo();
		
		if(poiInfo.mShootType == 1){
			title = originalInfo.getName();
		}else if(poiInfo.mShootType == 0){
			title = cellDoorInfo.getmModifyText();
		}
		
		initTitleBar();
		initView();
		isConnected();
	}

	/**
	 * On a touch-down the remark box shows its cursor only if the touch lands on an edit text;
	 * otherwise the cursor is hidden and the soft keyboard closed. The down event is still passed
	 * on normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (commentEdit != null) {
                if (OtherUtil.isClickEditText(v, ev)) {
                    commentEdit.setCursorVisible(true);
                } else {
                    commentEdit.setCursorVisible(false);
                    OtherUtil.closeSoft(commentEdit, this);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached for non-down events that no view in the window consumed.
        return onTouchEvent(ev);
	}

	/**
	 * The title bar's back action goes through handleExit, so leaving with unsaved input asks for
	 * confirmation.
	 */
	private void initTitleBar() {
		FrameLayout titleLayout = (FrameLayout) findViewById(R.id.verify_celldoor_title_layout);
		BaseTitleLayout titleBar = new BaseTitleLayout(context, titleLayout);
		titleBar.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			
			@Override
			public void onLeftClickListener() {
				handleExit();
			}
		});
		titleBar.getTitleMiddle().setText(title);
		titleBar.setTitleRightLayoutVisible(true);
		titleBar.setTitleFunctionButtonBackground(21);
		// The help button opens a different help page for shoot types 1 and 0 and does nothing for
		// other types.
		titleBar.setTitleFunctionButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String helpUrl  = "";
				String zqText = getResources().getString(R.string.cell_door_help);
				if (poiInfo.mShootType == 1) {
					helpUrl = Urls.URL_VERIFY_CELL_DOOR_URL;
					WebViewActivity.openUrlWithTitle(context, helpUrl, zqText);
				} else if (poiInfo.mShootType == 0) {
					helpUrl = Urls.URL_NEW_ADD_CELL_DOOR_URL;
					WebViewActivity.openUrlWithTitle(context, helpUrl, zqText);
				}
			}
		});
	}

	/**
	 * The photo stub is inflated unless the POI has shoot type 0 and data source 2; in that case
	 * the POI's own coordinates and accuracy seed the location fields and no photo views exist.
	 * clickListener is usable here because field initializers run when the activity object is
	 * built, before onCreate.
	 */
	private void initView() {
		humanTab = (TextView) findViewById(R.id.verify_celldoor_human);
		carTab = (TextView) findViewById(R.id.verify_celldoor_car);
		emergencyTab = (TextView) findViewById(R.id.verify_celldoor_emergency);
		exclusiveTab = (TextView) findViewById(R.id.verify_celldoor_exclusive);
		
		humanTab.setOnClickListener(clickListener);
		carTab.setOnClickListener(clickListener);
		emergencyTab.setOnClickListener(clickListener);
		exclusiveTab.setOnClickListener(clickListener);
		// 绘制到门点上的颜色提示
		TextView tipTextView = (TextView) findViewById(R.id.tip_word);
		Drawable tipDrawable = getResources().getDrawable(R.drawable.notice_light);
		// setCompoundDrawables draws with the bounds as given, so the icon is placed in a 40 by 40
		// pixel box.
		tipDrawable.setBounds(0, 0, 40, 40);
		tipTextView.setCompoundDrawables(tipDrawable, null, null, null);

		if(poiInfo.mShootType == 0 && poiInfo.mDataSource == 2){
			longitude = poiInfo.mLng;
			latitude = poiInfo.mLat;
			accuracy = (float) poiInfo.mAccuracy;
		}else{
			//只有在修正数据的时候才有按钮功能和门的拍照的布局
			ViewStub stub = (ViewStub) findViewById(R.id.verify_celldoor_layout_add);
			stub.inflate();
			
			// 动态添加门图片拍照布局
			LinearLayout parentLayout = (LinearLayout) findViewById(R.id.linearlayout_view);
			CustomLoadLayoutUtils customLoadLayoutUtils = new CustomLoadLayoutUtils(context, parentLayout);
			VerifyPoiLayout verifyPoiLayout = customLoadLayoutUtils.addVerifyPoiLayout(false);
			verifyPoiLayout.setVisibility(View.VISIBLE);
			// 设置价格
			verifyPoiLayout.tvPrice.setText(String.valueOf(cellDoorInfo.getPrice())+"元");
			verifyPoiLayout.tvName.setText("门");
			
			// 设置拍照按钮
			imageList = verifyPoiLayout.imageListView;
			imageList.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
			// The maximum photo count comes from the gate config as text and is parsed with
			// Integer.valueOf, which throws NumberFormatException for non-numeric text.
			imageList.setMaxCount(Integer.valueOf(configInfo.mGateConfig.mShootNum));
			imageList.setOnImageClickListener(imageClickListener);//点击事件监听
			
			//设置提示语
			verifyPoiLayout.tvDoorTip.setText(getResources().getString(R.string.verify_celldoor_img_tip));
			verifyPoiLayout.tvDoorTip.setTextSize(12);
			verifyPoiLayout.tvDoorTip.setVisibility(View.VISIBLE);
			
			//设置'已被抢拍的'标语
			if (cellDoorInfo.getOtherShootedNum() != 0) {
				// When others have already shot this door, the price turns grey and the number of
				// shooters is shown.
				verifyPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
				verifyPoiLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(cellDoorInfo.getOtherShootedNum()) + "人抢拍");
				verifyPoiLayout.tvVerified.setVisibility(View.VISIBLE);
			}
			
			previewLayout = (RelativeLayout) findViewById(R.id.verify_celldoor_preview_layout);
			deleteButton = (Button) previewLayout.findViewById(R.id.photograph_del_btn);
			retakeButton = (Button) previewLayout.findViewById(R.id.photograph_retake_btn);
			previewImage = (PhotoView) previewLayout.findViewById(R.id.preview_image);
	
			previewLayout.setOnClickListener(clickListener);
			retakeButton.setOnClickListener(clickListener);
			deleteButton.setOnClickListener(clickListener);
			
			// Tapping the photo itself also closes the preview.
			previewImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					hidePreview();
				}
			});
		}
		
		//添加地址备注
		commentEdit = (EditText) findViewById(R.id.verify_celldoor_discuss_editText);
		// 设置字数限制
		commentEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Cuts the remark to 120 characters and puts the cursor at the end; setText fires
				// this listener again, but the text is then exactly 120 long, so it stops. Pasting
				// 130 characters keeps the first 120.
				if (s.length() > 120) {
					commentEdit.setText(s.subSequence(0, 120));
					commentEdit.setSelection(120);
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
		
		LinearLayout view = (LinearLayout) findViewById(R.id.verify_celldoor_submit_view);
		saveBtn = (LinearLayout) view.findViewById(R.id.save_btn);
		submitBtn = (LinearLayout) view.findViewById(R.id.submit_btn);
		saveBtn.setOnClickListener(clickListener);
		submitBtn.setOnClickListener(clickListener);
	}

	/**
	 * Shared by the door tabs, the save and submit buttons, which exist in both layouts, and the
	 * preview buttons, which exist only after the stub is inflated.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			
			/* poi确认提交 */
			case R.id.submit_btn:
				// Save and submit both run the routed check with this activity and defaultMode
				// first; the steps below run only when it succeeds and its data is false.
				HashMap submitParamsMap = new HashMap<>();
				submitParamsMap.put("activity", CPVerifyCellActivity.this);
				submitParamsMap.put("taskType",defaultMode);
				LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", submitParamsMap, new ILogicHandler() {
					@Override
					public void onResponse(@NonNull LogicResult logicResult) {
						if(logicResult.isSuccess() && !(Boolean)logicResult.data){
							// checkPhotos runs before prepareGoldInfo because it may drop missing
							// photos, and prepareGoldInfo then builds pendingPoi from the photos
							// that remain.
							if (checkPhotos() && prepareGoldInfo()) {
								SharedPreferences preferences = context.getSharedPreferences("submit_switch_remind",MODE_PRIVATE);
								String submit_switch = preferences.getString("submit_switch", "");
								// A stored "close" in submit_switch_remind submits at once on any
								// network. Otherwise, when the network type isn't 1, the Wi-Fi
								// check dialog appears if the Wi-Fi reminder setting is on and the
								// single-submit confirmation if it is off; network type 1 always
								// gets the confirmation.
								if (1 != OtherUtil.getCheckNetWork(context)) {
									boolean open = SettingPreferenceHelper.isWifiRemindOpen(context);
									if (!open) {
										if(submit_switch.equals("close")){
											requestSubmitPoi();
										}else {
											showSubmitSingleConfirm();
										}
									}else {
										if(submit_switch.equals("close")){
											requestSubmitPoi();
										}else {
											showWifiCheckDialog();
										}
									}
								}else {
									if(submit_switch.equals("close")){
										requestSubmitPoi();
									}else {
										showSubmitSingleConfirm();
									}
								}
							}
							// The submit event is logged whenever the routed check passes, even
							// when validation stopped the submit.
							if(poiInfo.mShootType == 1){
								MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_CZ_SUBMIT");
							}else {
								MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_XZ_SUBMIT");
							}
						}
					}
				});
				
				break;
			
			case R.id.save_btn:
				HashMap saveParamsMap = new HashMap<>();
				saveParamsMap.put("activity", CPVerifyCellActivity.this);
				saveParamsMap.put("taskType",defaultMode);
				LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", saveParamsMap, new ILogicHandler() {
					@Override
					public void onResponse(@NonNull LogicResult logicResult) {
						if(logicResult.isSuccess() && !(Boolean)logicResult.data){
							if (checkPhotos() && prepareGoldInfo()) {
								requestSavePoi();
							}
							if(poiInfo.mShootType == 1){
								MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_CZ_SAVE");
							}else {
								MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_XZ_SAVE");
							}
						}
					}
				});
				break;
				
			case R.id.photograph_retake_btn:
				// Reopens the camera for currentPhotoIndex; onActivityResult puts the new photo
				// into that slot and drops the old thumbnail. The config values are parsed with
				// Integer.valueOf.
				openCamera(Integer.valueOf(configInfo.mGateConfig.mDistance), 
						configInfo.mGateConfig.mCompressValue,
						Integer.valueOf(configInfo.mGateConfig.mAccuracyLimit));
				break;
				
			case R.id.photograph_del_btn:
				// Deletes the photo in the slot being previewed, then closes the preview.
				deletePhoto(photoManager.getPath(currentPhotoIndex, 1));
				showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
				hidePreview();
				break;
			
			/* 人流门的选择 */
			case R.id.verify_celldoor_human:
				// Same pattern for all four tabs: load the door's flag into photoModeOn, let
				// toggleDoorTab flip it under the three-door cap, store it back.
				photoModeOn = humanDoor;
				toggleDoorTab(humanTab);
				humanDoor = photoModeOn;
				break;

			/* 车行门的选择 */
			case R.id.verify_celldoor_car:
				photoModeOn = carDoor;
				toggleDoorTab(carTab);
				carDoor = photoModeOn;
				break;

			/* 安全门的选择 */
			case R.id.verify_celldoor_emergency:
				photoModeOn = emergencyDoor;
				toggleDoorTab(emergencyTab);
				emergencyDoor = photoModeOn;
				break;

			/* 独立门的选择 */
			case R.id.verify_celldoor_exclusive:
				photoModeOn = exclusiveDoor;
				toggleDoorTab(exclusiveTab);
				exclusiveDoor = photoModeOn;
				break;
				
			case R.id.verify_celldoor_preview_layout:
				hidePreview();
				break;
				
			default:
				break;

			}

		}
	};

	/**
	 * 填充poi的经纬度、精度、uuid和备注等数据
	 */
	private GoldInfo2 fillPoiLocation() {
		// These locals shadow the fields of the same names; this.latitude, this.longitude and
		// this.accuracy hold the last camera result.
		double latitude, longitude;
		float acr;
		// The last shot's position is used when slot 0 has a file and both coordinates are
		// non-zero; a non-positive accuracy from that shot is replaced by the best location's
		// accuracy when one exists. Otherwise the best location supplies all three values, and
		// with none the method shows a toast and returns null.
		if(PhotoUtil.isFileExist(photoManager.getPath(0, 1)) && this.latitude != 0 && this.longitude != 0){
			latitude = this.latitude;
			longitude = this.longitude;
			acr = this.accuracy;
			if (acr <= 0) {
				PersonLocation loc = LocationSourceManager.getInstance().getBestLocation();
				if (loc != null) {
					acr = loc.mAcr;
				}
			}
		}else{
			// 如果保存的时候，本张图片没有经过经纬度更新
			PersonLocation loc = LocationSourceManager.getInstance().getBestLocation();
			if (loc == null) {
				showCustomToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
				return null;
			}
			latitude = loc.mLat;
			longitude = loc.mLng;
			acr = loc.mAcr;
		}

		// Any latitude or longitude that isn't above zero gets the same toast and a null result.
		if (latitude <= 0 || longitude <= 0) {
			showCustomToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
			return null;
		}
		
		// Shoot type 0 only rewrites the door types and type fields; other shoot types also add
		// the photos and switch the POI to shoot type 1.
		if(poiInfo.mShootType == 0){
			applyDoorTypesToPoi();
		}else{
			saveShotDataToPoi();
		}
		
		poiInfo.mLat = latitude;
		poiInfo.mLng = longitude;
		poiInfo.mAccuracy = acr;
		
		// Reuses the UUID that show registered for this session, or creates one when none is set.
		String uuid = PictureWifiManager.getInstance().getCurrUUID();
		if(TextUtils.isEmpty(uuid)){
			poiInfo.mSqlID = UUIDUtil.getUUID();
		}else{
			poiInfo.mSqlID = uuid;
		}

		// The remark is copied as typed, at most the 120 characters the watcher allows.
		poiInfo.mComment = commentEdit.getText().toString();
		poiInfo.setPoiShootedInfo();

		return poiInfo;
	}

	/**
	 * 检查网络并准备待保存或提交的poi
	 * @return
	 */
	private boolean prepareGoldInfo() {
		// checkPhotos tests the connection too; either failing stops the request.
		if (!isConnected())
			return false;
		// pendingPoi is what requestSavePoi and requestSubmitPoi send and what updateSuccessData
		// stores after a save; a null result blocks the request.
		this.pendingPoi = fillPoiLocation();
		return this.pendingPoi != null;
	}
	
	/**
	 * Set only by prepareGoldInfo; when filling succeeds it is the same object as poiInfo.
	 */
	private GoldInfo2 pendingPoi = null;
	private void requestSavePoi() {
		// Model type 8022 is matched again in updateSuccessData to recognise a finished save;
		// cancelling the loading dialog cancels this task.
		final ModelManagerBase.ReqInfoTaskBase task = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022, 1, 20, -1L, this.mHandler, getActivityId());
		showLoadingWithCancel(context.getResources().getString(R.string.cpphotographactivity_save), new NewBaseFragment.CancelCallback() {
			@Override
			public void onCancel() {
				task.cancel();
			}
		});

		CPSavePoiModelManager modelManager = (CPSavePoiModelManager) (RequestDataEngine.getInstance().findByInfo(8022));
		// The POI goes into the model's input before RequestData is called.
		modelManager.mInput.put(this.pendingPoi);
		int result = RequestDataEngine.getInstance().RequestData(task);
		// On -1 or one of the three engine failure codes the loading dialog closes and the code is
		// shown in a toast; for any other value the dialog stays up until updateSuccessData or
		// networkFailed closes it.
		if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissDialog();
			showToast("数据保存请求失败: " + result);
		}
	}

	/**
	 * Same flow as requestSavePoi with the submit model type; returns the engine's result code.
	 */
	private int requestSubmitPoi() {
		final ModelManagerBase.ReqInfoTaskBase task = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, 1,20, -1L, this.mHandler, getActivityId());
		showLoadingWithCancel(context.getResources().getString(R.string.cpphotographactivity_submit), new NewBaseFragment.CancelCallback() {
			@Override
			public void onCancel() {
				task.cancel();
			}
		});

		CPSubmitPOIModelManager modelManager = (CPSubmitPOIModelManager) (RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL));
		modelManager.mInput.put(this.pendingPoi);
		int result = RequestDataEngine.getInstance().RequestData(task);
		if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissDialog();
			showToast("数据提交请求失败: " + result);
		}

		return result;
	}

	/**
	 * Used when the tapped slot's file is missing: with a non-empty path it clears the slot, drops
	 * the cached bitmap unless PhotoManager marks the path as an origin photo, and removes the
	 * entry with deleteFloor. The camera opens in every case.
	 */
	private void retakePhoto(String path, ImageListView imageListView) {
		if (!TextUtils.isEmpty(path)) {
			showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
			imageListView.clearBitmap(currentPhotoIndex);
			if (!photoManager.isOriginPhoto(path)) {
				bitmapManager.removeBitmap(path);
			}
			photoManager.deleteFloor(currentPhotoIndex, 1);
		}
		openCamera(Integer.valueOf(configInfo.mGateConfig.mDistance),
				configInfo.mGateConfig.mCompressValue,
	            Integer.valueOf(configInfo.mGateConfig.mAccuracyLimit));
	}

	/**
	 * Flips photoModeOn and keeps photoCount in step. Checking is allowed only while fewer than
	 * three doors are checked: with three checked, a fourth tap leaves it unchecked and the count
	 * at 3. Unchecking decrements, never below 0.
	 */
	private void toggleDoorTab(TextView textView) {
		if (textView == null)
			return;
		if (!photoModeOn) {
			if (photoCount < 3) {
				photoModeOn = true;
				updateTabIcon(textView, true);
				photoCount++;
			} else {
				photoModeOn = false;
				updateTabIcon(textView, false);
			}
		} else {
			photoModeOn = false;
			updateTabIcon(textView, false);
			if (photoCount != 0) {
				photoCount--;
			}
		}
	}

	/**
	 * true shows the checked icon and false the plain one; bounds are set to the drawable's
	 * minimum size because setCompoundDrawables uses the bounds as given.
	 */
	private void updateTabIcon(TextView textView, boolean deleteMode) {
		Drawable drawable = null;
		if (deleteMode) {
			drawable = getResources().getDrawable(R.drawable.duoxuan_xuanzhong);
			if(drawable != null){
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			}
		} else {
			drawable = getResources().getDrawable(R.drawable.duoxuan);
			if(drawable != null){
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			}
		}
		if (textView != null && drawable != null) {
			textView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * The path only guards against an empty slot and picks the cache entry to drop; the removal
	 * itself uses currentPhotoIndex, so the caller must have set it to the matching slot.
	 */
	private void deletePhoto(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		imageList.clearBitmap(currentPhotoIndex);
		if (!photoManager.isOriginPhoto(path)) {
			bitmapManager.removeBitmap(path);
		}
		photoManager.delete(currentPhotoIndex, 1);
	}

	/**
	 * For shoot type 0: sets fixed data source, type and special type values and rewrites the door
	 * string from a CellDoorInfo parsed from the stored one, so photos collected in cellDoorInfo
	 * are not added.
	 */
	private void applyDoorTypesToPoi() {
		poiInfo.mDataSource = 2;
		poiInfo.mType = -2;
		poiInfo.mSpecialType = 15;
		CellDoorInfo doorInfo = new CellDoorInfo(poiInfo.mCellDoor);
		// Each door flag is stored under its own value: 1, 2, 4 or 8.
		doorInfo.setmDoorType(1, humanDoor);
		doorInfo.setmDoorType(2, carDoor);
		doorInfo.setmDoorType(4, emergencyDoor);
		doorInfo.setmDoorType(8, exclusiveDoor);
		poiInfo.mCellDoor = doorInfo.toJString();
	}

	private void hidePreview() {
		// No-op unless the preview is visible; the view's image is cleared before bitmapManager
		// releases the preview bitmap.
		if (previewLayout.getVisibility() != View.VISIBLE)
			return;
		previewLayout.setVisibility(View.GONE);
		previewImage.setImageBitmap(null);
		bitmapManager.releasePreviewBitmap();
	}

	/**
	 * With the preview present and hidden, any photo, checked door or remark asks for
	 * confirmation. Otherwise (no photo layout, or preview open) only a POI with shoot type 0 and
	 * data source 2 that has checked doors or a remark asks; anything else finishes at once.
	 */
	private void handleExit() {
		if(previewLayout != null && previewLayout.getVisibility() == View.GONE){
			List<String> shootPathList = photoManager.getPathList(1);
			if ((shootPathList != null && shootPathList.size() > 0) || photoCount!=0 || !TextUtils.isEmpty(commentEdit.getText().toString())) {
				showCancelConfirm();
				return;
			}
		}else	if (poiInfo.mShootType == 0 && poiInfo.mDataSource == 2 && (photoCount!=0 || !TextUtils.isEmpty(commentEdit.getText().toString()))) {
			showCancelConfirm();
			return;

		}
		finish();
	}

	private void showCancelConfirm() {
		if(confirmDialog == null){
			confirmDialog = new CPCommonDialog(context);
			String content = "要放弃金矿吗？";
			confirmDialog.prepareCustomTwoBtnDialog(null, content, 
					getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel), 
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						
						@Override
						public void onPositiveButtonPressed() {
							confirmDialog.dismiss();
							// Confirming cancels the shot photos through photoManager before the
							// screen closes.
							photoManager.cancel();
							finish();
							MobclickAgent.onEvent(CPVerifyCellActivity.this.context, "TJ20_MINING_CZ_CANCEL_CONFIRM");
						}
						
						@Override
						public void onNegativeButtonPressed() {
							confirmDialog.dismiss();
						}
					});
			confirmDialog.showDelay();
		}else{
			if(!confirmDialog.isShowing()){
				confirmDialog.showDelay();
			}
		}
	}

	/**
	 * For shoot type 0 the POI's stored photos are loaded first; paths whose thumbnail fails to
	 * load are taken out of the returned list, and loaded ones get their zoom from cellDoorInfo.
	 * Then at least one photo and one to three checked doors are required, each failure with its
	 * own toast.
	 */
	private boolean checkPhotos() {
		if (!isConnected()) {
			return false;
		}
		if(poiInfo.mShootType == 0){
			//初始化图片信息
			photoManager.loadData(poiInfo);
			List<String> originShootList = photoManager.getPathList(1);
			//移除无法加载图片的路径
			List<String> removePathList = new ArrayList<>();
			List<Bitmap> removeBitmapList = new ArrayList<>();
			
			if(originShootList != null){
				for (int i = 0, len = originShootList.size(); i < len; i++) {
					String path = originShootList.get(i);
					
					Bitmap bitmap = bitmapManager.loadThumbnail(path);
					if (bitmap == null) {
						removePathList.add(path);
					}else {
						removeBitmapList.add(bitmap);
						zoomManager.addZoom(path, cellDoorInfo.getZoomByFilePath(path));
					}
				}
				
				// Removal happens after the scan so the loop over originShootList keeps valid
				// indexes.
				for (int i = 0, len = removePathList.size(); i < len; i++) {
					originShootList.remove(removePathList.get(i));
				}
			}
		}
		
		List<String> shootPathList = photoManager.getPathList(1);
		if(shootPathList == null || shootPathList.size() == 0){
			showCustomToast("请拍摄照片");
			return false;
		}else{
			if (photoCount == 0 || photoCount > 3) {
				showCustomToast("请勾选正确的通行信息");
				return false;
			}
		}

		boolean flag = false;
		if(shootPathList != null && shootPathList.size() > 0){
			int shootNum = shootPathList.size();
			// Slot 0 decides: if its file is gone, every photo is cleared. With exactly two
			// photos, a non-empty but missing second file removes only that one. Each failure
			// returns false with a toast.
			flag=photoManager.fileExist(photoManager.getPath(0, 1));
			// 首张照片文件不存在时，逐个删除该图层所有的照片
			if(!flag){
				imageList.clearAllBitmaps();
				List<String> sheetImagePath = photoManager.getPathList(1);
				if (sheetImagePath != null) {
					// len is read once before the loop, so index 0 is deleted once per listed
					// path; three paths give three deletes.
					for (int j = 0, len = sheetImagePath.size(); j < len; j++) {
						photoManager.delete(0, 1);
					}
				}
				flag = false;
			}
			// 第二张照片文件缺失时只删除第二张
			else if (shootNum == 2) {
				boolean flag1=!TextUtils.isEmpty(photoManager.getPath(1, 1));
				boolean flag2=PhotoUtil.isFileExist(photoManager.getPath(1, 1));
				if (flag1&&!flag2) {
					imageList.clearBitmap(1);
					photoManager.delete(1, 1);
					flag = false;
					showCustomToast(
							getResources().getString(R.string.verify_file_exist_tip));
				}else{
					flag = true;
				}
			} else {
				flag = true;
			}
		}else{
			flag=true;
		}
		
		if (!flag) {
			showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
		}
		return flag;
	}
	/**
	 * Opened only from submit; its buttons are handled by wifiResultListener.
	 */
	private void showWifiCheckDialog(){
		new CheckIsWifiDialog(this, this.wifiResultListener).show();
	}
	private void showSubmitSingleConfirm(){
		// The positive button submits pendingPoi; the other only closes the dialog.
		final CPCommonDialog dialog = new CPCommonDialog(context);
		String content = getResources().getString(R.string.submit_single_poi_content);
		String leftBtnStr = getResources().getString(R.string.submit_single_poi_ok);
		String rightBtnStr = getResources().getString(R.string.submit_single_poi_cancle);

		dialog.prepareCustomTwoBtnDialog(null, content, leftBtnStr, rightBtnStr, new CPCommonDialog.OnDialogButtonsPressedListener() {

			@Override
			public void onPositiveButtonPressed() {
				requestSubmitPoi();
				dialog.dismiss();
			}

			@Override
			public void onNegativeButtonPressed() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * When the permission helper finds the camera permission missing, it asks, and the callback
	 * calls this method again once all are granted; a permanent denial opens the app's permission
	 * settings. The camera opens only when isOPenLocation is false, isOPenGPS is true and
	 * checkLocationAccuracy passes.
	 */
	private void openCamera(final int distance, final String compressValue, final int accuracy){
		OnPermissionCallback listener =new OnPermissionCallback() {

			@Override
			public void onGranted(List<String> permissions, boolean all) {
				if (all) {
					openCamera(distance, compressValue, accuracy);
				} else {
					KxToast.showLong("申请相机权限失败");
				}
			}

			@Override
			public void onDenied(List<String> permissions, boolean never) {
				if (never) {
					KxToast.showLong("请授予相机权限！");
					// 如果是被永久拒绝就跳转到应用权限系统设置页面
					XXPermissions.startPermissionActivity(CPVerifyCellActivity.this, permissions);
				} else {
					KxToast.showLong("申请相机权限失败");
				}
			}
		};
		if(PermissionCheckUtil.Companion.checkCameraAndApply(this,listener)) {
			LocationSourceManager.getInstance().changeCollectTime(true);
			if (!isOPenLocation(context)) {
				if (isOPenGPS(context)) {
					if(checkLocationAccuracy(distance, accuracy)){
						LocationSourceManager.getInstance().changeCollectTime(true);
						Intent intent = new Intent(this, CameraActivity.class);
						// Only the first slot asks the camera for the Wi-Fi extra.
						if (currentPhotoIndex == 0) {
							intent.putExtra("extra_need_wifi", true);
						}
						intent.putExtra("namesearch", title);
						intent.putExtra("my_poilocation_lat", originalInfo.getLat());
						intent.putExtra("my_poilocation_lng", originalInfo.getLng());
						intent.putExtra("isNeedLocation", true);
						intent.putExtra("shootedDistance", distance);
						intent.putExtra("compress_value", compressValue);
						intent.putExtra("shootedAccuracy", accuracy);
						intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
						// The photo and the shot's position come back through onActivityResult
						// with request code 83.
						startActivityForResult(intent, 83);
					}
				}
			}
		}
	}

	/**
	 * Refuses with a toast when there is no best location, when it lies farther from the original
	 * POI position than distance, or when its accuracy value exceeds accuracy. E.g. with a limit
	 * of 50 and a location 80 away, the too-far toast shows; the accuracy toast text depends on
	 * whether the network type is 1.
	 */
	private boolean checkLocationAccuracy(int distance, int accuracy) {
		PersonLocation loc = LocationSourceManager.getInstance().getBestLocation();
		if (loc == null) {
			showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
			return false;
		} else {
			double accuracyNow = loc.mAcr;
			LatLng myLatLng = new LatLng(loc.mLat, loc.mLng);
			LatLng poiLatLng = new LatLng(originalInfo.getLat(), originalInfo.getLng());
			if (CoordinateUtil.calculateDistance(myLatLng, poiLatLng) > distance) {
				showToast(getResources().getString(R.string.cpphotographactivity_too_far));
				return false;
			}
			if (accuracyNow > accuracy) {
				int type = OtherUtil.getCheckNetWork(context);
				if (1 == type) {
					showToast(getResources().getString(R.string.accr_wifi_tip));
				} else {
					showToast(getResources().getString(R.string.accr_tip));
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * For shoot types other than 0: adds each photo with its recorded zoom to cellDoorInfo at its
	 * list index, skipping paths with no zoom, and marks whether this user shot anything.
	 */
	private void saveShotDataToPoi() {
		List<String> shootPathList = photoManager.getPathList(1);
		if(shootPathList != null && shootPathList.size() > 0){
			for (int i = 0; i < shootPathList.size(); i++) {
				String zoom = zoomManager.getZoom(shootPathList.get(i));
				if(zoom != null && shootPathList.size() > 0){
					cellDoorInfo.addOnePic(i, shootPathList.get(i), zoom);
				}		
			}
			cellDoorInfo.setMyShooted(true);
		}else{
			cellDoorInfo.setMyShooted(false);
		}
	
		// Door flags and photos are then written back onto the POI as one serialised string.
		cellDoorInfo.setmDoorType(1, humanDoor);
		cellDoorInfo.setmDoorType(2, carDoor);
		cellDoorInfo.setmDoorType(4, emergencyDoor);
		cellDoorInfo.setmDoorType(8, exclusiveDoor);

		poiInfo.mCellDoor = cellDoorInfo.toJString();
		
		poiInfo.mShootType = 1;
		poiInfo.mMode = 0;
        poiInfo.mShootOrient = shootOrientation;
	}

	/**
	 * Cancelled results are ignored. A real-name notice result finishes this screen when it
	 * reports isClose; request 83 carries the camera photo and the shot's location.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if(requestCode == RealNameNoticeActivity.REQUEST_CODE_NOTICE){
			if(data.getBooleanExtra("isClose", false)){
				finish();
			}
			return;
		}
		
		if (requestCode == 83) {
			Uri resultUri = data.getData();
			String imageUri = resultUri.toString();
			String filePath = imageUri.substring(imageUri.indexOf("///") + 2);
			hidePreview(); // 隐藏预览图层
			// These overwrite the location fields read by fillPoiLocation; missing extras become
			// 0, which fillPoiLocation treats as having no shot position.
			double myLat = data.getDoubleExtra("my_poilocation_lat", 0.0D);
			double myLng = data.getDoubleExtra("my_poilocation_lng", 0.0D);
			float accuracy = data.getFloatExtra("my_poilocation_acr", 0f);
			
			latitude = myLat;
			longitude = myLng;
			this.accuracy = accuracy;
			double xDirection = data.getIntExtra("xDirection", 0);
			cameraZoom = data.getStringExtra("cameraZoom");
			shootOrientation = String.valueOf(xDirection);
			// The slot's previous path is read before addOrUpdate so its cached thumbnail can be
			// dropped once the new photo takes the slot.
			String path = photoManager.getPath(currentPhotoIndex, 1);
			photoManager.addOrUpdate(filePath, currentPhotoIndex, 1);
			zoomManager.addZoom(filePath, cameraZoom);
			Bitmap bitmap = bitmapManager.loadThumbnail(filePath);
			if (bitmap != null) {
				imageList.setBitmap(currentPhotoIndex, bitmap);
				if (!photoManager.isOriginPhoto(path)) {
					bitmapManager.removeBitmap(path);
				}
			} else {
				if (!photoManager.isOriginPhoto(path)) {
					bitmapManager.removeBitmap(path);
				}
				// An unreadable new photo is removed again from currentPhotoIndex and a toast
				// tells the user.
				deletePhoto(filePath);
				showCustomToast(getResources().getString(R.string.invalid_photo_tip));
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Without the photo stub there is no preview or photo, so only the selected doors and
			// the comment decide whether to confirm.
			if(previewLayout == null){
				if(photoCount == 0 && TextUtils.isEmpty(commentEdit.getText().toString())){
					finish();
				}else{
					showCancelConfirm();
				}
			} else {				
				// An open preview is closed first; the next back press reaches handleExit.
				if (previewLayout.getVisibility() == View.VISIBLE) {
					hidePreview();
					return false;
				}
				handleExit();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the collect time that openCamera switched on before launching the camera.
		LocationSourceManager.getInstance().changeCollectTime(false);
	}

	@Override
	public void networkFailed(int nType, Object obj) {
		dismissDialog();
		// Type 1 is reported as a timeout; other types show their code.
		if (nType == 1) {
			showCustomToast("网络请求超时");
		} else {
			showCustomToast("网络请求失败：" + nType);
		}
	}

	@Override
	public void onNetworkFailure(int nType, Object obj) {
		super.onNetworkFailure(nType, obj);
		networkFailed(nType, obj);
	}
	
	/**
	 * Runs when a request task finishes; obj is the task, and its model type picks the branch.
	 * Both branches then end the screen with RESULT_OK and remove the POI by id from the map POI
	 * model's cache.
	 */
	@Override
	public boolean updateSuccessData(int nType, Object obj) {
		switch (((ModelManagerBase.ReqInfoTaskBase)obj).getModelManagerType()) {
		case CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL:

			// After a submit, listeners are told to refresh, then the shot photos are cancelled.
			GTEventBusHandler.getInstance().post(new MsgEvent<>("com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh"));

			// 删除拍摄的门照片
			photoManager.cancel();
			showCustomToast(getResources().getString(R.string.submit_success));
			break;
		case 8022:
			CPSavePoiModelManager modelManager = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
			if (this.pendingPoi != null) {
				// After a save the expiry time from the save model is copied onto pendingPoi
				// before it goes into the local gold database.
				this.pendingPoi.mExpireTime = Long.valueOf(modelManager.mExpireTime);
				GoldDataManager.getInstance().insertGoldData(this.pendingPoi);
			}

			showCustomToast(getResources().getString(R.string.save_success));
			break;
		}
		
		FlagUtil.isSaveFlag = true;

		setResult(Activity.RESULT_OK);
		finish();
		dismissDialog();

		// 从暂存中删除poi
		CPGetMapPoiModelManager mgr = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
		// The map POI model may be absent, in which case nothing is removed.
		if (mgr != null) {
			mgr.deletePoi(poiInfo.mPoiId);
		}
		

		return true;
	}

}
