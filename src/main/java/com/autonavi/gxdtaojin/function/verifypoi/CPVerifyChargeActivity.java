/*
 * Runs the screen for verifying a charging-station task. The user photographs the door, brand and
 * payment sections and builds a list of charging piles through CPChargeEditActivity. Then the user
 * either saves the task locally (request type 8022) or submits it (AUTONAVI_SUBMITPOI_MODEL). The
 * static show methods seed a DVerifyChargeData and the GoldInfo2 into the intent. onCreate
 * restores both and fills the views. All later callbacks route through verifyData's cursor fields:
 * currImageType with currImageIndex for photos, and currChargeIndex for piles. A request success
 * ends in updateSuccessData, which returns operation 1 (save) or 2 (submit) to the caller and
 * finishes.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.VChargeListLayout;
import com.autonavi.gxdtaojin.base.view.VFocusEditText;
import com.autonavi.gxdtaojin.base.view.VImageRetakeDeleteDialog;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;
import com.autonavi.gxdtaojin.base.view.VTakePoiLayout;
import com.autonavi.gxdtaojin.base.view.VVerifyEditLayout;
import com.autonavi.gxdtaojin.data.ChargeConfig;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.charge.DChargeEditData;
import com.autonavi.gxdtaojin.data.charge.DTakeImages;
import com.autonavi.gxdtaojin.data.charge.DVerifyChargeData;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.mygold.CPSubmitPicPreviewActivity;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FlagUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as click listener for the title and bottom buttons, and as the remark field's edit callback
 * for tracking touches that keep its focus.
 */
public class CPVerifyChargeActivity extends CPBaseActivity implements View.OnClickListener, VVerifyEditLayout.IEditCallback {
    /**
     * Used both as an intent extra key by show and as a saved-state key in onSaveInstanceState, so
     * onCreate reads the same key from either source.
     */
    public static final String KEY_VERIFY_DATA = "key_verify_data";
    public static final String KEY_POI_DATA = "key_poi_data";

    /**
     * Camera results arrive under this code; pile-editor results arrive under REQUEST_CODE_CHARGE.
     * onActivityResult branches on the two.
     */
    public static final int REQUEST_CODE_CAMERA = 1001;
    public static final int REQUEST_CODE_CHARGE = 1002;

    public static final String EXTRA_RESULT_POI = "modify_poi";
    /**
     * The task being verified; it is queued into the save and submit managers and returned in the
     * result intent.
     */
    private GoldInfo2 poiInfo;
    /**
     * Holds photos, pile list, remark and the current cursor indices; everything edited on screen
     * is written here, and it survives recreation through the saved-state bundle.
     */
    private DVerifyChargeData verifyData;
    /**
     * Reset to false before each touch dispatch and possibly set true during it by the remark
     * callback; read after ACTION_UP to decide whether the remark keeps focus.
     */
    private boolean editTouchDown; // 是否按下编辑框

    /**
     * Caches the views looked up in findAllView; fields stay null until then, so findAllView must
     * run before initView and populateViews.
     */
    public static class ViewHolder {
        private TextView titleMiddle;

        private VTakePoiLayout doorLayout;
        private VTakePoiLayout brandLayout;
        private VTakePoiLayout payLayout;
        private VChargeListLayout chargeListLayout;
        private VFocusEditText remarkEditText;

        /**
         * Private, so only the enclosing activity creates the single vHolder instance.
         */
        private ViewHolder() {}

        public static TextView getTitleMiddle(ViewHolder viewHolder) {
            return viewHolder.titleMiddle;
        }

        public static TextView setTitleMiddle(ViewHolder viewHolder, TextView textView) {
            viewHolder.titleMiddle = textView;
            return viewHolder.titleMiddle;
        }

        public static VTakePoiLayout getDoorLayout(ViewHolder viewHolder) {
            return viewHolder.doorLayout;
        }

        public static VTakePoiLayout setDoorLayout(ViewHolder viewHolder, VTakePoiLayout vTakePoiLayout) {
            viewHolder.doorLayout = vTakePoiLayout;
            return viewHolder.doorLayout;
        }

        public static VTakePoiLayout getBrandLayout(ViewHolder viewHolder) {
            return viewHolder.brandLayout;
        }

        public static VTakePoiLayout setBrandLayout(ViewHolder viewHolder, VTakePoiLayout vTakePoiLayout) {
            viewHolder.brandLayout = vTakePoiLayout;
            return viewHolder.brandLayout;
        }

        public static VTakePoiLayout getPayLayout(ViewHolder viewHolder) {
            return viewHolder.payLayout;
        }

        public static VTakePoiLayout setPayLayout(ViewHolder viewHolder, VTakePoiLayout vTakePoiLayout) {
            viewHolder.payLayout = vTakePoiLayout;
            return viewHolder.payLayout;
        }

        public static VChargeListLayout getChargeListLayout(ViewHolder viewHolder) {
            return viewHolder.chargeListLayout;
        }

        public static VChargeListLayout setChargeListLayout(ViewHolder viewHolder, VChargeListLayout vChargeListLayout) {
            viewHolder.chargeListLayout = vChargeListLayout;
            return viewHolder.chargeListLayout;
        }

