/*
 * Collects the constants other code reads by name: integer codes for handler messages, commands
 * and results; string keys for settings, request fields and POI attributes; string IDs for
 * interface events; and cache path fragments, separators and limits. Every field except
 * mIsBackground is public static final with a literal initializer. So javac copies its value into
 * each class that reads it, and a changed value reaches a reader only once that reader is
 * recompiled. The one piece of shared mutable state is mIsBackground, and the one method,
 * getApplication, forwards to GlobalCacheKt on each call. Nothing here reads its own constants, so
 * their meaning lies with the callers.
 */
package com.autonavi.gxdtaojin.application;

import android.app.Application;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member is static,
 * so callers go through the class name, and an instance would carry no state of its own.
 */
public class CPConst {

    /**
     * The only field that can change. A static boolean starts false and keeps the last value any
     * class assigned, one value for the whole process. This class neither sets nor reads it, so
     * its meaning and every update come from outside.
     */
    public static boolean mIsBackground;

    /**
     * Looks the Application up through GlobalCacheKt on every call instead of keeping it in a
     * field. A caller gets whatever that cache holds at the moment of the call, and CPConst keeps
     * no reference of its own that could fall out of step.
     */
    public static Application getApplication() {
        return GlobalCacheKt.getApplication();
    }

    /**
     * A named store is found only by its exact name, so every reader and writer must pass this
     * same string. A name that differs in any character, case included, refers to a separate store
     * that holds none of these values.
     */
    public static final String PREF_FILE_NAME = "SharedPreferences";

    /**
     * Across this group and the mall group below, codes 1 to 7 run without gaps, and the token
     * codes resume at 14, so 8 to 13 are unused by any constant here. A switch over these values
     * compiles only while all its labels are distinct, which they are now; a new code must avoid
     * every value already in the same switch.
     */
    public static final int REFRESH = 1;
    public static final int FORCE_REFRESH = 2;
    public static final int MORE = 3;
    public static final int GET_CACHE_FILE = 4;

    /**
     * The mall codes 5, 6 and 7 continue directly from GET_CACHE_FILE at 4, so code that receives
     * both families in one place can tell them apart by value alone.
     */
    public static final int FORCE_REFRESH_MALL_POI = 5;
    public static final int FORCE_REFRESH_MALL = 6;
    public static final int FORCE_FINISH_MALL = 7;
    /**
     * Unlike its neighbours this is a String. It must be compared with equals, not ==, and it
     * cannot serve as a label in an int switch. Turning it into a number needs Integer.parseInt,
     * which gives -10011.
     */
    public static final String FRIEND_PAGE_TAG = "-10011";

    /**
     * The three token codes 14, 15 and 16 are consecutive and sit above the 1 to 7 run. None of
     * them equals any other message or command code in this class.
     */
    public static final int REFRESH_ACCESS_TOKEN = 14;
    public static final int REFRESH_REFRESH_TOKEN = 15;
    public static final int REFRESH_ACCESS_TOKEN_SUCCESS = 16;

    /**
     * Together with ONRESUME through ACTIVITY_VIEW_DELAY_REMOVE this forms the run 113 to 117. The
     * run starts right after the subHandler codes, which end at 112, so the two sets can share one
     * handler without a clash.
     */
    public static final int BROADCAST_EVENT = 113;

    public static final int ONRESUME = 114;

    /**
     * 检查升级
     */
    public static final int CHECK_UPDATE_VERSION = 115;

    /**
     * 结束activity
     */
    public static final int ACTIVITY_FINISH_COMMAND = 116;
    /**
     * Last of the 113 to 117 run. A new code placed here should take 118 to stay clear of
     * CHECK_UPDATE_VERSION at 115 and ACTIVITY_FINISH_COMMAND at 116.
     */
    public static final int ACTIVITY_VIEW_DELAY_REMOVE = 117;

    /**
     * key-----GuidanceShow
     * <p>
     * value-----boolean(true:show,false:hide)
     */
    public static final String NewerGuidanceShow = "newer.guidance.show";
    /**
     * Uses dotted words like its NewerGuidanceShow partner, while most other keys in this class
     * use underscores. A lookup matches only this exact spelling, and the two keys differ only in
     * their last word.
     */
    public static final String NewerGuidanceFinished = "newer.guidance.finished";
    /**
     * Whatever is stored under "core_user_status" is found only by repeating this exact string, so
     * readers and writers should both use the constant rather than retype it.
     */
    public static final String CORE_USER_STATUS = "core_user_status";
    ////////申请成为地图先锋的接口调用 json_key///////////////
    public static final String APPLY_CORE_USER_CITY = "city";
    /**
     * The apply keys are plain JSON names. "name" is also the value of POI_KEY_NAME, so if both
     * went into one JSONObject, the second put would replace the first, because put overwrites an
     * existing name.
     */
    public static final String APPLY_CORE_USER_NAME = "name";
    public static final String APPLY_CORE_USER_TELEPHONE = "telephone";
    public static final String APPLY_CORE_USER_ID_NUMBER = "ID_number";
    /**
     * Ends with an underscore, so a suffix appended to it gives names such as "ID_number_" + 1 =
     * "ID_number_1". It starts with the value of APPLY_CORE_USER_ID_NUMBER, so a startsWith test
     * on that shorter key matches this one too.
     */
    public static final String APPLY_CORE_USER_ID_NUMBER_PATH = "ID_number_";
    public static final String APPLY_CORE_USER_QQNUM = "qqnum";
    public static final String APPLY_CORE_USER_PROVINCE = "province";

    /**
     * These codes, together with CANCEL_CAMERA_PAGE at 3030, fill every number from 3025 to 3038
     * with no gap and no repeat. This holds even though they are declared out of numeric order
     * (3029, then 3028, then 3027). A new code in this family should therefore start at 3039.
     */
    public static final int FROM_FRIEND_LIST_LEFT = 3025;
    public static final int FROM_FRIEND_LIST_RIGHT = 3026;
    public static final int MAIN_UI_TO_LEFT = 3029;
    public static final int FROM_FRIEND_PAGE_PRESSED = 3028;
    public static final int FROM_MY_PAGE_PRESSED = 3027;
    /**
     * LOG_OUT at 3031 and LOG_IN at 3032 are adjacent but distinct, so a check for one must
     * compare against that exact value. Neither falls inside another family's range.
     */
    public static final int LOG_OUT = 3031;
    public static final int LOG_IN = 3032;
    public static final int START_HOME_PAGE_FROM_MESSAGE = 3033;
    public static final int MAIN_GO_PRE_ACTIVITY = 3034;
    public static final int MAIN_GO_NEXT_ACTIVITY_NO_TAB = 3035;
    public static final int MAIN_GO_PERSON_NO_TAB = 3036;
    public static final int MAIN_LR_VIEW_HIDE = 3037;
    public static final int SHADOW_HIDE = 3038;
    /**
     * 31 lies outside every other int run in this class, so it cannot be confused with the 1 to 16
     * refresh and token codes or with the 3025 to 3038 block.
     */
    public static final int APPLICATION_LAUCH = 31;
    public static final String BASE64_DES_KEY = "YOUR_DES_KEY";
    /**
     * A charset name accepted by Charset.forName and by URLEncoder.encode(String, String). Under
     * it the character é is encoded as the two bytes %C3%A9, while ASCII letters pass through
     * unchanged. A misspelt name makes those calls throw at run time, not at compile time.
     */
    public static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    /**
     * The declaration fixes no unit. Read as milliseconds, the unit of Handler.postDelayed and
     * Thread.sleep, it is one second.
     */
    public static final int HOME_MAP_RESUME_DELAY_TIMES = 1000;
    /**
     * 照相页面取消按钮的requestcode
     */
    public static final int CANCEL_CAMERA_PAGE = 3030;

    /**
     * From here on, most String constants are event IDs whose value spells the constant's own
     * name. Renaming a constant has no effect at run time, but editing its value changes what
     * every receiver gets. A few values differ from their names; those are noted where they occur.
     */
    public static final String TJ30_UPGRADE_NOREMIND = "TJ30_UPGRADE_NOREMIND";
    public static final String TJ30_UPGRADE_FOR_RELOAD = "TJ30_UPGRADE_FOR_RELOAD";
    public static final String TJ30_UPGRADE_FOR_RELOADINBROWSER = "TJ30_UPGRADE_FOR_RELOADINBROWSER";
    public static final String TJ30_UPGRADE_SUG_RELOAD = "TJ30_UPGRADE_SUG_RELOAD";
    public static final String TJ30_UPGRADE_SUG_RELOADINBROWSER = "TJ30_UPGRADE_SUG_RELOADINBROWSER";
    /**
     * The TJ31 and TJ32 values here are separate from the TJ30_ROADTASK and TJ30_REGIONTASK tag
     * constants further down, which end in the same words. String equality keeps them all apart
     * because their prefixes differ.
     */
    public static final String TJ31_ROADTASK_TASK_NAMEEDIT_TAG_EDIT = "TJ31_ROADTASK_TASK_NAMEEDIT_TAG_EDIT";
    public static final String TJ32_ROADTASK_TASK_NAMEEDIT_TAG_DELETE = "TJ32_ROADTASK_TASK_NAMEEDIT_TAG_DELETE";
    public static final String TJ31_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME = "TJ31_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME";
    public static final String TJ32_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME = "TJ32_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME";
    public static final String TJ33_REGIONTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO = "TJ33_REGIONTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO";
    /**
     * 三街一巷任务
     */
    public static final String TJ51_RECORD_UNFINISHTASK_INMAPVIEW_CLICK = "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_CLICK";
    /**
     * CLICK and FILTER here share the stem "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_". A startsWith
     * test on that stem matches both, so telling them apart needs equals on the whole value.
     */
    public static final String TJ51_RECORD_UNFINISHTASK_INMAPVIEW_FILTER = "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_FILTER";
    public static final String TJ51_MINING_SERVICESTERMS_CLICK = "TJ51_MINING_SERVICESTERMS_CLICK";
    public static final String TJ51_MINING_TIMEERROR_CHOOSE = "TJ51_MINING_TIMEERROR_CHOOSE";
    /**
     * 分路
     */
    public static final String TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW = "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW";
    /**
     * The road-package PRESUBMIT_MAPVIEW value is the leading part of this FILTER value, so
     * "…_MAPVIEW_FILTER".startsWith(TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW) is true. Only
     * equals separates the two events.
     */
    public static final String TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW_FILTER = "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW_FILTER";
    public static final String TJ54_ROADPACKAGETASK_RECORD_ROAD_CLICK = "TJ54_ROADPACKAGETASK_RECORD_ROAD_CLICK";
    public static final String TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_SUBMIT = "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_SUBMIT";
    /**
     * RECORD_SUBMIT and RECORD_PRESUBMIT_SUBMIT both end in "_SUBMIT". An endsWith test on that
     * suffix catches both, along with the TASK_SUBMIT value below.
     */
    public static final String TJ54_ROADPACKAGETASK_RECORD_SUBMIT = "TJ54_ROADPACKAGETASK_RECORD_SUBMIT";
    public static final String TJ54_ROADPACKAGETASK_RECORD_WAITFORAUDIT_CLICK = "TJ54_ROADPACKAGETASK_RECORD_WAITFORAUDIT_CLICK";
    public static final String TJ54_ROADPACKAGETASK_RECORD_AUDITRESULT_CLICK = "TJ54_ROADPACKAGETASK_RECORD_AUDITRESULT_CLICK";
    public static final String TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_DELETETASK = "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_DELETETASK";
    public static final String TJ54_ROADPACKAGETASK_TASK_ROADLIST = "TJ54_ROADPACKAGETASK_TASK_ROADLIST";
    public static final String TJ54_ROADPACKAGETASK_TASK_MAP_ROADCLICK = "TJ54_ROADPACKAGETASK_TASK_MAP_ROADCLICK";
    public static final String TJ54_ROADPACKAGETASK_TASK_LOCATE = "TJ54_ROADPACKAGETASK_TASK_LOCATE";
    public static final String TJ54_ROADPACKAGETASK_TASK_OVERVIEW = "TJ54_ROADPACKAGETASK_TASK_OVERVIEW";
    public static final String TJ54_ROADPACKAGETASK_TASK_ZOOM = "TJ54_ROADPACKAGETASK_TASK_ZOOM";
    public static final String TJ54_ROADPACKAGETASK_TASK_HELP = "TJ54_ROADPACKAGETASK_TASK_HELP";
    public static final String TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO = "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO";
    public static final String TJ54_ROADPACKAGETASK_TASK_PHOTOLIST = "TJ54_ROADPACKAGETASK_TASK_PHOTOLIST";
    public static final String TJ54_ROADPACKAGETASK_TASK_REPORTBOSTACLE = "TJ54_ROADPACKAGETASK_TASK_REPORTBOSTACLE";
    public static final String TJ54_ROADPACKAGETASK_TASK_MAP_ROADERROR_CLICK = "TJ54_ROADPACKAGETASK_TASK_MAP_ROADERROR_CLICK";
    public static final String TJ54_ROADPACKAGETASK_TASK_DETECTION = "TJ54_ROADPACKAGETASK_TASK_DETECTION";
    /**
     * TASK_SUBMIT is the leading part of the four values that follow it: BREAKOFF,
     * BREAKOFF_CONFIRM, PICMISSING_CONFIRM and FINISHAGAIN. A prefix match on it therefore counts
     * those events as well.
     */
    public static final String TJ54_ROADPACKAGETASK_TASK_SUBMIT = "TJ54_ROADPACKAGETASK_TASK_SUBMIT";
    public static final String TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF = "TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF";
    public static final String TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF_CONFIRM = "TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF_CONFIRM";
    public static final String TJ54_ROADPACKAGETASK_TASK_SUBMIT_PICMISSING_CONFIRM = "TJ54_ROADPACKAGETASK_TASK_SUBMIT_PICMISSING_CONFIRM";
    public static final String TJ54_ROADPACKAGETASK_TASK_SUBMIT_FINISHAGAIN = "TJ54_ROADPACKAGETASK_TASK_SUBMIT_FINISHAGAIN";
    /**
     * Both the name and the value read "ROADPACKAGETASKTASK", with no underscore between the two
     * words, unlike the "ROADPACKAGETASK_TASK_" siblings above. A match on the sibling prefix does
     * not include this event, so it must be referred to by its own spelling.
     */
    public static final String TJ54_ROADPACKAGETASKTASK_SUBMIT_WIFICONFIRM = "TJ54_ROADPACKAGETASKTASK_SUBMIT_WIFICONFIRM";
    /**
     * Starts with "TJ54_GET_" rather than "TJ54_ROADPACKAGE", so it falls outside the road-package
     * prefix even though it is declared among those IDs.
     */
    public static final String TJ54_GET_WIFI_MAC_ADDRESS_FAILURE = "TJ54_GET_WIFI_MAC_ADDRESS_FAILURE";
    /**
     * The TJ55, TJ44 and TJ50 IDs here carry different prefixes from the TJ54 block they follow.
     * Each is a separate value, grouped only by its place in the source.
     */
    public static final String TJ55_ROADTASK_RECORD_BULK_CLICK = "TJ55_ROADTASK_RECORD_BULK_CLICK";
    public static final String TJ44_RECORD_CLICK = "TJ44_RECORD_CLICK";
    public static final String TJ44_RECORD_TASK_CLICK = "TJ44_RECORD_TASK_CLICK";
    public static final String TJ50_MINING_LOCATEINMAP_CLICK = "TJ50_MINING_LOCATEINMAP_CLICK";
    public static final String TJ50_MINING_SHOWMAP_TASKTYPE = "TJ50_MINING_SHOWMAP_TASKTYPE";
    /**
     * 室内点任务 begin---------
     */
    public static final String TJ56_INDOOR_SUBMIT_IMAGE_ERROR = "TJ56_INDOOR_SUBMIT_IMAGE_ERROR";
    /**
     * The two TJ56 indoor IDs differ in more than a suffix, so neither value is the leading part
     * of the other.
     */
    public static final String TJ56_INDOOR_UN_SUBMIT_IMAGE_COUNT = "TJ56_INDOOR_UN_SUBMIT_IMAGE_COUNT";
    /**
     * 分包
     */
    public static final String TJ64_ROADPACKAGERECORD_AUDITRESULT_EXCELLENTPACKAGE = "TJ64_ROADPACKAGERECORD_AUDITRESULT_EXCELLENTPACKAGE";
    /**
     * The package audit results come in four kinds (EXCELLENT, OK, NG, DISCOUNT) under
     * ROADPACKAGERECORD. The ROADRECORD group after them has only three, so a mapping from the
     * four kinds to ROADRECORD IDs has no entry for DISCOUNT.
     */
    public static final String TJ64_ROADPACKAGERECORD_AUDITRESULT_OKPACKAGE = "TJ64_ROADPACKAGERECORD_AUDITRESULT_OKPACKAGE";
    public static final String TJ64_ROADPACKAGERECORD_AUDITRESULT_NGPACKAGE = "TJ64_ROADPACKAGERECORD_AUDITRESULT_NGPACKAGE";
    public static final String TJ64_ROADPACKAGERECORD_AUDITRESULT_DISCOUNTPACKAGE = "TJ64_ROADPACKAGERECORD_AUDITRESULT_DISCOUNTPACKAGE";
    public static final String TJ64_ROADRECORD_AUDITRESULT_EXCELLENTPACKAGE = "TJ64_ROADRECORD_AUDITRESULT_EXCELLENTPACKAGE";
    public static final String TJ64_ROADRECORD_AUDITRESULT_OKPACKAGE = "TJ64_ROADRECORD_AUDITRESULT_OKPACKAGE";
    public static final String TJ64_ROADRECORD_AUDITRESULT_NGPACKAGE = "TJ64_ROADRECORD_AUDITRESULT_NGPACKAGE";
    /**
     * The value is "TJ64_DISCOVERY_ROADAROUND", without the underscore that the constant name has
     * between ROAD and AROUND. Anything that matches the literal must use the value's spelling.
     */
    public static final String TJ64_DISCOVERY_ROAD_AROUND = "TJ64_DISCOVERY_ROADAROUND";
    /**
     * TJ64_DISCOVERY is the leading part of all eight TJ64_DISCOVERY values. TJ64_DISCOVERY_ROAD
     * is the leading part of ROADAROUND and ROADPACKAGE, so
     * "TJ64_DISCOVERY_ROADPACKAGE".startsWith(TJ64_DISCOVERY_ROAD) is true. Picking out a single
     * event needs equals.
     */
    public static final String TJ64_DISCOVERY = "TJ64_DISCOVERY";
    public static final String TJ64_DISCOVERY_INDOOR = "TJ64_DISCOVERY_INDOOR";
    public static final String TJ64_DISCOVERY_LANDOWNER = "TJ64_DISCOVERY_LANDOWNER";
    public static final String TJ64_DISCOVERY_ROAD = "TJ64_DISCOVERY_ROAD";
    public static final String TJ64_DISCOVERY_ROADPACKAGE = "TJ64_DISCOVERY_ROADPACKAGE";
    public static final String TJ64_DISCOVERY_SCATTER = "TJ64_DISCOVERY_SCATTER";
    public static final String TJ64_DISCOVERY_YARDPACKAGE = "TJ64_DISCOVERY_YARDPACKAGE";

