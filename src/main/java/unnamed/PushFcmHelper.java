/*
 * Static glue between FCM and the MiPush SDK: it registers and checks FCM support through
 * PushHelper, hands it FCM intents and registration ids, and turns FCM data payloads into MiPush
 * receiver callbacks. Both message handlers read the payload from the pushMsg key, parse it with
 * PushHelper.parseMessage and deliver it to the receiver PushHelper returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

public class PushFcmHelper {

    /**
     * 注册当前app的fcm推送
     */
    public static void registerFcm(Context context) {
        PushHelper.register(context, com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FCM);
    }

    /**
     * 处理fcm的intent
     */
    public static void handleFcmIntent(Intent intent) {
        PushHelper.handleIntent(intent);
    }

    /**
     * 判断是否支持fcm推送
     */
    public static boolean isFcmSupported(Context context) {
        // Both checks must pass; the SDK call on the right runs only when PushHelper reports FCM
        // support.
        return PushHelper.isSupported(context, com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FCM) && com.xiaomi.mipush.sdk.h.C(context);
    }

    /**
     * 处理fcm通知消息
     */
    public static void onNotificationArrived(Context context, Map<String, String> data) {
        String content = data.get("pushMsg");
        // An empty or missing pushMsg, or no receiver, drops the message without any callback.
        if (!TextUtils.isEmpty(content)) {
            PushMessageReceiver receiver = PushHelper.getReceiver(context);
            if (receiver != null) {
                receiver.onNotificationMessageArrived(context, PushHelper.parseMessage(content));
            }
        }
    }

    /**
     * 处理fcm透传消息
     */
    public static void onPassThroughArrived(Context context, Map<String, String> data) {
        String content = data.get("pushMsg");
        if (!TextUtils.isEmpty(content)) {
            // Same lookup as for notifications, but the parsed message goes to the pass-through
            // callback instead.
            PushMessageReceiver receiver = PushHelper.getReceiver(context);
            if (receiver != null) {
                receiver.onReceivePassThroughMessage(context, PushHelper.parseMessage(content));
            }
        }
    }

    /**
     * 上报fcm消息被删除
     */
    public static void reportDeletedFcmMessages() {
        com.xiaomi.mipush.sdk.i.d(PushHelper.getRegId(com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FCM), "fcm", 1L, "some fcm messages was deleted ");
    }

    public static void saveFcmRegId(Context context, String regId) {
        PushHelper.saveRegId(context, com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FCM, regId);
    }
}