        public static VFocusEditText getRemarkEditText(ViewHolder viewHolder) {
            return viewHolder.remarkEditText;
        }
        public static VFocusEditText setRemarkEditText(ViewHolder viewHolder, VFocusEditText vFocusEditText) {
            viewHolder.remarkEditText = vFocusEditText;
            return viewHolder.remarkEditText;
        }
    }

    private ViewHolder vHolder = new ViewHolder();

    /**
     * Save and submit both copy the remark into verifyData first, so validation and the edited
     * check see what was typed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save_btn: {
            syncRemarkToData();
            // In modify mode an unchanged task is not saved again; a toast is shown and no request
            // is made.
            if (verifyData.isModify && !verifyData.isEdited()) {
                showCustomToast(getResources().getString(R.string.verify_save_no_tip));
                return;
            }
            if (!validateBeforeSubmit()) {
                return;
            }
            requestSavePoi();
        }
            break;

        case R.id.submit_btn: {
            syncRemarkToData();
            if (validateBeforeSubmit()) {
                // 提交界面侧滑开关
                String switchString = getSharedPreferences("submit_switch_remind", MODE_PRIVATE).getString("submit_switch", "");
                // A stored value of "close" skips every confirmation and submits at once.
                // Otherwise, a network check result of 1 leads to the confirm dialog. Any other
                // result leads to the wifi dialog when the wifi reminder setting is on, and to the
                // confirm dialog when it is off. Example: no stored value, check result 0,
                // reminder on → showWifiCheckDialog.
                if (1 == OtherUtil.getCheckNetWork(this)) {
                    if (switchString.equals("close")) {
                       submitPoiRequest();
                    } else {
                        confirmSubmitPoi();
                    }
                } else {
                 if (SettingPreferenceHelper.isWifiRemindOpen(this)) {
                     if (switchString.equals("close")) {
                         submitPoiRequest();
                     } else {
                        showWifiCheckDialog();
                     }
                 } else {
                     if (switchString.equals("close")) {
                        submitPoiRequest();
                     } else {
                         confirmSubmitPoi();
                     }
                 }
                }
            }
        }
        break;
        // Back in the title goes through onBackPressed, so unsaved edits still prompt the abandon
        // dialog.
        case R.id.titleLeft:
            onBackPressed();
            break;
        case R.id.titleRight:
            WebViewActivity.openUrlWithTitle(CPVerifyChargeActivity.this,
                    Urls.VERIFY_CHARGE_HELP_URL,
                    getString(R.string.charger_help));
            break;
        default:
            break;
        }
    }

    /**
     * Handles the three wifi-dialog buttons: the top button submits, the center button saves
     * locally, and the bottom button only logs. Each logs the same event with 1, 2 or 3 to tell
     * them apart.
     */
    private CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener =
            new CheckIsWifiDialog.CheckIsWifiResultListener() {

        @Override
        public void onClickListener(String style) {

            if(style.equals("TopBtn")) {
                submitPoiRequest();
                MobclickAgent.onEvent(CPVerifyChargeActivity.this, "TJ20_MINING_CZ_DATANOT", "1");

            } else if (style.equals("CenterBtn")) {
                requestSavePoi();
                MobclickAgent.onEvent(CPVerifyChargeActivity.this, "TJ20_MINING_CZ_DATANOT", "2");

            } else if (style.equals("BottomBtn")) {
                MobclickAgent.onEvent(CPVerifyChargeActivity.this, "TJ20_MINING_CZ_DATANOT", "3");

            }
        }
    };