    /**
     * The ID_CP_LOGIN values and their GXD_ID_CP_LOGIN counterparts differ only by the leading
     * "GXD_", so the two sets never compare equal. However,
     * "GXD_ID_CP_LOGIN_GD_ID".endsWith(ID_CP_LOGIN_GD_ID) is true, so suffix tests mix the two
     * forms.
     */
    public static final String ID_CP_LOGIN_TB = "ID_CP_LOGIN_TB";
    public static final String ID_CP_LOGIN_GD_ID = "ID_CP_LOGIN_GD_ID";
    public static final String ID_CP_LOGIN_GD_PASSWORD = "ID_CP_LOGIN_GD_PASSWORD";
    public static final String ID_CP_LOGIN_GD_LOGINBUTTON = "ID_CP_LOGIN_GD_LOGINBUTTON";
    public static final String GXD_ID_CP_LOGIN_GD_ID = "GXD_ID_CP_LOGIN_GD_ID";
    public static final String GXD_ID_CP_LOGIN_GD_PASSWORD = "GXD_ID_CP_LOGIN_GD_PASSWORD";
    public static final String GXD_ID_CP_REGISTER_GD = "GXD_ID_CP_REGISTER_GD";

    /**
     * 选点准备界面
     */
    public static final String TJ20_MINING_XZ_CLICK = "TJ20_MINING_XZ_CLICK";
    /**
     * These share the stem "TJ20_MINING_XZ_" with TJ20_MINING_XZ_CLICK above. The city-point block
     * below uses "TJ20_MINING_CZ_", one letter away, so a wrong letter picks the other group's
     * event and still compiles.
     */
    public static final String TJ20_MINING_XZ_HELP = "TJ20_MINING_XZ_HELP";
    public static final String TJ20_MINING_XZ_NEXT = "TJ20_MINING_XZ_NEXT";
    public static final String TJ20_MINING_XZ_TEL_PHOTO = "TJ20_MINING_XZ_TEL_PHOTO";
    public static final String TJ20_MINING_XZ_ML_PHOTO = "TJ20_MINING_XZ_ML_PHOTO";
    public static final String TJ20_MINING_XZ_CANCEL_CONFIRM = "TJ20_MINING_XZ_CANCEL_CONFIRM";
    public static final String TJ20_MINING_XZ_SAVE = "TJ20_MINING_XZ_SAVE";
    public static final String TJ20_MINING_XZ_SUBMIT = "TJ20_MINING_XZ_SUBMIT";
    public static final String TJ20_MINING_XZ_NAME_EDIT = "TJ20_MINING_XZ_NAME_EDIT";
    public static final String TJ20_MINING_XZ_ADDR_PHOTO = "TJ20_MINING_XZ_ADDR_PHOTO";
    public static final String TJ20_MINING_XZ_DATANOT = "TJ20_MINING_XZ_DATANOT";
    /**
     * These GXD_ID_CP_XZ values are separate from the TJ20 XZ IDs above. SAVED and SAVE_CLICK both
     * start with "GXD_ID_CP_XZ_SAVE" and differ only after it.
     */
    public static final String GXD_ID_CP_XZ_SAVED = "GXD_ID_CP_XZ_SAVED";
    public static final String GXD_ID_CP_XZ_SAVE_CLICK = "GXD_ID_CP_XZ_SAVE_CLICK";
    public static final String GXD_ID_CP_XZ_TJ_CLICK = "GXD_ID_CP_XZ_TJ_CLICK";

    /**
     * 城市易点准备界面
     */
    public static final String TJ20_MINING_CZ_HELP = "TJ20_MINING_CZ_HELP";
    /**
     * Of the thirteen TJ20 IDs in this block, eleven start with "TJ20_MINING_CZ_". CX_DL_PHOTO and
     * BCZ_SUBMIT do not, so a prefix test on the CZ stem leaves those two out.
     */
    public static final String TJ20_MINING_CZ_TEL_PHOTO = "TJ20_MINING_CZ_TEL_PHOTO";
    public static final String TJ20_MINING_CZ_ML_PHOTO = "TJ20_MINING_CZ_ML_PHOTO";
    public static final String TJ20_MINING_CZ_CANCEL_CONFIRM = "TJ20_MINING_CZ_CANCEL_CONFIRM";
    public static final String TJ20_MINING_CZ_SAVE = "TJ20_MINING_CZ_SAVE";
    public static final String TJ20_MINING_CZ_SUBMIT = "TJ20_MINING_CZ_SUBMIT";
    public static final String TJ20_MINING_CZ_SP_PHOTO = "TJ20_MINING_CZ_SP_PHOTO";
    public static final String TJ20_MINING_CZ_ADDR_PHOTO = "TJ20_MINING_CZ_ADDR_PHOTO";
    public static final String TJ20_MINING_CZ_SP_ADD = "TJ20_MINING_CZ_SP_ADD";
    public static final String TJ20_MINING_CZ_NEXT = "TJ20_MINING_CZ_NEXT";
    public static final String TJ20_MINING_CZ_DATANOT = "TJ20_MINING_CZ_DATANOT";
    public static final String TJ20_MINING_CX_DL_PHOTO = "TJ20_MINING_CX_DL_PHOTO";
    public static final String TJ20_MINING_BCZ_SUBMIT = "TJ20_MINING_BCZ_SUBMIT";
    //城市易点新增点位需求
    public static final String GXD_ID_CP_CZ_DL = "GXD_ID_CP_CZ_DL";//高新点
    /**
     * GXD_ID_CP_CZ_DL, declared just above, is the leading part of GXD_ID_CP_CZ_DL_CLICK, and
     * GXD_ID_CP_CZ_SP is the leading part of GXD_ID_CP_CZ_SP_CLICK. Prefix tests therefore do not
     * separate those pairs.
     */
    public static final String GXD_ID_CP_CZ_TJ_CLICK = "GXD_ID_CP_CZ_TJ_CLICK";//城市提交
    public static final String GXD_ID_CP_CZ_SAVE_CLICK = "GXD_ID_CP_CZ_SAVE_CLICK";//城市保存
    public static final String GXD_ID_CP_CZ_SP_CLICK = "GXD_ID_CP_CZ_SP_CLICK";//视频弹框
    public static final String GXD_ID_CP_CZ_DL_CLICK = "GXD_ID_CP_CZ_DL_CLICK";//城市易点属性点
    public static final String GXD_ID_CP_CZ_ZX = "GXD_ID_CP_CZ_ZX";
    public static final String GXD_ID_CP_CZ_FLOOR = "GXD_ID_CP_CZ_FLOOR";
    public static final String GXD_ID_CP_CZ_SAVED = "GXD_ID_CP_CZ_SAVED";
    public static final String GXD_ID_CP_CZ_SP = "GXD_ID_CP_CZ_SP";
    /**
     * BCZ_SAVED and BCZ_SAVE differ only in the last letter, and
     * "GXD_ID_CP_BCZ_SAVED".startsWith(GXD_ID_CP_BCZ_SAVE) is true, so compare them with equals.
     */
    public static final String GXD_ID_CP_BCZ_SAVED = "GXD_ID_CP_BCZ_SAVED";
    public static final String GXD_ID_CP_BCZ_SAVE = "GXD_ID_CP_BCZ_SAVE";
    public static final String GXD_ID_CP_BCZ_TJ = "GXD_ID_CP_BCZ_TJ";
    public static final String GXD_ID_CP_DELETE_CLICK = "GXD_ID_CP_DELETE_CLICK";//id附近poi 上面的删除点击
    public static final String GXD_ID_CP_DISTANCE_CLICK = "GXD_ID_CP_DISTANCE_CLICK";//id附近poi距离点击
    public static final String GXD_ID_CP_DO_SEARCH = "GXD_ID_CP_DO_SEARCH";//id附近poi/搜索 上面的点击
    public static final String GXD_ID_CP_DTJ_TJ_CLICK = "GXD_ID_CP_DTJ_TJ_CLICK";//id首页地图提交
    public static final String GXD_ID_CP_DTJ_POI_CLICK = "GXD_ID_CP_DTJ_POI_CLICK";//id首页地图pi列表
    public static final String GXD_ID_CP_DTNOT_DTJ_TJ = "GXD_ID_CP_DTNOT_DTJ_TJ";//地图为获取地图数据 提示
    public static final String GXD_ID_CP_DTNOT_SUMMIT_POI = "GXD_ID_CP_DTNOT_SUMMIT_POI";//地图提交poi未获取地图数据 提示
    public static final String GXD_ID_CP_DW_CLICK = "GXD_ID_CP_DW_CLICK";//id首页地图定位
    /**
     * From here through GXD_ID_CP_FB_REDUCE the values are not the upper-case names; they mix
     * cases, as in "GXD_id_cp_FB_choose". String comparison is case-sensitive, so
     * "GXD_ID_CP_FB_CHOOSE".equals(GXD_ID_CP_FB_CHOOSE) is false. Use the constant rather than
     * retyping its name.
     */
    public static final String GXD_ID_CP_FB_CHOOSE = "GXD_id_cp_FB_choose";//发布任务列表100米选项的点击
    public static final String GXD_ID_CP_FB_CLICK = "GXD_id_cp_fb_click";//发布任务模块的点击次数
    public static final String GXD_ID_CP_FB_ENLARGE = "GXD_id_cp_FB_enlarge";//发布任务界面放大点击的统计
    /**
     * The value drops the "FB" part altogether and is "GXD_id_cp_maprange", so even a
     * case-insensitive search for "FB_MAPRANGE" will not find it.
     */
    public static final String GXD_ID_CP_FB_MAPRANGE = "GXD_id_cp_maprange";//发布任务区域比放大或者缩小点击的
    public static final String GXD_ID_CP_FB_PIN = "GXD_id_cp_FB_pin";//蓝色定位点击统计
    public static final String GXD_ID_CP_FB_REDUCE = "GXD_id_cp_FB_reduce";//发布任务界面缩小点击的统计
    public static final String GXD_ID_CP_FL_BUTTON_CLICK = "GXD_ID_CP_FL_BUTTON_CLICK";//分类按钮的点击
    public static final String GXD_ID_CP_FL_CLICK = "GXD_ID_CP_FL_CLICK";//分类标签的点击
    /**
     * HELP1 to HELP4 are four separate values that differ only in the final digit. Building
     * "GXD_ID_CP_HELP" + n for n from 1 to 4 yields exactly these four strings.
     */
    public static final String GXD_ID_CP_HELP1 = "GXD_ID_CP_HELP1";//新增点地图新手帮助
    public static final String GXD_ID_CP_HELP2 = "GXD_ID_CP_HELP2";//城市易点新手帮助
    public static final String GXD_ID_CP_HELP3 = "GXD_ID_CP_HELP3";//信息修改的新手帮助
    public static final String GXD_ID_CP_HELP4 = "GXD_ID_CP_HELP4";//地图核对的新手帮助
    public static final String GXD_ID_CP_JG_POI_CLICK = "GXD_ID_CP_JG_POI_CLICK";//navi_poi的点击
    public static final String GXD_ID_CP_JG_TIPS_CLICK = "GXD_ID_CP_JG_TIPS_CLICK";//poi_jg_tips的点击
    public static final String GXD_ID_CP_JG_ZX = "GXD_ID_CP_JG_ZX";
    public static final String GXD_ID_CP_JK_CLICK = "GXD_ID_CP_JK_CLICK";//地图层首页点击用户
    public static final String GXD_ID_CP_JK_FL_CLICK = "GXD_ID_CP_JK_FL_CLICK";//地图层分类点击
    public static final String GXD_ID_CP_JK_XG_BC = "GXD_ID_CP_JK_XG_BC";//地图层编辑poi保存
    public static final String GXD_ID_CP_JK_XG_CLICK = "GXD_ID_CP_JK_XG_CLICK";//地图层编辑按钮
    public static final String GXD_ID_CP_JK_XG_FL = "GXD_ID_CP_JK_XG_FL";//地图层分类
    public static final String GXD_ID_CP_JK_XG_QX = "GXD_ID_CP_JK_XG_QX";//新增点位界面取消点击
    public static final String GXD_ID_CP_LIST_CLICK = "GXD_ID_CP_LIST_CLICK";//id首页地图列表按钮
    public static final String GXD_ID_CP_LIST_FL_CLICK = "GXD_ID_CP_LIST_FL_CLICK";//列表分类点击
    public static final String GXD_ID_CP_LIST_JGPOI_CLICK = "GXD_ID_CP_LIST_JGPOI_CLICK";//见过poi的点击
    public static final String GXD_ID_CP_LIST_XZ_CLICK = "GXD_ID_CP_LIST_XZ_CLICK";//列表提交poi按钮
    public static final String GXD_ID_CP_MAP_ZX = "GXD_ID_CP_MAP_ZX";//地图是否在中心
    public static final String GXD_ID_CP_MINE_MAPTIPS = "GXD_ID_CP_MINE_MAPTIPS";//我的页 地图文件的推荐前往
    public static final String GXD_ID_CP_MINE_SHARE = "GXD_ID_CP_MINE_SHARE";//我页个人信息区域分享按钮
    public static final String GXD_ID_CP_MINE_TIPS = "GXD_ID_CP_MINE_TIPS";//我的页下载提示
    public static final String GXD_ID_CP_MINE_TIPSCLOSE = "GXD_ID_CP_MINE_TIPSCLOSE";//下载提示的关闭

