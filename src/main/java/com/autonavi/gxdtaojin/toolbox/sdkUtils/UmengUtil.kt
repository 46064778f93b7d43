/*
 * Wraps Umeng SDK setup and account binding. preInitYouMent registers only the app id and channel.
 * initYouMeng completes init with the secret, enables automatic page collection and sub-process
 * events, registers a crash callback, and binds the logged-in user. uploadUserId and logout bind
 * or clear the account on the analytics profile.
 */
package com.autonavi.gxdtaojin.toolbox.sdkUtils

import android.content.Context
import android.text.TextUtils
import com.autonavi.floor.android.log.KxLog
import com.autonavi.gxdtaojin.application.DeviceInfoUtils
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash

object UmengUtil {
    const val TAG = "UmengUtil"

    const val MI_ID = "YOUR_MI_APP_ID"
    const val MI_KEY = "YOUR_MI_APP_KEY"
    const val OPPO_KEY = "YOUR_OPPO_APP_KEY"
    const val OPPO_SECRET = "YOUR_OPPO_APP_SECRET"
    const val UMENG_APP_ID = "YOUR_UMENG_APP_ID"
    const val UMENG_APP_SECRET = "YOUR_UMENG_APP_SECRET"

    @JvmStatic
    fun initYouMeng(context: Context) {
        KxLog.i(TAG, "umeng sdk init")
        UMConfigure.init(
            context,
            UMENG_APP_ID,
            DeviceInfoUtils.getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            UMENG_APP_SECRET
        )
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //支持在子进程中统计自定义事件
        UMConfigure.setProcessEvent(true)
        //注册友盟崩溃上报回调
        UMCrash.registerUMCrashCallback { getFormatEnvironment() }

        //如果已经登录 上传用户Id 到友盟
        if(UserInfoManager.getInstance().checkLogin()){
            // Restores the analytics account binding at startup for a session that is already
            // logged in.
            uploadUserId( UserInfoManager.getInstance().userInfoId)
        }
    }

    @JvmStatic
    fun logout(){
        MobclickAgent.onProfileSignOff();
    }


    @JvmStatic
    fun preInitYouMent(context: Context) {
        KxLog.i(TAG, "umeng sdk preInit")
        UMConfigure.preInit(
            context,
            UMENG_APP_ID,
            DeviceInfoUtils.getChannel()
        )
    }

    @JvmStatic
    fun uploadUserId(userId: String){
        // An empty id is skipped, leaving the profile unbound rather than signed in as a blank
        // account.
        if (!TextUtils.isEmpty(userId)){
            MobclickAgent.onProfileSignIn(userId)
        }
    }

    /**
     * Always yields the fixed text "环境信息: channel buildType: release"; no runtime values are read.
     */
    fun getFormatEnvironment():String{
        val builder = StringBuilder()
        builder.append("环境信息")
        builder.append(": ")
        builder.append("channel")
        builder.append(" buildType: ")
        builder.append("release")
        return builder.toString()
    }
}
