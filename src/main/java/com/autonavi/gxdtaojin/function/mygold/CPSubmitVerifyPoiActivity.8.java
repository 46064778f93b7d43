package com.autonavi.gxdtaojin.function.mygold;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import java.util.List;
import java.util.Map;

public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver
{

    /**
     * Server error code matched in onNetworkFailure.
     */
    private static final int ERROR_DATA_EXPIRED = -5025;

    private int cameraMode;

    private int currClickIndex;

    private boolean isUpdate = false;

    /** 当前楼层序号 */
    private int currFloorNumber;

    private GoldInfo2 goldInfo;
    /**
     * Built by prepareSave and returned to the caller under "verify_poi_object" once the server
     * succeeds.
     */
    private GoldInfo2 submitGoldInfo;

    private Context context;

    // POI
    private PhoneInfo phoneInfo; // 电话相关
    private OilInfo oilInfo;
    private BankTimeInfo bankTimeInfo; // 营业时间
    private AddrInfo addrInfo;// 地址信息
    private BranchBankInfo branchBankInfo; // 支行
    private WateryInfo wateryInfo;
    private DoorInfo doorInfo; // 门牌号
    private NavInfo navInfo; // 导航经过点
    private ParkEntranceInfo parkEntranceInfo; // 停车场出口入口信息
    private ParkChargeInfo parkChargeInfo; // 停车场收费
    private RoadDriveCapacityInfo roadDriveCapacityInfo; // 道路通行能力
    private RoadMakeUpInfo roadMakeUpInfo; // 道路补点信息
    private VerifyPOIInfo verifyPoiInfo;

    // 管理类
    private PhotoManager photoManager;
    private ZoomManager zoomManager;

    // 显示地图zoom等级
    private String cameraZoom;
    // 拍照文件路径
    private String cityName;
    // 纬度
    private double latitude;
    // 经度
    private double accuracy;
    // 精度
    private float acr;
    // 方向
    private int pageIndex;

    /* 布局 */
    // 外层布局
    private LinearLayout bottomLayout;
    // poi布局
    private VerifyPoiLayout poiLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout phoneLayout; // 电话
    private VerifyPoiLayout fifthPoiLayout;// 营业时间
    private VerifyPoiLayout bottomPoiLayout;
    private VerifyPoiLayout doorLayout;
    private VerifyFloorsLayout floorsLayout; // 楼层
    private VerifyPoiLayout eighthPoiLayout; // 停车场出入口信息
    private VerifyPoiLayout insidePoiLayout; // 停车场收费
    private VerifyFloorsLayout basementFloorsLayout; // 楼层
    private VerifyPoiLayout driveLayout;
    private VerifyPoiLayout currentLayout;

    // 预览相关

    private RelativeLayout layoutPreview;

    /**
     * Stays null until the first location callback with error code 0.
     */
    private AMapLocation aMapLocation = null;
    private PersonLocation personLocation = null;

    // 图片加载 管理类

    private BitmapManager bitmapManager;

    /**
     * 所有类型都没有拍摄照片时返回true
     */
    private boolean isPhotoListEmpty()
    {
        // One flag per photo category, twelve in all. A category counts as having photos only when
        // its info object is non-null and its path list is non-empty, so a category with no info
        // object is always treated as empty.
        boolean[] emptyFlags = {true, true, true, true, true, true, true, true, true, true, true, true};
        boolean allEmpty = true;
        if (doorInfo != null)
        {
            List<String> pathList = photoManager.getPathList(1);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[0] = false;
            }
        }
        if (addrInfo != null)
        {
            List<String> pathList = photoManager.getPathList(3);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[1] = false;
            }
        }
        if (phoneInfo != null)
        {
            List<String> pathList = photoManager.getPathList(2);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[2] = false;
            }
        }
        if (navInfo != null)
        {
            List<String> pathList = photoManager.getPathList(4);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[3] = false;
            }
        }
        if (bankTimeInfo != null)
        {
            List<String> pathList = photoManager.getPathList(7);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[4] = false;
            }
        }
        if (branchBankInfo != null)
        {
            List<String> pathList = photoManager.getPathList(6);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[5] = false;
            }
        }
        // Water and oil share the floor map, and any floor key counts as a photo, even one whose
        // list is empty.
        if (wateryInfo != null || oilInfo != null)
        {
            Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
            if (floorMap != null && floorMap.size() > 0)
            {
                emptyFlags[6] = false;
            }
        }
        if (parkEntranceInfo != null || parkEntranceInfo != null)
        {
            List<String> pathList = photoManager.getPathList(9);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[7] = false;
            }
        }
        if (parkChargeInfo != null || parkChargeInfo != null)
        {
            List<String> pathList = photoManager.getPathList(10);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[8] = false;
            }
        }
        if (roadMakeUpInfo != null)
        {
            List<String> pathList = photoManager.getPathList(12);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[9] = false;
            }
        }
        if (roadDriveCapacityInfo != null)
        {
            List<String> pathList = photoManager.getPathList(13);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[10] = false;
            }
        }
        if (verifyPoiInfo != null)
        {
            List<String> pathList = photoManager.getPathList(14);
            if (pathList != null && pathList.size() > 0)
            {
                emptyFlags[11] = false;
            }
        }
        // Stops at the first category that has photos. The result is true only when all twelve
        // flags stayed true.
        for (int i = 0; i < 12; i++)
        {
            if (!emptyFlags[i])
            {
                allEmpty = false;
                break;
            }
        }
        return allEmpty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_right_poi_activity_layout);

        context = this;
        // Registered here and removed in onDestroy, so location callbacks reach this activity only
        // between those two points.
        LocationSourceObserver.getInstance().registorObserver(this);
        bitmapManager = BitmapManager.getInstance();
        zoomManager = ZoomManager.newInstance();
        photoManager = PhotoManager.newInstance();

        // The intent must carry a GoldInfo2 under "verify_poi_object". If it is missing, the next
        // line throws on goldInfo.mSqlID.
        goldInfo = (GoldInfo2) getIntent().getSerializableExtra("verify_poi_object");
        PictureWifiManager.getInstance().setCurrUUID(goldInfo.mSqlID, goldInfo.mShootType == 0);
        parseGoldInfoFields();
        initViews(goldInfo);
        initTitleLayout();
        bindClickListeners();
        initLayouts();
        fetchBestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 returns early, before data is read, so data is only dereferenced for
        // non-zero results.
        if (resultCode == 0)
        {
            return;
        }
        if (requestCode == 83)
        {
            Uri uri = data.getData();
            cityName = uri.toString().substring(uri.toString().indexOf("///") + 2);
            latitude = data.getDoubleExtra("my_poilocation_lat", 0.0);
            // The "my_poilocation_lng" extra is stored in accuracy, so this field holds the
            // longitude here and in onLocationChanged, onSaveInstanceState and
            // onRestoreInstanceState.
            accuracy = data.getDoubleExtra("my_poilocation_lng", 0.0);
            acr = data.getFloatExtra("my_poilocation_acr", 0.0F);
            pageIndex = data.getIntExtra("xDirection", 0);
            cameraZoom = data.getStringExtra("cameraZoom");
            // Every ZoomManager entry is keyed by the photo path in cityName, so the path must be
            // set before these calls.
            zoomManager.addZoom(cityName, cameraZoom);
            zoomManager.addLat(cityName, String.valueOf(latitude));
            zoomManager.addLng(cityName, String.valueOf(accuracy));
            zoomManager.addAcr(cityName, String.valueOf(acr));
            zoomManager.addOritation(cityName, String.valueOf(pageIndex));
            // Shoot time is stored in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
            zoomManager.addShootTime(cityName, String.valueOf(System.currentTimeMillis() / 1000L));
            hidePreview();
            refreshPhotoViews();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        dispatchSubmitStep();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        if (poiLayout != null)
        {
            poiLayout.imageListView.clearAllBitmaps();
        }
        if (backPoiLayout != null)
        {
            backPoiLayout.imageListView.clearAllBitmaps();
        }
        if (phoneLayout != null)
        {
            phoneLayout.imageListView.clearAllBitmaps();
        }
        if (fifthPoiLayout != null)
        {
            fifthPoiLayout.imageListView.clearAllBitmaps();
        }
        if (bottomPoiLayout != null)
        {
            bottomPoiLayout.imageListView.clearAllBitmaps();
        }
        if (doorLayout != null)
        {
            doorLayout.imageListView.clearAllBitmaps();
        }

        if (floorsLayout != null)
        {
            floorsLayout.clearAllBitmap();
        }
        if (basementFloorsLayout != null)
        {
            basementFloorsLayout.clearAllBitmap();
        }
        if (eighthPoiLayout != null)
        {
            eighthPoiLayout.imageListView.clearAllBitmaps();
        }
        if (insidePoiLayout != null)
        {
            insidePoiLayout.imageListView.clearAllBitmaps();
        }
        if (driveLayout != null)
        {
            driveLayout.imageListView.clearAllBitmaps();
        }
        if (currentLayout != null)
        {
            currentLayout.imageListView.clearAllBitmaps();
        }
        goldInfo = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // An open preview is closed first and super is not called, so the activity stays open.
            if (layoutPreview.getVisibility() == View.VISIBLE)
            {
                hidePreview();
                return false;
            }
            // A floor panel that was open is closed and the key is consumed.
            if (hideFloorPanel())
            {
                return true;
            }
            // After the confirm step, the event still falls through to super.onKeyDown.
            confirmDiscardOrExit();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume()
    {
        super.onResume();
        LocationSourceManager.getInstance().changeCollectTime(false);
        dispatchSubmitStep();
        hidePreview();
        if (!isOPenLocation(context))
        {
            if (isOPenGPS(context))
            {
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        dispatchSubmitStep();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", cityName);
        outState.putDouble("mark_location_lat", latitude);
        outState.putDouble("mark_location_lng", accuracy);
        outState.putBoolean("isUpdate", isUpdate);
        outState.putInt("currClickIndex", currClickIndex);
        // cameraMode is stored under the key "currClickType", and onRestoreInstanceState reads it
        // back under the same key.
        outState.putInt("currClickType", cameraMode);
        outState.putInt("currFloorNumber", currFloorNumber);
        // Both managers are stored whole so that taken photos and their zoom, location and time
        // data survive recreation. acr, pageIndex and cameraZoom are not saved.
        outState.putSerializable("photoManager", photoManager);
        outState.putSerializable("zoomManager", zoomManager);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        cityName = savedInstanceState.getString("file_path");
        latitude = savedInstanceState.getDouble("mark_location_lat", 0);
        accuracy = savedInstanceState.getDouble("mark_location_lng", 0);
        isUpdate = savedInstanceState.getBoolean("isUpdate");
        currClickIndex = savedInstanceState.getInt("currClickIndex");
        cameraMode = savedInstanceState.getInt("currClickType");
        currFloorNumber = savedInstanceState.getInt("currFloorNumber");

        // A manager is replaced only when the bundle holds one; otherwise the instance created in
        // onCreate is kept.
        PhotoManager savePhotoManager = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        if (savePhotoManager != null)
        {
            photoManager = savePhotoManager;
        }
        ZoomManager saveZoomManager = (ZoomManager) savedInstanceState.getSerializable("zoomManager");
        if (saveZoomManager != null)
        {
            zoomManager = saveZoomManager;
        }

        // Layouts are reattached with the same photo keys used elsewhere: 1, 2, 3, 4, 7, 6, 9, 10,
        // 12 and 13 for single lists, and 5 and 8 for floors.
        if (poiLayout != null)
        {
            attachPoiLayout(1, poiLayout);
        }
        if (phoneLayout != null)
        {
            attachPoiLayout(2, phoneLayout);
        }
        if (backPoiLayout != null)
        {
            attachPoiLayout(3, backPoiLayout);
        }
        if (doorLayout != null)
        {
            attachPoiLayout(4, doorLayout);
        }
        if (fifthPoiLayout != null)
        {
            attachPoiLayout(7, fifthPoiLayout);
        }
        if (bottomPoiLayout != null)
        {
            attachPoiLayout(6, bottomPoiLayout);
        }
        if (eighthPoiLayout != null)
        {
            attachPoiLayout(9, eighthPoiLayout);
        }
        if (insidePoiLayout != null)
        {
            attachPoiLayout(10, insidePoiLayout);
        }

        if (floorsLayout != null)
        {
            loadFloorBitmaps(5);
        }

        if (basementFloorsLayout != null)
        {
            loadFloorBitmaps(8);
        }
        // Runs after both floor layouts have loaded their bitmaps.
        if (floorsLayout != null)
        {
            floorsLayout.removeEmptyFirstFloor();
        }
        if (driveLayout != null)
        {
            attachPoiLayout(12, driveLayout);
        }
        if (currentLayout != null)
        {
            attachPoiLayout(13, currentLayout);
        }
    }

    private boolean prepareSave()
    {
        showDialog(context.getResources().getString(R.string.cpphotographactivity_save));
        submitGoldInfo = collectGoldInfo();
        // When collecting fails, the caller gets false and bottomLayout is re-enabled so the user
        // can try again.
        if (submitGoldInfo == null)
        {
            // 保存失败，允许再次操作
            bottomLayout.setEnabled(true);
            return false;
        }
        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation)
    {
        // The progress dialog is dismissed on every callback, but location fields change only when
        // the error code is 0.
        dismissDialog();
        if (aLocation != null && aLocation.getErrorCode() == 0)
        {
            aMapLocation = aLocation;
            latitude = aMapLocation.getLatitude();
            accuracy = aMapLocation.getLongitude();
            acr = aMapLocation.getAccuracy();
            PersonLocation location = new PersonLocation();
            location.mAcr = aMapLocation.getAccuracy();
            location.mLat = aMapLocation.getLatitude();
            location.mLng = aMapLocation.getLongitude();
            location.mMode = aMapLocation.getProvider();
            personLocation = location;
        }
    }

    @Override
    public void onLocationTimeOut()
    {
        dismissDialog();
    }

    @Override
    public void networkFailed(int nType, Object obj)
    {
        dismissDialog();
        showCustomToast(getResources().getString(R.string.poi_no_server));
    }

    @Override
    public boolean updateSuccessData(int nType, Object obj)
    {
        // obj must be a ModelManagerBase.ReqInfoTaskBase, otherwise the cast throws
        // ClassCastException.
        int modelType = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
        // Submit success returns operation 2 and cancels photoManager before finishing.
        if (modelType == 8002)
        {
            showCustomToast(getResources().getString(R.string.submit_success));
            dismissDialog();
            photoManager.cancel();
            Intent intent = new Intent();
            intent.putExtra("operation", 2);
            intent.putExtra("verify_poi_object", submitGoldInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
        // 更新服务器数据上传过期时间到本地
        else if (modelType == 8022)
        {
            CPSavePoiModelManager catchTaskModel = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
            submitGoldInfo.mExpireTime = Long.valueOf(catchTaskModel.mExpireTime);
            GoldDataManager.getInstance().updateMessage(submitGoldInfo.getSqlInfo());
            dismissDialog();
            showCustomToast(getResources().getString(R.string.update_success));
            Intent intent = new Intent();
            intent.putExtra("verify_poi_object", submitGoldInfo);
            intent.putExtra("operation", 1);
            setResult(RESULT_OK, intent);
            finish();
        }

        // Returns true for every model type, including ones handled by neither branch.
        return true;
    }

    /**
     * Static entry point that forwards to the instance's floor index handling.
     */
    public static void refreshFloor(CPSubmitVerifyPoiActivity activity, int nIndex)
    {
        activity.setFloorSequence(nIndex);
    }

    /**
     * Static entry point that forwards to the instance's floor wheel confirmation.
     */
    public static void reloadPois(CPSubmitVerifyPoiActivity activity)
    {
        activity.onFloorWheelConfirmed();
    }

    @Override
    public void onNetworkFailure(int nType, Object obj) {
    	super.onNetworkFailure(nType, obj);
        dismissDialog();

        // This code shows the abandon text in a one-button dialog and also a toast with the code.
        if (nType == -5054) //废片
		{
            String abandonText = UserInfoManager.getInstance().getAbandonText();
            CPCommonDialog dialog = new CPCommonDialog(context);
            dialog.prepareCustomOneBtnDialog(null, abandonText, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {
                @Override
                public void onPressed() {
                    dialog.dismiss();
                }
            }).showDelay();

            showToast("错误代码：" + String.valueOf(nType));
        }
        else if (ERROR_DATA_EXPIRED == nType)
        {
            dismissDialog();
            showCustomToast("数据已过期,提交失败");
        }
        else if (nType == -5999) {
            showCustomToast("任务已经被抢走了");
        }
		else
        {
            // Other codes show the no-server toast from networkFailed, followed by the code.
            networkFailed(nType, obj);
            showToast("错误代码：" + String.valueOf(nType));
        }
    }
}
