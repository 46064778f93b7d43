/*
 * Collects the app's analytics reporting in static methods that keep no state, so they can be
 * called in any order. Most report methods build a fresh string-to-string map whose "spm" entry is
 * "amap.P01763.0." plus a position code such as D222. They add event-specific fields and pass the
 * map to one of UtManager's send methods, together with an event name and a page taken from the
 * constants at the top or from literals. Events tied to a recorded capture take a file path and
 * run it through putPathIds, which pulls task, floor and circle ids from the part after
 * "files/slam/". Three timing and frame-rate methods also send a second, smaller map to UmEvents.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static constants and static methods, so it is used without an instance. Its fields
 * supply the event names, page paths and page names that the report methods pass along.
 */
public class SpmTracker {

    /**
     * These keys are used as event names. The exposure key goes to sendCustomEventWithProperty,
     * the fixed-entry key gets a caller suffix appended, and the two task-square keys are used by
     * reportTaskExhibit and reportTaskFieldClick.
     */
    public static final String newHomeExposureCountKey = "新首页展示次数";
    public static final String newHomeTopFixedEntryClickKey = "新首页_顶部固定入口点击";
    public static final String homeTaskSquareSignalExposureKey = "首页_任务广场_信号任务展示";
    public static final String homeTaskSquareSignalClickKey = "首页_任务广场_信号任务点击";

    /**
     * Event name passed by reportGetTaskClick; the page argument there comes from the caller's
     * taskPath, not from a constant here.
     */
    public static final String getTaskClickEvent = "get_task_click";

    // =====================================================================================
    // 路由路径：pagePath
    public static final String appRootPath =       "/cyrivik_android";

    /**
     * Page paths are the root plus a dotted suffix, so homePagePath is "/cyrivik_android.home".
     */
    public static final String loginPagePath =     appRootPath + ".login";
    /**
     * Used as the page for the start and stop shooting clicks, and as the prefix of the submission
     * success and failure event names.
     */
    public static final String taskWorkingPagePath = appRootPath + ".task_working";

    public static final String mapPagePath =       appRootPath + ".map";
    public static final String homePagePath =      appRootPath + ".home";
    /**
     * Page for the four Mine-tab clicks; for example, gold_coin_exchange_click is filed under
     * "/cyrivik_android.mine".
     */
    public static final String minePagePath =      appRootPath + ".mine";
    // =====================================================================================
    // 页面名称：pageName
    public static final String homePageName =                        "Home";

    /**
     * These names are passed as the page argument. discoverFragmentName is shared by most Discover
     * exposures and clicks, and treasureExchangeActivityName by the exchange-record events.
     */
    public static final String taskRecordFragmentName =               "GTTaskRecordFragment";
    public static final String discoverFragmentName =				  "CPDiscoverFragment";
    public static final String myProfileFragmentName =				  "CPMyProfileFragment";
    public static final String treasureExchangeActivityName = "TreasureExchangeActivity";
    // =====================================================================================

    // 点击获取任务按钮
    public static void reportGetTaskClick(String taskPath, String taskID){
        // A new map per call. The position D006 is written out in full here;
        // buildSpmParams("D006") would give the same "amap.P01763.0.D006".
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D006");
        params.put("task_id", taskID);
        // The page argument is the caller's taskPath, so the same click is filed under whichever
        // page the caller passes.
        UtManager.sendEventWithProperties(taskPath, getTaskClickEvent, params);
    }

    // 新首页-顶部固定入口点击，D002
    public static void reportHomeFixedEntryClick(String suffix) {
        // The event name is the key with suffix appended directly, with no separator, and a null
        // suffix would become the text "null" through string concatenation. The page is the
        // literal "Home", the same text as homePageName.
        UtManager.sendEventWithSpm("Home", newHomeTopFixedEntryClickKey + suffix, "amap.P01763.0.D002");
    }

    // 离线闭合检测上报
    public static void reportOfflineClosedCheck(String path) {
        // buildSpmParams returns a map that can still be added to, which putPathIds relies on when
        // it fills in ids.
        Map<String, String> params = buildSpmParams("D199");
        // When path lacks a usable slam segment, the event still goes out with only the spm entry.
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("商厦包_离线闭合检测上报", "VideoPhoneActivity", params);
    }

    // 新首页展示次数埋点，D001
    public static void reportHomeExposure() {
        // Sends a single property rather than a map: key "spm", value the D001 position.
        UtManager.sendCustomEventWithProperty(newHomeExposureCountKey, "Home", "spm", "amap.P01763.0.D001");
    }

