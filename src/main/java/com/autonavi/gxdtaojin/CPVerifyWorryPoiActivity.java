/*
 * Runs a screen for verifying one priority POI received through launch. It shows the POI's reason,
 * price and verifier count, lets the user capture up to two photos with CameraActivity and add a
 * note, then saves a draft or submits through RequestDataEngine. Photo state lives in
 * mFirstPhotoPath and mSecondPhotoPath, and mPhotoSlot picks which one a returning capture fills;
 * the second slot appears only once the first is filled, and deleting the first moves the second
 * forward. The mark coordinates come from LocationService's last location and are replaced by the
 * camera's reported position when that is non-zero. Save and submit both run canSubmit first,
 * because it builds the mSubmitData record that the request methods enqueue; onRequestSuccess then
 * finishes with RESULT_OK.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.PathUtils;
import com.autonavi.gxdtaojin.view.ConfirmDialog;
import com.autonavi.gxdtaojin.view.PhotoSourceDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * CPVerifyWorryPoiActivity
 * 重点核实
 */
public class CPVerifyWorryPoiActivity extends CPBaseActivity implements LocationNotifier.FixListener {

	/**布局块和拍照规范块的引用*/
	private FrameLayout mTitleLayout;
	
	/**
	 * Built over mTitleLayout in initTitleBar, so initViews must run first to look that layout up.
	 */
	private TitleBar mTitleBar; //标题栏
	
	RelativeLayout mMainLayout;
	/**照片预览相关按钮背景*/
	RelativeLayout mPreviewLayout;
	/**
	 * The delete and retake buttons act on mCurrentSlot, the slot whose photo is currently shown
	 * in the preview overlay.
	 */
	Button mPhotoDelButton;
	Button mPhotoRetakeButton;
	private ImageView mPreviewImage;
	ImageView mPreviewClose;
	
	/**界面可变部分数据视图*/
	private TextView mReasonText; //重点核实原因
	private TextView mMoneyText; //金额
	/**
	 * Hidden unless the POI's verifiedCount is non-zero.
	 */
	private TextView mVerifiedText;
	ImageView mFirstPhotoView;
	ImageView mSecondPhotoView;
	EditText mEditText;
	
	/**上交还保存点击按钮*/
	private LinearLayout mSubmitView;
	Button mSaveButton;
	Button mSubmitButton;
	
	/**数据保存对象和位置信息*/
	private Activity mActivity;
	public static final String CONFIG_QUERY_TITLE = "配置查询";
	private PhotoRecord mPoiObject;
	private String mPoiId;
	/**
	 * Coordinates written into the submitted record; 0 means "not yet known" and makes
	 * buildSubmitData try LocationService again.
	 */
	private double mMarkLatitude = 0;
	private double mMarkLongitude = 0;
	private float mMarkAccuracy;
	Context mContext;
	// 保存拍照时用户所在的poi位置信息
	private double mPoiLatitude;
	private double mPoiLongitude;
	private float mLocationAccuracy;
	
	private ImageLoader mImageCache;
	boolean mEnabledFlag;
	
	/**照片路径保存相关临时变量*/
	private String mCapturedPath; //照片保存路径（随拍随创建）
	String mFirstPhotoPath; //第一张照片保存路径
	String mSecondPhotoPath;
	/**
	 * Target slot (1 or 2) for the next captured photo or delete; set from a thumbnail tap or
	 * copied from mCurrentSlot before retake and delete.
	 */
	int mPhotoSlot; //照片位置
	
	/**定位和拍照参数*/
	public static final int ITEM_SIZE = 12 * 4; //备注最大长度
	/**
	 * Camera orientation as "x_y_z", set only when the camera reports that a trace point is
	 * needed; otherwise it keeps its previous value, which is initially null.
	 */
	private String mDirectionText;
	private boolean mNeedTracePoint;
	private String mDeviceId;
	
	/**中断当前流程提示框*/
	ConfirmDialog mWarningDialog = null;
	
	/**定位位置数据维护*/
	private LocationInfo mCurrentLocation = null;
	/**
	 * Passed to CameraActivity as both the extra key and its value.
	 */
	private String mDoorType = "streetDoor"; //照片类型标记
	
	/**照片跳转标记*/
	int mCurrentSlot = 0;
	
	/**
	 * 通过intent启动该Activity
	 * @param activity  Activity
	 * @param poi PhotoRecord，传递的值
	 */
	public static void launch(final Activity activity, final PhotoRecord poi) {
		// The result comes back to the caller under request code 82, and this screen sets
		// RESULT_OK after a successful save or submit.
		Intent intent = new Intent(activity.getApplicationContext(),CPVerifyWorryPoiActivity.class);
		intent.putExtra("verify_poi_object", poi);
		activity.startActivityForResult(intent, 82);
	}
	
