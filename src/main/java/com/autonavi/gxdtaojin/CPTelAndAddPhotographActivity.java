/*
 * Runs the screen where a gold-mine point whose door photo is already taken gets optional phone
 * and address photos, typed values and a remark, and is then saved or submitted. onCreate reads
 * coordinates, door paths, prices and orientation from the launching intent. It then builds the
 * views and binds click listeners, which are separate classes constructed with this activity. A
 * camera shot starts in startCamera, comes back through onActivityResult, and loadPhotoInto puts
 * it into parallel path and bitmap lists of at most two entries per kind. submitData and
 * saveGoldData pack everything into a PhotoRecord for the shared request objects 8002 and 8032,
 * and onTaskResult finishes the screen on the answer. onSaveInstanceState and
 * onRestoreInstanceState carry the photo lists across recreation.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.autonavi.gxdtaojin.network.RequestManager;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.database.GoldDataManager;
import com.autonavi.gxdtaojin.request.NetResponse;
import com.autonavi.gxdtaojin.request.SaveRequest;
import com.autonavi.gxdtaojin.request.SubmitRequest;
import com.autonavi.gxdtaojin.log.Logger;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.DeviceIdProvider;
import com.autonavi.gxdtaojin.utils.FileManager;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.ImageUtils;
import com.autonavi.gxdtaojin.view.ConfirmDialog;
import com.autonavi.gxdtaojin.view.PhotoSourceDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * Registers itself with LocationNotifier in onCreate and unregisters in onDestroy; the
 * LocationSource and listener callbacks below are all empty.
 */
