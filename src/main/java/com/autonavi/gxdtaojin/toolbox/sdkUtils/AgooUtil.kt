/*
 * Sets up push messaging for the app: initPush creates the activity notification channel,
 * optionally points ACCS at a dev host, initializes ACCS, requests Agoo registration and then
 * starts AssistManager. Agoo registration is asynchronous, and its onSuccess passes the device
 * token to reportDeviceToken, which submits it to the app's server. AssistManager then calls back
 * into VendorPushCallback, whose methods register with each vendor's push SDK. Where a token
 * arrives there, it goes back through AssistManager.reportToken. ACCS is initialized before Agoo
 * registration, and the assist step runs only if nothing earlier threw an AccsException.
 */
package com.autonavi.gxdtaojin.toolbox.sdkUtils

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import anet.channel.strategy.dispatch.DispatchConstants
import com.alsavio.basic.network.URLManager
import com.autonavi.gxdtaojin.application.CPApplication
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.meizu.cloud.pushsdk.PushManager
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.accs.AccsException
import com.taobao.agoo.IRegister
import com.taobao.agoo.TaobaoRegister
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient
import okhttp3.HttpUrl
import org.android.agoo.assist.AssistCallback
import org.android.agoo.assist.AssistManager
import unnamed.ApiClient
import unnamed.ApiConfig
import unnamed.BaseResponseCallback
import unnamed.Logger6
import unnamed.NotificationChannelFactory
import unnamed.NotificationChannelInitializer

/**
 * Holds no state of its own beyond TAG, which every log call here uses, including those in
 * VendorPushCallback.
 */
object AgooUtil {

    const val TAG = "AgooUtil"

    /**
     * 初始化厂商通道推送
     */
    fun initAssist(context: Context) {
        AssistManager.init(context, VendorPushCallback())
    }

