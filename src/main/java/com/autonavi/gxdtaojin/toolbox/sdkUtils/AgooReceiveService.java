/*
 * Turns Agoo push messages into system notifications. For each message, the body JSON is parsed
 * for title and text, and the raw body is broadcast in-app under ACTION_MESSAGE. A notification is
 * then posted whose tap and swipe-away each broadcast back to NotificationClickReceiver with the
 * message id. On a tap, that receiver re-parses the body, routes through SkipRouter when skip info
 * is present, and reports the click to TaobaoRegister; on a dismissal it reports only the
 * dismissal. Registration and error callbacks just log.
 */
package com.autonavi.gxdtaojin.toolbox.sdkUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.agoo.TaobaoRegister;

import unnamed.JsonUtils2;
import unnamed.Logger6;
import unnamed.NotificationChannelHelper;
import unnamed.SkipRouter;

public class AgooReceiveService extends TaobaoBaseIntentService {

    /**
     * Action of the in-app broadcast that carries the raw body under the "message" extra.
     */
    public static final String ACTION_MESSAGE = "com.autonavi.gxdtaojin.agoo";
    public static final String TAG = "AgooReceiveService";

    @Override
    public void onError(Context context, String errorId) {
        Logger6.info(TAG, "onError:errorId:" + errorId);
    }

    @Override
    public void onMessage(Context context, Intent intent) {

        String messageId = intent.getStringExtra("id");
        String message = intent.getStringExtra("body");

        Logger6.info(TAG, "onMessage:message:" + message);

        // Parsed here only for title and text; the unparsed body also rides in the click intent so
        // the receiver can read exts later.
        AgooModel agooModel = JsonUtils2.fromJson(message, AgooModel.class);

        Intent clickedIntent = new Intent(context, AgooReceiveService.NotificationClickReceiver.class);
        clickedIntent.setAction(AgooReceiveService.NotificationClickReceiver.ACTION_CLICKED);
        clickedIntent.putExtra(AgooReceiveService.NotificationClickReceiver.EXTRA_MESSAGE_ID, messageId);
        clickedIntent.putExtra(AgooReceiveService.NotificationClickReceiver.EXTRA_MESSAGE_BODY, message);

        // PendingIntent identity ignores extras, so the request code is derived from the message
        // id to keep each message's intents apart. Click and dismiss
        // stay separate because their actions differ.
        int requestCode = String.valueOf(messageId).hashCode();
        // String.valueOf turns a null id into "null", so messages without an id share one request
        // code. FLAG_UPDATE_CURRENT lets a repeat of the same id overwrite the stored extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, requestCode, clickedIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissIntent = new Intent(context, AgooReceiveService.NotificationClickReceiver.class);
        dismissIntent.setAction(AgooReceiveService.NotificationClickReceiver.ACTION_DISMISS);
        dismissIntent.putExtra(AgooReceiveService.NotificationClickReceiver.EXTRA_MESSAGE_ID, messageId);

        // FLAG_ONE_SHOT lets this dismissal broadcast be sent only once.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(this, requestCode, dismissIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Seconds since the epoch, so two messages within the same second get the same id and the
        // later notification replaces the earlier.
        int ID = (int)(System.currentTimeMillis() / 1000L);



        // Sent before the notification is built, whatever the parsed content.
        Intent agooIntent = new Intent();
        agooIntent.setAction(ACTION_MESSAGE);
        agooIntent.putExtra("message", message);
        sendBroadcast(agooIntent);


        // From Android O on, notifications need a channel, so the builder comes from
        // NotificationChannelHelper with "activity_channel". Older versions use the compat builder
        // with no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = NotificationChannelHelper.newBuilder(this, "activity_channel");


            // Auto-cancel removes the notification on tap; the delete intent fires when the user
            // clears it instead.
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(agooModel.title)
                    .setContentText(agooModel.text)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent);
            manager.notify(ID, builder.build());


        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(agooModel.title)
                    .setContentText(agooModel.text)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent);
            manager.notify(ID, builder.build());
        }
    }

    @Override
    public void onRegistered(Context context, String registrationId) {
        Logger6.info(TAG, "onRegistered:registrationId:" + registrationId);
    }

    @Override
    public void onUnregistered(Context context, String registrationId) {
        Logger6.info(TAG, "onUnregistered:registrationId:" + registrationId);
    }

    public static class NotificationClickReceiver extends BroadcastReceiver {

        public static final String ACTION_CLICKED = "notification_clicked";
        public static final String ACTION_DISMISS = "notification_dismiss";
        public static final String EXTRA_MESSAGE_ID = "message_id";
        public static final String EXTRA_MESSAGE_BODY = "message_body";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
            String body = intent.getStringExtra(EXTRA_MESSAGE_BODY);
            // The dismiss intent carries no body, so only the click branch parses one.
            if (action.equals(ACTION_CLICKED)) {
                Logger6.debug(TAG, "clicked");
                AgooModel agooModel = JsonUtils2.fromJson(body, AgooModel.class);
                AgooModel.ExtraInfo extraInfo = agooModel.exts;
                if (extraInfo != null) {
                    SkipRouter.handleSkip(context, extraInfo.skipType, extraInfo.skipTarget);
                }
                // Reports the click after routing, using the context held in
                // CPApplication.mContext.
                TaobaoRegister.clickMessage(CPApplication.mContext, messageId, null);

            } else if (action.equals(ACTION_DISMISS)) {
                Logger6.debug(TAG, "dismiss：" + messageId);
                TaobaoRegister.dismissMessage(CPApplication.mContext, messageId, null);
            }
        }
    }
}
