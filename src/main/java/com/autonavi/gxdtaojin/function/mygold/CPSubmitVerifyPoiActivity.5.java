package com.autonavi.gxdtaojin.function.mygold;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for shooting and editing the photo groups of one task and saving them; cameraMode decides
 * which group every photo action targets.
 */
public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {
    private final int floorTypeCode;
    private final int minPhotoCount;
    public DisplayImageOptions displayOptions;
    private String compressValue;
    private int offsetX;
    private int currClickIndex, mCurrentIndex;
    private int currFloorNumber;
    /**
     * Kept at ten times a count, see setFloorSequence; the initial 10 is the value for a count of
     * 1.
     */
    private int floorSequence = 10;
    private int lastPosition;
    /**
     * Camera mode codes used here: 1 poiLayout, 2 phoneLayout, 3 backPoiLayout, 4 doorLayout, 5
     * floorsLayout, 6 bottomPoiLayout, 7 fifthPoiLayout, 8 basementFloorsLayout, 9
     * eighthPoiLayout, 10 insidePoiLayout, 12 driveLayout, 13 current, 14 verifyPoiLinearLayout.
     */
    private int cameraMode;
    /**
     * Set by every photo delete or restore; a save request is only sent while this is true.
     */
    private boolean hasModifications = false;
    private double latitude;
    private float accuracy;
    private double entranceLat;
    private double entranceLng;
    private double bearing;
    private double accuracy2;
    private Context context;
    private Button actionButton;
    private EditText discussEditText, etWords;
    private RelativeLayout layoutPreview;
    private LinearLayout bottomLayout, floorLayout;
    private VerifyFloorsLayout floorsLayout, basementFloorsLayout;
    private VerifyPoiLayout backPoiLayout, doorLayout, fifthPoiLayout, eighthPoiLayout, bottomPoiLayout,
            insidePoiLayout, poiLayout, phoneLayout, current, driveLayout;
    private GoldInfo2 goldInfo, submitGoldInfo;
    private AddrInfo addrInfo;
    private BankTimeInfo bankTimeInfo;
    private ConfigInfo configInfo;
    private CustomLoadLayoutUtils layoutLoader;
    private WateryInfo wateryInfo;
    private PhotoView photoPreview;
    private BitmapManager bitmapManager;
    private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private VerifyPOILinearLayout verifyPoiLinearLayout;
    private VerifyPOIInfo verifyPoiInfo;
    private ZoomManager zoomManager;
    private PhotoManager photoManager;
    private final TextView.OnEditorActionListener editorActionListener;
    private final ImageListView.OnImageClickListener imageClickListener;
    private final View.OnClickListener clickListener;

    /**
     * 有修改时发起保存请求
     */
    private void submitGoldInfo(GoldInfo2 info) {
        // Without any change nothing is sent and only a tip is shown.
        if (hasModifications) {
            if (canSave()) {
                showDialog(context.getResources().getString(R.string.cpphotographactivity_save));
                ((CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022)).mInput.put(submitGoldInfo);
                CPSavePoiModelManager.SavePoiManagerReqInfoTask task = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022,
                        1, 20, -1L, mHandler, getActivityId());
                int result = RequestDataEngine.getInstance().RequestData(task);
                // Any of these codes means the request was not started, so the progress dialog is
                // closed and the code is shown in the toast.
                if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                        || result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                        || result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
                    dismissDialog();
                    showToast("\u6570\u636e\u4fdd\u5b58\u8bf7\u6c42\u5931\u8d25: " + result);
                }
            }
            dismissDialog();
        } else {
            showCustomToast(getResources().getString(R.string.verify_save_no_tip));
        }
    }

    public static int setOffsetX(CPSubmitVerifyPoiActivity activity, int offsetX) {
        activity.offsetX = offsetX;
        return offsetX;
    }

    private void refreshViews() {
        initViews();
    }

    /**
     * 同步状态 后续需求若有问题则改下面其中几个状态的逻辑会相互影响
     */
    private void syncRoadDriveInfo() {
        if (roadDriveCapacityInfo != null) {
            // Mode 13 paths are the source of truth; every path present is written into
            // roadDriveCapacityInfo at its list index.
            List<String> existPathList = photoManager.getPathList(13);
            if (existPathList != null && existPathList.size() > 0) {
                for (int i = 0; i < existPathList.size(); i++) {
                    // 优先从ZoomManager中获取数据
                    String zoom = zoomManager.getZoom(existPathList.get(i));
                    String lat = null;
                    String lng = null;
                    String acr = null;
                    String oritation = null;
                    String time = null;
                    // Without ZoomManager data, the zoom comes from the info's own path map and
                    // then from the stored PicParamInfo at the same index.
                    if (zoom == null) {
                        zoom = roadDriveCapacityInfo.getPathToZoom(existPathList.get(i));
                        PicParamInfo pi = roadDriveCapacityInfo.getParamInfo(i);
                        if (pi != null) {
                            lat = String.valueOf(pi.getmLat());
                            lng = String.valueOf(pi.getmLng());
                            acr = String.valueOf(pi.getmAcr());
                            oritation = String.valueOf(pi.getmOritation());
                            time = String.valueOf(pi.getShootTime());
                            if (zoom == null) {
                                zoom = pi.getmZoom();
                            }
                        }
                        // With no stored param info, time would stay null; "1" keeps
                        // Long.parseLong below from failing on null.
                        if (time == null) {
                            time = "1";
                        }
                    } else {
                        lat = zoomManager.getLat(existPathList.get(i));
                        lng = zoomManager.getLng(existPathList.get(i));
                        acr = zoomManager.getAcr(existPathList.get(i));
                        oritation = zoomManager.getOritation(existPathList.get(i));
                        time = zoomManager.getShootTime(existPathList.get(i));
                    }
                    // time must be a numeric string here, or Long.parseLong throws
                    // NumberFormatException.
                    roadDriveCapacityInfo.addOnePic(i, existPathList.get(i), zoom, lat, lng, oritation, acr, Long.parseLong(time));
                }
                roadDriveCapacityInfo.setMyShooted(true);
            } else {
                roadDriveCapacityInfo.setMyShooted(false);
            }
            // Runs even when the list is null or empty, so stale pictures are also removed when
            // none are left.
            removeUnusedPics(existPathList, roadDriveCapacityInfo);
            roadDriveCapacityInfo.setPrice(roadDriveCapacityInfo.getPrice());
            roadDriveCapacityInfo.setOtherShootedNum(roadDriveCapacityInfo.getOtherShootedNum());
            // Serialized only after all pictures are added and cleaned, so the JSON holds the
            // final state.
            goldInfo.mRoadDriveCapacity = roadDriveCapacityInfo.toJString();
        }
    }

    public static LinearLayout getBottomLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.floorLayout;
    }

    private void deleteLayoutPhotoShown(VerifyPoiLayout layout) {
        // Used for the drive layout; the tapped slot is removed from the view first.
        layout.imageListView.deleteBitmapWithViewShow(currClickIndex);
        String path = photoManager.getPath(currClickIndex, cameraMode);
        // Original photos are not released from BitmapManager; only the others are.
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        // Slots 0 and 1 stay in PhotoManager; only slots from index 2 up are deleted there.
        if (currClickIndex >= 2) {
            photoManager.delete(currClickIndex, cameraMode);
        }
        int size = layout.imageListView.getBitmapList().size();
        if (size <= 0 && layout.layoutInput.getVisibility() == View.VISIBLE) {
            layout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void syncVerifyPoiInfo() {
        if (verifyPoiInfo != null) {
            // Same steps as syncRoadDriveInfo, but for mode 14 paths.
            List<String> existPathList = photoManager.getPathList(14);
            // 将布局控件数据同步到verifyPoiInfo中
            if (existPathList != null && existPathList.size() > 0) {
                for (int i = 0; i < existPathList.size(); i++) {
                    // Paths at or beyond getPicMaxSize are not added, so at most that many
                    // pictures reach verifyPoiInfo.
                    if (verifyPoiLinearLayout.getPicMaxSize() > i) {
                        // 优先从ZoomManager中获取数据
                        String zoom = zoomManager.getZoom(existPathList.get(i));
                        String lat = null;
                        String lng = null;
                        String acr = null;
                        String oritation = null;
                        String time = null;
                        if (zoom == null) {
                            zoom = verifyPoiInfo.getPathToZoom(existPathList.get(i));
                            PicParamInfo pi = verifyPoiInfo.getParamInfo(i);
                            if (pi != null) {
                                lat = String.valueOf(pi.getmLat());
                                lng = String.valueOf(pi.getmLng());
                                acr = String.valueOf(pi.getmAcr());
                                oritation = String.valueOf(pi.getmOritation());
                                time = String.valueOf(pi.getShootTime());
                                if (zoom == null) {
                                    zoom = pi.getmZoom();
                                }
                            }
                            if (time == null) {
                                time = "1";
                            }
                        } else {
                            lat = zoomManager.getLat(existPathList.get(i));
                            lng = zoomManager.getLng(existPathList.get(i));
                            acr = zoomManager.getAcr(existPathList.get(i));
                            oritation = zoomManager.getOritation(existPathList.get(i));
                            time = zoomManager.getShootTime(existPathList.get(i));
                        }
                        verifyPoiInfo.addOnePic(i, existPathList.get(i), zoom, lat, lng,
                                oritation, acr, Long.parseLong(time));
                    }
                }
                verifyPoiInfo.setMyShooted(true);
            } else {
                verifyPoiInfo.setMyShooted(false);
            }
            removeUnusedPics(existPathList, verifyPoiInfo);
            verifyPoiInfo.setPrice(verifyPoiInfo.getPrice());
            verifyPoiInfo.setOtherShootedNum(verifyPoiInfo.getOtherShootedNum());
            goldInfo.mVerifyPOI = verifyPoiInfo.toJString();
        }
    }

    public static boolean checkPhotoReady(CPSubmitVerifyPoiActivity activity) {
        return activity.isPhotoReady();
    }

    private void deleteFloorPhoto(VerifyFloorsLayout layout) {
        // Floor photos are addressed by floor number plus slot index, both taken from the current
        // click.
        layout.clearBitmap(currFloorNumber, currClickIndex);
        String path = photoManager.getFloorPath(currClickIndex, currFloorNumber);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        photoManager.deleteFloor(currClickIndex, currFloorNumber);
    }

    private void updateInputVisibility() {
        floorLayout.setEnabled(true);

        bottomLayout.setEnabled(true);

        // If either layout was never created, neither input row is updated, but both containers
        // are still enabled.
        if (backPoiLayout == null || phoneLayout == null) {
            return;
        }

        if (backPoiLayout.imageListView.getBitmapList().size() > 0) {
            if (backPoiLayout.layoutInput.getVisibility() == View.GONE) {
                backPoiLayout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding the input row also clears its text, so no text remains once the last photo is
            // gone.
            if (backPoiLayout.layoutInput.getVisibility() == View.VISIBLE) {
                backPoiLayout.layoutInput.setVisibility(View.GONE);
                backPoiLayout.etInput.setText("");
            }
        }

        if (phoneLayout.imageListView.getBitmapList().size() > 0) {
            if (phoneLayout.layoutInput.getVisibility() == View.GONE) {
                phoneLayout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            if (phoneLayout.layoutInput.getVisibility() == View.VISIBLE) {
                phoneLayout.layoutInput.setVisibility(View.GONE);
                phoneLayout.etInput.setText("");
            }
        }
    }

    public static void showToastMessage(CPSubmitVerifyPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    private void deletePoiLayoutPhoto(VerifyPoiLayout layout) {
        layout.imageListView.clearBitmap(currClickIndex);

        String path = photoManager.getPath(currClickIndex, cameraMode);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        photoManager.delete(currClickIndex, cameraMode);

        // Once the last bitmap is gone the input row is hidden; its text is kept here, unlike
        // updateInputVisibility.
        int size = layout.imageListView.getBitmapList().size();
        if (size <= 0 && layout.layoutInput.getVisibility() == View.VISIBLE) {
            layout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void setFloorSequence(int num) {
        // For example, num 3 gives 30.
        floorSequence = num * 10;
    }

    public static void refreshAllState(CPSubmitVerifyPoiActivity activity) {
        activity.checkModified();
    }

    private void deleteVerifyPoiPhoto(VerifyPOILinearLayout layout) {
        layout.deleteBitmap(currClickIndex);
        String path = photoManager.getPath(currClickIndex, cameraMode);
        if (!photoManager.isOriginPhoto(path)) {
            bitmapManager.releaseBitmap(path);
        }
        photoManager.delete(currClickIndex, cameraMode);
    }

    /**
     * 显示当前照片的大图，文件不存在时重新拍摄
     */
    private void showCurrentPhoto(int index) {
        // Runs before any branch, so it also applies when the camera is started again below.
        LocationSourceManager.getInstance().changeCollectTime(true);
        actionButton.setVisibility(View.VISIBLE);
        switch (cameraMode) {
            case 5:
            // Floor photos use the floor path; modes 5 and 8 share this branch.
            case 8: { // 楼层照片
                String path = photoManager.getFloorPath(currClickIndex, currFloorNumber);
                if (photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                } else {
                    // A path that is recorded but whose file is missing is cleared from the
                    // layout, bitmap cache and PhotoManager before shooting again.
                    if (!TextUtils.isEmpty(path)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        // With wateryInfo present the stale photo is cleared from floorsLayout,
                        // otherwise from basementFloorsLayout.
                        if (wateryInfo != null) {
                            floorsLayout.clearBitmap(currFloorNumber, currClickIndex);
                        } else {
                            basementFloorsLayout.clearBitmap(currFloorNumber, currClickIndex);
                        }
                        if (!photoManager.isOriginPhoto(path)) {
                            bitmapManager.releaseBitmap(path);
                        }
                        photoManager.deleteFloor(currClickIndex, currFloorNumber);
                    }
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }
            case 14: {
                String path = photoManager.getPath(currClickIndex, cameraMode);
                if (photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                    // 只剩一张时不能删除
                    actionButton.setVisibility(photoManager.getPathList(cameraMode).size() == 1 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }
            case 12: {
                String path = photoManager.getPath(currClickIndex, cameraMode);
                if (driveLayout.imageListView.haveImage(currClickIndex) && photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                    int count = 0;
                    // Only the first three drive slots are counted; with one photo left, the
                    // delete button is hidden so the last one cannot be removed.
                    for (int i = 0; i < 3; i++) {
                        count += driveLayout.imageListView.haveImage(i) ? 1 : 0;
                    }
                    actionButton.setVisibility(count == 1 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }
            default: {
                String path = photoManager.getPath(currClickIndex, cameraMode);
                if (photoManager.fileExist(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, photoPreview, displayOptions);
                    layoutPreview.setVisibility(View.VISIBLE);
                    // Modes 13 and 1 follow the same rule: the last remaining photo cannot be
                    // deleted.
                    if (cameraMode == 13 || cameraMode == 1) {
                        actionButton.setVisibility(photoManager.getPathList(cameraMode).size() == 1 ? View.INVISIBLE : View.VISIBLE);
                    }
                } else {
                    // An empty path means nothing was shot yet, so the camera starts without
                    // clearing anything.
                    if (!TextUtils.isEmpty(path)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        if (cameraMode == 2) {
                            phoneLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 3) {
                            backPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 4) {
                            doorLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 7) {
                            fifthPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 6) {
                            bottomPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 9) {
                            eighthPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 10) {
                            insidePoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (cameraMode == 13) {
                            current.imageListView.clearBitmap(currClickIndex);
                        }
                        if (!photoManager.isOriginPhoto(path)) {
                            bitmapManager.releaseBitmap(path);
                        }
                        photoManager.delete(currClickIndex, cameraMode);
                    }
                    startCamera(offsetX, compressValue, mCurrentIndex);
                }
                break;
            }

        }
    }

    public static boolean isModifyInputValid(CPSubmitVerifyPoiActivity activity) {
        return activity.isInputValid();
    }

    private GoldInfo2 collectGoldInfo() {
        // saveAll runs first; the comment and words fields below then overwrite whatever it set
        // for them.
        saveAll();

        // 备注信息
        goldInfo.mComment = discussEditText.getText().toString();

        goldInfo.mWords = etWords.getText().toString();

        // Called last, after all fields are filled.
        goldInfo.setPoiShootedInfo();

        // Returns the same goldInfo instance, not a copy.
        return goldInfo;
    }

    private void deleteCurrentPhoto() {
        // Marked before the delete so a later save is allowed even if the mode matches no case.
        hasModifications = true;

        switch (cameraMode) {
            case 1:
                deletePoiLayoutPhoto(poiLayout);
                break;

            case 2:
                deletePoiLayoutPhoto(phoneLayout);
                break;

            case 3:
                deletePoiLayoutPhoto(backPoiLayout);
                break;

            case 4:
                deletePoiLayoutPhoto(doorLayout);
                break;

            case 5:
                deleteFloorPhoto(floorsLayout);
                break;

            case 6:
                deletePoiLayoutPhoto(bottomPoiLayout);
                break;

            case 7:
                deletePoiLayoutPhoto(fifthPoiLayout);
                break;

            case 8:
                deleteFloorPhoto(basementFloorsLayout);
                break;

            case 9:
                deletePoiLayoutPhoto(eighthPoiLayout);
                break;

            case 10:
                deletePoiLayoutPhoto(insidePoiLayout);
                break;

            case 12:
                // Mode 12 goes through deleteLayoutPhotoShown, which keeps slots 0 and 1 in
                // PhotoManager.
                deleteLayoutPhotoShown(driveLayout);
                break;

            case 13:
                deletePoiLayoutPhoto(current);
                break;
            case 14:
                deleteVerifyPoiPhoto(verifyPoiLinearLayout);
                break;

            default:
                break;
        }

        // Input rows are re-synced after every delete so rows without photos are hidden.
        updateInputVisibility();
    }

    public static GoldInfo2 getGoldInfoToSave(CPSubmitVerifyPoiActivity activity) {
        return activity.submitGoldInfo;
    }

    /**
     * 得到存在的照片，返回以“|”分隔的路径字符串
     *
     * @param pathList
     * @return
     */
    private String joinExistingPaths(List<String> pathList) {
        // Returns null for a null or empty list, and also below when none of the files exist.
        if (pathList == null || pathList.size() <= 0) {
            return null;
        }

        // Paths whose files are gone are dropped; order is kept.
        List<String> existPathList = new ArrayList<String>();
        for (int i = 0; i < pathList.size(); i++) {
            if (photoManager.fileExist(pathList.get(i))) {
                existPathList.add(pathList.get(i));
            }
        }

        if (existPathList.size() <= 0) {
            return null;
        }

        if (existPathList.size() == 1) {
            return existPathList.get(0);
        }

        // For example, existing "a", "b", "c" give "a|b|c"; there is no trailing separator.
        String pathString = "";
        for (int i = 0; i < existPathList.size() - 1; i++) {
            pathString += existPathList.get(i) + "|";
        }
        pathString += existPathList.get(existPathList.size() - 1);

        return pathString;
    }

    private void restorePhotoLayout() {
        hasModifications = true;

        switch (cameraMode) {
            case 1:
                showPoiLayoutInput(poiLayout, false);
                break;

            case 2:
                // Only modes 2, 3 and 6 pass true here; all other groups pass false.
                showPoiLayoutInput(phoneLayout, true);
                break;

            case 3:
                showPoiLayoutInput(backPoiLayout, true);
                break;

            case 4:
                showPoiLayoutInput(doorLayout, false);
                break;

            case 5:
                hideFloorLayout(floorsLayout);
                break;

            case 6:
                showPoiLayoutInput(bottomPoiLayout, true);
                break;

            case 7:
                showPoiLayoutInput(fifthPoiLayout, false);
                break;

            case 8:
                hideFloorLayout(basementFloorsLayout);
                break;

            case 9:
                showPoiLayoutInput(eighthPoiLayout, false);
                // Copies latitude, accuracy2 and accuracy into the entrance fields at the moment
                // this photo is restored.
                entranceLat = latitude;
                entranceLng = accuracy2;
                bearing = accuracy;
                break;

            case 10:
                showPoiLayoutInput(insidePoiLayout, false);
                break;

            case 12:
                showPoiLayoutInput(driveLayout, false);
                break;

            case 13:
                showPoiLayoutInput(current, false);
                break;

            case 14:
                // Mode 14 reloads its whole layout instead of showing a single input row.
                loadPhotoLayout();
                break;

            default:
                break;
        }

        // Runs for every mode, as after a delete.
        updateInputVisibility();
    }

    public static void doSubmitGoldInfo(CPSubmitVerifyPoiActivity activity, GoldInfo2 goldInfo) {
        activity.submitGoldInfo(goldInfo);
    }

    private void addAddressLayout() {
        // Without address info no layout is created and backPoiLayout stays null;
        // updateInputVisibility checks for that.
        if (addrInfo == null) {
            return;
        }

        lastPosition = 102;

        backPoiLayout = layoutLoader.addVerifyPoiLayout(true);
        backPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // The number of address photos is limited by the config value.
        backPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mAddrConfig.mShootNum));
        backPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        backPoiLayout.tvName.setText(getResources().getString(R.string.photo_address));
        backPoiLayout.tvPrice.setText(String.valueOf(addrInfo.getPrice()) + "元");

        // A zero or negative price is shown in gray.
        if (addrInfo.getPrice() <= 0.0) {
            backPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }

        backPoiLayout.layoutInput.setVisibility(View.GONE);
        // The field cannot take focus by touch; it is only reached through the click listener set
        // below.
        backPoiLayout.etInput.setFocusable(false);
        backPoiLayout.etInput.setFocusableInTouchMode(false);
        backPoiLayout.etInput.setText(addrInfo.getModifyText());
        backPoiLayout.etInput.setOnEditorActionListener(editorActionListener);
        backPoiLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        setupInputLayout(
                getResources().getString(R.string.photo_address),
                addrInfo.getTextPrice(),
                backPoiLayout.etInput,
                backPoiLayout.tvInput);

        backPoiLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the keyboard on focus and hides it when focus is lost.
                if (hasFocus) {
                    CPSubmitVerifyPoiActivity.showSoftInput(CPSubmitVerifyPoiActivity.this);
                } else {
                    CPSubmitVerifyPoiActivity.hideSoftInput(CPSubmitVerifyPoiActivity.this);
                }
            }

        });

        backPoiLayout.setOnClickListener(clickListener);
        backPoiLayout.tvInput.setOnClickListener(clickListener);
        backPoiLayout.etInput.setOnClickListener(clickListener);

        // Mode 3 ties this layout to the address cases in deleteCurrentPhoto and
        // restorePhotoLayout.
        initPoiLayout(3, backPoiLayout);
    }

    private void hidePreview() {
        // When the preview is not shown there is nothing to release.
        if (layoutPreview.getVisibility() != View.VISIBLE) {
            return;
        }

        layoutPreview.setVisibility(View.GONE);
        // The view drops its bitmap before the preview bitmap is released.
        photoPreview.setImageBitmap(null);
        bitmapManager.releasePreviewBitmap();
    }

    public static LinearLayout getSubmitButtonLayout(CPSubmitVerifyPoiActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * 银行营业时间
     */
    private void addBankTimeLayout() {
        // Without bank time info no layout is created and fifthPoiLayout stays null.
        if (bankTimeInfo == null) {
            return;
        }
        fifthPoiLayout = layoutLoader.addVerifyPoiLayout(true);
        fifthPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        fifthPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBTConfig.mShootNum));
        fifthPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        fifthPoiLayout.tvName.setText(getString(R.string.photo_bank_time));
        fifthPoiLayout.setVisibility(View.VISIBLE);

        fifthPoiLayout.tvPrice.setText(String.valueOf(bankTimeInfo.getPrice()) + "元");
        // A zero or negative price is shown in gray.
        if (bankTimeInfo.getPrice() <= 0.0) {
            fifthPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }
        fifthPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        fifthPoiLayout.ivHelp.setOnClickListener(clickListener);

        fifthPoiLayout.setOnClickListener(clickListener);
        fifthPoiLayout.ivHelp.setOnClickListener(clickListener);

        // Mode 7 ties this layout to the bank time cases in the delete, restore and preview code.
        initPoiLayout(7, fifthPoiLayout);
    }
}
