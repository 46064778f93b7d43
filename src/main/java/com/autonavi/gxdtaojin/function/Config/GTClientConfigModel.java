/*
 * Holds the client configuration that arrives as JSON. configModelFromJson builds it, and
 * globalConfigModel and storeGlobalConfigModel keep one copy per user. configModelFromJson starts
 * from a fresh model and copies scalar keys with optInt/optString fallbacks. It then calls one
 * private helper per nested key; each helper returns early, leaving the field's initial value,
 * when its key is absent. Nested values go into the Serializable holder types of this package.
 * Parsing also pushes position_frequence into PositionConfigManager, so building a model changes
 * that shared setting as a side effect.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.autonavi.gxdtaojin.data.UpgradeInfo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserInfoManager;
import unnamed.DateUtils;
import unnamed.PositionConfigManager;

/**
 * 客户端配置Model
 */
public class GTClientConfigModel implements Serializable{


    /**
     * For these nine fields the initializer equals the fallback used in configModelFromJson, so a
     * fresh model and a parse without the key give the same value.
     */
    public int latest_modify_time = 0;
    public String latest_material_version = "";
    public int wrong_distance = 150;
    public int suggest_num = 50;
    public int suggest_radius = 1000;
    public int location_accuracy = 50;
    public int move_coor_distance = 100;
    public int move_coor_radis = 300;
    public String title = "精彩活动，猛戳查看详情";

    /**
     * Without initializers these start at 0 or null in a fresh model, but configModelFromJson uses
     * its own fallbacks for some of them, e.g. shoot_switch 1, detect_number 5 and abandon_text
     * "作弊用户".
     */
    public int shoot_switch;
    public int shinei_shoot_switch;
    public int core_user_status;
    public int sms_inform;
    public int is_phone_verified;
    public int sdk_switch;
    public int is_abandon_user;
    public int shinei_quanxian;
    public int jialu_quanxian;
    public int caimen_fengyun_status;
    public int detect_number;
    public String abandon_text;


    public int title_expire_time;
    public String shinei_title;
    /**
     * A fresh model has 1200 here, but a parse without the key gives 60*60*3 = 10800.
     * edit_hint_frequence below is the reverse: 10800 in a fresh model and 20*60 = 1200 when
     * parsed without the key.
     */
    public int edit_frequence = 1200;
    public int position_frequence;
    /**
     * A fresh model has 0 here, while a parse without the key gives 1.
     */
    public int webp_switch;// webp开关，1为开启

    public int lorvario_switch = 0;//0表示关闭1为开启显示淘金模块

    //编辑任务弹框频率
    public int edit_hint_frequence = 60 * 60 * 3;

    public int newer_user_flag = 0;//0非新用户 1新用户
    public int info_hint_flag = 0;//0不是第一次弹出 1第一次显示新手指引 默认为0

    /**
     * -1 stays in both times and in rideMaxSpeed when daolu_conf is absent; only
     * packRoadConfigInfo sets them.
     */
    public long sunRiseTime = -1;//日出时间
    public long sunSetTime = -1;//日落时间
    public float rideMaxSpeed = -1;//骑行最大速度
    /**
     * Set only from ride_conf by rideConfigInfo; false when that object is absent.
     */
    public boolean isRideSupport = false;//骑行是否支持

    /**
     * The default instance has empty lists, so its getters answer "" and 100 until
     * roadEventConfigInfo replaces it with one built from "road_event".
     */
    public GTRoadEventConfigInfo roadEventInfo = new GTRoadEventConfigInfo();

    /**
     * Defaults to 50 for every distance; packRoad_event_dis swaps in a whole new object rather
     * than updating this one.
     */
    public GTRoadEventConfig road_event_dis = new GTRoadEventConfig();

    public int newer_bianji_user_flag = 0;//0不是编辑任务新手用户，1是
    /**
     * Starts with exp 0 and an empty tips list, which packEditConfig appends to.
     */
    public GTEditTaskConfigModel bianji_conf = new GTEditTaskConfigModel();

    public GTSecurityConfigModel security_conf = new GTSecurityConfigModel();
    public GTContractTaskConfigModel contract_conf = new GTContractTaskConfigModel();

    /**
     * Stays null unless the JSON holds a non-empty string under newadd_type_json.
     */
    public HashMap<String, ArrayList<String>> newadd_type_json;
    public ArrayList<String> operation_info;


