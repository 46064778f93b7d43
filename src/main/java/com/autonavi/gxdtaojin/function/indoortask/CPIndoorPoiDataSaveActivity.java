/*
 * Lets a worker fill in or edit one indoor POI marker: a shop name, up to two facade photos (type
 * 1) and up to two side photos (type 2), saved into the task record. onCreate reads the
 * IndoorTaskDataInfo and the edit flag from the intent, builds the title bar and both image lists,
 * and in edit mode seeds the PhotoManager with the stored paths. Tapping a slot shows its preview,
 * or opens the camera after permission, location and distance checks when the slot is empty or its
 * file is gone. Save validates the data, fills position, Wi-Fi and photo content through
 * fillShootInfo, persists the record, then commits photo changes. The PhotoManager, door position,
 * edit flag and current slot survive recreation through the saved instance state.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDataController;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 室内任务 POI数据保存页面（可编辑保存）
 */

public class CPIndoorPoiDataSaveActivity extends CPBaseActivity {

    private Context context; // 上下文

    /**
     * checkLocationDistance compares against this limit, and it is also passed to the camera as
     * "shootedDistance", so both checks share one value.
     */
    private final int maxShootDistance = 500; // 最远可拍摄距离

    private LinearLayout saveButton; // 保存

    private RelativeLayout nameLayout; // 名称布局
    private TextView nameText; // 名称
    private TextView nameModifyText; // 修改标识



    private IndoorTaskDataInfo taskDataInfo; // 当前采集数据

    /**
     * Read from the intent. In edit mode, edited turns true on a changed name, a new capture or a
     * delete, and confirmExit closes without asking while edited stays false.
     */
    private boolean isEdit = false; // 是否是编辑POI数据
    private boolean edited = false;

    /**
     * Static, so the 800 ms debounce in show() applies across all instances, not just one screen.
     */
    private static long lastShowTime = 0; // 最近一次show
    private static final int REQUEST_SHOP_SUGGEST = 1; // 跳转至门店补录
    /**
     * Static debounce stamp for the save button, checked against an 800 ms window in
     * clickListener.
     */
    private static long lastClickTime = 0; // 防抖动

    private CPCommonDialog cancelDialog = null; // 取消采集

    private Button deleteButton; // 删除
    private Button retakeButton; // 重拍
    private RelativeLayout previewLayout; // 预览布局
    private PhotoView previewImage; // 预览图片
    private ImageView closeButton; // 关闭
    private ImageListView mainImageList; // 门脸照片列表
    private ImageListView sideImageList; // 左右两侧照片列表
    /**
     * The slot index, type and list are set by imageClickListener before a preview or a camera
     * launch. Delete, retake and onActivityResult all act on this slot. Type 1 means mainImageList
     * and type 2 means sideImageList, matching the type key used with PhotoManager.
     */
    private ImageListView currentImageList; // 当前预览图片所在的列表
    private int currentPhotoIndex; // 当前预览图片的编号
    private int currentPhotoType; // 当前预览图片的类型

    /**
     * The door position is filled in two places: from the camera result for the first facade photo
     * (type 1, index 0), or from the stored shoot info when an edit screen first opens. A zero
     * latitude or longitude makes fillShootInfo fall back to the current location.
     */
    private double doorLng = 0; // 门脸的经度
    private double doorLat = 0; // 门脸的纬度
    private float doorAcr = 0; // 门脸的精度
    /**
     * Built in onCreate from the task id, floor number and marker id, then handed to the camera as
     * "takePicPath".
     */
    private String takePicPath = "";
    /**
     * Taken from the camera extra "xDirection" for the first facade photo and carried through the
     * saved instance state.
     */
    private int direction = 0;
    private PhotoManager photoManager;
    private BitmapManager bitmapManager;
    /**
     * Marker name from the task data. When it equals defaultMarkerName it is replaced by "", so a
     * placeholder shop compares as having no name in fillShootInfo, confirmExit and initView.
     */
    private String originalName;
    /**
     * Used in both directions: onCreate maps it to an empty original name, and fillShootInfo
     * writes it as the marker name when the entered name is empty.
     */
    private final String defaultMarkerName = "空铺";

