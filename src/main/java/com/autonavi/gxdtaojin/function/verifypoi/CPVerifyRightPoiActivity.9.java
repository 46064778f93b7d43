package com.autonavi.gxdtaojin.function.verifypoi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.umeng.analytics.MobclickAgent;
import java.util.HashSet;
import java.util.Locale;

/**
 * Screen for one POI task. Each bind method adds one section through layoutUtils. The oil,
 * parking, phone and navigation sections are skipped when their data is null, while the door and
 * drive-guide sections are always added. The static accessors below expose private state to code
 * outside this instance.
 */
public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver,
        IUserGuideManager.Callback {

    /**
     * Static, so the debounce in show() spans every caller and instance. It starts at 0, so the
     * first call always passes.
     */
    private static long	lastClickTime;

    private Context context;

    /** 父layout */
    private FrameLayout photoContainer;

    private CustomLoadLayoutUtils layoutUtils = null;

    /** POI的真实名和展示名 **/
    private String	poiName;

    /*请求过来的门，油，停车的信息*/
    private GoldInfo2 goldInfo;
    private OilInfo oilInfo;
    private ParkChargeInfo parkChargeInfo;
    private ParkEntranceInfo parkEntranceInfo;
    private WateryInfo wateryInfo;
    private PhoneInfo phoneInfo;
    private NavInfo navInfo;
    private DoorInfo doorInfo;

    //配置信息
    private ConfigInfo configInfo;
    private Button bottomButton;
    private Button confirmButton;

    private VerifyFloorsLayout floorsLayout;
    private PhotoManager photoManager;

    private ImageView previewImage;

    private int areaIndex;

	private final int gridColumns;

    // 楼层数组
    private String[] allFloors;

    private HashSet<String> checkedNames;

    // 父view
    private VerifyPoiLayout cameraPoiLayout;
    private VerifyPoiLayout counterLayout;
    private VerifyPoiLayout eighthPoiLayout;
    private VerifyPoiLayout backPoiLayout;
    private VerifyPoiLayout phoneLayout;
    private VerifyPoiLayout driveGuideLayout;

    private ImageListView.OnImageClickListener imageClickListener;

    private View.OnClickListener clickListener;

    private TextView.OnEditorActionListener editorActionListener;

    /** 点油条目 **/
    private void bindOilLayout() {
        // With no oil data, no floors section is added and floorsLayout, allFloors and
        // checkedNames keep their previous values.
        if (oilInfo == null) {
            // 油量数据为空
            return;
        }

        floorsLayout = layoutUtils.addVerifyFloorsLayout(true);
        floorsLayout.changeToOil();
        // The shot count is a string in config. A non-numeric value throws NumberFormatException
        // while the page is being built.
        floorsLayout.setImgCountPerFloor(Integer.valueOf(configInfo.mOilConfig.mShootNum));

        floorsLayout.ivHelp.setVisibility(View.VISIBLE);

        floorsLayout.tvName.setText(Html.fromHtml(
                "<font color=#000000>油品</font>　<font color=#fe8b07>每号" + oilInfo.getPrice() + "元</font>"));

        if (!TextUtils.isEmpty(oilInfo.getOtherShootedNum())) {

            // The ids are joined by underscores and each part must parse as an integer. For
            // example, "1_3" becomes getOilName(1) + "," + getOilName(3) + " 已拍". The last name
            // gets no trailing comma.
            String[] temp = oilInfo.getOtherShootedNum().split("_");
            String text = "";

            for (int i = 0; i < temp.length; i++) {
                if (i == temp.length - 1) {
                    text = text + configInfo.getOilName(Integer.valueOf(temp[i]));
                    break;
                }
                text = text + configInfo.getOilName(Integer.valueOf(temp[i])) + ",";
            }

            floorsLayout.tvShootedFloors.setText(text + " 已拍");
        } else {
            // A null or empty value hides the "already shot" label.
            floorsLayout.tvShootedFloors.setVisibility(View.GONE);
        }

        // The name list and an empty checked set are set before the first entry is selected, so
        // each bind starts with nothing checked.
        allFloors = configInfo.getOilConfigNameList();
        checkedNames = new HashSet<String>();

        selectFloor(0);

        floorsLayout.setOnClickCallBack(new VerifyFloorsLayout.OnClickCallBack() {

            @Override
            public void onImageClick(int floorNumber, int imgIndex, boolean hasBitmap) {
                CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
                setClickedImageIndex(activity, imgIndex);
                // Index, type and floor are stored before the refresh and before handleClickType
                // reads the click type.
                setSelectedType(activity, 8);
                setCurrentState(activity, floorNumber);
                refreshLayoutsByStep();

                // Distance and accuracy limit are parsed with parseInt. A non-numeric config value
                // throws inside the click callback.
                setCurrentIndex(activity, Integer.parseInt(getConfigInfo(activity).mOilConfig.mDistance));
                setCompressValue(activity, getConfigInfo(activity).mOilConfig.mCompressValue);
                setAccuracyLimit(activity, Integer.parseInt(getConfigInfo(activity).mOilConfig.mAccuracyLimit));
                handleClickType(activity, getClickType(activity));
                MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_SP_CLICK");
            }

            @Override
            public void onHelpClick() {
                refreshLayoutsByStep();
                WebViewActivity.show(context, Urls.OIL_HELP_URL,
                        getResources().getString(R.string.oil_station_help));
            }

            @Override
            public void onChooseFloorClick(int index) {
                refreshLayoutsByStep();
                setSubmitting(CPVerifyRightPoiActivity.this, true);
                refreshPoiState(CPVerifyRightPoiActivity.this);
            }

            @Override
            public void onAddFloorClick() {
                // The submitting flag is cleared before the check, whether or not adding is
                // allowed.
                setSubmitting(CPVerifyRightPoiActivity.this, false);
                // 所有油号都已拍照时才允许添加
                boolean canAdd = true;
                // Adding is blocked while any listed floor has a null path list. With no floor
                // numbers, canAdd stays true.
                for (int index : getFloorsLayout(CPVerifyRightPoiActivity.this).getFloorNumbers()) {
                    if (getPhotoManager(CPVerifyRightPoiActivity.this).getFloorPathList(index) == null) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    refreshPoiState(CPVerifyRightPoiActivity.this);
                } else {
                    showHint(CPVerifyRightPoiActivity.this, "还有未拍的油号，请拍完后再添加");
                }
            }
        });
    }

    // 启动这个ACtivity的地方传递数据
    public static void show(Activity activity, GoldInfo2 item) {
        // Calls within 800 ms of the last accepted call are dropped silently. For example, a call
        // at t=1000 is accepted, t=1500 is ignored (500 < 800), and t=1900 is accepted (900).
        if ( System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }

        // The timestamp is updated only for accepted calls, so ignored calls do not extend the
        // window.
        lastClickTime = System.currentTimeMillis();

        // The Intent is built from the application context. The result still returns to the given
        // activity with request code 81.
        Intent intent = new Intent(activity.getApplicationContext(), CPVerifyRightPoiActivity.class);
        intent.putExtra("verify_poi_object", item);
        activity.startActivityForResult(intent, 81);
    }

    public static int setImageIndex(CPVerifyRightPoiActivity activity, int index) {
        activity.areaIndex = index;
        // Returns the value just stored.
        return activity.areaIndex;
    }
    //获取imageView
    public static ImageView getPreviewImage(CPVerifyRightPoiActivity activity) {
        return activity.previewImage;
    }

    private void bindParkChargeLayout() {
        if (parkChargeInfo == null) {
            return;
        }
        backPoiLayout = layoutUtils.addVerifyPoiLayout(true);
        backPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // The maximum image count is parsed from config. A non-numeric mShootNum throws here.
        backPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mParkFeesConfig.mShootNum));
        backPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        backPoiLayout.tvName.setText(getString(R.string.chargeinfo));
        if (null != parkChargeInfo) {
            backPoiLayout.tvPrice.setText(String.valueOf(parkChargeInfo.getPrice()) + "元");

            // A nonzero count from other users takes precedence: the price is grayed and "verified
            // + N人抢拍" is shown. A price at or below zero only grays the price when no one else has
            // shot. For example, price 2.0 and count 3 show "2.0元" in gray and the verified line
            // with 3.
            if (0 != parkChargeInfo.getOtherShootedNum()) {
                backPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
                backPoiLayout.tvVerified.setText(getResources().getString(R.string.verified)
                        + String.valueOf(parkChargeInfo.getOtherShootedNum()) + "人抢拍");
                backPoiLayout.tvVerified.setVisibility(View.VISIBLE);

            } else if (parkChargeInfo.getPrice() <= 0) {
                backPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }
        backPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        backPoiLayout.ivHelp.setOnClickListener(clickListener);

        backPoiLayout.setOnClickListener(clickListener);
        backPoiLayout.ivHelp.setOnClickListener(clickListener);
    }

    public static void requestLayoutsRefresh(CPVerifyRightPoiActivity activity) {
        activity.refreshLayoutsByStep();
    }

    public static void requestButtonsUpdate(CPVerifyRightPoiActivity activity) {
        activity.updateButtons();
    }

    private void bindParkEntranceLayout() {
        if (parkEntranceInfo == null) {
            return;
        }

        eighthPoiLayout = layoutUtils.addVerifyPoiLayout(true);
        eighthPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        eighthPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mParkEntranceConfig.mShootNum));
        eighthPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        eighthPoiLayout.tvName.setText(getString(R.string.entrance));

        if (null != parkEntranceInfo) {
            eighthPoiLayout.tvPrice.setText(String.valueOf(parkEntranceInfo.getPrice()) + "元");
            // Same precedence as the parking-fee section: another user's count first, then a
            // non-positive price.
            if (0 != parkEntranceInfo.getOtherShootedNum()) {
                eighthPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
                eighthPoiLayout.tvVerified.setText(getResources().getString(R.string.verified)
                        + String.valueOf(parkEntranceInfo.getOtherShootedNum()) + "人抢拍");
                eighthPoiLayout.tvVerified.setVisibility(View.VISIBLE);
            } else if (parkEntranceInfo.getPrice() <= 0) {
                eighthPoiLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            }
        }
        eighthPoiLayout.ivHelp.setVisibility(View.VISIBLE);
        eighthPoiLayout.ivHelp.setOnClickListener(clickListener);

        eighthPoiLayout.setOnClickListener(clickListener);
        eighthPoiLayout.ivHelp.setOnClickListener(clickListener);
    }

    public static Context getActivityContext(CPVerifyRightPoiActivity activity) {
        return activity.context;
    }

    public static Button getBottomButton(CPVerifyRightPoiActivity activity) {
        return activity.bottomButton;
    }

    /** 电话条目 **/
    private void bindPhoneLayout() {
        if ( phoneInfo == null) {
            // 电话数据为空
            return;
        }

        phoneLayout = layoutUtils.addVerifyPoiLayout(true);
        phoneLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        phoneLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mPhoneConfig.mShootNum));
        phoneLayout.imageListView.setOnImageClickListener(imageClickListener);

        phoneLayout.tvName.setText(getResources().getString(R.string.photo_phone));
        // String.valueOf always prints a dot decimal, e.g. 1.5 becomes "1.5元".
        phoneLayout.tvPrice.setText(String.valueOf(phoneInfo.getPrice()) + "元");
        if (0 != phoneInfo.getOtherShootedNum()) {
            phoneLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            phoneLayout.tvVerified.setText(getResources().getString(R.string.verified)
                    + String.valueOf(phoneInfo.getOtherShootedNum()) + "人抢拍");
            phoneLayout.tvVerified.setVisibility(View.VISIBLE);
        } else if (phoneInfo.getPrice() <= 0) {
            phoneLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }

        // 电话输入功能
        phoneLayout.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The input starts out unfocusable, so a tap does not open the keyboard directly. Taps go
        // to clickListener instead.
        phoneLayout.etInput.setFocusable(false);
        phoneLayout.etInput.setFocusableInTouchMode(false);

        phoneLayout.tvInput.setTextColor(getResources().getColor(R.color.near_street_relocation));
        String oldString = getResources().getString(R.string.photo_phone);
        // The hint uses the text-entry price, which is separate from the photo price shown in
        // tvPrice.
        double price = phoneInfo.getTextPrice();
        updateInputHint(oldString, price, phoneLayout.etInput, phoneLayout.tvInput);
        phoneLayout.etInput.setOnEditorActionListener(editorActionListener);
        phoneLayout.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    refreshRightState(CPVerifyRightPoiActivity.this);
                } else {
                    reloadPoiData(CPVerifyRightPoiActivity.this);
                }
            }
        });

        phoneLayout.setOnClickListener(clickListener);
        phoneLayout.tvInput.setOnClickListener(clickListener);
        phoneLayout.etInput.setOnClickListener(clickListener);
    }

    public static void showToast(CPVerifyRightPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    public static boolean requestDismissOverlay(CPVerifyRightPoiActivity activity) {
        return activity.dismissOverlay();
    }

    /** 门引导线模式，添加子项 **/
    private void bindDoorLayout() {

        // Unlike the optional sections, this one is added without a null check on doorInfo or
        // goldInfo.
        cameraPoiLayout = layoutUtils.addVerifyPoiLayout(false);
        cameraPoiLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        cameraPoiLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mDoorConfig.mShootNum));
        cameraPoiLayout.imageListView.setOnImageClickListener(imageClickListener);

        cameraPoiLayout.tvName.setText(GoldInfo2.parseNameFrom(poiName));

        // The door price is shown unless the finish type equals POI_Has_Verified, in which case a
        // fixed "0.0元" is shown. The constant is parsed on every call, and a non-numeric value
        // throws.
        if (goldInfo.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
            cameraPoiLayout.tvPrice.setText(String.valueOf(doorInfo.getPrice()) + "元");
        } else {
            cameraPoiLayout.tvPrice.setText("0.0元");
        }

        cameraPoiLayout.tvDoorTip.setVisibility(View.VISIBLE);
        cameraPoiLayout.tvDoorTip.setText(R.string.verify_road_traffic_tip);

        cameraPoiLayout.setOnClickListener(clickListener);
    }

    public static PhotoManager getPhotoManager(CPVerifyRightPoiActivity activity) {
        return activity.photoManager;
    }

    public static Button getConfirmButton(CPVerifyRightPoiActivity activity) {
        return activity.confirmButton;
    }

    //行车引导线
    /** 电子地图，行车引导线和 下方文字 **/
    @SuppressLint("StringFormatInvalid")
    private void bindDriveGuideLayout() {
        String tvAroundNameStr = GoldInfo2.parseNameFrom(poiName);

        driveGuideLayout = layoutUtils.addVerifyPoiLayout(false);
        driveGuideLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        // The list holds 6 at most and starts with 2 default slots. The three backgrounds are
        // applied in array order.
        driveGuideLayout.imageListView.setMaxCount(6); // 照片最大数目
        driveGuideLayout.imageListView.setOnImageClickListener(imageClickListener);
        driveGuideLayout.imageListView.setInitImageSize(2); // 初始化时 需要几张默认的照片
        // 实现电子地图的行车引导添加三张固定的图片
        driveGuideLayout.imageListView
                .setImagesBackground(new int[] {R.drawable.background_poi_yuanjin,R.drawable.background_poi_drive_guide_texie,R.drawable.btn_next_pic_selector});

        driveGuideLayout.tvName.setText(tvAroundNameStr);

        // Same verified check as the door section, but the price is formatted differently.
        if (goldInfo.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
            // Formats with the default locale and one decimal. For example, 1.5 gives "1.5元", or
            // "1,5元" in a comma-decimal locale, unlike the String.valueOf text in other sections.
            driveGuideLayout.tvPrice.setText(String.format(Locale.getDefault(),
                    "%.1f%s", doorInfo.getPrice(), "元"));
        } else {
            driveGuideLayout.tvPrice.setText("0.0元");
        }
        driveGuideLayout.tvDoorTip.setVisibility(View.VISIBLE);
        //电子地图的行车引导
        if (poiName.contains("行车引导线")) {
            driveGuideLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_one_guide_tip)));
        }else if(poiName.contains("方向信息")){
            driveGuideLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_other_guide_tip)));
        }
        else {
            driveGuideLayout.tvDoorTip.setText(Html.fromHtml(context.getString(R.string.verify_drive_guide_tip, tvAroundNameStr)));
        }

        driveGuideLayout.setOnClickListener(clickListener);
    }

    public static void showToastMessage(CPVerifyRightPoiActivity activity, String message) {
        activity.showCustomToast(message);
    }

    public static WateryInfo getWateryInfo(CPVerifyRightPoiActivity activity) {
        return activity.wateryInfo;
    }

    //navLayout
    private void bindNavLayout() {
        if (navInfo == null) {
            // 导航数据为空
            return;
        }

        // The navigation section is stored in counterLayout. The analytics event fires only when
        // this section is actually added.
        counterLayout = layoutUtils.addVerifyPoiLayout(true);
        counterLayout.imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
        counterLayout.imageListView.setMaxCount(Integer.valueOf(configInfo.mNaviConfig.mShootNum));
        counterLayout.imageListView.setOnImageClickListener(imageClickListener);

        counterLayout.tvName.setText(getString(R.string.photo_secnic));
        counterLayout.tvPrice.setText(String.valueOf(navInfo.getPrice()) + "元");
        counterLayout.ivHelp.setVisibility(View.VISIBLE);
        if (0 != navInfo.getOtherShootedNum()) {
            counterLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            counterLayout.tvVerified.setText(getResources().getString(R.string.verified)
                    + String.valueOf(navInfo.getOtherShootedNum()) + "人抢拍");
            counterLayout.tvVerified.setVisibility(View.VISIBLE);
        } else if (navInfo.getPrice() <= 0) {
            counterLayout.tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
        }

        counterLayout.ivHelp.setVisibility(View.VISIBLE);
        counterLayout.ivHelp.setOnClickListener(clickListener);

        counterLayout.setOnClickListener(clickListener);
        counterLayout.ivHelp.setOnClickListener(clickListener);

        MobclickAgent.onEvent(context, "GXD_ID_CP_CZ_DL");
    }

    public static void requestPageUpdate(CPVerifyRightPoiActivity activity) {
        activity.updatePage();
    }

    public static void requestBindFloors(CPVerifyRightPoiActivity activity, VerifyFloorsLayout layout) {
        activity.bindFloorsLayout(layout);
    }

    private void setupTitleBar() {
        // The title bar is built on photoContainer, so photoContainer must already be set when
        // this runs.
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, photoContainer);

        TextView titleMiddle = baseTitleLayout.getTitleMiddle();
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                handleBackClick(CPVerifyRightPoiActivity.this);
            }
        });

        // The title shows the raw poiName, while the sections show
        // GoldInfo2.parseNameFrom(poiName).
        titleMiddle.setText(poiName);
        baseTitleLayout.setTitleRightLayoutVisible(true);

        baseTitleLayout.setTitleFunctionButtonBackground(21);
        baseTitleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Runs before the help URL is chosen, for both this button and the road button.
                prepareTitleClick(CPVerifyRightPoiActivity.this);

                String helpUrl = Urls.VERIFY_HELP_URL;
                // Types 16, 20, 21 and 22 each open their own help page. Any other type keeps
                // VERIFY_HELP_URL.
                if (getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 16) {
                    // 电影票务 ：电影票务查看帮助
                    helpUrl = Urls.URL_VERIFY_HELP_CINEMA;
                } else if (getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 20) {
                    // 电子地图 ：行车引导线查看帮助
                    helpUrl = Urls.URL_VERIFY_LINE_ROAD_INFO;
                } else if(getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 21){
                    helpUrl = Urls.URL_VERIFY_ROAD_DRIVE;
                }else if(getGoldInfo(CPVerifyRightPoiActivity.this).mSpecialType == 22){
                    helpUrl = Urls.URL_VERIFY_POI_INFO;
                }

                WebViewActivity.show(context, helpUrl, getResources().getString(R.string.verify_help));
                MobclickAgent.onEvent(context, "TJ20_MINING_CZ_HELP");
            }
        });
        int mSpecialType = goldInfo.mSpecialType;//获取当前POI类型
        // The road button is made visible and wired only for types 20, 21 and 22. For other types
        // it keeps whatever visibility the layout gives it.
        if (mSpecialType == 21 || mSpecialType == 20 || mSpecialType == 22){
            final Button button = (Button) findViewById(R.id.title_right_button_road);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prepareTitleClick(CPVerifyRightPoiActivity.this);

                    handleRoadButtonClick(CPVerifyRightPoiActivity.this);
                }
            });
        }
    }

}