    public static final String GXD_ID_CP_MINE_WXPOI = "GXD_ID_CP_MINE_WXPOI";//我的页面未修改的
    public static final String GXD_ID_CP_MINE_YXPOI = "GXD_ID_CP_MINE_YXPOI";//我的页面有效的
    public static final String GXD_ID_CP_MINE_QA = "GXD_ID_CP_MINE_QA";//我的页面常见问题
    public static final String GXD_ID_CP_MONEY_SHARE_CHANNEL = "GXD_ID_CP_MONEY_SHARE_CHANNEL";//我的页面分享渠道
    public static final String GXD_ID_CP_MINE_MAPDOWNLOAD = "GXD_ID_CP_MINE_MAPDOWNLOAD";//我的页离线地图
    public static final String GXD_ID_CP_NEXT_CLICK = "GXD_ID_CP_NEXT_CLICK";//新增点位的下一步
    public static final String GXD_ID_CP_POI_CLICK = "GXD_ID_CP_POI_CLICK";//POI上面的点击
    public static final String GXD_ID_CP_MINE_CLICK = "GXD_ID_CP_MINE_CLICK";//我的页面按钮的点击
    public static final String GXD_ID_CP_REWARD_GET = "GXD_ID_CP_REWARD_GET";//优秀任务获取赏金弹出框
    public static final String GXD_ID_CP_SCORE_SHARE_CHANNEL = "GXD_ID_CP_SCORE_SHARE_CHANNEL";//分享分数的渠道
    public static final String GXD_ID_CP_SEARCH_CLICK = "GXD_ID_CP_SEARCH_CLICK";//搜索框的点击
    public static final String GXD_ID_CP_SEARCH_LIST_CLICK = "GXD_ID_CP_SEARCH_LIST_CLICK";//搜索列表的点击
    public static final String GXD_ID_CP_SEARCH_VOICE_AGAIN = "GXD_ID_CP_SEARCH_VOICE_AGAIN";//语音搜索状态另存为的点击按钮
    public static final String GXD_ID_CP_SEARCH_VOICE_CANCEL = "GXD_ID_CP_SEARCH_VOICE_CANCEL";
    public static final String GXD_ID_CP_SEARCH_VOICE_TAP = "GXD_ID_CP_SEARCH_VOICE_TAP";
    public static final String GXD_ID_CP_SHARE_KEEP = "GXD_ID_CP_SHARE_KEEP";//分享截屏
    public static final String GXD_ID_CP_SH_CLICK = "GXD_ID_CP_SH_CLICK";//首页列表  UGC POI 的审核按钮
    public static final String GXD_ID_CP_SUG_CLICK = "GXD_ID_CP_SUG_CLICK";//地图层输入条件查询，并且点击搜索结果
    public static final String GXD_ID_CP_SUG_RESULT = "GXD_ID_CP_SUG_RESULT";//地图层输入条件查询，用户搜索结果的展示
    public static final String GXD_ID_CP_SUG_ZX = "GXD_ID_CP_SUG_ZX";//地图层输入条件查询
    public static final String GXD_ID_CP_SX_CLICK = "GXD_ID_CP_SX_CLICK";//首页列表的上拉和下拉刷新
    public static final String GXD_ID_CP_TASK_CLICK = "GXD_ID_CP_TASK_CLICK";//获取任务
    public static final String GXD_ID_CP_TASK_GET = "GXD_ID_CP_TASK_GET";//优秀任务获取赏金
    public static final String GXD_ID_CP_TIP_CLICK = "GXD_ID_CP_TIP_CLICK";//地图层使用帮助
    public static final String GXD_ID_CP_WKC_CLICK = "GXD_ID_CP_WKC_CLICK";//未开采
    public static final String GXD_ID_CP_WX_CLICK = "GXD_ID_CP_WX_CLICK";//我的页面添加微信
    public static final String GXD_ID_CP_XG_CLICK = "GXD_ID_CP_XG_CLICK";//首页列表  正在清查页面 UGC POI 编辑 上传按钮
    public static final String GXD_ID_CP_XZ_CLICK = "GXD_ID_CP_XZ_CLICK";//首页列表的提交
    /**
     * AGAIN1 and AGAIN2 differ only in the last digit. The DZ pair further down writes "CAGAIN"
     * instead of "AGAIN" in its values, so the two families do not share a spelling pattern.
     */
    public static final String GXD_ID_CP_XZ_DH_AGAIN1 = "GXD_ID_CP_XZ_DH_AGAIN1";//电话语音状态另存为
    public static final String GXD_ID_CP_XZ_DH_AGAIN2 = "GXD_ID_CP_XZ_DH_AGAIN2";//电话文本状态另存为/
    public static final String GXD_ID_CP_XZ_DH_CLICK1 = "GXD_ID_CP_XZ_DH_CLICK1";//上拍户外拍摄
    public static final String GXD_ID_CP_XZ_DH_CLICK2 = "GXD_ID_CP_XZ_DH_CLICK2";//上拍门头拍摄
    /**
     * The value is "GXD_ID_CP_JK_XG_DH", not the name, and GXD_ID_CP_XZ_DH_CLICK4 below holds the
     * same string. Because both are compile-time constants with equal values, javac rejects them
     * as two case labels in one switch, and a receiver cannot tell from the value which constant
     * was used.
     */
    public static final String GXD_ID_CP_XZ_DH_CLICK3 = "GXD_ID_CP_JK_XG_DH";//电话

    /**
     * Equal to GXD_ID_CP_XZ_DH_CLICK3, so it also does not begin with the "GXD_ID_CP_XZ_DH_" stem
     * that CLICK1 and CLICK2 use.
     */
    public static final String GXD_ID_CP_XZ_DH_CLICK4 = "GXD_ID_CP_JK_XG_DH";

    /**
     * CAGAIN1 and CAGAIN2 differ only in the last digit. CLICK1 and CLICK2 below follow the same
     * numbering as the DH pair above.
     */
    public static final String GXD_ID_CP_XZ_DZ_CAGAIN1 = "GXD_ID_CP_XZ_DZ_CAGAIN1";//地址语音状态另存为
    public static final String GXD_ID_CP_XZ_DZ_CAGAIN2 = "GXD_ID_CP_XZ_DZ_CAGAIN2";///地址文本状态另存为
    public static final String GXD_ID_CP_XZ_DZ_CLICK1 = "GXD_ID_CP_XZ_DZ_CLICK1";//下拍户外拍摄
    public static final String GXD_ID_CP_XZ_DZ_CLICK2 = "GXD_ID_CP_XZ_DZ_CLICK2";//下拍门头拍摄

    /**
     * Like the DH pair, CLICK3 and CLICK4 here both hold "GXD_ID_CP_JK_XG_DZ", which differs from
     * the DH value only in its last two letters. The same switch-label rule and the same inability
     * to tell the two constants apart by value apply.
     */
    public static final String GXD_ID_CP_XZ_DZ_CLICK3 = "GXD_ID_CP_JK_XG_DZ";//地址

    public static final String GXD_ID_CP_XZ_DZ_CLICK4 = "GXD_ID_CP_JK_XG_DZ";

    /**
     * From FL through ML_AGAIN3 the values match their names again. ML1 to ML3 and ML_AGAIN1 to
     * ML_AGAIN3 are six distinct strings.
     */
    public static final String GXD_ID_CP_XZ_FL = "GXD_ID_CP_XZ_FL";//新增点位的分类选择
    public static final String GXD_ID_CP_XZ_MD1 = "GXD_ID_CP_XZ_MD1";//门店其他定位模块
    public static final String GXD_ID_CP_XZ_MD2 = "GXD_ID_CP_XZ_MD2";//门店提示定位模块
    public static final String GXD_ID_CP_XZ_ML1 = "GXD_ID_CP_XZ_ML1";//名录营业状态语音另存为
    public static final String GXD_ID_CP_XZ_ML2 = "GXD_ID_CP_XZ_ML2";//名录不/可营业 状态另存为的点击
    public static final String GXD_ID_CP_XZ_ML3 = "GXD_ID_CP_XZ_ML3";//名录营业状
    public static final String GXD_ID_CP_XZ_ML_AGAIN1 = "GXD_ID_CP_XZ_ML_AGAIN1";//名录其他状态拍摄
    public static final String GXD_ID_CP_XZ_ML_AGAIN2 = "GXD_ID_CP_XZ_ML_AGAIN2";//名录营业状态拍摄
    public static final String GXD_ID_CP_XZ_ML_AGAIN3 = "GXD_ID_CP_XZ_ML_AGAIN3";//名录门头状态拍摄
    /**
     * GXD_ID_CP_YKC_CLICK and GXD_ID_CP_WKC_CLICK, declared above, differ only in their first
     * letter after "GXD_ID_CP_", so a one-letter slip swaps one event for the other.
     */
    public static final String GXD_ID_CP_YKC_CLICK = "GXD_ID_CP_YKC_CLICK";
    public static final String GXD_ID_CP_YX_CLICK = "GXD_ID_CP_YX_CLICK";
    public static final String GXD_ID_CP_YZ_ZX = "GXD_ID_CP_YZ_ZX";