public class CPTelAndAddPhotographActivity extends CPBaseActivity implements
		LocationSource, LocationNotifier.LocationListener {

	/**
	 * - 说明：
	 * 		传给拍照页的允许拍摄距离
	 */
	public static final String EXTRA_SHOOTED_DISTANCE = "shootedDistance";

	/**
	 * - 说明：
	 * 		拍照类型标识，以String传给拍照页
	 */
	public static final String EXTRA_SHOOTED_TYPE_FLAG  = "mShootedTypeFlag";
	
	/**
	 * TYPE_NONE is the type set on each PhotoRecord that submitData and saveGoldData build.
	 */
	public static final int    TYPE_NONE   = 0;
	public static final int    TYPE_PHONE      = 1;
	public static final int    TYPE_ADDRESS    = 2;
	/**
	 * 20 * 1000 evaluates to 20000 meters.
	 */
	public static final int    MAX_DISTANCE_METERS  = 20 * 1000;

	public static final int    MIN_DISTANCE_METERS  = 300;

	/**
	 * - 说明：
	 * 		打开拍照页的请求码
	 */
	private static final int    REQUEST_CODE_CAMERA  = 1;
	
	/**
	 * - 说明：
	 * 		录入电话的额外价格
	 */
	public static final String EXTRA_SEARCH_PHONE_PRICE  =	"search_text_result_phone_price";
	
	/**
	 * - 说明：
	 * 		录入地址的额外价格
	 */
	public static final String EXTRA_SEARCH_ADDR_PRICE   =	"search_text_result_addr_price";	
	
	public static final String EXTRA_RESULT_LIST_PRICE   = "search_result_list_price";
	
	/**
	 * - 说明：
	 * 		单个金矿点的最低价格
	 */
	public static final String EXTRA_RESULT_MIN_PRICE    = "search_result_min_price";

	/**
	 * - 说明：
	 * 		单个金矿点的最高价格
	 */
	public static final String EXTRA_RESULT_MAX_PRICE	 = "search_result_max_price";

	/**
	 * - 说明:
	 * 		单门牌的价格
	 */
	public static final String EXTRA_RESULT_DOOR_PRICE   = "search_result_door_price";

	/**
	 * - 说明：
	 * 		电话价格
	 */
	public static final String EXTRA_TEXT_PHONE_PRICE_KEY = "search_result_phone_price";

	/**
	 * - 说明：
	 * 		地址价格
	 */
	public static final String EXTRA_TEXT_ADDR_PRICE_KEY = "search_result_addr_price";
	
	/**
	 * - 说明：
	 * 		金矿点名称
	 */
	public static final String EXTRA_POI_NAME  = "streetpoiname";		
	
	/**
	 * - 说明：
	 * 		搜索关键字
	 */
	public static final String EXTRA_SEARCH_KEY = "searchKey";
	
	/**
	 * - 说明：
	 * 		类别
	 */
	public static final String EXTRA_POI_CATEGORY = "streetpoicatdgry";

	/**
	 * - 说明：
	 * 		类别code
	 */
	public static final String EXTRA_POI_CATEGORY_CODE = "streetpoicatdgrycode";		
	
	/**
	 * - 说明：
	 * 		拍摄门牌的结果
	 */
	public static final String EXTRA_SHOOTED_DOOR = "shooted_door";
	
	/**
	 * - 说明：
	 * 		拍摄门牌所传入的路径
	 */
	public static final String EXTRA_DOOR_PATH1 = "door_path1";
	
	/**
	 * - 说明：
	 * 		拍摄门牌所传入的路径
	 */
	public static final String EXTRA_DOOR_PATH2 = "door_path2";	
	
	/**
	 * - 说明：
	 * 		是否需要定位
	 */	
	public static final String EXTRA_NEED_LOCATION = "isNeedLocation";	
	
	public static final String EXTRA_NEED_TRACE_POINT = "isNeedTracePoint";

	/**
	 * - 说明：
	 * 		x的角度
	 */
	public static final String EXTRA_X_DIRECTION = "xDirection";
	
	/**
	 * - 说明：
	 * 		y的角度
	 */
	public static final String EXTRA_Y_DIRECTION = "yDirection";
	
	/**
	 * - 说明：
	 * 		z的角度
	 */
	public static final String EXTRA_Z_DIRECTION = "zDirection";	

	/**
	 * Camera intent extras: the street phone and address keys are put with their own names as
	 * values to mark which kind of photo is being shot, and the two *_CURRENT keys carry the pager
	 * slot.
	 */
	public static final String EXTRA_STREET_PHONE = "streetPhone";

	public static final String EXTRA_STREET_ADDR = "streetAddr";

	public static final String EXTRA_PHONE_CURRENT = "phoneCurrent";

	public static final String EXTRA_ADDRESS_CURRENT = "addressCurrent";
	
	/**
	 * - 说明：
	 * 		定位方式
	 */
	public static final String EXTRA_LOCATION_MODE = "locationMode";
	
	/**
	 * Set to this activity in onCreate; used for dialogs, toasts, resources and system services.
	 */
	Context   context;
	/**
	 * Filled from the SaveRequest result when a save answer arrives, and copied into each record
	 * built after that.
	 */
	public int  savedId;
	private Activity 	          activity;
	private File  				  photoFile;
	
	/** 标题栏 */
	private TitleBar  titleBar;
	
	private TextView  preNoteView;  //最多获得多少元
	private Button	  submitButton; //提交按钮
	private Button	  saveButton;   //保存按钮
	private TextView  phoneText;    //电话text
	private TextView  addrText;		   //地址text
	/**
	 * Refreshed from the edit text each time a record is built, so it only reflects the field at
	 * that moment.
	 */
	private String    phoneInput;		//电话号码
	private String    addressInput;   //地址信息 

	private Button 	  deletePhotoButton;  //删除照片按钮
	private Button    retakePhotoButton;  //重拍照片按钮
	
	private LinearLayout telListLayout;	//放地址图片的linearlayout
	private LinearLayout photoListLayout;	//放手机图片的linearlayout
	
	RelativeLayout  previewLayout;        //预览页面
	ImageView 		previewImage;		  //预览页面图片
	private FrameLayout  titleLayout;		      //标题栏
	private RelativeLayout phoneRelativeLayout;   //手机大布局
	private RelativeLayout addressRelativeLayout; //地址大布局
	
	ImageView photoImage1;					//显示页面拍摄的第一张图片  
	private ImageView photoImage2;			//显示页面拍摄的第二张图片
	private ImageView photoEdit1,			//第一张图片的编辑按钮
					  photoEdit2;			//第二张图片的编辑按钮
	
	private Button    photoButton1,			//第一张下方的拍摄按钮
					  photoButton2;			//第二张下方的拍摄按钮	
	
	ImageView addPhotoImage1;				//显示页面拍摄的第一张图片  
	private ImageView addPhotoImage2;		//显示页面拍摄的第二张图片 
	private ImageView addPhotoEdit1,	    //第一张图片的编辑按钮
					  addPhotoEdit2;		//第二张图片的编辑按钮
	
	private Button	  addPhotoButton1,		//第一个图片的拍摄按钮
					  addPhotoButton2;		//第二个图片的拍摄按钮
	
	EditText phoneEdit;						//输入电话的edittext  
	EditText addressEdit;					//输入地址的edittext
	
	private LinearLayout phoneTextLayout;
	private LinearLayout addressTextLayout;
	private LinearLayout phoneTextLayout2;
	private LinearLayout phonePriceLayout, 
						 addrPriceLayout;			//放置挂件金额的大布局 
	
	TextView phoneLabel,
		   	 addrLabel;
	
	private EditText verifyWorryEdit;
	
	/**
	 * Holds the last fix read from LocationService by checkLocationDistance and saveGoldData; it
	 * is not updated by the empty location callbacks.
	 */
	private LocationInfo currentLocation = null;
	private String   plotAddress;    //地址
	private double   plotLat;        //标绘纬度
	private double   plotLng;	     //标绘经度
	private double   poiLat;         //poi纬度
	private double   poiLng;		 //poi经度
	private float  	 poiAccuracy;    //poi定位精度
	private double   markLat; 		 //底图纬度
	private double   markLng;		 //底图经度
	private float    plotAccuracy;	 //标绘精度
	private String   poiName;        //金矿点名称
	private String   poiCategory;
	private int      poiCategoryCode; 
	
	private int  	 xDirection;     //x角度
	private int  	 yDirectionValue;//y角度
	private int  	 zDirectionValue;//z角度
	
	private String   doorPath1;      //门牌号路径1
	private String   doorPath2;      //门牌号路径2
	
	private Double   doorPrice;      //门牌号价格
	private Double   phonePrice;     //电话挂件的价格
	private Double   addrPrice;      //地址价格
	private Double   minPrice;       //单个金矿点最低价格
	private Double   maxPrice;		 //单个金矿点最高价格
	private Double   extraPhonePrice; //额外的电话价格
	private Double   extraAddrPrice;   //额外的地址的价格
	
	/**
	 * These three status strings go unchanged into the SaveRequest parameters; this class never
	 * reassigns them.
	 */
	private String   phoneStatusCode = "2"; //电话状态

	private String   addrStatusCode = "0";	//地址状态
	
	private String   extraStatusCode = "0"; //删除标记
	
	/**
	 * Each becomes "1" in onActivityResult once a photo of that kind comes back; hasRetakeFlag and
	 * the records' phoneFlag and addrFlag read them.
	 */
	String addrRetakeFlag = "0";			//地址状态是否发生变化
	String phoneRetakeFlag = "0";         //电话状态是否发生变化
	private String extraFlag = "0";			// 删除标记 
	/**
	 * Read once when the activity object is created; every record built here uses it as both
	 * sessionId and recordId.
	 */
	private String sessionId = DeviceIdProvider.getId();
	
	/** 确认放弃对话框 */
	ConfirmDialog abandonDialog = null;

	private String  doorStatus;
	private String  doorStatusCode;
	
	/**
	 * Local path of the latest camera result of each kind, cut from the returned Uri.
	 * onSaveInstanceState stores it when the matching list is empty.
	 */
	private String  addrPath,      //地址照片路径
					phonePath;     //电话照片路径
	private String  extraPath; 
	
	private String  shootedDoor;  //拍摄门牌的结果
	private String  shootedDoorPath;
	/**
	 * Must be set before a camera result arrives: onActivityResult and loadPhotoInto call equals
	 * on it to choose the phone or address side, so a null value there throws.
	 */
	String  pickType;    //当前拍摄类型（strPhoneType / strAddType）
	
	/**
	 * Become true in loadPhotoInto once a photo of that kind has been placed into slot one or two.
	 */
	boolean addrTakenFlag  = false,
			phoneTakenFlag = false; //没打开之前有没有保存照片
	
	/**
	 * Rebuilt from doorPath1 and doorPath2 each time submitData or saveGoldData runs.
	 */
	private ArrayList<String> doorPathList = new ArrayList<String>();
	/**
	 * Paths and bitmap refs of one kind are kept in parallel, with index 0 for the first slot and
	 * index 1 for the second; the view updates only handle sizes 0 to 2.
	 */
	ArrayList<String> phonePhotoPaths  = new ArrayList<String>();
	ArrayList<String>addrPhotoPaths  = new ArrayList<String>();
	
	/**
	 * Soft references let the collector drop a bitmap under memory pressure, while the ImageViews
	 * keep their own strong references to what they show.
	 */
	ArrayList<SoftReference<Bitmap>> phoneBitmapRefs = new ArrayList<SoftReference<Bitmap>>();
	ArrayList<SoftReference<Bitmap>> addrBitmapRefs   = new ArrayList<SoftReference<Bitmap>>();
	
	/**
	 * In loadPhotoInto, reTake makes a phone result replace the entry at phonePagerIndex, and
	 * addReTake does the same on the address side.
	 */
	boolean reTake = false, 		//用来显示重拍的那个pager的布尔值false为显示默认状态的pager
			againTake = false;		//用来显示第二个pager的布尔值，false为显示默认状态的pager
	boolean addReTake = false, 		//地址用来显示重拍的那个pager的布尔值false为显示默认状态的pager
			addAgainTake = false;	//地址用来显示第二个pager的布尔值，false为显示默认状态的pager
	
	/**
	 * ImageLoader singleton, initialised with this activity in onCreate.
	 */
	ImageLoader locationHelper = null;
	
	/**
	 * Slot, 0 or 1, that the next phone shot targets. startCamera maps it to shoot flag 2 or 3,
	 * and onActivityResult adds 2 to get the same number as the image id; the address side uses 4
	 * or 5.
	 */
	int       phonePagerIndex = 0;   //手机pager的current

	int       addrPagerIndex = 0;    //地址pager的current
	
	boolean   phoneChecked = false;
	boolean   addressChecked = false;
	
	
	/**
	 * Record built by saveGoldData. The 8032 branch of onTaskResult writes savedId into it, so a
	 * save answer is only expected after saveGoldData has run.
	 */
	public PhotoRecord      goldData;
	/**
	 * Each saveGoldData call appends its record here, whether or not the request is then sent.
	 */
	private ArrayList<PhotoRecord> recordList = new ArrayList<PhotoRecord>();

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/*
	 * 提交数据
	 * */
	public void submitData(){
		// Builds a new PhotoRecord from the intent fields, both photo lists and the text fields,
		// and checks the position. It then places the record in the shared SubmitRequest (id
		// 8002); the answer comes back through onTaskResult.
		PhotoRecord goldObj = new PhotoRecord();
		goldObj.type = TYPE_NONE;

		goldObj.latitude = poiLat;
		goldObj.longitude = poiLng;
		goldObj.accuracy = poiAccuracy; 
		goldObj.locationMode = locationMode;
		goldObj.plotLatitude = plotLat;
		goldObj.plotLongitude = plotLng;
		goldObj.name = poiName;
		

		// Door paths are joined with "|", and the second is added only when doorPath2 is
		// non-empty. The same paths replace the earlier contents of doorPathList.
		doorPathList.clear();
		if(doorPath2 != null && (! doorPath2.equals("")) ){
			goldObj.doorPath = doorPath1 + "|" + doorPath2;  
			doorPathList.add(doorPath1);      //门牌号路径1
			doorPathList.add(doorPath2);      //门牌号路径2			
		}else{
			goldObj.doorPath = doorPath1;
			doorPathList.add(doorPath1);      //门牌号路径1	
		}
		
		// toArray fills the array of matching size; with doorPath1 a.jpg and doorPath2 b.jpg,
		// doorPath is a.jpg|b.jpg and doorPaths holds both entries.
		String[] doorPaths = new String[doorPathList.size()];
		doorPaths = doorPathList.toArray(doorPaths);
		goldObj.doorPaths = doorPaths;
		
		// With no phone photo, phonePath keeps the value a new PhotoRecord starts with and
		// phonePaths becomes an empty array; the same holds for the address fields below.
		if(phonePhotoPaths.size() == 1){
			goldObj.phonePath = phonePhotoPaths.get(0);
		}else if(phonePhotoPaths.size() == 2 ){
			goldObj.phonePath = phonePhotoPaths.get(0) + "|" + phonePhotoPaths.get(1);
		}
		
		String[] photoPaths = new String[phonePhotoPaths.size()];
		photoPaths = phonePhotoPaths.toArray(photoPaths);
		goldObj.phonePaths = photoPaths;
		
		if(addrPhotoPaths.size() == 1){
			goldObj.addrPath = addrPhotoPaths.get(0);
		}else if(addrPhotoPaths.size() == 2){
			goldObj.addrPath = addrPhotoPaths.get(0) + "|" + addrPhotoPaths.get(1);
		}
		
		String[] addPaths = new String[addrPhotoPaths.size()];
		addPaths = addrPhotoPaths.toArray(addPaths);
		goldObj.addrPaths = addPaths;

		goldObj.shootedDoor = shootedDoor;
		goldObj.phoneFlag = phoneRetakeFlag; //重拍标记
		goldObj.addrFlag = addrRetakeFlag;
		goldObj.locationModeValue = String.valueOf(locationMode);
		goldObj.remark = verifyWorryEdit.getText().toString();
		goldObj.sessionId = sessionId ; // session id
		// recordId and sessionId carry the same value.
		goldObj.recordId = goldObj.sessionId;
		goldObj.taskType = "2";
		phoneInput = phoneEdit.getText().toString();
		goldObj.phone = phoneInput;
		
		addressInput = addressEdit.getText().toString();
		goldObj.address = addressInput;
		goldObj.poiName = poiName; //name
		goldObj.savedId = savedId;
		goldObj.doorPrice = doorPrice;
		goldObj.addrPrice = addrPrice;
		goldObj.phonePrice = phonePrice;
		goldObj.extraPhonePrice = extraPhonePrice;
		goldObj.extraAddrPrice = extraAddrPrice;
		
		goldObj.category = poiCategory;
		// Joins the three orientation ints: x 10, y -5 and z 90 give 10_-5_90.
		goldObj.direction = xDirection + "_" + yDirectionValue + "_" + zDirectionValue;
		
		// Checks run in order: zero accuracy first, then a zero latitude or longitude, then
		// connectivity, and the request is only sent when all three pass. Intent extras that are
		// missing default to 0 and so stop here.
		if(goldObj.accuracy == 0.0){
			showMessage("未取到定位精度");
			dismissLoading();
		}else if(goldObj.latitude == 0 || goldObj.longitude == 0){
			showMessage("未取到定位坐标,请重拍门脸");
			dismissLoading();
		}else if(!NetworkUtils.isConnect(context)){  //没网络
			showMessage(getResources().getText(R.string.poi_no_netwrok).toString());
		}else{
			showWaiting(context.getResources().getString(
					R.string.cpphotographactivity_submit));
			((SubmitRequest) RequestManager.getInstance().getRequest(
					8002)).params.setRecord(goldObj);
			SubmitRequest.RequestTask task = new SubmitRequest.RequestTask(8002, 1, 20, -1L, baseHandler, getRequestCallback());
			int res = RequestManager.getInstance().execute(task);
			// On -1 or the error, busy or no-network codes, the waiting dialog is hidden, the code
			// is shown in a toast and the activity finishes; any other code means the outcome
			// arrives later in onTaskResult.
			if(res == -1 || res == RequestManager.RESULT_ERROR || 
					res == RequestManager.RESULT_BUSY || res == RequestManager.RESULT_NO_NETWORK){
				hideWaiting();
				showToast("数据提交请求失败: " + res);
				finish();   //销毁拍照页面
			}
		}
	}
	
	
	
	/**
	 * Receives message 1 from showToast 500 ms after each toast is shown.
	 */
	private Handler handler = new TelAndAddToastHandler(this);
	
	private Toast toast;

	/**
	 * Integer from EXTRA_LOCATION_MODE; records get it both as an int and as its string form.
	 */
	private int locationMode = 0;
	
	/**
	 * progressDialog is created in onCreate, so this must not run before then.
	 */
	public void showProgress(String msg){
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
	
	/**
	 * Exceptions thrown by dismiss are caught and printed, so calling this while the window is
	 * going away does not crash the screen.
	 */
	public void dismissProgress(){
		try {
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Same pattern as showProgress, using the second dialog created in onCreate.
	 */
	public void showLoading(String msg) {
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	public void dismissLoading() {
		try {
			if(loadingDialog != null){
				loadingDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	/**
	 * Reuses one Toast: the first call creates it and later calls only swap its text, so a new
	 * message replaces the one on screen. Message 1 is also queued to handler 500 ms later.
	 */
	@Override
	public void showToast(String string) {
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 500);
		if (toast == null) {
			toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
		} else {
			toast.setText(string);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	
	@Override
	public void cancelToast(){
		if (toast != null){
			toast.cancel();
		}
	}
	
	private ProgressDialog progressDialog;
	private ProgressDialog loadingDialog;
	/**
	 * Unregisters from LocationNotifier to match the register call in onCreate, drops the four
	 * photo bitmaps from their views and then empties the lists.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationNotifier.getInstance().unregister(this);
		
			photoImage1.setImageBitmap(null);
			photoImage2.setImageBitmap(null);
			
			addPhotoImage1.setImageBitmap(null);
			addPhotoImage2.setImageBitmap(null);
			
			clearPathLists();	
	}
	
	/**
	 * A list is cleared and set to null only when it has elements; an empty list is left in place.
	 * The fields may be null afterwards, so this belongs at the end of the lifecycle.
	 */
	public void clearPathLists(){
		if(phoneBitmapRefs != null && phoneBitmapRefs.size() > 0) {
			phoneBitmapRefs.clear();
			phoneBitmapRefs = null;
		}
		
		if(addrBitmapRefs != null && addrBitmapRefs.size() > 0) {
			addrBitmapRefs.clear();
			addrBitmapRefs = null;
		}
		
		if(phonePhotoPaths != null && phonePhotoPaths.size() > 0) {
			phonePhotoPaths.clear();
			phonePhotoPaths = null;
		}
		
		if(addrPhotoPaths != null && addrPhotoPaths.size() > 0) {
			addrPhotoPaths.clear();
			addrPhotoPaths = null;
		}
		
	}

	/**
	 * Order matters: the extras are read before findViews, because findViews builds the price
	 * texts from phonePrice, addrPrice and the two extra prices. The views must exist before
	 * initTitleBar and bindClickListeners run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telandadd_activity);
		
		activity = this;
		
		locationHelper = ImageLoader.getInstance(); 
		locationHelper.init(this);
		Logger.log("cache", "CPPhotographActivity onCreate");
		
		context = this;
		ActivityHelper.getInstance(context).init();
		
		// Both dialogs are created here; showProgress and showLoading depend on them.
		progressDialog = new ProgressDialog(context);
		loadingDialog = new ProgressDialog(context);
		
		// Missing extras fall back to 0. A zero poiLat later skips the distance check, and a zero
		// coordinate or accuracy blocks both submit and save.
		poiLat = getIntent().getDoubleExtra("my_poilocation_lat", 0);
		poiLng = getIntent().getDoubleExtra("my_poilocation_lng", 0);
		poiAccuracy = getIntent().getFloatExtra("my_poilocation_acr", 0);
		
		plotLat = getIntent().getDoubleExtra("my_location_plot_lat", 0);
		plotLng = getIntent().getDoubleExtra("my_location_plot_lng", 0);
		plotAccuracy =getIntent().getFloatExtra("my_location_acr", 0);  //标绘精度
		
		poiName = getIntent().getStringExtra(EXTRA_POI_NAME);
		doorPath1 = getIntent().getStringExtra(EXTRA_DOOR_PATH1); 
		doorPath2 = getIntent().getStringExtra(EXTRA_DOOR_PATH2);
		poiCategory  = getIntent().getStringExtra(EXTRA_POI_CATEGORY);
		poiCategoryCode = getIntent().getIntExtra(EXTRA_POI_CATEGORY_CODE, 0);
		
		// getDoubleExtra returns a primitive that autoboxes into these Double fields, so none of
		// them is null after onCreate.
		doorPrice = getIntent().getDoubleExtra(EXTRA_RESULT_DOOR_PRICE, 0);  //门牌
		phonePrice = getIntent().getDoubleExtra(EXTRA_TEXT_PHONE_PRICE_KEY, 0); //电话
		addrPrice = getIntent().getDoubleExtra(EXTRA_TEXT_ADDR_PRICE_KEY, 0);  //地址
		minPrice = getIntent().getDoubleExtra(EXTRA_RESULT_MIN_PRICE, 0);    //单个金矿最低价
		maxPrice = getIntent().getDoubleExtra(EXTRA_RESULT_MAX_PRICE, 0);    //单个金矿最高价
		extraPhonePrice = getIntent().getDoubleExtra(EXTRA_SEARCH_PHONE_PRICE, 0); //额外的电话价格
		extraAddrPrice = getIntent().getDoubleExtra(EXTRA_SEARCH_ADDR_PRICE, 0); //额外的地址价格
		
		shootedDoor  = getIntent().getStringExtra(EXTRA_SHOOTED_DOOR);    //拍摄门牌结果
		
		xDirection  = getIntent().getIntExtra(EXTRA_X_DIRECTION, 0);
		yDirectionValue  = getIntent().getIntExtra(EXTRA_Y_DIRECTION, 0);
		zDirectionValue  = getIntent().getIntExtra(EXTRA_Z_DIRECTION, 0);
		
		searchKey = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
		locationMode = getIntent().getIntExtra(EXTRA_LOCATION_MODE, 0);   //定位方式
		plotAddress = getIntent().getStringExtra("my_location_plot_adress");  //标绘地址

		LocationNotifier.getInstance().register(this);
		
		findViews();
		initTitleBar();
		bindClickListeners();
	}
	
	/**
	 * The back area and the right button get listener objects built with this activity; the title
	 * shows the POI name from the intent.
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		TextView contentView = titleBar.getTitleView();       //标题栏居中一栏
		LinearLayout backLayout = titleBar.getBackLayout();  //左上按钮布局
		backLayout.setOnClickListener(new TelAndAddBackClickListener(this));
		titleBar.showRightButton(true);
		titleBar.setRightButtonStyle(21);
		titleBar.setRightButtonListener(new TelAndAddTitleRightListener(this));
		contentView.setText(poiName);
	}
	
	private void findViews(){
		phoneRelativeLayout  = (RelativeLayout) findViewById(R.id.phone_Relativelayout);
		addressRelativeLayout  = (RelativeLayout) findViewById(R.id.address_Relativelayout);
		
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		preNoteView =  (TextView)  findViewById(R.id.tv_pre_note);
		
		photoImage1 =  (ImageView) findViewById(R.id.photograph_image1);
		photoImage2 =  (ImageView) findViewById(R.id.photograph_image2);
		photoEdit1 =   (ImageView) findViewById(R.id.photograph_edit1);    //显示第一张的编辑按钮
		photoEdit2 =   (ImageView) findViewById(R.id.photograph_edit2);    //显示第二张的编辑按钮
		photoButton1 = (Button)    findViewById(R.id.photograph_button1);
		photoButton2 = (Button)    findViewById(R.id.photograph_button2);
		
		addPhotoImage1 =  (ImageView) findViewById(R.id.addphotograph_image1);  //地址里的图片1
		addPhotoImage2 =  (ImageView) findViewById(R.id.addphotograph_image2);	//地址里的图片2
		addPhotoEdit1 =   (ImageView) findViewById(R.id.addphotograph_edit1);    //地址里第一张的编辑按钮
		addPhotoEdit2 =   (ImageView) findViewById(R.id.addphotograph_edit2);    //地址里第二张的编辑按钮
		addPhotoButton1 = (Button)    findViewById(R.id.addphotograph_button1);   //地址中第一张下方的拍摄按钮
		addPhotoButton2 = (Button)    findViewById(R.id.addphotograph_button2);   //地址中第二张下方的拍摄按钮
		
		/*验证疑问*/
		verifyWorryEdit = (EditText)   findViewById(R.id.verify_worry_editText);
		previewLayout   = (RelativeLayout)   findViewById(R.id.priview_layout);
		// The preview image and its delete and retake buttons are looked up inside previewLayout,
		// not in the whole window.
		previewImage    = (ImageView) previewLayout.findViewById(R.id.preview_image);
		
		deletePhotoButton = (Button)  previewLayout.findViewById(R.id.photograph_del_btn);
		retakePhotoButton = (Button)  previewLayout.findViewById(R.id.photograph_retake_btn);
		
		phonePriceLayout = (LinearLayout) findViewById(R.id.phoneprice_text1); //电话挂件金额的布局
		addrPriceLayout = (LinearLayout) findViewById(R.id.addresseprice_text1);  //地址挂件金额的布局
		phoneText = (TextView) findViewById(R.id.phone_text);
		addrText = (TextView) findViewById(R.id.addr_text);

		submitButton = (Button) findViewById(R.id.photograph_submit_btn);
		saveButton = (Button) findViewById(R.id.photograph_save_btn);
		
		photoListLayout = (LinearLayout) findViewById(R.id.photograph_Lineaderlayout_1_2);    //放电话图片的布局
		telListLayout = (LinearLayout) findViewById(R.id.Tel_linearlayout_2);    //放地址图片的布局
		
		// Adds the two base prices and the two extra prices; doorPrice is not part of this total.
		Double      totalPrice =  (double) (phonePrice + addrPrice + extraPhonePrice + extraAddrPrice); 
		
		// Keeps one digit after the point without rounding: 3.75 gives index 1 and s2 3.7, while
		// 12.0 stays 12.0.
		String s1 = totalPrice.toString();
		int  index = s1.indexOf(".", 0);
		String s2  = s1.substring(0,index + 2);
		preNoteView.setText(Html.fromHtml("<font color=#000000>完成以下任务，最多可获得</font>"  + "<font color=#ff0000>"+s2 +"元</font>"));
		// Prices here are shown through Double's own toString, so 1.5 appears as 1.5元 with no
		// trimming.
		phoneText.setText(Html.fromHtml("<font color=#000000>电话                   </font><font color=#f09300>" + phonePrice  + "元</font>" + "<font color=#000000> (选填)</font>"));
		addrText.setText(Html.fromHtml("<font color=#000000>地址                    </font><font color=#f09300>" + addrPrice + "元</font>" + "<font color=#000000> (选填)</font>"));
		
		phoneLabel = (TextView) findViewById(R.id.inputnum_name);
		addrLabel = (TextView) findViewById(R.id.inputaddress_name);

		phoneEdit = (EditText)   findViewById(R.id.phoneNum_edit);
		// Both edits start out unfocusable, so tapping them does not give them keyboard focus by
		// itself.
		phoneEdit.setFocusable(false);
		phoneEdit.setFocusableInTouchMode(false);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		addressEdit = (EditText)  findViewById(R.id.addressNum_edit);
		addressEdit.setFocusable(false);
		addressEdit.setFocusableInTouchMode(false);
		phoneTextLayout2 = (LinearLayout) findViewById(R.id.phone_text_layout);
		addressTextLayout = (LinearLayout) findViewById(R.id.address_text_layout);
		
		// The extra-price hints are only set when the matching extra price is non-zero; otherwise
		// the hint from the layout stays.
		if (extraPhonePrice != 0)
		{
			phoneEdit.setHint(Html.fromHtml("<font color=#999999>录入电话有额外的</font>"  + "<font color=#fe9b00>"+extraPhonePrice +"</font>" + "<font color=#999999>元哦</font>"));
		}
		
		if (extraAddrPrice != 0)
		{
			addressEdit.setHint(Html.fromHtml("<font color=#999999>录入地址有额外的</font>"  + "<font color=#fe9b00>"+extraAddrPrice +"</font>" + "<font color=#999999>元哦</font>"));
		}
		
	}

	/**
	 * Hides the loading dialog before the toast, so a failed request does not leave it on screen.
	 */
	protected void showNetworkError() {
		dismissLoading();
		showToast("网络忒差了…");
	}


	/**
	 * Timeout callback from the base class; the message is shown after 300 ms through
	 * showDelayedToast.
	 */
	@Override
	protected void onRequestTimeout(int reqId, Object param) {
		dismissLoading();
		showDelayedToast(getResources().getText(R.string.checkpoi_client_timeout)
				.toString());
	}

	/**
	 * Every handler is its own class constructed with this activity, so the package-visible fields
	 * and methods of this class are what those handlers can reach.
	 */
	private void bindClickListeners() {

		/* 跳转电话界面 */
		phoneLabel.setOnClickListener(new TelAndAddPhoneLabelClickListener(this));

		addrLabel.setOnClickListener(new TelAndAddAddrLabelClickListener(this));
	
		phoneEdit.setOnEditorActionListener(new TelAndAddPhoneEditorActionListener(this));
		
		/* 电话界面 直接跳转拍照界面*/
		phoneRelativeLayout.setOnClickListener(new TelAndAddPhoneLayoutClickListener(this));
		
		/* 地址界面 直接跳转拍照界面 */
		addressRelativeLayout.setOnClickListener(new TelAndAddAddrLayoutClickListener(this)); 
		
		photoButton1.setOnClickListener(new TelAndAddPhoneButton1ClickListener(this));
		
		photoButton2.setOnClickListener(new TelAndAddPhoneButton2ClickListener(this));
		
		//点击第一张图片消息
		photoImage1.setOnClickListener(new TelAndAddPhoneImage1ClickListener(this));
		
		//点击第二张图片消息
		photoImage2.setOnClickListener(new TelAndAddPhoneImage2ClickListener(this));
		
		//点击地址中第一张图片消息
		addPhotoImage1.setOnClickListener(new TelAndAddAddrImage1ClickListener(this));
		
		//点击地址中第二张图片消息
		addPhotoImage2.setOnClickListener(new TelAndAddAddrImage2ClickListener(this));
		
		//点击地址中的第一个拍摄按钮
		addPhotoButton1.setOnClickListener(new TelAndAddAddrButton1ClickListener(this));
		
		//点击第二个拍摄按钮
		addPhotoButton2.setOnClickListener(new TelAndAddAddrButton2ClickListener(this));
		
		//点击预览的图片页面
		previewLayout.setOnClickListener(new TelAndAddPreviewClickListener(this));
		
		//点击删除页面的删除按钮
		deletePhotoButton.setOnClickListener(new TelAndAddDeleteClickListener(this));
		
		//点击重拍图片页面的按钮
		retakePhotoButton.setOnClickListener(new TelAndAddRetakeClickListener(this));

		// 提交数据
		submitButton.setOnClickListener(new TelAndAddSubmitClickListener(this));
		
		//保存数据
		saveButton.setOnClickListener(new TelAndAddSaveClickListener(this));
		
	}

	/**
	 * Opens the photo source chooser; the choice comes back through optionsCallback.
	 */
	final void showShootOptions() {
		new PhotoSourceDialog(activity, optionsCallback).show();
	}

	
	 /**
	  * Uses the remark field's window token to hide the soft keyboard of this window.
	  */
	 final void hideKeyboard(){
		 InputMethodManager imm = 
				 (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(verifyWorryEdit.getApplicationWindowToken(), 0);
	 }
	
	 /**
	  * Returns true without measuring when poiLat is 0, treating that as no POI position.
	  * Otherwise, the last fix must lie within ConfigDataManager.mPhone_Address_distance of the POI.
	  */
	 final boolean checkLocationDistance(){
		// Reads the last known fix instead of waiting for a new one. With no fix it shows a toast
		// and returns false.
		currentLocation = LocationService.getInstance().getLastLocation();
		boolean ret = false;
		if(null == currentLocation){
			showToast("未取到定位，请重试");
		}else if(poiLat != 0){
			
			LatLng latlng1 = new LatLng(poiLat,poiLng);
			LatLng latlng2  = new LatLng(currentLocation.latitude,currentLocation.longitude);
			
			// A distance equal to the configured limit still passes; anything larger shows a toast
			// and returns false.
			double dist = CPPhotoTransitActivity.calculateDistance(latlng1, latlng2);
			
			if(dist <= ConfigDataManager.mPhone_Address_distance){
				ret = true;
			}else{
				showToast("走远就拍不了啦~");
			}
		}else{
			ret = true;
		}
		return ret;
	}
	
	 /**
	  * Shows the phone slots by list size: with 0 only the first shoot button, with 1 the first
	  * image and edit plus the second button, with 2 both images and edits and no button. The
	  * preview is hidden each time.
	  */
	 final void updatePhonePhotoViews(){
			previewLayout.setVisibility(View.GONE);
			photoImage1.setVisibility(phonePhotoPaths.size() >= 1 ? View.VISIBLE : View.GONE);
			photoEdit1.setVisibility(phonePhotoPaths.size() >= 1 ? View.VISIBLE : View.GONE);
			photoButton1.setVisibility(phonePhotoPaths.size() == 0 ? View.VISIBLE : View.GONE);
			photoImage2.setVisibility(phonePhotoPaths.size() == 2 ? View.VISIBLE : View.GONE);
			photoEdit2.setVisibility(phonePhotoPaths.size() == 2 ? View.VISIBLE : View.GONE);
			photoButton2.setVisibility(phonePhotoPaths.size() == 1 ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Same size-to-view mapping as the phone side, applied to the address slots.
	 */
	final void updateAddrPhotoViews(){
			previewLayout.setVisibility(View.GONE);
			addPhotoImage1.setVisibility(addrPhotoPaths.size() >= 1 ? View.VISIBLE : View.GONE);
			addPhotoEdit1.setVisibility(addrPhotoPaths.size() >= 1 ? View.VISIBLE : View.GONE);
			addPhotoButton1.setVisibility(addrPhotoPaths.size() == 0 ? View.VISIBLE : View.GONE);
			addPhotoImage2.setVisibility(addrPhotoPaths.size() == 2 ? View.VISIBLE : View.GONE);
			addPhotoEdit2.setVisibility(addrPhotoPaths.size() == 2 ? View.VISIBLE : View.GONE);
			addPhotoButton2.setVisibility(addrPhotoPaths.size() ==1 ? View.VISIBLE : View.GONE);
	}

	/* 判断重拍按钮回退 */
	final boolean hasRetakeFlag() {
		// Becomes true once either kind has had a camera result, and then stays true for this
		// screen.
		return (phoneRetakeFlag.equals("1") || addrRetakeFlag.equals("1")) ;
	}

	/**
	 * With the preview open, back only closes it and returns false. After any camera result, back
	 * opens the abandon dialog and consumes the key; otherwise the base class handles it.
	 */
	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		if (i == KeyEvent.KEYCODE_BACK) {
			if(previewLayout.getVisibility() == View.VISIBLE){
				previewLayout.setVisibility(View.GONE);
				return false;
			}
			if (hasRetakeFlag()) {
				showAbandonDialog();
				return true;
			}
		}
		return super.onKeyDown(i, keyevent);
	}


	/**
	 * The dialog is built and wired on the first call; later calls only show it again if it is
	 * hidden.
	 */
	final void showAbandonDialog() {
		if (abandonDialog == null) {
			abandonDialog = new ConfirmDialog(this);
			abandonDialog.show();
			abandonDialog.getMessageView().setText("要放弃金矿吗？");
			Button confirmButton = abandonDialog.getConfirmButton();
			Button cancelButton = abandonDialog.getCancelButton();
			
			confirmButton.setText("确定");
			cancelButton.setText("取消");
			confirmButton.setOnClickListener(confirmListener);
			cancelButton.setOnClickListener(cancelListener);
		} else if (!abandonDialog.isShowing()) {
			abandonDialog.show();
		}
	}

	/* 放弃对话框中的确定与取消 */
	View.OnClickListener confirmListener = new TelAndAddAbandonConfirmListener(this);

	View.OnClickListener cancelListener = new TelAndAddAbandonCancelListener(this);

	/**
	 * Starts the screen with no extras, so every intent field takes its default: zero coordinates
	 * and prices, and null names and paths.
	 */
	public static void start(Context context) {
			context.startActivity(new Intent(context, CPTelAndAddPhotographActivity.class));
	}

	/** 打开拍照页面 */
	final void startCamera(String shootTag) {
		
		// If either check returns early, no intent is built and no camera result will arrive.
		if (shouldSkipCamera(context)) {
			return;
		} else if (!canUseCamera(context)) {

			return;
		}
		
		Intent intent = new Intent();
		intent.putExtra("namesearch",poiName);
		// Shoot flag by kind and slot: phone slot 0 sends 2 and slot 1 sends 3, address slot 0
		// sends 4 and slot 1 sends 5. Any other slot value leaves the flag unset.
		if(shootTag.equals("strPhoneType")){
			intent.putExtra(EXTRA_STREET_PHONE, EXTRA_STREET_PHONE);
			intent.putExtra(EXTRA_PHONE_CURRENT, phonePagerIndex);
			
			if(phonePagerIndex == 0){
				intent.putExtra(EXTRA_SHOOTED_TYPE_FLAG,String.valueOf(2));
			}else if(phonePagerIndex ==1){
				intent.putExtra(EXTRA_SHOOTED_TYPE_FLAG,String.valueOf(3));
			}
			
		}else if(shootTag.equals("strAddType")){
			intent.putExtra(EXTRA_STREET_ADDR, EXTRA_STREET_ADDR);
			intent.putExtra(EXTRA_ADDRESS_CURRENT, addrPagerIndex);
			if(addrPagerIndex == 0){
				intent.putExtra(EXTRA_SHOOTED_TYPE_FLAG,String.valueOf(4));
			}else if(addrPagerIndex == 1){
				intent.putExtra(EXTRA_SHOOTED_TYPE_FLAG,String.valueOf(5));
			}
			
		}
		
		intent.putExtra("namesearch",poiName);
		intent.putExtra("my_poilocation_lat", poiLat);       //poi纬度 
		intent.putExtra("my_poilocation_lng", poiLng);		 //poi经度
		
		// The camera screen gets the same distance limit that checkLocationDistance uses, and is
		// told it needs no location of its own.
		intent.putExtra(EXTRA_SHOOTED_DISTANCE, ConfigDataManager.mPhone_Address_distance);
		intent.putExtra(EXTRA_NEED_LOCATION, false);
		intent.setClass(this, CameraActivity.class);
		// The result comes back to onActivityResult under REQUEST_CODE_CAMERA.
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	/**
	 * Saves each list as one string under file_path and addr_file_path, together with pager slots
	 * and take flags. When a list is empty the last raw camera path is stored instead.
	 * String.split drops trailing empty pieces, so a stored value like a|b| restores as a and b.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		String filePath  = "";
		if(phonePhotoPaths.size() == 0){
			filePath = phonePath;
		}else{
			for(int i = 0; i < phonePhotoPaths.size(); ++i){
				filePath += phonePhotoPaths.get(i);
				if(i != phonePhotoPaths.size()){
					filePath += "|";
				}
			}
		}
		Logger.log("ddrb","onSaveInstanceState filePath = " + filePath);
		outState.putString("file_path", filePath);
		
		outState.putBoolean("againTake", againTake);
		outState.putBoolean("reTake", reTake);
		outState.putInt("mPagerCurrent", phonePagerIndex);
		
		// This local addrPath hides the field; this.addrPath below reads the field.
		String  addrPath ="";
		if(addrPhotoPaths.size() == 0){
			addrPath = this.addrPath;
		}else{
			for(int i = 0; i < addrPhotoPaths.size(); ++i){
				addrPath += addrPhotoPaths.get(i);
				if(i != addrPhotoPaths.size()){
					addrPath += "|";
				}
			}
		}
		Logger.log("ddrb","onSaveInstanceState filePath = " + addrPath);
		
		String filePath1 = addrPath;

		outState.putString("addr_file_path", filePath1);
		outState.putDouble("mark_location_lat", markLat);
		outState.putDouble("mark_location_lng", markLng);
		outState.putBoolean("addAgainTake", addAgainTake);
		outState.putBoolean("addReTake", addReTake);
		outState.putInt("addrPagerCurrent", addrPagerIndex);
	}

	/**
	 * Runs after onCreate, so the views already exist. An empty or missing saved string leaves the
	 * matching list as it is, which is empty for a freshly created instance.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		phonePath = savedInstanceState.getString("file_path");
		if(!TextUtils.isEmpty(phonePath)){
			String[] paths = phonePath.split("\\|");
			phonePhotoPaths.clear();
			for(int i = 0; i < paths.length; ++i){
				phonePhotoPaths.add(paths[i]);
			}
		}
		againTake = savedInstanceState.getBoolean("againTake");
		reTake = savedInstanceState.getBoolean("reTake");
		phonePagerIndex = savedInstanceState.getInt("mPagerCurrent", 0);
		// The bitmap refs are rebuilt from the files, one per restored path and in the same order,
		// so the two lists stay parallel.
		phoneBitmapRefs.clear();
		Logger.log("ddrb","mPathList = " + phonePhotoPaths.size());
		try{
			if(phonePhotoPaths.size() == 1){
				
				Bitmap b1 = decodeScaledBitmap(phonePhotoPaths.get(0));
				photoImage1.setImageBitmap(b1);
				phoneBitmapRefs.add(new SoftReference<Bitmap>(b1));
				
			}else if(phonePhotoPaths.size() == 2){
				
				Bitmap b1 = decodeScaledBitmap(phonePhotoPaths.get(0));
				Bitmap b2 = decodeScaledBitmap(phonePhotoPaths.get(1));
				
				photoImage1.setImageBitmap(b1);
				photoImage2.setImageBitmap(b2);
				
				phoneBitmapRefs.add(new SoftReference<Bitmap>(b1));
				phoneBitmapRefs.add(new SoftReference<Bitmap>(b2));
			}
			// Any decode failure is caught and printed, which can leave this kind's views partly
			// updated.
			photoListLayout.setVisibility(phoneBitmapRefs.size() > 0 ? View.VISIBLE : View.GONE);
			updatePhonePhotoViews();
		}catch(Exception e){
			e.printStackTrace();
		}
		addrPath = savedInstanceState.getString("addr_file_path");
		if(!TextUtils.isEmpty(addrPath)){
			String[] paths = addrPath.split("\\|");
			addrPhotoPaths.clear();
			for(int i = 0; i < paths.length; ++i){
				addrPhotoPaths.add(paths[i]);
			}
		}
		addAgainTake = savedInstanceState.getBoolean("addAgainTake");
		addReTake = savedInstanceState.getBoolean("addReTake");
		addrPagerIndex = savedInstanceState.getInt("addrPagerCurrent", 0);
		addrBitmapRefs.clear();
		Logger.log("ddrb","mPathList = " + addrPhotoPaths.size());
		try{
			if(addrPhotoPaths.size() == 1){
				
				Bitmap b1 = decodeScaledBitmap(addrPhotoPaths.get(0));
				addPhotoImage1.setImageBitmap(b1);
				addrBitmapRefs.add(new SoftReference<Bitmap>(b1));
				
			}else if(addrPhotoPaths.size() == 2){
				
				Bitmap b1 = decodeScaledBitmap(addrPhotoPaths.get(0));
				Bitmap b2 = decodeScaledBitmap(addrPhotoPaths.get(1));
				addPhotoImage1.setImageBitmap(b1);
				addrBitmapRefs.add(new SoftReference<Bitmap>(b1));
				addrBitmapRefs.add(new SoftReference<Bitmap>(b2));
				addPhotoImage2.setImageBitmap(b2);
			}
			telListLayout.setVisibility(addrBitmapRefs.size() > 0 ? View.VISIBLE : View.GONE);
			updateAddrPhotoViews();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Returns a bitmap rotated by the file's stored degree and sampled against the screen width.
	 * As a side effect it overwrites the file with a copy decoded against 720; the display bitmap
	 * is decoded before that overwrite.
	 */
	private Bitmap decodeScaledBitmap(String filePath) {
		int degree = ImageUtils.readDegree(filePath);
		DisplayMetrics		 displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Bitmap bitmap = ImageUtils.rotate(degree,
				ImageUtils.decodeSampled(filePath, displayMetrics, CPApplication.widthPixels));
		
		ImageUtils.save(ImageUtils.decodeSampled(filePath, displayMetrics, 720),
				filePath);
		return bitmap;
	}

	private String searchKey;      //搜索框

	/**
	 * Receives the choice made in the dialog opened by showShootOptions.
	 */
	PhotoSourceDialog.PhotoSourceCallback optionsCallback = new TelAndAddShootOptionsCallback(this);
	
	/** 定位状态显示管理 */
	private void showGpsDialog(){
		// A new system dialog is built on each call; the cancel and OK actions are in their own
		// listener classes.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getResources().getString(
				R.string.cpmainactivity_gps));
		builder.setMessage(getResources().getString(
				R.string.cpmainactivity_gps_message));

		builder.setNegativeButton(context.getResources().getString(
				R.string.submitscreen_cancel), new TelAndAddGpsCancelListener(this));

		builder.setPositiveButton(context.getResources().getString(
				R.string.submitscreen_ok), new TelAndAddGpsOkListener(this));

		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}
	
	/**
	 * Reads the ALLOW_MOCK_LOCATION secure setting; an absent value counts as 0, so it returns
	 * false.
	 */
	public boolean isMockLocationOn() {
        boolean mock =
            Settings.Secure.getInt(getContentResolver(), 
                  Settings.Secure.ALLOW_MOCK_LOCATION, 0) > 0;
        return mock;
}

	/**
	 * The LocationSource and LocationListener methods are empty; the position comes from intent
	 * extras and LocationService.getLastLocation.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
	}

	@Override
	public void onLocationIdle() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A cancelled camera leaves the lists and flags unchanged.
		if (resultCode == Activity.RESULT_CANCELED) {
			if (phonePhotoPaths.size() == 0 && addrPhotoPaths.size() == 0){
			}
			
		}
		else if (Activity.RESULT_OK == resultCode) {
				if (REQUEST_CODE_CAMERA == requestCode) {
					if(pickType.equals("strPhoneType")){
						
						Uri 	uri = data.getData();
						String  fileUrl = uri.toString();
						int     startIndex = fileUrl.indexOf("///") + 2;
						phonePath = uri.toString().substring(startIndex);
						
						if(phonePath != null && !TextUtils.isEmpty(phonePath)) {
							// Image id is the slot plus 2, giving 2 or 3, the same numbers
							// startCamera sends as the phone shoot flag.
							loadPhotoInto(phonePath, phonePagerIndex + 2);
							phoneLabel.setTextColor(getResources().getColor(R.color.near_street_relocation));
						}
						// The flag is set even when the path came back empty, so back still asks
						// before leaving.
						phoneRetakeFlag = "1";
						
					}else if(pickType.equals("strAddType")){
						
						Uri 	uri = data.getData();
						String  fileUrl = uri.toString();
						int     startIndex = fileUrl.indexOf("///") + 2;
						addrPath = uri.toString().substring(startIndex);
						
						if(addrPath != null && !TextUtils.isEmpty(addrPath)) {
							// Slot plus 4 gives 4 or 5, the address shoot flags from startCamera.
							loadPhotoInto(addrPath, addrPagerIndex + 4);
							addrLabel.setTextColor(getResources().getColor(R.color.near_street_relocation));
						}
						
						addrRetakeFlag = "1";
					}
				}
				// Only logs; the camera result has already been handled above.
				switch (requestCode) {
				
				case 0:
					Logger.log("ddrb","REQUEST_CODE_TAKE_PHOTO");
					break;
				default:
					break;
				}
		}
	
		
	}

	/**
	 * Asks the system LocationManager whether the GPS provider is on.
	 */
	public boolean isGpsEnabled(Context context) {

		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}


	/**
	 * Handles both request ids and returns true for every response: 8032 is the save started by
	 * saveGoldData and 8002 the submit started by submitData.
	 */
	@Override
	protected boolean onTaskResult(int reqEventId, Object param) {
		dismissLoading();
		NetResponse.TaskResponse taskResponse = (NetResponse.TaskResponse) param;
		int reqId = taskResponse.getRequestId();

		if(reqId == 8032){
			// The server id is read back from the shared SaveRequest object.
			savedId = ((SaveRequest) RequestManager.getInstance().
					getRequest(8032)).resultId;
			goldData.savedId = savedId;
			// Stores the record locally; a positive row id counts as success and closes the screen
			// with result 21.
			long ret = GoldDataManager.getInstance().insertGoldData(goldData);
			if(ret > 0){
				hideWaiting();
				setResult(21);
				finish();
				showMessage("恭喜，保存成功~");
				MobclickAgent.onEvent(context, "GXD_ID_CP_XZ_SAVED");
			}else{
				showMessage("网络忒差了…");
			}
		}else if(reqId == 8002){
			showMessage("恭喜，提交成功");
			
			// Rebuilds only the joined path strings, so that after a successful submit the local
			// door, phone and address photo files can be deleted.
			PhotoRecord goldObj = new PhotoRecord();
			if(doorPath2 != null && (! doorPath2.equals("")) ){
				goldObj.doorPath = doorPath1 + "|" + doorPath2; 
			}else{
				goldObj.doorPath = doorPath1;
			}
			
			if(phonePhotoPaths.size() == 1){
				goldObj.phonePath = phonePhotoPaths.get(0);
			}else if(phonePhotoPaths.size() == 2 ){
				goldObj.phonePath = phonePhotoPaths.get(0) + "|" + phonePhotoPaths.get(1);
			}
			
			if(addrPhotoPaths.size() == 1){
				goldObj.addrPath = addrPhotoPaths.get(0);
			}else if(addrPhotoPaths.size() == 2){
				goldObj.addrPath = addrPhotoPaths.get(0) + "|" + addrPhotoPaths.get(1);
			}
			
			if(goldObj.doorPath != null){
				FileManager.getInstance().deleteFiles(goldObj.doorPath);
			}
			

			if(goldObj.phonePath != null){
				FileManager.getInstance().deleteFiles(goldObj.phonePath);
			}
			

			if(goldObj.addrPath != null){
				FileManager.getInstance().deleteFiles(goldObj.addrPath);
			}
			// The same result code 21 as a successful save.
			setResult(21);
			finish();
		}
		
		return true;
	}
	
	/**
	 * Posts the toast 300 ms later on baseHandler.
	 */
	private void showDelayedToast(final String msg) {
		baseHandler.postDelayed(new TelAndAddDelayedToastRunnable(this, msg), 300);
	}
	
	protected int submitDefault() {
		return submitByType(1);
	}

	/**
	 * Only types 1, 2 and 4 build a task and show the upload text. The raw RequestManager code is
	 * returned, and only RESULT_NO_NETWORK is handled here.
	 */
	protected int submitByType(int which) {
		SubmitRequest.RequestTask task = null;
		int type = which;
		switch (which) {
		case 1:
		case 2:
		case 4:
			showWaiting(context.getResources().getString(
					R.string.cpphotographactivity_updata_photo));
			task = new SubmitRequest.RequestTask(8002, type, 20, -1L, baseHandler, getRequestCallback());
			break;
		default:
			break;
		}
        int res = RequestManager.getInstance().execute(task);
        if (res == RequestManager.RESULT_NO_NETWORK) {
			showNetworkError();
		}
        return res;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	//负责显示图片处理
	private void loadPhotoInto(String path, int imageId) {
		
		// Loads the new bitmap, then either appends it to its kind's lists or, on retake, replaces
		// the entry at the current slot, and refreshes the views. Every exception is caught and
		// only logged.
		try {  //该区域拍照后的耗时操作
			
			Bitmap photoBitmap1 = null; 
			Bitmap photoBitmap = null;
			
			// A bitmap is loaded only when the matching path field is non-empty and pickType
			// matches; path is that same field, as passed in by onActivityResult.
			if(phonePath != null && (! phonePath.equals("")) && pickType.equals("strPhoneType")){
				photoBitmap = (Bitmap)ImageLoader.getInstance().loadBitmapRef(imageId,path, true).get();
			}
			
			if(addrPath != null && (! addrPath.equals("")) && pickType.equals("strAddType")){
				photoBitmap1 = (Bitmap)ImageLoader.getInstance().loadBitmapRef(imageId,path, true).get();
			}  //区域结束
			
			// The condition reduces to againTake or not reTake. When it holds, a phone path not
			// yet in the list is appended and a bitmap ref is added.
			if(!againTake && !reTake || ( againTake || !againTake &&  !reTake) ) {
				if(pickType.equals("strPhoneType")) {  //注册电话
						if(!phonePhotoPaths.contains(phonePath)) {
							phonePhotoPaths.add(phonePath);
						}
						phoneBitmapRefs.add(new SoftReference<Bitmap>(photoBitmap));
						photoListLayout.setVisibility(phoneBitmapRefs.size() > 0 ? View.VISIBLE : View.GONE);
						// One path fills the first image and two fill the second, following the
						// slot order of the lists.
						if(phonePhotoPaths.size() == 1){
							phoneTakenFlag = true;
							photoImage1.setImageBitmap(photoBitmap);
						}else if(phonePhotoPaths.size() == 2){
							phoneTakenFlag = true;
							photoImage2.setImageBitmap(photoBitmap);
						}
						updatePhonePhotoViews();
				}
			}
			
			// The condition reduces to addAgainTake or not addReTake, the same rule as on the
			// phone side.
			if(!addAgainTake && !addAgainTake && !addReTake || ( addAgainTake || !addAgainTake &&  !addReTake) ) {
				if(pickType.equals("strAddType")) {  //添加地址
					if(!addrPhotoPaths.contains(addrPath)) {
						addrPhotoPaths.add(addrPath);
					}
					addrBitmapRefs.add(new SoftReference<Bitmap>(photoBitmap1));
					telListLayout.setVisibility(addrBitmapRefs.size() > 0 ? View.VISIBLE : View.GONE);
					
					if(addrPhotoPaths.size() == 1){
						addrTakenFlag = true;
						addPhotoImage1.setImageBitmap(photoBitmap1);
						
					}else if(addrPhotoPaths.size() == 2){
						addrTakenFlag = true;
						addPhotoImage2.setImageBitmap(photoBitmap1);
					}
					updateAddrPhotoViews();
				}
			}
			
			// Removing and then adding at the same index keeps the list length, so the slot
			// mapping holds. phonePagerIndex must be a valid index or remove throws, which the
			// catch below logs.
			if(reTake && pickType.equals("strPhoneType")) {
				Logger.log("ddrb", "reTake");
				phonePhotoPaths.remove(phonePagerIndex);
				phonePhotoPaths.add(phonePagerIndex, phonePath);
				phoneBitmapRefs.remove(phonePagerIndex);
				phoneBitmapRefs.add(phonePagerIndex, new SoftReference<Bitmap>(photoBitmap));
				Logger.log("ddrb","mPagerCurrent = " + phonePagerIndex);
				
				if(phonePagerIndex == 0){
					photoImage1.setImageBitmap(photoBitmap);
				}else if(phonePagerIndex == 1){
					photoImage2.setImageBitmap(photoBitmap);
				}
				
			}
			
			// Same replace-in-place step for the address slot at addrPagerIndex.
			if(addReTake && pickType.equals("strAddType")) {
				Logger.log("ddrb","addReTake=" + addReTake);
				
				addrPhotoPaths.remove(addrPagerIndex);
				addrPhotoPaths.add(addrPagerIndex, addrPath);
				addrBitmapRefs.remove(addrPagerIndex);
				addrBitmapRefs.add(addrPagerIndex,  new SoftReference<Bitmap>(photoBitmap1));
				
				Logger.log("ddrb","mPagerCurrent = " + addrPagerIndex);
				
				if(addrPagerIndex == 0){
					addPhotoImage1.setImageBitmap(photoBitmap1);
				}else if(addrPagerIndex == 1){
					addPhotoImage2.setImageBitmap(photoBitmap1);
				}
				
			}					
		} catch (Exception e) {
			Logger.log("ddrb","e = "+e.toString());
		}

	}
	
	/*
	 * 保存在本地
	 * */
	final void saveGoldData(){
		// Builds the same record fields as submitData into goldData and appends it to recordList.
		// It then sets the params of the shared SaveRequest (id 8032) and runs it only if the
		// position checks pass; onTaskResult then stores the record locally with the returned id.
		goldData = new PhotoRecord();
		goldData.type = TYPE_NONE;
		goldData.latitude = poiLat;
		goldData.longitude = poiLng;
		goldData.accuracy = poiAccuracy;
		goldData.locationMode = locationMode;
		goldData.plotLatitude = plotLat;
		goldData.plotLongitude = plotLng;
		goldData.name = poiName;
		
		phoneInput = phoneEdit.getText().toString();
		goldData.phone = phoneInput;
		
		addressInput = addressEdit.getText().toString();
		goldData.address = addressInput;
		
		goldData.remark = verifyWorryEdit.getText().toString();   //验证疑问
		
		doorPathList.clear();
		if(doorPath2 != null && (! doorPath2.equals("")) ){
			goldData.doorPath = doorPath1 + "|" + doorPath2;  
			doorPathList.add(doorPath1);      //门牌号路径1
			doorPathList.add(doorPath2);      //门牌号路径2			
		}else{
			goldData.doorPath = doorPath1;
			doorPathList.add(doorPath1);      //门牌号路径1	
		}
		
		String[] doorPaths = new String[doorPathList.size()];
		doorPaths = doorPathList.toArray(doorPaths);
		goldData.doorPaths = doorPaths;
		
		if(phonePhotoPaths.size() == 1){
			goldData.phonePath = phonePhotoPaths.get(0);
		}else if(phonePhotoPaths.size() == 2 ){
			goldData.phonePath = phonePhotoPaths.get(0) + "|" + phonePhotoPaths.get(1);
		}
		
		String[] photoPaths = new String[phonePhotoPaths.size()];
		photoPaths = phonePhotoPaths.toArray(photoPaths);
		goldData.phonePaths = photoPaths;
		
		if(addrPhotoPaths.size() == 1){
			goldData.addrPath = addrPhotoPaths.get(0);
		}else if(addrPhotoPaths.size() == 2){
			goldData.addrPath = addrPhotoPaths.get(0) + "|" + addrPhotoPaths.get(1);
		}
		
		String[] addPaths = new String[addrPhotoPaths.size()];
		addPaths = addrPhotoPaths.toArray(addPaths);
		goldData.addrPaths = addPaths;
		
		goldData.shootedDoor = shootedDoor;
		goldData.phoneFlag = phoneRetakeFlag; //重拍标记
		goldData.addrFlag = addrRetakeFlag;
		goldData.locationModeValue = String.valueOf(locationMode);
		goldData.remark = verifyWorryEdit.getText().toString();
		goldData.sessionId = sessionId ; // session id
		goldData.recordId = goldData.sessionId;
		goldData.taskType = "2";
		goldData.poiName = poiName; //name
		goldData.category = poiCategory;
		goldData.savedId = savedId;
		goldData.doorPrice = doorPrice;
		goldData.addrPrice = addrPrice;
		goldData.phonePrice = phonePrice;
		goldData.direction = xDirection + "_" + yDirectionValue + "_" + zDirectionValue;
		
		phoneInput = phoneEdit.getText().toString();
		goldData.phone = phoneInput;
		
		addressInput = addressEdit.getText().toString();
		goldData.address = addressInput;
		
		goldData.extraPhonePrice = extraPhonePrice;
		goldData.extraAddrPrice = extraAddrPrice;
		
		recordList.add(goldData);   //加入队列
		dismissLoading();
		
		
		// The last fix is refreshed here, but the request params below take their coordinates from
		// goldData, which come from the intent.
		currentLocation = LocationService.getInstance().getLastLocation();
		SaveRequest.RequestTask task = new SaveRequest.RequestTask(8032, 1, 20, -1L, baseHandler, getRequestCallback());
		((SaveRequest)RequestManager.getInstance().getRequest(8032)).params.set(addrStatusCode,
				String.valueOf(goldData.longitude), String.valueOf(goldData.latitude), String.valueOf(goldData.accuracy), 
				extraStatusCode, String.valueOf(goldData.plotLongitude), 
				String.valueOf(goldData.plotLatitude), goldData.poiName, 
				shootedDoor, phoneRetakeFlag, addrRetakeFlag, extraFlag, 
				goldData.sessionId, phoneStatusCode, goldData.recordId);
		
		// Same accuracy and coordinate checks as submitData, with no connectivity check here, and
		// the result of execute is not examined.
		if(goldData.accuracy == 0.0){
			showMessage("未取到定位精度");
			dismissLoading();
		}else if(goldData.longitude == 0 || goldData.latitude == 0){
			showMessage("未取到定位坐标,请重拍门脸");
			dismissLoading();
		}else{
			RequestManager.getInstance().execute(task);
		}
	}
	
	/**
	 * Declares only the constant MODE_DEFAULT, which is 0.
	 */
	public interface PhotoPickerCallback { 

		int MODE_DEFAULT = 0;

	}
	


}
