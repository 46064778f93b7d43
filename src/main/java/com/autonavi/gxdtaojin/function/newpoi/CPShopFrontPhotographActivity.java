/*
 * Drives a screen for collecting a new shop front: the user types a name, picks a category and
 * shoots one or more door photos through CameraActivity, then moves on to a follow-up collection
 * screen. The first photo is taken with location capture, and its coordinates become poiLatitude
 * and poiLongitude. Every later shot is checked against the configured distance and accuracy
 * limits measured from that point. Photo paths live in PhotoManager under a photo type key, and
 * per-photo zoom, position, orientation and time live in ZoomManager keyed by path. Thumbnails
 * come from BitmapManager, and both managers are saved and restored across activity recreation.
 * The next button validates the input, then opens CPTelAndAddPhotographActivity or
 * CPVerifyCellActivity, for some categories after a help page that is shown once.
 */
package com.autonavi.gxdtaojin.function.newpoi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPCategoryLayout;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.location.LocationTest;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself with LocationSourceObserver in onCreate and unregisters in
 * onDestroy. Its LocationSource methods and onLocationChanged have empty bodies, so position data
 * reaches it only through camera result extras and LocationSourceManager.getBestLocation.
 */
public class CPShopFrontPhotographActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, LocationSource {
    /** 拍照界面拍照结果string **/
    public static final String CAPTURE_CAMERA_ZOOM = "cameraZoom";
    /**
     * Extra key for the shooting distance passed to CameraActivity. openCamera sends -1 for the
     * first slot and ConfigDataManager.right_distance for every later slot.
     */
    public static final String GET_SHOOTED_DISTANCE = "shootedDistance";

    /** 照片拍摄上传的地址属性信息 **/
    public static final String MSG_ADDJSONARRAY_NUM = "JoAddJsonArray";// 传递的数据
    public static final String MSG_POI_NAME = "streetpoiname";
    public static final String MSG_POI_CATOGRY = "streetpoicatdgry";
    public static final String MSG_POI_CATOGRYCODE = "streetpoicatdgrycode";
    public static final String MSG_POI_SEARCHKEY = "searchKey";
    public static final String MSG_ISNEEDTRACE_POINT = "isNeedTracePoint";
    /**
     * The three direction keys are read from camera results and from the launch intent, and are
     * forwarded again to the phone and address page. Only xDirection is stored per photo, as its
     * orientation.
     */
    public static final String MSG_XDirection = "xDirection";
    public static final String MSG_YDirection = "yDirection";
    public static final String MSG_ZDirection = "zDirection";
    public static final String MSG_DOOR_INFO = "doorInfo";
    public static final String MSG_PATH_LIST = "doorPathList";
    public static final String MSG_LOCATION_MODE = "locationMode";
    public static final String MSG_MODIFY_TEXT = "modified_text";
    public static final String MSG_DOOR_PATH1 = "door_path1";
    public static final String MSG_DOOR_PATH2 = "door_path2";
    /**
     * The location keys that CameraActivity actually fills are written as string literals
     * elsewhere in this class, not through these constants.
     */
    public static final String MSG_DOOR_LNG = "mpoilng";
    public static final String MSG_DOOR_LAT = "mpoilat";

    public static final String MSG_DOORPAGE_NUM = "currentpage";
    public static final String MSG_ISNEED_LOCATION = "isNeedLocation";
    public static final String MSG_COMPRESS_VALUE = "compress_value";
    public static final String MSG_SHOOTED_DOOR = "shooted_door";
    /**
     * Extra key for a JSON string from which onCreate reads door_price and gate_price. The same
     * string is forwarded unchanged to the next page.
     */
    public static final String MSG_SEARCH_RESULT_LIST_PRICE = "search_result_list_price";
    public static final String MSG_SEARCH_RESULT_PHONE_PRICE = "search_result_phone_price";
    public static final String MSG_SEARCH_RESULT_ADDR_PRICE = "search_result_addr_price";
    public static final String MSG_SEARCH_RESULT_DOOR_PRICE = "search_result_door_price";
    public static final String MSG_SEARCH_TEXT_RESULT_PHONE_PRICE = "search_text_result_phone_price";
    public static final String MSG_SEARCH_TEXT_RESULT_ADDR_PRICE = "search_text_result_addr_price";

    public static final String MSG_SEARCH_RESULT_MIN_PRICE = "search_result_min_price";
    public static final String MSG_SEARCH_RESULT_MAX_PRICE = "search_result_max_price";

    // 请求定位时间
    public static final int LOCATION_TIME_OUT = 20 * 1000;
    /**
     * Number of milliseconds showDelayedToast waits before posting its toast through mHandler.
     */
    public static final int DELAY_TOAST = 300;
    /**
     * Request code for the location-capturing first shot. It also serves as the photo type key for
     * PhotoManager lookups, so the stored photo list is always fetched under this value.
     */
    private static final int REQUEST_CAMERA_NEW_SHOT = 1;
    /**
     * Request code for later shots, which reuse the coordinates captured by the first shot and do
     * not read location from the result.
     */
    private static final int REQUEST_CAMERA_LOCATED = 2;

    private int locationJudgeType;
    private ConfigInfo configInfo;
    private Context context;
    private CPCommonDialog giveUpDialog = null;// 放弃采集弹窗提示框
    private EditText nameEdit;
    private TextView modifiedNameText;
    private TextView chargerTipText;
    private TextView priceTipText;
    private VerifyPoiLayout doorLayout;// 拍照布局
    private BitmapManager bitmapManager;
    private Button delPhotoButton;
    private Button retakeButton;
    private FrameLayout titleLayout;
    private RelativeLayout previewLayout;
    private PhotoView previewImage;
    private TextView nextButton;
    private CPCommonDialog photoDialog;
    private CPCommonDialog locationDialog;
    private String locationWords;
    public String mCaptureTime;
    private String searchText;
    private String photoPath;// 拍照照片所在路径
    /**
     * Thumbnail slot most recently tapped. savePhotoInfo writes the next camera result into this
     * slot, so the value is saved in onSaveInstanceState in order to survive recreation while the
     * camera is open.
     */
    private int currClickIndex;
    /**
     * Holds the last value returned by LocationSourceManager.getBestLocation, refreshed by
     * checkShootDistance and by openCamera when no coordinates exist yet.
     */
    private PersonLocation bestLocation = null;
    private double reservedDoubleA;
    private double reservedDoubleB;
    private String plotAddress;
    private PhotoManager photoManager;
    private JSONArray addJsonArray = new JSONArray();
    private int xDirection;
    private int yDirection;
    private int zDirection;
    private String maxShootCount;
    private String cameraZoom;
    private String distanceLimit;
    private String accuracyLimit;
    private String compressValue;
    /**
     * A value of 0 here and in poiLongitude means no location is known yet. Both are filled from
     * the first shot's result, from the launch intent or from the best location before moving to
     * the next page.
     */
    private double poiLongitude;
    private double poiLatitude;
    private int locationMode = 0;
    /**
     * Accuracy returned with the first shot. checkShootDistance compares it with accuracyLimit
     * before allowing further shots.
     */
    private float locationAccuracy;
    private String category;
    private int categoryCode;
    private String searchResultListPrice;
    /**
     * Prices parsed in onCreate. doorPrice feeds the ordinary price text and DoorInfo, and
     * gatePrice replaces it when the cell door category is chosen.
     */
    private String doorPrice;
    private String gatePrice;
    private GoldInfo2 goldInfo = new GoldInfo2();
    private ZoomManager zoomManager;
    private boolean needTracePoint = false;
    /**
     * Set by the category listener when the cell door label is picked. The help button reads it to
     * choose which help URL to open.
     */
    private boolean cellDoorMode = false;
    /**
     * Becomes true once any photo is saved or restored. isNeedShowBackDialog returns it, so
     * leaving after a shot asks for confirmation.
     */
    private boolean hasShot = false;
    private String helpUrl;
    private String categoryType;
    private String helpTitle;
    /**
     * Photo type used for PhotoManager calls from the delete and retake buttons and from
     * savePhotoInfo. Only REQUEST_CAMERA_NEW_SHOT is ever assigned in this class.
     */
    private int photoType = REQUEST_CAMERA_NEW_SHOT;