    /**
     * 首页
     */
    public static final String TJ20_SEARCH_CLICK = "TJ20_SEARCH_CLICK";
    public static final String TJ20_SEARCH_BUTTON_CLICK = "TJ20_SEARCH_BUTTON_CLICK";
    public static final String TJ20_SEARCH_HISTORY_CLICK = "TJ20_SEARCH_HISTORY_CLICK";
    public static final String TJ20_SEARCH_SUG_CLICK = "TJ20_SEARCH_SUG_CLICK";
    /**
     * Three values share "TJ20_SEARCH_RESULT_": SHOW, POI_CLICK and LISTSHOW. LISTSHOW also ends
     * in "SHOW", so endsWith("SHOW") holds for both it and RESULT_SHOW.
     */
    public static final String TJ20_SEARCH_RESULT_SHOW = "TJ20_SEARCH_RESULT_SHOW";
    public static final String TJ20_SEARCH_RESULT_POI_CLICK = "TJ20_SEARCH_RESULT_POI_CLICK";
    public static final String TJ20_SEARCH_RESULT_LISTSHOW = "TJ20_SEARCH_RESULT_LISTSHOW";
    /**
     * This and the next ten values all start with "TJ20_MINING_", eleven in all; TJ20_NAVI_CLICK
     * after them does not. Beyond that stem they share nothing, so each event needs its own equals
     * test.
     */
    public static final String TJ20_MINING_LIST = "TJ20_MINING_LIST";
    public static final String TJ20_MINING_TOPIC_CLICK = "TJ20_MINING_TOPIC_CLICK";
    public static final String TJ20_MINING_RECORDS = "TJ20_MINING_RECORDS";
    public static final String TJ20_MINING_MAP_SHOW = "TJ20_MINING_MAP_SHOW";
    public static final String TJ20_MINING_YZ_SHOW = "TJ20_MINING_YZ_SHOW";
    public static final String TJ20_MINING_LACATE_CLICK = "TJ20_MINING_LACATE_CLICK";
    public static final String TJ20_MINING_ZOOM_CLICK = "TJ20_MINING_ZOOM_CLICK";
    public static final String TJ20_MINING_REFRESH_CLICK = "TJ20_MINING_REFRESH_CLICK";
    public static final String TJ20_MINING_NOTICE_CLICK = "TJ20_MINING_NOTICE_CLICK";
    public static final String TJ20_MINING_FILTER = "TJ20_MINING_FILTER";
    public static final String TJ20_MINING_POI_CLICK = "TJ20_MINING_POI_CLICK";
    public static final String TJ20_NAVI_CLICK = "TJ20_NAVI_CLICK";
    /**
     * 发现
     */
    public static final String TJ20_DISCOVERY_LIST = "TJ20_DISCOVERY_LIST";
    /**
     * TJ20_DISCOVERY_FB is the leading part of the four FB_ values after it, so
     * TJ20_DISCOVERY_FB_TYPE.startsWith(TJ20_DISCOVERY_FB) is true.
     */
    public static final String TJ20_DISCOVERY_FB = "TJ20_DISCOVERY_FB";
    public static final String TJ20_DISCOVERY_FB_LOCATE_CLICK = "TJ20_DISCOVERY_FB_LOCATE_CLICK";
    public static final String TJ20_DISCOVERY_FB_ZOOM_CLICK = "TJ20_DISCOVERY_FB_ZOOM_CLICK";
    public static final String TJ20_DISCOVERY_FB_FILTER = "TJ20_DISCOVERY_FB_FILTER";
    public static final String TJ20_DISCOVERY_FB_TYPE = "TJ20_DISCOVERY_FB_TYPE";
    public static final String TJ20_DISCOVERY_GUIDEBOOK = "TJ20_DISCOVERY_GUIDEBOOK";
    public static final String TJ20_DISCOVERY_FAQ = "TJ20_DISCOVERY_FAQ";
    /**
     * 我的
     */
    public static final String TJ20_MINE_RECORDS = "TJ20_MINE_RECORDS";
    public static final String TJ20_MINE_MESSAGES = "TJ20_MINE_MESSAGES";
    public static final String TJ20_MINE_TASK = "TJ20_MINE_TASK";
    public static final String TJ20_MINE_LEVEL = "TJ20_MINE_LEVEL";
    /**
     * Among the "mine" page values, INCOME leads INCOME_HELP, INCOME_WITHDRAW and INCOME_SHARE.
     * SCORE leads SCORE_SHARE, FEEDBACK leads FEEDBACK_FAQ, and ABOUT leads five ABOUT_ values.
     * Prefix tests on any of these stems therefore match more than one event.
     */
    public static final String TJ20_MINE_INCOME = "TJ20_MINE_INCOME";
    public static final String TJ20_MINE_INCOME_HELP = "TJ20_MINE_INCOME_HELP";
    public static final String TJ20_MINE_INCOME_WITHDRAW = "TJ20_MINE_INCOME_WITHDRAW";
    public static final String TJ20_MINE_INCOME_SHARE = "TJ20_MINE_INCOME_SHARE";
    public static final String TJ20_MINE_DATANOT_SWITCH = "TJ20_MINE_DATANOT_SWITCH";
    public static final String TJ20_MINE_SCORE = "TJ20_MINE_SCORE";
    public static final String TJ20_MINE_SCORE_SHARE = "TJ20_MINE_SCORE_SHARE";
    public static final String TJ20_MINE_FEEDBACK = "TJ20_MINE_FEEDBACK";
    public static final String TJ20_MINE_FEEDBACK_FAQ = "TJ20_MINE_FEEDBACK_FAQ";
    public static final String TJ20_MINE_CONFIRM_SWITCH = "TJ20_MINE_CONFIRM_SWITCH";
    public static final String TJ20_MINE_ABOUT = "TJ20_MINE_ABOUT";
    public static final String TJ20_MINE_ABOUT_AGREEMENT = "TJ20_MINE_ABOUT_AGREEMENT";
    public static final String TJ20_MINE_ABOUT_RECOMMEND = "TJ20_MINE_ABOUT_RECOMMEND";
    public static final String TJ20_MINE_ABOUT_UPGRADE = "TJ20_MINE_ABOUT_UPGRADE";
    public static final String TJ20_MINE_ABOUT_CONTACTUS = "TJ20_MINE_ABOUT_CONTACTUS";
    public static final String TJ20_MINE_ABOUT_LOGOUT = "TJ20_MINE_ABOUT_LOGOUT";
    /**
     * 登录
     */
    public static final String TJ20_LOGIN_TAOBAO = "TJ20_LOGIN_TAOBAO";
    /**
     * The AUTONAVI login value is the leading part of its SIGNUP and FORGETPW values, while TAOBAO
     * stands apart. Exact matching keeps the three AUTONAVI events separate.
     */
    public static final String TJ20_LOGIN_AUTONAVI = "TJ20_LOGIN_AUTONAVI";
    public static final String TJ20_LOGIN_AUTONAVI_SIGNUP = "TJ20_LOGIN_AUTONAVI_SIGNUP";
    public static final String TJ20_LOGIN_AUTONAVI_FORGETPW = "TJ20_LOGIN_AUTONAVI_FORGETPW";
    /**
     * 记录
     */
    public static final String TJ20_RECORDS_FILTER = "TJ20_RECORDS_FILTER";
    public static final String TJ20_RECORDS_TRUE_CLICK = "TJ20_RECORDS_TRUE_CLICK";
    public static final String TJ20_RECORDS_FALSE_CLICK = "TJ20_RECORDS_FALSE_CLICK";
    public static final String TJ20_RECORDS_TRUE_PICSHOW = "TJ20_RECORDS_TRUE_PICSHOW";
    public static final String TJ20_RECORDS_FALSE_PICSHOW = "TJ20_RECORDS_FALSE_PICSHOW";
    /**
     * TJ20_RECORDS_APPEAL is the leading part of the four APPEAL_TRUE and APPEAL_FALSE values that
     * follow. Those four repeat the click and picture-show pattern of the plain TRUE and FALSE
     * records above.
     */
    public static final String TJ20_RECORDS_APPEAL = "TJ20_RECORDS_APPEAL";
    public static final String TJ20_RECORDS_APPEAL_TRUE_CLICK = "TJ20_RECORDS_APPEAL_TRUE_CLICK";
    public static final String TJ20_RECORDS_APPEAL_TRUE_PICSHOW = "TJ20_RECORDS_APPEAL_TRUE_PICSHOW";
    public static final String TJ20_RECORDS_APPEAL_FALSE_CLICK = "TJ20_RECORDS_APPEAL_FALSE_CLICK";
    public static final String TJ20_RECORDS_APPEAL_FALSE_PICSHOW = "TJ20_RECORDS_APPEAL_FALSE_PICSHOW";
    public static final String TJ20_RECORDS_LOCAL_CLICK = "TJ20_RECORDS_LOCAL_CLICK";
    public static final String TJ20_RECORDS_LOCAL_SMITALL = "TJ20_RECORDS_LOCAL_SMITALL";
    public static final String TJ20_RECORDS_LOCAL_DELETE = "TJ20_RECORDS_LOCAL_DELETE";
    public static final String TJ20_RECORDS_LOCAL_FINALDELETE = "TJ20_RECORDS_LOCAL_FINALDELETE";
    /**
     * TJ20_RECORDS_LOCAL_ begins ten values, and LOCAL_MODIFY leads four of them: MODIFY_DATANOT,
     * MODIFY_HELP, MODIFY_SAVE and MODIFY_SUBMIT. LOCAL_DATANOT and MODIFY_DATANOT both end in
     * "DATANOT", so a suffix test cannot tell them apart.
     */
    public static final String TJ20_RECORDS_LOCAL_MODIFY = "TJ20_RECORDS_LOCAL_MODIFY";
    public static final String TJ20_RECORDS_LOCAL_MODIFY_DATANOT = "TJ20_RECORDS_LOCAL_MODIFY_DATANOT";
    public static final String TJ20_RECORDS_LOCAL_MODIFY_HELP = "TJ20_RECORDS_LOCAL_MODIFY_HELP";
    public static final String TJ20_RECORDS_LOCAL_MODIFY_SAVE = "TJ20_RECORDS_LOCAL_MODIFY_SAVE";
    public static final String TJ20_RECORDS_LOCAL_MODIFY_SUBMIT = "TJ20_RECORDS_LOCAL_MODIFY_SUBMIT";
    public static final String TJ20_RECORDS_LOCAL_DATANOT = "TJ20_RECORDS_LOCAL_DATANOT";
    public static final String TJ20_CAMERA_FEATURE = "TJ20_CAMERA_FEATURE";

    /**
     * The only TJ52 value in the class; no other constant shares its prefix.
     */
    public static final String TJ52_ORIENTATION_FILTERALGORITHM_ERROR = "TJ52_ORIENTATION_FILTERALGORITHM_ERROR";

    /**
     * TJ30_ROADTASK_TASK_SHOOTGUIDEGIF_CLICK here and TJ30_REGIONTASK_TASK_SHOOTGUIDEGIF_CLICK
     * further down differ only in ROAD versus REGION. The same holds for the EDITGUIDEGIF pair.
     */
    public static final String TJ30_ROADTASK_TASK_SHOOTGUIDEGIF_CLICK = "TJ30_ROADTASK_TASK_SHOOTGUIDEGIF_CLICK";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK= "TJ30_ROADTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK";
    /**
     * These three TJ40 ROADTASK IDs have REGIONTASK twins declared later. Swapping the road and
     * region forms still compiles and runs, since both are plain Strings.
     */
    public static final String TJ40_ROADTASK_TASK_NAMEEDIT_GATEMARK_CLICK = "TJ40_ROADTASK_TASK_NAMEEDIT_GATEMARK_CLICK";
    public static final String TJ40_ROADTASK_TASK_TAKEPHOTO_GATEMARK_CLICK = "TJ40_ROADTASK_TASK_TAKEPHOTO_GATEMARK_CLICK";
    public static final String TJ40_ROADTASK_TASK_DETECTIONERRO_SHOOT_CLICK = "TJ40_ROADTASK_TASK_DETECTIONERRO_SHOOT_CLICK";
    /**
     * CLOSESROREMARK here and CLOSESTOREMARK on the next line are spelled differently in both name
     * and value. The road and region forms therefore cannot be derived from each other by swapping
     * ROAD and REGION alone.
     */
    public static final String TJ40_ROADTASK_TASK_TAKEPHOTO_CLOSESROREMARK_CLICK = "TJ40_ROADTASK_TASK_TAKEPHOTO_CLOSESROREMARK_CLICK";
    public static final String TJ40_REGIONTASK_TASK_TAKEPHOTO_CLOSESTOREMARK_CLICK= "TJ40_REGIONTASK_TASK_TAKEPHOTO_CLOSESTOREMARK_CLICK";


    /**
     * The ROADTASK and REGIONTASK AUTOSWTICH_PHOTOEDITSEPARATE IDs are TJ30 and TJ40 respectively,
     * so they differ in the number as well as in ROAD versus REGION.
     */
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE = "TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE";
    public static final String TJ40_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE= "TJ40_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE";

    public static final String TJ30_DISCOVERY_DOORLIST = "TJ30_DISCOVERY_DOORLIST";

    /**
     * TJ30_MINE_MYINFO_EDIT is the leading part of EDIT_CONTENTCHANGE, so only equals keeps them
     * apart. The WORKCARD values further down also begin with the "TJ30_MINE_MYINFO_" stem.
     */
    public static final String TJ30_MINE_MYINFO_CLICK = "TJ30_MINE_MYINFO_CLICK";
    public static final String TJ30_MINE_MYINFO_EDIT = "TJ30_MINE_MYINFO_EDIT";
    public static final String TJ30_MINE_MYINFO_SAVEEDIT = "TJ30_MINE_MYINFO_SAVEEDIT";
    public static final String TJ30_MINE_MYINFO_EDIT_CONTENTCHANGE = "TJ30_MINE_MYINFO_EDIT_CONTENTCHANGE";
    /**
     * EDITTASKNOTICE_CLICK and EDITTASKNOTICE_NOMORENOTICE_CLICK share
     * "TJ40_MINING_EDITTASKNOTICE_" and both end in "_CLICK", so neither a prefix nor a suffix
     * test alone separates them.
     */
    public static final String TJ40_MINING_EDITTASKNOTICE_CLICK = "TJ40_MINING_EDITTASKNOTICE_CLICK";
    public static final String TJ40_MINING_EDITTASKRECORDS_CLICK = "TJ40_MINING_EDITTASKRECORDS_CLICK";
    public static final String TJ40_MINING_EDITTASKNOTICE_NOMORENOTICE_CLICK = "TJ40_MINING_EDITTASKNOTICE_NOMORENOTICE_CLICK";
    /**
     * ACTIVITYCENTER_CLICK and the two SLASHSCREEN values share "TJ30_MINE_ACTIVITYCENTER_".
     * SLASHSCREEN_CLICK and SLASHSCREEN_SKIP differ only in their last word.
     */
    public static final String TJ30_MINE_ACTIVITYCENTER_CLICK = "TJ30_MINE_ACTIVITYCENTER_CLICK";
    public static final String TJ30_MINE_ACTIVITYCENTER_SLASHSCREEN_CLICK = "TJ30_MINE_ACTIVITYCENTER_SLASHSCREEN_CLICK";
    public static final String TJ30_MINE_ACTIVITYCENTER_SLASHSCREEN_SKIP = "TJ30_MINE_ACTIVITYCENTER_SLASHSCREEN_SKIP";


    /**
     * Five of these values begin with "TJ40_EDITTASK_GROUPEDIT_" and two with
     * "TJ40_EDITTASK_GROUPLIST_". CHANGEPHOTO_CLICK and CHANGEPHOTO_PHOTOROTATE share the
     * "CHANGEPHOTO_" part.
     */
    public static final String TJ40_EDITTASK_GROUPEDIT_CHANGEGROUP_CLICK = "TJ40_EDITTASK_GROUPEDIT_CHANGEGROUP_CLICK";
    public static final String TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_PHOTOROTATE = "TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_PHOTOROTATE";
    public static final String TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_CLICK = "TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_CLICK";
    public static final String TJ40_EDITTASK_GROUPEDIT_HIDEMARK_CLICK = "TJ40_EDITTASK_GROUPEDIT_HIDEMARK_CLICK";
    public static final String TJ40_EDITTASK_GROUPEDIT_MARKNOPOI_CLICK = "TJ40_EDITTASK_GROUPEDIT_MARKNOPOI_CLICK";
    public static final String TJ40_EDITTASK_GROUPLIST_RELATEDTASKTIPS_CLICK = "TJ40_EDITTASK_GROUPLIST_RELATEDTASKTIPS_CLICK";
    public static final String TJ40_EDITTASK_GROUPLIST_DOWNLOADPIC_CLICK = "TJ40_EDITTASK_GROUPLIST_DOWNLOADPIC_CLICK";

    /**
     * UPDATECLICK, DOANLOADCLICK and the WORKCARD HELPCLICK below end in "CLICK" with no
     * underscore before it, so a test for the "_CLICK" suffix misses all three.
     */
    public static final String TJ30_MINE_OFFLINEMAP_UPDATECLICK = "TJ30_MINE_OFFLINEMAP_UPDATECLICK";
    public static final String TJ30_MINE_OFFLINEMAP_DOANLOADCLICK = "TJ30_MINE_OFFLINEMAP_DOANLOADCLICK";
    public static final String TJ30_MINE_MYINFO_WORKCARD_HELPCLICK = "TJ30_MINE_MYINFO_WORKCARD_HELPCLICK";
    /**
     * HEADPORTAIT_CHANGE is the leading part of HEADPORTAIT_CHANGE_OK, so a prefix match on the
     * first also catches the second.
     */
    public static final String TJ30_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE = "TJ30_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE";
    public static final String TJ30_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE_OK = "TJ30_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE_OK";
    public static final String TJ30_MINE_ABOUT_SUBMITLOG = "TJ30_MINE_ABOUT_SUBMITLOG";
    public static final String TJ30_MINE_RECORDS = "TJ30_MINE_RECORDS";
    public static final String TJ30_MINE_SETTING_CLEARUPCACHE = "TJ30_MINE_SETTING_CLEARUPCACHE";



    
    /**
     * TJ43_ROADTASK_TASK_REPORTBOSTACLE leads its BACK, CANCEL and CANCELCONFIRM values. CANCEL in
     * turn leads CANCELCONFIRM, so
     * "…_CANCELCONFIRM".startsWith(TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCEL) is true.
     * TJ43_ROADTASK_ROAD_TASKGET_REPORTBOSTACLE stands outside that chain.
     */
    public static final String TJ43_ROADTASK_TASK_REPORTBOSTACLE = "TJ43_ROADTASK_TASK_REPORTBOSTACLE";
    public static final String TJ43_ROADTASK_ROAD_TASKGET_REPORTBOSTACLE = "TJ43_ROADTASK_ROAD_TASKGET_REPORTBOSTACLE";
    public static final String TJ43_ROADTASK_TASK_REPORTBOSTACLE_BACK = "TJ43_ROADTASK_TASK_REPORTBOSTACLE_BACK";
    public static final String TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM= "TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM";
    public static final String TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCEL= "TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCEL";
    /**
     * The dialog IDs come in a REWARDGETDIALOG pair and a TASKGETDIALOG pair, each with a CLOSE
     * and a CONFORM click, four values in all.
     */
    public static final String TJ43_MINING_REWARDGETDIALOG_CLOSE_CLICK = "TJ43_MINING_REWARDGETDIALOG_CLOSE_CLICK";
    public static final String TJ43_MINING_REWARDGETDIALOG_CONFORM_CLICK = "TJ43_MINING_REWARDGETDIALOG_CONFORM_CLICK";
    public static final String TJ43_MINING_TASKGETDIALOG_CLOSE_CLICK = "TJ43_MINING_TASKGETDIALOG_CLOSE_CLICK";
    public static final String TJ43_MINING_TASKGETDIALOG_CONFORM_CLICK = "TJ43_MINING_TASKGETDIALOG_CONFORM_CLICK";


