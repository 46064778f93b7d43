package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationChannelHelper {
    /**
     * A builder posting to the given channel; the channel-taking constructor exists only on API 26
     * and later.
     */
    public static Notification.Builder newBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