    /**
     * Returns true for a null or empty list. Otherwise it checks every path with fileExist, drops
     * missing ones from the list returned by getPathList and returns false if any were missing.
     * Example: paths [a, b] with b gone gives removeList [b], the list becomes [a], the view shows
     * only a's thumbnail and the result is false.
     */
    private boolean checkPhotoFilesExist(ImageListView imageList, int type) {
        List<String> photoList = photoManager.getPathList(type);
        boolean exist = true;
        if (photoList == null || photoList.size() <= 0) {
            return exist;
        }

        // Missing paths are collected first and removed after the loop, because removing inside
        // the indexed loop would shift later entries and skip one.
        List<String> removeList = new ArrayList<>();
        List<Bitmap> bitmapList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!photoManager.fileExist(photoList.get(i))) {
                removeList.add(photoList.get(i));
                exist = false;
                continue;
            }
            bitmapList.add(bitmapManager.loadThumbnail(photoList.get(i)));
        }

        for (int i = 0; i < removeList.size(); i++) {
            photoList.remove(removeList.get(i));
        }

        // The view is rebuilt only when something was missing; if every file is missing, all
        // bitmaps are cleared.
        if (!exist) {
            if (bitmapList.size() > 0) {
                imageList.setAllBitmaps(bitmapList);
            } else {
                imageList.clearAllBitmaps();
            }
        }

        return exist;
    }

    /**
     * Reads the slot's path before PhotoManager.delete removes the entry. The cached bitmap is
     * freed only for photos that are not origin photos, so photos loaded from the stored record
     * keep their bitmap.
     */
    private void deleteCurrentPhoto(ImageListView imageList) {
        imageList.clearBitmap(currentPhotoIndex);
        String currentPath = photoManager.getPath(currentPhotoIndex, currentPhotoType);
        if (!photoManager.isOriginPhoto(currentPath)) {
            bitmapManager.removeBitmap(currentPath);
        }
        photoManager.delete(currentPhotoIndex, currentPhotoType);
    }

    /**
     * Returns false, after a toast, when no usable position exists; in that case nothing in
     * taskDataInfo has been changed yet. On success it rewrites the shoot content, Wi-Fi list,
     * shoot type, marker name, position, time and UUID, and marks the task.
     */
    private boolean fillShootInfo() {
        // 获取坐标
        double lat;
        double lng;
        float acr;
        // Uses the door position only while the first facade photo file still exists and both
        // coordinates are non-zero. Accuracy then comes from doorAcr, recorded with the door
        // position.
        if (PhotoUtil.isFileExist(photoManager.getPath(0, 1)) && doorLat != 0 && doorLng != 0) {
            lat = doorLat;
            lng = doorLng;
            PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
            acr = doorAcr;
        } else {
            PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
            if (location != null) {
                lat = location.mLat;
                lng = location.mLng;
                acr = location.mAcr;
            } else {
                showCustomToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
                return false;
            }
        }

        // Any non-positive value fails, so a zero fallback or a location with a negative longitude
        // both stop the save here.
        if (lat <= 0 || lng <= 0) {
            showCustomToast(getResources().getString(R.string.verify_nolatlnt_exist_tip));
            return false;
        }

        // 拍摄信息填充
        taskDataInfo.mPoiShootInfo.clearShootContent(isEdit);

        // Each entry of the current Wi-Fi scan map becomes one WifiInfo built from its key, signal
        // and SSID. With no scan data, a new entry only gets a toast and the save still goes on.
        HashMap<String, WifiInfo> wifiMaps = CPWifiSignalModelManager.getInstance().getWifiInfo();
        if (wifiMaps != null && wifiMaps.size() > 0) {
            for (Map.Entry<String, WifiInfo> wifiInfo : wifiMaps.entrySet()) {
                IndoorPoiShootInfo.WifiInfo indoorWifiInfo = new IndoorPoiShootInfo.WifiInfo(
                        wifiInfo.getKey(), wifiInfo.getValue().getSignal(), wifiInfo.getValue().getSsid());
                taskDataInfo.mPoiShootInfo.addWifiInfo(indoorWifiInfo);
            }
        } else if (!isEdit) {
            // 获取不到也允许可以采集和保存数据
            showToast("Wifi信号获取失败，请重拍门脸");
        }

        String name = nameText.getText().toString();

        IndoorPoiShootInfo.IndoorShootContent shootContent = new IndoorPoiShootInfo.IndoorShootContent();
        shootContent.setmShootProp("name");
        shootContent.setmValue(name);
        List<String> mainList = photoManager.getPathList(1);
        // The path lists are copied into new ArrayLists, so later changes in PhotoManager do not
        // alter the lists stored in the shoot content.
        ArrayList<String> mainImageList = new ArrayList<>(mainList);
        shootContent.setmMainPath(mainImageList);
        List<String> sideList = photoManager.getPathList(2);
        ArrayList<String> sideImageList = new ArrayList<>(sideList);
        shootContent.setmSidePath(sideImageList);
        taskDataInfo.mPoiShootInfo.addShootContent(shootContent);

        // 重新设置任务类型
        if (TextUtils.equals(name, originalName)) {
            // 与原名称相同，认为是已存在商铺
            taskDataInfo.mPoiShootInfo.setmShootType(3);
        } else {
            if (TextUtils.isEmpty(name)) {
                // 没输入文字
                taskDataInfo.mPoiShootInfo.setmShootType(2);
            } else {
                if (TextUtils.isEmpty(originalName)) {
                    // 空铺
                    taskDataInfo.mPoiShootInfo.setmShootType(0);
                } else if (!name.equals(originalName)) {
                    // 修改门头名称
                    taskDataInfo.mPoiShootInfo.setmShootType(1);
                }
            }
        }

        // An empty name is stored as the default placeholder, which onCreate maps back to an empty
        // original name on the next open.
        String markerName = TextUtils.isEmpty(name) ? defaultMarkerName : name;
        taskDataInfo.mPoiShootInfo.setmMarkerName(markerName);
        taskDataInfo.mPoiShootInfo.setmAccuracy(acr);
        taskDataInfo.mPoiShootInfo.setmLat(lat);
        taskDataInfo.mPoiShootInfo.setmLng(lng);
        taskDataInfo.mPoiShootInfo.setmMode(0);
        // Shoot time is in whole seconds since the epoch, cast to int.
        int time = (int) (System.currentTimeMillis() / 1000);
        taskDataInfo.mPoiShootInfo.setmShootTime(time);
        // A fresh UUID is assigned on every successful save, edits included.
        taskDataInfo.mPoiShootInfo.setmUuid(UUIDUtil.getUUID());
        taskDataInfo.setmIsMarked(1);

        return true;
    }

    /**
     * Rebuilds one image list (type 1 main, type 2 side) from PhotoManager paths. Paths whose
     * thumbnail loads as null are removed from the list, and the view is filled only when at least
     * one bitmap loaded. Called from onCreate in edit mode and from onRestoreInstanceState.
     */
    private void restorePhotoList(int type) {
        List<String> photoList = photoManager.getPathList(type);

        List<String> removeList = new ArrayList<>();
        List<Bitmap> bitmapList = new ArrayList<>();
        ImageListView imageList = null;
        if (type == 1) {
            imageList = mainImageList;
        } else if (type == 2) {
            imageList = sideImageList;
        }

        // An empty or null list returns before the view is touched, leaving default slots.
        if (photoList == null || photoList.size() <= 0) {
            return;
        }

        Bitmap bitmap;
        for (int i = 0; i < photoList.size(); i++) {
            bitmap = bitmapManager.loadThumbnail(photoList.get(i));
            if (bitmap == null) {
                removeList.add(photoList.get(i));
            } else {
                bitmapList.add(bitmap);
            }
        }

        for (int i = 0; i < removeList.size(); i++) {
            photoList.remove(removeList.get(i));
        }

        if (bitmapList.size() > 0) {
            imageList.setAllBitmaps(bitmapList);
        }
    }

    /**
     * Must run after taskDataInfo is set, since the title depends on whether the shoot type is 3.
     * The left button goes through onBackPressed, so it gets the same exit confirmation, and the
     * right button opens the working-instructions web page.
     */
    private void initTitleBar() {
        FrameLayout view_parent = (FrameLayout) findViewById(R.id.title_layout);

        BaseTitleLayout mTitleLayout = new BaseTitleLayout(context, view_parent);

        TextView mTitleText = mTitleLayout.getTitleMiddle();
        mTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

            @Override
            public void onLeftClickListener() {
                onBackPressed();
            }
        });
        if (taskDataInfo.mPoiShootInfo.getmShootType() == 3) {
            mTitleText.setText(getResources().getString(R.string.indoor_poi_data_save_title));
        } else {
            mTitleText.setText(getResources().getString(R.string.indoor_poi_data_save_empty_title));
        }

        // 作业说明页面入口
        mTitleLayout.setTitleRightLayoutVisible(true);
        mTitleLayout.setTitleFunctionButtonBackground(21);
        mTitleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openUrlWithTitle(context, Urls.URL_INDOOR_WORKING_MAP_URL,
                        getResources().getString(R.string.indoor_map_working_h5_title));
            }
        });
    }

    /**
     * 检测是否在拍摄范围内
     */
    private boolean checkLocationDistance() {
        // Measures from the current best location to the POI's common coordinates. A distance
        // equal to maxShootDistance still passes; a missing location fails with a locate-failed
        // toast.
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location != null) {
            double distance = CoordinateUtil.calculateDistance(new LatLng(location.mLat, location.mLng),
                    new LatLng(taskDataInfo.mPoiCommonInfo.getmLat(), taskDataInfo.mPoiCommonInfo.getmLng()));
            if (distance > maxShootDistance) {
                showToast(getResources().getString(R.string.cpphotographactivity_too_far));
                return false;
            } else {
                return true;
            }
        } else {
            showCustomToast(getResources().getString(R.string.indoor_task_locate_failed_tip));
            return false;
        }
    }

    /**
     * The checks run in order: a name is required when the shoot type is 3; both photo lists must
     * be non-empty; every file must exist; then fillShootInfo runs. Only fillShootInfo can return
     * true. Example: one facade photo and no side photo gives the take-photo toast and false.
     */
    private boolean validateShootData() {
        List<String> mainPathList = photoManager.getPathList(1);
        List<String> sidePathList = photoManager.getPathList(2);

        if (taskDataInfo.mPoiShootInfo.getmShootType() == 3 && TextUtils.isEmpty(nameText.getText().toString())) {
            // 已存在商铺需要填写店名
            showCustomToast(getResources().getString(R.string.add_noname_tip));
        } else if (mainPathList == null || mainPathList.size() <= 0 || sidePathList == null || sidePathList.size() <= 0) {
            // 门脸照片及侧面照片没有照片
            showCustomToast(getResources().getString(R.string.take_photo_tip_indoor));
        } else {
            // 检查是否有照片的对应文件丢失（会删除pathList中的照片地址，不可逆操作）
            boolean photosExist = checkPhotoFilesExist(mainImageList, 1)
                    && checkPhotoFilesExist(sideImageList, 2);

            if (!photosExist) {
                showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                return false;
            } else {
                return fillShootInfo();
            }
        }

        return false;
    }

    /**
     * An empty slot has an empty path and goes straight to the camera. A slot whose file vanished
     * is cleared the same way deleteCurrentPhoto does, with a toast, and then the camera opens for
     * that slot.
     */
    private void showPreview() {
        String imagePath = photoManager.getPath(currentPhotoIndex, currentPhotoType);

        // 检测图片是否已删除
        if (!photoManager.fileExist(imagePath)) {
            if (!TextUtils.isEmpty(imagePath)) {
                showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                // 删除图片
                currentImageList.clearBitmap(currentPhotoIndex);
                if (!photoManager.isOriginPhoto(imagePath)) {
                    bitmapManager.removeBitmap(imagePath);
                }
                photoManager.delete(currentPhotoIndex, currentPhotoType);
            }
            checkPermissionAndOpenCamera();
            return;
        }

        Bitmap bitmap = bitmapManager.getBitmap(imagePath, true);

        previewImage.setImageBitmap(bitmap);

        previewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The old path is read before addOrUpdate overwrites the slot, so its cached bitmap can be
     * freed after the new thumbnail loads (origin photos excepted). If the new thumbnail is null,
     * the slot is deleted again and an invalid-photo toast is shown.
     */
    private void setCapturedPhoto(String imagePath) {
        String original = photoManager.getPath(currentPhotoIndex, currentPhotoType);
        photoManager.addOrUpdate(imagePath, currentPhotoIndex, currentPhotoType);

        Bitmap bitmap = bitmapManager.loadThumbnail(imagePath);
        if (bitmap != null) {
            currentImageList.setBitmap(currentPhotoIndex, bitmap);
            if (!photoManager.isOriginPhoto(original)) {
                bitmapManager.removeBitmap(original);
            }
        } else {
            deleteCurrentPhoto(currentImageList);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    /**
     * Does nothing when the preview is already hidden. Otherwise it clears the image before
     * releasing the preview bitmap.
     */
    private void hidePreview() {
        if (previewLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        previewLayout.setVisibility(View.GONE);
        previewImage.setImageBitmap(null);
        bitmapManager.releasePreviewBitmap();
    }

    /**
     * 是否退出任务
     */
    private boolean confirmExit() {
        // With the preview open, back only hides it and returns false. The return value is ignored
        // by onBackPressed.
        if (previewLayout.getVisibility() == View.GONE) {
            // In edit mode with no changes, the screen closes without calling photoManager.cancel.
            if (isEdit && !edited) {
                finish();

                return false;
            }

            List<String> mainPathList = photoManager.getPathList(1);
            List<String> sidePathList = photoManager.getPathList(2);

            // Asks for confirmation when either list has a photo or the name differs from
            // originalName. Example: a new entry with no photos and the name unchanged discards
            // silently and closes.
            if ((mainPathList != null && mainPathList.size() > 0) || (sidePathList != null && sidePathList.size() > 0) ||
                    !TextUtils.equals(originalName, nameText.getText().toString())) {
                // The dialog is built once and reused; later backs only re-show it when it is not
                // already showing.
                if (cancelDialog == null) {
                    cancelDialog = new CPCommonDialog(context);
                    cancelDialog.prepareCustomTwoBtnDialog(null, "要放弃金矿吗？",
                            getResources().getString(R.string.submitscreen_ok),
                            getResources().getString(R.string.submitscreen_cancel),
                            new CPCommonDialog.OnDialogButtonsPressedListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    cancelDialog.dismiss();
                                    // 删除照片及相关数据
                                    photoManager.cancel();
                                    finish();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    cancelDialog.dismiss();
                                }
                            }).showDelay();
                } else {
                    if (!cancelDialog.isShowing()) {
                        cancelDialog.showDelay();
                    }
                }
            } else {
                // 删除照片及相关数据
                photoManager.cancel();
                finish();
            }

            return true;
        } else {
            hidePreview();
            return false;
        }
    }

    /**
     * When permission is not yet granted, checkCameraAndApply returns false and the method stops.
     * A full grant calls back into this method, which then runs the remaining checks.
     */
    private void checkPermissionAndOpenCamera() {
        boolean result = PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    checkPermissionAndOpenCamera();
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(CPIndoorPoiDataSaveActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        });
        if (!result) {
            return;
        }

        // Both location helpers come from the base class. The camera opens only when
        // isOPenLocation returns false, isOPenGPS returns true and the POI is within range.
        if (isOPenLocation(context)) {
            return;
        }

        if (!isOPenGPS(context)) {
            return;
        }

        if (!checkLocationDistance()) {
            return;
        }

        // 调用本地相机
        boolean isOpenPreView = false;
        boolean isNeedGetWifiSignal = false;

        // Only facade photos require Wi-Fi to be on and ask the camera to record location and
        // Wi-Fi signal; side photos skip both.
        if (currentPhotoType == 1) {
            isOpenPreView = true;
            isNeedGetWifiSignal = true;

            if (!OtherUtil.isWiFiOpen(context)) {
                showCustomToast("开启wifi才能拍照");
                return;
            }
        }
        Intent startCamera = new Intent(this, CameraActivity.class);
        startCamera.putExtra("namesearch", nameText.getText().toString());
        startCamera.putExtra("my_poilocation_lat", taskDataInfo.mPoiCommonInfo.getmLat());
        startCamera.putExtra("my_poilocation_lng", taskDataInfo.mPoiCommonInfo.getmLng());
        startCamera.putExtra("isNeedGetWifiSignal", isNeedGetWifiSignal);
        startCamera.putExtra("extra_nomap_indoor", true);
        startCamera.putExtra("isNeedLocation", isOpenPreView);
        startCamera.putExtra("shootedDistance", maxShootDistance);
        startCamera.putExtra("takePicPath", takePicPath);
        // Request code 83 is matched by the second case in onActivityResult.
        startActivityForResult(startCamera, 83);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or name screen leaves every field untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SHOP_SUGGEST:
                // In edit mode, edited is set only when the returned name differs from the current
                // text. The modify mark is shown because initView hides it when the name starts
                // empty.
                String name = data.getStringExtra("extra_brand_name");
                if (isEdit) {
                    if (!nameText.getText().toString().equals(name)) {
                        edited = true;
                    }
                }
                nameText.setText(name);

                if (nameModifyText.getVisibility() == View.GONE) {
                    nameModifyText.setVisibility(View.VISIBLE);
                }

                break;
            case 83:
                Uri uri = data.getData();
                String path = uri.toString().substring(uri.toString().indexOf("///") + 2);

                hidePreview();

                // Only the first facade photo records the door position, accuracy and direction
                // that fillShootInfo later prefers.
                if (currentPhotoType == 1 && currentPhotoIndex == 0) {
                    doorLat = data.getDoubleExtra("my_poilocation_lat", 0);
                    doorLng = data.getDoubleExtra("my_poilocation_lng", 0);
                    doorAcr = data.getFloatExtra("my_poilocation_acr", 0);
                    direction = data.getIntExtra("xDirection", 0);
                }

                // The preview is hidden before the slot is updated, so the preview bitmap is
                // released first.
                setCapturedPhoto(path);

                if (isEdit) {
                    edited = true;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_poi_data_save);
        context = this;

        // Both extras come from show(). A null task record finishes the screen, and every view
        // setup is skipped.
        taskDataInfo = (IndoorTaskDataInfo) getIntent().getSerializableExtra("indoor_data_info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (taskDataInfo == null) {
            showCustomToast(getResources().getString(R.string.poi_request_failed));
            finish();
        }
        else {
            bitmapManager = BitmapManager.getInstance();
            photoManager = PhotoManager.newInstance();

            takePicPath = GlobalValue.getInstance().getIndoorPoiTaskPathImage(taskDataInfo.getmTaskId(), taskDataInfo.getmFloorNum(),
                    taskDataInfo.getmMarkerId(), "name");

            originalName = taskDataInfo.getmMarkerName();
            // The placeholder name counts as no name, so the name field starts empty and the shoot
            // type is judged against "".
            if (TextUtils.equals(originalName, defaultMarkerName)) {
                originalName = "";
            }

            initTitleBar();
            initView();

            // Stored paths are loaded only on first open. After recreation, onRestoreInstanceState
            // replaces photoManager with the saved one instead.
            if (isEdit) {
                // 首次打开
                if (savedInstanceState == null) {
                    // The stored position seeds the door fields, so a save without retaking the
                    // first facade photo keeps the earlier coordinates.
                    doorLat = taskDataInfo.mPoiShootInfo.getmLat();
                    doorLng = taskDataInfo.mPoiShootInfo.getmLng();
                    doorAcr = (float) taskDataInfo.mPoiShootInfo.getmAccuracy();
                    IndoorPoiShootInfo.IndoorShootContent shootContent = taskDataInfo.mPoiShootInfo.getmShootContentMap()
                            .get("name");
                    List<String> mainPathList = shootContent.getmMainPath();

                    // The list position becomes the slot index, so stored path i goes into slot i
                    // of its type.
                    for (int i = 0; i < mainPathList.size(); i++) {
                        photoManager.addOrUpdate(mainPathList.get(i), i, 1);
                    }

                    List<String> sidePathList = shootContent.getmSidePath();

                    for (int i = 0; i < sidePathList.size(); i++) {
                        photoManager.addOrUpdate(sidePathList.get(i), i, 2);
                    }

                    // 恢复照片布局
                    restorePhotoList(1);
                    restorePhotoList(2);

                    // Registers the stored lists as origin photos for types 1 and 2. Delete and
                    // replace paths check isOriginPhoto before freeing a cached bitmap.
                    photoManager.originPhotoMap.put(1, mainPathList);
                    photoManager.originPhotoMap.put(2, sidePathList);
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so views already exist. The keys mirror onSaveInstanceState, and
        // both image lists are rebuilt from the restored PhotoManager.
        super.onRestoreInstanceState(savedInstanceState);
        doorLat = savedInstanceState.getDouble("mDoorLat");
        doorLng = savedInstanceState.getDouble("mDoorLng");
        doorAcr = savedInstanceState.getFloat("mDoorAcr");
        edited = savedInstanceState.getBoolean("isEditDid");
        direction = savedInstanceState.getInt("mDirection");
        nameText.setText(savedInstanceState.getString("poiName"));

        currentPhotoIndex = savedInstanceState.getInt("mCurrentPhotoIndex");
        currentPhotoType = savedInstanceState.getInt("mCurrentPhotoType");

        photoManager = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        restorePhotoList(1);
        restorePhotoList(2);

        // View references are not saved, so the current list is recovered from the saved photo
        // type.
        if (currentPhotoType == 1) {
            currentImageList = mainImageList;
        } else if (currentPhotoType == 2) {
            currentImageList = sideImageList;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Image taps and retake set this to true before a capture; resuming sets it back to false.
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("mDoorLat", doorLat);
        outState.putDouble("mDoorLng", doorLng);
        outState.putFloat("mDoorAcr", doorAcr);
        outState.putBoolean("isEditDid", edited);
        outState.putInt("mDirection", direction);
        outState.putString("poiName", nameText.getText().toString());

        outState.putInt("mCurrentPhotoIndex", currentPhotoIndex);
        outState.putInt("mCurrentPhotoType", currentPhotoType);

        // The whole PhotoManager is serialized so paths and origin entries survive recreation.
        outState.putSerializable("photoManager", photoManager);
    }

    /**
     * Must run after taskDataInfo is known and before any photo restore, because it creates the
     * two ImageListViews that restorePhotoList fills.
     */
    private void initView() {
        nameLayout = (RelativeLayout) findViewById(R.id.indoor_poi_data_save_name_view);
        nameText = (TextView) findViewById(R.id.indoor_poi_date_name_tv);
        nameModifyText = (TextView) findViewById(R.id.indoor_poi_date_name_modify);


        LinearLayout photograph_ll = findViewById(R.id.indoor_poi_data_pic_view);
        // 商铺门脸照片布局
        CustomLoadLayoutUtils mainUtil = new CustomLoadLayoutUtils(this, photograph_ll);
        VerifyPoiLayout mainLayout;
        // The name row is shown for shoot type 3, or in edit mode unless the type is 2. Example: a
        // new entry with type 0 gets the facade layout built with false, a hidden name row and an
        // empty name.
        if (taskDataInfo.mPoiShootInfo.getmShootType() == 3
                || (isEdit && taskDataInfo.mPoiShootInfo.getmShootType() != 2)) {
            mainLayout = mainUtil.addVerifyPoiLayout(true);
            nameLayout.setVisibility(View.VISIBLE);

            // Edit mode shows the saved marker name; a new entry shows the original name, or an
            // empty field with the modify mark hidden.
            if (isEdit) {
                nameText.setText(taskDataInfo.mPoiShootInfo.getmMarkerName());
            } else {
                if (!TextUtils.isEmpty(originalName)) {
                    nameText.setText(originalName);
                } else {
                    nameText.setText("");
                    nameModifyText.setVisibility(View.GONE);
                }
            }
        } else {
            mainLayout = mainUtil.addVerifyPoiLayout(false);
            nameText.setText("");
            nameLayout.setVisibility(View.GONE);
        }
        mainLayout.tvName.setText("门脸照片");
        mainLayout.tvPrice.setVisibility(View.GONE);
        mainLayout.tvDoorTip.setVisibility(View.VISIBLE);
        mainLayout.tvDoorTip.setText("请确保商铺门脸名称清晰可见");

        // Each list holds at most two slots. Both share imageClickListener, which tells them apart
        // by reference.
        mainImageList = mainLayout.imageListView;
        mainImageList.setCanEdited(true);
        mainImageList.setMaxCount(2);
        mainImageList.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        mainImageList.setOnImageClickListener(imageClickListener);

        VerifyPoiLayout sideLayout = mainUtil.addVerifyPoiLayout(true);
        sideLayout.tvName.setText("左右两侧照片");
        sideLayout.tvPrice.setVisibility(View.GONE);
        sideLayout.tvDoorTip.setVisibility(View.VISIBLE);
        sideLayout.tvDoorTip.setText("先拍相邻左侧商铺，再拍相邻右侧商铺");
        sideImageList = sideLayout.imageListView;

        sideImageList.setCanEdited(true);
        sideImageList.setMaxCount(2);
        sideImageList.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        sideImageList.setOnImageClickListener(imageClickListener);

        previewLayout = findViewById(R.id.indoor_poi_data_preview_layout);

        deleteButton = (Button) previewLayout.findViewById(R.id.photograph_del_btn);
        retakeButton = (Button) previewLayout.findViewById(R.id.photograph_retake_btn);
        closeButton = (ImageView) previewLayout.findViewById(R.id.preview_close);
        previewImage = previewLayout.findViewById(R.id.preview_image);
        previewImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                hidePreview();
            }
        });

        saveButton = (LinearLayout) findViewById(R.id.save_btn);
        // Only the save button is offered here; the submit button is hidden.
        findViewById(R.id.submit_btn).setVisibility(View.GONE);

        nameLayout.setOnClickListener(clickListener);
        previewLayout.setOnClickListener(clickListener);
        retakeButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    /**
     * Handles the buttons of the preview overlay, the save button and the name row, dispatching by
     * view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photograph_del_btn:
                    // Acts on the slot the preview was opened for, then hides the overlay and
                    // releases its bitmap.
                    deleteCurrentPhoto(currentImageList);
                    // 显示已删除toast
                    showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                    hidePreview();

                    if (isEdit) {
                        edited = true;
                    }

                    break;
                case R.id.photograph_retake_btn:
                    // Retake hides the preview and reruns the full permission, location and
                    // distance checks for the same slot.
                    LocationSourceManager.getInstance().changeCollectTime(true);
                    hidePreview();
                    checkPermissionAndOpenCamera();
                    break;
                case R.id.preview_close:
                    hidePreview();
                    break;
                case R.id.save_btn:
                    // 防止double click
                    if (System.currentTimeMillis() - lastClickTime < 800) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    if (taskDataInfo.mPoiShootInfo.getmShootType() == 3) {
                        MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_SAVE");
                    } else {
                        MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_SAVE");
                    }
                    // Validation also fills taskDataInfo, so nothing below runs unless the shoot
                    // info was just rebuilt.
                    if (!validateShootData()) {
                        // 不满足数据条件
                        break;
                    }

                    taskDataInfo.setmUpdateTime(System.currentTimeMillis());
                    // The record is written first. Only a successful write adds it to the cache
                    // and recycles the Wi-Fi data; on failure the screen stays open and photo
                    // changes stay uncommitted.
                    if (IndoorTaskPackDataManager.getInstance().updateIndoorTaskData(taskDataInfo)) {
                        // 添加数据至缓存
                        CPIndoorDataController.getInstance().addDataToCache(taskDataInfo);
                        // 回收Wifi信号对象
                        CPWifiSignalModelManager.getInstance().recycleWifiInfo();
                    } else {
                        showCustomToast("存储数据出错，保存失败");
                        break;
                    }

                    // 保存照片变更
                    photoManager.save();

                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case R.id.indoor_poi_data_save_name_view:
                    // 门店补录
                    Intent intent = new Intent(context, CPIndoorShopSuggestActivity.class);
                    intent.putExtra("indoor_poi_name", nameText.getText().toString());
                    startActivityForResult(intent, REQUEST_SHOP_SUGGEST);
                    MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT");
                    break;
                case R.id.indoor_poi_data_preview_layout:
                    hidePreview();
                    break;
            }
        }
    };

    /**
     * Stores the tapped slot (position, list and type) before showPreview, which shows the photo
     * or falls through to the camera. Analytics event names depend on whether the shoot type is 3.
     */
    private ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {
        @Override
        public void onImageClick(int position, boolean hasBitmap, ImageListView imageList) {
            LocationSourceManager.getInstance().changeCollectTime(true);
            currentPhotoIndex = position;
            currentImageList = imageList;
            if (currentImageList == mainImageList) {
                currentPhotoType = 1;
                if (taskDataInfo.mPoiShootInfo.getmShootType() == 3) {
                    MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_TAKEPHOTO_ML");
                } else {
                    MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_TAKEPHOTO_KP");
                }
            } else if (currentImageList == sideImageList) {
                currentPhotoType = 2;
                if (taskDataInfo.mPoiShootInfo.getmShootType() == 3) {
                    MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_TAKEPHOTO_LC");
                } else {
                    MobclickAgent.onEvent(CPIndoorPoiDataSaveActivity.this, "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_TAKEPHOTO_LC");
                }
            }

            // 无照片时会转为拍照
            showPreview();
        }
    };

    /**
     * 显示当前Activity
     */
    public static void show(Activity activity, IndoorTaskDataInfo data, int requestCode) {
        // Opens in new-entry mode, with isEdit false.
        show(activity, data, requestCode, false);
    }

    /**
     * 显示当前Activity
     * @param data 任务相关信息
     * @param isEdit 是否是编辑状态
     */
    public static void show(Activity activity, IndoorTaskDataInfo data, int requestCode, boolean isEdit) {
        // 防止double click
        if (System.currentTimeMillis() - lastShowTime < 800) {
            // Calls less than 800 ms apart are ignored, using the static stamp shared by all
            // callers.
            return;
        }

        lastShowTime = System.currentTimeMillis();

        // A null record shows the request-failed toast and starts nothing; otherwise the result
        // comes back to the caller under requestCode.
        if (data != null) {
            Intent intent = new Intent(activity.getApplicationContext(), CPIndoorPoiDataSaveActivity.class);

            intent.putExtra("indoor_data_info", data);
            intent.putExtra("isEdit", isEdit);

            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.poi_request_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