    /**
     * These two help IDs begin with "TJ30_INDOOR_", while the point-task IDs below begin with
     * "TJ30_INDOORPOINTTASK_". Both families start with "TJ30_INDOOR", so that shorter prefix does
     * not separate them.
     */
    public static final String TJ30_INDOOR_TASK_HELPCLICK = "TJ30_INDOOR_TASK_HELPCLICK";
    public static final String TJ30_INDOOR_TASK_MAPHELPCLICK = "TJ30_INDOOR_TASK_MAPHELPCLICK";
    public static final String TJ30_INDOORPOINTTASK_TASK_GETTASK_CLICK = "TJ30_INDOORPOINTTASK_TASK_GETTASK_CLICK";
    public static final String TJ30_INDOORPOINTTASK_TASK_HELP_CLICK = "TJ30_INDOORPOINTTASK_TASK_HELP_CLICK";
    public static final String TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_DELETEPHOTO = "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_DELETEPHOTO";
    public static final String TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_EDITTAG = "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_EDITTAG";
    public static final String TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_REVERSEPHOTO = "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_REVERSEPHOTO";
    public static final String TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_SWITCHFLOOR = "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_SWITCHFLOOR";
    public static final String TJ30_INDOORPOINTTASK_TASK_NOMAPHELPCLICK = "TJ30_INDOORPOINTTASK_TASK_NOMAPHELPCLICK";
    /**
     * The two PHOTOLIST_BATCHOPERATION values share their stem. SWITCHFLOOR also ends
     * NAMEEDIT_SWITCHFLOOR above, so a suffix match on "SWITCHFLOOR" finds both.
     */
    public static final String TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_CLICK = "TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_CLICK";
    public static final String TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_SWITCHFLOOR = "TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_SWITCHFLOOR";
    public static final String TJ30_INDOORPOINTTASK_TASK_SHOOTBUILDING_READMAP_CLICK = "TJ30_INDOORPOINTTASK_TASK_SHOOTBUILDING_READMAP_CLICK";
    public static final String TJ30_INDOORPOINTTASK_TASK_SHOPLIST_CLICK = "TJ30_INDOORPOINTTASK_TASK_SHOPLIST_CLICK";
    public static final String TJ30_INDOORPOINTTASK_TASK_SUBMIT_BREAKUPSUBMIT = "TJ30_INDOORPOINTTASK_TASK_SUBMIT_BREAKUPSUBMIT";
    public static final String TJ30_INDOORPOINTTASK_TASK_SUBMIT_PHOTOMISSING = "TJ30_INDOORPOINTTASK_TASK_SUBMIT_PHOTOMISSING";
    /**
     * These take-photo values mirror the TJ31, TJ32 and TJ33 REGIONTASK IDs near the top, which
     * carry other prefixes. Equality against the indoor forms never matches those.
     */
    public static final String TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME = "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME";
    public static final String TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME = "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME";
    public static final String TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO = "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO";
    public static final String TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSWTICH = "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSWTICH";
    public static final String TJ30_INDOORPOINTTASK_TASK_TASKLIST_VALIDLIST_ONLYINVALID_CICK = "TJ30_INDOORPOINTTASK_TASK_TASKLIST_VALIDLIST_ONLYINVALID_CICK";
    public static final String TJ30_MINING_GUIDANCE_SKIP = "TJ30_MINING_GUIDANCE_SKIP";
    /**
     * This and the next forty-two values all begin with "TJ30_MINING_INDOOR_", forty-three in all.
     * They split further into GETTASK_, MAP_ and TASK_ stems.
     */
    public static final String TJ30_MINING_INDOOR_CLICK = "TJ30_MINING_INDOOR_CLICK";
    public static final String TJ30_MINING_INDOOR_GETTASK_FLOORSWITCH = "TJ30_MINING_INDOOR_GETTASK_FLOORSWITCH";
    public static final String TJ30_MINING_INDOOR_GETTASK_GET = "TJ30_MINING_INDOOR_GETTASK_GET";
    public static final String TJ30_MINING_INDOOR_GETTASK_LOCATE = "TJ30_MINING_INDOOR_GETTASK_LOCATE";
    public static final String TJ30_MINING_INDOOR_GETTASK_REFRESH = "TJ30_MINING_INDOOR_GETTASK_REFRESH";
    public static final String TJ30_MINING_INDOOR_GETTASK_TASKINFO = "TJ30_MINING_INDOOR_GETTASK_TASKINFO";
    public static final String TJ30_MINING_INDOOR_GETTASK_ZOOM = "TJ30_MINING_INDOOR_GETTASK_ZOOM";
    public static final String TJ30_MINING_INDOOR_MAP_LOCATE_CLICK = "TJ30_MINING_INDOOR_MAP_LOCATE_CLICK";
    public static final String TJ30_MINING_INDOOR_MAP_POIINFO_CLICK = "TJ30_MINING_INDOOR_MAP_POIINFO_CLICK";
    /**
     * MAP_POI_CLICK and MAP_POIINFO_CLICK differ by "INFO" in the middle. Neither is the leading
     * part of the other, so each needs its own equals test.
     */
    public static final String TJ30_MINING_INDOOR_MAP_POI_CLICK = "TJ30_MINING_INDOOR_MAP_POI_CLICK";
    public static final String TJ30_MINING_INDOOR_MAP_RECORDS = "TJ30_MINING_INDOOR_MAP_RECORDS";
    public static final String TJ30_MINING_INDOOR_MAP_REFRESH_CLICK = "TJ30_MINING_INDOOR_MAP_REFRESH_CLICK";
    public static final String TJ30_MINING_INDOOR_MAP_ZOOM_CLICK = "TJ30_MINING_INDOOR_MAP_ZOOM_CLICK";
    public static final String TJ30_MINING_INDOOR_TASK_AUDITRESULT_VALIDRESULT_INVALIDONLY = "TJ30_MINING_INDOOR_TASK_AUDITRESULT_VALIDRESULT_INVALIDONLY";
    public static final String TJ30_MINING_INDOOR_TASK_MAP_FLOORSWITCH = "TJ30_MINING_INDOOR_TASK_MAP_FLOORSWITCH";
    public static final String TJ30_MINING_INDOOR_TASK_MAP_HELP = "TJ30_MINING_INDOOR_TASK_MAP_HELP";
    public static final String TJ30_MINING_INDOOR_TASK_MAP_SHOPINFO_CLICK = "TJ30_MINING_INDOOR_TASK_MAP_SHOPINFO_CLICK";
    public static final String TJ30_MINING_INDOOR_TASK_MAP_SHOP_CLICK = "TJ30_MINING_INDOOR_TASK_MAP_SHOP_CLICK";
    public static final String TJ30_MINING_INDOOR_TASK_MAP_SHOW = "TJ30_MINING_INDOOR_TASK_MAP_SHOW";
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST = "TJ30_MINING_INDOOR_TASK_PHOTOLIST";
    /**
     * PHOTOLIST_DELETE is the leading part of the four DELETE_ values that follow it, and
     * PHOTOLIST itself leads all six PHOTOLIST values after it.
     */
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE = "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE";
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_BACK = "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_BACK";
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CHOOSETFLOOR = "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CHOOSETFLOOR";
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CONFIRM = "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CONFIRM";
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_DELETEALL = "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_DELETEALL";
    public static final String TJ30_MINING_INDOOR_TASK_PHOTOLIST_FLOORSWITCH = "TJ30_MINING_INDOOR_TASK_PHOTOLIST_FLOORSWITCH";
    /**
     * SHOP_EXIST is the leading part of its seven sub-values but not of the NOTEXIST ones, since
     * "NOTEXIST" does not start with "EXIST". Both groups share "TJ30_MINING_INDOOR_TASK_SHOP_".
     */
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_EDIT = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_EDIT";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_SAVE = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_SAVE";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_SUG = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_SUG";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_SAVE = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_SAVE";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_TAKEPHOTO_LC = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_TAKEPHOTO_LC";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_EXIST_TAKEPHOTO_ML = "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_TAKEPHOTO_ML";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST = "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_SAVE = "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_SAVE";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_TAKEPHOTO_KP = "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_TAKEPHOTO_KP";
    public static final String TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_TAKEPHOTO_LC = "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST_TAKEPHOTO_LC";
    /**
     * TASK_SUBMIT is the leading part of the four SUBMIT_ values after it. The indoor form writes
     * WIFI_CONFIRM with an underscore, where the road-package and region forms write WIFICONFIRM.
     */
    public static final String TJ30_MINING_INDOOR_TASK_SUBMIT = "TJ30_MINING_INDOOR_TASK_SUBMIT";
    public static final String TJ30_MINING_INDOOR_TASK_SUBMIT_BREAKOFF = "TJ30_MINING_INDOOR_TASK_SUBMIT_BREAKOFF";
    public static final String TJ30_MINING_INDOOR_TASK_SUBMIT_BREAKOFF_CONFIRM = "TJ30_MINING_INDOOR_TASK_SUBMIT_BREAKOFF_CONFIRM";
    public static final String TJ30_MINING_INDOOR_TASK_SUBMIT_FINISHAGAIN = "TJ30_MINING_INDOOR_TASK_SUBMIT_FINISHAGAIN";
    public static final String TJ30_MINING_INDOOR_TASK_SUBMIT_WIFI_CONFIRM = "TJ30_MINING_INDOOR_TASK_SUBMIT_WIFI_CONFIRM";
    public static final String TJ30_MINING_LASTGUIDANCE_PROTOCOLAGREE = "TJ30_MINING_LASTGUIDANCE_PROTOCOLAGREE";
    /**
     * TJ30_MINING_RECORDS equals neither TJ20_MINING_RECORDS nor TJ30_MINE_RECORDS. The three
     * differ either in the number or in MINING versus MINE.
     */
    public static final String TJ30_MINING_RECORDS = "TJ30_MINING_RECORDS";
    public static final String TJ30_MINING_ROAD_TASKBUBLLE = "TJ30_MINING_ROAD_TASKBUBLLE";
    /**
     * The region-task IDs start here. TJ30_REGIONTASK_HELP is the leading part of none of the
     * others, which continue with "_AREA", "_TASK", "_COREUSER" or "_RECORD".
     */
    public static final String TJ30_REGIONTASK_HELP= "TJ30_REGIONTASK_HELP";
    public static final String TJ30_REGIONTASK_AREA_TASKGET_HELP= "TJ30_REGIONTASK_AREA_TASKGET_HELP";
    public static final String TJ30_REGIONTASK_TASK_HELP= "TJ30_REGIONTASK_TASK_HELP";
    /**
     * TJ30_REGIONTASK_TASK_TAKEPHOTO leads the settings, volume-key and zoom values of this group.
     * It does not lead the TJ31 to TJ33 or TJ40 region take-photo IDs, whose prefixes differ.
     */
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO= "TJ30_REGIONTASK_TASK_TAKEPHOTO";
    public static final String TJ30_REGIONTASK_TASK_PHOTOLIST= "TJ30_REGIONTASK_TASK_PHOTOLIST";
    public static final String TJ30_REGIONTASK_TASK_DETECTION= "TJ30_REGIONTASK_TASK_DETECTION";
    public static final String TJ30_REGIONTASK_TASK_INFO= "TJ30_REGIONTASK_TASK_INFO";
    public static final String TJ30_REGIONTASK_TASK_OVERVIEW= "TJ30_REGIONTASK_TASK_OVERVIEW";
    public static final String TJ30_REGIONTASK_TASK_LOCATE= "TJ30_REGIONTASK_TASK_LOCATE";
    /**
     * TJ30_REGIONTASK_TASK_SUBMIT, declared a few lines down, is the leading part of the six
     * SUBMIT_ values around it, so a prefix match on it counts all of them.
     */
    public static final String TJ30_REGIONTASK_TASK_SUBMIT_WIFICONFIRM= "TJ30_REGIONTASK_TASK_SUBMIT_WIFICONFIRM";
    public static final String TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF_CONFIRM= "TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM= "TJ30_REGIONTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_SUBMIT_PICMISSING_CONFIRM= "TJ30_REGIONTASK_TASK_SUBMIT_PICMISSING_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF= "TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF";
    public static final String TJ30_REGIONTASK_TASK_SUBMIT= "TJ30_REGIONTASK_TASK_SUBMIT";
    public static final String TJ30_REGIONTASK_TASK_SUBMIT_FINISHAGAIN= "TJ30_REGIONTASK_TASK_SUBMIT_FINISHAGAIN";
    public static final String TJ30_REGIONTASK_TASK_REFRESH= "TJ30_REGIONTASK_TASK_REFRESH";
    public static final String TJ30_REGIONTASK_TASK_ZOOM= "TJ30_REGIONTASK_TASK_ZOOM";
    /**
     * AREA_ and TASK_ forms exist for ZOOM, LOCATE and REFRESH and differ only in that word, so
     * swapping them compiles and runs without any error.
     */
    public static final String TJ30_REGIONTASK_AREA_ZOOM= "TJ30_REGIONTASK_AREA_ZOOM";
    public static final String TJ30_REGIONTASK_AREA_LOCATE= "TJ30_REGIONTASK_AREA_LOCATE";
    public static final String TJ30_REGIONTASK_AREA_TASKGET_CLICK= "TJ30_REGIONTASK_AREA_TASKGET_CLICK";
    public static final String TJ30_REGIONTASK_AREA_TASKGET_GUIDANCECLOSE= "TJ30_REGIONTASK_AREA_TASKGET_GUIDANCECLOSE";
    public static final String TJ30_REGIONTASK_AREA_REFRESH= "TJ30_REGIONTASK_AREA_REFRESH";
    public static final String TJ30_REGIONTASK_AREA_TASKINFO= "TJ30_REGIONTASK_AREA_TASKINFO";
    public static final String TJ30_REGIONTASK_AREA_TARGETEDTASK= "TJ30_REGIONTASK_AREA_TARGETEDTASK";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH= "TJ30_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOGRAPH= "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOGRAPH";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION= "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT= "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_USEPHOTO= "TJ30_REGIONTASK_TASK_TAKEPHOTO_USEPHOTO";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_RESHOOT= "TJ30_REGIONTASK_TASK_TAKEPHOTO_RESHOOT";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_BACK= "TJ30_REGIONTASK_TASK_TAKEPHOTO_BACK";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST= "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR= "TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR";
    public static final String TJ30_REGIONTASK_AREA_RECORD= "TJ30_REGIONTASK_AREA_RECORD";
    /**
     * The five COREUSER values share "TJ30_REGIONTASK_COREUSER_". COREUSER_SUBMIT does not start
     * with TJ30_REGIONTASK_TASK_SUBMIT, so the task-submit prefix does not catch it.
     */
    public static final String TJ30_REGIONTASK_COREUSER_DETAIL = "TJ30_REGIONTASK_COREUSER_DETAIL";
    public static final String TJ30_REGIONTASK_COREUSER_KNOWMORE = "TJ30_REGIONTASK_COREUSER_KNOWMORE";
    public static final String TJ30_REGIONTASK_COREUSER_SUBMIT = "TJ30_REGIONTASK_COREUSER_SUBMIT";
    public static final String TJ30_REGIONTASK_COREUSER_PHOTOEXAMPLE = "TJ30_REGIONTASK_COREUSER_PHOTOEXAMPLE";
    public static final String TJ30_REGIONTASK_COREUSER_CERTIFICATE = "TJ30_REGIONTASK_COREUSER_CERTIFICATE";
    /**
     * The three AUDITRESULT help IDs all end in "_HELP"; the record click ID after them does not.
     */
    public static final String TJ30_REGIONTASK_RECORD_AUDITRESULT_PHOTOS_HELP = "TJ30_REGIONTASK_RECORD_AUDITRESULT_PHOTOS_HELP";
    public static final String TJ30_REGIONTASK_RECORD_AUDITRESULT_INVALIDREGION_HELP = "TJ30_REGIONTASK_RECORD_AUDITRESULT_INVALIDREGION_HELP";
    public static final String TJ30_REGIONTASK_RECORD_AUDITRESULT_INVALIDPOINT_HELP = "TJ30_REGIONTASK_RECORD_AUDITRESULT_INVALIDPOINT_HELP";
    public static final String TJ30_REGIONTASK_RECORD_CLICK = "TJ30_REGIONTASK_RECORD_CLICK";
    public static final String TJ30_REGIONTASK_AREA_GET= "TJ30_REGIONTASK_AREA_GET";
    public static final String TJ30_REGIONTASK_AREA_SIGNUP= "TJ30_REGIONTASK_AREA_SIGNUP";
    public static final String TJ30_REGIONTASK_TASK_SIGNUP_SIGNUPCLICK= "TJ30_REGIONTASK_TASK_SIGNUP_SIGNUPCLICK";
    public static final String TJ30_REGIONTASK_AREA_TASKBUBLLE= "TJ30_REGIONTASK_AREA_TASKBUBLLE";
    /**
     * MAP_ROADERROR_CLICK does not lead DELETEDOTS_CLICK or GIVEUPROAD_CLICK, because those
     * continue after "ROADERROR_" with another word. The common stem is
     * "TJ30_REGIONTASK_TASK_MAP_ROADERROR_".
     */
    public static final String TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK= "TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK";
    public static final String TJ30_REGIONTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK= "TJ30_REGIONTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK";
    public static final String TJ30_REGIONTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK= "TJ30_REGIONTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK";
    public static final String TJ30_REGIONTASK_TASK_PHOTOLIST_FILTER= "TJ30_REGIONTASK_TASK_PHOTOLIST_FILTER";
    public static final String TJ30_REGIONTASK_TASK_PHOTOLIST_DELETEPHOTO= "TJ30_REGIONTASK_TASK_PHOTOLIST_DELETEPHOTO";
    public static final String TJ30_REGIONTASK_TASK_PHOTOLIST_PHOTOPREVIEW= "TJ30_REGIONTASK_TASK_PHOTOLIST_PHOTOPREVIEW";
    public static final String TJ30_REGIONTASK_TASK_PHOTOLIST_LOOKUPBOOKMARK= "TJ30_REGIONTASK_TASK_PHOTOLIST_LOOKUPBOOKMARK";
    /**
     * PHOTONAME_DELETE and PHOTONAME_EDIT share "NAMEEDIT_PHOTONAME_". ADDNAME and ADDBOOKMARK do
     * not share a stem beyond "NAMEEDIT_ADD".
     */
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_ADDNAME= "TJ30_REGIONTASK_TASK_NAMEEDIT_ADDNAME";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTONAME_DELETE= "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTONAME_DELETE";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTONAME_EDIT= "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTONAME_EDIT";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOROTATE= "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOROTATE";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH= "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_ADDBOOKMARK= "TJ30_REGIONTASK_TASK_NAMEEDIT_ADDBOOKMARK";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_MARKCLOSESTORE= "TJ30_REGIONTASK_TASK_NAMEEDIT_MARKCLOSESTORE";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK = "TJ30_REGIONTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK";
    public static final String TJ30_REGIONTASK_TASK_SHOOTGUIDEGIF_CLICK = "TJ30_REGIONTASK_TASK_SHOOTGUIDEGIF_CLICK";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_DONOTEDDIT= "TJ30_REGIONTASK_TASK_NAMEEDIT_DONOTEDDIT";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM= "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM";
    /**
     * This value is the leading part of the CONFIRM value on the line before, so a prefix test on
     * it also matches the confirm event.
     */
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO= "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL= "TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_ADD= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_ADD";