    /**
     * Both stay null when their key is absent, so readers must check for null.
     */
    public GTConfigUserInfo userinfo;
    public UpgradeInfo upgrade_info;

    /**
     * Each list stays null when its key is missing or is not an array; an empty JSON array gives
     * an empty list instead, so the two cases can be told apart.
     */
    public ArrayList<String> shinei_tips;
    public ArrayList<String> lock_show_time;
    public ArrayList<String> search_list;
    public ArrayList<String> xuanshang_tips;
    public ArrayList<String> daolu_tips;
    public ArrayList<String> newadd_type;

    /**
     * Null when attribute_info is absent and also when it is an object with no keys.
     */
    public HashMap<String, GTPoiConfigModel> attribute_info;


    /**
     * A JSONException from any helper declared to throw ends the parse, and no model is returned.
     * packNewadd_type and packPoiAttributeInfo instead log a bad entry and go on.
     */
    public static GTClientConfigModel configModelFromJson(JSONObject jsonObject) throws JSONException {

        GTClientConfigModel configModel = new GTClientConfigModel();
        configModel.latest_modify_time = jsonObject.optInt("latest_modify_time", 0);
        configModel.latest_material_version = jsonObject.optString("latest_material_version", "");
        configModel.wrong_distance = jsonObject.optInt("wrong_distance", 150);
        configModel.suggest_num = jsonObject.optInt("suggest_num", 50);
        configModel.suggest_radius = jsonObject.optInt("suggest_radius", 1000);
        configModel.location_accuracy = jsonObject.optInt("location_accuracy", 50);
        configModel.move_coor_distance = jsonObject.optInt("move_coor_distance", 100);
        configModel.move_coor_radis = jsonObject.optInt("move_coor_radis", 300);
        configModel.title = jsonObject.optString("title", "精彩活动，猛戳查看详情");
        configModel.is_abandon_user = jsonObject.optInt("is_abandon_user", 0);
        configModel.abandon_text = jsonObject.optString("abandon_text", "作弊用户");
        configModel.core_user_status = jsonObject.optInt("core_user_status", 0);
        configModel.sms_inform = jsonObject.optInt("sms_inform", 0);
        configModel.is_phone_verified = jsonObject.optInt("is_phone_verified", 0);
        configModel.sdk_switch = jsonObject.optInt("sdk_switch", 0);
        configModel.detect_number = jsonObject.optInt("detect_number", 5);
        configModel.caimen_fengyun_status = jsonObject.optInt("caimen_fengyun_status", 0);
        configModel.shinei_quanxian = jsonObject.optInt("shinei_quanxian", 0);
        configModel.jialu_quanxian = jsonObject.optInt("jialu_quanxian", 0);
        configModel.shoot_switch = jsonObject.optInt("shoot_switch", 1);
        configModel.shinei_shoot_switch = jsonObject.optInt("shinei_shoot_switch", 0);
        configModel.shinei_title = jsonObject.optString("shinei_title", "");
        configModel.title_expire_time = jsonObject.optInt("title_expire_time", 0);
        configModel.edit_frequence = jsonObject.optInt("edit_frequence", 60 * 60 * 3);
        // position_frequence must be read before it is handed to PositionConfigManager; an absent
        // key passes 0.
        configModel.position_frequence = jsonObject.optInt("position_frequence", 0);
        // 刷新定位轮询频率
        PositionConfigManager.getInstance().setFrequence(configModel.position_frequence);
        //1开启 0为关闭了web开关
        configModel.webp_switch=jsonObject.optInt("webp_switch",1);
        configModel.lorvario_switch = jsonObject.optInt("lorvario_switch", 0);
        configModel.edit_hint_frequence = jsonObject.optInt("edit_hint_frequence", 20 * 60);
        configModel.newer_user_flag = jsonObject.optInt("newer_user_flag", 0);
        configModel.info_hint_flag = jsonObject.optInt("info_hint_flag", 0);

        configModel.newer_bianji_user_flag = jsonObject.optInt("newer_bianji_user_flag", 0);

        // Each helper writes only its own fields, so their order does not change the result. A
        // throwing call does skip every call after it.
        configModel.packPoiAttributeInfo(jsonObject);
        configModel.packNewadd_type(jsonObject);
        configModel.packNewadd_type_json(jsonObject);
        configModel.packSearch_list(jsonObject);
        configModel.packXuanshang_tips(jsonObject);
        configModel.packDaolu_tips(jsonObject);

        configModel.packUserInfo(jsonObject);
        configModel.packUpgrade_info(jsonObject);
        configModel.packOperation_info(jsonObject);
        configModel.packShinei_tips(jsonObject);

        configModel.packLock_show_time(jsonObject);

        configModel.packRoad_event_dis(jsonObject);

        configModel.packEditConfig(jsonObject);

        configModel.packSecurityConfig(jsonObject);

        configModel.packRoadConfigInfo(jsonObject);
        configModel.rideConfigInfo(jsonObject);

        configModel.roadEventConfigInfo(jsonObject);

        configModel.packContractConfigInfo(jsonObject);

        return configModel;
    }

