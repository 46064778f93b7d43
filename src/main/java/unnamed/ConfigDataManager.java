/*
 * Holds server-supplied configuration in static fields shared across the app, fetches it over the
 * network, parses it and persists it to the "autonavi_config" SharedPreferences.
 * fetchDefaultConfig sends the request with the last modify time and, when errno is 0, hands the
 * body to parseConfigResponse. That method runs a chain of parse helpers; each assigns changed
 * values to the statics and reports whether anything changed. Any reported change triggers one
 * saveToPreferences call, and loadFromPreferences reads the same keys back. requestConfig is a
 * separate path that forwards a typed response into other preference and cache holders.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.data.ChargeConfig;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.data.UpgradeInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.alsavio.basic.utils.AppSecurityUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;

public class ConfigDataManager {
    
    public static final String LOG_TAG = "ConfigDataManager";
    
    /**
     * Number of failed fetchDefaultConfig attempts after which retrying stops; with 3 the request
     * is tried at most three times in a row before retryCount is reset to 0.
     */
    public static final int MAX_RETRY = 3;
    /**
     * Used only by parseCoreUserStatus to build CPSharedPreferences; the load and save methods go
     * through CPApplication.mContext instead.
     */
    public Context context;
    /** =========服务器配置参数========= **/
    public static int suggestNum = 50;
    public static int suggestRadius = 200;
    public static int rightDistance = 200;
    public static int wrongDistance = 150;
    public static int locationAccuracy = 50;
    public static int phoneDistance = 300;
    public static int modifyDistance = 50;
    /**
     * Static, so one counter is shared by every ConfigDataManager instance and every pending
     * fetchDefaultConfig callback.
     */
    public static int retryCount = 0;
    public static int detectNumber = 0;
    public static int plotDistance = 100;
    public static int navDistance = 2000;
    public static int waterDistance = 300;
    public static int picCheckNumber = 0;
    public static int moveCoorRadius = 500;
    /**
     * Sent as the modify_time parameter of fetchDefaultConfig and replaced from the response's
     * latest_modify_time, which reads as 0 when that key is absent.
     */
    public static int latestModifyTime = 0; // 默认为0，从缓存中获取
    public static boolean insideUserStatus = false;
    public static boolean indoorStatus = false;       // 开通室内地图权限
    public static int shootSwitch = 0;
    public static int shineiShootSwitch = 0;
    public static int indoorShootMaxDistance = 0;
    public static int indoorGetDistance = 0;
    public static boolean exclusiveAvailable = true;
    public static boolean addRoadStatus = false;       // 开通添加道路权限
    public static int coreUserStatus = -1;
    /**
     * Holds the JSON text of the newadd_type array, for example ["a","b"]; getNewaddTypeArray
     * splits it back into strings.
     */
    public static String newaddType = null;
    public static String searchList = null;
    /**
     * Always two entries; parseLockShowTime overwrites them in place, and saveToPreferences does
     * not write this array, so changes last only while the process runs.
     */
    public static int[] lockShowTime = new int[]{472, 2000};
    public static String newaddTypeJson = null;
    public static String tipsTitle = "精彩活动，猛戳查看详情";
    public static String xuanshuangTips;
    public static String daoluTips;
    public static String shineiTitle;
    public static String shineiTips;
    public static String door;
    public static String addr;
    public static String phone;
    public static String watery;
    public static String nav;
    public static String oil;
    public static String openTime;
    public static String branchName;
    public static String parkEntrance;

    public static ConstDefine.CategoryEnum mineCategory = ConstDefine.CategoryEnum.CATEGORY_1;             // 当前采集的矿点种类
    public static boolean showPoiPreview = true;                         // 是否显示POI外部类型预览
    public static boolean showTips = true;
    public static ConstDefine.PoiPreviewShowType poiPreviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;    // POI外部类型预览方式
    public static DataCategoryInfo defaultMineType = new DataCategoryInfo(0, 0, "全部金矿", false, true);   // 默认采集的类型
    public static String parkFees;
    public static String scenicGate;
    public static String xuanshuang;
    public static String gate;
    public static String buildDoor;
    public static String floor;
    /**
     * Boxed flag that parseAbandonUser only ever sets to TRUE; nothing in this class sets it back
     * to false.
     */
    public static Boolean abandonStatus = false;

    public static String ossStsServer;
    public static String ossEndPoint;
    public static String ossBucket;
    /**
     * Set by parseOssConfig to 1000 divided by the server frequency, or 200 when the frequency is
     * below 1; like the other oss fields it is not written by saveToPreferences.
     */
    public static int ossUploadInterval = 5;
    public static Long ossMaxSize = 60L;
    public static boolean ossUploadEnabled = false;
    public static String ossDirectory = "";

    public static int modifyTimeout = 600000;

    public ConfigDataManager(Context context){
        this.context = context;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int setRetryCount(int count) {
        ConfigDataManager.retryCount = count;
        return ConfigDataManager.retryCount;
    }

    /**
     * Post-increment: returns the count before adding one, so with retryCount at 0 it returns 0
     * and leaves 1; callers read getRetryCount afterwards to get the new value.
     */
    public static int incrementRetryCount() {
        return ConfigDataManager.retryCount++;
    }

    /**
     * Static bridge used from the fetchDefaultConfig callback to run parseConfigResponse on the
     * owning instance, which must be non-null.
     */
    public static void applyResponse(ConfigDataManager dataManager, String responseString) {
        dataManager.parseConfigResponse(responseString);
    }

    /**
     * Undoes the JSONArray text stored by parseNewaddType: drops the first and last characters
     * (the brackets), strips every double quote and splits on commas, so ["a","b"] yields {a, b}.
     * Returns null when newaddType is null or empty, which is the state after loadFromPreferences
     * finds no stored value.
     */
    public static String[] getNewaddTypeArray() {
        if (!TextUtils.isEmpty(newaddType)) {
            String temp = newaddType.substring(1, newaddType.length() - 1);
            return temp.replace("\"", "").split(",");
        }
        return null;
    }

    /**
     * Requests Urls.requestPathRouteInfo and, only for a non-null response whose isSuccess is
     * true, copies its switches and distances into UserProfilePrefs, the mock app list, the map
     * cache and the marker cluster size. The callback may be null.
     */
    public static void requestConfig(final ConfigCallback<ConfigData2> callback) {
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(Urls.requestPathRouteInfo);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new ResponseHandler<ConfigData2>() {
            @Override
            public void handleSuccess(ConfigData2 response) {
                if (response == null || !response.isSuccess()) return;
                UserProfilePrefs.setDiscoverOpen(response.newPoiAppSwitch);
                UserProfilePrefs.setNewPoiNormalPoi(String.valueOf(response.newPoiNormalPrice));
                UserProfilePrefs.setGoldCoinExchangeOpen(response.goldcoinExchangeSwitch);
                UserProfilePrefs.setIndoorTakeDistance(response.indoorTakeDistance);
                UserProfilePrefs.setIndoorSubmitDistance(response.indoorSubmitDistance);
                UserProfilePrefs.setIndoorMaxAddFloorNum(response.indoormapMaxFloorNum);
                UserProfilePrefs.setTimeLimitWithdrawMoney(String.valueOf(response.timeLimitWithdrawMoney));
                UserProfilePrefs.setTimeLimitShootDistance(response.timeLimitShootDistance);
                AppSecurityUtils.setMockList(response.mockAppList);
                UserProfilePrefs.setUserNewRegionPokePointDistance(response.pokePointDistance);
                MapCacheManager.setCacheConfig(response.mapCacheConf);
                MarkerIcons.INSTANCE.setClusterSize(response.mapClusterSize);

                // Runs after every store above, so the callback sees the settings already applied.
                if (callback != null) callback.onSuccess(response);
            }

            @Override
            public void handleError(Throwable e) {

            }
        });
    }

    /**
     * Replaces the shared default category with a fresh object equal to the field initializer, so
     * changes made through the old reference no longer affect it.
     */
    public static void resetMineType() {
        defaultMineType = new DataCategoryInfo(0, 0, "全部金矿", false, true);
    }
    
    /**
     * Writes the in-memory statics under the keys loadFromPreferences reads. Each value gets its
     * own edit and apply, so each is committed separately and asynchronously. A null string passed
     * to putString removes its key, so the next load falls back to that key's default.
     * lockShowTime and the oss fields are not included.
     */
    public static void saveToPreferences() {
        SharedPreferences sharedPreferences = CPApplication.mContext.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("suggest_num", suggestNum).apply();
        sharedPreferences.edit().putInt("suggest_radius", suggestRadius).apply();
        sharedPreferences.edit().putInt("right_distance", rightDistance).apply();
        sharedPreferences.edit().putInt("latest_modify_time", latestModifyTime).apply();
        sharedPreferences.edit().putInt("wrong_distance", wrongDistance).apply();
        sharedPreferences.edit().putInt("phone_distance", phoneDistance).apply();
        sharedPreferences.edit().putInt("location_accuracy", locationAccuracy).apply();
        sharedPreferences.edit().putInt("modify_distance", modifyDistance).apply();
        // plotDistance, which parseSuggestSettings reads from move_coor_distance, is stored under
        // plot_distance.
        sharedPreferences.edit().putInt("plot_distance", plotDistance).apply();
        sharedPreferences.edit().putString("newadd_type", newaddType).apply();
        sharedPreferences.edit().putInt("nav_distance", navDistance).apply();
        sharedPreferences.edit().putInt("watery_distance", waterDistance).apply();
        // Key spelled move_coor_radis, matching both the response key in parseSuggestSettings and
        // loadFromPreferences.
        sharedPreferences.edit().putInt("move_coor_radis", moveCoorRadius).apply();
        sharedPreferences.edit().putString("search_list", searchList).apply();
        sharedPreferences.edit().putString("newadd_type_json", newaddTypeJson).apply();
        sharedPreferences.edit().putInt("shoot_switch", shootSwitch).apply();
        sharedPreferences.edit().putInt("shinei_shoot_switch", shineiShootSwitch).apply();
        sharedPreferences.edit().putInt("indoorShootMaxDistance", indoorShootMaxDistance).apply();
        sharedPreferences.edit().putInt("indoorGetDistance", indoorGetDistance).apply();
        sharedPreferences.edit().putBoolean("inside_user_status", insideUserStatus).apply();
        sharedPreferences.edit().putBoolean("indoor_status", indoorStatus).apply();
        sharedPreferences.edit().putBoolean("is_exclusive_available", exclusiveAvailable).apply();
        sharedPreferences.edit().putBoolean("add_road_status", addRoadStatus).apply();
        sharedPreferences.edit().putInt("detect_number", detectNumber).apply();
        sharedPreferences.edit().putInt("pic_check_number", picCheckNumber).apply();
        sharedPreferences.edit().putString("tips_title", tipsTitle).apply();
        sharedPreferences.edit().putString("door", door).apply();
        sharedPreferences.edit().putString("addr", addr).apply();
        sharedPreferences.edit().putString("phone", phone).apply();
        sharedPreferences.edit().putString("watery", watery).apply();
        sharedPreferences.edit().putString("nav", nav).apply();
        sharedPreferences.edit().putString("oil", oil).apply();
        sharedPreferences.edit().putString("open_time", openTime).apply();
        sharedPreferences.edit().putString("branch_name", branchName).apply();
        sharedPreferences.edit().putString("park_entrance", parkEntrance).apply();
        sharedPreferences.edit().putString("park_fees", parkFees).apply();
        sharedPreferences.edit().putString("scenic_gate", scenicGate).apply();
        sharedPreferences.edit().putString("xuanshuang", xuanshuang).apply();
        sharedPreferences.edit().putString("gate", gate).apply();
        sharedPreferences.edit().putString("xuanshuang_tips", xuanshuangTips).apply();
        sharedPreferences.edit().putString("daolu_tips", daoluTips).apply();
        sharedPreferences.edit().putString("shinei_title", shineiTitle).apply();
        sharedPreferences.edit().putString("shinei_tips", shineiTips).apply();
        sharedPreferences.edit().putInt("core_user_status", coreUserStatus).apply();
        sharedPreferences.edit().putString("build_door", buildDoor).apply();
        sharedPreferences.edit().putString("floor", floor).apply();
    }

    /**
     * Applies one config response. Nothing changes unless ret is 0; optInt gives 0 for a missing
     * ret, so a body without it is treated as success. Each helper or inline check updates a
     * static only when the new value differs and raises shouldSave, so a single save follows any
     * number of changes. Any exception is printed and swallowed; statics already updated before it
     * stay in memory unsaved.
     */
    public final void parseConfigResponse(String jsonData) {
        try {
            JSONObject data = new JSONObject(jsonData);
            int ret = data.optInt("ret");
            if (ret == 0) {
                boolean shouldSave = false;
                // parseStringAttribute returns null for missing, empty or unchanged values, so
                // null here means keep the current tipsTitle.
                String title = parseStringAttribute(data, "title", tipsTitle);
                if (title != null) {
                    shouldSave = true;
                    tipsTitle = title;
                }

                // Each helper below both assigns and reports, and each sits in its own if, so all
                // of them run regardless of earlier results.
                if (parseCoreUserStatus(data)) {
                    shouldSave = true;
                }

                if (parseOssConfig(data)) {
                    shouldSave = true;
                }

                // The response key is xuanshang_tips while the field and preference key use
                // xuanshuang.
                String xuanshuangtips = parseStringAttribute(data, "xuanshang_tips", xuanshuangTips);
                if (xuanshuangtips != null) {
                    shouldSave = true;
                    xuanshuangTips = xuanshuangtips;
                }
                String daolutips = parseStringAttribute(data, "daolu_tips", daoluTips);
                if (daolutips != null) {
                    shouldSave = true;
                    daoluTips = daolutips;
                }
                String shineititle = parseStringAttribute(data, "shinei_title", shineiTitle);
                if (shineititle != null) {
                    shouldSave = true;
                    shineiTitle = shineititle;
                }
                String shineitips = parseStringAttribute(data, "shinei_tips", shineiTips);
                if (shineitips != null) {
                    shouldSave = true;
                    shineiTips = shineitips;
                }
                boolean ret1 = parseAttributeInfo(data);
                if (ret1) {
                    shouldSave = true;
                }
                if (parseLockShowTime(data)) {
                    shouldSave = true;
                }
                if (parseNewaddTypeJson(data)) {
                    shouldSave = true;
                }
                boolean ret2 = parseNewaddType(data);
                if (ret2) {
                    shouldSave = true;
                }

                if (parseSearchList(data)) {
                    shouldSave = true;
                }
    
                // A missing key reads as 0 and is stored, so the next fetchDefaultConfig then
                // sends modify_time 0.
                int value = data.optInt("latest_modify_time");
                if (value != latestModifyTime) {
                    shouldSave = true;
                    latestModifyTime = value;
                }
    
                if( parseSuggestSettings(data)) {
                    shouldSave = true;
                }
                
                // Unlike the string checks, missing numeric keys read as 0 through optInt and
                // overwrite a non-zero value; for example a response without shoot_switch turns
                // shootSwitch 1 into 0 and triggers a save.
                int shootswitch = data.optInt("shoot_switch");
                if (shootswitch != shootSwitch) {
                    shouldSave = true;
                    shootSwitch = shootswitch;
                }
                int shineishootswitch = data.optInt("shinei_shoot_switch");
                if (shineishootswitch != shineiShootSwitch) {
                    shouldSave = true;
                    shineiShootSwitch = shineishootswitch;
                }
    
                int shootMaxDistance = data.optInt("indoor_shoot_max_distance");
                if(shootMaxDistance != indoorShootMaxDistance) {
                    shouldSave = true;
                    indoorShootMaxDistance = shootMaxDistance;
                }
    
                int getDistance = data.optInt("shinei_lingqu_max_distance");
                if(getDistance != indoorGetDistance) {
                    shouldSave = true;
                    indoorGetDistance = getDistance;
                }
    
                int detectnumber = data.optInt("detect_number");
                if(detectnumber != detectNumber) {
                    shouldSave = true;
                    detectNumber = detectnumber;
                }
    
                int pic_check_number = data.optInt("pic_check_number");
                if(pic_check_number != picCheckNumber) {
                    shouldSave = true;
                    picCheckNumber = pic_check_number;
                }
    
                // These flags are true only when the server sends exactly 1; missing keys read as
                // 0 and become false.
                boolean headPotential = (data.optInt("caimen_fengyun_status") == 1);
                if(headPotential != insideUserStatus) {
                    shouldSave = true;
                    insideUserStatus = headPotential;
                }

                boolean indoor_status = (data.optInt("shinei_quanxian") == 1);
                if (indoor_status != indoorStatus) {
                    shouldSave = true;
                    indoorStatus = indoor_status;
                }

                // exclusiveAvailable starts true, so a first response without zhuanshu_flag flips
                // it to false and forces a save.
                boolean exclusive_status = (data.optInt("zhuanshu_flag") == 1);
                if (exclusive_status != exclusiveAvailable) {
                    shouldSave = true;
                    exclusiveAvailable = exclusive_status;
                }

                boolean add_road_status = (data.optInt("jialu_quanxian") == 1);
                if (add_road_status != addRoadStatus) {
                    shouldSave = true;
                    addRoadStatus = add_road_status;
                }

                if (shouldSave) {                               // 有数据更新
                    saveToPreferences();

                }

                // Upgrade and abandon-user data are applied on every accepted response, whether or
                // not anything above changed, and are stored by their own managers rather than in
                // these preferences.
                parseUpgradeInfo(data);
                parseAbandonUser(data);

                // The model is parsed on the calling thread; only storing it is handed to
                // ThreadDispatcher2's concurrent executor, which is why configModel is final for
                // the anonymous Runnable.
                final GTClientConfigModel configModel = GTClientConfigModel.configModelFromJson(data);
                ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                    @Override
                    public void run() {
                        GTClientConfigModel.storeGlobalConfigModel(configModel);
                    }
                });

            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests Urls.commonConfig with get_default=1, a needs parameter naming eight configuration
     * sections each mapped to an empty object, and modify_time set to latestModifyTime.
     * initRetrofitNetwork is called before the request is issued. Success with errno 0 resets the
     * shared retry counter and hands the raw body to parseConfigResponse; failure retries
     * recursively until MAX_RETRY.
     */
    public void fetchDefaultConfig() {
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(Urls.commonConfig);
        params.addParam("get_default", "1");

        JSONObject needsObj = new JSONObject();
        JSONObject cSettingsObj = new JSONObject();
        JSONObject logInfoObj = new JSONObject();
        JSONObject daoluObj = new JSONObject();
        JSONObject gxdUserSettingInfoObj = new JSONObject();
        JSONObject rideObj = new JSONObject();
        JSONObject roadEventObject = new JSONObject();
        JSONObject gxdStarLevelConfig = new JSONObject();
        JSONObject ossConf = new JSONObject();
        // The keys are fixed literals and the values are objects, so this catch only covers the
        // checked exception that put declares.
        try {
            needsObj.put("bianji_conf", cSettingsObj);
            needsObj.put("security_conf", logInfoObj);
            needsObj.put("daolu_conf", daoluObj);
            needsObj.put("user_setting_info", gxdUserSettingInfoObj);
            needsObj.put("ride_conf", rideObj);
            needsObj.put("road_event", roadEventObject);
            needsObj.put("contract_conf", gxdStarLevelConfig);
            needsObj.put("oss_conf", ossConf);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addParam("needs", needsObj.toString());
        params.addParam("modify_time", String.valueOf(latestModifyTime));
        CPApplication.instance.initRetrofitNetwork();
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    // The body is parsed here only to read errno; parseConfigResponse parses it
                    // again and separately requires ret to be 0. A non-zero errno leaves the retry
                    // counter untouched.
                    JSONObject rspObj = new JSONObject(anyResponse.getData().toString());
                    if (rspObj.optInt("errno") == 0) {
                        setRetryCount(0);
                        ConfigDataManager.applyResponse(ConfigDataManager.this, anyResponse.getData().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Trace with MAX_RETRY 3: the first failure makes the count 1 and retries, the
                // second makes 2 and retries, the third makes 3, stops and resets to 0, so three
                // attempts in total.
                incrementRetryCount();
                if (getRetryCount() < MAX_RETRY) {
                    fetchDefaultConfig();
                } else {
                    setRetryCount(0);
                }
            }
        });
    }

    /**
     * Reads attribute_info with optString, which gives the nested object's JSON text when it is an
     * object or the raw text when it is a string, then parses that. A missing key gives an empty
     * string, which fails to parse and returns false with nothing changed. ChargeConfig receives
     * the object first; its handling does not affect the result, which is true only when one of
     * the string fields below changed.
     */
    public final boolean parseAttributeInfo(JSONObject data) {
        JSONObject  attributeinfo = null;
        String attributeInfo = data.optString("attribute_info");
        try {
            attributeinfo = new JSONObject(attributeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        
        boolean shouldSave = false;
        
        ChargeConfig.gInfo.handleServerData(attributeinfo);
        
        String doorTmp = parseStringAttribute(attributeinfo, "door", door);
        if (doorTmp != null) {
            shouldSave = true;
            door = doorTmp;
        }

        String addrTmp = parseStringAttribute(attributeinfo, "addr", addr);
        if (addrTmp != null) {
            shouldSave = true;
            addr = addrTmp;
        }

        String phoneTmp = parseStringAttribute(attributeinfo, "phone", phone);
        if (phoneTmp != null) {
            shouldSave = true;
            phone = phoneTmp;
        }

        String wateryTmp = parseStringAttribute(attributeinfo, "watery", watery);
        if (wateryTmp != null) {
            shouldSave = true;
            watery = wateryTmp;
        }

        String navTmp = parseStringAttribute(attributeinfo, "nav", nav);
        if (navTmp != null) {
            shouldSave = true;
            nav = navTmp;
        }

        String oilTmp = parseStringAttribute(attributeinfo, "oil", oil);
        if (oilTmp != null) {
            shouldSave = true;
            oil = oilTmp;
        }

        String openTimeTmp = parseStringAttribute(attributeinfo, "open_time", openTime);
        if (openTimeTmp != null) {
            shouldSave = true;
            openTime = openTimeTmp;
        }

        String branchNameTmp = parseStringAttribute(attributeinfo, "branch_name", branchName);
        if (branchNameTmp != null) {
            shouldSave = true;
            branchName = branchNameTmp;
        }

        String parkentranceTmp = parseStringAttribute(attributeinfo, "park_entrance", parkEntrance);
        if (parkentranceTmp != null) {
            shouldSave = true;
            parkEntrance = parkentranceTmp;
        }

        String parkFeesTmp = parseStringAttribute(attributeinfo, "park_fees", parkFees);
        if (parkFeesTmp != null) {
            shouldSave = true;
            parkFees = parkFeesTmp;
        }

        String scenicGateTmp = parseStringAttribute(attributeinfo, "scenic_gate", scenicGate);
        if (scenicGateTmp != null) {
            shouldSave = true;
            scenicGate = scenicGateTmp;
        }

        // The response key is xuanshang; the value goes to the xuanshuang field and preference
        // key.
        String xuanshangTmp = parseStringAttribute(attributeinfo, "xuanshang", xuanshuang);
        if (xuanshangTmp != null) {
            shouldSave = true;
            xuanshuang = xuanshangTmp;
        }

        String gateTmp = parseStringAttribute(attributeinfo, "gate", gate);
        if (gateTmp != null) {
            shouldSave = true;
            gate = gateTmp;
        }

        String build_door = parseStringAttribute(attributeinfo, "build_door", buildDoor);
        if (build_door != null) {
            shouldSave = true;
            buildDoor = build_door;
        }
        
        String floor_type = parseStringAttribute(attributeinfo, "floor", floor);
        if (floor_type != null) {
            shouldSave = true;
            floor = floor_type;
        }
        
        return shouldSave;
    }
    
    /**
     * Returns the new text only when it is non-empty and differs from currAttribute, otherwise
     * null, so callers treat null as no change and an empty or absent value never clears a stored
     * one. Example: current "A" with incoming "B" returns "B"; incoming "A" or "" returns null.
     */
    public final String parseStringAttribute(JSONObject atrributeInfo, String attribute, String currAttribute) {
        String value = null;
        try {
            String newAttribute = atrributeInfo.optString(attribute);
            if (!TextUtils.isEmpty(newAttribute) && !newAttribute.equals(currAttribute)) {
                value = newAttribute;
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * The first four settings are accepted only inside a range, so out-of-range or missing values
     * leave them alone: suggest_num must be 1 to 999, suggest_radius 1 to 20000, right_distance
     * and wrong_distance 1 to 4999. The remaining settings take whatever optInt returns, including
     * 0 for a missing key. For example suggest_num 1000 is ignored while 999 replaces 50 and makes
     * the result true.
     */
    public final boolean parseSuggestSettings(JSONObject data) {
        boolean shouldSave = false;
        
        try {
            int value;
            
            value = data.optInt("suggest_num");
            if (value > 0 && value < 1000 && suggestNum != value) {
                shouldSave = true;
                suggestNum = value;
            }
            
            value = data.optInt("suggest_radius");
            if (value > 0 && value <= 20000 && value != suggestRadius) {
                shouldSave = true;
                suggestRadius = value;
            }
            
            value = data.optInt("right_distance");
            if (value > 0 && value < 5000 && value != rightDistance) {
                shouldSave = true;
                rightDistance = value;
            }
            
            value = data.optInt("wrong_distance");
            if (value > 0 && value < 5000 && value != wrongDistance) {
                shouldSave = true;
                wrongDistance = value;
            }
            
            value = data.optInt("location_accuracy");
            if (value != locationAccuracy) {
                shouldSave = true;
                locationAccuracy = value;
            }
            
            value = data.optInt("phone_distance");
            if (value != phoneDistance) {
                shouldSave = true;
                phoneDistance = value;
            }
            
            value = data.optInt("modify_distance");
            if (value != modifyDistance) {
                shouldSave = true;
                modifyDistance = value;
            }
            
            // move_coor_distance feeds plotDistance, while move_coor_radis below feeds
            // moveCoorRadius.
            value = data.optInt("move_coor_distance");
            if (value != plotDistance) {
                shouldSave = true;
                plotDistance = value;
            }
            
            value = data.optInt("move_coor_radis");
            if (value != moveCoorRadius) {
                shouldSave = true;
                moveCoorRadius = value;
            }
            
            value = data.optInt("nav_distance");
            if (value != navDistance) {
                shouldSave = true;
                navDistance = value;
            }
            
            value = data.optInt("watery_distance");
            if (value != waterDistance) {
                shouldSave = true;
                waterDistance = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldSave;
    }

    /**
     * Accepts only an array of exactly two entries and writes them into lockShowTime in place,
     * returning true even when the values are unchanged. If the second entry cannot be read as an
     * int, getInt throws after the first was written, and the method returns false.
     */
    public final boolean parseLockShowTime(JSONObject data) {
        boolean shouldSave = false;

        try {
            JSONArray times = data.optJSONArray("lock_show_time");
            Logger6.debug("lockshowtime", "times:" + times);
            if (times != null && times.length() == 2) {
                for (int i = 0; i < times.length(); i++) {
                    lockShowTime[i] = times.getInt(i);
                }
                shouldSave = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return shouldSave;
    }

    /**
     * @return 是否有更新
     */
    public final boolean parseNewaddType(JSONObject data) {
        boolean shouldSave = false;
        
        try {
            // Stores the array's JSON text, such as ["a","b"]; a missing or empty array gives null
            // and keeps the previous value, so the list is never cleared from here.
            JSONArray types = data.optJSONArray("newadd_type");
            String value;
            if (types != null && types.length() > 0)
                value = types.toString();
            else
                value = null;
            
            if (value != null && !value.equals(newaddType)) {
                shouldSave = true;
                newaddType = value;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldSave;
    }

    /**
     * newadd_type_json must hold a JSON object, given either as an object or as object text; a
     * missing key yields an empty string whose parse throws, and the method returns false.
     * Re-serializing through JSONObject stores a normalized text, and the comparison is made
     * against that form.
     */
    public final boolean parseNewaddTypeJson(JSONObject data) {
        boolean shouldSave = false;

        try {
            JSONObject json = new JSONObject(data.optString("newadd_type_json"));
            String value = json.toString();

            if (!TextUtils.isEmpty(value) && !value.equals(newaddTypeJson)) {
                shouldSave = true;
                newaddTypeJson = value;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldSave;

    }

    /**
     * Returns false when "oss_conf" is absent or lacks one of its three names. Otherwise all OSS
     * fields are replaced, with the missing numeric ones set to 0.
     */
    public final Boolean parseOssConfig(JSONObject data) {
        JSONObject ossConf = data.optJSONObject("oss_conf");
        if (ossConf == null) {
            return false;
        }

        String stsServer = ossConf.optString("sts_server");
        String endPoint = ossConf.optString("end_point");
        String bucket = ossConf.optString("bucket");

        if (TextUtils.isEmpty(stsServer) || TextUtils.isEmpty(endPoint) || TextUtils.isEmpty(bucket)) {
            return false;
        }

        ossStsServer = stsServer;
        ossEndPoint = endPoint;
        ossBucket = bucket;

        // Example: frequency 4 gives 250 and frequency 3 gives 333 by integer division; a missing
        // frequency reads as 0 and gives 200, and values above 1000 give 0.
        int frequency = ossConf.optInt("frequency");
        ossUploadInterval = frequency < 1 ? 200 : 1000 / frequency;
        ossUploadEnabled = ossConf.optInt("upload") == 1;
        // A missing maxSize becomes 0, replacing the 60 from the initializer.
        ossMaxSize = ossConf.optLong("maxSize");
        ossDirectory = ossConf.optString("directory");

        return true;
    }

    /**
     * Same rules as parseNewaddType: the array is kept as JSON text, and a missing or empty array
     * leaves searchList unchanged.
     */
    public final boolean parseSearchList(JSONObject data) {
        boolean shouldSave = false;
        
        try {
            JSONArray list = data.optJSONArray("search_list");
            String value;
            if (list != null && list.length() > 0)
                value = list.toString();
            else
                value = null;
            
            if (value != null && !value.equals(searchList)) {
                shouldSave = true;
                searchList = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return shouldSave;
    }
    
    
    /**
     * Only the first parsed entry is used; when none is parsed, null is passed to
     * updateUpgradeInfo.
     */
    public final void parseUpgradeInfo(JSONObject data) {
        ArrayList<UpgradeInfo> infos = UpgradeInfo.parserJsonArray(data);
        if (infos.size() > 0) {
            UpgradeInfo info = infos.get(0);
            CPApplication.getInstance().getUpgradeInfoManager().updateUpgradeInfo(info);
        } else {
            CPApplication.getInstance().getUpgradeInfoManager().updateUpgradeInfo(null);
        }
    }

    /**
     * Both flags default to -1 when absent; the saved user is marked abandoned (1) when either is
     * exactly 1, otherwise 0. Only the first entry from UserInfoManager.parseUserInfo is saved,
     * and nothing happens when that list is empty.
     */
    public final void parseAbandonUser(JSONObject jsonObject) {
        int isAbandonUser = jsonObject.optInt("is_abandon_user", -1);
        int abandonStatus = jsonObject.optInt("abandon_status", -1);
        String abandonText = jsonObject.optString("abandon_text");
        ArrayList<AbandonUserInfo> infoList = UserInfoManager.parseUserInfo(jsonObject);
        if (infoList.size() > 0) {
            AbandonUserInfo abandonUserInfo = infoList.get(0);
            abandonUserInfo.abandonUser = (isAbandonUser == 1 || abandonStatus == 1) ? 1 : 0;
            abandonUserInfo.abandonText = abandonText;
            UserInfoManager.getInstance().saveUserInfo(abandonUserInfo);
            if (abandonUserInfo.coreStatus != 0) {
                // Qualified with the class name because the local int abandonStatus shadows the
                // static field.
                ConfigDataManager.abandonStatus = Boolean.TRUE;
            }
        }
    }

    /**
     * Needs this instance's context to build CPSharedPreferences. When the stored value differs
     * from the incoming status, coreUserStatus takes the incoming value, -1 included; when they
     * match, coreUserStatus keeps its value and false is returned.
     */
    public final boolean parseCoreUserStatus(JSONObject data) {
        boolean shouldSave = false;
        CPSharedPreferences helper = new CPSharedPreferences(context);
        int status = -1;
        try {
            status = data.getInt("core_user_status");
        } catch (Exception e) {
            // field missing: keep -1
        }
        // The change check uses the "reward_red_flag" value read through CPSharedPreferences, not
        // the current coreUserStatus.
        int oldStatus = helper.getIntValue("reward_red_flag", -1);
        if (oldStatus != status) {
            shouldSave = true;
            coreUserStatus = status;
        }
        return shouldSave;
    }
    
    /**
     * Restores the statics from the keys saveToPreferences writes and lets ChargeConfig read its
     * own entries from the same file. Missing strings become empty rather than null, and some
     * fallbacks differ from the field initializers: suggestRadius 1000, modifyDistance 100,
     * indoorGetDistance 20000 and exclusiveAvailable false. lockShowTime and the oss fields keep
     * their current values.
     */
    public void loadFromPreferences() {
        SharedPreferences sharedPreferences = CPApplication.mContext.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        suggestNum = sharedPreferences.getInt("suggest_num", 50);
        suggestRadius = sharedPreferences.getInt("suggest_radius", 1000);
        rightDistance = sharedPreferences.getInt("right_distance", 200);
        latestModifyTime = sharedPreferences.getInt("latest_modify_time", 0);
        wrongDistance = sharedPreferences.getInt("wrong_distance", 150);
        navDistance = sharedPreferences.getInt("nav_distance", 2000);
        waterDistance = sharedPreferences.getInt("watery_distance", 300);
        phoneDistance = sharedPreferences.getInt("phone_distance", 300);
        locationAccuracy = sharedPreferences.getInt("location_accuracy", 50);
        modifyDistance = sharedPreferences.getInt("modify_distance", 100);
        plotDistance = sharedPreferences.getInt("plot_distance", 100);
        moveCoorRadius = sharedPreferences.getInt("move_coor_radis", 500);
        newaddType = sharedPreferences.getString("newadd_type", "");
        searchList = sharedPreferences.getString("search_list", "");
        newaddTypeJson = sharedPreferences.getString("newadd_type_json", "");
        tipsTitle = sharedPreferences.getString("tips_title", "精彩活动，猛戳查看详情");

        door = sharedPreferences.getString("door", "");
        addr = sharedPreferences.getString("addr", "");
        phone = sharedPreferences.getString("phone", "");
        watery = sharedPreferences.getString("watery", "");
        nav = sharedPreferences.getString("nav", "");
        oil = sharedPreferences.getString("oil", "");
        openTime = sharedPreferences.getString("open_time", "");
        branchName = sharedPreferences.getString("branch_name", "");
        parkEntrance = sharedPreferences.getString("park_entrance", "");
        parkFees = sharedPreferences.getString("park_fees", "");
        scenicGate = sharedPreferences.getString("scenic_gate", "");
        xuanshuang = sharedPreferences.getString("xuanshuang", "");
        gate = sharedPreferences.getString("gate", "");
        xuanshuangTips = sharedPreferences.getString("xuanshuang_tips", "");
        daoluTips = sharedPreferences.getString("daolu_tips", "");
        shineiTitle = sharedPreferences.getString("shinei_title", "");
        shineiTips = sharedPreferences.getString("shinei_tips", "");
        coreUserStatus = sharedPreferences.getInt("core_user_status", -1);
        shootSwitch = sharedPreferences.getInt("shoot_switch", 0);
        shineiShootSwitch = sharedPreferences.getInt("shinei_shoot_switch", 0);
        indoorShootMaxDistance = sharedPreferences.getInt("indoorShootMaxDistance", 0);
        indoorGetDistance = sharedPreferences.getInt("indoorGetDistance", 20000);
        insideUserStatus = sharedPreferences.getBoolean("inside_user_status", false);
        indoorStatus = sharedPreferences.getBoolean("indoor_status", false);
        exclusiveAvailable = sharedPreferences.getBoolean("is_exclusive_available", false);
        addRoadStatus = sharedPreferences.getBoolean("add_road_status", false);
        detectNumber = sharedPreferences.getInt("detect_number", 0);
        picCheckNumber = sharedPreferences.getInt("pic_check_number", 0);
        buildDoor = sharedPreferences.getString("build_door", "");
        floor = sharedPreferences.getString("floor", "");

        ChargeConfig.gInfo.readPref(sharedPreferences);
    }

    /**
     * Receives the typed result of requestConfig through onSuccess.
     */
    public interface ConfigCallback<T> {
        void onSuccess(T data);
        void onFailure2(String error);
    }
}
