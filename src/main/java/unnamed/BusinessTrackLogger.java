/*
 * Turns user actions and page views in the task screens into two kinds of record: a TLog line and,
 * for most methods, an analytics event sent through UtManager. Most methods follow the same path.
 * They fill a map with event fields, then add the current location and user id through
 * addCommonParams. They flatten the map into "key=value;" pairs after a fixed label and write that
 * with TLog.logv, then add a fixed spm value and pass the same map to UtManager. The class keeps
 * no state of its own, and methods that take a map from the caller write into it, so that map must
 * be mutable and non-null.
 */
package unnamed;

import com.taobao.tao.log.TLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static methods and string constants live here, so there is nothing to construct or
 * initialise before a call; each call builds or fills its map, logs it, optionally sends it, and
 * returns.
 */
public class BusinessTrackLogger {
    
    /**
     * Passed as the first argument of every TLog.logv call in this class, so all records written
     * here are grouped under this one key; changing it moves every record at once.
     */
    public static final String CORE_BUSINESS_KEY = "coreBusiness";
    /**
     * These are the map keys shared across methods. addCommonParams is the only writer of
     * user_latlng and user_id, spm is put just before each UtManager call, and task_id and
     * task_id_list carry ids passed in as strings. Some methods write the literal "task_id_list"
     * instead of KEY_TASK_ID_LIST, which gives the same key.
     */
    private static final String KEY_USER_LATLNG = "user_latlng";
    private static final String KEY_SPM = "spm";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TASK_ID = "task_id";
    private static final String KEY_TASK_ID_LIST = "task_id_list";
    
    // 上报页面完整名称
    public static final String ROAD_WORKING_FRAGMENT = "CPPOIRoadWorkingFragment";             // 道路-作业页面
    /**
     * Each page name is used twice per call: as the tag argument of TLog.logv and as the page
     * argument of the UtManager call. Renaming a constant therefore changes both the log tag and
     * the reported page of every method that uses it.
     */
    public static final String ROAD_DETAIL_FRAGMENT = "CPPOIRoadDetailFragment";               // 道路-任务详情页
    public static final String ROAD_DETAIL_DISPLAY_NAME = "道路详情展示";
    public static final String LORVARIO_CAMERA_ACTIVITY = "LorvarioCameraActivity";                // 道路-相机作业
    public static final String ROAD_RECORD_ACTIVITY = "RoadRecordActivity";                    // 道路-任务记录
    public static final String AOI_OBTAIN_TASK_ACTIVITY = "AoiObtainTaskActivity";             // 楼栋号任务-详情页
    public static final String PACK_OVERVIEW_ACTIVITY = "PackOverviewActivity";                // 楼栋号任务.区域包.全览界面
    public static final String COMMUNITY_SINGLE_WORK_ACTIVITY = "CommunitySingleWorkActivity"; // 楼栋号任务.区域包.审核结果子点详情页
    public static final String AOI_LORVARIO_CAMERA_ACTIVITY = "AoiLorvarioCameraActivity";         // 楼栋号任务.区域包.相机页面
    public static final String AOI_COMMUNITY_PACK_RECORD_ACTIVITY = "AoiCommunityPackRecordActivity";   // 楼栋号任务-任务记录
    public static final String FINE_INDOOR_DETAIL_ACTIVITY = "FineIndoorDetailActivity";       // 室内验店详情页
    public static final String FINE_INDOOR_FEEDBACK_ACTIVITY = "FineIndoorFeedbackActivity";   // 室内验店反馈页
    public static final String FINE_INDOOR_WORK_MAIN_ACTIVITY = "FineIndoorWorkMainActivity";  // 室内验店，门脸楼层作业页面
    public static final String FINE_INDOOR_EDIT_FLOOR_ACTIVITY = "FineIndoorEditFloorActivity";// 楼层信息编辑页面
    public static final String FINE_INDOOR_WORK_SHOP_ACTIVITY = "FineIndoorWorkShopActivity"; // 室内验店-店铺作业 页面
    public static final String FINE_INDOOR_RECORD_ACTIVITY = "FineIndoorRecordActivity";       // 室内验店-任务记录
    public static final String FINE_INDOOR_LORVARIO_CAMERA_ACTIVITY = "FineIndoorLorvarioCameraActivity"; // 室内验店-相机拍摄
    public static final String REGION_DETAIL_ACTIVITY = "RegionDetailActivity";                // 区域包-详情页
    public static final String REGION_WORK_ACTIVITY = "RegionWorkActivity";                    // 区域包-楼块作业
    public static final String REGION_LORVARIO_CAMERA_ACTIVITY = "RegionLorvarioCameraActivity";   // 区域包-相机拍摄
    public static final String REGION_PACK_RECORD_ACTIVITY = "RegionPackRecordActivity";       // 区域包-任务记录
    public static final String ADD_NEW_POI_ACTIVITY = "AddNewPoiActivity";                     // 发现新店-表单
    public static final String DISCOVER_NEW_LIST_ACTIVITY = "DiscoverNewListActivity";         // 发现新店列表
    public static final String DISCOVER_NEW_LIST_MAP_ACTIVITY = "DiscoverNewListMapActivity";  // 发现新店列表-地图
    public static final String ADD_NEW_POI_LORVARIO_CAMERA_ACTIVITY = "AddNewPoiLorvarioCameraActivity"; // 发现新店-相机拍摄
    public static final String HOME_ROOT_FRAGMENT_ACTIVITY = "HomeRootFragmentActivity";       // 首页日志监控上报
    public static final String DISCOVER_FRAGMENT_TAG = "CPDiscoverFragment";                   // 探索日志监控上报
    

