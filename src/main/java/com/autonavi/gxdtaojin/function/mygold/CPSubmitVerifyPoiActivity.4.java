package com.autonavi.gxdtaojin.function.mygold;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GTBasePoiInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen for verifying a POI item by item. Each save method turns photo paths from photoManager
 * into one info object and stores its JSON string in a goldInfo field. It also observes the
 * location source.
 */
public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {

    private Context context;

    private PhotoManager photoManager;
    private ZoomManager zoomManager;

    private double entranceLat;
    private double entranceLng;
    private double bearing;
    private int pageIndex;

    private int pageType;

    private DoorInfo doorInfo; // 门信息
    private WateryInfo wateryInfo; // 水源信息
    private NavInfo navInfo; // 导航信息
    private PhoneInfo phoneInfo; // 电话信息
    private GoldInfo2 goldInfo;

    private OilInfo oilInfo; // 加油站类型info

    private ParkEntranceInfo parkEntranceInfo; // 停车场入口
    private ParkChargeInfo parkChargeInfo; // 停车场收费

    private RoadMakeUpInfo roadMakeUpInfo;

    /**
     * 是否是可提交状态
     */
    private boolean canSubmit = true;

    private int lastPosition;

    private EditText discussEditText;
    private Button confirmButton;
    private ImageView imageView;
    private Button actionButton;

    private LinearLayout bottomLayout;
    private RelativeLayout layoutPreview;
    private FrameLayout bottomContainer;
    private LinearLayout floorLayout;

    private VerifyPoiLayout doorLayout;
    private VerifyPoiLayout bottomPoiLayout;
    private VerifyPoiLayout insidePoiLayout;
    private VerifyPoiLayout driveLayout;
    private VerifyPoiLayout phoneLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout fifthPoiLayout;
    private VerifyPoiLayout eighthPoiLayout;

    private int offsetX;
    private int cameraMode;

    private final View.OnClickListener clickListener;

    /**
     * Door photos come from photo list 1. Each path's position i is passed to addOnePic and used
     * to look up doorInfo's param info. Reordering the list therefore pairs paths with the wrong
     * metadata.
     */
    private void saveDoorPics() {

        if (doorInfo != null) {
            List<String> pathList = photoManager.getPathList(1);

            if (pathList != null && pathList.size() > 0) { // 有有效拍照/上传fp
                for (int i = 0; i < pathList.size(); i++) {
                    String fp = pathList.get(i);
                    String pZoom = zoomManager.getZoom(fp);

                    // No zoom in zoomManager means the path was not shot in this session. Zoom
                    // then comes from doorInfo's path map, then from the param info at the same
                    // index.
                    if (pZoom == null) { // 上传fp
                        pZoom = doorInfo.getPathToZoom(fp);
                        String pLat;
                        String pLng;
                        String pAcr;
                        String orientation;
                        String pShootedTime = null;
                        PicParamInfo paramInfo = doorInfo.getParamInfo(i);

                        if (paramInfo != null) {
                            pLat = String.valueOf(paramInfo.getmLat());
                            pLng = String.valueOf(paramInfo.getmLng());
                            pAcr = String.valueOf(paramInfo.getmAcr());
                            orientation = String.valueOf(paramInfo.getmOritation());
                            pShootedTime = String.valueOf(paramInfo.getShootTime());

                            if (pZoom == null) {
                                pZoom = paramInfo.getmZoom();
                            }
                        } else {

                            pLat = null;
                            pLng = null;
                            pAcr = null;
                            orientation = null;
                        }

                        // pShootedTime stays null only when there is no param info at index i. "1"
                        // gives Long.parseLong a number to parse.
                        if (pShootedTime == null) { // 拍摄时间为空时用"1"
                            pShootedTime = "1";
                        }
                        doorInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    } else { // 拍照fp
                        String pLat = zoomManager.getLat(fp);
                        String pLng = zoomManager.getLng(fp);
                        String pAcr = zoomManager.getAcr(fp);
                        String orientation = zoomManager.getOritation(fp);
                        String pShootedTime = zoomManager.getShootTime(fp);
                        // For paths shot here, every field comes from zoomManager as a string.
                        // Shoot time must be a decimal long, because Long.parseLong throws
                        // otherwise.
                        doorInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    }
                }
                // Any path in the list counts as shot, including ones kept from earlier data.
                doorInfo.setMyShooted(true);
            } else {
                doorInfo.setMyShooted(false);
            }
            // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
            removeUnusedPics(pathList, doorInfo);

            doorInfo.setPrice(doorInfo.getPrice());
            doorInfo.setOtherShootedNum(doorInfo.getOtherShootedNum());
            // The JSON is written even when the list is empty, so pruned pictures drop out of
            // goldInfo too.
            goldInfo.mDoor = doorInfo.toJString();
        }
    }

    /**
     * Static accessor for phoneLayout, used by code outside this class.
     */
    public static VerifyPoiLayout getPhoneLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.phoneLayout;
    }

    /**
     * Modes 13 and 12 need at least two paths. Mode 12 also needs driveLayout slots 0 and 1
     * filled, which is checked apart from the path count. The first failing check shows its toast
     * and returns false.
     */
    private boolean isPhotoReady() {

        if (cameraMode == 13 || cameraMode == 12) {
            if (photoManager.getPathList(cameraMode).size() < 2) {
                showCustomToast(getResources().getString(R.string.take_photo_tip_road));
                return false;
            }
        }

        if (cameraMode == 12) {
            if (!driveLayout.imageListView.haveImage(0) || !driveLayout.imageListView.haveImage(1)) {
                showCustomToast("请将远景和近景都拍摄后再保存或提交");
                return false;
            }
        }

        return true;
    }

    /**
     * photoManager.save() always runs first, also when pageType is 2. Every save method returns at
     * once when its info is null, so calling them all in sequence is harmless.
     */
    private void saveAllInfo() {
        photoManager.save();
        // pageType 为 2 时只保存拍照记录, 不逐项保存
        if (pageType != 2) {
            saveDoorPics();
            saveAddrInfo();
            savePhoneInfo();
            saveNavInfo();
            saveBankTimeInfo();
            saveBranchBankInfo();
            saveWateryInfo();
            saveOilInfo();
            saveParkEntranceInfo();
            saveParkChargeInfo();
            saveRoadMakeUpInfo();
            syncRoadDriveInfo();
            syncVerifyPoiInfo();
        }
    }

    public static boolean getCanSubmit(CPSubmitVerifyPoiActivity activity) {
        return activity.canSubmit;
    }

    /**
     * Drops every saved path in info.mPicFps that is not in pathList, compared ignoring case.
     * Indices are collected in ascending order against the list before any removal. Example:
     * mPicFps [a, b, c] and pathList [B] give deleteList [0, 2]. A null pathList prunes nothing,
     * but an empty one prunes all.
     */
    private void removeUnusedPics(List<String> pathList, GTBasePoiInfo info) {
        if (pathList == null || info == null || info.mPicFps == null)
            return;

        ArrayList<Integer> deleteList = new ArrayList<>();
        for (int i = 0; i < info.mPicFps.size(); i++) {
            String fp = info.mPicFps.get(i);
            boolean exists = false;
            // 先找到已经用的path
            for (int j = 0; j < pathList.size(); j++) {
                if (pathList.get(j).equalsIgnoreCase(fp)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                deleteList.add(i);
            }
        }
        // 从已保存的fp中删除没有用的fp
        info.removeOnePicList(deleteList);
    }

    /**
     * Builds a fresh WateryInfo, so floors missing from the floor map are not carried over. A
     * floor whose joined paths are empty is skipped. All-floor, price and other users' floors are
     * copied from the old object.
     */
    private void saveWateryInfo() {
        if (wateryInfo == null) {
            return;
        }
        WateryInfo wateryInfo_ = new WateryInfo();
        Map<Integer, List<String>> wateryFloorMap = photoManager.getFloorMap();

        if (wateryFloorMap != null && wateryFloorMap.size() > 0) {
            for (Integer floor : wateryFloorMap.keySet()) {
                String fps = joinPaths(wateryFloorMap.get(floor));

                if (!TextUtils.isEmpty(fps)) {
                    wateryInfo_.addOneFloorFps(floor, fps);
                }
            }
        }
        // 设置所有楼层
        String allFloor = wateryInfo.getAllFloor();
        wateryInfo_.setAllFloor(allFloor);

        wateryInfo_.setPrice(wateryInfo.getPrice());
        // 设置其他人添加楼层
        wateryInfo_.setOtherShootedFloor(wateryInfo.getOtherShootedFloor());

        goldInfo.mWateryFloor = wateryInfo_.toJString();
    }

    /**
     * Sets canSubmit and returns the value just stored.
     */
    public static boolean setCanSubmit(CPSubmitVerifyPoiActivity activity, boolean canSubmit) {
        activity.canSubmit = canSubmit;
        return activity.canSubmit;
    }

    /**
     * All views share one listener, so every view must be bound before this runs. Input visibility
     * is refreshed after binding.
     */
    private void bindClickListeners() {
        bottomContainer.setOnClickListener(clickListener);
        floorLayout.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);
        layoutPreview.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        updateInputVisibility();
    }

    private void saveNavInfo() {
        if (navInfo == null) {
            return;
        }
        // Navigation photos come from list 4. The per-path handling matches saveDoorPics.
        List<String> pathList = photoManager.getPathList(4);

        if (pathList != null && pathList.size() > 0) { // 已保存或拍照fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);

                if (pZoom == null) { // 上传fp
                    pZoom = navInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String pShootedTime = null;
                    String orientation;
                    PicParamInfo paramInfo = navInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    navInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    navInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            navInfo.setMyShooted(true);
        } else { // 没有拍摄过
            navInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, navInfo);

        navInfo.setPrice(navInfo.getPrice());
        navInfo.setOtherShootedNum(navInfo.getOtherShootedNum());
        goldInfo.mNav = navInfo.toJString();
    }

    public static VerifyPoiLayout getDoorLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.doorLayout;
    }

    /**
     * A null field is ignored. Otherwise the field stops taking focus, and the soft keyboard is
     * closed through OtherUtil.closeSoft.
     */
    private void disableEditFocus(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        OtherUtil.closeSoft(editText, context);
    }

    /**
     * Reads the same floor map as saveWateryInfo. A fresh OilInfo keeps only floors with non-empty
     * joined paths, plus the old price and other-shot count.
     */
    private void saveOilInfo() {
        if (oilInfo == null) {
            return;
        }
        OilInfo oilInfo_ = new OilInfo();

        Map<Integer, List<String>> floorMap = photoManager.getFloorMap();

        if (floorMap != null && floorMap.size() > 0) {
            for (Integer floor : floorMap.keySet()) {
                String fps = joinPaths(floorMap.get(floor));

                if (!TextUtils.isEmpty(fps)) {
                    oilInfo_.addOneOilFps(floor, fps);
                }
            }
        }

        oilInfo_.setPrice(oilInfo.getPrice());
        oilInfo_.setOtherShootedNum(oilInfo.getOtherShootedNum());

        goldInfo.mOil = oilInfo_.toJString();
    }

    /**
     * Returns insidePoiLayout.
     */
    public static VerifyPoiLayout getWateryLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.insidePoiLayout;
    }

    /**
     * lastPosition 101, 102 or 103 shows one layout. Any other value runs all three, in the order
     * phone, text, nav.
     */
    private void dispatchSubmitStep() {
        switch (lastPosition) {
            case 101:
                handlePhoneLayout();
                break;
            case 102:
                handleTextLayout();
                break;
            case 103:
                handleNavLayout();
                break;
            default:
                handlePhoneLayout();
                handleTextLayout();
                handleNavLayout();
                break;
        }
    }

    private void saveParkChargeInfo() {
        if (parkChargeInfo == null) {
            return;
        }
        // Parking fee photos come from list 10.
        List<String> pathList = photoManager.getPathList(10);
        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);
                if (pZoom == null) { // 上传fp
                    pZoom = parkChargeInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String orientation;
                    String pShootedTime = null;
                    PicParamInfo paramInfo = parkChargeInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    parkChargeInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    parkChargeInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            parkChargeInfo.setAllPics(parkChargeInfo.getAllPics());
            parkChargeInfo.setMyShooted(true);
        } else {
            parkChargeInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, parkChargeInfo);

        parkChargeInfo.setPrice(parkChargeInfo.getPrice());
        parkChargeInfo.setOtherShootedNum(parkChargeInfo.getOtherShootedNum());
        goldInfo.mParkFees = parkChargeInfo.toJString();
    }

    public static VerifyPoiLayout getBottomPoiLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.bottomPoiLayout;
    }

    /**
     * Clears the comment field first, so only one input holds focus while backPoiLayout is shown.
     * That layout's input is then locked as well.
     */
    private void handleTextLayout(){
        if (backPoiLayout == null) return;
        clearInputFocus();
        showPoiLayout(backPoiLayout);
        disableEditFocus(backPoiLayout.etInput);
    }

    private void saveParkEntranceInfo() {
        if (parkEntranceInfo == null) {
            return;
        }
        // Parking entrance photos come from list 9.
        List<String> pathList = photoManager.getPathList(9);
        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);
                if (pZoom == null) { // 上传fp
                    pZoom = parkEntranceInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String orientation;
                    String pShootedTime = null;
                    PicParamInfo paramInfo = parkEntranceInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    parkEntranceInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    parkEntranceInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            parkEntranceInfo.setMyShooted(true);
        } else {
            parkEntranceInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, parkEntranceInfo);

        // After the pictures, the entrance point is written from the activity's fields. bearing
        // goes into the accuracy field, and pageIndex is stored as text, e.g. 3 becomes "3".
        parkEntranceInfo.setmLat(entranceLat);
        parkEntranceInfo.setmLng(entranceLng);
        parkEntranceInfo.setmAccuracy(bearing);
        parkEntranceInfo.setmShootedOrientation(String.valueOf(pageIndex));
        parkEntranceInfo.setPrice(parkEntranceInfo.getPrice());
        parkEntranceInfo.setOtherShootedNum(parkEntranceInfo.getOtherShootedNum());
        goldInfo.mParkEntrance = parkEntranceInfo.toJString();
    }

    /**
     * Returns eighthPoiLayout.
     */
    public static VerifyPoiLayout getParkEntranceLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.eighthPoiLayout;
    }

    /**
     * Same order as handleTextLayout, for bottomPoiLayout.
     */
    private void handleNavLayout(){
        if (bottomPoiLayout == null) return;
        clearInputFocus();
        showPoiLayout(bottomPoiLayout);
        disableEditFocus(bottomPoiLayout.etInput);
    }

    /**
     * Phone photos come from list 2.
     */
    private void savePhoneInfo()
    {
        if (phoneInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(2);

        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                String fp = pathList.get(i);
                String pZoom = zoomManager.getZoom(fp);
                if (pZoom == null) { // 上传fp
                    pZoom = phoneInfo.getPathToZoom(fp);
                    String pLat;
                    String pLng;
                    String pAcr;
                    String pShootedTime = null;
                    String orientation;
                    PicParamInfo paramInfo = phoneInfo.getParamInfo(i);

                    if (paramInfo != null) {
                        pLat = String.valueOf(paramInfo.getmLat());
                        pLng = String.valueOf(paramInfo.getmLng());
                        pAcr = String.valueOf(paramInfo.getmAcr());
                        orientation = String.valueOf(paramInfo.getmOritation());
                        pShootedTime = String.valueOf(paramInfo.getShootTime());

                        if (pZoom == null) {
                            pZoom = paramInfo.getmZoom();
                        }
                    } else {

                        pLat = null;
                        pLng = null;
                        pAcr = null;
                        orientation = null;
                    }

                    if (pShootedTime == null) { // 拍摄时间为空时用"1"
                        pShootedTime = "1";
                    }
                    phoneInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                } else { // 拍照fp
                    String pLat = zoomManager.getLat(fp);
                    String pLng = zoomManager.getLng(fp);
                    String pAcr = zoomManager.getAcr(fp);
                    String orientation = zoomManager.getOritation(fp);
                    String pShootedTime = zoomManager.getShootTime(fp);
                    phoneInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                }
            }
            phoneInfo.setMyShooted(true);

            // The edited phone text is taken only when photos exist, and phoneLayout must be set
            // by then.
            phoneInfo.setModifyText(phoneLayout.etInput.getText().toString());
        } else {
            phoneInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, phoneInfo);

        phoneInfo.setPrice(phoneInfo.getPrice());
        phoneInfo.setOtherShootedNum(phoneInfo.getOtherShootedNum());
        // The text price is carried into the JSON along with price and other-shot count.
        phoneInfo.setTextPrice(phoneInfo.getTextPrice());
        goldInfo.mPhone = phoneInfo.toJString();
    }

    /**
     * Returns offsetX.
     */
    public static int getPoiType2(CPSubmitVerifyPoiActivity activity) {
        return activity.offsetX;
    }

    /**
     * 清除输入框的焦点 (强行清除)
     */
    private void clearInputFocus() {
        if (discussEditText == null) { // 找不到输入框，返回
            return;
        }
        discussEditText.setFocusableInTouchMode(false);
        discussEditText.setFocusable(false);
        discussEditText.clearFocus();
        disableEditFocus(discussEditText);
    }

    /**
     * Road photos come from list 12. Only slots where driveLayout has an image are added, and each
     * keeps its slot index i. A skipped slot leaves a gap in the indices, and its path stays in
     * mPicFps because pruning uses the full pathList.
     */
    private void saveRoadMakeUpInfo() {

        if (roadMakeUpInfo == null) {
            return;
        }
        List<String> pathList = photoManager.getPathList(12);
        if (pathList != null && pathList.size() > 0) { // 有拍照或上传fp
            for (int i = 0; i < pathList.size(); i++) {
                // Slot i of driveLayout must line up with position i in pathList.
                if (driveLayout.imageListView.haveImage(i)) {
                    String fp = pathList.get(i);
                    String pZoom = zoomManager.getZoom(fp);
                    if (pZoom == null) { // 上传fp
                        pZoom = roadMakeUpInfo.getPathToZoom(fp);
                        String pLat;
                        String pLng;
                        String pAcr;
                        String orientation;
                        String pShootedTime = null;
                        PicParamInfo paramInfo = roadMakeUpInfo.getParamInfo(i);

                        if (paramInfo != null) {
                            pLat = String.valueOf(paramInfo.getmLat());
                            pLng = String.valueOf(paramInfo.getmLng());
                            pAcr = String.valueOf(paramInfo.getmAcr());
                            orientation = String.valueOf(paramInfo.getmOritation());
                            pShootedTime = String.valueOf(paramInfo.getShootTime());

                            if (pZoom == null) {
                                pZoom = paramInfo.getmZoom();
                            }
                        } else {

                            pLat = null;
                            pLng = null;
                            pAcr = null;
                            orientation = null;
                        }

                        if (pShootedTime == null) { // 拍摄时间为空时用"1"
                            pShootedTime = "1";
                        }
                        roadMakeUpInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    } else { // 拍照fp
                        String pLat = zoomManager.getLat(fp);
                        String pLng = zoomManager.getLng(fp);
                        String pAcr = zoomManager.getAcr(fp);
                        String orientation = zoomManager.getOritation(fp);
                        String pShootedTime = zoomManager.getShootTime(fp);
                        roadMakeUpInfo.addOnePic(i, fp, pZoom, pLat, pLng, orientation, pAcr, Long.parseLong(pShootedTime));
                    }
                }
            }
            roadMakeUpInfo.setMyShooted(true);
        } else {
            roadMakeUpInfo.setMyShooted(false);
        }
        // 如果没有拍摄,保存了fp,删除掉; 如果拍摄了,保存了fp,不用删除任何fp
        removeUnusedPics(pathList, roadMakeUpInfo);

        roadMakeUpInfo.setPrice(roadMakeUpInfo.getPrice());
        roadMakeUpInfo.setOtherShootedNum(roadMakeUpInfo.getOtherShootedNum());
        goldInfo.mDriveGuideLine = roadMakeUpInfo.toJString();
    }

    public static VerifyPoiLayout getOilLayout2(CPSubmitVerifyPoiActivity activity) {
        return activity.fifthPoiLayout;
    }

    /**
     * Same order as handleTextLayout, for phoneLayout.
     */
    private void handlePhoneLayout(){
        if (phoneLayout == null) return;
        clearInputFocus();
        showPoiLayout(phoneLayout);
        disableEditFocus(phoneLayout.etInput);
    }

}