    // 离线检测中埋点，D200
    public static void reportOfflineChecking(String path) {
        Map<String, String> params = buildSpmParams("D200");
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("商厦包_离线检测中", "VideoPhoneActivity", params);
    }

    public static void reportTaskFieldClick(String taskId) {
        Map<String, String> param = new HashMap<>();
        // Unlike the other methods, the position is stored under the key "spm-url" rather than
        // "spm".
        param.put("spm-url", "amap.P01763.0.D005");
        param.put("task_id", taskId);
        UtManager.sendEventWithProperties(homePageName, SpmTracker.homeTaskSquareSignalClickKey, param);
    }

    /**
     * Returns a new mutable HashMap with one entry: "spm" mapped to the fixed prefix plus
     * spmPosition, so "D222" gives "amap.P01763.0.D222". spmPosition is appended as given, so it
     * must already carry the leading D. Each call gets its own map, so keys a caller adds never
     * show up in another event.
     */
    public static Map<String, String> buildSpmParams(@NotNull String spmPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0." + spmPosition);
        return params;
    }

    public static void reportTaskExhibit(String taskId) {
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D004");
        param.put("task_id", taskId);
        // For this exposure the key constant is the event name and homePageName the page.
        // sendEventWithProperties in reportTaskFieldClick takes them in the reverse order, page
        // first.
        UtManager.sendCustomEventWithProperties(SpmTracker.homeTaskSquareSignalExposureKey, homePageName, param);
    }

