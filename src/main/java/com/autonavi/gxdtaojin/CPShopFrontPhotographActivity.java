/*
 * Collects one or two storefront photos, a shop name, a category and an optional map-traced
 * coordinate, then hands them to the confirm screen. Camera results arrive in onActivityResult,
 * which turns the returned URI into a path for loadPhoto. loadPhoto fills two parallel lists,
 * photoPathList and photoBitmapRefs, where index 0 is the first slot and 1 the second. The
 * preview, delete, retake and save/restore code all edit these lists by index. The first shot
 * records the reference coordinate that later shots and the map screen reuse, and the next button
 * copies the collected data into CPApplication before starting CPConfirmPoiActivity.
 */
package com.autonavi.gxdtaojin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.model.LocationInfo;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.camera.CameraActivity;
import com.autonavi.gxdtaojin.location.DebugLog;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.net.NetResponse;
import com.autonavi.gxdtaojin.net.SubmitRequest;
import com.autonavi.gxdtaojin.request.RequestManager;
import com.autonavi.gxdtaojin.log.Logger;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.FileManager;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.ImageUtils;
import com.autonavi.gxdtaojin.view.ConfirmDialog;
import com.autonavi.gxdtaojin.widget.wheel.WheelTextAdapter;
import com.autonavi.gxdtaojin.widget.wheel.WheelView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * The LocationSource methods activate and deactivate are empty here. The fixes this screen uses
 * come from its LocationNotifier registration, made in onCreate and released in onDestroy, and
 * from LocationService's last known location.
 */
public class CPShopFrontPhotographActivity extends CPBaseActivity implements LocationSource, LocationNotifier.LocationListener {

	/**
	 * Request code 100 is used both to start CPConfirmPoiActivity and, in confirmListener, as the
	 * result code set before finishing.
	 */
	public interface RequestCodes {
		public final static int REQUEST_CODE_DEFAULT = 100;
	};

	public interface ResultCodes {
		public final static int RESULT_CODE_DEFAULT = 0;
		public final static int RESULT_CODE_EXIT = 20;
	};

	/**
	 * Extra keys shared with CameraActivity and CPMapActivity. The direction values are read from
	 * each camera result and then forwarded to the map trace screen.
	 */
	public static final String Z_DIRECTION_KEY = "zDirection";
	public static final String Y_DIRECTION_KEY = "yDirection";

	/**
	 * Tells CameraActivity the shot type as a string built from TYPE_NONE or TYPE_FIRST, so "0"
	 * for a first shot and "1" for any later shot.
	 */
	public static final String SHOOTED_TYPE_FLAG_KEY = "mShootedTypeFlag";

	public static final int TYPE_NONE = 0;
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;

	/**
	 * Fallback for location_judge_type when neither the launching intent nor the saved state holds
	 * a value.
	 */
	private static final int DEFAULT_JUDGE_TYPE = 1;
	private static final int ALTERNATE_JUDGE_TYPE = 2;

	public static final int MAX_WAIT_TIME = 20 * 1000;
	public static final int MAX_DISTANCE = 300;

	/**
	 * The first key also reads the PhotoRecord list in onCreate and carries the two list prices on
	 * to the confirm screen.
	 */
	public static final String SEARCH_RESULT_LIST_PRICE_KEY = "search_result_list_price";
	public static final String SEARCH_RESULT_MIN_PRICE_KEY = "search_result_min_price";
	public static final String SEARCH_RESULT_MAX_PRICE_KEY = "search_result_max_price";
	public static final String SEARCH_RESULT_DOOR_PRICE_KEY = "search_result_door_price";
	public static final String SEARCH_RESULT_PHONE_PRICE_KEY = "search_result_phone_price";
	public static final String SEARCH_RESULT_ADDR_PRICE_KEY = "search_result_addr_price";
	public static final String SEARCH_TEXT_RESULT_PHONE_PRICE_KEY = "search_text_result_phone_price";
	public static final String SEARCH_TEXT_RESULT_ADDR_PRICE_KEY = "search_text_result_addr_price";
	public static final String STREET_POI_NAME_KEY = "streetpoiname";
	public static final String SEARCH_KEY = "searchKey";
	public static final String STREET_POI_CATEGORY_KEY = "streetpoicatdgry";
	public static final String STREET_POI_CATEGORY_CODE_KEY = "streetpoicatdgrycode";
	public static final String SHOOTED_DOOR_KEY = "shooted_door";
	public static final String DOOR_PATH1_KEY = "door_path1";
	public static final String DOOR_PATH2_KEY = "door_path2";
	public static final String IS_NEED_TRACE_POINT_KEY = "isNeedTracePoint";
	public static final String IS_NEED_LOCATION_KEY = "isNeedLocation";
	public static final String LOCATION_MODE_KEY = "locationMode";
	public static final String CURRENT_PAGE_KEY = "currentpage";
	public static final String MPOI_LAT_KEY = "mpoilat";
	public static final String MPOI_LNG_KEY = "mpoilng";
	public static final String SHOOTED_DISTANCE_KEY = "shootedDistance";
	public static final String X_DIRECTION_KEY = "xDirection";

	/**
	 * Path of the most recent camera result. It is the fallback saved in onSaveInstanceState when
	 * no photo is listed, and the file deleted after a save callback.
	 */
	private String filePath; // 照片路径
	/**
	 * Coordinate chosen on the map trace screen, filled in onActivityResult for request 53.
	 */
	double markerLat;
	double markerLng;
	/**
	 * 我的位置: 经纬度
	 */
	private double myLocationLat;
	private double myLocationLng;
	/**
	 * 我的位置: 范围
	 */
	private int myLocationDistance;
	/**
	 * 我的位置: 精度
	 */
	private float myLocationAccuracy;
	/**
	 * 提示文字
	 */
	private String locationWords;
	/**
	 * 位置名称
	 */
	private String markLocationName;
	/**
	 * 判断的方式
	 */
	private int locationJudgeType;

	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog;
	private ProgressDialog loadingDialog;
	private AlertDialog.Builder alertBuilder;

	/**
	 * Reference coordinate, taken from the first shot's result or, failing that, from the last
	 * known location in startCamera. Zero means not yet known: checkLocationReady then skips its
	 * distance test and startCamera looks it up.
	 */
	double poiLat;
	double poiLng;
	float poiAccuracy;
	/**
	 * Orientation values reported with the latest camera result and passed on to the map trace
	 * screen.
	 */
	int xDirection;
	int yDirection;
	int zDirection;

	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	ImageView photoEdit1;
	Context context;

