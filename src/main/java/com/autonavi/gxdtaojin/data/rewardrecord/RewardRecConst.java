/*
 * Collects the string keys and code values used when reading or writing reward-record data, so
 * every caller spells each key the same way. The class holds only constants and has no state or
 * logic.
 */
package com.autonavi.gxdtaojin.data.rewardrecord;

/**
 * 数据常量
 */
public final class RewardRecConst {
    /**
     * Several constants here share one key under different names. STIME and SUBMIT_TIME are both
     * "stime", and CTIME and SUBMIT_CTIME are both "ctime", so changing one spelling without the
     * other makes them refer to different fields.
     */
    public static final String RETURN = "ret";
    public static final String ERRNO = "errno";
    public static final String PNUM = "pnum";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String TASK_ID = "task_id";
    public static final String LOC_X = "loc_x";
    public static final String LOC_Y = "loc_y";
    public static final String AREA_ID = "area_id";
    public static final String STIME = "stime";
    public static final String CTIME = "ctime";
    public static final String SUBMIT_TIME = "stime";
    public static final String SUBMIT_CTIME = "ctime";
    /**
     * MONEY and EARN_MONEY are the same key "money". Likewise, NAME_SUBMIT and NAME_POI further
     * down are both "name".
     */
    public static final String MONEY = "money";
    public static final String REASON = "reason";
    public static final String EARN_MONEY = "money";
    public static final String NAME_LIST = "name_list";
    public static final String RESULT_LIST = "list";
    public static final String POI_NUM = "poi_num";
    public static final String PIC_NUM = "pic_num";
    public static final String TITLE_INFO = "title_info";
    public static final String CLOSED_SHOP = "closed_shop";
    public static final String LINJIE_DOOR_FLAT = "linjie_door_flag";
    public static final String AUDIT_INFO = "info";
    public static final String AUDIT_TYPE = "audit_type";
    public static final String DONE_NUM = "done_num";
    public static final String FAILED_NUM = "failed_num";
    public static final String SUCCESS_NUM = "success_num";
    public static final String TODO_NUM = "todo_num";
    public static final String NAME_SUBMIT = "name";
    public static final String NAME_POI = "name";
    /**
     * Audit type codes are Strings, not ints, so they must be compared with equals against the
     * text value. AUDIT_TYPE_AUDITED_INVALID_POI and AUDIT_TYPE_AUDITED_INVALID_AREA share "3", so
     * a test for one also accepts the other.
     */
    public static final String AUDIT_TYPE_SUBMIT = "4";
    public static final String AUDIT_TYPE_AUDITED = "5";
    public static final String AUDIT_TYPE_AUDIT = "1";
    public static final String AUDIT_TYPE_AUDITED_VALID_POI = "2";
    public static final String AUDIT_TYPE_AUDITED_INVALID_POI = "3";
    public static final String AUDIT_TYPE_PIC_MILES = "6";
    public static final String AUDIT_TYPE_AUDITED_INVALID_AREA = "3";
    /**
     * CHECK_PASS_NO and CHECK_PASSED have the same values, 0 and 1, as PASS_FLAG_NO and
     * PASS_FLAG_PASSED below.
     */
    public static final int CHECK_PASS_NO = 0;
    public static final int CHECK_PASSED = 1;
    public static final String DISCOUNT_REASON = "discount_reason";
    public static final String DISCOUNT = "discount";
    public static final String SDK_INFO = "sdk_info";
    public static final String ACCURACY = "accuracy";
    /**
     * SDK_LNG and SDK_LAT hold the same text as LNG and LAT, so the key alone does not tell the
     * two apart. Which object the key is looked up in decides which value is read.
     */
    public static final String SDK_LNG = "lng";
    public static final String SDK_LAT = "lat";
    public static final String SDK_TIME = "time";
    public static final String SDK_IS_TRUST = "is_trust";
    public static final String SDK_IS_MOCK = "is_mock";
    public static final String MODE = "mode";
    public static final String SHOOT_AUTO = "shoot_auto";
    public static final String SHOOT_TIME = "shoot_time";
    public static final String SHOOT_ORIENT = "shoot_orient";
    public static final String PIC_ID = "pic_id";
    public static final String EDITINVALIDREASON = "edit_audit_reason";
    public static final String ORIGINEDITNAME = "edit_orig_name";
    public static final String CURRENT_NUM = "num";
    public static final String TOTAL = "total";
    public static final String PASS_FLAG = "pass_flag";
    public static final String TASK_LIST = "task_list";
    public static final String ROAD_EVENT = "road_event";
    public static final String ROAD_TYPE = "type";
    public static final String ROAD_EVENT_INFO = "event_info";
    public static final String ROAD_ID = "road_id";
    public static final String PIC_SEQ = "pic_seq";
    public static final String PIC_URL = "pic_url";
    public static final String ROTATE = "rotate";
    public static final String PIC_INFO = "pic_info";
    public static final String CAMERA_PARAM = "camera_param";
    /**
     * Pass flag values run from 0 to 6 with no gaps. RewardRecResultInfo starts mPassFlag at -1,
     * outside this range, so an unset flag matches none of these constants.
     */
    public static final int PASS_FLAG_NO = 0;
    public static final int PASS_FLAG_PASSED = 1;
    public static final int PASS_FLAG_AUDIT = 2;
    public static final int PASS_FLAG_SUBMIT = 3;
    public static final int PASS_FLAG_INVALID = 4;
    public static final int PASS_FLAG_EXPIRED = 5;
    public static final int PASS_FLAG_FINISHED = 6;
}
