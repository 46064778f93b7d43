/*
 * Offers a lazily created singleton over a fixed set of gold-mine categories, plus a helper that
 * lists which capture tasks of a GoldInfo2 are still unshot. getPopItems builds a shared static
 * list in display order on first use. getPopItemOption, getDataCategoryData and getIdByChineseName
 * all search that list, so only enum values added to it can be found. getUnshotItemsText appends
 * one space-prefixed label for each task that is present, priced or otherwise enabled, and not yet
 * shot.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.ChargeStationOtherInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;

public class CategoryUtils {
	/**
	 * Both fields are static, so popItems is shared by every caller, including any instance made
	 * outside getInstance.
	 */
	public static CategoryUtils instance;
    public static ArrayList<PopItemName> popItems;

    public static final int ID_ALL = 0;
	public static final int ID_WATERY = 4;
    public static final int ID_SCENIC = 5;
	public static final int ID_CHARGE = 8;
	public static final int ID_PARK = 10;
	public static final int ID_CELLDOOR = 12;
    public static final int ID_ROAD = 13;
    public static final int ID_CINEMA = 14;
    public static final int ID_ROAD_MARK_INFO = 20; // 交通标识
    public static final int ID_ROAD_DRIVE = 21;// 道路路况
    public static final int ID_VERIFY_POI = 22;// 地点验证

	/**
	 * Synchronized so two threads cannot both see null and create separate instances.
	 */
	public synchronized static CategoryUtils getInstance() {
		if (null == instance) {
			instance = new CategoryUtils();
		}
		return instance;
	}

	/**金矿类型*/
	public enum PopItemName {
        /**
         * Each constant holds an id matching an ID_ constant, a Chinese display name and an
         * English name; only id and chineseName are read here.
         */
        ALL(0, "全部金矿", "all"),
        WATERY(ID_WATERY, "水牌", "watery"),
        SCENIC(ID_SCENIC, "景区", "nav"),
        CHARGE(ID_CHARGE, "充电站", "charge"),
        PARK(ID_PARK, "停车场", "park"),
        ROAD(ID_ROAD, "道路", "daolu"),
        CELLDOOR(ID_CELLDOOR, "门", "gate"),
        CINEMA(ID_CINEMA, "电影院", "wifi"),
        ROADDRIVE(ID_ROAD_DRIVE, "道路通行能力", "road_pass"),
        ROADMARKINFO(ID_ROAD_MARK_INFO, "交通标识", "road_obj"),
        VERIFYPOI(ID_VERIFY_POI, "地点验证", "verify_poi");
		private int id;
		private String chineseName;
		private String englishName;

		private PopItemName(int id, String cName, String eName) {
			this.id = id;
			this.chineseName = cName;
			this.englishName = eName;
		}

	}

	/**
	 * Built once, and the same list object is returned on every call. ROAD is never added, so id
	 * 13 and the name 道路 are not found by the lookups below.
	 */
	public ArrayList<PopItemName> getPopItems() {
		if (null == popItems) {
			popItems = new ArrayList<>();

            popItems.add(PopItemName.ALL);

            popItems.add(PopItemName.VERIFYPOI);
            popItems.add(PopItemName.ROADDRIVE);
            popItems.add(PopItemName.ROADMARKINFO);
            popItems.add(PopItemName.CHARGE);
            popItems.add(PopItemName.WATERY);
            popItems.add(PopItemName.SCENIC);
            popItems.add(PopItemName.PARK);
            popItems.add(PopItemName.CELLDOOR);
            popItems.add(PopItemName.CINEMA);
		}
		return popItems;
	}

	public DataCategoryInfo getPopItemOption(int id) {
		for (PopItemName popItemName : getPopItems()) {
			if (popItemName.id == id) {
				// ALL, with id 0, is the only level 0 entry; any other item gets level 1, so id 8
				// yields level 1 named 充电站.
				int level = id == 0 ? 0 : 1;
				return new DataCategoryInfo(level, popItemName.id,
						popItemName.chineseName, false, true);
			}
		}
		// Null for any id not in the list, for example 13 or 99.
		return null;
	}

	/**
	 * One category entry per pop item, in display order.
	 */
	public List<DataCategoryInfo> getDataCategoryData() {
		List<DataCategoryInfo> list = new ArrayList<>();
		for (PopItemName popItemName : getPopItems()) {
			// Ids come straight from the list, so no entry is null; the result has 10 entries,
			// starting with ALL.
			list.add(getPopItemOption(popItemName.id));
		}
		return list;
	}

	public int getIdByChineseName(String Name) {
		for (PopItemName popItemName : getPopItems()) {
			if (popItemName.chineseName.equals(Name)) {
				return popItemName.id;
			}
		}
		// An unknown or null name also returns 0, the id of 全部金矿, so callers cannot tell the two
		// apart.
		return 0;
	}

    /**
     * Each label starts with a space so appending them yields text like " 门脸 电话" with no extra
     * separator.
     */
    public interface PopLabels {
        String LABEL_GOLD = " 金矿";
        /**门头拍摄*/
        String LABEL_DOOR_FACE = " 门脸";
        /**电话拍摄*/
        String LABEL_PHONE = " 电话";
        /**地址拍摄*/
        String LABEL_ADDRESS = " 地址";
        /**水牌拍摄*/
        String LABEL_WATERY = " 水牌";
        /**景区拍摄*/
        String LABEL_SCENIC = " 景区";
        /**油号拍摄*/
        String LABEL_OIL = " 油号";
        /**营业时间拍摄*/
        String LABEL_BUSINESS_HOURS = " 营业时间";
        /**分行拍摄*/
        String LABEL_BRANCH_NAME = " 分行名称";
        /**入口拍摄*/
        String LABEL_ENTRANCE = " 入口";
        /**收费信息牌拍摄*/
        String LABEL_FEE_BOARD = " 收费信息牌";
        /**门*/
        String LABEL_GATE = " 门";
        /**
         * 运营品牌拍摄
         */
        String LABEL_BRAND = " 运营品牌";

        /**
         * 支付方式拍摄
         */
        String LABEL_PAYMENT = " 支付方式";

        /**
         * 充电桩拍摄
         */
        String LABEL_CHARGE_PILE = " 充电桩";
    }

	/**
	 * 获取未拍照的任务标签，如：" 门脸 电话"
	 */
	public String getUnshotItemsText(GoldInfo2 gInfo) {
		StringBuilder builder = new StringBuilder();
        gInfo.setAllPoiProperty();

        // Most tasks count as unshot when the field is non-empty, the shot count is 0 and the
        // price is above 0.
        if (!TextUtils.isEmpty(gInfo.mDoor) && 0 == gInfo.getDoorShootedNum() && gInfo.getDoorPrice() > 0) {
            builder.append(PopLabels.LABEL_DOOR_FACE);
        }

        if (!TextUtils.isEmpty(gInfo.mPhone) && 0 == gInfo.getPhoneShootedNum() && gInfo.getPhonePrice() > 0) {
            builder.append(PopLabels.LABEL_PHONE);
        }

        if (!TextUtils.isEmpty(gInfo.mAddr) && 0 == gInfo.getAddrShootedNum() && gInfo.getAddrPrice() > 0) {
            builder.append(PopLabels.LABEL_ADDRESS);
        }

        // Watery counts as done only when the shot string contains "1_2_3_4_5"; a partial string
        // such as "1_2" still adds the label.
        if (!TextUtils.isEmpty(gInfo.mWateryFloor) && !gInfo.getWateryShootedNum().contains("1_2_3_4_5") && gInfo.getWateryPrice() > 0) {
            builder.append(PopLabels.LABEL_WATERY);
        }

        if (!TextUtils.isEmpty(gInfo.mNav) && 0 == gInfo.getNavShootedNum() && gInfo.getNavPrice() > 0) {
            builder.append(PopLabels.LABEL_SCENIC);
        }

        // Oil stays unshot while fewer than 4 shot entries exist, so 3 entries still add the
        // label.
        if(!TextUtils.isEmpty(gInfo.mOil) && gInfo.getOilShootedNum2Array().length < 4 && gInfo.getOilTotalPrice() > 0){
            builder.append(PopLabels.LABEL_OIL);
        }

        if (!TextUtils.isEmpty(gInfo.mBankTime) && gInfo.getBankPrice() > 0 && 0 == gInfo.getBankTimeShootedNum()) {
            builder.append(PopLabels.LABEL_BUSINESS_HOURS);
        }

        if (!TextUtils.isEmpty(gInfo.mBranchBank) && gInfo.getBranchBankPrice() > 0 && 0 == gInfo.getBranchBankShootedNum()) {
            builder.append(PopLabels.LABEL_BRANCH_NAME);
        }

        if (!TextUtils.isEmpty(gInfo.mParkEntrance) && gInfo.getParkEntrancePrice() > 0 && 0 == gInfo.getParkEntranceShootedNum()) {
            builder.append(PopLabels.LABEL_ENTRANCE);
        }

        if (!TextUtils.isEmpty(gInfo.mParkFees) && gInfo.getParkFeesPrice() > 0 && 0 == gInfo.getParkFeesShootedNum()) {
            builder.append(PopLabels.LABEL_FEE_BOARD);
        }
        // Gate has no price check; instead ConfigDataManager.insideUserStatus must be true.
        if (!TextUtils.isEmpty(gInfo.mCellDoor) && ConfigDataManager.insideUserStatus && 0 == gInfo.getCellDoorShootedNum()) {
            builder.append(PopLabels.LABEL_GATE);
        }

        ChargeStationOtherInfo mChargeStationOtherInfo = gInfo.mChargeStationOtherInfo;
        // Charge-station labels are checked only when this info exists; brand and payment each
        // test their own mShooted flag.
        if (mChargeStationOtherInfo != null) {
            if (mChargeStationOtherInfo.mChargeBrand != null && mChargeStationOtherInfo.mBrandPrice > 0 && mChargeStationOtherInfo.mChargeBrand.mShooted == 0) {
                builder.append(PopLabels.LABEL_BRAND);
            }
            if (mChargeStationOtherInfo.mChargePay != null && mChargeStationOtherInfo.mPayPrice > 0 && mChargeStationOtherInfo.mChargePay.mShooted == 0) {
                builder.append(PopLabels.LABEL_PAYMENT);
            }
            // The pile label needs mChargePay to be non-null, a positive pile price and an empty
            // mChargePiles list.
            if (mChargeStationOtherInfo.mChargePay != null && mChargeStationOtherInfo.mPilePrice > 0 && mChargeStationOtherInfo.mChargePiles.size() == 0) {
                builder.append(PopLabels.LABEL_CHARGE_PILE);
            }
        }

        // Labels appear in check order; with nothing unshot the result is an empty string.
        return builder.toString();
    }
}
