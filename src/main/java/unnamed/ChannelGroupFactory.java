/*
 * Static helper that builds an Android NotificationChannelGroup from an id and a display name.
 */
package unnamed;

import android.app.NotificationChannelGroup;

public final class ChannelGroupFactory {

    public static NotificationChannelGroup createChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }

}
