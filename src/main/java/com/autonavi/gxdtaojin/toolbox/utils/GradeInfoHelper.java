/*
 * Caches grade statistics from a server JSON response in the "checkpoi" SharedPreferences file and
 * reads them back through typed getters. storeGradeInfo writes every value in one editor batch.
 * Each getter opens the same preference file and returns a fixed default when nothing has been
 * stored yet. The nested sections sandian_info, daolu_info and quyu_info overwrite their own keys
 * only when that object is present. The rank is written twice: once under a shared key and once
 * under a key suffixed with the current user id.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class GradeInfoHelper {

    /**
     * The *_INFO_KEY, *_NUM_KEY and *_RATE_KEY constants and the like name fields in the incoming
     * JSON. The grade_* constants below name the preference entries those fields are copied into.
     */
    private static final String SANDIAN_INFO_KEY = "sandian_info";
    private static final String VALID_VERIFY_NUM_KEY = "valid_verify_num";
    private static final String VALID_ADD_NUM_KEY = "valid_add_num";
    private static final String DAOLU_INFO_KEY = "daolu_info";
    private static final String TASK_NUM_KEY = "task_num";
    private static final String AVG_DAYS_KEY = "avg_days";
    private static final String QUYU_INFO_KEY = "quyu_info";

    /**
     * HIGH_VALUE, MIDDLE_VALUE and LOW_VALUE are public so callers can compare stored rate strings
     * against them. The rate getters fall back to the same text as LOW_VALUE.
     */
    public static final String HIGH_VALUE = "高";
    private static final String RANK_KEY = "rank";
    private static final String USER_TYPE_KEY = "user_type";

    /**
     * These hold the same JSON field names as TASK_NUM_KEY and AVG_DAYS_KEY. The road and area
     * sections are read with identical field names and differ only in which preference keys
     * receive the values.
     */
    private static final String AREA_TASK_NUM_KEY = "task_num";
    private static final String AREA_AVG_DAYS_KEY = "avg_days";
    public static final String LOW_VALUE = "低";
    private static final String SHENTU_RATE_KEY = "shentu_rate";
    public static final String MIDDLE_VALUE = "中";
    private static final String MAIDIAN_RATE_KEY = "maidian_rate";
    private static final String NODUP_RATE_KEY = "nodup_rate";
    private static final String LOW_LABEL = "低";
    private static final String PREFS_NAME = "checkpoi";
    private static final String SIGN_KEY = "sign";
    private static final String FROM_KEY = "from";
    private static final String PERCENT_KEY = "grade_percent";
    /**
     * The current user id is appended to this key on both read and write, so each user keeps a
     * separate entry.
     */
    private static final String PERCENT_NEW_KEY = "grade_percent_new";
    private static final String CITY_NUM_KEY = "grade_number";
    private static final String DAYS_NUM_KEY = "grade_days";
    private static final String TOTAL_EXP_NUM_KEY = "grade_total_exp_num";

    private static final String SANDIAN_ADD_KEY = "grade_sanian_add";
    private static final String SANDIAN_VALID_KEY = "grade_sandian_valid";

    private static final String ROAD_DONE_KEY = "grade_road_done";
    private static final String ROAD_DAY_KEY = "grade_road_day";
    private static final String ROAD_SHOOT_RATE_KEY = "grade_road_shoot_rate";
    private static final String ROAD_VALID_RATE_KEY = "grade_road_valid_rate";
    private static final String ROAD_RIGHT_RATE_KEY = "grade_road_right_rate";

    private static final String AREA_RANK_KEY = "grade_area_rank";
    private static final String AREA_EXIST_KEY = "grade_area_exist";
    private static final String AREA_USER_TYPE_KEY = "grade_area_user_type";
    private static final String AREA_DONE_KEY = "grade_area_done";
    private static final String AREA_DAY_KEY = "grade_area_day";
    private static final String AREA_SHOOT_RATE_KEY = "grade_area_shoot_rate";
    private static final String AREA_VALID_RATE_KEY = "grade_area_valid_rate";
    private static final String AREA_RIGHT_RATE_KEY = "grade_area_right_rate";
    /**
     * Equal to RANK_KEY; used for the rank field inside the area section.
     */
    private static final String AREA_JSON_RANK_KEY = "rank";
    private static final String EXP_KEY = "exp";
    private static final String DAYS_KEY = "days";

    private GradeInfoHelper() {
    }

    /**
     * Returns the share of num2 not covered by num, rounded to a whole percent. For example, num=3
     * and num2=4 give (4-3)/4 = 0.25, formatted as "25%". Only the case where both inputs are zero
     * is short-circuited to "0%".
     */
    private static String formatPercent(int num, int num2) {
        if (num == 0 && num2 == 0) {
            return "0%";
        }
        String percent = (num2 - num) * 1.0 / num2 + "";
        DecimalFormat f = new DecimalFormat("0%");
        return f.format((Double.parseDouble(percent)));
    }

    /**
     * These defaults are what callers get before storeGradeInfo has ever run: "1" for average
     * days, "0" for counts and right rates, and "--" for the area rank.
     */
    public static String getGradeAreaDay() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(AREA_DAY_KEY, "1");
    }

    public static String getGradeAreaDone() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(AREA_DONE_KEY, "0");
    }

    public static String getGradeAreaRank() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(AREA_RANK_KEY, "--");
    }

    public static String getGradeAreaRightRate() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(AREA_RIGHT_RATE_KEY, "0");
    }

    public static String getGradeAreaShootRate() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        // Defaults to the same text as LOW_VALUE rather than to a number, as do the other shoot
        // and valid rate getters.
        return sp.getString(AREA_SHOOT_RATE_KEY, "低");
    }

    public static String getGradeAreaUserType() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        // Empty string when no area section has been stored yet.
        return sp.getString(AREA_USER_TYPE_KEY, "");
    }

    public static String getGradeAreaValidRate() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(AREA_VALID_RATE_KEY, "低");
    }

    /**
     * Holds the number of entries in the "city" object, not any city value.
     */
    public static int getGradeCityNum() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getInt(CITY_NUM_KEY, 0);
    }

    public static int getGradeDaysNum() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getInt(DAYS_NUM_KEY, 0);
    }

    public static String getGradePercent() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(PERCENT_KEY, "0");
    }

    /**
     * Reads the per-user copy of the rank. "-1" shows that nothing has been stored for the current
     * user, unlike getGradePercent, whose shared key defaults to "0".
     */
    public static String getGradePercentNew() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);

        return sp.getString(PERCENT_NEW_KEY+ GlobalCacheKt.getUserInfo().mUserId, "-1");
    }

    public static String getGradeRoadDay() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(ROAD_DAY_KEY, "1");
    }

    public static String getGradeRoadDone() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(ROAD_DONE_KEY, "0");
    }

    public static String getGradeRoadRightRate() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(ROAD_RIGHT_RATE_KEY, "0");
    }

    public static String getGradeRoadShootRate() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(ROAD_SHOOT_RATE_KEY, "低");
    }

    public static String getGradeRoadValidRate() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getString(ROAD_VALID_RATE_KEY, "低");
    }

    public static int getGradeSandianAdd() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getInt(SANDIAN_ADD_KEY, 0);
    }

    public static int getGradeSandianValid() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getInt(SANDIAN_VALID_KEY, 0);
    }

    public static int getGradeTotalExpNum() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getInt(TOTAL_EXP_NUM_KEY, 0);
    }

    /**
     * True only after a stored response carried a non-empty quyu_info object. When it is false,
     * the area getters hold either their defaults or the empty strings left by an empty object.
     */
    public static boolean haveAreaInfo() {
        SharedPreferences sp = CPApplication.getmContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        return sp.getBoolean(AREA_EXIST_KEY, false);
    }

    /**
     * Nothing is written when msg is null or the application context is not yet available.
     */
    public static void storeGradeInfo(JSONObject msg) {
        Context context = CPApplication.getmContext();
        if (msg == null || context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Both rank keys get the same value. optString yields an empty string when "rank" is
        // missing, so a response without it clears the cached rank.
        editor.putString(PERCENT_NEW_KEY+ GlobalCacheKt.getUserInfo().mUserId, msg.optString(RANK_KEY));
        editor.putString(PERCENT_KEY, msg.optString(RANK_KEY));

        JSONObject city = msg.optJSONObject("city");
        // Only the number of entries in the "city" object is kept, not its contents. If that
        // object is missing, the stored count is left as it was.
        if (city != null) {
            editor.putInt(CITY_NUM_KEY, city.length());
        }

        // Top-level counters are always overwritten, because optInt gives 0 for a missing field.
        // The nested sections below instead keep their old values when absent.
        editor.putInt(DAYS_NUM_KEY, msg.optInt(DAYS_KEY));

        editor.putInt(TOTAL_EXP_NUM_KEY, msg.optInt(EXP_KEY));

        // Each nested section is written only when it is present as a JSON object, so a partial
        // response leaves the cached values of the other sections intact.
        JSONObject sandianInfo = msg.optJSONObject(SANDIAN_INFO_KEY);
        if (sandianInfo != null) {
            editor.putInt(SANDIAN_VALID_KEY, sandianInfo.optInt(VALID_VERIFY_NUM_KEY));
            editor.putInt(SANDIAN_ADD_KEY, sandianInfo.optInt(VALID_ADD_NUM_KEY));
        }
        JSONObject roadInfo = msg.optJSONObject(DAOLU_INFO_KEY);
        if (roadInfo != null) {
            // Values are stored as strings even when numeric, to match the String getters. A
            // missing field becomes "".
            editor.putString(ROAD_DONE_KEY, roadInfo.optString(TASK_NUM_KEY));
            editor.putString(ROAD_DAY_KEY, roadInfo.optString(AVG_DAYS_KEY));
            editor.putString(ROAD_SHOOT_RATE_KEY, roadInfo.optString(SHENTU_RATE_KEY));
            editor.putString(ROAD_VALID_RATE_KEY, roadInfo.optString(MAIDIAN_RATE_KEY));
            editor.putString(ROAD_RIGHT_RATE_KEY, roadInfo.optString(NODUP_RATE_KEY));
        }

        JSONObject areaInfo = msg.optJSONObject(QUYU_INFO_KEY);
        if (areaInfo != null) {
            // An empty quyu_info object still overwrites every area string with "" and marks the
            // section as absent.
            editor.putBoolean(AREA_EXIST_KEY, areaInfo.length() != 0);
            editor.putString(AREA_RANK_KEY, areaInfo.optString(AREA_JSON_RANK_KEY));
            editor.putString(AREA_USER_TYPE_KEY, areaInfo.optString(USER_TYPE_KEY));
            editor.putString(AREA_DONE_KEY, areaInfo.optString(AREA_TASK_NUM_KEY));
            editor.putString(AREA_DAY_KEY, areaInfo.optString(AREA_AVG_DAYS_KEY));
            editor.putString(AREA_SHOOT_RATE_KEY, areaInfo.optString(SHENTU_RATE_KEY));
            editor.putString(AREA_VALID_RATE_KEY, areaInfo.optString(MAIDIAN_RATE_KEY));
            editor.putString(AREA_RIGHT_RATE_KEY, areaInfo.optString(NODUP_RATE_KEY));
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getters called right afterwards already see the new values.
        editor.apply();

    }

}
