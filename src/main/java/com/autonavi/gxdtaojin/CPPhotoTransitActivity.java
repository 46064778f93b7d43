/*
 * Screen where the user marks a POI as right or wrong, may type some words, and then goes on to
 * take a photo of it. onCreate reads the player, plot and mark coordinates and the POI details
 * from the launching intent, and findViews fills the labels and hands this activity to the click
 * and text listeners. A tap on the photo button runs checkAndTakePhoto, which checks storage and
 * GPS and then starts the photograph screen with request code 0. onActivityResult passes that
 * screen's POI id and task state back to the caller and closes this screen. The static
 * calculateDistance gives the great-circle distance between two points in meters.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

import unnamed.PathManager;

public class CPPhotoTransitActivity extends CPBaseActivity {
	/**
	 * judgeType starts at NONE + 1, which is 1; only when it equals NONE does the photograph
	 * screen get a fixed price instead of the price from the intent.
	 */
	public interface PhotoTransitJudgeType {
		public static final int NONE = 0;
	}

	// 配置查询的label
	public static final String QUERY_LABEL = "配置查询";

	public static final int MAX_DISTANCE = 500;

	public static final int DEFAULT_PADDING = 48;

	private FrameLayout titleLayout;
	private TitleBar titleBar;

	CheckBox rightPoiCheckBox;// 正确的选项框
	CheckBox wrongPoiCheckBox;// 错误的选项框
	private TextView rightTextView;// 文字区域
	private TextView wrongTextView;// 文字错误的区域
	EditText wordsEditText;// 文字输入框
	private Button takePhotoButton; // 拍照按钮
	TextView promptText; // 提示文字
	private TextView nameTextView;// poi名称
	private TextView addressTextView;// poi地址
	TextView moneyTextView;// 金额

	Context context;

	double myLat; // 玩家位置纬度
	double myLng; // 玩家位置经度
	double plotLat; // 绘制点纬度
	double plotLng; // 绘制点经度
	double markLat; // 标注位置纬度
	double markLng; // 标注位置经度
	private String poiId; // poi id
	private String markName;
	private String markAddress;
	private float accuracy; // GPS 精度
	private int distance; // 距离

	String price;

	// 判断类型
	int judgeType = PhotoTransitJudgeType.NONE + 1;

	private String text = "";

	/**
	 * Attached to wordsEditText in findViews, so it only sees edits made after the views are
	 * found.
	 */
	TextWatcher wordsWatcher = new WordsTextWatcher(this);

	/**
	 * Blocks a second launch of the photograph screen, for example from a double tap, until
	 * onResume clears it.
	 */
	private boolean photoLaunched = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled result closes this screen whatever the request code, so the user goes
		// straight back to the caller.
		if (resultCode == Activity.RESULT_CANCELED) {
			this.finish();
			return;
		}

		switch (requestCode) {
		case 0:
			// Copies the POI id and the task state (0 if absent) into an OK result for the caller.
			if (data != null) {
				String id = data.getStringExtra("mark_location_poiid");
				int state = data.getIntExtra("task_state", 0);

				Intent intent = new Intent();
				intent.putExtra("mark_location_poiid", id);
				intent.putExtra("task_state", state);
				setResult(Activity.RESULT_OK, intent);
				this.finish();
			}
			// This runs even when data is null; then no result is set and the caller gets
			// Android's default RESULT_CANCELED.
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.phototransit_activity);

		context = this;

		ActivityHelper.getInstance(context).init();

		// Missing extras default to 0 for the numbers and null for the strings; start() passes no
		// extras at all.
		myLat = getIntent().getDoubleExtra("my_location_lat", 0);
		myLng = getIntent().getDoubleExtra("my_location_lng", 0);
		plotLat = getIntent().getDoubleExtra("my_location_plot_lat", 0);
		plotLng = getIntent().getDoubleExtra("my_location_plot_lng", 0);
		markLat = getIntent().getDoubleExtra("mark_location_lat", 0);
		markLng = getIntent().getDoubleExtra("mark_location_lng", 0);
		poiId = getIntent().getStringExtra("mark_location_poiid");
		markName = getIntent().getStringExtra("mark_location_name");
		markAddress = getIntent().getStringExtra("mark_location_address");
		accuracy = getIntent().getFloatExtra("my_location_acr", 0);
		distance = getIntent().getIntExtra("my_location_distance", 0);
		price = getIntent().getStringExtra("my_marker_price");

		// Order matters: findViews must run first, since initTitleBar needs titleLayout and
		// bindTakePhotoClick needs takePhotoButton.
		this.findViews();
		this.initTitleBar();
		this.bindTakePhotoClick();
	}

	// 拍照按钮事件绑定
	private void bindTakePhotoClick() {
		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
	}

	// 启动拍摄界面
	private void startPhotographActivity() {
		Intent intent = new Intent(context, CPPhotographActivity.class);
		intent.putExtra("my_location_plot_lat", plotLat);
		intent.putExtra("my_location_plot_lng", plotLng);
		intent.putExtra("mark_location_lat", markLat);
		intent.putExtra("mark_location_lng", markLng);
		intent.putExtra("my_location_acr", accuracy);
		intent.putExtra("location_judge_type", judgeType);
		// Sends the text as it stands at launch; later edits are not seen by the photograph
		// screen.
		intent.putExtra("location_words", wordsEditText.getText().toString());
		intent.putExtra("mark_location_poiid", poiId);
		intent.putExtra("mark_location_name", markName);
		intent.putExtra("mark_location_address", markAddress);
		intent.putExtra("my_location_distance", distance);
		if (judgeType == PhotoTransitJudgeType.NONE) {
			intent.putExtra("my_marker_price", "0.3元");
		} else {
			intent.putExtra("my_marker_price", price);
		}
		// Request code 0 is the only case onActivityResult handles.
		startActivityForResult(intent, 0);
	}

	// 检查gps是否开启
	public boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider counts; network location being on does not pass this check.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	// 显示GPS对话框
	private void showGpsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getResources().getString(R.string.cpmainactivity_gps));
		builder.setMessage(getResources().getString(
				R.string.cpmainactivity_gps_message));
		// The confirm text goes on the negative button and the cancel text on the positive one,
		// each with its own listener.
		builder.setNegativeButton(
				context.getResources().getString(R.string.submitscreen_ok),
				new GpsDialogOkListener(this));
		builder.setPositiveButton(context.getResources().getString(
				R.string.submitscreen_cancel), new GpsDialogCancelListener(this));
		builder.create().show();
	}

	// 显示环境信息
	final void showEnvironmentInfo() {
		// Joins fixed server entries, the channel id and name, user name, version name and the
		// right and wrong distance thresholds, one per CRLF line, shown as a message-only dialog.
		StringBuffer strBuffer = new StringBuffer()
				.append("服务器环境：http://server.example" + "\r\n")
				.append("AMAP账户环境：https://auth.example/ws/auth" + "\r\n")
				.append("淘宝登陆环境：https://auth.example/ws/auth/partner-login/"
						+ "\r\n")
				.append("渠道："
						+ DeviceInfoUtils.getChannel()
						+ "--"
						+ DeviceInfoUtils.getChannelName() + "\r\n")
				.append("用户名：" + GlobalCacheKt.getUserInfo().mUserName + "\r\n")
				.append("版本号：" + BuildConfig.VERSION_NAME + "\r\n")
				.append("判对距离：" + ConfigDataManager.right_distance + "\r\n")
				.append("判错距离：" + ConfigDataManager.wrong_distance);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(strBuffer.toString());
		builder.create().show();
	}

	// 统计文字数
	private long countChars(CharSequence text) {
		// ASCII characters 1 to 126 count as half a character and all others as one. For example,
		// "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5, which Math.round turns into 2. Empty
		// text gives 0.
		double count = 0;
		char chr;

		for (int i = 0; i < text.length(); i++) {
			chr = text.charAt(i);
			if (chr > 0 && chr < 127) {
				count += 0.5;
			} else {
				count++;
			}
		}

		return Math.round(count);
	}

	// 查找页面中的控件
	private void findViews() {
		titleLayout = (FrameLayout) this.findViewById(R.id.title_layout);
		rightPoiCheckBox = (CheckBox) findViewById(R.id.right_poi_btn);
		wrongPoiCheckBox = (CheckBox) findViewById(R.id.wrong_poi_btn);
		takePhotoButton = (Button) findViewById(R.id.takephoto_btn);
		promptText = (TextView) findViewById(R.id.prompt_text);
		nameTextView = (TextView) findViewById(R.id.name_textView);
		addressTextView = (TextView) findViewById(R.id.address_textView);
		wordsEditText = (EditText) findViewById(R.id.editText);
		moneyTextView = (TextView) findViewById(R.id.money);
		rightTextView = (TextView) findViewById(R.id.right_textView);
		wrongTextView = (TextView) findViewById(R.id.wrong_textView);

		// The right option starts checked, so a user who never taps either box keeps that choice.
		rightPoiCheckBox.setChecked(true);

		// 初始化信息
		nameTextView.setText(markName);
		addressTextView.setText(markAddress);
		// Shows the price string from the intent as is; it can be null when the extra is missing.
		moneyTextView.setText(price);

		wordsEditText.addTextChangedListener(wordsWatcher);

		// 绑定勾或者错
		rightPoiCheckBox.setOnClickListener(new RightPoiClickListener(this));
		wrongPoiCheckBox.setOnClickListener(new WrongPoiClickListener(this));
		rightTextView.setOnClickListener(new RightTextClickListener(this));
		wrongTextView.setOnClickListener(new WrongTextClickListener(this));
	}

	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		TextView titleView = titleBar.getTitleTextView();
		titleBar.getBackView().setOnClickListener(new TitleBackClickListener(this));
		titleView.setText(this.getResources().getText(
				R.string.poi_right_wrong_page));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the photograph screen or any other screen allows a new launch.
		photoLaunched = false;
	}

	final void checkAndTakePhoto() {
		// An empty storage path stops here with a toast, before GPS is checked, so no dialog
		// appears.
		if (PathManager.getInstance().getSdcardDir().equals("")) {
			showToast(getResources().getString(R.string.cpphototransitactivity_sdcard));
			return;
		}

		if (!isGpsEnabled(context)) { // 提示打开GPS
			showGpsDialog();
		} else {// 如果打开了GPS 进入拍照页面
			if (!photoLaunched) {
				startPhotographActivity();
				// Set right after the launch, so later taps do nothing until onResume.
				photoLaunched = true;
			}
		}
	}

	/**
	 * No extras are added, so onCreate sees zero coordinates and null name, address and price.
	 */
	public static void start(Context context) {
		final Intent intent = new Intent(context, CPPhotoTransitActivity.class);
		context.startActivity(intent);
	}

	public static double calculateDistance(LatLng p1, LatLng p2) {

		double jw1 = p1.longitude;
		double wd1 = p1.latitude;

		double jw2 = p2.longitude;
		double wd2 = p2.latitude;

		double ex, ey, ex2, ey2, li, li2;
		double distance;

		// 0.01745329251994329 is pi/180, which turns degrees into radians.
		jw1 = jw1 * 0.01745329251994329;
		wd1 = wd1 * 0.01745329251994329;

		jw2 = jw2 * 0.01745329251994329;
		wd2 = wd2 * 0.01745329251994329;

		// Each point becomes a unit vector on the sphere: li = cos(lat)cos(lng), ex =
		// cos(lat)sin(lng), ey = sin(lat).
		ex = Math.sin(jw1) * Math.cos(wd1);
		ey = Math.sin(wd1);

		ex2 = Math.sin(jw2) * Math.cos(wd2);
		ey2 = Math.sin(wd2);

		li = Math.cos(jw1) * Math.cos(wd1);
		li2 = Math.cos(jw2) * Math.cos(wd2);

		double[] pX = new double[3];
		pX[0] = li;
		pX[1] = ex;
		pX[2] = ey;

		double[] pX2 = new double[3];
		pX2[0] = li2;
		pX2[1] = ex2;
		pX2[2] = ey2;

		// Straight-line chord between the two unit vectors; it is 0 for identical points and at
		// most 2 for opposite ones.
		distance = Math
				.sqrt((pX[0] - pX2[0]) * (pX[0] - pX2[0]) + (pX[1] - pX2[1])
						* (pX[1] - pX2[1]) + (pX[2] - pX2[2])
						* (pX[2] - pX2[2]));

		// The central angle is 2*asin(chord/2), and 1.2742e7 is twice an Earth radius of about
		// 6371 km, so the result is in meters. For two equator points 1 degree of longitude apart,
		// the chord is about 0.017453 and asin(0.0087265) is about 0.0087266, giving about 111,195
		// m.
		distance = Math.asin(distance / 2) * 1.27420015798544E07;

		return distance;
	}
}
