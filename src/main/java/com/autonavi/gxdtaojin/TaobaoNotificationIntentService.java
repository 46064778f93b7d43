/*
 * Receives Agoo messages and relays each non-empty body both as a broadcast limited to this app's
 * package and as a system notification. Registration and unregistration are relayed the same way,
 * as broadcasts whose "command" extra names the event. A successful registration also triggers one
 * device-model request.
 */
package com.autonavi.gxdtaojin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.push.DeviceDataManager;
import com.taobao.agoo.TaobaoBaseIntentService;

import java.util.Random;

import unnamed.AppLogger;
import unnamed.NotificationHelper;

/**
 * 阿里推送服务
 */
public class TaobaoNotificationIntentService extends TaobaoBaseIntentService {

    /**
     * 通过notify弹出通知
     *
     * @param context 上下文
     * @param title   title of the notification
     */
    private final void showNotification(Context context, String title) {
        AppLogger.info("pushlog", "托管notify():[title:" + title + "]");

        NotificationManager mNotificationManager
                = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // A random id gives each notification its own slot, so a new message normally does not
        // replace an earlier one.
        int notifyID = new Random().nextInt();
        // The content intent is an empty Intent with request code 0, and FLAG_UPDATE_CURRENT makes
        // every notification share that one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT
        );
        Notification mn = NotificationHelper.buildNotification(context, R.drawable.ic_launcher, title, title, System.currentTimeMillis());
        mn.tickerText = title;
        mn.contentIntent = contentIntent;
        // Assigning flags here replaces whatever flags the helper set.
        mn.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // DEFAULT_LIGHTS is cleared so that the green ledARGB and ledOnMS values set below take
        // effect.
        mn.defaults &= ~Notification.DEFAULT_LIGHTS;
        mn.ledARGB = Color.GREEN;
        mn.ledOnMS = 3000;
        mNotificationManager.notify(notifyID, mn);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        AppLogger.info("pushlog", "托管onUserMessage():[message:" + message + "]");

        // A null or empty body produces neither a broadcast nor a notification.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        //透传消息到自己应用
        final Intent receiver = new Intent(CPApplication.mContext.getPackageName());
        // The action is the package name, and setPackage keeps the broadcast within this app.
        receiver.setPackage(CPApplication.mContext.getPackageName());
        receiver.putExtra("command", "message");
        receiver.putExtra("message", message);
        context.sendBroadcast(receiver);

        // 同时弹出通知
        showNotification(context, message);
    }

    @Override
    public void onError(Context context, String errorMessage) {
        AppLogger.error("pushlog", "托管onError:" + errorMessage);
    }

    @Override
    public void onRegistered(Context context, String msg) {
        AppLogger.info("pushlog", "托管onRegistered()[current-thread-name:" + Thread.currentThread().getName() + "][" + msg + "]");
        // An empty registration result skips the device-model request, but the "registered"
        // broadcast is still sent.
        if (!TextUtils.isEmpty(msg)) {
            DeviceDataManager deviceDataManager = DeviceDataManager.getInstance(context);
            //注册成功后默认上传一次位置
            deviceDataManager.requestDeviceModel(null);
        }
        // The action comes from CPApplication.mContext, while the target package comes from the
        // callback's context.
        final Intent receiver = new Intent(CPApplication.mContext.getPackageName());
        receiver.putExtra("command", "registered");
        receiver.setPackage(context.getPackageName());
        context.sendBroadcast(receiver);
    }

    @Override
    public void onUnregistered(Context context, String msg) {
        AppLogger.info("pushlog", "托管onUnregistered()[current-thread-name:" + Thread.currentThread().getName() + "][" + msg + "]");
        final Intent receiver = new Intent(CPApplication.mContext.getPackageName());
        receiver.putExtra("command", "unregistered");
        receiver.setPackage(context.getPackageName());
        context.sendBroadcast(receiver);
    }

}
