/*
 * Caches the user's income and withdrawal figures in the private SharedPreferences file "checkpoi"
 * and reads them back as strings or ints. storeIncomeInfo copies fields of a server JSON object
 * under local keys: the top-level totals plus the nested "detail_money_info" object. Each getter
 * reads one of those keys and returns "0" (or 0 for the two status ints) when the key has never
 * been written. Three of the getters add a general figure to its matching alipay figure and round
 * the sum to two decimals. Every member is static and goes through CPApplication.getmContext(), so
 * the preferences file is the only shared state.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.math.BigDecimal;

import org.json.JSONObject;

public class IncomeInfoHelper {
    /**
     * Every method here reads or writes this file name; values stored under another name are not
     * seen.
     */
    private static final String PREFS_NAME = "checkpoi";

    private static final String USER_INFO_ID = "user_info_id";
    /**
     * Returned by the string getters only when a key is absent. A key that storeIncomeInfo wrote
     * from a missing JSON field holds the empty string instead, because optString returns "" for a
     * missing name.
     */
    public static final String DEFAULT_VALUE = "0";
    private static final String SIGN = "sign";
    private static final String INCOME_TOTAL = "income_total";
    private static final String WITHDRAW_TOTAL = "withdraw_total";
    private static final String WITHDRAWING_TOTAL = "withdrawing_total";
    private static final String INCOME_NONE_WITHDRAW = "income_none_withdraw";
    private static final String ALIPAY_WITHDRAW = "alipay_withdraw";
    private static final String ALIPAY_CASHOUTING = "alipay_cashouting";
    private static final String ALIPAY_NONE_WITHDRAW = "alipay_none_withdraw";
    private static final String REAL_NAME_AUTH = "real_name_auth";
    private static final String ALIPAY_SIGN_STATUS = "alipay_sign_status";
    private static final String DETAIL_MONEY_INFO = "detail_money_info";
    private static final String INCOME_POI_MONEY = "income_poi_money";
    private static final String INCOME_ROAD_MONEY = "income_road_money";
    private static final String INCOME_AREA_MONEY = "income_xuanshang_money";
    private static final String INCOME_INDOOR_MONEY = "income_indoor_money";
    private static final String INCOME_INDOOR_FINE_MONEY = "income_indoor_fine_money";
    private static final String INCOME_REWARD_MONEY = "income_reward_money";
    private static final String INCOME_YARD_PKG_MONEY = "income_yard_pkg_money";
    private static final String INCOME_REGION_MONEY = "income_region_money";
    private static final String INCOME_LANDLORD_MONEY = "income_landlord_money";
    private static final String INCOME_NOT_SETTLED_MONEY = "income_not_settled_money";
    private static final String INCOME_OTHERS_MONEY = "income_others_money";
    private static final String INCOME_TIME_LIMIT_MONEY = "income_time_limit_money";
    private static final String INCOME_CHARGE_STATION_MONEY = "income_charge_station_money";

    /**
     * These are field names inside the server JSON, as opposed to the local preference keys above,
     * and storeIncomeInfo maps each one to a key. Some keys above also serve as JSON field names:
     * the ALIPAY_ ones, REAL_NAME_AUTH, ALIPAY_SIGN_STATUS and DETAIL_MONEY_INFO.
     */
    private static final String TOTAL = "total";
    private static final String WITHDRAW = "withdraw";
    private static final String CASHOUTING = "cashouting";
    private static final String NONE_WITHDRAW = "none_withdraw";
    private static final String ROAD = "road";
    private static final String AREA = "area";
    private static final String REWARD = "reward";
    private static final String SANDIAN = "sandian";
    private static final String YARD = "yard";
    private static final String INDOOR = "indoor";
    private static final String NEW_AREA = "new_area";
    private static final String NEW_POI = "new_poi";
    private static final String INDOOR_MAP = "indoor_map";
    private static final String NOT_SETTLED = "not_settled";
    private static final String OTHERS = "others";
    private static final String TIME_LIMIT = "time_limit";
    private static final String CHARGE_STATION = "charge_station";

    private IncomeInfoHelper() {

    }


    /**
     * Each plain getter opens the same preferences file and reads one key.
     * CPApplication.getmContext() must already return a context here, because its result is used
     * without the null check that storeIncomeInfo makes.
     */
    public static String getIncomeAlipayCashouting() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(ALIPAY_CASHOUTING, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeAlipayNoneWithdraw() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(ALIPAY_NONE_WITHDRAW, DEFAULT_VALUE);
        return income;
    }

    /**
     * Read with getInt, so the stored value must be an int. storeIncomeInfo writes it with putInt,
     * and 0 comes back before any store.
     */
    public static int getIncomeAlipayRealnameStatus() {
        int income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getInt(REAL_NAME_AUTH, 0);
        return income;
    }

    public static int getIncomeAlipaySignStatus() {
        int income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getInt(ALIPAY_SIGN_STATUS, 0);
        return income;
    }

    public static String getIncomeAlipayWithdraw() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(ALIPAY_WITHDRAW, DEFAULT_VALUE);
        return income;
    }

    /**
     * Reads "income_xuanshang_money", which storeIncomeInfo fills from the "area" field of
     * detail_money_info.
     */
    public static String getIncomeAreaMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_AREA_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeChargeStationMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_CHARGE_STATION_MONEY, DEFAULT_VALUE);
        return income;
    }

    /**
     * Reads the key filled from the "indoor_map" field of detail_money_info.
     */
    public static String getIncomeIndoorFineMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_INDOOR_FINE_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeIndoorMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_INDOOR_MONEY, DEFAULT_VALUE);
        return income;
    }

    /**
     * Holds only the non-alipay part of the amount not yet withdrawn; getIncomeNoneWithdrawTotal
     * adds the alipay part to it.
     */
    public static String getIncomeNoneWithdraw() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_NONE_WITHDRAW, DEFAULT_VALUE);
        return income;
    }

    /**
     * Parses both strings with StringUtil.getDoubleFromString and adds them as doubles. new
     * BigDecimal(double) then keeps the exact binary value of that sum. For parsed values 0.1 and
     * 0.2 the sum is 0.30000000000000004, and rounding gives "0.30"; for 0 and 0 the result is
     * "0.00".
     */
    public static String getIncomeNoneWithdrawTotal() {
        BigDecimal decimal = new BigDecimal((StringUtil.getDoubleFromString(getIncomeNoneWithdraw()) + StringUtil.getDoubleFromString
                (getIncomeAlipayNoneWithdraw())));
        // Rounding works on the exact binary value, so a sum equal to the double nearest 1.005,
        // which lies just below it, becomes "1.00" and not "1.01".
        return String.valueOf(decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public static String getIncomeRewardMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_REWARD_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeRoadMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_ROAD_MONEY, DEFAULT_VALUE);
        return income;
    }

    /**
     * Reads "income_poi_money", which storeIncomeInfo fills from the "sandian" field of
     * detail_money_info.
     */
    public static String getIncomeSandianMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_POI_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeTimeLimit() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_TIME_LIMIT_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeTotal() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_TOTAL, DEFAULT_VALUE);
        return income;
    }

    public static String getIncomeWithdraw() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(WITHDRAW_TOTAL, DEFAULT_VALUE);
        return income;
    }

    /**
     * Pairs the stored "withdraw" total with alipay_withdraw, then sums and rounds them the same
     * way as getIncomeNoneWithdrawTotal.
     */
    public static String getIncomeWithdrawTotal() {
        BigDecimal decimal = new BigDecimal((StringUtil.getDoubleFromString(getIncomeWithdraw()) + StringUtil.getDoubleFromString
                (getIncomeAlipayWithdraw())));
        return String.valueOf(decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public static String getIncomeWithdrawing() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(WITHDRAWING_TOTAL, DEFAULT_VALUE);
        return income;
    }

    /**
     * Pairs the "cashouting" total (stored as withdrawing_total) with alipay_cashouting, summed
     * and rounded as in getIncomeNoneWithdrawTotal.
     */
    public static String getIncomeWithdrawingTotal() {
        BigDecimal decimal = new BigDecimal(StringUtil.getDoubleFromString(getIncomeWithdrawing()) + StringUtil.getDoubleFromString
                (getIncomeAlipayCashouting()));
        return String.valueOf(decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public static String getIncomeYardPkgMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_YARD_PKG_MONEY, DEFAULT_VALUE);
        return income;
    }

    /**
     * Reads the key that storeIncomeInfo fills from the "new_poi" field of detail_money_info.
     */
    public static String getLandlordMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_LANDLORD_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getNotSettledMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_NOT_SETTLED_MONEY, DEFAULT_VALUE);
        return income;
    }

    public static String getOthersMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_OTHERS_MONEY, DEFAULT_VALUE);
        return income;
    }

    /**
     * Reads the key that storeIncomeInfo fills from the "new_area" field of detail_money_info.
     */
    public static String getRegionMoney() {
        String income = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE).getString(INCOME_REGION_MONEY, DEFAULT_VALUE);
        return income;
    }

    /**
     * Writes the fields of one server reply through a single editor. If data or the application
     * context is null, the stored values stay as they were.
     */
    public static void storeIncomeInfo(JSONObject data) {
        Context context = CPApplication.getmContext();
        if (data != null && context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // optString yields "" for a missing field, so a reply without "total" replaces an
            // earlier total with "" rather than keeping it.
            editor.putString(INCOME_TOTAL, data.optString(TOTAL));
            editor.putString(WITHDRAW_TOTAL, data.optString(WITHDRAW));
            editor.putString(WITHDRAWING_TOTAL, data.optString(CASHOUTING));
            editor.putString(INCOME_NONE_WITHDRAW, data.optString(NONE_WITHDRAW));

            editor.putString(ALIPAY_WITHDRAW, data.optString(ALIPAY_WITHDRAW));
            editor.putString(ALIPAY_CASHOUTING, data.optString(ALIPAY_CASHOUTING));
            editor.putString(ALIPAY_NONE_WITHDRAW, data.optString(ALIPAY_NONE_WITHDRAW));
            // optInt falls back to 0 when the field is missing or can't be read as a number, which
            // matches the getInt default in the status getters.
            editor.putInt(REAL_NAME_AUTH, data.optInt(REAL_NAME_AUTH, 0));
            editor.putInt(ALIPAY_SIGN_STATUS, data.optInt(ALIPAY_SIGN_STATUS, 0));
            // optJSONObject returns null unless the field holds a JSON object.
            JSONObject moneyInfo = data.optJSONObject(DETAIL_MONEY_INFO);
            // Without a detail object the per-category keys are not written. Their getters then
            // keep returning the values from the last reply that had one, or "0" if none ever did.
            if (moneyInfo != null) {
                editor.putString(INCOME_POI_MONEY, moneyInfo.optString(SANDIAN));
                editor.putString(INCOME_ROAD_MONEY, moneyInfo.optString(ROAD));
                editor.putString(INCOME_AREA_MONEY, moneyInfo.optString(AREA));
                editor.putString(INCOME_INDOOR_MONEY, moneyInfo.optString(INDOOR));
                editor.putString(INCOME_INDOOR_FINE_MONEY, moneyInfo.optString(INDOOR_MAP));
                editor.putString(INCOME_REWARD_MONEY, moneyInfo.optString(REWARD));
                editor.putString(INCOME_YARD_PKG_MONEY, moneyInfo.optString(YARD));
                editor.putString(INCOME_REGION_MONEY, moneyInfo.optString(NEW_AREA));
                editor.putString(INCOME_LANDLORD_MONEY, moneyInfo.optString(NEW_POI));
                editor.putString(INCOME_NOT_SETTLED_MONEY, moneyInfo.optString(NOT_SETTLED));
                editor.putString(INCOME_OTHERS_MONEY, moneyInfo.optString(OTHERS));
                editor.putString(INCOME_TIME_LIMIT_MONEY, moneyInfo.optString(TIME_LIMIT));
                editor.putString(INCOME_CHARGE_STATION_MONEY, moneyInfo.optString(CHARGE_STATION));
            }
            // apply updates the in-memory preferences at once, so getters called right afterwards
            // see the new values; the file itself is written in the background.
            editor.apply();
        }
    }

}
