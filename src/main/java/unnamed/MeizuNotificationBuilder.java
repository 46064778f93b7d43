/*
 * Builds the expanded view of a push notification from a custom RemoteViews layout. It fills in
 * the title and current time, lets the base class's setupRemoteViews fill in more, and then adds
 * expandable text when there is any.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class MeizuNotificationBuilder extends BaseNotificationBuilder {
    public MeizuNotificationBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    public void setBigContentView(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
        // On platforms that fail this check, the notification's bigContentView is left untouched.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getLayoutId(context));
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), messageV3.getTitle());
            // setLong invokes the view's method named setTime, passing the current time in
            // milliseconds.
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            this.setupRemoteViews(remoteViews, messageV3);
            // The expandable text view is made visible only when a style exists and its text is
            // non-empty; otherwise the layout's own visibility stays.
            if (messageV3.getNotificationStyle() != null && !TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableText())) {
                remoteViews.setViewVisibility(NotificationResources.getExpandableTextId(context), View.VISIBLE);
                remoteViews.setTextViewText(NotificationResources.getExpandableTextId(context), messageV3.getNotificationStyle().getExpandableText());
            }
            notification.bigContentView = remoteViews;
        }
    }
}
