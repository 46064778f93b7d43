/*
 * Drives the CatchWind SDK's init, start and stop calls, fetches its mini message, and uploads
 * per-node task data through LogicRouter. Each start, stop and mini-message attempt reports its
 * outcome through dispatchEvent and also writes it to Logger6. dispatchEvent maps one of three
 * event names to a label and a code and forwards them to sendAnalyticsEvent. uploadNodeInfo fills
 * in a missing mini message via getMiniMessage. For photo start and end nodes it also attaches
 * Wi-Fi entries from WifiInfoCache as JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.catchwind.CatchWind;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

public class CatchWindTracker {
    /**
     * Only these three names are recognised by dispatchEvent; any other name is dropped without
     * sending anything.
     */
    public static final String EVENT_START = "EVENT_CATCH_WIND_START";
    public static final String EVENT_GET_MINI_MESSAGE = "EVENT_CATCH_WIND_GET_MINI_MESSAGE";
    public static final String EVENT_STOP = "EVENT_CATCH_WIND_STOP";

    public static final String WIFI_INFO_KEY = "wifi_info";

    /**
     * Has the same effect as dispatchEvent; the SDK start failure handler reports through this
     * entry point.
     */
    public static void reportEvent(String eventName, String method, String message, String infoType) {
        dispatchEvent(eventName, method, message, infoType);
    }

    /**
     * Copies every cache entry (the map key plus its level and SSID) into a WifiInfo, then wraps
     * each one's getJSonWifiInfo() as {"wifi_info": ...} in a JSON array. An empty cache yields
     * "[]". A JSONException stops the loop, and the array built so far is still returned.
     */
    public static String buildWifiInfoJson() {
        List<IndoorPoiShootInfo.WifiInfo> wifiList = new ArrayList();

        Map<String, WifiApInfo> wifiInfoMap = (Map) WifiInfoCache.getInstance().getWifiInfos();
        Iterator iterator = wifiInfoMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, WifiApInfo> wifiEntry = (Map.Entry)iterator.next();
            IndoorPoiShootInfo.WifiInfo wifiInfo = new IndoorPoiShootInfo.WifiInfo(wifiEntry.getKey(), wifiEntry.getValue().getLevel(), wifiEntry.getValue().getSsid());
            wifiList.add(wifiInfo);
        }
        JSONArray wifiArray = new JSONArray();
        try {
            Iterator wifiIterator = wifiList.iterator();
            while(wifiIterator.hasNext()) {
                IndoorPoiShootInfo.WifiInfo wifiInfo = (IndoorPoiShootInfo.WifiInfo)wifiIterator.next();
                JSONObject wifiObject = new JSONObject();
                wifiObject.put("wifi_info", wifiInfo.getJSonWifiInfo());
                wifiArray.put(wifiObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return wifiArray.toString();
    }

    /**
     * The query string goes only to the analytics report, not to the SDK: taskType "A" and
     * nodeType "B" give "taskType=A&nodeType=B", while taskType alone gives "taskType=A&". Returns
     * "" when the SDK call throws, and the exception message is reported as the result.
     */
    public static String getMiniMessage(String taskType, String nodeType) {
        String miniMessage = "";

        StringBuilder builder = new StringBuilder();
        if (taskType != null) {
            builder.append("taskType=" + taskType + "&");
        }
        if (nodeType != null) {
            builder.append("nodeType=" + nodeType);
        }
        try {
            miniMessage = CatchWind.getInstance().getMiniMessage(DeviceInfoUtils.getUMID(CPApplication.mContext));
            // An empty result is reported as "null" rather than "success", but the empty string is
            // still returned to the caller.
            dispatchEvent(EVENT_GET_MINI_MESSAGE, "get_mini_message", TextUtils.isEmpty(miniMessage) ? "null" : "success", builder.toString());
            Logger6.log("CatchWind", "安防SDK获取minimessage-success：" + miniMessage);
        } catch (Exception e) {
            dispatchEvent(EVENT_GET_MINI_MESSAGE, "get_mini_message", e.getMessage(), builder.toString());

            Logger6.log("CatchWind", "安防SDK获取minimessage-fail：" + e.getMessage());
        }
        return miniMessage;
    }

    /**
     * A null Context is ignored and the SDK is not initialised.
     */
    public static void init(Context context) {
        if (context != null) {
            CatchWind.getInstance().init(context);
            Logger6.log("CatchWind", "init");
        }
    }

    public static void onUploadResult(LogicResult networkResult) {
        boolean failed = networkResult.isFailure();

        if (failed) {
            Logger6.log("CatchWind", "uploadMteeInfo失败");
        } else {
            Logger6.log("CatchWind", "uploadMteeInfo成功");
        }
    }

    public static void start() {
        // 安防SDK启动
        try {
            Logger6.log("CatchWind", "start");
            // Failures the SDK passes to this handler are reported as a start event carrying the
            // exception message. A throw from start itself is caught further down instead.
            CatchWind.getInstance().start(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(@NonNull Thread t,  @NonNull Throwable e) {
                    reportEvent(EVENT_START, "application_start", e.getMessage(), "");

                    Logger6.log("CatchWind", "安防SDK启动-fail-1: " + e.getMessage());
                }
            });
            // Reported as soon as start returns, so it does not rule out a later failure report
            // from the handler above.
            dispatchEvent(EVENT_START, "application_start", "success", "");

            Logger6.log("CatchWind", "安防SDK启动-success");
        } catch (Throwable e) {
            dispatchEvent(EVENT_START, "application_start", e.getMessage(), "");

            Logger6.log("CatchWind", "安防SDK启动-fail-2: " + e.getMessage());
        }
    }

    public static void stop() {
        // 安防SDK暂停
        try {
            Logger6.log("CatchWind", "stop");
            CatchWind.getInstance().stop();

            dispatchEvent(EVENT_STOP, "application_background", "success", "");

            Logger6.log("CatchWind", "安防SDK暂停-success");
        } catch (Exception e) {
            dispatchEvent(EVENT_STOP, "application_background", e.getMessage(), "");

            Logger6.log("CatchWind", "安防SDK暂停-fail: " + e.getMessage());
        }
    }

    /**
     * A null or empty miniMsg is replaced by a fresh getMiniMessage call, which can itself return
     * "". The parameters are sent asynchronously and the result is only logged by onUploadResult,
     * so callers get no success signal.
     */
    public static void uploadNodeInfo(String toufang_id, String taskId, String taskType, String nodeType, String miniMsg) {
        if (TextUtils.isEmpty(miniMsg)) {
            miniMsg = getMiniMessage(taskType, nodeType);
        }
        // 上传数据
        Logger6.log("CatchWind", "node_type:" + nodeType + " task_type:" + taskType + " toufang_id:" + toufang_id + " task_id:" + taskId + " mini_message:" + miniMsg);
        Map params = new HashMap();
        params.put("toufangId", toufang_id);
        params.put("taskId", taskId);
        params.put("type", taskType);
        params.put("node", nodeType);
        params.put("c_before", miniMsg);

        // Objects.equals keeps a null nodeType from throwing; only these two node types carry the
        // Wi-Fi JSON.
        if (Objects.equals(nodeType, "PhotoStart") || Objects.equals(nodeType, "PhotoEnd")) {
            params.put("wifi_info", buildWifiInfoJson());
        }

        LogicRouter.asynExecute("Mtee.节点信息提交", params,
                networkResult -> onUploadResult(networkResult));
    }

    /**
     * For known names, the label and the code string go to sendAnalyticsEvent as the event name
     * and "spm", and eventCode then goes to logPageEvent. Unknown names return before either call.
     */
    public static void dispatchEvent(String eventName, String method, String result, String infoType) {
        String eventCode;
        String eventLabel;
        switch (eventName) {
            case EVENT_START:
                eventCode = "P01650_D001";
                eventLabel = "安防SDK启动";
                sendAnalyticsEvent(eventLabel, method, result, infoType, "amap.P01650.0.D001");
                break;
            case EVENT_GET_MINI_MESSAGE:
                eventCode = "P01650_D002";
                eventLabel = "安防SDK获取minimessage";
                sendAnalyticsEvent(eventLabel, method, result, infoType, "amap.P01650.0.D002");
                break;
            case EVENT_STOP:
                eventCode = "P01650_D003";
                eventLabel = "安防SDK暂停";
                sendAnalyticsEvent(eventLabel, method, result, infoType, "amap.P01650.0.D003");
                break;
            default:
                return;
        }
        logPageEvent(eventCode, method, result, infoType);
    }

    public static void logPageEvent(String eventCode, String method, String result, String infoType) {
        Map<String, String> params = new HashMap(3);
        params.put("type", infoType);
        params.put("result", result);
        params.put("pageName", method);
    }

    /**
     * Sends three properties: infoType as "type", the result, and the code as "spm". The label is
     * passed as the event name and method as the second argument.
     */
    public static void sendAnalyticsEvent(String eventLabel, String method, String result, String infoType, String eventCode) {
        Map<String, String> params = new HashMap(3);
        params.put("type", infoType);
        params.put("result", result);
        params.put("spm", eventCode);

        UtManager.sendCustomEventWithProperties(eventLabel, method, params);
    }
}