    // 首页-收益点击
    public static void reportHomeRevenueClick() {
        // Home clicks D216 to D224 share this shape: homePagePath as page, a snake_case event
        // name, and only the spm entry.
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "revenue_click", SpmTracker.buildSpmParams("D222"));
    }

    public static void reportRegionDetailClaimSuccess(String zhudianId) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D028");
        // zhudianId is sent under "zhudian_id" here, while reportCameraCrash sends a value of the
        // same name under "building_id".
        params.put("zhudian_id", zhudianId);
        UtManager.sendCustomEventWithProperties("商厦包_任务详情页_领取成功", "NewRegionDetailActivity", params);
    }

    // 首页-探索tab点击
    public static void reportHomeExploreClick() {
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "explore_click", SpmTracker.buildSpmParams("D221"));
    }

    public static void reportRegionDetailReleaseSuccess(String zhudianId, String taskId) {
        Map<String, String> params = new HashMap<>();
        // Release success (D029) carries both the zhudian id and the task id, while claim success
        // (D028) carries only the zhudian id.
        params.put("spm", "amap.P01763.0.D029");
        params.put("zhudian_id", zhudianId);
        params.put("task_id", taskId);
        UtManager.sendCustomEventWithProperties("商厦包_任务详情页_释放成功", "NewRegionDetailActivity", params);
    }

    // 首页-去拍摄点击
    public static void reportHomeGoShootingClick() {
        UtManager.sendEventWithProperties(homePagePath, "go_shooting_click", SpmTracker.buildSpmParams("D223"));
    }

    // 戳点-开始位置标记完成
    public static void reportStartPositionMarked(String path) {
        Map<String, String> params = new HashMap<>();
        // Built by hand instead of with buildSpmParams, but the spm value has the same form; the
        // path ids are added after it under their own keys, so the order does not matter.
        params.put("spm", "amap.P01763.0.D033");
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("戳点_开始位置标记完成", "NewRegionSelectPoiMapActivity", params);
    }

    // 首页-领取签到奖励点击
    public static void reportSignInRewardClaimClick() {
        UtManager.sendEventWithProperties(homePagePath, "sign_in_reward_claim_click", SpmTracker.buildSpmParams("D224"));
    }

    // 首页-悬浮地图按钮点击
    public static void reportHoverMapButtonClick() {
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "hover_map_button_click", SpmTracker.buildSpmParams("D216"));
    }

    // 首页-入群点击
    public static void reportAddGroupClick() {
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "add_group_click", SpmTracker.buildSpmParams("D219"));
    }

    // 首页-消息点击
    public static void reportMessageClick() {
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "message_click", SpmTracker.buildSpmParams("D218"));
    }

    // 我的-金币兑换点击
    public static void reportMineGoldCoinExchangeClick() {
        // The four Mine-page clicks use positions D225 to D228 with minePagePath as page.
        // "revenue_click" is also sent under homePagePath with D222, so the page and position tell
        // the two apart.
        UtManager.sendEventWithProperties(SpmTracker.minePagePath, "gold_coin_exchange_click", SpmTracker.buildSpmParams("D228"));
    }

    // 我的-收益点击
    public static void reportMineRevenueClick() {
        UtManager.sendEventWithProperties(SpmTracker.minePagePath, "revenue_click", SpmTracker.buildSpmParams("D225"));
    }

    // 我的-设置点击
    public static void reportMineSettingsClick() {
        UtManager.sendEventWithProperties(SpmTracker.minePagePath, "settings_click", SpmTracker.buildSpmParams("D226"));
    }

    // 我的-产品推荐点击
    public static void reportMineProductRecommendationsClick() {
        UtManager.sendEventWithProperties(SpmTracker.minePagePath, "product_recommendations_click", SpmTracker.buildSpmParams("D227"));
    }

    public static void reportHomeTaskRecordClick() {
        // Home task-record click, position D220. It differs from reportTaskRecordClick (D166) and
        // reportBottomTaskRecordClick (D172), which report under the Discover fragment name.
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "task_record_click", SpmTracker.buildSpmParams("D220"));
    }

    // 首页-教程点击
    public static void reportHomeTutorialClick() {
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "tutorial_click", SpmTracker.buildSpmParams("D217"));
    }

    // 任务记录-教程-按钮点击 D176
    public static void reportTaskRecordTutorialClick() {
        // Position D176 with RecordActivity as page, the same page used by the audit tab switch
        // and the task-record page exposure.
        UtManager.sendCustomEventWithProperties("任务记录-教程-按钮点击", "RecordActivity", SpmTracker.buildSpmParams("D176"));
    }

    // 登录-登录成功
    public static void reportLoginSucceeded(String userId) {
        // The event name literal below equals loginPagePath followed by ".login_succeeded", while
        // the page is the short "login"; the user id is added beside the spm entry.
        Map<String, String> params = SpmTracker.buildSpmParams("D209");
        params.put("user_id", userId);
        UtManager.sendCustomEventWithProperties("/cyrivik_android.login.login_succeeded", "login", params);
    }

    // 我的页面曝光
    public static void reportMyProfileExposure() {
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D163");
        // D163 exposure with myProfileFragmentName as page and only the spm entry.
        UtManager.sendCustomEventWithProperties("我的页曝光", myProfileFragmentName, param);
    }

    // SLAM相机_室外_检测失败
    public static void reportSlamOutdoorDetectFailed() {
        // Outdoor detection events use D040 for the detect click, D041 for success and D042 for
        // failure, all with VideoPhoneActivity as page.
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D042");
        UtManager.sendCustomEventWithProperties("slam相机_室外_检测失败", "VideoPhoneActivity", param);
    }

    public static void reportSlamOutdoorDetectSucceeded() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D041");
        UtManager.sendCustomEventWithProperties("slam相机_室外_检测成功", "VideoPhoneActivity", params);
    }

    public static void reportFilterBarClick(String name) {
        Map<String, String> params = SpmTracker.buildSpmParams("D214");
        // name goes under "filter_name"; reportTaskTypeOptionsClick follows the same pattern with
        // "option_name" and D215.
        params.put("filter_name", name);
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "filter_bar_click", params);
    }

    // 从 files/slam/ 之后的路径中取出任务、楼层和圈的 id
    public static void putPathIds(Map<String, String> params, @NotNull String path) {
        // String.split takes a regular expression, but this marker has no special characters, so
        // it matches literally. A path without the marker gives one piece, and so does one ending
        // in the marker, because trailing empty strings are dropped. A marker that appears twice
        // with text after the second gives three. Each of these returns with params unchanged.
        String[] split = path.split("files/slam/");
        if (split.length != 2) {
            return;
        }

        // Segments after the marker are read as task/floor/?/circle. For
        // ".../files/slam/123/shop_45/x/678/a.mp4" this puts task_id "123", floor_id "45" and
        // circle_id "678", and the third segment is never read. With fewer than four segments the
        // map is left unchanged, as above.
        String[] ids = split[1].split("/");
        if (ids.length < 4) {
            return;
        }

        // Existing entries with these keys are overwritten. replace removes every "shop_" in the
        // floor segment, not just a leading one, and a segment without it, such as "7", is kept as
        // is.
        params.put("task_id", ids[0]);
        params.put("floor_id", ids[1].replace("shop_", ""));
        params.put("circle_id", ids[3]);
    }

    // D046
    public static void reportLoopCheckDuration(long time, @NotNull File path) {
        // The first map carries the spm entry, the duration and any path ids for UtManager.
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D046");
        params.put("TotalTime", String.valueOf(time));
        putPathIds(params, path.getAbsolutePath());
        UtManager.sendCustomEventWithProperties("slam回环检测耗时", "VideoPhoneActivity", params);
        // A second map with only TotalTime goes to UmEvents under "P01763_D046", the page and
        // position of the spm value joined by an underscore. Keeping it separate keeps spm and the
        // path ids out of that event.
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("TotalTime", String.valueOf(time));
        UmEvents.onEventMapWithContext(null, "P01763_D046", params2);
    }

    // D043
    public static void reportSlamInitDuration(long time) {
        // Same two-map pattern as the loop check duration, but with no path ids and the UmEvents
        // id "P01763_D043".
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D043");
        params.put("TotalTime", String.valueOf(time));
        UtManager.sendCustomEventWithProperties("slam初始化耗时", "VideoPhoneActivity", params);
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("TotalTime", String.valueOf(time));
        UmEvents.onEventMapWithContext(null, "P01763_D043", params2);
    }

    // D159
    public static void reportKeyInfoCheckDuration(long time) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D159");
        params.put("TotalTime", String.valueOf(time));
        // Logs before sending. The message is "TotalTime" with the number appended directly, so
        // 350 gives "TotalTime350".
        Logger.c("UtUtils", "TotalTime" + time);
        UtManager.sendCustomEventWithProperties("slam关键信息检查时长", "VideoPhoneActivity", params);
    }

    // D191 商厦包_异常检测
    public static void reportAnomalyDetection(String path, boolean indoor, int reason, boolean succeed) {
        Map<String, String> params = buildSpmParams("D191");
        putPathIds(params, path);

        // indoor picks "from" as "indoor" or "outdoor", reason is sent as its decimal text under
        // "code", and succeed becomes page_status "1" or "0". An indoor failure with reason 3
        // gives from=indoor, code=3, page_status=0.
        if (indoor) {
            params.put("from", "indoor");
        } else {
            params.put("from", "outdoor");
        }
        params.put("code", String.valueOf(reason));
        if (succeed) {
            params.put("page_status", "1");
        } else {
            params.put("page_status", "0");
        }

        UtManager.sendCustomEventWithProperties("商厦包_异常检测", "VideoPhoneActivity", params);
    }

    public static void reportKeyInfoCheckAnomaly() {
        Map<String, String> param = new HashMap<>();
        // D158 sends only the spm entry, with VideoPhoneActivity as page.
        param.put("spm", "amap.P01763.0.D158");
        UtManager.sendCustomEventWithProperties("slam关键信息检查异常", "VideoPhoneActivity", param);
    }

    public static void reportAnomalyRecognized(String path) {
        // The D192 recognition event carries only spm and the path ids.
        Map<String, String> params = buildSpmParams("D192");
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("商厦包_异常识别成功", "VideoPhoneActivity", params);
    }

    // D050
    public static void reportCameraCrash(String taskId, String zhudianId, String roundNumber, boolean indoor) {
        // Unlike the path-based events, ids come straight from the caller. zhudianId is sent as
        // "building_id", roundNumber as "floor_num", and indoor as "true" or "false" under
        // "indoor" rather than as a "from" value.
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D050");
        params.put("task_id", taskId);
        params.put("building_id", zhudianId);
        params.put("floor_num", roundNumber);
        params.put("indoor", String.valueOf(indoor));
        UtManager.sendCustomEventWithProperties("一体化_相机崩溃", "SlamListActivity", params);
    }

    // D034
    public static void reportTrackShootClick(String path, boolean indoor) {
        // D034 and reportTrackShootClickFromFile's D190 use the same event and page names. Only
        // the position and the path-versus-File argument differ, so the spm value is what
        // separates them.
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D034");
        putPathIds(param, path);

        if (indoor) {
            param.put("from", "indoor");
        } else {
            param.put("from", "outdoor");
        }

        UtManager.sendCustomEventWithProperties("室内外轨迹页_点击「开始拍摄」", "室内外轨迹页", param);
    }

    // D047
    public static void reportFrameRateMonitor(int time, int count) {
        // time and count are ints here. They are sent as TotalTime and number both to UtManager
        // and, in a second map without spm, to UmEvents under "P01763_D047".
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D047");
        params.put("TotalTime", String.valueOf(time));
        params.put("number", String.valueOf(count));
        UtManager.sendCustomEventWithProperties("slam掉帧率监控", "VideoPhoneActivity", params);
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("TotalTime", String.valueOf(time));
        params2.put("number", String.valueOf(count));
        UmEvents.onEventMapWithContext(null, "P01763_D047", params2);
    }

    // D195
    public static void reportClosedCheckPassed(boolean indoor, String path) {
        // Closed-check events use D193 (click), D194 (popup confirm) and D195 (passed), each with
        // path ids and an indoor/outdoor "from" value.
        Map<String, String> params = buildSpmParams("D195");
        putPathIds(params, path);

        if (indoor) {
            params.put("from", "indoor");
        } else {
            params.put("from", "outdoor");
        }
        UtManager.sendCustomEventWithProperties("商厦包_闭合检测通过", "VideoPhoneActivity", params);
    }

    public static void reportAlgorithmStartCount() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D044");
        // The page is UnSubmitFragment, not the camera activity used by the other slam events.
        UtManager.sendCustomEventWithProperties("slam算法启动次数", "UnSubmitFragment", params);
    }

    // D196
    public static void reportTrackDeleted(String path) {
        Map<String, String> params = buildSpmParams("D196");
        // The page argument is the same literal page label used by the two track-shoot click
        // events, not a class name.
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("商厦包_轨迹删除", "室内外轨迹页", params);
    }

    public static void reportInitialPoseAnomalyToast() {
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D157");
        UtManager.sendCustomEventWithProperties("初始位姿异常toast", "VideoPhoneActivity", param);
    }

    public static void reportAuditTabSwitch(String from, String to) {
        // from and to are stored exactly as given, so a null stays a null value in the map.
        // reportTaskStatusFilterClick instead converts to with String.valueOf.
        Map<String, String> param = buildSpmParams("D177");
        param.put("from", from);
        param.put("to", to);

        UtManager.sendCustomEventWithProperties("任务记录-审核状态-Tab切换", "RecordActivity", param);
    }

    // slam相机拍摄中_识别成功埋点 D035
    public static void reportCameraRecognitionSucceeded(boolean indoor) {
        // The only event with a "from" value that has no path ids; it needs just the indoor flag.
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D035");

        if (indoor) {
            param.put("from", "indoor");
        } else {
            param.put("from", "outdoor");
        }
        UtManager.sendCustomEventWithProperties("slam相机拍摄中_识别成功", "VideoPhoneActivity", param);
    }

    public static void reportTrackShootClickFromFile(File file, boolean indoor, String message) {
        Map<String, String> params = buildSpmParams("D190");
        // The File is turned into its absolute path before the ids are pulled out, as in
        // reportLoopCheckDuration.
        putPathIds(params, file.getAbsolutePath());

        if (indoor) {
            params.put("from", "indoor");
        } else {
            params.put("from", "outdoor");
        }
        UtManager.sendCustomEventWithProperties("室内外轨迹页_点击「开始拍摄」", "室内外轨迹页", params);
    }

    // D160 轨迹方向异常
    public static void reportTrackDirectionAnomaly(String path, boolean indoor) {
        Map<String, String> params = new HashMap<>();

        params.put("spm", "amap.P01763.0.D160");
        putPathIds(params, path);
        // This event records the indoor flag under "source", not the "from" key used by the other
        // indoor/outdoor events.
        if (indoor) {
            params.put("source", "indoor");
        } else {
            params.put("source", "outdoor");
        }

        UtManager.sendCustomEventWithProperties("拍摄轨迹方向异常", "VideoPhoneActivity", params);
    }

    // D184
    // 任务气泡_点击
    public static void reportTaskBubbleClick(boolean islocalization, String taskId, String taskType, String price, int taskStatus) {
        // Every argument is sent as text. islocalization and taskStatus go through String.valueOf,
        // so taskStatus 2 becomes "2"; taskType, price and taskId are stored as passed.
        Map<String, String> param = SpmTracker.buildSpmParams("D184");
        param.put("islocalization", String.valueOf(islocalization));
        param.put("task_type", taskType);
        param.put("price", price);
        param.put("taskstatus", String.valueOf(taskStatus));
        param.put("task_id", taskId);
        UtManager.sendCustomEventWithProperties("夺宝任务图面-任务气泡-点击", "AllTaskMapActivity", param);
    }

    // D210 任务执行页-点击「开始拍摄」
    public static void reportStartShootingButtonClick(String taskId, String event) {
        // Start and stop clicks (D210, D211) share taskWorkingPagePath as page and put the
        // caller's event string under "event_page".
        Map<String, String> param = SpmTracker.buildSpmParams("D210");
        param.put("task_id", taskId);
        param.put("event_page", event);
        UtManager.sendEventWithProperties(SpmTracker.taskWorkingPagePath, "start_shooting_button_click", param);
    }

    // D183
    public static void reportTaskRecordButtonClick(boolean islocalization) {
        // Task-map events D181 to D184 all send islocalization as "true" or "false", with
        // AllTaskMapActivity as page.
        Map<String, String> param = SpmTracker.buildSpmParams("D183");
        param.put("islocalization", String.valueOf(islocalization));
        UtManager.sendCustomEventWithProperties("夺宝任务图面-任务记录-按钮点击", "AllTaskMapActivity", param);
    }

    // 相机拍摄页面_开始拍摄 D049
    public static void reportStartShootingClick(String path, boolean indoor) {
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D049");
        putPathIds(param, path);

        if (indoor) {
            param.put("from", "indoor");
        } else {
            param.put("from", "outdoor");
        }
        UtManager.sendCustomEventWithProperties("相机拍摄页面_开始拍摄", "VideoPhoneActivity", param);
    }

    // D182
    public static void reportTaskStatusFilterClick(boolean islocalization, String to) {
        Map<String, String> param = SpmTracker.buildSpmParams("D182");
        param.put("islocalization", String.valueOf(islocalization));
        // String.valueOf on a String returns it unchanged, except that null becomes the text
        // "null", so "to" is never stored as a null value.
        param.put("to", String.valueOf(to));
        UtManager.sendCustomEventWithProperties("夺宝任务图面-任务状态筛选-按钮点击", "AllTaskMapActivity", param);
    }

    // D040
    public static void reportOutdoorDetectClick() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D040");
        // D040 sends only the spm entry; the outcome is reported separately by D041 or D042.
        UtManager.sendCustomEventWithProperties("slam相机_室外_检测", "VideoPhoneActivity", params);
    }

    // D193
    public static void reportClosedCheckClick(boolean indoor, String path) {
        Map<String, String> params = buildSpmParams("D193");
        putPathIds(params, path);
        if (indoor) {
            params.put("from", "indoor");
        } else {
            params.put("from", "outdoor");
        }
        UtManager.sendCustomEventWithProperties("商厦包_闭合检测点击", "VideoPhoneActivity", params);
    }

    // D194
    public static void reportPopupConfirmClick(boolean indoor, String path) {
        Map<String, String> params = buildSpmParams("D194");
        putPathIds(params, path);
        if (indoor) {
            params.put("from", "indoor");
        } else {
            params.put("from", "outdoor");
        }
        UtManager.sendCustomEventWithProperties("商厦包_弹窗_确定", "VideoPhoneActivity", params);
    }

    // D197 相机拍摄页面_退出拍摄
    public static void reportExitShooting(String path) {
        Map<String, String> params = buildSpmParams("D197");
        // The exit event carries only spm and the path ids, with no indoor flag.
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("相机拍摄页面_退出拍摄", "VideoPhoneActivity", params);
    }

    // D211 任务执行页-点击「结束拍摄」
    public static void reportStopShootingButtonClick(String taskId, String event) {
        Map<String, String> param = SpmTracker.buildSpmParams("D211");
        param.put("task_id", taskId);
        param.put("event_page", event);
        UtManager.sendEventWithProperties(SpmTracker.taskWorkingPagePath, "stop_shooting_button_click", param);
    }

    //  D174
    public static void reportCollarRewardClick(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D174");
        params.put("content", content);
        // Discover-fragment clicks pass discoverFragmentName as the page and a Chinese event name;
        // content is added under its own key.
        UtManager.sendEventWithProperties(discoverFragmentName, "领元宝按钮点击", params);
    }

    // D198 开始提交任务
    public static void reportSubmitTask(String taskId, String taskType, long packageSize, long uploadTime, boolean result) {
        // uploadTime is sent under "submission_time" and result under "is_succeed" as "true" or
        // "false". packageSize is sent as plain decimal text, so 1048576 stays "1048576".
        Map<String, String> param = SpmTracker.buildSpmParams("D198");
        param.put("task_id", taskId);
        param.put("task_type", taskType);
        param.put("package_size", String.valueOf(packageSize));
        param.put("submission_time", String.valueOf(uploadTime));
        param.put("is_succeed", String.valueOf(result));
        UtManager.sendCustomEventWithProperties("开始提交任务", "SubmitTask", param);
    }

    //  D173
    public static void reportDailyTaskExposure() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D173");
        // D173 exposure on the Discover fragment with only the spm entry.
        UtManager.sendCustomEventWithProperties("日常任务模块曝光", discoverFragmentName, params);
    }

    // D215 首页-任务类型选项点击
    public static void reportTaskTypeOptionsClick(String name) {
        Map<String, String> params = buildSpmParams("D215");
        params.put("option_name", name);
        UtManager.sendEventWithProperties(SpmTracker.homePagePath, "task_type_options_click", params);
    }

    //  D169
    public static void reportGoShootButtonClick() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D169");
        UtManager.sendEventWithProperties(discoverFragmentName, "去拍摄按钮点击", params);
    }

    // D213 任务列表item曝光
    public static void reportTaskListItemExposure(String taskId, String event) {
        // event plays three roles: prefix of the event name, page argument and event_page value.
        // "/cyrivik_android.home" gives the event name
        // "/cyrivik_android.home.task_list_item_exposure". D213 is also used by
        // reportTaskSubmissionFailed, so the event name, not spm, tells the two apart.
        Map<String, String> param = SpmTracker.buildSpmParams("D213");
        param.put("task_id", taskId);
        param.put("event_page", event);
        UtManager.sendCustomEventWithProperties(event + ".task_list_item_exposure", event, param);
    }

    //  D171
    public static void reportBottomGoShootClick() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D171");
        UtManager.sendEventWithProperties(discoverFragmentName, "下方-去拍摄按钮点击", params);
    }

    public static void reportMapDataRefresh(boolean islocalization, int tasknum, LatLng latrightbottom, LatLng latlefttop, float zoom) {
        // D181数据刷新
        Map<String, String> param = SpmTracker.buildSpmParams("D181");
        // Both corners are dereferenced, so neither LatLng may be null. Each corner is split into
        // separate lat and lng keys, and zoom goes through String.valueOf(float), so 15.5f gives
        // "15.5".
        param.put("islocalization", String.valueOf(islocalization));
        param.put("tasknum", String.valueOf(tasknum));
        param.put("latrightbottom", String.valueOf(latrightbottom.latitude));
        param.put("lngrightbottom", String.valueOf(latrightbottom.longitude));
        param.put("latlefttop", String.valueOf(latlefttop.latitude));
        param.put("lnglefttop", String.valueOf(latlefttop.longitude));
        param.put("zoom", String.valueOf(zoom));
        UtManager.sendCustomEventWithProperties("夺宝任务-任务图面-数据刷新", "AllTaskMapActivity", param);
    }

    //  D165
    public static void reportWithdrawClick() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D165");
        UtManager.sendEventWithProperties(discoverFragmentName, "去提现按钮点击", params);
    }

    // D175 任务记录页曝光
    public static void reportTaskRecordPageExposure(int tosubmit, int toaudit, int audited) {
        // The three counts go under tosubmit, toaudit and audited as decimal text.
        Map<String, String> param = SpmTracker.buildSpmParams("D175");
        param.put("tosubmit", String.valueOf(tosubmit));
        param.put("toaudit", String.valueOf(toaudit));
        param.put("audited", String.valueOf(audited));
        UtManager.sendCustomEventWithProperties("夺宝任务-任务记录页曝光", "RecordActivity", param);
    }

    //  D170
    public static void reportMapClickOrDrag() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D170");
        UtManager.sendEventWithProperties(discoverFragmentName, "图面点击/拖拽", params);
    }

    //  D161
    public static void reportTaskRecordExposure(boolean todo) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D161");
        params.put("todo", todo ? "true" : "false");
        UtManager.sendCustomEventWithProperties("任务记录页曝光", taskRecordFragmentName, params);
    }

    // D168
    public static void reportStreetSnapExposure(String tasklist) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D168");
        // tasklist is sent exactly as the caller passes it.
        params.put("tasklist", tasklist);
        UtManager.sendCustomEventWithProperties("路边随手拍模块曝光", discoverFragmentName, params);
    }

    // D213 任务提交失败
    public static void reportTaskSubmissionFailed(String taskId, String event) {
        // Uses position D213, the same as reportTaskListItemExposure; event serves as both the
        // page and the event_page value.
        Map<String, String> param = SpmTracker.buildSpmParams("D213");
        param.put("task_id", taskId);
        param.put("event_page", event);
        // The event name is "/cyrivik_android.task_working.task_submission_failed", built from
        // taskWorkingPagePath.
        UtManager.sendCustomEventWithProperties(SpmTracker.taskWorkingPagePath + ".task_submission_failed", event, param);
    }

    //  D166
    public static void reportTaskRecordClick() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D166");
        UtManager.sendEventWithProperties(discoverFragmentName, "任务记录点击", params);
    }

    // D212 任务执行页-任务提交成功
    public static void reportTaskSubmittedSuccessfully(String taskId, String event) {
        // Success is D212 and failure D213. Both store taskId and event under task_id and
        // event_page, and both use event as the page.
        Map<String, String> param = SpmTracker.buildSpmParams("D212");
        param.put("task_id", taskId);
        param.put("event_page", event);
        // The event name is "/cyrivik_android.task_working.task_submitted_successfully", built
        // from taskWorkingPagePath.
        UtManager.sendCustomEventWithProperties(SpmTracker.taskWorkingPagePath + ".task_submitted_successfully", event, param);
    }

    public static void reportBottomTaskRecordClick() {
        Map<String, String> params = new HashMap<>();
        // Bottom task-record button, D172, reported like the other Discover clicks with only the
        // spm entry.
        params.put("spm", "amap.P01763.0.D172");
        UtManager.sendEventWithProperties(discoverFragmentName, "下方-任务记录按钮点击", params);
    }

    public static void reportTreasureCardExposure(long treasure, double money) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D164");
        // treasure is a long sent as plain digits, while money is a double, so 2 is sent as "2.0".
        params.put("treasure", String.valueOf(treasure));
        params.put("money", String.valueOf(money));
        UtManager.sendCustomEventWithProperties("元宝卡片曝光", discoverFragmentName, params);
    }

    public static void reportDiscoverExposure(String data) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D162");
        // data is sent under the key "header".
        params.put("header", data);
        UtManager.sendCustomEventWithProperties("探索页曝光", discoverFragmentName, params);
    }

    public static void reportRedPacketExchangeRecordExposure(long treasure, boolean isExchange) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D178");
        params.put("treasure", String.valueOf(treasure));
        // isExchange is sent under "isexchanged" as "true" or "false".
        params.put("isexchanged", String.valueOf(isExchange));
        UtManager.sendCustomEventWithProperties("红包兑换记录页曝光", treasureExchangeActivityName, params);
    }

    public static void reportTreasureRecordClick() {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D167");
        UtManager.sendEventWithProperties(discoverFragmentName, "元宝记录点击", params);
    }

    public static void reportTaskFormSave(@Nullable String spm) {
        // A null spm returns before any map is built.
        if (spm == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Only the exact strings for D013 and D014 send an event, each under its own event name
        // with TaskContainerActivity as page. Any other value builds an empty map and sends
        // nothing.
        if (spm.equals("amap.P01763.0.D013")) {
            params.put("spm", "amap.P01763.0.D013");
            UtManager.sendCustomEventWithProperties("非精_任务表单页_保存并提交", "TaskContainerActivity", params);
        } else if (spm.equals("amap.P01763.0.D014")) {
            params.put("spm", "amap.P01763.0.D014");
            UtManager.sendCustomEventWithProperties("非精_任务表单页_保存", "TaskContainerActivity", params);
        }
    }

    public static void reportExchangeRecordClick() {
        Map<String, String> params = new HashMap<>();
        // D179 click with treasureExchangeActivityName as page, the same page as the D178
        // exchange-record exposure.
        params.put("spm", "amap.P01763.0.D179");
        UtManager.sendEventWithProperties(treasureExchangeActivityName, "兑换记录按钮点击", params);
    }

    public static void reportTaskListSubmit() {
        Map<String, String> param = new HashMap<>();
        param.put("spm", "amap.P01763.0.D020");
        // The page is UnSubmitFragment, shared with reportAlgorithmStartCount.
        UtManager.sendCustomEventWithProperties("非精_任务列表_提交", "UnSubmitFragment", param);
    }

    public static void reportExchangeItemClick(int treasure, double money, long currentMoney) {
        Map<String, String> params = new HashMap<>();
        params.put("spm", "amap.P01763.0.D180");
        // currentMoney is sent as "usertreasure", beside the item's treasure (an int) and money (a
        // double, so 10 becomes "10.0").
        params.put("money", String.valueOf(money));
        params.put("treasure", String.valueOf(treasure));
        params.put("usertreasure", String.valueOf(currentMoney));
        UtManager.sendEventWithProperties(treasureExchangeActivityName, "兑换项目点击", params);
    }

    // 离线检测未通过，D201
    public static void reportOfflineCheckFailed(String path) {
        // Offline-check events use D199 (closed check), D200 (checking) and D201 (failed), all on
        // VideoPhoneActivity and all with path ids.
        Map<String, String> params = buildSpmParams("D201");
        putPathIds(params, path);
        UtManager.sendCustomEventWithProperties("商厦包_离线检测未通过", "VideoPhoneActivity", params);
    }
}
