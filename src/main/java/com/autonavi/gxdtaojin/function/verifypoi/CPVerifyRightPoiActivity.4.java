package com.autonavi.gxdtaojin.function.verifypoi;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {

    /**
     * Result parameters for poi info
     */
    private WateryInfo wateryInfo;
    private OilInfo oilInfo;
    private GoldInfo2 goldInfo;
    private DoorInfo doorInfo;
    private PhoneInfo phoneInfo;
    private AddrInfo addrInfo;
    private NavInfo navInfo;
    private OriginalInfo originalInfo;
    private CPCommonDialog confirmDialog = null;
    private CPCommonDialog deleteDialog = null;
    private ParkEntranceInfo parkEntranceInfo;
    private ParkChargeInfo parkChargeInfo;
    private BankTimeInfo bankTimeInfo;
    private BranchBankInfo branchBankInfo;

    private boolean isEditable;
    private int currentIndex;
    private int currClickIndex;
    private EditText addressEditText;
    private String addressDetail;
    private int accuracyLevel;
    /**
     * UI parameters
     */
    private RelativeLayout driveLayout;
    private VerifyFloorsLayout floorsLayout;
    private VerifyPoiLayout doorLayout;
    private VerifyPoiLayout phoneLayout;
    private VerifyPoiLayout secondPoiLayout;
    private VerifyFloorsLayout secondFloorsLayout;
    private VerifyPoiLayout counterLayout;
    private VerifyPoiLayout eighthPoiLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout bankTimeLayout;
    private VerifyPoiLayout branchBankLayout;
    private VerifyPoiLayout driveGuideLayout;
    private VerifyPoiLayout cameraPoiLayout;
    private BitmapManager bitmapManager;
    private PhotoManager photoManager;
    private RoadMakeUpInfo roadMakeUpInfo;
    private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private RoadMakeUpInfo verifyPoiInfo;

    /**
     * Location parameters
     */
    private PersonLocation personLocation = null;

    private double latitude;
    private double longitude;
    private float accuracy;

    private String[] allFloors;
    private HashSet<String> checkedNames;

    private GoldInfo2 goldDetail;

    // Location at which the door photo was taken
    private double doorLat;

    private double doorLng;

    private Context context;
    private WheelView floorWheel;
    private int currentStep;
    private int count;

    /**
     * Submission needs a network connection first. A null result from buildGoldInfo() also stops
     * it, and goldDetail keeps that null.
     */
    private boolean checkNetworkAndBuildGold() {
        if (!NetworkUtils.isConnect(context)) {
            showCustomToast(getResources().getString(R.string.poi_no_netwrok));
            return false;
        }
        goldDetail = buildGoldInfo();
        return goldDetail != null;
    }

    /**
     * These static accessors expose private state to code outside the class. Each setter returns
     * the value it was given, so it can be used inside an expression.
     */
    public static VerifyFloorsLayout getFloorsLayout(CPVerifyRightPoiActivity activity) {
        return activity.floorsLayout;
    }

    public static double setDoorLng(CPVerifyRightPoiActivity activity, double lng) {
        activity.doorLng = lng;
        return lng;
    }

    /**
     * The position is fetched again on every check, and latitude, longitude and accuracy are
     * stored even when a later check fails. The distance limit is tested before the accuracy
     * limit, so a far-away user sees only the distance hint.
     */
    private boolean checkLocation(int distance, int accr, String distanceLimitHint) {
        personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation == null) {
            showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
            return false;
        }
        latitude = personLocation.mLat;
        longitude = personLocation.mLng;
        accuracy = personLocation.mAcr;

        double currentDistance = 0.0;
        // The user is measured against where the door photo was taken, but only if that photo file
        // still exists and both door coordinates are non-zero. Zero counts as unset. Without a
        // door position, the original POI position is used. If neither exists, the distance stays
        // 0 and only accuracy can fail.
        if (PhotoUtil.isFileExist(photoManager.getPath(0, 1)) && doorLat != 0.0 && doorLng != 0.0) {
            currentDistance = CoordinateUtil.calculateDistance(new LatLng(latitude, longitude), new LatLng(doorLat, doorLng));
        } else if (originalInfo != null) {
            currentDistance = CoordinateUtil.calculateDistance(new LatLng(personLocation.mLat, personLocation.mLng),
                    new LatLng(originalInfo.getLat(), originalInfo.getLng()));
        }
        if (currentDistance > distance) {
            showToast(distanceLimitHint);
            return false;
        }
        if (accuracy > accr) {
            // The hint differs when getCheckNetWork reports 1.
            if (1 == OtherUtil.getCheckNetWork(context)) {
                showToast(getResources().getString(R.string.accr_wifi_tip));
            } else {
                showToast(getResources().getString(R.string.accr_tip));
            }
            return false;
        }
        return true;
    }

    public static int setCurrClickIndex(CPVerifyRightPoiActivity activity, int index) {
        activity.currClickIndex = index;
        return index;
    }

    public static String setAddressDetail(CPVerifyRightPoiActivity activity, String detail) {
        activity.addressDetail = detail;
        return detail;
    }

    /**
     * Each photo group that has paths is checked against the files on disk. Any file found missing
     * sets the result to false. The result is never set back to true, so one bad group blocks
     * submission. Missing files are also removed from the lists and the views so the user can
     * retake them.
     */
    private boolean checkPhotosBeforeSubmit() {

        // When allPhotosTaken() reports true, the method stops at once. The prompt depends on
        // whether this is the verify-POI flow.
        if (allPhotosTaken()) {
            String tipString = verifyPoiInfo == null ? getResources().getString(R.string.take_photo_tip) : getResources().getString(R.string.take_photo_tip_verify_poi);
            showCustomToast(tipString);
            return false;
        }

        boolean isbtn = true;

        // Road photos (type 12) need at least two paths, and both image slots 0 and 1 must hold an
        // image.
        if (roadMakeUpInfo != null) {
            List<String> arrPath = photoManager.getPathList(12);
            if (arrPath != null && arrPath.size() > 0) {
                if (arrPath.size() < 2) {
                    showCustomToast(getResources().getString(R.string.take_photo_tip_road));
                    return false;
                }

                if (!driveGuideLayout.imageListView.haveImage(0) || !driveGuideLayout.imageListView.haveImage(1)) {
                    showCustomToast("请将远景和近景都拍摄后再保存或提交");
                    return false;
                }

                // If the first photo still exists, only a missing second file is dropped. If the
                // first is gone, the whole group is discarded.
                if (photoManager.fileExist(photoManager.getPath(0, 12))) {
                    if (arrPath.size() == 2 && !TextUtils.isEmpty(photoManager.getPath(1, 12))) {
                        if (!PhotoUtil.isFileExist(photoManager.getPath(1, 12))) {
                            driveGuideLayout.imageListView.clearBitmap(1);
                            photoManager.delete(1, 12);
                            isbtn = false;
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        }
                    }
                } else {
                    driveGuideLayout.imageListView.clearAllBitmaps();
                    List<String> arrRoad = photoManager.getPathList(12);
                    if (arrRoad != null) {
                        int roadSize = arrRoad.size();
                        // Each delete removes index 0 and shifts the rest down. The size is read
                        // once before the loop, so the loop runs once per original entry. For 2
                        // paths, index 0 is deleted twice.
                        for (int i = 0; i < roadSize; i++) {
                            photoManager.delete(0, 12);
                        }
                    }

                    resetTempData();
                    isbtn = false;
                }
            }

        }

        // Type 14 is only checked for a minimum of two paths. Its files are not checked on disk.
        if (verifyPoiInfo != null) {
            List<String> arrPath = photoManager.getPathList(14);
            if (arrPath != null && arrPath.size() > 0) {
                if (arrPath.size() < 2) {
                    showCustomToast(getResources().getString(R.string.take_photo_tip_verify_poi));
                    return false;
                }
            }

        }

        // Same rules as type 12, except there is no check that both image slots hold an image.
        if (roadDriveCapacityInfo != null) {
            List<String> arrPath = photoManager.getPathList(13);
            if (arrPath != null && arrPath.size() > 0) {
                if (arrPath.size() < 2) {
                    showCustomToast(getResources().getString(R.string.take_photo_tip_road));
                    return false;
                }
                if (photoManager.fileExist(photoManager.getPath(0, 13))) {
                    if (arrPath.size() == 2 && !TextUtils.isEmpty(photoManager.getPath(1, 13))) {
                        if (!PhotoUtil.isFileExist(photoManager.getPath(1, 13))) {
                            cameraPoiLayout.imageListView.clearBitmap(1);
                            photoManager.delete(1, 13);
                            isbtn = false;
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        }
                    }
                } else {
                    cameraPoiLayout.imageListView.clearAllBitmaps();
                    List<String> arrRoad = photoManager.getPathList(13);
                    if (arrRoad != null) {
                        int roadSize = arrRoad.size();
                        for (int i = 0; i < roadSize; i++) {
                            photoManager.delete(0, 13);
                        }
                    }
                    resetTempData();
                    isbtn = false;
                }
            }

        }

        // Door photos (type 1) have no minimum count. The same rule of keeping the first photo or
        // discarding the group applies.
        if (doorInfo != null) {
            List<String> arrPath = photoManager.getPathList(1);
            if (arrPath != null && arrPath.size() > 0) {
                if (photoManager.fileExist(photoManager.getPath(0, 1))) {
                    if (arrPath.size() == 2 && !TextUtils.isEmpty(photoManager.getPath(1, 1))) {
                        if (!PhotoUtil.isFileExist(photoManager.getPath(1, 1))) {
                            doorLayout.imageListView.clearBitmap(1);
                            photoManager.delete(1, 1);
                            isbtn = false;
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                        }
                    }
                } else {
                    doorLayout.imageListView.clearAllBitmaps();
                    List<String> arrRoad = photoManager.getPathList(1);
                    if (arrRoad != null) {
                        int roadSize = arrRoad.size();
                        for (int i = 0; i < roadSize; i++) {
                            photoManager.delete(0, 1);
                        }
                    }
                    resetTempData();
                    isbtn = false;
                }
            }
        }

        if (phoneInfo != null) {
            isbtn = checkPoiPhotos(phoneLayout, 2, isbtn);
        }

        if (addrInfo != null) {
            isbtn = checkPoiPhotos(secondPoiLayout, 3, isbtn);
        }

        if (bankTimeInfo != null) {
            isbtn = checkPoiPhotos(bankTimeLayout, 7, isbtn);
        }

        if (branchBankInfo != null) {
            isbtn = checkPoiPhotos(branchBankLayout, 6, isbtn);
        }

        // Only one floor layout is used: the watery one when wateryInfo is set, otherwise the oil
        // one. The nav, park-entrance and park-charge groups below are checked only when neither
        // watery nor oil info is set, and only the first of them that is non-null is checked.
        if (wateryInfo != null || oilInfo != null) {

            Map<Integer, List<String>> floorMap = photoManager.getFloorMap();
            if (floorMap != null && floorMap.size() > 0) {
                Set<Integer> keySet = floorMap.keySet();
                for (Integer key : keySet) {
                    List<String> arrPath = floorMap.get(key);
                    if (arrPath != null && arrPath.size() > 0) {

                        List<Bitmap> arrBitmap = new ArrayList<>();
                        boolean isContain = true;
                        // Missing paths are gathered first and removed after the index loop, so
                        // the loop's indices stay valid while it runs.
                        List<String> arrDelFile = new ArrayList<>();
                        for (int i = 0; i < arrPath.size(); i++) {
                            if (!photoManager.fileExist(arrPath.get(i))) {
                                arrDelFile.add(arrPath.get(i));
                                isContain = false;
                                isbtn = false;
                            } else {
                                arrBitmap.add(bitmapManager.getBitmap(arrPath.get(i)));
                            }
                        }
                        for (int i = 0; i < arrDelFile.size(); i++) {
                            arrPath.remove(arrDelFile.get(i));
                        }
                        // Views are refreshed only when something was missing. If no photo remains
                        // for a floor, that floor's images are cleared.
                        if (!isContain) {
                            VerifyFloorsLayout floorLayout;
                            if (wateryInfo != null) {
                                floorLayout = secondFloorsLayout;
                            } else {
                                floorLayout = floorsLayout;
                            }
                            if (arrBitmap.size() > 0) {
                                floorLayout.setAllBitmaps(key, arrBitmap);
                            } else {
                                floorLayout.clearAllBitmaps(key);
                            }
                        }
                    }
                }
            }
        } else if (navInfo != null) {
            isbtn = checkPoiPhotos(counterLayout, 4, isbtn);
        } else if (parkEntranceInfo != null) {
            isbtn = checkPoiPhotos(eighthPoiLayout, 9, isbtn);
        } else if (parkChargeInfo != null) {
            isbtn = checkPoiPhotos(backPoiLayout, 10, isbtn);
        }

        // This general hint is shown whenever any group lost a file, in addition to any
        // group-specific hint shown above.
        if (!isbtn) {
            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
        }
        return isbtn;
    }

    public static void callShowCustomToast(CPVerifyRightPoiActivity activity, String text) {
        activity.showCustomToast(text);
    }

    public static void callResetTempData(CPVerifyRightPoiActivity activity) {
        activity.resetTempData();
    }

    private void onDriveGuideCloseClick(View v) {
        // The map preview is opened before the drive-guide panel is hidden.
        openMapPreview();
        driveLayout.setVisibility(View.GONE);
    }

    public static void callRefreshViews(CPVerifyRightPoiActivity activity) {
        activity.refreshViews();
    }

    public static void callHandleLocationResult(CPVerifyRightPoiActivity activity) {
        activity.handleLocationResult();
    }

    public static void callInitViews(CPVerifyRightPoiActivity activity) {
        activity.initViews();
    }

    public static CPCommonDialog getDeleteDialog(CPVerifyRightPoiActivity activity) {
        return activity.deleteDialog;
    }

    private void onExamplePicClick(int exampleId, String exampleUrl) {
        MobclickAgent.onEvent(this, "TJ51_MINING_EXAMPLEPIC_CLICK");

    }

    public static GoldInfo2 getGoldInfo(CPVerifyRightPoiActivity activity) {
        return activity.goldInfo;
    }

    public static int getCount(CPVerifyRightPoiActivity activity) {
        return activity.count;
    }

    public static void callOpenMapPreview(CPVerifyRightPoiActivity activity) {
        activity.openMapPreview();
    }

    public static int setCount(CPVerifyRightPoiActivity activity, int value) {
        activity.count = value;
        return value;
    }

    /**
     * Marks step 102 and swaps the read-only text for the editable field. The cursor goes to the
     * end of the existing text and the soft keyboard is opened.
     */
    private void focusSecondPoiInput() {
        if (secondPoiLayout == null) {
            return;
        }
        currentStep = 102;
        secondPoiLayout.tvInput.setVisibility(View.GONE);
        secondPoiLayout.etInput.setHint("");
        secondPoiLayout.etInput.setSelection(secondPoiLayout.etInput.length());
        secondPoiLayout.etInput.setFocusableInTouchMode(true);
        secondPoiLayout.etInput.setFocusable(true);
        secondPoiLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(secondPoiLayout.etInput, context);
    }

    public static VerifyPoiLayout getDriveGuideLayout(CPVerifyRightPoiActivity activity) {
        return activity.driveGuideLayout;
    }

    public static PersonLocation setPersonLocation(CPVerifyRightPoiActivity activity, PersonLocation location) {
        activity.personLocation = location;
        return location;
    }

    /**
     * Same as the second-POI input, but for step 103.
     */
    private void focusBranchBankInput() {
        if (branchBankLayout == null) {
            return;
        }
        currentStep = 103;
        branchBankLayout.tvInput.setVisibility(View.GONE);
        branchBankLayout.etInput.setHint("");
        branchBankLayout.etInput.setSelection(branchBankLayout.etInput.length());
        branchBankLayout.etInput.setFocusableInTouchMode(true);
        branchBankLayout.etInput.setFocusable(true);
        branchBankLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(branchBankLayout.etInput, context);
    }

    public static VerifyPoiLayout getCameraPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.cameraPoiLayout;
    }

    /**
     * Watery floors are labelled from the number itself (5 gives "5层"). Oil floors take their
     * label from allFloors, using the floor as an index, so it must lie within that array.
     * checkedNames stores the same label to mark the floor as photographed.
     */
    private void addFloorItem(int floor) {
        if (wateryInfo != null) {
            secondFloorsLayout.addFloor(floor, wateryInfo.getPrice(), floor + "层");
        } else {
            String floorName = allFloors[floor];
            floorsLayout.addFloor(floor, oilInfo.getPrice(), floorName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allFloors);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (wateryInfo != null) {
            checkedNames.add(floor + "层");
        } else {
            checkedNames.add(allFloors[floor]);
        }
        dismissOverlay();
    }

    private void focusAddressInput() {
        if (addressEditText == null) {
            return;
        }
        addressEditText.setSelection(addressEditText.length());
        addressEditText.setFocusableInTouchMode(true);
        addressEditText.setFocusable(true);
        addressEditText.requestFocus();
        OtherUtil.openSoftByView(addressEditText, context);
    }

    public static VerifyPoiLayout getDoorLayout(CPVerifyRightPoiActivity activity) {
        return activity.doorLayout;
    }

    /**
     * Wheel items that contain "已拍" are floors already photographed, so a dialog is shown instead
     * of the floor being added again. The parameter hides the field of the same name.
     */
    private void onFloorItemSelected(VerifyFloorsLayout floorsLayout) {
        refreshLayoutsByStep();
        String str = floorWheel.getViewAdapter().getItemText(floorWheel.getCurrentItem()).toString();
        if (str.contains("已拍")) {
            showFloorSelectedDialog(str.replace("  已拍", ""));
        } else {
            int floor = 0;
            if (wateryInfo != null) {
                // For watery POIs the floor number is parsed from a label such as "3层", which
                // yields 3. A label that is not numeric would throw NumberFormatException. For oil
                // POIs the wheel position is itself the floor index.
                floor = Integer.parseInt(str.replace("层", ""));
            } else {
                floor = floorWheel.getCurrentItem();
            }
            // In edit mode the clicked floor is renumbered, both in the layout and in the photo
            // manager, and its old label is freed in checkedNames. Outside edit mode a new floor
            // is added.
            if (isEditable) {
                int currClickFloorNumber = floorsLayout.getCurrClickFloorNumber();

                if (wateryInfo != null) {
                    checkedNames.remove(currClickFloorNumber + "层");
                } else {
                    checkedNames.remove(allFloors[currClickFloorNumber]);
                }
                floorsLayout.updateFloorNumber(currClickFloorNumber, floor, str);
                photoManager.updateFloorNumber(currClickFloorNumber, floor);
                checkedNames.add(allFloors[floorWheel.getCurrentItem()]);

                dismissOverlay();
            } else {
                addFloorItem(floor);
            }
        }
    }

    /**
     * Marks step 101. Unlike the other inputs, the phone field keeps a hint.
     */
    private void focusPhoneInput() {
        if (phoneLayout == null) {
            return;
        }
        currentStep = 101;

        phoneLayout.tvInput.setVisibility(View.GONE);
        phoneLayout.etInput.setHint(getResources().getString(R.string.input_text_tip));
        phoneLayout.etInput.setSelection(phoneLayout.etInput.length());
        phoneLayout.etInput.setFocusableInTouchMode(true);
        phoneLayout.etInput.setFocusable(true);
        phoneLayout.etInput.requestFocus();

        OtherUtil.openSoftByView(phoneLayout.etInput, context);
    }

    public static VerifyPoiLayout getSecondPoiLayout(CPVerifyRightPoiActivity activity) {
        return activity.secondPoiLayout;
    }

    // ASCII characters count as half a character, all others as one
    private long countChars(CharSequence chars) {
        double count = 0;
        for (int i = 0; i < chars.length(); i++) {
            char input = chars.charAt(i);
            count += input > 0 && input < 127 ?
                    0.5 :
                    1;
        }
        return Math.round(count);
    }

    /**
     * The dialog is built only once and reused. A second call only re-shows it if it is not
     * already showing.
     */
    private void showGiveUpGoldDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CPCommonDialog(context);
            confirmDialog.prepareCustomTwoBtnDialog(
                    null, "要放弃金矿吗？",
                    getResources().getString(R.string.submitscreen_ok),
                    getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                @Override
                public void onPositiveButtonPressed() {
                    MobclickAgent.onEvent(CPVerifyRightPoiActivity.getContext(CPVerifyRightPoiActivity.this), "TJ20_MINING_CZ_CANCEL_CONFIRM");

                    getConfirmDialog(CPVerifyRightPoiActivity.this).dismiss();

                    // Confirming cancels the photo manager before the activity finishes.
                    CPVerifyRightPoiActivity.getPhotoManager(CPVerifyRightPoiActivity.this).cancel();

                    finish();
                }

                @Override
                public void onNegativeButtonPressed() {
                    getConfirmDialog(CPVerifyRightPoiActivity.this).dismiss();
                }
            }).showDelay();
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.showDelay();
            }
        }
    }

    public static int getCurrentIndex(CPVerifyRightPoiActivity activity) {
        return activity.currentIndex;
    }

    /**
     * The flag passed in is returned unchanged unless a file of this type is missing, in which
     * case false is returned. So chained calls keep any earlier false.
     */
    private boolean checkPoiPhotos(VerifyPoiLayout poiLayout, int type, boolean isbtn) {
        List<String> arrPhone = photoManager.getPathList(type);
        if (arrPhone != null && arrPhone.size() > 0) {
            boolean isContain = true;
            List<String> arrDeletePhone = new ArrayList<>();
            List<Bitmap> arrBmpsPhone = new ArrayList<>();
            for (int i = 0; i < arrPhone.size(); i++) {
                if (!photoManager.fileExist(arrPhone.get(i))) {
                    arrDeletePhone.add(arrPhone.get(i));
                    isContain = false;
                    isbtn = false;
                } else {
                    arrBmpsPhone.add(bitmapManager.getBitmap(arrPhone.get(i)));
                }
            }
            for (int i = 0; i < arrDeletePhone.size(); i++) {
                arrPhone.remove(arrDeletePhone.get(i));
            }
            if (!isContain) {
                if (arrBmpsPhone.size() > 0) {
                    poiLayout.imageListView.setAllBitmaps(arrBmpsPhone);
                } else {
                    poiLayout.imageListView.clearAllBitmaps();
                    poiLayout.layoutInput.setVisibility(View.GONE);
                    poiLayout.etInput.setText("");
                }
            }
        }
        return isbtn;
    }

}