    /**
     * Starts the screen with no extras. onCreate then leaves searchText and the price JSON null,
     * and the location judge type falls back to 1.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CPShopFrontPhotographActivity.class);
        context.startActivity(intent);
    }

    public interface REQUEST_CODE {
        int REQUEST_CODE_TAKE_PHOTO = 0;
        /**
         * A page started with this code that returns the result 21 (this value plus one) makes
         * onActivityResult pass 21 on and finish this screen too.
         */
        int REQUEST_CODE_NEXT_PAGE = 20;
    }

    public interface REQUST_TRACE_CODE {
        int REQUST_TRACE_TASK_CODE = 100;
    }

    /**
     * 判断照片文件存在还是不存在,在继续按钮处理的时候
     */
    private boolean validatePhotoFiles() {
        // Scans the stored new-shot paths. It returns true only when the list is non-empty and
        // every file still exists. Missing entries are removed from the returned list and the
        // thumbnails are rebuilt from the survivors. Example: with paths a, b, c where b is gone,
        // b is removed, a and c are redrawn, the file-missing toast shows and the result is false.
        boolean isAnyFileNotExists = false;
        boolean isPhotoExists = false;
        List<String> pathList = photoManager.getPathList(REQUEST_CAMERA_NEW_SHOT);
        if (pathList != null && pathList.size() > 0) {
            List<String> removedPathList = new ArrayList<String>();
            List<Bitmap> fileExistBitmapList = new ArrayList<Bitmap>();
            // Missing paths are gathered first and removed in a second loop, because removing
            // during this index walk would shift later entries and skip some.
            for (int i = 0; i < pathList.size(); i++) {
                if (!photoManager.fileExist(pathList.get(i))) {
                    removedPathList.add(pathList.get(i));
                    isAnyFileNotExists = true;
                } else {
                    Bitmap newBitmap = bitmapManager.getBitmap(pathList.get(i));
                    fileExistBitmapList.add(newBitmap);
                }
            }
            for (int i = 0; i < removedPathList.size(); i++) {
                pathList.remove(removedPathList.get(i));
            }
            // Thumbnails are only rebuilt when something was dropped. If every file is missing,
            // the list is cleared rather than set to an empty bitmap list.
            if (isAnyFileNotExists) {
                if (fileExistBitmapList.size() > 0) {
                    doorLayout.imageListView.setAllBitmaps(fileExistBitmapList);
                } else {
                    doorLayout.imageListView.clearAllBitmaps();
                }
            }
            // Set whenever the list had entries, even if all were missing. The return value still
            // becomes false through isAnyFileNotExists.
            isPhotoExists = true;
        }

        if (isAnyFileNotExists) {
            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
        } else if (!isPhotoExists) {
            showToast(getResources().getString(R.string.choosecatogrytoast));
        }
        return !isAnyFileNotExists && isPhotoExists;
    }

    /**
     * 删除提示照片并更新界面
     *
     * @param currClickIndex 当前点击的图片
     */
    private void removePhoto(int currClickIndex, int photoType) {
        // The thumbnail is cleared before the PhotoManager record for the same slot and type is
        // deleted. Callers keep slot 0 out of this path.
        doorLayout.imageListView.clearBitmap(currClickIndex);
        photoManager.delete(currClickIndex, photoType);
        showToast(getResources().getString(R.string.cpphotographactivity_has_delete));
    }

    private void showDelayedToast(final String toastString) {
        // mHandler comes from the base activity. Posting delays the custom toast by DELAY_TOAST,
        // which lets callers that finish or dismiss a dialog first still show it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCustomToast(toastString);
            }
        }, DELAY_TOAST);
    }

    /**
     * 初始化拍摄界面的标题栏
     */
    private void initTitleBar() {
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, titleLayout);
        TextView middleText = baseTitleLayout.getTitleMiddle();
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                // The back arrow follows the same rule as the hardware back key: it asks for
                // confirmation only after a photo exists, and otherwise simply finishes.
                if (isNeedShowBackDialog()) {
                    showGiveUpDialog();
                } else {
                    finish();
                }
            }
        });

        baseTitleLayout.setTitleRightLayoutVisible(true);
        // 21 is passed to the title layout as a background selector for the function button. Its
        // meaning lies in BaseTitleLayout.
        baseTitleLayout.setTitleFunctionButtonBackground(21);
        baseTitleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The help page depends on the category chosen: the cell door help when
                // cellDoorMode is set, the door help otherwise.
                if (cellDoorMode) {
                    WebViewActivity.show(context, Urls.URL_NEW_ADD_CELL_DOOR_URL, getResources().getString(R.string.cell_door_help));
                } else {
                    WebViewActivity.show(context, Urls.ADD_DOOR_HELP_URL, getResources().getString(R.string.new_phone_addr_help));
                }
                MobclickAgent.onEvent(context, "GXD_ID_CP_HELP1");
            }
        });
        middleText.setText(getResources().getString(R.string.income_str_add_cash));
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);

        priceTipText = (TextView) findViewById(R.id.tv_pre_note);
        // doorPrice must already be parsed, which onCreate does before calling initView. If no
        // price JSON was passed, the field is still null when this text is built.
        priceTipText.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.add_price_tip) + "</font><font color=#ff0000>" + doorPrice + getResources().getString(R.string.task_str_yuan) + "</font>"));
        nameEdit = (EditText) findViewById(R.id.addstreetpoi_edit);
        modifiedNameText = (TextView) findViewById(R.id.modified_name);
        chargerTipText = (TextView) findViewById(R.id.car_charger);
        // The search text from the launch intent pre-fills the name field.
        if (searchText != null) {
            nameEdit.setText(searchText);
        }

        CPCategoryLayout categoryLayout = (CPCategoryLayout) findViewById(R.id.category_layout_add);
        categoryLayout.setLabelsContent(ConfigDataManager.getNewAddTypeArray(), -1);
        // category and categoryCode stay unset until the user picks a label. The next button
        // refuses to continue without a category.
        categoryLayout.setOnSelectChangeListener(new CPCategoryLayout.OnSelectChangeListener() {

            @Override
            public void onSelectChange(String content, int position) {
                category = content;
                categoryCode = position;
                // Charger and bank selections show an extra category tip below the labels. Any
                // other label hides it.
                if (content.equals(getResources().getString(R.string.charger))) {
                    chargerTipText.setVisibility(View.VISIBLE);
                    chargerTipText.setText(R.string.added_charger_tip);
                } else if (content.equals(getResources().getString(R.string.bank))) {
                    chargerTipText.setVisibility(View.VISIBLE);
                    chargerTipText.setText(R.string.add_bank_cat_tip);
                } else {
                    chargerTipText.setVisibility(View.GONE);
                }

                // Choosing the cell door label switches the price text and the door photo caption
                // to gatePrice and changes the shooting tip. Any other label restores the
                // doorPrice texts.
                if (content.equals(getResources().getString(R.string.celldoor))) {
                    cellDoorMode = true;
                    doorLayout.tvDoorTip.setText(getResources().getString(R.string.celldoor_tip));
                    priceTipText.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.add_price_tip) + "</font><font color=#ff0000>" + gatePrice + getResources().getString(R.string.task_str_yuan) + "</font>"));
                    doorLayout.tvName.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.add_doorpic_tip) + "     </font><font color=#f09300>" + gatePrice + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>" + getResources().getString(R.string.bi_tian_dkh) + "</font>"));
                } else {
                    cellDoorMode = false;
                    priceTipText.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.add_price_tip) + "</font><font color=#ff0000>" + doorPrice + getResources().getString(R.string.task_str_yuan) + "</font>"));
                    doorLayout.tvName.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.add_doorpic_tip) + "     </font><font color=#f09300>" + doorPrice + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>" + getResources().getString(R.string.bi_tian_dkh) + "</font>"));
                    doorLayout.tvDoorTip.setText(getResources().getString(R.string.verify_door_take_tip));
                }
            }
        });

        doorLayout = (VerifyPoiLayout) findViewById(R.id.layoutDoor);
        doorLayout.tvName.setText(Html.fromHtml("<font color=#000000>" + getResources().getString(R.string.add_doorpic_tip) + "     </font><font color=#f09300>" + doorPrice + getResources().getString(R.string.task_str_yuan) + "</font><font color=#000000>" + getResources().getString(R.string.bi_tian_dkh) + "</font>"));
        doorLayout.tvName.setTextColor(getResources().getColor(R.color.black));
        doorLayout.tvPrice.setVisibility(View.GONE);
        doorLayout.tvDoorTip.setVisibility(View.VISIBLE);
        // onCreate always defaults maxShootCount to "3", so this branch runs. A non-numeric
        // configured value would make parseInt throw NumberFormatException.
        if (maxShootCount != null) {
            doorLayout.imageListView.setMaxCount(Integer.parseInt(maxShootCount));
        }

        nextButton = (TextView) findViewById(R.id.next_btn);
        previewLayout = (RelativeLayout) findViewById(R.id.priview_layout);
        previewImage = (PhotoView) previewLayout.findViewById(R.id.preview_image);
        // Tapping the enlarged photo hides the preview and frees its bitmap. onKeyDown, onResume
        // and the delete button repeat the same three steps.
        previewImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                previewLayout.setVisibility(View.GONE);
                previewImage.setImageBitmap(null);
                bitmapManager.releasePreviewBitmap();
            }
        });
        // Both buttons sit inside the preview overlay and act on currClickIndex, the slot whose
        // photo is being previewed.
        delPhotoButton = (Button) previewLayout.findViewById(R.id.photograph_del_btn);
        retakeButton = (Button) previewLayout.findViewById(R.id.photograph_retake_btn);
    }

    /**
     * 事件监听,点击,触摸等
     */
    private void viewClick() {
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change hides the modified-name label. refreshEditState shows it again
                // when editing ends.
                modifiedNameText.setVisibility(View.GONE);
                if (hasFocus == true) {
                    nameEdit.setHint(getResources().getString(R.string.add_name_hint));
                } else {
                    nameEdit.getText().length();
                }
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_NAME_EDIT");
            }
        });
        locationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        doorLayout.imageListView.setOnImageClickListener(new ImageListView.OnImageClickListener() {
            /**
             * 拍照的传值调用接口,若当前有照片则预览大图, 若无照片则进入拍照界面并定位
             *
             * @param nIndex    传进去的当前item的索引
             * @param bHasImage 是否有照片
             */
            @Override
            public void onImageClick(final int nIndex, boolean bHasImage, ImageListView imageListERView) {
                // The current collection type is reset here, so the later PhotoManager lookup,
                // preview, delete and retake all act on the new-shot list.
                photoType = REQUEST_CAMERA_NEW_SHOT;//设置当前采集类型
                currClickIndex = nIndex;
                // A slot counts as having a photo only when it has a stored path and that file
                // still exists. A stored path whose file is gone falls through to reshooting.
                String filePath = photoManager.getPath(currClickIndex, photoType);
                if (photoManager.fileExist(filePath)) {
                    Bitmap previewBitmap = bitmapManager.getPreviewBitmap(filePath);
                    previewImage.setImageBitmap(previewBitmap);
                    previewLayout.setVisibility(View.VISIBLE);
                } else {
                    // 从第一张开始定位
                    if (nIndex == 0) {
                        // The first slot takes no distance check, because the POI coordinates do
                        // not exist until this shot returns them.
                        refreshEditState();
                        // The camera opens only when isOPenLocation returns false and isOPenGPS
                        // returns true. Otherwise the click only hides the keyboard and logs the
                        // event.
                        if (!isOPenLocation(context)) {
                            if (isOPenGPS(context)) {

                                // A path is recorded but its file is gone. The stale thumbnail and
                                // record are dropped so the slot starts empty before the new shot.
                                if (!TextUtils.isEmpty(filePath)) {
                                    showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                                    doorLayout.imageListView.clearBitmap(currClickIndex);
                                    photoManager.delete(currClickIndex, photoType);
                                }
                                openCamera(nIndex);
                            }
                        }
                        MobclickAgent.onEvent(context, "TJ20_MINING_XZ_ML_PHOTO", "1");
                    } else {
                        // Later slots must pass checkShootDistance first, which needs a best
                        // location and, once POI coordinates exist, enforces the distance and
                        // accuracy limits.
                        if (!checkShootDistance()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(filePath)) {
                            showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                            doorLayout.imageListView.clearBitmap(currClickIndex);
                            photoManager.delete(currClickIndex, photoType);
                        }
                        if (!isOPenLocation(context)) {
                            if (isOPenGPS(context)) {
                                openCamera(nIndex);
                            }
                        }
                        MobclickAgent.onEvent(context,
                                "TJ20_MINING_XZ_ML_PHOTO", "2");
                    }
                }

            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An empty name blocks the next step before the photo files are checked.
                if (nameEdit.getText().toString().equals("") || nameEdit == null) {
                    showToast(getResources().getString(R.string.add_noname_tip));
                    return;
                }

                // check file validate.
                if (!validatePhotoFiles()) {
                    return;
                }

                // Photo validation runs before the category check, so a missing file is reported
                // even when no category has been chosen yet.
                if (TextUtils.isEmpty(category)) {
                    showToast(getResources().getString(R.string.add_nocatogry_tip));
                    return;
                }
                // Each category label maps to a string code that later selects the JSON attribute
                // array and the help routing. Example: parking sets "10", PARK_HELP_URL and the
                // preference key ADD_NEW_PARK, then goes through openHelpPage. Hotel, food, stay,
                // tour and entertainment go straight to the phone and address page. A label
                // matching none of these branches only logs the event.
                if (category.equals(getResources().getString(R.string.category_hotel))) {
                    categoryType = "1";
                    putExtraToPhoneAddrPage();
                } else if (category.equals(getResources().getString(R.string.category_food2))) {
                    categoryType = "2";
                    putExtraToPhoneAddrPage();
                } else if (category.equals(getResources().getString(R.string.category_stay))) {
                    categoryType = "3";
                    putExtraToPhoneAddrPage();
                } else if (category.equals(getResources().getString(R.string.category_tour))) {
                    categoryType = "4";
                    putExtraToPhoneAddrPage();
                } else if (category.equals(getResources().getString(R.string.charger))) {
                    categoryType = "5";
                    helpUrl = Urls.VERIFY_CHARGE_HELP_URL;
                    helpTitle = getResources().getString(R.string.charger_help);
                    openHelpPage("ADD_NEW_CHAGER");
                } else if (category.equals(getResources().getString(R.string.oil_station))) {
                    categoryType = "6";
                    helpUrl = Urls.OIL_HELP_URL;
                    helpTitle = getResources().getString(R.string.oil_station_help);
                    openHelpPage("ADD_NEW_OIL");
                } else if (category.equals(getResources().getString(R.string.bank))) {
                    categoryType = "7";
                    helpUrl = Urls.BRANCK_BANK_HELP_URL;
                    helpTitle = getResources().getString(R.string.bank_help);
                    openHelpPage("ADD_NEW_BANK");
                } else if (category.equals(getResources().getString(R.string.category_entertain))) {
                    categoryType = "9";
                    putExtraToPhoneAddrPage();
                } else if (category.equals(getResources().getString(R.string.parking))) {
                    categoryType = "10";
                    helpUrl = Urls.PARK_HELP_URL;
                    helpTitle = getResources().getString(R.string.park_help);
                    openHelpPage("ADD_NEW_PARK");
                } else if (category.equals(getResources().getString(R.string.celldoor))) {
                    categoryType = "11";
                    helpUrl = Urls.URL_NEW_ADD_CELL_DOOR_URL;
                    helpTitle = getResources().getString(R.string.cell_door_help);
                    openHelpPage("ADD_NEW_CELLDOOR");
                }
                MobclickAgent.onEvent(context, "TJ20_MINING_XZ_NEXT");

            }
        });

        delPhotoButton.setOnClickListener(new View.OnClickListener() {
            // 删除照片
            @Override
            public void onClick(View arg0) {
                // The preview offers delete only for an existing photo, so this list holds at
                // least one path here.
                List<String> pathList = photoManager.getPathList(photoType);
                // A lone remaining photo cannot be deleted. Example: with one shot, tapping delete
                // shows the one-photo toast and leaves the preview open.
                if (pathList.size() == 1) {
                    showToast(getResources().getString(R.string.cpstreetphotographactivity_photo_one_num));
                } else {
                    previewLayout.setVisibility(View.GONE);
                    previewImage.setImageBitmap(null);
                    bitmapManager.releasePreviewBitmap();
                    // Slot 0 holds the location-capturing first shot. It is never deleted here,
                    // even when other photos exist, because later shots depend on its coordinates.
                    if (currClickIndex == 0) {
                        showToast(getResources().getString(R.string.cpstreetphotographactivity_firstphoto_one_num));
                    } else {
                        removePhoto(currClickIndex, photoType);
                    }
                }
            }
        });

        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retake reuses currClickIndex with the same location and GPS gate. The new result
                // replaces the slot through savePhotoInfo.
                if (!isOPenLocation(context)) {
                    if (isOPenGPS(context)) {
                        openCamera(currClickIndex);
                    }
                }

            }
        });

        doorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the photo area outside the thumbnails ends name editing.
                refreshEditState();
            }
        });
    }

    private void refreshEditState() {
        // 隐藏软键盘，清除焦点
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(nameEdit.getApplicationWindowToken(), 0);
        // 清除焦点
        nameEdit.clearFocus();

        // The label is shown in both cases, reading as an edit prompt when the name is empty and
        // as the preview text otherwise.
        if (nameEdit.getText().length() == 0) {
            modifiedNameText.setVisibility(View.VISIBLE);
            modifiedNameText.setText(getResources().getString(R.string.edit));
        } else {
            modifiedNameText.setVisibility(View.VISIBLE);
            modifiedNameText.setText(getResources().getString(R.string.preview_verify));
        }
    }


    /**
     * WebViewActivity calls this when the help page closes. categoryType must already be set by
     * the next button, because "11" routes to the cell door page and every other code routes to
     * the phone and address page.
     */
    public WebViewActivity.FinishListener helpClickListener = new WebViewActivity.FinishListener() {

        @Override
        public void onCloseRequested() {
            if (categoryType.equals("11")) {
                putExtraToCellDoorPage();
            } else {
                putExtraToPhoneAddrPage();
            }
        }
    };

    /**
     * The shared preference flag under helpStr makes the help page appear only on the first visit
     * for that category. Example: the first next tap with the bank category opens
     * BRANCK_BANK_HELP_URL and stores ADD_NEW_BANK as true, and later taps go straight to the
     * phone and address page.
     */
    private void openHelpPage(String helpStr) {
        CPSharedPreferences sharedPreferences = new CPSharedPreferences(context);
        if (!sharedPreferences.getBooleanValue(helpStr, false)) {
            WebViewActivity.show(context, helpUrl, helpTitle, true);
            // The finish listener is registered through a static setter right after show, so the
            // close callback routes back into this activity.
            WebViewActivity.setFinishListener(helpClickListener);
            sharedPreferences.putBooleanValue(helpStr, true);
        } else {
            if (helpStr.equals("ADD_NEW_CELLDOOR")) {
                putExtraToCellDoorPage();
            } else {
                putExtraToPhoneAddrPage();
            }
        }
    }

    /**
     * 恢复照片
     */
    private void restorePhotos() {
        // Rebuilds thumbnails after recreation from the restored PhotoManager. A path whose bitmap
        // cannot be loaded is dropped from the list. Unlike validatePhotoFiles, nothing is
        // reported to the user.
        List<String> pathList = photoManager.getPathList(REQUEST_CAMERA_NEW_SHOT);
        List<String> removedPathList = new ArrayList<String>();
        List<Bitmap> fileExistBitmapList = new ArrayList<Bitmap>();
        if (pathList == null || pathList.size() <= 0) {
            return;
        }
        for (int i = 0; i < pathList.size(); i++) {
            Bitmap newBitmap = bitmapManager.getBitmap(pathList.get(i));
            if (newBitmap == null) {
                removedPathList.add(pathList.get(i));
            } else {
                fileExistBitmapList.add(newBitmap);
            }
        }
        for (int i = 0; i < removedPathList.size(); i++) {
            pathList.remove(removedPathList.get(i));
        }
        // hasShot is restored only when at least one photo survives, which brings back the give-up
        // confirmation on back.
        if (fileExistBitmapList.size() > 0) {
            hasShot = true;
            doorLayout.imageListView.setAllBitmaps(fileExistBitmapList);
        }
    }

    /**
     * 拍照结束之后，存储信息
     */
    private void savePhotoInfo(String filePath) {
        // Loads the new photo, puts it into slot currClickIndex and records its path under
        // photoType. Only then are zoom, coordinates, accuracy, x direction and shoot time in
        // epoch seconds stored in ZoomManager. A null bitmap stores nothing and shows the
        // invalid-photo toast. Any exception is only logged.
        try {
            Bitmap newBitmap = bitmapManager.getBitmap(filePath);
            if (newBitmap != null) {
                doorLayout.imageListView.setBitmap(currClickIndex, newBitmap);
                photoManager.addOrUpdate(filePath, currClickIndex, photoType);
                // The zoom entry is keyed by filePath and the remaining metadata by the photoPath
                // field. Every caller in this class passes photoPath, so all entries share one
                // key.
                zoomManager.addZoom(filePath, cameraZoom);
                zoomManager.addLat(photoPath, String.valueOf(poiLatitude));
                zoomManager.addLng(photoPath, String.valueOf(poiLongitude));
                zoomManager.addAcr(photoPath, String.valueOf(locationAccuracy));
                zoomManager.addOritation(photoPath, String.valueOf(xDirection));
                zoomManager.addShootTime(photoPath, String.valueOf(System.currentTimeMillis() / 1000 ));
            } else {
                showToast(getResources().getString(R.string.invalid_photo_tip));
            }
        } catch (Exception e) {
            KXLog.d("StreetShopFront", "e = " + e.toString());
        }
    }

    /**
     * 点击返回键,提示用户是否放弃此次任务
     */
    private void showGiveUpDialog() {
        // The dialog is built once and reused. Later calls only reshow it when it is not already
        // showing.
        if (giveUpDialog == null) {
            giveUpDialog = new CPCommonDialog(context);
            giveUpDialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.giveup_task), getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {

                @Override
                public void onPositiveButtonPressed() {
                    MobclickAgent.onEvent(context, "TJ20_MINING_XZ_CANCEL_CONFIRM");
                    giveUpDialog.dismiss();
                    // Confirming discards the collected photos through photoManager.cancel before
                    // the screen closes.
                    photoManager.cancel();
                    finish();
                }

                @Override
                public void onNegativeButtonPressed() {
                    giveUpDialog.dismiss();
                }

            }).showDelay();
        } else if (!giveUpDialog.isShowing()) {
            giveUpDialog.showDelay();
        }
    }

    /**
     * Turns the bracketed, quoted list in ConfigDataManager.mDoorAttribute into an array by
     * dropping the first and last characters, removing double quotes and splitting on commas.
     * Example: ["a","b"] becomes a,b and then {"a","b"}. It returns null when the attribute is
     * empty.
     */
    public String[] getAddTypeArray() {
        String[] addTypeArray = null;
        if (!TextUtils.isEmpty(ConfigDataManager.mDoorAttribute)) {
            String jsonTpeString = ConfigDataManager.mDoorAttribute;
            jsonTpeString = jsonTpeString.substring(1, jsonTpeString.length() - 1);
            addTypeArray = jsonTpeString.replace("\"", "").split(",");
        }
        return addTypeArray;
    }

    /**
     * 启动相机拍照
     */
    private void openCamera(final int nIndex) {
        // When the camera permission is missing, the helper asks for it and returns false, and
        // this method stops. Once every requested permission is granted, the callback calls
        // openCamera again with the same index. A permanent denial sends the user to the system
        // permission page.
        boolean checkCameraAndApply = PermissionCheckUtil.Companion.checkCameraAndApply(CPShopFrontPhotographActivity.this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    openCamera(nIndex);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPShopFrontPhotographActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        });
        if (!checkCameraAndApply) {
            return;
        }

        // The collect-time flag is switched on before the camera starts, and onResume switches it
        // off when this screen returns.
        LocationSourceManager.getInstance().changeCollectTime(true);
        Intent intent = new Intent();
        // Only the first new-shot slot asks the camera for the wifi extra.
        if(photoType == REQUEST_CAMERA_NEW_SHOT && (currClickIndex == 0)) {
            intent.putExtra("extra_need_wifi", true);
        }
        intent.setClass(this, CameraActivity.class);
        intent.putExtra("namesearch", searchText);
        intent.putExtra(MSG_ISNEED_LOCATION, true);
        // accuracyLimit must be a decimal integer string. onCreate defaults it to "100", and any
        // other text makes parseInt throw.
        intent.putExtra("shootedAccuracy", Integer.parseInt(accuracyLimit));
        intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
        // The first slot asks the camera for location, with -1 as the distance, and returns under
        // REQUEST_CAMERA_NEW_SHOT so onActivityResult reads the coordinates.
        if (nIndex == 0) {
            intent.putExtra(GET_SHOOTED_DISTANCE, -1);
            intent.putExtra(MSG_ISNEED_LOCATION, true);
            startActivityForResult(intent, REQUEST_CAMERA_NEW_SHOT);
        } else {
            // Later slots pass the known POI point to the camera. If either coordinate is 0, they
            // are taken from the best location instead, and that point is not added to the intent.
            if (poiLatitude != 0 && poiLongitude != 0) {
                intent.putExtra("my_poilocation_lat", poiLatitude);
                intent.putExtra("my_poilocation_lng", poiLongitude);
            } else {
                bestLocation = LocationSourceManager.getInstance().getBestLocation();
                poiLatitude = bestLocation.mLat;
                poiLongitude = bestLocation.mLng;
            }
            // This overrides the earlier true value, so later shots do not capture location. A
            // compress value is always present after onCreate's default of "0".
            intent.putExtra(MSG_ISNEED_LOCATION, false);
            intent.putExtra(GET_SHOOTED_DISTANCE, ConfigDataManager.right_distance);
            if (compressValue != null) {
                intent.putExtra(MSG_COMPRESS_VALUE, compressValue);
            }
            startActivityForResult(intent, REQUEST_CAMERA_LOCATED);
        }
    }

    /**
     * Returns false with a retry toast when no best location exists. The distance and accuracy
     * checks apply only once poiLatitude is non-zero. Example: with the default limit of 200
     * metres, a best location 250 metres from the POI shows the too-far toast and blocks the shot.
     */
    private boolean checkShootDistance() {
        bestLocation = LocationSourceManager.getInstance().getBestLocation();
        if (bestLocation == null) {
            showToast(getResources().getString(R.string.dis_is_tofar_retry));
            return false;
        }
        if (poiLatitude != 0) {
            double distanceGPS_POI = CoordinateUtil.calculateDistance(new LatLng(poiLatitude, poiLongitude),//到POI点的距离
                    new LatLng(bestLocation.mLat, bestLocation.mLng));
            if (distanceLimit != null && distanceGPS_POI > Integer.valueOf(distanceLimit)) {
                showToast(getResources().getString(R.string.dis_is_tofar));
                return false;
            }
            // Accuracy comes from the first shot, not from the current location. With the default
            // limit of 100, a first shot with accuracy 120 blocks every later shot.
            if (locationAccuracy > Integer.parseInt(accuracyLimit)) {
                //wifi 网络下需要区分提示
                if (1 == OtherUtil.getCheckNetWork(context)) {

                    showToast(getResources().getString(R.string.accr_wifi_tip));
                } else {
                    showToast(getResources().getString(R.string.accr_tip));
                }
                return false;
            }
        }
        return true;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void onActivityResult(int request, int resultCode, Intent intent) {
        super.onActivityResult(request, resultCode, intent);
        // -1 is Activity.RESULT_OK. Cancelled camera results skip this block entirely.
        if (-1 == resultCode) {
            if (REQUEST_CAMERA_NEW_SHOT == request) {
                Uri uri = intent.getData();
                // 得到启动相机拍照返回的文件路径
                photoPath = uri.toString().substring(uri.toString().indexOf("///") + 2);
                xDirection = intent.getIntExtra(MSG_XDirection, 0);
                yDirection = intent.getIntExtra(MSG_YDirection, 0);
                zDirection = intent.getIntExtra(MSG_ZDirection, 0);
                // Only the first shot's result supplies the POI coordinates and accuracy, with 0
                // when an extra is missing. checkShootDistance and openCamera then rely on them.
                poiLatitude = intent.getDoubleExtra("my_poilocation_lat", 0);
                poiLongitude = intent.getDoubleExtra("my_poilocation_lng", 0);
                locationAccuracy = intent.getFloatExtra("my_poilocation_acr", 0);
                cameraZoom = intent.getStringExtra(CAPTURE_CAMERA_ZOOM);
                if (TextUtils.isEmpty(photoPath)) {
                    showCustomToast(getResources().getString(R.string.cpphototransitactivity_sdcard));
                }
                // hasShot is set even when the path is empty, so the back confirmation appears
                // after any accepted camera result.
                hasShot = true;
                if (photoPath != null && !TextUtils.isEmpty(photoPath)) {
                    savePhotoInfo(photoPath);
                }
            } else if (REQUEST_CAMERA_LOCATED == request) {
                // Later shots read only the path, directions and zoom. The coordinates from the
                // first shot stay in place.
                Uri uri = intent.getData();
                // 得到启动相机拍照返回的文件路径
                photoPath = uri.toString().substring(uri.toString().indexOf("///") + 2);
                xDirection = intent.getIntExtra(MSG_XDirection, 0);
                yDirection = intent.getIntExtra(MSG_YDirection, 0);
                zDirection = intent.getIntExtra(MSG_ZDirection, 0);
                cameraZoom = intent.getStringExtra(CAPTURE_CAMERA_ZOOM);
                if (TextUtils.isEmpty(photoPath)) {
                    showCustomToast(getResources().getString(R.string.cpphototransitactivity_sdcard));
                }
                hasShot = true;
                if (photoPath != null && !TextUtils.isEmpty(photoPath)) {
                    savePhotoInfo(photoPath);
                }
            } else if (request == 81) {
                setResult(RESULT_OK);
                finish();
            }
        }

        // This check runs whatever the earlier result code was. It passes on result 21 from the
        // next page and finishes, so closing the follow-up flow also closes this screen.
        if (REQUEST_CODE.REQUEST_CODE_NEXT_PAGE == request) {
            if (resultCode == REQUEST_CODE.REQUEST_CODE_NEXT_PAGE + 1) {
                setResult(REQUEST_CODE.REQUEST_CODE_NEXT_PAGE + 1);
                finish();
            }
        } else if (request == 53) {
            KXLog.d(CPBaseActivity.TAG, "return from map trace activity");
            if (intent != null) {
                // The intent is checked first because this branch does not require an OK result,
                // and a cancelled activity may return no data.
                plotAddress = intent.getStringExtra("my_location_plot_adress");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopfrontphotograph_activity);

        bitmapManager = BitmapManager.getInstance();
        // PhotoManager and ZoomManager are fresh here. onRestoreInstanceState swaps in the
        // serialized copies when the activity is recreated.
        photoManager = PhotoManager.newInstance();
        zoomManager = ZoomManager.newInstance();
        context = this;
        configInfo = new ConfigInfo();
        // Every door config value falls back to a default when null or empty: 3 photos, 200
        // metres, compression "0" and accuracy 100. They are stored as strings and parsed where
        // used.
        maxShootCount = configInfo.mDoorConfig.mShootNum;
        if (maxShootCount == null || maxShootCount.equals("")) {
            maxShootCount = "3";
        }
        distanceLimit = configInfo.mDoorConfig.mDistance;
        if (distanceLimit == null || distanceLimit.equals("")) {
            distanceLimit = "200";
        }
        compressValue = configInfo.mDoorConfig.mCompressValue;
        if (compressValue == null || compressValue.equals("")) {
            compressValue = "0";
        }
        accuracyLimit = configInfo.mDoorConfig.mAccuracyLimit;
        if (accuracyLimit == null || accuracyLimit.equals("")) {
            accuracyLimit = "100";
        }
        // Both loading dialogs are created up front. viewClick attaches a cancel listener to
        // locationDialog, and the dismiss helpers expect them to exist.
        locationDialog = new CPCommonDialog(this, R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
        photoDialog = new CPCommonDialog(this, R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
        locationJudgeType = getIntent().getIntExtra("location_judge_type", 1);
        locationWords = getIntent().getStringExtra("location_words");
        searchText = getIntent().getStringExtra("search_text");
        searchResultListPrice = getIntent().getStringExtra(MSG_SEARCH_RESULT_LIST_PRICE);
        cameraZoom = getIntent().getStringExtra(CAPTURE_CAMERA_ZOOM);
        try {
            if (searchResultListPrice != null) {
                // door_price and gate_price are read with optString. A malformed JSON string is
                // only logged and leaves both prices null.
                final JSONObject jsonObject = new JSONObject(searchResultListPrice);
                doorPrice = jsonObject.optString("door_price");
                gatePrice = jsonObject.optString("gate_price");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The order matters: initView needs the parsed prices, viewClick needs the views and
        // dialogs, and returnFromCamera saves into the thumbnail list that initView found.
        LocationSourceObserver.getInstance().registorObserver(this);
        initView();
        initTitleBar();
        viewClick();
        returnFromCamera();

        LocationTest.writeFile("shop:onCreate\n");
    }

    /**
     * 跳转到电话地址采集页面
     */
    public void putExtraToPhoneAddrPage() {
        try {
            JSONObject jsonObject = new JSONObject(ConfigDataManager.mAddJsonType);
            addJsonArray = jsonObject.optJSONArray(categoryType);
            KXLog.d("ttt", "mJoAddJsonArray===>" + addJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DoorInfo doorInfo = new DoorInfo();
        // The typed name goes into DoorInfo only when the screen was opened with a search text.
        // The intent extra below always carries it.
        if (searchText != null) {
            doorInfo.setModifyText(nameEdit.getText().toString());
        }
        if (doorPrice != null) {
            doorInfo.setPrice(Double.parseDouble(doorPrice));
        }
        List<String> pathList = photoManager.getPathList(REQUEST_CAMERA_NEW_SHOT);
        if (pathList != null) {
            // Each path adds a picture only when both its zoom and its orientation were recorded.
            // The shoot time must then parse as a long.
            for (int i = 0; i < pathList.size(); i++) {
                String adcr = zoomManager.getZoom(pathList.get(i));
                String lat = zoomManager.getLat(pathList.get(i));
                String lng = zoomManager.getLng(pathList.get(i));
                String acr = zoomManager.getAcr(pathList.get(i));
                String ori = zoomManager.getOritation(pathList.get(i));
                String shootTime = zoomManager.getShootTime(pathList.get(i));

                if (adcr != null && pathList.size() > 0 && ori != null) {
                    doorInfo.addOnePic(i, pathList.get(i), adcr, lat, lng, ori, acr, Long.parseLong(shootTime));
                }
                // My-shot is set true once for each listed path and false only when the list
                // itself is null. An empty list leaves DoorInfo's own default in place.
                doorInfo.setMyShooted(true);
            }
        } else {
            doorInfo.setMyShooted(false);
        }
        Intent intent = new Intent(context, CPTelAndAddPhotographActivity.class);
        // If either POI coordinate is 0, the current best location is used when available.
        // Otherwise the zeros are sent on.
        if (poiLatitude == 0 || poiLongitude == 0) {
            PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
            if (location != null) {
                poiLatitude = location.mLat;
                poiLongitude = location.mLng;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(MSG_DOOR_INFO, doorInfo);
        // The path list is also sent on its own, cast to Serializable, in addition to the pictures
        // inside DoorInfo.
        bundle.putSerializable(MSG_PATH_LIST, (Serializable) photoManager.getPathList(REQUEST_CAMERA_NEW_SHOT));
        intent.putExtras(bundle);

        intent.putExtra("my_poilocation_lat", poiLatitude);
        intent.putExtra("my_poilocation_lng", poiLongitude);
        intent.putExtra("my_poilocation_acr", locationAccuracy);
        intent.putExtra(MSG_POI_SEARCHKEY, searchText);
        intent.putExtra(MSG_POI_CATOGRY, category);
        intent.putExtra(MSG_POI_CATOGRYCODE, categoryCode);
        intent.putExtra(MSG_LOCATION_MODE, locationMode);
        intent.putExtra(MSG_MODIFY_TEXT, nameEdit.getText().toString());
        intent.putExtra(MSG_XDirection, xDirection);
        intent.putExtra(MSG_YDirection, yDirection);
        intent.putExtra(MSG_ZDirection, zDirection);
        intent.putExtra(MSG_SEARCH_RESULT_LIST_PRICE, searchResultListPrice);
        intent.putExtra(MSG_ADDJSONARRAY_NUM, addJsonArray.toString());
        intent.putExtra("my_location_plot_adress", plotAddress);
        // Started with REQUEST_CODE_NEXT_PAGE, so a result of 21 from that page also closes this
        // one.
        startActivityForResult(intent, REQUEST_CODE.REQUEST_CODE_NEXT_PAGE);
    }

    /**
     * 跳转到小区门采集页面
     */
    public void putExtraToCellDoorPage() {
        // Builds the cell door payload. Here a picture needs only its zoom entry, and the price
        // comes from gatePrice.
        CellDoorInfo cellDoorInfo = new CellDoorInfo();
        if (searchText != null) {
            cellDoorInfo.setmModifyText(nameEdit.getText().toString());
        }
        if (gatePrice != null) {
            cellDoorInfo.setPrice(Double.parseDouble(gatePrice));
        }
        List<String> pathList = photoManager.getPathList(REQUEST_CAMERA_NEW_SHOT);
        if (pathList != null) {
            for (int i = 0; i < pathList.size(); i++) {
                String adcr = zoomManager.getZoom(pathList.get(i));

                if (adcr != null) {
                    cellDoorInfo.addOnePic(i, pathList.get(i), adcr);
                }
                cellDoorInfo.setMyShooted(true);
            }
        } else {
            cellDoorInfo.setMyShooted(false);
        }
        if (poiLatitude == 0 || poiLongitude == 0) {
            PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
            if (location != null) {
                poiLatitude = location.mLat;
                poiLongitude = location.mLng;
            }
        }
        // The cell door data travels as a JSON string inside GoldInfo2, along with the same
        // location, mode, search key, category and x direction fields the phone page receives.
        goldInfo.mCellDoor = cellDoorInfo.toJString();
        goldInfo.mShootType = 0;
        goldInfo.mLat = poiLatitude;
        goldInfo.mLng = poiLongitude;
        goldInfo.mAccuracy = locationAccuracy;
        goldInfo.mMode = locationMode;
        goldInfo.mSearchKey = searchText;
        goldInfo.mModifyCategory = category;
        goldInfo.mShootOrient = String.valueOf(xDirection);
        // The POI id is the current wifi UUID when PictureWifiManager has one, otherwise a freshly
        // generated UUID.
        String wifiUUid = PictureWifiManager.getInstance().getCurrUUID();
        if (TextUtils.isEmpty(wifiUUid)) {
            goldInfo.mPoiId = UUIDUtil.getUUID();
        } else {
            goldInfo.mPoiId = wifiUUid;
        }
        // The type -2 and data source 2 are passed to CPVerifyCellActivity as given. This page
        // then starts the cell activity without waiting for a result.
        goldInfo.mType = -2;
        goldInfo.mDataSource = 2;
        CPVerifyCellActivity.show(this, goldInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer registered in onCreate is removed, and all cached bitmaps are released
        // along with the thumbnails.
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        doorLayout.imageListView.clearAllBitmaps();
        bitmapManager.releaseAll();
    }

    @Override
    /** 处理后退键 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first ends name editing. An open preview is closed and the method returns false
        // without calling super, so that back press only closes the preview.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshEditState();
            if (previewLayout.getVisibility() == View.VISIBLE) {
                previewLayout.setVisibility(View.GONE);
                previewImage.setImageBitmap(null);
                bitmapManager.releasePreviewBitmap();
                return false;
            } else {
                // With a photo taken, back is consumed and the give-up dialog is shown. Otherwise
                // the key falls through to the default handling.
                if (isNeedShowBackDialog()) {
                    showGiveUpDialog();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tied to hasShot, so the first saved or restored photo is what makes leaving ask for
     * confirmation.
     */
    public boolean isNeedShowBackDialog() {
        return hasShot;
    }

    @Override
    public void onLocationTimeOut() {
        // The only reaction to a location timeout is to close the location loading dialog.
        dismissLocationDialog();// 取消定位窗口
    }

    @Override
    public boolean updateSuccessData(int nType, Object obj) {
        // Success closes the upload dialog and reports the data as handled.
        dismissPhotoDialog();// 提交窗口
        return true;
    }

    public void bindingFailed() {
        dismissPhotoDialog();// 提交窗口
        showDelayedToast(getResources().getText(R.string.cpphotographactivity_save_failed).toString());
    }

    public void delMakerFailed() {
        // The current photo file is deleted and the screen finishes with RESULT_OK before the
        // delayed toast is posted. That is why the toast goes through the handler.
        dismissPhotoDialog();// 提交窗口
        FileUtil.getInstance().deleteFile(photoPath);
        setResult(RESULT_OK, new Intent());
        finish();
        showDelayedToast(getResources().getText(R.string.cpphotographactivity_save_failed).toString());
    }

    public void uploadFailed() {
        dismissPhotoDialog();// 提交窗口
        showDelayedToast(getResources().getText(R.string.cpphotographactivity_update_failed).toString());
    }

    /**
     * @param isShow 是否提示上传失败
     * @Description 上传失败, 删除照片并返回
     */
    public void uploadFailed(boolean isShow) {
        // The photo at photoPath is deleted and task_state 1 is returned with RESULT_OK. The
        // failure toast shows only when isShow is true.
        dismissPhotoDialog();// 提交窗口
        FileUtil.getInstance().deleteFile(photoPath);
        Intent intent = new Intent();
        intent.putExtra("task_state", 1);
        setResult(RESULT_OK, intent);
        finish();
        if (isShow) {
            showDelayedToast(getResources().getText(R.string.cpphotographactivity_update_failed).toString());
        }
    }

    public void uploadFailedNoPhoto() {
        dismissPhotoDialog();// 提交窗口
        // Unlike the other failure handlers, this toast shows immediately and the screen stays
        // open.
        showToast(getResources().getText(R.string.cpphotographactivity_update_no).toString());
    }

    @Override
    public void networkFailed(int nType, Object obj) {
        dismissPhotoDialog();// 更新窗口
        showDelayedToast(getResources().getText(R.string.checkpoi_client_timeout).toString());
    }

    @Override
    public void onPause() {
        // deactivate has an empty body, so pausing only runs the base pause.
        deactivate();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys here must match those written in onSaveInstanceState. Missing numbers read as
        // 0, except location_judge_type, which defaults to 1.
        locationJudgeType = savedInstanceState.getInt("location_judge_type", 1);
        locationWords = savedInstanceState.getString("location_words");
        currClickIndex = savedInstanceState.getInt("currClickIndex");
        poiLatitude = savedInstanceState.getDouble("mPoiLocationLat");
        poiLongitude = savedInstanceState.getDouble("mPoiLocationLng");
        locationAccuracy = savedInstanceState.getFloat("mPoiLocationAcr");
        needTracePoint = savedInstanceState.getBoolean("mIsNeedTracePoint");
        xDirection = savedInstanceState.getInt("mXdirection");
        yDirection = savedInstanceState.getInt("mYdirection");
        zDirection = savedInstanceState.getInt("mZdirection");
        // The serialized managers replace the fresh ones from onCreate only when present.
        // restorePhotos then redraws the thumbnails from the restored paths.
        PhotoManager photoManagerTemp = (PhotoManager) savedInstanceState.getSerializable("photoManager");
        if (photoManagerTemp != null) {
            photoManager = photoManagerTemp;
        }
        ZoomManager zoomManagerTemp = (ZoomManager) savedInstanceState.getSerializable("zoomManager");
        if (zoomManagerTemp != null) {
            zoomManager = zoomManagerTemp;
        }
        restorePhotos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any preview left open when the camera or another page was launched is closed on return.
        // The collect-time flag set by openCamera is switched off again.
        previewLayout.setVisibility(View.GONE);
        previewImage.setImageBitmap(null);
        bitmapManager.releasePreviewBitmap();
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("location_judge_type", locationJudgeType);
        savedInstanceState.putString("location_words", locationWords);
        savedInstanceState.putInt("currClickIndex", currClickIndex);
        savedInstanceState.putDouble("mPoiLocationLat", poiLatitude);
        savedInstanceState.putDouble("mPoiLocationLng", poiLongitude);
        savedInstanceState.putFloat("mPoiLocationAcr", locationAccuracy);
        savedInstanceState.putBoolean("mIsNeedTracePoint", needTracePoint);
        savedInstanceState.putInt("mXdirection", xDirection);
        savedInstanceState.putInt("mYdirection", yDirection);
        savedInstanceState.putInt("mZdirection", zDirection);
        // Both managers are stored as Serializable, so their photo paths and per-photo metadata
        // survive the camera launch if the activity is destroyed meanwhile.
        savedInstanceState.putSerializable("photoManager", photoManager);
        savedInstanceState.putSerializable("zoomManager", zoomManager);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity is reported as consumed. The action value is read
        // and not used.
        event.getAction();
        return true;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener arg0) {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onLocationChanged(AMapLocation arg0) {
    }

    /**
     * Handles a photo delivered in the launch intent's data URI, parsing the path the same way as
     * onActivityResult and taking coordinates and directions from the launch extras. With no URI
     * it does nothing. The photo goes into slot currClickIndex, which is 0 at creation.
     */
    public void returnFromCamera() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        photoPath = uri.toString().substring(uri.toString().indexOf("///") + 2);
        hasShot = true;
        xDirection = getIntent().getIntExtra(MSG_XDirection, 0);
        yDirection = getIntent().getIntExtra(MSG_YDirection, 0);
        zDirection = getIntent().getIntExtra(MSG_ZDirection, 0);
        poiLatitude = getIntent().getDoubleExtra("my_poilocation_lat", 0);
        poiLongitude = getIntent().getDoubleExtra("my_poilocation_lng", 0);
        locationAccuracy = getIntent().getFloatExtra("my_poilocation_acr", 0);
        if (TextUtils.isEmpty(photoPath)) {
            showCustomToast(getResources().getString(R.string.cpphototransitactivity_sdcard));
        }
        if (photoPath != null && !TextUtils.isEmpty(photoPath)) {
            savePhotoInfo(photoPath);
        }
    }

    public void showLocationDialog(String messageStr) {
        // Both loading dialogs disable dismissal by touching outside them. The message is set
        // through prepareLoadingDialog before the delayed show.
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.prepareLoadingDialog(messageStr, null).showDelay();
    }

    public void showPhotoDialog(String messageStr) {
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.prepareLoadingDialog(messageStr, null).showDelay();
    }

    public void dismissPhotoDialog() {
        // A failing dismiss is caught and logged, so failure handlers can call this even when the
        // dialog was never shown.
        try {
            if (photoDialog != null) {
                photoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLocationDialog() {
        try {
            if (locationDialog != null) {
                locationDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
