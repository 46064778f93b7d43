package com.autonavi.gxdtaojin.function.verifypoi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FlagUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;
import java.util.List;

/**
* @ClassName: CPVerifyRightPoiActivity
* @Description: 此类说明：校验正确poi界面
*/
public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver,
        IUserGuideManager.Callback {
    private Activity activity;
    private Context context;
    private RelativeLayout contentLayout, floorPickLayout, driveLayout;
    private VerifyFloorsLayout floorsLayout, secondFloorsLayout;

    private VerifyPoiLayout doorLayout,

    backPoiLayout, eighthPoiLayout,

    cameraPoiLayout, secondPoiLayout,

    phoneLayout, bankTimeLayout, driveGuideLayout,

    branchBankLayout, counterLayout;
    private PicParamInfo picParamInfo;
    private ZoomManager zoomManager;
    private IUserGuideManager userGuideManager;
    private GoldInfo2 goldInfo;
    private BitmapManager bitmapManager;
    private PhotoManager photoManager;

    private float accuracy, poiAcr;
    private int orientation;
    private double latitude, intentLat, intentLng, lastLatitude, heading, longitude, distance, doorLng;
    private int currClickIndex, count, floorIndex, areaIndex;
    private float accuracy2;
    private String cameraZoom, currentZoom;
    private String direction;
    private long shootTime;
    private String sourceText, filePath;
    private static final int UNSET_VALUE = -5999;

    private ScenicGateInfo scenicGateInfo;
    private ScenicGateInfo.ScenicGateData scenicGateData;
    private GoldInfo2 goldDetail;

    private PersonLocation personLocation = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch on the screen hides the drive hint first. The event is still passed on, so the
        // touch also reaches its target.
        if (null != driveLayout) {
            driveLayout.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean isExtraFlag() {
        // Special types 20 and 22 set the extra flag. goldInfo must already be bound when this is
        // called.
        if (goldInfo.mSpecialType == 20 || goldInfo.mSpecialType == 22) {
            return true;
        }
        return false;
    }

    @Override
    public void networkFailed(int requestId, Object data) {
        dismissDialog();
        // UNSET_VALUE (-5999) is the request id that gets the "task already taken" message instead
        // of the generic server error.
        if (requestId == UNSET_VALUE) {
            showCustomToast("任务已经被抢走了");
        } else {
            showCustomToast(getResources().getString(R.string.poi_no_server));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A result with no data is ignored entirely, even from the real-name screen.
        if (intent == null) {
            return;
        }

        // This is checked before the resultCode test, so an isClose flag closes this screen even
        // on a cancelled result.
        if (requestCode == RealNameNoticeActivity.REAL_NAME_NOTICE) {
            if (intent.getBooleanExtra("isClose", false)) {
                finish();
            }
            return;
        }

        // Zero is Activity.RESULT_CANCELED. A cancelled capture keeps the previous photo and
        // location.
        if (resultCode == 0) {
            return;
        }

        if (requestCode == 83) {
            Uri uri = intent.getData();
            filePath = uri.toString().substring(uri.toString().indexOf("///") + 2);

            hidePreview();

            this.intentLat = intent.getDoubleExtra("my_poilocation_lat", 0);
            this.intentLng = intent.getDoubleExtra("my_poilocation_lng", 0);
            this.accuracy2 = intent.getFloatExtra("my_poilocation_acr", 0);
            this.orientation = intent.getIntExtra("xDirection", 0);
            this.currentZoom = intent.getStringExtra("cameraZoom");

            // The first shot of the first item fills the door fields. distance and doorLng are
            // saved under the mDoorLat and mDoorLng keys. Every other shot overwrites the mark
            // location directly.
            if (count == 1 && currClickIndex == 0) {
                this.distance = this.intentLat;
                this.doorLng = this.intentLng;

                this.poiAcr = this.accuracy2;
                this.cameraZoom = this.currentZoom;
                // Zero is the default when an extra is missing, so the mark location is replaced
                // only when both coordinates were actually sent.
                if (this.distance != 0 && this.doorLng != 0) {
                    this.latitude = this.distance;
                    this.longitude = this.doorLng;

                    // An accuracy of 0 means none was passed. Fall back to the best known fix, and
                    // keep 0 if there is none.
                    if (this.poiAcr == 0) {
                        personLocation = LocationSourceManager.getInstance().getBestLocation();
                        if (null != personLocation) {
                            poiAcr = personLocation.mAcr;
                        }
                    }
                }

                this.direction = String.valueOf(this.orientation);
                // The shoot time is in whole seconds since the epoch, not milliseconds.
                this.shootTime = System.currentTimeMillis() / 1000;
            } else {
                this.cameraZoom = this.currentZoom;
                latitude = intent.getDoubleExtra("my_poilocation_lat", 0);
                longitude = intent.getDoubleExtra("my_poilocation_lng", 0);

                accuracy = intent.getFloatExtra("my_poilocation_acr", 0);
                direction = String.valueOf(intent.getIntExtra("xDirection", 0));
                shootTime = System.currentTimeMillis() / 1000;
            }

            // Take a fresh best location after either branch so the saved photo gets the latest
            // fix.
            personLocation = LocationSourceManager.getInstance().getBestLocation();
            savePhotoAndZoom();
            refreshUi();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_right_poi_activity_layout);
        
        context = this;
        activity = this;
        bitmapManager = BitmapManager.getInstance();
        photoManager = PhotoManager.newInstance();
        zoomManager = ZoomManager.newInstance();
        
        // The observer is registered here and unregistered in onDestroy. Both calls must stay
        // paired so this activity is not kept receiving updates.
        LocationSourceObserver.getInstance().registorObserver(this);

        // Each screen instance gets a new UUID, and PictureWifiManager is pointed at it.
        sourceText = UUIDUtil.getUUID();
        // 下面是给PictureWifiManager赋值
        PictureWifiManager.getInstance().setCurrUUID(sourceText, false);

        // The POI arrives as a Serializable extra under verify_poi_object.
        this.bindPoiData((GoldInfo2) this.getIntent().getSerializableExtra("verify_poi_object"));
        this.setupTitleBar();
        this.bindClickListeners();
        this.updateLocation();

        // Type 22 gets the verify guide. Every other type gets the working guide.
        if (goldInfo.mSpecialType == 22) {
            userGuideManager = new CPPoiVerifyUserGuideManager(this);
        } else {
            userGuideManager = new CPPoiWorkingUserGuideManager(this);
        }

        userGuideManager.setCallback(this).show();

        MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_ZX");

        requestRealNameCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationSourceObserver.getInstance().unRegistorObserver(this);

        // Each image list drops its bitmaps before the shared BitmapManager releases everything.
        if (doorLayout != null) {
            doorLayout.imageListView.clearAllBitmaps();
        }
        if (secondPoiLayout != null) {
            secondPoiLayout.imageListView.clearAllBitmaps();
        }
        if (phoneLayout != null) {
            phoneLayout.imageListView.clearAllBitmaps();
        }
        if (bankTimeLayout != null) {
            bankTimeLayout.imageListView.clearAllBitmaps();
        }
        if (branchBankLayout != null) {
            branchBankLayout.imageListView.clearAllBitmaps();
        }
        if (counterLayout != null) {
            counterLayout.imageListView.clearAllBitmaps();
        }
        if (secondFloorsLayout != null) {
            secondFloorsLayout.clearAllBitmap();
        }
        if (floorsLayout != null) {
            floorsLayout.clearAllBitmap();
        }
        if (eighthPoiLayout != null) {
            eighthPoiLayout.imageListView.clearAllBitmaps();
        }
        if (backPoiLayout != null) {
            backPoiLayout.imageListView.clearAllBitmaps();
        }
        if (driveGuideLayout != null) {
            driveGuideLayout.imageListView.clearAllBitmaps();
        }
        if (cameraPoiLayout != null) {
            cameraPoiLayout.imageListView.clearAllBitmaps();
        }

        bitmapManager.releaseAll();

        this.goldDetail = null;
    }

    //处理硬件上的"back"按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the photo preview first, then the floor picker. Each returns before
            // reaching super, so that press closes only the overlay. Only when neither is open
            // does the back check run.
            refreshLayoutsByStep();
            if (contentLayout.getVisibility() == View.VISIBLE) {
                hidePreview();
                return false;
            }

            if (floorPickLayout.getVisibility() == View.VISIBLE) {
                floorPickLayout.setVisibility(View.GONE);
                return false;
            }
            onBackPressedCheck();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only fixes with error code 0 are kept. A failed fix leaves the previous personLocation
        // in place.
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            PersonLocation location = new PersonLocation();
            location.mAcr = aLocation.getAccuracy();
            location.mLat = aLocation.getLatitude();
            location.mLng = aLocation.getLongitude();
            location.mMode = aLocation.getProvider();
            personLocation = location;
        }
    }

    @Override
    public void onLocationTimeOut() {
        dismissDialog();
    }

    @Override
    public void onNetworkFailure(int requestId, Object data) {
        super.onNetworkFailure(requestId, data);
        dismissDialog();
        // -5054 shows the abandon text in a one-button dialog. Every other failure falls through
        // to networkFailed.
        if (requestId == -5054) {
            String msgString = UserInfoManager.getInstance().getAbandonText();
            CPCommonDialog dialog = new CPCommonDialog(context);
            dialog.prepareCustomOneBtnDialog(null, msgString, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {

                @Override
                public void onPressed() {
                    dialog.dismiss();
                }
            }).showDelay();
        } else {
            CPVerifyRightPoiActivity.this.networkFailed(requestId, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshLayoutsByStep();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match those written in onSaveInstanceState. Note that count is stored
        // under currClickType and floorIndex under currFloorNumber.
        filePath = savedInstanceState.getString("file_path");
        latitude = savedInstanceState.getDouble("mark_location_lat", 0);
        longitude = savedInstanceState.getDouble("mark_location_lng", 0);
        accuracy = savedInstanceState.getFloat("my_location_acr");
        distance = savedInstanceState.getDouble("mDoorLat");
        doorLng = savedInstanceState.getDouble("mDoorLng");
        direction = savedInstanceState.getString("mDirection");
        lastLatitude = savedInstanceState.getDouble("mParkEntranceLat");
        heading = savedInstanceState.getDouble("mParkEntranceLng");
        currClickIndex = savedInstanceState.getInt("currClickIndex");
        count = savedInstanceState.getInt("currClickType");
        floorIndex = savedInstanceState.getInt("currFloorNumber");

        PhotoManager photoManager = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        // The managers are replaced only when a saved copy exists. Otherwise the fresh instances
        // built in onCreate stay.
        if (photoManager != null) {
            this.photoManager = photoManager;
        }

        ZoomManager zoomManager = (ZoomManager) savedInstanceState.getSerializable("zoomManager");
        if (zoomManager != null) {
            this.zoomManager = zoomManager;
        }

        this.refreshAllPoiLayouts();
    }

    public void returnFromCamera() {
        // Nothing happens until the camera parameters are set.
        if (picParamInfo == null) {
            return;
        }
        filePath = picParamInfo.getPicFilePath();
        if (TextUtils.isEmpty(filePath)) {
            showCustomToast(getResources().getString(R.string.cpphototransitactivity_sdcard));
        }
        // The orientation passes through Double, so the stored direction reads like "90.0", not
        // "90".
        direction = String.valueOf(Double.valueOf(picParamInfo.getmOritation()));
        latitude = picParamInfo.getmLat();
        longitude = picParamInfo.getmLng();
        accuracy = (float) picParamInfo.getmAcr();
        String zoom = picParamInfo.getmZoom();
        shootTime = picParamInfo.getShootTime();

        // A missing path still shows the storage toast above, but no photo is added.
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            photoManager.addOrUpdate(filePath, 0, 13);
            loadPoiPhoto(cameraPoiLayout, false, zoom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationSourceManager.getInstance().changeCollectTime(false);
        this.refreshLayoutsByStep();
        this.hidePreview();

        if (!isOPenLocation(context)) {
            if (isOPenGPS(context)) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys written here are read back in onRestoreInstanceState and must stay identical.
        outState.putString("file_path", filePath);
        outState.putDouble("mark_location_lat", latitude);
        outState.putDouble("mark_location_lng", longitude);
        outState.putFloat("my_location_acr", accuracy);
        outState.putDouble("mDoorLat", distance);
        outState.putDouble("mDoorLng", doorLng);
        outState.putDouble("mParkEntranceLat", lastLatitude);
        outState.putDouble("mParkEntranceLng", heading);
        outState.putString("mDirection", direction);
        outState.putInt("currClickIndex", currClickIndex);
        outState.putInt("currClickType", count);
        outState.putInt("currFloorNumber", floorIndex);
        outState.putSerializable("photoManager", photoManager);
        outState.putSerializable("zoomManager", zoomManager);
    }

    /**
     * scenicGateData and scenicGateInfo must be set before this is called. The photo list for
     * areaIndex must not be longer than mPicArray, or the copy throws.
     */
    public void setScenicGateDataBase(String scenicGateName, double lngScenic, double latScenic, List<String> zoomList) {
        scenicGateData.mScenicGateName = scenicGateName;
        scenicGateData.mlngScenic = lngScenic;
        scenicGateData.mlatScenic = latScenic;
        List<String> list = photoManager.getFloorPathList(areaIndex);

        for (int i = 0; i < list.size(); i++) {
            scenicGateData.mPicArray[i] = list.get(i);
        }

        // The fingerprint string is built only after all paths are copied in.
        scenicGateData.mPicFps = scenicGateData.getAllGateFpToString();
        scenicGateInfo.addOneScenicGate(scenicGateData);
    }

    @Override
    public boolean updateSuccessData(int requestId, Object data) {
        // data must be a ReqInfoTaskBase. Its model type, not requestId, selects the branch.
        int modelType = ((ModelManagerBase.ReqInfoTaskBase) data).getModelManagerType();
        switch (modelType) {
        case 8022: {
            CPSavePoiModelManager model = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);

            // On save (8022), the server expiry time is copied into the local detail before it is
            // written to the gold database.
            if (goldDetail != null) {
                goldDetail.mExpireTime = model.mExpireTime;
                GoldDataManager.getInstance().insertGoldData(goldDetail);
            }

            showCustomToast(getResources().getString(R.string.save_success));
            FlagUtil.isSaveFlag = true;
            setResult(Activity.RESULT_OK);
            finish();
            dismissDialog();
            GTEventBusHandler.getInstance()
                    .post(new MsgEvent<>("com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh"));
            MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SAVED");
        }
            break;
        case 8002: {
            GTEventBusHandler.getInstance()
                    .post(new MsgEvent<>("com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh"));
            // On submit (8002), the pending photos are cancelled before the screen closes.
            photoManager.cancel();
            showCustomToast(getResources().getString(R.string.submit_success));
            FlagUtil.isSaveFlag = true;
            setResult(Activity.RESULT_OK);
            finish();
            dismissDialog();
        }
            break;
        default:
            break;
        }
        // For every successful response, this POI is removed from both cached map models (8100 and
        // 8109) so the maps stop showing it.
        CPGetMapPoiModelManager manager = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);

        if (manager != null) {
            manager.deletePoi(goldInfo.mPoiId);
        }

        CPGetMapPoiZoomModelManager manager2 = (CPGetMapPoiZoomModelManager) RequestDataEngine.getInstance().findByInfo(
                8109);

        if (manager2 != null) {
            manager2.deletePoi(goldInfo.mPoiId);
        }

        return true;
    }

    private void refreshUi() {

    }
}