    /**
     * These are the region twins of the TJ40 ROADTASK IDs near the top. Each differs from its road
     * twin only in REGION versus ROAD.
     */
    public static final String TJ40_REGIONTASK_TASK_NAMEEDIT_GATEMARK_CLICK ="TJ40_REGIONTASK_TASK_NAMEEDIT_GATEMARK_CLICK";
    public static final String TJ40_REGIONTASK_TASK_TAKEPHOTO_GATEMARK_CLICK = "TJ40_REGIONTASK_TASK_TAKEPHOTO_GATEMARK_CLICK";
    public static final String TJ40_REGIONTASK_TASK_DETECTIONERRO_SHOOT_CLICK = "TJ40_REGIONTASK_TASK_DETECTIONERRO_SHOOT_CLICK";

    /**
     * These are the region-task tag IDs. ROADTASK twins with the same endings appear in the road
     * group below, and the TJ31 and TJ32 road-task TAG_EDIT and TAG_DELETE IDs near the top are
     * separate values again.
     */
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOESE= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOESE";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOSESUG= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOSESUG";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_REVERSE= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_REVERSE";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_MOVE= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_MOVE";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT= "TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_INPUT= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_INPUT";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_EDIT= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_EDIT";
    public static final String TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_DELETE= "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_DELETE";


    /**
     * In these values VOLUMEKEYUP goes with RESHOOT and VOLUMEKEYDOWN with USEPHOTO. The
     * TJ30_MINING volume-key IDs in the road group pair them the same way.
     */
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYUP_RESHOOT= "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYUP_RESHOOT";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO= "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO";
    public static final String TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM= "TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM";

    /**
     * Region REPORTBOSTACLE is the leading part of its BACK, CANCEL, CANCELCONFIRM and REMARK
     * values, and CANCEL leads CANCELCONFIRM, just as in the TJ43 road-task set.
     */
    public static final String TJ30_REGIONTASK_TASK_REPORTBOSTACLE= "TJ30_REGIONTASK_TASK_REPORTBOSTACLE";
    public static final String TJ30_REGIONTASK_TASK_REPORTBOSTACLE_BACK= "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_BACK";
    public static final String TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCEL= "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCEL";
    public static final String TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM= "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM";
    public static final String TJ30_REGIONTASK_TASK_REPORTBOSTACLE_REMARK= "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_REMARK";


    /**
     * ADDROAD_CLICK does not lead the others. They share "TJ30_REGIONTASK_TASK_ADDROAD_" and split
     * into four SHOOT_ values and ten ADD_ values.
     */
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_CLICK= "TJ30_REGIONTASK_TASK_ADDROAD_CLICK";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_BACK= "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_BACK";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHFAIL= "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHFAIL";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHSHOOT= "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHSHOOT";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_DETECTION_CLICK= "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_DETECTION_CLICK";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_CLOSE= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_CLOSE";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_BACK= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_BACK";
    /**
     * ADD_CHOOSESIDE is the leading part of the CLOSE and BACK values declared just before it, and
     * ADD_CONFIRM_SEPOINT leads its CLOSE value. These need equals rather than startsWith.
     */
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_DELETE_ENDPOINT= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_DELETE_ENDPOINT";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_DELETE_STARTPOINT= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_DELETE_STARTPOINT";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_FINISHADD= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_FINISHADD";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT_CLOSE= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT_CLOSE";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME";
    public static final String TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERADD= "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERADD";


    /**
     * These are eight background-submit and nine batch-submit IDs for region tasks. The road group
     * below holds the same eight and nine endings under "TJ30_ROADTASK_", so each event has two
     * distinct values.
     */
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_CLICKSUBMIT= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_CLICKSUBMIT";
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM";
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_BREAKOFF= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_BREAKOFF";
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_NONAMEEDIT_CONFIRM= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_NONAMEEDIT_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_EVERNAMEEDIT_CONFIRM= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_EVERNAMEEDIT_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM";
    /**
     * BACKGROUNDSUBMIT_PAUSE is the leading part of PAUSE_CLICK on the next line.
     */
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE";
    public static final String TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK= "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK";

    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_CLICK= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_CLICK";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_CHOOSEALL= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_CHOOSEALL";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_START= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_START";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_WIFICONFIRM= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_WIFICONFIRM";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_CANCEL= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_CANCEL";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_NAMEEDIT_CONFIRM= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_NAMEEDIT_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM";
    public static final String TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM= "TJ30_REGIONTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM";
    /**
     * This ID has a road twin, TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK, and a TJ54 road-package
     * form. The three values differ only in their prefixes.
     */
    public static final String TJ30_REGIONTASK_RECORD_PRESUBMIT_DELETETASK= "TJ30_REGIONTASK_RECORD_PRESUBMIT_DELETETASK";




    /**
     * The road-task IDs follow in no fixed order. Many mirror a REGIONTASK value above with ROAD
     * in place of REGION, but not all, so the region name alone does not prove a road twin exists.
     */
    public static final String TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF = "TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF";
    public static final String TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF_CONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_START = "TJ30_ROADTASK_TASK_BATCHSUBMIT_START";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM = "TJ30_ROADTASK_TASK_BATCHSUBMIT_SWITCHTOMN_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_CLICK = "TJ30_ROADTASK_TASK_BATCHSUBMIT_CLICK";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_CHOOSEALL = "TJ30_ROADTASK_TASK_BATCHSUBMIT_CHOOSEALL";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_WIFICONFIRM = "TJ30_ROADTASK_TASK_BATCHSUBMIT_WIFICONFIRM";
    public static final String TJ30_ROADTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK = "TJ30_ROADTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK";
    public static final String TJ30_ROADTASK_TASK_PHOTOLIST = "TJ30_ROADTASK_TASK_PHOTOLIST";
    public static final String TJ30_ROADTASK_TASK_PHOTOLIST_PHOTOPREVIEW = "TJ30_ROADTASK_TASK_PHOTOLIST_PHOTOPREVIEW";
    public static final String TJ30_ROADTASK_TASK_PHOTOLIST_DELETEPHOTO = "TJ30_ROADTASK_TASK_PHOTOLIST_DELETEPHOTO";
    public static final String TJ30_ROADTASK_TASK_OVERVIEW = "TJ30_ROADTASK_TASK_OVERVIEW";
    public static final String TJ30_ROADTASK_TASK_ZOOM = "TJ30_ROADTASK_TASK_ZOOM";
    public static final String TJ30_ROADTASK_TASK_LOCATE = "TJ30_ROADTASK_TASK_LOCATE";
    /**
     * These two TJ30_MINING volume-key IDs sit among the road-task IDs but carry neither a
     * ROADTASK nor a REGIONTASK part.
     */
    public static final String TJ30_MINING_TAKEPHOTO_VOLUMEKEYUP_RESHOOT = "TJ30_MINING_TAKEPHOTO_VOLUMEKEYUP_RESHOOT";
    public static final String TJ30_MINING_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO = "TJ30_MINING_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_BREAKOFF = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_BREAKOFF";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_EVERNAMEEDIT_CONFIRM = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_EVERNAMEEDIT_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_NONAMEEDIT_CONFIRM = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_NONAMEEDIT_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_CLICKSUBMIT = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_CLICKSUBMIT";
    public static final String TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_NAMEEDIT_CONFIRM = "TJ30_ROADTASK_TASK_BATCHSUBMIT_NAMEEDIT_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM = "TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF = "TJ30_ROADTASK_TASK_BATCHSUBMIT_BREAKOFF";
    public static final String TJ30_ROADTASK_TASK_BATCHSUBMIT_CANCEL = "TJ30_ROADTASK_TASK_BATCHSUBMIT_CANCEL";
    public static final String TJ30_ROADTASK_TASK_PHOTOLIST_FILTER = "TJ30_ROADTASK_TASK_PHOTOLIST_FILTER";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOSWITCH = "TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOSWITCH";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT = "TJ30_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL = "TJ30_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TAG_ADD = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_ADD";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TAG_CHOOESE = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_CHOOESE";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TAG_INPUT = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_INPUT";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TAG_CHOOSESUG = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_CHOOSESUG";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TAG_REVERSE = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_REVERSE";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_TAG_MOVE = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_MOVE";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOROTATE = "TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOROTATE";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_MARKCLOSESTORE = "TJ30_ROADTASK_TASK_NAMEEDIT_MARKCLOSESTORE";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_DONOTEDDIT = "TJ30_ROADTASK_TASK_NAMEEDIT_DONOTEDDIT";
    public static final String TJ30_ROADTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM = "TJ30_ROADTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_BACK = "TJ30_ROADTASK_TASK_TAKEPHOTO_BACK";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION = "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_USEPHOTO = "TJ30_ROADTASK_TASK_TAKEPHOTO_USEPHOTO";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_RESHOOT = "TJ30_ROADTASK_TASK_TAKEPHOTO_RESHOOT";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOGRAPH = "TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOGRAPH";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT = "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOLIST = "TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOLIST";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_ZOOM = "TJ30_ROADTASK_TASK_TAKEPHOTO_ZOOM";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO = "TJ30_ROADTASK_TASK_TAKEPHOTO";
    public static final String TJ30_ROADTASK_TASK_HELP = "TJ30_ROADTASK_TASK_HELP";
    public static final String TJ30_ROADTASK_ROAD_ZOOM = "TJ30_ROADTASK_ROAD_ZOOM";
    public static final String TJ30_ROADTASK_ROAD_LOCATE = "TJ30_ROADTASK_ROAD_LOCATE";
    public static final String TJ30_ROADTASK_ROAD_TASKGET_HELP = "TJ30_ROADTASK_ROAD_TASKGET_HELP";
    public static final String TJ30_ROADTASK_ROAD_TASKGET_GUIDANCECLOSE = "TJ30_ROADTASK_ROAD_TASKGET_GUIDANCECLOSE";
    public static final String TJ30_ROADTASK_ROAD_TASKGET_CLICK = "TJ30_ROADTASK_ROAD_TASKGET_CLICK";
    public static final String TJ30_ROADTASK_TASK_DETECTION = "TJ30_ROADTASK_TASK_DETECTION";
    public static final String TJ30_ROADTASK_RECORD_WAITFORAUDIT_CLICK = "TJ30_ROADTASK_RECORD_WAITFORAUDIT_CLICK";
    public static final String TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK = "TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK";
    /**
     * SETTING_QUALITYIMPROVE and SETTING_TOUCH_PHOTOGRAPH have no REGIONTASK twin in this class.
     * SETTING_VOLUMEKEY_FUNCTION and SETTING_FLASHLIGHT do.
     */
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE = "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE";
    public static final String TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH = "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH";
    public static final String TJ30_ROADTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK = "TJ30_ROADTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK";
    public static final String TJ30_ROADTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_SUBMIT_PICMISSING_CONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_PICMISSING_CONFIRM";
    public static final String TJ30_ROADTASK_TASK_SUBMIT_FINISHAGAIN = "TJ30_ROADTASK_TASK_SUBMIT_FINISHAGAIN";
    public static final String TJ30_ROADTASK_TASK_SUBMIT_WIFICONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_WIFICONFIRM";
    public static final String TJ30_ROADTASK_TASK_INFO = "TJ30_ROADTASK_TASK_INFO";
    public static final String TJ30_ROADTASK_TASK_SUBMIT = "TJ30_ROADTASK_TASK_SUBMIT";
    public static final String TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK = "TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK";
    public static final String TJ30_ROADTASK_RECORD_AUDITRESULT_CLICK = "TJ30_ROADTASK_RECORD_AUDITRESULT_CLICK";