	/**
	 * 拍照返回，记录照片路径、拍摄位置和方向
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the camera result (83) is processed; every other request code reaches the empty
		// default branch.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 83:
				Uri uri = data.getData();
				mCapturedPath = uri.toString().substring(uri.toString().indexOf("///") + 2);
				mPoiLatitude = data.getDoubleExtra("my_poilocation_lat", 0);
				mPoiLongitude = data.getDoubleExtra("my_poilocation_lng", 0);
				mLocationAccuracy = data.getFloatExtra("my_poilocation_acr", 0);
				// A zero latitude or longitude from the camera means "no fix", so the earlier mark
				// position is kept.
				if (mPoiLatitude != 0 && mPoiLongitude != 0) {
					mMarkLatitude = mPoiLatitude;
					mMarkLongitude = mPoiLongitude;
					mMarkAccuracy = mLocationAccuracy;
				}
				mNeedTracePoint = data.getBooleanExtra("isNeedTracePoint", true);
				if (mNeedTracePoint) {
					// Produces "10_20_30" for directions 10, 20 and 30; the nested concatenation
					// still yields the same x_y_z form.
					mDirectionText = String.valueOf(data.getIntExtra("xDirection", 0)) + "_"
							+ String.valueOf(data.getIntExtra("yDirection", 0) + "_"
							+ String.valueOf(data.getIntExtra("zDirection", 0)));
				}
				// Uses mPhotoSlot, which was set before the camera was opened, to decide which
				// slot receives the new photo.
				applyCapturedPhoto();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 事件响应监听，其中R.id.verify_submit_btn，R.id.verify_save_btn，R.id.photograph_del_btn
	 * 点击事件分别是直接提交标注、标注草稿和删除照片
	 */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        // Every tappable view on the screen shares this listener and is told apart by its view id.
        public void onClick(View view) {
        	switch (view.getId()) {
	        	case R.id.photograph_del_btn:
	        		mPreviewLayout.setVisibility(View.GONE);
	        		// clearPhotoSlot reads mPhotoSlot, so the previewed slot has to be copied into
	        		// it first.
	        		mPhotoSlot = mCurrentSlot;
	        		clearPhotoSlot();
	        		break;
	        	case R.id.photograph_retake_btn:
	        		mPreviewLayout.setVisibility(View.GONE);
	        		mPhotoSlot = mCurrentSlot;
	        		//照片拍摄入口
	        		openCamera(mCurrentSlot);
	        		break;
	        	case R.id.preview_close:
	        	case R.id.preview_image:
	        	case R.id.verify_worry_preview_layout:
	        		mPreviewLayout.setVisibility(View.GONE);
	        		break;
				case R.id.verify_worry_main_layout:
					// Finishes only when the preview is hidden and the warning dialog has already
					// been created and is not showing; before the first back press the dialog is
					// null and a tap does nothing.
					if ((mPreviewLayout.getVisibility() == View.GONE) && (mWarningDialog != null) && !mWarningDialog.isShowing()) {
						finish();
					}
					break;
				case R.id.verify_worry_first_photo:
					// Sets the target slot before showPhotoPreview, which opens the camera when
					// this slot has no photo file.
					mPhotoSlot = 1;
					showPhotoPreview(1, mFirstPhotoPath);
					break;
				case R.id.verify_worry_second_photo:
					mPhotoSlot = 2;
					showPhotoPreview(2, mSecondPhotoPath);
					break;
	        	case R.id.verify_submit_btn:
	        		// canSubmit must run before saving or submitting because it builds
	        		// mSubmitData, which both request methods read.
	        		if (canSubmit()) {
	        			submitVerify();
	        		}
	        		break;
	        	case R.id.verify_save_btn:
	        		if (canSubmit()) {
	        			saveDraft();
	        		}
	        		break;
	        }
       }
    };
	
	/**
	 * 提示框取消操作监听器
	 */
	View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        public void onClick(View view) {
        	mWarningDialog.dismiss();
        }
    };
    
    /**
     * 提示框确认操作监听器
     */
	View.OnClickListener mConfirmClickListener = new View.OnClickListener() {
        public void onClick(View view) {
        	// Abandoning the task deletes both captured photo files before leaving the screen.
        	mWarningDialog.dismiss();
        	deletePhotoFiles();
        	finish();//立即退出界面
        }
    };
    
    /**
     * 照片拍摄回调
     */
	PhotoSourceDialog.PhotoSourceCallback mPhotoSourceCallback = new PhotoSourceDialog.PhotoSourceCallback() {
		public void callbackCamera() {
			openCamera(mCurrentSlot);
		}

		// Starts a gallery pick under request code 80.
		public void callbackAlbum() {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 80);
		}
	};
    
    /**
	 * 初始化界面
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_worry_poi_activity_layout);
		mContext = this;
		mActivity = this;
		
		/**设置窗口自动隐藏*/
		ActivityHelper.getInstance(mContext).autoHide();
		
		/**注册定位监听*/
		LocationNotifier.getInstance().register(this);
		
		/**初始化图片缓存*/
		mImageCache = ImageLoader.getInstance();
		// The image loader is a shared instance; onDestroy calls release on it.
		mImageCache.init(mActivity);
		
		/**获取缓存的DeviceId*/
		mDeviceId = DeviceInfoUtils.getDeviceId();
		
		/**获取前一界面传递的数据结构*/
		final Intent intent = getIntent();
        // Requires the "verify_poi_object" extra that launch puts into the intent; mPoiObject is
        // read throughout the screen.
        mPoiObject = (PhotoRecord) intent.getSerializableExtra("verify_poi_object");
        mPoiId = mPoiObject.poiId;
		
        // The order matters: the views must exist before the title bar, the listeners and the
        // initial button state are set up.
        initViews(); //初始化界面
        initTitleBar(); //初始化修改title
    	setClickListeners(); //按钮绑定事件
    	// Seeds the mark coordinates from the last known location, but only when the network is
    	// connected.
    	loadCurrentLocation(); //加载当前位置信息
	}
	
	/**
	 * 初始化界面视图数据
	 */
	private void initViews() {
		/**必备引用*/
		mTitleLayout = (FrameLayout)findViewById(R.id.title_layout);

		mMainLayout = (RelativeLayout)findViewById(R.id.verify_worry_main_layout);
		
		mPreviewLayout = (RelativeLayout)findViewById(R.id.verify_worry_preview_layout);
		mPhotoDelButton = (Button)mPreviewLayout.findViewById(R.id.photograph_del_btn);
    	mPhotoRetakeButton = (Button)mPreviewLayout.findViewById(R.id.photograph_retake_btn);
    	mPreviewImage = (ImageView)mPreviewLayout.findViewById(R.id.preview_image);
    	mPreviewClose = (ImageView)mPreviewLayout.findViewById(R.id.preview_close);
    	
    	mReasonText = (TextView)findViewById(R.id.verify_worry_reason);
		mMoneyText = (TextView)findViewById(R.id.verify_worry_money);
		mVerifiedText = (TextView)findViewById(R.id.verify_worry_verified);

		mFirstPhotoView = (ImageView)findViewById(R.id.verify_worry_first_photo);
		mSecondPhotoView = (ImageView)findViewById(R.id.verify_worry_second_photo);
		mEditText = (EditText)findViewById(R.id.verify_worry_editText);
		
		mSubmitView = (LinearLayout)findViewById(R.id.verify_worry_submit_view);
		mSaveButton = (Button)mSubmitView.findViewById(R.id.verify_save_btn);
    	mSubmitButton = (Button)mSubmitView.findViewById(R.id.verify_submit_btn);
    	
		// The span covers characters 0 to 2, so the verify_worry_tip string must be at least two
		// characters long.
		mReasonText.setText(buildHighlightedTitle(getResources().getString(R.string.verify_worry_tip)));
		mMoneyText.setText(String.valueOf(mPoiObject.price) + "元");
		if (mPoiObject.verifiedCount != 0) {
			mMoneyText.setTextColor(getResources().getColor(R.color.gray_task));
			// For a verifiedCount of 3 this shows the "verified" string followed by "3人抢拍", and
			// the price turns grey.
			mVerifiedText.setText(getResources().getString(R.string.verified)+String.valueOf(mPoiObject.verifiedCount)+"人抢拍");
			mVerifiedText.setVisibility(View.VISIBLE);
		}
		
		// INVISIBLE keeps the layout space; the slot becomes visible once a first photo is placed.
		mSecondPhotoView.setVisibility(View.INVISIBLE);
		mEditText.addTextChangedListener(mTextWatcher);
	}
	
	/**
	 * 突出显示提示文字的前两个字
	 */
	private SpannableStringBuilder buildHighlightedTitle(String title) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(title);
		// EXCLUSIVE_INCLUSIVE means text inserted right after the second character would also take
		// these styles.
		spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The second argument true makes 18 a dip size rather than a pixel size.
		spannable.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannable;
    }

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// 修改系统标题样式
		mTitleBar = new TitleBar(mContext, mTitleLayout);
		TextView poiTitle = mTitleBar.getTitleView();
		mTitleBar.getActionButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title bar's action button opens the debug configuration dialog.
				showDebugInfo();
			}
		});
		poiTitle.setText(mPoiObject.poiName);
		mTitleBar.showBackButton(true);
		mTitleBar.setTitleSize(21);
		mTitleBar.setOnBackClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The title-bar back arrow follows the same confirm-before-leaving path as the
				// hardware back key.
				handleBackAction();
			}
		});
	}
	
	/**
	 * 刷新获取定位信息
	 */
	private void loadCurrentLocation() {
		/**判断网络状况*/
        if (!NetworkUtils.isConnect(this)) {
        	showToast(getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
        	// Only the last cached fix is read here; nothing waits for a new location.
        	mCurrentLocation = LocationService.getInstance().getLastLocation();
            if (mCurrentLocation != null) {
            	mMarkLatitude = mCurrentLocation.latitude;
            	mMarkLongitude = mCurrentLocation.longitude;
            	mMarkAccuracy = mCurrentLocation.accuracy;
            }
        }
	}

	/***
	 * 按钮绑定事件，提交还是保存
	 */
	private void setClickListeners() {
    	mMainLayout.setOnClickListener(mClickListener);
    	mFirstPhotoView.setOnClickListener(mClickListener);
    	mSecondPhotoView.setOnClickListener(mClickListener);
    	mPreviewLayout.setOnClickListener(mClickListener);
    	mPhotoRetakeButton.setOnClickListener(mClickListener);
    	mPhotoDelButton.setOnClickListener(mClickListener);
    	mPreviewClose.setOnClickListener(mClickListener);
    	mSaveButton.setOnClickListener(mClickListener);
    	mSubmitButton.setOnClickListener(mClickListener);
    	
    	// No first photo exists yet, so this starts both buttons in their disabled state.
    	updateSubmitButtons();
	}

	/**
	 * 清除拍照操作槽
	 * 1。当拍照操作槽变化时，需要删除硬盘文件
	 * 2。第一张被删除时，第二张前移
	 */
	final void clearPhotoSlot() {
		// Deleting slot 1 while slot 2 holds a photo shifts it forward: with first "/a.jpg" and
		// second "/b.jpg", "/a.jpg" is deleted, first becomes "/b.jpg" and second becomes null.
		switch (mPhotoSlot) {
		case 1:
			if (!TextUtils.isEmpty(mSecondPhotoPath)) {
				// The bitmap is loaded into cache index 0, which is the index the first slot uses
				// elsewhere.
				mFirstPhotoView.setImageBitmap(mImageCache.loadBitmap(0, mSecondPhotoPath, false).get());
				mFirstPhotoView.setBackgroundResource(0);
				
				mSecondPhotoView.setVisibility(View.VISIBLE);
				mSecondPhotoView.setImageBitmap(null);
				mSecondPhotoView.setBackgroundResource(R.drawable.btn_next_pic_selector);
				
				// The file is deleted before the path is overwritten; otherwise the old first path
				// would be lost and its file left on disk.
				removeFile(mFirstPhotoPath);
				mFirstPhotoPath = mSecondPhotoPath;
				mSecondPhotoPath = null;
			} else {
				removeFile(mFirstPhotoPath);
				mFirstPhotoPath = null;
				mFirstPhotoView.setImageBitmap(null);
				mFirstPhotoView.setBackgroundResource(R.drawable.btn_verify_worry_pic_selector);
				
				// With no photos left, the second slot is hidden again, so a second photo can be
				// taken only after a first one.
				mSecondPhotoView.setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			removeFile(mSecondPhotoPath);
			mSecondPhotoPath = null;
			mSecondPhotoView.setImageBitmap(null);
			mSecondPhotoView.setBackgroundResource(R.drawable.btn_next_pic_selector);
			break;
		}

		// Button state depends on the first path, which may just have been cleared or replaced.
		updateSubmitButtons();
	}
	
	/**
	 * 根据第一张照片是否存在切换保存、提交按钮状态
	 */
	final void updateSubmitButtons() {
		// Whether the buttons are enabled depends only on the first photo path being non-empty,
		// not on the file existing.
		if (!TextUtils.isEmpty(mFirstPhotoPath)) {
			mSaveButton.setEnabled(true);
			mSubmitButton.setEnabled(true);
	    	mSaveButton.setTextColor(getResources().getColor(R.color.font_btn_text));
	    	mSubmitButton.setTextColor(getResources().getColor(R.color.font_btn_text));
	    	mSaveButton.setBackgroundResource(R.drawable.left_btn_selector);
	    	mSubmitButton.setBackgroundResource(R.drawable.right_btn_selector);
		} else {
			mSaveButton.setEnabled(false);
			mSubmitButton.setEnabled(false);
	    	mSaveButton.setTextColor(getResources().getColor(R.color.gray_task));
	    	mSubmitButton.setTextColor(getResources().getColor(R.color.gray_task));	    
	    	mSaveButton.setBackgroundResource(R.drawable.verify_left_disabled);
	    	mSubmitButton.setBackgroundResource(R.drawable.verify_right_disabled);
		}
	}
	
	/**
	 * 照片预览，照片不存在时进入拍照
	 * @param index
	 * @param deletedPath
	 */
	private void showPhotoPreview(final int index, final String deletedPath) {
    	// A slot whose file is missing or never set goes straight to the camera instead of showing
    	// the preview.
    	if (!TextUtils.isEmpty(deletedPath)) {
    		if (new File(deletedPath).exists()) {
    			mPreviewLayout.setVisibility(View.VISIBLE);
    			mCurrentSlot = index;
                // Slot numbers are 1-based and cache indices are 0-based, so slot 2 uses cache
                // index 1.
                final SoftReference<Bitmap> ref = mImageCache.getBitmap(index - 1);
                if (ref != null) {
                    mPreviewImage.setImageBitmap(ref.get());
                } else {
                	// On a cache miss the bitmap is decoded and cached, then read back from the
                	// cache.
                	mImageCache.cacheBitmap(index - 1, deletedPath, true);
                    mPreviewImage.setImageBitmap(mImageCache.getBitmap(index - 1).get());
                }
    		} else {
    			openCamera(index);
    		}
    	} else {
    		openCamera(index);
    	}
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the preview is open, back only closes it; it returns false without calling the
			// base class.
			if (mPreviewLayout.getVisibility() == View.VISIBLE) {
				mPreviewLayout.setVisibility(View.GONE);
				return false;
			}
			
			handleBackAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 弹出照片源选择对话框
	 */
	final void showPhotoSourceDialog() {
		final PhotoSourceDialog dialog = new PhotoSourceDialog(mActivity, mPhotoSourceCallback);
		dialog.show();
	}
	
	/**
	 * 返回处理，有未提交内容时弹出放弃确认框
	 */
	final void handleBackAction() {
		/**只有不在预览页时有效果*/
		if (mPreviewLayout.getVisibility() == View.GONE) {
    		// If no first photo and no note have been entered, nothing is lost, so the screen
    		// closes without asking.
    		if (TextUtils.isEmpty(mFirstPhotoPath) && TextUtils.isEmpty(mEditText.getText().toString())) {
    			finish();
    		} else {
    	    	if (mWarningDialog == null) {
    	    		mWarningDialog = new ConfirmDialog(CPVerifyWorryPoiActivity.this);
    	    		// The dialog is shown before its message view and buttons are configured.
    	    		mWarningDialog.show();
    	    		mWarningDialog.getMessageView().setText("要放弃金矿吗？");
    	    		Button confirmButton = mWarningDialog.getConfirmButton();
    	    		Button cancelButton = mWarningDialog.getCancelButton();
    	    		
    	    		confirmButton.setText("确定");
    	    		cancelButton.setText("取消");
    	    		
    	    		confirmButton.setOnClickListener(mConfirmClickListener);
    	    		cancelButton.setOnClickListener(mCancelClickListener);
    	    	} else {
    	    		// The existing dialog is reused, with its listeners still attached.
    	    		if (!mWarningDialog.isShowing()) {
    	    			mWarningDialog.show();
    	    		}
    	    	}
    		}
    	}
	}
	
	/**
	 * 检测是否在poi的有效拍照范围
	 * @return
	 */
	private boolean isWithinPoiRange() {
		boolean withinRange = true;
		// This refreshes the mark coordinates as a side effect, even when the range check then
		// fails.
		mCurrentLocation = LocationService.getInstance().getLastLocation();
		if (mCurrentLocation != null) {
			mMarkLatitude = mCurrentLocation.latitude;
        	mMarkLongitude = mCurrentLocation.longitude;
        	mMarkAccuracy = mCurrentLocation.accuracy;
        	
        	double distance = 0;
        	LatLng currentPosInfo;
        	LatLng poiPosInfo = new LatLng(mPoiObject.poiLatitude, mPoiObject.poiLongitude);
	    	if (mCurrentLocation != null) {
	    		currentPosInfo = new LatLng(mCurrentLocation.latitude, mCurrentLocation.longitude);
	    		distance = CoordinateUtil.calculateDistance(currentPosInfo, poiPosInfo);
	    	} else {
	    		currentPosInfo = new LatLng(mMarkLatitude, mMarkLongitude);
	    		distance = CoordinateUtil.calculateDistance(currentPosInfo, poiPosInfo);
	    	}
	    	
	    	// The distance from the current fix to the POI is compared with the configured
	    	// wrong_distance; with no fix the check also fails and a toast is shown.
	    	if (distance > ConfigDataManager.wrong_distance) {
	    		showToast(this.getResources().getString(R.string.cpphotographactivity_too_far));
	    		withinRange = false;
	    	}
		} else {
			showToast(this.getResources().getString(R.string.cpphotographactivity_location_failed));
			withinRange = false;
		}
    	
    	return withinRange;
	}
	
	/**
	 * 验证是否可以提交
	 * 1.必须查看是否可以连网
	 * 2.必须保证至少有一张照片
	 * @return
	 */
	final boolean canSubmit() {
		boolean canSubmit = false;
		if (!NetworkUtils.isConnect(mContext)) { 
    		showToast(this.getResources().getString(R.string.poi_no_netwrok));
		} else {
			// Building the record can also change the photo paths and slot views to match which
			// files actually exist.
			mSubmitData = buildSubmitData();
			if (mSubmitData != null) {
				if (TextUtils.isEmpty(mFirstPhotoPath) && TextUtils.isEmpty(mSecondPhotoPath)) {
					showToast(getResources().getString(R.string.verify_file_all_exist_tip));
				} else {
					canSubmit = true;
				}
			} else {
		    	// No usable location is available, so both buttons are greyed out the same way
		    	// updateSubmitButtons does.
		    	mSaveButton.setEnabled(false);
				mSubmitButton.setEnabled(false);
		    	mSaveButton.setTextColor(getResources().getColor(R.color.gray_task));
		    	mSubmitButton.setTextColor(getResources().getColor(R.color.gray_task));	    	
		    	mSaveButton.setBackgroundResource(R.drawable.verify_left_disabled);
		    	mSubmitButton.setBackgroundResource(R.drawable.verify_right_disabled);
			}
		}
		
    	return canSubmit;
	}
	
	/**
	 * 发起保存请求
	 * @return
	 */
	final int saveDraft() {
		
		// The record is placed on the save model's input queue before the request task is created,
		// so the task can pick it up.
		showProgressDialog(mContext.getResources().getString(R.string.cpphotographactivity_save));
		((CPSavePoiModelManager)RequestDataEngine.getInstance().findByInfo(8022)).mInput.put(mSubmitData.toGoldInfo());
		
		CPSavePoiModelManager.SavePoiManagerReqInfoTask paramBean = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022, 
				1, 20, -1l, 
				handler, getRequestOwner());
		int requestCode = RequestDataEngine.getInstance().RequestData(paramBean);
		// -1 and the three engine codes mean the request never started: the progress dialog is
		// closed, the code is shown and the screen exits. Any other code waits for
		// onRequestSuccess or onRequestError.
		if ((requestCode == -1) || (requestCode == RequestDataEngine.ENGINE_HAVE_THE_REQUEST) ||
				(requestCode == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) || (requestCode == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE)) {
			dismissProgressDialog();
			showMessage("数据保存请求失败: " + requestCode);
			finish();
		}
		
		return requestCode;
	}
	
	/**
	 * 发起提交请求
	 * @return
	 */
	final int submitVerify() {
		// This follows the same enqueue-then-request sequence as saveDraft, but with the submit
		// model type.
		showProgressDialog(mContext.getResources().getString(R.string.cpphotographactivity_submit));
		((CPSubmitPOIModelManager)RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL)).mInput.put(mSubmitData.toGoldInfo());
		
		CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask paramBean = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, 
				1, 20, -1l, 
				handler, getRequestOwner());
		int requestCode = RequestDataEngine.getInstance().RequestData(paramBean);
		if ((requestCode == -1) || (requestCode == RequestDataEngine.ENGINE_HAVE_THE_REQUEST) ||
				(requestCode == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) || (requestCode == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE)) {
			dismissProgressDialog();
			showMessage("数据提交请求失败: " + requestCode);
			finish();
		}
		
		return requestCode;
	}
	
	/**
	 * 组装待提交的数据对象，并按照片状态更新界面
	 */
	PhotoRecord mSubmitData = null;
	/**
	 * Returns null when no non-zero coordinates can be found; canSubmit then blocks save and
	 * submit.
	 */
	private PhotoRecord buildSubmitData() {
		PhotoRecord photoRecord = new PhotoRecord();
		photoRecord.recordType = 2;
		
		/**经纬度为空时重新获取当前定位，仍没有则不能提交*/
		if ((mMarkLatitude == 0) || (mMarkLongitude == 0)) {
			mCurrentLocation = LocationService.getInstance().getLastLocation();
			if (mCurrentLocation == null) {
				showToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
				return null;
			} else {
				mMarkLatitude = mCurrentLocation.latitude;
				mMarkLongitude = mCurrentLocation.longitude;
			}
		}
		
		// This second check rejects a fix whose own latitude or longitude is 0, which the refresh
		// above could have copied in.
		if ((mMarkLatitude == 0) || (mMarkLongitude == 0)) {
			showToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
			return null;
		}
		
		photoRecord.latitude = mMarkLatitude;
		photoRecord.longitude = mMarkLongitude;
		photoRecord.accuracy = mMarkAccuracy;
		
		photoRecord.status = 0;
		photoRecord.reportFlag = "0";
		
		photoRecord.taskId = mPoiObject.taskId;
		photoRecord.poiId = mPoiObject.poiId;
		photoRecord.deviceId = mDeviceId;
		photoRecord.errorFlag = String.valueOf(0);
		photoRecord.modifyFlag = String.valueOf(0);
		photoRecord.price = mPoiObject.price;
		
		photoRecord.poiName = mPoiObject.poiName;
		photoRecord.poiAddress = mPoiObject.poiAddress;
		photoRecord.poiPhone = mPoiObject.poiPhone;
		photoRecord.poiAdCode = mPoiObject.poiAdCode;
		photoRecord.poiLatitude = mPoiObject.poiLatitude;
		photoRecord.poiLongitude = mPoiObject.poiLongitude;
		// The note may be empty; its length is limited only by mTextWatcher.
		photoRecord.note = mEditText.getText().toString();
		photoRecord.shootDirection = mDirectionText; //拍摄方向
		photoRecord.poiCategory = mPoiObject.poiCategory;
		
		/**初始化两张照片路径*/
		int photoCode = PathUtils.getPhotoState(mFirstPhotoPath, mSecondPhotoPath);
		switch (photoCode) {
		case 0: //两者都不存在
			mFirstPhotoPath = null;
			mSecondPhotoPath = null;
			mFirstPhotoView.setImageBitmap(null);
			mFirstPhotoView.setBackgroundResource(R.drawable.btn_verify_worry_pic_selector);
			
			mSecondPhotoView.setImageBitmap(null);
			mSecondPhotoView.setBackgroundResource(R.drawable.btn_next_pic_selector);
			mSecondPhotoView.setVisibility(View.GONE);
			// photoFlag is "0" only when neither photo is present; every other case sets "1".
			photoRecord.photoFlag = "0";
			break;
		case 1: //仅存在第一张
			photoRecord.photoPaths = mFirstPhotoPath;
			
			mSecondPhotoPath = null;
			mSecondPhotoView.setImageBitmap(null);
			mSecondPhotoView.setBackgroundResource(R.drawable.btn_next_pic_selector);
			mSecondPhotoView.setVisibility(View.VISIBLE);
			photoRecord.photoFlag = "1";
			break;
		case 2: //两者都在
			// Two paths are joined with "|", for example "/a.jpg|/b.jpg".
			photoRecord.photoPaths = mFirstPhotoPath + "|" + mSecondPhotoPath;
			photoRecord.photoFlag = "1";
			break;
		case 3: //仅存在第二张
			photoRecord.photoPaths = mSecondPhotoPath;
			
			// A lone second photo is promoted to slot 1, so later code can rely on the first path
			// being the one that is filled.
			mFirstPhotoPath = mSecondPhotoPath;
			mSecondPhotoPath = null;
			
			mFirstPhotoView.setImageBitmap(mImageCache.loadBitmap(1, mFirstPhotoPath, false).get());
			mSecondPhotoView.setImageBitmap(null);
			mSecondPhotoView.setBackgroundResource(R.drawable.btn_next_pic_selector);
			mSecondPhotoView.setVisibility(View.VISIBLE);
			photoRecord.photoFlag = "1";
			break;
		}
		
		return photoRecord;
	}
	
	/**
	 * 更新保存按钮UI显示
	 */
	private void updateSaveButtonBackground() {
		if (TextUtils.isEmpty(mFirstPhotoPath)) {
			mSaveButton.setBackgroundResource(R.drawable.left_btn_default);
			mSubmitButton.setBackgroundResource(R.drawable.right_btn_default);
		} else {
			mSaveButton.setBackgroundResource(R.drawable.left_btn_selected);
			mSubmitButton.setBackgroundResource(R.drawable.left_btn_selected);
		}
	}
	
	/**
	 * 将刚拍的照片放到当前照片位置
	 */
	private void applyCapturedPhoto() {
		// Any slot value other than 1 or 2 (0 before a thumbnail is tapped) leaves the captured
		// photo unplaced.
		switch (mPhotoSlot) {
		case 1:
			displayPhoto(mFirstPhotoView, 1, 0);
			break;
		case 2:
			displayPhoto(mSecondPhotoView, 2, 1);
			break;
		}
	}
	
	/**
	 * 处理文件路径有两张的情况
	 * @param first
	 * @param second
	 */
	final boolean resolvePhotoConflict(ImageView first, ImageView second, final String firstPath, final String secondPath) {
		boolean deletedFlag = false;
		// Acts only when both paths are set; it returns true if either file failed
		// PathUtils.isValidFile and was cleared.
		if ((TextUtils.isEmpty(firstPath) == false) && (TextUtils.isEmpty(secondPath) == false)) {
			if (PathUtils.isValidFile(firstPath) == false) {
				first.setImageBitmap(null);
				first.setBackgroundResource(R.drawable.btn_verify_worry_pic_selector);
				second.setVisibility(View.INVISIBLE);
				
				removeFile(secondPath);
				second.setImageBitmap(null);
				second.setBackgroundResource(R.drawable.btn_next_pic_selector);
				
				deletedFlag = true;
			}
			
			if (PathUtils.isValidFile(secondPath) == false) {
				removeFile(secondPath);
				second.setImageBitmap(null);
				second.setBackgroundResource(R.drawable.btn_next_pic_selector);
				
				if (!deletedFlag) {
					second.setVisibility(View.VISIBLE);
				}
				
				deletedFlag = true;
			}
			
			if (deletedFlag) {
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				updateSubmitButtons();
			}
		}
		
		return deletedFlag;
	}
	
	private void displayPhoto(ImageView view, final int index, final int slot) {
		try {
			// A null or empty captured path leaves the slot unchanged.
			if (TextUtils.isEmpty(mCapturedPath) == false) {
				/**更新照片*/
				view.setImageBitmap(mImageCache.loadBitmap(slot, mCapturedPath, true).get());
				view.setBackgroundResource(0);
				
				if (index == 1) {
					// The slot's previous photo file is deleted as it is replaced, so a retake
					// leaves only one file per slot.
					removeFile(mFirstPhotoPath);
					mFirstPhotoPath = mCapturedPath;
					// Filling slot 1 reveals slot 2 for an optional second photo.
					mSecondPhotoView.setVisibility(View.VISIBLE);
				} else if (index == 2) {
					removeFile(mSecondPhotoPath);
					mSecondPhotoPath = mCapturedPath;
				}
				
				updateSubmitButtons();
			}
		} catch (Exception e) {
			// If decoding or placing the bitmap fails, the new capture is deleted and a failure
			// toast is shown; the slot keeps its old path.
			if (new File(mCapturedPath).exists()) {
				removeFile(mCapturedPath);
				showToast(getResources().getText(R.string.mall_photograph_takephoto_fail).toString());
			}
		}
	}
	
	/**
	 * 删除指定路径的文件
	 * @param filePath
	 * @return
	 */
	private boolean removeFile(final String filePath) {
		boolean isDeleted = false;
		if (!TextUtils.isEmpty(filePath)) {
			File tmp = new File(filePath);
			// Returns true only when a regular file existed and File.delete succeeded; directories
			// and missing paths give false.
			if (tmp.exists() && tmp.isFile()) {
				isDeleted = tmp.delete();
			}
		}
		
		return isDeleted;
	}
	
	/**
	 * 查看指定路径是否存在对应文件
	 * @param filePath
	 * @return
	 */
	private boolean isExistingFile(final String filePath) {
		boolean isExistingFile = false;
		if (!TextUtils.isEmpty(filePath)) {
			File tmp = new File(filePath);
			if (tmp.exists() && tmp.isFile()) {
				isExistingFile = true;
			}
		}
		
		return isExistingFile;
	}
	
	/**
	 * 检查状态及拍摄范围后启动拍照界面
	 */
	private void openCamera(final int index) {
    	// No camera is opened while a request is in flight or when the base class's canProceed
    	// check fails.
    	if (RequestDataEngine.getInstance().isBusy()) {
    		return;
    	}
    	
    	if (!canProceed(mContext)) {
    		return;
    	}
		// The camera opens only when the user is within wrong_distance of the POI.
		if (isWithinPoiRange()) {
			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("namesearch", mPoiObject.poiName);
			intent.putExtra( mDoorType, mDoorType);
			intent.putExtra("my_poilocation_lat", mPoiObject.poiLatitude);
			intent.putExtra("my_poilocation_lng", mPoiObject.poiLongitude);
			intent.putExtra("isNeedLocation", true);
			intent.putExtra("shootedDistance", ConfigDataManager.wrong_distance);
			// The slot number is sent as a string, for example "2" for the second photo.
			intent.putExtra("mShootedTypeFlag", String.valueOf(index));
			// Request code 83 is the one onActivityResult handles.
			startActivityForResult(intent, 83);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!RequestDataEngine.getInstance().isBusy() && canProceed(mContext)) {
		}
	}

	/**
	 * 保存拍摄数据
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the captured path, mark coordinates, POI id, photo slot and both photo paths
		// survive recreation. Accuracy and direction do not.
		outState.putString("file_path", mCapturedPath);
		outState.putInt("photo_slot", mPhotoSlot);
		
        outState.putDouble("mark_location_lat", mMarkLatitude);
        outState.putDouble("mark_location_lng", mMarkLongitude);
        
        outState.putString("mark_location_poiid", mPoiId);
        
        /**保存已拍照片路径*/
        outState.putString("my_door_first_path", mFirstPhotoPath);
        outState.putString("my_door_second_path", mSecondPhotoPath);
	}
	
	/**
	 * 恢复拍摄数据
	 */
	@Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		// The base call restores view state first; the fields are then restored and the views
		// reloaded on top of it.
		super.onRestoreInstanceState(savedInstanceState);
		
		mCapturedPath = savedInstanceState.getString("file_path");
		mPhotoSlot = savedInstanceState.getInt("photo_slot", 0);
        mMarkLatitude = savedInstanceState.getDouble("mark_location_lat", 0);
        mMarkLongitude = savedInstanceState.getDouble("mark_location_lng", 0);
        mPoiId = savedInstanceState.getString("mark_location_poiid");
        
        /**恢复已拍照片路径*/
        mFirstPhotoPath = savedInstanceState.getString("my_door_first_path");
        mSecondPhotoPath = savedInstanceState.getString("my_door_second_path");
        // A path is shown only if its file still exists; the path itself is restored either way.
        if (isExistingFile(mFirstPhotoPath)) {
            // Cache index 0 belongs to slot 1 and index 1 to slot 2, the same as in displayPhoto.
            mFirstPhotoView.setImageBitmap(mImageCache.loadBitmap(0, mFirstPhotoPath, true).get());
            mFirstPhotoView.setBackgroundResource(0);
            mSecondPhotoView.setVisibility(View.VISIBLE);
        }
        if (isExistingFile(mSecondPhotoPath)) {
            mSecondPhotoView.setImageBitmap(mImageCache.loadBitmap(1, mSecondPhotoPath, true).get());
            mSecondPhotoView.setBackgroundResource(0);
        }
        updateSubmitButtons();
	}
	
	@Override
	protected boolean onRequestSuccess(final int whichTask, final Object object) {
		boolean isHandled = true;
		int requestCode = ((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType();
		// For either model type, the POI is removed from the map POI model (type 8100) if that
		// model exists.
		CPGetMapPoiModelManager manager = (CPGetMapPoiModelManager)RequestDataEngine.getInstance().findByInfo(8100);
    	 if (manager != null) {
	    	 manager.deletePoi(mPoiObject.poiId);
    	 }
    	 
		switch(requestCode) {
		case CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL: //数据上传成功
			dismissProgressDialog(); //关闭网络请求对话框
			
			// After a submit the local photo files are deleted.
			deletePhotoFiles();
			showToast(getResources().getString(R.string.submit_success));
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case 8022: //数据保存成功
			CPSavePoiModelManager saveRequest = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
			// The expiry must be copied from the task before the record is inserted locally.
			mSubmitData.expireTime = saveRequest.mExpireTime;
			
			/**保存数据操作*/
			GoldDataManager.getInstance().insertGoldData(mSubmitData.toGoldInfo());
			
			dismissProgressDialog(); //关闭网络请求对话框
			
			showToast(getResources().getString(R.string.save_success));
			setResult(Activity.RESULT_OK);
			finish();
			
			/**统计数据跟踪*/
			MobclickAgent.onEvent(mContext, "GXD_ID_CP_BCZ_SAVED");
			
			break;
		default:
			break;
		}
		
		return isHandled;
	}
	
	
	/**
	 * 删除已拍照片文件
	 */
	final void deletePhotoFiles() {
		removeFile(mFirstPhotoPath);
		removeFile(mSecondPhotoPath);
	}
	
	@Override
	protected void onRequestError(final int whichTask, final Object object) {
		// The base class handles the error first; the progress dialog is closed for every error
		// code.
		super.onRequestError(whichTask, object);
		dismissProgressDialog(); //关闭网络请求对话框
		
		int requestCode = ((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType();
		switch (whichTask) {
		// Each of the codes -5035, -5034 and -5033 shows the same network-failure toast for either
		// a save or a submit.
		case -5035:
			if (requestCode == 8022) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			if (requestCode == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			break;
		case -5034:
			if (requestCode == 8022) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			if (requestCode == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			break;
		case -5033:
			if (requestCode == 8022) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			if (requestCode == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
				showToast(getResources().getString(R.string.poi_network_failure));
			}
			break;
		// Code 1 reaches onServerError for the save and submit model types only.
		case 1:
			if (((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType() == 8022) {
		    	onServerError(whichTask, object);
		    }
		    if (((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType() == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
		    	onServerError(whichTask, object);
		    }
			break;
		default:
			break;
		}
	}
	
	protected void onServerError(final int whichTask, final Object object) {		
		dismissProgressDialog(); //关闭网络请求对话框
		showToast(getResources().getString(R.string.poi_no_server));
	}
	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		refreshLocationState(); //定位状态
		
		/**收到一次有效定位信息，更新当前位置*/
		if ((aMapLocation != null) && (aMapLocation.getErrorCode() == 0)) {
			LocationInfo info = new LocationInfo();
			info.accuracy = aMapLocation.getAccuracy();
			info.latitude = aMapLocation.getLatitude();
			info.longitude = aMapLocation.getLongitude();
			info.provider =aMapLocation.getProvider();
			mCurrentLocation = info;
		}
	}
	
	@Override
	public void onLocationError() {
		refreshLocationState(); //定位状态
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering stops location callbacks from reaching this destroyed activity.
		super.onDestroy();
		
		/**注销定位监听*/
		LocationNotifier.getInstance().unregister(this);
		
		/**释放图片资源*/
		mImageCache.release();
    	// The thumbnails are cleared after the cache is released.
    	mFirstPhotoView.setImageBitmap(null);
    	mSecondPhotoView.setImageBitmap(null);
	}
	
	private void refreshLocationState() {
	}
	
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Measured in half-units for ASCII, so the limit is ITEM_SIZE units, not characters.
			final int length = (int) getTextLength(s);
			
			if (length <= ITEM_SIZE) {
			} else {
				/**一次输入多个字符时不处理*/
                if ((count - before) > 1) {
                	return;
                }
                
    			// Removes as many trailing characters as the excess in units: 48 Chinese
    			// characters plus one more gives length 49, so one character is cut. The setText
    			// call runs this watcher again, but the shorter text is within the limit.
    			int tmp = length - ITEM_SIZE;
    			mEditText.setText(s.subSequence(0, s.length() - tmp));
    			mEditText.setSelection(s.length() - tmp);

    			// 字数超出,不响应该字符
            	showToast(getResources().getString(R.string.notedit_textitem_size));
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
    };
    
    /**
     * 计算文字长度，ASCII字符记半个
     */
    private long getTextLength(CharSequence text) {
		double res = 0;

		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);

			// Characters 1 to 126 count 0.5 and all others count 1; for example, "ab中" gives 0.5 +
			// 0.5 + 1 = 2.
			if (c > 0 && c < 127) {
				res += 0.5;
			} else {
				res += 1;
			}
		}

		// Math.round rounds halves up, so a single ASCII character counts as 1.
		return Math.round(res);
	}
    
    /**
     * 显示调试配置信息
     */
    final void showDebugInfo() {
    	// Collects server hosts, channel, user name, app version and the distance settings from
    	// ConfigDataManager into one alert message.
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("服务器环境：http://server.example\r\n");
    	buffer.append("AMAP账户环境：https://account.example/ws/auth\r\n");
    	buffer.append("淘宝登陆环境：https://account.example/ws/auth/partner-login/\r\n");
    	buffer.append("渠道：" + DeviceInfoUtils.getChannel() + "--" + DeviceInfoUtils.getChannelName() + "\r\n");
    	buffer.append("用户名：" + GlobalCacheKt.getUserInfo().mUserName + "\r\n");
    	buffer.append("版本号：" + BuildConfig.VERSION_NAME + "\r\n");
    	buffer.append("判对距离：" + ConfigDataManager.right_distance + "\r\n");
    	buffer.append("判错距离：" + ConfigDataManager.wrong_distance + "\r\n");
    	buffer.append("地址电话距离：" + ConfigDataManager.mPhone_Address_distance + "\r\n");
    	buffer.append("修改门脸距离：" + ConfigDataManager.mModify_distance + "\r\n");
    	buffer.append("描点距离：" + ConfigDataManager.mPlot_distance + "\r\n");
    	buffer.append("描点定位精度距离：" + ConfigDataManager.mLocationAcr + "\r\n");
    	buffer.append("客户端建议请求数：" + ConfigDataManager.suggest_num + "\r\n");
    	buffer.append("客户端建议请求半径：" + ConfigDataManager.suggest_radius);
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(buffer.toString());
    	builder.create().show();
    }
}
