/*
 * Key strings used by UserInfoPrefHelper, plus the daily limit for the fill-in-info prompt. Many
 * values serve both as JSON field names read by putInfos(JSONObject) and as preference keys.
 * Changing a value therefore stops that field being parsed and leaves values already stored under
 * the old key unread.
 */
package com.autonavi.gxdtaojin.toolbox.userinfo;

public class UserinfoConst {

    private UserinfoConst() {

    }

    //User info keys
    public static final String USER_INFO_NAME = "name";
    public static final String USER_INFO_PROVINCE = "province";
    public static final String USER_INFO_CITY = "city";
    public static final String USER_INFO_MOBILE = "mobile";
    public static final String USER_INFO_QQNUM = "qqnum";
    public static final String USER_INFO_LEVEL = "level";
    public static final String USER_INFO_UID = "uid";
    public static final String USER_INFO_EMAIL = "email";
    public static final String USER_INFO_CORE_STATUS = "core_status"; //用户状态--0 非核心用户 1 普通核心用户 2 高级核心用户
    public static final String USER_INFO_PHONE_VERIFY = "phone_verify"; //0 未验证 1 通过验证
    public static final String USER_INFO_VERIFY = "info_verify"; //信息是否完整--0 不完整 1 完整
    /**
     * This key and the two below are read from the outer response object rather than the nested
     * user_info object.
     */
    public static final String USER_USAGE = "allow_tips";
    public static final String USER_TJ_TIPS = "lorvario_tips";
    public static final String USER_FORBIDDEN = "forbid_tips";
    public static final String USER_HEADER_URL = "photo_url";
    public static final String USER_REAL_NAME_AUTH = "real_name_auth"; //实名认证---0：没有认证；1：已认证
    public static final String USER_ALIPAY_SIGN_STATUS = "alipay_sign_status"; //签约状态--0：没有签约；1：已签约
    /**
     * The value must match the server's field name exactly, because it is used both to read the
     * nested JSON and to store the result.
     */
    public static final String USER_ID_CARD_NAME = "id_card_nama";
    public static final String USER_ID_CARD_NO = "id_card_no";
    public static final String USER_ALIPAY_ACCOUNT = "alipay_account";
    //user info dialog max show times in one day
    public static final int MAX_SHOW_DIALOG_TIMES_IN_ONE_DAY = 3;
    //保存一天内显示填写用户信息的time
    public static final String USER_LAST_SHOW_DIALOG_TIME = "user_last_show_dialog_time";
    //保存一天内显示填写用户信息的次数
    public static final String USER_SHOW_TIMES_IN_ONE_DAY = "user_show_times_in_one_day";
    /**
     * The boolean behind this key defaults to false until setWhiteMockUser writes it.
     */
    public static final String IS_WHITE_MOCK_USER = "is_white_mock_user";
    /**
     * The text stored here is comma-separated and is split into a list by getMockAppList.
     */
    public static final String MOCK_APP_LIST = "mock_app_list";
    public static final String USER_GOLD_COIN_EXCHANGE_IS_OPEN = "gold_coin_exchange_is_open";
    public static final String TJ30_MINING_FILLINFO_CLICK = "TJ30_MINING_FILLINFO_CLICK";
    public static final String USER_NEW_POI_NORMAL_PRICE = "new_poi_normal_poi";//新增POI普通价格
    public static final String USER_CURRENT_LEVEL = "user_current_level";//用户当前等级
    public static final String USER_IS_DISCOVER_OPEN = "is_discover_open";//是否开启发现功能
    public static final String USER_TIME_LIMIT_WITHDRAW_MONEY = "time_limit_withdraw_money";
    public static final String USER_TIME_LIMIT_SHOOT_DISTANCE = "time_limit_shoot_distance";
    /**
     * These indoor distances and the floor limit read as 0 until a setter stores a value.
     */
    public static final String INDOOR_TAKE_DISTANCE = "indoor_take_distance";
    public static final String INDOOR_SUBMIT_DISTANCE = "indoor_submit_distance";
    public static final String INDOOR_MAX_ADD_FLOOR_NUM = "indoor_max_add_floor_num";
    public static final String USER_HAD_SHOW_TIME_LIMIT_GUIDE = "had_show_time_limit_guide";
}