    /**
     * The download codes 9001 to 9004 are consecutive and lie above the 101 to 117 and 3025 to
     * 3038 codes, so all three families can share one handler without a clash.
     */
    public static final int MSG_CANCEL_DOWNLAODING_CANCEL = 9001;
    public static final int MSG_DOWNLAODING_PROCESS = 9002;
    public static final int MSG_DOWNLAODING_COMPLETE = 9003;
    public static final int MSG_DOWNLAODING_ERROR = 9004;

    /**
     * These keys are lower-case plain names. "search_result_list" is the leading part of
     * "search_result_list_price", so a prefix lookup on the first also matches the second.
     */
    public static final String MSG_SEARCH_RESULT_LIST = "search_result_list";
    public static final String MSG_SEARCH_RESULT_LIST_PRICE = "search_result_list_price";
    public static final String MSG_SEARCH_TEXT = "search_text";

    /**
     * 新增点页面
     */
    public static final String ID_CP_ADD_POI = "ID_CP_ADD_POI";
    /**
     * ID_CP_SAVE_POI and ID_CP_SAVE_PHOTO share "ID_CP_SAVE_P", while ID_CP_STREET_POI_SAVE puts
     * SAVE at the end instead, so no single prefix covers all three save events.
     */
    public static final String ID_CP_TAKE_PHOTO = "ID_CP_TAKE_PHOTO";
    public static final String ID_CP_USE_PHOTO = "ID_CP_USE_PHOTO";
    public static final String ID_CP_SUBMIT_POI = "ID_CP_SUBMIT_POI";
    public static final String ID_CP_SAVE_POI = "ID_CP_SAVE_POI";
    public static final String ID_CP_SAVE_PHOTO = "ID_CP_SAVE_PHOTO";
    public static final String ID_CP_STREET_POI_SAVE = "ID_CP_STREET_POI_SAVE";

    public static final String ID_CP_LIST_DISTANCE = "ID_CP_LIST_DISTANCE";
    public static final String ID_CP_LIST_PRICE = "ID_CP_LIST_PRICE";
    public static final String ID_CP_LIST_LISTCLICK = "ID_CP_LIST_LISTCLICK";


    /**
     * The LIST, MAIN and JK values each form a small set whose members differ only after a shared
     * stem. None of them is the leading part of another.
     */
    public static final String ID_CP_MAIN_BIG = "ID_CP_MAIN_BIG";
    public static final String ID_CP_MAIN_SMALL = "ID_CP_MAIN_SMALL";
    public static final String ID_CP_MAIN_FB = "ID_CP_MAIN_FB";
    public static final String ID_CP_MAIN_GAIN = "ID_CP_MAIN_GAIN";

    public static final String ID_CP_JK_EDIT = "ID_CP_JK_EDIT";
    public static final String ID_CP_JK_WX = "ID_CP_JK_WX";
    public static final String ID_CP_JK_SH = "ID_CP_JK_SH";
    public static final String ID_CP_JK_YX = "ID_CP_JK_YX";

    public static final String ID_CP_CLICK_INFOWINDOW = "ID_CP_CLICK_INFOWINDOW";
    public static final String ID_CP_CLICK_POI = "ID_CP_CLICK_POI";
    public static final String ID_CP_QUEUE_SUBMIT = "ID_CP_QUEUE_SUBMIT";


    /**
     * SUCCESS and FAILED_TEST2 share "ID_CP_QUEUE_" with ID_CP_QUEUE_SUBMIT above. FAILED_TEST2 is
     * the only value of the three that contains a digit.
     */
    public static final String ID_CP_QUEUE_SUCCESS = "ID_CP_QUEUE_SUCCESS";
    public static final String ID_CP_QUEUE_FAILED_TEST2 = "ID_CP_QUEUE_FAILED_TEST2";

    /**
     * subHandler 的message id 标示
     */
    public static final int IMAGE_SUCCESS = 101;
    /**
     * Counting IMAGE_SUCCESS at 101, the subHandler codes run 101 to 107 and 110 to 112, leaving
     * 108 and 109 free. All stay below BROADCAST_EVENT at 113, so one switch can take both
     * families.
     */
    public static final int IMAGE_FAILURE = 102;
    public static final int IMAGE_PROGRESS = 103;
    public static final int NETWORK_FAILURE = 104;
    public static final int PARSER_FAILURE = 105;
    public static final int PARSER_SUCCESS = 106;
    public static final int VERIFY_ERROR = 107;
    public static final int HANDLER_CREATE_COMMENT = 110;
    public static final int HANDLER_SHOW_KEYBOARD = 111;
    public static final int HANDLER_HIDE_KEYBOARD = 112;


    /**
     * 云端存储
     */
    public static final int FILE_IMAGE = 2002;
    /**
     * WEB_IMAGE is 2001 and FILE_IMAGE is 2002. They are declared in reverse order but are
     * distinct, and no other int code in this class falls in the 2000s.
     */
    public static final int WEB_IMAGE = 2001;

    /**
     * 网络异常码
     */
    public static final int NETWORK_UNKNOWN = -1000;
    /**
     * NETWORK_UNKNOWN at -1000 and these two negatives lie below zero, while HTTP statuses are
     * three-digit positive numbers. One int can therefore carry either a local code or a status
     * without ambiguity. 304, 302, 404 and 401 below are the HTTP statuses Not Modified, Found,
     * Not Found and Unauthorized.
     */
    public static final int NETWORK_UNSUPPORT = -1;
    public static final int NETWORK_TIMEOUT = -3;
    public static final int NETWORK_NOT_MODIFYED = 304;
    public static final int NETWORK_REDIRECT = 302;
    public static final int NETWORK_NOT_FOUND = 404;
    public static final int NETWORK_AUTH_CHALLENGE_NULL = 401;
    /**
     * 40051 lies outside the three-digit HTTP status range, so it cannot be mistaken for a status
     * code.
     */
    public static final int NETWORK_OAUTH_ACCESS_TOKEN_PASSWORD_CHG = 40051;

    /**
     * These are three negative codes, -5034, -5035 and -5039. Nothing here declares -5036 to
     * -5038, so a switch on just these values sends those numbers to default.
     */
    public static final int ERROR_CODE_NO_MALL = -5034;
    public static final int ERROR_CODE_NO_POI = -5035;
    public static final int ERROR_CODE_OUT_OF_DATA = -5039;

    /**
     * A plain count of 4. Used as an array length, it allows indices 0 to 3.
     */
    public static final int OIL_MAX_NUM = 4;

    /**
     * 详情页新增shoot_num
     */
    public static final String POI_ATTRIBUTE_SHOOT_NUM = "shoot_num";
    /**
     * The floor keys differ only by the "pre_" part: "pre_shooted_floor" here versus
     * "shooted_floor" in the POI block. The same holds for the oil key, whose plain form is "oil".
     */
    public static final String POI_KEY_PRE_SHOOTED_OIL = "pre_shooted_oil";
    public static final String POI_KEY_PRE_SHOOTED_FLOOR = "pre_shooted_floor";
    /**
     * DAO_LU_TIPS holds "daolu_tips" and ROAD_TASK_FILTER_CONF holds "daolu_conf". Both start with
     * "daolu_", so a startsWith test on that stem matches both.
     */
    public static final String DAO_LU_TIPS = "daolu_tips";
    public static final String ROAD_TASK_FILTER_CONF = "daolu_conf";
    public static final String SHI_NEI_TITLE = "shinei_title";
    public static final String SHI_NEI_TIPS = "shinei_tips";
    public static final String XUAN_SHUANG_TIPS = "xuanshuang_tips";

    /**
     * POI 属性的 key
     */
    public static final String POI_KEY_ACCURACY = "accuracy";
    /**
     * Some values here repeat ones declared elsewhere. "accuracy" is also AUTONAVI_KEY_ACR, and
     * "shoot_orient" is also AUTONAVI_KEY_SHOOT_ORIENT. Putting both of such a pair into one
     * JSONObject or Map writes a single slot, and the later value replaces the earlier one.
     */
    public static final String POI_KEY_ADDR = "addr";
    public static final String POI_KEY_ADDRESS_PRICE = "address_price";
    public static final String POI_KEY_ADDR_TEXT_PRICE = "addr_text_price";
    public static final String POI_KEY_ALL_FLOOR = "all_floor";
    /**
     * The value is "open_time", which does not spell the name, while BANK_TIME_PRICE holds
     * "bank_time_price". A lookup built from the name's words would find nothing.
     */
    public static final String POI_KEY_BANKTIME = "open_time";
    public static final String POI_KEY_BANK_TIME_PRICE = "bank_time_price";
    public static final String POI_KEY_BRANCH_BANK = "branch_name";
    public static final String POI_KEY_BRANCH_BANK_PRICE = "branch_bank_price";
    public static final String POI_KEY_BUILDING_DOOR = "build_door";
    public static final String POI_KEY_CAMERA_ACR = "camera_acr";
    public static final String POI_KEY_CAMERA_LAT = "camera_lat";
    public static final String POI_KEY_CAMERA_LNG = "camera_lng";
    public static final String POI_KEY_CAMERA_ORITATION = "camera_oritation";
    public static final String POI_KEY_CAMERA_ZOOM = "camera_zoom";
    public static final String POI_KEY_CATEGORY = "orig_category";
    public static final String POI_KEY_CATEGORY_CODE = "orig_category_code";
    /**
     * POI_KEY_CELL_DOOR holds "gate", POI_KEY_CELL_DOOR_PASSINFO holds "passinfo" and
     * CELL_DOOR_TYPE holds "cell_door_type", so the three values share no common stem.
     */
    public static final String POI_KEY_CELL_DOOR = "gate";
    public static final String POI_KEY_CELL_DOOR_PASSINFO = "passinfo";
    public static final String POI_KEY_CELL_DOOR_TYPE = "cell_door_type";
    public static final String POI_KEY_CHARGE_BRAND = "charge_brand";
    public static final String POI_KEY_CHARGE_PAY = "charge_pay";
    public static final String POI_KEY_CHARGE_PILE = "charge_pile";
    public static final String POI_KEY_CHARGE_STATION_OTHER = "charge_station";
    public static final String POI_KEY_DOOR = "door";
    public static final String POI_KEY_DOOR_PRICE = "door_price";
    /**
     * POI_KEY_DRIVE_GUIDE holds "road_obj" and POI_KEY_ROAD_DRIVE further down holds "road_pass".
     * They share only "road_".
     */
    public static final String POI_KEY_DRIVE_GUIDE = "road_obj";
    public static final String POI_KEY_FLOOR_DOOR = "floor";
    public static final String POI_KEY_LAT = "lat";
    public static final String POI_KEY_LNG = "lng";
    public static final String POI_KEY_MODIFY_TEXT = "modify_text";
    public static final String POI_KEY_NAME = "name";
    public static final String POI_KEY_NAV = "nav";
    public static final String POI_KEY_OIL = "oil";
    public static final String POI_KEY_PARK_ENTRANCE = "park_entrance";
    public static final String POI_KEY_PARK_ENTRANCE_PRICE = "park_entrance_price";
    public static final String POI_KEY_PARK_FEES = "park_fees";
    /**
     * The value has a capital F, "park_Fees_price", unlike "park_fees" above. JSONObject and Map
     * match keys case-sensitively, so "park_fees_price" would not find it.
     */
    public static final String POI_KEY_PARK_FEES_PRICE = "park_Fees_price";
    public static final String POI_KEY_PHONE = "phone";
    public static final String POI_KEY_PHONE_PRICE = "phone_price";
    public static final String POI_KEY_PHONE_TEXT_PRICE = "phone_text_price";
    public static final String POI_KEY_PICS = "pics";
    public static final String POI_KEY_PRICE = "price";
    public static final String POI_KEY_ROAD_DRIVE = "road_pass";
    public static final String POI_KEY_SCENICGATE = "scenic_gate";
    /**
     * A short generic key, "num". It is distinct from "shooted_num" and "poi_num", so all three
     * can sit in one object without collision.
     */
    public static final String POI_KEY_SCENIC_GATE_NUM = "num";
    /**
     * Holds "shooted_num", the same string as POI_KEY_SHOOTED_NUM below. Both names therefore
     * address one slot in any JSON object or map, and a switch cannot list both as cases.
     */
    public static final String POI_KEY_SCENIC_GATE_OTHER_SHOOTED_INFO = "shooted_num";
    public static final String POI_KEY_SCENIC_GATE_SHOOTED_INFO = "gate_list";
    /**
     * "shooted" is the leading part of six distinct key strings, held by seven constants:
     * shooted_door, shooted_floor, shooted_num, shooted_info, shooted_phone and shooted_addr. A
     * startsWith test on it matches all of them.
     */
    public static final String POI_KEY_SHOOTED = "shooted";
    public static final String POI_KEY_SHOOTED_DOOR = "shooted_door";
    public static final String POI_KEY_SHOOTED_FLOOR = "shooted_floor";
    public static final String POI_KEY_SHOOTED_NUM = "shooted_num";
    /**
     * Same string as AUTONAVI_KEY_SHOOT_ORIENT. The value is "shoot_orient", not "shooted_orient",
     * so the "shooted" prefix test does not include it.
     */
    public static final String POI_KEY_SHOOTED_ORIENT = "shoot_orient";
    public static final String POI_KEY_TEXT_PRICE = "text_price";
    public static final String POI_KEY_VERIFY_POI = "verify_poi";
    public static final String POI_KEY_WATERY = "watery";
    /**
     * "xuanshuang" is the leading part of XUAN_SHUANG_TIPS's value "xuanshuang_tips", so a prefix
     * lookup on this key also reaches the tips key.
     */
    public static final String POI_KEY_XUANSHUANG = "xuanshuang";