	Activity activity;

	/**
	 * 我的类型
	 */
	private TextView categoryLabel;
	TextView categoryText;
	private RelativeLayout numberPickLayout;
	private Button numberPickLeftButton;
	private Button numberPickRightButton;
	WheelView numberPickWheel;

	/**
	 * 修改名称
	 */
	TextView modifiedNameView;
	/**
	 * 提示
	 */
	private TextView tipTextView;
	private TextView tracePointButton;
	private TextView previewNoteView;
	EditText addressEdit;
	private TitleBar titleBar;
	private FrameLayout titleLayout;

	String photoPath;
	int photoIndex;
	String searchText;
	String markedAddress;

	/**
	 * Path of the photo shown in the preview. The delete handler compares it with the list entries
	 * to find which index to remove.
	 */
	private String pendingText;

	double searchMinPrice;
	double searchMaxPrice;

	double doorPrice;
	double phonePrice;
	double addrPrice;
	double listPriceA;
	double listPriceB;
	private Toast toast;

	ImageView photoEdit2;
	ImageView photoEdit3;
	private Button photoButton1;
	Button photoButton2;
	Button photoButton3;
	private LinearLayout layoutA;
	private LinearLayout noteLayout;
	RelativeLayout previewLayout;
	ImageView previewImage;
	ImageView categoryImage;
	private Button previewDelButton;
	private TextView nextButton;
	private Button previewRetakeButton;
	private TextView traceAddressView;
	LinearLayout traceLayout;

	View newbieGuideLayout;

	/**
	 * isReTake makes the next camera result replace the entry at pagerCurrent instead of being
	 * appended; loadPhoto clears it after one replacement.
	 */
	boolean isReTake;
	boolean isAgainTake;
	int pagerCurrent;

	private String markerPrice;

	ConfirmDialog confirmDialog = null;
	public String shopId;
	/**
	 * savedLocation holds the fix kept for the shop and latestLocation the newest fix.
	 * requestNewLocation writes both, while onLocationChanged writes latestLocation for each good
	 * fix and copies it into savedLocation only while isWaitingLocation is set.
	 */
	private LocationInfo currentLocation = null;
	private LocationInfo savedLocation = null;
	private AMapLocation lastAMapLocation = null;
	private boolean isNeedTracePoint = false;
	private boolean isRetaking = false;
	/**
	 * Gates the next button and the back-key abandon dialog. It is set on each camera result and
	 * cleared when the last photo is deleted or the entry is abandoned.
	 */
	boolean hasPhoto = false;
	int mapTraceState = 0;

	private List<PhotoRecord> searchResults = null;

