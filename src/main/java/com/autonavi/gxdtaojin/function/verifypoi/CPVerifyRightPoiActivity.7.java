package com.autonavi.gxdtaojin.function.verifypoi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.UCTTaskMapPreviewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {

    private Context context;
    private Button submitButton;
    private EditText addressEditText;
    private LinearLayout bottomPanel;
    private CustomLoadLayoutUtils layoutUtils = null;

    private VerifyPoiLayout doorLayout;// 门头
    private VerifyPoiLayout phoneLayout;
    private VerifyPoiLayout secondPoiLayout;
    private VerifyPoiLayout cameraPoiLayout;
    private VerifyPoiLayout counterLayout;
    private VerifyPoiLayout bankTimeLayout;// 营业时间
    private VerifyPoiLayout branchBankLayout;// 支行
    private VerifyPoiLayout eighthPoiLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout driveGuideLayout;

    private AddrInfo addrInfo;// 地址门牌
    private BankTimeInfo bankTimeInfo;// 营业时间
    private WateryInfo wateryInfo;
    private GoldInfo2 goldInfo;// 任务
    private ConfigInfo configInfo;// 配置
    private BranchBankInfo branchBankInfo;// 支行
    private DoorInfo doorInfo;// 门头
    private RelativeLayout floorPickLayout;// 选择楼层
    private WheelView floorWheel;// 选择楼层
    private final int gridColumns;
    private final int gridRows;
    private final int gridSpacing;
    private int currentIndex;// 当前的index
    private RelativeLayout contentLayout;

    // ======start photo=========
    private PhotoManager photoManager;
    private int currentStep;// 当前要做的项目
    private BitmapManager bitmapManager;
    private ZoomManager zoomManager;
    private int currClickIndex;// 当前点击的VerifyPoiLayout的index
    private int count;
    private String filePath;

    private int accuracyLevel;
    private double latitude;
    private double longitude;
    private float accuracy;
    private String direction;
    private long shootTime;
    // ========end photo=========

    // 已选择的楼层
    private int floorIndex;

    private CPCommonDialog cancelDialog = null;
    private CPCommonDialog deleteDialog = null;// 删除上一张照片

    // WiFi检测
    private Activity activity;

    private String[] displayNames;
    private ImageListView.OnImageClickListener imageClickListener;
    private TextView.OnEditorActionListener editorActionListener;

    // 跳转到地图浏览
    private void openMapPreview() {
        // 埋点
        MobclickAgent.onEvent(this, "TJ50_MINING_LOCATEINMAP_CLICK");
        Intent intent = new Intent(this, UCTTaskMapPreviewActivity.class);
        // The task is passed under the extra key "data". The preview screen must read the same
        // key.
        intent.putExtra("data", goldInfo);
        startActivity(intent);
    }

    // 加载楼层中的照片
    private void loadFloorPhoto(VerifyFloorsLayout layout) {
        // 检查是否已添加过，如果添加过则为更新操作，否则为添加操作
        String lastPath = photoManager.getFloorPath(currClickIndex, floorIndex);
        photoManager.addOrUpdateFloor(filePath, currClickIndex, floorIndex);

        // 回显拍摄的图片
        Bitmap bitmap = bitmapManager.getBitmap(filePath);
        if (bitmap != null) {
            layout.setBitmap(floorIndex, currClickIndex, bitmap);
            // 判断是否是重新拍摄的
            if (!photoManager.isOriginPhoto(lastPath)) {
                bitmapManager.releaseBitmap(lastPath);
            }
        } else {
            // 移除layout中的照片
            removeFloorPhoto(layout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    // 锁定之前点击的输入框，使其不能再继续获得焦点
    private void lockInputField() {
        // Returns if no input field has been clicked yet.
        if (addressEditText == null) {
            return;
        }
        // Focus is turned off and then cleared, so the field cannot regain focus by touch before
        // input is disabled.
        addressEditText.setFocusableInTouchMode(false);
        addressEditText.setFocusable(false);
        addressEditText.clearFocus();
        disableEditInput(addressEditText);
    }

    public static void applyGoldInfo(CPVerifyRightPoiActivity activity, GoldInfo2 info) {
        activity.saveGoldInfo(info);
    }

    // 判断是否已拍摄过照片
    private boolean hasAnyPhoto() {
        boolean bPhoto = false;
        if (photoManager.getPathList(12) != null && photoManager.getPathList(12).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(13) != null && photoManager.getPathList(13).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(1) != null && photoManager.getPathList(1).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(2) != null && photoManager.getPathList(2).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(3) != null && photoManager.getPathList(3).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(4) != null && photoManager.getPathList(4).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getFloorMap() != null && photoManager.getFloorMap().size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(7) != null && photoManager.getPathList(7).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(6) != null && photoManager.getPathList(6).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(9) != null && photoManager.getPathList(9).size() > 0) {
            bPhoto = true;
        }
        if (photoManager.getPathList(10) != null && photoManager.getPathList(10).size() > 0) {
            bPhoto = true;
        }

        return bPhoto;
    }

    // 加载照片
    private void loadPoiPhoto(VerifyPoiLayout layout, boolean showInputTxt, String mZoom) {
        // 检查是否已添加过
        String lastPath = photoManager.getPath(currClickIndex, count);
        // The previous path must be read before addOrUpdate replaces it, so that a retaken photo's
        // old bitmap can still be released below.
        photoManager.addOrUpdate(filePath, currClickIndex, count);

        if (mZoom != null) {
            zoomManager.addZoom(filePath, mZoom);
        }
        // Zero counts as "no fix" for latitude, longitude and accuracy, so a value of exactly 0 is
        // not recorded for the photo.
        if (latitude != 0) {
            zoomManager.addLat(filePath, String.valueOf(latitude));
        }
        if (longitude != 0) {
            zoomManager.addLng(filePath, String.valueOf(longitude));
        }
        if (accuracy != 0) {
            zoomManager.addAcr(filePath, String.valueOf(accuracy));
        }
        if (direction != null) {
            zoomManager.addOritation(filePath, direction);
        }
        // Without a recorded shoot time, the current time is stored in whole seconds. For example,
        // 12345678 ms becomes "12345".
        if (shootTime != 0) {
            zoomManager.addShootTime(filePath, String.valueOf(shootTime));
        } else {
            zoomManager.addShootTime(filePath, String.valueOf((int) (System.currentTimeMillis() / 1000)));
        }
        // 回显拍摄的图片
        Bitmap bitmap = bitmapManager.getBitmap(filePath);
        if (bitmap != null) {
            layout.imageListView.setBitmap(currClickIndex, bitmap);
            // 判断是否是重新拍摄的
            if (!photoManager.isOriginPhoto(lastPath)) {
                bitmapManager.releaseBitmap(lastPath);
            }
            if (showInputTxt && layout.layoutInput.getVisibility() == View.GONE) {
                layout.layoutInput.setVisibility(View.VISIBLE);
            }
        } else {
            // 移除layout中的照片
            removePoiPhoto(layout);
            showCustomToast(getResources().getString(R.string.invalid_photo_tip));
        }
    }

    public static void triggerRefresh(CPVerifyRightPoiActivity activity) {
        activity.hidePreview();
    }

    public static LinearLayout getListLayout(CPVerifyRightPoiActivity activity) {
        return activity.bottomPanel;
    }

    // 添加地址布局
    private void addAddressLayout() {
        if (addrInfo == null) {
            return;
        }

        secondPoiLayout = layoutUtils.addVerifyPoiLayout(true);
        // Marks the address item as the step in progress once its layout exists. If addrInfo is
        // null, the step stays unchanged.
        currentStep = 102;
        secondPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // mShootNum must be numeric text; Integer.valueOf throws NumberFormatException otherwise.
        // The same rule holds for every layout built from config.
        secondPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mAddrConfig.mShootNum));
        secondPoiLayout.imageListView.setOnImageClickListener(imageClickListener);
        secondPoiLayout.tvName.setText(getResources().getString(R.string.photo_address));
        secondPoiLayout.tvPrice.setText(String.valueOf(addrInfo.getPrice()) + "元");
        // The price is greyed when others have already shot this item or when the price is zero or
        // below. The verified count is shown only in the first case.
        if (addrInfo.getOtherShootedNum() != 0) {
            secondPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            secondPoiLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(addrInfo
                    .getOtherShootedNum()) + "人抢拍");
            secondPoiLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (addrInfo.getPrice() <= 0) {
                secondPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }
        secondPoiLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        // The address field starts out unfocusable. Focus is granted later through the click
        // listener, and gaining or losing focus calls the static focus handlers.
        secondPoiLayout.etInput.setFocusable(false);
        secondPoiLayout.etInput.setFocusableInTouchMode(false);
        updateInputHint(getResources().getString(R.string.photo_address), addrInfo.getTextPrice(),
                secondPoiLayout.etInput, secondPoiLayout.tvInput);
        secondPoiLayout.etInput.setOnEditorActionListener(editorActionListener);
        secondPoiLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onInputFocusGained(CPVerifyRightPoiActivity.this);
                } else {
                    onInputFocusLost(CPVerifyRightPoiActivity.this);
                }
            }
        });
        secondPoiLayout.setOnClickListener(clickListener);
        secondPoiLayout.tvInput.setOnClickListener(clickListener);
        secondPoiLayout.etInput.setOnClickListener(clickListener);
    }

    /**
     * 显示WiFi检查弹出框
     */
    private void showWifiDialog() {
        // The dialog is bound to the stored activity, not to this, so that field must be set
        // before this is called.
        CheckIsWifiDialog checkIsWifiDialog = new CheckIsWifiDialog(activity, wifiResultListener);
        checkIsWifiDialog.show();
    }

    // 获取输入框
    public static EditText getInputEdit(CPVerifyRightPoiActivity activity) {
        return activity.addressEditText;
    }

    public static int getPhotoCount(CPVerifyRightPoiActivity activity, GoldInfo2 info) {
        return activity.submitPoi(info);
    }

    // 添加营业时间布局
    private void addBankTimeLayout() {
        if (bankTimeInfo == null) {
            return;
        }
        bankTimeLayout = layoutUtils.addVerifyPoiLayout(true);
        bankTimeLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        bankTimeLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBTConfig.mShootNum));
        bankTimeLayout.imageListView.setOnImageClickListener(imageClickListener);
        bankTimeLayout.tvName.setText(getString(R.string.photo_bank_time));
        bankTimeLayout.tvPrice.setText(String.valueOf(bankTimeInfo.getPrice()) + "元");
        if (bankTimeInfo.getOtherShootedNum() != 0) {
            bankTimeLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            bankTimeLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(bankTimeInfo
                    .getOtherShootedNum()) + "人抢拍");
            bankTimeLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (bankTimeInfo.getPrice() <= 0) {
                bankTimeLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }

        bankTimeLayout.ivHelp.setVisibility(View.VISIBLE);
        bankTimeLayout.ivHelp.setOnClickListener(clickListener);
        bankTimeLayout.setOnClickListener(clickListener);
        bankTimeLayout.ivHelp.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener;
    private CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener;

    private void showDeleteLastDialog() {
        // The dialog is built once and reused. Later calls only show it again if it is not already
        // visible.
        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(context);
            deleteDialog.prepareCustomTwoBtnDialog(null,
                    getResources().getString(R.string.verify_drop_last_photo), "确定删除", "取消删除", new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {

                            // Confirming deletion cancels the pending photo, zeroes scale,
                            // distance and altitude, and clears the address detail, before the
                            // photo and input state are reset and the dialog closes.
                            getPhotoManager(CPVerifyRightPoiActivity.this).cancel();
                            setPhotoScale(CPVerifyRightPoiActivity.this, 0);
                            setDistance(CPVerifyRightPoiActivity.this, 0);
                            setAltitude(CPVerifyRightPoiActivity.this, 0);
                            setAddressDetail(CPVerifyRightPoiActivity.this, "");
                            resetPhotoState(CPVerifyRightPoiActivity.this);
                            resetInputState(CPVerifyRightPoiActivity.this);
                            getDeleteDialog(CPVerifyRightPoiActivity.this).dismiss();
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            getDeleteDialog(CPVerifyRightPoiActivity.this).dismiss();
                        }
                    }).showDelay();
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.showDelay();
            }
        }
    }

    public static void handleClickType(CPVerifyRightPoiActivity activity, int clickType) {
        activity.showPhotoForClick(clickType);
    }

    public static void triggerLayoutUpdate(CPVerifyRightPoiActivity activity) {
        activity.showSubmitDialog();
    }

    // 添加支行布局
    private void addBranchBankLayout() {
        if (branchBankInfo == null) {
            return;
        }
        branchBankLayout = layoutUtils.addVerifyPoiLayout(true);
        branchBankLayout.ivHelp.setVisibility(View.VISIBLE);
        branchBankLayout.ivHelp.setOnClickListener(clickListener);
        branchBankLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        branchBankLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mBankConfig.mShootNum));
        branchBankLayout.imageListView.setOnImageClickListener(imageClickListener);
        branchBankLayout.tvName.setText(getResources().getString(R.string.photo_brank_bank));
        branchBankLayout.tvPrice.setText(String.valueOf(branchBankInfo.getPrice()) + "元");
        branchBankLayout.ivHelp.setVisibility(View.VISIBLE);
        if (branchBankInfo.getOtherShootedNum() != 0) {
            branchBankLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            branchBankLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(branchBankInfo
                    .getOtherShootedNum()) + "人抢拍");
            branchBankLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (branchBankInfo.getPrice() <= 0) {
                branchBankLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }

        branchBankLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));

        branchBankLayout.etInput.setFocusable(false);
        branchBankLayout.etInput.setFocusableInTouchMode(false);
        branchBankLayout.etInput.setOnEditorActionListener(editorActionListener);
        updateInputHint(getResources().getString(R.string.photo_brank_bank), branchBankInfo.getTextPrice(),
                branchBankLayout.etInput, branchBankLayout.tvInput);
        branchBankLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                if (hasFocus) {
                    submitVerify(CPVerifyRightPoiActivity.this);
                } else {
                    refreshLayout(CPVerifyRightPoiActivity.this);
                }
            }
        });

        branchBankLayout.setOnClickListener(clickListener);
        branchBankLayout.etInput.setOnClickListener(clickListener);
        branchBankLayout.tvInput.setOnClickListener(clickListener);
        branchBankLayout.ivHelp.setOnClickListener(clickListener);
    }

    // 显示“选择楼层”布局
    private void showHintLayout() {
        // Already-shot photos are marked before the floor picker is shown, so the picker reflects
        // the current state.
        markShotPhotos();
        if (floorPickLayout != null && floorPickLayout.getVisibility() != View.VISIBLE) {
            floorPickLayout.setVisibility(View.VISIBLE);
        }
    }

    // 输入框获得焦点
    public static void onInputFocusGained(CPVerifyRightPoiActivity activity) {
        activity.handleInputFocusGained();
    }

    // 打开wifi检查
    public static void openWifiCheck(CPVerifyRightPoiActivity activity) {
        activity.showWifiDialog();
    }

    // 加载照片
    private void loadPhotosForType(int type) {
        List<String> list = photoManager.getPathList(type);
        List<String> deletePathList = new ArrayList<String>();
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        VerifyPoiLayout tempLayout = null;
        // Maps a photo type to its layout. Types 1, 2, 3, 4, 9, 10, 12 and 13 each have one.
        switch (type) {
        case 1:
            tempLayout = doorLayout;
            break;
        case 2:
            tempLayout = phoneLayout;
            break;
        case 3:
            tempLayout = secondPoiLayout;
            break;
        case 4:
            tempLayout = counterLayout;
            break;
        case 9:
            tempLayout = eighthPoiLayout;
            break;
        case 10:
            tempLayout = backPoiLayout;
            break;
        case 12:
            tempLayout = cameraPoiLayout;
            break;
        case 13:
            tempLayout = driveGuideLayout;
            break;
        default:
            break;
        }
        // An empty or null list returns before the layout is used, so nothing is shown for that
        // type.
        if (list == null || list.size() <= 0) {
            // 返回空数据
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = bitmapManager.getBitmap(list.get(i));
            if (bitmap == null) {
                deletePathList.add(list.get(i));
            } else {
                bitmapList.add(bitmap);
            }
        }
        // 如果图片无法获取，则从列表中删除。
        for (int i = 0; i < deletePathList.size(); i++) {
            list.remove(deletePathList.get(i));
        }

        // 设置回显的图片
        if (bitmapList.size() <= 0) {
            return;
        }
        tempLayout.imageListView.setAllBitmaps(bitmapList);
        // Only types 2 and 3 have a text input row, so only they reveal it when photos are
        // restored.
        if (type == 2 || type == 3) {
            tempLayout.layoutInput.setVisibility(View.VISIBLE);
        }
    }

    private void onBackPressedCheck() {
        // 锁定之前点击的输入框
        lockInputField();
        // 判断用户是否已拍摄照片，如果未拍摄照片则直接返回，有则给出提示信息
        if (contentLayout.getVisibility() == View.GONE) {
            // Leaving without photos finishes at once. With any photo taken, the user must confirm
            // first, so shots are not lost silently.
            if (hasAnyPhoto()) {
                showExitConfirm();
            } else {
                finish();
            }
        }
    }

    /**
     * 输入框失去焦点
     */
    public static void onInputFocusLost(CPVerifyRightPoiActivity activity) {
        activity.resetDoorLayout();
    }

    public static RelativeLayout getContentLayout(CPVerifyRightPoiActivity activity) {
        return activity.contentLayout;
    }

    // 添加门头布局
    private void addDoorLayout() {
        if (doorInfo == null) {
            return;
        }

        doorLayout = layoutUtils.addVerifyPoiLayout(false);
        doorLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        doorLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mDoorConfig.mShootNum));
        doorLayout.imageListView.setOnImageClickListener(imageClickListener);
        doorLayout.tvName.setText(getResources().getString(R.string.photo_door));
        doorLayout.tvPrice.setText(String.valueOf(doorInfo.getPrice()) + "元");
        doorLayout.tvDoorTip.setVisibility(View.VISIBLE);

        if (doorInfo.getOtherShootedNum() != 0) {
            doorLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            doorLayout.tvVerified.setText(getResources().getString(R.string.verified) + String.valueOf(doorInfo
                    .getOtherShootedNum()) + "人抢拍");
            doorLayout.tvVerified.setVisibility(View.VISIBLE);
        } else {
            if (doorInfo.getPrice() <= 0) {
                doorLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }

        // 影院类任务
        if (goldInfo.mSpecialType == 16) {
            doorLayout.tvDoorTip.setText(R.string.verify_cinema_take_tip);
            doorLayout.imageListView.setMaxCount(5);
        }
        doorLayout.setOnClickListener(clickListener);
    }

    // 显示已选择楼层
    private void showFloorSelectedDialog(String floor) {
        if (cancelDialog == null) {
            cancelDialog = new CPCommonDialog(context);
        }

        // While the dialog is showing, a further call is ignored, so repeated taps do not stack
        // messages.
        if (!cancelDialog.isShowing()) {
            String message = "";
            // Watery data present means floors are being chosen. Otherwise the message speaks of
            // oil grade numbers instead.
            if (wateryInfo != null) {
                message = floor + " 已被选择,请选择其他楼层";
            } else {
                message = floor + " 已被选择,请选择其他油品号";
            }
            cancelDialog.prepareCustomOneBtnDialog(null, message, getResources().getString(R.string.submitscreen_ok),
                    new CPCommonDialog.OnDialogButtonPressedListener() {

                        @Override
                        public void onPressed() {
                            getCancelDialog(CPVerifyRightPoiActivity.this).dismiss();
                        }
                    }).showDelay();
        }
    }

    /**
     * 刷新右侧布局
     */
    public static void refreshRightState(CPVerifyRightPoiActivity activity) {
        activity.refreshRightPanel();
    }

    // 提交按钮
    public static Button getActionButton(CPVerifyRightPoiActivity activity) {
        return activity.submitButton;
    }

    // 初始化数字选择滚轮
    private void setupNumberWheel(int currentItem) {
        // Does nothing until the wheel has been created. displayNames must be set before this is
        // called, because the adapter reads it.
        if (floorWheel != null) {
            // The shadow fades from opaque white (alpha FF) through half-transparent (alpha 88,
            // about 53%) to fully transparent (alpha 00).
            floorWheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
            floorWheel.setViewAdapter(new NumberPickAdapter(this, R.layout.widget_numberpick_text_layout, R.id.number_pick_tv,
                    displayNames));
            floorWheel.setCurrentItem(currentItem);
        }
    }

}
