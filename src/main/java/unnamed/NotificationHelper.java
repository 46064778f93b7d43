package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.push.CPPushDismissNotiActivity;

/**
 * Builds and posts push notifications on the "activity_channel" channel that AgooUtil creates.
 */
public class NotificationHelper {

    public static Notification buildNotification(Context context, int icon, String title, String text, long when) {
        return new NotificationCompat.Builder(context, "activity_channel")
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(when)
                .build();
    }

    /**
     * Posts a notification whose click opens the given activity and whose removal opens
     * CPPushDismissNotiActivity, both with the given extras.
     */
    public static void showNotification(String title, String content, Context context, Class<?> activity, Bundle extras) {
        // Seconds since the epoch, so a later message in the same second replaces the earlier one.
        int id = (int) (System.currentTimeMillis() / 1000L);
        Intent clickIntent = new Intent(context, activity).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent dismissIntent = new Intent(context, CPPushDismissNotiActivity.class).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        Notification notification = buildNotification(context, R.drawable.ic_launcher, title, content, System.currentTimeMillis());
        notification.contentIntent = PendingIntent.getActivity(context, id, clickIntent, flags);
        notification.deleteIntent = PendingIntent.getActivity(context, id, dismissIntent, flags);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
