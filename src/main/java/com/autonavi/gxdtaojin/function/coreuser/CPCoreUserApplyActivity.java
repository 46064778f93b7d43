/*
 * Runs the form for applying to be a core user: name, a province and city picked on two wheels
 * (prefilled by reverse-geocoding the best known location), phone, QQ number, ID number and three
 * ID photos taken with CameraActivity. One click listener routes every tap. Photo taps go through
 * showPhotoPreview, requestPhoto and openCamera, and the camera result comes back in
 * onActivityResult into the slot named by photoIndex. photoPaths and photoIndex are the shared
 * state linking the photo slots, their views, the preview, deletion and the saved instance state.
 * Submitting checks the network, validates through collectUserInfo, asks for confirmation and then
 * sends a CoreUserInfo through RequestDataEngine; updateSuccessData or onNetworkFailure closes the
 * loading dialog.
 */
package com.autonavi.gxdtaojin.function.coreuser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.OnWheelChangedListener;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.CoreUserInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.model.CPAPPlyCoreUserModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.IDCard;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPCoreUserApplyActivity extends CPBaseActivity implements OnWheelChangedListener, GeocodeSearch.OnGeocodeSearchListener {
    private BitmapManager bitmapManager;
    private ImageView currentPhotoView;
    private Button deleteButton;
    private TextView helpText;
    private ImageView photo1View;
    private ImageView photo2View;
    private ImageView photo3View;
    private EditText qqEdit;
    private Button retakeButton;
    private ImageView previewClose = null;
    private CustomLoadLayoutUtils loadLayoutUtils = null;
    private EditText nameEdit = null;
    private EditText telEdit = null;
    private EditText addressEdit = null;
    private EditText idNumEdit = null;
    private TextView submitButton = null;
    private RelativeLayout previewLayout = null;
    private PhotoView previewImage = null;
    private Context context = null;
    /**
     * Maps each province name to its city names and is filled once by loadCityData. A province
     * whose JSON entry has no city list has no key here.
     */
    private Map<String, String[]> cityMap = new HashMap();
    /**
     * Every province name in asset order. The province wheel shows this array, so wheel position i
     * means provinces[i].
     */
    private String[] provinces = null;
    /**
     * Set by updateCityWheel from the province wheel's position, and read when the picker is
     * confirmed.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    /**
     * Filled by reverse geocoding. While non-empty, the pickers match wheel positions against
     * these names instead of the address text, and confirming a pick clears both.
     */
    private String locatedProvince = "";
    private String locatedCity = "";
    private RelativeLayout cityPickLayout = null;
    private WheelView provinceWheel = null;
    private WheelView cityWheel = null;
    private Button wheelLeftButton = null;
    private Button wheelRightButton = null;
    /**
     * Validated form data, held from showSubmitDialog until requestSubmit hands it to the model
     * manager.
     */
    private CoreUserInfo userInfo = null;
    private GeocodeSearch geocodeSearch = null;
    private PhotoManager photoManager = null;
    /**
     * Photo file path per slot: keys 0, 1 and 2 belong to photo1View, photo2View and photo3View,
     * and an empty string means no photo. initView inserts the keys in that order, so each
     * position equals its key, and setValueAt(photoIndex, ...) lands on the right slot.
     */
    private SparseArray<String> photoPaths = new SparseArray<>();
    /**
     * The slot the user last tapped. deletePhoto, setPhotoPath and the camera result all act on
     * this slot, so it must agree with currentPhotoView.
     */
    private int photoIndex = 0;
    private CPCommonDialog discardDialog = null;
    private CPCommonDialog submitDialog = null;
    private LinearLayout idNumberPhotoLayout = null;
    /**
     * The camera request code, used by onActivityResult and openCamera.
     */
    private final int requestCodeCamera = 11;
    /**
     * Single listener for every tappable view, dispatching by object identity. Each matched branch
     * returns, so at most one action runs per tap.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == CPCoreUserApplyActivity.this.addressEdit) {
                CPCoreUserApplyActivity.this.closeSoftKeyboards();
                CPCoreUserApplyActivity.this.showCityPicker();
                return;
            }
            if (view == CPCoreUserApplyActivity.this.wheelLeftButton) {
                CPCoreUserApplyActivity.this.hideCityPicker();
                return;
            }
            if (view == CPCoreUserApplyActivity.this.wheelRightButton) {
                // Clears the geocoded names so that the next time the picker opens, it matches on
                // the text chosen here rather than on the located place.
                CPCoreUserApplyActivity.this.locatedProvince = "";
                CPCoreUserApplyActivity.this.locatedCity = "";
                // The city comes from the city wheel's current position, in the list that
                // updateCityWheel built for selectedProvince.
                CPCoreUserApplyActivity.this.selectedCity = CPCoreUserApplyActivity.this.cityMap.get(CPCoreUserApplyActivity.this.selectedProvince)[CPCoreUserApplyActivity.this.cityWheel.getCurrentItem()];
                CPCoreUserApplyActivity.this.addressEdit.setHint("");
                // Province and city are joined by one space, because collectUserInfo,
                // showCityPicker and updateCityWheel all split the field on a single space.
                CPCoreUserApplyActivity.this.addressEdit.setText(CPCoreUserApplyActivity.this.selectedProvince + " " + CPCoreUserApplyActivity.this.selectedCity);
                CPCoreUserApplyActivity.this.hideCityPicker();
                return;
            }
            if (view == CPCoreUserApplyActivity.this.submitButton) {
                CPCoreUserApplyActivity.this.showSubmitDialog();
                MobclickAgent.onEvent(CPCoreUserApplyActivity.this.context, "TJ30_REGIONTASK_COREUSER_SUBMIT");
                return;
            }
            if (view == CPCoreUserApplyActivity.this.previewLayout) {
                CPCoreUserApplyActivity.this.hidePreview();
                return;
            }
            if (view == CPCoreUserApplyActivity.this.deleteButton) {
                // Deletes the file of the slot in photoIndex, which the photo tap set before the
                // preview opened, and restores the add-picture background on that view.
                CPCoreUserApplyActivity.this.deletePhoto(CPCoreUserApplyActivity.this.currentPhotoView);
                CPCoreUserApplyActivity.this.showCustomToast(CPCoreUserApplyActivity.this.getResources().getString(R.string.cpphotographactivity_has_delete));
                CPCoreUserApplyActivity.this.hidePreview();
                return;
            }
            if (view == CPCoreUserApplyActivity.this.retakeButton) {
                // The picture taken replaces the slot in photoIndex once onActivityResult runs.
                CPCoreUserApplyActivity.this.openCamera();
                return;
            }
            if (view == CPCoreUserApplyActivity.this.previewClose) {
                CPCoreUserApplyActivity.this.hidePreview();
                return;
            }
            // The help text skips this block and opens the example page below. Any other view is
            // compared with the three photo slots, and a view matching none of them is ignored.
            if (view != CPCoreUserApplyActivity.this.helpText) {
                if (view == CPCoreUserApplyActivity.this.photo1View) {
                    CPCoreUserApplyActivity.this.photoIndex = 0;
                    CPCoreUserApplyActivity.this.currentPhotoView = CPCoreUserApplyActivity.this.photo1View;
                    // Shows the saved photo if its file exists; otherwise starts taking one for
                    // this slot.
                    CPCoreUserApplyActivity.this.showPhotoPreview(CPCoreUserApplyActivity.this.currentPhotoView);
                    return;
                } else if (view == CPCoreUserApplyActivity.this.photo2View) {
                    CPCoreUserApplyActivity.this.photoIndex = 1;
                    CPCoreUserApplyActivity.this.currentPhotoView = CPCoreUserApplyActivity.this.photo2View;
                    CPCoreUserApplyActivity.this.showPhotoPreview(CPCoreUserApplyActivity.this.currentPhotoView);
                    return;
                } else {
                    if (view == CPCoreUserApplyActivity.this.photo3View) {
                        CPCoreUserApplyActivity.this.photoIndex = 2;
                        CPCoreUserApplyActivity.this.currentPhotoView = CPCoreUserApplyActivity.this.photo3View;
                        CPCoreUserApplyActivity.this.showPhotoPreview(CPCoreUserApplyActivity.this.currentPhotoView);
                        return;
                    }
                    return;
                }
            }
            // Clearing the back listener means that returning from an example page opened by the
            // help link does not start the camera.
            CPCoreUserIDNumActivity.setBackOnclickListener(null);
            CPCoreUserIDNumActivity.show(CPCoreUserApplyActivity.this.context);
            MobclickAgent.onEvent(CPCoreUserApplyActivity.this.context, "TJ30_REGIONTASK_COREUSER_PHOTOEXAMPLE");
        }
    };
    /**
     * True until the first photo request. That first request shows the ID example page before the
     * camera, and later ones go straight to the camera. The flag survives recreation through the
     * saved instance state.
     */
    private boolean isFirstPhotoRequest = true;
    /**
     * Registered by requestPhoto, so that leaving the example page on the first photo request
     * continues directly to the camera.
     */
    private CPCoreUserIDNumActivity.IDNumberPageBack idNumberPageBack = new CPCoreUserIDNumActivity.IDNumberPageBack() {
        @Override
        public void backOnClickListener() {
            CPCoreUserApplyActivity.this.openCamera();
        }
    };

    public static void show(Context context) {
        context.startActivity(new Intent(context, CPCoreUserApplyActivity.class));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Fills the address field with "province city" from the geocoded address, using the district
     * when the city is empty. A missing province, or any exception, shows a location-failure toast
     * instead. The loading dialog opened in onCreate is dismissed in every case.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 0 with a formatted address updates the field; any other result leaves the
        // hint in place.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
            try {
                RegeocodeAddress reAddress = result.getRegeocodeAddress();
                this.locatedProvince = reAddress.getProvince();
                this.locatedCity = reAddress.getCity();
                if (!TextUtils.isEmpty(this.locatedProvince)) {
                    if (!TextUtils.isEmpty(this.locatedCity)) {
                        this.addressEdit.setHint("");
                        this.addressEdit.setText(this.locatedProvince + " " + this.locatedCity);
                    } else {
                        this.locatedCity = reAddress.getDistrict();
                        this.addressEdit.setHint("");
                        this.addressEdit.setText(this.locatedProvince + " " + this.locatedCity);
                    }
                } else {
                    showCustomToast("位置获取失败");
                }
            } catch (Exception e) {
                showCustomToast("位置获取失败");
            }
        }
        dismissDialog();
    }

    /**
     * Error -8004 and any other non-zero code show a message plus the numeric code, while code 0
     * is reported as a timeout. The loading dialog is dismissed first in all cases.
     */
    @Override
    public void onNetworkFailure(int nErrorCode, Object object) {
        dismissDialog();
        if (nErrorCode == -8004) {
            showCustomToast("您还没有权限申请");
            showToast("错误代码：" + String.valueOf(nErrorCode));
        } else if (nErrorCode == 0) {
            showCustomToast("提交请求超时");
        } else {
            showCustomToast("提交失败");
            showToast("错误代码：" + String.valueOf(nErrorCode));
        }
        super.onNetworkFailure(nErrorCode, object);
    }

    /**
     * Runs after the application upload succeeds. It deletes every local photo file still listed
     * in photoPaths, opens the preview screen with no data and closes this form.
     */
    @Override
    public boolean updateSuccessData(int nDataID, Object viewData) {
        dismissDialog();
        for (int i = 0; i < this.photoPaths.size(); i++) {
            String filePath = this.photoPaths.get(i);
            if (!TextUtils.isEmpty(filePath)) {
                this.photoManager.deleteFile(filePath);
            }
        }
        showCustomToast(getResources().getString(R.string.submit_success));
        CPCoreUserPreviewActivity.show(this.context, null);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The loading dialog shown here stays up until onRegeocodeSearched or requestLocation
     * dismisses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_core_user);
        this.context = this;
        this.photoManager = PhotoManager.newInstance();
        this.bitmapManager = BitmapManager.getInstance();
        // BitmapManager is a shared instance; encryption is switched off while this screen is
        // alive and switched back on in onDestroy.
        this.bitmapManager.setUseEncrypt(false);
        initTitleBar();
        initView();
        showDialog(getResources().getString(R.string.cpphotographactivity_location));
        try {
            this.geocodeSearch = new GeocodeSearch(this.context);
            this.geocodeSearch.setOnGeocodeSearchListener(this);
            // The city data loads before the location request, but the picker does not need the
            // geocode answer, which arrives asynchronously.
            loadCityData();
            requestLocation();
        } catch (Exception e) { // the served search SDK (7.9.0) constructor declares no AMapException
            e.printStackTrace();
        }
    }

    /**
     * Releases every cached bitmap and restores the encryption setting that onCreate switched off.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bitmapManager.releaseAll();
        this.isFirstPhotoRequest = true;
        this.bitmapManager.setUseEncrypt(true);
    }

    /**
     * Refills the text fields and the photo flag, and reloads each non-empty photo path into its
     * view by selecting the slot first, because setPhotoPath writes to photoIndex and
     * currentPhotoView. A path whose bitmap can no longer be loaded is cleared by setPhotoPath.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.nameEdit.setText(savedInstanceState.getString("core_user_input_name"));
        this.telEdit.setText(savedInstanceState.getString("core_user_input_tel"));
        this.qqEdit.setText(savedInstanceState.getString("core_user_input_qq"));
        this.idNumEdit.setText(savedInstanceState.getString("core_user_input_idcard"));
        this.isFirstPhotoRequest = savedInstanceState.getBoolean("core_user_input_id_photo_flag");
        this.photoPaths.put(0, savedInstanceState.getString("core_user_input_id_photo_0"));
        this.photoPaths.put(1, savedInstanceState.getString("core_user_input_id_photo_1"));
        this.photoPaths.put(2, savedInstanceState.getString("core_user_input_id_photo_2"));
        // Keys 0 to 2 were just put in order, so position i is slot i.
        for (int i = 0; i < this.photoPaths.size(); i++) {
            String filePath = this.photoPaths.get(i);
            if (!TextUtils.isEmpty(filePath)) {
                setCurrentPhotoIndex(i);
                setPhotoPath(filePath);
            }
        }
        // Restores the tapped slot last, so a camera result delivered after recreation goes into
        // the slot that launched the camera.
        setCurrentPhotoIndex(savedInstanceState.getInt("mCurrClickIndex"));
    }

    @Override
    public void onResume() {
        super.onResume();
        closeSoftKeyboards();
        hidePreview();
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    /**
     * Saves the form text, the first-photo flag, the tapped slot and the three photo paths. The
     * address field is not saved; after recreation onCreate geocodes it again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("core_user_input_name", this.nameEdit.getText().toString());
        outState.putString("core_user_input_tel", this.telEdit.getText().toString());
        outState.putString("core_user_input_qq", this.qqEdit.getText().toString());
        outState.putString("core_user_input_idcard", this.idNumEdit.getText().toString());
        outState.putBoolean("core_user_input_id_photo_flag", this.isFirstPhotoRequest);
        outState.putInt("mCurrClickIndex", this.photoIndex);
        outState.putString("core_user_input_id_photo_0", this.photoPaths.get(0));
        outState.putString("core_user_input_id_photo_1", this.photoPaths.get(1));
        outState.putString("core_user_input_id_photo_2", this.photoPaths.get(2));
    }

    /**
     * A camera result replaces the photo of the slot in photoIndex.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the slot unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case requestCodeCamera:
                Uri uri = data.getData();
                // drop the scheme part, keeping the leading slash of the path
                String substring = uri.toString().substring(uri.toString().indexOf("///") + 2);
                hidePreview();
                // The slot's previous file is deleted and its cached bitmap released before the
                // new path is stored, so a retake leaves one file per slot.
                String oldPath = this.photoPaths.get(this.photoIndex);
                this.photoManager.deleteFile(oldPath);
                this.bitmapManager.releaseBitmap(oldPath);
                setPhotoPath(substring);
                break;
        }
    }

    /**
     * Only a province change rebuilds the city list. City wheel movements are read later, when the
     * picker is confirmed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == this.provinceWheel) {
            updateCityWheel(false);
        }
    }

    private void initTitleBar() {
        FrameLayout layoutMiddle = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout base_title_layout = new BaseTitleLayout(this, layoutMiddle);
        TextView middleText = base_title_layout.getTitleMiddle();
        middleText.setText(getResources().getString(R.string.reward_user_centified));
        base_title_layout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPCoreUserApplyActivity.this.handleBack();
            }
        });
    }

    /**
     * Appends the form rows in this order: name, address, phone, QQ, ID number, then the ID photo
     * row. It also wires the city picker and the photo preview to the shared click listener.
     */
    private void initView() {
        TextView tipText = (TextView) findViewById(R.id.apply_core_tips);
        setTipText(tipText);
        this.submitButton = (TextView) findViewById(R.id.apply_core_submit_btn);
        this.submitButton.setOnClickListener(this.clickListener);
        ViewStub stubAdd = (ViewStub) findViewById(R.id.apply_core_layout_add);
        stubAdd.inflate();
        LinearLayout addInfoLayout = (LinearLayout) findViewById(R.id.linearlayout_view);
        this.loadLayoutUtils = new CustomLoadLayoutUtils(this.context, addInfoLayout);
        LinearLayout apply_layout_item = this.loadLayoutUtils.addApplyCoreUserItem(true);
        TextView nameTitle = (TextView) apply_layout_item.findViewById(R.id.apply_add_name);
        nameTitle.setText(getResources().getString(R.string.reward_apply_user_name));
        this.nameEdit = (EditText) apply_layout_item.findViewById(R.id.apply_add_content);
        this.nameEdit.setInputType(1);
        // Caps the name field at 10 characters; the phone field is capped at 11 and the ID number
        // at 18 below.
        this.nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        LinearLayout apply_layout_address = this.loadLayoutUtils.addApplyCoreUserItem(true);
        TextView addressTitle = (TextView) apply_layout_address.findViewById(R.id.apply_add_name);
        addressTitle.setText(getResources().getString(R.string.reward_apply_user_address));
        this.addressEdit = (EditText) apply_layout_address.findViewById(R.id.apply_add_content);
        this.addressEdit.setHint("  省     市");
        // The address field cannot take focus, so a tap opens the city picker instead of the
        // keyboard, and its text only changes through the picker or geocoding.
        this.addressEdit.setFocusable(false);
        this.addressEdit.setFocusableInTouchMode(false);
        this.addressEdit.setCursorVisible(false);
        this.addressEdit.setOnClickListener(this.clickListener);
        this.cityPickLayout = (RelativeLayout) findViewById(R.id.apply_core_city_pick_layout);
        this.wheelLeftButton = (Button) findViewById(R.id.wheel_view_left_btn);
        this.wheelLeftButton.setOnClickListener(this.clickListener);
        this.wheelRightButton = (Button) findViewById(R.id.wheel_view_right_btn);
        this.wheelRightButton.setOnClickListener(this.clickListener);
        this.provinceWheel = (WheelView) findViewById(R.id.wheel_view_number_pick_first);
        this.cityWheel = (WheelView) findViewById(R.id.wheel_view_number_pick_second);
        // Both wheels report changes to onChanged, which reacts only to the province wheel.
        this.cityWheel.setVisibility(View.VISIBLE);
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);
        this.provinceWheel.setVisibleItems(5);
        this.cityWheel.setVisibleItems(5);
        LinearLayout apply_layout_tel = this.loadLayoutUtils.addApplyCoreUserItem(true);
        TextView phoneTitle = (TextView) apply_layout_tel.findViewById(R.id.apply_add_name);
        phoneTitle.setText(getResources().getString(R.string.reward_apply_user_tel_num));
        this.telEdit = (EditText) apply_layout_tel.findViewById(R.id.apply_add_content);
        this.telEdit.setInputType(3);
        this.telEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        LinearLayout apply_layout_qq = this.loadLayoutUtils.addApplyCoreUserItem(true);
        TextView qqTitle = (TextView) apply_layout_qq.findViewById(R.id.apply_add_name);
        qqTitle.setText(getResources().getString(R.string.reward_apply_user_qq_num));
        this.qqEdit = (EditText) apply_layout_qq.findViewById(R.id.apply_add_content);
        this.qqEdit.setInputType(3);
        LinearLayout apply_layout_idnum = this.loadLayoutUtils.addApplyCoreUserItem(true);
        TextView idNumTitle = (TextView) apply_layout_idnum.findViewById(R.id.apply_add_name);
        idNumTitle.setText(getResources().getString(R.string.reward_apply_user_id_num));
        this.idNumEdit = (EditText) apply_layout_idnum.findViewById(R.id.apply_add_content);
        this.idNumEdit.setInputType(1);
        this.idNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // Creates the three slot keys in order with no photo, so positions equal keys for
        // setValueAt and the save and restore code always finds three entries.
        this.photoPaths.put(0, "");
        this.photoPaths.put(1, "");
        this.photoPaths.put(2, "");
        this.idNumberPhotoLayout = this.loadLayoutUtils.addIDNumberPhotoItem();
        this.helpText = (TextView) this.idNumberPhotoLayout.findViewById(R.id.id_num_item_showhelp);
        setUnderlineText(this.helpText, this.helpText.getText().toString());
        this.helpText.setOnClickListener(this.clickListener);
        this.photo1View = (ImageView) this.idNumberPhotoLayout.findViewById(R.id.id_num_item_img_1);
        this.photo1View.setOnClickListener(this.clickListener);
        this.photo2View = (ImageView) this.idNumberPhotoLayout.findViewById(R.id.id_num_item_img_2);
        this.photo2View.setOnClickListener(this.clickListener);
        this.photo3View = (ImageView) this.idNumberPhotoLayout.findViewById(R.id.id_num_item_img_3);
        this.photo3View.setOnClickListener(this.clickListener);
        this.previewLayout = (RelativeLayout) findViewById(R.id.apply_core_preview_layout);
        this.deleteButton = (Button) this.previewLayout.findViewById(R.id.photograph_del_btn);
        this.retakeButton = (Button) this.previewLayout.findViewById(R.id.photograph_retake_btn);
        this.previewImage = (PhotoView) this.previewLayout.findViewById(R.id.preview_image);
        // A tap on the preview picture closes the preview, the same as tapping the surrounding
        // layout or the close icon.
        this.previewImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                CPCoreUserApplyActivity.this.hidePreview();
            }
        });
        this.previewClose = (ImageView) this.previewLayout.findViewById(R.id.preview_close);
        this.previewLayout.setOnClickListener(this.clickListener);
        this.retakeButton.setOnClickListener(this.clickListener);
        this.deleteButton.setOnClickListener(this.clickListener);
        this.previewClose.setOnClickListener(this.clickListener);
    }

    /**
     * Underlines the whole string by spanning from 0 to text.length().
     */
    private void setUnderlineText(TextView textView, String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.setSpan(new UnderlineSpan(), 0, text.length(), 34);
        textView.setText(stringBuilder);
    }

    /**
     * Concatenates the two tip strings and colors only the second one. For example, if the first
     * part is 5 characters and the second is 8, the color span covers 5 to 13.
     */
    private void setTipText(TextView tipText) {
        String coreAddUserText1 = getResources().getString(R.string.reward_apply_user_centified_tip_1);
        String coreAddUserText2 = getResources().getString(R.string.reward_apply_user_centified_tip_2);
        StringBuffer tipBuffer = new StringBuffer(coreAddUserText1);
        tipBuffer.append(coreAddUserText2);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tipBuffer);
        int firstLength = coreAddUserText1.length();
        int lastLength = tipBuffer.length();
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold_color_task_name)), firstLength, lastLength, 34);
        tipText.setText(stringBuilder);
    }

    /**
     * Reads the asset province_city.json, shaped as
     * {"citylist":[{"p":province,"c":[{"n":city},...]},...]}, into provinces and cityMap. IO and
     * JSON errors are printed and leave whatever was filled so far; the reader is closed on every
     * path.
     */
    private void loadCityData() {
        BufferedReader reader = null;
        try {
            try {
                reader = new BufferedReader(new InputStreamReader(getAssets().open("province_city.json")));
                // Only the first line is read, so the whole JSON must sit on a single line.
                String cityStr = reader.readLine();
                JSONObject object = new JSONObject(cityStr);
                JSONArray array = object.getJSONArray("citylist");
                // Every province gets a wheel entry, even one whose city list is missing.
                this.provinces = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject provinceObj = array.getJSONObject(i);
                    String provinceStr = provinceObj.getString("p");
                    this.provinces[i] = provinceStr;
                    JSONArray cityArray;
                    try {
                        cityArray = provinceObj.getJSONArray("c");
                    } catch (Exception e) {
                        // a province without a city list gets no entry in the map
                        continue;
                    }
                    String[] cities = new String[cityArray.length()];
                    for (int j = 0; j < cityArray.length(); j++) {
                        JSONObject cityObj = cityArray.getJSONObject(j);
                        cities[j] = cityObj.getString("n");
                    }
                    this.cityMap.put(provinceStr, cities);
                }
                if (reader == null) {
                    return;
                }
                try {
                    reader.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                if (reader == null) {
                    return;
                }
                try {
                    reader.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } catch (JSONException e5) {
                e5.printStackTrace();
                if (reader == null) {
                    return;
                }
                try {
                    reader.close();
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Starts an asynchronous reverse-geocode of the best known location, and the answer arrives in
     * onRegeocodeSearched. Without a location it dismisses the loading dialog at once and shows an
     * address error toast.
     */
    private void requestLocation() {
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location != null) {
            LatLonPoint point = new LatLonPoint(location.mLat, location.mLng);
            // Search radius of 200 meters, in the AMap coordinate type.
            RegeocodeQuery query = new RegeocodeQuery(point, 200.0f, "autonavi");
            if (this.geocodeSearch != null) {
                this.geocodeSearch.getFromLocationAsyn(query);
                return;
            } else {
                dismissDialog();
                return;
            }
        }
        dismissDialog();
        showCustomToast(getResources().getString(R.string.plot_address_error));
    }

    /**
     * Installs a fresh adapter with the given labels and selects currentItem; a null wheel or a
     * null array leaves the wheel untouched.
     */
    private void setupWheel(int currentItem, WheelView wheelView, String[] wheelStrings) {
        if (wheelView != null && wheelStrings != null) {
            wheelView.setShadowColor(-1, -1996488705, 16777215);
            wheelView.setViewAdapter(new NumberPickAdapter(this, R.layout.city_select_pick_text_item, R.id.city_select_number_pick_tv, wheelStrings));
            wheelView.setCurrentItem(currentItem);
        }
    }

    /**
     * Sets selectedProvince from the province wheel and fills the city wheel with its cities,
     * preselecting the first city that contains, or is contained in, the located city or else the
     * second word of the address text. With no match, or with no address text, the first city is
     * selected.
     */
    private void updateCityWheel(boolean autoFill) {
        if (this.provinces != null && this.provinces.length > 0 && this.cityMap.size() > 0) {
            int index = 0;
            String[] citys = null;
            try {
                int currentProvince = this.provinceWheel.getCurrentItem();
                this.selectedProvince = this.provinces[currentProvince];
                citys = this.cityMap.get(this.selectedProvince);
                String address = this.addressEdit.getText().toString();
                if (!TextUtils.isEmpty(address)) {
                    for (int i = 0; i < citys.length; i++) {
                        // For example, a located city "Abc City" matches the list entry "Abc",
                        // because the containment test runs both ways.
                        if (TextUtils.isEmpty(this.locatedCity)) {
                            String[] strings = address.split(" ");
                            if (strings != null && strings.length >= 2) {
                                if (strings[1].contains(citys[i]) || citys[i].contains(strings[1])) {
                                    index = i;
                                    break;
                                }
                            } else {
                                break;
                            }
                        } else if (this.locatedCity.contains(citys[i]) || citys[i].contains(this.locatedCity)) {
                            index = i;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setupWheel(index, this.cityWheel, citys);
        }
    }

    /**
     * If the slot's file exists, its preview bitmap is shown in the overlay. If the path is set
     * but the file is gone, the slot is reset with a toast. In both of those last cases, and for
     * an empty slot, a new photo is requested.
     */
    private void showPhotoPreview(ImageView photoView) {
        String filePath = this.photoPaths.get(this.photoIndex);
        if (this.photoManager.fileExist(filePath)) {
            Bitmap previewBitmap = this.bitmapManager.getPreviewBitmap(filePath);
            this.previewImage.setImageBitmap(previewBitmap);
            this.previewLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            resetPhotoView(this.currentPhotoView);
            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
        }
        requestPhoto(this.photoIndex);
    }

    /**
     * Keeps photoIndex and currentPhotoView in step. An index outside 0 to 2 changes photoIndex
     * but leaves currentPhotoView as it was.
     */
    private void setCurrentPhotoIndex(int index) {
        this.photoIndex = index;
        switch (this.photoIndex) {
            case 0:
                this.currentPhotoView = this.photo1View;
                break;
            case 1:
                this.currentPhotoView = this.photo2View;
                break;
            case 2:
                this.currentPhotoView = this.photo3View;
                break;
        }
    }

    /**
     * The path is stored before decoding, so when the bitmap cannot be loaded, deletePhoto deletes
     * that new file and empties the slot again.
     */
    private void setPhotoPath(String path) {
        this.photoPaths.put(this.photoIndex, path);
        Bitmap bitmap = this.bitmapManager.getBitmap(path);
        if (bitmap != null) {
            this.currentPhotoView.setImageBitmap(bitmap);
        } else {
            deletePhoto(this.currentPhotoView);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    private void resetPhotoView(ImageView photoView) {
        photoView.setImageBitmap(null);
        photoView.setBackgroundResource(R.drawable.add_picture_bg);
    }

    /**
     * Acts on the slot in photoIndex, not on the view it is given, so callers must select the
     * matching slot first.
     */
    private void deletePhoto(ImageView photoView) {
        resetPhotoView(photoView);
        String filePath = this.photoPaths.get(this.photoIndex);
        this.photoManager.deleteFile(filePath);
        this.photoPaths.setValueAt(this.photoIndex, "");
    }

    /**
     * Validates the fields in a fixed order and returns null after the first failure, showing its
     * message. The order is: all empty, name present and Chinese, address present with two
     * space-separated parts, phone present and a valid mobile number, QQ present and numeric, ID
     * number present and valid, then three photo slots filled.
     */
    private CoreUserInfo collectUserInfo() {
        CoreUserInfo info;
        String name = this.nameEdit.getText().toString();
        String address = this.addressEdit.getText().toString();
        String qq = this.qqEdit.getText().toString();
        String tel = this.telEdit.getText().toString();
        String idNum = this.idNumEdit.getText().toString();
        String photoPaths = joinPhotoPaths(this.photoPaths);
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(tel) && TextUtils.isEmpty(idNum) && TextUtils.isEmpty(photoPaths)) {
            showToast(getResources().getString(R.string.reward_apply_user_submit_tip));
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.reward_apply_user_id_num_name_tip));
            return null;
        }
        if (!RegexUtil.checkIsChineseName(name)) {
            showToast("请输入中文姓名");
            return null;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.reward_apply_user_id_num_addr_tip));
            return null;
        }
        // "A B".split(" ") gives two parts. The text "A" alone gives one part and is rejected with
        // the province and city prompt below.
        String[] addrs = address.split(" ");
        if (addrs != null && addrs.length >= 2) {
            if (TextUtils.isEmpty(tel)) {
                showToast(getResources().getString(R.string.reward_apply_user_id_num_tel_tip));
                return null;
            }
            if (!RegexUtil.isMobilePhone(tel)) {
                showToast(getResources().getString(R.string.reward_apply_user_id_num_tel_check_tip));
                return null;
            }
            if (TextUtils.isEmpty(qq)) {
                showToast(getResources().getString(R.string.reward_apply_user_id_num_qqnum_tip));
                return null;
            }
            if (!RegexUtil.checkIsNum(qq)) {
                showToast("请输入正确的QQ号");
                return null;
            }
            if (TextUtils.isEmpty(idNum)) {
                showToast(getResources().getString(R.string.reward_apply_user_id_num_idnum_tip));
                return null;
            }
            String idError = IDCard.IDCardValidate(idNum);
            if (!TextUtils.isEmpty(idError)) {
                showToast(idError);
                return null;
            }
            if (TextUtils.isEmpty(photoPaths)) {
                showToast(getResources().getString(R.string.reward_apply_user_id_num_idnum_pic_null_tip));
                return null;
            }
            // joinPhotoPaths keeps only files that exist, but these checks look at the stored
            // paths of all three slots.
            if (this.photoPaths.size() < 3) {
                showToast(getResources().getString(R.string.reward_apply_user_id_num_idnum_pic_tip));
                return null;
            }
            for (int i = 0; i < this.photoPaths.size(); i++) {
                if (TextUtils.isEmpty(this.photoPaths.get(i))) {
                    showToast(getResources().getString(R.string.reward_apply_user_id_num_idnum_pic_tip));
                    return null;
                }
            }
            CoreUserInfo userInfo = new CoreUserInfo();
            userInfo.mName = name;
            userInfo.mQQNum = qq;
            userInfo.mTelephone = tel;
            userInfo.mIdentityNum = idNum;
            userInfo.mIdentityPics = photoPaths;
            try {
                // For "A B" the province is A and the city is B; a split failure is reported as a
                // wrong region.
                userInfo.mProvince = address.split(" ")[0];
                userInfo.mCity = address.split(" ")[1];
                info = userInfo;
            } catch (Exception e) {
                showCustomToast("所在地区错误，请重新选择");
                return null;
            }
        } else {
            showToast("请选择所在地区省市");
            return null;
        }
        return info;
    }

    /**
     * Joins the paths of slots whose files exist with "|". Three existing files give "a|b|c", one
     * gives just "a", and none, or a null or empty array, gives null.
     */
    private String joinPhotoPaths(SparseArray<String> paths) {
        if (paths != null && paths.size() > 0) {
            List<String> filePaths = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (this.photoManager.fileExist(paths.get(i))) {
                    filePaths.add(paths.get(i));
                }
            }
            if (filePaths.size() > 0) {
                if (filePaths.size() == 1) {
                    return filePaths.get(0);
                }
                StringBuilder builder = new StringBuilder();
                for (String p : filePaths) {
                    if (builder.length() != 0) {
                        builder.append("|");
                    }
                    builder.append(p);
                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * Hides the soft keyboard for each of the four editable fields.
     */
    private void closeSoftKeyboards() {
        OtherUtil.closeSoft(this.nameEdit, this.context);
        OtherUtil.closeSoft(this.telEdit, this.context);
        OtherUtil.closeSoft(this.qqEdit, this.context);
        OtherUtil.closeSoft(this.idNumEdit, this.context);
    }

    /**
     * Hides the picker only if it is showing. Cancelling does not touch the address text.
     */
    private void hideCityPicker() {
        if (this.cityPickLayout != null && this.cityPickLayout.getVisibility() == View.VISIBLE) {
            this.cityPickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until city data is loaded or while the picker is already open. Otherwise it
     * shows the picker on the first province that contains, or is contained in, the located
     * province or else the first word of the address text, falling back to position 0.
     */
    private void showCityPicker() {
        if (this.provinces == null || this.provinces.length <= 0 || this.cityMap.size() <= 0) {
            return;
        }
        if (this.cityPickLayout != null && this.cityPickLayout.getVisibility() != View.VISIBLE) {
            this.cityPickLayout.setVisibility(View.VISIBLE);
            int index = 0;
            try {
                for (int i = 0; i < this.provinces.length; i++) {
                    // With empty address text, strings[0] is "", which every province contains, so
                    // the first province is chosen.
                    if (TextUtils.isEmpty(this.locatedProvince)) {
                        String address = this.addressEdit.getText().toString();
                        String[] strings = address.split(" ");
                        if (strings != null && strings.length >= 1) {
                            if (strings[0].contains(this.provinces[i]) || this.provinces[i].contains(strings[0])) {
                                index = i;
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        if (this.provinces[i].contains(this.locatedProvince) || this.locatedProvince.contains(this.provinces[i])) {
                            index = i;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The province wheel is set first because updateCityWheel reads its current position.
            setupWheel(index, this.provinceWheel, this.provinces);
            updateCityWheel(true);
        }
    }

    /**
     * Creates the confirmation dialog once and reuses it. Confirming deletes every stored photo
     * file, empties the slots and closes the screen.
     */
    private void showDiscardDialog() {
        if (this.discardDialog == null) {
            this.discardDialog = new CPCommonDialog(this.context);
            this.discardDialog.prepareCustomTwoBtnDialog(null, "要放弃核心用户认证吗？", getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                @Override
                public void onPositiveButtonPressed() {
                    // Position equals key here because initView created keys 0 to 2 in order.
                    for (int i = 0; i < CPCoreUserApplyActivity.this.photoPaths.size(); i++) {
                        String filePath = CPCoreUserApplyActivity.this.photoPaths.get(i);
                        if (!TextUtils.isEmpty(filePath)) {
                            CPCoreUserApplyActivity.this.photoManager.deleteFile(filePath);
                            CPCoreUserApplyActivity.this.photoPaths.setValueAt(i, "");
                        }
                    }
                    CPCoreUserApplyActivity.this.discardDialog.dismiss();
                    CPCoreUserApplyActivity.this.finish();
                }

                @Override
                public void onNegativeButtonPressed() {
                    CPCoreUserApplyActivity.this.discardDialog.dismiss();
                }
            }).showDelay();
        } else if (!this.discardDialog.isShowing()) {
            this.discardDialog.showDelay();
        }
    }

    /**
     * Back first closes an open preview or city picker. Otherwise it closes at once when every
     * field and photo is empty, and asks before discarding anything entered.
     */
    private void handleBack() {
        if (this.previewLayout.getVisibility() == View.VISIBLE || this.cityPickLayout.getVisibility() == View.VISIBLE) {
            hideCityPicker();
            hidePreview();
            return;
        }
        String name = this.nameEdit.getText().toString();
        String address = this.addressEdit.getText().toString();
        String qq = this.qqEdit.getText().toString();
        String tel = this.telEdit.getText().toString();
        String idNum = this.idNumEdit.getText().toString();
        String photoPaths = joinPhotoPaths(this.photoPaths);
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(tel) && TextUtils.isEmpty(idNum) && TextUtils.isEmpty(photoPaths)) {
            finish();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Needs a network connection and valid form data. The confirm dialog is created on first use
     * and reused later, and only its positive button sends the request.
     */
    private void showSubmitDialog() {
        if (!NetworkUtils.isConnect(this.context)) {
            showCustomToast(this.context.getResources().getString(R.string.poi_no_netwrok));
            return;
        }
        // The result is kept in the field because requestSubmit reads it after the dialog is
        // confirmed.
        this.userInfo = collectUserInfo();
        if (this.userInfo != null) {
            if (this.submitDialog == null) {
                this.submitDialog = new CPCommonDialog(this.context);
                this.submitDialog.prepareCustomTwoBtnDialog(null, "本次申请仅针对此手机。如在其他手机做任务，请重新在新手机上申请核心用户认证。", getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        CPCoreUserApplyActivity.this.submitDialog.dismiss();
                        CPCoreUserApplyActivity.this.requestSubmit();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        CPCoreUserApplyActivity.this.submitDialog.dismiss();
                    }
                }).showDelay();
            } else if (!this.submitDialog.isShowing()) {
                this.submitDialog.showDelay();
            }
        }
    }

    /**
     * On the first request it shows the ID example page, whose back action opens the camera; every
     * later request opens the camera directly. The index argument does not change which slot is
     * filled, because that is photoIndex.
     */
    private void requestPhoto(int index) {
        if (this.isFirstPhotoRequest) {
            this.isFirstPhotoRequest = false;
            CPCoreUserIDNumActivity.setBackOnclickListener(this.idNumberPageBack);
            CPCoreUserIDNumActivity.show(this.context);
        } else {
            openCamera();
        }
    }

    /**
     * The camera starts only when the permission helper returns true. Otherwise the callback
     * reports the outcome, calls openCamera again on a full grant, and opens the permission
     * settings when access was denied for good.
     */
    private void openCamera() {
        if (PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    CPCoreUserApplyActivity.this.openCamera();
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPCoreUserApplyActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        })) {
            // Switched on before leaving for the camera; onResume switches it back off when this
            // screen returns.
            LocationSourceManager.getInstance().changeCollectTime(true);
            closeSoftKeyboards();
            Intent intent = new Intent(this, CameraActivity.class);
            // Asks CameraActivity for an ID-photo capture with compression setting "2", stored
            // under the app's image root. The result returns with requestCodeCamera.
            intent.putExtra("takeIDNumberPic", true);
            intent.putExtra("compress_value", "2");
            intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
            startActivityForResult(intent, requestCodeCamera);
        }
    }

    /**
     * Clears the overlay image and frees the preview bitmap, but only when the overlay is showing.
     */
    private void hidePreview() {
        if (this.previewLayout.getVisibility() == View.VISIBLE) {
            this.previewLayout.setVisibility(View.GONE);
            this.previewImage.setImageBitmap(null);
            this.bitmapManager.releasePreviewBitmap();
        }
    }

    /**
     * Puts userInfo into the input of the apply-core-user model manager and starts its request
     * task, with a cancelable loading dialog that cancels that task.
     */
    private void requestSubmit() {
        CPAPPlyCoreUserModelManager coreUserModelManager = (CPAPPlyCoreUserModelManager) RequestDataEngine.getInstance().findByInfo(8055);
        coreUserModelManager.mInput.put(this.userInfo);
        // mHandler and the activity id route the task's outcome back to updateSuccessData or
        // onNetworkFailure, both of which dismiss the loading dialog.
        final ModelManagerBase.ReqInfoTaskBase task = new CPAPPlyCoreUserModelManager.ApplyCoreUserManagerReqInfoTask(8055, 1, 20, -1L, this.mHandler, getActivityId());
        showLoadingWithCancel(getResources().getString(R.string.cpphotographactivity_submit), new NewBaseFragment.CancelCallback() {
            @Override
            public void onCancel() {
                task.cancel();
            }
        });
        int nRet = RequestDataEngine.getInstance().RequestData(task);
        // For these return codes the loading dialog is dismissed immediately instead of waiting
        // for a callback.
        if (nRet == -1 || nRet == RequestDataEngine.ENGINE_HAVE_THE_REQUEST || nRet == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || nRet == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
        }
    }
}
