/*
 * Runs the screen where a user photographs a point of interest's door, address plate and phone
 * sign, plus scenic shots for NAVI records or per-floor shots for WARTERY records, then saves a
 * draft or submits it. onCreate reads the PhotoRecord from the intent and builds the views.
 * Tapping a slot sets verifyType, previewType and captureType, and handleCaptureResult then either
 * previews the existing file or opens CameraActivity. onActivityResult hands the new file to
 * handlePhotoTaken, and updateSubmitButtons recomputes the buttons. Save and submit run
 * prepareSubmit, then buildPoiData and collectPhotoPaths, then RequestManager, and the results
 * come back through onRequestSucceeded or onRequestFailed.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.camera.CameraActivity;
import com.autonavi.gxdtaojin.database.GoldDataManager;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.model.FloorPhotoInfo;
import com.autonavi.gxdtaojin.model.FloorPhotoSet;
import com.autonavi.gxdtaojin.model.LocationInfo;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.net.RequestManager;
import com.autonavi.gxdtaojin.request.NetResponse;
import com.autonavi.gxdtaojin.request.PoiRequestManager;
import com.autonavi.gxdtaojin.request.SaveRequest2;
import com.autonavi.gxdtaojin.request.SubmitRequest;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.DeviceIdProvider;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.KeyboardUtil;
import com.autonavi.gxdtaojin.utils.PathUtils;
import com.autonavi.gxdtaojin.view.ConfirmDialog;
import com.autonavi.gxdtaojin.view.PhotoSourceDialog;
import com.autonavi.gxdtaojin.widget.wheel.WheelTextAdapter;
import com.autonavi.gxdtaojin.widget.wheel.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * Implements the location listener so onLocationChanged can replace locationInfo with each good
 * fix; the listener is added in onCreate and removed in onDestroy.
 */