    /**
     * Handles a finished request by its manager type. On submit success it posts a refresh event,
     * deletes the local files of verifyData and returns operation 2 with the sqlid. On save
     * success it stores the expiry time, updates or inserts the database row, saves verifyData and
     * returns operation 1.
     */
    @Override
    public boolean updateSuccessData(int nType, Object param) {
        // Assumes param is always the request task that was sent; the manager type on it selects
        // the branch.
        ModelManagerBase.ReqInfoTaskBase reqTask = (ModelManagerBase.ReqInfoTaskBase) param;

        switch (reqTask.getModelManagerType()) {
        case CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL: {
            GTEventBusHandler.getInstance().post(new MsgEvent("com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh"));

            // Local photo files are removed once the server has the submission.
            verifyData.deleteAllFiles();
            showCustomToast(this.getResources().getString(R.string.submit_success));
            // Both success paths set this shared static flag before finishing.
            FlagUtil.isSaveFlag = true;
            Intent intent = new Intent();
            intent.putExtra("operation", 2);
            intent.putExtra("verify_poi_object", poiInfo);
            intent.putExtra("sqlid", poiInfo.mSqlID);
            setResult(Activity.RESULT_OK, intent);
            finish();

            dismissDialog();
        }
        break;
        case 8022: {
            // The expiry time is read from the save manager's field, so it must be taken here
            // while that manager still holds the response.
            CPSavePoiModelManager savePoiModelManager = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
            if (null != this.poiInfo) {
                this.poiInfo.mExpireTime = Long.valueOf(savePoiModelManager.mExpireTime);
                // A modified task already has a row, so it is updated; a new task is inserted.
                if (verifyData.isModify) {
                    GoldDataManager.getInstance().updateMessage(this.poiInfo.getSqlInfo());
                } else {
                    GoldDataManager.getInstance().insertGoldData(this.poiInfo);
                }
            }
            showCustomToast(this.getResources().getString(R.string.save_success));

            FlagUtil.isSaveFlag = true;
            // 保存数据信息
            verifyData.save();
            Intent intent = new Intent();
            intent.putExtra("verify_poi_object", poiInfo);
            intent.putExtra("operation", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();

            dismissDialog();
            MobclickAgent.onEvent(this, "GXD_ID_CP_CZ_SAVED");
        }
        break;
        }

        // Runs after either success branch and for any other type too: if a map POI manager is
        // registered under 8100, the verified POI is removed from it.
        CPGetMapPoiModelManager mapPoiManager = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
        if (null != mapPoiManager) {
            mapPoiManager.deletePoi(poiInfo.mPoiId);
        }
        return true;
    }

    /**
     * Copies the remark text into verifyData; called before save, submit, back and saving state,
     * because the text field is not otherwise synced.
     */
    private void syncRemarkToData() {
        verifyData.remark = vHolder.getRemarkEditText(vHolder).getText().toString();
    }

    /*
     *  申请保存数据的请求
     */
    private void requestSavePoi() {
        // Builds a save task of type 8022 bound to this activity's handler and id; the matching
        // 8022 case in updateSuccessData handles its success.
        CPSavePoiModelManager.SavePoiManagerReqInfoTask reqTask = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022, 1, 20, -1L,
                mHandler, this.getActivityId());
        // Cancelling the loading dialog cancels the task so no save result arrives later.
        showLoadingWithCancel(this.getResources().getString(R.string.cpphotographactivity_save), new NewBaseFragment.CancelCallback() {
            public void onCancel() {
                reqTask.cancel();
            }
        });

        // poiInfo is placed in the manager's input queue before RequestData starts the task.
        CPSavePoiModelManager savePoiModelManager = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);
        savePoiModelManager.mInput.put(this.poiInfo);
        int requestID = RequestDataEngine.getInstance().RequestData(reqTask);
        // Any of these ids means no request is running, so the loading dialog is closed and the id
        // is shown; any other id leaves the dialog until a result or failure callback.
        if ((requestID == -1) || (requestID == RequestDataEngine.ENGINE_HAVE_THE_REQUEST)
                || (requestID == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) || (requestID == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE)) {
            dismissDialog();
            showToast("数据保存请求失败" + ": " + requestID);
        }
    }

    /**
     * Puts the i-th stored path into slot i, so slots match list positions.
     */
    private void loadImagesToView(VTakeImageView takeImageView, DTakeImages takeImages) {
        for (int i = 0; i < takeImages.getCurrList().size(); i++) {
            DTakeImages.DImageItem item = takeImages.getCurrList().get(i);
            takeImageView.setImage(i, item.path);
        }
    }

    /**
     * Acts on the photo slot last tapped, chosen by currImageType (0 door, 3 brand, 4 pay) and
     * currImageIndex. Three outcomes follow. If the file exists, a retake/delete dialog opens. If
     * a path is recorded but its file is gone, the slot is cleared. If no path is recorded, the
     * camera opens. Example: brand slot 2 tapped with no path → launchCamera.
     */
    private void handleImageClick() {
        DTakeImages images = null;
        VTakeImageView imageView = null;
        String curPath = null;

        switch (verifyData.currImageType) {
        case 0: // door
        {
            imageView = vHolder.getDoorLayout(vHolder).takeImageView;
            images = verifyData.doorData;
            curPath = verifyData.doorData.getPath(verifyData.currImageIndex);
        }
        break;
        case 3: // brand
        {
            imageView = vHolder.getBrandLayout(vHolder).takeImageView;
            images = verifyData.brandData;
            curPath = verifyData.brandData.getPath(verifyData.currImageIndex);
        }
        break;
        case 4: //pay
        {
            imageView = vHolder.getPayLayout(vHolder).takeImageView;
            images = verifyData.payData;
            curPath = verifyData.payData.getPath(verifyData.currImageIndex);
        }
        break;
        }

        if (DTakeImages.fileExist(curPath)) {
            new VImageRetakeDeleteDialog(this, new VImageRetakeDeleteDialog.ICallback() {
                @Override
                public void onDelete() {
                    // Reads the cursor again when the button is pressed rather than using the
                    // locals above, so it acts on whatever slot the cursor holds at that moment.
                    switch (verifyData.currImageType) {
                    case 0:
                        deleteImage(verifyData.currImageType, verifyData.currImageIndex, verifyData.doorData, vHolder.getDoorLayout(vHolder).takeImageView);
                        break;

                    case 3:
                        deleteImage(verifyData.currImageType, verifyData.currImageIndex, verifyData.brandData, vHolder.getBrandLayout(vHolder).takeImageView);
                        break;

                    case 4:
                        deleteImage(verifyData.currImageType, verifyData.currImageIndex, verifyData.payData, vHolder.getPayLayout(vHolder).takeImageView);
                        break;
                    }
                }

                @Override
                public void onRetake() {
                    // The cursor is left unchanged, so the new photo from onActivityResult
                    // overwrites this same slot.
                    launchCamera();
                }
            }).show(curPath);

        } else if (!TextUtils.isEmpty(curPath)) {
            handleExistingFile(verifyData.currImageIndex, curPath, images, imageView);

        } else {
            launchCamera();
        }
    }

    /**
     * Removes the entry at index from the data, then clears the matching slot so view and list
     * stay aligned.
     */
    private void deleteImage(int type, int index, DTakeImages data, VTakeImageView view) {
        data.deleteData(index);
        view.clearImage(index);
    }

    /**
     * Handles a recorded path whose file no longer exists: shows the tip, clears the slot and
     * drops the entry so the user retakes it.
     */
    private void handleExistingFile(int index, String path, DTakeImages data, VTakeImageView view) {
        String errMsg = this.getResources().getString(R.string.verify_file_exist_tip);
        this.showToast(errMsg);
        view.clearImage(index);
        data.deleteData(index);
    }

    /**
     * Stores a new camera photo into the slot chosen by the cursor, updating both the view slot
     * and the data list at currImageIndex.
     */
    private void setCapturedImage(DTakeImages.DImageItem item) {
        VTakeImageView imageView = null;
        DTakeImages images = null;

        switch (verifyData.currImageType) {
        case 0:
            imageView = vHolder.getDoorLayout(vHolder).takeImageView;
            images = verifyData.doorData;
            break;

        case 3:
            imageView = vHolder.getBrandLayout(vHolder).takeImageView;
            images = verifyData.brandData;
            break;

        case 4:
            imageView = vHolder.getPayLayout(vHolder).takeImageView;
            images = verifyData.payData;
            break;
        }

        imageView.setImage(verifyData.currImageIndex, item.path);
        images.setData(verifyData.currImageIndex, item);
    }

    /**
     * Fills the screen from verifyData and poiInfo, so both must be set first. The door price
     * comes from verifyData.doorInfo and the other prices from poiInfo.mChargeStationOtherInfo.
     * Pile rows are created in list order, then photos and remark are restored.
     */
    private void populateViews() {
        vHolder.getTitleMiddle(vHolder).setText(verifyData.originalInfo.getName());

        // 门头信息
        vHolder.getDoorLayout(vHolder).setPriceShooted(verifyData.doorInfo.getPrice(), verifyData.doorInfo.getOtherShootedNum());
        // 品牌信息
        vHolder.getBrandLayout(vHolder).setPriceShooted(poiInfo.mChargeStationOtherInfo.mBrandPrice, poiInfo.mChargeStationOtherInfo.mShootedBrandNum);
        // 支付方式
        vHolder.getPayLayout(vHolder).setPriceShooted(poiInfo.mChargeStationOtherInfo.mPayPrice, poiInfo.mChargeStationOtherInfo.mShootedPayNum);
        // 充电桩列表
        vHolder.getChargeListLayout(vHolder).setPriceShooted(poiInfo.mChargeStationOtherInfo.mPilePrice, poiInfo.mChargeStationOtherInfo.mShootedPileNum);
        // addLayout creates row i before setLayout fills it, so row indices equal list indices.
        for (int i = 0; i < verifyData.chargeDatas.size(); i++) {
            vHolder.getChargeListLayout(vHolder).addLayout();
            vHolder.getChargeListLayout(vHolder).setLayout(i, verifyData.chargeDatas.get(i), poiInfo.mChargeStationOtherInfo);
        }

        loadImagesToView(vHolder.getDoorLayout(vHolder).takeImageView, verifyData.doorData);
        loadImagesToView(vHolder.getBrandLayout(vHolder).takeImageView, verifyData.brandData);
        loadImagesToView(vHolder.getPayLayout(vHolder).takeImageView, verifyData.payData);
        vHolder.getRemarkEditText(vHolder).setText(verifyData.remark);
    }

    private void showWifiCheckDialog() {
        CheckIsWifiDialog  dialog = new CheckIsWifiDialog(this, wifiResultListener);
        dialog.show();
    }

    /**
     * Deletes the pile at currChargeIndex, which onDeleteClick sets before calling. In modify mode
     * it calls deleteCurr, otherwise delete. It then removes the row and the list entry at the
     * same index to keep them aligned.
     */
    private void confirmDeleteCharge() {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, "确定删除当前充电桩及其数据吗？", getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                dialog.dismiss();
                if (verifyData.isModify) {
                    verifyData.chargeDatas.get(verifyData.currChargeIndex).deleteCurr();
                } else {
                    verifyData.chargeDatas.get(verifyData.currChargeIndex).delete();
                }
                vHolder.getChargeListLayout(vHolder).clearLayout(verifyData.currChargeIndex);
                verifyData.chargeDatas.remove(verifyData.currChargeIndex);
            }

            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The positive button submits before dismissing; the negative one only dismisses.
     */
    private void confirmSubmitPoi()
    {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, this.getResources().getString(R.string.submit_single_poi_content),
                this.getResources().getString(R.string.submit_single_poi_ok), this.getResources().getString(R.string.submit_single_poi_cancle),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        submitPoiRequest();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same flow as requestSavePoi, but with the submit manager type; returns the engine's request
     * id.
     */
    private int submitPoiRequest() {
        // 申请提交验证数据的请求
        final CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask reqTask = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, 1,
                20, -1L, mHandler, this.getActivityId());
        showLoadingWithCancel(this.getResources().getString(R.string.cpphotographactivity_submit), new NewBaseFragment.CancelCallback() {
            public void onCancel() {
                reqTask.cancel();
            }
        });

        CPSubmitPOIModelManager submitPhotoPoiModelManager = (CPSubmitPOIModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
        submitPhotoPoiModelManager.mInput.put(this.poiInfo);
        int requestID = RequestDataEngine.getInstance().RequestData(reqTask);
        if ((requestID == -1) || (requestID == RequestDataEngine.ENGINE_HAVE_THE_REQUEST)
                || (requestID == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) || (requestID == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE)) {
            dismissDialog();
            showToast("数据提交请求失败" + ": " + requestID);
        }

        return requestID;
    }

    /**
     * Opens the camera for the current slot. It returns without launching when isOPenLocation
     * reports true or isOPenGPS reports false. Distance, compression and accuracy limits come from
     * the ChargeConfig section of the current type. With no matching type, the defaults -1, null
     * and 100 are kept.
     */
    private void launchCamera() {
        if (isOPenLocation(CPVerifyChargeActivity.this)) {
            return;
        }
        if (!isOPenGPS(CPVerifyChargeActivity.this)) {
            return;
        }

        int shootedDistance = -1;
        int shootedAccuracy = 100;
        String compressValue = null;

        switch (verifyData.currImageType) {
        case 0:
            // Config values are strings; Integer.parseInt throws NumberFormatException if one is
            // not a whole number.
            shootedDistance = Integer.parseInt(ChargeConfig.gInfo.chargeDoor.distance);
            compressValue = ChargeConfig.gInfo.chargeDoor.compressValue;
            shootedAccuracy = Integer.parseInt(ChargeConfig.gInfo.chargeDoor.accuracyLimit);
            break;

        case 3:
            shootedDistance = Integer.parseInt(ChargeConfig.gInfo.chargeBrand.distance);
            compressValue = ChargeConfig.gInfo.chargeBrand.compressValue;
            shootedAccuracy = Integer.parseInt(ChargeConfig.gInfo.chargeBrand.accuracyLimit);
            break;

        case 4:
            shootedDistance = Integer.parseInt(ChargeConfig.gInfo.chargePay.distance);
            compressValue = ChargeConfig.gInfo.chargePay.compressValue;
            shootedAccuracy = Integer.parseInt(ChargeConfig.gInfo.chargePay.accuracyLimit);
            break;

        }
        Intent intent = new Intent(CPVerifyChargeActivity.this, CameraActivity.class);
        // Only the first door photo asks the camera for wifi data; for example door slot 1 or pay
        // slot 0 omits the extra.
        if (verifyData.currImageType == 0 && verifyData.currImageIndex == 0) {
            intent.putExtra("extra_need_wifi", true);
        }
        // The POI's own coordinates are passed as the reference point for the distance limit.
        intent.putExtra("my_poilocation_lat", verifyData.originalInfo.getLat());
        intent.putExtra("my_poilocation_lng", verifyData.originalInfo.getLng());
        intent.putExtra("isNeedLocation", true);
        intent.putExtra("shootedDistance", shootedDistance); // 拍摄距离
        intent.putExtra("compress_value", compressValue); // 图片压缩参数
        intent.putExtra("shootedAccuracy", shootedAccuracy); // 拍摄精度
        intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    // 初始化视图
    private void initView() {
        // Wires clicks and callbacks onto views cached by findAllView; ChargeConfig.gInfo must
        // already be loaded because slot counts are read from it.
        findViewById(R.id.titleLeft).setOnClickListener(this);
        findViewById(R.id.titleRight).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);

        vHolder.getRemarkEditText(vHolder).setEditCallback(this);

        // 门头信息
        vHolder.getDoorLayout(vHolder).tvName.setText("门脸");
        vHolder.getDoorLayout(vHolder).tvStar.setVisibility(View.VISIBLE);
        vHolder.getDoorLayout(vHolder).tvDoorTip.setVisibility(View.VISIBLE);
        // Each section's slot count is capped by its configured shootNum.
        vHolder.getDoorLayout(vHolder).takeImageView.setMaxCount(ChargeConfig.gInfo.chargeDoor.shootNum);
        // Each section's listener sets the cursor type and index before handleImageClick reads
        // them.
        vHolder.getDoorLayout(vHolder).takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
            @Override
            public void onImageClick(int index, boolean hasData, VTakeImageView v) {
                verifyData.currImageType = 0;
                verifyData.currImageIndex = index;
                handleImageClick();
            }
        });

        // 品牌信息
        vHolder.getBrandLayout(vHolder).tvName.setText("运营品牌");
        vHolder.getBrandLayout(vHolder).takeImageView.setMaxCount(ChargeConfig.gInfo.chargeBrand.shootNum);
        vHolder.getBrandLayout(vHolder).takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
            @Override
            public void onImageClick(int index, boolean hasData, VTakeImageView v) {
                verifyData.currImageType = 3;
                verifyData.currImageIndex = index;
                handleImageClick();
            }
        });

        // 支付方式
        vHolder.getPayLayout(vHolder).tvName.setText("支付方式");
        vHolder.getPayLayout(vHolder).takeImageView.setMaxCount(ChargeConfig.gInfo.chargePay.shootNum);
        vHolder.getPayLayout(vHolder).takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
            @Override
            public void onImageClick(int index, boolean hasData, VTakeImageView v) {
                verifyData.currImageType = 4; //paylist type
                verifyData.currImageIndex = index;
                handleImageClick();
            }
        });

        // onAdd sets currChargeIndex to the list size, so the editor's result is appended.
        // onItemClick sets an existing index, so the result replaces it. Example: with 2 piles,
        // onAdd gives index 2; 2 < 2 is false in onActivityResult, so the pile is added.
        vHolder.getChargeListLayout(vHolder).setCallback(new VChargeListLayout.IChargeListCallback() {
            @Override
            public void onAdd() {
                verifyData.currChargeIndex = verifyData.chargeDatas.size();
                CPChargeEditActivity.show(CPVerifyChargeActivity.this, verifyData, poiInfo, REQUEST_CODE_CHARGE);
            }

            @Override
            public void onItemClick(int itemIndex) {
                verifyData.currChargeIndex = itemIndex;
                CPChargeEditActivity.show(CPVerifyChargeActivity.this, verifyData, poiInfo, REQUEST_CODE_CHARGE);
            }

            @Override
            public void onImageClick(int itemIndex, int imgIndex) { //充电桩列表 点击图片
                // Opens a preview of all photo paths of the tapped pile, starting at imgIndex.
                CPSubmitPicPreviewActivity.show(CPVerifyChargeActivity.this, verifyData.chargeDatas.get(itemIndex).getAllPaths(), imgIndex);
            }

            @Override
            public void onDeleteClick(int itemIndex) {
                verifyData.currChargeIndex = itemIndex;
                confirmDeleteCharge();
            }
        });

        vHolder.getRemarkEditText(vHolder).addTextChangedListener(new TextWatcher() {
            @Override  //输入文本之前的状态
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override  //输入文本中的状态，超过120字时截断
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 120 characters is cut to the first 120 with the cursor at the end. The
                // setText call re-enters this method with length 120, so it stops there. Example:
                // pasting to 125 characters keeps the first 120.
                if (s.length() > 120) {
                    vHolder.getRemarkEditText(vHolder).setText(s.subSequence(0, 120));
                    vHolder.getRemarkEditText(vHolder).setSelection(120);
                    CPToastManager.toast("已达到最大字数限制");
                }
            }

            @Override  //输入文本之后的状态
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Reaches the base back handling directly, skipping this class's edited check, so confirming
     * abandon does not reopen the dialog.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts the screen from a fragment. The picture manager's current id is the task's sqlid in
     * modify mode and a fresh UUID otherwise. A new DVerifyChargeData gets the modify flag and the
     * task details, and both objects go into the intent.
     */
    public static void show(Fragment fragment, GoldInfo2 poiInfo, boolean isModify, int requestCode) {
        if (isModify) {
            PictureWifiManager.getInstance().setCurrUUID(poiInfo.mSqlID, false);
        } else {
            PictureWifiManager.getInstance().setCurrUUID(UUIDUtil.getUUID(), false);
        }
        Intent intent = new Intent(fragment.getActivity(), CPVerifyChargeActivity.class);
        DVerifyChargeData data = new DVerifyChargeData();
        data.isModify = isModify;
        data.copyTaskDetailInfo(poiInfo);

        intent.putExtra(KEY_VERIFY_DATA, data);
        intent.putExtra(KEY_POI_DATA, poiInfo);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment overload, but the result returns to the given activity.
     */
    public static void show(Activity activity, GoldInfo2 poiInfo, boolean isModify, int requestCode) {
        if (isModify) {
            PictureWifiManager.getInstance().setCurrUUID(poiInfo.mSqlID, false);
        } else {
            PictureWifiManager.getInstance().setCurrUUID(UUIDUtil.getUUID(), false);
        }
        Intent intent = new Intent(activity, CPVerifyChargeActivity.class);
        DVerifyChargeData data = new DVerifyChargeData();
        data.isModify = isModify;
        data.copyTaskDetailInfo(poiInfo);

        intent.putExtra(KEY_VERIFY_DATA, data);
        intent.putExtra(KEY_POI_DATA, poiInfo);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters: views are found and wired before data is loaded, and populateViews runs last.
     * fillOriginData and backupData run only on a fresh launch; a restored bundle already carries
     * the data as it was saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_charge);

        findAllView();
        initView();

        if (savedInstanceState != null) {
            verifyData = (DVerifyChargeData) savedInstanceState.getSerializable(KEY_VERIFY_DATA);
            poiInfo = (GoldInfo2) savedInstanceState.getSerializable(KEY_POI_DATA);
        } else {
            verifyData = (DVerifyChargeData) getIntent().getSerializableExtra(KEY_VERIFY_DATA);
            poiInfo = (GoldInfo2) getIntent().getSerializableExtra(KEY_POI_DATA);
            verifyData.fillOriginData();
            verifyData.backupData();
        }
        populateViews();
    }

    /**
     * Syncs the remark first so the saved verifyData holds the current text.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        syncRemarkToData();
        outState.putSerializable(KEY_VERIFY_DATA, verifyData);
        outState.putSerializable(KEY_POI_DATA, poiInfo);
    }

    /**
     * Looks up the six cached views; these must exist in activity_verify_charge or later calls
     * fail on null.
     */
    private void findAllView() {
        vHolder.setTitleMiddle(vHolder, (TextView) findViewById(R.id.titleMiddle));
        vHolder.setDoorLayout(vHolder, ((VTakePoiLayout) findViewById(R.id.mDoorLayout)));
        vHolder.setBrandLayout(vHolder, ((VTakePoiLayout) findViewById(R.id.mBrandLayout)));
        vHolder.setPayLayout(vHolder, ((VTakePoiLayout) findViewById(R.id.mPayLayout)));
        vHolder.setChargeListLayout(vHolder, ((VChargeListLayout) findViewById(R.id.mChargeListLayout)));
        vHolder.setRemarkEditText(vHolder, ((VFocusEditText) findViewById(R.id.etRemark)));
    }

    /*
     *  提交之前的校验
     */
    private boolean validateBeforeSubmit() {
        // Checks run in order and stop at the first failure, which shows a toast. A door photo
        // path at slot 0 is required. Door photo files must exist, then at least one pile is
        // required, then pile, brand and pay photo files must exist. The device must be connected,
        // and generateSqlInfo must return non-null. Save and submit both depend on this.
        if (TextUtils.isEmpty(verifyData.doorData.getPath(0))) {
            showToast(getString(R.string.please_take_door_pid));
            return false;
        }

        // Only non-empty paths are checked; a missing door file is cleared and dropped, so the
        // user retakes it.
        for (int i = 0; i < verifyData.doorData.getCurrList().size(); i++) {
            String picPath = verifyData.doorData.getPath(i);
            if (!TextUtils.isEmpty(picPath) && !DTakeImages.fileExist(picPath)) {
                showDoorFileMissing(i, picPath);
                return false;
            }
        }

        // Piles count if any are in the list or the task already has shot piles. Example: empty
        // list with mShootedPileNum 2 passes; empty list with 0 fails.
        if (verifyData.chargeDatas.size() <= 0 && poiInfo.mChargeStationOtherInfo.mShootedPileNum <= 0) {
            showToast("请添加充电桩");
            return false;
        }

        for (int i = 0; i < verifyData.chargeDatas.size(); i++) {
            for (int j = 0; j < verifyData.chargeDatas.get(i).nameplateData.getCurrList().size(); j++) {
                String picPath = verifyData.chargeDatas.get(i).nameplateData.getPath(j);
                // Missing pile photos only produce a toast; the pile data is left for the user to
                // fix in the pile editor.
                if (!TextUtils.isEmpty(picPath) && !DTakeImages.fileExist(picPath)) {
                    showNameplateFileMissing(i, picPath);
                    return false;
                }
            }

            for (int j = 0; j < verifyData.chargeDatas.get(i).socketData.getCurrList().size(); j++) {
                String picPath = verifyData.chargeDatas.get(i).socketData.getPath(j);
                if (!TextUtils.isEmpty(picPath) && !DTakeImages.fileExist(picPath)) {
                    showNameplateFileMissing(i, picPath);
                    return false;
                }
            }
        }

        for (int i = 0; i < verifyData.brandData.getCurrList().size(); i++) {
            String picPath = verifyData.brandData.getPath(i);
            if (!TextUtils.isEmpty(picPath) && !DTakeImages.fileExist(picPath)) {
                showBrandFileMissing(i, picPath);
                return false;
            }
        }

        for (int i = 0; i < verifyData.payData.getCurrList().size(); i++) {
            String picPath = verifyData.payData.getPath(i);
            if (!TextUtils.isEmpty(picPath) && !DTakeImages.fileExist(picPath)) {
                showPayFileMissing(i, picPath);
                return false;
            }
        }

        // Network is checked after all file checks, so file problems are reported even when
        // offline.
        if (!NetworkUtils.isConnect(this)) {
            showCustomToast(this.getResources().getString(R.string.poi_no_netwrok));
            return false;
        }

        // Runs only after every earlier check passes; a null result blocks the request without a
        // toast here.
        return verifyData.generateSqlInfo(poiInfo) != null;
    }

    /**
     * Like the door and pay handlers, this clears the slot and drops the entry so the brand photo
     * must be retaken.
     */
    private void showBrandFileMissing(int index, String path) {
        String errMsg = this.getResources().getString(R.string.verify_file_exist_tip);
        this.showToast(errMsg);
        vHolder.getBrandLayout(vHolder).takeImageView.clearImage(index);
        verifyData.brandData.deleteData(index);
    }

    /**
     * Numbers the pile from 1 for the user, for example index 0 gives the first pile.
     */
    private void showNameplateFileMissing(int index, String path) {
        String errMsg = "第" + (index + 1) + "个充电桩的铭牌" + this.getResources().getString(R.string.verify_file_exist_tip);
        this.showToast(errMsg);
    }

    private void showDoorFileMissing(int index, String path) {
        String errMsg = this.getResources().getString(R.string.verify_file_exist_tip);
        this.showToast(errMsg);
        vHolder.getDoorLayout(vHolder).takeImageView.clearImage(index);
        verifyData.doorData.deleteData(index);
    }

    private void showPayFileMissing(int index, String path) {
        String errMsg = this.getResources().getString(R.string.verify_file_exist_tip);
        this.showToast(errMsg);
        vHolder.getPayLayout(vHolder).takeImageView.clearImage(index);
        verifyData.payData.deleteData(index);
    }

    /**
     * Confirming cancels verifyData and then leaves through callSuperOnBackPressed; cancelling
     * keeps the screen open.
     */
    private void confirmAbandonGold() {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, "要放弃金矿吗？", getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                dialog.dismiss();
                verifyData.cancel();
                callSuperOnBackPressed();
            }

            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The flag is cleared, then the event is dispatched so the remark callback can set it. On
     * ACTION_UP with no touch on the remark, the remark loses focus, so tapping elsewhere ends
     * editing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        editTouchDown = false;
        boolean ret = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (editTouchDown) {
                editTouchDown = false;
            } else {
                vHolder.getRemarkEditText(vHolder).clearEditFocus();
            }
        }

        return ret;
    }

    @Override
    public boolean isEditTouchDown() {
        return editTouchDown;
    }

    /**
     * A touch down reported for any view other than the remark takes focus off the remark.
     */
    @Override
    public void setEditTouchDown(boolean touchDown, View v) {
        editTouchDown = touchDown;
        if (touchDown && vHolder.getRemarkEditText(vHolder) != v) {
            vHolder.getRemarkEditText(vHolder).clearEditFocus();
        }
    }

    /**
     * Closes the loading dialog and shows the server-failure toast.
     */
    @Override
    public void networkFailed(int nType, Object param) {
        dismissDialog();
        showCustomToast(this.getResources().getString(R.string.poi_no_server));
    }

    /**
     * Cancelled results return early; for any other result, data is used without a null check.
     * Camera results fill the cursor's photo slot, and pile-editor results update the pile list at
     * currChargeIndex.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
        case REQUEST_CODE_CAMERA: // 拍照成功
            Uri uriForImage = data.getData();
            String photographPath = uriForImage.toString().substring(uriForImage.toString().indexOf("///") + 2);
            // Missing location extras default to 0.
            double lat = data.getDoubleExtra("my_poilocation_lat", 0);
            double lng = data.getDoubleExtra("my_poilocation_lng", 0);
            float orianAccuracy = data.getFloatExtra("my_poilocation_acr", 0);
            String direction = String.valueOf(data.getIntExtra("xDirection", 0));
            String zoom = data.getStringExtra("cameraZoom");
            setCapturedImage(new DTakeImages.DImageItem(photographPath, lat, lng, orianAccuracy, direction, zoom));
            break;

        case REQUEST_CODE_CHARGE:
            boolean isDeleteCharge = data.getBooleanExtra("out_is_delete", false); // 是否删除充电桩
            // The editor can report that the pile was deleted; the row and the entry at
            // currChargeIndex are removed together.
            if (isDeleteCharge) {
                vHolder.getChargeListLayout(vHolder).clearLayout(verifyData.currChargeIndex);
                verifyData.chargeDatas.remove(verifyData.currChargeIndex);

            } else {
                DChargeEditData chargeData = (DChargeEditData) data.getSerializableExtra("out_all_data");
                // An index inside the list means an edited pile and is replaced; the index equal
                // to the size set by onAdd means a new pile and is appended.
                if (verifyData.currChargeIndex < verifyData.chargeDatas.size()) {
                    verifyData.chargeDatas.set(verifyData.currChargeIndex, chargeData);
                    vHolder.getChargeListLayout(vHolder).setLayout(verifyData.currChargeIndex, chargeData, poiInfo.mChargeStationOtherInfo);
                } else {
                    verifyData.chargeDatas.add(chargeData);
                    vHolder.getChargeListLayout(vHolder).addLayout();
                    vHolder.getChargeListLayout(vHolder).setLayout(verifyData.currChargeIndex, chargeData, poiInfo.mChargeStationOtherInfo);
                }
            }
            break;
        }
    }

    /**
     * The remark is synced first so typed text counts as an edit; edited data prompts the abandon
     * dialog, unedited data just leaves.
     */
    @Override
    public void onBackPressed() {
        syncRemarkToData();
        if (verifyData.isEdited()) { // 对数据进行过编辑，提示用户弃单
            confirmAbandonGold();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Error -5054 shows a one-button dialog with the abandon text from UserInfoManager; any other
     * code goes through networkFailed. In both cases a toast with the error code follows.
     */
    @Override
    public void onNetworkFailure(int nType, Object param) {
        super.onNetworkFailure(nType, param);
        dismissDialog();
        if (nType == -5054) {
            String getDisqualifyDesc = UserInfoManager.getInstance().getAbandonText();
            final CPCommonDialog dialog = new CPCommonDialog(this);
            dialog.prepareCustomOneBtnDialog(null, getDisqualifyDesc, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {
                @Override
                public void onPressed() {
                    dialog.dismiss();
                }
            }).showDelay();
        } else {
            networkFailed(nType, param);
        }
        showToast("错误代码：" + String.valueOf(nType));
    }
}
