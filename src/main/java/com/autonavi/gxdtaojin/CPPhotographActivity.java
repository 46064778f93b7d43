/*
 * Runs the photo step of judging one POI: it opens the system camera, keeps up to three photos on
 * disk with scaled thumbnails, and lets the user preview, delete or retake the newest one. Intent
 * extras supply the mark's position, id, judge type and words. pathList and bitmapRefs are
 * parallel lists indexed by photo slot, and againTake, reTake and pagerCurrent tell
 * onActivityResult whether a new shot is appended or replaces a slot. The submit button records
 * the judgement through request 8004 and stores a local task row on success, while the save button
 * uploads the photos through the submit-POI model. The position comes from a manual point when
 * myLat is nonzero, else from locationData when set, else from the last error-free AMap fix, and
 * the slot state survives recreation through the instance-state bundle.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.model.PoiItem2;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import unnamed.PathManager;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.database.TaskDataManager;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.CPSavePoiJudgeModelManager;
import com.autonavi.gxdtaojin.log.Logger;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ImageUtil;
import com.autonavi.gxdtaojin.utils.ScreenUtils;
import com.autonavi.gxdtaojin.view.PhotoTipDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CPPhotographActivity extends CPBaseActivity implements LocationSource, LocationNotifier.LocationListener {
    // 提交任务状态
    public static final int TASK_STATE_SUBMITTED = 0;
    /**
     * Both failure finishes return this as task_state with RESULT_OK, while a success returns
     * TASK_STATE_SUBMITTED, so the caller tells them apart only by this extra.
     */
    public static final int TASK_STATE_UPDATED = 1;
    public static final int TASK_STATE_FAILED = 2;

    public static final int MESSAGE_DELAY_MS = 300;

    public static final int LOCATION_TIMEOUT_MS = 15000;

    
    public interface PhotoConstants {
		public final static int DEFAULT_VALUE = 0;//默认值
    }
    


    private TitleBar titleBar;
    private TextView addressText;

    private TextView noteText;
    LinearLayout locationFailedLayout;
    private FrameLayout titleLayout;

    private Button submitButton;
    private Button saveButton;
    /**
     * 提示标签
     */
    TextView preNoteText;
    TextView postNoteText;
    
    /**
     * 提交图片
     */
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    /**
     * 编辑图片
     */
    ImageView editView1;
    ImageView editView2;
    ImageView editView3;
    
    Button photoButton2;
    Button photoButton3;
    
    //定义变量
    private String locationWords;
    /**
     * Sent back in every result intent as mark_location_poiid, and used as both the POI id and the
     * row id of the upload.
     */
    private String poiId;
    private String markName;
    private String markAddress;
    private int myDistance;
    private String markPrice;
    /**
     * Path of the latest camera output. It is set as the capture intent goes out and read when the
     * result arrives, so between those two moments it names a file that may not exist yet.
     */
    private String filePath;

    private AlertDialog.Builder alertBuilder;

    private ProgressDialog saveDialog;
    private ProgressDialog updateDialog;
    
    /**
     * Nonzero only when the caller passed a manually placed point. Zero selects the automatic
     * position path in the upload, in the stored row and in the analytics mode label.
     */
    double myLat;
    double myLng;
    private float myAccuracy;
    
    private Toast toast;
    
    RelativeLayout previewLayout;
    ImageView previewImage;
    private Button deleteButton;

    private Button retakeButton;
    
    /**
     * againTake means the next capture is appended as a new slot, and reTake means it replaces
     * slot pagerCurrent. The listeners never set both to true at once.
     */
    boolean againTake;
    boolean reTake;
    /**
     * Slot shown in the preview, 0 to 2. Delete and retake act on this index.
     */
    int pagerCurrent;
    
    /**
     * 1 means the POI was judged right. Any other value is treated as wrong in the upload, in
     * analytics and in the stored row.
     */
    int judgeType;
    double markLat;
    double markLng;
    
    private AMapLocationClient locationManager;
    /**
     * Last fix whose error code was 0. It stays null until one arrives.
     */
    AMapLocation currentLocation = null;
    private File photoFile;
    
    /**
     * Paths of the kept photos in slot order. Index i here matches index i in bitmapRefs, and
     * every add or remove keeps the two in step.
     */
    ArrayList<String> pathList = new ArrayList<String>();
    /**
     * Soft references, so a thumbnail may already be collected when delete redraws earlier slots
     * from here.
     */
    ArrayList<SoftReference<Bitmap>> bitmapRefs = new ArrayList<SoftReference<Bitmap>>();

    Context context;
    private Handler handler = new PhotoMessageHandler(this);
    private Dialog loadingDialog = null;
    
    //定位服务的相关数据
    List<LocationInfo> locationData = null;
    
    
    /**
     * Minute-level stamp for location log file names. Two logs written in the same minute for the
     * same POI get the same name.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
    
    /**
     * Set while a 8004 save request is pending. The failure, timeout and cancel paths clear it so
     * submit works again.
     */
    private boolean saveRequested = false;
    
    @Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
    
    /**
     * Relies on onCreate having built saveDialog. Touches outside the dialog do not dismiss it.
     */
    public void showSaveDialog(String saveDialogText) {
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.setMessage(saveDialogText);
        this.saveDialog.show();
    }

    /**
     * Any exception thrown by dismiss is printed and ignored, so this can be called whether or not
     * the dialog is showing.
     */
    public void dismissSaveDialog() {
        try{
            if (saveDialog != null) {
                saveDialog.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Relies on onCreate having built updateDialog. The cancel listener in bindListeners hooks
     * into this dialog.
     */
    public void showUpdateDialog(String updateDialogText) {
        this.updateDialog.setCanceledOnTouchOutside(false);
        this.updateDialog.setMessage(updateDialogText);
        this.updateDialog.show();
    }

    public void dismissUpdateDialog() {
        try{
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Posts message 1 to this screen's handler 500 ms later. One Toast is reused, so new text
     * replaces the text on screen instead of queueing a second toast.
     */
    @Override
    public void showToast(final String msg) {
        Message message = this.handler.obtainMessage(1);
        this.handler.sendMessageDelayed(message, 500L);
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Unregisters the location listener added in onActivityResult and then drops the photo lists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消定位监听
        LocationNotifier.getInstance().removeListener(this);
        this.clearPathData();
    }
    
    /**
     * Each list is nulled only if it is non-empty, so an empty list survives. Any use after this
     * has to allow for null.
     */
    public void clearPathData(){
        //清除路径地址
        if(bitmapRefs != null && bitmapRefs.size() > 0){
            bitmapRefs.clear();
            bitmapRefs = null;
        }
        
        if(pathList != null && pathList.size() > 0){
            pathList.clear();
            pathList = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photograph_activity);
        
        Logger.log("cache", "CPPhotographActivity onCreate");
        
        this.context = this;

        // The helper is given this activity's context when it registers.
        ActivityHelper.getInstance(context).register();
        
        saveDialog = new ProgressDialog(context);
        updateDialog = new ProgressDialog(context);
        this.alertBuilder = new AlertDialog.Builder(context);
        
        // Missing extras fall back to 0, null, or judgeType 1.
        myLat = getIntent().getDoubleExtra("my_location_plot_lat", 0);
        myLng = getIntent().getDoubleExtra("my_location_plot_lng", 0);
        markLat = getIntent().getDoubleExtra("mark_location_lat", 0);
        markLng = getIntent().getDoubleExtra("mark_location_lng", 0);
        poiId = getIntent().getStringExtra("mark_location_poiid");
        judgeType = getIntent().getIntExtra("location_judge_type", 1);
        locationWords = getIntent().getStringExtra("location_words");
        markName = getIntent().getStringExtra("mark_location_name");
        myAccuracy = getIntent().getFloatExtra("my_location_acr", 0);
        markAddress = getIntent().getStringExtra("mark_location_address");
        myDistance = getIntent().getIntExtra("my_location_distance", 0);
        markPrice = getIntent().getStringExtra("my_marker_price");

        bindViews();
        initPoiView();
        bindListeners();
        
        // Only a fresh start opens the camera. On recreation the saved paths are restored instead,
        // and no second camera is launched.
        if (savedInstanceState == null) {
            launchCamera();
        }
    }
    
    /**
     * The guard stops a second tip dialog from stacking on one that is still showing.
     */
    final void showPhotoTipDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new PhotoTipDialog(this);
            loadingDialog.show();
        }
    }
    

    private void initPoiView() {
        titleBar = new TitleBar(context, titleLayout);
        TextView tv_title = titleBar.getTitleView();
        // The title-bar back button shows the tip dialog instead of closing the screen, the same
        // as the hardware back key.
        titleBar.getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	showPhotoTipDialog();
            }
        });
        tv_title.setText(getResources().getText(R.string.poi_submit_photo_page));
    }

    private void bindViews() {
        this.submitButton = (Button)findViewById(R.id.photograph_submit_btn);
        saveButton = (Button)findViewById(R.id.photograph_save_btn);
        this.titleLayout = (FrameLayout)findViewById(R.id.title_layout);
        this.locationFailedLayout = (LinearLayout)findViewById(R.id.photograph_location_failed);
        addressText = (TextView)findViewById(R.id.address_text);
        
        noteText = (TextView)findViewById(R.id.note_textView);
        preNoteText = (TextView)findViewById(R.id.tv_pre_note);
        postNoteText = (TextView)findViewById(R.id.tv_post_note);
        /**
         * 提交图片
         */
        photoView1 = (ImageView)findViewById(R.id.photograph_image1);
        photoView2 = (ImageView)findViewById(R.id.photograph_image2);
        photoView3 = (ImageView)findViewById(R.id.photograph_image3);
        /**
         * 编辑图片
         */
        editView1 = (ImageView)findViewById(R.id.photograph_edit1);
        editView2 = (ImageView)findViewById(R.id.photograph_edit2);
        editView3 = (ImageView)findViewById(R.id.photograph_edit3);
        
        photoButton2 = (Button)findViewById(R.id.photograph_button2);
        photoButton3 = (Button)findViewById(R.id.photograph_button3);
        previewLayout = (RelativeLayout)findViewById(R.id.priview_layout);
        // The preview image, delete and retake buttons are looked up inside previewLayout, so they
        // appear and hide together with it.
        previewImage = (ImageView)previewLayout.findViewById(R.id.preview_image);
        
        deleteButton = (Button)previewLayout.findViewById(R.id.photograph_del_btn);

        retakeButton = (Button)previewLayout.findViewById(R.id.photograph_retake_btn);
        
        addressText.setText(markName);
        
        // INVISIBLE rather than GONE keeps the banner's space reserved in the layout while hidden.
        locationFailedLayout.setVisibility(View.INVISIBLE);
        
        noteText.setText(getResources().getString(R.string.cpphotographactivity_right_note));
    }

    /**
     * Reports TASK_STATE_SUBMITTED with the POI id to the caller and closes. The photo files are
     * not deleted here.
     */
    protected void finishWithSuccess() {
    	this.dismissUpdateDialog();

        Intent intent = new Intent();
        intent.putExtra("mark_location_poiid", poiId);
        intent.putExtra("task_state", TASK_STATE_SUBMITTED);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Deletes only the latest capture at filePath. Earlier slots stay on disk. The toast is posted
     * after finish() because the delayed post still runs once the screen is closing.
     */
    protected void finishWithSaveFailed() {
    	this.dismissUpdateDialog();
        FileUtil.getInstance().deleteFile(filePath);

        Intent intent = new Intent();
        intent.putExtra("mark_location_poiid", poiId);
        intent.putExtra("task_state", TASK_STATE_UPDATED);
        setResult(Activity.RESULT_OK, intent);
        finish();

        showDelayedMessage(getResources().getText(R.string.cpphotographactivity_save_failed).toString());
    }

    /**
     * errorByUpdate only decides whether a toast follows. The file deletion and the
     * TASK_STATE_UPDATED result happen either way.
     */
    protected void finishWithUpdateFailed(boolean errorByUpdate) {
    	this.dismissUpdateDialog();
        FileUtil.getInstance().deleteFile(filePath);

        Intent intent = new Intent();
        intent.putExtra("mark_location_poiid", poiId);
        intent.putExtra("task_state", TASK_STATE_UPDATED);
        setResult(Activity.RESULT_OK, intent);
        finish();

        if (errorByUpdate) {
            showDelayedMessage(getResources().getText(R.string.cpphotographactivity_update_failed).toString());
        }
    }
    
    /**
     * Unlike the finish variants, this keeps the screen and its photos so the user can try the
     * upload again.
     */
    @Override
    protected void onUpdateFailed() {
    	this.dismissUpdateDialog();

        showDelayedMessage(getResources().getText(R.string.cpphotographactivity_update_failed).toString());
    }


    /**
     * Called when the request engine returns a negative id. Only the dialog and a toast follow,
     * and the photos stay.
     */
    protected void showUpdateNo() {
    	this.dismissUpdateDialog();
        showToast(getResources().getText(R.string.cpphotographactivity_update_no).toString());
    }


    /**
     * Clearing saveRequested re-enables the submit button, which ignores taps while it is set.
     */
    @Override
    protected void onSaveFailed() {
    	this.dismissUpdateDialog();
    	saveRequested = false;

        showDelayedMessage(getResources().getText(R.string.cpphotographactivity_save_failed).toString());
    }


    /**
     * Same recovery as a save failure, with the client-timeout message. It also runs for an upload
     * timeout, where saveRequested is already false.
     */
    @Override
    protected void onRequestTimeout(int statusCode, Object errorMsg) {
    	this.dismissUpdateDialog();
    	saveRequested = false;

        showDelayedMessage(getResources().getText(R.string.checkpoi_client_timeout).toString());
    }

    private void bindListeners() {
        // Cancelling the progress dialog while a save is pending cancels the params of the
        // registered 8004 task.
        updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (saveRequested) {
                    saveRequested = false;
                    ((CPSavePoiJudgeModelManager)RequestDataEngine.getInstance().findByInfo(8004)).requestParams.cancel();
                }
            }
        });
        // Adds a second photo. With againTake set, onActivityResult appends the capture rather
        // than replacing a slot.
        this.photoButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                againTake = true;
                reTake = false;
                launchCamera();
            }
        });
        // Adds a third photo, the same way as the second-photo button.
        this.photoButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                againTake = true;
                reTake = false;
                launchCamera();
            }
        });
        this.submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveRequested stays set while a save request is pending, so repeated taps do not
                // send it twice.
                if (!saveRequested) {
                    saveRequested = true;
                    submitPoi();
                }
            }
        });
        // Uploads the photos and logs an analytics event. The event carries the judge type, manual
        // or automatic mode (myLat nonzero means manual), and the photo count. For example, two
        // photos taken at a manual point for a right POI give pic "2".
        this.saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSaveDialog();
                uploadPhotos();
                HashMap<String,String> map = new HashMap<String,String>();
                if (judgeType == 1) {
                    map.put("business", "判对");
                } else {
                    map.put("business", "判错");
                }
                if (myLat != 0) {
                    map.put("mode", "手动");
                } else {
                    map.put("mode", "自动");
                }
                map.put("pic", String.valueOf(pathList.size()));
                MobclickAgent.onEvent(context, "ID_CP_SAVE_PHOTO", map);
            }
        });
        // Only the newest photo can be previewed. With two photos, slot 1 is visible, so a tap on
        // slot 0 returns here and does nothing.
        this.photoView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoView2.getVisibility() == View.VISIBLE) {
                    return;
                }
                pagerCurrent = 0;
                previewImage.setImageURI(Uri.parse(pathList.get(0)));
                previewLayout.setVisibility(View.VISIBLE);
            }
        });
        // Opens the preview only while slot 2 is hidden, that is, while this is the newest photo.
        this.photoView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoView3.getVisibility() == View.VISIBLE) {
                    return;
                }
                pagerCurrent = 1;
                previewImage.setImageURI(Uri.parse(pathList.get(1)));
                previewLayout.setVisibility(View.VISIBLE);
            }
        });
        // No guard is needed because slot 2 is always the newest when visible.
        this.photoView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerCurrent = 2;
                previewImage.setImageURI(Uri.parse(pathList.get(2)));
                previewLayout.setVisibility(View.VISIBLE);
            }
        });
        previewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previewLayout.setVisibility(View.GONE);
            }
        });
        // Deletes the previewed slot's file and its entries in both lists. Because only the newest
        // slot can be previewed, no later entry shifts. Example: with two photos and pagerCurrent
        // 1, the lists shrink to one entry, slot 1 is hidden and its add button shows again.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtil.getInstance().deleteFile(pathList.get(pagerCurrent));
                dismissSaveDialog();
                reTake = false;
                againTake = false;
                pathList.remove(pagerCurrent);
                bitmapRefs.remove(pagerCurrent);
                // Removing slot 0 means no photo remains, so the location-failed banner is hidden
                // and the first image cleared.
                if (pagerCurrent == 0) {
                    locationFailedLayout.setVisibility(View.INVISIBLE);
                    photoView1.setImageDrawable(null);
                    editView1.setVisibility(View.GONE);
                } else if (pagerCurrent == 1) {
                    photoView1.setImageBitmap(bitmapRefs.get(0).get());
                    photoView2.setVisibility(View.GONE);
                    editView2.setVisibility(View.GONE);
                    photoButton2.setVisibility(View.VISIBLE);
                } else if (pagerCurrent == 2) {
                    photoView1.setImageBitmap(bitmapRefs.get(0).get());
                    photoView2.setVisibility(View.VISIBLE);
                    photoView2.setImageBitmap(bitmapRefs.get(1).get());
                    photoView3.setVisibility(View.GONE);
                    editView3.setVisibility(View.GONE);
                    photoButton3.setVisibility(View.VISIBLE);
                }
                previewLayout.setVisibility(View.GONE);
                // The count is now below three, so the hint text returns to the pre-finish
                // wording.
                preNoteText.setText(getResources().getString(R.string.cpphotographactivity_pre_note));
                postNoteText.setText(getResources().getString(R.string.cpphotographactivity_post_note));
            }
        });
        // Closes the preview and retakes slot pagerCurrent. With reTake set, onActivityResult
        // swaps the new file into that index.
        retakeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previewLayout.setVisibility(View.GONE);
                reTake = true;
                againTake = false;
                launchCamera();
            }
        });
    }
    
	/**
	 * While the preview is up, back only hides it, and super is skipped so the page stays open.
	 * Otherwise the tip dialog is shown and the key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK){ //关闭				
			if(previewLayout.getVisibility() == View.VISIBLE)
			{
				previewLayout.setVisibility(View.GONE);
				return false;
			}
			showPhotoTipDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * The intent carries no extras, so onCreate falls back to zero coordinates, a null POI id and
     * judgeType 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CPPhotographActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Request code 0 is the only code that onActivityResult handles. The camera writes straight
     * into photoFile through EXTRA_OUTPUT.
     */
    final void launchCamera() {
        String path = PathManager.getInstance().getPicturePath();

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        // The result of mkdirs is ignored. It returns false when the folder already exists.
        new File(path).mkdirs();
        // Names the file by the current epoch milliseconds, so each capture gets a fresh path and
        // a retake never overwrites the file it replaces.
        photoFile = new File(path + String.valueOf(System.currentTimeMillis()) + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        startActivityForResult(intent, 0);
        
        // The result arrives later on the main thread, so filePath is in place before
        // onActivityResult reads it.
        filePath = photoFile.toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String pathString = "";
        
        // With no kept photo, the pending capture path is saved in place of the list, and restore
        // then loads it as slot 0.
        if(pathList.size() == 0){
            pathString = filePath;
        }else{
            for(int i = 0; i < pathList.size(); i++){
                pathString += pathList.get(i);
                // i never equals size() inside the loop, so every path gets a trailing '|'. For
                // example, a and b give "a|b|", and split on restore drops the trailing empty
                // piece.
                if(i != pathList.size()){
                    pathString += "|";
                }
            }
        }
        
        Logger.log("ddrb", "onSaveInstanceState filePath = " + pathString);
        outState.putString("file_path", pathString);
        // Saved separately so the pending capture survives even when file_path held the joined
        // list.
        outState.putString("pending_file_path", filePath);
        outState.putDouble("mark_location_lat", markLat);
        outState.putDouble("mark_location_lng", markLng);
        outState.putString("mark_location_poiid", poiId);
        outState.putInt("location_judge_type", judgeType);
        outState.putString("location_words", locationWords);
        outState.putBoolean("againTake", againTake);
        outState.putBoolean("reTake", reTake);
        outState.putInt("mPagerCurrent", pagerCurrent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        filePath = savedInstanceState.getString("file_path");
        // The pipe is escaped because split takes a regular expression, and a bare '|' would split
        // between every character.
        String[] reFilePath = filePath.split("\\|");
        this.pathList.clear();
        for(int i = 0; i < reFilePath.length; i++){
            pathList.add(reFilePath[i]);
        }
        // filePath ends up as the pending capture path. If that key is absent, the joined list
        // read above is kept.
        filePath = savedInstanceState.getString("pending_file_path", filePath);

        markLat = savedInstanceState.getDouble("mark_location_lat", 0);
        markLng = savedInstanceState.getDouble("mark_location_lng", 0);
        poiId = savedInstanceState.getString("mark_location_poiid");
        judgeType = savedInstanceState.getInt("location_judge_type", 1);
        locationWords = savedInstanceState.getString("location_words");
        againTake = savedInstanceState.getBoolean("againTake");
        reTake = savedInstanceState.getBoolean("reTake");
        pagerCurrent = savedInstanceState.getInt("mPagerCurrent", 0);
        
        // Thumbnails are rebuilt from disk. Each loadScaledBitmap call also re-encodes the file it
        // reads.
        bitmapRefs.clear();
        
        Logger.log("ddrb", "mPathList = " + pathList.size());
        try {
            Bitmap bitmap1 = null;
            Bitmap bitmap2 = null;
            Bitmap bitmap3 = null;
            
            // These branches redraw the same slot and button layout as onActivityResult does for
            // one, two or three photos. Any other count leaves the views as they are.
            if (pathList.size() == 1) {
                bitmap1 = loadScaledBitmap(pathList.get(0));
                photoView1.setImageBitmap(bitmap1);
                editView1.setVisibility(View.VISIBLE);
            
                photoView2.setVisibility(View.GONE);
                editView2.setVisibility(View.GONE);
                photoButton2.setVisibility(View.VISIBLE);
                photoView3.setVisibility(View.GONE);
                editView3.setVisibility(View.GONE);
                
                bitmapRefs.add(new SoftReference<Bitmap>(bitmap1));
            } else if (pathList.size() == 2) {
                bitmap1 = loadScaledBitmap(pathList.get(0));
                bitmap2 = loadScaledBitmap(pathList.get(1));
                
                photoView1.setImageBitmap(bitmap1);
                
                photoView2.setVisibility(View.VISIBLE);
                photoView2.setImageBitmap(bitmap2);
                editView2.setVisibility(View.VISIBLE);
                photoButton2.setVisibility(View.GONE);
                
                photoButton3.setVisibility(View.VISIBLE);
                photoView3.setVisibility(View.GONE);
                editView3.setVisibility(View.GONE);
                
                bitmapRefs.add(new SoftReference<Bitmap>(bitmap1));
                bitmapRefs.add(new SoftReference<Bitmap>(bitmap2));
            } else if (pathList.size() == 3) {
                bitmap1 = loadScaledBitmap(pathList.get(0));
                bitmap2 = loadScaledBitmap(pathList.get(1));
                bitmap3 = loadScaledBitmap(pathList.get(2));
                
                photoView1.setImageBitmap(bitmap1);
                
                photoView2.setVisibility(View.VISIBLE);
                photoView2.setImageBitmap(bitmap2);
                editView2.setVisibility(View.VISIBLE);
                photoButton2.setVisibility(View.GONE);
                
                photoView3.setVisibility(View.VISIBLE);
                photoView3.setImageBitmap(bitmap3);
                editView3.setVisibility(View.VISIBLE);
                photoButton3.setVisibility(View.GONE);
                
                bitmapRefs.add(new SoftReference<Bitmap>(bitmap1));
                bitmapRefs.add(new SoftReference<Bitmap>(bitmap2));
                bitmapRefs.add(new SoftReference<Bitmap>(bitmap3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentLocation == null) {
            postPreviewRefresh();
        }
    }  
    
    /**
     * The display bitmap is decoded at the screen width and turned by the EXIF angle. The file
     * itself is rewritten as a 720-wide JPEG at quality 92, so every call on the same path
     * compresses it again.
     */
    private Bitmap loadScaledBitmap(String path){
        int degree = ImageUtil.readPictureDegree(path);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        Bitmap bitmap = ImageUtil.rotaingImageView(
                degree,
                ImageUtil.image_Compression_ByCompressValue(path, metrics.widthPixels, 0));
        
        // 按720宽度重新压缩并覆盖原图
        Bitmap save = ImageUtil.image_Compression_ByCompressValue(path, 720, 0);
        ImageUtil.compressBmpToFile(save, path, 92);
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("ddrb", "onActivityResult");

        // The listener is added on each camera result, including a cancel, and is removed once in
        // onDestroy.
        LocationNotifier.getInstance().addListener(this);

        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    Logger.log("ddrb", "REQUEST_CODE_TAKE_PHOTO");
                    // Checks GPS for the first shot, or for a retake of slot 0. finish() only
                    // schedules closing, so the code below still runs for this result.
                    if ((!againTake && !reTake) || (pagerCurrent == 0 && reTake)) {

                        if (!isGpsEnabled(context)) {
                            finish();
                        }

                        postPreviewRefresh();
                    }
                    MobclickAgent.onEvent(context, "ID_CP_SAVE_PHOTO");
                    try {
                        Logger.log("ddrb", "reTake = " + reTake);
                        Logger.log("ddrb", "onActivityResult filePath = " + filePath);

                        // The file must already be written by the camera. A missing file throws,
                        // and the handler below only logs it.
                        Bitmap bitmap = loadScaledBitmap(filePath);
                        // The condition reduces to againTake or not reTake, so this covers every
                        // capture except a retake.
                        if (againTake || (!againTake && !reTake)) {
                            // After a restore with no kept photo, the pending path is already in
                            // pathList. The contains check stops it being added twice.
                            if(!pathList.contains(filePath)){
                                this.pathList.add(filePath);
                                bitmapRefs.add(new SoftReference<Bitmap>(bitmap));
                            }
    
                            if (pathList.size() == 1) {
                                photoView1.setImageBitmap(bitmap);
                                editView1.setVisibility(View.VISIBLE);

                                photoView2.setVisibility(View.GONE);
                                editView2.setVisibility(View.GONE);
                                photoButton2.setVisibility(View.VISIBLE);
                                photoView3.setVisibility(View.GONE);
                                editView3.setVisibility(View.GONE);
                            } else if (pathList.size() == 2) {
                                photoView2.setVisibility(View.VISIBLE);
                                photoView2.setImageBitmap(bitmap);
                                editView2.setVisibility(View.VISIBLE);
                                photoButton2.setVisibility(View.GONE);
                                photoButton3.setVisibility(View.VISIBLE);
                                photoView3.setVisibility(View.GONE);
                                editView3.setVisibility(View.GONE);
                            } else if (pathList.size() == 3) {
                                photoView3.setVisibility(View.VISIBLE);
                                photoView3.setImageBitmap(bitmap);
                                editView3.setVisibility(View.VISIBLE);
                                photoButton3.setVisibility(View.GONE);
                            }
                        }
                        

                        // Retake: the old file is deleted and both lists are updated at
                        // pagerCurrent. Because launchCamera used a new timestamp, the new path
                        // differs from the one removed.
                        if (reTake) {
                            Logger.log("ddrb", "reTake");
                            if (pagerCurrent == 0) {
                                locationFailedLayout.setVisibility(View.INVISIBLE);
                            }

                            FileUtil.getInstance().deleteFile(pathList.get(pagerCurrent));
                            pathList.remove(pagerCurrent);
                            pathList.add(pagerCurrent, filePath);
                            bitmapRefs.remove(pagerCurrent);
                            bitmapRefs.add(pagerCurrent, new SoftReference<Bitmap>(bitmap));
                            Logger.log("ddrb", "mPagerCurrent = " + pagerCurrent);
                            if (pagerCurrent == 0) {
                                photoView1.setImageBitmap(bitmap);
                            } else if (pagerCurrent == 1) {
                                photoView2.setImageBitmap(bitmap);
                            } else if (pagerCurrent == 2) {
                                photoView3.setImageBitmap(bitmap);
                            }
                        }
                        // With three photos, no add button remains, so the hint text switches to
                        // the finished wording.
                        if (pathList.size() >= 3) {
                            preNoteText.setText(getResources().getString(R.string.cpphotographactivity_pre_finish_note));
                            postNoteText.setText(getResources().getString(R.string.cpphotographactivity_post_finish_note));
                        }
                    } catch (Exception e) {
                        Logger.log("ddrb", "e = " + e.toString());
                    }
                    break;

                default:
                    break;
            }
        } else {
            Logger.log("ddrb", "mPathList.size() == " + pathList.size());
            if(pathList.size() == 0){
                finish();
            }
        }
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void postPreviewRefresh() {
        CPApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Always returns true once the dialog is dismissed. The response is cast to the request's task
     * type, whose model type picks the branch.
     */
    @Override
    protected boolean onRequestSuccess(int taskId, Object response) {
        this.dismissUpdateDialog();

        ModelManagerBase.ReqInfoTaskBase subResponse = (ModelManagerBase.ReqInfoTaskBase)response;

        switch (subResponse.getModelManagerType()) {
            // A judgement save succeeded. A local task row is built from the extras, the position
            // and the photo paths, and then stored.
            case 8004: {
                PoiItem2 poiItem = new PoiItem2();
                poiItem.poiId = poiId;
                // Position priority matches getUploadData: a manual point (locateMode 1), then
                // locationData, then the last fix. With none of these, the coordinates stay unset
                // in automatic mode.
                if (myLat != 0) {
                    poiItem.myLat = myLat;
                    poiItem.myLng = myLng;
                    poiItem.locateMode = 1;
                } else {
                    if (locationData != null) {
                        poiItem.myLat = locationData.get(0).latitude;
                        poiItem.myLng = locationData.get(0).longitude;
                        poiItem.accuracy = locationData.get(0).accuracy;
                    } else if (currentLocation != null) {
                        poiItem.myLat = currentLocation.getLatitude();
                        poiItem.myLng = currentLocation.getLongitude();
                        poiItem.accuracy = currentLocation.getAccuracy();
                    }
                    poiItem.locateMode = 0;
                }
                poiItem.markLat = markLat;
                poiItem.markLng = markLng;
                poiItem.locationWords = locationWords;
                poiItem.judgeType = judgeType;
                poiItem.saveTime = System.currentTimeMillis();
                poiItem.name = markName;
                poiItem.address = markAddress;
                poiItem.distance = myDistance;
                poiItem.price = markPrice;
                String pathString = "";
                // Joins the paths the same way as onSaveInstanceState, each followed by '|'.
                for (int i = 0; i < pathList.size(); i++) {
                    pathString += pathList.get(i);
                    if (i != pathList.size()) {
                        pathString += "|";
                    }
                }
                poiItem.photoPaths = pathString;
                TaskDataManager.getInstance().insertTaskData(poiItem);
                // The analytics event below runs after finish(), and pathList is still intact at
                // that point.
                finishWithSuccess();
                
                // 提交完成

                HashMap<String,String> map = new HashMap<String,String>();
                if (judgeType == 1) {
                    map.put("business", "判对");
                } else {
                    map.put("business", "判错");
                }
                if (myLat != 0) {
                    map.put("mode", "手动");
                } else {
                    map.put("mode", "自动");
                }
                map.put("pic", String.valueOf(pathList.size()));
                MobclickAgent.onEvent(context, "ID_CP_SAVE_POI", map);
            }
            break;
            // Upload succeeded. Only the latest capture at filePath is deleted before the screen
            // closes with TASK_STATE_SUBMITTED.
            case CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL: {
                FileUtil.getInstance().deleteFile(filePath);
                finishWithSuccess();
                
                // 提交完成
                HashMap<String,String> map = new HashMap<String,String>();
                if (judgeType == 1) {
                    map.put("business", "判对");
                } else {
                    map.put("business", "判错");
                }
                if (myLat != 0) {
                    map.put("mode", "手动");
                } else {
                    map.put("mode", "自动");
                }
                map.put("pic", String.valueOf(pathList.size()));
                MobclickAgent.onEvent(context, "ID_CP_SUBMIT_POI", map);
            }
            break;
            default:
            break;
        }

        return true;
    }

    /**
     * Posts the toast 300 ms later on uiHandler, so it still appears when finish() has just been
     * called in the same pass.
     */
    private void showDelayedMessage(final String message) {
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                showToast(message);
            }
        }, 300L);
    }
    
    /**
     * Always uploads as type 1, and returns the engine's request id, which is negative when the
     * request was refused.
     */
    protected int uploadPhotos() {
        int requestID = submitUpload(1);
        return requestID;
    }
    
    /**
     * Types 1, 2 and 4 show the upload dialog and build the task. getUploadData runs while the
     * task is built and fills the model's input first. Any other type leaves task null.
     */
    protected int submitUpload(int taskID) {
        CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask task = null;

        switch (taskID) {
            case 1:
            case 2:
            case 4: {
                showUpdateDialog(context.getResources().getString(R.string.cpphotographactivity_updata_photo));
                task = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, taskID, 20, -1L, uiHandler, getUploadData());
            }
            break;
            default:
            break;
        }

        int requestID = RequestDataEngine.getInstance().RequestData(task);
        if (requestID < 0) {
            showUpdateNo();
        }
        
        return requestID;
    }

    /**
     * Fills the 8002 manager's input with this judgement: the photos as the POI's door photos, the
     * poi id, the position (in the order the local record below takes it) and the words, a right
     * POI as verified (shoot type 3) and a wrong one as to be deleted (2, which sends the words).
     * Returns the consumer id the upload goes under.
     */
    private int getUploadData() {
        DoorInfo door = new DoorInfo();
        // The slot index becomes the picture index, so the upload keeps the on-screen order.
        for (int i = 0; i < pathList.size(); i++) {
            door.addOnePic(i, pathList.get(i));
        }
        door.setMyShooted(true);

        GoldInfo2 info = new GoldInfo2();
        info.mDoor = door.toJString();
        info.mPoiId = poiId;
        info.mSqlID = poiId;
        // Only the manual branch sets mMode and the accuracy passed from the caller. The automatic
        // branches take the accuracy of the chosen fix.
        if (myLat != 0) {
            info.mLat = myLat;
            info.mLng = myLng;
            info.mAccuracy = myAccuracy;
            info.mMode = 1;
        } else if (locationData != null) {
            info.mLat = locationData.get(0).latitude;
            info.mLng = locationData.get(0).longitude;
            info.mAccuracy = locationData.get(0).accuracy;
        } else if (currentLocation != null) {
            info.mLat = currentLocation.getLatitude();
            info.mLng = currentLocation.getLongitude();
            info.mAccuracy = currentLocation.getAccuracy();
        }
        info.mShootType = judgeType == 1 ? 3 : 2;
        info.mWords = locationWords;
        info.mComment = locationWords;
        info.setPoiShootedInfo();

        ((CPSubmitPOIModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL)).mInput.put(info);
        return getActivityId();
    }

    //定位相关接口
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    /**
     * Fixes with a nonzero error code are ignored, so currentLocation only ever holds a successful
     * fix.
     */
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        Logger.log("ddrb", "onLocationChanged");
        if (aMapLocation.getErrorCode() == 0) {
            currentLocation = aMapLocation;
            dismissSaveDialog();
        }
    }

    @Override
    protected void onPause() {
        this.deactivate();
        super.onPause();
    }


    /**
     * The parameters are set on the shared 8004 manager before the request is sent. The cancel
     * listener in bindListeners cancels these same parameters.
     */
    final void submitPoi() {
        showUpdateDialog(this.context.getResources().getString(R.string.cpphotographactivity_save));
        CPSavePoiJudgeModelManager task = (CPSavePoiJudgeModelManager)RequestDataEngine.getInstance().findByInfo(8004);
        task.requestParams.setValues(poiId, String.valueOf(judgeType));
        CPSavePoiJudgeModelManager.SaveRequest httpRequestTask = new CPSavePoiJudgeModelManager.SaveRequest(
                8004, 2, 20, -1L, uiHandler, 1);
        RequestDataEngine.getInstance().RequestData(httpRequestTask);
    }

    /**
     * Reads the legacy secure setting "mock_location". Any value above 0 counts as enabled, and a
     * missing setting reads as 0.
     */
    public boolean isMockLocationEnabled() {
        int value = Settings.Secure.getInt(getContentResolver(), "mock_location", 0);
        return value > 0;
    }

    /**
     * Drops both position sources and releases the location service, so an upload made now carries
     * no position. The positive button opens the developer settings.
     */
    final void showSimulationDialog() {
        currentLocation = null;
        locationData = null;
        LocationService.getInstance().release();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.cpmainactivity_prompt));
        builder.setMessage(getResources().getString(R.string.cpphotographactivity_simulation_location));

        builder.setNegativeButton(context.getResources().getString(R.string.submitscreen_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(context.getResources().getString(R.string.submitscreen_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            }
        });

        builder.create().show();
    }

    /**
     * The banner shows only when neither a fix nor locationData is available. An earlier good fix
     * keeps it hidden.
     */
    @Override
    public void onLocationFailed() {
        this.dismissSaveDialog();

        if (currentLocation == null && locationData == null) {
            locationFailedLayout.setVisibility(View.VISIBLE);
        }
    }
    
	/**
	 * Two passes over the same list: the first shows the fixes in a dialog, and the second writes
	 * them, headed by the POI name, to a log file. Distances to the mark are cast to int, so 12.9
	 * m shows as 12.
	 */
	public void showLocationData(List<LocationInfo> data){
		if(data != null){
			StringBuffer message = new StringBuffer();
			// 打印定位数据
			message.append("最近的定位数据:\r\n");

			for (int i = 0; i < data.size(); i++) {
				LocationInfo locationInfo = data.get(i);
				message.append((i + 1) + ".距离 + "
						+ (int) CPPhotoTransitActivity.calculateDistance(new LatLng(
							locationInfo.latitude, locationInfo.longitude),
							new LatLng(markLat, markLng))
						+ "米" + " 纬度：" + locationInfo.latitude + " 经度:"
						+ locationInfo.longitude + " 精度:" + locationInfo.accuracy
						+ " 时间 " + ScreenUtils.formatTime(locationInfo.time) + "\r\n");
			}
			message.append("第1条为最优数据");
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(message.toString());
			builder.create().show();
		}
		
		if(data != null){
			StringBuffer message = new StringBuffer();
			message.append("POI名字:" + markName + "\r\n");
			// 打印定位数据
			message.append("最近的定位数据:\r\n");

			for (int i = 0; i < data.size(); i++) {
				LocationInfo locationInfo = data.get(i);
				message.append((i + 1) + ".距离 : "
						+ (int) CPPhotoTransitActivity.calculateDistance(new LatLng(
								locationInfo.latitude, locationInfo.longitude),
								new LatLng(markLat, markLng))
						+ "米" + " 纬度：" + locationInfo.latitude + " 经度:"
						+ locationInfo.longitude + " 精度:" + locationInfo.accuracy
						+ " 时间 " + ScreenUtils.formatTime(locationInfo.time) + "\r\n");
			}
			message.append("第1条为最优数据");
			
			try{
                // The file is named "<name>--yyyy-MM-dd-HH-mm.log" under the root path's location
                // folder. FileOutputStream truncates, so a second write in the same minute
                // replaces the first.
                String date = dateFormat.format(new Date());
                String fileName = markName + "--" +date + ".log";
                // The log is written only when external storage is mounted. Otherwise it is
                // silently skipped.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                	String path = PathManager.getInstance().getRootPath()+ "/location/";
                	File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    
                    FileOutputStream fos = new FileOutputStream(path + fileName);
                    // getBytes uses the platform default charset for the Chinese labels.
                    fos.write(message.toString().getBytes());
                    fos.close();
                }
    		}catch (Exception e) {
    			Logger.log("ddrb", "e = " + e.toString());
    		}
		}
	}
}
