package com.autonavi.gxdtaojin.function.verifypoi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.view.VerifyAreasLayout;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyRightLayout;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.HashMap;
import java.util.HashSet;

public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {

    private String contentText;
    private double lastLatitude2 = 0;
    private double lastLongitude2 = 0;
    private float lastAccuracy;

    private int lastOrientation;
    private String lastZoom;
    private LinearLayout bottomPanel;
    private EditText addressEditText;
    private String[] displayNames;
    private String[] allFloors;
    private HashSet<String> checkedNames;
    private Button confirmButton;

    /**
     * Builds the display names, marking the floors already shot with a suffix. The wheel then
     * opens on a suggested next item.
     */
    private void showNumberPickerDialog() {
        // 标记已拍的项，并选中下一个未拍的项
        displayNames = new String[allFloors.length];
        int firstUncheckedIndex = 0;

        for (int i = 0; i < allFloors.length; i++) {
            if (!checkedNames.contains(allFloors[i])) {
                displayNames[i] = allFloors[i];
            } else {
                displayNames[i] = allFloors[i] + "  已拍";
                // The index ends up one past the last checked item, and a later unchecked item
                // does not move it back. With floors B1, 1F, 2F and only B1 checked it is 1; with
                // only 1F checked it is 2.
                firstUncheckedIndex = i + 1;
                // This only happens when the last item is checked, so every entry of displayNames
                // is already filled. The scan wraps to the first unchecked item. With only 2F
                // checked it goes from 3 to 0. If every item is checked it stays equal to the
                // length.
                if (firstUncheckedIndex >= allFloors.length) {
                    for (int j = 0; j < allFloors.length; j++) {
                        if (!displayNames[j].contains("  已拍")) {
                            firstUncheckedIndex = j;
                            break;
                        }
                    }
                }
            }
        }

        setupNumberWheel(firstUncheckedIndex);
    }

    private void saveGoldInfo(GoldInfo2 info2) {
        // The task is created before the dialog so that cancelling the dialog can cancel this
        // request.
        CPSavePoiModelManager.SavePoiManagerReqInfoTask task = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022,
                1, 20, -1L, mHandler, getActivityId());
        showDialog(context.getResources().getString(R.string.cpphotographactivity_save), () -> task.cancel());

        CPSavePoiModelManager model = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
        // The input must be queued on the model before RequestData runs the task.
        model.mInput.put(info2);
        int reqDataFlag = RequestDataEngine.getInstance().RequestData(task);

        // These codes mean the request was not started, so the dialog shown above would otherwise
        // stay open. -1 is treated as a failure too.
        if (reqDataFlag == -1
                || reqDataFlag == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                || reqDataFlag == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                || reqDataFlag == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
            showToast("数据保存请求失败: " + reqDataFlag);
        }
    }

    private DoorInfo doorInfo;
    private int areaIndex;

    private void bindClickListeners() {
        bottomBar.setOnClickListener(clickListener);
        bottomPanel.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        bottomButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        previewImage.setOnClickListener(clickListener);
        addressEditText.setOnClickListener(clickListener);
        // The UI is refreshed once the listeners are bound.
        refreshUi();
    }

    private boolean isSubmitting;

    private void requestRealNameCheck() {
        // 检查实名认证和佩仁协议
        HashMap<String, Object> params = new HashMap<>();
        params.put("activity", this);
        params.put("taskType", 1);
        // This runs asynchronously. isSubmitting changes only on success, and on failure it keeps
        // its previous value.
        LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult result) {
                if (result.isSuccess()) {
                    isSubmitting = (Boolean) result.data;
                }
            }
        });
    }


    private void resetEntranceLayout() {
        // This is a no-op until the layout exists.
        if (phoneLayout == null) {
            return;
        }
        refreshInputHint(phoneLayout);
        lockInputField();

        disableEditInput(phoneLayout.etInput);
    }

    /**
     * This returns true only when it actually hid the floor picker, so callers can tell whether
     * anything was closed.
     */
    private boolean dismissOverlay() {
        if (floorPickLayout != null && floorPickLayout.getVisibility() == View.VISIBLE) {
            floorPickLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Steps 101 to 103 reset a single layout. Any other step resets all three.
     */
    private void refreshLayoutsByStep() {
        switch (currentStep) {
            case 101:
                resetEntranceLayout();
                break;
            case 102:
                resetDoorLayout();
                break;
            case 103:
                resetRearLayout();
                break;
            default:
                resetEntranceLayout();
                resetDoorLayout();
                resetRearLayout();
                break;
        }
    }

    private void resetDoorLayout() {
        if (secondPoiLayout == null) {
            return;
        }
        refreshInputHint(secondPoiLayout);
        disableEditInput(secondPoiLayout.etInput);
        lockInputField();
    }

    private void disableEditInput(EditText et) {
        // Turning off focusable in touch mode and focusable together keeps a later tap from
        // reopening the keyboard.
        et.setFocusableInTouchMode(false);
        et.setFocusable(false);
        et.clearFocus();
        // Clearing focus alone does not hide the soft keyboard, so it is closed explicitly.
        OtherUtil.closeSoft(et, context);
    }

    private void resetRearLayout() {
        if (branchBankLayout == null) {
            return;
        }
        refreshInputHint(branchBankLayout);
        disableEditInput(branchBankLayout.etInput);
        lockInputField();
    }

    private Context context;
    private RelativeLayout floorPickLayout;
    private LinearLayout bottomBar;

    private double lastLongitude;

    private VerifyPoiLayout phoneLayout;

    private int currentStep;

    private VerifyFloorsLayout floorsLayout;

    private String compressValue;

    private VerifyPoiLayout doorLayout;

    private VerifyAreasLayout areasLayout;

    private VerifyPoiLayout counterLayout;

    private int floorIndex;

    private int count;

    private BitmapManager bitmapManager;
    private PhotoManager photoManager;
    private IVerifyRightLayout rightLayout;

    private VerifyPoiLayout secondPoiLayout;
    private View.OnClickListener clickListener;

    private String currentZoom;

    private VerifyFloorsLayout secondFloorsLayout;

    private VerifyPoiLayout cameraPoiLayout;
    private double lastLatitude;
    private String filePath;

    private VerifyPoiLayout driveGuideLayout;
    private Button cancelButton;
    private Button bottomButton;

    private VerifyPoiLayout bankTimeLayout;

    private Button submitButton;
    private String cameraZoom;

    private VerifyPoiLayout branchBankLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout eighthPoiLayout;
    private int accuracyLevel;

    public static VerifyPoiLayout getEntranceLayout(CPVerifyRightPoiActivity activity) {
        return activity.phoneLayout;
    }

    private int currentIndex;

    private ImageView previewImage;
    private RelativeLayout contentLayout;
    private PhotoView photoView;
    public DisplayImageOptions imageOptions;


    /**
     * This reloads the stored photos for types 1, 2, 3, 4, 9 and 10 and the floor bitmaps, and
     * then refreshes the UI once.
     */
    private void refreshAllPoiLayouts() {
        loadPhotosForType(1);
        loadPhotosForType(2);
        loadPhotosForType(3);
        loadPhotosForType(4);
        loadPhotosForType(9);
        loadPhotosForType(10);
        loadFloorBitmaps();
        refreshUi();
    }

    public static VerifyPoiLayout getCounterLayout(CPVerifyRightPoiActivity activity) {
        return activity.counterLayout;
    }

    private double intentLng;
    private double intentLat;
    private float accuracy2;
    private int orientation;


    /**
     * This clears the temporary text and the second coordinate pair and marks the door as not
     * shot. doorInfo must be set before this runs.
     */
    private void resetTempData() {
        contentText = "";
        lastLatitude2 = 0;
        lastLongitude2 = 0;
        doorInfo.setMyShooted(false);
    }


    private void removePoiPhoto(VerifyPoiLayout layout) {
        layout.imageListView.clearBitmap(currClickIndex);
        // The path is read before delete, because afterwards the slot no longer resolves to it.
        String fileName = photoManager.getPath(currClickIndex, count);
        // Origin photos are never released here, only bitmaps loaded from newly shot files.
        if (!photoManager.isOriginPhoto(fileName)) {
                bitmapManager.releaseBitmap(fileName);
        }
        photoManager.delete(currClickIndex, count);
        // The input row is hidden once the layout holds no bitmaps.
        if (layout.imageListView.getBitmapList().size() <= 0 && layout.layoutInput.getVisibility() == View.VISIBLE) {
            layout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void loadPhotoIntoLayout(String photoPath) {
        try {
            Bitmap bitmap = bitmapManager.getBitmap(photoPath);
            // An undecodable file shows a tip and is not recorded, so the slot stays as it was.
            if (bitmap == null) {
                showToast(getResources().getString(R.string.invalid_photo_tip));
                return;
            }
            cameraPoiLayout.imageListView.setBitmap(currClickIndex, bitmap);
            photoManager.addOrUpdate(photoPath, currClickIndex, count);
        } catch (Exception e) {
            KXLog.d("StreetShopFront", "e = " + e.toString());
        }
    }

    public static VerifyPoiLayout getSidePoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.bankTimeLayout;
    }

    public static VerifyPoiLayout getRearPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.branchBankLayout;
    }

    public static VerifyPoiLayout getStairPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.eighthPoiLayout;
    }

    public static VerifyPoiLayout getBackPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.backPoiLayout;
    }

    public static LinearLayout getTopPanel(CPVerifyRightPoiActivity activity) {
        return activity.bottomBar;
    }

    private int currClickIndex;

    /**
     * For a slot with an existing file this shows a preview. Otherwise it cleans up and starts
     * shooting.
     */
    private void showPhotoForClick(int clickType) {
        String filePath;

        switch (clickType) {
            case 8:
            case 5:
                // Types 5 and 8 are keyed by floorIndex, and 11 by areaIndex. The rest use the
                // current type held in count.
                filePath = photoManager.getFloorPath(currClickIndex, floorIndex);
                if (!photoManager.fileExist(filePath)) {
                    if (!TextUtils.isEmpty(filePath)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        secondFloorsLayout.clearBitmap(floorIndex, currClickIndex);
                        if (!photoManager.isOriginPhoto(filePath)) {
                            bitmapManager.releaseBitmap(filePath);
                        }
                        photoManager.deleteFloor(currClickIndex, floorIndex);
                    }
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                filePath = photoManager.getFloorPath(currClickIndex, areaIndex);
                if (!photoManager.fileExist(filePath)) {
                    if (!TextUtils.isEmpty(filePath)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        areasLayout.clearBitmap(areaIndex, currClickIndex);
                        if (!photoManager.isOriginPhoto(filePath)) {
                            bitmapManager.releaseBitmap(filePath);
                        }
                        photoManager.deleteFloor(currClickIndex, areaIndex);
                    }
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 14:
                filePath = photoManager.getPath(currClickIndex, count);
                // Type 14 does no stale-record cleanup. It opens the camera with the too-far hint
                // instead of checkDistanceAndShoot.
                if (!photoManager.fileExist(filePath)) {
                    startCamera(currentIndex, compressValue, accuracyLevel, getResources().getString(R.string.cpphotographactivity_too_far_verify_poi_hint));
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                filePath = photoManager.getPath(currClickIndex, count);
                // Type 12 previews only when the view holds an image and the file exists.
                // Otherwise it reshoots.
                if (driveGuideLayout.imageListView.haveImage(currClickIndex) && photoManager.fileExist(filePath)) {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                }
                break;
            default:
                filePath = photoManager.getPath(currClickIndex, count);
                if (!photoManager.fileExist(filePath)) {
                    // A non-empty path whose file is missing is a stale record. It is cleared from
                    // the view, released and deleted before reshooting. An empty path means the
                    // slot was never shot, so it goes straight to shooting.
                    if (!TextUtils.isEmpty(filePath)) {
                        showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        if (clickType == 1) {
                            doorLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 2) {
                            phoneLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 3) {
                            secondPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 4) {
                            counterLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 7) {
                            bankTimeLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 6) {
                            branchBankLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 9) {
                            eighthPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 10) {
                            backPoiLayout.imageListView.clearBitmap(currClickIndex);
                        } else if (clickType == 13) {
                            cameraPoiLayout.imageListView.clearBitmap(currClickIndex);
                        }
                        if (!photoManager.isOriginPhoto(filePath)) {
                            bitmapManager.releaseBitmap(filePath);
                        }
                        photoManager.delete(currClickIndex, count);
                    }
                    checkDistanceAndShoot(currentIndex, compressValue, accuracyLevel);
                } else {
                    String uri = "file://" + filePath;
                    ImageLoader.getInstance().displayImage(uri, photoView, imageOptions);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * This sets count, the photo type that the save, delete and preview switches act on, and
     * returns it unchanged.
     */
    public static int setSelectedType(CPVerifyRightPoiActivity activity, int type) {
        activity.count = type;
        return type;
    }

    /**
     * This reads isSubmitting, which requestRealNameCheck sets from the router result.
     */
    public static boolean isRealNameVerified(CPVerifyRightPoiActivity activity) {
        return activity.isSubmitting;
    }

    public static boolean setRealNameVerified(CPVerifyRightPoiActivity activity, boolean verified) {
        activity.isSubmitting = verified;
        return verified;
    }

    private void removeAreaPhoto(VerifyAreasLayout areaLayout) {
        // Area photos share the floor storage in photoManager, keyed by (currClickIndex,
        // areaIndex).
        areaLayout.clearBitmap(areaIndex, currClickIndex);
        String fileName = photoManager.getFloorPath(currClickIndex, areaIndex);
        if (!photoManager.isOriginPhoto(fileName)) {
            bitmapManager.releaseBitmap(fileName);
        }
        photoManager.deleteFloor(currClickIndex, areaIndex);
    }

    private void savePhotoAndZoom() {
        String fileName;
        switch (count) {
            case 1:
                {
                    // Read the old path for this slot before addOrUpdate replaces it. Its bitmap
                    // is released only after the new one is shown, and never for an origin photo.
                    fileName = photoManager.getPath(currClickIndex, count);
                    photoManager.addOrUpdate(filePath, currClickIndex, count);
                    Bitmap bitmap = bitmapManager.getBitmap(filePath);
                    if (bitmap != null) {
                        doorLayout.imageListView.setBitmap(currClickIndex, bitmap);
                        if (!photoManager.isOriginPhoto(fileName)) {
                            bitmapManager.releaseBitmap(fileName);
                        }
                    } else {
                        // The new path is already recorded in this slot, so removePoiPhoto clears
                        // the slot and drops that record as well.
                        removePoiPhoto(doorLayout);
                        showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                    }
                }
                break;
            case 2:
                loadPoiPhoto(phoneLayout, true, null);
                break;
            case 3:
                loadPoiPhoto(secondPoiLayout, true, null);
                break;
            case 4:
                loadPoiPhoto(counterLayout, false, null);
                break;
            case 5:
                loadFloorPhoto(secondFloorsLayout);
                break;
            case 6:
                loadPoiPhoto(branchBankLayout, true, null);
                break;
            case 7:
                loadPoiPhoto(bankTimeLayout, false, null);
                break;
            case 8:
                loadFloorPhoto(floorsLayout);
                break;
            case 9:
                // Only type 9 copies the intent location, accuracy, orientation and zoom into the
                // last* fields before loading.
                lastLatitude = intentLat;
                lastLongitude = intentLng;
                lastAccuracy = accuracy2;
                lastOrientation = orientation;
                String zoom = lastZoom = currentZoom;
                loadPoiPhoto(eighthPoiLayout, false, zoom);
                break;
            case 10:
                loadPoiPhoto(backPoiLayout, false, null);
                break;
            case 11:
                loadAreaPhoto(areasLayout);
                break;
            case 12:
                fileName = photoManager.getPath(currClickIndex, count);
                photoManager.addOrUpdate(filePath, currClickIndex, count);
                Bitmap bitmap = bitmapManager.getBitmap(filePath);
                if (bitmap != null) {
                    driveGuideLayout.imageListView.setBitmap(currClickIndex, bitmap);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }
                } else {
                    removePoiPhoto(driveGuideLayout);
                    showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                }
                break;
            case 13:
                fileName = photoManager.getPath(currClickIndex, count);
                photoManager.addOrUpdate(filePath, currClickIndex, count);
                Bitmap photoBitmap = bitmapManager.getBitmap(filePath);
                if (photoBitmap != null) {
                    cameraPoiLayout.imageListView.setBitmap(currClickIndex, photoBitmap);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }
                } else {
                    removePoiPhoto(cameraPoiLayout);
                    showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                }
                break;
            case 14:
                fileName = photoManager.getPath(currClickIndex, count);
                photoManager.addOrUpdate(filePath, currClickIndex, count);
                Bitmap right = bitmapManager.getBitmap(filePath);
                if (right != null) {
                    rightLayout.addOrUpdateBitmap(currClickIndex, right);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }
                } else {
                    // Type 14 cleans up inline instead of calling removePoiPhoto. It uses
                    // rightLayout, and the new path is read again because addOrUpdate has already
                    // stored it.
                    rightLayout.deleteBitmap(currClickIndex);
                    fileName = photoManager.getPath(currClickIndex, count);
                    if (!photoManager.isOriginPhoto(fileName)) {
                        bitmapManager.releaseBitmap(fileName);
                    }

                    photoManager.delete(currClickIndex, count);
                    showCustomToast(getResources().getString(R.string.invalid_photo_tip));
                }
        }

        // The metadata is keyed by the new file path and is written even when the bitmap could not
        // be decoded. The shoot time is epoch seconds cast to int.
        zoomManager.addZoom(filePath, cameraZoom);
        zoomManager.addLat(filePath, String.valueOf(intentLat));
        zoomManager.addLng(filePath, String.valueOf(intentLng));
        zoomManager.addAcr(filePath, String.valueOf(accuracy2));
        zoomManager.addOritation(filePath, String.valueOf(orientation));
        zoomManager.addShootTime(filePath, String.valueOf((int) (System.currentTimeMillis() / 1000L)));
    }

    private ZoomManager zoomManager;

    private void deleteSelectedPhoto() {
        switch (count) {
            case 1:
                // Types 1 and 13 keep at least one photo, so deleting the last one only shows a
                // tip. The other types, except 12, have no such minimum.
                if (photoManager.getPathList(1).size() == 1) {
                    showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                } else {
                    removePoiPhoto(doorLayout);
                    showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                }
                break;
            case 2:
                removePoiPhoto(phoneLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 3:
                removePoiPhoto(secondPoiLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 4:
                removePoiPhoto(counterLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 5:
                removeFloorPhoto(secondFloorsLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 6:
                removePoiPhoto(branchBankLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 7:
                removePoiPhoto(bankTimeLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 8:
                removeFloorPhoto(floorsLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 9:
                removePoiPhoto(eighthPoiLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 10:
                removePoiPhoto(backPoiLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 11:
                removeAreaPhoto(areasLayout);
                showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                break;
            case 12:
                {
                    int imageCount = 0;

                    // Only the first three slots are counted. Deletion is refused when exactly one
                    // image remains.
                    for (int i = 0; i < 3; ++i) {
                        imageCount += driveGuideLayout.imageListView.haveImage(i) ? 1 : 0;
                    }
                    if (imageCount == 1) {
                        showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                    } else {
                        removeLayoutPhoto(driveGuideLayout);
                        showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                    }
                }
                break;
            case 13:
                if (photoManager.getPathList(13).size() == 1) {
                    showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                } else {
                    removePoiPhoto(cameraPoiLayout);
                    showCustomToast(getResources().getString(R.string.cpphotographactivity_has_delete));
                }
                break;
            case 14:
                {
                    String filePath = photoManager.getPath(currClickIndex, count);
                    if (!photoManager.isOriginPhoto(filePath)) {
                        bitmapManager.releaseBitmap(filePath);
                    }

                    photoManager.delete(currClickIndex, count);
                    rightLayout.deleteBitmap(currClickIndex);
                }
                break;
            default:
                break;
        }
        // The UI is refreshed after every branch, including refused deletions and unknown types.
        refreshUi();
    }

    private void removeLayoutPhoto(VerifyPoiLayout poiLayout) {
        // This removes the bitmap but keeps the slot's view shown, unlike clearBitmap in
        // removePoiPhoto.
        poiLayout.imageListView.deleteBitmapWithViewShow(currClickIndex);
        String fileName = photoManager.getPath(currClickIndex, count);
        if (!photoManager.isOriginPhoto(fileName)) {
            bitmapManager.releaseBitmap(fileName);
        }

        // Only slots 2 and up lose their path record. Slots 0 and 1 keep it while their bitmap is
        // cleared and released.
        if (currClickIndex >= 2) {
            photoManager.delete(currClickIndex, count);
        }

        if (poiLayout.imageListView.getBitmapList().size() <= 0 && poiLayout.layoutInput.getVisibility() == View.VISIBLE) {
            poiLayout.layoutInput.setVisibility(View.GONE);
        }
    }

    private void removeFloorPhoto(VerifyFloorsLayout floorsLayout) {
        // The view slot, the bitmap and the record are all addressed by (currClickIndex,
        // floorIndex).
        floorsLayout.clearBitmap(floorIndex, currClickIndex);
        String fileName = photoManager.getFloorPath(currClickIndex, floorIndex);
        if (!photoManager.isOriginPhoto(fileName)) {
            bitmapManager.releaseBitmap(fileName);
        }

        photoManager.deleteFloor(currClickIndex, floorIndex);
    }
}
