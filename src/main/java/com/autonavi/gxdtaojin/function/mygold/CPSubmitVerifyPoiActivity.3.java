package com.autonavi.gxdtaojin.function.mygold;

import android.content.Context;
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
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.FloorWateryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import java.util.HashSet;
import java.util.List;

public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {

    /**
     * Holds the added floor ids as a comma-separated list such as "2,5", not message text.
     */
    private String errorMessage;

    private GoldInfo2 goldInfo;

    private boolean isUploading;

    private CPCommonDialog discardDialog = null;
    private CPCommonDialog mSecondDialog = null;

    private CPCommonDialog errorDialog = null;

    private WateryInfo wateryInfo;
    private VerifyFloorsLayout floorsLayout;
    private Context context;
    private AddrInfo addrInfo;

    private PhoneInfo phoneInfo;

    private PersonLocation personLocation = null;

    private BranchBankInfo branchBankInfo;
    private int lastPosition;
    private double goldLng;
    private double goldLat;

    //是否有修改
    private boolean hasModifications = false;
    private EditText discussEditText, etWords;

    private String[] floorNames = null;
    /**
     * Replaced by buildFloorDisplayNames with labels that mark shot floors.
     */
    private String[] allFloorNumbers = FloorWateryInfo.getAllFloorNum();

    private OilInfo oilInfo;
    /**
     * 已经有照片的楼层
     */
    private HashSet<String> floorSet = null;
    private ConfigInfo configInfo;
    private BankTimeInfo bankTimeInfo;
    private PhotoManager photoManager;
    private ZoomManager zoomManager;
    private VerifyFloorsLayout basementFloorsLayout;
    private RelativeLayout floorPickLayout;
    /**
     * Starts at 10 and is later set to ten times the clicked floor number.
     */
    private int floorSequence = 10;
    private int layoutIndex;

    private boolean enabled;
    private int cameraMode;

    private int mCurrentIndex;

    private int mPoiType;
    private String address;
    private String mOriginalBranchText;
    private String comment;
    private boolean isVerified = true;
    private WheelView floorWheel;
    private VerifyPoiLayout poiLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout driveLayout;
    private VerifyPoiLayout bottomPoiLayout;
    private VerifyPoiLayout phoneLayout;

    private VerifyPoiLayout currentLayout;

    /**
     * These static helpers give outside classes access to private fields and methods. Several
     * names differ from what they touch: getOilLayout returns currentLayout, getBankLayout returns
     * driveLayout, getFloorSelectValue returns cameraMode and isEnabled returns isVerified.
     */
    public static VerifyFloorsLayout getOilFloorsLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.basementFloorsLayout;
    }



    public static void callConfirmOilFloor(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        cpSubmitVerifyPoiActivity.onOilWheelConfirmed();
    }

    /**
     * Reads a fresh best location and keeps it in personLocation, even when the check fails.
     * Distance is checked before accuracy, so a far position shows only the distance toast. A null
     * location fails with its own toast.
     */
    private boolean isLocationAcceptable(int distance, int accr) {
        personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation != null) {
        double calculateDistance = CoordinateUtil.calculateDistance(new LatLng(personLocation.mLat,
                personLocation.mLng), new LatLng(goldLat, goldLng));
            if (calculateDistance > distance ) {
                showCustomToast(getResources().getString(R.string.cpphotographactivity_modify_too_far));
                return false;
            }

            if (personLocation.mAcr > accr) {
                // A result of 1 from getCheckNetWork picks the accr_wifi_tip text; any other
                // result picks accr_tip.
                if (1 == OtherUtil.getCheckNetWork(context)) {
                    showToast(getResources().getString(R.string.accr_wifi_tip));
                } else {
                    showToast(getResources().getString(R.string.accr_tip));
                }
                return false;
            }

        } else {
            showCustomToast(getResources().getString(R.string.cpphotographactivity_location_failed));
            return false;
        }
        return true;
    }

    public static void showActivityToast(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, String toastMsg) {
        cpSubmitVerifyPoiActivity.showCustomToast(toastMsg);
    }

    public static   CPCommonDialog getFirstDialog(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.discardDialog;
    }

    /**
     * Stores 102 in lastPosition to mark this input as the focused one; the phone and branch
     * inputs use 101 and 103.
     */
    private void focusAddrInput() {
        if (backPoiLayout == null) {
            return;
        }
        lastPosition = 102;
        backPoiLayout.tvInput.setVisibility(View.GONE);
        backPoiLayout.etInput.setHint("");
        backPoiLayout.etInput.setSelection(backPoiLayout.etInput.length());
        // The focusable flags are set before requestFocus, because Android gives no focus to a
        // view that is not focusable, and in touch mode it also needs focusableInTouchMode.
        backPoiLayout.etInput.setFocusableInTouchMode(true);
        backPoiLayout.etInput.setFocusable(true);
        backPoiLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(backPoiLayout.etInput, context);

    }

    public static void callConfirmDiscardOrExit(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        cpSubmitVerifyPoiActivity.confirmDiscardOrExit();
    }

    public static int getCurrentIndex(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.mCurrentIndex;
    }

    private void focusBranchInput() {
        if (bottomPoiLayout == null) {
            return;
        }
        // Unlike the other focus methods, this one prepares the layout before editing it.
        prepareInputLayout(bottomPoiLayout);
        lastPosition = 103;
        bottomPoiLayout.tvInput.setVisibility(View.GONE);
        bottomPoiLayout.etInput.setHint("");
        bottomPoiLayout.etInput.setSelection(bottomPoiLayout.etInput.length());
        bottomPoiLayout.etInput.setFocusableInTouchMode(true);
        bottomPoiLayout.etInput.setFocusable(true);
        bottomPoiLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(bottomPoiLayout.etInput, context);
    }


    public static VerifyPoiLayout getPoiLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.poiLayout;
    }

    public static  CPCommonDialog getThirdDialog(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.errorDialog;
    }

    private void focusMainInput() {
        if (discussEditText == null) {
            return;
        }
        discussEditText.setSelection(discussEditText.length());
        discussEditText.setFocusableInTouchMode(true);
        discussEditText.setFocusable(true);
        discussEditText.requestFocus();
        OtherUtil.openSoftByView(discussEditText, context);
    }

    public static VerifyPoiLayout getBankLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.driveLayout;
    }

    /**
     * The setters return the value they were given.
     */
    public static int setCurrentIndex(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, int currentIndex) {
        cpSubmitVerifyPoiActivity.mCurrentIndex = currentIndex;
        return currentIndex;
    }

    private void focusPhoneInput() {
        if (phoneLayout == null) {
            return;
        }
        lastPosition = 101;
        phoneLayout.tvInput.setVisibility(View.GONE);
        phoneLayout.etInput.setHint(getResources().getString(R.string.input_text_tip));
        phoneLayout.etInput.setSelection(phoneLayout.etInput.length());
        phoneLayout.etInput.setFocusableInTouchMode(true);
        phoneLayout.etInput.setFocusable(true);
        phoneLayout.etInput.requestFocus();
        OtherUtil.openSoftByView(phoneLayout.etInput, context);
    }

    public static int getFloorSelectValue(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.cameraMode;
    }

    public static  CPCommonDialog getSecondDialog(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.mSecondDialog;
    }

    /**
     * Only ever sets hasModifications to true and never clears it, so once a change is found it
     * stays set through later calls.
     */
    private void checkModified() {

        // For type 2 the text in etWords is compared with mOriginalBranchText, which must be
        // non-null; every other type compares discussEditText with comment.
        if (mPoiType == 2) {
            if (!mOriginalBranchText.equals(etWords.getText().toString())) {
                hasModifications = true;
            }
        } else if (!discussEditText.getText().toString().equals(comment)) {
            hasModifications = true;
        }
        if (mPoiType == 0) {
            if (!TextUtils.equals(this.address, this.goldInfo.mModifyCategory)) {
                hasModifications = true;
            }
        }
        if (addrInfo != null && null != backPoiLayout) {
            // An empty saved text counts any non-empty input as a change; otherwise the input must
            // match exactly, so extra spaces count as well.
            if (TextUtils.isEmpty(addrInfo.getModifyText())) {
                if (!TextUtils.isEmpty(backPoiLayout.etInput.getText().toString())) {
                    hasModifications = true;
                }
            } else if (!addrInfo.getModifyText().equals(backPoiLayout.etInput.getText().toString())) {
                hasModifications = true;
            }
        }
        if (phoneLayout != null) {
            if (phoneLayout != null) {
                // phoneInfo must be non-null whenever phoneLayout is, since it is read without a
                // check.
                if (TextUtils.isEmpty(phoneInfo.getModifyText())) {
                    if (!TextUtils.isEmpty(phoneLayout.etInput.getText().toString())) {
                        hasModifications = true;
                    }
                } else if (!phoneInfo.getModifyText().equals(
                        phoneLayout.etInput.getText().toString())) {
                    hasModifications = true;
                }
            }
        }
        // bottomPoiLayout must exist whenever branchBankInfo does, since its input is read without
        // a check.
        if (null != branchBankInfo) {
            if (TextUtils.isEmpty(branchBankInfo.getModifyText())) {
                if (!TextUtils.isEmpty(bottomPoiLayout.etInput.getText().toString())) {
                    hasModifications = true;
                }
            } else if (!branchBankInfo.getModifyText().equals(
                    bottomPoiLayout.etInput.getText().toString())) {
                hasModifications = true;
            }

        }

    }

    public static VerifyPoiLayout getOilLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.currentLayout;
    }

    public static PersonLocation setBestLocation(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, PersonLocation personLocation2) {
        cpSubmitVerifyPoiActivity.personLocation = personLocation2;
        return personLocation2;
    }

    /**
     * Rebuilds the wheel labels from floorNames, appending "  已拍" (two spaces) to floors already
     * in floorSet, then moves the wheel to the floor after the last shot one. Both confirm
     * handlers strip exactly this suffix, so the spacing must stay in step.
     */
    private void buildFloorDisplayNames() {
        allFloorNumbers = new String[floorNames.length];
        int potential = 0;
        for (int i = 0; i < floorNames.length; i++) {
            if (!floorSet.contains(floorNames[i])) {
                allFloorNumbers[i] = floorNames[i];
            } else {
                allFloorNumbers[i] = floorNames[i] + "  已拍";
                // Example with floorNames {"1层","2层","3层"}: floorSet {"1层"} gives potential 1,
                // while {"3层"} gives 3, which runs past the end and falls back to 0. If every
                // floor is shot the fallback finds nothing and potential stays equal to the
                // length.
                potential = i + 1;
                if (potential >= floorNames.length) {
                    // past the end: fall back to the first floor not yet shot
                    for (int j = 0; j < floorNames.length; j++) {
                        if (!allFloorNumbers[j].contains("  已拍")) {
                            potential = j;
                            break;
                        }

                    }
                }
            }
        }
        updateFloorWheel(potential);
    }

    public static int setFloorSelectValue(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, int floorSelect) {
        cpSubmitVerifyPoiActivity.cameraMode = floorSelect;
        return floorSelect;
    }

    public static void triggerClick(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, int verifyRequired) {
        cpSubmitVerifyPoiActivity.showCurrentPhoto(verifyRequired);
    }

    //隐藏楼层 选择wheel帅选
    private boolean hideFloorPanel() {
        if (floorPickLayout != null && View.VISIBLE == floorPickLayout.getVisibility()) {
            floorPickLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public static VerifyPoiLayout getAddrLayout(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.backPoiLayout;
    }
    private void addFloorEntry(int elementValue) {
        // When enabled, the stored id is one less than elementValue; otherwise they are equal.
        // Example: enabled with elementValue 3 gives id 2, which is also the floorNames index used
        // below.
        int id = enabled ? (elementValue - 1) : elementValue;
        // errorMessage collects ids as a comma-separated list, so adding 2 then 5 gives "2,5". The
        // edit handlers parse this exact format.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = String.valueOf(id);
        } else {
            errorMessage = errorMessage + "," + id;
        }
        layoutIndex = id;
        if (wateryInfo != null) {
            floorsLayout.addFloor(elementValue, wateryInfo.getPrice(), (elementValue) + "层");
        } else {
            String currentFloorName = floorNames[id];
            if (!enabled) {
                basementFloorsLayout.addFloor(elementValue + 1, oilInfo.getPrice(), currentFloorName);
            } else {
                basementFloorsLayout.addFloor(elementValue, oilInfo.getPrice(), currentFloorName);
            }
        }
        //刷新已拍的信息，置灰已拍的楼层
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                this.floorNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The floorSet key must match the label form buildFloorDisplayNames checks: "N层" for
        // watery floors, the floorNames entry otherwise.
        if (wateryInfo != null) {
            floorSet.add(elementValue + "层");
        } else {
            floorSet.add(floorNames[id]);
        }
        // Rebuilt after floorSet changes, so the new floor already shows as shot when the panel
        // closes.
        buildFloorDisplayNames();
        //选完楼层，隐藏楼层选择面板
        hideFloorPanel();

    }

    /**
     * Copies the photos in path list 3 into addrInfo, each with its position data, and writes the
     * result to goldInfo.mAddr. Does nothing without addrInfo.
     */
    private void saveAddrInfo() {
        if (null == addrInfo) {
            return;
        }

        List<String> list = null;
        list = photoManager.getPathList(3);

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String picZoom = zoomManager.getZoom(list.get(i));
                String lat = null;
                String lng = null;
                String accra = null;
                String orataion = null;
                String shootTime = null;
                // With no zoom in zoomManager for this path, the values already saved in addrInfo
                // at the same index are used; otherwise all position data comes from zoomManager.
                if (picZoom == null) {
                    picZoom = addrInfo.getPathToZoom(list.get(i));
                    //用待编辑的获取数据
                    PicParamInfo param = addrInfo.getParamInfo(i);
                    if (param != null) {
                        lat = String.valueOf(param.getmLat());
                        lng = String.valueOf(param.getmLng());
                        accra = String.valueOf(param.getmAcr());
                        orataion = String.valueOf(param.getmOritation());
                        shootTime = String.valueOf(param.getShootTime());
                        if (null == picZoom) {
                            picZoom = param.getmZoom();
                        }
                    }

                    // The shoot time falls back to "1" only when no saved param exists, so
                    // parseLong below gets a number; in the zoomManager branch a null shoot time
                    // makes parseLong throw.
                    if (null == shootTime) {
                        shootTime = "1";
                    }
                } else {
                    lat = zoomManager.getLat(list.get(i));
                    lng = zoomManager.getLng(list.get(i));
                    accra = zoomManager.getAcr(list.get(i));
                    orataion = zoomManager.getOritation(list.get(i));
                    shootTime = zoomManager.getShootTime(list.get(i));
                }

                addrInfo.addOnePic(i, list.get(i), picZoom,
                        lat, lng, orataion, accra,
                        Long.parseLong(shootTime));
            }
            // The edited address text is saved only when at least one photo exists; with none, the
            // stored text is left unchanged.
            addrInfo.setMyShooted(true);
            addrInfo.setModifyText(backPoiLayout.etInput.getText().toString());
        } else {
            addrInfo.setMyShooted(false);
        }

        // Runs in both cases, including when the list is null.
        removeUnusedPics(list, addrInfo);

        addrInfo.setPrice(addrInfo.getPrice());
        addrInfo.setOtherShootedNum(addrInfo.getOtherShootedNum());
        addrInfo.setTextPrice(addrInfo.getTextPrice());

        // Serialized last so the result includes the pictures added and removed above.
        goldInfo.mAddr = addrInfo.toJString();
    }

    public static boolean isEnabled(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.isVerified;
    }

    private void onWateryWheelConfirmed() {
        dispatchSubmitStep();
        String selectedItem =
                floorWheel.getViewAdapter().getItemText(floorWheel.getCurrentItem()).toString();
        if (selectedItem.contains("已拍")) {
            showFloorSelectedDialog(selectedItem.replace("  已拍", ""));
            return;
        }
        // With the shot suffix ruled out, the item text must be a number followed by "层"; anything
        // else makes parseInt throw.
        int floorNumber = Integer.parseInt(selectedItem.replace("层", ""));
        if (isUploading) {
            // floorSequence and newFloorValue hold ten times the floor number and are divided by
            // 10 before every comparison or write, so only whole ids are stored.
            floorSequence = floorsLayout.getCurrClickFloorNumber() * 10;
            String[] floorParts = floorNames[floorWheel.getCurrentItem()].split("层");
            int newFloorValue = Integer.valueOf(floorParts[0]) * 10;

            // layoutIndex follows the replaced floor only when it pointed at the clicked one;
            // otherwise it keeps its value.
            if (layoutIndex * 10 == floorSequence) {
                layoutIndex = newFloorValue / 10;
            }

            // Rewrites the comma-joined id list in errorMessage, swapping the clicked floor's id
            // for the new one and rejoining without a trailing comma. Example: clicked floor 3 and
            // picked "5层" give floorSequence 30 and newFloorValue 50, so "2,3" becomes "2,5".
            // errorMessage must already hold at least one id here, or split is called on null.
            String[] split = errorMessage.split(",");
            errorMessage = null;
            for (int index = 0; index < split.length; index++) {
                if (Integer.valueOf(split[index]) == floorSequence / 10) {
                    split[index] = String.valueOf(newFloorValue / 10);
                }

                if (index == split.length - 1) {
                    if (null == errorMessage) {
                        errorMessage = split[index];
                    } else {
                        errorMessage = errorMessage + split[index];
                    }
                } else {
                    errorMessage = (null == errorMessage ? "" : errorMessage) + split[index] + ",";
                }
            }

            // In this handler the clicked number indexes floorNames directly, while the oil
            // handler uses it one-based.
            int currClickFloorNumber = floorsLayout.getCurrClickFloorNumber();
            if (wateryInfo != null) {
                floorSet.remove(currClickFloorNumber + "层");
            } else {
                floorSet.remove(floorNames[currClickFloorNumber]);
            }
            hasModifications = true;
            // The floor view and photoManager are both moved from the old number to the new one,
            // keeping the two in step.
            floorsLayout.updateFloorNumber(currClickFloorNumber, floorNumber, selectedItem);
            photoManager.updateFloorNumber(currClickFloorNumber, floorNumber);
            floorSet.add(floorNames[floorWheel.getCurrentItem()]);
            //选完楼层，隐藏楼层选择面板
            hideFloorPanel();
        } else {
            addFloorEntry(floorNumber);
        }
    }

    public static boolean setEnabledFrom(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity, boolean verified) {
        cpSubmitVerifyPoiActivity.isVerified = verified;
        return verified;
    }

    /**
     * Special types 21, 20 and 22 get one layout each; any other value builds the full set of
     * field layouts.
     */
    private void applyTypeSpecificFields() {

        //设置相关布局
        if (goldInfo.mSpecialType == 21) {
            initRoadDriveLayout();
        } else if (goldInfo.mSpecialType == 20) {
            initDriveGuideLayout();
        } else if (goldInfo.mSpecialType == 22) {
            initPoiLinearLayout();
        } else {
            initNameLayout();
            initStatusLayout();
            initPhoneLayout();
            addAddressLayout();
            initBranchBankLayout();
            initFloorLayout();
            addBankTimeLayout();
            initOilLayout();
            initPoliceLayout();
            initParkLayout();
            initToiletLayout();
        }
    }

    /**
     * Same steps as saveAddrInfo for path list 6 and branchBankInfo, ending in
     * goldInfo.mBranchBank.
     */
    private void saveBranchBankInfo() {
        if (null == branchBankInfo) {
            return;
        }
        List<String> list = null;
        list = photoManager.getPathList(6);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String picZoom = zoomManager.getZoom(list.get(i));
                String lat = null;
                String lng = null;
                String accra = null;
                String orataion = null;
                String shootTime = null;
                if (picZoom == null) {
                    picZoom = branchBankInfo.getPathToZoom(list.get(i));

                    PicParamInfo param = branchBankInfo.getParamInfo(i);
                    if (param != null) {
                        lat = String.valueOf(param.getmLat());
                        lng = String.valueOf(param.getmLng());
                        accra = String.valueOf(param.getmAcr());
                        orataion = String.valueOf(param.getmOritation());
                        shootTime = String.valueOf(param.getShootTime());
                        if (null == picZoom) {
                            picZoom = param.getmZoom();
                        }
                    }

                    if (null == shootTime) {
                        shootTime = "1";
                    }
                } else {
                    lat = zoomManager.getLat(list.get(i));
                    lng = zoomManager.getLng(list.get(i));
                    accra = zoomManager.getAcr(list.get(i));
                    orataion = zoomManager.getOritation(list.get(i));
                    shootTime = zoomManager.getShootTime(list.get(i));
                }
                branchBankInfo.addOnePic(i, list.get(i), picZoom,
                        lat, lng, orataion, accra,
                       Long.parseLong(shootTime));
            }
            branchBankInfo.setMyShooted(true);
            branchBankInfo.setModifyText(bottomPoiLayout.etInput.getText().toString());
        } else {
            branchBankInfo.setMyShooted(false);
        }

        removeUnusedPics(list, branchBankInfo);

        branchBankInfo.setPrice(branchBankInfo.getPrice());
        branchBankInfo.setOtherShootedNum(branchBankInfo.getOtherShootedNum());

        goldInfo.mBranchBank = branchBankInfo.toJString();
    }


    public static  int getPoiType(CPSubmitVerifyPoiActivity cpSubmitVerifyPoiActivity) {
        return cpSubmitVerifyPoiActivity.mPoiType;
    }

    private void onOilWheelConfirmed() {
        dispatchSubmitStep();
        String selectedItem =
                floorWheel.getViewAdapter().getItemText(floorWheel.getCurrentItem()).toString();
        if (selectedItem.contains("已拍")) {
            selectedItem = selectedItem.replace("  已拍", "");
            showFloorSelectedDialog(selectedItem);
            return;
        }
        if (!isUploading) {
            // Outside edit mode the wheel position itself is passed as the floor value.
            addFloorEntry(floorWheel.getCurrentItem());
        } else {
            floorSequence = basementFloorsLayout.getCurrClickFloorNumber() * 10;
            int clickIndex = floorWheel.getCurrentItem();
            String floorNum = floorNames[clickIndex];
            // The value configInfo returns for the picked floor name is used like floorSequence,
            // as ten times an id, so it is divided by 10 before it goes into layoutIndex or
            // errorMessage.
            int totalPrice = configInfo.getOilIndex(floorNum);

            if (layoutIndex * 10 == floorSequence) {
                layoutIndex = totalPrice / 10;
            }

            String[] split = errorMessage.split(",");
            errorMessage = null;
            for (int index = 0; index < split.length; index++) {
                if (Integer.valueOf(split[index]) == floorSequence / 10) {
                    split[index] = String.valueOf((totalPrice) / 10);
                }

                if (index == split.length - 1) {
                    if (null == errorMessage) {
                        errorMessage = split[index];
                    } else {
                        errorMessage = errorMessage + split[index];
                    }
                } else {
                    errorMessage = (null == errorMessage ? "" : errorMessage) + split[index] + ",";
                }
            }

            int i = basementFloorsLayout.getCurrClickFloorNumber();
            // Here the clicked floor number is one-based against floorNames.
            floorSet.remove(floorNames[i - 1]);
            hasModifications = true;
            basementFloorsLayout.updateFloorNumber(i, totalPrice,
                    selectedItem);
            photoManager.updateFloorNumber(i, totalPrice);
            floorSet.add(floorNames[floorWheel.getCurrentItem()]);
            //选完楼层，隐藏楼层选择面板
            hideFloorPanel();
        }
    }

    /**
     * Same steps for path list 7 and bankTimeInfo; unlike the other two it stores no edited text.
     */
    private void saveBankTimeInfo() {
        if (null == bankTimeInfo) {
            return;
        }
        List<String> list = null;
        list = photoManager.getPathList(7);

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String picZoom = zoomManager.getZoom(list.get(i));
                String lat = null;
                String lng = null;
                String accra = null;
                String orataion = null;
                String shootTime = null;
                if (picZoom == null) {
                    picZoom = bankTimeInfo.getPathToZoom(list.get(i));
                    //用待编辑的获取数据
                    PicParamInfo param = bankTimeInfo.getParamInfo(i);
                    if (param != null) {
                        lat = String.valueOf(param.getmLat());
                        lng = String.valueOf(param.getmLng());
                        accra = String.valueOf(param.getmAcr());
                        orataion = String.valueOf(param.getmOritation());
                        shootTime = String.valueOf(param.getShootTime());
                        if (null == picZoom) {
                            picZoom = param.getmZoom();
                        }
                    }

                    if (null == shootTime) {
                        shootTime = "1";
                    }
                } else {
                    lat = zoomManager.getLat(list.get(i));
                    lng = zoomManager.getLng(list.get(i));
                    accra = zoomManager.getAcr(list.get(i));
                    orataion = zoomManager.getOritation(list.get(i));
                    shootTime = zoomManager.getShootTime(list.get(i));
                }

                bankTimeInfo.addOnePic(i, list.get(i), picZoom,
                        lat, lng, orataion, accra,
                        Long.parseLong(shootTime));
            }
            bankTimeInfo.setMyShooted(true);
        } else {
            bankTimeInfo.setMyShooted(false);
        }

        removeUnusedPics(list, bankTimeInfo);

        bankTimeInfo.setPrice(bankTimeInfo.getPrice());
        bankTimeInfo.setOtherShootedNum(bankTimeInfo.getOtherShootedNum());

        goldInfo.mBankTime = bankTimeInfo.toJString();
    }

}