    /**
     * Needs both contract_conf and its contract_tips array; otherwise contract_tips keeps the
     * empty list from the GTContractTaskConfigModel constructor. When both exist, a new list in
     * array order replaces it.
     */
    private void packContractConfigInfo(JSONObject jsonObject) {
        JSONObject objectConf = jsonObject.optJSONObject("contract_conf");
        if (objectConf == null) return;

        JSONArray arrayTips = objectConf.optJSONArray("contract_tips");
        if (arrayTips == null) return;

        ArrayList<CharSequence> lists = new ArrayList<>();

        for (int i = 0;i < arrayTips.length();i++) {
            String tip = arrayTips.optString(i);
            lists.add(tip);
        }

        contract_conf.contract_tips = lists;
    }

    /**
     * A JSONException for one element is caught and logged, so only that element is dropped and
     * the rest are kept.
     */
    private void packNewadd_type(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("newadd_type");
        if (array == null) return;
        newadd_type = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                String title = (String) array.get(i);
                newadd_type.add(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the other string-list helpers: build a new list in array order; a getString
     * failure propagates out of configModelFromJson.
     */
    private void packDaolu_tips(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.optJSONArray("daolu_tips");
        if (array == null) return;
        daolu_tips = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String title = array.getString(i);
            daolu_tips.add(title);
        }
    }

    /**
     * When bianji_conf is present, exp is set (0 if missing) even if tips is absent. Tips are
     * appended to the list the fresh model already holds.
     */
    private void packEditConfig(JSONObject jsonObject) throws JSONException {
        JSONObject editObject = jsonObject.optJSONObject("bianji_conf");
        if (editObject == null) return;
        this.bianji_conf.exp = editObject.optInt("exp");

        JSONArray tipsArray = editObject.optJSONArray("tips");
        if (tipsArray == null) return;
        for (int i = 0; i < tipsArray.length(); i++) {
            String tip = tipsArray.getString(i);
            bianji_conf.tips.add(tip);
        }
    }

    /**
     * When the object is present, missing entries become "" for tip_content and 0 for tip_switch
     * and exp. When it is absent, tip_content stays null.
     */
    private void packSecurityConfig(JSONObject jsonObject) {
        JSONObject securityObject = jsonObject.optJSONObject("security_conf");
        if (securityObject == null) return;

        this.security_conf.exp = securityObject.optInt("exp");
        this.security_conf.tip_content = securityObject.optString("tip_content", "");
        this.security_conf.tip_switch = securityObject.optInt("tip_switch", 0);
    }

    /**
     * The value is a string holding JSON text, parsed a second time; e.g. "{\"a\":[\"x\",\"y\"]}"
     * gives a map with key "a" and list [x, y].
     */
    private void packNewadd_type_json(JSONObject jsonObject) throws JSONException {
        String json = jsonObject.optString("newadd_type_json");
        // optString returns "" when the key is missing
        if (json == null || json.isEmpty()) return;
        // Text that is not a JSON object throws JSONException here, which ends
        // configModelFromJson.
        JSONObject object = new JSONObject(json);
        Iterator<String> it = object.keys();
        newadd_type_json = new HashMap<>();
        while (it.hasNext()) {
            ArrayList<String> arrayList = new ArrayList<>();
            String key = it.next();
            JSONArray jsonArray = object.optJSONArray(key);
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.getString(i);
                arrayList.add(item);
            }
            newadd_type_json.put(key, arrayList);
        }
    }

