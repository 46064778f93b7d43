/*
 * Sets up the ACCS/Agoo push channel, receives push messages and turns them into notifications or
 * in-app dispatch, and reports the device location. registerPush sets the push environment,
 * initializes and binds an ACCS client, then registers the device for a token. Incoming messages
 * reach onMessage, which parses the body with IntentKeys and routes it by feature name to one of
 * two handlers. The static appReceiver and the serviceClassNames map are shared by every ACCS
 * client this class binds.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alsavio.basic.network.URLManager;
import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.model.CPDeviceInfoUploadModelManager;
import com.autonavi.gxdtaojin.push.CPPushStartActivity;
import com.autonavi.gxdtaojin.push.DeviceDataManager;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.GTPushInfoFactory;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.drew.lang.annotations.Nullable;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import com.ta.utdid2.device.UTDevice;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.IRegister;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.agoo.TaobaoRegister;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.IntentKeys;
import unnamed.DebugConfig;
import unnamed.AppLogger;
import unnamed.NotificationHelper;
import unnamed.PushDispatcher;
import unnamed.ActivityLifecycleLogger;

public class TaobaoIntentService extends TaobaoBaseIntentService {


    /**
     * Callback handed to bindApp. Service ids are resolved through serviceClassNames, bind and
     * unbind results are only logged, and the send, user-bind and data callbacks do nothing.
     */
    public static IAppReceiver appReceiver = new IAppReceiver() {
        @Override
        public String getService(String app) {
            // Returns null for any service id not among the five keys in the map.
            return serviceClassNames.get(app);
        }

        @Override
        public Map<String, String> getAllServices() {
            // Hands out the shared map itself, so a caller that modifies it changes every later
            // getService lookup.
            return serviceClassNames;
        }

        @Override
        public void onBindApp(int errorCode) {
            Log.e("pushlog", "onBindApp" + errorCode);
        }

        @Override
        public void onUnbindApp(int errorCode) {
            Log.e("pushlog", "onUnbindApp" + errorCode);
        }

        @Override
        public void onSendData(String dataId, int errorCode) {

        }

        @Override
        public void onBindUser(String userId, int errorCode) {

        }

        @Override
        public void onUnbindUser(int errorCode) {
            Log.e("pushlog", "onUnbindUser" + errorCode);
        }

        @Override
        public void onData(String serviceId, String serviceId1, byte[] bytes) {
        }
    };

    /**
     * Maps ACCS service ids to callback class names. "accs" and "accs-console" share one class,
     * and the three agoo ids share another. The double-brace initializer makes an anonymous
     * HashMap subclass, which is why it declares its own serialVersionUID.
     */
    private static final Map<String, String> serviceClassNames = new HashMap<String, String>() {
        private static final long serialVersionUID = 2527336442338823324L;

        {
            put("accs", "com.taobao.taobao.CallbackService");
            put("accs-console", "com.taobao.taobao.CallbackService");
            put("agooSend", "org.android.agoo.accs.AgooService");
            put("agooAck", "org.android.agoo.accs.AgooService");
            put("agooTokenReport", "org.android.agoo.accs.AgooService");
        }
    };

    /**
     * @param context  上下文
     * @param location 当前的位置信息
     */
    public static void reportLocation(Context context, AMapLocation location) {
        //上报前先检查utdid
        if (TextUtils.isEmpty(UTDevice.getUtdid(context))) {
            // Without a utdid nothing is uploaded: neither requestDeviceModel nor the queued
            // commit runs.
            AppLogger.error("pushlog", "设备注册失败，tid值获取失败");
            return;
        }
        // The application context, not the caller's, is what the queued task captures.
        Context appContext = context.getApplicationContext();
        DeviceDataManager deviceDataManager = DeviceDataManager.getInstance(appContext);
        deviceDataManager.requestDeviceModel(location);
        // Runs after the synchronous upload; the report itself is left to ThreadDispatcher.
        ThreadDispatcher.concurrentQueue(() -> processLocation(appContext, location));
    }


    /**
     * 执行位置上报逻辑
     *
     * @param context  上下文参数
     * @param location 位置参数
     */
    private static void processLocation(Context context, final AMapLocation location) {
        //上报位置
        CPDeviceInfoUploadModelManager.commit(context, location);
    }

    /**
     * 初始化accs服务，并进行消息推送监听和设备注册
     */
    public static void registerPush(Context context) {
        // Both the ACCS ALog and the anet ALog are switched off before any client is created.
        ALog.setUseTlog(false);//屏蔽对外日志

        anet.channel.util.ALog.setUseTlog(false);
        //设置环境的推送环境
        boolean isDebug = ApiConfig.channelType == 1;
        // A channelType of 1 selects environment 2, and any other value selects environment 0.
        if (isDebug) {
            TaobaoRegister.setEnv(context, 2);
        } else {
            TaobaoRegister.setEnv(context, 0);
        }
        AppLogger.info("pushlog", "未注册设备tid:" + UTDevice.getUtdid(context) + "  deviceid:" + UTDevice.getUtdid(context));
        AppLogger.info("pushlog", "开始注册消息推送:" + "appkey " + ApiConfig.appId1);
        // The ACCS client is initialized and bound first, and only then is the device registered
        // through TaobaoRegister.
        initAccs(context);
        registerDevice(context);
    }

    /**
     * 初始化accs服务
     *
     * @param context
     */
    private static void initAccs(Context context) {
        //调试模式下使用独立的tag初始化accs
        if (DebugConfig.debugMode) {
            // The debug client is built and looked up under the tag "zc". The release client is
            // looked up by appId1 instead.
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder()
                    .setAppKey(ApiConfig.appId1)//app的appkey
                    .setAutoCode("zc")
                    .setTag("zc");
            try {
                ACCSClient.init(context, builder.build());
                ACCSClient.getAccsClient("zc").bindApp("Android@示例应用", appReceiver);
            } catch (AccsException e) {
                // The failure is only printed, and registerPush goes on to registerDevice
                // regardless.
                e.printStackTrace();
            }
        } else {
            try {
                AccsClientConfig.Builder builder = new AccsClientConfig.Builder().setAppKey(ApiConfig.appId1);
                // While the stored dev base URL is set, the connection goes to its host, as in AgooUtil.initPush.
                HttpUrl devUrl = URLManager.getDevBaseUrl() == null ? null : HttpUrl.parse(URLManager.getDevBaseUrl());
                // The dev host replaces both the in-app host and the channel host. If no dev base
                // URL is set, or it does not parse, the builder's defaults are kept.
                if (devUrl != null) builder.setInappHost(devUrl.host()).setChannelHost(devUrl.host());
                ACCSClient.init(context, builder.build());
                ACCSClient.getAccsClient(ApiConfig.appId1).bindApp("Android@示例应用", appReceiver);
            } catch (AccsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册设备，获取 deviceToken
     *
     * @param context
     */
    private static void registerDevice(Context context) {
        try {
            // The result arrives asynchronously through IRegister. Both outcomes are only logged,
            // and the device token is not stored here.
            TaobaoRegister.register(context, ApiConfig.appId1, ApiConfig.appSecret, "Android@示例应用", new IRegister() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.e("accs", "onSuccess: devicetoken" + deviceToken);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    Log.e("accs", "onFailure: errorcode" + errorCode + "  errormsg:" + errorMsg);
                }
            });
        } catch (AccsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推送通道标识
     *
     * @return
     */
    public static String getPushChannelId() {
        // Always returns "1", whatever the registration state.
        return String.valueOf(1);
    }

    @Override
    public void onError(Context context, String errorMessage) {
        AppLogger.error("pushlog", "onError:" + errorMessage);
        // A full re-registration is retried only when the utdid is still empty. Otherwise the
        // error is just logged.
        if (TextUtils.isEmpty(UTDevice.getUtdid(context))) {
            registerPush(context);
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {

        String messageBody = intent.getStringExtra("body");
        AppLogger.info("pushlog", "onMessage:" + messageBody
                + "   messageId:" + intent.getStringExtra("id")
        );

        IntentKeys intentKeys = new IntentKeys();
        intentKeys.parse(messageBody);

        // The switch is case-sensitive and sends exactly fourteen names, including the
        // lowercase-initial "openAPP", to startFeatureActivity. Any other non-null name goes to
        // handlePushMessage, and a null name is only logged.
        if (intentKeys.featureName != null) {
            AppLogger.info("push", "mPushFeatureName = " + intentKeys.featureName);
            switch (intentKeys.featureName) {
                case "EmbeddedOpenURL":
                case "OpenURL":
                case "openAPP":
                case "OpenIncome":
                case "OpenFAQ":
                case "OpenLevel":
                case "OpenMineAwards":
                case "OpenMyInfo":
                case "OpenTask":
                case "OpenRecords":
                case "OpenScore":
                case "OpenSetting":
                case "OpenTaskGuidance":
                case "OpenMessageCentre":
                    startFeatureActivity(context, intent);
                    break;
                default:
                    handlePushMessage(context, intent);
                    break;
            }
        } else {
            AppLogger.info("push", "mPushFeatureName = null");
        }

    }

    /**
     * 处理阿里云推送的内容json解析
     *
     * @param messageBody
     * @return
     */
    @Nullable
    private GTPushInfo parsePushInfo(String messageBody) {
        GTPushInfo pushInfo = null;
        try {
            // Invalid JSON is caught here and leaves pushInfo null. A missing "url" key makes
            // optString return "", which is still passed to the factory.
            final JSONObject json = new JSONObject(messageBody);
            String url = json.optString("url");

            // The result can be null even for valid JSON, and handlePushMessage checks for that.
            pushInfo = GTPushInfoFactory.createPushInfoByUri(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pushInfo;
    }


    /**
     * Despite its name, this does not start an activity. It re-reads and re-parses the body, packs
     * every parsed field into a bundle, and posts a notification whose target is
     * CPPushStartActivity.
     */
    private void startFeatureActivity(Context context, Intent intent) {
        String messageBody = intent.getStringExtra("body");
        String messageId = intent.getStringExtra("id");
        AppLogger.info("pushlog2", "onMessage:" + messageBody
                + "   messageId:" + messageId
        );

        IntentKeys intentKeys = new IntentKeys();
        intentKeys.parse(messageBody);

        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.KEY_BODY, messageBody);
        bundle.putBoolean(IntentKeys.KEY_FROM_PUSH, true);
        bundle.putString(IntentKeys.KEY_MESSAGE_TAG, intentKeys.messageTag);
        bundle.putString(IntentKeys.KEY_MESSAGE_ID, messageId);

        bundle.putString(IntentKeys.KEY_FEATURE_NAME, intentKeys.featureName);
        bundle.putString(IntentKeys.KEY_FEATURE_PARAM, intentKeys.featureParam);
        bundle.putString(IntentKeys.KEY_FEATURE_EXTRA, intentKeys.featureExtra);
        bundle.putDouble(IntentKeys.KEY_PRIMARY_VALUE, Double.valueOf(intentKeys.primaryValue));
        bundle.putDouble(IntentKeys.KEY_SECONDARY_VALUE, Double.valueOf(intentKeys.secondaryValue));
        bundle.putString(IntentKeys.KEY_FEATURE_DATA, intentKeys.featureData);

        // When the payload has no title, the raw body is shown as the notification title.
        String pushTitle = intentKeys.title != null ? intentKeys.title : messageBody;
        String pushContent = intentKeys.content;
        NotificationHelper.showNotification(pushTitle, pushContent, context, CPPushStartActivity.class, bundle);

    }

    private void handlePushMessage(Context context, Intent intent) {
        String messageBody = intent.getStringExtra("body");
        String messageId = intent.getStringExtra("id");
        AppLogger.info("pushlog", "onMessageNew:" + messageBody
                + "   messageId:" + messageId
        );

        IntentKeys intentKeys = new IntentKeys();
        intentKeys.parse(messageBody);

        // pushInfo is null when the body is not JSON or the factory yields nothing, and both
        // branches below treat that case specially.
        GTPushInfo pushInfo = parsePushInfo(messageBody);
        if (pushInfo != null) {
            pushInfo.pushTitle = intentKeys.title;
            pushInfo.pushContent = intentKeys.content;
            pushInfo.pushTime = StringUtil.valueOfLong(intentKeys.time);
            // Each parsed push is marked as received before it is dispatched or shown.
            pushInfo.readStatus = GTPushInfo.PUSH_HAS_GET;
        }

        boolean isAppOnForeground = ActivityLifecycleLogger.isForeground();
        // In the foreground the push is handed to PushDispatcher and no notification is posted. A
        // null pushInfo is dropped silently here.
        if (isAppOnForeground) {
            if (pushInfo != null) {
                PushDispatcher.handle(pushInfo, context, false);
                // The pending state is cleared right after handling, so the push just shown is not
                // handled a second time.
                PushDispatcher.clearPending();
            }
        } else {
            Bundle bundle = new Bundle();
            // In the background, a push that could not be parsed still produces a generic
            // notification, but its bundle is empty.
            if (pushInfo == null) {
                Log.d("push", "handleNewPushMessage: pushinfo == null");
                NotificationHelper.showNotification("示例应用", "可能是来自aden", context, CPPushStartActivity.class, bundle);
                return;
            }
            bundle.putSerializable("PUSH_INFO", pushInfo);
            AppLogger.info("push", "pushInfo feature:" + pushInfo.featureName);
            bundle.putString(IntentKeys.KEY_MESSAGE_TAG, intentKeys.messageTag);
            bundle.putString(IntentKeys.KEY_MESSAGE_ID, messageId);
            bundle.putShort("push_type", (short) 2);
            NotificationHelper.showNotification(intentKeys.title, intentKeys.content, context, CPPushStartActivity.class, bundle);
        }
    }

    @Override
    public void onRegistered(Context context, String s) {
        AppLogger.info("pushlog", "onRegistered:" + s);
    }

    @Override
    public void onUnregistered(Context context, String s) {
        AppLogger.error("pushlog", "onUnregistered:" + s);
    }
}