	/**
	 * Parallel lists: entry i of photoBitmapRefs is the thumbnail for path i. The bitmaps sit
	 * behind soft references, so get() returns null once the garbage collector has reclaimed one.
	 */
	ArrayList<String> photoPathList = new ArrayList<String>();
	ArrayList<SoftReference<Bitmap>> photoBitmapRefs = new ArrayList<SoftReference<Bitmap>>();
	/**
	 * Passed to CPApplication along with the photos; it becomes true after a fix passes
	 * isUsableLocation.
	 */
	boolean isLocationValid = false;
	private LocationInfo latestLocation = null;
	private boolean isWaitingLocation = false;

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	};

	/**
	 * The dialog is created in onCreate, so this must not run before then. Touches outside do not
	 * dismiss it, but cancelling it, for example with the back key, runs the cancel listener set
	 * in bindListeners.
	 */
	public void showProgressDialog(String msg) {
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// A failing dismiss, for example after the window is gone, is caught and printed instead
		// of propagating.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Separate dialog for save and upload work. Every save, upload, timeout and task-result
	 * callback below dismisses it.
	 */
	public void showLoadingDialog(String msg) {
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	public void dismissLoadingDialog() {
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pulls the last fix from LocationService. If its time passes isTimeInvalid and the fix passes
	 * isUsableLocation, all five fields are copied into both savedLocation and latestLocation,
	 * which are created on first use. A stale or unusable fix leaves isLocationValid and both
	 * copies unchanged, and a null fix is only logged as still awaited.
	 */
	public void requestNewLocation() {
		Logger.log(TAG, "get new location....");
		DebugLog.write("shop:getNewLocation\n");
		LocationInfo locationInfo = LocationService.getInstance().getLastLocation();

		if (locationInfo != null) {

			if (isTimeInvalid(locationInfo.time)) {
				Logger.log(TAG, "time is invalid");
			} else {
				if (isUsableLocation(locationInfo)) {
					isLocationValid = true;

					if (savedLocation == null) {
						savedLocation = new LocationInfo();
					}

					if (latestLocation == null) {
						latestLocation = new LocationInfo();
					}

					// The chained assignments write each value into both objects, so the two
					// copies match after a fresh fix.
					latestLocation.accuracy = savedLocation.accuracy = locationInfo.accuracy;
					latestLocation.mode = savedLocation.mode = locationInfo.mode;
					latestLocation.lat = savedLocation.lat = locationInfo.lat;
					latestLocation.lng = savedLocation.lng = locationInfo.lng;
					latestLocation.time = savedLocation.time = locationInfo.time;

					DebugLog.write("mode:" + savedLocation.mode + " ,acr:" + savedLocation.accuracy + " ,lat:" + savedLocation.lat + " ,lng:" + savedLocation.lng
							+ ",time:" + savedLocation.time + "\n");
				}
			}
		} else {
			Logger.log(TAG, "等待定位返回结果....");
		}
	}

	@Override
	public void showToast(String msg) {

		Message mswg = handler.obtainMessage(1);
		handler.sendMessageDelayed(mswg, 500);
		// Reuses one Toast, so a new message replaces the text already on screen instead of
		// queueing behind it.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	@Override
	public void cancelToast() {

		if (toast != null) {
			toast.cancel();
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1:
					break;
				case 4:
					break;
			}

		};
	};

	/**
	 * Unregisters the listener registered in onCreate, clears the image loader, and detaches the
	 * bitmaps from the first two photo views before the lists are dropped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationNotifier.getInstance().unregister(this);
		ImageLoader.getInstance().clear();

		photoView1.setImageBitmap(null);
		photoView2.setImageBitmap(null);

		releaseBitmaps();
	};

	/**
	 * Each list is emptied and set to null only when it has entries; an empty list is left in
	 * place. Handlers that index the lists must not run after a non-empty release, so this belongs
	 * at teardown.
	 */
	public void releaseBitmaps() {

		if (photoBitmapRefs != null && photoBitmapRefs.size() > 0) {
			photoBitmapRefs.clear();
			photoBitmapRefs = null;
		}

		if (photoPathList != null && photoPathList.size() > 0) {
			photoPathList.clear();
			photoPathList = null;
		}
	}

	/**
	 * Order matters here. The dialogs exist before bindListeners attaches a cancel listener to
	 * progressDialog. The prices are read from the intent before initViews writes doorPrice into
	 * the note text. initViews assigns newbieGuideLayout before initTitleBar and the newbie check
	 * use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shopfrontphotograph_activity);
		ImageLoader.getInstance().bind(this);
		Logger.log("cache", "CPPhotographActivity onCreate");

		context = this;
		ActivityHelper.from(context).init();

		activity = this;
		progressDialog = new ProgressDialog(context);
		loadingDialog = new ProgressDialog(context);
		alertBuilder = new AlertDialog.Builder(context);

		// Missing extras fall back to 0, null or DEFAULT_JUDGE_TYPE, which is what start()
		// produces, since it adds no extras.
		myLocationLat = this.getIntent().getDoubleExtra("my_location_lat", 0);
		myLocationLng = this.getIntent().getDoubleExtra("my_location_lng", 0);
		locationJudgeType = this.getIntent().getIntExtra("location_judge_type", DEFAULT_JUDGE_TYPE);
		locationWords = this.getIntent().getStringExtra("location_words");
		markLocationName = this.getIntent().getStringExtra("mark_location_name");
		myLocationAccuracy = this.getIntent().getFloatExtra("my_location_acr", 0);
		myLocationDistance = this.getIntent().getIntExtra("my_location_distance", 0);
		markerPrice = this.getIntent().getStringExtra("my_marker_price");
		searchText = this.getIntent().getStringExtra("search_text");

		// Only the first record's prices are used, so a list passed here must hold at least one
		// element.
		searchResults = (List<PhotoRecord>) this.getIntent().getSerializableExtra(SEARCH_RESULT_LIST_PRICE_KEY);
		if (searchResults != null) {
			searchMinPrice = searchResults.get(0).minPrice;
			searchMaxPrice = searchResults.get(0).maxPrice;
			doorPrice = searchResults.get(0).doorPrice;
			phonePrice = searchResults.get(0).phonePrice;
			addrPrice = searchResults.get(0).addrPrice;
			listPriceA = searchResults.get(0).listPriceA;
			listPriceB = searchResults.get(0).listPriceB;
		}

		LocationNotifier.getInstance().register(this);
		initViews();
		initTitleBar();
		bindListeners();

		DebugLog.write("shop:onCreate\n");
		// The guide overlay is shown only while the application flag is false, and
		// updateNewbieGiudeAddPhoto is called just before it is made visible.
		if (CPApplication.mShowNewbieAddPhoto == false) {
			CPApplication.getInstance().updateNewbieGiudeAddPhoto();
			newbieGuideLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-binds the image loader to this activity on each resume, as onCreate and loadPhoto
		// also do.
		ImageLoader.getInstance().bind(this);
	}

	/**
	 * Builds the dialog once, setting texts and listeners after its first show. Later calls only
	 * re-show that same instance when it is hidden.
	 */
	final void showAbandonDialog() { // 显示放弃
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this);
			confirmDialog.show();
			confirmDialog.getMessageView().setText("要放弃金矿吗？");
			Button confirmButton = confirmDialog.getConfirmButton();
			Button cancelButton = confirmDialog.getCancelButton();
			confirmButton.setText("确定");
			cancelButton.setText("取消");
			confirmButton.setOnClickListener(confirmListener);
			cancelButton.setOnClickListener(cancelListener);
		} else {
			if (!confirmDialog.isShowing()) {
				confirmDialog.show();
			}
		}
	}

	/**
	 * Abandoning clears the shop photo info held by CPApplication with nulls and false flags, then
	 * finishes with result code 100.
	 */
	View.OnClickListener confirmListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}

			hasPhoto = false;
			CPApplication.getInstance().fillShopFrontPhotographInfo(null, null, null, null, null, false, false, false, null);
			deactivate();
			setResult(RequestCodes.REQUEST_CODE_DEFAULT);
			finish();
		}
	};

	View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
		}
	};

	/**
	 * Depends on initViews having found titleLayout and newbieGuideLayout. Tapping the guide
	 * overlay hides it, and the back arrow asks for confirmation through showAbandonDialog instead
	 * of finishing directly.
	 */
	private void initTitleBar() {

		newbieGuideLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				newbieGuideLayout.setVisibility(View.GONE);
			}
		});

		titleBar = new TitleBar(context, titleLayout);
		TextView jiaodaTextView = titleBar.getTitleView();

		titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAbandonDialog();
			}
		});

		titleBar.showRightButton(true);
		titleBar.setRightButtonType(21);

		titleBar.setRightButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		jiaodaTextView.setText("新增金矿");
	}

	/**
	 * Finds the views and sets the reward note from doorPrice as HTML, with the amount in red. The
	 * name field starts read-only until the edit label is tapped, and the second photo view starts
	 * hidden. traceAddressView is looked up with the same id as tracePointButton, so both fields
	 * reference one TextView.
	 */
	private void initViews() {

		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		previewNoteView = (TextView) findViewById(R.id.tv_pre_note);
		previewNoteView.setText(Html.fromHtml("<font color=#000000>完成以下内容，可获得</font><font color=#ff0000>" + doorPrice + "元</font>"));
		addressEdit = (EditText) findViewById(R.id.addstreetpoi_edit);
		addressEdit.setFocusable(false);
		addressEdit.setFocusableInTouchMode(false);

		modifiedNameView = (TextView) findViewById(R.id.modified_name);
		tipTextView = (TextView) findViewById(R.id.tip_textView);
		tracePointButton = (TextView) findViewById(R.id.trace_point_btn);
		if (searchText != null) {
			addressEdit.setText(searchText);
		}
		categoryLabel = (TextView) findViewById(R.id.category_tv);
		categoryText = (TextView) findViewById(R.id.category_text);
		numberPickLayout = (RelativeLayout) findViewById(R.id.number_pick_layout);
		numberPickLeftButton = (Button) findViewById(R.id.number_pick_left_btn);
		numberPickRightButton = (Button) findViewById(R.id.number_pick_right_btn);
		numberPickWheel = (WheelView) findViewById(R.id.number_pick_wheel);
		initNumberPicker();

		photoView1 = (ImageView) findViewById(R.id.photograph_image1);
		photoView2 = (ImageView) findViewById(R.id.photograph_image2);
		photoView2.setVisibility(View.GONE);
		photoView3 = (ImageView) findViewById(R.id.photograph_image3);

		photoEdit1 = (ImageView) findViewById(R.id.photograph_edit1);
		photoEdit2 = (ImageView) findViewById(R.id.photograph_edit2);
		photoEdit3 = (ImageView) findViewById(R.id.photograph_edit3);
		photoButton1 = (Button) findViewById(R.id.photograph_button1);
		photoButton2 = (Button) findViewById(R.id.photograph_button2);
		photoButton3 = (Button) findViewById(R.id.photograph_button3);
		nextButton = (TextView) findViewById(R.id.next_btn);

		previewLayout = (RelativeLayout) findViewById(R.id.priview_layout);
		previewImage = (ImageView) previewLayout.findViewById(R.id.preview_image);
		categoryImage = (ImageView) findViewById(R.id.category_text_img);
		previewDelButton = (Button) previewLayout.findViewById(R.id.photograph_del_btn);
		previewRetakeButton = (Button) previewLayout.findViewById(R.id.photograph_retake_btn);
		traceAddressView = (TextView) findViewById(R.id.trace_point_btn);
		traceLayout = (LinearLayout) findViewById(R.id.trace_point_layout);
		String[] category = getResources().getStringArray(R.array.streetPoi_category);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_tiem, category);
		noteLayout = (LinearLayout) findViewById(R.id.note_textView_layout);

		// markedAddress is set only by the map trace result. When present, the traced address is
		// shown and the tip is hidden.
		if (markedAddress != null) {
			traceAddressView.setText(markedAddress);
			tipTextView.setVisibility(View.GONE);
		}
		newbieGuideLayout = findViewById(R.id.new_guide_add_photo_layout);
	}

	/**
	 * Fills the category wheel from ConfigDataManager, or from five built-in category names when
	 * the config array is null. Three items are visible, with white edge shadows fading to
	 * transparent.
	 */
	private void initNumberPicker() {

		if (numberPickWheel != null) {
			numberPickWheel.setShadowColors(Color.WHITE, 0x88FFFFFF, 0x00FFFFFF);
			String[] arrayNewAddTypes = ConfigDataManager.getNewAddTypeArray();
			if (arrayNewAddTypes == null) {
				arrayNewAddTypes = new String[] { "购物", "餐饮", "住宿", "娱乐", "其他" };
			}
			numberPickWheel.setViewAdapter(new WheelTextAdapter(this, R.layout.widget_numberpick_text_layout, R.id.number_pick_tv, arrayNewAddTypes));
			numberPickWheel.setVisibleItems(3);
		}
	}

	/**
	 * Deletes the shot file and finishes with RESULT_OK (-1) and an empty intent, then shows the
	 * failure text 300 ms later through showDelayedToast.
	 */
	@Override
	protected void onSaveFailed() {
		dismissLoadingDialog();

		FileManager.getInstance().deleteFile(filePath);

		this.setResult(-1, new Intent());
		finish();
		showDelayedToast(getResources().getText(R.string.cpphotographactivity_save_failed).toString());
	}

	/**
	 * Same path as onSaveFailed, but the result intent carries task_state 1 and the failure text
	 * appears only when showFailedTip is true.
	 */
	@Override
	protected void onSaveResult(boolean showFailedTip) {
		dismissLoadingDialog();
		FileManager.getInstance().deleteFile(filePath);

		Intent intent = new Intent();
		intent.putExtra("task_state", 1);
		this.setResult(-1, intent);
		finish();
		if (showFailedTip) {
			showDelayedToast(getResources().getText(R.string.cpphotographactivity_update_failed).toString());
		}
	}

	@Override
	protected void onUpdateFailed() {
		dismissLoadingDialog();
		showDelayedToast(getResources().getText(R.string.cpphotographactivity_update_failed).toString());
	}

	protected void showUpdateNoTip() {
		dismissLoadingDialog();
		showToast(getResources().getText(R.string.cpphotographactivity_update_no).toString());

	};

	@Override
	protected void onUploadFailed() {
		dismissLoadingDialog();
		showDelayedToast(getResources().getText(R.string.cpphotographactivity_save_failed).toString());
	}

	/**
	 * A timeout for any task code just closes the loading dialog and shows the client-timeout
	 * text.
	 */
	@Override
	protected void onRequestTimeout(int taskCode, Object object) {
		dismissLoadingDialog();
		showDelayedToast(getResources().getText(R.string.checkpoi_client_timeout).toString());
	};

	// 显示类型选择框
	final void showNumberPicker() {
		// Does nothing when the layout is missing or already visible.
		if (numberPickLayout == null) {
			return;
		}

		if (numberPickLayout.getVisibility() != View.VISIBLE) {
			numberPickLayout.setVisibility(View.VISIBLE);
		}
	}

	// 隐藏类型选择框
	final boolean hideNumberPicker() {
		// Returns true only when it actually hid a visible picker, and false when the layout is
		// missing or already hidden.
		if (numberPickLayout == null) {
			return false;
		}

		if (numberPickLayout.getVisibility() == View.VISIBLE) {
			numberPickLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Wires every control. It relies on initViews having assigned the views and on onCreate having
	 * created progressDialog and alertBuilder.
	 */
	@SuppressLint("ResourceAsColor")
	private void bindListeners() {
		// Tapping the edit label hides the label, makes the name field focusable and focuses it.
		// From then on, touching the field locks the screen to sensor portrait.
		modifiedNameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				modifiedNameView.setVisibility(View.GONE);
				addressEdit.setFocusableInTouchMode(true);
				addressEdit.setFocusable(true);
				addressEdit.requestFocus();
				addressEdit.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
						return false;
					}
				});
			}
		});
		addressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Only the done action is checked, yet true is returned for every action, so the
				// editor never falls back to default handling. Length is counted in bytes of the
				// default charset, UTF-8 on Android: 14 Chinese characters (42 bytes) are
				// rejected, while 40 ASCII letters pass. A blank name keeps the field editable.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String editText = addressEdit.getText().toString();
					String myTrim = editText.trim();
					if (myTrim.length() == 0) {
					} else if (myTrim.getBytes().length > 40) {
						showToast("门店名称太长了");
					} else {
						modifiedNameView.setVisibility(View.VISIBLE);
						addressEdit.setFocusable(false);
						addressEdit.setFocusableInTouchMode(false);
						((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
								addressEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				return true;
			}
		});
		numberPickLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideNumberPicker();
			}
		});

		numberPickRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Confirming copies the wheel's current item into the category field in black.
				// That nonempty text is what the next button later requires.
				hideNumberPicker();
				categoryText.setText((CharSequence) ((WheelTextAdapter) numberPickWheel.getViewAdapter()).getItemText(numberPickWheel.getCurrentItem()));
				categoryText.setTextColor(Color.BLACK);

				if (categoryText == null) {
					categoryImage.setVisibility(View.GONE);
				} else {
					categoryImage.setVisibility(View.VISIBLE);
				}

			}
		});

		categoryLabel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the wheel position before showing the picker and restores it afterwards,
				// so reopening the picker keeps the selection.
				int curItem = numberPickWheel.getCurrentItem();
				showNumberPicker();
				numberPickWheel.setCurrentItem(curItem);
			}
		});

		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the progress dialog hands control to
				// CPApplication.onLocationProgressBtnClick with this activity.
				CPApplication.getInstance().onLocationProgressBtnClick(CPShopFrontPhotographActivity.this);
			}
		});

		// The first slot's button starts a first shot (request 1), which asks the camera to locate
		// itself. The second slot's button starts a request 2 shot against the stored reference
		// point.
		photoButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCamera(TYPE_NONE);
			}
		});
		photoButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCamera(TYPE_FIRST);
			}
		});
		// Previewing the first photo clears isReTake, so the retake button falls through to its
		// other branches. Previewing the second photo sets isReTake and pagerCurrent 1, so a
		// retake replaces entry 1.
		photoView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				previewLayout.setVisibility(View.VISIBLE);
				previewImage.setImageBitmap((Bitmap) photoBitmapRefs.get(0).get());

				pendingText = photoPathList.get(0);

				isReTake = false;
			}
		});

		photoView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				previewLayout.setVisibility(View.VISIBLE);
				previewImage.setImageBitmap((Bitmap) photoBitmapRefs.get(1).get());
				pendingText = photoPathList.get(1);
				isReTake = true;
				isAgainTake = false;
				pagerCurrent = 1;
			}
		});

		previewLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				previewLayout.setVisibility(View.GONE);
			}
		});
		// A name over 40 bytes blocks submission with a toast, while an empty name does not. If
		// the camera asked for a trace point, the record name and markLocationName are both the
		// search text. Otherwise the record takes the typed name and markLocationName takes the
		// traced address. A blank category stops here with a toast before anything is stored.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean validAddressLength = true;
				if (addressEdit.getText() != null) {
					String editText = addressEdit.getText().toString();
					String myTrim = editText.trim();
					String address = myTrim;
					int bytelength = address.getBytes().length;
					Logger.log("ddrb", "bytelength = " + bytelength);
					if (myTrim.length() == 0) {
					} else if (bytelength > 40) {
						showToast("门店名称太长了");
						validAddressLength = false;
					}
				}

				if (hasPhoto && validAddressLength) {
					PhotoRecord poiTag = new PhotoRecord();

					if (isNeedTracePoint) {
						markLocationName = searchText;
						poiTag.name = markLocationName;
					} else {
						markLocationName = traceAddressView.getText().toString();
						poiTag.name = addressEdit.getText().toString();
					}
					String shopName = categoryText.getText().toString();
					if (shopName.equals("")) {
						showToast("请选择类型");
						return;
					}
					String shopCategory = shopName;
					// Stores paths, names, price and flags in CPApplication, and the record
					// through fillPoiTag, then launches the confirm screen with request code 100.
					// The two list prices are added only when search results were passed in.
					CPApplication.getInstance().fillShopFrontPhotographInfo(photoPathList, shopId, markLocationName, markerPrice, shopCategory,
							isNeedTracePoint, false, isLocationValid, photoBitmapRefs);

					Bundle shopPhotoInfo = new Bundle();
					shopPhotoInfo.putSerializable(CPConfirmPoiActivity.SHOP_FRONT_PHOTO_PATH, photoPathList);
					if (searchResults != null) {
						shopPhotoInfo.putDoubleArray(SEARCH_RESULT_LIST_PRICE_KEY, new double[] { listPriceA, listPriceB });
					}
					CPApplication.getInstance().fillPoiTag(poiTag);
					CPConfirmPoiActivity.startActivityForResult(CPShopFrontPhotographActivity.this, shopPhotoInfo, RequestCodes.REQUEST_CODE_DEFAULT);
				} else if (!hasPhoto) {
					showToast("非常抱歉，需要拍照才能提交");

				}
			}
		});

		previewDelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertBuilder.setMessage("确定删除此照片吗？");
				alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The previewed photo is matched against entry 0 first, then entry 1.
						// Deleting the only photo brings back the first slot's camera button and
						// clears hasPhoto and filePath. Deleting the first of two copies the
						// second bitmap into the first view before index 0 is removed, so the old
						// second photo becomes the first. Both lists always lose the same index,
						// which keeps them aligned.
						if (pendingText.equals(photoPathList.get(0))) {
							if (photoPathList.size() == 1) {
								hasPhoto = false;
								filePath = null;
								photoView1.setVisibility(View.GONE);
								photoEdit1.setVisibility(View.GONE);
								photoButton1.setVisibility(View.VISIBLE);
							} else if (photoPathList.size() == 2) {
								hasPhoto = true;
								photoView1.setImageBitmap((Bitmap) photoBitmapRefs.get(1).get());
								photoView2.setVisibility(View.GONE);
								photoEdit2.setVisibility(View.GONE);
								photoButton2.setVisibility(View.VISIBLE);
								photoButton3.setVisibility(View.GONE);
							}
							photoBitmapRefs.remove(0);
							photoPathList.remove(0);
							Logger.log("ddrb", "position = " + 0);
							Logger.log("ddrb", "pendingText = " + pendingText);
						} else if (pendingText.equals(photoPathList.get(1))) {
							if (photoPathList.size() == 2) {
								hasPhoto = true;
								photoView2.setVisibility(View.GONE);
								photoEdit2.setVisibility(View.GONE);
								photoButton2.setVisibility(View.VISIBLE);
								photoButton3.setVisibility(View.GONE);
							}
							photoBitmapRefs.remove(1);
							photoPathList.remove(1);
							Logger.log("ddrb", "position = " + 1);
							Logger.log("ddrb", "pendingText = " + pendingText);
						}
						previewLayout.setVisibility(View.GONE);
					}
				});

				alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
			}
		});

		previewRetakeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With isReTake set, the next shot replaces entry pagerCurrent. Otherwise an empty
				// list starts a first shot, and a nonempty one starts a request 2 shot, which
				// loadPhoto appends because isReTake is false.
				previewLayout.setVisibility(View.GONE);
				if (isReTake) {

					isAgainTake = true;
					startCamera(TYPE_FIRST);
				} else if (photoPathList.size() == 0) {
					startCamera(TYPE_NONE);

				} else {
					isAgainTake = true;
					startCamera(TYPE_FIRST);
				}
			}
		});
		traceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the map trace screen with request code 53, sending the search text, the
				// last shot's directions, the reference coordinate and the allowed distance; case
				// 53 in onActivityResult reads the answer.
				Intent intent = new Intent();
				intent.setClass(activity, CPMapActivity.class);
				intent.putExtra(SEARCH_KEY, searchText);
				intent.putExtra(X_DIRECTION_KEY, xDirection);
				intent.putExtra(Y_DIRECTION_KEY, yDirection);
				intent.putExtra(Z_DIRECTION_KEY, zDirection);
				intent.putExtra(LOCATION_MODE_KEY, 1);
				intent.putExtra(IS_NEED_LOCATION_KEY, false);
				intent.putExtra(CURRENT_PAGE_KEY, 0);
				intent.putExtra(MPOI_LAT_KEY, poiLat);
				intent.putExtra(MPOI_LNG_KEY, poiLng);
				intent.putExtra(SHOOTED_DISTANCE_KEY, ConfigDataManager.right_distance);
				startActivityForResult(intent, 53);
			}
		});
		noteLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the CPNoteDoorActivity screen from this activity.
				CPNoteDoorActivity.start(CPShopFrontPhotographActivity.this);
			}
		});
	}

	/**
	 * Returns false with a toast when there is no fix, or when the fix lies farther than
	 * ConfigDataManager.right_distance from the reference point by
	 * CPPhotoTransitActivity.calculateDistance. With no reference point (poiLat 0), any fix
	 * passes. It also refreshes currentLocation.
	 */
	final boolean checkLocationReady() {
		currentLocation = LocationService.getInstance().getLastLocation();
		if (currentLocation == null) {
			showToast("未取到定位，请重试");
			return false;
		} else if (poiLat == 0) {
			return true;
		} else if (CPPhotoTransitActivity.calculateDistance(new LatLng(poiLat, poiLng), new LatLng(currentLocation.lat, currentLocation.lng)) > ConfigDataManager.right_distance) {
			showToast("距离太远啦~");
			return false;
		} else {
			return true;
		}
	}

	public boolean isPhotoTaken() {
		return hasPhoto;
	}

	/**
	 * Back first resets the name field. An open preview is closed without calling the superclass.
	 * With a photo taken, the abandon dialog is shown and the key is consumed; otherwise default
	 * back handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			resetAddressEdit();
			if (previewLayout.getVisibility() == View.VISIBLE) {
				previewLayout.setVisibility(View.GONE);
				return false;
			} else if (isPhotoTaken()) {
				showAbandonDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		// Reports every touch that reaches the activity itself as handled.
		return true;
	};

	/**
	 * Returns the name field to read-only mode, shows the edit label again and hides the keyboard.
	 */
	final void resetAddressEdit() {
		modifiedNameView.setVisibility(View.VISIBLE);
		modifiedNameView.setText("编辑");
		addressEdit.setFocusableInTouchMode(false);
		addressEdit.setFocusable(false);
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(addressEdit.getApplicationWindowToken(),
				0);

	}

	/**
	 * Launches without extras, so onCreate uses its defaults.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CPShopFrontPhotographActivity.class);
		context.startActivity(intent);
	}

	private void startCamera(int mShootedTypeFlag) {
		Intent intent = new Intent();
		intent.setClass(this, CameraActivity.class);
		// Every shot carries the search text. A request 2 shot sends the reference coordinate only
		// when both parts are nonzero.
		intent.putExtra("namesearch", searchText);
		// A first shot (request 1) asks the camera to locate itself and passes -1 as the distance.
		// Later shots (request 2) pass the allowed distance from ConfigDataManager.right_distance.
		if (mShootedTypeFlag == 0) {
			intent.putExtra(SHOOTED_TYPE_FLAG_KEY, String.valueOf(TYPE_NONE));
			intent.putExtra(SHOOTED_DISTANCE_KEY, -1);
			intent.putExtra(IS_NEED_LOCATION_KEY, true);
			startActivityForResult(intent, 1);
		} else {
			intent.putExtra(SHOOTED_TYPE_FLAG_KEY, String.valueOf(TYPE_FIRST));
			if (poiLat != 0 && poiLng != 0) {
				intent.putExtra("my_poilocation_lat", poiLat);
				intent.putExtra("my_poilocation_lng", poiLng);
			} else {
				// When a last known location exists, its coordinates are kept for later shots but
				// are not added to this intent.
				currentLocation = LocationService.getInstance().getLastLocation();
				if (currentLocation != null) {
					poiLat = currentLocation.lat;
					poiLng = currentLocation.lng;
				}
			}
			intent.putExtra(IS_NEED_LOCATION_KEY, false);
			intent.putExtra(SHOOTED_DISTANCE_KEY, ConfigDataManager.right_distance);
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Joins the photo paths into one string with '|' after each, so [a.jpg, b.jpg] becomes
	 * "a.jpg|b.jpg|". With no photos it saves filePath instead, which may be null. The retake
	 * flags and pagerCurrent are saved alongside, so a pending replacement survives recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		String path = "";
		if (photoPathList.size() == 0) {
			path = filePath;
		} else {
			for (int i = 0; i < photoPathList.size(); i++) {
				path += photoPathList.get(i);
				if (i != photoPathList.size()) {
					path += "|";
				}
			}
		}

		Logger.log("ddrb", "onSaveInstanceState filePath = " + path);
		outState.putString("file_path", path);
		outState.putInt("location_judge_type", locationJudgeType);
		outState.putString("location_words", locationWords);
		outState.putBoolean("againTake", isAgainTake);
		outState.putBoolean("reTake", isReTake);
		outState.putInt("mPagerCurrent", pagerCurrent);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		filePath = savedInstanceState.getString("file_path");
		if (!TextUtils.isEmpty(filePath)) {
			// split drops trailing empty strings, so "a.jpg|b.jpg|" gives two paths. An empty or
			// null value leaves photoPathList as it was.
			String[] split = filePath.split("\\|");
			photoPathList.clear();
			for (int i = 0; i < split.length; i++) {
				photoPathList.add(split[i]);
			}
		}
		locationJudgeType = savedInstanceState.getInt("location_judge_type", DEFAULT_JUDGE_TYPE);
		locationWords = savedInstanceState.getString("location_words");
		isAgainTake = savedInstanceState.getBoolean("againTake");
		isReTake = savedInstanceState.getBoolean("reTake");
		pagerCurrent = savedInstanceState.getInt("mPagerCurrent", 0);

		// Bitmaps are decoded again from the paths, and hasPhoto and the slot views are rebuilt
		// for one or two photos. A decoding error is printed and leaves the views partly set.
		photoBitmapRefs.clear();

		Logger.log("ddrb", "mPathList = " + photoPathList.size());
		try {
			if (photoPathList.size() == 1) {
				hasPhoto = true;
				Bitmap b = decodeScaledBitmap(photoPathList.get(0));

				photoView1.setImageBitmap(b);
				photoEdit1.setVisibility(View.VISIBLE);
				photoButton1.setVisibility(View.GONE);
				photoView2.setClickable(false);
				photoView2.setVisibility(View.GONE);
				photoEdit2.setVisibility(View.GONE);
				photoButton2.setVisibility(View.VISIBLE);

				photoBitmapRefs.add(new SoftReference<Bitmap>(b));

			} else if (photoPathList.size() == 2) {
				hasPhoto = true;
				Bitmap b1 = decodeScaledBitmap(photoPathList.get(0));
				Bitmap b2 = decodeScaledBitmap(photoPathList.get(1));

				photoView1.setImageBitmap(b1);
				photoEdit1.setVisibility(View.VISIBLE);
				photoButton1.setVisibility(View.GONE);
				photoView2.setVisibility(View.VISIBLE);
				photoView2.setImageBitmap(b2);
				photoEdit2.setVisibility(View.VISIBLE);
				photoButton2.setVisibility(View.GONE);
				photoBitmapRefs.add(new SoftReference<Bitmap>(b1));
				photoBitmapRefs.add(new SoftReference<Bitmap>(b2));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载缩略图
	 */
	@SuppressWarnings("deprecation")
	private Bitmap decodeScaledBitmap(String path) {

		int degree = ImageUtils.readPictureDegree(path);
		int dimensionType;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dimensionType = CPApplication.widthPixels;
		// 缩略图
		Bitmap decodeScaledBitmap = ImageUtils.decodeBitmap(path, dm, dimensionType);
		Bitmap b = ImageUtils.rotateBitmap(degree, decodeScaledBitmap);
		// 大图
		decodeScaledBitmap = ImageUtils.decodeBitmap(path, dm, 720);
		ImageUtils.saveBitmap(decodeScaledBitmap, path);
		return b;
	}

	/**
	 * 拍照回调
	 */
	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint("ResourceAsColor")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照成功
		if (Activity.RESULT_OK == resultCode) {
			if (1 == requestCode) {
				Uri uri = data.getData();
				String strUri = uri.toString();
				filePath = strUri.substring(strUri.indexOf("///") + 2);
				xDirection = data.getIntExtra(X_DIRECTION_KEY, 0);
				yDirection = data.getIntExtra(Y_DIRECTION_KEY, 0);
				zDirection = data.getIntExtra(Z_DIRECTION_KEY, 0);
				// Only request 1 reads the reference coordinate and isNeedTracePoint; request 2
				// keeps the values from the first shot.
				poiLat = data.getDoubleExtra("my_poilocation_lat", 0);
				poiLng = data.getDoubleExtra("my_poilocation_lng", 0);
				poiAccuracy = data.getFloatExtra("my_poilocation_acr", 0f);
				isNeedTracePoint = data.getBooleanExtra(IS_NEED_TRACE_POINT_KEY, false);
				if (TextUtils.isEmpty(filePath)) {
					showTip(getResources().getString(R.string.cpphototransitactivity_sdcard));
				}
				// hasPhoto is set even when the path is empty. loadPhoto runs only for a nonempty
				// path, with 0 for request 1 and 1 for request 2.
				hasPhoto = true;
				if (filePath != null && !TextUtils.isEmpty(filePath)) {
					loadPhoto(filePath, 0);
					// The trace-point controls appear only when the camera did not ask for a trace
					// point.
					if (!isNeedTracePoint) {

						traceLayout.setVisibility(View.VISIBLE);
						tipTextView.setVisibility(View.VISIBLE);
						tracePointButton.setVisibility(View.VISIBLE);
					}
				}
			} else if (2 == requestCode) {
				Uri uri = data.getData();
				String strUri = uri.toString();
				filePath = strUri.substring(strUri.indexOf("///") + 2);
				xDirection = data.getIntExtra(X_DIRECTION_KEY, 0);
				yDirection = data.getIntExtra(Y_DIRECTION_KEY, 0);
				zDirection = data.getIntExtra(Z_DIRECTION_KEY, 0);
				if (TextUtils.isEmpty(filePath)) {
					showTip(getResources().getString(R.string.cpphototransitactivity_sdcard));
				}
				hasPhoto = true;
				if (filePath != null && !TextUtils.isEmpty(filePath)) {
					loadPhoto(filePath, 1);
					if (!isNeedTracePoint) {

						traceLayout.setVisibility(View.VISIBLE);
						tipTextView.setVisibility(View.VISIBLE);
						tracePointButton.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		switch (requestCode) {
			case 20:
				// A result of 21 for request 20 is passed up with setResult(21), and this screen
				// finishes too.
				if (resultCode == 21) {
					setResult(21);
					finish();
				}
				break;
			case 53:
				Logger.log(TAG, "return from map trace activity");
				// Reads the traced address and coordinate when data exists. A nonempty address
				// replaces the tip with a black "coordinate" label and sets mapTraceState to 1.
				// Without data, markedAddress keeps its earlier value.
				if (data != null) {
					markedAddress = data.getStringExtra("my_location_plot_adress");
					markerLat = data.getDoubleExtra("my_location_plot_lat", 0);
					markerLng = data.getDoubleExtra("my_location_plot_lng", 0);
				}

				if (markedAddress != null && !markedAddress.equals("")) {
					traceAddressView.setText(markedAddress);
					traceAddressView.setTextColor(getResources().getColor(R.color.black));
					traceAddressView.setTextSize(13f);
					tipTextView.setText("坐标");
					tipTextView.setTextColor(getResources().getColor(R.color.font_black));
					tipTextView.setTextSize(16f);
					tipTextView.setCompoundDrawables(null, null, null, null);
					mapTraceState = 1;
				}
				break;
		}
	}

	/**
	 * Cancel does nothing; OK opens the system location settings and finishes this screen.
	 */
	private void showGpsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getResources().getString(R.string.cpmainactivity_gps));
		builder.setMessage(getResources().getString(R.string.cpmainactivity_gps_message));
		builder.setNegativeButton(context.getResources().getString(R.string.submitscreen_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton(context.getResources().getString(R.string.submitscreen_ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
				finish();
			}
		});
		builder.create().show();
	}

	/**
	 * 加载图片
	 */
	private void loadPhoto(String path, int requestCode) {
		try {
			// 设置图片到activity
			ImageLoader.getInstance().bind(this);
			Bitmap b = (Bitmap) ImageLoader.getInstance().load(requestCode, path, true).get();
			if (!isReTake) {
				if (!photoPathList.contains(path)) {
					photoPathList.add(path);
				}
				photoBitmapRefs.add(new SoftReference<Bitmap>(b));

				if (photoPathList.size() == 1) {
					photoView1.setVisibility(View.VISIBLE);
					photoView1.setImageBitmap(b);
					photoEdit1.setVisibility(View.VISIBLE);
					photoButton1.setVisibility(View.GONE);
					photoView2.setVisibility(View.GONE);
					photoEdit2.setVisibility(View.GONE);
					photoButton2.setVisibility(View.VISIBLE);
					photoView3.setVisibility(View.GONE);
					photoEdit3.setVisibility(View.GONE);
				} else if (photoPathList.size() == 2) {
					photoView2.setVisibility(View.VISIBLE);
					photoView2.setImageBitmap(b);
					photoEdit2.setVisibility(View.VISIBLE);
					photoButton2.setVisibility(View.GONE);
					photoButton3.setVisibility(View.GONE);
					photoView3.setVisibility(View.GONE);
					photoEdit3.setVisibility(View.GONE);
				}
			}
			if (isReTake) {
				if (pagerCurrent == 0) {
				}
				photoPathList.remove(pagerCurrent);
				photoPathList.add(pagerCurrent, filePath);
				photoBitmapRefs.remove(pagerCurrent);
				photoBitmapRefs.add(pagerCurrent, new SoftReference<Bitmap>(b));
				isReTake = false;
				Logger.log("ddrb", "mPagerCurrent = " + pagerCurrent);
				if (pagerCurrent == 0) {
					photoView1.setImageBitmap(b);
				} else if (pagerCurrent == 1) {
					photoView2.setImageBitmap(b);
				}
			}
		} catch (Exception e) {
			Logger.log("StreetShopFront", "e = " + e.toString());
		}
	}

	/**
	 * Checks only the GPS provider, not network location.
	 */
	public boolean isGpsEnabled(Context context) {
		LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Dismisses the loading dialog and reports any task response as handled.
	 */
	@Override
	protected boolean onTaskResult(int taskCode, Object object) {

		dismissLoadingDialog();
		final NetResponse.TaskResponse taskResponse = (NetResponse.TaskResponse) object;
		return true;
	}

	/**
	 * Posts showToast to uiHandler 300 ms later; the save callbacks call this after finish().
	 */
	private void showDelayedToast(final String text) {
		uiHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showToast(text);
			}
		}, 300);
	};

	/**
	 * 提交所有照片信息
	 */
	protected int uploadPhotos() {
		// Starts the upload as photo number 1.
		return uploadPhotoTask(1);
	}

	/**
	 * 照片上传的具体任务
	 */
	protected int uploadPhotoTask(int photoNumber) {

		// 添加请求任务
		SubmitRequest.RequestTask rt = null;

		switch (photoNumber) {
			case 1:
			case 2:
			case 4: {
				showLoadingDialog(context.getResources().getString(R.string.cpphotographactivity_updata_photo));
				rt = new SubmitRequest.RequestTask(8002, photoNumber, 20, -1, uiHandler, getTaskListener());
			}
				break;
		}

		int res = RequestManager.getInstance().addTask(rt);
		if (res == RequestManager.TASK_REJECTED) {
			showUpdateNoTip();
		}

		return res;
	};

	/**
	 * Fixes with a nonzero error code are ignored. Each good fix overwrites latestLocation with
	 * its accuracy, provider, coordinates and the current system time, and isLocationValid follows
	 * isUsableLocation for that fix. Only while isWaitingLocation is set does a usable fix end the
	 * wait, set hasPhoto, copy into savedLocation and call onLocationObtained. The progress dialog
	 * is dismissed after every good fix.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		Logger.log("ddrb", "onLocationChanged");
		if (amapLocation.getErrorCode() == 0) {
			lastAMapLocation = amapLocation;
			float acr = amapLocation.getAccuracy();
			String mode = amapLocation.getProvider();

			if (latestLocation == null) {
				latestLocation = new LocationInfo();
			}

			latestLocation.accuracy = acr;
			latestLocation.mode = mode;
			latestLocation.lat = amapLocation.getLatitude();
			latestLocation.lng = amapLocation.getLongitude();
			latestLocation.time = System.currentTimeMillis();

			if (isUsableLocation(latestLocation)) {
				isLocationValid = true;
			} else {
				isLocationValid = false;
			}

			if (isWaitingLocation) {
				if (isLocationValid) {
					isLocationValid = true;
					isWaitingLocation = false;
					hasPhoto = true;

					if (savedLocation == null) {
						savedLocation = new LocationInfo();
					}

					savedLocation.accuracy = latestLocation.accuracy;
					savedLocation.lat = latestLocation.lat;
					savedLocation.lng = latestLocation.lng;
					savedLocation.time = latestLocation.time;
					savedLocation.mode = latestLocation.mode;

					DebugLog.write("mode:" + savedLocation.mode + " ,acr:" + savedLocation.accuracy + " ,lat:" + savedLocation.lat + " ,lng:" + savedLocation.lng
							+ ",time:" + savedLocation.time + "\n");

					onLocationObtained();
				}
			}
			dismissProgressDialog();

		}
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void activate(OnLocationChangedListener arg0) {
	}

	@Override
	protected void onPause() {
		deactivate();
		super.onPause();
	}

	/**
	 * Reads the secure ALLOW_MOCK_LOCATION setting with a default of 0; any positive value counts
	 * as enabled.
	 */
	public boolean isMockLocationEnabled() {
		boolean isMockLocation = false;
		int badLocation = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
		isMockLocation = (badLocation > 0) ? true : false;
		return isMockLocation;
	}

	@Override
	public void onGpsStatusChanged() {
		// Closes the progress dialog on each GPS status change.
		dismissProgressDialog();
		if (lastAMapLocation == null) {

		}
	}
}
