/*
 * Expands a push notification with a large image. When the SDK check passes, it reads the
 * expandable image URL from the message's notification style and loads it through the base class's
 * loadBitmap. It then sets a big-picture style, titled with the message title, on the given
 * Notification.Builder.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

/**
 * 大图通知构造
 */
public class BigPictureNotificationBuilder extends BaseNotificationBuilder {
    public BigPictureNotificationBuilder(Context context, PushNotificationBuilder notificationBuilder) {
        super(context, notificationBuilder);
    }

    @Override
    public void buildNotification(Notification.Builder builder, MessageV3 messageV3) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
            // The style is attached only when the style object exists, expansion is not disabled,
            // the URL is non-empty and the bitmap loads; otherwise the builder is left unchanged.
            if ((messageV3.getNotificationStyle() != null) && !isExpandableDisabled()
                    && !TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
                String imageUrl = messageV3.getNotificationStyle().getExpandableImageUrl();
                Bitmap bitmapImage = loadBitmap(imageUrl);
                if (bitmapImage != null) {
                    bigPictureStyle.setBigContentTitle(messageV3.getTitle());
                    bigPictureStyle.bigPicture(bitmapImage);
                    builder.setStyle(bigPictureStyle);
                }

            }
        }
    }
}