    /**
     * If used as an Intent action, sender and IntentFilter must carry this exact string, because
     * actions are matched by string equality.
     */
    public static final String ACTION_MESSAGE_PUSH = "action_message_push";
    public static final String AUTONAVI_CONFIG_STORE_KEY = "autonavi_config_store_key";
    public static final String AUTONAVI_ROOT_STATUS = "root_status";
    /**
     * 各种key
     */
    public static final String AUTONAVI_KEY_IMEI = "imei";
    /**
     * "sign" is a separate field name from the "oauth_signature" name declared further down; the
     * two never collide in one request.
     */
    public static final String AUTONAVI_KEY_DATA_SOURCE = "data_source";
    public static final String AUTONAVI_KEY_MODE = "mode";
    public static final String AUTONAVI_KEY_COMMENT = "comment";
    public static final String AUTONAVI_KEY_SIGN = "sign";
    public static final String AUTONAVI_KEY_CATEGORY = "category";
    /**
     * The picture keys come in three kinds (phone, address, door), with indices 0 to 2, nine in
     * all. Three slots per kind matches GXD_MAX_PICS_PER_FLOOR and POI_MAX_PIC_NUM, both 3.
     * Concatenation rebuilds a key: "pic_door_" + 2 gives "pic_door_2", the last slot.
     */
    public static final String AUTONAVI_KEY_PHONE_PIC0 = "pic_phone_0";
    public static final String AUTONAVI_KEY_PHONE_PIC1 = "pic_phone_1";
    public static final String AUTONAVI_KEY_PHONE_PIC2 = "pic_phone_2";
    public static final String AUTONAVI_KEY_ADDRESS_PIC0 = "pic_address_0";
    public static final String AUTONAVI_KEY_ADDRESS_PIC1 = "pic_address_1";
    public static final String AUTONAVI_KEY_ADDRESS_PIC2 = "pic_address_2";
    public static final String AUTONAVI_KEY_DOOR_PIC0 = "pic_door_0";
    public static final String AUTONAVI_KEY_DOOR_PIC1 = "pic_door_1";
    public static final String AUTONAVI_KEY_DOOR_PIC2 = "pic_door_2";
    public static final String AUTONAVI_KEY_AUDIT_TYPE = "audit_type";
    public static final String AUTONAVI_KEY_RT = "rt";
    public static final String AUTONAVI_KEY_USER_UID = "uid";
    public static final String AUTONAVI_KEY_USER_DEVICEID = "device_id";
    public static final String AUTONAVI_KEY_PAGE_NUM = "pnum";
    public static final String AUTONAVI_KEY_VERIFY = "verify";
    /**
     * The ORIG and MODIFY keys pair up for address, name and phone, six keys in all.
     * AUTONAVI_KEY_MODIFY_CATEGORY below has its "orig_category" counterpart in POI_KEY_CATEGORY
     * rather than here.
     */
    public static final String AUTONAVI_KEY_ORIG_ADDR = "orig_addr";
    public static final String AUTONAVI_KEY_MODIFY_ADDR = "modify_addr";
    public static final String AUTONAVI_KEY_ORIG_NAME = "orig_name";
    public static final String AUTONAVI_KEY_MODIFY_NAME = "modify_name";
    public static final String AUTONAVI_KEY_ORIG_PHONE = "orig_phone";
    public static final String AUTONAVI_KEY_MODIFY_PHONE = "modify_phone";
    public static final String AUTONAVI_KEY_POIID = "poiid";
    public static final String AUTONAVI_KEY_ADDID = "add_id";
    /**
     * orig_lat/orig_lng, poi_lat/poi_lng and user_lat/user_lng are three separate coordinate
     * pairs, and POI_KEY_LAT and POI_KEY_LNG hold a fourth, plain "lat" and "lng". Each pair must
     * be written and read under the same two names.
     */
    public static final String AUTONAVI_KEY_ORIG_LAT = "orig_lat";
    public static final String AUTONAVI_KEY_ORIG_LNG = "orig_lng";
    public static final String AUTONAVI_KEY_POI_TYPE = "type";
    /**
     * The name says SHORT_TIME but the value is "shoot_time"; senders and readers must agree on
     * the value.
     */
    public static final String AUTONAVI_KEY_SHORT_TIME = "shoot_time";
    public static final String AUTONAVI_KEY_USER_LAT = "user_lat";
    public static final String AUTONAVI_KEY_USER_LNG = "user_lng";
    /**
     * Holds "accuracy", the same as POI_KEY_ACCURACY, so both names reach one key.
     */
    public static final String AUTONAVI_KEY_ACR = "accuracy";
    public static final String AUTONAVI_KEY_CATEGORY_CODE = "category_code";
    /**
     * "location" is a single field, separate from the user_lat and user_lng pair above.
     */
    public static final String AUTONAVI_KEY_USER_LOCATION = "location";
    public static final String AUTONAVI_KEY_FROM = "from";
    public static final String AUTONAVI_KEY_VERSION = "version";

    /**
     * "uuid" here, with "poiid" and "add_id" above, makes three distinct identifier field names.
     */
    public static final String AUTONAVI_KEY_POI_UUID = "uuid";
    public static final String AUTONAVI_KEY_POI_LAT = "poi_lat";
    public static final String AUTONAVI_KEY_POI_LNG = "poi_lng";
    public static final String AUTONAVI_KEY_POI_NUM = "poi_num";
    public static final String AUTONAVI_KEY_POI_SHOOTED_INFO = "shooted_info";
    public static final String AUTONAVI_KEY_SHOOTED_PHONE = "shooted_phone";
    public static final String AUTONAVI_KEY_SHOOTED_ADDR = "shooted_addr";
    public static final String AUTONAVI_KEY_MOVED_COORD = "moved_coord";
    public static final String AUTONAVI_KEY_SHOOT_ORIENT = "shoot_orient";
    public static final String AUTONAVI_KEY_SHOOT_TYPE = "shoot_type";
    public static final String AUTONAVI_KEY_MODIFY_CATEGORY = "modify_category";
    public static final String AUTONAVI_KEY_ORIG_INFO = "orig_info";
    /**
     * SEARCH_KEY and SEARCH_INFO share "search_" with the MSG_SEARCH values near the download
     * codes, so a prefix match on "search_" spans both groups.
     */
    public static final String AUTONAVI_KEY_SEARCH_KEY = "search_key";
    public static final String AUTONAVI_KEY_WORDS = "words";
    public static final String AUTONAVI_KEY_SEARCH_INFO = "search_info";
    /**
     * The whole string, numeric tail included, is the stored key. Changing any character makes a
     * flag stored under the old key unreachable through the new one.
     */
    public static final String SP_KEY_LORVARIO_SERVICE_TERM_CONFIRM_FLAG = "lorvario_service_term_confirm_flag_6500";

    /**
     * The special-type values 20 and 21 are consecutive and lie clear of the shoot-type values 0
     * to 2 below.
     */
    public static final int SPECIAL_TYPE_FLAG_VALUE = 20;
    public static final int SPECIAL_TYPE_ROAD_VALUE = 21;
    public static final String AUTONAVI_KEY_POI_SPECIAL_TYPE = "special_type";

    /**
     * The shoot types start at 0 and run without gaps to 2, so a value can index an array of
     * length 3 directly, with SHOOT_TYPE_DELETE_VALUE picking element 2. Any value outside 0 to 2
     * would throw ArrayIndexOutOfBoundsException in such a lookup.
     */
    public static final int SHOOT_TYPE_ADD_VALUE = 0;
    public static final int SHOOT_TYPE_MODIFY_VALUE = 1;
    public static final int SHOOT_TYPE_DELETE_VALUE = 2;

    /**
     * If a wider image is scaled down to this width with its aspect ratio kept, the new height is
     * height × 600 / width; a 2400 × 1800 image becomes 600 × 450.
     */
    public static final int MAX_PIC_WIDTH = 600;

    /**
     * 256 is 1 << 8 and 512 is 1 << 9, two distinct single bits, so they can be OR-ed into 768 and
     * each still tested with a mask. Both are non-negative and below 65536, which fits the lower
     * 16 bits that FragmentActivity allows for request codes.
     */
    public static final int UPLOAD_PHOTO_CAMERA = 256;
    public static final int UPLOAD_PHOTO_GALLERY = 512;
    /**
     * 用户UID为空
     */
    public static final int USER_UID_NULL_ERROR = 4010;
    /**
     * 配置常量
     */
    public static final String APP_CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    public static final String APP_CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    public static final String GXD_ENCRYPT_UUID_KEY = "YOUR_UUID_KEY";
    /**
     * These values match the OAuth 1.0 parameter names. In OAuth 1.0 signing, parameters are
     * sorted by name for the base string. That order is oauth_consumer_key, oauth_nonce,
     * oauth_signature_method, oauth_timestamp, oauth_token, oauth_version, with oauth_signature
     * itself left out.
     */
    public static final String APP_CONSUMER_KEY_DES = "oauth_consumer_key";
    public static final String OATH_ACCESS_TOKEN_DES = "oauth_token";
    public static final String OAUTH_SIGNATURE_METHOD_DES = "oauth_signature_method";
    public static final String OAUTH_SIGNATURE_DES = "oauth_signature";
    /**
     * OAuth 1.0 expects the timestamp in whole seconds since the Unix epoch, and a nonce unique
     * for that timestamp. These constants only name the fields.
     */
    public static final String OAUTH_TIMESTAMP_DES = "oauth_timestamp";
    public static final String OAUTH_NONCE_DES = "oauth_nonce";
    public static final String OAUTH_VERSION_DES = "oauth_version";
    /**
     * Has no trailing slash, unlike GXDTAOJIN_DATA_PATH, so a file inside needs one added: base +
     * GXDTAOJIN_DATA_PATH_VMAP + "/x.dat". Its value begins with GXDTAOJIN_DATA_PATH, so it lies
     * inside that directory, and anything done to the data directory reaches it.
     */
    public static final String GXDTAOJIN_DATA_PATH_VMAP = "/GXDLorvaRioCache/data/vmap";
    /**
     * Ends with "/", so a file name can be appended directly. For example, base +
     * GXDTAOJIN_DATA_PATH + "a.dat" gives ".../GXDLorvaRioCache/data/a.dat".
     */
    public static final String GXDTAOJIN_DATA_PATH = "/GXDLorvaRioCache/data/";
    /**
     * Ends with "/", so a file name can be appended directly. It sits one level under the cache
     * root, beside the data, logs and image folders.
     */
    public static final String GXDTAOJIN_DOWNLOAD_PATH = "/GXDLorvaRioCache/app/";
    /**
     * The cache root. Every other GXDLorvaRioCache path in this class lies below it;
     * GXDTAOJIN_GLOGS_PATH does not.
     */
    public static final String GXDTAOJIN_OFFLINEMAP_PATH = "/GXDLorvaRioCache/";
    /**
     * Ends with "/" and lies directly under the cache root.
     */
    public static final String GXDTAOJIN_LOGS_PATH = "/GXDLorvaRioCache/logs/";
    /**
     * Not under "/GXDLorvaRioCache", so anything done to the cache root leaves this path untouched.
     */
    public static final String GXDTAOJIN_GLOGS_PATH = "/sysglog/syslog";
    /**
     * Both image paths end with "/". Without that slash, "/GXDLorvaRioCache/Image" would also be
     * the start of the PoiRoad, Indoor and Xuanshang folder names, so startsWith with the full
     * IMAGE_PATH matches only its own folder.
     */
    public static final String GXDTAOJIN_IMAGE_PATH = "/GXDLorvaRioCache/Image/";
    public static final String GXDTAOJIN_IMAGE_POIROAD_PATH = "/GXDLorvaRioCache/Image_PoiRoad/";
    // 分裂线地图缓存命令
    public static final String GXDTAOJIN_CONFIG_FILE_PATH_VMAP2 = "/GXDTaoJinCache/data/VMAP2/";
    public static final String GXDTAOJIN_IMAGE_INDOOR_PATH = "/GXDLorvaRioCache/Image_Indoor/";
    public static final String GXDTAOJIN_IMAGE_XUANSHANG_PATH = "/GXDLorvaRioCache/Image_Xuanshang/";
    /**
     * The REPORT and EDITTASK paths have no trailing slash, so a child needs one: base +
     * GXDTAOJIN_IMAGE_REPORT_PATH + "/" + name. Without it, "…/ReportImageCache" + "a.jpg" names a
     * sibling, "ReportImageCachea.jpg", in the cache root.
     */
    public static final String GXDTAOJIN_IMAGE_REPORT_PATH = "/GXDLorvaRioCache/ReportImageCache";
    public static final String GXDTAOJIN_IMAGE_EDITTASK_PATH = "/GXDLorvaRioCache/EditTaskImageCache";
    /**
     * Ends with "/" and lies directly under the cache root.
     */
    public static final String GXDTAOJIN_FILE_TRAIL_RECORD_PATH = "/GXDLorvaRioCache/trail/";

    /**
     * A single fixed file name, so a second file written under it in the same directory replaces
     * the first.
     */
    public static final String TEMP_CAMERA_PICTURE_FILENAME = "kx_upload_tmp.jpg";
    /**
     * 常规的配置问题
     */
    public static final long GOLD_INFO_SERIAL_ID = 12595648265913L;
    /**
     * These values exceed the int range, so each literal needs its long suffix; the lower-case l
     * on the later lines means the same as L. The eight serial IDs in this block are distinct, and
     * the six from 1234567891101 to 1234567891106 use each final digit from 1 to 6 once.
     */
    public static final long GOLD_SQL_INFO_SERIAL_ID = 39855648292463L;
    public static final long GOLD_DOOR_INFO_SERIAL_ID = 1234567891101l;
    public static final long GOLD_INVALID_POI_INFO_SERIAL_ID = 1234567891103l;
    public static final long GOLD_WATERY_INFO_SERIAL_ID = 1234567891102l;
    /**
     * Five single-digit items joined by "_", so "1_2_3_4_5".split("_") gives the five strings 1 to
     * 5. "_" has no special meaning in a regular expression, so unlike "|" it needs no escaping.
     */
    public static final String WATERY_NUM = "1_2_3_4_5";
    public static final long GOLD_CELL_DOOR_INFO_SERIAL_ID = 1234567891106l;
    public static final long PACK_TASK_DATA_SERIAL_ID = 1234567891104l;

    public static final long USER_CAPTURE_TRACK_SERIAL_ID = 1234567891105l;
    /**
     * 楼层区分符
     */
    public static final String GXD_FLOOR_SEPARATOR = "_";
    /**
     * The Java literal "\\|" is a backslash then a pipe, the regex form that String.split needs:
     * "a.jpg|b.jpg".split(GXD_PICS_SEPARATOR) gives a.jpg and b.jpg. Splitting on a bare "|" would
     * split between every character, because an empty alternation matches everywhere.
     * GXD_FLOOR_SEPARATOR, "_", needs no escape.
     */
    public static final String GXD_PICS_SEPARATOR = "\\|";
    /**
     * The unescaped form, for joining: String.join(GXD_PICS_SEPARATOR_NO_TRANSFER, list) gives
     * "a.jpg|b.jpg". Text joined with this constant splits back apart with GXD_PICS_SEPARATOR.
     */
    public static final String GXD_PICS_SEPARATOR_NO_TRANSFER = "|";
    /**
     * 每层最多的照片数量
     */
    public static final int GXD_MAX_PICS_PER_FLOOR = 3;
    /**
     * The per-floor and per-POI limits are both 3, matching the three indexed picture keys, 0 to
     * 2, for each kind. A check written as count < 3 allows indices 0, 1 and 2.
     */
    public static final int POI_MAX_PIC_NUM = 3;

    /**
     * A compile-time constant false. javac treats an if on it as conditional compilation and may
     * drop the guarded code from the class file, so setting it to true takes effect only in
     * readers that are recompiled.
     */
    public static final boolean ALLOW_MOCK_LOCATION = false;

}
