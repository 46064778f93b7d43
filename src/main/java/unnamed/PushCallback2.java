/*
 * Callback contract for push SDK events: register and unregister results, push switch state, alias
 * and tag subscription status, token and register id delivery, and the notification lifecycle from
 * building through arrival, click and deletion. Every method receives a Context except
 * onNotificationBuilt, which receives only the notification builder.
 */
package unnamed;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public interface PushCallback2 {
    /**
     * value and extra are passed through as plain strings with no structure imposed here.
     */
    void onAliasEvent(Context context, String value, String extra);

    void onNotificationArrived(Context context, MzPushMessage mzPushMessage);

    void onNotificationBuilt(PushNotificationBuilder pushNotificationBuilder);

    void onNotificationClicked(Context context, MzPushMessage mzPushMessage);

    void onNotificationDeleted(Context context, MzPushMessage mzPushMessage);

    void onPushSwitchStatus(Context context, PushSwitchStatus pushSwitchStatus);

    void onRegisterId(Context context, String value);

    void onRegisterStatus(Context context, RegisterStatus registerStatus);

    void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    /**
     * enabled carries the switch state the event reports.
     */
    void onSwitchChanged(Context context, boolean enabled);

    void onTokenReceived(Context context, String value);

    void onUnRegisterId(Context context, String value);

    void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);
}
