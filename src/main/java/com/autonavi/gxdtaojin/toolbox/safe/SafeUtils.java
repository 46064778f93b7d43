/*
 * Wraps the CatchWind SDK's lifecycle and mini-message lookup, reports each outcome to analytics,
 * and submits per-task node records. initCatchWind, startCatchWind and stopCatchWind drive the
 * SDK. The start and stop methods and getMiniMessage pass a success marker or error text to
 * dispatchEvent, which sends the same event to both the UT tracker and Umeng. uploadMteeInfo
 * fetches a mini message when none is given and adds a JSON list of Wi-Fi entries from
 * CPWifiSignalModelManager for photo nodes. It then hands the map to LogicRouter under the name
 * MteeInfoSubmitLogic is registered with.
 */
package com.autonavi.gxdtaojin.toolbox.safe;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.catchwind.CatchWind;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.ut.UtManager;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.LogicRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeUtils {
    /**
     * Only these three names are routed by dispatchEvent; any other name sends nothing.
     */
    private static final String CATCH_WIND_START_EVENT = "EVENT_CATCH_WIND_START";
    private static final String CATCH_WIND_STOP_EVENT = "EVENT_CATCH_WIND_STOP";
    private static final String CATCH_WIND_MINI_MESSAGE_EVENT = "EVENT_CATCH_WIND_GET_MINI_MESSAGE";

    /**
     * Serves both as the request map key read by MteeInfoSubmitLogic and as the field name inside
     * each JSON array element.
     */
    private static final String WIFI_INFO_KEY = "wifi_info";

    /**
     * 上报埋点
     *
     * @param eventName eventName
     */
    public static void reportEvent(String eventName, String pageName, String result, String dataJSON) {
        dispatchEvent(eventName, pageName, result, dataJSON);
    }

    /**
     * Builds a JSON array string with one object per Wi-Fi entry, each holding the entry's own
     * JSON under wifi_info; an empty map gives "[]".
     */
    private static String buildWifiInfoJson() {

        Map<String, WifiInfo> wifiInfoMap = CPWifiSignalModelManager.getInstance().getWifiInfo();

        List<IndoorPoiShootInfo.WifiInfo> wifiInfoList = new ArrayList<>();

        for (Map.Entry<String, WifiInfo> entry : wifiInfoMap.entrySet()) {
            // The map key is passed as the first constructor argument, followed by signal and
            // SSID.
            wifiInfoList.add(new IndoorPoiShootInfo.WifiInfo(entry.getKey(),
                    entry.getValue().getSignal(),
                    entry.getValue().getSsid()));
        }

        JSONArray jsonArray = new JSONArray();

        try {
            for (IndoorPoiShootInfo.WifiInfo wifi_info : wifiInfoList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(WIFI_INFO_KEY, wifi_info.getJSonWifiInfo());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            // On a JSON error the loop stops, and the entries added so far are still returned.
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    private static void dispatchEvent(String eventName, String pageName, String result, String dataJson) {

        // Each known event goes to both trackers, using a readable name for UT and a code for
        // Umeng.
        switch (eventName) {
            case CATCH_WIND_START_EVENT:
                // 安防SDK启动
                sendUtEvent("安防SDK启动", pageName, result, dataJson);
                sendUmengEvent("P01650_D001", pageName, result, dataJson);
                break;

            case CATCH_WIND_MINI_MESSAGE_EVENT:
                // 安防SDK获取minimessage
                sendUtEvent("安防SDK获取minimessage", pageName, result, dataJson);
                sendUmengEvent("P01650_D002", pageName, result, dataJson);
                break;

            case CATCH_WIND_STOP_EVENT:
                // 安防SDK暂停
                sendUtEvent("安防SDK暂停", pageName, result, dataJson);
                sendUmengEvent("P01650_D003", pageName, result, dataJson);
                break;
        }
    }


    private static void sendUmengEvent(String eventName, String pageName, String result, String dataJSON) {

        HashMap<String, String> map = new HashMap<>();

        // dataJSON travels under the "type" key, alongside result and pageName.
        map.put("type", dataJSON);
        map.put("result", result);
        map.put("pageName", pageName);

        MobclickAgent.onEvent(CPApplication.mContext, eventName, map);
    }

    private static void sendUtEvent(String eventName, String pageName, String result, String dataJSON) {
        // pageName goes as a separate argument here rather than into the map.
        Map<String, String> map = new HashMap<>(2);
        map.put("type", dataJSON);
        map.put("result", result);

        UtManager.sendCustomEvent(eventName, pageName, map);
    }


    /**
     * 安防-获取minniMessage
     */
    public static String getMiniMessage(String taskType, String nodeType) {
        // Stays empty if the SDK call throws, so callers get "" rather than an exception.
        String miniMessage = "";
        StringBuilder sb = new StringBuilder();
        // The query-style string only labels the analytics event. For taskType road and nodeType
        // submit it is taskType=road&nodeType=submit, and with only taskType it ends in &.
        if (taskType != null) {
            sb.append("taskType=").append(taskType).append("&");
        }
        if (nodeType != null) {
            sb.append("nodeType=").append(nodeType);
        }
        try {
            // The device UMID is passed to the SDK as the identifier.
            miniMessage = CatchWind.getInstance().getMiniMessage(DeviceInfoUtils.getUMID(CPApplication.mContext));
            // An empty result is reported as "null", and any other as "success".
            dispatchEvent(CATCH_WIND_MINI_MESSAGE_EVENT, "get_mini_message", TextUtils.isEmpty(miniMessage) ? "null" : "success", sb.toString());
            KXLog.d("CatchWind", "安防SDK获取minimessage-success：" + miniMessage);

        } catch (Exception e) {
            dispatchEvent(CATCH_WIND_MINI_MESSAGE_EVENT, "get_mini_message", e.getMessage(), sb.toString());
            KXLog.d("CatchWind", "安防SDK获取minimessage-fail：" + e.getMessage());
        }
        return miniMessage;
    }

    /**
     * 安防-初始化
     */
    public static void initCatchWind(Context context) {
        // A null context skips initialization and logs nothing.
        if (context != null) {
            CatchWind.getInstance().init(context);
            KXLog.d("CatchWind", "init");
        }
    }

    /**
     * 安防-启动
     */
    public static void startCatchWind() {
        try {
            KXLog.d("CatchWind", "start");
            // The SDK invokes this handler on an error, reporting the start event with the
            // exception message as its result.
            CatchWind.getInstance().start(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
                    // 异常触发场景下调用
                    reportEvent(SafeUtils.CATCH_WIND_START_EVENT, "application_start", ex.getMessage(), "");
                    KXLog.d("CatchWind", "安防SDK启动-fail-1: " + ex.getMessage());
                }
            });
            // Reached once start returns normally; Throwable is caught below, so even errors are
            // reported rather than propagated.
            dispatchEvent(SafeUtils.CATCH_WIND_START_EVENT, "application_start", "success", "");
            KXLog.d("CatchWind", "安防SDK启动-success");
        } catch (Throwable e) {
            dispatchEvent(SafeUtils.CATCH_WIND_START_EVENT, "application_start", e.getMessage(), "");
            KXLog.d("CatchWind", "安防SDK启动-fail-2: " + e.getMessage());
        }
    }

    /**
     * 安防-暂停
     */
    public static void stopCatchWind() {
        try {
            KXLog.d("CatchWind", "stop");
            CatchWind.getInstance().stop();
            dispatchEvent(SafeUtils.CATCH_WIND_STOP_EVENT, "application_background", "success", "");
            KXLog.d("CatchWind", "安防SDK暂停-success");
        } catch (Exception e) {
            dispatchEvent(SafeUtils.CATCH_WIND_STOP_EVENT, "application_background", e.getMessage(), "");
            KXLog.d("CatchWind", "安防SDK暂停-fail: " + e.getMessage());
        }
    }

    /**
     * 提交安防节点信息
     */
    public static void uploadMteeInfo(String toufang_id,
                                      String taskId,
                                      String taskType,
                                      String nodeType,
                                      String miniMessage) {
        // A mini message is fetched only when the caller passes none; if the SDK also returns
        // empty, MteeInfoSubmitLogic.shouldRun reports false.
        if (TextUtils.isEmpty(miniMessage)) {
            miniMessage = SafeUtils.getMiniMessage(taskType, nodeType);
        }
        KxLog.d("CatchWind", "node_type:" + nodeType + " task_type:" + taskType + " toufang_id:" + toufang_id
                + " task_id:" + taskId + " mini_message:" + miniMessage);
        // Keys match those read in MteeInfoSubmitLogic.setParams.
        Map params = new HashMap();
        params.put("toufangId", toufang_id);
        params.put("taskId", taskId);
        params.put("type", taskType);
        params.put("node", nodeType);
        params.put("c_before", miniMessage);
        // Wi-Fi data is attached only for PhotoStart and PhotoEnd nodes; other nodes send a null
        // wifi_info.
        if (MteeInfoSubmitLogic.NODE_TYPE_PHOTO_START.equals(nodeType) || MteeInfoSubmitLogic.NODE_TYPE_PHOTO_END.equals(nodeType)) {
            params.put(WIFI_INFO_KEY, buildWifiInfoJson());
        }
        // The call is asynchronous and the callback only logs the outcome, so callers learn
        // nothing of a failure.
        LogicRouter.asynExecute("Mtee.节点信息提交", params, result -> {
            if (result.isFailure()) {
                KxLog.d("CatchWind", "uploadMteeInfo失败");
            } else {
                KxLog.d("CatchWind", "uploadMteeInfo成功");
            }
        });
    }
}
