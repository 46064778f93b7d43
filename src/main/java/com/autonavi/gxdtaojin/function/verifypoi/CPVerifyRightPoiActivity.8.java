package com.autonavi.gxdtaojin.function.verifypoi;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.VerifyAreasLayout;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver,
        IUserGuideManager.Callback {

    private double mLat;
    private float mAccuracy;
    private Context mContext;
    /**
     * 景区门
     */
    private VerifyAreasLayout mVerifyAreasLayout;
    private ConfigInfo mConfigInfo;
    private OriginalInfo mPoiOriginalInfo;
    private ScenicGateInfo mScenicGateInfo;
    private WateryInfo mWaterInfo;
    private double mLng;
    /**
     * 左上角关闭按钮
     */
    private Button mCloseButton;
    private RelativeLayout mPopupLayout;
    private VerifyFloorsLayout mVerifySecondFloorsLayout;
    private int mSelectedType;
    private int mPhotoIndex;
    /**
     * 搜索关键字
     */
    private String mSearchName;
    private String mGateName;
    private PersonLocation mPersonLocation = null;
    private CustomLoadLayoutUtils mCustomLoadLayoutUtils = null;
    private final int mConstValue;
    private String[] mFloorNums;
    private HashSet<String> mPendingFloors;
    private List<String> mShootedGateKeys;

    /**
     * 提交单个POI确认对话框
     */
    private void showSubmitDialog() {
        CPCommonDialog dialog = new CPCommonDialog(mContext);
        dialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.submit_single_poi_content),
                getResources().getString(R.string.submit_single_poi_ok),
                getResources().getString(R.string.submit_single_poi_cancle),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveButtonPressed() {
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                // The photo count is computed for the pending gold info before the dialog closes.
                // Cancel only closes the dialog.
                CPVerifyRightPoiActivity.getPhotoCount(activity, CPVerifyRightPoiActivity.getPendingGoldInfo(activity));
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * These static accessors let the anonymous callbacks and other classes reach private members
     * of this activity.
     */
    public static void accessResetEntranceLayout(CPVerifyRightPoiActivity activity) {
        activity.resetEntranceLayout();
    }

    public static void accessDeleteSelectedPhoto(CPVerifyRightPoiActivity activity) {
        activity.deleteSelectedPhoto();
    }

    /**
     * 显示添加水牌的楼层视图
     */
    private void showAddWaterLayout() {
        // Without water info, no floor layout is built and the listeners below are never
        // registered.
        if (mWaterInfo == null) {
            return;
        }
        (mVerifySecondFloorsLayout = mCustomLoadLayoutUtils.addVerifyFloorsLayout(true))
                .setImgCountPerFloor(Integer.valueOf(mConfigInfo.mWateryConfig.mShootNum));
        mVerifySecondFloorsLayout.tvName.setText(Html.fromHtml("<font color=#000000>\u6c34\u724c</font>\u3000<font color=#fe8b07>\u6bcf\u5c42"
                + mWaterInfo.getPrice() + "\u5143</font>"));
        mVerifySecondFloorsLayout.ivHelp.setVisibility(0);
        mFloorNums = mWaterInfo.getAllFloor2Array();
        // The pending floor set starts empty each time this layout is built.
        mPendingFloors = new HashSet<>();
        initFloor(1);
        mVerifySecondFloorsLayout.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {
            @Override
            public void onAddFloorClick() {
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                int allShot = 0;
                CPVerifyRightPoiActivity.setSubmitting(activity, false);
                Iterator<Integer> iterator = CPVerifyRightPoiActivity.getFloorsLayout(CPVerifyRightPoiActivity.this).getFloorNumbers()
                        .iterator();
                int floorNumber;
                // 所有已添加的楼层都拍过照片才允许继续添加
                do {
                    if (!iterator.hasNext()) {
                        allShot = 1;
                        break;
                    }
                    floorNumber = iterator.next().intValue();
                } while (CPVerifyRightPoiActivity.getPhotoManager(CPVerifyRightPoiActivity.this).getFloorPathList(floorNumber) != null);
                if (allShot != 0) {
                    CPVerifyRightPoiActivity.refreshPoiState(CPVerifyRightPoiActivity.this);
                } else {
                    CPVerifyRightPoiActivity.showToast4(CPVerifyRightPoiActivity.this,
                            "\u8fd8\u6709\u672a\u62cd\u7684\u697c\u53f7\uff0c\u8bf7\u62cd\u5b8c\u540e\u518d\u6dfb\u52a0");
                }
            }

            @Override
            public void onChooseFloorClick(int floorNumber) {
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                CPVerifyRightPoiActivity.setSubmitting(CPVerifyRightPoiActivity.this, true);
                CPVerifyRightPoiActivity.refreshPoiState(CPVerifyRightPoiActivity.this);
            }

            @Override
            public void onHelpClick() {
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                WebViewActivity.show(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this), Urls.FLOOR_HELP_URL,
                        CPVerifyRightPoiActivity.this.getResources().getString(R.string.floor_help));
            }

            @Override
            public void onImageClick(int floorNumber, int imgIndex, boolean hasBitmap) {
                // Photo index, selected type and state must be set before handleClickType runs,
                // because it dispatches on the values stored here.
                CPVerifyRightPoiActivity.setPhotoIndex(CPVerifyRightPoiActivity.this, imgIndex);
                // Type 5 marks a water-sign floor photo. The scenic gate callback uses 11 instead.
                CPVerifyRightPoiActivity.setSelectedType(CPVerifyRightPoiActivity.this, 5);
                CPVerifyRightPoiActivity.setCurrentState(CPVerifyRightPoiActivity.this, floorNumber);
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                // Distance, compression and accuracy limit are reloaded from the watery config on
                // every image click. This overwrites values left by another photo type.
                CPVerifyRightPoiActivity.setCurrentIndex(activity,
                        Integer.valueOf(CPVerifyRightPoiActivity.getConfigInfo(activity).mWateryConfig.mDistance));
                CPVerifyRightPoiActivity activity1 = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.setCompressValue(activity1,
                        CPVerifyRightPoiActivity.getConfigInfo(activity1).mWateryConfig.mCompressValue);
                CPVerifyRightPoiActivity activity2 = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.setAccuracyLimit(activity2,
                        Integer.valueOf(CPVerifyRightPoiActivity.getConfigInfo(activity2).mWateryConfig.mAccuracyLimit));
                CPVerifyRightPoiActivity activity3 = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.handleClickType(activity3, CPVerifyRightPoiActivity.getClickType(activity3));
                // The analytics label is "1" when the stored floor number is 0, otherwise "2".
                if (CPVerifyRightPoiActivity.getFloorNumber(CPVerifyRightPoiActivity.this) == 0) {
                    MobclickAgent.onEvent(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this),
                            "TJ20_MINING_CZ_SP_PHOTO", "1");
                } else {
                    MobclickAgent.onEvent(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this),
                            "TJ20_MINING_CZ_SP_PHOTO", "2");
                }
            }
        });
        if (!TextUtils.isEmpty(mWaterInfo.getOtherShootedFloor())) {
            // The other-shot floors arrive as one underscore-separated string. Each underscore is
            // replaced by a floor separator and a suffix is added after the last floor.
            mVerifySecondFloorsLayout.tvShootedFloors.setText(mWaterInfo.getOtherShootedFloor().replace("_", "\u5c42,") + "\u5c42\u5df2\u62cd");
        } else {
            // With no floors shot by others, the line is hidden (GONE, 8) instead of shown empty.
            mVerifySecondFloorsLayout.tvShootedFloors.setVisibility(8);
        }
        MobclickAgent.onEvent(mContext, "GXD_ID_CP_CZ_SP");
    }

    /**
     * 提交拍摄数据，返回请求结果码
     */
    private int submitGoldInfo(GoldInfo2 info) {
        ModelManagerBase.ReqInfoTaskBase base = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(8002, 1, 20, -1L,
                mHandler, getActivityId());
        // Cancelling the progress dialog calls base::cancel, so a dismissed dialog also cancels
        // the pending request.
        showDialog(mContext.getResources().getString(R.string.cpphotographactivity_submit), base::cancel);
        ((CPSubmitPOIModelManager) RequestDataEngine.getInstance().findByInfo(8002)).mInput.put(info);
        int result = RequestDataEngine.getInstance().RequestData(base);
        // Only -1 and the three engine failure codes count as a failed send. On any other code the
        // progress dialog stays up until the response reaches mHandler, and the code is returned
        // to the caller either way.
        if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                || result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                || result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
            showToast("\u6570\u636e\u63d0\u4ea4\u8bf7\u6c42\u5931\u8d25: " + result);
        }
        return result;
    }

    /**
     * This returns the name it stores, so callers can use the assignment as an expression.
     */
    public static String setGateName(CPVerifyRightPoiActivity activity, String gateName) {
        activity.mGateName = gateName;
        return gateName;
    }

    public static Button getCloseButton(CPVerifyRightPoiActivity activity) {
        return activity.mCloseButton;
    }

    /**
     * 显示景区门视图
     */
    private void showScenicGateLayout() {
        // Without scenic gate info, the gate layout and its callbacks are never created.
        if (this.mScenicGateInfo == null) {
            return;
        }
        (mVerifyAreasLayout = mCustomLoadLayoutUtils.addVerifyAreaLayout(true)).tvName.setText("\u666f\u533a\u95e8");
        mVerifyAreasLayout.tvAdd.setText("\u6dfb\u52a0\u666f\u533a\u95e8");
        mVerifyAreasLayout.tvPrice.setText("\u6bcf\u5c42 0.5\u5143");
        ScenicGateInfo scenicGateInfo = this.mScenicGateInfo;
        if (scenicGateInfo != null) {
            String[] ss = scenicGateInfo.getmOtherShootedKey();
            // Gate keys already shot by others are added to mShootedGateKeys, which line 284
            // passes to the name popup on every text change.
            if (ss != null) {
                Collections.addAll(mShootedGateKeys, ss);
            }
        }
        mVerifyAreasLayout.setOnClickCallBack(new VerifyAreasLayout.OnClickCallBack() {
            @Override
            public void onAddClick() {
                int size = CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this).singleItems.size();
                // 已有的每一行都填写名字并拍照后才允许添加新行
                for (int i1 = 0; i1 < size; i1++) {
                    if (TextUtils.isEmpty(CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this).singleItems.get(i1).etInput
                            .getText())) {
                        CPVerifyRightPoiActivity.showToast2(CPVerifyRightPoiActivity.this,
                                "\u8bf7\u6dfb\u52a0\u666f\u533a\u95e8\u540d\u5b57");
                        return;
                    }
                    // Here the row index i1 is the key into the photo manager, so scenic gate rows
                    // and their photos must keep the same order.
                    if (CPVerifyRightPoiActivity.getPhotoManager(CPVerifyRightPoiActivity.this).getFloorPathList(i1) == null) {
                        CPVerifyRightPoiActivity.showHintToast(CPVerifyRightPoiActivity.this,
                                "\u8bf7\u62cd\u6444\u666f\u533a\u95e8");
                        return;
                    }
                }
                CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this).addLayoutItem();
            }

            @Override
            public void onImageClick(int layoutIndex, int imageIndex, boolean hasBitmap) {
                CPVerifyRightPoiActivity.setPhotoIndex(CPVerifyRightPoiActivity.this, imageIndex);
                CPVerifyRightPoiActivity.setSelectedType(CPVerifyRightPoiActivity.this, 11);
                CPVerifyRightPoiActivity.setImageIndex(CPVerifyRightPoiActivity.this, layoutIndex);
                CPVerifyRightPoiActivity.refreshPanels(CPVerifyRightPoiActivity.this);
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                // parseInt throws NumberFormatException if the config string is not an integer,
                // for example an empty mDistance.
                CPVerifyRightPoiActivity.setCurrentIndex(activity,
                        Integer.parseInt(CPVerifyRightPoiActivity.getConfigInfo(activity).mScenicGateConfig.mDistance));
                CPVerifyRightPoiActivity activity1 = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.setCompressValue(activity1,
                        CPVerifyRightPoiActivity.getConfigInfo(activity1).mScenicGateConfig.mCompressValue);
                CPVerifyRightPoiActivity activity2 = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.setAccuracyLimit(activity2,
                        Integer.parseInt(CPVerifyRightPoiActivity.getConfigInfo(activity2).mScenicGateConfig.mAccuracyLimit));
                CPVerifyRightPoiActivity activity3 = CPVerifyRightPoiActivity.this;
                CPVerifyRightPoiActivity.handleClickType(activity3, CPVerifyRightPoiActivity.getClickType(activity3));
            }

            @Override
            public void onTextChanged(int layoutIndex, String text) {
                // The last edited row's text becomes mGateName, whichever row it came from.
                CPVerifyRightPoiActivity.setGateName(CPVerifyRightPoiActivity.this, text);
                CPVerifyRightPoiActivity.getAreasLayout(CPVerifyRightPoiActivity.this)
                        .showPopup(layoutIndex, CPVerifyRightPoiActivity.getShootedGateKeys(CPVerifyRightPoiActivity.this), text);
            }

            @Override
            public void onHelpClick() {}
        });
    }

    private void startCamera(int distance, String compressValue, int accr) {
        checkPermissionAndStartCamera(distance, compressValue, accr, getResources().getString(R.string.cpphotographactivity_too_far));
    }

    public static List getShootedGateKeys(CPVerifyRightPoiActivity activity) {
        return activity.mShootedGateKeys;
    }

    public static ConfigInfo getConfigInfo(CPVerifyRightPoiActivity activity) {
        return activity.mConfigInfo;
    }

    /**
     * 刷新当前位置
     */
    private void updateLocation() {
        // When offline, only a toast is shown and every stored location field keeps its old value.
        if (!NetworkUtils.isConnect(this)) {
            showCustomToast(getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            // mPersonLocation is overwritten even when the best location is null. mLat, mLng and
            // mAccuracy then keep their previous values.
            PersonLocation bestLocation = LocationSourceManager.getInstance().getBestLocation();
            mPersonLocation = bestLocation;
            if (bestLocation != null) {
                mLat = bestLocation.mLat;
                mLng = bestLocation.mLng;
                mAccuracy = bestLocation.mAcr;
            }
        }
    }

    /**
     * 申请相机权限，已授权时检查距离和精度后打开相机
     */
    private void checkPermissionAndStartCamera(int distance, String compressValue, int accr, String distanceLimitHint) {
        // This block runs only when checkCameraAndApply returns true. A permission granted later
        // through the dialog reaches onGranted, which goes through setSubmitFields and skips this
        // block.
        if (PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When never is set, the system will not ask again, so the user is sent to the
                // app's permission settings page instead.
                if (never) {
                    KxToast.showLong("\u8bf7\u6388\u4e88\u76f8\u673a\u6743\u9650\uff01");
                    XXPermissions.startPermissionActivity(CPVerifyRightPoiActivity.this, permissions);
                } else {
                    KxToast.showLong("\u7533\u8bf7\u76f8\u673a\u6743\u9650\u5931\u8d25");
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    CPVerifyRightPoiActivity.setSubmitFields(CPVerifyRightPoiActivity.this, distance, compressValue, accr, distanceLimitHint);
                } else {
                    KxToast.showLong("\u7533\u8bf7\u76f8\u673a\u6743\u9650\u5931\u8d25");
                }
            }
        })) {
            // This runs whenever the permission is already held, even if the location or distance
            // checks below then stop the camera from opening.
            LocationSourceManager.getInstance().changeCollectTime(true);
            RelativeLayout popupLayout = this.mPopupLayout;
            if (popupLayout != null) {
                popupLayout.setVisibility(8);
            }
            // 关闭距离检查时使用一个足够大的距离
            int checkedDistance = !CPEnvironmentActivity.EnvironmentPrefrenceUtils.needCheckDistance(this) ? 1000000 : distance;
            // The camera opens only if all three checks pass. checkDistanceAndAccuracy gets the
            // substituted distance when the distance check is turned off in the environment
            // settings.
            if (!isOPenLocation(mContext) && isOPenGPS(mContext) && checkDistanceAndAccuracy(checkedDistance, accr, distanceLimitHint)) {
                Intent intent = new Intent(this, CameraActivity.class);
                // The extra_need_wifi flag is added only for the first photo (index 0) of selected
                // type 1.
                if (mSelectedType == 1 && mPhotoIndex == 0) {
                    intent.putExtra("extra_need_wifi", true);
                }
                intent.putExtra("namesearch", mSearchName);
                OriginalInfo poiOriginalInfo = this.mPoiOriginalInfo;
                // The POI's coordinates are attached only when original info exists. Otherwise the
                // camera gets no reference point.
                if (poiOriginalInfo != null) {
                    intent.putExtra("my_poilocation_lat", poiOriginalInfo.getLat());
                    intent.putExtra("my_poilocation_lng", this.mPoiOriginalInfo.getLng());
                }
                intent.putExtra("isNeedLocation", true);
                intent.putExtra("shootedDistance", 100000);
                intent.putExtra("compress_value", compressValue);
                intent.putExtra("shootedAccuracy", accr);
                intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
                // The photo result comes back under request code 83.
                startActivityForResult(intent, 83);
            }
        }
    }

    public static VerifyAreasLayout getAreasLayout(CPVerifyRightPoiActivity activity) {
        return activity.mVerifyAreasLayout;
    }

    public static void accessStartCamera(CPVerifyRightPoiActivity activity, int distance, String compressValue, int accr) {
        activity.startCamera(distance, compressValue, accr);
    }
}