    /**
     * Android O 及以上版本创建活动通知渠道
     */
    fun createActivityChannel() {
        // The manager is fetched on every API level but used only on API 26 and later, where
        // notification channels exist.
        val manager =
            CPApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelInitializer.prepare()
            val channel = NotificationChannelFactory.create(
                "activity_channel",
                "活动通知", NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "活动通知"
            // Creating a channel whose id already exists does not add a second one, so calling
            // initPush again still leaves one activity_channel.
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * 初始化阿里消息推送
     */
    fun initPush(context: Context) {
        try {
            createActivityChannel()
            // While the stored dev base URL is set, the ACCS connection and its AMDC lookups go to its host.
            val devHost = URLManager.getDevBaseUrl()?.let { HttpUrl.parse(it)?.host() }
            // devHost is null when no dev base URL is stored or HttpUrl.parse rejects it. In that
            // case the AMDC domains, fixed IPs and the ACCS in-app and channel hosts keep their
            // defaults.
            if (devHost != null) {
                // The same host fills each of the three domain entries and, on the next line, each
                // of the three fixed-IP lists.
                DispatchConstants.setAmdcServerDomain(arrayOf(devHost, devHost, devHost))
                DispatchConstants.setAmdcServerFixIp(arrayOf(arrayOf(devHost), arrayOf(devHost), arrayOf(devHost)))
            }
            // 设定ACCS环境
            ACCSClient.setEnvironment(context, ApiConfig.channelType)
            // 初始化ACCS通道
            ACCSClient.init(
                context, AccsClientConfig.Builder()
                    .setAppKey(ApiConfig.appId1)
                    .setAppSecret(ApiConfig.appSecret)
                    .setTag("default")
                    .setConfigEnv(ApiConfig.channelType)
                    .apply { if (devHost != null) setInappHost(devHost).setChannelHost(devHost) }
                    .build()
            )

            // 设置消息接收服务并注册Agoo
            TaobaoRegister.setAgooMsgReceiveService(AgooReceiveService::class.java.name)
            // The outcome arrives later through IRegister. Only onSuccess leads on to reporting
            // the token, while a failure is just logged.
            TaobaoRegister.register(
                context, "default", ApiConfig.appId1,
                ApiConfig.appSecret, "", object : IRegister() {
                    override fun onFailure(errCode: String, errDesc: String) {
                        Logger6.log(TAG, "agoo_register fail: errCode:$errCode errDesc:$errDesc")
                    }

                    override fun onSuccess(deviceToken: String) {
                        Logger6.log(TAG, "agoo_register DEVICE_TOKEN:$deviceToken")
                        reportDeviceToken(deviceToken)
                    }
                }
            )
            // Vendor channels start only after the Agoo register call has returned without an
            // AccsException.
            initAssist(context)
        } catch (e: AccsException) {
            // Only AccsException is caught, and it skips every step after the throwing call. Any
            // other exception propagates to initPush's caller.
            Logger6.log(TAG, "AssistManager${e.message}")
        }
    }

    /**
     * 上报设备token
     */
    fun reportDeviceToken(deviceToken: String) {
        // The request is queued asynchronously. Both outcomes are only logged, so a failed
        // submission is not retried here.
        ApiClient.getInstance().getService().submitDeviceToken(deviceToken)
            .enqueue(object : BaseResponseCallback<String>() {
                override fun onSuccess(data: String?) {
                    Logger6.log(TAG, "deviceToken submit success:$deviceToken")
                }

                override fun onError(code: Int, msg: String?) {
                    Logger6.log(TAG, "deviceToken submit fail:$deviceToken")
                }
            })
    }

    /**
     * 厂商消息回调
     *
     */
    private class VendorPushCallback : AssistCallback {
        override fun onRegisterXiaomi(context: Context, xmAppId: String, xmAppKey: String) {
            MiPushClient.registerPush(context, xmAppId, xmAppKey)
        }

        override fun onRegisterHuawei(context: Context, hwAppId: String) {
            try {
                // If getToken throws ApiException, the error is logged and no Huawei token reaches
                // AssistManager.
                val token = HmsInstanceId.getInstance(context)
                            .getToken(hwAppId, "HCM")
                Logger6.log(TAG, "hwAppId" + hwAppId)
                Logger6.log(TAG, "huawei token" + token)
                AssistManager.reportToken(token)
            } catch (e: ApiException) {
                e.printStackTrace()
                Logger6.log(TAG, "huawei error" + e.message)
            }
        }

        override fun onRegisterFlyme(context: Context, mzAppId: String, mzAppKey: String) {
            PushManager.register(context, mzAppId, mzAppKey)
        }

        override fun onRegisterOppo(context: Context, oppoAppKey: String, oppoAppSecret: String) {
            // Infix and binds tighter than !=, so this tests the FLAG_DEBUGGABLE bit. The result
            // is passed to HeytapPushManager.init as its debug switch.
            val isDebugMode = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            if (isDebugMode) {
                HeytapPushManager.init(context, true)
            } else {
                HeytapPushManager.init(context, false)
            }
            HeytapPushManager.register(
                context,
                oppoAppKey,
                oppoAppSecret,
                object : ICallBackResultService {
                    // The token is reported whatever status code i carries, and the remaining
                    // callbacks do nothing.
                    override fun onRegister(i: Int, token: String) {
                        AssistManager.reportToken(token)
                    }

                    override fun onUnRegister(i: Int) {
                    }

                    override fun onSetPushTime(i: Int, s: String) {
                    }

                    override fun onGetPushStatus(i: Int, i1: Int) {
                    }

                    override fun onGetNotificationStatus(i: Int, i1: Int) {
                    }
                })
        }

        override fun onRegisterVivo(context: Context) {
            PushClient.getInstance(context).initialize()
            // initialize runs before turnOnPush, whose callback hands its state code to
            // reportVivoToken.
            PushClient.getInstance(context).turnOnPush { i -> reportVivoToken(context, i) }
        }

        // 开启推送成功（状态为0）时上报vivo的regId
        private fun reportVivoToken(context: Context, i: Int) {
            if (i == 0) {
                val regId: String = PushClient.getInstance(context).getRegId()
                AssistManager.reportToken(regId)
            }
        }
    }

}