public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationNotifier.LocationListener {
	public static final int FLOOR_PHOTO_LIMIT = 48;

	/**
	 * Bundle keys under which onSaveInstanceState stores the door, address, phone and scenic photo
	 * paths, read back by onRestoreInstanceState.
	 */
	public interface PhotoPathKeys {
		String DOOR_FIRST_PATH = "my_door_first_path";
		String DOOR_SECOND_PATH = "my_door_second_path";
		String ADDRESS_FIRST_PATH = "my_address_first_path";
		String ADDRESS_SECOND_PATH = "my_address_second_path";
		String PHONE_FIRST_PATH = "my_phone_first_path";
		String PHONE_SECOND_PATH = "my_phone_second_path";
		String SCENIC_FIRST_PATH = "my_scenic_first_path";
		String SCENIC_SECOND_PATH = "my_scenic_second_path";
		String SCENIC_THIRD_PATH = "my_scenic_third_path";
		String PHONE_SECOND_PATH_ALT = "my_phone_second_path";
	}

	public static final String FLOOR_QUERY_TITLE = "配置查询";
	private ImageLoader imageCache;
	/**
	 * Absolute path of the most recent camera result, parsed from the returned Uri in
	 * onActivityResult and consumed by handlePhotoTaken; it is also kept across instance-state
	 * saves.
	 */
	private String filePath;
	/**
	 * Orientation string in the form "x_y_z", built from the camera extras only when
	 * needTracePoint is true; it is copied into the submitted record and shown in the debug
	 * dialog.
	 */
	private String direction;
	/**
	 * Read from the camera result of the first door photo (default true). When false, the plot map
	 * is shown unconditionally; when true, it is shown only if accuracy is poor and the photo spot
	 * is too far from the POI.
	 */
	private boolean needTracePoint;
	/**
	 * Address returned by the plot screen (request 53). A non-empty value means the point has been
	 * plotted; it drives plotFlag in collectPhotoPaths and gates the save and submit checks.
	 */
	String plotAddress;
	String currentPhotoPath;
	/**
	 * Group code of the slot being worked on: 10 door, 20 address, 30 phone, 40 scenic, 50 floor.
	 * shootedDistance holds the configured maximum distance that openCamera and checkShootDistance
	 * enforce for that group.
	 */
	int verifyType;
	int shootedDistance;
	private TextView plotAddressView;
	private TextView latlngVerifiedView;
	private LinearLayout submitView;
	Button saveButton;
	Button submitButton;
	TextView addressInputButton;
	EditText addressEditText;
	LinearLayout doorView;
	private TextView doorNameView;
	private TextView doorMoneyView;
	ImageView doorFirstPhoto;
	ImageView doorSecondPhoto;
	private TextView doorVerifiedView;
	LinearLayout addressView;
	private TextView addressNameView;
	private TextView addressMoneyView;
	ImageView addressFirstPhoto;
	ImageView addressSecondPhoto;
	private TextView addressVerifiedView;
	private RelativeLayout addressInputWordView;
	EditText addressWordEditText;
	TextView addressInputTextView;
	LinearLayout phoneView;
	private TextView phoneNameView;
	private TextView phoneMoneyView;
	ImageView phoneFirstPhoto;
	String doorPath;
	/**
	 * Door photo file paths. A null or empty value means the slot is empty; collectPhotoPaths
	 * compacts them so a lone second photo moves into the first slot.
	 */
	String doorFirstPath;
	String doorSecondPath;
	private String addressFirstPath;
	private String addressSecondPath;
	private String phoneFirstPath;
	private String phoneSecondPath;
	private String scenicFirstPath;
	private String scenicSecondPath;
	private String scenicThirdPath;
	/**
	 * Working copies of the selected floor's three paths. The authoritative values live in
	 * floorMap under currentFloorId, and selectFloor refreshes these copies from it.
	 */
	private String floorFirstPath;
	private String floorSecondPath;
	private String floorThirdPath;
	private String deviceId;
	private TitleBar titleBar;
	private FrameLayout titleLayout;
	RelativeLayout previewLayout;
	Button previewDeleteButton;
	Button previewRetakeButton;
	private ImageView previewImage;
	ImageView previewCloseView;
	RelativeLayout plotMapLayout;
	private ImageView plotMapView;
	private LinearLayout tipView;
	private TextView priceTextView;
	String currentFloorName;
	Button floorPickLeftButton;
	Button floorPickRightButton;
	WheelView floorWheelView;
	private RelativeLayout floorPickLayout;
	/**
	 * previewType is the 1-based slot index inside the group, and captureType is verifyType plus
	 * previewType; for example, the second door slot gives 10 + 2 = 12.
	 */
	int previewType;
	int captureType;
	View floorPickerView;
	boolean hasLocationFix;
	ImageView phoneSecondPhoto;
	private TextView phoneVerifiedView;
	private RelativeLayout phoneInputWordView;
	EditText phoneEditText;
	TextView phoneInputButton;
	private LinearLayout scenicView;
	private TextView scenicMoneyView;
	ImageView scenicFirstPhoto;
	ImageView scenicSecondPhoto;
	ImageView scenicThirdPhoto;
	ImageView scenicHelpImage;
	private LinearLayout floorMainView;
	private LinearLayout floorTitleView;
	TextView floorNameView;
	TextView addFloorView;
	private TextView floorShotTextView;
	ImageView floorHelpImage;
	private View floorSpinnerView;
	private ImageView floorFirstPhoto;
	private ImageView floorSecondPhoto;
	private ImageView floorThirdPhoto;
	private LinearLayout discussView;
	EditText discussEditText;
	Context context;
	Activity activity;
	PhotoRecord poiData;
	/**
	 * Coordinates written into the submitted record. They come from the last known fix, from
	 * camera extras, or from poiLat and poiLng once a valid door photo exists; zero in either
	 * value is treated as "no location".
	 */
	private double markLat;
	private double markLng;
	private float markAccuracy;
	/**
	 * Location that the camera returned with the first door photo; zero means the camera supplied
	 * none.
	 */
	double poiLat;
	double poiLng;
	float locationAccuracy;
	LocationInfo locationInfo = null;
	ConfirmDialog exitDialog = null;
	ConfirmDialog floorConflictDialog = null;
	ConfirmDialog deletePhotoDialog = null;
	/**
	 * Coordinates chosen on the plot screen; clearAddressPhotos resets them to zero together with
	 * plotAddress.
	 */
	private double plotLat = 0.0;
	private double plotLng = 0.0;
	/**
	 * Image-cache type of the photo currently shown in the preview. Retake reuses it so the new
	 * shot replaces the same cache slot.
	 */
	int currentPhotoType = 0;
	/**
	 * Every floor row added by addFloor, in the order added.
	 */
	private ArrayList<LinearLayout> floorLayouts = new ArrayList<>();
	String[] floorNames = null;
	/**
	 * Wheel labels parallel to floorNames; refreshFloorOptions rebuilds them so floors already
	 * added carry an "  已拍" suffix.
	 */
	private String[] floorDisplayNames = FloorPhotoInfo.getFloorNames();
	/**
	 * Floor names already given a row. The confirm button of the picker checks this set, so the
	 * same floor cannot be added twice.
	 */
	HashSet<String> shotFloors = null;
	/**
	 * Per-floor photo data keyed by floorCounter. addFloor hands out keys 1, 2, 3 and so on, which
	 * is why the loops here run i from 1 to size().
	 */
	SparseArray<FloorPhotoInfo> floorMap = null;
	public int floorCount = 0;
	private int floorCounter = 0;
	/**
	 * floorMap key of the floor row the user last touched, taken from the row's view id in
	 * selectFloor.
	 */
	int currentFloorId = 0;
	/**
	 * Record built by prepareSubmit. saveDraft and submitVerify send it, and the save success
	 * branch writes its draftId and stores it locally.
	 */
	PhotoRecord submitPoiData = null;
	/**
	 * Per-floor path summary rebuilt by collectPhotoPaths for WARTERY records and attached to the
	 * record by buildPoiData.
	 */
	FloorPhotoSet floorPhotoData = null;

	/**
	 * One listener serves almost every view and dispatches on view identity. Views bound to it
	 * that match no branch, such as plotMapLayout or the help images, do nothing here.
	 */
	View.OnClickListener photoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == doorFirstPhoto || v == doorSecondPhoto) {
				// Door slots are limited by the modify distance, while address, phone and scenic
				// slots share the phone/address distance.
				verifyType = 10;
				previewType = v == doorFirstPhoto ? 1 : 2;
				captureType = verifyType + previewType;
				shootedDistance = ConfigDataManager.mModify_distance;
				handleCaptureResult();
			} else if (v == addressFirstPhoto || v == addressSecondPhoto) {
				verifyType = 20;
				previewType = v == addressFirstPhoto ? 1 : 2;
				captureType = verifyType + previewType;
				shootedDistance = ConfigDataManager.mPhone_Address_distance;
				handleCaptureResult();
			} else if (v == phoneFirstPhoto || v == phoneSecondPhoto) {
				verifyType = 30;
				previewType = v == phoneFirstPhoto ? 1 : 2;
				captureType = verifyType + previewType;
				shootedDistance = ConfigDataManager.mPhone_Address_distance;
				handleCaptureResult();
			} else if (v == scenicFirstPhoto || v == scenicSecondPhoto || v == scenicThirdPhoto) {
				verifyType = 40;
				// Scenic has three slots, so the first slot maps to 1, the second to 2 and
				// anything else (the third) to 3.
				previewType = v == scenicFirstPhoto ? 1 : v == scenicSecondPhoto ? 2 : 3;
				captureType = verifyType + previewType;
				shootedDistance = ConfigDataManager.mPhone_Address_distance;
				handleCaptureResult();
			} else if (v == addressInputTextView || v == addressWordEditText) {
				addressWordEditText.setFocusableInTouchMode(true);
				addressWordEditText.setFocusable(true);
				addressWordEditText.requestFocus();
			} else if (v == phoneInputButton || v == phoneEditText) {
				phoneEditText.setFocusableInTouchMode(true);
				phoneEditText.setFocusable(true);
				phoneEditText.requestFocus();
			} else if (v == saveButton) {
				// Both text inputs drop focus and hide the keyboard before the checks, so the
				// typed text is final when buildPoiData reads it.
				resetInputField(addressInputTextView, addressWordEditText);
				resetInputField(phoneInputButton, phoneEditText);
				// Short-circuit order matters: prepareSubmit, which builds submitPoiData and needs
				// the network, only runs after canLeaveWithoutSaving has accepted the photo and
				// plot state.
				if (canLeaveWithoutSaving(getResources().getString(R.string.verify_nolatlnt_exist_tip))
						&& prepareSubmit()) {
					saveDraft();
				}
			} else if (v == submitButton) {
				resetInputField(addressInputTextView, addressWordEditText);
				resetInputField(phoneInputButton, phoneEditText);
				if (canLeaveWithoutSaving(getResources().getString(R.string.verify_nolatlnt_exist_tip))
						&& prepareSubmit()) {
					submitVerify();
				}
			} else if (v == previewLayout || v == previewCloseView) {
				hidePreview();
			} else if (v == previewRetakeButton) {
				hidePreview();
				openCamera(shootedDistance, currentPhotoType);
			} else if (v == previewDeleteButton) {
				// Deletion is confirmed through a dialog; the actual removal happens in
				// removePhotoAt from deleteOkListener, using the verifyType and previewType left
				// by the tap that opened the preview.
				hidePreview();
				showDeleteLastPhotoDialog();
			} else if (v == addFloorView) {
				showFloorPicker();
			} else if (v == floorPickLeftButton) {
				hideFloorPicker();
			} else if (v == floorPickRightButton) {
				// Reads the floor under the wheel. A floor already in shotFloors raises the
				// conflict dialog instead of adding a second row for it.
				String floorName = floorNames[floorWheelView.getCurrentItem()];
				if (shotFloors.contains(floorName)) {
					showFloorConflictDialog(floorName);
				} else {
					currentFloorName = floorName;
					addFloor();
				}
			}
		}
	};

	TextWatcher discussTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Looks up views and fills them from poiData, so poiData must already be read (onCreate does
	 * this first). For WARTERY records it also creates the first floor row.
	 */
	private void initViews() {
		floorPickLayout = (RelativeLayout) findViewById(R.id.floor_number_pick_layout);
		floorPickLeftButton = (Button) findViewById(R.id.number_pick_left_btn);
		floorPickRightButton = (Button) findViewById(R.id.number_pick_right_btn);
		floorWheelView = (WheelView) findViewById(R.id.number_pick_wheel);
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);

		plotMapLayout = (RelativeLayout) findViewById(R.id.verify_right_plot_map_layout);
		plotMapView = (ImageView) findViewById(R.id.verify_right_map_plot);
		tipView = (LinearLayout) findViewById(R.id.verify_right_tip_view);
		priceTextView = (TextView) findViewById(R.id.verify_right_latlng_price);
		plotAddressView = (TextView) findViewById(R.id.verify_right_plot_address);

		// Prices are shown as the raw value followed by "元", for example 5 becomes "5元".
		priceTextView.setText(String.valueOf(poiData.latLngPrice) + "元");
		latlngVerifiedView = (TextView) findViewById(R.id.verify_right_latlng_verified);
		plotMapLayout.setVisibility(View.GONE);

		previewLayout = (RelativeLayout) findViewById(R.id.verify_right_preview_layout);
		previewDeleteButton = (Button) previewLayout.findViewById(R.id.photograph_del_btn);
		previewRetakeButton = (Button) previewLayout.findViewById(R.id.photograph_retake_btn);
		previewImage = (ImageView) previewLayout.findViewById(R.id.preview_image);
		previewCloseView = (ImageView) previewLayout.findViewById(R.id.preview_close);

		submitView = (LinearLayout) findViewById(R.id.verify_right_submit_view);
		saveButton = (Button) submitView.findViewById(R.id.verify_save_btn);
		submitButton = (Button) submitView.findViewById(R.id.verify_submit_btn);

		doorView = (LinearLayout) findViewById(R.id.verify_right_door_view);
		doorNameView = (TextView) doorView.findViewById(R.id.verify_name);
		doorMoneyView = (TextView) doorView.findViewById(R.id.verify_money);
		doorFirstPhoto = (ImageView) doorView.findViewById(R.id.verify_first_photo);
		doorSecondPhoto = (ImageView) doorView.findViewById(R.id.verify_second_photo);
		// The second slot stays invisible until a first photo is taken; handlePhotoTaken reveals
		// it.
		doorSecondPhoto.setVisibility(View.INVISIBLE);
		doorVerifiedView = (TextView) doorView.findViewById(R.id.verify_verified);

		doorFirstPhoto.setBackgroundResource(R.drawable.btn_door_selector);
		doorNameView.setText(getResources().getString(R.string.photo_door));
		doorMoneyView.setText(String.valueOf(poiData.doorPrice) + "元");
		// When others have already shot the door, the price turns gray and the count is shown; for
		// example a count of 3 appends "3人抢拍" to the verified label.
		if(poiData.doorShotCount != 0){
			doorMoneyView.setTextColor(getResources().getColor(R.color.gray_task));
			doorVerifiedView.setText(getResources().getString(R.string.verified) + String.valueOf(poiData.doorShotCount) + "人抢拍");
			doorVerifiedView.setVisibility(View.VISIBLE);
		}

		addressView = (LinearLayout) findViewById(R.id.verify_right_address_view);
		addressNameView = (TextView) addressView.findViewById(R.id.verify_name);
		addressMoneyView = (TextView) addressView.findViewById(R.id.verify_money);
		addressFirstPhoto = (ImageView) addressView.findViewById(R.id.verify_first_photo);
		addressSecondPhoto = (ImageView) addressView.findViewById(R.id.verify_second_photo);
		addressSecondPhoto.setVisibility(View.INVISIBLE);
		addressVerifiedView = (TextView) addressView.findViewById(R.id.verify_verified);
		addressFirstPhoto.setBackgroundResource(R.drawable.btn_address_selector);
		addressNameView.setText(getResources().getString(R.string.photo_address));
		addressMoneyView.setText(String.valueOf(poiData.addressPrice) + "元");
		if(poiData.addressShotCount != 0){
			addressMoneyView.setTextColor(getResources().getColor(R.color.gray_task));
			addressVerifiedView.setText(getResources().getString(R.string.verified) + String.valueOf(poiData.addressShotCount) + "人抢拍");
			addressVerifiedView.setVisibility(View.VISIBLE);
		}

		addressInputWordView = (RelativeLayout) addressView.findViewById(R.id.verify_input_word_view);
		addressInputWordView.setVisibility(View.GONE);
		addressWordEditText = (EditText) addressView.findViewById(R.id.verify_word_txt);
		addressWordEditText.setFocusable(false);
		addressWordEditText.setFocusableInTouchMode(false);
		addressInputTextView = (TextView) addressView.findViewById(R.id.verify_input_btn);
		// A positive bonus is advertised in the hint, so a bonus of 2 gives the tip text followed
		// by "会有额外的2元哦".
		if (poiData.addressTextBonus > 0) {
			addressWordEditText.setHint(getResources().getString(R.string.addr_text_input_tip) + "会有额外的"
					+ String.valueOf(poiData.addressTextBonus) + "元哦");
		} else {
			addressWordEditText.setHint(getResources().getString(R.string.addr_text_input_tip));
		}
		// These aliases refer to the same views as addressInputTextView and addressWordEditText.
		addressInputButton = addressInputTextView;
		addressEditText = addressWordEditText;

		phoneView = (LinearLayout) findViewById(R.id.verify_right_phone_view);
		phoneNameView = (TextView) phoneView.findViewById(R.id.verify_name);
		phoneMoneyView = (TextView) phoneView.findViewById(R.id.verify_money);
		phoneFirstPhoto = (ImageView) phoneView.findViewById(R.id.verify_first_photo);
		phoneSecondPhoto = (ImageView) phoneView.findViewById(R.id.verify_second_photo);
		phoneSecondPhoto.setVisibility(View.INVISIBLE);
		phoneVerifiedView = (TextView) phoneView.findViewById(R.id.verify_verified);
		phoneFirstPhoto.setBackgroundResource(R.drawable.btn_phone_selector);
		phoneNameView.setText(getResources().getString(R.string.photo_phone));
		phoneMoneyView.setText(String.valueOf(poiData.phonePrice) + "元");
		if(poiData.phoneShotCount != 0){
			phoneMoneyView.setTextColor(getResources().getColor(R.color.gray_task));
			phoneVerifiedView.setText(getResources().getString(R.string.verified) + String.valueOf(poiData.phoneShotCount) + "人抢拍");
			phoneVerifiedView.setVisibility(View.VISIBLE);
		}

		phoneInputWordView = (RelativeLayout) phoneView.findViewById(R.id.verify_input_word_view);
		phoneInputWordView.setVisibility(View.GONE);
		phoneEditText = (EditText) phoneView.findViewById(R.id.verify_word_txt);
		// Phone input uses the phone keypad; the field starts unfocusable like the address field.
		phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneEditText.setFocusable(false);
		phoneEditText.setFocusableInTouchMode(false);
		if (poiData.phoneTextBonus > 0) {
			phoneEditText.setHint(getResources().getString(R.string.phone_text_input_tip) + "会有额外的"
					+ String.valueOf(poiData.phoneTextBonus) + "元哦");
		} else {
			phoneEditText.setHint(getResources().getString(R.string.phone_text_input_tip));
		}

		phoneInputButton = (TextView) phoneView.findViewById(R.id.verify_input_btn);

		// 风景点照片
		scenicView = (LinearLayout) findViewById(R.id.verify_right_secnic_view);
		scenicMoneyView = (TextView) scenicView.findViewById(R.id.secnic_money);
		scenicFirstPhoto = (ImageView) scenicView.findViewById(R.id.secnic_first_photo);
		scenicSecondPhoto = (ImageView) scenicView.findViewById(R.id.secnic_second_photo);
		scenicThirdPhoto = (ImageView) scenicView.findViewById(R.id.secnic_third_photo);
		scenicHelpImage = (ImageView) scenicView.findViewById(R.id.secnic_help_img);

		// The scenic section appears only for NAVI records and starts with just its first slot
		// visible.
		if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
			scenicView.setVisibility(View.VISIBLE);
			scenicSecondPhoto.setVisibility(View.GONE);
			scenicThirdPhoto.setVisibility(View.GONE);
			scenicMoneyView.setText(String.valueOf(poiData.scenicPrice) + "元");
			MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_DL");
		} else {
			scenicView.setVisibility(View.GONE);
		}
		floorMainView = (LinearLayout) findViewById(R.id.verify_right_floor_main_view);
		floorTitleView = (LinearLayout) findViewById(R.id.verify_right_floor_title);
		addFloorView = (TextView) findViewById(R.id.verify_add_floor);
		floorHelpImage = (ImageView) findViewById(R.id.verify_right_floor_help_img);
		floorShotTextView = (TextView) findViewById(R.id.verify_right_floor_shooted);

		// Shot floors are stored joined by underscores, so "1_2" is shown as "1层,2层已拍".
		if (!TextUtils.isEmpty(poiData.shotFloorNames)) {
			floorShotTextView.setText(poiData.shotFloorNames.replace("_", "层,") + "层已拍");
		} else {
			floorShotTextView.setVisibility(View.GONE);
		}
		// WARTERY setup must create floorNames, shotFloors and floorMap before addFloor, which
		// reads all three; the first row is always "1层".
		if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
			floorNames = FloorPhotoInfo.getFloorNames();
			shotFloors = new HashSet<String>();
			floorMap = new SparseArray<FloorPhotoInfo>();
			currentFloorName = "1层";
			addFloor();
			floorMainView.setVisibility(View.VISIBLE);
			MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SP");
		} else {
			floorMainView.setVisibility(View.GONE);
		}
		discussView = (LinearLayout) findViewById(R.id.verify_right_discuss_view);
		discussEditText = (EditText) findViewById(R.id.verify_right_discuss_editText);
		discussView.setVisibility(View.VISIBLE);
		discussEditText.addTextChangedListener(discussTextWatcher);
	}

	/**
	 * Builds a fresh adapter over the current floorDisplayNames on each call, so the "已拍" labels
	 * from refreshFloorOptions appear; three rows are visible at once.
	 */
	private void setupFloorWheel() {
		if (floorWheelView != null) {
			floorWheelView.setShadowColor(-1, 0x88FFFFFF, 0xffffff);
			floorWheelView.setViewAdapter(new WheelTextAdapter(this, R.layout.widget_numberpick_text_layout, R.id.number_pick_tv, floorDisplayNames));
			floorWheelView.setVisibleItems(3);
		}
	}

	/**
	 * Labels are refreshed before the picker opens, so floors added since the last opening show as
	 * already shot.
	 */
	final void showFloorPicker() {
		refreshFloorOptions();
		if (floorPickLayout != null && floorPickLayout.getVisibility() != View.VISIBLE) {
			floorPickLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns true only when the picker was visible and has just been hidden.
	 */
	final boolean hideFloorPicker() {
		if (floorPickLayout != null && floorPickLayout.getVisibility() == View.VISIBLE) {
			floorPickLayout.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The title's back button goes through onBackRequested, the same path as the hardware back
	 * key, and the debug hook opens showDebugInfo.
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		TextView titleText = titleBar.getTitleView();

		titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackRequested();
			}
		});

		titleText.setText(poiData.name);
		titleBar.setDebugEnabled(true);
		titleBar.setStyle(21);

		titleBar.setOnDebugListener(new Runnable() {

			@Override
			public void run() {
				CPVerifyRightPoiActivity.this.showDebugInfo();

			}
		});

	}

	final void updatePhotoVisibility() {
		if (PathUtils.isValidPhoto(doorFirstPath)) {
			doorSecondPhoto.setVisibility(View.VISIBLE);
		} else {
			doorSecondPhoto.setVisibility(View.GONE);
		}
		if (PathUtils.isValidPhoto(addressFirstPath)) {
			addressSecondPhoto.setVisibility(View.VISIBLE);
		} else {
			addressSecondPhoto.setVisibility(View.GONE);
		}
		if (PathUtils.isValidPhoto(phoneFirstPath)) {
			phoneSecondPhoto.setVisibility(View.VISIBLE);
		} else {
			phoneSecondPhoto.setVisibility(View.GONE);
		}
	}

	/**
	 * For the tapped slot, first checks whether the group's saved files are still valid. If a full
	 * set holds a bad file, it clears all of the group's paths and refreshes the buttons, then
	 * calls showPreviewPhoto, which previews an existing file or opens the camera. Cache types are
	 * fixed: 11→0, 12→1, 31→2, 32→3, 21→4, 22→5, 41..43→6..8. Floors use the types stored in their
	 * FloorPhotoInfo.
	 */
	final void handleCaptureResult() {
		switch (captureType) {
		case 11: {
			if (showTwoPhotoState(doorFirstPhoto, doorSecondPhoto, doorFirstPath, doorSecondPath)) {
				doorFirstPath = null;
				doorSecondPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(0, doorFirstPath);
			break;
		}
		case 12: {
			if (showTwoPhotoState(doorFirstPhoto, doorSecondPhoto, doorFirstPath, doorSecondPath)) {
				doorFirstPath = null;
				doorSecondPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(1, doorSecondPath);
			break;
		}

		case 21:
			if (showTwoPhotoState(addressFirstPhoto, addressSecondPhoto, addressFirstPath, addressSecondPath)) {
				addressFirstPath = null;
				addressSecondPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(4, addressFirstPath);
			break;

		case 22:
			if (showTwoPhotoState(addressFirstPhoto, addressSecondPhoto, addressFirstPath, addressSecondPath)) {
				addressFirstPath = null;
				addressSecondPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(5, addressSecondPath);
			break;

		case 31:
			if (showTwoPhotoState(phoneFirstPhoto, phoneSecondPhoto, phoneFirstPath, phoneSecondPath)) {
				phoneFirstPath = null;
				phoneSecondPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(2, phoneFirstPath);
			break;

		case 32:
			if (showTwoPhotoState(phoneFirstPhoto, phoneSecondPhoto, phoneFirstPath, phoneSecondPath)) {
				phoneFirstPath = null;
				phoneSecondPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(3, phoneSecondPath);
			break;

		case 41: {
			if (showThreePhotoState(scenicFirstPhoto, scenicSecondPhoto, scenicThirdPhoto, scenicFirstPath,
					scenicSecondPath, scenicThirdPath)) {
				scenicFirstPath = null;
				scenicSecondPath = null;
				scenicThirdPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(6, scenicFirstPath);
			break;
		}

		case 42: {
			if (showThreePhotoState(scenicFirstPhoto, scenicSecondPhoto, scenicThirdPhoto, scenicFirstPath,
					scenicSecondPath, scenicThirdPath)) {
				scenicFirstPath = null;
				scenicSecondPath = null;
				scenicThirdPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(7, scenicSecondPath);
			break;
		}

		case 43: {
			if (showThreePhotoState(scenicFirstPhoto, scenicSecondPhoto, scenicThirdPhoto, scenicFirstPath,
					scenicSecondPath, scenicThirdPath)) {
				scenicFirstPath = null;
				scenicSecondPath = null;
				scenicThirdPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(8, scenicThirdPath);
			break;
		}

		case 51: {
			if (showThreePhotoState(floorFirstPhoto, floorSecondPhoto, floorThirdPhoto, floorFirstPath, floorSecondPath,
					floorThirdPath)) {
				// Chained assignment clears the working copy and the floorMap entry together, so
				// the two cannot disagree.
				floorFirstPath = floorMap.get(currentFloorId).firstPath = null;
				floorSecondPath = floorMap.get(currentFloorId).secondPath = null;
				floorThirdPath = floorMap.get(currentFloorId).thirdPath = null;
				updateSubmitButtons();
			}
			// Floor cache types come from the floor's entry; for example, the second floor row
			// added has types 20, 21 and 22.
			showPreviewPhoto(floorMap.get(currentFloorId).firstType, floorFirstPath);
			break;
		}

		case 52: {
			if (showThreePhotoState(floorFirstPhoto, floorSecondPhoto, floorThirdPhoto, floorFirstPath, floorSecondPath,
					floorThirdPath)) {
				floorFirstPath = floorMap.get(currentFloorId).firstPath = null;
				floorSecondPath = floorMap.get(currentFloorId).secondPath = null;
				floorThirdPath = floorMap.get(currentFloorId).thirdPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(floorMap.get(currentFloorId).secondType, floorSecondPath);
			break;
		}

		case 53: {
			if (showThreePhotoState(floorFirstPhoto, floorSecondPhoto, floorThirdPhoto, floorFirstPath, floorSecondPath,
					floorThirdPath)) {
				floorFirstPath = floorMap.get(currentFloorId).firstPath = null;
				floorSecondPath = floorMap.get(currentFloorId).secondPath = null;
				floorThirdPath = floorMap.get(currentFloorId).thirdPath = null;
				updateSubmitButtons();
			}
			showPreviewPhoto(floorMap.get(currentFloorId).thirdType, floorThirdPath);
			break;
		}

		}

	}

	/**
	 * An existing file opens the preview and records currentPhotoPath and currentPhotoType for
	 * retake and delete. An empty path or a missing file opens the camera for that cache type
	 * instead.
	 */
	private void showPreviewPhoto(final int type, final String computedPath) {
		if (!TextUtils.isEmpty(computedPath)) {
			File computedFile = new File(computedPath);
			if (computedFile.exists()) {
				previewLayout.setVisibility(View.VISIBLE);
				currentPhotoPath = computedPath;
				currentPhotoType = type;

				SoftReference<Bitmap> bitmapRef = imageCache.getCached(type);
				if (bitmapRef != null) {
					previewImage.setImageBitmap(bitmapRef.get());
				} else {
					// On a cache miss the file is cached under the type first and then read back,
					// so the preview and later lookups share one entry.
					imageCache.cache(type, computedPath, true);
					bitmapRef = imageCache.getCached(type);
					previewImage.setImageBitmap(bitmapRef.get());
				}
			} else {
				openCamera(shootedDistance, type);
			}
		} else {
			openCamera(shootedDistance, type);
		}

	}

	/**
	 * Acts only when both paths are non-empty. An invalid first file resets both slots and deletes
	 * the second file; an invalid second file deletes it and resets only that slot. Any reset
	 * shows a toast, and for the door group it also hides the plot map. It returns true so the
	 * caller clears the paths.
	 */
	private boolean showTwoPhotoState(ImageView firstPhoto, ImageView secondPhoto, String firstPath, String secondPath) {
		boolean needReset = false;

		if (!TextUtils.isEmpty(firstPath) && !TextUtils.isEmpty(secondPath)) {
			if (!PathUtils.isValidPhoto(firstPath)) {
				firstPhoto.setImageBitmap(null);
				if (verifyType == 10) {
					firstPhoto.setBackgroundResource(R.drawable.btn_door_selector);
				} else if (verifyType == 20) {
					firstPhoto.setBackgroundResource(R.drawable.btn_address_selector);
				} else if (verifyType == 30) {
					firstPhoto.setBackgroundResource(R.drawable.btn_phone_selector);
				}
				secondPhoto.setVisibility(View.INVISIBLE);
				deleteFileIfExists(secondPath);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				needReset = true;
			}
			if (!PathUtils.isValidPhoto(secondPath)) {
				deleteFileIfExists(secondPath);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				// If the first slot was already reset, the second stays hidden; otherwise it stays
				// visible as an empty placeholder.
				if (!needReset) {
					secondPhoto.setVisibility(View.VISIBLE);
				}
				needReset = true; // 不合法
			}
			if (needReset) {
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				if (verifyType == 10) {
					plotMapLayout.setVisibility(View.GONE);
				}
			}
		}
		return needReset;
	}

	/**
	 * Three-slot variant for scenic and floor groups; it does nothing unless all three paths are
	 * non-empty. A bad first file resets and hides the other two slots, a bad second file clears
	 * the second and third, and a bad third file clears only itself.
	 */
	private boolean showThreePhotoState(ImageView firstPhoto, ImageView secondPhoto, ImageView thirdPhoto,
			String firstPath, String secondPath, String thirdPath) {
		boolean needReset = false;

		if (!TextUtils.isEmpty(firstPath) && !TextUtils.isEmpty(secondPath) && !TextUtils.isEmpty(thirdPath)) {
			if (!PathUtils.isValidPhoto(firstPath)) {
				firstPhoto.setImageBitmap(null);
				// Only taps on the first scenic slot (41) or the first floor slot (51) restore the
				// first slot's placeholder background here.
				if (captureType == 41) {
					firstPhoto.setBackgroundResource(R.drawable.btn_other_pic_selector);
				} else if (captureType == 51) {
					firstPhoto.setBackgroundResource(R.drawable.btn_other_pic_selector);
				}
				deleteFileIfExists(secondPath);
				deleteFileIfExists(thirdPath);
				secondPhoto.setVisibility(View.INVISIBLE);
				thirdPhoto.setVisibility(View.INVISIBLE);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				needReset = true;
			}

			if (!PathUtils.isValidPhoto(secondPath)) {
				deleteFileIfExists(secondPath);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				deleteFileIfExists(thirdPath);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				if (!needReset) {
					secondPhoto.setVisibility(View.VISIBLE);
				}
				needReset = true;
			}
			if (!PathUtils.isValidPhoto(thirdPath)) {
				deleteFileIfExists(thirdPath);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				if (!needReset) {
					thirdPhoto.setVisibility(View.VISIBLE);
				}
				needReset = true;
			}

			if (needReset) {
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				if (verifyType == 10) {
					plotMapLayout.setVisibility(View.GONE);
				}
			}
		}
		return needReset;
	}

	/**
	 * With no network it only shows a toast; otherwise it seeds markLat and markLng from the last
	 * known fix, if one exists.
	 */
	private void checkNetworkAndLocation() {
		if (!NetworkUtils.isConnect(this)) {
			showToast(getResources().getText(R.string.poi_no_netwrok).toString());
		} else {
			locationInfo = LocationService.getInstance().getLastLocation();
			if (locationInfo != null) {
				markLat = locationInfo.latitude;
				markLng = locationInfo.longitude;
			}
		}
	}

	/**
	 * Floor photo slots are not bound here; addFloor gives each floor row its own listeners. The
	 * final updateSubmitButtons call sets the initial button state.
	 */
	private void bindClickListeners() {
		doorFirstPhoto.setOnClickListener(photoClickListener);
		doorSecondPhoto.setOnClickListener(photoClickListener);
		addressFirstPhoto.setOnClickListener(photoClickListener);
		addressSecondPhoto.setOnClickListener(photoClickListener);
		addressInputTextView.setOnClickListener(photoClickListener);
		addressWordEditText.setOnClickListener(photoClickListener);
		phoneFirstPhoto.setOnClickListener(photoClickListener);
		phoneSecondPhoto.setOnClickListener(photoClickListener);
		phoneInputButton.setOnClickListener(photoClickListener);
		phoneEditText.setOnClickListener(photoClickListener);
		saveButton.setOnClickListener(photoClickListener);
		submitButton.setOnClickListener(photoClickListener);
		previewLayout.setOnClickListener(photoClickListener);
		previewRetakeButton.setOnClickListener(photoClickListener);
		previewDeleteButton.setOnClickListener(photoClickListener);
		previewCloseView.setOnClickListener(photoClickListener);

		plotMapLayout.setOnClickListener(photoClickListener);
		doorView.setOnClickListener(photoClickListener);
		addressView.setOnClickListener(photoClickListener);
		phoneView.setOnClickListener(photoClickListener);
		scenicView.setOnClickListener(photoClickListener);
		scenicHelpImage.setOnClickListener(photoClickListener);
		scenicFirstPhoto.setOnClickListener(photoClickListener);
		scenicSecondPhoto.setOnClickListener(photoClickListener);
		scenicThirdPhoto.setOnClickListener(photoClickListener);
		addFloorView.setOnClickListener(photoClickListener);
		floorHelpImage.setOnClickListener(photoClickListener);
		floorPickLeftButton.setOnClickListener(photoClickListener);
		floorPickRightButton.setOnClickListener(photoClickListener);

		updateSubmitButtons();
	}

	final void resetPhoneInput() {
		phoneEditText.setFocusableInTouchMode(false);
		phoneEditText.setFocusable(false);
		phoneEditText.clearFocus();
		phoneInputButton.setText("录入");
	}

	final void resetAddressInput() {
		addressWordEditText.setFocusableInTouchMode(false);
		addressWordEditText.setFocusable(false);
		addressInputTextView.clearFocus();
		addressInputTextView.setText("录入");
	}

	/**
	 * Adds a floor row for currentFloorName. It stores a FloorPhotoInfo under the next
	 * floorCounter key, inflates the row and appends it to floorTitleView, then points the floor*
	 * view fields at the new row. It also marks the name as shot, wires the row's slots to select
	 * that row before capturing, and closes the picker.
	 */
	final void addFloor() {
		floorCounter++;
		FloorPhotoInfo floorInfo = new FloorPhotoInfo();
		// Keeps only the part before "层", so "3层" is stored as "3"; collectPhotoPaths later parses
		// it as an integer.
		floorInfo.floorName = currentFloorName.split("层")[0];
		// Types are counter*10 + 0/1/2; for example, counter 3 gives 30, 31 and 32. These stay
		// apart from the fixed types 0..8 used by the other groups.
		floorInfo.firstType = floorCounter * 10 + 0;
		floorInfo.secondType = floorCounter * 10 + 1;
		floorInfo.thirdType = floorCounter * 10 + 2;
		floorMap.put(floorCounter, floorInfo);

		floorCount++;
		LayoutInflater inflator = LayoutInflater.from(this);
		View item = inflator.inflate(R.layout.verify_floor_item, null);
		final LinearLayout floorPhoto = (LinearLayout) item.findViewById(R.id.verify_photo);
		floorPhoto.setTag(currentFloorName.split("层")[0]);
		// The view id carries the floorMap key, so selectFloor can recover it with getId.
		floorPhoto.setId(floorCounter);
		floorLayouts.add(floorPhoto);

		// The row just inflated is detached from its inflated parent first, because Android
		// refuses to add a view that already has a parent.
		LinearLayout lastLayout = floorLayouts.get(floorLayouts.size() - 1);
		ViewGroup parent = (ViewGroup) lastLayout.getParent();
		if (parent != null) {
			parent.removeView(lastLayout);
		}
		floorTitleView.addView(lastLayout);

		// Rebinding makes the following lines act on the new row's views instead of the previous
		// floor's.
		bindFloorViews(floorPhoto);
		TextView money = (TextView) floorPhoto.findViewById(R.id.verify_floor_money);
		money.setText(String.valueOf(poiData.floorPrice) + "元");

		floorSecondPhoto.setVisibility(View.INVISIBLE);
		floorThirdPhoto.setVisibility(View.INVISIBLE);
		floorSpinnerView.setVisibility(View.VISIBLE);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, floorNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		floorNameView.setText(currentFloorName);

		shotFloors.add(currentFloorName);

		// Each slot listener captures its own row and calls selectFloor before
		// handleCaptureResult, so currentFloorId and the working paths belong to the tapped floor.
		floorFirstPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选择的楼层
				selectFloor(floorPhoto);
				verifyType = 50;
				previewType = 1;
				captureType = 51;
				handleCaptureResult();
			}
		});

		floorSecondPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选择的楼层
				selectFloor(floorPhoto);
				verifyType = 50;
				previewType = 2;
				captureType = 52;
				handleCaptureResult();
			}
		});

		floorThirdPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选择的楼层
				selectFloor(floorPhoto);
				verifyType = 50;
				previewType = 3;
				captureType = 53;
				handleCaptureResult();
			}
		});
		// Tapping the floor selector selects this row before opening the picker.
		floorSpinnerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectFloor(floorPhoto);
				showFloorPicker();
			}
		});

		hideFloorPicker();
	}

	/**
	 * For example, with shotFloors holding "1层", the entry "1层" is labelled "1层  已拍" and the
	 * others keep their plain names.
	 */
	private void refreshFloorOptions() {
		floorDisplayNames = new String[floorNames.length];
		for (int i = 0; i < floorNames.length; ++i) {
			if (!shotFloors.contains(floorNames[i])) {
				floorDisplayNames[i] = floorNames[i];
			} else {
				floorDisplayNames[i] = floorNames[i] + "  已拍";
			}
		}
		setupFloorWheel();
	}

	private int indexOfFloor(final String floorName) {
		for (int i = 0; i < floorNames.length; ++i) {
			if (floorNames[i].equals(floorName)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Makes the given row current. It takes the key from the view id, applies the watery distance
	 * limit, rebinds the floor view fields and copies that floor's paths into the working fields.
	 */
	private void selectFloor(LinearLayout item) {
		currentFloorId = item.getId();
		shootedDistance = ConfigDataManager.mWatery_distance;
		bindFloorViews(item);
		floorFirstPath = floorMap.get(currentFloorId).firstPath;
		floorSecondPath = floorMap.get(currentFloorId).secondPath;
		floorThirdPath = floorMap.get(currentFloorId).thirdPath;
	}

	private void bindFloorViews(LinearLayout floorLayout) {
		floorNameView = (TextView) floorLayout.findViewById(R.id.verify_floor_name);
		floorFirstPhoto = (ImageView) floorLayout.findViewById(R.id.verify_floor_first_photo);
		floorSecondPhoto = (ImageView) floorLayout.findViewById(R.id.verify_floor_second_photo);
		floorThirdPhoto = (ImageView) floorLayout.findViewById(R.id.verify_floor_third_photo);
		floorSpinnerView = floorLayout.findViewById(R.id.floor_choose_spinner);
	}

	/**
	 * Restores the "录入" label, makes the field unfocusable again and hides the soft keyboard.
	 */
	private void resetInputField(TextView button, View inputField) {
		button.setText("录入");
		inputField.setFocusableInTouchMode(false);
		inputField.setFocusable(false);
		KeyboardUtil.hideKeyboard(inputField, context);
	}

	/**
	 * When the plot map is visible, a valid first door photo and a plotted address are both
	 * required; a missing door photo resets the door and plot state and fails. When the plot map
	 * is hidden, it succeeds only if at least one qualifying first-slot photo is valid. For
	 * WARTERY records only the first floor row counts.
	 */
	private boolean canLeaveWithoutSaving(final String actionName) {
		if (plotMapLayout.getVisibility() == View.VISIBLE) {
			if (!PathUtils.isValidPhoto(doorFirstPath)) {
				clearAddressPhotos();
				// After the door and plot reset, re-collecting the paths refreshes the flags and
				// compacted path fields to match.
				collectPhotoPaths();
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				return false;
			} else {
				if (TextUtils.isEmpty(plotAddress)) {
					showToast(actionName);
					return false;
				}
			}
		} else {
			if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
				if (PathUtils.isValidPhoto(addressFirstPath) || PathUtils.isValidPhoto(phoneFirstPath) || PathUtils.isValidPhoto(doorFirstPath)
						|| (PathUtils.isValidPhoto(floorMap.get(1).firstPath))) {
					return true;
				}
			} else if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
				if (PathUtils.isValidPhoto(addressFirstPath) || PathUtils.isValidPhoto(phoneFirstPath) || PathUtils.isValidPhoto(doorFirstPath)
						|| (PathUtils.isValidPhoto(scenicFirstPath))) {
					return true;
				}
			} else {
				if (PathUtils.isValidPhoto(addressFirstPath) || PathUtils.isValidPhoto(phoneFirstPath) || PathUtils.isValidPhoto(doorFirstPath)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * A valid door photo enables both buttons, except when the plot map is up without an address:
	 * the buttons then look disabled but stay clickable, so the tap reaches canLeaveWithoutSaving
	 * and its toast. Otherwise, the buttons are enabled when any first-slot path is non-empty;
	 * NAVI also counts the first scenic slot and WARTERY the first floor row.
	 */
	final void updateSubmitButtons() {
		if (PathUtils.isValidPhoto(doorFirstPath)) {
			if (plotMapLayout.getVisibility() == View.VISIBLE) {
				if (!TextUtils.isEmpty(plotAddress)) {
					enableSubmitButtons();
				} else {
					disableSubmitButtons();
					// 未描点时按钮仍保持可点击
					saveButton.setEnabled(true);
					submitButton.setEnabled(true);
				}
			} else {
				enableSubmitButtons();
			}
		} else if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
			if (TextUtils.isEmpty(addressFirstPath) && TextUtils.isEmpty(phoneFirstPath)
					&& TextUtils.isEmpty(scenicFirstPath)) {
				disableSubmitButtons();
			} else {
				enableSubmitButtons();
			}
		} else if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
			if (TextUtils.isEmpty(addressFirstPath) && TextUtils.isEmpty(phoneFirstPath)
					&& TextUtils.isEmpty(floorMap.get(1).firstPath)) {
				disableSubmitButtons();
			} else {
				enableSubmitButtons();
			}
		} else if (TextUtils.isEmpty(addressFirstPath) && TextUtils.isEmpty(phoneFirstPath)) {
			disableSubmitButtons();
		} else {
			enableSubmitButtons();
		}
	}

	/**
	 * Greys out both buttons and switches them to the disabled backgrounds; updateSubmitButtons
	 * may re-enable clicks afterwards.
	 */
	private void disableSubmitButtons() {
		saveButton.setEnabled(false);
		submitButton.setEnabled(false);

		saveButton.setTextColor(getResources().getColor(R.color.gray_task));
		submitButton.setTextColor(getResources().getColor(R.color.gray_task));
		saveButton.setBackgroundResource(R.drawable.verify_left_disabled);
		submitButton.setBackgroundResource(R.drawable.verify_right_disabled);
	}

	private void enableSubmitButtons() {
		saveButton.setEnabled(true);
		submitButton.setEnabled(true);

		saveButton.setTextColor(getResources().getColor(R.color.font_btn_text));
		submitButton.setTextColor(getResources().getColor(R.color.font_btn_text));
		saveButton.setBackgroundResource(R.drawable.left_btn_selector);
		submitButton.setBackgroundResource(R.drawable.right_btn_selector);
	}

	/**
	 * Requires prepareSubmit to have set submitPoiData. The record is placed on the shared
	 * SaveRequest2 registered under 8022 before the task runs. Success arrives later in
	 * onRequestSucceeded case 8022; an immediate failure code hides the loading view and closes
	 * the screen.
	 */
	final void saveDraft() {
		showLoading(context.getResources().getString(R.string.cpphotographactivity_save));

		((SaveRequest2) RequestManager.getInstance().getRequest(8022)).taskParams.setPoiData(submitPoiData);

		SaveRequest2.SaveTask requestParams = new SaveRequest2.SaveTask(8022, 1, 20, -1L,
				requestHandler, getRequestListener());
		int ret = RequestManager.getInstance().execute(requestParams);

		if (ret == RequestManager.HTTP_CONNECT_FAIL || ret == RequestManager.HTTP_ERROR_NULL
				|| ret == RequestManager.HTTP_ERROR_STRING || ret == -1) {
			hideLoading();
			logMessage("数据保存请求失败: " + ret);
			finish();
		}
	}

	/**
	 * Same flow as saveDraft on the submit request 8002; the execute result is also returned to
	 * the caller.
	 */
	final int submitVerify() {
		showLoading(context.getResources().getString(R.string.cpphotographactivity_submit));
		((SubmitRequest) RequestManager.getInstance().getRequest(8002)).taskParams.setPoiData(submitPoiData);

		SubmitRequest.SubmitTask requestParams = new SubmitRequest.SubmitTask(8002, 1, 20, -1L, requestHandler, getRequestListener());

		int ret = RequestManager.getInstance().execute(requestParams);
		if (ret == RequestManager.HTTP_CONNECT_FAIL || ret == RequestManager.HTTP_ERROR_NULL
				|| ret == RequestManager.HTTP_ERROR_STRING || ret == -1) {
			hideLoading();
			logMessage("数据提交请求失败: " + ret);
			finish();
		}
		return ret;
	}

	/**
	 * Fails with a toast when offline. A null record from buildPoiData also fails and greys the
	 * buttons.
	 */
	final boolean prepareSubmit() {
		if (!NetworkUtils.isConnect(context)) {
			showToast(getResources().getString(R.string.poi_no_netwrok));
			return false;
		}
		submitPoiData = buildPoiData();
		if (submitPoiData == null) {
			disableSubmitButtons();
			return false;
		}
		return true;
	}

	/**
	 * Runs collectPhotoPaths first so poiData's photo strings and flags are current, then resolves
	 * the coordinates and copies poiData fields into a new record. It returns null, after a toast,
	 * when no non-zero location can be found.
	 */
	private PhotoRecord buildPoiData() {
		collectPhotoPaths();

		PhotoRecord record = new PhotoRecord();
		record.recordType = 1;
		// A valid door photo with camera coordinates takes priority, so the record is located
		// where the door was shot. Otherwise an unset mark is filled from the last known fix.
		if (PathUtils.isValidPhoto(doorFirstPath) && poiLat != 0 && poiLng != 0) {
			markLat = poiLat;
			markLng = poiLng;
		} else if (markLat == 0 || markLng == 0) {
			locationInfo = LocationService.getInstance().getLastLocation();
			if (locationInfo == null) {
				showToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
				return null;
			} else {
				markLat = locationInfo.latitude;
				markLng = locationInfo.longitude;
			}
		}
		// Checked again after the fallbacks, because the fix or camera values may themselves carry
		// zero.
		if (markLat == 0 || markLng == 0) {
			showToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
			return null;
		}
		record.latitude = markLat;
		record.longitude = markLng;
		record.plotLng = plotLng;
		record.plotLat = plotLat;
		record.accuracy = locationAccuracy;

		record.poiId = poiData.poiId;
		record.deviceId = deviceId;

		record.doorPrice = poiData.doorPrice;
		record.addressPrice = poiData.addressPrice;
		record.phonePrice = poiData.phonePrice;
		record.latLngPrice = poiData.latLngPrice;
		record.doorPhotos = poiData.doorPhotos;
		record.addressPhotos = poiData.addressPhotos;
		record.phonePhotos = poiData.phonePhotos;


        record.doorShotCount = poiData.doorShotCount;
        record.addressShotCount = poiData.addressShotCount;
        record.phoneShotCount = poiData.phoneShotCount;
		record.latLngShotCount = poiData.latLngShotCount;

		record.uploadState = 0;
		record.taskId = poiData.taskId;
		record.doorFlag = poiData.doorFlag;
		record.addressFlag = poiData.addressFlag;
		record.phoneFlag = poiData.phoneFlag;
		record.plotFlag = poiData.plotFlag;

		record.name = poiData.name;
		record.poiAddress = poiData.poiAddress;
		record.poiCity = poiData.poiCity;
		record.poiCategory = poiData.poiCategory;
		record.poiLat = poiData.poiLat;
		record.poiLng = poiData.poiLng;
		// 添加描述信息
		record.comment = discussEditText.getText().toString();
		record.direction = direction;

		record.poiTelephone = poiData.poiTelephone;
		if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
			record.poiType = CPApplication.POI_TYPE_NAVI;
			record.scenicPhotos = poiData.scenicPhotos;
			record.scenicPrice = poiData.scenicPrice;
			record.scenicFlag = poiData.scenicFlag;
		}

		// floorPhotoData was rebuilt by collectPhotoPaths at the top of this method, so it matches
		// the current floor paths here.
		if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
			record.poiType = CPApplication.POI_TYPE_WATERY;
			record.floorPhotos = poiData.floorPhotos;
			record.floorPrice = poiData.floorPrice;
			record.floorPhotoSet = floorPhotoData;
			record.floorSummary = floorPhotoData.getSummary();
		}
		record.addressText = addressWordEditText.getText().toString();
		record.phoneText = phoneEditText.getText().toString();
		record.addressTextBonus = poiData.addressTextBonus;
		record.phoneTextBonus = poiData.phoneTextBonus;

		return record;
	}

	/**
	 * Before branching, the current door, phone and address flags equal to "1" are pushed to the
	 * POI manager registered under 8100, if present. The branch then follows the response's own
	 * request id. Submit deletes the local photos and closes with RESULT_OK. Save stores the
	 * server id as draftId, inserts the record into the local gold data, and closes with
	 * RESULT_OK.
	 */
	@Override
	protected boolean onRequestSucceeded(int requestId, Object response) {
		PoiRequestManager mgr = (PoiRequestManager) RequestManager.getInstance().getRequest(8100);
		if (mgr != null) {
			// These flags were set by collectPhotoPaths during buildPoiData; "1" means the group
			// had at least one photo.
			if (poiData.doorFlag.equals("1")) {
				mgr.updateDoorFlag(poiData.poiId, poiData.doorFlag);
			}

			if (poiData.phoneFlag.equals("1")) {
				mgr.updatePhoneFlag(poiData.poiId, poiData.phoneFlag);
			}

			if (poiData.addressFlag.equals("1")) {
				mgr.updateAddressFlag(poiData.poiId, poiData.addressFlag);
			}
		}
		switch (((NetResponse.TaskResponse) response).getRequestId()) {
		case 8002: {
			hideLoading();
			// Photo files are deleted only after a submit; the save branch keeps them, and the
			// saved record holds their paths.
			deleteAllPhotos();
			showToast(getResources().getString(R.string.submit_success));
			setResult(RESULT_OK);
			finish();
			break;
		}

		case 8022: {
			SaveRequest2 saver = (SaveRequest2) RequestManager.getInstance().getRequest(8022);
			submitPoiData.draftId = Long.valueOf(saver.savedId);

			GoldDataManager.getInstance().insertGoldData(submitPoiData);
			hideLoading();
			showToast(getResources().getString(R.string.save_success));
			setResult(RESULT_OK);
			finish();
			MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SAVED");
			break;
		}
		}
		return true;
	}

	/**
	 * Deletes every photo file this screen holds. Scenic files are removed only for NAVI records
	 * and floor files only for WARTERY records.
	 */
	final void deleteAllPhotos() {

		deleteFileIfExists(doorFirstPath);
		deleteFileIfExists(doorSecondPath);

		deleteFileIfExists(addressFirstPath);
		deleteFileIfExists(addressSecondPath);

		deleteFileIfExists(phoneFirstPath);
		deleteFileIfExists(phoneSecondPath);

		if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
			deleteFileIfExists(scenicFirstPath);
			deleteFileIfExists(scenicSecondPath);
			deleteFileIfExists(scenicThirdPath);
		}

		if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
			for (int i = 1; i <= floorMap.size(); i++) {
				deleteFileIfExists(floorMap.get(i).firstPath);
				deleteFileIfExists(floorMap.get(i).secondPath);
				deleteFileIfExists(floorMap.get(i).thirdPath);
			}
		}
	}

	/**
	 * Here requestId carries an error code, while the task id comes from the response. Codes -5033
	 * to -5037 show the network failure toast for save or submit, and code 1 is routed to
	 * onServerError. Other codes only hide the loading view after the base handling.
	 */
	@Override
	protected void onRequestFailed(int requestId, Object response) {
		super.onRequestFailed(requestId, response);
		hideLoading();
		int taskId = ((NetResponse.TaskResponse) response).getRequestId();
		switch (requestId) {
		case -5037:
		case -5036:
		case -5035:
		case -5034:
		case -5033:
			if (taskId == 8022) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}

			if (taskId == 8002) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			break;

		case 1:
			if (((NetResponse.TaskResponse) response).getRequestId() == 8022) {
				onServerError(requestId, response);
			}
			if (((NetResponse.TaskResponse) response).getRequestId() == 8002) {
				onServerError(requestId, response);
			}
			break;
		}
	}

	/**
	 * Hides the loading view and shows the server-unavailable toast.
	 */
	@Override
	protected void onServerError(int requestId, Object response) {
		hideLoading();
		showToast(getResources().getString(R.string.poi_no_server));
	}

	/**
	 * Turns the slot paths into poiData photo strings joined by "|" and sets the matching flags.
	 * The cases of PathUtils.getPhotoState decide which paths are kept, and a lone later photo
	 * moves forward. For example, case 3 for the door promotes the second path into the first slot
	 * and clears the second.
	 */
	private void collectPhotoPaths() {
		switch (PathUtils.getPhotoState(doorFirstPath, doorSecondPath)) {
		case 0:
			doorFirstPath = doorSecondPath = null;
			poiData.doorFlag = "0";
			break;
		case 1:
			poiData.doorPhotos = doorFirstPath;
			doorSecondPath = null;
			poiData.doorFlag = "1";
			break;
		case 2:
			// Two door photos are joined with "|", for example "a.jpg|b.jpg".
			poiData.doorPhotos = doorFirstPath + "|" + doorSecondPath;
			poiData.doorFlag = "1";
			break;
		case 3:
			poiData.doorPhotos = doorSecondPath;
			doorFirstPath = doorSecondPath;
			doorSecondPath = null;
			poiData.doorFlag = "1";
		}

		switch (PathUtils.getPhotoState(addressFirstPath, addressSecondPath)) {
		case 0:
			addressFirstPath = addressSecondPath = null;
			poiData.addressFlag = "0";
			break;
		case 1:
			poiData.addressPhotos = addressFirstPath;
			addressSecondPath = null;
			poiData.addressFlag = "1";
			break;
		case 2:
			poiData.addressPhotos = addressFirstPath + "|" + addressSecondPath;
			poiData.addressFlag = "1";
			break;
		case 3:
			poiData.addressPhotos = addressSecondPath;
			addressFirstPath = addressSecondPath;
			addressSecondPath = null;
			poiData.addressFlag = "1";
		}

		switch (PathUtils.getPhotoState(phoneFirstPath, phoneSecondPath)) {
		case 0:
			phoneFirstPath = phoneSecondPath = null;
			poiData.phoneFlag = "0";
			break;
		case 1:
			poiData.phonePhotos = phoneFirstPath;
			phoneSecondPath = null;
			poiData.phoneFlag = "1";
			break;
		case 2:
			poiData.phonePhotos = phoneFirstPath + "|" + phoneSecondPath;
			poiData.phoneFlag = "1";
			break;
		case 3:
			poiData.phonePhotos = phoneSecondPath;
			phoneFirstPath = phoneSecondPath;
			phoneSecondPath = null;
			poiData.phoneFlag = "1";
			break;
		}

		// 风景点照片
		if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
			// Scenic uses the three-path state. Case 4 keeps all three, case 5 keeps only the
			// third, case 6 the second and third, and case 7 the first and third, each compacted
			// toward the first slot.
			switch (PathUtils.getPhotoState(scenicFirstPath, scenicSecondPath, scenicThirdPath)) {
			case 0:
				poiData.scenicFlag = 0;
				scenicFirstPath = scenicSecondPath = scenicThirdPath = null;
				break;
			case 1:
				poiData.scenicPhotos = scenicFirstPath;
				poiData.scenicFlag = 1;
				scenicSecondPath = scenicThirdPath = null;
				break;
			case 2:
				poiData.scenicPhotos = scenicFirstPath + "|" + scenicSecondPath;
				poiData.scenicFlag = 1;
				scenicThirdPath = null;
				// With two scenic photos kept, the third slot is shown as an empty placeholder so
				// another can be taken.
				scenicThirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				scenicThirdPhoto.setVisibility(View.VISIBLE);
				break;
			case 3:
				poiData.scenicPhotos = scenicSecondPath;
				poiData.scenicFlag = 1;
				scenicFirstPath = scenicSecondPath;
				scenicSecondPath = scenicThirdPath = null;
				break;
			case 4:
				poiData.scenicPhotos = scenicFirstPath + "|" + scenicSecondPath + "|" + scenicThirdPath;
				poiData.scenicFlag = 1;
				break;
			case 5:
				poiData.scenicPhotos = scenicThirdPath;
				poiData.scenicFlag = 1;
				scenicFirstPath = scenicThirdPath;
				scenicSecondPath = null;
				scenicThirdPath = null;
				break;
			case 6:
				poiData.scenicPhotos = scenicSecondPath + "|" + scenicThirdPath;
				poiData.scenicFlag = 1;
				scenicFirstPath = scenicSecondPath;
				scenicSecondPath = scenicThirdPath;
				scenicThirdPath = null;
				break;
			case 7:
				poiData.scenicPhotos = scenicFirstPath + "|" + scenicThirdPath;
				poiData.scenicFlag = 1;
				scenicSecondPath = scenicThirdPath;
				scenicThirdPath = null;
				break;
			}
		}

		// 把所有楼层数据放一起
		if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
			// Rebuilt on each call. Every floor is read from floorMap and stored under its parsed
			// number, so floor "2" goes in as 2, and any floor with photos also logs an analytics
			// event. Unlike the door group, the floorMap entries are not compacted. The floor*Path
			// working fields end up holding the last floor's paths.
			floorPhotoData = new FloorPhotoSet();
			for (int i = 1; i <= floorMap.size(); i++) {
				FloorPhotoInfo floorInfo = floorMap.get(i);
				int currentFloor = Integer.valueOf(floorInfo.floorName);
				floorFirstPath = floorInfo.firstPath;
				floorSecondPath = floorInfo.secondPath;
				floorThirdPath = floorInfo.thirdPath;
				int result = PathUtils.getPhotoState(floorFirstPath, floorSecondPath, floorThirdPath);
				if (result != 0) {
					reportFloorEvent(String.valueOf(currentFloor));
				}
				switch (result) {
				case 1:
					floorPhotoData.putFloor(currentFloor, floorFirstPath);
					break;
				case 2:
					floorPhotoData.putFloor(currentFloor, floorFirstPath + "|" + floorSecondPath);
					break;
				case 3:
					floorPhotoData.putFloor(currentFloor, floorSecondPath);
					break;
				case 4:
					floorPhotoData.putFloor(currentFloor, floorFirstPath + "|" + floorSecondPath + "|" + floorThirdPath);
					break;
				case 5:
					floorPhotoData.putFloor(currentFloor, floorThirdPath);
					break;
				case 6:
					floorPhotoData.putFloor(currentFloor, floorSecondPath + "|" + floorThirdPath);
					break;
				case 7:
					floorPhotoData.putFloor(currentFloor, floorFirstPath + "|" + floorThirdPath);
					break;
				}
			}
			poiData.floorPhotos = floorPhotoData.getFloorPhotos();
			floorPhotoData.setFloorPrice(poiData.floorPrice);
		}

		// plotFlag becomes "2" only when the plot map is shown and an address was chosen; in every
		// other case it is "0".
		if (plotMapLayout.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(plotAddress)) {
				poiData.plotFlag = "2";
			} else {
				poiData.plotFlag = "0";
			}
		} else {
			poiData.plotFlag = "0";
		}

	}

	private void reportFloorEvent(String floorStatus) {
		MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_FLOOR", floorStatus);
	}

	/**
	 * Runs after the delete confirmation. The preview-state helper updates the slot views and
	 * returns which removal happened; this method deletes that file and shifts the remaining paths
	 * forward. For the door, code 1 moves the second photo into the first slot, code 2 empties the
	 * first slot and code 3 empties the second.
	 */
	final void removePhotoAt() {
		int ret;
		switch (verifyType) {
		case 10:
			ret = applyPreviewState(doorFirstPhoto, doorSecondPhoto, doorFirstPath, doorSecondPath);
			if (ret == 1) {
				deleteFileIfExists(doorFirstPath);
				doorFirstPath = doorSecondPath;
				doorSecondPath = null;
			} else if (ret == 2) {
				deleteFileIfExists(doorFirstPath);
				doorFirstPath = null;
			} else if (ret == 3) {
				deleteFileIfExists(doorSecondPath);
				doorSecondPath = null;
			}
			break;
		case 20:
			ret = applyPreviewState(addressFirstPhoto, addressSecondPhoto, addressFirstPath, addressSecondPath);
			if (ret == 1) {
				deleteFileIfExists(addressFirstPath);
				addressFirstPath = addressSecondPath;
				addressSecondPath = null;
			} else if (ret == 2) {
				deleteFileIfExists(addressFirstPath);
				addressFirstPath = null;
				// Removing the only address photo also clears the typed address text and hides its
				// input row; the phone branch does the same.
				addressWordEditText.setText("");
				addressInputWordView.setVisibility(View.GONE);
			} else if (ret == 3) {
				deleteFileIfExists(addressSecondPath);
				addressSecondPath = null;
			}
			break;
		case 30:
			ret = applyPreviewState(phoneFirstPhoto, phoneSecondPhoto, phoneFirstPath, phoneSecondPath);
			if (ret == 1) {
				deleteFileIfExists(phoneFirstPath);
				phoneFirstPath = phoneSecondPath;
				phoneSecondPath = null;
			} else if (ret == 2) {
				deleteFileIfExists(phoneFirstPath);
				phoneFirstPath = null;
				phoneEditText.setText("");
				phoneInputWordView.setVisibility(View.GONE);
			} else if (ret == 3) {
				deleteFileIfExists(phoneSecondPath);
				phoneSecondPath = null;
			}
			break;

		// Scenic codes: 1 is first removed with second and third shifting up, 2 is first removed
		// with the second moving up, 3 is first removed alone, 4 and 5 are the same two cases for
		// the second slot, and 6 is third removed.
		case 40:
			ret = applyThreePreviewState(scenicFirstPhoto, scenicSecondPhoto, scenicThirdPhoto, scenicFirstPath,
					scenicSecondPath, scenicThirdPath);
			if (ret == 1) {
				deleteFileIfExists(scenicFirstPath);
				scenicFirstPath = scenicSecondPath;
				scenicSecondPath = scenicThirdPath;
				scenicThirdPath = null;
			} else if (ret == 2) {
				deleteFileIfExists(scenicFirstPath);
				scenicFirstPath = scenicSecondPath;
				scenicSecondPath = null;
			} else if (ret == 3) {
				deleteFileIfExists(scenicFirstPath);
				scenicFirstPath = null;
			} else if (ret == 4) {
				deleteFileIfExists(scenicSecondPath);
				scenicSecondPath = scenicThirdPath;
				scenicThirdPath = null;
			} else if (ret == 5) {
				deleteFileIfExists(scenicSecondPath);
				scenicSecondPath = null;
			} else if (ret == 6) {
				deleteFileIfExists(scenicThirdPath);
				scenicThirdPath = null;
			}
			break;
		// Only the floorMap entry is updated; the floor*Path working fields pick up the change on
		// the next selectFloor.
		case 50:
			ret = applyThreePreviewState(floorFirstPhoto, floorSecondPhoto, floorThirdPhoto, floorFirstPath,
					floorSecondPath, floorThirdPath);
			if (ret == 1) {
				deleteFileIfExists(floorFirstPath);
				floorMap.get(currentFloorId).firstPath = floorMap.get(currentFloorId).secondPath;
				floorMap.get(currentFloorId).secondPath = floorMap.get(currentFloorId).thirdPath;
				floorMap.get(currentFloorId).thirdPath = null;
			} else if (ret == 2) {
				deleteFileIfExists(floorFirstPath);
				floorMap.get(currentFloorId).firstPath = floorMap.get(currentFloorId).secondPath;
				floorMap.get(currentFloorId).secondPath = null;
			} else if (ret == 3) {
				deleteFileIfExists(floorFirstPath);
				floorMap.get(currentFloorId).firstPath = null;
			} else if (ret == 4) {
				deleteFileIfExists(floorSecondPath);
				floorMap.get(currentFloorId).secondPath = floorMap.get(currentFloorId).thirdPath;
				floorMap.get(currentFloorId).thirdPath = null;
			} else if (ret == 5) {
				deleteFileIfExists(floorSecondPath);
				floorMap.get(currentFloorId).secondPath = null;
			} else if (ret == 6) {
				deleteFileIfExists(floorThirdPath);
				floorMap.get(currentFloorId).thirdPath = null;
			}
			break;
		}
		updateSubmitButtons();
	}

	/**
	 * For the first slot with a second photo present, the second photo's bitmap is shown in the
	 * first slot and code 1 is returned. The cache type is chosen from captureType: 11→0, 31→2, 21
	 * keeps 4, anything else 0. Without a second photo, the first slot gets its group placeholder
	 * and code 2 is returned. Clearing the second slot returns 3, and an unknown previewType
	 * returns 0.
	 */
	private int applyPreviewState(ImageView firstPhoto, ImageView secondPhoto, String firstPath, String secondPath) {
		switch (previewType) {
		case 1: {
			if (!TextUtils.isEmpty(secondPath)) {
				int type = 4;
				switch (captureType) {
				case 11:
					type = 0;
					break;

				case 21:
					break;

				case 31:
					type = 2;
					break;

				default:
					type = 0;
					break;
				}
				firstPhoto.setImageBitmap((Bitmap) imageCache.loadBitmap(type, secondPath, false).get());
				firstPhoto.setBackgroundResource(0);

				secondPhoto.setVisibility(View.VISIBLE);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				return 1;
			} else {
				firstPhoto.setImageBitmap(null);
				if (verifyType == 10) {
					firstPhoto.setBackgroundResource(R.drawable.btn_door_selector);
				} else if (verifyType == 20) {
					firstPhoto.setBackgroundResource(R.drawable.btn_address_selector);
				} else if (verifyType == 30) {
					firstPhoto.setBackgroundResource(R.drawable.btn_phone_selector);
				}
				secondPhoto.setVisibility(View.INVISIBLE);
				return 2;
			}
		}
		case 2: {
			secondPhoto.setImageBitmap(null);
			secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
			return 3;
		}
		default:
			return 0;
		}
	}

	/**
	 * Three-slot counterpart returning the removal codes used by removePhotoAt. Scenic bitmaps use
	 * fixed types 6 and 7, while floors use their FloorPhotoInfo types. previewType 3 keeps the
	 * initial 6.
	 */
	private int applyThreePreviewState(ImageView firstPhoto, ImageView secondPhoto, ImageView thirdPhoto,
			String firstPath, String secondPath, String thirdPath) {
		int ret = 6;
		switch (previewType) {
		case 1: {
			if (!TextUtils.isEmpty(secondPath) && !TextUtils.isEmpty(thirdPath)) {
				int type;
				switch (verifyType) {
				case 40: {
					type = 6;
					break;
				}

				case 50: {
					type = floorMap.get(currentFloorId).firstType;
					break;
				}

				default:
					type = 0;
					break;
				}
				firstPhoto.setVisibility(View.VISIBLE);
				firstPhoto.setImageBitmap((Bitmap) imageCache.loadBitmap(type, secondPath, false).get());
				firstPhoto.setBackgroundResource(0);

				secondPhoto.setVisibility(View.VISIBLE);
				// The third photo moves into the second slot under type + 1. For floors this
				// equals secondType, because addFloor gives each floor consecutive types.
				secondPhoto.setImageBitmap((Bitmap) imageCache.loadBitmap(type + 1, thirdPath, false).get());
				secondPhoto.setBackgroundResource(0);

				thirdPhoto.setVisibility(View.VISIBLE);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				ret = 1;
			} else if (!TextUtils.isEmpty(secondPath) && TextUtils.isEmpty(thirdPath)) {
				int type = 6;
				switch (verifyType) {
				case 40: {
					break;
				}

				case 50: {
					type = floorMap.get(currentFloorId).firstType;
					break;
				}

				default:
					type = 0;
					break;
				}
				firstPhoto.setVisibility(View.VISIBLE);
				firstPhoto.setImageBitmap((Bitmap) imageCache.loadBitmap(type, secondPath, false).get());
				firstPhoto.setBackgroundResource(0);

				secondPhoto.setVisibility(View.VISIBLE);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);

				thirdPhoto.setVisibility(View.INVISIBLE);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				ret = 2;
			} else {
				firstPhoto.setImageBitmap(null);
				firstPhoto.setBackgroundResource(R.drawable.btn_other_pic_selector);
				firstPhoto.setVisibility(View.VISIBLE);

				secondPhoto.setVisibility(View.INVISIBLE);
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);

				thirdPhoto.setVisibility(View.INVISIBLE);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);

				return 3;
			}
			break;
		}
		case 2:

			if (!TextUtils.isEmpty(thirdPath)) {
				int type;
				switch (verifyType) {
				case 40: {
					type = 7;
					break;
				}

				case 50: {
					type = floorMap.get(currentFloorId).secondType;
					break;
				}

				default:
					type = 0;
					break;
				}
				secondPhoto.setImageBitmap((Bitmap) imageCache.loadBitmap(type, thirdPath, false).get());
				secondPhoto.setBackgroundResource(0);
				thirdPhoto.setVisibility(View.VISIBLE);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				ret = 4;
			} else {
				secondPhoto.setImageBitmap(null);
				secondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
				ret = 5;
				thirdPhoto.setVisibility(View.INVISIBLE);
				thirdPhoto.setImageBitmap(null);
				thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
			}
			break;
		case 3: {
			thirdPhoto.setImageBitmap(null);
			thirdPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
			break;
		}
		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * Resets the door slots and all plot state (address, plot coordinates, accuracy, flags) and
	 * hides the plot map; the door path fields themselves are left for collectPhotoPaths to
	 * normalise.
	 */
	final void clearAddressPhotos() {
		doorFirstPhoto.setImageBitmap(null);
		doorFirstPhoto.setBackgroundResource(R.drawable.btn_door_selector);

		doorSecondPhoto.setImageBitmap(null);
		doorSecondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
		doorSecondPhoto.setVisibility(View.GONE);

		plotAddress = "";
		plotLat = plotLng = 0;
		locationAccuracy = 0;

		poiData.plotFlag = "0";
		poiData.doorFlag = "0";

		plotMapLayout.setVisibility(View.GONE);

	}

	/**
	 * Opens the camera with request code 83 only when isGpsEnabled is false, canStartCamera is
	 * true and the user is within distance. Only door shots ask the camera for location. The type
	 * is passed as a string so the result can be matched to its slot.
	 */
	private void openCamera(int distance, int type) {
		if (!isGpsEnabled(context)) {
			if (canStartCamera(context)) {
				if (checkShootDistance(distance)) {
					boolean isNeedLocation = false;
					if (verifyType == 10) {
						isNeedLocation = true;
					}
					Intent intent = new Intent(this, CameraActivity.class);
					intent.putExtra("namesearch", poiData.name);
					intent.putExtra("my_poilocation_lat", poiData.poiLat);
					intent.putExtra("my_poilocation_lng", poiData.poiLng);
					intent.putExtra("isNeedLocation", isNeedLocation);
					intent.putExtra("shootedDistance", distance);
					intent.putExtra("mShootedTypeFlag", String.valueOf(type));

					startActivityForResult(intent, 83);
				}
			}
		}
	}

	/**
	 * Refreshes the last known fix; with none, it shows a location-failed toast and returns false.
	 * Distance to the POI is measured from the camera's door-photo location when a valid door
	 * photo and non-zero coordinates exist, and otherwise from the current fix. Anything above the
	 * limit shows a too-far toast; exactly equal counts as near.
	 */
	private boolean checkShootDistance(int distance) {
		boolean isNear = false;
		locationInfo = LocationService.getInstance().getLastLocation();
		if (locationInfo != null) {
			markLat = locationInfo.latitude;
			markLng = locationInfo.longitude;
			if ((PathUtils.isValidPhoto(doorFirstPath) && poiLat != 0 && poiLng != 0
					? CPPhotoTransitActivity.calculateDistance(new LatLng(poiLat, poiLng),
							new LatLng(poiData.poiLat, poiData.poiLng))
					: locationInfo != null
							? CPPhotoTransitActivity.calculateDistance(
									new LatLng(locationInfo.latitude, locationInfo.longitude),
									new LatLng(poiData.poiLat, poiData.poiLng))
							: CPPhotoTransitActivity.calculateDistance(new LatLng(markLat, markLng),
									new LatLng(poiData.poiLat, poiData.poiLng))) > distance) {
				showToast(getResources().getString(R.string.cpphotographactivity_too_far));
			} else {
				isNear = true;
			}
		} else {
			showToast(getResources().getString(R.string.cpphotographactivity_location_failed));
		}
		return isNear;
	}

	/**
	 * Returns false for a null or empty path, a missing file or a directory; otherwise it returns
	 * the result of File.delete.
	 */
	final boolean deleteFileIfExists(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				return file.delete();
			}
		}
		return false;
	}

	/**
	 * Loads filePath into the slot named by captureType. Only when that succeeds does it delete
	 * the slot's previous file, store the new path and reveal the next slot. Each group stores its
	 * path in its own field; floors store it in floorMap.
	 */
	private void handlePhotoTaken(float accr) {
		switch (verifyType) {
		case 10: {
			boolean isvisibilty = false;
			if (captureType == 11) {
				isvisibilty = loadPhotoInto(doorFirstPhoto, filePath, 0);
			} else {
				isvisibilty = loadPhotoInto(doorSecondPhoto, filePath, 1);
			}

			if (isvisibilty) {
				if (captureType == 11) {
					deleteFileIfExists(doorFirstPath);
					doorFirstPath = filePath;
					doorSecondPhoto.setVisibility(View.VISIBLE);
					// 第一次拍*之后要进行定位判断
					if (!needTracePoint) {
						if (poiData.latLngShotCount != 0) {
						}
						priceTextView.setVisibility(View.INVISIBLE);
						tipView.setVisibility(View.VISIBLE);
						plotAddressView.setVisibility(View.GONE);
						plotMapLayout.setVisibility(View.VISIBLE);
					} else {
						// Both conditions must hold to show the plot map: accuracy worse than the
						// configured threshold and the spot beyond the plot distance.
						// checkShootDistance shows its too-far toast as a side effect.
						if (accr > ConfigDataManager.mLocationAcr && !checkShootDistance(ConfigDataManager.mPlot_distance)) {
							if (poiData.latLngShotCount != 0) {
								priceTextView.setTextColor(getResources().getColor(R.color.gray_task));
							}
							priceTextView.setVisibility(View.INVISIBLE);
							tipView.setVisibility(View.VISIBLE);
							plotAddressView.setVisibility(View.GONE);
							plotMapLayout.setVisibility(View.VISIBLE);
						} else {
							plotMapLayout.setVisibility(View.GONE);
						}
					}
				} else {
					deleteFileIfExists(doorSecondPath);
					doorSecondPath = filePath;
				}
			}
			break;
		}

		case 20:
			boolean isvisibilty = false;
			if (captureType == 21) {
				isvisibilty = loadPhotoInto(addressFirstPhoto, filePath, 4);
			} else {
				isvisibilty = loadPhotoInto(addressSecondPhoto, filePath, 5);
			}

			if (isvisibilty) {
				if (captureType == 21) {
					// The first address photo reveals the address text input; the phone branch
					// reveals its input the same way.
					if (addressInputWordView.getVisibility() == View.GONE) {
						addressInputWordView.setVisibility(View.VISIBLE);
					}
					deleteFileIfExists(addressFirstPath);
					addressFirstPath = filePath;
					addressSecondPhoto.setVisibility(View.VISIBLE);
				} else {
					deleteFileIfExists(addressSecondPath);
					addressSecondPath = filePath;
				}
			}
			break;

		case 30:
			boolean isVisible = false;
			if (captureType == 31) {
				isVisible = loadPhotoInto(phoneFirstPhoto, filePath, 2);
			} else {
				isVisible = loadPhotoInto(phoneSecondPhoto, filePath, 3);
			}

			if (isVisible) {
				if (captureType == 31) {
					if (phoneInputWordView.getVisibility() == View.GONE) {
						phoneInputWordView.setVisibility(View.VISIBLE);
					}
					deleteFileIfExists(phoneFirstPath);
					phoneFirstPath = filePath;
					phoneSecondPhoto.setVisibility(View.VISIBLE);
				} else {
					deleteFileIfExists(phoneSecondPath);
					phoneSecondPath = filePath;
				}
			}
			break;

		case 40:
			boolean isTrue = false;
			if (captureType == 41) {
				isTrue = loadPhotoInto(scenicFirstPhoto, filePath, 6);
			} else if (captureType == 42) {
				isTrue = loadPhotoInto(scenicSecondPhoto, filePath, 7);
			} else {
				isTrue = loadPhotoInto(scenicThirdPhoto, filePath, 8);
			}

			if (isTrue) {
				if (captureType == 41) {
					deleteFileIfExists(scenicFirstPath);
					scenicFirstPath = filePath;
					scenicSecondPhoto.setVisibility(View.VISIBLE);
				} else if (captureType == 42) {
					deleteFileIfExists(scenicSecondPath);
					scenicSecondPath = filePath;
					scenicThirdPhoto.setVisibility(View.VISIBLE);
				} else {
					deleteFileIfExists(scenicThirdPath);
					scenicThirdPath = filePath;
				}
			}
			break;
		// The previous floor file is found through the working copy set by selectFloor, while the
		// new path goes straight into the floorMap entry.
		case 50:
			boolean result = false;
			if (captureType == 51) {
				result = loadPhotoInto(floorFirstPhoto, filePath, floorMap.get(currentFloorId).firstType);
			} else if (captureType == 52) {
				result = loadPhotoInto(floorSecondPhoto, filePath, floorMap.get(currentFloorId).secondType);
			} else {
				result = loadPhotoInto(floorThirdPhoto, filePath, floorMap.get(currentFloorId).thirdType);
			}

			if (result) {
				if (captureType == 51) {
					deleteFileIfExists(floorFirstPath);
					floorMap.get(currentFloorId).firstPath = filePath;
					floorSecondPhoto.setVisibility(View.VISIBLE);
				} else if (captureType == 52) {
					deleteFileIfExists(floorSecondPath);
					floorMap.get(currentFloorId).secondPath = filePath;
					floorThirdPhoto.setVisibility(View.VISIBLE);
				} else {
					deleteFileIfExists(floorThirdPath);
					floorMap.get(currentFloorId).thirdPath = filePath;
				}
			}
			break;
		}
	}

	/**
	 * Returns true only after a valid file's bitmap is placed in the view and its placeholder
	 * cleared. Exceptions are swallowed; if the file is then missing, a photo-failed toast is
	 * shown.
	 */
	private boolean loadPhotoInto(ImageView targetView, String path, int type) {
		boolean isVisibility = false;
		try {
			if (PathUtils.isValidPhoto(path)) {
				SoftReference<Bitmap> bitmap = imageCache.loadBitmap(type, path, true);
				targetView.setImageBitmap(bitmap.get());
				targetView.setBackgroundResource(0);
				isVisibility = true;
			} else {
				isVisibility = false;
			}
		} catch (Exception e) {
			File file = new File(path);
			if (!file.exists()) {
				deleteFileIfExists(path);
				showToast(getResources().getText(R.string.mall_photograph_takephoto_fail).toString());
			}
		}
		return isVisibility;
	}

	/**
	 * Starts this screen with request code 81, passing the record as the serializable extra that
	 * onCreate reads.
	 */
	public static void startVerify(Activity activity, PhotoRecord poiData) {
		Intent intent = new Intent(activity.getApplicationContext(), CPVerifyRightPoiActivity.class);
		intent.putExtra("verify_poi_object", poiData);
		activity.startActivityForResult(intent, 81);
	}

	/**
	 * Cancelled results are ignored. Request 53 returns the plot choice and request 83 returns a
	 * camera photo.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 53:
				plotLat = data.getDoubleExtra("my_location_plot_lat", 0);
				plotLng = data.getDoubleExtra("my_location_plot_lng", 0);
				plotAddress = data.getStringExtra("my_location_plot_adress");
				if (!TextUtils.isEmpty(plotAddress)) {
					tipView.setVisibility(View.GONE);
					plotAddressView.setVisibility(View.VISIBLE);
					plotAddressView.setText(plotAddress);
				}
				updateSubmitButtons();
				break;

			case 83:
				Uri url = data.getData();
				String file = url.toString();
				filePath = file.substring(file.indexOf("///") + 2);

				// Only the first door photo carries POI location extras. Non-zero values become
				// the mark location, and the accuracy is passed to handlePhotoTaken.
				if (captureType == 11) {
					poiLat = data.getDoubleExtra("my_poilocation_lat", 0);
					poiLng = data.getDoubleExtra("my_poilocation_lng", 0);
					locationAccuracy = data.getFloatExtra("my_poilocation_acr", 0);

					if (poiLat != 0 && poiLng != 0) {
						markLat = poiLat;
						markLng = poiLng;
						markAccuracy = locationAccuracy;
					}
					needTracePoint = data.getBooleanExtra("isNeedTracePoint", true);
					if (needTracePoint) {
						// For example, directions 10, 20 and 30 produce "10_20_30".
						direction = String.valueOf(data.getIntExtra("xDirection", 0)) + "_"
								+ String.valueOf(data.getIntExtra("yDirection", 0)) + "_"
								+ String.valueOf(data.getIntExtra("zDirection", 0));
					}

				} else if (verifyType != 10) {
					markLat = data.getDoubleExtra("latImport", 0);
					markLng = data.getDoubleExtra("lngImport", 0);
				}
				locationInfo = LocationService.getInstance().getLastLocation();
				handlePhotoTaken(locationAccuracy);
				updateSubmitButtons();
				break;
			}
		}
	}

	/**
	 * Order matters: poiData is read before initViews, which reads prices and the tag type; the
	 * image cache is set up before any bitmap loads. The location listener registered here is
	 * removed in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_right_poi_activity_layout);
		context = this;
		activity = this;
		ActivityHelper.getInstance(context).refresh();
		imageCache = ImageLoader.getInstance();
		imageCache.init(activity);
		ActivityHelper.getInstance(context).refresh();
		LocationNotifier.getInstance().addListener(this);
		deviceId = DeviceIdProvider.getDeviceId();
		poiData = (PhotoRecord) getIntent().getSerializableExtra("verify_poi_object");
		initViews();
		initTitleBar();
		bindClickListeners();
		checkNetworkAndLocation();
		MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_ZX");
	}

	/**
	 * Stores the camera path, mark location, accuracy and the nine door, address, phone and scenic
	 * paths under their PhotoPathKeys.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("file_path", filePath);
		outState.putDouble("mark_location_lat", markLat);
		outState.putDouble("mark_location_lng", markLng);
		outState.putFloat("my_location_acr", locationAccuracy);
		outState.putString(PhotoPathKeys.DOOR_FIRST_PATH, doorFirstPath);
		outState.putString(PhotoPathKeys.DOOR_SECOND_PATH, doorSecondPath);
		outState.putString(PhotoPathKeys.ADDRESS_FIRST_PATH, addressFirstPath);
		outState.putString(PhotoPathKeys.ADDRESS_SECOND_PATH, addressSecondPath);
		outState.putString(PhotoPathKeys.PHONE_FIRST_PATH, phoneFirstPath);
		outState.putString(PhotoPathKeys.PHONE_SECOND_PATH, phoneSecondPath);
		outState.putString(PhotoPathKeys.SCENIC_FIRST_PATH, scenicFirstPath);
		outState.putString(PhotoPathKeys.SCENIC_SECOND_PATH, scenicSecondPath);
		outState.putString(PhotoPathKeys.SCENIC_THIRD_PATH, scenicThirdPath);
	}

	/**
	 * Runs after onCreate has rebuilt the views, so restoreViews can load the restored paths into
	 * them.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		filePath = savedInstanceState.getString("file_path");
		markLat = savedInstanceState.getDouble("mark_location_lat", 0);
		markLng = savedInstanceState.getDouble("mark_location_lng", 0);
		locationAccuracy = savedInstanceState.getFloat("my_location_acr");

		doorFirstPath = savedInstanceState.getString(PhotoPathKeys.DOOR_FIRST_PATH);
		doorSecondPath = savedInstanceState.getString(PhotoPathKeys.DOOR_SECOND_PATH);
		addressFirstPath = savedInstanceState.getString(PhotoPathKeys.ADDRESS_FIRST_PATH);
		addressSecondPath = savedInstanceState.getString(PhotoPathKeys.ADDRESS_SECOND_PATH);
		phoneFirstPath = savedInstanceState.getString(PhotoPathKeys.PHONE_FIRST_PATH);
		phoneSecondPath = savedInstanceState.getString(PhotoPathKeys.PHONE_SECOND_PATH);
		scenicFirstPath = savedInstanceState.getString(PhotoPathKeys.SCENIC_FIRST_PATH);
		scenicSecondPath = savedInstanceState.getString(PhotoPathKeys.SCENIC_SECOND_PATH);
		scenicThirdPath = savedInstanceState.getString(PhotoPathKeys.SCENIC_THIRD_PATH);

		restoreViews();
	}

	/**
	 * Reloads the saved photos into their slots and reveals each following slot. It decides plot
	 * map visibility for a valid door photo the same way handlePhotoTaken does, and finally
	 * recomputes the buttons.
	 */
	private void restoreViews() {
		if (PathUtils.isValidPhoto(doorFirstPath)) {
			loadPhotoInto(doorFirstPhoto, doorFirstPath, 0);
			if (!needTracePoint) {
				if (poiData.latLngShotCount != 0) {
					priceTextView.setTextColor(getResources().getColor(R.color.gray_task));
				}
				priceTextView.setVisibility(View.INVISIBLE);
				tipView.setVisibility(View.VISIBLE);
				plotAddressView.setVisibility(View.GONE);
				plotMapLayout.setVisibility(View.VISIBLE);
			} else {
				// This uses a fixed accuracy threshold of 50. handlePhotoTaken uses
				// ConfigDataManager.mLocationAcr for the same decision.
				if (locationAccuracy > 50 && !checkShootDistance(ConfigDataManager.mPlot_distance)) {
					if (poiData.latLngShotCount != 0) {
						priceTextView.setTextColor(getResources().getColor(R.color.gray_task));
					}
					priceTextView.setVisibility(View.INVISIBLE);
					tipView.setVisibility(View.VISIBLE);
					plotAddressView.setVisibility(View.GONE);
					plotMapLayout.setVisibility(View.VISIBLE);
				} else {
					plotMapLayout.setVisibility(View.GONE);
				}
			}
		} else {
			plotMapLayout.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(doorSecondPath)) {
			loadPhotoInto(doorSecondPhoto, doorSecondPath, 1);
		}
		if (!TextUtils.isEmpty(addressFirstPath)) {
			addressSecondPhoto.setVisibility(View.VISIBLE);
			loadPhotoInto(addressFirstPhoto, addressFirstPath, 4);
		}
		if (!TextUtils.isEmpty(addressSecondPath)) {
			loadPhotoInto(addressSecondPhoto, addressSecondPath, 5);
		}
		if (!TextUtils.isEmpty(phoneFirstPath)) {
			phoneSecondPhoto.setVisibility(View.VISIBLE);
			loadPhotoInto(phoneFirstPhoto, phoneFirstPath, 2);
		}
		if (!TextUtils.isEmpty(phoneSecondPath)) {
			loadPhotoInto(phoneSecondPhoto, phoneSecondPath, 3);
		}

		if (!TextUtils.isEmpty(scenicFirstPath)) {
			scenicSecondPhoto.setVisibility(View.VISIBLE);
			loadPhotoInto(scenicFirstPhoto, scenicFirstPath, 6);
		}
		if (!TextUtils.isEmpty(scenicSecondPath)) {
			scenicThirdPhoto.setVisibility(View.VISIBLE);
			loadPhotoInto(scenicSecondPhoto, scenicSecondPath, 7);
		}
		if (!TextUtils.isEmpty(scenicThirdPath)) {
			loadPhotoInto(scenicThirdPhoto, scenicThirdPath, 8);
		}

		updateSubmitButtons();
	}

	/**
	 * Closes the preview overlay and clears the image cache under type -1000.
	 */
	final void hidePreview() {
		previewLayout.setVisibility(View.GONE);
		imageCache.clear(-1000);
	}

	/**
	 * Locating stops after the first callback. Only an error code of 0 replaces locationInfo with
	 * the new accuracy, latitude, longitude and provider.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		stopLocating();
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			LocationInfo loc = new LocationInfo();
			loc.accuracy = amapLocation.getAccuracy();// 获取精度信息
			loc.latitude = amapLocation.getLatitude();// 获取纬度
			loc.longitude = amapLocation.getLongitude();// 获取经度
			loc.provider = amapLocation.getProvider();// 获取定位类型

			locationInfo = loc;
		}
	}

	@Override
	public void onLocationFailed() {
		stopLocating();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationNotifier.getInstance().removeListener(this);
		imageCache.release();
		doorFirstPhoto.setImageBitmap(null);
		doorSecondPhoto.setImageBitmap(null);
		addressFirstPhoto.setImageBitmap(null);
		addressSecondPhoto.setImageBitmap(null);
		phoneFirstPhoto.setImageBitmap(null);
		phoneSecondPhoto.setImageBitmap(null);
	}

	/**
	 * Back closes the preview first, then the floor picker, each returning false. Only when
	 * neither is open does it run onBackRequested and return true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (previewLayout.getVisibility() == View.VISIBLE) {
				hidePreview();
				return false;
			} else if (floorPickLayout.getVisibility() == View.VISIBLE) {
				floorPickLayout.setVisibility(View.GONE);
				return false;
			} else {
				onBackRequested();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	final void showPhotoDialog() {
		PhotoSourceDialog dailog = new PhotoSourceDialog(activity, photoSelectListener);
		dailog.show();
	}

	private void refreshLocation() {
		stopLocating();
	}

	/**
	 * Does nothing while the preview is visible. It closes at once when no photo path, comment or
	 * plot address exists; WARTERY also checks the first floor row and NAVI the first scenic slot.
	 * Anything entered brings up the exit confirmation.
	 */
	final void onBackRequested() {
		if (previewLayout.getVisibility() == View.GONE) {
			if (PoiTag.PoiTagType.WARTERY == poiData.tagType) {
				if (TextUtils.isEmpty(doorFirstPath) && TextUtils.isEmpty(doorSecondPath)
						&& TextUtils.isEmpty(addressFirstPath) && TextUtils.isEmpty(addressSecondPath)
						&& TextUtils.isEmpty(phoneFirstPath) && TextUtils.isEmpty(phoneSecondPath)
						&& TextUtils.isEmpty(discussEditText.getText().toString()) && TextUtils.isEmpty(plotAddress)
						&& TextUtils.isEmpty(floorMap.get(1).firstPath)) {
					finish();
				} else {
					showExitDialog();
				}
			} else if (PoiTag.PoiTagType.NAVI == poiData.tagType) {
				if (TextUtils.isEmpty(doorFirstPath) && TextUtils.isEmpty(doorSecondPath)
						&& TextUtils.isEmpty(addressFirstPath) && TextUtils.isEmpty(addressSecondPath)
						&& TextUtils.isEmpty(phoneFirstPath) && TextUtils.isEmpty(phoneSecondPath)
						&& TextUtils.isEmpty(discussEditText.getText().toString()) && TextUtils.isEmpty(plotAddress)
						&& TextUtils.isEmpty(scenicFirstPath)) {
					finish();
				} else {
					showExitDialog();
				}
			} else {
				if (TextUtils.isEmpty(doorFirstPath) && TextUtils.isEmpty(doorSecondPath)
						&& TextUtils.isEmpty(addressFirstPath) && TextUtils.isEmpty(addressSecondPath)
						&& TextUtils.isEmpty(phoneFirstPath) && TextUtils.isEmpty(phoneSecondPath)
						&& TextUtils.isEmpty(discussEditText.getText().toString()) && TextUtils.isEmpty(plotAddress)) {
					finish();
				} else {
					showExitDialog();
				}
			}
		}
	}

	/**
	 * The dialog is created once and reused, and its text is set after show().
	 */
	private void showExitDialog() {
		if (exitDialog == null) {
			exitDialog = new ConfirmDialog(this);
			exitDialog.show();
			exitDialog.getMessageView().setText("要放弃金矿吗？");
			Button confirmButton = exitDialog.getConfirmButton();
			Button cancelButton = exitDialog.getCancelButton();
			confirmButton.setText("确定");
			cancelButton.setText("取消");
			confirmButton.setOnClickListener(exitConfirmListener);
			cancelButton.setOnClickListener(exitCancelListener);

		} else {
			if (!exitDialog.isShowing()) {
				exitDialog.show();
			}
		}
	}

	/**
	 * The message is rewritten on reuse so it names the latest conflicting floor. Confirm only
	 * dismisses; cancel reopens the picker.
	 */
	final void showFloorConflictDialog(String floorName) {
		if (floorConflictDialog == null) {
			floorConflictDialog = new ConfirmDialog(this);
			floorConflictDialog.show();
			floorConflictDialog.getMessageView().setText(floorName + "已被选择,请选择其他楼层");
			Button confirmButton = floorConflictDialog.getConfirmButton();
			Button cancelButton = floorConflictDialog.getCancelButton();
			confirmButton.setText("确定");
			cancelButton.setText("取消");
			confirmButton.setOnClickListener(floorConflictOkListener);
			cancelButton.setOnClickListener(floorConflictCancelListener);
		}
		else {
			if (!floorConflictDialog.isShowing()) {
				floorConflictDialog.getMessageView().setText(floorName + "已被选择,请选择其他楼层");
				floorConflictDialog.show();
			}
		}
	}

	/**
	 * Confirming runs removePhotoAt; cancelling only dismisses the dialog.
	 */
	final void showDeleteLastPhotoDialog() {
		if (deletePhotoDialog == null) {
			deletePhotoDialog = new ConfirmDialog(this);
			deletePhotoDialog.show();
			deletePhotoDialog.getMessageView().setText(getResources().getString(R.string.verify_drop_last_photo));
			Button confirmButton = deletePhotoDialog.getConfirmButton();
			Button cancelButton = deletePhotoDialog.getCancelButton();
			confirmButton.setText("确定删除");
			cancelButton.setText("取消删除");
			confirmButton.setOnClickListener(deleteOkListener);
			cancelButton.setOnClickListener(deleteCancelListener);
		} else {
			if (!deletePhotoDialog.isShowing()) {
				deletePhotoDialog.show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean networkIsConnected = isGpsEnabled(context);
		if (!networkIsConnected && canStartCamera(context)) {
		}
	}

	PhotoSourceDialog.PhotoSourceCallback photoSelectListener = new PhotoSourceDialog.PhotoSourceCallback() {
		@Override
		public void takePhoto() {
			openCamera(shootedDistance, currentPhotoType);
		}

		@Override
		public void choosePhotoFromAlbum() {
			return;
		}
	};

	private long countChineseWidth(CharSequence text) {
		double result = 0;
		for (int i = 0; i < text.length(); i++) {
			int c = text.charAt(i);
			if (c > 0 && c < 127) {
				result += 0.5;
			} else {
				result++;
			}
		}
		return Math.round(result);
	}

	/**
	 * finish is posted 100 ms after dismissing, so the dialog closes before the activity finishes.
	 */
	View.OnClickListener exitConfirmListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			exitDialog.dismiss();
			if (CPVerifyRightPoiActivity.this != null) {
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 100);
			}

		}
	};

	View.OnClickListener exitCancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			exitDialog.dismiss();

		}
	};

	View.OnClickListener floorConflictOkListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			floorConflictDialog.dismiss();
		}
	};

	View.OnClickListener floorConflictCancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			floorConflictDialog.dismiss();
			showFloorPicker();

		}
	};

	View.OnClickListener deleteOkListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			deletePhotoDialog.dismiss();
			removePhotoAt();

		}
	};

	View.OnClickListener deleteCancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			deletePhotoDialog.dismiss();

		}
	};

	/**
	 * Shows the configured distances and thresholds, channel, user name, app version, the current
	 * accuracy and the orientation state in a plain alert dialog.
	 */
	final void showDebugInfo() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("服务器环境：http://server.example\r\n");
		buffer.append("AMAP账户环境：https://auth.example/ws/auth\r\n");
		buffer.append("淘宝登陆环境：https://auth.example/ws/auth/taobao-lorvario-login/\r\n");
		buffer.append("渠道："+ DeviceInfoUtils.getChannel() + "--" + DeviceInfoUtils.getChannelName() + "\r\n");
		buffer.append("用户名："+ GlobalCacheKt.getUserInfo().mUserName+"\r\n");
		buffer.append("版本号："+ BuildConfig.VERSION_NAME + "\r\n");
		buffer.append("判对距离："+ ConfigDataManager.right_distance + "\r\n");
		buffer.append("判错距离："+ ConfigDataManager.wrong_distance + "\r\n");
		buffer.append("地址电话距离："+ ConfigDataManager.mPhone_Address_distance + "\r\n");
		buffer.append("修改门脸距离："+ ConfigDataManager.mModify_distance + "\r\n");
		buffer.append("描点距离："+ ConfigDataManager.mPlot_distance + "\r\n");
		buffer.append("描点定位精度距离："+ ConfigDataManager.mLocationAcr + "\r\n");
		buffer.append("客户端建议请求数："+ ConfigDataManager.suggest_num + "\r\n");
		buffer.append("客户端建议请求半径："+ ConfigDataManager.suggest_radius + "\r\n");
		buffer.append("描点的精度："+String.valueOf(locationAccuracy)+"\r\n");
		buffer.append("取方位角："+String.valueOf(needTracePoint) + " 方位角："+direction);
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
		localBuilder.setMessage(buffer.toString());
		localBuilder.create().show();
	}

}
