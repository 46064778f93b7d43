/*
 * Shows a read-only breakdown of one locally stored collection record, with a title, price and
 * thumbnails for each section that the current user shot. onCreate loads a GoldInfo2 by the id
 * passed to show() and then runs initView, releaseImages, initTitle and fillAllSections in that
 * order. fillAllSections branches on mShootType and calls one fill method per section. Each fill
 * method parses the record's string field into an info object, stores that section's picture paths
 * in a field, loads the bitmaps and sets visibility. Taps on thumbnails look up those stored path
 * lists to open the full preview. The submit button hands the record to a verify screen, and
 * onActivityResult reloads the returned record and reports the chosen operation back to this
 * screen's caller.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.AllFloorsLayout;
import com.autonavi.gxdtaojin.base.view.AllOilNumbersLayout;
import com.autonavi.gxdtaojin.base.view.CellDoorTypeLinearLayout;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.RecycleViewItemModel;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CPSubmitDetailsActivity extends CPBaseActivity {


    /**
     * Extra key read from the returned intent in onActivityResult; the two int constants below are
     * its expected values, and the same value is sent on to this activity's caller under the
     * literal key "operation".
     */
    public final static String SUBMIT_MODIFY_OPERATION = "operation";
    public final static int SUBMIT_DETAIL_OPERATION_MODIFY = 1;
    public final static int SUBMIT_DETAIL_OPERATION_SUBMIT = 2;
    /**
     * Static, so one value is shared by every call to show() in the process; it holds the
     * wall-clock milliseconds of the last launch that passed the double-tap check and starts at 0,
     * so the first call passes.
     */
    private static long lastShowTime = 0;
    /**
     * Set to this activity in onCreate; used for resource lookups and as the launcher for the
     * preview and verify screens.
     */
    private Context context;
    /**
     * Shared instance from BitmapManager.getInstance(); loadBitmaps reads bitmaps through it and
     * releaseImages calls releaseAll on it.
     */
    private BitmapManager bitmapManager;

    // 缓存上传预览界面传过来的信息
    private GoldInfo2 goldInfo;
    /**
     * Each path list holds the list returned by a section info object's getPicFps, kept so
     * imageClickListener can hand the whole list to the preview screen; releaseImages empties
     * these lists in place.
     */
    private ArrayList<String> doorPicPaths;
    private ArrayList<String> cellDoorPicPaths;

    /**
     * Set by fillVerifyPoiSection, then reassigned on every tap in that section by
     * showVerifyPoiPic.
     */
    private ArrayList<String> verifyPoiPicPaths;

    // 各部分的图片路径
    private ArrayList<String> phonePicPaths;
    private ArrayList<String> addrPicPaths;
    private ArrayList<String> navPicPaths;
    private ArrayList<String> branchBankPicPaths;
    private ArrayList<String> bankTimePicPaths;
    private ArrayList<String> parkEntrancePicPaths;
    private ArrayList<String> parkFeePicPaths;

    /**
     * These two lists are assigned only when their sections have data shot by the current user;
     * otherwise they stay null or keep their previous contents.
     */
    private ArrayList<String> driveGuidePicPaths;//司导图
    private ArrayList<String> driveCapacityPicPaths;//通行能力

    // 标题部分
    private FrameLayout titleLayout;

    // 门脸部分
    private LinearLayout doorLayout;
    private TextView doorTitle;
    private TextView doorPrice;
    private ImageListView doorImageList;
    /**
     * Uses its own view type and its own index callback, set in fillVerifyPoiSection, instead of
     * imageClickListener.
     */
    private VerifyPOILinearLayout verifyPoiLayout;

    //门脸司导图
    private LinearLayout driveGuideLayout;
    private TextView driveGuideTitle;
    private TextView driveGuidePrice;
    private ImageListView driveGuideImageList;

    //通行能力
    private LinearLayout driveCapacityLayout;
    private TextView driveCapacityTitle;
    private TextView driveCapacityPrice;
    private ImageListView driveCapacityImageList;

    // 手机部分
    private LinearLayout phoneLayout;
    private TextView phoneTitle;
    private TextView phonePrice;
    private ImageListView phoneImageList;
    /**
     * Child container with id lly_p_other that holds the typed-text row (name, optional price,
     * value); the fill methods show it only when the info object has modify text.
     */
    private LinearLayout phoneOtherLayout;

    // 地址部分
    private LinearLayout addrLayout;
    private LinearLayout addrOtherLayout;
    private TextView addrTitle;
    private TextView addrPrice;
    private ImageListView addrImageList;

    // 卡部分
    private LinearLayout branchBankLayout;
    /**
     * The "other" containers of the park and bank-time sections are always hidden by their fill
     * methods, because those methods set modifyText to null.
     */
    private LinearLayout branchBankOtherLayout; // 其他部分 即文字部分
    private TextView branchBankTitle;
    private TextView branchBankPrice;
    private ImageListView branchBankImageList;

    private LinearLayout bankTimeLayout;
    private LinearLayout bankTimeOtherLayout; // 其他部分 即文字部分
    private TextView bankTimeTitle;
    private TextView bankTimePrice;
    private ImageListView bankTimeImageList;

    // 停车场出入口
    private LinearLayout parkEntranceLayout;
    private LinearLayout parkEntranceOtherLayout; // 其他部分 即文字部分
    private TextView parkEntranceTitle;
    private TextView parkEntrancePrice;
    private ImageListView parkEntranceImageList;

    // 停车费
    private LinearLayout parkFeeLayout;
    private LinearLayout parkFeeOtherLayout; // 其他部分 即文字部分
    private TextView parkFeeTitle;
    private TextView parkFeePrice;
    private ImageListView parkFeeImageList;

    // 导航部分
    private LinearLayout navLayout;
    private TextView navTitle;
    private TextView navPrice;
    private ImageListView navImageList;

    // 品类部分
    private RelativeLayout categoryLayout;
    private TextView categoryTitle;
    private TextView categoryValue;

    // 备注部分
    private LinearLayout commentLayout;
    private TextView commentTitle;
    private EditText commentEdit;

    // 修改和提交按钮
    private Button submitButton;

    private TextView cellDoorTitle;
    private TextView cellDoorPrice;
    private LinearLayout cellDoorLayout;
    private ImageListView cellDoorImageList;
    /**
     * Found at the activity root, not inside cellDoorLayout, so fillCellDoorSection has to set its
     * visibility separately.
     */
    private CellDoorTypeLinearLayout cellDoorTypeLayout;
    /**
     * These two views receive parsed data, or null when the record field is empty, on the
     * shoot-type-0 path and the default path of fillAllSections.
     */
    private AllFloorsLayout wateryFloorLayout;
    private AllOilNumbersLayout oilLayout;

    /**
     * Shared by every ImageListView section. It finds the tapped list by comparing the parent view
     * with each field using equals, then opens the preview with that section's path list and the
     * tapped index. For example, a tap on the second phone thumbnail gives index 1 and
     * phonePicPaths.
     */
    private ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {
        @Override
        public void onImageClick(int index, boolean hasBitmap, ImageListView parent) {
            // Empty placeholder slots carry no bitmap, so a tap on one does nothing.
            if (!hasBitmap) {
                return;
            }

            ArrayList<String> picFpsArray = null;
            if (parent.equals(doorImageList)) {
                picFpsArray = doorPicPaths;
            } else if (parent.equals(cellDoorImageList)) {
                picFpsArray = cellDoorPicPaths;
            } else if (parent.equals(phoneImageList)) {
                picFpsArray = phonePicPaths;
            } else if (parent.equals(navImageList)) {
                picFpsArray = navPicPaths;
            } else if (parent.equals(addrImageList)) {
                picFpsArray = addrPicPaths;
            } else if (parent.equals(branchBankImageList)) {
                picFpsArray = branchBankPicPaths;
            } else if (parent.equals(bankTimeImageList)) {
                picFpsArray = bankTimePicPaths;
            } else if (parent.equals(parkEntranceImageList)) {
                picFpsArray = parkEntrancePicPaths;
            } else if (parent.equals(parkFeeImageList)) {
                picFpsArray = parkFeePicPaths;
            } else if (parent.equals(driveGuideImageList)) {// 司导图
                picFpsArray = driveGuidePicPaths;
            } else if (parent.equals(driveCapacityImageList)) {// 通行能力
                picFpsArray = driveCapacityPicPaths;
            }

            // The preview gets the full path list plus the position, not a single path, so it can
            // page through the section.
            CPSubmitPicPreviewActivity.show(context, picFpsArray, index);
        }
    };

    /**
     * Builds the bitmap list in path order and skips any entry that is null or whose file no
     * longer exists. The result can therefore be shorter than the input: three paths with the
     * middle file deleted give two bitmaps, and callers size the view with setMaxCount(2). The
     * second argument to getBitmap is always false here.
     */
    private List<Bitmap> loadBitmaps(ArrayList<String> picFpsArray) {
        List<Bitmap> bitmapList = new LinkedList<Bitmap>();
        for (String filePath : picFpsArray) {
            if (null != filePath && new File(filePath).exists()) {
                Bitmap bitmap = bitmapManager.getBitmap(filePath, false);
                bitmapList.add(bitmap);
            }
        }
        return bitmapList;
    }

    /**
     * Drops the bitmaps from each thumbnail view first, then has the shared manager release what
     * it holds, then empties the stored path lists. The null checks let it run even if the views
     * or lists were never assigned. onCreate and onActivityResult run it after initView and before
     * filling, and onBackPressed runs it on exit.
     */
    private void releaseImages() {
        // 司导图 通行能力
        if (driveGuideImageList != null)
            driveGuideImageList.clearAllBitmaps();
        if (driveCapacityImageList != null)
            driveCapacityImageList.clearAllBitmaps();
        if (doorImageList != null)
            doorImageList.clearAllBitmaps();
        if (cellDoorImageList != null)
            cellDoorImageList.clearAllBitmaps();
        if (phoneImageList != null)
            phoneImageList.clearAllBitmaps();
        if (addrImageList != null)
            addrImageList.clearAllBitmaps();
        if (navImageList != null)
            navImageList.clearAllBitmaps();
        if (branchBankImageList != null)
            branchBankImageList.clearAllBitmaps();
        if (bankTimeImageList != null)
            bankTimeImageList.clearAllBitmaps();
        if (parkEntranceImageList != null)
            parkEntranceImageList.clearAllBitmaps();
        if (parkFeeImageList != null)
            parkFeeImageList.clearAllBitmaps();

        // releaseAll is called on the shared instance from getInstance, not on a copy owned by
        // this screen.
        if (bitmapManager != null)
            bitmapManager.releaseAll();

        // Clears the list objects the fill methods stored, so the same objects seen by the preview
        // screen are emptied too.
        if (doorPicPaths != null) {
            doorPicPaths.clear();
        }
        if (cellDoorPicPaths != null) {
            cellDoorPicPaths.clear();
        }
        if (phonePicPaths != null) {
            phonePicPaths.clear();
        }
        if (addrPicPaths != null) {
            addrPicPaths.clear();
        }

        if (branchBankPicPaths != null) {
            branchBankPicPaths.clear();
        }

        if (bankTimePicPaths != null) {
            bankTimePicPaths.clear();
        }

        if (parkEntrancePicPaths != null) {
            parkEntrancePicPaths.clear();
        }
        if (parkFeePicPaths != null) {
            parkFeePicPaths.clear();
        }
        if (driveGuidePicPaths != null) {
            driveGuidePicPaths.clear();
        }
        if (driveCapacityPicPaths != null) {
            driveCapacityPicPaths.clear();
        }
    }

    /**
     * Wraps titleLayout, so it must run after initView has assigned that field. The left button
     * routes through onBackPressed, so leaving by the title bar also releases the images.
     * onActivityResult does not call this again, so the title keeps the text set here.
     */
    private void initTitle() {
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, titleLayout);
        TextView titleTextView = baseTitleLayout.getTitleMiddle();
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPSubmitDetailsActivity.this.onBackPressed();
            }
        });

        if (goldInfo.mShootType == 0) {
            // If the record yields no name, the title keeps whatever text the layout gives it by
            // default.
            String name = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
            if (name != null) {
                titleTextView.setText(name);
            }
        } else {
            String name = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
            if (name != null) {
                titleTextView.setText(name);
            }
        }
    }

    /**
     * 点击核实POI的图片进行预览
     *
     * @param verifyPOIInfo
     * @param position
     */
    private void showVerifyPoiPic(VerifyPOIInfo verifyPOIInfo, int position) {
        // Re-reads the paths from the info object captured when the listener was set, so the
        // preview always gets the list for that record, even if the field was changed after the
        // section was filled.
        this.verifyPoiPicPaths = verifyPOIInfo.getPicFps();
        CPSubmitPicPreviewActivity.show(context, this.verifyPoiPicPaths, position);
    }

    /**
     * Chooses the set of sections by mShootType: 2, 0, or any other value. Any exception thrown by
     * a fill method is caught and printed, so later sections in that branch stay unfilled. The
     * submit listener is set outside the try, so the button is wired even after a failure.
     */
    private void fillAllSections() {
        try {
            // Shoot type 2 fills the door section in not-exist mode, hides most other sections,
            // and reads the note from mWords, not mComment. The verify-POI, drive-guide,
            // drive-capacity, floor and oil views are not touched on this path.
            if (goldInfo.mShootType == 2) {
                fillDoorSection(true);
                phoneLayout.setVisibility(View.GONE);
                addrLayout.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE); // 品类
                branchBankLayout.setVisibility(View.GONE);
                bankTimeLayout.setVisibility(View.GONE); // 营业时间
                navLayout.setVisibility(View.GONE);

                parkEntranceLayout.setVisibility(View.GONE);
                parkFeeLayout.setVisibility(View.GONE);

                cellDoorLayout.setVisibility(View.GONE);
                // 若是删除点，仍有可能有备注内容
                if (TextUtils.isEmpty(goldInfo.mWords)) {
                    commentLayout.setVisibility(View.GONE);
                } else {
                    commentTitle.setText("备注");
                    commentEdit.setText(goldInfo.mWords);
                    commentLayout.setVisibility(View.VISIBLE);
                }
            } else if (goldInfo.mShootType == 0) {

                // 门脸部分
                fillDoorSection(false);
                // 品类
                if (TextUtils.isEmpty(goldInfo.mModifyCategory)) {
                    // Shoot type 0 shows the category row only when mModifyCategory has text.
                    categoryLayout.setVisibility(View.GONE);
                } else {
                    categoryTitle.setText(context.getResources().getString(R.string.pcategory));
                    categoryValue.setText(goldInfo.mModifyCategory);
                    categoryLayout.setVisibility(View.VISIBLE);
                }

                //门脸通行能力
                fillDriveCapacitySection(false);

                //门脸司导图
                fillDriveGuideSection(false);

                // 其余部分
                fillCellDoorSection();
                // This branch fills the cell door, phone, address, bank, hours and parking
                // sections, but never calls fillNavSection or fillVerifyPoiSection.
                fillPhoneSection();
                fillAddrSection();
                fillBranchBankSection();
                fillBankTimeSection();

                fillParkEntranceSection();
                fillParkFeeSection();

                //楼层
                if (!TextUtils.isEmpty(goldInfo.mWateryFloor)) {
                    // The floor string is parsed into WateryInfo only when it is non-empty;
                    // otherwise null is passed so the floor view shows no data.
                    WateryInfo mWateryInfo = new WateryInfo(goldInfo.mWateryFloor);
                    wateryFloorLayout.setWateryFloorData(mWateryInfo);
                } else {
                    if (null != wateryFloorLayout)
                        wateryFloorLayout.setWateryFloorData(null);
                }
                //油价加油枚数
                if (!TextUtils.isEmpty(goldInfo.mOil)) {
                    // Same rule for oil: parse when non-empty, otherwise pass null.
                    OilInfo oilInfo = new OilInfo(goldInfo.mOil);
                    oilLayout.setOilData(oilInfo);
                } else {
                    oilLayout.setOilData(null);
                }


                // 备注
                fillCommentSection();


            } else {
                // 门脸
                fillDoorSection(false);
                // 品类部分
                categoryLayout.setVisibility(View.GONE);
                // The default branch covers every shoot type other than 0 and 2. The category row
                // is always hidden here, and this is the only path that fills the nav and
                // verify-POI sections.
                fillPhoneSection();
                fillAddrSection();
                fillBranchBankSection();
                fillBankTimeSection();
                // 其他部分
                fillNavSection();
                // 备注
                fillCommentSection();

                // 停车场
                fillParkEntranceSection();
                fillParkFeeSection();
                fillCellDoorSection();

                fillDriveGuideSection(false);
                fillDriveCapacitySection(false);
                // The argument is false on every call shown, and fillVerifyPoiSection does not
                // read it.
                fillVerifyPoiSection(false);

                //楼层
                if (!TextUtils.isEmpty(goldInfo.mWateryFloor)) {
                    WateryInfo mWateryInfo = new WateryInfo(goldInfo.mWateryFloor);
                    wateryFloorLayout.setWateryFloorData(mWateryInfo);
                } else {
                    wateryFloorLayout.setWateryFloorData(null);
                }
                //油价加油枚数
                if (!TextUtils.isEmpty(goldInfo.mOil)) {
                    OilInfo oilInfo = new OilInfo(goldInfo.mOil);
                    oilLayout.setOilData(oilInfo);
                } else {
                    oilLayout.setOilData(null);
                }
            }
        } catch (Exception ex) {
            // The exception is only printed; the screen stays open with whatever sections were
            // filled before the failure.
            ex.printStackTrace();
        }

        // The listener reads goldInfo when tapped, not when set, so after onActivityResult swaps
        // the record a tap uses the new one. A record with cell-door data goes to the cell-door
        // verify screen, any other record goes to the POI verify screen, and the analytics event
        // is logged in both cases.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(goldInfo.mCellDoor)) {
                    // context is this activity, so the cast to Activity holds.
                    CPSubmitVerifyCellDoorActivity.show((Activity) context, goldInfo);
                } else {
                    CPSubmitVerifyPoiActivity.show(CPSubmitDetailsActivity.this, goldInfo);
                }
                MobclickAgent.onEvent(context, "TJ20_RECORDS_LOCAL_MODIFY");
            }
        });
    }

    /**
     * Only reports a failure. finish() does not stop the caller's method, so callers must check
     * goldInfo for null themselves, as onActivityResult does.
     */
    private void initData() {
        if (goldInfo == null) {
            // 拉取数据失败
            showToast(this.getResources().getString(R.string.poi_request_failed));
            finish();
        }
    }


    /**
     * Binds every section from the layout. Several sections share inner ids (tv_name, tv_price,
     * imageListView, lly_p_other), so each lookup is scoped to its own section container. This
     * must run before initTitle and before any fill method. onActivityResult runs it again, which
     * rebinds the same views and sets their listeners again.
     */
    private void initView() {
        // 标题
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        // 获取顶部"门头"
        doorLayout = (LinearLayout) findViewById(R.id.preview_pic);
        doorTitle = (TextView) doorLayout.findViewById(R.id.tv_name);
        doorPrice = (TextView) doorLayout.findViewById(R.id.tv_price);

        // 特殊类型16时显示拍摄提示
        if (goldInfo != null && goldInfo.mSpecialType == 16) {
            // The door tip is shown only for special type 16; nothing here hides it again.
            TextView tvDoorTip = (TextView) doorLayout.findViewById(R.id.tvDoorTip);
            tvDoorTip.setVisibility(View.VISIBLE);
            tvDoorTip.setText(R.string.verify_cinema_take_tip);
        }

        doorImageList = (ImageListView) doorLayout.findViewById(R.id.imageListView);
        doorImageList.setOnImageClickListener(imageClickListener);

        //门脸司导图
        driveGuideLayout = (LinearLayout) findViewById(R.id.preview_driveguide);
        driveGuideTitle = (TextView) driveGuideLayout.findViewById(R.id.tv_name);
        driveGuidePrice = (TextView) driveGuideLayout.findViewById(R.id.tv_price);

        // The drive-guide and drive-capacity containers contain the same tvDoorTip view, so it is
        // hidden explicitly here.
        TextView tvDoorTip = (TextView) driveGuideLayout.findViewById(R.id.tvDoorTip);
        tvDoorTip.setVisibility(View.GONE);

        driveGuideImageList = (ImageListView) driveGuideLayout.findViewById(R.id.imageListView);

        driveGuideImageList.setOnImageClickListener(imageClickListener);

        //通行能力
        driveCapacityLayout = (LinearLayout) findViewById(R.id.preview_drivecapacity);
        driveCapacityTitle = (TextView) driveCapacityLayout.findViewById(R.id.tv_name);
        driveCapacityPrice = (TextView) driveCapacityLayout.findViewById(R.id.tv_price);

        TextView tvDoorTip2 = (TextView) driveCapacityLayout.findViewById(R.id.tvDoorTip);
        tvDoorTip2.setVisibility(View.GONE);

        driveCapacityImageList = (ImageListView) driveCapacityLayout.findViewById(R.id.imageListView);
        driveCapacityImageList.setOnImageClickListener(imageClickListener);

        // 门头验证
        verifyPoiLayout = (VerifyPOILinearLayout) findViewById(R.id.preview_verifypoi);
        verifyPoiLayout.setPlaceholdCountAndSize(1, 6);

        // 门牌
        cellDoorLayout = (LinearLayout) findViewById(R.id.preview_cell_door);
        cellDoorTitle = (TextView) cellDoorLayout.findViewById(R.id.tv_name);
        cellDoorPrice = (TextView) cellDoorLayout.findViewById(R.id.tv_price);
        cellDoorImageList = (ImageListView) cellDoorLayout.findViewById(R.id.imageListView);
        cellDoorImageList.setOnImageClickListener(imageClickListener);
        // Looked up from the root view rather than from cellDoorLayout.
        cellDoorTypeLayout = (CellDoorTypeLinearLayout) findViewById(R.id.preview_cell_door_type);

        // 品类
        categoryLayout = (RelativeLayout) findViewById(R.id.preview_category);
        categoryTitle = (TextView) categoryLayout.findViewById(R.id.tv_name);
        categoryValue = (TextView) categoryLayout.findViewById(R.id.tv_value);

        // 手机信息
        phoneLayout = (LinearLayout) findViewById(R.id.preview_phone);
        phoneOtherLayout = (LinearLayout) phoneLayout.findViewById(R.id.lly_p_other);
        phoneTitle = (TextView) phoneLayout.findViewById(R.id.tv_name);
        phonePrice = (TextView) phoneLayout.findViewById(R.id.tv_price);
        phoneImageList = (ImageListView) phoneLayout.findViewById(R.id.imageListView);
        phoneImageList.setOnImageClickListener(imageClickListener);

        // 地址
        addrLayout = (LinearLayout) findViewById(R.id.preview_addr);
        addrOtherLayout = (LinearLayout) addrLayout.findViewById(R.id.lly_p_other);
        addrTitle = (TextView) addrLayout.findViewById(R.id.tv_name);
        addrPrice = (TextView) addrLayout.findViewById(R.id.tv_price);
        addrImageList = (ImageListView) addrLayout.findViewById(R.id.imageListView);
        addrImageList.setOnImageClickListener(imageClickListener);

        // 卡
        branchBankLayout = (LinearLayout) findViewById(R.id.preview_branch_bank);
        branchBankOtherLayout = (LinearLayout) branchBankLayout.findViewById(R.id.lly_p_other);
        branchBankTitle = (TextView) branchBankLayout.findViewById(R.id.tv_name);
        branchBankPrice = (TextView) branchBankLayout.findViewById(R.id.tv_price);
        branchBankImageList = (ImageListView) branchBankLayout.findViewById(R.id.imageListView);
        branchBankImageList.setOnImageClickListener(imageClickListener);

        // 营业时间
        bankTimeLayout = (LinearLayout) findViewById(R.id.preview_bank_time);
        bankTimeOtherLayout = (LinearLayout) bankTimeLayout.findViewById(R.id.lly_p_other);
        bankTimeTitle = (TextView) bankTimeLayout.findViewById(R.id.tv_name);
        bankTimePrice = (TextView) bankTimeLayout.findViewById(R.id.tv_price);
        bankTimeImageList = (ImageListView) bankTimeLayout.findViewById(R.id.imageListView);
        bankTimeImageList.setOnImageClickListener(imageClickListener);

        // 停车进出口
        parkEntranceLayout = (LinearLayout) findViewById(R.id.preview_park_entrance);
        parkEntranceOtherLayout = (LinearLayout) parkEntranceLayout.findViewById(R.id.lly_p_other);
        parkEntranceTitle = (TextView) parkEntranceLayout.findViewById(R.id.tv_name);
        parkEntrancePrice = (TextView) parkEntranceLayout.findViewById(R.id.tv_price);
        parkEntranceImageList = (ImageListView) parkEntranceLayout.findViewById(R.id.imageListView);
        parkEntranceImageList.setOnImageClickListener(imageClickListener);

        parkFeeLayout = (LinearLayout) findViewById(R.id.preview_park_fee);
        parkFeeOtherLayout = (LinearLayout) parkFeeLayout.findViewById(R.id.lly_p_other);
        parkFeeTitle = (TextView) parkFeeLayout.findViewById(R.id.tv_name);
        parkFeePrice = (TextView) parkFeeLayout.findViewById(R.id.tv_price);
        parkFeeImageList = (ImageListView) parkFeeLayout.findViewById(R.id.imageListView);
        parkFeeImageList.setOnImageClickListener(imageClickListener);

        // 导航
        navLayout = (LinearLayout) findViewById(R.id.preview_nav);
        navTitle = (TextView) navLayout.findViewById(R.id.tv_name);
        navPrice = (TextView) navLayout.findViewById(R.id.tv_price);
        navImageList = (ImageListView) navLayout.findViewById(R.id.imageListView);
        navImageList.setOnImageClickListener(imageClickListener);

        // 注释
        commentLayout = (LinearLayout) findViewById(R.id.preview_comment);
        commentTitle = (TextView) commentLayout.findViewById(R.id.tv_name);
        commentEdit = (EditText) commentLayout.findViewById(R.id.et_value);

        // 提交按钮
        submitButton = (Button) findViewById(R.id.submit_save_btn);
        wateryFloorLayout = (AllFloorsLayout) findViewById(R.id.preview_watery);
        // The floor tap listener is registered only when the record has floor data. On each tap it
        // parses mWateryFloor again, takes the paths for the tapped floor, and opens the preview
        // at the tapped index.
        if (goldInfo != null && !TextUtils.isEmpty(goldInfo.mWateryFloor)) {
            wateryFloorLayout.setOnFloorImageClickListener(new AllFloorsLayout.OnFloorImageClickListener() {
                @Override
                public void onClick(int floor, int index) {
                    WateryInfo info = new WateryInfo(goldInfo.mWateryFloor);
                    String[] picFpsArray = info.getPicFpsByFloorNum(floor);
                    CPSubmitPicPreviewActivity.show(context, picFpsArray, index);
                }
            });
        }

        oilLayout = (AllOilNumbersLayout) findViewById(R.id.preview_oil);
        oilLayout.setTitle("油品");
        // Same pattern for oil: the listener is registered only when mOil has text, and it
        // re-parses on each tap to get the paths for the tapped oil type.
        if (goldInfo != null && !TextUtils.isEmpty(goldInfo.mOil)) {
            oilLayout.setOnOilNumberImageClickListener(new AllOilNumbersLayout.OnOilNumberImageClickListener() {
                @Override
                public void onClick(int oil, int index) {
                    OilInfo info = new OilInfo(goldInfo.mOil);
                    String[] picFpsArray = info.getPicFpsByOilType(oil);
                    CPSubmitPicPreviewActivity.show(context, picFpsArray, index);
                }
            });
        }
    }

    /**
     * Ignores a call that comes within 800 ms of the last accepted one. For example, calls at 1000
     * and 1500 ms: the second is dropped (500 < 800). A call at 1900 ms passes (900 ≥ 800) and
     * resets the stamp. The id is stored under "mark_location_poiid", which onCreate reads as a
     * sql id, and request code 2 lets the caller match the "operation" result.
     */
    public static void show(Activity context, String poiID) {
        // 防止连续两次点击
        if (System.currentTimeMillis() - lastShowTime < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();

        // The intent is built with the application context but started from the given activity, so
        // the result returns to that activity.
        Intent it = new Intent(context.getApplicationContext(), CPSubmitDetailsActivity.class);
        it.putExtra("mark_location_poiid", poiID);
        context.startActivityForResult(it, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == 84) {
            this.goldInfo = (GoldInfo2) data.getSerializableExtra("verify_poi_object");
            int operation = data.getIntExtra(SUBMIT_MODIFY_OPERATION, 0);

            // If the returned record is null, initData shows a toast and calls finish(), and the
            // return below stops the fill from running on null.
            initData();
            if (goldInfo == null) {
                return;
            }
            initView();
            // Runs after initView and before the fill, so thumbnails and path lists from the
            // previous record are cleared before the new ones load.
            releaseImages();
            fillAllSections();

            Intent dataIntent = new Intent();
            if (operation == SUBMIT_DETAIL_OPERATION_MODIFY) {
                dataIntent.putExtra("operation", SUBMIT_DETAIL_OPERATION_MODIFY);
                setResult(Activity.RESULT_OK, dataIntent);
            } else if (operation == SUBMIT_DETAIL_OPERATION_SUBMIT) {
                dataIntent.putExtra("operation", SUBMIT_DETAIL_OPERATION_SUBMIT);
                dataIntent.putExtra("sqlid", goldInfo.mSqlID);
                setResult(Activity.RESULT_OK, dataIntent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Releases bitmaps before the default handling finishes the activity; both the hardware
        // back key and the title-bar back button come through here.
        releaseImages();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up any views.
        setContentView(R.layout.submit_preview_activity);

        context = this;
        bitmapManager = BitmapManager.getInstance();
        String sqlID = getIntent().getStringExtra("mark_location_poiid");
        // The lookup uses the string stored under "mark_location_poiid" as the sql id. If no
        // record is found, the activity toasts, finishes and returns before any view is bound.
        goldInfo = GoldDataManager.getInstance().getGoldDataBySqlId(sqlID);
        if (goldInfo == null) {
            showToast(this.getResources().getString(R.string.poi_request_failed));
            finish();
            return;
        }

        // This order is required: views are bound first, leftover bitmaps and paths are cleared,
        // the title reads the record, and then the sections are filled.
        initView();
        releaseImages();
        initTitle();
        fillAllSections();
    }

    @Override
    public void onDestroy() {
        // Requests a garbage collection before the normal teardown.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when mDoor is empty, leaving doorLayout as it was. It hides the section when
     * the door was not shot by the current user. Otherwise it stores the door paths and sets the
     * title and price: in not-exist mode the price comes from mDelete_price, and otherwise from
     * DoorInfo. A price of 2.0 is shown as "2.0" followed by the unit string.
     */
    private void fillDoorSection(boolean isNoExist) {

        if (!TextUtils.isEmpty(goldInfo.mDoor)) {
            DoorInfo doorInfo = new DoorInfo(goldInfo.mDoor);

            if (!doorInfo.hasShootedByMe()) {
                doorLayout.setVisibility(View.GONE);
            } else {
                this.doorPicPaths = doorInfo.getPicFps();
                double price;
                price = doorInfo.getPrice();
                if (isNoExist) { // Delete poi
                    doorTitle.setText(context.getResources().getString(R.string.gold_not_exist));
                    doorPrice.setText(goldInfo.mDelete_price + context.getResources().getString(R.string.task_str_yuan));
                } else {
                    doorTitle.setText(context.getResources().getString(R.string.photo_door));
                    doorPrice.setText(price + context.getResources().getString(R.string.task_str_yuan));
                }

                // Thumbnails are loaded only when there are paths; the view's maximum count is set
                // to the number of bitmaps actually loaded, and editing is turned off.
                if (doorPicPaths != null && !doorPicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(doorPicPaths);
                    doorImageList.setMaxCount(list.size());
                    doorImageList.setCanEdited(false);
                    doorImageList.setAllBitmaps(list);
                }
                doorLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 司导图数据填充
     */
    private void fillDriveGuideSection(boolean isNoExist) {
        if (!TextUtils.isEmpty(goldInfo.mDriveGuideLine)) {
            RoadMakeUpInfo roadMakeUpInfo = new RoadMakeUpInfo(goldInfo.mDriveGuideLine);
            DoorInfo doorInfo = new DoorInfo(goldInfo.mDoor);
            if (!roadMakeUpInfo.hasShootedByMe()) {
                driveGuideLayout.setVisibility(View.GONE);
            } else {
                this.driveGuidePicPaths = roadMakeUpInfo.getPicFps();

                double price;
                price = doorInfo.getPrice();
                if (isNoExist) { // Delete poi
                    driveGuideTitle.setText(context.getResources().getString(R.string.gold_not_exist));
                    doorPrice.setText(goldInfo.mDelete_price + context.getResources().getString(R.string.task_str_yuan));
                } else {
                    String shootedInfo = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
                    driveGuideTitle.setText(GoldInfo2.parseNameFrom(shootedInfo));
                    driveGuidePrice.setText(price + context.getResources().getString(R.string.task_str_yuan));
                }

                if (driveGuidePicPaths != null && !driveGuidePicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(driveGuidePicPaths);
                    driveGuideImageList.setMaxCount(list.size());
                    driveGuideImageList.setCanEdited(false);
                    driveGuideImageList.setAllBitmaps(list);
                }
                driveGuideLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 通行能力数据填充
     */
    private void fillDriveCapacitySection(boolean isNoExist) {
        if (!TextUtils.isEmpty(goldInfo.mRoadDriveCapacity)) {
            RoadDriveCapacityInfo capacityInfo = new RoadDriveCapacityInfo(goldInfo.mRoadDriveCapacity);
            DoorInfo doorInfo = new DoorInfo(goldInfo.mDoor);

            if (!capacityInfo.hasShootedByMe()) {
                driveCapacityLayout.setVisibility(View.GONE);
            } else {
                this.driveCapacityPicPaths = capacityInfo.getPicFps();

                double price = doorInfo.getPrice();
                if (isNoExist) { // Delete poi
                    driveCapacityTitle.setText(context.getResources().getString(R.string.gold_not_exist));
                    driveCapacityPrice.setText(goldInfo.mDelete_price + context.getResources().getString(R.string.task_str_yuan));
                } else {
                    String shootedInfo = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
                    driveCapacityTitle.setText(GoldInfo2.parseNameFrom(shootedInfo));
                    driveCapacityPrice.setText(price + context.getResources().getString(R.string.task_str_yuan));
                }

                if (driveCapacityPicPaths != null && !driveCapacityPicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(driveCapacityPicPaths);
                    driveCapacityImageList.setMaxCount(list.size());
                    driveCapacityImageList.setCanEdited(false);
                    driveCapacityImageList.setAllBitmaps(list);
                }
                driveCapacityLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 核实POI数据填充
     */
    private void fillVerifyPoiSection(boolean isNoExist) {

        if (TextUtils.isEmpty(goldInfo.mVerifyPOI)) {
            return;
        }
        final VerifyPOIInfo verifyPOIInfo = new VerifyPOIInfo(goldInfo.mVerifyPOI);

        DoorInfo doorInfo = new DoorInfo(goldInfo.mDoor);

        verifyPoiLayout.setOnViewListener(index -> showVerifyPoiPic(verifyPOIInfo, index));

        if (!verifyPOIInfo.hasShootedByMe()) {
            verifyPoiLayout.setVisibility(View.GONE);
        } else {
            this.verifyPoiPicPaths = verifyPOIInfo.getPicFps();

            double price;
            price = doorInfo.getPrice();
            String shootedInfo = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
            verifyPoiLayout.setPOIName(GoldInfo2.parseNameFrom(shootedInfo));
            verifyPoiLayout.setPOIPrice(price + context.getResources().getString(R.string.task_str_yuan));

            if (verifyPoiPicPaths != null && !verifyPoiPicPaths.isEmpty()) {
                List<Bitmap> list = loadBitmaps(verifyPoiPicPaths);
                verifyPoiLayout.updatePicData(RecycleViewItemModel.getItemArray(list));
            }
            verifyPoiLayout.setVisibility(View.VISIBLE);
            int tipResId = R.string.verify_poi_location_tip;

            // 数据源为3时使用另一条提示
            if (goldInfo != null && (goldInfo.mDataSource == 3)) {
                tipResId = R.string.verify_poi_location_tip_data_source_3;
            }

            verifyPoiLayout.setPOITips(Html.fromHtml(context.getString(tipResId)));//使tips支持颜色变换
        }
    }

    /**
     * Shows the phone section when the current user shot it. The extra row appears only if there
     * is modify text, and its price is shown only when it is above zero. For example, a text price
     * of 0.0 hides the price label but still shows the typed number.
     */
    private void fillPhoneSection() {

        if (!TextUtils.isEmpty(goldInfo.mPhone)) {
            PhoneInfo phoneInfo = new PhoneInfo(goldInfo.mPhone);
            if (!phoneInfo.hasShootedByMe()) {
                phoneLayout.setVisibility(View.GONE);
            } else {
                double price = phoneInfo.getPrice();
                ArrayList<String> picFpsArray = phoneInfo.getPicFps();
                this.phonePicPaths = picFpsArray;
                phoneTitle.setText(context.getResources().getString(R.string.pphone));
                phonePrice.setText(price + context.getResources().getString(R.string.task_str_yuan));
                if (this.phonePicPaths != null && !this.phonePicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.phonePicPaths);
                    phoneImageList.setMaxCount(list.size());
                    phoneImageList.setCanEdited(false);
                    phoneImageList.setAllBitmaps(list);
                }
                // 是否需要显示另外的几项
                if (!TextUtils.isEmpty(phoneInfo.getModifyText())) {
                    double txtPrice = phoneInfo.getTextPrice();
                    String txt = phoneInfo.getModifyText();
                    // 需要显示自定义
                    ((TextView) phoneOtherLayout.findViewById(R.id.tv_p_name)).setText(context.getResources()
                            .getString(R.string.add_inputphone_hint));
                    TextView customPrice = (TextView) phoneOtherLayout.findViewById(R.id.tv_p_price);
                    if (txtPrice > 0) {
                        customPrice.setText(
                                txtPrice + context.getResources().getString(R.string.task_str_yuan));
                    } else {
                        customPrice.setVisibility(View.GONE);
                    }
                    ((TextView) phoneOtherLayout.findViewById(R.id.tv_p_value)).setText(txt);
                    phoneOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    phoneOtherLayout.setVisibility(View.GONE);
                }
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 卡部分内容填充
     */
    private void fillBranchBankSection() {

        if (!TextUtils.isEmpty(goldInfo.mBranchBank)) {
            BranchBankInfo branchBankInfo = new BranchBankInfo(goldInfo.mBranchBank);
            if (!branchBankInfo.hasShootedByMe()) {
                branchBankLayout.setVisibility(View.GONE);
            } else {
                // 图片
                double price = branchBankInfo.getPrice();
                ArrayList<String> picFpsArray = branchBankInfo.getPicFps();
                String modifyText = branchBankInfo.getModifyText();
                double textPrice = branchBankInfo.getTextPrice();
                this.branchBankPicPaths = picFpsArray;
                this.branchBankTitle.setText(R.string.pbankname);
                this.branchBankPrice.setText(price + "元");
                if (this.branchBankPicPaths != null && !this.branchBankPicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.branchBankPicPaths);
                    this.branchBankImageList.setMaxCount(list.size());
                    this.branchBankImageList.setCanEdited(false);
                    this.branchBankImageList.setAllBitmaps(list);
                }

                if (!TextUtils.isEmpty(modifyText)) {
                    // 需要显示自定义
                    ((TextView) this.branchBankOtherLayout.findViewById(R.id.tv_p_name))
                            .setText(R.string.pinputbank);
                    TextView customPrice =
                            (TextView) branchBankOtherLayout.findViewById(R.id.tv_p_price);
                    if (textPrice > 0) {
                        customPrice.setText(textPrice + "元");
                    } else {
                        customPrice.setVisibility(View.GONE);
                    }
                    ((TextView) branchBankOtherLayout.findViewById(R.id.tv_p_value))
                            .setText(modifyText);
                    branchBankOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    branchBankOtherLayout.setVisibility(View.GONE);
                }
                this.branchBankLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * modifyText is fixed to null, so the extra row is always hidden; only the title, the price
     * and the thumbnails come from BankTimeInfo.
     */
    private void fillBankTimeSection() {
        if (!TextUtils.isEmpty(goldInfo.mBankTime)) {
            BankTimeInfo bankTimeInfo = new BankTimeInfo(goldInfo.mBankTime);
            if (!bankTimeInfo.hasShootedByMe()) {
                bankTimeLayout.setVisibility(View.GONE);
            } else {
                // 图片
                double price = bankTimeInfo.getPrice();
                ArrayList<String> picFpsArray = bankTimeInfo.getPicFps();
                // 营业时间不显示自定义文字
                String modifyText = null;
                this.bankTimePicPaths = picFpsArray;
                this.bankTimeTitle.setText(R.string.pbusinesshours);
                this.bankTimePrice.setText(price + "元");
                if (this.bankTimePicPaths != null && !this.bankTimePicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.bankTimePicPaths);
                    this.bankTimeImageList.setMaxCount(list.size());
                    this.bankTimeImageList.setCanEdited(false);
                    this.bankTimeImageList.setAllBitmaps(list);
                }

                if (!TextUtils.isEmpty(modifyText)) {
                    // 需要显示自定义
                    ((TextView) this.bankTimeOtherLayout.findViewById(R.id.tv_p_name))
                            .setText(R.string.pinputbank);
                    TextView customPrice =
                            (TextView) bankTimeOtherLayout.findViewById(R.id.tv_p_price);
                    customPrice.setVisibility(View.GONE);
                    ((TextView) bankTimeOtherLayout.findViewById(R.id.tv_p_value))
                            .setText(modifyText);
                    bankTimeOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    bankTimeOtherLayout.setVisibility(View.GONE);
                }
                this.bankTimeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same shape as the bank-hours section: the title, the price and the thumbnails come from
     * ParkEntranceInfo, and the extra row is always hidden.
     */
    private void fillParkEntranceSection() {
        if (!TextUtils.isEmpty(goldInfo.mParkEntrance)) {
            ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(goldInfo.mParkEntrance);
            if (!parkEntranceInfo.hasShootedByMe()) {
                parkEntranceLayout.setVisibility(View.GONE);
            } else {
                // 图片
                double price = parkEntranceInfo.getPrice();
                ArrayList<String> picFpsArray = parkEntranceInfo.getPicFps();
                this.parkEntrancePicPaths = picFpsArray;
                this.parkEntranceTitle.setText(R.string.park_entrance);
                this.parkEntrancePrice.setText(price + "元");
                if (this.parkEntrancePicPaths != null && !this.parkEntrancePicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.parkEntrancePicPaths);
                    this.parkEntranceImageList.setMaxCount(list.size());
                    this.parkEntranceImageList.setCanEdited(false);
                    this.parkEntranceImageList.setAllBitmaps(list);
                }

                // 停车场出入口不显示自定义文字
                String modifyText = null;
                if (!TextUtils.isEmpty(modifyText)) {
                    // 需要显示自定义
                    ((TextView) this.parkEntranceOtherLayout.findViewById(R.id.tv_p_name))
                            .setText(R.string.pinputbank);
                    TextView customPrice =
                            (TextView) parkEntranceOtherLayout.findViewById(R.id.tv_p_price);
                    customPrice.setVisibility(View.GONE);
                    ((TextView) parkEntranceOtherLayout.findViewById(R.id.tv_p_value))
                            .setText(modifyText);
                    parkEntranceOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    parkEntranceOtherLayout.setVisibility(View.GONE);
                }
                this.parkEntranceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses mParkFees into ParkChargeInfo. As in the park-entrance section, the extra row is
     * always hidden because modifyText is null.
     */
    private void fillParkFeeSection() {
        if (!TextUtils.isEmpty(goldInfo.mParkFees)) {
            ParkChargeInfo parkChargeInfo = new ParkChargeInfo(goldInfo.mParkFees);
            if (!parkChargeInfo.hasShootedByMe()) {
                parkFeeLayout.setVisibility(View.GONE);
            } else {
                // 图片
                double price = parkChargeInfo.getPrice();
                ArrayList<String> picFpsArray = parkChargeInfo.getPicFps();
                this.parkFeePicPaths = picFpsArray;
                this.parkFeeTitle.setText(R.string.park_fee);
                this.parkFeePrice.setText(price + "元");
                if (this.parkFeePicPaths != null && !this.parkFeePicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.parkFeePicPaths);
                    this.parkFeeImageList.setMaxCount(list.size());
                    this.parkFeeImageList.setCanEdited(false);
                    this.parkFeeImageList.setAllBitmaps(list);
                }

                // 停车费不显示自定义文字
                String modifyText = null;
                if (!TextUtils.isEmpty(modifyText)) {
                    // 需要显示自定义
                    ((TextView) this.parkFeeOtherLayout.findViewById(R.id.tv_p_name))
                            .setText(R.string.pinputbank);
                    TextView customPrice =
                            (TextView) parkFeeOtherLayout.findViewById(R.id.tv_p_price);
                    customPrice.setVisibility(View.GONE);
                    ((TextView) parkFeeOtherLayout.findViewById(R.id.tv_p_value))
                            .setText(modifyText);
                    parkFeeOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    parkFeeOtherLayout.setVisibility(View.GONE);
                }
                this.parkFeeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern as the phone section, with the address hint label. The extra price is shown
     * only when textPrice is above zero, while the address text itself is shown whenever it is
     * non-empty.
     */
    private void fillAddrSection() {
        if (!TextUtils.isEmpty(goldInfo.mAddr)) {
            AddrInfo addrInfo = new AddrInfo(goldInfo.mAddr);
            if (!addrInfo.hasShootedByMe()) {
                addrLayout.setVisibility(View.GONE);
            } else {
                // 图片
                double price = addrInfo.getPrice();
                ArrayList<String> picFpsArray = addrInfo.getPicFps();
                String modifyText = addrInfo.getModifyText();
                double textPrice = addrInfo.getTextPrice();
                this.addrPicPaths = picFpsArray;
                this.addrTitle.setText(context.getResources().getString(R.string.default_poi_address));
                this.addrPrice.setText(
                        price + context.getResources().getString(R.string.task_str_yuan));
                if (this.addrPicPaths != null && !this.addrPicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.addrPicPaths);
                    this.addrImageList.setMaxCount(list.size());
                    this.addrImageList.setCanEdited(false);
                    this.addrImageList.setAllBitmaps(list);
                }

                if (!TextUtils.isEmpty(modifyText)) {
                    // 需要显示自定义
                    ((TextView) this.addrOtherLayout.findViewById(R.id.tv_p_name)).setText(context.getResources()
                            .getString(R.string.add_inputaddr_hint));
                    TextView customPrice = (TextView) addrOtherLayout.findViewById(R.id.tv_p_price);
                    if (textPrice > 0) {
                        customPrice.setText(
                                textPrice + context.getResources().getString(R.string.task_str_yuan));
                    } else {
                        customPrice.setVisibility(View.GONE);
                    }
                    ((TextView) addrOtherLayout.findViewById(R.id.tv_p_value)).setText(modifyText);
                    addrOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    addrOtherLayout.setVisibility(View.GONE);
                }
                this.addrLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 导航
    private void fillNavSection() {
        if (!TextUtils.isEmpty(goldInfo.mNav)) {
            NavInfo navInfo = new NavInfo(goldInfo.mNav);
            if (!navInfo.hasShootedByMe()) {
                navLayout.setVisibility(View.GONE);
            } else {
                // 图片
                double price = navInfo.getPrice();
                ArrayList<String> picFpsArray = navInfo.getPicFps();
                this.navPicPaths = picFpsArray;
                this.navTitle.setText(context.getResources().getString(R.string.nav_pic));
                this.navPrice.setText(price + "元");
                if (this.navPicPaths != null && !this.navPicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.navPicPaths);
                    this.navImageList.setMaxCount(list.size());
                    this.navImageList.setCanEdited(false);
                    this.navImageList.setAllBitmaps(list);
                }

                this.navLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 备注
    private void fillCommentSection() {
        if (TextUtils.isEmpty(goldInfo.mComment)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            this.commentTitle
                    .setText(context.getResources().getString(R.string.pcomment));
            this.commentEdit.setText(goldInfo.mComment);
            commentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填充门牌数据
     */
    private void fillCellDoorSection() {
        if (!TextUtils.isEmpty(goldInfo.mCellDoor)) {
            CellDoorInfo cellInfo = new CellDoorInfo(goldInfo.mCellDoor);
            if (!cellInfo.hasShootedByMe()) {
                cellDoorLayout.setVisibility(View.GONE);
            } else {
                double price = cellInfo.getPrice();
                ArrayList<String> picFpsArray = cellInfo.getPicFps();
                this.cellDoorPicPaths = picFpsArray;
                this.cellDoorTitle.setText(context.getResources().getString(R.string.celldoor));
                this.cellDoorPrice.setText(
                        price + context.getResources().getString(R.string.task_str_yuan));
                if (this.cellDoorPicPaths != null && !this.cellDoorPicPaths.isEmpty()) {
                    List<Bitmap> list = loadBitmaps(this.cellDoorPicPaths);
                    this.cellDoorImageList.setMaxCount(list.size());
                    this.cellDoorImageList.setCanEdited(false);
                    this.cellDoorImageList.setAllBitmaps(list);
                }

                cellDoorTypeLayout.setViewByData(cellInfo);
                cellDoorLayout.setVisibility(View.VISIBLE);
                cellDoorTypeLayout.setVisibility(View.VISIBLE);
            }
        }
    }


}