    /**
     * @method 首页日志监控 included
     * @param logTag 首页日志TAG
     * @param message 首页日志msg
     */
    public static void logHomeLogMonitor(String logTag, String message) {

        // A fresh map is built here, so nothing the caller owns is changed; addCommonParams runs
        // first and the keys tag and message are added after it, which cannot clash with
        // user_latlng or user_id.
        Map<String, String> prop = new HashMap<>();
        // 上报位置信息+用户id到行为数据
        addCommonParams(prop);
        prop.put("tag", logTag);
        prop.put("message", message);

        // The line is the label, two spaces, then each entry as key=value followed by a semicolon.
        // HashMap gives no fixed iteration order, so for logTag "Feed" and message "ok" the pairs
        // may come out as "message=ok;user_id=...;tag=Feed;user_latlng=...;". A null value is
        // printed as the text "null" by StringBuilder.
        StringBuilder builder = new StringBuilder().append("首页-日志监控").append("  ");
        for (Map.Entry<String, String> entry : prop.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        // Home monitoring writes only this TLog line under HOME_ROOT_FRAGMENT_ACTIVITY; no spm is
        // added and no UtManager event is sent.
        TLog.logv(CORE_BUSINESS_KEY, HOME_ROOT_FRAGMENT_ACTIVITY, builder.toString());

    }

    /**
     * @method 探索日志监控
     * @param logTag 探索日志TAG
     * @param message 探索日志msg
     */
    public static void logDiscoverLogMonitor(String logTag, String message) {

        // Same steps as logHomeLogMonitor on a fresh map; only the label and the TLog tag,
        // DISCOVER_FRAGMENT_TAG, differ, and again nothing goes to UtManager.
        Map<String, String> prop = new HashMap<>();
        // 上报位置信息+用户id到行为数据
        addCommonParams(prop);
        prop.put("tag", logTag);
        prop.put("message", message);

        StringBuilder builder = new StringBuilder().append("探索-日志监控").append("  ");
        for (Map.Entry<String, String> entry : prop.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_FRAGMENT_TAG, builder.toString());

    }

    /**
     * @method 发现新店，相机拍摄-图片保存 included
     */
    public static void logDiscoverCameraImageSave(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-相机拍摄-图片保存").append("  ");
        // The caller's map is written to: addCommonParams has already put user_latlng and user_id
        // into it, replacing any values under those keys, and spm is added below. A null map is
        // skipped by addCommonParams but then fails here with NullPointerException, and an
        // unmodifiable map fails on its first put.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        // Logging happens before spm is put, so this TLog line lacks spm while the UtManager event
        // carries it; putting spm earlier would also add it to the log line.
        TLog.logv(CORE_BUSINESS_KEY, ADD_NEW_POI_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D130";
        properties.put(KEY_SPM, spm);
        // Sent with sendEventWithProperties under the new-shop camera page, using the same map the
        // log line was built from plus spm.
        UtManager.sendEventWithProperties("发现新店-相机拍摄-图片保存", ADD_NEW_POI_LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 发现新店，相机拍摄-页面曝光 included
     * @param zhudianId 筑点id
     * @param photoSum 上报为index
     */
    public static void logDiscoverNewCameraExposure(String zhudianId, final int photoSum) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // Fields go into a new map. photoSum is stored under the key index as its decimal text, so
        // 3 becomes "3"; there is no range check, so 0 or -1 pass through unchanged.
        properties.put("zhudianId", zhudianId);
        properties.put("index", String.valueOf(photoSum));
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-相机拍摄-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        // Tagged with ADD_NEW_POI_LORVARIO_CAMERA_ACTIVITY, the same tag as the camera image-save
        // record, so both camera records sit under one tag.
        TLog.logv(CORE_BUSINESS_KEY, ADD_NEW_POI_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D131";
        properties.put(KEY_SPM, spm);
        // This page view goes through sendCustomEventWithProperties, the call most page-view
        // records in this class use.
        UtManager.sendCustomEventWithProperties("发现新店-相机拍摄-页面曝光", ADD_NEW_POI_LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 发现新店，表单表单-提交 included
     */
    public static void logDiscoverFormSubmit(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-表单-提交").append("  ");
        // The form submit record uses the caller's map as it is, so whatever fields the form code
        // put in appear in both the log line and the event, together with user_latlng, user_id
        // and, after logging, spm.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ADD_NEW_POI_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D138";
        properties.put(KEY_SPM, spm);
        // After this call the caller's map still holds spm and the common keys. If it is reused
        // for another record, the next log line shows this spm, because each method only
        // overwrites spm after it has logged.
        UtManager.sendEventWithProperties("发现新店-表单-提交", ADD_NEW_POI_ACTIVITY, properties);
    }

    /**
     * @method 发现新店，表单表单-页面曝光 included
     */
    public static void logDiscoverFormExposure(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-表单-页面曝光").append("  ");
        // Form exposure follows the same mutable-map rule as logDiscoverFormSubmit; a null map
        // throws at entrySet after addCommonParams skips it.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ADD_NEW_POI_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D121";
        properties.put(KEY_SPM, spm);
        // Page view, so the custom send variant is used with ADD_NEW_POI_ACTIVITY as the page.
        UtManager.sendCustomEventWithProperties("发现新店-表单-页面曝光", ADD_NEW_POI_ACTIVITY, properties);
    }

    /**
     * @method 发现新店，表单店铺名称选取 included
     */
    public static void logDiscoverFormNameSelect(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-表单-店铺名称选取").append("  ");
        // Shop-name selection on the form; after user_latlng and user_id are added, the caller's
        // map becomes the whole body of the log line.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ADD_NEW_POI_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D120";
        properties.put(KEY_SPM, spm);
        // Sent with sendEventWithProperties, as the click and selection records in this class are.
        UtManager.sendEventWithProperties("发现新店-表单-店铺名称选取", ADD_NEW_POI_ACTIVITY, properties);
    }

    /**
     * @method 发现新店，表单店铺位置选取 included
     */
    public static void logDiscoverFormLocationSelect(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-表单-店铺位置选取").append("  ");
        // Location selection differs from name selection only in its label and spm; the keys come
        // entirely from the caller plus the common params.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ADD_NEW_POI_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D119";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("发现新店-表单-店铺位置选取", ADD_NEW_POI_ACTIVITY, properties);
    }

    /**
     * @method 发现新店列表，地图-页面曝光 included
     */
    public static void logDiscoverMapExposure(String zhudianId) {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // The map view record carries only zhudianId and the common params; a null zhudianId is
        // stored and printed as "zhudianId=null;".
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-地图-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        // Tagged with DISCOVER_NEW_LIST_MAP_ACTIVITY, the map page, not the list page.
        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_NEW_LIST_MAP_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D134";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("发现新店-地图-页面曝光", DISCOVER_NEW_LIST_MAP_ACTIVITY, properties);
    }

    /**
     * @method 发现新店列表-页面曝光
     */
    public static void logDiscoverListExposure() {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // No event fields are passed in, so the map holds only user_latlng and user_id, and the
        // log line is the label followed by those two pairs.
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店列表-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_NEW_LIST_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D137";
        properties.put(KEY_SPM, spm);
        // Sent with the custom variant under DISCOVER_NEW_LIST_ACTIVITY.
        UtManager.sendCustomEventWithProperties("发现新店列表-页面曝光", DISCOVER_NEW_LIST_ACTIVITY, properties);
    }

    /**
     * @method 发现新店列表-新增其它地点-点击
     */
    public static void logDiscoverNewAddOtherClick() {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Same content as the list exposure record, with only the two common keys, but reported as
        // a click through sendEventWithProperties with its own spm.
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店列表-新增其它地点-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_NEW_LIST_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D136";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("发现新店列表-新增其它地点-点击", DISCOVER_NEW_LIST_ACTIVITY, properties);
    }

    /**
     * @method 发现新店列表，地图-去拍摄-点击 included
     */
    public static void logDiscoverMapCameraClick(String zhudianId) {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // The map-page camera click records the chosen point through zhudianId.
        // logDiscoverListCameraClick builds the same map but reports under the list page with a
        // different spm.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-地图-去拍摄-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_NEW_LIST_MAP_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D133";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("发现新店-地图-去拍摄-点击", DISCOVER_NEW_LIST_MAP_ACTIVITY, properties);
    }

    /**
     * @method 发现新店列表，地图-查看列表-点击 included
     */
    public static void logDiscoverMapListClick() {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Switching from map to list view records no item id, only the common params, under the
        // map page.
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店-地图-查看列表-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_NEW_LIST_MAP_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D132";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("发现新店-地图-查看列表-点击", DISCOVER_NEW_LIST_MAP_ACTIVITY, properties);
    }

    /**
     * @method 发现新店列表-条目-去拍摄-点击
     */
    public static void logDiscoverListCameraClick(String zhudianId) {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // Counterpart of logDiscoverMapCameraClick for a list item: same zhudianId key, but the
        // log tag and event page are DISCOVER_NEW_LIST_ACTIVITY.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("发现新店列表-条目-去拍摄-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, DISCOVER_NEW_LIST_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D135";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("发现新店列表-条目-去拍摄-点击", DISCOVER_NEW_LIST_ACTIVITY, properties);
    }

    /* ************************室内验店********************************* */

    /**
     * @method 室内验店-门脸楼层作业页面-楼层信息编辑 included
     */
    public static void logFineIndoorFloorInfoEdit(String zhudianId, String floorName, final int photoSum) {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // Floor edit record: zhudianId, floor_name and photo_sum are put before the common params.
        // photoSum is turned into text, so 0 photos reads "photo_sum=0;".
        properties.put("zhudianId", zhudianId);
        properties.put("floor_name", floorName);
        properties.put("photo_sum", String.valueOf(photoSum));
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-门脸楼层作业页面-楼层信息编辑").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_MAIN_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D094";
        properties.put(KEY_SPM, spm);
        // Sent as a normal event under FINE_INDOOR_WORK_MAIN_ACTIVITY, the floor work page, not
        // the floor edit page.
        UtManager.sendEventWithProperties("室内验店-门脸楼层作业页面-楼层信息编辑", FINE_INDOOR_WORK_MAIN_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-门脸楼层作业页面-楼层店铺作业入口点击 included
     */
    public static void logFineIndoorFloorShopWorkClick(String zhudianId, String floorName, final int worked_shop_count) {

        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // worked_shop_count comes from an int parameter and String.valueOf gives its decimal text,
        // so 12 becomes "12"; negative values are not checked.
        properties.put("zhudianId", zhudianId);
        properties.put("floor_name", floorName);
        properties.put("worked_shop_count", String.valueOf(worked_shop_count));
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-门脸楼层作业页面-楼层店铺作业入口点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_MAIN_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D095";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-门脸楼层作业页面-楼层店铺作业入口点击", FINE_INDOOR_WORK_MAIN_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-门脸楼层作业页面-页面曝光 included
     */
    public static void logFineIndoorWorkMainExposure(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // Page view of the floor work page, carrying only zhudianId and the common params.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-门脸楼层作业页面-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_MAIN_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D093";
        properties.put(KEY_SPM, spm);
        // Custom send variant for this page view.
        UtManager.sendCustomEventWithProperties("室内验店-门脸楼层作业页面-页面曝光", FINE_INDOOR_WORK_MAIN_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-门脸楼层作业页面-定位图标-点击 included
     */
    public static void logFineIndoorLocateClick(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // Tap on the locate icon. It has the same fields as the page view and differs only in
        // label, spm and the non-custom send.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-门脸楼层作业页面-定位图标-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_MAIN_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D097";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-门脸楼层作业页面-定位图标-点击", FINE_INDOOR_WORK_MAIN_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-门脸楼层作业页面-提交 included
     */
    public static void logFineIndoorWorkMainSubmit(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Submit on the floor work page: zhudianId plus the common params, logged first, then sent
        // with its spm added.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-门脸楼层作业页面-提交").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_MAIN_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D096";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-门脸楼层作业页面-提交", FINE_INDOOR_WORK_MAIN_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-楼层信息编辑页面-页面曝光
     * @param zhudianId 筑点id
     * @param floorName 楼层名称
     */
    public static void logFineIndoorEditFloorExposure(String zhudianId, String floorName) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // The floor name is stored here under floorName, whereas logFineIndoorFloorInfoEdit and
        // logFineIndoorFeedbackExposure use floor_name, so searching across these records needs
        // both keys.
        properties.put("zhudianId", zhudianId);
        properties.put("floorName", floorName);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-楼层信息编辑页面-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        // FINE_INDOOR_EDIT_FLOOR_ACTIVITY appears only in this method, as both the log tag and the
        // event page.
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_EDIT_FLOOR_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D098";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("室内验店-楼层信息编辑页面-页面曝光", FINE_INDOOR_EDIT_FLOOR_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-店铺作业-保存
     * @param isBack 是否返回
     */
    public static void logFineIndoorWorkShopSave(Map<String, String> properties, boolean isBack) {
        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);
        // isBack is put after addCommonParams, so its text "true" or "false" replaces any isBack
        // the caller already had. The caller's map keeps the three added keys plus spm after
        // return.
        properties.put("isBack", String.valueOf(isBack));
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-店铺作业-保存").append(" ");
        // This label is followed by a single space rather than the two most methods use, so
        // anything that splits log lines on that gap must allow both widths.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_SHOP_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D108";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-店铺作业-保存", FINE_INDOOR_WORK_SHOP_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-店铺作业-页面曝光
     */
    public static void logFineIndoorWorkShopExposure(Map<String, String> properties) {
        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-店铺作业-页面曝光").append("  ");
        // Page view of the shop work page; the caller's map becomes the field list and is left
        // holding user_latlng, user_id and spm.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_WORK_SHOP_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D142";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("室内验店-店铺作业-页面曝光", FINE_INDOOR_WORK_SHOP_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-反馈页-页面曝光
     */
    public static void logFineIndoorFeedbackExposure(String zhudianId, String floorName, String feedbackType,
                                                     boolean isMyTask) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();

        // Feedback page view: isMyTask is stored as "true" or "false", and feedbackType and
        // floor_name are stored as given, null included.
        properties.put("zhudianId", zhudianId);
        properties.put("floor_name", floorName);
        properties.put("feedbackType", feedbackType);
        properties.put("isMyTask", String.valueOf(isMyTask));
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店反馈页-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        // Tagged with FINE_INDOOR_FEEDBACK_ACTIVITY, which the feedback submit record shares.
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_FEEDBACK_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D090";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("室内验店反馈页-页面曝光", FINE_INDOOR_FEEDBACK_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-反馈页-提交反馈 included
     */
    public static void logFineIndoorFeedbackSubmit(Map<String, String> properties) {
        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店反馈页-提交反馈").append("  ");
        // Feedback submit uses the caller's map, so its feedback fields are whatever the caller
        // put in; addCommonParams adds position and user id on top.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_FEEDBACK_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D091";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店反馈页-提交反馈", FINE_INDOOR_FEEDBACK_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-任务记录-未提交任务曝光 included
     */
    public static void logFineIndoorUnsubmittedExposure(String taskIdList) {

        // taskIdList is a single string stored under task_id_list exactly as passed; this class
        // neither splits nor counts the ids.
        Map<String, String> properties = new HashMap<>();
        properties.put(KEY_TASK_ID_LIST, taskIdList);

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-未提交任务曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D107";
        properties.put(KEY_SPM, spm);
        // Custom send variant for the unsubmitted-list exposure.
        UtManager.sendCustomEventWithProperties("室内验店-任务记录-未提交任务曝光", FINE_INDOOR_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-任务记录-任务删除 included
     */
    public static void logFineIndoorTaskDelete(String taskIdList) {

        // Deletion from the record list uses the same key and page as the unsubmitted exposure,
        // but a click-style send and its own spm.
        Map<String, String> properties = new HashMap<>();
        properties.put(KEY_TASK_ID_LIST, taskIdList);

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-任务删除").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D106";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-任务记录-任务删除", FINE_INDOOR_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-任务记录-图片上传成功 included
     */
    public static void logFineIndoorImageUploadSuccess(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-图片上传成功").append("  ");
        // Image upload success takes a caller map, which gains the common params and spm just as
        // in the other map-taking methods.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D102";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-任务记录-图片上传成功", FINE_INDOOR_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-任务记录-图片上传失败 included
     */
    public static void logFineIndoorImageUploadFail(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-图片上传失败").append("  ");
        // The failure record adds the common params to the caller's map but stops after logging.
        // No spm is added and no UtManager event is sent, so a failure shows only in the TLog
        // output.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());
    }

    /**
     * @method 室内验店-任务记录-任务提交 included
     * @param zhudianId 筑点id
     */
    public static void logFineIndoorTaskSubmit(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Task submit on the indoor record page: zhudianId plus the common params.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-任务提交").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D105";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-任务记录-任务提交", FINE_INDOOR_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-任务记录-取消上传 included
     * @param zhudianId 筑点id
     * @param reason 取消原因
     */
    public static void logFineIndoorCancelUpload(String zhudianId, String reason) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // reason is stored before addCommonParams and cannot collide with the two common keys; a
        // null reason prints as "reason=null;".
        properties.put("zhudianId", zhudianId);
        properties.put("reason", reason);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-取消上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D103";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-任务记录-取消上传", FINE_INDOOR_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-任务记录-上传成功 included
     * @param zhudianId 筑点id
     */
    public static void logFineIndoorUploadSuccess(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Upload success for a whole task, unlike logFineIndoorImageUploadSuccess, which reports
        // per image through a caller map.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-任务记录-上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_RECORD_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D104";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-任务记录-上传成功", FINE_INDOOR_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-详情页-页面曝光
     * @param zhudianId 筑点id
     */
    public static void logFineIndoorDetailExposure(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Detail page view: zhudianId and the common params, sent with the custom variant below.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店详情页-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_DETAIL_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D087";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("室内验店详情页-页面曝光", FINE_INDOOR_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-详情页-领任务 Operate
     * @param zhudianId 筑点id
     */
    public static void logFineIndoorClaimTask(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Claim on the detail page: same map shape as the page view, with a different label, spm
        // and send call.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店详情页-领取任务").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_DETAIL_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D088";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店详情页-领取任务", FINE_INDOOR_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-详情页-释放任务 Operate
     * @param zhudianId 筑点id
     */
    public static void logFineIndoorReleaseTask(String zhudianId) {
        // 上报位置信息+用户id到行为数据
        Map<String, String> properties = new HashMap<>();
        // Release on the detail page, paired with logFineIndoorClaimTask; the two differ only in
        // label and spm.
        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);
        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店详情页-释放任务").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_DETAIL_ACTIVITY, builder.toString());
        String spm = "amap.P01763.0.D089";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店详情页-释放任务", FINE_INDOOR_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-拍摄-页面曝光
     */
    public static void logFineIndoorCameraExposure(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-相机拍摄-页面曝光");
        // No separator is appended after the label, so the first pair follows it directly, as in
        // label then "user_id=...;". The event name passed to UtManager below is not affected.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D101";
        properties.put(KEY_SPM, spm);
        // Custom send variant for the indoor camera page view.
        UtManager.sendCustomEventWithProperties("室内验店-相机拍摄-页面曝光", FINE_INDOOR_LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 室内验店-拍摄-图片保存
     */
    public static void logFineIndoorCameraImageSave(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("室内验店-相机拍摄-图片保存");
        // Same layout as the camera page view: caller map, no gap after the label, and spm added
        // after logging before the event is sent as a normal event.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, FINE_INDOOR_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D100";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("室内验店-相机拍摄-图片保存", FINE_INDOOR_LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务详情页-页面曝光
     * @param taskId 任务id
     */
    public static void logRoadTaskDetailExposure(String taskId) {
        // Road detail page view: task_id holds the given id, then the common params are added.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务详情页曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_DETAIL_FRAGMENT, builder.toString());

        String spm = "amap.P01763.0.D053";// 道路详情展示页面曝光
        properties.put(KEY_SPM, spm);
        // Sent with the custom variant under ROAD_DETAIL_FRAGMENT.
        UtManager.sendCustomEventWithProperties("道路-任务详情页曝光", ROAD_DETAIL_FRAGMENT, properties);

    }

    /**
     * @method 道路-任务详情页-领取任务-点击
     * @param taskId 任务id
     */
    public static void logRoadClaimClick(String taskId) {
        // Claim click on the road detail page: same page tag as the detail view, but a click-style
        // send.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-领任务-按钮点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_DETAIL_FRAGMENT, builder.toString());

        String spm = "amap.P01763.0.D054"; // 道路详情领任务按钮点击
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-领任务-按钮点击", ROAD_DETAIL_FRAGMENT, properties);
    }

    /**
     * @method 道路-作业页面-曝光
     * @param taskId 任务id
     */
    public static void logRoadWorkPageExposure(String taskId) {
        // Road work page view, tagged ROAD_WORKING_FRAGMENT; it shares the task_id key with the
        // other single-task road records, so they can be joined by task.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-作业页面-曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_WORKING_FRAGMENT, builder.toString());

        String spm = "amap.P01763.0.D055"; // 作业页面曝光
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("道路-作业页面-曝光", ROAD_WORKING_FRAGMENT, properties);
    }

    /**
     * @method 道路-任务详情页-作业页-提交-点击
     * @param taskId 任务id
     */
    public static void logRoadWorkSubmitClick(String taskId) {
        // Submit click on the road work page: task_id plus the common params.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-作业页面-提交-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_WORKING_FRAGMENT, builder.toString());

        String spm = "amap.P01763.0.D056";// 作业页面完成任务按钮点击
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-作业页面-提交-点击", ROAD_WORKING_FRAGMENT, properties);
    }

    /**
     * @method 道路-任务详作业页面拍摄按钮-点击
     * @param taskId 任务id
     */
    public static void logRoadWorkCameraClick(String taskId) {
        // Camera button click on the road work page; the camera page view itself is reported by
        // logRoadCameraExposure under LORVARIO_CAMERA_ACTIVITY.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-作业页面-拍摄按钮-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_WORKING_FRAGMENT, builder.toString());

        String spm = "amap.P01763.0.D057";// 作业页面拍摄按钮点击
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-作业页面-拍摄按钮-点击", ROAD_WORKING_FRAGMENT, properties);
    }

    /**
     * @method 道路-相机作业-页面曝光
     * @param taskId 任务id
     */
    public static void logRoadCameraExposure(String taskId) {
        // Road camera page view, tagged LORVARIO_CAMERA_ACTIVITY, which logRoadImageSave also
        // uses.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-相机作业-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D058";// 相机作业页面曝光
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("道路-相机作业-页面曝光", LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 道路-相机作业-图片保存-点击
     * @param properties 参数
     */
    public static void logRoadImageSave(Map<String, String> properties) {
        // Image save on the road camera page takes the caller's map, so its fields depend on the
        // caller, and the map is left holding the common keys and spm.
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-相机作业-图片保存").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D059";// 图片保存点击
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-相机作业-图片保存", LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务-记录-单任务触发上传-点击
     * @param taskId 任务id
     */
    public static void logRoadSingleStartUpload(String taskId) {
        // Start of upload for one road task, keyed by task_id.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-单任务-开始上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D063";// 任务记录-子记录开始上传
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-任务记录-单任务-开始上传", ROAD_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务-记录-单任务取消上传-点击
     * @param taskId  任务id
     * @param context 取消原因
     */
    public static void logRoadSingleCancelUpload(String taskId, String context) {
        // The parameter named context holds the cancel reason and is stored under reason after the
        // common params; the order does not matter here because the keys differ.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);
        properties.put("reason", context);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-单任务-取消上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D065";// 任务记录-子记录取消上传
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-任务记录-单任务-取消上传", ROAD_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务-记录-单任务上传成功-点击
     * @param taskId 任务id
     */
    public static void logRoadSingleUploadSuccess(String taskId) {
        // Upload success for one road task; it lines up with logRoadSingleStartUpload through the
        // same task_id.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-单任务-上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D064";// 任务记录-子记录上传成功
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-任务记录-单任务-上传成功", ROAD_RECORD_ACTIVITY, properties);
    }



    /**
     * @method 道路-任务-记录-任务提交
     * @param taskIdList 任务id
     * @param hasTaskRemaining 是否还有其它任务
     */
    public static void logRoadTaskSubmit(String taskIdList, boolean hasTaskRemaining) {
        // hasTaskRemaining is written under isMore as "true" or "false", and taskIdList goes under
        // task_id_list unchanged.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID_LIST, taskIdList);
        properties.put("isMore", String.valueOf(hasTaskRemaining));
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-任务提交").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D062";// 任务记录-任务提交
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-任务记录-任务提交", ROAD_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务-记录-未提交任务曝光
     * @param taskIdList 任务id
     */
    public static void logRoadUnsubmittedExposure(String taskIdList) {
        // Unsubmitted-task exposure on the road record page, using the custom send variant.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID_LIST, taskIdList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-未提交任务曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D129";// 任务记录-未提交任务曝光
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("道路-任务记录-未提交任务曝光", ROAD_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务-记录-任务删除-点击
     * @param taskIdList 任务id
     */
    public static void logRoadTaskDelete(String taskIdList) {
        // Delete on the road record page; the ids arrive as one string under task_id_list.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID_LIST, taskIdList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-任务删除").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D061";// 任务记录-任务删除
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-任务记录-任务删除", ROAD_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 道路-任务记录图片上传-开始
     */
    public static void logRoadImageUploadStart(String taskId, String imageId) {
        // Per-image upload start: task_id and pictureId plus the common params, written only to
        // TLog, with no spm and no UtManager event.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        properties.put("pictureId", imageId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-图片-上传开始").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

    }

    /**
     * @method 道路-任务记录图片上传-失败
     * @param taskId 任务id
     * @param imageId 图片id
     * @param imageFile 图片文件
     * @param imageSize 图片大小
     */
    public static void logRoadImageUploadFail(String taskId, String imageId, String imageFile, String imageSize) {
        // Per-image failure also records picturePath and fileSize. imageSize is already a String,
        // so whatever text the caller formed is printed as is. Like the start record, this goes
        // only to TLog.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        properties.put("pictureId", imageId);
        properties.put("picturePath", imageFile);
        properties.put("fileSize", imageSize);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-图片-上传失败").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

    }

    /**
     * @method 道路-任务记录图片上传-成功
     * @param taskId 任务id
     * @param imageId 图片id
     */
    public static void logRoadImageUploadSuccess(String taskId, String imageId) {
        // Per-image success uses the key picture_id, while the start and fail records above use
        // pictureId, so matching them needs both keys. Unlike those two, this record is also sent
        // to UtManager.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        properties.put("picture_id", imageId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("道路-任务记录-图片-上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, ROAD_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D139";// 任务记录-图片上传成功
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("道路-任务记录-图片-上传成功", ROAD_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-任务提交-提交
     * @param pkgOrderID 包id
     */
    public static void logAoiSubmitTask(String pkgOrderID) {
        // Building-number task submit, keyed by pkgOrderID with capital ID, the same key
        // logAoiStartUpload uses; the package upload success and cancel records use pkgOrderId
        // instead.
        Map<String, String> properties = new HashMap<>();

        properties.put("pkgOrderID", pkgOrderID);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-任务提交").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D082";// 楼栋号任务-任务记录-任务提交
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-任务记录-任务提交", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-未提交任务-曝光
     * @param orderIDList 子任务id列表
     */
    public static void logAoiUnsubmittedTaskExposure(String orderIDList) {
        // orderIDList is stored under the literal "task_id_list", the same text as
        // KEY_TASK_ID_LIST.
        Map<String, String> properties = new HashMap<>();

        properties.put("task_id_list", orderIDList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-未提交任务曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D079";// 楼栋号任务-任务记录-未提交任务曝光
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("楼栋号任务-任务记录-未提交任务曝光", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-任务-任务删除-点击
     * @param orderIDList 子任务id列表
     */
    public static void logAoiDeleteTask(String orderIDList) {
        // Delete on the building-number record page: same key as the unsubmitted exposure, with a
        // click-style send.
        Map<String, String> properties = new HashMap<>();

        properties.put("task_id_list", orderIDList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-任务删除").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D080"; // 楼栋号任务-任务记录-任务-任务删除
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-任务记录-任务删除", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-任务-图片上传成功
     * @param pkgOrderId 包id
     * @param orderId 子任务id
     * @param photoId 照片id
     */
    public static void logAoiImageUploadSuccess(String pkgOrderId, String orderId, String photoId) {
        // Per-image success carries three ids: pkgOrderId, orderId and picture_id, the last being
        // the same key the road image success record uses.
        Map<String, String> properties = new HashMap<>();

        properties.put("pkgOrderId", pkgOrderId);
        properties.put("orderId", orderId);
        properties.put("picture_id", photoId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-任务-图片上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D086"; // 楼栋号任务-任务记录-任务-图片上传成功
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-任务记录-任务-图片上传成功", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-任务-取消上传
     * @param pkgOrderId 包id
     * @param reason 取消原因
     */
    public static void logAoiCancelUpload(String pkgOrderId, String reason) {
        // Cancel of a package upload: reason and pkgOrderId are put before the common params, and
        // null values print as "null".
        Map<String, String> properties = new HashMap<>();

        properties.put("pkgOrderId", pkgOrderId);
        properties.put("reason", reason);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-任务-取消上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D085"; // 楼栋号任务-任务记录-任务-取消上传
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-任务记录-任务-取消上传", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-任务-上传成功
     * @param pkgOrderId 包id
     */
    public static void logAoiUploadSuccess(String pkgOrderId) {
        // Upload success for a package, keyed pkgOrderId.
        Map<String, String> properties = new HashMap<>();

        properties.put("pkgOrderId", pkgOrderId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-任务-上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D084"; // 楼栋号任务-任务记录-任务-上传成功
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-任务记录-任务-上传成功", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务记录-任务-开始上传
     * @param pkgOrderID 包id
     */
    public static void logAoiStartUpload(String pkgOrderID) {
        // Upload start for a package, keyed pkgOrderID.
        Map<String, String> properties = new HashMap<>();

        properties.put("pkgOrderID", pkgOrderID);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-任务记录-任务-开始上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_COMMUNITY_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D083"; // 楼栋号任务-任务记录-任务-开始上传
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-任务记录-任务-开始上传", AOI_COMMUNITY_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-任务详情-领取区域包
     * @param taskId 楼栋号任务id
     */
    public static void logAoiClaimRegionClick(String taskId) {
        // Claiming a region package from the building-number detail page; the id goes under
        // task_id and the tag is AOI_OBTAIN_TASK_ACTIVITY.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-详情-领取区域包").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_OBTAIN_TASK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D068"; // 楼栋号任务-详情-领取区域包
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务-详情-领取区域包", AOI_OBTAIN_TASK_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-详情-页面曝光
     * @param taskId 楼栋号任务id
     */
    public static void logAoiDetailExposure(String taskId) {
        // Detail page view under the same tag as the claim click, using the custom send variant.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务-详情-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_OBTAIN_TASK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D140"; // 详情-页面曝光
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("楼栋号任务-详情-页面曝光", AOI_OBTAIN_TASK_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务-相机-页面曝光
     * @param pkgOrderID 包id
     * @param orderID 子任务id
     */
    public static void logAoiCameraExposure(String pkgOrderID, String orderID) {
        // Camera page view for building-number tasks, keyed pkgOrderID and orderID and tagged
        // AOI_LORVARIO_CAMERA_ACTIVITY.
        Map<String, String> properties = new HashMap<>();

        properties.put("pkgOrderID", pkgOrderID);
        properties.put("orderID", orderID);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.相机页面-曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, AOI_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D076"; // 楼栋号任务-相机-页面曝光
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("楼栋号任务.区域包.相机页面-曝光", AOI_LORVARIO_CAMERA_ACTIVITY, properties);

    }

    /**
     * @method 楼栋号任务-相机页面-图片保存-点击
     * @param mapParam 参数
     */
    public static void logAoiCommunityCameraImageSave(Map<String, String> mapParam) {
        // This method does not call addCommonParams, so user_id and user_latlng appear only if the
        // caller already put them in mapParam. Both the log line and the event are tagged
        // COMMUNITY_SINGLE_WORK_ACTIVITY rather than AOI_LORVARIO_CAMERA_ACTIVITY. A null mapParam
        // throws NullPointerException at entrySet().
        StringBuilder builder = new StringBuilder();
        // The label is followed by the usual two spaces.
        builder.append("楼栋号任务.区域包.相机页面-图片保存").append("  ");
        for (Map.Entry<String, String> entry : mapParam.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, COMMUNITY_SINGLE_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D077"; // 楼栋号任务-相机页面-图片保存
        // spm is written into the caller's map, so mapParam must be mutable, and it keeps spm
        // after return.
        mapParam.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务.区域包.相机页面-图片保存", COMMUNITY_SINGLE_WORK_ACTIVITY, mapParam);
    }

    /**
     * @method 楼栋号任务.区域包.全览界面-页面曝光
     * @param orderIDList 任务id
     */
    public static void logPackOverviewExposure(String orderIDList) {
        // The id list is stored under task_id, not task_id_list, so it appears under the same key
        // as the single-task records.
        Map<String, String> properties = new HashMap<>();
        properties.put(KEY_TASK_ID, orderIDList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.全览界面-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, PACK_OVERVIEW_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D069";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("楼栋号任务.区域包.全览界面-页面曝光", PACK_OVERVIEW_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务.区域包.全览界面-提交按钮点击
     * @param orderIDList 任务id
     */
    public static void logPackOverviewSubmitClick(String orderIDList) {
        // Submit on the package overview page, with the same key choice as the overview exposure.
        Map<String, String> properties = new HashMap<>();
        properties.put(KEY_TASK_ID, orderIDList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.全览界面-提交按钮点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, PACK_OVERVIEW_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D070";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务.区域包.全览界面-提交按钮点击", PACK_OVERVIEW_ACTIVITY, properties);
    }

    /**
     * @method 楼栋号任务.区域包.审核结果子点详情页-已拍照片点击
     * @param mapParam 参数
     */
    public static void logAoiCommunityTakenPhotoClick(Map<String, String> mapParam) {
        // Unlike logAoiCommunityCameraImageSave, this method does call addCommonParams, so a
        // non-null mapParam gains user_latlng and user_id and both appear in the record.
        addCommonParams(mapParam);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.审核结果子点详情页-已拍照片点击").append("  ");
        for (Map.Entry<String, String> entry : mapParam.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, COMMUNITY_SINGLE_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D073";
        mapParam.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务.区域包.审核结果子点详情页-已拍照片点击", COMMUNITY_SINGLE_WORK_ACTIVITY,
                mapParam);
    }

    /**
     * @method 楼栋号任务.区域包.审核结果子点详情页-保存按钮-点击
     * @param taskId 任务id
     */
    public static void logAoiCommunitySaveClick(String taskId) {
        // Save click on the review-result detail page, keyed by task_id.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.审核结果子点详情页-保存按钮-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, COMMUNITY_SINGLE_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D141";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务.区域包.审核结果子点详情页-保存按钮-点击", COMMUNITY_SINGLE_WORK_ACTIVITY,
                properties);
    }

    /**
     * @method 楼栋号任务.区域包.审核结果子点详情页-拍照-点击
     * @param taskId 任务id
     */
    public static void logAoiCommunityPhotoClick(String taskId) {
        // Photo click on the same page; it shares the tag COMMUNITY_SINGLE_WORK_ACTIVITY with the
        // other review-result detail page records.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.审核结果子点详情页-拍照-点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, COMMUNITY_SINGLE_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D072";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("楼栋号任务.区域包.审核结果子点详情页-拍照-点击", COMMUNITY_SINGLE_WORK_ACTIVITY,
                properties);
    }

    /**
     * @method 楼栋号任务.区域包.审核结果子点详情页-页面曝光
     * @param taskId 任务id
     */
    public static void logAoiCommunityPageExposure(String taskId) {
        // Page view of the review-result detail page, using the custom send variant.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID, taskId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("楼栋号任务.区域包.审核结果子点详情页-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, COMMUNITY_SINGLE_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D071";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("楼栋号任务.区域包.审核结果子点详情页-页面曝光", COMMUNITY_SINGLE_WORK_ACTIVITY,
                properties);
    }

    /**
     * @method 区域包-详情页-页面曝光
     */
    public static void logRegionDetailExposure(String zhudianId) {
        // Region detail page view keyed by zhudianId; unlike most page views in this class, it is
        // sent with sendEventWithProperties.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-详情页-页面曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_DETAIL_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D099";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-详情页-页面曝光", REGION_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 区域包-详情页-领任务-点击
     */
    public static void logRegionDetailClaimClick(String zhudianId) {
        // Claim click on the region detail page: zhudianId plus the common params.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-详情页-领任务-按钮点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_DETAIL_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D118";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-详情页-领任务-按钮点击", REGION_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 区域包-详情页-释放任务-点击
     */
    public static void logRegionDetailReleaseClick(String zhudianId) {
        // Release click on the region detail page: zhudianId plus the common params.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-详情页-释放任务-按钮点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_DETAIL_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D115";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-详情页-释放任务-按钮点击", REGION_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 区域包-详情页-完成任务-点击
     */
    public static void logRegionDetailCompleteClick(String zhudianId) {
        // Complete click on the region detail page, with its own spm under the same page tag.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-详情页-完成任务-按钮点击").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_DETAIL_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D143";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-详情页-完成任务-按钮点击", REGION_DETAIL_ACTIVITY, properties);
    }

    /**
     * @method 区域包-楼块作业-结束任务
     */
    public static void logRegionBlockWorkEndTask(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("区域包-楼块作业-结束任务").append(" ");
        // End-task on the block work page uses the caller's map. The label is followed by one
        // space, not two, and the map keeps the common keys and spm after return.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D112";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-楼块作业-结束任务", REGION_WORK_ACTIVITY, properties);
    }

    /**
     * @method 区域包-楼块作业-页面曝光
     */
    public static void logRegionBlockExposure(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("区域包-楼块作业-页面曝光").append(" ");
        // Block work page view: caller's map, single-space gap, and the custom send variant below.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D114";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("区域包-楼块作业-页面曝光", REGION_WORK_ACTIVITY, properties);
    }

    /**
     * @method 区域包-楼块作业-开始拍摄
     */
    public static void logRegionBlockStartShoot(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("区域包-楼块作业-开始拍摄").append(" ");
        // Start-shoot on the block work page, with the same map handling as the end-task record.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D113";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-楼块作业-开始拍摄", REGION_WORK_ACTIVITY, properties);
    }

    /**
     * @method 区域包-楼块作业-反馈并结束任务
     */
    public static void logRegionBlockFeedbackEnd(Map<String, String> properties) {

        // 上报位置信息+用户id到行为数据
        addCommonParams(properties);

        // 上报行为数据
        StringBuilder builder = new StringBuilder().append("区域包-楼块作业-反馈并结束任务").append(" ");
        // Feedback-and-end on the block work page; all event fields come from the caller's map.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_WORK_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D111";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-楼块作业-反馈并结束任务", REGION_WORK_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-任务提交
     */
    public static void logRegionTaskSubmit(String zhudianId) {
        // Region record submit keyed by zhudianId under REGION_PACK_RECORD_ACTIVITY.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-任务提交").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D126";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-任务记录-任务提交", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-任务删除
     */
    public static void logRegionTaskDelete(String taskIdList) {
        // Delete on the region record page; the ids arrive as one string under task_id_list.
        Map<String, String> properties = new HashMap<>();

        properties.put(KEY_TASK_ID_LIST, taskIdList);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-任务删除").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D127";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-任务记录-任务删除", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-未提交任务曝光
     */
    public static void logRegionUnsubmittedTaskExposure(String taskInfoList, boolean isLocal) {
        Map<String, String> properties = new HashMap<>();

        properties.put("task_info_list", taskInfoList);
        // is_local is "0" when isLocal is true and "1" when it is false; task_info_list holds the
        // given string unchanged.
        properties.put("is_local", isLocal ? "0" : "1");
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-未提交任务曝光").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D128";
        properties.put(KEY_SPM, spm);
        // Sent with sendEventWithProperties, not the custom variant.
        UtManager.sendEventWithProperties("区域包-任务记录-未提交任务曝光", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-上传成功
     */
    public static void logRegionUploadSuccess(String zhudianId) {
        // Upload success on the region record page, keyed by zhudianId.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D124";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-任务记录-上传成功", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-取消上传
     */
    public static void logRegionCancelUpload(String zhudianId, String reason) {
        // Cancel of a region upload with its reason; both fields go in before the common params.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        properties.put("reason", reason);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-取消上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D123";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-任务记录-取消上传", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-开始上传
     */
    public static void logRegionStartUpload(String zhudianId) {
        // Upload start on the region record page, keyed by zhudianId.
        Map<String, String> properties = new HashMap<>();

        properties.put("zhudianId", zhudianId);
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-开始上传").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D125";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-任务记录-开始上传", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-任务记录-图片上传成功
     */
    public static void logRegionImageUploadSuccess(Map<String, String> properties) {
        // Per-image success for region tasks; fields come from the caller's map, which is left
        // holding the common keys and spm.
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-任务记录-图片上传成功").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_PACK_RECORD_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D122";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-任务记录-图片上传成功", REGION_PACK_RECORD_ACTIVITY, properties);
    }

    /**
     * @method 区域包-相机拍摄-页面曝光
     */
    public static void logRegionCameraExposure(Map<String, String> properties) {
        // Region camera page view built from the caller's map.
        addCommonParams(properties);

        // Nothing separates the label from the first pair, as in the indoor camera records.
        StringBuilder builder = new StringBuilder().append("区域包-相机拍摄-页面曝光");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D110";
        properties.put(KEY_SPM, spm);
        UtManager.sendCustomEventWithProperties("区域包-相机拍摄-页面曝光", REGION_LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * @method 区域包-相机拍摄-图片保存
     */
    public static void logRegionCameraImageSave(Map<String, String> properties) {
        // Region camera image save: same map handling and layout as the camera page view, sent as
        // a normal event.
        addCommonParams(properties);

        StringBuilder builder = new StringBuilder().append("区域包-相机拍摄-图片保存");

        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        TLog.logv(CORE_BUSINESS_KEY, REGION_LORVARIO_CAMERA_ACTIVITY, builder.toString());

        String spm = "amap.P01763.0.D109";
        properties.put(KEY_SPM, spm);
        UtManager.sendEventWithProperties("区域包-相机拍摄-图片保存", REGION_LORVARIO_CAMERA_ACTIVITY, properties);
    }

    /**
     * 网络请求异常日志
     *
     * @param networkError 异常信息
     */
    public static void logNetworkError(String networkError) {
        // Network error record: error_msg holds the given text and app_version holds whatever
        // AppContext.getAppChannel() returns; the common params are added last.
        Map<String, String> properties = new HashMap<>();

        properties.put("error_msg", networkError);
        properties.put("app_version", AppContext.getAppChannel());
        addCommonParams(properties);

        // The label ends with a colon followed by the usual two spaces.
        StringBuilder builder = new StringBuilder().append("ResponseDecryptInterceptor-网络请求异常日志:").append("  ");

        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        // The tag is the literal "ResponseDecryptInterceptor" rather than a page constant, and
        // only a TLog line is written, with no spm and no UtManager event.
        TLog.logv(CORE_BUSINESS_KEY, "ResponseDecryptInterceptor", builder.toString());
    }

    /**
     * @method 无线保镖-异常事件
     * @param action    上报为session_id
     * @param mainId    上报为main_action
     * @param subId     上报为sub_action
     */
    public static void logWirelessSecurityException(String action, String mainId, String subId) {
        // There is no addCommonParams call, so this record has no user_id or user_latlng. action,
        // mainId and subId are stored under session_id, main_action and sub_action.
        Map<String, String> properties = new HashMap<>();
        properties.put("session_id", action);
        properties.put("main_action", mainId);
        properties.put("sub_action", subId);

        StringBuilder builder = new StringBuilder().append("无线保镖-异常事件").append("  ");
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }

        // The literal "wirelessSecurity" serves as both the TLog tag and the UtManager page.
        TLog.logv(CORE_BUSINESS_KEY, "wirelessSecurity", builder.toString());

        String spm = "amap.P01763.0.D202";
        properties.put(KEY_SPM, spm);
        // Custom send variant, with spm added to the fresh map just before the call.
        UtManager.sendCustomEventWithProperties("无线保镖-异常事件", "wirelessSecurity", properties);
    }

    /**
     * 添加共用参数，用户id，位置
     */
    public static void addCommonParams(Map<String, String> properties) {
        // A null map is ignored here, but each caller in this class then calls entrySet on the
        // same map, so a null still fails there with NullPointerException.
        if (null != properties) {
            // put replaces existing values, so any user_latlng the caller set is overwritten. When
            // there is no location the stored value is null, which a HashMap accepts and
            // StringBuilder prints as "null".
            properties.put(KEY_USER_LATLNG, getUserLatLng());
            // The user id is fetched from UserInfoManager on every call, so each record carries
            // the id that is current when it is logged.
            properties.put(KEY_USER_ID, UserInfoManager.getInstance().getUserInfoId());
        }
    }


    /**
     * 获取用户位置，格式：经度，纬度
     *
     * @return 无位置时为null
     */
    public static String getUserLatLng() {
        // Asks LocationSourceManager for its best location on each call; nothing is cached here.
        LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
        if (null != locationInfo) {
            // Longitude comes first, then latitude, then the mock field: longitude 120.5 and
            // latitude 30.25 give "120.5,30.25;isMock:" followed by the text of mock. The
            // semicolon inside this value also separates pairs in the log line, so a reader
            // splitting that line on ";" must treat the isMock part as belonging to user_latlng.
            return locationInfo.longitude + "," + locationInfo.latitude + ";" + "isMock:" + locationInfo.mock;
        } else {
            // With no location the result is null, not an empty string, and addCommonParams stores
            // that null as the user_latlng value.
            return null;
        }
    }
}
