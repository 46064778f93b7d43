/*
 * Stores the user's profile and a set of server-provided settings in one private SharedPreferences
 * file and reads them back. Every put and get goes through the typed helpers. Each helper opens
 * the file from AppContext's application and either writes one key with its own edit and apply, or
 * reads with a fixed default of 0, an empty string or false. saveUserInfo and parseAndSaveUserInfo
 * write the full profile from a server response, and saveBasicInfo covers the editable fields. The
 * remaining methods wrap single keys, and some of them derive a flag or a label from a stored
 * number.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfilePrefs {
    /**
     * All keys below live in this one file; renaming it leaves values already on the device
     * unreadable.
     */
    public static final String PREF_NAME = "profile_user_info";

    /**
     * Both verification flags are stored as ints, and only the value 1 counts as verified.
     */
    public static final String VERIFIED = "info_verify";
    public static final String MOBILE_VERIFIED = "phone_verify";

    public static final String UID = "uid"; // 用户id
    public static final String NAME = "name"; // 用户昵称
    public static final String PROVINCE = "province"; // 用户省份
    public static final String CITY = "city"; // 用户城市
    public static final String MOBILE = "mobile"; // 用户手机号
    public static final String QQ = "qqnum"; // qq号
    public static final String EMAIL = "email";
    public static final String ALLOW_TIPS = "allow_tips"; // 可领任务小窍门
    public static final String LORVARIO_TIPS = "lorvario_tips"; // 如何获得淘金币
    public static final String FORBID_TIPS = "forbid_tips"; // 任务禁行区域
    public static final String PHOTO_URL = "photo_url"; // 用户头像
    public static final String LEVEL = "level"; // 用户等级
    public static final String CORE_STATUS = "core_status"; // 用户核心地位
    public static final String REAL_NAME_AUTH = "real_name_auth"; // 实名认证状态
    public static final String ALIPAY_ACCOUNT = "alipay_account"; // 用户支付宝帐号
    /**
     * The key strings are what is stored on the device, so changing the text of any of them,
     * including this one, loses previously saved values.
     */
    public static final String ID_CARD_NAME = "id_card_nama"; // 身份证的姓名
    public static final String ID_CARD_NO = "id_card_no"; // 身份证号码
    public static final String ALIPAY_SIGN_STATUS = "alipay_sign_status"; // 支付宝协议签署状态

    public static final String IS_GOLD_COIN_EXCHANGE_OPEN = "gold_coin_exchange_is_open";
    public static final String IS_DISCOVER_OPEN = "is_discover_open";
    public static final String NEW_POI_NORMAL_POI = "new_poi_normal_poi";
    public static final String USER_NEW_REGION_POKE_POINT_DISTANCE = "user_new_region_poke_point_distance";

    public static final String TIME_LIMIT_SHOOT_DISTANCE = "time_limit_shoot_distance";
    public static final String TIME_LIMIT_WITHDRAW_MONEY = "time_limit_withdraw_money";

    public static final String INDOOR_TAKE_DISTANCE = "indoor_take_distance";
    public static final String INDOOR_SUBMIT_DISTANCE = "indoor_submit_distance";
    public static final String INDOOR_MAX_ADD_FLOOR_NUM = "indoor_max_add_floor_num";

    /**
     * Each field is written through its own edit and apply, so the profile is stored key by key
     * rather than as one batch.
     */
    public static void saveUserInfo(String uid, String name, String province, String city,
                                    String mobile, String qq, String email, String allowTips, String forbidTips,
                                    String lorvarioTips, String level, int coreStatus, int phoneVerify, int infoVerify,
                                    String photoUrl, int realNameAuth, int alipaySignStatus, String idCardName,
                                    String idCardNo, String alipayAccount) {
        // The uid is stored as given; parseAndSaveUserInfo supplies it from UserInfoManager rather
        // than from the response.
        putString(UID, uid);
        // Shares its six-field write with callers that update only the basic info.
        saveBasicInfo(name, province, city, mobile, qq, email);
        putString(ALLOW_TIPS, allowTips);
        putString(LORVARIO_TIPS, lorvarioTips);
        putString(FORBID_TIPS, forbidTips);
        putString(PHOTO_URL, photoUrl);
        putString(LEVEL, level);
        putInt(CORE_STATUS, coreStatus);
        putInt(MOBILE_VERIFIED, phoneVerify);
        putInt(VERIFIED, infoVerify);


        putInt(REAL_NAME_AUTH, realNameAuth);
        putInt(ALIPAY_SIGN_STATUS, alipaySignStatus);
        putString(ID_CARD_NAME, idCardName);
        putString(ID_CARD_NO, idCardNo);
        putString(ALIPAY_ACCOUNT, alipayAccount);
    }

    public static void parseAndSaveUserInfo(JSONObject response) {
        try {
            // user_info arrives as a nested JSON string and is parsed on its own. When it is
            // missing, optString returns an empty string, the constructor throws, and nothing is
            // saved.
            JSONObject user_info = new JSONObject(response.optString("user_info"));
            // Tip texts are read from the top level of the response and all other fields from
            // user_info. Missing ints become 0 through optInt, so an absent core_status is stored
            // as 0.
            saveUserInfo(UserInfoManager.getInstance().getUserInfoId(), user_info.optString("name"), user_info.optString("province"), user_info.optString("city"),
                    user_info.optString("mobile"), user_info.optString("qqnum"), user_info.optString("email"), response.optString(ALLOW_TIPS), response.optString(FORBID_TIPS),
                    response.optString(LORVARIO_TIPS), user_info.optString(LEVEL), user_info.optInt(CORE_STATUS), user_info.optInt(MOBILE_VERIFIED),
                    user_info.optInt(VERIFIED), user_info.optString(PHOTO_URL), user_info.optInt(REAL_NAME_AUTH), user_info.optInt(ALIPAY_SIGN_STATUS),
                    user_info.optString(ID_CARD_NAME), user_info.optString(ID_CARD_NO), user_info.optString(ALIPAY_ACCOUNT));
        } catch (JSONException e) {
            // A parse failure is only printed, and the values stored earlier stay as they were.
            e.printStackTrace();
        }
    }

    public static void saveBasicInfo(String name, String province, String city, String mobile, String qq, String email) {
        putString(NAME, name);
        putString(PROVINCE, province);
        putString(CITY, city);
        putString(MOBILE, mobile);
        putString(QQ, qq);
        putString(EMAIL, email);
    }

    public static void putInt(String key, int value) {
        final SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getInt that follows already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        final SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // An absent key reads as 0, which isInfoVerified and isPhoneVerified treat as not
        // verified.
        return preferences.getInt(key, 0);
    }

    public static void putString(String key, String value) {
        final SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        final SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // An absent key reads as an empty string. putString with null removes the key, so it also
        // reads back as empty.
        return preferences.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        final SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        final SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // An absent key reads as false, so the exchange and discover switches start out closed.
        return preferences.getBoolean(key, false);
    }

    public static boolean isInfoVerified() {
        // Only exactly 1 counts as verified; 0, 2 or a value never saved gives false.
        return getInt(VERIFIED) == 1;
    }

    public static boolean isPhoneVerified() {
        return getInt(MOBILE_VERIFIED) == 1;
    }

    public static String getUid() {
        return getString(UID);
    }

    public static String getName() {
        return getString(NAME);
    }

    public static String getProvince() {
        return getString(PROVINCE);
    }

    public static String getCity() {
        return getString(CITY);
    }

    public static String getMobile() {
        return getString(MOBILE);
    }

    public static String getQqNum() {
        return getString(QQ);
    }

    public static String getEmail() {
        return getString(EMAIL);
    }

    public static String getAllowTips() {
        return getString(ALLOW_TIPS);
    }

    public static String getLorvarioTips() {
        return getString(LORVARIO_TIPS);
    }


    public static String getForbidTips() {
        return getString(FORBID_TIPS);
    }

    public static String getPhotoUrl() {
        return getString(PHOTO_URL);
    }

    public static void setPhotoUrl(String url) {
        putString(PHOTO_URL, url);
    }

    public static String getLevel() {
        return getString(LEVEL);
    }

    /**
     * 获取核心用户状态, 0 代表非核心用户，1 代表普通核心用户，其他代表高级核心用户
     */
    public static String getCoreStatusLabel() {
        // A profile that was never saved reads as 0 and gets the non-core label.
        int status = getInt(CORE_STATUS);
        if (status == 0) {
            return "非核心用户";
        } else if (status == 1) {
            return "普通核心用户";
        } else {
            return "高级核心用户";
        }
    }

    /**
     * Saving a mobile number also marks the phone as verified, so isPhoneVerified returns true
     * afterwards.
     */
    public static void setMobile(String mobile) {
        putString(MOBILE, mobile);
        putInt(MOBILE_VERIFIED, 1);
    }

    public static boolean isGoldCoinExchangeOpen() {
        return getBoolean(IS_GOLD_COIN_EXCHANGE_OPEN);
    }

    public static void setGoldCoinExchangeOpen(boolean status) {
        putBoolean(IS_GOLD_COIN_EXCHANGE_OPEN, status);
    }


    /**
     * Real-name and Alipay signing states are plain ints whose meaning is left to callers; an
     * unset value reads as 0.
     */
    public static int getRealNameAuth() {
        return getInt(REAL_NAME_AUTH);
    }

    public static void setRealNameAuth(int realNameAuth) {
        putInt(REAL_NAME_AUTH, realNameAuth);
    }

    public static String getAlipayAccount() {
        return getString(ALIPAY_ACCOUNT);
    }

    public static String getIdCardName() {
        return getString(ID_CARD_NAME);
    }

    public static String getIdCardNo() {
        return getString(ID_CARD_NO);
    }

    public static int getAlipaySignStatus() {
        return getInt(ALIPAY_SIGN_STATUS);
    }

    public static void setAlipaySignStatus(int alipaySignStatus) {
        putInt(ALIPAY_SIGN_STATUS, alipaySignStatus);
    }


    /**
     * The indoor limits are stored as ints and read back as 0 until they are first set.
     */
    public static void setIndoorSubmitDistance(int distance) {
        putInt(INDOOR_SUBMIT_DISTANCE, distance);
    }

    public static void setIndoorMaxAddFloorNum(int num) {
        putInt(INDOOR_MAX_ADD_FLOOR_NUM, num);
    }

    public static void setIndoorTakeDistance(int distance) {
        putInt(INDOOR_TAKE_DISTANCE, distance);
    }

    public static int getIndoorMaxAddFloorNum() {
        return getInt(INDOOR_MAX_ADD_FLOOR_NUM);
    }

    public static int getIndoorSubmitDistance() {
        return getInt(INDOOR_SUBMIT_DISTANCE);
    }

    public static int getIndoorTakeDistance() {
        return getInt(INDOOR_TAKE_DISTANCE);
    }

    public static void setDiscoverOpen(boolean status) {
        putBoolean(IS_DISCOVER_OPEN, status);
    }

    /**
     * 发现按钮接口是否开放
     */
    public static boolean isDiscoverOpen() {
        return getBoolean(IS_DISCOVER_OPEN);
    }

    public static void setNewPoiNormalPoi(String poi) {
        putString(NEW_POI_NORMAL_POI, poi);
    }

    public static String getNewPoiNormalPoi() {
        return getString(NEW_POI_NORMAL_POI);
    }

    public static void setUserNewRegionPokePointDistance(int distance) {
        putInt(USER_NEW_REGION_POKE_POINT_DISTANCE, distance);
    }

    public static int getUserNewRegionPokePointDistance() {
        return getInt(USER_NEW_REGION_POKE_POINT_DISTANCE);
    }

    public static void setTimeLimitShootDistance(int distance) {
        putInt(TIME_LIMIT_SHOOT_DISTANCE, distance);
    }

    public static int getTimeLimitShootDistance() {
        return getInt(TIME_LIMIT_SHOOT_DISTANCE);
    }

    /**
     * The withdraw amount is stored as text, not as a number.
     */
    public static void setTimeLimitWithdrawMoney(String money) {
        putString(TIME_LIMIT_WITHDRAW_MONEY, money);
    }

    public static String getTimeLimitWithdrawMoney() {
        return getString(TIME_LIMIT_WITHDRAW_MONEY);
    }

    /**
     * Held only in memory, unlike the counters below, so it goes back to false whenever the
     * process starts again.
     */
    public static boolean dialogShown = false;

    /**
     * 清除用户弹窗的显示状态
     */
    public static void resetShowDialogState() {
        dialogShown = false;
        // These two keys have no constants here, so any other code that reads them must use the
        // same literal text.
        putInt("user_show_times_in_one_day", 0);
        putString("user_last_show_dialog_time", "");
    }
}
