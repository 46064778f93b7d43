/*
 * Notification style step that wraps the push message's title and content in a BigTextStyle and
 * sets it on the builder, so the expanded notification can show the whole text.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

/**
 * 使用 BigTextStyle 展示消息的标题和内容。
 */
public class BigTextStyleBuilder extends BaseNotificationBuilder {

    public BigTextStyleBuilder(Context context,
                                                PushNotificationBuilder mPushNotificationBuilder) {
        super(context, mPushNotificationBuilder);
    }

    @Override
    public void applyStyle(Notification.Builder mBuilder, MessageV3 messageV3) {
        // When MinSdkChecker reports that notification building is unsupported, the builder's
        // style is left as it was.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(messageV3.getTitle());
            bigTextStyle.bigText(messageV3.getContent());
            mBuilder.setStyle(bigTextStyle);
        }
    }

}