    private void packOperation_info(JSONObject jsonObject) throws JSONException {
        JSONArray operation_array = jsonObject.optJSONArray("operation_info");
        if (operation_array == null) return;
        operation_info = new ArrayList<>();
        for (int i = 0; i < operation_array.length(); i++) {
            String operation_item = operation_array.getString(i);
            operation_info.add(operation_item);
        }
    }

    /**
     * Each entry's value is turned back into text with getString and handed to Gson. For example
     * {"k":{"shoot_num":3}} maps "k" to a GTPoiConfigModel with shoot_num 3 and other ints 0.
     */
    private void packPoiAttributeInfo(JSONObject jsonObject) {
        JSONObject attributeArray = jsonObject.optJSONObject("attribute_info");
        if (attributeArray == null) return;
        HashMap<String, GTPoiConfigModel> map = new HashMap<>();
        Iterator<String> it = attributeArray.keys();
        // One Gson instance is reused for every entry.
        Gson gson = new Gson();
        while (it.hasNext()) {
            String key = it.next();
            try {
                GTPoiConfigModel config = gson.fromJson(attributeArray.getString(key), GTPoiConfigModel.class);
                map.put(key, config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The map is published as soon as the first key is seen, which is why an object with
            // no keys leaves attribute_info null.
            this.attribute_info = map;
        }
    }

    /**
     * A new GTRoadEventConfig is filled and then assigned, so sub-keys missing from the JSON get
     * 50, not any earlier value.
     */
    private void packRoad_event_dis(JSONObject jsonObject) {
        JSONObject road_event_dis_object = jsonObject.optJSONObject("road_event_dis");
        if (road_event_dis_object == null) return;
        GTRoadEventConfig roadEventConfig = new GTRoadEventConfig();

        roadEventConfig.chaiqian = road_event_dis_object.optInt("chaiqian", 50);
        roadEventConfig.fenglu = road_event_dis_object.optInt("fenglu", 50);
        roadEventConfig.shigong = road_event_dis_object.optInt("shigong", 50);
        roadEventConfig.zhangai = road_event_dis_object.optInt("zhangai", 50);

        roadEventConfig.check_unvalid = road_event_dis_object.optInt("check_unvalid",50);
        roadEventConfig.jinqu = road_event_dis_object.optInt("jinqu",50);
        roadEventConfig.noshop = road_event_dis_object.optInt("noshop",50);
        roadEventConfig.other = road_event_dis_object.optInt("other",50);

        this.road_event_dis = roadEventConfig;
    }

    private void packLock_show_time(JSONObject jsonObject) throws JSONException {
        JSONArray lock_show_time_items = jsonObject.optJSONArray("lock_show_time");
        if (lock_show_time_items == null) return;
        lock_show_time = new ArrayList<>();
        for (int i = 0; i < lock_show_time_items.length(); i++) {
            String lock_show_time_item = lock_show_time_items.getString(i);
            lock_show_time.add(lock_show_time_item);
        }
    }

    private void packShinei_tips(JSONObject jsonObject) throws JSONException {
        JSONArray shinei_tips_items = jsonObject.optJSONArray("shinei_tips");
        if (shinei_tips_items == null) return;
        shinei_tips = new ArrayList<>();
        for (int i = 0; i < shinei_tips_items.length(); i++) {
            String shinei_tips_item = shinei_tips_items.getString(i);
            shinei_tips.add(shinei_tips_item);
        }
    }

    /**
     * Only the first element of the upgrade_info array is read. An empty array, or a first element
     * that is not an object, leaves upgrade_info null.
     */
    private void packUpgrade_info(JSONObject jsonObject) {
        JSONArray upgradeArray = jsonObject.optJSONArray("upgrade_info");
        if (upgradeArray == null) return;
        JSONObject upgradeObject = upgradeArray.optJSONObject(0);
        if (upgradeObject == null) return;

        upgrade_info = new UpgradeInfo();
        upgrade_info.setVersion(upgradeObject.optString("version"));
        upgrade_info.setVcode(upgradeObject.optInt("vcode"));
        upgrade_info.setUrl(upgradeObject.optString("url"));
        upgrade_info.setFlag(upgradeObject.optInt("flag"));
        upgrade_info.setSize(upgradeObject.optInt("size"));
        upgrade_info.setNote(upgradeObject.optString("note"));
        upgrade_info.setMd5(upgradeObject.optString("md5"));

    }

    /**
     * Missing sub-keys give "" for the strings and 0 for the ints, through optString and optInt.
     */
    private void packUserInfo(JSONObject jsonObject) throws JSONException {
        JSONObject userInfoArray = jsonObject.optJSONObject("userinfo");
        if (userInfoArray == null) return;
        userinfo = new GTConfigUserInfo();
        userinfo.nickname = userInfoArray.optString("nickname");
        userinfo.username = userInfoArray.optString("username");
        userinfo.exp = userInfoArray.optString("exp");
        userinfo.level = userInfoArray.optString("level");
        userinfo.more = userInfoArray.optInt("more");
        userinfo.total = userInfoArray.optInt("total");
        userinfo.title = userInfoArray.optString("title");
        userinfo.show = userInfoArray.optInt("show");
        userinfo.icon = userInfoArray.optString("icon");
    }

    private void packXuanshang_tips(JSONObject jsonObject) throws JSONException {
        JSONArray xuanshang_tips_items = jsonObject.optJSONArray("xuanshang_tips");
        if (xuanshang_tips_items == null) return;
        xuanshang_tips = new ArrayList<>();
        for (int i = 0; i < xuanshang_tips_items.length(); i++) {
            String xuanshang_tips_item = xuanshang_tips_items.getString(i);
            xuanshang_tips.add(xuanshang_tips_item);
        }
    }

    private void packSearch_list(JSONObject jsonObject) throws JSONException {
        JSONArray search_gps_items = jsonObject.optJSONArray("search_list");
        if (search_gps_items == null) return;
        search_list = new ArrayList<>();
        for (int i = 0; i < search_gps_items.length(); i++) {
            String gpsItem = search_gps_items.getString(i);
            search_list.add(gpsItem);
        }
    }

    /**
     * True only when is_ride_support is exactly 1; for example 2 or a missing entry gives false.
     */
    private void rideConfigInfo(JSONObject jsonObject) {
        JSONObject edit_hint_tip_items = jsonObject.optJSONObject("ride_conf");
        if (edit_hint_tip_items == null) return;
         isRideSupport = edit_hint_tip_items.optInt("is_ride_support",0) == 1;
    }

    /**
     * Hands the whole "road_event" object to GTRoadEventConfigInfo, which reads road_event_tips
     * and road_event_dis from inside it.
     */
    private void roadEventConfigInfo(JSONObject jsonObject) {
        JSONObject edit_hint_tip_items = jsonObject.optJSONObject("road_event");
        if (edit_hint_tip_items == null) return;
        roadEventInfo = new GTRoadEventConfigInfo(edit_hint_tip_items);
    }

    /**
     * Both times go through DateUtils.parseDaySuffix, receiving "" when their entry is missing.
     * ride_speed is read as a double, narrowed to float, and is -1 when missing.
     */
    private void packRoadConfigInfo(JSONObject jsonObject) {
        JSONObject edit_hint_tip_items = jsonObject.optJSONObject("daolu_conf");
        if (edit_hint_tip_items == null) return;
        sunRiseTime = DateUtils.parseDaySuffix(edit_hint_tip_items.optString("sun_rise_time"));//日出时间
        sunSetTime = DateUtils.parseDaySuffix(edit_hint_tip_items.optString("sun_set_time"));//日落时间
        rideMaxSpeed = (float) edit_hint_tip_items.optDouble("ride_speed",-1);//骑行最大速度
    }


    /**
     * The key is the user id followed by a fixed suffix, so each user has an entry; e.g. id "42"
     * reads "42autonavi_config_store_key". Anything that is not a GTClientConfigModel, including
     * nothing stored, gives a fresh model with initializer values, not null. That fresh model is
     * not stored.
     */
    public static GTClientConfigModel globalConfigModel () {
        Object o = GTUserDefault.standardUserDefaults().get(UserInfoManager.getInstance().getUserInfoId() + "autonavi_config_store_key");
        if (o instanceof GTClientConfigModel) {
            return (GTClientConfigModel)o;
        } else {
            return new GTClientConfigModel();
        }
    }

    /**
     * A null model is ignored. The model is put under the same per-user key that globalConfigModel
     * reads, so it is read back only while UserInfoManager reports the same id.
     */
    public static void storeGlobalConfigModel (GTClientConfigModel model) {
        if (model == null) return;
        GTUserDefault.standardUserDefaults().put(UserInfoManager.getInstance().getUserInfoId() + "autonavi_config_store_key", model).commit();
    }

}
